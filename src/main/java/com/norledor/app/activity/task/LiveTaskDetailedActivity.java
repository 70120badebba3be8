/*
 * Shows the details of one live-stream trade and lets the user act on it. onCreate reads ids from
 * the launching Intent, sizes the picture tiles and registers a broadcast receiver. getUnTrade
 * then fetches the trade, rate and task maps, which are rendered in a fixed order by
 * fillWithTradeViews, fillWithRateViews and fillWithTaskViews; later steps read fields that
 * earlier steps store, such as taskState, is_rate_pic, ratePic and logisticsPic. A long press on
 * some screenshots, in the states that allow it, opens an album pick. dealAlbumPicture turns the
 * picked image into a thumbnail file, which is uploaded through the Qiniu upload manager and
 * reported to the server by updateScreen. The other buttons start the operate, complain,
 * rate-upload, pay and cancel flows using the stored ids.
 */
package com.norledor.app.activity.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.advance.TaskUploadPayActivity;
import com.norledor.app.activity.advance.TaskUploadRateImgActivity;
import com.norledor.app.activity.comm.QRCodeActivity;
import com.norledor.app.activity.complain.ComplainActivity;
import com.norledor.app.activity.help.UserHelpWebView;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.bean.ScreenInfo;
import com.norledor.app.bean.TaskInfo;
import com.norledor.app.bean.TradeInfo;
import com.norledor.app.common.ShowPicsActivity;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.dialog.sweetalert.SweetAlertDialog;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.FileUtils;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.PicUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UAlter;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.SweetAlertDialogWrapper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Almost all state lives in fields that the network callback fills, so any handler that reads
 * taskState, orderWay, searchKey or the maps before the first successful load sees null.
 */
public class LiveTaskDetailedActivity extends BaseActivity {

    /**
     * Passed as the caller name to UIHelper.toComplainTask in complainTask.
     */
    private static final String TAG = LiveTaskDetailedActivity.class.getSimpleName();

    /**
     * Either value of rate_type makes fillWithRateViews show the seller contact row with its copy
     * button. Any other value hides both contact rows and shortens the timeline line from 295 dp
     * to 265 dp.
     */
    private static final String CONST_RATE_TYPE_PICT = "2";
    private static final String CONST_RATE_TYPE_WORD = "1";

    /**
     * A pay_tb_time equal to this value means there is no delayed-payment step, so
     * fillWithTaskViews hides the pay-time rows and the go-pay button. Any other value, including
     * null, shows them.
     */
    private final static String CONST_PAY_TB_TIME = "0";

    /**
     * Only an is_goto_pay of exactly this value makes the go-pay button look active and gives it a
     * click handler. Any other value leaves the button in the finished look with no listener
     * attached here.
     */
    private final static String CONST_GO_PAY = "1";

    @Bind(R.id.ui_head_title)
    TextView mTvHeadTitle;

    /**
     * These ids come from the launching Intent. trade_id keys every server request in this screen,
     * so a missing extra sends requests with a null trade id.
     */
    private String taskId;
    private String tradeId;
    private String platform;
    private String downTime;
    private String sociatyId;

    private AppContext appContext;
    private Context mContext;

    @Bind(R.id.ui_task_state)
    TextView mTvTaskState;
    @Bind(R.id.ui_task_remark)
    TextView mTvTaskRemark;
    @Bind(R.id.ui_return_money)
    TextView mTvReturnMoney;
    @Bind(R.id.tv_commission_remark)
    TextView mTvCommissionRemark;
    @Bind(R.id.ui_band_name)
    TextView mTvBandName;
    @Bind(R.id.ui_trade_id)
    TextView mTvTradeId;
    @Bind(R.id.ui_accept_name)
    TextView mTvAcceptName;
    @Bind(R.id.ui_accept_account)
    TextView mTvAcceptAccount;
    @Bind(R.id.ui_accept_money)
    TextView mTvAcceptMoney;

    @Bind(R.id.ui_task_id)
    TextView mTvTaskId;
    @Bind(R.id.ui_task_type)
    TextView mTvTaskType;
    @Bind(R.id.ui_seller_ww)
    TextView mTvSellerWW;
    @Bind(R.id.ui_is_coupon)
    TextView mTvIsCoupon;
    @Bind(R.id.tv_coupon_text)
    TextView tv_coupon_text;
    @Bind(R.id.ui_item_nums)
    TextView mTvItemNums;
    @Bind(R.id.ui_item_price)
    TextView mTvItemPrice;
    @Bind(R.id.ui_item_all_price)
    TextView mTvItemAllPrice;
    @Bind(R.id.ui_seller_remark)
    TextView mTvSellerRemark;
    @Bind(R.id.ui_item_pic)
    ImageView mIvItemPic;
    @Bind(R.id.ui_live_start_time)
    TextView mTvLiveStartTime;
    @Bind(R.id.ui_live_end_time)
    TextView mTvLiveEndTime;
    @Bind(R.id.ui_live_search1)
    ImageView mIvLiveSearch1;
    @Bind(R.id.ui_live_search2)
    ImageView mIvLiveSearch2;
    @Bind(R.id.iv_pay_pic)
    ImageView mIvPayPic;
    @Bind(R.id.iv_pay_time_pic)
    ImageView mIvPayTimePic;
    @Bind(R.id.ui_pay_time)
    TextView mTvPayTime;
    @Bind(R.id.rl_pay_time)
    RelativeLayout mRlPayTime;
    @Bind(R.id.ui_pay_mode)
    TextView ui_pay_mode;
    @Bind(R.id.rl_chat_root)
    RelativeLayout mRlChatRoot;
    @Bind(R.id.tv_chat_line)
    TextView mTvChatLine;
    @Bind(R.id.ui_is_chats)
    TextView mTvIsChats;
    @Bind(R.id.ui_rate_type)
    TextView mTvRateType;
    @Bind(R.id.ui_rate_1_type)
    TextView mTvRate1Type;
    @Bind(R.id.ui_rate_pic)
    ImageView mIvRatePic;
    @Bind(R.id.ui_rate_1_pic)
    ImageView mIvRate1Pic;
    @Bind(R.id.ui_logistics_pic)
    ImageView mIvLogisticsPic;
    @Bind(R.id.ui_logistics_1_pic)
    ImageView mIvLogistics1Pic;
    @Bind(R.id.ui_coupon_pic)
    ImageView mIvCouponPic;

    @Bind(R.id.ui_seller_qq)
    TextView mTvSellerQQ;
    @Bind(R.id.ui_seller_1_qq)
    TextView mTvSeller1QQ;
    @Bind(R.id.ui_copy_seller_qq)
    TextView mBtnCopySellerQQ;
    @Bind(R.id.ui_copy_seller_1_qq)
    TextView mBtnCopySeller1QQ;
    @Bind(R.id.ui_seller_qq_root)
    LinearLayout mLLSellerQQRoot;
    @Bind(R.id.ui_seller_qq_1_root)
    LinearLayout mLLSeller1QQRoot;

    @Bind(R.id.ui_order_way)
    TextView mTvOrderWay;
    @Bind(R.id.copy_order_way)
    TextView mTvCopyOrderWay;

    @Bind(R.id.ui_line1_task_state)
    TextView mTvLine1TaskState;
    @Bind(R.id.ui_line2_task_state)
    TextView mTvLine2TaskState;
    @Bind(R.id.ui_line3_task_state)
    TextView mTvLine3TaskState;
    @Bind(R.id.ui_line4_task_state)
    TextView mTvLine4TaskState;
    @Bind(R.id.ui_line4_1_task_state)
    TextView mTvLine4_1TaskState;
    @Bind(R.id.ui_ic4_1_task_state)
    ImageView mIvIc4_1TaskState;
    @Bind(R.id.ui_line5_task_state)
    TextView mTvLine5TaskState;
    @Bind(R.id.ui_line6_task_state)
    TextView mTvLine6TaskState;
    @Bind(R.id.tv_title_task_finish)
    TextView mTvTitleTaskFinish;
    @Bind(R.id.ui_ic1_task_state)
    ImageView mIvIc1TaskState;
    @Bind(R.id.ui_ic2_task_state)
    ImageView mIvIc2TaskState;
    @Bind(R.id.ui_ic3_task_state)
    ImageView mIvIc3TaskState;
    @Bind(R.id.ui_ic4_task_state)
    ImageView mIvIc4TaskState;
    @Bind(R.id.ui_ic5_task_state)
    ImageView mIvIc5TaskState;
    @Bind(R.id.ui_ic6_task_state)
    ImageView mIvIc6TaskState;
    @Bind(R.id.ui_start_commision)
    TextView mTvStartCommission;

    @Bind(R.id.ui_operator_task)
    Button mBtnOperatorTask;
    @Bind(R.id.ui_complain_task)
    Button mBtnComplainTask;
    @Bind(R.id.ui_cancel_task)
    Button mBtnCancelTask;

