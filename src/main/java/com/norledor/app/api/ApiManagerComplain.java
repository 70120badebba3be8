/*
 * Client for the complaint endpoints under api/complain/. GET methods pass their signing string to
 * httpGetRequest, which signs after adding app fields; POST methods sign the map themselves before
 * calling httpPostRequest. Each signing string is built from param values in a fixed key order,
 * and a missing key becomes the text null, so params must hold those keys before the call.
 */
package com.norledor.app.api;

import android.content.Context;

import com.norledor.app.asynctask.Callback;

import java.util.Map;

import org.json.JSONObject;

public class ApiManagerComplain extends ApiManager{

	@Override
	public String baseUrl() {
		return URLS.HTTP_SERVER + "api/complain/";
	}
	
	public void requestGetUnComplainApi(final Context context,final Map<String,Object> params,Callback<JSONObject> callback){
		// For example, userid 7, send 1 and id 30 give "userid=7&send=1&id=30".
		String encryStr = "userid="+params.get("userid")+"&send="+params.get("send")+"&id="+params.get("id");
		httpGetRequest(context,getUnComplainApi(),params,encryStr,callback);
	}
	
	public void requestAddComplainMessage(final Context context,final Map<String,Object> params,Callback<JSONObject> callback){
		String encryStr = "userid="+params.get("userid")+"&send="+params.get("send");
		encryptionString(encryStr, params);
		httpPostRequest(context,addComplainMessage(),params,callback);
	}
	
	public void requestUpdataComplainStateApi(final Context context,final Map<String,Object> params,Callback<JSONObject> callback){
		// For example, id 30 and state 2 give "id=30&state=2".
		String encryStr = "id="+params.get("id")+"&state="+params.get("state");
		encryptionString(encryStr, params);
		httpPostRequest(context,updataComplainStateApi(),params,callback);
	}
	
	public void requestSetCancelTrade(final Context context,final Map<String,Object> params,Callback<JSONObject> callback){
		encryptionString(encryStr, params);
		httpPostRequest(context, setCancelTrade(), params, callback);
	}
	
	public void requestEntryIntervene(final Context context,final Map<String,Object> params,Callback<JSONObject> callback){
		// The signed string always carries is_kf_intervene=1, whatever params holds.
		String encryStr = "id="+params.get("id")+"&is_kf_intervene=1";
		encryptionString(encryStr, params);
		httpPostRequest(context,entryIntervene(),params,callback);
	}
	
	public void requestComplainTrade(final Context context,final Map<String,Object> params,Callback<JSONObject> callback){
		// The four keys are signed in this order; for example, values 1, 2, 3 and 4 give
		// "userid=1&sociaty_id=2&task_id=3&trade_id=4".
		String encryStr = "userid="+params.get("userid")+"&sociaty_id="+params.get("sociaty_id")+"&task_id="+params.get("task_id")+"&trade_id="+params.get("trade_id");
		encryptionString(encryStr, params);
		httpPostRequest(context,complainTrade(),params,callback);
	}
	
	public void requestGetUnComplainTypeList(final Context context,final Map<String,Object> params,Callback<JSONObject> callback){
		String encryStr = "timestamp="+params.get("timestamp");
		httpGetRequest(context,getUnComplainTypeList(),params,encryStr,callback);
	}
	
	public void requestGetNoReplyCount(final Context context,final Map<String,Object> params,Callback<JSONObject> callback){
		// Signs only the user id, for example "userid=7".
		String encryStr = "userid="+params.get("userid");
		httpGetRequest(context,getNoReplyCount(),params,encryStr,callback);
	}
	
	public void requestHaveComplainCount(final Context context,final Map<String,Object> params,Callback<JSONObject> callback){
		String encryStr = "userid="+params.get("userid");
		httpGetRequest(context,haveComplainCount(),params,encryStr,callback);
	}
	
	private String getUnComplainApi(){
		return this.baseUrl() + "getUnComplainApi";
	}
	
	private String addComplainMessage(){
		return this.baseUrl() + "addComplainMessage";
	}
	
	private String updataComplainStateApi(){
		return this.baseUrl() + "updataComplainStateApi";
	}

	public String setCancelTrade(){
		return this.baseUrl() + "handle_apply_cancel_trade";
	}
	
	private String entryIntervene(){
		return this.baseUrl() + "entryIntervene";
	}
	
	private String complainTrade(){
		return this.baseUrl() + "complain_trade";
	}
	
	private String getUnComplainTypeList(){
		return this.baseUrl() + "getUnComplainTypeList";
	}

	private String getNoReplyCount(){
		return this.baseUrl() + "getNoReplyCount";
	}
	
	private String haveComplainCount(){
		return this.baseUrl() + "have_complain_count";
	}
}
