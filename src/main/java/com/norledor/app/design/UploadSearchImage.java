/*
 * Strategy for key 600, which UploadStrategyFactory registers first; it sends one image to
 * UploadManagerWrapper.uploadImageWithCacheInMap with the fixed tag search_result.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

// upload search result image
public class UploadSearchImage implements IUploadImageStrategy {

    @Override
    public void upload(String token, boolean last, final int requestCode,
                       final String imgFile, final long dateTaken,
                       UploadManagerWrapper.UploadManagerListener listener) {
        // The caller's arguments go through unchanged; search_result is the only value set here.
        UploadManagerWrapper.uploadImageWithCacheInMap(
                token, "search_result", last,
                imgFile, dateTaken, listener);
    }

}
