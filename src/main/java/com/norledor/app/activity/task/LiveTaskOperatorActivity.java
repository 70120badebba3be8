/*
 * Runs one live-streaming task screen. onCreate reads the task ids from the launching intent,
 * fetches the task details and fills the views from them, and the user then picks screenshots that
 * are uploaded one at a time to Qiniu and sent with a form. The map requestMaps holds every
 * request parameter, including each picture URL: upload() stores the URL before the upload
 * finishes, and uploadFail removes it again. Single pictures come back through onActivityResult;
 * multi-selections arrive through a broadcast that reads the static Bimp lists. For a type "1"
 * task, the live screenshots must be submitted first (is_submit_live_pic becomes "1"), and a
 * successful final submit notifies another screen and finishes every activity in
 * PublicWay.activityList.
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
 * 直播任务操作界面
 *
 */
public class LiveTaskOperatorActivity extends BaseActivity {

    /**
     * 标签
     */
    private final String TAG = LiveTaskOperatorActivity.class.getSimpleName();

    /**
     * 非延迟付款方式：1 订单图片；2 购物车图片；3 收藏夹图片
     */
    private static final String CONST_PAY_TIME_1 = "1";
    /**
     * setDelayPayPic compares payTbTime against these codes. The delayed-payment code "0" is
     * checked separately by isDelayPay.
     */
    private static final String CONST_PAY_TIME_2 = "2";
    private static final String CONST_PAY_TIME_3 = "3";
    /**
     * Values of the "type" extra that the receiver switches on. UPLOAD_LIVE_TYPE equals the type 2
     * that selTaskS2SubmitPic passes to the multi-picker.
     */
    private final int UPLOAD_LIVE_TYPE = 2;
    private final int UPLOAD_TASK_HEADER_TYPE = 4;
    private final int UPLOAD_TASK_FOOTER_TYPE = 5;
    private final int UPLOAD_TASK_GOODS1_TYPE = 6;
    private final int UPLOAD_TASK_GOODS2_TYPE = 7;
    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 全局变量
     */
    private AppContext appContext;
    /**
     * Both managers send requests and deliver the JSONObject, or null, to the callbacks defined
     * below.
     */
    private ApiManagerTask apiManagerTask = new ApiManagerTask();
    private ApiManagerTrade apiManagerTrade = new ApiManagerTrade();
    /**
     * Parameter map shared by both submits. getIntentValue seeds it; initViews, setDelayPayPic,
     * upload() and the submit methods extend it; uploadFail prunes it. Entries are never cleared,
     * so each submit resends everything set so far.
     */
    private Map<String, Object> requestMaps = new HashMap<String, Object>();
    /**
     * Scratch state for dealAlbumPicture: imgFile is the file passed to upload(), theLarge the
     * picked image's absolute path, and theThumbnail the compressed copy's path.
     */
    private File imgFile;
    private String theLarge;
    private String theThumbnail;
    private String taskId;
    private String tradeId;
    private String bandName;
    private String downTime;
    private String deviceType;
    /**
     * Set by fillWithViews and copied by copyTaskId. It stays null until the task details load.
     */
    private String taskIdName;
    // 大于0时提交成功后通知详情页
    private int isRefreshData = 0;
    /**
     * "1" marks a task that also needs a purchase in the live order, which shows steps 3 to 5 and
     * the payment pictures. Any other value hides them. It stays "0" until details load.
     */
    private String live_task_type = "0";
    /**
     * Becomes "1" when the live screenshots are already submitted, either from the intent or after
     * submitCallback0 succeeds. Checks compare against string literals, so a null from a missing
     * extra never equals "1".
     */
    private String is_submit_live_pic = "0";
    /**
     * 优惠券
     */
    private String sellerCoupon;
    /**
     * 商家备注
     */
    private String sellerRemark;
    /**
     * 搜索关键字
     */
    private String searchKey;
    /**
     * Filled by fillWithViews and read later by the copy buttons and by doSubmit (payTbTime).
     */
    private String qqGroup;
    private String payTbTime;
    private String searchType;
    private String itemName;
    /**
     * Used only when the order way is "4". The search key is then a QR code address that the copy
     * button opens instead of copying.
     */
    private String erweima_url;
    private ArrayList<String> urls = new ArrayList<String>();
    /**
     * Selects the orderWayListener branch: 0 copies the search key, 1 opens the QR screen.
     */
    private int is_erweima = 0;
    /**
     * Limit passed to the multi-picker. The receiver uploads only when exactly two pictures come
     * back.
     */
    private int task3ImgLimitCount = 2;
    private String live_pic_1;
    private String live_pic_2;
    /**
     * Assigned in the instance initializer below. Initializers run at construction, so it is
     * non-null by the time onCreate registers it.
     */
    private BroadcastReceiver mReceiver;
    /**
     * 提交截图
     */
    private Callback<JSONObject> submitCallback0 = new Callback<JSONObject>() {

        // Re-enables mBtnSubmit, which doSubmitLivePic disabled. A null result, or a response
        // without "msg" or "result" (getString throws), shows "提交失败". Otherwise the server message
        // is always shown.
        @Override
        public void onCallback(JSONObject result) {
            mBtnSubmit.setEnabled(true);
            if (result == null) {
                MyToast.Show(mContext, "提交失败", 3000);
            } else {
                try {
                    MyToast.Show(mContext, result.getString("msg"), 3000);
                    String code = result.getString("result");
                    // On success, the screenshots are locked: the flag turns "1", which blocks
                    // re-picking, and the button is disabled and shown as finished.
                    if ("1".equals(code)) {
                        is_submit_live_pic = "1";
                        mBtSubLivePic.setEnabled(false);
                        mBtSubLivePic.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
                    }
                } catch (Exception e) {
                    MyToast.Show(mContext, "提交失败", 1000);
                }
            }

        }
    };

    /**
     * Handles the final form result. "1" and "2" both broadcast finish_activity and close the task
     * activities. Any other code only shows the server message, and the form stays open for
     * another try.
     */
    private Callback<JSONObject> submitCallback = new Callback<JSONObject>() {

        @Override
        public void onCallback(JSONObject result) {
            mBtnSubmit.setEnabled(true);
            if (result == null) {
                // 如果返回值是空，则表示没有得到返回值
                MyToast.Show(mContext, "提交失败", 3000);
            } else {
                try {
                    MyToast.Show(mContext, result.getString("msg"), 3000);
                    String code = result.getString("result");
                    String status = "2";
                    if ("1".equals(code)) {
                        // isRefreshData > 0 means the screen was opened from the detail page, so
                        // the detail page is notified instead of the advance list fragment.
                        if (isRefreshData > 0) {
                            // 刷新列表
                            Intent intent = new Intent("com.norledor.app.activity.task.LiveTaskDetailedActivity");
                            intent.putExtra("finish_activity", "1");
                            sendBroadcast(intent);
                        } else {
                            // 刷新列表
                            Intent intent = new Intent("com.norledor.app.fragment.advance.LiveAdvanceListFragment");
                            intent.putExtra("finish_activity", "1");
                            sendBroadcast(intent);
                        }
                        // Finishes every registered activity, this one included, since onCreate
                        // added it to PublicWay.activityList.
                        finishCurrActivity();
                    } else if (status.equals(code)) {
                        // 刷新列表
                        Intent intent = new Intent("com.norledor.app.activity.task.LiveTaskDetailedActivity");
                        intent.putExtra("finish_activity", "1");
                        sendBroadcast(intent);
                        // 直播商品变更 直接关闭
                        finishCurrActivity();
                    }

                } catch (Exception e) {
                    MyToast.Show(mContext, "提交失败", 1000);
                }
            }

        }
    };


