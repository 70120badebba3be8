/*
 * Shows the details of one received special shopping task, lets the user act on it, and replaces
 * its screenshots. onCreate registers a reload receiver, reads the launch extras, sizes the image
 * views and starts the upload-token fetch, then loadTradeDetails requests the trade. The response
 * fills the trade views first and the task views second, because the task pass reads taskState and
 * is_rate_pic stored by the trade pass. Long-pressing a screenshot while the task state is "2"
 * opens the album. The chosen image is thumbnailed, uploaded with the inherited qnToken, and its
 * URL is reported through updateScreen. Broadcasts on this class's own action string re-run
 * loadTradeDetails without the progress dialog.
 */
package com.norledor.app.activity.advance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.complain.ComplainActivity;
import com.norledor.app.activity.help.UserHelpWebView;
import com.norledor.app.activity.task.TaskSpecialOperatorActivity;
import com.norledor.app.activity.task.TaskSpecialOperatorTwoActivity;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.bean.TaskInfo;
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
import java.util.Map;

import org.json.JSONObject;

public class TaskSpecialReceivedDetailsActivity extends BaseActivity {

    private static final String TAG = TaskSpecialReceivedDetailsActivity.class.getSimpleName();
    /**
     * is_rate_pic value that means the rate picture step is not done yet; both the screenshot pass
     * and the rate_back branch of the task pass compare against it.
     */
    private static final String CONST_IS_RATE_PIC = "0";

    @Bind(R.id.ui_task_title1)
    TextView mTvTaskTitle1;
    @Bind(R.id.ui_task_title2)
    TextView mTvTaskTitle2;
    @Bind(R.id.ui_task_title4)
    TextView mTvTaskTitle4;
    @Bind(R.id.ui_task_title4_1)
    TextView mTvTaskTitle4_1;

    @Bind(R.id.ui_task_state_icon1)
    ImageView mIvTaskStateIcon1;
    @Bind(R.id.ui_task_state_icon2)
    ImageView mIvTaskStateIcon2;
    @Bind(R.id.ui_task_state_icon3)
    ImageView mIvTaskStateIcon3;
    @Bind(R.id.ui_task_state_icon4)
    ImageView mIvTaskStateIcon4;
    @Bind(R.id.ui_task_state_icon4_1)
    ImageView mIvTaskStateIcon4_1;
    @Bind(R.id.ui_task_state_icon5)
    ImageView mIvTaskStateIcon5;
    @Bind(R.id.ui_task_state_line1)
    TextView mTvTaskStateLine1;
    @Bind(R.id.ui_task_state_line2)
    TextView mTvTaskStateLine2;
    @Bind(R.id.ui_task_state_line3)
    TextView mTvTaskStateLine3;
    @Bind(R.id.ui_task_state_line4)
    TextView mTvTaskStateLine4;
    @Bind(R.id.ui_task_state_line4_1)
    TextView mTvTaskStateLine4_1;
    @Bind(R.id.ui_task_state_line5)
    TextView mTvTaskStateLine5;


    @Bind(R.id.ui_rate_img)
    ImageView mIvRateImg;
    @Bind(R.id.ui_logistics_img)
    ImageView mIvLogisticsImg;
    @Bind(R.id.ui_rate_type)
    TextView mTvRateType;
    @Bind(R.id.ui_logistics_img_1)
    ImageView mIvLogisticsImg1;
    @Bind(R.id.ui_rate_img_1)
    ImageView mIvRateImg1;
    @Bind(R.id.ui_rate_type_1)
    TextView mTvRateType1;
    @Bind(R.id.ui_chat_img)
    ImageView mIvChatImg;
    @Bind(R.id.ui_trade_detail_img)
    ImageView mIvTradeDetailImg;
    @Bind(R.id.ui_task_id)
    TextView mTvTaskId;
    @Bind(R.id.ui_trade_id)
    TextView mTvTradeId;
    @Bind(R.id.ui_band_name)
    TextView mTvBandName;
    @Bind(R.id.ui_item_pic)
    ImageView mIvItemPic;
    @Bind(R.id.ui_seller_nick)
    TextView mTvSellerNick;
    @Bind(R.id.ui_seller_remark)
    TextView mTvSellerRemark;
    @Bind(R.id.ui_is_chats)
    TextView mTvIsChats;
    @Bind(R.id.ui_task_state)
    TextView mTvTaskState;
    @Bind(R.id.ui_is_coupon)
    TextView mTvIsCoupon;
    @Bind(R.id.ui_nums)
    TextView mTvNums;
    @Bind(R.id.ui_price)
    TextView mTvPrice;
    @Bind(R.id.ui_task_type)
    TextView mTvTaskType;
    @Bind(R.id.ui_all_price)
    TextView mTvAllPrice;
    @Bind(R.id.ui_return_money)
    TextView mTvReturnMoney;
    @Bind(R.id.ui_commission)
    TextView mTvCommission;
    @Bind(R.id.ui_accept_type)
    TextView mTvAcceptType;
    @Bind(R.id.ui_accept_name)
    TextView mTvAcceptName;
    @Bind(R.id.ui_accept_money)
    TextView mTvAcceptMoney;

    @Bind(R.id.device_num_line)
    TextView device_num_line;
    @Bind(R.id.ui_device_num)
    TextView ui_device_num;
    @Bind(R.id.rl_device_num_root)
    RelativeLayout rl_device_num_root;


    @Bind(R.id.ui_pay_mode)
    TextView ui_pay_mode;
    @Bind(R.id.pay_mode_line)
    TextView pay_mode_line;
    @Bind(R.id.rl_pay_mode_root)
    RelativeLayout rl_pay_mode_root;

    @Bind(R.id.tv_item_format_line)
    TextView tv_item_format_line;
    @Bind(R.id.ui_item_format)
    TextView ui_item_format;
    @Bind(R.id.rl_item_format_root)
    RelativeLayout rl_item_format_root;


    @Bind(R.id.ui_seller_back_pic)
    ImageView mIvSellerBackPic;
    @Bind(R.id.rl_seller_back_root)
    RelativeLayout mRlSellerBackRoot;
    @Bind(R.id.tv_seller_back_line)
    TextView mTvSellerBackLine;

    @Bind(R.id.ui_action_item_img)
    ImageView mIvActionItemImg;
    @Bind(R.id.rl_action_item_root)
    RelativeLayout mRlActionItemRoot;
    @Bind(R.id.tv_action_itme_line)
    TextView mTvActionItmeLine;

    @Bind(R.id.ui_target_item_header_img)
    ImageView mIvTargetItemHeaderImg;
    @Bind(R.id.ui_target_item_footer_img)
    ImageView mIvTargetItemFooterImg;

    @Bind(R.id.ui_coupon_pic)
    ImageView mIvCouponPic;
    @Bind(R.id.rl_coupon_pic_root)
    LinearLayout mRlCouponPicRoot;
    @Bind(R.id.rl_coupon_root)
    RelativeLayout mRlCouponRoot;
    @Bind(R.id.tv_coupon_line)
    TextView mTvCouponLine;

