/*
 * Upload strategy for key 607 that sends one image to
 * UploadManagerWrapper.uploadImageWithCacheInMap with the tag shopping.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

public class UploadShopping implements IUploadImageStrategy {

    @Override
    public void upload(String token, boolean last, final int requestCode,
                       final String imgFile, final long dateTaken,
                       UploadManagerWrapper.UploadManagerListener listener) {
        // Apart from the shopping tag, every value passed on comes directly from the caller.
        UploadManagerWrapper.uploadImageWithCacheInMap(
                token, "shopping", last,
                imgFile, dateTaken, listener);
    }
}
