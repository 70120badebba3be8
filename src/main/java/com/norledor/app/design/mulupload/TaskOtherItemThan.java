/*
 * Uploads exactly two selected images from the shared Bimp.drr list, the first under key 601 and
 * the second under 602, through one reused UploadImageContext. Each path is passed through
 * FileUtils.uploadCopy first. isLast turns true only for the second upload, and both uploads send
 * a date of 0.
 */
package com.norledor.app.design.mulupload;

import android.content.Context;

import com.norledor.app.design.UploadImageContext;
import com.norledor.app.util.Bimp;
import com.norledor.app.views.album.FileUtils;
import com.norledor.app.warpper.UploadManagerWrapper;

public class TaskOtherItemThan implements ReceiveMulUploadStrategy
{

    @Override
    public void receive(Context context, String token, int taskId, UploadManagerWrapper.UploadManagerListener listener)
    {
        UploadImageContext context2 = new UploadImageContext(0);
        // An image that cannot be copied is uploaded from its own path; any other exception
        // ends the loop silently, with no call to the listener from here.
        try
        {
            // Exactly two paths are required, so one or three selected images make this method
            // return without uploading anything.
            if ((Bimp.drr != null) && (Bimp.drr.size() > 0) && (Bimp.drr.size() == 2))
            {
                boolean isLast = false;
                for (int i = 0, size = Bimp.drr.size(); i < size; i++)
                {
                    String path = Bimp.drr.get(i);
                    String fullPath = FileUtils.uploadCopy(context, path);
                    switch (i)
                    {
                        case 0:
                        {
                            context2.setKey(601);
                            break;
                        }
                        case 1:
                        {
                            // isLast is set before the upload below, so the second call is the one
                            // flagged as last; it never turns false again because the loop ends
                            // after this pass.
                            isLast = true;
                            context2.setKey(602);
                            break;
                        }
                        default:
                            break;
                    }
                    context2.upload(token, isLast, taskId, fullPath, 0, listener);
                }
            }
        }
        catch (Exception e)
        {
        }
    }

}