    /**
     * Injected by ButterKnife.bind in onCreate through LiveTaskOperatorActivity$$ViewBinder. They
     * are null before that call and again after unbind in onDestroy.
     */
    @Bind(R.id.ui_head_title)
    TextView mTvHeadTitle;
    @Bind(R.id.ui_head_right)
    ImageButton mIbHeadRight;
    @Bind(R.id.ui_task_id)
    TextView ui_task_id;
    @Bind(R.id.ui_trade_id)
    TextView mTvTradeId;
    @Bind(R.id.ui_item_nums)
    TextView mTvItemNums;
    @Bind(R.id.ui_item_price)
    TextView mTvItemPrice;
    @Bind(R.id.ui_all_price)
    TextView mTvAllPrice;
    @Bind(R.id.ui_haoping)
    ImageView mIvHaoPing;
    @Bind(R.id.ui_pic_img)
    ImageView mIvPicImg;

    @Bind(R.id.ui_live_pic_1)
    ImageView mIvLivePic1;
    @Bind(R.id.ui_live_pic_2)
    ImageView mIvLivePic2;
    @Bind(R.id.live_pic_exp)
    ImageView mIvLivePicExp;
    @Bind(R.id.ui_pay_pic)
    ImageView mIvPayPic;
    @Bind(R.id.iv_pay_time_pic)
    ImageView mIvPayTimePic;
    @Bind(R.id.tv_pay_time_pic_tip)
    TextView mTvPayTimePicTip;

    @Bind(R.id.ui_live_task_type)
    TextView mTvLiveTaskType;
    @Bind(R.id.ui_order_way)
    TextView mTvOrderWay;

    @Bind(R.id.ui_qq_group)
    TextView mTvQQGroup;
    @Bind(R.id.ui_seller_nick)
    TextView mTvSellerNick;
    @Bind(R.id.ui_seller_remark)
    TextView mTvSellerRemark;
    @Bind(R.id.ui_real_pay_money)
    EditText mEtRealPayMoney;
    @Bind(R.id.ui_order_id)
    EditText mEtOrderId;
    @Bind(R.id.ui_submit)
    Button mBtnSubmit;
    @Bind(R.id.ll_pay_pic_root)
    LinearLayout mLlPayPicRoot;
    @Bind(R.id.ll_pay_time_pic_root)
    LinearLayout mLlPayTimePicRoot;
    @Bind(R.id.ui_live_start_time)
    TextView mTvLiveStartTime;
    @Bind(R.id.ui_live_end_time)
    TextView mTvLiveEndTime;
    @Bind(R.id.ui_band_name)
    TextView mTvBandName;

    @Bind(R.id.ll_coupon_pic_root)
    LinearLayout ll_coupon_pic_root;
    @Bind(R.id.iv_coupon_pic)
    ImageView iv_coupon_pic;

    @Bind(R.id.submit_live_pic)
    Button mBtSubLivePic;

    @Bind(R.id.pay_live_root)
    LinearLayout mLLPayLiveRoot;

    @Bind(R.id.task_one_title)
    TextView task_one_title;
    @Bind(R.id.ui_tip_live2)
    TextView ui_tip_live2;
    @Bind(R.id.ui_tip_live3)
    TextView ui_tip_live3;
    @Bind(R.id.task_five_title)
    TextView task_five_title;
    @Bind(R.id.ll_task_step3)
    LinearLayout mLlaskStep3;
    @Bind(R.id.ll_task_step4)
    LinearLayout mLlaskStep4;
    @Bind(R.id.task_six_title)
    TextView task_six_title;
    @Bind(R.id.ll_task_step5)
    LinearLayout mLlaskStep5;
    @Bind(R.id.task_seven_title)
    TextView task_seven_title;
    @Bind(R.id.ui_task_s2_submit_pic)
    Button mBtnSubmitTaskS2Pic;

    @Bind(R.id.ui_task_remark)
    TextView mTvTaskRemark;


    @Bind(R.id.coupon_line)
    TextView coupon_line;

    @Bind(R.id.copy_order_way)
    TextView ui_copy_key_word;

    @Bind(R.id.ll_coupon)
    RelativeLayout ll_coupon;

    /**
     * The order matters: views must be bound before initViews touches them, and appContext must be
     * set before getIntentValue reads the login uid. The intent values are needed by initViews and
     * by the detail request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_task_operator_activity);
        ButterKnife.bind(this);
        mContext = this;
        appContext = (AppContext) getApplication();
        // Registers this screen so finishCurrActivity can close it together with the related task
        // screens.
        PublicWay.activityList.add(this);
        getIntentValue();
        initViews();
        getQiniuToken();
        loadTaskDetails();
        registerBoradcastReceiver();
    }

    /**
     * Without an intent the ids stay null, but the three seed entries are still put into
     * requestMaps, with null values.
     */
    private void getIntentValue() {
        if (getIntent() != null) {
            taskId = getIntent().getStringExtra("task_id");
            tradeId = getIntent().getStringExtra("trade_id");
            bandName = getIntent().getStringExtra("band_name");
            downTime = getIntent().getStringExtra("down_time");
            deviceType = getIntent().getStringExtra("device_type");
            isRefreshData = getIntent().getIntExtra("isRefreshData", 0);
            is_submit_live_pic = getIntent().getStringExtra("is_submit_live_pic");

            live_pic_1 = getIntent().getStringExtra("live_pic_1");
            live_pic_2 = getIntent().getStringExtra("live_pic_2");
        }
        // These seed values are sent with every later submit, since requestMaps is reused for both
        // requests.
        requestMaps.put("trade_id", tradeId);
        requestMaps.put("down_time", downTime);
        requestMaps.put("userid", appContext.getLoginUid());
    }

