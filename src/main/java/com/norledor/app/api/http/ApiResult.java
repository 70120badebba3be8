/*
 * Wraps one server JSON reply and reads it by key. A reply counts as successful only when json is
 * non-null and its "result" value equals the string "1". The data getters parse through JsonUtil
 * only when the reply succeeded and the key is present and non-null; otherwise they return null.
 */
package com.norledor.app.api.http;

import com.norledor.app.util.JsonUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiResult {

    private static final String KEY_MESSAGE = "msg";
    private static final String KEY_RESULT = "result";
    /**
     * The success marker is compared as a string, via equals on the value returned by getString.
     */
    private static final String SUCCESS = "1";

    private final JSONObject json;
    public ApiResult(JSONObject json) {
        this.json = json;
    }

    public boolean isSuccess() throws JSONException {
        // The null check comes first, so a wrapper holding no JSON reports failure without calling
        // getString.
        return json != null && SUCCESS.equals(json.getString(KEY_RESULT));
    }

    public List<Map<String, Object>> getDataMaps(String key) throws JSONException {
        if (isSuccess() && exists(key))
            return JsonUtil.parseStrToList(json.getString(key));
        return null;
    }

    public List<String> getDataString(String key) throws JSONException{
        if (isSuccess() && exists(key))
            return JsonUtil.parseStrToListStr(json.getString(key));
        return null;
    }

    public Map<String, Object> getData(String key) throws JSONException {
        if (isSuccess() && exists(key))
            return JsonUtil.parseStrToMap(json.getString(key));
        return null;
    }

    public String getMessage() throws JSONException {
        if(exists(KEY_MESSAGE)){
            return json.getString(KEY_MESSAGE);
        }
        // An absent or JSON-null "msg" yields an empty string rather than null.
        return "";
    }

    private boolean exists(String key) {
        return !json.isNull(key);
    }
}
