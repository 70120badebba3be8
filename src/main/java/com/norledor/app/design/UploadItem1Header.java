/*
 * Upload strategy for key 601 that sends one image to
 * UploadManagerWrapper.uploadImageWithCacheInMap with the tag search_goods1.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

public class UploadItem1Header implements IUploadImageStrategy {

    @Override
    public void upload(String token, boolean last, final int requestCode,
                       final String imgFile, final long dateTaken,
                       UploadManagerWrapper.UploadManagerListener listener) {
        // The caller's arguments go through unchanged; search_goods1 is the only value fixed here.
        UploadManagerWrapper.uploadImageWithCacheInMap(
                token, "search_goods1", last,
                imgFile, dateTaken, listener);
    }
}