    @Bind(R.id.ui_tb_detail_s1_title)
    TextView mTvTbDetailS1Title;
    @Bind(R.id.ui_tb_detail_s2_title)
    TextView mTvTbDetailS2Title;
    @Bind(R.id.ui_tb_detail_s4_title)
    TextView mTvTbDetailS4Title;
    @Bind(R.id.ui_tb_detail_s5_title)
    TextView mTvTbDetailS5Title;
    @Bind(R.id.ui_tb_detail_s6_title)
    TextView mTvTbDetailS6Title;
    @Bind(R.id.btn_go_pay_order)
    Button mBtnGoPayOrder;
    @Bind(R.id.ui_select_rl_4)
    RelativeLayout ui_select_rl_4;
    @Bind(R.id.ui_select_rl_5)
    RelativeLayout ui_select_rl_5;

    @Bind(R.id.pay_mode_line)
    TextView pay_mode_line;

    @Bind(R.id.rl_seller_back_root)
    RelativeLayout mRlSellerBackRoot;
    @Bind(R.id.tv_seller_back_line)
    TextView mTvSellerBackLine;
    @Bind(R.id.ui_seller_back_pic)
    ImageView mIvSellerBackPic;
    @Bind(R.id.rl_search_root)
    RelativeLayout mRlSearchROot;
    @Bind(R.id.tv_pay_time_line)
    TextView mTvPayTimeLine;

    @Bind(R.id.task_tip_momey_root)
    LinearLayout task_tip_momey_root;

    @Bind(R.id.rl_task_3_root)
    RelativeLayout rl_task_3_root;

    @Bind(R.id.rl_pay_mode_root)
    RelativeLayout rl_pay_mode_root;

    @Bind(R.id.rl_task4_root)
    RelativeLayout rl_task4_root;

    @Bind(R.id.tv_target_line)
    TextView mTvTargetLine;

    @Bind(R.id.ll_coupon_pic_root)
    LinearLayout mLlCouponPicRoot;

    @Bind(R.id.tv_coupon_pic_line)
    TextView mTvCouponPicLine;

    /**
     * Set from the trade map. The state codes compared in this screen are "-2", "0", "1", "2", "4"
     * and "5". Besides the label, this value gates the operate and cancel buttons and the
     * long-press uploads.
     */
    private String taskState;
    private String searchKey;
    private String bandName;
    private String isComplain;
    private String tradeIdName;
    private String taskIdName;
    /**
     * Side length in pixels of each square picture tile, computed once in onCreate and applied in
     * initViews.
     */
    private int definedImgSize;
    /**
     * setScreen appends the rate picture to rateImgList before the logistics picture, which is why
     * the rate tiles open the viewer at index 0 and the logistics tiles at index 1. thanImgList
     * collects the two live-search pictures.
     */
    private ArrayList<String> thanImgList = null, rateImgList = null, browseImgList = null;

    private String cancel_remark, dialog_title;

    private String live_pic_1, live_pic_2;

    /**
     * These start as "" rather than null because fillWithTaskViews and toUploadRate compare them
     * with equals and isEmpty. setScreen overwrites them only when the screenshot map is
     * non-empty.
     */
    private String ratePic = "";
    private String logisticsPic = "";

    private ApiManagerTrade apiManagerTrade;
    private String task_live_type;

    /**
     * Read later by case 7 of setTaskStateIcon and by the state-label logic in fillWithTaskViews,
     * so it must be set before either runs.
     */
    private String is_rate_pic;

    @Bind(R.id.tv_coupon_line)
    TextView mTvCouponLine;
    @Bind(R.id.rl_coupon_root)
    RelativeLayout mRlCouponRoot;

    @Bind(R.id.ll_pay_root)
    LinearLayout ll_pay_root;
    @Bind(R.id.ll_is_pay_time_root)
    LinearLayout ll_is_pay_time_root;
    @Bind(R.id.tv_go_pay_line)
    TextView tv_go_pay_line;

    /**
     * Forwarded unchanged to TaskUploadPayActivity when the go-pay button is tapped.
     */
    private String is_pay_tb_time;
    /**
     * Height in dp of the first timeline line. fillWithTaskViews starts from 505, subtracts 45
     * when pay_mode is "0", and adds 45 each for a coupon and for a delayed-payment step. For
     * example, pay mode "0" with a coupon and no pay-time step gives 505 - 45 + 45 = 505.
     */
    private int hight = 505;

    /**
     * copy_order_way reads this value. "4" shows a QR code of searchKey, and every other value
     * copies searchKey to the clipboard.
     */
    private String orderWay;

    private String deviceType;

    /**
     * Forwarded to LiveTaskOperatorActivity. It defaults to "0" when the trade map lacks the key.
     */
    private String is_submit_live_pic;

