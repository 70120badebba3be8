/*
 * Shows the logged-in member's account details and binding status, and routes each row to the
 * screen that binds or changes that item. onCreate prepares the app context, API client and device
 * id and registers a broadcast receiver. onCreateView binds the views, attaches click handlers and
 * calls initData, which shows a progress dialog and asks ApiManagerMember for the user's data. The
 * reply reaches onSuccess, which stores it in userInfo, saves it as login info and calls
 * updateViews and initMemberInfo, while onAfter closes the dialog. Clicks open member activities
 * with values from userInfo, onActivityResult patches rows from the returned extras, and the
 * receiver repeats initData.
 */
package com.norledor.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.LoginActivity;
import com.norledor.app.activity.member.MemberAccountAuthActivity;
import com.norledor.app.activity.member.MemberBandAccountActivity;
import com.norledor.app.activity.member.MemberIdAuthActivity;
import com.norledor.app.activity.member.MemberUpdateAlipayActivity;
import com.norledor.app.activity.member.MemberUpdateBankActivity;
import com.norledor.app.activity.member.MemberUpdateMobileActivity;
import com.norledor.app.activity.member.MemberUpdatePwdActivity;
import com.norledor.app.activity.member.MemberUpdateTenPayActivity;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.URLS;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.views.UIHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own click listener for every clickable row and as the ResultCallback handed to
 * ApiManagerMember. So one onClick switch, plus onSuccess, onError, onFaile and onAfter, serve the
 * whole screen.
 */
public class MemberInfoFragment extends Fragment implements View.OnClickListener,ResultCallback {
	
	private Context mContext;
	
	private AppContext appContext;
	
	/**
	 * Filled by ButterKnife.bind in onCreateView and set to null by ButterKnife.unbind in
	 * onDestroyView. MemberInfoFragment$$ViewBinder assigns these fields by name.
	 */
	@Bind(R.id.ui_auth_ic)	ImageView ui_auth_ic;
	@Bind(R.id.ui_level)	ImageView ui_level;
	@Bind(R.id.ui_username)	TextView ui_username;
	@Bind(R.id.ui_id)	TextView ui_id;
	@Bind(R.id.ui_mobile)	TextView ui_mobile;
	@Bind(R.id.ui_qq)	TextView ui_qq;
	@Bind(R.id.ui_alipay_no)	TextView ui_alipay_no;
	@Bind(R.id.ui_bank)	TextView ui_bank;
	@Bind(R.id.ui_bank_name)	TextView ui_bank_name;
	@Bind(R.id.ui_tenpay_no)	TextView ui_tenpay_no;
	@Bind(R.id.ui_band_tb_counts)	TextView ui_band_tb_counts;
	
	/**
	 * Used as right-hand status labels: the code only sets their text and colour, grayred for
	 * unbound and grey_600_128 for bound or editable.
	 */
	@Bind(R.id.ui_bank_arrow)	RadioButton ui_bank_arrow;
	@Bind(R.id.ui_tenpay_arrow)	RadioButton ui_tenpay_arrow;
	@Bind(R.id.ui_mobile_arrow)	RadioButton ui_mobile_arrow;
	@Bind(R.id.ui_qq_arrow)	RadioButton ui_qq_arrow;
	@Bind(R.id.ui_alipay_no_arrow)	RadioButton ui_alipay_no_arrow;
	@Bind(R.id.ui_id_auth_arrow)	RadioButton ui_id_auth_arrow;
	
	@Bind(R.id.ui_account_authentication)	Button ui_account_authentication;
	
	@Bind(R.id.ui_member_auth_info)	LinearLayout ui_member_auth_info;
	@Bind(R.id.ui_member_wealth_info)	LinearLayout ui_member_wealth_info;
	@Bind(R.id.ui_member_buyers_info)	LinearLayout ui_member_buyers_info;
	
