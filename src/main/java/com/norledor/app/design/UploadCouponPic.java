/*
 * Upload strategy for key 628 that forwards one image to
 * UploadManagerWrapper.uploadImageWithCacheInMap tagged coupon_pic.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

public class UploadCouponPic implements IUploadImageStrategy {

    @Override
    public void upload(String token, boolean last, final int requestCode,
                       final String imgFile, final long dateTaken,
                       UploadManagerWrapper.UploadManagerListener listener) {
        // Apart from the coupon_pic tag, every value passed on comes directly from the caller.
        UploadManagerWrapper.uploadImageWithCacheInMap(
                token, "coupon_pic", last,
                imgFile, dateTaken, listener);
    }
}
