/*
 * Shows the details of one live task and lets the user accept it with one of their linked buyer
 * accounts. onCreate reads the title and task_id extras, binds the views and fills BUYER_ARR;
 * loadTaskDetailsData then requests the task. When the result is "1", fillWithTaskViews renders
 * the task map and setAccountViews turns up to three linked accounts into buttons. Tapping an
 * eligible button opens a confirm dialog, sends an accept request and, on success, opens
 * LiveTaskOperatorActivity with the returned trade id. taskId, sociatyId, bandName and
 * live_task_type are shared between rendering and the accept flow, so accepting works on the
 * values from the last load.
 */
package com.norledor.app.activity.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.member.MemberBandAccountActivity;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.bean.TaskInfo;
import com.norledor.app.common.PublicWay;
import com.norledor.app.common.TradeTypeEnum;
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

import org.json.JSONObject;

public class LiveTaskDetailsActivity extends BaseActivity {

    /**
     * Stored in pageName on resume and stop.
     */
    private static final String TAG = LiveTaskDetailsActivity.class.getSimpleName();

    /**
     * The value of pay_mode and pay_tb_time that hides the pay-mode row and the delayed-payment
     * row respectively.
     */
    private static final String CONST_NORMAL_ORDER = "0";

    /**
     * A buyer state of "0" is treated like "2": the button shows the unpass background and gets no
     * click listener.
     */
    private static final String STATE = "0";

    @Bind(R.id.ui_head_title)
    TextView mTvHeadeTitle;

    @Bind(R.id.ui_pic_img)
    ImageView mIvPic;

    @Bind(R.id.ui_haoping)
    ImageView mIvHaoPing;

    @Bind(R.id.ui_return_channel)
    ImageView mIvReturnChannel;

    @Bind(R.id.ui_buyer1)
    Button mBtnBuyer1;

    @Bind(R.id.ui_buyer2)
    Button mBtnBuyer2;

    @Bind(R.id.ui_buyer3)
    Button mBtnBuyer3;

    @Bind(R.id.ui_add_buyer)
    TextView mBtnAddBuyer;

    @Bind(R.id.ui_task_id)
    TextView mTvTaskId;

    @Bind(R.id.ui_seller_ww)
    TextView mTvSellerWW;

    @Bind(R.id.ui_task_mode)
    TextView mTvTaskMode;

    @Bind(R.id.ui_task_type)
    TextView mTvTaskType;

    @Bind(R.id.rl_buyer_sex)
    RelativeLayout mRlBuyerSex;

    @Bind(R.id.ui_buyer_sex)
    TextView mTvBuyerSex;

    @Bind(R.id.rl_buyer_age)
    RelativeLayout mRlBuyerAge;

    @Bind(R.id.ui_buyer_age)
    TextView mTvBuyerAge;

    @Bind(R.id.ui_commision)
    TextView mTvCommission;

    @Bind(R.id.ui_trade_type)
    TextView mTvTradeType;

    @Bind(R.id.rl_buyer_level)
    RelativeLayout mRlBuyerLevel;

    @Bind(R.id.ui_buyer_level)
    TextView mTvBuyerLevel;

    @Bind(R.id.rl_return_type)
    RelativeLayout mRlReturnType;

    @Bind(R.id.ui_return_type)
    TextView mTvReturnType;

    @Bind(R.id.rl_buyer_huabei)
    RelativeLayout mRlHuabei;

    @Bind(R.id.ui_buyer_huabei)
    TextView mTvBuyerHuaBei;

    @Bind(R.id.ui_advance_money)
    TextView mTvAdvanceMoney;

    @Bind(R.id.ui_seller_require)
    TextView mTvSellerRequire;

    @Bind(R.id.rl_receive_state)
    RelativeLayout mRlReceiveState;

    @Bind(R.id.ui_buyer_province)
    TextView mTvBuyerProvince;

    @Bind(R.id.ui_principal_return)
    TextView mTvPrincipalReturn;

