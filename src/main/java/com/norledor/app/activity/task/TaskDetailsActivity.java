/*
 * Displays the details of one task and lets the signed-in user accept it with one of up to three
 * bound buyer accounts. onCreate reads the intent extras, binds the views and then requests the
 * task detail; the response fills the task views and then the buyer buttons. Tapping an enabled
 * buyer button walks through one or two confirmation dialogs and then sends an accept request. Its
 * callback opens the next screen, picked from is_audit, is_seepic_ask and activityType. Those
 * fields, together with device_num and sociatyId, are written while the response is applied and
 * read later by the accept flow.
 */
package com.norledor.app.activity.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.member.MemberBandAccountActivity;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.bean.TaskInfo;
import com.norledor.app.common.PublicWay;
import com.norledor.app.common.TradeTypeEnum;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.dialog.sweetalert.SweetAlertDialog;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UAlter;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.SweetAlertDialogWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 任务详情页
 */
public class TaskDetailsActivity extends BaseActivity {
	/**
	 * Assigned to pageName in onResume and onStop.
	 */
	private static final String TAG = TaskDetailsActivity.class.getSimpleName();

	/**
	 * Each activity instance owns its own API helpers; they are used for the detail request and
	 * the accept requests.
	 */
	private ApiManagerTask apiManagerTask = new ApiManagerTask();
	private ApiManagerTrade apiManagerTrade = new ApiManagerTrade();

	/**
	 * Caps how many buyer buttons can be filled; it matches the three buttons placed in BUYER_ARR.
	 */
	private static final int BUYER_TOTAL = 3;
	private static final String CONST_NORMAL_ORDER = "0";
	private static final String STATE = "0";

	/**
	 * Comes from the "task_id" extra and is sent with every request and copied by copyTaskId. It
	 * stays null if the extra is absent.
	 */
	private String taskId;
	/**
	 * Indexed in parallel with bandingList: entry i of the list is shown on BUYER_ARR[i]. It holds
	 * nulls until initViews fills it.
	 */
	private Button[] BUYER_ARR = new Button[BUYER_TOTAL];
	
	@Bind(R.id.ui_head_title)TextView mTvHeadeTitle;
	@Bind(R.id.ui_pic_img)ImageView mIvPic;
	@Bind(R.id.ui_haoping)ImageView mIvHaoPing;
	@Bind(R.id.ui_return_channel)ImageView mIvReturnChannel;
	@Bind(R.id.ui_retuan_audit)ImageView mIvAudit;
	
	@Bind(R.id.ui_buyer1)Button mBtnBuyer1;
	@Bind(R.id.ui_buyer2)Button mBtnBuyer2;
	@Bind(R.id.ui_buyer3)Button mBtnBuyer3;
	@Bind(R.id.ui_add_buyer)TextView mBtnAddBuyer;
	
	@Bind(R.id.ui_task_id)TextView mTvTaskId;
	@Bind(R.id.ui_seller_ww)TextView mTvSellerWW;
	
	@Bind(R.id.ui_task_type)TextView mTvTaskType;
	@Bind(R.id.ui_buyer_sex)TextView mTvBuyerSex;
	@Bind(R.id.ui_buyer_age)TextView mTvBuyerAge;
	@Bind(R.id.ui_commision)TextView mTvCommission;
	@Bind(R.id.ui_trade_type)TextView mTvTradeType;
	@Bind(R.id.ui_buyer_level)TextView mTvBuyerLevel;
	@Bind(R.id.ui_return_type)TextView mTvReturnType;
	@Bind(R.id.ui_buyer_huabei)TextView mTvBuyerHuaBei;
	@Bind(R.id.ui_advance_money)TextView mTvAdvanceMoney;
	@Bind(R.id.ui_seller_require)TextView mTvSellerRequire;
	@Bind(R.id.ui_buyer_province)TextView mTvBuyerProvince;
	@Bind(R.id.ui_principal_return)TextView mTvPrincipalReturn;
	
	//延后付款模式
	@Bind(R.id.rl_delay_pay_root)RelativeLayout mRlDelayPayRoot;
	@Bind(R.id.tv_delay_pay)TextView mTvDelaypay;
	
	//审核买号
	@Bind(R.id.audit_band_line)TextView mTvAuditBandLine;
	@Bind(R.id.ui_audit_band_root)LinearLayout mLlAuditBandRoot;
	
	//我的淘宝审核
	@Bind(R.id.rl_taobao_root)RelativeLayout rl_taobao_root;
	@Bind(R.id.ui_audit_taobao_remark)TextView ui_audit_taobao_remark;
	/**
	 * Shown only for audit tasks; its click opens the audit help page.
	 */
	@Bind(R.id.ui_audit_why)Button ui_audit_why;
	
	//收藏夹审核
	@Bind(R.id.rl_favorite_root)RelativeLayout rl_favorite_root;
	@Bind(R.id.ui_favorite_remark)TextView ui_favorite_remark;
	
