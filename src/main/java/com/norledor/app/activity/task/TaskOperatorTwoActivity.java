/*
 * Screen where a user carries out a purchase task and submits proof. onCreate reads the task and
 * trade ids from the intent, sizes the image slots, requests an upload token and fetches task
 * details. fillWithViews then chooses which sections, labels and copy actions to show. Picked
 * album images flow through onActivityResult into dealAlbumPicture, which writes a thumbnail file
 * and uploads it. Each upload first records the future URL in requestMaps, the parameter map
 * shared by every step. doSubmit validates the inputs, adds them to requestMaps and posts it.
 * submitCallback broadcasts the result and finishes every activity in PublicWay.activityList.
 */
package com.norledor.app.activity.task;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.comm.QRCodeActivity;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.bean.TaskInfo;
import com.norledor.app.bean.UploadResult;
import com.norledor.app.common.PublicWay;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.dialog.sweetalert.SweetAlertDialog;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.Bimp;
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
import com.norledor.app.views.album.SelectPhotoPicActivity;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.QiNiuManager;
import com.norledor.app.warpper.SweetAlertDialogWrapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Relies on BaseActivity for screenW, qnToken, pageName and the token request, none of which are
 * defined here.
 */
public class TaskOperatorTwoActivity extends BaseActivity {
    /**
     * Pay-time values compared against payTbTime. "0", checked in isDelayPay, is the
     * delayed-payment case, and any other value falls into the non-delay branch.
     */
    private static final String CONST_PAY_TIME_1 = "1";
    private static final String CONST_PAY_TIME_2 = "2";
    private static final String CONST_PAY_TIME_3 = "3";
    private Context mContext;
    private final String TAG = TaskOperatorTwoActivity.class.getSimpleName();
    @Bind(R.id.ui_head_title) TextView mTvHeadTitle;
    @Bind(R.id.ui_head_right) ImageButton mIbHeadRight;
    @Bind(R.id.ui_pay_pic) ImageView mIvPayPic;
    @Bind(R.id.iv_pay_time_pic) ImageView mIvPayTimePic;
    @Bind(R.id.tv_pay_time_pic_tip) TextView mTvPayTimePicTip;
    @Bind(R.id.ll_pay_pic_root) LinearLayout mLlPayPicRoot;
    @Bind(R.id.ll_pay_time_pic_root) LinearLayout mLlPayTimePicRoot;
    @Bind(R.id.task_five_title) TextView task_five_title;
    @Bind(R.id.ll_task_step4) LinearLayout mLlaskStep4;
    @Bind(R.id.task_six_title) TextView task_six_title;
    @Bind(R.id.ll_task_step5) LinearLayout mLlaskStep5;
    @Bind(R.id.task_seven_title) TextView task_seven_title;
    @Bind(R.id.ui_trade_id) TextView mTvTradeId;
    @Bind(R.id.ui_item_nums) TextView mTvItemNums;
    @Bind(R.id.ui_item_price) TextView mTvItemPrice;
    @Bind(R.id.ui_all_price) TextView mTvAllPrice;
    @Bind(R.id.ui_haoping) ImageView mIvHaoPing;
    @Bind(R.id.ui_pic_img) ImageView mIvPicImg;
    @Bind(R.id.ui_add_item_pic1) ImageView mIvAddItemPic1;
    @Bind(R.id.ui_add_item1_tip) TextView mTvAddItem1Tip;
    @Bind(R.id.ui_add_item1_line) TextView mTvAddItem1Line;
    @Bind(R.id.ui_add_item_nums1) TextView mTvAddItemNums1;
    @Bind(R.id.ui_add_item_price1) TextView mTvAddItemPrice1;
    @Bind(R.id.ui_add_item1_root) LinearLayout mLlAddItem1Root;
    @Bind(R.id.ui_add_item_pic2) ImageView mIvAddItemPic2;
    @Bind(R.id.ui_add_item2_tip) TextView mTvAddItem2Tip;
    @Bind(R.id.ui_add_item2_line) TextView mTvAddItem2Line;
    @Bind(R.id.ui_add_item_nums2) TextView mTvAddItemNums2;
    @Bind(R.id.ui_add_item_price2) TextView mTvAddItemPrice2;
    @Bind(R.id.ui_add_item2_root) LinearLayout mLlAddItem2Root;
    @Bind(R.id.ui_key_word) TextView mTvKeyWord;
    @Bind(R.id.ui_copy_key_word) TextView ui_copy_key_word;
    @Bind(R.id.ui_seller_nick) TextView mTvSellerNick;
    @Bind(R.id.ui_seller_remark) TextView mTvSellerRemark;
    @Bind(R.id.coupon_line) TextView coupon_line;
    @Bind(R.id.ll_coupon) RelativeLayout ll_coupon;
    @Bind(R.id.ui_task_id) TextView ui_task_id;
    @Bind(R.id.ui_submit) Button mBtnSubmit;
    @Bind(R.id.ui_sub_check_item) Button mBtnSubCheckItem;
    @Bind(R.id.ui_item_url) EditText mEtItemUrl;
    @Bind(R.id.ui_real_pay_money) EditText mEtRealPayMoney;
    @Bind(R.id.ui_order_id) EditText mEtOrderId;
    @Bind(R.id.ui_qq_group) TextView mTvQQGroup;
    @Bind(R.id.tv_delay_pay) TextView mTvDelayPay;
    @Bind(R.id.ui_pro_main_pic_1) ImageView mIvProMainPic1;
    @Bind(R.id.ui_pro_main_pic_2) ImageView mIvProMainPic2;
    @Bind(R.id.ui_pro_main_pic_3) ImageView mIvProMainPic3;
    @Bind(R.id.ui_pro_root) LinearLayout mLlProRoot;
    @Bind(R.id.tv_delay_pay_line) TextView mTvDelayPayLine;
    @Bind(R.id.rl_delay_pay_root) RelativeLayout mRlDelayPayRoot;
    @Bind(R.id.tv_item_format_line) TextView tv_item_format_line;
    @Bind(R.id.rl_item_format_root) RelativeLayout rl_item_format_root;
    @Bind(R.id.ui_item_format) TextView ui_item_format;
    @Bind(R.id.ll_coupon_pic_root) LinearLayout ll_coupon_pic_root;
    @Bind(R.id.iv_coupon_pic) ImageView iv_coupon_pic;
    @Bind(R.id.hid_ask_answer) TextView hid_ask_answer;
    @Bind(R.id.iv_ask_pic) ImageView iv_ask_pic;
    @Bind(R.id.ui_ask_answer) EditText ui_ask_answer;
    @Bind(R.id.check_ask_answer) TextView check_ask_answer;

