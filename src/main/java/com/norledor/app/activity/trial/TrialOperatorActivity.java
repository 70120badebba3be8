/*
 * Shows one free-trial task for the logged-in user and sends the user on to the screens that
 * complete each step. onCreate reads the trade and task ids from the intent, sizes the example
 * images, registers a reload receiver and requests the task. The response callback passes the
 * parsed tradeMap to fillWtitValueOfView, which fills every section, picks which rows are visible
 * and sets the submit and cancel button states. Buttons that start a step call go_upload, which
 * picks the target activity by the clicked view's tag and passes on the fields that the fill
 * stored. When a reload broadcast arrives, the task is requested again and the picture pager is
 * left as it was.
 */
package com.norledor.app.activity.trial;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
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
import com.norledor.app.activity.comm.QRCodeActivity;
import com.norledor.app.activity.sale.adapter.MainPictuerPagerAdapter;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.api.http.ApiResult;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UAlter;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免费试用任务确认操作页面
 */
public class TrialOperatorActivity extends BaseActivity {
	/**
	 * 记录当前activity的tag
	 */
	private static final String TAG = TrialOperatorActivity.class.getSimpleName();

	/**
	 * Set to this activity in onCreate before initView runs, because initView needs it for the dp
	 * conversion.
	 */
	private Context mContext;
	/**
	 * The application object cast to AppContext; it provides the network check in doSubmit and the
	 * goods-URL check in checkGoods.
	 */
	private AppContext appContext;

	/**
	 * Assigned near the end of fillWtitValueOfView but read earlier in that method, for the
	 * search-picture browse list. That earlier read therefore sees the value from the previous
	 * fill, or null on the first fill.
	 */
	private String orderWay;
	/**
	 * Indicator dots, one per main picture, built by initOvals with index 0 selected. The array
	 * stays null until the pager is built, and changeSelected checks for that.
	 */
	private ImageView[] ovals; // 点点
	private String deviceType;
	private String isNeedReport;

	/**
	 * tradeId and taskId come from the launching intent. The others are copied from tradeMap by
	 * fillWtitValueOfView and later passed on as extras by go_upload.
	 */
	private String tradeId, taskId, taskState, taskStateName, userId, itemId;
	private String bandName, isPayTbTime, payTbTimeDays, addScGzPicJson,
			auditPicJson, auditSharePicJson, couponAddr, mainImg, cancelTemark, dialogTitle, title,auditSharePage;
	private String platform, allPrice,auditShareStateName,auditShareJson;
	private String searchPicJson, isSearchPic;
	private ApiManagerTrade apiManagerTrade;
	/**
	 * Copy of the flag given to requestTrialOperatorview. fillWtitValueOfView reads it to decide
	 * whether to build the main-picture pager, and only the request made in onCreate sets it true.
	 */
	private boolean is_true;

	/**
	 * Replaced on each fill by check_pic_num, or by 0 when that key is missing. It is passed on to
	 * OtherTrialTaskAuditActivity.
	 */
	private int checkPicNum = 1;
	private String auditOtherPic, isAuditOtherPic, auditOtherPicJson;
	
	/**
	 * 已上传图片的次数，用于设置按钮状态
	 */
	private int btnCount = 1;

	@Bind(R.id.ui_head_title) TextView mTvHeadTitle;
	@Bind(R.id.vp_main_picture) ViewPager mVpMainPictuer; // 主图
	@Bind(R.id.ll_indicator_root) LinearLayout mLlIndicatorRoot; // 点点容器
	@Bind(R.id.tv_title) TextView mTvTaskTitle; // 标题
	@Bind(R.id.audit_trial_state) TextView mTvTrialState; // 任务状态
	@Bind(R.id.btn_cancel) Button mBtCancel; // 撤销按钮
	@Bind(R.id.tv_trade_id) TextView mTvTradeID; // 品类
	@Bind(R.id.tv_band_name) TextView mTvBandName; // 品牌
	@Bind(R.id.tv_release_platform) TextView mTvPlatform; // 投放平台
	@Bind(R.id.tv_seller_nick) TextView mTvSellerNiock; // 店铺名
	@Bind(R.id.tv_down_trade_nums) TextView mTvDownNum; // 人数
	@Bind(R.id.rl_sku_itme) RelativeLayout mRlSkuItem; // 型号
	@Bind(R.id.tv_item_model) TextView mTvItemModel;

	@Bind(R.id.tv_order_type) TextView mTvOrderType; // 下单方式
	@Bind(R.id.handle_type) TextView mTvHandleType; // 下单方式按钮
	
	@Bind(R.id.ll_pro_root) LinearLayout mLlProRoot; // 推广图容器
	@Bind(R.id.iv_ztc_image1) ImageView mIvZtcImage1; // 推广图片1
	@Bind(R.id.iv_ztc_image2) ImageView mIvZtcImage2; // 推广图片2
	@Bind(R.id.iv_ztc_image3) ImageView mIvZtcImage3; // 推广图片3
	@Bind(R.id.tv_screenshot_time1) TextView mTvScreenshotTime1; // 商品截图时间1
	@Bind(R.id.tv_upload_text1) TextView mTvUploadText1; // 上传文字如：上传图片、上传图片-第一天等
	@Bind(R.id.ui_go_upload1) TextView mTvGoUploade1; // 去上传按钮1
	//从上到下按顺序示例图一、示例图二、示例图三
	@Bind(R.id.iv_add_shopping_1) ImageView mIvAddShopping1;
	@Bind(R.id.iv_house_item_1) ImageView mIvHouseItem1;
	@Bind(R.id.iv_follow_shop_1) ImageView mIvFollowShop1;

	@Bind(R.id.ll_audit_root) LinearLayout mLlAuditRoot; // 审核容器（商品评价截图）
	@Bind(R.id.ui_go_audit) TextView mTvGoAudit; // 去提交按钮
	@Bind(R.id.tv_audit_time) TextView mTvAuditime; // 提交时间
	@Bind(R.id.tv_audit_state) TextView mTvAuditState; // 审核状态
	@Bind(R.id.tv_remark) TextView mTvRemark; // 驳回原因
	
