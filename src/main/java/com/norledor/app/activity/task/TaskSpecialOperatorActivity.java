/*
 * Shows one task's details from the server, collects the screenshots the user uploads to Qiniu
 * storage, and submits the order number, paid amount and picture URLs as one request. onCreate
 * reads intent extras into requestMaps, sizes the image views, asks for an upload token and loads
 * the task; fillWithViews then sets which sections show and how many pictures each step takes
 * (num1, num2). Pictures come either from SelectPhotoPicActivity, through a broadcast to
 * aBroadcastReceiver, or from the album picker through onActivityResult. Both paths end in
 * preUploadImage, whose completion records the URL in requestMaps under its slot name. doSubmit
 * checks the form and posts requestMaps, and submitCallback finishes every activity in
 * PublicWay.activityList on the "1" and "2" result codes.
 */
package com.norledor.app.activity.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.norledor.app.bean.ImageItem;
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

public class TaskSpecialOperatorActivity extends BaseActivity {
	/**
	 * ButterKnife.bind in onCreate assigns all of these view fields by id, and ButterKnife.unbind
	 * in onDestroy nulls them. They must not be touched after onDestroy.
	 */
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
	@Bind(R.id.ui_tb_url_root)
	LinearLayout mLlTbUrlRoot;
	@Bind(R.id.ui_tb_url)
	LinearLayout mLlTbUrl;
	@Bind(R.id.ui_tk_url)
	LinearLayout mLlTkUrl;
	@Bind(R.id.ui_tk_url_desc)
	TextView mTvTkUrlDesc;
	@Bind(R.id.ui_activity_type_name)
	TextView mTvActivityTypeName;
	@Bind(R.id.ui_activity_path)
	LinearLayout mLlActivityPath;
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
	@Bind(R.id.ui_action_item_img_root)
	LinearLayout mLlActionItemImgRoot;
	@Bind(R.id.ui_action_item_img)
	ImageView mIvActionItemImg;
	@Bind(R.id.ui_target_item_header_img)
	ImageView mIvTargetItemHeaderImg;
	@Bind(R.id.ui_target_item_footer_img)
	ImageView mIvTargetItemFooterImg;
	@Bind(R.id.ui_chat_img_root)
	LinearLayout mLlChatImgRoot;
	@Bind(R.id.ui_chat_img)
	ImageView mIvChatImg;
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
	@Bind(R.id.ui_task_s1_submit_pic)
	Button mBtnTaskS1SubmitPic;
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
	 * The dialog is created in onCreate before the first isShowDialog call, and isShowDialog does
	 * nothing while it is null.
	 */
	private CustomProgressDialog dialog;
	/**
	 * These values travel as the "type" extra to SelectPhotoPicActivity and come back in the
	 * broadcast. There, 9 routes to step one, 8 to step two, and 10 and 11 to a single header or
	 * footer picture.
	 */
	private final int LOAD_GALLERY_S1_TYPE = 9;
	private final int LOAD_GALLERY_S2_TYPE = 8;
	private final int LOAD_HEADER_TYPE = 10;
	private final int LOAD_FOOTER_TYPE = 11;

	private String itemId;
	private String searchKey;
	private String activityType;
	/**
	 * These codes are compared with the task's activity_type: "5" and "6" need two step-one
	 * pictures, any other value needs three. CHATS and UN_CHATS are compared with is_chats.
	 */
	private final String TB_COMMAND = "5";
	private final String TB_KE = "6";
	private final String CHATS = "1";
	private final String UN_CHATS = "0";
	/**
	 * Holds is_chats as received. A value other than "0" or "1" leaves the chat section's
	 * visibility as laid out and adds nothing to num2.
	 */
	private String isChats;
	private ApiManagerTask apiManagerTask;
	private ApiManagerTrade apiManagerTrade;
	/**
	 * Starts as the "task_id" extra. fillWithViews replaces it with task_id_name, so once the
	 * detail has loaded copyTaskId copies that value.
	 */
	private String taskId;
	private String tradeId;
	private String downTime;
	private String deviceType;
	private String qqGroup;
	private String sellerRemark;
	private String sellerCoupon; // 优惠卷
	/**
	 * Together with theThumbnail and imgFile, this describes the last album pick. dealAlbumPicture
	 * sets them and uploadSignleImg reads imgFile.
	 */
	private String theLarge;
	private String theThumbnail;
	private File imgFile;
	private String bandName;

	/**
	 * The upload completion uses these to choose which ImageView shows the new thumbnail.
	 */
	private final int UPLOAD_SERACH_RESULT = 0;
	private final int UPLOAD_MAIN_GOODS_HEADER = 1;
	private final int UPLOAD_MAIN_GOODS_FOOTER = 2;
	private final int UPLOAD_CHAT_PIC = 3;
	private final int UPLOAD_PAY_PIC = 4;
	private final int UPLOAD_COUPON_PIC = 5;

