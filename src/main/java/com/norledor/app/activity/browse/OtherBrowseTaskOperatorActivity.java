/*
 * Runs the screen where a user carries out a browse task for another platform and submits
 * screenshots as proof. onCreate reads the intent extras into requestMaps, builds the views,
 * fetches an upload token and loads the task details. setVarToViews then shows or hides each step
 * from the task flags and sets how many pictures the batch button asks for. Pictures arrive either
 * from the album action sheet, routed by request code in onActivityResult, or from the
 * multi-picker, whose result comes through mReceiver and the shared Bimp lists. Each slot is
 * uploaded to cloud storage and its URL stored in requestMaps, which doSubmit checks key by key
 * before posting it.
 */
package com.norledor.app.activity.browse;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.comm.QRCodeActivity;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.bean.ImageItem;
import com.norledor.app.common.PublicWay;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.Bimp;
import com.norledor.app.util.DeviceInfo;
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
 * 其它浏览任务操作
 *
 */
public class OtherBrowseTaskOperatorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View references bound in initViews; the four goods image fields can later be replaced by
     * views built in setAutoViewPic, so listeners and displays follow whichever view a field holds
     * at that moment.
     */
    private TextView ui_head_title, ui_commision, ui_task_id, ui_task_require, ui_search_word, ui_search_price, ui_seller_ww, ui_qq_group, ui_copy_qq_group, ui_copy_seller_remark, ui_seller_requirements, ui_task_require_key2, ui_task_require_key2_line2, ui_task_require_key3, ui_task_require_key3_line3, ui_task_require_key4;
    private TextView ui_browse_task_step2_title, ui_task_s1_detail1_tip, ui_task_s2_detail1_tip;
    private LinearLayout ui_task_s2_detail1_tip_root;
    private TextView ui_browse_task_step_shop_out, ui_browse_task_step_shop_on_title;

    private TextView tvCopyQrcode;

    private LinearLayout ui_head_back, ui_shop_collect_pic_root, ui_item_collect_pic_root, ui_shopping_collect_pic_root;
    private ImageButton ui_head_right;
    private Button ui_submit, ui_sub_check_item, ui_help_check_item, ui_task_submit_search_goods;
    private Button ui_task_shop_goods_submit_pic, ui_task_s2_submit_pic, ui_task_exclusive_submit_pic1;
    private ImageView ui_pic_img, ui_search_result_pic, ui_search_goods1, ui_search_goods2, ui_shop_goods1, ui_shop_goods2, ui_mian_goods_header, ui_mian_goods_footer, ui_item_collect_pic, ui_shop_collect_pic, ui_shopping_collect_pic;
    private EditText ui_item_url;
    private ImageView ui_rate_like_pic, ui_rate_like_pic_tip;

    private AppContext appContext;
    private File imgFile;
    /**
     * Entries read by setPicLayoutView, where each map's "pic_name" value decides which picture
     * cell gets built.
     */
    private List<Map<String, Object>> picList;
    private Context mContext;
    /**
     * Header title set once in initViews.
     */
    private String ATY_TITLE = "其它平台浏览任务操作";

    /**
     * task_id starts as the intent extra and is replaced by the display id "task_id_name" once
     * details load; trade_id goes into both the detail request and the submit payload.
     */
    private String task_id, trade_id;
    private String band_name;
    private String down_time;
    /**
     * theLarge holds the resolved path of the last album pick and theThumbnail the path of the
     * thumbnail file that is actually uploaded.
     */
    private String theLarge, theThumbnail;
    /**
     * Read from the intent; any value above zero makes a successful submit send refresh broadcasts
     * to the list and detail screens.
     */
    private int isRefreshData = 0;
    /**
     * Picture count for the step-2 batch button, raised by one for each enabled collect-item,
     * collect-shop or add-to-cart flag in calcUploadImpOfCount.
     */
    private int limitCount = 0;
    /**
     * The task's search key, shown in the keyword label, copied by the link copy action and passed
     * to the QR code screen.
     */
    private String searchKey = "";

    private String platform;
    /**
     * deviceType is the task's raw device_type (default "0") used for the platform label;
     * device_Type starts as a copy and is overridden per platform before being sent to checkGoods.
     */
    private String deviceType = "0", device_Type = "";
    private String itemId = "";

    /**
     * Raw task flags as strings; "1" means the step is required. They are echoed back in the
     * submit payload.
     */
    private String isCollectItem;
    private String isCollectShop;
    private String isAddShopping;
    private String isRateLike;
    /**
     * Shop-out and shop-in flags; "1" reveals the matching section and both are echoed in the
     * submit payload.
     */
    private String is_shop_out, is_shop_in;
    /**
     * Values copied to the clipboard by their copy buttons; null until task details load.
     */
    private String qqGroup;
    private String sellerRemark;

    private ApiManagerTrade apiManagerTrade;
    private ApiManagerTask apiManagerTask;
    private TextView mTvTaskPlatform;
    private TextView mTvTitleKeyword;
    private LinearLayout mLlTaskKeywordRoot;
    private TextView mTvTitleQrcode;
    private RelativeLayout mRlTaskQrcodeRoot;
    private TextView mTvTitleLink;
    private TextView mTvCopyLink;
    private RelativeLayout mRlTaskLinkRoot;
    private TextView mTvAssignRateContent;
    private TextView mTvAssignRateContentDesc;
    private TextView mTvTitleRateLike;
    private LinearLayout mLlRateLikeRoot;
    private TextView mTvRateLike;
    private TextView mTvRateLikeLine;
    private TextView mTvPlusShopLine;
    /**
     * Submit payload built up over the screen's life: identity fields from getIntenValue,
     * task_type from the details, and one URL per uploaded picture slot keyed by slot name.
     * doSubmit decides what is still missing purely by whether a key is present, so a failed
     * upload must remove its key.
     */
    private Map<String, Object> requestMaps;
    private TextView ui_task_id_desc;
    private TextView ui_copy_task_id;
    private LinearLayout ui_out_shop_root, ui_shop_on_root;

    /**
     * Boolean mirrors of the three string flags; they drive the validation in doSubmit and the way
     * mReceiver assigns batch pictures to slots.
     */
    private boolean boolCollectItem = false;
    private boolean boolCollectShop = false;
    private boolean boolAddShopping = false;

    private boolean boolSearchGoods = false;// 是否需要上传其它店铺的两个商品图片
    private boolean booleShopGoods = false;// 是否需要上传店内的两个商品图片
    /**
     * Not read by the screen's validation, which uses isRateLike instead.
     */
    private boolean boolMainGoodRate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Call order matters: requestMaps must exist before getIntenValue writes to it, and
        // getIntenValue must run before initViews because the tip texts format band_name.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other_browse_task_operator_activity);
        mContext = OtherBrowseTaskOperatorActivity.this;
        appContext = (AppContext) getApplication();
        // Registering here lets finishCurrActivity close this screen together with the others in
        // the shared list.
        PublicWay.activityList.add(OtherBrowseTaskOperatorActivity.this);

        apiManagerTask = new ApiManagerTask();
        apiManagerTrade = new ApiManagerTrade();
        requestMaps = new HashMap<String, Object>();

        picList = new ArrayList<Map<String, Object>>();
        // Must exist before setVarToViews and onClick read plist.size() for the exclusive upload
        // button.
        plist = new ArrayList<Map<String, Object>>();
        // Registered for the whole activity life so picker results can arrive while this screen is
        // in the background; unregistered in onDestroy.
        registerBoradcastReceiver();

        getIntenValue();
        initViews();
        // The token has to be requested before any upload starts, since uploadSinglePicToQiNiu
        // passes qnToken with every upload.
        getQiniuToken();
        loadTaskDetails();
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        // Every view here must exist in the layout; a missing id would make the casts below return
        // null and the later setters throw.
        ui_head_title = (TextView) findViewById(R.id.ui_head_title);
        ui_head_right = (ImageButton) findViewById(R.id.ui_head_right);
        ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);

        ui_commision = (TextView) findViewById(R.id.ui_commision);
        ui_task_id = (TextView) findViewById(R.id.ui_task_id);
        ui_task_require = (TextView) findViewById(R.id.ui_task_require);

        ui_pic_img = (ImageView) findViewById(R.id.ui_pic_img);
        ui_search_word = (TextView) findViewById(R.id.ui_search_word);
        ui_search_price = (TextView) findViewById(R.id.ui_search_price);
        ui_seller_ww = (TextView) findViewById(R.id.ui_seller_ww);
        ui_qq_group = (TextView) findViewById(R.id.ui_qq_group);
        ui_copy_qq_group = (TextView) findViewById(R.id.ui_copy_qq_group);
        ui_copy_seller_remark = (TextView) findViewById(R.id.ui_copy_seller_remark);
        ui_seller_requirements = (TextView) findViewById(R.id.ui_seller_requirements);
        ui_task_require_key2 = (TextView) findViewById(R.id.ui_task_require_key2);
        ui_task_require_key2_line2 = (TextView) findViewById(R.id.ui_task_require_key2_line2);
        ui_task_require_key3 = (TextView) findViewById(R.id.ui_task_require_key3);
        ui_task_require_key3_line3 = (TextView) findViewById(R.id.ui_task_require_key3_line3);
        ui_task_require_key4 = (TextView) findViewById(R.id.ui_task_require_key4);

        ui_task_s1_detail1_tip = (TextView) findViewById(R.id.ui_task_s1_detail1_tip);
        ui_task_s2_detail1_tip = (TextView) findViewById(R.id.ui_task_s2_detail1_tip);

        ui_search_result_pic = (ImageView) findViewById(R.id.ui_search_result_pic);
        ui_search_goods1 = (ImageView) findViewById(R.id.ui_search_goods1);
        ui_search_goods2 = (ImageView) findViewById(R.id.ui_search_goods2);
        ui_shop_goods1 = (ImageView) findViewById(R.id.ui_shop_goods1);
        ui_shop_goods2 = (ImageView) findViewById(R.id.ui_shop_goods2);
        ui_mian_goods_header = (ImageView) findViewById(R.id.ui_mian_goods_header);
        ui_mian_goods_footer = (ImageView) findViewById(R.id.ui_mian_goods_footer);
        ui_item_collect_pic = (ImageView) findViewById(R.id.ui_item_collect_pic);
        ui_shop_collect_pic = (ImageView) findViewById(R.id.ui_shop_collect_pic);
        ui_shopping_collect_pic = (ImageView) findViewById(R.id.ui_shopping_collect_pic);

        ui_rate_like_pic = (ImageView) findViewById(R.id.ui_rate_like_pic);
        ui_rate_like_pic_tip = (ImageView) findViewById(R.id.ui_rate_like_pic_tip);

        ui_item_collect_pic_root = (LinearLayout) findViewById(R.id.ui_item_collect_pic_root);
        ui_shop_collect_pic_root = (LinearLayout) findViewById(R.id.ui_shop_collect_pic_root);
        ui_shopping_collect_pic_root = (LinearLayout) findViewById(R.id.ui_shopping_collect_pic_root);

        ui_browse_task_step2_title = (TextView) findViewById(R.id.ui_browse_task_step2_title);

        ui_task_s2_detail1_tip_root = (LinearLayout) findViewById(R.id.ui_task_s2_detail1_tip_root);
        ui_task_s2_submit_pic = (Button) findViewById(R.id.ui_task_s2_submit_pic);
        ui_submit = (Button) findViewById(R.id.ui_submit);
        ui_sub_check_item = (Button) findViewById(R.id.ui_sub_check_item);
        ui_help_check_item = (Button) findViewById(R.id.ui_help_check_item);
        ui_item_url = (EditText) findViewById(R.id.ui_item_url);

        mTvTaskPlatform = (TextView) findViewById(R.id.tv_task_platform);
        mTvTitleKeyword = (TextView) findViewById(R.id.tv_title_keyword);
        mLlTaskKeywordRoot = (LinearLayout) findViewById(R.id.ll_task_keyword_root);
        mTvTitleQrcode = (TextView) findViewById(R.id.tv_title_qrcode);
        tvCopyQrcode = (TextView) findViewById(R.id.tv_copy_qrcode);
        mRlTaskQrcodeRoot = (RelativeLayout) findViewById(R.id.rl_task_qrcode_root);
        mTvTitleLink = (TextView) findViewById(R.id.tv_title_link);
        mTvCopyLink = (TextView) findViewById(R.id.tv_copy_link);
        mRlTaskLinkRoot = (RelativeLayout) findViewById(R.id.rl_task_link_root);
        mTvAssignRateContent = (TextView) findViewById(R.id.tv_assign_rate_content);
        mTvAssignRateContentDesc = (TextView) findViewById(R.id.tv_assign_rate_content_desc);
        mTvTitleRateLike = (TextView) findViewById(R.id.tv_title_rate_like);
        mLlRateLikeRoot = (LinearLayout) findViewById(R.id.ll_rate_like_root);
        mTvRateLike = (TextView) findViewById(R.id.tv_rate_like);
        mTvRateLikeLine = (TextView) findViewById(R.id.tv_rate_like_line);
        mTvPlusShopLine = (TextView) findViewById(R.id.tv_plus_shop_line);

        ui_task_id_desc = (TextView) findViewById(R.id.ui_task_id_desc);
        ui_copy_task_id = (TextView) findViewById(R.id.ui_copy_task_id);
        ui_browse_task_step_shop_out = (TextView) findViewById(R.id.ui_browse_task_step_shop_out);
        ui_out_shop_root = (LinearLayout) findViewById(R.id.ui_out_shop_root);
        ui_task_submit_search_goods = (Button) findViewById(R.id.ui_task_submit_search_goods);
        ui_browse_task_step_shop_on_title = (TextView) findViewById(R.id.ui_browse_task_step_shop_on_title);
        ui_shop_on_root = (LinearLayout) findViewById(R.id.ui_shop_on_root);

        ui_task_shop_goods_submit_pic = (Button) findViewById(R.id.ui_task_shop_goods_submit_pic);
        ui_task_exclusive_submit_pic1 = (Button) findViewById(R.id.ui_task_exclusive_submit_pic1);

        // 头部
        ui_head_title.setText(ATY_TITLE);
        ui_head_right.setBackgroundResource(R.drawable.icon_kefu);
        ui_head_right.setVisibility(View.VISIBLE);
        // band_name from the intent is formatted into an HTML string resource; both step tips use
        // the same resource and argument.
        ui_task_s1_detail1_tip.setText(Html.fromHtml(getResources().getString(R.string.browse_task_s1_detail1_text, band_name)));
        ui_task_s2_detail1_tip.setText(Html.fromHtml(getResources().getString(R.string.browse_task_s1_detail1_text, band_name)));

        // Thumbnail side = (screen width − 40dp) / 3. For example, a 1080 px wide screen at
        // density 3 gives 1080 − 120 = 960 and 320 px squares. One params object is shared by all
        // the image views below.
        int width = DeviceInfo.getScreenWidth(mContext) - Utility.dp2Px(mContext, 40);
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(width / 3, width / 3);
        ui_rate_like_pic.setLayoutParams(params);
        ui_rate_like_pic_tip.setLayoutParams(params);

        ui_search_result_pic.setLayoutParams(params);
        ui_search_goods1.setLayoutParams(params);
        ui_search_goods2.setLayoutParams(params);
        ui_shop_goods1.setLayoutParams(params);
        ui_shop_goods2.setLayoutParams(params);
        ui_mian_goods_header.setLayoutParams(params);
        ui_mian_goods_footer.setLayoutParams(params);
        ui_item_collect_pic.setLayoutParams(params);
        ui_shop_collect_pic.setLayoutParams(params);
        ui_shopping_collect_pic.setLayoutParams(params);

        // 监听
        ui_head_back.setOnClickListener(this);
        ui_head_right.setOnClickListener(this);
        ui_search_word.setOnClickListener(this);
        ui_rate_like_pic.setOnClickListener(this);
        ui_search_result_pic.setOnClickListener(this);
        ui_mian_goods_header.setOnClickListener(this);
        ui_mian_goods_footer.setOnClickListener(this);
        ui_shop_goods2.setOnClickListener(this);
        ui_shop_goods1.setOnClickListener(this);
        ui_search_goods2.setOnClickListener(this);
        ui_search_goods1.setOnClickListener(this);
        ui_task_submit_search_goods.setOnClickListener(this);

        ui_task_shop_goods_submit_pic.setOnClickListener(this);
        ui_task_exclusive_submit_pic1.setOnClickListener(this);

        ui_task_s2_submit_pic.setOnClickListener(this);
        ui_submit.setOnClickListener(this);
        ui_sub_check_item.setOnClickListener(this);
        ui_help_check_item.setOnClickListener(this);

        // Reads sellerRemark at click time, so it copies whatever the loaded task supplied; before
        // details load the field is still null.
        ui_copy_seller_remark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Utility.copyToClipBoard(mContext, sellerRemark, "");
            }
        });
        ui_copy_qq_group.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                Utility.copyToClipBoard(mContext, qqGroup, "");
            }
        });

        // Despite the copy label, this opens the QR screen and hands it the current searchKey.
        tvCopyQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                QRCodeActivity.gotoActivity(OtherBrowseTaskOperatorActivity.this, searchKey);
            }
        });
        mTvCopyLink.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint("NewApi")
            public void onClick(View v) {
                Utility.copyToClipBoard(mContext, searchKey, "");
            }
        });

        // Copies task_id as it is at click time, which is the display id once details have loaded.
        ui_copy_task_id.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Utility.copyToClipBoard(mContext, task_id, "");
            }
        });
    }

    /**
     * 获取传递过来的值
     */
    private void getIntenValue() {
        // A null intent yields empty strings; a present intent without the extra yields null from
        // getStringExtra, which then flows into requestMaps as is.
        task_id = getIntent() != null ? getIntent().getStringExtra("task_id") : "";
        trade_id = getIntent() != null ? getIntent().getStringExtra("trade_id") : "";
        band_name = getIntent() != null ? getIntent().getStringExtra("band_name") : "";
        down_time = getIntent() != null ? getIntent().getStringExtra("down_time") : "";
        // Defaults to 0, meaning no refresh broadcasts after submit.
        isRefreshData = getIntent() != null ? getIntent().getIntExtra("isRefreshData", 0) : 0;

        // Seeds the identity fields every submit carries; appContext must already be set, which
        // onCreate does before calling this.
        requestMaps.put("userid", appContext.getLoginUid());
        requestMaps.put("trade_id", trade_id);
        requestMaps.put("down_time", down_time);
    }

    /**
     * 加载任务详情
     */
    private void loadTaskDetails() {
        // The loading dialog stays until the callback runs and is dismissed there whatever the
        // result.
        final Dialog dialog = UIHelper.createLoadingDialog(mContext, getString(R.string.load_ing));
        dialog.show();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", appContext.getLoginUid());
        params.put("task_id", task_id);
        params.put("trade_id", trade_id);
        // Sends a fixed flag of 1 and a fresh timestamp along with the ids.
        params.put("flag", 1);
        params.put("timestamp", System.currentTimeMillis());

        apiManagerTask.requestOtherBrowseTaskDetail(mContext, params, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                dialog.dismiss();
                Map<String, Object> taskMap = null;
                if (result != null) {
                    try {
                        if ("1".equals(result.getString("result"))) {
                            taskMap = JsonUtil.parseStrToMap(result.getString("taskInfo"));
                            setVarToViews(taskMap);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Sets the base-class flag before delegating, so the inherited token fetch runs and fills
     * qnToken for later uploads.
     */
    @Override
    protected void getQiniuToken() {
        setGetQnToken(true);
        super.getQiniuToken();
    }

    /**
     * 赋值到视图组件上
     */
    private final void setVarToViews(Map<String, Object> task) {
        // A null or empty map leaves every view untouched.
        if (task != null && task.size() != 0) {
            // Replaces the intent's task id with the display id; the copy and label actions use
            // this value from now on.
            task_id = task.get("task_id_name") != null ? task.get("task_id_name").toString() : "";
            itemId = task.get("item_id") != null ? task.get("item_id").toString() : "";
            final String taskType = task.get("type") != null ? task.get("type").toString() : "";
            final String itemPic = task.get("item_pic") != null ? task.get("item_pic").toString() : "";
            final String itemPicMiddle = task.get("item_pic_middle") != null ? task.get("item_pic_middle").toString() : "";
            final String startCommision = task.get("start_commision") != null ? task.get("start_commision").toString() : "";
            // Missing values default to device type "0" and platform "1".
            deviceType = task.get("device_type") != null ? task.get("device_type").toString() : "0";
            platform = task.get("platform") != null ? task.get("platform").toString() : "1";
            // device_Type copies the device type and is then overridden by platform: "1" gives
            // "7", "3" gives "8", other platforms keep device_type. For example, platform "2" with
            // device_type "1" sends "1" to checkGoods.
            device_Type = deviceType;
            if ("1".equals(platform)) {
                device_Type = "7";
            } else if ("3".equals(platform)) {
                device_Type = "8";
            }

            searchKey = task.get("search_key") != null ? task.get("search_key").toString() : "";
            final String searchPrice = task.get("search_price") != null ? task.get("search_price").toString() : "";
            final String sellerNick = task.get("seller_nick") != null ? task.get("seller_nick").toString() : "";

            // Missing flags default to "0", so the step counts as not required.
            isCollectItem = task.get("is_collect_item") != null ? task.get("is_collect_item").toString() : "0";
            isCollectShop = task.get("is_collect_shop") != null ? task.get("is_collect_shop").toString() : "0";
            isAddShopping = task.get("is_add_shopping") != null ? task.get("is_add_shopping").toString() : "0";

            sellerRemark = task.get("seller_remark") != null ? task.get("seller_remark").toString() : "";// 卖家留言
            final String taskDemand = task.get("task_demand") != null ? task.get("task_demand").toString() : "";// 任务要求

            qqGroup = task.get("qq_group") != null ? task.get("qq_group").toString() : "";

            // Stored so the submit payload carries the task type.
            requestMaps.put("task_type", taskType);

            ui_task_id.setText("任务ID：" + task_id);
            ui_task_id_desc.setText(task_id);
            ui_commision.setText(Html.fromHtml(getResources().getString(R.string.task_listitem_commission_f, startCommision)));

            // 设置图片
            appContext.display(ui_pic_img, itemPicMiddle);
            ui_task_require.setText(taskDemand);

            // The shown keyword gets a manual-input hint appended; copy and QR actions still use
            // the bare searchKey.
            ui_search_word.setText(searchKey + "(需手动输入)");

            ui_search_price.setText(searchPrice);
            ui_seller_ww.setText(sellerNick);

            // 设置任务来源
            String platformStr = "京东";
            if ("2".equals(platform)) {
                platformStr = "蘑菇街";
            } else if ("3".equals(platform)) {
                platformStr = "拼多多";
            } else if ("4".equals(platform)) {
                platformStr = "微店";
            } else if ("5".equals(platform)) {
                platformStr = "1688";
            }

            String deviceTypeStr = UIStringUtils.getDeviceTypeStr(deviceType, false);
            mTvTaskPlatform.setText(deviceTypeStr + platformStr);

            // 关注商品
            if ("1".equals(isCollectItem)) {
                boolCollectItem = true;
                ui_item_collect_pic.setOnClickListener(this);
                ui_item_collect_pic_root.setVisibility(View.VISIBLE);
                ui_task_require_key2.setVisibility(View.VISIBLE);
                ui_task_require_key2_line2.setVisibility(View.VISIBLE);
            } else {
                boolCollectItem = false;
                ui_item_collect_pic_root.setVisibility(View.GONE);
                ui_task_require_key2.setVisibility(View.GONE);
                ui_task_require_key2_line2.setVisibility(View.GONE);
            }

            // 关注店铺
            if ("1".equals(isCollectShop)) {
                boolCollectShop = true;
                ui_shop_collect_pic.setOnClickListener(this);
                ui_shop_collect_pic_root.setVisibility(View.VISIBLE);
                ui_task_require_key3.setVisibility(View.VISIBLE);
                ui_task_require_key3_line3.setVisibility(View.VISIBLE);
            } else {
                boolCollectShop = false;
                ui_shop_collect_pic_root.setVisibility(View.GONE);
                ui_task_require_key3.setVisibility(View.GONE);
                ui_task_require_key3_line3.setVisibility(View.GONE);
            }

            // -加入购物车
            if ("1".equals(isAddShopping)) {
                boolAddShopping = true;
                ui_shopping_collect_pic.setOnClickListener(this);
                ui_shopping_collect_pic_root.setVisibility(View.VISIBLE);
                ui_task_require_key4.setVisibility(View.VISIBLE);
                mTvPlusShopLine.setVisibility(View.VISIBLE);
            } else {
                boolAddShopping = false;
                ui_shopping_collect_pic_root.setVisibility(View.GONE);
                ui_task_require_key4.setVisibility(View.GONE);
                mTvPlusShopLine.setVisibility(View.GONE);
            }

            // 动态根据条件来确定上传图片的数量
            calcUploadImpOfCount(boolCollectItem, boolCollectShop, boolAddShopping);

            // The count is also kept as the button tag; onClick reads limitCount directly.
            ui_task_s2_submit_pic.setTag(limitCount);
            ui_task_s2_submit_pic.setText("点击一次性上传" + limitCount + "张");
            // With none of the three steps required, the whole step-2 block including its batch
            // button is hidden.
            if (!boolCollectItem && !boolCollectShop && !boolAddShopping) {
                ui_task_s2_submit_pic.setVisibility(View.GONE);
                ui_browse_task_step2_title.setVisibility(View.GONE);
                ui_task_s2_detail1_tip_root.setVisibility(View.GONE);
            } else {
                ui_task_s2_submit_pic.setVisibility(View.VISIBLE);
                ui_browse_task_step2_title.setVisibility(View.VISIBLE);
                ui_task_s2_detail1_tip_root.setVisibility(View.VISIBLE);
            }

            // 任务要求
            if (!StringUtils.isEmpty(sellerRemark)) {
                ui_seller_requirements.setText(sellerRemark);
            } else {
                ui_seller_requirements.setText("暂无要求");
            }

            ui_qq_group.setText(getString(R.string.platform_help_tip2, qqGroup));

            // order_way picks one of three entry sections: "0" keyword, "2" link, "1" QR code. Any
            // other value leaves all three at their layout visibility.
            final String orderWay = task.get("order_way") != null ? task.get("order_way").toString() : "";
            if ("0".equals(orderWay)) {// 搜索关键字
                mTvTitleKeyword.setVisibility(View.VISIBLE);
                mLlTaskKeywordRoot.setVisibility(View.VISIBLE);
            } else if ("2".equals(orderWay)) {// 链接
                mTvTitleLink.setVisibility(View.VISIBLE);
                mRlTaskLinkRoot.setVisibility(View.VISIBLE);
            } else if ("1".equals(orderWay)) {// 二维码
                mTvTitleQrcode.setVisibility(View.VISIBLE);
                mRlTaskQrcodeRoot.setVisibility(View.VISIBLE);
            }

            // The flag is kept as a view tag as well; only "1" fills in the rate content and
            // reveals its section.
            isRateLike = task.get("is_rate_like") != null ? task.get("is_rate_like").toString() : "0";
            mTvAssignRateContent.setTag(isRateLike);
            if ("1".equals(isRateLike)) {
                String ratePage = task.get("rate_page") != null ? task.get("rate_page").toString() : "";
                String ratePageRow = task.get("rate_page_row") != null ? task.get("rate_page_row").toString() : "";
                String ratePageRowContent = task.get("rate_page_row_content") != null ? task.get("rate_page_row_content").toString() : "";
                mTvAssignRateContent.setText(ratePageRowContent);

                // The description formats the page number and row into an HTML string resource.
                mTvAssignRateContentDesc.setText(Html.fromHtml(getResources().getString(R.string.assign_rate_content_desc, ratePage, ratePageRow)));

                // 图片
                ArrayList<String> url = new ArrayList<String>();
                // Prefers rate_up_legend for the example image and falls back to
                // rate_like_legend_middle; the single URL is handed to the image browser starting
                // at index 0.
                String rate_up_legend = task.get("rate_up_legend") != null ? task.get("rate_up_legend").toString() : "";
                if (StringUtils.isEmpty(rate_up_legend)) {
                    String rate_like_legend_middle = task.get("rate_like_legend_middle") != null ? task.get("rate_like_legend_middle").toString() : "";
                    PicassoWrapper.display(this, rate_like_legend_middle, ui_rate_like_pic_tip);
                    url.add(rate_like_legend_middle);
                } else {
                    PicassoWrapper.display(this, rate_up_legend, ui_rate_like_pic_tip);
                    url.add(rate_up_legend);
                }

                ui_rate_like_pic_tip.setOnClickListener(imageBrowseListener(0, url));

                mTvTitleRateLike.setVisibility(View.VISIBLE);
                mLlRateLikeRoot.setVisibility(View.VISIBLE);
                mTvRateLike.setVisibility(View.VISIBLE);
                mTvRateLikeLine.setVisibility(View.VISIBLE);
                // This shows the divider line even when the add-to-cart step was hidden above.
                mTvPlusShopLine.setVisibility(View.VISIBLE);
            }

            // 是否出店
            is_shop_out = task.get("is_shop_out") != null ? task.get("is_shop_out").toString() : "0";
            if ("1".equals(is_shop_out)) {
                ui_out_shop_root.setVisibility(View.VISIBLE);
                ui_browse_task_step_shop_out.setVisibility(View.VISIBLE);
            }

            // 是否入店
            is_shop_in = task.get("is_shop_in") != null ? task.get("is_shop_in").toString() : "0";
            if ("1".equals(is_shop_in)) {
                ui_browse_task_step_shop_on_title.setVisibility(View.VISIBLE);
                ui_shop_on_root.setVisibility(View.VISIBLE);
            }

            // Label counts plist entries plus two; with plist empty it reads "点击一次上传2张图片",
            // matching the limit onClick passes.
            ui_task_exclusive_submit_pic1.setText("点击一次上传" + (plist.size() + 2) + "张图片");
        }
    }

    @Override
    public void onClick(View v) {
        // Single picks call doSelectPicture with a request code that comes back through
        // onActivityResult; batch picks call selectMutilPicture with a type that comes back
        // through mReceiver.
        switch (v.getId()) {
            // 提交
            case R.id.ui_submit:
                doSubmit();
                break;
            case R.id.ui_pro_help:
                UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_pro_legend), URLS.HELP_PRO_URL);
                break;
            // 核查商品
            case R.id.ui_sub_check_item:
                checkGoods();
                break;
            // 复制商品链接
            case R.id.ui_help_check_item:
                // Appends the platform code as a fragment, e.g. platform "3" opens
                // HELP_COPY_ITEM_URL + "#3".
                String mUrl = URLS.HELP_COPY_ITEM_URL + "#" + platform;
                UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_title_copy_item_url), mUrl);
                break;
            // 搜索结果图片
            case R.id.ui_search_result_pic:
                doSelectPicture(200);
                break;
            // 其它店铺商品一
            case R.id.ui_search_goods1:
                doSelectPicture(101);
                break;
            // 其它店铺商品二
            case R.id.ui_search_goods2:
                doSelectPicture(102);
                break;
            case R.id.ui_task_submit_search_goods:
                // Batch type 1 with a limit of two; mReceiver uploads two picks as search_goods1
                // and search_goods2.
                selectMutilPicture(1, 2);
                break;
            // 店内商品一
            case R.id.ui_shop_goods1:
                // Types 7 and 8 each take one picture, handled by mReceiver as shop goods one and
                // two.
                selectMutilPicture(7, 1);
                break;
            // 店内商品二
            case R.id.ui_shop_goods2:
                selectMutilPicture(8, 1);
                break;
            case R.id.ui_task_shop_goods_submit_pic:
                // Type 3 allows two pictures, uploaded in pick order as shop_goods1 then
                // shop_goods2.
                selectMutilPicture(3, 2);
                break;
            // 商品主页头部
            case R.id.ui_mian_goods_header:
                selectMutilPicture(4, 1);
                break;
            // 商品主页尾部
            case R.id.ui_mian_goods_footer:
                selectMutilPicture(5, 1);
                break;
            case R.id.ui_task_exclusive_submit_pic1:
                // Type 6 uses the same plist.size() + 2 limit as the button label; mReceiver
                // uploads the first pick as header and the second as footer.
                selectMutilPicture(6, plist.size() + 2);
                break;

            // 关注商品
            case R.id.ui_item_collect_pic:
                doSelectPicture(203);
                break;
            // 关注店铺
            case R.id.ui_shop_collect_pic:
                doSelectPicture(204);
                break;
            // 加入购物车
            case R.id.ui_shopping_collect_pic:
                doSelectPicture(205);
                break;
            case R.id.ui_task_s2_submit_pic:
                // Type 2 with limitCount; mReceiver assigns the picks to the enabled collect-item,
                // collect-shop and cart slots according to their count.
                selectMutilPicture(2, limitCount);
                break;
            // 点赞图片
            case R.id.ui_rate_like_pic:
                doSelectPicture(21);
                break;
            case R.id.ui_head_back:
                backDialog();
                break;
            case R.id.ui_head_right:
                UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_custom_service), URLS.HELP_CUSTOM_SERVICE_URL);
                break;
        }
    }

    /**
     * Without storage permission only a toast is shown. Results do not return through
     * onActivityResult because startActivity carries no request code; the picker fills the shared
     * Bimp lists and mReceiver picks them up.
     */
    private void selectMutilPicture(int type, int limitCount) {
        if (!UIHelper.checkSDPermission(this)) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
        } else {
            Intent intent = new Intent(mContext, SelectPhotoPicActivity.class);
            intent.putExtra("limit_count", limitCount);
            intent.putExtra("type", type);
            intent.putExtra("aty_name", "OtherBrowseTaskOperatorActivity");
            startActivity(intent);
        }
    }

    /**
     * 相册选择图片
     *
     * @param requestCode
     */
    private void doSelectPicture(final int requestCode) {
        // The sheet offers a single album entry; the request code travels with the album intent so
        // onActivityResult can route the picture to its slot.
        if (!UIHelper.checkSDPermission(this)) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
        } else {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
            actionSheetDialog.builder();
            actionSheetDialog.setTitle("请选择上传方式");
            actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {

                @Override
                public void onClick(int which) {
                    PicUtils.startActionAlbum(OtherBrowseTaskOperatorActivity.this, requestCode);
                }
            });
            actionSheetDialog.show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null data intent, as when nothing is picked, is ignored; resultCode is not checked.
        if (data != null) {
            dealAlbumPicture(data, requestCode);
        }
    }

    /**
     * 处理相册上传回来的数据
     *
     * @param data
     */
    private void dealAlbumPicture(Intent data, final int requestCode) {
        Bitmap bitmap = null;

        // Tries the non-standard URI path first and falls back to the content-resolver path when
        // that is empty.
        Uri uri = data.getData();
        String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        if (StringUtils.isEmpty(path)) {
            theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
        } else {
            theLarge = path;
        }

        // Rejects anything whose extension does not map to a photo content type, with a toast and
        // no upload.
        String type = com.norledor.app.util.FileUtils.getFileFormat(theLarge);
        if (!"photo".equals(MediaUtils.getContentType(type))) {
            MyToast.Show(mContext, "请选择图片文件！", 1000);
        } else {
            // The bitmap only proves the image decodes: first a thumbnail looked up by file name
            // on API ECLAIR_MR1 and later, then a scaled 480×800 decode. The uploaded file is the
            // thumbnail file, not this bitmap.
            if (AppContext.isMethodsCompat(Build.VERSION_CODES.ECLAIR_MR1)) {
                String imgName = com.norledor.app.util.FileUtils.getFileName(theLarge);
                bitmap = ImageUtils.loadImgThumbnail(this, imgName, 3);
            }

            if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
                bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
            }

            if (bitmap != null) {
                String savePath = com.norledor.app.util.FileUtils.getUploadFilePath();
                String largeFileName = com.norledor.app.util.FileUtils.getFileName(theLarge);
                // A picked file that is already a "thumb_" file in the upload directory is
                // uploaded as is; otherwise "thumb_" + name is reused if present or generated. For
                // example, IMG_1.jpg maps to savePath + "thumb_IMG_1.jpg".
                String largeFilePath = savePath + largeFileName;
                // 判断是否已存在缩略图
                if (largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()) {
                    theThumbnail = largeFilePath;
                    imgFile = new File(theThumbnail);
                } else {
                    // 生成上传的缩略图名称
                    String thumbFileName = "thumb_" + largeFileName;
                    theThumbnail = savePath + thumbFileName;
                    // 判断是否已存在缩略图
                    if (new File(theThumbnail).exists()) {
                        imgFile = new File(theThumbnail);
                    } else {
                        // 生成上传的缩略图
                        try {
                            ImageUtils.createImageThumbnail(mContext, theLarge, theThumbnail, 720, 90);
                            imgFile = new File(theThumbnail);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The request code picks the slot setter; album picks pass 0 where a date taken is
                // expected.
                switch (requestCode) {
                    case 200:// 搜索结果

                        setSearchResultBmp(imgFile);
                        break;
                    case 201:// 商品主页头部

                        setMainGoodsHeaderBmp(imgFile, 0);
                        break;
                    case 202:// 商品主页尾部

                        setMainGoodsFooterBmp(imgFile, 0);
                        break;
                    case 203:// 关注宝贝

                        setCollectItemPicBmp(imgFile);
                        break;
                    case 204:// 关注店铺

                        setCollectShopPicBmp(imgFile);
                        break;
                    case 205:// 加入购物车

                        setAddShoppingPicBmp(imgFile);
                        break;
                    case 21:// 评价点赞图片

                        setRateLikeBmp(imgFile);
                        break;

                    case 101:
                        setSearchGoodsOnePic(imgFile);
                        break;
                    case 102:
                        setSearchGoodsTwoPic(imgFile);
                        break;
                    case 103:
                        setShopGoodsOnePic(imgFile, 0);
                        break;
                    case 104:
                        setShopGoodsTwoPic(imgFile, 0);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 上传搜索结果图片
     *
     * @param file
     */
    private void setSearchResultBmp(File file) {
        // 上传七牛云存储
        String key = "browse_search_result_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        // The URL is recorded before the upload finishes; uploadSinglePicToQiNiu removes the key
        // again if the upload reports failure. Every pick makes a new key, so re-picking replaces
        // the stored URL.
        requestMaps.put("search_result", URLS.QN_DOMAIN + key);
        uploadSinglePicToQiNiu(0, "search_result", key, file);
    }

    /**
     * 上传商品主页头部图片
     *
     * @param file
     */
    private void setMainGoodsHeaderBmp(File file, long dateTaken) {
        // 上传七牛云存储
        String key = "browse_main_goods_header_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        requestMaps.put("main_goods_header", URLS.QN_DOMAIN + key);
        // The date taken is 0 for album picks and the picker's value for batch picks; it is sent
        // alongside the URL.
        requestMaps.put("main_goods_header_date_taken", dateTaken);
        uploadSinglePicToQiNiu(1, "main_goods_header", key, file);
    }

    /**
     * 上传商品主页尾部图片
     *
     * @param file
     */
    private void setMainGoodsFooterBmp(File file, long dateTaken) {
        // 上传七牛云存储
        String key = "browse_main_goods_footer_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        requestMaps.put("main_goods_footer", URLS.QN_DOMAIN + key);
        requestMaps.put("main_goods_footer_date_taken", dateTaken);
        uploadSinglePicToQiNiu(2, "main_goods_footer", key, file);
    }

    /**
     * 关注宝贝
     *
     * @param file
     */
    private void setCollectItemPicBmp(File file) {
        // Same pattern as the other setters: the slot name is both the requestMaps key and the
        // name passed on, so a failed upload removes the right entry.
        String key = "browse_collect_item_pic_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        requestMaps.put("collect_item_pic", URLS.QN_DOMAIN + key);

        uploadSinglePicToQiNiu(3, "collect_item_pic", key, file);
    }

    /**
     * 关注店铺
     *
     * @param file
     */
    private void setCollectShopPicBmp(File file) {
        String key = "browse_collect_shop_pic_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        requestMaps.put("collect_shop_pic", URLS.QN_DOMAIN + key);

        uploadSinglePicToQiNiu(4, "collect_shop_pic", key, file);
    }

    /**
     * 加入购物车
     *
     * @param file
     */
    private void setAddShoppingPicBmp(File file) {
        String key = "browse_add_shopping_pic_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        requestMaps.put("add_shopping_pic", URLS.QN_DOMAIN + key);

        uploadSinglePicToQiNiu(5, "add_shopping_pic", key, file);
    }

    /**
     * 评价点赞图片
     *
     * @param file
     */
    private void setRateLikeBmp(File file) {
        // Index 7 routes the finished upload to the rate-like thumbnail.
        String key = "rate_like_pic_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        requestMaps.put("rate_like_pic", URLS.QN_DOMAIN + key);

        uploadSinglePicToQiNiu(7, "rate_like_pic", key, file);
    }

    /**
     * Public so the broadcast receiver and album routing share one upload path per slot; indexes 8
     * to 11 select the goods thumbnails.
     */
    public void setSearchGoodsOnePic(File file) {
        String key = "search_goods1_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        requestMaps.put("search_goods1", URLS.QN_DOMAIN + key);

        uploadSinglePicToQiNiu(8, "search_goods1", key, file);
    }

    public void setSearchGoodsTwoPic(File file) {
        String key = "search_goods2_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        requestMaps.put("search_goods2", URLS.QN_DOMAIN + key);

        uploadSinglePicToQiNiu(9, "search_goods2", key, file);
    }

    public void setShopGoodsOnePic(File file, long dateTaken) {
        String key = "shop_goods1_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        requestMaps.put("shop_goods1", URLS.QN_DOMAIN + key);
        requestMaps.put("shop_goods1_date_taken", dateTaken);

        uploadSinglePicToQiNiu(10, "shop_goods1", key, file);
    }

    public void setShopGoodsTwoPic(File file, long dateTaken) {
        String key = "shop_goods2_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        requestMaps.put("shop_goods2", URLS.QN_DOMAIN + key);
        requestMaps.put("shop_goods2_date_taken", dateTaken);

        uploadSinglePicToQiNiu(11, "shop_goods2", key, file);
    }

    /**
     * Each call shows its own progress dialog and starts an async upload with the fetched token;
     * the custom "x:name" parameter carries the slot name. The type index only picks which image
     * view shows the result.
     */
    private void uploadSinglePicToQiNiu(final int type, final String name, String key, File file) {
        final CustomProgressDialog dialog = new CustomProgressDialog(mContext, "上传中...", R.drawable.frame);
        dialog.show();

        Map<String, String> params = new HashMap<String, String>();
        params.put("x:name", name);
        UploadOptions opts = new UploadOptions(params, "", false, null, null);
        AppContext.uploadManager.put(file, key, qnToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置。
                dialog.dismiss();
                try {
                    // On success the view loads the stored URL with a 90×90 thumbnail query
                    // appended; the callback's key is the one the storage service returns.
                    if (info.isOK()) {
                        switch (type) {
                            case 0:
                                appContext.display(ui_search_result_pic, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
                                break;
                            case 1:
                                appContext.display(ui_mian_goods_header, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
                                break;
                            case 2:
                                appContext.display(ui_mian_goods_footer, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
                                break;
                            case 3:
                                appContext.display(ui_item_collect_pic, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
                                break;
                            case 4:
                                appContext.display(ui_shop_collect_pic, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
                                break;
                            case 5:
                                appContext.display(ui_shopping_collect_pic, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
                                break;
                            case 7:
                                appContext.display(ui_rate_like_pic, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
                                break;
                            case 8:
                                appContext.display(ui_search_goods1, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
                                break;
                            case 9:
                                appContext.display(ui_search_goods2, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
                                break;
                            case 10:
                                appContext.display(ui_shop_goods1, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
                                break;
                            case 11:
                                appContext.display(ui_shop_goods2, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
                                break;
                        }
                    } else {
                        // Removing the slot key makes doSubmit ask for that picture again.
                        // Exceptions in the callback, such as a null response info, are swallowed.
                        requestMaps.remove(name);
                    }
                } catch (Exception e) {
                }
            }
        }, opts);
    }

    /**
     * 释放从相册选取的图片
     */
    private void recyleFromAlbumToPic() {
        // Resets the static picker state shared through Bimp: recycles its bitmaps and clears the
        // path and selection lists, so the next batch starts empty. Called after every broadcast,
        // on back-confirm and in onDestroy.
        Bimp.max = 0;
        Bimp.act_bool = true;
        if (Bimp.bmp != null && Bimp.bmp.size() > 0) {
            for (int i = 0; i < Bimp.bmp.size(); i++) {
                Bitmap b = Bimp.bmp.get(i);
                if (b != null) {
                    b.recycle();
                }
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
     * 关闭所有Activity
     */
    private void finishCurrActivity() {
        // Finishes every activity in the shared list, this one included since onCreate added it;
        // entries are not removed here.
        if (PublicWay.activityList != null && PublicWay.activityList.size() > 0) {
            for (int i = 0; i < PublicWay.activityList.size(); i++) {
                if (PublicWay.activityList.get(i) != null) {
                    PublicWay.activityList.get(i).finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picker state and deletes the FileUtils working directory that holds the JPEGs
        // saved for batch uploads.
        recyleFromAlbumToPic();
        FileUtils.deleteDir();

        // Any exception from unregistering is ignored.
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * 动态注册广播
     */
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // The only action handled; the picker side has to broadcast this exact string.
        myIntentFilter.addAction("com.norledor.app.ACTION_OTHER_TASK_BROWSE_OPERATE");
        // 注册广播
        registerReceiver(mReceiver, myIntentFilter);
    }

    // 动态广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The type arrives as a string extra and converts to an int with default 0;
                // unknown types upload nothing, but picker state is still cleared afterwards.
                int type = StringUtils.toInt(intent.getStringExtra("type"), 0);
                switch (type) {
                    // 商品主页图片上传
                    case 1:
                        // Type 1 with exactly two picks uploads them as other-shop goods one and
                        // two; with exactly three picks it uploads search result, goods header and
                        // goods footer in pick order. Any other count uploads nothing.
                        if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 2) {
                            int length = Bimp.drr.size();
                            for (int i = 0; i < length; i++) {
                                long dateTaken = 0;
                                // tempSelectBitmap is read in step with drr, so its index i must
                                // describe the same picture as the path at index i.
                                if (Bimp.tempSelectBitmap.get(i) != null) {
                                    ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                    dateTaken = imageItem.getImgDateTaken();
                                }

                                String path = Bimp.drr.get(i);
                                Bitmap bm = Bimp.revitionImageSize(path);
                                // Keeps the file name without folder or extension, e.g.
                                // "/dcim/IMG_12.jpg" gives "IMG_12". The resized bitmap is saved
                                // under that name, and the upload reads SDPATH + name + ".JPEG",
                                // where this code expects saveBitmap to write.
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                FileUtils.saveBitmap(context, bm, "" + newStr);

                                String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                                switch (i) {
                                    case 0:
                                        setSearchGoodsOnePic(new File(fullPath));// 其它店铺商品一
                                        break;
                                    case 1:
                                        setSearchGoodsTwoPic(new File(fullPath));// 其它店铺商品二
                                        break;
                                }
                            }
                        } else if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 3) {
                            int length = Bimp.drr.size();
                            for (int i = 0; i < length; i++) {
                                long dateTaken = 0;
                                if (Bimp.tempSelectBitmap.get(i) != null) {
                                    dateTaken = Bimp.tempSelectBitmap.get(i).getImgDateTaken();
                                }

                                String path = Bimp.drr.get(i);
                                Bitmap bm = Bimp.revitionImageSize(path);
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                FileUtils.saveBitmap(context, bm, "" + newStr);

                                String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                                switch (i) {
                                    case 0:
                                        setSearchResultBmp(new File(fullPath));// 搜索结果

                                        break;
                                    case 1:
                                        setMainGoodsHeaderBmp(new File(fullPath), dateTaken);// 商品主页头部

                                        break;
                                    case 2:
                                        setMainGoodsFooterBmp(new File(fullPath), dateTaken);// 商品主页尾部

                                        break;
                                }
                            }
                        }

                        break;
                    // 关注宝贝、关注店铺、加入购物车
                    case 2:
                        // Type 2 maps picks to whichever of collect-item, collect-shop and cart
                        // are enabled, in that order. One pick goes to the single enabled slot;
                        // two picks go to the enabled pair, e.g. shop and cart gets
                        // collect_shop_pic then add_shopping_pic; three go to all three. A count
                        // that fits no flag combination uploads nothing.
                        if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                            String path = Bimp.drr.get(0);
                            Bitmap bm = Bimp.revitionImageSize(path);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            FileUtils.saveBitmap(context, bm, "" + newStr);

                            String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                            if (boolCollectItem && !boolCollectShop && !boolAddShopping) {
                                setCollectItemPicBmp(new File(fullPath));
                            } else if (boolCollectShop && !boolCollectItem && !boolAddShopping) {
                                setCollectShopPicBmp(new File(fullPath));
                            } else if (boolAddShopping && !boolCollectItem && !boolCollectShop) {
                                setAddShoppingPicBmp(new File(fullPath));
                            }
                        } else if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 2) {
                            String path = Bimp.drr.get(0);
                            Bitmap bm = Bimp.revitionImageSize(path);
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            FileUtils.saveBitmap(context, bm, "" + newStr);

                            String fullPath = FileUtils.SDPATH + newStr + ".JPEG";

                            String path1 = Bimp.drr.get(1);
                            Bitmap bm1 = Bimp.revitionImageSize(path1);
                            String newStr1 = path1.substring(path1.lastIndexOf("/") + 1, path1.lastIndexOf("."));
                            FileUtils.saveBitmap(context, bm1, "" + newStr1);

                            String fullPath1 = FileUtils.SDPATH + newStr1 + ".JPEG";
                            if (boolCollectItem && boolCollectShop && !boolAddShopping) {
                                setCollectItemPicBmp(new File(fullPath));
                                setCollectShopPicBmp(new File(fullPath1));
                            } else if (boolCollectItem && boolAddShopping && !boolCollectShop) {
                                setCollectItemPicBmp(new File(fullPath));
                                setAddShoppingPicBmp(new File(fullPath1));
                            } else if (boolCollectShop && boolAddShopping && !boolCollectItem) {
                                setCollectShopPicBmp(new File(fullPath));
                                setAddShoppingPicBmp(new File(fullPath1));
                            }
                        } else if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 3) {
                            int length = Bimp.drr.size();
                            for (int i = 0; i < length; i++) {
                                String path = Bimp.drr.get(i);
                                Bitmap bm = Bimp.revitionImageSize(path);
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                FileUtils.saveBitmap(context, bm, "" + newStr);

                                String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                                switch (i) {
                                    case 0:
                                        setCollectItemPicBmp(new File(fullPath));

                                        break;
                                    case 1:
                                        setCollectShopPicBmp(new File(fullPath));

                                        break;
                                    case 2:
                                        setAddShoppingPicBmp(new File(fullPath));

                                        break;
                                }
                            }
                        }

                        break;
                    // 店内商品图片上传
                    case 3:
                        // Type 3 accepts any count, but only the first two picks map to shop goods
                        // one and two.
                        if (Bimp.drr != null && Bimp.drr.size() > 0) {
                            int length = Bimp.drr.size();
                            for (int i = 0; i < length; i++) {
                                long dateTaken = 0;
                                if (Bimp.tempSelectBitmap.get(i) != null) {
                                    dateTaken = Bimp.tempSelectBitmap.get(i).getImgDateTaken();
                                }

                                String path = Bimp.drr.get(i);
                                Bitmap bm = Bimp.revitionImageSize(path);
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                FileUtils.saveBitmap(context, bm, "" + newStr);

                                String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                                switch (i) {
                                    case 0:
                                        setShopGoodsOnePic(new File(fullPath), dateTaken);// 店内商品1
                                        break;
                                    case 1:
                                        setShopGoodsTwoPic(new File(fullPath), dateTaken);// 店内商品2
                                        break;
                                }
                            }
                        }

                        break;
                    //商品主页头部
                    case 4:
                        // Types 4, 5, 7 and 8 act only on exactly one pick and upload it to the
                        // single slot named in their label.
                        if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                            int length = Bimp.drr.size();
                            for (int i = 0; i < length; i++) {
                                long dateTaken = 0;
                                if (Bimp.tempSelectBitmap.get(i) != null) {
                                    dateTaken = Bimp.tempSelectBitmap.get(i).getImgDateTaken();
                                }

                                String path = Bimp.drr.get(i);
                                Bitmap bm = Bimp.revitionImageSize(path);
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                FileUtils.saveBitmap(context, bm, "" + newStr);

                                String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                                switch (i) {
                                    case 0:
                                        setMainGoodsHeaderBmp(new File(fullPath), dateTaken);
                                        break;
                                }
                            }
                        }
                        break;
                    //商品主页尾部
                    case 5:
                        if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                            int length = Bimp.drr.size();
                            for (int i = 0; i < length; i++) {
                                long dateTaken = 0;
                                if (Bimp.tempSelectBitmap.get(i) != null) {
                                    dateTaken = Bimp.tempSelectBitmap.get(i).getImgDateTaken();
                                }

                                String path = Bimp.drr.get(i);
                                Bitmap bm = Bimp.revitionImageSize(path);
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                FileUtils.saveBitmap(context, bm, "" + newStr);

                                String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                                switch (i) {
                                    case 0:
                                        setMainGoodsFooterBmp(new File(fullPath), dateTaken);
                                        break;
                                }
                            }
                        }
                        break;
                    //商品主页头部和尾部
                    case 6:
                        // Type 6 accepts any count; pick 0 becomes the goods header and pick 1 the
                        // footer, later picks are skipped.
                        if (Bimp.drr != null && Bimp.drr.size() > 0) {
                            int length = Bimp.drr.size();
                            for (int i = 0; i < length; i++) {
                                long dateTaken = 0;
                                if (Bimp.tempSelectBitmap.get(i) != null) {
                                    dateTaken = Bimp.tempSelectBitmap.get(i).getImgDateTaken();
                                }

                                String path = Bimp.drr.get(i);
                                Bitmap bm = Bimp.revitionImageSize(path);
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                FileUtils.saveBitmap(context, bm, "" + newStr);

                                String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                                switch (i) {
                                    case 0:
                                        setMainGoodsHeaderBmp(new File(fullPath), dateTaken);
                                        break;
                                    case 1:
                                        setMainGoodsFooterBmp(new File(fullPath), dateTaken);
                                        break;
                                }
                            }
                        }
                        break;

                    //店内商品一
                    case 7:
                        if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                            int length = Bimp.drr.size();
                            for (int i = 0; i < length; i++) {
                                long dateTaken = 0;
                                if (Bimp.tempSelectBitmap.get(i) != null) {
                                    dateTaken = Bimp.tempSelectBitmap.get(i).getImgDateTaken();
                                }

                                String path = Bimp.drr.get(i);
                                Bitmap bm = Bimp.revitionImageSize(path);
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                FileUtils.saveBitmap(context, bm, "" + newStr);

                                String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                                switch (i) {
                                    case 0:
                                        setShopGoodsOnePic(new File(fullPath), dateTaken);
                                        break;
                                }
                            }
                        }
                        break;
                    //店内商品二
                    case 8:
                        if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                            int length = Bimp.drr.size();
                            for (int i = 0; i < length; i++) {
                                long dateTaken = 0;
                                if (Bimp.tempSelectBitmap.get(i) != null) {
                                    dateTaken = Bimp.tempSelectBitmap.get(i).getImgDateTaken();
                                }

                                String path = Bimp.drr.get(i);
                                Bitmap bm = Bimp.revitionImageSize(path);
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                FileUtils.saveBitmap(context, bm, "" + newStr);

                                String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                                switch (i) {
                                    case 0:
                                        setShopGoodsTwoPic(new File(fullPath), dateTaken);
                                        break;
                                }
                            }
                        }
                        break;
                }
            } catch (Exception e) {
            }
            recyleFromAlbumToPic();
        }
    };

    // 提交
    private void doSubmit() {
        // Checks run in order and stop at the first gap with a toast. Search result, goods header
        // and goods footer are always required; the others only when their flag is set. For
        // example, collect-item enabled with just the three base pictures shows "请上传关注商品图片".
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
        } else if (requestMaps.get("search_result") == null) {
            MyToast.Show(mContext, "请上传搜索结果图片", 1000);
        } else if (requestMaps.get("main_goods_header") == null) {
            MyToast.Show(mContext, "请上传主商品头部图片", 1000);
        } else if (requestMaps.get("main_goods_footer") == null) {
            MyToast.Show(mContext, "请上传主商品尾部图片", 1000);
        } else if (boolSearchGoods && requestMaps.get("search_goods1") == null) {
            MyToast.Show(mContext, "请上传其它店铺商品一图片", 1000);
        } else if (boolSearchGoods && requestMaps.get("search_goods2") == null) {
            MyToast.Show(mContext, "请上传其它店铺商品二图片", 1000);
        } else if (booleShopGoods && requestMaps.get("shop_goods1") == null) {
            MyToast.Show(mContext, "请上传店内商品一图片", 1000);
        } else if (booleShopGoods && requestMaps.get("shop_goods2") == null) {
            MyToast.Show(mContext, "请上传店内商品二图片", 1000);
        } else if (boolCollectItem && requestMaps.get("collect_item_pic") == null) {
            MyToast.Show(mContext, "请上传关注商品图片", 1000);
        } else if (boolCollectShop && requestMaps.get("collect_shop_pic") == null) {
            MyToast.Show(mContext, "请上传关注店铺图片", 1000);
        } else if (boolAddShopping && requestMaps.get("add_shopping_pic") == null) {
            MyToast.Show(mContext, "请上传加购物车图片", 1000);
        } else if ("1".equals(isRateLike) && requestMaps.get("rate_like_pic") == null) {
            MyToast.Show(mContext, "请上传评价点赞图片!", 1000);
        } else {
            // The raw flags are echoed so the server knows which optional pictures were required.
            requestMaps.put("is_collect_item", isCollectItem);
            requestMaps.put("is_collect_shop", isCollectShop);
            requestMaps.put("is_add_shopping", isAddShopping);
            requestMaps.put("is_rate_like", isRateLike);
            requestMaps.put("is_shop_in", is_shop_in);
            requestMaps.put("is_shop_out", is_shop_out);

            // Disabled while the request runs to prevent double submission; the callback
            // re-enables it whatever the outcome.
            ui_submit.setEnabled(false);
            requestMaps.put("timestamp", System.currentTimeMillis());
            apiManagerTrade.requestOtherBrowseUploadScreen(mContext, requestMaps, new Callback<JSONObject>() {
                @Override
                public void onCallback(JSONObject result) {
                    ui_submit.setEnabled(true);
                    if (result == null) {
                        MyToast.Show(mContext, "提交失败", 1000);
                    } else {
                        try {
                            String orderCancel = "2";
                            // Result "1": toast, optional refresh broadcasts when isRefreshData >
                            // 0, then close all listed screens. Result "2": show the server
                            // message, tell the detail screen to finish and close all. Anything
                            // else: show the message and stay.
                            if ("1".equals(result.getString("result"))) {
                                MyToast.Show(mContext, "提交成功", 1000);
                                if (isRefreshData > 0) {
                                    Intent intent = new Intent("com.norledor.app.activity.browse.fragment.OtherBrowsedTradeListFragement");
                                    sendBroadcast(intent);

                                    Intent intent1 = new Intent("com.norledor.app.activity.browse.OtherBrowsedTaskDetailsActivity");
                                    intent1.putExtra("finish_activity", "1");
                                    sendBroadcast(intent1);
                                }

                                finishCurrActivity();
                            } else if (orderCancel.equals(result.getString("result"))) {
                                MyToast.Show(mContext, result.getString("msg"), 1000);

                                Intent intent = new Intent("com.norledor.app.activity.browse.OtherBrowsedTaskDetailsActivity");
                                intent.putExtra("finish_activity", "1");
                                sendBroadcast(intent);

                                finishCurrActivity();
                            } else {
                                MyToast.Show(mContext, result.getString("msg"), 1000);
                            }
                        } catch (Exception e) {
                            // A response missing "result" or "msg" falls here with a generic
                            // failure toast.
                            MyToast.Show(mContext, "提交失败", 1000);
                        }
                    }
                }
            });
        }
    }

    /**
     * 返回确认对话框
     *
     * @Title: backDialog
     */
    private void backDialog() {
        // Cancel does nothing; confirm drops picker state and closes every listed screen, losing
        // all uploads made so far, as the prompt warns.
        DialogBean db = new DialogBean();
        db.setTitleStr("提示");
        db.setContentStr("返回后将不保存所做的操作，下次需要重新上传图片，确定要返回吗？");
        db.setCancelStr("取消");
        db.setConfirmStr("确定");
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
     * 根据条件动态来计算需要上传的图片张数
     *
     * @return
     */
    private final int calcUploadImpOfCount(boolean boolCollectItem, boolean boolCollectShop, boolean boolAddShopping) {
        // 关注宝贝
        if (boolCollectItem) {
            // Increments the field, not a local count, and returns it; the parameters shadow the
            // fields of the same names. Starting from 0, all three flags set gives 3.
            limitCount++;
        }

        // 关注店铺
        if (boolCollectShop) {
            limitCount++;
        }

        // 加入购物车
        if (boolAddShopping) {
            limitCount++;
        }

        return limitCount;
    }

    /**
     * 检查商品
     *
     * @Title: checkGoods
     */
    private void checkGoods() {
        // Sends the pasted item URL with the task's itemId and the platform-adjusted device_Type.
        String goodsUrl = ui_item_url.getText().toString();
        appContext.checkGoods(mContext, goodsUrl, itemId, device_Type, new AppContext.UIInvokeCallback() {
            @Override
            public void onStart() {
                // The check button is disabled while the request runs and re-enabled by whichever
                // of the after, finish or error callbacks arrives; only finish shows the result
                // text.
                ui_sub_check_item.setEnabled(false);
            }

            @Override
            public void onAfter() {
                ui_sub_check_item.setEnabled(true);
            }

            @Override
            public void onFinish(String result) {
                ui_sub_check_item.setEnabled(true);
                MyToast.Show(mContext, result, 3000);
            }

            @Override
            public void onError(String msg) {
                ui_sub_check_item.setEnabled(true);
            }
        });
    }

    @Override
    protected void onResume() {
        // Set before the super call so the base class sees this screen's name.
        pageName = "OtherBrowseTaskOperatorActivity";
        super.onResume();
    }

    @Override
    protected void onStop() {
        pageName = "OtherBrowseTaskOperatorActivity";
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is handled; an empty grant array counts as denied and shows the
        // refusal toast.
        if (requestCode == 1010101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyToast.Show(this, "您已允许应用读取设备上照片的权限！请重新操作");
            } else {
                MyToast.Show(this, "您已拒绝应用读取设备上照片的权限！");
            }
        }
    }

    /**
     * Its size adds to the two base pictures for the exclusive upload button's label and picker
     * limit.
     */
    private List<Map<String, Object>> plist;

    /**
     * Lays out picture cells three per row: a new horizontal row starts whenever pic_count is a
     * multiple of 3, so four entries give a row of three and a row of one. Entries with other
     * names build no cell but still advance pic_count.
     */
    public void setPicLayoutView() {
        int count = 3;
        int pic_count = 0;
        LinearLayout layout_root = null;
        if (picList != null && picList.size() > 0) {
            for (Map<String, Object> pm : picList) {
                if (pm != null) {
                    if (pic_count % count == 0) {
                        layout_root = new LinearLayout(this);
                        layout_root.setOrientation(LinearLayout.HORIZONTAL);
                        layout_root.setGravity(android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layout_root.setLayoutParams(layoutParams);

                        // These params replace the ones set just above, so each row wraps its
                        // content with a 10px top margin.
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 10, 0, 0);
                        layoutParams.gravity = android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL;
                        layout_root.setLayoutParams(layoutParams);
                    }

                    String text = "";
                    // A missing "pic_name" becomes the string "null" and matches no branch.
                    String pic_name = String.valueOf(pm.get("pic_name"));
                    if ("search_goods1".equals(pic_name)) {
                        text = "其它店铺商品一";
                        setAutoViewPic(layout_root, text, pic_name);
                    } else if ("search_goods2".equals(pic_name)) {
                        text = "其它店铺商品二";
                        setAutoViewPic(layout_root, text, pic_name);
                    } else if ("shop_goods1".equals(pic_name)) {
                        text = "店内商品一";
                        setAutoViewPic(layout_root, text, pic_name);
                    } else if ("shop_goods2".equals(pic_name)) {
                        text = "店内商品二";
                        setAutoViewPic(layout_root, text, pic_name);
                    }

                    pic_count++;
                }
            }
        }
    }

    /**
     * Cell size uses the same formula as initViews: (screen width − 40dp) / 3. The new image
     * replaces the matching field and gets the click listener, so later uploads display into this
     * view.
     */
    public void setAutoViewPic(LinearLayout layout_root, String text, String pic_name) {
        int padding = 40;
        int count = 3;
        int definedImgSize;
        LinearLayout.LayoutParams params;

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(android.view.Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        layoutParams.gravity = android.view.Gravity.CENTER;
        layout.setLayoutParams(layoutParams);

        ImageView image = new ImageView(this);
        image.setImageResource(R.drawable.ic_upload_img_bg);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setContentDescription(null);
        definedImgSize = (DeviceInfo.getScreenWidth(mContext) - Utility.dp2Px(mContext, padding)) / count;
        params = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);

        image.setLayoutParams(params);

        if ("search_goods1".equals(pic_name)) {
            image.setId(R.id.search_goods1);

            ui_search_goods1 = image;
            ui_search_goods1.setOnClickListener(this);
        } else if ("search_goods2".equals(pic_name)) {
            image.setId(R.id.search_goods2);

            ui_search_goods2 = image;
            ui_search_goods2.setOnClickListener(this);
        } else if ("shop_goods1".equals(pic_name)) {
            image.setId(R.id.shop_goods1);

            ui_shop_goods1 = image;
            ui_shop_goods1.setOnClickListener(this);
        } else if ("shop_goods2".equals(pic_name)) {
            image.setId(R.id.shop_goods2);

            ui_shop_goods2 = image;
            ui_shop_goods2.setOnClickListener(this);
        }

        TextView mTvtext = new TextView(this);
        mTvtext.setText(text);
        mTvtext.setGravity(android.view.Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, 8, 0, 0);
        mTvtext.setLayoutParams(layoutParams1);

        layout.addView(image);
        layout.addView(mTvtext);

        // The row comes from setPicLayoutView, which always creates one before the first cell, so
        // it is not null here.
        layout_root.addView(layout);
    }
}
