/*
 * Shows the details of one purchase task on another platform, collects the proof screenshots and
 * order data the task asks for, and submits them. onCreate reads the launching Intent into fields
 * and into requestParams, builds the handler and receiver, asks for an upload token, then loads
 * the task so fillWithViews can show or hide sections by order way, extra item count, coupon and
 * pay-time mode. Single-image slots go through the album, onActivityResult, a thumbnail and an
 * upload; multi-image buttons go through SelectPhotoPicActivity and come back as a broadcast to
 * mReceiver. Both upload paths end in mUploadManagerListener, which stores each image URL in
 * requestParams under a per-slot key. doSubmit checks that map and sends it, and
 * SubmitTaskCallback acts on the server's result code.
 */
package com.norledor.app.activity.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.bean.TaskInfo;
import com.norledor.app.common.PublicWay;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.design.UploadImageContext;
import com.norledor.app.design.mulupload.ReceiveMulUploadContext;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.dialog.sweetalert.SweetAlertDialog;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.Bimp;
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
import com.norledor.app.views.album.SelectPhotoPicActivity;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.SweetAlertDialogWrapper;
import com.norledor.app.warpper.UploadManagerWrapper;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 *
 * 其它平台购物任务操作
 *
 */
public class TaskOtherOperatorActivity extends BaseActivity {

    /**
     * Used as pageName in onResume and onStop, and sent as "aty_name" to the multi-picture
     * selector.
     */
    private static final String TAG = TaskOtherOperatorActivity.class
            .getSimpleName();

    /**
     * checkDelayPay compares the task's is_pay_tb_time against these three values. Any other
     * value, including "0", takes the branch that hides the pay-time section.
     */
    private static final String CONST_PAY_TIME_1 = "1"; // 不返款
    private static final String CONST_PAY_TIME_2 = "2"; // 加购物车
    private static final String CONST_PAY_TIME_3 = "3"; // 加收藏

    // 加载对话框状态
    private static final int DIMISS = 0;
    /**
     * DIMISS and SHOW are placed in Message.arg1 by sendDialogHandler, and MyHandler switches on
     * them to hide or show the single progress dialog.
     */
    private static final int SHOW = 1;

    // 多图上传类型
    private static final int TASK_STEP_THAN_ITEM = 1;
    /**
     * These codes are passed as the "type" extra in selectMutilPicture. The counts given beside
     * them limit how many pictures may be picked: 2 for TASK_STEP_THAN_ITEM and 3 for the others.
     */
    private static final int TASK_STEP_MAIN_ITEM = 2;
    private static final int TASK_STEP_ADD_ITEM1 = 3;
    private static final int TASK_STEP_ADD_ITEM2 = 4;

    /**
     * Set to this activity in onCreate. It is used wherever a Context is needed, including inside
     * the anonymous callbacks.
     */
    private Context mContext;
    /**
     * Starts as the "task_id" extra and is sent as such in the detail request. fillWithViews then
     * replaces it with TaskInfo.getTaskIdName(), and that value is what the header shows and what
     * copyTaskId copies.
     */
    private String taskId;
    private String tradeId;
    private String platform;
    private String downTime;
    private String bandName;
    /**
     * Holds -1 when the Intent has no "is_refresh" extra. Only a value above zero makes a
     * successful submit broadcast the list refresh.
     */
    private int isRefresh;
    private String deviceType;
    /**
     * Set in init before initView reads it. All thumbnail slots get this height.
     */
    private int mImgHeight;
    /**
     * A third of the screen width after 40 px are taken off. For example, a 1080 px wide screen
     * gives (1080 - 40) / 3 = 346 px.
     */
    private int mImgWidth;
    /**
     * Filled from the task details and copied by copyQqGroup.
     */
    private String qqGroupTmp;
    private String sellerRemark;
    /**
     * Filled from the task details. Both copy buttons use it, and viewQRCode passes it to
     * QRCodeActivity.
     */
    private String searchKeyTmp;
    /**
     * A non-empty coupon makes doSubmit require a "coupon_pic" upload.
     */
    private String sellerCoupon;
    private int tag;
    /**
     * The task's pay-time mode. It decides which sections fillWithViews and checkDelayPay show,
     * and which fields doSubmit requires ("0" and "1" need an order number; "0" also needs the
     * real pay amount and "pay_pic").
     */
    private String isPayTbTime;
    private ApiManagerTask apiManagerTask;
    private ApiManagerTrade apiManagerTrade;
    /**
     * Created in init. sendDialogHandler posts to it, so init must run before any upload or
     * submit.
     */
    private MyHandler mHandler;

    /**
     * Reset to false in init and set to true when a "coupon_pic" upload succeeds.
     */
    private boolean flag;

    @Bind(R.id.ui_task_id)
    TextView ui_task_id;

    @Bind(R.id.ui_target_item_img)
    ImageView mIvTargetItemImg;

    @Bind(R.id.ui_target_item_num)
    TextView mTvTargetItemNum;

    @Bind(R.id.ui_all_price)
    TextView mTvAllPrice;

    @Bind(R.id.ui_target_item_price)
    TextView mTvTargetItemPrice;

    @Bind(R.id.ui_search_word)
    TextView mTvSearchWord;

    @Bind(R.id.ui_target_item_all_advance)
    TextView mTvTargetItemAllAdvance;

    @Bind(R.id.ui_task_platform)
    TextView mTvTaskPlatform;

    @Bind(R.id.ui_seller_ww)
    TextView mTvSellerWw;

    @Bind(R.id.ui_qq_group)
    TextView mTvQQGroup;

    @Bind(R.id.ui_seller_require)
    TextView mTvSellerRequire;

    @Bind(R.id.ui_search_word_root)
    RelativeLayout mRlSearchWordRoot;

    @Bind(R.id.ui_qr_code_root)
    RelativeLayout mRlQRCodeRoot;

    @Bind(R.id.ui_item_link_root)
    RelativeLayout mRlItemLinkRoot;

    @Bind(R.id.ui_real_pay_money)
    EditText mEtRealPayMoney;

    @Bind(R.id.ui_order_id)
    EditText ui_order_id;

    @Bind(R.id.ui_chat_log)
    ImageView mIvChatLog;

    @Bind(R.id.ui_chat_log1)
    ImageView mIvChatLog1;

    @Bind(R.id.ui_chat_log_root)
    LinearLayout mLlChatLogRoot;

    @Bind(R.id.ui_chat_log_root1)
    LinearLayout mLlChatLogRoot1;

    @Bind(R.id.ui_delay_pay_root)
    LinearLayout mLlDelayPayRoot;

    @Bind(R.id.ll_task_step4)
    LinearLayout mLlaskStep4;

    @Bind(R.id.ui_delay_pay_desc)
    TextView mTvDelayPayDesc;

