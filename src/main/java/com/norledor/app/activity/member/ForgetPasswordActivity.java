/*
 * Screen for asking the server for a new password. Two tabs set type to "0" (reset by account) or
 * "1" (reset by ID) and change the input hint. Submitting sends the account, the phone and the
 * type through apiManagerMember. apiManagerMember was built with this activity as its
 * ResultCallback, so the reply comes back through onSuccess, onFaile and onAfter. The submit
 * button is disabled while a request is pending and enabled again in onAfter. A successful reply
 * shows the server's message and closes the screen.
 */
package com.norledor.app.activity.member;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.URLS;
import com.norledor.app.util.KeyBoardUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.views.UIHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback {
	private static final String TAG = ForgetPasswordActivity.class
			.getSimpleName();
	private Context mContext;
	private ApiManagerMember apiManagerMember;

	// variable=========================
	private String type = "0";// 0：用账号重置密码；1：用ID重置密码

	// UI=========================
	private TextView ui_head_title;
	private LinearLayout ui_head_back;
	private ImageButton ui_head_right;
	private EditText ui_account;
	private EditText ui_phone;
	private Button ui_get_new_password;
	private TextView type1, type2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_forget_password_activity);
		mContext = this;
		apiManagerMember = new ApiManagerMember(this, this);
		initViews();
	}

	private void initViews() {
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_right = (ImageButton) findViewById(R.id.ui_head_right);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		ui_account = (EditText) findViewById(R.id.ui_account);
		ui_phone = (EditText) findViewById(R.id.ui_phone);
		ui_get_new_password = (Button) findViewById(R.id.ui_get_new_password);

		ui_head_right.setBackgroundResource(R.drawable.icon_kefu);
		ui_head_right.setVisibility(View.VISIBLE);
		ui_head_title.setText(getString(R.string.member_forget_pwd_text));

		ui_head_back.setOnClickListener(this);
		ui_head_right.setOnClickListener(this);
		ui_get_new_password.setOnClickListener(this);

		type1 = (TextView) findViewById(R.id.type1);
		type2 = (TextView) findViewById(R.id.type2);
		type1.setOnClickListener(this);
		type2.setOnClickListener(this);

		// The starting tab styling matches the default type "0".
		type1.setBackgroundResource(R.drawable.widget_find_account_or_id_solid);
		type1.setTextColor(getResources().getColor(R.color.white));
		type2.setTextColor(getResources().getColor(R.color.blue_300_93_174_240));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_head_back:
			// The keyboard is closed before finish so it does not stay open over the previous
			// screen.
			KeyBoardUtils.closeKeybord(ui_phone, mContext);
			finish();
			break;
		case R.id.ui_head_right:
			UIHelper.toUserHelpWebview(mContext,
					getString(R.string.aty_custom_service),
					URLS.HELP_CUSTOM_SERVICE_URL);
			break;
		case R.id.type1:
			type = "0";
			type1.setBackgroundResource(R.drawable.widget_find_account_or_id_solid);
			// Resource 0 clears the other tab's background so that only the selected tab looks
			// active.
			type2.setBackgroundResource(0);
			type1.setTextColor(getResources().getColor(R.color.white));
			type2.setTextColor(getResources().getColor(R.color.blue_300_93_174_240));
			ui_account.setHint("请输入账号");
			break;
		case R.id.type2:
			type = "1";
			type1.setBackgroundResource(0);
			type1.setTextColor(getResources().getColor(R.color.blue_300_93_174_240));
			type2.setBackgroundResource(R.drawable.widget_account_or_id_solid);
			type2.setTextColor(getResources().getColor(R.color.white));
			ui_account.setHint("请输入ID");
			break;
		case R.id.ui_get_new_password:
			doSendpass();
			break;
		}
	}

	/**
	 * 提交手机号码到服务器
	 */
	private void doSendpass() {
		// 回收软键盘
		KeyBoardUtils.closeKeybord(ui_phone, mContext);

		// Disabled before validation so a second tap cannot send a duplicate request; the button
		// is enabled again in onAfter.
		ui_get_new_password.setEnabled(false);

		String account = ui_account.getText().toString();
		String phone = ui_phone.getText().toString();
		if (StringUtils.isEmpty(account) || StringUtils.isEmpty(phone)) {
			// When either field is empty no request is sent, so the button has to be re-enabled
			// here.
			ui_get_new_password.setEnabled(true);
			return;
		}
		
		Map<String,Object> paramsMap = new HashMap<String,Object>();
		paramsMap.put("account", account);
		paramsMap.put("phone", phone);
		paramsMap.put("type", type);
		
		apiManagerMember.sendPassword(paramsMap);
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			// The toast text comes from the response's "msg" key. If reading that key throws,
			// finish is skipped and the screen stays open.
			MyToast.Show(mContext, response.getString("msg"), 1000);
			finish();
		} catch (Exception e) {

		}
	}

	@Override
	public void onFaile(String msg) {
		// On failure only the message is shown and the screen stays open, so the user can correct
		// the input and try again.
		MyToast.Show(mContext, msg, 1000);
	}

	@Override
	public void onAfter() {
		// Enables the submit button that doSendpass disabled.
		ui_get_new_password.setEnabled(true);
	}

	@Override
	protected void onResume() {
		// pageName is assigned before super.onResume(), so base class code run by that call
		// already sees this screen's TAG.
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
	}
}
