/*
 * Upload strategy for key 602 that forwards one image to
 * UploadManagerWrapper.uploadImageWithCacheInMap tagged search_goods2.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

public class UploadItem2Header implements IUploadImageStrategy {

    @Override
    public void upload(String token, boolean last, final int requestCode,
                       final String imgFile, final long dateTaken,
                       UploadManagerWrapper.UploadManagerListener listener) {
        // Token, last flag, file, date taken and listener pass through as received alongside the
        // search_goods2 tag.
        UploadManagerWrapper.uploadImageWithCacheInMap(
                token, "search_goods2", last,
                imgFile, dateTaken, listener);
    }
}
