/*
 * Collects proof of payment for an order: the user picks a photo from the album, it is uploaded to
 * Qiniu storage, and a form is sent with the paid amount and, in some cases, an order number.
 * gotoActivity packs the ids into intent extras. onCreate binds the views, requests an upload
 * token, reads the extras and configures the screen. A picked image goes from openAlbum through
 * onActivityResult, dealAlbumPicture and upload to doUploadHandle, whose success callback stores
 * the picture URL under "pay_pic" in the shared params map. doSubmit checks that URL and the
 * inputs, adds its fields to the same map and sends it. On result "1" it broadcasts a thumbnail
 * URL and finishes.
 */
package com.norledor.app.activity.advance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.task.TaskReportActivity;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.bean.UploadResult;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.FileUtils;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.PicUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.QiNiuManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 已经接单并且下单了
 */
public class TaskUploadPayActivity extends BaseActivity {
    @Bind(R.id.ui_head_title)
    TextView mTvHeadTitle;
    @Bind(R.id.tv_step1_title)
    TextView mtvStep1Title;
    @Bind(R.id.tv_step2_title)
    TextView mtvStep2Title;
    @Bind(R.id.et_real_money)
    EditText mEtRealMoney;
    @Bind(R.id.et_tb_trade_id)
    EditText mEtbTradeId;
    @Bind(R.id.iv_pay_pic)
    ImageView mIvPayPic;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.show_report)
    Button mBtReport;
    @Bind(R.id.show_tb_trade)
    LinearLayout show_tb_trade;
    @Bind(R.id.tv_step3_title)
    TextView tv_step3_title;

    /**
     * Absolute path of the most recently picked image, resolved in dealAlbumPicture.
     */
    private String theLarge;
    /**
     * Request body shared by the upload callback, which writes "pay_pic", and doSubmit, which adds
     * the form fields. The map lives for the whole activity, so entries put during an earlier
     * submit attempt stay in it for later attempts.
     */
    private Map<String, Object> params;
    private ApiManagerTrade apiManagerTrade;
    private String tradeId;
    private String platform;
    /**
     * Selects the submit request and the broadcast: "3" uses the live request, "2" and "1" pick
     * different broadcast actions, and any other value sends no broadcast.
     */
    private String source;
    private String taskId;
    /**
     * "2" or "3" shows the third step and makes the order-number field required; any other value,
     * including null, skips that field.
     */
    private String isPayTime;

    private static final String EXTRA_TRADE_ID = "EXTRA:TRADE_ID";
    private static final String EXTRA_PLATFORM = "EXTRA:PLATFORM";
    private static final String EXTRA_ACT_SOURCE = "EXTRA:ACTIVITY_SOURCE";
    private static final String EXTRA_TASK_ID = "EXTRA:TASK_ID";
    private static final String EXTRA_IS_PAY_TIME = "EXTRA:IS_PAY_TIME";


    /**
     * Every value travels as a String extra, so a missing argument arrives as null through
     * getStringExtra.
     */
    public static void gotoActivity(BaseActivity act, String taskId, String tradeId,
                                    String platform,String is_pay_tb_time, String source) {
        Intent intent = new Intent(act, TaskUploadPayActivity.class);
        intent.putExtra(EXTRA_TRADE_ID, tradeId);
        intent.putExtra(EXTRA_PLATFORM, platform);
        intent.putExtra(EXTRA_ACT_SOURCE, source);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra(EXTRA_IS_PAY_TIME, is_pay_tb_time);

        act.startActivity(intent);
    }

    /**
     * The API helper and map are created at construction, so they already exist before any view
     * callback can touch them.
     */
    public TaskUploadPayActivity() {
        apiManagerTrade = new ApiManagerTrade();
        params = new HashMap<String, Object>();
    }

    private void initView() {
        mTvHeadTitle.setText("下单并上传图片");
        mtvStep1Title.setText("第一步 上传图片");
        mtvStep2Title.setText("第二步 填写实付金额");

        // Only VISIBLE is ever set here; for other values these views keep the visibility the
        // layout gives them.
        if("2".equals(isPayTime)||"3".equals(isPayTime)){
            show_tb_trade.setVisibility(View.VISIBLE);
            tv_step3_title.setVisibility(View.VISIBLE);
        }

        // Opens the report screen with the trade, task and platform ids under plain keys, which
        // differ from this activity's own extra keys.
        mBtReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(TaskUploadPayActivity.this, TaskReportActivity.class);
                intent.putExtra("trade_id", tradeId);
                intent.putExtra("task_id", taskId);
                intent.putExtra("platform", platform);
                startActivity(intent);
            }
        });
    }



    @OnClick(R.id.show_tb_trade_id)
    public void showTbTradeRemark(){

        // Platform "0" appends "2" to the help URL, and any other platform, null included, appends
        // "3", so the web page shows the matching instructions.
        if ("0".equals(platform)){
            UIHelper.toUserHelpWebview(mContext, getString(R.string.get_trade_no),URLS.HELP_ORDER_NO_URL+"2");//传递参数让web页面显示
        }else {
            UIHelper.toUserHelpWebview(mContext, getString(R.string.get_trade_no),URLS.HELP_ORDER_NO_URL+"3");//传递参数让web页面显示
        }
    }

    @OnClick(R.id.show_niantie)
    public void showOrderId() {//粘贴剪贴板中的订单号
        // The clipboard text replaces whatever the order-number field held.
        String orderIdStr = Utility.paste(mContext);
        mEtbTradeId.setText(orderIdStr);
    }

    /***
     * 获取并赋值来自上一个页面传进来的数据
     */
    private void getIntentValue() {
        // If the extras are absent, each field simply stays null.
        if (getIntent() != null) {
            tradeId = getIntent().getStringExtra(EXTRA_TRADE_ID);
            platform = getIntent().getStringExtra(EXTRA_PLATFORM);
            source = getIntent().getStringExtra(EXTRA_ACT_SOURCE);
            taskId = getIntent().getStringExtra(EXTRA_TASK_ID);
            isPayTime = getIntent().getStringExtra(EXTRA_IS_PAY_TIME);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView touches them, and getIntentValue must run before
        // initView because initView reads isPayTime.
        setContentView(R.layout.task_go_pay_order);
        ButterKnife.bind(this);
        getQiniuToken();
        getIntentValue();
        initView();
    }

    @OnClick(R.id.iv_pay_pic)
    public void selPayPic() {
        // The request code 616 travels through the picker result, dealAlbumPicture and upload, and
        // comes back as UploadResult.getType, which tells the success callback to show the image
        // in mIvPayPic.
        openAlbum(616);
    }

    @OnClick(R.id.btn_submit)
    public void doSubmit() {
        // The button is disabled first and re-enabled on every early return and in both request
        // callbacks, so a second submit cannot start while one is pending.
        mBtnSubmit.setEnabled(false);
        // pay_pic is stored only when the upload succeeds, so this checks that the picture is uploaded.
        if (params.get("pay_pic") == null || StringUtils.isEmpty(params.get("pay_pic").toString())) {
            MyToast.Show(this, "请上传下单支付图", 3000);
            mBtnSubmit.setEnabled(true);
            return;
        }

        // Builds a Qiniu image-processing URL that forces a 65x65 thumbnail. For example, a stored
        // "<domain>key" becomes "<domain>key?imageMogr2/thumbnail/65x65!".
        final String url = params.get("pay_pic").toString() + "?imageMogr2/thumbnail/65x65!";
        String real_pay_money = mEtRealMoney.getText().toString();
        // The amount is sent as the raw text of the field; it is never parsed as a number.
        if (StringUtils.isEmpty(real_pay_money)) {
            mBtnSubmit.setEnabled(true);
            MyToast.Show(this, "请输入实付金额", 3000);
            return;
        }
        if("2".equals(isPayTime)||"3".equals(isPayTime)){
            String tb_trade_id = mEtbTradeId.getText().toString();
            if (StringUtils.isEmpty(tb_trade_id)) {
                mBtnSubmit.setEnabled(true);
                MyToast.Show(this, "请输入淘宝订单编号", 3000);
                return;
            }
            params.put("tb_trade_id", tb_trade_id);
        }
        params.put("trade_id", tradeId);
        params.put("platform", platform);
        params.put("real_pay_money", real_pay_money);
        // The timestamp is the current time in milliseconds.
        params.put("timestamp", System.currentTimeMillis());
        params.put("userid", AppContext.getInstance().getLoginUid());

        // Source "3" calls the live-screen request and broadcasts to the live detail action; every
        // other source takes the branch below.
        if ("3".equals(source)) {
            apiManagerTrade.requestUpdatePayLiveScreen(this, params, new com.norledor.app.asynctask.Callback<JSONObject>() {
                @Override
                public void onCallback(JSONObject result) {
                    mBtnSubmit.setEnabled(true);
                    // A null result counts as a failed submit.
                    if (result == null) {
                        MyToast.Show(TaskUploadPayActivity.this, "提交失败", 3000);
                    } else {
                        try {
                            // The server's msg is shown whatever the outcome. Comparing result
                            // through String.valueOf accepts both the number 1 and the string "1".
                            // JSONObject.get throws when a key is missing, and the catch below
                            // turns that into the failure toast.
                            MyToast.Show(TaskUploadPayActivity.this, String.valueOf(result.get("msg")), 3000);
                            if ("1".equals(String.valueOf(result.get("result")))) {
                                Intent intent = new Intent("com.norledor.app.activity.task.LiveTaskDetailedActivity");
                                if (intent != null) {
                                    intent.putExtra("order_pic_url", url);
                                    sendBroadcast(intent);
                                }
                                finish();
                            }

                        } catch (Exception e) {
                            MyToast.Show(TaskUploadPayActivity.this, "提交失败", 3000);
                        }
                    }
                }
            });
        } else {
            apiManagerTrade.requestUpdatePayScreen(this, params, new com.norledor.app.asynctask.Callback<JSONObject>() {
                @Override
                public void onCallback(JSONObject result) {
                    mBtnSubmit.setEnabled(true);
                    if (result == null) {
                        MyToast.Show(TaskUploadPayActivity.this, "提交失败", 3000);
                    } else {
                        try {
                            MyToast.Show(TaskUploadPayActivity.this, String.valueOf(result.get("msg")), 3000);
                            if ("1".equals(String.valueOf(result.get("result")))) {
                                Intent intent = null;

                                // Source "2" broadcasts the other-details action and "1"
                                // broadcasts the action named after TaskPlatformDetailsActivity's
                                // class. Other sources skip the broadcast but still finish.
                                if ("2".equals(source)) {
                                    intent = new Intent("com.norledor.app.ACTION_TASK_TASK_OTHER_DETAILS");
                                } else if ("1".equals(source)) {
                                    intent = new Intent(TaskPlatformDetailsActivity.class.getName());
                                }
                                if (intent != null) {
                                    intent.putExtra("order_pic_url", url);
                                    sendBroadcast(intent);
                                }
                                finish();
                            }

                        } catch (Exception e) {
                            MyToast.Show(TaskUploadPayActivity.this, "提交失败", 3000);
                        }
                    }
                }
            });
        }
    }

    @OnClick(R.id.ui_head_back)
    public void back() {
        this.finish();
    }

    @Override
    protected void getQiniuToken() {
        // The flag is set before the base token request that onCreate triggers, and the token that
        // results is read as qnToken in doUploadHandle.
        setGetQnToken(true);
        super.getQiniuToken();
    }

    /**
     * 相册
     */
    private void openAlbum(int requestCode) {
        // Network and storage permission are both checked before the sheet appears; if either
        // fails, a toast is shown and no picker opens.
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
            return;
        }
        if (!UIHelper.checkSDPermission(TaskUploadPayActivity.this)) {
            MyToast.Show(TaskUploadPayActivity.this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
            return;
        }
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
        actionSheetDialog.builder();
        actionSheetDialog.setTitle("请选择上传方式");
        // The sheet offers a single album item, so the index passed to onClick is never needed.
        actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        PicUtils.startActionAlbum(TaskUploadPayActivity.this, requestCode);
                    }
                });
        actionSheetDialog.show();
    }

    /**
     * 相册结果回调
     *
     * @param data
     */
    private void dealAlbumPicture(Intent data, int requestCode) {
        Bitmap bitmap = null;
        // The path is first resolved from a non-standard URI, and the content lookup is used only
        // when that gives an empty result.
        Uri fileUri = data.getData();
        String new_path = ImageUtils.getAbsolutePathFromNoStandardUri(fileUri);
        if (StringUtils.isEmpty(new_path)) {
            theLarge = ImageUtils.getAbsoluteImagePath(this, fileUri);
        } else {
            theLarge = new_path;
        }
        File file = new File(theLarge);
        //选择图片
        String strType = FileUtils.getFileFormat(theLarge);
        // The type is judged from the file extension. A non-photo stops here before any upload,
        // but theLarge has already been updated.
        if (!"photo".equals(MediaUtils.getContentType(strType))) {
            MyToast.Show(mContext, "请选择图片文件！", 1000);
            return;
        }
        // 读取缩略图
        if (AppContext.isMethodsCompat(Build.VERSION_CODES.ECLAIR_MR1)) {
            String imgName = FileUtils.getFileName(theLarge);
            bitmap = ImageUtils.loadImgThumbnail(this, imgName, MediaStore.Images.Thumbnails.MICRO_KIND);
        }
        if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
            ImageUtils.loadImgThumbnail(theLarge, 480, 800);
        }
        // Only request code 616 leads to an upload; any other code ends after the checks above.
        if (requestCode == 616) {
            upload(file, "pay_pic", requestCode);
        }
    }

    /***
     * 上传图片
     * @param file
     * @param funcName
     */
    private void upload(File file, String funcName, int type) {
        // The same key is later joined to the domain to form the stored URL.
        String key = QiNiuManager.getInstance().getKey("delay", funcName);
        // The URL is saved only when the upload succeeds.
        doUploadHandle(file, key, funcName, type);
    }

    private void doUploadHandle(File file, String key, String name, int type) {
        // This local map holds only Qiniu's custom "x:name" variable. It hides the field of the
        // same name, which the callback reaches through TaskUploadPayActivity.this.params.
        Map<String, String> params = new HashMap<String, String>();
        params.put("x:name", name);
        QiNiuManager.getInstance().upload(file, key, qnToken, type, params, new QiNiuManager.UploadedListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                // Stores the domain plus the requested key under the name, for example "pay_pic" →
                // "<domain><key>", while the preview below uses the key reported back by the
                // upload with a 200x200 thumbnail.
                TaskUploadPayActivity.this.params.put(name, URLS.QN_DOMAIN + key);
                String url = URLS.QN_DOMAIN + result.getKey() + "?imageMogr2/thumbnail/200x200!";
                // The type echoes the value handed to upload, so only uploads started with 616
                // update the picture view.
                if (result.getType() == 616) {
                    PicassoWrapper.display(TaskUploadPayActivity.this, url, mIvPayPic);
                }
            }

            @Override
            public void uploadFail(UploadResult result) {
                // A failure leaves any earlier "pay_pic" in place, so a picture uploaded before
                // still satisfies the check in doSubmit.
                MyToast.Show(TaskUploadPayActivity.this, "上传失败", 3000);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a choice normally returns no data, and then nothing further
        // happens.
        if (data != null) {
            dealAlbumPicture(data, requestCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the binder's unbind once the base teardown has run.
        ButterKnife.unbind(this);
    }
}
