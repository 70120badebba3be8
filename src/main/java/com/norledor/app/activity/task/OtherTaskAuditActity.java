/*
 * Shows a shopping task's details and lets the buyer attach and submit account-audit screenshots
 * for it. onCreate reads the intent extras and sizes the picture slots. It fetches an upload
 * token, requests the task details asynchronously and shows any pictures already submitted. It
 * then registers a broadcast receiver. In edit state "0", tapping a slot opens the picker with a
 * numeric type; the picker's broadcast leaves paths in Bimp, which the receiver scales, saves and
 * hands to upload. upload records the picture URL in requestMaps and starts the upload, whose
 * success loads a thumbnail chosen by a second code from 48 to 66. doSubmit sends requestMaps or,
 * outside edit state, moves on to the task screen.
 */
package com.norledor.app.activity.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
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
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.bean.ImageItem;
import com.norledor.app.bean.TaskInfo;
import com.norledor.app.bean.UploadResult;
import com.norledor.app.common.PublicWay;
import com.norledor.app.common.TradeTypeEnum;
import com.norledor.app.common.UIStringUtils;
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

import org.json.JSONObject;

/**
 * Relies on fields inherited from BaseActivity (appContext, mContext, screenW, qnToken, pageName),
 * so onCreate must assign appContext before anything that reads the login id.
 */
public class OtherTaskAuditActity extends BaseActivity {

	/**
	 * Used as the page name in onResume and onStop and passed to the picker as "aty_name" so the
	 * picker can tell which screen opened it.
	 */
	private static final String TAG = OtherTaskAuditActity.class
			.getSimpleName();
	@Bind(R.id.ui_pic_img)
	ImageView mIvPic;
	@Bind(R.id.ui_head_title)
	TextView mTvHeadeTitle;
	/**
	 * Each section has a title root and a body root; fillWithTaskViews only ever sets them VISIBLE
	 * when the task map flags that section, and never hides them.
	 */
	@Bind(R.id.browse_title_root)
	LinearLayout mLlBrowseTitleRoot;
	@Bind(R.id.gys_title_root)
	LinearLayout mLlGysTitleRoot;
	@Bind(R.id.sc_title_root)
	LinearLayout mLlScTitleRoot;
	@Bind(R.id.trade_title_root)
	LinearLayout mLlTradeTitleRoot;
	@Bind(R.id.tksh_title_root)
	LinearLayout mLlTkshTitleRoot;
	@Bind(R.id.gz_title_root)
	LinearLayout mGzTitleRoot;
	@Bind(R.id.jd_xbxy_title_root)
	LinearLayout mLlXbxyTitleRoot;
	@Bind(R.id.jd_plus_title_root)
	LinearLayout mLlPlusTitleRoot;
	@Bind(R.id.jd_like_title_root)
	LinearLayout mLlLikeTitleRoot;
	@Bind(R.id.rate_title_root)
	LinearLayout mLlRateTitleRoot;
	@Bind(R.id.yzfhy_title_root)
	LinearLayout mLlYzfhyTitleRoot;
	@Bind(R.id.jd_jxz_title_root)
	LinearLayout mLljdJxzTitleRoot;
	@Bind(R.id.yclyy_title_root)
	LinearLayout mLlYclyyTitleRoot;
	/**
	 * Made visible only when the task map carries a non-empty audit_remark.
	 */
	@Bind(R.id.rl_audit_remark_root)
	LinearLayout mLlAuditRemarkRoot;
	@Bind(R.id.ui_trade_type)
	TextView mTvTradeType;
	@Bind(R.id.ui_return_channel)
	ImageView mIvReturnChannel;
	@Bind(R.id.ui_haoping)
	ImageView mIvHaoPing;
	@Bind(R.id.ui_commision)
	TextView mTvCommission;
	@Bind(R.id.ui_advance_money)
	TextView mTvAdvanceMoney;
	@Bind(R.id.ui_task_id)
	TextView mTvTaskId;
	@Bind(R.id.ui_seller_ww)
	TextView mTvSellerWW;
	@Bind(R.id.ui_audit_remark_str)
	TextView mTvAuditRemark;
	
	/**
	 * These titles keep their layout text unless the platform branch in fillWithTaskViews
	 * overwrites them.
	 */
	@Bind(R.id.tv_browse_title)
	TextView mTvBrowseTitle;
	@Bind(R.id.tv_gys_title)
	TextView mTvGysTitle;
	@Bind(R.id.tv_sc_title)
	TextView mTvScTitle;
	@Bind(R.id.tv_trade_title)
	TextView mTvTradeTitle;
	@Bind(R.id.tv_tksh_title)
	TextView mTvTkshTitle;
	@Bind(R.id.tv_gz_title)
	TextView mTvGzTitle;
	@Bind(R.id.tv_xbxy_title)
	TextView mTvXbxyTitle;
	@Bind(R.id.tv_plus_title)
	TextView mTvPlusTitle;
	@Bind(R.id.tv_like_title)
	TextView mTvLikeTitle;
	@Bind(R.id.tv_rate_title)
	TextView mTvRateTitle;
	@Bind(R.id.tv_yzfhy_title)
	TextView mTvYzfhyTitle;
	@Bind(R.id.tv_jxz_title)
	TextView mTvJxzTitle;
	@Bind(R.id.tv_yclyy_title)
	TextView mTvYclyyTitle;

	/**
	 * Set to a default heading first, then replaced only when platform is "1".
	 */
	@Bind(R.id.audit_band_line)
	TextView mTvBandText;
	
	@Bind(R.id.ll_browse_root)
	LinearLayout mRlBrowseRoot;
	@Bind(R.id.rl_gys_root)
	LinearLayout mRlGysRoot;
	@Bind(R.id.ll_sc_root)
	LinearLayout mRlScRoot;
	@Bind(R.id.rl_trade_root)
	LinearLayout mRlTradeRoot;
	@Bind(R.id.rl_tksh_root)
	LinearLayout mRlTkshRoot;
	@Bind(R.id.ll_gz_root)
	LinearLayout mRlGzRoot;
	@Bind(R.id.rl_xbxy_root)
	LinearLayout mRlXbxyRoot;
	@Bind(R.id.rl_plus_root)
	LinearLayout mRlPlusRoot;
	@Bind(R.id.rl_like_root)
	LinearLayout mRlLikeRoot;
	@Bind(R.id.rl_rate_root)
	LinearLayout mRlRateRoot;
	@Bind(R.id.rl_yzfhy_root)
	LinearLayout mRlYzfhyRoot;
	@Bind(R.id.rl_jxz_root)
	LinearLayout mRlJxzRoot;
	@Bind(R.id.rl_yclyy_root)
	LinearLayout mRlYclyyRoot;
	
	/**
	 * Tapping it opens the help page for the current platform through doAuditWhy.
	 */
	@Bind(R.id.ui_audit)
	ImageView ui_audit;
	/**
	 * Its label, colour and enabled state are changed in showImgViews according to audit_state,
	 * and submitApply decides from that state whether it sends or navigates.
	 */
	@Bind(R.id.ui_submit_apply)
	Button ui_submit_apply;
	@Bind(R.id.ui_band_name)
	TextView ui_band_name;
	
	//个人中心
	@Bind(R.id.ui_my_personal_tip)
	TextView mTvPersonalTip;
	/**
	 * Every result ImageView below is one picture slot: intiViews sizes it, showImgViews makes it
	 * tappable in edit state, and it is filled either by isChenckImg or by a successful upload.
	 */
	@Bind(R.id.ui_personal_result)
	ImageView mIvPersonalResult;
	@Bind(R.id.ui_personal_remark)
	TextView mTvPersonalRemark;
	
	@Bind(R.id.ui_jxz_result)
	ImageView mIvJxzResult;
	@Bind(R.id.ui_jxz_remark)
	TextView mTvJxzRemark;
	
