/*
 * Runs one task's operation screen: it shows task details, then collects payment amount, order
 * number, keyword answer and screenshots and submits them. onCreate reads intent extras into
 * requestMaps, fetches an upload token and loads details, and fillWithViews fills the views.
 * Pictures arrive by a picker broadcast (Bimp.drr) or by onActivityResult. Both paths end in
 * preUploadImage, which uploads to Qiniu and stores the URL in requestMaps. doSubmit validates,
 * posts requestMaps, and its callback may finish every activity in PublicWay.activityList. One
 * progress dialog is toggled by isShowDialog.
 */
package com.norledor.app.activity.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.common.PublicWay;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.dialog.sweetalert.SweetAlertDialog;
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
import com.norledor.app.warpper.SweetAlertDialogWrapper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Uses mContext, appContext, screenW, qnToken and pageName inherited from BaseActivity rather than
 * declared here.
 */
public class TaskSpecialOperatorTwoActivity extends BaseActivity {

	@Bind(R.id.ui_tb_url_root)
	LinearLayout mLlTbUrlRoot;
	@Bind(R.id.ui_tb_url)
	LinearLayout mLlTbUrl;
	/**
	 * This container is also clickable and copies searchKey through copyTbURL.
	 */
	@Bind(R.id.ui_tk_url)
	LinearLayout mLlTkUrl;
	@Bind(R.id.ui_tk_url_desc)
	TextView mTvTkUrlDesc;
	@Bind(R.id.ui_activity_path)
	LinearLayout mLlActivityPath;
	@Bind(R.id.ui_head_title)
	TextView mTvHeadTitle;
	@Bind(R.id.ui_item_picture)
	ImageView mIvItemPicture;
	@Bind(R.id.ui_nums)
	TextView mTvNums;
	@Bind(R.id.ui_price)
	TextView mTvPrice;
	@Bind(R.id.ui_all_price)
	TextView mTvAllPrice;
	@Bind(R.id.ui_seller_ww)
	TextView mTvSellerWW;
	@Bind(R.id.ui_seller_remark)
	TextView mTvSellerRemark;
	@Bind(R.id.ui_activity_type_name)
	TextView mTvActivityTypeName;
	@Bind(R.id.ui_act_img1)
	ImageView mIvActImg1;
	@Bind(R.id.ui_act_img2)
	ImageView mIvActImg2;
	@Bind(R.id.ui_act_img3)
	ImageView mIvActImg3;
	@Bind(R.id.ui_act_img4)
	ImageView mIvActImg4;
	@Bind(R.id.ui_act_img5)
	ImageView mIvActImg5;
	@Bind(R.id.ui_trade_detail_img)
	ImageView mIvTradeDetail;
	@Bind(R.id.ui_item_url)
	EditText mEtItemUrl;
	@Bind(R.id.ui_real_pay_money)
	EditText mEtRealPayMoney;
	@Bind(R.id.ui_submit)
	Button mBtnSubmit;
	@Bind(R.id.ui_sub_check_item)
	Button mBtnSubCheckItem;
	@Bind(R.id.ui_task_s2_submit_pic)
	Button mBtnTaskS2SubmitPic;
	@Bind(R.id.ui_qq_group)
	TextView mTvQQGroup;
	@Bind(R.id.ui_order_id)
	EditText mEtOrderId;
	@Bind(R.id.coupon_line)
	TextView coupon_line;
	@Bind(R.id.ll_coupon)
	RelativeLayout ll_coupon;
	@Bind(R.id.ui_task_id)
	TextView ui_task_id;

	/**
	 * fillWithViews only makes the format rows visible, when sku_remark is non-empty, and never
	 * hides them again.
	 */
	@Bind(R.id.tv_item_format_line)
	TextView tv_item_format_line;
	@Bind(R.id.rl_item_format_root)
	RelativeLayout rl_item_format_root;
	@Bind(R.id.ui_item_format)
	TextView ui_item_format;

	@Bind(R.id.ll_coupon_pic_root)
	LinearLayout ll_coupon_pic_root;
	@Bind(R.id.iv_coupon_pic)
	ImageView iv_coupon_pic;
	/**
	 * Receives the keyword hint: the first character followed by one '*' per remaining character.
	 */
	@Bind(R.id.hid_ask_answer)
	TextView hid_ask_answer;
	@Bind(R.id.iv_ask_pic)
	ImageView iv_ask_pic;
	@Bind(R.id.ui_ask_answer)
	EditText ui_ask_answer;

	@Bind(R.id.check_ask_answer)
	TextView check_ask_answer;

	@OnClick(R.id.ui_head_back)
	public void onBack() {
		finish();
	}

	/**
	 * 核对输入的关键字
	 */
	@OnClick(R.id.check_ask_answer)
	public void checkAskAnswer() {
		// Compares the trimmed input to ask_answer from the task details. The result is only a
		// toast: nothing is stored, and doSubmit sends both values whether or not this check was
		// run.
		String e_ask_answer = ui_ask_answer.getText().toString();
		if (StringUtils.isEmpty(e_ask_answer)) {
			MyToast.Show(mContext, "请输入关键字", 1000);
			return;
		} else {
			 e_ask_answer = e_ask_answer.trim();
			if (e_ask_answer.equals(ask_answer)) {
				MyToast.Show(mContext, "核对关键字正确", 1000);
			}else {
				MyToast.Show(mContext, "关键字不正确", 1000);
			}
		}
	}

