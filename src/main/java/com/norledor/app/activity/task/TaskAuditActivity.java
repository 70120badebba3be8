/*
 * Lets a user look over a shopping task and submit screenshots of their own account pages for
 * audit. onCreate reads the intent extras, sizes the picture slots, asks the base class for an
 * upload token, loads the task details that decide which screenshot sections appear, and pre-fills
 * any pictures already on record from audit_pic_json. Pictures the user picks come back through
 * mReceiver, are re-saved, and are handed to upload and uploadSinglePicToQiNiu; each upload writes
 * its final URL into the shared requestMaps. submitApply then either posts requestMaps for audit
 * or, when audit_state is not "0", opens the task screen and finishes every activity in
 * PublicWay.activityList.
 */
package com.norledor.app.activity.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.bean.ImageItem;
import com.norledor.app.bean.TaskInfo;
import com.norledor.app.bean.UploadResult;
import com.norledor.app.common.PublicWay;
import com.norledor.app.common.TradeTypeEnum;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.Bimp;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.PicUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.views.album.FileUtils;
import com.norledor.app.views.album.SelectPhotoPicActivity;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.QiNiuManager;
import com.norledor.app.warpper.QiNiuManager.UploadedListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Most fields below are ButterKnife bindings. They are filled by ButterKnife.bind in onCreate and
 * released by ButterKnife.unbind in onDestroy, so every method that touches them relies on running
 * between those two calls.
 */
public class TaskAuditActivity extends BaseActivity {
    /**
     * The class's simple name is sent to the picker as the aty_name extra in selectMutilPicture
     * and is also assigned to pageName in onResume and onStop.
     */
    private static final String TAG = TaskAuditActivity.class.getSimpleName();
    
    @Bind(R.id.ui_head_title)
    TextView mTvHeadeTitle;
    @Bind(R.id.ui_pic_img)
    ImageView mIvPic;
    @Bind(R.id.ui_task_id)
    TextView mTvTaskId;
    @Bind(R.id.ui_seller_ww)
    TextView mTvSellerWW;
    @Bind(R.id.ui_advance_money)
    TextView mTvAdvanceMoney;
    @Bind(R.id.ui_commision)
    TextView mTvCommission;
    @Bind(R.id.ui_haoping)
    ImageView mIvHaoPing;
    @Bind(R.id.ui_return_channel)
    ImageView mIvReturnChannel;
    @Bind(R.id.ui_trade_type)
    TextView mTvTradeType;
    
    /**
     * Root layouts of the optional screenshot sections. fillWithTaskViews only ever sets these to
     * VISIBLE and never back to GONE, so their starting visibility comes from the layout.
     */
    @Bind(R.id.ll_audit_favorite_root)
    LinearLayout ll_audit_favorite_root;
    @Bind(R.id.ll_audit_follow_root)
    LinearLayout ll_audit_follow_root;
    @Bind(R.id.ll_audit_zuji_root)
    LinearLayout ll_audit_zuji_root;
    @Bind(R.id.ll_audit_trade_list_root)
    LinearLayout ll_audit_trade_list_root;
    @Bind(R.id.ui_audit_mytb_remark)
    TextView ui_audit_mytb_remark;
    //我的淘宝->我的首页截屏图片1
    @Bind(R.id.ui_task_mybt_submit_pic)
    Button ui_task_mybt_submit_pic;
    /**
     * The section buttons from here to ui_task_rate_submit_pic each pick three pictures at once.
     * showImgViews wires them only when audit_state is "0" and hides them otherwise; the mytb
     * button above is wired for two pictures and is not among the ones hidden.
     */
    @Bind(R.id.ui_task_favorite_submit_pic)
    Button ui_task_favorite_submit_pic;
    @Bind(R.id.ui_task_follow_submit_pic)
    Button ui_task_follow_submit_pic;
    @Bind(R.id.ui_task_zuji_submit_pic)
    Button ui_task_zuji_submit_pic;
    @Bind(R.id.ui_task_trade_submit_pic)
    Button ui_task_trade_submit_pic;
    @Bind(R.id.ui_task_rate_submit_pic)
    Button ui_task_rate_submit_pic;
    /**
     * Divider and root of the tqz section, made visible when the task's is_audit_tqz value is
     * anything other than "0".
     */
    @Bind(R.id.ui_audit_tqz_line)
    TextView ui_audit_tqz_line;
    @Bind(R.id.ll_audit_tqz_root)
    LinearLayout ll_audit_tqz_root;
    
    /**
     * Shown with a fixed text by fillWithTaskViews when is_audit_seller is anything other than
     * "0".
     */
    @Bind(R.id.rl_audit_seller)
    LinearLayout rl_audit_seller;
    @Bind(R.id.ui_band_account_hao)
    TextView ui_band_account_hao;
    
    /**
     * Row and label for the audit remark; fillWithTaskViews shows both, together with
     * rl_audit_remark_root, only when audit_remark is non-empty.
     */
    @Bind(R.id.rl_audit_remark_str)
    LinearLayout rl_audit_remark_str;
    @Bind(R.id.ui_audit_remark_str)
    TextView ui_audit_remark_str;
    /**
     * Section holding two slots, ui_taobao_result and ui_taobao_result2, which receive the
     * mytb_pic and mytb_pic_2 pictures respectively.
     */
    @Bind(R.id.rl_taobao_root)
    LinearLayout rl_taobao_root;
    @Bind(R.id.ui_taobao_result)
    ImageView ui_taobao_result;
    @Bind(R.id.ui_taobao_result2)
    ImageView ui_taobao_result2;
    /**
     * Each section below follows the same layout: a divider line, up to three picture slots and a
     * remark label that stays hidden unless the task supplies remark text.
     */
    @Bind(R.id.ui_band_audit_favorite_line)
    TextView ui_band_audit_favorite_line;
    @Bind(R.id.ui_favorite_remark)
    TextView ui_favorite_remark;
    @Bind(R.id.ui_favorite1_result)
    ImageView ui_favorite1_result;
    @Bind(R.id.ui_favorite2_result)
    ImageView ui_favorite2_result;
    @Bind(R.id.ui_favorite3_result)
    ImageView ui_favorite3_result;
    
    @Bind(R.id.ui_band_audit_follow_line)
    TextView ui_band_audit_follow_line;
    @Bind(R.id.ui_follow1_result)
    ImageView ui_follow1_result;
    @Bind(R.id.ui_follow2_result)
    ImageView ui_follow2_result;
    @Bind(R.id.ui_follow3_result)
    ImageView ui_follow3_result;
    @Bind(R.id.ui_follow_shop_remark)
    TextView ui_follow_shop_remark;
    
    @Bind(R.id.ui_band_audit_zuji_line)
    TextView ui_band_audit_zuji_line;
    @Bind(R.id.ui_zuji1_result)
    ImageView ui_zuji1_result;
    @Bind(R.id.ui_zuji2_result)
    ImageView ui_zuji2_result;
    @Bind(R.id.ui_zuji3_result)
    ImageView ui_zuji3_result;
    @Bind(R.id.ui_zuji_remark)
    TextView ui_zuji_remark;
    @Bind(R.id.ui_band_audit_trade_list_line)
    TextView ui_band_audit_trade_list_line;
    @Bind(R.id.ui_trade_list1_result)
    ImageView ui_trade_list1_result;
    @Bind(R.id.ui_trade_list2_result)
    ImageView ui_trade_list2_result;
    @Bind(R.id.ui_trade_list3_result)
    ImageView ui_trade_list3_result;
    @Bind(R.id.ui_trade_list_remark)
    TextView ui_trade_list_remark;
    /**
     * Sample image loaded from my_taobao_legend when the mytb section is shown; it gets the same
     * square size as the picture slots.
     */
    @Bind(R.id.ui_my_taobao_legend)
    ImageView ui_my_taobao_legend;
    
