/*
 * Builds the server URLs for trade-task endpoints and sends requests to them. Each request method
 * takes a Context, a parameter map and a Callback<JSONObject>. Most of them join selected map
 * values into a "key=value&..." string and hand it with the map to the inherited encryptionString,
 * then post the map through httpPostRequest. The GET variants pass that string straight to
 * httpGetRequest instead. URLs come from baseUrl() ("api/trade/"), from fixed URLS.HTTP_SERVER
 * paths for the audit and liveTask endpoints, and from inherited prefixes for super sale, trial
 * and other-browse. Every field declared here is a final String, and each call works only on the
 * map it is given.
 */
package com.norledor.app.api;

import android.content.Context;

import com.norledor.app.asynctask.Callback;

import java.util.Map;

import org.json.JSONObject;

/**
 * The URL prefixes, encryptionString, httpPostRequest and httpGetRequest used below are all
 * inherited from ApiManager.
 */
public class ApiManagerTrade extends ApiManager {

    /**
     * The private helpers that follow call baseUrl() on every call, so a subclass override of this
     * method also redirects them. For example, getUnTrade() yields URLS.HTTP_SERVER +
     * "api/trade/getUnTrade".
     */
    @Override
    public String baseUrl() {
        return URLS.HTTP_SERVER + "api/trade/";
    }

    /**
     * These private helpers expose no endpoint directly. Each is read only by a request method in
     * this class and appends a fixed path segment to baseUrl().
     */
    private String updateTradeBandName() {
        return baseUrl() + "update_trade_bandname";
    }

    private String updatePayScreen() {
        return baseUrl() + "updatePayScreen";
    }

    private String getUnTrade() {
        return baseUrl() + "getUnTrade";
    }

    private String updateScreen() {
        return baseUrl() + "updateScreen";
    }

    private String calcenTrade() {
        return baseUrl() + "calcenTrade";
    }

    /**
     * These are instance fields built once at construction from the inherited super-sale prefix.
     * The "calcenTrade" here resolves under that prefix, while calcenTrade() resolves under
     * "api/trade/".
     */
    private final String URL_CANCEL_TRADE = URL_BASE_SUPER_SALE + "calcenTrade";
    private final String URL_UPLOAD_SCREEN = URL_BASE_SUPER_SALE + "uploadScreen";
    private final String URL_DETAIL_SALE_TRADE = URL_BASE_SUPER_SALE + "getSaleTrade";
    private final String URL_ACCEPT_SALE_TRADE = URL_BASE_SUPER_SALE + "accept_sale_trade";

    /**
     * The trial endpoints share the inherited URL_BASE_TRIAL prefix. Only the accept and cancel
     * calls below build a key=value string; the upload and submit calls post the map as given.
     */
    private final String URL_ACCEPT_TRIAL_TRADE = URL_BASE_TRIAL + "accept_free_trade";
    private final String URL_GET_FREETRY_TRADE = URL_BASE_TRIAL + "getFreetryTrade";
    private final String URL_TRIAL_UPLOAD_ASF_PIC = URL_BASE_TRIAL + "upload_add_sc_gz_pic";
    private final String URL_TRIAL_UPLOPD_SEARCH_PIC = URL_BASE_TRIAL + "upload_search_pic";
    private final String URL_TRIAL_UPLOAD_SHARE_PIC = URL_BASE_TRIAL + "upload_share_pic";
    private final String URL_TRIAL_SUBMIT_WAIT = URL_BASE_TRIAL + "confirm_submit_wait";
    private final String URL_TRIAL_UPLOAD_LOGISTICS_RATE_PIC = URL_BASE_TRIAL + "upload_logistics_rate_pic";
    private final String URL_TRIAL_UPLOAD_PAY_PIC = URL_BASE_TRIAL + "upload_pay_pic";
    private final String URL_TRIAL_UPLOAD_REPORT_PIC = URL_BASE_TRIAL + "upload_report_pic";
    private final String URL_TRIAL_CANCEL_TRADE = URL_BASE_TRIAL + "cancel_free_trade";

    private String acceptTradeUrl() {
        return baseUrl() + "accept_trade";
    }

    /**
     * The audit URLs are public and are built from URLS.HTTP_SERVER rather than baseUrl(), so
     * overriding baseUrl() does not move them.
     */
    public String auditAcceptTrade() {
        return URLS.HTTP_SERVER + "api/audit/accept_trade";
    }

