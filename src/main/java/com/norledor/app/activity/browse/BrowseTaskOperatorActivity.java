/*
 * Drives one browse task from loading to submission. It loads the task's details, then shows or
 * hides each step's sections according to the task's flags. The user supplies screenshots in two
 * ways: one picture at a time from the album (returned to onActivityResult), or several at once
 * through SelectPhotoPicActivity (returned to mReceiver through the shared static Bimp lists).
 * Each picture is uploaded to Qiniu, and its final URL is recorded in requestMaps as soon as the
 * upload starts. doSubmit then checks that every required key is present and posts requestMaps.
 * requestMaps also holds the ids taken from the intent and the task type from the details.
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
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.AppContext.UIInvokeCallback;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.comm.QRCodeActivity;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.bean.ImageItem;
import com.norledor.app.common.PublicWay;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.util.ActionSheetDialog;
import com.norledor.app.util.Bimp;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.ImageUtils;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MediaUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.PicUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UAlter;
import com.norledor.app.util.UAlter.ICancelDialog;
import com.norledor.app.util.UAlter.IConfirmDialog;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.views.album.FileUtils;
import com.norledor.app.views.album.SelectPhotoPicActivity;
import com.norledor.app.warpper.PicassoWrapper;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Activity that collects the screenshots and answers for one browse task. All clicks registered
 * with this listener are handled in the single onClick switch, which dispatches by view id.
 */