	@OnClick(R.id.ui_task_s2_submit_pic)
	public void loadPicture2() {
		// num2 sets how many pictures the picker may return: 1, or 2 when the task has a coupon.
		// The type travels back in the broadcast so the receiver knows to handle it.
		selectMutilPicture(LOAD_GALLERY_S2_TYPE, num2);
	}

	/*--------------------------------------  公共部分  start-------------------------------------------- */

	private static final int LOAD_GALLERY_S2_TYPE = 8; // 相册
	/**
	 * Compared with the activity_type from the task details to choose which link row fillWithViews
	 * shows.
	 */
	private final String TB_COMMAND = "5";
	private final String TB_KE = "6";
	private ApiManagerTask apiManagerTask;
	private ApiManagerTrade apiManagerTrade;
	/**
	 * Passed through to the upload callback to choose the thumbnail view: pay pictures go to
	 * mIvTradeDetail and coupon pictures to iv_coupon_pic.
	 */
	private static final int UPLOAD_PAY_PIC = 4;
	private static final int UPLOAD_COUPON_PIC = 5;
	private String sellerCoupon; // 显示商家优惠券
	private String searchKey; // 天猫淘宝口令值
	private String itemId; // 商品宝贝主键id
	private String activityType; // 任务大单类型
	private String qqGroup;
	private String ask_answer;
	private CustomProgressDialog dialog;
	private String taskId;
	private String tradeId;
	private String downTime;
	private String deviceType;
	private String sellerRemark;
	/**
	 * Builds up the submit payload over the activity's life. getIntentValue adds the intent
	 * values, each successful upload adds its URL under pay_pic or coupon_pic, and doSubmit adds
	 * the form values. A later upload under the same name replaces the earlier URL.
	 */
	private Map<String, Object> requestMaps = new HashMap<String, Object>();
	private String bandName; // 品牌大类
	private String theLarge;
	private String theThumbnail;
	private File imgFile;
	/**
	 * When positive, a successful submit also broadcasts a list refresh and a finish request.
	 */
	private int isRefreshData = 0;
	/**
	 * Starts at 1 and is raised once by fillWithViews when a coupon address exists. Task details
	 * load once per onCreate, so it ends at 1 or 2.
	 */
	private int num2 = 1;

	/**
	 * The order of steps matters. The dialog must exist before isShowDialog so that the first
	 * toggle shows it, and the details callback toggles it off. getIntentValue must run before
	 * initViews, which reads deviceType, and before loadTaskDetails, which sends taskId and
	 * tradeId. Registering in PublicWay.activityList lets finishCurrActivity close this screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_special_operator_two_activity);
		ButterKnife.bind(this);
		PublicWay.activityList.add(this);

		dialog = new CustomProgressDialog(this.mContext, "请稍后...", R.drawable.frame);
		isShowDialog();
		init();
		getIntentValue();
		initViews();
		getQiniuToken();
		loadTaskDetails();
		registerBoradcastReceiver();
  	}
	
	private void init(){
		apiManagerTask = new ApiManagerTask();
		apiManagerTrade = new ApiManagerTrade();
	}
	
	private void getIntentValue(){
		// The fallbacks apply only when there is no intent. A present intent missing an extra
		// yields null from getStringExtra.
		this.taskId = getIntent() != null ? getIntent().getStringExtra("task_id") : "";
		this.tradeId = getIntent() != null ? getIntent().getStringExtra("trade_id") : "";
		this.downTime = getIntent() != null ? getIntent().getStringExtra("down_time") : "";
		this.deviceType = getIntent() != null ? getIntent().getStringExtra("device_type") : "0";
		this.isRefreshData = getIntent() != null ? getIntent().getIntExtra("isRefreshData",0) : 0;

		this.bandName = getIntent() != null ? getIntent().getStringExtra("band_name") : "";

		requestMaps.put("trade_id", tradeId);
		requestMaps.put("down_time", downTime);
		requestMaps.put("band_name", this.bandName);
		// The login uid goes into the submit payload now, so doSubmit does not need to add it.
		requestMaps.put("userid", appContext.getLoginUid());
	}
	
	private void initViews(){
		String deviceStr = UIStringUtils.getDeviceTypeStr(deviceType, true);
		mTvHeadTitle.setText(deviceStr+"操作任务");
		// 控制图片的大小
		int  imgSize1 = (screenW-Utility.dp2Px(mContext, 20*2))/3;
		LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(imgSize1,imgSize1);
		mIvTradeDetail.setLayoutParams(imgSizeParam);
		iv_coupon_pic.setLayoutParams(imgSizeParam);
		iv_ask_pic.setLayoutParams(imgSizeParam);

		// Five activity thumbnails per row from the width less 60dp. With 1080 and 180, each side
		// is (1080-180)/5 = 180 px.
		int  imgSize2 = (screenW-Utility.dp2Px(mContext, 20*3))/5;
		LinearLayout.LayoutParams imgSizeParam2 = new LinearLayout.LayoutParams(imgSize2,imgSize2);
		mIvActImg1.setLayoutParams(imgSizeParam2);

		// Images 2 to 5 share one params object with a 10dp left margin, so only the first
		// thumbnail sits flush.
		LinearLayout.LayoutParams  imgSizeParam21 = new LinearLayout.LayoutParams(imgSize2,imgSize2);
		imgSizeParam21.setMargins(Utility.dp2Px(mContext, 10),0,0,0);
		mIvActImg2.setLayoutParams(imgSizeParam21);
		mIvActImg3.setLayoutParams(imgSizeParam21);
		mIvActImg4.setLayoutParams(imgSizeParam21);
		mIvActImg5.setLayoutParams(imgSizeParam21);
	}
	/**
	 * 1,启动页面获取七牛token
	 */
	@Override
	protected void getQiniuToken(){
		// The flag is set before the inherited request runs. The token it obtains, qnToken, is
		// what uploadSinglePicToQiNiu later passes to the upload manager.
		setGetQnToken(true);
		super.getQiniuToken();
	}
	
