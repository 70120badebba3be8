/*
 * Builds the user-account requests. Each method picks an endpoint, either a path name sent through
 * requestGetApiServer or requestPostApiServer, or a full URL sent through httpGetRequest or
 * httpPostRequest with a callback, and supplies a signing string made from selected params. The
 * path-name methods store that string in the inherited encryStr field right before their request,
 * so each call replaces whatever an earlier call left there. The callback methods mostly use a
 * local string or none: four of them only clear the field, and kaiping and displayReg pass the
 * field as it stands.
 */
package com.norledor.app.api;

import android.content.Context;

import com.norledor.app.asynctask.Callback;

import java.util.Map;

import org.json.JSONObject;

/**
 * 用户相关接口
 */
public class ApiManagerMember extends ApiManager {
    private final String START_APP_KAIPING = URLS.HTTP_SERVER + "api/user/kaiping";
    private final String IS_DISPLAY_REG = URLS.HTTP_SERVER + "api/buyer/is_display_register";
    /**
     * Declared before the three URLs that use it; Java runs field initializers in declaration
     * order, so GET_IDENTITY_URL becomes HTTP_SERVER + "api/user/getIdentity".
     */
    private final String BASE_URL = URLS.HTTP_SERVER + "api/user/";
    private final String GET_IDENTITY_URL = BASE_URL + "getIdentity";//当前账号的属性
    private final String APPLY_MODIFY_LEVEL = BASE_URL + "apply_modify_level";//申请修改等级
    private final String URL_BAND_BUYER_FIRST = BASE_URL + "addBandingBuysFirst";//首次绑定买号

    public ApiManagerMember() {
    }

    /**
     * Passes the context and result listener to ApiManager; the path-name methods take no callback
     * of their own, unlike the Context/Callback methods.
     */
    public ApiManagerMember(Context mContext, ResultCallback mResultCallback) {
        super(mContext, mResultCallback);
    }

    /**
     * Signs with the shared encryStr field unchanged, so the value is whatever was stored last,
     * e.g. "userid=5" right after getUserInfo with userid 5.
     */
    public void kaiping(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        httpGetRequest(context, START_APP_KAIPING, params, encryStr, callback);
    }

    /**
     * Like kaiping, this signs with the current value of the shared field.
     */
    public void displayReg(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        httpGetRequest(context, IS_DISPLAY_REG, params, encryStr, callback);

    }

    /**
     * The password alone forms the signing string; a params map without "password" gives
     * "password=null", because Java string concatenation renders null that way.
     */
    public void login(String userLoginPage, Map<String, Object> params) {
        encryStr = "password=" + params.get("password");
        requestPostApiServer(userLoginPage, params);
    }

    public void register(String userRegisterPage, Map<String, Object> params) {
        encryStr = "password=" + params.get("password");
        requestPostApiServer(userRegisterPage, params);
    }

    public void home(String userHomePage, Map<String, Object> params) {
        encryStr = "userid=" + params.get("userid");
        requestGetApiServer(userHomePage, params);
    }

    public void getUserInfo(Map<String, Object> params) {
        encryStr = "userid=" + params.get("userid");
        requestGetApiServer("getUserinfo", params);
    }

    public void updateIdentity(Map<String, Object> params) {
        encryStr = "userid=" + params.get("userid");
        requestPostApiServer("updateIdentity", params);
    }

    public void attes(Map<String, Object> params) {
        // Keys are joined in this fixed order with &, e.g. userid 3, phone 555, qq 9 gives
        // "userid=3&phone=555&qq=9".
        encryStr = "userid=" + params.get("userid") + "&phone=" + params.get("phone") + "&qq=" + params.get("qq");
        requestPostApiServer("attes", params);
    }


    /**
     * The list and other-list lookups sign the same userid/platform pair and differ only in
     * endpoint name.
     */
    public void binddingBuyerList(Map<String, Object> params) {
        encryStr = "userid=" + params.get("userid") + "&platform=" + params.get("platform");
        requestGetApiServer("binddingList", params);
    }

    public void binddingBuyerOtherList(Map<String, Object> params) {
        encryStr = "userid=" + params.get("userid") + "&platform=" + params.get("platform");
        requestGetApiServer("binddingOtherList", params);
    }

    /**
     * Method names differ from the endpoint names here: mergeBank posts to "bangBank" and mergePay
     * to "updatePay".
     */
    public void mergeBank(Map<String, Object> params) {
        encryStr = "userid=" + params.get("userid") + "&bank_card=" + params.get("bank_card");
        requestPostApiServer("bangBank", params);
    }

    public void mergePay(Map<String, Object> params) {
        encryStr = "userid=" + params.get("userid") + "&pay_account=" + params.get("pay_account") + "&type=" + params.get("type");
        requestPostApiServer("updatePay", params);
    }

    public void updatePwd(Map<String, Object> params) {
        encryStr = "userid=" + params.get("userid") + "&oldpwd=" + params.get("oldpwd") + "&newpwd=" + params.get("newpwd");
        requestPostApiServer("updatePwd", params);
    }

