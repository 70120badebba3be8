/*
 * Upload strategy for key 620 that hands one image to
 * UploadManagerWrapper.uploadImageWithCacheInMap under the tag pay_time_pic.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

public class UploadPayTimePic implements IUploadImageStrategy {

    @Override
    public void upload(String token, boolean last, final int requestCode,
                       final String imgFile, final long dateTaken,
                       UploadManagerWrapper.UploadManagerListener listener) {
        // Everything except pay_time_pic is passed on exactly as the caller supplied it.
        UploadManagerWrapper.uploadImageWithCacheInMap(
                token, "pay_time_pic", last,
                imgFile, dateTaken, listener);
    }
}
