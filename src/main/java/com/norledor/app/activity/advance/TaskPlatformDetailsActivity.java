/*
 * Shows the details of one shopping-task trade and lets the user act on it: start, cancel or
 * complain about the task, open the pay and rate-picture upload screens, and replace screenshots.
 * onCreate reads the ids from the launching intent and sizes the image cells. getUnTrade then
 * fetches three JSON maps, and three fill methods set texts, visibility, progress-line heights and
 * step icons from them. Long-pressing a screenshot while the state is "2" or "5" opens the album;
 * the picked image is thumbnailed, uploaded to Qiniu storage under a generated key, shown, and its
 * URL sent to the server by updateScreen. A broadcast receiver, registered for this activity's own
 * action string, reloads or closes the screen when other screens report changes.
 */
package com.norledor.app.activity.advance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.norledor.app.activity.complain.ComplainActivity;
import com.norledor.app.activity.help.UserHelpWebView;
import com.norledor.app.activity.task.TaskOperatorActivity;
import com.norledor.app.activity.task.TaskOperatorTwoActivity;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.bean.ScreenInfo;
import com.norledor.app.bean.TaskInfo;
import com.norledor.app.bean.TradeInfo;
import com.norledor.app.common.ShowPicsActivity;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.dialog.sweetalert.SweetAlertDialog;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.DeviceInfo;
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
import com.norledor.app.warpper.SweetAlertDialogWrapper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TaskPlatformDetailsActivity extends BaseActivity {
	/**
	 * Passed to UIHelper.toComplainTask as the name of the calling screen.
	 */
	private static final String TAG = TaskPlatformDetailsActivity.class.getSimpleName();

	// 评论方式：1=文字、2=图片
	private static final String CONST_RATE_TYPE_WORD = "1";
	/**
	 * Compared with rateMap's "rate_type". Any other value, including a missing key read as "",
	 * hides the seller contact rows and shortens the rate-step progress line to 265 dp instead of
	 * 295 dp.
	 */
	private static final String CONST_RATE_TYPE_PICT = "2";
	/**
	 * Package count meaning a single-item order; fillWithTaskViews compares the literals "2" and
	 * "3" to show one or two extra items.
	 */
	private static final String CONST_PACKAGE_COUNS = "1";
	/**
	 * Base height in dp of the first progress line. fillWithTaskViews adjusts it per optional row:
	 * for example 510 − 45 (no pay mode) + 45 (coupon) + 45 (SKU remark) + 50 (delayed pay) = 605
	 * dp, which is then converted to pixels.
	 */
	private int hight = 510;

	@Bind(R.id.ui_head_title)
	TextView mTvHeadTitle;

	@Bind(R.id.ui_task_id)
	TextView mTvTaskId;

	@Bind(R.id.ui_trade_id)
	TextView mTvTradeId;

	@Bind(R.id.ui_band_name)
	TextView mTvBandName;

	@Bind(R.id.ui_accept_name)
	TextView mTvAcceptName;

	@Bind(R.id.ui_accept_money)
	TextView mTvAcceptMoney;

	@Bind(R.id.ui_accept_account)
	TextView mTvAcceptAccount;

	@Bind(R.id.tv_ztc)
	TextView mTvZtc;

	@Bind(R.id.ui_coupon_pic)
	ImageView mIvCouponPic;

	@Bind(R.id.ui_seller_back_pic)
	ImageView mIvSellerBackPic;

	@Bind(R.id.rl_seller_back_root)
	RelativeLayout mRlSellerBackRoot;

	@Bind(R.id.tv_seller_back_line)
	TextView mTvSellerBackLine;

	@Bind(R.id.device_num_line)
	TextView device_num_line;

	@Bind(R.id.rl_device_num_root)
	RelativeLayout rl_device_num_root;

	@Bind(R.id.ui_device_num)
	TextView ui_device_num;

	@Bind(R.id.pay_mode_line)
	TextView pay_mode_line;

	@Bind(R.id.rl_pay_mode_root)
	RelativeLayout rl_pay_mode_root;

	@Bind(R.id.ui_pay_mode)
	TextView ui_pay_mode;

	@Bind(R.id.rl_coupon_root)
	RelativeLayout mRlCouponRoot;

	@Bind(R.id.ui_complain_task)
	Button mBtnComplainTask;

	@Bind(R.id.ui_operator_task)
	Button mBtnOperatorTask;

	@Bind(R.id.ui_cancel_task)
	Button mBtnCancelTask;

	@Bind(R.id.mll_target_root)
	LinearLayout mLlTargetRoot;

	@Bind(R.id.tv_target_line)
	TextView mTvTargetLine;

	@Bind(R.id.ui_task_type)
	TextView mTvTaskType;

	@Bind(R.id.ui_item_price)
	TextView mTvItemPrice;

	@Bind(R.id.ui_item_nums)
	TextView mTvItemNums;

	@Bind(R.id.ui_item_all_price)
	TextView mTvItemAllPrice;

	@Bind(R.id.ui_seller_remark)
	TextView mTvSellerRemark;

	@Bind(R.id.ui_is_chats)
	TextView mTvIsChats;

	@Bind(R.id.ui_is_coupon)
	TextView mTvIsCoupon;

	@Bind(R.id.ui_chat_pic)
	ImageView mIvChatPic;

	@Bind(R.id.ll_chat_pic_root)
	LinearLayout mllChatPicRoot;

	@Bind(R.id.ll_coupon_pic_root)
	LinearLayout mLlCouponPicRoot;

	@Bind(R.id.tv_divider_chat)
	TextView mTvDividerChat;

	@Bind(R.id.tv_coupon_pic_line)
	TextView mTvCouponPicLine;

	@Bind(R.id.tv_coupon_line)
	TextView mTvCouponLine;

	@Bind(R.id.tv_search_line)
	TextView mTvSearchLine;

	@Bind(R.id.ll_search_root)
	LinearLayout mLlSearchsRoot;

	@Bind(R.id.rl_search_root)
	RelativeLayout mRlSearchROot;

	@Bind(R.id.ui_search_text)
	TextView mTvSearchText;

	@Bind(R.id.ui_search_result)
	ImageView mIvSearchResult;

	@Bind(R.id.ui_search_goods1)
	ImageView mIvSearchGoods1;

	@Bind(R.id.ui_search_goods2)
	ImageView mIvSearchGoods2;

	@Bind(R.id.tv_shop_goods_line)
	TextView mTvShopInLine;

	@Bind(R.id.ll_shop_in_root)
	LinearLayout mLlShopInRoot;

	@Bind(R.id.shop_out_line)
	TextView mTvShopOutLine;

	@Bind(R.id.ll_shop_out_root)
	LinearLayout mLlShopOutRoot;

	@Bind(R.id.ui_shop_goods1)
	ImageView mIvShopGoods1;

	@Bind(R.id.ui_shop_goods2)
	ImageView mIvShopGoods2;

	@Bind(R.id.ui_main_goods_header)
	ImageView mIvMainGoodsHeader;

	@Bind(R.id.ui_main_goods_footer)
	ImageView mIvMainGoodsFooter;

	@Bind(R.id.ui_ask_everybody_pic)
	ImageView mIvAskEveryBody;

	@Bind(R.id.ui_main_goods_rate)
	ImageView mIvMainGoodsRate;

	@Bind(R.id.iv_pay_pic)
	ImageView mIvPayPic;

	@Bind(R.id.ui_rate_pic)
	ImageView mIvRatePic;

	@Bind(R.id.ui_logistics_pic)
	ImageView mIvLogisticsPic;

	@Bind(R.id.ui_rate_1_pic)
	ImageView mIvRate1Pic;

	@Bind(R.id.ui_logistics_1_pic)
	ImageView mIvLogistics1Pic;

	@Bind(R.id.ui_add_item1_root)
	LinearLayout mLlAddItem1Root;

	@Bind(R.id.ui_add_item2_root)
	LinearLayout mLlAddItem2Root;

	@Bind(R.id.ui_start_commision)
	TextView mTvStartCommission;

	@Bind(R.id.ui_return_money)
	TextView mTvReturnMoney;

	@Bind(R.id.ui_rate_type)
	TextView mTvRateType;

	@Bind(R.id.ui_rate_1_type)
	TextView mTvRate1Type;

	@Bind(R.id.ui_task_state)
	TextView mTvTaskState;

	@Bind(R.id.rl_pay_time)
	RelativeLayout mRlPayTime;

	@Bind(R.id.ui_pay_time)
	TextView mTvPayTime;

	@Bind(R.id.tv_pay_time_line)
	TextView mTvPayTimeLine;

	/**
	 * The ui_lineN_task_state views are the vertical connectors of the progress timeline;
	 * setTaskStateIcon sets their colour and the fill methods set their heights and anchors.
	 */
	@Bind(R.id.ui_line1_task_state)
	TextView mTvLine1TaskState;

	@Bind(R.id.ui_line2_task_state)
	TextView mTvLine2TaskState;

	@Bind(R.id.ui_line3_task_state)
	TextView mTvLine3TaskState;

	@Bind(R.id.ui_line4_task_state)
	TextView mTvLine4TaskState;

	@Bind(R.id.ui_line4_1_task_state)
	TextView mTvLine4_1TaskState;

	@Bind(R.id.ui_line5_task_state)
	TextView mTvLine5TaskState;

	@Bind(R.id.ui_line6_task_state)
	TextView mTvLine6TaskState;

	// 详情标题
	@Bind(R.id.ui_tb_detail_s1_title)
	TextView mTvTbDetailS1Title;

	@Bind(R.id.ui_tb_detail_s2_title)
	TextView mTvTbDetailS2Title;

	@Bind(R.id.ui_tb_detail_s4_title)
	TextView mTvTbDetailS4Title;

	@Bind(R.id.ui_tb_detail_s5_title)
	TextView mTvTbDetailS5Title;

	@Bind(R.id.ui_tb_detail_s6_title)
	TextView mTvTbDetailS6Title;

	// 任务完成标题
	@Bind(R.id.tv_title_task_finish)
	TextView mTvTitleTaskFinish;

	@Bind(R.id.ui_add_item_pic1)
	ImageView mIvAddItemPic1;

	@Bind(R.id.ui_add_item_nums1)
	TextView mTvAddItemNums1;

	@Bind(R.id.ui_add_item_price1)
	TextView mTvAddItemPrice1;

	@Bind(R.id.ui_add_item1_line)
	TextView mTvAddItem1Line;

	@Bind(R.id.ui_add_item1_tip)
	TextView mTvAddItem1Tip;

	@Bind(R.id.ui_add_item_pic2)
	ImageView mIvAddItemPic2;

	@Bind(R.id.ui_add_item_nums2)
	TextView mTvAddItemNums2;

	@Bind(R.id.ui_add_item_price2)
	TextView mTvAddItemPrice2;

	@Bind(R.id.ui_add_item2_line)
	TextView mTvAddItem2Line;

	@Bind(R.id.ui_add_item2_tip)
	TextView mTvAddItem2Tip;

	@Bind(R.id.ui_item_pic)
	ImageView mIvItemPic;

	@Bind(R.id.ui_seller_ww)
	TextView mTvSellerWW;

	@Bind(R.id.ui_seller_qq)
	TextView mTvSellerQQ;

	@Bind(R.id.ui_copy_seller_qq)
	TextView mBtnCopySellerQQ;

	@Bind(R.id.ui_seller_qq_root)
	LinearLayout mLLSellerQQRoot;

	@Bind(R.id.ui_seller_1_qq)
	TextView mTvSeller1QQ;

	@Bind(R.id.ui_copy_seller_1_qq)
	TextView mBtnCopySeller1QQ;

	@Bind(R.id.ui_seller_qq_1_root)
	LinearLayout mLLSeller1QQRoot;

	@Bind(R.id.btn_go_pay_order)
	Button mBtnGoPayOrder;

	@Bind(R.id.ui_task_detail_search_result)
	TextView uiDetailSearchResult;

	@Bind(R.id.rl_no_uploat_pic_root)
	RelativeLayout mRlNoUploatPicRoot;

	@Bind(R.id.ui_select_rl_4)
	RelativeLayout ui_select_rl_4;

	@Bind(R.id.ui_select_rl_5)
	RelativeLayout ui_select_rl_5;

	/**
	 * Step icons of the progress timeline; setTaskStateIcon switches each between its selected and
	 * normal drawable.
	 */
	@Bind(R.id.ui_ic1_task_state)
	ImageView mIvIc1TaskState;

	@Bind(R.id.ui_ic2_task_state)
	ImageView mIvIc2TaskState;

	@Bind(R.id.ui_ic3_task_state)
	ImageView mIvIc3TaskState;

	@Bind(R.id.ui_ic4_task_state)
	ImageView mIvIc4TaskState;

	@Bind(R.id.ui_ic4_1_task_state)
	ImageView mIvIc4_1TaskState;

	@Bind(R.id.ui_ic5_task_state)
	ImageView mIvIc5TaskState;

	@Bind(R.id.ui_ic6_task_state)
	ImageView mIvIc6TaskState;

	@Bind(R.id.ll_pay_root)
	LinearLayout ll_pay_root;

	@Bind(R.id.tv_go_pay_line)
	TextView tv_go_pay_line;

	@Bind(R.id.ll_is_pay_time_root)
	LinearLayout ll_is_pay_time_root;

	@Bind(R.id.iv_pay_time_pic)
	ImageView mIvPayTimePic;

	@Bind(R.id.tv_coupon_text)
	TextView tv_coupon_text;

	@Bind(R.id.rl_item_format_root)
	RelativeLayout rl_item_format_root;

	@Bind(R.id.tv_item_format_line)
	TextView tv_item_format_line;

	@Bind(R.id.ui_item_format)
	TextView ui_item_format;

	@Bind(R.id.tv_commission_remark)
	TextView mTvCommissionRemark;

	@Bind(R.id.task_tip_momey_root)
	LinearLayout task_tip_momey_root;

	private ApiManagerTrade apiManagerTrade;
	/**
	 * Upload source chosen in dealAlbumPicture. It is only reassigned when a thumbnail path
	 * resolves, so it can still hold the file from an earlier pick.
	 */
	private File imgFile;
	/**
	 * Search-result and comparison screenshot URLs in the order setScreen found them.
	 * BrowsePictureListener keeps this same list object, so the viewer receives whatever the list
	 * holds at tap time.
	 */
	private ArrayList<String> thanImgList = null;
	/**
	 * Rate picture followed by logistics picture, for the four rate-step image views.
	 */
	private ArrayList<String> rateImgList = null;
	/**
	 * Main-item, ask-others and in-shop screenshot URLs, indexed by setShopItemPictuers'
	 * listeners.
	 */
	private ArrayList<String> browseImgList = null;
	/**
	 * Side length in pixels of every square screenshot cell, computed once in onCreate.
	 */
	private int definedImgSize;
	/**
	 * Absolute path of the image last picked from the album.
	 */
	private String theLarge;
	/**
	 * Path of the thumbnail file that is actually uploaded.
	 */
	private String theThumbnail;
	private Context mContext;
	private AppContext appContext;
	private String cancel_remark;
	private String taskId;
	private String tradeId;
	private String isComplain;
	private String platform;
	private String taskIdName;
	private String tradeIdName;
	private String downTime;
	/**
	 * Start as empty strings so the equals checks in fillWithTaskViews and the isEmpty checks in
	 * toUploadRate have a value before setScreen assigns them.
	 */
	private String ratePic = "";
	private String logisticsPic = "";
	private String sociatyId;
	private String bandName;
	private String taskState;
	/**
	 * Parsed from the trade's screenshot JSON string; setScreen reads the individual URLs from it.
	 */
	private Map<String, Object> taskScreenshotMap;
	/**
	 * Value of "is_goto_pay" that enables the pay button.
	 */
	private static final String CONST_GO_PAY = "1";
	/**
	 * Pay-delay flag copied from the task map and forwarded to TaskUploadPayActivity.
	 */
	private String is_pay_tb_time;
	/**
	 * "1" selects TaskOperatorTwoActivity in operatorTask and hides most screenshot sections in
	 * fillWithTaskViews; defaults to "0" when the key is missing.
	 */
	private String is_seepic_ask;
	/**
	 * Title and remark for the cancel dialog, both taken from the task map and passed to
	 * cancelTrade.
	 */
	private String dialog_title;
	private String deviceType;
	/**
	 * The three maps from the last successful load; rateMap is read again by toUploadRate when the
	 * user taps the upload button.
	 */
	private Map<String, Object> tradeMap;
	private Map<String, Object> rateMap;
	private Map<String, Object> taskMap;
	/**
	 * Pay-delay value meaning no delay: the pay-time row and pay button are hidden.
	 */
	private static final String CONST_PAY_TB_TIME = "0";

	/**
	 * Set by fillWithTradeViews and read by setTaskStateIcon case 7 and by fillWithTaskViews, so
	 * trade data must be filled before task data.
	 */
	private String is_rate_pic;
	/**
	 * Item format text; empty or missing hides the format row.
	 */
	private String sku_remark;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_platform_details_activity);
		// Must follow setContentView, otherwise the bound views would not exist yet.
		ButterKnife.bind(this);

		mContext = this;
		appContext = (AppContext) getApplication();
		apiManagerTrade = new ApiManagerTrade();

		// 接收广播
		IntentFilter filter = new IntentFilter("com.norledor.app.activity.advance.TaskPlatformDetailsActivity");
		// 定义图片尺寸大小
		definedImgSize = (DeviceInfo.getScreenWidth(mContext) - Utility.dp2Px(mContext, 86)) / 3;
		// Unregistered in onDestroy. Its action string is also handed to the rate upload screen as
		// "intent_filter" in toUploadRate.
		registerReceiver(mReceiver, filter);
		// Runs before initViews and getUnTrade because they read deviceType, downTime and tradeId.
		getIntentValue();
		initViews();
		getUnTrade(true);
		// Requests the upload token that uploadSinglePicToQiNiu passes as qnToken.
		getQiniuToken();
	}

	/**
	 * A missing extra leaves its field null; a null tradeId then goes into every request as is.
	 */
	private void getIntentValue() {
		if (getIntent() != null) {
			taskId = getIntent().getStringExtra("task_id");
			tradeId = getIntent().getStringExtra("trade_id");
			platform = getIntent().getStringExtra("platform");
			downTime = getIntent().getStringExtra("down_time");
			sociatyId = getIntent().getStringExtra("sociaty_id");
			deviceType = getIntent().getStringExtra("device_type");
		}
	}

	@Override
	protected void getQiniuToken() {
		// The flag is set first so it is already in place when the base method runs.
		setGetQnToken(true);
		super.getQiniuToken();
	}

	/**
	 * Only deviceType "0" and "1" change the title; any other value keeps the layout's title. Type
	 * "1" also hides the device-number row and its divider.
	 */
	private void initViews() {
		// 根据设备类型设置标题
		if ("0".equals(deviceType)) {
			mTvHeadTitle.setText("手机淘宝购物任务详情");
		} else if ("1".equals(deviceType)) {
			mTvHeadTitle.setText("电脑淘宝购物任务详情");
			rl_device_num_root.setVisibility(View.GONE);
			device_num_line.setVisibility(View.GONE);
		}

		// String concatenation prints "null" when the down_time extra was missing.
		mTvTbDetailS1Title.setText("任务要点 " + downTime);
		mTvTbDetailS6Title.setText("订单详情");

		thanImgList = new ArrayList<String>();
		rateImgList = new ArrayList<String>();
		browseImgList = new ArrayList<String>();
		// All screenshot cells share one square size: screen width minus 86 dp, split in three. On
		// a 1080 px screen at 3 px per dp that is (1080 − 258) / 3 = 274 px.
		LinearLayout.LayoutParams imgSizeParam1 = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
		mIvSearchResult.setLayoutParams(imgSizeParam1);// 搜索结果
		mIvSearchGoods1.setLayoutParams(imgSizeParam1);
		mIvSearchGoods2.setLayoutParams(imgSizeParam1);
		mIvShopGoods1.setLayoutParams(imgSizeParam1);
		mIvShopGoods2.setLayoutParams(imgSizeParam1);
		mIvMainGoodsHeader.setLayoutParams(imgSizeParam1);
		mIvMainGoodsFooter.setLayoutParams(imgSizeParam1);
		mIvAskEveryBody.setLayoutParams(imgSizeParam1);
		mIvMainGoodsRate.setLayoutParams(imgSizeParam1);
		mIvChatPic.setLayoutParams(imgSizeParam1);
		mIvPayPic.setLayoutParams(imgSizeParam1);
		mIvPayTimePic.setLayoutParams(imgSizeParam1);
		mIvRatePic.setLayoutParams(imgSizeParam1);
		mIvRate1Pic.setLayoutParams(imgSizeParam1);
		mIvLogisticsPic.setLayoutParams(imgSizeParam1);
		mIvLogistics1Pic.setLayoutParams(imgSizeParam1);
		mIvCouponPic.setLayoutParams(imgSizeParam1);
		mIvSellerBackPic.setLayoutParams(imgSizeParam1);
	}

	/**
	 * 获取任务详情
	 */
	private final void getUnTrade(boolean isShow) {
		// isShow is false for broadcast reloads, so those refreshes run without a progress dialog.
		final CustomProgressDialog dialog = new CustomProgressDialog(mContext, getString(R.string.load_ing), R.drawable.frame);
		if (isShow) {
			dialog.show();
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("trade_id", tradeId);
		params.put("userid", appContext.getLoginUid());
		params.put("timestamp", System.currentTimeMillis());
		apiManagerTrade.requestGetUnTrade(mContext, params, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				if (isShow && dialog.isShowing()) {
					dialog.dismiss();
				}
				try {
					// Only result "1" updates the screen. A missing key makes getString throw, the
					// empty catch swallows it, and the screen keeps its previous content.
					if (result != null && "1".equals(result.getString("result"))) {
						rateMap = JsonUtil.parseStrToMap(result.getString("rateMap"));
						taskMap = JsonUtil.parseStrToMap(result.getString("taskMap"));
						tradeMap = JsonUtil.parseStrToMap(result.getString("tradeMap"));

						// Order matters: fillWithTradeViews sets taskState, is_rate_pic, ratePic
						// and logisticsPic, which fillWithTaskViews reads afterwards;
						// fillWithRateViews uses only its arguments.
						fillWithTradeViews(tradeMap);
						fillWithRateViews(rateMap, taskMap);
						fillWithTaskViews(taskMap);
					}
				} catch (Exception e) {

				}
			}
		});
	}

	private void fillWithTradeViews(Map<String, Object> tradeMap) {
		// An empty trade map skips everything, including the screenshot lists and long-press
		// listeners.
		if (tradeMap == null || tradeMap.size() == 0) {
			return;
		}

		TradeInfo tradeInfo = new TradeInfo(tradeMap);
		bandName = tradeInfo.getBandName();
		taskState = tradeInfo.getTaskState();
		isComplain = tradeInfo.getIsComplain();
		tradeIdName = tradeInfo.getTradeIdName();

		mTvTradeId.setText(tradeIdName);
		mTvBandName.setText(bandName);
		mTvAcceptName.setText(tradeInfo.getAcceptName());
		mTvAcceptMoney.setText(tradeInfo.getAcceptMoney());
		mTvAcceptAccount.setText(tradeInfo.getAcceptAccount());

		// The screenshot field is itself a JSON string, parsed into a second map for setScreen.
		taskScreenshotMap = JsonUtil.parseStrToMap(tradeInfo.getTaskScreenshot());
		if (UIStringUtils.isZtc(tradeInfo.getIsZtc())) {
			mTvZtc.setText("需要");
		} else {
			mTvZtc.setText("不需要");
		}

		// State text mapping: "0" to be operated, "2" returned, "1" finished, "-2" undone, "5" to
		// pay. "-2" sets text without icons; "4" sets icons only, its text coming later from
		// fillWithTaskViews.
		if ("0".equals(taskState)) {
			mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_be_operated))));
			setTaskStateIcon(taskState);
		} else if ("2".equals(taskState)) {
			mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_be_returned))));
			setTaskStateIcon(taskState);
		} else if ("1".equals(taskState)) {
			mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_be_finished))));
			setTaskStateIcon(taskState);
		} else if ("-2".equals(taskState)) {
			mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_be_undo))));

		} else if ("5".equals(taskState)) {
			mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_be_pay))));
			setTaskStateIcon(taskState);
		} else if ("4".equals(taskState)) {
			setTaskStateIcon(taskState);
		}

		// Starts from the finished look and switches to the normal look only when isComplain is
		// "0".
		mBtnComplainTask.setBackgroundResource(R.drawable.widget_btn_task_state_finish);

		// 根据投诉状态，设置投诉按钮
		if ("0".equals(isComplain)) {
			mBtnComplainTask.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
		}

		// 根据投诉状态，设置投诉按钮
		if ("0".equals(isComplain)) {
			mBtnComplainTask.setText(tradeInfo.getComplainName());
		} else {
			mBtnComplainTask.setText(tradeInfo.getComplainName());
		}

		// 根据任务状态，设置操作按钮
		if ("0".equals(taskState)) {
			mBtnOperatorTask.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
			mBtnCancelTask.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
		} else {
			mBtnOperatorTask.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
			mBtnCancelTask.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
		}

		// 设置截图信息
		is_rate_pic = tradeInfo.getIsRatePic();
		// setScreen clears and refills the three shared lists in place, so the listeners created
		// below and any created on earlier loads see the same contents.
		setScreen(taskScreenshotMap, tradeInfo.getIsRatePic());
		mIvSearchResult.setOnClickListener(new BrowsePictureListener(0, thanImgList));
		mIvSearchGoods1.setOnClickListener(new BrowsePictureListener(1, thanImgList));
		mIvSearchGoods2.setOnClickListener(new BrowsePictureListener(2, thanImgList));

		mIvRatePic.setOnClickListener(new BrowsePictureListener(0, rateImgList));
		mIvLogisticsPic.setOnClickListener(new BrowsePictureListener(1, rateImgList));
		mIvRate1Pic.setOnClickListener(new BrowsePictureListener(0, rateImgList));
		mIvLogistics1Pic.setOnClickListener(new BrowsePictureListener(1, rateImgList));

		// Each long-press listener stores taskState as it is now plus a request code. The code
		// comes back through onActivityResult to dealAlbumPicture, e.g. 101 → setSearchGoods1Bmp →
		// upload type 1 → mIvSearchGoods1 updated.
		mIvSearchResult.setOnLongClickListener(new LongClickPictureListener(taskState, 100));
		mIvSearchGoods1.setOnLongClickListener(new LongClickPictureListener(taskState, 101));
		mIvSearchGoods2.setOnLongClickListener(new LongClickPictureListener(taskState, 102));

		mIvPayPic.setOnLongClickListener(new LongClickPictureListener(taskState, 112));
		mIvChatPic.setOnLongClickListener(new LongClickPictureListener(taskState, 111));
		mIvMainGoodsRate.setOnLongClickListener(new LongClickPictureListener(taskState, 306));
		mIvAskEveryBody.setOnLongClickListener(new LongClickPictureListener(taskState, 130));

		mIvShopGoods1.setOnLongClickListener(new LongClickPictureListener(taskState, 103));
		mIvShopGoods2.setOnLongClickListener(new LongClickPictureListener(taskState, 104));
		mIvCouponPic.setOnLongClickListener(new LongClickPictureListener(taskState, 320));

		// String.valueOf turns a missing key into "null", which fails both checks below and hides
		// the seller-back section.
		String back_type = String.valueOf(tradeMap.get("back_type"));
		String is_force_pic = String.valueOf(tradeMap.get("is_force_pic"));
		String seller_back_pic = String.valueOf(tradeMap.get("seller_back_pic"));

		if ("0".equals(back_type) && "1".equals(is_force_pic)) {
			mRlSellerBackRoot.setVisibility(View.VISIBLE);
			mTvSellerBackLine.setVisibility(View.VISIBLE);

			appContext.display(mIvSellerBackPic, seller_back_pic + "?imageMogr2/thumbnail/65x65!");
			ArrayList<String> urls = new ArrayList<String>();
			urls.add(seller_back_pic);
			mIvSellerBackPic.setOnClickListener(new BrowsePictureListener(0, urls));

			// With the seller-back row shown, the fourth connector is stretched to 345 dp below
			// its icon.
			int left = Utility.dp2Px(this, 31);
			int width = Utility.dp2Px(this, 3);
			int height = Utility.dp2Px(this, 345);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
			params.leftMargin = left;
			params.addRule(RelativeLayout.BELOW, R.id.ui_ic4_task_state);
			mTvLine4TaskState.setLayoutParams(params);
		} else {
			mRlSellerBackRoot.setVisibility(View.GONE);
			mTvSellerBackLine.setVisibility(View.GONE);
		}
	}

	private void fillWithRateViews(Map<String, Object> rateMap, Map<String, Object> taskMap) {
		// An empty rate map leaves the rate sections unchanged. The task map chooses between the
		// rate-back flow (step 4_1) and the normal flow (step 5).
		if (rateMap == null || rateMap.size() <= 0) {
			return;
		}

		TaskInfo taskInfo = new TaskInfo(taskMap);
		// 返佣流程的处理
		if (UIStringUtils.isRateBack(taskInfo.getRateBack())) {
			// Rate-back flow: the step-4 container is shown, step 5 is hidden, and the step-4 icon
			// uses the step-5 drawable.
			ui_select_rl_4.setVisibility(View.VISIBLE);
			ui_select_rl_5.setVisibility(View.GONE);
			mIvIc4TaskState.setBackgroundResource(R.drawable.icon_task_state_5_normal);
			int left = Utility.dp2Px(this, 31);
			int width = Utility.dp2Px(this, 3);
			int height = Utility.dp2Px(this, 295);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
			params.leftMargin = left;
			params.addRule(RelativeLayout.BELOW, R.id.ui_ic4_1_task_state);

			String lxQQ = "";
			if (rateMap.get("lx_qq") != null) {
				lxQQ = rateMap.get("lx_qq").toString();
			}

			String rateType = "";
			if (rateMap.get("rate_type") != null) {
				rateType = rateMap.get("rate_type").toString();
			}

			// A rate type other than "1" or "2" hides both contact rows and replaces the params
			// with a 265 dp line anchored the same way.
			if (!CONST_RATE_TYPE_WORD.equals(rateType) && !CONST_RATE_TYPE_PICT.equals(rateType)) {
				mLLSellerQQRoot.setVisibility(View.GONE);
				mLLSeller1QQRoot.setVisibility(View.GONE);

				height = Utility.dp2Px(this, 265);
				params = new RelativeLayout.LayoutParams(width, height);
				params.addRule(RelativeLayout.BELOW, R.id.ui_ic4_1_task_state);
				params.leftMargin = left;
			} else {
				mTvSeller1QQ.setText(getResources().getString(R.string.seller_qq, lxQQ));
				mLLSeller1QQRoot.setVisibility(View.VISIBLE);
				// lxQQ is reassigned above, so it is not effectively final; the final copy is what
				// the anonymous listener can capture.
				final String copyQQ = lxQQ;
				mBtnCopySeller1QQ.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Utility.copyToClipBoard(mContext, copyQQ, "");
					}
				});

			}
			mTvLine4_1TaskState.setLayoutParams(params);

		} else {
			// 普通流程的处理
			int left = Utility.dp2Px(this, 31);
			int width = Utility.dp2Px(this, 3);
			int height = Utility.dp2Px(this, 295);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
			params.leftMargin = left;
			// Normal flow: the same sizing, but the line hangs below the step-5 icon and the
			// contact row is mLLSellerQQRoot.
			params.addRule(RelativeLayout.BELOW, R.id.ui_ic5_task_state);

			String lxQQ = "";
			if (rateMap.get("lx_qq") != null) {
				lxQQ = rateMap.get("lx_qq").toString();
			}

			String rateType = "";
			if (rateMap.get("rate_type") != null) {
				rateType = rateMap.get("rate_type").toString();
			}
			if (!CONST_RATE_TYPE_WORD.equals(rateType) && !CONST_RATE_TYPE_PICT.equals(rateType)) {
				mLLSellerQQRoot.setVisibility(View.GONE);
				mLLSeller1QQRoot.setVisibility(View.GONE);

				height = Utility.dp2Px(this, 265);
				params = new RelativeLayout.LayoutParams(width, height);
				params.addRule(RelativeLayout.BELOW, R.id.ui_ic5_task_state);
				params.leftMargin = left;
			} else {
				mTvSellerQQ.setText(getResources().getString(R.string.seller_qq, lxQQ));
				mLLSellerQQRoot.setVisibility(View.VISIBLE);
				final String copyQQ = lxQQ;
				mBtnCopySellerQQ.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Utility.copyToClipBoard(mContext, copyQQ, "");
					}
				});

			}
			mTvLine5TaskState.setLayoutParams(params);
		}

	}

	/**
	 * 设置支付操作按钮
	 * 
	 * @param flag
	 */
	private void setBtnGoPayOrder(boolean flag) {
		// Only the background changes here; the click listener is attached by goPayOrder.
		mBtnGoPayOrder.setBackgroundResource(flag ? R.drawable.widget_btn_task_state_normal : R.drawable.widget_btn_task_state_finish);
	}

	/**
	 * 设置商品截屏监听器
	 */
	private void setShopItemPictuers() {
		// Indices 0–5 match the order in which setScreen adds to browseImgList: header, footer,
		// rate, ask-others, shop item 1, shop item 2. Long-press upload is wired here only for
		// header and footer, codes 105 and 106.
		mIvMainGoodsHeader.setOnClickListener(new BrowsePictureListener(0, browseImgList));
		mIvMainGoodsFooter.setOnClickListener(new BrowsePictureListener(1, browseImgList));
		mIvMainGoodsRate.setOnClickListener(new BrowsePictureListener(2, browseImgList));
		mIvAskEveryBody.setOnClickListener(new BrowsePictureListener(3, browseImgList));

		mIvShopGoods1.setOnClickListener(new BrowsePictureListener(4, browseImgList));
		mIvShopGoods2.setOnClickListener(new BrowsePictureListener(5, browseImgList));

		mIvMainGoodsHeader.setOnLongClickListener(new LongClickPictureListener(taskState, 105));
		mIvMainGoodsFooter.setOnLongClickListener(new LongClickPictureListener(taskState, 106));
	}

	/**
	 * 设置截屏图片
	 * 
	 * @param taskScreenshotMap
	 * @param isRatePic
	 */
	private void setScreen(Map<String, Object> taskScreenshotMap, String isRatePic) {
		// A reload refills the lists, so they start empty.
		thanImgList.clear();
		rateImgList.clear();
		browseImgList.clear();
		// A missing screenshot map returns after the clears, leaving the three lists empty and
		// ratePic and logisticsPic at their earlier values.
		if (taskScreenshotMap == null || taskScreenshotMap.size() == 0) {
			return;
		}

		// Each URL is used only when not "". The list keeps the full URL for the viewer, while the
		// "?imageMogr2/thumbnail/..." suffix asks the image host for a 200x200 or 65x65 thumbnail.
		ScreenInfo screenInfo = new ScreenInfo(taskScreenshotMap);

		// 搜索结果截图
		String searchResult = screenInfo.getSearchResult();
		if (!searchResult.equals("")) {
			thanImgList.add(searchResult);
			appContext.display(mIvSearchResult, searchResult + "?imageMogr2/thumbnail/200x200!");
		}

		// 货比1截图
		String searchGoods1 = screenInfo.getSearchGoods1();
		if (!searchGoods1.equals("")) {
			thanImgList.add(searchGoods1);
			appContext.display(mIvSearchGoods1, searchGoods1 + "?imageMogr2/thumbnail/200x200!");
		}

		// 货比2截图
		String searchGoods2 = screenInfo.getSearchGoods2();
		if (!searchGoods2.equals("")) {
			thanImgList.add(searchGoods2);
			appContext.display(mIvSearchGoods2, searchGoods2 + "?imageMogr2/thumbnail/200x200!");
		}

		// 主商品页头截图
		String mainGoodsHeader = screenInfo.getMainGoodsHeader();
		if (!mainGoodsHeader.equals("")) {
			browseImgList.add(mainGoodsHeader);
			appContext.display(mIvMainGoodsHeader, mainGoodsHeader + "?imageMogr2/thumbnail/65x65!");
		}

		// 主商品页尾截图
		String mainGoodsFooter = screenInfo.getMainGoodsFooter();
		if (!mainGoodsFooter.equals("")) {
			browseImgList.add(mainGoodsFooter);
			appContext.display(mIvMainGoodsFooter, mainGoodsFooter + "?imageMogr2/thumbnail/65x65!");
		}

		// 主商品评价
		String mainGoodsRate = screenInfo.getMainGoodsRate();
		if (!mainGoodsRate.equals("")) {
			browseImgList.add(mainGoodsRate);
			PicassoWrapper.display(this, mainGoodsRate + "?imageMogr2/thumbnail/65x65!", mIvMainGoodsRate);
		}

		// 询问其他人
		String askEveryBodyPic = screenInfo.getAskEveryBodyPic();
		if (!askEveryBodyPic.equals("")) {
			browseImgList.add(askEveryBodyPic);
			PicassoWrapper.display(this, askEveryBodyPic + "?imageMogr2/thumbnail/65x65!", mIvAskEveryBody);
		}

		// 店内商品1
		String shop_goods1 = screenInfo.getShopGoods1();
		if (!shop_goods1.equals("")) {
			browseImgList.add(shop_goods1);
			PicassoWrapper.display(this, shop_goods1 + "?imageMogr2/thumbnail/65x65!", mIvShopGoods1);
		}

		// 店内商品2
		String shop_goods2 = screenInfo.getShopGoods2();
		if (!shop_goods2.equals("")) {
			browseImgList.add(shop_goods2);
			PicassoWrapper.display(this, shop_goods2 + "?imageMogr2/thumbnail/65x65!", mIvShopGoods2);
		}

		// 当前加载旺旺截图
		String chatPic = screenInfo.getChatPic();
		// Chat, delayed-pay, pay and coupon pictures each get a one-item list, so tapping one
		// opens only that picture.
		if (!chatPic.equals("")) {
			appContext.display(mIvChatPic, chatPic + "?imageMogr2/thumbnail/200x200!");
			ArrayList<String> urls = new ArrayList<String>();
			urls.add(chatPic);
			mIvChatPic.setOnClickListener(new BrowsePictureListener(0, urls));
		}

		// 加载延迟支付截图
		String payTimePic = screenInfo.getPayTimePic();
		if (!payTimePic.equals("")) {
			appContext.display(mIvPayTimePic, payTimePic + "?imageMogr2/thumbnail/200x200!");
			ArrayList<String> urls = new ArrayList<String>();
			urls.add(payTimePic);
			mIvPayTimePic.setOnClickListener(new BrowsePictureListener(0, urls));
			// The delayed-pay picture gets its long-press upload only when it already has a URL.
			mIvPayTimePic.setOnLongClickListener(new LongClickPictureListener(taskState, 309));
		}

		// 加载当前付款截图
		String payPic = screenInfo.getPayPic();
		if (!payPic.equals("")) {
			appContext.display(mIvPayPic, payPic + "?imageMogr2/thumbnail/200x200!");
			ArrayList<String> urls = new ArrayList<String>();
			urls.add(payPic);
			mIvPayPic.setOnClickListener(new BrowsePictureListener(0, urls));
		}

		// 淘宝评论图片URL
		ratePic = screenInfo.getRatePic();
		// Rate and logistics pictures go into both the step-4_1 and step-5 views, since only one
		// of the two containers is visible.
		if (!ratePic.equals("")) {
			rateImgList.add(ratePic);
			appContext.display(mIvRatePic, ratePic + "?imageMogr2/thumbnail/200x200!");
			appContext.display(mIvRate1Pic, ratePic + "?imageMogr2/thumbnail/200x200!");
		}

		// 物流截图
		logisticsPic = screenInfo.getLogisticsPic();
		if (!logisticsPic.equals("")) {
			rateImgList.add(logisticsPic);
			appContext.display(mIvLogisticsPic, logisticsPic + "?imageMogr2/thumbnail/200x200!");
			appContext.display(mIvLogistics1Pic, logisticsPic + "?imageMogr2/thumbnail/200x200!");
		}

		// 加载优惠券截图
		String couponPic = screenInfo.getCouponPic();
		if (!couponPic.equals("")) {
			appContext.display(mIvCouponPic, couponPic + "?imageMogr2/thumbnail/200x200!");
			ArrayList<String> urls = new ArrayList<String>();
			urls.add(couponPic);
			mIvCouponPic.setOnClickListener(new BrowsePictureListener(0, urls));
		}
	}

	private void setTaskStateIcon(String state) {
		// Colours the timeline. Each case marks steps up to a point with the selected icon and
		// orange line: "0" step 1; "2" and "3" steps 1–3; "4" steps 1–5; "5" steps 1–2; "1" all
		// steps. Case 7 greys step 4 and marks 4_1 only when is_rate_pic is "1"; case 8 greys step
		// 5. Other parsed values change nothing, and views not named in a case keep their earlier
		// look.
		switch (StringUtils.toInt(state, 0)) {
		case 0:
			mIvIc1TaskState.setBackgroundResource(R.drawable.icon_task_state_1_selected);
			mTvLine1TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
			break;
		case 1:
			mIvIc1TaskState.setBackgroundResource(R.drawable.icon_task_state_1_selected);
			mTvLine1TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc2TaskState.setBackgroundResource(R.drawable.icon_task_state_2_selected);
			mTvLine2TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc3TaskState.setBackgroundResource(R.drawable.icon_task_state_3_selected);
			mTvLine3TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc4TaskState.setBackgroundResource(R.drawable.icon_task_state_4_selected);
			mTvLine4TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc4_1TaskState.setBackgroundResource(R.drawable.icon_task_state_4_selected);
			mTvLine4_1TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc5TaskState.setBackgroundResource(R.drawable.icon_task_state_5_selected);
			mTvLine5TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc6TaskState.setBackgroundResource(R.drawable.icon_task_state_6_selected);
			mTvLine6TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
			break;
		case 2:
			mIvIc1TaskState.setBackgroundResource(R.drawable.icon_task_state_1_selected);
			mTvLine1TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc2TaskState.setBackgroundResource(R.drawable.icon_task_state_2_selected);
			mTvLine2TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc3TaskState.setBackgroundResource(R.drawable.icon_task_state_3_selected);
			mTvLine3TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
			break;
		case 3:
			mIvIc1TaskState.setBackgroundResource(R.drawable.icon_task_state_1_selected);
			mTvLine1TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc2TaskState.setBackgroundResource(R.drawable.icon_task_state_2_selected);
			mTvLine2TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc3TaskState.setBackgroundResource(R.drawable.icon_task_state_3_selected);
			mTvLine3TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
			break;
		case 4:
			mIvIc1TaskState.setBackgroundResource(R.drawable.icon_task_state_1_selected);
			mTvLine1TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc2TaskState.setBackgroundResource(R.drawable.icon_task_state_2_selected);
			mTvLine2TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc3TaskState.setBackgroundResource(R.drawable.icon_task_state_3_selected);
			mTvLine3TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc4TaskState.setBackgroundResource(R.drawable.icon_task_state_4_selected);
			mTvLine4TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc4_1TaskState.setBackgroundResource(R.drawable.icon_task_state_4_selected);
			mTvLine4_1TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc5TaskState.setBackgroundResource(R.drawable.icon_task_state_5_selected);
			mTvLine5TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			break;
		case 5:
			mIvIc1TaskState.setBackgroundResource(R.drawable.icon_task_state_1_selected);
			mTvLine1TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc2TaskState.setBackgroundResource(R.drawable.icon_task_state_2_selected);
			mTvLine2TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
			break;
		case 7:
			mIvIc1TaskState.setBackgroundResource(R.drawable.icon_task_state_1_selected);
			mTvLine1TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc2TaskState.setBackgroundResource(R.drawable.icon_task_state_2_selected);
			mTvLine2TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc3TaskState.setBackgroundResource(R.drawable.icon_task_state_3_selected);
			mTvLine3TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			if ("1".equals(is_rate_pic)) {
				mIvIc4_1TaskState.setBackgroundResource(R.drawable.icon_task_state_4_selected);
				mTvLine4_1TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
			} else {
				mIvIc4_1TaskState.setBackgroundResource(R.drawable.icon_task_state_4_normal);
				mTvLine4_1TaskState.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
			}

			mIvIc4TaskState.setBackgroundResource(R.drawable.icon_task_state_5_normal);
			mTvLine4TaskState.setBackgroundColor(getResources().getColor(R.color.grey_300_224));

			break;

		case 8:
			mIvIc1TaskState.setBackgroundResource(R.drawable.icon_task_state_1_selected);
			mTvLine1TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc2TaskState.setBackgroundResource(R.drawable.icon_task_state_2_selected);
			mTvLine2TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc3TaskState.setBackgroundResource(R.drawable.icon_task_state_3_selected);
			mTvLine3TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc4TaskState.setBackgroundResource(R.drawable.icon_task_state_4_selected);
			mTvLine4TaskState.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			mIvIc5TaskState.setBackgroundResource(R.drawable.icon_task_state_5_normal);
			mTvLine5TaskState.setBackgroundColor(getResources().getColor(R.color.grey_300_224));
			break;

		default:
			break;
		}
	}

	private void fillWithTaskViews(Map<String, Object> map) {
		// Reads several fields from the raw map as well as through TaskInfo; each missing key
		// falls back to a default such as "0" or "".
		if (map == null || map.size() == 0) {
			return;
		}

		TaskInfo taskInfo = new TaskInfo(map);
		taskIdName = taskInfo.getTaskIdName();
		mTvTaskId.setText(taskIdName);

		PicassoWrapper.display(this, taskInfo.getItemPicMiddle(), mIvItemPic);

		String pay_mode = "0";
		if (map.get("pay_mode") != null) {
			pay_mode = map.get("pay_mode").toString();
		}

		String device_num = "0";
		if (map.get("device_num") != null) {
			device_num = map.get("device_num").toString();
		}

		// Pay mode "0" hides the row and removes 45 dp from the first line. Otherwise the label
		// joins the flags, e.g. hb "1", xyk "0", tjb "1" gives "使用[花呗][淘金币]付款".
		if ("0".equals(pay_mode)) {
			rl_pay_mode_root.setVisibility(View.GONE);
			pay_mode_line.setVisibility(View.GONE);
			hight = hight - 45;
		} else {
			String pay_mode_hb = "0";
			if (map.get("pay_mode_hb") != null) {
				pay_mode_hb = map.get("pay_mode_hb").toString();
			}

			String pay_mode_xyk = "0";
			if (map.get("pay_mode_xyk") != null) {
				pay_mode_xyk = map.get("pay_mode_xyk").toString();
			}

			String payModeTjb = "0";
			if (map.get("pay_mode_tjb") != null) {
				payModeTjb = map.get("pay_mode_tjb").toString();
			}

			String pay_mode_str = "使用";
			if ("1".equals(pay_mode_hb)) {
				pay_mode_str = pay_mode_str + "[花呗]";
			}

			if ("1".equals(pay_mode_xyk)) {
				pay_mode_str = pay_mode_str + "[信用卡]";
			}

			if ("1".equals(payModeTjb)) {
				pay_mode_str = pay_mode_str + "[淘金币]";
			}

			pay_mode_str = pay_mode_str + "付款";
			ui_pay_mode.setText(pay_mode_str);
		}

		// Any device_num other than "0" selects the two-phone text.
		if ("0".equals(device_num)) {
			ui_device_num.setText("一部手机做任务");
		} else {
			ui_device_num.setText("两部手机做任务(需拍照不可截图)");
		}

		mTvSellerWW.setText(taskInfo.getSellerNick());
		String sellerCoupon = taskInfo.getCoupon();
		mTvIsCoupon.setText("需要领取");
		// The coupon row is shown only for a non-empty coupon and adds 45 dp to the first line.
		if (!StringUtils.isEmpty(sellerCoupon)) {
			mTvCouponLine.setVisibility(View.VISIBLE);
			mRlCouponRoot.setVisibility(View.VISIBLE);
			hight = hight + 45;
		}

		if (map.get("sku_remark") != null) {
			sku_remark = map.get("sku_remark").toString();
		} else {
			sku_remark = "";
		}

		if (!StringUtils.isEmpty(sku_remark)) {
			rl_item_format_root.setVisibility(View.VISIBLE);
			tv_item_format_line.setVisibility(View.VISIBLE);
			ui_item_format.setText(sku_remark);
			hight = hight + 45;
		}

		mTvIsChats.setText(UIStringUtils.isChats(taskInfo.getChats()));
		mTvItemNums.setText(Html.fromHtml(getResources().getString(R.string.item_nums_text, taskInfo.getNums())));
		mTvTaskType.setText(taskInfo.getActivityTypeName());
		mTvItemPrice.setText(Html.fromHtml(getResources().getString(R.string.item_price_text, taskInfo.getPrice())));
		mTvItemAllPrice.setText(Html.fromHtml(getResources().getString(R.string.all_price_text, taskInfo.getAllPrice())));
		mTvSellerRemark.setText(Html.fromHtml(getResources().getString(R.string.seller_require_info, taskInfo.getSellerRemark())));

		String firstScreenTime = "";
		if (map.get("first_screen_time") != null) {
			firstScreenTime = map.get("first_screen_time").toString();
		}
		mTvTbDetailS6Title.setText("订单详情 " + firstScreenTime);

		String isPayTbTime = taskInfo.getPayTbTime();
		is_pay_tb_time = isPayTbTime;
		String payTbTimeRemark = "";
		if (map.get("pay_tb_time_remark") != null) {
			payTbTimeRemark = map.get("pay_tb_time_remark").toString();
		}

		// Any pay-delay value other than "0" adds 50 dp, shows the delay remark, titles the order
		// section with the pay-down time when present, and enables or greys the pay button from
		// "is_goto_pay".
		if (!CONST_PAY_TB_TIME.equals(isPayTbTime)) {
			hight = hight + 50;
			mTvPayTime.setText(payTbTimeRemark);
			if (!StringUtils.isEmpty(taskInfo.getPayDownTime())) {
				mTvTbDetailS6Title.setText("未付款 " + taskInfo.getPayDownTime() + "后可付款");
			} else {
				mTvTbDetailS6Title.setText("未付款");
			}
			showGoToPay(true);
			goPayOrder(map.get("is_goto_pay") != null ? map.get("is_goto_pay").toString() : "");
		} else {
			mRlPayTime.setVisibility(View.GONE);
			mTvPayTimeLine.setVisibility(View.GONE);
			showGoToPay(false);
			ll_is_pay_time_root.setVisibility(View.GONE);
		}

		int left = Utility.dp2Px(this, 31);
		int width = Utility.dp2Px(this, 3);
		// The first connector gets the accumulated height, anchored below the first icon.
		int height = Utility.dp2Px(this, hight);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.leftMargin = left;
		params.addRule(RelativeLayout.BELOW, R.id.ui_ic1_task_state);
		mTvLine1TaskState.setLayoutParams(params);

		// 根据任务状态，对图标状态进行更新
		if (UIStringUtils.isRateBack(taskInfo.getRateBack())) {
			if ("0".equals(is_rate_pic) && ("2".equals(taskState) || "2".equals(taskState))) {
				mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_BE_rate))));
				setTaskStateIcon("3");
			} else if (!ratePic.equals("") && !logisticsPic.equals("") && "4".equals(taskState)) {
				mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_be_commission))));
				setTaskStateIcon("4");
			}

			ui_select_rl_4.setVisibility(View.VISIBLE);
			ui_select_rl_5.setVisibility(View.GONE);

			// This check runs after the one above, so its result wins. State "2" always ends on
			// icon "3" with text chosen by is_rate_pic, and state "4" ends on icon "7" even if "4"
			// was set above.
			if ("2".equals(taskState)) {
				if ("0".equals(is_rate_pic)) {
					setTaskStateIcon("3");
					mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_BE_rate))));
				} else {
					setTaskStateIcon("3");
					mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_be_commission))));
				}

			} else if ("4".equals(taskState)) {
				mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_be_commission))));
				setTaskStateIcon("7");
			}
		} else {
			// Normal flow: with is_rate_pic "0", state "2" gets icon "3" and state "4" gets icon
			// "8"; otherwise state "4" with both pictures gets icon "4".
			if ("0".equals(is_rate_pic)) {
				if ("2".equals(taskState)) {
					mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_be_returned))));
					setTaskStateIcon("3");
				} else if ("4".equals(taskState)) {
					mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_BE_rate))));
					setTaskStateIcon("8");
				}

			} else if (!ratePic.equals("") && !logisticsPic.equals("") && "4".equals(taskState)) {
				mTvTaskState.setText(Html.fromHtml(getResources().getString(R.string.task_state, getResources().getString(R.string.task_state_be_commission))));
				setTaskStateIcon("4");
			}
		}

		String bjfkRemark = "";
		if (map.get("bjfk_remark") != null) {
			bjfkRemark = map.get("bjfk_remark").toString();
		}

		mTvReturnMoney.setText(bjfkRemark);

		String yjfkRemark = "";
		if (map.get("yjdz_remark") != null) {
			yjfkRemark = map.get("yjdz_remark").toString();
		}

		mTvCommissionRemark.setText(yjfkRemark);

		String lastUpdate = "";
		if (map.get("first_screen_time") != null) {
			lastUpdate = map.get("first_screen_time").toString();
		}

		mTvTbDetailS2Title.setText(getResources().getString(R.string.task_screen) + " " + lastUpdate);

		String rate_pic_time = "";
		if (map.get("rate_pic_time") != null) {
			rate_pic_time = map.get("rate_pic_time").toString();
		}

		mTvTbDetailS4Title.setText(getResources().getString(R.string.task_detail_good_rate) + " " + rate_pic_time);
		mTvTbDetailS5Title.setText(getResources().getString(R.string.task_detail_good_rate) + " " + rate_pic_time);

		String rateTypeName = "";
		if (map.get("rate_type_name") != null) {
			rateTypeName = map.get("rate_type_name").toString();
		}

		mTvRateType.setText(getResources().getString(R.string.rate_require, rateTypeName));
		mTvRate1Type.setText(getResources().getString(R.string.rate_require, rateTypeName));

		String taskStateTime = "";
		if (map.get("task_state_time") != null) {
			taskStateTime = map.get("task_state_time").toString();
		}

		// The finish time appears only for state "1"; other states keep the layout's title.
		if ("1".equals(taskState)) {
			mTvTitleTaskFinish.setText("任务完成 " + taskStateTime);
		}

		taskInfo.getItemPic();
		String addItemPic1 = taskInfo.getAddItemPic1();
		String addItemPic2 = taskInfo.getAddItemPic2();

		ArrayList<String> urls = new ArrayList<String>();
		// Both extra-item pictures share one list, so with both present the viewer gets [pic1,
		// pic2] and opens index 0 or 1.
		if (!StringUtils.isEmpty(addItemPic1)) {
			urls.add(addItemPic1);
			mIvAddItemPic1.setOnClickListener(imageBrowseListener(0, urls));
		}

		if (!StringUtils.isEmpty(addItemPic2)) {
			urls.add(addItemPic2);
			mIvAddItemPic2.setOnClickListener(imageBrowseListener(1, urls));
		}

		// Calls equals on taskState, so fillWithTradeViews must have set it first.
		if (taskState.equals("1")) {
			mTvStartCommission.setText(taskInfo.getStartCommision());
		}

		String packageCounts = taskInfo.getPackageCounts();
		if (CONST_PACKAGE_COUNS.equals(packageCounts)) {
			setShopItemPictuers();
			if (!UIStringUtils.isChat(taskInfo.getChats())) {
				mTvDividerChat.setVisibility(View.GONE);
				mllChatPicRoot.setVisibility(View.GONE);
				setLine2TaskState(386);
			} else {
				mTvDividerChat.setVisibility(View.VISIBLE);
				mllChatPicRoot.setVisibility(View.VISIBLE);
				setLine2TaskState(476);
			}

		} else {
			if ("2".equals(packageCounts)) {
				showAddItem1(taskInfo);
				setShopItemPictuers();
			} else {
				isShowAddItem1Views(false);
			}

			if ("3".equals(packageCounts)) {
				showAddItem1(taskInfo);
				showAddItem2(taskInfo);
				setShopItemPictuers();

			} else {
				isShowAddItem2Views(false);
			}
		}

		int h = 1140;
		if (!UIStringUtils.isChat(taskInfo.getChats())) {
			mTvDividerChat.setVisibility(View.GONE);
			mllChatPicRoot.setVisibility(View.GONE);
			h = h - 150;
		} else {
			mTvDividerChat.setVisibility(View.VISIBLE);
			mllChatPicRoot.setVisibility(View.VISIBLE);
		}

		String coupon_addr = "";
		if (map.get("coupon_addr") != null) {
			coupon_addr = map.get("coupon_addr").toString();
		}

		if (StringUtils.isEmpty(coupon_addr)) {
			h = h - 150;
			mLlCouponPicRoot.setVisibility(View.GONE);
			mTvCouponPicLine.setVisibility(View.GONE);
		}

		String shop_out = "0";
		if (map.get("shop_out") != null) {
			shop_out = map.get("shop_out").toString();
		}

		String shop_in = "0";
		if (map.get("shop_in") != null) {
			shop_in = map.get("shop_in").toString();
		}

		if ("1".equals(shop_out)) {
			mLlShopOutRoot.setVisibility(View.GONE);
			mTvShopOutLine.setVisibility(View.GONE);
			h = h - 150;
		}

		if ("1".equals(shop_in)) {
			mLlShopInRoot.setVisibility(View.GONE);
			mTvShopInLine.setVisibility(View.GONE);
			h = h - 150;
		}
		setLine2TaskState(h);

		String remindContent = "";
		if (map.get("remind_content") != null) {
			remindContent = map.get("remind_content").toString();
		}

		// Runs on every load, so each reload with non-empty remind content shows the dialog again.
		if (!StringUtils.isEmpty(remindContent)) {
			String title = getResources().getString(R.string.sweet_tip);
			String confirm = getResources().getString(R.string.confirm);
			SweetAlertDialog dialog = SweetAlertDialogWrapper.getSweetAlertDialog(this, 0, title);
			dialog.setContentText(remindContent);
			dialog.setConfirmText(confirm);
			dialog.show();
		}

		dialog_title = map.get("cancel_title") != null ? map.get("cancel_title").toString() : "";
		cancel_remark = map.get("cancel_remark") != null ? map.get("cancel_remark").toString() : "";

		is_seepic_ask = map.get("is_seepic_ask") != null ? map.get("is_seepic_ask").toString() : "0";
		if ("1".equals(is_seepic_ask)) {
			tv_coupon_text.setText("无需上传其它图片");
			mLlShopOutRoot.setVisibility(View.GONE);
			mTvShopOutLine.setVisibility(View.GONE);
			mLlShopInRoot.setVisibility(View.GONE);
			mTvShopInLine.setVisibility(View.GONE);
			mLlTargetRoot.setVisibility(View.GONE);
			mTvTargetLine.setVisibility(View.GONE);
			mllChatPicRoot.setVisibility(View.GONE);
			mTvDividerChat.setVisibility(View.GONE);
			mLlSearchsRoot.setVisibility(View.GONE);
			mTvSearchLine.setVisibility(View.GONE);
			mTvCouponPicLine.setVisibility(View.GONE);
			task_tip_momey_root.setVisibility(View.GONE);

			int ho = 160;
			if (StringUtils.isEmpty(coupon_addr)) {
				ho = 40;
				mRlNoUploatPicRoot.setVisibility(View.VISIBLE);
			}

			setLine2TaskState(ho);
		}
	}

	private void setLine2TaskState(int height) {
		// Reuses the view's existing layout params, so margins and rules stay and only the height
		// changes, converted from dp.
		ViewGroup.LayoutParams p = mTvLine2TaskState.getLayoutParams();
		p.height = Utility.dp2Px(mContext, height);

		mTvLine2TaskState.setLayoutParams(p);
	}

	/**
	 * 设置支付BTN按钮的显示
	 * 
	 * @param isShow
	 */
	private void showGoToPay(boolean isShow) {
		// The pay button adds height to the third connector: 190 dp when shown, 145 dp when
		// hidden. Its divider is hidden only on the hide path.
		ViewGroup.LayoutParams p = mTvLine3TaskState.getLayoutParams();

		if (isShow) {
			mBtnGoPayOrder.setVisibility(View.VISIBLE);
			p.height = Utility.dp2Px(mContext, 190);
		} else {
			tv_go_pay_line.setVisibility(View.GONE);
			mBtnGoPayOrder.setVisibility(View.GONE);
			p.height = Utility.dp2Px(mContext, 145);
		}

		mTvLine3TaskState.setLayoutParams(p);
	}

	private void goPayOrder(String isGoPay) {
		// Only "1" attaches the listener; the pay screen receives the ids, the platform, the
		// pay-delay flag and "1".
		if (CONST_GO_PAY.equals(isGoPay)) {
			setBtnGoPayOrder(true);
			mBtnGoPayOrder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TaskUploadPayActivity.gotoActivity(TaskPlatformDetailsActivity.this, taskId, tradeId, platform, is_pay_tb_time, "1");
				}
			});
		} else {
			setBtnGoPayOrder(false);
		}
	}

	/**
	 * 购买第2个宝贝
	 * 
	 * @param taskInfo
	 */
	private void showAddItem1(TaskInfo taskInfo) {
		// Fills extra item 1 and shows its tip, divider and container together through
		// isShowAddItem1Views.
		String nums = taskInfo.getAddItemNums1();
		String price = taskInfo.getAddItemPrice1();
		String picUrl = taskInfo.getAddItemPic1Middle();

		PicassoWrapper.display(this, picUrl, mIvAddItemPic1);
		mTvAddItemNums1.setText(Html.fromHtml(getResources().getString(R.string.add_item_nums1_text, nums)));
		mTvAddItemPrice1.setText(Html.fromHtml(getResources().getString(R.string.add_item_price1_text, price)));
		isShowAddItem1Views(true);
	}

	/**
	 * 购买第3个宝贝
	 * 
	 * @param taskInfo
	 */
	private void showAddItem2(TaskInfo taskInfo) {
		String nums = taskInfo.getAddItemNums2();
		String price = taskInfo.getAddItemPrice2();
		String picUrl = taskInfo.getAddItemPic2Middle();

		PicassoWrapper.display(this, picUrl, mIvAddItemPic2);
		mTvAddItemNums2.setText(Html.fromHtml(getResources().getString(R.string.add_item_nums2_text, nums)));
		mTvAddItemPrice2.setText(Html.fromHtml(getResources().getString(R.string.add_item_price2_text, price)));
		isShowAddItem2Views(true);
	}

	private void isShowAddItem1Views(boolean isShow) {
		// One flag drives all three views of the block so they are never partly visible.
		mTvAddItem1Tip.setVisibility(isShow ? View.VISIBLE : View.GONE);
		mTvAddItem1Line.setVisibility(isShow ? View.VISIBLE : View.GONE);
		mLlAddItem1Root.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	private void isShowAddItem2Views(boolean isShow) {
		mTvAddItem2Tip.setVisibility(isShow ? View.VISIBLE : View.GONE);
		mTvAddItem2Line.setVisibility(isShow ? View.VISIBLE : View.GONE);
		mLlAddItem2Root.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * 操作任务
	 */
	@OnClick(R.id.ui_operator_task)
	public void operatorTask() {
		// Starting is allowed only in state "0"; other states ignore the tap. The "isRefreshData"
		// extra is sent as the int 1.
		if ("0".equals(taskState)) {
			Intent intent;
			if ("1".equals(is_seepic_ask)) {
				intent = new Intent(mContext, TaskOperatorTwoActivity.class);
			} else {
				intent = new Intent(mContext, TaskOperatorActivity.class);
			}
			intent.putExtra("isRefreshData", 1);
			intent.putExtra("task_id", taskId);
			intent.putExtra("trade_id", tradeId);
			intent.putExtra("band_name", bandName);
			intent.putExtra("down_time", downTime);
			intent.putExtra("device_type", deviceType);
			startActivity(intent);
		}
	}

	/**
	 * 投诉任务
	 */
	@OnClick(R.id.ui_complain_task)
	public void complainTask() {
		// Any complain flag other than "0", including null before data loads, opens
		// ComplainActivity; "0" goes through UIHelper with the trade's ids.
		if (!"0".equals(isComplain)) {
			Intent intent = new Intent(this, ComplainActivity.class);
			startActivity(intent);
		} else {
			UIHelper.toComplainTask(mContext, tradeId, taskId, sociatyId, TAG, platform);
		}
	}

	/**
	 * 本金佣金返款规则
	 */
	@OnClick(R.id.tv_commission_remark)
	public void showMoneyRule() {
		// The rule page URL is the help base URL with the rule number appended: "6" here, "5" for
		// the cancel rules.
		UserHelpWebView.gotoActivity(this, URLS.HELP_RULE_NUMBER_URL + "6", "本金佣金返款规则");
	}

	/**
	 * 撤销任务处罚规则
	 */
	@OnClick(R.id.tv_sw_remark)
	public void showCancelRule() {
		UserHelpWebView.gotoActivity(this, URLS.HELP_RULE_NUMBER_URL + "5", "撤销任务处罚规则");
	}

	/**
	 * 返回
	 */
	@OnClick(R.id.iv_back)
	public void back() {
		finish();
	}

	@OnClick(R.id.iv_copy_task_id)
	public void copy_task_id() {
		// taskIdName and tradeIdName stay null until the task and trade maps have loaded.
		Utility.copyToClipBoard(mContext, taskIdName, "");
	}

	@OnClick(R.id.iv_copy_trade_id)
	public void copy_trade_id() {
		Utility.copyToClipBoard(mContext, tradeIdName, "");
	}

	/**
	 * 上传评论截图
	 */
	@OnClick({ R.id.btn_upload_rate_start, R.id.btn_upload_rate_start_1 })
	public void toUploadRate() {
		// Nothing happens before rate data has loaded. Missing keys fall back to "" except
		// seller_rate_copy ("0") and seller_word_count ("15").
		if (rateMap == null || rateMap.size() == 0) {
			return;
		}

		String lxQQ = "";
		if (rateMap.get("lx_qq") != null) {
			lxQQ = rateMap.get("lx_qq").toString();
		}

		String rateType = "";
		if (rateMap.get("rate_type") != null) {
			rateType = rateMap.get("rate_type").toString();
		}

		String rateRemark = "";
		if (rateMap.get("rate_remark") != null) {
			rateRemark = rateMap.get("rate_remark").toString();
		}

		String rateKeyword = "";
		if (rateMap.get("rate_keyword") != null) {
			rateKeyword = rateMap.get("rate_keyword").toString();
		}

		String rateTypeName = "";
		if (rateMap.get("rate_type_name") != null) {
			rateTypeName = rateMap.get("rate_type_name").toString();
		}

		String sellerRatePic = "";
		if (rateMap.get("seller_rate_pic") != null) {
			sellerRatePic = rateMap.get("seller_rate_pic").toString();
		}

		String sellerRateContent = "";
		if (rateMap.get("seller_rate_content") != null) {
			sellerRateContent = rateMap.get("seller_rate_content").toString();
		}

		String sellerRateCopy = "0";
		if (rateMap.get("seller_rate_copy") != null) {
			sellerRateCopy = rateMap.get("seller_rate_copy").toString();
		}

		String sellerWordCount = "15";
		if (rateMap.get("seller_word_count") != null) {
			sellerWordCount = rateMap.get("seller_word_count").toString();
		}

		final Intent intent = new Intent(mContext, TaskUploadRateImgActivity.class);
		intent.putExtra("lx_qq", lxQQ);
		intent.putExtra("trade_id", tradeId);
		intent.putExtra("rate_pic", ratePic);
		intent.putExtra("platform", platform);
		intent.putExtra("rate_type", rateType);
		intent.putExtra("task_state", taskState);
		intent.putExtra("rate_remark", rateRemark);
		intent.putExtra("rate_keyword", rateKeyword);
		intent.putExtra("logistics_pic", logisticsPic);

		intent.putExtra("rate_type_name", rateTypeName);
		intent.putExtra("seller_rate_pic", sellerRatePic);
		intent.putExtra("seller_rate_content", sellerRateContent);
		intent.putExtra("seller_rate_copy", sellerRateCopy);
		intent.putExtra("seller_word_count", sellerWordCount);
		// Same action string the receiver in onCreate listens for.
		intent.putExtra("intent_filter", "com.norledor.app.activity.advance.TaskPlatformDetailsActivity");

		// When either the rate or logistics picture is missing, the user must confirm receipt
		// first; "未签收" just closes the dialog. With both present the screen opens directly.
		if (StringUtils.isEmpty(ratePic) || StringUtils.isEmpty(logisticsPic)) {
			DialogBean db = new DialogBean();
			db.setTitleStr("您确定该订单的快递已签收吗?");
			db.setContentStr("务必确认物流信息已显示签收，且距离付款时间至少满3天");
			db.setCancelStr("未签收");
			db.setConfirmStr("已签收");

			db.setiCancelDialog(new UAlter.ICancelDialog() {
				@Override
				public void doCancel() {
				}
			});

			db.setiConfirmDialog(new UAlter.IConfirmDialog() {
				@Override
				public void doConfirm() {
					startActivity(intent);
				}
			});
			UAlter.getInstance().doAlert(mContext, db);
		} else {
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any returned data is handled, with the request code identifying which screenshot was
		// picked.
		if (data != null) {
			dealAlbumPicture(data, requestCode);
		}
	}

	/**
	 * 处理相册图片
	 * 
	 * @param data
	 * @param type
	 */
	private void dealAlbumPicture(Intent data, int type) {
		Uri uri = data.getData();
		Bitmap bitmap = null;
		// 获取绝对路径
		String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
		if (StringUtils.isEmpty(path)) {
			theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
		} else {
			theLarge = path;
		}

		String plantForm = MediaUtils.getContentType(FileUtils.getFileFormat(theLarge));
		// Only files whose format maps to "photo" continue; others get a toast and nothing is
		// uploaded.
		if (!"photo".equals(plantForm)) {
			MyToast.Show(mContext, "请选择图片文件！", 1000);
		} else {
			// On newer platforms the media-store micro thumbnail is tried first; decoding the file
			// at 720x800 is the fallback. A null bitmap stops the upload.
			if (AppContext.isMethodsCompat(android.os.Build.VERSION_CODES.ECLAIR_MR1)) {
				String imgName = FileUtils.getFileName(theLarge);
				bitmap = ImageUtils.loadImgThumbnail(this, imgName, MediaStore.Images.Thumbnails.MICRO_KIND);
			}

			if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
				bitmap = ImageUtils.loadImgThumbnail(theLarge, 720, 800);
			}

			if (bitmap != null) {
				// 保存Bitmap到指定文件
				String savePath = FileUtils.getUploadFilePath();
				String largeFileName = FileUtils.getFileName(theLarge);
				String largeFilePath = savePath + largeFileName;

				// A picked file already named thumb_* in the upload folder is used as is.
				// Otherwise, e.g. "a.jpg", the path becomes upload folder + "thumb_a.jpg", reused
				// if present, else created from the original.
				if (largeFileName.startsWith("thumb_") && new File(largeFilePath).exists()) {
					// 如果选择的是缩略图,则直接使用
					theThumbnail = largeFilePath;
					imgFile = new File(theThumbnail);
				} else {
					// 否则进行压缩图片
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
				// Request codes without a case, such as 113, do nothing after the thumbnail is
				// prepared.
				switch (type) {
				case 100:
					setSearchResultBmp(bitmap, imgFile);
					break;
				case 101:
					setSearchGoods1Bmp(bitmap, imgFile);
					break;
				case 102:
					setSearchGoods2Bmp(bitmap, imgFile);
					break;
				case 103:
					setShopGoods1Bmp(bitmap, imgFile);
					break;
				case 104:
					setShopGoods2Bmp(bitmap, imgFile);
					break;
				case 105:
					setMainGoodsHeaderBmp(bitmap, imgFile);
					break;
				case 106:
					setMainGoodsFooterBmp(bitmap, imgFile);
					break;
				case 306:
					setMainGoodsRateBmp(bitmap, imgFile);
					break;
				case 107:
					setAddGoods1HeaderBmp(bitmap, imgFile);
					break;
				case 108:
					setAddGoods1FooterBmp(bitmap, imgFile);
					break;

				case 109:
					setAddGoods2HeaderBmp(bitmap, imgFile);
					break;

				case 110:
					setAddGoods2FooterBmp(bitmap, imgFile);
					break;

				case 111:
					setChatPicBmp(bitmap, imgFile);
					break;

				case 112:
					setPayPicBmp(bitmap, imgFile);
					break;
				case 130:
					setAskEveryBodyBmp(bitmap, imgFile);
					break;
				case 309:
					setDelayPayPicBmp(bitmap, imgFile);
					break;
				case 320:
					setCouponBmp(bitmap, imgFile);
					break;
				}
			}
		}
	}

	/**
	 * 设置搜索结果截图
	 * 
	 * @param bm
	 * @param file
	 */
	private void setSearchResultBmp(Bitmap bm, File file) {
		// Each setter builds a key of the form prefix + suffix + ".jpg" and passes the display
		// type and the server field name to the uploader.
		String key = "search_result_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(0, "search_result", key, file);
	}

	/**
	 * 设置货比1截图
	 * 
	 * @param bm
	 * @param file
	 */
	private void setSearchGoods1Bmp(Bitmap bm, File file) {
		String key = "search_goods1_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(1, "search_goods1", key, file);
	}

	/**
	 * 设置货比2截图
	 * 
	 * @param bm
	 * @param file
	 */
	private void setSearchGoods2Bmp(Bitmap bm, File file) {
		String key = "search_goods2_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(2, "search_goods2", key, file);
	}

	/**
	 * 设置店内商品截图1
	 * 
	 * @param bm
	 * @param file
	 */
	private void setShopGoods1Bmp(Bitmap bm, File file) {
		String key = "shop_goods1_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(3, "shop_goods1", key, file);
	}

	/**
	 * 设置店内商品截图2
	 * 
	 * @param bm
	 * @param file
	 */
	private void setShopGoods2Bmp(Bitmap bm, File file) {
		String key = "shop_goods2_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(4, "shop_goods2", key, file);
	}

	/**
	 * 设置主商品页头截图
	 * 
	 * @param bm
	 * @param file
	 */
	private void setMainGoodsHeaderBmp(Bitmap bm, File file) {
		String key = "main_goods_header_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(5, "main_goods_header", key, file);
	}

	/**
	 * 设置主商品页尾截图
	 * 
	 * @param bm
	 * @param file
	 */
	private void setMainGoodsFooterBmp(Bitmap bm, File file) {
		String key = "main_goods_footer_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(6, "main_goods_footer", key, file);
	}

	/**
	 * 设置主商品页评价截图
	 * 
	 * @param bm
	 * @param file
	 */
	private void setMainGoodsRateBmp(Bitmap bm, File file) {
		String key = "main_goods_rate_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		// Reached from request code 306; type 13 redisplays mIvMainGoodsRate.
		uploadSinglePicToQiNiu(13, "main_goods_rate", key, file);
	}

	/**
	 * 设置加购商品1页头截图
	 * 
	 * @param bm
	 * @param file
	 */
	private void setAddGoods1HeaderBmp(Bitmap bm, File file) {
		String key = "add_goods1_header_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		// Types 7 to 10 have no display case in the upload handler, so only the server update
		// follows the upload.
		uploadSinglePicToQiNiu(7, "add_goods1_header", key, file);
	}

	/**
	 * 设置加购商品1页尾截图
	 * 
	 * @param bm
	 * @param file
	 */
	private void setAddGoods1FooterBmp(Bitmap bm, File file) {
		String key = "add_goods1_footer_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(8, "add_goods1_footer", key, file);
	}

	/**
	 * 设置加购商品2页头截图
	 * 
	 * @param bm
	 * @param file
	 */
	private void setAddGoods2HeaderBmp(Bitmap bm, File file) {
		String key = "add_goods2_header_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(9, "add_goods2_header", key, file);
	}

	/**
	 * 设置加购商品2页尾截图
	 * 
	 * @param bm
	 * @param file
	 */
	private void setAddGoods2FooterBmp(Bitmap bm, File file) {
		String key = "add_goods2_footer_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(10, "add_goods2_footer", key, file);
	}

	/**
	 * 设置当前聊天截图
	 * 
	 * @param bm
	 * @param file
	 */
	private void setChatPicBmp(Bitmap bm, File file) {
		String key = "chat_pic_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(11, "chat_pic", key, file);
	}

	/**
	 * 设置当前付款截图
	 * 
	 * @param bm
	 * @param file
	 */
	private void setPayPicBmp(Bitmap bm, File file) {
		String key = "pay_pic_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(12, "pay_pic", key, file);
	}

	private void setDelayPayPicBmp(Bitmap bm, File file) {
		// Reached from request code 309; type 14 redisplays mIvPayTimePic.
		String key = "pay_time_pic_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(14, "pay_time_pic", key, file);
	}

	public void setAskEveryBodyBmp(Bitmap bm, File file) {
		// Reached from request code 130; type 15 redisplays mIvAskEveryBody.
		String key = "ask_everybody_pic_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(15, "ask_everybody_pic", key, file);
	}

	public void setShopGoodsOneBmp(Bitmap bm, File file) {
		String key = "show_goods1_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(16, "shop_goods1", key, file);
	}

	public void setShopGoodsTwoBmp(Bitmap bm, File file) {
		String key = "shop_goods2_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(17, "shop_goods2", key, file);
	}

	public void setCouponBmp(Bitmap bm, File file) {
		// Reached from request code 320; type 18 redisplays mIvCouponPic.
		String key = "coupon_pic_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		uploadSinglePicToQiNiu(18, "coupon_pic", key, file);
	}

	/**
	 * 上传单张图片到七牛云
	 * 
	 * @param type
	 * @param name
	 * @param key
	 * @param file
	 */
	private void uploadSinglePicToQiNiu(final int type, final String name, String key, File file) {
		// The dialog stays up until the completion handler runs, which dismisses it on success and
		// on failure.
		final CustomProgressDialog dialog = new CustomProgressDialog(mContext, "上传中，请稍后", R.drawable.frame);
		dialog.show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("x:name", name);
		// 文件名称、key、token、完成事件、params
		UploadOptions opts = new UploadOptions(params, "", false, null, null);
		AppContext.uploadManager.put(file, key, qnToken, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject res) {
				// 上传完成后，将图片显示出来
				dialog.dismiss();
				try {
					// On a failed upload only the dialog is dismissed; no view or server record
					// changes.
					if (info.isOK()) {
						// The server gets the full URL; the view gets a 65x65 thumbnail of the
						// same key.
						String picUrl = URLS.QN_DOMAIN + key;
						String showPicUrl = URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/65x65!";
						switch (type) {
						case 0:
							appContext.display(mIvSearchResult, showPicUrl);
							break;

						case 1:
							appContext.display(mIvSearchGoods1, showPicUrl);
							break;
						case 2:
							appContext.display(mIvSearchGoods2, showPicUrl);
							break;

						case 3:
							appContext.display(mIvShopGoods1, showPicUrl);
							break;

						case 4:
							appContext.display(mIvShopGoods2, showPicUrl);
							break;

						case 5:
							appContext.display(mIvMainGoodsHeader, showPicUrl);
							break;
						case 6:
							appContext.display(mIvMainGoodsFooter, showPicUrl);
							break;
						case 11:
							appContext.display(mIvChatPic, showPicUrl);
							break;
						case 12:
							appContext.display(mIvPayPic, showPicUrl);
							break;
						case 13:
							appContext.display(mIvMainGoodsRate, showPicUrl);
							break;
						case 14:
							appContext.display(mIvPayTimePic, showPicUrl);
							break;
						case 15:
							appContext.display(mIvAskEveryBody, showPicUrl);
							break;
						case 16:
							appContext.display(mIvShopGoods1, showPicUrl);
							break;
						case 17:
							appContext.display(mIvShopGoods2, showPicUrl);
							break;
						case 18:
							appContext.display(mIvCouponPic, showPicUrl);
							break;
						}

						// Runs after the view update, so the new thumbnail shows even if the
						// server update then fails.
						updateScreen(name, picUrl);

					}
				} catch (Exception e) {

				}
			}
		}, opts);
	}

	/**
	 * 更新截屏
	 * 
	 * 
	 * @param name
	 *            添加或替换加购图片:add_goods1_header(页头)、add_goods1_footer(页尾)、add_goods2_header(页头)、add_goods2_footer(页尾)<br/>
	 *            货比图片:search_result(搜索)、search_goods1(货比1)、search_goods2(货比2)、shop_goods1(店内1)、shop_goods2(店内2)<br/>
	 *            其他图片:chat_pic(旺旺，支付宝账户)、pay_pic(淘宝付款)、main_goods_header(主商品页头)、main_goods_footer(主商品页尾)、main_goods_rate(评论图片)<br/>
	 * @param picUrl
	 *            图片路径(七牛云)
	 */
	private void updateScreen(String name, String picUrl) {
		// Records the uploaded picture for this trade under the given field name.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
		params.put("name", name);
		params.put("pic_url", picUrl);
		params.put("trade_id", tradeId);
		params.put("timestamp", System.currentTimeMillis());

		apiManagerTrade.requestUpdateScreen(mContext, params, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				try {
					// A null or malformed result throws and lands in the catch, which shows the
					// failure toast.
					if ("1".equals(result.getString("result"))) {
						MyToast.Show(mContext, "更新成功", 1000);
					} else {
						MyToast.Show(mContext, result.getString("msg"), 1000);
					}
				} catch (Exception e) {
					MyToast.Show(mContext, "更新失败", 1000);
				}
			}
		});
	}

	/**
	 * 撤销任务
	 */
	@OnClick(R.id.ui_cancel_task)
	public void doCancelTaskAlert() {
		// Cancelling is allowed only in state "0"; the base class shows the dialog and calls
		// doCancelTask with the remark.
		if ("0".equals(taskState)) {
			cancelTrade(dialog_title, cancel_remark);
		}
	}

	@Override
	public void doCancelTask(String remark) {
		final CustomProgressDialog dialog = new CustomProgressDialog(mContext, "取消中...", R.drawable.frame);
		dialog.show();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
		params.put("trade_id", tradeId);
		params.put("remark", remark);

		apiManagerTrade.requestCalcenTrade(mContext, params, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				dialog.dismiss();
				try {
					// Success closes this screen; failure stays and shows the server's message.
					if ("1".equals(result.getString("result"))) {
						MyToast.Show(mContext, result.getString("msg"), 1000);
						finish();
					} else {
						MyToast.Show(mContext, result.getString("msg"), 1000);
					}

				} catch (Exception e) {
					MyToast.Show(mContext, "取消任务失败", 1000);
				}

			}
		});

	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered inside try so a second unregister cannot crash teardown.
		super.onDestroy();
		if (mReceiver != null) {
			try {
				unregisterReceiver(mReceiver);
			} catch (Exception e) {

			}
		}

		if (thanImgList != null) {
			thanImgList.clear();
			thanImgList = null;
		}

		if (browseImgList != null) {
			browseImgList.clear();
			browseImgList = null;
		}

		if (rateImgList != null) {
			rateImgList.clear();
			rateImgList = null;
		}

		// Views are unbound last, after the lists are released.
		ButterKnife.unbind(this);
	}

	@Override
	protected void onResume() {
		// pageName is set before the super call so the base class already sees this page name.
		pageName = "TaskPlatformDetailsActivity";
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = "TaskPlatformDetailsActivity";
		super.onStop();
	}

	/**
	 * 长按图片
	 */
	private class LongClickPictureListener implements View.OnLongClickListener {
		private String state;
		private int requestCode;

		public LongClickPictureListener(String state, int requestCode) {
			this.state = state;
			this.requestCode = requestCode;
		}

		@Override
		public boolean onLongClick(View v) {
			if (!appContext.isNetworkConnected()) {
				MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
				return false;
			}

			// Uses the state stored when the listener was built, not the current taskState.
			if (!(state.equals("2") || state.equals("5"))) {
				return false;
			}

			if (!UIHelper.checkSDPermission(TaskPlatformDetailsActivity.this)) {
				MyToast.Show(TaskPlatformDetailsActivity.this, getResources().getString(R.string.message_get_sd_permission_fail), 3000);
				return false;
			}

			ActionSheetDialog actionSheetDialog = new ActionSheetDialog(mContext);
			actionSheetDialog.builder();
			actionSheetDialog.setTitle("请选择上传方式");
			// The sheet offers only the album; the stored request code travels through the album
			// result to dealAlbumPicture.
			actionSheetDialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
				@Override
				public void onClick(int which) {
					PicUtils.startActionAlbum(TaskPlatformDetailsActivity.this, requestCode);
				}
			});

			actionSheetDialog.show();

			return true;
		}
	}

	/**
	 * 浏览图片
	 */
	private class BrowsePictureListener implements View.OnClickListener {
		private int currentIndex;
		private ArrayList<String> pictureUrlList;

		public BrowsePictureListener(int currentIndex, ArrayList<String> pictureUrlList) {
			this.currentIndex = currentIndex;
			this.pictureUrlList = pictureUrlList;
		}

		@Override
		public void onClick(View v) {
			// This local appContext shadows the field of the same name.
			AppContext appContext = (AppContext) mContext.getApplicationContext();
			if (appContext.isNetworkConnected()) {
				if (pictureUrlList != null && pictureUrlList.size() > 0) {
					Intent intent = new Intent(mContext, ShowPicsActivity.class);
					intent.putExtra("id", currentIndex);
					intent.putStringArrayListExtra("pic_list", pictureUrlList);
					startActivity(intent);
				}
			} else {
				MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 1000);
			}
		}
	} // End class BrowsePictureListener

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only request code 1010101 with at least one result shows a toast; other codes are left
		// to the super call.
		if (requestCode == 1010101 && grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				MyToast.Show(this, "您已允许应用读取设备上照片的权限！请重新操作");
			} else {
				MyToast.Show(this, "您已拒绝应用读取设备上照片的权限！");
			}

			return;
		}
	}

	// 广播接受者，接收数据并更新UI
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				try {
					String finishActivity = intent.getStringExtra("finish_activity");
					if (!StringUtils.isEmpty(finishActivity) && "1".equals(finishActivity)) {
						// finish() only schedules closing, so the reload request below is still
						// sent.
						finish();
						getUnTrade(false);
					}

					String isReloadeData = intent.getStringExtra("is_reloade_data");
					if (!StringUtils.isEmpty(isReloadeData) && "1".equals(isReloadeData)) {
						getUnTrade(false);
					}

					String orderPicUrl = intent.getStringExtra("order_pic_url");
					if (!StringUtils.isEmpty(orderPicUrl)) {
						// Shows the new pay picture directly; the pay picture's tap still opens
						// the URL list built at the last load.
						PicassoWrapper.display(mContext, orderPicUrl, mIvPayPic);
					}
				} catch (Exception e) {

				}
			}
		}
	};

}