    /**
     * Listens for the action registered in onCreate, which is the same string that toUploadRate
     * passes on as intent_filter. The three extras are checked independently, so one broadcast can
     * both reload the data and replace the pay picture.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    // A finish_activity of "1" closes the screen. The reload after finish() still
                    // sends its request, because finish only schedules the close and does not stop
                    // this method.
                    String finishActivity = intent.getStringExtra("finish_activity");
                    if (!StringUtils.isEmpty(finishActivity) && "1".equals(finishActivity)) {
                        finish();
                        getUnTrade(false);
                    }
                    // An is_reloade_data of "1" refetches without the progress dialog, so the
                    // views refresh in place.
                    String isReloadeData = intent.getStringExtra("is_reloade_data");
                    if (!StringUtils.isEmpty(isReloadeData) && "1".equals(isReloadeData)) {
                        getUnTrade(false);
                    }
                    // A non-empty order_pic_url is loaded straight into the pay tile. It is not
                    // added to any browse list.
                    String orderPicUrl = intent.getStringExtra("order_pic_url");
                    if (!StringUtils.isEmpty(orderPicUrl)) {
                        PicassoWrapper.display(mContext, orderPicUrl, mIvPayPic);
                    }
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * These maps are parsed from the getUnTrade response, and each successful load replaces all
     * three references. toUploadRate reads rateMap again on demand.
     */
    private Map<String, Object> taskMap, tradeMap, rateMap;
    /**
     * Holds the screenshot URLs. They arrive as a JSON string nested inside the trade record,
     * which fillWithTradeViews parses separately.
     */
    private Map<String, Object> taskScreenshotMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_task_details_activity);
        ButterKnife.bind(this);
        this.mContext = this;
        this.appContext = (AppContext) this.getApplication();
        apiManagerTrade = new ApiManagerTrade();
        IntentFilter filter = new IntentFilter("com.norledor.app.activity.task.LiveTaskDetailedActivity");
        // Each tile is a third of the width left after subtracting 86 dp. For example, on a 1080
        // px screen where 86 dp converts to 258 px, each tile is (1080 - 258) / 3 = 274 px.
        definedImgSize = (DeviceInfo.getScreenWidth(mContext) - Utility.dp2Px(mContext, 86)) / 3;
        // The receiver is registered here and unregistered in onDestroy, so it keeps receiving for
        // the whole life of the activity, including while it is stopped.
        registerReceiver(mReceiver, filter);
        // Must run before initViews and getUnTrade, which read deviceType, downTime and tradeId.
        getIntentValue();
        initViews();
        // The first load shows the progress dialog. Reloads triggered by the receiver pass false
        // instead.
        getUnTrade(true);
        // The token is requested now because uploadSinglePicToQiNiu later passes qnToken to the
        // upload manager.
        getQiniuToken();
    }

    /**
     * Any extra may be absent, which leaves its field null. A deviceType other than "0" or "1"
     * leaves the title from the layout unchanged.
     */
    private void getIntentValue() {
        if (getIntent() != null) {
            taskId = getIntent().getStringExtra("task_id");
            tradeId = getIntent().getStringExtra("trade_id");
            platform = getIntent().getStringExtra("platform");
            downTime = getIntent().getStringExtra("down_time");
            sociatyId = getIntent().getStringExtra("sociaty_id");
            deviceType = getIntent().getStringExtra("device_type");
        }
    }

    /**
     * The flag is set before delegating, so it is already in effect when the base implementation
     * runs.
     */
    @Override
    protected void getQiniuToken() {
        setGetQnToken(true);
        super.getQiniuToken();
    }

    private void initViews() {
        if ("0".equals(deviceType)) {
            mTvHeadTitle.setText("手机淘宝直播任务详情");
        } else if ("1".equals(deviceType)) {
            mTvHeadTitle.setText("电脑淘宝直播任务详情");
        }

        // downTime is concatenated as is, so a missing extra shows as the text "null".
        mTvTbDetailS1Title.setText("任务要点 " + downTime);
        mTvTbDetailS6Title.setText("订单详情");

        // These lists are created here and cleared and nulled in onDestroy.
        thanImgList = new ArrayList<String>();
        rateImgList = new ArrayList<String>();
        browseImgList = new ArrayList<String>();

        // One shared LayoutParams instance gives all ten picture tiles the same square size of
        // definedImgSize.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
        mIvLiveSearch1.setLayoutParams(params1);
        mIvLiveSearch2.setLayoutParams(params1);
        mIvPayPic.setLayoutParams(params1);
        mIvPayTimePic.setLayoutParams(params1);
        mIvRatePic.setLayoutParams(params1);
        mIvRate1Pic.setLayoutParams(params1);
        mIvLogisticsPic.setLayoutParams(params1);
        mIvLogistics1Pic.setLayoutParams(params1);
        mIvCouponPic.setLayoutParams(params1);
        mIvSellerBackPic.setLayoutParams(params1);

    }

    /**
     * Fetches the trade, task and rate data for tradeId. isShow controls only the progress dialog,
     * which is always constructed but shown only when isShow is true.
     */
    private final void getUnTrade(boolean isShow) {
        final CustomProgressDialog dialog = new CustomProgressDialog(mContext,
                this.getString(R.string.load_ing), R.drawable.frame);
        if (isShow) {
            dialog.show();
        }
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("trade_id", tradeId);
        param.put("userid", appContext.getLoginUid());
        // Each request carries the current time in milliseconds.
        param.put("timestamp", System.currentTimeMillis());
        apiManagerTrade.requestGetLiveUnTrade(mContext, param, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                // isShow is checked first because the dialog is never shown on silent reloads.
                if (isShow && dialog.isShowing()) {
                    dialog.dismiss();
                }
                try {
                    // A null result, a result other than "1", or any parsing exception leaves
                    // every map and view unchanged, because the catch swallows the exception.
                    if (result != null && "1".equals(result.getString("result"))) {
                        rateMap = JsonUtil.parseStrToMap(result.getString("rateMap"));
                        taskMap = JsonUtil.parseStrToMap(result.getString("taskMap"));
                        tradeMap = JsonUtil.parseStrToMap(result.getString("tradeMap"));

                        // The order matters. The trade step stores taskState, is_rate_pic, ratePic
                        // and logisticsPic. The rate step reads the task map for the rate-back
                        // flag. The task step runs last, reads all of these and overrides the
                        // state text and icons set earlier.
                        fillWithTradeViews(tradeMap);
                        fillWithRateViews(rateMap, taskMap);
                        fillWithTaskViews(taskMap);

                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Copies trade fields into views and fields, then sets the state label and step icons, the
     * button looks, the screenshot tiles and the optional seller refund row. A null or empty map
     * does nothing and leaves taskState unchanged.
     */
    private void fillWithTradeViews(Map<String, Object> tradeMap) {
        if (tradeMap != null && tradeMap.size() != 0) {
            TradeInfo tradeDO = new TradeInfo(tradeMap);
            bandName = tradeDO.getBandName();
            taskState = tradeDO.getTaskState();
            isComplain = tradeDO.getIsComplain();
            tradeIdName = tradeDO.getTradeIdName();
            mTvTradeId.setText(tradeIdName);
            mTvBandName.setText(bandName);
            mTvAcceptName.setText(tradeDO.getAcceptName());
            mTvAcceptMoney.setText(tradeDO.getAcceptMoney());
            mTvAcceptAccount.setText(tradeDO.getAcceptAccount());

            taskScreenshotMap = JsonUtil.parseStrToMap(tradeDO.getTaskScreenshot());

            // State "-2" sets only the text and no icons. State "4" sets icons but leaves the text
            // for fillWithTaskViews to write. Any other code leaves both the text and the icons
            // untouched.
            if ("0".equals(taskState)) {
                mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
                        getResources().getString(R.string.task_state_be_operated))));
                setTaskStateIcon(taskState);
            } else if ("2".equals(taskState)) {
                mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
                        getResources().getString(R.string.task_state_be_returned))));
                setTaskStateIcon(taskState);
            } else if ("1".equals(taskState)) {
                mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
                        getResources().getString(R.string.task_state_be_finished))));
                setTaskStateIcon(taskState);
            } else if ("-2".equals(taskState)) {
                mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
                        getResources().getString(R.string.task_state_be_undo))));
            } else if ("5".equals(taskState)) {
                mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
                        getResources().getString(R.string.task_state_be_pay))));
                setTaskStateIcon(taskState);
            } else if ("4".equals(taskState)) {
                setTaskStateIcon(taskState);
            }

            // The complain button defaults to the finished look, and only an isComplain of "0"
            // switches it to the normal look. Both branches below label it with the
            // server-supplied complain name.
            mBtnComplainTask.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
            if ("0".equals(isComplain)) {
                mBtnComplainTask.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
            }

            if ("0".equals(isComplain)) {
                mBtnComplainTask.setText(tradeDO.getComplainName());
            } else {
                mBtnComplainTask.setText(tradeDO.getComplainName());
            }

            // Operate and cancel look active only in state "0". This matches operatorTask and
            // doCancelTaskAlert, which act only in that state.
            if ("0".equals(taskState)) {
                mBtnOperatorTask.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
                mBtnCancelTask.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
            } else {
                mBtnOperatorTask.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
                mBtnCancelTask.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
            }

            // Stored before setScreen runs, because setTaskStateIcon case 7 and fillWithTaskViews
            // read this field later.
            is_rate_pic = tradeDO.getIsRatePic();
            setScreen(taskScreenshotMap, tradeDO.getIsRatePic());
            // The rate tiles open the viewer at index 0 and the logistics tiles at index 1,
            // matching the order in which setScreen appends to rateImgList.
            mIvRatePic.setOnClickListener(new BrowsePictureListener(0, rateImgList));
            mIvLogisticsPic.setOnClickListener(new BrowsePictureListener(1, rateImgList));
            mIvRate1Pic.setOnClickListener(new BrowsePictureListener(0, rateImgList));
            mIvLogistics1Pic.setOnClickListener(new BrowsePictureListener(1,
                    rateImgList));

            // 重新上传图片
            mIvPayPic.setOnLongClickListener(new LongClickPictureListener(taskState, 112));
            // Request codes 112 (pay picture) and 320 (coupon picture) come back through
            // onActivityResult and select the upload target. Each listener captures taskState as
            // it is at this moment.
            mIvCouponPic.setOnLongClickListener(new LongClickPictureListener(taskState, 320));

            // 返款和截图需要
            String back_type = String.valueOf(tradeMap.get("back_type"));
            // String.valueOf turns a missing key into the text "null". That text fails both equals
            // checks, so the else branch runs.
            String is_force_pic = String.valueOf(tradeMap.get("is_force_pic"));
            String seller_back_pic = String.valueOf(tradeMap.get("seller_back_pic"));
            // With back_type "0" and is_force_pic "1", the seller refund picture row appears and
            // the fourth timeline line is stretched to 345 dp (285 + 60) so it reaches past the
            // row.
            if ("0".equals(back_type) && "1".equals(is_force_pic)) {
                mRlSellerBackRoot.setVisibility(View.VISIBLE);
                mTvSellerBackLine.setVisibility(View.VISIBLE);
                appContext.display(mIvSellerBackPic, seller_back_pic + "?imageMogr2/thumbnail/65x65!");
                // A fresh one-item list, shadowing the field of the same name, so the viewer
                // opened from this tile shows only the refund picture.
                ArrayList<String> thanImgList = new ArrayList<String>();
                thanImgList.add(seller_back_pic);
                mIvSellerBackPic.setOnClickListener(new BrowsePictureListener(0, thanImgList));

                // right is used as the width argument. The result is a 3 dp wide vertical line, 31
                // dp from the left and anchored below the step 4 icon.
                int left = Utility.dp2Px(LiveTaskDetailedActivity.this, 31);
                int right = Utility.dp2Px(LiveTaskDetailedActivity.this, 3);
                int height = Utility.dp2Px(LiveTaskDetailedActivity.this, 285 + 60);
                LayoutParams layoutParams = new LayoutParams(right,
                        height);
                layoutParams.leftMargin = left;
                layoutParams.addRule(RelativeLayout.BELOW, R.id.ui_ic4_task_state);
                mTvLine4TaskState.setLayoutParams(layoutParams);

            } else {
                mRlSellerBackRoot.setVisibility(View.GONE);
                mTvSellerBackLine.setVisibility(View.GONE);
            }

            // Defaults to "0" when the key is missing.
            is_submit_live_pic = tradeMap.get("is_submit_live_pic") != null ? tradeMap
                    .get("is_submit_live_pic").toString() : "0";
        }
    }

    private void fillWithRateViews(Map<String, Object> rateMap, Map<String, Object> taskMap) {
        if (rateMap != null && rateMap.size() > 0) {

            TaskInfo taskDO = new TaskInfo(taskMap);
            if (UIStringUtils.isRateBack(taskDO.getRateBack())) {
                ui_select_rl_4.setVisibility(View.VISIBLE);
                ui_select_rl_5.setVisibility(View.GONE);
                // In this branch the step 4 icon gets the step 5 normal drawable.
                mIvIc4TaskState.setBackgroundResource(R.drawable.icon_task_state_5_normal);

                int left = Utility.dp2Px(LiveTaskDetailedActivity.this, 31);
                int right = Utility.dp2Px(LiveTaskDetailedActivity.this, 3);
                int height = Utility.dp2Px(LiveTaskDetailedActivity.this, 295);
                LayoutParams layoutParams = new LayoutParams(right,
                        height);
                layoutParams.leftMargin = left;
                layoutParams.addRule(RelativeLayout.BELOW, R.id.ui_ic4_1_task_state);

                // Defaults to "" when the key is missing, in which case the copy button copies an
                // empty string.
                final String lxQQ = rateMap.get("lx_qq") != null ? rateMap
                        .get("lx_qq").toString() : "";

                final String rateType = rateMap.get("rate_type") != null ? rateMap
                        .get("rate_type").toString() : "";
                // 1 文字 2图片
                if (CONST_RATE_TYPE_WORD.equals(rateType) || CONST_RATE_TYPE_PICT.equals(rateType)) {
                    mTvSeller1QQ.setText(getResources().getString(R.string.seller_qq, lxQQ));
                    mLLSeller1QQRoot.setVisibility(View.VISIBLE);
                    // lxQQ is final so the anonymous listener can capture it. Each reload installs
                    // a new listener holding that load's value.
                    mBtnCopySeller1QQ.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Utility.copyToClipBoard(mContext, lxQQ, "");
                        }
                    });
                } else {
                    // Without a contact row the line is 30 dp shorter (265 instead of 295). New
                    // params replace the first ones, repeating the same anchor rule and margin.
                    mLLSellerQQRoot.setVisibility(View.GONE);
                    mLLSeller1QQRoot.setVisibility(View.GONE);
                    int height1 = Utility.dp2Px(LiveTaskDetailedActivity.this, 265);
                    layoutParams = new LayoutParams(right,
                            height1);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.ui_ic4_1_task_state);
                    layoutParams.leftMargin = left;
                }

                mTvLine4_1TaskState.setLayoutParams(layoutParams);
            } else {
                int left = Utility.dp2Px(LiveTaskDetailedActivity.this, 31);
                int right = Utility.dp2Px(LiveTaskDetailedActivity.this, 3);
                int height = Utility.dp2Px(LiveTaskDetailedActivity.this, 295);
                LayoutParams layoutParams = new LayoutParams(right,
                        height);
                layoutParams.leftMargin = left;
                // In the branch without rate back, the line hangs below the step 5 icon instead of
                // the 4_1 icon.
                layoutParams.addRule(RelativeLayout.BELOW, R.id.ui_ic5_task_state);

                final String lxQQ = rateMap.get("lx_qq") != null ? rateMap
                        .get("lx_qq").toString() : "";
                final String rateType = rateMap.get("rate_type") != null ? rateMap
                        .get("rate_type").toString() : "";
                if (CONST_RATE_TYPE_WORD.equals(rateType) || CONST_RATE_TYPE_PICT.equals(rateType)) {
                    mTvSellerQQ.setText(getResources().getString(R.string.seller_qq, lxQQ));
                    mLLSellerQQRoot.setVisibility(View.VISIBLE);
                    mBtnCopySellerQQ.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            Utility.copyToClipBoard(mContext, lxQQ, "");
                        }
                    });
                } else {
                    mLLSellerQQRoot.setVisibility(View.GONE);
                    mLLSeller1QQRoot.setVisibility(View.GONE);
                    height = Utility.dp2Px(LiveTaskDetailedActivity.this, 265);
                    layoutParams = new LayoutParams(right,
                            height);
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.ui_ic5_task_state);
                    layoutParams.leftMargin = left;
                }

                mTvLine5TaskState.setLayoutParams(layoutParams);
            }

        }
    }

    /**
     * Changes only the background. Whether a tap does anything depends on the listener that
     * goPayOrder attaches.
     */
    private void setBtnGoPayOrder(boolean flag) {
        int resId = 0;
        if (flag) {
            resId = R.drawable.widget_btn_task_state_normal;
        } else {
            resId = R.drawable.widget_btn_task_state_finish;
        }
        mBtnGoPayOrder.setBackgroundResource(resId);
    }

    /**
     * Returns early on a null or empty map, leaving ratePic and logisticsPic at their previous
     * values. Each non-empty URL is shown as a 200x200 thumbnail by appending an image-processing
     * query, while the browse lists keep the full URL.
     */
    private void setScreen(Map<String, Object> screenshotMap, String isRatePic) {
        if (screenshotMap == null || screenshotMap.size() == 0) {
            return;
        }

        ScreenInfo taskScreenshotDO = new ScreenInfo(screenshotMap);
        // The live pictures are read straight from the map, so a missing key becomes "". The
        // ScreenInfo getters below are also compared with equals(""), which needs them to return
        // non-null strings.
        live_pic_1 = screenshotMap.get("live_pic_1") != null ? screenshotMap
                .get("live_pic_1").toString() : "";
        if (!live_pic_1.equals("")) {
            // Recorded both in thanImgList and in live_pic_1, which operatorTask forwards.
            thanImgList.add(live_pic_1);
            appContext.display(mIvLiveSearch1, live_pic_1 + "?imageMogr2/thumbnail/200x200!");
        }

        live_pic_2 = screenshotMap.get("live_pic_2") != null ? screenshotMap
                .get("live_pic_2").toString() : "";
        if (!live_pic_2.equals("")) {
            thanImgList.add(live_pic_2);
            appContext.display(mIvLiveSearch2, live_pic_2 + "?imageMogr2/thumbnail/200x200!");
        }

        String payTimePic = taskScreenshotDO.getPayTimePic();
        if (!payTimePic.equals("")) {
            appContext.display(mIvPayTimePic, payTimePic + "?imageMogr2/thumbnail/200x200!");
            ArrayList<String> thanImgList = new ArrayList<String>();
            thanImgList.add(payTimePic);
            // The long-press replacement with request code 309 is attached only when a
            // delayed-payment picture already exists.
            mIvPayTimePic.setOnClickListener(new BrowsePictureListener(0, thanImgList));
            // 重新上传图片
            mIvPayTimePic.setOnLongClickListener(new LongClickPictureListener(taskState, 309));
        }

        String payPic = taskScreenshotDO.getPayPic();
        if (!payPic.equals("")) {
            appContext.display(mIvPayPic, payPic + "?imageMogr2/thumbnail/200x200!");
            ArrayList<String> thanImgList = new ArrayList<String>();
            thanImgList.add(payPic);
            mIvPayPic.setOnClickListener(new BrowsePictureListener(0, thanImgList));
        }

        ratePic = taskScreenshotDO.getRatePic();
        if (!ratePic.equals("")) {
            // This append order fixes the rateImgList indexes: the rate picture first, then the
            // logistics picture.
            rateImgList.add(ratePic);
            appContext.display(mIvRatePic, ratePic + "?imageMogr2/thumbnail/200x200!");
            // The same thumbnail goes to both rate tiles, because only one of rows 4 and 5 stays
            // visible.
            appContext.display(mIvRate1Pic, ratePic + "?imageMogr2/thumbnail/200x200!");
        }

        logisticsPic = taskScreenshotDO.getLogisticsPic();
        if (!logisticsPic.equals("")) {
            rateImgList.add(logisticsPic);
            appContext.display(mIvLogisticsPic, logisticsPic + "?imageMogr2/thumbnail/200x200!");
            appContext.display(mIvLogistics1Pic, logisticsPic + "?imageMogr2/thumbnail/200x200!");
        }

        String couponPic = taskScreenshotDO.getCouponPic();
        if (!couponPic.equals("")) {
            appContext.display(mIvCouponPic, couponPic + "?imageMogr2/thumbnail/200x200!");
            ArrayList<String> thanImgList = new ArrayList<String>();
            thanImgList.add(couponPic);
            mIvCouponPic.setOnClickListener(new BrowsePictureListener(0, thanImgList));
        }
    }

    /**
     * Colours the step icons and connecting lines of the progress timeline for a state code. Most
     * cases only mark steps as selected and reset nothing, so steps coloured by an earlier call
     * stay coloured. Only cases 7 and 8 set some steps back to normal and grey. Codes without a
     * case, such as 6, change nothing.
     */
    private void setTaskStateIcon(String taskState) {

        int currentState = StringUtils.toInt(taskState, 0);
        switch (currentState) {
            // State 0 marks only step 1.
            case 0:
                mIvIc1TaskState.setBackgroundResource(R.drawable.icon_task_state_1_selected);
                mTvLine1TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                break;
            // State 1 marks every step from 1 to 6, including the 4_1 branch.
            case 1:
                mIvIc1TaskState.setBackgroundResource(R.drawable.icon_task_state_1_selected);
                mTvLine1TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc2TaskState.setBackgroundResource(R.drawable.icon_task_state_2_selected);
                mTvLine2TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc3TaskState.setBackgroundResource(R.drawable.icon_task_state_3_selected);
                mTvLine3TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

                mIvIc4TaskState.setBackgroundResource(R.drawable.icon_task_state_4_selected);
                mTvLine4TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

                mIvIc4_1TaskState.setBackgroundResource(R.drawable.icon_task_state_4_selected);
                mTvLine4_1TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

                mIvIc5TaskState.setBackgroundResource(R.drawable.icon_task_state_5_selected);
                mTvLine5TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

                mIvIc6TaskState.setBackgroundResource(R.drawable.icon_task_state_6_selected);
                mTvLine6TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                break;
            // State 2 marks steps 1 to 3.
            case 2:
                mIvIc1TaskState.setBackgroundResource(R.drawable.icon_task_state_1_selected);
                mTvLine1TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc2TaskState.setBackgroundResource(R.drawable.icon_task_state_2_selected);
                mTvLine2TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc3TaskState.setBackgroundResource(R.drawable.icon_task_state_3_selected);
                mTvLine3TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                break;
            // State 3 marks the same steps as state 2.
            case 3:
                mIvIc1TaskState.setBackgroundResource(R.drawable.icon_task_state_1_selected);
                mTvLine1TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc2TaskState.setBackgroundResource(R.drawable.icon_task_state_2_selected);
                mTvLine2TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc3TaskState.setBackgroundResource(R.drawable.icon_task_state_3_selected);
                mTvLine3TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                break;
            // State 4 marks steps 1 to 5, covering both 4 and 4_1, but not step 6.
            case 4:
                mIvIc1TaskState.setBackgroundResource(R.drawable.icon_task_state_1_selected);
                mTvLine1TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc2TaskState.setBackgroundResource(R.drawable.icon_task_state_2_selected);
                mTvLine2TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc3TaskState.setBackgroundResource(R.drawable.icon_task_state_3_selected);
                mTvLine3TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc4TaskState.setBackgroundResource(R.drawable.icon_task_state_4_selected);
                mTvLine4TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc4_1TaskState.setBackgroundResource(R.drawable.icon_task_state_4_selected);
                mTvLine4_1TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc5TaskState.setBackgroundResource(R.drawable.icon_task_state_5_selected);
                mTvLine5TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

                break;
            // State 5 marks steps 1 and 2 only.
            case 5:
                mIvIc1TaskState.setBackgroundResource(R.drawable.icon_task_state_1_selected);
                mTvLine1TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc2TaskState.setBackgroundResource(R.drawable.icon_task_state_2_selected);
                mTvLine2TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                break;
            // State 7 marks steps 1 to 3. Step 4_1 is selected only when is_rate_pic is "1" and is
            // greyed otherwise. Step 4 is set back to normal, using the step 5 normal drawable and
            // a grey line.
            case 7:
                mIvIc1TaskState.setBackgroundResource(R.drawable.icon_task_state_1_selected);
                mTvLine1TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc2TaskState.setBackgroundResource(R.drawable.icon_task_state_2_selected);
                mTvLine2TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc3TaskState.setBackgroundResource(R.drawable.icon_task_state_3_selected);
                mTvLine3TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

                if ("1".equals(is_rate_pic)) {
                    mIvIc4_1TaskState.setBackgroundResource(R.drawable.icon_task_state_4_selected);
                    mTvLine4_1TaskState
                            .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                } else {
                    mIvIc4_1TaskState.setBackgroundResource(R.drawable.icon_task_state_4_normal);
                    mTvLine4_1TaskState
                            .setBackgroundColor(getResources().getColor(R.color.grey_300_224));
                }

                mIvIc4TaskState.setBackgroundResource(R.drawable.icon_task_state_5_normal);
                mTvLine4TaskState
                        .setBackgroundColor(getResources().getColor(R.color.grey_300_224));
                break;
            // State 8 marks steps 1 to 4 and forces step 5 back to normal and grey.
            case 8:
                mIvIc1TaskState.setBackgroundResource(R.drawable.icon_task_state_1_selected);
                mTvLine1TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc2TaskState.setBackgroundResource(R.drawable.icon_task_state_2_selected);
                mTvLine2TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc3TaskState.setBackgroundResource(R.drawable.icon_task_state_3_selected);
                mTvLine3TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc4TaskState.setBackgroundResource(R.drawable.icon_task_state_4_selected);
                mTvLine4TaskState
                        .setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                mIvIc5TaskState.setBackgroundResource(R.drawable.icon_task_state_5_normal);
                mTvLine5TaskState
                        .setBackgroundColor(getResources().getColor(R.color.grey_300_224));
                break;
        }
    }

    private void fillWithTaskViews(Map<String, Object> map) {
        if (map != null && map.size() != 0) {
            TaskInfo taskDO = new TaskInfo(map);

            taskIdName = taskDO.getTaskIdName();
            mTvTaskId.setText(taskIdName);
            PicassoWrapper.display(this, taskDO.getItemPicMiddle(), mIvItemPic);


            // 付款方式
            String pay_mode = map.get("pay_mode") != null ? map.get("pay_mode")
                    .toString() : "0";
            if ("0".equals(pay_mode)) {
                pay_mode_line.setVisibility(View.GONE);
                rl_pay_mode_root.setVisibility(View.GONE);

                hight = hight - 35-10;
            } else {
                String pay_mode_hb = map.get("pay_mode_hb") != null ? map
                        .get("pay_mode_hb").toString() : "0";
                String pay_mode_xyk = map.get("pay_mode_xyk") != null ? map
                        .get("pay_mode_xyk").toString() : "0";
                String pay_mode_tjb = map.get("pay_mode_tjb") != null ? map
                        .get("pay_mode_tjb").toString() : "0";
                // The label appends each enabled method in a fixed order. For example, hb "1", xyk
                // "0" and tjb "1" gives 使用[花呗][淘金币]付款. With no method enabled, only the prefix and
                // suffix remain.
                String pay_mode_str = "使用";
                if ("1".equals(pay_mode_hb)) {
                    pay_mode_str += "[花呗]";
                }
                if ("1".equals(pay_mode_xyk)) {
                    pay_mode_str += "[信用卡]";
                }
                if ("1".equals(pay_mode_tjb)) {
                    pay_mode_str += "[淘金币]";
                }
                pay_mode_str += "付款";
                ui_pay_mode.setText(pay_mode_str);
            }

            mTvSellerWW.setText(taskDO.getSellerNick());
            String sellerCoupon = taskDO.getCoupon();

            // The coupon text is always set. Only a non-empty coupon shows the coupon row and adds
            // 45 dp to hight.
            mTvIsCoupon.setText("需要领取");
            if (!StringUtils.isEmpty(sellerCoupon)) {
                mTvCouponLine.setVisibility(View.VISIBLE);
                mRlCouponRoot.setVisibility(View.VISIBLE);
                hight = hight + 45;
            }

            mTvItemNums.setText(Html.fromHtml(getResources().getString(R.string.item_nums_text,
                    taskDO.getNums())));
            mTvItemPrice.setText(Html.fromHtml(getResources().getString(R.string.item_price_text,
                    taskDO.getPrice())));
            mTvItemAllPrice.setText(Html.fromHtml(getResources().getString(R.string.all_price_text,
                    taskDO.getAllPrice())));
            mTvSellerRemark.setText(Html.fromHtml(getResources().getString(
                    R.string.seller_require_info, taskDO.getSellerRemark())));
            String task_remark = map.get("everyDayTaskStr") != null ? map.get(
                    "everyDayTaskStr").toString() : "";
            mTvTaskRemark.setText(task_remark);
            String firstScreenTime = map.get("first_screen_time") != null ? map.get(
                    "first_screen_time").toString() : "";
            // This title is overwritten further down when a delayed-payment step exists.
            mTvTbDetailS6Title.setText("订单详情 " + firstScreenTime);

            // 下单方式
            orderWay = map.get("order_way") != null ? map.get("order_way")
                    .toString() : "0";
            String order_way_name = "淘口令";
            // "4" switches to the QR label and relabels the copy button. "0" uses the anchor-name
            // search label. Any other value keeps the default label. copy_order_way later reads
            // orderWay and the searchKey stored just below.
            if ("4".equals(orderWay)) {
                order_way_name = "二维码";
                mTvCopyOrderWay.setText("查看");
            } else if ("0".equals(orderWay)) {
                order_way_name = "搜索主播名";
            }
            mTvOrderWay.setText(order_way_name);
            searchKey = map.get("search_key") != null ? map.get("search_key")
                    .toString() : "";

            mTvLiveStartTime.setText(map.get("live_start_time") != null ? map
                    .get("live_start_time").toString() : "");
            mTvLiveEndTime.setText(map.get("live_end_time") != null ? map.get(
                    "live_end_time").toString() : "");
            is_pay_tb_time = taskDO.getPayTbTime();
            String pay_tb_time_remark = map.get("pay_tb_time_remark") != null ? map
                    .get("pay_tb_time_remark").toString() : "";
            if (!CONST_PAY_TB_TIME.equals(is_pay_tb_time)) {
                hight = hight + 45;
                mTvPayTime.setText(pay_tb_time_remark);
                if (!StringUtils.isEmpty(taskDO.getPayDownTime())) {
                    mTvTbDetailS6Title.setText("未付款 " + taskDO.getPayDownTime()
                            + "后可付款");
                } else {
                    mTvTbDetailS6Title.setText("未付款");
                }

                showGoToPay(true);

                // 立即付款
                String is_goto_pay = map.get("is_goto_pay") != null ? map.get("is_goto_pay").toString() : "";
                goPayOrder(is_goto_pay);

            } else {
                // Without a pay-time step, the pay-time rows, the go-pay button and the row
                // linking to the refund rules are hidden.
                mRlPayTime.setVisibility(View.GONE);
                mTvPayTimeLine.setVisibility(View.GONE);

                showGoToPay(false);
                ll_is_pay_time_root.setVisibility(View.GONE);
            }
            // hight is converted to pixels only here. For example, pay mode "0" with no coupon and
            // no pay-time step gives 505 - 45 = 460 dp, anchored below the step 1 icon.
            int left = Utility.dp2Px(LiveTaskDetailedActivity.this, 31);
            int right = Utility.dp2Px(LiveTaskDetailedActivity.this, 3);
            int height = Utility.dp2Px(LiveTaskDetailedActivity.this, hight);
            LayoutParams layoutParams = new LayoutParams(right,
                    height);
            layoutParams.leftMargin = left;
            layoutParams.addRule(RelativeLayout.BELOW, R.id.ui_ic1_task_state);
            mTvLine1TaskState.setLayoutParams(layoutParams);

            // With rate back, state "2" ends on icon 3 with either the rate text (when is_rate_pic
            // is "0") or the commission text. State "4" ends on the commission text and icon 7.
            // Icons accumulate, so if the icon-4 call ran first because both pictures exist, step
            // 5 stays selected after case 7.
            if (UIStringUtils.isRateBack(taskDO.getRateBack())) {
                if ("0".equals(is_rate_pic) && ("2".equals(taskState) || "2".equals(taskState))) {
                    mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
                            getResources().getString(R.string.task_state_BE_rate))));
                    setTaskStateIcon("3");
                } else if (!ratePic.equals("") && !logisticsPic.equals("") && "4".equals(taskState)) {
                    mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state,
                            getResources().getString(R.string.task_be_commission))));
                    setTaskStateIcon("4");
                }
                // Rows 4 and 5 are switched again here because fillWithRateViews does so only when
                // rateMap is non-empty.
                ui_select_rl_4.setVisibility(View.VISIBLE);
                ui_select_rl_5.setVisibility(View.GONE);

                if ("2".equals(taskState)) {
                    if ("0".equals(is_rate_pic)) {
                        setTaskStateIcon("3");
                        mTvTaskState.setText(Html.fromHtml(getResources().getString(
                                R.string.task_state, getResources().getString(R.string.task_state_BE_rate))));
                    } else {
                        setTaskStateIcon("3");

                        mTvTaskState.setText(Html.fromHtml(getResources().getString(
                                R.string.task_state,
                                getResources().getString(R.string.task_be_commission))));
                    }
                } else if ("4".equals(taskState)) {
                    mTvTaskState.setText(Html.fromHtml(getResources().getString(
                            R.string.task_state,
                            getResources().getString(R.string.task_be_commission))));
                    setTaskStateIcon("7");
                }
            } else {
                // Without rate back and with is_rate_pic "0": state "2" shows the returned text
                // with icon 3, and state "4" shows the rate text with icon 8. Other states keep
                // the label from fillWithTradeViews.
                if ("0".equals(is_rate_pic)) {
                    if ("2".equals(taskState)) {
                        mTvTaskState.setText(Html.fromHtml(getResources().getString(
                                R.string.task_state,
                                getResources().getString(R.string.task_state_be_returned))));
                        setTaskStateIcon("3");
                    } else if ("4".equals(taskState)) {
                        mTvTaskState.setText(Html.fromHtml(getResources().getString(
                                R.string.task_state,
                                getResources().getString(R.string.task_state_BE_rate))));
                        setTaskStateIcon("8");
                    }
                } else {
                    // With any other is_rate_pic value, both inner branches set the commission
                    // text and icon 4. Every state therefore gets that label, replacing the one
                    // written by fillWithTradeViews.
                    if (!ratePic.equals("") && !logisticsPic.equals("") && "4".equals(taskState)) {
                        mTvTaskState.setText(Html.fromHtml(getResources().getString(
                                R.string.task_state,
                                getResources().getString(R.string.task_state_be_commission))));
                        setTaskStateIcon("4");
                    } else {
                        mTvTaskState.setText(Html.fromHtml(getResources().getString(
                                R.string.task_state,
                                getResources().getString(R.string.task_state_be_commission))));
                        setTaskStateIcon("4");
                    }
                }
            }

            String bjfkRemark = map.get("bjfk_remark") != null ? map.get(
                    "bjfk_remark").toString() : "";
            mTvReturnMoney.setText(bjfkRemark);

            String yjfkRemark = map.get("yjdz_remark") != null ? map.get("yjdz_remark").toString() : "";
            mTvCommissionRemark.setText(yjfkRemark);

            // first_screen_time is read again for the section 2 title, so sections 2 and 6 show
            // the same time unless the pay-time branch replaced section 6.
            String lastUpdate = map.get("first_screen_time") != null ? map.get(
                    "first_screen_time").toString() : "";
            mTvTbDetailS2Title.setText(getResources().getString(R.string.task_screen) + " "
                    + lastUpdate);

            // Both rate sections get the same title, since only one of rows 4 and 5 stays visible.
            String rate_pic_time = map.get("rate_pic_time") != null ? map.get(
                    "rate_pic_time").toString() : "";
            mTvTbDetailS4Title.setText(getResources()
                    .getString(R.string.task_detail_good_rate)
                    + " "
                    + rate_pic_time);
            mTvTbDetailS5Title.setText(getResources()
                    .getString(R.string.task_detail_good_rate)
                    + " "
                    + rate_pic_time);
            String rateTypeName = map.get("rate_type_name") != null ? map.get(
                    "rate_type_name").toString() : "";

            mTvRateType.setText(getResources().getString(R.string.rate_require, rateTypeName));
            mTvRate1Type.setText(getResources().getString(R.string.rate_require, rateTypeName));

            String task_state_time = map.get("task_state_time") != null ? map
                    .get("task_state_time").toString() : "";
            // The finish-time title and the starting commission are filled only in state "1".
            if ("1".equals(taskState)) {
                mTvTitleTaskFinish.setText("任务完成 " + task_state_time);
            }

            List<Object> arrList_s = new ArrayList<Object>();
            if ((taskState.equals("1"))) {
                mTvStartCommission.setText(taskDO.getStartCommision());
            }

            String is_chats = taskDO.getChats();
            mTvIsChats.setText(UIStringUtils.isChats(is_chats));
            // The chat rows become visible only for "1". Otherwise they keep their layout default.
            if ("1".equals(is_chats)) {
                mTvChatLine.setVisibility(View.VISIBLE);
                mRlChatRoot.setVisibility(View.VISIBLE);
            }

            task_live_type = map.get("live_task_type") != null ? map
                    .get("live_task_type").toString() : "0";
            String type_remark = "亲密度/关注+直播间购物";
            int s2_height = 420;
            // 0-亲密度/关注 1-亲密度/关注+直播间购物
            if ("0".equals(task_live_type)) {
                s2_height = s2_height - 120;
                type_remark = "亲密度/关注";
                mTvTargetLine.setVisibility(View.GONE);
                task_tip_momey_root.setVisibility(View.GONE);
                rl_task_3_root.setVisibility(View.GONE);
                rl_task4_root.setVisibility(View.GONE);
                ui_select_rl_4.setVisibility(View.GONE);
                ui_select_rl_5.setVisibility(View.GONE);

            }

            mTvTaskType.setText(type_remark);

            String coupon_addr = map.get("coupon_addr") != null ? map
                    .get("coupon_addr").toString() : "";
            // Combined example for s2_height: type "0" without coupon_addr gives 420 - 120 - 150 =
            // 150 dp, and type "1" with a coupon address keeps 420.
            if (StringUtils.isEmpty(coupon_addr)) {
                s2_height = s2_height - 150;
                mLlCouponPicRoot.setVisibility(View.GONE);
                mTvCouponPicLine.setVisibility(View.GONE);
            }

            setLine2TaskState(s2_height);

            // 服务器提醒
            String remind_content = map.get("remind_content") != null ? map
                    .get("remind_content").toString() : "";
            // The alert appears on every successful load with non-empty remind_content, including
            // the silent reloads triggered by the receiver.
            if (!StringUtils.isEmpty(remind_content)) {
                String sweet_tip = getResources().getString(R.string.sweet_tip);
                String confirm = getResources().getString(R.string.confirm);
                SweetAlertDialog sweetAlertDialog = SweetAlertDialogWrapper
                        .getSweetAlertDialog(LiveTaskDetailedActivity.this,
                                0, sweet_tip);
                sweetAlertDialog.setContentText(remind_content);
                sweetAlertDialog.setConfirmText(confirm);
                sweetAlertDialog.show();
            }

            // The cancel title and remark are kept for doCancelTaskAlert. Missing keys give "".
            dialog_title = map.get("cancel_title") != null ? map
                    .get("cancel_title").toString() : "";
            cancel_remark = map.get("cancel_remark") != null ? map
                    .get("cancel_remark").toString() : "";

        }
    }

    /**
     * Edits the existing layout params in place rather than building new ones, so rules from the
     * layout file are kept. The argument is in dp.
     */
    private void setLine2TaskState(int hight) {
        ViewGroup.LayoutParams p = mTvLine2TaskState.getLayoutParams();
        p.height = Utility.dp2Px(mContext, hight);
        mTvLine2TaskState.setLayoutParams(p);
    }

    private void showGoToPay(boolean flag) {
        ViewGroup.LayoutParams p = mTvLine3TaskState.getLayoutParams();
        if (flag) {
            mBtnGoPayOrder.setVisibility(View.VISIBLE);
            p.height = Utility.dp2Px(mContext, 145 + 45);
        } else {
            tv_go_pay_line.setVisibility(View.GONE);
            mBtnGoPayOrder.setVisibility(View.GONE);
            p.height = Utility.dp2Px(mContext, 145);
        }
        mTvLine3TaskState.setLayoutParams(p);
    }

    /**
     * When enabled, a tap opens TaskUploadPayActivity with the task and trade ids, the platform,
     * is_pay_tb_time and the constant "3".
     */
    private void goPayOrder(String is_goto_pay) {
        if (CONST_GO_PAY.equals(is_goto_pay)) {
            setBtnGoPayOrder(true);

            mBtnGoPayOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaskUploadPayActivity.gotoActivity(LiveTaskDetailedActivity.this, taskId,
                            tradeId, platform, is_pay_tb_time, "3");
                }
            });
        } else {
            setBtnGoPayOrder(false);
        }
    }

    /**
     * Acts only in state "0" and ignores the tap otherwise. It forwards the live pictures that
     * setScreen recorded, together with isRefreshData 1.
     */
    @OnClick(R.id.ui_operator_task)
    public void operatorTask() {
        if ("0".equals(taskState)) {
            Intent intent = new Intent(mContext, LiveTaskOperatorActivity.class);
            intent.putExtra("isRefreshData", 1);
            intent.putExtra("task_id", taskId);
            intent.putExtra("trade_id", tradeId);
            intent.putExtra("band_name", bandName);
            intent.putExtra("down_time", downTime);
            intent.putExtra("device_type", deviceType);
            intent.putExtra("is_submit_live_pic", is_submit_live_pic);
            intent.putExtra("live_pic_1", live_pic_1);
            intent.putExtra("live_pic_2", live_pic_2);
            startActivity(intent);
        }
    }

    @OnClick(R.id.ui_complain_task)
    public void complainTask() {
        // An isComplain other than "0", including null before loading, opens ComplainActivity with
        // no extras. "0" goes through UIHelper with the ids, TAG and "15".
        if (!"0".equals(isComplain)) {
            Intent intent = new Intent(this, ComplainActivity.class);
            startActivity(intent);
        } else {
            UIHelper.toComplainTask(mContext, tradeId, taskId, sociatyId, TAG, "15");
        }
    }

    @OnClick(R.id.ll_is_pay_time_root)
    public void showMoneyRule() {
        // The help page is chosen by appending a number to the base help URL: 6 for these rules, 5
        // in showCancelRule.
        UserHelpWebView.gotoActivity(this, URLS.HELP_RULE_NUMBER_URL + "6", "本金佣金返款规则");
    }

    @OnClick(R.id.ll_task_is_complete_root)
    public void showCancelRule() {
        UserHelpWebView.gotoActivity(this, URLS.HELP_RULE_NUMBER_URL + "5", "撤销任务处罚规则");
    }

    @OnClick(R.id.ui_back_root)
    public void back() {
        this.finish();
    }

    @OnClick(R.id.copy_task_id)
    public void copy_task_id() {
        // Copies whatever the last load stored. Before any load the value is null.
        Utility.copyToClipBoard(mContext, taskIdName, "");
    }

    @OnClick(R.id.copy_trade_id)
    public void copy_trade_id() {
        Utility.copyToClipBoard(mContext, tradeIdName, "");
    }

    @OnClick(R.id.copy_order_way)
    public void copy_order_way() {

        // "4" opens the QR code screen for searchKey, and every other order way copies searchKey.
        if("4".equals(orderWay)){
            QRCodeActivity.gotoActivity(this,searchKey);
        }else{
            Utility.copyToClipBoard(mContext, searchKey, "");
        }
    }


    /**
     * Both upload buttons share this handler. It returns silently until a non-empty rateMap has
     * loaded. Missing keys default to "", except seller_rate_copy, which defaults to "0", and
     * seller_word_count, which defaults to "15".
     */
    @OnClick({R.id.ui_upload_rate_picture, R.id.ui_upload_rate_picture2})
    public void toUploadRate() {
        if (rateMap == null || rateMap.size() == 0) {
            return;
        }
        String lxQQ = rateMap.get("lx_qq") != null ? rateMap.get("lx_qq").toString() : "";
        String rateType = rateMap.get("rate_type") != null ? rateMap.get("rate_type").toString() : "";
        String rateRemark = rateMap.get("rate_remark") != null ? rateMap.get("rate_remark").toString() : "";
        String rateKeyword = rateMap.get("rate_keyword") != null ? rateMap.get("rate_keyword").toString() : "";
        String rateTypeName = rateMap.get("rate_type_name") != null ? rateMap.get("rate_type_name").toString() : "";
        String sellerRatePic = rateMap.get("seller_rate_pic") != null ? rateMap.get("seller_rate_pic").toString()
                : "";
        String sellerRateContent = rateMap.get("seller_rate_content") != null ? rateMap.get("seller_rate_content")
                .toString()
                : "";
        String sellerRateCopy = rateMap.get("seller_rate_copy") != null ? rateMap.get("seller_rate_copy")
                .toString()
                : "0";
        String sellerWordCount = rateMap.get("seller_word_count") != null ? rateMap.get("seller_word_count")
                .toString()
                : "15";
        String task_state = taskState;

        Intent intent = new Intent(mContext, TaskUploadRateImgActivity.class);
        intent.putExtra("lx_qq", lxQQ);
        intent.putExtra("trade_id", tradeId);
        intent.putExtra("rate_pic", ratePic);
        intent.putExtra("platform", platform);
        intent.putExtra("rate_type", rateType);
        intent.putExtra("task_state", task_state);
        intent.putExtra("rate_remark", rateRemark);
        intent.putExtra("rate_keyword", rateKeyword);
        intent.putExtra("logistics_pic", logisticsPic);
        intent.putExtra("rate_type_name", rateTypeName);
        intent.putExtra("seller_rate_pic", sellerRatePic);
        intent.putExtra("seller_rate_content", sellerRateContent);
        intent.putExtra("seller_rate_copy", sellerRateCopy);
        intent.putExtra("seller_word_count", sellerWordCount);
        intent.putExtra("is_live", "1");

        // The action string passed on matches the one this activity's receiver registers in
        // onCreate.
        intent.putExtra("intent_filter", "com.norledor.app.activity.task.LiveTaskDetailedActivity");

        // When both the rate and logistics pictures exist, the upload screen opens directly.
        // Otherwise the user must first confirm in a dialog, and cancelling does nothing.
        if (!StringUtils.isEmpty(ratePic) && !StringUtils.isEmpty(logisticsPic)) {
            startActivity(intent);
        } else {
            DialogBean db = new DialogBean();
            db.setTitleStr("您确定该订单的快递已签收吗?");
            db.setContentStr("务必确认物流信息已显示签收，且距离付款时间至少满3天");
            db.setCancelStr("未签收");
            db.setConfirmStr("已签收");
            db.setiCancelDialog(new UAlter.ICancelDialog() {
                @Override
                public void doCancel() {

                }
            });
            db.setiConfirmDialog(new UAlter.IConfirmDialog() {
                @Override
                public void doConfirm() {
                    // intent is an effectively final local, so the confirm callback can capture it
                    // and start it later.
                    startActivity(intent);
                }
            });
            UAlter.getInstance().doAlert(mContext, db);
        }
    }

    /**
     * Any result with non-null data is treated as an album pick, whatever resultCode is.
     * requestCode then chooses the upload target inside dealAlbumPicture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            dealAlbumPicture(data, requestCode);
        }
    }

    /**
     * Paths of the last picked image and its thumbnail. imgFile is the file that gets uploaded,
     * and it persists across picks.
     */
    private String theLarge;
    private String theThumbnail;
    private File imgFile;

    /**
     * 从相册选择图片
     *
     * @param data
     */
    private void dealAlbumPicture(Intent data, int requestCode) {
        Uri mImageCaptureUri = data.getData();
        Bitmap bitmap = null;
        // The path from the non-standard URI resolver is preferred. When it is empty, the path
        // resolved through the content URI is used instead.
        String picRelativePath = ImageUtils.getAbsolutePathFromNoStandardUri(mImageCaptureUri);

        if (StringUtils.isEmpty(picRelativePath)) {
            theLarge = ImageUtils.getAbsoluteImagePath(this, mImageCaptureUri);
        } else {
            theLarge = picRelativePath;
        }

        // The file extension decides the type. Anything MediaUtils does not classify as "photo" is
        // rejected with a toast before any file work.
        String key = FileUtils.getFileFormat(theLarge);
        String filetype = MediaUtils.getContentType(key);
        if (!"photo".equals(filetype)) {
            MyToast.Show(mContext, "请选择图片文件！", 1000);
            return;
        }

        // On API level ECLAIR_MR1 and above, a micro thumbnail from the media store is tried
        // first. If that yields null, the file itself is decoded with the bounds 720 and 800.
        if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.ECLAIR_MR1)) {
            String imgName = FileUtils.getFileName(theLarge);
            bitmap = ImageUtils.loadImgThumbnail(this, imgName,
                    MediaStore.Images.Thumbnails.MICRO_KIND);
        }

        if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
            bitmap = ImageUtils.loadImgThumbnail(theLarge, 720, 800);
        }

        // Without a bitmap nothing is uploaded and no feedback is shown.
        if (bitmap != null) {
            String savePath = FileUtils.getUploadFilePath();
            String largeFileName = FileUtils.getFileName(theLarge);
            String largeFilePath = savePath + largeFileName;

            // Example: picking /x/a.jpg gives savePath + "thumb_a.jpg", and an existing file of
            // that name is reused rather than regenerated. If the picked file is already a thumb_
            // file in the upload folder, it is used as is.
            if (largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()) {
                theThumbnail = largeFilePath;
                imgFile = new File(theThumbnail);
            } else {
                String thumbFileName = "thumb_" + largeFileName;
                theThumbnail = savePath + thumbFileName;
                if (new File(theThumbnail).exists()) {
                    imgFile = new File(theThumbnail);
                } else {
                    try {
                        // Created with the arguments 720 and 90. On IOException the trace is
                        // printed and imgFile is not reassigned.
                        ImageUtils.createImageThumbnail(mContext, theLarge, theThumbnail, 720, 90);
                        imgFile = new File(theThumbnail);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Request codes 112, 309 and 320 come from the long-press listeners. Any other code
            // does nothing beyond the thumbnail work already done.
            switch (requestCode) {
                case 112:// 付款截图
                    setPayPicBmp(bitmap, imgFile);
                    break;
                case 309:// 拍下后延时付款截图
                    setDelayPayPicBmp(bitmap, imgFile);
                    break;
                case 320:
                    setCouponBmp(bitmap, imgFile);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传付款截图bitmap
     *
     * @param picture
     * @param payPicFile
     */
    private void setPayPicBmp(Bitmap picture, File payPicFile) {
        // The object key joins the field prefix, a suffix from buildQiniuPicSuffix(4) and ".jpg".
        // Type 0 refreshes the pay tile, and "pay_pic" is the field name reported to the server.
        String name = "pay_pic_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        uploadSinglePicToQiNiu(0, "pay_pic", name, payPicFile);
    }

    /**
     * 上传延时付款bitmap
     *
     * @param picture
     * @param payPicFile
     */
    private void setDelayPayPicBmp(Bitmap picture, File payPicFile) {
        // Type 1 refreshes the delayed-payment tile and reports under "pay_time_pic".
        String name = "pay_time_pic_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        uploadSinglePicToQiNiu(1, "pay_time_pic", name, payPicFile);
    }

    /**
     * 上传优惠券截图bitmap
     *
     * @param picture
     * @param file
     */
    public void setCouponBmp(Bitmap picture, File file) {
        // Type 2 refreshes the coupon tile and reports under "coupon_pic".
        String name = "coupon_pic_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        uploadSinglePicToQiNiu(2, "coupon_pic", name, file);
    }

    /**
     * type picks the tile to refresh, name is the screenshot field reported to the server, and key
     * is the stored object name. The dialog is dismissed on every completion, but failures show no
     * message.
     */
    private void uploadSinglePicToQiNiu(final int type, final String name, String key,
                                        File imgFile) {
        final CustomProgressDialog dialog = new CustomProgressDialog(mContext, "上传中，请稍后",
                R.drawable.frame);
        dialog.show();

        Map<String, String> params = new HashMap<String, String>();
        // The field name travels with the upload as the custom variable x:name.
        params.put("x:name", name);

        UploadOptions opts = new UploadOptions(params, "", false, null, null);

        // Uses the shared upload manager from AppContext and the qnToken requested in onCreate.
        AppContext.uploadManager.put(imgFile, key, qnToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                dialog.dismiss();
                try {
                    if (info.isOK()) {

                        // The server receives the full URL, while the tile shows a 65x65 thumbnail
                        // query of the same object.
                        String picUrl = URLS.QN_DOMAIN + key;
                        String showPicUrl = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/65x65!";
                        switch (type) {
                            case 0:
                                appContext.display(mIvPayPic, showPicUrl);
                                break;
                            case 1:
                                appContext.display(mIvPayTimePic, showPicUrl);
                                break;
                            case 2:
                                appContext.display(mIvCouponPic, showPicUrl);
                                break;
                        }
                        // The server is told only after the tile is updated, and only when the
                        // upload succeeded.
                        updateScreen(name, picUrl);
                    }
                } catch (Exception e) {
                }
            }
        }, opts);
    }

    /**
     * 更新截图
     */
    private void updateScreen(String type, String picUrl) {
        // Reports one screenshot URL for tradeId under the given field name, then shows only a
        // toast. The screen is not reloaded, so the tile keeps the thumbnail set after the upload.
        // A null result throws inside the try and shows the failure toast.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("userid", appContext.getLoginUid());
        param.put("name", type);
        param.put("pic_url", picUrl);
        param.put("trade_id", tradeId);
        param.put("timestamp", System.currentTimeMillis());
        apiManagerTrade.requestUpdateLiveScreen(mContext, param, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                try {
                    if ("1".equals(result.getString("result"))) {
                        MyToast.Show(mContext, "更新成功", 1000);
                    } else {
                        MyToast.Show(mContext, result.getString("msg"), 1000);
                    }
                } catch (Exception e) {
                    MyToast.Show(mContext, "更新失败", 1000);
                }
            }
        });
    }

    @OnClick(R.id.ui_cancel_task)
    public void doCancelTaskAlert() {
        // Acts only in state "0". It hands the cancel title and remark read in fillWithTaskViews
        // to cancelLiveTrade.
        if ("0".equals(taskState)) {
            cancelLiveTrade(dialog_title, cancel_remark);
        }
    }

    @Override
    public void doCancelTask(final String remark) {
        final CustomProgressDialog dialog = new CustomProgressDialog(this, "取消中...", R.drawable.frame);
        dialog.show();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", appContext.getLoginUid());
        params.put("trade_id", tradeId);
        params.put("remark", remark);
        params.put("task_live_type", task_live_type);
        apiManagerTrade.requestCalcenLiveTrade(mContext, params, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                dialog.dismiss();
                try {
                    if ("1".equals(result.getString("result"))) {
                        MyToast.Show(mContext, result.getString("msg"), 1000);
                        finish();
                    } else {
                        MyToast.Show(mContext, result.getString("msg"), 1000);
                    }
                } catch (Exception e) {
                    MyToast.Show(mContext, "取消任务失败", 1000);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so the call is wrapped in a try.
        if (mReceiver != null) {
            try {
                unregisterReceiver(mReceiver);
            } catch (Exception e) {
            }
        }
        // The fields are cleared and nulled after super.onDestroy. Listeners built earlier still
        // hold their own references to the lists.
        if (thanImgList != null) {
            thanImgList.clear();
            thanImgList = null;
        }
        if (browseImgList != null) {
            browseImgList.clear();
            browseImgList = null;
        }
        if (rateImgList != null) {
            rateImgList.clear();
            rateImgList = null;
        }
        ButterKnife.unbind(this);
    }

    /**
     * Keeps the list reference rather than a copy, so URLs appended after the listener is built
     * are included. It checks connectivity first, and a null or empty list makes the tap do
     * nothing.
     */
    private class BrowsePictureListener implements View.OnClickListener {

        private int currentIndex;
        private ArrayList<String> pictureUrlList;

        public BrowsePictureListener(int position, ArrayList<String> pictureUrlList) {
            this.currentIndex = position;
            this.pictureUrlList = pictureUrlList;
        }

        @Override
        public void onClick(View v) {
            AppContext appContext = (AppContext) mContext.getApplicationContext();
            if (!appContext.isNetworkConnected()) {
                MyToast.Show(mContext,
                        getResources().getString(R.string.network_not_connected), 1000);
            } else {
                if (pictureUrlList != null && pictureUrlList.size() > 0) {
                    Intent intent = new Intent(mContext, ShowPicsActivity.class);
                    intent.putExtra("id", currentIndex);
                    intent.putStringArrayListExtra("pic_list", pictureUrlList);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 上传图片 长按监听类
     */
    private class LongClickPictureListener implements View.OnLongClickListener {

        /**
         * Offers an album pick only in states "2" and "5", and only when storage permission is
         * held. It returns true only when the chooser is shown; false leaves the long press
         * unconsumed.
         */
        private String state;
        private int requestCode;

        public LongClickPictureListener(String state, int requestCode) {
            this.state = state;
            this.requestCode = requestCode;
        }

        @Override
        public boolean onLongClick(View v) {
            boolean result = false;

            // Connectivity is checked before the state, so offline users see a short toast
            // whatever the state is.
            if (!appContext.isNetworkConnected()) {
                MyToast.Show(mContext, getResources()
                        .getString(R.string.network_not_connected), 300);
                return result;
            }

            if (state.equals("2") || state.equals("5")) {

                if (!UIHelper.checkSDPermission(LiveTaskDetailedActivity.this)) {
                    MyToast.Show(LiveTaskDetailedActivity.this,
                            getResources().getString(R.string.message_get_sd_permission_fail), 3000);
                    return false;
                }

                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
                actionSheetDialog.builder();
                actionSheetDialog.setTitle("请选择上传方式");
                actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // The chosen image comes back through onActivityResult carrying
                                // this listener's request code.
                                PicUtils.startActionAlbum(LiveTaskDetailedActivity.this, requestCode);
                            }
                        });
                actionSheetDialog.show();
                result = true;
            }
            return result;
        }
    }

    @Override
    protected void onResume() {
        // pageName is set before the super call, so it is already in place when the base
        // implementation runs. onStop does the same.
        pageName = "LiveTaskDetailedActivity";
        super.onResume();
    }

    @Override
    protected void onStop() {
        pageName = "LiveTaskDetailedActivity";
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1010101 with at least one result is handled, and only the first grant
        // result is read. The pending action is not resumed here, so the user is asked to repeat
        // it.
        if (requestCode == 1010101 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyToast.Show(this, "您已允许应用读取设备上照片的权限！请重新操作");
            } else {
                MyToast.Show(this, "您已拒绝应用读取设备上照片的权限！");
            }
        }
    }
}
