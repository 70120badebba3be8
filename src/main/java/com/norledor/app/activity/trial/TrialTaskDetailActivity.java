/*
 * Shows the step-by-step progress screen for one free-trial order and sends the user to each
 * step's upload or view screen. onCreate reads trade_id and task_id from the starting Intent,
 * registers a receiver for a reload broadcast and calls requestTrialOperatorview, whose callback
 * hands the parsed tradeMap to fillWtitValueOfView. That method stores many string fields, sets
 * texts and visibility, builds the picture carousel only on the first load, and calls
 * setTaskStateIconNew, setCancelBtn and setComplainBtn, which colour the step icons and enable
 * buttons from those fields. onClickGoUp later forwards the same fields as Intent extras, so they
 * must be filled before any step button is of use, and doCancelTask posts a cancel request and
 * then resets the cancel button.
 */
package com.norledor.app.activity.trial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.comm.QRCodeActivity;
import com.norledor.app.activity.complain.ComplainActivity;
import com.norledor.app.activity.sale.adapter.MainPictuerPagerAdapter;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.api.http.ApiResult;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情
 */
public class TrialTaskDetailActivity extends BaseActivity {
    /**
     * Tag passed as the source screen to the complaint flow and written to pageName in onResume
     * and onStop, so it equals this class's simple name.
     */
    private static final String TAG = TrialTaskDetailActivity.class.getSimpleName();
    @Bind(R.id.btn_cancel_task)
    Button mBtCancelTask;
    @Bind(R.id.btn_complain_task)
    Button mBtComplainTask;
    @Bind(R.id.tv_item_model)
    TextView mTvItemModel;
    @Bind(R.id.tarial_state)
    TextView mTvTrialState;
    @Bind(R.id.money_line)
    TextView mTvMoneyLine;
    @Bind(R.id.integrals_line)
    TextView mTvIntegralsLine;
    @Bind(R.id.tv_title)
    TextView mTvTaskTitle;
    @Bind(R.id.vp_main_picture)
    ViewPager mVpMainPictuer;
    /**
     * Filled with trade_id and userid in getIntentValue. Each request method in this class builds
     * its own parameter map instead of reusing this one.
     */
    private Map<String, Object> requestMaps = new HashMap<String, Object>();
    @Bind(R.id.tv_trade_id)
    TextView mTvTradeID;
    @Bind(R.id.tv_band_name)
    TextView mTvBandName;
    @Bind(R.id.tv_release_platform)
    TextView mTvPlatform;
    @Bind(R.id.tv_down_trade_nums)
    TextView mTvDownNum;
    @Bind(R.id.tv_back_money)
    TextView mTvBackMoney;
    @Bind(R.id.tv_back_integrals)
    TextView mTvBackIntegrals;
    @Bind(R.id.tv_commission)
    TextView mTvCommission;
    @Bind(R.id.rl_share_root)
    RelativeLayout mRlShareRoot;
    @Bind(R.id.rl_back_integrals_root)
    RelativeLayout mRlIntegralsRoot;
    /**
     * The mBtGoUpload* views are the per-step action labels. setTaskStateIconNew enables and
     * colours them, fillWtitValueOfView sets their text, and each one is routed through
     * onClickGoUp by the integer tag set on it in the layout.
     */
    @Bind(R.id.ui_go_upload1)
    TextView mBtGoUpload1;
    @Bind(R.id.ui_go_upload1_1)
    TextView mBtGoUpload1_1;
    @Bind(R.id.ui_go_upload2)
    TextView mBtGoUpload2;
    @Bind(R.id.ui_go_upload3)
    TextView mBtGoUpload3;
    @Bind(R.id.ui_go_upload3_1)
    TextView mBtGoUpload3_1;
    @Bind(R.id.ui_go_upload4)
    TextView mBtGoUpload4;
    @Bind(R.id.ui_go_upload5)
    TextView mBtGoUpload5;
    @Bind(R.id.tv_task_state1)
    TextView mTvTaskState1;
    @Bind(R.id.tv_task_state1_1)
    TextView mTvTaskState1_1;
    @Bind(R.id.tv_task_state2)
    TextView mTvTaskState2;
    @Bind(R.id.tv_task_state3)
    TextView mTvTaskStat3;
    @Bind(R.id.tv_task_state3_1)
    TextView mTvTaskStat3_1;
    @Bind(R.id.tv_task_state4)
    TextView mTvTaskState4;
    @Bind(R.id.tv_task_state5)
    TextView mTvTaskState5;
    @Bind(R.id.tv_task_text2)
    TextView mTvTaskOneTexe2;
    /**
     * Each step row pairs an icon (mIvTaskIcon*) with a connector or title view (mTvTaskTitle*).
     * The state methods switch the icon between normal and selected drawables and the connector
     * between the grey and the orange colour.
     */
    @Bind(R.id.ui_task_state_icon1)
    ImageView mIvTaskIcon1;
    @Bind(R.id.ui_task_state_line1)
    TextView mTvTaskTitle1;
    @Bind(R.id.ui_task_state_icon1_1)
    ImageView mIvTaskIcon1_1;
    @Bind(R.id.ui_task_state_line1_1)
    TextView mTvTaskTitle1_1;
    @Bind(R.id.ui_task_state_icon2)
    ImageView mIvTaskIcon2;
    @Bind(R.id.ui_task_state_line2)
    TextView mTvTaskTitle2;
    @Bind(R.id.ui_task_state_icon3)
    ImageView mIvTaskIcon3;
    @Bind(R.id.ui_task_state_icon3_1)
    ImageView mIvTaskIcon3_1;
    @Bind(R.id.ui_task_state_line3_1)
    TextView mTvTaskTitle3_1;
    @Bind(R.id.ui_task_state_line3)
    TextView mTvTaskTitle3;
    @Bind(R.id.ui_task_state_icon4)
    ImageView mIvTaskIcon4;
    @Bind(R.id.ui_task_state_line4)
    TextView mTvTaskTitle4;
    @Bind(R.id.ui_task_state_icon5)
    ImageView mIvTaskIcon5;
    @Bind(R.id.ui_task_state_line5)
    TextView mTvTaskTitle5;
    @Bind(R.id.ui_task_state_icon6)
    ImageView mIvTaskIcon6;
    @Bind(R.id.ui_task_state_line6)
    TextView mTvTaskTitle6;

    @Bind(R.id.tv_task_time1)
    TextView mTvTaskTime1;
    @Bind(R.id.tv_task_time1_1)
    TextView mTvTaskTime1_1;
    @Bind(R.id.tv_task_time2)
    TextView mTvTaskTime2;
    @Bind(R.id.tv_task_time3)
    TextView mTvTaskTime3;
    @Bind(R.id.tv_task_time3_1)
    TextView mTvTaskTime3_1;
    @Bind(R.id.tv_task_time4)
    TextView mTvTaskTime4;
    @Bind(R.id.tv_task_time5)
    TextView mTvTaskTime5;
    @Bind(R.id.tv_order_type)
    TextView mTvOrderType;
    @Bind(R.id.tv_copy_open)
    TextView mTvCopyOpen;
    @Bind(R.id.rl_task_line4_root)
    RelativeLayout mRlTaskLine4Root;
    @Bind(R.id.rl_task_line5_root)
    RelativeLayout mRlTaskLine5Root;


    @Bind(R.id.rl_task_line2_root)
    RelativeLayout mRlTaskLine2Root;
    @Bind(R.id.ui_seller_require)
    TextView mTvSellerRequire;
    @Bind(R.id.iv_ztc_image1)
    ImageView mIvZtcImage1;
    @Bind(R.id.iv_ztc_image2)
    ImageView mIvZtcImage2;
    @Bind(R.id.iv_ztc_image3)
    ImageView mIvZtcImage3;
    @Bind(R.id.ll_coupon_root)
    LinearLayout mLlCouponRoot;
    @Bind(R.id.ll_indicator_root)
    LinearLayout mLlIndicatorRoot;
    @Bind(R.id.ll_pro_root)
    LinearLayout mLlProRoot;
    @Bind(R.id.ll_seller_root)
    LinearLayout mLlSellerRoot;
    @Bind(R.id.rl_sku_itme)
    RelativeLayout mRlSkuItme;
    @Bind(R.id.ui_head_title)
    TextView mTvHeadTitle;
    /**
     * taskState is kept as the raw server string, for example "-1" or "3". setTaskStateIconNew,
     * setCancelBtn and the Intent extras all read it, and doCancelTask overwrites it with "-1"
     * after a successful cancel.
     */
    private String taskState;// 试用状态
    private String tradeId;// 试用单ID
    private String taskId;// 子任务ID
    /**
     * Created once in onCreate and used for both the detail request and the cancel request.
     */
    private ApiManagerTrade apiManagerTrade;
    private String tbTradeId;// 淘宝订单号
    private String title;// 商品标题
    private String realPayMoney;
    private String bandName;// 商铺名称
    /**
     * The fields from here to type hold raw values or JSON strings copied from tradeMap. They are
     * forwarded unchanged to the step screens in onClickGoUp, so their last assignment in
     * fillWtitValueOfView decides what those screens receive.
     */
    private String taskScreenshot;
    private String allPrice;
    private String mainImg;
    private String isSearchPic;// 类型1完成
    private String searchPicJson;// jsonstring
    private String addScGzPicJson;
    private String auditShareJson;
    private String auditSharePicJson;
    private String reportPicJson;
    private String reportShareJson;
    private String reportSharePicJson;
    private String auditPicJson;
    private String reportSharePage;
    private String auditSharePage;
    /**
     * Alias of this Activity, used where a Context is needed inside anonymous listeners.
     */
    private Context mContext;
    private String dialogTitle;
    private String cancelTemark;
    private String taskStateName;
    private String isAudit;
    private String isNeedReport;
    private String orderWay;
    private String orderWayName;
    private String searchKey;
    private String platform;
    private String reportStateName;
    private String reportState;
    private AppContext appContext;
    private String userId;
    private String shareRemarkReport;// 报告分享备注
    private String sellerRemark;// 商家要求
    private String logisticsRatePicJson;
    private String isLogisitcsRate;
    private String isPayTbTime;// 淘宝收货类型0收货当天1非当天
    private String payTbTimeDays;// 1表示第2天2表示第3天3超过前三天
    private String reportShareName;
    private String couponAddr;
    /**
     * String flags from tradeMap, compared against "1" both in fillWtitValueOfView and in case 2
     * of setTaskStateIconNew. They are written before setTaskStateIconNew runs, which that method
     * depends on.
     */
    private String is_add_sc_gz_pic_json1;
    private String is_add_sc_gz_pic_json2;
    /**
     * Set to 2 when the add-to-cart or follow screenshots exist and to 1 when they still need
     * uploading. onClickGoUp uses it to open TrialAddFollowActivity in view mode or in upload
     * mode. It starts as 0, which that check treats like 1.
     */
    private int type;