    @Bind(R.id.ui_commission_account)
    TextView mTvCommissionReturn;

    @Bind(R.id.ui_live_end_time)
    TextView mTvLiveEndTime;
    @Bind(R.id.ui_live_start_time)
    TextView mTvLiveStartTime;

    @Bind(R.id.rl_every_day_task_3)
    RelativeLayout mRlEveryDayTask3;
    @Bind(R.id.rl_every_day_task_4)
    RelativeLayout mRlEveryDayTask4;
    @Bind(R.id.rl_every_day_task_5)
    RelativeLayout mRlEveryDayTask5;
    @Bind(R.id.rl_every_day_task_6)
    RelativeLayout mRlEveryDayTask6;
    @Bind(R.id.rl_every_day_task_7)
    RelativeLayout mRlEveryDayTask7;
    @Bind(R.id.rl_every_day_task_8)
    RelativeLayout mRlEveryDayTask8;
    @Bind(R.id.rl_every_day_task_9)
    RelativeLayout mRlEveryDayTask9;

    @Bind(R.id.rl_delay_pay_root)
    RelativeLayout mRlDelayPayRoot;
    @Bind(R.id.tv_delay_pay)
    TextView mTvDelaypay;


    @Bind(R.id.rl_pay_mode_root)
    RelativeLayout rl_pay_mode_root;
    @Bind(R.id.tv_pay_mode)
    TextView tv_pay_mode;

    private CustomProgressDialog acceptDialog;

    private String title;

    private String taskId;

    /**
     * Set from the loaded task and sent as sociaty_id in the accept request. It stays null if the
     * details never loaded.
     */
    private String sociatyId;

    /**
     * Name of the account last tapped in acceptTradeListener. doAcceptTradeListener later reads it
     * again and forwards it as band_name to the next screen.
     */
    private String bandName;

    /**
     * Set by fillWithTaskViews, where an absent value defaults to "0". The value "1" selects the
     * shopping variant, which changes labels here and the text of the confirm dialog.
     */
    private String live_task_type;

    private ApiManagerTask apiManagerTask = new ApiManagerTask();

    private ApiManagerTrade apiManagerTrade = new ApiManagerTrade();

    private static final int BUYER_TOTAL = 3;