	//关注店铺审核
	@Bind(R.id.is_audit_follow_root)RelativeLayout is_audit_follow_root;
	@Bind(R.id.ui_audit_follow_remark)TextView ui_audit_follow_remark;
	
	//足迹审核
	@Bind(R.id.rl_audit_zuji_root)RelativeLayout rl_audit_zuji_root;
	@Bind(R.id.ui_footprint_remark)TextView ui_footprint_remark;
	
	//交易列表审核
	@Bind(R.id.rl_audit_trade_list_root)RelativeLayout rl_audit_trade_list_root;
	@Bind(R.id.ui_audit_trade_list)TextView ui_audit_trade_list;
	
	//评价列表审核
	@Bind(R.id.rl_audit_rate_list_root)RelativeLayout rl_audit_rate_list_root;
	@Bind(R.id.ui_account_core_remark)TextView ui_account_core_remark;
	@Bind(R.id.ui_audit_rate_list)TextView ui_audit_rate_list;
	
	//账号体检、淘气值
	@Bind(R.id.rl_account_core_root)RelativeLayout rl_account_core_root;
	@Bind(R.id.rl_audit_tqz_root)RelativeLayout rl_audit_tqz_root;
	@Bind(R.id.ui_tqz_number)TextView ui_tqz_number;
	
	//卖家号审核
	@Bind(R.id.rl_audit_seller_root)LinearLayout rl_audit_seller_root;
	@Bind(R.id.ui_audit_seller_text)TextView ui_audit_seller_text;
	
	//注册时长审核
	@Bind(R.id.rl_register_time_root)LinearLayout rl_register_time_root;
	@Bind(R.id.ui_audit_register_time)TextView ui_audit_register_time;
	
	//其他审核
	@Bind(R.id.rl_audit_remark_root)LinearLayout rl_audit_remark_root;
	@Bind(R.id.ui_audit_remark)TextView ui_audit_remark;
	@Bind(R.id.ui_task_audit_detail)TextView ui_task_audit_detail;
	@Bind(R.id.tv_audit_task_line)TextView tv_audit_task_line;
	
	//单设备是否可用
	@Bind(R.id.rl_device_num_root)RelativeLayout rl_device_num_root;
	@Bind(R.id.tv_device_num)TextView tv_device_num;
	
	//支付方式
	@Bind(R.id.rl_pay_mode_root)RelativeLayout rl_pay_mode_root;
	@Bind(R.id.tv_pay_mode)TextView tv_pay_mode;
	
	/**
	 * "1" marks an audit task. The accept flow reads it to pick the dialog text, the request and
	 * the next screen.
	 */
	private String is_audit;
	/**
	 * Reset on every fill. Only "1" sends a non-audit acceptance to one of the operator screens
	 * instead of TaskTipActivity.
	 */
	private String is_seepic_ask;
	/**
	 * Sent as sociaty_id only with non-audit accept requests.
	 */
	private String sociatyId;
	private String title;
	/**
	 * Written on each buyer tap and read later by dialogs and the accept callback, so the most
	 * recent tap decides which name is sent and passed on.
	 */
	private String bandName;
	/**
	 * Defaults to "0" when the response lacks it. Only "1" adds the extra device notice before the
	 * accept dialog.
	 */
	private String device_num;
	private String deviceType;
	/**
	 * Defaults to 0 when the extra is missing. Only 1 selects TaskSpecialOperatorTwoActivity after
	 * acceptance.
	 */
	private int activityType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before ButterKnife.bind, since binding looks up ids in the
		// layout that was just set.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_details_activity);
		ButterKnife.bind(this);
		PublicWay.activityList.add(this);