    @Bind(R.id.tv_delay_pay)
    TextView mTvDelayPay;

    @Bind(R.id.ui_item_head1_img)
    ImageView mIvItemHead1;

    @Bind(R.id.ui_item_head2_img)
    ImageView mIvItemHead2;

    @Bind(R.id.ui_target_item_header)
    ImageView mIvTargetItemHeader;

    @Bind(R.id.ui_target_item_footer)
    ImageView mIvTargetItemFooter;

    @Bind(R.id.ui_target_item_rate)
    ImageView mIvTargetItemRate;

    @Bind(R.id.ui_add_item1_header)
    ImageView mIvAddItem1Header;

    @Bind(R.id.ui_add_item1_footer)
    ImageView mIvAddItem1Footer;

    @Bind(R.id.ui_add_item1_rate)
    ImageView mIvAddItem1Rate;

    @Bind(R.id.ui_add_item2_header)
    ImageView mIvAddItem2Header;

    @Bind(R.id.ui_add_item2_footer)
    ImageView mIvAddItem2Footer;

    @Bind(R.id.ui_add_item2_rate)
    ImageView mIvAddItem2Rate;

    @Bind(R.id.ui_order_detail)
    ImageView mIvOrderDetail;

    @Bind(R.id.ui_no_return_order)
    ImageView mIvNoReturnOrder;

    @Bind(R.id.ui_shopping)
    ImageView mIvShopping;

    @Bind(R.id.ui_my_collect)
    ImageView mIvMyCollect;

    @Bind(R.id.ui_my_collect_root)
    LinearLayout mLlMyCollectRoot;

    @Bind(R.id.ui_shopping_root)
    LinearLayout mLlShoppingRoot;

    @Bind(R.id.ui_no_return_order_root)
    LinearLayout mLlNoReturnOrderRoot;

    @Bind(R.id.ui_task_platform_tip)
    TextView mTvTaskPlatformTip;

    @Bind(R.id.ui_add_item1_root)
    LinearLayout mLlAddItem1Root;

    @Bind(R.id.ui_add_item1_image_root)
    LinearLayout mLlAddItem1ImageRoot;

    @Bind(R.id.ui_add_item1_img)
    ImageView mIvAddItem1Img;

    @Bind(R.id.ui_add_item1_num)
    TextView mTvAddItem1Num;

    @Bind(R.id.ui_add_item1_price)
    TextView mTvAddItem1Price;

    @Bind(R.id.ui_add_item2_image_root)
    LinearLayout mLlAddItem2ImageRoot;

    @Bind(R.id.ui_add_item2_root)
    LinearLayout mLlAddItem2Root;

    @Bind(R.id.ui_add_item2_img)
    ImageView mIvAddItem2Img;

    @Bind(R.id.ui_add_item2_num)
    TextView mTvAddItem2Num;

    @Bind(R.id.ui_add_item2_price)
    TextView mTvAddItem2Price;

    // 点击提交
    @Bind(R.id.ui_submit_task)
    Button mBtnSubmitTask;

    @Bind(R.id.ui_search_result)
    ImageView mIvSearchResult;

    @Bind(R.id.iv_coupon_pic)
    ImageView iv_coupon_pic;
    @Bind(R.id.iv_coupon_pic1)
    ImageView iv_coupon_pic1;
    @Bind(R.id.ll_coupon)
    RelativeLayout ll_coupon;
    @Bind(R.id.rl_item_format_root)
    RelativeLayout rl_item_format_root;
    @Bind(R.id.ui_item_format)
    TextView ui_item_format;

    @Bind(R.id.ll_task_step_t)
    LinearLayout ll_task_step_t;
    @Bind(R.id.ll_coupon_pic_root)
    LinearLayout ll_coupon_pic_root;
    @Bind(R.id.ll_coupon_pic_root1)
    LinearLayout ll_coupon_pic_root1;

    @Bind(R.id.rl_pay_time)
    RelativeLayout mRlPayTime;

    @Bind(R.id.ll_pay_trade_root)
    LinearLayout mLlPayTradeRoot;

    @Bind(R.id.ll_pay_pic_root)
    LinearLayout mLlPayPicRoot;

    /**
     * The single parameter map sent on submit. getIntentData, fillWithViews, checkDelayPay, the
     * upload listener and doSubmit all write into it. Entries are never removed, so a retry after
     * a failed submit resends every image uploaded earlier.
     */
    private Map<String, Object> requestParams = new HashMap<String, Object>();

    /**
     * Path of the scaled copy that is actually uploaded. compress derives it from theLarge.
     */
    private String theThumbnail;// 压缩后图片
    /**
     * Absolute path of the picture most recently picked from the album. Each pick overwrites it.
     */
    private String theLarge;// 原始图片

    /**
     * Receives the broadcast that follows a multi-picture selection. It hands the chosen pictures
     * to ReceiveMulUploadContext, which uploads them through the same listener as single uploads.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A missing or non-numeric "type" extra becomes -1, the fallback value given to
                // StringUtils.toInt.
                int type = StringUtils.toInt(intent.getStringExtra("type"), -1);
                try {
                    ReceiveMulUploadContext context1 = new ReceiveMulUploadContext(
                            type);
                    // qnToken comes from the base class after getQiniuToken. Because
                    // mUploadManagerListener is reused here, multi-uploaded URLs land in
                    // requestParams exactly like single uploads.
                    context1.receive(mContext, qnToken, 0,
                            mUploadManagerListener);
                    // Clears the album caches once the selection has been handed to the uploader.
                    // Any exception in this block is swallowed, so a failed receive shows nothing
                    // to the user.
                    recyleFromAlbumToPic();
                } catch (Exception ex) {
                }
            }
        }
    };

    /**
     * Must run before initView, because initView reads mImgWidth and mImgHeight, and before any
     * dialog message is sent, because it creates mHandler.
     */
    private void init() {
        flag = false;
        // 90 dp converted to pixels by Utility.dp2Px.
        mImgHeight = Utility.dp2Px(this, 90);
        mImgWidth = (DeviceInfo.getScreenWidth(this) - 40) / 3;

        mHandler = new MyHandler(this);
        // The receiver registered here is unregistered in onDestroy.
        registerBoradcastReceiver();

    }

