/*
 * Fetches a list from a full URL given by the caller, so baseUrl is never used. getList copies
 * requestParams into a new HashMap first, so the app fields and signature that httpGetRequest adds
 * stay out of the caller's map, and the same map can be passed again for the next page or refresh.
 */
package com.norledor.app.api;

import android.content.Context;

import com.norledor.app.asynctask.Callback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiManagerList extends ApiManager{

	@Override
	protected String baseUrl() {
		return null;
	}

	public void getList(final Context context,String requestUrl,final Map<String, Object> requestParams,String encryStr,Callback<JSONObject> callback){
		httpGetRequest(context, requestUrl, new HashMap<String, Object>(requestParams),encryStr, callback);
	}
	
	
}
