/*
 * Base class for the API clients. Each subclass supplies its base URL and builds request maps;
 * these helpers add app and device fields and a signature, run the HTTP call through
 * AsyncTaskUtils, and parse the reply as JSON. httpGetRequest and httpPostRequest give the raw
 * JSONObject, or null for an empty reply, to a per-call Callback. requestGetApiServer and
 * requestPostApiServer instead need the ResultCallback from the two-argument constructor and sort
 * each reply into success, failure or error by its result field. The signature is the MD5 of the
 * MD5 of a request-specific string followed by SECRETKEY, and is blank when that string is empty.
 */
package com.norledor.app.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.norledor.app.api.http.HttpUtil;
import com.norledor.app.asynctask.AsyncTaskUtils;
import com.norledor.app.asynctask.CallEarliest;
import com.norledor.app.asynctask.Callable;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.MD5;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiManager{

	protected final String SECRETKEY = "YOUR_SECRET_KEY";
	
	protected Context context;
	
	/**
	 * Signing string read by the map-only encryptionString, which requestGetApiServer and
	 * requestPostApiServer use; null or empty gives a blank signature.
	 */
	protected String encryStr;
	
	/**
	 * requestGetApiServer and requestPostApiServer call this without a null check; the no-argument
	 * constructor leaves it null.
	 */
	protected ResultCallback callback;
	
	/**
	 * Value of the reply's result field that counts as success.
	 */
	public final static String RESULT_SUCCESS = "1";
	
	protected final String URL_BASE_SUPER_SALE = URLS.HTTP_SERVER + "api/tasksale/";
	
	protected final String URL_BASE_TRIAL = URLS.HTTP_SERVER + "api/free/";
	
	protected final String URL_BAWE_OTHER_BROWSE = URLS.HTTP_SERVER + "api/otherBrowse/";
	
	public ApiManager() {
		
	}
	
	public ApiManager(Context context,ResultCallback callback){
		this.context = context;
		this.callback = callback;
	}
	
	protected abstract String baseUrl();
	
	/**
	 * Adds channel, build, version, platform and device identifiers to the caller's map. The puts
	 * sit inside the try, so if the package lookup throws, none of these fields are added.
	 */
	protected void getAppVersion(Context context,Map<String, Object> map){
		String version = "";
		int build= 0;
		try{
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if(pInfo != null){
				version = pInfo.versionName;
				build = pInfo.versionCode;
			}
		
			map.put("channel","hln");
			map.put("build", build);
			map.put("version", version);
			map.put("cplatform","android");
			map.put("mac", DeviceInfo.getMacWifi(context));
			map.put("imei", DeviceInfo.getImei(context));
			
		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
		}
	}
	
	private void encryptionString(Map<String,Object> map){
		System.out.println("signature:" + MD5.md5(MD5.md5(encryStr)+SECRETKEY));
		if(!StringUtils.isEmpty(encryStr)){
			map.put("signature", MD5.md5(MD5.md5(encryStr)+SECRETKEY));
		} else {
			map.put("signature", "");
		}
	}

	/**
	 * Overwrites any earlier signature in the map, so the last call before sending decides what is
	 * sent; for example, "a" is sent as md5(md5("a") + SECRETKEY).
	 */
	protected void encryptionString(String str,Map<String,Object> map){
		if(!StringUtils.isEmpty(str)){
			map.put("signature", MD5.md5(MD5.md5(str)+SECRETKEY));
		} else {
			map.put("signature", "");
		}
	}
	
	/**
	 * This method does not sign; callers call encryptionString first. App fields go into params on
	 * the calling thread before the background call reads the map.
	 */
	protected void  httpPostRequest(final Context context,final String url,final Map<String,Object> params, Callback<JSONObject> callback){
		getAppVersion(context,params);
		AsyncTaskUtils.doAsync(new CallEarliest<JSONObject>() {

			@Override
			public void onCallEarliest() throws Exception {
				
			}
		}, new Callable<JSONObject>() {
			
			@Override
			public JSONObject call() throws Exception {
				// Runs on the background thread; a null or empty reply becomes null for the
				// callback, while a reply that is not JSON makes call throw.
				String result = HttpUtil.post(context, url,params);
				
				if(result != null && !StringUtils.isEmpty(result)){
					return new JSONObject(result);
				}
				return null;
			}
		}, callback);
	}
	
	/**
	 * http get request
	 * @param context
	 * @param url
	 * @param params
	 * @param callback
	 */
	protected void httpGetRequest(final Context context,final String url,final Map<String,Object> params,final String encryptStr, Callback<JSONObject> callback){
		// App fields are added before signing, but the signature covers only encryptStr, not the
		// map contents.
		getAppVersion(context,params);
		encryptionString(encryptStr,params);
		AsyncTaskUtils.doAsync(new CallEarliest<JSONObject>() {

			@Override
			public void onCallEarliest() throws Exception {
				
			}
		}, new Callable<JSONObject>() {
			
			@Override
			public JSONObject call() throws Exception {
				String tempUrl = HttpUtil._MakeURL(context, url, params);
				String result = HttpUtil.http_get(tempUrl);
				if(result != null && !StringUtils.isEmpty(result)){
					return new JSONObject(result);
				}
				return null;
			}
		}, callback);
	}
	
	/**
	 * Unlike the POST path, this adds the app fields itself before signing, then sends through
	 * httpGetRequestT, which adds nothing more.
	 */
	protected void requestGetApiServer(String url, Map<String,Object> params){
		getAppVersion(context,params);
		encryptionString(params);
		httpGetRequestT(context,this.baseUrl()+url, params, new Callback<JSONObject>() {
			
			@Override
			public void onCallback(JSONObject jsonData) {
				
				// onAfter runs first for every reply, including null and malformed ones, so
				// callers can end a progress state there whatever the outcome.
				ApiManager.this.callback.onAfter();
				if(jsonData != null){
					try {
						// Result "1" goes to onSuccess and any other result passes msg to onFaile;
						// a missing result or msg key throws JSONException and goes to onError,
						// and a null reply sends the text "null" to onFaile.
						if(RESULT_SUCCESS.equals(jsonData.getString("result"))){
							ApiManager.this.callback.onSuccess(jsonData);
						}else{
							ApiManager.this.callback.onFaile(jsonData.getString("msg"));
						}
					} catch (JSONException e) {
						ApiManager.this.callback.onError(e);
					}
				}else{
					ApiManager.this.callback.onFaile("null");
				}
			}
		});
		
	}
	
	/**
	 * httpPostRequest adds the app fields later, after this signing step.
	 */
	protected void requestPostApiServer(String url,Map<String,Object> params){
		encryptionString(params);
		httpPostRequest(context,this.baseUrl()+url, params, new Callback<JSONObject>() {

			@Override
			public void onCallback(JSONObject jsonData) {
				ApiManager.this.callback.onAfter();
				if(jsonData != null){
					try {
						if(RESULT_SUCCESS.equals(jsonData.getString("result"))){
							ApiManager.this.callback.onSuccess(jsonData);
						}else{
							ApiManager.this.callback.onFaile(jsonData.getString("msg"));
						}
					} catch (JSONException e) {
						ApiManager.this.callback.onError(e);
					}
				}else{
					ApiManager.this.callback.onFaile("null");
				}
			}
		});
		
	}
	
	/**
	 * Same as httpGetRequest but adds no app fields and no signature; params must already hold
	 * them.
	 */
	protected void httpGetRequestT(final Context context,final String url,final Map<String,Object> params, Callback<JSONObject> callback){
		AsyncTaskUtils.doAsync(new CallEarliest<JSONObject>() {

			@Override
			public void onCallEarliest() throws Exception {
				
			}
		}, new Callable<JSONObject>() {
			
			@Override
			public JSONObject call() throws Exception {
				String tempUrl = HttpUtil._MakeURL(context, url, params);
				String result = HttpUtil.http_get(tempUrl);

				if(result != null && !StringUtils.isEmpty(result)){
					return new JSONObject(result);
				}
				return null;
			}
		}, callback);
	}
	
}
