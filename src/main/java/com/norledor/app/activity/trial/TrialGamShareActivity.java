/*
 * Shows the social-share requirements of a trial task and lets the user attach screenshots for
 * each share section, upload them and submit. onCreate reads the intent extras, asks for an upload
 * token, fills the views from two JSON extras and registers a broadcast receiver. A tap on an
 * image or upload button opens the photo picker with a numeric type; a broadcast carrying that
 * type then has the chosen paths read from Bimp, resized, saved and uploaded, and each success
 * stores the picture URL in requestMaps and shows a thumbnail. Submitting sends requestMaps, and a
 * successful reply broadcasts a reload request and closes the screen.
 */
package com.norledor.app.activity.trial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.bean.ImageItem;
import com.norledor.app.bean.UploadResult;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.util.Bimp;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.views.album.FileUtils;
import com.norledor.app.views.album.SelectPhotoPicActivity;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.QiNiuManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * mContext, appContext, screenW, qnToken and pageName are used here without being declared, so
 * they come from the BaseActivity chain.
 */
public class TrialGamShareActivity extends BaseActivity {

    private static final String TAG = TrialGamShareActivity.class.getSimpleName();

    @Bind(R.id.ui_head_title)
    TextView mTvTitle;

    @Bind(R.id.trial_hearder_root)
    LinearLayout mLlTrialHeaderRoot;
    @Bind(R.id.trial_mian_pic)
    ImageView mIvMianPic;
    @Bind(R.id.trial_item_title)
    TextView mTvTrialtitle;
    @Bind(R.id.tv_all_price)
    TextView mTvAllPrice;
    @Bind(R.id.tv_is_repot)
    TextView mTvIsRepot;
    @Bind(R.id.tv_repot_state)
    TextView mTvRepotState;

    /**
     * Each share section has a root row, a description text and one or two image views.
     * showShareRoot makes a root VISIBLE only when that section's audit flag equals "1".
     */
    @Bind(R.id.ll_wx_friends_root)
    LinearLayout mLlWxFriendsRoot;
    @Bind(R.id.tv_wx_friends_desc)
    TextView mTvWxFriendsDesc;
    @Bind(R.id.iv_wxf_img)
    ImageView mIvWxFImg;
    @Bind(R.id.ll_xlwb_root)
    LinearLayout mLlXlwbRoot;
    @Bind(R.id.tv_xlwb_desc)
    TextView mTvXlwbDesc;
    @Bind(R.id.iv_xlwb_img)
    ImageView mIvXlwbImg;
    @Bind(R.id.ll_wx_root)
    LinearLayout mLlWxRoot;
    @Bind(R.id.tv_wx_desc)
    TextView mTvWxDesc;
    @Bind(R.id.iv_wx_img_1)
    ImageView mIvWxImg1;
    @Bind(R.id.iv_wx_img_2)
    ImageView mIvWxImg2;
    @Bind(R.id.ui_upload_click)
    Button mBtUploadWx;
    @Bind(R.id.ll_qq_root)
    LinearLayout mLlQQRoot;
    @Bind(R.id.tv_qq_desc)
    TextView mTvQQDesc;
    @Bind(R.id.iv_qq_img_1)
    ImageView mIvQQImg1;
    @Bind(R.id.iv_qq_img_2)
    ImageView mIvQQImg2;
    @Bind(R.id.ui_upload_qq)
    Button mBtUploadQQ;
    @Bind(R.id.ll_qq_space_root)
    LinearLayout mLlQQSpaceRoot;
    @Bind(R.id.tv_qq_space_desc)
    TextView mTvQQSpaceDesc;
    @Bind(R.id.iv_qq_space_img)
    ImageView mIvQQSpaceImg;
    @Bind(R.id.ll_seller_root)
    LinearLayout mLlSellerRoot;
    @Bind(R.id.tv_share_remark)
    TextView mTvShareRemark;
    @Bind(R.id.ui_submit_task)
    Button mbtSubmit;
    @Bind(R.id.tv_refuse_remark_root)
    TextView mTvRefuseRemarkRoot;
    @Bind(R.id.tv_refuse_remark)
    TextView mTvRefuseRemark;

