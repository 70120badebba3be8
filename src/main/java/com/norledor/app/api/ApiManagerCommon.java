/*
 * Checks the app version: requestValiVersion signs "timestamp=" plus the timestamp in params,
 * sends a GET to api/valiVersion under the server root, and passes the raw JSON reply to the
 * callback.
 */
package com.norledor.app.api;

import android.content.Context;

import com.norledor.app.asynctask.Callback;

import java.util.Map;

import org.json.JSONObject;

public class ApiManagerCommon extends ApiManager{

	@Override
	public String baseUrl() {
		return URLS.HTTP_SERVER;
	}
	
	public void requestValiVersion(final Context context,final Map<String,Object> params,Callback<JSONObject> callback){
		String encryStr = "timestamp="+params.get("timestamp");
		httpGetRequest(context, valiVersion(), params,encryStr, callback);
	}
	
	private String valiVersion(){
		return baseUrl() + "api/valiVersion";
	}
}
