/*
 * Upload strategy for key 612 that forwards one image to
 * UploadManagerWrapper.uploadImageWithCacheInMap tagged add_goods2_header.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

public class UploadAddItem2Header implements IUploadImageStrategy {

    @Override
    public void upload(String token, boolean last, final int requestCode,
                       final String imgFile, final long dateTaken,
                       UploadManagerWrapper.UploadManagerListener listener) {
        // Only the tag is fixed here; token, last flag, file, date taken and listener come from
        // the caller.
        UploadManagerWrapper.uploadImageWithCacheInMap(
                token, "add_goods2_header", last,
                imgFile, dateTaken, listener);
    }
}