    // 广播接收者
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Runs on the main thread for broadcasts matching the action registered in onCreate. Only
        // an is_reloade_data extra equal to "1" causes a reload; a missing or different value does
        // nothing. The reload passes false so the carousel is not rebuilt, because initOvals only
        // appends indicator dots to mLlIndicatorRoot and a second build would double them. Any
        // exception raised while starting the reload is swallowed and the screen stays as it was.
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String isReloadeData = intent.getStringExtra("is_reloade_data");
                    if (StringUtils.isEmpty(isReloadeData)) {

                    } else {
                        //1表示刷新数据
                        if ("1".equals(isReloadeData)) {
                            requestTrialOperatorview(false);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Startup order: inflate the layout, bind the views, read the login user and the Intent
     * extras, size the views, register the reload receiver, and finally start the first detail
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_trial_detail_activity);
        // Must follow setContentView because ButterKnife looks up the bound ids in the inflated
        // layout. If the order were swapped, every @Bind field would stay null.
        ButterKnife.bind(this);
        mContext = this;
        appContext = (AppContext) getApplication();
        // Read before getIntentValue, which copies userId into requestMaps. The later requests
        // also send it as the userid parameter.
        userId = AppContext.getInstance().getLoginUid();
        apiManagerTrade = new ApiManagerTrade();
        // getIntentValue has to run before requestTrialOperatorview because the request sends
        // tradeId as trade_id.
        getIntentValue();
        initView();
        // The filter action is this class's fully qualified name. Any broadcast sent with exactly
        // this action string reaches mReceiver until onDestroy unregisters it.
        IntentFilter filter = new IntentFilter(
                "com.norledor.app.activity.trial.TrialTaskDetailActivity");
        // 注册广播
        registerReceiver(mReceiver, filter);
        // Passing true makes the first response also build the picture carousel. Reloads triggered
        // by the broadcast pass false.
        requestTrialOperatorview(true);
    }

    // 获取上层页面传过来的值
    private void getIntentValue() {
        // Only the two ids are taken from the Intent. If the extras are absent, tradeId and taskId
        // stay null, and the requests and step screens receive null ids.
        if (getIntent() != null) {
            tradeId = getIntent().getStringExtra("trade_id");
            taskId = getIntent().getStringExtra("task_id");
        }
        requestMaps.put("trade_id", tradeId);
        requestMaps.put("userid", userId);
    }

    /**
     * Sets the header text and sizes the three ztc thumbnails as squares, each a third of the
     * width left after subtracting 40dp from screenW. Example: screenW 1080 and dp2Px returning
     * 120 give (1080 - 120) / 3 = 320 px per side; integer division drops any remainder. All three
     * views share one LayoutParams instance.
     */
    public void initView() {
        mTvHeadTitle.setText("免费试用任务操作详情");
        int definedImgSize = (screenW - Utility.dp2Px(mContext, 40)) / 3;// 每行3个
        LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
        mIvZtcImage1.setLayoutParams(imgSizeParam);
        mIvZtcImage2.setLayoutParams(imgSizeParam);
        mIvZtcImage3.setLayoutParams(imgSizeParam);
    }

    // 通过tradeid查询试用详情
    private boolean is_true;