    /**
     * Filled by index in initViews. Its length caps how many accounts setAccountViews can show.
     */
    private Button[] BUYER_ARR = new Button[BUYER_TOTAL];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_live_details_activity);
        // Must come after setContentView so the bound ids resolve against the inflated layout.
        ButterKnife.bind(this);
        PublicWay.activityList.add(this);
        // The order matters: initViews reads title, and the load request sends taskId, so both
        // must be read from the intent first.
        getIntentValue();
        initViews();
        loadTaskDetailsData();
    }

    private void getIntentValue() {
        // A missing extra leaves the field null. A null taskId is then put into the request map as
        // is.
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            taskId = getIntent().getStringExtra("task_id");
        }
    }

    private void initViews() {
        // The header is the passed title followed by a fixed suffix.
        mTvHeadeTitle.setText(title + "概况");
        BUYER_ARR[0] = mBtnBuyer1;
        BUYER_ARR[1] = mBtnBuyer2;
        BUYER_ARR[2] = mBtnBuyer3;
    }

    /**
     * 绑定账号信息解析
     *
     * @param bandingList
     */
    private void setAccountViews(List<Map<String, Object>> bandingList) {
        // A null list and an empty list take the same else branch. With 2 accounts, buttons 0 and
        // 1 are filled, and since 2 < 3 the add view is shown. With 4 accounts, index 3 fails the
        // length check and the method returns, so the add-view step is skipped.
        int total = bandingList != null ? bandingList.size() : 0;
        if (bandingList != null && total > 0) {
            for (int i = 0; i < total; i++) {
                if (i >= BUYER_ARR.length)
                    return;

                Map<String, Object> buyer = bandingList.get(i);

                //获接单买手号状态,name:买手号,state:接单状态,remark:返回原因
                Map<String, String> result = UIStringUtils.getBuyerState(buyer);

                // When getBuyerState returns null, that button is left untouched.
                if (result != null) {
                    setBtnBuyer(BUYER_ARR[i], result, buyer);
                }
            }

            if (total < 3) {
                setAddBuyerView(R.drawable.abc_accept_add_buyer_bg,
                        addBuyerListener);
            }
        } else {
            // With no accounts at all, phone-verified users get the add-account action; everyone
            // else gets the unbound action, which asks for verification first.
            if (appContext.isPhoneVali()) {
                setAddBuyerView(R.drawable.abc_accept_add_buyer_bg,
                        addBuyerListener);
            } else {
                setAddBuyerView(R.drawable.widget_accept_acount_bg_selector,
                        unBandAccountListener);
            }
        }

    }

    @SuppressLint("NewApi")
    private void setBtnBuyer(Button btnBuyer, Map<String, String> result,
                             Map<String, Object> buyer) {
        // The state decides both the look and the tap action. "0" and "2" get the unpass
        // background and no listener. "3" gets the unpass background and shows the remark on tap.
        // Any other value, including null, gets the accept selector and the accept listener.
        String name = result.get("name");
        String state = result.get("state");


        btnBuyer.setText(name);

        if (STATE.equals(state) || "2".equals(state)) {
            btnBuyer.setBackgroundResource(R.drawable.widget_buyer_unpass);
        } else if ("3".equals(state)) {
            btnBuyer.setBackgroundResource(R.drawable.widget_buyer_unpass);
            btnBuyer.setOnClickListener(showRemark);
        } else {
            btnBuyer.setBackgroundResource((R.drawable.widget_accept_acount_bg_selector));
            btnBuyer.setOnClickListener(acceptTradeListener);
        }

        // The raw account map is stored as the tag. showRemark and acceptTradeListener later read
        // remark, account and name from it.
        btnBuyer.setTag(buyer);
        btnBuyer.setAllCaps(false);
        btnBuyer.setVisibility(View.VISIBLE);
    }

    private void setAddBuyerView(int resId, View.OnClickListener addBuyerListener) {
        mBtnAddBuyer.setOnClickListener(addBuyerListener);
        mBtnAddBuyer.setVisibility(View.VISIBLE);
    }

    /**
     * 加载任务和账号绑定详细值
     */
    private void loadTaskDetailsData() {

        // Without a network connection the method returns before the progress dialog appears, so
        // nothing loads and no retry is scheduled.
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected),
                    300);
            return;
        }

        final CustomProgressDialog dialog = new CustomProgressDialog(mContext,
                getString(R.string.load_ing), R.drawable.frame);
        dialog.show();

        Map<String, Object> params = new HashMap<String, Object>();

        params.put("task_id", taskId);

        params.put("userid", appContext.getLoginUid());

        // The request also carries the user id and the current time in milliseconds.
        params.put("timestamp", System.currentTimeMillis());

        params.put("flag", "0");

        apiManagerTask.requestTaskLiveDetail(mContext, params,
                new Callback<JSONObject>() {

                    @Override
                    public void onCallback(JSONObject result) {
                        // Dismissed first, so the dialog closes on every outcome, including a null
                        // result or a parse failure.
                        dialog.dismiss();
                        if (result != null) {
                            try {
                                String resultStr = result.getString("result");
                                // Only the result "1" renders anything. Any other value leaves the
                                // layout as inflated.
                                if ("1".equals(resultStr)) {
                                    //获取任务详情数据
                                    Map<String, Object> taskInfo = JsonUtil.parseStrToMap(result.getString("taskInfo"));

                                    // Task views are rendered before the account buttons. This way
                                    // live_task_type and sociatyId are set before any accept
                                    // button can be tapped. Because both steps share one try, an
                                    // exception while parsing taskInfo also skips the account
                                    // list.
                                    fillWithTaskViews(taskInfo);

                                    List<Map<String, Object>> bandingList = JsonUtil.parseStrToList(result.getString("bandingList"));

                                    setAccountViews(bandingList);
                                }
                            } catch (Exception e) {

                            }

                        }
                    }
                });
    }

    /**
     * 赋值任务控件
     *
     * @param map
     */
    private void fillWithTaskViews(Map<String, Object> map) {

        // A null or empty map returns before sociatyId or any view is touched.
        if (map == null || map.size() == 0) {
            return;
        }

        TaskInfo taskInfo = new TaskInfo(map);

        sociatyId = taskInfo.getSociatyId();

        //设置图片
        PicassoWrapper.display(this, taskInfo.getItemPicMiddle(), mIvPic);

        mTvTaskId.setText(getResources().getString(R.string.task_no, taskInfo.getTaskIdName()));
        mTvSellerWW.setText(getResources().getString(R.string.seller_ww_tip, taskInfo.getSellerNick()));

        mTvAdvanceMoney.setText(getResources().getString(R.string.buyer_advance_money, taskInfo.getAllPrice()));

        mTvCommission.setText(Html.fromHtml(getResources().getString(R.string.task_listitem_commission_f, taskInfo.getStartCommision())));


        // pay_mode defaults to "0" when the key is absent, and that value hides the pay-mode row.
        String pay_mode = "0";

        if (map.get("pay_mode") != null) {
            pay_mode = map.get("pay_mode").toString();
        }

        String pay_mode_hb = "0";

        String pay_mode_xyk = "0";

        String pay_mode_tjb = "0";

        if (CONST_NORMAL_ORDER.equals(pay_mode)) {
            rl_pay_mode_root.setVisibility(View.GONE);
        } else {
            if (map.get("pay_mode_hb") != null) {
                pay_mode_hb = map.get("pay_mode_hb").toString();
            }
            if (map.get("pay_mode_xyk") != null) {
                pay_mode_xyk = map.get("pay_mode_xyk").toString();
            }
            if (map.get("pay_mode_tjb") != null) {
                pay_mode_tjb = map.get("pay_mode_tjb").toString();
            }
            // Builds the label from the three flags. For example, hb="1", xyk="0" and tjb="1" give
            // "[使用花呗 淘金币 付款]"; with no flag set the label is "[使用付款]".
            String mode_str = "[使用";

            if ("1".equals(pay_mode_hb)) {
                mode_str += "花呗 ";
            }

            if ("1".equals(pay_mode_xyk)) {
                mode_str += "信用卡 ";
            }

            if ("1".equals(pay_mode_tjb)) {
                mode_str += "淘金币 ";
            }
            mode_str += "付款]";

            tv_pay_mode.setText(mode_str);
        }


        mTvSellerRequire.setText(Html.fromHtml(getResources().getString(R.string.seller_require_info, taskInfo.getSellerRemark())));
        //设置任务类型
        mTvTaskMode.setText(UIStringUtils.getTaskLiveType(taskInfo.getOrderWay()));

        // Reset on every call, so a key missing from a later load falls back to "0".
        live_task_type = "0";
        if (map.get("live_task_type") != null) {
            live_task_type = map.get("live_task_type").toString();
        }
        String live_task_type_name = "关注/亲密度";
        String bjfk_remark = "无需垫付本金";
        if (map.get("bjfk_remark") != null) {
            bjfk_remark = map.get("bjfk_remark").toString();
        }
        // Shows the server text or the default. For type "1", this text is replaced below by the
        // rate-back description.
        mTvPrincipalReturn.setText(bjfk_remark);

        String yjdz_remark = "上传任务图片后24小时内";

        if (map.get("yjdz_remark") != null) {
            yjdz_remark = map.get("yjdz_remark").toString();
        }
        mTvCommissionReturn.setText(yjdz_remark);

        // Only type "1" shows the return-type row and the rate-back badge, and it chooses between
        // the two return-channel icons. All other types get a fixed channel icon.
        if ("1".equals(live_task_type)) {
            live_task_type_name = "关注/亲密度+直播单购物";
            mTvReturnType.setText(taskInfo.getAcceptName());
            mRlReturnType.setVisibility(View.VISIBLE);
            mTvPrincipalReturn.setText(UIStringUtils.getReturnDescription(taskInfo.getRateBack()));
            //设置是否好评返款
            if (UIStringUtils.isRateBack(taskInfo.getRateBack())) {
                mIvHaoPing.setImageResource(R.drawable.ic_haoping);
                mIvHaoPing.setVisibility(View.VISIBLE);
            } else {
                mIvHaoPing.setVisibility(View.GONE);
            }

            //设置返款渠道
            if (UIStringUtils.isBackRangeType(taskInfo.getBackType())) {
                mIvReturnChannel.setImageResource(R.drawable.ic_return_channel_m);
            } else {
                mIvReturnChannel.setImageResource(R.drawable.ic_return_channel_p);
            }
        } else {
            mIvReturnChannel.setImageResource(R.drawable.ic_wxfk);
        }
        mTvTaskType.setText(live_task_type_name);
        //设置买手等级
        if (!"不限".equals(taskInfo.getBuyLevel())) {
            mTvBuyerLevel.setText(taskInfo.getBuyLevel());
            mRlBuyerLevel.setVisibility(View.VISIBLE);
        }

        //设置买手性别限制
        if (!"不限".equals(taskInfo.getSexType())) {
            mTvBuyerSex.setText(taskInfo.getSexType());
            mRlBuyerSex.setVisibility(View.VISIBLE);
        }

        if (!"不限".equals(taskInfo.getHuabeiType())) {
            mTvBuyerHuaBei.setText(taskInfo.getHuabeiType());
            mRlHuabei.setVisibility(View.VISIBLE);
        }

        if (!"不限".equals(taskInfo.getAgeType())) {
            mTvBuyerAge.setText(taskInfo.getAgeType());
            mRlBuyerAge.setVisibility(View.VISIBLE);
        }


        if (!"不限".equals(taskInfo.getProvinceType())) {
            mTvBuyerProvince.setText(taskInfo.getProvinceType());
            mRlReceiveState.setVisibility(View.VISIBLE);
        }

        // The color depends on whether the device type counts as a phone trade; the text comes
        // separately from TradeTypeEnum.
        if (UIStringUtils.isPhoneTrade(taskInfo.getDeviceType())) {
            mTvTradeType.setTextColor(getResources().getColor(R.color.light_green_500_140_192_81));
        } else {
            mTvTradeType.setTextColor(getResources().getColor(R.color.orange_deep_a200_233_87_49));
        }

        mTvTradeType.setText(TradeTypeEnum.getStateStr(taskInfo.getDeviceType()));

        // A pay_tb_time of "0" hides the delayed-payment row. Any other value shows the row with
        // the server's remark.
        if (CONST_NORMAL_ORDER.equals(taskInfo.getPayTbTime())) {
            mRlDelayPayRoot.setVisibility(View.GONE);
        } else {
            mTvDelaypay.setText(taskInfo.getDelayPayRemark());
            mRlDelayPayRoot.setVisibility(View.VISIBLE);
        }

        // Absent start and end times show as empty text, not as "null".
        String live_start_time = "";

        if (map.get("live_start_time") != null) {
            live_start_time = map.get("live_start_time").toString();
        }

        String live_end_time = "";
        if (map.get("live_end_time") != null) {
            live_end_time = map.get("live_end_time").toString();
        }
        mTvLiveStartTime.setText(live_start_time);
        mTvLiveEndTime.setText(live_end_time);


        String every_day_task_json = "";
        if (map.get("every_day_task_json") != null) {
            every_day_task_json = map.get("every_day_task_json").toString();
        }

        // every_day_task_json holds a nested JSON object. Each key from every_day_task_3 to
        // every_day_task_9 whose value is "1" reveals the matching row; for example,
        // {"every_day_task_5":"1"} shows only mRlEveryDayTask5.
        if (!StringUtils.isEmpty(every_day_task_json)) {
            Map<String, Object> everyMap = JsonUtil.parseStrToMap(every_day_task_json);

            for (int i = 3; i <= 9; i++) {

                String every_force_attention = "0";

                if (everyMap.get("every_day_task_" + i) != null) {
                    every_force_attention = everyMap.get("every_day_task_" + i).toString();
                }

                if ("1".equals(every_force_attention)) {
                    if (i == 3) mRlEveryDayTask3.setVisibility(View.VISIBLE);
                    if (i == 4) mRlEveryDayTask4.setVisibility(View.VISIBLE);
                    if (i == 5) mRlEveryDayTask5.setVisibility(View.VISIBLE);
                    if (i == 6) mRlEveryDayTask6.setVisibility(View.VISIBLE);
                    if (i == 7) mRlEveryDayTask7.setVisibility(View.VISIBLE);
                    if (i == 8) mRlEveryDayTask8.setVisibility(View.VISIBLE);
                    if (i == 9) mRlEveryDayTask9.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Opens the image viewer at index 0 with a single URL. An empty URL does nothing.
     */
    private void imageBrowse(String imgUrl) {
        if (!StringUtils.isEmpty(imgUrl)) {
            ArrayList<String> urls = new ArrayList<String>();
            urls.add(imgUrl);
            UIHelper.imageBrower(mContext, 0, urls);
        }
    }

    /**
     * 添加买手账号
     */
    private View.OnClickListener addBuyerListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Opens account binding on top of this screen, which stays in the back stack.
            Intent intent = new Intent(mContext, MemberBandAccountActivity.class);
            startActivity(intent);

        }
    };

    /**
     * 未绑定手机没有绑定淘宝账号的情况
     */
    private View.OnClickListener unBandAccountListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Verification is checked again at click time, not at render time. A verified user
            // goes to account binding and this screen closes; everyone else is sent through
            // accountAuthentication with a class name.
            if (appContext.isPhoneVali()) {
                startActivity(new Intent(LiveTaskDetailsActivity.this,
                        MemberBandAccountActivity.class));
                finish();
            } else {
                accountAuthentication(TaskDetailsActivity.class.getName());
            }

        }
    };

    /**
     * 显示申请备注信息
     */
    private View.OnClickListener showRemark = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            @SuppressWarnings("unchecked")
            Map<String, Object> bandingAccount = (Map<String, Object>) view.getTag();

            if (bandingAccount != null && bandingAccount.size() != 0) {

                String remark = bandingAccount.get("remark") != null ? bandingAccount
                        .get("remark").toString() : "";

                // Shows the account's remark for 3000 ms. An account without a remark shows an
                // empty toast.
                MyToast.Show(LiveTaskDetailsActivity.this, remark, 3000);
            }

        }
    };

    /**
     * 提交接单信息
     */
    private View.OnClickListener acceptTradeListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            @SuppressWarnings("unchecked")
            Map<String, Object> bandingAccount = (Map<String, Object>) v.getTag();

            if (bandingAccount != null && bandingAccount.size() != 0) {

                // A missing account becomes an empty string. bandName is kept on the activity
                // because doAcceptTradeListener reads it after the request returns.
                final String account = bandingAccount.get("account") != null ? bandingAccount
                        .get("account").toString() : "";

                bandName = bandingAccount.get("name") != null ? bandingAccount
                        .get("name").toString() : "";

                DialogBean db = new DialogBean();
                db.setTitleStr(getString(R.string.receive_order_title_tip,
                        new Object[]{bandName}));


                // The live-only text is the default, and type "1" overrides it with the general
                // text.
                db.setContentStr(getString(R.string.receive_order_content_live_tip));

                if ("1".equals(live_task_type)) {
                    db.setContentStr(getString(R.string.receive_order_content_tip));
                }

                // Cancelling sends no request.
                db.setiCancelDialog(new UAlter.ICancelDialog() {
                    @Override
                    public void doCancel() {

                    }
                });

                db.setiConfirmDialog(new UAlter.IConfirmDialog() {

                    @Override
                    public void doConfirm() {

                        // The request is built when the user confirms, so it uses the taskId and
                        // sociatyId from the most recent load.
                        Map<String, Object> params = new HashMap<String, Object>();

                        params.put("task_id", taskId);

                        params.put("account", account);

                        params.put("band_name", bandName);

                        params.put("sociaty_id", sociatyId);

                        params.put("userid", appContext.getLoginUid());

                        params.put("timestamp", System.currentTimeMillis());

                        apiManagerTrade.requestAcceptLiveTrade(mContext, params,
                                doAcceptTradeListener);

                    }

                });
                UAlter.getInstance().doAlert(LiveTaskDetailsActivity.this, db);
            }

        }
    };

    private final Callback<JSONObject> doAcceptTradeListener = new Callback<JSONObject>() {

        @Override
        public void onCallback(JSONObject result) {

            // A null result is treated as a failed request.
            if (result == null) {
                MyToast.Show(LiveTaskDetailsActivity.this,
                        getString(R.string.receive_order_fail), 3000);

            } else {
                try {
                    // msg and result are both required. If either is missing, getString throws and
                    // the catch shows the failure toast.
                    String msg = result.getString("msg");
                    String resultStr = result.getString("result");

                    if ("1".equals(resultStr)) {

                        // trade_id and down_time are read only on success. Together with taskId
                        // and bandName they become extras for LiveTaskOperatorActivity.
                        final String tradeId = result.getString("trade_id");
                        final String downTime = result.getString("down_time");

                        SweetAlertDialog dialog = SweetAlertDialogWrapper
                                .getSweetAlertDialog(LiveTaskDetailsActivity.this,
                                        1, "提示");

                        dialog.setContentText(msg);
                        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {

                                // The next screen opens only after the user confirms the success
                                // dialog, and this activity stays in the back stack.
                                sweetAlertDialog.dismiss();

                                Intent intent = new Intent(mContext,
                                        LiveTaskOperatorActivity.class);

                                intent.putExtra("task_id", taskId);
                                intent.putExtra("trade_id", tradeId);
                                intent.putExtra("down_time", downTime);
                                intent.putExtra("band_name", bandName);
                                startActivity(intent);
                            }
                        });
                        dialog.show();

                    } else {

                        SweetAlertDialog dialog = SweetAlertDialogWrapper
                                .getSweetAlertDialog(LiveTaskDetailsActivity.this,
                                        2, "提示");

                        dialog.setContentText(msg);
                        dialog.show();
                    }
                } catch (Exception e) {
                    MyToast.Show(LiveTaskDetailsActivity.this, getString(R.string.receive_order_fail), 1000);
                }

            }
        }
    };

    @OnClick(R.id.ui_accept_count)
    public void doAcceptTradeDay() {

        // Opens a help page whose URL is the rule base with "4" appended.
        UIHelper.toUserHelpWebview(mContext, "接单数量规则", URLS.HELP_RULE_NUMBER_URL + "4");
    }


    @OnClick(R.id.ui_copy_taskId)
    public void copyTaskId() {
        // Copies the raw taskId from the intent, not the formatted task number shown in mTvTaskId.
        Utility.copyToClipBoard(mContext, taskId, "");
    }

    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }


    @Override
    protected void onResume() {
        // Set before the super call, so the page name is already in place when the base onResume
        // runs.
        this.pageName = TAG;
        super.onResume();
    }

    @Override
    protected void onStop() {

        this.pageName = TAG;
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls every bound view field through the binder.
        ButterKnife.unbind(this);
    }

}
