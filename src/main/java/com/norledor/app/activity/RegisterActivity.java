/*
 * Registration screen that checks the entered account details and sends them to the member API.
 * onCreate inflates the layout, binds the views, creates ApiManagerMember with this activity as
 * its callback, then sets the title and invite row from intent extras. doRegister disables the
 * button, returns early on empty or mismatched input and otherwise sends a parameter map. The
 * reply comes back through the callback methods: onAfter re-enables the button, onFaile shows a
 * toast, and onSuccess shows the server message and opens LoginActivity.
 */
package com.norledor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.R;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements ResultCallback {
	@Bind(R.id.ui_head_title)
	TextView ui_head_title;
	@Bind(R.id.ui_account)
	EditText ui_account;
	@Bind(R.id.ui_password)
	EditText ui_password;
	@Bind(R.id.ui_re_password)
	EditText ui_re_password;
	@Bind(R.id.ui_invite_account)
	EditText ui_invite_account;//邀请人
	@Bind(R.id.ui_register)
	Button ui_register;//注册
	@Bind(R.id.ui_invite_root)
    RelativeLayout ui_invite_root;
	
	private ApiManagerMember apiManagerMember;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_register_activity);
		ButterKnife.bind(this);
		apiManagerMember = new ApiManagerMember(this, this);
		initViews();
	}
	
	private void initViews() {
	    // A missing extra defaults to 0, which leaves the invite row visible; any positive value
	    // hides it.
	    int is_invitation = getIntent().getIntExtra("is_invitation", 0);
		String is_display_inviteid = getIntent().getStringExtra("is_display_inviteid");
		ui_head_title.setText(R.string.member_register_text);
		if(is_invitation>0){
		    ui_invite_root.setVisibility(View.GONE);
		}else{
		    ui_invite_root.setVisibility(View.VISIBLE);
		}
		// A value of "1" hides the invite row whatever is_invitation says, and a missing extra
		// (null) does not match, so it changes nothing.
		if("1".equals(is_display_inviteid)){
		    ui_invite_root.setVisibility(View.GONE);
		}
	}
	
	@OnClick(R.id.ui_head_back)
	public void back(View view){
		Utility.collapseSoftInputMethod(mContext, view);
		finish();
	}
	
	@OnClick(R.id.ui_register)
	public void doRegister(){
		// The button is disabled first to block repeat submits; each early return below re-enables
		// it, and after a sent request onAfter does.
		ui_register.setEnabled(false);
		String account = ui_account.getText().toString();
		if(StringUtils.isEmpty(account)){
			ui_register.setEnabled(true);
			return;
		}
		
		String password = ui_password.getText().toString();
		if(StringUtils.isEmpty(password)){
			ui_register.setEnabled(true);
			return;
		}
		
		String re_password = ui_re_password.getText().toString();
		if(StringUtils.isEmpty(password)){
			ui_register.setEnabled(true);
			return;
		}
		
		// A mismatch aborts without any message; the comparison uses the untrimmed text, while the
		// values sent below are trimmed.
		if(!re_password.equals(password)){
			ui_register.setEnabled(true);
			return;
		}
		
		String invite_account = "";
		if(ui_invite_account!=null){
			invite_account = ui_invite_account.getText().toString();
		}
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("account", account.trim());
		params.put("password", password.trim());
		params.put("re_password", re_password.trim());
		// The invite value goes out untrimmed under this key, and it is an empty string when the
		// field is absent.
		params.put("ui_invite_account", invite_account);
		params.put("sys_model", DeviceInfo.getModel());
		params.put("sys_release", DeviceInfo.getRelease());
		
		// No result is returned here; the outcome arrives later through onAfter, onFaile or
		// onSuccess.
		apiManagerMember.register("register", params);
	}
	
	@Override
	protected void onResume() {
		// pageName is assigned before the super call so the base class already sees this screen's
		// name during onResume.
		pageName = "RegisterActivity";
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = "RegisterActivity";
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	@Override
	public void onAfter() {
		// 请求结束后，重置注册按钮
		ui_register.setEnabled(true);
	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onFaile(String msg) {
		// 请求失败，吐丝提示
		MyToast.Show(this, msg, 1000);
	}

	@Override
	public void onSuccess(JSONObject result) {
		try {
			// If the reply has no "msg" key, getString throws, the catch below logs the error, and
			// the screen stays open without going to login.
			MyToast.Show(mContext, result.getString("msg"), 3000);
			
			// 注册成功，跳转登录页面
			Intent intent = new Intent(mContext, LoginActivity.class);
			startActivity(intent);
			// Finishing removes this screen from the back stack, so pressing Back on the login
			// page does not return to registration.
			finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
