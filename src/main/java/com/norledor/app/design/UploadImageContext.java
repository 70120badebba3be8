/*
 * Keeps an integer key and, on each upload, fetches the strategy registered for that key in
 * UploadStrategyFactory and forwards all arguments to it.
 */
package com.norledor.app.design;

import com.norledor.app.warpper.UploadManagerWrapper;

public class UploadImageContext {
    private int key;

    public UploadImageContext(int key) {
        this.key = key;
    }


    public void upload(final String token, final boolean last, final int requestCode,
                       final String imgFile, final long dateTaken,
                       UploadManagerWrapper.UploadManagerListener listener) {

        // The lookup runs on every call, so a key changed through setKey takes effect on the next
        // upload.
        IUploadImageStrategy strategy = UploadStrategyFactory.getInstance().getUploadStrategy(key);
        // An unregistered key such as 621 yields null, so the call does nothing and this code
        // never calls the listener.
        if (strategy != null) {
            strategy.upload(token, last, requestCode, imgFile, dateTaken, listener);
        }
    }

    public void setKey(int key) {
        this.key = key;
    }
}
