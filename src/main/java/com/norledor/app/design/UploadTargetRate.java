/*
 * Upload strategy for key 605 that sends one image to
 * UploadManagerWrapper.uploadImageWithCacheInMap with the tag main_goods_rate.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

public class UploadTargetRate implements IUploadImageStrategy {

    @Override
    public void upload(String token, boolean last, final int requestCode,
                       final String imgFile, final long dateTaken,
                       UploadManagerWrapper.UploadManagerListener listener) {
        // Apart from the main_goods_rate tag, every value passed on comes straight from the
        // caller.
        UploadManagerWrapper.uploadImageWithCacheInMap(
                token, "main_goods_rate", last,
                imgFile, dateTaken, listener);
    }
}
