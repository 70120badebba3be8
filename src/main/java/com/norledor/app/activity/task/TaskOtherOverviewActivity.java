/*
 * Shows the overview of a task on a given platform and lets the user accept it with one of up to
 * two bound buyer accounts. onCreate reads the task id, platform and labels from the Intent, then
 * requests the task detail. The reply fills the product views, toggles the audit section through
 * setShowAudit, and turns bandingList into buyer buttons. Each buyer button carries its account
 * map as a tag, which the listeners read to show a rejection remark or to confirm and send an
 * accept request. is_audit decides both the request variant and which screen opens after success.
 */
package com.norledor.app.activity.task;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.norledor.app.activity.member.MemberJdBandAccountActivity;
import com.norledor.app.activity.member.MemberOtherBandList;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.dialog.sweetalert.SweetAlertDialog;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UAlter;
import com.norledor.app.views.UIHelper;
import com.norledor.app.warpper.PicassoWrapper;
import com.norledor.app.warpper.SweetAlertDialogWrapper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他平台任务概况
 */
public class TaskOtherOverviewActivity extends BaseActivity {

	/**
	 * Static, so it is shared by every instance of this activity. initHandler replaces it on each
	 * onCreate, and DialogHandler always acts on whichever dialog was assigned last.
	 */
	private static SweetAlertDialog mDialog;
	private DialogHandler mHandler;

	/**
	 * arg1 codes read by DialogHandler.handleMessage; within this class only DIMISS is ever sent.
	 */
	private static final int DIMISS = 0;
	private static final int SHOW = 1;

	private static final String CONST_NORMAL_TRADE = "0";
	private static final String STATE = "0";

	@Bind(R.id.ui_head_title)
	TextView mTvHeadTitle;
	
	@Bind(R.id.ui_task_id)
	TextView mTvTaskId;
	
	@Bind(R.id.tv_packages)
	TextView mTvPackage;
	
	@Bind(R.id.ui_task_type)
	TextView mTvTaskType;
	
	@Bind(R.id.ui_commision)
	TextView mTvCommission;
	
	@Bind(R.id.ui_task_platform)
	TextView mTaskPlatform;
	
	@Bind(R.id.ui_platform_name)
	TextView mTvPlatformName;
	
	@Bind(R.id.ui_advance_money)
	TextView mTvAdvanceMoney;
	
	@Bind(R.id.ui_seller_require)
	TextView mTvSellerRequire;
	
	@Bind(R.id.ui_return_account)
	TextView mTvReturnAccount;
	
	@Bind(R.id.ui_return_principal)
	TextView mTvReturnPrincipal;
	
	@Bind(R.id.ui_commission_arrive)
	TextView mTvCommissionArrive;
	
	/**
	 * Shown only when is_audit is "1". Its click goes to doWhyHelp, which uses the button's layout
	 * tag.
	 */
	@Bind(R.id.ui_audit_why)
	Button mBtAuditWhy;
	
	@Bind(R.id.audit_band_line)
	TextView mTvAuditBandLine;

	/**
	 * Container for the audit screenshot rows. setShowAudit hides or shows this container, but it
	 * only ever turns the inner rows on, never off.
	 */
	@Bind(R.id.ui_audit_root)
	LinearLayout mLlAuditRoot;

	@Bind(R.id.ui_my_personal_tip)
	TextView mTvPersonalTip;

	@Bind(R.id.ui_why_personal)
	ImageView mIvPersonalWhy;

	@Bind(R.id.ui_audit_personal_remark)
	TextView mTvPersonalRemark;

	@Bind(R.id.rl_audit_trade_root)
	RelativeLayout mLlTradeRoot;

	@Bind(R.id.ui_audit_trade_remark)
	TextView mTvTradeRemark;

	@Bind(R.id.rl_audit_jxz_root)
	RelativeLayout mLlJxzRoot;

	@Bind(R.id.ui_jxz)
	TextView mTvJxz;

	@Bind(R.id.rl_audit_xbxy_root)
	RelativeLayout mLXbxyRoot;

	@Bind(R.id.ui_xbxy)
	TextView mTvXbxy;

	@Bind(R.id.rl_audit_plus_root)
	RelativeLayout mLlPlusRoot;

	@Bind(R.id.ui_audit_plus_remark)
	TextView mTvPlusRemark;

	@Bind(R.id.rl_yzfhy_root)
	RelativeLayout mLlYzfhyRoot;

	@Bind(R.id.ui_yzfhy_remark)
	TextView mTvYzfhyRemark;

	@Bind(R.id.rl_sc_root)
	RelativeLayout mLlScRoot;
	
	@Bind(R.id.ui_my_sc_tip)
	TextView mTvScTip;
	
	@Bind(R.id.ui_sc_remark)
	TextView mTvScRemark;
	
	@Bind(R.id.is_audit_gz_root)
	RelativeLayout mLlGzRoot;
	
	@Bind(R.id.ui_gz_tip)
	TextView mTvGzTip;
	
	@Bind(R.id.ui_audit_gz_remark)
	TextView mTvGzRemark;

	@Bind(R.id.is_audit_like_root)
	RelativeLayout mLlLikeRoot;

	@Bind(R.id.ui_audit_like_remark)
	TextView mTvLikeRemark;

	@Bind(R.id.rl_audit_zuji_root)
	RelativeLayout mLlZujiRoot;

	@Bind(R.id.ui_zuji_tip)
	TextView mTvZujiTip;

	@Bind(R.id.ui_zuji_remark)
	TextView mTvZujiRemark;

	@Bind(R.id.rl_audit_tksh_root)
	RelativeLayout mLlThshRoot;

	@Bind(R.id.ui_tksh_tip)
	TextView mTvThshTip;

