/*
 * Shows a task's audit form where a user attaches account screenshots, uploads each picture to the
 * Qiniu storage service and then submits the collected picture URLs. onCreate reads the intent,
 * sizes the picture slots, requests an upload token, loads the task's audit conditions to decide
 * which sections appear, and fills slots from pictures submitted earlier. Picking pictures opens a
 * separate picker activity; a receiver for the ACTION_TRIAL_AUDIT_TASK broadcast then reads the
 * picked paths from the static Bimp lists and turns them into uploads. Each finished upload writes
 * its URL into the shared requestMaps and shows a thumbnail, and submitting sends requestMaps; on
 * success it broadcasts a reload request and finishes every activity in PublicWay.activityList.
 */
package com.norledor.app.activity.trial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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
import com.norledor.app.bean.ImageItem;
import com.norledor.app.bean.UploadResult;
import com.norledor.app.common.PublicWay;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.util.Bimp;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.views.album.FileUtils;
import com.norledor.app.views.album.SelectPhotoPicActivity;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.QiNiuManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 审核表单
 *
 */
public class TrialTaskAuditActivity extends BaseActivity {
    /**
     * Passed to the picker as "aty_name" and assigned to pageName in onResume and onStop.
     */
    private static final String TAG = TrialTaskAuditActivity.class.getSimpleName();
    @Bind(R.id.ui_head_title)
    TextView mTvHeadeTitle;
    /**
     * The two mytb slots; like every result view below, a slot shows the stored picture and, only
     * when taskState is "1", opens the picker for that single slot on click.
     */
    @Bind(R.id.ui_taobao_result)
    ImageView ui_taobao_result;
    @Bind(R.id.ui_taobao_result2)
    ImageView ui_taobao_result2;
    /**
     * The two legend images are loaded from URLs in the task's audit conditions, not from the
     * user's pictures.
     */
    @Bind(R.id.ui_my_taobao_legend)
    ImageView ui_my_taobao_legend;
    @Bind(R.id.ui_my_zhtj_legend)
    ImageView ui_my_zhtj_legend;
    @Bind(R.id.ui_favorite1_result)
    ImageView ui_favorite1_result;
    @Bind(R.id.ui_favorite2_result)
    ImageView ui_favorite2_result;
    @Bind(R.id.ui_favorite3_result)
    ImageView ui_favorite3_result;
    @Bind(R.id.ui_follow1_result)
    ImageView ui_follow1_result;
    @Bind(R.id.ui_follow2_result)
    ImageView ui_follow2_result;
    @Bind(R.id.ui_follow3_result)
    ImageView ui_follow3_result;
    @Bind(R.id.ui_zuji1_result)
    ImageView ui_zuji1_result;
    @Bind(R.id.ui_zuji2_result)
    ImageView ui_zuji2_result;
    @Bind(R.id.ui_zuji3_result)
    ImageView ui_zuji3_result;
    @Bind(R.id.ui_trade_list1_result)
    ImageView ui_trade_list1_result;
    @Bind(R.id.ui_trade_list2_result)
    ImageView ui_trade_list2_result;
    @Bind(R.id.ui_trade_list3_result)
    ImageView ui_trade_list3_result;
    @Bind(R.id.ui_rate1_result)
    ImageView ui_rate1_result;
    @Bind(R.id.ui_rate2_result)
    ImageView ui_rate2_result;
    @Bind(R.id.ui_rate3_result)
    ImageView ui_rate3_result;
    /**
     * Tqz picture slot; the doubled prefix in the field name is kept as is, and the same name is
     * used in every method below.
     */
    @Bind(R.id.ui_tqz_result)
    ImageView ui_ui_tqz_result;
    @Bind(R.id.ui_zhtj_result)
    ImageView ui_zhtj_result;

    /**
     * Set from the "band_name" intent extra, but only when the task's audit conditions are
     * non-empty.
     */
    @Bind(R.id.ui_band_name)
    TextView ui_band_name; //实际购买的店铺类型
    @Bind(R.id.ui_band_reg_time_desc)
    TextView ui_band_reg_time_desc; //店铺注册时间
    @Bind(R.id.ui_band_account_hao)
    TextView ui_band_account_hao; //店铺类型

    @Bind(R.id.rl_taobao_root)
    LinearLayout rl_taobao_root; //“我的淘宝”入口
    @Bind(R.id.ll_audit_favorite_root)
    LinearLayout ll_audit_favorite_root; //“收藏夹”入口
    @Bind(R.id.ll_audit_follow_root)
    LinearLayout ll_audit_follow_root; //"关注店铺"入口
    @Bind(R.id.ll_audit_zuji_root)
    LinearLayout ll_audit_zuji_root; //“足迹”入口
    @Bind(R.id.ll_audit_trade_list_root)
    LinearLayout ll_audit_trade_list_root; //“交易列表”入口
    @Bind(R.id.ll_audit_rate_root)
    LinearLayout ll_audit_rate_root; //“评论列表”入口
    @Bind(R.id.rl_register_time_root)
    LinearLayout rl_register_time_root; //店铺注册时间根节点
    @Bind(R.id.rl_audit_seller)
    LinearLayout rl_audit_seller; //卖家账号根节点


    @Bind(R.id.audit_band_line)
    TextView audit_band_line; //申请者类型
    @Bind(R.id.ui_band_audit_favorite_line)
    TextView ui_band_audit_favorite_line; //‘收藏’允许进入
    @Bind(R.id.ui_band_audit_follow_line)
    TextView ui_band_audit_follow_line; //‘关注店铺’允许进入
    @Bind(R.id.ui_band_audit_zuji_line)
    TextView ui_band_audit_zuji_line; //”足迹“允许进入
    @Bind(R.id.ui_band_audit_trade_list_line)
    TextView ui_band_audit_trade_list_line; //"交易列表“允许进入
    /**
     * Unlike the other "line" views this is a LinearLayout, so it is typed accordingly.
     */
    @Bind(R.id.ui_band_audit_rate_line)
    LinearLayout ui_band_audit_rate_line; //"评论列表“允许进入

    @Bind(R.id.ui_audit_tqz_line)
    TextView ui_audit_tqz_line; //淘气值
    @Bind(R.id.ll_audit_tqz_root)
    LinearLayout ll_audit_tqz_root; //淘气值