    public String auditTradeAuto() {
        return URLS.HTTP_SERVER + "api/audit/audit_trade_auto";
    }

    public String uploadAuditScreen() {
        return URLS.HTTP_SERVER + "api/audit/uploadAuditScreen";
    }

    public String uploadAuditOtherScreen() {
        return URLS.HTTP_SERVER + "api/audit/uploadOtherAuditScreen";
    }

    private String uploadScreen() {
        return baseUrl() + "uploadScreen";
    }

    /**
     * This helper maps to the "uploadScreenWithKeyword" path, not to a second "uploadScreen".
     */
    private String uploadScreen1() {
        return baseUrl() + "uploadScreenWithKeyword";
    }

    private String rateImg() {
        return baseUrl() + "rate_img";
    }

    private String valiItemUrl() {
        return baseUrl() + "valiItemUrl";
    }

    private String getTbRunTaskCounts() {
        return baseUrl() + "getTbRunTaskCounts";
    }


    /**
     * For a GET, the string goes to httpGetRequest as its own argument and encryptionString is not
     * called here. If "timestamp" is absent, Map.get returns null and the string becomes
     * "timestamp=null".
     */
    public void requestGetUnTrade(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "timestamp=" + params.get("timestamp");
        this.httpGetRequest(c, getUnTrade(), params, encryStr, callback);
    }

