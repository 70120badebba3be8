/*
 * Uploads exactly three selected images from Bimp.drr under keys 603, 604 and 605. Each upload
 * carries the date-taken value of the matching entry in Bimp.tempSelectBitmap. Both shared lists
 * are read by the same index, so their order must match. Paths go through FileUtils.uploadCopy,
 * and only the third upload is flagged isLast.
 */
package com.norledor.app.design.mulupload;

import android.content.Context;
import android.graphics.Bitmap;

import com.norledor.app.bean.ImageItem;
import com.norledor.app.design.UploadImageContext;
import com.norledor.app.util.Bimp;
import com.norledor.app.views.album.FileUtils;
import com.norledor.app.warpper.UploadManagerWrapper;

public class TaskOtherTargetItem implements ReceiveMulUploadStrategy
{

    @Override
    public void receive(Context context, String token, int taskId, UploadManagerWrapper.UploadManagerListener listener)
    {
        UploadImageContext context2 = new UploadImageContext(0);
        // An image that cannot be copied is uploaded from its own path; any other exception
        // ends the loop silently without calling the listener.
        try
        {
            if ((Bimp.drr != null) && Bimp.drr.size() > 0 && Bimp.drr.size() == 3)
            {
                boolean isLast = false;
                for (int i = 0, size = Bimp.drr.size(); i < size; i++)
                {
                    long dateId = 0;
                    // The entry is read by the same index i as the path, and a null entry leaves
                    // dateId at 0, so that image is uploaded without a date.
                    ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                    if (imageItem != null)
                    {
                        dateId = imageItem.getImgDateTaken();
                    }

                    String path = Bimp.drr.get(i);
                    String fullPath = FileUtils.uploadCopy(context, path);

                    switch (i)
                    {
                        case 0:
                            context2.setKey(603);
                            break;
                        case 1:
                            context2.setKey(604);
                            break;
                        case 2:
                            isLast = true;
                            context2.setKey(605);
                            break;
                        default:
                            break;
                    }
                    // Unlike the other variants, the fifth argument here carries the image's date
                    // instead of a fixed 0.
                    context2.upload(token, isLast, taskId, fullPath, dateId, listener);
                }
            }
        }
        catch (Exception e)
        {
        }
    }

}
