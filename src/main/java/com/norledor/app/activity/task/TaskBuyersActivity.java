/*
 * Shows the logged-in user's bound buyer accounts in up to three rows, plus task counts, and opens
 * a task list filtered by the order type of the row the user taps. onCreate binds views, reads the
 * intent extras, shows or hides sections by taskType, then asks the server for the binding list.
 * Its callback fills the buyer rows and count labels. Each task click goes through taskList, which
 * picks TaskActivity or BrowseTaskActivity by taskType. A receiver registered in onCreate and
 * removed in onDestroy finishes the screen when its broadcast arrives.
 */
package com.norledor.app.activity.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.norledor.app.activity.browse.BrowseTaskActivity;
import com.norledor.app.activity.help.UserHelpWebView;
import com.norledor.app.activity.member.MemberBandAccountActivity;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TaskBuyersActivity extends BaseActivity {
	private static final String TAG = TaskBuyersActivity.class.getSimpleName();
	/**
	 * Created in onCreate before loadBuyers, which is the only place that uses it.
	 */
	private ApiManagerTask apiManagerTask;
	
	/**
	 * Read from the "task_type" extra with a default of 0. It drives initView and taskList, and a
	 * value of 0 matches no branch in taskList, so no list opens.
	 */
	private int taskType; //1终端任务 2浏览器任务 3特殊活动.
	private int type; //平台类型
	private String title; //标题
	private int deviceType = 0; // 设备类型
	/**
	 * Forwarded only to TaskActivity; the browser-task path does not receive it.
	 */
	private int activityType;
	
	//view
	@Bind(R.id.ui_head_title) TextView mTvHeadTitle;
	@Bind(R.id.ui_add_buyer) Button mBtnAddBuyer;
	
	@Bind(R.id.ui_buyer_name_1) TextView mTvBuyerName1;
	@Bind(R.id.ui_buyer_name_2) TextView mTvBuyerName2;
	@Bind(R.id.ui_buyer_name_3) TextView mTvBuyerName3;
	
	@Bind(R.id.ui_all_task_count) TextView mTvAllTaskCount;
	@Bind(R.id.ui_pro_task_count) TextView mTvProTaskCount;
	@Bind(R.id.ui_huabei_task_count) TextView mTvHuabeiTaskCount;
	@Bind(R.id.ui_pay_mode_count) TextView mTvPayModeCount;
	
	@Bind(R.id.ui_huabei_task) RelativeLayout ui_huabei_task;
	
	@Bind(R.id.ui_ww_1) ImageView mIvWW1;
	@Bind(R.id.ui_ww_2) ImageView mIvWW2;
	@Bind(R.id.ui_ww_3) ImageView mIvWW3;
	
	@Bind(R.id.ui_buyer_1) RelativeLayout mRlBuyer1;
	@Bind(R.id.ui_buyer_2) RelativeLayout mRlBuyer2;
	@Bind(R.id.ui_buyer_3) RelativeLayout mRlBuyer3;
	
	@Bind(R.id.ui_task_root) LinearLayout ui_task_root; 
	
	/**
	 * 任务类型 全部 0
	 * 花呗为 1
	 * 专业版 2
	 * plus版 6
	 */
	private final static int ORDER_TYPE_ALL = 0;
	private final static int ORDER_TYPE_HUA_BEI = 1;
	private final static int ORDER_TYPE_PRO = 2;
	private final static int ORDER_TYPE_PLUS = 6;
	/**
	 * Not covered by the Javadoc above; getPayModeTask sends it just like the listed values.
	 */
	private final static int ORDER_PAY_MODE = 7;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_buyers_activity);
		// Must run before setTitle and initView, which both use bound fields that are null until
		// this call.
		ButterKnife.bind(this);
		
		apiManagerTask = new ApiManagerTask();
		
		setTitle();
		// Must come before initView, because initView decides visibility from taskType.
		getIntentValue();
		initView();
		// The request is asynchronous; buyer rows and counts keep their layout defaults until the
		// callback succeeds.
		loadBuyers();
		
		IntentFilter intentFilter=new IntentFilter ("intent.com.firebird.app.FINISH");
		registerReceiver(mReceiver, intentFilter);
	}
	
	private void getIntentValue(){
		if(getIntent() != null){
			// Missing extras leave the int fields at 0 and title at null, and these values are
			// passed on unchanged by taskList.
			type = getIntent().getIntExtra("type", 0);
			title = getIntent().getStringExtra("title");
			taskType = getIntent().getIntExtra("task_type", 0);
			deviceType = getIntent().getIntExtra("device_type", 0);
			activityType=getIntent().getIntExtra("activity_type",0);
		}
	}
	
	private void initView(){
		//如果活动
		if(3 == taskType){
			//不显示
			ui_task_root.setVisibility(View.GONE);
		}else{
			ui_task_root.setVisibility(View.VISIBLE);
		}
		
		//浏览器任务隐藏花呗任务
		if(2 == taskType){
			// Only taskType 2 hides this row; for other types it keeps the visibility set in the
			// layout.
			ui_huabei_task.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 获取绑定帐号.
	 */
	private void loadBuyers(){
		Map<String, Object> params = new HashMap<String, Object>();
		
		params.put("platform", 0);
		params.put("userid", appContext.getLoginUid());
		params.put("timestamp", System.currentTimeMillis());
		
		// Views are updated only when the "result" field is the string "1". Any parse or lookup
		// exception is caught and ignored, so a malformed reply leaves the screen unchanged.
		apiManagerTask.requestBandingList(this, params, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				try {
					if(null != result && "1".equals(result.getString("result"))){
						//任务数量
						Map<String, Object> taskCountMap = JsonUtil.parseStrToMap(result.getString("countMap"));
						//买号
						List<Map<String, Object>> buyerList = JsonUtil.parseStrToList(result.getString("apibandingList"));
						
						initBuyers(buyerList);
						initTaskCount(taskCountMap);
					}
				} catch (Exception e) {}
			}

		});
	}
	/**
	 * Calls finish for any intent delivered to it; the filter in onCreate limits which broadcast
	 * reaches it.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {   
        @Override  
        public void onReceive(Context context, Intent intent) {   
            finish();                   
        }  
    };  
	private void setTitle(){
		mTvHeadTitle.setText(mContext.getResources().getString(R.string.aty_title_sel_tbbuyers));
	}
	
	/**
	 * 显示任务数量.
	 * @param taskCountMap
	 */
	private void initTaskCount(Map<String, Object> taskCountMap){
		// An empty or null map leaves all labels as they were. A missing key writes "", so a
		// countMap of {"all_count":5} sets "5", "" and "" on the all, pro and third count labels.
		if(null != taskCountMap && taskCountMap.size() > 0){
			String allCount = "";
			String proCount = "";
			String huabeiCount = "";
			
			if(null != taskCountMap.get("all_count")){
				allCount = taskCountMap.get("all_count").toString();
			}
			mTvAllTaskCount.setText(allCount);
			
			if(null != taskCountMap.get("ztc_count")){
				proCount = taskCountMap.get("ztc_count").toString();
			}
			mTvProTaskCount.setText(proCount);
			
			if(null != taskCountMap.get("huabei_count")){
				huabeiCount = taskCountMap.get("huabei_count").toString();
			}
			mTvHuabeiTaskCount.setText(huabeiCount);
		}
	}
	
	/**
	 * 显示买号.
	 * @param buyerList
	 */
	private void initBuyers(List<Map<String, Object>> buyerList){
		if(null == buyerList || buyerList.size() == 0){
			isShowBuyer(0);
			return;
		}
		
		// These parallel arrays map list index i to buyer row i+1.
		ImageView[] wwArray = {mIvWW1, mIvWW2, mIvWW3};
		TextView[] nameArray = {mTvBuyerName1, mTvBuyerName2, mTvBuyerName3};
		int len = buyerList.size();
		
		for(int i = 0; i < len; i++){
			// At most three entries are displayed; any later entries are skipped.
			if(i >= wwArray.length){
				break;
			}
			
			// A null result skips this slot and leaves its row text unchanged, although the slot
			// is still counted in len.
			Map<String, String> result = UIStringUtils.getBuyerState(buyerList.get(i));
			if(null == result){
				continue;
			}
			String state = result.get("state");
			nameArray[i].setText(result.get("name"));
			
			// Only the state "0" gets the disabled icon and light text; any other value, including
			// null, gets the normal look.
			if("0".equals(state)) {
				wwArray[i].setImageResource(R.drawable.ic_wangwang_disabled);
				nameArray[i].setTextColor(getResources().getColor(R.color.grey_500_153));
			}else{
				wwArray[i].setImageResource(R.drawable.ic_wangwang_normal);
				nameArray[i].setTextColor(getResources().getColor(R.color.grey_800_78_76_76));
			}
		}
		
		// Visibility follows the list size, not the number of rows actually filled.
		isShowBuyer(len);
	}
	
	/**
	 * 隐藏或显示买号.
	 * @param len
	 */
	private void isShowBuyer(int len){
		// The add button is visible by default and hidden only when three buyers exist.
		setBtnAddBuyerShow(true);
		
		// For example, with len 2, rows 1 and 2 are shown, row 3 is hidden and the add button
		// stays visible.
		switch (len) {
			case 0:
				setBuyerRootShow(false, false, false);
				break;
			case 1:
				setBuyerRootShow(true, false, false);
				break;
			case 2:
				setBuyerRootShow(true, true, false);
				break;
			case 3: //目前买号最多3个
				setBtnAddBuyerShow(false);
				setBuyerRootShow(true, true, true);
				break;
		}
	}
	
	private void setBtnAddBuyerShow(boolean isShow){
		mBtnAddBuyer.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
	
	private void setBuyerRootShow(boolean isOne, boolean isTwo, boolean isThree){
		mRlBuyer1.setVisibility(isOne ? View.VISIBLE : View.GONE);
		mRlBuyer2.setVisibility(isTwo ? View.VISIBLE : View.GONE);
		mRlBuyer3.setVisibility(isThree ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * 全部任务, 获取某个任务.
	 */
	@OnClick(R.id.ui_all_task) public void getAllTask(){
		taskList(ORDER_TYPE_ALL);
	}
	
	/**
	 * 花呗任务, 获取某个任务.
	 */
	@OnClick(R.id.ui_huabei_task) public void getHuaBeiTask(){
		taskList(ORDER_TYPE_HUA_BEI);
	}
	
	/**
	 * 专业版, 获取某个任务.
	 */
	@OnClick(R.id.ui_pro_task) public void getProTask(){
		taskList(ORDER_TYPE_PRO);
	}
	
	/**
	 * 无线Plus, 获取某个任务.
	 */
	@OnClick(R.id.ui_plus_task) public void getPlusTask(){
		taskList(ORDER_TYPE_PLUS);
	}
	/**
	 * 支付方式任务, 获取某个任务.
	 */
	@OnClick(R.id.ui_pay_mode) public void getPayModeTask(){
		taskList(ORDER_PAY_MODE);
	}
	@OnClick(R.id.ui_add_buyer) public void addBuyer(){
		// Binding a new account requires phone validation; otherwise the user is sent through
		// accountAuthentication, passing this class name.
		if(appContext.isPhoneVali()){
			Intent intent = new Intent(mContext, MemberBandAccountActivity.class);
			startActivity(intent);
		}else{
			accountAuthentication(TaskBuyersActivity.class.getName());
		}
	}
	
	@OnClick(R.id.ui_buyer_rule) public void doBuyerRule(){
		// The number appended to the help base URL selects the rule page, and the string argument
		// is the page title; the next two handlers follow the same pattern.
		UserHelpWebView.gotoActivity(this, URLS.HELP_RULE_NUMBER_URL + "8", "买手普通违规处罚条例");
	}
	
	@OnClick(R.id.ui_buyer_rule2) public void doBuyerRule2(){
		UserHelpWebView.gotoActivity(this, URLS.HELP_RULE_NUMBER_URL + "9", "买手严重违规处罚条例");
	}
	
	@OnClick(R.id.ui_buyer_num_count) public void doBuyerNumCount(){
		UserHelpWebView.gotoActivity(this, URLS.HELP_RULE_NUMBER_URL + "4", "接单数量规则");
	}
	
	@OnClick(R.id.ui_head_back) public void back(){
		finish();
	}
	
	/**
	 * 任务列表.
	 */
	private void taskList(int orderType){
		//终端任务和特殊活动
		if(taskType == 1 || taskType == 3){
			// Task types 1 and 3 both open TaskActivity with a fixed 0 argument. Type 2 opens
			// BrowseTaskActivity, which does not receive activityType.
			TaskActivity.gotoActivity(this, orderType, type, deviceType, activityType, 0, title);
		}else if(taskType == 2){ //浏览器任务
			BrowseTaskActivity.gotoActivity(this, orderType, type, deviceType, title);
		}
	}
	
	
	@Override
	protected void onResume() {
		// pageName is set before calling super, so the base class sees this screen's tag during
		// its own onResume; onStop does the same.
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
		// Clears the bound view fields so the destroyed activity no longer references its widgets.
		ButterKnife.unbind(this);
	
		try {
			// unregisterReceiver throws if the receiver is not registered; the try block keeps
			// that from escaping onDestroy.
			unregisterReceiver(mReceiver);
		}catch(Exception e){}
	}
}