    @Bind(R.id.rl_audit_remark_root)
    LinearLayout rl_audit_remark_root; //审核原因
    @Bind(R.id.rl_audit_remark_str)
    LinearLayout rl_audit_remark_str; //审核原因
    @Bind(R.id.ui_audit_remark_str)
    TextView ui_audit_remark_str; //审核原因
    /**
     * Hidden in intiViews and disabled in showImgViews whenever taskState is not "1"; its text
     * switches to a resubmit label when earlier pictures exist.
     */
    @Bind(R.id.ui_submit_apply)
    Button ui_submit_apply;
    @Bind(R.id.ui_account_croe_line)
    LinearLayout ui_account_croe_line; //"账号体检"是否允许
    @Bind(R.id.ll_account_croe_root)
    LinearLayout ll_account_croe_root; //"账号体检"入口
    @Bind(R.id.ui_account_core_remark)
    TextView ui_account_core_remark; //内核核查说明
    /**
     * These six buttons pick a whole section at once (two pictures for mytb, three for the
     * others); they are hidden or left without listeners in read-only state.
     */
    @Bind(R.id.ui_task_mytb_submit_pic)
    Button ui_task_mytb_submit_pic;
    @Bind(R.id.ui_task_zuji_submit_pic)
    Button ui_task_zuji_submit_pic;
    @Bind(R.id.ui_task_follow_submit_pic)
    Button ui_task_follow_submit_pic;
    @Bind(R.id.ui_task_favorite_submit_pic)
    Button ui_task_favorite_submit_pic;
    @Bind(R.id.ui_task_rate_submit_pic)
    Button ui_task_rate_submit_pic;
    @Bind(R.id.ui_task_trade_submit_pic)
    Button ui_task_trade_submit_pic;
    private ApiManagerTask apiManagerTask = new ApiManagerTask(); //任务
    private ApiManagerTrade apiManagerTrade = new ApiManagerTrade(); //交易
    /**
     * Payload of the final submit, shared by several methods: getIntentValue seeds userid,
     * isChenckImg copies earlier pictures in, upload adds each *_date_taken, uploadSuccess stores
     * the uploaded URL under the picture name, and doSubmit adds trade_id and source. Keys are
     * picture names such as favorite_pic_2, so a later upload for a slot replaces the earlier URL.
     */
    private Map<String, Object> requestMaps = new HashMap<String, Object>();
    /**
     * Collects earlier picture URLs only in read-only state; every slot's browse listener receives
     * this list with index 0.
     */
    private ArrayList<String> urls = new ArrayList<String>();
    /**
     * theLarge, theThumbnail and imgFile are working state for dealAlbumPicture only: the picked
     * file, its thumb_ copy in the upload directory, and the file actually uploaded.
     */
    private String theLarge;
    private String theThumbnail;
    /**
     * Only the exact value "1" enables editing: submit button, slot listeners and batch buttons.
     * Any other value, null included, makes the page read-only.
     */
    private String taskState;
    private File imgFile;
    private String taskId;
    private String tradeId;
    private String bandName;
    /**
     * Filled from taskInfo in fillWithTaskViews, empty when missing; to_zhtj opens it.
     */
    private String tb_tj_url;
    /**
     * Default used by go_taobao unless the audit conditions carry their own tb_rate_url.
     */
    private String tb_rate_url = "http://m.tb.cn/h.wooZM7"; //评论数
    /**
     * Never null after getIntentValue: a missing extra becomes "", which makes showImgViews skip
     * the prefill.
     */
    private String auditPicJson;

    /**
     * Batch types 0 to 5 are picked with a limit of 2 or 3 and handled by dedicated receiver cases
     * that require exactly that many pictures.
     */
    private final int UPLOAD_MYTB_TYPE_ALL = 0;  //整个大图上传
    private final int UPLOAD_FAVORITE_TYPE = 1;
    private final int UPLOAD_FOLLOW_SHOP_TYPE = 2;
    private final int UPLOAD_ZUJI_TYPE = 3;
    private final int UPLOAD_TRADE_LIST_TYPE = 4;
    private final int UPLOAD_RATE_LIST_TYPE = 5;

