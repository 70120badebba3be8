/*
 * Shows one browse task's details and lets the user accept the task with one of their bound buyer
 * accounts. onCreate reads the task fields from the launching Intent and fills the basic views
 * from them. It then asks the server for the task detail, which returns the user's bound accounts
 * ("bandingList") and extra task info ("taskInfo"). Each approved account becomes a button that,
 * after a confirmation dialog, submits an accept request; on success it opens
 * BrowseTaskOperatorActivity with the returned trade id. Adding a new account first requires phone
 * validation, otherwise the user is offered the account-auth screen.
 */
package com.norledor.app.activity.browse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.member.MemberAccountAuthActivity;
import com.norledor.app.activity.member.MemberBandAccountActivity;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UAlter;
import com.norledor.app.views.UIHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 浏览任务详情
 * */
public class BrowseTaskDetailsActivity extends BaseActivity implements View.OnClickListener{

	private String is_province, provinces;
	/**
	 * These views are filled from the server's taskInfo in setTaskInfoViews, not from Intent
	 * extras, so they keep their layout defaults until the detail request succeeds.
	 */
	private TextView mTvTaskType, mTvRateLike, mTvRateLikeLine,
				mTvViewAnswer, mTvPlusShopLine, mTvBuyerAge, 
				mTvBuyerSex, mTvAddress;
	
	/**
	 * Holds this activity; dialogs, toasts and the API callbacks all use it as their Context.
	 */
	private Context mContext;
	//标题
	private TextView ui_head_title;
	//返回按钮
	private LinearLayout ui_head_back;
	//接单价格
	private TextView ui_commision;
	//任务ID
	private TextView ui_task_id;
	//任务要求文本
	private TextView ui_task_require;
	//商品主图
	private ImageView ui_pic_img;
	//是否加收藏/关注店铺/加购物车
	private TextView ui_task_require_key2,ui_task_require_key2_line2, ui_task_require_key3, ui_task_require_key3_line3,
								ui_task_require_key4;
	//卖家要求
	private TextView ui_seller_requirements;
	//绑定买手帐号
	private TextView ui_add_bind_buyer;
	//绑定买手1/2/3/奖励规则
	private Button ui_bind_buyer_1, ui_bind_buyer_2, ui_bind_buyer_3, ui_browse_rule;
	//任务信息
	private String task_id, taskIdName, sociaty_id, item_pic_middle, start_commision, task_demand, seller_remark,
				is_collect_item, is_collect_shop, is_add_shopping, is_age, is_sex;
	//任务标题
	private String title;
	