	@Bind(R.id.ll_gam_share_root) LinearLayout mLlShareRoot; // 分享截图容器
	@Bind(R.id.ui_go_share) TextView mTvGoShare; // 去分享上传按钮
	@Bind(R.id.tv_share_audit_time) TextView mTvShareAuditTime;
	@Bind(R.id.tv_share_state) TextView mTvShareState; // 状态
	@Bind(R.id.ui_submit_task) Button mBtSubmitTask; // 提交按钮
	@Bind(R.id.ll_coupon_root) LinearLayout mLlCouponRoot; // 优惠券容器

	// 搜索截图开始
	@Bind(R.id.search_pic_json_time) TextView mTvSearchPicTime; // 上传搜索截图时间
	@Bind(R.id.ui_go_search_pic) TextView mBtGoSearchPic; // 去上传搜索截图按钮
	@Bind(R.id.mLl_search_result_root) LinearLayout mLl_search_result_root; // 搜索结果容器
	@Bind(R.id.ui_seach_result) ImageView mIvSearchResult; // 搜索结果图片
	@Bind(R.id.ui_mian_goods_header) ImageView mIvMianGoodsHeader; // 首部商品评价
	@Bind(R.id.ui_mian_goods_footer) ImageView mIvMianGoodsFooter; // 尾部评价截图

	@Bind(R.id.ui_item_url) EditText mEtItemUrl; // 商品Url
	@Bind(R.id.ui_sub_check_item) Button mBtCheckItem; // 检查商品Url
	// 搜索截图结束
	// 相应活动View开始
	@Bind(R.id.iv_activity_image1) ImageView mIvActivityImage1;
	@Bind(R.id.iv_activity_image2) ImageView mIvActivityImage2;
	@Bind(R.id.iv_activity_image3) ImageView mIvActivityImage3;
	@Bind(R.id.iv_activity_image4) ImageView mIvActivityImage4;
	@Bind(R.id.iv_activity_image5) ImageView mIvActivityImage5;

	@Bind(R.id.ll_activity_root) LinearLayout mLlActivityRoot; // 活动容器
	@Bind(R.id.tv_label5_2) TextView tv_label5_2; // 标签5_2
	
	/**
	 * Request body for doSubmit. getIntentValue fills it once with trade_id and userid, and it is
	 * not refreshed when the task reloads.
	 */
	private Map<String, Object> requestMaps = new HashMap<String, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before ButterKnife.bind, which looks up views in the inflated
		// layout. bind must come before initView, which uses the bound fields.
		setContentView(R.layout.trial_operator_activity);
		ButterKnife.bind(this);
		mContext = this;
		appContext = (AppContext) getApplication();
		// Read before getIntentValue runs, so that requestMaps receives the login uid and not
		// null.
		userId = AppContext.getInstance().getLoginUid();
		apiManagerTrade = new ApiManagerTrade();
		getIntentValue();
		initView();

		// 注册广播
		IntentFilter filter = new IntentFilter(
				"com.norledor.app.activity.trial.TrialOperatorActivity");
		// Listens for broadcasts sent with this action string; onDestroy unregisters it.
		registerReceiver(mReceiver, filter);

