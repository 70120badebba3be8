/*
 * Lets a user submit a level screenshot for a bound account. The screen shows the account name,
 * the last apply time, a sample legend image and any already submitted image, all read from the
 * launching intent. Tapping the image slot opens an album picker. The picked picture is checked to
 * be a photo, compressed into a "thumb_" copy in the upload folder, and uploaded to Qiniu. When
 * the upload succeeds, its URL is stored in the shared params map, which submit checks before
 * adding id, platform and userid and sending the apply request. A success broadcasts to the
 * account list screen and closes this one.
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
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.URLS;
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
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MemberBandUpJdActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
    private Context mContext;
    private AppContext appContext;
    private LinearLayout ui_head_back;
    private TextView ui_head_title;
    private TextView ui_name;
    private TextView ui_apply_time;
    private ImageView ui_jd_level_img;
    private ImageView ui_jd_level_tip_img;
    private Button ui_submit;
    private String id;
    private int definedImgSize;
    /**
     * Qiniu image-processing query appended to the already submitted image URL, so a scaled
     * thumbnail is loaded instead of the full picture.
     */
    private final String IMG_SUFFIX = "?imageMogr2/thumbnail/!240x360r";
    private String band_name;
    private String apply_modify_level_time;
    private String jd_level_legend;
    private String jd_level_apply_img;
    private ApiManagerMember apiManagerMember;
    /**
     * Request body shared by the upload callback and bandUpGrade. The uploaded image URL stays
     * here until the activity ends, so a retried submit reuses it.
     */
    private Map<String, Object> params;
    /**
     * Image list handed to the image browser; it only ever holds the legend URL, added in
     * initView.
     */
    private ArrayList<String> urls = new ArrayList<>();

    /**
     * Set by dealAlbumPicture to the compressed copy that gets uploaded; it keeps its previous
     * value when compression fails.
     */
    private File imgFile;
    private String theLarge, theThumbnail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_band_upjd_activity);
        mContext = this;
        appContext = (AppContext) getApplication();
        apiManagerMember = new ApiManagerMember(this, this);
        params = new HashMap<>();
        // Half the screen width after 40dp of margins, so the two square images sit side by side.
        // For example, screenW 1080 and 40dp = 120px gives (1080 - 120) / 2 = 480.
        definedImgSize = (screenW - Utility.dp2Px(mContext, 40.0F)) / 2;
        getQiniuTokenUser();
        // Intent extras must be read before initView, which displays them.
        initInent();
        initView();
    }

    /**
     * Any extra that is missing leaves its field null, and initView treats null like an empty
     * value for the submitted image and the apply time.
     */
    public void initInent() {
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            band_name = getIntent().getStringExtra("band_name");
            apply_modify_level_time = getIntent().getStringExtra("apply_modify_level_time");
            jd_level_legend = getIntent().getStringExtra("jd_level_legend");
            jd_level_apply_img = getIntent().getStringExtra("jd_level_apply_img");
        }
    }

    @Override
    protected void getQiniuToken() {
        setGetQnToken(true);
        super.getQiniuTokenUser();
    }

    private void initView() {
        // One params object is shared, so both images get the same square size.
        LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
        ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
        ui_head_title = (TextView) findViewById(R.id.ui_head_title);
        ui_name = (TextView) findViewById(R.id.ui_name);
        ui_apply_time = (TextView) findViewById(R.id.ui_apply_time);
        ui_jd_level_img = (ImageView) findViewById(R.id.ui_jd_level_img);
        ui_jd_level_tip_img = (ImageView) findViewById(R.id.ui_jd_level_tip_img);
        ui_submit = (Button) findViewById(R.id.ui_submit);
        ui_jd_level_img.setLayoutParams(imgSizeParam);
        ui_jd_level_tip_img.setLayoutParams(imgSizeParam);

        ui_head_title.setText(getString(R.string.aty_title_band_upjd));
        // With no earlier submission, the upload slot keeps its layout placeholder.
        if (!StringUtils.isEmpty(jd_level_apply_img)) {
            PicassoWrapper.display(this, jd_level_apply_img + IMG_SUFFIX, ui_jd_level_img);
        }
        PicassoWrapper.display(this, jd_level_legend, ui_jd_level_tip_img);
        ui_jd_level_img.setOnClickListener(this);
        ui_head_back.setOnClickListener(this);
        ui_jd_level_tip_img.setOnClickListener(this);
        ui_submit.setOnClickListener(this);

        if (StringUtils.isEmpty(apply_modify_level_time)) {
            ui_apply_time.setText("申请时间： 暂无申请");
        } else {
            ui_apply_time.setText("申请时间：" + apply_modify_level_time);
        }
        ui_name.setText(band_name);

        // Index 0 of this list is what the browser opens when the legend image is tapped.
        urls.add(jd_level_legend);

    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_submit:// 申请
                bandUpGrade();
                break;
            case R.id.ui_head_back:
                this.finish();
                break;
            case R.id.ui_jd_level_img:// 上传图片
                // The picked image is uploaded straight away, so the picker is only offered while
                // online.
                if (!appContext.isNetworkConnected()) {
                    MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
                } else {
                    // 304 tags the album result; dealAlbumPicture uploads only for this request
                    // code.
                    openAlbum(304);
                }
                break;
            case R.id.ui_jd_level_tip_img:
                UIHelper.imageBrower(mContext, 0, urls);
                break;
        }
    }

    /**
     * The action sheet offers only the album source, and requestCode is forwarded so
     * onActivityResult can tell this pick apart.
     */
    private void openAlbum(final int requestCode) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
        actionSheetDialog.builder();
        actionSheetDialog.setTitle("请选择上传方式");
        actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        PicUtils.startActionAlbum(MemberBandUpJdActivity.this, requestCode);
                    }
                }
        );
        actionSheetDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no data, such as a cancelled pick, are ignored.
        if (data != null) {
            dealAlbumPicture(data, requestCode);
        }
    }



    /**
     * Resolves the file path by first trying the non-standard Uri helper and, when that returns
     * empty, asking ImageUtils to resolve it through this context.
     */
    private void dealAlbumPicture(Intent data, int requestCode) {
        Bitmap bitmap = null;
        Uri uri = data.getData();
        String thePath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        //如果是标准Uri
        if (StringUtils.isEmpty(thePath)) {
            theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
        } else {
            theLarge = thePath;
        }
        String to = MediaUtils.getContentType(FileUtils.getFileFormat(theLarge));
        // Any file whose extension does not map to "photo" is rejected with a toast and nothing is
        // uploaded.
        if (!"photo".equals(to)) {
            MyToast.Show(mContext, "请选择图片文件！", 1000);
            return;
        }
        if (AppContext.isMethodsCompat(7)) {
            String imgName = FileUtils.getFileName(theLarge);
            bitmap = ImageUtils.loadImgThumbnail(this, imgName, 3);
        }
        // The bitmap only gates the upload; if neither the named thumbnail nor the 480x800 decode
        // yields one, nothing is compressed or sent.
        if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
            bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
        }
        if (bitmap != null) {
            String savePath = FileUtils.getUploadFilePath();
            String largeFileName = FileUtils.getFileName(theLarge);
            String largeFilePath = savePath + largeFileName;
            // 判断是否已压缩
            if (largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()) {
                theThumbnail = largeFilePath;
                imgFile = new File(theThumbnail);
            } else {
                // For example, picking IMG_1.jpg gives savePath + "thumb_IMG_1.jpg", which is
                // reused if it already exists and created otherwise.
                String thumbFileName = "thumb_" + largeFileName;
                theThumbnail = savePath + thumbFileName;
                if (new File(theThumbnail).exists()) {
                    imgFile = new File(theThumbnail);
                } else {
                    try {
                        ImageUtils.createImageThumbnail(mContext, theLarge, theThumbnail, 720, 90);
                        imgFile = new File(theThumbnail);
                    } catch (IOException e) {
                        // On failure only the stack trace is printed, and imgFile keeps whatever
                        // it held before.
                        e.printStackTrace();
                    }
                }
            }
            if (requestCode == 304) {
                setMyJdLevel(bitmap, imgFile);
            }
        }

    }


    private void setMyJdLevel(Bitmap bm, File file) {
        // The key joins the login uid, a fixed tag and a suffix from buildQiniuPicSuffix(4), so
        // each upload gets its own object name under that user.
        String key = appContext.getLoginUid() + "_jd_level_apply_img_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        // bandUpGrade reads only the "jd_level_apply_img" entry, set once the upload succeeds, to
        // decide whether an image has been chosen.
        uploadSinglePicToQiNiu(0, "jd_level_apply_img", key, file);
    }

    /**
     * The loading dialog is dismissed on every completion. Only an OK response stores the URL, so
     * a failed upload leaves bandUpGrade still asking for an image.
     */
    private void uploadSinglePicToQiNiu(final int type, final String name, final String key, final File file) {
        final Dialog dialog = UIHelper.createLoadingDialog(mContext, "上传中，请稍后");
        dialog.show();
        // This local map carries the "x:name" upload variable for Qiniu and is separate from the
        // activity's params field used for the request.
        Map<String, String> params = new HashMap<>();
        params.put("x:name", name);
        UploadOptions opts = new UploadOptions(params, "", false, null, null);
        AppContext.uploadManager.put(file, key, qnTokenUser, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                dialog.dismiss();
                try {
                    if (info.isOK()) {
                        // The public URL is the user bucket domain followed by the same key used
                        // for the upload.
                        String picUrl = URLS.QN_DOMAIN_USER + key;
                        switch (type) {
                            case 0:
                                MemberBandUpJdActivity.this.params.put(name, picUrl);
                                // The slot shows a forced 200x200 thumbnail of the new upload at
                                // once, without waiting for submit.
                                appContext.display(ui_jd_level_img, picUrl + "?imageMogr2/thumbnail/200x200!");
                                break;
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, opts);
    }

    private void bandUpGrade() {
        // Disabling first blocks double submits; the button comes back on the missing-image path
        // or in onAfter.
        ui_submit.setEnabled(false);
        Object applyImg = params.get("jd_level_apply_img");
        // Appending "" turns the stored object into a string so an empty URL is caught as well as
        // a missing one.
        if (applyImg == null || StringUtils.isEmpty(applyImg + "")) {
            MyToast.Show(this, "请上传买号等级图", 1000);
            ui_submit.setEnabled(true);
        } else {
            // put overwrites these keys, so repeated submits send one set of values and do not
            // pile up entries.
            params.put("id", id);
            params.put("platform", "1");
            params.put("userid", appContext.getLoginUid());
            apiManagerMember.requestApplyModifyLevel(params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the browser list when the screen is destroyed.
        if (urls != null) {
            urls.clear();
            urls = null;
        }
    }

    @Override
    public void onAfter() {
        // Restores the submit button that bandUpGrade disabled.
        ui_submit.setEnabled(true);
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onFaile(String message) {
        // Shows the server's failure message; the stored image URL is kept for a retry.
        MyToast.Show(mContext, message, 1000);
    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // If "msg" is missing, getString throws, and the broadcast and finish below are
            // skipped.
            MyToast.Show(mContext, result.getString("msg"), 1000);
            // Broadcast with u_code 0 so a receiver registered for this action can react to the
            // successful request.
            Intent intent = new Intent("com.norledor.app.activity.member.MemberJdBandAccountActivity");
            intent.putExtra("u_code", 0);
            sendBroadcast(intent);
            this.finish();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        // pageName is set before the super call, so whatever the base class does with it during
        // that call sees this screen's name.
        pageName = "MemberBandUpJdActivity";
        super.onResume();
    }

    @Override
    protected void onStop() {
        pageName = "MemberBandUpJdActivity";
        super.onStop();
    }
}