    /**
     * @param is_true 是否显示主图片
     */
    private void requestTrialOperatorview(boolean is_true) {
        // Builds a fresh parameter map for each call. The callback fills the screen only when
        // result is "1", tradeMap is present and parses to a non-empty map. In every other case,
        // including a JSONException, the screen keeps its current content and no message is shown.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", userId);
        params.put("trade_id", tradeId);
        // The field is written before the asynchronous call because fillWtitValueOfView reads it
        // when the response arrives. The parameter has the same name, so this. is needed to reach
        // the field.
        this.is_true = is_true;
        apiManagerTrade.requestGetFreetryTrade(TrialTaskDetailActivity.this, params,
                new Callback<JSONObject>() {
                    @Override
                    public void onCallback(JSONObject json) {
                        try {
                            // json.getString throws JSONException when result is missing. That
                            // exception lands in the empty catch below, so a malformed reply is
                            // ignored like a failed one.
                            if (null != json && "1".equals(json.getString("result")) && !json.isNull("tradeMap")) {
                                // tradeMap arrives as a nested JSON value. It is read as a string
                                // and converted by JsonUtil into the flat key-to-value map that
                                // the fill method reads.
                                Map<String, Object> result = JsonUtil.parseStrToMap(json.getString("tradeMap"));
                                if (result != null && result.size() > 0) {
                                    fillWtitValueOfView(result);
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     * Copies one tradeMap into fields and views, top to bottom. The state fields (isNeedReport,
     * isPayTbTime, the is_add_sc_gz flags, isLogisitcsRate) are all assigned before
     * setTaskStateIconNew is called. The carousel block runs only when the is_true field is set,
     * and setCancelBtn runs last. Values that pass through String.valueOf become the text "null"
     * when the key is missing, whereas values guarded with a null check fall back to "" or "0".
     */
    private void fillWtitValueOfView(Map<String, Object> result) {
        // 标题
        title = result.get("title") != null ? result.get("title").toString() : "";
        mTvTaskTitle.setText(title);
        allPrice = String.valueOf(result.get("all_price"));
        // 主图片
        mainImg = String.valueOf(result.get("item_pic_one_small"));
        // 获取订单号
        String trade_name = "";
        // trade_id_name is shown as the order number. It stays empty when the key is absent.
        if (result.get("trade_id_name") != null) {
            trade_name = result.get("trade_id_name").toString();
        }
        mTvTradeID.setText(trade_name);
        String sku_remark = "";
        if (result.get("sku_remark") != null) {
            sku_remark = result.get("sku_remark").toString();
        }
        mTvItemModel.setText(sku_remark);
        //没有商品详情则隐藏
        if (StringUtils.isEmpty(sku_remark)) {
            mRlSkuItme.setVisibility(View.GONE);
        }
        // Kept as a string so the equality checks against "0", "1", "2" and "-1" elsewhere work
        // without parsing. A missing task_state becomes "", which setTaskStateIconNew handles
        // through its toInt fallback.
        taskState = result.get("task_state") != null ? result.get("task_state").toString() : "";
        taskStateName = result.get("task_state_name") != null ? result.get("task_state_name").toString() : "";
        // 试用状态
        mTvTrialState.setText(taskStateName);
        //淘宝订单号
        tbTradeId = String.valueOf(result.get("tb_trade_id"));
        //实付金额
        realPayMoney = String.valueOf(result.get("real_pay_money"));
        // 商铺名称
        bandName = result.get("band_name") != null ? result.get("band_name").toString() : "";
        mTvBandName.setText(bandName);
        // device_type codes "0" to "3" each map to a fixed app label. Any other value, including
        // the "null" text of a missing key, leaves the platform line empty.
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
        // platform is a separate field from device_type. It is read when the complaint button is
        // clicked and is sent with the cancel request.
        platform = String.valueOf(result.get("platform"));
        // 下单平台
        mTvPlatform.setText(device_type_name);
        // 下单数
        String nums_name = String.valueOf(result.get("nums_name"));
        mTvDownNum.setText(nums_name);
        // couponAddr is opened as a URI by tag 6 in onClickGoUp. The coupon row is hidden when the
        // address is empty.
        couponAddr = String.valueOf(result.get("coupon_addr"));
        //优惠券地址
        if (StringUtils.isEmpty(couponAddr)) {
            mLlCouponRoot.setVisibility(View.GONE);
        }
        // 审号分享
        auditSharePage = String.valueOf(result.get("audit_share_page"));
        // 报告分享
        reportSharePage = String.valueOf(result.get("report_share_page"));
        //商家要求
        sellerRemark = String.valueOf(result.get("seller_remark"));
        mTvSellerRequire.setText(sellerRemark);
        //没有要求则隐藏
        if (StringUtils.isEmpty(sellerRemark)) {
            mLlSellerRoot.setVisibility(View.GONE);
            mTvSellerRequire.setVisibility(View.GONE);
        }
        // complain_name becomes the button text, and is_complain picks the button behaviour inside
        // setComplainBtn.
        String complain_name = String.valueOf(result.get("complain_name"));
        // 是否投诉0表示未投诉1已投诉-1超过三天不能投诉
        String is_complain = String.valueOf(result.get("is_complain"));
        mBtComplainTask.setText(complain_name);
        setComplainBtn(is_complain, taskState, complain_name);
        //淘宝收货类型0收货当天1非当天
        isPayTbTime = result.get("is_pay_tb_time") != null ?
                result.get("is_pay_tb_time").toString() : "";
        //1表示第2天2表示第3天3超过前三天
        payTbTimeDays = result.get("pay_tb_time_days") != null ?
                result.get("pay_tb_time_days").toString() : "0";
        /**
         *搜索上传
         */
        isSearchPic = result.get("is_search_pic_json") != null
                ? result.get("is_search_pic_json").toString() : "0";
        // search_pic_json holds a JSON object as a string. Its search_pic_json_time entry supplies
        // the completion time of the search step.
        searchPicJson = result.get("search_pic_json") != null
                ? result.get("search_pic_json").toString() : "";
        // After this line, only the exact value "0" means "not done". Any other text, such as "1",
        // shows the completed label and tries to read the time.
        if (StringUtils.isEmpty(isSearchPic)) {
            isSearchPic = "0";
        }
        String tempSearchTime = "";
        // The time is filled only when the step is complete and the JSON string is non-empty.
        // Otherwise the time view keeps whatever text it already had.
        if ("0".equals(isSearchPic)) {
            mTvTaskState1_1.setText("未完成");
        } else {
            mTvTaskState1_1.setText("已完成");
            if (!StringUtils.isEmpty(searchPicJson)) {
                Map<String, Object> map = JsonUtil.parseStrToMap(searchPicJson);
                tempSearchTime = map.get("search_pic_json_time") != null ?
                        map.get("search_pic_json_time").toString() : "";
                mTvTaskTime1_1.setText(tempSearchTime);
            }
        }
        // String.valueOf turns a missing flag into "null", which is not "1", so a missing flag
        // counts as "not uploaded" in both checks below.
        is_add_sc_gz_pic_json1 = String.valueOf(result.get("is_add_sc_gz_pic_json1"));
        is_add_sc_gz_pic_json2 = String.valueOf(result.get("is_add_sc_gz_pic_json2"));
        addScGzPicJson = result.get("add_sc_gz_pic_json") != null ?
                result.get("add_sc_gz_pic_json").toString() : "";
        String start1Time = "";
        Map<String, Object> addScJson = JsonUtil.parseStrToMap(addScGzPicJson);
        // Picks the add-to-cart step label in order. A same-day receipt ("0") with picture 1
        // uploaded wins first; otherwise an uploaded picture 2 counts; otherwise the label asks
        // for an upload on day payTbTimeDays + 1. Example: isPayTbTime "1" and picture 1 "1" skip
        // the first branch, and with picture 2 "0" they reach the upload label. For payTbTimeDays
        // "2" that label ends in day 3.
        if ("0".equals(isPayTbTime) && "1".equals(is_add_sc_gz_pic_json1)) {// 当天收货
            start1Time = String.valueOf(addScJson.get("add_sc_gz_pic1_time"));
            mBtGoUpload1.setText("去查看");
            mTvTaskState1.setText("已完成");
            // type 2 makes onClickGoUp open the add-follow screen with the real state and the
            // stored JSON instead of a blank upload form.
            type = 2;
        } else if ("1".equals(is_add_sc_gz_pic_json2)) {
            start1Time = String.valueOf(addScJson.get("add_sc_gz_pic2_time"));
            mBtGoUpload1.setText("去查看");
            mTvTaskState1.setText("已完成");
            type = 2;
        } else {
            mBtGoUpload1.setText("去传图");
            mTvTaskState1.setText("待传图-第" + (Integer.parseInt(payTbTimeDays) + 1) + "天");
            type = 1;
        }
        /**
         * 是否加入物流评价
         */
        isLogisitcsRate = result.get("is_logistics_rate_pic_json") != null ?
                result.get("is_logistics_rate_pic_json").toString() : "";
        logisticsRatePicJson = result.get("logistics_rate_pic_json") != null ?
                result.get("logistics_rate_pic_json").toString() : "";
        // The submit time is read from the nested logistics_rate_pic_json. Without the flag the
        // texts switch to the pending and act labels, and the time view is left unchanged.
        if ("1".equals(isLogisitcsRate)) {
            Map<String, Object> taskJson = JsonUtil.parseStrToMap(logisticsRatePicJson);
            String logistics_rate_pic_time = String.valueOf(taskJson.get("logistics_rate_pic_time"));
            mTvTaskTime3.setText(logistics_rate_pic_time);
            mTvTaskStat3.setText("已提交");
            mBtGoUpload3.setText("去查看");
        } else {
            mTvTaskStat3.setText("待提交");
            mBtGoUpload3.setText("去操作");
        }
        //第一步完成时间
        mTvTaskTime1.setText(start1Time);
        // 是否需要审号 0表示不需要审号1审号通过2已选号（待审号）3审号不通过
        isAudit = result.get("is_audit") != null ?
                result.get("is_audit").toString() : "";
        // Read with String.valueOf, so a missing key becomes "null". Because that is not "0",
        // setTaskStateIconNew then takes the branch that shows report rows 4 and 5.
        isNeedReport = String.valueOf(result.get("is_need_report"));
        // Called at this point because it reads isNeedReport, isPayTbTime, both is_add_sc_gz flags
        // and isLogisitcsRate. All of these are assigned above, and calling it earlier would use
        // the previous load's values or nulls.
        setTaskStateIconNew(taskState);
        String is_audit_share_pic_json = result.get("is_audit_share_pic_json") != null ?
                result.get("is_audit_share_pic_json").toString() : "";
        String is_audit_pic_json = result.get("is_audit_pic_json") != null ?
                result.get("is_audit_pic_json").toString() : "";
        auditPicJson = String.valueOf(result.get("audit_pic_json"));
        auditSharePicJson = String.valueOf(result.get("audit_share_pic_json"));
        auditShareJson = String.valueOf(result.get("audit_share_json"));
        String two_time = "";
        // The second step's time comes from audit_state_time when isAudit is "1" and the audit
        // pictures exist. When isAudit is "3" and share pictures exist, it comes from the nested
        // audit_share_pic_time. In every other case the time view is cleared.
        if ("1".equals(isAudit)) {
            if ("1".equals(is_audit_pic_json)) {// 审号通过
                two_time = String.valueOf(result.get("audit_state_time"));
                String.valueOf(result.get("audit_pic_json_state_name"));
            }
        } else if ("3".equals(isAudit)) {
            if ("1".equals(is_audit_share_pic_json)) {
                Map<String, Object> shareJson = JsonUtil.parseStrToMap(auditSharePicJson);
                two_time = String.valueOf(shareJson.get("audit_share_pic_time"));
            }
        }
        mTvTaskTime2.setText(two_time);
        // The payment step first gets the waiting-for-payment label. Only when is_task_screenshot
        // is "1" do the time, the view label and a state-dependent label replace it.
        taskScreenshot = String.valueOf(result.get("task_screenshot"));
        String is_task_screenshot = String.valueOf(result.get("is_task_screenshot"));
        mTvTaskStat3_1.setText("待付款");
        if ("1".equals(is_task_screenshot)) {
            Map<String, Object> taskJson = JsonUtil.parseStrToMap(taskScreenshot);
            String logistics_rate_pic_time = String.valueOf(taskJson.get("task_screenshot_time"));
            mTvTaskTime3_1.setText(logistics_rate_pic_time);
            mBtGoUpload3_1.setText("去查看");
            // With screenshots present, state "3" shows the order-submitted label, "-1" the
            // task-revoked label, and every other state the order-confirmed label.
            if ("3".equals(taskState)) {
                mTvTaskStat3_1.setText("订单已提交");
            } else if ("-1".equals(taskState)) {
                mTvTaskStat3_1.setText("任务已撤销");
            } else {
                mTvTaskStat3_1.setText("订单已确认");
            }
        }
        // 是否有报告上传1有-1无
        String is_report_pic_json = String.valueOf(result.get("is_report_pic_json"));
        reportStateName = String.valueOf(result.get("report_pic_json_state_name"));
        reportState = String.valueOf(result.get("report_pic_json_state"));
        reportPicJson = String.valueOf(result.get("report_pic_json"));
        if ("1".equals(is_report_pic_json)) {
            Map<String, Object> reportJson = JsonUtil.parseStrToMap(reportPicJson);
            String reportTime = String.valueOf(reportJson.get("report_pic_time"));
            mBtGoUpload4.setText("去查看");
            mTvTaskTime4.setText(reportTime);
        }
        mTvTaskState4.setText(reportStateName);
        // 报告是否需要分享
        reportShareJson = String.valueOf(result.get("report_share_json"));
        // shareRemarkReport is assigned only when report_share_json parses to a non-empty map.
        // Otherwise it keeps its earlier value, which is null on the first load, and that value is
        // what tag 4 forwards.
        Map<String, Object> jsonMap = JsonUtil.parseStrToMap(reportShareJson);
        if (jsonMap != null && jsonMap.size() > 0) {
            shareRemarkReport = String.valueOf(jsonMap.get("share_remark_report"));
        }
        // Mirrors the report block for the report-share step: the time and the view label need the
        // flag, and the state label is always set.
        String is_report_share_pic_json = String.valueOf(result.get("is_report_share_pic_json"));
        reportShareName = String.valueOf(result.get("report_share_pic_json_state_name"));
        reportSharePicJson = String.valueOf(result.get("report_share_pic_json"));
        if ("1".equals(is_report_share_pic_json)) {
            Map<String, Object> reportShareJson = JsonUtil.parseStrToMap(reportSharePicJson);
            String reportShareTime = String.valueOf(reportShareJson.get("report_share_pic_time"));
            mBtGoUpload5.setText("去查看");
            mTvTaskTime5.setText(reportShareTime);
        }
        mTvTaskState5.setText(reportShareName);
        // 搜索关键词
        orderWayName = result.get("order_way_name") != null ?
                result.get("order_way_name").toString() : "";
        mTvOrderType.setText(orderWayName);
        orderWay = result.get("order_way") != null ?
                result.get("order_way").toString() : "";
        searchKey = result.get("search_key") != null ?
                result.get("search_key").toString() : "";
        // Wires the order-way action. "0" and "1" copy searchKey (listener type 1), "2" opens it
        // as a QR code (type 3), "4" opens it in a browser (type 5), and "3" or any other value
        // hides the action. Each setOnClickListener call replaces the copy_sellerremark listener
        // that ButterKnife attached to the same view at bind time.
        if ("3".equals(orderWay)) {//隐藏
            mTvCopyOpen.setVisibility(View.GONE);
        } else if ("0".equals(orderWay)) {
            String isZtc = result.get("is_ztc") != null ?
                    result.get("is_ztc").toString() : "";
            // The ztc pictures and the mLlProRoot block appear only for order way "0", and only
            // when UIStringUtils.isZtc accepts the is_ztc value.
            boolean is_ztc_vi = UIStringUtils.isZtc(isZtc);
            //显示三个直通车信息
            if (is_ztc_vi) {
                showZtcPictures(result);
            }
            //是否显示猎手渠道
            mLlProRoot.setVisibility(is_ztc_vi ? View.VISIBLE : View.GONE);
            mTvCopyOpen.setOnClickListener(orderWayListener(1, searchKey));
            mTvCopyOpen.setText("复制关键词");
        } else if ("2".equals(orderWay)) {// 二维码
            mTvCopyOpen.setText("查看二维码");
            mTvCopyOpen.setOnClickListener(orderWayListener(3, searchKey));
        } else if ("4".equals(orderWay)) {// imgUrl
            mTvCopyOpen.setText("点此查看商品详情");
            mTvCopyOpen.setOnClickListener(orderWayListener(5, searchKey));
        } else if ("1".equals(orderWay)) {// tkl
            mTvCopyOpen.setText("复制淘口令");
            mTvCopyOpen.setOnClickListener(orderWayListener(1, searchKey));
        } else {
            mTvCopyOpen.setVisibility(View.GONE);
        }
        // Reads the field set by requestTrialOperatorview. Only the first load passes true, so a
        // broadcast reload leaves the existing pager and dots alone.
        if (is_true) {
            // 商品轮播图片
            int item_pic_count =
                    result.get("item_pic_count") != null ? StringUtils.toInt(result.get("item_pic_count")) : 0;
            // A missing item_pic_count gives 0, and initMainPictuerViewPager then returns before
            // creating any page.
            Map<String, Object> map = UIStringUtils.getItemPictureUrls(result);
            if (map != null) {
                initMainPictuerViewPager(map, item_pic_count);
            }
        }
        // 获取全网返佣是否大于0（0则不显示）
        String is_have_share_commision = String.valueOf(result.get("is_have_share_commision"));
        // The share-commission row and its separator line are made visible only when
        // is_have_share_commision is exactly "1".
        if ("1".equals(is_have_share_commision)) {
            mRlShareRoot.setVisibility(View.VISIBLE);
            mTvMoneyLine.setVisibility(View.VISIBLE);
            String have_share_commision = String.valueOf(result.get("have_share_commision"));
            mTvCommission.setText(have_share_commision);
        }
        // A missing or non-numeric give_integrals counts as 0. Only a positive count reveals the
        // integrals row.
        int give_integrals = StringUtils.toInt(result.get("give_integrals"));
        if (give_integrals > 0) {
            mRlIntegralsRoot.setVisibility(View.VISIBLE);
            mTvIntegralsLine.setVisibility(View.VISIBLE);
            mTvBackIntegrals.setText(give_integrals + "");
        }
        // The refund amount is shown as the pay amount followed by the currency suffix 元.
        mTvBackMoney.setText(realPayMoney + "元");
        // 操作按钮
        setCancelBtn(taskState);
        dialogTitle = result.get("cancel_title") != null ?
                result.get("cancel_title").toString() : "";
        cancelTemark = result.get("cancel_remark") != null ?
                result.get("cancel_remark").toString() : "";
    }

    /**
     * States "0", "1" and "2" enable the cancel button and attach a listener that opens the
     * base-class confirm dialog with the server-provided title and remark. Any other state,
     * including "-1" after a successful cancel, disables it. A disabled view receives no clicks,
     * so a listener attached by an earlier call stays idle.
     */
    public void setCancelBtn(String state) {
        if ("0".equals(state) || "1".equals(state) || "2".equals(state)) {
            mBtCancelTask.setEnabled(true);
            mBtCancelTask.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
            mBtCancelTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出对话框
                    cancelSuperTrade(dialogTitle, cancelTemark);
                }
            });
        } else {
            mBtCancelTask.setEnabled(false);
            mBtCancelTask.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
        }
    }

    /**
     * Text and blue background are applied on every call. "0" opens the complaint flow for this
     * trade, "-1" opens ComplainActivity, and any other value disables the button and swaps in the
     * finished background.
     */
    public void setComplainBtn(String isComplain, String state, String complainName) {
        //0表示未投诉1已投诉-1超过三天不能投诉
        mBtComplainTask.setText(complainName);
        mBtComplainTask.setBackgroundResource(R.drawable.widget_btn_bule_solid);
        if ("0".equals(isComplain)) {
            mBtComplainTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The platform code sent to the complaint flow defaults to "7", becomes "9"
                    // for platform "1" and "10" for platform "3". The platform field is read at
                    // click time, so a later reload changes what is sent.
                    String platform_str = "7";
                    if ("1".equals(platform)) {
                        platform_str = "9";
                    } else if ("3".equals(platform)) {
                        platform_str = "10";
                    }
                    // Passes tradeId, taskId, the fixed code "10004", this screen's TAG and the
                    // platform code.
                    UIHelper.toComplainTask(mContext, tradeId, taskId, "10004", TAG,
                            platform_str);
                }
            });
        } else if ("-1".equals(isComplain)) {
            mBtComplainTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ComplainActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            mBtComplainTask.setEnabled(false);
            mBtComplainTask.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
        }
    }

    /**
     * Builds the carousel for length pictures. A length of 0 returns at once, which leaves ovals
     * null. initOvals runs first because it creates the indicator dots and the small-picture URL
     * list that the page click listeners need. The pager then starts on page 0.
     */
    private void initMainPictuerViewPager(Map<String, Object> result, int length) {
        if (length == 0) return;
        ArrayList<String> arrayList = initOvals(result, length);
        ImageView[] imageViews = initImageView(result, arrayList, length);
        MainPictuerPagerAdapter adapter = new MainPictuerPagerAdapter(imageViews);
        mVpMainPictuer.setAdapter(adapter);
        mVpMainPictuer.addOnPageChangeListener(new MyOnPageChangeListener());
        mVpMainPictuer.setCurrentItem(0);
    }

    /**
     * Creates one full-size page per picture, sharing a single MATCH_PARENT LayoutParams. Page i
     * loads the 1-based key item_pic_(i+1)_big, so i = 0 reads item_pic_1_big. Clicking it opens
     * the browse listener at index i over the non-big URL list.
     */
    private ImageView[] initImageView(Map<String, Object> result, ArrayList<String> arrayList,
                                      int length) {
        ImageView[] imageViews = new ImageView[length];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < length; i++) {
            //设置图片
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            imageView.setOnClickListener(imageBrowseListener(i, arrayList));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews[i] = imageView;
            String key = "item_pic_" + (i + 1) + "_big";
            PicassoWrapper.display(this, String.valueOf(result.get(key)), imageView);
        }
        return imageViews;
    }

