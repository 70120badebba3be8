/*
 * Upload strategy for key 614 that hands one image to
 * UploadManagerWrapper.uploadImageWithCacheInMap under the tag add_goods2_rate.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

public class UploadAddItem2Rate implements IUploadImageStrategy {

    @Override
    public void upload(String token, boolean last, final int requestCode,
                       final String imgFile, final long dateTaken,
                       UploadManagerWrapper.UploadManagerListener listener) {
        // The caller's values are passed on unchanged, paired with this strategy's own tag.
        UploadManagerWrapper.uploadImageWithCacheInMap(
                token, "add_goods2_rate", last,
                imgFile, dateTaken, listener);
    }
}
