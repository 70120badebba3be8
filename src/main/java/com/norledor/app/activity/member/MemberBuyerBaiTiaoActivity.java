/*
 * Lets a member view and resubmit the JD Baitiao qualification image for one bound buyer account.
 * onCreate reads a seven-element bindInfo array from the intent, asks the base class for a Qiniu
 * user token and fills the views. Tapping the image runs the album pick, dealAlbumPicture,
 * setBaitiao and uploadSinglePicToQiNiu, which stores the uploaded URL in params. Submit sends
 * params through ApiManagerMember. The ResultCallback methods then re-enable the button, show
 * failures, or on success broadcast a refresh to MemberJdBandAccountActivity and close this
 * screen.
 */
package com.norledor.app.activity.member;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

/**
 * 个人中心-绑定买号-京东白条资质
 */
public class MemberBuyerBaiTiaoActivity extends BaseActivity implements View.OnClickListener, ResultCallback{

    /**
     * Appended to a stored image URL when showing the already uploaded picture, so the Qiniu image
     * service returns a resized rendition instead of the original file.
     */
    private final String IMG_SUFFIX = "?imageMogr2/thumbnail/!240x360r";

    private Context mContext;
    private AppContext appContext;
    private ApiManagerMember apiManagerMember;
    /**
     * Two square images share the screen width minus 40dp of margin: on a 1080 px screen where
     * dp2Px(40) returns 120, each side is (1080 - 120) / 2 = 480 px.
     */
    private int definedImgSize; //上传图切图尺寸