    public void bandingBuyers(Map<String, Object> params) {
        encryStr = "userid=" + params.get("userid") + "&platform=" + params.get("platform");
        requestPostApiServer("addBandingBuys", params);
    }

    public void addBandingBuysOther(Map<String, Object> params) {
        encryStr = "userid=" + params.get("userid") + "&platform=" + params.get("platform");
        requestPostApiServer("addBandingBuysOther", params);
    }

    /**
     * Signs userid with the record id rather than the platform used by the binding calls;
     * update_jd_baitiao signs the same pair.
     */
    public void bandingBuyerHuaBei(Map<String, Object> params) {
        encryStr = "userid=" + params.get("userid") + "&id=" + params.get("id");
        requestPostApiServer("updateHuabeiImg", params);
    }

    public void update_jd_baitiao(Map<String, Object> params) {
        encryStr = "userid=" + params.get("userid") + "&id=" + params.get("id");
        requestPostApiServer("update_jd_baitiao", params);
    }

    /**
     * update_phone_one signs only userid, while updatePhoneTwo below also signs phone and
     * oldphone.
     */
    public void updatePhoneOne(Map<String, Object> params) {
        encryStr = "userid=" + params.get("userid");
        requestPostApiServer("update_phone_one", params);
    }

    public void updatePhoneTwo(Map<String, Object> params) {
        encryStr = "userid=" + params.get("userid") + "&phone=" + params.get("phone") + "&oldphone=" + params.get("oldphone");
        requestPostApiServer("update_phone_two", params);
    }

    /**
     * Signed by phone only, with no userid, as is findAccount below.
     */
    public void sendPassword(Map<String, Object> params) {
        encryStr = "phone=" + params.get("phone");
        requestPostApiServer("sendpass", params);
    }

    public void findAccount(Map<String, Object> params) {
        encryStr = "phone=" + params.get("phone");
        requestPostApiServer("findAccount", params);
    }

    public void refreralJackpot(Map<String, Object> params) {
        encryStr = "userid=" + params.get("userid");
        requestGetApiServer("getReferralJackpot", params);
    }

    /**
     * 当前账号的属性
     */
    public void getIdentity(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        // Declared locally, shadowing the field, so this call leaves the shared encryStr untouched
        // for later calls that read it.
        String encryStr = "userid=" + params.get("userid");
        httpGetRequest(context, GET_IDENTITY_URL, params, encryStr, callback);
    }

    public void updateUserWaring(Map<String, Object> params) {
        // Clears the shared field before the request.
        encryStr = "";
        requestPostApiServer("updateUserWarning", params);
    }

    public void requestApplyModifyLevel(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        // encryptionString gets the same params map that is then posted, so anything it adds to
        // params is sent; httpPostRequest itself takes no signing string.
        String encryStr = "id=" + params.get("id") + "&userid=" + params.get("userid");
        encryptionString(encryStr, params);
        httpPostRequest(context, APPLY_MODIFY_LEVEL, params, callback);
    }

    /**
     * Uses the path name "apply_modify_level", the last segment of APPLY_MODIFY_LEVEL, and stores
     * its signing string in the shared field instead of a local.
     */
    public void requestApplyModifyLevel(Map<String, Object> params) {
        encryStr = "id=" + params.get("id") + "&userid=" + params.get("userid");
        requestPostApiServer("apply_modify_level", params);
    }

    public void requestAddBandingBuysFirst(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        //静默验证参数
        String encryStr = "userid=" + params.get("userid") + "&platform=" + params.get("platform");
        encryptionString(encryStr, params);
        httpPostRequest(context, URL_BAND_BUYER_FIRST, params, callback);
    }

    /**
     * 获取未读消息
     */
    public void getNoticeMsgCount(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        // Posts to a URL kept in URLS rather than under api/user/, with no signing string built
        // here; getMessageList works the same way.
        httpPostRequest(context, URLS.MESSAGE_HOME_URL, params, callback);
    }

    /**
     * 获取系统消息列表
     */
    public void getMessageList(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        httpPostRequest(context, URLS.MESSAGE_LIST_URL, params, callback);
    }

    public void updateUserWaring(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        // Clears the shared field, though this request does not take it; later kaiping or
        // displayReg calls then sign with the cleared value.
        encryStr = "";
        httpPostRequest(context, URLS.UPDATE_MESSAGE, params, callback);
    }

    public void getBankArea(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        encryStr = "";
        httpPostRequest(context, URLS.GET_BANK_AREA_URL, params, callback);
    }

    public void getHomeAd(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        encryStr = "";
        httpPostRequest(context, URLS.GET_HOMEAD_URL, params, callback);
    }

    public void setHomeAd(Context context, Map<String, Object> params, Callback<JSONObject> callback) {
        encryStr = "";
        httpPostRequest(context, URLS.SET_HOMEAD_URL, params, callback);
    }

    @Override
    protected String baseUrl() {
        // Same prefix as BASE_URL; the path-name methods pass only the segment after it, such as
        // "getUserinfo".
        return URLS.HTTP_SERVER + "api/user/";
    }
}