	@Bind(R.id.ui_tksh_remark)
	TextView mTvTkshRemark;

	@Bind(R.id.rl_audit_yclyy_root)
	RelativeLayout mLlYclyyRoot;

	@Bind(R.id.ui_yclyy_remark)
	TextView mTvYclyyRemark;

	@Bind(R.id.rl_audit_rate_root)
	RelativeLayout mLlRateRoot;

	@Bind(R.id.ui_rate_remark)
	TextView mTvRateRemark;

	@Bind(R.id.rl_audit_gys_root)
	RelativeLayout mLlGysRoot;

	@Bind(R.id.ui_gys_remark)
	TextView mTvGysRemark;

	@Bind(R.id.rl_audit_remark_root)
	LinearLayout mLlRemarkRoot;
	
	@Bind(R.id.ui_audit_remark)
	TextView mTvRemark;

	@Bind(R.id.ui_task_audit_detail)
	TextView ui_task_audit_detail;

	@Bind(R.id.tv_audit_task_line)
	TextView tv_audit_task_line;

	@Bind(R.id.ui_pic_img)
	ImageView mIvPicImage;
	
	@Bind(R.id.ui_return_channel)
	ImageView mIvReturnChannel;
	
	@Bind(R.id.ui_haoping)
	ImageView mIvHaoPing;
	
	@Bind(R.id.rl_delay_pay_root)
	RelativeLayout mRlDelayPayRoot;

	@Bind(R.id.tv_delay_pay)
	TextView mTvDelaypay;

	//拼多多购买方式
	@Bind(R.id.pdd_buy_way_root)
	RelativeLayout pdd_buy_way_root;
	@Bind(R.id.ui_pdd_buy_way)
	TextView ui_pdd_buy_way;

	/**
	 * Filled into BUYER_ARR by initView so that setAccountViews can address the buttons by index.
	 */
	@Bind(R.id.ui_buyer1)
	Button mBtnBuyer1;
	@Bind(R.id.ui_buyer2)
	Button mBtnBuyer2;
	/**
	 * Made visible by setAddBuyerView, with a listener chosen according to whether the phone is
	 * validated.
	 */
	@Bind(R.id.ui_add_buyer)
	TextView mBtnAddBuyer;

	@Bind(R.id.ui_buyer_level_root)
	RelativeLayout rl_buyer_level_root;
	@Bind(R.id.ui_buyer_level)
	TextView ui_buyer_level;

	@Bind(R.id.ui_buyer_sex_root)
	RelativeLayout rl_buyer_sex_root;
	@Bind(R.id.ui_buyer_sex)
	TextView ui_buyer_sex;

	@Bind(R.id.ui_buyer_age_root)
	RelativeLayout ui_buyer_age_root;
	@Bind(R.id.ui_buyer_age)
	TextView ui_buyer_age;

	@Bind(R.id.ui_baitiao_root)
	RelativeLayout ui_baitiao_root;
	@Bind(R.id.ui_baitiao)
	TextView ui_baitiao;

	private ApiManagerTask apiManagerTask;
	private ApiManagerTrade apiManagerTrade;

	private static final String TAG = TaskOtherOverviewActivity.class
			.getSimpleName();

	private String title;
	private String taskId;
	/**
	 * Passed to UIStringUtils.isBackRangeType to choose the return-channel icon.
	 */
	private String backType;
	/**
	 * Platform code string compared with "1" to "5" throughout the class. It is also sent with
	 * every request and appended to the audit help URL.
	 */
	private String platform;//平台
	private String platformName;//平台名称
	private String deviceType;
	/**
	 * Set from the tapped buyer's map in acceptTradeListener. The confirm callback and
	 * showTaskOtherOperatorActivity read it later, so it always holds the buyer tapped last.
	 */
	private String band_name ;
	/**
	 * Filled by fillWithTaskViews and sent only in the non-audit accept request. It stays null if
	 * the task details never loaded.
	 */
	private String sociatyId;
	/**
	 * Null until setShowAudit runs, which falls back to "0". Until then, every check against "1"
	 * treats the task as non-audit.
	 */
	private String is_audit;
	private int activityType; //任务类型