    /**
     * Parameters sent on submit. They are collected from the intent, the task detail, the uploads
     * and the form fields, so later puts overwrite earlier ones with the same key.
     */
    private AppContext appContext;
    private ApiManagerTask apiManagerTask = new ApiManagerTask();
    private ApiManagerTrade apiManagerTrade = new ApiManagerTrade();
    private Map<String, Object> requestMaps = new HashMap<String, Object>();
    private String taskId;
    private String tradeId;
    private String bandName;
    private String downTime;
    private String deviceType;
    /**
     * Set to 1 only when the order way is "4". It decides whether the keyword action opens
     * QRCodeActivity or copies the key.
     */
    private int is_erweima = 0;
    private String erweima_url;
    /**
     * From the intent; when above 0, a successful submit also sends the list-refresh broadcast.
     */
    private int isRefreshData = 0;
    /**
     * Paths of the picked image and its generated thumbnail; imgFile is the thumbnail file handed
     * to the upload.
     */
    private String theThumbnail;
    private String theLarge;
    private File imgFile;
    private String payTbTime;
    private String sellerRemark;
    private String qqGroup;
    /**
     * Raised to 6 or 9 by setAddGoods for package counts "2" and "3".
     */
    private int task3ImgLimitCount = 4;
    private String itemId;
    private String searchKey,searchType;
    private String sellerCoupon;
    private String ask_answer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the required views exist. appContext must
        // be set before getIntentValue, which reads the login uid. initViews in turn needs
        // deviceType and taskId from the intent.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_operator_two_activity);
        ButterKnife.bind(this);
        mContext = this;
        appContext = (AppContext) getApplication();
        // Registers this screen in the shared list so finishCurrActivity can close it along with
        // the others.
        PublicWay.activityList.add(this);
        getIntentValue();
        initViews();
        getQiniuToken();
        loadTaskDetails();
    }

    /**
     * Copies the intent extras into fields and seeds requestMaps. A missing extra leaves its field
     * null, and that null is still put into the map.
     */
    private void getIntentValue() {
        if (getIntent() != null) {
            taskId = getIntent().getStringExtra("task_id");
            tradeId = getIntent().getStringExtra("trade_id");
            bandName = getIntent().getStringExtra("band_name");
            downTime = getIntent().getStringExtra("down_time");
            deviceType = getIntent().getStringExtra("device_type");
            isRefreshData = getIntent().getIntExtra("isRefreshData", 0);
        }
        requestMaps.put("trade_id", tradeId);
        requestMaps.put("down_time", downTime);
        requestMaps.put("userid", appContext.getLoginUid());
    }

    private void initViews() {
        // Fits three square slots across the screen after 40dp of margins. Example: screenW 1080
        // at 3x density gives 40dp = 120px, so (1080 - 120) / 3 = 320px per side.
        int definedImgSize = (screenW - Utility.dp2Px(mContext, 40.0F)) / 3;
        android.widget.LinearLayout.LayoutParams imgSizeParam = new android.widget.LinearLayout.LayoutParams(definedImgSize,
                definedImgSize);
        // The same LayoutParams instance is shared by all four image views.
        mIvPayPic.setLayoutParams(imgSizeParam);
        mIvPayTimePic.setLayoutParams(imgSizeParam);
        iv_coupon_pic.setLayoutParams(imgSizeParam);
        iv_ask_pic.setLayoutParams(imgSizeParam);
        String deviceStr = UIStringUtils.getDeviceTypeStr(deviceType, true);
        mTvHeadTitle.setText(deviceStr + "操作任务");
        mIbHeadRight.setBackgroundResource(R.drawable.icon_kefu);
        mIbHeadRight.setVisibility(View.VISIBLE);
        ui_task_id.setText(getResources().getString(R.string.task_detail_taskid) + ":" + taskId);
    }

    @Override
    protected void getQiniuToken() {
        // Enables the token fetch in the base class before delegating; the resulting qnToken is
        // needed by uploadSinglePicToQiNiu.
        setGetQnToken(true);
        super.getQiniuToken();
    }

    /**
     * With no network it only shows a toast and leaves the screen as initViews set it.
     */
    private final void loadTaskDetails() {
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
        } else {
        final CustomProgressDialog dialog = new CustomProgressDialog(mContext, getString(R.string.load_ing),R.drawable.frame);
            dialog.show();
            Callback<JSONObject> callback = new Callback<JSONObject>() {
                @Override
                public void onCallback(JSONObject result) {
                    dialog.dismiss();
                    if (result != null) {
                        try {
                            String code = result.getString("result");
                            if ("1".equals(code)) {
                                Map<String, Object> taskInfo = JsonUtil.parseStrToMap(result.getString("taskInfo"));
                                fillWithViews(taskInfo);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            };
            Map<String, Object> params = new HashMap<String, Object>();
            // flag and timestamp go alongside the ids; the timestamp changes on every call.
            params.put("flag",1);
            params.put("trade_id",tradeId);
            params.put("task_id",taskId);
            params.put("userid",appContext.getLoginUid());
            params.put("timestamp",System.currentTimeMillis());
            apiManagerTask.requestTaskDetail(mContext, params, callback);
        }
    }

    /**
     * Populates every section from one task-detail map. An empty or null map returns at once,
     * leaving the screen unfilled.
     */
    private void fillWithViews(Map<String, Object> map) {
        if (map == null || map.size() == 0) {
            return;
        } else {
            TaskInfo taskInfo = new TaskInfo(map);
            // Replaces the intent's taskId with the server's name, so copyTaskId afterwards copies
            // this value.
            taskId = taskInfo.getTaskIdName();
            ui_task_id.setText(getResources().getString(R.string.task_detail_taskid) + ":" + taskId);
            itemId = taskInfo.getItemId();
            String tradeIdName = taskInfo.getTaskIdName();
            mTvTradeId.setText(UIStringUtils.getHtmlSource("任务ID", tradeIdName));
            String itemPic = taskInfo.getItemPicMiddle();
            PicassoWrapper.display(mContext, itemPic, mIvPicImg);
            String itemNums = taskInfo.getNums();
            mTvItemNums.setText(Html.fromHtml(String.format(getString(R.string.item_nums_text), itemNums)));
            String itemPrice = taskInfo.getPrice();
            mTvItemPrice.setText(Html.fromHtml(String.format(getString(R.string.item_price_text), itemPrice)));
            String all_price = taskInfo.getAllPrice();
            mTvAllPrice.setText(Html.fromHtml(String.format(getString(R.string.all_price_text), all_price)));
            String sellerNick = taskInfo.getSellerNick();
            mTvSellerNick.setText(sellerNick);
            
            // Unlike most fields, sku_remark is read straight from the raw map. The format row is
            // shown only when it has text; otherwise the row keeps its layout visibility.
            String sku_remark = (map.get("sku_remark") != null ? map.get("sku_remark").toString() : "");
            if(!StringUtils.isEmpty(sku_remark)){
            	rl_item_format_root.setVisibility(View.VISIBLE);
            	tv_item_format_line.setVisibility(View.VISIBLE);
            	ui_item_format.setText(sku_remark);
            }
            
            String coupon = taskInfo.getCoupon();
            setCoupon(coupon);
            searchKey = taskInfo.getSearchKey();
            // searchType is the text shown in mTvKeyWord. It defaults to the raw key and is
            // replaced by a label only when activity type is "0" and the order way is "3", "4" or
            // "6".
            searchType = searchKey;
            ui_copy_key_word.setVisibility(View.VISIBLE);
            if ("0".equals(taskInfo.getActivityType())) {
                if ("0".equals(taskInfo.getOrderWay())) {
                	searchType = searchKey;
                	ui_copy_key_word.setBackgroundResource(0);
                	ui_copy_key_word.setTextColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
                	ui_copy_key_word.setText("关键词搜索 (需手动输入)");
                }
                // Order ways "3" and "6" share one label. Order way "4" treats the search key as a
                // QR-code URL and sets is_erweima.
                if ("3".equals(taskInfo.getOrderWay()) || "6".equals(taskInfo.getOrderWay())) {
                    searchType = "淘口令";
                    ui_copy_key_word.setText("复制淘口令");
                }
                if ("4".equals(taskInfo.getOrderWay())) {
                    ui_copy_key_word.setText("查看二维码");
                    erweima_url = searchKey;
                    searchType = "二维码";
                    is_erweima = 1;
                }
            } 
            mTvKeyWord.setText(searchType);
            // Built after the branch so the listener captures the final is_erweima. For example,
            // order way "4" gives type 1, so the tap opens QRCodeActivity.
            ui_copy_key_word.setOnClickListener(orderWayListener(is_erweima,searchKey));
            String sellerRemark = taskInfo.getSellerRemark();
            mTvSellerRemark.setText(sellerRemark);
            // Kept in a field for copySellerRemark, separate from the local used for the text
            // view.
            this.sellerRemark = taskInfo.getSellerRemark();
            qqGroup = taskInfo.getQqGroup();
            mTvQQGroup.setText(getString(R.string.platform_help_tip2, qqGroup));
            setProMainPic(map);
            setAddGoods(taskInfo);
            String payTbTimeRemark = map.get("pay_tb_time_remark") != null ? map.get("pay_tb_time_remark").toString() : "";
            payTbTime = taskInfo.getPayTbTime() ;
            // Pay time decides which proof sections and inputs apply. doSubmit repeats the same
            // pay-time checks, so the two places must agree.
            setDelayPayPic(payTbTime, payTbTimeRemark);
            String rateBack = taskInfo.getRateBack();
            setRateBack(rateBack);
            //任务特别提示字段
            String remindContent = map.get("remind_content") != null ? map.get("remind_content").toString() : "";
			// A non-empty remind_content pops a modal alert every time the details load.
			if(!StringUtils.isEmpty(remindContent)){
				SweetAlertDialog dialog = SweetAlertDialogWrapper.getSweetAlertDialog(TaskOperatorTwoActivity.this, 0, "特别提示");
				dialog.setContentText(remindContent);
				dialog.setConfirmText("确定");
				dialog.show();
			}
			//关键字提示，除首字外以*遮盖
			String ask_pic=map.get("ask_pic") != null ? map.get("ask_pic").toString() : "";
			ask_answer=map.get("ask_answer") != null ? map.get("ask_answer").toString() : "";
			// Keeps the first character and masks the rest. Example "abc": the rest is "bc", i=0
			// replaces 'b' giving "*c", and i=1 replaces 'c' giving "**", so the hint shows "a**".
			String maskedRest=ask_answer.substring(1,ask_answer.length());
			for(int i=0;i<maskedRest.length();i++){
	        	maskedRest=maskedRest.replace(String.valueOf(maskedRest.charAt(i)), "*");
	        }
			hid_ask_answer.setText("4、关键字提示："+ask_answer.substring(0,1)+maskedRest);
			PicassoWrapper.display(mContext, ask_pic, iv_ask_pic);
			ArrayList<String> imgUrl=new ArrayList<String>();
			imgUrl.add(ask_pic);
			iv_ask_pic .setOnClickListener(imageBrowseListener(0, imgUrl));
			// The hint states only the expected length, for example "3个字符的关键字" for "abc".
			ui_ask_answer.setHint(ask_answer.length()+"个字符的关键字");
        }
    }
    //商家优惠专享
    public void setCoupon(String coupon){
    	sellerCoupon = coupon;
    	if(StringUtils.isEmpty(coupon)){
    		coupon_line.setVisibility(View.GONE);
    		ll_coupon.setVisibility(View.GONE);
    		ll_coupon_pic_root.setVisibility(View.GONE);
    	}
    }
    /**
     * Both branches hide mIvHaoPing; only the rate-back branch also sets its image.
     */
    private void setRateBack(String rateBack) {
        if (UIStringUtils.isRateBack(rateBack)) {
            mIvHaoPing.setImageResource(R.drawable.ic_haoping);
            mIvHaoPing.setVisibility(View.GONE);
        } else {
            mIvHaoPing.setVisibility(View.GONE);
        }
    }

    private void addBrowsePictures(TaskInfo taskInfo) {
        ArrayList<String> urls1 = new ArrayList<String>();
        // 产品图
        String itemPic = null;
        if (!StringUtils.isEmpty(taskInfo.getItemPic())) {
            itemPic = taskInfo.getItemPic();
            urls1.add(itemPic);
            mIvPicImg.setOnClickListener(imageBrowseListener(0, urls1));
        }
        String addItemPic1 = null;
        if (!StringUtils.isEmpty(taskInfo.getAddItemPic1())) {
            addItemPic1 = taskInfo.getAddItemPic1();
            urls1.add(addItemPic1);
            mIvAddItemPic1.setOnClickListener(imageBrowseListener(1, urls1));
        }
        String addItemPic2 = taskInfo.getAddItemPic2();
        if (!StringUtils.isEmpty(addItemPic2)) {
            urls1.add(addItemPic2);
            mIvAddItemPic2.setOnClickListener(imageBrowseListener(2, urls1));
        }
    }

    /**
     * Chooses which proof sections show for the pay-time value and records it as is_pay_tb_time.
     * "0" shows steps 4 and 5 and the payment-picture slot. Every other value shows the second
     * picture slot, whose tip text depends on "1", "2" or "3".
     */
    private void setDelayPayPic(String payTime, String payTbTimeRemark) {
        if (isDelayPay(payTime)) {
            //延时付款
            mLlaskStep4.setVisibility(View.VISIBLE);
            mLlaskStep5.setVisibility(View.VISIBLE);
            mLlPayPicRoot.setVisibility(View.VISIBLE);
            mLlPayTimePicRoot.setVisibility(View.GONE);
            mTvDelayPayLine.setVisibility(View.GONE);
            mRlDelayPayRoot.setVisibility(View.GONE);
        } else {
            //非延时付款
            mTvDelayPayLine.setVisibility(View.VISIBLE);
            mRlDelayPayRoot.setVisibility(View.VISIBLE);
            if ("1".equals(payTime)) {
	            	//即时付款
		    		mLlaskStep4.setVisibility(View.VISIBLE);
		    		mLlaskStep5.setVisibility(View.GONE);
		    		mLlPayTimePicRoot.setVisibility(View.VISIBLE);
		    		mTvDelayPayLine.setVisibility(View.GONE);
		    		mRlDelayPayRoot.setVisibility(View.GONE);
            		mLlPayPicRoot.setVisibility(View.GONE);
            		mTvPayTimePicTip.setText("订单图片");
			}else if(CONST_PAY_TIME_2.equals(payTime)){
    			//购物车下单
    			mLlaskStep4.setVisibility(View.GONE);
        		mLlaskStep5.setVisibility(View.GONE);
        		mLlPayPicRoot.setVisibility(View.GONE);
        		mTvPayTimePicTip.setText("购物车图片");
            }else if(CONST_PAY_TIME_3.equals(payTime)){
            		//收藏加下单
    	            	mLlaskStep4.setVisibility(View.GONE);
    	        		mLlaskStep5.setVisibility(View.GONE);
    	        		mLlPayPicRoot.setVisibility(View.GONE);
    	        		mTvPayTimePicTip.setText("收藏夹图片");
            }
            // Shown for every non-delay value, including ones outside "1" to "3" and null; for
            // those the tip keeps its layout text.
            mLlPayTimePicRoot.setVisibility(View.VISIBLE);
        }
        mTvDelayPay.setText(payTbTimeRemark);
        requestMaps.put("is_pay_tb_time", payTime);
    }
    /**
     * True only for the exact string "0"; null counts as not delayed.
     */
    private boolean isDelayPay(String payTbTime) {
        return "0".equals(payTbTime);
    }

    /**
     * package_counts is always sent. Example: "3" shows both add-on blocks and sets the limit to
     * 9, while any value other than "2" or "3" shows neither.
     */
    private void setAddGoods(TaskInfo taskInfo) {
        requestMaps.put("package_counts", taskInfo.getPackageCounts());
        if ("2".equals(taskInfo.getPackageCounts())) {
            // 加购数量，显示1个
            task3ImgLimitCount = 6;
            showAddItem1Views(taskInfo);
        } else if ("3".equals(taskInfo.getPackageCounts())) {
            // 加购数量，显示2个
            task3ImgLimitCount = 9;
            showAddItem1Views(taskInfo);
            showAddItem2Views(taskInfo);
        }
    }

    /**
     * Collects up to three large image URLs from ztc_1_pic_big to ztc_3_pic_big and skips blank
     * ones. If ztc_2 is blank, the list holds two URLs and the third view's index 2 has no entry.
     */
    private void setProMainPic(Map<String, Object> taskInfo) {
        String isZtc = taskInfo.get("is_ztc") != null ? taskInfo.get("is_ztc").toString() : "";
        if ("1".equals(isZtc)) {
            //直通车，显示
            ArrayList<String> urls = new ArrayList<String>();
            String name = "";
            String item = "";
            for (int i = 1; i < 4; i++) {
                name = "ztc_" + i + "_pic_big";
                item = taskInfo.get(name) != null ? taskInfo.get(name).toString(): "";
                if (!StringUtils.isEmpty(item)) {
                    urls.add(item);
                }
            }
            mIvProMainPic1.setOnClickListener(imageBrowseListener(0, urls));
            mIvProMainPic2.setOnClickListener(imageBrowseListener(1, urls));
            mIvProMainPic3.setOnClickListener(imageBrowseListener(2, urls));
            // Middle-size variants are displayed only when present; the large ones feed the browse
            // listeners.
            String ztcImg1 = taskInfo.get("ztc_1_pic_middle") != null ? taskInfo.get("ztc_1_pic_middle").toString(): "";
            String ztcImg2 = taskInfo.get("ztc_2_pic_middle") != null ? taskInfo.get("ztc_2_pic_middle").toString(): "";
            String ztcImg3 = taskInfo.get("ztc_3_pic_middle") != null ? taskInfo.get("ztc_3_pic_middle").toString(): "";
            if (!StringUtils.isEmpty(ztcImg1)) {
                PicassoWrapper.display(mContext, ztcImg1, mIvProMainPic1);
            }
            if (!StringUtils.isEmpty(ztcImg2)) {
                PicassoWrapper.display(mContext, ztcImg2, mIvProMainPic2);
            }
            if (!StringUtils.isEmpty(ztcImg3)) {
                PicassoWrapper.display(mContext, ztcImg3, mIvProMainPic3);
            }
            mLlProRoot.setVisibility(View.VISIBLE);
        } else {
            //非直通车，都不显示
            mLlProRoot.setVisibility(View.GONE);
        }
    }

    private void showAddItem1Views(TaskInfo taskInfo) {
        PicassoWrapper.display(mContext, taskInfo.getAddItemPic1Middle(), mIvAddItemPic1);
        String addItemPrice = taskInfo.getAddItemPrice1();
        mTvAddItemPrice1.setText(Html.fromHtml(String.format(getString(R.string.add_item_price1_text), addItemPrice)));
        mTvAddItemNums1.setText(Html.fromHtml(String.format(getString(R.string.add_item_nums1_text), taskInfo.getAddItemNums1())));
        mTvAddItem1Line.setVisibility(View.VISIBLE);
        mTvAddItem1Tip.setVisibility(View.VISIBLE);
        mLlAddItem1Root.setVisibility(View.VISIBLE);
    }

    private void showAddItem2Views(TaskInfo taskInfo) {
        PicassoWrapper.display(mContext, taskInfo.getAddItemPic2Middle(), mIvAddItemPic2);
        String addItemNums2 = taskInfo.getAddItemNums2();
        mTvAddItemNums2.setText(Html.fromHtml(String.format(getString(R.string.add_item_nums2_text), addItemNums2)));
        String addItemPrice2 = taskInfo.getAddItemPrice2();
        mTvAddItemPrice2.setText(Html.fromHtml(String.format(getString(R.string.add_item_price2_text), addItemPrice2)));
        mTvAddItem2Line.setVisibility(View.VISIBLE);
        mTvAddItem2Tip.setVisibility(View.VISIBLE);
        mLlAddItem2Root.setVisibility(View.VISIBLE);
    }

    /**
     * Request codes 112, 309 and 320 come back through onActivityResult, where dealAlbumPicture
     * maps them to upload name and type.
     */
    @OnClick(R.id.ui_pay_pic)
    public void selPayPic() {
        // 选择付款图片
        doSelectPicture("pay_pic", 112);
    }
    @OnClick(R.id.iv_pay_time_pic)
    public void selDelayPayPic() {
        // 选择延迟付款图片
        doSelectPicture("pay_time_pic", 309);
    }
    @OnClick(R.id.iv_coupon_pic)
    public void setCouponPic() {
        //选择优惠图片
    	doSelectPicture("coupon_pic", 320);
    }
    @OnClick(R.id.ui_submit)
    public void submit() {
        doSubmit();
    }

    @OnClick(R.id.ui_head_right)
    public void doHeadRightHandle() {
        UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_custom_service), URLS.HELP_CUSTOM_SERVICE_URL);
    }

    @OnClick(R.id.ui_help_check_item)
    public void checkItem() {
        // Passes the current deviceType; doSubShopWW below always sends device_type=2.
        String url = URLS.HELP_COPY_ITEM_URL + "?device_type=" + deviceType;
        UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_title_copy_item_url), url);
    }

    @OnClick(R.id.ui_sub_shop_ww)
    public void doSubShopWW() {
        String url = URLS.HELP_COPY_ITEM_URL + "?device_type=2";
        UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_title_shop_ww), url);
    }

    /**
     * Cancel does nothing. Confirm clears picked-image state first, then finishes every activity
     * in the shared list.
     */
    @OnClick(R.id.ui_head_back)
    public void back() {
        DialogBean db = new DialogBean();
        db.setContentStr("返回后将不保存所做的操作，下次需要重新上传图片，确定要返回吗？");
        db.setiCancelDialog(new UAlter.ICancelDialog() {
            @Override
            public void doCancel() {

            }
        });
        db.setiConfirmDialog(new UAlter.IConfirmDialog() {
            @Override
            public void doConfirm() {
                recyleFromAlbumToPic();
                finishCurrActivity();
            }
        });
        UAlter.getInstance().doAlert(mContext, db);

    }
    @OnClick(R.id.ui_copy_seller_remark)
    public void copySellerRemark() {
        Utility.copyToClipBoard(mContext, sellerRemark, "");
    }

    /**
     * Case 0 copies the searchKey field, not the value argument. Case 1 opens QRCodeActivity with
     * erweima_url.
     */
    private View.OnClickListener orderWayListener(final int type,final String value) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                switch (type) {
                case 0:
                    Utility.copyToClipBoard(mContext, searchKey, "");//复制关键词
                    break;
                case 1:
                    QRCodeActivity.gotoActivity(TaskOperatorTwoActivity.this, erweima_url);
                    break;
                default:
                    break;
                }
            }
        };
    }
    
    @OnClick(R.id.copy_task_id)
    public void copyTaskId() {
        Utility.copyToClipBoard(mContext, taskId, "");
    }
    @OnClick(R.id.copy_coupon)
    public void copyCoupon() {
        Utility.copyToClipBoard(mContext, sellerCoupon, "");
    }
    @OnClick(R.id.ui_copy_qq_group)
    public void copyQqGroup() {
        Utility.copyToClipBoard(mContext, qqGroup, "");
    }
    @OnClick(R.id.ui_pro_help)
    public void doRroHelp() {
        UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_pro_legend), URLS.HELP_PRO_URL);
    }
    @OnClick(R.id.show_order_remark)
    public void showOrderRemark(){
    	UIHelper.toUserHelpWebview(mContext, getString(R.string.get_trade_no), URLS.HELP_ORDER_NO_URL+"2");
    }
    @OnClick(R.id.show_niantie)
    public void showOrderId(){
    	String text=Utility.paste(mContext);
    	mEtOrderId.setText(text);
    }
    @OnClick(R.id.check_ask_answer)
    public void checkAskAnswer(){
    	String e_ask_answer=ui_ask_answer.getText().toString();
		if(StringUtils.isEmpty(e_ask_answer)){
			MyToast.Show(mContext, "请输入关键字", 1000);
		}else{
				e_ask_answer=e_ask_answer.trim();
				if(!e_ask_answer.equals(ask_answer)){
					MyToast.Show(mContext, "关键字不正确", 1000);
				}else{
					MyToast.Show(mContext, "核对关键字正确", 1000);
				}
		}
    }

    /**
     * Stops with a toast if the storage permission check fails. The sheet offers only the album;
     * choosing it starts the picker with the request code that onActivityResult later receives.
     */
    private void doSelectPicture(final String name,final int requestCode){
    	if(!UIHelper.checkSDPermission(this)){
    		MyToast.Show(this,getResources().getString(R.string.message_get_sd_permission_fail), 3000);
    		return;
    	}
    	ActionSheetDialog actionSheetDialog=new ActionSheetDialog(mContext);
		actionSheetDialog.builder();
		actionSheetDialog.setTitle("请选择上传方式");
		actionSheetDialog.addSheetItem("相册",ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				PicUtils.startActionAlbum(TaskOperatorTwoActivity.this,requestCode);
			}
		});
		actionSheetDialog.show();
    }

    /**
     * Any result carrying data is dispatched by request code; a null intent, as on cancel, is
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
        	dealAlbumPicture(data,requestCode);
        }
        
    }
    /**
     * Resolves the picked URI to a file path and rejects non-image files. It then builds or reuses
     * a thumbnail file in the upload directory and uploads it under the name for the request code.
     * The bitmap is only a gate: if no thumbnail can be decoded, nothing is uploaded.
     */
    private void dealAlbumPicture(Intent data,int type){
    	Bitmap bitmap = null;
  		Uri uri=data.getData();
  		// Falls back to the content-resolver lookup only when the non-standard URI parse yields
  		// nothing.
  		String path=ImageUtils.getAbsolutePathFromNoStandardUri(uri);
  		if(StringUtils.isEmpty(path)){
  	 		theLarge=ImageUtils.getAbsoluteImagePath(this, uri);
  	 	}else{
  	 		theLarge=path;
  	 	}
  	 	if(!"photo".equals(MediaUtils.getContentType(FileUtils.getFileFormat(theLarge)))){
  	 		MyToast.Show(mContext, "请选择图片文件！", 1000);
      	}else{
	  	 		// First tries the media store's micro thumbnail by file name, on devices at or
	  	 		// above ECLAIR_MR1.
	  	 		if (AppContext.isMethodsCompat(Build.VERSION_CODES.ECLAIR_MR1)) {
		  	 		String imgName=FileUtils.getFileName(theLarge);	
		  	 		bitmap = ImageUtils.loadImgThumbnail(this, imgName,MediaStore.Images.Thumbnails.MICRO_KIND);
	  	 		}
		  	 	/*如果android系统不到2.1,或者根据图片ID查询图片缩略图为空*/
		  	 	if (bitmap == null && !StringUtils.isEmpty(theLarge)){
		  	 		bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
		  	 	}
	  	 		if(bitmap!=null){
	  	 			// 获得存放上传图片的目录
		  	 		String savePath = FileUtils.getUploadFilePath();
		  	 		String largeFileName = FileUtils.getFileName(theLarge);
		  	 		String largeFilePath = savePath + largeFileName;
		  	 		// 构造新的压缩图文件名
		  	 		if (largeFileName.startsWith("thumb_")&& new File(largeFilePath).exists()) {
		  	 			theThumbnail = largeFilePath;
		  	 			imgFile = new File(theThumbnail);
		  	 		} else {
		  	 			String thumbFileName = "thumb_" + largeFileName;
		  	 			theThumbnail = savePath + thumbFileName;
		  	 			if (new File(theThumbnail).exists()) {
		  	 				imgFile = new File(theThumbnail);
		  	 			} else {
			  	 			try {
			  	 				ImageUtils.createImageThumbnail(mContext, theLarge,theThumbnail, 720, 90);
			  	 				imgFile = new File(theThumbnail);
			  	 			} catch (IOException e) {
			  	 					e.printStackTrace();
			  	 			}
		  	 			}
		  	 		}
		  	 		// Maps request code to upload name and type: 112 to pay_pic and 616, 309 to
		  	 		// pay_time_pic and 620, 320 to coupon_pic and 628. Other codes upload nothing.
		  	 		switch (type) {
		  	 		case 112:
		  	 			upload(imgFile,"pay_pic", 616,-1L);
		  	 			break;
		  	 		case 309:
		  	 			upload(imgFile,"pay_time_pic", 620,-1L);
		  	 			break;
		  	 		case 320:
		  	 			upload(imgFile,"coupon_pic", 628,-1L);
		  	 			break;
		  	 		default:
		  	 			break;
		  	 		}
	  	 		}
      	}
    }
    /**
     * Stores the final URL in requestMaps before uploading, so submit can send it; uploadFail
     * removes that key again. A dateTaken of -1 adds no date entry.
     */
    private void upload(File file,String name,int type,long dateTaken){
    	// The key combines the name, a suffix from buildQiniuPicSuffix(4) and ".jpg". A later
    	// upload under the same name replaces the earlier URL.
    	String key = name+"_"+StringUtils.buildQiniuPicSuffix(4)+".jpg";
		if(dateTaken>0){
			requestMaps.put(name+"_date_taken",dateTaken);
		}
		requestMaps.put(name,URLS.QN_DOMAIN+key);
    	uploadSinglePicToQiNiu(type, name, key, file);
    }
    /**
     * Finishes every non-null activity in the shared list, this one included, since onCreate
     * registered it. The list itself is not cleared here.
     */
    private void finishCurrActivity(){
        if (PublicWay.activityList != null && PublicWay.activityList.size() > 0) {
            for (int i = 0; i < PublicWay.activityList.size(); i++) {
                if (PublicWay.activityList.get(i) != null ) {
                	PublicWay.activityList.get(i).finish();
                }
            }
        }
    }
    /**
     * Validates in order: network, coupon screenshot, keyword, order id, then the paid amount for
     * delayed payment. The button is disabled first, and each early return re-enables it; on
     * success submitCallback re-enables it.
     */
    private void doSubmit() {
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
        } else {
            mBtnSubmit.setEnabled(false);
            requestMaps.put("band_name",bandName);
            
            // Required only when a coupon exists; the value read is the URL that upload stored
            // under coupon_pic.
            if(!StringUtils.isEmpty(sellerCoupon)&&StringUtils.isEmpty(String.valueOf(requestMaps.get("coupon_pic")))){
	           	 MyToast.Show(mContext, "请上传领取优惠劵图片!", 1000);
	           	mBtnSubmit.setEnabled(true);
	   		   	return;
            }
            String e_ask_answer=ui_ask_answer.getText().toString();
    		if(StringUtils.isEmpty(e_ask_answer)){
    			MyToast.Show(mContext, "请输入关键字", 1000);
    			mBtnSubmit.setEnabled(true);
    		   	return;
    		}else{
    				// Both the expected answer and the typed text are sent, so the typed keyword
    				// need not match for submission to proceed.
    				requestMaps.put("ask_answer",ask_answer);
    				requestMaps.put("ask_answer_put",e_ask_answer);
	    			String orderId = mEtOrderId.getText().toString();
	    			// The order number is required for pay times "0" and "1"; it is still sent,
	    			// possibly empty, for the others.
	    			if ("0".equals(payTbTime)||CONST_PAY_TIME_1.equals(payTbTime)) {
	    				if (StringUtils.isEmpty(orderId)) {
	    					MyToast.Show(mContext, "请填写淘宝订单编号", 1000);
	    					mBtnSubmit.setEnabled(true);
	    					return;
	    				}
	    			}
	            requestMaps.put("tb_trade_id", orderId);
	            if (isDelayPay(payTbTime)) {
	                // 延迟付款，需要做此校验
	                String realPayMoney = mEtRealPayMoney.getText().toString();
	                if (StringUtils.isEmpty(realPayMoney)) {
	                    MyToast.Show(mContext, "请输入实付金额", 1000);
	                    mBtnSubmit.setEnabled(true);
	                    return;
	                }
	                 // Accepts a whole number without a leading zero, or 0, optionally followed by
	                 // a point and up to two digits. "12.34", "0.5" and "12." pass; "012" and
	                 // "1.234" fail.
	                 Pattern p = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
	 	        	 Matcher m = p.matcher(realPayMoney); 
	 	        	 if(!m.matches()){
	 	        		MyToast.Show(mContext, "您输入的实付金额有误,请重新输入", 1000);
	 	        		mBtnSubmit.setEnabled(true);
	 					return;
	 	        	 }
	                requestMaps.put("task_type", "0");
	                requestMaps.put("real_pay_money", realPayMoney);
	            }
	            // The request carries everything accumulated in requestMaps, including upload URLs
	            // and the fields seeded from the intent and task detail.
	            apiManagerTrade.uploadScreenWithKeyword(mContext, requestMaps, submitCallback);
    			}
        }
    }

    /**
     * Re-enables submit and toasts the server's msg. Code "1" optionally sends the refresh
     * broadcasts and then finishes the shared activities. Code "2" sends only the finish broadcast
     * and closes them. A missing key lands in the catch and shows the failure toast.
     */
    private Callback<JSONObject> submitCallback = new Callback<JSONObject>() {
        @Override
        public void onCallback(JSONObject result) {
            mBtnSubmit.setEnabled(true);
            if (result == null) {
                MyToast.Show(mContext, "提交失败", 3000);
            } else {
                try {
                    MyToast.Show(mContext, result.getString("msg"), 3000);
                    String code = result.getString("result");
                    if ("1".equals(code)) {
                        if (isRefreshData > 0) {
                            Intent intent = new Intent("com.norledor.app.fragment.advance.AdvanceListFragment");
                            // 发送广播
                            sendBroadcast(intent);

                            // The finish_activity extra of "1" travels with the broadcast to the
                            // details screen's action.
                            Intent intent1 = new Intent("com.norledor.app.activity.advance.TaskPlatformDetailsActivity");
                            // 关闭标志位
                            intent1.putExtra("finish_activity", "1");
                            // 发送广播
                            sendBroadcast(intent1);
                        }
                       finishCurrActivity();
                    } else if("2".equals(code)){
                    	  Intent intent1 = new Intent("com.norledor.app.activity.advance.TaskPlatformDetailsActivity");
                          // 关闭标志位
                          intent1.putExtra("finish_activity", "1");
                          // 发送广播
                          sendBroadcast(intent1);
                    	finishCurrActivity();
                    }
                } catch (Exception e) {
                    MyToast.Show(mContext, "提交失败", 1000);
                }
            }
        }
    };

    private void selectMutilPicture(int type,int limitCount){
    	if(!UIHelper.checkSDPermission(this)){
    		MyToast.Show(this,getResources().getString(R.string.message_get_sd_permission_fail), 3000);
    		return;
    	}
    	Intent intent = new Intent(mContext, SelectPhotoPicActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("aty_name", TAG);
        intent.putExtra("limit_count", limitCount);
        startActivity(intent);
    }
    /**
     * Shows a progress dialog and uploads with the token from the base class. The type passed in
     * returns in UploadResult and picks the image view that gets a 65x65 thumbnail URL. On failure
     * it dismisses the dialog and drops the URL stored under name.
     */
    private void uploadSinglePicToQiNiu(int type,final String name,String key,File file) {
        final CustomProgressDialog dialog = new CustomProgressDialog(mContext,"上传中...",R.drawable.frame);
        dialog.show();
        Map<String, String> params = new HashMap<String, String>();
        // The name is also sent as the x:name custom parameter with the upload.
        params.put("x:name", name);
        QiNiuManager.getInstance().upload(file, key, qnToken, type, params, new QiNiuManager.UploadedListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                dialog.dismiss();
               int type = result.getType();
                String key = result.getKey();
                String url = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/65x65!";
                switch (type) {
                case 616:
                	 PicassoWrapper.display(mContext, url,mIvPayPic);
                	 break;
                case 620:
                	 PicassoWrapper.display(mContext, url,mIvPayTimePic);
                     break;
                case 628:
                	 PicassoWrapper.display(mContext, url,iv_coupon_pic);
                	 break;
                default:
                	 break;
                }
            }

            @Override
            public void uploadFail(UploadResult result) {
                dialog.dismiss();
                requestMaps.remove(name);
            }
        });
    }
   

    /**
     * Resets the shared static Bimp picker state, recycles any bitmaps it holds and deletes the
     * album directory. It runs from both back confirmation and onDestroy, and a second run finds
     * the lists already empty.
     */
    private void recyleFromAlbumToPic(){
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
    	 if ( Bimp.tempSelectBitmap!= null &&  Bimp.tempSelectBitmap.size() > 0) {
				Bimp. tempSelectBitmap.clear();
	    }
    	com.norledor.app.views.album.FileUtils.deleteDir();
    }
    @OnClick(R.id.ui_sub_check_item)
    public void checkGoods() {
        String goodsUrl = mEtItemUrl.getText().toString();
        // The enable and disable calls wrap the check so the button cannot be tapped again while
        // it runs. Only onFinish shows the result text.
        appContext.checkGoods(mContext, goodsUrl, itemId, deviceType, new AppContext.UIInvokeCallback() {
            @Override
            public void onStart() {
                mBtnSubCheckItem.setEnabled(false);
            }

            @Override
            public void onAfter() {
                mBtnSubCheckItem.setEnabled(true);
            }

            @Override
            public void onFinish(String result) {
                mBtnSubCheckItem.setEnabled(true);
                MyToast.Show(mContext, result, 3000);
            }

            @Override
            public void onError(String msg) {
                mBtnSubCheckItem.setEnabled(true);
            }
        });
    }


    @Override
    protected void onResume() {
        // pageName is set before super so the base class sees this screen's name in both
        // callbacks.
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
        // Views are unbound last, after the image state is cleared, so nothing here touches a
        // bound field after unbind.
        super.onDestroy();
        recyleFromAlbumToPic();
        ButterKnife.unbind(this);
    }
    /**
     * 申请权限结果的回调方法
     * */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reacts only to request code 1010101 with a non-empty result, looking at the first entry
        // alone. Either way the user must repeat the action.
        if(requestCode==1010101&&grantResults.length>0){
        	   if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                   MyToast.Show(this, "您已允许应用读取设备上照片的权限！请重新操作");
               } else {
                   MyToast.Show(this, "您已拒绝应用读取设备上照片的权限！");
               }
        }
     }
}
