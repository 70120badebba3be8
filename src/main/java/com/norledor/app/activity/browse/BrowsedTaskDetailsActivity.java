/*
 * Shows the details of one browse task and its trade, and lets the user re-upload the step
 * screenshots for that trade. onCreate reads the intent extras, binds and sizes the views, and
 * starts a details request; the reply fills the page through setValForViews and showTaskSceenShot.
 * A long press on a screenshot opens the photo album with a request code. onActivityResult passes
 * the chosen picture through dealAlbumPicture to one of the set*Bmp helpers, which uploads it to
 * Qiniu storage and then reports the new URL to the server with updateScreen. A broadcast receiver
 * registered for this screen can close it or reload the details; the three counters fields decide
 * how tall the progress line is drawn.
 */
package com.norledor.app.activity.browse;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.comm.QRCodeActivity;
import com.norledor.app.activity.complain.ComplainActivity;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.FileUtils;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.PicUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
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
 * Activity for one browse-task trade. It handles its own click events for the header, copy,
 * operate, cancel and complain buttons, and overrides the doCancelTask hook that its base class
 * declares.
 */
public class BrowsedTaskDetailsActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Assigned to the inherited pageName in onResume and onStop.
	 */
	private static final String TAG = "BrowsedTaskDetailsActivity";
	private Context mContext;
	private AppContext appContext;
	private ImageView ui_pic_img;
	private TextView ui_head_title;
	private LinearLayout ui_head_back;
	private String task_id;
	private String trade_id;
	private String platform;
	private String down_time;
	private TextView ui_commision;
	private TextView ui_task_id;
	private TextView ui_task_require;
	private TextView ui_seller_requirements;

	private TextView ui_task_state;
	private TextView ui_trade_id;
	private TextView ui_copy_task_id;
	private TextView ui_copy_trade_id;
	private TextView ui_band_name;
	private TextView ui_trade_id_name;
	private TextView tv_ztc;

	private Button ui_operator_task;
	private Button ui_cancel_task;
	/**
	 * Number of screenshot sections in the middle step, starting at 2. setValForViews adds one for
	 * each optional row that it makes visible, and computeHight turns the total into the height of
	 * ui_line2_task_state. The counter is a field and is never reset, so each call to
	 * setValForViews adds to the value left by the last one.
	 */
	private int higth_count = 2;

	private ImageView ui_img1;
	private ImageView ui_img2;
	private ImageView ui_img3;
	private RelativeLayout rl_img_all_root;
	private TextView tv_rl_img_all_line;

	private RelativeLayout rl_collect_root;
	private LinearLayout ll_collect_itme_root;
	private ImageView ui_collect_itme_pic;
	private LinearLayout ll_collect_shop_root;
	/**
	 * Counts the collect-item, collect-shop and add-to-cart flags that are set. Any count above
	 * zero shows the collect row and adds one section to higth_count.
	 */
	private int collect_count = 0;
	private ImageView ui_collect_shop_pic;
	private LinearLayout ll_add_shopping_root;
	private TextView tv_collect_line;
	private ImageView ui_add_shopping_pic;

	private LinearLayout ll_kaituan_root;
	private ImageView ui_kaituan_pic;

	private RelativeLayout rl_search_root;
	private ImageView ui_search_goods1;
	private ImageView ui_search_goods2;
	private TextView tv_search_line;

	private RelativeLayout rl_shop_goods_root;
	private ImageView ui_shop_goods1;
	private ImageView ui_shop_goods2;
	private TextView tv_shop_goods_line;

	private RelativeLayout rl_s_root;
	private LinearLayout ll_ask_everybody_root;
	private ImageView ui_ask_everybody_pic;
	private LinearLayout ll_img_rate_root;
	private ImageView ui_main_goods_rate_pic;
	private TextView tv_s_line;
	/**
	 * Counts the visible cells in the "s" row: the group-buy flag from order way 5, ask-everybody
	 * and main-goods-rate. Any count above zero shows rl_s_root and adds one section to
	 * higth_count.
	 */
	private int s_count = 0;

	private RelativeLayout rl_rate_like_root;
	private ImageView ui_rate_like_pic;
	private TextView tv_rate_like_img_line;

	private TextView ui_tb_detail_s1_title;
	private TextView ui_start_commision;

	private TextView ui_line1_task_state;
	private TextView ui_line2_task_state;
	private TextView ui_line3_task_state;

	private ImageView ui_ic1_task_state;
	private ImageView ui_ic2_task_state;
	private ImageView ui_ic3_task_state;

	private TextView ui_seller_ww;
	private Button ui_complain_task;
	private String task_type;
	/**
	 * Compressed file that dealAlbumPicture hands to the upload helpers. It is a field, so it
	 * keeps its last value between picks.
	 */
	private File imgFile;
	private String theLarge;
	private String theThumbnail;
	/**
	 * Side length in pixels of every square screenshot view. It is worked out once in onCreate
	 * before initViews uses it.
	 */
	private int definedImgSize;
	/**
	 * Complaint flag from the trade map. "0" means no complaint has been filed yet, and onClick
	 * uses the same test to pick between the complaint screens.
	 */
	private String isComplain;
	/**
	 * Set from the task map together with cancel_remark, and both are passed to the inherited
	 * cancelTrade when the cancel button is pressed.
	 */
	private String dialog_title;
	private String cancel_remark;
	private String band_name;
	private String taskIdName;
	private String tradeIdName;
	private String sociatyId;
	/**
	 * Search word from the task map. The keyword, link, tkl and group-buy copy buttons all copy
	 * this one value, and the QR button passes it to QRCodeActivity.
	 */
	private String searchKey;
	private TextView tvCopyQrcode;
	/**
	 * Maps each screenshot name to the public Qiniu URL built for its latest upload. The set*Bmp
	 * helpers write to it before they start an upload.
	 */
	private Map<String, Object> requestMaps;
	private TextView mTvTaskPlatform;
	private LinearLayout mLlTaskKeywordRoot;
	private TextView mTvTitleTkl;
	private TextView mTvCopyTklWord;
	private RelativeLayout mRlTaskTklRoot;
	private TextView mTvTitleLink;
	private TextView mTvCopyLink;
	private RelativeLayout mRlTaskLinkRoot;
	private TextView mTvTitleKaituan;
	private TextView mTvCopyKaituan;
	private RelativeLayout mTlTaskKaituanRoot;
	private ApiManagerTrade apiManagerTrade;
	private String deviceType;
	private TextView ui_search_price;
	private TextView ui_search_word;
	private RelativeLayout ll_img1_root;
	private TextView mTvTitleKeyword;
	private TextView mTvTitleQrcode;
	private RelativeLayout mRlTaskQrcodeRoot;
	private TextView mTvPlusShopLine;
	private TextView mTvRateLike;
	private TextView ui_task_require_key2;
	private TextView ui_task_require_key2_line2;
	private TextView ui_task_require_key3;
	private TextView ui_task_require_key3_line3;
	private TextView ui_task_require_key4;
	private TextView mTvRateLikeLine;
	private LinearLayout ll_img2_root;
	private LinearLayout ll_img3_root;
	private TextView ui_task_type;
	private TextView tv_img1_line;
	private TextView mTvViewAnswer;

	/**
	 * The order of steps matters here. getIntentValue must run before initViews, because initViews
	 * reads deviceType and down_time. The receiver is registered before the first load, so a
	 * broadcast that arrives while the request is in flight is still handled.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		appContext = (AppContext) getApplication();
		setContentView(R.layout.browsed_task_details_activity);
		apiManagerTrade = new ApiManagerTrade();
		requestMaps = new HashMap<String, Object>();
		// Fits three squares across the screen after a fixed 86dp margin, using integer division.
		// For example, if dp2Px returns 258 for 86dp on a 1080-pixel-wide screen, each side is
		// (1080 - 258) / 3 = 274 pixels.
		definedImgSize = (DeviceInfo.getScreenWidth(mContext) - Utility
				.dp2Px(mContext, 86.0F)) / 3;

		// The action string matches the one this screen listens for. The matching
		// unregisterReceiver call is in onDestroy.
		IntentFilter mFilter = new IntentFilter(
				"com.norledor.app.activity.browse.BrowsedTaskDetailsActivity");
		this.registerReceiver(mBroadcastReceiver, mFilter);

		getIntentValue();
		initViews();

		// Called before any upload can start, because uploadSinglePicToQiNiu passes the inherited
		// qnToken to the Qiniu upload manager.
		getQiniuToken();

		// Passes true so a progress dialog is shown. The broadcast-driven reload passes false
		// instead and refreshes without one.
		loadTradeDetails(true);

	}

	/**
	 * Looks up every view once, gives all the screenshot ImageViews the same square size, sets the
	 * title and the remaining-time text, and attaches the copy handlers. The click handlers for
	 * the trade and task IDs, operate, cancel and complain buttons are attached later, in
	 * setValForViews.
	 */
	private void initViews() {
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		ui_commision = (TextView) findViewById(R.id.ui_commision);
		ui_task_id = (TextView) findViewById(R.id.ui_task_id);
		ui_task_require = (TextView) findViewById(R.id.ui_task_require);
		ui_pic_img = (ImageView) findViewById(R.id.ui_pic_img);
		ui_seller_requirements = (TextView) findViewById(R.id.ui_seller_requirements);
		ui_task_state = (TextView) findViewById(R.id.ui_task_state);
		ui_trade_id = (TextView) findViewById(R.id.ui_trade_id);

		ui_copy_task_id = (TextView) findViewById(R.id.ui_copy_task_id);
		ui_copy_trade_id = (TextView) findViewById(R.id.ui_copy_trade_id);
		ui_task_id = (TextView) findViewById(R.id.ui_task_id);
		ui_trade_id_name = (TextView) findViewById(R.id.ui_trade_id_name);
		ui_band_name = (TextView) findViewById(R.id.ui_band_name);
		tv_ztc = (TextView) findViewById(R.id.tv_ztc);

		ui_operator_task = (Button) findViewById(R.id.ui_operator_task);
		ui_cancel_task = (Button) findViewById(R.id.ui_cancel_task);
		ui_complain_task = (Button) findViewById(R.id.ui_complain_task);

		ui_img1 = (ImageView) findViewById(R.id.ui_img1);
		rl_img_all_root = (RelativeLayout) findViewById(R.id.rl_img_all_root);
		ui_img2 = (ImageView) findViewById(R.id.ui_img2);
		ui_img3 = (ImageView) findViewById(R.id.ui_img3);
		tv_rl_img_all_line = (TextView) findViewById(R.id.tv_rl_img_all_line);

		rl_collect_root = (RelativeLayout) findViewById(R.id.rl_collect_root);
		ll_collect_itme_root = (LinearLayout) findViewById(R.id.ll_collect_itme_root);
		ui_collect_itme_pic = (ImageView) findViewById(R.id.ui_collect_itme_pic);
		ll_collect_shop_root = (LinearLayout) findViewById(R.id.ll_collect_shop_root);
		ui_collect_shop_pic = (ImageView) findViewById(R.id.ui_collect_shop_pic);
		ll_add_shopping_root = (LinearLayout) findViewById(R.id.ll_add_shopping_root);
		ui_add_shopping_pic = (ImageView) findViewById(R.id.ui_add_shopping_pic);
		tv_collect_line = (TextView) findViewById(R.id.tv_collect_line);

		ll_kaituan_root = (LinearLayout) findViewById(R.id.ll_kaituan_root);
		ui_kaituan_pic = (ImageView) findViewById(R.id.ui_kaituan_pic);

		rl_search_root = (RelativeLayout) findViewById(R.id.rl_search_root);
		ui_search_goods1 = (ImageView) findViewById(R.id.ui_search_goods1);
		ui_search_goods2 = (ImageView) findViewById(R.id.ui_search_goods2);
		tv_search_line = (TextView) findViewById(R.id.tv_search_line);

		rl_shop_goods_root = (RelativeLayout) findViewById(R.id.rl_shop_goods_root);
		ui_shop_goods1 = (ImageView) findViewById(R.id.ui_shop_goods1);
		ui_shop_goods2 = (ImageView) findViewById(R.id.ui_shop_goods2);
		tv_shop_goods_line = (TextView) findViewById(R.id.tv_shop_goods_line);

		rl_s_root = (RelativeLayout) findViewById(R.id.rl_s_root);
		ll_ask_everybody_root = (LinearLayout) findViewById(R.id.ll_ask_everybody_root);
		ui_ask_everybody_pic = (ImageView) findViewById(R.id.ui_ask_everybody_pic);
		ll_img_rate_root = (LinearLayout) findViewById(R.id.ll_img_rate_root);
		ui_main_goods_rate_pic = (ImageView) findViewById(R.id.ui_main_goods_rate_pic);
		tv_s_line = (TextView) findViewById(R.id.tv_s_line);

		rl_rate_like_root = (RelativeLayout) findViewById(R.id.rl_rate_like_root);
		ui_rate_like_pic = (ImageView) findViewById(R.id.ui_rate_like_pic);
		tv_rate_like_img_line = (TextView) findViewById(R.id.tv_rate_like_img_line);

		ui_tb_detail_s1_title = (TextView) findViewById(R.id.ui_tb_detail_s1_title);
		ui_start_commision = (TextView) findViewById(R.id.ui_start_commision);

		ui_ic1_task_state = (ImageView) findViewById(R.id.ui_ic1_task_state);
		ui_line1_task_state = (TextView) findViewById(R.id.ui_line1_task_state);
		ui_ic2_task_state = (ImageView) findViewById(R.id.ui_ic2_task_state);
		ui_line2_task_state = (TextView) findViewById(R.id.ui_line2_task_state);
		ui_ic3_task_state = (ImageView) findViewById(R.id.ui_ic3_task_state);
		ui_line3_task_state = (TextView) findViewById(R.id.ui_line3_task_state);

		ui_seller_ww = (TextView) findViewById(R.id.ui_seller_ww);
		mTvTaskPlatform = (TextView) findViewById(R.id.tv_task_platform);
		mTvTitleKeyword = (TextView) findViewById(R.id.tv_title_keyword);
		mLlTaskKeywordRoot = (LinearLayout) findViewById(R.id.ll_task_keyword_root);
		mTvTitleTkl = (TextView) findViewById(R.id.tv_title_tkl);
		mTvCopyTklWord = (TextView) findViewById(R.id.tv_copy_tkl_word);
		mRlTaskTklRoot = (RelativeLayout) findViewById(R.id.rl_task_tkl_root);
		mTvTitleQrcode = (TextView) findViewById(R.id.tv_title_qrcode);
		tvCopyQrcode = (TextView) findViewById(R.id.tv_copy_qrcode);
		mRlTaskQrcodeRoot = (RelativeLayout) findViewById(R.id.rl_task_qrcode_root);
		mTvTitleLink = (TextView) findViewById(R.id.tv_title_link);
		mTvCopyLink = (TextView) findViewById(R.id.tv_copy_link);
		mRlTaskLinkRoot = (RelativeLayout) findViewById(R.id.rl_task_link_root);
		mTvTitleKaituan = (TextView) findViewById(R.id.tv_title_kaituan);
		mTvCopyKaituan = (TextView) findViewById(R.id.tv_copy_kaituan);
		mTlTaskKaituanRoot = (RelativeLayout) findViewById(R.id.rl_task_kaituan_root);

		ui_search_price = (TextView) findViewById(R.id.ui_search_price);
		ui_search_word = (TextView) findViewById(R.id.ui_search_word);

		mTvRateLike = (TextView) findViewById(R.id.tv_rate_like);
		mTvRateLikeLine = (TextView) findViewById(R.id.tv_rate_like_line);
		mTvViewAnswer = (TextView) findViewById(R.id.tv_view_answer);
		mTvPlusShopLine = (TextView) findViewById(R.id.tv_plus_shop_line);
		ui_task_require_key2 = (TextView) findViewById(R.id.ui_task_require_key2);
		ui_task_require_key2_line2 = (TextView) findViewById(R.id.ui_task_require_key2_line2);
		ui_task_require_key3 = (TextView) findViewById(R.id.ui_task_require_key3);
		ui_task_require_key3_line3 = (TextView) findViewById(R.id.ui_task_require_key3_line3);
		ui_task_require_key4 = (TextView) findViewById(R.id.ui_task_require_key4);

		ll_img1_root = (RelativeLayout) findViewById(R.id.ll_img1_root);
		tv_img1_line = (TextView) findViewById(R.id.tv_img1_line);
		ll_img2_root = (LinearLayout) findViewById(R.id.ll_img2_root);
		ll_img3_root = (LinearLayout) findViewById(R.id.ll_img3_root);

		// A single LayoutParams instance is shared by all fourteen screenshot views, so each one
		// is definedImgSize by definedImgSize.
		android.widget.LinearLayout.LayoutParams imgSizeParam1 = new android.widget.LinearLayout.LayoutParams(
				definedImgSize, definedImgSize);
		ui_img1.setLayoutParams(imgSizeParam1);
		ui_img2.setLayoutParams(imgSizeParam1);
		ui_img3.setLayoutParams(imgSizeParam1);
		ui_search_goods1.setLayoutParams(imgSizeParam1);
		ui_search_goods2.setLayoutParams(imgSizeParam1);
		ui_shop_goods1.setLayoutParams(imgSizeParam1);
		ui_shop_goods2.setLayoutParams(imgSizeParam1);
		ui_kaituan_pic.setLayoutParams(imgSizeParam1);
		ui_ask_everybody_pic.setLayoutParams(imgSizeParam1);
		ui_main_goods_rate_pic.setLayoutParams(imgSizeParam1);
		ui_collect_itme_pic.setLayoutParams(imgSizeParam1);
		ui_collect_shop_pic.setLayoutParams(imgSizeParam1);
		ui_add_shopping_pic.setLayoutParams(imgSizeParam1);
		ui_rate_like_pic.setLayoutParams(imgSizeParam1);

		// Starting height of the progress line: 162dp plus three rows of images. computeHight
		// replaces it once the details arrive.
		ViewGroup.LayoutParams p = ui_line2_task_state.getLayoutParams();
		p.height = Utility.dp2Px(mContext, 162.0F) + definedImgSize * 3;
		ui_line2_task_state.setLayoutParams(p);

		// Device type "0" and "1" each get their own title. Any other value, or no extra at all,
		// leaves the title from the layout in place.
		if ("0".equals(deviceType)) {
			ui_head_title.setText("手机淘宝浏览任务详情");// 设置标题
		} else if ("1".equals(deviceType)) {
			ui_head_title.setText("电脑淘宝浏览任务详情");// 设置标题
		}

		// down_time is inserted into a format string resource as-is, including when the extra was
		// missing.
		ui_tb_detail_s1_title.setText(getString(R.string.browse_task_detail_downtime, down_time));// 设置剩余时间

		ui_head_back.setOnClickListener(this);

		// This button copies searchKey, which stays null until setValForViews has run.
		mTvCopyTklWord.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				Utility.copyToClipBoard(mContext, searchKey, "");
			}
		});
		// Opens the QR screen with the search word rather than copying it.
		tvCopyQrcode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				QRCodeActivity.gotoActivity(BrowsedTaskDetailsActivity.this,
						searchKey);
			}
		});
		mTvCopyLink.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				Utility.copyToClipBoard(mContext, searchKey, "");
			}
		});
		mTvCopyKaituan.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				Utility.copyToClipBoard(mContext, searchKey, "");
			}
		});

		ui_task_type = (TextView) findViewById(R.id.ui_task_type);
	}

	// 获取传入的订单信息
	private void getIntentValue() {
		// Copies the launch extras into fields. The "sociaty_id" extra is stored as sociatyId and
		// is used only when a new complaint is filed.
		if (getIntent() != null) {
			task_id = getIntent().getStringExtra("task_id");
			trade_id = getIntent().getStringExtra("trade_id");
			platform = getIntent().getStringExtra("platform");
			down_time = getIntent().getStringExtra("down_time");
			task_type = getIntent().getStringExtra("task_type");
			band_name = getIntent().getStringExtra("band_name");
			sociatyId = getIntent().getStringExtra("sociaty_id");
			deviceType = getIntent().getStringExtra("device_type");

		}
	}

	/**
	 * Switches on the inherited token flag before delegating to the base class.
	 */
	@Override
	protected void getQiniuToken() {
		setGetQnToken(true);
		super.getQiniuToken();
	}

	/**
	 * Requests the trade details and, on a "1" result, parses the taskMap and tradeMap strings
	 * into maps for setValForViews. Any other result, a null reply or a parsing exception is
	 * ignored silently and leaves the page as it was.
	 */
	private void loadTradeDetails(final boolean isShow) {
		final CustomProgressDialog dialog = new CustomProgressDialog(mContext,
				this.getString(R.string.load_ing), R.drawable.frame);
		if (isShow) {
			dialog.show();
		}

		// The current time in milliseconds is sent with each request as the timestamp parameter.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
		params.put("trade_id", trade_id);
		params.put("task_type", task_type);
		params.put("timestamp", System.currentTimeMillis());

		apiManagerTrade.requestGetUnTrade(mContext, params,
				new Callback<JSONObject>() {

					@Override
					public void onCallback(JSONObject result) {

						// Dismisses the dialog only when one was shown, which matches the check
						// made before the request.
						if (isShow) {
							dialog.dismiss();
						}
						try {
							// Checking for null first means a failed call is skipped without
							// calling getString on a null object.
							if (result != null
									&& "1".equals(result.getString("result"))) {
								Map<String, Object> taskMap = JsonUtil
										.parseStrToMap(result
												.getString("taskMap"));
								Map<String, Object> tradeMap = JsonUtil
										.parseStrToMap(result
												.getString("tradeMap"));
								setValForViews(taskMap, tradeMap);
							}
						} catch (Exception e) {

						}
					}
				});
	}

	/**
	 * 设置任务和订单信息到界面
	 * 
	 * @param task
	 * @param trade
	 */
	private void setValForViews(Map<String, Object> task,
			Map<String, Object> trade) {
		// Does nothing unless both maps are present and non-empty, so a partial reply leaves every
		// view untouched.
		if (task != null && task.size() != 0 && trade != null
				&& trade.size() != 0) {
			// 任务ID名称
			taskIdName = task.get("task_id_name") != null ? task.get(
					"task_id_name").toString() : "";// 任务编号
			// Each value read from the maps becomes an empty string when its key is missing, so
			// the setters below never receive null from this method.
			searchKey = task.get("search_key") != null ? task.get("search_key")
					.toString() : "";// 搜索词
			String item_pic = task.get("item_pic") != null ? task.get(
					"item_pic").toString() : "";// 主商品图
			// The image shown is the middle-size picture. item_pic is read but not used for
			// display.
			String item_pic_middle = task.get("item_pic_middle") != null ? task
					.get("item_pic_middle").toString() : "";// 主商品图
			String taskId = task.get("task_id_name") != null ? task.get(
					"task_id_name").toString() : "";// 任务编号
			// 订单名称
			tradeIdName = trade.get("trade_id_name") != null ? trade.get(
					"trade_id_name").toString() : "";// 淘宝订单编号
			String startCommision = task.get("start_commision") != null ? task
					.get("start_commision").toString() : "";// 起始佣金
			String sellerRemark = task.get("seller_remark") != null ? task
					.get("seller_remark").toString() : "";// 卖家要求
			String taskState = trade.get("task_state") != null ? trade.get(
					"task_state").toString() : "";// 任务状态
			String bandName = trade.get("band_name") != null ? trade.get(
					"band_name").toString() : "";// 品牌名称
			// 卖家旺旺
			String sellerNick = task.get("seller_nick") != null ? task.get(
					"seller_nick").toString() : "";// 卖家旺旺

			isComplain = trade.get("is_complain") != null ? trade.get(
					"is_complain").toString() : "";// 是否投诉
			String complainName = trade.get("complain_name") != null ? trade
					.get("complain_name").toString() : "";
			String searchPrice = task.get("search_price") != null ? task
					.get("search_price").toString() : "";

			String taskScreenshot = trade.get("task_screenshot") != null ? trade
					.get("task_screenshot").toString() : "";// 任务截图

			// 任务描述
			String task_demand = task.get("task_demand") != null ? task.get(
					"task_demand").toString() : "";// 任务描述

			ui_task_require.setText(task_demand);
			ui_task_id.setText(taskId);
			// Shows the trade ID twice: once with a text prefix in the header, and once bare next
			// to the copy button.
			ui_trade_id.setText("订单ID：" + tradeIdName);
			ui_trade_id_name.setText(tradeIdName);
			ui_band_name.setText(bandName);
			// Adds a note to the search word telling the user it must be typed by hand.
			ui_search_word.setText(searchKey + " (需手动输入)");
			ui_search_price.setText(searchPrice);
			appContext.display(ui_pic_img, item_pic_middle);
			// The commission is placed into an HTML format string, so any markup in that string is
			// rendered in the text view.
			ui_commision.setText(Html.fromHtml(getResources().getString(
					R.string.task_listitem_commission_f, startCommision)));

			// An empty remark, null or "", shows a fixed "no requirements" text instead.
			if (!StringUtils.isEmpty(sellerRemark)) {
				ui_seller_requirements.setText(sellerRemark);
			} else {
				ui_seller_requirements.setText("暂无要求");
			}

			String isZtc = task.get("is_ztc") != null ? task.get("is_ztc")
					.toString() : "";// 是否参加直通车
			// The raw flag is interpreted by UIStringUtils.isZtc, and the answer is shown as
			// "needed" or "not needed".
			if (UIStringUtils.isZtc(isZtc)) {
				tv_ztc.setText("需要");
			} else {
				tv_ztc.setText("不需要");
			}

			ui_complain_task.setText(complainName);
			ui_seller_ww.setText(sellerNick);

			// Platform "0" and "4" each map to a label, and every other value gives an empty
			// label. The label is placed after the device-type text from UIStringUtils.
			String platformStr = "";
			if ("0".equals(platform)) {
				platformStr = "淘宝";
			} else if ("4".equals(platform)) {
				platformStr = "天猫";
			} else {
				platformStr = "";
			}

			String deviceTypeStr = UIStringUtils.getDeviceTypeStr(deviceType,
					false);
			mTvTaskPlatform.setText(deviceTypeStr + platformStr);

			String order_way = task.get("order_way") != null ? task.get(
					"order_way").toString() : "";// 搜索方式
			// Exactly one way of finding the goods is shown, depending on the order way: 0
			// keyword, 2 link, 3 tkl, 4 QR code, 5 group buy. Any other value, 1 included, keeps
			// all of these rows in their layout state.
			if ("0".equals(order_way)) {
				mTvTitleKeyword.setVisibility(View.VISIBLE);
				mLlTaskKeywordRoot.setVisibility(View.VISIBLE);
			} else if ("2".equals(order_way)) {
				mTvTitleLink.setVisibility(View.VISIBLE);
				mRlTaskLinkRoot.setVisibility(View.VISIBLE);
			} else if ("3".equals(order_way)) {
				mTvTitleTkl.setVisibility(View.VISIBLE);
				mRlTaskTklRoot.setVisibility(View.VISIBLE);
			} else if ("4".equals(order_way)) {
				mTvTitleQrcode.setVisibility(View.VISIBLE);
				mRlTaskQrcodeRoot.setVisibility(View.VISIBLE);
			} else if ("5".equals(order_way)) {
				// Group buy also needs a screenshot in the "s" row, so it raises s_count as well
				// as showing the group-buy cell.
				s_count = s_count + 1;
				ll_kaituan_root.setVisibility(View.VISIBLE);
				mTvTitleKaituan.setVisibility(View.VISIBLE);
				mTlTaskKaituanRoot.setVisibility(View.VISIBLE);
			}

			// 好评图
			String is_rate_like = task.get("is_rate_like") != null ? task.get(
					"is_rate_like").toString() : "";
			// The rate-like row is a section of its own, so it adds one to higth_count directly.
			if ("1".equals(is_rate_like)) {
				higth_count = higth_count + 1;
				rl_rate_like_root.setVisibility(View.VISIBLE);
				tv_rate_like_img_line.setVisibility(View.VISIBLE);
				mTvRateLike.setVisibility(View.VISIBLE);
				mTvRateLikeLine.setVisibility(View.VISIBLE);
			}

			// 是否显示查看答案
			String is_seepic_ask = task.get("is_seepic_ask") != null ? task.get(
					"is_seepic_ask").toString() : "";
			// The view-answer text is only ever made visible here, never hidden, so it keeps its
			// layout default when the flag is off.
			if ("1".equals(is_seepic_ask)) {
				mTvViewAnswer.setVisibility(View.VISIBLE);
			}

			String is_collect_item = task.get("is_collect_item") != null ? task
					.get("is_collect_item").toString() : "";// 是否收藏商品
			String is_collect_shop = task.get("is_collect_shop") != null ? task
					.get("is_collect_shop").toString() : "";// 是否收藏店铺
			String is_add_shopping = task.get("is_add_shopping") != null ? task
					.get("is_add_shopping").toString() : "";// 是否加入购物车

			// Each of the three collect flags shows its own image cell and its requirement text. A
			// flag that is off hides only the text and its line; the image cell keeps its layout
			// state.
			if ("1".equals(is_collect_item)) {
				collect_count = collect_count + 1;
				ll_collect_itme_root.setVisibility(View.VISIBLE);
				ui_task_require_key2.setVisibility(View.VISIBLE);
				ui_task_require_key2_line2.setVisibility(View.VISIBLE);
			} else {
				ui_task_require_key2.setVisibility(View.GONE);
				ui_task_require_key2_line2.setVisibility(View.GONE);
			}
			if ("1".equals(is_collect_shop)) {
				collect_count = collect_count + 1;
				ll_collect_shop_root.setVisibility(View.VISIBLE);
				ui_task_require_key3.setVisibility(View.VISIBLE);
				ui_task_require_key3_line3.setVisibility(View.VISIBLE);

			} else {
				ui_task_require_key3.setVisibility(View.GONE);
				ui_task_require_key3_line3.setVisibility(View.GONE);
			}
			if ("1".equals(is_add_shopping)) {
				collect_count = collect_count + 1;
				ll_add_shopping_root.setVisibility(View.VISIBLE);
				ui_task_require_key4.setVisibility(View.VISIBLE);
				mTvPlusShopLine.setVisibility(View.VISIBLE);

			} else {
				ui_task_require_key4.setVisibility(View.GONE);
				mTvPlusShopLine.setVisibility(View.GONE);
			}
			// The three collect cells share one row, so all three flags together add just one
			// section. For example, with item and shop set, collect_count is 2 and higth_count
			// still goes up by 1.
			if (collect_count > 0) {
				higth_count = higth_count + 1;
				rl_collect_root.setVisibility(View.VISIBLE);
				tv_collect_line.setVisibility(View.VISIBLE);
			}

			String is_search_goods_pic = task.get("is_search_goods_pic") != null ? task
					.get("is_search_goods_pic").toString() : "";// 是否需要搜索宝贝图片
			// The search and shop-goods rows each add one section when their flag is "1".
			if ("1".equals(is_search_goods_pic)) {
				higth_count = higth_count + 1;
				rl_search_root.setVisibility(View.VISIBLE);
				tv_search_line.setVisibility(View.VISIBLE);
			}

			String is_shop_goods_pic = task.get("is_shop_goods_pic") != null ? task
					.get("is_shop_goods_pic").toString() : "";// 是否需要店内宝贝图片
			if ("1".equals(is_shop_goods_pic)) {
				higth_count = higth_count + 1;
				rl_shop_goods_root.setVisibility(View.VISIBLE);
				tv_shop_goods_line.setVisibility(View.VISIBLE);
			}

			String is_ask_everybody_pic = task.get("is_ask_everybody_pic") != null ? task
					.get("is_ask_everybody_pic").toString() : "";// 是否需上传问大家图片

			// The ask-everybody cell lives in the "s" row and only raises s_count; the row's own
			// section is counted below.
			if ("1".equals(is_ask_everybody_pic)) {
				s_count = s_count + 1;
				ll_ask_everybody_root.setVisibility(View.VISIBLE);
			}

			String is_main_goods_rate_pic = task.get("is_main_goods_rate_pic") != null ? task
					.get("is_main_goods_rate_pic").toString() : "";// 主图评论图

			// The main-goods-rate flag raises higth_count and s_count together. If it is the only
			// cell in the "s" row, the check below adds a second section, so this flag alone adds
			// two.
			if ("1".equals(is_main_goods_rate_pic)) {
				higth_count = higth_count + 1;
				s_count = s_count + 1;
				ll_img_rate_root.setVisibility(View.VISIBLE);
			}
			// Adds one section for the "s" row if any of its cells are visible. For example, with
			// rate-like on and only ask-everybody set, higth_count is 2 + 1 + 1 = 4, and
			// computeHight gives 640dp.
			if (s_count > 0) {
				higth_count = higth_count + 1;
				rl_s_root.setVisibility(View.VISIBLE);
				tv_s_line.setVisibility(View.VISIBLE);
			}
			// Both buttons default to the finished background. They are switched back to the
			// normal background, and given click handlers, only for state "0".
			ui_operator_task.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
			ui_cancel_task.setBackgroundResource(R.drawable.widget_btn_task_state_finish);

			// State "0" means the trade is waiting for the user's action. It is the only state in
			// which this method attaches click handlers to the operate and cancel buttons, and it
			// marks just the first step.
			if ("0".equals(taskState)) {
				ui_task_state.setText("待操作");
				ui_operator_task.setOnClickListener(this);
				ui_cancel_task.setOnClickListener(this);
				ui_operator_task.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
				ui_cancel_task.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
				ui_ic1_task_state
						.setBackgroundResource(R.drawable.icon_task_state_1_selected);
				ui_line1_task_state
						.setBackgroundColor(getResources()
								.getColor(
										R.color.orange_deep_a400_255_68_0));
			} else if ("4".equals(taskState)) {
				// 待确认
				ui_task_state.setText("待确认");
				// State "4" means waiting for confirmation. The first step is always marked; the
				// second step is marked, and the screenshots loaded, only if task_screenshot
				// parses into a non-empty map.
				ui_ic1_task_state
						.setBackgroundResource(R.drawable.icon_task_state_1_selected);
				ui_line1_task_state
						.setBackgroundColor(getResources()
								.getColor(
										R.color.orange_deep_a400_255_68_0));
				// The screenshot field holds a JSON string, so it is parsed here. An empty or
				// invalid string leaves the screenshot area as the layout has it.
				Map<String, Object> taskScreenShotMap = JsonUtil
						.parseStrToMap(taskScreenshot);
				if (taskScreenShotMap != null && taskScreenShotMap.size() > 0) {
					ui_ic2_task_state
							.setBackgroundResource(R.drawable.icon_task_state_2_selected);
					ui_line2_task_state
							.setBackgroundColor(getResources()
									.getColor(
											R.color.orange_deep_a400_255_68_0));
					showTaskSceenShot(taskScreenShotMap, taskState);
				}
			} else if ("1".equals(taskState)) {
				// 成功
				Map<String, Object> taskScreenShotMap = JsonUtil
						.parseStrToMap(taskScreenshot);
				// In state "1" the screenshots are loaded with that state, so their long-press
				// handlers will refuse any new upload.
				if (taskScreenShotMap != null && taskScreenShotMap.size() > 0) {
					ui_ic2_task_state
							.setBackgroundResource(R.drawable.icon_task_state_2_selected);
					ui_line2_task_state
							.setBackgroundColor(getResources()
									.getColor(
											R.color.orange_deep_a400_255_68_0));
					showTaskSceenShot(taskScreenShotMap, taskState);
				}
				// Success marks all three steps and fills in the starting commission. The second
				// step is marked again below, even when there are no screenshots.
				ui_task_state.setText("已成功");
				ui_start_commision.setText(startCommision);
				ui_ic1_task_state
						.setBackgroundResource(R.drawable.icon_task_state_1_selected);
				ui_line1_task_state
						.setBackgroundColor(getResources()
								.getColor(
										R.color.orange_deep_a400_255_68_0));
				ui_ic2_task_state
						.setBackgroundResource(R.drawable.icon_task_state_2_selected);
				ui_line2_task_state
						.setBackgroundColor(getResources()
								.getColor(
										R.color.orange_deep_a400_255_68_0));
				ui_ic3_task_state
						.setBackgroundResource(R.drawable.icon_task_state_6_selected);
				ui_line3_task_state
						.setBackgroundColor(getResources()
								.getColor(
										R.color.orange_deep_a400_255_68_0));
			} else if ("-2".equals(taskState)) {
				// A revoked trade changes only the state text, so none of the steps are marked.
				ui_task_state.setText("已撤消");
			}

			// 可以投诉，投诉展示已投诉状态
			ui_complain_task.setOnClickListener(this);
			// The complain button always gets a click handler. When a complaint already exists
			// (any value other than "0", "" included), it shows complainName on the finished
			// background; onClick then opens the complaint screen instead of filing a new one.
			if ("0".equals(isComplain)) {
				ui_complain_task.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
			} else {
				ui_complain_task.setText(complainName);
				ui_complain_task.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
			}
			// Cancel remark and title are set here for the cancel dialog that runs later. Until a
			// load succeeds they stay null.
			cancel_remark = task.get("cancel_remark") != null ? task.get(
					"cancel_remark").toString() : "";// 取消订单备注
			dialog_title = task.get("cancel_title") != null ? task.get(
					"cancel_title").toString() : "";// 取消对话框标题
			String activity_type_name = task.get("activity_type_name") != null ? task
					.get("activity_type_name").toString() : "";// 活动类型名称
			ui_task_type.setText(activity_type_name);

			// 设置布局高度
			computeHight(higth_count);

			// 点击事件
			ui_copy_trade_id.setOnClickListener(this);
			// The ID copy buttons become active only after a successful load, because they copy
			// taskIdName and tradeIdName, which are set above.
			ui_copy_task_id.setOnClickListener(this);
		}
	}

	/**
	 * Reacts to broadcasts sent to this screen. "finish_activity" set to "1" closes the screen,
	 * and "is_reloade_data" set to "1" reloads the details without a dialog. Both checks are made
	 * in turn, so an intent with both flags does both.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String execSign = "1";
				// 取消订单、放弃订单操作，需要关闭当前界面
				String finishActivity = intent.getStringExtra("finish_activity");
				// Any value other than exactly "1", including a missing extra, is ignored.
				if (!StringUtils.isEmpty(finishActivity)
						&& execSign.equals(finishActivity)) {
					BrowsedTaskDetailsActivity.this.finish();
				}
				// 操作订单后 返回刷新数据执行 loadTradeDetails()方法
				String isReloadeData = intent.getStringExtra("is_reloade_data");
				if (!StringUtils.isEmpty(isReloadeData)
						&& execSign.equals(isReloadeData)) {
					loadTradeDetails(false);
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering is wrapped in a try block so that any exception it throws is swallowed and
		// does not escape onDestroy.
		try {
			this.unregisterReceiver(mBroadcastReceiver);
		} catch (Exception e) {

		}
	}

	/**
	 * Dispatches the clicks this activity handles itself. The operate, cancel, complain and
	 * copy-ID buttons reach this method only after setValForViews has attached the activity to
	 * them.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_head_back:
			finish();
			break;
		case R.id.ui_copy_trade_id:
			Utility.copyToClipBoard(mContext, tradeIdName, "");// 拷贝订单号
			break;
		case R.id.ui_copy_task_id:
			Utility.copyToClipBoard(mContext, taskIdName, "");// 拷贝任务编号
			break;
		// Opens the operate screen with the task and trade IDs, the band name and the down time,
		// plus a refresh flag of 1.
		case R.id.ui_operator_task:
			Intent intent = new Intent(mContext,
					BrowseTaskOperatorActivity.class);
			intent.putExtra("isRefreshData", 1);
			intent.putExtra("task_id", task_id);
			intent.putExtra("trade_id", trade_id);
			intent.putExtra("band_name", band_name);
			intent.putExtra("down_time", down_time);
			startActivity(intent);
			break;
		case R.id.ui_complain_task:

			// With an existing complaint, the complaint screen is opened with no extras. Otherwise
			// UIHelper starts a new complaint for this trade, and passes this screen's name and
			// the platform.
			if (!"0".equals(isComplain)) {
				Intent intentComl = new Intent(this, ComplainActivity.class);
				startActivity(intentComl);
			} else {
				UIHelper.toComplainTask(mContext, trade_id, task_id, sociatyId,
						"BrowsedTaskDetailsActivity", platform);
			}
			break;
		// Cancelling goes through the inherited cancelTrade flow, using the title and remark taken
		// from the task map.
		case R.id.ui_cancel_task:
			doCancelTaskAlert(mContext);
			break;

		default:
			break;
		}
	}

	/**
	 * Fills each screenshot cell from the parsed map. A cell is shown only when its middle-size
	 * URL is non-empty. Each shown cell displays the middle-size picture, adds the full-size URL
	 * to urls, gets a click handler built from urls and a long-press handler with the request code
	 * for that picture, which is used to upload a new one.
	 */
	private void showTaskSceenShot(Map<String, Object> taskScreenShotMap,
			String task_state) {

		if (taskScreenShotMap != null && taskScreenShotMap.size() != 0) {
			String search_result = taskScreenShotMap.get("search_result") != null ? taskScreenShotMap
					.get("search_result").toString() : "";
			String search_result_middle = taskScreenShotMap
					.get("search_result_middle") != null ? taskScreenShotMap
					.get("search_result_middle").toString() : "";
			String main_goods_header = taskScreenShotMap
					.get("main_goods_header") != null ? taskScreenShotMap
					.get("main_goods_header").toString() : "";
			String main_goods_header_middle = taskScreenShotMap
					.get("main_goods_header_middle") != null ? taskScreenShotMap
					.get("main_goods_header_middle").toString() : "";
			String main_goods_footer = taskScreenShotMap
					.get("main_goods_footer") != null ? taskScreenShotMap
					.get("main_goods_footer").toString() : "";
			String main_goods_footer_middle = taskScreenShotMap
					.get("main_goods_footer_middle") != null ? taskScreenShotMap
					.get("main_goods_footer_middle").toString() : "";
			String collect_item_pic = taskScreenShotMap
					.get("collect_item_pic") != null ? taskScreenShotMap.get(
					"collect_item_pic").toString() : "";
			String collect_item_pic_middle = taskScreenShotMap
					.get("collect_item_pic_middle") != null ? taskScreenShotMap
					.get("collect_item_pic_middle").toString() : "";
			String collect_shop_pic = taskScreenShotMap.get("collect_shop_pic") != null ? taskScreenShotMap
					.get("collect_shop_pic").toString() : "";
			String collect_shop_pic_middle = taskScreenShotMap
					.get("collect_shop_pic_middle") != null ? taskScreenShotMap
					.get("collect_shop_pic_middle").toString() : "";
			String add_shopping_pic = taskScreenShotMap.get("add_shopping_pic") != null ? taskScreenShotMap
					.get("add_shopping_pic").toString() : "";
			String add_shopping_pic_middle = taskScreenShotMap
					.get("add_shopping_pic_middle") != null ? taskScreenShotMap
					.get("add_shopping_pic_middle").toString() : "";

			// One list is shared by every click handler in this call. URLs are added in the order
			// the cells appear, and every handler is built with position 0.
			ArrayList<String> urls = new ArrayList<String>();
			// Only the first image of the search-result group hides its container and divider when
			// empty. The second and third images hide only their own containers, and the remaining
			// cells keep their layout state.
			if (!StringUtils.isEmpty(search_result_middle)) {
				urls.add(search_result);
				ui_img1.setOnLongClickListener(new LongClickPictureListener(201,
						task_state));
				ui_img1.setOnClickListener(imageBrowseListener(0, urls));
				appContext.display(ui_img1, search_result_middle);
			} else {
				ll_img1_root.setVisibility(View.GONE);
				tv_img1_line.setVisibility(View.GONE);
			}

			if (!StringUtils.isEmpty(main_goods_header_middle)) {
				urls.add(main_goods_header);
				ui_img2.setOnLongClickListener(new LongClickPictureListener(202,
						task_state));
				ui_img2.setOnClickListener(imageBrowseListener(0, urls));
				appContext.display(ui_img2, main_goods_header_middle);
			} else {
				ll_img2_root.setVisibility(View.GONE);
			}
			if (!StringUtils.isEmpty(main_goods_footer_middle)) {
				urls.add(main_goods_footer);
				ui_img3.setOnLongClickListener(new LongClickPictureListener(203,
						task_state));
				ui_img3.setOnClickListener(imageBrowseListener(0, urls));
				appContext.display(ui_img3, main_goods_footer_middle);
			} else {
				ll_img3_root.setVisibility(View.GONE);
			}
			// The request codes given to the long-press handlers come back as the request code in
			// onActivityResult. For example, 204 on the collect-item cell leads to
			// setCollectItemPicBmp and then to upload type 3.
			if (!StringUtils.isEmpty(collect_item_pic_middle)) {
				urls.add(collect_item_pic);
				ui_collect_itme_pic.setOnLongClickListener(new LongClickPictureListener(
						204, task_state));
				ui_collect_itme_pic
						.setOnClickListener(imageBrowseListener(0, urls));
				appContext.display(ui_collect_itme_pic, collect_item_pic_middle);
			}
			if (!StringUtils.isEmpty(collect_shop_pic_middle)) {
				urls.add(collect_shop_pic);
				ui_collect_shop_pic.setOnLongClickListener(new LongClickPictureListener(
						205, task_state));
				ui_collect_shop_pic
						.setOnClickListener(imageBrowseListener(0, urls));
				appContext.display(ui_collect_shop_pic, collect_shop_pic_middle);
			}
			if (!StringUtils.isEmpty(add_shopping_pic_middle)) {
				urls.add(add_shopping_pic);
				ui_add_shopping_pic.setOnLongClickListener(new LongClickPictureListener(
						206, task_state));
				ui_add_shopping_pic
						.setOnClickListener(imageBrowseListener(0, urls));
				appContext.display(ui_add_shopping_pic, add_shopping_pic_middle);
			}

			// 好评图
			String rate_like_pic = taskScreenShotMap.get("rate_like_pic") != null ? taskScreenShotMap
					.get("rate_like_pic").toString() : "";
			String rate_like_pic_middle = taskScreenShotMap
					.get("rate_like_pic_middle") != null ? taskScreenShotMap
					.get("rate_like_pic_middle").toString() : "";
			// The rate-like and group-buy cells use request codes 20 and 21, which the switch in
			// dealAlbumPicture maps to setRateLikeBmp and setKaituanBmp.
			if (!StringUtils.isEmpty(rate_like_pic_middle)) {
				urls.add(rate_like_pic);
				ui_rate_like_pic.setOnLongClickListener(new LongClickPictureListener(
						20, task_state));
				ui_rate_like_pic
						.setOnClickListener(imageBrowseListener(0, urls));
				appContext.display(ui_rate_like_pic, rate_like_pic_middle);
			}

			// 开团图
			String kaituan_pic = taskScreenShotMap.get("kaituan_pic") != null ? taskScreenShotMap
					.get("kaituan_pic").toString() : "";
			String kaituan_pic_middle = taskScreenShotMap
					.get("kaituan_pic_middle") != null ? taskScreenShotMap.get(
					"kaituan_pic_middle").toString() : "";
			if (!StringUtils.isEmpty(kaituan_pic_middle)) {
				urls.add(kaituan_pic);
				ui_kaituan_pic.setOnLongClickListener(new LongClickPictureListener(
						21, task_state));
				ui_kaituan_pic.setOnClickListener(imageBrowseListener(0, urls));
				appContext.display(ui_kaituan_pic, kaituan_pic_middle);
			}

			// 特殊商品搜索图
			String search_goods1 = taskScreenShotMap.get("search_goods1") != null ? taskScreenShotMap
					.get("search_goods1").toString() : "";
			String search_goods1_middle = taskScreenShotMap
					.get("search_goods1_middle") != null ? taskScreenShotMap
					.get("search_goods1_middle").toString() : "";
			if (!StringUtils.isEmpty(search_goods1_middle)) {
				urls.add(search_goods1);
				ui_search_goods1.setOnLongClickListener(new LongClickPictureListener(
						103, task_state));
				ui_search_goods1
						.setOnClickListener(imageBrowseListener(0, urls));
				appContext.display(ui_search_goods1, search_goods1_middle);
			}
			String search_goods2 = taskScreenShotMap.get("search_goods2") != null ? taskScreenShotMap
					.get("search_goods2").toString() : "";
			String search_goods2_middle = taskScreenShotMap
					.get("search_goods2_middle") != null ? taskScreenShotMap
					.get("search_goods2_middle").toString() : "";
			if (!StringUtils.isEmpty(search_goods2_middle)) {
				urls.add(search_goods2);
				ui_search_goods2.setOnLongClickListener(new LongClickPictureListener(
						104, task_state));
				ui_search_goods2
						.setOnClickListener(imageBrowseListener(0, urls));
				appContext.display(ui_search_goods2, search_goods2_middle);
			}

			// 店内商品查找图
			String shop_goods1 = taskScreenShotMap.get("shop_goods1") != null ? taskScreenShotMap
					.get("shop_goods1").toString() : "";
			String shop_goods1_middle = taskScreenShotMap
					.get("shop_goods1_middle") != null ? taskScreenShotMap
					.get("shop_goods1_middle").toString() : "";
			if (!StringUtils.isEmpty(shop_goods1_middle)) {
				urls.add(shop_goods1);
				ui_shop_goods1.setOnLongClickListener(new LongClickPictureListener(
						105, task_state));
				ui_shop_goods1.setOnClickListener(imageBrowseListener(0, urls));
				appContext.display(ui_shop_goods1, shop_goods1_middle);
			}
			String shop_goods2 = taskScreenShotMap.get("shop_goods2") != null ? taskScreenShotMap
					.get("shop_goods2").toString() : "";
			String shop_goods2_middle = taskScreenShotMap
					.get("shop_goods2_middle") != null ? taskScreenShotMap
					.get("shop_goods2_middle").toString() : "";
			if (!StringUtils.isEmpty(shop_goods2_middle)) {
				urls.add(shop_goods2);
				ui_shop_goods2.setOnLongClickListener(new LongClickPictureListener(
						106, task_state));
				ui_shop_goods2.setOnClickListener(imageBrowseListener(0, urls));
				appContext.display(ui_shop_goods2, shop_goods2_middle);
			}

			String ask_everybody_pic = taskScreenShotMap
					.get("ask_everybody_pic") != null ? taskScreenShotMap.get(
					"ask_everybody_pic").toString() : "";
			String ask_everybody_pic_middle = taskScreenShotMap
					.get("ask_everybody_pic_middle") != null ? taskScreenShotMap
					.get("ask_everybody_pic_middle").toString() : "";
			if (!StringUtils.isEmpty(ask_everybody_pic_middle)) {
				urls.add(ask_everybody_pic);
				ui_ask_everybody_pic.setOnLongClickListener(new LongClickPictureListener(
						130, task_state));
				ui_ask_everybody_pic
						.setOnClickListener(imageBrowseListener(0, urls));
				appContext.display(ui_ask_everybody_pic,
						ask_everybody_pic_middle);
			}

			// 主商品评论
			String main_goods_rate = taskScreenShotMap.get("main_goods_rate") != null ? taskScreenShotMap
					.get("main_goods_rate").toString() : "";
			// Main-goods-rate has no middle-size key, so the same URL is used both for the list
			// and for the displayed image.
			if (!StringUtils.isEmpty(main_goods_rate)) {
				urls.add(main_goods_rate);
				ui_main_goods_rate_pic.setOnLongClickListener(new LongClickPictureListener(
						306, task_state));
				ui_main_goods_rate_pic
						.setOnClickListener(imageBrowseListener(0, urls));
				appContext.display(ui_main_goods_rate_pic, main_goods_rate);
			}

		}

	}

	/**
	 * 取消订单事件提示框
	 */
	private void doCancelTaskAlert(Context context) {
		// The context argument is not used; the inherited cancelTrade gets the title and remark
		// fields.
		cancelTrade(dialog_title, cancel_remark);
	}

	/**
	 * Cancels the trade with the remark it is given. On a "1" result it broadcasts to the
	 * trade-list fragment, shows the server message and closes this screen. Any other result shows
	 * the message and keeps the screen open.
	 */
	@Override
	public void doCancelTask(String remark) {
		final Dialog dialog = UIHelper.createLoadingDialog(mContext, "取消中...");
		dialog.show();

		// No timestamp is sent here, unlike the load and update requests.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
		params.put("trade_id", trade_id);
		params.put("remark", remark);
		params.put("task_type", task_type);

		apiManagerTrade.requestCalcenTrade(mContext, params,
				new Callback<JSONObject>() {

					@Override
					public void onCallback(JSONObject result) {
						dialog.dismiss();
						try {
							// A null reply makes getString throw, and the catch below then shows
							// the generic failure toast.
							if ("1".equals(result.getString("result"))) {
								Intent intent = new Intent(
										"com.norledor.app.activity.browse.fragment.BrowsedTradeListFragement");
								sendBroadcast(intent);
								MyToast.Show(mContext,
										result.getString("msg"), 1000);
								BrowsedTaskDetailsActivity.this.finish();
							} else {
								MyToast.Show(mContext,
										result.getString("msg"), 1000);
							}

						} catch (Exception e) {
							MyToast.Show(mContext,
									"取消任务失败", 1000);
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int act, int result, Intent data) {
		super.onActivityResult(act, result, data);
		// A null intent, for example when the picker is cancelled, is skipped, so only a real
		// picture reaches dealAlbumPicture. The request code is passed on as subUid.
		if (data != null) {
			dealAlbumPicture(data, act);
		}

	}

	/**
	 * 从相册读取文件地址，生成缩略图后按请求码上传
	 * 
	 * @param data
	 * @param subUid
	 */
	private void dealAlbumPicture(Intent data, int subUid) {
		// Resolves the chosen picture to a file path, rejects anything whose content type is not
		// "photo", and makes or reuses a compressed thumbnail in the upload folder. It then uses
		// subUid, the request code, to send that file to the right upload helper. The decoded
		// bitmap only decides whether processing goes on; the upload uses the file.
		Bitmap bitmap = null;
		Uri uri = data.getData();
		// The non-standard URI parser is tried first, and the content-based lookup is used only if
		// it returns an empty path.
		String theLarge0 = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
		if (StringUtils.isEmpty(theLarge0)) {
			theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
		} else {
			theLarge = theLarge0;
		}
		String thumbFilePath = FileUtils.getFileFormat(theLarge);
		// The type is judged from the file format that FileUtils reads from the path. A non-image
		// path stops here with a toast.
		if (!"photo".equals(MediaUtils.getContentType(thumbFilePath))) {
			MyToast.Show(mContext,
					"请选择图片文件！", 1000);
		} else {
			// On API level 7 or later, a thumbnail is loaded by file name first. If that yields
			// nothing, it falls back to decoding the full path at 480 by 800.
			if (AppContext.isMethodsCompat(7)) {
				String imgPath = FileUtils.getFileName(theLarge);
				bitmap = ImageUtils.loadImgThumbnail(this, imgPath, 3);
			}
			// If neither load returns a bitmap, the method ends with no message and no upload.
			if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
				bitmap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
			}
			if (bitmap != null) {
				String dir = FileUtils.getUploadFilePath();

				String thumbFileName = FileUtils.getFileName(theLarge);// 目标文件名
				String thumbFilePath0 = dir + thumbFileName;// 目标文件路径
				// A name that already starts with "thumb_" and exists in the upload folder is used
				// as it is, so it is not compressed a second time.
				if (thumbFileName.startsWith("thumb_")
						&& new File(thumbFilePath0).exists()) {
					// 名称中包含thumb_则说明已经经过二次等比压缩后的缩略图片。
					theThumbnail = thumbFilePath0;
					imgFile = new File(theThumbnail);
				} else {
					// Otherwise the target is the upload folder plus "thumb_" and the name. For
					// example, a.jpg becomes dir + "thumb_a.jpg", and an existing file of that
					// name is reused rather than created again.
					thumbFileName = "thumb_" + thumbFileName;
					theThumbnail = dir + thumbFileName;
					if (new File(theThumbnail).exists()) {
						// 如果目标缩略图存在，则直接使用
						imgFile = new File(theThumbnail);
					} else {
						// If creating the thumbnail throws IOException, the trace is printed,
						// imgFile keeps its earlier value, and the switch below still runs.
						try {
							ImageUtils.createImageThumbnail(mContext, theLarge,
									theThumbnail, 720, 90);
							imgFile = new File(theThumbnail);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				// Maps the request codes set by the long-press handlers to the matching helpers.
				// Codes that are not listed do nothing.
				switch (subUid) {
				case 20:
					setRateLikeBmp(imgFile);
					break;
				case 21:
					setKaituanBmp(imgFile);
					break;
				case 201:
					setSearchResultBmp(bitmap, imgFile);
					break;
				case 202:
					setMainGoodsHeaderBmp(bitmap, imgFile);
					break;
				case 203:
					setMainGoodsFooterBmp(bitmap, imgFile);
					break;
				case 204:
					setCollectItemPicBmp(imgFile);
					break;
				case 205:
					setCollectShopPicBmp(imgFile);
					break;
				case 206:
					setAddShoppingPicBmp(imgFile);
					break;
				case 103:
					setSearchGoodsOneBmp(imgFile);
					break;
				case 104:
					setSearchGoodsTwoBmp(imgFile);
					break;
				case 105:
					setShopGoodsOneBmp(imgFile);
					break;
				case 106:
					setShopGoodsTwoBmp(imgFile);
					break;
				case 130:
					setAskEveryBodyBmp(imgFile);
					break;
				case 306:
					setMainGoodsRateBmp(imgFile);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Builds a storage key from a fixed prefix, the result of buildQiniuPicSuffix(4) and ".jpg".
	 * It records domain plus key under "search_result" in requestMaps, and uploads with type 0 so
	 * that ui_img1 is refreshed. The bitmap parameter is not read.
	 */
	private void setSearchResultBmp(Bitmap bm, File imgFile) {
		String shopNamePicPth = "browse_search_result_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		String shopNamePicU = URLS.QN_DOMAIN + shopNamePicPth;
		requestMaps.put("search_result", shopNamePicU);// 请求参数信息
		// The screenshot name passed here travels with the upload and is later sent to
		// updateScreen as the "name" field. The remaining helpers follow the same pattern, each
		// with its own prefix, name and type.
		uploadSinglePicToQiNiu(0, "search_result", shopNamePicPth, imgFile);
	}

	private void setMainGoodsHeaderBmp(Bitmap bm, File imgFile) {
		String shopNamePicPth = "browse_main_goods_header_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		String shopNamePicU = URLS.QN_DOMAIN + shopNamePicPth;
		requestMaps.put("main_goods_header", shopNamePicU);// 请求参数信息
		uploadSinglePicToQiNiu(1, "main_goods_header", shopNamePicPth, imgFile);
	}

	private void setMainGoodsFooterBmp(Bitmap bm, File imgFile) {
		String shopNamePicPth = "browse_main_goods_footer_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		String shopNamePicU = URLS.QN_DOMAIN + shopNamePicPth;
		requestMaps.put("main_goods_footer", shopNamePicU);// 请求参数信息
		uploadSinglePicToQiNiu(2, "main_goods_footer", shopNamePicPth, imgFile);
	}

	private void setCollectItemPicBmp(File imgFile) {
		String shopNamePicPth = "browse_collect_item_pic_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		String shopNamePicU = URLS.QN_DOMAIN + shopNamePicPth;
		requestMaps.put("collect_item_pic", shopNamePicU);// 请求参数信息
		uploadSinglePicToQiNiu(3, "collect_item_pic", shopNamePicPth, imgFile);
	}

	private void setCollectShopPicBmp(File imgFile) {
		String shopNamePicPth = "browse_collect_shop_pic_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		String shopNamePicU = URLS.QN_DOMAIN + shopNamePicPth;
		requestMaps.put("collect_shop_pic", shopNamePicU);// 请求参数信息
		uploadSinglePicToQiNiu(4, "collect_shop_pic", shopNamePicPth, imgFile);
	}

	/**
	 * Type 5 refreshes ui_add_shopping_pic once the upload finishes.
	 */
	private void setAddShoppingPicBmp(File imgFile) {
		// 购物车
		String shopNamePicPth = "browse_add_shopping_pic_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		String shopNamePicU = URLS.QN_DOMAIN + shopNamePicPth;
		requestMaps.put("add_shopping_pic", shopNamePicU);// 请求参数信息
		uploadSinglePicToQiNiu(5, "add_shopping_pic", shopNamePicPth, imgFile);
	}

	/**
	 * Codes 20 and 21 lead to upload types 6 and 7 for the rate-like and group-buy cells.
	 */
	private void setRateLikeBmp(File imgFile) {
		String shopNamePicPth = "rate_like_pic_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		String shopNamePicU = URLS.QN_DOMAIN + shopNamePicPth;
		requestMaps.put("rate_like_pic", shopNamePicU);// 请求参数信息
		uploadSinglePicToQiNiu(6, "rate_like_pic", shopNamePicPth, imgFile);
	}

	private void setKaituanBmp(File imgFile) {
		String shopNamePicPth = "kaituan_pic_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		String shopNamePicU = URLS.QN_DOMAIN + shopNamePicPth;
		requestMaps.put("kaituan_pic", shopNamePicU);// 请求参数信息
		uploadSinglePicToQiNiu(7, "kaituan_pic", shopNamePicPth, imgFile);
	}

	public void setSearchGoodsOneBmp(File imgFile) {
		String shopNamePicPth = "search_goods1_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		String shopNamePicU = URLS.QN_DOMAIN + shopNamePicPth;
		requestMaps.put("search_goods1", shopNamePicU);// 请求参数信息
		uploadSinglePicToQiNiu(8, "search_goods1", shopNamePicPth, imgFile);
	}

	public void setSearchGoodsTwoBmp(File imgFile) {
		String shopNamePicPth = "search_goods2_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		String shopNamePicU = URLS.QN_DOMAIN + shopNamePicPth;
		requestMaps.put("search_goods2", shopNamePicU);// 请求参数信息
		uploadSinglePicToQiNiu(9, "search_goods2", shopNamePicPth, imgFile);
	}

	public void setShopGoodsOneBmp(File imgFile) {
		String shopNamePicPth = "shop_goods1_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		String shopNamePicU = URLS.QN_DOMAIN + shopNamePicPth;
		requestMaps.put("shop_goods1", shopNamePicU);// 请求参数信息
		uploadSinglePicToQiNiu(10, "shop_goods1", shopNamePicPth, imgFile);
	}

	public void setShopGoodsTwoBmp(File imgFile) {
		String shopNamePicPth = "shop_goods2_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		String shopNamePicU = URLS.QN_DOMAIN + shopNamePicPth;
		requestMaps.put("shop_goods2", shopNamePicU);// 请求参数信息
		uploadSinglePicToQiNiu(11, "shop_goods2", shopNamePicPth, imgFile);
	}

	public void setAskEveryBodyBmp(File imgFile) {
		String shopNamePicPth = "ask_everybody_pic_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		String shopNamePicU = URLS.QN_DOMAIN + shopNamePicPth;
		requestMaps.put("ask_everybody_pic", shopNamePicU);// 请求参数信息
		uploadSinglePicToQiNiu(12, "ask_everybody_pic", shopNamePicPth, imgFile);
	}

	public void setMainGoodsRateBmp(File imgFile) {
		String shopNamePicPth = "main_goods_rate_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		String shopNamePicU = URLS.QN_DOMAIN + shopNamePicPth;
		requestMaps.put("main_goods_rate", shopNamePicU);// 请求参数信息
		uploadSinglePicToQiNiu(13, "main_goods_rate", shopNamePicPth, imgFile);
	}

	// 上传单张截图到七牛，成功后显示缩略图并更新截图
	private void uploadSinglePicToQiNiu(final int type, final String name,
			String key, File file) {
		// A loading dialog blocks the screen until the Qiniu completion handler runs, and it is
		// dismissed whatever the outcome.
		final Dialog dialog = UIHelper.createLoadingDialog(mContext, "上传中，请稍后");
		dialog.show();
		Map<String, String> params = new HashMap<String, String>();
		// Qiniu treats parameters prefixed with "x:" as custom variables, so the screenshot name
		// is attached to the upload.
		params.put("x:name", name);
		// Uses an empty MIME type, no CRC check and no progress or cancellation handlers.
		UploadOptions opts = new UploadOptions(params, "", false, null, null);
		// Uploads the file under the given key with the inherited qnToken. A failed upload only
		// closes the dialog: it shows no message, updates no view and sends no server update.
		AppContext.uploadManager.put(file, key, qnToken,
				new UpCompletionHandler() {

					@Override
					public void complete(String key, ResponseInfo info,
							JSONObject res) {
						dialog.dismiss();
						try {
							// Only a successful upload refreshes the cell and notifies the server.
							if (info.isOK()) {
								String imgPath = URLS.QN_DOMAIN + key;
								// Qiniu's imageMogr2 thumbnail suffix asks for a forced 90 by 90
								// preview. It is used only for display, and the server receives
								// the plain URL.
								String ossPic = "?imageMogr2/thumbnail/90x90!";
								String imgPath0 = imgPath + ossPic;
								// Type selects the view to refresh, using the same 0 to 13
								// numbering as the set*Bmp helpers. After the switch, updateScreen
								// records the plain URL under the screenshot name.
								switch (type) {
								case 0:
									appContext.display(ui_img1, imgPath0);
									break;
								case 1:
									appContext.display(ui_img2, imgPath0);
									break;
								case 2:
									appContext.display(ui_img3, imgPath0);
									break;
								case 3:
									appContext.display(ui_collect_itme_pic,
											imgPath0);
									break;
								case 4:
									appContext.display(ui_collect_shop_pic,
											imgPath0);
									break;
								case 5:
									appContext.display(ui_add_shopping_pic,
											imgPath0);
									break;
								case 6:
									appContext.display(ui_rate_like_pic,
											imgPath0);
									break;
								case 7:
									appContext.display(ui_kaituan_pic, imgPath0);
									break;
								case 8:
									appContext.display(ui_search_goods1,
											imgPath0);
									break;
								case 9:
									appContext.display(ui_search_goods2,
											imgPath0);
									break;
								case 10:
									appContext.display(ui_shop_goods1,
											imgPath0);
									break;
								case 11:
									appContext.display(ui_shop_goods2,
											imgPath0);
									break;
								case 12:
									appContext.display(ui_ask_everybody_pic,
											imgPath0);
									break;
								case 13:
									appContext.display(ui_main_goods_rate_pic,
											imgPath0);
									break;
								default:
									break;
								}

								// 更新截屏
								updateScreen(name, imgPath);
							}
						} catch (Exception e) {

						}

					}
				}, opts);
	}

	// 更新截屏任务
	private void updateScreen(String name, String pic_url) {
		// Sends the new screenshot URL for this trade and task to the server and shows a toast
		// with the outcome. It does not reload the details, so the displayed state stays as it
		// was.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
		params.put("name", name);
		params.put("pic_url", pic_url);
		params.put("trade_id", trade_id);
		params.put("task_id", task_id);
		params.put("task_type", task_type);
		params.put("timestamp", System.currentTimeMillis());

		apiManagerTrade.requestUpdateScreen(mContext, params,
				new Callback<JSONObject>() {

					@Override
					public void onCallback(JSONObject result) {
						try {
							// A null reply or a missing key throws inside the try block and shows
							// the generic "update failed" toast.
							if ("1".equals(result.getString("result"))) {
								MyToast.Show(mContext,
										"更新成功", 1000);
							} else {
								MyToast.Show(mContext,
										result.getString("msg"), 1000);
							}
						} catch (Exception e) {
							MyToast.Show(mContext,
									"更新失败", 1000);
						}

					}
				});
	}

	/**
	 * 图片长按监听类
	 */
	private class LongClickPictureListener implements OnLongClickListener {
		/**
		 * Request code given to the album picker. It comes back to onActivityResult and picks the
		 * upload helper for this cell.
		 */
		private int requestCode;
		private String state;

		public LongClickPictureListener(int act, String state) {
			this.requestCode = act;
			this.state = state;
		}

		/**
		 * Checks the network, then the trade state, then storage permission, and only then offers
		 * the album. Returning false on any failed check leaves the long press unconsumed, so
		 * Android goes on to deliver the normal click.
		 */
		@Override
		public boolean onLongClick(View v) {
			if (!appContext.isNetworkConnected()) {
				MyToast.Show(BrowsedTaskDetailsActivity.this.mContext, getResources()
						.getString(R.string.network_not_connected),
						300);
				return false;
			}
			// 已成功的任务不可再上传
			String tastStateFinish = "1";
			// State "1" is the successful trade, which cannot be changed, so the press is refused
			// without any message.
			if (tastStateFinish.equals(state)) {
				return false;
			}
			// If storage access is not granted, a toast explains why and no picker is opened.
			if (!UIHelper.checkSDPermission(BrowsedTaskDetailsActivity.this)) {
				MyToast.Show(BrowsedTaskDetailsActivity.this,
						getResources().getString(
								R.string.message_get_sd_permission_fail),
						3000);
				return false;
			}

			// The sheet has only one item, the album.
			ActionSheetDialog actionSheetDialog = new ActionSheetDialog(
					BrowsedTaskDetailsActivity.this.mContext);
			actionSheetDialog.builder();
			actionSheetDialog.setTitle("请选择上传方式");
			actionSheetDialog.addSheetItem("相册",
					ActionSheetDialog.SheetItemColor.Red,
					new ActionSheetDialog.OnSheetItemClickListener() {
						@Override
						public void onClick(int which) {
							// Starting the picker with this activity and requestCode sends the
							// result back to onActivityResult here.
							PicUtils.startActionAlbum(
									BrowsedTaskDetailsActivity.this, requestCode);
						}
					});
			actionSheetDialog.show();
			return true;
		}
	}

	/**
	 * pageName is assigned before delegating to the superclass, both here and in onStop.
	 */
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
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only this one request code is handled. An empty grant array counts as a denial.
		if (requestCode == 1010101) {
			// 处理授权审批结果
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Even when permission is granted, the user is asked to try the action again,
				// because the earlier long press has already returned.
				MyToast.Show(this,
						"您已允许应用读取设备上照片的权限！请重新操作");
			} else {
				MyToast.Show(this,
						"您已拒绝应用读取设备上照片的权限！");
			}
		}
	}

	/**
	 * 设置布局高度
	 * 
	 * @param count
	 */
	public void computeHight(int count) {
		// Maps the section count to a height in dp for the progress line, adding 145dp for each
		// section from 2 up to 5 sections.
		System.out.println("computeHight:" + count);
		ViewGroup.LayoutParams p = ui_line2_task_state.getLayoutParams();
		int hight;
		// Sample values: 2 gives 350, 3 gives 495, 4 gives 640 and 5 gives 785. Six and seven both
		// give 930.
		if (count == 2) {
			hight = 350;
		} else if (count == 3) {
			hight = 495;
		} else if (count == 4) {
			hight = 640;
		} else if (count == 5) {
			hight = 785;
		} else if (count == 6) {
			hight = 930;
		} else if (count == 7) {
			hight = 930;
		} else {
			// Any other count, for example 8 or more, gives 1070dp.
			hight = 1070;
		}
		// The dp value is converted to pixels before it is set, so the height keeps the same
		// physical size across screen densities.
		p.height = Utility.dp2Px(mContext, hight);
		ui_line2_task_state.setLayoutParams(p);
	}
}