	/**
	 * Both API helpers are created once in onCreate: the task manager loads the detail, and the
	 * trade manager submits the accept request.
	 */
	private ApiManagerTask apiManagerTask;
	private ApiManagerTrade apiManagerTrade;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order below matters: extras must be read before initViews writes them into the
		// views, and loadTaskDetails needs task_id.
		setContentView(R.layout.browse_task_details_activity);
		mContext = this;
		apiManagerTask = new ApiManagerTask();
		apiManagerTrade = new ApiManagerTrade();
		getIntenValue();
		initViews();
		loadTaskDetails();
	}
	
	@Override
	protected void onResume() {
		// pageName is assigned before delegating to BaseActivity, so the value is already in place
		// while super.onResume() runs.
		this.pageName = "BrowseTaskDetailsActivity";
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		this.pageName = "BrowseTaskDetailsActivity";
		super.onStop();
	}

	
	/**
	 * Every extra is read as a String; getStringExtra returns null for a missing key, so any
	 * absent field stays null here.
	 */
	private void getIntenValue(){
		title = getIntent().getStringExtra("title");
		task_id = getIntent().getStringExtra("task_id");
		taskIdName = getIntent().getStringExtra("task_id_name");
		sociaty_id = getIntent().getStringExtra("sociaty_id");
		item_pic_middle = getIntent().getStringExtra("item_pic_middle");
		
		start_commision = getIntent().getStringExtra("start_commision");
		task_demand = getIntent().getStringExtra("task_demand");
		seller_remark = getIntent().getStringExtra("seller_remark");
		
		is_collect_item = getIntent().getStringExtra("is_collect_item");
		is_collect_shop = getIntent().getStringExtra("is_collect_shop");
		is_add_shopping = getIntent().getStringExtra("is_add_shopping");
		is_age = getIntent().getStringExtra("is_age");
		is_sex = getIntent().getStringExtra("is_sex");
		is_province = getIntent().getStringExtra("is_province");
		provinces = getIntent().getStringExtra("provinces");
	}
	
	private void initViews(){
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		
		ui_commision = (TextView) findViewById(R.id.ui_commision);
		ui_task_id  = (TextView) findViewById(R.id.ui_task_id);
		ui_task_require = (TextView) findViewById(R.id.ui_task_require);
		
		ui_pic_img = (ImageView) findViewById(R.id.ui_pic_img);
		
		ui_task_require_key2 = (TextView) findViewById(R.id.ui_task_require_key2);
		ui_task_require_key2_line2 = (TextView) findViewById(R.id.ui_task_require_key2_line2);
		ui_task_require_key3 = (TextView) findViewById(R.id.ui_task_require_key3);
		ui_task_require_key3_line3 = (TextView) findViewById(R.id.ui_task_require_key3_line3);
		ui_task_require_key4 = (TextView) findViewById(R.id.ui_task_require_key4);
		
		ui_seller_requirements = (TextView) findViewById(R.id.ui_seller_requirements);
		
		mTvTaskType = (TextView) findViewById(R.id.tv_task_type);
		mTvRateLike = (TextView) findViewById(R.id.tv_rate_like);
		mTvRateLikeLine = (TextView) findViewById(R.id.tv_rate_like_line);
		mTvViewAnswer = (TextView) findViewById(R.id.tv_view_answer);
		mTvPlusShopLine = (TextView) findViewById(R.id.tv_plus_shop_line);
		
		ui_bind_buyer_1 = (Button) findViewById(R.id.ui_bind_buyer_1);
		ui_bind_buyer_2 = (Button) findViewById(R.id.ui_bind_buyer_2);
		ui_bind_buyer_3 = (Button) findViewById(R.id.ui_bind_buyer_3);
		ui_browse_rule = (Button) findViewById(R.id.ui_browse_rule);
		ui_add_bind_buyer = (TextView) findViewById(R.id.ui_add_bind_buyer);
		
		mTvBuyerAge = (TextView) findViewById(R.id.ui_task_buyer_age);
		mTvBuyerSex = (TextView) findViewById(R.id.ui_buyer_sex_t);
		mTvAddress = (TextView) findViewById(R.id.ui_address_text);
		
		
		// String concatenation prints a null extra as the text "null".
		ui_task_id.setText("任务ID："+taskIdName);
		ui_head_title.setText(title+"概况");
		appContext.display(ui_pic_img, item_pic_middle);
		// The commission resource is formatted with start_commision and then parsed as HTML, so
		// the resource string may carry markup such as colour tags.
		ui_commision.setText(Html.fromHtml(getResources().getString(R.string.task_listitem_commission_f,start_commision)));
		ui_task_require.setText(task_demand);
		// Flags are compared with "1".equals, so null or any value other than "1" hides both the
		// requirement row and its divider line.
		if("1".equals(is_collect_item)){
			ui_task_require_key2.setVisibility(View.VISIBLE);
			ui_task_require_key2_line2.setVisibility(View.VISIBLE);
		}else{
			ui_task_require_key2.setVisibility(View.GONE);
			ui_task_require_key2_line2.setVisibility(View.GONE);
		}
		if("1".equals(is_collect_shop)){
			ui_task_require_key3.setVisibility(View.VISIBLE);
			ui_task_require_key3_line3.setVisibility(View.VISIBLE);
		}else{
			ui_task_require_key3.setVisibility(View.GONE);
			ui_task_require_key3_line3.setVisibility(View.GONE);
		}
		if("1".equals(is_add_shopping)){
			ui_task_require_key4.setVisibility(View.VISIBLE);
			mTvPlusShopLine.setVisibility(View.VISIBLE);
		}else{
			ui_task_require_key4.setVisibility(View.GONE);
			mTvPlusShopLine.setVisibility(View.GONE);
		}
		// A null or empty remark, as judged by StringUtils.isEmpty, shows the placeholder "暂无要求"
		// instead.
		if(!StringUtils.isEmpty(seller_remark)){
			ui_seller_requirements.setText(seller_remark);
		}else{
			ui_seller_requirements.setText("暂无要求");
		}
		
		// Only the back button is wired here; the add-account, rule and account-button listeners
		// depend on the server response and are attached in setBindingBuyers.
		ui_head_back.setOnClickListener(this);
	}

	
	/**
	 * 加载任务详情
	 * */
	private void loadTaskDetails() {
		// The dialog is dismissed at the start of the callback whatever the outcome, so it never
		// stays on screen after a reply.
		final CustomProgressDialog dialog = new CustomProgressDialog(mContext, getString(R.string.load_ing), R.drawable.frame);
		dialog.show();
		Map<String, Object> params = new HashMap<String, Object>();
		// Request carries the logged-in user id, the task id and the current time in milliseconds.
		params.put("userid", appContext.getLoginUid());
		params.put("task_id", task_id);
		params.put("timestamp", System.currentTimeMillis());
		
		apiManagerTask.requestTaskDetail(mContext, params, new Callback<JSONObject>() {
			
			@Override
			public void onCallback(JSONObject jsonObject) {
				dialog.dismiss();
				// A null reply or a result other than "1" leaves the page as filled from the
				// extras. Parse exceptions are caught and ignored; because accounts are shown
				// before task info, a bad "taskInfo" can still leave the account buttons updated.
				if (jsonObject != null) {
					try {
						if ("1".equals(jsonObject.getString("result"))) {
							List<Map<String, Object>> bandingList = JsonUtil.parseStrToList(jsonObject.getString("bandingList"));
							//绑定买手显示操作
							setBindingBuyers(bandingList);
							
							Map<String, Object> taskInfo = JsonUtil.parseStrToMap(jsonObject.getString("taskInfo"));
							setTaskInfoViews(taskInfo);
						}
					} catch (Exception e) {}
				}
			}
		});
		
	}
	
	
	/**
	 * Each taskInfo value is read null-safely before comparison. An order_way outside "0" to "5"
	 * leaves the task-type text at its layout default.
	 */
	private void setTaskInfoViews(Map<String, Object> taskInfo) {
		//任务方式
		String orderWay = "";
		if ( taskInfo.get("order_way") != null ) {
			orderWay = taskInfo.get("order_way").toString();
		}
		if ("0".equals(orderWay)) {
			mTvTaskType.setText("任务方式：搜索单");
		} else if ("1".equals(orderWay)) {
			mTvTaskType.setText("任务方式：活动单");
		} else if ("2".equals(orderWay)) {
			mTvTaskType.setText("任务方式：链接单");
		} else if ("3".equals(orderWay)) {
			mTvTaskType.setText("任务方式：淘口令");
		} else if ("4".equals(orderWay)) {
			mTvTaskType.setText("任务方式：二维码");
		} else if ("5".equals(orderWay)) {
			mTvTaskType.setText("任务方式：开团提醒");
		} 
		
		//是否评分点赞
		String isRateLike = "";
		if ( taskInfo.get("is_rate_like") != null ) {
			isRateLike = taskInfo.get("is_rate_like").toString();
		}
		
		// These flags only make views visible and never hide them, so when the flag is not "1" the
		// layout's own visibility applies.
		if ("1".equals(isRateLike)) {
			mTvRateLike.setVisibility(View.VISIBLE);
			mTvRateLikeLine.setVisibility(View.VISIBLE);
		} 
		
		//是否要看图回答
		String isSeepicAsk = "";
		if ( taskInfo.get("is_seepic_ask") != null ) {
			isSeepicAsk = taskInfo.get("is_seepic_ask").toString();
		}
		if ("1".equals(isSeepicAsk)) {
			mTvViewAnswer.setVisibility(View.VISIBLE);
		}
		
		//年龄要求
		mTvBuyerAge.setText(String.valueOf(taskInfo.get("age_type")));
		//性别要求
		mTvBuyerSex.setText(String.valueOf(taskInfo.get("sex_type")));
		//地址
		String province_type = String.valueOf(taskInfo.get("province_type"));
		// String.valueOf turns a missing province_type into "null". Values longer than 25
		// characters keep the first 25 and gain "..", e.g. a 30-character list becomes 27
		// characters.
		if (province_type.length() > 25) {
			province_type = province_type.substring(0, 25) + "..";
		}
		mTvAddress.setText(province_type);
	}
	
	
	/**
	 * Shows up to three bound accounts on the three fixed buttons. With zero, one or two accounts
	 * the add-account link stays visible and clickable; with three it is hidden. A list longer
	 * than three matches no case and changes nothing beyond wiring the rule button.
	 */
	private void setBindingBuyers(List<Map<String, Object>> bandingList){
		if( bandingList == null || bandingList.size() == 0 ){
			ui_add_bind_buyer.setOnClickListener(this);
			isShowForAddBuyerView(View.VISIBLE);
		}else{
			// The reward-rule button only becomes clickable when at least one account is bound.
			ui_browse_rule.setOnClickListener(this);
			
			switch (bandingList.size()) {
			// Example: two accounts fill buttons 1 and 2, hide button 3, and still offer the add
			// link for a third.
			case 1:
				Map<String, Object> buyer1 = bandingList.get(0);
				setBindingBuyersViews(ui_bind_buyer_1, buyer1);
				ui_bind_buyer_1.setVisibility(View.VISIBLE);
				ui_bind_buyer_2.setVisibility(View.GONE);
				ui_bind_buyer_3.setVisibility(View.GONE);
				ui_add_bind_buyer.setOnClickListener(this);
				isShowForAddBuyerView(View.VISIBLE);
				break;
			case 2:
				buyer1 = bandingList.get(0);
				Map<String, Object> buyer2 = bandingList.get(1);
				setBindingBuyersViews(ui_bind_buyer_1, buyer1);
				setBindingBuyersViews(ui_bind_buyer_2, buyer2);
				ui_bind_buyer_1.setVisibility(View.VISIBLE);
				ui_bind_buyer_2.setVisibility(View.VISIBLE);
				ui_bind_buyer_3.setVisibility(View.GONE);
				ui_add_bind_buyer.setOnClickListener(this);
				isShowForAddBuyerView(View.VISIBLE);
				break;
			case 3:
				buyer1 = bandingList.get(0);
				buyer2 = bandingList.get(1);
				Map<String, Object> buyer3 = bandingList.get(2);
				setBindingBuyersViews(ui_bind_buyer_1, buyer1);
				setBindingBuyersViews(ui_bind_buyer_2, buyer2);
				setBindingBuyersViews(ui_bind_buyer_3, buyer3);
				ui_bind_buyer_1.setVisibility(View.VISIBLE);
				ui_bind_buyer_2.setVisibility(View.VISIBLE);
				ui_bind_buyer_3.setVisibility(View.VISIBLE);
				isShowForAddBuyerView(View.GONE);
				break;
			default:
				break;
			}
		}
		
	}
	
	/**
	 * Shared by all account buttons; the clicked view's tag is the account map set in
	 * setBindingBuyersViews, and only approved accounts get this listener. A missing account or
	 * name becomes "" rather than null.
	 */
	private View.OnClickListener acceptTradeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			@SuppressWarnings("unchecked")
			Map<String, Object> buyer = (Map<String, Object>)v.getTag();
			if(buyer != null && buyer.size()>0){
				final String account;
				if (buyer.get("account") != null) {
					 account= buyer.get("account").toString();
				} else {
					account = "";
				}
				final String name;
				if (buyer.get("name")!= null) {
					name = buyer.get("name").toString();
				} else {
					name = "";
				}
				// Created here but only shown once the user confirms, and dismissed in the accept
				// callback.
				final CustomProgressDialog acceptDialog = new CustomProgressDialog(mContext, "接单中...", R.drawable.frame);
				
				DialogBean db = new DialogBean();
				db.setTitleStr(getString(R.string.receive_order_title_tip, name));
				db.setContentStr(getString(R.string.browse_receive_order_content_tip));
				
				// Cancelling simply closes the dialog; no request is sent.
				db.setiCancelDialog(new UAlter.ICancelDialog() {
					@Override
					public void doCancel() {
					}
				});
				
				db.setiConfirmDialog(new UAlter.IConfirmDialog() {
					@Override
					public void doConfirm() {
						acceptDialog.show();
						// The accept request names the task, the chosen account and its name, plus
						// sociaty_id from the launching Intent.
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("userid", appContext.getLoginUid());
						params.put("task_id", task_id);
						params.put("account", account);
						params.put("sociaty_id", sociaty_id);
						params.put("band_name", name);
						params.put("timestamp", System.currentTimeMillis());
						apiManagerTrade.requestAcceptTrade(mContext, params, new Callback<JSONObject>() {
							@Override
							public void onCallback(JSONObject arg) {
								acceptDialog.dismiss();
								// Outcomes: a null reply shows the generic failure toast for 1000
								// ms. A result of "1" shows success and opens the operator screen.
								// Any other result shows the server's "msg" for 3000 ms. An
								// exception, such as a missing "trade_id", falls back to the
								// generic failure toast.
								if (arg == null) {
									MyToast.Show(mContext, getString(R.string.receive_order_fail), 1000);
								} else {
									try {
										String result = arg.getString("result");
										if ("1".equals(result)) {
											MyToast.Show(mContext, getString(R.string.receive_order_success), 1000);
											// The operator screen receives the task id, the
											// account name and the server's trade_id and
											// down_time, all read from this reply.
											Intent mIntent = new Intent(mContext, BrowseTaskOperatorActivity.class);
											mIntent.putExtra("task_id", task_id);
											mIntent.putExtra("band_name", name);
											mIntent.putExtra("trade_id", arg.getString("trade_id"));
											mIntent.putExtra("down_time", arg.getString("down_time"));
											startActivity(mIntent);
										} else {
											MyToast.Show(mContext, arg.getString("msg"), 3000);
										}
									} catch (Exception e) {
										MyToast.Show(mContext, getString(R.string.receive_order_fail), 1000);
									}
								}
							}
						 });
					}
				});
				UAlter.getInstance().doAlert(mContext, db);
			}
		}
	};
	
	/**
	 * Labels one account button by its review state. State "0" or "2" means awaiting review and
	 * "3" means rejected; both get the grey background and no click handler. Any other state,
	 * including a missing one, shows just the name and becomes clickable for accepting. NewApi is
	 * suppressed for setAllCaps, which needs API 14.
	 */
	@SuppressLint("NewApi")
	private void setBindingBuyersViews(TextView textView, Map<String, Object> buyer){
		String state;
		if (buyer.get("state") != null) {
			state = buyer.get("state").toString();
		} else {
			state = "";
		}
		String name;
		if (buyer.get("name") != null) {
			name = buyer.get("name").toString();
		} else {
			name = "";
		}
		String btnText;
		if ("0".equals(state) || "2".equals(state) ) {
			btnText = buyer.get("name") + "(等待审核)";
			textView.setBackgroundResource(R.drawable.widget_buyer_unpass);
		} else if("3".equals(state)) {
			btnText = name+ "(审核不通过)";
			textView.setBackgroundResource(R.drawable.widget_buyer_unpass);
		} else {
			btnText = name;
			// The tag carries the whole account map so acceptTradeListener can read "account" and
			// "name" from the clicked view.
			textView.setTag(buyer);
			textView.setOnClickListener(acceptTradeListener);
			textView.setBackgroundResource(R.drawable.widget_accept_acount_bg_selector);
		}
		// Keeps account names in their original letter case, since a Button may otherwise render
		// its text in upper case.
		textView.setAllCaps(false);
		textView.setText(btnText);
	}

	/**
	 * Takes a View visibility constant (VISIBLE or GONE) and applies it to the add-account link.
	 */
	private void isShowForAddBuyerView(int isShow){
		ui_add_bind_buyer.setVisibility(isShow);
	}
	
	/**
	 * Handles the views registered with this listener: the back button, the add-account link and
	 * the reward-rule button, which opens a help web page titled "奖励规则".
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_bind_buyer_1:
		case R.id.ui_bind_buyer_2:
		case R.id.ui_bind_buyer_3:
			startActivity(new Intent(mContext, BrowseTaskOperatorActivity.class));
			break;
		case R.id.ui_add_bind_buyer:
			doAddBindBuyers();
			break;
		case R.id.ui_browse_rule:
			UIHelper.toUserHelpWebview(mContext, "奖励规则", URLS.HELP_TASK_BORESE_RULE);
			break;
		case R.id.ui_head_back:
			finish();
			break;
		}
	}
	
	/**
	 * 绑定买手帐号，未认证时先提示认证
	 */
	private void doAddBindBuyers(){
		// A validated phone goes straight to account binding. Otherwise a dialog offers to
		// authenticate first; confirming opens the auth screen with do_auth_source naming this
		// activity, and cancelling does nothing.
		if(appContext.isPhoneVali()){
			Intent intent = new Intent(mContext, MemberBandAccountActivity.class);
			startActivity(intent);
		}else{
			DialogBean db = new DialogBean();
			db.setContentStr("您的帐号还未认证，无法绑定帐号？");
			db.setCancelStr("暂不认证");
			db.setConfirmStr("立即认证");
			
			db.setiCancelDialog(new UAlter.ICancelDialog() {
						@Override
						public void doCancel() {}
					});
			
			db.setiConfirmDialog(new UAlter.IConfirmDialog() {
						@Override
						public void doConfirm() {
							Intent intent = new Intent(mContext, MemberAccountAuthActivity.class);
							intent.putExtra("do_auth_source", "BrowseTaskDetailsActivity");
							startActivity(intent);
						}
					});
			
			
			UAlter.getInstance().doAlert(mContext, db);
		}
	}
}
