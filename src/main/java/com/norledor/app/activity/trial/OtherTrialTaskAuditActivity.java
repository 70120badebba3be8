/*
 * Shows a buyer-account audit: one to five reference screenshots from the seller, each beside a
 * slot where the user supplies a matching screenshot, and submits those supplementary images.
 * onCreate reads the intent extras, and showAuditImg parses two JSON strings to load the images
 * and decide whether the slots can be edited. Tapping an editable slot opens the photo picker with
 * the slot's number. The picked image comes back through a broadcast and is resized, saved and
 * uploaded to Qiniu. Its URL and date taken go into requestMaps, which doSubmit sends with the
 * user and trade ids. A successful submit broadcasts a reload request and finishes the activities
 * in PublicWay.activityList.
 */
package com.norledor.app.activity.trial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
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
import com.norledor.app.bean.ImageItem;
import com.norledor.app.bean.UploadResult;
import com.norledor.app.common.PublicWay;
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

public class OtherTrialTaskAuditActivity extends BaseActivity {
    /**
     * Also sent to the picker as aty_name and stored as pageName in onResume and onStop.
     */
    private static final String TAG = OtherTrialTaskAuditActivity.class.getSimpleName();
    private String taskState;
    private String tradeId;
    private String taskId;
    private String bandName;
    /**
     * Number of picture rows in use, from the check_pic_num extra (default 1); showAuditImg shows
     * rows up to this number and reads this many entries from each JSON map.
     */
    private int checkPicNum;
    private String auditOtherPic;
    private String auditOtherPicJson;
    /**
     * Only the value "1" makes showAuditImg parse auditOtherPicJson; any other value leaves the
     * supplementary slots empty and state null.
     */
    private String isAuditOtherPicJson;
    /**
     * Review state taken from the supplementary JSON; "1" or "3" makes the slots read-only, while
     * any other value, null included, leaves them editable.
     */
    private String state;
    private ApiManagerTrade apiManagerTrade = new ApiManagerTrade();
    /**
     * Body of the submit request, built up over the screen's life: userid, trade_id, each slot's
     * URL under audit_other_pic_json_N and its date under audit_other_pic_json_N_date_taken,
     * whether preloaded from the intent or written by an upload.
     */
    private Map<String, Object> requestMaps = new HashMap<String, Object>();
    /**
     * Slot codes 1 to 5 as they arrive in the broadcast's type extra; each selects an upload name
     * and one of the codes 731 to 735 that routes the upload result back to its slot.
     */
    private final int UPLOAD_AUDIT_PIC1 = 1;
    private final int UPLOAD_AUDIT_PIC2 = 2;
    private final int UPLOAD_AUDIT_PIC3 = 3;
    private final int UPLOAD_AUDIT_PIC4 = 4;
    private final int UPLOAD_AUDIT_PIC5 = 5;

    @Bind(R.id.ui_head_title)
    TextView mTvHeadeTitle;
    @Bind(R.id.ui_band_name)
    TextView ui_band_name;
    //图片
    @Bind(R.id.ui_audit_other_pic_1)
    ImageView ui_audit_other_pic_1;
    @Bind(R.id.ui_audit_other_pic_json_1)
    ImageView ui_audit_other_pic_json_1;

    @Bind(R.id.audit_band_line2)
    TextView audit_band_line2;
    @Bind(R.id.rl_audit_root2)
    LinearLayout rl_audit_root2;
    @Bind(R.id.ui_audit_other_pic_2)
    ImageView ui_audit_other_pic_2;
    @Bind(R.id.ui_audit_other_pic_json_2)
    ImageView ui_audit_other_pic_json_2;

    @Bind(R.id.audit_band_line3)
    TextView audit_band_line3;
    @Bind(R.id.rl_audit_root3)
    LinearLayout rl_audit_root3;
    @Bind(R.id.ui_audit_other_pic_3)
    ImageView ui_audit_other_pic_3;
    @Bind(R.id.ui_audit_other_pic_json_3)
    ImageView ui_audit_other_pic_json_3;

    @Bind(R.id.audit_band_line4)
    TextView audit_band_line4;
    @Bind(R.id.rl_audit_root4)
    LinearLayout rl_audit_root4;
    @Bind(R.id.ui_audit_other_pic_4)
    ImageView ui_audit_other_pic_4;
    @Bind(R.id.ui_audit_other_pic_json_4)
    ImageView ui_audit_other_pic_json_4;