	@Bind(R.id.ui_update_password)	RadioButton ui_update_pwd;
	@Bind(R.id.ui_update_qq)	RelativeLayout ui_update_qq;
	@Bind(R.id.ui_update_mobile)	RelativeLayout ui_update_mobile;
	@Bind(R.id.ui_update_alipay)	RelativeLayout ui_update_alipay;
	@Bind(R.id.ui_update_bank)	RelativeLayout ui_update_bank;
	@Bind(R.id.ui_update_tenpay)	RelativeLayout ui_update_tenpay;
	@Bind(R.id.ui_update_idcard)	RelativeLayout ui_update_idcard;
	@Bind(R.id.ui_update_buyers)	RelativeLayout ui_update_buyers;
	
	@Bind(R.id.ui_level_explain)	RelativeLayout ui_level_explain;
	
	/** 是否已经绑定手机号 */
	private boolean isMobileAuth = false;
	
	/** 是否已经进行QQ认证 */
	private boolean isQQAuth = false;
	
	/** 是否已经进行支付宝认证 */
	private boolean isAlipyNuAuth = false;
	
	/** 存储此用户的资料Map */
	private Map<String, Object> userInfo;
	
	private ApiManagerMember apiManagerMember;
	
	/**
	 * A new dialog is created for each initData call that finds a network; onAfter dismisses
	 * whichever one was created last.
	 */
	private CustomProgressDialog dialog;
	
	/**
	 * Read once in onCreate and compared with the server's mac value in updateViews.
	 */
	private String IMEI;
	
	/**
	 * Shared suffix for the Alipay, bank and Tenpay rows. onCreate takes it from the app context,
	 * and each server reply replaces it with alipay_name (empty when absent) before updateViews
	 * draws those rows.
	 */
	private String alipayName;
	
	/**
	 * Distinct int codes used with startActivityForResult and as the cases of onActivityResult's
	 * switch.
	 */
	private final int VERIFY_REQUEST_CODE = 20000;
	private final int UPDATE_MOBILE_REQUEST_CODE = 20001;
	private final int UPDATE_ALIPAY_NU_REQUEST_CODE = 20002;
	private final int UPDATE_TENPAYN_NU_REQUEST_CODE = 20003;
	private final int UPDATE_BANK_REQUEST_CODE = 20004;
	private final int UPDATE_IDCARD_REQUEST_CODE = 20005;
	
	/**
	 * Assigned in the instance initializer below, which runs during construction, so the receiver
	 * already exists when onCreate registers it.
	 */
	private BroadcastReceiver mBroadcastRecevier;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		appContext = (AppContext) getActivity().getApplication();
		appContext.initLoginInfo(mContext);
		alipayName = appContext.getAlipayName();
		// Passing this makes the fragment the callback for requests the manager sends, so replies
		// come back to onSuccess and onAfter here.
		apiManagerMember = new ApiManagerMember(getActivity(),this);
		IMEI = DeviceInfo.getImei(mContext);
		