    /**
     * Hidden by initView whenever source is not "0".
     */
    @Bind(R.id.ll_report_pic_root4)
    LinearLayout mLlreportRoot4;
    @Bind(R.id.ui_rate_pic)
    ImageView mIvRatePic;
    @Bind(R.id.tv_rate_text)
    TextView mTvRateText;

    @Bind(R.id.share_content)
    TextView mTvShareContent;


    private ApiManagerTrade apiManagerTrade;
    /**
     * All of these come from intent extras and stay null when an extra is missing.
     */
    private String itemUrl, title, allPrice, headerTitle, tradeId, source, taskId, taskState, taskStateName,
            auditShareJson, auditSharePicJson, isNeedReport, flag, userid, sharePage;
    /**
     * Suffix appended to the flag and share_remark keys looked up in the audit JSON. It is
     * "_audit" by default and becomes "_report" when source is "1", so for example the WX group
     * flag is read as "is_wx_group_report".
     */
    private String SHARE_NAME = "_audit";
    /**
     * Body of the submit request. It starts with trade_id and source, is preloaded with existing
     * picture URLs, and after each upload holds the picture URL under its field name plus
     * "<name>_date_taken".
     */
    private Map<String, Object> requestMaps = new HashMap<>();
    /**
     * Set from the audit JSON and copied to the clipboard by gotoShare; it stays null when no
     * audit JSON was passed.
     */
    private String shareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gam_share);
        ButterKnife.bind(this);
        // appContext is kept for the network check in doSubmit.
        appContext = (AppContext) getApplication();
        userid = AppContext.getInstance().getLoginUid();
        apiManagerTrade = new ApiManagerTrade();
        // getIntentValue must run before initView, because initView and the show methods read
        // source, taskState, SHARE_NAME and the JSON extras that it sets.
        getIntentValue();
        // The token is requested up front so that qnToken is available for the uploads started
        // later by the receiver.
        getQiniuToken();
        initView();
        registerBoradcastReceiver();

    }

    /***
     * 拿到传值
     */
    public void getIntentValue() {
        title = getIntent().getStringExtra("title");
        allPrice = getIntent().getStringExtra("all_price");
        itemUrl = getIntent().getStringExtra("item_url");
        headerTitle = getIntent().getStringExtra("header_title");
        tradeId = getIntent().getStringExtra("trade_id");
        taskId = getIntent().getStringExtra("task_id");
        taskState = getIntent().getStringExtra("task_state");
        taskStateName = getIntent().getStringExtra("task_state_name");
        source = getIntent().getStringExtra("source");
        auditShareJson = getIntent().getStringExtra("audit_share_json");
        auditSharePicJson = getIntent().getStringExtra("audit_share_pic_json");
        isNeedReport = getIntent().getStringExtra("is_need_report");
        flag = getIntent().getStringExtra("flag");
        sharePage = getIntent().getStringExtra("share_page");

        // trade_id and source go into the request first so every submission carries them, even
        // when no picture is uploaded.
        requestMaps.put("trade_id", tradeId);
        requestMaps.put("source", source);
        // Only source "1" switches to the report keys; "0", null or any other value keep "_audit".
        if ("1".equals(source)) {
            SHARE_NAME = "_report";
        }
    }

    /**
     * 初始化界面
     */
    public void initView() {
        mTvTitle.setText(headerTitle);
        // Three equal squares per row after a 40dp margin. For example, screenW 1080 with dp2Px
        // returning 120 gives (1080 - 120) / 3 = 320 px on each side.
        int definedImgSize = (screenW - Utility.dp2Px(mContext, 40)) / 3;
        // One LayoutParams object is shared by all eight image views, so they all get the same
        // square size.
        LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
        mIvRatePic.setLayoutParams(imgSizeParam);
        mIvWxFImg.setLayoutParams(imgSizeParam);
        mIvXlwbImg.setLayoutParams(imgSizeParam);
        mIvWxImg1.setLayoutParams(imgSizeParam);
        mIvWxImg2.setLayoutParams(imgSizeParam);
        mIvQQImg1.setLayoutParams(imgSizeParam);
        mIvQQImg2.setLayoutParams(imgSizeParam);
        mIvQQSpaceImg.setLayoutParams(imgSizeParam);

        // For source "0" the header is hidden; otherwise it is filled with the item picture,
        // title, price, state and report kind.
        if ("0".equals(source)) {
            mLlTrialHeaderRoot.setVisibility(View.GONE);
        } else {
            PicassoWrapper.display(mContext, itemUrl, mIvMianPic);
            mTvTrialtitle.setText(title);
            // The text is built by plain concatenation, so a missing all_price extra shows as "¥
            // null".
            mTvAllPrice.setText("¥ " + allPrice);
            mTvRepotState.setText(taskStateName);
            String isRepotName = "不需要";
            // "1" and "2" select the two report labels; any other value, including null, keeps the
            // default label.
            if ("1".equals(isNeedReport)) {
                isRepotName = "文字报告";
            } else if ("2".equals(isNeedReport)) {
                isRepotName = "图文报告";
            }
            mTvIsRepot.setText(isRepotName);
            mLlreportRoot4.setVisibility(View.GONE);
        }
        // showShareImg runs after showShareRoot and may relabel and rewire mbtSubmit, so the two
        // calls must stay in this order.
        showShareRoot();
        showShareImg();


    }

    /**
     * 显示
     */
    public void showShareRoot() {
        // With no audit JSON nothing here runs: no section is made visible and shareContent stays
        // null.
        if (!StringUtils.isEmpty(auditShareJson)) {
            Map<String, Object> auditJson = JsonUtil.parseStrToMap(auditShareJson);
            // String.valueOf turns a missing key into the text "null", which never equals "1", so
            // an absent flag leaves its section unshown. A missing remark becomes the same text
            // and is passed to setText and isEmpty unchanged.
            String is_wx_friends_zan_audit = String.valueOf(auditJson.get("is_wx_friends_zan" + SHARE_NAME));
            String wx_friends_zan_counts_audit = String.valueOf(auditJson.get("wx_friends_zan_counts" + SHARE_NAME));
            // Remark keys are read without SHARE_NAME; only the flag keys and share_remark change
            // between audit and report mode.
            String wx_friends_zan_remark = String.valueOf(auditJson.get("wx_friends_zan_remark"));
            if ("1".equals(is_wx_friends_zan_audit)) {
                mLlWxFriendsRoot.setVisibility(View.VISIBLE);
                mTvWxFriendsDesc.setText(wx_friends_zan_remark);
                if (StringUtils.isEmpty(wx_friends_zan_remark)) {
                    mTvWxFriendsDesc.setVisibility(View.GONE);
                }
            }
            String is_wb_zhuanfa_audit = String.valueOf(auditJson.get("is_wb_zhuanfa" + SHARE_NAME));
            String wb_zhuanfa_counts_audit = String.valueOf(auditJson.get("wb_zhuanfa_counts" + SHARE_NAME));
            String wb_zhuanfa_remark = String.valueOf(auditJson.get("wb_zhuanfa_remark"));
            if ("1".equals(is_wb_zhuanfa_audit)) {
                mLlXlwbRoot.setVisibility(View.VISIBLE);
                mTvXlwbDesc.setText(wb_zhuanfa_remark);
                if (StringUtils.isEmpty(wb_zhuanfa_remark)) {
                    mTvXlwbDesc.setVisibility(View.GONE);
                }
            }
            String is_wx_group_audit = String.valueOf(auditJson.get("is_wx_group" + SHARE_NAME));
            String wx_group_remark = String.valueOf(auditJson.get("wx_group_remark"));
            if ("1".equals(is_wx_group_audit)) {
                mLlWxRoot.setVisibility(View.VISIBLE);
                mTvWxDesc.setText(wx_group_remark);
                if (StringUtils.isEmpty(wx_group_remark)) {
                    mTvWxDesc.setVisibility(View.GONE);
                }
            }
            String is_qq_group_audit = String.valueOf(auditJson.get("is_qq_group" + SHARE_NAME));
            String qq_group_remark = String.valueOf(auditJson.get("qq_group_remark"));
            if ("1".equals(is_qq_group_audit)) {
                mLlQQRoot.setVisibility(View.VISIBLE);
                mTvQQDesc.setText(qq_group_remark);
                if (StringUtils.isEmpty(qq_group_remark)) {
                    mTvQQDesc.setVisibility(View.GONE);
                }
            }
            String is_qq_kj_zan_audit = String.valueOf(auditJson.get("is_qq_kj_zan" + SHARE_NAME));
            String qq_kj_zan_counts_audit = String.valueOf(auditJson.get("qq_kj_zan_counts" + SHARE_NAME));
            String qq_kj_zan_remark = String.valueOf(auditJson.get("qq_kj_zan_remark"));
            if ("1".equals(is_qq_kj_zan_audit)) {
                mLlQQSpaceRoot.setVisibility(View.VISIBLE);
                mTvQQSpaceDesc.setText(qq_kj_zan_remark);
                if (StringUtils.isEmpty(qq_kj_zan_remark)) {
                    mTvQQSpaceDesc.setVisibility(View.GONE);
                }
            }
            // An empty seller remark hides the whole seller row, not just the text view.
            String share_remark_audit = String.valueOf(auditJson.get("share_remark" + SHARE_NAME));
            mTvShareRemark.setText(share_remark_audit);
            if (StringUtils.isEmpty(share_remark_audit)) {
                mLlSellerRoot.setVisibility(View.GONE);
            }
            shareContent = String.valueOf(auditJson.get("share_content"));
            mTvShareContent.setText(shareContent);
        }
    }

    public void showShareImg() {
        // Each picture found in the picture JSON is both displayed and preloaded into requestMaps,
        // so a resubmission keeps the earlier picture for any field that is not uploaded again.
        if (!StringUtils.isEmpty(auditSharePicJson)) {
            Map<String, Object> auditJson = JsonUtil.parseStrToMap(auditSharePicJson);
            String wx_friends_zan_pic = String.valueOf(auditJson.get("wx_friends_zan_pic"));
            PicassoWrapper.display(mContext, wx_friends_zan_pic, mIvWxFImg);
            requestMaps.put("wx_friends_zan_pic", wx_friends_zan_pic);
            String wb_zhuanfa_pic = String.valueOf(auditJson.get("wb_zhuanfa_pic"));
            PicassoWrapper.display(mContext, wb_zhuanfa_pic, mIvXlwbImg);
            requestMaps.put("wb_zhuanfa_pic", wb_zhuanfa_pic);
            String wx_group_pic_1 = String.valueOf(auditJson.get("wx_group_pic_1"));
            String wx_group_pic_2 = String.valueOf(auditJson.get("wx_group_pic_2"));
            PicassoWrapper.display(mContext, wx_group_pic_1, mIvWxImg1);
            PicassoWrapper.display(mContext, wx_group_pic_2, mIvWxImg2);
            requestMaps.put("wx_group_pic_1", wx_group_pic_1);
            requestMaps.put("wx_group_pic_2", wx_group_pic_2);
            String qq_group_pic_1 = String.valueOf(auditJson.get("qq_group_pic_1"));
            String qq_group_pic_2 = String.valueOf(auditJson.get("qq_group_pic_2"));
            PicassoWrapper.display(mContext, qq_group_pic_1, mIvQQImg1);
            PicassoWrapper.display(mContext, qq_group_pic_2, mIvQQImg2);
            requestMaps.put("qq_group_pic_1", qq_group_pic_1);
            requestMaps.put("qq_group_pic_2", qq_group_pic_2);
            String qq_kj_zan_pic = String.valueOf(auditJson.get("qq_kj_zan_pic"));
            PicassoWrapper.display(mContext, qq_kj_zan_pic, mIvQQSpaceImg);
            requestMaps.put("qq_kj_zan_pic", qq_kj_zan_pic);

            //点击查看大图
            ArrayList<String> urls = new ArrayList<>();
            urls.add(wx_friends_zan_pic);
            mIvWxFImg.setOnClickListener(imageBrowseListener(0, urls));
            urls = new ArrayList<>();
            urls.add(wb_zhuanfa_pic);
            mIvXlwbImg.setOnClickListener(imageBrowseListener(0, urls));
            urls = new ArrayList<>();
            urls.add(wx_group_pic_1);
            urls.add(wx_group_pic_2);
            mIvWxImg1.setOnClickListener(imageBrowseListener(0, urls));
            mIvWxImg2.setOnClickListener(imageBrowseListener(1, urls));
            urls = new ArrayList<>();
            urls.add(qq_group_pic_1);
            urls.add(qq_group_pic_2);
            mIvQQImg1.setOnClickListener(imageBrowseListener(0, urls));
            mIvQQImg2.setOnClickListener(imageBrowseListener(1, urls));
            urls = new ArrayList<>();
            urls.add(qq_kj_zan_pic);
            mIvQQSpaceImg.setOnClickListener(imageBrowseListener(0, urls));

            // Having picture JSON means there was an earlier submission, so the submit button is
            // relabelled as a modify-and-submit action.
            mbtSubmit.setText("修改提交");
            //拒绝
            String reject_remark = String.valueOf(auditJson.get("reject_remark"));
            if (!StringUtils.isEmpty(reject_remark)) {
                mTvRefuseRemark.setText(reject_remark);
                mTvRefuseRemarkRoot.setVisibility(View.VISIBLE);
                mTvRefuseRemark.setVisibility(View.VISIBLE);
            }
            //好评
            String ratePic = String.valueOf(auditJson.get("rate_pic"));
            // rate_pic is only added to requestMaps when non-empty, unlike the share pictures
            // above, which are added whatever their value.
            if (!StringUtils.isEmpty(ratePic)) {
                PicassoWrapper.display(mContext, ratePic, mIvRatePic);
                requestMaps.put("rate_pic", ratePic);
                urls = new ArrayList<>();
                urls.add(ratePic);
                mIvRatePic.setOnClickListener(imageBrowseListener(0, urls));
            }
            String ratePicRemark = String.valueOf(auditJson.get("rate_pic_remark"));
            if (!StringUtils.isEmpty(ratePicRemark)) {
                mTvRateText.setText(ratePicRemark);
                mTvRateText.setVisibility(View.VISIBLE);
            }

        }
        //点击上传
        if (("0".equals(source) && Integer.parseInt(taskState) >= 0 && Integer.parseInt(taskState) < 4) ||
                ("1".equals(source) && ("8".equals(taskState) || "9".equals(taskState) || "10".equals(taskState)))) {
            // These listeners replace the browse listeners set above, so in an editable state a
            // tap on an image picks a new picture instead of opening it. Each view's tag selects
            // what happens in uploadSharePic.
            mIvRatePic.setOnClickListener(uploadSharePic);
            mIvWxFImg.setOnClickListener(uploadSharePic);
            mIvXlwbImg.setOnClickListener(uploadSharePic);
            mIvWxImg1.setOnClickListener(uploadSharePic);
            mIvWxImg2.setOnClickListener(uploadSharePic);
            mIvQQImg1.setOnClickListener(uploadSharePic);
            mIvQQImg2.setOnClickListener(uploadSharePic);
            mIvQQSpaceImg.setOnClickListener(uploadSharePic);
            mBtUploadWx.setOnClickListener(uploadSharePic);
            mBtUploadQQ.setOnClickListener(uploadSharePic);
            mbtSubmit.setOnClickListener(uploadSharePic);
        } else {
            // In read-only states the upload and submit buttons are hidden, and the images keep
            // their browse listeners when picture JSON was present.
            mBtUploadQQ.setVisibility(View.GONE);
            mBtUploadWx.setVisibility(View.GONE);
            mbtSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * 注册消息接收方法
     */
    private void registerBoradcastReceiver() {
        // The receiver registered here is removed in onDestroy.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.norledor.app.ACTION_TRIAL_SHARE");
        registerReceiver(mReceiver, myIntentFilter);
    }

    /**
     * Handles the broadcast that follows a picture selection. type is the tag value that was
     * passed to the picker, parsed with 0 as the fallback, and it decides which request field and
     * thumbnail each chosen file fills.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int type = StringUtils.toInt(intent.getStringExtra("type"), 0);
                // Single-picture branch, taken only when exactly one path is queued. Types 2 to 7
                // and 11 map to codes 281 to 287; type 1, and any other value, keeps
                // wx_friends_zan_pic with code 280.
                if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                    int length = Bimp.drr.size();
                    for (int i = 0; i < length; i++) {
                        // imgDateTaken stays 0 when no ImageItem sits at this index, and upload
                        // still records that 0.
                        long imgDateTaken = 0;
                        if (Bimp.tempSelectBitmap.get(i) != null) {
                            ImageItem simpleImages = Bimp.tempSelectBitmap.get(i);
                            imgDateTaken = simpleImages.getImgDateTaken();
                        }

                        String path = Bimp.drr.get(i);
                        // Takes the file's base name between the last "/" and the last ".". For
                        // example, "/x/IMG_01.jpg" gives "IMG_01", and the upload then reads
                        // FileUtils.SDPATH + "IMG_01.JPEG".
                        String newStr = path.substring(
                                path.lastIndexOf("/") + 1,
                                path.lastIndexOf("."));
                        Bitmap bm = Bimp.revitionImageSize(path);
                        FileUtils.saveBitmap(context, bm, "" + newStr);
                        String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                        String img_name = "wx_friends_zan_pic";
                        int img_code = 280;
                        if (type == 2) {
                            img_name = "wb_zhuanfa_pic";
                            img_code = 281;
                        } else if (type == 3) {
                            img_name = "wx_group_pic_1";
                            img_code = 282;
                        } else if (type == 4) {
                            img_name = "wx_group_pic_2";
                            img_code = 283;
                        } else if (type == 5) {
                            img_name = "qq_group_pic_1";
                            img_code = 284;
                        } else if (type == 6) {
                            img_name = "qq_group_pic_2";
                            img_code = 285;
                        } else if (type == 7) {
                            img_name = "qq_kj_zan_pic";
                            img_code = 286;
                        } else if (type == 11) {
                            img_name = "rate_pic";
                            img_code = 287;
                        }
                        upload(new File(fullPath), img_name, img_code, imgDateTaken);
                    }
                }
                // Two-picture branch. Because it needs size 2 and the branch above needs size 1,
                // at most one of them runs per broadcast. Type 9 fills the QQ pair with codes 284
                // and 285; any other type fills the WX pair with 282 and 283.
                if (Bimp.drr != null && Bimp.drr.size() > 0) {
                    if (Bimp.drr.size() == 2) {
                        int length = Bimp.drr.size();
                        for (int i = 0; i < length; i++) {
                            String img_name1 = "wx_group_pic_1";
                            int img_code1 = 282;
                            String img_name2 = "wx_group_pic_2";
                            int img_code2 = 283;
                            if (type == 9) {
                                img_name1 = "qq_group_pic_1";
                                img_code1 = 284;
                                img_name2 = "qq_group_pic_2";
                                img_code2 = 285;
                            }
                            long imgDateTaken = 0;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem simpleImages = Bimp.tempSelectBitmap
                                        .get(i);
                                imgDateTaken = simpleImages.getImgDateTaken();
                            }
                            String path = Bimp.drr.get(i);
                            String newStr = path.substring(
                                    path.lastIndexOf("/") + 1,
                                    path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                            // The list index decides the slot: the first path goes to the first
                            // field name and the second path to the second.
                            switch (i) {
                                case 0:
                                    upload(new File(fullPath), img_name1, img_code1, imgDateTaken);
                                    break;
                                case 1:
                                    upload(new File(fullPath), img_name2, img_code2, imgDateTaken);
                                    break;
                            }
                        }

                    }
                }

            } catch (Exception e) {

            }

            // Runs after every broadcast, even when an exception was caught, so the shared picture
            // lists start empty for the next selection.
            recyleFromAlbumToPic();

        }
    };

    /**
     * 释放相册图片内存
     */
    private void recyleFromAlbumToPic() {
        // Resets the shared selection state in Bimp: each bitmap in bmp is recycled before the
        // list is cleared, then the path and item lists are emptied. This is called both after
        // each broadcast and in onDestroy.
        Bimp.max = 0;
        Bimp.act_bool = true;
        if (Bimp.bmp != null && Bimp.bmp.size() > 0) {
            for (int i = 0; i < Bimp.bmp.size(); i++) {
                Bimp.bmp.get(i).recycle();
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
     * 上传方法
     */
    private void upload(final File file, final String name, final int type,
                        long imgDateTaken) {
        // The upload key is the field name, an underscore, a suffix from buildQiniuPicSuffix(4)
        // and ".jpg".
        String key = name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        // Any value above -1 is stored, including the 0 used when no date was found, under a key
        // such as "rate_pic_date_taken".
        if (imgDateTaken > -1) {
            requestMaps.put(name + "_date_taken", imgDateTaken);
        }
        // The final URL is recorded once the upload succeeds. A failed upload leaves the earlier
        // entry in requestMaps.
        uploadSinglePicToQiNiu(type, name, key, file);
    }

    /**
     * 上传到七牛
     */
    private void uploadSinglePicToQiNiu(final int type, final String name, final String key, final File file) {
        // Each upload shows its own progress dialog, so the two-picture case shows two dialogs.
        // Both callbacks dismiss the dialog.
        final CustomProgressDialog dialog = new CustomProgressDialog(mContext,
                "上传中...", R.drawable.frame);
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        // The field name is sent to QiNiuManager as the "x:name" parameter together with the key.
        params.put("x:name", name);

        // Uses the qnToken obtained through getQiniuToken during onCreate.
        QiNiuManager.getInstance().upload(file, key, qnToken, type, params, new QiNiuManager.UploadedListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                dialog.dismiss();
                // The thumbnail target is chosen by the type returned in the result, which is the
                // 280 to 287 code passed in. Any other code stores the URL but updates no view.
                int type = result.getType();
                String key = result.getKey();
                // Stores the full URL under the field name, which overwrites any URL preloaded by
                // showShareImg.
                requestMaps.put(name, URLS.QN_DOMAIN + key);
                // The view only shows a 65x65 thumbnail of the upload, while the request keeps the
                // full URL stored above.
                String url = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/65x65!";
                switch (type) {
                    case 280:
                        PicassoWrapper.display(mContext, url, mIvWxFImg);
                        break;
                    case 281:
                        PicassoWrapper.display(mContext, url, mIvXlwbImg);
                        break;
                    case 282:
                        PicassoWrapper.display(mContext, url, mIvWxImg1);
                        break;
                    case 283:
                        PicassoWrapper.display(mContext, url, mIvWxImg2);
                        break;
                    case 284:
                        PicassoWrapper.display(mContext, url, mIvQQImg1);
                        break;
                    case 285:
                        PicassoWrapper.display(mContext, url, mIvQQImg2);
                        break;
                    case 286:
                        PicassoWrapper.display(mContext, url, mIvQQSpaceImg);
                        break;
                    case 287:
                        PicassoWrapper.display(mContext, url, mIvRatePic);
                        break;
                }
            }

            @Override
            public void uploadFail(UploadResult result) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 点击事件
     */
    private View.OnClickListener uploadSharePic = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Every view given this listener needs a numeric tag, because a null tag becomes
            // "null" and parseInt throws. The tag is passed to the picker as type and comes back
            // as type in the broadcast.
            int tag = Integer.parseInt(String.valueOf(view.getTag()));
            switch (tag) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 11:
                    // Tags 1 to 7 and 11 each fill a single picture, so the picker is limited to
                    // one.
                    int limit_count = 1;
                    selectMutilPicture(tag, limit_count);
                    break;
                case 8:
                case 9:
                    // Tags 8 and 9 fill the two-image WX and QQ groups. The receiver's two-picture
                    // branch treats 9 as QQ and any other type, including 8, as WX.
                    int count = 2;
                    selectMutilPicture(tag, count);
                    break;
                // Tag 10 submits what requestMaps holds without opening the picker.
                case 10:
                    doSubmit();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 选择图片
     */
    private void selectMutilPicture(int type, int select_count) {
        // Without storage permission only a toast is shown and the picker is not opened.
        if (!UIHelper.checkSDPermission(TrialGamShareActivity.this)) {
            MyToast.Show(TrialGamShareActivity.this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
        } else {
            Intent intent = new Intent(mContext, SelectPhotoPicActivity.class);
            intent.putExtra("type", type);
            // Passes this screen's TAG and the selection limit along with the type to the picker.
            intent.putExtra("aty_name", TAG);
            intent.putExtra("limit_count", select_count);
            startActivity(intent);
        }
    }


    /**
     * 立即提交
     *
     */
    private void doSubmit() {
        // When offline only a toast is shown; otherwise requestMaps is sent as it stands, with
        // whatever pictures it holds.
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
        } else {
            apiManagerTrade.requestUploadSharePic(mContext, requestMaps, submitCallback);
        }
    }

    /**
     * 数据回调
     */
    private com.norledor.app.asynctask.Callback<JSONObject> submitCallback = new com.norledor.app.asynctask.Callback<JSONObject>() {

        @Override
        public void onCallback(JSONObject result) {
            // Re-enables the submit button before anything else, whatever the outcome.
            mbtSubmit.setEnabled(true);
            // A null result counts as a failed submission.
            if (result == null) {
                MyToast.Show(mContext, "提交失败", 3000);
            } else {
                try {
                    MyToast.Show(mContext, result.getString("msg"), 3000);
                    // Only a "result" of "1" counts as success. Missing "msg" or "result" keys
                    // make getString throw, and the catch below shows the failure toast.
                    if ("1".equals(result.getString("result"))) {
                        Intent intent;
                        // flag "0" sends the reload broadcast to the TrialOperatorActivity action;
                        // any other value, including null, sends it to the TrialTaskDetailActivity
                        // action.
                        if ("0".equals(flag)) {
                            intent = new Intent("com.norledor.app.activity.trial.TrialOperatorActivity");

                        } else {
                            intent = new Intent("com.norledor.app.activity.trial.TrialTaskDetailActivity");
                        }
                        intent.putExtra("trade_id", tradeId);
                        intent.putExtra("task_id", taskId);
                        // is_reloade_data "1" asks the receiver of this broadcast to reload its
                        // data for this trade and task; the screen then closes.
                        intent.putExtra("is_reloade_data", "1");
                        sendBroadcast(intent);
                        finish();
                    }
                } catch (Exception e) {
                    MyToast.Show(mContext, "提交失败", 1000);
                }
            }
        }
    };

    @OnClick({R.id.rb_why_wxf, R.id.rb_why_share_xl, R.id.rb_why_share_wx,
            R.id.rb_why_share_qq, R.id.rb_why_share_qq_space, R.id.ui_share_course})
    public void go_trial_help(View view) {
        // The clicked view's tag becomes the help index, so each bound view needs a tag or
        // toString throws.
        String index_depth = view.getTag().toString();
        String title = "资格审核社交分享教程";
        // For source "0" the index is always "5", which matches no branch below and keeps the
        // default title.
        if ("0".equals(source)) {
            index_depth = "5";
        }
        // Tags 6 to 10 select the per-platform titles and 11 selects the report title. The same
        // index is appended to the help URL, so for example tag "7" opens HELP_TRIAL_HELP_URL +
        // "7".
        if ("6".equals(index_depth)) {
            title = "微信朋友圈分享教程";
        } else if ("7".equals(index_depth)) {
            title = "新浪微博分享教程";
        } else if ("8".equals(index_depth)) {
            title = "微信分享教程";
        } else if ("9".equals(index_depth)) {
            title = "QQ分享教程";
        } else if ("10".equals(index_depth)) {
            title = "QQ空间分享教程";
        } else if ("11".equals(index_depth)) {
            title = "试用报告社交分享图文教程";
        }
        UIHelper.toUserHelpWebview(mContext, title, URLS.HELP_TRIAL_HELP_URL + index_depth);
    }

    /**
     * 去分享
     */
    @OnClick(R.id.ui_go_share)
    public void gotoShare() {
        // The share text is copied first so the user can paste it on the page opened next.
        Utility.copyToClipBoard(this, shareContent, "");
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The share page from the intent extras is opened with a VIEW intent.
        Uri content_url = Uri.parse(sharePage);
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    protected void getQiniuToken() {
        // The flag is set before the superclass call so that it is already in place when the base
        // class fetches the token.
        setGetQnToken(true);
        super.getQiniuToken();
    }

    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        // pageName is set before the superclass call so the base class sees this screen's name.
        pageName = TAG;
        super.onResume();
    }

    @Override
    protected void onStop() {
        pageName = TAG;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cleanup: release the selected pictures, delete the FileUtils directory, unregister the
        // receiver, and unbind the views last. An error from unregistering is ignored so that
        // unbind still runs.
        super.onDestroy();
        recyleFromAlbumToPic();
        FileUtils.deleteDir();
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
        ButterKnife.unbind(this);
    }

}
