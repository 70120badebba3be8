/*
 * Callback that receives a picture's position and its path in onBrowse.
 */
package com.norledor.app.activity.callback;

public interface OnBrowsePictureListener {

    void onBrowse(int position, String path);

}
