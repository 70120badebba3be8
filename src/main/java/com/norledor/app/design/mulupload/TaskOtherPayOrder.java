/*
 * Uploads one or two selected images from Bimp.drr through one reused UploadImageContext. With two
 * paths, the first goes under key 615 and the second under 616; with one path, that single image
 * goes under 616. In both cases the final upload sends isLast as true, and each path is first
 * passed through FileUtils.uploadCopy.
 */
package com.norledor.app.design.mulupload;

import android.content.Context;

import com.norledor.app.design.UploadImageContext;
import com.norledor.app.util.Bimp;
import com.norledor.app.views.album.FileUtils;
import com.norledor.app.warpper.UploadManagerWrapper;

public class TaskOtherPayOrder implements ReceiveMulUploadStrategy
{

    @Override
    public void receive(Context context, String token, int taskId, UploadManagerWrapper.UploadManagerListener listener)
    {
        UploadImageContext context2 = new UploadImageContext(0);
        // An image that cannot be copied is uploaded from its own path; any other exception
        // stops further uploads silently.
        try
        {
            if ((Bimp.drr != null) && Bimp.drr.size() > 0)
            {
                // Any other count, such as three, matches neither branch and uploads nothing.
                if (Bimp.drr.size() == 2)
                {
                    boolean isLast = false;
                    for (int i = 0, size = Bimp.drr.size(); i < size; i++)
                    {
                        String path = Bimp.drr.get(i);
                        String fullPath = FileUtils.uploadCopy(context, path);
                        switch (i)
                        {
                            case 0:
                                context2.setKey(615);
                                break;
                            case 1:
                                isLast = true;
                                context2.setKey(616);
                                break;
                            default:
                                break;

                        }
                        context2.upload(token, isLast, taskId, fullPath, 0, listener);
                    }
                }
                else if (Bimp.drr.size() == 1)
                {
                    // A lone image is both the only upload and the last one, so it takes the
                    // second slot's key 616 rather than 615.
                    boolean isLast = true;
                    String path = Bimp.drr.get(0);
                    String fullPath = FileUtils.uploadCopy(context, path);
                    context2.setKey(616);
                    context2.upload(token, isLast, taskId, fullPath, 0, listener);
                }
            }
        }
        catch (Exception e)
        {
        }
    }

}
