/*
 * Uploads one local image to Qiniu through the shared AppContext.uploadManager and reports to an
 * UploadManagerListener: onUploadStart before the request, then onSuccess or onFail when Qiniu
 * responds. The public entry point derives the object key from the name plus a
 * buildQiniuPicSuffix(4) result and ".jpg", and turns any exception raised while setting up into
 * an onFail call with that exception's message.
 */
package com.norledor.app.warpper;

import com.norledor.app.AppContext;
import com.norledor.app.util.StringUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UploadManagerWrapper {

    /**
     * 上传图片
     */
    public static void uploadImageWithCacheInMap(final String token, final String name, final boolean lastest, final String path,final long dateTaken, final UploadManagerListener listener) {
        // Any exception, including the one for a missing file, ends here and is passed to the
        // listener's onFail.
        try {
            // 图片名称
            String key = name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";

            uploadSinglePicToQiNiu(token,name,key,lastest,path,dateTaken,listener);

        } catch (Exception e) {
            if (listener != null) {
                listener.onFail(e.getMessage());
            }
        }
    }


    /**
     * 上传单张图片到七牛
     */
    private static void uploadSinglePicToQiNiu(final String token,final String name, final String key, final boolean last, final String path,final long dateTaken, final UploadManagerListener listener) {
        // With a null listener nothing runs: no file check, no upload and no exception for the
        // caller.
        if(listener!=null) {
            final File file = new File(path);
            if(file==null||!file.exists()){
                throw  new IllegalArgumentException("图片为空或图片不存在");
            }else {
                // Reported before the request is sent, so a start is signalled even when the
                // upload then fails; last is passed through unchanged.
                listener.onUploadStart(last);
                /**
                 * 上传数据到七牛的配置
                 */
                Map<String, String> params = new HashMap<>();
                // 设置魔法变量值
                params.put("x:name", name);
                UploadOptions opts = new UploadOptions(params, "", false, null, null);
                AppContext.uploadManager.put(file, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            // dateTaken is passed in the uploadTime slot, and lastModified is read
                            // from the file when the response arrives, not when the upload began.
                            listener.onSuccess(key, name,dateTaken,file.lastModified());
                        } else {
                            listener.onFail(info.error);
                        }
                    }
                }, opts);
            }
        }
    }

    public interface UploadManagerListener{
        void onUploadStart(boolean lastPic);
        void onSuccess(String key, String name, long uploadTime, long dateModify);
        void onFail(String errorMessage);
    }
}
