/*
 * Lets a user fill in or revise a trial product report, made of text on merits and improvements
 * plus up to five pictures, and then submit it. Launch extras describe the trial and any earlier
 * report. showPics fills the form from the earlier report's JSON and picks either a browse-only
 * mode or an editable mode. Pictures arrive either one at a time through the album
 * (onActivityResult, then dealAlbumPicture) or as a batch through a broadcast that reads the
 * shared Bimp lists. Both paths end in upload, which hands the file to QiNiuManager and, on
 * success, writes the picture URL into requestMaps. requestMaps is the one shared payload: ids
 * from the intent, picture URLs and date-taken values from uploads, and the two remarks that
 * doSubmit adds just before sending.
 */
package com.norledor.app.activity.trial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.ExifInterface;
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
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.bean.ImageItem;
import com.norledor.app.bean.UploadResult;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.Bimp;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.PicUtils;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TrialReportWriteActivity extends BaseActivity {
    private final static String TAG = TrialReportWriteActivity.class.getSimpleName();
    @Bind(R.id.ui_head_title)
    TextView mTvTitle;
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

    @Bind(R.id.tv_refuse_remark_root)
    TextView mTvRefuseRemarkRoot;
    @Bind(R.id.tv_refuse_remark)
    TextView mTvRefuseRemark;

    @Bind(R.id.tv_report_remark_root)
    TextView mTvReportRemarkRoot;
    @Bind(R.id.et_report_remark)
    TextView mTtReportRemark;

    @Bind(R.id.et_trial_report_merit)
    EditText mEtReportMerit;
    @Bind(R.id.et_trial_report_mend)
    EditText mEtReportMend;

    @Bind(R.id.tv_report_root)
    TextView mTvReportRoot;
    @Bind(R.id.tv_report_desc)
    TextView mTvReportDesc;
    @Bind(R.id.ll_report_pic_root1)
    LinearLayout mLlReportPicRoot1;
    @Bind(R.id.ll_report_pic_root2)
    LinearLayout mLlReportPicRoot2;
    @Bind(R.id.ui_item_matter_1)
    ImageView mIvImg1;
    @Bind(R.id.ui_item_matter_2)
    ImageView mIvImg2;
    @Bind(R.id.ui_item_matter_3)
    ImageView mIvImg3;
    @Bind(R.id.ui_item_matter_4)
    ImageView mIvImg4;
    @Bind(R.id.ui_item_matter_5)
    ImageView mIvImg5;
    @Bind(R.id.ui_upload_item)
    Button mBtUploadItem;
    @Bind(R.id.ui_submit_task)
    Button mbtSubmit;

    /**
     * Values read from the launch extras in getIntentValue. All of them are strings, so states are
     * compared as text such as "1", "-1" and "3"; a missing extra stays null.
     */
    private String tradeId;
    private String taskId;
    private String taskState;
    private String isNeedReport;
    private String reportStateName;
    private String reportPicJson;
    private String shareRemarkReport;
    private String allPrice;
    private String title;
    private String itemUrl;
    private String reportState;


    /**
     * Picture URLs in slot order, taken from the earlier report. The browse listeners index into
     * this list by position 0 to 4, and only showPics adds to it.
     */
    ArrayList<String> urls = new ArrayList<>();
    private String userid;
    /**
     * Matches EXIF date text once dealAlbumPicture has swapped its first two colons for dashes.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * theLarge is the picked file's path, theThumbnail is the compressed copy in the upload
     * folder, and imgFile is the file actually uploaded. All three are overwritten on each album
     * pick.
     */
    private File imgFile;
    private String theLarge;
    private String theThumbnail;

    /**
     * Request payload built up over the activity's life. Keys are overwritten and never removed,
     * so re-uploading a slot replaces that slot's earlier URL.
     */
    private Map<String, Object> requestMaps = new HashMap<>();
    private ApiManagerTrade apiManagerTrade;

    /**
     * Shared by the five picture views, the upload button and the submit button, so each of those
     * views needs a numeric tag. Tags 2 to 6 pick one picture for slots 1 to 5 and reuse the tag
     * as the request code. Tag 7 opens multi-select with a limit of 5, tag 8 submits, and any
     * other number does nothing.
     */
    private View.OnClickListener uploadSharePic = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // String.valueOf turns either an Integer 3 or a String "3" tag into "3" before
            // parsing.
            int tag = Integer.parseInt(String.valueOf(v.getTag()));
            switch (tag) {
                case 2:
                    doSelectPicture("show_item_pic_1", tag); //第一张展示图
                    break;
                case 3:
                    doSelectPicture("show_item_pic_2", tag);
                    break;
                case 4:
                    doSelectPicture("show_item_pic_3", tag);
                    break;
                case 5:
                    doSelectPicture("show_item_pic_4", tag);
                    break;
                case 6:
                    doSelectPicture("show_item_pic_5", tag);
                    break;
                case 7:
                    selectMutilPicture(tag, 5);
                    break;

                case 8:
                    doSubmit();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Views are bound before anything is shown, userid is read before
        // getIntentValue puts it into requestMaps, and initView needs the extras already loaded.
        // The receiver is registered last and removed in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trial_report_write);
        ButterKnife.bind(this);
        appContext = (AppContext) getApplication();
        userid = AppContext.getInstance().getLoginUid();
        apiManagerTrade = new ApiManagerTrade();
        getIntentValue();
        getQiniuToken(); //获取七牛token
        initView();
        registerBoradcastReceiver();

    }

    public void getIntentValue() {
        tradeId = getIntent().getStringExtra("trade_id");
        taskId = getIntent().getStringExtra("task_id");
        taskState = getIntent().getStringExtra("task_state");
        isNeedReport = getIntent().getStringExtra("is_need_report");
        reportStateName = getIntent().getStringExtra("report_pic_json_state_name");
        reportPicJson = getIntent().getStringExtra("report_pic_json");
        shareRemarkReport = getIntent().getStringExtra("share_remark_report");
        allPrice = getIntent().getStringExtra("all_price");
        title = getIntent().getStringExtra("title");
        itemUrl = getIntent().getStringExtra("item_url");
        reportState = getIntent().getStringExtra("report_state");
        // Seeds requestMaps with the two keys that every submit carries.
        requestMaps.put("trade_id", tradeId);
        requestMaps.put("userid", userid);

    }

    public void  initView() {
        mTvTitle.setText("试用报告填写");
        // Worked example: on a 1080 px wide screen where 40 dp is 120 px, each picture becomes
        // (1080 - 120) / 3 = 320 px square. One LayoutParams object is shared by all five views.
        int definedImgSize =(screenW - Utility.dp2Px(mContext,40.0F)) / 3;
        LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize,definedImgSize);
        mIvImg1.setLayoutParams(imgSizeParam);
        mIvImg2.setLayoutParams(imgSizeParam);
        mIvImg3.setLayoutParams(imgSizeParam);
        mIvImg4.setLayoutParams(imgSizeParam);
        mIvImg5.setLayoutParams(imgSizeParam);

        PicassoWrapper.display(mContext, itemUrl, mIvMianPic);
        mTvTrialtitle.setText(title);
        mTvAllPrice.setText("¥ " + allPrice);
        mTvIsRepot.setText("图文报告");
         //是否只需要文字报告
        if ("1".equals(isNeedReport)) {
            // Reached when isNeedReport is "1", meaning a text-only report. The picture heading,
            // the description, both picture rows and the upload button are hidden, and the label
            // switches to the text-report wording.
            mTvReportRoot.setVisibility(View.GONE);
            mTvReportDesc.setVisibility(View.GONE);
            mLlReportPicRoot1.setVisibility(View.GONE);
            mLlReportPicRoot2.setVisibility(View.GONE);
            mBtUploadItem.setVisibility(View.GONE);
            mTvIsRepot.setText("文字报告");
        }

        mTvRepotState.setText(reportStateName);
         //文字信息
        mTtReportRemark.setText(shareRemarkReport);
        // The earlier remark row is hidden when that remark is empty. Its text is still set first,
        // so an empty value just clears the view.
        if (StringUtils.isEmpty(shareRemarkReport)) {
            mTvReportRemarkRoot.setVisibility(View.GONE);
            mTtReportRemark.setVisibility(View.GONE);
        }
        showPics();
    }

    /**
     * Runs once from initView. When reportPicJson holds an earlier report, its five picture URLs
     * and two remarks fill the form. The URLs are also copied into requestMaps so an unchanged
     * slot is resubmitted, and the submit label changes to the revise wording. The mode is then
     * chosen from reportState and taskState.
     */
    public void showPics() {
        String report_pic_json_reject_remark = "";
        if (!StringUtils.isEmpty(reportPicJson)) {
            String show_item_pic_1 = "";
            String show_item_pic_2 = "";
            String show_item_pic_3 = "";
            String show_item_pic_4 = "";
            String show_item_pic_5 = "";
            String report_good_remark = ""; //优点
            String report_bad_remark = "";//缺点
            Map<String, Object> reportJson = JsonUtil.parseStrToMap(reportPicJson);
            // JSON that parses to null or to an empty map leaves the form blank but still relabels
            // the submit button.
            if (reportJson != null && reportJson.size() > 0) {
                // A missing picture key yields an empty string. Nothing is displayed for it, and the
                // empty string is what is put into requestMaps and added to urls.
                show_item_pic_1 = getPicValue(reportJson, "show_item_pic_1");
                show_item_pic_2 = getPicValue(reportJson, "show_item_pic_2");
                show_item_pic_3 = getPicValue(reportJson, "show_item_pic_3");
                show_item_pic_4 = getPicValue(reportJson, "show_item_pic_4");
                show_item_pic_5 = getPicValue(reportJson, "show_item_pic_5");
                report_good_remark = String.valueOf(reportJson.get("report_good_remark"));
                report_bad_remark = String.valueOf((reportJson.get("report_bad_remark")));
                report_pic_json_reject_remark = String.valueOf((reportJson.get("reject_remark")));
                PicassoWrapper.display(mContext, show_item_pic_1, mIvImg1);
                PicassoWrapper.display(mContext, show_item_pic_2, mIvImg2);
                PicassoWrapper.display(mContext, show_item_pic_3, mIvImg3);
                PicassoWrapper.display(mContext, show_item_pic_4, mIvImg4);
                PicassoWrapper.display(mContext, show_item_pic_5, mIvImg5);
                mEtReportMerit.setText(report_good_remark);
                mEtReportMend.setText(report_bad_remark);
                requestMaps.put("show_item_pic_1",show_item_pic_1);
                requestMaps.put("show_item_pic_2",show_item_pic_2);
                requestMaps.put("show_item_pic_3",show_item_pic_3);
                requestMaps.put("show_item_pic_4",show_item_pic_4);
                requestMaps.put("show_item_pic_5",show_item_pic_5);
                urls.add(show_item_pic_1);
                urls.add(show_item_pic_2);
                urls.add(show_item_pic_3);
                urls.add(show_item_pic_4);
                urls.add(show_item_pic_5);
            }
            mbtSubmit.setText("提交修改");
        }
        // Browse-only when reportState is "1" or taskState is "-1". Tapping a picture opens the
        // viewer at that slot's index, and the upload and submit buttons are hidden. Otherwise all
        // five pictures and both buttons go to uploadSharePic.
        if ("1".equals(reportState) || "-1".equals(taskState)) {//此状态下不能上传图片，只能浏览
            mIvImg1.setOnClickListener(imageBrowseListener(0, urls));
            mIvImg2.setOnClickListener(imageBrowseListener(1, urls));
            mIvImg3.setOnClickListener(imageBrowseListener(2, urls));
            mIvImg4.setOnClickListener(imageBrowseListener(3, urls));
            mIvImg5.setOnClickListener(imageBrowseListener(4, urls));
            mBtUploadItem.setVisibility(View.GONE);
            mbtSubmit.setVisibility(View.GONE);
        } else {
            mIvImg1.setOnClickListener(uploadSharePic);
            mIvImg2.setOnClickListener(uploadSharePic);
            mIvImg3.setOnClickListener(uploadSharePic);
            mIvImg4.setOnClickListener(uploadSharePic);
            mIvImg5.setOnClickListener(uploadSharePic);
            mBtUploadItem.setOnClickListener(uploadSharePic);
            mbtSubmit.setOnClickListener(uploadSharePic);
            //拒绝 原因
            if ("3".equals(reportState)) {
                // Reached when reportState is "3". The rejection reason comes from the earlier
                // report's reject_remark and stays "" when reportPicJson was empty.
                mTvRefuseRemarkRoot.setVisibility(View.VISIBLE);
                mTvRefuseRemark.setVisibility(View.VISIBLE);
                mTvRefuseRemark.setText(report_pic_json_reject_remark);
            }
        }
    }


    private static String getPicValue(Map<String, Object> json, String key) {
        Object value = json.get(key);
        // Any non-null value, numbers included, is turned into its text form.
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * @param: name 图片参数名, requestCode 从相册返回时的请求码
     * @description: 选择图片
     */
    private void doSelectPicture(String name, final int requestCode) {

        // Without storage permission, only a toast is shown. Otherwise an action sheet offers the
        // album. Choosing it starts the picker with requestCode (2 to 6), which comes back in
        // onActivityResult and selects the slot.
        if (!UIHelper.checkSDPermission(this)) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
            return;
        } else {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
            actionSheetDialog.builder();
            actionSheetDialog.setTitle("请选择上传方式");
            actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            PicUtils.startActionAlbum(TrialReportWriteActivity.this, requestCode);
                        }
                    });
            actionSheetDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result that carries data goes to dealAlbumPicture whatever the resultCode.
        // requestCode becomes the slot type, and only 2 to 6 lead to an upload.
        if (data != null) {
            dealAlbumPicture(data,requestCode);
        }
    }

    /**
     * Resolves the picked URI to a file path and rejects anything that is not an image. It builds
     * a bitmap only to check that the file can be loaded, reads the EXIF capture time, prepares a
     * compressed thumb_ file and uploads it to the slot that type chooses.
     */
    private void dealAlbumPicture(Intent data,int type) {
        Bitmap bitmap = null;
        Uri uri = data.getData();
        // The non-standard URI lookup is tried first. When it yields an empty path,
        // ImageUtils.getAbsoluteImagePath resolves the URI instead.
        String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
        if (StringUtils.isEmpty(path)) {
            theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
        } else {
            theLarge = path;
        }
        String type1 = MediaUtils.getContentType(com.norledor.app.util.FileUtils.getFileFormat(theLarge));
        if (!"photo".equals(type1)) {
            MyToast.Show(mContext, "请选择图片文件！", 1000);
        } else {
            // The MediaStore micro thumbnail is tried when the platform level allows it. If that
            // gives no bitmap, the file is loaded from its path with 480 and 800 as the size
            // arguments.
            if (AppContext.isMethodsCompat(Build.VERSION_CODES.ECLAIR_MR1)) {
                String imgName = com.norledor.app.util.FileUtils.getFileName(theLarge);
                bitmap = ImageUtils.loadImgThumbnail(this, imgName, MediaStore.Images.Thumbnails.MICRO_KIND);
            }
            if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
                bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
            }
            long dateToken = 0;
            // EXIF DateTime is stored as "YYYY:MM:DD hh:mm:ss". Replacing the characters at index
            // 4 and 7 gives "YYYY-MM-DD hh:mm:ss", which sdf can parse. A missing tag or
            // unparsable text throws, the exception is caught, and dateToken stays 0.
            try {
                ExifInterface ei = new ExifInterface(theLarge);
                String img_time = ei.getAttribute(ExifInterface.TAG_DATETIME);
                StringBuilder sb = new StringBuilder(img_time);
                sb = sb.replace(4, 5, "-");
                sb = sb.replace(7, 8, "-");
                Date date = sdf.parse(sb.toString());
                dateToken = date.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap != null) {
                String savePath = com.norledor.app.util.FileUtils.getUploadFilePath();
                String largeFileName = com.norledor.app.util.FileUtils.getFileName(theLarge);
                String largeFilePath = savePath + largeFileName;
                // A picked file that is already a thumb_ file in the upload folder is reused as
                // is. Otherwise an existing thumb_ copy is reused, or one is created by
                // createImageThumbnail with arguments 720 and 90. For example, picking photo.jpg
                // gives <upload folder>/thumb_photo.jpg.
                if (largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()) {
                    theThumbnail = largeFilePath;
                    imgFile = new File(theThumbnail);
                } else {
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

                // Request codes 2 to 6 map to slots show_item_pic_1 to show_item_pic_5 and to
                // upload types 12 to 16. The type later picks which picture view shows the result.
                switch (type) {
                    case 2://第一张图
                        upload(imgFile, "show_item_pic_1", 12, dateToken);
                        break;
                    case 3: // 第二张图片
                        upload(imgFile, "show_item_pic_2", 13, dateToken);
                        break;
                    case 4: // 第三张图片
                        upload(imgFile, "show_item_pic_3", 14, dateToken);
                        break;
                    case 5: // 第四张图片
                        upload(imgFile, "show_item_pic_4", 15, dateToken);
                        break;
                    case 6: // 第五张图片
                        upload(imgFile, "show_item_pic_5", 16, dateToken);
                        break;

                }
            }
        }
    }

    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.norledor.app.ACTION_TRIAL_REPORT");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mReceiver, myIntentFilter);
    }

    //从相册中选择的广播
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For each matching broadcast, the paths in Bimp.drr are resaved and uploaded, path i
            // going to slot i+1 with type 12+i. The date taken comes from the matching
            // Bimp.tempSelectBitmap item when that item is not null, and is 0 otherwise. Any
            // exception silently ends the loop. recyleFromAlbumToPic then always runs, so the
            // shared lists are cleared.
            try {
                StringUtils.toInt(intent.getStringExtra("type"), 0);
                if (Bimp.drr != null && Bimp.drr.size() > 0) {
                    // Uploads happen when up to 5 pictures were picked. A larger count uploads
                    // nothing, but the shared state is still released.
                    if (Bimp.drr.size() <= 5) {
                        int length = Bimp.drr.size();
                        for (int i = 0; i < length; i++) {
                            long dateToken = 0;
                            if (Bimp.tempSelectBitmap.get(i) != null) {
                                ImageItem item = Bimp.tempSelectBitmap.get(i);
                                dateToken = item.getImgDateTaken();
                            }
                            String path = Bimp.drr.get(i);
                            // For a path such as /storage/pics/cat.png, newStr is "cat". The
                            // resized bitmap is saved under that name, and the file uploaded is
                            // FileUtils.SDPATH + "cat.JPEG".
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, newStr + "");
                            String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                            switch (i) {
                                case 0:
                                    upload(new File(fullPath), "show_item_pic_1", 12, dateToken);
                                    break;
                                case 1: // 第二张图片
                                    upload(new File(fullPath), "show_item_pic_2", 13, dateToken);
                                    break;
                                case 2: // 第三张图片
                                    upload(new File(fullPath), "show_item_pic_3", 14, dateToken);
                                    break;
                                case 3: // 第四张图片
                                    upload(new File(fullPath), "show_item_pic_4", 15, dateToken);
                                    break;
                                case 4: // 第五张图片
                                    upload(new File(fullPath), "show_item_pic_5", 16, dateToken);
                                    break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            recyleFromAlbumToPic();
        }
    };

    /**
     * 释放多图上传的资源
     */
    private void recyleFromAlbumToPic() {
        // Resets the shared Bimp selection state: max goes to 0 and act_bool to true. Each cached
        // bitmap is recycled before that list is cleared, and the path and item lists are emptied.
        // Null or empty lists are skipped. Runs after every broadcast and again in onDestroy.
        Bimp.max = 0;
        Bimp.act_bool = true;
        //以下是删除缓存文件
        if (Bimp.bmp != null && Bimp.bmp.size() > 0) {
            int length = Bimp.bmp.size();
            for (int i=0; i < length; i++) {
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

    @Override
    protected void getQiniuToken() {
        // Called from onCreate before initView, so the token is requested before any picture
        // listener is attached. Uploads later pass qnToken to QiNiuManager. The flag is set before
        // the base implementation runs.
        setGetQnToken(true);
        super.getQiniuToken();
    }

    /**
     * 返回
     */
    @OnClick(R.id.ui_head_back)
    public void back() {
        // Reached from the header back button; finishing the activity leads to the cleanup in
        // onDestroy.
        finish();
    }

    /**
     * 上传图片
     */
    private void upload(File file,String name,int type,long dateTaken) {
        // The key looks like show_item_pic_3_<suffix>.jpg, with the suffix from
        // StringUtils.buildQiniuPicSuffix(4). Both callers pass 0 when no date was found, and 0
        // passes the > -1 test, so <name>_date_taken is then sent as 0.
        String key = name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        if(dateTaken>-1)
            requestMaps.put(name+"_date_taken",dateTaken);
        // The URL is recorded only once the upload succeeds, in uploadSuccess.
        uploadSinglePicToQiNiu(type,name,key,file);
     }

    private void uploadSinglePicToQiNiu(final int type,final String name,String key,File uploadFile) {
        // The progress dialog stays up until one of the two callbacks dismisses it. The x:name
        // parameter sends the slot name along with the file.
        final CustomProgressDialog dialog = new CustomProgressDialog(mContext, "上传中...", R.drawable.frame);
        dialog.show();
        Map<String,String> params = new HashMap<>();
        params.put("x:name",name);
        QiNiuManager.getInstance().upload(uploadFile, key, qnToken, type, params, new QiNiuManager.UploadedListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                dialog.dismiss();
                int type = result.getType();
                String key = result.getKey();
                // The plain URL goes into the request under the slot name, replacing any URL from
                // the earlier report. The 65x65 thumbnail suffix is used only for the on-screen
                // preview.
                requestMaps.put(name, URLS.QN_DOMAIN + key);
                String url = URLS.QN_DOMAIN + key+"?imageMogr2/thumbnail/"+65+"x"+65+"!";
                // The view is chosen from the type carried in the result. Types 12 to 16 map to
                // pictures 1 to 5; any other value updates no view, though the URL is still
                // stored.
                switch (type) {
                    case 12:
                        PicassoWrapper.display(mContext, url, mIvImg1);
                        break;
                    case 13:
                        PicassoWrapper.display(mContext, url, mIvImg2);
                        break;
                    case 14:
                        PicassoWrapper.display(mContext, url, mIvImg3);
                        break;
                    case 15:
                        PicassoWrapper.display(mContext, url, mIvImg4);
                        break;
                    case 16:
                        PicassoWrapper.display(mContext, url, mIvImg5);
                        break;
                }
            }

            @Override
            public void uploadFail(UploadResult rs) {
                // On failure only the dialog closes, and requestMaps keeps its previous value for
                // that slot.
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择多张照片
     */
    private void selectMutilPicture(int rquestCode, int limitCount) {
        // Starts the multi-select picker with the slot type, this class's simple name and the
        // limit. No result is requested; batch pictures reach this activity only through
        // mReceiver's broadcast.
        if (!UIHelper.checkSDPermission(this)) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
            return;
        } else {
            Intent intent = new Intent(mContext, SelectPhotoPicActivity.class);
            intent.putExtra("type", rquestCode);
            intent.putExtra("aty_name", TAG);
            intent.putExtra("limit_count", limitCount);
            startActivity(intent);
        }
    }

    private com.norledor.app.asynctask.Callback<JSONObject> submitCallback = new com.norledor.app.asynctask.Callback<JSONObject>() {
        @Override
        public void onCallback(JSONObject result) {
            // The server's msg is shown in every case, and a result of "1" means success. On
            // success, a broadcast tells the task detail screen to reload with this trade and
            // task, and this screen closes. Missing fields throw and show the failure toast, and a
            // null result shows it too.
            mbtSubmit.setEnabled(true);
            if (result != null) {
                try {
                    MyToast.Show(mContext, result.getString("msg"), 3000);
                    String resultStr = result.getString("result");
                    if ("1".equals(resultStr)) {
                        Intent intent = new Intent("com.norledor.app.activity.trial.TrialTaskDetailActivity"); //通知刷新任务详情
                        intent.putExtra("trade_id", tradeId);
                        intent.putExtra("task_id", taskId);
                        intent.putExtra("is_reloade_data", "1");
                        sendBroadcast(intent);
                        finish();
                    }
                } catch (Exception e) {
                    MyToast.Show(mContext, "提交失败", 1000);
                }
            } else {
                MyToast.Show(mContext, "提交失败", 3000);
            }
        }
    };

    private void doSubmit() {
        // Needs a network connection and a non-empty merit text. The improvement text may be
        // empty, and no picture is required. The remarks are added only here, right before
        // requestMaps is sent, so they reflect the edit boxes at submit time.
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
            return;
        } else {
            String report_good_remark = mEtReportMerit.getText().toString();
            if (StringUtils.isEmpty(report_good_remark)) {
                MyToast.Show(mContext, "请填写试用报告优点", 1000);
                mbtSubmit.setEnabled(true);
            } else {
                String report_bad_remark = mEtReportMend.getText().toString();
                requestMaps.put("report_good_remark", report_good_remark);
                requestMaps.put("report_bad_remark", report_bad_remark);
                apiManagerTrade.requestUploadReportPic(mContext, requestMaps, submitCallback);
            }
        }
    }


    @Override
    protected void onResume() {
        // pageName is set to this screen's name before the base lifecycle method runs; onStop does
        // the same.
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
        // Clears the shared Bimp state and deletes the album folder through FileUtils.deleteDir.
        // Any exception from unregisterReceiver is ignored. ButterKnife.unbind then nulls the view
        // fields last.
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
