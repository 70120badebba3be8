/*
 * Uploads exactly three selected images from the shared Bimp.drr path list, each under its own key
 * in order: 609, 610, then 611. All three go through one reused UploadImageContext. Each path is
 * first passed through FileUtils.uploadCopy, and only the third upload sends isLast as true.
 */
package com.norledor.app.design.mulupload;

import android.content.Context;

import com.norledor.app.design.UploadImageContext;
import com.norledor.app.util.Bimp;
import com.norledor.app.views.album.FileUtils;
import com.norledor.app.warpper.UploadManagerWrapper;

public class TaskOtherAddItem1 implements ReceiveMulUploadStrategy
{

    @Override
    public void receive(Context context, String token, int taskId, UploadManagerWrapper.UploadManagerListener listener)
    {
        UploadImageContext context2 = new UploadImageContext(0);
        // An image that cannot be copied is uploaded from its own path; any other exception
        // ends the loop quietly, and the listener hears nothing from this method.
        try
        {
            // Any count other than three uploads nothing, and the size > 0 test is already implied
            // by size == 3.
            if ((Bimp.drr != null) && (Bimp.drr.size() > 0) && (Bimp.drr.size() == 3))
            {
                boolean isLast = false;
                for (int i = 0, size = Bimp.drr.size(); i < size; i++)
                {
                    String path = Bimp.drr.get(i);
                    String fullPath = FileUtils.uploadCopy(context, path);
                    switch (i)
                    {
                        case 0:
                            context2.setKey(609);
                            break;
                        case 1:
                            context2.setKey(610);
                            break;
                        case 2:
                            isLast = true;
                            context2.setKey(611);
                            break;
                        default:
                            break;

                    }
                    // The same context2 is reused, so setKey must run before each upload; for
                    // example, i = 1 sets 610 and passes isLast false.
                    context2.upload(token, isLast, taskId, fullPath, 0, listener);
                }
            }
        }
        catch (Exception e)
        {
        }
    }

}
