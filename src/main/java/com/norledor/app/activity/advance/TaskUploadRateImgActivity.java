/*
 * Lets the user attach two screenshots to a rating task, a logistics screenshot and a rating
 * screenshot, upload each to Qiniu storage, and submit both URLs with the trade to the server.
 * onCreate reads the task from the Intent, requests an upload token, seeds the params map with any
 * screenshot URLs already passed in, and then initViews fills in the seller's requirements
 * according to rate_type. Picking an image runs through openAlbum, onActivityResult,
 * dealAlbumPicture and uploadSinglePicToQiNiu, whose callback stores the uploaded URL in params.
 * doReturnRate sends params and, on success, broadcasts a reload request and finishes. For rate
 * type 2 the seller's pictures can be previewed and downloaded to external storage.
 */
package com.norledor.app.activity.advance;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.common.ShowPicsActivity;
import com.norledor.app.dialog.sweetalert.SweetAlertDialog;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.FileUtils;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.SweetAlertDialogWrapper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONObject;

/**
 * 物流图片评价
 */
public class TaskUploadRateImgActivity extends BaseActivity {
    @Bind(R.id.ui_head_title)
    TextView ui_head_title;//标题
    @Bind(R.id.ui_img_1)
    ImageView ui_img_1;//商家订单物流信息截图
    @Bind(R.id.ui_img_2)
    ImageView ui_img_2;//商家的评价截图
    @Bind(R.id.iv_rate_img1)
    ImageView mIvRateImg1;//商家评价图片
    @Bind(R.id.iv_rate_img2)
    ImageView mIvRateImg2;//商家评价图片
    @Bind(R.id.iv_rate_img3)
    ImageView mIvRateImg3;//商家评价图片
    @Bind(R.id.iv_rate_img4)
    ImageView mIvRateImg4;//商家评价图片
    @Bind(R.id.iv_rate_img5)
    ImageView mIvRateImg5;//商家评价图片
    @Bind(R.id.ui_rate_img_root)
    LinearLayout ui_rate_img_root;//商家评价截图根目录
    @Bind(R.id.ui_rate_screenshot)
    LinearLayout ui_rate_screenshot;//您的评价截图
    @Bind(R.id.ui_sub_rate_img_root)
    LinearLayout mLlSubRateImgRoot;//商家评价图片根目录
    @Bind(R.id.ui_logistics_screenshot)
    LinearLayout ui_logistics_screenshot;//买家订单信息截图
    @Bind(R.id.ui_submit_desc)
    TextView ui_submit_desc;//提交信息说明
    @Bind(R.id.ui_rate_img_tip) TextView mTvRateImgTip;
    @Bind(R.id.ui_rate_content)
    TextView ui_rate_content;//商家评价内容
    @Bind(R.id.ui_rate_require_ext)
    TextView ui_rate_require_ext;//卖家补充说明
    @Bind(R.id.ui_rate_require_type)
    TextView ui_rate_require_type;//商家评价要求类型
    @Bind(R.id.ui_rate_require_desc) TextView ui_rate_require_desc;//商家评价要求描述
    @Bind(R.id.ui_copy_rate)
    Button ui_copy_rate;//复制评价
    @Bind(R.id.ui_return_rate)
    Button ui_return_rate;//回评
    @Bind(R.id.ui_download_rate_img)
    Button ui_download_rate_img;//下载商家评价图片
    @BindString(R.string.submit_desc1) String submit_desc1;
    @BindString(R.string.submit_desc3) String submit_desc2;