	/**
	 * Collects every submit parameter: intent values at start, each uploaded URL and date taken
	 * under its slot name, then the form fields in doSubmit. Uploading a slot again replaces its
	 * earlier URL, because HashMap.put overwrites the key.
	 */
	private Map<String, Object> requestMaps = new HashMap<String, Object>();
	/**
	 * When positive, a successful submit also broadcasts to the advance list and the
	 * received-details screen before finishing.
	 */
	private int isRefreshData = 0;
	/**
	 * num1 and num2 are the number of pictures steps one and two take. fillWithViews sets num1 to
	 * 2 or 3. num2 starts at 1 and grows by one for a coupon and one for a chat; for example,
	 * coupon plus chat gives 3.
	 */
	private int num1 = 0;
	private int num2 = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_special_operator_activity);
		ButterKnife.bind(this);
		PublicWay.activityList.add(this);
		// Building the dialog first lets the next isShowDialog show it. Either the detail callback
		// or the offline branch of loadTaskDetails later hides it again.
		dialog = new CustomProgressDialog(mContext, "请稍后...", R.drawable.frame);
		isShowDialog();
		init();
		// Must run before initViews, which reads deviceType, and before loadTaskDetails, which
		// sends taskId and tradeId.
		getIntentValue();
		initViews();
		// The token is requested before any picture can be picked, since uploads pass qnToken to
		// the upload manager.
		getQiniuToken();
		loadTaskDetails();
		// Registered last and unregistered in onDestroy. The picker's results only arrive while
		// this receiver is registered.
		registerBoradcastReceiver();
	}

	private void init() {
		apiManagerTask = new ApiManagerTask();
		apiManagerTrade = new ApiManagerTrade();
	}

	private void getIntentValue() {
		// getStringExtra returns null for a missing key, so with an intent present an absent extra
		// becomes null, not "". The defaults apply only when there is no intent at all.
		taskId = getIntent() != null ? getIntent().getStringExtra("task_id") : "";
		tradeId = getIntent() != null ? getIntent().getStringExtra("trade_id") : "";
		downTime = getIntent() != null ? getIntent().getStringExtra("down_time") : "";
		deviceType = getIntent() != null ? getIntent().getStringExtra("device_type") : "0";
		isRefreshData = getIntent() != null ? getIntent().getIntExtra("isRefreshData", 0) : 0;
		bandName = getIntent() != null ? getIntent().getStringExtra("band_name") : "";

		// These go into requestMaps now so the final submit carries them without reading the
		// intent again.
		requestMaps.put("trade_id", tradeId);
		requestMaps.put("down_time", downTime);
		requestMaps.put("band_name", bandName);
		requestMaps.put("userid", appContext.getLoginUid());
	}

	private void initViews() {
		String deviceStr = UIStringUtils.getDeviceTypeStr(deviceType, true);
		mTvHeadTitle.setText(deviceStr + "操作任务");
		// 固定图片高宽
		int imgSize1 = (screenW - Utility.dp2Px(mContext, 40)) / 3;
		LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(imgSize1, imgSize1);
		mIvActionItemImg.setLayoutParams(imgSizeParam);
		mIvTargetItemHeaderImg.setLayoutParams(imgSizeParam);
		mIvTargetItemFooterImg.setLayoutParams(imgSizeParam);
		mIvChatImg.setLayoutParams(imgSizeParam);
		mIvTradeDetail.setLayoutParams(imgSizeParam);
		iv_coupon_pic.setLayoutParams(imgSizeParam);

		// Five images per row. The four 10dp left margins take 40dp of the 60dp reserved, so with
		// 60dp = 180px a 1080px screen gives (1080 − 180) / 5 = 180px.
		int imgSize2 = (screenW - Utility.dp2Px(mContext, 60)) / 5;
		LinearLayout.LayoutParams imgSizeParam2 = new LinearLayout.LayoutParams(imgSize2, imgSize2);
		mIvActImg1.setLayoutParams(imgSizeParam2);
		// A second params object is needed so the first image has no left margin while images two
		// to five get 10dp each.
		LinearLayout.LayoutParams marginImgSizeParam = new LinearLayout.LayoutParams(imgSize2, imgSize2);
		marginImgSizeParam.setMargins(Utility.dp2Px(mContext, 10), 0, 0, 0);
		mIvActImg2.setLayoutParams(marginImgSizeParam);
		mIvActImg3.setLayoutParams(marginImgSizeParam);
		mIvActImg4.setLayoutParams(marginImgSizeParam);
		mIvActImg5.setLayoutParams(marginImgSizeParam);

	}

	@Override
	protected void getQiniuToken() {
		// The flag is set on the base class before delegating, so super.getQiniuToken runs with it
		// already on.
		setGetQnToken(true);
		super.getQiniuToken();
	}

	private final void loadTaskDetails() {
		// Offline, this hides the dialog shown in onCreate and shows a toast. It does not retry,
		// and the views keep their layout defaults.
		if (!appContext.isNetworkConnected()) {
			isShowDialog();
			MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
		} else {
			Callback<JSONObject> callback = new Callback<JSONObject>() {
				@Override
				public void onCallback(JSONObject result) {
					// The dialog is hidden first, whatever the result. Only result "1" fills the
					// views, and any parsing exception is dropped silently.
					isShowDialog();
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
			Map<String, Object> params = new HashMap<>();
			// The request sends flag 1, the ids and a millisecond timestamp along with the user
			// id.
			params.put("flag", 1);
			params.put("task_id", taskId);
			params.put("trade_id", tradeId);
			params.put("userid", appContext.getLoginUid());
			params.put("timestamp", System.currentTimeMillis());
			apiManagerTask.requestTaskDetail(mContext, params, callback);
		}
	}

	private void fillWithViews(Map<String, Object> taskInfo) {
		// A null or empty map leaves every section as laid out, and num1 and num2 keep their
		// defaults of 0 and 1.
		if (taskInfo == null || taskInfo.size() == 0) {
			return;
		}
		// This overwrites the taskId that came from the intent. Later copies and labels use the
		// server's task_id_name.
		taskId = taskInfo.get("task_id_name") != null ? taskInfo.get("task_id_name").toString() : "";
		ui_task_id.setText(getResources().getString(R.string.task_detail_taskid) + ":" + taskId);
		String itemPic = taskInfo.get("item_pic") != null ? taskInfo.get("item_pic").toString() : "";
		PicassoWrapper.display(mContext, itemPic, mIvItemPicture);
		ArrayList<String> urls = new ArrayList<>();
		urls.add(itemPic);
		String nums = taskInfo.get("nums") != null ? taskInfo.get("nums").toString() : "";
		mTvNums.setText(Html.fromHtml(getResources().getString(R.string.item_nums_text, nums)));
		String price = taskInfo.get("price") != null ? taskInfo.get("price").toString() : "";
		mTvPrice.setText(Html.fromHtml(getResources().getString(R.string.item_price_text, price)));
		String allPrice = taskInfo.get("all_price") != null ? taskInfo.get("all_price").toString() : "";
		mTvAllPrice.setText(Html.fromHtml(getResources().getString(R.string.all_price_text, allPrice)));
		String activityTypeName = taskInfo.get("activity_type_name") != null
				? taskInfo.get("activity_type_name").toString() : "";
		mTvActivityTypeName.setText(activityTypeName);
		String sellerNick = taskInfo.get("seller_nick") != null ? taskInfo.get("seller_nick").toString() : "";
		mTvSellerWW.setText(sellerNick);
		String sku_remark = taskInfo.get("sku_remark") != null ? taskInfo.get("sku_remark").toString() : "";
		// The SKU section is only made visible here, never hidden. With an empty sku_remark, the
		// layout's own visibility decides.
		if (!StringUtils.isEmpty(sku_remark)) {
			rl_item_format_root.setVisibility(View.VISIBLE);
			tv_item_format_line.setVisibility(View.VISIBLE);
			ui_item_format.setText(sku_remark);
		}
		sellerRemark = taskInfo.get("seller_remark") != null ? taskInfo.get("seller_remark").toString() : "";
		mTvSellerRemark.setText(sellerRemark);

		sellerCoupon = taskInfo.get("coupon_addr") != null ? taskInfo.get("coupon_addr").toString() : "";
		// A coupon adds one step-two picture. For example: num2 starts at 1, a coupon makes it 2,
		// and is_chats "1" makes it 3. uploadStep2Image then maps three picks to chat, coupon and
		// pay.
		if (!StringUtils.isEmpty(sellerCoupon)) {
			num2++;
		}
		setCoupon(sellerCoupon);

		qqGroup = taskInfo.get("qq_group") != null ? taskInfo.get("qq_group").toString() : "";
		mTvQQGroup.setText(getString(R.string.platform_help_tip2, qqGroup));
		itemId = taskInfo.get("item_id") != null ? taskInfo.get("item_id").toString() : "";
		isChats = taskInfo.get("is_chats") != null ? taskInfo.get("is_chats").toString() : "";
		searchKey = taskInfo.get("search_key") != null ? taskInfo.get("search_key").toString() : "";
		activityType = taskInfo.get("activity_type") != null ? taskInfo.get("activity_type").toString() : "";
		// Types 5 and 6 show one of the two URL rows and hide the search-result picture, so step
		// one needs only header and footer. Any other type shows that picture and needs 3.
		if (TB_COMMAND.equals(activityType)) {
			num1 = 2;
			isShowTbUrl(true, false);
			isShowActionShopImg(false);
		} else if (TB_KE.equals(activityType)) {
			num1 = 2;
			isShowTbUrl(false, true);
			isShowActionShopImg(false);
		} else {
			num1 = 3;
			isShowTbUrl(false, false);
			isShowActionShopImg(true);
		}
		if (UN_CHATS.equals(isChats)) {
			mLlChatImgRoot.setVisibility(View.GONE);
		} else if (CHATS.equals(isChats)) {
			num2++;
			mLlChatImgRoot.setVisibility(View.VISIBLE);
		}
		// Runs after num1 and num2 are final, so the button labels match the counts the upload
		// methods check.
		setloadBtnTxt(num1, num2);
		String activityPaths = taskInfo.get("activity_paths") != null ? taskInfo.get("activity_paths").toString() : "";
		showActivityImg(activityPaths, taskInfo);
		showActivityPic(taskInfo);

		// A non-empty remind_content opens a one-button alert each time the detail loads.
		String s = taskInfo.get("remind_content") != null ? taskInfo.get("remind_content").toString() : "";
		if (!StringUtils.isEmpty(s)) {
			SweetAlertDialog dialog = SweetAlertDialogWrapper.getSweetAlertDialog(this,
					0, "特别提示");
			dialog.setContentText(s);
			dialog.setConfirmText("确定");
			dialog.show();
		}

	}

	private final void showActivityImg(final String activityPaths, final Map<String, Object> taskInfo) {
		ImageView[] imageViews = new ImageView[]{mIvActImg1, mIvActImg2, mIvActImg3, mIvActImg4, mIvActImg5};
		// activity_paths is parsed as an int, and a missing or non-numeric value counts as 0,
		// which hides the section. Any positive value loads all five middle-size keys, skipping
		// empty ones, whatever the count says.
		if (StringUtils.toInt(activityPaths, 0) > 0) {
			for (int i = 0; i < imageViews.length; i++) {
				String key = "activity_" + (i + 1) + "_pic_middle";
				String s = taskInfo.get(key) != null ? taskInfo.get(key).toString() : "";
				if (!"".equals(s)) {
					appContext.display(imageViews[i], s);
				}
			}
			mLlActivityPath.setVisibility(View.VISIBLE);
		} else {
			mLlActivityPath.setVisibility(View.GONE);
		}

	}

	private final void showActivityPic(Map<String, Object> taskInfo) {
		ImageView[] imageViews = new ImageView[]{mIvActImg1, mIvActImg2, mIvActImg3, mIvActImg4, mIvActImg5};
		final ArrayList<String> urls = new ArrayList<>();
		// Slots are 1-based in the keys but 0-based in imageViews, hence the i − 1.
		for (int i = 1; i <= imageViews.length; i++) {
			String key = "activity_" + i + "_pic_big";
			String s = taskInfo.get(key) != null ? taskInfo.get(key).toString() : "";
			if (!"".equals(s)) {
				// The index is taken before the add, so it counts only earlier non-empty slots. If
				// only slots 2 and 4 have big pictures, image 2 gets index 0 and image 4 gets
				// index 1. The same urls list is passed to every listener and is complete before
				// any click.
				imageViews[i - 1].setOnClickListener(imageBrowseListener(urls.size(), urls));
				urls.add(s);
			}
		}
	}

	@OnClick(R.id.ui_sub_check_item)
	public void checkGoods() {
		String goodsUrl = mEtItemUrl.getText().toString();
		// The button is disabled in onStart and re-enabled by onAfter, onFinish and onError. Only
		// onFinish shows the result text.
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

	@OnClick(R.id.ui_sub_shop_ww)
	public void shopWW() {
		// This help page always asks for device_type 2, while helpCopyItemUrl passes the task's
		// own deviceType.
		String mUrl = URLS.HELP_COPY_ITEM_URL + "?device_type=2";
		UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_title_shop_ww), mUrl);
	}

	@OnClick(R.id.show_order_remark)
	public void showOrderRemark() {
		UIHelper.toUserHelpWebview(mContext, getString(R.string.get_trade_no),
				URLS.HELP_ORDER_NO_URL + "2");
	}

	@OnClick(R.id.show_niantie)
	public void showOrderId() {
		// Fills the order-id field with whatever text is on the clipboard, replacing what was
		// typed.
		String text = Utility.paste(mContext);
		mEtOrderId.setText(text);
	}

	@OnClick(R.id.ui_help_check_item)
	public void helpCopyItemUrl() {
		String mUrl = URLS.HELP_COPY_ITEM_URL + "?device_type=" + deviceType;
		UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_title_copy_item_url), mUrl);
	}

	@OnClick(R.id.ui_copy_qq_group)
	public void copyQqGroup() {
		// Like the other copy handlers, this copies a field fillWithViews sets. Before the detail
		// loads, the field is still null.
		Utility.copyToClipBoard(mContext, qqGroup, "");
	}

	@OnClick(R.id.copy_task_id)
	public void copyTaskId() {
		Utility.copyToClipBoard(mContext, taskId, "");
	}

	@OnClick(R.id.ui_copy_seller_remark)
	public void copySellerRemark() {
		Utility.copyToClipBoard(mContext, sellerRemark, "");
	}

	/**
	 * Types 5 and 6 show one row each; the root row is visible whenever either is. Other types
	 * hide all three.
	 */
	private void isShowTbUrl(boolean isTbShow, boolean isTkShow) {
		mLlTbUrl.setVisibility(isTbShow ? View.VISIBLE : View.GONE);
		mLlTkUrl.setVisibility(isTkShow ? View.VISIBLE : View.GONE);
		mLlTbUrlRoot.setVisibility((isTbShow || isTkShow) ? View.VISIBLE : View.GONE);
		if (isTkShow) {
			// The description under the second URL row changes only for device types UIStringUtils
			// does not treat as a phone.
			if (!UIStringUtils.isPhone(deviceType)) {
				mTvTkUrlDesc.setText("复制后通过手机QQ发到电脑上");
			}
		}
	}

	/**
	 * An empty coupon hides the coupon line, row and picture. A non-empty one leaves them as the
	 * layout has them.
	 */
	public void setCoupon(String coupon) {
		sellerCoupon = coupon;
		if (StringUtils.isEmpty(coupon)) {
			coupon_line.setVisibility(View.GONE);
			ll_coupon.setVisibility(View.GONE);
			ll_coupon_pic_root.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.copy_coupon)
	public void copyCoupon() {
		Utility.copyToClipBoard(mContext, sellerCoupon, "");
	}

	private void isShowActionShopImg(boolean isShow) {
		mLlActionItemImgRoot.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	private void setloadBtnTxt(int num1, int num2) {
		// Both labels use the same string resource and differ only in the count put into it.
		mBtnTaskS1SubmitPic.setText(Html.fromHtml(getResources().getString(R.string.task_s2_submit_text, num1)));
		mBtnTaskS2SubmitPic
				.setText(Html.fromHtml(getResources().getString(R.string.task_s2_submit_text, num2)));
	}

	@OnClick({R.id.ui_action_item_img, R.id.ui_target_item_header_img, R.id.ui_target_item_footer_img, R.id.ui_chat_img,
			R.id.ui_trade_detail_img, R.id.iv_coupon_pic})
	public void loadSignlePicture(ImageView view) {
		// The slot comes from the view's tag. A missing or non-numeric tag becomes 0 and matches
		// no case. Tags 1, 4, 5 and 6 open the album with request codes 100, 111, 112 and 320,
		// which uploadSignleImg maps to search result, chat, pay and coupon. Tags 2 and 3 open the
		// multi-picker limited to one header or footer picture.
		String tag = view.getTag() != null ? view.getTag().toString() : "0";
		switch (StringUtils.toInt(tag, 0)) {
			case 1:
				getGrally(100);
				break;
			case 2:
				selectMutilPicture(LOAD_HEADER_TYPE, 1);
				break;
			case 3:
				selectMutilPicture(LOAD_FOOTER_TYPE, 1);
				break;
			case 4:
				getGrally(111);
				break;
			case 5:
				getGrally(112);
				break;
			case 6:
				getGrally(320);
				break;
		}
	}


	protected void getGrally(final int requestCode) {
		// Without storage permission, only a toast is shown and no picker opens.
		if(!UIHelper.checkSDPermission(TaskSpecialOperatorActivity.this)){
			MyToast.Show(TaskSpecialOperatorActivity.this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
		}else{
			ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
			actionSheetDialog.builder();
			actionSheetDialog.setTitle("请选择上传方式");
			actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
					new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							// The sheet has one item. Choosing it opens the album, whose result
							// comes back through onActivityResult with this requestCode.
							PicUtils.startActionAlbum(TaskSpecialOperatorActivity.this, requestCode);
						}
					});
			actionSheetDialog.show();
		}
	}

	@OnClick({R.id.ui_copy_tb_url, R.id.ui_tk_url})
	public void copyTbURL() {
		Utility.copyToClipBoard(mContext, searchKey, "");
	}

	@OnClick(R.id.ui_task_s1_submit_pic)
	public void loadPicture1() {
		selectMutilPicture(LOAD_GALLERY_S1_TYPE, num1);
	}

	@OnClick(R.id.ui_task_s2_submit_pic)
	public void loadPicture2() {
		selectMutilPicture(LOAD_GALLERY_S2_TYPE, num2);

	}

	/**
	 * The picker is started with startActivity, not for a result. Its selection is expected back
	 * through the broadcast, carrying the same "type" and in the shared Bimp lists, with
	 * limit_count capping how many can be chosen.
	 */
	private void selectMutilPicture(int type, int limitCount) {
		if (!UIHelper.checkSDPermission(TaskSpecialOperatorActivity.this)) {
			MyToast.Show(TaskSpecialOperatorActivity.this,
					getResources().getString(R.string.message_get_sd_permission_fail), 3000);
		} else {
			Intent intent = new Intent(mContext, SelectPhotoPicActivity.class);
			intent.putExtra("limit_count", limitCount);
			intent.putExtra("type", type);
			intent.putExtra("aty_name", "TaskSpecialOperatorActivity");
			startActivity(intent);
		}
	}

	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		// This is the only action the receiver listens for.
		myIntentFilter.addAction("com.norledor.app.ACTION_TASK_SPECIAL_OPERATE");
		registerReceiver(aBroadcastReceiver, myIntentFilter);
	}

	private BroadcastReceiver aBroadcastReceiver = new BroadcastReceiver() {
		@SuppressWarnings("unchecked")
		@Override
		public void onReceive(Context context, Intent intent) {
			// Runs only when the shared selection Bimp.drr holds paths. The type is read as a
			// string extra and parsed, so a missing one gives 0 and no case runs. Exceptions are
			// dropped, and the selection is cleared afterwards either way.
			if (Bimp.drr != null && Bimp.drr.size() > 0) {
				try {
					int type = StringUtils.toInt(intent.getStringExtra("type"), 0);
					switch (type) {
						case LOAD_GALLERY_S2_TYPE:
							uploadStep2Image(context);
							break;
						case LOAD_GALLERY_S1_TYPE:
							uploadStep1Image(context);
							break;
						case LOAD_HEADER_TYPE:
							uploadStep3Image(context, 0);
							break;
						case LOAD_FOOTER_TYPE:
							uploadStep3Image(context, 1);
							break;
					}
				} catch (Exception e) {
				}
				// Clearing the shared Bimp lists here lets the next pick start empty; a later
				// broadcast finds nothing to upload.
				TaskSpecialOperatorActivity.this.recyleFromAlbumToPic();
			}
		}
	};

	private void uploadStep3Image(Context context, int type) {
		File file;
		// Only a single selection is uploaded; any other count does nothing. The type passed on (0
		// header, 1 footer) is used as the index in setStep1Image0.
		if (Bimp.drr.size() == 1) {
			int length = Bimp.drr.size();
			for (int i = 0; i < length; i++) {
				long dateTaken = 0;
				// dateTaken stays 0 when there is no matching tempSelectBitmap entry, and
				// preUploadImage then skips the date entry.
				if (Bimp.tempSelectBitmap.get(i) != null) {
					ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
					dateTaken = imageItem.getImgDateTaken();
				}
				if ((file = getFile(context, i)) != null) {
					setStep1Image0(type, file, dateTaken);
				}
			}
		}
	}

	private void uploadStep1Image(Context context) {
		File file;
		// The selection must be exactly num1 long: 2 for types 5 and 6, mapped to header and
		// footer; 3 otherwise, mapped to search result, header and footer. Any other count uploads
		// nothing.
		if (TB_COMMAND.equals(activityType) || TB_KE.equals(activityType)) {
			if (Bimp.drr.size() == 2) {
				int length = Bimp.drr.size();
				for (int i = 0; i < length; i++) {
					long dateTaken = 0;
					if (Bimp.tempSelectBitmap.get(i) != null) {
						ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
						dateTaken = imageItem.getImgDateTaken();
					}
					if ((file = getFile(context, i)) != null) {
						setStep1Image0(i, file, dateTaken);
					}
				}
			}
		} else {
			if (Bimp.drr.size() == 3) {
				int length = Bimp.drr.size();
				for (int i = 0; i < length; i++) {
					long dateTaken = 0;
					if (Bimp.tempSelectBitmap.get(i) != null) {
						ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
						dateTaken = imageItem.getImgDateTaken();
					}
					if ((file = getFile(context, i)) != null) {
						setStep1Image1(i, file, dateTaken);
					}
				}
			}
		}
	}

	private void uploadStep2Image(Context context) {
		File file;
		// One pick goes to pay_pic. Two picks go through setStep2Image1, which chooses coupon or
		// chat names for index 0 from isChats. Three or more go through setStep2Image2, where
		// indices above 2 match no case.
		if (Bimp.drr.size() == 1) {
			if ((file = getFile(context, 0)) != null) {
				setStep2Image0(file);
			}
		} else if (Bimp.drr.size() == 2) {
			if (UN_CHATS.equals(isChats)) {
				int length = Bimp.drr.size();
				for (int i = 0; i < length; i++) {
					if ((file = getFile(context, i)) != null) {
						setStep2Image1(i, file);
					}
				}
			} else {
				int length = Bimp.drr.size();
				for (int i = 0; i < length; i++) {
					if ((file = getFile(context, i)) != null) {
						setStep2Image1(i, file);
					}
				}
			}
		} else {
			int length = Bimp.drr.size();
			for (int i = 0; i < length; i++) {
				if ((file = getFile(context, i)) != null) {
					setStep2Image2(i, file);
				}
			}
		}
	}

	/**
	 * Rescales the picked image, saves it under its base name and returns the saved file. For
	 * "/x/DCIM/a.jpg", newStr is "a" and the result is SDPATH + "a.JPEG". A path with no "." after
	 * the last "/" makes substring throw, and the catch returns null, which callers skip.
	 */
	private File getFile(Context context, int index) {
		File file = null;
		try {
			String path = Bimp.drr.get(index);
			String newStr = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
			Bitmap bm = Bimp.revitionImageSize(path);
			FileUtils.saveBitmap(context, bm, "" + newStr);
			file = new File(FileUtils.SDPATH + newStr + ".JPEG");
		} catch (Exception e) {

		}
		return file;
	}

	/**
	 * Shared by step one with index 0 or 1 and by uploadStep3Image with type 0 or 1. Both map 0 to
	 * header and 1 to footer.
	 */
	private void setStep1Image0(int index, File file, long dateTaken) {
		switch (index) {
			case 0:
				preUploadImage(UPLOAD_MAIN_GOODS_HEADER, "main_goods_header", file, dateTaken);
				break;
			case 1:
				preUploadImage(UPLOAD_MAIN_GOODS_FOOTER, "main_goods_footer", file, dateTaken);
				break;
		}
	}

	private void setStep1Image1(int index, File file, long dateTaken) {
		switch (index) {
			case 0:
				preUploadImage(UPLOAD_SERACH_RESULT, "search_result", file, dateTaken);
				break;
			case 1:
				preUploadImage(UPLOAD_MAIN_GOODS_HEADER, "main_goods_header", file, dateTaken);
				break;
			case 2:
				preUploadImage(UPLOAD_MAIN_GOODS_FOOTER, "main_goods_footer", file, dateTaken);
				break;
		}
	}

	private void setStep2Image0(File file) {
		preUploadImage(UPLOAD_PAY_PIC, "pay_pic", file, 0);
	}

	/**
	 * isChats "0" makes index 0 the coupon picture. Any other value makes it the chat picture.
	 * Index 1 is always the pay picture.
	 */
	private void setStep2Image1(int index, File file) {
		if (UN_CHATS.equals(isChats)) {
			switch (index) {
				case 0:
					preUploadImage(UPLOAD_COUPON_PIC, "coupon_pic", file, 0);
					break;
				case 1:
					preUploadImage(UPLOAD_PAY_PIC, "pay_pic", file, 0);
					break;
			}
		} else {
			switch (index) {
				case 0:
					preUploadImage(UPLOAD_CHAT_PIC, "chat_pic", file, 0);
					break;
				case 1:
					preUploadImage(UPLOAD_PAY_PIC, "pay_pic", file, 0);
					break;
			}
		}
	}

	private void setStep2Image2(int index, File file) {
		switch (index) {
			case 0:
				preUploadImage(UPLOAD_CHAT_PIC, "chat_pic", file, 0);
				break;
			case 1:
				preUploadImage(UPLOAD_COUPON_PIC, "coupon_pic", file, 0);
				break;
			case 2:
				preUploadImage(UPLOAD_PAY_PIC, "pay_pic", file, 0);
				break;
		}
	}

	/**
	 * The final URL is recorded under the slot name once the upload succeeds. The date-taken entry
	 * is added only when dateTaken is positive.
	 */
	private void preUploadImage(int type, String name, File file, long dateTaken) {
		// The storage key is built before uploading, and a new random suffix is made on every
		// call, so re-uploading a slot never reuses a key.
		String key = getImageKey(name);
		if (dateTaken > 0) {
			requestMaps.put(name + "_date_taken", dateTaken);
		}
		uploadSinglePicToQiNiu(type, name, key, file);
	}

	private void uploadSinglePicToQiNiu(final int type, final String name, String key, File file) {
		// Each upload shows or hides the dialog once at start and once on completion, because
		// isShowDialog toggles.
		isShowDialog();
		Map<String, String> params = new HashMap<>();
		// The slot name travels to Qiniu as the custom variable x:name alongside the file.
		params.put("x:name", name);
		UploadOptions opts = new UploadOptions(params, "", false, null, null);
		AppContext.uploadManager.put(file, key, qnToken, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject res) {
				isShowDialog();
				try {
					// Only a successful upload records its URL. A failed one leaves the slot
					// missing in requestMaps, and doSubmit checks only coupon_pic for presence.
					if (info.isOK()) {
						requestMaps.put(name, URLS.QN_DOMAIN + key);
						// The stored URL is the plain file, while the preview requests a 65×65
						// thumbnail of it through a query suffix.
						String url = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/65x65!";
						switch (type) {
							case UPLOAD_MAIN_GOODS_HEADER:
								appContext.display(mIvTargetItemHeaderImg, url);
								break;
							case UPLOAD_MAIN_GOODS_FOOTER:
								appContext.display(mIvTargetItemFooterImg, url);
								break;
							case UPLOAD_SERACH_RESULT:
								appContext.display(mIvActionItemImg, url);
								break;
							case UPLOAD_PAY_PIC:
								appContext.display(mIvTradeDetail, url);
								break;
							case UPLOAD_CHAT_PIC:
								appContext.display(mIvChatImg, url);
								break;
							case UPLOAD_COUPON_PIC:
								appContext.display(iv_coupon_pic, url);
								break;
						}
					}
				} catch (Exception e) {
				}
			}
		}, opts);
	}

	private String getImageKey(String name) {
		// For example, "pay_pic" becomes "pay_pic_" + the suffix + ".jpg".
		return name + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
	}

	/**
	 * A toggle: each call hides the dialog if it is showing and shows it otherwise, so callers
	 * pair calls. Exceptions, such as a window already gone, are dropped.
	 */
	private void isShowDialog() {
		try {
			if (dialog != null) {
				if (dialog.isShowing()) {
					dialog.dismiss();
				} else {
					dialog.show();
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data, as when the picker is cancelled, is ignored. resultCode is not checked.
		if (data != null) {
			dealAlbumPicture(data, requestCode);
		}
	}

	private void dealAlbumPicture(Intent data, int requestCode) {
		Bitmap bitmap = null;
		Uri uri = data.getData();
		// The non-standard URI path is tried first; if it yields nothing, the path is resolved
		// through the content resolver helper.
		String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
		if (StringUtils.isEmpty(path)) {
			theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
		} else {
			theLarge = path;
		}
		String fileType = com.norledor.app.util.FileUtils.getFileFormat(theLarge);
		String contentType = MediaUtils.getContentType(fileType);
		// Only files whose type maps to "photo" continue; anything else shows a toast and returns
		// before any upload.
		if ("photo".equals(contentType)) {
			// The system thumbnail is tried first. If that gives null, the file itself is decoded,
			// so bitmap here serves only as a check that the image is readable.
			if (AppContext.isMethodsCompat(Build.VERSION_CODES.ECLAIR_MR1)) {
				String imgName = com.norledor.app.util.FileUtils.getFileName(theLarge);
				bitmap = ImageUtils.loadImgThumbnail(this, imgName, MediaStore.Images.Thumbnails.MICRO_KIND);
			}
			if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
				bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
			}
		} else {
			MyToast.Show(mContext, "请选择图片文件！", 1000);
			return;
		}
		// With no readable bitmap, nothing uploads. Otherwise a thumb_ copy in the upload folder
		// is reused or created, and that file is the one uploaded.
		if (bitmap != null) {
			String savePath = com.norledor.app.util.FileUtils.getUploadFilePath();
			String largeFileName = com.norledor.app.util.FileUtils.getFileName(theLarge);
			String largeFilePath = savePath + largeFileName;
			// A picked file already named thumb_ that exists in the upload folder is used as is,
			// so no second thumb_thumb_ copy is made.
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
			uploadSignleImg(requestCode);
		}
	}

	/**
	 * Request codes must match those passed to getGrally. Header, footer and search result send
	 * the picked picture's modification time as dateTaken; the other slots send 0.
	 */
	private void uploadSignleImg(int requestCode) {
		if (imgFile != null) {
			switch (requestCode) {
				case 105:
					preUploadImage(UPLOAD_MAIN_GOODS_HEADER, "main_goods_header", imgFile, new File(theLarge).lastModified());
					break;
				case 106:
					preUploadImage(UPLOAD_MAIN_GOODS_FOOTER, "main_goods_footer", imgFile, new File(theLarge).lastModified());
					break;
				case 100:
					preUploadImage(UPLOAD_SERACH_RESULT, "search_result", imgFile, new File(theLarge).lastModified());
					break;
				case 112:
					preUploadImage(UPLOAD_PAY_PIC, "pay_pic", imgFile, 0);
					break;
				case 111:
					preUploadImage(UPLOAD_CHAT_PIC, "chat_pic", imgFile, 0);
					break;
				case 320:
					preUploadImage(UPLOAD_COUPON_PIC, "coupon_pic",imgFile, 0);
					break;
			}
		}

	}

	@OnClick(R.id.ui_submit)
	public void doSubmit() {
		// Offline, only a toast is shown; the dialog and button are not touched.
		if (!appContext.isNetworkConnected()) {
			MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
		} else {
			// From here, every failing check hides the dialog and re-enables the button before its
			// toast, so each branch leaves the screen as it was.
			isShowDialog();
			mBtnSubmit.setEnabled(false);
			String realPayMoney = mEtRealPayMoney.getText().toString();
			if (StringUtils.isEmpty(realPayMoney)) {
				isShowDialog();
				MyToast.Show(mContext, "请输入实付金额", 1000);
				mBtnSubmit.setEnabled(true);
			} else if (!StringUtils.isEmpty(sellerCoupon) && (requestMaps.get("coupon_pic") == null
					|| StringUtils.isEmpty(String.valueOf(requestMaps.get("coupon_pic"))))) {
				isShowDialog();
				MyToast.Show(mContext, "请上传领取优惠劵图片.", 1000);
				mBtnSubmit.setEnabled(true);
			} else {
				// Accepts a whole number without a leading zero, or 0, with up to two decimals.
				// "12.5", "0.99" and "12." pass; "012", "1.234" and "-3" fail.
				Pattern p = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
				Matcher m = p.matcher(realPayMoney);
				if (!m.matches()) {
					isShowDialog();
					MyToast.Show(mContext, "您输入的实付金额有误,请重新输入", 1000);
					mBtnSubmit.setEnabled(true);
				} else {
					String orderId = mEtOrderId.getText().toString();
					if (StringUtils.isEmpty(orderId)) {
						isShowDialog();
						MyToast.Show(mContext, "请填写淘宝订单编号", 1000);
						mBtnSubmit.setEnabled(true);
					} else {
						// Fixed values for activity_type and task_type are added with the form
						// fields, overwriting any earlier values under those keys.
						requestMaps.put("tb_trade_id", orderId);
						requestMaps.put("activity_type", "1");
						requestMaps.put("real_pay_money", realPayMoney);
						requestMaps.put("task_type", "0");
						apiManagerTrade.requestUploadScreen(mContext, requestMaps, submitCallback);
					}
				}
			}
		}
	}

	private Callback<JSONObject> submitCallback = new Callback<JSONObject>() {
		@Override
		public void onCallback(JSONObject result) {
			// Every reply hides the dialog and re-enables the button, so a failed submit can be
			// retried.
			isShowDialog();
			mBtnSubmit.setEnabled(true);
			if (result == null) {
				MyToast.Show(mContext, "提交失败", 1000);
			} else {
				try {
					MyToast.Show(mContext, result.getString("msg"), 1000);
					// Result "2" also closes the received-details screen and finishes, but without
					// the list refresh broadcast. Any other code only shows the message.
					String orderCancel = "2";
					if ("1".equals(result.getString("result"))) {
						// Only when opened with a positive isRefreshData does success refresh the
						// advance list and tell the details screen to finish.
						if (isRefreshData > 0) {
							Intent intent = new Intent("com.norledor.app.fragment.advance.AdvanceListFragment");
							TaskSpecialOperatorActivity.this.sendBroadcast(intent);
							Intent detailsIntent = new Intent("com.norledor.app.activity.advance.TaskSpecialReceivedDetailsActivity");
							detailsIntent.putExtra("finish_activity", "1");
							TaskSpecialOperatorActivity.this.sendBroadcast(detailsIntent);
						}
						finishCurrActivity();
					} else if (orderCancel.equals(result.getString("result"))) {
						Intent intent = new Intent("com.norledor.app.activity.advance.TaskSpecialReceivedDetailsActivity");
						intent.putExtra("finish_activity", "1");
						TaskSpecialOperatorActivity.this.sendBroadcast(intent);
						finishCurrActivity();
					}
				} catch (Exception e) {
					MyToast.Show(mContext, "提交失败", 1000);
				}
			}
		}
	};

	private void finishCurrActivity() {
		// Finishes every non-null activity in the shared list, this one included, since onCreate
		// added it.
		if (PublicWay.activityList == null || PublicWay.activityList.size() <= 0) {
			return;
		}
		for (int i = 0; i < PublicWay.activityList.size(); i++) {
			if (PublicWay.activityList.get(i) != null) {
				PublicWay.activityList.get(i).finish();
			}
		}
	}

	@OnClick(R.id.ui_head_back)
	public void onBack() {
		finish();
	}

	@Override
	protected void onResume() {
		// pageName is set before super runs, so the base class sees this page's name in both
		// onResume and onStop.
		pageName = "TaskSpecialOperatorActivity";
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = "TaskSpecialOperatorActivity";
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The album folder is deleted, and the views are unbound, after super.onDestroy.
		FileUtils.deleteDir();
		ButterKnife.unbind(this);
		try {
			// unregisterReceiver throws if the receiver is not registered; that exception is
			// ignored here.
			unregisterReceiver(aBroadcastReceiver);
		} catch (Exception ignored) {
		}
	}

	private void recyleFromAlbumToPic() {
		// Resets the shared Bimp picker state. Recycled bitmaps must not be drawn afterwards, and
		// any later reader finds the lists empty.
		Bimp.max = 0;
		Bimp.act_bool = true;
		if (Bimp.bmp != null && Bimp.bmp.size() > 0) {
			for (int i = 0; i < Bimp.bmp.size(); i++) {
				Bitmap bitmap = Bimp.bmp.get(i);
				bitmap.recycle();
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
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 1010101 is handled, showing one toast when the first permission is
		// granted and another otherwise.
		if(requestCode == 1010101){
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				MyToast.Show(this, "您已允许应用读取设备上照片的权限！请重新操作" );
			} else {
				MyToast.Show(this, "您已拒绝应用读取设备上照片的权限！");
			}
		}
	}
}