    /**
     * All thumbnail ImageViews share the one LayoutParams object built here, so every slot has the
     * same width and height. Needs ButterKnife.bind and getIntentData to have run first, because
     * it uses the bound views and deviceType.
     */
    private void initView() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                mImgWidth, mImgHeight);
        mIvSearchResult.setLayoutParams(params);

        mIvItemHead1.setLayoutParams(params);
        mIvItemHead2.setLayoutParams(params);

        mIvTargetItemHeader.setLayoutParams(params);
        mIvTargetItemFooter.setLayoutParams(params);
        mIvTargetItemRate.setLayoutParams(params);

        mIvNoReturnOrder.setLayoutParams(params);
        mIvShopping.setLayoutParams(params);
        mIvMyCollect.setLayoutParams(params);

        mIvAddItem1Header.setLayoutParams(params);
        mIvAddItem1Footer.setLayoutParams(params);
        mIvAddItem1Rate.setLayoutParams(params);

        mIvAddItem2Header.setLayoutParams(params);
        mIvAddItem2Footer.setLayoutParams(params);
        mIvAddItem2Rate.setLayoutParams(params);

        mIvChatLog.setLayoutParams(params);
        mIvChatLog1.setLayoutParams(params);

        mIvOrderDetail.setLayoutParams(params);

        iv_coupon_pic.setLayoutParams(params);
        iv_coupon_pic1.setLayoutParams(params);

        // Prefixes the page title with the text UIStringUtils builds from the device type extra.
        String typeStr = UIStringUtils.getDeviceTypeStr(deviceType, true);
        TextView title = ButterKnife.findById(this, R.id.ui_head_title);
        title.setText(typeStr + "其它平台购物任务操作");
        mTvTaskPlatformTip.setText("任务平台");

    }


    /**
     * Sets the flag through setGetQnToken(true) before the base class fetches the token that the
     * uploads use as qnToken.
     */
    @Override
    protected void getQiniuToken() {
        // 设置接口获取状态
        setGetQnToken(true);
        super.getQiniuToken();
    }

    /**
     * The order of these calls matters. Views are bound before anything touches them, the Intent
     * data is read before initView uses deviceType, and apiManagerTask is created just before
     * loadTaskDetails needs it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.task_other_operator_activity);
        ButterKnife.bind(this);
        // Registering in PublicWay.activityList means finishCurrActivity will close this screen
        // together with every other activity in that list.
        PublicWay.activityList.add(this);
        mContext = this;
        getIntentData();
        init();
        initView();
        getQiniuToken();
        apiManagerTask = new ApiManagerTask();
        apiManagerTrade = new ApiManagerTrade();
        loadTaskDetails();
    }

    /**
     * 加载任务详情
     */
    private final void loadTaskDetails() {
        // When offline, only a toast is shown. Nothing retries later, so the views keep their
        // layout defaults.
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources()
                    .getString(R.string.network_not_connected), 300);
        } else {
            com.norledor.app.asynctask.Callback<JSONObject> callback = new com.norledor.app.asynctask.Callback<JSONObject>() {

                @Override
                public void onCallback(JSONObject result) {
                    // A null result, a "result" other than "1", or a parse exception leaves the
                    // screen unfilled. Only a stack trace is printed.
                    if (result != null) {
                        try {
                            String resultStr = result.getString("result");
                            if ("1".equals(resultStr)) {
                                Map<String, Object> taskInfoMap = JsonUtil
                                        .parseStrToMap(result
                                                .getString("taskInfo"));
                                fillWithViews(taskInfoMap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("flag", 1);
            params.put("task_id", taskId);
            params.put("trade_id", tradeId);
            params.put("platform", platform);
            try {
                // The band name is sent URL-encoded as UTF-8. If encoding throws, "band_name" is
                // simply left out of the request.
                params.put("band_name", URLEncoder.encode(bandName, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            params.put("userid", appContext.getLoginUid());
            // Sends the current time in milliseconds with the request.
            params.put("timestamp",
                    System.currentTimeMillis());

            apiManagerTask.requestTaskDetail(mContext, params, callback);
        }
    }

    /**
     * A null or empty map is ignored, so a result with "result" equal to "1" but an empty taskInfo
     * changes nothing.
     */
    private void fillWithViews(Map<String, Object> taskInfoMap) {
        if (null != taskInfoMap && taskInfoMap.size() != 0) {
            TaskInfo taskInfo = new TaskInfo(taskInfoMap);
            // From here on taskId holds the display id returned by the server, not the id from the
            // Intent.
            taskId = taskInfo.getTaskIdName();
            ui_task_id.setText(getResources().getString(R.string.task_detail_taskid) + ":" + taskId);

            // 商品缩略图
            PicassoWrapper.display(this, taskInfo.getItemPicMiddle(), mIvTargetItemImg);

            // The full-size item picture is registered at index 0 with imageBrowseListener, while
            // the thumbnail above uses the middle-size picture.
            ArrayList<String> pictureList = new ArrayList<String>();
            pictureList.add(taskInfo.getItemPic());
            imageBrowseListener(0, pictureList);

            // 商品件数
            mTvTargetItemNum.setText(Html.fromHtml(String.format(
                    getString(R.string.item_nums_text), taskInfo.getNums())));

            // 总金额
            mTvAllPrice.setText(Html.fromHtml(getResources().getString(
                    R.string.all_price_text, taskInfo.getAllPrice())));

            // The unit price, formatted through an HTML string resource.
            mTvTargetItemPrice.setText(Html.fromHtml(getResources().getString(R.string.item_price_text, taskInfo.getPrice())));

            //下单方式
            setOrderWay(taskInfo.getOrderWay());

            //搜索关键字
            searchKeyTmp = taskInfo.getSearchKey();
            mTvSearchWord.setText(searchKeyTmp);

            //优惠卷优惠
            setCoupon(taskInfo.getCoupon());

            //任务平台
            mTvTaskPlatform.setText(taskInfo.getPlatformName());

            // 卖家旺旺
            mTvSellerWw.setText(taskInfo.getSellerNick());

            // 商家备注
            mTvSellerRequire.setText(taskInfo.getSellerRemark());
            sellerRemark = taskInfo.getSellerRemark();
            // sku_remark is read straight from the raw map. A missing key becomes "", and the
            // format row is only ever made visible here, never hidden.
            String skuRemark = null;
            if (taskInfoMap.get("sku_remark") != null) {
                skuRemark = taskInfoMap.get("sku_remark").toString();
            } else {
                skuRemark = "";
            }
            if (!StringUtils.isEmpty(skuRemark)) {
                rl_item_format_root.setVisibility(View.VISIBLE);
                ui_item_format.setText(skuRemark);
            }

            // qq群
            qqGroupTmp = taskInfo.getQqGroup();
            mTvQQGroup
                    .setText(getResources().getString(R.string.platform_help_tip2, qqGroupTmp));

            //附加宝贝件数
            String packageCounts = taskInfo.getPackageCounts();

            // "2" fills only extra item 1 and "3" fills both. Any other value, including null,
            // takes the default branch, which hides both extra-item areas. With "2", extra item 2
            // is not touched and keeps its layout state.
            if ("2".equals(packageCounts)) {

                //附加商品1区域
                showAddItem(taskInfoMap, 1);

            } else if ("3".equals(packageCounts)) {

                //附加商品1区域
                showAddItem(taskInfoMap, 1);

                //附加商品2区域
                showAddItem(taskInfoMap, 2);
            } else {
                showAddItem(taskInfoMap, -1);
            }

            //商家要求延时付款
            String payTbTimeDays = null;
            if (taskInfoMap.get("pay_tb_time_days") != null) {
                payTbTimeDays = taskInfoMap.get("pay_tb_time_days").toString();
            } else {
                payTbTimeDays = "0";
            }

            String payTbTimeRemark = null;
            if (taskInfoMap.get("pay_tb_time_remark") != null) {
                payTbTimeRemark = taskInfoMap.get("pay_tb_time_remark").toString();
            } else {
                payTbTimeRemark = "";
            }


            isPayTbTime = taskInfo.getPayTbTime();
            // Modes "2" and "3" hide the step block. Mode "1" and all others leave it visible.
            if ("2".equals(isPayTbTime) || "3".equals(isPayTbTime)) {
                //下单引导成图片1、2和描述不显示出来
                ll_task_step_t.setVisibility(View.GONE);
            }
            //延时付款设置
            checkDelayPay(isPayTbTime, payTbTimeDays, payTbTimeRemark);
            // 聊天记录
            checkChat(taskInfo.getChats());
            // package_counts goes to the server unchanged, even when it was null.
            requestParams.put("package_counts", packageCounts);

            // 特别提示
            String remindContent = null;
            // A non-empty remind_content pops a one-button notice dialog as soon as the details
            // are shown.
            if (taskInfoMap.get("remind_content") != null) {
                remindContent = taskInfoMap.get("remind_content").toString();
            } else {
                remindContent = "";
            }
            if (!StringUtils.isEmpty(remindContent)) {
                SweetAlertDialog dialog = SweetAlertDialogWrapper.getSweetAlertDialog(this, 0, "特别提示");
                dialog.setContentText(remindContent);
                dialog.setConfirmText("确定");
                dialog.show();
            }
        }

    }

    /**
     * 是否是延时付款的订单
     *
     * @return
     */
    private boolean isDelayOrder(String isPayTbTime) {
        // True only for the value "0". For such orders, doSubmit also requires real_pay_money and
        // the "pay_pic" upload.
        return "0".equals(isPayTbTime);
    }

    @OnClick(R.id.ui_uncheck_icon)
    public void showOrderRemark() {
        // Opens the help page in a WebView, using HELP_ORDER_NO_URL with "3" appended and the
        // get_trade_no string as its title.
        UIHelper.toUserHelpWebview(mContext, getString(R.string.get_trade_no),
                URLS.HELP_ORDER_NO_URL + "3");
    }

    @OnClick(R.id.ui_bang_click)
    public void showOrderId() {
        // Fills the order number field with whatever Utility.paste returns from the clipboard.
        String text = Utility.paste(mContext);
        ui_order_id.setText(text);
    }

    /**
     * 根据order_way来显示搜索框或者是二维码或者是链接框
     *
     * @param orderWay
     */
    private void setOrderWay(String orderWay) {
        // 下单方式(0搜索相应关键词，1二维码，2链接)
        if ("0".equals(orderWay)) {
            // Only one of the three roots is made visible. None of them is hidden here, so any
            // other value leaves all three in their layout state.
            mRlSearchWordRoot.setVisibility(View.VISIBLE);
        } else if ("1".equals(orderWay)) {
            mRlQRCodeRoot.setVisibility(View.VISIBLE);
        } else if ("2".equals(orderWay)) {
            mRlItemLinkRoot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 不返款/加收藏/加购物车
     *
     * @param isPayTbTime
     * @param payTbTimeDays
     * @param payTbTimeRemark
     */
    private void checkDelayPay(String isPayTbTime, String payTbTimeDays,
                               String payTbTimeRemark) {
        // This local flag shadows the field of the same name. It is true when the mode is one of
        // the three pay-time values.
        boolean flag = true;
        // The pay-time row is shown first and hidden again only in the final else branch.
        this.mRlPayTime.setVisibility(View.VISIBLE);
        if (CONST_PAY_TIME_1.equals(isPayTbTime)) {
            // tag gets a different number for each mode.
            tag = 606;
            mTvDelayPayDesc.setText("商家要求拍下后第" + payTbTimeDays + "天再付款");
            mLlNoReturnOrderRoot.setVisibility(View.VISIBLE);
        } else if (CONST_PAY_TIME_2.equals(isPayTbTime)) {//加购物车
            tag = 607;
            mTvDelayPayDesc.setText("商家要求加购物车后第" + payTbTimeDays + "天再付款");
            mLlShoppingRoot.setVisibility(View.VISIBLE);
        } else if (CONST_PAY_TIME_3.equals(isPayTbTime)) {//加收藏
            tag = 608;
            mTvDelayPayDesc.setText("商家要求加收藏后第" + payTbTimeDays + "天再付款");
            mLlMyCollectRoot.setVisibility(View.VISIBLE);
        } else {
            flag = false;
            mRlPayTime.setVisibility(View.GONE);
        }
        mTvDelayPay.setText(payTbTimeRemark);
        // With an active mode, step 4 and the pay-trade block are hidden and the delay-pay block
        // is shown. Otherwise it is the reverse. For example, "2" shows the shopping-cart upload
        // and delay text, while "0" shows step 4 and the pay-trade block.
        this.mLlaskStep4.setVisibility(flag ? View.GONE : View.VISIBLE);
        this.mLlDelayPayRoot.setVisibility(flag ? View.VISIBLE : View.GONE);
        this.mLlPayTradeRoot.setVisibility(flag ? View.GONE : View.VISIBLE);
        // Stored even when null. The submit checks also read the isPayTbTime field directly.
        requestParams.put("is_pay_tb_time", isPayTbTime);
    }

    private void checkChat(String isChat) {
        // Both chat-log areas follow the same UIStringUtils.isChat test, so they always show or
        // hide together.
        mLlChatLogRoot.setVisibility(UIStringUtils.isChat(isChat) ? View.VISIBLE : View.GONE);
        mLlChatLogRoot1.setVisibility(UIStringUtils.isChat(isChat) ? View.VISIBLE : View.GONE);

    }

    /**
     * An empty coupon hides the coupon row and both picture areas. A non-empty coupon shows the
     * two picture areas but does not change ll_coupon's visibility.
     */
    public void setCoupon(String coupon) {
        sellerCoupon = coupon;
        if (StringUtils.isEmpty(coupon)) {
            this.ll_coupon.setVisibility(View.GONE);
            this.ll_coupon_pic_root.setVisibility(View.GONE);
            this.ll_coupon_pic_root1.setVisibility(View.GONE);
        } else {
            this.ll_coupon_pic_root.setVisibility(View.VISIBLE);
            this.ll_coupon_pic_root1.setVisibility(View.VISIBLE);
        }
    }

    private void showAddItem(Map<String, Object> taskInfoMap, int type) {
        // The keys carry the slot number. Type 1 reads "add_item_nums1", "add_item_price1" and
        // "add_item_pic1_middle". For type -1 the keys are built but never used, because the
        // default branch ignores them.
        String addItemNumsKey = "add_item_nums" + type;
        String addItemPriceKey = "add_item_price" + type;
        String addItemPicKey = "add_item_pic" + type + "_middle";
        String addItemNums = "";
        String addItemPrice = "";
        String addItemPic = "";

        // Any missing key stays "", so the formatted text shows an empty count or price instead of
        // failing.
        if (taskInfoMap.get(addItemNumsKey) != null) {
            addItemNums = taskInfoMap.get(addItemNumsKey).toString();
        }

        if (taskInfoMap.get(addItemPriceKey) != null) {
            addItemPrice = taskInfoMap.get(addItemPriceKey).toString();
        }

        if (taskInfoMap.get(addItemPicKey) != null) {
            addItemPic = taskInfoMap.get(addItemPicKey).toString();
        }

        switch (type) {
            case 1:
                showAddItem1(true, addItemNums, addItemPrice, addItemPic);
                break;
            case 2:
                showAddItem2(true, addItemNums, addItemPrice, addItemPic);
                break;
            default:
                showAddItem1(false, "", "", "");
                showAddItem2(false, "", "", "");
                break;
        }
    }

    /**
     * With flag false, nothing is loaded and both the info root and the image-upload root are
     * hidden. With true, the picture, count and price are filled and both roots are shown.
     */
    private void showAddItem1(boolean flag, String addItemNums, String addItemPrice, String addItemPic) {
        if (flag) {
            PicassoWrapper.display(this, addItemPic, mIvAddItem1Img);

            // 商品件数
            mTvAddItem1Num.setText(Html.fromHtml(String.format(
                    getString(R.string.add_item_nums1_text), addItemNums)));

            mTvAddItem1Price.setText(Html.fromHtml(String.format(
                    getString(R.string.add_item_price1_text), addItemPrice)));
        }
        mLlAddItem1Root.setVisibility(flag ? View.VISIBLE : View.GONE);
        mLlAddItem1ImageRoot.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Behaves like showAddItem1 but for the second extra item's views and string resources.
     */
    private void showAddItem2(boolean flag, String addItemNums, String addItemPrice, String addItemPic) {
        if (flag) {
            PicassoWrapper.display(this, addItemPic, mIvAddItem2Img);

            // 商品件数
            mTvAddItem2Num.setText(Html.fromHtml(String.format(
                    getString(R.string.add_item_nums2_text), addItemNums)));

            mTvAddItem2Price.setText(Html.fromHtml(String.format(
                    getString(R.string.add_item_price2_text), addItemPrice)));
        }
        mLlAddItem2Root.setVisibility(flag ? View.VISIBLE : View.GONE);
        mLlAddItem2ImageRoot.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * Listens only for the action sent after a multi-picture selection. From API 33 on, the
     * receiver is registered as not exported, as that level requires a flag for runtime receivers.
     */
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.norledor.app.ACTION_TASK_OTHER_OPERATE");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, myIntentFilter);
        }
    }

    /**
     * Besides filling the fields, it seeds requestParams with values that every submit carries.
     * Any missing string extra becomes null in both places.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            this.taskId = getIntent().getStringExtra("task_id");
            this.tradeId = getIntent().getStringExtra("trade_id");
            this.platform = getIntent().getStringExtra("platform");
            this.downTime = getIntent().getStringExtra("down_time");
            this.bandName = getIntent().getStringExtra("band_name");
            this.isRefresh = getIntent().getIntExtra("is_refresh", -1);
            this.deviceType = getIntent().getStringExtra("device_type");

            requestParams.put("trade_id", tradeId);
            requestParams.put("platform", platform);
            requestParams.put("down_time", downTime);
            requestParams.put("band_name", bandName);
            // The user id is taken from the AppContext singleton here. loadTaskDetails uses the
            // appContext field for the same value.
            requestParams.put("userid", AppContext.getInstance().getLoginUid());
        }
    }

    @OnClick(R.id.ui_head_back)
    public void back() {
        // Asks for confirmation before leaving. Cancel does nothing; confirm clears the album
        // caches and finishes every activity in PublicWay.activityList.
        DialogBean db = new DialogBean();
        final String str = "返回后将不保存所做的操作，下次需要重新上传图片，确定要返回吗？";
        db.setContentStr(str);
        db.setiCancelDialog(new UAlter.ICancelDialog() {

            @Override
            public void doCancel() {

            }
        });
        db.setiConfirmDialog(new UAlter.IConfirmDialog() {

            @Override
            public void doConfirm() {
                recyleFromAlbumToPic();
                finishCurrActivity();
            }
        });
        UAlter.getInstance().doAlert(mContext, db);
    }

    /*******************************************************************/
    @OnClick({R.id.ui_search_result,
            R.id.ui_upload_search_img})
    public void onSearchResultClick() {

        // The search-result slot uses the fixed code 600. The other single-image handlers take
        // their code from the clicked view's tag instead.
        doSelectPicture(600);

    }

    @OnClick({R.id.ui_item_head1_img,
            R.id.ui_item_head2_img})
    public void onItemHeaderClick(ImageView view) {

        // The tag is parsed with StringUtils.toInt and becomes the request code, which
        // onActivityResult later passes on as the upload type.
        doSelectPicture(StringUtils.toInt(view.getTag()));

    }

    @OnClick({R.id.ui_target_item_header, R.id.ui_target_item_footer,
            R.id.ui_target_item_rate})
    public void onTargerItemClick(ImageView view) {

        doSelectPicture(StringUtils.toInt(view.getTag()));

    }

    @OnClick({R.id.ui_no_return_order, R.id.ui_shopping,
            R.id.ui_my_collect})
    public void onSellerRequireClick(ImageView view) {

        doSelectPicture(StringUtils.toInt(view.getTag()));

    }

    @OnClick({R.id.ui_add_item1_header,
            R.id.ui_add_item1_footer, R.id.ui_add_item1_rate})
    public void onAddItem1Click(ImageView view) {

        doSelectPicture(StringUtils.toInt(view.getTag()));

    }

    @OnClick({R.id.ui_add_item2_header,
            R.id.ui_add_item2_footer, R.id.ui_add_item2_rate})
    public void onAddItem2Click(ImageView view) {

        doSelectPicture(StringUtils.toInt(view.getTag()));

    }

    @OnClick({R.id.ui_order_detail, R.id.ui_chat_log,
            R.id.iv_coupon_pic, R.id.ui_chat_log1, R.id.iv_coupon_pic1})
    public void onPayOrderClick(ImageView view) {

        doSelectPicture(StringUtils.toInt(view.getTag()));

    }

    @OnClick({R.id.ui_upload})
    public void uploadItem() {
        // The group of two search-result item pictures, with at most 2 selections.
        selectMutilPicture(TASK_STEP_THAN_ITEM, 2);
    }

    @OnClick(R.id.ui_target_upload)
    public void uploadTargetItem() {
        // The target item's pictures, with at most 3 selections. The two extra-item uploads below
        // use the same limit.
        selectMutilPicture(TASK_STEP_MAIN_ITEM, 3);
    }

    @OnClick(R.id.ui_add_item1_upload)
    public void uploadAddItem1() {
        selectMutilPicture(TASK_STEP_ADD_ITEM1, 3);
    }

    @OnClick(R.id.ui_add_item2_upload)
    public void uploadAddItem2() {
        selectMutilPicture(TASK_STEP_ADD_ITEM2, 3);
    }

    @OnClick(R.id.ui_copy_search_word)
    public void copyKeyWord() {
        // The same search key as copySeachkey. Copying does nothing special when the key is still
        // null because the details have not loaded.
        Utility.copyToClipBoard(mContext, searchKeyTmp, "");
    }

    @OnClick(R.id.ui_task_id_copy)
    public void copyTaskId() {
        Utility.copyToClipBoard(mContext, taskId, "");
    }

    @OnClick(R.id.ui_copy_coupon)
    public void copyCoupon() {
        Utility.copyToClipBoard(mContext, sellerCoupon, "");
    }

    @OnClick(R.id.ui_copy_searchkey)
    public void copySeachkey() {
        Utility.copyToClipBoard(mContext, searchKeyTmp, "");
    }

    @OnClick(R.id.ui_view_code)
    public void viewQRCode() {
        // Builds the QR screen from the search key, the same text the search-word row shows.
        QRCodeActivity.gotoActivity(this, searchKeyTmp);
    }

    @OnClick(R.id.ui_copy_qq_group)
    public void copyQqGroup() {
        Utility.copyToClipBoard(mContext, qqGroupTmp, "");
    }

    @OnClick(R.id.ui_submit_task)
    public void doSubmit() {
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources()
                    .getString(R.string.network_not_connected), 300);
        } else {
            // submit
            mBtnSubmitTask.setEnabled(false);

            // 延时付款则实付金额不能为空
            if (isDelayOrder(isPayTbTime)) {
                String realPayMoney = mEtRealPayMoney.getText().toString();
                if (StringUtils.isEmpty(realPayMoney)) {
                    MyToast.Show(mContext, "请输入实付金额", 3000);
                    mBtnSubmitTask.setEnabled(true);
                    return;
                } else {
                    requestParams.put("real_pay_money", realPayMoney);
                }
            }

            //验证淘宝订单号

            String tb_trade_id = ui_order_id.getText().toString();
            // Modes "0" and "1" need an order number. For other modes an empty number is still
            // sent as "tb_trade_id".
            if (("0".equals(isPayTbTime) || "1".equals(isPayTbTime)) && StringUtils.isEmpty(tb_trade_id)) {
                MyToast.Show(mContext, "请填写淘宝订单编号", 1000);
                mBtnSubmitTask.setEnabled(true);
            } else {
                requestParams.put("tb_trade_id", tb_trade_id);
                // The checks run in a fixed order and stop at the first missing image.
                // StringUtils.isNull is applied to each stored URL.
                if (StringUtils.isNull(requestParams.get("search_result"))) {
                    MyToast.Show(mContext, "请上传搜索结果图", 3000);
                    mBtnSubmitTask.setEnabled(true);
                } else if (StringUtils.isNull(requestParams.get("search_goods1"))) {
                    MyToast.Show(mContext, "请上传商品1头部", 3000);
                    mBtnSubmitTask.setEnabled(true);
                } else if (StringUtils.isNull(requestParams.get("search_goods2"))) {
                    MyToast.Show(mContext, "请上传商品2头部", 3000);
                    mBtnSubmitTask.setEnabled(true);
                } else if (StringUtils.isNull(requestParams.get("main_goods_header"))) {
                    MyToast.Show(mContext, "请上传目标商品头图", 3000);
                    mBtnSubmitTask.setEnabled(true);
                } else if (StringUtils.isNull(requestParams.get("main_goods_footer"))) {
                    MyToast.Show(mContext, "请上传目标商品尾部", 3000);
                    mBtnSubmitTask.setEnabled(true);
                } else if (StringUtils.isNull(requestParams.get("main_goods_rate"))) {
                    MyToast.Show(mContext, "请上传目标商品评价", 3000);
                    mBtnSubmitTask.setEnabled(true);
                } else if (isDelayOrder(isPayTbTime) && StringUtils.isNull(requestParams.get("pay_pic"))) {
                    MyToast.Show(mContext, "请上传订单详情", 3000);
                    mBtnSubmitTask.setEnabled(true);
                } else if (!StringUtils.isEmpty(sellerCoupon) && StringUtils.isNull(requestParams.get("coupon_pic"))) {
                    MyToast.Show(mContext, "请上传领取优惠卷图片..", 3000);
                    mBtnSubmitTask.setEnabled(true);
                } else {
                    // The progress dialog shown here is dismissed at the start of
                    // SubmitTaskCallback.
                    sendDialogHandler(SHOW, "");
                    apiManagerTrade.requestUploadScreen(mContext, requestParams,
                            new SubmitTaskCallback());
                }
            }


        }
    }

    /**
     * 截屏回调
     */
    class SubmitTaskCallback implements com.norledor.app.asynctask.Callback<JSONObject> {

        /**
         * Result "1" closes this screen and the others in PublicWay.activityList, and first
         * broadcasts refreshes when isRefresh is above zero. Result "2" broadcasts only the finish
         * request for the details screen and then closes. Any other code just shows the server's
         * msg and keeps the screen open for another try.
         */
        @Override
        public void onCallback(JSONObject jsonObject) {
            sendDialogHandler(DIMISS, "");

            mBtnSubmitTask.setEnabled(true);

            if (jsonObject == null) {
                MyToast.Show(TaskOtherOperatorActivity.this, "提交失败", 3000);
            } else {
                try {
                    // The server message is shown before the result code is read, so it appears
                    // for every outcome.
                    MyToast.Show(mContext, jsonObject.getString("msg"), 3000);
                    String resultCode = jsonObject.getString("result");
                    if ("1".equals(resultCode)) {
                        if (isRefresh > 0) {
                            // 刷新垫款任务列表
                            Intent intent = new Intent(
                                    "com.norledor.app.fragment.advance.AdvanceListFragment");
                            // Both broadcasts are sent only when the caller asked for a refresh
                            // through a positive is_refresh.
                            TaskOtherOperatorActivity.this.sendBroadcast(intent);

                            Intent intent1 = new Intent(
                                    "com.norledor.app.ACTION_TASK_TASK_OTHER_DETAILS");
                            intent1.putExtra("finish_activity", "1");
                            TaskOtherOperatorActivity.this.sendBroadcast(intent1);
                        }
                        finishCurrActivity();
                    } else if ("2".equals(resultCode)) {
                        Intent intent = new Intent(
                                "com.norledor.app.ACTION_TASK_TASK_OTHER_DETAILS");
                        intent.putExtra("finish_activity", "1");
                        TaskOtherOperatorActivity.this.sendBroadcast(intent);
                        finishCurrActivity();
                    }
                } catch (Exception e) {
                    // A JSONException, for example from a missing "msg" or "result" key, shows the
                    // generic failure toast. If "msg" was present, it has already been shown.
                    MyToast.Show(mContext, "提交失败", 3000);
                }

            }

        }

    }

    /**************************************** 商品图片上传的方法 ======begin**************************************/
    private void selectMutilPicture(int tag, int limitCount) {
        boolean hasSDPermission = UIHelper.checkSDPermission(this);
        if (!hasSDPermission) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
        } else {
            Intent intent = new Intent(mContext, SelectPhotoPicActivity.class);
            intent.putExtra("limit_count", limitCount);
            intent.putExtra("type", tag);
            intent.putExtra("aty_name", TAG);
            startActivity(intent);
        }
    }

    /**
     * Shows an action sheet with a single album option. The slot code passed in becomes the album
     * request code, so onActivityResult knows which slot the picture belongs to.
     */
    private void doSelectPicture(final int tag) {
        boolean hasSDPermission = UIHelper.checkSDPermission(this);
        if (!hasSDPermission) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
        } else {
            ActionSheetDialog dialog = new ActionSheetDialog(mContext);
            dialog.builder();
            dialog.setTitle("请选择上传方式");
            dialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
                    new ActionSheetDialog.OnSheetItemClickListener() {

                        @Override
                        public void onClick(int which) {
                            PicUtils.startActionAlbum(
                                    TaskOtherOperatorActivity.this, tag);
                        }
                    });
            dialog.show();

        }

    }

    /**
     * resultCode is not checked. Any return with data is treated as a picked image, and a return
     * without data shows a toast that includes the request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            MyToast.Show(this, "无法获取设备资源" + requestCode, 3000);
        } else {
            // requestCode is the slot code from doSelectPicture, and it is passed on as the upload
            // type.
            dealAlbumPicture(data, requestCode);
        }

    }

    /**
     * A path from getAbsolutePathFromNoStandardUri is preferred; if it is empty, the path is
     * resolved through ImageUtils.getAbsoluteImagePath. Files whose format MediaUtils does not
     * classify as "photo" are rejected with a toast.
     */
    private void dealAlbumPicture(Intent data, int tag) {
        Bitmap resizeBitmap = null;
        Uri uri = data.getData();

        String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        if (StringUtils.isEmpty(path)) {
            theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
        } else {
            theLarge = path;
        }
        String type = MediaUtils.getContentType(FileUtils
                .getFileFormat(theLarge));
        if (!"photo".equals(type)) {
            MyToast.Show(mContext, "请选择图片文件！", 1000);
        } else {
            // Under AppContext.isMethodsCompat(7), a thumbnail is first looked up by file name
            // with the argument 3. If that yields null, the picture is loaded from its path with
            // the sizes 480 and 800.
            if (AppContext.isMethodsCompat(7)) {
                String name = FileUtils.getFileName(theLarge);
                if (AppContext.isMethodsCompat(7)) {
                    resizeBitmap = ImageUtils.loadImgThumbnail(this, name, 3);
                }
            }

            if (resizeBitmap == null && !StringUtils.isEmpty(theLarge)) {
                resizeBitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
            }

            // When no bitmap could be loaded, nothing is uploaded and no message is shown. The
            // bitmap only gates the upload; compress works from theLarge.
            if (resizeBitmap != null) {
                compress(resizeBitmap);
                // The upload sends theThumbnail, not the original file, using the current qnToken
                // and mUploadManagerListener.
                final UploadImageContext context1 = new UploadImageContext(tag);
                // 开始上传七牛
                context1.upload(qnToken, true, tag, theThumbnail, 0L,
                        mUploadManagerListener);
            }
        }
    }

    /**
     * Builds the upload copy in FileUtils.getUploadFilePath(). For example, "IMG_1.jpg" becomes
     * saveDir + "thumb_IMG_1.jpg"; it is created once with 720 and 90 passed to
     * createImageThumbnail and reused on later picks of the same name. A picked file already named
     * "thumb_..." that exists in saveDir is used as is.
     */
    private void compress(Bitmap resizeBitmap) {
        String saveDir = FileUtils.getUploadFilePath();
        String largeFileName = FileUtils.getFileName(theLarge);

        String largePath = saveDir + largeFileName;
        if (largeFileName.startsWith("thumb_") && new File(largePath).exists()) {
            theThumbnail = largePath;
        } else {
            String thumbFileName = "thumb_" + largeFileName;
            theThumbnail = saveDir + thumbFileName;
            if (!new File(theThumbnail).exists()) {
                try {
                    ImageUtils.createImageThumbnail(mContext, theLarge,
                            theThumbnail, 720, 90);
                } catch (IOException e) {
                    // On an IOException, only the trace is printed and theThumbnail keeps the
                    // derived path.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shared by single and multi uploads. It drives the progress dialog and maps each upload type
     * string to a requestParams key and a preview ImageView.
     */
    private UploadManagerWrapper.UploadManagerListener mUploadManagerListener = new UploadManagerWrapper.UploadManagerListener() {

        @Override
        public void onUploadStart(boolean isStart) {
            // The dialog is shown only when the uploader reports that it has really started.
            if (isStart) {
                sendDialogHandler(SHOW, "");
            }
        }

        @Override
        public void onSuccess(String key, String type, long dateTakem,
                              long lastModified) {

            sendDialogHandler(DIMISS, "");

            // requestParams keeps the full image URL. Only the preview adds the 65x65 thumbnail
            // query to keep the loaded image small.
            String imageUrl = URLS.QN_DOMAIN + key;
            String showImageUrl = imageUrl + "?imageMogr2/thumbnail/65x65!";
            if ("search_result".equals(type)) {
                requestParams.put(type, imageUrl);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvSearchResult);
            } else if ("search_goods1".equals(type)) {
                requestParams.put(type, imageUrl);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvItemHead1);
            } else if ("search_goods2".equals(type)) {
                requestParams.put(type, imageUrl);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvItemHead2);
            } else if ("main_goods_header".equals(type)) {
                requestParams.put(type, imageUrl);
                // For the target item pictures, the capture time is stored too. A dateTakem of 0
                // or less falls back to lastModified, so 0 and 5000 store 5000.
                requestParams.put("main_goods_header_date_taken",
                        dateTakem <= 0 ? lastModified : dateTakem);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvTargetItemHeader);
            } else if ("main_goods_footer".equals(type)) {
                requestParams.put(type, imageUrl);
                requestParams.put("main_goods_footer_date_taken",
                        dateTakem <= 0 ? lastModified : dateTakem);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvTargetItemFooter);
            } else if ("main_goods_rate".equals(type)) {
                requestParams.put(type, imageUrl);
                requestParams.put("main_goods_rate_date_taken",
                        dateTakem <= 0 ? lastModified : dateTakem);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvTargetItemRate);
            } else if ("no_return".equals(type)) {
                // The three pay-time types share the key "pay_time_pic", so the latest upload
                // among them wins. Only one of their roots is ever visible.
                requestParams.put("pay_time_pic", imageUrl);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvNoReturnOrder);
            } else if ("shopping".equals(type)) {
                requestParams.put("pay_time_pic", imageUrl);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvShopping);
            } else if ("my_collect".equals(type)) {
                requestParams.put("pay_time_pic", imageUrl);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvMyCollect);
            } else if ("add_goods1_header".equals(type)) {
                requestParams.put(type, imageUrl);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvAddItem1Header);
            } else if ("add_goods1_footer".equals(type)) {
                requestParams.put(type, imageUrl);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvAddItem1Footer);
            } else if ("add_goods1_rate".equals(type)) {
                requestParams.put(type, imageUrl);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvAddItem1Rate);
            } else if ("add_goods2_header".equals(type)) {
                requestParams.put(type, imageUrl);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvAddItem2Header);
            } else if ("add_goods2_footer".equals(type)) {
                requestParams.put(type, imageUrl);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvAddItem2Footer);
            } else if ("add_goods2_rate".equals(type)) {
                requestParams.put(type, imageUrl);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvAddItem2Rate);
            } else if ("chat_pic".equals(type)) {
                // One chat picture fills both chat-log previews, because both areas are always
                // shown or hidden together.
                requestParams.put(type, imageUrl);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvChatLog);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvChatLog1);
            } else if ("pay_pic".equals(type)) {
                requestParams.put(type, imageUrl);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        mIvOrderDetail);
            } else if ("coupon_pic".equals(type)) {
                // Only the first coupon preview is updated, although both coupon slots upload with
                // this type. A type not matched by any branch still dismisses the dialog but
                // stores nothing.
                flag = true;
                requestParams.put(type, imageUrl);
                PicassoWrapper.display(TaskOtherOperatorActivity.this, showImageUrl,
                        iv_coupon_pic);
            }

        }

        @Override
        public void onFail(String error) {
            // The error text goes through the handler, which dismisses the dialog and shows the
            // text as a toast when it is non-empty.
            sendDialogHandler(DIMISS, error);
        }

    };

    /**
     * 发送Handler
     *
     * @param type
     * @param info
     */
    private void sendDialogHandler(int type, String info) {
        // Routing through mHandler runs the dialog calls on the looper of the thread that built
        // the handler, the thread that ran onCreate.
        Message msg = new Message();
        msg.arg1 = type;
        msg.obj = info;
        mHandler.sendMessage(msg);
    }

    /**************************************** 商品图片上传的方法 ======end **************************************/

    @Override
    protected void onResume() {
        // pageName is set before calling super, so the base class sees this screen's name.
        pageName = TAG;
        super.onResume();
    }

    @Override
    protected void onStop() {
        pageName = TAG;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The steps share one try block, so an exception in an earlier step skips the ones after
        // it. finishCurrActivity here also finishes the other activities in
        // PublicWay.activityList.
        super.onDestroy();
        try {
            ButterKnife.unbind(this); // 解除绑定
            recyleFromAlbumToPic();
            finishCurrActivity();
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Holds the activity only through a weak reference. The single progress dialog is built once
     * in the constructor and reused for every SHOW and DIMISS.
     */
    static class MyHandler extends Handler {

        WeakReference<TaskOtherOperatorActivity> mActivity;
        private Context mContext;
        private SweetAlertDialog mDialog;

        MyHandler(TaskOtherOperatorActivity act) {
            mActivity = new WeakReference<TaskOtherOperatorActivity>(act);
            mContext = mActivity.get();
            // The dialog is built with type 3 and a "please wait" text for the activity passed in.
            mDialog = SweetAlertDialogWrapper.getSweetAlertDialog(mActivity.get(),
                    3,
                    "请稍后...");
        }

        @Override
        public void handleMessage(Message msg) {
            int type = msg.arg1;
            Object obj = msg.obj;
            try {
                switch (type) {
                    case DIMISS:
                        mDialog.dismiss();
                        // Success paths send an empty string, so only a non-empty error produces a
                        // toast after the dismiss.
                        if (obj != null && !(StringUtils.isEmpty(obj.toString())) && mContext != null) {
                            MyToast.Show(mContext, obj + "", 3000);
                        }
                        break;
                    case SHOW:
                        // Repeated SHOW messages, such as one from an upload start followed by one
                        // from submit, open the dialog only once.
                        if (!mDialog.isShowing()) {
                            mDialog.show();
                        }
                        break;
                }

            } catch (Exception e) {
            }
        }
    }

    /**
     * Finishes every non-null activity in PublicWay.activityList, not just this one. The list
     * itself is not cleared here.
     */
    private void finishCurrActivity() {
        if (PublicWay.activityList != null
                && PublicWay.activityList.size() > 0) {
            for (int i = 0; i < PublicWay.activityList.size(); i++) {
                if (null != PublicWay.activityList.get(i)) {
                    PublicWay.activityList.get(i).finish();
                }
            }
        }
    }

    /**
     * 回收从相册选图时缓存的图片并清理临时目录
     */
    @SuppressWarnings("deprecation")
    private void recyleFromAlbumToPic() {
        // Resets the shared Bimp selection state: recycles each cached bitmap, clears the three
        // lists, then deletes the album temp directory through the album package's FileUtils. It
        // runs after a multi-picture hand-off, on a confirmed back, and in onDestroy.
        Bimp.max = 0;
        Bimp.act_bool = true;
        if (Bimp.bmp != null && Bimp.bmp.size() > 0) {
            for (int i = 0; i < Bimp.bmp.size(); i++) {
                Bimp.bmp.get(i).recycle();
            }
            Bimp.bmp.clear();
        }
        if (Bimp.drr != null && Bimp.drr.size() > 0) {
            Bimp.drr.clear();
        }
        if (Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size() > 0) {
            Bimp.tempSelectBitmap.clear();
        }
        com.norledor.app.views.album.FileUtils.deleteDir();
    }

}
