/*
 * Shows a trial trade's logistics and rating screenshots, and lets the user replace and submit
 * them only when the task state is "3". onCreate reads the intent extras, starts the Qiniu token
 * fetch, lays out the views and registers mReceiver. Picking a picture opens
 * SelectPhotoPicActivity, and mReceiver handles the ACTION_TRIAL_RATE broadcast that reports the
 * chosen image by compressing and uploading it. A successful upload writes the public URL into
 * requestMaps, the shared map that doSubmit sends along with userid and trade_id. The static Bimp
 * selection state is cleared after each broadcast and on destroy.
 */
package com.norledor.app.activity.trial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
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
import com.norledor.app.asynctask.Callback;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 物流评价传图
 */
public class TrialLogisticsRateActivity extends BaseActivity {
    private static final String TAG = TrialLogisticsRateActivity.class.getSimpleName();

    @Bind(R.id.ui_head_title)
    TextView mTvTitle;
    @Bind(R.id.ui_logs_pic)
    ImageView mIvLogsPic;
    @Bind(R.id.ui_rate_pic)
    ImageView mIvRatePic;
    @Bind(R.id.ui_submit_task)
    Button mBtSubmit;

    /**
     * intent传来的值
     */
    private String tradeId;
    /**
     * taskId is only forwarded in the reload broadcast after a successful submit; it is never put
     * into requestMaps.
     */
    private String taskId;
    private String taskState;
    private String logisticsRatePicJson;
    private String isLogisitcsRate;// 是否提交过物流评价传图 1:提交过