    @Bind(R.id.rl_register_time_root)
    LinearLayout rl_register_time_root;
    @Bind(R.id.ui_band_reg_time_desc)
    TextView ui_band_reg_time_desc;
    /**
     * Holds the tqz_pic slot; the view id is ui_tqz_result even though the field carries a doubled
     * prefix.
     */
    @Bind(R.id.ui_tqz_result)
    ImageView ui_ui_tqz_result;
    
    @Bind(R.id.ui_band_audit_rate_line)
    LinearLayout ui_band_audit_rate_line;
    @Bind(R.id.ll_audit_rate_root)
    LinearLayout ll_audit_rate_root;
    @Bind(R.id.ui_rate1_result)
    ImageView ui_rate1_result;
    @Bind(R.id.ui_rate2_result)
    ImageView ui_rate2_result;
    @Bind(R.id.ui_rate3_result)
    ImageView ui_rate3_result;
    @Bind(R.id.ui_rate_remark)
    TextView ui_rate_remark;
    
    /**
     * Divider shown together with rl_taobao_root when is_audit_mytb is "1".
     */
    @Bind(R.id.audit_band_line)
    TextView audit_band_line;
    @Bind(R.id.ui_audit)
    ImageView ui_audit;
    
    /**
     * Picture slot for zhtj_pic; its section root and legend are shown when is_audit_account_core
     * is anything other than "0".
     */
    @Bind(R.id.ui_zhtj_result)
    ImageView ui_zhtj_result;
    @Bind(R.id.ui_account_croe_line)
    LinearLayout ui_account_croe_line;
    @Bind(R.id.ll_account_croe_root)
    LinearLayout ll_account_croe_root;
    @Bind(R.id.ui_account_core_remark)
    TextView ui_account_core_remark;
    @Bind(R.id.ui_my_zhtj_legend)
    ImageView ui_my_zhtj_legend;
    
    @Bind(R.id.rl_audit_remark_root)
    LinearLayout rl_audit_remark_root;
    
    /**
     * Its label and enabled state depend on audit_state in showImgViews, and submitCallback
     * re-enables it after every server response.
     */
    @Bind(R.id.ui_submit_apply)
    Button ui_submit_apply;
    
    /**
     * Receives bandName from the intent, but only once the task details have loaded.
     */
    @Bind(R.id.ui_band_name)
    TextView ui_band_name;
    
    /**
     * apiManagerTask fetches the task details; apiManagerTrade posts the audit submission built
     * from requestMaps.
     */
    private ApiManagerTask apiManagerTask = new ApiManagerTask();
    private ApiManagerTrade apiManagerTrade = new ApiManagerTrade();
    /**
     * Request body built up over the life of the page. getIntentValue seeds it, isChenckImg copies
     * pictures already on record, upload adds each new picture URL and its "_date_taken" entry
     * before the upload finishes, uploadFail removes both again, and doSubmit sets the final
     * trade_id and userid right before posting.
     */
    private Map<String, Object> requestMaps = new HashMap<String, Object>();
    
    /**
     * taskId identifies the task for loading details and for copying to the clipboard; tradeId is
     * what doSubmit sends as trade_id and forwards to the task screen.
     */
    private String taskId;
    private String tradeId;
    /**
     * One shared list of stored picture URLs for the image browser. isChenckImg appends to it only
     * when audit_state is not "0", so every read-only slot opens the same list, starting at index
     * 0.
     */
    private ArrayList<String> urls = new ArrayList<String>();
    
    /**
     * Set by dealAlbumPicture to the absolute path of the picked album image; theThumbnail and
     * imgFile then point at the compressed copy that is actually uploaded.
     */
    private String theLarge;// 原图路径
    private String theThumbnail;// 缩略图路径
    private File imgFile;
    
    /**
     * Type codes passed to selectMutilPicture as the picker's "type" extra; mReceiver's switch
     * uses the same numbers, so each value must stay unique and keep matching its case. 0 asks for
     * the two mytb pictures, 1 to 5 ask for three pictures of one section, and 6 to 24 ask for a
     * single slot. UPLOAD_MYTB_TYPE1 is 24, out of order with its neighbours, and maps to
     * mytb_pic_2.
     */
    private final int UPLOAD_MYTB_TYPE_ALL = 0;
    private final int UPLOAD_FAVORITE_TYPE = 1;
    private final int UPLOAD_FOLLOW_SHOP_TYPE = 2;
    private final int UPLOAD_ZUJI_TYPE = 3;
    private final int UPLOAD_TRADE_LIST_TYPE = 4;
    private final int UPLOAD_RATE_LIST_TYPE = 5;
    private final int UPLOAD_MYTB_TYPE = 6;
    private final int UPLOAD_MYTB_TYPE1 = 24;
    private final int UPLOAD_TQZ_TYPE = 7;
    private final int UPLOAD_FAVORITE1_TYPE = 8;
    private final int UPLOAD_FAVORITE2_TYPE = 9;
    private final int UPLOAD_FAVORITE3_TYPE = 10;
    private final int UPLOAD_FOLLOW1_TYPE = 11;
    private final int UPLOAD_FOLLOW2_TYPE = 12;
    private final int UPLOAD_FOLLOW3_TYPE = 13;
    private final int UPLOAD_TRADE1_TYPE = 14;
    private final int UPLOAD_TRADE2_TYPE = 15;
    private final int UPLOAD_TRADE3_TYPE = 16;
    private final int UPLOAD_RATE1_TYPE = 17;
    private final int UPLOAD_RATE2_TYPE = 18;
    private final int UPLOAD_RATE3_TYPE = 19;
    private final int UPLOAD_ZUJI1_TYPE = 20;
    private final int UPLOAD_ZUJI2_TYPE = 21;
    private final int UPLOAD_ZUJI3_TYPE = 22;
    private final int UPLOAD_ZHTJ_TYPE = 23;
    