    private LinearLayout ui_head_back;
    private TextView ui_head_title;
    private TextView ui_name;
    private TextView ui_refuse_tip;//未通过审核（-1）显示拒绝信息
    private ImageView ui_baitiao_tip_img;
    private ImageView ui_baitiao_img;
    private Button ui_submit;
    private TextView ui_baitiao_audit_time; //已通过审核和未通过审核显示审核时间
    /**
     * Request body for update_jd_baitiao. It holds jd_baittiao_img, either the preloaded URL from
     * bindInfo or the newly uploaded one, and gets id and userid added on submit.
     */
    private Map<String,Object> params;
    /**
     * Read by position: 0 id, 1 account name, 2 current image URL, 3 audit state, 4 refusal
     * reason, 5 sample image URL, 6 audit time. initView fills the views only when the array has
     * exactly seven entries.
     */
    private String[] bindInfo;
    //跳转过来的信息
    private String id;
    /**
     * Audit state from bindInfo[3]. "-1" shows the refusal reason, "1" or "-1" show the audit
     * time, and it stays null when bindInfo is not usable.
     */
    private String state;
    /**
     * Image list for the full-size viewer; it holds only the sample image, at index 0.
     */
    private ArrayList<String> urls = new ArrayList<>();
    //大图,缩略图地址
    private String theLarge,theThumbnail;
    /**
     * Compressed local copy that dealAlbumPicture hands to the upload.
     */
    private File imgFile;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_buyer_baitiao_activity);
        mContext = this;
        appContext = (AppContext) getApplication();
        apiManagerMember = new ApiManagerMember(this,this);
        params = new HashMap<>();
        //计算图片的宽度
        definedImgSize = (screenW - Utility.dp2Px(mContext, 40)) / 2;
        bindInfo = getIntent().getStringArrayExtra("bindInfo");

        //获取七牛token
        getQiniuToken();
        initView();
    }

    @Override
    protected void getQiniuToken() {
        // The flag is set before the base request. uploadSinglePicToQiNiu later passes the base
        // field qnTokenUser, so this request is started in onCreate, ahead of any image pick.
        setGetQnToken(true);
        super.getQiniuTokenUser();
    }

    private void initView(){
        LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
        ui_head_back = (LinearLayout)findViewById(R.id.ui_head_back);
        ui_head_title = (TextView)findViewById(R.id.ui_head_title);
        ui_name = (TextView)findViewById(R.id.ui_name);
        ui_baitiao_img = (ImageView)findViewById(R.id.ui_baitiao_img);
        ui_baitiao_tip_img = (ImageView)findViewById(R.id.ui_baitiao_tip_img);
        ui_refuse_tip = (TextView)findViewById(R.id.ui_refuse_tip);
        ui_submit = (Button)findViewById(R.id.ui_submit);
        ui_baitiao_audit_time = (TextView)findViewById(R.id.ui_baitiao_audit_time);
        ui_baitiao_img.setLayoutParams(imgSizeParam);
        ui_baitiao_tip_img.setLayoutParams(imgSizeParam);

        if(bindInfo !=null&&bindInfo.length==7){
            //需要验证的结果通过Intent带过来
            id = bindInfo[0];
            ui_name.setText(""+bindInfo[1]);//账户名
            String jd_baittiao_img =bindInfo[2];
            //有没上传白条资质图
            if(!StringUtils.isEmpty(jd_baittiao_img)){
                // Shows the existing image and preloads params, so submitting without picking a
                // new image passes the image check.
                appContext.display(ui_baitiao_img,jd_baittiao_img+IMG_SUFFIX);
                params.put("jd_baittiao_img", jd_baittiao_img);
            }

            state = bindInfo[3];
            String refuse_reason = bindInfo[4];
            // The reason is shown only for state "-1"; any other state, or an empty reason, hides
            // the view.
            if(!StringUtils.isEmpty(refuse_reason) && "-1".equals(state)){
                ui_refuse_tip.setText("拒绝理由："+refuse_reason);
                ui_refuse_tip.setVisibility(View.VISIBLE);
            }else{
                ui_refuse_tip.setVisibility(View.GONE);
            }

            //显示白条合格图片
            PicassoWrapper.display(this,bindInfo[5],ui_baitiao_tip_img);

        }

        ui_head_title.setText(getString(R.string.aty_title_buyer_baitiao));

        // Comparing from the literal side keeps a null state from throwing; the time text comes
        // from bindInfo[6].
        if("1".equals(state)||"-1".equals(state)){
            //已通过审核和未通过审核显示审核时间
            ui_baitiao_audit_time.setVisibility(View.VISIBLE);
            ui_baitiao_audit_time.setText("审核时间："+bindInfo[6]);
        }
        ui_baitiao_img.setOnClickListener(this);
        ui_head_back.setOnClickListener(this);
        ui_baitiao_tip_img.setOnClickListener(this);
        ui_submit.setOnClickListener(this);

        urls.add(bindInfo[5]);//白条合格资质图
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ui_submit:
                mergeBandingBuys();
                break;
            case R.id.ui_head_back:
                finish();
                break;
            case R.id.ui_baitiao_img:
                //上传白条图图片
                if (!appContext.isNetworkConnected()) {
                    MyToast.Show(mContext,getResources().getString(R.string.network_not_connected),300);
                    return;
                }
                // 303 is the request code that dealAlbumPicture checks before calling setBaitiao;
                // with any other code the file is still compressed but nothing is uploaded.
                openAlbum(303);
                break;
            case R.id.ui_baitiao_tip_img:
                //查看大图
                UIHelper.imageBrower(mContext,0,urls);
                break;

            default:
                break;
        }
    }

    /**
     * 打开相册，上传照片
     *
     * @param requestCode 相册选取图片的请求码
     */
    private void openAlbum(final int requestCode) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
        actionSheetDialog.builder();
        actionSheetDialog.setTitle("请选择上传方式");
        actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        PicUtils.startActionAlbum(MemberBuyerBaiTiaoActivity.this,
                                requestCode);
                    }
                });
        actionSheetDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns null data, which is ignored here.
        if (data == null) {
            return;
        }
        // 相册返回的数据
        dealAlbumPicture(data, requestCode);
    }

    private void dealAlbumPicture(Intent data,final int requestCode) {
        // 得到图片的Uri
        Bitmap bitmap = null;
        Uri uri = data.getData();

        // Tries a direct path from the URI first, and falls back to
        // ImageUtils.getAbsoluteImagePath when that yields nothing.
        String picPath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        if (StringUtils.isEmpty(picPath)){
            theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
        }else{
            theLarge = picPath;
        }

        // The type is judged from the file extension only. Anything not mapped to "photo" shows a
        // toast and stops before any file is written.
        if (!"photo".equals(MediaUtils.getContentType(FileUtils.getFileFormat(theLarge)))) {
            MyToast.Show(mContext, "请选择图片文件！",1000);
            return;
        }

        // 经过测试发现ContentProvider获取到的图片一般都很大直接加载容易出现OOM
        // 这里做了一下处理，如果系统版本支持则使用Thumbnail获取小图
        // 否则使用压缩比较高的方法
        // 利用ContentProvider获取小图后得到一个Bitmap对象
        if (AppContext.isMethodsCompat(7)){
            String thumbnailFileName = FileUtils.getFileName(theLarge);
            bitmap = ImageUtils.loadImgThumbnail(this, thumbnailFileName, MediaStore.Images.Thumbnails.MICRO_KIND);
        }

        // 如果直接从文件管理器中选择图片此类型为文件管理器
        if (bitmap == null&& !StringUtils.isEmpty(theLarge)) {
            bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
        }

        // If both thumbnail attempts returned null, nothing is compressed or uploaded.
        if (bitmap != null) {

            //本地图片的保存路径
            String uploadFilePath = FileUtils.getUploadFilePath();

            String thumbFileName = FileUtils.getFileName(theLarge);

            String theLargeFileName = uploadFilePath +thumbFileName;
            // 是否已经进行过压缩
            // 已经压缩过了直接显示，不用再次压缩
            if (thumbFileName.startsWith("thumb_")&& new File(theLargeFileName).exists()){
                theThumbnail = theLargeFileName;
                imgFile = new File(theThumbnail);
            }else{
                // 否则使用缩略图
                String thumbFilePath = uploadFilePath+ "thumb_"+ thumbFileName;
                theThumbnail = thumbFilePath;
                File f = new File(theThumbnail);
                // Reusing an existing thumb_ file avoids compressing the same image again when it
                // is picked a second time.
                if (!f.exists()) {
                    try {
                        // 生成缩略图
                        ImageUtils.createImageThumbnail(mContext, theLarge,
                                theThumbnail, 720, 90);
                        imgFile = new File(theThumbnail);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    imgFile = new File(theThumbnail);
                }
            }

            if(requestCode == 303)
                setBaitiao(bitmap, imgFile);//设置白条图

        }
    }

    /**
     * 白条资质图处理
     * @param bm
     * @param f
     */
    private void setBaitiao(Bitmap bm,File f){
        // The Qiniu key starts with the login uid. The full URL goes into params once the upload
        // succeeds, and submit only checks that this entry is present.
        String key = appContext.getLoginUid()+"_jd_baittiao_img_"
                +StringUtils.buildQiniuPicSuffix(4)+".jpg";
        //上传到七牛
        uploadSinglePicToQiNiu(0, "jd_baittiao_img", key,f);

    }
    /**
     * type chooses what happens after a successful upload. Only 0 is handled: it stores the URL
     * under name in the activity params and shows a 200x200 preview.
     */
    private void uploadSinglePicToQiNiu(final int type,final String name,String key,File f){
        final Dialog dialog = UIHelper.createLoadingDialog(mContext, "上传中，请稍后");
        dialog.show();
        // This local map shadows the field, which is why the callback writes through
        // MemberBuyerBaiTiaoActivity.this.params; it carries only the x:name custom variable for
        // the upload.
        Map<String,String> params = new HashMap<>();
        params.put("x:name",name);
        UploadOptions opts = new UploadOptions(params,"", false, null, null);
        AppContext.uploadManager.put(f, key, qnTokenUser, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // The dialog closes on every completion; a failed upload leaves params and the
                // shown image unchanged.
                dialog.dismiss();
                try {
                    if (info.isOK()){
                        // The public URL is the user bucket domain followed by the key built in
                        // setBaitiao.
                        String uploadPicPath = URLS.QN_DOMAIN_USER+key;
                        switch (type){
                            case 0:
                                //在七牛存储上的真实路径
                                MemberBuyerBaiTiaoActivity.this.params.put(name, uploadPicPath);
                                appContext.display(ui_baitiao_img,uploadPicPath+ "?imageMogr2/thumbnail/200x200!");
                                break;
                            default:
                                break;
                        }

                    }
                }catch (Exception e){

                }
            }
        }, opts);
    }

    private void mergeBandingBuys(){
        // Disabled first so repeated taps cannot send twice. It is re-enabled here when the image
        // is missing, and otherwise by onAfter once the request ends.
        ui_submit.setEnabled(false);

        //白条资质图
        if(StringUtils.isEmpty(""+params.get("jd_baittiao_img"))){
            MyToast.Show(this,"请上传白条资质图",1000);
            ui_submit.setEnabled(true);
            return;
        }

        // id comes from bindInfo[0]; both keys are added only after the image check passes.
        params.put("id", id);
        params.put("userid", appContext.getLoginUid());

        //提交数据
        apiManagerMember.update_jd_baitiao(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(urls!=null) {
            urls.clear();
            urls = null;
        }
    }

    @Override
    public void onAfter() {
        ui_submit.setEnabled(true);
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onFaile(String message) {
        // Shows the failure message returned by the API call.
        MyToast.Show(mContext,message,1000);

    }

    @Override
    public void onSuccess(JSONObject result) {
        try {
            // getString throws if msg is missing, which skips the broadcast and finish and leaves
            // this screen open.
            MyToast.Show(mContext, result.getString("msg"),1000);
            // The action string equals MemberJdBandAccountActivity's class name, the action that
            // activity registers its receiver under; u_code 0 makes it rebuild and reload its
            // list.
            Intent intent = new Intent("com.norledor.app.activity.member.MemberJdBandAccountActivity");
            intent.putExtra("u_code",0);
            sendBroadcast(intent);
            finish();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onResume() {
        // pageName is set before calling super so that the base class sees this screen's name.
        pageName = "MemberBuyerBaiTiaoActivity";
        super.onResume();
    }

    @Override
    protected void onStop() {
        pageName = "MemberBuyerBaiTiaoActivity";
        super.onStop();
    }
}