	//信保协议和PLUS
	@Bind(R.id.ui_xbxy_result)
	ImageView mIvXbxyResult;
	@Bind(R.id.ui_xbxy_remark)
	TextView mTvXbxyRemark;
	@Bind(R.id.ui_plus_result)
	ImageView mIvPlusResult;
	@Bind(R.id.ui_plus_remark)
	TextView mTvPlusRemark;
	
	//交易
	@Bind(R.id.ui_trade_result)
	ImageView mIvTradeResult;
	@Bind(R.id.ui_trade_remark)
	TextView mTvTradeRemark;
	//宝贝收藏
	@Bind(R.id.ui_favorite_result)
	ImageView mIvFavoriteResult;
	@Bind(R.id.ui_favorite_remark)
	TextView mTvFavoriteRemark;
	
	//关注
	@Bind(R.id.ui_follow_user_result)
	ImageView mIvFollowUserResult;
	@Bind(R.id.ui_follow_shop_result)
	ImageView mIvFollowShopResult;
	@Bind(R.id.ui_follow_brand_result)
	ImageView mIvFollowBrandResult;
	/**
	 * The three follow tips are only all rewritten for platform "2"; the other platforms change at
	 * most the second one.
	 */
	@Bind(R.id.ui_gz_1_tip)
	TextView mTvGztip1;
	@Bind(R.id.ui_gz_2_tip)
	TextView mTvGztip2;
	@Bind(R.id.ui_gz_3_tip)
	TextView mTvGztip3;
	@Bind(R.id.ui_favorite_look_result)
	ImageView mIvFavoriteLookResult;
	@Bind(R.id.ui_follow_remark)
	TextView mTvFollowRemark;
	@Bind(R.id.ui_sc_1_tip)
	TextView mTvSctip1;
	@Bind(R.id.ui_task_sc_submit_pic)
	Button mBtTaskScSubmitPic;
	/**
	 * The LOOK-favourite row and the user and brand follow rows become visible only for platform
	 * "2".
	 */
	@Bind(R.id.ll_favorite_look_root)
	LinearLayout mLlFavoriteLookRoot;
	@Bind(R.id.ll_follow_user_root)
	LinearLayout mLlGzUserRoot;
	@Bind(R.id.ll_follow_brand_root)
	LinearLayout mLlGzBrandRoot;
	/**
	 * Opens the picker with type 21 and a limit of 3, so several follow pictures arrive in one
	 * broadcast.
	 */
	@Bind(R.id.ui_task_gz_submit_pic)
	Button mbtGzSubmitPic;
	
	//浏览
	@Bind(R.id.ui_browse_result)
	ImageView mIvBrowseResult;
	@Bind(R.id.ui_browse_remark)
	TextView mTvBrowseRemark;
	@Bind(R.id.ui_browse_1_tip)
	TextView mTvBrowsetip1;
	@Bind(R.id.ui_browse_2_tip)
	TextView mTvBrowsetip2;
	@Bind(R.id.ui_browse_3_tip)
	TextView mTvBrowsetip3;
	
	//店铺
	@Bind(R.id.ll_browse_shop_root)
	LinearLayout mLlBorwseShopRoot;
	/**
	 * The browse shop and browse note rows become visible only for platform "4".
	 */
	@Bind(R.id.ll_browse_note_root)
	LinearLayout mLlBrowseNoteRoot;
	@Bind(R.id.ui_browse_shop_result)
	ImageView mIvBrowseShopResult;
	
	//笔记
	@Bind(R.id.ui_browse_note_result)
	ImageView mIvBrowseNoteResult;
	
	@Bind(R.id.ui_yzfhy_result)
	ImageView mIvYzfhyResult;
	@Bind(R.id.ui_yzfhy_remark)
	TextView mTvYzfhyRemark;
	
	//我的售后
	@Bind(R.id.ui_tksh_result)
	ImageView mIvTkshResult;
	@Bind(R.id.ui_tksh_remark)
	TextView mTvTkshRemark;
	@Bind(R.id.ui_my_tksh_tip)
	TextView mTvTkshTip;
	
	//我的评价
	@Bind(R.id.ui_rate_result)
	ImageView mIvRateResult;
	@Bind(R.id.ui_rate_remark)
	TextView mTvRateRemark;
	
	//点赞
	@Bind(R.id.ui_like_result)
	ImageView mIvLikeResult;
	@Bind(R.id.ui_like_remark)
	TextView mTvLikeRemark;
	
	@Bind(R.id.ui_yclyy_result)
	ImageView mIvYclyyResult;
	@Bind(R.id.ui_yclyy_remark)
	TextView mTvYclyyRemark;

	//供应商
	@Bind(R.id.ui_gys_result)
	ImageView mIvGysResult;
	@Bind(R.id.ui_gys_remark)
	TextView mTvGysRemark;
	
	/**
	 * Sent as task_id in the detail request, and first stored in requestMaps as trade_id until
	 * doSubmit overwrites that key with tradeId.
	 */
	private String taskId; // 任务编号
	private String tradeId; // 交易编号
	/**
	 * Filled from the task map with String.valueOf, so a missing value becomes the text "null"; it
	 * is sent on submit and appended to help URLs.
	 */
	private String platform; // 平台
	private ApiManagerTask apiManagerTask = new ApiManagerTask();
	private ApiManagerTrade apiManagerTrade = new ApiManagerTrade();
	/**
	 * Accumulates the submit parameters: each picture name maps to its URL, and name plus
	 * "_date_taken" maps to its capture time. A failed upload removes its name key again.
	 */
	private Map<String, Object> requestMaps = new HashMap<String, Object>();
	private String bandName;
	/**
	 * "0" means editable (and is the default when the extra is missing); "-1" disables the submit
	 * button; "1" relabels it. Any value other than "0" makes submit navigate instead of upload.
	 */
	private String audit_state;
	/**
	 * JSON of pictures submitted earlier; an empty string when the extra is absent, in which case
	 * showImgViews shows nothing.
	 */
	private String audit_pic_json;
	/**
	 * Collects the URLs of submitted pictures in non-edit states; every slot tapped then opens the
	 * viewer on this whole list.
	 */
	private ArrayList<String> urls = new ArrayList<String>();
	SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Opens the picker with type 22 and a limit of 3 for the browse pictures.
	 */
	@Bind(R.id.ui_task_browse_submit_pic)
	Button mBtBrowseSubmitPic;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters: appContext is set before getIntentValue reads the login id, and
		// getIntentValue runs before showImgViews reads audit_state and audit_pic_json.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_task_audit_submit);
		ButterKnife.bind(this);
		appContext = (AppContext) getApplication();
		// Registered so finishCurrActivity can later finish this screen together with the others
		// in the list.
		PublicWay.activityList.add(this);
		
		getIntentValue();
		
		intiViews();
		
		getQiniuToken();
		
		// The detail request is asynchronous, so fillWithTaskViews normally runs after
		// showImgViews has already drawn the saved pictures.
		loadTaskDetailsData();
		
		showImgViews();
	