    @Bind(R.id.tv_commission_remark)
    TextView mTvCommissionRemark;
    @Bind(R.id.ui_head_title)
    TextView mTvHeadTitle;
    @Bind(R.id.rl_is_chat_root)
    LinearLayout rl_is_chat_root;
    @Bind(R.id.ui_trade_detail_line)
    TextView ui_trade_detail_line;
    @Bind(R.id.task_tip_momey_root)
    LinearLayout task_tip_momey_root;
    @Bind(R.id.sort_num_3)
    RelativeLayout sort_num_3;
    @Bind(R.id.sort_num_4)
    RelativeLayout sort_num_4;

    /**
     * Highlight and normal colours for the progress connector lines; the icon/line setters pick
     * one of the two per step.
     */
    @BindColor(R.color.orange_deep_a400_255_68_0)
    int lineHighlight;
    @BindColor(R.color.grey_300_224)
    int lineNormal;
    /**
     * Copied from the launch intent in getIntentValue and forwarded unchanged to the operate,
     * complain, cancel, update and rate-upload requests and screens.
     */
    private String taskId, tradeId, deviceType;
    private ApiManagerTrade apiManagerTrade;
    private CustomProgressDialog dialog;
    /**
     * Parsed from the last successful trade response; stays null until then, which makes
     * toUploadRate return early.
     */
    private Map<String, Object> rateMap;
    /**
     * Trade state string from the trade map, compared as "0", "1", "2", "4" or "-2"; every button
     * handler and long-press checks it before acting.
     */
    private String taskState;
    private String dialog_title;
    private String cancel_remark;
    /**
     * Edge length in pixels of every square thumbnail view, computed once in onCreate from the
     * screen width.
     */
    private int definedImgSize;

    /**
     * Thumbnail file chosen or created by dealAlbumPicture and read by uploadSignleImg; it keeps
     * its previous value if thumbnail creation throws.
     */
    private File imgFile;
    @Bind(R.id.ui_complain_task)
    Button mBtnComplainTask;
    @Bind(R.id.ui_operator_task)
    Button mBtnOperator;
    @Bind(R.id.ui_cancel_task)
    Button mBtnCancel;

    private String tradeIdName, taskIdName;
    private String platform, downTime, theLarge;
    private String theThumbnail, sociatyId;
    /**
     * Rate and logistics picture URLs from the last screenshot map; toUploadRate forwards them and
     * skips its confirmation dialog when both are non-empty.
     */
    private String tempRatePic, tempLogisticsPic;
    private String isComplain;
    private String bandName;
    private String is_rate_pic;
    private String is_seepic_ask;
    private String sku_remark;

