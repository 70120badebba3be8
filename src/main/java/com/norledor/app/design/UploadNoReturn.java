/*
 * Upload strategy for key 606 that sends one image to
 * UploadManagerWrapper.uploadImageWithCacheInMap with the tag no_return.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

public class UploadNoReturn implements IUploadImageStrategy {

    @Override
    public void upload(String token, boolean last, final int requestCode,
                       final String imgFile, final long dateTaken,
                       UploadManagerWrapper.UploadManagerListener listener) {
        // The caller's values are forwarded unchanged, paired with the no_return tag.
        UploadManagerWrapper.uploadImageWithCacheInMap(
                token, "no_return", last,
                imgFile, dateTaken, listener);
    }
}