public class BrowseTaskOperatorActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Set to this activity in onCreate; used as the Context for dialogs, toasts, clipboard copies
	 * and API calls.
	 */
	private Context mContext;
	private AppContext appContext;
	/**
	 * Header text written into ui_head_title by initViews.
	 */
	private String ATY_TITLE = "浏览任务操作";

	private TextView ui_head_title,ui_copy_seller_remark,ui_seller_requirements, ui_commision, ui_task_id_desc, ui_copy_task_id,
			ui_copy_qq_group,ui_search_word, ui_task_require_key4, ui_task_require, ui_task_id, 
			ui_search_price, ui_seller_ww,ui_task_s1_detail1_tip,
			ui_task_s2_detail1_tip,ui_task_require_key2,ui_qq_group,ui_task_require_key2_line2,
			ui_task_require_key3,ui_task_require_key3_line3,ui_browse_task_step2_title;
	private EditText ui_item_url;
	private TextView mTvTaskPlatform,mTvAssignRateContent,
			mTvCopyTklWord, mTvCopyLink, mTvCopyKaituan,mTvAssignRateContentDesc,mTvQuestionDesc,
			mTvTitleKeyword,mTvTitleLink, mTvTitleTkl,mTvTitleQrcode,mTvTitleKaituan,
			mTvTitleRateLike, mTvTitleViewAnswer;
	private TextView tvCopyQrcode;
	private RelativeLayout mRlTaskKaituanRoot, mRlTaskLinkRoot,
			mRlTaskTklRoot, mRlTaskQrcodeRoot;
	private LinearLayout mLlTaskKeywordRoot,mLlRateLikeRoot, mLlViewAnswerRoot;
	private EditText mEtAnswer;
	private TextView mTvRateLike, mTvRateLikeLine, mTvViewAnswer,
					 mTvPlusShopLine;
	private Button ui_submit, ui_sub_check_item, ui_help_check_item,ui_pro_help;
	private ImageView ui_rate_like_pic, ui_rate_like_pic_tip,
					  ui_search_result_pic, ui_search_goods1, ui_search_goods2, ui_shop_goods1,
					  ui_shop_goods2,ui_ask_everybody_pic,ui_main_goods_rate_pic,
					  ui_kaituan_pic, ui_mian_goods_header, ui_mian_goods_footer,
					  ui_item_collect_pic,ui_shop_collect_pic,ui_shopping_collect_pic;
	private ImageView ui_pic_img,ui_pro_main_pic_1,ui_pro_main_pic_2,ui_pro_main_pic_3;
	private LinearLayout ui_item_collect_pic_root,ui_shop_collect_pic_root,ui_shopping_collect_pic_root;
	private LinearLayout ui_head_back,ui_pro_root;
	private ImageButton ui_head_right;
	private Button ui_task_s2_submit_pic,ui_task_submit_search_goods,
				   ui_task_shop_goods_submit_pic,ui_task_exclusive_submit_pic1;
	
	private LinearLayout ui_task_s2_detail1_tip_root;
	private TextView ui_need_img_tip_1, ui_need_img_tip_2,
					 ui_need_img_tip_3,ui_need_img_root;
	private LinearLayout ui_out_shop_root,ui_shop_on_root;
	private TextView ui_browse_task_step_shop_out,ui_browse_task_step_shop_on_title;
	private LinearLayout ll_kaituan_root,ll_ask_everybody_root,
					ll_min_goods_rate_root;
	
	/**
	 * Last thumbnail file produced by dealAlbumPicture; handed to the setter chosen by the request
	 * code.
	 */
	private File imgFile = null;
	/**
	 * theLarge is the resolved absolute path of the picture picked from the album; theThumbnail is
	 * the path of its thumb_ copy in the upload directory.
	 */
	private String theLarge, theThumbnail;
	/**
	 * Starts as the task_id intent extra and is used in the detail request; setVarToViews then
	 * replaces it with task_id_name, which is what the copy button copies.
	 */
	private String task_id;
	private String trade_id;
	private String band_name;
	private String down_time;

	/**
	 * picList and plist receive the same map instances for the extra pictures, in this order:
	 * kaituan_pic, ask_everybody_pic, main_goods_rate. plist sets both the picture count and the
	 * picture-to-slot mapping of the type 6 batch; picList drives setPicLayoutView.
	 */
	private List<Map<String, Object>> picList;
	private List<Map<String, Object>> plist;
	
	private ApiManagerTask apiManagerTask;
	private ApiManagerTrade apiManagerTrade;
	
	/**
	 * Request body for doSubmit. Seeded with userid, trade_id and down_time, then given task_type,
	 * picture URLs with their date-taken values, and the answer fields.
	 */
	private Map<String, Object> requestMaps;
	
	/**
	 * When greater than 0, a successful submit also broadcasts refresh and finish intents to the
	 * list and detail screens.
	 */
	private int isRefreshData = 0;
	/**
	 * Number of collection screenshots (item, shop, cart) for the step-two batch button; 0 until
	 * setVarToViews computes it.
	 */
	private int limitCount = 0;
	/**
	 * search_key from the details. The keyword, link, tkl and kaituan copy buttons and the QR code
	 * screen all use this same value, whichever order_way is shown.
	 */
	private String searchKey = "";
	/**
	 * device_type from the details; appended to the copy-item help URL and passed to checkGoods.
	 */
	private String deviceType = "";
	private String itemId = "";
	/**
	 * seller_remark and qq_group from the details, read by their copy buttons at click time; null
	 * until the details load.
	 */
	private String sellerRemark;
	private String qqGroup;

	/**
	 * The order of steps matters. requestMaps and the lists must exist before getIntenValue and
	 * setVarToViews write to them. getIntenValue must run before initViews because band_name is
	 * formatted into the tip texts. The receiver is registered before any batch pick can be
	 * returned.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browse_task_operator_activity);
		mContext = this;
		appContext = (AppContext) getApplication();

		// Adds this screen to the shared list that finishCurrActivity walks, so a submit or a
		// confirmed back closes it together with the other listed activities.
		PublicWay.activityList.add(this);
		
		apiManagerTask = new ApiManagerTask();
		apiManagerTrade = new ApiManagerTrade();
		
		requestMaps = new HashMap<>();
		
		picList = new ArrayList<Map<String, Object>>();
		plist = new ArrayList<>();
		
		// Registered for the lifetime of the activity; onDestroy unregisters it.
		registerBoradcastReceiver();
		
		getIntenValue();
		initViews();
		// Requests the upload token before any picture can be picked. uploadSinglePicToQiNiu reads
		// it later as qnToken.
		getQiniuToken();
		// Asynchronous; the sections stay in their layout state until setVarToViews runs in the
		// callback.
		loadTaskDetails();
	}

	/**
	 * Binds every view and sizes the picture tiles. It attaches the click listeners that do not
	 * depend on task flags; the three collection pictures get their listeners in setVarToViews,
	 * and only when their flag is on.
	 */
	private void initViews(){
		ui_head_title = (TextView)findViewById(R.id.ui_head_title);
		ui_head_right = (ImageButton)findViewById(R.id.ui_head_right);
		ui_head_back = (LinearLayout)findViewById(R.id.ui_head_back);
		
		ui_commision = (TextView)findViewById(R.id.ui_commision);
		ui_task_id = (TextView)findViewById(R.id.ui_task_id);
		ui_task_require = (TextView)findViewById(R.id.ui_task_require);
		ui_pic_img = (ImageView)findViewById(R.id.ui_pic_img);
		ui_search_word = (TextView)findViewById(R.id.ui_search_word);
		ui_search_price = (TextView)findViewById(R.id.ui_search_price);
		ui_seller_ww = (TextView)findViewById(R.id.ui_seller_ww);
		ui_qq_group = (TextView)findViewById(R.id.ui_qq_group);
		ui_copy_qq_group = (TextView)findViewById(R.id.ui_copy_qq_group);
		ui_copy_seller_remark = (TextView)findViewById(R.id.ui_copy_seller_remark);
		ui_pro_main_pic_1 = (ImageView)findViewById(R.id.ui_pro_main_pic_1);
		ui_pro_main_pic_2 = (ImageView)findViewById(R.id.ui_pro_main_pic_2);
		ui_pro_main_pic_3 = (ImageView)findViewById(R.id.ui_pro_main_pic_3);
		ui_pro_help = (Button)findViewById(R.id.ui_pro_help);
		ui_pro_root = (LinearLayout)findViewById(R.id.ui_pro_root);
		ui_seller_requirements = (TextView)findViewById(R.id.ui_seller_requirements);
		ui_task_require_key2 = (TextView)findViewById(R.id.ui_task_require_key2);
		ui_task_require_key2_line2 = (TextView)findViewById(R.id.ui_task_require_key2_line2);
		ui_task_require_key3 = (TextView)findViewById(R.id.ui_task_require_key3);
		ui_task_require_key3_line3 = (TextView)findViewById(R.id.ui_task_require_key3_line3);
		ui_task_require_key4 = (TextView)findViewById(R.id.ui_task_require_key4);
		ui_task_s1_detail1_tip = (TextView)findViewById(R.id.ui_task_s1_detail1_tip);
		ui_task_s2_detail1_tip = (TextView)findViewById(R.id.ui_task_s2_detail1_tip);
		ui_search_result_pic = (ImageView)findViewById(R.id.ui_search_result_pic);
		ui_kaituan_pic = (ImageView)findViewById(R.id.kaituan_pic);
		ui_search_goods1 = (ImageView)findViewById(R.id.ui_search_goods1);
		ui_search_goods2 = (ImageView)findViewById(R.id.ui_search_goods2);
		ui_shop_goods1 = (ImageView)findViewById(R.id.ui_shop_goods1);
		ui_shop_goods2 = (ImageView)findViewById(R.id.ui_shop_goods2);
		ui_ask_everybody_pic = (ImageView)findViewById(R.id.ask_everybody_pic);
		ui_main_goods_rate_pic = (ImageView)findViewById(R.id.main_goods_rate_pic);
		ui_mian_goods_header = (ImageView)findViewById(R.id.ui_mian_goods_header);
		ui_mian_goods_footer = (ImageView)findViewById(R.id.ui_mian_goods_footer);
		ui_item_collect_pic = (ImageView)findViewById(R.id.ui_item_collect_pic);
		ui_shop_collect_pic = (ImageView)findViewById(R.id.ui_shop_collect_pic);
		ui_shopping_collect_pic = (ImageView)findViewById(R.id.ui_shopping_collect_pic);
		ui_rate_like_pic = (ImageView)findViewById(R.id.ui_rate_like_pic);
		ui_rate_like_pic_tip = (ImageView)findViewById(R.id.ui_rate_like_pic_tip);
		ui_item_collect_pic_root = (LinearLayout)findViewById(R.id.ui_item_collect_pic_root);
		ui_shop_collect_pic_root = (LinearLayout)findViewById(R.id.ui_shop_collect_pic_root);
		ui_shopping_collect_pic_root = (LinearLayout)findViewById(R.id.ui_shopping_collect_pic_root);
		
		ui_browse_task_step2_title = (TextView)findViewById(R.id.ui_browse_task_step2_title);
		ui_task_s2_detail1_tip_root = (LinearLayout)findViewById(R.id.ui_task_s2_detail1_tip_root);
		ui_task_s2_submit_pic = (Button)findViewById(R.id.ui_task_s2_submit_pic);

		ui_submit = (Button)findViewById(R.id.ui_submit);
		ui_sub_check_item = (Button)findViewById(R.id.ui_sub_check_item);
		ui_help_check_item = (Button)findViewById(R.id.ui_help_check_item);
		ui_item_url = (EditText)findViewById(R.id.ui_item_url);
		
		mTvTaskPlatform = (TextView)findViewById(R.id.tv_task_platform);
		mTvTitleKeyword = (TextView)findViewById(R.id.tv_title_keyword);
		mLlTaskKeywordRoot = (LinearLayout)findViewById(R.id.ll_task_keyword_root);
		mTvTitleTkl = (TextView)findViewById(R.id.tv_title_tkl);
		mTvCopyTklWord = (TextView)findViewById(R.id.tv_copy_tkl_word);
		mRlTaskTklRoot = (RelativeLayout)findViewById(R.id.rl_task_tkl_root);
		mTvTitleQrcode = (TextView)findViewById(R.id.tv_title_qrcode);
		tvCopyQrcode = (TextView)findViewById(R.id.tv_copy_qrcode);
		mRlTaskQrcodeRoot = (RelativeLayout)findViewById(R.id.rl_task_qrcode_root);
		mTvTitleLink = (TextView)findViewById(R.id.tv_title_link);
		mTvCopyLink = (TextView)findViewById(R.id.tv_copy_link);
		mRlTaskLinkRoot = (RelativeLayout)findViewById(R.id.rl_task_link_root);
		mTvTitleKaituan = (TextView)findViewById(R.id.tv_title_kaituan);
		mTvCopyKaituan = (TextView)findViewById(R.id.tv_copy_kaituan);
		mRlTaskKaituanRoot = (RelativeLayout)findViewById(R.id.rl_task_kaituan_root);

		mTvAssignRateContent = (TextView)findViewById(R.id.tv_assign_rate_content);
		mTvAssignRateContentDesc = (TextView)findViewById(R.id.tv_assign_rate_content_desc);
		mTvQuestionDesc = (TextView)findViewById(R.id.tv_question_desc);
		// mIvQuestionPic is declared further down with the boolean flags, but it is bound here
		// with the other question views.
		mIvQuestionPic = (ImageView)findViewById(R.id.iv_question_pic);
		mTvTitleRateLike = (TextView)findViewById(R.id.tv_title_rate_like);
		mLlRateLikeRoot = (LinearLayout)findViewById(R.id.ll_rate_like_root);
		mTvTitleViewAnswer = (TextView)findViewById(R.id.tv_title_view_answer);
		mLlViewAnswerRoot = (LinearLayout)findViewById(R.id.ll_view_answer_root);
		mEtAnswer = (EditText)findViewById(R.id.et_answer);
		mTvRateLike = (TextView)findViewById(R.id.tv_rate_like);
		mTvRateLikeLine = (TextView)findViewById(R.id.tv_rate_like_line);
		mTvViewAnswer = (TextView)findViewById(R.id.tv_view_answer);
		mTvPlusShopLine = (TextView)findViewById(R.id.tv_plus_shop_line);

		ui_task_id_desc = (TextView)findViewById(R.id.ui_task_id_desc);
		ui_copy_task_id = (TextView)findViewById(R.id.ui_copy_task_id);
		
		ui_browse_task_step_shop_out = (TextView)findViewById(R.id.ui_browse_task_step_shop_out);
		ui_out_shop_root = (LinearLayout)findViewById(R.id.ui_out_shop_root);
		ui_task_submit_search_goods = (Button)findViewById(R.id.ui_task_submit_search_goods);
		
		ui_browse_task_step_shop_on_title = (TextView)findViewById(R.id.ui_browse_task_step_shop_on_title);
		ui_shop_on_root = (LinearLayout)findViewById(R.id.ui_shop_on_root);
		ui_task_shop_goods_submit_pic = (Button)findViewById(R.id.ui_task_shop_goods_submit_pic);
		
		ui_need_img_root = (TextView)findViewById(R.id.ui_need_img_root);
		ui_need_img_tip_1 = (TextView)findViewById(R.id.ui_need_img_tip_1);
		ui_need_img_tip_2 = (TextView)findViewById(R.id.ui_need_img_tip_2);
		ui_need_img_tip_3 = (TextView)findViewById(R.id.ui_need_img_tip_3);
		ll_kaituan_root = (LinearLayout)findViewById(R.id.ll_kaituan_root);
		ll_ask_everybody_root = (LinearLayout)findViewById(R.id.ll_ask_everybody_root);
		ll_min_goods_rate_root = (LinearLayout)findViewById(R.id.ll_min_goods_rate_root);
		ui_task_exclusive_submit_pic1 = (Button)findViewById(R.id.ui_task_exclusive_submit_pic1);

		ui_head_title.setText(ATY_TITLE);
		ui_head_right.setBackgroundResource(R.drawable.icon_kefu);
		ui_head_right.setVisibility(View.VISIBLE);

		// band_name is formatted into the same HTML tip string for both step one and step two.
		ui_task_s1_detail1_tip.setText(Html
				.fromHtml(getResources().getString(R.string.browse_task_s1_detail1_text, band_name)));
		ui_task_s2_detail1_tip.setText(Html
				.fromHtml(getResources().getString(R.string.browse_task_s1_detail1_text, band_name)));
		
		// Each tile is one third of the screen width left after a 40dp margin. For example, a
		// 1080px screen at density 3 gives dp2Px(40) = 120 and (1080 - 120) / 3 = 320px square.
		// LayoutParams here is the LinearLayout variant imported above.
		int parentMargin = 40;
		int Deviders = 3;
		int definedImgSize = (DeviceInfo.getScreenWidth(mContext)-Utility.dp2Px(mContext, parentMargin))/Deviders;
		LayoutParams params = new LayoutParams(definedImgSize,definedImgSize);
	    
		ui_rate_like_pic.setLayoutParams(params);
		ui_rate_like_pic_tip.setLayoutParams(params);
		ui_search_result_pic.setLayoutParams(params);
		ui_kaituan_pic.setLayoutParams(params);
		ui_search_goods1.setLayoutParams(params);
		ui_search_goods2.setLayoutParams(params);
		ui_shop_goods1.setLayoutParams(params);
		ui_shop_goods2.setLayoutParams(params);
		ui_ask_everybody_pic.setLayoutParams(params);
		ui_main_goods_rate_pic.setLayoutParams(params);
		ui_mian_goods_header.setLayoutParams(params);
		ui_mian_goods_footer.setLayoutParams(params);
		ui_item_collect_pic.setLayoutParams(params);
		ui_shop_collect_pic.setLayoutParams(params);
		ui_shopping_collect_pic.setLayoutParams(params);
		
		// These views all route to onClick, where the view id picks a single-picture request code
		// or a batch type.
		ui_head_back.setOnClickListener(this);
		ui_head_right.setOnClickListener(this);
		ui_search_word.setOnClickListener(this);
		ui_rate_like_pic.setOnClickListener(this);
		ui_search_result_pic.setOnClickListener(this);
		ui_mian_goods_header.setOnClickListener(this);
		ui_mian_goods_footer.setOnClickListener(this);
		ui_main_goods_rate_pic.setOnClickListener(this);
		ui_ask_everybody_pic.setOnClickListener(this);
		ui_shop_goods2.setOnClickListener(this);
		ui_shop_goods1.setOnClickListener(this);
		ui_search_goods2.setOnClickListener(this);
		ui_search_goods1.setOnClickListener(this);
		ui_kaituan_pic.setOnClickListener(this);
		ui_task_submit_search_goods.setOnClickListener(this);
		ui_task_shop_goods_submit_pic.setOnClickListener(this);
		ui_task_exclusive_submit_pic1.setOnClickListener(this);
		ui_task_s2_submit_pic.setOnClickListener(this);
		ui_submit.setOnClickListener(this);
		ui_sub_check_item.setOnClickListener(this);
		ui_help_check_item.setOnClickListener(this);
		ui_pro_help.setOnClickListener(this);

		// Each copy handler reads its field when tapped, so it copies whatever the latest details
		// load set.
		ui_copy_seller_remark.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Utility.copyToClipBoard(mContext, sellerRemark, "");
			}
		});
		
		ui_copy_qq_group.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				Utility.copyToClipBoard(mContext, qqGroup, "");
			}
		});

		mTvCopyTklWord.setOnClickListener(new OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				Utility.copyToClipBoard(mContext, searchKey, "");
			}
		});


		// Opens the QR code screen for the same searchKey that the copy buttons use.
		tvCopyQrcode.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				QRCodeActivity.gotoActivity(BrowseTaskOperatorActivity.this,searchKey);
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
		
		ui_copy_task_id.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Utility.copyToClipBoard(mContext, task_id, "");
			}
		});
	}
	
	/**
	 * Each extra falls back to "" or 0 only when there is no intent at all. When an extra is
	 * absent, getStringExtra yields null instead.
	 */
	private void getIntenValue(){
		task_id = getIntent() != null ? getIntent().getStringExtra("task_id") : "";
		trade_id= getIntent() != null ? getIntent().getStringExtra("trade_id") : "";
		band_name = getIntent() != null ? getIntent().getStringExtra("band_name") : "";
		down_time = getIntent() != null ? getIntent().getStringExtra("down_time") : "";
		isRefreshData = getIntent() != null ? getIntent().getIntExtra("isRefreshData", 0) : 0;
		
		// These three entries are sent with every submit. They are put here, after the fields are
		// read, so requestMaps must already exist.
		requestMaps.put("userid", appContext.getLoginUid());
		requestMaps.put("trade_id", trade_id);
		requestMaps.put("down_time", down_time);
	}
	
	/**加载任务详情数据*/
	private void loadTaskDetails() {
		// The loading dialog is dismissed on every callback, including a null result.
		final Dialog dialog = UIHelper.createLoadingDialog(mContext,getString(R.string.load_ing));
		dialog.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
		params.put("task_id", task_id);
		params.put("trade_id", trade_id);
		// The timestamp differs on each call; flag is always 1 from this screen.
		params.put("flag", 1);
		params.put("timestamp", System.currentTimeMillis());

		apiManagerTask.requestTaskDetail(mContext, params, new Callback<JSONObject>() {

					public void onCallback(JSONObject result) {
						dialog.dismiss();
						if (result != null) {
							try {
								// Only result "1" fills the views. Any other result, a null
								// taskInfo or a parse exception is swallowed, and the sections
								// stay as laid out.
								if ("1".equals(result.getString("result"))) {
									Map<String, Object> taskMap = JsonUtil
											.parseStrToMap(result.getString("taskInfo"));
									setVarToViews(taskMap);
								}
							} catch (Exception e) {
							}

						}
					}
				});
	}
	
	/**
	 * Sets the flag before delegating, so the base request runs with it already set.
	 */
	@Override
	protected void getQiniuToken(){
		setGetQnToken(true);
		super.getQiniuToken();
	}
	
	/**
	 * 设置浏览任务展示相关数据
	 * @param task
	 */
	private final void setVarToViews(Map<String, Object> task){
		if(task ==null || task.size() ==0){
			return;
		}
		task_id = task.get("task_id_name") != null ? task.get("task_id_name").toString() : "";
		itemId = task.get("item_id") != null ? task.get("item_id").toString() : "";
		String type = task.get("type") != null ? task.get("type").toString() : "";
		String item_pic = task.get("item_pic") != null ? task.get("item_pic").toString() : "";
		String item_pic_middle = task.get("item_pic_middle") != null ? task.get("item_pic_middle").toString() : "";
		String start_commision = task.get("start_commision") != null ? task.get("start_commision").toString() : "";
		deviceType = task.get("device_type") != null ? task.get("device_type").toString() : "";
		String platform = task.get("platform") != null ? task.get("platform").toString() : "";

		searchKey = task.get("search_key") != null ? task.get("search_key").toString() : "";
		String searchPrice = task.get("search_price") != null ? task.get("search_price").toString() : "";
		String sellerNick = task.get("seller_nick") != null ? task.get("seller_nick").toString() : "";
		String isCollectItem = task.get("is_collect_item") != null ? task.get("is_collect_item").toString() : "";
		String isCollectShop = task.get("is_collect_shop") != null ? task.get("is_collect_shop").toString() : "";
		String isAddShopping = task.get("is_add_shopping") != null ? task.get("is_add_shopping").toString() : "";
		sellerRemark = task.get("seller_remark") != null ? task.get("seller_remark").toString() : "";
		String task_demand = task.get("task_demand") != null ? task.get("task_demand").toString() : "";
		String isZtc = task.get("is_ztc") != null ? task.get("is_ztc").toString() : "";
		
		String ztc_main_pic_1_middle = task.get("ztc_1_pic_middle") != null ? task.get("ztc_1_pic_middle").toString() : "";
		String ztc_main_pic_2_middle = task.get("ztc_2_pic_middle") != null ? task.get("ztc_2_pic_middle").toString() : "";
		String ztc_main_pic_3_middle = task.get("ztc_3_pic_middle") != null ? task.get("ztc_3_pic_middle").toString() : "";
		qqGroup = task.get("qq_group") != null ? task.get("qq_group").toString() : "";
		
		// task_type comes from the details, so a submit before they load is sent without it.
		requestMaps.put("task_type", type);
		ui_task_id.setText("任务ID："+task_id);
		ui_task_id_desc.setText(task_id);
		ui_commision.setText(Html.fromHtml(getResources().getString(R.string.task_listitem_commission_f, start_commision)));
		appContext.display(ui_pic_img, item_pic_middle);
		ui_task_require.setText(task_demand);
		
		ui_search_word.setText(searchKey +"(需手动输入)");
		ui_search_price.setText(searchPrice);
		ui_seller_ww.setText(sellerNick);
		// Only platform codes "0" and "4" get a label; any other code leaves the label empty, and
		// just the device-type text is shown.
		String tmpPlatform ="";
		if("0".equals(platform)){
			tmpPlatform ="淘宝";
		}else if("4".equals(platform)){
			tmpPlatform ="天猫";
		}
		String tmpPlatformDevice = "";
		tmpPlatformDevice = UIStringUtils.getDeviceTypeStr(deviceType,false);
		
		mTvTaskPlatform.setText(tmpPlatformDevice+tmpPlatform);
		//设置展示收藏宝贝，收藏店铺，加入购物车
		if("1".equals(isCollectItem)){
			boolCollectItem = true;
			ui_item_collect_pic.setOnClickListener(this);
			ui_item_collect_pic_root.setVisibility(View.VISIBLE);
			ui_task_require_key2.setVisibility(View.VISIBLE);
			ui_task_require_key2_line2.setVisibility(View.VISIBLE);
		}else{
			boolCollectItem = false;
			ui_item_collect_pic_root.setVisibility(View.GONE);
			ui_task_require_key2.setVisibility(View.GONE);
			ui_task_require_key2_line2.setVisibility(View.GONE);
		}
		if("1".equals(isCollectShop)){
			boolCollectShop = true;
			ui_shop_collect_pic.setOnClickListener(this);
			ui_shop_collect_pic_root.setVisibility(View.VISIBLE);
			ui_task_require_key3.setVisibility(View.VISIBLE);
			ui_task_require_key3_line3.setVisibility(View.VISIBLE);
		}else{
			boolCollectShop =false;
			ui_shop_collect_pic_root.setVisibility(View.GONE);
			ui_task_require_key3.setVisibility(View.GONE);
			ui_task_require_key3_line3.setVisibility(View.GONE);
		}
		if("1".equals(isAddShopping)){
			boolAddShopping = true;
			ui_shopping_collect_pic.setOnClickListener(this);
			ui_shopping_collect_pic_root.setVisibility(View.VISIBLE);
			ui_task_require_key4.setVisibility(View.VISIBLE);
			mTvPlusShopLine.setVisibility(View.VISIBLE);
		}else{
			boolAddShopping = false;
			ui_shopping_collect_pic_root.setVisibility(View.GONE);
			ui_task_require_key4.setVisibility(View.GONE);
			mTvPlusShopLine.setVisibility(View.GONE);
		}
		
		// Adds one per enabled collection flag to the current limitCount, which is 0 on first
		// load. For example, item and shop on with cart off gives 0 + 1 + 1 = 2, so the button
		// reads "点击一次性上传2张" and opens the picker with limit 2 as batch type 2.
		limitCount = calcUploadImpOfCount(boolCollectItem,boolCollectShop,boolAddShopping);
		ui_task_s2_submit_pic.setTag(limitCount);
		ui_task_s2_submit_pic.setText("点击一次性上传"+limitCount+"张");
		// The whole step-two block is shown when at least one collection picture is required.
		if(boolCollectItem || boolCollectShop || boolAddShopping){
			ui_task_s2_submit_pic.setVisibility(View.VISIBLE);
			ui_browse_task_step2_title.setVisibility(View.VISIBLE);
			ui_task_s2_detail1_tip_root.setVisibility(View.VISIBLE);
		}else{
			ui_task_s2_submit_pic.setVisibility(View.GONE);
			ui_browse_task_step2_title.setVisibility(View.GONE);
			ui_task_s2_detail1_tip_root.setVisibility(View.GONE);
		}
		if(!StringUtils.isEmpty(sellerRemark)){
			ui_seller_requirements.setText(sellerRemark);
		}else{
			ui_seller_requirements.setText("暂无要求");
		}
		ui_qq_group.setText(getString(R.string.platform_help_tip2, qqGroup));
		
		//显示直通车图片
		if("0".equals(isZtc)){
			ui_pro_root.setVisibility(View.GONE);
		}else{
			if(!StringUtils.isEmpty(ztc_main_pic_1_middle)){
				appContext.display(ui_pro_main_pic_1, ztc_main_pic_1_middle);
			}
			if(!StringUtils.isEmpty(ztc_main_pic_2_middle)){
				appContext.display(ui_pro_main_pic_2, ztc_main_pic_2_middle);
			}
			if(!StringUtils.isEmpty(ztc_main_pic_3_middle)){
				appContext.display(ui_pro_main_pic_3, ztc_main_pic_3_middle);
			}
			
			ui_pro_root.setVisibility(View.VISIBLE);
		}
		
		// Shows the one entry section that matches order_way (0 keyword, 2 link, 3 tkl, 4 QR code,
		// 5 kaituan). Any other code changes none of them.
		String order_way = task.get("order_way") !=null?task.get("order_way").toString():"";
		if("0".equals(order_way)){
			mTvTitleKeyword.setVisibility(View.VISIBLE);
			mLlTaskKeywordRoot.setVisibility(View.VISIBLE);
		}else if("2".equals(order_way)){
			mTvTitleLink.setVisibility(View.VISIBLE);
			mRlTaskLinkRoot.setVisibility(View.VISIBLE);
		}else if("3".equals(order_way)){
			mTvTitleTkl.setVisibility(View.VISIBLE);
			mRlTaskTklRoot.setVisibility(View.VISIBLE);
		}else if("4".equals(order_way)){
			mTvTitleQrcode.setVisibility(View.VISIBLE);
			mRlTaskQrcodeRoot.setVisibility(View.VISIBLE);
		}else if("5".equals(order_way)){
			//开团流程
			mTvTitleKaituan.setVisibility(View.VISIBLE);
			mRlTaskKaituanRoot.setVisibility(View.VISIBLE);
			
			// Kaituan adds the first extra-picture entry, so it comes before the ask and rate
			// entries in plist.
			boolKaituan = true;
			Map<String,Object> pm = new HashMap<String, Object>();
			pm.put("pic_name", "kaituan_pic");
			picList.add(pm);
			plist.add(pm);
		}
		String is_rate_like = task.get("is_rate_like") != null ? task.get("is_rate_like").toString() : "";
		// The tag carries is_rate_like to doSubmit, which requires rate_like_pic only when the tag
		// parses to 1.
		mTvAssignRateContent.setTag(is_rate_like);
		if("1".equals(is_rate_like)){
			String rate_page = task.get("rate_page") != null ? task.get("rate_page").toString() : "";
			String rate_page_row = task.get("rate_page_row") != null ? task.get("rate_page_row").toString() : "";
			String rate_page_row_content = task.get("rate_page_row_content") != null ? task.get("rate_page_row_content").toString() : "";
			
			mTvAssignRateContent.setText(rate_page_row_content);
			mTvAssignRateContentDesc.setText(Html.fromHtml(getResources().getString(R.string.assign_rate_content_desc, rate_page,rate_page_row)));
			
			ArrayList<String> url = new ArrayList<String>();
			// The example picture uses rate_up_legend when StringUtils.isEmpty says it has a
			// value, and otherwise rate_like_legend_middle. Tapping it opens that single URL
			// through imageBrowseListener at index 0.
			String rate_up_legend = String.valueOf(task.get("rate_up_legend"));
			if(StringUtils.isEmpty(rate_up_legend)) {
				String rate_like_legend = task.get("rate_like_legend_middle") != null ? task.get("rate_like_legend_middle").toString() : "";
				PicassoWrapper.display(BrowseTaskOperatorActivity.this, rate_like_legend, ui_rate_like_pic_tip);
				url.add(rate_like_legend);
			}else{
				PicassoWrapper.display(BrowseTaskOperatorActivity.this, rate_up_legend, ui_rate_like_pic_tip);
				url.add(rate_up_legend);
			}
			ui_rate_like_pic_tip.setOnClickListener(imageBrowseListener(0,url));
			
			
			mTvTitleRateLike.setVisibility(View.VISIBLE);
			mLlRateLikeRoot.setVisibility(View.VISIBLE);
			mTvRateLike.setVisibility(View.VISIBLE);
			mTvRateLikeLine.setVisibility(View.VISIBLE);
			mTvPlusShopLine.setVisibility(View.VISIBLE);
		}
		
		String is_seepic_ask = task.get("is_seepic_ask") != null ? task.get("is_seepic_ask").toString() : "";
		// The tag format is "flag,answer", which doSubmit splits on commas. When the flag is not
		// "1" the tag stays "0,"; its split yields just ["0"], which is not length 2, so no answer
		// fields are sent. With flag "1" and answer "blue" the tag becomes "1,blue".
		mTvQuestionDesc.setTag(is_seepic_ask+",");
		if("1".equals(is_seepic_ask)){
			String ask_remark = task.get("ask_remark") != null ? task.get("ask_remark").toString() : "";
			mTvQuestionDesc.setText(ask_remark);

			String ask_pic = task.get("ask_pic") != null ? task.get("ask_pic").toString() : "";
			
			PicassoWrapper.display(BrowseTaskOperatorActivity.this, ask_pic, mIvQuestionPic);
			
			String ask_answer = task.get("ask_answer") != null ? task.get("ask_answer").toString() : "";
			// The second setTag replaces this one, so only the "flag,answer" form reaches
			// doSubmit.
			mTvQuestionDesc.setTag(ask_answer);
			mTvQuestionDesc.setTag(is_seepic_ask +","+ ask_answer);

			ArrayList<String> url = new ArrayList<String>();
			url.add(ask_pic);
			mIvQuestionPic.setOnClickListener(imageBrowseListener(0, url));
			mTvTitleViewAnswer.setVisibility(View.VISIBLE);
			mLlViewAnswerRoot.setVisibility(View.VISIBLE);
			mTvViewAnswer.setVisibility(View.VISIBLE);
		}
		
		String is_search_goods_pic = task.get("is_search_goods_pic") != null ? task.get("is_search_goods_pic").toString() : "";
		// These two flags only reveal their sections; the upload prompts inside are wired in
		// initViews.
		if ("1".equals(is_search_goods_pic)) {
			ui_out_shop_root.setVisibility(View.VISIBLE);
			ui_browse_task_step_shop_out.setVisibility(View.VISIBLE);
		}
		String is_shop_goods_pic = task.get("is_shop_goods_pic") != null ? task.get("is_shop_goods_pic").toString() : "";
		if ("1".equals(is_shop_goods_pic)) {
			ui_browse_task_step_shop_on_title.setVisibility(View.VISIBLE);
			ui_shop_on_root.setVisibility(View.VISIBLE);
		}
		String is_ask_everybody_pic = task.get("is_ask_everybody_pic") != null ? task.get("is_ask_everybody_pic").toString() : "";
		// Appended after any kaituan entry, so in a type 6 batch the ask picture follows the
		// kaituan picture.
		if ("1".equals(is_ask_everybody_pic)) {
			boolAskEveryBody = true;
			Map<String,Object> pm = new HashMap<String,Object>();
			pm.put("pic_name", "ask_everybody_pic");
			picList.add(pm);
			plist.add(pm);
		}
		String is_main_goods_rate_pic = task.get("is_main_goods_rate_pic") != null ? task.get("is_main_goods_rate_pic").toString() : "";
		if ("1".equals(is_main_goods_rate_pic)) {
			boolMainGoodRate = true;
			Map<String,Object> pm = new HashMap<String,Object>();
			pm.put("pic_name", "main_goods_rate");
			picList.add(pm);
			plist.add(pm);
		}

		// The "need image" heading is shown when at least one extra picture applies; each tip and
		// its root appear only for its own flag.
		if(!boolAskEveryBody && !boolKaituan && !boolMainGoodRate){
			ui_need_img_root.setVisibility(View.GONE);
			ui_need_img_tip_1.setVisibility(View.GONE);
			ui_need_img_tip_2.setVisibility(View.GONE);
			ui_need_img_tip_3.setVisibility(View.GONE);
		}else{
			ui_need_img_root.setVisibility(View.VISIBLE);
			if(boolAskEveryBody){
				ui_need_img_tip_2.setVisibility(View.VISIBLE);
				ll_ask_everybody_root.setVisibility(View.VISIBLE);
			}
			if(boolKaituan){
				//开团图片也放到附加图片中
				ui_need_img_tip_1.setVisibility(View.VISIBLE);
				ll_kaituan_root.setVisibility(View.VISIBLE);
			}
			if(boolMainGoodRate){
				ui_need_img_tip_3.setVisibility(View.VISIBLE);
				ll_min_goods_rate_root.setVisibility(View.VISIBLE);
			}
		}
		// The combined batch is the goods header plus the goods footer plus one picture per plist
		// entry. For example, kaituan with main rate gives 2 + 2 = 4 pictures.
		ui_task_exclusive_submit_pic1.setText("点击一次上传"+(plist.size()+2)+"张图片");	
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ask_everybody_pic:
				int requestCode130 = 130;
				doSelectPicture(requestCode130);
				break;
			case R.id.kaituan_pic:
				int requestCode20 = 20;
				doSelectPicture(requestCode20);
				break;
			case R.id.main_goods_rate_pic:
				int requestCode306 = 306;
				doSelectPicture(requestCode306);
				break;
			case R.id.ui_submit:
				doSubmit();
				break;
			case R.id.ui_pro_help:
				UIHelper.toUserHelpWebview(mContext,getString(R.string.aty_pro_legend),URLS.HELP_PRO_URL);
				break;
			case R.id.ui_sub_check_item:
				checkGoods();
				break;
			case R.id.ui_help_check_item:
				// The device type is appended as a query parameter so the help page matches the
				// device the task requires.
				String mUrl = URLS.HELP_COPY_ITEM_URL+ "?device_type="+ deviceType;
				UIHelper.toUserHelpWebview(mContext,getString(R.string.aty_title_copy_item_url),mUrl);
				break;
			case R.id.ui_search_result_pic:
				int requestCode200 = 200;
				doSelectPicture(requestCode200);
				break;
			case R.id.ui_search_goods1:
				int requestCode101 = 101;
				doSelectPicture(requestCode101);
				break;
			case R.id.ui_search_goods2:
				int requestCode102 = 102;
				doSelectPicture(requestCode102);
				break;
			case R.id.ui_task_submit_search_goods:
				// 一次性上传
				selectMutilPicture(1, 2);
				break;
			case R.id.ui_shop_goods1:
				selectMutilPicture(7, 1);
				break;
			case R.id.ui_shop_goods2:
				selectMutilPicture(8, 1);
				break;
			case R.id.ui_task_shop_goods_submit_pic:
				// 一次性上传
				selectMutilPicture(3, 2);
				break;
			case R.id.ui_mian_goods_header:
				selectMutilPicture(4, 1);
				break;
			case R.id.ui_mian_goods_footer:
				selectMutilPicture(5, 1);
				break;
			case R.id.ui_task_exclusive_submit_pic1:
				// 一次性上传
				selectMutilPicture(6, plist.size() + 2);
				break;
			case R.id.ui_item_collect_pic:
				int requestCode203 = 203;
				doSelectPicture(requestCode203);
				break;
			case R.id.ui_shop_collect_pic:
				int requestCode204 = 204;
				doSelectPicture(requestCode204);
				break;
			case R.id.ui_shopping_collect_pic:
				int requestCode205 = 205;
				doSelectPicture(requestCode205);
				break;
			case R.id.ui_task_s2_submit_pic:
				// 一次性上传
				selectMutilPicture(2, limitCount);
				break;
			case R.id.ui_rate_like_pic:
				int requestCode21 = 21;
				doSelectPicture(requestCode21);
				break;
			case R.id.ui_head_back:
				// Asks for confirmation first, because going back discards the uploads made on
				// this screen.
				backDialog();
				break;
			case R.id.ui_head_right:
				UIHelper.toUserHelpWebview(mContext,getString(R.string.aty_custom_service),URLS.HELP_CUSTOM_SERVICE_URL);
				break;
		}
	}

	/**
	 * Starts the multi-picture screen without waiting for a result. The type extra comes back to
	 * mReceiver as its switch value, and limit_count caps how many pictures can be picked. Without
	 * storage permission it only shows a toast.
	 */
	private void selectMutilPicture(int type,int limitCount){
		if(!UIHelper.checkSDPermission(this)){
			MyToast.Show(this,getResources().getString(R.string.message_get_sd_permission_fail),3000);
		}else{
			Intent intent = new Intent(mContext,SelectPhotoPicActivity.class);
			intent.putExtra("limit_count",limitCount);
			intent.putExtra("type", type);
			intent.putExtra("aty_name", "BrowseTaskOperatorActivity");
			startActivity(intent);
		}
	}

	
	/**
	 * Offers a single album option; the request code comes back unchanged to onActivityResult.
	 * Without storage permission it only shows a toast.
	 */
	private void doSelectPicture(final int requestCode){
		if(!UIHelper.checkSDPermission(this)){
			MyToast.Show(this,getResources().getString(R.string.message_get_sd_permission_fail),3000);
		}else{
			ActionSheetDialog dialog = new ActionSheetDialog(mContext);
			dialog.builder();
			dialog.setTitle("请选择上传方式");
			dialog.addSheetItem("相册", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
				public void onClick(int which) {
					PicUtils.startActionAlbum(BrowseTaskOperatorActivity.this, requestCode);
				}
			});
			dialog.show();
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			dealAlbumPicture(data, requestCode);
		} 
	}
	
	/**
	 * 处理从相册选择的图片
	 * 
	 * @param data
	 * @param requestCode
	 */
	private void dealAlbumPicture(Intent data, int requestCode){
		Bitmap bitmap = null;
		Uri uri = data.getData();
		String path = ImageUtils.getAbsolutePathFromNoStandardUri(uri);
		if(StringUtils.isEmpty(path)){
			theLarge = ImageUtils.getAbsoluteImagePath(this, uri);
		}else{
			theLarge = path;
		}
		String contentType = MediaUtils.getContentType(com.norledor.app.util.FileUtils.getFileFormat(theLarge));
		if(!"photo".equals(contentType)){
			MyToast.Show(mContext,"请选择图片文件！",1000);
			return;
		}
		//1. fetch thumbnail from the media store
		if (AppContext.isMethodsCompat(7)) {
		    // On the platform levels this check accepts, the media store is asked for a micro
		    // thumbnail by file name.
		    String imgName = com.norledor.app.util.FileUtils.getFileName(theLarge);
			bitmap = ImageUtils.loadImgThumbnail(BrowseTaskOperatorActivity.this, imgName,android.provider.MediaStore.Images.Thumbnails.MICRO_KIND);
		}    
		//2. fetch thumbnail directly from the original full-scale image
		if (bitmap == null && !StringUtils.isEmpty(theLarge)) {
			bitmap = ImageUtils.loadImgThumbnail(theLarge,480,800);
		}
		if(bitmap!=null){
			String savePath = com.norledor.app.util.FileUtils.getUploadFilePath();
			String largeFileName = com.norledor.app.util.FileUtils.getFileName(theLarge);
			String largeFilePath = savePath + largeFileName;
			// 如果是缩略图
			if (largeFileName.startsWith("thumb_")
					&& new File(largeFilePath).exists()) {
				theThumbnail = largeFilePath;
				imgFile = new File(theThumbnail);
			} else {
				// For example, picking a.jpg targets savePath + "thumb_a.jpg", and the thumbnail
				// is only created when that file is missing.
				String thumbFileName = "thumb_" + largeFileName;
				theThumbnail = savePath + thumbFileName;
				if (new File(theThumbnail).exists()) {
					imgFile = new File(theThumbnail);
				} else {
					try {
						ImageUtils.createImageThumbnail(mContext,theLarge, theThumbnail,720, 90);
						imgFile = new File(theThumbnail);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			
			// Routes the file by the request code given in onClick. Codes 103, 104, 201 and 202
			// pass a date-taken value of 0 to their setters.
			switch (requestCode) {
			case 20:
				setKaiTuanBmp(imgFile);
				break;
			case 21:
				setRateLikeBmp(imgFile);
				break;
			case 101:
				setSearchGoodsOnePic(imgFile);
				break;
			case 102:
				setSearchGoodsTwoPic(imgFile);
				break;
			case 103:
				setShopGoodsOnePic(imgFile,0);
				break;
			case 104:
				setShopGoodsTwoPic(imgFile,0);
				break;
			case 130:
				setAskEveryBodyPic(imgFile);
				break;
			case 200:
				setSearchResultBmp(imgFile);
				break;
			case 201:
				setMainGoodsHeaderBmp(imgFile,0);
				break;
			case 202:
				setMainGoodsFooterBmp(imgFile,0);
				break;
			case 203:
				setCollectItemPicBmp(imgFile);
				break;
			case 204:
				setCollectShopPicBmp(imgFile);
				break;
			case 205:
				setAddShoppingPicBmp(imgFile);
				break;
			case 306:
				setMainGoodsRatePic(imgFile);
				break;
			}
		}
	}
	
	/**
	 * Every setter follows the same pattern. It builds a key from a fixed prefix, a suffix from
	 * buildQiniuPicSuffix(4) and ".jpg", then stores QN_DOMAIN + key under the field name doSubmit
	 * checks. That entry is written before the upload starts and removed only if the upload fails.
	 * The first argument to uploadSinglePicToQiNiu selects the ImageView that shows the result.
	 */
	private void setSearchResultBmp(File file){
		String key = "browse_search_result_"+ StringUtils.buildQiniuPicSuffix(4) +".jpg";
		requestMaps.put("search_result", URLS.QN_DOMAIN+key);
		uploadSinglePicToQiNiu(0,"search_result",key,file);
	}

	/**
	 * Also records the gallery date taken under a sibling key. It is 0 when the picture came from
	 * a single album pick.
	 */
	private void setMainGoodsHeaderBmp(File file,long dateTaken){
		String key = "browse_main_goods_header_"+ StringUtils.buildQiniuPicSuffix(4) +".jpg";
		requestMaps.put("main_goods_header", URLS.QN_DOMAIN+key);
		requestMaps.put("main_goods_header_date_taken", dateTaken);
		uploadSinglePicToQiNiu(1,"main_goods_header",key,file);
	}

	private void setMainGoodsFooterBmp(File file,long dateTaken){
		String key = "browse_main_goods_footer_"+ StringUtils.buildQiniuPicSuffix(4) +".jpg";
		requestMaps.put("main_goods_footer", URLS.QN_DOMAIN+key);
		requestMaps.put("main_goods_footer_date_taken", dateTaken);
		uploadSinglePicToQiNiu(2,"main_goods_footer",key,file);
	}

	private void setCollectItemPicBmp(File file){
		String key = "browse_collect_item_pic_"+ StringUtils.buildQiniuPicSuffix(4) +".jpg";
		requestMaps.put("collect_item_pic", URLS.QN_DOMAIN+key);
		uploadSinglePicToQiNiu(3,"collect_item_pic",key,file);
	}

	private void setCollectShopPicBmp(File file){
		String key = "browse_collect_shop_pic_"+ StringUtils.buildQiniuPicSuffix(4) +".jpg";
		requestMaps.put("collect_shop_pic", URLS.QN_DOMAIN+key);
		uploadSinglePicToQiNiu(4,"collect_shop_pic",key,file);
	}

	private void setAddShoppingPicBmp(File file){
		String key = "browse_add_shopping_pic_"+ StringUtils.buildQiniuPicSuffix(4) +".jpg";
		requestMaps.put("add_shopping_pic", URLS.QN_DOMAIN+key);
		uploadSinglePicToQiNiu(5,"add_shopping_pic",key,file);
	}
	

	/**
	 * Slot 7 displays the result in ui_rate_like_pic; its URL satisfies the rate-like check in
	 * doSubmit.
	 */
	private void setRateLikeBmp(File file){
		String key = "rate_like_pic_"+StringUtils.buildQiniuPicSuffix(4)+".jpg";
		requestMaps.put("rate_like_pic", URLS.QN_DOMAIN+key);
		uploadSinglePicToQiNiu(7,"rate_like_pic",key,file);
	}

	/**
	 * Called for request code 20, for position 1 of a four-picture type 1 batch, and for kaituan
	 * entries in a type 6 batch.
	 */
	private void setKaiTuanBmp(File file){
		String key = "kaituan_pic_"+StringUtils.buildQiniuPicSuffix(4)+".jpg";
		requestMaps.put("kaituan_pic", URLS.QN_DOMAIN+key);
		uploadSinglePicToQiNiu(6,"kaituan_pic",key,file);
	}
	
	public void setSearchGoodsOnePic(File file){
		String key = "search_goods1_"+StringUtils.buildQiniuPicSuffix(4)+".jpg";
		requestMaps.put("search_goods1", URLS.QN_DOMAIN+key );
		uploadSinglePicToQiNiu(8,"search_goods1",key,file);
	}
	public void setSearchGoodsTwoPic(File file){
		String key = "search_goods2_"+StringUtils.buildQiniuPicSuffix(4)+".jpg";
		requestMaps.put("search_goods2", URLS.QN_DOMAIN+key);
		uploadSinglePicToQiNiu(9,"search_goods2",key,file);
	}

	/**
	 * Used by request code 103 and batch types 3 and 7; the date taken travels with the picture
	 * URL.
	 */
	public void setShopGoodsOnePic(File file,long dateTaken){
		String key = "shop_goods1_"+StringUtils.buildQiniuPicSuffix(4)+".jpg";
		requestMaps.put("shop_goods1", URLS.QN_DOMAIN+key);
		requestMaps.put("shop_goods1_date_taken", dateTaken);
		uploadSinglePicToQiNiu(10,"shop_goods1",key,file);
	}

	public void setShopGoodsTwoPic(File file,long dateTaken){
		String key = "shop_goods2_"+StringUtils.buildQiniuPicSuffix(4)+".jpg";
		requestMaps.put("shop_goods2", URLS.QN_DOMAIN+key );
		requestMaps.put("shop_goods2_date_taken", dateTaken);
		uploadSinglePicToQiNiu(11,"shop_goods2",key,file);
	}
	
	public void setAskEveryBodyPic(File file){
		String key = "ask_everybody_pic_"+StringUtils.buildQiniuPicSuffix(4)+".jpg";
		requestMaps.put("ask_everybody_pic", URLS.QN_DOMAIN+key);
		uploadSinglePicToQiNiu(12,"ask_everybody_pic",key,file);
	}
	
	/**
	 * The key name main_goods_rate matches both the plist entry name and the doSubmit check.
	 */
	public void setMainGoodsRatePic(File file){
		String key = "main_goods_rate_"+StringUtils.buildQiniuPicSuffix(4)+".jpg";
		requestMaps.put("main_goods_rate", URLS.QN_DOMAIN+key);
		uploadSinglePicToQiNiu(13,"main_goods_rate",key,file);
	}

	/**
	 * Uploads one file under key with the inherited qnToken and an x:name custom parameter set to
	 * the requestMaps field name. A progress dialog stays up until the completion callback. On
	 * success, slot type picks the ImageView that shows the uploaded picture through a fixed
	 * thumbnail query on its URL.
	 */
	private void uploadSinglePicToQiNiu(final int type,final String name,String key,File file){
		
		final CustomProgressDialog dialog = new CustomProgressDialog(mContext, "上传中...", R.drawable.frame);
		dialog.show();
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("x:name", name);// 传入key为x:name
	    UploadOptions opts = new UploadOptions(params, "", false, null, null);
		AppContext.uploadManager.put(file, key,qnToken,new UpCompletionHandler() {
	                    @Override
	                    public void complete(String key, ResponseInfo info, JSONObject res) {
	                       	dialog.dismiss();
	                        try {
				        		// Slots 0 to 13 match the setters: 0 search result, 1 header, 2
				        		// footer, 3 to 5 collect item, shop and cart, 6 kaituan, 7 rate
				        		// like, 8 and 9 search goods, 10 and 11 shop goods, 12 ask, 13
				        		// main rate.
				        		if(info.isOK()){
				        			switch (type) {
									case 0:
										appContext.display(ui_search_result_pic, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
										break;
									case 1:
										appContext.display(ui_mian_goods_header, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
										break;
									case 2:
										appContext.display(ui_mian_goods_footer, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
										break;
									case 3:
										appContext.display(ui_item_collect_pic, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
										break;
									case 4:
										appContext.display(ui_shop_collect_pic, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
										break;
									case 5:
										appContext.display(ui_shopping_collect_pic, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
										break;
									case 6:
										appContext.display(ui_kaituan_pic, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
										break;
									case 7:
										appContext.display(ui_rate_like_pic, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
										break;
									case 8:
										appContext.display(ui_search_goods1, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
										break;
									case 9:
										appContext.display(ui_search_goods2, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
										break;
									case 10:
										appContext.display(ui_shop_goods1, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
										break;
									case 11:
										appContext.display(ui_shop_goods2, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
										break;
									case 12:
										appContext.display(ui_ask_everybody_pic, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
										break;
									case 13:
										appContext.display(ui_main_goods_rate_pic, URLS.QN_DOMAIN + key + "?imageMogr2/thumbnail/90x90!");
										break;
				        			}
				        		}else if((URLS.QN_DOMAIN + key).equals(requestMaps.get(name))){
				        			requestMaps.remove(name);
				        		}
		                    } catch (Exception e) {
		                    }
	                    }
	              },opts);
	}
	/**处理从相册选择图片时缓存数据*/
	private void recyleFromAlbumToPic() {
		// Resets the picker's shared static state in Bimp, so the next pick starts empty. It runs
		// after every multi-pick broadcast, on back-confirm and on destroy. The saved files are
		// kept for the uploads still reading them until onDestroy deletes them.
		Bimp.max = 0;
		Bimp.act_bool = true;

		if (Bimp.bmp != null && Bimp.bmp.size() > 0) {
			for (int i = 0; i < Bimp.bmp.size(); i++) {
				Bitmap b = Bimp.bmp.get(i);
				if (null != b) {
					// Recycled bitmaps cannot be drawn again, so nothing may still display these
					// picker bitmaps after this runs.
					b.recycle();// 回收bitmap
				}
			}
			Bimp.bmp.clear();
		}
		if (Bimp.drr != null && Bimp.drr.size() > 0) {
			Bimp.drr.clear();
		}
		if (null != Bimp.tempSelectBitmap
				&& Bimp.tempSelectBitmap.size() > 0) {
			Bimp.tempSelectBitmap.clear();
		}
	}
	
	/**
	 * Finishes every non-null activity in the shared list, this one included; the list itself is
	 * not cleared here.
	 */
	private void finishCurrActivity() {
		if (null != PublicWay.activityList
				&& PublicWay.activityList.size() > 0) {
			for (int i = 0; i < PublicWay.activityList.size(); i++) {
				if (null != PublicWay.activityList.get(i)) {
					PublicWay.activityList.get(i).finish();
				}
			}
		}
	}
	
	/**
	 * Clears the picker state, deletes the picker's saved files, then unregisters the receiver.
	 * The try block absorbs the exception unregisterReceiver throws when the receiver is not
	 * registered.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		recyleFromAlbumToPic();
		FileUtils.deleteDir();
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
		}
	}

	/**
	 * The action string must match the broadcast that brings batch picks back to this screen.
	 */
	private void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.norledor.app.ACTION_TASK_BROWSE_OPERATE");

		// 注册广播
		registerReceiver(mReceiver, myIntentFilter);
	}
	/**接收从相册选择图片传递过来的参数*/
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, android.content.Intent intent) {
			try {
				int type = StringUtils.toInt(intent.getStringExtra("type"), 0);
				
				switch (type) {
				case 1:
					//设置搜索购买浏览商品两张
					if(Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 2){
						int len = Bimp.drr.size();
						for(int i=0;i<len;i++){
							if(Bimp.tempSelectBitmap.get(i) !=null){
								ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
								imageItem.getImgDateTaken();
							}
							String path = Bimp.drr.get(i);
							
							Bitmap bm = Bimp.revitionImageSize(path);
							
							String newStr = path.substring(
									path.lastIndexOf("/") + 1,
									path.lastIndexOf("."));
							
							FileUtils.saveBitmap(context, bm, "" + newStr);
							
							String fullPath = FileUtils.SDPATH+newStr+".JPEG";
							switch (i) {
							case 0:
								setSearchGoodsOnePic(new File(fullPath));
								break;
							case 1:
								setSearchGoodsTwoPic(new File(fullPath));
								break;

							default:
								break;
							}
						}
					}
					
					// 四张：搜索结果、开团提醒、主商品头部、主商品尾部
					if(Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 4){
						int len = Bimp.drr.size();
						for(int i=0;i<len;i++){
							long gallery_date_taken =0;
							if(Bimp.tempSelectBitmap.get(i) !=null){
								ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
								gallery_date_taken = imageItem.getImgDateTaken();
							}
							String path = Bimp.drr.get(i);
							
							Bitmap bm = Bimp.revitionImageSize(path);
							
							String newStr = path.substring(
									path.lastIndexOf("/") + 1,
									path.lastIndexOf("."));
							
							FileUtils.saveBitmap(context, bm, "" + newStr);
							
							String fullPath = FileUtils.SDPATH+newStr+".JPEG";
							switch (i) {
							case 0:
								setSearchResultBmp(new File(fullPath));
								break;
							case 1:
								setKaiTuanBmp(new File(fullPath));
								break;
							case 2:
								setMainGoodsHeaderBmp(new File(fullPath),gallery_date_taken);
								break;
							case 3:
								setMainGoodsFooterBmp(new File(fullPath),gallery_date_taken);
								break;
							default:
								break;
							}
						}
					}
					
					break;
				case 2:
					//收藏宝贝、收藏店铺、加入购物车图片
					if(Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1){
						String path = Bimp.drr.get(0);
						Bitmap bm = Bimp.revitionImageSize(path);
						
						String newStr = path.substring(
								path.lastIndexOf("/") + 1,
								path.lastIndexOf("."));
						
						FileUtils.saveBitmap(context, bm, "" + newStr);
						
						String fullPath = FileUtils.SDPATH+newStr+".JPEG";
						
						if(boolCollectItem && !boolCollectShop && !boolAddShopping){
							setCollectItemPicBmp(new File(fullPath));
						}else if(boolCollectShop && !boolCollectItem && !boolAddShopping){
							setCollectShopPicBmp(new File(fullPath));
						}else if(boolAddShopping && !boolCollectItem && !boolCollectShop){
							setAddShoppingPicBmp(new File(fullPath));
						}
						
					}else if(Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 2){
						String path = Bimp.drr.get(0);
						Bitmap bm = Bimp.revitionImageSize(path);
						
						String newStr = path.substring(
								path.lastIndexOf("/") + 1,
								path.lastIndexOf("."));
						
						FileUtils.saveBitmap(context, bm, "" + newStr);
						
						String fullPath = FileUtils.SDPATH+newStr+".JPEG";
						
						String path1 = Bimp.drr.get(1);
						Bitmap bm1 = Bimp.revitionImageSize(path1);
						
						String newStr1 = path1.substring(
								path1.lastIndexOf("/") + 1,
								path1.lastIndexOf("."));
						
						FileUtils.saveBitmap(context, bm1, "" + newStr1);
						
						String fullPath1 = FileUtils.SDPATH+newStr1+".JPEG";
						
						if(boolCollectItem && boolCollectShop && !boolAddShopping){
							setCollectItemPicBmp(new File(fullPath));
							setCollectShopPicBmp(new File(fullPath1));
						}else if(boolCollectItem && boolAddShopping && !boolCollectShop){
							setCollectItemPicBmp(new File(fullPath));
							setAddShoppingPicBmp(new File(fullPath1));
						}else if(boolCollectShop && boolAddShopping && !boolCollectItem){
							setCollectShopPicBmp(new File(fullPath));
							setAddShoppingPicBmp(new File(fullPath1));
						}
					}
					else if(Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 3){
						//分别循环读出保存
						int len = Bimp.drr.size();
						for(int i=0;i<len;i++){
							String path = Bimp.drr.get(i);
							Bitmap bm = Bimp.revitionImageSize(path);
							
							String newStr = path.substring(
									path.lastIndexOf("/") + 1,
									path.lastIndexOf("."));
							
							FileUtils.saveBitmap(context, bm, "" + newStr);
							
							String fullPath = FileUtils.SDPATH+newStr+".JPEG";
							switch (i) {
							case 0:
								setCollectItemPicBmp(new File(fullPath));
								break;
							case 1:
								setCollectShopPicBmp(new File(fullPath));
								break;
							case 2:
								setAddShoppingPicBmp(new File(fullPath));
								break;

							default:
								break;
							}
						}
					}
					break;
				case 3:
					//店内商品一和店内商品二
					if(Bimp.drr != null && Bimp.drr.size() > 0){
						int len = Bimp.drr.size();
						for(int i=0;i<len;i++){
							long gallery_date_taken =0;
							if(Bimp.tempSelectBitmap.get(i) !=null){
								ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
								gallery_date_taken = imageItem.getImgDateTaken();
							}
							String path = Bimp.drr.get(i);
							
							Bitmap bm = Bimp.revitionImageSize(path);
							
							String newStr = path.substring(
									path.lastIndexOf("/") + 1,
									path.lastIndexOf("."));
							
							FileUtils.saveBitmap(context, bm, "" + newStr);
							
							String fullPath = FileUtils.SDPATH+newStr+".JPEG";
							switch (i) {
							case 0:
								setShopGoodsOnePic(new File(fullPath),gallery_date_taken);
								break;
							case 1:
								setShopGoodsTwoPic(new File(fullPath),gallery_date_taken);
								break;
							}
						}
					}
					break;
				case 4:
					//主商品头部
					if(Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1){
						int len = Bimp.drr.size();
						for(int i=0;i<len;i++){
							long gallery_date_taken =0;
							if(Bimp.tempSelectBitmap.get(i) !=null){
								ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
								gallery_date_taken = imageItem.getImgDateTaken();
							}
							String path = Bimp.drr.get(i);
							
							Bitmap bm = Bimp.revitionImageSize(path);
							
							String newStr = path.substring(
									path.lastIndexOf("/") + 1,
									path.lastIndexOf("."));
							
							FileUtils.saveBitmap(context, bm, "" + newStr);
							
							String fullPath = FileUtils.SDPATH+newStr+".JPEG";
							switch (i) {
							case 0:
								setMainGoodsHeaderBmp(new File(fullPath),gallery_date_taken);
								break;
							}
						}
					}
					break;
				case 5:
					//主商品尾部
					if(Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1){
						int len = Bimp.drr.size();
						for(int i=0;i<len;i++){
							long gallery_date_taken =0;
							if(Bimp.tempSelectBitmap.get(i) !=null){
								ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
								gallery_date_taken = imageItem.getImgDateTaken();
							}
							String path = Bimp.drr.get(i);
							
							Bitmap bm = Bimp.revitionImageSize(path);
							
							String newStr = path.substring(
									path.lastIndexOf("/") + 1,
									path.lastIndexOf("."));
							
							FileUtils.saveBitmap(context, bm, "" + newStr);
							
							String fullPath = FileUtils.SDPATH+newStr+".JPEG";
							switch (i) {
							case 0:
								setMainGoodsFooterBmp(new File(fullPath),gallery_date_taken);
								break;
							}
						}
					}
					break;
				case 6:
					//主商品头部、尾部及附加图片，附加图片按plist顺序对应
					if(Bimp.drr != null && Bimp.drr.size() > 0){
						int len = Bimp.drr.size();
						for(int i=0;i<len;i++){
							
							long gallery_date_taken =0;
							if(Bimp.tempSelectBitmap.get(i) !=null){
								ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
								gallery_date_taken = imageItem.getImgDateTaken();
							}
							
							String path = Bimp.drr.get(i);
							
							Bitmap bm = Bimp.revitionImageSize(path);
							
							String newStr = path.substring(
									path.lastIndexOf("/") + 1,
									path.lastIndexOf("."));
							
							FileUtils.saveBitmap(context, bm, "" + newStr);
							
							String fullPath = FileUtils.SDPATH+newStr+".JPEG";
							
							if(i == 0){
								setMainGoodsHeaderBmp(new File(fullPath),gallery_date_taken);
							}else if(i == 1){
								setMainGoodsFooterBmp(new File(fullPath),gallery_date_taken);
							}else{
								String pic_name = plist.get(i-2).get("pic_name").toString();
								if("kaituan_pic".equals(pic_name)){
									setKaiTuanBmp(new File(fullPath));
								}
								else if("ask_everybody_pic".equals(pic_name)){
									setAskEveryBodyPic(new File(fullPath));
								}
								else if("main_goods_rate".equals(pic_name)){
									setMainGoodsRatePic(new File(fullPath));
								}
							}
						}
					}
					break;
				case 7:
					//店内商品一
					if(Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1){
						int len = Bimp.drr.size();
						for(int i=0;i<len;i++){
							long gallery_date_taken =0;
							if(Bimp.tempSelectBitmap.get(i) !=null){
								ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
								gallery_date_taken = imageItem.getImgDateTaken();
							}
							
							String path = Bimp.drr.get(i);
							
							Bitmap bm = Bimp.revitionImageSize(path);
							
							String newStr = path.substring(
									path.lastIndexOf("/") + 1,
									path.lastIndexOf("."));
							
							FileUtils.saveBitmap(context, bm, "" + newStr);
							
							String fullPath = FileUtils.SDPATH+newStr+".JPEG";
							switch (i) {
							case 0:
								setShopGoodsOnePic(new File(fullPath),gallery_date_taken);
								break;
							}
						}
					}
					break;
				case 8:
					//店内商品二
					if(Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size() == 1){
						int len = Bimp.drr.size();
						for(int i=0;i<len;i++){
							long gallery_date_taken =0;
							if(Bimp.tempSelectBitmap.get(i) !=null){
								ImageItem imageItem = Bimp.tempSelectBitmap.get(i);
								gallery_date_taken = imageItem.getImgDateTaken();
							}
							
							String path = Bimp.drr.get(i);
							
							Bitmap bm = Bimp.revitionImageSize(path);
							
							String newStr = path.substring(
									path.lastIndexOf("/") + 1,
									path.lastIndexOf("."));
							
							FileUtils.saveBitmap(context, bm, "" + newStr);
							
							String fullPath = FileUtils.SDPATH+newStr+".JPEG";
							switch (i) {
							case 0:
								setShopGoodsTwoPic(new File(fullPath),gallery_date_taken);
								break;
							}
						}
					}
					break;
				}
			} catch (Exception e) {
			}
			// Runs after every broadcast, even when processing failed, so the next pick starts
			// with empty Bimp lists.
			recyleFromAlbumToPic();
		}
	};
	
	//Boolean值
	private boolean boolCollectItem = false;//是否需要收藏宝贝
	private boolean boolCollectShop = false;//是否需要收藏店铺
	private boolean boolAddShopping = false;//是否需要加入购物车
	private boolean boolKaituan = false;//是否需要开团任务
	private boolean boolSearchGoods =false;//是否需要上传其它宝贝
	private boolean booleShopGoods =false;//是否需要上传店内商品
	private boolean boolAskEveryBody =false;//是否需要上传商品问大家
	private boolean boolMainGoodRate =false;//是否需要上传商品评价
	
	private ImageView mIvQuestionPic;
	
	/**
	 * Checks the conditions in a fixed order and stops at the first failure, showing a single
	 * toast. Order: network, rate-like picture, question answer, the three always-required
	 * pictures, then each flagged picture. A key counts as present once its upload has started,
	 * because the setters write it before uploading and remove it only on failure. When every
	 * check passes, it posts requestMaps.
	 */
	private void doSubmit(){
		if (!appContext.isNetworkConnected()) {
			MyToast.Show(mContext,
					getResources().getString(R.string.network_not_connected),300);
		} else {
			//评分点赞
			int isRateLike = StringUtils.toInt(mTvAssignRateContent.getTag());
			if(isRateLike == 1 && requestMaps.get("rate_like_pic") == null){
				MyToast.Show(mContext, "请上传评价点赞图片!", 1000);
				return;
			}
			requestMaps.put("is_rate_like",isRateLike);
			String answerStr = "";
			if(mTvQuestionDesc.getTag() != null){
				String[] answerArray = mTvQuestionDesc.getTag().toString().split(",");
				if(answerArray != null && answerArray.length == 2){
					if("1".equals(answerArray[0])){
						answerStr = mEtAnswer.getText().toString().trim();
						// The typed answer, trimmed, must equal the stored answer, trimmed,
						// exactly, or the submit stops here.
						if(!answerStr.equals(answerArray[1].trim())){
							MyToast.Show(mContext, "你填写的问题答案不正确!", 3000);
							return;
						}
					}
					requestMaps.put("is_seepic_ask",answerArray[0]);
					requestMaps.put("ask_answer",answerArray[1]);
				}
			}
			
			
			// Always sent: the typed answer when the question applies, otherwise "".
			requestMaps.put("ask_answer_put",answerStr);
			
			if(requestMaps.get("search_result") == null){
				MyToast.Show(mContext, "请上传搜索结果图片图片", 1000);
			}else if(requestMaps.get("main_goods_header") == null){
				MyToast.Show(mContext, "请上传主商品头部图片", 1000);
			}else if(requestMaps.get("main_goods_footer") == null){
				MyToast.Show(mContext, "请上传主商品尾部图片", 1000);
			}else if(boolCollectItem && requestMaps.get("collect_item_pic") == null){
				MyToast.Show(mContext, "请上传收藏宝贝图片图片", 1000);
			}else if(boolCollectShop && requestMaps.get("collect_shop_pic") == null){
				MyToast.Show(mContext, "请上传收藏店铺图片图片", 1000);
			}else if(boolAddShopping && requestMaps.get("add_shopping_pic") == null){
				MyToast.Show(mContext, "请上传加购物车图片图片", 1000);
			}else if(boolKaituan && requestMaps.get("kaituan_pic") == null){
				MyToast.Show(mContext, "请上传开团提醒图片图片", 1000);
			}else{
				if(boolSearchGoods){
					if(requestMaps.get("search_goods1") == null){
						MyToast.Show(mContext, "请上传其它店铺商品一图片图片", 1000);
						return;
					}else if(requestMaps.get("search_goods2") == null){
						MyToast.Show(mContext, "请上传其它店铺商品二图片图片", 1000);
						return;
					}
				}
				if(booleShopGoods){
					if(requestMaps.get("shop_goods1") == null){
						MyToast.Show(mContext, "请上传店内商品一图片图片", 1000);
						return;
					}else if(requestMaps.get("shop_goods2") == null){
						MyToast.Show(mContext, "请上传店内商品二图片图片", 1000);
						return;
					}
				}
				
				if(boolAskEveryBody && requestMaps.get("ask_everybody_pic") == null){
					MyToast.Show(mContext,"请上传商品问大家图片图片", 1000);
				}else if(boolMainGoodRate && requestMaps.get("main_goods_rate") ==null){
					MyToast.Show(mContext,"请上传商品评价图片图片", 1000);
				}else{
					// Disabled while the request is in flight so a second tap cannot send it
					// again; every callback enables it again.
					ui_submit.setEnabled(false);
					// Refreshed on each attempt, so a retry is sent with a new timestamp.
					requestMaps.put("timestamp", System.currentTimeMillis());
					
					apiManagerTrade.requestUploadScreen(mContext, requestMaps, new Callback<JSONObject>() {
								
								@Override
								public void onCallback(JSONObject result) {
									ui_submit.setEnabled(true);
									if(result == null){
										MyToast.Show(mContext,"提交失败", 1000);
									}else{
										try {
											String orderCancel = "2";
											// Result "1" means success: it broadcasts refresh and
											// finish intents (when isRefreshData > 0) and closes
											// the listed activities. Result "2" shows the server
											// message, tells the detail screen to finish, and
											// closes them too. Any other result shows the message
											// and stays, so the user can retry.
											if("1".equals(result.getString("result"))){
												MyToast.Show(mContext,"提交成功", 1000);
												//刷新列表
												if(isRefreshData>0){
													Intent intent = new Intent("com.norledor.app.activity.browse.fragment.BrowsedTradeListFragement");
													sendBroadcast(intent);
													
													Intent intent1 = new Intent("com.norledor.app.activity.browse.BrowsedTaskDetailsActivity");
													intent1.putExtra("finish_activity", "1");
													sendBroadcast(intent1);
												}
												
												finishCurrActivity();
											}else if(orderCancel.equals(result.getString("result"))){
												MyToast.Show(mContext,result.getString("msg"), 1000);
												//通知将原详情页finish掉
												Intent intent = new Intent("com.norledor.app.activity.browse.BrowsedTaskDetailsActivity");
												intent.putExtra("finish_activity", "1");
												sendBroadcast(intent);
												finishCurrActivity();
											}else{
												MyToast.Show(mContext,result.getString("msg"), 1000);
											}
										} catch (Exception e) {
											MyToast.Show(mContext,"提交失败", 1000);
										}
									}
								}
							});	
				}
			}
		}
	}
	
	/**
	 * Confirming clears the picker state and closes every listed activity; cancelling leaves
	 * everything as it was.
	 */
	private void backDialog(){
		DialogBean db = new DialogBean();
		db.setTitleStr("提示");
		db.setContentStr("返回后将不保存所做的操作，下次需要重新上传图片，确定要返回吗？");
		db.setCancelStr("取消");
		db.setConfirmStr("确定");
		
		db.setiCancelDialog(new ICancelDialog() {
			@Override
			public void doCancel() {
			}
		});
		
		db.setiConfirmDialog(new IConfirmDialog() {
			@Override
			public void doConfirm() {
				recyleFromAlbumToPic();
				finishCurrActivity();
			}
		});
		UAlter.getInstance().doAlert(mContext, db);
	}
	
	/**在当前limitCount上累加需要上传的收藏宝贝、收藏店铺、加购物车图片数*/
	private final int calcUploadImpOfCount(boolean boolCollectItem,boolean boolCollectShop,
			boolean boolAddShopping){
		int count =limitCount;
		if(boolCollectItem){
			count += 1;
		}
		if(boolCollectShop){
			count += 1;
		}
		if(boolAddShopping){
			count += 1;
		}
		limitCount = count;
		
		return count;
	}
	
	/**检测宝贝地址*/
	private void checkGoods(){
		String goodsUrl = ui_item_url.getText().toString();
		appContext.checkGoods(mContext, goodsUrl, itemId, deviceType, new UIInvokeCallback() {
			
			@Override
			public void onStart() {
				ui_sub_check_item.setEnabled(false);
			}
			
			@Override
			public void onError(String e) {
				ui_sub_check_item.setEnabled(true);
			}

			@Override
			public void onAfter() {
				ui_sub_check_item.setEnabled(true);
			}

			@Override
			public void onFinish(String infoMap) {
				ui_sub_check_item.setEnabled(true);
				MyToast.Show(mContext, infoMap,3000);
			}
		});
	}
	
	@Override
	protected void onResume() {
		// Set before delegating so the base lifecycle handling sees this page's name.
		pageName = "BrowseTaskOperatorActivity";
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		pageName = "BrowseTaskOperatorActivity";
		super.onStop();
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 1010101. Either outcome shows a toast, and the user must
        // repeat the pick by hand.
        if(requestCode ==  1010101){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            	MyToast.Show(this,"您已允许应用读取设备上照片的权限！请重新操作");
            }else{
            	MyToast.Show(this,"您已拒绝应用读取设备上照片的权限！");
            }
        }
    }
    
    
    /**
     * Arranges picList entries three to a row, starting a new horizontal row whenever the count is
     * a multiple of 3. For example, four entries build rows at counts 0 and 3. The second
     * setLayoutParams replaces the first, so a row wraps its content with a 10px top margin.
     */
    public void setPicLayoutView(){
		LinearLayout layout_root = null;
		int pic_count  = 0 ;
		int margin =10;
		
		if(picList!= null && picList.size() > 0){
			for(Map<String,Object> pm:picList){
				if(pm != null){
					if((pic_count % 3) == 0){
						layout_root = new LinearLayout(this);
						layout_root.setOrientation(LinearLayout.HORIZONTAL);
		                layout_root.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		                layout_root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		                layoutParams.setMargins(0, margin, 0, 0);
		                layoutParams.gravity = Gravity.CENTER_VERTICAL|Gravity.LEFT;
		                layout_root.setLayoutParams(layoutParams);
					}
					// String.valueOf turns a missing name into "null", which matches no branch,
					// but the entry still counts toward the row break.
					String pic_name = String.valueOf(pm.get("pic_name"));
	                if("kaituan_pic".equals(pic_name)){
	                	setAutoViewPic(layout_root,"开团提醒",pic_name);
	                }else if("search_goods1".equals(pic_name)){
	                	setAutoViewPic(layout_root,"其它店铺商品一",pic_name);
	                }else if("search_goods2".equals(pic_name)){
	                	setAutoViewPic(layout_root,"其它店铺商品二",pic_name);
	                }else if("shop_goods1".equals(pic_name)){
	                	setAutoViewPic(layout_root,"店内商品一",pic_name);
	                }else if("shop_goods2".equals(pic_name)){
	                	setAutoViewPic(layout_root,"店内商品二",pic_name);
	                }else if("ask_everybody_pic".equals(pic_name)){
	                	setAutoViewPic(layout_root,"商品问大家",pic_name);
	                }else if("main_goods_rate".equals(pic_name)){
	                	setAutoViewPic(layout_root,"商品评价",pic_name);
	                }
					pic_count ++ ;
				}
			}
		}
    }
    
    /**
     * Builds one vertical cell: a placeholder image sized like the fixed tiles (a third of the
     * screen width minus a 40dp margin), with the label below. For kaituan_pic, ask_everybody_pic
     * and main_goods_rate, the new image takes an id that onClick recognises. It also replaces the
     * matching field, so upload slots 6, 12 and 13 show their results in this image.
     */
    public void setAutoViewPic(LinearLayout layout_root,String text,String pic_name){
    	LinearLayout layout = new LinearLayout(this);
    	layout.setOrientation(LinearLayout.VERTICAL);
    	layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);
        layoutParams.gravity = Gravity.CENTER;
        layout.setLayoutParams(layoutParams);
	      
        ImageView image = new ImageView(this);
        image.setImageResource(R.drawable.ic_upload_img_bg);
        image.setScaleType(ScaleType.FIT_XY);
        image.setContentDescription(null);
        
        int parentMargin = 40;
		int Deviders = 3;
		int definedImgSize = (DeviceInfo.getScreenWidth(mContext)-Utility.dp2Px(mContext, parentMargin))/Deviders;
		LayoutParams params = new LayoutParams(definedImgSize,definedImgSize);
		image.setLayoutParams(params);
	     
	    if("kaituan_pic".equals(pic_name)){
	    	image.setId(R.id.kaituan_pic);
	    	ui_kaituan_pic = image;
	    	ui_kaituan_pic.setOnClickListener(this);
	    }
	    else if("search_goods1".equals(pic_name)){
	    	image.setId(R.id.search_goods1);
	    	ui_search_goods1 = image;
	    	ui_search_goods1.setOnClickListener(this);
	    }else if("search_goods2".equals(pic_name)){
	    	image.setId(R.id.search_goods2);
	    	ui_search_goods2 = image;
	    	ui_search_goods2.setOnClickListener(this);
	    }else if("shop_goods1".equals(pic_name)){
	    	image.setId(R.id.shop_goods1);
	    	ui_shop_goods1 = image;
	    	ui_shop_goods1.setOnClickListener(this);
	    }else if("shop_goods2".equals(pic_name)){
	    	image.setId(R.id.shop_goods2);
	    	ui_shop_goods2 = image;
	    	ui_shop_goods2.setOnClickListener(this);
	    }
	    else if("ask_everybody_pic".equals(pic_name)){
	    	image.setId(R.id.ask_everybody_pic);
	    	ui_ask_everybody_pic = image;
	    	ui_ask_everybody_pic.setOnClickListener(this);
	    }
	    else if("main_goods_rate".equals(pic_name)){
	    	image.setId(R.id.main_goods_rate_pic);
	    	ui_main_goods_rate_pic = image;
	    	ui_main_goods_rate_pic.setOnClickListener(this);
	    }
    
        // The label sits 8px below the image; the cell is appended to the current row.
        TextView mTvtext = new TextView(this);
        mTvtext.setText(text);
        mTvtext.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.setMargins(0, 8, 0, 0);
        mTvtext.setLayoutParams(layoutParams1);
        layout.addView(image);
        layout.addView(mTvtext);
        layout_root.addView(layout);
    }

}
