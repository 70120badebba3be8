/*
 * Contract shared by every upload strategy: send one image file with token, last flag and
 * listener.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

public interface IUploadImageStrategy {
    void upload(String token, boolean last, int requestCode, String imgFile,
                long dateTaken, UploadManagerWrapper.UploadManagerListener listener);
}