    private ApiManagerTrade apiManagerTrade;
    private String userid;
    /**
     * urls holds the stored picture addresses in the order showPic adds them, logistics at index 0
     * and rate at index 1, matching the indices given to imageBrowseListener.
     */
    ArrayList<String> urls = new ArrayList<String>();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // 要提交的数据参数
    private Map<String, Object> requestMaps = new HashMap<String, Object>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trial_logistics_rate);
        ButterKnife.bind(this);
        appContext = (AppContext) getApplication();
        userid = AppContext.getInstance().getLoginUid();
        apiManagerTrade = new ApiManagerTrade();

        // getIntentValue must run before initView, since initView and showPic branch on taskState,
        // isLogisitcsRate and logisticsRatePicJson.
        getIntentValue();
        getQiniuToken();
        initView();
        registerBoradcastReceiver();
    }

    public void getIntentValue() {
        tradeId = getIntent().getStringExtra("trade_id");
        taskId = getIntent().getStringExtra("task_id");
        taskState = getIntent().getStringExtra("task_state");
        logisticsRatePicJson = getIntent().getStringExtra("logisticsRatePicJson");
        isLogisitcsRate = getIntent().getStringExtra("isLogisitcsRate");
    }

    public void initView() {
        mTvTitle.setText("物流评价传图");
        showPic();

        // Three equal squares share the screen width minus 40dp of margin: with screenW 1080 and
        // 40dp converting to 120 px, each side is (1080 - 120) / 3 = 320 px, and integer division
        // drops any remainder.
        int definedImgSize = (screenW - Utility.dp2Px(mContext, 40.0F)) / 3;
        LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
        mIvLogsPic.setLayoutParams(imgSizeParam);
        mIvRatePic.setLayoutParams(imgSizeParam);

        // Submit starts disabled and only state "3" enables it, wires both pickers and submit, and
        // sets the label; any other state sends picture taps to imageBrowseListener and hides the
        // button.
        mBtSubmit.setEnabled(false);
        if ("3".equals(taskState)) {
            mBtSubmit.setEnabled(true);
            mBtSubmit.setBackgroundResource(R.drawable.widget_accept_acount_bg_selector);

            mIvLogsPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 10 marks the logistics picture and 11 the rating picture; the same code
                    // returns in the broadcast and in the upload result to choose the target view.
                    selectMutilPicture(10, 1);
                }
            });
            mIvRatePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectMutilPicture(11, 1);
                }
            });
            mBtSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSubmit();
                }
            });
            // isLogisitcsRate "1" means an earlier submission exists, so the label offers to
            // modify it.
            if ("1".equals(isLogisitcsRate)) {
                mBtSubmit.setText("修改提交");
            } else
                mBtSubmit.setText("确认提交");
        } else {
            mIvLogsPic.setOnClickListener(imageBrowseListener(0, urls));
            mIvRatePic.setOnClickListener(imageBrowseListener(1, urls));
            mBtSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * 展示图片
     */
    public void showPic() {
        // With no stored JSON nothing is displayed and requestMaps starts without picture keys, so
        // a submit before any picture is chosen sends only userid and trade_id.
        if (!StringUtils.isEmpty(logisticsRatePicJson)) {
            // 物流、评分截图(Json存图片路径，单个)
            Map<String, Object> taskJson = JsonUtil.parseStrToMap(logisticsRatePicJson);
            String logistics_pic = String.valueOf(taskJson.get("logistics_pic"));
            urls.add(logistics_pic);
            PicassoWrapper.display(mContext, logistics_pic, mIvLogsPic);
            // Seeding requestMaps with the stored addresses lets a resubmission keep a picture the
            // user did not replace.
            requestMaps.put("logistics_pic", logistics_pic);

            String rate_pic = String.valueOf(taskJson.get("rate_pic"));
            urls.add(rate_pic);
            PicassoWrapper.display(mContext, rate_pic, mIvRatePic);
            requestMaps.put("rate_pic", rate_pic);
        }
    }

    /**
     * 上传图片到七牛云，并放到requestMaps
     */
    private void upload(File file, String name, int type, long dateTaken) {
        // The key is the field name, an underscore, buildQiniuPicSuffix(4) and ".jpg", e.g.
        // "rate_pic_" plus that suffix plus ".jpg"; the name prefix keeps the two pictures' keys
        // apart.
        String key = name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";

        // A negative dateTaken skips the "<name>_date_taken" entry; the receiver passes 0 when no
        // ImageItem was found, and 0 is still recorded.
        if (dateTaken > -1) {
            requestMaps.put(name + "_date_taken", dateTaken);
        }
        // The public URL goes into requestMaps when the upload succeeds, so a failed upload keeps
        // the earlier picture.
        uploadSinglePicToQiNiu(type, name, key, file);
    }

    /**
     * 上传七牛图片
     */
    private void uploadSinglePicToQiNiu(final int type, final String name, String key, File file) {
        // The dialog stays up until one of the two callbacks dismisses it, so each upload path
        // must call dismiss.
        final CustomProgressDialog dialog = new CustomProgressDialog(mContext, "上传中...", R.drawable.frame);
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        // x:name is sent as a custom upload variable carrying the field name.
        params.put("x:name", name);
        QiNiuManager.getInstance().upload(file, key, qnToken, type, params, new QiNiuManager.UploadedListener() {
            @Override
            public void uploadSuccess(UploadResult ret) {
                dialog.dismiss();
                int type = ret.getType();
                String key = ret.getKey();
                // requestMaps gets the full-size URL while the preview loads the same object
                // through the imageMogr2 65x65 thumbnail query; the switch uses the type echoed in
                // UploadResult, not the captured parameter.
                requestMaps.put(name, (URLS.QN_DOMAIN + key));
                String url = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/65x65!";
                switch (type) {
                    case 10:
                        PicassoWrapper.display(mContext, url, mIvLogsPic);
                        break;
                    case 11:
                        PicassoWrapper.display(mContext, url, mIvRatePic);
                        break;
                }
            }

            @Override
            public void uploadFail(UploadResult ret) {
                // Only the dialog is dismissed; requestMaps and the preview stay unchanged.
                dialog.dismiss();
            }
        });
    }

    /**
     * 多选图片
     *
     * @param type       图片标识 10物流，11评分
     * @param limitCount 选图张数
     */
    private void selectMutilPicture(int type, int limitCount) {
        // Without SD access the picker is not opened and a toast explains why.
        if (!UIHelper.checkSDPermission(this)) {
            MyToast.Show(this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
            return;
        }

        Intent intent = new Intent(mContext, SelectPhotoPicActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("aty_name", TAG);
        intent.putExtra("limit_count", limitCount);
        // startActivity returns no result here; the chosen image is handled by mReceiver when the
        // ACTION_TRIAL_RATE broadcast arrives.
        startActivity(intent);
    }

    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // mReceiver fires only for broadcasts carrying this exact action.
        myIntentFilter.addAction("com.norledor.app.ACTION_TRIAL_RATE");
        // 注册广播
        registerReceiver(mReceiver, myIntentFilter);
    }

    /**
     * 接收选图完成的广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // type arrives as a string extra and toInt is given 0 as its default; 0 matches
                // neither case below, so nothing is uploaded.
                int type = StringUtils.toInt(intent.getStringExtra("type"), 0);

                if (Bimp.drr != null && Bimp.drr.size() > 0) {
                    // Only a single selection is processed, matching the limit of 1 passed to the
                    // picker; any other count is ignored while cleanup still runs.
                    if (Bimp.drr.size() == 1) {// 选图成功
                        long dateTaken = 0;
                        int imgSize = Bimp.drr.size();
                        for (int index = 0; index < imgSize; index++) {
                            // dateTaken comes from the ImageItem at the same index in
                            // tempSelectBitmap when present, otherwise it stays 0.
                            if (Bimp.tempSelectBitmap.get(index) != null) {
                                ImageItem imageItem = Bimp.tempSelectBitmap.get(index);
                                dateTaken = imageItem.getImgDateTaken();
                            }
                            String path = Bimp.drr.get(index);
                            // The name without folder or extension names the compressed copy:
                            // "/x/y/IMG_1.png" gives "IMG_1", saved as FileUtils.SDPATH +
                            // "IMG_1.JPEG"; a path with no dot makes substring throw into the
                            // catch below.
                            String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                            Bitmap bm = Bimp.revitionImageSize(path);
                            FileUtils.saveBitmap(context, bm, "" + newStr);
                            String fullPath = FileUtils.SDPATH + newStr + ".JPEG";

                            switch (type) {
                                case 10:
                                    upload(new File(fullPath), "logistics_pic", 10, dateTaken);// 上传物流压缩图片到七牛云
                                    break;
                                case 11:
                                    upload(new File(fullPath), "rate_pic", 11, dateTaken);// 上传评分压缩图片到七牛云
                                    break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            // Cleanup runs after success and after any caught exception, so the shared Bimp lists
            // do not carry this selection into the next pick.
            recyleFromAlbumToPic();
        }
    };

    /**
     * 回收选图的资源
     */
    private void recyleFromAlbumToPic() {
        // Bimp fields are static and shared with the picker; this sets max to 0, act_bool to true
        // and empties the three lists before the next selection.
        Bimp.max = 0;
        Bimp.act_bool = true;
        if (Bimp.bmp != null && Bimp.bmp.size() > 0) {
            for (int i = 0; i < Bimp.bmp.size(); i++) {
                // Each cached bitmap is recycled before the list is cleared so its pixel memory is
                // released, not left to garbage collection.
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

    private void doSubmit() {
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
            return;
        }
        // The button stays disabled until submitCallback runs, preventing a second request while
        // one is in flight.
        mBtSubmit.setEnabled(false);

        // 非负数，小数位最多2位
        Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");

        // requestMaps already holds whatever picture URLs and date_taken values were gathered;
        // userid and trade_id are added on every submit, overwriting earlier copies.
        requestMaps.put("userid", userid);
        requestMaps.put("trade_id", tradeId);
        apiManagerTrade.requestUploadRatePic(mContext, requestMaps, submitCallback);
    }

    private Callback<JSONObject> submitCallback = new Callback<JSONObject>() {
        @Override
        public void onCallback(JSONObject result) {
            // Re-enabled on every outcome, including a null result and a failure result.
            mBtSubmit.setEnabled(true);
            if (result == null) {
                MyToast.Show(mContext, "提交失败", 3000);
            } else {
                try {
                    MyToast.Show(mContext, result.getString("msg"), 3000);
                    // On result "1" the TrialTaskDetailActivity action is broadcast with trade_id,
                    // task_id and is_reloade_data "1", then this screen closes; any other result
                    // only shows msg.
                    if ("1".equals(result.getString("result"))) {
                        Intent intent = new Intent("com.norledor.app.activity.trial.TrialTaskDetailActivity");
                        intent.putExtra("trade_id", tradeId);
                        intent.putExtra("task_id", taskId);
                        intent.putExtra("is_reloade_data", "1");
                        sendBroadcast(intent);

                        finish();
                    }
                } catch (Exception e) {
                    // getString throws when msg or result is missing, which lands here.
                    MyToast.Show(mContext, "提交失败", 1000);
                }
            }
        }
    };

    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }

    @Override
    protected void getQiniuToken() {
        // The flag is set before the BaseActivity fetch so it applies to this call; qnToken, read
        // during uploads, is an inherited field.
        setGetQnToken(true);
        super.getQiniuToken();
    }

    @Override
    protected void onResume() {
        // pageName is set to TAG before the base handler runs with it.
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
        super.onDestroy();
        // Cleanup order is shared picker state, then the files under FileUtils' directory, then
        // the receiver, then the bound views; any unregisterReceiver exception is swallowed so
        // ButterKnife.unbind still runs.
        recyleFromAlbumToPic();
        // 删除文件目录下所有文件
        FileUtils.deleteDir();
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }
        ButterKnife.unbind(this);
    }
}
