/*
 * Fetches a token from URLS.GET_QINIU_TOKEN. getQiniuToken fills a new params map with the user id
 * and the current time in milliseconds, and requestQiniuToken signs those two values with HMAC,
 * Base64-encodes the result, adds it as "signature" and sends a GET with the callback.
 */
package com.norledor.app.api;

import android.content.Context;

import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.Base64Utils;
import com.norledor.app.util.Coder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 七牛相关接口
 */
public class ApiManagerQiNiu extends ApiManager {

    /**
     * Returns null; the one request here uses the full URLS.GET_QINIU_TOKEN address.
     */
    @Override
    protected String baseUrl() {
        return null;
    }

    private void requestQiniuToken(Context context, String requestUrl, Map<String, Object> requestParams, Callback<JSONObject> callback) {
        // No separator joins the two parts, e.g. userid "7" and timestamp 1000 give
        // "userid=7timestamp=1000".
        String encryStr = "userid=" + requestParams.get("userid") + "timestamp=" + requestParams.get("timestamp");
        String signature = "";
        // If hashing or encoding throws, the stack trace is printed and the request still goes out
        // with the initial signature value.
        try {
            signature = Base64Utils.encode(Coder.encryptHMAC(encryStr.getBytes(), "YOUR_HMAC_KEY"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestParams.put("signature", signature);
        httpGetRequest(context, requestUrl, requestParams, encryStr, callback);
    }

    // 获取七牛token
    public void getQiniuToken(Context mContext, String mUserid, Callback<JSONObject> callback) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("userid", mUserid);
        requestParams.put("timestamp", System.currentTimeMillis());
        requestQiniuToken(mContext, URLS.GET_QINIU_TOKEN, requestParams, callback);
    }
}
