package com.norledor.app.design.mulupload;

import android.content.Context;
import android.graphics.Bitmap;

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
        // An image that cannot be prepared is uploaded from its original path; any other exception
        // ends the loop quietly, and the listener hears nothing from this method.
        try
        {
            // Only exactly three images are uploaded. Any other count sends nothing.
            if ((Bimp.drr != null) && (Bimp.drr.size() > 0) && (Bimp.drr.size() == 3))
            {
                String newStr;
                Bitmap bm = null;
                boolean isLast = false;
                for (int i = 0, size = Bimp.drr.size(); i < size; i++)
                {
                    String path = Bimp.drr.get(i);
                    String fullPath = path;
                    try
                    {
                        // File name without folder or extension, e.g. "/a/b/img_1.jpg" gives "img_1".
                        // A path with no dot throws here.
                        newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                        bm = Bimp.revitionImageSize(path);
                        FileUtils.saveBitmap(context, bm, "" + newStr);
                        // Once saved, the upload reads this rebuilt path, not the original, so it
                        // must match where saveBitmap writes.
                        fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                    }
                    catch (Exception e)
                    {
                    }
                    switch (i)
                    {
                        case 0:
                            // Keys 609, 610 and 611 tag the first, second and third image by
                            // position.
                            context2.setKey(609);
                            break;
                        case 1:
                            context2.setKey(610);
                            break;
                        case 2:
                            // isLast turns true only for the third upload.
                            isLast = true;
                            context2.setKey(611);
                            break;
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