    /**
     * Every value except theLarge comes from an Intent extra in getIntentValue and may be null;
     * is_live falls back to "0". theLarge holds the resolved path of the last picked image.
     */
    private String lxqq, tradeId, ratePic, platform, rateType,taskState,theLarge,
                                   rateRemark, logisticsPic, intentFilter,
                                   rateTypeName, sellerRatePic, sellerRateContent,
                                   sellerRateCopy, sellerWordCount, is_live;
    /**
     * Submission body shared by onCreate, the upload callback and doReturnRate. rate_pic and
     * logistics_pic start with the Intent values, possibly null, and are replaced by uploaded
     * URLs.
     */
    private Map<String, Object> params;
    private AppContext appContext;
    private Context mContext;
    private ApiManagerTrade apiManagerTrade = new ApiManagerTrade();
    /**
     * Side in px of the two square screenshot previews, set in initViews to a third of screenW
     * minus the two dp2Px margins. For example, a 1080 px screen where those calls return 60 and
     * 90 gives (1080 - 60 - 90) / 3 = 310.
     */
    private int imgWH = 0;
    /**
     * Compared against rateType in initViews to choose which requirement views are shown.
     */
    private String CONST_RATE_TYPE_0 = "0";
    private String CONST_RATE_TYPE_1 = "1";
    private String CONST_RATE_TYPE_2 = "2";
    /**
     * downlaodRateImag skips any picture whose file name already exists under this Pictures path.
     */
    private static final String FILE_SAVE_PATH = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .getAbsolutePath() + File.separator + "huolieniao" + File.separator;
    /**
     * Downloaded seller pictures are written here, and downlaodRateImag creates the directory if
     * it is missing.
     */
    private static final String FILE_SAVE_SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
            + "huolieniao" + File.separator;
    /**
     * Seller picture URLs split from sellerRatePic. This stays null unless rate type is 2 and
     * sellerRatePic is non-empty, and while it is null or empty downlaodRateImag does nothing.
     */
    private List<String> ratePicList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.advance_upload_rate_activity);
        // Binding must precede initViews, which writes to the bound views.
        ButterKnife.bind(this);

        mContext = this;
        appContext = (AppContext) getApplication();
        //获取上个界面传递过来的参数
        getIntentValue();
        //获取qiniu token
        getQiniuToken();
        //提交用的的参数
        params = new HashMap<String, Object>();
        // getIntentValue has already run, so the Intent URLs seed the map and a task that already
        // has screenshots can be resubmitted without new uploads. A missing extra stores null,
        // which doReturnRate treats as not uploaded.
        params.put("rate_pic", ratePic);
        params.put("logistics_pic", logisticsPic);
        initViews();
    }


    /**
     * 获取上个界面传递过来的参数
     */
    private void getIntentValue() {
        // Without an Intent every field stays null, is_live included.
        if (this.getIntent() != null) {
            lxqq = this.getIntent().getStringExtra("lx_qq");
            tradeId = this.getIntent().getStringExtra("trade_id");
            ratePic = this.getIntent().getStringExtra("rate_pic");
            platform = this.getIntent().getStringExtra("platform");
            rateType = this.getIntent().getStringExtra("rate_type");
            taskState = this.getIntent().getStringExtra("task_state");
            rateRemark = this.getIntent().getStringExtra("rate_remark");
            logisticsPic = this.getIntent().getStringExtra("logistics_pic");
            intentFilter = this.getIntent().getStringExtra("intent_filter");
            rateTypeName = this.getIntent().getStringExtra("rate_type_name");
            sellerRatePic = this.getIntent().getStringExtra("seller_rate_pic");
            sellerRateContent = this.getIntent().getStringExtra("seller_rate_content");
            sellerRateCopy = this.getIntent().getStringExtra("seller_rate_copy");
            sellerWordCount = this.getIntent().getStringExtra("seller_word_count");
            // With this default, doReturnRate uses the non-live endpoint unless the extra is
            // exactly "1".
            is_live = this.getIntent().getStringExtra("is_live") != null ? this.getIntent().getStringExtra("is_live") : "0";
        }
    }

    /**
     * 初始化子界面
     */
    private void initViews() {
        // The placeholder replaces empty seller text, so both the shown text and what
        // copyRateContent copies are non-empty.
        if (StringUtils.isEmpty(sellerRateContent)) {
            sellerRateContent = "评价内容等待商家填写中";
        }
        // Type 0 hides the requirement block and uses submit_desc1. Types 1 and 2 show the seller
        // text and a requirement line formatted with lxqq, and type 2 also shows the seller
        // picture area. Any other rateType changes none of these views and sets no submit
        // description.
        if (CONST_RATE_TYPE_0.equals(rateType)) {
            ui_rate_require_desc.setVisibility(View.GONE);
            ui_copy_rate.setVisibility(View.GONE);
            ui_rate_require_ext.setVisibility(View.GONE);
            ui_rate_content.setVisibility(View.GONE);
            ui_rate_content.setText(sellerRateContent);
            ui_submit_desc.setText(submit_desc1);
        } else if (CONST_RATE_TYPE_1.equals(rateType)) {
            ui_submit_desc.setText(submit_desc2);
            ui_rate_content.setText(sellerRateContent);
            ui_rate_require_desc.setText(Html.fromHtml(mContext.getString(R.string.seller_rate_requrie_text,lxqq)));
        } else if (CONST_RATE_TYPE_2.equals(rateType)) {
            ui_submit_desc.setText(submit_desc2);
            ui_rate_content.setText(sellerRateContent);
            ui_rate_require_desc.setText(Html.fromHtml(mContext.getString(R.string.seller_rate_requrie_text,lxqq)));
            ui_rate_img_root.setVisibility(View.VISIBLE);
            // With no seller pictures a tip replaces the picture row. Otherwise the pictures are
            // loaded and ratePicList is filled for downloading.
            if (StringUtils.isEmpty(sellerRatePic)) {
                mLlSubRateImgRoot.setVisibility(View.GONE);
                mTvRateImgTip.setVisibility(View.VISIBLE);
            } else {
                showSellerRateImg(sellerRatePic);
                mLlSubRateImgRoot.setVisibility(View.VISIBLE);
                mTvRateImgTip.setVisibility(View.GONE);
            }
            ui_download_rate_img.setVisibility(View.VISIBLE);
        }
        // Only "1" makes the button copy the seller text on click; otherwise its text just states
        // the required minimum word count.
        if ("1".equals(sellerRateCopy)) {
            ui_copy_rate.setText("点此复制以上内容可直接用于评价");
            copyRateContent();
        } else {
            ui_copy_rate.setText("请按照上述主题用于不少于("+sellerWordCount+")个字的内容进行评价描述");
        }

        //设置图片的宽度与高度
        imgWH = (screenW - Utility.dp2Px(mContext, 20.0F) - Utility.dp2Px(mContext, 30.0F)) / 3;
        ui_img_1.setLayoutParams(new LinearLayout.LayoutParams(imgWH, imgWH));
        ui_img_2.setLayoutParams(new LinearLayout.LayoutParams(imgWH, imgWH));

        ui_head_title.setText("物流评价图片");
        ui_rate_require_type.setText("评价要求：" + rateTypeName);
        ui_rate_require_ext.setText("商家补充说明："+(StringUtils.isEmpty(rateRemark)?"无":rateRemark));

        // Screenshots already uploaded are shown through AppContext.display; a new upload replaces
        // them in the upload callback.
        if (!StringUtils.isEmpty(logisticsPic)) {
            //显示已上传的物流信息截图
            appContext.display(ui_img_1, logisticsPic);
        }

        if (!StringUtils.isEmpty(ratePic)) {
            //显示已上传的评价截图
            appContext.display(ui_img_2, ratePic);
        }
    }

    //点击复制评价文本
    @SuppressLint("NewApi")
    private void copyRateContent() {
        // This listener is set directly on the view, apart from the view binder, and only when
        // sellerRateCopy is "1".
        ui_copy_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.copyToClipBoard(mContext,sellerRateContent,"");

            }
        });
    }


    @Override
    protected void getQiniuToken() {
        // The flag is set before the inherited token request runs.
        setGetQnToken(true);
        super.getQiniuToken();
    }

    /**
     * 下载商家评价的图片
     */
    @OnClick(R.id.ui_download_rate_img)
    public void downlaodRateImag() {
        // Without mounted external storage the user sees a toast and nothing is saved.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            MyToast.Show(TaskUploadRateImgActivity.this,
                    "未检测到SD卡", 3000);
            return;
        }
        if (ratePicList == null || ratePicList.size() == 0) {
            return;
        }

        File saveDir = new File(FILE_SAVE_SD_PATH);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }

        FinalHttp fh = new FinalHttp();
        final SweetAlertDialog dialog = SweetAlertDialogWrapper.getSweetAlertDialog(TaskUploadRateImgActivity.this, 3, "保存中...");
        dialog.show();

        int len = ratePicList.size();
        // Each file name comes from byUrlGetName. A name already present under FILE_SAVE_PATH is
        // skipped, and every other URL is downloaded asynchronously into FILE_SAVE_SD_PATH, where
        // mCallback passes the file to the media scanner.
        for (int i = 0; i < len; i++) {
            String url = ratePicList.get(i);
            String name = byUrlGetName(url);
            String target = FILE_SAVE_PATH + name;
            File tmp = new File(target);
            if (tmp.exists()) {
                continue;
            } else {
                fh.download(url, FILE_SAVE_SD_PATH + name, mCallback);
            }
        }

        // The dialog switches to its success state as soon as the downloads are queued, without
        // waiting for mCallback.
        dialog.setTitleText("保存成功").setConfirmText("确定").changeAlertType(2);
    }

    /**
     * 评价截图
     */
    @OnClick(R.id.ui_rate_screenshot)
    public void doRateScreenshot() {
        // Request code 405 makes dealAlbumPicture upload a rating screenshot, which is then shown
        // in ui_img_2.
        openAlbum(405);
    }

    /**
     * 买家订单截图
     */
    @OnClick(R.id.ui_logistics_screenshot)
    public void doLogisticsScreenshot() {
        // Request code 404 makes dealAlbumPicture upload a logistics screenshot, which is then
        // shown in ui_img_1.
        openAlbum(404);
    }


    /**
     * 提交评价截图
     */
    @OnClick(R.id.ui_return_rate)
    public void doSubmit() {
        doReturnRate();
    }

    /**
     * The picker is offered only with a network connection and the storage permission that
     * UIHelper checks. requestCode travels through startActivityForResult back to
     * onActivityResult.
     */
    private void openAlbum(int requestCode) {
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
            return;
        }

        if (!UIHelper.checkSDPermission(this)){
            MyToast.Show(TaskUploadRateImgActivity.this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
            return;
        }

        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
        actionSheetDialog.builder();
        actionSheetDialog.setTitle("请选择上传方式");
        actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // ACTION_PICK on the external images collection returns the chosen image's
                        // content Uri as the result Intent's data.
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, requestCode);
                    }
                });
        actionSheetDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data Intent ends here; resultCode is not consulted.
        if (data == null) {
            return;
        }

        dealAlbumPicture(data, requestCode);
    }

    //掌柜评价图片
    private void showSellerRateImg(String sellerRatePic) {
        try {
            // A comma list such as "a.jpg,b.jpg,c.jpg" yields three entries. ratePicList is kept
            // even when it holds more than five, so downloads still see every picture.
            ratePicList = Arrays.asList(sellerRatePic.split(","));
            ArrayList<String> url = new ArrayList<>();
            if (ratePicList == null || ratePicList.size() == 0) {
                return;
            }
            ImageView[] SELLER_RATE_IMAGEVIEW_ARR = new ImageView[]{mIvRateImg1, mIvRateImg2, mIvRateImg3, mIvRateImg4, mIvRateImg5};
            int maxCount = 5;
            int len = ratePicList.size();
            // Lists of at most five are shown, one per image view in order. With six or more, no
            // image is loaded.
            if (len <= maxCount) {
                for (int i = 0; i < len; i++) {
                    PicassoWrapper.display(this, ratePicList.get(i), SELLER_RATE_IMAGEVIEW_ARR[i]);
                    url.add(ratePicList.get(i));
                    // All listeners share the one url list, which gains an entry on each pass.
                    // After the loop, every thumbnail opens the viewer with the full list at its
                    // own index.
                    SELLER_RATE_IMAGEVIEW_ARR[i].setOnClickListener(new BrowsePictureListener(i, url));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 异步下载文件
     */
    private AjaxCallBack<File> mAjaxCallback = new AjaxCallBack<File>() {
        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            // 下载失败
        }

        @Override
        public void onSuccess(File t) {
            if (t != null) {
                String filePath = t.getAbsolutePath();
                try {
                    scanPhoto(TaskUploadRateImgActivity.this, filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    };

    /**
     * 处理相册图片
     */
    private void dealAlbumPicture(Intent data, int requestCode) {
        Bitmap bitmap = null;
        Uri uri = data.getData();
        // The path is first resolved from the Uri directly; if that yields nothing,
        // ImageUtils.getAbsoluteImagePath resolves it with this context.
        String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        if (StringUtils.isEmpty(path)) {
            theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
        } else {
            theLarge = path;
        }
        final File  file = new File(theLarge);
        // The extension of the resolved path must map to the "photo" content type. Any other file
        // shows a toast and stops before upload.
        if (!"photo".equals(MediaUtils.getContentType(FileUtils.getFileFormat(theLarge)))) {
            MyToast.Show(mContext, "请选择图片文件！", 1000);
            return;
        }

        // When isMethodsCompat passes, a micro thumbnail is looked up by file name. If that gives
        // no bitmap, loadImgThumbnail is called on the full path with 480 and 800.
        if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.ECLAIR_MR1)) {
            String imgName = FileUtils.getFileName(theLarge);
            bitmap = ImageUtils.loadImgThumbnail(this, imgName, MediaStore.Images.Thumbnails.MICRO_KIND);
        }

        if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
            bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
        }

        // Request codes other than 404 and 405 start no upload.
        switch (requestCode) {
            case 404:
                //物流信息
                setLogisticsShotBmp(bitmap,file);
                break;
            case 405:
                //评价信息
                setRateShotBmp(bitmap, file);
                break;
        }
    }


    /**
     * 设置物流信息截图
     */
    private void setLogisticsShotBmp(Bitmap bm, File file) {
        //上传
        String key = "logistics_pic_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        // The URL is recorded by the upload callback once the upload has succeeded.
        uploadSinglePicToQiNiu(0,"logistics_pic", key, file);
    }

    /**
     * 设置评价截图
     */
    private void setRateShotBmp(Bitmap bm, File file) {
        //上传
        String key = "rate_pic_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        // Keys take the form rate_pic_<suffix>.jpg, with buildQiniuPicSuffix(4) supplying the
        // suffix. Type 1 makes the callback store the URL under rate_pic.
        uploadSinglePicToQiNiu(1,"rate_pic", key, file);
    }

    /**
     * 上传一张图片到七牛
     *
     * @param type 0物流信息截图，1评价截图
     * @param name 自定义变量x:name
     */
    private void uploadSinglePicToQiNiu(final int type, String name, final String key, File file) {
        final Dialog dialog = UIHelper.createLoadingDialog(mContext, "上传中，请稍后");
        dialog.show();
        // This local map shadows the params field. It carries only the x:name custom variable sent
        // with the upload, which is why the callback writes through
        // TaskUploadRateImgActivity.this.params.
        Map<String, String> params = new HashMap<String, String>();
        params.put("x:name", name);
        UploadOptions opts = new UploadOptions(params, "", false, null, null);
        AppContext.uploadManager.put(file, key, qnToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // The loading dialog is dismissed first, whatever the outcome.
                dialog.dismiss();
                try {
                    if (info.isOK()) {
                        // The stored URL is QN_DOMAIN followed by the key, for example QN_DOMAIN +
                        // "rate_pic_X.jpg". Only the preview adds the 200x200 thumbnail query.
                        String picUrl = URLS.QN_DOMAIN + key;
                        switch (type) {
                            case 0:
                                TaskUploadRateImgActivity.this.params.put("logistics_pic", picUrl);
                                PicassoWrapper.display(TaskUploadRateImgActivity.this, picUrl + "?imageMogr2/thumbnail/200x200!", ui_img_1);
                                break;
                            case 1:
                                TaskUploadRateImgActivity.this.params.put("rate_pic", picUrl);
                                PicassoWrapper.display(TaskUploadRateImgActivity.this, picUrl + "?imageMogr2/thumbnail/200x200!", ui_img_2);
                                break;
                        }
                    } else {
                        // A failed upload leaves the earlier params value in place, so a URL from
                        // the Intent or a previous upload still counts for submission.
                        MyToast.Show(mContext, "上传失败", 1000);
                    }
                } catch (Exception e) {

                }
            }
        }, opts);

    }

    /**
     * 提交评价图片
     */
    private void doReturnRate() {
        // The button is disabled up front to block repeat submits. It is re-enabled on every early
        // return and in both response callbacks.
        ui_return_rate.setEnabled(false);
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
            ui_return_rate.setEnabled(true);
            return;
        }
        if (params == null) {
            ui_return_rate.setEnabled(true);
            return;
        }
        // Both screenshots must be present, from the Intent or an upload. HashMap.get gives null
        // both for a missing key and for a stored null.
        if (params.get("rate_pic") == null || params.get("logistics_pic") == null) {
            MyToast.Show(mContext, "请上传图片后再提交", 1000);
            ui_return_rate.setEnabled(true);
            return;
        }
        // taskState "0", "1" and "-2" are refused with their own messages; every other state
        // proceeds.
        if (taskState.equals("0")) {
            MyToast.Show(mContext, "待操作任务不允许上传评价图片", 1000);
            ui_return_rate.setEnabled(true);
            return;
        }
        if (taskState.equals("1") || taskState.equals("-2")) {
            MyToast.Show(mContext, "任务已完成或者撤消下不允许上传评价图片", 1000);
            ui_return_rate.setEnabled(true);
            return;
        }

        final Dialog dialog = UIHelper.createLoadingDialog(mContext, "上传中，请稍后");
        dialog.show();

        // These entries are put into the same map on each submit, so a repeat submit overwrites
        // them.
        params.put("trade_id", tradeId);
        params.put("platform", platform);
        params.put("userid", appContext.getLoginUid());
        // is_live "1" selects requestRateLiveImg; both branches handle the reply the same way.
        if ("1".equals(is_live)) {
            apiManagerTrade.requestRateLiveImg(mContext, params, new Callback<JSONObject>() {
                @Override
                public void onCallback(JSONObject result) {
                    dialog.dismiss();
                    ui_return_rate.setEnabled(true);
                    try {
                        // A result of "1" broadcasts an Intent whose action is intentFilter,
                        // carrying is_reloade_data "1", and then closes this screen. A missing
                        // result or msg key throws and shows the generic failure toast.
                        if ("1".equals(result.getString("result"))) {
                            MyToast.Show(mContext, result.getString("msg"), 1000);
                            Intent data = new Intent(intentFilter);
                            data.putExtra("is_reloade_data", "1");
                            sendBroadcast(data);
                            finish();
                        } else {
                            MyToast.Show(mContext, result.getString("msg"), 1000);
                        }
                    } catch (Exception e) {
                        MyToast.Show(mContext, "上传失败", 1000);
                    }
                }
            });
        } else {
            apiManagerTrade.requestRateImg(mContext, params, new Callback<JSONObject>() {
                @Override
                public void onCallback(JSONObject result) {
                    dialog.dismiss();
                    ui_return_rate.setEnabled(true);
                    try {
                        // Same success and failure handling as the live branch above.
                        if ("1".equals(result.getString("result"))) {
                            MyToast.Show(mContext, result.getString("msg"), 1000);
                            Intent data = new Intent(intentFilter);
                            data.putExtra("is_reloade_data", "1");
                            sendBroadcast(data);
                            finish();
                        } else {
                            MyToast.Show(mContext, result.getString("msg"), 1000);
                        }
                    } catch (Exception e) {
                        MyToast.Show(mContext, "上传失败", 1000);
                    }
                }
            });
        }
    }

    //返回
    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the view fields the binder set.
        ButterKnife.unbind(this);
    }


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only request code 1010101 is handled. A grant in the first slot asks the user to retry;
		// any other outcome, including an empty result array, shows the denial message.
		if (requestCode == 1010101) {
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				MyToast.Show(TaskUploadRateImgActivity.this, "您已允许应用读取设备上照片的权限！请重新操作");
			}else {
				MyToast.Show(TaskUploadRateImgActivity.this, "您已拒绝应用读取设备上照片的权限！");
			}
		}
	}

    /**
     * 通知图库更新
     */
    private static void scanPhoto(Context ctx, String imgFileName) {
        // Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE with the file's Uri asks the media scanner
        // to add the file to the gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(imgFileName);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        ctx.sendBroadcast(mediaScanIntent);
    }

    /**
     * 从url中获取文件名
     */
    private String byUrlGetName(String url) {
        // Takes everything after the last slash, so "a/b/c.jpg" gives "c.jpg". A URL with no slash
        // is returned whole, because lastIndexOf gives -1 and the start becomes 0.
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }


    /**
     * Opens ShowPicsActivity at a given index in a picture list. It needs a network connection and
     * a non-empty list.
     */
    private class BrowsePictureListener implements View.OnClickListener {
        private int currentIndex;
        private ArrayList<String> pictureUrlList;

        public BrowsePictureListener(int currentIndex, ArrayList<String> pictureUrlList) {
            this.currentIndex = currentIndex;
            this.pictureUrlList = pictureUrlList;
        }

        @Override
        public void onClick(View v) {
            AppContext appContext = (AppContext) mContext.getApplicationContext();
            if (appContext.isNetworkConnected()) {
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

    /**
     * 异步下载文件
     */
    private AjaxCallBack<File> mCallback = new AjaxCallBack<File>() {

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            // 下载失败
        }

        @Override
        public void onSuccess(File f) {
            // On success the saved file is passed to scanPhoto so it appears in the gallery.
            // Failures and scan errors are only logged or ignored.
            if (f != null) {
                try {
                    scanPhoto(TaskUploadRateImgActivity.this, f.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    };
}
