/*
 * Passes a multi-image upload to the strategy the factory maps to the key given at construction,
 * looking it up again on every receive call.
 */
package com.norledor.app.design.mulupload;

import android.content.Context;

import com.norledor.app.warpper.UploadManagerWrapper;

public class ReceiveMulUploadContext
{
    private int      key;

    public ReceiveMulUploadContext(int key)
    {
        this.key = key;
    }

    public void receive(Context context, String token, int taskId, UploadManagerWrapper.UploadManagerListener listener)
    {
        // The key must be one of 1 to 5, because any other key returns no strategy.
        ReceiveMulUploadFactory.getInstance().getReceiveMulUploadStrategy(key).receive(context, token, taskId, listener);
    }
}
