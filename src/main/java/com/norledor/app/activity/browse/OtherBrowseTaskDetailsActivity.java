/*
 * Shows a browse task for a secondary platform and lets the user accept it with one of up to two
 * bound buyer accounts. onCreate reads the task's summary from intent extras, fills the static
 * views from them, then requests full details from the server. The callback applies task info
 * first, which sets platform and platformName, and then the account list; the add-buyer text and
 * the binding-screen extras read those two fields. Each buyer button carries its account map as a
 * tag, and the click listeners read it. Accepting shows a confirm dialog, posts the request, and
 * on success opens the operator screen with the returned trade id.
 */
package com.norledor.app.activity.browse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.member.MemberJdBandAccountActivity;
import com.norledor.app.activity.member.MemberOtherBandList;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.api.ApiManagerTrade;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.common.UIStringUtils;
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

public class OtherBrowseTaskDetailsActivity extends BaseActivity implements OnClickListener {
	
	
	private TextView  ui_head_title;
	private LinearLayout ui_head_back;
	private TextView  ui_commision;
	private TextView ui_task_id;
	private TextView ui_task_require;
	private ImageView ui_pic_img;
	private Button ui_browse_rule;
	private TextView ui_task_require_key2;
	private TextView ui_task_require_key2_line2;
	private TextView ui_task_require_key3;
	private TextView ui_task_require_key3_line3;
	private TextView ui_task_require_key4;
	private TextView mTvPlusShopLine;
	private TextView ui_seller_requirements;
	private TextView mTvTaskType;
	private TextView mTvRateLike;
	private TextView mTvRateLikeLine;
	private TextView mTvAddress;
	private Button mBtnBuyer1,mBtnBuyer2;
	private TextView mBtnAddBuyer;
	private TextView mTvbuyerSexText;
	private TextView mTvbuyerAgeText;
	private Context mContext;
	