    /**
     * Indicator dots for the carousel, created in initOvals and recoloured in changeSelected. The
     * array stays null until the first carousel is built.
     */
    private ImageView[] ovals;

    /**
     * Adds one indicator dot per picture to mLlIndicatorRoot, with dot 0 selected. Each dot gets
     * pxw = 4dp of margin on both sides, so neighbours sit 8dp apart. It returns the URLs under
     * item_pic_1 to item_pic_length; a missing key contributes the text "null".
     */
    private ArrayList<String> initOvals(Map<String, Object> result, int length) {
        ArrayList<String> arrayList = new ArrayList<String>();
        ovals = new ImageView[length];
        int pxw = Utility.dp2Px(this, 4);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutParams.leftMargin = pxw;//索引图标之间隔开一定的宽度
        layoutParams.rightMargin = pxw;
        for (int i = 0; i < length; i++) {
            //设置图片
            ImageView oval = new ImageView(this);
            // These params are replaced by layoutParams in the addView call below. Only the
            // margins from layoutParams take effect.
            oval.setLayoutParams(params);
            oval.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (i == 0) {
                oval.setBackgroundResource(R.drawable.icon_oval_selected);
            } else {
                oval.setBackgroundResource(R.drawable.icon_oval_normal);
            }
            ovals[i] = oval;
            mLlIndicatorRoot.addView(oval, layoutParams);
            String key = "item_pic_" + (i + 1);
            arrayList.add(String.valueOf(result.get(key)));
        }
        return arrayList;
    }

