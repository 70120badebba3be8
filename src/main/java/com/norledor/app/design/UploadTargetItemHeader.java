/*
 * Upload strategy for key 603 that hands one image to
 * UploadManagerWrapper.uploadImageWithCacheInMap under the tag main_goods_header.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

public class UploadTargetItemHeader implements IUploadImageStrategy {

    @Override
    public void upload(String token, boolean last, final int requestCode,
                       final String imgFile, final long dateTaken,
                       UploadManagerWrapper.UploadManagerListener listener) {
        // Token, last flag, file, date taken and listener are forwarded as received alongside
        // main_goods_header.
        UploadManagerWrapper.uploadImageWithCacheInMap(
                token, "main_goods_header", last,
                imgFile, dateTaken, listener);
    }
}