	/**
	 * Request key for both the detail and accept calls, and forwarded to the operator screen;
	 * taskIdName is only displayed.
	 */
	private String task_id;
	private String title;
	private String is_add_shopping;
	private String is_collect_shop;
	private String is_collect_item;
	private String taskIdName;
	/**
	 * Used only as a parameter of the accept request.
	 */
	private String sociaty_id;
	private String item_pic_middle;
	private String start_commision;
	private String task_demand;
	/** 卖家要求 **/
	private String seller_remark;
	private static final String STATE="0";
	private String is_province;
	private String provinces;
	private String is_rate_like;
	private String is_shop_in;
	private String is_shop_out;
	private String band_name;
	/**
	 * Caps how many accounts are rendered: bandingList entries beyond this count are ignored.
	 */
	private static final int BUYER_TOTAL=2;
	/**
	 * Filled at the end of initViews so that account i of bandingList maps to button i.
	 */
	private Button[] BUYER_ARR=new Button[BUYER_TOTAL];
	/**其它平台**/
	private String platform;
	/**
	 * Stays null until setTaskInfoViews matches a known code; it is used in the add-buyer label
	 * and the binding-screen title.
	 */
	private String platformName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.other_browse_task_details_activity);
		mContext = this;
		// The API managers must exist before loadTaskDetails runs, and the accept listener uses
		// them later.
		apiManagerTask = new ApiManagerTask();
		apiManagerTrade = new ApiManagerTrade();
		// Extras must be read before initViews, which renders them, and before loadTaskDetails,
		// which sends task_id.
		getIntenValue();
		initViews();		
		loadTaskDetails();
	}
	
	
	/**
	 * A missing extra comes back as null; the "1".equals checks below treat null as an unset flag.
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
		is_province = getIntent().getStringExtra("is_province");
		provinces = getIntent().getStringExtra("provinces");
		is_rate_like = getIntent().getStringExtra("is_rate_like");
		is_shop_in =getIntent().getStringExtra("is_shop_in"); 
		is_shop_out = getIntent().getStringExtra("is_shop_out");
	}
	
	
	private void initViews(){
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		ui_commision = (TextView) findViewById(R.id.ui_commision);
		ui_task_id = (TextView) findViewById(R.id.ui_task_id);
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
		mTvPlusShopLine = (TextView) findViewById(R.id.tv_plus_shop_line);
		ui_browse_rule = (Button) findViewById(R.id.ui_browse_rule);
		mTvbuyerSexText = (TextView) findViewById(R.id.ui_buyer_sex_text);
		mTvbuyerAgeText = (TextView) findViewById(R.id.ui_buyer_age_text);
		mTvAddress = (TextView) findViewById(R.id.ui_address_text);
		mBtnBuyer1 = (Button) findViewById(R.id.ui_buyer1);
		mBtnBuyer2 = (Button) findViewById(R.id.ui_buyer2);
		mBtnAddBuyer = (TextView) findViewById(R.id.ui_add_buyer);
		ui_task_id.setText("任务ID："+taskIdName);		
		ui_head_title.setText(title+"概况");		
		appContext.display(ui_pic_img, item_pic_middle);		
		// The commission is formatted into a string resource and parsed as HTML, so any markup in
		// that resource is rendered.
		ui_commision.setText(Html.fromHtml(getResources().getString(R.string.task_listitem_commission_f, start_commision)));
		ui_task_require.setText(task_demand);
		
		// For each flag, "1" shows both the requirement row and its divider; any other value,
		// including null, hides both.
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
		
		
		// This intent value is only provisional: setTaskInfoViews replaces it with the server's
		// seller_remark once details arrive.
		if(!StringUtils.isEmpty(seller_remark)){
			ui_seller_requirements.setText(seller_remark);
		}else{
			ui_seller_requirements.setText("暂无要求");
		}
		
		ui_head_back.setOnClickListener(this);
		ui_browse_rule.setOnClickListener(this);
	
		BUYER_ARR[0] = mBtnBuyer1;
		BUYER_ARR[1] = mBtnBuyer2;
	}
	
	
	
	/**
	 * The progress dialog is dismissed on every callback, including a null response, so it cannot
	 * stay on screen.
	 */
	private void loadTaskDetails() {
		final CustomProgressDialog d = new CustomProgressDialog(mContext,
			getString(R.string.load_ing), R.drawable.frame);
		d.show();
		Map<String,Object> params=new HashMap<String,Object>();
		params.put("userid", appContext.getLoginUid());
		params.put("task_id",task_id);
		params.put("timestamp", System.currentTimeMillis());
		apiManagerTask.requestOtherBrowseTaskDetail(mContext,params,new Callback<JSONObject>(){
			@Override
			public void onCallback(JSONObject jsonObj) {
				d.dismiss();
				// A null response, a result other than "1" or any parse error leaves the views as
				// initViews set them; exceptions are swallowed silently.
				if(jsonObj!=null){
				   try {
					 if("1".equals(jsonObj.getString("result"))){
						Map<String,Object> taskInfo=JsonUtil.parseStrToMap(jsonObj.getString("taskInfo"));
						// Task info is applied before accounts because setAddBuyerView builds its
						// label from platformName, which is set here.
						setTaskInfoViews(taskInfo);
						List<Map<String,Object>> bandingList=JsonUtil.parseStrToList(jsonObj.getString("bandingList"));
						setAccountViews(bandingList);
					 }
					} catch (Exception e) {}
				 }
				}
			  });
	}
	
	/** 设置任务概况信息 **/
	private void setTaskInfoViews(Map<String,Object> taskInfo){
		// Codes map as "0" search, "2" link and "1" QR code; any other code leaves the task-type
		// text as the layout has it.
		String orderWay = "";
		/** 显示任务类型 **/
		if(taskInfo.get("order_way")!=null){
			orderWay =taskInfo.get("order_way").toString();
		}
		
		if("0".equals(orderWay)){
			mTvTaskType.setText("任务方式：搜索单");
		}else if("2".equals(orderWay)){
			mTvTaskType.setText("任务方式：链接单");
		}else if("1".equals(orderWay)){
			mTvTaskType.setText("任务方式：二维码");
		}
		
		// The rate-like row is only ever shown here; when the flag is not "1", its visibility is
		// left as the layout sets it.
		if("1".equals(is_rate_like)){
			mTvRateLike.setVisibility(View.VISIBLE);
			mTvRateLikeLine.setVisibility(View.VISIBLE);	
		}
		
		/** 显示性别信息 **/
		String sexType = String.valueOf(taskInfo.get("sex_type"));
		mTvbuyerSexText.setText(sexType);
		
		/** 显示年龄信息 **/
		String ageType = String.valueOf(taskInfo.get("age_type"));
		mTvbuyerAgeText.setText(ageType);
		
		
		/** 显示地址信息 **/
		String province_type = String.valueOf(taskInfo.get("province_type"));
		// Long province lists are cut to 25 characters plus "..": a 30-character value becomes 27
		// characters.
		if(province_type.length()>25){
			province_type = province_type.substring(0, 25)+"..";
	    }	
		mTvAddress.setText(province_type);
	
		
		/*** 获取卖家要求 **/
		seller_remark  = String.valueOf(taskInfo.get("seller_remark"));
		if(!StringUtils.isEmpty(seller_remark)){
			ui_seller_requirements.setText(seller_remark);
		}else{
			ui_seller_requirements.setText("暂无要求");
		}
		
		/** 设置平台名称 platform **/
	    platform =  taskInfo.get("platform").toString();
		if("1".equals(platform)){
			platformName = "京东";
		}else if("2".equals(platform)){
			platformName = "蘑菇街";
		}else if("3".equals(platform)){
			platformName = "蘑菇街";
		}else if("4".equals(platform)){
			platformName = "微店";
		}else if("5".equals(platform)){
			platformName = "1688";
		}
		
	}
	
	/** 设置买号 **/
	private void setAccountViews(List<Map<String,Object>> bandingList){
		// Accounts fill buttons in order. For example, three accounts fill buttons 0 and 1, and
		// the third is skipped by the length check. An account whose state lookup returns null
		// leaves its button untouched.
		int total = bandingList.size();
		if(bandingList!=null&&total>0){
			for(int i=0;i<total;i++){
				if(i>=BUYER_ARR.length){
					break;
				}
				Map<String,Object> buyer = bandingList.get(i);
				//判断买号状态 
				Map<String, String> result = UIStringUtils.getOtherBuyerState(buyer);
				if(result!=null){
					setBtnBuyer(BUYER_ARR[i], result,buyer);	
				}
			}
			// With one account the add entry still appears so a second can be bound. With none,
			// the listener depends on phone validation.
			if (total < 2) {
				setAddBuyerView(R.drawable.abc_accept_add_buyer_bg,addBuyerListener);
			}
		}else{	
			if(appContext.isPhoneVali()){
				setAddBuyerView(R.drawable.abc_accept_add_buyer_bg,addBuyerListener);
			}else{
				setAddBuyerView(R.drawable.widget_accept_acount_bg_selector,unBandAccountListener);
			}
		}
	}
	
	/**
	 * The label is built from platformName, so it must run after setTaskInfoViews.
	 */
	private void setAddBuyerView(int bg_resource_id,View.OnClickListener listner){
		mBtnAddBuyer.setOnClickListener(listner);
		mBtnAddBuyer.setVisibility(View.VISIBLE);
		mBtnAddBuyer.setText("添加一个"+platformName+"买号");
	}
	
	@SuppressLint("NewApi")
	private void setBtnBuyer(Button btnBuyer,Map<String,String> result, Map<String,Object> buyer){
		String name = result.get("name");
		if(!StringUtils.isEmpty(name)){
			btnBuyer.setText(name.replaceAll("\\(今日可接\\d+单\\)", "")
					.replace("(等待审核)", "")
					.replace("(完善资料)", "")
					.replace("(审核拒绝 查看原因)", ""));
		}
		String state = result.get("state");
		btnBuyer.setText(name);
		/** 未审核通过 **/
		if("0".equals(state)){
			btnBuyer.setBackgroundResource(R.drawable.widget_buyer_unpass);
			/** 显示备注信息 **/
		}else if("-1".equals(state)){
			btnBuyer.setBackgroundResource(R.drawable.widget_buyer_unpass);
			btnBuyer.setOnClickListener(showRemark);
		}else{
			/** 审核通过 **/
			btnBuyer.setBackgroundResource(R.drawable.widget_accept_acount_bg_selector);
			btnBuyer.setOnClickListener(this.acceptTradeListener);
		}	
		/** 将买号存入Tag **/
		btnBuyer.setTag(buyer);
		// setAllCaps needs API level 14; the annotation on this method silences the lint check for
		// it.
		btnBuyer.setAllCaps(false);
		btnBuyer.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Attached only when the phone was not validated, but it rechecks at click time. If validation
	 * has happened since, it opens binding; otherwise it starts authentication and passes this
	 * class's name.
	 */
	private OnClickListener  unBandAccountListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			/** 未通过验证跳转到验证界面 **/
			if(appContext.isPhoneVali()){			
				Intent intent = null;
				// Same routing as addBuyerListener: code "1" gets its own binding activity, while
				// others get the generic list with the platform code.
				if("1".equals(platform)){
					intent = new Intent(mContext, MemberJdBandAccountActivity.class);
				}else{
					intent = new Intent(mContext, MemberOtherBandList.class);
				}				
				intent.putExtra("title", platformName+"买号列表");
				intent.putExtra("platform", platform);
				startActivity(intent);
			}else{
				accountAuthentication(OtherBrowseTaskDetailsActivity.class.getName());
			}
		}
	};
	
	/**
	 * Shows the review remark for a rejected account for 3000 ms. A missing tag returns early, and
	 * a missing remark shows an empty toast.
	 */
	private OnClickListener  showRemark = new OnClickListener(){
		@Override
		public void onClick(View view) {
			Map<String,Object> bandingAccount = (Map<String, Object>) view.getTag();
			if(bandingAccount==null||bandingAccount.size()==0){
				return;
			}	
			String remark="";
			if(bandingAccount.get("remark")!=null){
				remark=bandingAccount.get("remark").toString();
			}
			MyToast.Show(OtherBrowseTaskDetailsActivity.this, remark, 3000);
		}		
	};
	
	private OnClickListener  addBuyerListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			// Binding requires a validated phone; without it, the user only gets a short toast.
			if (!appContext.isPhoneVali()) {
				MyToast.Show(mContext,
						getString(R.string.not_bind_pay_account_msg), 1000);
				return;
			}
			Intent intent = null;
			if("1".equals(platform)){
				intent = new Intent(mContext, MemberJdBandAccountActivity.class);
			}else{
				intent = new Intent(mContext, MemberOtherBandList.class);
			}	
			intent.putExtra("title", platformName+"买号列表");
			intent.putExtra("platform", platform);
			startActivity(intent);
		}
	};
	
	
	/**
	 * Reads the account from the button's tag, asks for confirmation, and only the confirm branch
	 * sends the accept request.
	 */
	private  OnClickListener acceptTradeListener = new OnClickListener(){
		@Override
		public void onClick(View v) {
			Map<String,Object> bandingAccount = (Map<String, Object>) v.getTag();
             if(bandingAccount==null||bandingAccount.size()==0)return; 			
			
			/** 获取买号name **/
			band_name = bandingAccount.get("name")!=null?bandingAccount.get("name").toString():"";
			// The button is disabled while the dialog is built and re-enabled right after doAlert
			// returns.
			v.setEnabled(false);
			final CustomProgressDialog acceptDialog=new CustomProgressDialog(mContext,"接单中...", R.drawable.frame);
			DialogBean db=new DialogBean();
			db.setTitleStr(getString(R.string.receive_order_title_tip,band_name));
			db.setContentStr(getString(R.string.browse_receive_order_content_tip));	
			// Cancel does nothing, so dismissing the dialog sends no request.
			db.setiCancelDialog(new UAlter.ICancelDialog(){
				@Override
				public void doCancel() {}	
			});		
			db.setiConfirmDialog(new UAlter.IConfirmDialog(){
				@Override
				public void doConfirm() {
					acceptDialog.show();
					Map<String,Object> params=new HashMap<String,Object>();
					params.put("userid", appContext.getLoginUid());
					params.put("task_id", task_id);
					params.put("account", appContext.getLoginUsername());
					params.put("sociaty_id", sociaty_id);
					params.put("band_name", band_name);
					params.put("timestamp", System.currentTimeMillis());
					apiManagerTrade.requestAcceptOtherBorwseTrade(mContext,
							params, new Callback<JSONObject>() {
								@Override
								public void onCallback(JSONObject jsonObj) {
									acceptDialog.dismiss();
									// A null response shows the failure toast. Result "1" opens
									// the operator screen. Other results show the server's msg for
									// 3000 ms, and JSON errors show the failure toast.
									if (jsonObj == null) {
										MyToast.Show(mContext,
												getString(R.string.receive_order_fail), 1000);
									} else {
										try {
											String result = jsonObj.getString("result");
											if ("1".equals(result)) {
												MyToast.Show(
														mContext,
														getString(R.string.receive_order_success),
														1000);
												Intent intent = new Intent(
														mContext,
														OtherBrowseTaskOperatorActivity.class);
												intent.putExtra("task_id", task_id);
												intent.putExtra("band_name",
														band_name);
												// trade_id and down_time come from the accept
												// response. If either is missing, getString throws
												// after the success toast, and the catch then shows
												// the failure toast.
												intent.putExtra("trade_id",
														jsonObj.getString("trade_id"));
												intent.putExtra("down_time",
														jsonObj.getString("down_time"));
												startActivity(intent);	
											} else {
												MyToast.Show(mContext, jsonObj.getString("msg"),
														3000);
											}
										} catch (Exception e) {
											MyToast.Show(mContext,
													getString(R.string.receive_order_fail), 1000);
										}
									}
								}
							});
					
				}
			});
			UAlter.getInstance().doAlert(mContext, db);
			v.setEnabled(true);
		};
	};

	/**
	 * Assigned in onCreate before any request is made.
	 */
	private ApiManagerTask apiManagerTask;
	private ApiManagerTrade apiManagerTrade;
	
	@Override
	public void onClick(View v) {
		// initViews registers this listener only on the back header and the rule button; the
		// bind-buyer ids open the browse operator screen with no extras.
		switch (v.getId()) {
		case R.id.ui_bind_buyer_1:
		case R.id.ui_bind_buyer_2:
		case R.id.ui_bind_buyer_3:
			startActivity(new Intent(mContext, BrowseTaskOperatorActivity.class));			
			break;
		case R.id.ui_head_back:
			finish();
			break;
		case R.id.ui_browse_rule:// 查看奖励规则
			// Opens the reward-rule help page in the in-app web view.
			UIHelper.toUserHelpWebview(mContext, "奖励规则", URLS.HELP_TASK_BORESE_RULE);
			break;
		default:
			break;
		}
	}

	/**
	 * pageName is set before super, so anything the superclass does with it during this call sees
	 * this activity's name.
	 */
	protected void onResume() {
		pageName = "OtherBrowseTaskDetailsActivity";
		super.onResume();
	};

	@Override
	protected void onStop() {
		pageName = "OtherBrowseTaskDetailsActivity";
		super.onStop();
	}

}