    /**
     * Setup order matters: views must be bound before the receiver can trigger a reload, and
     * initViews must create apiManagerTrade and the progress dialog before loadTradeDetails uses
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_special_received_details_activity);
        ButterKnife.bind(this);
        // This action string is also handed to the rate-upload screen as its intent_filter extra,
        // so broadcasts on it reach mReceiver below.
        IntentFilter filter = new IntentFilter("com.norledor.app.activity.advance.TaskSpecialReceivedDetailsActivity");
        // Three images share the screen width minus 86 dp of padding. For example, if the width is
        // 1080 and dp2Px returns 258 for 86, each side is (1080 - 258) / 3 = 274 pixels.
        definedImgSize = (DeviceInfo.getScreenWidth(mContext) - Utility.dp2Px(mContext, 86)) / 3;
        // Must be paired with the unregisterReceiver call in onDestroy.
        registerReceiver(mReceiver, filter);
        getIntentValue();
        initViews();
        getQiniuToken();

        loadTradeDetails(true);
    }

    /**
     * When the activity starts without the expected extras, the fields stay null. Those nulls then
     * go into request maps and intents as they are.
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

    private void initViews() {
        // Device type "0" and "1" each choose a header title. Only "1" hides the device-count row
        // and its divider line, and any other value leaves the layout default header.
        if ("0".equals(deviceType)) {
            mTvHeadTitle.setText("手机淘宝购物任务详情");
        } else if ("1".equals(deviceType)) {
            mTvHeadTitle.setText("电脑淘宝购物任务详情");
            rl_device_num_root.setVisibility(View.GONE);
            device_num_line.setVisibility(View.GONE);
        }
        mTvTaskTitle1.setText("任务要点 " + downTime);
        apiManagerTrade = new ApiManagerTrade();
        // One progress dialog instance is shared by the detail load, the cancel request and the
        // upload toggling in isShowDialog.
        dialog = new CustomProgressDialog(mContext, getString(R.string.load_ing), R.drawable.frame);


        // A single LayoutParams object is shared by all eleven image views, so they all get the
        // same definedImgSize square.
        LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
        mIvRateImg.setLayoutParams(imgSizeParam);
        mIvRateImg1.setLayoutParams(imgSizeParam);
        mIvChatImg.setLayoutParams(imgSizeParam);
        mIvLogisticsImg.setLayoutParams(imgSizeParam);
        mIvLogisticsImg1.setLayoutParams(imgSizeParam);
        mIvActionItemImg.setLayoutParams(imgSizeParam);
        mIvTradeDetailImg.setLayoutParams(imgSizeParam);

        mIvTargetItemHeaderImg.setLayoutParams(imgSizeParam);
        mIvTargetItemFooterImg.setLayoutParams(imgSizeParam);
        mIvCouponPic.setLayoutParams(imgSizeParam);
        mIvSellerBackPic.setLayoutParams(imgSizeParam);

    }


    /**
     * isShow controls whether the dialog is shown and then dismissed. The receiver passes false so
     * a background refresh does not flash the dialog. The timestamp parameter makes each request
     * distinct.
     */
    private final void loadTradeDetails(boolean isShow) {
        if (isShow) {
            dialog.show();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("trade_id", tradeId);
        params.put("userid", appContext.getLoginUid());
        params.put("timestamp", System.currentTimeMillis());
        apiManagerTrade.requestGetUnTrade(mContext, params, new com.norledor.app.asynctask.Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                // Only dismiss what this call showed, so a silent reload does not close a dialog
                // opened by another request.
                if (isShow) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                try {
                    // The response carries taskMap, tradeMap and rateMap as JSON strings. A
                    // missing key makes getString throw, the catch swallows it, and the screen
                    // keeps its earlier content.
                    if (result != null && "1".equals(result.getString("result"))) {
                        Map<String, Object> taskMap = JsonUtil.parseStrToMap(result.getString("taskMap"));
                        Map<String, Object> tradeMap = JsonUtil.parseStrToMap(result.getString("tradeMap"));
                        rateMap = JsonUtil.parseStrToMap(result.getString("rateMap"));
                        // The trade pass must run first: it sets taskState and is_rate_pic, which
                        // fillWithTaskViews reads for the commission text and the rate_back icons.
                        fillWithTradeViews(tradeMap);
                        fillWithTaskViews(taskMap);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 获取七牛token
     */
    @Override
    protected void getQiniuToken() {
        // Sets the base-class flag before delegating so the base fetch runs.
        // uploadSinglePicToQiNiu later reads the inherited qnToken for every upload.
        setGetQnToken(true);
        super.getQiniuToken();
    }


    private void fillWithTaskViews(Map<String, Object> map) {
        if (map == null || map.size() == 0) {
            return;
        }
        TaskInfo taskInfo = new TaskInfo(map);
        taskIdName = taskInfo.getTaskIdName();
        int defatulHight = 425;
        int changeHight = 0;
        mTvTaskId.setText(taskIdName);
        PicassoWrapper.display(this, taskInfo.getItemPicMiddle(), mIvItemPic);
        mTvSellerNick.setText(taskInfo.getSellerNick());

        String sellerCoupon = taskInfo.getCoupon();
        // The coupon label text is set in every case. The coupon setting only decides whether the
        // coupon row and line are shown or the coupon picture block is hidden.
        mTvIsCoupon.setText("需要领取");
        if(!StringUtils.isEmpty(sellerCoupon)){
            mTvCouponLine.setVisibility(View.VISIBLE);
            mRlCouponRoot.setVisibility(View.VISIBLE);
            changeHight = changeHight+50;
        }else{
            mRlCouponPicRoot.setVisibility(View.GONE);
        }

        // pay_mode and device_num default to "0" when the key is absent, which hides the payment
        // row and selects the one-phone text.
        String pay_mode = "0";
        if (map.get("pay_mode")!= null) {
            pay_mode = map.get("pay_mode").toString();
        }
        String device_num = "0";
        if (map.get("device_num")!=null ) {
            device_num = map.get("device_num").toString();
        }

        if("0".equals(pay_mode)){
            rl_pay_mode_root.setVisibility(View.GONE);
            pay_mode_line.setVisibility(View.GONE);
        }else{
            String pay_mode_hb = "0";
            if (map.get("pay_mode_hb")!=null ) {
                pay_mode_hb = map.get("pay_mode_hb").toString();
            }
            String pay_mode_xyk = "0";
            if (map.get("pay_mode_xyk")!=null ) {
                pay_mode_xyk = map.get("pay_mode_xyk").toString();
            }
            String payModeTaobaoCoin = "0";
            if (map.get("pay_mode_tjb")!=null ) {
                payModeTaobaoCoin = map.get("pay_mode_tjb").toString();
            }
            // Each flag equal to "1" adds its bracketed name between the fixed prefix and suffix.
            // For example, hb = "1", xyk = "0" and tjb = "1" give "使用[花呗][淘金币]付款".
            String pay_mode_str = "使用";
            if("1".equals(pay_mode_hb)){
                pay_mode_str += "[花呗]";
            }
            if("1".equals(pay_mode_xyk)){
                pay_mode_str += "[信用卡]";
            }
            if("1".equals(payModeTaobaoCoin)){
                pay_mode_str += "[淘金币]";
            }
            pay_mode_str += "付款";
            ui_pay_mode.setText(pay_mode_str);
            changeHight = changeHight+50;
        }

        // Every device_num value other than "0", including "2" or an unexpected string, gets the
        // two-phone text.
        if (device_num.equals("0")) {
            ui_device_num.setText("一部手机做任务");
        } else {
            ui_device_num.setText("两部手机做任务(需拍照不可截图)");
        }


        sku_remark = "";
        if (map.get("sku_remark")!=null) {
            sku_remark = map.get("sku_remark").toString();
        }
        if(!StringUtils.isEmpty(sku_remark)){
            rl_item_format_root.setVisibility(View.VISIBLE);
            tv_item_format_line.setVisibility(View.VISIBLE);
            ui_item_format.setText(sku_remark);
            changeHight+=50;
        }


        mTvSellerRemark.setText(taskInfo.getSellerRemark());

        mTvIsChats.setText(UIStringUtils.isChats(taskInfo.getChats()));
        mTvNums.setText(Html.fromHtml(getResources().getString(R.string.item_nums_text, taskInfo.getNums())));
        mTvPrice.setText(Html.fromHtml(getResources().getString(R.string.item_price_text, taskInfo.getPrice())));
        mTvTaskType.setText(taskInfo.getActivityTypeName());
        mTvAllPrice.setText(Html.fromHtml(getResources().getString(R.string.all_price_text, taskInfo.getAllPrice())));
        String bjfkRemark = "";
        // The empty-string check compares the raw map value against "", so an absent key and an
        // empty value both leave the label empty.
        if (map.get("bjfk_remark")!=null && !"".equals(map.get("bjfk_remark"))) {
            bjfkRemark = map.get("bjfk_remark").toString();
        }
        mTvReturnMoney.setText(bjfkRemark + "");
        String yjfkRemark = "";
        if (map.get("yjdz_remark")!=null && !"".equals(map.get("yjdz_remark"))) {
            yjfkRemark = map.get("yjdz_remark").toString();
        }
        mTvCommissionRemark.setText(yjfkRemark);
        String ratetype = "";
        if (map.get("rate_type_name")!=null && !"".equals(map.get("rate_type_name"))) {
            ratetype = map.get("rate_type_name").toString();
        }
        mTvRateType.setText(ratetype);
        mTvRateType1.setText(ratetype);
        String lastUpdate = "";
        if (map.get("last_update")!=null && !"".equals(map.get("last_update"))) {
            lastUpdate = map.get("last_update").toString();
        }
        mTvTaskTitle2.setText("任务过程 " + lastUpdate);
        String pic_rate_time = "";
        if (map.get("rate_pic_time")!=null && !"".equals(map.get("rate_pic_time"))) {
            pic_rate_time = map.get("rate_pic_time").toString();
        }
        mTvTaskTitle4.setText("物流评价 " + pic_rate_time);
        mTvTaskTitle4_1.setText("物流评价 " + pic_rate_time);

        String is_chat = taskInfo.getChats();
        if ("1".equals(is_chat)) {
            rl_is_chat_root.setVisibility(View.VISIBLE);
        } else {
            rl_is_chat_root.setVisibility(View.GONE);
        }

        computeHight(defatulHight);
        // taskState comes from fillWithTradeViews, which ran earlier in the same response handler,
        // so this start-commission text appears only for completed trades.
        if ("1".equals(taskState)) {
            mTvCommission.setText(taskInfo.getStartCommision());
        }
        String remindContent = "";
        if (map.get("remind_content")!=null){
            remindContent = map.get("remind_content").toString();
        }

        // Any non-empty remind_content pops a dialog each time the details load, including silent
        // reloads from the receiver.
        if (!StringUtils.isEmpty(remindContent)) {
            String sweet_tip = getResources().getString(R.string.sweet_tip);
            String confirm = getResources().getString(R.string.confirm);
            SweetAlertDialog sweetAlertDialog = SweetAlertDialogWrapper.getSweetAlertDialog(this, 0, sweet_tip);
            sweetAlertDialog.setContentText(remindContent);
            sweetAlertDialog.setConfirmText(confirm);
            sweetAlertDialog.show();
        }
        // Stored for doCancelTaskAlert, which passes them to cancelTrade; both are reset to "" so
        // a reload without these keys clears old values.
        dialog_title = "";
        if(map.get("cancel_title") != null){
            dialog_title = map.get("cancel_title").toString();
        }
        cancel_remark = "";
        if(map.get("cancel_remark") != null){
            cancel_remark = map.get("cancel_remark").toString();
        }

        // With rate_back "1", step row 3 replaces row 4. The icons and lines set by
        // setTaskStateView are then overwritten per state. For "2" and "4", is_rate_pic equal to
        // CONST_IS_RATE_PIC leaves step 4_1 unlit, and any other value lights it.
        String rate_back = taskInfo.getRateBack();
        if ("1".equals(rate_back)) {
            sort_num_3.setVisibility(View.VISIBLE);
            sort_num_4.setVisibility(View.GONE);
            if ("2".equals(taskState)) {
                //未评价
                if(CONST_IS_RATE_PIC.equals(is_rate_pic)){
                    mIvTaskStateIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                    mIvTaskStateIcon4_1.setImageResource(R.drawable.icon_task_state_3_normal);
                    mTvTaskStateLine3.setBackgroundColor(lineNormal);
                    mTvTaskStateLine4_1.setBackgroundColor(lineNormal);
                    mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_BE_rate))));
                }else{
                    mIvTaskStateIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                    mIvTaskStateIcon4_1.setImageResource(R.drawable.icon_task_state_3_selected);
                    mTvTaskStateLine3.setBackgroundColor(lineNormal);
                    mTvTaskStateLine4_1.setBackgroundColor(lineHighlight);
                    mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_be_commission))));
                }
            } else if ("4".equals(taskState)) {
                if(CONST_IS_RATE_PIC.equals(is_rate_pic)){
                    mIvTaskStateIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                    mIvTaskStateIcon4_1.setImageResource(R.drawable.icon_task_state_3_normal);
                    mTvTaskStateLine3.setBackgroundColor(lineNormal);
                    mTvTaskStateLine4_1.setBackgroundColor(lineNormal);
                    mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_be_commission))));
                }else{
                    mIvTaskStateIcon3.setImageResource(R.drawable.icon_task_state_4_normal);
                    mIvTaskStateIcon4_1.setImageResource(R.drawable.icon_task_state_3_selected);
                    mTvTaskStateLine3.setBackgroundColor(lineNormal);
                    mTvTaskStateLine4_1.setBackgroundColor(lineHighlight);
                    mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_be_commission))));
                }

            }


            if ("1".equals(taskState)) {
                mIvTaskStateIcon1.setImageResource(R.drawable.icon_task_state_1_selected);
                mIvTaskStateIcon2.setImageResource(R.drawable.icon_task_state_2_selected);
                mIvTaskStateIcon3.setImageResource(R.drawable.icon_task_state_4_selected);
                mIvTaskStateIcon4_1.setImageResource(R.drawable.icon_task_state_3_selected);

                mIvTaskStateIcon4.setImageResource(R.drawable.icon_task_state_1_selected);

                mTvTaskStateLine1.setBackgroundColor(lineHighlight);
                mTvTaskStateLine2.setBackgroundColor(lineHighlight);
                mTvTaskStateLine3.setBackgroundColor(lineHighlight);
                mTvTaskStateLine4_1.setBackgroundColor(lineHighlight);

                mTvTaskStateLine3.setBackgroundColor(lineHighlight);
            }
        }
        // The width is kept and only the height changes, converted from dp each time, so repeated
        // loads do not accumulate extra height.
        ViewGroup.LayoutParams p = mTvTaskStateLine1.getLayoutParams();
        p.height = Utility.dp2Px(mContext, 370+changeHight);
        mTvTaskStateLine1.setLayoutParams(p);

        is_seepic_ask = "0";
        if(map.get("is_seepic_ask")!=null)
        is_seepic_ask = map.get("is_seepic_ask").toString();

        if("1".equals(is_seepic_ask)){
            mRlActionItemRoot.setVisibility(View.GONE);
            mTvActionItmeLine.setVisibility(View.GONE);
            rl_is_chat_root.setVisibility(View.GONE);
            task_tip_momey_root.setVisibility(View.GONE);
            ui_trade_detail_line.setVisibility(View.GONE);


            computeHight(145);
        }
    }

    /**
     * Reads the trade map into fields and labels, then sets the state text, screenshots, button
     * backgrounds, complain button and the optional seller-back picture. Every string read falls
     * back to "" when its key is absent, so later equals checks never see null.
     */
    private void fillWithTradeViews(Map<String, Object> map) {
        if (map == null || map.size() == 0) {
            return;
        }
        taskState = "";
        if(map.get("task_state") != null){
            taskState = map.get("task_state").toString();
        }
        isComplain = "";
        if(map.get("is_complain") != null){
            isComplain = map.get("is_complain").toString();
        }
        tradeIdName = "";
        if(map.get("trade_id_name") != null){
            tradeIdName = map.get("trade_id_name").toString();
        }
        mTvTradeId.setText(tradeIdName);
        bandName = "";
        if(map.get("band_name") != null){
            bandName = map.get("band_name").toString();
        }
        mTvBandName.setText(bandName);
        String complain_name = "";
        if(map.get("complain_name") != null){
            complain_name = map.get("complain_name").toString();
        }
        String accept_name = "";
        if(map.get("accept_name") != null){
            accept_name = map.get("accept_name").toString();
        }
        mTvAcceptType.setText(accept_name);
        String accept_account = "";
        if(map.get("accept_account") != null){
            accept_account = map.get("accept_account").toString();
        }
        mTvAcceptName.setText(accept_account);
        String accept_money ="";
        if(map.get("accept_money") != null){
            accept_money = map.get("accept_money").toString();
        }
        mTvAcceptMoney.setText(accept_money);
        String is_rate_pic = "";
        if(map.get("is_rate_pic") != null){
            is_rate_pic = map.get("is_rate_pic").toString();
        }
        // The field must be set here because fillWithTaskViews reads it after this method returns.
        // The local copy is also passed straight to setTaskScreenShot.
        this.is_rate_pic = is_rate_pic;
        String taskScreenshot = "";
        if(map.get("task_screenshot") != null){
            taskScreenshot = map.get("task_screenshot").toString();
        }

        // setTaskState runs before setTaskScreenShot, so for state "4" the screenshot pass can
        // overwrite the state text and step view based on the rate and logistics pictures.
        setTaskState(taskState);
        setTaskScreenShot(taskScreenshot,is_rate_pic);
        // =======button state========
        if ("0".equals(taskState)) {
            // Only state "0" gets the normal backgrounds on the operate and cancel buttons.
            // operatorTask and doCancelTaskAlert check the same state before doing anything.
            setTaskBtn(true, true);
        } else {
            setTaskBtn(false, false);
        }

        // The finished background is the default, and only is_complain "0" switches to the normal
        // background. The label is complain_name in both branches.
        mBtnComplainTask.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
        if ("0".equals(isComplain)) {
            mBtnComplainTask.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
        }
        if ("0".equals(isComplain)) {
            mBtnComplainTask.setText(complain_name);
        } else {
            mBtnComplainTask.setText(complain_name);
        }

        // String.valueOf turns a missing key into the text "null". For example, with no
        // is_force_pic key the value is "null", which fails the "1" test, so the seller-back row
        // stays hidden.
        String back_type = String.valueOf(map.get("back_type"));
        String is_force_pic = String.valueOf(map.get("is_force_pic"));
        String seller_back_pic = String.valueOf(map.get("seller_back_pic"));
        if ("0".equals(back_type) && "1".equals(is_force_pic)) {
            mRlSellerBackRoot.setVisibility(View.VISIBLE);
            mTvSellerBackLine.setVisibility(View.VISIBLE);

            // The 65x65 thumbnail suffix is for display only; the click listener gets the full URL
            // for the picture viewer.
            appContext.display(mIvSellerBackPic, seller_back_pic + "?imageMogr2/thumbnail/65x65!");

            ArrayList<String> urlList = new ArrayList<>();
            urlList.add(seller_back_pic);
            mIvSellerBackPic.setOnClickListener(new BrowsePictureListener(0, urlList));
            int marginLeft = Utility.dp2Px(TaskSpecialReceivedDetailsActivity.this, 17);
            int marginHight = Utility.dp2Px(TaskSpecialReceivedDetailsActivity.this, 3);
            int hiehgt = Utility.dp2Px(TaskSpecialReceivedDetailsActivity.this, 335);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(marginHight, hiehgt);
            lp.leftMargin = marginLeft;
            lp.addRule(RelativeLayout.BELOW, R.id.ui_task_state_icon3);
            mTvTaskStateLine3.setLayoutParams(lp);

        } else {
            mRlSellerBackRoot.setVisibility(View.GONE);
            mTvSellerBackLine.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the screenshot JSON and shows each picture in its view. A view gets a
     * click-to-enlarge listener only when its URL is non-empty. An empty or unparsable screenshot
     * string returns before any view or tempRatePic and tempLogisticsPic is touched.
     */
    private void setTaskScreenShot(String taskScreenshot, String is_rate_pic) {

        if (!StringUtils.isEmpty(taskScreenshot)) {
            Map<String, Object> screenshot_map = JsonUtil.parseStrToMap(taskScreenshot);
            if (screenshot_map == null || screenshot_map.size() == 0) {
                return;
            }
            String pay_pic = "";
            if(screenshot_map.get("pay_pic") != null){
                pay_pic = screenshot_map.get("pay_pic").toString();
            }

            // The display call runs even for an empty URL. Only the listener depends on the URL
            // being non-empty.
            PicassoWrapper.display(this, pay_pic, mIvTradeDetailImg);
            if (!StringUtils.isEmpty(pay_pic)) {
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(pay_pic);
                mIvTradeDetailImg.setOnClickListener(new BrowsePictureListener(0, urlList));
            }
            String chat_pic = "";
            if(screenshot_map.get("chat_pic") != null){
                chat_pic = screenshot_map.get("chat_pic").toString();
            }
            PicassoWrapper.display(this, chat_pic, mIvChatImg);
            if (!StringUtils.isEmpty(chat_pic)) {
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(chat_pic);
                mIvChatImg.setOnClickListener(new BrowsePictureListener(0, urlList));
            }
            String rate_pic = "";
            if(screenshot_map.get("rate_pic") != null){
                rate_pic = screenshot_map.get("rate_pic").toString();
            }
            // Remembered for toUploadRate, which needs both the rate and logistics URLs to skip
            // its "received" confirmation.
            this.tempRatePic = rate_pic;
            PicassoWrapper.display(this, rate_pic, mIvRateImg);
            PicassoWrapper.display(this, rate_pic, mIvRateImg1);
            if (!StringUtils.isEmpty(rate_pic)) {
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(rate_pic);
                mIvRateImg.setOnClickListener(new BrowsePictureListener(0, urlList));
                mIvRateImg1.setOnClickListener(new BrowsePictureListener(0, urlList));
            }

            String logistics_pic = "";
            if(screenshot_map.get("logistics_pic") != null){
                logistics_pic = screenshot_map.get("logistics_pic").toString();
            }
            this.tempLogisticsPic = logistics_pic;
            PicassoWrapper.display(this, logistics_pic, mIvLogisticsImg);
            PicassoWrapper.display(this, logistics_pic, mIvLogisticsImg1);
            if (!StringUtils.isEmpty(logistics_pic)) {
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(logistics_pic);
                mIvLogisticsImg.setOnClickListener(new BrowsePictureListener(0, urlList));
                mIvLogisticsImg1.setOnClickListener(new BrowsePictureListener(0, urlList));
            }

            String search_result = "";
            if(screenshot_map.get("search_result") != null){
                search_result = screenshot_map.get("search_result").toString();
            }
            if (!"".equals(search_result)) {
                PicassoWrapper.display(this, search_result, mIvActionItemImg);
                // The listener is attached only when the view was GONE before. A view that was
                // already visible shows the new image but keeps any earlier listener.
                if (mIvActionItemImg.getVisibility() == View.GONE) {
                    mIvActionItemImg.setVisibility(View.VISIBLE);
                    ArrayList<String> urlList = new ArrayList<>();
                    urlList.add(search_result);
                    mIvActionItemImg.setOnClickListener(new BrowsePictureListener(0, urlList));
                }
            } else {
                mIvActionItemImg.setVisibility(View.GONE);
            }
            String main_goods_header = "";
            if(screenshot_map.get("main_goods_header") != null){
                main_goods_header = screenshot_map.get("main_goods_header").toString();
            }
            PicassoWrapper.display(this, main_goods_header, mIvTargetItemHeaderImg);
            if (!StringUtils.isEmpty(main_goods_header)) {
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(main_goods_header);
                mIvTargetItemHeaderImg.setOnClickListener(new BrowsePictureListener(0, urlList));
            }
            String main_goods_footer = "";
            if(screenshot_map.get("main_goods_footer") != null){
                main_goods_footer = screenshot_map.get("main_goods_footer").toString();
            }
            PicassoWrapper.display(this, main_goods_footer, mIvTargetItemFooterImg);
            if (!StringUtils.isEmpty(main_goods_footer)) {
                ArrayList<String> urlList = new ArrayList<>();
                urlList.add(main_goods_footer);
                mIvTargetItemFooterImg.setOnClickListener(new BrowsePictureListener(0, urlList));
            }
            // In state "4" the rate pictures refine the progress display. is_rate_pic "0" means
            // step 3 (awaiting rating). If is_rate_pic is set and both rate and logistics pictures
            // exist, it means step 4 (awaiting commission). Otherwise the view from setTaskState
            // stays.
            if (CONST_IS_RATE_PIC.equals(is_rate_pic) && "4".equals(taskState)) {
                mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_BE_rate))));
                setTaskStateView("3");
            } else if (!rate_pic.equals("") && !logistics_pic.equals("") && "4".equals(taskState)) {
                mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_be_commission))));
                setTaskStateView("4");
            }


            String coupon_pic = "";
            if(screenshot_map.get("coupon_pic") != null){
                coupon_pic = screenshot_map.get("coupon_pic").toString();
            }
            if(!coupon_pic.equals("")){
                // The coupon view shows a 200x200 thumbnail, while the viewer receives the
                // original URL.
                appContext.display(mIvCouponPic, coupon_pic + "?imageMogr2/thumbnail/200x200!");
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(coupon_pic);
                mIvCouponPic.setOnClickListener(new BrowsePictureListener(0,arrayList));
            }



        }
    }

    /**
     * Sets the state text for states "0", "2", "1" and "-2". Only the first three also set the
     * step icons and lines. Any other value, including "4" and "", leaves both unchanged here.
     */
    private void setTaskState(String taskState) {
        if ("0".equals(taskState)) {
            mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_be_operated))));
            setTaskStateView(taskState);
        } else if ("2".equals(taskState)) {
            mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_be_returned))));
            setTaskStateView(taskState);
        } else if ("1".equals(taskState)) {
            mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_be_finished))));
            setTaskStateView(taskState);
        } else if ("-2".equals(taskState)) {
            mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_be_undo))));
        }
    }

    /**
     * 设置任务明细view(文字和icon)
     */
    private void setTaskStateView(String state) {
        switch (StringUtils.toInt(state, 0)) {
            case 0: // 待操作
                setTaskStateIcon(true, false, false, false, false);
                setTaskStateLine(true, false, false, false, false);
                break;

            case 1: // 已完成
                setTaskStateIcon(true, true, true, true, true);
                setTaskStateLine(true, true, true, true, true);
                break;

            case 2:
                setTaskStateIcon(true, true, false, false, false);
                setTaskStateLine(true, true, false, false, false);
                break;

            case 3: // 待评价
                setTaskStateIcon(true, true, true, false, false);
                setTaskStateLine(true, true, true, false, false);
                break;

            case 4: // 待佣金
                setTaskStateIcon(true, true, true, true, false);
                setTaskStateLine(true, true, true, true, false);
                break;
        }
    }

    /**
     * 设置按钮
     */
    private void setTaskBtn(boolean isOperated, boolean isComplain) {
        // 1:待操作 0:不可操作
        mBtnOperator.setBackgroundResource(isOperated ? R.drawable.widget_btn_task_state_normal : R.drawable.widget_btn_task_state_finish);
        // 1:待操作 0:不可操作
        mBtnCancel.setBackgroundResource(!isOperated ? R.drawable.widget_btn_task_state_finish : R.drawable.widget_btn_task_state_normal);
    }

    /**
     * 设置任务状态icon(是否选中)
     */
    private void setTaskStateIcon(boolean index1, boolean index2, boolean index3, boolean index4, boolean index5) {
        // The fifth icon uses the state_6 drawables; the other four use the drawable number
        // matching their position.
        mIvTaskStateIcon1.setImageResource(index1 ? R.drawable.icon_task_state_1_selected : R.drawable.icon_task_state_1_normal);
        mIvTaskStateIcon2.setImageResource(index2 ? R.drawable.icon_task_state_2_selected : R.drawable.icon_task_state_2_normal);
        mIvTaskStateIcon3.setImageResource(index3 ? R.drawable.icon_task_state_3_selected : R.drawable.icon_task_state_3_normal);
        mIvTaskStateIcon4.setImageResource(index4 ? R.drawable.icon_task_state_4_selected : R.drawable.icon_task_state_4_normal);
        mIvTaskStateIcon5.setImageResource(index5 ? R.drawable.icon_task_state_6_selected : R.drawable.icon_task_state_6_normal);
    }

    /**
     * 设置任务状态line(是否选中)
     */
    private void setTaskStateLine(boolean index1, boolean index2, boolean index3, boolean index4, boolean index5) {
        mTvTaskStateLine1.setBackgroundColor(index1 ? lineHighlight : lineNormal);
        mTvTaskStateLine2.setBackgroundColor(index2 ? lineHighlight : lineNormal);
        mTvTaskStateLine3.setBackgroundColor(index3 ? lineHighlight : lineNormal);
        mTvTaskStateLine4.setBackgroundColor(index4 ? lineHighlight : lineNormal);
        mTvTaskStateLine5.setBackgroundColor(index5 ? lineHighlight : lineNormal);
    }

    /**
     * 去操作
     */
    @OnClick(R.id.ui_operator_task)
    public void operatorTask() {
        // Ignored unless the trade is still waiting to be operated. The extras pass through the
        // ids, down time, device type and band name so the operate screen can submit for the same
        // trade.
        if ("0".equals(taskState)) {
            Intent intent;
            if("1".equals(is_seepic_ask)){
                intent = new Intent(mContext, TaskSpecialOperatorTwoActivity.class);
            }else{
                intent = new Intent(mContext, TaskSpecialOperatorActivity.class);
            }
            intent.putExtra("task_id", taskId);
            intent.putExtra("isRefreshData", 1);
            intent.putExtra("trade_id", tradeId);
            intent.putExtra("down_time", downTime);
            intent.putExtra("device_type", deviceType);
            intent.putExtra("band_name", bandName);
            startActivity(intent);
        }

    }

    /**
     * is_complain "0" starts a new complaint for this trade and task, with TAG as the source. Any
     * other value, including "" before the first load, opens the general complaint screen.
     */
    @OnClick(R.id.ui_complain_task)
    public void complainTask(Button btnComplain) {
        if (!"0".equals(isComplain)) {
            Intent intent = new Intent(this, ComplainActivity.class);
            startActivity(intent);
        } else {
            UIHelper.toComplainTask(mContext, tradeId, taskId, sociatyId, TAG, platform);
        }
    }

    @OnClick(R.id.tv_rule_money)
    public void showMoneyRule() {
        // Both rule links add a fixed rule number to the same help URL base and open it in the
        // in-app web view with a fixed title.
        String url = URLS.HELP_RULE_NUMBER_URL + "6";
        String title = "本金佣金返款规则";
        UserHelpWebView.gotoActivity(this, url, title);
    }

    @OnClick(R.id.tv_rule_cancel)
    public void showCancelRule() {
        String url = URLS.HELP_RULE_NUMBER_URL + "5";
        String title = "撤销任务处罚规则";
        UserHelpWebView.gotoActivity(this, url, title);
    }

    /**
     * 取消任务
     */
    @OnClick(R.id.ui_cancel_task)
    public void doCancelTaskAlert() {
        // Cancelling is allowed only in state "0". The title and remark come from the last task
        // map and are "" if the details have not loaded.
        if ("0".equals(taskState)) {
            cancelTrade(dialog_title, cancel_remark);
        }
    }

    /**
     * 接口回调
     */
    @Override
    public void doCancelTask(String remark) {
        // Base-class override that receives the cancel remark and posts it with the trade and user
        // ids. On result "1" it shows the message and closes this screen. A null result or a
        // missing key lands in the catch and shows the generic failure toast.
        Map<String, Object> params = new HashMap<>();
        params.put("remark", remark);
        params.put("trade_id", tradeId);
        params.put("userid", appContext.getLoginUid());
        apiManagerTrade.requestCalcenTrade(mContext, params, new com.norledor.app.asynctask.Callback<JSONObject>() {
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

    @OnClick({R.id.ui_logistics_img1, R.id.ui_logistics_img4})
    public void toUploadRate() {
        // rateMap is only set by a successful load, so tapping before that does nothing.
        if (rateMap == null || rateMap.size() == 0) {
            return;
        }

        String lx_qq = "";
        if(rateMap.get("lx_qq") != null){
            lx_qq = rateMap.get("lx_qq").toString();
        }
        String rate_type = "";
        if(rateMap.get("rate_type") != null){
            rate_type = rateMap.get("rate_type").toString();
        }
        String rate_remark = "";
        if(rateMap.get("rate_remark") != null){
            rate_remark = rateMap.get("rate_remark").toString();
        }
        String rate_keyword = "";
        if(rateMap.get("rate_keyword") != null){
            rate_keyword = rateMap.get("rate_keyword").toString();
        }
        String rate_type_name = "";
        if(rateMap.get("rate_type_name") != null){
            rate_type_name = rateMap.get("rate_type_name").toString();
        }
        String seller_rate_pic = "";
        if(rateMap.get("seller_rate_pic") != null){
            seller_rate_pic = rateMap.get("seller_rate_pic").toString();
        }
        String seller_rate_content = "";
        if(rateMap.get("seller_rate_content") != null){
            seller_rate_content = rateMap.get("seller_rate_content").toString();
        }
        // seller_rate_copy and seller_word_count have their own defaults, "0" and "15", instead of
        // "", so the rate-upload screen always gets a value.
        String seller_rate_copy = "0";
        if(rateMap.get("seller_rate_copy") != null){
            seller_rate_copy = rateMap.get("seller_rate_copy").toString();
        }
        String seller_word_count = "15";
        if(rateMap.get("seller_word_count") != null){
            seller_word_count = rateMap.get("seller_word_count").toString();
        }


        final Intent intent = new Intent(mContext, TaskUploadRateImgActivity.class);
        intent.putExtra("lx_qq", lx_qq);
        intent.putExtra("trade_id", tradeId);
        intent.putExtra("platform", platform);
        intent.putExtra("rate_type", rate_type);
        intent.putExtra("task_state", taskState);
        intent.putExtra("rate_pic", tempRatePic);
        intent.putExtra("rate_remark", rate_remark);
        intent.putExtra("rate_keyword", rate_keyword);
        intent.putExtra("rate_type_name", rate_type_name);
        intent.putExtra("seller_rate_pic", seller_rate_pic);
        intent.putExtra("logistics_pic", tempLogisticsPic);
        intent.putExtra("seller_rate_content", seller_rate_content);
        intent.putExtra("seller_rate_copy", seller_rate_copy);
        intent.putExtra("seller_word_count", seller_word_count);
        // Gives the rate-upload screen this activity's receiver action, so it can send a broadcast
        // that triggers a silent reload.
        intent.putExtra("intent_filter", "com.norledor.app.activity.advance.TaskSpecialReceivedDetailsActivity");
        // When both pictures already exist, the upload screen opens at once. Otherwise the user
        // must first confirm the parcel was signed for; "not received" closes the dialog without
        // opening anything.
        if (!StringUtils.isEmpty(tempRatePic) && !StringUtils.isEmpty(tempLogisticsPic)) {
            startActivity(intent);
        } else {
            final DialogBean dialogBean = new DialogBean();
            dialogBean.setTitleStr("您确定该订单的快递已签收吗?");
            dialogBean.setContentStr("务必确认物流信息已显示签收，且距离付款时间至少满3天");
            dialogBean.setCancelStr("未签收");
            dialogBean.setConfirmStr("已签收");
            dialogBean.setiCancelDialog(new UAlter.ICancelDialog() {
                @Override
                public void doCancel() {

                }
            });
            dialogBean.setiConfirmDialog(new UAlter.IConfirmDialog() {
                @Override
                public void doConfirm() {
                    startActivity(intent);
                }
            });
            UAlter.getInstance().doAlert(mContext, dialogBean);
        }
    }

    /**
     * Replacing a screenshot is allowed only in state "2". Returning false in other states leaves
     * the long press unhandled. The view's tag, "0" if unset, becomes the album request code,
     * which later chooses the upload kind in uploadSignleImg.
     */
    @OnLongClick({R.id.ui_logistics_img, R.id.ui_rate_img1, R.id.ui_rate_img,
            R.id.ui_chat_img, R.id.ui_action_item_img, R.id.ui_trade_detail_img})
    public boolean updateShot(ImageView imageView) {
        if (!"2".equals(taskState)) return false;
        final String tag = null == imageView.getTag() ? "0" : imageView.getTag().toString();
        ActionSheetDialog sheetDialog = new ActionSheetDialog(mContext);
        sheetDialog.builder();
        sheetDialog.setTitle("请选择上传方式");
        sheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        int requestCode = StringUtils.toInt(tag, 0);
                        PicUtils.startActionAlbum(TaskSpecialReceivedDetailsActivity.this, requestCode);

                    }
                });
        sheetDialog.show();
        return true;

    }

    /**
     * 相册回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result with data is treated as an album pick, and its request code goes to
        // dealAlbumPicture. A cancelled pick usually has null data and is skipped.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null)
            dealAlbumPicture(data, requestCode);
    }

    /**
     * 通过相册读取照片
     */
    private void dealAlbumPicture(Intent data, int requestCode) {
        // Finds the file path for the picked image, rejects anything that is not a photo type, and
        // loads a thumbnail bitmap to confirm the image is readable. It then picks or creates the
        // "thumb_" file in the upload directory and passes the request code to uploadSignleImg.
        Uri uri;
        String thumbPath;

        Bitmap bitmap = null;
        uri = data.getData();
        // The non-standard URI lookup is tried first; the content-resolver path lookup is used
        // only when that yields an empty path.
        thumbPath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        if (StringUtils.isEmpty(thumbPath)) {
            theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
        } else {
            theLarge = thumbPath;
        }

        String filePath = theLarge;
        // 压缩图片，获取缩略图
        String fileType = FileUtils.getFileFormat(filePath);
        if (!"photo".equals(MediaUtils.getContentType(fileType))) {
            MyToast.Show(mContext, "请选择图片文件！", 1000);
            return;
        }

        if (AppContext.isMethodsCompat(7)) {
            String thumPath = FileUtils.getFileName(filePath);
            // The compatibility path loads a thumbnail by file name. If it returns null, the
            // second attempt decodes from the full path bounded by 480 by 800.
            bitmap = ImageUtils.loadImgThumbnail(this, thumPath, 3);
        }
        if (bitmap == null && !StringUtils.isEmpty(filePath)) {
            bitmap = ImageUtils.loadImgThumbnail(filePath, 480, 800);
        }

        // No bitmap means the image could not be read, so nothing is uploaded.
        if (bitmap != null) {
            String thePath = FileUtils.getUploadFilePath();
            String theLargeFileName = FileUtils.getFileName(filePath);// 大图文件名
            String theThumbForJudge = thePath + theLargeFileName;

            // 判断原文件是否为缩略图
            if (theLargeFileName.startsWith("thumb_") && (new File(theThumbForJudge).exists())) {
                theThumbnail = theThumbForJudge;
                imgFile = new File(theThumbnail);
            } else {
                String thumbFileName = "thumb_" + theLargeFileName;// 生成小图文件
                theThumbnail = thePath + thumbFileName;

                boolean fileName = new File(theThumbnail).exists();
                if (fileName) {
                    imgFile = new File(theThumbnail);
                } else {
                    try {
                        ImageUtils.createImageThumbnail(mContext, filePath,
                                theThumbnail, 720, 90);
                        imgFile = new File(theThumbnail);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } // 创建缩略图
                }
            }

            // Runs even when thumbnail creation threw, in which case imgFile still points to
            // whatever file it held before.
            uploadSignleImg(requestCode);// 上传1张

        }
    }

    /**
     * 上传单张图片
     */
    private void uploadSignleImg(int tag) {
        // Maps the album request code to an upload kind and server field name. Codes 100, 105,
        // 106, 111, 112 and 320 are handled; any other code, including the 0 fallback tag, uploads
        // nothing.
        switch (tag) {
            case 100:// 搜索详情图
                preUploadImage(UPLOAD_SERACH_RESULT, "search_result", imgFile);
                break;
            case 105:// 主商品头部截
                preUploadImage(UPLOAD_MAIN_GOODS_HEADER, "main_goods_header", imgFile);
                break;
            case 106:// 主商品尾部截
                preUploadImage(UPLOAD_MAIN_GOODS_FOOTER, "main_goods_footer", imgFile);
                break;
            case 111:// 聊天记录截图
                preUploadImage(UPLOAD_CHAT_PIC, "chat_pic", imgFile);
                break;
            case 112:// 付款截图
                preUploadImage(UPLOAD_PAY_PIC, "pay_pic", imgFile);
                break;
            case 320:// 优惠券领取截图
                preUploadImage(UPLOAD_COUPON_PIC, "coupon_pic", imgFile);
                break;
        }
    }

    /**
     * Upload kinds used only to choose which view shows the uploaded thumbnail in the completion
     * handler; the server field name travels separately.
     */
    private final int UPLOAD_SERACH_RESULT = 0;
    private final int UPLOAD_MAIN_GOODS_HEADER = 1;
    private final int UPLOAD_MAIN_GOODS_FOOTER = 2;
    private final int UPLOAD_CHAT_PIC = 3;
    private final int UPLOAD_PAY_PIC = 4;
    private final int UPLOAD_COUPON_PIC = 5;
    private void preUploadImage(int type, String name, File file) {
        // Builds the storage key from the field name, an underscore, a 4-part suffix from
        // buildQiniuPicSuffix and ".jpg", passed through getImageKey. For example, the field
        // "chat_pic" gives a key starting "chat_pic_".
        String key = UIStringUtils.getImageKey(name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg");
        uploadSinglePicToQiNiu(type, name, key, file);
    }
    /**
     * 异步上传到七牛
     */
    private void uploadSinglePicToQiNiu(final int type, final String name, final String key, File file) {
        // isShowDialog toggles the dialog, so this call shows it and the call in the completion
        // handler hides it again. The "x:name" entry is a custom upload variable carrying the
        // field name.
        isShowDialog();
        Map<String, String> params = new HashMap<>();
        params.put("x:name", name);
        UploadOptions uploadOptions = new UploadOptions(params, "", false, null, null);
        AppContext.uploadManager.put(file, key, qnToken, new UpCompletionHandler() {
            @Override
            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                isShowDialog();
                try {
                    // The 90x90 thumbnail URL is only for the local preview. The plain
                    // domain-plus-key URL is what updateScreen sends to the server.
                    String pic = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!";
                    String send_pic = URLS.QN_DOMAIN + key;
                    // A failed upload skips both the preview and the server update, so nothing
                    // changes apart from the dialog being dismissed.
                    if (responseInfo.isOK()) {
                        //上传图片到七牛成功回调
                        switch (type) {
                            case UPLOAD_SERACH_RESULT:// 搜索详情
                                appContext.display(mIvActionItemImg, pic);
                                break;
                            case UPLOAD_MAIN_GOODS_HEADER:// 主商品头部截图回调
                                appContext.display(mIvTargetItemHeaderImg, pic);
                                break;
                            case UPLOAD_MAIN_GOODS_FOOTER:// 主商品尾部截图回调
                                appContext.display(mIvTargetItemFooterImg, pic);
                                break;
                            case UPLOAD_CHAT_PIC:// 聊天记录回调
                                appContext.display(mIvChatImg, pic);
                                break;
                            case UPLOAD_PAY_PIC:// 付款截图回调
                                appContext.display(mIvTradeDetailImg, pic);
                                break;
                            case UPLOAD_COUPON_PIC://优惠券
                                appContext.display(mIvCouponPic, pic);
                                break;
                        }
                        // The server record changes only after storage reports success, which
                        // keeps it from pointing at a file that was never stored.
                        updateScreen(name, send_pic);
                    }


                } catch (Exception e) {
                }
            }

        }, uploadOptions);
    }

    /**
     * Tells the server which screenshot field of this trade now has the new URL. It shows "更新成功"
     * on result "1", the server message otherwise, and "更新失败" when the result is null or
     * malformed.
     */
    private void updateScreen(String name, String pic_url) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("name", name);// 上传的图片名字
        params.put("pic_url", pic_url);// 上传的图片地址
        params.put("trade_id", tradeId);// 交易ID
        params.put("userid", appContext.getLoginUid());
        params.put("timestamp", System.currentTimeMillis());
        apiManagerTrade.requestUpdateScreen(mContext, params, new com.norledor.app.asynctask.Callback<JSONObject>() {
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


    /**
     * Shows the dialog if hidden and dismisses it if shown. Callers must call it in pairs, as the
     * upload does, or the dialog is left in the wrong state.
     */
    private void isShowDialog() {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }else{
                    dialog.show();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.back_button)
    public void onBack() {
        finish();
    }

    @Override
    protected void onResume() {
        // pageName is assigned before super so it is already set when the base implementation
        // runs.
        pageName = "TaskSpecialReceivedDetailsActivity";
        super.onResume();
    }

    @Override
    protected void onStop() {
        pageName = "TaskSpecialReceivedDetailsActivity";
        super.onStop();
    }

    /**
     * 广播接收器
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Either extra equal to "1" reloads the details without the progress dialog. If both are
        // "1", the details load twice. Other values are ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String finishActivity = intent.getStringExtra("finish_activity");
                    if (!StringUtils.isEmpty(finishActivity)) {
                        if ("1".equals(finishActivity)) {
                            loadTradeDetails(false);
                        }
                    }

                    String isReloadeData = intent.getStringExtra("is_reloade_data");
                    if (!StringUtils.isEmpty(isReloadeData)) {
                        if ("1".equals(isReloadeData)) {
                            loadTradeDetails(false);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate and releases the ButterKnife bindings
        // once the activity is finished.
        super.onDestroy();
        unregisterReceiver(mReceiver);
        ButterKnife.unbind(this);
    }

    /**
     * Opens the picture viewer at a start index with a list of URLs. Every use in this screen
     * passes index 0 and a single-URL list, and the viewer opens only when the device is online.
     */
    private class BrowsePictureListener implements View.OnClickListener {
        private ArrayList<String> pictureUrlList;
        private int currentIndex;

        public BrowsePictureListener(final int index, final ArrayList<String> urlList) {
            currentIndex = index;
            pictureUrlList = urlList;
        }

        @Override
        public void onClick(View v) {
            AppContext appContext = (AppContext) mContext.getApplicationContext();
            if (appContext.isNetworkConnected()) {
                // An empty or null list does nothing; with no network only a toast is shown.
                if (pictureUrlList != null && pictureUrlList.size() > 0) {
                    Intent intent = new Intent(mContext, ShowPicsActivity.class);
                    intent.putExtra("id", currentIndex);
                    intent.putStringArrayListExtra("pic_list", pictureUrlList);
                    startActivity(intent);
                }
            } else {
                MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 1000);
            }
        }
    }

    public void computeHight(int height) {
        ViewGroup.LayoutParams p = mTvTaskStateLine2.getLayoutParams();
        p.height = Utility.dp2Px(mContext, height);
        mTvTaskStateLine2.setLayoutParams(p);
    }

    @OnClick(R.id.ui_task_copy)
    public void copy_task_id() {
        // Both copy handlers copy the display names set by the last load, so they copy null if
        // tapped before the details arrive.
        Utility.copyToClipBoard(mContext, taskIdName, "");
    }

    @OnClick(R.id.ui_trade_copy)
    public void copy_trade_id() {
        Utility.copyToClipBoard(mContext, tradeIdName, "");
    }
}