	/**
	 * Only this many accounts get buttons; entries past this count in bandingList are ignored.
	 */
	private static final int BUYER_TOTAL = 2;
	/**
	 * Used as the default for the filter keys and compared with the server values. A row appears
	 * only when the server sends other text, so both a missing key and this exact text keep the
	 * row hidden.
	 */
	private final String NO_LIMIT = "不限";
	private Button[] BUYER_ARR = new Button[BUYER_TOTAL];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_other_overview_activity);
		// Binding must precede initView, which writes to the bound TextViews and copies the
		// buttons into BUYER_ARR.
		ButterKnife.bind(this);

		apiManagerTask = new ApiManagerTask();
		apiManagerTrade = new ApiManagerTrade();

		// getIntentData runs first because initView needs title, and the detail request needs
		// taskId and platform. The buyer listeners that send DIMISS are attached only in the load
		// callback, after initHandler has created mHandler.
		getIntentData();
		initView();
		initHandler();
		loadTaskDetailsData();
	}

	private void getIntentData() {
		Intent intent = getIntent();
		// Missing extras leave the fields null, and activity_type falls back to 0. The values are
		// not validated here.
		if (intent != null) {
			title = intent.getStringExtra("title");
			taskId = intent.getStringExtra("task_id");
			backType = intent.getStringExtra("back_type");
			platform = intent.getStringExtra("platform");
			deviceType = intent.getStringExtra("device_type");
			platformName = intent.getStringExtra("platform_name");
			activityType = intent.getIntExtra("activity_type",0);
		}
	}
	
	private void initView(){
		mTvHeadTitle.setText(title+"概况");
		mTvReturnPrincipal.setText("提交任务图片后24小时内");
		mTvCommissionArrive.setText("上传评价图片后24小时内");

		// This order fixes the mapping from bandingList to buttons: entry 0 goes to mBtnBuyer1 and
		// entry 1 goes to mBtnBuyer2.
		BUYER_ARR[0] = mBtnBuyer1;
		BUYER_ARR[1] = mBtnBuyer2;
	}

	private void initHandler(){
		// The dialog is created but not shown here. It changes only when DialogHandler receives a
		// message.
		mDialog = SweetAlertDialogWrapper.getSweetAlertDialog(TaskOtherOverviewActivity.this,
				3, "接单中...");
		mHandler = new DialogHandler(TaskOtherOverviewActivity.this);
	}

	@OnClick(R.id.ui_head_back)
	public void back() {
		finish();
	}

	/**
	 * 接单数量规则帮助
	 */
	@OnClick(R.id.ui_accept_count)
	public void doAcceptTradeDay(){
		UIHelper.toUserHelpWebview(mContext, "接单数量规则", URLS.HELP_RULE_NUMBER_URL + "4");
	}

	/**
	 * 加载任务详情
	 */
	private void loadTaskDetailsData() {
		// Without a network connection only a toast appears. The page keeps its layout defaults
		// and no retry follows.
		if(!appContext.isNetworkConnected()) {
			MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
		}else {
			// This loading dialog is local to the request and is dismissed first thing in the
			// callback, before any check of the result.
			final SweetAlertDialog dialog = SweetAlertDialogWrapper.getSweetAlertDialog(this, 3, getResources().getString(R.string.load_ing));
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("task_id", taskId);
			params.put("platform", platform);
			params.put("userid", appContext.getLoginUid());
			params.put("timestamp", System.currentTimeMillis());

			apiManagerTask.requestTaskDetail(mContext, params, new Callback<JSONObject>() {

				@Override
				public void onCallback(JSONObject result) {
					dialog.dismiss();
					// A null result returns with the views left as laid out.
					if(result == null) { return; }
					try {
						// Only a result of "1" fills the screen. A missing key, or a parse error,
						// throws into the empty catch, so the views stay as they are.
						if("1".equals(result.getString("result"))) {
							String taskInfo = result.getString("taskInfo");
							Map<String, Object> taskInfoMap = JsonUtil.parseStrToMap(taskInfo);
							// Task views are filled before the buyers are set up. If
							// fillWithTaskViews throws, setAccountViews never runs and no buyer
							// button becomes usable.
							fillWithTaskViews(taskInfoMap);

							String bandingList = result.getString("bandingList");
							List<Map<String, Object>> bandingListMap = JsonUtil.parseStrToList(bandingList);
							setAccountViews(bandingListMap);
						}
					} catch (Exception e) {}
				}
			});
		}
	}

	/***
	 * 设置买号提示
	 * @param bindingListMap
	 */
	private void setAccountViews(List<Map<String, Object>> bindingListMap) {
		int total = bindingListMap.size();
		// With no bound accounts only the add-buyer view is offered. A validated phone gets
		// addBuyerListener; otherwise unBandAccountListener is used.
		if(bindingListMap == null || total <= 0){
			if (appContext.isPhoneVali()) {
				setAddBuyerView(R.drawable.abc_accept_add_buyer_bg, addBuyerListener);
			} else {
				setAddBuyerView(R.drawable.widget_accept_acount_bg_selector,
						unBandAccountListener);
			}
			return;
		}
		// Example: three accounts fill both buttons and the loop breaks at i = 2, while one
		// account fills mBtnBuyer1 and leaves mBtnBuyer2 as laid out.
		for(int i = 0; i < total; i++) {
			if(i >= BUYER_ARR.length) {
				break;
			}

			Map mapBuyer = bindingListMap.get(i);
			Map<String, String> result = UIStringUtils.getOtherBuyerState(mapBuyer);
			// When getOtherBuyerState returns null, that account is skipped and its button left
			// unfilled; the next account still goes to its own index.
			if(result == null){continue;}
			setBtnBuyer(BUYER_ARR[i], result,mapBuyer);
		}
		// total also counts skipped accounts. For example, one account gives total 1, so the
		// add-buyer view also appears, always with addBuyerListener.
		if(total < 2){
			setAddBuyerView(R.drawable.abc_accept_add_buyer_bg, addBuyerListener);
		}
	}

	/**
	 * "添加买号" 按钮 设置
	 * @param imgId 图片资源id
	 * @param onClickListener 监听器
     */
	private void setAddBuyerView(int imgId, View.OnClickListener onClickListener){
		// Only the listener, visibility and text change. The text embeds platformName from the
		// Intent, so a platformName of X reads 添加一个X买号.
		mBtnAddBuyer.setOnClickListener(onClickListener);
		mBtnAddBuyer.setVisibility(View.VISIBLE);
		mBtnAddBuyer.setText("添加一个"+platformName+"买号");
	}

	/**
	 * 设置买号显示信息
	 * @param btnBuyer 买号
	 * @param result 买号名字和审核状态
     * @param buyer 买号map
     */
	@SuppressLint("NewApi")
	private void setBtnBuyer(final Button btnBuyer, Map<String, String> result,Map<String, Object> buyer) {
		String name = result.get("name");
		String state = result.get("state");

		btnBuyer.setText(name);
		// States "0" and "2" get the unpassed background and no new listener. "-1" shows the
		// remark when tapped. Any other state, including null, makes the button accept the task.
		if("0".equals(state) || "2".equals(state)){
			btnBuyer.setBackgroundResource(R.drawable.widget_buyer_unpass);
		}else if("-1".equals(state)) {// 审核未通过
			btnBuyer.setBackgroundResource(R.drawable.widget_buyer_unpass);
			btnBuyer.setOnClickListener(showRemark);
		} else { // 审核通过
			btnBuyer.setBackgroundResource(R.drawable.widget_accept_acount_bg_selector);
			btnBuyer.setOnClickListener(acceptTradeListener);
		}
		// The raw account map is stored as the tag. showRemark reads remark from it, and
		// acceptTradeListener reads account and name.
		btnBuyer.setTag(buyer);
		// Keeps account names in their own letter case; the NewApi suppression on this method
		// covers this call.
		btnBuyer.setAllCaps(false);
		btnBuyer.setVisibility(View.VISIBLE);
	}

	/**添加买号监听器*/
	private View.OnClickListener addBuyerListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Phone validation is read again on each click, so it reflects the state at tap time
			// rather than when the view was set up.
			if (!appContext.isPhoneVali()) {
				MyToast.Show(mContext, getString(R.string.not_bind_pay_account_msg), 1000);
			} else {
				Intent intent = null;
				// Platform "1" opens MemberJdBandAccountActivity; every other code opens
				// MemberOtherBandList. Both receive the title and the platform.
				if("1".equals(platform)){
					intent = new Intent(mContext, MemberJdBandAccountActivity.class);
				}else {
					intent = new Intent(mContext, MemberOtherBandList.class);
				}
				intent.putExtra("title",platformName+"买号列表");
				intent.putExtra("platform",platform);
				startActivity(intent);
			}
		}
	};

	/**查看审核失败原因*/
	private View.OnClickListener showRemark = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Map<String, Object> map = (Map<String, Object>) view.getTag();
			// A missing or empty tag does nothing. A map without remark shows an empty toast.
			if (map == null || map.size() == 0) {return;}
			String remark = map.get("remark") != null ? map.get("remark").toString() : "";
			MyToast.Show(TaskOtherOverviewActivity.this,remark,3000);
		}
	};

	/**接单*/
	private View.OnClickListener acceptTradeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Map<String, Object> map = (Map<String, Object>) v.getTag();
			if (map == null || map.size() == 0) {
				return;
			}
			// A missing account becomes "", which is still sent in the request.
			String account = map.get("account") != null ? map.get("account").toString() : "";

			band_name = map.get("name") != null ? map.get("name").toString(): "";
			// Posts DIMISS so that the shared dialog is closed before the confirmation alert
			// appears.
			sendMessage(DIMISS);
			DialogBean db = new DialogBean();
			// The text is chosen in priority order: an audit task first, then platform "3", which
			// uses pddContentStr built in fillWithTaskViews, and otherwise the default text that
			// includes the buyer name.
			if("1".equals(is_audit)){
				db.setTitleStr(getString(R.string.receive_order_audit_tip, band_name));
				db.setContentStr(getString(R.string.receice_order_audit_content_tip));
			}else if("3".equals(platform)){
				db.setTitleStr("");
				db.setContentStr(pddContentStr);
			}else {
				db.setTitleStr(getString(R.string.receive_order_title_tip, band_name));
				db.setContentStr(getString(R.string.receive_order_content_tip));
			}
			// Cancel runs no action; no request has been sent yet, so there is nothing to undo.
			db.setiCancelDialog(new UAlter.ICancelDialog() {

				@Override
				public void doCancel() {
				}
			});
			// Audit tasks call requestAuditAcceptTrade without sociaty_id, while other tasks call
			// requestAcceptTrade with it. Both report to mAcceptTaskCallback.
			if("1".equals(is_audit)){
				// account is copied into a final local so the anonymous confirm callback can
				// capture it. band_name is a field and is read at confirm time instead.
				final String accountValue = account;
				db.setiConfirmDialog(new UAlter.IConfirmDialog() {

					@Override
					public void doConfirm() {
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("task_id", taskId);
						params.put("account", accountValue);
						params.put("band_name", band_name);
						params.put("platform", platform);
						params.put("userid", appContext.getLoginUid());
						params.put("timestamp", System.currentTimeMillis());
						apiManagerTrade.requestAuditAcceptTrade(mContext, params, mAcceptTaskCallback);
					}
				});
			}else{
				final String accountValue = account;
				db.setiConfirmDialog(new UAlter.IConfirmDialog() {

					@Override
					public void doConfirm() {
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("task_id", taskId);
						params.put("account", accountValue);
						params.put("platform", platform);
						params.put("sociaty_id", sociatyId);
						params.put("band_name", band_name);
						params.put("userid", appContext.getLoginUid());
						params.put("timestamp", System.currentTimeMillis());
						apiManagerTrade.requestAcceptTrade(mContext, params,
								mAcceptTaskCallback);
					}
				});
			}
			UAlter.getInstance().doAlert(TaskOtherOverviewActivity.this, db);
		}
	};

	/**
	 * 手机未验证时添加买号 点击响应
	 */
	private View.OnClickListener unBandAccountListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Attached when the phone was not validated at load time. If validation has happened
			// since, the click behaves like addBuyerListener; otherwise it calls
			// accountAuthentication with this class's name.
			if (appContext.isPhoneVali()) {
				Intent intent = null;
				if("1".equals(platform)){
					intent = new Intent(mContext, MemberJdBandAccountActivity.class);
				}else {
					intent = new Intent(mContext, MemberOtherBandList.class);
				}
				intent.putExtra("title",platformName+"买号列表");
				intent.putExtra("platform",platform);
				startActivity(intent);
			} else {
				accountAuthentication(TaskOtherOverviewActivity.class.getName());
			}
		}
	};

	private String pddContentStr;

	/**
	 * 商品基本信息
	 * @param taskInfo
     */
	private void fillWithTaskViews(Map<String, Object> taskInfo) {

		// An empty map returns early, so sociatyId, pddContentStr and is_audit stay unset.
		if(taskInfo == null || taskInfo.size() == 0) { return; }
		// Each value follows the same pattern: a missing key becomes "" or another stated default,
		// and any other value is turned into text with toString.
		sociatyId = taskInfo.get("sociaty_id") != null ? taskInfo.get("sociaty_id").toString(): "";
		String icon = taskInfo.get("item_pic") != null ? taskInfo
				.get("item_pic").toString() : "";
		PicassoWrapper.display(this, icon, mIvPicImage);
		
		String task_id_name = taskInfo.get("task_id_name") != null ? taskInfo.get("task_id_name").toString() : "";
		mTvTaskId.setText(getResources().getString(R.string.task_no,task_id_name));
		
		String remark = taskInfo.get("seller_remark") != null ? taskInfo.get("seller_remark").toString() : "";
		mTvSellerRequire.setText(Html.fromHtml(getResources().getString(R.string.seller_require_info, remark)));
		
		mTaskPlatform.setText(platformName);
		
		String acceptName = taskInfo.get("accept_name") != null ? taskInfo.get("accept_name").toString() : "";
		mTvReturnAccount.setText(acceptName);
		
		String activityTypeName = taskInfo.get("activity_type_name") != null ? taskInfo.get(
				"activity_type_name").toString() : "";
		// Uses activityType from the Intent, not from taskInfo. String.valueOf turns a missing
		// order_way into the text "null".
		mTvTaskType.setText(UIStringUtils.getTaskType(activityType+"", activityTypeName, String.valueOf(taskInfo.get("order_way"))));
		
		String allPrice = taskInfo.get("all_price") != null ? taskInfo.get(
				"all_price").toString() : "";
		mTvAdvanceMoney.setText(getResources().getString(R.string.buyer_advance_money,allPrice));
		
		String startCommision = taskInfo.get("start_commision") != null ? taskInfo.get(
				"start_commision").toString() : "";
		mTvCommission.setText(Html.fromHtml(getResources().getString(R.string.task_commission,startCommision)));
		
		// This local shadows the field. The platform-name row shows the server value, while
		// mTaskPlatform and the add-buyer text use the Intent value.
		String platformName = taskInfo.get("platform_name") != null ? taskInfo.get("platform_name").toString() : "";
		mTvPlatformName.setText(Html.fromHtml(getResources().getString(R.string.task_platform_name,platformName)));

		// These four filter rows are only ever turned on here. For example, buy_level missing, or
		// equal to 不限, leaves rl_buyer_level_root as laid out.
		String buy_level = taskInfo.get("buy_level") != null ? taskInfo.get("buy_level").toString() : NO_LIMIT;
		if (!NO_LIMIT.equals(buy_level)) {
			ui_buyer_level.setText(buy_level);
			rl_buyer_level_root.setVisibility(View.VISIBLE);
		}

		String sex_type = taskInfo.get("sex_type") != null ? taskInfo.get("sex_type").toString() : NO_LIMIT;
		if (!NO_LIMIT.equals(sex_type)) {
			ui_buyer_sex.setText(sex_type);
			rl_buyer_sex_root.setVisibility(View.VISIBLE);
		}

		String ageType = taskInfo.get("age_type") != null ? taskInfo.get("age_type").toString() : NO_LIMIT;
		if (!NO_LIMIT.equals(ageType)) {
			ui_buyer_age.setText(ageType);
			ui_buyer_age_root.setVisibility(View.VISIBLE);
		}

		String huabeiType = taskInfo.get("huabei_type") != null ? taskInfo.get("huabei_type").toString() : NO_LIMIT;
		if (!NO_LIMIT.equals(huabeiType)) {
			ui_baitiao.setText(huabeiType);
			ui_baitiao_root.setVisibility(View.VISIBLE);
		}

		String is_package = taskInfo.get("is_package") != null ? taskInfo.get("is_package").toString() : "";
		// is_package is parsed with 1 as the fallback, and only values above 1 choose the package
		// label. So "2" gives package, while "" or "1" give single.
		int intPackage = StringUtils.toInt(is_package,1);
		if(intPackage >1){
			mTvPackage.setText(getResources().getString(R.string.package_product));
		}else{
			mTvPackage.setText(getResources().getString(R.string.single_product));
		}
		if(UIStringUtils.isBackRangeType(backType)){
			mIvReturnChannel.setImageResource(R.drawable.ic_return_channel_m);
		}else{
			mIvReturnChannel.setImageResource(R.drawable.ic_return_channel_p);
		}
		
		String rate_back = taskInfo.get("is_rate_back") != null ? taskInfo.get("is_rate_back").toString() : "";
		if(UIStringUtils.isRateBack(rate_back)){
			mIvHaoPing.setImageResource(R.drawable.ic_haoping);
			mIvHaoPing.setVisibility(View.VISIBLE);
		}else{
			mIvHaoPing.setVisibility(View.GONE);
		}
		
		String isDelayPay = taskInfo.get("is_pay_tb_time") != null ? taskInfo.get("is_pay_tb_time").toString() : "";
		String payTime = taskInfo.get("pay_tb_time_remark") != null ? taskInfo.get("pay_tb_time_remark").toString() : "";
		// Only the exact string "0" hides the delay-pay row. A missing flag becomes "", which
		// shows the row with a remark that may be empty.
		if("0".equals(isDelayPay)){
			mRlDelayPayRoot.setVisibility(View.GONE);
		}else{
			mTvDelaypay.setText(payTime);
			mRlDelayPayRoot.setVisibility(View.VISIBLE);
		}

		// pdd_buy_way defaults to "0" and matters only for platform "3". "0" picks the
		// single-purchase label and anything else the group label, and the text is reused as the
		// confirm content for that platform.
		String pdd_buy_way = taskInfo.get("pdd_buy_way") != null ? taskInfo.get("pdd_buy_way").toString() : "0";
		if ("3".equals(platform)) {
			pdd_buy_way_root.setVisibility(View.VISIBLE);
			pddbuyWayName = "拼团购买（发起或参与）";
			if ("0".equals(pdd_buy_way)) {
				pddbuyWayName = "单独购买";
			}
			ui_pdd_buy_way.setText(pddbuyWayName);
			pddContentStr = "1,下单方式：" + pddbuyWayName + "\n"
					+ "2,禁止使用拼多多平台发放的通用优惠劵\n（商家对该任务提供的优惠劵除外)";
		}

		// Runs last. It sets is_audit, which the accept flow and showTaskOtherOperatorActivity
		// read.
		setShowAudit(taskInfo);
	}

	private String pddbuyWayName;

	public void setShowAudit(Map taskInfo) {
		// A missing is_audit falls back to "0", which takes the else branch and hides the audit
		// section.
		is_audit = taskInfo.get("is_audit") != null ? taskInfo.get("is_audit").toString() : "0";
		if("1".equals(is_audit)){

			mBtAuditWhy.setVisibility(View.VISIBLE);
			mTvAuditBandLine.setVisibility(View.VISIBLE);
			mLlAuditRoot.setVisibility(View.VISIBLE);
			mIvPersonalWhy.setVisibility(View.VISIBLE);
			tv_audit_task_line.setVisibility(View.VISIBLE);
			ui_task_audit_detail.setVisibility(View.VISIBLE);


			// The generic tip is set first, and platform "1" then replaces it.
			mTvPersonalTip.setText("个人中心 截图");
			if("1".equals(platform)){
				mTvPersonalTip.setText("我的京东 截图");
			}
			// Unlike audit_remark further down, these values come from String.valueOf, which turns
			// a missing key into the text "null".
			String audit_personal_remark = String.valueOf(taskInfo.get("audit_personal_remark"));
			if(!StringUtils.isEmpty(audit_personal_remark)){
				mTvPersonalRemark.setText(audit_personal_remark);
				mTvPersonalRemark.setVisibility(View.VISIBLE);
			}

			String is_audit_jxz = String.valueOf(taskInfo.get("is_audit_jxz"));
			// These two rows test for "not 0", while the rest test for equality with "1". A
			// missing key gives "null", which is not "0", so these rows appear.
			if (!"0".equals(is_audit_jxz)) {
				mLlJxzRoot.setVisibility(View.VISIBLE);
				String jxz_number = String.valueOf(taskInfo.get("jxz_number"));
				mTvJxz.setText(jxz_number);
			}

			String is_audit_xbxy = String.valueOf(taskInfo.get("is_audit_xbxy"));
			if (!"0".equals(is_audit_xbxy)) {
				mLXbxyRoot.setVisibility(View.VISIBLE);
				String xbxy_number = String.valueOf(taskInfo.get("xbxy_number"));
				mTvXbxy.setText(xbxy_number);
			}

			String is_audit_plus = String.valueOf(taskInfo.get("is_audit_plus"));
			if ("1".equals(is_audit_plus)) {
				mLlPlusRoot.setVisibility(View.VISIBLE);
				String plus_remark = String.valueOf(taskInfo.get("plus_remark"));
				if(!StringUtils.isEmpty(plus_remark)){
					mTvPlusRemark.setText(plus_remark);
					mTvPlusRemark.setVisibility(View.VISIBLE);
				}
			}

			String is_audit_trade_list = String.valueOf(taskInfo.get("is_audit_trade_list"));
			if("1".equals(is_audit_trade_list)){
				mLlTradeRoot.setVisibility(View.VISIBLE);
				String trade_list_remark = String.valueOf(taskInfo.get("trade_list_remark"));
				if(!StringUtils.isEmpty(trade_list_remark)){
					mTvTradeRemark.setText(trade_list_remark);
					mTvTradeRemark.setVisibility(View.VISIBLE);
				}
			}

			String is_audit_like = String.valueOf(taskInfo.get("is_audit_like"));
			if("1".equals(is_audit_like)){
				mLlLikeRoot.setVisibility(View.VISIBLE);
				String like_remark = String.valueOf(taskInfo.get("like_remark"));
				if(!StringUtils.isEmpty(like_remark)){
					mTvLikeRemark.setText(like_remark);
					mTvLikeRemark.setVisibility(View.VISIBLE);
				}
			}

			// The tip text depends on the platform code. Codes without a branch keep the layout
			// text, and the follow-shop row below covers only codes "1" to "3".
			String is_audit_favorite = String.valueOf(taskInfo.get("is_audit_favorite"));
			if("1".equals(is_audit_favorite)){
				mLlScRoot.setVisibility(View.VISIBLE);
				if("1".equals(platform)){
					mTvScTip.setText("商品关注 截图");
				}else if("2".equals(platform)){
					mTvScTip.setText("收藏（商品、LOOK）截图");
				}else if("3".equals(platform)){
					mTvScTip.setText("商品收藏 截图");
				}else if("4".equals(platform)){
					mTvScTip.setText("收藏的商品 截图");
				}else if("5".equals(platform)){
					mTvScTip.setText("收藏夹 截图");
				}
				String favorite_remark = String.valueOf(taskInfo.get("favorite_remark"));
				if(!StringUtils.isEmpty(favorite_remark)){
					mTvScRemark.setText(favorite_remark);
					mTvScRemark.setVisibility(View.VISIBLE);
				}
			}

			String is_audit_follow_shop = String.valueOf(taskInfo.get("is_audit_follow_shop"));
			if("1".equals(is_audit_follow_shop)){
				mLlGzRoot.setVisibility(View.VISIBLE);
				if("1".equals(platform)){
					mTvGzTip.setText("店铺关注 截图");
				}else if("2".equals(platform)){
					mTvGzTip.setText("关注（用户、店铺、品牌）截图");
				}else if("3".equals(platform)){
					mTvGzTip.setText("店铺收藏 截图");
				}
				String follow_shop_remark = String.valueOf(taskInfo.get("follow_shop_remark"));
				if(!StringUtils.isEmpty(follow_shop_remark)){
					mTvGzRemark.setText(follow_shop_remark);
					mTvGzRemark.setVisibility(View.VISIBLE);
				}
			}

			String is_audit_browse = String.valueOf(taskInfo.get("is_audit_browse"));
			if("1".equals(is_audit_browse)){
				mLlZujiRoot.setVisibility(View.VISIBLE);
				if("1".equals(platform)){
					mTvZujiTip.setText("浏览记录 截图");
				}else if("2".equals(platform)){
					mTvZujiTip.setText("足迹 截图");
				}else if("3".equals(platform)){
					mTvZujiTip.setText("历史浏览 截图");
				} else if("4".equals(platform)){
					mTvZujiTip.setText("浏览记录（商品、店铺、笔记） 截图");
				}else if("5".equals(platform)){
					mTvZujiTip.setText("浏览足迹 截图");
				}
				String browse_remark = String.valueOf(taskInfo.get("browse_remark"));
				if(!StringUtils.isEmpty(browse_remark)){
					mTvZujiRemark.setText(browse_remark);
					mTvZujiRemark.setVisibility(View.VISIBLE);
				}
			}

			String is_audit_tk = String.valueOf(taskInfo.get("is_audit_tk"));
			if("1".equals(is_audit_tk)){
				mLlThshRoot.setVisibility(View.VISIBLE);
				// Only platform "2" changes the tip for this row.
				if("2".equals(platform)){
					mTvThshTip.setText("售后 截图");
				}
				String tk_remark = String.valueOf(taskInfo.get("tk_remark"));
				if(!StringUtils.isEmpty(tk_remark)){
					mTvTkshRemark.setText(tk_remark);
					mTvTkshRemark.setVisibility(View.VISIBLE);
				}
			}

			String is_audit_mypj = String.valueOf(taskInfo.get("is_audit_mypj"));
			if("1".equals(is_audit_mypj)){
				mLlRateRoot.setVisibility(View.VISIBLE);
				String mypj_remark = String.valueOf(taskInfo.get("mypj_remark"));
				if(!StringUtils.isEmpty(mypj_remark)){
					mTvRateRemark.setText(mypj_remark);
					mTvRateRemark.setVisibility(View.VISIBLE);
				}
			}

			String is_audit_yzfhy = String.valueOf(taskInfo.get("is_audit_yzfhy"));
			if("1".equals(is_audit_yzfhy)){
				mLlYzfhyRoot.setVisibility(View.VISIBLE);
				String yzfhy_remark = String.valueOf(taskInfo.get("yzfhy_remark"));
				if(!StringUtils.isEmpty(yzfhy_remark)){
					mTvYzfhyRemark.setText(yzfhy_remark);
					mTvYzfhyRemark.setVisibility(View.VISIBLE);
				}
			}

			String is_audit_dclyy = String.valueOf(taskInfo.get("is_audit_dclyy"));
			if("1".equals(is_audit_dclyy)){
				mLlYclyyRoot.setVisibility(View.VISIBLE);
				String dclyy_remark = String.valueOf(taskInfo.get("dclyy_remark"));
				if(!StringUtils.isEmpty(dclyy_remark)){
					mTvYclyyRemark.setText(dclyy_remark);
					mTvYclyyRemark.setVisibility(View.VISIBLE);
				}
			}


			String is_audit_mygys = String.valueOf(taskInfo.get("is_audit_mygys"));
			if("1".equals(is_audit_mygys)){
				mLlGysRoot.setVisibility(View.VISIBLE);
				String mygys_remark = String.valueOf(taskInfo.get("mygys_remark"));
				if(!StringUtils.isEmpty(mygys_remark)){
					mTvGysRemark.setText(mygys_remark);
					mTvGysRemark.setVisibility(View.VISIBLE);
				}
			}

			String remark = taskInfo.get("audit_remark") != null ? taskInfo.get("audit_remark").toString(): "";
			// This root is shown only when the remark is non-empty, whereas the other rows show
			// their root on the flag alone.
			if(!StringUtils.isEmpty(remark)){
				mTvRemark.setText(remark);
				mLlRemarkRoot.setVisibility(View.VISIBLE);
			}
			String task_audit_detail = taskInfo.get("task_audit_detail") != null ? taskInfo.get("task_audit_detail").toString():"";
			ui_task_audit_detail.setText(task_audit_detail);
		}else{
			// The non-audit branch hides only the section containers and help button. Inner rows
			// keep whatever visibility they had.
			mBtAuditWhy.setVisibility(View.GONE);
			mTvAuditBandLine.setVisibility(View.GONE);
			mLlAuditRoot.setVisibility(View.GONE);
			ui_task_audit_detail.setVisibility(View.GONE);
			tv_audit_task_line.setVisibility(View.GONE);
		}
	}
	
	@OnClick({R.id.ui_why_jxz,R.id.ui_why_yzfhy,
		          R.id.ui_why_trade,R.id.ui_why_xbxy,
		          R.id.ui_why_tksh,R.id.ui_why_rate,
		          R.id.ui_why_like,R.id.ui_why_plus,
		          R.id.ui_why_yclyy,R.id.ui_why_sc,
		          R.id.ui_why_zuji,R.id.ui_why_gz,
		          R.id.ui_why_gys,R.id.ui_why_personal,
		          R.id.ui_audit_why})
	public void doWhyHelp(View view){
		// The tag comes from the layout. Tags "1" to "6" map to an anchor per platform, and any
		// other tag is used as the anchor itself. Example: tag "2" on platform "5" opens
		// HELP_OTHER_TASK_AUDIT_URL + "5#my1688_trade".
		String tag = view.getTag().toString();
		String md = "";
		if("1".equals(tag)){
			if("1".equals(platform)){
				md = "myjd";
			}else if("2".equals(platform)){
				md = "mymgj";
			}else if("3".equals(platform)){
				md = "mypdd";
			}else if("4".equals(platform)){
				md = "mywd";
			}else if("5".equals(platform)){
				md = "my1688";
			}
		}else if("2".equals(tag)){
			if("1".equals(platform)){
				md = "myjd_trade";
			}else if("2".equals(platform)){
				md = "mymgj_trade";
			}else if("3".equals(platform)){
				md = "mypdd_trade";
			}else if("4".equals(platform)){
				md = "mywd_trade";
			}else if("5".equals(platform)){
				md = "my1688_trade";
			}
		}else if("3".equals(tag)){
			if("1".equals(platform)){
				md = "myjd_goods";
			}else if("2".equals(platform)){
				md = "mymgj_sc";
			}else if("3".equals(platform)){
				md = "mypdd_goods";
			}else if("4".equals(platform)){
				md = "mywd_goods";
			}else if("5".equals(platform)){
				md = "my1688_scj";
			}
		}else if("4".equals(tag)){
			// For tags "4" and "6", some platforms have no branch, so md stays "" and the URL ends
			// with "#".
			if("1".equals(platform)){
				md = "myjd_shop";
			}else if("2".equals(platform)){
				md = "mymgj_gz";
			}else if("3".equals(platform)){
				md = "mypdd_shop";
			}
		}else if("5".equals(tag)){
			if("1".equals(platform)){
				md = "myjd_history";
			}else if("2".equals(platform)){
				md = "mymgj_history";
			}else if("3".equals(platform)){
				md = "mypdd_history";
			}else if("4".equals(platform)){
				md = "mywd_history";
			}else if("5".equals(platform)){
				md = "my1688_history";
			}
		}else if("6".equals(tag)) {
			if("2".equals(platform)){
				md = "mymgj_service";
			}else if("3".equals(platform)){
				md = "mypdd_service";
			}
		}else{
			md = tag;
		}

		UIHelper.toUserHelpWebview(mContext, "买号审核截图帮助", URLS.HELP_OTHER_TASK_AUDIT_URL + platform + "#" + md);
	}
	
	/**
	 * 接单回调
	 */
	private Callback<JSONObject> mAcceptTaskCallback = new Callback<JSONObject>() {

		@Override
		public void onCallback(JSONObject result) {
			// Closes the shared dialog before the reply is checked, whatever the outcome.
			sendMessage(DIMISS);
			if (result == null) {
				MyToast.Show(mContext, getString(R.string.receive_order_fail), 3000);
			} else {
				try {
					// The server msg, or a default success text, is shown for every reply, even
					// failures. A result of "1" adds a second toast, opens the next screen and
					// finishes this one.
					String msg = result.isNull("msg") ? mContext.getResources().getString(R.string.receive_order_success): result.getString("msg");
					MyToast.Show(mContext, msg, 3000);
					String tag = result.getString("result");
					if ("1".equals(tag)) {
						MyToast.Show(mContext, "接单成功", 3000);
						// Runs before finish. If trade_id or down_time is missing it throws, and
						// the catch shows the failure toast while this screen stays open.
						showTaskOtherOperatorActivity(result);
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
					MyToast.Show(mContext,getString(R.string.receive_order_fail), 3000);
				}
			}
		}
	};

	/**
	 * Goes through mHandler, which was created on the main thread in onCreate, so the dialog is
	 * touched only there; arg1 carries SHOW or DIMISS.
	 */
	private void sendMessage(int tag) {
		Message msg = new Message();
		msg.arg1 = tag;
		mHandler.sendMessage(msg);
	}

	private void showTaskOtherOperatorActivity(JSONObject result) throws JSONException {
		Intent intent = null;
		// is_audit chooses OtherTaskAuditActity or TaskOtherOperatorActivity, and both receive the
		// same extras, including the server's trade_id and down_time.
		if("1".equals(is_audit)){
			intent = new Intent(mContext, OtherTaskAuditActity.class);
		}else {
			intent = new Intent(mContext, TaskOtherOperatorActivity.class);
		}

		intent.putExtra("task_id", taskId);
		intent.putExtra("platform", platform);
		intent.putExtra("band_name", band_name);
		intent.putExtra("device_type", deviceType);
		intent.putExtra("activity_type",activityType);
		intent.putExtra("trade_id", result.getString("trade_id"));
		intent.putExtra("down_time", result.getString("down_time"));
		intent.putExtra("is_audit", is_audit);
		startActivity(intent);
	}

	/**
	 * Static, so it holds no implicit reference to the activity, and the WeakReference does not
	 * keep the activity alive. It acts on the static mDialog.
	 */
	static class DialogHandler extends Handler {

		WeakReference<TaskOtherOverviewActivity> mActivity;

		DialogHandler(TaskOtherOverviewActivity activity) {
			mActivity = new WeakReference<TaskOtherOverviewActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {

			// Values of arg1 other than SHOW and DIMISS are ignored.
			switch (msg.arg1) {
			case SHOW:
				mDialog.show();
				break;
			case DIMISS:
				mDialog.dismiss();
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		// pageName is assigned before super is called, so BaseActivity's onResume already sees
		// TAG.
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
		// Clears every field the binder assigned. No code may use the bound views after this.
		ButterKnife.unbind(this);
	}
}
