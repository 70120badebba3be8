/*
 * Declares four handler hooks: JSON success, failure string, exception, and onAfter.
 */
package com.norledor.app.api;

import org.json.JSONObject;

public interface ResultCallback {

    void onSuccess(JSONObject result);

    void onFaile(String echo);

    void onError(Exception e);

    void onAfter();

}