    /**
     * 描述：初始化视图.
     */
    private void initViews() {
        // 获取实际宽度
        int definedImgSize = (screenW - Utility.dp2Px(mContext, 40.0F)) / 3;
        // Three square thumbnails fit per row after a 40dp margin. For example, if dp2Px returns
        // 120 for 40dp on a 1080 px wide screen, each side is (1080 - 120) / 3 = 320 px. One
        // LayoutParams instance is shared by all six image views.
        LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
        mIvPayPic.setLayoutParams(imgSizeParam);
        mIvPayTimePic.setLayoutParams(imgSizeParam);
        mIvLivePic1.setLayoutParams(imgSizeParam);
        mIvLivePic2.setLayoutParams(imgSizeParam);
        mIvLivePicExp.setLayoutParams(imgSizeParam);
        iv_coupon_pic.setLayoutParams(imgSizeParam);
        // 设备类型
        String deviceStr = UIStringUtils.getDeviceTypeStr(deviceType, true);
        mTvHeadTitle.setText(deviceStr + "操作任务");
        mIbHeadRight.setBackgroundResource(R.drawable.icon_kefu);
        mIbHeadRight.setVisibility(View.VISIBLE);
        // The button label gets "2" from the string format, which matches task3ImgLimitCount.
        mBtnSubmitTaskS2Pic.setText(getString(R.string.task_s2_submit_text, "2"));
        ui_task_id.setText(getResources().getString(R.string.task_detail_taskid) + ":" + taskId);
        // When the screenshots were already submitted, the button is locked and the stored URLs
        // are shown. The URLs are also put into requestMaps, so doSubmit's picture checks pass
        // without a new upload.
        if ("1".equals(is_submit_live_pic)) {
            mBtSubLivePic.setEnabled(false);// 不可点击
            mBtSubLivePic.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
            // The query suffix asks the image host for a 200x200 thumbnail of the stored picture.
            appContext.display(mIvLivePic1, live_pic_1 + "?imageMogr2/thumbnail/200x200!");
            appContext.display(mIvLivePic2, live_pic_2 + "?imageMogr2/thumbnail/200x200!");

            requestMaps.put("live_pic_1", live_pic_1);
            requestMaps.put("live_pic_2", live_pic_2);
        }
    }

    /**
     * Sets the base-class flag before delegating, so the superclass call fetches the upload token
     * that uploadSinglePicToQiNiu later passes as qnToken.
     */
    @Override
    protected void getQiniuToken() {
        this.setGetQnToken(true);
        super.getQiniuToken();
    }

    /**
     * 描述：通过网络获取信息.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private final void loadTaskDetails() {
        // Without a network the details are never requested, so the views keep their layout
        // defaults. live_task_type stays "0" and payTbTime stays null.
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
            return;
        }
        // Views are filled only when "result" is "1". Any exception while parsing is caught and
        // ignored, which leaves the screen unfilled without a message.
        Callback<JSONObject> callback = new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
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
        // 请求参数
        Map<String, Object> params = new HashMap<String, Object>();
        // A fresh map, separate from requestMaps. The timestamp changes on every request.
        params.put("flag", 1);
        params.put("trade_id", tradeId);
        params.put("task_id", taskId);
        params.put("userid", appContext.getLoginUid());
        params.put("timestamp", System.currentTimeMillis());
        apiManagerTask.requestTaskLiveDetail(mContext, params, callback);

    }

    /**
     * 描述：填充视图.
     */
    private void fillWithViews(Map<String, Object> map) {

        // A null or empty task map leaves the screen as initViews set it.
        if (map == null || map.size() == 0) {
            return;
        }

        // TaskInfo reads the common fields. Task-type specific keys are read from the raw map
        // below, with "" or "0" as the fallback when a key is absent.
        TaskInfo taskInfo = new TaskInfo(map);

        // 获取任务名称
        taskIdName = taskInfo.getTaskIdName();// 赋值
        // This replaces the "label:taskId" text that initViews set with the task's display id.
        ui_task_id.setText(taskIdName);
        // 任务ID
        String tradeIdName = taskInfo.getTaskIdName();
        // The 任务ID row shows the same getTaskIdName value, wrapped by getHtmlSource.
        mTvTradeId.setText(UIStringUtils.getHtmlSource("任务ID", tradeIdName));
        // 设置商品图片
        PicassoWrapper.display(mContext, taskInfo.getItemPicMiddle(), mIvPicImg);

        // 件数
        mTvItemNums.setText(Html.fromHtml(String.format(getString(R.string.item_nums_text), taskInfo.getNums())));
        // 单个价格
        mTvItemPrice.setText(Html.fromHtml(String.format(getString(R.string.item_price_text), taskInfo.getPrice())));
        // 总共需要多少钱
        String all_price = taskInfo.getAllPrice();

        mTvAllPrice.setText(Html.fromHtml(String.format(getString(R.string.all_price_text), all_price)));
        // The task type decides which steps are visible. setDelayPayPic later refines steps 4 and
        // 5 and the picture roots, but only for type "1".
        live_task_type = (map.get("live_task_type") != null) ? map.get("live_task_type").toString() : "0";
        String live_task_type_name = "关注/亲密度";
        // Type "1" shows the live-order steps. Every other value hides them and the whole live
        // payment block.
        if ("1".equals(live_task_type)) {
            live_task_type_name = "关注/亲密度+直播单购物";
            ui_tip_live2.setVisibility(View.VISIBLE);
            ui_tip_live3.setVisibility(View.VISIBLE);
            task_five_title.setVisibility(View.VISIBLE);
            mLlaskStep3.setVisibility(View.VISIBLE);
            mLlaskStep4.setVisibility(View.VISIBLE);
            mLlaskStep5.setVisibility(View.VISIBLE);
        } else {
            // 隐藏直播单付款
            mLLPayLiveRoot.setVisibility(View.GONE);
            ui_tip_live2.setVisibility(View.GONE);
            ui_tip_live3.setVisibility(View.GONE);
            task_five_title.setVisibility(View.GONE);
            mLlaskStep3.setVisibility(View.GONE);
            mLlaskStep4.setVisibility(View.GONE);
            mLlaskStep5.setVisibility(View.GONE);
        }

        mTvLiveTaskType.setText(live_task_type_name);

        // Times are shown as the server sent them. A missing key gives an empty text.
        String live_start_time = "";
        if (map.get("live_start_time") != null) {
            live_start_time = map.get("live_start_time").toString();
        }
        mTvLiveStartTime.setText(live_start_time);

        String live_end_time = "";
        if (map.get("live_end_time") != null) {
            live_end_time = map.get("live_end_time").toString();
        }
        mTvLiveEndTime.setText(live_end_time);

        // 预热帐号
        mTvBandName.setText(bandName);

        // 商品信息
        itemName = (map.get("item_name") != null) ? map.get("item_name").toString() : "";

        // itemName is kept for shwoItems, which reveals it only after the screenshots are
        // submitted.
        mTvSellerNick.setText(taskInfo.getSellerNick());

        // The coupon must be stored before doSubmit runs, because a non-empty coupon makes the
        // coupon picture mandatory.
        setCoupon(taskInfo.getCoupon());

        // 搜索方式
        searchKey = taskInfo.getSearchKey();// 搜索方式就是key
        // 默认显示搜索关键字
        searchType = searchKey;
        // 设置关键词复制按钮显示
        ui_copy_key_word.setVisibility(View.VISIBLE);
        // 根据key获取搜索方式
        if ("0".equals(taskInfo.getOrderWay())) {// 关键词
            // The order way picks the label: "0" shows 搜索主播名, "3" or "6" shows 淘口令, "4" shows 二维码,
            // and any other value shows the search key itself.
            searchType = "搜索主播名";
        }
        if ("3".equals(taskInfo.getOrderWay()) || "6".equals(taskInfo.getOrderWay())) {// 淘口令
            searchType = "淘口令";
        }
        if ("4".equals(taskInfo.getOrderWay())) {// 二维码 searchKey
            ui_copy_key_word.setText("查看");
            // For order way "4", the search key is a QR code URL. The copy button is relabelled 查看
            // and switched to opening the QR screen.
            erweima_url = searchKey;
            searchType = "二维码";
            is_erweima = 1;
        }
        mTvOrderWay.setText(searchType);
        // The listener is built after is_erweima is final for this load, so it captures the right
        // branch.
        ui_copy_key_word.setOnClickListener(orderWayListener(is_erweima, searchKey));

        // 商家备注
        mTvSellerRemark.setText(Html.fromHtml(getResources().getString(R.string.seller_require_info, taskInfo.getSellerRemark())));

        // Kept raw for copySellerRemark. The displayed text is the HTML-formatted version.
        sellerRemark = taskInfo.getSellerRemark();

        String everyDayTaskStr = (map.get("everyDayTaskStr") != null) ? map.get("everyDayTaskStr").toString() : "";
        mTvTaskRemark.setText(everyDayTaskStr);
        // 获取qq群
        qqGroup = taskInfo.getQqGroup();
        mTvQQGroup.setText(getString(R.string.platform_help_tip2, qqGroup));

        String live_pic_exp = (map.get("live_pic_exp") != null) ? map.get("live_pic_exp").toString() : "";
        // An empty URL is passed to display unchanged when the key is missing.
        appContext.display(mIvLivePicExp, live_pic_exp);
        // 设置图片展示
        urls.add(live_pic_exp);
        // The example picture is added to the field urls, and tapping opens the browser at index
        // 0.
        mIvLivePicExp.setOnClickListener(imageBrowseListener(0, urls));

        // 付款时间备注
        String remark = (map.get("pay_tb_time_remark") != null) ? map.get("pay_tb_time_remark").toString() : "";
        payTbTime = taskInfo.getPayTbTime();
        // Pay time controls which payment picture is requested. The value also goes into
        // requestMaps as is_pay_tb_time.
        setDelayPayPic(payTbTime, live_task_type);

        // 返销信息 加入好评图标
        setRateBack(taskInfo.getRateBack());

        // A non-empty remind_content pops a dialog each time details load.
        String remindContent = (map.get("remind_content") != null) ? map.get("remind_content").toString() : "";
        // 全局特别说明
        if (!StringUtils.isEmpty(remindContent)) {
            SweetAlertDialog dialog = SweetAlertDialogWrapper.getSweetAlertDialog(this, 0, "特别提示");
            dialog.setContentText(remindContent);
            dialog.setConfirmText("确定");
            dialog.show();
        }
    }