    /**
     * The string must be built and passed to encryptionString before httpPostRequest. Whatever
     * encryptionString does with params happens before the map is sent.
     */
    public void requestUpdateScreen(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "timestamp=" + params.get("timestamp");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, updateScreen(), params, callback);
    }

    public void requestAcceptSaleTrade(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // Key order is userid then task_id. For example, userid 5 and task_id 7 give
        // "userid=5&task_id=7".
        String encryStr = "userid=" + params.get("userid") + "&task_id=" + params.get("task_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, URL_ACCEPT_SALE_TRADE, params, callback);
    }

    public void requestAcceptTrade(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // sociaty_id sits between userid and task_id. For example, values 5, 2 and 7 give
        // "userid=5&sociaty_id=2&task_id=7".
        String encryStr = "userid=" + params.get("userid") + "&sociaty_id=" + params.get("sociaty_id") + "&task_id=" + params.get("task_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, acceptTradeUrl(), params, callback);
    }

    /**
     * This builds the same string shape as requestAcceptSaleTrade, but posts to the audit accept
     * URL.
     */
    public void requestAuditAcceptTrade(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "userid=" + params.get("userid") + "&task_id=" + params.get("task_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, auditAcceptTrade(), params, callback);
    }

    public void requestUploadSuperSaleScreen(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // Unlike requestUploadScreen, this string leaves out down_time.
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, URL_UPLOAD_SCREEN, params, callback);
    }

    public void requestUploadScreen(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id") + "&down_time=" + params.get("down_time");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, uploadScreen(), params, callback);
    }

    public void uploadScreenWithKeyword(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // This string is identical to the one in requestUploadScreen. Only the endpoint differs.
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id") + "&down_time=" + params.get("down_time");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, uploadScreen1(), params, callback);
    }

    public void requestCalcenTrade(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id");
        this.encryptionString(encryStr, params);
        // This resolves under "api/trade/". requestCancelTrade builds the same string but posts to
        // the super-sale prefix.
        this.httpPostRequest(c, calcenTrade(), params, callback);
    }

    public void requestRateImg(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, rateImg(), params, callback);
    }

    public void requestValiItemUrl(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // The string carries only the timestamp, even though this call is a POST.
        String encryStr = "timestamp=" + params.get("timestamp");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, valiItemUrl(), params, callback);
    }

    public void requestGetTbRunTaskCounts(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // The string carries the single key userid. A missing userid yields "userid=null".
        String encryStr = "userid=" + params.get("userid");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, getTbRunTaskCounts(), params, callback);
    }

    public void requestUpdatePayScreen(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // Timestamp comes last. For example, userid 5, trade_id 9 and timestamp 1700 give
        // "userid=5&trade_id=9&timestamp=1700".
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id") + "&timestamp=" + params.get("timestamp");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, updatePayScreen(), params, callback);
    }

    /**
     * Despite the method name, this posts to the "update_trade_bandname" endpoint, using the
     * userid/trade_id string.
     */
    public void requestUpdateOtherPlatformBuyer(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, updateTradeBandName(), params, callback);
    }

    public void requestSaleTradeDetail(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // Unlike the other GET call, no values are read from params to build a string here.
        this.httpGetRequest(c, URL_DETAIL_SALE_TRADE, params, "", callback);
    }

    public void requestCancelTrade(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, URL_CANCEL_TRADE, params, callback);
    }

    public void requestAuditTradeAuto(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // No string is built and encryptionString is not called. The map is posted exactly as the
        // caller filled it.
        this.httpPostRequest(c, auditTradeAuto(), params, callback);
    }

    public void requestUploadAuditScreen(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // requestUploadAuditScreenOther builds the same userid/trade_id string and sends it to the
        // "uploadOtherAuditScreen" path.
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, uploadAuditScreen(), params, callback);
    }

    public void requestUploadAuditScreenOther(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, uploadAuditOtherScreen(), params, callback);
    }

    public void requestAcceptTrialTrade(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // This builds the same string as the super-sale accept, posted under the trial prefix.
        String encryStr = "userid=" + params.get("userid") + "&task_id=" + params.get("task_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, URL_ACCEPT_TRIAL_TRADE, params, callback);
    }

    public void requestGetFreetryTrade(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        this.httpGetRequest(c, URL_GET_FREETRY_TRADE, params, encryStr, callback);
    }

    //试用流程中上传搜索截图
    public void requestUploadSearchpic(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // The trial upload and submit calls from here through requestUploadReportPic skip the
        // string step. Any fields the server expects must already be in params.
        this.httpPostRequest(c, URL_TRIAL_UPLOPD_SEARCH_PIC, params, callback);
    }

    //试用流程中上传加宝贝收藏关注
    public void requestUploadASFpic(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        this.httpPostRequest(c, URL_TRIAL_UPLOAD_ASF_PIC, params, callback);
    }

    //试用流程中上传分享
    public void requestUploadSharePic(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        this.httpPostRequest(c, URL_TRIAL_UPLOAD_SHARE_PIC, params, callback);
    }

    //试用流程中提交等待
    public void requestSubmitWait(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        this.httpPostRequest(c, URL_TRIAL_SUBMIT_WAIT, params, callback);
    }

    //试用流程上传支付图片
    public void requestUploadPayPic(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        this.httpPostRequest(c, URL_TRIAL_UPLOAD_PAY_PIC, params, callback);
    }

    //试用流程上传好评和物流图
    public void requestUploadRatePic(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        this.httpPostRequest(c, URL_TRIAL_UPLOAD_LOGISTICS_RATE_PIC, params, callback);
    }

    //试用流程上传报告图
    public void requestUploadReportPic(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        this.httpPostRequest(c, URL_TRIAL_UPLOAD_REPORT_PIC, params, callback);
    }

    //试用流程取消
    public void requestCancelTrialTrade(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // Among the trial calls, cancel is the one that builds a userid/trade_id string before
        // posting.
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, URL_TRIAL_CANCEL_TRADE, params, callback);
    }

    /**
     * Although declared mid-class, this field is initialised during construction like the others,
     * before any method can read it.
     */
    private final String URL_OTHER_BROWSE_ACCEPT_TRADE = URL_BAWE_OTHER_BROWSE + "accept_browse_trade";

    public void requestAcceptOtherBorwseTrade(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // This uses the same three-key shape as requestAcceptTrade, posted to the other-browse
        // accept path.
        String encryStr = "userid=" + params.get("userid") + "&sociaty_id=" + params.get("sociaty_id") + "&task_id=" + params.get("task_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, URL_OTHER_BROWSE_ACCEPT_TRADE, params, callback);
    }

    private final String URL_OTHER_BORWSE_DETAILIS = URL_BAWE_OTHER_BROWSE + "getOtherBrowseTrade";

    public void requestGetOtherBrowseTrade(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // The trade details are fetched by POST using the accept-style three-key string, unlike
        // requestSaleTradeDetail's GET with no built string.
        String encryStr = "userid=" + params.get("userid") + "&sociaty_id=" + params.get("sociaty_id") + "&task_id=" + params.get("task_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, URL_OTHER_BORWSE_DETAILIS, params, callback);
    }

    private final String URL_CANCEL_OTHER_BROWSE_TRADE = URL_BAWE_OTHER_BROWSE + "calcenOtherBrowseTrade";

    public void requestCalcenOtherBrowseTrade(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // This posts to "calcenOtherBrowseTrade" under the other-browse prefix, with the
        // userid/trade_id string.
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, URL_CANCEL_OTHER_BROWSE_TRADE, params, callback);
    }

    /**
     * This "updateScreen" resolves under the other-browse prefix, separate from updateScreen()
     * under "api/trade/".
     */
    private final String URL_ED_OHTER_BROWSE_SCREEN = URL_BAWE_OTHER_BROWSE + "updateScreen";

    public void requestUpdateOtherBrowseScreen(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        String encryStr = "timestamp=" + params.get("timestamp");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, URL_ED_OHTER_BROWSE_SCREEN, params, callback);
    }

    private final String URL_OTHER_BROWSE_UPLOADSCREEN = URL_BAWE_OTHER_BROWSE + "uploadScreen";

    public void requestOtherBrowseUploadScreen(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // The string matches requestUploadScreen's userid/trade_id/down_time shape.
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id") + "&down_time=" + params.get("down_time");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, URL_OTHER_BROWSE_UPLOADSCREEN, params, callback);
    }

    /*
    以下为直播相关任务
     */
    public String acceptLiveTrade() {
        // The liveTask URLs are joined to URLS.HTTP_SERVER directly, so a baseUrl() override
        // leaves them unchanged.
        return URLS.HTTP_SERVER + "api/liveTask/accept_trade";
    }

    public String getUnLiveTrade() {
        return URLS.HTTP_SERVER + "api/liveTask/getUnTrade";
    }

    public String cancelLiveTrade() {
        return URLS.HTTP_SERVER + "api/liveTask/cancelTrade";
    }

    public String updatePayLiveScreen() {
        return URLS.HTTP_SERVER + "api/liveTask/updatePayScreen";
    }

    private String rateLiveImg() {
        return URLS.HTTP_SERVER + "api/liveTask/rate_img";
    }

    private String updateLiveScreen() {
        return URLS.HTTP_SERVER + "api/liveTask/updateScreen";
    }

    private String uploadLivePic() {
        return URLS.HTTP_SERVER + "api/liveTask/submitLivePic";
    }
    private String uploadLiveScreen() {
        return URLS.HTTP_SERVER + "api/liveTask/uploadScreen";
    }


    //接受直播任务
    public void requestAcceptLiveTrade(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // This string has the same shape as requestAcceptTrade. For example, values 5, 2 and 7
        // give "userid=5&sociaty_id=2&task_id=7".
        String encryStr = "userid=" + params.get("userid") + "&sociaty_id=" + params.get("sociaty_id") + "&task_id=" + params.get("task_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c,acceptLiveTrade(),params,callback);

    }

    //获取直播任务
    public void requestGetLiveUnTrade(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // Like requestGetUnTrade, the timestamp string is handed to httpGetRequest and not to
        // encryptionString.
        String encryStr = "timestamp=" + params.get("timestamp");
        this.httpGetRequest(c,getUnLiveTrade(),params,encryStr,callback);
    }

    public void requestCalcenLiveTrade(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // This posts to "api/liveTask/cancelTrade". The string has the same userid/trade_id shape
        // as the other cancel calls.
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c,cancelLiveTrade(),params,callback);
    }

    public void requestUpdatePayLiveScreen(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // This uses the same three-key order as requestUpdatePayScreen, with timestamp last,
        // posted to the liveTask path.
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id") + "&timestamp=" + params.get("timestamp");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c,updatePayLiveScreen(),params,callback);
    }

    public void requestRateLiveImg(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // This builds the userid/trade_id string and posts it to the liveTask "rate_img" path.
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, rateLiveImg(), params, callback);
    }

    public void requestUpdateLiveScreen(Context c,Map<String,Object> params,Callback<JSONObject> callback){
        // Only the timestamp goes into the string, matching requestUpdateScreen but under the
        // liveTask path.
        String encryStr = "timestamp=" + params.get("timestamp");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, updateLiveScreen(), params, callback);
    }

    //提交直播图片
    public void requestSubmitLivePic(Context c,Map<String,Object> params,Callback<JSONObject> callback){
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, uploadLivePic(), params, callback);
    }

    public void requestUploadLiveScreen(Context c, Map<String, Object> params, Callback<JSONObject> callback) {
        // The three-key string matches requestUploadScreen. The only difference is the liveTask
        // endpoint.
        String encryStr = "userid=" + params.get("userid") + "&trade_id=" + params.get("trade_id") + "&down_time=" + params.get("down_time");
        this.encryptionString(encryStr, params);
        this.httpPostRequest(c, uploadLiveScreen(), params, callback);
    }
}
