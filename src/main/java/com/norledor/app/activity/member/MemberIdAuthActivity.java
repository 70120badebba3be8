/*
 * Shows and edits the member's identity-card verification. On start it requests an upload token
 * and the saved record, then fills in the status, the ID number and up to four photos, and keeps
 * each photo URL in the shared params map. Tapping a photo slot opens a one-item sheet: the camera
 * for the three card slots, the album for the extra slot. The returned image is copied to a
 * resized thumb_ file and uploaded, and its URL replaces that slot's map entry and picture.
 * Submitting checks the number and the three required photos, then sends the whole map; the
 * ResultCallback methods close the dialog, show messages and finish.
 */
package com.norledor.app.activity.member;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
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
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 会员身份证章
 */
public class MemberIdAuthActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

    private Context mContext;
    private AppContext appContext;

    private ApiManagerMember apiManagerMember;
    /**
     * Request body shared by setViewsValue, the upload callbacks and doSave. Keys are field names
     * such as "selfie", "identity_c1", "identity_c2" and "extend_sfz_pic", and values are full
     * image URLs without IMG_SUFFIX. Entries are only overwritten, never removed, so a photo
     * loaded from the server already satisfies doSave's checks.
     */
    private Map<String, Object> params;

    /**
     * Submit loading dialog, created in doSave and dismissed in onAfter; each upload uses its own
     * local dialog instead.
     */
    private Dialog dialog;

    /**
     * Photo slots: img1 is the selfie holding the card (request 400), img2 the front (401) and
     * img3 the back (402).
     */
    private ImageView ui_idcard_img1,ui_idcard_img2,ui_idcard_img3;
    /**
     * Example thumbnails that open the image viewer at positions 0, 1 and 2 of urls.
     */
    private ImageView ui_idcard_tip_img1,ui_idcard_tip_img2,ui_idcard_tip_img3;
    private TextView ui_state;              //状态
    private TextView ui_refuse_reason;      //拒绝理由
    private TextView ui_audit_time;         //审核时间
    private TextView ui_alipay_name;
    private EditText ui_identity_code;
    private Button ui_save;

    // 附加信息
    private LinearLayout mLlOtherAppRoot;
    private ImageView ivExtendSfzPic;
    private TextView tvUploadPicName;
    private ImageView ivPicExample;
    private TextView tvPicExampleName;
    private Button uiHelpName;

    /**
     * Appended to stored image URLs only when displaying them; the URLs kept in params never carry
     * it.
     */
    private final String IMG_SUFFIX = "?imageMogr2/thumbnail/!240x360r";
    /**
     * Side in pixels of every square image view, set in onCreate to half of the screen width minus
     * 40dp. Example: screenW 1080 with 40dp converting to 120px gives (1080 - 120) / 2 = 480.
     */
    private int imgWidthAHeight = 0;

    /**
     * Uri the camera writes its photo to; set in takePhoto and read back in dealAlbumPicture for
     * codes 400 to 402.
     */
    private Uri mUri;
    private File imgFile=null;

    /**
     * Verification state from the server, "" until loaded or when the record is empty. While it
     * equals IDENTIFY_FINISH, the photo slots ignore taps and submit only shows a toast.
     */
    private String state="";
    private String IDENTIFY_FINISH = "1";//编辑前的状态（用户信息审核通过不能修改）

    private String alipayName;

    /**
     * Images for the example viewer: positions 0 to 2 are added in initView, and setOtherApp may
     * append pic_example at position 3, which iv_pic_example opens.
     */
    private ArrayList<String> urls = new ArrayList<String>();
    private String pic_example;
    private String help_url;
    private String help_name;

    private TextView ui_head_title;
    private LinearLayout ui_head_back;
    private Button ui_id_auth_legend;

    @RequiresApi(api = 18)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用空的 VmPolicy，以便向相机传递 file:// Uri
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        setContentView(R.layout.member_id_auth_activity);

        mContext = this;
        appContext = (AppContext) getApplication();
        // Read once; setViewsValue shows it as the fixed name beside the ID number.
        alipayName = appContext.getAlipayName();
        apiManagerMember = new ApiManagerMember(this, this);
        params = new HashMap<String, Object>();
        // Must be computed before initView, which sizes the image views from it.
        imgWidthAHeight = (screenW - Utility.dp2Px(mContext,40.0F))/2;

        // initView has to run before loadIdentityInfo, because the load callback writes into the
        // views. The token request also starts here, since uploads send qnTokenUser.
        initView();
        getQiniuTokenUser();
        loadIdentityInfo();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ui_head_title =  (TextView) findViewById(R.id.ui_head_title);
        ui_head_back =  (LinearLayout) findViewById(R.id.ui_head_back);

        ui_alipay_name = (TextView) findViewById(R.id.ui_alipay_name);
        ui_id_auth_legend = (Button) findViewById(R.id.ui_id_auth_legend);
        ui_state = (TextView) findViewById(R.id.ui_state);
        ui_refuse_reason = (TextView) findViewById(R.id.ui_refuse_reason);
        ui_identity_code = (EditText) findViewById(R.id.ui_identity_code);
        ui_save = (Button) findViewById(R.id.ui_save);
        ui_idcard_img1 = (ImageView) findViewById(R.id.ui_idcard_img1);
        ui_idcard_img2 = (ImageView) findViewById(R.id.ui_idcard_img2);
        ui_idcard_img3 = (ImageView) findViewById(R.id.ui_idcard_img3);
        ui_idcard_tip_img1 = (ImageView) findViewById(R.id.ui_idcard_tip_img1);
        ui_idcard_tip_img2 = (ImageView) findViewById(R.id.ui_idcard_tip_img2);
        ui_idcard_tip_img3 = (ImageView) findViewById(R.id.ui_idcard_tip_img3);

        // 附加信息
        mLlOtherAppRoot = (LinearLayout) findViewById(R.id.ll_other_app_root);
        ivExtendSfzPic = (ImageView) findViewById(R.id.iv_extend_sfz_pic);
        tvUploadPicName = (TextView) findViewById(R.id.tv_upload_pic_name);
        ivPicExample = (ImageView) findViewById(R.id.iv_pic_example);
        tvPicExampleName = (TextView) findViewById(R.id.tv_pic_example_name);
        uiHelpName = (Button) findViewById(R.id.ui_help_name);

        ui_audit_time = (TextView) findViewById(R.id.ui_audit_time);

        // 控件重绘
        ui_idcard_img1.setLayoutParams(new RelativeLayout.LayoutParams(imgWidthAHeight, imgWidthAHeight));
        ui_idcard_img2.setLayoutParams(new RelativeLayout.LayoutParams(imgWidthAHeight, imgWidthAHeight));
        ui_idcard_img3.setLayoutParams(new RelativeLayout.LayoutParams(imgWidthAHeight, imgWidthAHeight));
        ui_idcard_tip_img1.setLayoutParams(new RelativeLayout.LayoutParams(imgWidthAHeight, imgWidthAHeight));
        ui_idcard_tip_img2.setLayoutParams(new RelativeLayout.LayoutParams(imgWidthAHeight, imgWidthAHeight));
        ui_idcard_tip_img3.setLayoutParams(new RelativeLayout.LayoutParams(imgWidthAHeight, imgWidthAHeight));
        ivExtendSfzPic.setLayoutParams(new RelativeLayout.LayoutParams(imgWidthAHeight, imgWidthAHeight));
        ivPicExample.setLayoutParams(new RelativeLayout.LayoutParams(imgWidthAHeight, imgWidthAHeight));

        ui_head_title.setText("身份证信息");
        ui_head_back.setOnClickListener(this);
        ui_save.setOnClickListener(this);
        ui_idcard_img1.setOnClickListener(this);
        ui_idcard_img2.setOnClickListener(this);
        ui_idcard_img3.setOnClickListener(this);
        ui_idcard_tip_img1.setOnClickListener(this);
        ui_idcard_tip_img2.setOnClickListener(this);
        ui_idcard_tip_img3.setOnClickListener(this);
        ui_id_auth_legend.setOnClickListener(this);
        ivExtendSfzPic.setOnClickListener(this);
        ivPicExample.setOnClickListener(this);
        uiHelpName.setOnClickListener(this);

        // These three fill viewer positions 0 to 2, matching the three tip images.
        urls.add("http://idcard-cdn.example/card_1.png");
        urls.add("http://idcard-cdn.example/card_2.png");
        urls.add("http://idcard-cdn.example/card_3.png");
    }

    /**
     * Sends the login uid. When "result" is "1", it parses "data" into a map for setViewsValue and
     * passes the string form of "ad_update_pic" to setOtherApp. Any exception, such as a missing
     * key, is swallowed, and the rest of the callback is skipped, so the page keeps its empty
     * values and state stays "".
     */
    private void loadIdentityInfo() {
        Map<String, Object> reqParams = new HashMap<String, Object>();
        reqParams.put("userid",appContext.getLoginUid());
        apiManagerMember.getIdentity(mContext, reqParams, new Callback<JSONObject>() {
            @Override
            public void onCallback(JSONObject result) {
                try {
                    if(result !=null && "1".equals(result.getString("result"))){
                        Map<String, Object> identify = JsonUtil.parseStrToMap(result.getString("data"));
                        setViewsValue(identify);

                        setOtherApp(String.valueOf(result.get("ad_update_pic")));
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Marks the token request with setGetQnToken(true) before asking for the user upload token.
     */
    @Override
    protected void getQiniuToken(){
        setGetQnToken(true);
        super.getQiniuTokenUser();
    }

    /**
     * Each field is read as its string form, or "" when absent. An empty or null map returns
     * before anything is set. Every non-empty photo URL is displayed and also put into params, so
     * resubmitting without new uploads still passes doSave's photo checks.
     */
    private void setViewsValue(Map<String, Object> map) {
        if(map == null || map.size() == 0) return;
        state = map.get("state")!=null?map.get("state").toString():"";
        String identity_code = map.get("identity_code")!=null?map.get("identity_code").toString():"";
        String selfie = map.get("selfie")!=null?map.get("selfie").toString():"";
        String identity_c1 = map.get("identity_c1")!=null?map.get("identity_c1").toString():"";
        String audit_remark = map.get("audit_remark")!=null?map.get("audit_remark").toString():"";
        String identity_c2 = map.get("identity_c2")!=null?map.get("identity_c2").toString():"";
        String extend_sfz_pic = map.get("extend_sfz_pic")!=null?map.get("extend_sfz_pic").toString():"";

        // Codes IdentyStateEnum doesn't know show an empty status.
        ui_state.setText(IdentyStateEnum.getStateStr(state));
        ui_alipay_name.setText("姓名：" + alipayName +"(无法修改)");
        if(!StringUtils.isEmpty(identity_code))ui_identity_code.setText(identity_code);
        if(!StringUtils.isEmpty(selfie)){
            appContext.display(ui_idcard_img1, selfie + IMG_SUFFIX);
            params.put("selfie",selfie);
        }
        if(!StringUtils.isEmpty(identity_c1)){
            appContext.display(ui_idcard_img2, identity_c1 + IMG_SUFFIX);
            params.put("identity_c1",identity_c1);
        }
        if(!StringUtils.isEmpty(identity_c2)){
            appContext.display(ui_idcard_img3, identity_c2 + IMG_SUFFIX);
            params.put("identity_c2",identity_c2);
        }
        if(!StringUtils.isEmpty(extend_sfz_pic)){
            appContext.display(ivExtendSfzPic, extend_sfz_pic + IMG_SUFFIX);
            params.put("extend_sfz_pic", extend_sfz_pic);
        }

        String audit_time = map.get("audit_time") != null ? map.get("audit_time").toString() : "";
        //1 通过 3 拒绝
        if("1".equals(state) || "3".equals(state)){
            ui_audit_time.setText("审核时间：" +  audit_time);
            ui_audit_time.setVisibility(View.VISIBLE);
        }

        // The refusal reason is shown only for "3" and hidden for every other state.
        if("3".equals(state)){
            ui_refuse_reason.setText("拒绝理由：" + audit_remark);
            ui_refuse_reason.setVisibility(View.VISIBLE);
        }else{
            ui_refuse_reason.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the extra-photo config. When is_open is "1", it fills the example image, its label,
     * the upload label and the help button. Any other is_open value hides the extra-photo block
     * and the help button, while a null or empty map changes nothing. String.valueOf turns a
     * missing key into the text "null".
     */
    public void setOtherApp(String other_app_pic) {
        Map<String, Object> othAppPic = JsonUtil.parseStrToMap(other_app_pic);
        if (othAppPic != null && othAppPic.size() != 0) {
            String is_open = String.valueOf(othAppPic.get("is_open"));
            if ("1".equals(is_open)) {
                pic_example = String.valueOf(othAppPic.get("pic_example"));
                // Unlike the uploaded photos, the example is displayed without IMG_SUFFIX.
                appContext.display(ivPicExample, pic_example);
                if (!StringUtils.isEmpty(pic_example)) {
                    // Appended after the three fixed examples, so it lands at index 3, the index
                    // the iv_pic_example click opens.
                    urls.add(pic_example);
                }
                String pic_example_name = String.valueOf(othAppPic.get("pic_example_name"));
                tvPicExampleName.setText(pic_example_name);

                help_url = String.valueOf(othAppPic.get("help_url"));
                help_name = String.valueOf(othAppPic.get("help_name"));
                uiHelpName.setText(help_name);

                String upload_pic_name = String.valueOf(othAppPic.get("upload_pic_name"));
                tvUploadPicName.setText(upload_pic_name);
            } else {
                mLlOtherAppRoot.setVisibility(View.GONE);
                uiHelpName.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Slot taps go to openAlbum with codes 400 to 403 and are ignored while the state is
        // locked. Tip and example taps open the viewer at a fixed index in urls.
        switch (v.getId()) {
            case R.id.ui_head_back:
                this.finish();
                break;
            case R.id.iv_pic_example:
                //查看图片
                UIHelper.imageBrower(mContext, 3, urls);
                break;
            case R.id.ui_help_name:
                // The help page address is the server base joined with help_url from the config.
                UIHelper.toUserHelpWebview(mContext, help_name, URLS.HTTP_SERVER + help_url);
                break;
            case R.id.ui_idcard_img1://手持
                if(IDENTIFY_FINISH.equals(state))break;
                openAlbum(400);
                break;
            case R.id.ui_idcard_tip_img1://手持
                //查看图片
                UIHelper.imageBrower(mContext, 0, urls);
                break;
            case R.id.ui_idcard_img2://正面
                if(IDENTIFY_FINISH.equals(state))break;
                openAlbum(401);
                break;
            case R.id.ui_idcard_tip_img2://正面
                //查看图片
                UIHelper.imageBrower(mContext, 1, urls);
                break;
            case R.id.ui_idcard_img3://反面
                if(IDENTIFY_FINISH.equals(state))break;
                openAlbum(402);
                break;
            case R.id.ui_idcard_tip_img3://反面
                //查看图片
                UIHelper.imageBrower(mContext, 2, urls);
                break;
            case R.id.iv_extend_sfz_pic:
                if(IDENTIFY_FINISH.equals(state))break;
                openAlbum(403);
                break;
            case R.id.ui_id_auth_legend:
                UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_identity_legend), URLS.HELP_IDENTITY_LEGEND_URL);
                break;
            case R.id.ui_save:// 提交
                // Approved records cannot be resubmitted, so only a toast is shown.
                if(IDENTIFY_FINISH.equals(state)){
                    MyToast.Show(mContext, getResources().getString(R.string.id_authed_not_update_msg), 1000);
                    break;
                }
                doSave();
                break;
        }
    }

    /**
     * The storage permission check must pass first; otherwise a 3-second toast is shown. Code 403
     * offers only the album and codes 400 to 402 only the camera. The code is passed to the
     * launched activity and comes back in onActivityResult, which is how dealAlbumPicture picks
     * the slot.
     */
    private void openAlbum(final int requestCode){
        if (!UIHelper.checkSDPermission(this)) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3 * 1000);
        } else {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
            actionSheetDialog.builder();
            actionSheetDialog.setTitle("请选择上传方式");
            if (requestCode == 403) {
                actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        PicUtils.startActionAlbum(MemberIdAuthActivity.this, requestCode);
                    }
                });
            } else {
                actionSheetDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        takePhoto(requestCode);
                    }
                });
            }

            actionSheetDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album picks deliver their Uri in data, so a null Intent ends here. Camera results are
        // read from mUri instead, because EXTRA_OUTPUT was set, so they continue without data.
        if (requestCode == 403 && data == null) {
            return;
        }
        dealAlbumPicture(data, requestCode);
    }

    /**
     * Absolute path of the picked or captured image.
     */
    private String theLarge;
    /**
     * Path of the resized thumb_ copy in the upload folder that is actually uploaded.
     */
    private String theThumbnail;
    /**
     * Resolves the image path and stops unless the extension maps to a photo. It then loads a
     * preview bitmap and finds or creates the thumb_ upload copy, and hands the file to the setter
     * chosen by request code. If no preview bitmap can be loaded, nothing is uploaded.
     */
    private void dealAlbumPicture(Intent data, int requestCode) {
        Bitmap bitmap = null;
        // 获取图片的绝对路径
        String fileSrc = null;
        if (requestCode == 403) {
            Uri uri = data.getData();
            // Tries non-standard Uri path resolution first and falls back to the media-store
            // lookup when that yields an empty path.
            fileSrc = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
            if (StringUtils.isEmpty(fileSrc)) {
                theLarge = ImageUtils.getAbsoluteImagePath(MemberIdAuthActivity.this, uri);
            } else {
                theLarge = fileSrc;
            }
        } else {
            fileSrc = ImageUtils.getAbsolutePathFromNoStandardUri(mUri);
            if (StringUtils.isEmpty(fileSrc)) {
                theLarge = ImageUtils.getAbsoluteImagePath(MemberIdAuthActivity.this, mUri);
            }else {
                theLarge = fileSrc;
            }
        }
        // The extension from getFileFormat is mapped by MediaUtils.getContentType; any result
        // other than "photo" gets a toast and returns before an upload.
        String fileEnd = FileUtils.getFileFormat(theLarge);
        String contentType = MediaUtils.getContentType(fileEnd);
        if (!"photo".equals(contentType)) {
            MyToast.Show(mContext, "请选择图片文件！", 1000);
            return;
        }
        // 加载缩略图
        if (AppContext.isMethodsCompat(Build.VERSION_CODES.ECLAIR_MR1)) {
            String imgName = FileUtils.getFileName(theLarge);
            bitmap = ImageUtils.loadImgThumbnail(MemberIdAuthActivity.this, imgName, MediaStore.Images.Thumbnails.MICRO_KIND);
        }

        if (bitmap == null &&!StringUtils.isEmpty(theLarge)) {
            bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
        }
        if (bitmap != null) {
            String savePath = FileUtils.getUploadFilePath();
            String largeFileName = FileUtils.getFileName(theLarge);
            String localPath = savePath + largeFileName;
            // Example: picking a.jpg uses thumb_a.jpg in the upload folder, reusing it if it
            // exists and creating it otherwise. A pick already named thumb_a.jpg that exists there
            // is reused as is, so no thumb_thumb_a.jpg is made.
            if (largeFileName.startsWith("thumb_") && new File(localPath).exists()) {
                theThumbnail = localPath;
                imgFile = new File(theThumbnail);
            } else {
                String fileIcon = "thumb_" + largeFileName;
                theThumbnail = savePath + fileIcon;
                if (new File(theThumbnail).exists()) {
                    imgFile = new File(theThumbnail);
                } else {
                    // 生成上传的720宽度图片
                    try {
                        ImageUtils.createImageThumbnail(mContext, theLarge, theThumbnail, 720, 90);
                        imgFile = new File(theThumbnail);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The preview bitmap only gates this step; each setter uploads imgFile. Codes 400,
            // 401, 402 and 403 map to selfie, front, back and extra photo.
            switch (requestCode) {
                case 400://手持
                    setSelfieBmp(bitmap,imgFile);
                    break;
                case 401://正面
                    setIdentityC1Bmp(bitmap,imgFile);
                    break;
                case 402://反面
                    setIdentityC2Bmp(bitmap,imgFile);
                    break;
                case 403:
                    // This is the modification time in ms of the picked picture, not of the
                    // thumb_ copy that is uploaded.
                    Long dateTaken = new File(theLarge).lastModified();
                    setExtendSfzPic(bitmap, imgFile, dateTaken);
                    break;
            }
        }
    }

    /**
     * Upload type 1 makes the success callback refresh ui_idcard_img1.
     */
    private void setSelfieBmp(Bitmap bitmap,File imgFile){
        //手持
        String selfie = "selfie_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        // The URL is recorded in params once the upload succeeds. doSave checks only that this key
        // is set.
        // 上传七牛
        uploadSinglePicToQiNiu(1, "selfie", selfie, imgFile);
    }

    /**
     * Key is "identity_c1_" plus a random suffix; upload type 2 refreshes ui_idcard_img2 and fills
     * params "identity_c1".
     */
    private void setIdentityC1Bmp(Bitmap bitmap,File imgFile){
        //正面
        String identity_c1 = "identity_c1_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        // 上传七牛
        uploadSinglePicToQiNiu(2, "identity_c1", identity_c1, imgFile);
    }

    /**
     * Key is "identity_c2_" plus a random suffix; upload type 3 refreshes ui_idcard_img3 and fills
     * params "identity_c2".
     */
    private void setIdentityC2Bmp(Bitmap bitmap,File imgFile){
        //反面
        String identity_c2 = "identity_c2_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        // 上传七牛
        uploadSinglePicToQiNiu(3, "identity_c2", identity_c2, imgFile);
    }

    /**
     * The key has no underscore before the suffix, unlike the other three. The date is put into
     * params before uploading, so it stays there even if the upload fails.
     */
    private void setExtendSfzPic(Bitmap bitmap, File imgFile, long datetaken) {
        String extend_sfz_pic = "extend_sfz_pic" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        if (datetaken > -1) {
            params.put("extend_sfz_pic_date_taken", datetaken);
        }
        // 上传七牛
        uploadSinglePicToQiNiu(4, "extend_sfz_pic", extend_sfz_pic, imgFile);
    }

    /**
     * 上传单张图片
     */
    private void uploadSinglePicToQiNiu(final int type, final String name, String key, File imgFile) {
        final Dialog dialog = UIHelper.createLoadingDialog(mContext, "上传中，请稍后");
        dialog.show();
        //设置自定义参数key
        Map<String, String> params = new HashMap<String, String>();
        params.put("x:name", name);//自定义参数key-value
        UploadOptions opts = new UploadOptions(params, "",false, null, null);//opts对象保存设置的参数
        //上传七牛
        AppContext.uploadManager.put(imgFile, key, qnTokenUser, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                dialog.dismiss();
                try{
                    if(info.isOK()){
                        String picUrl = URLS.QN_DOMAIN_USER + key;
                        MemberIdAuthActivity.this.params.put(name, picUrl);
                        if(type == 1){
                            appContext.display(ui_idcard_img1,picUrl + IMG_SUFFIX);
                        }else if(type == 2){
                            appContext.display(ui_idcard_img2,picUrl + IMG_SUFFIX);
                        }else if(type == 3){
                            appContext.display(ui_idcard_img3,picUrl + IMG_SUFFIX);
                        } else if (type == 4) {
                            appContext.display(ivExtendSfzPic, picUrl + IMG_SUFFIX);
                        }
                    }else{
                        MyToast.Show(mContext, "上传失败", 1000);
                    }
                }catch (Exception e){
                }
            }
        }, opts);
    }

    /**
     * Disables the button against double submits, and every failed check re-enables it before
     * returning. Checks run in order: ID number, selfie, front, back. extend_sfz_pic is optional.
     * After the send, onAfter re-enables the button.
     */
    private void doSave() {
        ui_save.setEnabled(false);
        String identity_code = ui_identity_code.getText().toString();
        //身份证号码不能为空
        if(StringUtils.isEmpty(identity_code)){
            MyToast.Show(mContext, "请输入身份证号码", 1000);
            ui_save.setEnabled(true);
            return;
        }
        if(params.get("selfie")==null ){
            MyToast.Show(mContext, "请上传手持身份证照片", 1000);
            ui_save.setEnabled(true);
            return;
        }
        if(params.get("identity_c1")==null){
            MyToast.Show(mContext, "请上传身份证正面照片", 1000);
            ui_save.setEnabled(true);
            return;
        }
        if(params.get("identity_c2")==null){
            MyToast.Show(mContext, "请上传身份证反面图片", 1000);
            ui_save.setEnabled(true);
            return;
        }

        dialog = UIHelper.createLoadingDialog(mContext, "提交中...");
        dialog.show();
        // Added only at submit time, so the map also carries every photo URL gathered so far.
        params.put("userid",appContext.getLoginUid());
        params.put("identity_code", identity_code.trim());
        apiManagerMember.updateIdentity(params);
    }

    @Override
    protected void onDestroy() {
        // The viewer list is cleared and dropped with the page.
        super.onDestroy();
        if(urls != null){
            urls.clear();
            urls = null;
        }
    }
    @Override
    public void onAfter() {
        // Closes the submit dialog assigned in doSave, the only place that calls updateIdentity,
        // and lets the user submit again.
        dialog.dismiss();
        ui_save.setEnabled(true);
    }
    @Override
    public void onError(Exception e) {
    }
    @Override
    public void onFaile(String message) {
        // Shows the server's failure message; the page stays open for another try.
        MyToast.Show(mContext, message, 1000);
    }
    @Override
    public void onSuccess(JSONObject result) {
        // Result code 20005 with state "1" tells the caller a submission went through. If "msg" is
        // missing, the toast and result are skipped, but finish still runs.
        try {
            MyToast.Show(mContext, result.getString("msg"), 1000);
            Intent data = new Intent();
            data.putExtra("state","1");
            setResult(20005, data);
        } catch (Exception e) {
        }
        finish();
    }
    @Override
    protected void onResume() {
        // Sets the page name before the base class handles the lifecycle event.
        this.pageName = "MemberIdAuthActivity";
        super.onResume();
    }

    @Override
    protected void onStop() {
        this.pageName = "MemberIdAuthActivity";
        super.onStop();
    }

    /**
     * 申请权限失败或者成功的回调
     *
     * @param requestCode  申请码
     * @param permissions  申请的权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1010101 is answered here; a first grant result of 0 equals
        // PERMISSION_GRANTED.
        if (requestCode == 1010101) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                MyToast.Show(mContext, "您已允许应用读取设备上照片的权限！请重新操作！", 1000);
            } else {
                MyToast.Show(mContext, "您已拒绝应用读取设备上照片的权限！", 1000);
            }
        }
    }

    /**
     * Without the camera permission it only requests it, and the user has to tap the slot again.
     * Otherwise it creates IMG_<yyyyMMdd_HHmmss>.jpg under BASE_DIRECTORY, making missing parent
     * folders. It stores the file Uri in mUri and starts the camera with EXTRA_OUTPUT, so the
     * photo arrives in that file. Two shots within the same second share a name.
     */
    public void takePhoto(int requestCode) {
        PackageManager pm = getPackageManager();
        boolean cameraPermission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.CAMERA", mContext.getPackageName()));
        // 相机是否有权限
        if(!cameraPermission){
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 0);
        }else {
            //调起系统相机
            SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            Date date = new Date(System.currentTimeMillis());
            String photofileName = "IMG_" + timeStampFormat.format(date)+".jpg";
            String imgUrl = FileUtils.BASE_DIRECTORY;

            File outImage = new File(imgUrl, photofileName);
            if(!outImage.getParentFile().exists()){
                outImage.getParentFile().mkdirs();
            }
            mUri = Uri.fromFile(outImage);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Maps server state codes to status labels; "1" is the approved label that IDENTIFY_FINISH
     * matches.
     */
    private enum IdentyStateEnum {
        BE_PENDING("0", "待审"),
        BE_EDIT_PENDING("1", "通过"),
        BE_FINISH("2", "编辑待审"),
        BE_REFUSE("3", "拒绝"),
        BE_NO_IDENTITY("-1", "无"),// 无身份证信息
        ;

        private String state;
        private String desc;

        IdentyStateEnum(String state, String desc) {
            this.state = state;
            this.desc = desc;
        }

        /**
         * Scans the values in order and returns the first matching label; unknown or null codes
         * return "".
         */
        public static String getStateStr(String state) {
            for (IdentyStateEnum identy : IdentyStateEnum.values()) {
                if (identy.getState().equals(state)) {
                    return identy.getDesc();
                }
            }
            return "";
        }

        public String getState() {
            return state;
        }

        public String getDesc() {
            return desc;
        }
    }
}