    /**
     * Always stores the coupon for copyCoupon and doSubmit. Only an empty coupon changes
     * visibility, hiding the coupon row, its divider and its picture block. A non-empty coupon
     * leaves them as the layout set them.
     */
    public void setCoupon(String coupon) {
        sellerCoupon = coupon;

        if (StringUtils.isEmpty(coupon)) {
            coupon_line.setVisibility(View.GONE);
            ll_coupon.setVisibility(View.GONE);
            ll_coupon_pic_root.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the praise icon image only for rate-back tasks. Both branches leave the icon hidden.
     */
    private void setRateBack(String rateBack) {
        if (UIStringUtils.isRateBack(rateBack)) {
            mIvHaoPing.setImageResource(R.drawable.ic_haoping);
            mIvHaoPing.setVisibility(View.GONE);
        } else {
            mIvHaoPing.setVisibility(View.GONE);
        }
    }

    /**
     * 安装图片查看监听
     *
     * @param taskInfo
     */
    private void addBrowsePictures(TaskInfo taskInfo) {
        // 设置图片展示
        ArrayList<String> urls = new ArrayList<String>();
        // Attaches the image browser only when an item picture URL exists, so an empty URL leaves
        // the view without a click listener.
        if (!StringUtils.isEmpty(taskInfo.getItemPic())) {
            urls.add(taskInfo.getItemPic());
            mIvPicImg.setOnClickListener(imageBrowseListener(0, urls));
        }
    }

    /**
     * 描述：设置付款方式图片
     *
     * @param payTime
     */
    private void setDelayPayPic(String payTime, String live_task_type) {
        // View changes apply only to live-order tasks (type "1"). is_pay_tb_time is stored for
        // every task type, including a null payTime.
        if ("1".equals(live_task_type)) {
            if (isDelayPay(payTime)) {
                // 延迟付款 显示付款截图隐藏下单截图
                mLlaskStep4.setVisibility(View.VISIBLE);
                mLlaskStep5.setVisibility(View.VISIBLE);
                mLlPayPicRoot.setVisibility(View.VISIBLE);
                mLlPayTimePicRoot.setVisibility(View.GONE);
            } else {
                // 若是立即付款
                if (CONST_PAY_TIME_1.equals(payTime)) {
                    // Code "1" asks for an order picture: step 4 and the pay-time picture are
                    // shown, step 5 and the delayed payment picture are hidden.
                    mLlaskStep4.setVisibility(View.VISIBLE);
                    mLlaskStep5.setVisibility(View.GONE);
                    mLlPayTimePicRoot.setVisibility(View.VISIBLE);
                    mLlPayPicRoot.setVisibility(View.GONE);
                    mTvPayTimePicTip.setText("订单图片");
                } else if (CONST_PAY_TIME_2.equals(payTime)) {
                    // Codes "2" and "3" hide both steps and only relabel the pay-time picture. Any
                    // other non-"0" code changes no step and only makes the pay-time root visible
                    // below.
                    mLlaskStep4.setVisibility(View.GONE);
                    mLlaskStep5.setVisibility(View.GONE);
                    mLlPayPicRoot.setVisibility(View.GONE);
                    mTvPayTimePicTip.setText("购物车图片");
                } else if (CONST_PAY_TIME_3.equals(payTime)) {
                    mLlaskStep4.setVisibility(View.GONE);
                    mLlaskStep5.setVisibility(View.GONE);
                    mLlPayPicRoot.setVisibility(View.GONE);
                    mTvPayTimePicTip.setText("收藏夹图片");
                }
                // 非延迟付款都需要上传付款方式图片
                mLlPayTimePicRoot.setVisibility(View.VISIBLE);
            }
        }
        // 设置值
        requestMaps.put("is_pay_tb_time", payTime);
    }

    /**
     * 描述：是否是延迟付款.
     *
     * @return
     */
    private boolean isDelayPay(String payTbTime) {
        // 0 为延迟付款
        return "0".equals(payTbTime);
    }

    /**
     * 描述：直播截图一.
     */
    @OnClick(R.id.ui_live_pic_1)
    public void selSearchGoods1() {
        // Picking is refused once the screenshots are submitted. The request code 101 is mapped
        // back to "live_pic_1" in dealAlbumPicture.
        if ("1".equals(is_submit_live_pic)) {
            MyToast.Show(mContext, "直播截图已提交，不可修改", 1000);

        } else {
            String feature = "live_pic_1";
            int requestCode = 101;
            doSelectPicture(feature, requestCode);
        }

    }

    /**
     * 描述：直播截图二.
     */
    @OnClick(R.id.ui_live_pic_2)
    public void selSearchGoods2() {
        if ("1".equals(is_submit_live_pic)) {
            MyToast.Show(mContext, "直播截图已提交，不可修改", 1000);

        } else {
            String feature = "live_pic_2";
            int requestCode = 102;
            doSelectPicture(feature, requestCode);
        }

    }

    /**
     * 描述：支付方式截屏.
     */
    @OnClick(R.id.ui_pay_pic)
    public void selPayPic() {
        // Request code 112 maps to the "pay_pic" upload and the mIvPayPic preview.
        String feature = "pay_pic";
        int requestCode = 112;
        doSelectPicture(feature, requestCode);
    }

    /**
     * 描述：支付方式截屏.
     */
    @OnClick(R.id.iv_pay_time_pic)
    public void selDelayPayPic() {
        // Request code 309 maps to the "pay_time_pic" upload and the mIvPayTimePic preview.
        String feature = "pay_time_pic";
        int requestCode = 309;
        doSelectPicture(feature, requestCode);
    }

    /**
     * 领取优惠劵截图
     */
    @OnClick(R.id.iv_coupon_pic)
    public void setCouponPic() {
        // Request code 320 maps to "coupon_pic", which doSubmit requires when a coupon exists.
        String feature = "coupon_pic";
        int requestCode = 320;
        doSelectPicture(feature, requestCode);
    }

    /**
     * 一次选择多张直播截图
     */
    @OnClick(R.id.ui_task_s2_submit_pic)
    public void selTaskS2SubmitPic() {
        // The multi-picker returns its result by broadcast, not onActivityResult. Code 2 is sent
        // as the picker's type and comes back as UPLOAD_LIVE_TYPE.
        if ("1".equals(is_submit_live_pic)) {
            MyToast.Show(mContext, "直播截图已提交，不可修改", 1000);

        } else {
            int requestCode = 2;
            selectMutilPicture(requestCode, task3ImgLimitCount);
        }

    }

    /**
     * 描述：提交表单.
     */
    @OnClick(R.id.ui_submit)
    public void submit() {
        // 提交操作
        doSubmit();
    }

    @OnClick(R.id.submit_live_pic)
    public void submitLivePic() {
        // 上传直播截图
        doSubmitLivePic();
    }

    /***
     * 描述：显示商品信息
     */
    @OnClick(R.id.show_items)
    public void shwoItems() {
        // The item name stays hidden until the live screenshots are submitted, which matches
        // doSubmit's rule that live-order tasks need them first.
        if (!"1".equals(is_submit_live_pic)) {
            MyToast.Show(mContext, "请先提交直播截图", 1000);
            return;
        }
        SweetAlertDialog dialog = SweetAlertDialogWrapper.getSweetAlertDialog(this, 0, "商品信息");
        dialog.setContentText(itemName);
        dialog.setConfirmText("确定");
        dialog.show();
    }

    /**
     * 描述：跳到帮助中心.
     */
    @OnClick(R.id.ui_head_right)
    public void doHeadRightHandle() {
        UIHelper.toUserHelpWebview(mContext, mContext.getString(R.string.aty_custom_service), URLS.HELP_CUSTOM_SERVICE_URL);
    }

    /***
     * 返回,弹出提示框
     */
    @OnClick(R.id.ui_head_back)
    public void back() {
        // Confirming clears the shared Bimp selection state before closing, so a later screen does
        // not reuse these picks. Cancel does nothing.
        DialogBean db = new DialogBean();
        db.setContentStr("返回后将不保存所做的操作，下次需要重新上传图片，确定要返回吗？");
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

    /**
     * 描述：复制卖家备注.
     */
    @OnClick(R.id.ui_copy_seller_remark)
    public void copySellerRemark() {
        Utility.copyToClipBoard(mContext, sellerRemark, "");
    }


    /**
     * The branch depends on the type given when the listener is built. Case 0 copies the searchKey
     * field at click time, case 1 opens the QR screen with erweima_url, and any other type does
     * nothing.
     */
    private View.OnClickListener orderWayListener(int type, final String value) {
        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (type) {
                    case 0:
                        Utility.copyToClipBoard(mContext, searchKey, "");
                        break;
                    case 1:
                        QRCodeActivity.gotoActivity(LiveTaskOperatorActivity.this, erweima_url);
                }
            }
        };
    }

    /**
     * 描述：复制任务ID.
     */
    @OnClick(R.id.copy_task_id)
    public void copyTaskId() {
        Utility.copyToClipBoard(mContext, taskIdName, "");
    }

    /**
     * 复制优惠券
     */
    @OnClick(R.id.copy_coupon)
    public void copyCoupon() {
        Utility.copyToClipBoard(mContext, sellerCoupon, "");
    }

    /**
     * 描述：复制qq群.
     */
    @OnClick(R.id.ui_copy_qq_group)
    public void copyQqGroup() {
        Utility.copyToClipBoard(mContext, qqGroup, "");
    }

    /***
     * 描述：如何获取订单号
     */
    @OnClick(R.id.show_order_remark)
    public void showOrderRemark() {
        UIHelper.toUserHelpWebview(mContext, getString(R.string.get_trade_no), URLS.HELP_ORDER_NO_URL + "2");
    }

    /***
     * 描述：粘贴订单号
     */
    @OnClick(R.id.show_niantie)
    public void showOrderId() {
        // Replaces whatever the order-id field holds with the clipboard text.
        String text = Utility.paste(mContext);
        mEtOrderId.setText(text);
    }

    /**
     * 描述：选择照片.
     *
     * @param name        参数名称
     * @param requestCode 请求码
     */
    private void doSelectPicture(final String name, final int requestCode) {
        // Stops with a message when checkSDPermission returns false. Otherwise it offers a single
        // album option, and the chosen image comes back to onActivityResult with this requestCode.
        if (!UIHelper.checkSDPermission(this)) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
            return;
        }
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
        actionSheetDialog.builder();
        actionSheetDialog.setTitle("请选择上传方式");
        actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                PicUtils.startActionAlbum(LiveTaskOperatorActivity.this, requestCode);
            }
        });
        actionSheetDialog.show();
    }

    /**
     * 描述：回调函数.
     *
     * @see #onActivityResult(int, int, Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request with a non-null data intent reaches dealAlbumPicture. Codes it does not know
        // still go through thumbnail creation but end in its default case with no upload.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            dealAlbumPicture(data, requestCode);
        }
    }

    /**
     * 描述：处理相册选择的图片.
     *
     * @param data  意图数据
     * @param type 请求码
     */
    private void dealAlbumPicture(Intent data, int type) {
        Bitmap bitmap = null;
        Uri uri = data.getData();

        // A non-standard URI is tried first. If that gives no path, the media store lookup is
        // used.
        String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        if (StringUtils.isEmpty(path)) {
            // 绝对路径
            theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
        } else {
            // 绝对路径
            theLarge = path;
        }

        // 检查类型是否匹配
        if (!"photo".equals(MediaUtils.getContentType(com.norledor.app.util.FileUtils.getFileFormat(theLarge)))) {
            // The extension of the resolved path decides whether the file is a photo. Anything
            // else is rejected before any file work.
            MyToast.Show(mContext, "请选择图片文件！", 1000);
        } else {
            // API >= 7 时读取缩略图
            if (AppContext.isMethodsCompat(7)) {
                // First tries the media store's micro thumbnail by file name. If that fails or is
                // skipped, the image is decoded at up to 480x800. Without any bitmap, nothing is
                // uploaded.
                String imgName = com.norledor.app.util.FileUtils.getFileName(theLarge);
                bitmap = ImageUtils.loadImgThumbnail(this, imgName, MediaStore.Images.Thumbnails.MICRO_KIND);
            }
            if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
                bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
            }
            // The bitmap only proves the image is readable. The upload uses a compressed file in
            // the upload folder.
            if (bitmap != null) {
                // 获取文件名称，创建上传的文件夹
                String savePath = com.norledor.app.util.FileUtils.getUploadFilePath();

                // 大图片
                String largeFileName = com.norledor.app.util.FileUtils.getFileName(theLarge);
                // 完整的存储路径
                String largeFilePath = savePath + largeFileName;
                // 如果是本来就压缩图
                if (largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()) {
                    // A picked file already named with the thumb_ prefix and present in the upload
                    // folder is uploaded as is, which avoids a thumbnail of a thumbnail.
                    theThumbnail = largeFilePath;
                    imgFile = new File(theThumbnail);
                } else {
                    // 准备好缩略图 存储到文件夹中的图片名称
                    String thumbFileName = "thumb_" + largeFileName;
                    // 完整的存储路径
                    theThumbnail = savePath + thumbFileName;
                    // 生成上传的压缩图
                    if (new File(theThumbnail).exists()) {
                        // A thumbnail from an earlier pick of the same file name is reused rather
                        // than rebuilt.
                        imgFile = new File(theThumbnail);
                    } else {
                        // 不存在压缩图则创建
                        try {
                            // If creation throws, imgFile is not reassigned here.
                            ImageUtils.createImageThumbnail(mContext, theLarge, theThumbnail, 720, 90);
                            imgFile = new File(theThumbnail);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Maps each request code to its parameter name and preview code. For example, 101
                // stores the URL under "live_pic_1" and the preview code 603 later puts the
                // thumbnail into mIvLivePic1.
                switch (type) {
                    case 101:
                        upload(imgFile, "live_pic_1", 603, -1);
                        break;
                    case 102:
                        upload(imgFile, "live_pic_2", 604, -1);
                        break;
                    case 112:
                        upload(imgFile, "pay_pic", 616, -1);
                        break;
                    case 309:
                        upload(imgFile, "pay_time_pic", 620, -1);
                        break;
                    case 320:
                        upload(imgFile, "coupon_pic", 628, -1);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 描述：获取上传到七牛的文件名称并执行上传的任务.
     *
     * @param name       参数名
     * @param tempIdType 上传类型，用于上传成功后确定显示的图片控件
     */
    private void upload(File file, String name, int tempIdType, long date_taken) {
        // 生成key值 通过文件名+随机后缀
        String key = name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        // 设置 拍摄时间
        if (date_taken > 0)
            requestMaps.put(name + "_date_taken", date_taken);
        // 设置网络路径
        requestMaps.put(name, URLS.QN_DOMAIN + key);
        // The key is the parameter name, an underscore, a suffix from buildQiniuPicSuffix(4), and
        // ".jpg". The public URL goes into requestMaps before the upload starts, so a submit
        // during the upload already sees it. uploadFail removes it again.
        uploadSinglePicToQiNiu(tempIdType, name, key, file);
    }

    /**
     * 直播截屏
     */
    private void doSubmitLivePic() {
        // 网络连接判断
        if (!appContext.isNetworkConnected()) {
            // Exits before the button is touched when offline.
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
            return;
        }
        // Disables mBtnSubmit while the request runs, and submitCallback0 re-enables it. Each
        // early return below must also re-enable it.
        mBtnSubmit.setEnabled(false);
        /*****************************――设置传递参数――******************************************/

        // 预热帐号
        requestMaps.put("band_name", bandName);
        requestMaps.put("live_task_type", live_task_type);

        // Each check reads the URL that upload() stored under the key. initViews also stores the
        // URLs for pictures submitted earlier.
        if (StringUtils.isEmpty(String.valueOf(requestMaps.get("live_pic_1")))) {
            MyToast.Show(mContext, "请上传直播图片一", 1000);
            mBtnSubmit.setEnabled(true);
            return;
        }
        if (StringUtils.isEmpty(String.valueOf(requestMaps.get("live_pic_2")))) {
            MyToast.Show(mContext, "请上传直播图片二", 1000);
            mBtnSubmit.setEnabled(true);
            return;
        }
        // 请求网络
        apiManagerTrade.requestSubmitLivePic(mContext, requestMaps, submitCallback0);// 请求网络，回调访问
    }

    /**
     * 描述：提交直播任务的表单.
     */
    private void doSubmit() {
        // 网络连接判断
        if (!appContext.isNetworkConnected()) {
            // The validation order below decides which message the user sees first. Every failing
            // check re-enables the submit button before returning.
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
            return;
        }
        mBtnSubmit.setEnabled(false);
        /*****************************――设置传递参数――******************************************/

        // 预热帐号
        requestMaps.put("band_name", bandName);
        requestMaps.put("live_task_type", live_task_type);

        // Both live screenshots are required for every task type, not only live-order tasks.
        if (StringUtils.isEmpty(String.valueOf(requestMaps.get("live_pic_1")))) {
            MyToast.Show(mContext, "请上传直播图片一", 1000);
            mBtnSubmit.setEnabled(true);
            return;
        }
        if (StringUtils.isEmpty(String.valueOf(requestMaps.get("live_pic_2")))) {
            MyToast.Show(mContext, "请上传直播图片二", 1000);
            mBtnSubmit.setEnabled(true);
            return;
        }
        // Only live-order tasks need the purchase checks. Other tasks go straight to
        // requestSubmitLivePic with the final callback.
        if ("1".equals(live_task_type)) {// 直播单
            // Only the literal "0" blocks here. The flag is "0" by default and turns "1" after
            // submitCallback0 succeeds.
            if ("0".equals(is_submit_live_pic)) {
                MyToast.Show(mContext, "请先提交直播图片，然后获取商品信息，根据商品信息下单", 1000);
                mBtnSubmit.setEnabled(true);
                return;
            }
            // A coupon picture is required only when the task carries a coupon.
            if (!StringUtils.isEmpty(sellerCoupon) && StringUtils.isEmpty(String.valueOf(requestMaps.get("coupon_pic")))) {
                MyToast.Show(mContext, "请上传领取优惠劵图片!", 1000);
                mBtnSubmit.setEnabled(true);
                return;
            }

            String orderId = mEtOrderId.getText().toString();
            // An order number is needed for delayed payment ("0") and for order-picture payment
            // ("1"). It is stored even when empty.
            if (("0".equals(payTbTime) || "1".equals(payTbTime)) && StringUtils.isEmpty(orderId)) {
                MyToast.Show(mContext, "请填写淘宝订单编号", 1000);
                mBtnSubmit.setEnabled(true);
                return;
            }
            requestMaps.put("tb_trade_id", orderId);
            if (isDelayPay(payTbTime)) {// 如果延迟付款
                String realPayMoney = mEtRealPayMoney.getText().toString();
                if (StringUtils.isEmpty(realPayMoney)) {
                    MyToast.Show(mContext, "请输入实付金额", 1000);
                    mBtnSubmit.setEnabled(true);
                    return;
                }
                // 判断价格只能是正数
                Pattern p = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
                // The pattern accepts a whole number without leading zeros, or a single 0,
                // followed by an optional dot and at most two decimals. For example, "12.5" and
                // "0.05" pass, while "012" and "3.141" fail.
                Matcher m = p.matcher(realPayMoney);
                if (!m.matches()) {
                    MyToast.Show(mContext, "您输入的实付金额有误,请重新输入", 1000);
                    mBtnSubmit.setEnabled(true);
                    return;
                }
                // These two entries are added only for delayed payment. They then stay in
                // requestMaps for any retry.
                requestMaps.put("task_type", "0");
                requestMaps.put("real_pay_money", realPayMoney);
            }

            apiManagerTrade.requestUploadLiveScreen(mContext, requestMaps, submitCallback);// 请求网络，回调访问
        } else {
            apiManagerTrade.requestSubmitLivePic(mContext, requestMaps, submitCallback);// 请求网络，回调访问
        }
    }

    /**
     * 描述：选择多张照片.
     *
     * @param type            图片类型，随广播返回
     * @param img_cn_too_high 最大张数
     */
    private void selectMutilPicture(int type, int img_cn_too_high) {
        // Opens the picker with plain startActivity. The type, this screen's tag and the limit go
        // as extras, and the picker is expected to send its result as a broadcast.
        if (!UIHelper.checkSDPermission(this)) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
            return;
        }
        Intent intent = new Intent(mContext, SelectPhotoPicActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("aty_name", TAG);
        intent.putExtra("limit_count", img_cn_too_high);
        startActivity(intent);
    }

    /**
     * 描述：注册广播接收器.
     */
    private void registerBoradcastReceiver() {
        // Listens for the action carrying multi-pick results. The receiver is unregistered in
        // onDestroy.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.norledor.app.ACTION_TASK_LIVE_OPERATE");
        // 注册广播
        registerReceiver(mReceiver, myIntentFilter);
    }

    {
        // 接收相册多选结果并上传
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An exception anywhere in the handling is caught and ignored.
                // recyleFromAlbumToPic still runs afterwards, so the shared selection is always
                // cleared.
                try {
                    // The type is read as a string extra and parsed to an int. A missing or
                    // non-numeric value becomes 0, which falls to default.
                    int type = StringUtils.toInt(intent.getStringExtra("type"), 0);
                    switch (type) {
                        case UPLOAD_LIVE_TYPE:
                            // 首先保存图片
                            if (Bimp.drr != null && Bimp.drr.size() > 0) {
                                // First re-saves every selected image to the album folder, each
                                // under its file name without the extension.
                                int length = Bimp.drr.size();
                                for (int i = 0; i < length; i++) {
                                    String path = Bimp.drr.get(i);
                                    // 文件名
                                    String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                    // For example, the path "/x/IMG_01.png" gives newStr "IMG_01".
                                    // The upload below reads it back as SDPATH + "IMG_01.JPEG".
                                    Bitmap bm = Bimp.revitionImageSize(path);
                                    // 保存到本地
                                    FileUtils.saveBitmap(context, bm, "" + newStr);
                                }

                                // Uploads happen only when exactly two pictures were chosen. Any
                                // other count saves the files but uploads nothing.
                                if (Bimp.drr.size() == 2) {
                                    // 上传图片
                                    length = Bimp.drr.size();
                                    for (int i = 0; i < length; i++) {
                                        // 图片拍摄时间
                                        long date_taken = 0;
                                        // The capture time is read from the same index of
                                        // tempSelectBitmap. It stays 0 when absent, and upload()
                                        // then stores no _date_taken entry.
                                        if (Bimp.tempSelectBitmap.get(i) != null) {
                                            ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                            date_taken = imageItem.getImgDateTaken();
                                        }
                                        String path = Bimp.drr.get(i);
                                        // 文件名
                                        String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                        String theLarge = FileUtils.SDPATH + newStr + ".JPEG";
                                        switch (i) {
                                            case 0:
                                                // The first picture becomes live_pic_1 and the
                                                // second live_pic_2, with the same preview codes the
                                                // single-pick path uses.
                                                upload(new File(theLarge), "live_pic_1", 603, date_taken);
                                                break;
                                            case 1:
                                                upload(new File(theLarge), "live_pic_2", 604, date_taken);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                            break;
                        case UPLOAD_TASK_HEADER_TYPE:
                            // 首先保存图片
                            if (Bimp.drr != null && Bimp.drr.size() > 0) {
                                // The header, footer and goods types each need exactly one
                                // picture. The single-iteration loop saves it and uploads it under
                                // its own parameter name.
                                int length = Bimp.drr.size();
                                if (length == 1) {
                                    for (int i = 0; i < length; i++) {
                                        // 图片拍摄时间
                                        long date_taken = 0;
                                        if (Bimp.tempSelectBitmap.get(i) != null) {
                                            ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                            date_taken = imageItem.getImgDateTaken();
                                        }
                                        String path = Bimp.drr.get(i);
                                        // 文件名
                                        String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                        Bitmap bm = Bimp.revitionImageSize(path);
                                        // 保存到本地
                                        FileUtils.saveBitmap(context, bm, "" + newStr);
                                        String theLarge = FileUtils.SDPATH + newStr + ".JPEG";
                                        switch (i) {
                                            case 0:
                                                // Preview code 603 puts this thumbnail into
                                                // mIvLivePic1, the same view as live_pic_1.
                                                upload(new File(theLarge), "main_goods_header", 603, date_taken);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                            break;
                        case UPLOAD_TASK_FOOTER_TYPE:
                            // 首先保存图片
                            if (Bimp.drr != null && Bimp.drr.size() > 0) {
                                int length = Bimp.drr.size();
                                if (length == 1) {
                                    for (int i = 0; i < length; i++) {
                                        // 图片拍摄时间
                                        long date_taken = 0;
                                        if (Bimp.tempSelectBitmap.get(i) != null) {
                                            ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                            date_taken = imageItem.getImgDateTaken();
                                        }
                                        String path = Bimp.drr.get(i);
                                        // 文件名
                                        String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                        Bitmap bm = Bimp.revitionImageSize(path);
                                        // 保存到本地
                                        FileUtils.saveBitmap(context, bm, "" + newStr);
                                        String theLarge = FileUtils.SDPATH + newStr + ".JPEG";
                                        switch (i) {
                                            case 0:
                                                // Preview code 604 puts this thumbnail into
                                                // mIvLivePic2.
                                                upload(new File(theLarge), "main_goods_footer", 604, date_taken);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                            break;
                        case UPLOAD_TASK_GOODS1_TYPE:
                            // 首先保存图片
                            if (Bimp.drr != null && Bimp.drr.size() > 0) {
                                int length = Bimp.drr.size();
                                if (length == 1) {
                                    for (int i = 0; i < length; i++) {
                                        // 图片拍摄时间
                                        long date_taken = 0;
                                        if (Bimp.tempSelectBitmap.get(i) != null) {
                                            ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                            date_taken = imageItem.getImgDateTaken();
                                        }
                                        String path = Bimp.drr.get(i);
                                        // 文件名
                                        String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                        Bitmap bm = Bimp.revitionImageSize(path);
                                        // 保存到本地
                                        FileUtils.saveBitmap(context, bm, "" + newStr);
                                        String theLarge = FileUtils.SDPATH + newStr + ".JPEG";
                                        switch (i) {
                                            case 0:
                                                // uploadSuccess has no case for 622, so this upload
                                                // shows no preview.
                                                upload(new File(theLarge), "shop_goods1", 622, date_taken);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                            break;
                        case UPLOAD_TASK_GOODS2_TYPE:
                            // 首先保存图片
                            if (Bimp.drr != null && Bimp.drr.size() > 0) {
                                int length = Bimp.drr.size();
                                if (length == 1) {
                                    for (int i = 0; i < length; i++) {
                                        // 图片拍摄时间
                                        long date_taken = 0;
                                        if (Bimp.tempSelectBitmap.get(i) != null) {
                                            ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                            date_taken = imageItem.getImgDateTaken();
                                        }
                                        String path = Bimp.drr.get(i);
                                        // 文件名
                                        String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                        Bitmap bm = Bimp.revitionImageSize(path);
                                        // 保存到本地
                                        FileUtils.saveBitmap(context, bm, "" + newStr);
                                        String theLarge = FileUtils.SDPATH + newStr + ".JPEG";
                                        switch (i) {
                                            case 0:
                                                // Code 623 also has no case in uploadSuccess, so
                                                // this upload only sets requestMaps.
                                                upload(new File(theLarge), "shop_goods2", 623, date_taken);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }

                } catch (Exception e) {
                }
                // 清理回收站
                recyleFromAlbumToPic();
            }
        };
    }

    /**
     * 描述：上传单张图片到七牛.
     *
     * @param requestCode 上传类型
     * @param name        图片名称
     * @param key         设置成key
     */
    private void uploadSinglePicToQiNiu(final int requestCode, final String name, final String key, File file) {
        // This progress dialog is referenced only by uploadFail, which dismisses it.
        final CustomProgressDialog dialog = new CustomProgressDialog(mContext, "上传中...", R.drawable.frame);

        // 设置可选操作
        Map<String, String> params = new HashMap<String, String>();
        // Custom variable sent with the upload, carrying the parameter name.
        params.put("x:name", name);

        // requestCode travels with the upload and comes back as uploadResult.getType(), which
        // picks the preview view.
        QiNiuManager.getInstance().upload(file, key, qnToken, requestCode, params, new QiNiuManager.UploadedListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                // The callback's key shadows the outer one. The preview uses the key the server
                // returned.
                int type = uploadResult.getType();
                String key = uploadResult.getKey();
                // 缩略图片的URL
                String thumbUrl = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/65x65!";
                // Shows a 65x65 thumbnail in the view that matches the preview code. Codes without
                // a case leave every view unchanged.
                switch (type) {
                    case 603:
                        PicassoWrapper.display(mContext, thumbUrl, mIvLivePic1);
                        break;
                    case 604:
                        PicassoWrapper.display(mContext, thumbUrl, mIvLivePic2);
                        break;
                    case 616:
                        PicassoWrapper.display(mContext, thumbUrl, mIvPayPic);
                        break;
                    case 620:
                        PicassoWrapper.display(mContext, thumbUrl, mIvPayTimePic);
                        break;
                    case 628:
                        PicassoWrapper.display(mContext, thumbUrl, iv_coupon_pic);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void uploadFail(UploadResult uploadResult) {
                dialog.dismiss();
                // The URL is removed only if requestMaps still holds this upload's URL. A newer
                // pick for the same name that already replaced it is left intact.
                if ((URLS.QN_DOMAIN + key).equals(requestMaps.get(name))) {
                    requestMaps.remove(name);
                }
            }
        });
    }

    /**
     * Resets the static Bimp state shared with the album screens. It runs after each receiver
     * call, on back confirm and in onDestroy.
     */
    private void recyleFromAlbumToPic() {
        Bimp.max = 0;
        Bimp.act_bool = true;
        // 保存后回收图片
        if (Bimp.bmp != null && Bimp.bmp.size() > 0) {
            // Each cached bitmap is recycled before the list is cleared, so the entries cannot be
            // drawn again.
            for (int j = 0; j < Bimp.bmp.size(); j++) {
                Bimp.bmp.get(j).recycle();// 回收图片
            }
            Bimp.bmp.clear();
        }
        // 清空文件夹路径
        if (Bimp.drr != null && Bimp.drr.size() > 0)
            Bimp.drr.clear();
        if (Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size() > 0)
            Bimp.tempSelectBitmap.clear();
    }

    /**
     * Finishes every registered activity, this one included. The list itself is not cleared here.
     */
    private void finishCurrActivity() {
        if (PublicWay.activityList != null && PublicWay.activityList.size() > 0) {
            for (int i = 0; i < PublicWay.activityList.size(); i++) {
                if (PublicWay.activityList.get(i) != null) {
                    PublicWay.activityList.get(i).finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // The page name is set to this class's tag before delegating.
        this.pageName = TAG;
        super.onResume();
    }

    /**
     * 描述：activity停止时调用.
     */
    @Override
    protected void onStop() {
        this.pageName = TAG;
        super.onStop();
    }

    /**
     * 描述：activity销毁方法.
     */
    @Override
    protected void onDestroy() {
        // Clears the shared picker state, deletes the album folder and then unregisters the
        // receiver.
        super.onDestroy();
        // 回收废弃区域图片
        recyleFromAlbumToPic();
        // 文件夹删除
        FileUtils.deleteDir();
        // unregisterReceiver throws if the receiver is not registered. The exception is caught and
        // ignored.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
        // Nulls the bound view fields through the view binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for code 1010101 with at least one entry are reported. The user must repeat
        // the action, because nothing here retries it.
        if (requestCode == 1010101 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyToast.Show(this, "您已允许应用读取设备上照片的权限！请重新操作");
            } else { // Permission Denied
                MyToast.Show(this, "您已拒绝应用读取设备上照片的权限！");
            }
        }
    }
}