	/**
	 * 加载任务详情
	 */
	private final void loadTaskDetails(){
		// Without a network, the dialog shown in onCreate is toggled off and the views stay
		// unfilled.
		if (!appContext.isNetworkConnected()) {
			isShowDialog();
			MyToast.Show(mContext, getResources().getString(R.string.network_not_connected),300);
			return;
		}
		
		Callback<JSONObject> callback = new Callback<JSONObject>() {

			@Override
			public void onCallback(JSONObject result) {
				// The dialog is toggled off first on every response, including a null one, so it
				// never stays open after the request returns.
				isShowDialog();	
				if(result != null){
					try {
						String code = result.getString("result");
						// Only result "1" fills the views. Other codes and any parse exception are
						// ignored silently.
						if("1".equals(code)){
							Map<String, Object> taskInfo = JsonUtil.parseStrToMap(result.getString("taskInfo"));
							fillWithViews(taskInfo);
						}
					} catch (Exception e) {}
				}
			}
			
		};
		
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("flag", 1);
		params.put("task_id", this.taskId);
		params.put("trade_id", this.tradeId);
		params.put("userid", appContext.getLoginUid());
		params.put("timestamp", System.currentTimeMillis());
		
		apiManagerTask.requestTaskDetail(mContext, params, callback);
	}
	
