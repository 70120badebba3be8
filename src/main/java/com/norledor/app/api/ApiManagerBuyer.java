/*
 * Client for the buyer endpoints under api/buyer/. Each public method builds its signing string
 * from values already in params, signs where needed, and sends through the base class helpers,
 * which pass the raw JSON reply to the given callback.
 */
package com.norledor.app.api;

import android.content.Context;

import com.norledor.app.asynctask.Callback;

import java.util.Map;

import org.json.JSONObject;

public class ApiManagerBuyer extends ApiManager{
	
	@Override
	public String baseUrl() {
		return URLS.HTTP_SERVER + "api/buyer/";
	}

	public void doCommissionWithdraw(final Context context,final Map<String,Object> params,Callback<JSONObject> callback){
		// For example, timestamp 123 gives "timestamp=123"; a missing key gives "timestamp=null".
		String encryStr = "timestamp="+params.get("timestamp");
		encryptionString(encryStr,params);
		httpPostRequest(context, extractCommission(), params, callback);
	}
	
	public void doApisavecarry(final Context context,final Map<String,Object> params,Callback<JSONObject> callback){
		// userid and pwd are joined with no separator, so userid 12 and pwd ab give "12ab"; a
		// missing key contributes "null".
		String encryStr = ""+params.get("userid")+params.get("pwd");
		encryptionString(encryStr,params);
		httpPostRequest(context,apisavecarry(),params,callback);
	}

	public void requestGetHomeTaskCount(final Context context,final Map<String,Object> params,Callback<JSONObject> callback){
		// An empty signing string makes httpGetRequest send a blank signature.
		String encryStr = "";
		httpGetRequest(context,getHomeTaskCountUrl(),params,encryStr, callback);
	}
	
	public void requestGetCashFlag(final Context context,final Map<String,Object> params,Callback<JSONObject> callback){
		String encryStr = "";
		httpGetRequest(context,getCashFlagUrl(),params,encryStr, callback);
	}
	
	private String extractCommission(){
		return baseUrl() + "extract_commission";
	}

	
	private String apisavecarry(){
		return baseUrl() + "apisavecarry";
	}
	
	private String getHomeTaskCountUrl(){
		return baseUrl() + "getHomeTaskCount";
	}
	
	private String getCashFlagUrl(){
		return baseUrl() + "getCashFlag";
	}
}
