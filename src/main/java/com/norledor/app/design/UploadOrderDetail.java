/*
 * Upload strategy for key 616 that forwards one image to
 * UploadManagerWrapper.uploadImageWithCacheInMap tagged pay_pic.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

public class UploadOrderDetail implements IUploadImageStrategy {

    @Override
    public void upload(String token, boolean last, final int requestCode,
                       final String imgFile, final long dateTaken,
                       UploadManagerWrapper.UploadManagerListener listener) {
        // Apart from the pay_pic tag, token, last flag, file, date taken and listener come
        // straight from the caller.
        UploadManagerWrapper.uploadImageWithCacheInMap(
                token, "pay_pic", last,
                imgFile, dateTaken, listener);
    }
}
