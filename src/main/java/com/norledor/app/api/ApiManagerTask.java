/*
 * Builds the task requests. Detail and list lookups send a GET through httpGetRequest, signed only
 * by the "timestamp" param that callers put in params; a missing one signs as "timestamp=null".
 * The POST actions go through httpPostRequest, and the report and auto-accept ones first hand a
 * userid-based string and params to encryptionString. URLs come from baseUrl() plus an endpoint
 * name, from inherited super-sale and trial base paths, or from two fixed paths under HTTP_SERVER
 * outside api/task/.
 */
package com.norledor.app.api;

import android.content.Context;

import com.norledor.app.asynctask.Callback;

import java.util.Map;

import org.json.JSONObject;

/**
 * 任务相关接口
 */
public class ApiManagerTask extends ApiManager {
    /**
     * These base paths are not declared here and come from ApiManager; the super-sale one serves
     * both the sale detail and the item-category lookup.
     */
    private final String URL_SUPER_SALE_OVERVIEW = URL_BASE_SUPER_SALE + "getTaskSaleDetail";//超级特卖任务详情
    private final String URL_ITEM_CATEGORIES = URL_BASE_SUPER_SALE + "getOneItemCats";//商品分类的信息
    private final String URL_TRIAL_OVERVIEW = URL_BASE_TRIAL + "getTaskFreetryDetail";//免费试任务详情

    /**
     * The URL is rebuilt from baseUrl() on each call, giving HTTP_SERVER +
     * "api/task/getTbTaskDetail".
     */
    public void requestTaskDetail(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "timestamp=" + params.get("timestamp");
        httpGetRequest(context, getTbTaskDetail(), params, encryStr, callback);
    }

    public void requestRecommendMy(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "timestamp=" + params.get("timestamp");
        httpGetRequest(context, recommendMy(), params, encryStr, callback);
    }

    public void requestBandingList(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "timestamp=" + params.get("timestamp");
        httpGetRequest(context, getApiBandingList(), params, encryStr, callback);
    }

    //超级特卖任务详情
    public void requestSuperSaleOverview(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "timestamp=" + params.get("timestamp");
        httpGetRequest(context, URL_SUPER_SALE_OVERVIEW, params, encryStr, callback);
    }

    public void requestItemCategories(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "timestamp=" + params.get("timestamp");
        httpGetRequest(context, URL_ITEM_CATEGORIES, params, encryStr, callback);
    }

    @Override
    protected String baseUrl() {
        // Prefix for every endpoint built with baseUrl() in this class; the browse and live detail
        // URLs do not use it.
        return URLS.HTTP_SERVER + "api/task/";
    }

    /**
     * 获取淘宝任务详情
     */
    private String getTbTaskDetail() {
        return baseUrl() + "getTbTaskDetail";
    }

    /**
     * 推荐任务
     */
    private String recommendMy() {
        return baseUrl() + "recommend_my";
    }

    /**
     * 获取绑定列表
     */
    private String getApiBandingList() {
        return baseUrl() + "getApiBandingList";
    }

    //任务举报
    public String getReprotTask() {
        return baseUrl() + "add_jubao_task";
    }

    //任务自选首页
    public String getTaskAutoHome() {
        return baseUrl() + "task_auto_home";
    }

    //设置自选标记
    public String getSetTaskAuto() {
        return baseUrl() + "task_auto_set";
    }

    //自选设置
    public String getBandNameAutoToset() {
        return baseUrl() + "bandname_auto_toset";
    }

    //任务自接受
    public String getTaskAutoAccept() {
        return baseUrl() + "task_auto_accept";
    }

    //取消任务自接受
    public String getCancelTaskAutoAccept() {
        return baseUrl() + "cancel_task_auto_accept";
    }

    //游览任务详情地址
    private String otherBrowseTaskDetails() {
        return URLS.HTTP_SERVER + "api/otherBrowse/other_browse_task_details";
    }

    // 任务直播详情
    private String liveTaskDetails() {
        return URLS.HTTP_SERVER + "api/liveTask/liveTaskDetail";
    }

    //任务举报
    public void requestAddJubaoTask(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        //静默验证参数
        String encryStr = "userid=" + params.get("userid") + "&task_id=" + params.get("task_id") + "&trade_id=" + params.get("trade_id");
        // Signs userid, task_id and trade_id in that order, e.g. "userid=1&task_id=2&trade_id=3",
        // and passes the string together with the params map that is then posted.
        encryptionString(encryStr, params);
        httpPostRequest(context, getReprotTask(), params, callback);
    }

    //任务自选首页
    public void taskAutoHome(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        // Posts params as given; no signing string is built for this request or the next two.
        httpPostRequest(context, getTaskAutoHome(), params, callback);
    }

    //设置自选标记
    public void setTaskAuto(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        httpPostRequest(context, getSetTaskAuto(), params, callback);
    }

    //自选设置
    public void getBandNameAutoToset(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        httpPostRequest(context, getBandNameAutoToset(), params, callback);
    }

    //任务自接受
    public void taskAutoAccept(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        // Auto-accept and its cancel sign only userid and differ only in URL.
        String encryStr = "userid=" + params.get("userid");
        encryptionString(encryStr, params);
        httpPostRequest(context, getTaskAutoAccept(), params, callback);
    }

    //取消任务自接受
    public void cancelTaskAutoAccept(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "userid=" + params.get("userid");
        encryptionString(encryStr, params);
        httpPostRequest(context, getCancelTaskAutoAccept(), params, callback);
    }

    //免费试任务详情
    public void requestTrialOverview(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        // Uses the inherited trial base path, not baseUrl().
        String encryStr = "timestamp=" + params.get("timestamp");
        httpGetRequest(context, URL_TRIAL_OVERVIEW, params, encryStr, callback);
    }

    //游览任务详情
    public void requestOtherBrowseTaskDetail(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "timestamp=" + params.get("timestamp");
        httpGetRequest(context, otherBrowseTaskDetails(), params, encryStr, callback);
    }

    // 任务直播详情
    public void requestTaskLiveDetail(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "timestamp=" + params.get("timestamp");
        httpGetRequest(context, liveTaskDetails(), params, encryStr, callback);
    }
}