		// The extras are read first because initViews uses title and the request uses taskId;
		// initViews fills BUYER_ARR before the response can reach setAccountViews.
		getIntentValue();
		initViews();
		loadTaskDetailsData();
	}

	/**
	 * A missing string extra leaves its field null rather than empty.
	 */
	private void getIntentValue() {
		if(getIntent()!=null){
			title = getIntent().getStringExtra("title");
			taskId = getIntent().getStringExtra("task_id");
			deviceType = getIntent().getStringExtra("device_type");
			activityType = getIntent().getIntExtra("activity_type", 0);
		}
	}

	private void initViews() {
		// A null title is concatenated as the text "null" before the suffix.
		mTvHeadeTitle.setText(title + "概况");
		BUYER_ARR[0] = mBtnBuyer1;
		BUYER_ARR[1] = mBtnBuyer2;
		BUYER_ARR[2] = mBtnBuyer3;

		acceptDialog = new CustomProgressDialog(mContext, getResources().getString(R.string.accepting), R.drawable.frame);
	}

	/**
	 * 初始化账号状态控件
	 * @param bandingList
	 */
	private void setAccountViews(List<Map<String, Object>> bandingList) {
		// Null counts as zero accounts. Example: with two accounts, buttons 0 and 1 are filled,
		// button 2 is left as laid out, and the add-buyer view appears because 2 < 3.
		int total = bandingList == null ? 0 : bandingList.size();
		if (bandingList == null || total <= 0) {
			// With no accounts, the add-buyer view leads to binding when the phone is verified, or
			// to authentication otherwise.
			if (appContext.isPhoneVali()) {
				setAddBuyerView(R.drawable.abc_accept_add_buyer_bg,addBuyerListener);
			} else {
				setAddBuyerView(R.drawable.widget_accept_acount_bg_selector,unBandAccountListener);
			}

		} else {
			for (int i = 0; i < total; i++) {
				// Reached only when there are more than three accounts. Returning here skips the
				// add-buyer step, which would not apply anyway since total >= BUYER_TOTAL.
				if (i >= BUYER_ARR.length) {
					return;
				}
				Map<String, Object> buyer = bandingList.get(i);
				// When getBuyerState yields null, that slot's button is left untouched but the
				// account still counts toward total.
				Map<String, String> result = UIStringUtils.getBuyerState(buyer);
				if (result != null) {
					setBtnBuyer(BUYER_ARR[i], result, buyer);
				}
			}
			if (total < BUYER_TOTAL) {
				setAddBuyerView(R.drawable.abc_accept_add_buyer_bg,addBuyerListener);
			}
		}
	}
	
	/**添加买号**/
	private View.OnClickListener addBuyerListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(mContext, MemberBandAccountActivity.class);
			startActivity(intent);
		}
	};
	
	/**未绑定买号**/
	private View.OnClickListener unBandAccountListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//判断用户是否验证手机号
			if(appContext.isPhoneVali()) {
				startActivity(new Intent(TaskDetailsActivity.this, MemberBandAccountActivity.class));
				finish();
			} else {
				//手机认证或者账号绑定需要知道需要跳转到哪个页面
				accountAuthentication(TaskDetailsActivity.class.getName());
			}
		}
	};
	
	/**
	 * setAllCaps below requires API 14, which the lint suppression covers.
	 */
	@SuppressLint("NewApi")
	private void setBtnBuyer(Button btnBuyer,
			Map<String, String> result, Map<String, Object> buyer) {
		String name = result.get("name");
		String state = result.get("state");

		btnBuyer.setText(name);
		// States "0" and "2" only change the background. No listener is set here, so a tap does
		// whatever a listener set earlier does, if there is one.
		if ("0".equals(state) || "2".equals(state)) {
			btnBuyer.setBackgroundResource(R.drawable.widget_buyer_unpass);
		} else if ("3".equals(state)) {
			btnBuyer.setBackgroundResource(R.drawable.widget_buyer_unpass);
			btnBuyer.setOnClickListener(showRemark);
		} else {
			btnBuyer.setBackgroundResource(R.drawable.widget_accept_acount_bg_selector);
			btnBuyer.setOnClickListener(acceptTradeListener);
		}

		// The raw account map is stored as the tag, because both listeners read the account, name
		// and remark from it.
		btnBuyer.setTag(buyer);
		btnBuyer.setAllCaps(false);
		btnBuyer.setVisibility(View.VISIBLE);
	}

	private void setAddBuyerView(int id, View.OnClickListener listener) {
		// The same add-buyer view is reused; a later call replaces the earlier listener.
		mBtnAddBuyer.setOnClickListener(listener);
		mBtnAddBuyer.setVisibility(View.VISIBLE);
	}
	
	private void loadTaskDetailsData() {
		// When offline, only a toast is shown and no request is sent, so the views keep their
		// layout defaults.
		if (!appContext.isNetworkConnected()) {
			MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
		} else {
			final CustomProgressDialog dialog = new CustomProgressDialog(mContext, getString(R.string.load_ing), R.drawable.frame);
			dialog.show();
		
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("task_id", taskId);
			params.put("userid", appContext.getLoginUid());
			// Milliseconds since the epoch, sent with each request.
			params.put("timestamp", System.currentTimeMillis());

			apiManagerTask.requestTaskDetail(mContext, params, new Callback<JSONObject>() {
						@Override
						public void onCallback(JSONObject result) {
							// The progress dialog is dismissed for every response, including a
							// null one.
							dialog.dismiss();
							if (result != null) {
								try {
									// Only result "1" updates the screen. Task views are filled
									// before the buyer list is parsed, so an exception in
									// fillWithTaskViews skips the buttons, while a bad bandingList
									// still leaves the task views filled.
									if ("1".equals(result.getString("result"))) {
										Map<String, Object> taskInfo = JsonUtil.parseStrToMap(result.getString("taskInfo"));
										fillWithTaskViews(taskInfo);
										
										List<Map<String, Object>> bandingList = JsonUtil.parseStrToList(result.getString("bandingList"));
										setAccountViews(bandingList);
									}

								} catch (Exception e) {
								}
							}
						}
					});

		}
	}

	/**
	 * 填充任务信息
	 * @param map
	 */
	private void fillWithTaskViews(Map<String, Object> map) {
		// A null or empty task map returns before any view or shared field is set.
		if (map == null || map.size()==0) {
			return;
		}
		
		final TaskInfo taskInfo = new TaskInfo(map);
		sociatyId = taskInfo.getSociatyId();
		
		PicassoWrapper.display(this, taskInfo.getItemPicMiddle(), mIvPic);
		mTvTaskId.setText(getResources().getString(R.string.task_no, taskInfo.getTaskIdName()));
		mTvSellerWW.setText(getResources().getString(R.string.seller_ww_tip, taskInfo.getSellerNick()));
		
		mTvBuyerSex.setText(taskInfo.getSexType());
		mTvAdvanceMoney.setText(getResources().getString(R.string.buyer_advance_money,taskInfo.getAllPrice()));
		mTvCommission.setText(Html.fromHtml(getResources().getString(R.string.task_listitem_commission_f, taskInfo.getStartCommision()))); //佣金
		mTvBuyerLevel.setText(taskInfo.getBuyLevel()); //买家信用等级
		
		//设备数量
		device_num = map.get("device_num")!=null?map.get("device_num").toString():"0";
		if("0".equals(device_num)) {
			tv_device_num.setText("可用一部手机做任务");
		} else {
			tv_device_num.setText("用两部手机做任务(不可截图)");
		}
		
		//支付方式
		String pay_mode = "0";
		if(map.get("pay_mode")!=null) {
			pay_mode = map.get("pay_mode").toString();
		}
		
		// A missing pay_mode counts as "0" and hides the row. Otherwise the text lists each method
		// whose flag is exactly "1". Example: flags hb="1", xyk="0" and tjb="1" give the prefix,
		// the first and third labels each followed by a space, and the suffix. With no flags set,
		// only the prefix and suffix remain.
		if("0".equals(pay_mode)) {
			rl_pay_mode_root.setVisibility(View.GONE);
		} else {
			String pay_mode_hb = "0";
			if(map.get("pay_mode_hb")!=null) {
				pay_mode_hb = map.get("pay_mode_hb").toString();
			}
			
			String pay_mode_xyk = "0";
			if(map.get("pay_mode_xyk")!=null) {
				pay_mode_xyk = map.get("pay_mode_xyk").toString();
			}
			
			String pay_mode_tjb = "0";
			if(map.get("pay_mode_tjb")!=null) {
				pay_mode_tjb = map.get("pay_mode_tjb").toString();
			}
			String mode_str = "[使用";
			if("1".equals(pay_mode_hb)) {
				mode_str = mode_str+"花呗 ";
			}
			
			if("1".equals(pay_mode_xyk)) {
				mode_str = mode_str+"信用卡 ";
			}
			
			if("1".equals(pay_mode_tjb)) {
				mode_str = mode_str+"淘金币 ";
			}
			
			mode_str = mode_str+"付款]";
			tv_pay_mode.setText(mode_str);
		}
		
		//返款方式
		mTvReturnType.setText(taskInfo.getAcceptName());
		
		mTvSellerRequire.setText(Html.fromHtml(getResources().getString(R.string.seller_require_info,taskInfo.getSellerRemark())));
		
		//任务类型
		mTvTaskType.setText(UIStringUtils.getTaskType(taskInfo.getActivityType(), taskInfo.getActivityTypeName(), taskInfo.getOrderWay()));
		mTvBuyerHuaBei.setText(taskInfo.getHuabeiType()); //开通花呗
		mTvBuyerAge.setText(taskInfo.getAgeType());
		mTvBuyerProvince.setText(taskInfo.getProvinceType());
		
		if(UIStringUtils.isRateBack(taskInfo.getRateBack())) {
			mIvHaoPing.setImageResource(R.drawable.ic_haoping);
			mIvHaoPing.setVisibility(View.VISIBLE);
		} else {
			mIvHaoPing.setVisibility(View.GONE);
		}
		
		mTvPrincipalReturn.setText(UIStringUtils.getReturnDescription(taskInfo.getRateBack()));
		
		if(UIStringUtils.isBackRangeType(taskInfo.getBackType())) {
			mIvReturnChannel.setImageResource(R.drawable.ic_return_channel_m);
		} else {
			mIvReturnChannel.setImageResource(R.drawable.ic_return_channel_p);
		}
		
		// Stored for the accept flow before the audit-only views are toggled.
		is_audit = taskInfo.getIsAudit();
		//审核任务显示审核说明
		if("1".equals(taskInfo.getIsAudit())) {
			// Both branches hide mIvAudit; the branches differ only in the band line, band root,
			// audit detail and help button.
			mIvAudit.setVisibility(View.GONE);
			mTvAuditBandLine.setVisibility(View.VISIBLE);
			mLlAuditBandRoot.setVisibility(View.VISIBLE);
			
			tv_audit_task_line.setVisibility(View.VISIBLE);
			ui_task_audit_detail.setVisibility(View.VISIBLE);
			ui_audit_why.setVisibility(View.VISIBLE);
			
			String task_audit_detail = "";
			if(map.get("task_audit_detail")!=null) {
				task_audit_detail = map.get("task_audit_detail").toString();
			}
			ui_task_audit_detail.setText(task_audit_detail);
			
		} else {
			mIvAudit.setVisibility(View.GONE);
			mTvAuditBandLine.setVisibility(View.GONE);
			mLlAuditBandRoot.setVisibility(View.GONE);
			ui_audit_why.setVisibility(View.GONE);
		}
		
		// Phone trades keep the device-count row, while other trades hide it. The label text
		// itself comes from TradeTypeEnum in both cases.
		if(UIStringUtils.isPhoneTrade(taskInfo.getDeviceType())) { //手机单
			
			mTvTradeType.setTextColor(getResources().getColor(R.color.light_green_500_140_192_81));
		} else { //PC单
			rl_device_num_root.setVisibility(View.GONE);
			
			mTvTradeType.setTextColor(getResources().getColor(R.color.orange_deep_a200_233_87_49));
		}
		mTvTradeType.setText(TradeTypeEnum.getStateStr(taskInfo.getDeviceType()));
		
		// A pay time of "0" hides the delay-pay row; any other value shows it with the delay
		// remark.
		if("0".equals(taskInfo.getPayTbTime())) {
			mRlDelayPayRoot.setVisibility(View.GONE);
		} else {
			mTvDelaypay.setText(taskInfo.getDelayPayRemark());
			mRlDelayPayRoot.setVisibility(View.VISIBLE);
		}
		
		//逐项显示需要审核的内容
		if("1".equals(taskInfo.getIsAudit())) {
			String is_audit_mytb = "0";
			if(map.get("is_audit_mytb")!=null) {
				is_audit_mytb = map.get("is_audit_mytb").toString();
			}
			//"是否需要审核我的淘宝："
			if("1".equals(is_audit_mytb)) {
				rl_taobao_root.setVisibility(View.VISIBLE);
			}
				
			//是否需要收藏夹截图
			String is_audit_favorite = "0";
			if(map.get("is_audit_favorite")!=null) {
				is_audit_favorite = map.get("is_audit_favorite").toString();
			}
			if("1".equals(is_audit_favorite)) {
				rl_favorite_root.setVisibility(View.VISIBLE);
			}
				
			//是否需要关注店铺
			String is_audit_follow_shop = "0";
			if(map.get("is_audit_follow_shop")!=null) {
				is_audit_follow_shop = map.get("is_audit_follow_shop").toString();
			}
			if("1".equals(is_audit_follow_shop)) {
				is_audit_follow_root.setVisibility(View.VISIBLE);
			}
				
			//是否需要足迹
			String is_audit_zuji = "0";
			if(map.get("is_audit_zuji")!=null) {
				is_audit_zuji = map.get("is_audit_zuji").toString();
			}
			
			//"足迹备注："
			if("1".equals(is_audit_zuji)) {
				String zuji_remark = "";
				if(map.get("zuji_remark")!=null) {
					zuji_remark = map.get("zuji_remark").toString();
				}
				rl_audit_zuji_root.setVisibility(View.VISIBLE);
			}
				
			//是否需要最近交易列表
			String is_audit_trade_list = "0";
			if(map.get("is_audit_trade_list")!=null) {
				is_audit_trade_list = map.get("is_audit_trade_list").toString();
			}
			if("1".equals(is_audit_trade_list)) {
				rl_audit_trade_list_root.setVisibility(View.VISIBLE);
			}
				
			//是否需要评价列表
			String is_audit_rate_list = "0";
			if(map.get("is_audit_rate_list")!=null) {
				is_audit_rate_list = map.get("is_audit_rate_list").toString();
			}
			if(!"0".equals(is_audit_rate_list)) {
				rl_audit_rate_list_root.setVisibility(View.VISIBLE);
			}

			//是否需要淘气值
			String is_audit_tqz = "0";
			if(map.get("is_audit_tqz")!=null) {
				is_audit_tqz = map.get("is_audit_tqz").toString();
			}
			if(!"0".equals(is_audit_tqz)) {
				String tqz_number = map.get("tqz_number").toString();
				ui_tqz_number.setText(tqz_number);
				rl_audit_tqz_root.setVisibility(View.VISIBLE);
			}

			//是否需要单独审核卖家
			String is_audit_seller = "0";
			if(map.get("is_audit_seller")!=null) {
				is_audit_seller = map.get("is_audit_seller").toString();
			}
			if(!"0".equals(is_audit_seller)) {
				// The text is fixed and does not depend on which non-"0" value was sent.
				ui_audit_seller_text.setText("不要卖家号");
				rl_audit_seller_root.setVisibility(View.VISIBLE);
			}
			
			//是否需要审核注册时长
			String is_audit_register_time = "0";
			if(map.get("is_audit_register_time")!=null) {
				is_audit_register_time = map.get("is_audit_register_time").toString();
			}
			if(!"0".equals(is_audit_register_time)) {
				
				String register_time_str = "";
				if(map.get("register_time_str")!=null) {
					register_time_str = map.get("register_time_str").toString();
				}
				// An empty register time keeps the text from the layout, but the row is still
				// shown.
				if(!StringUtils.isEmpty(register_time_str)) {
					ui_audit_register_time.setText(register_time_str);
				}

				rl_register_time_root.setVisibility(View.VISIBLE);
			}
			
			//账号体检
			String is_audit_account_core = "0";
			if(map.get("is_audit_account_core")!=null) {
				is_audit_account_core = map.get("is_audit_account_core").toString();
			}
			if(!"0".equals(is_audit_account_core)) {
				String audit_account_core_remark = "";
				if(map.get("audit_account_core_remark")!=null) {
					audit_account_core_remark = map.get("audit_account_core_remark").toString();
				}
				rl_account_core_root.setVisibility(View.VISIBLE);
			}
				
			//审核备注
			String audit_remark = "";
			if(map.get("audit_remark")!=null) {
				audit_remark = map.get("audit_remark").toString();
			}
			// Audit remarks have no separate flag; a non-empty remark is enough to show the row.
			if(!StringUtils.isEmpty(audit_remark)) {
				ui_audit_remark.setText(audit_remark);
				rl_audit_remark_root.setVisibility(View.VISIBLE);
			}

		}
		
		// Reset before it is read, so a response without the key clears a value left by an earlier
		// fill.
		is_seepic_ask = "0";
		if(map.get("is_seepic_ask")!=null) {
			is_seepic_ask = map.get("is_seepic_ask").toString();
		}

	}

	/**
	 * An empty URL does nothing. Otherwise a single-item list is opened at index 0.
	 */
	private void imageBrowse(String imgUrl) {
		if(!StringUtils.isEmpty(imgUrl)){
			ArrayList<String> urls = new ArrayList<String>();
			urls.add(imgUrl);
			
			UIHelper.imageBrower(mContext, 0, urls);
		}
	}
	
	@OnClick(R.id.ui_audit_why)
	public void doAuditWhy() {
		// Every help handler opens the same audit help URL, with a different fragment appended to
		// jump to its section.
		UIHelper.toUserHelpWebview(mContext, "审核买号-图片图例说明", URLS.HELP_TASK_AUDIT_URL);
	}
	
	@OnClick(R.id.ui_why_mytb)
	public void doMytb() {
		UIHelper.toUserHelpWebview(mContext, "我的淘宝首页图片", URLS.HELP_TASK_AUDIT_URL+"#mytb");
	}
	
	@OnClick(R.id.ui_why_tqz)
	public void doTqz() {
		UIHelper.toUserHelpWebview(mContext, "我的淘气值图片", URLS.HELP_TASK_AUDIT_URL+"#tqz");
	}
	
	@OnClick(R.id.ui_why_favorite)
	public void doFavorite() {
		UIHelper.toUserHelpWebview(mContext, "我的收藏夹图片", URLS.HELP_TASK_AUDIT_URL+"#scz");
	}
	
	@OnClick(R.id.ui_why_follow)
	public void doFollow() {
		UIHelper.toUserHelpWebview(mContext, "我的关注店铺图片", URLS.HELP_TASK_AUDIT_URL+"#gzdp");
	}
	
	@OnClick(R.id.ui_why_zuji)
	public void doZuji() {
		UIHelper.toUserHelpWebview(mContext, "我的足迹图片", URLS.HELP_TASK_AUDIT_URL+"#zj");
	}
	
	@OnClick(R.id.ui_why_trade)
	public void doTrade() {
		UIHelper.toUserHelpWebview(mContext, "我的订单列表图片", URLS.HELP_TASK_AUDIT_URL+"#mytrade");
	}
	
	@OnClick(R.id.ui_why_rate)
	public void doRate() {
		UIHelper.toUserHelpWebview(mContext, "我的评价列表图片", URLS.HELP_TASK_AUDIT_URL+"#myrate");
	}
	
	@OnClick(R.id.ui_why_account_core)
	public void doZhtj() {
		UIHelper.toUserHelpWebview(mContext, "我的账号体检", URLS.HELP_TASK_AUDIT_URL+"#zhtj");
	}
	
	@OnClick(R.id.ui_accept_count)
	public void doAcceptTradeDay() {
		// The rules URL is completed by appending the literal "4".
		UIHelper.toUserHelpWebview(mContext, "接单数量规则", URLS.HELP_RULE_NUMBER_URL+"4");
	}
	

	@OnClick(R.id.ui_copy_taskId)
	public void copyTaskId() {
		// Copies the taskId taken from the intent; no value from the server response is involved.
		Utility.copyToClipBoard(mContext, taskId, "");
	}
	
	@OnClick(R.id.rb_why_device)
	public void why_device() {
		UIHelper.toUserHelpWebview(mContext, "网赚任务特别说明", URLS.HELP_DEVICE_URL);
	}
	
	@OnClick(R.id.ui_head_back)
	public void back() {
		finish();
	}

	private CustomProgressDialog acceptDialog;

	private View.OnClickListener showRemark = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The tag is the account map set by setBtnBuyer. A missing or empty map ignores the
			// tap.
			Map<String, Object> bandingAccount = (Map<String, Object>) view.getTag();
			if (bandingAccount == null || bandingAccount.size() == 0) {
				return;
			}

			String remark = bandingAccount.get("remark")!=null?bandingAccount.get("remark").toString():"";
			MyToast.Show(TaskDetailsActivity.this, remark, 3000);
		}
	};

	private View.OnClickListener acceptTradeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String account = ""; final String s1;
			
			// Returns early without touching bandName when the button carries no account.
			final Map<String, Object> bandingAccount = (Map<String, Object>) v.getTag();
			if (bandingAccount == null || bandingAccount.size() == 0) {
				return;
			}

			// A missing account key leaves an empty string, which is still sent as the account.
			if (bandingAccount.get("account") != null) {
				account = bandingAccount.get("account").toString();
			}

			bandName = bandingAccount.get("name")!=null?bandingAccount.get("name").toString():"";
			
			// device_num "1" puts a device notice in front of the accept dialog, and that notice's
			// confirm builds and shows the accept dialog. Any other value shows the accept dialog
			// directly.
			if("1".equals(device_num)) {
				DialogBean db1 = new DialogBean();
				db1.setTitleStr("");
				db1.setContentStr(getString(R.string.receive_order_device_num_tip));
				db1.setiCancelDialog(new UAlter.ICancelDialog() {
					@Override
					public void doCancel() {

					}
				});

				// s1 is final so the anonymous confirm handlers can capture it. Each branch
				// assigns it exactly once, which Java's definite-assignment rule requires.
				s1 = account;
				db1.setiConfirmDialog(new UAlter.IConfirmDialog() {
					@Override
					public void doConfirm() {
						DialogBean db = new DialogBean();
						// is_audit is read when the notice is confirmed rather than when the
						// button was tapped.
						if ("1".equals(is_audit)) {
							db.setTitleStr(getString(R.string.receive_order_audit_tip, bandName));
							db.setContentStr(getString(R.string.receice_order_audit_content_tip));
						} else {
							db.setTitleStr(getString(R.string.receive_order_title_tip, bandName));
							db.setContentStr(getString(R.string.receive_order_content_tip));
						}
						db.setiCancelDialog(new UAlter.ICancelDialog() {
							@Override
							public void doCancel() {

							}
						});

						// Audit tasks use the audit endpoint and send no sociaty_id; the other
						// branch adds sociatyId and calls requestAcceptTrade.
						if ("1".equals(is_audit)) {
							db.setiConfirmDialog(new UAlter.IConfirmDialog() {
								@Override
								public void doConfirm() {
									Map<String, Object> params = new HashMap<>();
									params.put("task_id", taskId);
									params.put("account", s1);// 买号
									params.put("band_name", bandName);
									params.put("userid", appContext.getLoginUid());
									params.put("timestamp", System.currentTimeMillis());
									// Both endpoints report to the same doAcceptTradeListener,
									// which tells the two apart only through is_audit.
									apiManagerTrade.requestAuditAcceptTrade(mContext, params, doAcceptTradeListener);
								}
							});
						} else {
							db.setiConfirmDialog(new UAlter.IConfirmDialog() {
								@Override
								public void doConfirm() {
									Map<String, Object> params = new HashMap<>();
									params.put("task_id", taskId);
									params.put("account", s1);// 买号
									params.put("band_name", bandName);
									params.put("sociaty_id", sociatyId);
									params.put("userid", appContext.getLoginUid());
									params.put("timestamp", System.currentTimeMillis());
									apiManagerTrade.requestAcceptTrade(mContext, params, doAcceptTradeListener);
								}
							});
						}

						UAlter.getInstance().doAlert(TaskDetailsActivity.this,db);
					}
				});

				UAlter.getInstance().doAlert(TaskDetailsActivity.this,db1);
			} else {
				DialogBean db = new DialogBean();
				if ("1".equals(is_audit)) {
					db.setTitleStr(getString(R.string.receive_order_audit_tip, bandName));
					db.setContentStr(getString(R.string.receice_order_audit_content_tip));
				} else {
					db.setTitleStr(getString(R.string.receive_order_title_tip, bandName));
					db.setContentStr(getString(R.string.receive_order_content_tip));
				}
				// Cancelling closes the dialog without a request; the empty handler is still set.
				db.setiCancelDialog(new UAlter.ICancelDialog() {
					@Override
					public void doCancel() {

					}
				});

				if ("1".equals(is_audit)) {

					s1 = account;
					db.setiConfirmDialog(new UAlter.IConfirmDialog() {
						@Override
						public void doConfirm() {
							Map<String, Object> params = new HashMap<>();
							params.put("task_id", taskId);
							params.put("account", s1);// 买号
							params.put("band_name", bandName);
							params.put("userid", appContext.getLoginUid());
							params.put("timestamp", System.currentTimeMillis());
							apiManagerTrade.requestAuditAcceptTrade(mContext, params, doAcceptTradeListener);
						}
					});
				} else {

					s1 = account;
					db.setiConfirmDialog(new UAlter.IConfirmDialog() {
						@Override
						public void doConfirm() {
							Map<String, Object> params = new HashMap<>();
							params.put("task_id", taskId);
							params.put("account", s1);// 买号
							params.put("band_name", bandName);
							params.put("sociaty_id", sociatyId);
							params.put("userid", appContext.getLoginUid());
							params.put("timestamp", System.currentTimeMillis());
							apiManagerTrade.requestAcceptTrade(mContext, params, doAcceptTradeListener);
						}
					});
				}

				UAlter.getInstance().doAlert(TaskDetailsActivity.this,db);
			}

		}
	};

	/**
	 * A null response toasts failure. Otherwise msg is read first, and any missing key, whether
	 * msg, result, trade_id or down_time, falls into the catch and shows the failure toast.
	 */
	private final Callback<JSONObject> doAcceptTradeListener = new Callback<JSONObject>() {
		@Override
		public void onCallback(JSONObject result) {
			if (result == null) {
				MyToast.Show(TaskDetailsActivity.this,getString(R.string.receive_order_fail), 3000);
			} else {
				try {
					String msg = result.getString("msg");
					if ("1".equals(result.getString("result"))) {
						final String tradeId = result.getString("trade_id");
						final String downTime = result.getString("down_time");

						// Success and failure build dialogs with different type arguments, and
						// both show the server's msg.
						SweetAlertDialog dialog = SweetAlertDialogWrapper.getSweetAlertDialog(TaskDetailsActivity.this, 1, "提示");
						dialog.setContentText(msg);
						dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
								@Override
								public void onClick(SweetAlertDialog sweetAlertDialog) {
									sweetAlertDialog.dismiss();
									Intent intent;
									// Audit tasks go to TaskAuditActivity with three extras. Other
									// tasks get seven extras and go to an operator screen when
									// is_seepic_ask is "1", picked by activityType, or to
									// TaskTipActivity otherwise.
									if("1".equals(is_audit)) {
										intent = new Intent(mContext,TaskAuditActivity.class);
										intent.putExtra("task_id", taskId);
										intent.putExtra("trade_id", tradeId);
										intent.putExtra("band_name", bandName);
									} else {
										if("1".equals(is_seepic_ask)) {
											if (activityType == 1) {
												intent = new Intent(mContext,TaskSpecialOperatorTwoActivity.class);
											} else {
												intent = new Intent(mContext,TaskOperatorTwoActivity.class);
											}
										} else {
											intent = new Intent(mContext,TaskTipActivity.class);
										}
										intent.putExtra("task_id", taskId);
										intent.putExtra("trade_id", tradeId);
										intent.putExtra("down_time", downTime);
										intent.putExtra("band_name", bandName);
										intent.putExtra("device_type", deviceType);
										intent.putExtra("activity_type", activityType);
										intent.putExtra("is_audit",is_audit);
									}
									
									// This screen is not finished, so going back from the next
									// screen returns here.
									startActivity(intent);
								}
							});

						dialog.show();

					} else {
						SweetAlertDialog dialog = SweetAlertDialogWrapper.getSweetAlertDialog(TaskDetailsActivity.this, 2, "提示");
						dialog.setContentText(msg);
						dialog.show();
					}
				} catch (Exception e) {
					MyToast.Show(TaskDetailsActivity.this,getString(R.string.receive_order_fail), 1000);
				}
			}
		}
	};

	@Override
	protected void onResume() {
		// pageName is set before the super call, so it is already in place when the base
		// implementation runs.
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
		super.onDestroy();

		// Unbinding after super nulls every bound field through the ViewBinder's unbind.
		ButterKnife.unbind(this);
	}

}
