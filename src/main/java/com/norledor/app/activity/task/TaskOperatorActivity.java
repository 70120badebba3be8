/*
 * Runs one shopping task screen, from loading the task to submitting its proof. onCreate reads the
 * task and trade ids from the launching Intent, asks the base class for an upload token and
 * fetches the task details. Those details decide which steps, titles and picture slots are shown.
 * Each picture comes either from the single-picture album flow through onActivityResult or from
 * the multi-picture screen through the broadcast that mReceiver handles. Each one is uploaded to
 * Qiniu, and its final URL is recorded under a form key in requestMaps, which doSubmit checks and
 * posts. The static picker state in Bimp is cleared after every multi-pick.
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
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.norledor.app.asynctask.Callback;
import com.norledor.app.bean.ImageItem;
import com.norledor.app.bean.TaskInfo;
import com.norledor.app.bean.UploadResult;
import com.norledor.app.common.PublicWay;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.dialog.sweetalert.SweetAlertDialog;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.Bimp;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.PicUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UAlter;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.views.album.FileUtils;
import com.norledor.app.views.album.SelectPhotoPicActivity;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.QiNiuManager;
import com.norledor.app.warpper.SweetAlertDialogWrapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 任务操作页面
 **/

public class TaskOperatorActivity extends BaseActivity {
    /** 立即付款 */
    private static final String CONST_PAY_TIME_1 = "1";
    /** 先加入购物车 */
    private static final String CONST_PAY_TIME_2 = "2";
    /** 先收藏该店铺 */
    private static final String CONST_PAY_TIME_3 = "3";
    /**
     * Passed to the picker as the aty_name extra and used as pageName in onResume and onStop.
     */
    private final String TAG = TaskOperatorActivity.class.getSimpleName();
    /**
     * Multi-picture pick types. Each one is sent to SelectPhotoPicActivity as the type extra, and
     * mReceiver switches on the type that comes back. For the last five, mReceiver uses the
     * literals 4 to 8, so changing a value here also needs the matching case changed there.
     */
    private final int UPLOAD_THAN_TYPE = 1;
    private final int UPLOAD_GOODS_TYPE = 3;
    private final int UPLOAD_BROWSE_SHOP_TYPE = 2;
    private final int UPLOAD_TASK_HEADER_TYPE = 4;
    private final int UPLOAD_TASK_FOOTER_TYPE = 5;
    private final int UPLOAD_TASK_GOODS1_TYPE = 6;
    private final int UPLOAD_TASK_GOODS2_TYPE = 7;
    private final int UPLOAD_TAKK_RATE_TYPE = 8;
    @Bind(R.id.ui_head_title)
    TextView mTvHeadTitle;
    @Bind(R.id.ui_head_right)
    ImageButton mIbHeadRight;
    @Bind(R.id.ui_submit)
    Button mBtnSubmit;

    // 待支付
    @Bind(R.id.ll_task_step4)
    LinearLayout mLlaskStep4;
    @Bind(R.id.ll_task_step5)
    LinearLayout mLlaskStep5;
    @Bind(R.id.tv_delay_pay)
    TextView mTvDelayPay;
    @Bind(R.id.rl_delay_pay_root)
    RelativeLayout mRlDelayPayRoot;
    @Bind(R.id.tv_delay_pay_line)
    TextView mTvDelayPayLine;
    // 延时任务的图片
    @Bind(R.id.ui_pay_pic)
    ImageView mIvPayPic;
    @Bind(R.id.ui_chat_pic)
    ImageView mIvChatPic;
    @Bind(R.id.iv_pay_time_pic)
    ImageView mIvPayTimePic;
    @Bind(R.id.tv_pay_time_pic_tip)
    TextView mTvPayTimePicTip;
    @Bind(R.id.ll_chat_pic_root)
    LinearLayout mLlChatPicRoot;
    @Bind(R.id.ll_pay_pic_root)
    LinearLayout mLlPayPicRoot;
    @Bind(R.id.ll_pay_time_pic_root)
    LinearLayout mLlPayTimePicRoot;
    @Bind(R.id.ui_task_id)
    TextView ui_task_id;
    @Bind(R.id.ui_trade_id)
    TextView mTvTradeId;
    @Bind(R.id.ui_ask_everybody_pic)
    ImageView mIvAskEverybody;
    @Bind(R.id.ui_pic_img)
    ImageView mIvPicImg;
    @Bind(R.id.ui_seller_nick)
    TextView mTvSellerNick;
    @Bind(R.id.ui_seller_remark)
    TextView mTvSellerRemark;
    @Bind(R.id.ui_key_word)
    TextView mTvKeyWord;
    @Bind(R.id.ui_qq_group)
    TextView mTvQQGroup;
    // 搜索结果截图
    @Bind(R.id.ui_search_result)
    ImageView mIvSearchResult;
    // 找到目标商品
    @Bind(R.id.ui_search_goods1)
    ImageView mIvSearchGoods1;
    @Bind(R.id.ui_search_goods2)
    ImageView mIvSearchGoods2;
    // 浏览宝贝购买页部分图片
    @Bind(R.id.ui_main_goods_header)
    ImageView mIvMainGoodsHeader;
    @Bind(R.id.ui_main_goods_footer)
    ImageView mIvMainGoodsFooter;
    // 主图商品的图片介绍
    @Bind(R.id.ui_main_goods_rate)
    ImageView mIvMainGoodsRate;
    // 执行任务第一步骤中的提交按钮
    @Bind(R.id.ui_task_s1_submit_pic)
    Button mBtnSubmitTaskS1Pic;
    @Bind(R.id.ui_task_s1_detail1_tip)
    TextView mTvTaskS1Detail1Tip;
    @Bind(R.id.ui_task_s1_detail5_text)
    TextView mTvTaskS1Detail5;
    // 执行任务第二步骤中的提交按钮(提交浏览宝贝的截图)
    @Bind(R.id.ui_task_s2_submit_pic)
    Button mBtnSubmitTaskS2Pic;
    // 买家秀(有机会的截屏)
    @Bind(R.id.ui_task_s3_1_submit_pic)
    Button mBtnSubmitTask3Pic;
    // 更多加购商品
    @Bind(R.id.ui_add_item_pic1)
    ImageView mIvAddItemPic1;
    @Bind(R.id.ui_add_item1_root)
    LinearLayout mLlAddItem1Root;
    @Bind(R.id.ui_add_item1_line)
    TextView mTvAddItem1Line;
    @Bind(R.id.ui_add_item1_tip)
    TextView mTvAddItem1Tip;
    @Bind(R.id.ui_add_item_price1)
    TextView mTvAddItemPrice1;
    @Bind(R.id.ui_add_item_nums1)
    TextView mTvAddItemNums1;
    // 更多加购商品
    @Bind(R.id.ui_add_item_pic2)
    ImageView mIvAddItemPic2;
    @Bind(R.id.ui_add_item_price2)
    TextView mTvAddItemPrice2;
    @Bind(R.id.ui_add_item_nums2)
    TextView mTvAddItemNums2;
    @Bind(R.id.ui_add_item2_root)
    LinearLayout mLlAddItem2Root;
    @Bind(R.id.ui_add_item2_line)
    TextView mTvAddItem2Line;
    @Bind(R.id.ui_add_item2_tip)
    TextView mTvAddItem2Tip;
    // 填写淘宝订单编号
    @Bind(R.id.ui_order_id)
    EditText mEtOrderId;
    // 填写实付金额
    @Bind(R.id.ui_real_pay_money)
    EditText mEtRealPayMoney;
    // 检查商品链接
    @Bind(R.id.ui_item_url)
    EditText mEtItemUrl;
    @Bind(R.id.ui_haoping)
    ImageView mIvHaoPing;
    @Bind(R.id.ui_pro_root)
    LinearLayout mLlProRoot;
    @Bind(R.id.ui_pro_main_pic_1)
    ImageView mIvProMainPic1;
    @Bind(R.id.ui_pro_main_pic_2)
    ImageView mIvProMainPic2;
    @Bind(R.id.ui_pro_main_pic_3)
    ImageView mIvProMainPic3;
    @Bind(R.id.ui_help_check_item)
    Button mBtnHelpCheckItem;
    @Bind(R.id.ui_sub_check_item)
    Button mBtnSubCheckItem;
    @Bind(R.id.ui_item_nums)
    TextView mTvItemNums;
    @Bind(R.id.ui_item_price)
    TextView mTvItemPrice;
    @Bind(R.id.ui_all_price)
    TextView mTvAllPrice;
    @Bind(R.id.ui_shop_goods1)
    ImageView mIvShopGoods1;
    @Bind(R.id.ui_shop_goods2)
    ImageView mIvShopGoods2;
    // 本任务联系店主旺旺
    @Bind(R.id.ui_sub_shop_ww)
    Button mBtnSubShopWW;
    /**
     * Form posted by doSubmit. getIntentValue seeds it with trade_id, down_time and userid.
     * setDelayPayPic and setAddGoods add their entries, each upload puts a picture URL under its
     * form key, and doSubmit adds its own fields. A failed upload removes its key again.
     */
    private ApiManagerTask apiManagerTask = new ApiManagerTask();
    private ApiManagerTrade apiManagerTrade = new ApiManagerTrade();
    private Map<String, Object> requestMaps = new HashMap<String, Object>();
    private Context mContext;
    private AppContext appContext;
    private String bandName;
    private String device_type;
    private String taskId;
    private String tradeId;
    private String down_time;
    /**
     * Upload file chosen by the last album pick; dealAlbumPicture sets it and passes it to upload.
     */
    private File imgFile;
    /**
     * Becomes 1 when the order way is a QR code. orderWayListener then opens the QR screen instead
     * of copying the keyword.
     */
    private int is_erweima = 0;
    /**
     * Set only for order way "4", where the search key holds the URL for the QR screen.
     */
    private String erweima_url;
    /**1:需要刷新列表*/
    private int isRefreshData = 0;
    /** 垫付时的支付类型(延时支付的方式) */
    private String payTbTime;
    /** 所选原图的路径 */
    private String theLarge;
    /** 上传用缩略图的路径 */
    private String theThumbnail;
    /** QQ群 */
    private String qqGroup;
    /** 商家备注 */
    private String sellerRemark;
    /**
     * Search key from the task details; the keyword button copies this field when it is clicked.
     */
    private String searchKey;
    /**
     * Label shown in the keyword row. It is the key itself unless the order way turns it into the
     * command or QR label.
     */
    private String searchType;
    /**
     * Coupon text from the details. When it is non-empty, doSubmit requires a coupon_pic upload.
     */
    private String sellerCoupon;
    @Bind(R.id.coupon_line)
    TextView coupon_line;
    @Bind(R.id.ll_coupon)
    RelativeLayout ll_coupon;
    @Bind(R.id.ll_coupon_pic_root)
    LinearLayout ll_coupon_pic_root;
    @Bind(R.id.iv_coupon_pic)
    ImageView iv_coupon_pic;
    @Bind(R.id.tv_shop_out_title)
    TextView tv_shop_out_title;
    @Bind(R.id.tv_item_format_line)
    TextView tv_item_format_line;
    @Bind(R.id.rl_item_format_root)
    RelativeLayout rl_item_format_root;
    @Bind(R.id.ui_item_format)
    TextView ui_item_format;
    @Bind(R.id.ui_copy_key_word)
    TextView ui_copy_key_word;
    @Bind(R.id.task_s3_1_text)
    LinearLayout task_s3_1_text;
    @Bind(R.id.task_s3_2_text)
    LinearLayout task_s3_2_text;
    @Bind(R.id.shop_in_title)
    TextView shop_in_title;
    @Bind(R.id.task_four_title)
    TextView task_four_title;
    @Bind(R.id.task_five_title)
    TextView task_five_title;
    @Bind(R.id.task_six_title)
    TextView task_six_title;
    @Bind(R.id.task_seven_title)
    TextView task_seven_title;
    /**
     * Details value that hides the outside-shop comparison step when it is "1". Any other value
     * keeps the step, and "0" makes both search_goods pictures required on submit. It stays null
     * until the details load.
     */
    private String shop_out;
    /**
     * Same rule as shop_out, for the inside-shop step and the shop_goods1 and shop_goods2
     * pictures.
     */
    private String shop_in;
    /**
     * Item id from the details; checkGoods sends it with the pasted URL. It is null until the
     * details load.
     */
    private String itemId;
    /**
     * Most pictures the browse-item pick allows: 4 by default, and 6 or 9 once setAddGoods sees
     * two or three packages. mReceiver uploads that pick only when exactly 3, 4, 6 or 9 pictures
     * come back.
     */
    private int task3ImgLimitCount = 4;

