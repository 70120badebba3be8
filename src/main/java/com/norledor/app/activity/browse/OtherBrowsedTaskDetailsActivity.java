/*
 * Shows the details of one "other browse" trade and lets the user act on it or replace its
 * screenshots. onCreate reads the ids from the launching intent, builds the views, asks the base
 * class for an upload token and then loads the trade. loadTradeDetails passes the task and trade
 * maps to setValForViews, which fills text, shows only the sections the task turns on, lights the
 * progress steps and sizes the timeline line. A long press on a screenshot opens the album with a
 * request code. onActivityResult makes a thumbnail, uploads it with the Qiniu upload manager and
 * then reports the new URL to the server. A broadcast receiver can close the screen or reload the
 * data.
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
import android.os.Build;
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

/***
 * 浏览任务详情
 *
 */
public class OtherBrowsedTaskDetailsActivity extends BaseActivity implements
		OnClickListener {

	private static final String TAG = "OtherBrowsedTaskDetailsActivity";

	// 底部
	private TextView ui_task_require, ui_seller_requirements,
			ui_task_state, ui_trade_id, ui_copy_task_id, ui_copy_trade_id,
			ui_task_id, ui_trade_id_name, ui_band_name;
	private ImageView ui_pic_img;
	private Button ui_operator_task, ui_cancel_task, ui_complain_task;

	// 上传图片使用
	private ImageView ui_img1, ui_img2, ui_img3, ui_collect_itme_pic,
			ui_collect_shop_pic, ui_add_shopping_pic, ui_search_goods1,
			ui_search_goods2, ui_shop_goods1, ui_shop_goods2, ui_rate_like_pic;

	private RelativeLayout rl_search_root, rl_shop_goods_root, rl_rate_like_root;

	private RelativeLayout ll_img1_root;
	private LinearLayout ll_img2_root, ll_img3_root;
	private LinearLayout ll_collect_itme_root, ll_collect_shop_root,
			ll_add_shopping_root;
	private RelativeLayout rl_collect_root;
	private TextView tv_img1_line, tv_collect_line, tv_search_line,
			tv_shop_goods_line, tv_rate_like_img_line,
			tv_plus_shop_line;

	/**
	 * Side of each square screenshot tile in pixels, set in onCreate as (screen width − 86dp) / 3.
	 * For example, a 1080px-wide screen at density 3 gives (1080 − 258) / 3 = 274px.
	 */
	private int definedImgSize;

	// 下来状态使用
	private TextView ui_tb_detail_s1_title, ui_start_commision;
	private ImageView ui_ic1_task_state, ui_ic2_task_state, ui_ic3_task_state;
	private TextView ui_line1_task_state, ui_line2_task_state,
			ui_line3_task_state;

	// 头条
	private TextView ui_head_title, ui_commision, ui_seller_ww, ui_search_word,
			ui_search_price, tvCopyQrcode;
	private LinearLayout ui_head_back;
	private RelativeLayout mRlTaskQrcodeRoot, mRlTaskLinkRoot;
	private TextView mTvTaskPlatform, mTvTitleKeyword, mTvTitleQrcode,
			mTvTitleLink, mTvCopyLink;

	private LinearLayout mLlTaskKeywordRoot;

	// 第一个页面传过来的参数
	private String task_id, trade_id, platform, down_time, task_type, band_name,
			deviceType, searchKey;

	private String sociatyId;

	private TextView mTvRateLike, mTvRateLikeLine;
	private File imgFile;
	/**
	 * collect_count counts the enabled collect, shop-collect and add-to-cart actions. higth_count
	 * starts at 2 and gains one for each optional section setValForViews shows, and computeHight
	 * turns it into the timeline line height.
	 */
	private int collect_count = 0, higth_count = 2;
	/**
	 * theLarge holds the path of the picture picked from the album. theThumbnail holds the path of
	 * the upload thumbnail made from it in dealAlbumPicture.
	 */
	private String theLarge;
	private String theThumbnail;
	/**
	 * Taken from the trade map. "0" makes the complain button look active and routes taps to
	 * UIHelper.toComplainTask; any other value routes them to ComplainActivity.
	 */
	private String isComplain;
	private ApiManagerTrade apiManagerTrade;
	private Context mContext;

	/**
	 * dialog_title and cancel_remark come from the task map's cancel_title and cancel_remark and
	 * are passed on when cancel is tapped. They stay null until the details have loaded.
	 */
	private String dialog_title;
	private String cancel_remark;
	private AppContext appContext;
	private TextView ui_task_require_key4, ui_task_require_key3,
			ui_task_require_key2, ui_task_require_key3_line3,
			ui_task_require_key2_line2;

	private TextView ui_task_type;

	/**
	 * Each setXBmp method stores the public URL of a picked screenshot here under the same field
	 * name that is sent to updateScreen.
	 */
	private Map<String, Object> requestMaps;

	/**
	 * Filled by setValForViews and copied to the clipboard by the copy buttons in onClick.
	 */
	private String tradeIdName, taskIdName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order here matters. getIntentValue must run before initViews, because initViews
		// reads deviceType and down_time. The receiver is registered before the first load so a
		// reload broadcast is handled at any time.
		super.onCreate(savedInstanceState);
		mContext = this;
		appContext = (AppContext) getApplication();
		setContentView(R.layout.other_browsed_task_details_activity);
		apiManagerTrade = new ApiManagerTrade();
		requestMaps = new HashMap<String, Object>();

		// Two tiles of side definedImgSize fit in each row of screenshots. The 86dp covers margins
		// and gaps, so the remaining width is split into thirds.
		int height = DeviceInfo.getScreenWidth(mContext)
				- Utility.dp2Px(mContext, 86);
		definedImgSize = height / 3;

		// Listens on an action string equal to this class's full name. onDestroy unregisters it.
		IntentFilter intentFilter = new IntentFilter(
				"com.norledor.app.activity.browse.OtherBrowsedTaskDetailsActivity");
		registerReceiver(mBroadcastReceiver, intentFilter);
		getIntentValue();
		initViews();
		// Fetches the token that uploadSinglePicToQiNiu later passes as qnToken. Uploads started
		// before it arrives depend on the base class's handling.
		getQiniuToken();
		loadTradeDetails(true);
	}

	/**
	 * Binds every view and gives the screenshot tiles their computed size. It also sets the title
	 * from the device type and wires the header, QR code and copy-link listeners. It must run
	 * after getIntentValue.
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

		ui_operator_task = (Button) findViewById(R.id.ui_operator_task);
		ui_cancel_task = (Button) findViewById(R.id.ui_cancel_task);
		ui_complain_task = (Button) findViewById(R.id.ui_complain_task);

		// 上传图片
		ui_img1 = (ImageView) findViewById(R.id.ui_img1);
		ui_img2 = (ImageView) findViewById(R.id.ui_img2);
		ui_img3 = (ImageView) findViewById(R.id.ui_img3);

		rl_collect_root = (RelativeLayout) findViewById(R.id.rl_collect_root);
		ll_collect_itme_root = (LinearLayout) findViewById(R.id.ll_collect_itme_root);
		ui_collect_itme_pic = (ImageView) findViewById(R.id.ui_collect_itme_pic);

		ll_collect_shop_root = (LinearLayout) findViewById(R.id.ll_collect_shop_root);
		ui_collect_shop_pic = (ImageView) findViewById(R.id.ui_collect_shop_pic);

		ll_add_shopping_root = (LinearLayout) findViewById(R.id.ll_add_shopping_root);
		ui_add_shopping_pic = (ImageView) findViewById(R.id.ui_add_shopping_pic);

		tv_collect_line = (TextView) findViewById(R.id.tv_collect_line);

		rl_search_root = (RelativeLayout) findViewById(R.id.rl_search_root);
		ui_search_goods1 = (ImageView) findViewById(R.id.ui_search_goods1);
		ui_search_goods2 = (ImageView) findViewById(R.id.ui_search_goods2);
		tv_search_line = (TextView) findViewById(R.id.tv_search_line);

		rl_shop_goods_root = (RelativeLayout) findViewById(R.id.rl_shop_goods_root);
		ui_shop_goods1 = (ImageView) findViewById(R.id.ui_shop_goods1);
		ui_shop_goods2 = (ImageView) findViewById(R.id.ui_shop_goods2);
		tv_shop_goods_line = (TextView) findViewById(R.id.tv_shop_goods_line);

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

		mTvTitleQrcode = (TextView) findViewById(R.id.tv_title_qrcode);
		tvCopyQrcode = (TextView) findViewById(R.id.tv_copy_qrcode);
		mRlTaskQrcodeRoot = (RelativeLayout) findViewById(R.id.rl_task_qrcode_root);

		mTvTitleLink = (TextView) findViewById(R.id.tv_title_link);
		mTvCopyLink = (TextView) findViewById(R.id.tv_copy_link);
		mRlTaskLinkRoot = (RelativeLayout) findViewById(R.id.rl_task_link_root);

		ui_search_price = (TextView) findViewById(R.id.ui_search_price);
		ui_search_word = (TextView) findViewById(R.id.ui_search_word);

		mTvRateLike = (TextView) findViewById(R.id.tv_rate_like);
		mTvRateLikeLine = (TextView) findViewById(R.id.tv_rate_like_line);

		ui_task_require_key2 = (TextView) findViewById(R.id.ui_task_require_key2);
		ui_task_require_key2_line2 = (TextView) findViewById(R.id.ui_task_require_key2_line2);

		ui_task_require_key3 = (TextView) findViewById(R.id.ui_task_require_key3);
		ui_task_require_key3_line3 = (TextView) findViewById(R.id.ui_task_require_key3_line3);

		ui_task_require_key4 = (TextView) findViewById(R.id.ui_task_require_key4);
		tv_plus_shop_line = (TextView) findViewById(R.id.tv_plus_shop_line);

		ll_img1_root = (RelativeLayout) findViewById(R.id.ll_img1_root);

		tv_img1_line = (TextView) findViewById(R.id.tv_img1_line);
		ll_img2_root = (LinearLayout) findViewById(R.id.ll_img2_root);
		ll_img3_root = (LinearLayout) findViewById(R.id.ll_img3_root);

		// One LayoutParams instance is shared by every tile, so all of them get the same square
		// side.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				definedImgSize, definedImgSize);
		ui_img1.setLayoutParams(layoutParams);
		ui_img2.setLayoutParams(layoutParams);
		ui_img3.setLayoutParams(layoutParams);
		ui_search_goods1.setLayoutParams(layoutParams);
		ui_search_goods2.setLayoutParams(layoutParams);
		ui_shop_goods1.setLayoutParams(layoutParams);
		ui_shop_goods2.setLayoutParams(layoutParams);
		ui_collect_itme_pic.setLayoutParams(layoutParams);
		ui_collect_shop_pic.setLayoutParams(layoutParams);
		ui_add_shopping_pic.setLayoutParams(layoutParams);
		ui_rate_like_pic.setLayoutParams(layoutParams);

		// Initial timeline length: 162dp plus three tiles. For example, with 274px tiles at
		// density 3 that is 486 + 822 = 1308px. computeHight replaces it once the data has loaded.
		ViewGroup.LayoutParams p = ui_line2_task_state.getLayoutParams();
		p.height = Utility.dp2Px(mContext, 162) + definedImgSize * 3;
		ui_line2_task_state.setLayoutParams(p);

		// Only "0" and "1" set a title. Any other value, including null, keeps the title from the
		// layout.
		if ("0".equals(deviceType)) {
			ui_head_title.setText("手机其它浏览任务详情");
		} else if ("1".equals(deviceType)) {
			ui_head_title.setText("电脑其它浏览任务详情");
		}

		ui_tb_detail_s1_title.setText(getString(
				R.string.browse_task_detail_downtime, down_time));

		ui_head_back.setOnClickListener(this);

		// 查看二维码图片
		tvCopyQrcode.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				QRCodeActivity.gotoActivity(OtherBrowsedTaskDetailsActivity.this, searchKey);
			}
		});

		// 复制链接
		mTvCopyLink.setOnClickListener(new OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				Utility.copyToClipBoard(mContext, searchKey, "");
			}
		});

		ui_task_type = (TextView) findViewById(R.id.ui_task_type);
	}

	/**
	 * Reads the extras the launching screen put on the intent. Any missing extra stays null, and
	 * the later equals checks that compare against constants handle null.
	 */
	private void getIntentValue() {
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
	 * Sets the base class's flag asking for an upload token before the base fetch runs.
	 */
	@Override
	protected void getQiniuToken() {
		setGetQnToken(true);
		super.getQiniuToken();

	}

	/**
	 * Requests the trade from the server with user id, trade id, task type and a millisecond
	 * timestamp. isShow is true for the first load from onCreate and false for broadcast reloads,
	 * so a reload shows no progress dialog.
	 */
	private void loadTradeDetails(final boolean isShow) {
		final CustomProgressDialog dialog = new CustomProgressDialog(mContext,
				getString(R.string.load_ing), R.drawable.frame);

		if (isShow) {
			dialog.show();
		}
		Map<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("userid", appContext.getLoginUid());
		requestMap.put("trade_id", trade_id);
		requestMap.put("task_type", task_type);
		requestMap.put("timestamp", System.currentTimeMillis());

		apiManagerTrade.requestGetOtherBrowseTrade(mContext, requestMap,
				new Callback<JSONObject>() {
					@Override
					public void onCallback(JSONObject result) {
						// The dialog is dismissed on every callback, including a null or failed
						// result, so it never stays up after a response.
						if (isShow) {
							dialog.dismiss();
						}
						try {
							// Only result "1" updates the views. taskMap and tradeMap arrive as
							// JSON strings and are parsed into maps. Any parse or key error lands
							// in the empty catch, which leaves the screen as it was.
							if (result != null && "1".equals(result.getString("result"))) {
								Map<String, Object> taskMap = JsonUtil
										.parseStrToMap(result.getString("taskMap"));

								Map<String, Object> tradeMap = JsonUtil
										.parseStrToMap(result.getString("tradeMap"));

								setValForViews(taskMap, tradeMap);

							}
						} catch (Exception e) {

						}
					}
				});
	}

	/**
	 * Fills the screen from both maps and does nothing if either is null or empty. Missing keys
	 * read as "", so a flag check such as "1".equals(...) is false for an absent key.
	 */
	private void setValForViews(Map<String, Object> task,
			Map<String, Object> trade) {
		if (task == null || task.size() == 0) {
			return;
		}
		if (trade == null || trade.size() == 0) {
			return;
		}
		taskIdName = task.get("task_id_name") != null ? task.get("task_id_name").toString() : "";
		searchKey = task.get("search_key") != null ? task.get("search_key").toString() : "";
		String item_pic = task.get("item_pic") != null ? task.get("item_pic").toString() : "";
		String item_pic_middle = task.get("item_pic_middle") != null ? task.get("item_pic_middle").toString() : "";
		String taskIdName = task.get("task_id_name") != null ? task.get("task_id_name").toString() : "";
		tradeIdName = trade.get("trade_id_name") != null ? trade.get("trade_id_name").toString() : "";
		String startCommision = task.get("start_commision") != null ? task.get("start_commision").toString() : "";
		String sellerRemark = task.get("seller_remark") != null ? task.get("seller_remark").toString() : "";
		String taskState = trade.get("task_state") != null ? trade.get("task_state").toString() : "";
		String bandName = trade.get("band_name") != null ? trade.get("band_name").toString() : "";
		String sellerNick = task.get("seller_nick") != null ? task.get("seller_nick").toString() : "";
		isComplain = trade.get("is_complain") != null ? trade.get("is_complain").toString() : "";
		String complainName = trade.get("complain_name") != null ? trade.get("complain_name").toString() : "";
		String searchPrice = task.get("search_price") != null ? task.get("search_price").toString() : "";
		String taskScreenshot = trade.get("task_screenshot") != null ? trade.get("task_screenshot").toString() : "";
		String taskDemand = task.get("task_demand") != null ? task.get("task_demand").toString() : "";

		ui_task_require.setText(taskDemand);
		ui_task_id.setText(taskIdName);
		ui_trade_id.setText("订单ID：" + tradeIdName);
		ui_trade_id_name.setText(tradeIdName);
		ui_band_name.setText(bandName);
		// The search word is shown with a note that it must be typed by hand.
		ui_search_word.setText(searchKey + " (需手动输入)");
		ui_search_price.setText(searchPrice);
		appContext.display(ui_pic_img, item_pic_middle);
		ui_commision.setText(Html
				.fromHtml(getResources().getString(
						R.string.task_listitem_commission_f, startCommision)));
		// 如果卖家没有设置卖家审核要求 显示暂无要求
		if (!StringUtils.isEmpty(sellerRemark)) {
			ui_seller_requirements.setText(sellerRemark);
		} else {
			ui_seller_requirements.setText("暂无要求");
		}
		ui_complain_task.setText(complainName);
		ui_seller_ww.setText(sellerNick);

		// Platform codes "2" to "5" pick other labels. Any other value, including null, keeps the
		// first label.
		String leibie = "京东";
		if ("2".equals(platform)) {
			leibie = "蘑菇街";
		} else if ("3".equals(platform)) {
			leibie = "拼多多";
		} else if ("4".equals(platform)) {
			leibie = "微店";
		} else if ("5".equals(platform)) {
			leibie = "1688";
		}

		// 设置设备名称
		String deviceTypeStr = UIStringUtils.getDeviceTypeStr(deviceType, false);
		mTvTaskPlatform.setText(deviceTypeStr + leibie);

		// 任务属性 !
		String orderWay = task.get("order_way") != null ? task.get("order_way").toString()
				: "";

		if ("0".equals(orderWay)) {
			mTvTitleKeyword.setVisibility(View.VISIBLE);
			mLlTaskKeywordRoot.setVisibility(View.VISIBLE);
		} else if ("2".equals(orderWay)) {
			mTvTitleLink.setVisibility(View.VISIBLE);
			mRlTaskLinkRoot.setVisibility(View.VISIBLE);
		} else if ("1".equals(orderWay)) {
			mTvTitleQrcode.setVisibility(View.VISIBLE);
			mRlTaskQrcodeRoot.setVisibility(View.VISIBLE);
		}

		String isRateLike = task.get("is_rate_like") != null ? task.get("is_rate_like").toString()
				: "";

		// Showing the rate-like section adds one unit to the timeline height.
		if ("1".equals(isRateLike)) {
			higth_count += 1;
			rl_rate_like_root.setVisibility(View.VISIBLE);
			tv_rate_like_img_line.setVisibility(View.VISIBLE);
			mTvRateLike.setVisibility(View.VISIBLE);
			mTvRateLikeLine.setVisibility(View.VISIBLE);
		}

		String is_collect_item = task.get("is_collect_item") != null ? task
				.get("is_collect_item").toString() : "";
		String is_collect_shop = task.get("is_collect_shop") != null ? task
				.get("is_collect_shop").toString() : "";
		String is_add_shopping = task.get("is_add_shopping") != null ? task
				.get("is_add_shopping").toString() : "";

		// Each of these three flags adds to collect_count and shows its own cell. The shared
		// collect block below adds only one height unit however many are set. For example, item
		// and shop flags give collect_count 2 but higth_count only +1.
		if ("1".equals(is_collect_item)) {
			collect_count += 1;
			ll_collect_itme_root.setVisibility(View.VISIBLE);
			ui_task_require_key2.setVisibility(View.VISIBLE);
			ui_task_require_key2_line2.setVisibility(View.VISIBLE);
		} else {
			ui_task_require_key2.setVisibility(View.GONE);
			ui_task_require_key2_line2.setVisibility(View.GONE);
		}

		if ("1".equals(is_collect_shop)) {
			collect_count += 1;
			ll_collect_shop_root.setVisibility(View.VISIBLE);
			ui_task_require_key3.setVisibility(View.VISIBLE);
			ui_task_require_key3_line3.setVisibility(View.VISIBLE);
		} else {
			ui_task_require_key3.setVisibility(View.GONE);
			ui_task_require_key3_line3.setVisibility(View.GONE);
		}

		if ("1".equals(is_add_shopping)) {
			collect_count += 1;
			ll_add_shopping_root.setVisibility(View.VISIBLE);
			ui_task_require_key4.setVisibility(View.VISIBLE);
			tv_plus_shop_line.setVisibility(View.VISIBLE);
		} else {
			ui_task_require_key4.setVisibility(View.GONE);
			tv_plus_shop_line.setVisibility(View.GONE);
		}

		if (collect_count > 0) {
			higth_count += 1;
			rl_collect_root.setVisibility(View.VISIBLE);
			tv_collect_line.setVisibility(View.VISIBLE);
		}

		String is_shop_in = task.get("is_shop_in") != null ? task.get("is_shop_in").toString()
				: "";
		if ("1".equals(is_shop_in)) {
			higth_count += 1;
			rl_search_root.setVisibility(View.VISIBLE);
			tv_search_line.setVisibility(View.VISIBLE);
		}

		String is_shop_out = task.get("is_shop_out") != null ? task.get("is_shop_out").toString()
				: "";
		if ("1".equals(is_shop_out)) {
			higth_count += 1;
			rl_shop_goods_root.setVisibility(View.VISIBLE);
			tv_shop_goods_line.setVisibility(View.VISIBLE);
		}

		// Both action buttons start disabled-looking and without listeners. Only task state "0"
		// turns them back on, and this reset also undoes an earlier "0" when a reload brings a new
		// state.
		ui_operator_task.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
		ui_cancel_task.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
		ui_operator_task.setOnClickListener(null);
		ui_cancel_task.setOnClickListener(null);

		// States: "0" waits for action, with step 1 lit and buttons active. "4" waits for
		// confirmation, with step 1 lit and step 2 plus screenshots if any. "1" succeeded, with
		// all three steps lit and the commission shown. "-2" was revoked and only sets the text.
		// Other values leave the state text as it was.
		if ("0".equals(taskState)) {
			ui_task_state.setText("待操作");
			ui_operator_task.setOnClickListener(this);
			ui_cancel_task.setOnClickListener(this);
			ui_operator_task.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
			ui_cancel_task.setBackgroundResource(R.drawable.widget_btn_task_state_normal);

			ui_ic1_task_state.setBackgroundResource(R.drawable.icon_task_state_1_selected);
			ui_line1_task_state
					.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
		} else if ("4".equals(taskState)) {
			ui_task_state.setText("待确认");

			ui_ic1_task_state.setBackgroundResource(R.drawable.icon_task_state_1_selected);
			ui_line1_task_state
					.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

			// task_screenshot is itself a JSON string. An empty or unparsable value leaves step 2
			// unlit and shows no screenshots.
			Map<String, Object> taskScreenShotMap = JsonUtil
					.parseStrToMap(taskScreenshot);

			if (taskScreenShotMap != null && taskScreenShotMap.size() > 0) {
				ui_ic2_task_state
						.setBackgroundResource(R.drawable.icon_task_state_2_selected);
				ui_line2_task_state
						.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

				showTaskSceenShot(taskScreenShotMap, taskState);
			}
		} else if ("1".equals(taskState)) {
			// 任务截图
			Map<String, Object> taskScreenShotMap = JsonUtil
					.parseStrToMap(taskScreenshot);

			if (taskScreenShotMap != null && taskScreenShotMap.size() > 0) {
				ui_ic2_task_state
						.setBackgroundResource(R.drawable.icon_task_state_2_selected);
				ui_line2_task_state
						.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

				// Screenshots are shown with state "1", so their long-press listeners will refuse
				// to open the album.
				showTaskSceenShot(taskScreenShotMap, taskState);
			}

			ui_task_state.setText("已成功");
			ui_start_commision.setText(startCommision);
			ui_ic1_task_state.setBackgroundResource(R.drawable.icon_task_state_1_selected);
			ui_line1_task_state
					.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
			ui_ic2_task_state
					.setBackgroundResource(R.drawable.icon_task_state_2_selected);
			ui_line2_task_state
					.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));
			ui_ic3_task_state
					.setBackgroundResource(R.drawable.icon_task_state_6_selected);
			ui_line3_task_state
					.setBackgroundColor(getResources().getColor(R.color.orange_deep_a400_255_68_0));

		} else if ("-2".equals(taskState)) {
			ui_task_state.setText("已撤消");
		}

		// The complain button is clickable in every state. isComplain only changes its look and
		// where onClick sends the user.
		ui_complain_task.setOnClickListener(this);
		if ("0".equals(isComplain)) {
			ui_complain_task.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
		} else {
			ui_complain_task.setText(complainName);
			ui_complain_task.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
		}

		cancel_remark = task.get("cancel_remark") != null ? task.get("cancel_remark").toString()
				: "";
		dialog_title = task.get("cancel_title") != null ? task.get("cancel_title").toString()
				: "";

		String activityTypeName = task.get("activity_type_name") != null ? task.get("activity_type_name")
				.toString() : "";

		ui_task_type.setText(activityTypeName);
		// Sizes the timeline from the count built above. For example, the base 2 plus rate-like
		// plus shop-in gives 4, which is 640dp.
		computeHight(higth_count);

		ui_copy_trade_id.setOnClickListener(this);
		ui_copy_task_id.setOnClickListener(this);
	}

	/**
	 * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
	 * The catch keeps that from breaking teardown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(mBroadcastReceiver);
		} catch (Exception e) {
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id. The operator and cancel ids only reach here while task state is
		// "0", because they have no listener otherwise.
		switch (v.getId()) {
		case R.id.ui_copy_task_id:
			Utility.copyToClipBoard(mContext, taskIdName, "");
			break;
		case R.id.ui_operator_task:
			// Opens the operator screen with the same task id, trade id, band name and down time
			// this screen received, plus isRefreshData 1.
			Intent intent = new Intent(mContext,
					OtherBrowseTaskOperatorActivity.class);
			intent.putExtra("isRefreshData", 1);
			intent.putExtra("task_id", task_id);
			intent.putExtra("trade_id", trade_id);
			intent.putExtra("band_name", band_name);
			intent.putExtra("down_time", down_time);
			startActivity(intent);
			break;
		case R.id.ui_cancel_task:
			doCancelTaskAlert(mContext);
			break;
		case R.id.ui_head_back:
			finish();
			break;
		case R.id.ui_complain_task:
			// Any value other than "0" opens ComplainActivity with no extras. "0" starts a new
			// complaint with the trade, task and sociaty ids, this screen's name and "11".
			if (!"0".equals(isComplain)) {
				Intent intentz = new Intent(OtherBrowsedTaskDetailsActivity.this,
						ComplainActivity.class);
				startActivity(intentz);
			} else {
				UIHelper.toComplainTask(mContext, trade_id, task_id, sociatyId,
						"OtherBrowsedTaskDetailsActivity", "11");
			}
			break;
		case R.id.ui_copy_trade_id:
			Utility.copyToClipBoard(mContext, tradeIdName, "");
			break;
		default:
			break;
		}
	}

	/**
	 * For each screenshot slot, a non-empty middle-size URL decides whether the slot is used. The
	 * full-size URL goes into urls for the viewer, the middle URL is displayed, and a long press
	 * carries the slot's request code back to onActivityResult.
	 */
	private void showTaskSceenShot(Map<String, Object> map, String taskState) {

		if (map == null || map.size() == 0) {
			return;
		}

		String searchResult = map.get("search_result") != null ? map.get(
				"search_result").toString() : "";
		String searchResultMiddle = map.get("search_result_middle") != null ? map
				.get("search_result_middle").toString() : "";

		String mainGoodsHeader = map.get("main_goods_header") != null ? map
				.get("main_goods_header").toString() : "";
		String mainGoodsHeaderMiddle = map.get("main_goods_header_middle") != null ? map
				.get("main_goods_header_middle").toString() : "";

		String mainGoodsFooter = map.get("main_goods_footer") != null ? map
				.get("main_goods_footer").toString() : "";
		String mainGoodsFooterMiddle = map.get("main_goods_footer_middle") != null ? map
				.get("main_goods_footer_middle").toString() : "";

		String collectItemPic = map.get("collect_item_pic") != null ? map
				.get("collect_item_pic").toString() : "";
		String collectItemPicMiddle = map.get("collect_item_pic_middle") != null ? map
				.get("collect_item_pic_middle").toString() : "";

		String collectShopPic = map.get("collect_shop_pic") != null ? map
				.get("collect_shop_pic").toString() : "";
		String collectShopPicMiddle = map.get("collect_shop_pic_middle") != null ? map
				.get("collect_shop_pic_middle").toString() : "";

		String addShoppingPic = map.get("add_shopping_pic") != null ? map
				.get("add_shopping_pic").toString() : "";
		String addShoppingPicMiddle = map.get("add_shopping_pic_middle") != null ? map
				.get("add_shopping_pic_middle").toString() : "";

		// Full-size URLs are added in slot order: search result, goods header, goods footer,
		// collect item, collect shop, add to cart, rate-like, two search-goods shots and two
		// shop-goods shots.
		ArrayList<String> urls = new ArrayList<String>();

		if (!StringUtils.isEmpty(searchResultMiddle)) {
			urls.add(searchResult);
			ui_img1.setOnLongClickListener(new LongClickPictureListener(
					201, taskState));
			ui_img1.setOnClickListener(imageBrowseListener(0, urls));
			appContext.display(ui_img1, searchResultMiddle);
		} else {
			// Only the first three slots hide their containers when empty. The other slots keep
			// the visibility setValForViews gave them.
			ll_img1_root.setVisibility(View.GONE);
			tv_img1_line.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(mainGoodsHeaderMiddle)) {
			urls.add(mainGoodsHeader);
			ui_img2.setOnLongClickListener(new LongClickPictureListener(
					202, taskState));
			ui_img2.setOnClickListener(imageBrowseListener(0, urls));
			appContext.display(ui_img2, mainGoodsHeaderMiddle);
		} else {
			ll_img2_root.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(mainGoodsFooterMiddle)) {
			urls.add(mainGoodsFooter);
			ui_img3.setOnLongClickListener(new LongClickPictureListener(
					203, taskState));
			ui_img3.setOnClickListener(imageBrowseListener(0, urls));
			appContext.display(ui_img3, mainGoodsFooterMiddle);
		} else {
			ll_img3_root.setVisibility(View.GONE);
		}

		if (!StringUtils.isEmpty(collectItemPicMiddle)) {
			urls.add(collectItemPic);
			ui_collect_itme_pic
					.setOnLongClickListener(new LongClickPictureListener(
							204, taskState));
			ui_collect_itme_pic.setOnClickListener(imageBrowseListener(0, urls));
			appContext.display(ui_collect_itme_pic, collectItemPicMiddle);
		}

		if (!StringUtils.isEmpty(collectShopPicMiddle)) {

			urls.add(collectShopPic);
			ui_collect_shop_pic
					.setOnLongClickListener(new LongClickPictureListener(
							205, taskState));
			ui_collect_shop_pic.setOnClickListener(imageBrowseListener(0, urls));
			appContext.display(ui_collect_shop_pic, collectShopPicMiddle);
		}

		if (!StringUtils.isEmpty(addShoppingPicMiddle)) {
			urls.add(addShoppingPic);
			ui_add_shopping_pic
					.setOnLongClickListener(new LongClickPictureListener(
							206, taskState));
			ui_add_shopping_pic.setOnClickListener(imageBrowseListener(0, urls));
			appContext.display(ui_add_shopping_pic, addShoppingPicMiddle);
		}

		String rateLikePic = map.get("rate_like_pic") != null ? map.get(
				"rate_like_pic").toString() : "";
		String rateLikePicMiddle = map.get("rate_like_pic_middle") != null ? map

				.get("rate_like_pic_middle").toString() : "";

		if (!StringUtils.isEmpty(rateLikePicMiddle)) {
			urls.add(rateLikePic);
			// Request codes are 201 to 206 for the first six slots, 20 for rate-like, 103 and 104
			// for search goods, and 105 and 106 for shop goods. dealAlbumPicture maps the same
			// codes back to the setter methods.
			ui_rate_like_pic
					.setOnLongClickListener(new LongClickPictureListener(
							20, taskState));
			ui_rate_like_pic.setOnClickListener(imageBrowseListener(0, urls));
			appContext.display(ui_rate_like_pic, rateLikePicMiddle);
		}

		// 搜索店铺
		String searchGoods1 = map.get("search_goods1") != null ? map.get(
				"search_goods1").toString() : "";
		String searchGodds1Middle = map.get("search_goods1_middle") != null ? map

				.get("search_goods1_middle").toString() : "";

		if (!StringUtils.isEmpty(searchGodds1Middle)) {
			urls.add(searchGoods1);
			ui_search_goods1
					.setOnLongClickListener(new LongClickPictureListener(
							103, taskState));
			ui_search_goods1.setOnClickListener(imageBrowseListener(0, urls));
			appContext.display(ui_search_goods1, searchGodds1Middle);
		}

		String searchGoods2 = map.get("search_goods2") != null ? map.get(
				"search_goods2").toString() : "";
		String searchGodds2Middle = map.get("search_goods2_middle") != null ? map

				.get("search_goods2_middle").toString() : "";

		if (!StringUtils.isEmpty(searchGodds2Middle)) {
			urls.add(searchGoods2);
			ui_search_goods2
					.setOnLongClickListener(new LongClickPictureListener(
							104, taskState));
			ui_search_goods2.setOnClickListener(imageBrowseListener(0, urls));
			appContext.display(ui_search_goods2, searchGodds2Middle);
		}
		// 进入店铺

		String shopGoods1 = map.get("shop_goods1") != null ? map.get("shop_goods1")
				.toString() : "";
		String shopGodds1Middle = map.get("shop_goods1_middle") != null ? map

				.get("shop_goods1_middle").toString() : "";

		if (!StringUtils.isEmpty(shopGodds1Middle)) {

			urls.add(shopGoods1);
			ui_shop_goods1
					.setOnLongClickListener(new LongClickPictureListener(
							105, taskState));
			ui_shop_goods1.setOnClickListener(imageBrowseListener(0, urls));
			appContext.display(ui_shop_goods1, shopGodds1Middle);
		}

		String shopGoods2 = map.get("shop_goods2") != null ? map.get("shop_goods2")
				.toString() : "";
		String shopGodds2Middle = map.get("shop_goods2_middle") != null ? map

				.get("shop_goods2_middle").toString() : "";

		if (!StringUtils.isEmpty(shopGodds2Middle)) {
			urls.add(shopGoods2);
			ui_shop_goods2
					.setOnLongClickListener(new LongClickPictureListener(
							106, taskState));
			ui_shop_goods2.setOnClickListener(imageBrowseListener(0, urls));
			appContext.display(ui_shop_goods2, shopGodds2Middle);
		}
	}

	/**
	 * Hands the cancel title and remark from the last loaded task map to the base class's cancel
	 * flow. Before the details load, both are null.
	 */
	private void doCancelTaskAlert(Context context) {
		cancelOtherBorwseTrade(dialog_title, cancel_remark);
	}

	/***
	 * 取消任务
	 */
	@Override
	public void doCancelTask(String remark) {
		final Dialog dialog = UIHelper.createLoadingDialog(mContext, "取消中...");
		dialog.show();

		Map<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("userid", appContext.getLoginUid());
		requestMap.put("trade_id", trade_id);
		requestMap.put("remark", remark);
		requestMap.put("task_type", task_type);
		
		apiManagerTrade.requestCalcenOtherBrowseTrade(mContext, requestMap,
				new Callback<JSONObject>() {
					@Override
					public void onCallback(JSONObject result) {
						dialog.dismiss();
						try {
							if ("1".equals(result.getString("result"))) {
								Intent intent = new Intent(
										"com.norledor.app.activity.browse.fragment.OtherBrowsedTradeListFragement");

								sendBroadcast(intent);

								MyToast.Show(mContext, result.getString("msg"),
										1000);
								finish();
							} else {
								MyToast.Show(mContext, result.getString("msg"),
										1000);
							}
						} catch (Exception e) {
							// A null result or a missing key throws inside the try and shows this
							// fixed failure text. The dialog has already been dismissed at that
							// point.
							MyToast.Show(mContext, "取消任务失败", 1000);
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked. Any returned intent with data goes to dealAlbumPicture along
		// with the request code from the long press.
		if (data != null) {
			dealAlbumPicture(data, requestCode);
		}
	}

	/**
	 * Resolves the picked URI to a file path and rejects anything that is not a photo. It then
	 * decodes a bitmap, makes or reuses an upload thumbnail, and routes imgFile to the slot setter
	 * chosen by requestCode.
	 */
	private void dealAlbumPicture(Intent data, int requestCode) {
		Uri uri = data.getData();

		// 绝对路径
		String imgPath = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
		if (StringUtils.isEmpty(imgPath)) {
			theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
		} else {
			theLarge = imgPath;
		}
		String fileFormat = FileUtils.getFileFormat(theLarge);
		String contentType = MediaUtils.getContentType(fileFormat);

		Bitmap bMap = null;
		if (!"photo".equals(contentType)) {
			MyToast.Show(mContext, "请选择图片文件！", 1000);
		} else {
			// 取得图片
			if (AppContext.isMethodsCompat(Build.VERSION_CODES.ECLAIR_MR1)) {
				String imgName = FileUtils.getFileName(theLarge);
				bMap = ImageUtils.loadImgThumbnail(this, imgName, 3);
			}
			if (bMap == null && !StringUtils.isEmpty(theLarge)) {
				bMap = ImageUtils.loadImgThumbnail(theLarge, 480, 800);
			}

			if (bMap != null) {
				String savePath = FileUtils.getUploadFilePath();
				// 图片名
				String largeFileName = FileUtils.getFileName(theLarge);

				String largeFilePath = savePath + largeFileName;
				// 判断是否已存在缩略图
				if (largeFileName.startsWith("thumb_")
						&& new File(largeFilePath).exists()) {
					theThumbnail = largeFilePath;
					imgFile = new File(theThumbnail);
				} else {
					// 生成上传的临时缩略图
					// 文件名
					String thumbFileName = "thumb_" + largeFileName;
					theThumbnail = savePath + thumbFileName;

					if (new File(theThumbnail).exists()) {
						imgFile = new File(theThumbnail);
					} else {
						try {
							ImageUtils.createImageThumbnail(mContext, theLarge,
									theThumbnail, 720, 90);
							imgFile = new File(theThumbnail);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}

				// Unknown request codes fall through to default, so nothing is uploaded for them.
				switch (requestCode) {
				case 201:
					setSearchResultBmp(bMap, imgFile);
					break;
				case 202:
					setMainGoodsHeaderBmp(bMap, imgFile);
					break;
				case 203:
					setMainGoodsFooterBmp(bMap, imgFile);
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
				case 20:
					setRateLikeBmp(imgFile);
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
				default:
					break;
				}
			}
		}
	}

	/**
	 * Each setter builds a storage key from a slot prefix and a suffix from
	 * StringUtils.buildQiniuPicSuffix(4), records the public URL, and uploads the file. The first
	 * argument to uploadSinglePicToQiNiu picks which tile is refreshed when the upload completes.
	 */
	private void setSearchResultBmp(Bitmap bm, File file) {
		String key = "browse_search_result_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		requestMaps.put("search_result", URLS.QN_DOMAIN + key);
		uploadSinglePicToQiNiu(0, "search_result", key, file);

	}

	private void setMainGoodsHeaderBmp(Bitmap bm, File file) {
		String key = "browse_main_goods_header_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		requestMaps.put("main_goods_header", URLS.QN_DOMAIN + key);
		uploadSinglePicToQiNiu(1, "main_goods_header", key, file);

	}

	private void setMainGoodsFooterBmp(Bitmap bm, File file) {
		String key = "browse_main_goods_footer_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		requestMaps.put("main_goods_footer", URLS.QN_DOMAIN + key);
		uploadSinglePicToQiNiu(2, "main_goods_footer", key, file);
	}

	/**
	 * Slots 3 to 6 and 8 to 11 follow the same pattern and are matched one to one by the switch in
	 * the upload callback.
	 */
	private void setCollectItemPicBmp(File file) {
		String key = "browse_collect_item_pic_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		requestMaps.put("collect_item_pic", URLS.QN_DOMAIN + key);
		uploadSinglePicToQiNiu(3, "collect_item_pic", key, file);
	}

	private void setCollectShopPicBmp(File file) {
		String key = "browse_collect_shop_pic_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		requestMaps.put("collect_shop_pic", URLS.QN_DOMAIN + key);

		uploadSinglePicToQiNiu(4, "collect_shop_pic", key, file);
	}

	private void setAddShoppingPicBmp(File file) {
		String key = "browse_add_shopping_pic_"
				+ StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		requestMaps.put("add_shopping_pic", URLS.QN_DOMAIN + key);

		uploadSinglePicToQiNiu(5, "add_shopping_pic", key, file);
	}

	private void setRateLikeBmp(File file) {
		String key = "rate_like_pic_" + StringUtils.buildQiniuPicSuffix(4)
				+ ".jpg";
		requestMaps.put("rate_like_pic", URLS.QN_DOMAIN + key);
		uploadSinglePicToQiNiu(6, "rate_like_pic", key, file);
	}

	public void setSearchGoodsOneBmp(File file) {
		String key = "search_goods1_" + StringUtils.buildQiniuPicSuffix(4)
				+ ".jpg";
		requestMaps.put("search_goods1", URLS.QN_DOMAIN + key);

		uploadSinglePicToQiNiu(8, "search_goods1", key, file);
	}

	public void setSearchGoodsTwoBmp(File file) {
		String key = "search_goods2_" + StringUtils.buildQiniuPicSuffix(4)
				+ ".jpg";
		requestMaps.put("search_goods2", URLS.QN_DOMAIN + key);
		uploadSinglePicToQiNiu(9, "search_goods2", key, file);
	}

	public void setShopGoodsOneBmp(File file) {
		String key = "shop_goods1_" + StringUtils.buildQiniuPicSuffix(4)
				+ ".jpg";
		requestMaps.put("shop_goods1", URLS.QN_DOMAIN + key);
		uploadSinglePicToQiNiu(10, "shop_goods1", key, file);
	}

	public void setShopGoodsTwoBmp(File file) {
		String key = "shop_goods2_" + StringUtils.buildQiniuPicSuffix(4)
				+ ".jpg";
		requestMaps.put("shop_goods2", URLS.QN_DOMAIN + key);
		uploadSinglePicToQiNiu(11, "shop_goods2", key, file);
	}

	/***
	 * 上传图片到七牛 type:用于更新对应的图片
	 */
	private void uploadSinglePicToQiNiu(final int type, final String name,
			final String key, File file) {
		final Dialog dialog = UIHelper.createLoadingDialog(mContext,
				"上传中，请稍后");
		dialog.show();

		Map<String, String> params = new HashMap<String, String>();
		params.put("x:name", name);

		UploadOptions opts = new UploadOptions(params, "", false, null, null);
		AppContext.uploadManager.put(file, key, qnToken,
				new UpCompletionHandler() {
					@Override
					public void complete(String key, ResponseInfo info,
							JSONObject res) {
						dialog.dismiss();
						try {
							if (info.isOK()) {
								// The key passed to complete is used, so the URL matches what was
								// actually stored.
								String picUrl = URLS.QN_DOMAIN + key;
								// The query asks the image service for a 90×90 thumbnail for the
								// tile. The server is sent the plain URL without it.
								String showPicUrl = picUrl
										+ "?imageMogr2/thumbnail/90x90!";
								switch (type) {
								case 0: // 搜索结果截图
									appContext.display(ui_img1, showPicUrl);
									break;
								case 1: // 宝贝首图
									appContext.display(ui_img2, showPicUrl);
									break;
								case 2: // 宝贝尾图
									appContext.display(ui_img3, showPicUrl);
									break;
								case 3: // 【收藏宝贝】
									appContext.display(
											ui_collect_itme_pic,
											showPicUrl);
									break;
								case 4: // 业务截图 【收藏店铺】
									appContext.display(
											ui_collect_shop_pic,
											showPicUrl);
									break;
								case 5: // 业务截图 【加入购物车】
									appContext.display(
											ui_add_shopping_pic,
											showPicUrl);
									break;
								case 6:
									appContext.display(
											ui_rate_like_pic,
											showPicUrl);
									break;
								case 8:
									appContext.display(
											ui_search_goods1, showPicUrl);
									break;
								case 9:
									appContext.display(
											ui_search_goods2, showPicUrl);
									break;
								case 10:
									appContext.display(
											ui_shop_goods1, showPicUrl);
									break;
								case 11:
									appContext.display(
											ui_shop_goods2, showPicUrl);
									break;
								default:
									break;
								}

								updateScreen(name, picUrl);
							}
						} catch (Exception e) {
						}
					}
				}, opts);
	}

	/***
	 * 更新图片截图
	 */
	private void updateScreen(String name, String picUrl) {
		Map<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("userid", appContext.getLoginUid());
		requestMap.put("name", name);
		requestMap.put("pic_url", picUrl);
		requestMap.put("trade_id", trade_id);
		requestMap.put("task_id", task_id);
		requestMap.put("timestamp", System.currentTimeMillis());

		apiManagerTrade.requestUpdateOtherBrowseScreen(mContext, requestMap,
				new com.norledor.app.asynctask.Callback<JSONObject>() {
					@Override
					public void onCallback(JSONObject result) {
						try {
							if ("1".equals(result.getString("result"))) {
								MyToast.Show(mContext, "更新成功", 1000);
							} else {
								MyToast.Show(mContext, result.getString("msg"),
										1000);
							}
						} catch (Exception e) {
							MyToast.Show(mContext, "更新失败", 1000);
						}
					}
				});
	}

	/**
	 * An intent can carry both extras. finish_activity "1" closes the screen, and is_reloade_data
	 * "1" reloads the trade without a progress dialog. Other values and missing extras do nothing.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent intent) {
			if (intent != null) {
				String finishActivity = intent.getStringExtra("finish_activity");
				String execSign = "1";
				if (!StringUtils.isEmpty(finishActivity) && execSign.equals(finishActivity)) {
					OtherBrowsedTaskDetailsActivity.this.finish();
				}
				String isReloadeData = intent.getStringExtra("is_reloade_data");
				if (!StringUtils.isEmpty(isReloadeData) && execSign.equals(isReloadeData)) {
					loadTradeDetails(false);
				}
			}
		}
	};

	@Override
	protected void onResume() {
		// pageName is assigned before the base callback runs, in both onResume and onStop.
		pageName = "OtherBrowsedTaskDetailsActivity";
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = "OtherBrowsedTaskDetailsActivity";
		super.onStop();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the result for this request code is handled, and only with a toast. The user must
		// repeat the long press after granting.
		if (requestCode == 1010101 && grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				MyToast.Show(this, "您已允许应用读取设备上照片的权限！请重新操作");
			} else {
				MyToast.Show(this, "您已拒绝应用读取设备上照片的权限！");
			}
		}
	}

	/**
	 * Long-press handler for a screenshot tile. It holds the request code for its slot and the
	 * task state in force when the tile was set up.
	 */
	private class LongClickPictureListener implements OnLongClickListener {
		private int requestCode;
		private String state;

		public LongClickPictureListener(int requestCode, String state) {
			this.requestCode = requestCode;
			this.state = state;
		}

		@Override
		public boolean onLongClick(View v) {
			// Returns true only when the picker sheet was shown. Offline, state "1" or missing
			// storage permission all return false.
			boolean flag = false;
			if (appContext.isNetworkConnected()) {
				String tastStateFinish = "1";
				// A succeeded task, state "1", cannot have its screenshots replaced. For any other
				// state the album picker is offered.
				if (!tastStateFinish.equals(state)) {
					if (!UIHelper.checkSDPermission(OtherBrowsedTaskDetailsActivity.this)) {
						MyToast.Show(
								OtherBrowsedTaskDetailsActivity.this,
								getResources().getString(
										R.string.message_get_sd_permission_fail),
								3000);
						return flag;
					}
					ActionSheetDialog dialog = new ActionSheetDialog(
							OtherBrowsedTaskDetailsActivity.this.mContext);
					dialog.builder();
					dialog.setTitle("请选择上传方式");
					dialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red,
							new ActionSheetDialog.OnSheetItemClickListener() {
								public void onClick(int which) {
									// The album result comes back to onActivityResult with this
									// same request code, which selects the slot to update.
									PicUtils.startActionAlbum(
											OtherBrowsedTaskDetailsActivity.this,
											requestCode);
								}
							});
					dialog.show();
					flag = true; // 能够使用
				}
			} else {
				MyToast.Show(
						OtherBrowsedTaskDetailsActivity.this.mContext,
						getResources().getString(
								R.string.network_not_connected), 300);
			}
			return flag;
		}

	}

	/**
	 * Maps the section count to a timeline height in dp. Counts 2 to 6 give 350, 495, 640, 785 and
	 * 930, each step adding 145. Count 7 also gives 930, and any other count gives 1070. For
	 * example, count 3 gives 495dp, about 1485px at density 3.
	 */
	public void computeHight(int count) {
		System.out.println("computeHight:" + count);
		ViewGroup.LayoutParams p = ui_line2_task_state.getLayoutParams();

		int hight;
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
			hight = 1070;
		}

		p.height = Utility.dp2Px(mContext, hight);
		ui_line2_task_state.setLayoutParams(p);
	}

}
