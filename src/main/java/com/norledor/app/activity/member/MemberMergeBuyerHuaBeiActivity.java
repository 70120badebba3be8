/*
 * Runs the buyer credit-verification screen: it fills the form from a nine-entry bindInfo array
 * and a JSON string from the intent, lets the user pick up to two photos, uploads each one to
 * Qiniu and submits the collected fields. The shared params map carries data through the flow:
 * initView and setOtherApp seed it with existing image URLs, each upload's completion handler
 * replaces an entry, and mergeBandingBuys adds id and userid before a confirm dialog. After
 * confirmation, doConfirm sends params through ApiManagerMember, whose callbacks close the loading
 * dialog, show messages, or broadcast success and close the page.
 */
package com.norledor.app.activity.member;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.callback.SubmitTipCallback;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.URLS;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.FileUtils;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.PicUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 买家花呗认证页面
 *
 */
public class MemberMergeBuyerHuaBeiActivity extends BaseActivity implements View.OnClickListener,
        ResultCallback, SubmitTipCallback {

    private Context mContext;

    private String[] bindInfo;

    private AppContext appContext;

    /**
     * Qiniu image-processing query appended to stored image URLs so previews load a scaled
     * thumbnail instead of the full image.
     */
    private final String IMG_SUFFIX = "?imageMogr2/thumbnail/!240x360r";

    private LinearLayout ui_head_back;
    private TextView ui_head_title;
    private TextView ui_name;

    private ImageView ui_img3;
    private ImageView ui_tip_img3;
    private TextView ui_refuse_tip;
    private Button ui_submit;
    private Button ui_buyer_hua_bei, ui_buyer_hua_bei_lenged;

    /**
     * Review state copied from bindInfo[3]; "-1" shows the refusal reason, and both "1" and "-1"
     * show the audit time.
     */
    private String state;
    private String huabeiUrl;

    /**
     * Request body for submission, keyed by server field names such as img3, extend_huabei_pic,
     * extend_huabei_pic_date_taken, id and userid; upload callbacks write into it asynchronously.
     */
    private Map<String, Object> params;
    /**
     * Side length in pixels of the square image previews, shared by the four image views.
     */
    private int definedImgSize;
    private File imgFile;
    private String theThumbnail;
    private String theLarge;
    /**
     * Loading dialog for the submit request, created in doConfirm and dismissed in onAfter.
     */
    private Dialog dialog;
    private ApiManagerMember apiManagerMember;
    private LinearLayout mLlOtherAppRoot;
    private ImageView ivExtendHuaBeiPic;
    private TextView tvUploadPicName;
    private ImageView ivPicExample;
    private TextView tvPicExampleName;
    private Button uiHelpName;
    private String help_url;
    private String help_name;

    private String adupdatePic;
    /**
     * Image browser list: index 0 is huabeiUrl, and index 1 is the example picture when
     * setOtherApp adds one.
     */
    private ArrayList<String> urls = new ArrayList<String>();
    private String extendHuabeiPic;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_merge_buyer_huabei_activity);
        mContext = this;
        appContext = (AppContext) getApplication();
        apiManagerMember = new ApiManagerMember(this, this);
        params = new HashMap<String, Object>();
        // Two previews fit side by side after a 40dp margin: with screenW 1080 and dp2Px returning
        // 120, each is (1080 - 120) / 2 = 480 px.
        definedImgSize = (screenW - Utility.dp2Px(mContext, 40)) / 2;
        bindInfo = getIntent().getStringArrayExtra("bindInfo");
        adupdatePic = getIntent().getStringExtra("ad_update_pic");
        getQiniuTokenUser();
        initView();
    }

    @Override
    protected void getQiniuToken() {
        setGetQnToken(true);
        super.getQiniuTokenUser();
    }

    private void initView() {
        LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);

        ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
        ui_head_title = (TextView) findViewById(R.id.ui_head_title);
        ui_name = (TextView) findViewById(R.id.ui_name);
        ui_img3 = (ImageView) findViewById(R.id.ui_img3);
        ui_tip_img3 = (ImageView) findViewById(R.id.ui_tip_img3);
        ui_refuse_tip = (TextView) findViewById(R.id.ui_refuse_tip);
        ui_submit = (Button) findViewById(R.id.ui_submit);
        ui_buyer_hua_bei = (Button) findViewById(R.id.ui_buyer_hua_bei);
        ui_buyer_hua_bei_lenged = (Button) findViewById(R.id.ui_buyer_hua_bei_lenged);
        ui_img3_audit_time = (TextView) findViewById(R.id.ui_img3_audit_time);
        mLlOtherAppRoot = (LinearLayout) findViewById(R.id.ll_other_app_root);
        ivExtendHuaBeiPic = (ImageView) findViewById(R.id.iv_extend_huabei_pic);
        tvUploadPicName = (TextView) findViewById(R.id.tv_upload_pic_name);
        ivPicExample = (ImageView) findViewById(R.id.iv_pic_example);
        tvPicExampleName = (TextView) findViewById(R.id.tv_pic_example_name);
        uiHelpName = (Button) findViewById(R.id.ui_help_name);

        ui_img3.setLayoutParams(imgSizeParam);
        ui_tip_img3.setLayoutParams(imgSizeParam);
        ivExtendHuaBeiPic.setLayoutParams(imgSizeParam);
        ivPicExample.setLayoutParams(imgSizeParam);

        // Only an array of exactly nine entries is read: 0 id, 1 name, 2 img3 URL, 3 state, 4
        // remark, 5 tip image, 6 help link, 7 extra picture, 8 audit time.
        if (bindInfo != null && bindInfo.length == 9) {
            id = bindInfo[0];
            ui_name.setText("" + bindInfo[1]);
            String img3 = bindInfo[2];
            if (!StringUtils.isEmpty(img3)) {
                appContext.display(ui_img3, img3 + IMG_SUFFIX);
                // Seeds params with the already stored URL so resubmitting without a new photo
                // still passes the img3 check.
                params.put("img3", img3);
            }
            state = bindInfo[3];
            String remark = bindInfo[4];
            if (!StringUtils.isEmpty(remark) && "-1".equals(state)) {
                ui_refuse_tip.setText("拒绝理由：" + remark);
                ui_refuse_tip.setVisibility(View.VISIBLE);
            } else {
                ui_refuse_tip.setVisibility(View.GONE);
            }
            huabeiUrl = bindInfo[6];
            extendHuabeiPic = bindInfo[7];
            PicassoWrapper.display(this, bindInfo[5], ui_tip_img3);
        }
        ui_head_title.setText(getString(R.string.aty_title_buyer_huabei));
        // state is set only from a nine-entry bindInfo, so bindInfo[8] is read only when that
        // entry exists.
        if ("1".equals(state) || "-1".equals(state)) {
            ui_img3_audit_time.setVisibility(View.VISIBLE);
            ui_img3_audit_time.setText("审核时间：" + bindInfo[8]);
        }
        ui_img3.setOnClickListener(this);
        ui_head_back.setOnClickListener(this);
        ui_tip_img3.setOnClickListener(this);
        ui_submit.setOnClickListener(this);
        ui_buyer_hua_bei.setOnClickListener(this);
        ui_buyer_hua_bei_lenged.setOnClickListener(this);
        ivPicExample.setOnClickListener(this);
        ivExtendHuaBeiPic.setOnClickListener(this);
        uiHelpName.setOnClickListener(this);
        // Added after bindInfo is read so huabeiUrl takes index 0 before setOtherApp may append
        // the example at index 1.
        urls.add(huabeiUrl);
        setOtherApp();
    }

    public void setOtherApp() {
        // A null or empty map leaves the other-app section with its layout defaults; only is_open
        // equal to "1" fills it, and any other value hides it with the help button.
        Map<String, Object> othAppPic = JsonUtil.parseStrToMap(adupdatePic);
        if (othAppPic == null || othAppPic.size() == 0) {

        } else {
            // String.valueOf turns a missing key into the text "null", not an empty string.
            String is_open = String.valueOf(othAppPic.get("is_open"));
            if (!"1".equals(is_open)) {
                mLlOtherAppRoot.setVisibility(View.GONE);
                uiHelpName.setVisibility(View.GONE);
            } else {
                String pic_example = String.valueOf(othAppPic.get("pic_example"));
                appContext.display(ivPicExample, pic_example);
                if (!StringUtils.isEmpty(pic_example)) {
                    urls.add(pic_example);
                }
                String pic_example_name = String.valueOf(othAppPic.get("pic_example_name"));
                tvPicExampleName.setText(pic_example_name);
                help_url = String.valueOf(othAppPic.get("help_url"));
                help_name = String.valueOf(othAppPic.get("help_name"));
                uiHelpName.setText(help_name);

                String upload_pic_name = String.valueOf(othAppPic.get("upload_pic_name"));
                tvUploadPicName.setText(upload_pic_name);
                // The previous extra picture is shown and kept in params only when this section is
                // open.
                if (!StringUtils.isEmpty(extendHuabeiPic)) {
                    PicassoWrapper.display(this, extendHuabeiPic + IMG_SUFFIX, ivExtendHuaBeiPic);
                    params.put("extend_huabei_pic", extendHuabeiPic);
                }

            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) { // 根据ID监听相应事件
            case R.id.ui_submit:
                mergeBandingBuys();
                break;
            case R.id.ui_img3:
                if (!appContext.isNetworkConnected()) {
                    MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
                    return;
                }
                // Request code 303 marks the main img3 photo; dealAlbumPicture uses it to choose
                // the target.
                openAlbum(303);
                break;

            case R.id.ui_head_back:
                finish();
                break;
            case R.id.iv_pic_example:
                UIHelper.imageBrower(mContext, 1, urls);
                break;
            case R.id.ui_help_name:
                // help_url is relative and is joined to the server base URL.
                UIHelper.toUserHelpWebview(mContext, help_name, URLS.HTTP_SERVER + help_url);
                break;
            case R.id.ui_tip_img3:
                // Opens the browser at index 0, the huabeiUrl entry, not the tip image shown in
                // this view.
                UIHelper.imageBrower(mContext, 0, urls);
                break;
            case R.id.iv_extend_huabei_pic:
                if (!appContext.isNetworkConnected()) {
                    MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
                    return;
                }
                // Request code 403 marks the extra picture, which also records the file's
                // modification time.
                openAlbum(403);
                break;
            case R.id.ui_buyer_hua_bei_lenged:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(huabeiUrl);
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.ui_buyer_hua_bei:
                UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_buyer_huabei_legend), URLS.HELP_HUA_BEI_URL);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a one-item action sheet; choosing the album passes requestCode through so
     * onActivityResult can tell which image the pick is for.
     */
    private void openAlbum(final int requestCode) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
        actionSheetDialog.builder();
        actionSheetDialog.setTitle("请选择上传方式");
        actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
                new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                PicUtils.startActionAlbum(MemberMergeBuyerHuaBeiActivity.this, requestCode);
            }
        });
        actionSheetDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any result with data is handled as a picked image.
        if (data != null) {
            dealAlbumPicture(data, requestCode);
        }
    }

    /**
     * 处理图片上传
     */
    private void dealAlbumPicture(Intent data, int requestCode) {
        String imgName;
        Bitmap bitmap = null;
        Uri uri = data.getData();
        // Tries a direct file path first and falls back to resolving the content URI through the
        // media store.
        String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        String thumbFileName;
        if (StringUtils.isEmpty(path)) {
            theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
        } else {
            theLarge = path;
        }
        String fileFormat = FileUtils.getFileFormat(theLarge);
        Long dateTaken = 0L;
        String contentType = MediaUtils.getContentType(fileFormat);
        // Stops before any upload unless the file extension maps to the "photo" content type.
        if (!"photo".equals(contentType)) {
            MyToast.Show(mContext, "请选择图片文件！", 1000);
            return;
        }

        if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.ECLAIR_MR1)) {
            imgName = FileUtils.getFileName(theLarge);
            bitmap = ImageUtils.loadImgThumbnail(this, imgName, 3);
        }
        // The bitmap only gates the upload: if neither the media-store thumbnail nor a 480x800
        // decode succeeds, nothing is uploaded.
        if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
            bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
        }

        if (bitmap != null) {
            String savePath = FileUtils.getUploadFilePath();
            String largeFileName = FileUtils.getFileName(theLarge);
            String largeFilePath = savePath + largeFileName;
            // 所选图片本身就是已生成的缩略图时直接使用
            if (largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()) {
                theThumbnail = largeFilePath;
                imgFile = new File(theThumbnail);
            } else {
                thumbFileName = "thumb_" + largeFileName;
                theThumbnail = savePath + thumbFileName;

                if (new File(theThumbnail).exists()) {
                    imgFile = new File(theThumbnail);
                } else {
                    try {
                        ImageUtils.createImageThumbnail(mContext, theLarge, theThumbnail, 720, 90);
                        imgFile = new File(theThumbnail);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A failed thumbnail write aborts without uploading or telling the user.
                        return;
                    }
                }
            }
            if (requestCode == 303) {
                setImg3(bitmap, imgFile);
            } else if (requestCode == 403) {
                // File.lastModified returns 0, never a negative value, when the time can't be
                // read, so setExtendHuaBeiPic always stores a timestamp.
                dateTaken = new File(theLarge).lastModified();
                setExtendHuaBeiPic(bitmap, imgFile, dateTaken);
            }
        }
    }

    private void setImg3(Bitmap bm, File file) {
        // The completion handler puts the final URL into params once the upload succeeds, and
        // refreshes the preview.
        String key = appContext.getLoginUid() + "_img3_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";

        uploadSinglePicToQiNiu(0, "img3", key, file);
    }

    public void setExtendHuaBeiPic(Bitmap bm, File file, long dateTaken) {
        // Unlike the img3 key, this key has no user id prefix, only a suffix from
        // buildQiniuPicSuffix.
        String key = "extend_huabei_pic" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        if (dateTaken > -1) {
            params.put("extend_huabei_pic_date_taken", dateTaken);
        }
        uploadSinglePicToQiNiu(1, "extend_huabei_pic", key, file);
    }

    /**
     * type selects which preview the completion handler refreshes: 0 for ui_img3 and 1 for
     * ivExtendHuaBeiPic. name is both the Qiniu custom x:name value and the params key that
     * receives the URL.
     */
    private void uploadSinglePicToQiNiu(final int type, final String name, String key, File file) {
        // This local dialog shadows the field, so an upload never touches the submit dialog.
        final Dialog dialog = UIHelper.createLoadingDialog(mContext, "上传中，请稍后");
        dialog.show();

        // 设置可选上传参数 自定义参数
        Map<String, String> params = new HashMap<>();
        params.put("x:name", name);
        UploadOptions opts = new UploadOptions(params, "", false, null, null);
        // qnTokenUser comes from the base class after getQiniuTokenUser in onCreate, so an upload
        // depends on that token already being available.
        AppContext.uploadManager.put(file, key, qnTokenUser, new UpCompletionHandler() {

            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                dialog.dismiss();
                // A failed upload only closes the loading dialog. params keeps its earlier URL.
                try {
                    if (info.isOK()) {
                        // The stored URL is the user bucket domain plus the object key, for
                        // example QN_DOMAIN_USER + uid_img3_xxxx.jpg.
                        String picUrl = URLS.QN_DOMAIN_USER + key;
                        MemberMergeBuyerHuaBeiActivity.this.params.put(name, picUrl);
                        switch (type) {
                            case 0:
                                appContext.display(ui_img3, picUrl + "?imageMogr2/thumbnail/200x200!");
                                break;
                            case 1:
                                appContext.display(ivExtendHuaBeiPic, picUrl + "?imageMogr2/thumbnail/200x200!");
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {

                }
            }
        }, opts);
    }

    /**
     * Audit-time label, filled in initView only for reviewed states.
     */
    private TextView ui_img3_audit_time;

    /**
     * 提交买家花呗认证
     *
     */
    private void mergeBandingBuys() {
        // Disabled first so repeated taps can't start a second submission; every exit path below,
        // doCancel and onAfter turn it back on.
        ui_submit.setEnabled(false);

        // Concatenating with "" makes a missing img3 the string "null" rather than null.
        if (StringUtils.isEmpty("" + params.get("img3"))) {
            MyToast.Show(this, "请选择花呗图片", 1000);
            ui_submit.setEnabled(true);
            return;
        }
        params.put("id", id);
        params.put("userid", appContext.getLoginUid());
        // Passes this as the callback, so the dialog's buttons lead to doConfirm or doCancel.
        submitTip("确认提交", "务必查看图例和教程确保一次性通过，否则将被拒绝并延迟审核。", "", "", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (urls != null) {
            urls.clear();
            urls = null;
        }
    }

    @Override
    public void onAfter() {
        // Relies on doConfirm having created the dialog, since only that path sends the request.
        dialog.dismiss();
        ui_submit.setEnabled(true);
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onFaile(String message) {
        MyToast.Show(mContext, message, 1000);
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            MyToast.Show(mContext, result.getString("msg"), 1000);
            // Notifies the account-binding page by broadcast with u_code 0, then closes this page.
            Intent send = new Intent("com.norledor.app.activity.member.MemberBandAccountActivity");
            send.putExtra("u_code", 0);
            sendBroadcast(send);
            finish();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        // pageName is assigned before the super call, so the base class sees this page's name
        // during that call.
        pageName = "MemberMergeBuyerHuaBeiActivity";
        super.onResume();
    }

    @Override
    protected void onStop() {
        pageName = "MemberMergeBuyerHuaBeiActivity";
        super.onStop();
    }

    @Override
    public void doCancel() {
        ui_submit.setEnabled(true);
    }

    @Override
    public void doConfirm() {
        MobclickAgent.onEvent(mContext, "event_buyer_authentication");
        // Stored in the field so onAfter can dismiss it when the request finishes.
        dialog = UIHelper.createLoadingDialog(mContext, "操作中...");
        dialog.show();
        apiManagerMember.bandingBuyerHuaBei(params);
    }
}