		// Registered on the application context rather than the activity; onDestroy unregisters
		// it.
		IntentFilter filter = new IntentFilter("com.norledor.app.MEMBER_AUTHENTICATION");
		appContext.registerReceiver(mBroadcastRecevier, filter);
	}
	
	{
		mBroadcastRecevier = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				if(intent!=null){
					String doAuthSource = intent.getStringExtra("do_auth_source");
					// Refreshes only when do_auth_source equals this class name. That is the value
					// onClick attaches when opening MemberAccountAuthActivity, so broadcasts
					// tagged by other screens are ignored.
					if(MemberInfoFragment.class.getName().equals(doAuthSource)){
						initData();
					}
				}
			}
		};
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout params are not resolved against
		// container.
		View view = inflater.inflate(R.layout.index_member_auth_info_fragment, null);
		// Binding must happen before initViews, which dereferences the bound fields.
		ButterKnife.bind(this, view);
		initViews();
		// Starts the user-info request; the rows are filled only later, when onSuccess runs.
		initData();
		return view;
	}
	
	private void initViews(){
		// The level icon comes from the account level held in appContext at this point, not from
		// the new server reply.
		ui_level.setImageResource(UIStringUtils.getLevel(appContext.getAccountLevel()));
		
		// ui_update_idcard and ui_account_authentication are left out on purpose: updateViews and
		// initMemberInfo attach their listeners only in certain states.
		ui_update_pwd.setOnClickListener(this);
		ui_update_qq.setOnClickListener(this);
		ui_update_mobile.setOnClickListener(this);
		ui_update_alipay.setOnClickListener(this);
		ui_update_bank.setOnClickListener(this);
		ui_update_tenpay.setOnClickListener(this);
		ui_update_buyers.setOnClickListener(this);
		ui_level_explain.setOnClickListener(this);
	}
	
	private void initData(){
		// When offline, only a toast appears: no dialog is created and no request is sent, so the
		// rows keep their layout defaults.
		if (!appContext.isNetworkConnected()) {
			MyToast.Show(mContext, getString(R.string.network_not_connected), 300);
		} else{
			dialog = new CustomProgressDialog(mContext,getString(R.string.load_ing), R.drawable.frame); 
			dialog.show();
			Map<String, Object> params = new HashMap<>();
			params.put("userid", appContext.getLoginUid());
			apiManagerMember.getUserInfo(params);
		}
	}
	
	private void initMemberInfo(){
		// Phone validation decides the layout. Validated members see the auth, wealth and buyers
		// sections and the authenticated icon. Others see only the authentication button, which
		// receives its click listener only in this branch.
		if(appContext.isPhoneVali()){
			ui_account_authentication.setVisibility(View.GONE);
			
			showMemberAuthedInfoViews(View.VISIBLE);
			
			ui_auth_ic.setImageResource(R.drawable.ic_auth);
		}else{
			ui_account_authentication.setVisibility(View.VISIBLE);
			
			showMemberAuthedInfoViews(View.GONE);
			
			ui_account_authentication.setOnClickListener(this);
			
			ui_auth_ic.setImageResource(R.drawable.ic_un_auth);
		}
	}
	
	/**
	 * Takes a View visibility constant and applies it to all three member sections together.
	 */
	private void showMemberAuthedInfoViews(int isShow){
		ui_member_auth_info.setVisibility(isShow);
		ui_member_buyers_info.setVisibility(isShow);
		ui_member_wealth_info.setVisibility(isShow);
	}
	
	/**
	 * Kept from the last updateViews so the buyers-row click can pass them to
	 * MemberBandAccountActivity; they stay null or zero until a reply has been parsed.
	 */
	private String totalBuyersCount;
	private int accountLevelTbCount;
	private String adUpdatePic;
	
	/**
	 * 刷新view
	 */
	private void updateViews(Map<String, Object> userInfo) {
		// Each value defaults to an empty string, so a missing key shows as empty text instead of
		// "null".
		String new_userid = "";// 新增user_id
		String id = "";// 
		String mac = "";
		String account = "";//用户名
		String qq = "";// qq
		String phone = "";// 手机号
		String tb_counts = "";// 淘宝账号个数
		String alipay_account = "";// 支付宝号
		String bank = ""; // 银行名称
		String bank_card = ""; // 银行卡号
		String cft_card = ""; // 财付通卡号
		String isIdentify = "";// 是否实名认证
		if (userInfo != null) {
			if(userInfo.get("mac")!=null){
				mac = userInfo.get("mac").toString();
			}
			// 账号在其他设备登录时，退出并跳转到登录页
			if (!StringUtils.isEmpty(mac) && !mac.equals(IMEI)) {
				MyToast.Show(mContext, "您的账号已在其他设备登录,请注意账号安全!", 10000);
				// A non-empty mac that differs from this device's IMEI logs the member out and
				// opens the login screen. The method does not return, however, and still fills the
				// views below.
				appContext.Logout(mContext);
				Intent intent = new Intent(mContext, LoginActivity.class);
				startActivity(intent);
			}
			if (userInfo.get("new_user_id") != null) {
				new_userid = userInfo.get("new_user_id").toString();
			}
			if (userInfo.get("id") != null) {
				id = userInfo.get("id").toString();
			}
			if (userInfo.get("account") != null) {
				account = userInfo.get("account").toString();
			}//用户名
			if (userInfo.get("qq") != null) {
				qq = userInfo.get("qq").toString();
			}// qq号
			if (userInfo.get("phone") != null) {
				phone = userInfo.get("phone").toString();
			}//手机号
			if (userInfo.get("tb_counts") != null) {
				tb_counts = userInfo.get("tb_counts").toString();
			}//淘宝个数
			if (userInfo.get("alipay_account") != null) {
				alipay_account = userInfo.get("alipay_account").toString();
			}//支付宝号
			if (userInfo.get("bank") != null) {
				bank = userInfo.get("bank").toString();
			}
			if (userInfo.get("bank_card") != null) {
				bank_card = userInfo.get("bank_card").toString();
			}
			if (userInfo.get("cft_card") != null) {
				cft_card = userInfo.get("cft_card").toString();
			}
			if (userInfo.get("is_identity") != null) {
				isIdentify = userInfo.get("is_identity").toString();
			}
			
			// Updates the shared alipayName field before the Alipay, bank and Tenpay rows below
			// append it.
			alipayName = userInfo.get("alipay_name")!=null?userInfo.get("alipay_name").toString():"";
			
			// Unlike the other keys, this one has no null check. A missing value becomes the text
			// "null", parseInt throws NumberFormatException, and the catch in onSuccess then skips
			// the rest of updateViews and all of initMemberInfo. A present value such as 3 arrives
			// as "3" and is stored as 3.
			accountLevelTbCount = Integer.parseInt(String.valueOf(userInfo.get("account_level_tb_count")));
			adUpdatePic = userInfo.get("ad_update_pic")!=null?userInfo.get("ad_update_pic").toString():"";
		}
		
		// When userInfo is null every string stays empty, so this count is "" and the id row shows
		// only the login hint.
		totalBuyersCount = tb_counts;
		
		// new_user_id wins when it is non-empty; otherwise the plain id is shown, both with the
		// same hint appended.
		if(!StringUtils.isEmpty(new_userid)){
			ui_id.setText(new_userid + "(也可用ID登录)");
		}else{
			ui_id.setText(id + "(也可用ID登录)");
		}
		
		ui_username.setText(account);
		
		// A non-empty phone marks the row bound, so a click opens MemberUpdateMobileActivity;
		// otherwise a click opens MemberAccountAuthActivity.
		if(!StringUtils.isEmpty(phone)){//已绑定手机号
			setPhoneView(phone);
		}else{//未绑定手机号
			isMobileAuth = false;
			ui_mobile_arrow.setTextColor(getResources().getColor(R.color.grayred));
			ui_mobile_arrow.setText(getString(R.string.un_binding_string));
		} 
		
		// A bound QQ shows its number inside the arrow label, and clicks on the QQ row then do
		// nothing, because onClick acts only while isQQAuth is false.
		if(!StringUtils.isEmpty(qq)){//已绑定QQ
			isQQAuth = true;
		
			ui_qq_arrow.setTextColor(getResources().getColor(R.color.grey_600_128));
			ui_qq_arrow.setText(qq + getString(R.string.concat_qq_manager_tip));
		}else{//未绑定QQ
			isQQAuth = false;
			ui_qq.setText("");
			ui_qq_arrow.setTextColor(getResources().getColor(R.color.grayred));
			ui_qq_arrow.setText(getString(R.string.un_binding_string));
		}
		
		// Alipay counts as bound only when both the holder name and the account are non-empty.
		if(!StringUtils.isEmpty(alipayName) && !StringUtils.isEmpty(alipay_account)){//已绑定支付宝
			setAlipayNuView(alipay_account);
		}else{//未绑定支付宝
			isAlipyNuAuth = false;
			ui_alipay_no_arrow.setTextColor(getResources().getColor(R.color.grayred));
			ui_alipay_no_arrow.setText(getString(R.string.un_binding_string));
		}
		
		if(!StringUtils.isEmpty(bank_card)){//已绑定银行卡
			setBankView(bank, bank_card, getString(R.string.update_string), R.color.grey_600_128);
		}else{//未绑定银行卡
			setBankView(getString(R.string.bank_string), "", getString(R.string.un_binding_string), R.color.grayred);
		}
		
		// Both Tenpay branches show the update text; they differ only in colour and in the number
		// displayed.
		if(!StringUtils.isEmpty(cft_card)){//已绑定财付通
			setTenpayNuView(cft_card, getString(R.string.update_string), R.color.grey_600_128);
		}else{//未绑定财付通
			setTenpayNuView("", getString(R.string.update_string), R.color.grayred);
		}
		
		// Only the exact text "0" shows as unbound. An empty count, as when the key is absent,
		// falls into the else branch and reads 已绑定个.
		if(tb_counts.equals("0")){
			ui_band_tb_counts.setTextColor(getResources().getColor(R.color.grayred));
			ui_band_tb_counts.setText(getString(R.string.un_binding_string));	
		}else{
			ui_band_tb_counts.setTextColor(getResources().getColor(R.color.grey_600_128));
			ui_band_tb_counts.setText("已绑定" + tb_counts + "个");
		}
		
		// is_identity "-1" shows unbound in grayred, and "1" shows 通过; neither attaches a
		// listener. Any other value, including an empty one, shows the update text and is the only
		// case that makes the id-card row clickable.
		if (!"-1".equals(isIdentify)) {
			if (!"1".equals(isIdentify)) {
				ui_id_auth_arrow.setTextColor(getResources().getColor(R.color.grey_600_128));
				ui_id_auth_arrow.setText(getString(R.string.update_string));
				ui_update_idcard.setOnClickListener(this);
			} else {
				ui_id_auth_arrow.setText("通过");
			}
		}else{
			ui_id_auth_arrow.setTextColor(getResources().getColor(R.color.grayred));
			ui_id_auth_arrow.setText(getString(R.string.un_binding_string));
		}

	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Goes through the binder's unbind, leaving every bound field null until the next
		// onCreateView.
		ButterKnife.unbind(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Unregistered through the application context; any exception here is printed and ignored.
		if(mContext!=null && mBroadcastRecevier!=null){
			try{
				mContext.getApplicationContext().unregisterReceiver(mBroadcastRecevier);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		// Empties and drops the cached reply, so later clicks and results find no user data.
		if(userInfo!=null){
			userInfo.clear();
			userInfo = null;
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ui_update_password:
			intent = new Intent(mContext,MemberUpdatePwdActivity.class);
			startActivity(intent);
			break;
		case R.id.ui_level_explain:
			UIHelper.toUserHelpWebview(mContext, getString(R.string.aty_title_level_explain), URLS.HELP_LEVEL_EXPLAIN_URL);
			break;
		// Tagging the intent with this class name lets the receiver recognise a refresh meant for
		// this fragment.
		case R.id.ui_account_authentication://账号认证
			intent = new Intent(mContext, MemberAccountAuthActivity.class);
			intent.putExtra("do_auth_source", MemberInfoFragment.class.getName());
			startActivity(intent);
			break;
		case R.id.ui_update_mobile:
			if(!isMobileAuth){
				intent = new Intent(mContext,MemberAccountAuthActivity.class);
				intent.putExtra("do_auth_source", MemberInfoFragment.class.getName());
				startActivity(intent);
			}else{
				// Before any reply has been parsed, userInfo is null and the click does nothing.
				if (userInfo != null) {
					intent = new Intent(mContext, MemberUpdateMobileActivity.class);
					// String.valueOf turns a missing key into the text "null" rather than a null
					// extra.
					intent.putExtra("phone", String.valueOf(userInfo.get("phone")));
					startActivityForResult(intent, UPDATE_MOBILE_REQUEST_CODE);
				}
			}
			break;
		case R.id.ui_update_qq:
			if(!isQQAuth){
				intent = new Intent(mContext,MemberAccountAuthActivity.class);
				intent.putExtra("do_auth_source", MemberInfoFragment.class.getName());
				startActivity(intent);
			}
			break;
		case R.id.ui_update_alipay:
			if(!isAlipyNuAuth){
				intent = new Intent(mContext,MemberAccountAuthActivity.class);
				intent.putExtra("do_auth_source", MemberInfoFragment.class.getName());
				startActivity(intent);
			}else{
				if (userInfo != null) {
					intent = new Intent(mContext, MemberUpdateAlipayActivity.class);
					intent.putExtra("alipay_name", String.valueOf(userInfo.get("alipay_name")));
					intent.putExtra("alipay_account", String.valueOf(userInfo.get("alipay_account")));
					startActivityForResult(intent, UPDATE_ALIPAY_NU_REQUEST_CODE);
				}
			}
			break;
		case R.id.ui_update_buyers:
			// The buyers, bank, Tenpay and id-card rows all require phone validation. Without it a
			// toast appears and onClick returns before any screen opens.
			if (!appContext.isPhoneVali()) {
				MyToast.Show(mContext, getString(R.string.not_bind_pay_account_msg), 1000);
				return;
			}
			intent = new Intent(mContext, MemberBandAccountActivity.class);
			// Passes the values captured by the last updateViews: accountLevelTbCount goes as an
			// int extra, the other two as strings.
			intent.putExtra("total_buyers_count", totalBuyersCount);
			intent.putExtra("account_level_tb_count", accountLevelTbCount);
			intent.putExtra("ad_update_pic", adUpdatePic);
			startActivity(intent);
			
			break;
		case R.id.ui_update_bank:
			if (!appContext.isPhoneVali()) {
				MyToast.Show(mContext, getString(R.string.not_bind_pay_account_msg), 1000);
				return;
			}
			
			if (userInfo != null) {
				intent = new Intent(mContext, MemberUpdateBankActivity.class);
				intent.putExtra("bank", String.valueOf(userInfo.get("bank")));
				intent.putExtra("bank_card", String.valueOf(userInfo.get("bank_card")));
				intent.putExtra("bank_zhi", String.valueOf(userInfo.get("bank_zhi")));
				startActivityForResult(intent, UPDATE_BANK_REQUEST_CODE);
			}
			
			break;
		case R.id.ui_update_tenpay:
			if (!appContext.isPhoneVali()) {
				MyToast.Show(mContext, getString(R.string.not_bind_pay_account_msg), 1000);
				return;
			}
			intent = new Intent(mContext, MemberUpdateTenPayActivity.class);
			startActivityForResult(intent, UPDATE_TENPAYN_NU_REQUEST_CODE);
			
			break;
		case R.id.ui_update_idcard:
			if (!appContext.isPhoneVali()) {
				MyToast.Show(mContext, getString(R.string.not_bind_pay_account_msg), 1000);
				return;
			}
			
			if (userInfo != null) {
				intent = new Intent(mContext, MemberIdAuthActivity.class);
				startActivityForResult(intent, UPDATE_IDCARD_REQUEST_CODE);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results without data are ignored. The switch is on resultCode, so a returning screen
		// picks a case by setting its result code to one of these constants.
		if(data!=null){
			switch (resultCode) {
			case VERIFY_REQUEST_CODE:
				String phone = data.getStringExtra("phone");
				if (!StringUtils.isEmpty(phone)) {
					setPhoneView(phone);
				}
				
				// The local alipayName only gates the update; setAlipayNuView appends the field
				// value, not this one.
				String alipayAccount = data.getStringExtra("alipay_account");
				String alipayName   = data.getStringExtra("alipay_name");
				if (!StringUtils.isEmpty(alipayAccount) && !StringUtils.isEmpty(alipayName)) {
					setAlipayNuView(alipayAccount);
				}
				break;
			case UPDATE_ALIPAY_NU_REQUEST_CODE:
				String newAlipayAccount = data.getStringExtra("new_alipay_account");
				// There is no emptiness check here, so a missing extra shows as "null" followed by
				// the shared name.
				setAlipayNuView(newAlipayAccount);
				break;
			case UPDATE_TENPAYN_NU_REQUEST_CODE:
				String newTenpayAccount = data.getStringExtra("new_tenpay_account");
				setTenpayNuView(newTenpayAccount, getString(R.string.update_string), R.color.grey_600_128);
				
				break;
			case UPDATE_BANK_REQUEST_CODE:
				String newBank = data.getStringExtra("new_bank");
				String newBankCard = data.getStringExtra("new_bank_card");
				String newBankZhi = data.getStringExtra("new_bank_zhi");
				// Writes the new values into userInfo, so the next bank click hands them to
				// MemberUpdateBankActivity.
				if (userInfo != null) {
					userInfo.put("bank_zhi", newBankZhi);
					userInfo.put("bank", newBank);
					userInfo.put("bank_card", newBankCard);
				}
				setBankView(newBank, newBankCard, getString(R.string.update_string), R.color.grey_600_128);
				
				break;
			case UPDATE_IDCARD_REQUEST_CODE:
				String state = data.getStringExtra("state");
				if (userInfo != null) {
					userInfo.put("is_identity", state);
				}
				// Whatever state comes back, the arrow shows the update text; 通过 only appears
				// after the next full refresh.
				ui_id_auth_arrow.setTextColor(getResources().getColor(R.color.grey_600_128));
				ui_id_auth_arrow.setText(getString(R.string.update_string));
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * 设置手机绑定之后的View
	 */
	private void setPhoneView(String phone){
		// Sets the flag that sends later mobile-row clicks to MemberUpdateMobileActivity instead
		// of the authentication screen.
		isMobileAuth = true;
		ui_mobile.setText(phone);
		ui_mobile_arrow.setTextColor(getResources().getColor(R.color.grey_600_128));
		ui_mobile_arrow.setText(getString(R.string.update_string));
	}
	
	/**
	 * 设置绑定支付宝之后的View
	 */
	private void setAlipayNuView(String alipayAccount){
		isAlipyNuAuth = true;
		// Joins account and holder name with one space: account "abc" with name "def" shows "abc
		// def".
		ui_alipay_no.setText(alipayAccount + " " + alipayName);
		ui_alipay_no_arrow.setTextColor(getResources().getColor(R.color.grey_600_128));
		ui_alipay_no_arrow.setText(getString(R.string.update_string));
	}
	
	/**
	 * 设置绑定银行卡之后的View
	 */
	private void setBankView(String bank, String bankCard, String arrowName, int color){
		ui_bank.setText(bank);
		// The card number also carries the shared name suffix, so an empty card shows a leading
		// space before the name.
		ui_bank_name.setText(bankCard + " " + alipayName);
		ui_bank_arrow.setTextColor(getResources().getColor(color));
		ui_bank_arrow.setText(arrowName);
	}
	
	/**
	 * 设置绑定财付通账号之后的View
	 */
	private void setTenpayNuView(String cftCard, String arrowName, int color){
		// Same suffix pattern as the bank row; color is a colour resource id resolved through
		// getResources().
		ui_tenpay_no.setText(cftCard + " " + alipayName);
		ui_tenpay_arrow.setTextColor(getResources().getColor(color));
		ui_tenpay_arrow.setText(arrowName);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Umeng page tracking: this onPageStart pairs with the onPageEnd in onPause under the same
		// page name.
		MobclickAgent.onPageStart("MemberInfoFragment");
	}
	
	@Override
	public void onPause() {
	   super.onPause();
	   MobclickAgent.onPageEnd("MemberInfoFragment");
	}

	/**
	 * Errors and failure messages are dropped without notice; the rows keep whatever they last
	 * showed.
	 */
	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onFaile(String message) {
	}

	@Override
	public void onSuccess(JSONObject result) {
		try {
			// The payload is the "data" field; getString throws JSONException when it is absent,
			// and the catch below prints it.
			userInfo = JsonUtil.parseStrToMap(result.getString("data"));
			if (userInfo != null && userInfo.size() > 0) {
				// Saves the raw data under the reply's id and reloads the login info into
				// appContext before the rows are drawn.
				appContext.saveLoginInfo(String.valueOf(userInfo.get("id")), result.getString("data"));
				appContext.initLoginInfo(mContext);
				updateViews(userInfo);
			}
			// Runs even when the map is empty, so the authentication layout still follows
			// appContext.isPhoneVali().
			initMemberInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onAfter() {
		// Dismisses the dialog created by the latest initData call that found a network.
		dialog.dismiss();
	}
	
}
