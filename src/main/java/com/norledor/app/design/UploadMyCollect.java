/*
 * Upload strategy for key 608 that hands one image to
 * UploadManagerWrapper.uploadImageWithCacheInMap under the tag my_collect.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

public class UploadMyCollect implements IUploadImageStrategy {

    @Override
    public void upload(String token, boolean last, final int requestCode,
                       final String imgFile, final long dateTaken,
                       UploadManagerWrapper.UploadManagerListener listener) {
        // Only the my_collect tag is fixed; every other value passed on comes from the caller.
        UploadManagerWrapper.uploadImageWithCacheInMap(
                token, "my_collect", last,
                imgFile, dateTaken, listener);
    }
}
