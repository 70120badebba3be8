/*
 * Shows a form for binding a new third-party buyer account or editing an existing one, then
 * submits it. When editing, a 15-element string array in the intent fills the fields, image
 * previews, audit state and platform; when it is absent, the form starts empty. Each picture slot
 * runs the same chain: openAlbum with request code 301, 302 or 304, then onActivityResult and
 * dealAlbumPicture to build a thumbnail file, then a Qiniu upload. A successful upload stores the
 * image URL in params under the slot's name. mergeBandingBuys checks the form and those params
 * entries, adds the text fields and sends the request through ApiManagerMember. Results come back
 * through the ResultCallback methods.
 */
package com.norledor.app.activity.member;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.URLS;
import com.norledor.app.fragment.ListViewDialogFragment;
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
 * 绑定和修改第三方买号
 * 根据platform参数判断不同平台图片上传的规则，利用platform_str显示不同平台的文本
 * platform为1时需要上传实名认证图和认证身份证图
 */
public class MemberOtherBindBuyersActivity extends BaseActivity implements ResultCallback,
        ListViewDialogFragment.ListFragmentCallback{
    /**
     * Assigned to pageName in onResume and onStop.
     */
    private static final String TAG = MemberMergeBindBuyersActivity.class.getSimpleName();
    /**
     * MALE and FEMALE equal the "1" and "2" gender codes read from bindInfo[10]. The chosen one is
     * sent as gender on submit.
     */
    private static final int MALE = 1;
    private static final int FEMALE =2;
    @Bind(R.id.ui_name_tip)
    TextView ui_name_tip;
    @Bind(R.id.ui_name)
    EditText mEtBuyerName;
    @Bind(R.id.ui_audit_time)
    TextView ui_audit_time;
    @Bind(R.id.ui_rb_male)
    RadioButton mRbMale;
    @Bind(R.id.ui_rb_female)
    RadioButton mRbFemale;
    @Bind(R.id.ui_year)
    TextView mTvYear;
    @Bind(R.id.ui_head_title)
    TextView mTvHeadTitle;
    @Bind(R.id.ui_refuse_reason)
    TextView mTvRefuseReason;
    @Bind(R.id.ui_one_info_img)
    ImageView ui_one_info_img;
    @Bind(R.id.ui_one_info_img_lenged)
    ImageView ui_one_info_img_lenged;
    @Bind(R.id.authen_root)
    LinearLayout authen_root;
    @Bind(R.id.ui_authen_img)
    ImageView ui_authen_img;
    @Bind(R.id.ui_authen_img_legend)
    ImageView ui_authen_img_legend;
    @Bind(R.id.authen_sfz_root)
    LinearLayout authen_sfz_root;
    @Bind(R.id.ui_authen_sfz_img)
    ImageView ui_authen_sfz_img;
    @Bind(R.id.ui_authen_sfz_img_legend)
    ImageView ui_authen_sfz_img_legend;
    @Bind(R.id.ui_add_banding_buys)
    Button mBtnAddBandingBuyer;
    private AppContext appContext;
    private Context mContext;
    private ApiManagerMember apiManagerMember;
    @BindString(R.string.network_not_connected)
    String NETWORK_NOT_CONNECTED;
    /**
     * The raw intent array. Only an array of exactly 15 elements is read, and its positions are
     * fixed by getIntentValue.
     */
    private String[] bindInfo;
    private String state;
    /**
     * The thumbnail file most recently prepared by dealAlbumPicture. It is what the upload for the
     * current slot sends.
     */
    private File imgFile;
    /**
     * Example image URLs, in the order personal info, real-name authentication, ID card.
     * doTipImg1, doTipImg2 and doTipImgTb open indices 0, 1 and 2 in this order.
     */
    private ArrayList<String> urls = new ArrayList<String>();
    private String theLarge;
    /**
     * Request body for the bind call. An image URL goes in here when it is loaded from the intent
     * or when its upload succeeds. The submit checks only test whether the key is present.
     */
    private Map<String,Object> params = new HashMap<String,Object>();
    /**
     * Server id of an existing binding. It is sent only when non-empty, so a new binding carries
     * no id.
     */
    private String id;
    private String platform;
    /**
     * Label put in front of the title, the hints and the empty-name toast. The default stays only
     * when no valid bindInfo arrives.
     */
    private String platform_str="京东";
    /**
     * -1 means no gender has been chosen, and submission is refused until setSexRadioButton stores
     * MALE or FEMALE.
     */
    private int gender=-1;
    private String theThumbnail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_add_other_activity);
        // Binding must come before getIntentValue, which writes into the bound views.
        ButterKnife.bind(this);
        mContext = this;
        appContext = (AppContext) getApplication();
        apiManagerMember = new ApiManagerMember(this, this);
        // getIntentValue sets platform and platform_str. initView reads both, so it has to run
        // afterwards.
        getIntentValue();
        // Requested at startup, before any picture can be picked. The uploads later pass
        // qnTokenUser.
        getQiniuTokenUser();
        initView();
    }

    /**
     * Sets the base class's token flag with setGetQnToken(true), then fetches the user token
     * through the same base method that onCreate calls.
     */
    @Override
    protected void getQiniuToken() {
            setGetQnToken(true);
        super.getQiniuTokenUser();
    }

    /**
     * Index layout of bindInfo: 0 id, 1 name, 2 and 3 info image and its legend, 4 and 5
     * authentication image and legend, 6 and 7 ID card image and legend, 8 state, 9 remark, 10
     * gender, 11 year, 12 audit time, 13 platform, 14 platform label.
     */
    private void getIntentValue() {
        if(getIntent()!=null){
             bindInfo=getIntent().getStringArrayExtra("bindInfo");
            if(bindInfo!=null){
                // An array of any other length is ignored completely, and the form keeps its empty
                // defaults.
                if(bindInfo.length==15){
                    //接收intent传参
                    id=bindInfo[0];
                    mEtBuyerName.setText(bindInfo[1]);
                    String one_info_img=bindInfo[2];
                    String one_info_legend=bindInfo[3];
                    // Legends are displayed even when empty. An uploaded image is only shown, and
                    // put into params, when its URL is non-empty. Prefilling params lets an edit
                    // pass the upload checks in mergeBandingBuys without picking the image again.
                    PicassoWrapper.display(mContext,one_info_legend + "?imageMogr2/thumbnail/!240x360r", ui_one_info_img_lenged);
                    if (!StringUtils.isEmpty(one_info_img)) {
                        PicassoWrapper.display(mContext, one_info_img + "?imageMogr2/thumbnail/!240x360r", ui_one_info_img);
                        //添加参数
                        params.put("one_info_img",bindInfo[2]);
                    }
                    String authen_img=bindInfo[4];
                    String authen_legend=bindInfo[5];
                    PicassoWrapper.display(mContext,authen_legend+ "?imageMogr2/thumbnail/!240x360r", ui_authen_img_legend);
                    if (!StringUtils.isEmpty(authen_img)) {
                        PicassoWrapper.display(mContext, authen_img + "?imageMogr2/thumbnail/!240x360r", ui_authen_img);
                        //添加参数
                        params.put("authen_img",authen_img);
                    }
                    String authen_sfz_img=bindInfo[6];
                    String authen_sfz_legend=bindInfo[7];
                    PicassoWrapper.display(mContext,authen_sfz_legend+"?imageMogr2/thumbnail/!240x360r", ui_authen_sfz_img_legend);
                    if (!StringUtils.isEmpty(authen_sfz_img)) {
                        PicassoWrapper.display(mContext, authen_sfz_img + "?imageMogr2/thumbnail/!240x360r", ui_authen_sfz_img);
                        //添加参数
                        params.put("authen_sfz_img",authen_sfz_img);
                    }
                    //审核状态
                    state=bindInfo[8];
                    //备注
                    String remark=bindInfo[9];
                    //审核状态，显示成功或者失败两种展示情况
                    if("1".equals(state)|| "-1".equals(state)){
                        // The audit time comes from index 12. For states other than "1" and "-1",
                        // the view keeps its visibility from the layout.
                        ui_audit_time.setText("审核时间：" + bindInfo[12]);
                        ui_audit_time.setVisibility(View.VISIBLE);
                    }
                    //拒绝情况下，显示拒绝理由
                    if(!StringUtils.isEmpty(remark) && "-1".equals(state)){
                        mTvRefuseReason.setText("拒绝理由：" + remark);
                        mTvRefuseReason.setVisibility(View.VISIBLE);
                    }else{
                        // Hidden in every other case, including state "-1" with an empty remark.
                        mTvRefuseReason.setVisibility(View.GONE);
                    }
                    String _gender=bindInfo[10];
                    // Any code other than "1" or "2" goes to setSexRadioButton(0), which matches
                    // no case. gender then stays -1 and the user must pick one.
                    if("1".equals(_gender)){
                        setSexRadioButton(MALE);
                    }else if("2".equals(_gender)){
                        setSexRadioButton(FEMALE);
                    }else{
                        setSexRadioButton(0);
                    }
                    String year = bindInfo[11];
                    //只有有效的年份才显示出来
                    if(!StringUtils.isEmpty(year)&& StringUtils.toInt(year,0)>0){
                        // toInt falls back to 0, so "1990" is shown while "0" or a non-numeric
                        // value leaves mTvYear as the layout set it.
                        mTvYear.setText(year);
                    }
                    //设置普通图片放大
                    urls.add(bindInfo[3]);
                    // The legend URLs are added in the fixed order 3, 5, 7, which the example
                    // viewers index as 0, 1 and 2.
                    urls.add(bindInfo[5]);
                    urls.add(bindInfo[7]);
                    // platform decides, in initView and mergeBandingBuys, whether the two
                    // authentication images are required.
                    platform=bindInfo[13];
                    platform_str=bindInfo[14];
                }

            }
        }
    }

    /**
     * Fills the platform label into the texts and sizes all six image views to one square.
     */
    private void initView() {
        mTvHeadTitle.setText(platform_str+"买号资料");
        ui_name_tip.setText(platform_str+"买号：");
        mEtBuyerName.setHint(platform_str+"买号(绑定后无法修改)");
        // The width is half of what remains after 40dp. For example, screenW 1080 with dp2Px
        // returning 120 gives (1080 - 120) / 2 = 480 pixels per side.
        int definedImgSize=(screenW- Utility.dp2Px(mContext,40))/2;
        LinearLayout.LayoutParams imgSizeParam=new LinearLayout.LayoutParams(definedImgSize,definedImgSize);
        ui_one_info_img.setLayoutParams(imgSizeParam);
        ui_one_info_img_lenged.setLayoutParams(imgSizeParam);
        ui_authen_img.setLayoutParams(imgSizeParam);
        ui_authen_img_legend.setLayoutParams(imgSizeParam);
        ui_authen_sfz_img.setLayoutParams(imgSizeParam);
        ui_authen_sfz_img_legend.setLayoutParams(imgSizeParam);
        // Keep this in step with the platform "1" checks in mergeBandingBuys. A hidden section
        // whose image is still required would block submission.
        if("1".equals(platform)){
            authen_root.setVisibility(View.VISIBLE);
            authen_sfz_root.setVisibility(View.VISIBLE);
        }else{
            authen_root.setVisibility(View.GONE);
            authen_sfz_root.setVisibility(View.GONE);
        }
    }
    //个人信息
    @OnClick(R.id.ui_one_info_img)
    public void doInfo() {
        // The network is checked before picking because the chosen picture is uploaded as soon as
        // it has been processed. 301 routes the result to setInfo.
        if (!appContext.isNetworkConnected())
            MyToast.Show(mContext, NETWORK_NOT_CONNECTED, 300);
        else
            openAlbum(301);
    }

    //实名认证
    @OnClick(R.id.ui_authen_img)
    public void doAuthen() {
        // Request code 302 routes the picked picture to setAuthen.
        if (!appContext.isNetworkConnected())
            MyToast.Show(mContext, NETWORK_NOT_CONNECTED, 300);
        else
            openAlbum(302);
    }

    //认证身份证
    @OnClick(R.id.ui_authen_sfz_img)
    public void doAuSfz() {
        // Request code 304 routes the picked picture to setSFZ.
        if (!appContext.isNetworkConnected())
            MyToast.Show(mContext, NETWORK_NOT_CONNECTED, 300);
        else
            openAlbum(304);
    }
    //个人信息示例
    @OnClick(R.id.ui_one_info_img_lenged)
    public void doTipImg1() {
        // The index must match the order of urls set in getIntentValue.
        UIHelper.imageBrower(mContext, 0, urls);
    }
    //个人认证示例
    @OnClick(R.id.ui_authen_img_legend)
    public void doTipImg2() {
        UIHelper.imageBrower(mContext, 1, urls);
    }
    //身份证示例
    @OnClick(R.id.ui_authen_sfz_img_legend)
    public void doTipImgTb() {
        UIHelper.imageBrower(mContext, 2, urls);
    }
    //绑定新买号
    @OnClick(R.id.ui_add_banding_buys)
    public void bandingBuyers() {
        mergeBandingBuys();
    }
    //选择年份下拉表
    @OnClick(R.id.ui_select_year)
    public void doSelectStates() {
        // The fragment reports the user's choice back through selected(). Position 0 is the year
        // list that fills mTvYear.
        ListViewDialogFragment.getInstance(0).show(getFragmentManager(),"tag_year");
    }
    //选择性别
    @OnClick(R.id.ui_rb_male)
    public void checkMale(){
        setSexRadioButton(MALE);
    }
    @OnClick(R.id.ui_rb_female)
    public void checkFemale(){
        setSexRadioButton(FEMALE);
    }
    //显示买号审核时间及标准
    @OnClick(R.id.ui_buyers_shenhe)
    public void showBuyerShenhe(){
        UIHelper.toUserHelpWebview(mContext, "买号审核时间及标准", URLS.HELP_RULE_NUMBER_URL+3);
    }
    //返回键
    @OnClick(R.id.ui_head_back)
    public void back(){
        finish();
    }
    //根据性别，设置性别选择的值
    private void setSexRadioButton(int sex) {
        // setCompoundDrawables uses each drawable's existing bounds. Both bounds are set to the
        // selected icon's minimum size, so the two radio icons keep the same size whichever is
        // selected.
        Drawable selectDrable = getResources().getDrawable(R.drawable.ic_circle_selected);
        Drawable normalDrable = getResources().getDrawable(R.drawable.ic_circle_normal);
        normalDrable.setBounds(0, 0, selectDrable.getMinimumWidth(), selectDrable.getMinimumHeight());
        selectDrable.setBounds(0, 0, selectDrable.getMinimumWidth(), selectDrable.getMinimumHeight());

        // A value other than MALE or FEMALE changes neither gender nor the icons.
        switch (sex) {
            case MALE:
                gender=MALE;
                mRbMale.setCompoundDrawables(selectDrable, null, null, null);
                mRbFemale.setCompoundDrawables(normalDrable, null, null, null);
                break;
            case FEMALE:
                gender = FEMALE;
                mRbMale.setCompoundDrawables(normalDrable, null, null, null);
                mRbFemale.setCompoundDrawables(selectDrable, null, null, null);
                break;
        }
    }

    /**
     * requestCode travels through the picker and comes back in onActivityResult, which is how the
     * picture reaches the right slot. Without storage permission, only a toast is shown.
     */
    private void openAlbum(final int requestCode) {
        if (!UIHelper.checkSDPermission(this)) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
        } else {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
            actionSheetDialog.builder();
            actionSheetDialog.setTitle("请选择上传方式");
            actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    PicUtils.startActionAlbum(MemberOtherBindBuyersActivity.this, requestCode);
                }
            });
            actionSheetDialog.show();

        }
    }
    /**
     * resultCode is not checked. A result with null data, such as a cancelled pick, is skipped,
     * and any other result with data is processed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            dealAlbumPicture(data, requestCode);
        }
    }

    /**
     * Resolves the picked URI to a file path and rejects files that are not photos. It then loads
     * a bitmap, prepares a thumbnail file in the upload directory and hands that file to the
     * slot's upload method.
     */
    private void dealAlbumPicture(Intent data, int requestCode) {
        Bitmap bitmap = null;
        Uri uri = data.getData();
        // If the non-standard URI gives no path, the path is resolved through the content resolver
        // instead.
        String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        if (StringUtils.isEmpty(path)) {
            theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
        } else {
            theLarge = path;
        }
        // The file extension is mapped to a content type, and anything other than "photo" is
        // refused with a toast.
        if (!"photo".equals(MediaUtils.getContentType(FileUtils.getFileFormat(theLarge)))) {
                MyToast.Show(mContext, "请选择图片文件！", 1000);
        } else {
            // A media-store micro thumbnail is tried first. The bitmap only decides whether
            // processing goes on, since the upload sends the file.
            if (AppContext.isMethodsCompat(Build.VERSION_CODES.ECLAIR)) {
                String imgName = FileUtils.getFileName(theLarge);
                // 处理图片uri
                bitmap = ImageUtils.loadImgThumbnail(MemberOtherBindBuyersActivity.this, imgName, MediaStore.Images.Thumbnails.MICRO_KIND);
            }
            // If there is no media-store thumbnail, the image is decoded from the path at up to
            // 480x800.
            if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
                bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
            }
            // If both loads fail, the method ends silently, with no toast and no upload.
            if (bitmap != null) {
                String savePath = FileUtils.getUploadFilePath();
                String largeFileName = FileUtils.getFileName(theLarge);
                // For example, with savePath "/up/" and a pick of "/DCIM/a.jpg", the thumbnail
                // path becomes "/up/thumb_a.jpg". A picked file already named thumb_ that exists
                // in the upload folder is used as it is.
                String largeFilePath = savePath + largeFileName;
                //判断是否已存在缩略图
                if (largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()) {
                    theThumbnail = largeFilePath;
                    imgFile = new File(theThumbnail);
                } else {
                    String thumbFileName = "thumb_" + largeFileName;
                    theThumbnail = savePath + thumbFileName;
                    // An existing thumbnail is reused, so picking the same file again skips
                    // creating it.
                    if (new File(theThumbnail).exists()) {
                        imgFile = new File(theThumbnail);
                    } else {
                        //生成上传的缩略图
                        try {
                            ImageUtils.createImageThumbnail(MemberOtherBindBuyersActivity.this, theLarge, theThumbnail, 720, 90);
                            imgFile = new File(theThumbnail);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Request codes other than 301, 302 and 304 fall through, and nothing is uploaded.
                switch (requestCode) {
                    case 301:
                        setInfo(bitmap, imgFile);
                        break;
                    case 302:
                        setAuthen(bitmap, imgFile);
                        break;
                    case 304:
                        setSFZ(bitmap, imgFile);
                        break;
                }
            }
        }
    }
    //设置个人信息
    private void setInfo(Bitmap bm, File file) {
        // The object key is the login uid, then "_one_info_img_", then the suffix from
        // buildQiniuPicSuffix(4), then ".jpg". The key becomes part of the stored URL.
        String key = appContext.getLoginUid() + "_one_info_img_"
                + StringUtils.buildQiniuPicSuffix(4) + ".jpg";

        uploadSinglePicToQiNiu(0, "one_info_img", key, file);
    }

    /**
     * Same key pattern with "_authen_img_". Type 1 previews into ui_authen_img.
     */
    private void setAuthen(Bitmap bm, File file) {
        String key = appContext.getLoginUid() + "_authen_img_"
                + StringUtils.buildQiniuPicSuffix(4) + ".jpg";

        uploadSinglePicToQiNiu(1, "authen_img", key, file);
    }

    /**
     * Same key pattern with "_authen_sfz_img_". Type 2 previews into ui_authen_sfz_img.
     */
    private void setSFZ(Bitmap bm, File file) {
        String key = appContext.getLoginUid() + "_authen_sfz_img_"
                + StringUtils.buildQiniuPicSuffix(4) + ".jpg";

        uploadSinglePicToQiNiu(2, "authen_sfz_img", key, file);
    }

    /**
     * Uploads one file under key, with a loading dialog, and on success stores the public URL in
     * the request body under name. type selects which image view shows the preview.
     */
    private void uploadSinglePicToQiNiu(final int type, final String name, String key,
                                        File file) {
        final Dialog dialog=UIHelper.createLoadingDialog(mContext,"上传中，请稍后");
        dialog.show();
        // This local map of upload options shadows the params field. That is why the callback
        // writes through MemberOtherBindBuyersActivity.this.params.
        Map<String, String> params = new HashMap<String, String>();
        params.put("x:name", name);
        UploadOptions opts = new UploadOptions(params, "", false, null, null);
        // qnTokenUser is the token requested by getQiniuTokenUser in onCreate.
        AppContext.uploadManager.put(file, key, qnTokenUser,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject res) {
                        // The dialog is dismissed before the result is checked, so it closes on
                        // failure too. A failed upload stores nothing, and any URL already in
                        // params stays.
                        dialog.dismiss();
                        try {
                            if (info.isOK()) {
                                // The stored value is QN_DOMAIN_USER followed by the key. The name
                                // ("one_info_img", "authen_img" or "authen_sfz_img") is the same
                                // key that mergeBandingBuys checks.
                                MemberOtherBindBuyersActivity.this.params.put(name, URLS.QN_DOMAIN_USER + key);
                                String picUrl = URLS.QN_DOMAIN_USER + key
                                        + "?imageMogr2/thumbnail/200x200!";
                                switch (type) {
                                    case 0:
                                        PicassoWrapper.display(mContext,picUrl,ui_one_info_img);
                                        break;
                                    case 1:
                                        PicassoWrapper.display(mContext,picUrl,ui_authen_img);
                                        break;
                                    case 2:
                                        PicassoWrapper.display(mContext,picUrl,ui_authen_sfz_img);
                                        break;
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }, opts);
    }
    //绑定新买号
    private void mergeBandingBuys() {
        // The button is disabled up front to block double submission. Each rejected check
        // re-enables it before returning.
        mBtnAddBandingBuyer.setEnabled(false);
        String name = mEtBuyerName.getText().toString();
        if (StringUtils.isEmpty(name)){
            MyToast.Show(mContext,"请填写"+platform_str+"买号",1000);
            mBtnAddBandingBuyer.setEnabled(true);

        }else if(gender==-1){
            MyToast.Show(mContext,"请选择性别",1000);
            mBtnAddBandingBuyer.setEnabled(true);
        }else{
            String year = mTvYear.getText().toString();
            if(StringUtils.isEmpty(year)){
                MyToast.Show(mContext,"请选择出生年份",1000);
                mBtnAddBandingBuyer.setEnabled(true);

            }else if (params.get("one_info_img") == null) {
                    MyToast.Show(mContext, "请上传个人信息图", 1000);
                    mBtnAddBandingBuyer.setEnabled(true);
            } else {
                // Only for platform "1" are the authentication and ID card images also required,
                // matching the sections shown in initView.
                if("1".equals(platform)){
                    if(params.get("authen_img")==null){
                        MyToast.Show(mContext, "请上传实名认证图", 1000);
                        mBtnAddBandingBuyer.setEnabled(true);
                        return;
                    }else if(params.get("authen_sfz_img")==null){
                        MyToast.Show(mContext, "请上传认证身份证图", 1000);
                        mBtnAddBandingBuyer.setEnabled(true);
                        return;
                    }
                }
                // With no id, the request creates a new binding, and id is added only when
                // editing.
                if (!StringUtils.isEmpty(id))
                    params.put("id", id);
                params.put("name", name);
                params.put("year", year);
                params.put("platform", platform);
                // gender is stored as an Integer, 1 or 2. The checks above guarantee it is not -1.
                params.put("gender",gender);
                params.put("userid",appContext.getLoginUid());
                // The button stays disabled after a request is sent. onAfter re-enables it.
                apiManagerMember.addBandingBuysOther(params);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The example URL list is emptied and dropped, and the view fields are cleared through
        // ButterKnife.
        super.onDestroy();
        if (urls != null) {
            urls.clear();
            urls = null;
        }
        ButterKnife.unbind(this);
    }


    @Override
    public void onAfter() {
        // Re-enables the submit button that mergeBandingBuys left disabled once it sent the
        // request.
        mBtnAddBandingBuyer.setEnabled(true);
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onFaile(String message) {
        // Shows the server's failure message. The form stays open, so the user can correct it and
        // submit again.
        MyToast.Show(mContext, message, 1000);
    }

    @Override
    public void onSuccess(JSONObject result) {
        // Shows the server's msg, broadcasts the MemberJdBandAccountActivity action with u_code 0,
        // then closes. If msg is missing, getString throws, the exception is swallowed and the
        // screen stays open.
        try {
            MyToast.Show(mContext, result.getString("msg"), 3000);
            Intent intent = new Intent("com.norledor.app.activity.member.MemberJdBandAccountActivity");
            intent.putExtra("u_code", 0);
            sendBroadcast(intent);
            finish();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        pageName = TAG;
        super.onResume();
    }

    @Override
    protected void onStop() {
        pageName = TAG;
        super.onStop();
    }

    @Override
    public void selected(int position, String value) {
        // Position 0 is the year list opened by doSelectStates. Its value becomes the year that
        // mergeBandingBuys reads.
        switch (position){
            case 0:
                mTvYear.setText(value);
                break;
        }
    }

    //读取设备照片权限的申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers only request code 1010101 with at least one result. A result of 0 is
        // PackageManager.PERMISSION_GRANTED, and the user is asked to repeat the action.
        if (requestCode == 1010101 && grantResults.length > 0) {
            if (grantResults[0] == 0) {
                MyToast.Show(this, "您已允许应用读取设备上照片的权限！请重新操作");
            } else {
                MyToast.Show(this, "您已拒绝应用读取设备上照片的权限！");
            }
        }
    }
}