    /**
     * Order matters here. appContext must be set before getIntentValue reads the login uid, and
     * the views must be bound before initViews and the detail callback fill them. The receiver
     * registered last is unregistered in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_operator_activity);
        ButterKnife.bind(this);
        mContext = TaskOperatorActivity.this;
        appContext = (AppContext) getApplication();
        // Added so that finishCurrActivity closes this screen together with the others in the
        // list.
        PublicWay.activityList.add(this);
        getIntentValue();
        initViews();
        getQiniuToken();
        loadTaskDetails();
        registerBoradcastReceiver();
    }

    /**
     * Copies the launch extras into fields. Missing extras leave the fields null, and the three
     * seed entries go into requestMaps either way. isRefreshData defaults to 0, which skips the
     * refresh broadcasts after a successful submit.
     */
    private void getIntentValue() {
        if (getIntent() != null) {
            taskId = getIntent().getStringExtra("task_id");
            tradeId = getIntent().getStringExtra("trade_id");
            bandName = getIntent().getStringExtra("band_name");
            down_time = getIntent().getStringExtra("down_time");
            device_type = getIntent().getStringExtra("device_type");
            isRefreshData = getIntent().getIntExtra("isRefreshData",0);
        }
        // These three are sent with every submit. userid comes from the application object, which
        // onCreate sets before calling here.
        requestMaps.put("trade_id", tradeId);
        requestMaps.put("down_time", down_time);
        requestMaps.put("userid", appContext.getLoginUid());
    }

    private void initViews() {
        // Thirteen picture slots share one square LayoutParams sized to a third of the screen
        // width minus 40dp. For example, if screenW is 1080 px and dp2Px gives 120 px, each side
        // is (1080 - 120) / 3 = 320 px.
        int definedImgSize = (screenW - Utility.dp2Px(mContext, 40.0F)) / 3;
        LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
        mIvPayPic.setLayoutParams(imgSizeParam);
        mIvChatPic.setLayoutParams(imgSizeParam);
        mIvPayTimePic.setLayoutParams(imgSizeParam);
        mIvSearchResult.setLayoutParams(imgSizeParam);
        mIvSearchGoods1.setLayoutParams(imgSizeParam);
        mIvSearchGoods2.setLayoutParams(imgSizeParam);
        mIvMainGoodsHeader.setLayoutParams(imgSizeParam);
        mIvMainGoodsFooter.setLayoutParams(imgSizeParam);
        mIvMainGoodsRate.setLayoutParams(imgSizeParam);
        mIvAskEverybody.setLayoutParams(imgSizeParam);
        mIvShopGoods1.setLayoutParams(imgSizeParam);
        mIvShopGoods2.setLayoutParams(imgSizeParam);
        iv_coupon_pic.setLayoutParams(imgSizeParam);
        String deviceStr = UIStringUtils.getDeviceTypeStr(device_type,true);
        // Phone trades hide the extra first-step instruction; other device types show it, naming
        // the device.
        if (UIStringUtils.isPhoneTrade(device_type)) {
            mTvTaskS1Detail5.setVisibility(View.GONE);
        } else {
            mTvTaskS1Detail5.setVisibility(View.VISIBLE);
            mTvTaskS1Detail5.setText(Html.fromHtml(getString(R.string.task_s1_detail5_text, deviceStr)));
        }
        mTvHeadTitle.setText(deviceStr + "操作任务");
        mIbHeadRight.setBackgroundResource(R.drawable.icon_kefu);
        mIbHeadRight.setVisibility(View.VISIBLE);
        // The step-two button text is formatted with the count 4.
        mBtnSubmitTaskS2Pic.setText(getString(R.string.task_s2_submit_text, "4"));
        mTvTaskS1Detail1Tip.setText(Html.fromHtml(getString(R.string.task_s1_detail1_text, bandName, deviceStr)));
        // Shows the id from the Intent until fillWithViews replaces it with the name from the
        // details.
        ui_task_id.setText(getResources().getString(R.string.task_detail_taskid)+":"+taskId);
    }

    @Override
    protected void getQiniuToken() {
        setGetQnToken(true);
        super.getQiniuToken();
    }