    /**
     * Pictures already on record, parsed by showImgViews; falls back to a non-null value when the
     * extra is missing.
     */
    private String audit_pic_json;
    private String bandName;
    /**
     * Drives the page's mode: "0" attaches pick handlers and makes submit post the audit, "-1"
     * greys out and disables submit, "1" relabels it, and any value other than "0" makes submit
     * open the task screen instead. A missing extra falls back to "0".
     */
    private String audit_state;
    /**
     * Pattern that the EXIF date string is rewritten to match in dealAlbumPicture before it is
     * parsed into milliseconds.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Stays null until fillWithTaskViews sets it, so to_zhtj depends on the task details having
     * loaded.
     */
    private String tb_tj_url;
    /**
     * Default target for go_taobao; fillWithTaskViews replaces it whenever the details carry
     * tb_rate_url, whether or not the rate section is shown.
     */
    private String tb_rate_url = "http://m.tb.cn/h.wooZM7";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_audit_submit);
        ButterKnife.bind(this);
        // appContext must be assigned before getIntentValue, which calls appContext.getLoginUid().
        appContext = (AppContext) getApplication();
        // Being in this list lets finishCurrActivity close this screen together with the others
        // when the flow moves on.
        PublicWay.activityList.add(this);
        // Must run before showImgViews, which reads audit_pic_json and audit_state set here.
        getIntentValue();
        intiViews();
        // Requested up front so that qnToken is available before the user picks any picture.
        getQiniuToken(); // 获取七牛token
        // Asynchronous: section visibility and the summary change when the response arrives, after
        // showImgViews has already wired the click handlers.
        loadTaskDetailsData();
        showImgViews();
        // Registered last and unregistered in onDestroy; until then every pick broadcast is routed
        // to mReceiver.
        registerBoradcastReceiver();
    }
    
    /**
     * Copies the launch extras into fields and seeds requestMaps with the login user and an
     * initial trade_id.
     */
    private void getIntentValue() {
        if (getIntent() != null) {
            taskId = getIntent().getStringExtra("task_id");
            tradeId = getIntent().getStringExtra("trade_id");
            bandName = getIntent().getStringExtra("band_name");
            // Each ternary reads the extra twice: once for the null check and once for the value.
            audit_state = getIntent().getStringExtra("audit_state") != null ? getIntent().getStringExtra("audit_state") : "0";
            audit_pic_json = getIntent().getStringExtra("audit_pic_json") != null ? getIntent().getStringExtra("audit_pic_json") : "";
        }
        // trade_id is seeded with taskId here, but doSubmit overwrites the same key with tradeId
        // before posting.
        requestMaps.put("trade_id", taskId);
        requestMaps.put("userid", appContext.getLoginUid());
    }
    
    /**
     * Gives every picture slot and both legend images the same square size so three of them fit in
     * one row.
     */
    public void intiViews() {
        mTvHeadeTitle.setText("淘宝购物任务-提交申请");
        // screenW comes from the base class. For example, with screenW 1080 and a 40 dp margin
        // that converts to 120 px, each side is (1080 - 120) / 3 = 320 px.
        int definedImgSize = (screenW - Utility.dp2Px(mContext, 40.0F)) / 3;
        // A single LayoutParams object is shared by all slots, so they all change together if it
        // is ever changed.
        LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
        ui_taobao_result.setLayoutParams(imgSizeParam);
        ui_taobao_result2.setLayoutParams(imgSizeParam);
        ui_my_taobao_legend.setLayoutParams(imgSizeParam);
        
        ui_follow1_result.setLayoutParams(imgSizeParam);
        ui_follow2_result.setLayoutParams(imgSizeParam);
        ui_follow3_result.setLayoutParams(imgSizeParam);
        
        ui_zuji1_result.setLayoutParams(imgSizeParam);
        ui_zuji2_result.setLayoutParams(imgSizeParam);
        ui_zuji3_result.setLayoutParams(imgSizeParam);
        
        ui_favorite1_result.setLayoutParams(imgSizeParam);
        ui_favorite2_result.setLayoutParams(imgSizeParam);
        ui_favorite3_result.setLayoutParams(imgSizeParam);
        
        ui_ui_tqz_result.setLayoutParams(imgSizeParam);
        
        ui_trade_list1_result.setLayoutParams(imgSizeParam);
        ui_trade_list2_result.setLayoutParams(imgSizeParam);
        ui_trade_list3_result.setLayoutParams(imgSizeParam);
        
        ui_rate1_result.setLayoutParams(imgSizeParam);
        ui_rate2_result.setLayoutParams(imgSizeParam);
        ui_rate3_result.setLayoutParams(imgSizeParam);
        
        ui_zhtj_result.setLayoutParams(imgSizeParam);
        ui_my_zhtj_legend.setLayoutParams(imgSizeParam);
    }
    
    @Override
    protected void getQiniuToken() {
        // The flag is set before super.getQiniuToken() runs; the token later read as qnToken in
        // uploadSinglePicToQiNiu comes from the base class.
        setGetQnToken(true);
        super.getQiniuToken();
    }
    
    /**
     * 加载任务详情信息
     */
    private void loadTaskDetailsData() {
        // Without a network only a short toast is shown and nothing is requested, so every
        // optional section keeps its layout visibility.
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
        } else {
            // The dialog is dismissed as the first step of the callback, whatever the result.
            final CustomProgressDialog dialog = new CustomProgressDialog(mContext, getString(R.string.load_ing), R.drawable.frame);
            dialog.show();
            
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("task_id", taskId);
            params.put("userid", appContext.getLoginUid());
            // The timestamp is sent in milliseconds since the epoch.
            params.put("timestamp", System.currentTimeMillis());
            apiManagerTask.requestTaskDetail(mContext, params, new Callback<JSONObject>() {
                
                @Override
                public void onCallback(JSONObject result) {
                    // Only a result code of "1" fills the views; any other code, a null result or
                    // a parsing exception leaves the page as it is, and the exception is swallowed
                    // without a message.
                    dialog.dismiss();
                    if (result != null) {
                        try {
                            String resultCode = result.getString("result");
                            if ("1".equals(resultCode)) {
                                // taskInfo arrives as a JSON string nested inside the response and
                                // is parsed into a map that feeds both TaskInfo and the raw flag
                                // lookups in fillWithTaskViews.
                                String taskInfoStr = result.getString("taskInfo");
                                Map<String, Object> taskInfo = JsonUtil.parseStrToMap(taskInfoStr);
                                fillWithTaskViews(taskInfo);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }
    
    /**
     * Shows the task summary through TaskInfo, then reads raw keys from the same map to decide
     * which screenshot sections, remarks and legends appear. Because it runs inside the callback's
     * try block, a missing required key stops it part way and leaves the later views unset.
     */
    private void fillWithTaskViews(Map<String, Object> map) {
        // A null or empty map changes nothing on screen.
        if (map == null || map.size() == 0) {
            return;
        }
        TaskInfo taskInfo = new TaskInfo(map);
        // The middle-sized item picture fills the header image.
        PicassoWrapper.display(this, taskInfo.getItemPicMiddle(), mIvPic);
        mTvTaskId.setText(getResources().getString(R.string.task_no, taskInfo.getTaskIdName()));
        mTvSellerWW.setText(getResources().getString(R.string.seller_ww_tip, taskInfo.getSellerNick()));
        mTvAdvanceMoney.setText(getResources().getString(R.string.buyer_advance_money, taskInfo.getAllPrice()));
        // The commission string resource is parsed as HTML, so its markup renders as formatted
        // text.
        mTvCommission.setText(Html.fromHtml(getResources().getString(R.string.task_listitem_commission_f, taskInfo.getStartCommision())));
        // 好评返
        if (UIStringUtils.isRateBack(taskInfo.getRateBack())) {
            // The rate-back icon is shown only when UIStringUtils.isRateBack accepts the task's
            // value; otherwise it is removed from the layout.
            mIvHaoPing.setImageResource(R.drawable.ic_haoping);
            mIvHaoPing.setVisibility(View.VISIBLE);
        } else {
            mIvHaoPing.setVisibility(View.GONE);
        }
        // 返款渠道
        if (UIStringUtils.isBackRangeType(taskInfo.getBackType())) {
            mIvReturnChannel.setImageResource(R.drawable.ic_return_channel_m);
        } else {
            mIvReturnChannel.setImageResource(R.drawable.ic_return_channel_p);
        }
        // 交易方式
        if (UIStringUtils.isPhoneTrade(taskInfo.getDeviceType())) {
            // The colour is picked by isPhoneTrade and the text by TradeTypeEnum, both from the
            // same device type value.
            mTvTradeType.setTextColor(getResources().getColor(R.color.light_green_500_140_192_81));
        } else {
            mTvTradeType.setTextColor(getResources().getColor(R.color.orange_deep_a200_233_87_49));
        }
        mTvTradeType.setText(TradeTypeEnum.getStateStr(taskInfo.getDeviceType()));
        
        // The mytb, favorite, follow_shop, zuji, trade_list and rate_list sections appear only
        // when their flag is exactly "1"; a missing key counts as "0".
        String is_audit_mytb = map.get("is_audit_mytb") != null ? map.get("is_audit_mytb").toString() : "0";
        if ("1".equals(is_audit_mytb)) {
            String audit_mytb_remark = map.get("audit_mytb_remark") != null ? map.get("audit_mytb_remark").toString() : "";
            audit_band_line.setVisibility(View.VISIBLE);
            rl_taobao_root.setVisibility(View.VISIBLE);
            // The remark label stays hidden unless remark text is present.
            if (!StringUtils.isEmpty(audit_mytb_remark)) {
                ui_audit_mytb_remark.setText(audit_mytb_remark);
                ui_audit_mytb_remark.setVisibility(View.VISIBLE);
            }
            String my_taobao_legend = map.get("my_taobao_legend") != null ? map.get("my_taobao_legend").toString() : "";
            // The legend is loaded even when its key is missing, in which case PicassoWrapper
            // receives the fallback value.
            PicassoWrapper.display(mContext, my_taobao_legend, ui_my_taobao_legend);
        }
        
        // 如果收藏夹
        String is_audit_favorite = map.get("is_audit_favorite") != null ? map.get("is_audit_favorite").toString() : "0";
        if ("1".equals(is_audit_favorite)) {
            ui_band_audit_favorite_line.setVisibility(View.VISIBLE);
            ll_audit_favorite_root.setVisibility(View.VISIBLE);
            String favorite_remark = map.get("favorite_remark") != null ? map.get("favorite_remark").toString() : "";
            if (!StringUtils.isEmpty(favorite_remark)) {
                ui_favorite_remark.setText(favorite_remark);
                ui_favorite_remark.setVisibility(View.VISIBLE);
            }
        }
        
        // 如果关注的店铺
        String is_audit_follow_shop = map.get("is_audit_follow_shop") != null ? map.get("is_audit_follow_shop").toString() : "0";
        if ("1".equals(is_audit_follow_shop)) {
            ui_band_audit_follow_line.setVisibility(View.VISIBLE);
            ll_audit_follow_root.setVisibility(View.VISIBLE);
            String rollback_remark = map.get("follow_shop_remark") != null ? map.get("follow_shop_remark").toString() : "";
            if (!StringUtils.isEmpty(rollback_remark)) {
                ui_follow_shop_remark.setText(rollback_remark);
                ui_follow_shop_remark.setVisibility(View.VISIBLE);
            }
        }
        
        // 如果足迹
        String is_audit_zuji = map.get("is_audit_zuji") != null ? map.get("is_audit_zuji").toString() : "0";
        if ("1".equals(is_audit_zuji)) {
            ui_band_audit_zuji_line.setVisibility(View.VISIBLE);
            ll_audit_zuji_root.setVisibility(View.VISIBLE);
            
            String zuji_remark = map.get("zuji_remark") != null ? map.get("zuji_remark").toString() : "";
            if (!StringUtils.isEmpty(zuji_remark)) {
                ui_zuji_remark.setText(zuji_remark);
                ui_zuji_remark.setVisibility(View.GONE);
            }
        }
        
        // 如果交易记录
        String is_audit_trade_list = map.get("is_audit_trade_list") != null ? map.get("is_audit_trade_list").toString() : "0";
        if ("1".equals(is_audit_trade_list)) {
            ui_band_audit_trade_list_line.setVisibility(View.VISIBLE);
            ll_audit_trade_list_root.setVisibility(View.VISIBLE);
            String trade_list_remark = map.get("trade_list_remark") != null ? map.get("trade_list_remark").toString() : "";
            if (!StringUtils.isEmpty(trade_list_remark)) {
                ui_trade_list_remark.setText(trade_list_remark);
                ui_trade_list_remark.setVisibility(View.GONE);
            }
        }
        
        // 如果评价列表
        String is_audit_rate_list = map.get("is_audit_rate_list") != null ? map.get("is_audit_rate_list").toString() : "0";
        tb_rate_url = map.get("tb_rate_url") != null ? map.get("tb_rate_url").toString() : tb_rate_url;
        if ("1".equals(is_audit_rate_list)) {
            ui_band_audit_rate_line.setVisibility(View.VISIBLE);
            ll_audit_rate_root.setVisibility(View.VISIBLE);
            String trade_list_remark = map.get("rate_list_remark") != null ? map.get("rate_list_remark").toString() : "";
            if (!StringUtils.isEmpty(trade_list_remark)) {
                ui_rate_remark.setText(trade_list_remark);
                ui_rate_remark.setVisibility(View.VISIBLE);
            }
        }
        
        // 如果淘气值图片
        String is_audit_tqz = map.get("is_audit_tqz") != null ? map.get("is_audit_tqz").toString() : "0";
        // The tqz, seller, register_time and account_core sections use a different test from those
        // above: any value other than "0", for example "2", shows them.
        if (!"0".equals(is_audit_tqz)) {
            String tqz_number = map.get("tqz_number").toString();
            ui_audit_tqz_line.setVisibility(View.VISIBLE);
            ll_audit_tqz_root.setVisibility(View.VISIBLE);
        }
        
        // 如果审核卖家号
        String is_audit_seller = map.get("is_audit_seller") != null ? map.get("is_audit_seller").toString() : "0";
        if (!"0".equals(is_audit_seller)) {
            rl_audit_seller.setVisibility(View.VISIBLE);
            ui_band_account_hao.setText("不要卖家号");
        }
        
        // 如果淘宝注册时间
        String is_audit_register_time = map.get("is_audit_register_time") != null ? map.get("is_audit_register_time").toString() : "0";
        if (!"0".equals(is_audit_register_time)) {
            // register_time_str must exist whenever the flag is not "0"; if it is missing,
            // toString throws, and the catch in loadTaskDetailsData leaves the band name and
            // tb_tj_url unset.
            String register_time_str = map.get("register_time_str").toString();
            rl_register_time_root.setVisibility(View.VISIBLE);
            ui_band_reg_time_desc.setText(register_time_str);
        }
        
        // 如果账号体检
        String is_audit_account_core = map.get("is_audit_account_core") != null ? map.get("is_audit_account_core").toString() : "0";
        if (!"0".equals(is_audit_account_core)) {
            // The remark and legend both fall back when absent, so this section only needs the
            // flag itself.
            String audit_account_core_remark = map.get("audit_account_core_remark") != null ? map.get("audit_account_core_remark").toString() : "";
            String my_zhtj_legend = map.get("my_zhtj_legend") != null ? map.get("my_zhtj_legend").toString() : "";
            ui_account_croe_line.setVisibility(View.VISIBLE);
            ll_account_croe_root.setVisibility(View.VISIBLE);
            PicassoWrapper.display(mContext, my_zhtj_legend, ui_my_zhtj_legend);
            if (!StringUtils.isEmpty(audit_account_core_remark)) {
                ui_account_core_remark.setVisibility(View.VISIBLE);
                ui_account_core_remark.setText(audit_account_core_remark);
            }
        }
        
        // 如果有审核留言
        String audit_remark = map.get("audit_remark") != null ? map.get("audit_remark").toString() : "";
        
        // The remark row and its outer root are both shown, since either one being hidden would
        // keep the text off screen.
        if (!StringUtils.isEmpty(audit_remark)) {
            rl_audit_remark_root.setVisibility(View.VISIBLE);
            rl_audit_remark_str.setVisibility(View.VISIBLE);
            ui_audit_remark_str.setText(audit_remark);
        }
        
        // bandName comes from the intent but is only shown here, after the details arrive.
        ui_band_name.setText(bandName);
        tb_tj_url = map.get("tb_tj_url") != null ? map.get("tb_tj_url").toString() : "";
    }
    
    /**
     * Runs in two steps: first it pre-fills slots from the pictures already on record, then it
     * attaches pick handlers or browse-only behaviour depending on audit_state.
     */
    public void showImgViews() {
        //第一步，先把照片赋值，有照片则显示照片
        if (!StringUtils.isEmpty(audit_pic_json)) {
            // Each of the 19 picture keys is looked up in turn; a missing key becomes an empty
            // string, which isChenckImg skips.
            Map<String, Object> map = JsonUtil.parseStrToMap(audit_pic_json);
            
            String upTqzPicStr = map.get("mytb_pic") != null ? map.get("mytb_pic").toString() : "";
            // The local variable's name differs from the key; it holds the mytb_pic value.
            isChenckImg("mytb_pic", upTqzPicStr, ui_taobao_result, map);
            
            String mytb_pic_2 = map.get("mytb_pic_2") != null ? map.get("mytb_pic_2").toString() : "";
            isChenckImg("mytb_pic_2", mytb_pic_2, ui_taobao_result2, map);
            
            String mybtFavoritePic1 = map.get("favorite_pic_1") != null ? map.get("favorite_pic_1").toString() : "";
            isChenckImg("favorite_pic_1", mybtFavoritePic1, ui_favorite1_result, map);
            
            String mybtFavoritePic2 = map.get("favorite_pic_2") != null ? map.get("favorite_pic_2").toString() : "";
            isChenckImg("favorite_pic_2", mybtFavoritePic2, ui_favorite2_result, map);
            
            String mybtFavoritePic3 = map.get("favorite_pic_3") != null ? map.get("favorite_pic_3").toString() : "";
            isChenckImg("favorite_pic_3", mybtFavoritePic3, ui_favorite3_result, map);
            
            String followShopPic1 = map.get("follow_shop_pic_1") != null ? map.get("follow_shop_pic_1").toString() : "";
            isChenckImg("follow_shop_pic_1", followShopPic1, ui_follow1_result, map);
            
            String followShopPic2 = map.get("follow_shop_pic_2") != null ? map.get("follow_shop_pic_2").toString() : "";
            isChenckImg("follow_shop_pic_2", followShopPic2, ui_follow2_result, map);
            
            String followShopPic3 = map.get("follow_shop_pic_3") != null ? map.get("follow_shop_pic_3").toString() : "";
            isChenckImg("follow_shop_pic_3", followShopPic3, ui_follow3_result, map);
            
            String zujiPic1 = map.get("zuji_pic_1") != null ? map.get("zuji_pic_1").toString() : "";
            isChenckImg("zuji_pic_1", zujiPic1, ui_zuji1_result, map);
            
            String zujiPic2 = map.get("zuji_pic_2") != null ? map.get("zuji_pic_2").toString() : "";
            isChenckImg("zuji_pic_2", zujiPic2, ui_zuji2_result, map);
            
            String zujiPic3 = map.get("zuji_pic_3") != null ? map.get("zuji_pic_3").toString() : "";
            isChenckImg("zuji_pic_3", zujiPic3, ui_zuji3_result, map);
            
            String tradeListPic1 = map.get("trade_list_pic_1") != null ? map.get("trade_list_pic_1").toString() : "";
            isChenckImg("trade_list_pic_1", tradeListPic1, ui_trade_list1_result, map);
            
            String tradeListPic2 = map.get("trade_list_pic_2") != null ? map.get("trade_list_pic_2").toString() : "";
            isChenckImg("trade_list_pic_2", tradeListPic2, ui_trade_list2_result, map);
            
            String tradeListPic3 = map.get("trade_list_pic_3") != null ? map.get("trade_list_pic_3").toString() : "";
            isChenckImg("trade_list_pic_3", tradeListPic3, ui_trade_list3_result, map);
            
            String rateListPic1 = map.get("rate_list_pic_1") != null ? map.get("rate_list_pic_1").toString() : "";
            isChenckImg("rate_list_pic_1", rateListPic1, ui_rate1_result, map);
            
            String rateListPic2 = map.get("rate_list_pic_2") != null ? map.get("rate_list_pic_2").toString() : "";
            isChenckImg("rate_list_pic_2", rateListPic2, ui_rate2_result, map);
            
            String rateListPic3 = map.get("rate_list_pic_3") != null ? map.get("rate_list_pic_3").toString() : "";
            isChenckImg("rate_list_pic_3", rateListPic3, ui_rate3_result, map);
            
            String tqzPic = map.get("tqz_pic") != null ? map.get("tqz_pic").toString() : "";
            isChenckImg("tqz_pic", tqzPic, ui_ui_tqz_result, map);
            
            String zhtjPic = map.get("zhtj_pic") != null ? map.get("zhtj_pic").toString() : "";
            isChenckImg("zhtj_pic", zhtjPic, ui_zhtj_result, map);
            
        }
        
        //如果需要修改审核图片
        if ("0".equals(audit_state)) {
            //我的淘宝截屏图片
            ui_taobao_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_MYTB_TYPE, 1);
                }
            });
            
            ui_taobao_result2.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // The second mytb slot uses UPLOAD_MYTB_TYPE1 (24), which mReceiver uploads as
                    // mytb_pic_2.
                    selectMutilPicture(UPLOAD_MYTB_TYPE1, 1);
                }
            });
            //关注的店铺
            ui_follow1_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_FOLLOW1_TYPE, 1);
                }
            });
            
            ui_follow2_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_FOLLOW2_TYPE, 1);
                }
            });
            
            ui_follow3_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_FOLLOW3_TYPE, 1);
                }
            });
            
            //我的足迹
            ui_zuji1_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_ZUJI1_TYPE, 1);
                }
            });
            
            ui_zuji2_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_ZUJI2_TYPE, 1);
                }
            });
            
            ui_zuji3_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_ZUJI3_TYPE, 1);
                }
            });
            
            //我的收藏夹
            ui_favorite1_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_FAVORITE1_TYPE, 1);
                }
            });
            
            ui_favorite2_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_FAVORITE2_TYPE, 1);
                }
            });
            
            ui_favorite3_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_FAVORITE3_TYPE, 1);
                }
            });
            
            //查看交易列表
            ui_trade_list1_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_TRADE1_TYPE, 1);
                }
            });
            
            ui_trade_list2_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_TRADE2_TYPE, 1);
                }
            });
            
            ui_trade_list3_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_TRADE3_TYPE, 1);
                }
            });
            
            //淘宝评价列表
            ui_rate1_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_RATE1_TYPE, 1);
                }
            });
            
            ui_rate2_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_RATE2_TYPE, 1);
                }
            });
            
            ui_rate3_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_RATE3_TYPE, 1);
                }
            });
            
            //淘气值图片
            ui_ui_tqz_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    selectMutilPicture(UPLOAD_TQZ_TYPE, 1);
                }
            });
            
            //我的淘宝首页截屏
            ui_task_mybt_submit_pic.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Asks for two pictures under type 0; mReceiver case 0 uploads the first as
                    // mytb_pic and the second as mytb_pic_2.
                    selectMutilPicture(UPLOAD_MYTB_TYPE_ALL, 2);
                }
            });
            
            //我的收藏夹
            ui_task_favorite_submit_pic.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Asks for three pictures under type 1; mReceiver case 1 uploads them as
                    // favorite_pic_1 to favorite_pic_3 in selection order.
                    selectMutilPicture(UPLOAD_FAVORITE_TYPE, 3);
                }
            });
            
            //收藏的店铺
            ui_task_follow_submit_pic.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Type 2 with three pictures maps to follow_shop_pic_1 to follow_shop_pic_3.
                    selectMutilPicture(UPLOAD_FOLLOW_SHOP_TYPE, 3);
                }
            });
            
            //我的足迹页面
            ui_task_zuji_submit_pic.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Type 3 with three pictures maps to zuji_pic_1 to zuji_pic_3.
                    selectMutilPicture(UPLOAD_ZUJI_TYPE, 3);
                }
            });
            
            //购物列表
            ui_task_trade_submit_pic.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Type 4 with three pictures maps to trade_list_pic_1 to trade_list_pic_3.
                    selectMutilPicture(UPLOAD_TRADE_LIST_TYPE, 3);
                }
            });
            //评价列表
            ui_task_rate_submit_pic.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // Type 5 with three pictures maps to rate_list_pic_1 to rate_list_pic_3.
                    selectMutilPicture(UPLOAD_RATE_LIST_TYPE, 3);
                }
            });
            
            ui_zhtj_result.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    // zhtj has only one slot and no section button; type 23 uploads it as
                    // zhtj_pic.
                    selectMutilPicture(UPLOAD_ZHTJ_TYPE, 1);
                }
            });
            
        } else {
            // In read-only states the section buttons are hidden, and the slots keep only the
            // browse listeners that isChenckImg attached.
            ui_task_zuji_submit_pic.setVisibility(View.GONE);
            ui_task_favorite_submit_pic.setVisibility(View.GONE);
            ui_task_follow_submit_pic.setVisibility(View.GONE);
            ui_task_trade_submit_pic.setVisibility(View.GONE);
            ui_task_rate_submit_pic.setVisibility(View.GONE);
            
            if ("-1".equals(audit_state)) {
                // "-1" leaves a disabled grey button, so submitApply cannot be triggered in that
                // state.
                ui_submit_apply.setBackgroundResource(R.drawable.gray_button_background);
                ui_submit_apply.setEnabled(false);
            }
            
            if ("1".equals(audit_state)) {
                // "1" keeps the button active with a new label; doSubmit then opens the task
                // screen instead of posting.
                ui_submit_apply.setText("去做任务");
            }
        }
        
    }
    
    @OnClick(R.id.ui_audit_why)
    public void doAuditWhy() {
        // Opens the help page for the audit pictures; the handlers below open the same page with a
        // fragment appended to jump to one section.
        UIHelper.toUserHelpWebview(mContext, "审核买号-图片图例说明", URLS.HELP_TASK_AUDIT_URL);
    }
    
    @OnClick(R.id.ui_go_taobao)
    public void go_taobao() {
        // Opens tb_rate_url with an ACTION_VIEW intent; it is either the default or the value from
        // the task details.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(tb_rate_url);
        intent.setData(content_url);
        startActivity(intent);
    }
    
    @OnClick({R.id.tv_mytb_home_title, R.id.iv_mytb_home_title})
    public void doMytb() {
        UIHelper.toUserHelpWebview(mContext, "我的淘宝首页图片", URLS.HELP_TASK_AUDIT_URL + "#mytb");
    }
    
    @OnClick({R.id.ui_tqz_title})
    public void doTqz() {
        UIHelper.toUserHelpWebview(mContext, "我的淘气值图片", URLS.HELP_TASK_AUDIT_URL + "#tqz");
    }
    
    @OnClick({R.id.ui_favorite_title})
    public void doFavorite() {
        UIHelper.toUserHelpWebview(mContext, "我的收藏夹图片", URLS.HELP_TASK_AUDIT_URL + "#scz");
    }
    
    @OnClick({R.id.ui_follow_title})
    public void doFollow() {
        UIHelper.toUserHelpWebview(mContext, "我的关注店铺图片", URLS.HELP_TASK_AUDIT_URL + "#gzdp");
    }
    
    @OnClick({R.id.ui_zuji_title})
    public void doZuji() {
        UIHelper.toUserHelpWebview(mContext, "我的足迹图片", URLS.HELP_TASK_AUDIT_URL + "#zj");
    }
    
    @OnClick({R.id.ui_trade_title})
    public void doTrade() {
        UIHelper.toUserHelpWebview(mContext, "我的订单列表图片", URLS.HELP_TASK_AUDIT_URL + "#mytrade");
    }
    
    @OnClick({R.id.ui_rate_title})
    public void doRate() {
        UIHelper.toUserHelpWebview(mContext, "我的评价列表图片", URLS.HELP_TASK_AUDIT_URL + "#myrate");
    }
    
    @OnClick({R.id.ui_zhtj_title, R.id.iv_zhtj_title})
    public void doZhtj() {
        UIHelper.toUserHelpWebview(mContext, "我的账号体检", URLS.HELP_TASK_AUDIT_URL + "#zhtj");
    }
    
    @OnClick({R.id.ui_to_zhtj})
    public void to_zhtj() {
        // Opens tb_tj_url, which is set only by fillWithTaskViews, in the same way as go_taobao.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(tb_tj_url);
        intent.setData(content_url);
        startActivity(intent);
    }
    
    /**
     * Finishes every non-null activity in PublicWay.activityList, including this one, which
     * onCreate added.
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
    
    @OnClick({R.id.ui_copy})
    public void copyTaskId() {
        // Copies taskId, not tradeId, to the clipboard.
        Utility.copyToClipBoard(mContext, taskId, "");
    }
    
    @OnClick({R.id.ui_submit_apply})
    public void submitApply() {
        // Passes the current audit_state, so the same button either posts the audit or moves on to
        // the task.
        doSubmit(audit_state);
    }
    
    private void doSubmit(String state) {
        // With no network only a toast is shown, and neither the post nor the navigation happens.
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
        } else {
            // Set right before sending so the payload carries tradeId rather than the taskId
            // seeded in getIntentValue.
            requestMaps.put("userid", appContext.getLoginUid());
            requestMaps.put("trade_id", tradeId);
            
            if ("0".equals(state)) {
                // Sends whatever requestMaps holds at this moment, including URLs of uploads that
                // may still be in progress.
                apiManagerTrade.requestUploadAuditScreen(mContext, requestMaps, submitCallback);
            } else {
                // Any state other than "0" opens TaskShoppingFragmentActivity with fixed state and
                // platform extras and then closes every activity in the list.
                Intent intent = new Intent(mContext, TaskShoppingFragmentActivity.class);
                intent.putExtra("trade_id", tradeId);
                intent.putExtra("state", 9);
                intent.putExtra("platform", 0);
                startActivity(intent);
                finishCurrActivity();
            }
        }
    }
    
    private Callback<JSONObject> submitCallback = new Callback<JSONObject>() {
        
        @Override
        public void onCallback(JSONObject result) {
            // Re-enabled on every response, success or failure.
            ui_submit_apply.setEnabled(true);
            if (result == null) {
                MyToast.Show(mContext, "提交失败", 3000);
            } else {
                try {
                    // The server's msg is shown before the result is checked; if msg is missing,
                    // getString throws and the catch shows a generic failure toast instead.
                    MyToast.Show(mContext, result.getString("msg"), 3000);
                    String isOk = result.getString("result");
                    // On success the user is taken to TaskMyApplyAuditFragmentActivity and all
                    // listed activities are finished, this one included.
                    if ("1".equals(isOk)) {
                        Intent intent = new Intent(mContext, TaskMyApplyAuditFragmentActivity.class);
                        startActivity(intent);
                        finishCurrActivity();
                    }
                } catch (Exception e) {
                    MyToast.Show(mContext, "提交失败", 1000);
                }
            }
        }
    };
    
    /**
     * Displays one stored picture and copies it into requestMaps so an unchanged slot is still
     * sent on submit. A non-empty image requires a matching "<pic_name>_date_taken" entry in the
     * map, since toString is called on it directly.
     */
    public void isChenckImg(String pic_name, String image, ImageView imageView, Map map) {
        if (!StringUtils.isEmpty(image)) {
            String dateToken = map.get(pic_name + "_date_taken").toString();
            appContext.display(imageView, image);
            // Both the URL and its date entry are stored under the same keys that upload uses, so
            // a new upload of that slot simply overwrites them.
            requestMaps.put(pic_name, image);
            requestMaps.put(pic_name + "_date_taken", dateToken);
            // When audit_state is not "0" the slot becomes a browse target; every slot shares urls
            // and opens it at index 0.
            if (!"0".equals(audit_state)) {
                urls.add(image);
                imageView.setOnClickListener(imageBrowseListener(0, urls));
            }
        }
    }
    
    /**
     * Checks storage permission, then shows an action sheet whose only item opens the album with
     * requestCode; the result comes back through onActivityResult.
     */
    private void doSelectPicture(final String name, final int requestCode) {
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
                PicUtils.startActionAlbum(TaskAuditActivity.this, requestCode);
            }

        });
        actionSheetDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            dealAlbumPicture(data, requestCode);
        }
    }
    
    /**
     * Turns an album result into a compressed file and uploads it under the slot chosen by the
     * request code.
     */
    private void dealAlbumPicture(Intent data, int type) {
        Bitmap bitmap = null;
        Uri uri = data.getData();
        // A path from a non-standard Uri is tried first; when that gives nothing, the path is
        // resolved through the content resolver helper.
        String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        if (StringUtils.isEmpty(path)) {
            theLarge = ImageUtils.getAbsoluteImagePath(TaskAuditActivity.this, uri);
        } else {
            theLarge = path;
        }
        // The file extension decides the content type; anything other than "photo" is rejected
        // with a toast and nothing is uploaded.
        if (!"photo".equals(MediaUtils.getContentType(com.norledor.app.util.FileUtils.getFileFormat(theLarge)))) {
            MyToast.Show(mContext, "请选择图片文件！", 1000);
            return;
        }
        
        // On platforms that support it, the system thumbnail is tried first by file name.
        if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.ECLAIR_MR1)) {
            String imgName = com.norledor.app.util.FileUtils.getFileName(theLarge);
            bitmap = ImageUtils.loadImgThumbnail(this, imgName, 3);
        }
        // Fallback decode, limited to 480 x 800, used when no system thumbnail was found.
        if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
            bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
        }
        
        // Stays 0 when the picture has no EXIF date or it cannot be parsed; upload still records
        // that 0 as the date taken.
        long dateToken = 0l;
        try {
            ExifInterface exifInterface = new ExifInterface(theLarge);
            String img_time = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            StringBuilder sb = new StringBuilder(img_time);
            // EXIF writes the date part with colons; replacing the characters at positions 4 and 7
            // with '-' turns it into the yyyy-MM-dd HH:mm:ss form that sdf parses. A missing
            // attribute makes the StringBuilder constructor throw, which the catch absorbs.
            StringBuilder b = sb.replace(4, 5, "-").replace(7, 8, "-");
            dateToken = sdf.parse(b.toString()).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Nothing is uploaded when no bitmap could be decoded.
        if (bitmap != null) {
            String savePath = com.norledor.app.util.FileUtils.getUploadFilePath();
            String largeFileName = com.norledor.app.util.FileUtils.getFileName(theLarge);
            String largeFilePath = savePath + largeFileName;
            // 判断是否已存在缩略图
            if (largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()) {
                theThumbnail = largeFilePath;
                imgFile = new File(theThumbnail);
            } else {
                // 生成上传的压缩图
                String thumbFileName = "thumb_" + largeFileName;
                theThumbnail = savePath + thumbFileName;
                if (new File(theThumbnail).exists()) {
                    imgFile = new File(theThumbnail);
                } else {
                    try {
                        // 压缩上传的图片
                        ImageUtils.createImageThumbnail(mContext, theLarge, theThumbnail, 720, 90);
                        imgFile = new File(theThumbnail);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            
            // Request codes 120 to 136 map to picture names and to the type codes 700 to 716 that
            // uploadSuccess uses to pick the slot; any other code uploads nothing.
            switch (type) {
            case 120:
                upload(imgFile, "mytb_pic", 700, dateToken);
                break;
            case 121:
                upload(imgFile, "favorite_pic_1", 701, dateToken);
                break;
            case 122:
                upload(imgFile, "favorite_pic_2", 702, dateToken);
                break;
            case 123:
                upload(imgFile, "favorite_pic_3", 703, dateToken);
                break;
            case 124:
                upload(imgFile, "follow_shop_pic_1", 704, dateToken);
                break;
            case 125:
                upload(imgFile, "follow_shop_pic_2", 705, dateToken);
                break;
            case 126:
                upload(imgFile, "follow_shop_pic_3", 706, dateToken);
                break;
            case 127:
                upload(imgFile, "zuji_pic_1", 707, dateToken);
                break;
            case 128:
                upload(imgFile, "zuji_pic_2", 708, dateToken);
                break;
            case 129:
                upload(imgFile, "zuji_pic_3", 709, dateToken);
                break;
            case 130:
                upload(imgFile, "trade_list_pic_1", 710, dateToken);
                break;
            case 131:
                upload(imgFile, "trade_list_pic_2", 711, dateToken);
                break;
            case 132:
                upload(imgFile, "trade_list_pic_3", 712, dateToken);
                break;
            case 133:
                upload(imgFile, "rate_list_pic_1", 713, dateToken);
                break;
            case 134:
                upload(imgFile, "rate_list_pic_2", 714, dateToken);
                break;
            case 135:
                upload(imgFile, "rate_list_pic_3", 715, dateToken);
                break;
            case 136:
                upload(imgFile, "tqz_pic", 716, dateToken);
                break;
            default:
                break;
            }
        }
    }
    
    /**
     * Records the picture in requestMaps and starts its upload. The key is the picture name, an
     * underscore, a suffix from StringUtils.buildQiniuPicSuffix(4) and ".jpg", so every retake
     * gets a new key.
     */
    private void upload(File file, String name, int type, long dateTaken) {
        String key = name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        // Every value the callers pass, including the default 0, passes this test, so a date entry
        // is always stored.
        if (dateTaken > -1L) {
            requestMaps.put(name + "_date_taken", dateTaken);
        }
        
        // The final URL is recorded before the upload finishes; uploadFail removes it again, and a
        // success leaves it in place.
        requestMaps.put(name, URLS.QN_DOMAIN + key);
        uploadSinglePicToQiNiu(type, name, key, file);
    }
    
    private void uploadSinglePicToQiNiu(int type, final String pic_name, String key, File file) {
        // Each call opens its own progress dialog, so a section upload of three pictures shows
        // three dialogs.
        final CustomProgressDialog dialog = new CustomProgressDialog(mContext, "上传中...", R.drawable.frame);
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        // The picture name travels with the upload as the x:name parameter.
        params.put("x:name", pic_name);
        QiNiuManager.getInstance().upload(file, key, qnToken, type, params, new UploadedListener() {
            
            @Override
            public void uploadSuccess(UploadResult result) {
                dialog.dismiss();
                // The type code passed to upload comes back in the result and selects which slot
                // shows the new picture.
                int type = result.getType();
                String key = result.getKey();
                // The displayed URL adds an image-processing query that asks for a 65 x 65
                // thumbnail; requestMaps keeps the plain URL without it.
                String url = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/65x65!";
                switch (type) {
                case 700:
                    PicassoWrapper.display(mContext, url, ui_taobao_result);
                    break;
                case 701:
                    PicassoWrapper.display(mContext, url, ui_favorite1_result);
                    break;
                case 702:
                    PicassoWrapper.display(mContext, url, ui_favorite2_result);
                    break;
                case 703:
                    PicassoWrapper.display(mContext, url, ui_favorite3_result);
                    break;
                case 704:
                    PicassoWrapper.display(mContext, url, ui_follow1_result);
                    break;
                case 705:
                    PicassoWrapper.display(mContext, url, ui_follow2_result);
                    break;
                case 706:
                    PicassoWrapper.display(mContext, url, ui_follow3_result);
                    break;
                case 707:
                    PicassoWrapper.display(mContext, url, ui_zuji1_result);
                    break;
                case 708:
                    PicassoWrapper.display(mContext, url, ui_zuji2_result);
                    break;
                case 709:
                    PicassoWrapper.display(mContext, url, ui_zuji3_result);
                    break;
                case 710:
                    PicassoWrapper.display(mContext, url, ui_trade_list1_result);
                    break;
                case 711:
                    PicassoWrapper.display(mContext, url, ui_trade_list2_result);
                    break;
                case 712:
                    PicassoWrapper.display(mContext, url, ui_trade_list3_result);
                    break;
                case 713:
                    PicassoWrapper.display(mContext, url, ui_rate1_result);
                    break;
                case 714:
                    PicassoWrapper.display(mContext, url, ui_rate2_result);
                    break;
                case 715:
                    PicassoWrapper.display(mContext, url, ui_rate3_result);
                    break;
                case 716:
                    PicassoWrapper.display(mContext, url, ui_ui_tqz_result);
                    break;
                // 726 (zhtj_pic) and 736 (mytb_pic_2) sit outside the 700 to 716 run, and both
                // must keep matching the codes used in mReceiver.
                case 726:
                    PicassoWrapper.display(mContext, url, ui_zhtj_result);
                    break;
                case 736:
                    PicassoWrapper.display(mContext, url, ui_taobao_result2);
                    break;
                default:
                    break;
                }
            }
            
            @Override
            public void uploadFail(UploadResult result) {
                dialog.dismiss();
                // Removing both keys keeps a failed picture out of the next submit; an older value
                // for that slot is removed as well.
                requestMaps.remove(pic_name);
                requestMaps.remove(pic_name + "_date_taken");
                MyToast.Show(mContext, "上传失败", 3000);
            }
        });
    }
    
    /**
     * Checks storage permission and opens the picker with the type code, a limit on how many
     * pictures may be chosen, and this class's name. It uses startActivity rather than a result
     * request, so the chosen pictures arrive through mReceiver.
     */
    private void selectMutilPicture(int type, int limitCount) {
        if (!UIHelper.checkSDPermission(this)) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
            return;
        }
        Intent intent = new Intent(mContext, SelectPhotoPicActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("aty_name", TAG);
        intent.putExtra("limit_count", limitCount);
        startActivity(intent);
    }
    
    /**
     * Resets the shared Bimp picking state: recycles held bitmaps and clears the path and
     * selection lists. This has to happen after every pick so the exact-count checks in mReceiver
     * see only the next selection.
     */
    private void recyleFromAlbumToPic() {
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
    
    /**
     * Listens for the task shopping operate action; mReceiver reads the type extra and the Bimp
     * lists.
     */
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.norledor.app.ACTION_TASK_SHOPPING_OPERATE");
        // 注册广播
        registerReceiver(mReceiver, myIntentFilter);
    }
    
    /**
     * Uploads the pictures from the most recent selection. The type extra selects the target slots
     * and matches the UPLOAD_* code given to selectMutilPicture.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try{
                // The type arrives as a string and falls back to 0 when missing or not a number,
                // so such a broadcast is handled as the two-picture mytb case.
                int type = StringUtils.toInt(intent.getStringExtra("type"), 0);
                
                String path = "";
                switch (type) {
                case 0:
                    // Case 0 requires exactly two selected paths; any other count uploads nothing,
                    // and the state is still reset afterwards.
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 2) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            // Selections are read by the same index as Bimp.drr; an index missing
                            // from tempSelectBitmap throws, and the outer catch ends the whole
                            // broadcast.
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            path = Bimp.drr.get(i);
                            // Takes the bare file name: for example "dir/IMG_7.jpg" gives "IMG_7".
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            // upload reads the file at SDPATH + name + ".JPEG", where this code
                            // expects saveBitmap to have written the resized bitmap.
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            // The selection order decides the slot: the first picture becomes
                            // mytb_pic (700) and the second mytb_pic_2 (736).
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "mytb_pic", 700, dateTaken);
                                break;
                            case 1:
                                upload(new File(filePath), "mytb_pic_2", 736, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 1:
                    // Case 1 requires exactly three pictures and fills favorite_pic_1 to
                    // favorite_pic_3 (701 to 703) in selection order.
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 3) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "favorite_pic_1", 701, dateTaken);
                                break;
                            case 1:
                                upload(new File(filePath), "favorite_pic_2", 702, dateTaken);
                                break;
                            case 2:
                                upload(new File(filePath), "favorite_pic_3", 703, dateTaken);
                                break;
                            
                            default:
                                break;
                            }
                        }
                        
                    }
                    break;
                case 2:
                    // Case 2 fills follow_shop_pic_1 to follow_shop_pic_3 (704 to 706), again only
                    // when exactly three pictures are selected.
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 3) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "follow_shop_pic_1", 704, dateTaken);
                                break;
                            case 1:
                                upload(new File(filePath), "follow_shop_pic_2", 705, dateTaken);
                                break;
                            case 2:
                                upload(new File(filePath), "follow_shop_pic_3", 706, dateTaken);
                                break;
                            
                            default:
                                break;
                            }
                        }
                        
                    }
                    break;
                case 3:
                    // Case 3 fills zuji_pic_1 to zuji_pic_3 (707 to 709) from exactly three
                    // pictures.
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 3) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "zuji_pic_1", 707, dateTaken);
                                break;
                            case 1:
                                upload(new File(filePath), "zuji_pic_2", 708, dateTaken);
                                break;
                            case 2:
                                upload(new File(filePath), "zuji_pic_3", 709, dateTaken);
                                break;
                            
                            default:
                                break;
                            }
                        }
                        
                    }
                    break;
                case 4:
                    // Case 4 fills trade_list_pic_1 to trade_list_pic_3 (710 to 712) from exactly
                    // three pictures.
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 3) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "trade_list_pic_1", 710, dateTaken);
                                break;
                            case 1:
                                upload(new File(filePath), "trade_list_pic_2", 711, dateTaken);
                                break;
                            case 2:
                                upload(new File(filePath), "trade_list_pic_3", 712, dateTaken);
                                break;
                            
                            default:
                                break;
                            }
                        }
                        
                    }
                    break;
                case 5:
                    // Case 5 fills rate_list_pic_1 to rate_list_pic_3 (713 to 715) from exactly
                    // three pictures.
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 3) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "rate_list_pic_1", 713, dateTaken);
                                break;
                            case 1:
                                upload(new File(filePath), "rate_list_pic_2", 714, dateTaken);
                                break;
                            case 2:
                                upload(new File(filePath), "rate_list_pic_3", 715, dateTaken);
                                break;
                            
                            default:
                                break;
                            }
                        }
                        
                    }
                    break;
                case 6:
                    // Cases 6 to 24 are single-slot retakes: each needs exactly one selected
                    // picture and uploads it under one name and type code. Case 6 replaces
                    // mytb_pic.
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "mytb_pic", 700, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 7:
                    // Case 7 replaces tqz_pic with type code 716.
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "tqz_pic", 716, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 8:
                    // Cases 8 to 10 replace one favorite picture each, using codes 701 to 703.
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "favorite_pic_1", 701, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 9:
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "favorite_pic_2", 702, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 10:
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "favorite_pic_3", 703, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 11:
                    // Cases 11 to 13 replace one follow_shop picture each, using codes 704 to 706.
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "follow_shop_pic_1", 704, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 12:
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "follow_shop_pic_2", 705, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 13:
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "follow_shop_pic_3", 706, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 14:
                    // Cases 14 to 16 replace one trade_list picture each, using codes 710 to 712.
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "trade_list_pic_1", 710, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 15:
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "trade_list_pic_2", 711, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 16:
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "trade_list_pic_3", 712, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 17:
                    // Cases 17 to 19 replace one rate_list picture each, using codes 713 to 715.
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "rate_list_pic_1", 713, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 18:
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "rate_list_pic_2", 714, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 19:
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "rate_list_pic_3", 715, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 20:
                    // Cases 20 to 22 replace one zuji picture each, using codes 707 to 709.
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "zuji_pic_1", 707, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 21:
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "zuji_pic_2", 708, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 22:
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "zuji_pic_3", 709, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 23:
                    // Case 23 uploads zhtj_pic with code 726, which uploadSuccess shows in
                    // ui_zhtj_result.
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "zhtj_pic", 726, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                case 24:
                    // Case 24 replaces only mytb_pic_2 with code 736, matching UPLOAD_MYTB_TYPE1.
                    if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                        int count = Bimp.drr.size();
                        for (int i = 0; i < count; i++) {
                            long dateTaken = 0l;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            
                            path = Bimp.drr.get(i);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String filePath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                            case 0:
                                upload(new File(filePath), "mytb_pic_2", 736, dateTaken);
                                break;
                            default:
                                break;
                            }
                        }
                    }
                    break;
                
                default:
                    break;
                }
            }catch (Exception e) {
                
            }
            // Runs after the try, so the picking state is reset even when a case threw part way.
            recyleFromAlbumToPic();
        }
        
    };
    
    @OnClick({R.id.ui_back})
    public void back() {
        // Finishes only this screen, unlike finishCurrActivity.
        finish();
    }
    
    @Override
    protected void onResume() {
        // pageName is assigned before the super call, so any use of it in the base onResume sees
        // this class's name.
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
        // Cleans up after super: resets the Bimp state, removes the album FileUtils directory,
        // unregisters the receiver and releases the view bindings.
        super.onDestroy();
        recyleFromAlbumToPic();
        FileUtils.deleteDir();
        try {
            // Failures while unregistering are swallowed so that ButterKnife.unbind still runs.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
        ButterKnife.unbind(this);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1010101 with at least one result is handled; the toast tells the user
        // to try again after granting, or that access was refused.
        if (requestCode == 1010101 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyToast.Show(this, "您已允许应用读取设备上照片的权限！请重新操作");
            } else {
                MyToast.Show(this, "您已拒绝应用读取设备上照片的权限！");
            }
        }
    }
    
    /**
     * Opens the image browser on a one-item list; an empty URL does nothing.
     */
    private void imageBrowse(String imgUrl) {
        if (!StringUtils.isEmpty(imgUrl)) {
            ArrayList<String> urls = new ArrayList<String>();
            urls.add(imgUrl);
            UIHelper.imageBrower(mContext, 0, urls);
        }
    }
}
