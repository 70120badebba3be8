/*
 * Uploads a file to Qiniu storage through one UploadManager shared by every caller, and builds
 * object keys from a prefix, a name and output of StringUtils.buildQiniuPicSuffix. The result
 * comes back asynchronously to an UploadedListener as an UploadResult holding either the key and
 * the caller's type, or the error text.
 */
package com.norledor.app.warpper;

import com.norledor.app.AppContext;
import com.norledor.app.bean.UploadResult;
import com.norledor.app.util.StringUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class QiNiuManager {

    private final static Configuration configuration = new Configuration.Builder()
            .chunkSize(256 * 1024)  //分片上传时，每片的大小
            .putThreshhold(512 * 1024)  // 启用分片上传阀值
            .connectTimeout(10) // 链接超时(秒)
            .responseTimeout(60) // 服务器响应超时(秒)
            .zone(AppContext.QN_ZONE) // 设置区域
            .build();

    /**
     * Built once, when the class loads, from the configuration above, and reused for every upload
     * made through this class.
     */
    private final static UploadManager uploadManager = new UploadManager(configuration);

    private static final QiNiuManager instance = new QiNiuManager();

    private QiNiuManager() {
    }


    public static synchronized QiNiuManager getInstance() {
        return instance;
    }


    /**
     * 上传
     */
    public void upload(final File file, String key, String token, final int type, Map<String, String> params, final UploadedListener listener) {
        // When the file is null or absent the method just returns, so the caller gets no callback
        // at all.
        if (file != null && file.exists()) {
            UploadOptions opts = new UploadOptions(params, "", false, null, null);
            // The handler runs later, when Qiniu responds; listener is used there without a null
            // check, so it must not be null.
            uploadManager.put(file, key, token, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    UploadResult uploadResult = new UploadResult();
                    if (info.isOK()) {
                        uploadResult.setKey(key);
                        uploadResult.setType(type);
                        listener.uploadSuccess(uploadResult);
                    } else {
                        uploadResult.setErrorMessage(info.error);
                        listener.uploadFail(uploadResult);
                    }
                }
            }, opts);
        }
    }

    /**
     * 返回七牛基本key
     */
    public String baseKey(String keyPrefix, String name) {
        // Example: prefix "user" and name "42" give "user_42_" followed by what
        // buildQiniuPicSuffix(4) returns.
        return keyPrefix + "_" + name + "_" + StringUtils.buildQiniuPicSuffix(4);
    }

    public String getKey(String keyPrefix, String name) {
        return baseKey(keyPrefix, name) + ".jpg";
    }

    /**
     * 也可以配置后缀
     */
    public String getKey(String keyPrefix, String name, String keySuffix) {
        // With a non-empty keySuffix a second buildQiniuPicSuffix(4) result follows the base key
        // and keySuffix is appended as is, so it must carry its own dot, e.g. ".png".
        return StringUtils.isEmpty(keySuffix) ? getKey(keyPrefix, name) : baseKey(keyPrefix, name) + StringUtils.buildQiniuPicSuffix(4) + keySuffix;
    }

    public interface UploadedListener {
        void uploadSuccess(UploadResult uploadResult);

        void uploadFail(UploadResult uploadResult);
    }

}