		getQiniuToken();
		// Passing true makes this first load also build the main-picture pager; the reload
		// receiver passes false.
		requestTrialOperatorview(true);
	}

	private void getIntentValue() {
		// Without an intent both ids stay null, and the null values are still put into
		// requestMaps.
		if(getIntent() != null){
			tradeId = getIntent().getStringExtra("trade_id");
			taskId = getIntent().getStringExtra("task_id");
		}
		requestMaps.put("trade_id", tradeId);
		requestMaps.put("userid", userId);
	}
	/**
	 * 初始化控件
	 */
	public void initView() {
		mTvHeadTitle.setText("免费试用任务确认操作");
		// 动态设置相应图片宽高
		int definedImgSize = (screenW - Utility.dp2Px(mContext, 40)) / 3;
		LinearLayout.LayoutParams imgSizeParam = new LinearLayout.LayoutParams(definedImgSize, definedImgSize);
		mIvAddShopping1.setLayoutParams(imgSizeParam);
		mIvHouseItem1.setLayoutParams(imgSizeParam);
		mIvFollowShop1.setLayoutParams(imgSizeParam);
		mIvZtcImage1.setLayoutParams(imgSizeParam);
		mIvZtcImage2.setLayoutParams(imgSizeParam);
		mIvZtcImage3.setLayoutParams(imgSizeParam);
		mIvSearchResult.setLayoutParams(imgSizeParam);
		mIvMianGoodsHeader.setLayoutParams(imgSizeParam);
		mIvMianGoodsFooter.setLayoutParams(imgSizeParam);
	}

	private void initMainPictuerViewPager(Map<String, Object> result, int length) {
		// A count of 0 leaves the pager without an adapter and adds no dots.
		if(length != 0){
			// The dots must exist before the page-change listener is added, because that listener
			// reads ovals.length.
			ArrayList<String> urls = initOvals(result, length);
			ImageView[] views = initImageView(result, urls, length);
			
			MainPictuerPagerAdapter adapter = new MainPictuerPagerAdapter(views);
			mVpMainPictuer.setAdapter(adapter); // 设置适配器
			// A listener is added each time this method runs, and it runs only when is_true is
			// set.
			mVpMainPictuer.addOnPageChangeListener(new MyOnPageChangeListener()); // 注册滑动状态监听事件
			mVpMainPictuer.setCurrentItem(0); // 默认0
		}
	}

	private ImageView[] initImageView(final Map<String, Object> result,
			final ArrayList<String> urls, final int length) {
		ImageView[] views = new ImageView[length];
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// Page i displays the item_pic_(i+1)_big image, but a click opens the browser at index i
		// of the plain item_pic_n list from initOvals, so both refer to the same picture number.
		for (int i = 0; i < length; i++) {
			ImageView view = new ImageView(this);
			view.setLayoutParams(params);
			view.setOnClickListener(imageBrowseListener(i, urls));
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			views[i] = view;

			String key = "item_pic_" + (i + 1) + "_big";
			PicassoWrapper.display(this, String.valueOf(result.get(key)), view);
		}
		return views;
	}
	
	private void showActivityPictures(final Map<String, Object> result){
		final ImageView[] views = { 
				mIvActivityImage1, 
				mIvActivityImage2, 
				mIvActivityImage3, 
				mIvActivityImage4, 
				mIvActivityImage5 
		};
		final ArrayList<String> urls = new ArrayList<String>();
		// Walks slots 1 to 5. Only slots whose _pic_middle key is present get an image, and
		// the full-size URL comes from the same key without _middle. The list therefore holds the
		// present slots in ascending order.
		for (int i = 1; i <= 5; i++) {
			String key = "activity_" + i + "_pic_middle";
			if(result.get(key) != null){
				PicassoWrapper.display(this, (result.get(key) != null ? result.get(key).toString() : ""), views[i - 1]);
				urls.add(String.valueOf(result.get(key.replace("_middle", ""))));
			}
		}
		// Listeners go to the first urls.size() image views in order. Each one opens the browser
		// at its own position in the list.
		if (urls.size() != 0) {
			for (int i = 0; i < urls.size(); i++) {
				views[i].setOnClickListener(imageBrowseListener(i, urls));
			}
		}
	}

	private ArrayList<String> initOvals(final Map<String, Object> result, final int length) {
		ArrayList<String> urls = new ArrayList<String>();

		ovals = new ImageView[length];

		int margin = Utility.dp2Px(this, 4);
		// 设置点点左右间距
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		layoutParams.leftMargin = margin;
		layoutParams.rightMargin = margin;
		for (int i = 0; i < length; i++) {
			ImageView oval = new ImageView(this);
			oval.setLayoutParams(params);
			oval.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if (i == 0) {
				oval.setBackgroundResource(R.drawable.icon_oval_selected); // 默认选中第一张图片
			} else {
				oval.setBackgroundResource(R.drawable.icon_oval_normal);
			}
			ovals[i] = oval;
			mLlIndicatorRoot.addView(oval, layoutParams);
			
			// Picture keys are 1-based: dot 0 pairs with item_pic_1.
			String key = "item_pic_" + (i + 1);
			urls.add(String.valueOf(result.get(key)));
		}
		return urls;
	}

	/**
	 * Marks only the dot at index as selected and moves the pager there. It does nothing before
	 * the dots exist.
	 */
	private void changeSelected(int index) {
		if (ovals != null) {
			for (int i = 0; i < ovals.length; i++) {
				if (index == i) {
					ovals[i].setBackgroundResource(R.drawable.icon_oval_selected); // 设置位选中状态
				} else {
					ovals[i].setBackgroundResource(R.drawable.icon_oval_normal);
				}
			}
			mVpMainPictuer.setCurrentItem(index); // 设置viewpager当前位置
		}
	}
	
	private void showZtcPictures(final Map<String, Object> result) {
		final ImageView[] ztcViews = { mIvZtcImage1, mIvZtcImage2, mIvZtcImage3 };
		final ArrayList<String> urls = new ArrayList<String>();
		// Only slots with a non-empty middle picture are displayed. The full-size URL for the
		// browse list comes from the same key without _middle, or is empty if that key is absent.
		for (int i = 0; i < 3; i++) {
			String key = "ztc_" + (i + 1) + "_pic_middle";
			final String url = result.get(key) != null ? result.get(key).toString() : "";
			if(!StringUtils.isEmpty(url)){
				PicassoWrapper.display(this, url, ztcViews[i]);
				String okey = key.replace("_middle", "");
				urls.add(result.get(okey) != null ? result.get(okey).toString() : "");
			}
		}
		// As with the activity pictures, listeners go to the first urls.size() views, each opening
		// the browser at its position in the list.
		if (urls.size() != 0) {
			for (int i = 0; i < urls.size(); i++) {
				ztcViews[i].setOnClickListener(imageBrowseListener(i, urls));
			}
		}
	}

	/*****************************************************************************
	 * 接口开始
	 *****************************************************************************/

	/**
	 * 免费试用任务详情
	 * @param flag 是否第一次加载
	 */
	private void requestTrialOperatorview(boolean flag) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userId);
		params.put("trade_id", tradeId);
		is_true = flag;
		// The views change only when result is the string 1 and tradeMap is present and non-empty;
		// otherwise the screen stays as it was.
		apiManagerTrade.requestGetFreetryTrade(this, params, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				try {
					if(result != null){
						// A missing result or tradeMap key throws JSONException, which the empty
						// catch below absorbs, so the update simply does not happen.
						if ("1".equals(result.getString("result"))) {
							if(!result.isNull("tradeMap")){
								Map<String, Object> tradeMap = JsonUtil.parseStrToMap(result.getString("tradeMap"));
								if(tradeMap != null && tradeMap.size() >0){
									fillWtitValueOfView(tradeMap);
								}
							}
						}
					}
				} catch (JSONException e) {
				}
			}
		});
	}
	
	/**
	 * 将相应数据填充至view
	 * @param result
	 */
	private void fillWtitValueOfView(final Map<String, Object> result){
		// Submit is enabled only when all four flags end true. gobtn2 and gobtn3 are never
		// cleared, so in effect the first upload must be done (is_add_sc_gz_pic_json1 is 1), and
		// the case of is_audit 3 with is_audit_share_pic_json 0 must not hold. Example: json1 is
		// 1, is_audit is 3 and the share flag is 0, so gobtn4 becomes false and the button stays
		// disabled.
		boolean gobtn1 = false; // 是否可以点击上传图片1
		boolean gobtn2 = true; // 是否可以点击上传图片2
		boolean gobtn3 = true; // 是否可以点击上传评价截图
		boolean gobtn4 = true; // 是否可以点击上传分享截图
		
		title = result.get("title") != null ? result.get("title").toString() : "";
		mTvTaskTitle.setText(title);
		allPrice = String.valueOf(result.get("all_price"));
		mainImg = String.valueOf(result.get("item_pic_one_small"));
		
		String trade_name = result.get("trade_id_name") != null ? result.get("trade_id_name").toString() : "";
		mTvTradeID.setText(trade_name);
		
		String sku_remark = result.get("sku_remark") != null ? result.get("sku_remark").toString() : "";
		mTvItemModel.setText(sku_remark);
		if(StringUtils.isEmpty(sku_remark)){
			mRlSkuItem.setVisibility(View.GONE);
		}
		taskState = result.get("task_state") != null ? result.get("task_state").toString() : "";
		taskStateName = result.get("task_state_name") != null ? result.get("task_state_name").toString() : "";
		mTvTrialState.setText(taskStateName);
		
		bandName = result.get("band_name") != null ? result.get("band_name").toString() : "";
		mTvBandName.setText(bandName);
		
		// A missing platform counts as 0. Any other value changes the seller label here and,
		// further down, switches the audit keys to their audit_other_ forms; in go_upload it also
		// selects the other-platform audit screen.
		platform = result.get("platform") != null ? result.get("platform").toString() : "0";
		if(!"0".equals(platform)){
			tv_label5_2.setText(R.string.seller_ww_name);
		}
		String device_type = String.valueOf(result.get("device_type"));
		String device_type_name = "";
		// Codes 0 to 3 map to the four app names. Any other code, including a missing key read as
		// the string null, leaves the platform text empty.
		if ("0".equals(device_type)) {
			device_type_name = "手机淘宝APP";
		} else if ("1".equals(device_type)) {
			device_type_name = "手机天猫APP";
		} else if ("2".equals(device_type)) {
			device_type_name = "京东APP";
		} else if ("3".equals(device_type)) {
			device_type_name = "拼多多APP";
		}
		mTvPlatform.setText(device_type_name);
		
		String seller_nick = String.valueOf(result.get("seller_nick"));
		mTvSellerNiock.setText(seller_nick);
		
		String nums_name = String.valueOf(result.get("nums_name"));
		mTvDownNum.setText(nums_name);

		couponAddr = String.valueOf(result.get("coupon_addr"));
		if(StringUtils.isEmpty(couponAddr)){
			mLlCouponRoot.setVisibility(View.GONE);
		}else{
			mLlCouponRoot.setVisibility(View.VISIBLE);
		}
		
		itemId = String.valueOf(result.get("item_id"));
		deviceType = String.valueOf(result.get("device_type"));
		
		// The search-picture flag defaults to 0 when missing. Only 1 shows the uploaded search
		// pictures and relabels the button as a view action.
		isSearchPic = result.get("is_search_pic_json") != null ? result.get("is_search_pic_json").toString() : "0";
		searchPicJson = result.get("search_pic_json") != null ? result.get("search_pic_json").toString() : "";
		mBtGoSearchPic.setBackgroundResource(R.drawable.widget_select_uppass);
		if("1".equals(isSearchPic)){
			mBtGoSearchPic.setText("去查看");
			Map imgMap = JsonUtil.parseStrToMap(searchPicJson);
			String search_result = imgMap.get("search_result") != null ? imgMap.get("search_result").toString() : "";
			String main_goods_header = imgMap.get("main_goods_header") != null ? imgMap.get("main_goods_header").toString() : "";
			String main_goods_footer = imgMap.get("main_goods_footer") != null ? imgMap.get("main_goods_footer").toString() : "";
			String search_pic_json_time = imgMap.get("search_pic_json_time") != null ? imgMap.get("search_pic_json_time").toString() : "";
			mTvSearchPicTime.setText(search_pic_json_time);
			
			PicassoWrapper.display(mContext, search_result, mIvSearchResult);
			PicassoWrapper.display(mContext, main_goods_header, mIvMianGoodsHeader);
			PicassoWrapper.display(mContext, main_goods_footer, mIvMianGoodsFooter);
			final ArrayList<String> urls = new ArrayList<String>();
			// Order way 0 puts the search-result shot first in the browse list. Every other way
			// browses only the header and footer shots, at indexes 0 and 1.
			if("0".equals(orderWay)){
				urls.add(search_result);
				urls.add(main_goods_header);
				urls.add(main_goods_footer);
				mIvSearchResult.setOnClickListener(imageBrowseListener(0, urls));
				mIvMianGoodsHeader.setOnClickListener(imageBrowseListener(1, urls));
				mIvMianGoodsFooter.setOnClickListener(imageBrowseListener(2, urls));
			}else{
				urls.add(main_goods_header);
				urls.add(main_goods_footer);
				mIvMianGoodsHeader.setOnClickListener(imageBrowseListener(0, urls));
				mIvMianGoodsFooter.setOnClickListener(imageBrowseListener(1, urls));
			}
		}
		
		isPayTbTime = result.get("is_pay_tb_time") != null ? result.get("is_pay_tb_time").toString() : "";
		payTbTimeDays = result.get("pay_tb_time_days") != null ? result.get("pay_tb_time_days").toString() : "0";
		String is_add_sc_gz_pic_json1 = result.get("is_add_sc_gz_pic_json1") != null ? result.get("is_add_sc_gz_pic_json1").toString() : "";
		String is_add_sc_gz_pic_json2 = "0";
		// A missing is_pay_tb_time reads as an empty string, which is not 0, so it also takes this
		// two-day branch.
		if(!"0".equals(isPayTbTime)){
			mTvUploadText1.setText("上传图片-第一天");
			is_add_sc_gz_pic_json2 = result.get("is_add_sc_gz_pic_json2") != null ? result.get("is_add_sc_gz_pic_json2").toString() : "";
			if("0".equals(is_add_sc_gz_pic_json2)){
				gobtn2 = true;
			}
		}
		addScGzPicJson = result.get("add_sc_gz_pic_json") != null ? result.get("add_sc_gz_pic_json").toString() : "";
		// The first-day uploads are done, so this counts toward submit and raises btnCount, which
		// setBtn reads. showAddFollowImg may raise it again when the second day is also done.
		// btnCount is never reset, so each reload can raise it further.
		if("1".equals(is_add_sc_gz_pic_json1)){ // 晒图已结束
			gobtn1 = true;
			btnCount++;
			showAddFollowImg(addScGzPicJson, is_add_sc_gz_pic_json2);
		}
		// 审核
		String is_audit  = result.get("is_audit") != null ? result.get("is_audit").toString() : "";
		// 分享
		String is_audit_share_pic_json  = result.get("is_audit_share_pic_json") != null ? result.get("is_audit_share_pic_json").toString() : "";
		// 评价截图
		String is_audit_pic_json = result.get("is_audit_pic_json") != null ? result.get("is_audit_pic_json").toString() : "";
		auditPicJson = String.valueOf(result.get("audit_pic_json"));
		checkPicNum = result.get("check_pic_num") != null ? Integer.parseInt(result.get("check_pic_num").toString()) : 0;
		auditOtherPic = result.get("audit_other_pic") != null ? result.get("audit_other_pic").toString() : "";
		isAuditOtherPic = result.get("is_audit_other_pic_json") != null ? result.get("is_audit_other_pic_json").toString() : "";
		auditOtherPicJson = result.get("audit_other_pic_json") != null ? result.get("audit_other_pic_json").toString() : "";
		// In the other-platform flow, a submitted other-pic set counts as a submitted evaluation
		// screenshot for the audit row below.
		if("1".equals(isAuditOtherPic)){
			is_audit_pic_json = isAuditOtherPic;
		}
		
		auditSharePicJson  = String.valueOf(result.get("audit_share_pic_json"));
		auditShareStateName =String.valueOf(result.get("audit_pic_json_state_name"));
		if(!"0".equals(platform)){
			auditShareStateName = String.valueOf(result.get("audit_other_pic_json_state_name"));
		}
		auditShareJson = String.valueOf(result.get("audit_share_json"));
		isNeedReport = String.valueOf(result.get("is_need_report"));
		// is_audit 1 shows the evaluation audit row and hides the submit button and coupon row; 3
		// shows the share row. Any other value leaves both rows as the layout or the previous fill
		// left them.
		if("1".equals(is_audit)){
			gobtn4 = true;
			String audit_pic_json_state = String.valueOf(result.get("audit_pic_json_state"));
			if(!"0".equals(platform)){
				audit_pic_json_state = String.valueOf(result.get("audit_other_pic_json_state"));
			}
			mLlAuditRoot.setVisibility(View.VISIBLE);
			mBtSubmitTask.setVisibility(View.GONE);
			if ("0".equals(is_audit_pic_json)) { // 0 未提交
				mTvGoAudit.setText("去提交");
			} else {
				String audit_pic_time = "";
				if("0".equals(platform)){
					Map<String, Object> auditMap = JsonUtil.parseStrToMap(auditPicJson);
					audit_pic_time = String.valueOf(auditMap.get("audit_pic_time"));
				}else{
					Map<String, Object> auditMap = JsonUtil.parseStrToMap(auditOtherPicJson);
					audit_pic_time = String.valueOf(auditMap.get("audit_other_pic_json_time"));
				}
				mTvGoAudit.setText("去查看");
				mTvAuditime.setText(audit_pic_time);
				// The reject remark is shown only for state 3. Other non-zero states show just the
				// time and the state name.
				if(!"0".equals(audit_pic_json_state)){
					String audit_pic_json_reject_remark = "";
					if("0".equals(platform)){
						audit_pic_json_reject_remark = String.valueOf(result.get("audit_pic_json_reject_remark"));
					}else{
						audit_pic_json_reject_remark = String.valueOf(result.get("audit_other_pic_json_reject_remark"));
					}
					if("3".equals(audit_pic_json_state)){ // 3 审核驳回，显示驳回原因
						mTvRemark.setText(audit_pic_json_reject_remark);
						mTvRemark.setVisibility(View.VISIBLE);
					}
				}
			}
			mTvAuditState.setText(auditShareStateName);
			mLlCouponRoot.setVisibility(View.GONE);
		}else if("3".equals(is_audit)){
			gobtn3 = true;
			mLlShareRoot.setVisibility(View.VISIBLE);
			mBtSubmitTask.setVisibility(View.GONE);
			if ("0".equals(is_audit_share_pic_json)) { // 0 未分享
				gobtn4 = false;
				mTvGoShare.setText("去分享");
				mTvShareState.setText("待分享");
			} else {
				mTvGoShare.setText("去查看");
				mTvShareState.setText("已分享");
				// The share time is read from audit_share_pic_json, parsed as a map.
				Map<String, Object> shareMap = JsonUtil.parseStrToMap(auditSharePicJson);
				String audit_share_pic_time = String.valueOf(shareMap.get("audit_share_pic_time"));
				mTvShareAuditTime.setText(audit_share_pic_time);
			}
		}
		
		String orderWayName = result.get("order_way_name") != null ? result.get("order_way_name").toString() : "";
		mTvOrderType.setText(orderWayName);
		orderWay = result.get("order_way") != null ? result.get("order_way").toString() : "";
		String searchKey = result.get("search_key") != null ? result.get("search_key").toString() : "";
		
		// order_way 1 淘口令 0 复制关键词 2二维码 4商品链接 3活动商品
		if("3".equals(orderWay)){
			showActivityPictures(result);
			mLlActivityRoot.setVisibility(View.VISIBLE);
			mTvHandleType.setVisibility(View.GONE);
		}else if("0".equals(orderWay)){
			String isZtc = result.get("is_ztc") != null ? result.get("is_ztc").toString() : "";
			boolean flag = UIStringUtils.isZtc(isZtc);
			if(flag){
				showZtcPictures(result);
			}
			mLlProRoot.setVisibility(flag ? View.VISIBLE : View.GONE);
			mTvHandleType.setOnClickListener(orderWayListener(1, searchKey));
			mTvHandleType.setText("复制关键词");
			mLl_search_result_root.setVisibility(View.VISIBLE);
		}else if("2".equals(orderWay)){
			mTvHandleType.setText("查看二维码");
			mTvHandleType.setOnClickListener(orderWayListener(3, searchKey));
		}else if("4".equals(orderWay)){
			mTvHandleType.setText("点此查看商品详情");
			mTvHandleType.setOnClickListener(orderWayListener(5, searchKey));
		}else if("1".equals(orderWay)){
			mTvHandleType.setText("复制淘口令");
			mTvHandleType.setOnClickListener(orderWayListener(1, searchKey));
		}else{
			mTvHandleType.setVisibility(View.GONE);
		}
		// 初始化主图滑动图片
		if(is_true){
			int picCount = result.get("item_pic_count") != null ? StringUtils.toInt(result.get("item_pic_count")) : 0;
			Map<String, Object> urls = UIStringUtils.getItemPictureUrls(result);
			if (urls != null) {
				initMainPictuerViewPager(urls, picCount);
			}
		}
		
		// 初始化按钮状态
		setBtn(isPayTbTime);
		// Disabled first, so a reload that no longer meets all four conditions turns the button
		// off again.
		mBtSubmitTask.setEnabled(false);
		if(gobtn1&&gobtn2&&gobtn3&&gobtn4){
			mBtSubmitTask.setEnabled(true);
			mBtSubmitTask.setBackgroundResource(R.drawable.widget_accept_acount_bg_selector);
		}
		// 初始化撤销状态
		setCancelBtn(taskState);
		
		auditSharePage = String.valueOf(result.get("audit_share_page"));
		dialogTitle = result.get("cancel_title") != null ? result.get("cancel_title").toString() : "";
		cancelTemark = result.get("cancel_remark") != null ? result.get("cancel_remark").toString() : "";
	}

	public void setCancelBtn(String state){
		// States 0, 1 and 2 allow cancelling. They replace the listener bound to cancelTrial with
		// one that calls the inherited cancelSuperTrade using the server's dialog title and
		// remark. State -1 marks the task as cancelled, and any other state just disables the
		// button.
		if ("0".equals(state) || "1".equals(state) || "2".equals(state)) {
			mBtCancel.setEnabled(true);
			mBtCancel.setBackgroundResource(R.drawable.widget_btn_task_state_normal);
			mBtCancel.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					cancelSuperTrade(dialogTitle, cancelTemark);
				}
			});
		} else if ("-1".equals(state)) {
			mBtCancel.setText("已撤销");
			mBtCancel.setEnabled(false);
			mBtCancel.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
		} else {
			mBtCancel.setEnabled(false);
			mBtCancel.setBackgroundResource(R.drawable.widget_btn_task_state_finish);
		}
	}
	
	public void setBtn(String is_pay_day){
		// Both buttons always get the upload-pass background. For btnCount 1 or 2 both are
		// enabled, whatever is_pay_day holds. At 3 or more only the share button is enabled here,
		// and the audit button keeps its earlier enabled state.
		if(btnCount == 1){
			mTvGoAudit.setBackgroundResource(R.drawable.widget_select_uppass);
			mTvGoShare.setBackgroundResource(R.drawable.widget_select_uppass);
			mTvGoAudit.setEnabled(true);
			mTvGoShare.setEnabled(true);
		}else if(btnCount == 2){
			if(!"0".equals(is_pay_day)){
				mTvGoAudit.setBackgroundResource(R.drawable.widget_select_uppass);
				mTvGoShare.setBackgroundResource(R.drawable.widget_select_uppass);
				mTvGoAudit.setEnabled(true);
				mTvGoShare.setEnabled(true);
			}else{
				mTvGoAudit.setBackgroundResource(R.drawable.widget_select_uppass);
				mTvGoAudit.setEnabled(true);
				mTvGoShare.setBackgroundResource(R.drawable.widget_select_uppass);
				mTvGoShare.setEnabled(true);
			}
		}else{
			mTvGoAudit.setBackgroundResource(R.drawable.widget_select_uppass);
			mTvGoShare.setBackgroundResource(R.drawable.widget_select_uppass);
			mTvGoShare.setEnabled(true);
		}
	}
	
	/**
	 * 显示活动流程中上传的3张图片，并且点击时进入图片浏览
	 * @param imgJson
	 */
	public void showAddFollowImg(String imgJson, String img2) {
		// imgJson keys carry the day number as a suffix, for example add_shopping_pic1 and
		// add_sc_gz_pic1_time. img2 equal to 1 means day two is also uploaded, which raises count
		// to 2 and adds to btnCount. The three example views and their browse list are filled from
		// day 1.
		Map imgMap = JsonUtil.parseStrToMap(imgJson);
		if(imgMap != null && imgMap.size() > 0){
			int count = 1;
			if("1".equals(img2)){count = 2;btnCount++;}
			for(int i = 1;i <= count; i++){
				String add_sc_gz_pic_time = imgMap.get("add_sc_gz_pic"+i+"_time") != null ? 
						imgMap.get("add_sc_gz_pic"+i+"_time").toString() : "";
				String add_shopping_pic = imgMap.get("add_shopping_pic"+i) != null ? 
						imgMap.get("add_shopping_pic"+i).toString() : "";
						String favorite_item_pic = imgMap.get("favorite_item_pic"+i) != null ? 
								imgMap.get("favorite_item_pic"+i).toString() : "";
								String follow_shop_pic = imgMap.get("follow_shop_pic"+i) != null ? 
					imgMap.get("follow_shop_pic"+i).toString() : "";
				
				final ArrayList<String> urls = new ArrayList<String>();
				urls.add(add_shopping_pic);
				urls.add(favorite_item_pic);
				urls.add(follow_shop_pic);
				if(i == 1){
					mTvGoUploade1.setText("去查看");
					mTvScreenshotTime1.setText(add_sc_gz_pic_time);
					PicassoWrapper.display(mContext, add_shopping_pic, mIvAddShopping1);
					PicassoWrapper.display(mContext, favorite_item_pic, mIvHouseItem1);
					PicassoWrapper.display(mContext, follow_shop_pic, mIvFollowShop1);
					mIvAddShopping1.setOnClickListener(imageBrowseListener(0, urls));
					mIvHouseItem1.setOnClickListener(imageBrowseListener(1, urls));
					mIvFollowShop1.setOnClickListener(imageBrowseListener(2, urls));
				}
			}
		}
	}
	
	/**
	 * 下单方式点击进行相应操作
	 * @param type
	 * @param value
	 * @return
	 */
	private View.OnClickListener orderWayListener(final int type, final String value) {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (type) {
				case 1:
					Utility.copyToClipBoard(TrialOperatorActivity.this, value, "");
					break;
				case 3:
					QRCodeActivity.gotoActivity(TrialOperatorActivity.this, value);
					break;
				case 5:
					if(value.startsWith("http://") || value.startsWith("https://")){
						Intent intent= new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(value));  
						startActivity(intent);   //启动浏览器  
					}
					break;
				default:
					break;
				}
			}
		};
	}
	
	/**
	 * 任务撤销操作
	 * @param remark
	 */
	@Override
	protected void doCancelTask(String remark) {
		// Sends the cancel request with the remark that was passed in and the current platform;
		// the timestamp is the call time in milliseconds.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("remark", remark);
		params.put("userid", userId);
		params.put("trade_id", tradeId);
		params.put("timestamp", System.currentTimeMillis());
		params.put("platform", platform);

		apiManagerTrade.requestCancelTrialTrade(this, params,
				new Callback<JSONObject>() {

					@Override
					public void onCallback(JSONObject json) {
						try {
							// If the response parses, its message is toasted. On success taskState
							// becomes -1, so setCancelBtn shows the cancelled state. On failure or
							// any exception, the button is redrawn from the unchanged state.
							ApiResult apiResult = new ApiResult(json);
							MyToast.Show(TrialOperatorActivity.this, apiResult.getMessage(), 3000);
							if (apiResult.isSuccess()) {
								taskState = "-1";
								setCancelBtn(taskState);
							}else{
								setCancelBtn(taskState);
							}
						} catch (Exception e) {
							setCancelBtn(taskState);
						}
					}
				});
	}
	
	/*****************************************************************************
	 * 接口结束
	 *****************************************************************************/

	/**
	 * 查看免费试用使用规则
	 */
	@OnClick(R.id.ui_cancel_task_rule)
	public void to_rule() {
		UIHelper.toUserHelpWebview(
				mContext,
				"免费使用规则",
				URLS.HELP_TRIAL_RULE_URL);
	}
	
	/**
	 * 查询免费试用订单信息
	 */
	@OnClick(R.id.btn_search_over)
	public void to_trialOverView(){
		// Opens the overview for this task id, with 0 as the second argument.
		TrialOverviewActivity.gotoActivity(this, taskId, "0");
	}

	/**
	 * 商品对比说明
	 */
	@OnClick(R.id.btn_pro_help)
	public void gotoProHelp() {
		UIHelper.toUserHelpWebview(
				mContext,
				getString(R.string.aty_pro_legend),
				URLS.HELP_PRO_URL);
	}

	/**
	 * 复制商品网址链接的说明（针对型号）
	 */
	@OnClick(R.id.ui_help_check_item)
	public void checkItem() {
		// Appends the platform code as the URL fragment, for example HELP_COPY_ITEM_URL#1 when
		// platform is 1.
		String url = URLS.HELP_COPY_ITEM_URL + "#" + platform;
		UIHelper.toUserHelpWebview(
				mContext,
				getString(R.string.aty_title_copy_item_url),
				url);
	}
	
	/**
	 * 检查goods url
	 */
	@OnClick(R.id.ui_sub_check_item)
	public void checkGoods() {
		String goodsUrl = mEtItemUrl.getText().toString();
		if (StringUtils.isEmpty(goodsUrl)) {
			MyToast.Show(mContext, "请填写目标商品网址", 3000);
		} else {
			// The check sends the task's device type, except that platform 1 sends 7 and platform
			// 3 sends 8.
			String device_Type = deviceType;
			if("1".equals(platform)){
				device_Type = "7";
			}else if("3".equals(platform)){
				device_Type = "8";
			}
			// The button is disabled in onStart and enabled again by onAfter, onFinish and
			// onError, so it cannot be tapped again while a check runs. Only onFinish shows the
			// result.
			appContext.checkGoods(mContext, goodsUrl, itemId, device_Type,new AppContext.UIInvokeCallback() {

				@Override
				public void onStart() {
					mBtCheckItem.setEnabled(false);
				}

				@Override
				public void onAfter() {
					mBtCheckItem.setEnabled(true);
				}

				@Override
				public void onFinish(String result) {
					mBtCheckItem.setEnabled(true);
					MyToast.Show(mContext, result, 3000);
				}

				@Override
				public void onError(String msg) {
					mBtCheckItem.setEnabled(true);
				}
			});
		}
	}
	
	/**
	 * 领取优惠券和跳转到相应晒单、晒图、评价上传、分享界面
	 * 1-去添加第一天晒单（添加购物车，房子，关注店铺）
	 * 2-去上传第二天的图片（添加购物车，房子，关注店铺）
	 * 3-去上传评价页面
	 * 4-去分享页面
	 * 5-提交任务
	 * 6-领取优惠券
	 * 7-去上传搜索截图和首尾截图
	 */
	@OnClick({ R.id.tv_onclick_coupon,
		R.id.ui_go_upload1, R.id.ui_go_audit, 
		R.id.ui_submit_task, R.id.ui_go_search_pic,
		R.id.ui_go_share})
	public void go_upload(TextView v){
		// The tag must be a number set on the view in the layout; a missing or non-numeric tag
		// makes parseInt throw. Tags outside 1 to 7 do nothing.
		int tag = Integer.parseInt(String.valueOf(v.getTag()));
		switch(tag){
		// Case 1 is braced because case 2 declares intent at switch scope, and without the braces
		// the two declarations would clash. Cases 3, 4, 6 and 7 reuse that switch-scope variable
		// by assignment.
		case 1: {
			Intent intent = new Intent(this, TrialAddFollowActivity.class);
			intent.putExtra("type", 0);
			intent.putExtra("is_pay_tb_time", isPayTbTime);
			intent.putExtra("pay_tb_time_days", payTbTimeDays);
			intent.putExtra("trade_id", tradeId);
			intent.putExtra("task_id", taskId);
			intent.putExtra("task_state", taskState);
			intent.putExtra("add_sc_gz_pic_json", addScGzPicJson);
			startActivity(intent);
		}
			break;
		case 2:
			Intent intent = new Intent(this, TrialAddFollowActivity.class);
			// Type 1 opens the second-day upload and also passes item_id, which case 1 does not.
			intent.putExtra("type", 1);
			intent.putExtra("is_pay_tb_time", isPayTbTime);
			intent.putExtra("pay_tb_time_days", payTbTimeDays);
			intent.putExtra("trade_id", tradeId);
			intent.putExtra("task_id", taskId);
			intent.putExtra("item_id", itemId);
			intent.putExtra("task_state", taskState);
			intent.putExtra("add_sc_gz_pic_json", addScGzPicJson);
			startActivity(intent);
			break;
		case 3:
			// Platform 0 opens the standard evaluation audit screen with audit_pic_json. Other
			// platforms open the other-platform screen with check_pic_num and the audit_other_
			// values.
			if("0".equals(platform)){
				intent = new Intent(this, TrialTaskAuditActivity.class);
				intent.putExtra("trade_id", tradeId);
				intent.putExtra("task_id", taskId);
				intent.putExtra("band_name", bandName);
				intent.putExtra("task_state", taskState);
				intent.putExtra("audit_pic_json", auditPicJson);
				startActivity(intent);
			}else{
				intent = new Intent(this, OtherTrialTaskAuditActivity.class);
				intent.putExtra("trade_id", tradeId);
				intent.putExtra("task_id", taskId);
				intent.putExtra("band_name", bandName);
				intent.putExtra("check_pic_num", checkPicNum);
				intent.putExtra("audit_other_pic", auditOtherPic);
				intent.putExtra("is_audit_other_pic_json", isAuditOtherPic);
				intent.putExtra("audit_other_pic_json", auditOtherPicJson);
				startActivity(intent);
			}
			break;
		case 4: 
			intent = new Intent(this, TrialGamShareActivity.class);
			intent.putExtra("header_title", "社交分享提交");
			intent.putExtra("trade_id", tradeId);
			intent.putExtra("task_id", taskId);
			intent.putExtra("task_state", taskState);
			intent.putExtra("source", "0");
			intent.putExtra("flag", "0");
			intent.putExtra("all_price", allPrice);
			intent.putExtra("title", title);
			intent.putExtra("item_url", mainImg);
			intent.putExtra("is_need_report", isNeedReport);
			intent.putExtra("audit_share_json", auditShareJson);
			intent.putExtra("audit_share_pic_json", auditSharePicJson);
			intent.putExtra("task_state_name", auditShareStateName);
			intent.putExtra("share_page", auditSharePage);
			startActivity(intent);
			break;
		case 5:
			// fillWtitValueOfView sets whether this button is enabled; doSubmit sends requestMaps.
			doSubmit();
			break;
		case 6: {
			intent = new Intent();       
			intent.setAction("android.intent.action.VIEW");    
			// couponAddr comes from coupon_addr, and fillWtitValueOfView hides the coupon row when
			// it is empty.
			Uri content_url = Uri.parse(couponAddr);   
			intent.setData(content_url);  
			startActivity(intent);
		}
			break;
		case 7: 
			intent = new Intent(this, TrialSearchProcessActivity.class);
			intent.putExtra("trade_id", tradeId);
			intent.putExtra("task_id", taskId);
			intent.putExtra("band_name", bandName);
			intent.putExtra("is_search_pic_json", isSearchPic);
			intent.putExtra("search_pic_json", searchPicJson);
			intent.putExtra("order_way", orderWay);
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * 任务撤销
	 */
	@OnClick(R.id.btn_cancel)
	public void cancelTrial(){
		// Shows a confirm dialog whose cancel and confirm handlers are both empty. This handler
		// runs only until setCancelBtn replaces the cancel button's listener after a fill.
		DialogBean db = new DialogBean();
		db.setContentStr("确定【撤销申请】免费试用该商品吗？");
		db.setiCancelDialog(new UAlter.ICancelDialog() {

			@Override
			public void doCancel() {

			}
		});
		db.setiConfirmDialog(new UAlter.IConfirmDialog() {
			@Override
			public void doConfirm() {

			}
		});
		UAlter.getInstance().doAlert(this, db);
	}
	
	/**
	 * 提交任务
	 */
	private void doSubmit(){
		// With no network, a toast is shown and no request is sent.
		if (!appContext.isNetworkConnected()){
			MyToast.Show(mContext,getResources().getString(R.string.network_not_connected), 300);
		} else {
			apiManagerTrade.requestSubmitWait(mContext, requestMaps, submitCallback);
		}
	}
	
	/**
	 * Enables the submit button again on every response. A result of 1 opens the task detail
	 * screen for the same ids and finishes this one. A null response, or a missing msg or result
	 * key, shows a failure toast.
	 */
	private Callback<JSONObject> submitCallback = new Callback<JSONObject>() {

		@Override
		public void onCallback(JSONObject result) {
			mBtSubmitTask.setEnabled(true);
			if (result == null) {
				MyToast.Show(mContext, "提交失败", 3000);
			}else{
				try {
					MyToast.Show(mContext, result.getString("msg"), 3000);
					if ("1".equals(result.getString("result"))) {
						Intent intent = new Intent(mContext,TrialTaskDetailActivity.class);
						intent.putExtra("trade_id", tradeId);
						intent.putExtra("task_id", taskId);
						startActivity(intent);
						finish();
					}
				} catch (Exception e) {
					MyToast.Show(mContext, "提交失败", 1000);
				}
			}
		}
	};
	
	/**
	 * 活动返回
	 */
	@OnClick(R.id.ui_head_back)
	public void back() {
		finish();
	}

	@Override
	protected void onResume() {
		// Assigned before super.onResume(), so anything the base class does in that call reads
		// this activity's tag.
		pageName = TAG;
		super.onResume();
	}

	@Override
	protected void onStop() {
		// Assigned before super.onStop() for the same reason as in onResume.
		pageName = TAG;
		super.onStop();
	}

	// 销毁activity时调用
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unbind runs after super.onDestroy and clears the bound fields. unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered, and the empty catch
		// absorbs it.
		ButterKnife.unbind(this);
		try{unregisterReceiver(mReceiver);}catch(Exception e){}
	}
	// 广播的匿名内部类
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if (intent != null) {
					// Only an extra of 1 triggers a reload. Passing false keeps the pager and its
					// dots from being built again.
					String data = intent.getStringExtra("is_reloade_data");
					if(!StringUtils.isEmpty(data) && "1".equals(data)){
						requestTrialOperatorview(false);
					}
				}
			} catch (Exception e) {
			}
		}
	};
	
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// The modulo keeps the index within the dot array; with one page per dot it equals
			// position.
			changeSelected(position % ovals.length);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// 禁止父控件拦截滑动事件
			mVpMainPictuer.getParent().requestDisallowInterceptTouchEvent(true);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}
}
