/*
 * Contract for one multi-image upload variant, given a context, token, task id and listener.
 */
package com.norledor.app.design.mulupload;

import android.content.Context;

import com.norledor.app.warpper.UploadManagerWrapper;

public interface ReceiveMulUploadStrategy
{
    void receive(Context context, String token, int taskId, UploadManagerWrapper.UploadManagerListener listener);
}
