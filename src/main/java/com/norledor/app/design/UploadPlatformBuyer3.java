/*
 * Upload strategy for key 619 that hands one image to
 * UploadManagerWrapper.uploadImageWithCacheInMap under the tag buyer_info_pic3.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

public class UploadPlatformBuyer3 implements IUploadImageStrategy {

    @Override
    public void upload(String token, boolean last, final int requestCode,
                       final String imgFile, final long dateTaken,
                       UploadManagerWrapper.UploadManagerListener listener) {
        // Token, last flag, file, date taken and listener are forwarded as received, together with
        // buyer_info_pic3.
        UploadManagerWrapper.uploadImageWithCacheInMap(
                token, "buyer_info_pic3", last,
                imgFile, dateTaken, listener);
    }
}
