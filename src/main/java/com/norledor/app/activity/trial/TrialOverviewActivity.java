/*
 * Shows the details of one trial task and lets the user apply for it with a bound buyer account.
 * onCreate reads the task id and buyer flag from the launching intent, then a single request fills
 * every section from the reply's taskInfo map and, when asked for, lays out buyer buttons from its
 * bandingList. Several fields keep values from that reply (platform, is_audit, point counts,
 * device and activity type), and the click listeners read them later, so those listeners rely on
 * the reply having arrived first. Tapping a buyer button sends an accept request, behind a points
 * confirmation dialog in points-exchange mode, and a successful reply opens TrialOperatorActivity
 * and closes this screen.
 */
package com.norledor.app.activity.trial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.comm.QRCodeActivity;
import com.norledor.app.activity.member.MemberBandAccountActivity;
import com.norledor.app.activity.member.MemberJdBandAccountActivity;
import com.norledor.app.activity.member.MemberOtherBandList;
import com.norledor.app.activity.sale.adapter.MainPictuerPagerAdapter;
import com.norledor.app.activity.task.TaskDetailsActivity;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.dialog.sweetalert.SweetAlertDialog;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UAlter;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.SweetAlertDialogWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrialOverviewActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTaskTitle;
    /**
     * Cost and return both show the same all_price value, each with a currency prefix.
     */
    @Bind(R.id.tv_cost)
    TextView mTvCost;

    @Bind(R.id.tv_return)
    TextView mTvReturn;
    @Bind(R.id.tv_limited)
    TextView mTvLimited;
    @Bind(R.id.tv_task_id)
    TextView mTvTaskId;
    @Bind(R.id.tv_item_model)
    TextView mTvItemModel;
    @Bind(R.id.tv_release_platform)
    TextView mTvPlatform;
    /**
     * Stays in its layout state until fillWtitValueOfView finds a non-empty item_describe, and
     * only then is made visible with a prefixed label.
     */
    @Bind(R.id.tv_item_remark)
    TextView  mTvItemRemark;

    @Bind(R.id.tv_report)
    TextView  mTvReport;
    @Bind(R.id.tv_order_type)
    TextView  mTvOrderType;
    @Bind(R.id.tv_delay_pay)
    TextView  mTvDelaypay;
    @Bind(R.id.tv_tb_buyer_level)
    TextView mTvBuyerLevel;
    @Bind(R.id.tv_tb_buyer_huabei)
    TextView mTvBuyerHuaBei;
    @Bind(R.id.tv_address_text)
    TextView mTvAddress;
    @Bind(R.id.tv_seller_require)
    TextView mTvSellerRequire;
    /**
     * Its text is a formatted resource string, while the raw qq_group value is kept in the view's
     * tag so copyQQ can copy the bare value.
     */
    @Bind(R.id.tv_qq)
    TextView mTvQQ;
    @Bind(R.id.tv_integral_remark)
    TextView mTvIntegralRemark;

    /**
     * Made visible only when integrals_remark is non-empty.
     */
    @Bind(R.id.ll_integrals_root)
    LinearLayout mLlIntegralsRoot;

    @Bind(R.id.tv_postage)
    TextView mTvPostage;

    /**
     * Shown only for order_way "3", which also loads the five activity images.
     */
    @Bind(R.id.ll_activity_root)
    LinearLayout mLlActivityRoot;

    /**
     * Shown or hidden by the is_ztc flag when order_way is "0".
     */
    @Bind(R.id.ll_pro_root)
    LinearLayout mLlProRoot;

    @Bind(R.id.iv_activity_image1)
    ImageView mIvActivityImage1;
    @Bind(R.id.iv_activity_image2)
    ImageView mIvActivityImage2;
    @Bind(R.id.iv_activity_image3)
    ImageView mIvActivityImage3;
    @Bind(R.id.iv_activity_image4)
    ImageView mIvActivityImage4;
    @Bind(R.id.iv_activity_image5)
    ImageView mIvActivityImage5;

    /**
     * The three is_ztc images are resized in initViews to equal squares, a third of the screen
     * width after margins.
     */
    @Bind(R.id.iv_ztc_image1)
    ImageView mIvZtcImage1;
    @Bind(R.id.iv_ztc_image2)
    ImageView mIvZtcImage2;
    @Bind(R.id.iv_ztc_image3)
    ImageView mIvZtcImage3;

    @Bind(R.id.ll_share_root)
    LinearLayout mLlShareRoot;

    @Bind(R.id.ll_share_report_root)
    LinearLayout mLlShareReportRoot;

    @Bind(R.id.ll_seller_root)
    LinearLayout mLlSellerRoot;

    @Bind(R.id.ll_account_root)
    LinearLayout mLlAccountRoot;

    /**
     * Audit-condition rows; showAudit makes each one visible only when its own flag in
     * audit_condition_json asks for it.
     */
    @Bind(R.id.rl_taobao_root)
    RelativeLayout mRlTbRoot;
    /**
     * Share rows for qualification review, made visible by showAuditShare when is_audit is "3".
     */
    @Bind(R.id.rl_wx_root)
    RelativeLayout mRlWxRoot;
    @Bind(R.id.rl_wb_root)
    RelativeLayout mRlWbRoot;
    @Bind(R.id.rl_wxq_root)
    RelativeLayout mRlWxqRoot;
    @Bind(R.id.rl_qq_root)
    RelativeLayout mRlQQRoot;
    @Bind(R.id.rl_qq_space_root)
    RelativeLayout mRlQQSpaceRoot;

    /**
     * Share rows for the trial report, made visible by showReportShare when is_need_report is not
     * "0".
     */
    @Bind(R.id.rl_wx_report_root)
    RelativeLayout mRlWxReportRoot;
    @Bind(R.id.rl_wb_report_root)
    RelativeLayout mRlWbReportRoot;
    @Bind(R.id.rl_wxq_report_root)
    RelativeLayout mRlWxqReportRoot;
    @Bind(R.id.rl_qq_report_root)
    RelativeLayout mRlQQReportRoot;
    @Bind(R.id.rl_qq_space_report_root)
    RelativeLayout mRlQQSpaceReportRoot;

    /**
     * Shown only when is_audit is "2", the points-exchange mode, together with the user's current
     * points.
     */
    @Bind(R.id.rl_my_integral)
    RelativeLayout mRlMyIntegralRoot;
    @Bind(R.id.tv_integral)
    TextView mTvIntegral;

    @Bind(R.id.tv_down_trade_nums)
    TextView mTvDownNum;
    @Bind(R.id.tv_wx_friends)
    TextView mTvWxFriends;
    @Bind(R.id.tv_wx_share)
    TextView mTvWxShare;
    @Bind(R.id.tv_xlwb_share)
    TextView mTvWbShare;
    @Bind(R.id.tv_qq_share)
    TextView mTvQQShare;
    @Bind(R.id.tv_qq_space_share)
    TextView mTvQQSpaceShare;

    @Bind(R.id.tv_wx_friends_report)
    TextView mTvWxFriendsReport;
    @Bind(R.id.tv_wx_report_share)
    TextView mTvWxReportShare;
    @Bind(R.id.tv_xlwb_report_share)
    TextView mTvWbReportShare;
    @Bind(R.id.tv_qq_report_share)
    TextView mTvQQReportShare;
    @Bind(R.id.tv_qq_space_report_share)
    TextView mTvQQSpaceReportShare;

    @Bind(R.id.tv_seniority)
    TextView mTvSeniority;
    @Bind(R.id.ui_audit_root)
    LinearLayout mLlAuditRoot;
    @Bind(R.id.rl_favorite_root)
    RelativeLayout rl_favorite_root;
    @Bind(R.id.is_audit_follow_root)
    RelativeLayout is_audit_follow_root;
    @Bind(R.id.rl_audit_zuji_root)
    RelativeLayout rl_audit_zuji_root;
    @Bind(R.id.rl_audit_trade_list_root)
    RelativeLayout rl_audit_trade_list_root;
    @Bind(R.id.rl_audit_rate_list_root)
    RelativeLayout rl_audit_rate_list_root;
    @Bind(R.id.rl_audit_tqz_root)
    RelativeLayout rl_audit_tqz_root;
    @Bind(R.id.rl_audit_seller_root)
    LinearLayout rl_audit_seller_root;
    @Bind(R.id.rl_register_time_root)
    LinearLayout rl_register_time_root;
    @Bind(R.id.ui_audit_register_time)
    TextView ui_audit_register_time;
    @Bind(R.id.rl_audit_remark_root)
    LinearLayout rl_audit_remark_root;
    @Bind(R.id.ui_audit_remark)
    TextView ui_audit_remark;
    @Bind(R.id.ui_tqz_number)
    TextView ui_tqz_number;
    @Bind(R.id.ui_audit_seller_text)
    TextView mTvSllerText;
    @Bind(R.id.rl_sku_itme)
    RelativeLayout mRlSkuItem;
    @Bind(R.id.share_commision_remark)
    TextView mTvShareCommisionRemark;
    @Bind(R.id.rb_why_report)
    RadioButton mRbWhyReport;
    /**
     * Hidden until setAddBuyerView makes it visible and gives it either the add-buyer or the
     * account-binding listener.
     */
    @Bind(R.id.btn_add_buyer)
    TextView mBtnAddBuyer;


    /**
     * Filled by index from bandingList, so the first three buyers map to these three buttons in
     * order.
     */
    @Bind(R.id.btn_buyer1)
    Button mBtnBuyer1;
    @Bind(R.id.btn_buyer2)
    Button mBtnBuyer2;
    @Bind(R.id.btn_buyer3)
    Button mBtnBuyer3;

    /**
     * Its label and click action depend on order_way; an unknown order_way hides it.
     */
    @Bind(R.id.btn_order_way_handle)
    Button mBtnOrderWayHandle;
    @Bind(R.id.ui_head_title)
    TextView mTvTitle;

    /**
     * Main picture pager; it stays without an adapter when the task reports no item pictures.
     */
    @Bind(R.id.vp_main_picture)
    ViewPager                mVpMainPictuer;
    @Bind(R.id.ll_indicator_root)
    LinearLayout             mLlIndicatorRoot;
    /**
     * Indicator dots, one per pager page, created by initOvals; null until pictures have loaded,
     * which is why changeSelected checks it.
     */
    private ImageView[] ovals;

    private ApiManagerTrade apiManagerTrade;

    private ApiManagerTask apiManagerTask;

    private String userId;

    /**
     * Extra keys shared by gotoActivity and getIntentData, so the two must stay in step.
     */
    private static final String EXTRA_TASK_ID = "task_id";

    private static final String EXTRA_BUYER_SIGN = "is_get_buyer";
    private String taskId;

    /**
     * "1" asks the server for the user's buyer list and shows the buyer section; any other value
     * hides that section.
     */
    private String isGetBuyer;

    /**
     * Platform code from taskInfo; "0" enables the buyer section and picks the three-buyer limit,
     * any other code the two-buyer limit and other buyer states.
     */
    private String platform;

    /**
     * Mode code from taskInfo: "1" shows audit conditions, "2" is points exchange (see
     * CONST_IS_AUDIT), "3" shows share-for-review rows.
     */
    private String is_audit;

    /**
     * Compared with is_free_postage to choose between the two postage strings.
     */
    private final String CONST_FREE_POSTAGE = "1";//是否包邮

    /**
     * is_audit value for points exchange; both accept listeners then ask for confirmation before
     * sending the accept request.
     */
    private final String CONST_IS_AUDIT = "2";

    /**
     * Buyer name chosen by the last accept tap; it goes into the request and, on success, into the
     * intent for TrialOperatorActivity.
     */
    private String bandName;

    private CustomProgressDialog mDialog;

    /**
     * Set only when is_audit is "2", the only case in which the confirmation text that uses it is
     * shown.
     */
    private String my_integral;

    /**
     * Points the exchange costs, read from taskInfo and only shown in the points-exchange
     * confirmation dialog.
     */
    private String exchange_integrals;
    /**
     * Raw JSON text of the audit conditions, set only when is_audit is "1" and parsed by
     * showAudit.
     */
    private String auditConditionJson;
    /**
     * deviceType and activityType are kept from taskInfo only to be passed on to
     * TrialOperatorActivity after a successful accept.
     */
    private String deviceType;
    private String activityType;

    /**
     * Entry point for other screens; is_get_buyer of "1" makes this screen request and show the
     * user's buyer accounts.
     */
    public static void gotoActivity(final Context act, String taskId, String is_get_buyer) {
        Intent intent = new Intent(act, TrialOverviewActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_BUYER_SIGN, is_get_buyer);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trial_overview);
        // Binding must come before initViews and the request callback, since both write into the
        // bound views.
        ButterKnife.bind(this);
        userId = AppContext.getInstance().getLoginUid();
        apiManagerTrade = new ApiManagerTrade();

        // Intent data is read before the request because taskId and isGetBuyer are sent as request
        // parameters.
        getIntentData();
        initViews();
        requestTrialOverview();
    }

    private void getIntentData() {
        // Missing extras leave taskId or isGetBuyer null, and those nulls are sent as they are in
        // the request parameters.
        if (getIntent() != null) {
            taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
            isGetBuyer = getIntent().getStringExtra(EXTRA_BUYER_SIGN);
        }
    }

    private void initViews() {
        mTvTitle.setText(getResources().getString(R.string.aty_trial_overview));

        // Splits the width left after 40dp of margins into three; for example 1080px wide at 3px
        // per dp gives (1080 - 120) / 3 = 320px per image.
        int definedImgSize = (screenW - Utility.dp2Px(mContext, 40))/3;
        LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize,definedImgSize);

        mIvZtcImage1.setLayoutParams(imgSizeParam);
        mIvZtcImage2.setLayoutParams(imgSizeParam);
        mIvZtcImage3.setLayoutParams(imgSizeParam);

        mDialog = new CustomProgressDialog(this, getResources().getString(R.string.accepting), R.drawable.frame);
    }

    private void initMainPictuerViewPager(Map<String,Object> result,int length) {
        // A count of zero leaves the pager and the indicator row empty.
        if(length != 0){
            // initOvals must run first: it creates the dots that the page listener indexes and
            // collects the full-size URLs that the page images open.
            ArrayList<String> urls = initOvals(result, length);
            ImageView[] views = initImageView(result,urls,length);

            MainPictuerPagerAdapter adapter = new MainPictuerPagerAdapter(views);
            mVpMainPictuer.setAdapter(adapter);
            // Keeps the indicator dots in step with swipes; setCurrentItem(0) matches the first
            // dot, which initOvals already marked as selected.
            mVpMainPictuer.addOnPageChangeListener(new MyOnPageChangeListener());
            mVpMainPictuer.setCurrentItem(0);
        }
    }

    private ImageView[] initImageView(Map<String,Object> result,ArrayList<String> urls,int length){
        ImageView[] views = new ImageView[length];

        // One LayoutParams object is shared by every page view, each filling the pager.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < length; i++) {
            ImageView view = new ImageView(this);
            view.setLayoutParams(params);
            // Each page gets its own index together with the full list, so a tap can open the
            // browser at that picture.
            view.setOnClickListener(imageBrowseListener(i,urls));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views[i] = view;

            // Pages show the "_big" variant; for i = 0 the key is item_pic_1_big, while the tap
            // list built in initOvals uses item_pic_1.
            String key = "item_pic_".concat(String.valueOf(i+1)).concat("_big");
            PicassoWrapper.display(this,String.valueOf(result.get(key)),view);
        }

        return views;
    }

    private ArrayList<String> initOvals(Map<String,Object> result,int length){
        ArrayList<String> urls = new ArrayList<String>();
        // Replaces any previous dot array; the dots are appended to mLlIndicatorRoot without
        // clearing it first.
        ovals = new ImageView[length];

        // Applied on both sides of every dot, so neighbouring dots end up 8dp apart.
        int margin = Utility.dp2Px(this, 4);//原点的间隔
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;

        for (int i = 0; i < length; i++) {
            ImageView oval = new ImageView(this);
            // addView below is given layoutParams, which replaces these params, so the margins are
            // what the dots actually use.
            oval.setLayoutParams(params);
            oval.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // Only the first dot starts selected, matching the pager's starting item 0.
            if (i == 0) {
                oval.setBackgroundResource(R.drawable.icon_oval_selected);
            } else {
                oval.setBackgroundResource(R.drawable.icon_oval_normal);
            }
            ovals[i] = oval;
            mLlIndicatorRoot.addView(oval, layoutParams);

            // For i = 0 this reads item_pic_1; String.valueOf turns a missing entry into the text
            // "null" instead of throwing.
            String key = "item_pic_".concat(String.valueOf(i+1));
            urls.add(String.valueOf(result.get(key)));
        }

        return urls;
    }

    private void changeSelected(int index) {
        // Does nothing before initOvals has run, for example when the task has no pictures.
        if(ovals!=null){
            for (int i = 0; i < ovals.length; i++) {
                if (index == i) {
                    ovals[i].setBackgroundResource(R.drawable.icon_oval_selected);
                } else {
                    ovals[i].setBackgroundResource(R.drawable.icon_oval_normal);
                }
            }
            // Moves the pager to the same index, so calling this directly also turns the page.
            mVpMainPictuer.setCurrentItem(index);
        }
    }


    @OnClick(R.id.btn_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_qq)
    public void copyQQ(){
        // Copies the tag, not the displayed text, so only the raw group value set in
        // fillWtitValueOfView reaches the clipboard.
        Utility.copyToClipBoard(this,String.valueOf(mTvQQ.getTag()),"");
    }

    @OnClick(R.id.rl_pro)
    public void gotoProHelp(){
        UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_pro_legend), URLS.HELP_PRO_URL);
    }

    private void requestTrialOverview() {
        Map<String, Object> params = new HashMap<String, Object>();
        // userId, taskId and isGetBuyer may be null if login or the intent did not supply them;
        // the map stores them as they are.
        params.put("userid", userId);
        params.put("task_id", taskId);
        params.put("is_get_buyer", isGetBuyer);
        // Current time in milliseconds, sent with every request.
        params.put("timestamp", System.currentTimeMillis());

        apiManagerTask = new ApiManagerTask();
        apiManagerTask.requestTrialOverview(TrialOverviewActivity.this, params,
                new com.norledor.app.asynctask.Callback<JSONObject>() {
                    @Override
                    public void onCallback(JSONObject result) {
                        try {
                            // Only a result of "1" updates the screen; any other reply, a null
                            // reply or a JSONException from a missing key leaves the views as they
                            // are.
                            if (result != null && "1".equals(result.getString("result"))) {
                                if (!result.isNull("taskInfo")) {
                                    // taskInfo is handled before bandingList because
                                    // fillWtitValueOfView sets platform, which fillBuyerViews then
                                    // reads to choose buyer states and the buyer limit.
                                    Map<String, Object> taskInfo = JsonUtil.parseStrToMap(result.getString("taskInfo"));
                                    if (taskInfo != null && taskInfo.size() > 0) {
                                        fillWtitValueOfView(taskInfo);
                                    }
                                }
                                if ("1".equals(isGetBuyer)) {
                                    if (!result.isNull("bandingList")) {
                                        List<Map<String, Object>> buyers = JsonUtil.parseStrToList(result.getString("bandingList"));
                                        fillBuyerViews(buyers);
                                    }
                                } else {
                                    // Runs after fillWtitValueOfView, so it hides the buyer
                                    // section even when platform "0" has just made it visible.
                                    mLlAccountRoot.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    private void fillWtitValueOfView(Map<String, Object> result) {

        // deviceType and activityType fall back to empty strings so the later intent extras are
        // never null.
        deviceType=result.get("device_type")!=null?result.get("device_type").toString():"";
        activityType=result.get("activity_type")!=null?result.get("activity_type").toString():"";
        String title = (result.get("title") != null ? result.get("title").toString() : "");
        mTvTaskTitle.setText(title);

        // A missing all_price shows as "0.00".
        String all_price = (result.get("all_price") != null ? result.get("all_price").toString() : "0.00");
        mTvCost.setText("¥ ".concat(all_price));

        mTvReturn.setText("¥ ".concat(all_price));

        // The count gets a unit suffix, so put_nums "5" shows as 5 followed by that suffix.
        String put_nums = (result.get("put_nums") != null ? result.get("put_nums").toString() : "0");
        mTvLimited.setText(put_nums.concat("份"));

        String taskIdName = (result.get("task_id_name") != null ? result.get("task_id_name").toString() : "");
        mTvTaskId.setText(taskIdName);

        String sku_remark = (result.get("sku_remark") != null ? result.get("sku_remark").toString() : "");
        mTvItemModel.setText(sku_remark);

        // The sku row disappears when there is no sku_remark, while its text was still set above.
        if(StringUtils.isEmpty(sku_remark)){
            mRlSkuItem.setVisibility(View.GONE);
        }
        // Codes "0" to "3" each map to a fixed app name; any other code, including a missing one
        // read as "null", leaves the name empty, and the same name later goes into the order-way
        // button label.
        String device_type = String.valueOf(result.get("device_type"));
        String device_type_name = "";
        if ("0".equals(device_type)) {
            device_type_name = "手机淘宝APP";
        } else if ("1".equals(device_type)) {
            device_type_name = "手机天猫APP";
        } else if ("2".equals(device_type)) {
            device_type_name = "京东APP";
        } else if ("3".equals(device_type)) {
            device_type_name = "拼多多APP";
        }
        mTvPlatform.setText(device_type_name);

        String item_describe = (result.get("item_describe") != null ? result.get("item_describe").toString() : "");
        // The remark view is only ever made visible here, never hidden, so its layout state covers
        // the empty case.
        if(!StringUtils.isEmpty(item_describe)){
            mTvItemRemark.setText("补充说明：".concat(item_describe));
            mTvItemRemark.setVisibility(View.VISIBLE);
        }

        is_audit = (result.get("is_audit") != null ? result.get("is_audit").toString() : "");

        String is_audit_name = (result.get("is_audit_name") != null ? result.get("is_audit_name").toString() : "");
        mTvSeniority.setText(is_audit_name);

        // At most one of the three sections opens; any other is_audit value shows none of them.
        if ("3".equals(is_audit)) {   // audit是 3 显示分享信息

            mLlShareRoot.setVisibility(View.VISIBLE);
            showAuditShare(result);
        }else if("1".equals(is_audit)){
            mLlAuditRoot.setVisibility(View.VISIBLE);
            // String.valueOf keeps a missing entry as the text "null", which showAudit then has to
            // parse.
            auditConditionJson = String.valueOf(result.get("audit_condition_json"));
            showAudit();
        }else if("2".equals(is_audit)){
            mRlMyIntegralRoot.setVisibility(View.VISIBLE);
            // my_integral is stored for the points confirmation dialog, which only appears in this
            // same is_audit "2" case.
            my_integral = (result.get("integral") != null ? result.get("integral").toString() : "0");
            mTvIntegral.setText(my_integral);
        }

        String nums_name = String.valueOf(result.get("nums_name"));
        mTvDownNum.setText(nums_name);

        // Stored for the points confirmation text in the accept listeners.
        exchange_integrals = String.valueOf(result.get("exchange_integrals"));

        // Report sharing counts as not needed when the flag is missing, because it defaults to
        // "0".
        String is_need_report = (result.get("is_need_report") != null ? result.get("is_need_report").toString() : "0");
        String is_need_report_name = String.valueOf(result.get("is_need_report_name"));
        mTvReport.setText(is_need_report_name);
        // Without a report, both the report share rows and the audit help radio button are hidden;
        // otherwise showReportShare decides which rows appear.
        if ("0".equals(is_need_report)) {
            mLlShareReportRoot.setVisibility(View.GONE);
            mRbWhyReport.setVisibility(View.GONE);
        } else {
            mLlShareReportRoot.setVisibility(View.VISIBLE);
            showReportShare(result);

        }

        String orderWayName = (result.get("order_way_name") != null ? result.get("order_way_name").toString() : "");
        mTvOrderType.setText(orderWayName);

        // A missing delay-pay name shows as "0".
        String pay_tb_time_days_name = (result.get("pay_tb_time_days_name") != null ? result.get("pay_tb_time_days_name").toString() : "0");
        mTvDelaypay.setText(pay_tb_time_days_name);

        String buyerLevel = (result.get("buy_level") != null ? result.get("buy_level").toString() : "");
        mTvBuyerLevel.setText(buyerLevel);

        String is_huabei = (result.get("is_huabei") != null ? result.get("is_huabei").toString() : "");

        String huabei_type = String.valueOf(result.get("huabei_type"));
        mTvBuyerHuaBei.setText(huabei_type);

        String province_type = (result.get("province_type") != null ? result.get("province_type").toString() : "");
        mTvAddress.setText(province_type);

        String sellerRemark = (result.get("seller_remark") != null ? result.get("seller_remark").toString() : "");
        mTvSellerRequire.setText(sellerRemark);
        if(StringUtils.isEmpty(sellerRemark)){
            mLlSellerRoot.setVisibility(View.GONE);
        }

        String qq = (result.get("qq_group") != null ? result.get("qq_group").toString() : "");
        // The raw group value is kept in the tag for copyQQ, and the visible text wraps it in a
        // format string.
        mTvQQ.setTag(qq);
        mTvQQ.setText(getResources().getString(R.string.platform_help_tip2,qq));

        String integrals_remark = String.valueOf(result.get("integrals_remark"));
        // Shows the points remark section only for a non-empty remark.
        if(!StringUtils.isEmpty(integrals_remark)){
            mLlIntegralsRoot.setVisibility(View.VISIBLE);
            mTvIntegralRemark.setText(integrals_remark);
        }

        String isFreePostage = (result.get("is_free_postage") != null ? result.get("is_free_postage").toString() : "");
        // Only an is_free_postage of exactly "1" shows the free-postage string; anything else,
        // including a missing value, shows the other one.
        if(CONST_FREE_POSTAGE.equals(isFreePostage)){
            mTvPostage.setText(getResources().getString(R.string.Pinkage));
        }else{
            mTvPostage.setText(getResources().getString(R.string.no_pinkage));
        }

        // searchKey holds what the button acts on: a search keyword, a code string or a link,
        // depending on order_way.
        String orderWay = (result.get("order_way") != null ? result.get("order_way").toString() : "");
        String searchKey = (result.get("search_key") != null ? result.get("search_key").toString() : "");

        // order_way "3" sets only the label; no new click listener is attached in this branch.
        if("3".equals(orderWay)){
            //如果类型是活动，则显示活动图片
            showActivityPictures(result);
            mLlActivityRoot.setVisibility(View.VISIBLE);
            mBtnOrderWayHandle.setText("查看营销活动连接图片");
        }else if("0".equals(orderWay)){
            //商品搜索类型，判断是否直通车
            String isZtc = (result.get("is_ztc") != null ? result.get("is_ztc").toString() : "");
            // UIStringUtils.isZtc decides both whether the is_ztc images load and whether their
            // section shows.
            boolean flag = UIStringUtils.isZtc(isZtc);
            if(flag){
                //显示直通车任务图片
                showZtcPictures(result);
            }
            mLlProRoot.setVisibility(flag ? View.VISIBLE : View.GONE);

            // Type 1 copies searchKey to the clipboard so the user can paste it into the app named
            // in the label.
            mBtnOrderWayHandle.setOnClickListener(orderWayListener(1,searchKey));
            mBtnOrderWayHandle.setText("复制关键词（需要去" + device_type_name + "搜索）");
        }else if("2".equals(orderWay)){
            //二维码类型
            mBtnOrderWayHandle.setText("查看二维码");
            // Type 3 passes searchKey to QRCodeActivity.
            mBtnOrderWayHandle.setOnClickListener(orderWayListener(3,searchKey));
        }else if("4".equals(orderWay)){
            //商品详情链接
            mBtnOrderWayHandle.setText("点此查看商品详情");
            // Type 5 opens searchKey in a viewer, but only when it is an http or https link.
            mBtnOrderWayHandle.setOnClickListener(orderWayListener(5,searchKey));
        }else if("1".equals(orderWay)){
            //  1是淘口令
            mBtnOrderWayHandle.setText("复制淘口令(打开" + device_type_name + "才能查看)");
            // Same copy action as the search case, with a label naming the app where the copied
            // text must be opened.
            mBtnOrderWayHandle.setOnClickListener(orderWayListener(1,searchKey));
        }else{
            // Any order_way outside "0" to "4" hides the button.
            mBtnOrderWayHandle.setVisibility(View.GONE);
        }

        // A missing item_pic_count gives 0, which makes initMainPictuerViewPager do nothing.
        int itemPicCount = result.get("item_pic_count") != null? StringUtils.toInt(result.get("item_pic_count")) : 0;

        Map<String, Object> urls = UIStringUtils.getItemPictureUrls(result);
        // The pager needs both a non-null URL map and a non-zero count.
        if(urls != null){
            initMainPictuerViewPager(urls,itemPicCount);
        }

        platform = String.valueOf(result.get("platform"));
        // Platform "0" shows the buyer section here; the request callback can still hide it
        // afterwards when isGetBuyer is not "1".
        if("0".equals(platform)){
            mLlAccountRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the order-way button action; value is captured when the listener is made, so later
     * changes to taskInfo do not affect it.
     */
    private View.OnClickListener orderWayListener(final int type,final String value){
        return new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Only codes 1, 3 and 5 act; any other code makes the tap do nothing.
                switch (type){
                    case 1:
                        Utility.copyToClipBoard(TrialOverviewActivity.this, value, "");
                        break;
                    case 3:
                        QRCodeActivity.gotoActivity(TrialOverviewActivity.this, value);
                        break;
                    case 5:
                        // Links without an http or https prefix are ignored, so nothing opens for
                        // them.
                        if (value.startsWith("http://") || value.startsWith("https://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                            startActivity(intent);
                        }
                        break;
                }
            }
        };
    }

    //显示审核图片。包含多种条件审核。
    public void showAudit(){
        // Parsing the text stored by fillWtitValueOfView; a null or empty map stops here with
        // every audit row left in its layout state.
        Map auditJson = JsonUtil.parseStrToMap(auditConditionJson);
        if(auditJson == null ||auditJson.size() ==0){
            return;
        }
        // The first five conditions each need exactly "1"; a missing flag defaults to "0" and
        // keeps its row hidden.
        String is_audit_mytb = (auditJson.get("is_audit_mytb") != null ? auditJson.get("is_audit_mytb").toString() : "0");
        if("1".equals(is_audit_mytb)){
            mRlTbRoot.setVisibility(View.VISIBLE);
        }
        String is_audit_favorite = (auditJson.get("is_audit_favorite") != null ? auditJson.get("is_audit_favorite").toString() : "0");
        if("1".equals(is_audit_favorite)){
            rl_favorite_root.setVisibility(View.VISIBLE);
        }

        String is_audit_follow_shop = (auditJson.get("is_audit_follow_shop") != null ? auditJson.get("is_audit_follow_shop").toString() : "0");
        if("1".equals(is_audit_follow_shop)){
            is_audit_follow_root.setVisibility(View.VISIBLE);
        }
        String is_audit_zuji = (auditJson.get("is_audit_zuji") != null ? auditJson.get("is_audit_zuji").toString() : "0");
        if("1".equals(is_audit_zuji)){
            rl_audit_zuji_root.setVisibility(View.VISIBLE);
        }

        String is_audit_trade_list = (auditJson.get("is_audit_trade_list") != null ? auditJson.get("is_audit_trade_list").toString() : "0");
        if("1".equals(is_audit_trade_list)){
            rl_audit_trade_list_root.setVisibility(View.VISIBLE);

        }

        String is_audit_rate_list = (auditJson.get("is_audit_rate_list") != null ? auditJson.get("is_audit_rate_list").toString(): "0");
        if("1".equals(is_audit_rate_list)){
            rl_audit_rate_list_root.setVisibility(View.VISIBLE);

        }
        String is_audit_tqz = (auditJson.get("is_audit_tqz") != null ? auditJson.get("is_audit_tqz").toString(): "0");
        // Unlike the checks above, any value other than "0" shows the row, so "2" counts as on
        // too.
        if(!"0".equals(is_audit_tqz)){
            rl_audit_tqz_root.setVisibility(View.VISIBLE);
            String tqz_number = String.valueOf(auditJson.get("tqz_number"));
            ui_tqz_number.setText(tqz_number);

        }
        //是否不要卖家号
        String is_audit_seller = (auditJson.get("is_audit_seller") != null ? auditJson.get("is_audit_seller").toString(): "0");
        // Any non-"0" value shows the seller row with a fixed text instead of a value from the
        // reply.
        if(!"0".equals(is_audit_seller)){
            rl_audit_seller_root.setVisibility(View.VISIBLE);
            mTvSllerText.setText("不要卖家号");
        }

        String is_audit_register_time = (auditJson.get("is_audit_register_time") != null ? auditJson.get("is_audit_register_time").toString() : "0");
        // Any non-"0" value shows the row; a missing register_time_str leaves its text empty.
        if(!"0".equals(is_audit_register_time)){

            String register_time_str = (auditJson.get("register_time_str") != null ? auditJson.get("register_time_str").toString() : "");

            rl_register_time_root.setVisibility(View.VISIBLE);
            ui_audit_register_time.setText(register_time_str);
        }

        String audit_remark = (auditJson.get("audit_remark") != null ? auditJson.get("audit_remark").toString() : "");
        // The remark row appears only for a non-empty audit_remark.
        if(!StringUtils.isEmpty(audit_remark)){
            rl_audit_remark_root.setVisibility(View.VISIBLE);
            ui_audit_remark.setText(audit_remark);
        }
    }

    /**
     * Reads the "_report" variants of the five share flags; each row appears only for a flag of
     * exactly "1" and shows its matching "_name" text.
     */
    public void showReportShare(Map result) {

        //微信朋友圈
        String is_wx_friends_zan = (result.get("is_wx_friends_zan_report") != null ? result.get("is_wx_friends_zan_report").toString() : "");
        String is_wx_friends_zan_name = (result.get("is_wx_friends_zan_report_name") != null ? result.get("is_wx_friends_zan_report_name").toString() : "");
        if ("1".equals(is_wx_friends_zan)) {
            mRlWxReportRoot.setVisibility(View.VISIBLE);
            mTvWxFriendsReport.setText(is_wx_friends_zan_name);
        }
        //微博
        String is_wb_zhuanfa = (result.get("is_wb_zhuanfa_report") != null ? result.get("is_wb_zhuanfa_report").toString() : "");
        String is_wb_zhuanfa_name = (result.get("is_wb_zhuanfa_report_name") != null ? result.get("is_wb_zhuanfa_report_name").toString() : "");
        if ("1".equals(is_wb_zhuanfa)) {
            mRlWbReportRoot.setVisibility(View.VISIBLE);
            mTvWbReportShare.setText(is_wb_zhuanfa_name);
        }

        //微信群分享
        String is_wx_group = (result.get("is_wx_group_report") != null ? result.get("is_wx_group_report").toString() : "");
        String is_wx_group_name = (result.get("is_wx_group_report_name") != null ? result.get("is_wx_group_report_name").toString() : "");
        if ("1".equals(is_wx_group)) {
            mRlWxqReportRoot.setVisibility(View.VISIBLE);
            mTvWxReportShare.setText(is_wx_group_name);
        }

        //qq分享
        String is_qq_group = (result.get("is_qq_group_report") != null ? result.get("is_qq_group_report").toString() : "");
        String is_qq_group_name = (result.get("is_qq_group_report_name") != null ? result.get("is_qq_group_report_name").toString() : "");
        if ("1".equals(is_qq_group)) {
            mRlQQReportRoot.setVisibility(View.VISIBLE);
            mTvQQReportShare.setText(is_qq_group_name);
        }

        //qq空间分享
        String is_qq_kj = (result.get("is_qq_kj_zan_report") != null ? result.get("is_qq_kj_zan_report").toString() : "");
        String is_qq_kj_name = (result.get("is_qq_kj_zan_report_name") != null ? result.get("is_qq_kj_zan_report_name").toString() : "");
        if ("1".equals(is_qq_kj)) {
            mRlQQSpaceReportRoot.setVisibility(View.VISIBLE);
            mTvQQSpaceReportShare.setText(is_qq_kj_name);
        }

        // String.valueOf turns a missing remark into the text "null" before the isEmpty check.
        String share_commision_remark = String.valueOf(result.get("share_commision_remark"));
        if(!StringUtils.isEmpty(share_commision_remark)){
            mTvShareCommisionRemark.setVisibility(View.VISIBLE);
            mTvShareCommisionRemark.setText(share_commision_remark);
        }

    }

    /**
     * Same five rows as showReportShare, but driven by the "_audit" keys and shown in the
     * qualification-review section.
     */
    public void showAuditShare(Map result) {

        //微信朋友圈
        String is_wx_friends_zan = (result.get("is_wx_friends_zan_audit") != null ? result.get("is_wx_friends_zan_audit").toString() : "");
        String is_wx_friends_zan_name = (result.get("is_wx_friends_zan_audit_name") != null ? result.get("is_wx_friends_zan_audit_name").toString() : "");
        if ("1".equals(is_wx_friends_zan)) {
            mRlWxRoot.setVisibility(View.VISIBLE);
            mTvWxFriends.setText(is_wx_friends_zan_name);
        }
        //微博
        String is_wb_zhuanfa = (result.get("is_wb_zhuanfa_audit") != null ? result.get("is_wb_zhuanfa_audit").toString() : "");
        String is_wb_zhuanfa_name = (result.get("is_wb_zhuanfa_audit_name") != null ? result.get("is_wb_zhuanfa_audit_name").toString() : "");
        if ("1".equals(is_wb_zhuanfa)) {
            mRlWbRoot.setVisibility(View.VISIBLE);
            mTvWbShare.setText(is_wb_zhuanfa_name);
        }

        //微信群分享
        String is_wx_group = (result.get("is_wx_group_audit") != null ? result.get("is_wx_group_audit").toString() : "");
        String is_wx_group_name = (result.get("is_wx_group_audit_name") != null ? result.get("is_wx_group_audit_name").toString() : "");
        if ("1".equals(is_wx_group)) {
            mRlWxqRoot.setVisibility(View.VISIBLE);
            mTvWxShare.setText(is_wx_group_name);
        }

        //qq分享
        String is_qq_group = (result.get("is_qq_group_audit") != null ? result.get("is_qq_group_audit").toString() : "");
        String is_qq_group_name = (result.get("is_qq_group_audit_name") != null ? result.get("is_qq_group_audit_name").toString() : "");
        if ("1".equals(is_qq_group)) {
            mRlQQRoot.setVisibility(View.VISIBLE);
            mTvQQShare.setText(is_qq_group_name);
        }

        //qq空间分享
        String is_qq_kj = (result.get("is_qq_kj_zan_audit") != null ? result.get("is_qq_kj_zan_audit").toString() : "");
        String is_qq_kj_name = (result.get("is_qq_kj_zan_audit_name") != null ? result.get("is_qq_kj_zan_audit_name").toString() : "");
        if ("1".equals(is_qq_kj)) {
            mRlQQSpaceRoot.setVisibility(View.VISIBLE);
            mTvQQSpaceShare.setText(is_qq_kj_name);
        }
    }

    /**
     * Loads up to three is_ztc thumbnails and makes each loaded one open the image browser on the
     * full-size list.
     */
    private void showZtcPictures(Map<String, Object> result) {
        ImageView[] ztcViews = new ImageView[]{mIvZtcImage1,mIvZtcImage2,mIvZtcImage3};
        ArrayList<String> urls = new ArrayList<String>();

        for (int i = 0; i < 3; i++) {
            // For i = 0 the key is ztc_1_pic_middle; an empty or missing URL skips that slot.
            String key = "ztc_".concat(String.valueOf(i+1)).concat("_pic_middle");
            String url = (result.get(key) != null ? result.get(key).toString() : "");

            if(!StringUtils.isEmpty(url)){
                PicassoWrapper.display(this,url,ztcViews[i]);

                // Dropping "_middle" gives the full-size key, for example ztc_1_pic, which goes
                // into the browse list.
                String okey = key.replace("_middle", "");
                urls.add(result.get(okey) != null ? result.get(okey).toString() : "");
            }
        }

        // Listeners are attached by position in urls, starting from the first view, so the i-th
        // collected URL goes with the i-th view.
        if(urls.size() != 0){
            for (int i = 0; i < urls.size(); i++) {
                ztcViews[i].setOnClickListener(imageBrowseListener(i,urls));
            }
        }
    }

    /**
     * Loads up to five activity thumbnails from activity_1_pic_middle onward and collects their
     * full-size links for browsing.
     */
    private void showActivityPictures(Map<String, Object> result) {
        ImageView[] views = new ImageView[]{mIvActivityImage1,mIvActivityImage2,mIvActivityImage3,mIvActivityImage4,mIvActivityImage5};

        ArrayList<String> urls = new ArrayList<String>();
        // Keys are read from activity_1 up to activity_5, so urls holds the full-size links in
        // the same order as the views.
        for (int i = 1; i <= 5; i++) {
            String key = "activity_".concat(String.valueOf(i)).concat("_pic_middle");
            // Only keys present in the map are loaded; absent ones leave their view empty and add
            // nothing to urls.
            if(result.get(key) != null){
                String url = (result.get(key) != null ? result.get(key).toString() : "");
                PicassoWrapper.display(this,url,views[i-1]);

                String okey = key.replace("_middle", "");
                urls.add(String.valueOf(result.get(okey)));
            }
        }

        if(urls.size() != 0){
            for (int i = 0; i < urls.size(); i++) {
                views[i].setOnClickListener(imageBrowseListener(i,urls));
            }
        }
    }

    /**
     * Lays out one button per bound buyer and decides whether the add-buyer entry appears, using
     * platform, which must already have been set.
     */
    private void fillBuyerViews(List<Map<String, Object>> buyers) {
        Button[] buyerViews = new Button[]{mBtnBuyer1,mBtnBuyer2,mBtnBuyer3};
        if (buyers != null) {
            int total = buyers.size();
            for (int i = 0; i < total; i++) {
                Map<String, Object> buyer = buyers.get(i);

                Map<String, String> result;
                // Any platform other than "0", including null when taskInfo was missing, reads
                // buyer state with getOtherBuyerState.
                if(!"0".equals(platform)){
                    result = UIStringUtils.getOtherBuyerState(buyer);
                }else{
                    result = UIStringUtils.getBuyerState(buyer);
                }

                // A buyer whose state map is null gets no button, yet still counts towards the
                // total used below.
                if (result != null) {
                    setBtnBuyer(buyerViews[i], result, buyer);
                }
            }
            // Platform "0" allows three buyers and others two; for example two buyers on platform
            // "0" still show the add entry, while two on platform "1" do not.
            if(!"0".equals(platform)){
                if (total < 2) {
                    setAddBuyerView(R.drawable.abc_accept_add_buyer_bg, addBuyerListener);
                }
            }else{
                if (total < 3) {
                    setAddBuyerView(R.drawable.abc_accept_add_buyer_bg, addBuyerListener);
                }
            }

        } else {
            // With no list at all, a phone-verified user is offered adding a buyer, and any other
            // user the account-binding flow.
            if (appContext.isPhoneVali()) {
                setAddBuyerView(R.drawable.abc_accept_add_buyer_bg, addBuyerListener);
            } else {
                setAddBuyerView(R.drawable.widget_accept_acount_bg_selector, unBandAccountListener);
            }
        }

    }

    /**
     * Opens the buyer-binding screen for the current platform and then closes this screen, so the
     * user must come back through gotoActivity.
     */
    private View.OnClickListener addBuyerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // "0" opens MemberBandAccountActivity, "1" opens MemberJdBandAccountActivity, and
            // every other code opens MemberOtherBandList with the platform code and, for "2" to
            // "5", a list title.
            if ("0".equals(platform)) {
                //添加手机淘宝账号。
                Intent mIntent = new Intent(mContext, MemberBandAccountActivity.class);
                startActivity(mIntent);
            }else if("1".equals(platform)){//绑定京东账号
                Intent mIntent = new Intent(mContext, MemberJdBandAccountActivity.class);
                mIntent.putExtra("title", "京东买号列表");
                mIntent.putExtra("platform",platform);
                startActivity(mIntent);
            }else {
                //其他平台的买号列表
                Intent mIntent = new Intent(mContext, MemberOtherBandList.class);
                mIntent.putExtra("platform", platform);

                if("2".equals(platform)){
                    mIntent.putExtra("title", "蘑菇街买号列表");
                }else if("3".equals(platform)){
                    mIntent.putExtra("title", "拼多多买号列表");
                    // Codes "3", "4" and "5" also pass a buyer count of 0; code "2" and unknown
                    // codes pass only the platform and, for "2", a title.
                    mIntent.putExtra("total_buyers_count", 0);
                }else if("4".equals(platform)){
                    mIntent.putExtra("title", "微店买号列表");
                    mIntent.putExtra("total_buyers_count", 0);
                }else if("5".equals(platform)){
                    mIntent.putExtra("title", "1688买号列表");
                    mIntent.putExtra("total_buyers_count", 0);
                }

                startActivity(mIntent);
            }
            // Runs on every branch, after the new screen has been started.
            finish();
        }
    };
    /**
     * Sends a phone-verified user to bind an account and closes this screen; any other user goes
     * through accountAuthentication first.
     */
    private View.OnClickListener unBandAccountListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (appContext.isPhoneVali()) {
                startActivity(new Intent(TrialOverviewActivity.this, MemberBandAccountActivity.class));
                finish();
            } else {
                // Passes TaskDetailsActivity's class name to accountAuthentication from the base
                // class.
                accountAuthentication(TaskDetailsActivity.class.getName());
            }
        }
    };

    /**
     * One request map shared by both accept listeners; each tap overwrites the same five keys, and
     * a pending confirm reads whatever the map holds when the user confirms.
     */
    Map<String, Object> params = new HashMap<String, Object>();

    /**
     * Accept action for the buyer buttons; the tapped button's tag, set in setBtnBuyer, supplies
     * the account and name that are sent.
     */
    private View.OnClickListener acceptTradeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setEnabled(false);
            // The tag is the raw buyer map from bandingList, so account and name come from the
            // server entry and not from the button text.
            Map<String, Object> bandingAccount = (Map<String, Object>) v.getTag();
            if (bandingAccount == null || bandingAccount.size() == 0) {
                return;
            }
            String account = "";
            if (bandingAccount.get("account") != null) {
                account = bandingAccount.get("account").toString();
            }
            // bandName is reset before reading, so a buyer without a name leaves it empty and
            // never keeps a previous buyer's name.
            bandName = "";
            if (bandingAccount.get("name") != null) {
                bandName = bandingAccount.get("name").toString();
            }

            // Written before the dialog opens, so a confirmation sends the values from this tap.
            params.put("task_id", taskId);
            params.put("account", account);
            params.put("band_name", bandName);
            params.put("userid", appContext.getLoginUid());
            params.put("platform", platform);
            DialogBean db = new DialogBean();


            // Points exchange asks for confirmation first, showing the cost and the user's
            // balance; every other mode sends the request at once.
            if(CONST_IS_AUDIT.equals(is_audit)){//积分兑换类型的
                db.setContentStr("此试用为【积分兑换】，需扣除"+exchange_integrals+"积分，您当前拥有积分"+my_integral+"积分确定申请试用本商品吗？试用未成功，积分会返回。");

                // Cancelling only closes the dialog, and no request is sent.
                db.setiCancelDialog(new UAlter.ICancelDialog() {
                    @Override
                    public void doCancel() {
                    }
                });

                db.setiConfirmDialog(new UAlter.IConfirmDialog() {
                    @Override
                    public void doConfirm() {
                        // Uses the shared params map, so the request carries whatever it holds at
                        // confirm time.
                        apiManagerTrade.requestAcceptTrialTrade(mContext, params,
                                doAcceptTradeListener);
                    }
                });

                UAlter.getInstance().doAlert(TrialOverviewActivity.this,db);

            }else{
                apiManagerTrade.requestAcceptTrialTrade(mContext, params,
                        doAcceptTradeListener);
            }
            // The request is asynchronous and its reply arrives in doAcceptTradeListener, so the
            // button is enabled again without waiting for that reply.
            v.setEnabled(true);
        }
    };

    /**
     * Alternative accept action that sends the login username as the account together with the
     * stored bandName, and refuses with a toast when bandName is empty.
     */
    private View.OnClickListener acceptTradeListener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            v.setEnabled(false);
            // An empty bandName stops here with a three-second toast and the button enabled again.
            if (StringUtils.isEmpty(bandName)) {
                MyToast.Show(TrialOverviewActivity.this, "请填写买号", 3000);
                v.setEnabled(true);
            } else {
                params.put("task_id", taskId);
                // Unlike acceptTradeListener, the account is the logged-in username and not a
                // buyer entry.
                params.put("account", appContext.getLoginUsername());
                params.put("band_name", bandName);
                params.put("userid", appContext.getLoginUid());
                params.put("platform", platform);

                DialogBean db = new DialogBean();
                if(CONST_IS_AUDIT.equals(is_audit)){//积分兑换类型的
                    db.setContentStr("此试用为【积分兑换】，需扣除"+exchange_integrals+"积分，您当前拥有积分"+my_integral+"积分确定申请试用本商品吗？试用未成功，积分会返回。");

                    db.setiCancelDialog(new UAlter.ICancelDialog() {
                        @Override
                        public void doCancel() {
                        }
                    });

                    db.setiConfirmDialog(new UAlter.IConfirmDialog() {
                        @Override
                        public void doConfirm() {
                            apiManagerTrade.requestAcceptTrialTrade(mContext, params,
                                    doAcceptTradeListener);
                        }
                    });

                    UAlter.getInstance().doAlert(TrialOverviewActivity.this,db);

                }else{
                    apiManagerTrade.requestAcceptTrialTrade(mContext, params,
                            doAcceptTradeListener);
                }
                v.setEnabled(true);
            }
        }
    };

    /**
     * Handles the accept reply for both accept listeners: success opens the next step, a refusal
     * shows the server's message, and a null or unreadable reply shows a failure toast.
     */
    private final com.norledor.app.asynctask.Callback<JSONObject> doAcceptTradeListener = new com.norledor.app.asynctask.Callback<JSONObject>() {
        @Override
        public void onCallback(JSONObject result) {

            // A null reply shows the failure toast.
            if (result == null) {
                MyToast.Show(TrialOverviewActivity.this, getString(R.string.receive_order_fail), 3000);
            } else {
                try {
                    // On success trade_id and down_time are required; org.json throws when either
                    // is missing, and the catch below turns that into the failure toast.
                    if ("1".equals(result.getString("result"))) {
                        final String tradeId = result.getString("trade_id");
                        final String downTime = result.getString("down_time");

                        // Dialog type 1 is used for success and type 2 for the refusal below; both
                        // show the server's msg text.
                        SweetAlertDialog dialog = SweetAlertDialogWrapper.getSweetAlertDialog(TrialOverviewActivity.this, 1, mContext.getResources().getString(R.string.sweet_tip));
                        dialog.setContentText(result.getString("msg"));
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                // Passes the task, the new trade, the buyer name chosen in the
                                // accept listener and the stored device and activity types to the
                                // next step.
                                Intent intent = new Intent(mContext, TrialOperatorActivity.class);
                                intent.putExtra("task_id", taskId);
                                intent.putExtra("trade_id", tradeId);
                                intent.putExtra("down_time", downTime);
                                intent.putExtra("band_name", bandName);
                                intent.putExtra("device_type", deviceType);
                                intent.putExtra("activity_type", activityType);
                                startActivity(intent);
                                // Closing this screen means returning from TrialOperatorActivity
                                // does not land back on the apply page.
                                finish();
                            }
                        });
                        dialog.show();
                    } else {
                        SweetAlertDialog dialog = SweetAlertDialogWrapper.getSweetAlertDialog(TrialOverviewActivity.this, 2, mContext.getResources().getString(R.string.sweet_tip));
                        dialog.setContentText(result.getString("msg"));
                        dialog.show();
                    }
                } catch (Exception e) {
                    // Any exception here, such as a missing msg, shows the same failure toast as a
                    // null reply.
                    MyToast.Show(TrialOverviewActivity.this, getString(R.string.receive_order_fail), 3000);
                }
            }

        }
    };

    /**
     * Shows one bound buyer on a button, wired to acceptTradeListener, with the raw buyer map kept
     * in the tag for that listener.
     */
    @SuppressLint("NewApi")
    private void setBtnBuyer(Button btnBuyer, Map<String, String> result, Map<String, Object> buyer) {


        String name = result.get("name");
        if(!StringUtils.isEmpty(name)){
            // Strips the status suffixes from the state name; for example "abc(今日可接3单)" becomes
            // "abc", since the regex matches any run of digits.
            btnBuyer.setText(name.replaceAll("\\(今日可接\\d+单\\)", "").replace("(等待审核)","").replace("(完善资料)","").replace("(审核拒绝 查看原因)",""));
        }else{
            btnBuyer.setText("");
        }

        // Every buyer button gets the same selector background regardless of the buyer's state.
        btnBuyer.setBackgroundResource(R.drawable.widget_accept_acount_bg_selector);

        btnBuyer.setOnClickListener(acceptTradeListener);

        // acceptTradeListener reads this tag, so the tag must stay the buyer map from bandingList.
        btnBuyer.setTag(buyer);
        // Keeps the buyer name's case as received.
        btnBuyer.setAllCaps(false);
        btnBuyer.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the add-buyer entry visible with the given listener, which decides between adding a
     * buyer and binding an account.
     */
    private void setAddBuyerView(int resId, View.OnClickListener listener) {
        mBtnAddBuyer.setOnClickListener(listener);
        mBtnAddBuyer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.rl_liucheng)
    public void showLiuCheng(){
        // Opens the trial-flow help page in the in-app web view.
        UIHelper.toUserHelpWebview(mContext, "免费试用流程", URLS.HELP_TRIAL_LIUCHENG_URL);
    }
    /**
     * Shared handler for several help entries; the clicked view's tag selects the page and the
     * title.
     */
    @OnClick({2131624604, 2131624638, 2131624655, 2131624591})
    public void showHelp(View v){
        String s = v.getTag().toString();

        String title = "报告社交分享-分享教程";
        // Tags "2", "5" and "0" have their own titles and any other tag keeps the report-sharing
        // title; for example tag "2" opens HELP_TRIAL_HELP_URL + "2" with the report tutorial
        // title.
        if("2".equals(s)){
            title = "试用报告教程";
        }else if("5".equals(s)){
            title = "资格审核社交分享-分享教程";
        }else if("0".equals(s)){
            title = "试用返还说明";

        }


        // The tag is appended unchanged to the base help URL, so each tag value must match a page
        // the server knows.
        UIHelper.toUserHelpWebview(mContext,title,
                URLS.HELP_TRIAL_HELP_URL+s);

    }
    /**
     * 审核买号的图片图例说明
     */
    @OnClick(R.id.rb_why_report)
    public void doAuditWhy(){
        // Opens the audit help page at its top; the handlers below open the same page with a "#"
        // anchor for each audit condition.
        UIHelper.toUserHelpWebview(mContext,"审核买号-图片图例说明",
                URLS.HELP_TASK_AUDIT_URL);
    }
    @OnClick(R.id.rl_audit_tb)
    public void doMytb(){
        // Appends the "#mytb" anchor to the audit help URL, matching the first audit-condition
        // row.
        UIHelper.toUserHelpWebview(mContext,"我的淘宝首页图片",
                URLS.HELP_TASK_AUDIT_URL+"#mytb");
    }
    @OnClick(R.id.rl_tqz)
    public void doTqz(){
        UIHelper.toUserHelpWebview(mContext,"我的淘气值图片",
                URLS.HELP_TASK_AUDIT_URL+"#tqz");
    }
    @OnClick(R.id.rl_favorite)
    public void doFavorite(){
        UIHelper.toUserHelpWebview(mContext,"我的收藏夹图片",
                URLS.HELP_TASK_AUDIT_URL+"#scz");
    }
    @OnClick(R.id.rl_follow)
    public void doFollow(){
        UIHelper.toUserHelpWebview(mContext,"我的关注店铺图片",
                URLS.HELP_TASK_AUDIT_URL+"#gzdp");
    }
    @OnClick(R.id.rl_zuji)
    public void doZuji(){
        UIHelper.toUserHelpWebview(mContext,"我的足迹图片",
                URLS.HELP_TASK_AUDIT_URL+"#zj");
    }
    @OnClick(R.id.rl_trade)
    public void doTrade(){
        UIHelper.toUserHelpWebview(mContext,"我的订单列表图片",
                URLS.HELP_TASK_AUDIT_URL+"#mytrade");
    }

    @OnClick(R.id.rl_rate)
    public void doRate(){
        UIHelper.toUserHelpWebview(mContext,"我的评价列表图片",
                URLS.HELP_TASK_AUDIT_URL+"#myrate");
    }

    @Override
    protected void onDestroy() {
        // Unbinding after super releases the bound views, so callbacks arriving later must not
        // rely on them.
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * Keeps the indicator dots in step with the pager and stops parent views from taking over its
     * swipes.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            // The adapter holds exactly one page per dot, so the modulo leaves the position
            // unchanged; with three pictures, page 2 selects dot 2.
            changeSelected(position % ovals.length);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // While a page scrolls, the parent is asked not to intercept touches, so a scrolling
            // container around the pager does not take the horizontal swipe.
            mVpMainPictuer.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