		// Registered last; onDestroy unregisters it inside a try block.
		registerBoradcastReceiver();
	}
	
	@Override
	protected void getQiniuToken() {
		// The flag is set before delegating to the base method so it is in place when that method
		// runs; uploads later pass the inherited qnToken.
		setGetQnToken(true);
		super.getQiniuToken();
	}
	
	private void getIntentValue() {
		if (getIntent() != null) {
			taskId = getIntent().getStringExtra("task_id");
			tradeId = getIntent().getStringExtra("trade_id");
			bandName = getIntent().getStringExtra("band_name");
			// A missing audit_state falls back to "0", so the screen opens in edit mode by
			// default.
			audit_state = getIntent().getStringExtra("audit_state")!=null?getIntent().getStringExtra("audit_state"):"0";
			audit_pic_json = getIntent().getStringExtra("audit_pic_json") !=null?getIntent().getStringExtra("audit_pic_json"):"";
		}
		
		// trade_id is seeded with the task id here; doSubmit replaces it with tradeId before
		// sending.
		requestMaps.put("trade_id", taskId);
		requestMaps.put("userid", appContext.getLoginUid());
	}
	

	/**
	 * 初始化视图
	 */
	public void intiViews() {

		mTvHeadeTitle.setText("淘外购物任务-提交申请");
		
		// Three equal square slots per row after 40 dp of spacing: with screenW 1080 px and 40 dp
		// converting to 120 px, each side is (1080 - 120) / 3 = 320 px. One LayoutParams object is
		// shared by all slots.
		int definedImgSize = (screenW - Utility.dp2Px(mContext, 40) ) / 3;
		LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
		mIvPersonalResult.setLayoutParams(imgSizeParam);
		mIvJxzResult.setLayoutParams(imgSizeParam);
		mIvXbxyResult.setLayoutParams(imgSizeParam);
		mIvPlusResult.setLayoutParams(imgSizeParam);
		mIvTradeResult.setLayoutParams(imgSizeParam);
		mIvFavoriteResult.setLayoutParams(imgSizeParam);
		mIvFavoriteLookResult.setLayoutParams(imgSizeParam);
		mIvFollowUserResult.setLayoutParams(imgSizeParam);
		mIvFollowShopResult.setLayoutParams(imgSizeParam);
		mIvFollowBrandResult.setLayoutParams(imgSizeParam);
		mIvBrowseResult.setLayoutParams(imgSizeParam);
		mIvBrowseShopResult.setLayoutParams(imgSizeParam);
		mIvBrowseNoteResult.setLayoutParams(imgSizeParam);
		mIvYzfhyResult.setLayoutParams(imgSizeParam);
		mIvTkshResult.setLayoutParams(imgSizeParam);
		mIvRateResult.setLayoutParams(imgSizeParam);
		mIvLikeResult.setLayoutParams(imgSizeParam);
		mIvYclyyResult.setLayoutParams(imgSizeParam);
		mIvGysResult.setLayoutParams(imgSizeParam);
	}

	/**
	 * 加载任务详情
	 */
	private void loadTaskDetailsData() {

		// Offline, only a toast is shown and no section is revealed, since fillWithTaskViews never
		// runs.
		if (!appContext.isNetworkConnected()) {
			MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
		} else {

			final CustomProgressDialog dialog = new CustomProgressDialog(mContext, getString(R.string.load_ing), R.drawable.frame);
			dialog.show();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("task_id", taskId);
			params.put("userid", appContext.getLoginUid());
			params.put("timestamp", System.currentTimeMillis());
			// The detail request always sends platform "1", whatever platform the task turns out
			// to have.
			params.put("platform", "1");
			apiManagerTask.requestTaskDetail(mContext, params, new Callback<JSONObject>() {
				@Override
				public void onCallback(JSONObject result) {
					// The dialog is dismissed before the result is inspected, so it closes on null
					// and on error alike.
					dialog.dismiss();
					if (result != null) {
						try {
							String resultState = result.getString("result");
							// Only result "1" fills the views; any other value, and any JSON or
							// parsing exception, is swallowed and leaves the screen unfilled.
							if ("1".equals(resultState)) {

								Map<String, Object> taskInfo = JsonUtil.parseStrToMap(result.getString("taskInfo"));
								// 填充数据到视图
								fillWithTaskViews(taskInfo);

							} 
						} catch (Exception e) {
						}
					}
				}
			});
		}
	}

	/**
	 * 填充数据到视图
	 * @param map
	 */
	private void fillWithTaskViews(Map<String, Object> map) {
		// A null or empty map leaves every view as the layout defines it.
		if (map != null && map.size() != 0) {
			TaskInfo taskInfo = new TaskInfo(map);
			// 商品主图
			PicassoWrapper.display(this, taskInfo.getItemPicMiddle(), this.mIvPic);
			mTvTaskId.setText(getResources().getString(R.string.task_no,taskInfo.getTaskIdName()));
			// Kept for copyTaskId; until this runs it is null.
			taskIdName = taskInfo.getTaskIdName();
			mTvSellerWW.setText(getResources().getString(R.string.seller_ww_tip, taskInfo.getSellerNick()));
			mTvAdvanceMoney.setText(getResources().getString(R.string.buyer_advance_money, taskInfo.getAllPrice()));
			// 赏金
			mTvCommission.setText(Html.fromHtml(getResources().getString(R.string.task_listitem_commission_f, taskInfo.getStartCommision())));
	

			// The rate-back badge is shown only when UIStringUtils.isRateBack accepts the value,
			// and is removed from the layout otherwise.
			if (UIStringUtils.isRateBack(taskInfo.getRateBack()))
			{
				mIvHaoPing.setImageResource(R.drawable.ic_haoping);
				mIvHaoPing.setVisibility(View.VISIBLE);
			} else
			{
				mIvHaoPing.setVisibility(View.GONE);
			}

			// 返款渠道
			if (UIStringUtils.isBackRangeType(taskInfo.getBackType()))
			{
				mIvReturnChannel.setImageResource(R.drawable.ic_return_channel_m);
			} else
			{
				mIvReturnChannel.setImageResource(R.drawable.ic_return_channel_p);
			}

			// 交易类型
			if (UIStringUtils.isPhoneTrade(taskInfo.getDeviceType()))
			{
				mTvTradeType.setTextColor(getResources().getColor(R.color.light_green_500_140_192_81));
			} else
			{
				mTvTradeType.setTextColor(getResources().getColor(R.color.orange_deep_a200_233_87_49));
			}
			mTvTradeType.setText(TradeTypeEnum.getStateStr(taskInfo.getDeviceType()));
			
			// A missing remark becomes "", which keeps the personal remark view in its layout
			// state.
			String audit_personal_remark = map.get("audit_personal_remark") != null?map.get("audit_personal_remark").toString():"";
			if (!StringUtils.isEmpty(audit_personal_remark)) {
				mTvPersonalRemark.setText(audit_personal_remark);
				mTvPersonalRemark.setVisibility(View.VISIBLE);
			} 
			
			// This section and the xbxy one show for any flag other than "0", whereas the later
			// sections need exactly "1"; with a flag of "2", jxz shows but plus would not.
			String is_audit_jxz =  map.get("is_audit_jxz") != null?map.get("is_audit_jxz").toString():"0";
			if (!"0".equals(is_audit_jxz)) {
				mLljdJxzTitleRoot.setVisibility(View.VISIBLE);
				mRlJxzRoot.setVisibility(View.VISIBLE);
				String jxz_number = String.valueOf(map.get("jxz_number"));
				mTvJxzRemark.setText(jxz_number);
				mTvJxzRemark.setVisibility(View.VISIBLE);
			}
			
			String is_audit_xbxy =  map.get("is_audit_xbxy") != null?map.get("is_audit_xbxy").toString():"0";
			if (!"0".equals(is_audit_xbxy)) {
				mLlXbxyTitleRoot.setVisibility(View.VISIBLE);
				mRlXbxyRoot.setVisibility(View.VISIBLE);
				String xbxy_number = String.valueOf(map.get("xbxy_number"));
				mTvXbxyRemark.setText(xbxy_number);
				mTvXbxyRemark.setVisibility(View.VISIBLE);
			}
			
			String is_audit_plus =  map.get("is_audit_plus") != null?map.get("is_audit_plus").toString():"0";
			if ("1".equals(is_audit_plus)) {
				mLlPlusTitleRoot.setVisibility(View.VISIBLE);
				mRlPlusRoot.setVisibility(View.VISIBLE);
				// String.valueOf turns a missing remark into the text "null", which isEmpty treats
				// as non-empty, so the remark view is then shown with that text.
				String plus_remark = String.valueOf(map.get("plus_remark"));
				if (!StringUtils.isEmpty(plus_remark)) {
					mTvPlusRemark.setText(plus_remark);
					mTvPlusRemark.setVisibility(View.VISIBLE);
				}
			}
			
			String is_audit_trade_list =  map.get("is_audit_trade_list") != null?map.get("is_audit_trade_list").toString():"0";
			if ("1".equals(is_audit_trade_list)) {
				mLlTradeTitleRoot.setVisibility(View.VISIBLE);
				mRlTradeRoot.setVisibility(View.VISIBLE);
				String trade_list_remark = String.valueOf(map.get("trade_list_remark"));
				if (!StringUtils.isEmpty(trade_list_remark)) {
					mTvTradeRemark.setText(trade_list_remark);
					mTvTradeRemark.setVisibility(View.VISIBLE);
				}
			}
			String is_audit_like =  map.get("is_audit_like") != null?map.get("is_audit_like").toString():"0";
			if ("1".equals(is_audit_like)) {
				mLlLikeTitleRoot.setVisibility(View.VISIBLE);
				mRlLikeRoot.setVisibility(View.VISIBLE);
				String like_remark = String.valueOf(map.get("like_remark"));
				if (!StringUtils.isEmpty(like_remark)) {
					mTvLikeRemark.setText(like_remark);
					mTvLikeRemark.setVisibility(View.VISIBLE);
				}
			}
			
			String is_audit_yzfhy =  map.get("is_audit_yzfhy") != null?map.get("is_audit_yzfhy").toString():"0";
			if ("1".equals(is_audit_yzfhy)) {
				mLlYzfhyTitleRoot.setVisibility(View.VISIBLE);
				mRlYzfhyRoot.setVisibility(View.VISIBLE);
				String yzfhy_remark = String.valueOf(map.get("yzfhy_remark"));
				if (!StringUtils.isEmpty(yzfhy_remark)) {
					mTvYzfhyRemark.setText(yzfhy_remark);
					mTvYzfhyRemark.setVisibility(View.VISIBLE);
				}
			}
			//宝贝收藏
			String is_audit_favorite =  map.get("is_audit_favorite") != null?map.get("is_audit_favorite").toString():"0";
			if ("1".equals(is_audit_favorite)) {
				mLlScTitleRoot.setVisibility(View.VISIBLE);
				mRlScRoot.setVisibility(View.VISIBLE);
				String favorite_remark = String.valueOf(map.get("favorite_remark"));
				if (!StringUtils.isEmpty(favorite_remark)) {
					mTvFavoriteRemark.setText(favorite_remark);
					mTvFavoriteRemark.setVisibility(View.VISIBLE);
				}
			}
			//关注
			String is_audit_follow_shop =  map.get("is_audit_follow_shop") != null?map.get("is_audit_follow_shop").toString():"0";
			if ("1".equals(is_audit_follow_shop)) {
				mGzTitleRoot.setVisibility(View.VISIBLE);
				mRlGzRoot.setVisibility(View.VISIBLE);
				String follow_shop_remark = String.valueOf(map.get("follow_shop_remark"));
				if (!StringUtils.isEmpty(follow_shop_remark)) {
					mTvFollowRemark.setText(follow_shop_remark);
					mTvFollowRemark.setVisibility(View.VISIBLE);
				}
			}
			//浏览
			String is_audit_browse =  map.get("is_audit_browse") != null?map.get("is_audit_browse").toString():"0";
			if ("1".equals(is_audit_browse)) {
				mLlBrowseTitleRoot.setVisibility(View.VISIBLE);
				mRlBrowseRoot.setVisibility(View.VISIBLE);
				String browse_remark = String.valueOf(map.get("browse_remark"));
				if (!StringUtils.isEmpty(browse_remark)) {
					mTvBrowseRemark.setText(browse_remark);
					mTvBrowseRemark.setVisibility(View.VISIBLE);
				}
			}
			//售后
			String is_audit_tk =  map.get("is_audit_tk") != null?map.get("is_audit_tk").toString():"0";
			if ("1".equals(is_audit_tk)) {
				mLlTkshTitleRoot.setVisibility(View.VISIBLE);
				mRlTkshRoot.setVisibility(View.VISIBLE);
				String tk_remark = String.valueOf(map.get("tk_remark"));
				if (!StringUtils.isEmpty(tk_remark)) {
					mTvTkshRemark.setText(tk_remark);
					mTvTkshRemark.setVisibility(View.VISIBLE);
				}
			}
			//我的评价
			String is_audit_mypj =  map.get("is_audit_mypj") != null?map.get("is_audit_mypj").toString():"0";
			if ("1".equals(is_audit_mypj)) {
				mLlRateTitleRoot.setVisibility(View.VISIBLE);
				mRlRateRoot.setVisibility(View.VISIBLE);
				String mypj_remark = String.valueOf(map.get("mypj_remark"));
				if (!StringUtils.isEmpty(mypj_remark)) {
					mTvRateRemark.setText(mypj_remark);
					mTvRateRemark.setVisibility(View.VISIBLE);
				}
			}
			String is_audit_dclyy =  map.get("is_audit_dclyy") != null?map.get("is_audit_dclyy").toString():"0";
			if ("1".equals(is_audit_dclyy)) {
				mLlYclyyTitleRoot.setVisibility(View.VISIBLE);
				mRlYclyyRoot.setVisibility(View.VISIBLE);
				String dclyy_remark = String.valueOf(map.get("dclyy_remark"));
				if (!StringUtils.isEmpty(dclyy_remark)) {
					mTvYclyyRemark.setText(dclyy_remark);
					mTvYclyyRemark.setVisibility(View.VISIBLE);
				}
			}
			//我的供应商
			String is_audit_mygys =  map.get("is_audit_mygys") != null?map.get("is_audit_mygys").toString():"0";
			if ("1".equals(is_audit_mygys)) {
				mLlGysTitleRoot.setVisibility(View.VISIBLE);
				mRlGysRoot.setVisibility(View.VISIBLE);
				String mygys_remark = String.valueOf(map.get("mygys_remark"));
				if (!StringUtils.isEmpty(mygys_remark)) {
					mTvGysRemark.setText(mygys_remark);
					mTvGysRemark.setVisibility(View.VISIBLE);
				}
			}
			
			//1 京东 2 蘑菇街 3 拼多多 4 微店 5 1688
			
			platform = String.valueOf(map.get("platform"));
			
			// Default heading; only platform "1" replaces it below.
			mTvBandText.setText("买号审核-个人中心");
			
			// Platform codes 1 to 5 choose the titles and tips; any other value keeps the layout
			// texts. Only platform "2" also reveals extra rows and the multi-picture buttons, and
			// only platform "4" reveals the browse shop and note rows and their button.
			if ("1".equals(platform)) {
				
				mTvBandText.setText("买号审核-我的京东");
				
				mTvScTitle.setText("买号审核-商品关注");
				mTvSctip1.setText("商品关注 截图");
				mTvGzTitle.setText("买号审核-店铺关注");
				mTvGztip2.setText("店铺关注 截图");
				
				mTvBrowseTitle.setText("买号审核-浏览记录");
				mTvBrowsetip1.setText("浏览记录 截图");
			} else if ("2".equals(platform)) {
				mTvPersonalTip.setText("个人中心 截图");
				
				mTvScTitle.setText("买号审核-收藏（商品、LOOK）");
				mTvSctip1.setText("收藏商品 截图");
				
				mTvGzTitle.setText("买号审核-关注（用户、店铺、品牌）");
				mTvGztip1.setText("关注用户 截图");
				mTvGztip2.setText("关注店铺 截图");
				mTvGztip3.setText("关注品牌 截图");
				
				mTvBrowseTitle.setText("买号审核-足迹");
				mTvBrowsetip1.setText("足迹 截图");
				
				mTvTkshTitle.setText("买号审核-售后");
				mTvTkshTip.setText("售后 截图");
				
				mLlFavoriteLookRoot.setVisibility(View.VISIBLE);
				mLlGzBrandRoot.setVisibility(View.VISIBLE);
				mLlGzUserRoot.setVisibility(View.VISIBLE);
				
				mBtTaskScSubmitPic.setVisibility(View.VISIBLE);
				mbtGzSubmitPic.setVisibility(View.VISIBLE);
			} else if ("3".equals(platform)) {
				mTvPersonalTip.setText("个人中心 截图");
				
				mTvScTitle.setText("买号审核-商品收藏");
				mTvSctip1.setText("商品收藏 截图");
				mTvGzTitle.setText("买号审核-店铺收藏");
				mTvGztip2.setText("店铺收藏 截图");
				
				mTvBrowseTitle.setText("买号审核-历史浏览");
				mTvBrowsetip1.setText("历史浏览 截图");
				
				mTvTkshTitle.setText("买号审核-退款售后");
				mTvTkshTip.setText("退款售后 截图");
				
			} else if ("4".equals(platform)) {
				mTvPersonalTip.setText("个人中心 截图");
				
				mTvScTitle.setText("买号审核-收藏夹");
				mTvSctip1.setText("收藏的商品 截图");
				
				mTvBrowseTitle.setText("买号审核-浏览记录（商品、店铺、笔记）");
				mTvBrowsetip1.setText("浏览商品 截图）");
				mTvBrowsetip2.setText("浏览店铺 截图");
				mTvBrowsetip3.setText("浏览笔记 截图");
				
				mLlBorwseShopRoot.setVisibility(View.VISIBLE);
				mLlBrowseNoteRoot.setVisibility(View.VISIBLE);
				
				mBtBrowseSubmitPic.setVisibility(View.VISIBLE);
				
			} else if ("5".equals(platform)) {
				mTvPersonalTip.setText("个人中心 截图");
				
				mTvScTitle.setText("买号审核-收藏的商品");
				mTvSctip1.setText("收藏夹 截图");
				
				
				mTvBrowseTitle.setText("买号审核-浏览足迹");
				mTvBrowsetip1.setText("浏览足迹 截图");
			} 
			
			// The audit remark row appears only when the server sent a non-empty remark.
			String auditRemark  =  map.get("audit_remark") != null?map.get("audit_remark").toString():"";
			if (!StringUtils.isEmpty(auditRemark)) {
				mLlAuditRemarkRoot.setVisibility(View.VISIBLE);
				mTvAuditRemark.setText(auditRemark);
			}
			
			ui_band_name.setText(bandName);
		}
	}
	
	public void showImgViews() {
		
		// Each known picture key is read with "" as the fallback and handed to isChenckImg, which
		// ignores empty values, so absent keys leave their slot unchanged.
		if (!StringUtils.isEmpty(audit_pic_json)) { 
			
			Map jsonMap = JsonUtil.parseStrToMap(audit_pic_json);
			
			String personal_pic = jsonMap.get("personal_pic") != null?jsonMap.get("personal_pic").toString():"";
			isChenckImg("personal_pic",personal_pic,mIvPersonalResult,jsonMap);
			
			String jxz_pic = jsonMap.get("jxz_pic") != null?jsonMap.get("jxz_pic").toString():"";
			isChenckImg("jxz_pic",jxz_pic,mIvJxzResult,jsonMap);
			
			
			String xbxy_pic  = jsonMap.get("xbxy_pic") != null?jsonMap.get("xbxy_pic").toString():"";
			isChenckImg("xbxy_pic",xbxy_pic,mIvXbxyResult,jsonMap);
			
			String plus_pic  = jsonMap.get("plus_pic") != null?jsonMap.get("plus_pic").toString():"";
			isChenckImg("plus_pic",plus_pic,mIvPlusResult,jsonMap);
			
			String audit_trade_pic = jsonMap.get("audit_trade_pic") != null?jsonMap.get("audit_trade_pic").toString():"";
			isChenckImg("audit_trade_pic",audit_trade_pic,mIvTradeResult,jsonMap);
			
			String like_pic = jsonMap.get("like_pic") != null?jsonMap.get("like_pic").toString():"";
			isChenckImg("like_pic",like_pic,mIvLikeResult,jsonMap);
			
			String favorite_pic = jsonMap.get("favorite_pic") != null?jsonMap.get("favorite_pic").toString():"";
			isChenckImg("favorite_pic",favorite_pic,mIvFavoriteResult,jsonMap);
			
			String favorite_look_pic = jsonMap.get("favorite_look_pic") != null?jsonMap.get("favorite_look_pic").toString():"";
			isChenckImg("favorite_look_pic",favorite_look_pic,mIvFavoriteLookResult,jsonMap);
			
			String follow_shop_pic = jsonMap.get("follow_shop_pic") != null?jsonMap.get("follow_shop_pic").toString():"";
			isChenckImg("follow_shop_pic",follow_shop_pic,mIvFollowShopResult,jsonMap);
			
			String follow_user_pic = jsonMap.get("follow_user_pic") != null?jsonMap.get("follow_user_pic").toString():"";
			isChenckImg("follow_user_pic",follow_user_pic,mIvFollowUserResult,jsonMap);
			
			String follow_brand_pic = jsonMap.get("follow_brand_pic") != null?jsonMap.get("follow_brand_pic").toString():"";
			isChenckImg("follow_brand_pic",follow_brand_pic,mIvFollowBrandResult,jsonMap);
			
			String browse_pic = jsonMap.get("browse_pic") != null?jsonMap.get("browse_pic").toString():"";
			isChenckImg("browse_pic",browse_pic,mIvBrowseResult,jsonMap);
			
			String browse_shop_pic = jsonMap.get("browse_shop_pic") != null?jsonMap.get("browse_shop_pic").toString():"";
			isChenckImg("browse_shop_pic",browse_shop_pic,mIvBrowseShopResult,jsonMap);
			
			String browse_note_pic = jsonMap.get("browse_note_pic") != null?jsonMap.get("browse_note_pic").toString():"";
			isChenckImg("browse_note_pic",browse_note_pic,mIvBrowseNoteResult,jsonMap);
			
			String tksh_pic = jsonMap.get("tksh_pic") != null?jsonMap.get("tksh_pic").toString():"";
			isChenckImg("tksh_pic",tksh_pic,mIvTkshResult,jsonMap);
			
			String wd_rate_pic = jsonMap.get("wd_rate_pic") != null?jsonMap.get("wd_rate_pic").toString():"";
			isChenckImg("wd_rate_pic",wd_rate_pic,mIvRateResult,jsonMap);
			
			String yzfhy_pic = jsonMap.get("yzfhy_pic") != null?jsonMap.get("yzfhy_pic").toString():"";
			isChenckImg("yzfhy_pic",yzfhy_pic,mIvYzfhyResult,jsonMap);
			
			String yclyy_pic = jsonMap.get("yclyy_pic") != null?jsonMap.get("yclyy_pic").toString():"";
			isChenckImg("yclyy_pic",yclyy_pic,mIvYclyyResult,jsonMap);
			
			String mygys_pic = jsonMap.get("mygys_pic") != null?jsonMap.get("mygys_pic").toString():"";
			isChenckImg("mygys_pic",mygys_pic,mIvGysResult,jsonMap);
		}
		
		// In edit state each slot opens the picker with its own type: 1 to 19 allow one picture
		// each, 20 allows two (favourite and LOOK), and 21 and 22 allow three (follow and browse).
		// The receiver maps these types back to picture names.
		if ("0".equals(audit_state)) {
			//编辑态
			//个人中心
			mIvPersonalResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(1,1);
				}
			});
			
			mIvJxzResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(2,1);
				}
			});
			
			mIvXbxyResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(3,1);
				}
			});
			
			mIvPlusResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(4,1);
				}
			});
			
			mIvTradeResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(5,1);
				}
			});
			
			mIvFavoriteResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(6,1);
				}
			});
			
			mIvFavoriteLookResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(7,1);
				}
			});
			
			mIvFollowUserResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(8,1);
				}
			});
			
			mIvFollowShopResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(9,1);
				}
			});
			
			mIvFollowBrandResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(10,1);
				}
			});
			
			mIvBrowseResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(11,1);
				}
			});
			
			mIvBrowseShopResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(12,1);
				}
			});
			
			mIvBrowseNoteResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(13,1);
				}
			});
			
			mIvYzfhyResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(14,1);
				}
			});
			
			mIvTkshResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(15,1);
				}
			});
			
			mIvRateResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(16,1);
				}
			});
			
			mIvLikeResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(17,1);
				}
			});
			
			mIvYclyyResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(18,1);
				}
			});
			
			mIvGysResult.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(19,1);
				}
			});
			
			mBtTaskScSubmitPic.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(20,2);
				}
			});
			
			mbtGzSubmitPic.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(21,3);
				}
			});
			
			mBtBrowseSubmitPic.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					selectMutilPicture(22,3);
				}
			});
			
		} else {
			// Outside edit state no picture can be picked, so the three multi-picture buttons are
			// removed.
			mBtTaskScSubmitPic.setVisibility(View.GONE);
			mbtGzSubmitPic.setVisibility(View.GONE);
			mBtBrowseSubmitPic.setVisibility(View.GONE);
			
			// State "-1" greys out and disables submitting entirely.
			if ("-1".equals(audit_state)) {
				ui_submit_apply.setBackgroundResource(R.drawable.gray_button_background);
				ui_submit_apply.setEnabled(false);
			}
			
			// State "1" only relabels the button; tapping it then takes the navigation path in
			// doSubmit.
			if ("1".equals(audit_state)) {
				ui_submit_apply.setText("去做任务");
			}
		}
	}
	
	
	private void selectMutilPicture(int type,int limitCount) {
		// Without storage permission only a toast is shown and the picker is not opened.
		boolean sdPermission = UIHelper.checkSDPermission(OtherTaskAuditActity.this);
		if (!sdPermission) {
			MyToast.Show(OtherTaskAuditActity.this,getResources().getString(R.string.message_get_sd_permission_fail), 3000);
		} else {
			Intent intent = new Intent(mContext,SelectPhotoPicActivity.class);
			// The picked paths come back through mReceiver rather than an activity result; the
			// receiver reads the type back as a string extra and falls back to 1 when it cannot be
			// parsed.
			intent.putExtra("type", type);
			intent.putExtra("aty_name", TAG);
			intent.putExtra("limit_count", limitCount);
			startActivity(intent);
		}
	}
	
	/**
	 * 清理资源
	 */
	private void recyleFromAlbumToPic() {
		// Bimp holds static lists shared with the picker. Bitmaps are recycled before the list is
		// cleared so their memory is released at once. onDestroy removes the saved JPEG copies.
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

	@OnClick(R.id.ui_btn_return)
	public void back() {
		// Only this screen is finished, unlike finishCurrActivity, which closes every listed
		// activity.
		this.finish();
	}

	@Override
	protected void onResume() {
		// pageName is assigned before the base call so the base class sees this page's name.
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
		// Cleanup order: release the Bimp bitmaps and lists, delete the saved JPEG copies, then
		// unregister the receiver. The try block absorbs the exception unregisterReceiver throws
		// when the receiver is not registered.
		super.onDestroy();
		recyleFromAlbumToPic();
		FileUtils.deleteDir();
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
		}
		// Unbinding last keeps the bound views usable during the cleanup above.
		ButterKnife.unbind(this);
	}

	private void registerBoradcastReceiver() {
		// Only this action is received; its extras carry the type while the chosen paths sit in
		// Bimp.drr.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.norledor.app.ACTION_OTHER_TASK_SHOPPING_OPERATE");
		// 注册广播
		registerReceiver(mReceiver, myIntentFilter);
	}
	
	/**
	 * Receives the pictures chosen in the picker. The number of entries in Bimp.drr decides the
	 * mapping. One picture is routed by the "type" extra. Two pictures are the favourite and
	 * favourite-LOOK pictures unless type is 21 or 22. Two or three pictures with type 21 or 22
	 * are follow or browse pictures. Any exception is swallowed, and the shared Bimp state is
	 * cleared afterwards in every case.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 完成发送广播中的要处理的事物
			try {
				// A missing or unparsable type becomes 1, so such a broadcast fills the personal
				// picture slot.
				int type = StringUtils.toInt(intent.getStringExtra("type"),1);
				Bitmap bm = null;
				// Exactly one picture takes this branch and is routed by type alone; types 20 to
				// 22 hit the default case here and upload nothing.
				if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size()==1) {
					int length = Bimp.drr.size();
					for (int k = 0; k < length; k++) {
						long imgDateTaken = 0;
						// The capture time stays 0 when no ImageItem exists at this index; upload
						// still stores that 0.
						if (Bimp.tempSelectBitmap.get(k) != null) {
							ImageItem incomingImage = Bimp.tempSelectBitmap
									.get(k);
							imgDateTaken = incomingImage.getImgDateTaken();
						}

						// The file name without extension becomes the saved name:
						// "/sdcard/DCIM/IMG_01.jpg" gives "IMG_01", saved as FileUtils.SDPATH +
						// "IMG_01.JPEG". A path without a dot makes substring throw, and the outer
						// catch then skips all remaining pictures.
						String img_url = Bimp.drr.get(k);
						String newStr = img_url.substring(
								img_url.lastIndexOf("/") + 1,
								img_url.lastIndexOf("."));
						// The scaled bitmap is written to disk and that copy is uploaded, not the
						// original file.
						bm = Bimp.revitionImageSize(img_url);
						FileUtils.saveBitmap(context, bm, "" + newStr);
						String fullPath =  FileUtils.SDPATH + newStr + ".JPEG";
						// Each type maps to a picture name and to the result code that
						// uploadSinglePicToQiNiu uses to pick the slot. Types 8 and 9 map to codes
						// 56 and 55, matching the user and shop slots in that switch.
						switch (type) {
							case 1:
								upload(new File(fullPath),"personal_pic",48,imgDateTaken);
								break;
							case 2:
								upload(new File(fullPath),"jxz_pic",49,imgDateTaken);
								break;
							case 3:
								upload(new File(fullPath),"xbxy_pic",50,imgDateTaken);
								break;
							case 4:
								upload(new File(fullPath),"plus_pic",51,imgDateTaken);
								break;
							case 5:
								upload(new File(fullPath),"audit_trade_pic",52,imgDateTaken);
								break;
							case 6:
								upload(new File(fullPath),"favorite_pic",53,imgDateTaken);
								break;
							case 7:
								upload(new File(fullPath),"favorite_look_pic",54,imgDateTaken);
								break;
							case 8:
								upload(new File(fullPath),"follow_user_pic",56,imgDateTaken);
								break;
							case 9:
								upload(new File(fullPath),"follow_shop_pic",55,imgDateTaken);
								break;
							case 10:
								upload(new File(fullPath),"follow_brand_pic",57,imgDateTaken);
								break;
							case 11:
								upload(new File(fullPath),"browse_pic",58,imgDateTaken);
								break;
							case 12:
								upload(new File(fullPath),"browse_shop_pic",59,imgDateTaken);
								break;
							case 13:
								upload(new File(fullPath),"browse_note_pic",60,imgDateTaken);
								break;
							case 14:
								upload(new File(fullPath),"yzfhy_pic",61,imgDateTaken);
								break;
							case 15:
								upload(new File(fullPath),"tksh_pic",62,imgDateTaken);
								break;
							case 16:
								upload(new File(fullPath),"wd_rate_pic",63,imgDateTaken);
								break;
							case 17:
								upload(new File(fullPath),"like_pic",64,imgDateTaken);
								break;
							case 18:
								upload(new File(fullPath),"yclyy_pic",65,imgDateTaken);
								break;
							case 19:
								upload(new File(fullPath),"mygys_pic",66,imgDateTaken);
								break;
							default:
								break;
						}
					}

				} else if (Bimp.drr != null && Bimp.drr.size() > 0 && Bimp.drr.size()==2 && type != 21 && type != 22) {
					int length = Bimp.drr.size();
					for (int k = 0; k < length; k++) {
						long imgDateTaken = 0;
						if (Bimp.tempSelectBitmap.get(k) != null) {
							ImageItem incomingImage = Bimp.tempSelectBitmap
									.get(k);
							imgDateTaken = incomingImage.getImgDateTaken();
						}

						String img_url = Bimp.drr.get(k);
						String newStr = img_url.substring(
								img_url.lastIndexOf("/") + 1,
								img_url.lastIndexOf("."));
						bm = Bimp.revitionImageSize(img_url);
						FileUtils.saveBitmap(context, bm, "" + newStr);
						String fullPath =  FileUtils.SDPATH + newStr + ".JPEG";
						// With two pictures outside types 21 and 22, index 0 is the
						// favourite picture and index 1 the LOOK picture, matching the picker
						// opened with type 20 and a limit of 2.
						switch (k) {
						case 0:
							upload(new File(fullPath),"favorite_pic",53,imgDateTaken);
							break;
						case 1:
							upload(new File(fullPath),"favorite_look_pic",54,imgDateTaken);
							break;
						default:
							break;
						}
					}
				} else if (Bimp.drr != null && Bimp.drr.size() > 0 && (Bimp.drr.size()==2 || Bimp.drr.size()==3)) {
					int length = Bimp.drr.size();
					for (int k = 0; k < length; k++) {
						long imgDateTaken = 0;
						if (Bimp.tempSelectBitmap.get(k) != null) {
							ImageItem incomingImage = Bimp.tempSelectBitmap
									.get(k);
							imgDateTaken = incomingImage.getImgDateTaken();
						}

						String img_url = Bimp.drr.get(k);
						String newStr = img_url.substring(
								img_url.lastIndexOf("/") + 1,
								img_url.lastIndexOf("."));
						bm = Bimp.revitionImageSize(img_url);
						FileUtils.saveBitmap(context, bm, "" + newStr);
						String fullPath =  FileUtils.SDPATH + newStr + ".JPEG";
						// Two or three pictures are mapped here only for types 21 and 22; for any
						// other type nothing is uploaded.
						if (type == 21) {
							// Index order is shop, user, brand, so the first picture picked
							// becomes the shop picture even though the user slot appears first on
							// the follow row.
							switch (k) {
							case 0:
								upload(new File(fullPath),"follow_shop_pic",55,imgDateTaken);
								break;
							case 1:
								upload(new File(fullPath),"follow_user_pic",56,imgDateTaken);
								break;
							case 2:
								upload(new File(fullPath),"follow_brand_pic",57,imgDateTaken);
								break;
							}
						} else if (type == 22) {
							switch (k) {
							case 0:
								upload(new File(fullPath),"browse_pic",58,imgDateTaken);
								break;
							case 1:
								upload(new File(fullPath),"browse_shop_pic",59,imgDateTaken);
								break;
							case 2:
								upload(new File(fullPath),"browse_note_pic",60,imgDateTaken);
								break;
							}
						}
					}
				}
			} catch (Exception e) {
			}

			// Runs after the try block, so Bimp is reset even when an exception stopped the loop.
			recyleFromAlbumToPic(); 
		}
	};
	
	
	private void upload(File f,String imgName,int type,long imgDateTaken) {
		// The object key is the picture name, an underscore, a suffix from buildQiniuPicSuffix(4)
		// and ".jpg"; for "jxz_pic" it starts with "jxz_pic_".
		String key = imgName + "_" + StringUtils.buildQiniuPicSuffix(4) + ".jpg";
		// Only a negative capture time skips the date key; 0 is stored as a value.
		if (imgDateTaken > -1) {
			requestMaps.put(imgName+"_date_taken", imgDateTaken);
		}
		
		// The URL is recorded before the upload finishes, so a submit made meanwhile already
		// carries it; uploadFail removes it again.
		requestMaps.put(imgName, URLS.QN_DOMAIN+key);
		uploadSinglePicToQiNiu( type,imgName, key, f);
	}
	
	/**
	 * 上传照片到七牛
	 * @param type
	 * @param imgName
	 * @param key
	 * @param f
	 */
	private void uploadSinglePicToQiNiu(final int type,final String imgName,String key, File f) {
		// One progress dialog per upload; several pictures from one broadcast each show and
		// dismiss their own.
		final CustomProgressDialog dialog = new CustomProgressDialog(mContext,"上传中...", R.drawable.frame);
        dialog.show();
        Map<String,String> params = new HashMap<String, String>();
        // The picture name travels as a custom "x:" parameter, and type is handed to the manager
        // so that it comes back in the UploadResult.
        params.put("x:name", imgName);
        QiNiuManager.getInstance().upload(f, key, qnToken,type, params, new QiNiuManager.UploadedListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
            	dialog.dismiss();
        		// The slot is chosen from the code carried by the result, which shadows the
        		// captured type parameter.
        		int type = result.getType();
        		String key = result.getKey();
        		// Appends an image-processing query so the slot loads a 65x65 thumbnail instead of
        		// the full picture.
        		String imgUrl = URLS.QN_DOMAIN+key+"?imageMogr2/thumbnail/65x65!";
        		switch (type) {
        		case 48:
        			PicassoWrapper.display(mContext, imgUrl, mIvPersonalResult);
        			break;
        		case 49:
        			PicassoWrapper.display(mContext, imgUrl, mIvJxzResult);
        			break;
        		case 50:
        			PicassoWrapper.display(mContext, imgUrl, mIvXbxyResult);
        			break;
        		case 51:
        			PicassoWrapper.display(mContext, imgUrl, mIvPlusResult);
        			break;
        		case 52:
        			PicassoWrapper.display(mContext, imgUrl, mIvTradeResult);
        			break;
        		case 53:
        			PicassoWrapper.display(mContext, imgUrl, mIvFavoriteResult);
        			break;
        		case 54:
        			PicassoWrapper.display(mContext, imgUrl, mIvFavoriteLookResult);
        			break;
        		case 55:
        			PicassoWrapper.display(mContext, imgUrl, mIvFollowShopResult);
        			break;
        		case 56:
        			PicassoWrapper.display(mContext, imgUrl, mIvFollowUserResult);
        			break;
        		case 57:
        			PicassoWrapper.display(mContext, imgUrl, mIvFollowBrandResult);
        			break;
			case 58:
				PicassoWrapper.display(mContext, imgUrl, mIvBrowseResult);
				break;
			case 59:
				PicassoWrapper.display(mContext, imgUrl, mIvBrowseShopResult);
				break;
			case 60:
				PicassoWrapper.display(mContext, imgUrl, mIvBrowseNoteResult);
				break;
			case 61:
				PicassoWrapper.display(mContext, imgUrl, mIvYzfhyResult);
				break;
			case 62:
				PicassoWrapper.display(mContext, imgUrl, mIvTkshResult);
				break;
			case 63:
				PicassoWrapper.display(mContext, imgUrl, mIvRateResult);
				break;
			case 64:
				PicassoWrapper.display(mContext, imgUrl, mIvLikeResult);
				break;
			case 65:
				PicassoWrapper.display(mContext, imgUrl, mIvYclyyResult);
				break;
			case 66:
				PicassoWrapper.display(mContext, imgUrl, mIvGysResult);
				break;
        		}
            }
            @Override
            public void uploadFail(UploadResult result) {
            	dialog.dismiss();
            	// Only the URL key is removed; the matching "_date_taken" entry written by upload
            	// stays in requestMaps.
            	requestMaps.remove(imgName);
            }
        });
	}
	
	/**
	 * Copied to the clipboard on tap of the task id; set only once the task details have loaded.
	 */
	private String taskIdName;
	@OnClick(R.id.ui_task_id)
	public void copyTaskId() {
		Utility.copyToClipBoard(mContext, taskIdName, "");
	}
	
	/**
	 * Finishes every activity registered in PublicWay.activityList, this one included, since
	 * onCreate added it.
	 */
	private void finishCurrActivity() {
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
		// The button's behaviour follows the audit_state received in the intent, not any state
		// returned by the server.
		doSubmit(audit_state);
	}
	
	private void doSubmit(String state) {
		// Offline, nothing is sent and the parameters collected so far are kept.
		if (!appContext.isNetworkConnected()) {
			MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
			return ;
		}
		// These keys are written at submit time, so trade_id replaces the task id seeded in
		// getIntentValue. platform is still null if the task details never loaded.
		requestMaps.put("userid", appContext.getLoginUid());
		requestMaps.put("trade_id", tradeId);
		requestMaps.put("platform", platform);
		// Only edit state sends the pictures; any other state opens the shopping task screen with
		// state 9 and platform 1 and closes the listed activities.
		if ("0".equals(state)) {
			apiManagerTrade.requestUploadAuditScreenOther(mContext, requestMaps, submitCallback);
		} else {
			Intent intent = new Intent(mContext,TaskShoppingFragmentActivity.class);
			intent.putExtra("trade_id", tradeId);
			intent.putExtra("state", 9);
			intent.putExtra("platform", 1);
			startActivity(intent); 
			finishCurrActivity();
		}
	}

	
	private Callback<JSONObject> submitCallback = new Callback<JSONObject>() {
		@Override
		public void onCallback(JSONObject result) {
			// The button is re-enabled whatever the outcome.
			ui_submit_apply.setEnabled(true);
			if (result == null) {
				MyToast.Show(mContext, "提交失败", 3000);
			} else {
				try {
					// The server's msg is shown before result is checked, so it appears on failure
					// too; a missing key lands in the catch and shows the generic failure toast.
					MyToast.Show(mContext, result.getString("msg"), 3000);
					String resultStr = result.getString("result");
					// On result "1" the user goes to the audit list and all listed activities are
					// finished.
					if ("1".equals(resultStr)) {
						Intent intent = new Intent(mContext,TaskMyApplyAuditFragmentActivity.class);
						intent.putExtra("platform", 1);
						startActivity(intent);
						finishCurrActivity();
					} 
				} catch (Exception e) {
					MyToast.Show(mContext, "提交失败", 1000);
				}
			}
		}
	};
	
	/**
	 * 显示已提交的截图并记录到提交参数
	 * @param pic_name
	 * @param image
	 * @param imageView
	 * @param map
	 */
	public void isChenckImg(String pic_name, String image, ImageView imageView,Map map) {
		
		// Empty URLs are ignored. Otherwise the map must also hold this name plus "_date_taken";
		// when it is missing, toString throws out of this method and out of showImgViews.
		if (!StringUtils.isEmpty(image)) {
			
			String dateToken = map.get(pic_name+"_date_taken").toString();
			
			appContext.display( imageView, image);
			// Previously submitted pictures are copied into requestMaps so a resubmit keeps them
			// unless they are replaced.
			requestMaps.put(pic_name, image);
			requestMaps.put(pic_name+"_date_taken",dateToken);
			
			// In non-edit states each slot opens the viewer at index 0 over the shared list; with
			// three pictures loaded, every slot opens on the first one.
			if (!"0".equals(audit_state)) {
				urls.add(image);
				imageView.setOnClickListener(imageBrowseListener(0, urls));
			}
		} 
	}
	
	@OnClick(R.id.ui_audit)
	public void doAuditWhy() {
		// The help URL ends with the platform code, so a task whose details never loaded appends
		// "null".
		UIHelper.toUserHelpWebview(mContext, "审核买号-图片图例说明",URLS.HELP_OTHER_TASK_AUDIT_URL+platform);
	}
	
	@OnClick({2131624215, 2131624222, 2131624229, 2131624236, 2131624243, 2131624257, 2131624264, 2131624275,
			2131624250, 2131624289, 2131624303, 2131624317, 2131624310, 2131624324})
	public void doWhyHelp(View v) {
		// The clicked view must carry a tag. Tags "1" to "6" are turned into a per-platform
		// anchor, and any other tag is used as the anchor as it is.
		String tag = v.getTag().toString();
		String md ="";
		if ("1".equals(tag)) {
			if ("1".equals(platform)) {
				md = "myjd";
			} else if ("2".equals(platform)) {
				md = "mymgj";
			} else if ("3".equals(platform)) {
				md = "mypdd";
			} else if ("4".equals(platform)) {
				md = "mywd";
			} else if ("5".equals(platform)) {
				md = "my1688";
			}
		} else if ("2".equals(tag)) {
			if ("1".equals(platform)) {
				md = "myjd_trade";
			} else if ("2".equals(platform)) {
				md = "mymgj_trade";
			} else if ("3".equals(platform)) {
				md = "mypdd_trade";
			} else if ("4".equals(platform)) {
				md = "mywd_trade";
			} else if ("5".equals(platform)) {
				md = "my1688_trade";
			}
		} else if ("3".equals(tag)) {
			if ("1".equals(platform)) {
				md = "myjd_goods";
			} else if ("2".equals(platform)) {
				md = "mymgj_sc";
			} else if ("3".equals(platform)) {
				md = "mypdd_goods";
			} else if ("4".equals(platform)) {
				md = "mywd_goods";
			} else if ("5".equals(platform)) {
				md = "my1688_scj";
			}
		} else if ("4".equals(tag)) {
			// Tag "4" has anchors only for platforms 1 to 3, and tag "6" only for 2 and 3; other
			// combinations leave md empty, so the URL ends with a bare "#".
			if ("1".equals(platform)) {
				md = "myjd_shop";
			} else if ("2".equals(platform)) {
				md = "mymgj_gz";
			} else if ("3".equals(platform)) {
				md = "mypdd_shop";
			} 
		} else if ("5".equals(tag)) {
			if ("1".equals(platform)) {
				md = "myjd_history";
			} else if ("2".equals(platform)) {
				md = "mymgj_history";
			} else if ("3".equals(platform)) {
				md = "mypdd_history";
			} else if ("4".equals(platform)) {
				md = "mywd_history";
			} else if ("5".equals(platform)) {
				md = "my1688_history";
			}
		} else if ("6".equals(tag)) {
			if ("2".equals(platform)) {
				md = "mymgj_service";
			} else if ("3".equals(platform)) {
				md = "mypdd_service";
			}
		}else {
			md = tag;
		}
		
		UIHelper.toUserHelpWebview(mContext, "买号审核截图帮助",URLS.HELP_OTHER_TASK_AUDIT_URL+platform+"#"+md);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only this request code with a non-empty result is handled. When permission is granted
		// the user is asked to tap again, because the original selection is not repeated.
		if (requestCode == 1010101 && grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				MyToast.Show(this, "您已允许应用读取设备上照片的权限！请重新操作");
			} else {
				MyToast.Show(this, "您已拒绝应用读取设备上照片的权限！");
			}
		}
	}
	
	/**
	 * 查看大图的方法:查看单张的图片
	 * */
	private void imageBrowse(String imgUrl) {
		// An empty URL does nothing; otherwise the viewer opens on a one-item list at index 0.
		if (!StringUtils.isEmpty(imgUrl)) {
			ArrayList<String> urls = new ArrayList<String>();
			urls.add(imgUrl);
			UIHelper.imageBrower(mContext, 0, urls);
		}
	}
}
