/*
 * Upload strategy for key 618 that forwards one image to
 * UploadManagerWrapper.uploadImageWithCacheInMap tagged buyer_info_pic2.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

public class UploadPlatformBuyer2 implements IUploadImageStrategy {

    @Override
    public void upload(String token, boolean last, final int requestCode,
                       final String imgFile, final long dateTaken,
                       UploadManagerWrapper.UploadManagerListener listener) {
        // Only the tag is fixed; it differs from keys 617 and 619 by its numeric suffix alone.
        UploadManagerWrapper.uploadImageWithCacheInMap(
                token, "buyer_info_pic2", last,
                imgFile, dateTaken, listener);
    }
}