    /**
     * Single-slot types 6 to 24 go to the receiver's default branch and uploadImg. Type 6 has no
     * branch there, so it reaches the mytb_pic default; 24 is grouped here because it is the
     * second mytb slot.
     */
    private final int UPLOAD_MYTB_TYPE = 6;
    private final int UPLOAD_MYTB_TYPE2 = 24;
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
     * Parses the EXIF time in dealAlbumPicture after its colons are turned into dashes; it uses
     * the default locale and time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trial_audit_submit);
        // Binding must come before any view field is touched; every later step in onCreate uses
        // the bound views.
        ButterKnife.bind(this);
        // appContext has to be set before getIntentValue, which reads the login uid from it.
        appContext = (AppContext) getApplication();
        PublicWay.activityList.add(this);
        // Reads taskState and auditPicJson, which intiViews and showImgViews depend on, so this
        // call must stay first.
        getIntentValue();
        intiViews();
        // Fetches the upload token (qnToken) that every later Qiniu upload passes along.
        getQiniuToken();
        // Asynchronous: section visibility is set when the response arrives, after showImgViews
        // has already filled the slots.
        loadTaskDetailsData();
        showImgViews();
        // Registered last so no picker result can arrive before the views and requestMaps are
        // ready.
        registerBoradcastReceiver();
    }

    private void getIntentValue() {
        if (getIntent() != null) {
            taskId = getIntent().getStringExtra("task_id");
            tradeId = getIntent().getStringExtra("trade_id");
            bandName = getIntent().getStringExtra("band_name");
            taskState = getIntent().getStringExtra("task_state");
            // getStringExtra is called twice; a missing extra becomes "" so later isEmpty checks
            // skip the prefill.
            auditPicJson = getIntent().getStringExtra("audit_pic_json") != null ? getIntent().getStringExtra("audit_pic_json") : "";
        }
        // trade_id is seeded here with the task id; doSubmit later replaces it with tradeId before
        // sending.
        requestMaps.put("trade_id", taskId);
        requestMaps.put("userid", appContext.getLoginUid());
    }

    public void intiViews() {
        mTvHeadeTitle.setText("买号审核提交");
        // Three square slots per row with 40dp of horizontal room taken off the screen width; for
        // example, screenW 1080 with 40dp at 120px gives (1080 - 120) / 3 = 320px per side. All
        // slots share one LayoutParams object.
        int definedImgSize = (screenW - Utility.dp2Px(mContext, 40.0F)) / 3;
        LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
        ui_taobao_result.setLayoutParams(imgSizeParam);
        ui_taobao_result2.setLayoutParams(imgSizeParam);
        ui_zhtj_result.setLayoutParams(imgSizeParam);
        ui_my_taobao_legend.setLayoutParams(imgSizeParam);
        ui_my_zhtj_legend.setLayoutParams(imgSizeParam);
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


        // Read-only tasks lose the submit button entirely; showImgViews also disables it.
        if (!"1".equals(taskState)) {
            ui_submit_apply.setVisibility(View.GONE);
        }
    }

    @Override
    protected void getQiniuToken() {
        // Sets the flag before the base call so the base class actually requests the token.
        setGetQnToken(true);
        super.getQiniuToken();
    }

    private void loadTaskDetailsData() {

        // Offline, only a toast is shown and no sections are revealed.
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("task_id", taskId);
            params.put("userid", appContext.getLoginUid());
            // Asks the overview request not to include buyer data; timestamp makes each request
            // differ.
            params.put("is_get_buyer", "0");
            params.put("timestamp", System.currentTimeMillis());
            apiManagerTask.requestTrialOverview(mContext, params, new com.norledor.app.asynctask.Callback<JSONObject>() {
                @Override
                public void onCallback(JSONObject result) {

                    try {
                        // Only result "1" fills the page; any parse error inside is swallowed,
                        // leaving sections as the layout defines them.
                        if (result != null && "1".equals(result.getString("result"))) {

                            // taskInfo arrives as a JSON string inside the response and is parsed
                            // into a map.
                            Map<String, Object> taskInfo = JsonUtil.parseStrToMap(result.getString("taskInfo"));
                            fillWithTaskViews(taskInfo);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    private void fillWithTaskViews(Map<String, Object> map) {
        // An empty or missing taskInfo leaves every section as the layout defines it.
        if (map != null && map.size() !=0) {

            // audit_condition_json is itself a JSON string; String.valueOf turns a missing value
            // into "null" before parsing.
            Map<String, Object> auditJson = JsonUtil.parseStrToMap(String.valueOf(map.get("audit_condition_json")));
            if (auditJson != null && auditJson.size() != 0) {
                //字段未返回时，默认0
                String is_audit_mytb = (auditJson.get("is_audit_mytb") != null) ? auditJson.get("is_audit_mytb").toString() : "0";
                // This flag and the next four must be exactly "1"; any other value, including "2",
                // keeps the section hidden.
                if ("1".equals(is_audit_mytb)) {
                    audit_band_line.setVisibility(View.VISIBLE);
                    rl_taobao_root.setVisibility(View.VISIBLE);
                    String my_taobao_legend = (auditJson.get("my_taobao_legend") != null) ? auditJson.get("my_taobao_legend").toString() : "";
                    System.out.println("my_taobao_legend===" + my_taobao_legend);
                    // Shows the example image the user should match; a missing URL passes "" to
                    // the loader.
                    PicassoWrapper.display(mContext, my_taobao_legend, ui_my_taobao_legend);
                }

                String is_audit_favorite = (auditJson.get("is_audit_favorite") != null) ? auditJson.get("is_audit_favorite").toString() : "0";
                if ("1".equals(is_audit_favorite)) {
                    ui_band_audit_favorite_line.setVisibility(View.VISIBLE);
                    ll_audit_favorite_root.setVisibility(View.VISIBLE);
                }
                String is_audit_follow_shop = (auditJson.get("is_audit_follow_shop") != null) ? auditJson.get("is_audit_follow_shop").toString() : "0";
                if ("1".equals(is_audit_follow_shop)) {
                    ui_band_audit_follow_line.setVisibility(View.VISIBLE);
                    ll_audit_follow_root.setVisibility(View.VISIBLE);
                }
                String is_audit_zuji = (auditJson.get("is_audit_zuji") != null) ? auditJson.get("is_audit_zuji").toString() : "0";
                if ("1".equals(is_audit_zuji)) {
                    ui_band_audit_zuji_line.setVisibility(View.VISIBLE);
                    ll_audit_zuji_root.setVisibility(View.VISIBLE);
                }
                String is_audit_trade_list = (auditJson.get("is_audit_trade_list") != null) ? auditJson.get("is_audit_trade_list").toString() : "0";
                if ("1".equals(is_audit_trade_list)) {
                    ui_band_audit_trade_list_line.setVisibility(View.VISIBLE);
                    ll_audit_trade_list_root.setVisibility(View.VISIBLE);
                }

                //评论数查看路径字段, 未返回时保留默认地址
                String is_audit_rate_list = (auditJson.get("is_audit_rate_list") != null) ? auditJson.get("is_audit_rate_list").toString() : "0";
                // Read whether or not the rate section is shown, so go_taobao uses it either way.
                tb_rate_url = (auditJson.get("tb_rate_url") != null) ? auditJson.get("tb_rate_url").toString() : tb_rate_url;
                if ("1".equals(is_audit_rate_list)) {
                    ui_band_audit_rate_line.setVisibility(View.VISIBLE);
                    ll_audit_rate_root.setVisibility(View.VISIBLE);
                }


                //淘气值 字段未返回时，默认0
                String is_audit_tqz = (auditJson.get("is_audit_tqz") != null) ? auditJson.get("is_audit_tqz").toString() : "0";
                // Unlike the checks above, tqz, seller, register time and account core show on any
                // value other than "0"; for example is_audit_tqz "2" shows the tqz section while
                // is_audit_favorite "2" would not.
                if (!"0".equals(is_audit_tqz)) {
                    ui_audit_tqz_line.setVisibility(View.VISIBLE);
                    ll_audit_tqz_root.setVisibility(View.VISIBLE);
                }

                //卖家账号
                String is_audit_seller = (auditJson.get("is_audit_seller") != null) ? auditJson.get("is_audit_seller").toString() : "0";
                if (!"0".equals(is_audit_seller)) {
                    rl_audit_seller.setVisibility(View.VISIBLE);
                    // The shown text is fixed; the flag only decides whether the row appears.
                    ui_band_account_hao.setText("不要卖家号");
                }

                // 注册时间
                String is_audit_register_time = (auditJson.get("is_audit_register_time") != null) ? auditJson.get("is_audit_register_time").toString() : "0";
                if (!"0".equals(is_audit_register_time)) {
                    String register_time_str = (auditJson.get("register_time_str") != null) ? auditJson.get("register_time_str").toString() : "";
                    rl_register_time_root.setVisibility(View.VISIBLE);
                    // Text is taken as sent, "" when register_time_str is missing.
                    ui_band_reg_time_desc.setText(register_time_str);
                }

                // This flag and its remark and legend come from taskInfo itself, not from
                // audit_condition_json.
                String is_audit_account_core = (map.get("is_audit_account_core") != null) ? map.get("is_audit_account_core").toString() : "0";
                if (!"0".equals(is_audit_account_core)) {  // 是否核查账号体检
                    String audit_account_core_remark = (map.get("audit_account_core_remark") != null) ? map.get("audit_account_core_remark").toString() : "";
                    String my_zhtj_legend = (map.get("my_zhtj_legend") != null) ? map.get("my_zhtj_legend").toString() : "";
                    ui_account_croe_line.setVisibility(View.VISIBLE);
                    ll_account_croe_root.setVisibility(View.VISIBLE);
                    PicassoWrapper.display(mContext, my_zhtj_legend, ui_my_zhtj_legend);

                    // The remark view stays hidden when the remark is empty.
                    if (!StringUtils.isEmpty(audit_account_core_remark)) {
                        ui_account_core_remark.setVisibility(View.VISIBLE);
                        ui_account_core_remark.setText(audit_account_core_remark);
                    }

                }


                String audit_remark = (auditJson.get("audit_remark") != null) ? auditJson.get("audit_remark").toString() : "";
                // A non-empty audit_remark reveals both remark containers and shows the text.
                if (!StringUtils.isEmpty(audit_remark)) {
                    rl_audit_remark_root.setVisibility(View.VISIBLE);
                    rl_audit_remark_str.setVisibility(View.VISIBLE);
                    ui_audit_remark_str.setText(audit_remark);
                }


                // Read only inside the non-empty audit-condition branch, so tb_tj_url stays null
                // when those conditions are empty.
                tb_tj_url = (map.get("tb_tj_url") != null) ? map.get("tb_tj_url").toString() : "";
                ui_band_name.setText(bandName);
            }
        }
    }

    public void showImgViews() {

        // Prefill only runs when the intent carried audit_pic_json, i.e. pictures were submitted
        // before.
        if (!StringUtils.isEmpty(auditPicJson)) {
            Map<String, Object> jsonMap = JsonUtil.parseStrToMap(auditPicJson);

            // Each pair reads one picture URL, "" when absent, and isChenckImg skips empty ones,
            // so only stored pictures are shown and copied into requestMaps.
            String mytb_pic = (jsonMap.get("mytb_pic") != null) ? jsonMap.get("mytb_pic").toString() : "";
            isChenckImg("mytb_pic", mytb_pic, ui_taobao_result, jsonMap);

            String mytb_pic2 = (jsonMap.get("mytb_pic_2") != null) ? jsonMap.get("mytb_pic_2").toString() : "";
            isChenckImg("mytb_pic_2", mytb_pic2, ui_taobao_result2, jsonMap);

            String favorite_pic_1 = (jsonMap.get("favorite_pic_1") != null) ? jsonMap.get("favorite_pic_1").toString() : "";
            isChenckImg("favorite_pic_1", favorite_pic_1, ui_favorite1_result, jsonMap);

            String favorite_pic_2 = (jsonMap.get("favorite_pic_2") != null) ? jsonMap.get("favorite_pic_2").toString() : "";
            isChenckImg("favorite_pic_2", favorite_pic_2, ui_favorite2_result, jsonMap);

            String favorite_pic_3 = (jsonMap.get("favorite_pic_3") != null) ? jsonMap.get("favorite_pic_3").toString() : "";
            isChenckImg("favorite_pic_3", favorite_pic_3, ui_favorite3_result, jsonMap);

            String follow_shop_pic_1 = (jsonMap.get("follow_shop_pic_1") != null) ? jsonMap.get("follow_shop_pic_1").toString() : "";
            isChenckImg("follow_shop_pic_1", follow_shop_pic_1, ui_follow1_result, jsonMap);

            String follow_shop_pic_2 = (jsonMap.get("follow_shop_pic_2") != null) ? jsonMap.get("follow_shop_pic_2").toString() : "";
            isChenckImg("follow_shop_pic_2", follow_shop_pic_2, ui_follow2_result, jsonMap);

            String follow_shop_pic_3 = (jsonMap.get("follow_shop_pic_3") != null) ? jsonMap.get("follow_shop_pic_3").toString() : "";
            isChenckImg("follow_shop_pic_3", follow_shop_pic_3, ui_follow3_result, jsonMap);

            String zuji_pic_1 = (jsonMap.get("zuji_pic_1") != null) ? jsonMap.get("zuji_pic_1").toString() : "";
            isChenckImg("zuji_pic_1", zuji_pic_1, ui_zuji1_result, jsonMap);

            String zuji_pic_2 = (jsonMap.get("zuji_pic_2") != null) ? jsonMap.get("zuji_pic_2").toString() : "";
            isChenckImg("zuji_pic_2", zuji_pic_2, ui_zuji2_result, jsonMap);

            String zuji_pic_3 = (jsonMap.get("zuji_pic_3") != null) ? jsonMap.get("zuji_pic_3").toString() : "";
            isChenckImg("zuji_pic_3", zuji_pic_3, ui_zuji3_result, jsonMap);

            String trade_list_pic_1 = (jsonMap.get("trade_list_pic_1") != null) ? jsonMap.get("trade_list_pic_1").toString() : "";
            isChenckImg("trade_list_pic_1", trade_list_pic_1, ui_trade_list1_result, jsonMap);

            String trade_list_pic_2 = (jsonMap.get("trade_list_pic_2") != null) ? jsonMap.get("trade_list_pic_2").toString() : "";
            isChenckImg("trade_list_pic_2", trade_list_pic_2, ui_trade_list2_result, jsonMap);

            String trade_list_pic_3 = (jsonMap.get("trade_list_pic_3") != null) ? jsonMap.get("trade_list_pic_3").toString() : "";
            isChenckImg("trade_list_pic_3", trade_list_pic_3, ui_trade_list3_result, jsonMap);

            String rate_list_pic_1 = (jsonMap.get("rate_list_pic_1") != null) ? jsonMap.get("rate_list_pic_1").toString() : "";
            isChenckImg("rate_list_pic_1", rate_list_pic_1, ui_rate1_result, jsonMap);

            String rate_list_pic_2 = (jsonMap.get("rate_list_pic_2") != null) ? jsonMap.get("rate_list_pic_2").toString() : "";
            isChenckImg("rate_list_pic_2", rate_list_pic_2, ui_rate2_result, jsonMap);

            String rate_list_pic_3 = (jsonMap.get("rate_list_pic_3") != null) ? jsonMap.get("rate_list_pic_3").toString() : "";
            isChenckImg("rate_list_pic_3", rate_list_pic_3, ui_rate3_result, jsonMap);

            String tqz_pic = (jsonMap.get("tqz_pic") != null) ? jsonMap.get("tqz_pic").toString() : "";
            isChenckImg("tqz_pic", tqz_pic, ui_ui_tqz_result, jsonMap);

            String zhtj_pic = (jsonMap.get("zhtj_pic") != null) ? jsonMap.get("zhtj_pic").toString() : "";
            isChenckImg("zhtj_pic", zhtj_pic, ui_zhtj_result, jsonMap);


            // Labels the button for a resubmission even when no picture key in the JSON was
            // filled.
            ui_submit_apply.setText("提交修改");
        }

        // Editable state: each slot opens the picker for exactly one picture of its own type.
        if ("1".equals(taskState)) {

            ui_taobao_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 6 reaches uploadImg's default mapping, giving mytb_pic and code 700.
                    selectMutilPicture(UPLOAD_MYTB_TYPE, 1);
                }
            });
            ui_taobao_result2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_MYTB_TYPE2, 1);
                }
            });
            ui_zhtj_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_ZHTJ_TYPE, 1);
                }
            });

            ui_follow1_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_FOLLOW1_TYPE, 1);
                }
            });
            ui_follow2_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_FOLLOW2_TYPE, 1);
                }
            });
            ui_follow3_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_FOLLOW3_TYPE, 1);
                }
            });
            ui_zuji1_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_ZUJI1_TYPE, 1);
                }
            });
            ui_zuji2_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_ZUJI2_TYPE, 1);
                }
            });
            ui_zuji3_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_ZUJI3_TYPE, 1);
                }
            });

            ui_favorite1_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_FAVORITE1_TYPE, 1);
                }
            });
            ui_favorite2_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_FAVORITE2_TYPE, 1);
                }
            });
            ui_favorite3_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_FAVORITE3_TYPE, 1);
                }
            });

            ui_trade_list1_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_TRADE1_TYPE, 1);
                }
            });
            ui_trade_list2_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_TRADE2_TYPE, 1);
                }
            });
            ui_trade_list3_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_TRADE3_TYPE, 1);
                }
            });

            ui_rate1_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_RATE1_TYPE, 1);
                }
            });
            ui_rate2_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_RATE2_TYPE, 1);
                }
            });
            ui_rate3_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_RATE3_TYPE, 1);
                }
            });

            ui_ui_tqz_result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_TQZ_TYPE, 1);
                }
            });


            //大图，最多选择2张
            ui_task_mytb_submit_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_MYTB_TYPE_ALL, 2);

                }
            });
            ui_task_favorite_submit_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_FAVORITE_TYPE, 3);
                }
            });
            ui_task_follow_submit_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_FOLLOW_SHOP_TYPE, 3);
                }
            });
            ui_task_zuji_submit_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_ZUJI_TYPE, 3);
                }
            });
            ui_task_trade_submit_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_TRADE_LIST_TYPE, 3);
                }
            });
            ui_task_rate_submit_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(UPLOAD_RATE_LIST_TYPE, 3);
                }
            });
        } else {
            // Read-only state: the batch buttons except mytb are hidden, and that one simply has
            // no listener; the submit button is greyed and disabled.
            ui_task_zuji_submit_pic.setVisibility(View.GONE);
            ui_task_favorite_submit_pic.setVisibility(View.GONE);
            ui_task_follow_submit_pic.setVisibility(View.GONE);
            ui_task_trade_submit_pic.setVisibility(View.GONE);
            ui_task_rate_submit_pic.setVisibility(View.GONE);
            ui_submit_apply.setBackgroundResource(R.drawable.gray_button_background);
            ui_submit_apply.setEnabled(false);
        }
    }


    /**
     * @Description 审核图例说明帮助
     */
    @OnClick(R.id.ui_audit_why)
    public void doAuditWhy() {
        // Help pages: this opens the audit help page at its top, the handlers below append an
        // anchor to the same URL to open one section.
        UIHelper.toUserHelpWebview(mContext, "审核买号-图片图例说明", URLS.HELP_TASK_AUDIT_URL);
    }

    @OnClick(R.id.go_taobao)
    public void go_taobao() {
        // Opens tb_rate_url with a generic view intent, letting the system pick a browser or app.
        Intent mIntent = new Intent();
        mIntent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(tb_rate_url);
        mIntent.setData(content_url);
        startActivity(mIntent);
    }

    @OnClick(R.id.ui_audit_mytb)
    public void doMytb() {
        // Same help URL with a section anchor; only the title and anchor differ between these
        // handlers.
        UIHelper.toUserHelpWebview(mContext, "我的淘宝首页图片", URLS.HELP_TASK_AUDIT_URL + "#mytb");
    }

    @OnClick(R.id.ui_audit_tqz)
    public void doTqz() {
        UIHelper.toUserHelpWebview(mContext, "我的淘气值图片", URLS.HELP_TASK_AUDIT_URL + "#tqz");
    }

    @OnClick(R.id.ui_audit_favorite)
    public void doFavorite() {
        UIHelper.toUserHelpWebview(mContext, "我的收藏夹图片", URLS.HELP_TASK_AUDIT_URL + "#scz");
    }

    /**
     * @Description 关注店铺帮助
     */
    @OnClick(R.id.ui_audit_follow)
    public void doFollow() {
        UIHelper.toUserHelpWebview(mContext, "我的关注店铺图片", URLS.HELP_TASK_AUDIT_URL + "#gzdp");
    }

    /**
     * @Description 足迹帮助
     */
    @OnClick(R.id.ui_audit_zuji)
    public void doZuji() {
        UIHelper.toUserHelpWebview(mContext, "我的足迹图片", URLS.HELP_TASK_AUDIT_URL + "#zj");
    }

    /**
     * @Description 交易列表帮助
     */
    @OnClick(R.id.ui_audit_trade_list)
    public void doTrade() {
        UIHelper.toUserHelpWebview(mContext, "我的订单列表图片", URLS.HELP_TASK_AUDIT_URL + "#mytrade");
    }

    /**
     * @Description 评论数帮助
     */
    @OnClick(R.id.ui_audit_rate)
    public void doRate() {
        UIHelper.toUserHelpWebview(mContext, "我的评价列表图片", URLS.HELP_TASK_AUDIT_URL + "#myrate");
    }

    private void finishCurrActivity() {
        // Finishes every non-null activity in the shared static list, including this one, added in
        // onCreate; the list itself is not cleared here.
        if (PublicWay.activityList != null && PublicWay.activityList.size() > 0) {
            for (int i = 0; i < PublicWay.activityList.size(); i++) {
                if (PublicWay.activityList.get(i) != null) {
                    PublicWay.activityList.get(i).finish();
                }
            }
        }
    }

    /**
     * @Description 账号体检帮助
     */
    @OnClick({R.id.ui_account_croe_line, R.id.ll_account_croe_root})
    public void doZhtj() {
        // Bound to both the account-core line and its root, so either opens the same help section.
        UIHelper.toUserHelpWebview(mContext, "我的账号体检", URLS.HELP_TASK_AUDIT_URL + "#zhtj");
    }

    @OnClick(R.id.ui_submit_apply)
    public void submitApply() {
        // Sends whatever requestMaps holds at that moment; uploads still running are not waited
        // for.
        doSubmit();
    }
    private com.norledor.app.asynctask.Callback<JSONObject> submitCallback = new com.norledor.app.asynctask.Callback<JSONObject>() {
        @Override
        public void onCallback(JSONObject result) {
            // Runs for every response; a null result means the request failed and gets its own
            // toast.
            ui_submit_apply.setEnabled(true);
            if (result == null) {
                MyToast.Show(mContext, "提交失败", 3000);
            } else {
                try {
                    // The server message is shown whatever the result code is.
                    MyToast.Show(mContext, result.getString("msg"), 3000);
                    if ("1".equals(result.getString("result"))) {
                        //当前审核提交里面，申请状态更新
                        Intent mIntent = new Intent("com.norledor.app.activity.trial.TrialOperatorActivity");
                        mIntent.putExtra("trade_id", tradeId);
                        mIntent.putExtra("task_id", taskId);
                        mIntent.putExtra("is_reloade_data", "1");
                        sendBroadcast(mIntent);

                        //关闭当前界面
                        finishCurrActivity();
                    }
                } catch (Exception e) {
                    // A response without "msg" or "result" lands here.
                    MyToast.Show(mContext, "提交失败", 1000);
                }
            }
        }
    };

    private void doSubmit() {

        if (!appContext.isNetworkConnected()) {
            // Offline, nothing is sent and the button state is unchanged.
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
        } else {
            // userid is put again and trade_id is replaced with tradeId, so these values win over
            // what getIntentValue stored.
            requestMaps.put("userid", appContext.getLoginUid());
            requestMaps.put("trade_id", tradeId);
            requestMaps.put("source", "1");

            // requestMaps now holds userid, trade_id, source, every picture URL and each
            // *_date_taken that was collected.
            apiManagerTrade.requestUploadAuditScreen(mContext, requestMaps, submitCallback);
        }
    }

    public void isChenckImg(String pic_name, String image, ImageView imageView, Map mp) {
        // Empty URLs are skipped so requestMaps only carries pictures that exist.
        if (!StringUtils.isEmpty(image)) {
            // The capture time stored next to each picture as "<name>_date_taken" is carried over
            // so a resubmission keeps it.
            Object dateTaken = mp.get(pic_name + "_date_taken");
            appContext.display(imageView, image);
            // Keeps the earlier picture in the payload, so a resubmission without a new upload
            // still includes it.
            requestMaps.put(pic_name, image);
            if (dateTaken != null) {
                requestMaps.put(pic_name + "_date_taken", dateTaken.toString());
            }
            // Read-only: the view gets a browse listener over all earlier URLs instead of a
            // picker.
            if (!"1".equals(taskState)) {
                urls.add(image);
                imageView.setOnClickListener(imageBrowseListener(0, urls));
            }

        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns null data and is ignored; requestCode selects the slot in
        // dealAlbumPicture.
        if (data != null) {
            dealAlbumPicture(data, requestCode);
        }
    }

    private void dealAlbumPicture(Intent data, int type) {
        Bitmap bitmap = null;
        Uri uri = data.getData();
        // Tries the non-standard path form first and falls back to resolving the Uri through the
        // content resolver helper.
        String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        if (StringUtils.isEmpty(path)) {
            theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
        } else {
            theLarge = path;
        }
        String fileType = MediaUtils.getContentType(com.norledor.app.util.FileUtils.getFileFormat(theLarge));
        // Only files whose format maps to "photo" are accepted; anything else shows a toast and
        // stops.
        if (!"photo".equals(fileType)) {
            MyToast.Show(mContext, "请选择图片文件！", 1000);
        } else {
            // The decoded bitmap is only used to confirm the image loads; it is never uploaded.
            if (AppContext.isMethodsCompat(7)) {
                String imgName = com.norledor.app.util.FileUtils.getFileName(theLarge);
                bitmap = ImageUtils.loadImgThumbnail(this, imgName, 3);
            }
            if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
                bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
            }

            // Stays 0 when the image has no readable EXIF time; upload still records 0 because it
            // keeps any value above -1.
            long dateToken = 0;
            try {
                ExifInterface exifInterface = new ExifInterface(theLarge);
                String img_time = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
                // A missing DateTime attribute makes StringBuilder throw, caught below, leaving
                // dateToken at 0.
                StringBuilder sb = new StringBuilder(img_time);
                // EXIF writes the date with colons at indexes 4 and 7; replacing those two with
                // dashes gives the form sdf parses, while the time part keeps its colons.
                StringBuilder formatted = sb.replace(4, 5, "-").replace(7, 8, "-");
                dateToken = sdf.parse(formatted.toString()).getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (bitmap != null) {
                String savePath = com.norledor.app.util.FileUtils.getUploadFilePath();
                String largeFileName = com.norledor.app.util.FileUtils.getFileName(theLarge);
                String largeFilePath = savePath + largeFileName;
                // A picked file that is already a thumb_ copy in the upload directory is reused as
                // is.
                if (largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()) {
                    theThumbnail = largeFilePath;
                    imgFile = new File(theThumbnail);
                } else {
                    // 压缩上传的是缩略图
                    String thumbFileName = "thumb_" + largeFileName;
                    theThumbnail = savePath + thumbFileName;

                    if (new File(theThumbnail).exists()) {
                        imgFile = new File(theThumbnail);
                    } else {
                        try {
                            ImageUtils.createImageThumbnail(mContext, theLarge, theThumbnail, 720, 90);
                            imgFile = new File(theThumbnail);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Maps request codes 120 to 136 to picture names and upload codes 700 to 716; any
                // other code uploads nothing.
                switch (type) {
                    case 120:  // 我的淘宝首页图片  截屏
                        upload(imgFile, "mytb_pic", 700, dateToken);
                        break;
                    case 121:  // 我的收藏夹第一张  截屏
                        upload(imgFile, "favorite_pic_1", 701, dateToken);
                        break;
                    case 122:  // 我的收藏夹第二张  截屏
                        upload(imgFile, "favorite_pic_2", 702, dateToken);
                        break;
                    case 123:  // 我的收藏夹第三张  截屏
                        upload(imgFile, "favorite_pic_3", 703, dateToken);
                        break;
                    case 124:  // 关注店铺第一张  截屏
                        upload(imgFile, "follow_shop_pic_1", 704, dateToken);
                        break;
                    case 125:  // 关注店铺第二张  截屏
                        upload(imgFile, "follow_shop_pic_2", 705, dateToken);
                        break;
                    case 126:  // 关注店铺第三张  截屏
                        upload(imgFile, "follow_shop_pic_3", 706, dateToken);
                        break;
                    case 127:  // 足迹第一张  截屏
                        upload(imgFile, "zuji_pic_1", 707, dateToken);
                        break;
                    case 128:  // 足迹第二张  截屏
                        upload(imgFile, "zuji_pic_2", 708, dateToken);
                        break;
                    case 129:  // 足迹第三张  截屏
                        upload(imgFile, "zuji_pic_3", 709, dateToken);
                        break;
                    case 130:  // 交易列表第一张  截屏
                        upload(imgFile, "trade_list_pic_1", 710, dateToken);
                        break;
                    case 131:  // 交易列表第二张  截屏
                        upload(imgFile, "trade_list_pic_2", 711, dateToken);
                        break;
                    case 132:  // 交易列表第三张  截屏
                        upload(imgFile, "trade_list_pic_3", 712, dateToken);
                        break;
                    case 133:  // 评论数第一张  截屏
                        upload(imgFile, "rate_list_pic_1", 713, dateToken);
                        break;
                    case 134:  // 评论数第二张  截屏
                        upload(imgFile, "rate_list_pic_2", 714, dateToken);
                        break;
                    case 135:  // 评论数第三张  截屏
                        upload(imgFile, "rate_list_pic_3", 715, dateToken);
                        break;
                    case 136:  // 我的淘气值图片  截屏
                        upload(imgFile, "tqz_pic", 716, dateToken);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void upload(File file, String name, int type, long dateTaken) {
        // Builds the storage key from the picture name, for example "zuji_pic_1_" + suffix +
        // ".jpg", with the suffix from buildQiniuPicSuffix(4).
        String key = name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";

        // The date is stored right away, before the upload result is known, so a failed upload
        // still leaves its date in requestMaps.
        if (dateTaken > -1) {
            requestMaps.put(name + "_date_taken", dateTaken);
        }
        // The field is set to the final URL once the upload succeeds. A newer upload for the same
        // name overwrites the earlier value.
        uploadSinglePicToQiNiu(type, name, key, file);
    }

    private void selectMutilPicture(int type, int limitCount) {
        // Without storage permission a toast is shown and the picker is not started.
        if (!UIHelper.checkSDPermission(this)) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
        } else {
            Intent intent = new Intent(mContext, SelectPhotoPicActivity.class);
            // type comes back through the broadcast and picks the receiver branch; limit_count
            // caps how many pictures the picker allows.
            intent.putExtra("type", type);
            intent.putExtra("aty_name", TAG);
            intent.putExtra("limit_count", limitCount);
            startActivity(intent);
        }
    }


    /**
     * 注册相册选图结果广播
     */
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // Listens for the picker's result action.
        myIntentFilter.addAction("com.norledor.app.ACTION_TRIAL_AUDIT_TASK");
        //注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, myIntentFilter);
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                // type is read as a string extra and converted with 0 as the default argument,
                // which equals UPLOAD_MYTB_TYPE_ALL.
                int type = StringUtils.toInt((intent.getStringExtra("type")), 0);
                switch (type) {
                    case UPLOAD_MYTB_TYPE_ALL:
                        // The batch only uploads when exactly two pictures were picked; any other
                        // count uploads nothing but still clears the picker state below.
                        if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 2) {
                            for (int i = 0, length = Bimp.drr.size(); i < length; i++) {
                                long dateTaken = 0;
                                // tempSelectBitmap is indexed in step with drr; an entry supplies
                                // the capture time, otherwise 0 is sent.
                                if (Bimp.tempSelectBitmap.get(i) != null) {
                                    ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                    dateTaken = imageItem.getImgDateTaken();
                                }
                                String path = Bimp.drr.get(i);
                                // File name without directory and extension, for example
                                // "/x/y/shot.png" gives "shot"; a path without a dot throws and
                                // ends the batch.
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                Bitmap bm = Bimp.revitionImageSize(path);
                                // Saves a resized copy under FileUtils.SDPATH; the JPEG at
                                // fullPath is the file that gets uploaded.
                                FileUtils.saveBitmap(context, bm, "" + newStr);
                                String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                                switch (i) {
                                    case 0:
                                        //上传我的淘宝首页 图片 1
                                        upload(new File(fullPath), "mytb_pic", 700, dateTaken);
                                        break;
                                    case 1:
                                        //上传我的淘宝首页 图片 2
                                        upload(new File(fullPath), "mytb_pic_2", 736, dateTaken);
                                        break;
                                }

                            }
                        }
                        break;
                    case UPLOAD_FAVORITE_TYPE:
                        // The four three-picture sections below follow the same steps; index 0, 1,
                        // 2 select picture names _1, _2, _3 and codes in the order the section's
                        // slots are listed.
                        if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 3) {
                            for (int i = 0, length = Bimp.drr.size(); i < length; i++) {
                                long dateTaken = 0;
                                if (Bimp.tempSelectBitmap.get(i) != null) {
                                    ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                    dateTaken = imageItem.getImgDateTaken();
                                }
                                String path = Bimp.drr.get(i);
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                Bitmap bm = Bimp.revitionImageSize(path);
                                FileUtils.saveBitmap(context, bm, "" + newStr);
                                String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                                switch (i) {
                                    case 0:
                                        //上传我的收藏夹 图片 1
                                        upload(new File(fullPath), "favorite_pic_1", 701, dateTaken);
                                        break;
                                    case 1:
                                        //上传我的收藏夹 图片 2
                                        upload(new File(fullPath), "favorite_pic_2", 702, dateTaken);
                                        break;
                                    case 2:
                                        //上传我的收藏夹 图片 3
                                        upload(new File(fullPath), "favorite_pic_3", 703, dateTaken);
                                        break;
                                }

                            }
                        }
                        break;
                    case UPLOAD_FOLLOW_SHOP_TYPE:
                        if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 3) {
                            for (int i = 0, length = Bimp.drr.size(); i < length; i++) {
                                long dateTaken = 0;
                                if (Bimp.tempSelectBitmap.get(i) != null) {
                                    ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                    dateTaken = imageItem.getImgDateTaken();
                                }
                                String path = Bimp.drr.get(i);
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                Bitmap bm = Bimp.revitionImageSize(path);
                                FileUtils.saveBitmap(context, bm, "" + newStr);
                                String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                                switch (i) {
                                    case 0:
                                        //上传关注店铺 图片 1
                                        upload(new File(fullPath), "follow_shop_pic_1", 704, dateTaken);
                                        break;
                                    case 1:
                                        //上传关注店铺 图片 2
                                        upload(new File(fullPath), "follow_shop_pic_2", 705, dateTaken);
                                        break;
                                    case 2:
                                        //上传关注店铺 图片 3
                                        upload(new File(fullPath), "follow_shop_pic_3", 706, dateTaken);
                                        break;
                                }

                            }
                        }
                        break;
                    case UPLOAD_ZUJI_TYPE:
                        if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 3) {
                            for (int i = 0, length = Bimp.drr.size(); i < length; i++) {
                                long dateTaken = 0;
                                if (Bimp.tempSelectBitmap.get(i) != null) {
                                    ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                    dateTaken = imageItem.getImgDateTaken();
                                }
                                String path = Bimp.drr.get(i);
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                Bitmap bm = Bimp.revitionImageSize(path);
                                FileUtils.saveBitmap(context, bm, "" + newStr);
                                String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                                switch (i) {
                                    case 0:
                                        //上传足迹 图片 1
                                        upload(new File(fullPath), "zuji_pic_1", 707, dateTaken);
                                        break;
                                    case 1:
                                        //上传足迹 图片 2
                                        upload(new File(fullPath), "zuji_pic_2", 708, dateTaken);
                                        break;
                                    case 2:
                                        //上传足迹 图片 3
                                        upload(new File(fullPath), "zuji_pic_3", 709, dateTaken);
                                        break;
                                }

                            }
                        }
                        break;
                    case UPLOAD_TRADE_LIST_TYPE:
                        if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 3) {
                            for (int i = 0, length = Bimp.drr.size(); i < length; i++) {
                                long dateTaken = 0;
                                if (Bimp.tempSelectBitmap.get(i) != null) {
                                    ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                    dateTaken = imageItem.getImgDateTaken();
                                }
                                String path = Bimp.drr.get(i);
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                Bitmap bm = Bimp.revitionImageSize(path);
                                FileUtils.saveBitmap(context, bm, "" + newStr);
                                String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                                switch (i) {
                                    case 0:
                                        //上传交易列表 图片 1
                                        upload(new File(fullPath), "trade_list_pic_1", 710, dateTaken);
                                        break;
                                    case 1:
                                        //上传交易列表 图片 2
                                        upload(new File(fullPath), "trade_list_pic_2", 711, dateTaken);
                                        break;
                                    case 2:
                                        //上传交易列表 图片 3
                                        upload(new File(fullPath), "trade_list_pic_3", 712, dateTaken);
                                        break;
                                }

                            }
                        }
                        break;
                    case UPLOAD_RATE_LIST_TYPE:
                        if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 3) {
                            for (int i = 0, length = Bimp.drr.size(); i < length; i++) {
                                long dateTaken = 0;
                                if (Bimp.tempSelectBitmap.get(i) != null) {
                                    ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                                    dateTaken = imageItem.getImgDateTaken();
                                }
                                String path = Bimp.drr.get(i);
                                String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                                Bitmap bm = Bimp.revitionImageSize(path);
                                FileUtils.saveBitmap(context, bm, "" + newStr);
                                String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                                switch (i) {
                                    case 0:
                                        //上传评论 图片 1
                                        upload(new File(fullPath), "rate_list_pic_1", 713, dateTaken);
                                        break;
                                    case 1:
                                        //上传评论 图片 2
                                        upload(new File(fullPath), "rate_list_pic_2", 714, dateTaken);
                                        break;
                                    case 2:
                                        //上传评论 图片 3
                                        upload(new File(fullPath), "rate_list_pic_3", 715, dateTaken);
                                        break;
                                }

                            }
                        }
                        break;
                    default:
                        // All single-slot types go here; uploadImg chooses the name and code.
                        uploadImg(context, type);
                        break;
                }


            } catch (Exception e) {
            }

            // Always clears the static picker state after handling, even when an exception above
            // stopped the uploads.
            recyleFromAlbumToPic();
        }
    };

    public void uploadImg(Context context, int type) {
        try {

            // Only a single picked picture is uploaded; any other count does nothing.
            if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                for (int i = 0, length = Bimp.drr.size(); i < length; i++) {
                    long dateTaken = 0;
                    if (Bimp.tempSelectBitmap.get(i) != null) {
                        ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                        dateTaken = imageItem.getImgDateTaken();
                    }
                    String path = Bimp.drr.get(i);
                    String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                    Bitmap bm = Bimp.revitionImageSize(path);
                    FileUtils.saveBitmap(context, bm, "" + newStr);
                    String fullPath = FileUtils.SDPATH + newStr + ".JPEG";

                    // Defaults to mytb_pic and 700, so type 6 and any unmatched type upload to the
                    // first mytb slot.
                    String img_name = "mytb_pic";
                    int img_code = 700;
                    // For example type 20 (UPLOAD_ZUJI1_TYPE) becomes zuji_pic_1 with code 707,
                    // and type 23 becomes zhtj_pic with code 726.
                    if (type == UPLOAD_TQZ_TYPE) {
                        img_name = "tqz_pic";
                        img_code = 716;
                    } else if (type == UPLOAD_MYTB_TYPE2) {
                        img_name = "mytb_pic_2";
                        img_code = 736;
                    } else if (type == UPLOAD_FAVORITE1_TYPE) {
                        img_name = "favorite_pic_1";
                        img_code = 701;
                    } else if (type == UPLOAD_FAVORITE2_TYPE) {
                        img_name = "favorite_pic_2";
                        img_code = 702;
                    } else if (type == UPLOAD_FAVORITE3_TYPE) {
                        img_name = "favorite_pic_3";
                        img_code = 703;
                    } else if (type == UPLOAD_FOLLOW1_TYPE) {
                        img_name = "follow_shop_pic_1";
                        img_code = 704;
                    } else if (type == UPLOAD_FOLLOW2_TYPE) {
                        img_name = "follow_shop_pic_2";
                        img_code = 705;
                    } else if (type == UPLOAD_FOLLOW3_TYPE) {
                        img_name = "follow_shop_pic_3";
                        img_code = 706;
                    } else if (type == UPLOAD_TRADE1_TYPE) {
                        img_name = "trade_list_pic_1";
                        img_code = 710;
                    } else if (type == UPLOAD_TRADE2_TYPE) {
                        img_name = "trade_list_pic_2";
                        img_code = 711;
                    } else if (type == UPLOAD_TRADE3_TYPE) {
                        img_name = "trade_list_pic_3";
                        img_code = 712;
                    } else if (type == UPLOAD_RATE1_TYPE) {
                        img_name = "rate_list_pic_1";
                        img_code = 713;
                    } else if (type == UPLOAD_RATE2_TYPE) {
                        img_name = "rate_list_pic_2";
                        img_code = 714;
                    } else if (type == UPLOAD_RATE3_TYPE) {
                        img_name = "rate_list_pic_3";
                        img_code = 715;
                    } else if (type == UPLOAD_ZUJI1_TYPE) {
                        img_name = "zuji_pic_1";
                        img_code = 707;
                    } else if (type == UPLOAD_ZUJI2_TYPE) {
                        img_name = "zuji_pic_2";
                        img_code = 708;
                    } else if (type == UPLOAD_ZUJI3_TYPE) {
                        img_name = "zuji_pic_3";
                        img_code = 709;
                    } else if (type == UPLOAD_ZHTJ_TYPE) {
                        img_name = "zhtj_pic";
                        img_code = 726;
                    }
                    upload(new File(fullPath), img_name, img_code, dateTaken);
                }

            }

        } catch (Exception e) {

        }
    }

    private void uploadSinglePicToQiNiu(int type, final String name, String key, File file) {
        // Each upload shows its own dialog, so a batch of three shows three until each one
        // finishes.
        final CustomProgressDialog dialog = new CustomProgressDialog(mContext, "上传中...", R.drawable.frame);
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        // The picture name is passed along with the upload as x:name.
        params.put("x:name", name);
        // qnToken comes from getQiniuToken in onCreate; type is passed with the upload and read
        // back from the result below.
        QiNiuManager.getInstance().upload(file, key, qnToken, type, params, new QiNiuManager.UploadedListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                dialog.dismiss();
                int type = result.getType();
                String key = result.getKey();
                // name is the value captured from this call, so the URL lands under the same key
                // upload used for its date.
                requestMaps.put(name, URLS.QN_DOMAIN + key);
                // The query asks the storage service for a 65x65 thumbnail for the slot preview,
                // while requestMaps keeps the plain URL.
                String url = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/65x65!";
                // The slot is chosen from result.getType(); every code the callers in this class
                // pass has a case here.
                switch (type) {
                    case 700:
                            PicassoWrapper.display(mContext, url, ui_taobao_result);
                        break;
                    case 716:
                            PicassoWrapper.display(mContext, url, ui_ui_tqz_result);
                        break;
                    case 736:
                            PicassoWrapper.display(mContext, url, ui_taobao_result2);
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
                    case 726:
                        PicassoWrapper.display(mContext, url, ui_zhtj_result);
                        break;
                }
            }

            @Override
            public void uploadFail(UploadResult result) {
                dialog.dismiss();
                // A failure leaves requestMaps without a URL for that slot but keeps any date
                // already stored.
                MyToast.Show(mContext, "上传失败", 3000);
            }
        });
    }


    private void recyleFromAlbumToPic() {
        // This resets the static picker counters and recycles held bitmaps. Bimp.bmp must not be
        // used after this point. onDestroy deletes the saved JPEG directory.
        Bimp.max = 0;
        // Resets the picker's flag along with the counter so the next pick starts fresh.
        Bimp.act_bool = true;
        // Each held bitmap is recycled before the list is cleared.
        if (Bimp.bmp != null && Bimp.bmp.size() > 0) {
            for (int i = 0; i < Bimp.bmp.size(); i++) {
                Bimp.bmp.get(i).recycle();
            }
            Bimp.bmp.clear();
        }
        // Paths and selected items are cleared so the next broadcast only sees newly picked
        // pictures.
        if (Bimp.drr != null && Bimp.drr.size() > 0) {
            Bimp.drr.clear();
        }
        if (Bimp.tempSelectBitmap != null && Bimp.tempSelectBitmap.size() > 0) {
            Bimp.tempSelectBitmap.clear();
        }
    }

    /**
     * 指定点击事件
     */
    @OnClick(R.id.ui_back)
    public void back() {
        // Only finishes this screen; the other activities in PublicWay.activityList stay open.
        finish();
    }

    @OnClick(R.id.look_zhtj)
    public void to_zhtj() {
        Intent mIntent = new Intent();
        mIntent.setAction("android.intent.action.VIEW");
        // tb_tj_url is "" when taskInfo had none, and stays null when the audit conditions were
        // empty.
        Uri content_url = Uri.parse(tb_tj_url);
        mIntent.setData(content_url);
        startActivity(mIntent);
    }


    @Override
    protected void onResume() {
        // Assigned before the base call so it is already set when the base implementation runs.
        pageName = TAG;
        super.onResume();
    }


    @Override
    protected void onStop() {
        // Same assignment as onResume, again before the base call.
        pageName = TAG;
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Picker state and saved JPEGs are removed when the screen goes away.
        recyleFromAlbumToPic();
        FileUtils.deleteDir();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the call is wrapped.
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
        // Unbinding last keeps the views bound while the cleanup above runs.
        ButterKnife.unbind(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code with at least one result is handled; the first grant result
        // chooses the toast, and the user must repeat the action.
        if (requestCode == 1010101 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户已经授予权限
                MyToast.Show(this, "您已允许应用读取设备上照片的权限！请重新操作");
            } else {
                //用户拒绝权限请求
                MyToast.Show(this, "您已拒绝应用读取设备上照片的权限！");
            }
        }
    }
}