	private void fillWithViews(Map<String, Object> taskInfo){
		if(taskInfo == null || taskInfo.size() == 0){
			return;
		}
		// taskId is overwritten with task_id_name, so copyTaskId and the header show that value
		// instead of the intent's task_id.
		taskId = taskInfo.get("task_id_name") != null ? taskInfo.get("task_id_name").toString() : "";
		ui_task_id.setText(getResources().getString(R.string.task_detail_taskid) + ":" + taskId);
		String itemPic = taskInfo.get("item_pic") != null ? taskInfo.get("item_pic").toString() : "";
		PicassoWrapper.display(mContext, itemPic, mIvItemPicture);
		ArrayList<String> urls = new ArrayList<String>();
		urls.add(itemPic);
		String nums = taskInfo.get("nums") != null ?
				taskInfo.get("nums").toString() : "";
		// Each count or price is formatted into a string resource and rendered as HTML.
		mTvNums.setText(Html.fromHtml(getResources().getString(R.string.item_nums_text, nums)));
		
		String price = taskInfo.get("price") != null ?
				taskInfo.get("price").toString() : "";
		mTvPrice.setText(Html.fromHtml(getResources().getString(R.string.item_price_text, price)));
		
		String allPrice = taskInfo.get("all_price") != null ?
				taskInfo.get("all_price").toString() : "";
		mTvAllPrice.setText(Html.fromHtml(getResources().getString(R.string.all_price_text, allPrice)));
		
		String activityTypeName = taskInfo.get("activity_type_name") != null ?
				taskInfo.get("activity_type_name").toString() : "";
		mTvActivityTypeName.setText(activityTypeName);
		
		String sellerNick = taskInfo.get("seller_nick") != null ?
				taskInfo.get("seller_nick").toString() : "";
		mTvSellerWW.setText(sellerNick);

		String sku_remark = taskInfo.get("sku_remark") != null ?
				taskInfo.get("sku_remark").toString() : "";
		if (!StringUtils.isEmpty(sku_remark)) {
			rl_item_format_root.setVisibility(View.VISIBLE);
			tv_item_format_line.setVisibility(View.VISIBLE);
			this.ui_item_format.setText(sku_remark);
		}
		
		sellerRemark = taskInfo.get("seller_remark") != null ?
				taskInfo.get("seller_remark").toString() : "";
		mTvSellerRemark.setText(sellerRemark);

		sellerCoupon = taskInfo.get("coupon_addr") != null ?
				taskInfo.get("coupon_addr").toString() : "";
		// A coupon means two pictures are expected. uploadStep2Image treats the first as the
		// coupon picture and the second as the payment picture.
		if (!StringUtils.isEmpty(sellerCoupon)){
			num2++;
		}

		// setCoupon stores the value and hides the coupon rows when it is empty.
		setCoupon(sellerCoupon);
		
		qqGroup = taskInfo.get("qq_group") != null ?
				taskInfo.get("qq_group").toString() : "";
		mTvQQGroup.setText(getString(R.string.platform_help_tip2, qqGroup));

		this.itemId = taskInfo.get("item_id") != null ?
				taskInfo.get("item_id").toString() : "";
		this.searchKey = taskInfo.get("search_key") != null ?
				taskInfo.get("search_key").toString() : "";

		this.activityType = taskInfo.get("activity_type") != null ?
				taskInfo.get("activity_type").toString() : "";
		// Activity type "5" shows the search-key row, "6" shows the other link row, and any other
		// value hides the whole link section.
		if(TB_COMMAND.equals(activityType)){
			isShowTbUrl(true, false);
		} else if(TB_KE.equals(activityType)) {
			isShowTbUrl(false, true);
		} else {
			isShowTbUrl(false, false);
		}

		// Writes the final picture count into the upload button text. It must come after the
		// coupon check that may raise num2.
		setloadBtnTxt(num2);

		String activityPaths = taskInfo.get("activity_paths") != null ?
				taskInfo.get("activity_paths").toString() : "";
		// Thumbnails are shown only when activity_paths is positive. showActivityPic still
		// attaches click listeners for every large picture present.
		showActivityImg(activityPaths, taskInfo);
		
		showActivityPic(taskInfo);

		// 提醒内容
		String remindContent = taskInfo.get("remind_content") != null ?
				taskInfo.get("remind_content").toString() : "";
		// A non-empty reminder opens a dialog once, each time details load.
		if (!StringUtils.isEmpty(remindContent)) {
			SweetAlertDialog dialog = SweetAlertDialogWrapper.getSweetAlertDialog(this,
					0,
					"特别提示");

			dialog.setContentText(remindContent);
			dialog.setConfirmText("确定");
			dialog.show();
		}

		// 口令任务关键字验证
		String ask_pic = taskInfo.get("ask_pic") != null ?
				taskInfo.get("ask_pic").toString() : "";
		this.ask_answer = taskInfo.get("ask_answer") != null ?
				taskInfo.get("ask_answer").toString() : "";


		// 只显示首字符，其余用 * 遮盖
		String maskedAnswer = ask_answer.substring(1,ask_answer.length());
		for(int i = 0;i<maskedAnswer.length();i++){
			maskedAnswer = maskedAnswer.replace(maskedAnswer.charAt(i)+"","*");
		}
		hid_ask_answer.setText("4、关键字提示："+ask_answer.substring(0,1)+maskedAnswer);

		appContext.display(iv_ask_pic,ask_pic);
		ArrayList<String> imgUrl = new ArrayList<>();
		imgUrl.add(ask_pic);
		// Tapping the keyword picture opens a browser over a one-element list at index 0.
		iv_ask_pic.setOnClickListener(imageBrowseListener(0, imgUrl));

		// The hint shows only the keyword's length, e.g. a 3-character hint for "abc".
		ui_ask_answer.setHint(ask_answer.length()+"个字符的关键字");
	}
	
	/**
	 * 显示特别说明图片
	 * @param taskInfo
	 */
	private final void showActivityPic(Map<String, Object> taskInfo){
		// Each listener gets the index the URL is about to take, and all of them share one list.
		// Example: if only pictures 1 and 3 exist, image 1 opens index 0 and image 3 opens index 1
		// of a two-entry list. Slots with no picture get no listener.
		ArrayList<String> urls = new ArrayList<String>();
		ImageView[] imageViews = new ImageView[]{mIvActImg1, mIvActImg2, mIvActImg3, mIvActImg4, mIvActImg5};
		for(int i = 1; i <= imageViews.length; i++){
			String key = "activity_" + i + "_pic_big";
			String activityPicBig = taskInfo.get(key) != null ?
					taskInfo.get(key).toString() : "";

			if(!"".equals(activityPicBig)){
				final int index = i - 1;
				imageViews[index].setOnClickListener(imageBrowseListener(urls.size(), urls));
				urls.add(activityPicBig);
			}
		}
	}