    private final void loadTaskDetails() {
        // Without a network the details are never requested. The layout defaults remain, and
        // shop_out, shop_in and payTbTime stay null, which changes how doSubmit checks the form.
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
            return;
        }
        final CustomProgressDialog dialog = new CustomProgressDialog(mContext, getString(R.string.load_ing),
                R.drawable.frame);
        dialog.show();
        // The dialog closes on any reply. Only result "1" fills the views. A missing key or a
        // parse error lands in the empty catch, so a bad reply leaves the screen unfilled with no
        // message.
        Callback<JSONObject> callback = new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                dialog.dismiss();
                if (result != null) {
                    try {
                        String code = result.getString("result");
                        if ("1".equals(code)) {
                            Map<String, Object> taskInfo = JsonUtil.parseStrToMap(result.getString("taskInfo"));
                            fillWithViews(taskInfo);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        };

        Map<String, Object> params = new HashMap<String, Object>();
        // flag 1 plus the trade, task and user ids identify the request; the timestamp is the
        // current time in milliseconds.
        params.put("flag", 1);
        params.put("trade_id", tradeId);
        params.put("task_id", taskId);
        params.put("userid", appContext.getLoginUid());
        params.put("timestamp", System.currentTimeMillis());
        apiManagerTask.requestTaskDetail(mContext, params, callback);
    }

    /**
     * Applies the parsed taskInfo map to the screen; a null or empty map changes nothing. Besides
     * text and images, it stores the values later steps read: taskId, itemId, searchKey,
     * sellerRemark, qqGroup, sellerCoupon, payTbTime, shop_out and shop_in. It also adds
     * requestMaps entries through setAddGoods and setDelayPayPic.
     */
    private void fillWithViews(Map<String, Object> map) {
        if (map == null || map.size() == 0) {
            return;
        }

        TaskInfo taskInfo = new TaskInfo(map);
        // Replaces the Intent's task id with the name from the details, so copyTaskId and the
        // header both use it from now on.
        taskId = taskInfo.getTaskIdName();
        ui_task_id.setText(getResources().getString(R.string.task_detail_taskid)+":"+taskId);
        itemId = taskInfo.getItemId();
        // The task id row is also filled from getTaskIdName, under the label 任务ID.
        String tradeIdName = taskInfo.getTaskIdName();
        mTvTradeId.setText(UIStringUtils.getHtmlSource("任务ID", tradeIdName));
        PicassoWrapper.display(mContext, taskInfo.getItemPicMiddle(), mIvPicImg);
        mTvItemNums.setText(Html.fromHtml(String.format(getString(R.string.item_nums_text), taskInfo.getNums())));
        mTvItemPrice.setText(Html.fromHtml(String.format(getString(R.string.item_price_text), taskInfo.getPrice())));
        String all_price = taskInfo.getAllPrice();
        mTvAllPrice.setText(Html.fromHtml(String.format(getString(R.string.all_price_text), all_price)));
        mTvSellerNick.setText(taskInfo.getSellerNick());
        // The spec row is shown only when sku_remark is non-empty; otherwise it keeps the
        // visibility set in the layout.
        String sku_remark = "";
        if (map.get("sku_remark") != null) {
            sku_remark = map.get("sku_remark").toString();
        }
        if (StringUtils.isEmpty(sku_remark) == false) {
            rl_item_format_root.setVisibility(View.VISIBLE);
            tv_item_format_line.setVisibility(View.VISIBLE);
            ui_item_format.setText(sku_remark);
        }
        setCoupon(taskInfo.getCoupon());
        searchKey = taskInfo.getSearchKey();
        searchType = searchKey;
        ui_copy_key_word.setVisibility(View.VISIBLE);
        // Only activity type "0" changes the keyword button. Order way "0" keeps the key and
        // restyles the button as a hint to type it by hand. "3" or "6" shows the command label,
        // and "4" treats the key as a QR URL and sets is_erweima to 1. Any other case keeps the
        // key as the label and copies it on click.
        if ("0".equals(taskInfo.getActivityType())) {
            if ("0".equals(taskInfo.getOrderWay())) {
                searchType = searchKey;
                ui_copy_key_word.setBackgroundResource(0);
                ui_copy_key_word.setTextColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                ui_copy_key_word.setText("关键词搜索 (需手动输入)");
            }
            if ("3".equals(taskInfo.getOrderWay())||"6".equals(taskInfo.getOrderWay())) {
                searchType = "淘口令";
                ui_copy_key_word.setText("复制淘口令");
            }
            if ("4".equals(taskInfo.getOrderWay())) {
                ui_copy_key_word.setText("查看二维码");
                erweima_url = searchKey;
                searchType = "二维码";
                is_erweima = 1;
            }
        }
        mTvKeyWord.setText(searchType);
        // Built after the order way has been read, so the click action follows the is_erweima
        // value from this load.
        ui_copy_key_word.setOnClickListener(orderWayListener(is_erweima, searchKey));
        mTvSellerRemark.setText(Html
                .fromHtml(getResources().getString(R.string.seller_require_info, taskInfo.getSellerRemark())));
        // Kept for copySellerRemark; the row above shows the same text inside the formatted
        // string.
        sellerRemark = taskInfo.getSellerRemark();
        qqGroup = taskInfo.getQqGroup();
        mTvQQGroup.setText(getString(R.string.platform_help_tip2, qqGroup));
        // The chat screenshot slot appears only when chats is "1".
        isChatPicShow(taskInfo.getChats());
        setProMainPic(map);
        setAddGoods(taskInfo);
        String payTbTimeRemark = "";
        if (map.get("pay_tb_time_remark") != null) {
            payTbTimeRemark = map.get("pay_tb_time_remark").toString();
        }
        // The payment mode also drives doSubmit: "0" and "1" require an order id, and "0" also
        // requires the amount actually paid.
        payTbTime = taskInfo.getPayTbTime();
        setDelayPayPic(payTbTime, payTbTimeRemark);
        setRateBack(taskInfo.getRateBack());
        String remindContent = "";
        if (map.get("remind_content") != null) {
            remindContent = map.get("remind_content").toString();
        }
        // A non-empty remind_content pops up a notice with one confirm button each time the
        // details load.
        if (!StringUtils.isEmpty(remindContent)) {
            SweetAlertDialog dialog = SweetAlertDialogWrapper.getSweetAlertDialog(this, 0,
                    "特别提示");
            dialog.setContentText(remindContent);
            dialog.setConfirmText("确定");
            dialog.show();
        }
        // An absent key defaults to "0", which keeps the comparison step and makes its two
        // pictures required.
        shop_out = (map.get("shop_out") != null) ? map.get("shop_out").toString() : "0";
        shop_in = (map.get("shop_in") != null) ? map.get("shop_in").toString() : "0";
        // c counts the comparison steps still shown, starting at 2, and each "1" hides one. With c
        // == 0, the target item becomes step two; with c == 1, it becomes step three. With c == 2,
        // the titles in the layout stay. Example: shop_out "1" and shop_in "0" give c = 1, so the
        // inside-shop step is titled step two and the target item step three.
        int c = 2;
        if ("1".equals(shop_out)) {
            c--;
        }
        if ("1".equals(shop_in)) {
            c--;
        }
        if (c == 0) {
            tv_shop_out_title.setVisibility(View.GONE);
            task_s3_1_text.setVisibility(View.GONE);
            shop_in_title.setVisibility(View.GONE);
            task_s3_2_text.setVisibility(View.GONE);
            task_four_title.setText("任务步骤第二步 目标商品");
            task_five_title.setText("任务步骤第三步 下单支付");
            task_six_title.setText("任务步骤第四步 填写淘宝订单编号");
            task_seven_title.setText("任务步骤第五步 填写实付金额");
        } else if (c == 1) {
            // With one step hidden, the remaining comparison step is the one renumbered as step
            // two.
            if ("1".equals(shop_out)) {
                tv_shop_out_title.setVisibility(View.GONE);
                task_s3_1_text.setVisibility(View.GONE);
                shop_in_title.setText("任务步骤第二步 店内货比");
            } else {
                shop_in_title.setVisibility(View.GONE);
                task_s3_2_text.setVisibility(View.GONE);
                tv_shop_out_title.setText("任务步骤第二步 店外货比");
            }
            task_four_title.setText("任务步骤第三步 目标商品");
            task_five_title.setText("任务步骤第四步 下单支付");
            task_six_title.setText("任务步骤第五步 填写淘宝订单编号");
            task_seven_title.setText("任务步骤第六步 填写实付金额");
        }
    }

    /**
     * Only "1" shows the chat screenshot slot; null or any other value hides it.
     */
    private void isChatPicShow(String isChat) {
        String flag = "1";
        if (flag.equals(isChat)) {
            mLlChatPicRoot.setVisibility(View.VISIBLE);
        } else {
            mLlChatPicRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Always stores the coupon for copyCoupon and doSubmit. An empty coupon hides the coupon line,
     * row and picture slot; a non-empty one leaves them as the layout has them.
     */
    public void setCoupon(String coupon) {
        sellerCoupon = coupon;
        if (StringUtils.isEmpty(coupon)) {
            coupon_line.setVisibility(View.GONE);
            ll_coupon.setVisibility(View.GONE);
            ll_coupon_pic_root.setVisibility(View.GONE);
        }
    }

    private void setRateBack(String rateBack) {
        if (UIStringUtils.isRateBack(rateBack)) {
            mIvHaoPing.setImageResource(R.drawable.ic_haoping);
            mIvHaoPing.setVisibility(View.GONE);
        } else {
            mIvHaoPing.setVisibility(View.GONE);
        }
    }

    /**
     * Gathers the main item picture and the two added-item pictures into one list. Each view gets
     * a viewer listener holding its index into that list. All listeners share the same list
     * object, so each one sees every picture added by the end of the call.
     */
    private void addBrowsePictures(TaskInfo taskInfo) {
        ArrayList<String> urls1 = new ArrayList<String>();
        if (!StringUtils.isEmpty(taskInfo.getItemPic())) {
            urls1.add(taskInfo.getItemPic());

            mIvPicImg.setOnClickListener(imageBrowseListener(0, urls1));
        }
        if (!StringUtils.isEmpty(taskInfo.getAddItemPic1())) {
            urls1.add(taskInfo.getAddItemPic1());
            mIvAddItemPic1.setOnClickListener(imageBrowseListener(1, urls1));
        }
        String addItemPic2 = taskInfo.getAddItemPic2();
        if (!StringUtils.isEmpty(addItemPic2)) {
            urls1.add(addItemPic2);
            mIvAddItemPic2.setOnClickListener(imageBrowseListener(2, urls1));
        }
    }

    /**
     * Chooses the payment section from pay_tb_time. "0" is advance pay: steps four and five are
     * shown with the payment screenshot, and the remark row is hidden. "1" keeps step four and
     * asks for an order picture. "2" and "3" hide both steps and ask for a cart or favourites
     * picture. For any value but "0", the pay-time picture slot ends visible, and for any value
     * other than "0" or "1" the remark row stays. The raw value is sent as is_pay_tb_time.
     */
    private void setDelayPayPic(String payTime, String payTbTimeRemark) {
        if (isDelayPay(payTime)) {
            mLlaskStep4.setVisibility(View.VISIBLE);
            mLlaskStep5.setVisibility(View.VISIBLE);
            mLlPayPicRoot.setVisibility(View.VISIBLE);
            mLlPayTimePicRoot.setVisibility(View.GONE);
            mTvDelayPayLine.setVisibility(View.GONE);
            mRlDelayPayRoot.setVisibility(View.GONE);
        } else {
            mTvDelayPayLine.setVisibility(View.VISIBLE);
            mRlDelayPayRoot.setVisibility(View.VISIBLE);
            if ("1".equals(payTime)) {
                mLlaskStep4.setVisibility(View.VISIBLE);
                mLlaskStep5.setVisibility(View.GONE);
                mLlPayTimePicRoot.setVisibility(View.VISIBLE);
                // These undo the two lines set visible at the start of this branch, so mode "1"
                // shows no remark row.
                mTvDelayPayLine.setVisibility(View.GONE);
                mRlDelayPayRoot.setVisibility(View.GONE);
                mLlPayPicRoot.setVisibility(View.GONE);
                mTvPayTimePicTip.setText("订单图片");
            } else if ("2".equals(payTime)) {
                mLlaskStep4.setVisibility(View.GONE);
                mLlaskStep5.setVisibility(View.GONE);
                mLlPayPicRoot.setVisibility(View.GONE);
                mTvPayTimePicTip.setText("购物车图片");
            } else if ("3".equals(payTime)) {
                mLlaskStep4.setVisibility(View.GONE);
                mLlaskStep5.setVisibility(View.GONE);
                mLlPayPicRoot.setVisibility(View.GONE);
                mTvPayTimePicTip.setText("收藏夹图片");
            }
            // Runs after every non-"0" branch, including values outside "1" to "3", where the tip
            // keeps its layout text.
            mLlPayTimePicRoot.setVisibility(View.VISIBLE);
        }
        mTvDelayPay.setText(payTbTimeRemark);
        requestMaps.put("is_pay_tb_time", payTime);
    }

    /**
     * True only for "0"; null or any other value counts as not advance pay.
     */
    private boolean isDelayPay(String payTbTime) {
        return "0".equals(payTbTime);
    }

    /**
     * package_counts goes into the form unchanged. "2" adds the first extra item and raises the
     * pick limit from 4 to 6. "3" adds both extra items and raises it to 9: three pictures for the
     * main item plus three for each extra item, the counts mReceiver maps. Any other value keeps
     * the limit at 4.
     */
    private void setAddGoods(TaskInfo taskInfo) {
        requestMaps.put("package_counts", taskInfo.getPackageCounts());
        if ("2".equals(taskInfo.getPackageCounts())) {
            task3ImgLimitCount = 4 + 2;
            showAddItem1Views(taskInfo);
        } else if ("3".equals(taskInfo.getPackageCounts())) {
            task3ImgLimitCount = 4 + 5;
            showAddItem1Views(taskInfo);
            showAddItem2Views(taskInfo);
        }
    }

    /**
     * Only is_ztc "1" shows the three promotion pictures. The big URLs for slots 1 to 3 feed the
     * viewer, with empty ones left out of the list. Each middle URL is displayed in its view only
     * when it is non-empty.
     */
    private void setProMainPic(Map<String, Object> taskInfo) {
        String flag = "1";
        String isZtc = "";
        if (taskInfo.get("is_ztc") != null) {
            isZtc = taskInfo.get("is_ztc").toString();
        }
        if (flag.equals(isZtc)) {
            ArrayList<String> urls = new ArrayList<String>();
            for (int i = 1; i < 4; i++) {
                String name = "ztc_" + i + "_pic_big";
                String s = "";
                if (taskInfo.get(name) != null) {
                    s = taskInfo.get(name).toString();
                }
                if (!StringUtils.isEmpty(s)) {
                    urls.add(s);
                }
            }
            mIvProMainPic1.setOnClickListener(imageBrowseListener(0, urls));
            mIvProMainPic2.setOnClickListener(imageBrowseListener(1, urls));
            mIvProMainPic3.setOnClickListener(imageBrowseListener(2, urls));

            String ztcImg1 = "";
            if (taskInfo.get("ztc_1_pic_middle") != null) {
                ztcImg1 = taskInfo.get("ztc_1_pic_middle").toString();
            }
            String ztcImg2 = "";
            if (taskInfo.get("ztc_2_pic_middle") != null) {
                ztcImg2 = taskInfo.get("ztc_2_pic_middle").toString();
            }
            String ztcImg3 = "";
            if (taskInfo.get("ztc_3_pic_middle") != null) {
                ztcImg3 = taskInfo.get("ztc_3_pic_middle").toString();
            }
            if (!StringUtils.isEmpty(ztcImg1)) {
                PicassoWrapper.display(mContext, ztcImg1, mIvProMainPic1);
            }
            if (!StringUtils.isEmpty(ztcImg2)) {
                PicassoWrapper.display(mContext, ztcImg2, mIvProMainPic2);
            }
            if (!StringUtils.isEmpty(ztcImg3)) {
                PicassoWrapper.display(mContext, ztcImg3, mIvProMainPic3);
            }
            mLlProRoot.setVisibility(View.VISIBLE);
        } else {
            mLlProRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the first extra item's picture, price and count, and reveals its row, divider and tip.
     */
    private void showAddItem1Views(TaskInfo taskInfo) {
        PicassoWrapper.display(mContext, taskInfo.getAddItemPic1Middle(), mIvAddItemPic1);
        mTvAddItemPrice1
                .setText(Html.fromHtml(String.format(getString(R.string.add_item_price1_text), taskInfo.getAddItemPrice1())));
        mTvAddItemNums1
                .setText(Html.fromHtml(String.format(getString(R.string.add_item_nums1_text), taskInfo.getAddItemNums1())));
        mTvAddItem1Line.setVisibility(View.VISIBLE);
        mTvAddItem1Tip.setVisibility(View.VISIBLE);
        mLlAddItem1Root.setVisibility(View.VISIBLE);
    }

    /**
     * Same for the second extra item; setAddGoods calls it only for three packages.
     */
    private void showAddItem2Views(TaskInfo taskInfo) {
        PicassoWrapper.display(mContext, taskInfo.getAddItemPic2Middle(), mIvAddItemPic2);
        mTvAddItemNums2.setText(Html.fromHtml(String.format(getString(R.string.add_item_nums2_text), taskInfo.getAddItemNums2())));
        mTvAddItemPrice2
                .setText(Html.fromHtml(String.format(getString(R.string.add_item_price2_text), taskInfo.getAddItemPrice2())));
        mTvAddItem2Line.setVisibility(View.VISIBLE);
        mTvAddItem2Tip.setVisibility(View.VISIBLE);
        mLlAddItem2Root.setVisibility(View.VISIBLE);
    }

    /** 搜索结果截图 */
    @OnClick(R.id.ui_search_result)
    public void selSearchResult() {
        // Request code 100 comes back to onActivityResult as the type that dealAlbumPicture
        // switches on, and it maps to form key search_result with preview type 600.
        doSelectPicture("search_result", 100);
    }

    @OnClick(R.id.ui_search_goods1)
    public void selSearchGoods1() {
        // Request code 101 maps to search_goods1, one of the two pictures doSubmit requires for
        // the outside comparison.
        doSelectPicture("search_goods1", 101);
    }

    @OnClick(R.id.ui_search_goods2)
    public void selSearchGoods2() {
        // Request code 102 maps to search_goods2.
        doSelectPicture("search_goods2", 102);
    }

    @OnClick(R.id.ui_main_goods_header)
    public void selMainGoodsHeader() {
        // Multi-pick of one picture; mReceiver's type 4 case uploads it as main_goods_header only
        // when exactly one comes back.
        selectMutilPicture(UPLOAD_TASK_HEADER_TYPE, 1);
    }

    @OnClick(R.id.ui_main_goods_footer)
    public void selMainGoodsFooter() {
        // Type 5 uploads one picture as main_goods_footer.
        selectMutilPicture(UPLOAD_TASK_FOOTER_TYPE, 1);
    }

    @OnClick(R.id.ui_ask_everybody_pic)
    public void askEveryBody() {
        // Request code 130 maps to ask_everybody_pic, previewed through type 621.
        doSelectPicture("ask_everybody_pic", 130);
    }

    @OnClick(R.id.ui_shop_goods1)
    public void showGoods1() {
            // Type 6 uploads one picture as shop_goods1, which doSubmit requires when shop_in is
            // "0".
            selectMutilPicture(UPLOAD_TASK_GOODS1_TYPE, 1);
    }

    @OnClick(R.id.ui_shop_goods2)
    public void showGoods2() {
            // Type 7 uploads one picture as shop_goods2.
            selectMutilPicture(UPLOAD_TASK_GOODS2_TYPE, 1);
    }

    /** 主图商品的图片介绍 */
    @OnClick(R.id.ui_main_goods_rate)
    public void selMainGoodsRate() {
            // Type 8 uploads one picture as main_goods_rate.
            selectMutilPicture(UPLOAD_TAKK_RATE_TYPE, 1);
    }

    @OnClick(R.id.ui_pay_pic)
    public void selPayPic() {
        // Request code 112 maps to pay_pic, previewed in the payment screenshot slot.
        doSelectPicture("pay_pic", 112);
    }

    @OnClick(R.id.ui_chat_pic)
    public void selChatPic() {
        // Request code 111 maps to chat_pic.
        doSelectPicture("chat_pic", 111);
    }

    @OnClick(R.id.iv_pay_time_pic)
    public void selDelayPayPic() {
        // Request code 309 maps to pay_time_pic, the order, cart or favourites picture chosen by
        // setDelayPayPic.
        doSelectPicture("pay_time_pic", 309);
    }

    @OnClick(R.id.ui_task_s1_submit_pic)
    public void selTaskS1SubmitPic() {
        // Allows two pictures; mReceiver uploads them as search_goods1 and search_goods2 only when
        // exactly two come back.
        selectMutilPicture(UPLOAD_THAN_TYPE, 2);
    }

    @OnClick(R.id.ui_task_s3_1_submit_pic)
    public void selTaskS3SubmitPic() {
        // Allows two pictures, uploaded in order as shop_goods1 and shop_goods2 when exactly two
        // come back.
        selectMutilPicture(UPLOAD_GOODS_TYPE, 2);
    }
    @OnClick(R.id.iv_coupon_pic)
    public void setCouponPic() {
        // Request code 320 maps to coupon_pic, which doSubmit requires when a coupon is set.
        doSelectPicture("coupon_pic", 320);
    }

    @OnClick(R.id.ui_task_s2_submit_pic)
    public void selTaskS2SubmitPic() {
        // The limit comes from setAddGoods, so calling this before the details load allows only 4.
        selectMutilPicture(UPLOAD_BROWSE_SHOP_TYPE, task3ImgLimitCount);
    }

    /** 执行任务 */
    @OnClick(R.id.ui_submit)
    public void submit() {
        doSubmit();
    }

    /** 联系客服 */
    @OnClick(R.id.ui_head_right)
    public void doHeadRightHandle() {
        // Opens the customer service page in the help web view.
        UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_custom_service),
                URLS.HELP_CUSTOM_SERVICE_URL);
    }

    /** 复制商品信息 */
    @OnClick(R.id.ui_help_check_item)
    public void checkItem() {
        // Passes this task's device type to the item-link help page.
        String url = URLS.HELP_COPY_ITEM_URL + "?device_type=" + device_type;
        UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_title_copy_item_url), url);
    }

    @OnClick(R.id.ui_sub_shop_ww)
    public void doSubShopWW() {
        // Opens the same help page with the device type fixed to 2, under the shop contact title.
        String url = URLS.HELP_COPY_ITEM_URL + "?device_type=2";
        UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_title_shop_ww), url);
    }

    /** 点击返回 */
    @OnClick(R.id.ui_head_back)
    public void back() {
        // Asks before leaving, because uploads recorded in requestMaps exist only in this
        // activity. Confirming clears the picker state and finishes every tracked activity;
        // cancelling does nothing.
        DialogBean db = new DialogBean();
        db.setContentStr("返回后将不保存所做的操作，下次需要重新上传图片，确定要返回吗？");
        db.setiCancelDialog(new UAlter.ICancelDialog() {

            public void doCancel() {
            }
        });
        db.setiConfirmDialog(new UAlter.IConfirmDialog() {

            public void doConfirm() {
                recyleFromAlbumToPic();
                finishCurrActivity();
            }
        });
        UAlter.getInstance().doAlert(mContext, db);
    }

    @OnClick(R.id.ui_copy_seller_remark)
    public void copySellerRemark() {
        // Copies the stored seller remark, which is null until the details load.
        Utility.copyToClipBoard(mContext, sellerRemark,"");
    }

    /**
     * Reads the fields searchKey and erweima_url at click time, not when the listener is built.
     * Type 0 copies the keyword, type 1 opens QRCodeActivity with the URL, and any other type does
     * nothing.
     */
    private View.OnClickListener orderWayListener(final int type, final String value) {

        return new View.OnClickListener() {

            public void onClick(View v) {
                switch (type) {
                    case 0:
                        Utility.copyToClipBoard(mContext, searchKey,"");
                        break;
                    case 1:
                        QRCodeActivity.gotoActivity(TaskOperatorActivity.this, erweima_url);
                        break;
                }
            }
        };
    }

    /** 复制任务Id */
    @OnClick(R.id.copy_task_id)
    public void copyTaskId() {
        // Copies the id currently held, which is the details name once they have loaded.
        Utility.copyToClipBoard(mContext, taskId,"");
    }
    @OnClick(R.id.copy_coupon)
    public void copyCoupon() {
        // Copies the coupon text stored by setCoupon.
        Utility.copyToClipBoard(mContext, sellerCoupon,"");
    }

    /** 复制群号 */
    @OnClick(R.id.ui_copy_qq_group)
    public void copyQqGroup() {
        // Copies the QQ group from the details.
        Utility.copyToClipBoard(mContext, qqGroup,"");
    }

    @OnClick(R.id.ui_pro_legend)
    public void doRroHelp() {
        // Opens the promotion picture help page.
        UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_pro_legend),
                URLS.HELP_PRO_URL);
    }

    /**如何获取订单号*/
    @OnClick(R.id.ui_get_order_id)
    public void showOrderRemark(){
        // Appends "2" to the order-number help URL.
        UIHelper.toUserHelpWebview(mContext, getString(R.string.get_trade_no),
                URLS.HELP_ORDER_NO_URL+"2");
    }

    @OnClick(R.id.ui_get_order_id_paste)
    public void showOrderId(){
        // Overwrites the order id field with the clipboard text.
        final String text = Utility.paste(mContext);
        mEtOrderId.setText(text);
    }

    /**
     * Without storage permission, only a toast is shown. Otherwise an action sheet offers the
     * album, which PicUtils starts with the given request code. The form key is chosen later in
     * dealAlbumPicture from that code, not from the name.
     */
    private void doSelectPicture(final String name, final int requestCode) {
        if (!UIHelper.checkSDPermission(this)) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
        } else {
            final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
            actionSheetDialog.builder();
            actionSheetDialog.setTitle("请选择上传方式");
            actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            PicUtils.startActionAlbum(TaskOperatorActivity.this, requestCode);
                        }
                    });
            actionSheetDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-null data is handled, whatever the resultCode, with the request code used as the
        // slot type.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            dealAlbumPicture(data, requestCode);
        }
    }

    /**
     * Turns an album pick into an upload copy, then uploads it under the form key mapped from the
     * request code. A non-image file stops with a toast. If no bitmap can be loaded, nothing is
     * uploaded.
     */
    private void dealAlbumPicture(Intent data, int type) {
        Uri uri = data.getData();
        // Tries the non-standard URI form first and falls back to the media lookup when it gives
        // an empty path.
        String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri); //获取非标准的绝对路径，但是要做判断
        if (StringUtils.isEmpty(path)) {
            theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
        } else {
            theLarge = path;
        }
        // The check goes by file extension: anything MediaUtils does not classify as photo is
        // rejected.
        String an = com.norledor.app.util.FileUtils.getFileFormat(theLarge);
        if (!"photo".equals(MediaUtils.getContentType(an))) {
            MyToast.Show(mContext, "请选择图片文件！", 1000);
            return;
        }
        Bitmap bmp = null;
        String thumbFileName = "";
        // When AppContext.isMethodsCompat(7) holds, a thumbnail is first tried by file name with
        // argument 3; if that gives nothing, the file is decoded scaled to 480x800. The bitmap is
        // only used to decide whether to go on.
        if (AppContext.isMethodsCompat(7)) {
            String imgName = com.norledor.app.util.FileUtils.getFileName(theLarge);
            bmp = ImageUtils.loadImgThumbnail(this, imgName, 3);
        }
        if (bmp == null && !StringUtils.isEmpty(theLarge)) {
            int w = 480, h = 800;
            bmp = ImageUtils.loadImgThumbnail(theLarge, w, h);
        }

        if (bmp != null) {
            String savePath = com.norledor.app.util.FileUtils.getUploadFilePath();
            String largeFileName = com.norledor.app.util.FileUtils.getFileName(theLarge);
            // Upload copies live in the upload directory as thumb_ plus the file name. For
            // example, picking IMG_1.jpg looks for savePath + thumb_IMG_1.jpg and creates it only
            // if it is absent, so picking the same file again reuses the earlier copy.
            String filePath = savePath + largeFileName;
            //如果是缩放图片
            if (largeFileName.startsWith("thumb_") && new File(filePath).exists()) {
                theThumbnail = filePath;
                imgFile = new File(theThumbnail);
            } else {
                thumbFileName = "thumb_" + largeFileName;
                theThumbnail = savePath + thumbFileName;
                //如果已经存在于保存的上传目录
                if (new File(theThumbnail).exists()) {
                    imgFile = new File(theThumbnail);
                } else {
                    //生成上传的普通图片
                    try {
                        // Writes the upload copy from the original with the arguments 720 and 90;
                        // an IOException is only printed.
                        ImageUtils.createImageThumbnail(mContext, theLarge, theThumbnail, 720, 90);
                        imgFile = new File(theThumbnail);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Maps the request code to the form key, the preview type and the date argument. Only
            // 105, 106 and 306 pass 0 and the rest pass -1; upload stores a date only above 0, so
            // album picks never record one. An unmapped code uploads nothing.
            switch (type) {
                case 100:
                    upload(imgFile, "search_result", 600, -1);
                    break;
                case 101:
                    upload(imgFile, "search_goods1", 601, -1);
                    break;
                case 102:
                    upload(imgFile, "search_goods2", 602, -1);
                    break;
                case 103:
                    upload(imgFile, "shop_goods1", 622, -1);
                    break;
                case 104:
                    upload(imgFile, "shop_goods2", 623, -1);
                    break;
                case 105:
                    upload(imgFile, "main_goods_header", 603, 0);
                    break;
                case 106:
                    upload(imgFile, "main_goods_footer", 604, 0);
                    break;
                case 107:
                    upload(imgFile, "add_goods1_header", 609, -1);
                    break;
                case 108:
                    upload(imgFile, "add_goods1_footer", 610, -1);
                    break;
                case 109:
                    upload(imgFile, "add_goods2_header", 612, -1);
                    break;
                case 110:
                    upload(imgFile, "add_goods2_footer", 613, -1);
                    break;
                case 111:
                    upload(imgFile, "chat_pic", 615, -1);
                    break;
                case 112:
                    upload(imgFile, "pay_pic", 616, -1);
                    break;
                case 130:
                    upload(imgFile, "ask_everybody_pic", 621, -1);
                    break;
                case 306:
                    upload(imgFile, "main_goods_rate", 605, 0);
                    break;
                case 307:
                    upload(imgFile, "add_goods1_rate", 611, -1);
                    break;
                case 308:
                    upload(imgFile, "add_goods2_rate", 614, -1);
                    break;
                case 309:
                    upload(imgFile, "pay_time_pic", 620, -1);
                    break;
                case 320:
                    upload(imgFile, "coupon_pic", 628, -1);
                    break;
            }
        }
    }

    private void upload(File imgFile, String upload_img_str, int type, long imgDateTaken) {
        // Example: form key pay_pic gives the storage key pay_pic_ plus the suffix from
        // buildQiniuPicSuffix(4) plus .jpg, and requestMaps.pay_pic becomes URLS.QN_DOMAIN plus
        // that key.
        String keyStr = upload_img_str + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        //存储图片的拍照时间
        if (imgDateTaken > 0) {
            requestMaps.put(upload_img_str + "_date_taken", imgDateTaken);
        }
        // Recorded before the upload starts, so a later pick for the same slot overwrites it, and
        // uploadFail removes it again.
        requestMaps.put(upload_img_str, URLS.QN_DOMAIN + keyStr);
        uploadSinglePicToQiNiu(type, upload_img_str, keyStr, imgFile);
    }

    /**
     * Checks the form in order and stops at the first gap with a toast, re-enabling the button.
     * Once every check passes, the button stays disabled until submitCallback runs, which prevents
     * a second post while one is in flight.
     */
    private void doSubmit() {
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
            return;
        }
        mBtnSubmit.setEnabled(false);
        requestMaps.put("band_name", bandName);
        // A shown outside comparison (shop_out "0") needs both search_goods pictures. Before the
        // details load, shop_out is null and the check is skipped.
        if ("0".equals(shop_out) && (StringUtils.isEmpty(String.valueOf(requestMaps.get("search_goods1"))) || (StringUtils.isEmpty(String.valueOf(requestMaps.get("search_goods2")))))) {
            MyToast.Show(mContext, "请上传店外货比", 1000);
            mBtnSubmit.setEnabled(true);
            return;
        }
        // The same rule for the inside comparison and shop_goods1 and shop_goods2.
        if ("0".equals(shop_in) && (StringUtils.isEmpty(String.valueOf(requestMaps.get("shop_goods1"))) || (StringUtils.isEmpty(String.valueOf(requestMaps.get("shop_goods2")))))) {
            MyToast.Show(mContext, "请上传店内货比", 1000);
            mBtnSubmit.setEnabled(true);
            return;
        }
        // A coupon task needs its coupon screenshot.
        if (!StringUtils.isEmpty(sellerCoupon) &&StringUtils.isEmpty(String.valueOf(requestMaps.get("coupon_pic")))) {
            MyToast.Show(mContext, "请上传领取优惠劵图片!", 1000);
            mBtnSubmit.setEnabled(true);
            return;
        }
        String orderId = mEtOrderId.getText().toString();
        // Pay modes "0" and "1" need an order id. For other modes the text, possibly empty, is
        // still sent as tb_trade_id.
        if (("0".equals(payTbTime) || "1".equals(payTbTime)) && (StringUtils.isEmpty(orderId))) {
            MyToast.Show(mContext, "请填写淘宝订单编号", 1000);
            mBtnSubmit.setEnabled(true);
            return;
        }
        requestMaps.put("tb_trade_id", orderId);
        if (isDelayPay(payTbTime)) {
            String realPayMoney = mEtRealPayMoney.getText().toString();
            if (StringUtils.isEmpty(realPayMoney)) {
                MyToast.Show(mContext, "请输入实付金额", 1000);
                mBtnSubmit.setEnabled(true);
                return;
            }
            // Accepts a whole part that is 0 or starts with 1 to 9, optionally followed by a point
            // and up to two decimals. "12.5", "0.99" and "3." pass; "012", "1.234" and "-1" fail.
            Pattern p = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$"); //判断小数点后2位的数字的正则表达式
            Matcher m = p.matcher(realPayMoney);
            if (!m.matches()) {
                MyToast.Show(mContext, "您输入的实付金额有误,请重新输入", 1000);
                mBtnSubmit.setEnabled(true);
                return;
            }
            // Sent only for advance pay, together with the validated amount.
            requestMaps.put("task_type", "0");
            requestMaps.put("real_pay_money", realPayMoney);
        }
        // Posts the whole form, including the upload URLs and date entries gathered so far.
        apiManagerTrade.requestUploadScreen(mContext, requestMaps, submitCallback);
    }

    /**
     * Re-enables submit on every reply. A null reply only shows a failure toast. Otherwise the
     * server's msg is shown before result is read. Result "1" finishes the tracked activities,
     * first sending the list refresh and the details-screen finish broadcasts when isRefreshData
     * is above 0. "2" always sends the finish broadcast and then closes. Other results keep the
     * screen open, and a missing key shows the failure toast.
     */
    private Callback<JSONObject> submitCallback = new Callback<JSONObject>() {
        @Override
        public void onCallback(JSONObject result) {
            mBtnSubmit.setEnabled(true);
            if (result == null) {
                MyToast.Show(mContext, "提交失败", 3000);
            } else {
                try {
                    MyToast.Show(mContext, result.getString("msg"), 3000);
                    if ("1".equals(result.getString("result"))) {
                        if (isRefreshData>0) {
                            Intent intent = new Intent("com.norledor.app.fragment.advance.AdvanceListFragment");
                            sendBroadcast(intent);
                            Intent intent2 = new Intent("com.norledor.app.activity.advance.TaskPlatformDetailsActivity");
                            intent2.putExtra("finish_activity", "1");
                            sendBroadcast(intent2);
                        }
                        finishCurrActivity();
                    }else if ("2".equals(result.getString("result"))) {
                        Intent intent = new Intent("com.norledor.app.activity.advance.TaskPlatformDetailsActivity");
                        intent.putExtra("finish_activity", "1");
                        sendBroadcast(intent);
                        finishCurrActivity();
                    }
                } catch (Exception e) {
                    MyToast.Show(mContext, "提交失败", 1000);
                }
            }
        }
    };

    /**
     * Without storage permission, only a toast is shown. The picker is started without a request
     * code, so nothing returns through onActivityResult; mReceiver handles the broadcast that
     * carries the type back.
     */
    private void selectMutilPicture(int type, int limitCount) {
        if (!UIHelper.checkSDPermission(this)) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
        } else {

            Intent intent = new Intent(mContext, SelectPhotoPicActivity.class);
            intent.putExtra("type", type);
            intent.putExtra("aty_name", TAG);
            intent.putExtra("limit_count", limitCount);
            startActivity(intent);
        }
    }

    /**
     * Turns a multi-picture pick into uploads. Bimp.drr holds the picked paths, and
     * Bimp.tempSelectBitmap holds the matching items whose date taken is sent along. Each type
     * accepts only exact counts and uploads nothing otherwise. Any exception is swallowed, and the
     * shared picker state is cleared at the end, so the next pick starts empty.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The type arrives as a string extra; when it is absent or not a number, 0 is
                // used, which matches no case.
                int type = StringUtils.toInt(intent.getStringExtra("type"), 0);
                switch (type) {
                    case UPLOAD_THAN_TYPE:
                        if (Bimp.drr != null && Bimp.drr.size() > 0) {
                            if (Bimp.drr.size() == 2) {
                                int count = Bimp.drr.size();
                                for (int i = 0; i < count; i++) {
                                    long imgDateTaken = 0;
                                    if (Bimp.tempSelectBitmap.get(i) != null) {
                                        ImageItem item = Bimp.tempSelectBitmap.get(i);
                                        imgDateTaken = item.getImgDateTaken();
                                    }
                                    String imageurl = Bimp.drr.get(i);
                                    // The file name without folder or extension:
                                    // /sdcard/DCIM/IMG_01.jpg gives IMG_01. The resized bitmap is
                                    // saved under that name, and the upload reads FileUtils.SDPATH
                                    // + IMG_01.JPEG. A path with no dot makes substring throw, and
                                    // the outer catch skips the rest of the pick.
                                    String newStr = imageurl.substring(imageurl.lastIndexOf("/") + 1, imageurl.lastIndexOf("."));
                                    Bitmap xbmp = Bimp.revitionImageSize(imageurl);
                                    FileUtils.saveBitmap(context, xbmp, "" + newStr);
                                    String photoname = newStr + ".JPEG";
                                    String simpleurl = FileUtils.SDPATH + photoname;
                                    switch (i) {
                                        case 0:
                                            upload(new File(simpleurl), "search_goods1", 601, imgDateTaken);
                                            break;
                                        case 1:
                                            upload(new File(simpleurl), "search_goods2", 602, imgDateTaken);
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                    // Every picked image is resized and saved first; the count then picks the
                    // mapping. Counts other than 3, 4, 6 or 9 save files but upload nothing.
                    case UPLOAD_BROWSE_SHOP_TYPE:
                        if (Bimp.drr != null && Bimp.drr.size() > 0) {
                            int count = Bimp.drr.size();
                            for (int i = 0; i < count; i++) {
                                String imageurl = Bimp.drr.get(i);
                                String newStr = imageurl.substring(imageurl.lastIndexOf("/") + 1, imageurl.lastIndexOf("."));
                                Bitmap xbmp = Bimp.revitionImageSize(imageurl);
                                FileUtils.saveBitmap(context, xbmp, "" + newStr);
                            }
                            if (Bimp.drr.size() == 3) {
                                count = Bimp.drr.size();
                                for (int i = 0; i < count; i++) {
                                    long imgDateTaken = 0;
                                    if (Bimp.tempSelectBitmap.get(i) != null) {
                                        ImageItem item = Bimp.tempSelectBitmap.get(i);
                                        imgDateTaken = item.getImgDateTaken();
                                    }
                                    String imageurl = Bimp.drr.get(i);
                                    String newStr = imageurl.substring(imageurl.lastIndexOf("/") + 1, imageurl.lastIndexOf("."));
                                    String photoname = newStr + ".JPEG";
                                    String simpleurl = FileUtils.SDPATH + photoname;
                                    switch (i) {
                                        case 0:
                                            upload(new File(simpleurl), "main_goods_header", 603, imgDateTaken);
                                            break;
                                        case 1:
                                            upload(new File(simpleurl), "main_goods_footer", 604, imgDateTaken);
                                            break;
                                        // Case 2 has no break and falls into default, which only
                                        // breaks.
                                        case 2:
                                            upload(new File(simpleurl), "main_goods_rate", 605, imgDateTaken);
                                        default:
                                            break;
                                    }
                                }
                                // Leaves the outer switch, so the size checks below are never
                                // reached for a pick of three.
                                break;
                            }
                            if (Bimp.drr.size() == 4) {
                                count = Bimp.drr.size();
                                for (int i = 0; i < count; i++) {
                                    long imgDateTaken = 0;
                                    if (Bimp.tempSelectBitmap.get(i) != null) {
                                        ImageItem item = Bimp.tempSelectBitmap.get(i);
                                        imgDateTaken = item.getImgDateTaken();
                                    }
                                    String imageurl = Bimp.drr.get(i);
                                    String newStr = imageurl.substring(imageurl.lastIndexOf("/") + 1, imageurl.lastIndexOf("."));
                                    String photoname = newStr + ".JPEG";
                                    String simpleurl = FileUtils.SDPATH + photoname;
                                    switch (i) {
                                        case 0:
                                            upload(new File(simpleurl), "main_goods_header", 603, imgDateTaken);
                                            break;
                                        case 1:
                                            upload(new File(simpleurl), "main_goods_footer", 604, imgDateTaken);
                                            break;
                                        case 2:
                                            upload(new File(simpleurl), "main_goods_rate", 605, imgDateTaken);
                                        default:
                                            break;
                                        case 3:
                                            // The fourth picture of a four-picture pick goes to
                                            // ask_everybody_pic, with no date.
                                            upload(new File(simpleurl), "ask_everybody_pic", 621, -1);
                                            break;
                                    }
                                }

                                break;
                            }
                            // The main item's three pictures (603 to 605), then those of the first added
                            // item (609 to 611) and, with three packages, of the second (612 to 614).
                            if (Bimp.drr.size() == 6 || Bimp.drr.size() == 9) {
                                count = Bimp.drr.size();
                                for (int i = 0; i < count; i++) {
                                    long imgDateTaken = 0;
                                    if (Bimp.tempSelectBitmap.get(i) != null) {
                                        ImageItem item = Bimp.tempSelectBitmap.get(i);
                                        imgDateTaken = item.getImgDateTaken();
                                    }
                                    String imageurl = Bimp.drr.get(i);
                                    String newStr = imageurl.substring(imageurl.lastIndexOf("/") + 1, imageurl.lastIndexOf("."));
                                    String photoname = newStr + ".JPEG";
                                    String simpleurl = FileUtils.SDPATH + photoname;
                                    //截取宝贝的头部和尾部
                                    switch (i) {
                                        case 0:
                                            upload(new File(simpleurl), "main_goods_header", 603, imgDateTaken);
                                            break;
                                        case 1:
                                            upload(new File(simpleurl), "main_goods_footer", 604, imgDateTaken);
                                            break;
                                        case 2:
                                            upload(new File(simpleurl), "main_goods_rate", 605, imgDateTaken);
                                            break;
                                        case 3:
                                            // Extra-item pictures are uploaded with -1, so no date
                                            // is stored for them.
                                            upload(new File(simpleurl), "add_goods1_header", 609, -1);
                                            break;
                                        case 4:
                                            upload(new File(simpleurl), "add_goods1_footer", 610, -1);
                                            break;
                                        case 5:
                                            upload(new File(simpleurl), "add_goods1_rate", 611, -1);
                                            break;
                                        case 6:
                                            upload(new File(simpleurl), "add_goods2_header", 612, -1);
                                            break;
                                        case 7:
                                            upload(new File(simpleurl), "add_goods2_footer", 613, -1);
                                            break;
                                        case 8:
                                            upload(new File(simpleurl), "add_goods2_rate", 614, -1);
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                    // Exactly two pictures become shop_goods1 and shop_goods2, both with their
                    // dates.
                    case UPLOAD_GOODS_TYPE:
                        if (Bimp.drr != null && Bimp.drr.size() > 0) {
                            if (Bimp.drr.size() == 2) {
                                int count = Bimp.drr.size();
                                for (int i = 0; i < count; i++) {
                                    long imgDateTaken = 0;
                                    if (Bimp.tempSelectBitmap.get(i) != null) {
                                        ImageItem item = Bimp.tempSelectBitmap.get(i);
                                        imgDateTaken = item.getImgDateTaken();
                                    }
                                    String imageurl = Bimp.drr.get(i);
                                    String newStr = imageurl.substring(imageurl.lastIndexOf("/") + 1, imageurl.lastIndexOf("."));
                                    Bitmap xbmp = Bimp.revitionImageSize(imageurl);
                                    FileUtils.saveBitmap(context, xbmp, "" + newStr);
                                    String photoname = newStr + ".JPEG";
                                    String simpleurl = FileUtils.SDPATH + photoname;
                                    switch (i) {
                                        case 0:
                                            upload(new File(simpleurl), "shop_goods1", 622, imgDateTaken);
                                            break;
                                        case 1:
                                            upload(new File(simpleurl), "shop_goods2", 623, imgDateTaken);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                    // Types 4 to 8 are single-slot picks. Each uploads only when exactly one
                    // picture comes back, keeping its date taken.
                    case 4:
                        if (Bimp.drr != null && Bimp.drr.size() > 0) {
                            if (Bimp.drr.size() == 1) {
                                int count = Bimp.drr.size();
                                for (int i = 0; i < count; i++) {
                                    long imgDateTaken = 0;
                                    if (Bimp.tempSelectBitmap.get(i) != null) {
                                        ImageItem item = Bimp.tempSelectBitmap.get(i);
                                        imgDateTaken = item.getImgDateTaken();
                                    }
                                    String imageurl = Bimp.drr.get(i);
                                    String newStr = imageurl.substring(imageurl.lastIndexOf("/") + 1, imageurl.lastIndexOf("."));
                                    Bitmap xbmp = Bimp.revitionImageSize(imageurl);
                                    FileUtils.saveBitmap(context, xbmp, "" + newStr);
                                    String photoname = newStr + ".JPEG";
                                    String simpleurl = FileUtils.SDPATH + photoname;
                                    switch (i) {
                                        case 0:
                                            upload(new File(simpleurl), "main_goods_header", 603, imgDateTaken);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }

                        break;
                    // Type 5 fills main_goods_footer.
                    case 5:
                        if (Bimp.drr != null && Bimp.drr.size() > 0) {
                            if (Bimp.drr.size() == 1) {
                                int count = Bimp.drr.size();
                                for (int i = 0; i < count; i++) {
                                    long imgDateTaken = 0;
                                    if (Bimp.tempSelectBitmap.get(i) != null) {
                                        ImageItem item = Bimp.tempSelectBitmap.get(i);
                                        imgDateTaken = item.getImgDateTaken();
                                    }
                                    String imageurl = Bimp.drr.get(i);
                                    String newStr = imageurl.substring(imageurl.lastIndexOf("/") + 1, imageurl.lastIndexOf("."));
                                    Bitmap xbmp = Bimp.revitionImageSize(imageurl);
                                    FileUtils.saveBitmap(context, xbmp, "" + newStr);
                                    String photoname = newStr + ".JPEG";
                                    String simpleurl = FileUtils.SDPATH + photoname;
                                    switch (i) {
                                        case 0:
                                            upload(new File(simpleurl), "main_goods_footer", 604, imgDateTaken);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }

                        break;
                    // Type 6 fills shop_goods1.
                    case 6:
                        if (Bimp.drr != null && Bimp.drr.size() > 0) {
                            if (Bimp.drr.size() == 1) {
                                int count = Bimp.drr.size();
                                for (int i = 0; i < count; i++) {
                                    long imgDateTaken = 0;
                                    if (Bimp.tempSelectBitmap.get(i) != null) {
                                        ImageItem item = Bimp.tempSelectBitmap.get(i);
                                        imgDateTaken = item.getImgDateTaken();
                                    }
                                    String imageurl = Bimp.drr.get(i);
                                    String newStr = imageurl.substring(imageurl.lastIndexOf("/") + 1, imageurl.lastIndexOf("."));
                                    Bitmap xbmp = Bimp.revitionImageSize(imageurl);
                                    FileUtils.saveBitmap(context, xbmp, "" + newStr);
                                    String photoname = newStr + ".JPEG";
                                    String simpleurl = FileUtils.SDPATH + photoname;
                                    switch (i) {
                                        case 0:
                                            upload(new File(simpleurl), "shop_goods1", 622, imgDateTaken);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                    // Type 7 fills shop_goods2.
                    case 7:
                        if (Bimp.drr != null && Bimp.drr.size() > 0) {
                            if (Bimp.drr.size() == 1) {
                                int count = Bimp.drr.size();
                                for (int i = 0; i < count; i++) {
                                    long imgDateTaken = 0;
                                    if (Bimp.tempSelectBitmap.get(i) != null) {
                                        ImageItem item = Bimp.tempSelectBitmap.get(i);
                                        imgDateTaken = item.getImgDateTaken();
                                    }
                                    String imageurl = Bimp.drr.get(i);
                                    String newStr = imageurl.substring(imageurl.lastIndexOf("/") + 1, imageurl.lastIndexOf("."));
                                    Bitmap xbmp = Bimp.revitionImageSize(imageurl);
                                    FileUtils.saveBitmap(context, xbmp, "" + newStr);
                                    String photoname = newStr + ".JPEG";
                                    String simpleurl = FileUtils.SDPATH + photoname;
                                    switch (i) {
                                        case 0:
                                            upload(new File(simpleurl), "shop_goods2", 623, imgDateTaken);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                        break;
                    // Type 8 fills main_goods_rate.
                    case 8:
                        if (Bimp.drr != null && Bimp.drr.size() > 0) {
                            if (Bimp.drr.size() == 1) {
                                int count = Bimp.drr.size();
                                for (int i = 0; i < count; i++) {
                                    long imgDateTaken = 0;
                                    if (Bimp.tempSelectBitmap.get(i) != null) {
                                        ImageItem item = Bimp.tempSelectBitmap.get(i);
                                        imgDateTaken = item.getImgDateTaken();
                                    }
                                    String imageurl = Bimp.drr.get(i);
                                    String newStr = imageurl.substring(imageurl.lastIndexOf("/") + 1, imageurl.lastIndexOf("."));
                                    Bitmap xbmp = Bimp.revitionImageSize(imageurl);
                                    FileUtils.saveBitmap(context, xbmp, "" + newStr);
                                    String photoname = newStr + ".JPEG";
                                    String simpleurl = FileUtils.SDPATH + photoname;
                                    switch (i) {
                                        case 0:
                                            upload(new File(simpleurl), "main_goods_rate", 605, imgDateTaken);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }

                        break;
                }
            } catch (Exception ex) {
            }
            // Runs after every broadcast, including ones that threw or matched nothing.
            recyleFromAlbumToPic();
        }
    };

    private void registerBoradcastReceiver() {
        // The action string is the one the multi-picture screen must broadcast for mReceiver to
        // see the pick.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.norledor.app.ACTION_TASK_SHOPPING_OPERATE");
        registerReceiver(mReceiver, myIntentFilter);
    }

    /**
     * 上传单张图片至七牛
     *
     * @param type
     * @param inputName
     * @param filePath
     */
    private void uploadSinglePicToQiNiu(final int type, final String inputName, String filePath, File file) {
        // Shows one progress dialog per upload, dismissed in both listener callbacks. filePath is
        // the storage key, not a local path. The x:name parameter carries the form key as a Qiniu
        // custom variable.
        final CustomProgressDialog dialog = new CustomProgressDialog(mContext, "上传中...",
                R.drawable.frame);
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("x:name", inputName);
        QiNiuManager.getInstance().upload(file, filePath, qnToken, type, params, new QiNiuManager.UploadedListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                dialog.dismiss();
                // The type echoed back in the result picks the preview view. The extra-item types
                // 609 to 614 have no case here, so those uploads show no preview.
                int type = uploadResult.getType();
                String key = uploadResult.getKey();
                // Uses the imageMogr2 processing suffix to ask for a forced 65x65 thumbnail of the
                // stored key.
                String url = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/65x65!";
                switch (type) {
                    case 600:
                        PicassoWrapper.display(mContext, url, mIvSearchResult);
                        break;
                    case 601:
                        PicassoWrapper.display(mContext, url, mIvSearchGoods1);
                        break;
                    case 602:
                        PicassoWrapper.display(mContext, url, mIvSearchGoods2);
                        break;
                    case 603:
                        PicassoWrapper.display(mContext, url, mIvMainGoodsHeader);
                        break;
                    case 604:
                        PicassoWrapper.display(mContext, url, mIvMainGoodsFooter);
                        break;
                    case 605:
                        PicassoWrapper.display(mContext, url, mIvMainGoodsRate);
                        break;
                    case 615:
                        PicassoWrapper.display(mContext, url, mIvChatPic);
                        break;
                    case 616:
                        PicassoWrapper.display(mContext, url, mIvPayPic);
                        break;
                    case 620:
                        PicassoWrapper.display(mContext, url, mIvPayTimePic);
                        break;
                    case 621:
                        PicassoWrapper.display(mContext, url, mIvAskEverybody);
                        break;
                    case 622:
                        PicassoWrapper.display(mContext, url, mIvShopGoods1);
                        break;
                    case 623:
                        PicassoWrapper.display(mContext, url, mIvShopGoods2);
                        break;
                    case 628:
                        PicassoWrapper.display(mContext, url, iv_coupon_pic);
                        break;
                }
            }

            @Override
            public void uploadFail(UploadResult uploadResult) {
                dialog.dismiss();
                // Removes the URL that upload recorded, so doSubmit treats this slot as empty and
                // the user must pick again.
                requestMaps.remove(inputName);
            }
        });
    }

    // 释放Bitmap
    private void recyleFromAlbumToPic() {
        // Resets the static picker state shared with the album screens: max goes to 0 and act_bool
        // to true, loaded bitmaps are recycled, and the path and item lists are emptied. It runs
        // after each broadcast, on confirmed back and in onDestroy.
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
    }

    private void finishCurrActivity() {
        // Finishes every non-null activity in PublicWay.activityList, this one included, since
        // onCreate added it; the list itself is not emptied here.
        if (PublicWay.activityList != null && PublicWay.activityList.size() > 0) {
            for (int i = 0; i < PublicWay.activityList.size(); i++) {
                if (PublicWay.activityList.get(i) != null) {
                    PublicWay.activityList.get(i).finish();
                }
            }
        }
    }

    @OnClick(R.id.ui_sub_check_item)
    public void checkGoods(){
        // Sends the pasted item link with itemId from the details and the device type. The button
        // is disabled from onStart until onAfter, onFinish or onError, and only onFinish shows the
        // result.
        String goodsUrl = mEtItemUrl.getText().toString();
        appContext.checkGoods(mContext, goodsUrl,itemId,device_type, new AppContext.UIInvokeCallback() {
            @Override
            public void onStart() {
                mBtnSubCheckItem.setEnabled(false);
            }

            @Override
            public void onAfter() {
                mBtnSubCheckItem.setEnabled(true);
            }

            @Override
            public void onFinish(String result) {
                mBtnSubCheckItem.setEnabled(true);
                MyToast.Show(mContext, result, 3000);
            }

            @Override
            public void onError(String msg) {
                mBtnSubCheckItem.setEnabled(true);
            }
        });
    }

    @Override
    protected void onResume() {
        // Assigned before super, so the tag is already set when the base class's onResume runs.
        pageName = TAG;
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Set again before super for the base class's onStop.
        pageName = TAG;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared picker state and deletes the album FileUtils directory that mReceiver
        // saved resized images into.
        recyleFromAlbumToPic();
        FileUtils.deleteDir();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // that case is ignored.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 1010101. Either answer just shows a toast, so after granting,
        // the user must tap the picture slot again.
        if (requestCode == 1010101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyToast.Show(this, "您已允许应用读取设备上照片的权限！请重新操作");
            } else {
                MyToast.Show(this, "您已拒绝应用读取设备上照片的权限！");
            }
        }
    }
}
