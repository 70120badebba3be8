/*
 * Edits or creates a buyer-account binding. onCreate binds the views, fills them and a params map
 * from a 20-entry string array passed in the intent, asks the base class for an upload token and
 * sizes the picture previews. Each upload preview opens an album prompt; the result arrives in
 * onActivityResult, whose request code dealAlbumPicture uses after making a compressed copy, which
 * uploadSinglePicToQiNiu then sends, storing the picture's URL in params under its field name on
 * success. Submitting runs mergeBandingBuys, which checks the form and the required uploads, adds
 * the form values to params and shows a confirm prompt. doConfirm then sends params through
 * ApiManagerMember, whose callbacks toast the result, send a broadcast and close the screen.
 */
package com.norledor.app.activity.member;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.norledor.app.activity.callback.SubmitTipCallback;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.URLS;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.fragment.ListViewDialogFragment;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.FileUtils;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.PicUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UAlter;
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

@SuppressLint("NewApi")
public class MemberMergeBindBuyersActivity extends BaseActivity implements ResultCallback,
        SubmitTipCallback, ListViewDialogFragment.ListFragmentCallback {

    /**
     * Simple class name, written into pageName in onResume and onStop.
     */
    private static final String TAG = MemberMergeBindBuyersActivity.class.getSimpleName();

    /**
     * The annotated fields are assigned by MemberMergeBindBuyersActivity$$ViewBinder, so they stay
     * package-private and are null before ButterKnife.bind and after unbind.
     */
    @BindString(R.string.network_not_connected)
    String NETWORK_NOT_CONNECTED;
    @Bind(R.id.ui_add_banding_buys)
    Button mBtnAddBandingBuyer;
    @Bind(R.id.ui_name)
    EditText mEtBuyerName;
    @Bind(R.id.ui_audit_time)
    TextView ui_audit_time;
    @Bind(R.id.ui_rb_male) RadioButton mRbMale;
    @Bind(R.id.ui_rb_female) RadioButton mRbFemale;
    @Bind(R.id.ui_year) TextView mTvYear;
    @Bind(R.id.ui_head_title) TextView mTvHeadTitle;
    @Bind(R.id.ui_refuse_reason) TextView mTvRefuseReason;
    @Bind(R.id.ui_trade_id) EditText mEtTradeId;
    @Bind(R.id.ui_img1) ImageView mIvImg1;
    @Bind(R.id.ui_img2) ImageView mIvImg2;
    @Bind(R.id.ui_img_tb) ImageView mIvImgTb;
    @Bind(R.id.ui_img_fj) ImageView mIvFj;
    @Bind(R.id.ui_tip_img1) ImageView mIvTipImg1;
    @Bind(R.id.ui_tip_img2) ImageView mIvTipImg2;
    @Bind(R.id.ui_tip_img_tb) ImageView mIvTipImgTb;
    @Bind(R.id.ui_tip_img_fj) ImageView mIvTipImgFj;
    @Bind(R.id.ll_other_app_root)
    LinearLayout mLlOtherAppRoot;//应用
    @Bind(R.id.iv_extend_buy_pic)
    ImageView ivExtendBuyerPic;//消费记录扩展补充图片
    @Bind(R.id.tv_upload_pic_name)
    TextView tvUploadPicName;
    @Bind(R.id.iv_pic_example)
    ImageView ivPicExample;
    @Bind(R.id.tv_pic_example_name)
    TextView tvPicExampleName;
    @Bind(R.id.ui_help_name)
    Button uiHelpName;
    private String help_url;
    private String help_name;
    /**
     * Only read when it has exactly 20 entries: 0 id, 1 name, 2 and 3 the first two uploads, 4
     * review state, 5 remark, 6 gender, 7 year, 8 province, 9 level page URL, 10, 11, 14 and 18
     * tip pictures, 12 trade id, 13 the img_tb upload, 15 extend picture, 16 review time, 17 the
     * img_tb_tj upload, 19 check page URL.
     */
    private String[] bindInfo;
    private String id, tb_trade_id;
    /**
     * levelUrl is opened by copyBuyersGrade; adupdatePic is the JSON text that setOtherApp parses.
     */
    private String levelUrl, adupdatePic;
    /**
     * Written by dealAlbumPicture: theLarge is the picked picture's path, theThumbnail the
     * compressed copy's path, and imgFile the compressed file that gets uploaded.
     */
    private String theLarge, theThumbnail;
    private File imgFile;
    private String tijian_url, extendBuyerPic;

    /**
     * MALE and FEMALE each pick a branch in setSexRadioButton. DEFATLT matches no case, so it
     * leaves gender as it was.
     */
    private static final int MALE = 1;
    private static final int FEMALE = 2;
    private static final int DEFATLT = 0;

    /**
     * The only request code onRequestPermissionsResult reacts to.
     */
    private static final int REQUEST_PERMISSION = 1010101;

    /**
     * List handed to the picture browser. After a prefill, positions 0, 1 and 2 hold bindInfo[10],
     * [11] and [14] and position 3 holds bindInfo[18], and an optional example picture follows.
     * The tip handlers depend on these positions.
     */
    private ArrayList<String> urls = new ArrayList<>();

    /**
     * -1 means there is no example picture; otherwise setOtherApp sets it to the example's
     * position in urls.
     */
    private int exampleIndex = -1;

    /**
     * Everything that is sent on submit. Uploads land here under their field names (img1, img2,
     * img_tb, img_tb_tj, extend_buyer_pic), and mergeBandingBuys treats a missing key as a missing
     * upload.
     */
    private Map<String, Object> params = new HashMap<>();

    /**
     * Stays -1 until a choice is made and is then 1 or 2; mergeBandingBuys refuses to submit while
     * it is -1.
     */
    private int gender = -1;

    private ApiManagerMember mApiManagerMember;

    private Context mContext;

    /**
     * Loading dialog of the submit request, created in doConfirm and dismissed in onAfter. Uploads
     * use their own local dialog.
     */
    private Dialog dialog;

    /**
     * Review state from bindInfo[4]: "1" and "3" show the review time, "3" also shows the remark,
     * and "1" can hide the submit button.
     */
    private String state;

    private String _province;

    private AppContext mAppContext;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_add_tb_activity);
        ButterKnife.bind(this);
        mContext = this;
        mAppContext = (AppContext) getApplication();
        mApiManagerMember = new ApiManagerMember(this, this);
        // getIntentValue writes into the bound views and passes mContext to picture loading, so it
        // must follow ButterKnife.bind and the mContext assignment.
        getIntentValue();
        //获取七牛上传的token
        getQiniuTokenUser();
        initView();
    }

    /**
     * Base-class token hook: it sets the flag through setGetQnToken(true) and then runs the base
     * getQiniuTokenUser, which onCreate also calls directly.
     */
    @Override protected void getQiniuToken() {
        setGetQnToken(true);
        super.getQiniuTokenUser();
    }

    private void getIntentValue() {
        if (getIntent() != null) {
            /*获取信息绑定返回的信息*/
            bindInfo = getIntent().getStringArrayExtra("bindInfo");
            adupdatePic = getIntent().getStringExtra("ad_update_pic");
            // Any other length, including a missing array, skips the prefill, so params holds no
            // uploads and every picture must be picked again.
            if (bindInfo != null && bindInfo.length == 20) {
                id = bindInfo[0];
                mEtBuyerName.setText(bindInfo[1]);
                String img1 = bindInfo[2];
                String img2 = bindInfo[3];
                String img_tb = bindInfo[13];
                // The first two uploads only count as a pair: if either one is empty, neither is
                // shown or put into params.
                if (!StringUtils.isEmpty(img1) && !StringUtils.isEmpty(img2)) {

                    // The query suffix asks the image host for a resized preview, while params
                    // keeps the plain URL.
                    PicassoWrapper.display(mContext, img1 + "?imageMogr2/thumbnail/!240x360r", mIvImg1);
                    PicassoWrapper.display(mContext, img2 + "?imageMogr2/thumbnail/!240x360r", mIvImg2);
                    params.put("img1", bindInfo[2]);
                    params.put("img2", bindInfo[3]);
                }
                if (!StringUtils.isEmpty(img_tb)) {
                    params.put("img_tb", img_tb);
                    PicassoWrapper.display(mContext, img_tb, mIvImgTb);
                }
                state = bindInfo[4];
                if ("1".equals(state) || "3".equals(state)) {
                    ui_audit_time.setText("审核时间：" + bindInfo[16]);
                    ui_audit_time.setVisibility(View.VISIBLE);
                }
                String remark = bindInfo[5];
                if (!StringUtils.isEmpty(remark) && "3".equals(state)) {

                    mTvRefuseReason.setText("拒绝理由：" + remark);
                    mTvRefuseReason.setVisibility(View.VISIBLE);
                } else {
                    mTvRefuseReason.setVisibility(View.GONE);
                }
                // "1" selects male and "2" female. Anything else goes to DEFATLT, which leaves
                // gender at -1, so the user has to choose before submitting.
                String _gender = bindInfo[6];
                if ("1".equals(_gender)) {
                    setSexRadioButton(MALE);
                } else if ("2".equals(_gender)) {
                    setSexRadioButton(FEMALE);
                } else {
                    setSexRadioButton(DEFATLT);
                }
                String year = bindInfo[7];
                // The year is shown only when StringUtils.toInt gives more than 0, so "0" or text
                // that does not parse leaves the field as laid out.
                if (!StringUtils.isEmpty(year) && StringUtils.toInt(year, 0) > 0) {
                    mTvYear.setText(year);
                }
                _province = bindInfo[8];
                levelUrl = bindInfo[9];

                PicassoWrapper.display(this, bindInfo[10], mIvTipImg1);
                PicassoWrapper.display(this, bindInfo[11], mIvTipImg2);
                PicassoWrapper.display(this, bindInfo[14], mIvTipImgTb);
                // These become positions 0, 1 and 2 of urls, which doTipImg1, doTipImg2 and
                // doTipImgTb open.
                urls.add(bindInfo[10]);
                urls.add(bindInfo[11]);
                urls.add(bindInfo[14]);

                tb_trade_id = bindInfo[12];
                mEtTradeId.setText(tb_trade_id);
                extendBuyerPic = bindInfo[15];
                // An approved entry ("1") that already has a trade id and an img_tb upload hides
                // the submit button, so it cannot be resubmitted from this screen.
                if ("1".equals(state) && !StringUtils.isEmpty(tb_trade_id) && !StringUtils.isEmpty(img_tb)) {
                    mBtnAddBandingBuyer.setVisibility(View.GONE);
                }
                String img_tb_tj = bindInfo[17];
                tijian_url = bindInfo[19];

                // bindInfo[18] becomes position 3, which doPicTj opens. It is added before
                // setOtherApp runs, so the example picture comes after it.
                urls.add(bindInfo[18]);
                if (!StringUtils.isEmpty(img_tb_tj)) {
                    params.put("img_tb_tj", img_tb_tj);
                    PicassoWrapper.display(mContext, img_tb_tj + "?imageMogr2/thumbnail/!240x360r", mIvFj);
                }
                PicassoWrapper.display(this, bindInfo[18], mIvTipImgFj);
            }
            // This also runs when the prefill was skipped; urls is then empty, so an example
            // picture lands at position 0.
            setOtherApp();
        }
    }

    /**
     * 设置其它流程
     */
    public void setOtherApp() {
        Map<String, Object> othAppPic = JsonUtil.parseStrToMap(adupdatePic);
        // If the JSON parses to nothing or to an empty map, the method returns early and the
        // section keeps its layout visibility.
        if (othAppPic == null || othAppPic.size() == 0) {
            return;
        }
        // String.valueOf turns a missing key into the text "null", so only an is_open of 1 opens
        // the section; it works whether 1 is stored as a string or a number, since both give "1".
        String is_open = String.valueOf(othAppPic.get("is_open"));
        if (!"1".equals(is_open)) {
            mLlOtherAppRoot.setVisibility(View.GONE);
            uiHelpName.setVisibility(View.GONE);
        } else {
            String pic_example = String.valueOf(othAppPic.get("pic_example"));
            mAppContext.display(ivPicExample, pic_example);
            if (!StringUtils.isEmpty(pic_example)) {
                // The index is taken before the add. After a prefill urls holds 4 entries, so the
                // example goes to position 4.
                exampleIndex = urls.size();
                urls.add(pic_example);
            }
            String pic_example_name = String.valueOf(othAppPic.get("pic_example_name"));
            tvPicExampleName.setText(pic_example_name);

            help_url = String.valueOf(othAppPic.get("help_url"));
            help_name = String.valueOf(othAppPic.get("help_name"));

            uiHelpName.setText(help_name);
            String upload_pic_name = String.valueOf(othAppPic.get("upload_pic_name"));
            tvUploadPicName.setText(upload_pic_name);
            // bindInfo[15] is only shown and put into params when the section is open.
            if (!StringUtils.isEmpty(extendBuyerPic)) {
                PicassoWrapper.display(this, extendBuyerPic + "?imageMogr2/thumbnail/!240x360r", ivExtendBuyerPic);
                params.put("extend_buyer_pic", extendBuyerPic);
            }
        }
    }

    private void initView() {
        mTvHeadTitle.setText(getString(R.string.aty_title_band_buyer));
        // Sizes two previews per row: the screen width minus the pixel value Utility.dp2Px gives
        // for 40, halved. For example, with screenW 1080 and a value of 120, each preview is (1080
        // - 120) / 2 = 480 px square.
        int definedImgSize = (screenW - Utility.dp2Px(mContext, 40.0F)) / 2;
        LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize,
                definedImgSize);
        mIvImg1.setLayoutParams(imgSizeParam);
        mIvImg2.setLayoutParams(imgSizeParam);
        mIvImgTb.setLayoutParams(imgSizeParam);
        mIvFj.setLayoutParams(imgSizeParam);
        mIvTipImg1.setLayoutParams(imgSizeParam);
        mIvTipImg2.setLayoutParams(imgSizeParam);
        mIvTipImgTb.setLayoutParams(imgSizeParam);
        mIvTipImgFj.setLayoutParams(imgSizeParam);
        ivExtendBuyerPic.setLayoutParams(imgSizeParam);
        ivPicExample.setLayoutParams(imgSizeParam);
    }

    /**
     * 上传买号等级图
     */
    @OnClick(R.id.ui_img1)
    public void doImg1() {
        // The network is checked before picking, because a pick leads straight into an upload.
        if (!mAppContext.isNetworkConnected()) {
            MyToast.Show(mContext, NETWORK_NOT_CONNECTED, 300);
        } else {
            uploadPictureTip();
        }
    }

    /**
     * 上传买号实名认证信息
     */
    @OnClick(R.id.ui_img2)
    public void doImg2() {
        if (!mAppContext.isNetworkConnected()) {
            MyToast.Show(mContext, NETWORK_NOT_CONNECTED, 300);
        } else {
            // Each request code tells dealAlbumPicture which upload this is: 301 img1, 302 img2,
            // 304 img_tb, 406 img_tb_tj, 403 extend_buyer_pic.
            openAlbum(302);
        }
    }

    /**
     * 上传买号淘宝帐户信息
     */
    @OnClick(R.id.ui_img_tb)
    public void doImgTb() {
        if (!mAppContext.isNetworkConnected()) {
            MyToast.Show(mContext, NETWORK_NOT_CONNECTED, 300);
        } else {
            openAlbum(304);
        }
    }

    /**
     * 上传买号体检信息
     */
    @OnClick(R.id.ui_img_fj)
    public void doImgFj() {
        if (!mAppContext.isNetworkConnected()) {
            MyToast.Show(mContext, NETWORK_NOT_CONNECTED, 300);
        } else {
            openAlbum(406);
        }
    }

    /**
     * 上传消费记录扩展补充图片
     */
    @OnClick(R.id.iv_extend_buy_pic)
    public void doExtendBuyerPic() {
        if (!mAppContext.isNetworkConnected()) {
            MyToast.Show(mContext, NETWORK_NOT_CONNECTED, 300);
        } else {
            openAlbum(403);
        }
    }

    /**
     * 点击浏览等级图
     */
    @OnClick(R.id.ui_tip_img1)
    public void doTipImg1() {
        // Position 0 of urls is bindInfo[10].
        UIHelper.imageBrower(mContext, 0, urls);
    }

    /**
     * 点击浏览实名认证图
     */
    @OnClick(R.id.ui_tip_img2)
    public void doTipImg2() {
        UIHelper.imageBrower(mContext, 1, urls);
    }

    /**
     * 点击浏览淘宝截图
     */
    @OnClick(R.id.ui_tip_img_tb)
    public void doTipImgTb() {
        UIHelper.imageBrower(mContext, 2, urls);
    }

    /**
     * 图例
     */
    @OnClick(R.id.iv_pic_example)
    public void doPicExample() {
        // Does nothing while there is no example picture (exampleIndex -1).
        if (exampleIndex >= 0) {
            UIHelper.imageBrower(mContext, exampleIndex, urls);
        }
    }

    /**
     * 体检截图
     */
    @OnClick(R.id.ui_tip_img_fj)
    public void doPicTj() {
        // urls has more than three entries only after the prefill has added bindInfo[18] at
        // position 3.
        if (urls.size() > 3) {
            UIHelper.imageBrower(mContext, 3, urls);
        }
    }

    /**
     * 绑定买号
     */
    @OnClick(R.id.ui_add_banding_buys)
    public void bandingBuyers() {
        mergeBandingBuys();
    }

    /**
     * 选择出生年份
     */
    @OnClick(R.id.ui_select_year)
    public void doSelectStates() {
        // The chosen year comes back through selected.
        ListViewDialogFragment.getInstance(0).show(getFragmentManager(), "tag_year");
    }

    /**
     * 选择男性
     */
    @OnClick(R.id.ui_rb_male)
    public void checkMale() {
        setSexRadioButton(MALE);
    }

    /**
     * 选择女性
     */
    @OnClick(R.id.ui_rb_female)
    public void checkFemale() {
        setSexRadioButton(FEMALE);
    }

    @OnClick(R.id.ui_buyers_legend)
    public void showBuyersLegend() {
        UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_buyers_legend),
                URLS.HELP_BUYER_STYLE_URL);
    }

    @OnClick(R.id.ui_help_tj)
    public void showTijian() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The intent is built first, but an empty URL returns without launching anything.
        if (StringUtils.isEmpty(tijian_url)) {
            return;
        }
        Uri content_url = Uri.parse(tijian_url);
        intent.setData(content_url);
        startActivity(intent);
    }

    @OnClick(R.id.ui_buyers_grade_net)
    public void copyBuyersGrade() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        if (StringUtils.isEmpty(levelUrl)) {
            return;
        }
        Uri content_url = Uri.parse(levelUrl);
        intent.setData(content_url);
        startActivity(intent);
    }

    @OnClick(R.id.ui_help_name)
    public void showExtendHelp() {
        // help_url comes from the JSON read in setOtherApp and is appended to the server address.
        UIHelper.toUserHelpWebview(mContext, help_name, URLS.HTTP_SERVER + help_url);
    }

    @OnClick(R.id.help_order_remak)
    public void showOrderRemark() {
        UIHelper.toUserHelpWebview(mContext, getString(R.string.get_trade_no),
                URLS.HELP_ORDER_NO_URL + "1");
    }

    @OnClick(R.id.show_niantie)
    public void showOrderId() {
        // Puts the text returned by Utility.paste into the trade id field, replacing whatever was
        // there.
        String text = Utility.paste(mContext);
        mEtTradeId.setText(text);
    }

    /**
     * 帮助
     */
    @OnClick(R.id.ui_buyers_shenhe)
    public void showBuyerShenhe() {
        UIHelper.toUserHelpWebview(mContext, "买号审核时间及标准",
                URLS.HELP_RULE_NUMBER_URL + "3");
    }

    /**
     * 返回
     */
    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }

    private void setSexRadioButton(int sex) {
        Drawable selectDrable = this.getResources().getDrawable(R.drawable.ic_circle_selected);
        Drawable normalDrable = this.getResources().getDrawable(R.drawable.ic_circle_normal);
        // Both drawables take their bounds from the selected drawable's minimum size, because
        // setCompoundDrawables draws with the bounds already set; equal sizes keep the text from
        // shifting when the selection moves.
        normalDrable.setBounds(0, 0, selectDrable.getMinimumWidth(), selectDrable.getMinimumHeight());
        selectDrable.setBounds(0, 0, selectDrable.getMinimumWidth(), selectDrable.getMinimumHeight());
        switch (sex) {
            case MALE:
                gender = 1;
                mRbMale.setCompoundDrawables(selectDrable, null, null, null);
                mRbFemale.setCompoundDrawables(normalDrable, null, null, null);
                break;
            case FEMALE:
                gender = 2;
                mRbMale.setCompoundDrawables(normalDrable, null, null, null);
                mRbFemale.setCompoundDrawables(selectDrable, null, null, null);
                break;
            default:
                break;
        }
    }

    private void uploadPictureTip() {
        DialogBean db = new DialogBean();
        db.setTitleStr("温馨提示");
        db.setContentStr(getResources().getString(R.string.tb_buyer_cridet_screen_tip));
        // Cancel only closes the alert; confirm opens the album with 301. This makes img1 the one
        // upload that has a notice step.
        db.setiCancelDialog(new UAlter.ICancelDialog() {
            @Override
            public void doCancel() {
            }
        });
        db.setiConfirmDialog(new UAlter.IConfirmDialog() {
            @Override
            public void doConfirm() {
                openAlbum(301);
            }
        });
        UAlter.getInstance().doAlert(mContext, db);
    }

    private void openAlbum(final int requestCode) {
        // Without storage permission the user only gets a toast, and no permission request is made
        // here.
        if (!UIHelper.checkSDPermission(this)) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail),
                    3000);
        } else {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
            actionSheetDialog.builder();
            actionSheetDialog.setTitle("请选择上传方式");
            actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The request code is passed through so the picked picture returns to
                            // onActivityResult with it.
                            PicUtils.startActionAlbum(MemberMergeBindBuyersActivity.this, requestCode);
                        }
                    });
            actionSheetDialog.show();
        }
    }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; only a returned Intent leads to processing.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            dealAlbumPicture(data, requestCode);
        }
    }

    private void dealAlbumPicture(Intent data, final int requestCode) {
        Bitmap bitmap = null;
        Uri uri = data.getData();
        // The path is resolved from a non-standard URI first, and the media store lookup through
        // getAbsoluteImagePath is used only when that gives nothing.
        String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        if (StringUtils.isEmpty(path)) {
            this.theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
        } else {
            this.theLarge = path;
        }

        String fileFormat = FileUtils.getFileFormat(theLarge);//格式
        String type = MediaUtils.getContentType(fileFormat);//文件类型
        // Anything MediaUtils does not classify as "photo" is rejected with a toast.
        if (!"photo".equals(type)) {
            MyToast.Show(mContext, "请选择图片文件！", 1000);
            return;
        } else {
            // A bitmap is tried from the media store's micro thumbnail first, then by decoding the
            // file at up to 480x800. If both fail, the pick is dropped without a message.
            if (AppContext.isMethodsCompat(Build.VERSION_CODES.ECLAIR_MR1)) {
                String imgName = FileUtils.getFileName(theLarge);
                bitmap = ImageUtils.loadImgThumbnail(this, imgName, MediaStore.Images.Thumbnails.MICRO_KIND);
            }
            if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
                bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
            }
            if (bitmap != null) {
                String savePath = FileUtils.getUploadFilePath();
                String largeFileName = FileUtils.getFileName(theLarge);
                String largeFilePath = savePath + largeFileName;
                // A picked file that is already a thumb_ copy in the upload folder is used as it
                // is. Otherwise an existing thumb_ copy with the same name is reused, and only
                // when none exists is a new one written at 720 and 90.
                if (largeFileName.startsWith("thumb_")
                        && new File(largeFilePath).exists()) {
                    theThumbnail = largeFilePath;
                    imgFile = new File(theThumbnail);
                } else {
                    String thumbFileName = "thumb_" + largeFileName;
                    theThumbnail = savePath + thumbFileName;
                    if (new File(theThumbnail).exists()) {
                        imgFile = new File(theThumbnail);
                    } else {
                        try {
                            // 压缩上传的图片
                            ImageUtils.createImageThumbnail(mContext, theLarge, theThumbnail,
                                    720, 90);
                            imgFile = new File(theThumbnail);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // When compression fails, the pick is dropped after only printing the
                            // stack trace.
                            return;
                        }
                    }
                }
            } else {
                return;
            }
        }
        // Routes by the request code that openAlbum was given; unknown codes are ignored.
        switch (requestCode) {
            case 301:
                setImg1(bitmap, imgFile);
                break;
            case 302:
                setImg2(bitmap, imgFile);
                break;
            case 304:
                setTaobao(bitmap, imgFile);
                break;
            case 406:
                setTbFj(bitmap, imgFile);
                break;
            case 403:
                // This is the original picture's timestamp, not the compressed copy's.
                // lastModified returns 0 when the file does not exist.
                Long dateTaken = new File(theLarge).lastModified();
                setExtendBuyerPic(bitmap, imgFile, dateTaken);
                break;
            default:
                break;
        }
    }


    private void setImg1(Bitmap bm, File file) {
        // The key is img1_, then what StringUtils.buildQiniuPicSuffix(4) returns, then .jpg, so
        // each upload gets a new key.
        String key =
                "img1_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        // uploadSinglePicToQiNiu puts the final URL into params once the upload succeeds.
        uploadSinglePicToQiNiu(0, "img1", key, file);
    }

    private void setImg2(Bitmap bm, File file) {
        String key =
                "img2_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        uploadSinglePicToQiNiu(1, "img2", key, file);
    }

    private void setTaobao(Bitmap bm, File file) {
        String key = "img_tb_"
                + StringUtils.buildQiniuPicSuffix(4)
                + ".jpg";
        uploadSinglePicToQiNiu(2, "img_tb", key, file);
    }

    private void setTbFj(Bitmap bm, File file) {
        String key =
                "img_tb_tj_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        // Type 4 is the upload-result case that shows the picture in mIvFj.
        uploadSinglePicToQiNiu(4, "img_tb_tj", key, file);
    }

    public void setExtendBuyerPic(Bitmap bm, File file, long dateTaken) {
        String key = "extend_buyer_pic" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        // The date goes into params before the upload starts, so it stays there even if the upload
        // fails.
        if (dateTaken > -1) {
            params.put("extend_buyer_pic_date_taken", dateTaken);
        }
        uploadSinglePicToQiNiu(3, "extend_buyer_pic", key, file);
    }

    /**
     * type picks the preview that is refreshed after upload, and name is the params key that
     * receives the URL.
     */
    private void uploadSinglePicToQiNiu(final int type, final String name, String key, final File file) {
        final Dialog dialog = UIHelper.createLoadingDialog(mContext, "上传中，请稍后");
        dialog.show();
        // This local map shadows the params field and only feeds UploadOptions; the callback
        // reaches the field as MemberMergeBindBuyersActivity.this.params.
        Map<String, String> params = new HashMap<>();
        params.put("x:name", name);
        UploadOptions opts = new UploadOptions(params, "", false, null, null
        );

        // Uses qnTokenUser, the token that onCreate requests through getQiniuTokenUser.
        AppContext.uploadManager.put(file, key, qnTokenUser, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // The loading dialog closes on every outcome, before the result is checked.
                dialog.dismiss();

                try {
                    // On a failed upload the preview keeps its previous image and no message is
                    // shown, and params keeps its earlier URL for this image.
                    if (info.isOK()) {
                        // params stores the full URL without a suffix, while the preview loads a
                        // 200x200 version of it.
                        MemberMergeBindBuyersActivity.this.params.put(name, URLS.QN_DOMAIN_USER + key);
                        String picUrl = URLS.QN_DOMAIN_USER + key + "?imageMogr2/thumbnail/200x200!";
                        switch (type) {
                            case 0:
                                PicassoWrapper.display(mContext, picUrl, mIvImg1);
                                break;
                            case 1:
                                PicassoWrapper.display(mContext, picUrl, mIvImg2);
                                break;
                            case 2:
                                PicassoWrapper.display(mContext, picUrl, mIvImgTb);
                                break;
                            case 3:
                                PicassoWrapper.display(mContext, picUrl, ivExtendBuyerPic);
                                break;
                            case 4:
                                PicassoWrapper.display(mContext, picUrl, mIvFj);
                                break;

                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the result is dropped silently.
                    return;
                }
            }
        }, opts);
    }

    private void mergeBandingBuys() {
        // The button stays disabled from here; every failed check re-enables it, and after the
        // checks pass only doCancel or onAfter re-enable it.
        mBtnAddBandingBuyer.setEnabled(false);
        String name = mEtBuyerName.getText().toString();
        if (StringUtils.isEmpty(name)) {
            MyToast.Show(mContext, "请填写淘宝帐号", 1000);
            mBtnAddBandingBuyer.setEnabled(true);
            return;
        } else if (gender == -1) {
            MyToast.Show(mContext, "请选择性别", 1000);
            mBtnAddBandingBuyer.setEnabled(true);
            return;
        }

        String year = mTvYear.getText().toString();
        if (StringUtils.isEmpty(year)) {
            MyToast.Show(mContext, "请选择出生年份", 1000);
            mBtnAddBandingBuyer.setEnabled(true);
            return;
        }

        String trade_id = mEtTradeId.getText().toString();
        if (StringUtils.isEmpty(trade_id)) {
            MyToast.Show(mContext, "请输入淘宝订单编号", 1000);
            mBtnAddBandingBuyer.setEnabled(true);
            return;
        }

        // Trade ids shorter than 15 characters are refused; for example, a 12-digit number is
        // rejected.
        if (trade_id.length() < 15) {
            MyToast.Show(mContext, "请输入正确的淘宝订单编号", 1000);
            mBtnAddBandingBuyer.setEnabled(true);
            return;
        }

        // Uploads count as present only when their key is in params, from either the prefill or a
        // successful upload. extend_buyer_pic is not required.
        if (params.get("img1") == null) {
            MyToast.Show(mContext, "请上传买号等级图", 1000);
            mBtnAddBandingBuyer.setEnabled(true);
            return;
        }
        if (params.get("img2") == null) {
            MyToast.Show(mContext, "请上传实名认证图", 1000);
            mBtnAddBandingBuyer.setEnabled(true);
            return;
        }
        if (params.get("img_tb") == null) {
            MyToast.Show(mContext, "请上传我的淘宝图片", 1000);
            mBtnAddBandingBuyer.setEnabled(true);
            return;
        }
        if (params.get("img_tb_tj") == null) {
            MyToast.Show(mContext, "请上传我的淘宝体检图片", 1000);
            mBtnAddBandingBuyer.setEnabled(true);
            return;
        }

        // id is only sent when the screen was opened with an existing entry.
        if (!StringUtils.isEmpty(id)) {
            params.put("id", id);
        }
        params.put("name", name);
        params.put("year", year);
        params.put("tb_trade_id", trade_id);
        params.put("platform", 0);
        params.put("gender", gender);
        params.put("userid", mAppContext.getLoginUid());
        // Passing this as the callback makes the prompt answer through doConfirm or doCancel.
        submitTip("确认提交", "务必查看图例和教程确保一次性通过，否则将被拒绝并延迟审核。", "", "",
                MemberMergeBindBuyersActivity.this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // urls is emptied and set to null before the views are unbound.
        if (urls != null) {
            urls.clear();
            urls = null;
        }
        ButterKnife.unbind(this);
    }

    @Override public void onAfter() {
        // Runs after the request has finished: it closes the submit dialog and re-enables the
        // button.
        dialog.dismiss();
        mBtnAddBandingBuyer.setEnabled(true);
    }

    @Override public void onError(Exception e) {
    }

    @Override public void onFaile(String message) {
        MyToast.Show(mContext, message, 1000);
    }

    /**
     * A missing "msg" throws before the broadcast, and the exception is swallowed, so in that case
     * the screen stays open without sending a broadcast.
     */
    @Override public void onSuccess(JSONObject result) {
        try {
            MyToast.Show(mContext, result.getString("msg"), 3000);
            Intent intent =
                    new Intent("com.norledor.app.activity.member.MemberBandAccountActivity");
            // Sent as a broadcast with u_code 0, so it only reaches receivers registered for that
            // action string.
            intent.putExtra("u_code", 0);
            sendBroadcast(intent);
            finish();
        } catch (Exception e) {

        }
    }

    @Override protected void onResume() {
        // pageName is set before the base-class call.
        pageName = TAG;
        super.onResume();
    }

    @Override protected void onStop() {
        pageName = TAG;
        super.onStop();
    }

    @Override public void doCancel() {
        mBtnAddBandingBuyer.setEnabled(true);
    }

    @Override public void doConfirm() {
        // Records the analytics event before the request is sent.
        MobclickAgent.onEvent(mContext, "event_buyer_authentication");
        dialog = UIHelper.createLoadingDialog(mContext, "操作中...");
        dialog.show();
        mApiManagerMember.bandingBuyers(params);
    }

    @Override public void selected(int position, String value) {
        // Only position 0 is handled; it writes the chosen value into the year field, which
        // mergeBandingBuys reads.
        switch (position) {
            case 0:
                mTvYear.setText(value);
                break;
            default:
                break;
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is looked at, and an empty result array is ignored.
        if (requestCode == REQUEST_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyToast.Show(this,
                        "您已允许应用读取设备上照片的权限！请重新操作");
            } else {
                MyToast.Show(this, "您已拒绝应用读取设备上照片的权限！");
            }
        }
    }
}