	/**
	 * 显示特别说明的缩略图
	 * @param activityPaths
	 * @param taskInfo
	 */
	private final void showActivityImg(String activityPaths, Map<String, Object> taskInfo){
		ImageView[] imageViews = new ImageView[]{mIvActImg1, mIvActImg2, mIvActImg3, mIvActImg4, mIvActImg5};
		// activity_paths is read as an int, and 0 or an unparsable value hides the whole section.
		if(StringUtils.toInt(activityPaths, 0) > 0){
			for(int i = 0; i < imageViews.length; i++){
				String key = "activity_" + (i + 1) + "_pic_middle";
				String activityPicMiddle = taskInfo.get(key) != null ?
						taskInfo.get(key).toString() : "";
				if(!"".equals(activityPicMiddle)){
					appContext.display(imageViews[i], activityPicMiddle);
				}
			}
			mLlActivityPath.setVisibility(View.VISIBLE);
		}else{
			mLlActivityPath.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 验证商品链接
	 */
	@OnClick(R.id.ui_sub_check_item)
	public void checkGoods(){
		String goodsUrl = mEtItemUrl.getText().toString();

		// The button is disabled in onStart and re-enabled in every later callback, so the check
		// cannot run twice at once.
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
	
	/**
	 * 联系卖家
	 */
	@OnClick(R.id.ui_sub_shop_ww)
	public void shopWW(){
		// Always uses device_type=2, unlike helpCopyItemUrl, which sends this activity's
		// deviceType.
		String mUrl = URLS.HELP_COPY_ITEM_URL + "?device_type=2";
		UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_title_shop_ww), mUrl);
	}
	
	/**
	 * 获取订单编号帮助说明
	 */
	@OnClick(R.id.show_order_remark)
	public void showOrderRemark(){
		UIHelper.toUserHelpWebview(mContext, getString(R.string.get_trade_no), 
				URLS.HELP_ORDER_NO_URL + "2");
	}
	
	
	/**
	 * 粘贴订单号
	 */
	@OnClick(R.id.show_niantie)
	public void showOrderId(){
		// Pasting replaces whatever is in the order number field.
		String text = Utility.paste(mContext);
		mEtOrderId.setText(text);
	}
	/**
	 * 复制商品地址帮助说明
	 */
	@OnClick(R.id.ui_help_check_item)
	public void helpCopyItemUrl(){
		String mUrl = URLS.HELP_COPY_ITEM_URL + "?device_type=" + this.deviceType;
		UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_title_copy_item_url), mUrl);
	}
	
	/**
	 * 复制QQ群
	 */
	@OnClick(R.id.ui_copy_qq_group)
	public void copyQqGroup(){
		// The copy handlers copy fields set by fillWithViews. Before the details load, these
		// fields are still null.
		Utility.copyToClipBoard(mContext, qqGroup, "");
	}
	
	/**
	 * 复制任务编号
	 */
	@OnClick(R.id.copy_task_id)
	public void copyTaskId(){
		Utility.copyToClipBoard(mContext, taskId, "");
	}
	
	/**
	 * 复制卖家备注
	 */
	@OnClick(R.id.ui_copy_seller_remark)
	public void copySellerRemark(){
		Utility.copyToClipBoard(mContext, sellerRemark, "");
	}
	
	/**
	 * 是否显示天猫淘宝URL标准
	 * @param isTbShow 显示天猫淘宝搜索口令
	 * @param isTkShow 显示天猫淘宝口令
	 */
	private void isShowTbUrl(boolean isTbShow, boolean isTkShow){
		mLlTbUrl.setVisibility(isTbShow ? View.VISIBLE : View.GONE);
		mLlTkUrl.setVisibility(isTkShow ? View.VISIBLE : View.GONE);
		mLlTbUrlRoot.setVisibility((isTbShow || isTkShow) ? View.VISIBLE : View.GONE);
		// For a link-row task on a device type other than phone, the description text is replaced
		// with a desktop hint.
		if(isTkShow && !UIStringUtils.isPhone(deviceType)){
			mTvTkUrlDesc.setText("复制后通过手机QQ发到电脑上");
		}
	}

	/**
	 * Only hides the coupon rows and never shows them. Visibility for a non-empty coupon is left
	 * as the layout sets it.
	 */
	public void setCoupon(String coupon){
		sellerCoupon = coupon;
		if(StringUtils.isEmpty(coupon)) {
			coupon_line.setVisibility(View.GONE);
			ll_coupon.setVisibility(View.GONE);
			ll_coupon_pic_root.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 复制优惠券
	 */
	@OnClick(R.id.copy_coupon)
	public void copyCoupon(){
		Utility.copyToClipBoard(mContext, sellerCoupon, "");
	}

	private void setloadBtnTxt(int num2){
		// The parameter shadows the field, and the count is formatted into the button's HTML text.
		mBtnTaskS2SubmitPic.setText(Html.fromHtml(getResources().getString(R.string.task_s2_submit_text, num2)));
	}
	/**
	 * 加载图片  优惠券图片,实付款图片
	 */
	@OnClick({R.id.iv_coupon_pic,R.id.ui_trade_detail_img})
	public void loadSignlePicture(ImageView view) {
		// The tag comes from the layout. Tag 5 opens the picker with request code 112, and tag 6
		// with 320. A missing or other tag does nothing. uploadSignleImg later maps 112 to pay_pic
		// and 320 to coupon_pic.
		String tag = view.getTag() != null ? view.getTag().toString() : "0";
		switch (StringUtils.toInt(tag, 0)) {
		case 5:
			getGrally(112);
			break;
		case 6:
			getGrally(320);
			break;
		}
	}
	
	/**
	 * 访问相册
	 */
	protected void getGrally(final int requestCode){
		// Without the storage permission, a toast is shown and no dialog opens.
		boolean startState = UIHelper.checkSDPermission(TaskSpecialOperatorTwoActivity.this);
		if (!startState) {
			MyToast.Show(TaskSpecialOperatorTwoActivity.this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
			return;
		}
		ActionSheetDialog dialog = new ActionSheetDialog( mContext);
		dialog.builder();
		dialog.setTitle("请选择上传方式");
		dialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				// The picked picture returns through onActivityResult with this requestCode.
				PicUtils.startActionAlbum(TaskSpecialOperatorTwoActivity.this, requestCode);
			}
		});
		dialog.show();
	}

	/**
	 * 复制淘宝url
	 */
	@OnClick({R.id.ui_copy_tb_url,R.id.ui_tk_url})
	public void copyTbURL(){
		Utility.copyToClipBoard(mContext, searchKey, "");
	}
	
	
	/**
	 * 点击进行相册选择多张图片
	 */
	private void selectMutilPicture(int type, int limitCount){
		// The picker is started without a result request. Its selection arrives through the
		// broadcast registered in onCreate, with type and limit passed as extras.
		boolean startState = UIHelper.checkSDPermission(TaskSpecialOperatorTwoActivity.this);
		if (!startState) {
			MyToast.Show(TaskSpecialOperatorTwoActivity.this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
			return;
		}
		Intent intent = new Intent(mContext, SelectPhotoPicActivity.class);
		intent.putExtra("limit_count", limitCount);
		intent.putExtra("type", type);
		intent.putExtra("aty_name", "TaskSpecialOperatorTwoActivity");
		startActivity(intent);
	}
	
	/*--------------------------------------  公共部分  end-------------------------------------------- */
	
	/*--------------------------------------  选择图片完成广播  start-------------------------------------------- */
	private void registerBoradcastReceiver(){
		// Only broadcasts with this action reach aBroadcastReceiver. onDestroy unregisters it.
		IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.norledor.app.ACTION_TASK_SPECIAL_OPERATE_TWO");
        //注册广播
        this.registerReceiver(aBroadcastReceiver, myIntentFilter);
	}
	
	private BroadcastReceiver aBroadcastReceiver = new BroadcastReceiver() {
		@Override
        public void onReceive(Context context, Intent intent)
        {
            // The receiver acts only when the shared Bimp.drr holds selections. Whatever the type,
            // the shared picker state is cleared afterwards, so the next selection starts empty.
            if(Bimp.drr != null && Bimp.drr.size() > 0){
            	try {
            		int type = StringUtils.toInt(intent.getStringExtra("type"), 0);
            		switch (type) {
            		case LOAD_GALLERY_S2_TYPE:
            			uploadStep2Image(context);
            			break;
	            	}
				} catch (Exception e) {}
            	
            	// 选择完成 释放图片
            	recyleFromAlbumToPic();
	        }
        }
    };
    
	private void uploadStep2Image(Context context){
		// One picture is uploaded as pay_pic. Two are uploaded as coupon_pic then pay_pic, in list
		// order. Any other count uploads nothing.
		if(Bimp.drr.size() == 1){
			File file = getFile(context, 0);
			if(file != null){
				setStep2Image0(file);
			}
		}else if(Bimp.drr.size() == 2){
			int length = Bimp.drr.size();
			for (int i = 0; i < length; i++) {
				File file = getFile(context, i);
				if(file != null){
					setStep2Image1(i, file);
				}
			}
		}
	}
	
	private File getFile(Context context, int index){
		File file = null;
		try {
			String path = Bimp.drr.get(index);
			// Takes the file name without directory or extension: "/x/IMG_1.jpg" becomes "IMG_1",
			// saved as SDPATH + "IMG_1.JPEG". A path with no "." throws here, and the method
			// returns null.
			String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
			Bitmap bm = Bimp.revitionImageSize(path);
			FileUtils.saveBitmap(context, bm,  "" + newStr);
			file = new File(FileUtils.SDPATH + newStr + ".JPEG");
		} catch (Exception e) {}
		return file;
	}
	
	private void setStep2Image0(File file){
		preUploadImage(UPLOAD_PAY_PIC, "pay_pic", file, 0);
	}
	
	private void setStep2Image1(int index, File file){
		switch (index) {
		case 0:
			preUploadImage(UPLOAD_COUPON_PIC, "coupon_pic", file, 0);
			break;
		case 1:
			preUploadImage(UPLOAD_PAY_PIC, "pay_pic", file, 0);
			break;
		}
	}
	
	private void preUploadImage(final int type, final String name, final File file, long dateTaken){
		// The key is the name, an underscore, the suffix from buildQiniuPicSuffix(4) and ".jpg".
		// The same key becomes the stored URL.
		String key = getImageKey(name);
    	if(dateTaken > 0){
    		// The date-taken entry is written only for a positive dateTaken.
    		requestMaps.put(name + "_date_taken", URLS.QN_DOMAIN + key);
		}
    	uploadSinglePicToQiNiu(type, name, key, file);
	}
	
	private void uploadSinglePicToQiNiu(final int type, final String name, String key, File file){
        // Toggles the dialog on for the upload, and complete toggles it off again.
        isShowDialog();
        Map<String, String> params = new HashMap<String,String>();
        params.put("x:name", name);
        UploadOptions opts = new UploadOptions(params,"",false,null,null);
        AppContext.uploadManager.put(file, key, qnToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
            	isShowDialog();
                try {
					if(info.isOK()){
						// Only a successful upload records the URL. On failure, requestMaps keeps
						// any earlier value under that name.
						requestMaps.put(name, URLS.QN_DOMAIN + key);
						// The preview uses the stored URL with a 65x65 thumbnail query appended,
						// while requestMaps keeps the plain URL.
						String url = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/65x65!";
						switch (type) {
						case UPLOAD_PAY_PIC:
							appContext.display(mIvTradeDetail, url);
							break;
						case UPLOAD_COUPON_PIC:
							appContext.display(iv_coupon_pic, url);
							break;
						}
					}
				} catch (Exception e) {}
            }
        }, opts);
	}
	
	private String getImageKey(String name){
		return name + "_" + StringUtils.buildQiniuPicSuffix(4) +".jpg";
	}
	
	/**
	 * Shows the dialog if it is hidden and hides it if it is shown. Callers rely on strict
	 * pairing: every show is followed by exactly one later call. Exceptions, for example after the
	 * window is gone, are swallowed.
	 */
	private void isShowDialog(){
		try {
			if(dialog != null){
				if(dialog.isShowing()){
					dialog.dismiss();
				}else{
					dialog.show();
				}
			}
		} catch (Exception e) {
		}
	}
	/*--------------------------------------  选择图片完成广播  -- end-------------------------------------------- */
	
	/*--------------------------------------  处理单张本地选图功能 start-------------------------------------------- */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick carries no data and is ignored.
		if(data == null){
			return;
		}
		
		dealAlbumPicture(data, requestCode);
	}

	private void dealAlbumPicture(Intent data, int requestCode){
    	Uri uri = data.getData();
    	Bitmap bitmap = null;
		//1，获取图片路径
    	String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
    	if(StringUtils.isEmpty(path)){
        	theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
    	}else{
        	theLarge = path;
    	}
    	
		//2，判断图片是否合法，如果不合法，提示用户重新选择
    	String type = MediaUtils.getContentType(com.norledor.app.util.FileUtils.getFileFormat(theLarge));
    	// Only files classified as "photo" continue. Anything else gets a toast and no upload.
    	if ("photo".equals(type)) {
    		// 从图库中选择图片
	    	if (AppContext.isMethodsCompat(7)) {
	    		// Android 2.1 后支持得到预览图
				String imgName = com.norledor.app.util.FileUtils.getFileName(theLarge);
				bitmap = ImageUtils.loadImgThumbnail(this, imgName, 3);
			}
			
			if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
				bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
			}
			
			if (bitmap != null) {
				// 3，已是 thumb_ 开头的缩略图则直接使用
				String savePath = com.norledor.app.util.FileUtils.getUploadFilePath();
				String largeFileName = com.norledor.app.util.FileUtils.getFileName(theLarge);
				String largeFilePath = savePath + largeFileName;
				// An existing thumb_ file is reused instead of being regenerated, whether the
				// picked file is itself a thumbnail or its thumbnail already exists.
				if(largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()){
					theThumbnail = largeFilePath;
					imgFile = new File(theThumbnail);
				}else{
					String thumbFileName = "thumb_" + largeFileName;
					this.theThumbnail = savePath + thumbFileName;
					if(new File(this.theThumbnail).exists()){
						// 已存在缩略图则直接使用
						imgFile = new File(this.theThumbnail);
					}else{
						// 4，生成压缩后的缩略图
						try {
								ImageUtils.createImageThumbnail(mContext,
										theLarge,
										this.theThumbnail,
										720,
										90);
								imgFile = new File(theThumbnail);
						} catch (IOException e) {
							// On IOException, only the stack trace is printed.
							e.printStackTrace();
						}
					}
				}
				// Uploads whatever imgFile currently holds.
				uploadSignleImg(requestCode);
			}
		} else {
			MyToast.Show(mContext, "请选择图片文件！",1000);
		}
	}
	
	private void uploadSignleImg(int requestCode){
		if(imgFile != null){
			// Codes other than 112 and 320 upload nothing.
			switch (requestCode) {
			case 112:
				preUploadImage(UPLOAD_PAY_PIC, "pay_pic", imgFile, 0);
				break;
			case 320:
				preUploadImage(UPLOAD_COUPON_PIC, "coupon_pic", imgFile, 0);
				break;

			}
		}
	}
	/*--------------------------------------  处理单张本地选图功能  end-------------------------------------------- */
	
	/**
	 * 提交按钮
	 */
	@OnClick(R.id.ui_submit)
	public void doSubmit(){
		// With no network, the method returns before the dialog is toggled or the button is
		// disabled.
		if (!appContext.isNetworkConnected()) {
			MyToast.Show(mContext, getResources().getString(R.string.network_not_connected),300);
			return;
		}

		// The dialog is shown and the button disabled before validating. Every early return below
		// toggles the dialog off and re-enables the button, so a failed check leaves the screen
		// usable.
		isShowDialog();
		mBtnSubmit.setEnabled(false);
		
		// 实付款
		String realPayMoney = mEtRealPayMoney.getText().toString();
		if(StringUtils.isEmpty(realPayMoney)){
			isShowDialog();
			MyToast.Show(mContext, "请输入实付金额", 1000);
			mBtnSubmit.setEnabled(true);
			return;
		}

		// 校验优惠券图片的上传情况
		if (!StringUtils.isEmpty(sellerCoupon) ) {
			// A coupon picture is required only for tasks with a coupon address.
			String couponImg = String.valueOf(requestMaps.get("coupon_pic"));
			if (StringUtils.isEmpty(couponImg)) {
				isShowDialog();
				MyToast.Show(mContext, "请上传领取优惠劵图片.", 1000);
				mBtnSubmit.setEnabled(true);
				return;
			}
		}
		// 关键字：ask_answer 为原值，ask_answer_put 为输入值
		String e_ask_answer = ui_ask_answer.getText().toString();
		if(StringUtils.isEmpty(e_ask_answer)){
			isShowDialog();
			MyToast.Show(mContext, "请输入关键字", 1000);
			mBtnSubmit.setEnabled(true);
			return;
		}else {
			// Sends both the expected keyword and the entered one.
			requestMaps.put("ask_answer",this.ask_answer);
			requestMaps.put("ask_answer_put",e_ask_answer);
		}


		// 验证实付金额输入是否正确
		Pattern p = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
		Matcher m = p.matcher(realPayMoney);
		boolean dataRight = m.matches();
		if (!dataRight) {
			isShowDialog();
			MyToast.Show(mContext, "您输入的实付金额有误,请重新输入", 1000);
			mBtnSubmit.setEnabled(true);
			return;
		}
		
		// 订单编号
		String orderId = mEtOrderId.getText().toString();
		if(StringUtils.isEmpty(orderId)){
			isShowDialog();
			MyToast.Show(mContext, "请填写淘宝订单编号", 1000);
			mBtnSubmit.setEnabled(true);
			return;
		}
		// The form values and fixed activity_type "1" and task_type "0" are added last, after
		// every check has passed.
		requestMaps.put("tb_trade_id", orderId);
		requestMaps.put("activity_type", "1");
		requestMaps.put("real_pay_money", realPayMoney);
		requestMaps.put("task_type", "0");
		
		// submitCallback handles the response.
		apiManagerTrade.uploadScreenWithKeyword(mContext, requestMaps, submitCallback);
	}
	
	private Callback<JSONObject> submitCallback = new Callback<JSONObject>() {

		@Override
		public void onCallback(JSONObject result) {
			// Every response first restores the dialog and the button, so a retry is possible.
			isShowDialog();
			mBtnSubmit.setEnabled(true);
			if(result == null){
				MyToast.Show(mContext, "提交失败", 1000);
			}else{
				try {
					// The server's msg is always shown. A missing field throws and falls through
					// to the failure toast.
					MyToast.Show(mContext, result.getString("msg"), 1000);
					String orderCancel = "2";
					String code = result.getString("result");
					// Result "1" optionally broadcasts list and detail refreshes, then closes the
					// flow. Result "2" asks the platform detail screen to finish and closes too.
					// Any other code leaves the screen open.
					if("1".equals(code)){
						// 刷新列表数据
						if(isRefreshData>0) {
							Intent intent = new Intent("com.norledor.app.fragment.advance.AdvanceListFragment");
							sendBroadcast(intent);
							Intent intent1 = new Intent("com.norledor.app.activity.advance.TaskSpecialReceivedDetailsActivity");
							intent1.putExtra("finish_activity", "1");
							sendBroadcast(intent1);
						}
						finishCurrActivity();
					}else if(orderCancel.equals(code)){
						Intent intent = new Intent("com.norledor.app.activity.advance.TaskPlatformDetailsActivity");
						intent.putExtra("finish_activity", "1");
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
	 * Finishes every activity in the shared list, including this one, which onCreate added. The
	 * list itself is not cleared here.
	 */
	private void finishCurrActivity(){
		if (PublicWay.activityList != null && PublicWay.activityList.size() > 0) {
			for (int i = 0; i < PublicWay.activityList.size(); i++) {
				if (PublicWay.activityList.get(i) != null) {
					PublicWay.activityList.get(i).finish();
				}
			}
		}
	}
  	
	@Override
	protected void onResume() {
		// pageName is set before super so the base lifecycle code sees this page's name.
		pageName = "TaskSpecialOperatorTwoActivity";
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		pageName = "TaskSpecialOperatorTwoActivity";
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		// Deletes the picker's saved files, unbinds views and unregisters the receiver. The
		// unregister is wrapped in try so that failing to unregister does not break teardown.
		super.onDestroy();
		FileUtils.deleteDir();
		ButterKnife.unbind(this);
		try {
			unregisterReceiver(aBroadcastReceiver);
		} catch (Exception e) {}
	}
	
	/**
	 * Resets the shared picker state. Bitmaps are recycled before the list is cleared so their
	 * memory is released, and max and act_bool are reset for the next selection.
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

		if(Bimp.tempSelectBitmap!=null && Bimp.tempSelectBitmap.size()>0){
			Bimp.tempSelectBitmap.clear();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only a response to request code 1010101 with results is reported. Either way, the user
		// must repeat the action, since nothing is retried.
		if(requestCode==1010101&&grantResults.length>0){
			if(grantResults[0]==PackageManager.PERMISSION_GRANTED){
				MyToast.Show(this,"您已允许应用读取设备上照片的权限！请重新操作");
			}else{
				MyToast.Show(this,"您已拒绝应用读取设备上照片的权限！");
			}
		}

	}
}