    /**
     * Keeps the indicator dots in step with the visible page and keeps the pager's parent from
     * taking over horizontal swipes.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The modulo keeps the index inside the dot array: with 5 dots, position 7 maps to 2.
         * Positions from this adapter already lie within 0..length-1, so the index normally equals
         * position.
         */
        public void onPageSelected(int position) {
            changeSelected(position % ovals.length);
        }

        /**
         * Called repeatedly while a page moves. Each call asks the parent not to intercept the
         * touch stream, so a scrolling container around the pager does not steal the gesture.
         */
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //滑动时禁止父控件拦截触摸事件
            mVpMainPictuer.getParent().requestDisallowInterceptTouchEvent(true);
        }

        public void onPageScrollStateChanged(int state) {

        }

    }

    /**
     * Marks exactly one dot as selected and moves the pager to that index. When called from
     * onPageSelected, the index is the page just selected, so the pager is sent to the page it
     * already shows.
     */
    private void changeSelected(int index) {
        if (ovals != null) {
            for (int i = 0; i < ovals.length; i++) {
                if (index == i) {
                    ovals[i].setBackgroundResource(R.drawable.icon_oval_selected);
                } else {
                    ovals[i].setBackgroundResource(R.drawable.icon_oval_normal);
                }
            }
            mVpMainPictuer.setCurrentItem(index);
        }
    }

    /**
     * Handles up to three ztc slots. For slot N it displays ztc_N_pic_middle when that value is
     * non-empty, and stores the matching full-size URL under the key with "_middle" removed:
     * "ztc_2_pic_middle" becomes "ztc_2_pic". Click listeners are then attached by position in the
     * collected list.
     */
    private void showZtcPictures(Map<String, Object> result) {
        ImageView[] ztcViews = {mIvZtcImage1, mIvZtcImage2, mIvZtcImage3};
        ArrayList<String> arrayList = new ArrayList<String>();
        String url;
        for (int i = 0; i < ztcViews.length; i++) {
            String key = "ztc_" + (i + 1) + "_pic_middle";
            url = result.get(key) != null ? result.get(key).toString() : "";
            if (!StringUtils.isEmpty(url)) {
                PicassoWrapper.display(this, url, ztcViews[i]);
                key = key.replace("_middle", "");
                arrayList.add(result.get(key) != null ? result.get(key).toString() : "");
            }
        }

        // With no non-empty middle picture the list stays empty and no thumbnail gets a click
        // listener.
        if (arrayList.size() != 0) {
            for (int k = 0; k < arrayList.size(); k++) {
                ztcViews[k].setOnClickListener(imageBrowseListener(k, arrayList));
            }
        }
    }

    private View.OnClickListener orderWayListener(final int type, final String value) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 1:
                        Utility.copyToClipBoard(TrialTaskDetailActivity.this, value, "");
                        break;
                    case 3:
                        QRCodeActivity.gotoActivity(TrialTaskDetailActivity.this, value);
                        break;
                    case 5:
                        if (value.startsWith("http://") || value.startsWith("https://")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Colours the step rows from state and an audit code. Codes "0" and "2" use the layout without
     * the audit step, and other codes label that step as the merchant audit ("1") or the social
     * share. In each half, isNeedReport "0" hides rows 4 and 5 and limits the work to steps 1_1, 1
     * and 3. The line-2 root is hidden in both halves.
     */
    private void setTaskStateIcon(String state, String is_audit) {
        if ("0".equals(is_audit) || "2".equals(is_audit)) {
            mRlTaskLine2Root.setVisibility(View.GONE);
            if ("0".equals(isNeedReport)) {//不需要上传报告
                mRlTaskLine4Root.setVisibility(View.GONE);
                mRlTaskLine5Root.setVisibility(View.GONE);
                // The state is parsed by StringUtils.toInt with 0 as the fallback argument. States
                // outside the listed cases fall to default and leave every view as it was.
                switch (StringUtils.toInt(state, 0)) {
                    case -1://任务取消
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_normal);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_normal);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_normal);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                        mTvTaskTitle3.setBackgroundColor(getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        break;
                    // State 0 greys every step and disables the three action labels. State -1
                    // above only changes their backgrounds and leaves their enabled flags as they
                    // were.
                    case 0:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_normal);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_normal);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_normal);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                        mTvTaskTitle3.setBackgroundColor(getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1_1.setEnabled(false);
                        mBtGoUpload1.setEnabled(false);
                        mBtGoUpload3.setEnabled(false);
                        break;
                    // State 1 highlights all four steps. The action label on 1_1 stays disabled
                    // while steps 1 and 3 are enabled.
                    case 1:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1_1.setEnabled(false);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        break;
                    case 2:
                    case 3:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        break;
                    // State 4 is the only case that also lights step 6, the final row outside the
                    // numbered upload steps.
                    case 4:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon6.setImageResource(R.drawable.icon_task_state_6_selected);
                        mTvTaskTitle6.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        break;
                    case 5:
                    case 6:
                    case 7:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        break;
                    case 8:
                    case 9:
                    case 10:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        break;
                    default:
                        break;
                }
            } else {
                // With a report required, states -1, 0 and 2/3 differ in which later rows stay
                // grey. Only cases 0 and 2/3 explicitly make rows 4 and 5 visible; the other cases
                // rely on whatever visibility the rows already have.
                switch (StringUtils.toInt(state, 0)) {
                    case -1:// 任务取消
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_normal);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                        mTvTaskTitle3.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
                        mTvTaskTitle4.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_normal);
                        mTvTaskTitle5.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload4.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload5.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        break;
                    case 0:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_normal);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_normal);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_normal);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                        mTvTaskTitle3.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
                        mRlTaskLine4Root.setVisibility(View.VISIBLE);
                        mRlTaskLine5Root.setVisibility(View.VISIBLE);
                        mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
                        mTvTaskTitle4.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_normal);
                        mTvTaskTitle5.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload4.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload5.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1_1.setEnabled(false);
                        mBtGoUpload1.setEnabled(false);
                        mBtGoUpload3.setEnabled(false);
                        mBtGoUpload4.setEnabled(false);
                        mBtGoUpload5.setEnabled(false);
                        break;
                    // In state 1 the icons of steps 3 and 4 are already selected while their
                    // connectors stay grey. The report labels 4 and 5 remain disabled.
                    case 1:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_selected);
                        mTvTaskTitle4.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_normal);
                        mTvTaskTitle5.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload4.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload5.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        mBtGoUpload4.setEnabled(false);
                        mBtGoUpload5.setEnabled(false);
                        break;
                    case 2:
                    case 3:
                        mRlTaskLine4Root.setVisibility(View.VISIBLE);
                        mRlTaskLine5Root.setVisibility(View.VISIBLE);
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
                        mTvTaskTitle4.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_normal);
                        mTvTaskTitle5.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload4.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload5.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        mBtGoUpload4.setEnabled(false);
                        mBtGoUpload5.setEnabled(false);
                        break;
                    // State 4 selects every icon and connector, including step 6, and enables all
                    // five action labels.
                    case 4:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_selected);
                        mTvTaskTitle4.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_selected);
                        mTvTaskTitle5.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon6.setImageResource(R.drawable.icon_task_state_6_selected);
                        mTvTaskTitle6.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload4.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload5.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        mBtGoUpload4.setEnabled(true);
                        mBtGoUpload5.setEnabled(true);
                        break;
                    // States 5 to 7 light everything up to the report step and enable label 4. The
                    // share step 5 stays grey and disabled.
                    case 5:
                    case 6:
                    case 7:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_selected);
                        mTvTaskTitle4.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_normal);
                        mTvTaskTitle5.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload4.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload5.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        mBtGoUpload4.setEnabled(true);
                        mBtGoUpload5.setEnabled(false);
                        break;
                    case 8:
                    case 9:
                    case 10:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_selected);
                        mTvTaskTitle4.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_selected);
                        mTvTaskTitle5.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload4.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload5.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        mBtGoUpload4.setEnabled(true);
                        mBtGoUpload5.setEnabled(true);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // Any audit code other than "0" or "2" reaches this branch. The second step's text
            // reads merchant audit for "1" and social share for every other code, including "3"
            // and an empty value.
            mRlTaskLine2Root.setVisibility(View.GONE);
            if ("1".equals(is_audit)) {
                mTvTaskOneTexe2.setText("商家审号");
            } else {
                mTvTaskOneTexe2.setText("社交分享");
            }
            if ("0".equals(isNeedReport)) {//不需要上传报告
                mRlTaskLine4Root.setVisibility(View.GONE);
                mRlTaskLine5Root.setVisibility(View.GONE);
                switch (StringUtils.toInt(state, 0)) {
                    case -1://任务取消
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_normal);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon2.setImageResource(R.drawable.icon_task_state_2_normal);
                        mTvTaskTitle2.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_normal);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                        mTvTaskTitle3.setBackgroundColor(getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        break;
                    // State 0 in this branch sets the mBtGoUpload2 background twice and disables
                    // four labels. mBtGoUpload3_1 is not touched.
                    case 0:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_2_normal);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_normal);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon2.setImageResource(R.drawable.icon_task_state_2_normal);
                        mTvTaskTitle2.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_3_normal);
                        mTvTaskTitle3.setBackgroundColor(getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1_1.setEnabled(false);
                        mBtGoUpload1.setEnabled(false);
                        mBtGoUpload2.setEnabled(false);
                        mBtGoUpload3.setEnabled(false);

                        break;
                    // State 1 enables labels 1_1, 1 and 2 and disables 3_1 and 3. The step-2 icon
                    // is selected while its connector stays grey.
                    case 1:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon2.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle2.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_normal);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                        mTvTaskTitle3.setBackgroundColor(getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);

                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload2.setEnabled(true);
                        mBtGoUpload3_1.setEnabled(false);
                        mBtGoUpload3.setEnabled(false);

                        break;
                    case 2:
                    case 3:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon2.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle2.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_normal);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                        mTvTaskTitle3.setBackgroundColor(getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload2.setEnabled(true);
                        mBtGoUpload3_1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);

                        break;
                    // As in the other branches, state 4 also lights step 6 and enables every label
                    // shown in this layout.
                    case 4:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon2.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle2.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon6.setImageResource(R.drawable.icon_task_state_6_selected);
                        mTvTaskTitle6.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload2.setEnabled(true);
                        mBtGoUpload3_1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        break;
                    case 5:
                    case 6:
                    case 7:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon2.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle2.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload2.setEnabled(true);
                        mBtGoUpload3_1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        break;
                    case 8:
                    case 9:
                    case 10:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon2.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle2.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload2.setEnabled(true);
                        mBtGoUpload3_1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        break;

                    default:
                        break;
                }
            } else {
                // Report-required variant of the audit layout. It has the same state groups as
                // above and additionally drives rows 4 and 5 and their labels.
                switch (StringUtils.toInt(state, 0)) {
                    case -1:// 任务取消
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_normal);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_normal);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon2.setImageResource(R.drawable.icon_task_state_2_normal);
                        mTvTaskTitle2.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_normal);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                        mTvTaskTitle3.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
                        mTvTaskTitle4.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_normal);
                        mTvTaskTitle5.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        // For state -1 the payment label 3_1 keeps the selected background while
                        // every other label gets the unpassed one.
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload4.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload5.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        break;
                    case 0:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_2_normal);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_normal);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon2.setImageResource(R.drawable.icon_task_state_2_normal);
                        mTvTaskTitle2.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_normal);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                        mTvTaskTitle3.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
                        mTvTaskTitle4.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_normal);
                        mTvTaskTitle5.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload4.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload5.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1_1.setEnabled(false);
                        mBtGoUpload1.setEnabled(false);
                        mBtGoUpload2.setEnabled(false);
                        mBtGoUpload3_1.setEnabled(false);
                        mBtGoUpload3.setEnabled(false);
                        mBtGoUpload4.setEnabled(false);
                        mBtGoUpload5.setEnabled(false);
                        break;
                    case 1:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon2.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle2.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_normal);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                        mTvTaskTitle3.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
                        mTvTaskTitle4.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_normal);
                        mTvTaskTitle5.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload4.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload5.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload2.setEnabled(true);
                        mBtGoUpload3_1.setEnabled(false);
                        mBtGoUpload3.setEnabled(false);
                        mBtGoUpload4.setEnabled(false);
                        mBtGoUpload5.setEnabled(false);
                        break;
                    // States 2 and 3 enable everything through step 3 and keep the report labels 4
                    // and 5 disabled.
                    case 2:
                    case 3:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon2.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle2.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
                        mTvTaskTitle4.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_normal);
                        mTvTaskTitle5.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload4.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload5.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload2.setEnabled(true);
                        mBtGoUpload3_1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        mBtGoUpload4.setEnabled(false);
                        mBtGoUpload5.setEnabled(false);
                        break;
                    case 4:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon2.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle2.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_selected);
                        mTvTaskTitle4.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_selected);
                        mTvTaskTitle5.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon6.setImageResource(R.drawable.icon_task_state_6_selected);
                        mTvTaskTitle6.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload4.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload5.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload2.setEnabled(true);
                        mBtGoUpload3_1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        mBtGoUpload4.setEnabled(true);
                        mBtGoUpload5.setEnabled(true);
                        break;
                    case 5:
                    case 6:
                    case 7:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon2.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle2.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_selected);
                        mTvTaskTitle4.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));
                        mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_normal);
                        mTvTaskTitle5.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload4.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload5.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload2.setEnabled(true);
                        mBtGoUpload3_1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        mBtGoUpload4.setEnabled(true);
                        mBtGoUpload5.setEnabled(false);
                        break;
                    case 8:
                    case 9:
                    case 10:
                        mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                        mTvTaskTitle1_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon2.setImageResource(R.drawable.icon_task_state_2_selected);
                        mTvTaskTitle2.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                        mTvTaskTitle3_1.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_selected);
                        mTvTaskTitle4.setBackgroundColor(
                                getResources().getColor(R.color.orange_deep_a400_255_68_0));
                        mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_selected);
                        mTvTaskTitle5.setBackgroundColor(
                                getResources().getColor(R.color.grey_300_224));

                        mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload2.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload4.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload5.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload1_1.setEnabled(true);
                        mBtGoUpload1.setEnabled(true);
                        mBtGoUpload2.setEnabled(true);
                        mBtGoUpload3_1.setEnabled(true);
                        mBtGoUpload3.setEnabled(true);
                        mBtGoUpload4.setEnabled(true);
                        mBtGoUpload5.setEnabled(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Colours the step rows for the layout without the audit step, whose root is always hidden.
     * isNeedReport "0" hides report rows 4 and 5 and drives only steps 1_1, 1, 3_1 and 3. Any
     * other value, including the "null" of a missing key, shows the report rows and drives them
     * too. The method reads fields set in fillWtitValueOfView, so it must run after them.
     */
    private void setTaskStateIconNew(String state) {
        mRlTaskLine2Root.setVisibility(View.GONE);
        if ("0".equals(isNeedReport)) {//不需要上传报告
            mRlTaskLine4Root.setVisibility(View.GONE);
            mRlTaskLine5Root.setVisibility(View.GONE);
            // StringUtils.toInt is given 0 as the fallback, so an empty or non-numeric state is
            // handled like state 0. Values outside -1..10 reach default and change nothing.
            switch (StringUtils.toInt(state, 0)) {
                case -1://任务取消
                    mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_normal);
                    mTvTaskTitle1_1.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_normal);
                    mTvTaskTitle1.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_normal);
                    mTvTaskTitle3_1.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                    mTvTaskTitle3.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    break;
                // States 0 and 1 share one look: the first two steps are lit and enabled, and the
                // payment and logistics steps are grey and disabled.
                case 0:
                case 1:
                    mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                    mTvTaskTitle1_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                    mTvTaskTitle1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));

                    mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_normal);
                    mTvTaskTitle3_1.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                    mTvTaskTitle3.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));

                    mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);

                    mBtGoUpload1_1.setEnabled(true);
                    mBtGoUpload1.setEnabled(true);
                    mBtGoUpload3_1.setEnabled(false);
                    mBtGoUpload3.setEnabled(false);
                    break;
                // In state 2 the payment label 3_1 is enabled only when the add-to-cart pictures
                // exist, using the same test that sets type to 2 in fillWtitValueOfView. Example:
                // isPayTbTime "1", picture 1 "1", picture 2 "0" leaves it disabled.
                case 2:
                    mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                    mTvTaskTitle1_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                    mTvTaskTitle1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_normal);
                    mTvTaskTitle3_1.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                    mTvTaskTitle3.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    if ("0".equals(isPayTbTime) && "1".equals(is_add_sc_gz_pic_json1)) {// 当天收货
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3_1.setEnabled(true);
                    } else if ("1".equals(is_add_sc_gz_pic_json2)) {
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3_1.setEnabled(true);
                    } else {
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload3_1.setEnabled(false);
                    }
                    mBtGoUpload1_1.setEnabled(true);
                    mBtGoUpload1.setEnabled(true);
                    mBtGoUpload3.setEnabled(false);
                    break;
                // In state 3 both logistics outcomes give label 3 the selected background and keep
                // it enabled. Only the icon and the connector colour show whether the logistics
                // rating was submitted.
                case 3:
                    mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                    mTvTaskTitle1_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                    mTvTaskTitle1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                    mTvTaskTitle3_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));

                    mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);

                    mBtGoUpload1_1.setEnabled(true);
                    mBtGoUpload1.setEnabled(true);
                    mBtGoUpload3_1.setEnabled(true);
                    mBtGoUpload3.setEnabled(true);

                    if ("1".equals(isLogisitcsRate)) {
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(getResources()
                                .getColor(R.color.orange_deep_a400_255_68_0));
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                    } else {
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                        mTvTaskTitle3.setBackgroundColor(getResources()
                                .getColor(R.color.grey_300_224));
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                    }

                    break;
                // State 4 lights every driven step plus step 6 and enables all four labels.
                case 4:
                    mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                    mTvTaskTitle1_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                    mTvTaskTitle1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                    mTvTaskTitle3_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                    mTvTaskTitle3.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon6.setImageResource(R.drawable.icon_task_state_6_selected);
                    mTvTaskTitle6.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));

                    mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1_1.setEnabled(true);
                    mBtGoUpload1.setEnabled(true);
                    mBtGoUpload3_1.setEnabled(true);
                    mBtGoUpload3.setEnabled(true);
                    break;
                // States 5 to 10 look identical when no report is needed: all four steps are lit
                // and enabled, without the step-6 highlight.
                case 5:
                case 6:
                case 7:
                    mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                    mTvTaskTitle1_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                    mTvTaskTitle1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                    mTvTaskTitle3_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                    mTvTaskTitle3.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));

                    mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1_1.setEnabled(true);
                    mBtGoUpload1.setEnabled(true);
                    mBtGoUpload3_1.setEnabled(true);
                    mBtGoUpload3.setEnabled(true);
                    break;
                case 8:
                case 9:
                case 10:
                    mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                    mTvTaskTitle1_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                    mTvTaskTitle1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                    mTvTaskTitle3_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                    mTvTaskTitle3.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));

                    mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1_1.setEnabled(true);
                    mBtGoUpload1.setEnabled(true);
                    mBtGoUpload3_1.setEnabled(true);
                    mBtGoUpload3.setEnabled(true);
                    break;
                default:
                    break;
            }
        } else {
            // Rows 4 and 5 are made visible explicitly here, which undoes a hide from an earlier
            // call whose data did not need a report.
            mRlTaskLine4Root.setVisibility(View.VISIBLE);
            mRlTaskLine5Root.setVisibility(View.VISIBLE);
            switch (StringUtils.toInt(state, 0)) {
                // Unlike the no-report branch, cancellation here leaves the icons and connectors
                // of steps 1_1 and 3_1 highlighted while every label gets the unpassed background.
                case -1:// 任务取消
                    mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                    mTvTaskTitle1_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_normal);
                    mTvTaskTitle1.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                    mTvTaskTitle3_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                    mTvTaskTitle3.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
                    mTvTaskTitle4.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    // Step 5 in this method uses the icon_task_state_6_1 drawables, where the
                    // older setTaskStateIcon used icon_task_state_6.
                    mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_1_normal);
                    mTvTaskTitle5.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));

                    mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload4.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload5.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    break;
                case 0:
                case 1:
                    mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                    mTvTaskTitle1_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                    mTvTaskTitle1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_normal);
                    mTvTaskTitle3_1.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                    mTvTaskTitle3.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
                    mTvTaskTitle4.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_1_normal);
                    mTvTaskTitle5.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));

                    mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload4.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload5.setBackgroundResource(R.drawable.widget_buyer_unpass);

                    mBtGoUpload1_1.setEnabled(true);
                    mBtGoUpload1.setEnabled(true);
                    mBtGoUpload3_1.setEnabled(false);
                    mBtGoUpload3.setEnabled(false);
                    mBtGoUpload4.setEnabled(false);
                    mBtGoUpload5.setEnabled(false);
                    break;
                // Same add-to-cart test as state 2 above. It decides label 3_1, while the report
                // labels 4 and 5 stay disabled.
                case 2:
                    mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                    mTvTaskTitle1_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                    mTvTaskTitle1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_normal);
                    mTvTaskTitle3_1.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                    mTvTaskTitle3.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
                    mTvTaskTitle4.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_1_normal);
                    mTvTaskTitle5.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));

                    mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload4.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload5.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    if ("0".equals(isPayTbTime) && "1".equals(is_add_sc_gz_pic_json1)) {// 当天收货
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3_1.setEnabled(true);
                    } else if ("1".equals(is_add_sc_gz_pic_json2)) {
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                        mBtGoUpload3_1.setEnabled(true);
                    } else {
                        mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_buyer_unpass);
                        mBtGoUpload3_1.setEnabled(false);
                    }
                    mBtGoUpload1_1.setEnabled(true);
                    mBtGoUpload1.setEnabled(true);
                    mBtGoUpload3.setEnabled(false);
                    mBtGoUpload4.setEnabled(false);
                    mBtGoUpload5.setEnabled(false);
                    break;
                // The step-3 icon and connector set near the top of this case are always
                // overwritten by the isLogisitcsRate check at the end. That check alone decides
                // their final look, and the label stays enabled either way.
                case 3:
                    mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                    mTvTaskTitle1_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                    mTvTaskTitle1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                    mTvTaskTitle3_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                    mTvTaskTitle3.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
                    mTvTaskTitle4.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_1_normal);
                    mTvTaskTitle5.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));

                    mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload4.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload5.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload1_1.setEnabled(true);
                    mBtGoUpload1.setEnabled(true);
                    mBtGoUpload3_1.setEnabled(true);
                    mBtGoUpload3.setEnabled(true);
                    mBtGoUpload4.setEnabled(false);
                    mBtGoUpload5.setEnabled(false);
                    if ("1".equals(isLogisitcsRate)) {
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                        mTvTaskTitle3.setBackgroundColor(getResources()
                                .getColor(R.color.orange_deep_a400_255_68_0));
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                    } else {
                        mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                        mTvTaskTitle3.setBackgroundColor(getResources()
                                .getColor(R.color.grey_300_224));
                        mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                    }
                    break;
                // State 4 selects every step, including step 5's 6_1 icon and step 6, and enables
                // all six labels.
                case 4:
                    mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                    mTvTaskTitle1_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                    mTvTaskTitle1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                    mTvTaskTitle3_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                    mTvTaskTitle3.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_selected);
                    mTvTaskTitle4.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_1_selected);
                    mTvTaskTitle5.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon6.setImageResource(R.drawable.icon_task_state_6_selected);
                    mTvTaskTitle6.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));

                    mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload4.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload5.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1_1.setEnabled(true);
                    mBtGoUpload1.setEnabled(true);
                    mBtGoUpload3_1.setEnabled(true);
                    mBtGoUpload3.setEnabled(true);
                    mBtGoUpload4.setEnabled(true);
                    mBtGoUpload5.setEnabled(true);
                    break;
                // State 5 enables the report label 4 but leaves its icon grey. States 6 and 7
                // below also select the step-4 icon, and both keep the share step 5 disabled.
                case 5:
                    mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                    mTvTaskTitle1_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                    mTvTaskTitle1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                    mTvTaskTitle3_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                    mTvTaskTitle3.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_normal);
                    mTvTaskTitle4.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));
                    mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_1_normal);
                    mTvTaskTitle5.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));

                    mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload4.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload5.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload1_1.setEnabled(true);
                    mBtGoUpload1.setEnabled(true);
                    mBtGoUpload3_1.setEnabled(true);
                    mBtGoUpload3.setEnabled(true);
                    mBtGoUpload4.setEnabled(true);
                    mBtGoUpload5.setEnabled(false);
                    break;
                case 6:
                case 7:
                    mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                    mTvTaskTitle1_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                    mTvTaskTitle1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                    mTvTaskTitle3_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                    mTvTaskTitle3.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_selected);
                    mTvTaskTitle4.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_1_normal);
                    mTvTaskTitle5.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));

                    mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload4.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload5.setBackgroundResource(R.drawable.widget_buyer_unpass);
                    mBtGoUpload1_1.setEnabled(true);
                    mBtGoUpload1.setEnabled(true);
                    mBtGoUpload3_1.setEnabled(true);
                    mBtGoUpload3.setEnabled(true);
                    mBtGoUpload4.setEnabled(true);
                    mBtGoUpload5.setEnabled(false);
                    break;
                // States 8 to 10 enable every label. The step-5 icon becomes selected while its
                // connector stays grey.
                case 8:
                case 9:
                case 10:
                    mIvTaskIcon1_1.setImageResource(R.drawable.icon_task_state_1_selected);
                    mTvTaskTitle1_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon1.setImageResource(R.drawable.icon_task_state_2_selected);
                    mTvTaskTitle1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3_1.setImageResource(R.drawable.icon_task_state_3_selected);
                    mTvTaskTitle3_1.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                    mTvTaskTitle3.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon4.setImageResource(R.drawable.icon_task_state_5_selected);
                    mTvTaskTitle4.setBackgroundColor(getResources()
                            .getColor(R.color.orange_deep_a400_255_68_0));
                    mIvTaskIcon5.setImageResource(R.drawable.icon_task_state_6_selected);
                    mTvTaskTitle5.setBackgroundColor(getResources()
                            .getColor(R.color.grey_300_224));

                    mBtGoUpload1_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3_1.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload3.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload4.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload5.setBackgroundResource(R.drawable.widget_select_uppass);
                    mBtGoUpload1_1.setEnabled(true);
                    mBtGoUpload1.setEnabled(true);
                    mBtGoUpload3_1.setEnabled(true);
                    mBtGoUpload3.setEnabled(true);
                    mBtGoUpload4.setEnabled(true);
                    mBtGoUpload5.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shared click handler for the step labels. Each view's layout tag must be an integer string,
     * because Integer.parseInt throws on anything else, such as the "null" of a missing tag. The
     * tag picks the target screen, and every extra comes from fields filled by
     * fillWtitValueOfView, so a click before the first load sends nulls or defaults.
     */
    @OnClick({R.id.ui_go_upload1, R.id.ui_go_upload2,
            R.id.ui_go_upload3, R.id.ui_go_upload4, R.id.ui_go_upload5,
            R.id.tv_back_account_money, R.id.ui_go_upload1_1,
            R.id.ui_go_upload3_1})
    public void onClickGoUp(TextView textView) {
        int vtag = Integer.parseInt(String.valueOf(textView.getTag()));
        Intent intent;
        switch (vtag) {
            // Tag 0 opens the search-step screen with the search flag and JSON, which lets it show
            // either the upload form or the finished pictures.
            case 0:// 搜索上传
                intent = new Intent(this, TrialSearchProcessActivity.class);
                intent.putExtra("trade_id", tradeId);
                intent.putExtra("task_id", taskId);
                intent.putExtra("band_name", bandName);
                intent.putExtra("is_search_pic_json", isSearchPic);
                intent.putExtra("search_pic_json", searchPicJson);
                intent.putExtra("order_way", orderWay);
                startActivity(intent);
                break;
            // Tag 1 opens the add-follow screen. When type is below 2 (no pictures yet, or no load
            // yet) it sends task_state "1" and an empty JSON so that screen starts in upload mode.
            // Otherwise it forwards the real state and the stored picture JSON.
            case 1:// 加购关注
                intent = new Intent(this, TrialAddFollowActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("is_pay_tb_time", isPayTbTime);
                intent.putExtra("pay_tb_time_days", payTbTimeDays);
                intent.putExtra("trade_id", tradeId);
                intent.putExtra("task_id", taskId);
                if (type < 2) {
                    intent.putExtra("task_state", "1");
                    intent.putExtra("add_sc_gz_pic_json", "");
                } else {
                    intent.putExtra("task_state", taskState);
                    intent.putExtra("add_sc_gz_pic_json", addScGzPicJson);
                }
                startActivity(intent);
                break;
            // Tag 2 opens the audit screen when isAudit is "1" and the social-share screen for
            // every other value. The share screen gets source "0" and the audit_share fields.
            case 2:// 审号
                if ("1".equals(isAudit)) {// 审号通过
                    intent = new Intent(this, TrialTaskAuditActivity.class);
                    intent.putExtra("trade_id", tradeId);
                    intent.putExtra("task_id", taskId);
                    intent.putExtra("band_name", bandName);
                    intent.putExtra("task_state", taskState);
                    intent.putExtra("audit_pic_json", auditPicJson);
                    startActivity(intent);
                } else {// 否则跳转到社交分享页面
                    intent = new Intent(this, TrialGamShareActivity.class);
                    intent.putExtra("header_title", "社交分享提交");
                    intent.putExtra("trade_id", tradeId);
                    intent.putExtra("task_id", taskId);
                    intent.putExtra("task_state", taskState);
                    intent.putExtra("source", "0");// 评价中分享
                    intent.putExtra("flag", "1");
                    intent.putExtra("all_price", allPrice);
                    intent.putExtra("title", title);
                    intent.putExtra("item_url", mainImg);
                    intent.putExtra("is_need_report", isNeedReport);// 是否分享报告
                    intent.putExtra("audit_share_json", auditShareJson);
                    intent.putExtra("audit_share_pic_json", auditSharePicJson);
                    intent.putExtra("task_state_name", taskStateName);
                    intent.putExtra("share_page", auditSharePage);
                    startActivity(intent);
                }
                break;
            // Tag 3 opens the payment screen with the order number, pay amount, search key, order
            // way and screenshot JSON.
            case 3:
                intent = new Intent(this, TrialPayMentMass.class);
                intent.putExtra("trade_id", tradeId);
                intent.putExtra("task_id", taskId);
                intent.putExtra("task_state", taskState);
                intent.putExtra("tb_trade_id", tbTradeId);
                intent.putExtra("real_pay_money", realPayMoney);
                intent.putExtra("searchKey", searchKey);
                intent.putExtra("order_way", orderWay);
                intent.putExtra("order_way_name", orderWayName);
                intent.putExtra("task_screenshot", taskScreenshot);
                intent.putExtra("band_name", bandName);
                startActivity(intent);
                break;
            // Tag 4 opens the report screen. share_remark_report may still be null when
            // report_share_json held no entries.
            case 4:// 试用报告上传
                intent = new Intent(this, TrialReportWriteActivity.class);
                intent.putExtra("trade_id", tradeId);
                intent.putExtra("task_id", taskId);
                intent.putExtra("task_state", taskState);
                intent.putExtra("all_price", allPrice);
                intent.putExtra("title", title);
                intent.putExtra("item_url", mainImg);
                intent.putExtra("is_need_report", isNeedReport);
                intent.putExtra("report_pic_json_state_name", reportStateName);
                intent.putExtra("report_pic_json", reportPicJson);
                intent.putExtra("share_remark_report", shareRemarkReport);
                intent.putExtra("report_state", reportState);
                startActivity(intent);
                break;
            // Tag 5 reuses TrialGamShareActivity with source "1". The report-share values travel
            // under the same audit_share extra names that tag 2 uses, so that screen reads both
            // cases from one set of keys.
            case 5:// 分享
                intent = new Intent(this, TrialGamShareActivity.class);
                intent.putExtra("header_title", "试用报告分享");
                intent.putExtra("trade_id", tradeId);
                intent.putExtra("task_id", taskId);
                intent.putExtra("task_state", taskState);
                intent.putExtra("source", "1");// 试用报告分享
                intent.putExtra("flag", "1");
                intent.putExtra("all_price", allPrice);
                intent.putExtra("title", title);
                intent.putExtra("item_url", mainImg);
                intent.putExtra("is_need_report", isNeedReport);// 是否分享报告
                intent.putExtra("audit_share_json", reportShareJson);
                intent.putExtra("audit_share_pic_json", reportSharePicJson);
                intent.putExtra("task_state_name", reportShareName);
                intent.putExtra("share_page", reportSharePage);
                startActivity(intent);
                break;
            // Tag 6 opens couponAddr with the VIEW action. fillWtitValueOfView hides the coupon
            // row when the address is empty.
            case 6:// 领取优惠券
                Intent it = new Intent();
                it.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(couponAddr);
                it.setData(content_url);
                startActivity(it);
                break;
            // Tag 20 opens the logistics-rating screen with the flag and the stored picture JSON.
            case 20:// 物流评价
                intent = new Intent(this, TrialLogisticsRateActivity.class);
                intent.putExtra("trade_id", tradeId);
                intent.putExtra("task_id", taskId);
                intent.putExtra("task_state", taskState);
                intent.putExtra("isLogisitcsRate", isLogisitcsRate);
                intent.putExtra("logisticsRatePicJson", logisticsRatePicJson);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 取消任务
     */
    @Override
    protected void doCancelTask(String remark) {
        // Overrides the base-class cancel hook. It sends the remark, the user, the trade, the
        // platform and the current time in milliseconds. The server message is always shown for
        // 3000 ms. Only success sets taskState to "-1", which disables the cancel button; a
        // failure or an exception re-applies the current state. The rest of the screen is updated
        // only by a later reload.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("remark", remark);
        params.put("userid", userId);
        params.put("trade_id", tradeId);
        params.put("platform", platform);
        params.put("timestamp", System.currentTimeMillis());
        apiManagerTrade.requestCancelTrialTrade(TrialTaskDetailActivity.this, params,
                new Callback<JSONObject>() {

                    @Override
                    public void onCallback(JSONObject json) {
                        try {
                            ApiResult apiResult = new ApiResult(json);
                            MyToast.Show(TrialTaskDetailActivity.this, apiResult.getMessage(), 3000);
                            if (apiResult.isSuccess()) {
                                TrialTaskDetailActivity.this.taskState = "-1";
                                setCancelBtn(TrialTaskDetailActivity.this.taskState);
                            } else {
                                setCancelBtn(TrialTaskDetailActivity.this.taskState);
                            }
                        } catch (Exception e) {
                            setCancelBtn(TrialTaskDetailActivity.this.taskState);
                        }
                    }
                });
    }

    /**
     * 复制商家要求
     */
    @OnClick(R.id.tv_copy_open)
    public void copy_sellerremark() {
        // Copies the merchant requirements. This runs only while ButterKnife's listener is still
        // on tv_copy_open, because fillWtitValueOfView replaces it for order ways 0, 1, 2 and 4.
        Utility.copyToClipBoard(mContext, sellerRemark, "");
    }

    /**
     * 跳转帮助中心
     */
    @OnClick(R.id.iv_pro_legend)
    public void gotoProHelp() {
        // Opens the help web view titled with aty_pro_legend at URLS.HELP_PRO_URL.
        UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_pro_legend), URLS.HELP_PRO_URL);
    }

    /**
     * 查看订单流程
     */
    @OnClick(R.id.rl_to_orderprocessview)
    public void to_trialOverView() {
        // Opens the order overview for taskId with the fixed argument "0".
        TrialOverviewActivity.gotoActivity(this, taskId, "0");
    }

    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        // pageName is set before the super call so any use of it in the base lifecycle method
        // already sees this screen's TAG.
        pageName = TAG;
        super.onResume();
    }

    @Override
    protected void onStop() {
        pageName = TAG;
        super.onStop();
    }

    /**
     * The views are unbound after super.onDestroy. The unregister call is wrapped because
     * Context.unregisterReceiver throws IllegalArgumentException when the receiver is not
     * registered, and that exception is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {

        }
    }
}