    @Bind(R.id.audit_band_line5)
    TextView audit_band_line5;
    @Bind(R.id.rl_audit_root5)
    LinearLayout rl_audit_root5;
    @Bind(R.id.ui_audit_other_pic_5)
    ImageView ui_audit_other_pic_5;
    @Bind(R.id.ui_audit_other_pic_json_5)
    ImageView ui_audit_other_pic_json_5;

    @Bind(R.id.ui_seller_buchong_remark)
    TextView ui_seller_buchong_remark;
    @Bind(R.id.ui_audit_remark_str)
    TextView ui_audit_remark_str;//审核备注内容
    @Bind(R.id.ui_submit_apply)
    Button ui_submit_apply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_trial_audit_submit);
        // Order matters: views are bound before intiViews touches them, appContext is set before
        // getIntentValue reads the login uid, and the intent values are read before intiViews uses
        // checkPicNum and the JSON strings.
        ButterKnife.bind(this);
        appContext = (AppContext) this.getApplication();
        // Registered here so that finishCurrActivity, after a successful submit, finishes this
        // screen along with the others in the list.
        PublicWay.activityList.add(OtherTrialTaskAuditActivity.this);
        getIntentValue();
        intiViews();
        // Requests the upload token up front, so qnToken can be set before the user picks a
        // picture.
        getQiniuToken();
        // The receiver stays registered until onDestroy unregisters it.
        registerBoradcastReceiver();
    }

    private void getIntentValue() {
        if (getIntent() != null) {
            taskId = getIntent().getStringExtra("task_id");
            tradeId = getIntent().getStringExtra("trade_id");
            bandName = getIntent().getStringExtra("band_name");
            taskState = getIntent().getStringExtra("task_state");
            checkPicNum = getIntent().getIntExtra("check_pic_num", 1);
            // Null string extras become "", so the later parsing and comparisons never receive
            // null for these three values.
            auditOtherPic = getIntent().getStringExtra("audit_other_pic") != null ? getIntent().getStringExtra("audit_other_pic") : "";
            isAuditOtherPicJson = getIntent().getStringExtra("is_audit_other_pic_json") != null ? getIntent().getStringExtra("is_audit_other_pic_json") : "";
            auditOtherPicJson = getIntent().getStringExtra("audit_other_pic_json") != null ? getIntent().getStringExtra("audit_other_pic_json") : "";
        }
        // trade_id is seeded with the task id here; doSubmit replaces it with tradeId just before
        // sending.
        requestMaps.put("trade_id", taskId);
        requestMaps.put("userid", appContext.getLoginUid());
    }

    public void intiViews() {
        mTvHeadeTitle.setText("买号审核提交");

        //截图展示处理
        int definedImgSize = (screenW - Utility.dp2Px(mContext, 40f)) / 3;
        // Fits three squares per row after 40dp of margin; for example, on a 1080px-wide screen
        // where 40dp is 120px, each side is (1080 - 120) / 3 = 320px. All ten image views share
        // this single LayoutParams instance.
        LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
        ui_audit_other_pic_1.setLayoutParams(imgSizeParam);
        ui_audit_other_pic_json_1.setLayoutParams(imgSizeParam);

        ui_audit_other_pic_2.setLayoutParams(imgSizeParam);
        ui_audit_other_pic_json_2.setLayoutParams(imgSizeParam);

        ui_audit_other_pic_3.setLayoutParams(imgSizeParam);
        ui_audit_other_pic_json_3.setLayoutParams(imgSizeParam);

        ui_audit_other_pic_4.setLayoutParams(imgSizeParam);
        ui_audit_other_pic_json_4.setLayoutParams(imgSizeParam);

        ui_audit_other_pic_5.setLayoutParams(imgSizeParam);
        ui_audit_other_pic_json_5.setLayoutParams(imgSizeParam);

        ui_band_name.setText(bandName);

        this.showAuditImg();

    }

    public void showAuditImg() {
        // Rows are cumulative: a checkPicNum of N makes rows 2 through N visible. Row 1 has no
        // toggle here, and values below 2 or above 5 change no visibility.
        if (checkPicNum == 2) {
            audit_band_line2.setVisibility(View.VISIBLE);
            rl_audit_root2.setVisibility(View.VISIBLE);
        } else if (checkPicNum == 3) {
            audit_band_line2.setVisibility(View.VISIBLE);
            rl_audit_root2.setVisibility(View.VISIBLE);

            audit_band_line3.setVisibility(View.VISIBLE);
            rl_audit_root3.setVisibility(View.VISIBLE);
        } else if (checkPicNum == 4) {
            audit_band_line2.setVisibility(View.VISIBLE);
            rl_audit_root2.setVisibility(View.VISIBLE);

            audit_band_line3.setVisibility(View.VISIBLE);
            rl_audit_root3.setVisibility(View.VISIBLE);

            audit_band_line4.setVisibility(View.VISIBLE);
            rl_audit_root4.setVisibility(View.VISIBLE);
        } else if (checkPicNum == 5) {
            audit_band_line2.setVisibility(View.VISIBLE);
            rl_audit_root2.setVisibility(View.VISIBLE);

            audit_band_line3.setVisibility(View.VISIBLE);
            rl_audit_root3.setVisibility(View.VISIBLE);

            audit_band_line4.setVisibility(View.VISIBLE);
            rl_audit_root4.setVisibility(View.VISIBLE);

            audit_band_line5.setVisibility(View.VISIBLE);
            rl_audit_root5.setVisibility(View.VISIBLE);
        }

        // auditOtherPic is a JSON object keyed audit_other_pic_1 through audit_other_pic_N, with
        // an optional audit_other_remark; with checkPicNum 2, for example, it reads
        // audit_other_pic_1 and audit_other_pic_2.
        Map imgMap = JsonUtil.parseStrToMap(auditOtherPic);
        String audit_other_remark = "";
        ArrayList<String> urls = new ArrayList<String>();
        if (imgMap != null && imgMap.size() > 0) {
            for (int i = 1; i <= checkPicNum; i++) {
                String audit_other_pic = imgMap.get("audit_other_pic_" + i).toString();
                urls.add(audit_other_pic);
                if (i == 1) {
                    PicassoWrapper.display(mContext,audit_other_pic, ui_audit_other_pic_1);
                    // The index handed to the browser is the slot's zero-based position in urls,
                    // so slot 1 passes 0.
                    ui_audit_other_pic_1.setOnClickListener(imageBrowseListener(0, urls));
                } else if (i == 2) {
                    PicassoWrapper.display(mContext,audit_other_pic, ui_audit_other_pic_2);
                    ui_audit_other_pic_2.setOnClickListener(imageBrowseListener(1, urls));
                } else if (i == 3) {
                    PicassoWrapper.display(mContext,audit_other_pic, ui_audit_other_pic_3);
                    ui_audit_other_pic_3.setOnClickListener(imageBrowseListener(2, urls));
                } else if (i == 4) {
                    PicassoWrapper.display(mContext,audit_other_pic, ui_audit_other_pic_4);
                    ui_audit_other_pic_4.setOnClickListener(imageBrowseListener(3, urls));
                } else if (i == 5) {
                    PicassoWrapper.display(mContext,audit_other_pic, ui_audit_other_pic_5);
                    ui_audit_other_pic_5.setOnClickListener(imageBrowseListener(4, urls));
                }
            }
            // A missing remark shows "无" (none); the check below also covers an empty remark and a
            // map that is null or empty.
            if (imgMap.get("audit_other_remark") != null) {
                audit_other_remark = imgMap.get("audit_other_remark").toString();
            } else {
                audit_other_remark = "无";
            }
        }
        if (StringUtils.isEmpty(audit_other_remark)) {
            audit_other_remark = "无";
        }
        ui_audit_remark_str.setText(audit_other_remark);

        //补充
        ArrayList<String> urls1 = new ArrayList<String>();
        // The supplementary JSON mirrors the first one, using keys audit_other_pic_json_N and
        // audit_other_pic_json_N_date_taken.
        if ("1".equals(isAuditOtherPicJson)) {
            Map imgMap1 = JsonUtil.parseStrToMap(auditOtherPicJson);
            if (imgMap1 != null && imgMap1.size() > 0) {
                for (int i = 1; i <= checkPicNum; i++) {
                    String audit_other_pic_json = imgMap1.get("audit_other_pic_json_" + i).toString();
                    String dateToken = imgMap1.get("audit_other_pic_json_" + i + "_date_taken").toString();
                    urls1.add(audit_other_pic_json);
                    // Preloaded URLs and dates go straight into requestMaps, so a submit without
                    // re-uploading still sends the existing images.
                    requestMaps.put("audit_other_pic_json_" + i, audit_other_pic_json);
                    requestMaps.put("audit_other_pic_json_" + i + "_date_taken", dateToken);
                    if (i == 1) {
                        PicassoWrapper.display(mContext,audit_other_pic_json, ui_audit_other_pic_json_1);
                    } else if (i == 2) {
                        PicassoWrapper.display(mContext,audit_other_pic_json, ui_audit_other_pic_json_2);
                    } else if (i == 3) {
                        PicassoWrapper.display(mContext,audit_other_pic_json, ui_audit_other_pic_json_3);
                    } else if (i == 4) {
                        PicassoWrapper.display(mContext,audit_other_pic_json, ui_audit_other_pic_json_4);
                    } else if (i == 5) {
                        PicassoWrapper.display(mContext,audit_other_pic_json, ui_audit_other_pic_json_5);
                    }
                }

                // A missing state becomes "0", which keeps the slots editable.
                state = imgMap1.get("state") != null ? imgMap1.get("state").toString() : "0";
            }
        }

        // When read-only, the submit button is hidden and all five slots open the image browser on
        // urls1. Otherwise each slot opens the picker with its own number and a limit of one
        // picture. In both cases listeners are set on all five slots, whatever checkPicNum is.
        if ("1".equals(state) || "3".equals(state)) {
            ui_submit_apply.setVisibility(View.GONE);
            ui_audit_other_pic_json_1.setOnClickListener(imageBrowseListener(0, urls1));
            ui_audit_other_pic_json_2.setOnClickListener(imageBrowseListener(1, urls1));
            ui_audit_other_pic_json_3.setOnClickListener(imageBrowseListener(2, urls1));
            ui_audit_other_pic_json_4.setOnClickListener(imageBrowseListener(3, urls1));
            ui_audit_other_pic_json_5.setOnClickListener(imageBrowseListener(4, urls1));
        } else {
            ui_audit_other_pic_json_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(1,1);//UPLOAD_AUDIT_PIC1
                }
            });
            ui_audit_other_pic_json_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(2,1);//UPLOAD_AUDIT_PIC2
                }
            });
            ui_audit_other_pic_json_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(3,1);//UPLOAD_AUDIT_PIC3
                }
            });
            ui_audit_other_pic_json_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(4,1);//UPLOAD_AUDIT_PIC4
                }
            });
            ui_audit_other_pic_json_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectMutilPicture(5,1);//UPLOAD_AUDIT_PIC5
                }
            });
        }

    }

    // 选择补充截图
    private void selectMutilPicture(int type, int limitCount) {
        // When the SD permission check fails, only a toast is shown and the picker is not opened.
        if(!UIHelper.checkSDPermission(this)){
            MyToast.Show(this,getResources().getString(R.string.message_get_sd_permission_fail),3000);
        }else{
            Intent intent = new Intent(mContext,SelectPhotoPicActivity.class);
            intent.putExtra("type",type);
            // The receiver below reads the type extra back as a string and uses it as the slot
            // number.
            intent.putExtra("aty_name",TAG);
            intent.putExtra("limit_count",limitCount);
            startActivity(intent);
        }
    }

    private void registerBoradcastReceiver() {
        // 注册自定义动态广播消息.
        IntentFilter myIntentFilter = new IntentFilter();
        // The receiver listens for this action.
        myIntentFilter.addAction("com.norledor.app.ACTION_OTHER_TRIAL_AUDIT_TASK");
        registerReceiver(mReceiver, myIntentFilter);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Because type arrives as a string, a missing or non-numeric value gives 0, which
                // falls to the default branch and ends up as slot 1.
                int type = StringUtils.toInt(intent.getStringExtra("type"), 0);
                // Acts only when exactly one picture was selected, which matches the limit of one
                // set when the picker opened.
                if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                    for (int i = 0, length = Bimp.drr.size(); i < length; i++) {
                        long dateTaken = 0l;
                        // dateTaken stays 0 when tempSelectBitmap holds no ImageItem at this
                        // index.
                        if (Bimp.tempSelectBitmap.get(i) != null) {
                            ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                            dateTaken = imageItem.getImgDateTaken();

                        }
                        String path = Bimp.drr.get(i);
                        // Takes the file name without its directory or extension; for example,
                        // /storage/DCIM/IMG_01.jpg gives IMG_01. A path with no dot makes
                        // substring throw, the catch below swallows it, and nothing is uploaded.
                        String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                        Bitmap bm = Bimp.revitionImageSize(path);
                        FileUtils.saveBitmap(context, bm, "" + newStr);
                        // The resized bitmap is saved through FileUtils under newStr, and the
                        // upload then reads the file at SDPATH + newStr + ".JPEG".
                        String fullPath = FileUtils.SDPATH + newStr + ".JPEG";

                        // For example, type 3 uploads under audit_other_pic_json_3 with code 733,
                        // and the success callback then shows the thumbnail in slot 3.
                        switch (type){
                            case UPLOAD_AUDIT_PIC1:
                                upload(new File(fullPath), "audit_other_pic_json_1", 731, dateTaken);
                                break;
                            case UPLOAD_AUDIT_PIC2:
                                upload(new File(fullPath), "audit_other_pic_json_2", 732, dateTaken);
                                break;
                            case UPLOAD_AUDIT_PIC3:
                                upload(new File(fullPath), "audit_other_pic_json_3", 733, dateTaken);
                                break;
                            case UPLOAD_AUDIT_PIC4:
                                upload(new File(fullPath), "audit_other_pic_json_4", 734, dateTaken);
                                break;
                            case UPLOAD_AUDIT_PIC5:
                                upload(new File(fullPath), "audit_other_pic_json_5", 735, dateTaken);
                                break;
                            default:
                                // uploadImg walks Bimp.drr again and maps any type other than 2 to
                                // 5 to slot 1.
                                uploadImg(context,type);
                                break;
                        }


                    }
                }
            } catch (Exception e) {

            }
            // Runs whether or not processing threw, so the picker's static lists never carry a
            // selection into the next pick.
            recyleFromAlbumToPic();

        }
    };

    /**
     * Runs the same resize, save and upload steps as the receiver, but picks the name and code
     * with an if chain. Any type other than 2 to 5 keeps audit_other_pic_json_1 and 731, and all
     * exceptions are swallowed.
     */
    public void uploadImg(Context context, int type) {
        try {
            if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1) {
                for (int i = 0, length = Bimp.drr.size(); i < length; i++) {
                    long dateTaken = 0l;
                    if (Bimp.tempSelectBitmap.get(i) != null) {
                        ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
                        dateTaken = imageItem.getImgDateTaken();
                    }
                    String path = Bimp.drr.get(i);
                    String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
                    Bitmap bm = Bimp.revitionImageSize(path);
                    FileUtils.saveBitmap(context, bm, "" + newStr);
                    String fullPath = FileUtils.SDPATH + newStr + ".JPEG";
                    String img_name = "audit_other_pic_json_1";
                    int img_code = 731;
                    if (type == 2) {
                        img_name = "audit_other_pic_json_2";
                        img_code = 732;
                    } else if (type == 3) {
                        img_name = "audit_other_pic_json_3";
                        img_code = 733;
                    } else if (type == 4) {
                        img_name = "audit_other_pic_json_4";
                        img_code = 734;
                    } else if (type == 5) {
                        img_name = "audit_other_pic_json_5";
                        img_code = 735;
                    }
                    upload(new File(fullPath), img_name, img_code, dateTaken);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds the storage key, e.g. "audit_other_pic_json_2_<suffix>.jpg". The full URL is put into
     * the request once the upload succeeds.
     */
    private void upload(File file, String name, int type, long dateTaken) {
        String key = name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
        // The date is stored as a long under name_date_taken; the default 0 also passes this test.
        if (dateTaken > -1l) {
            requestMaps.put(name + "_date_taken", dateTaken);
        }
        uploadSinglePicToQiNiu(type, name, key, file);
    }

    private void uploadSinglePicToQiNiu(final int type, final String name, String key, File file) {
        // The dialog is shown before the upload starts and dismissed in both the success and the
        // failure callback.
        final CustomProgressDialog dialog = new CustomProgressDialog(mContext, "上传中...", R.drawable.frame);
        dialog.show();
        Map<String,String> params=new HashMap<>();
        // x:name is sent with the file as a custom upload variable alongside the key.
        params.put("x:name",name);
        // The type code goes to the manager and comes back as result.getType(), which is how the
        // callback finds the slot.
        QiNiuManager.getInstance().upload(file,key,qnToken,type,params,new QiNiuManager.UploadedListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                dialog.dismiss();
                int type=result.getType();
                String key =result.getKey();
                // The full URL is the value that gets submitted; the thumbnail URL below only
                // feeds the preview.
                requestMaps.put(name, URLS.QN_DOMAIN + key);
                // Appends a Qiniu image-processing query that asks for a 65x65 thumbnail.
                String url=URLS.QN_DOMAIN+key+"?imageMogr2/thumbnail/65x65!";
                 // A code outside 731 to 735 still stores the URL but updates no preview.
                 switch (type){
                     case 731:
                         PicassoWrapper.display(mContext,url,ui_audit_other_pic_json_1);
                         break;
                     case 732:
                         PicassoWrapper.display(mContext,url,ui_audit_other_pic_json_2);
                         break;
                     case 733:
                         PicassoWrapper.display(mContext,url,ui_audit_other_pic_json_3);
                         break;
                     case 734:
                         PicassoWrapper.display(mContext,url,ui_audit_other_pic_json_4);
                         break;
                     case 735:
                         PicassoWrapper.display(mContext,url,ui_audit_other_pic_json_5);
                         break;
                 }
            }

            @Override
            public void uploadFail(UploadResult result) {
                dialog.dismiss();
            }

        });
    }

    @Override
    protected void getQiniuToken() {
        // The flag is set before delegating, so it is already in place while the base token
        // request runs.
        setGetQnToken(true);
        super.getQiniuToken();
    }


    private void finishCurrActivity() {
        // Finishes each non-null entry, including this activity, which onCreate added; the list
        // itself is not emptied here.
        if (PublicWay.activityList != null && PublicWay.activityList.size() > 0) {
            for (int i = 0; i < PublicWay.activityList.size(); i++) {
                if (PublicWay.activityList.get(i) != null) {
                    PublicWay.activityList.get(i).finish();
                }
            }
        }
    }

    @OnClick(R.id.ui_submit_apply)
    public void submitApply() {
        doSubmit();
    }


    private void doSubmit() {
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
        } else {
            // userid and trade_id are written again right before sending, so the request carries
            // the current login and tradeId rather than the task id put there by getIntentValue.
            requestMaps.put("userid", appContext.getLoginUid());
            requestMaps.put("trade_id", tradeId);
            apiManagerTrade.requestUploadAuditScreenOther(mContext, requestMaps, submitCallback);
        }
    }

    private com.norledor.app.asynctask.Callback<JSONObject> submitCallback = new com.norledor.app.asynctask.Callback<JSONObject>() {
        @Override
        public void onCallback(JSONObject result) {
            ui_submit_apply.setEnabled(true);
            // A null result means the request produced no JSON, and a failure toast is shown.
            if (result == null) {
                MyToast.Show(mContext, "提交失败", 3000);
            } else {
                try {
                    // msg is shown whatever the outcome. A missing msg or result key throws
                    // JSONException, and the catch shows the failure toast instead.
                    String msg = result.getString("msg");
                    MyToast.Show(mContext, msg, 3000);
                    String rs = result.getString("result");
                    if ("1".equals(rs)) {
                        // Asks the operator screen to reload by sending both ids and
                        // is_reloade_data "1", then finishes every tracked activity.
                        Intent intent = new Intent("com.norledor.app.activity.trial.TrialOperatorActivity");
                        intent.putExtra("trade_id", tradeId);
                        intent.putExtra("task_id", taskId);
                        intent.putExtra("is_reloade_data", "1");
                        sendBroadcast(intent);
                        finishCurrActivity();
                    }
                } catch (Exception e) {
                    MyToast.Show(mContext, "提交失败", 1000);
                }
            }
        }
    };


    /**
     * Resets the shared Bimp picker state so the next selection starts empty. Bitmaps are
     * recycled before their list is cleared.
     */
    private void recyleFromAlbumToPic(){
        // Bitmaps are recycled before their list is cleared, so none is left holding memory after
        // the reset.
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

    @OnClick(R.id.ui_head_back)
    public void back() {
        this.finish();
    }


    @Override
    protected void onResume() {
        // pageName is set before delegating, so it holds TAG while the base implementation runs.
        this.pageName = TAG;
        super.onResume();
    }

    @Override
    protected void onStop() {
        this.pageName = TAG;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared picker state and deletes FileUtils' directory; unregistering is
        // wrapped so a failure there is ignored.
        recyleFromAlbumToPic();
        FileUtils.deleteDir();
        try{
            unregisterReceiver(mReceiver);
        }catch (Exception e){

        }
        // Routes to the generated binder's unbind; after this the view fields are null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code gets a toast; any other code is passed to super alone. The
        // granted message asks the user to repeat the action, because the pick that needed the
        // permission was not started.
        if(requestCode==1010101){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MyToast.Show(this, "您已允许应用读取设备上照片的权限！请重新操作");
            } else {
                MyToast.Show(this, "您已拒绝应用读取设备上照片的权限！");
            }
        }
    }

}
