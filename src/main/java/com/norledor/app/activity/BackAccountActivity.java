/*
 * Lets the user recover an account by entering a phone number. The number is posted through
 * ApiManagerMember, and this activity, acting as the ResultCallback, receives the reply. On
 * success the server's msg text appears in a result view; a failure or an error shows a toast
 * instead. The search button stays disabled while a request is open and is enabled again in
 * onAfter.
 */
package com.norledor.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.util.KeyBoardUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 找回账号：输入绑定的手机号码，显示服务器返回的账号信息
 */
public class BackAccountActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
	private static final String TAG = BackAccountActivity.class.getSimpleName();
	private ApiManagerMember apiManagerMember;

	private TextView ui_head_title;
	private LinearLayout ui_head_back;
	private EditText ui_phone;
	private Button ui_find_account;
	private TextView ui_find_result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.back_account_activity);
		// This activity is passed as both the context and the callback, so the ResultCallback
		// methods below receive the findAccount reply.
		apiManagerMember = new ApiManagerMember(this, this);
		initViews();
	}

	private void initViews() {
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		ui_phone = (EditText) findViewById(R.id.ui_phone);
		ui_find_account = (Button) findViewById(R.id.ui_find_account);
		ui_find_result = (TextView) findViewById(R.id.ui_find_result);

		ui_head_title.setText("找回账号");
		ui_head_back.setOnClickListener(this);
		ui_find_account.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_head_back:
			KeyBoardUtils.closeKeybord(ui_phone, mContext);
			finish();
			break;
		case R.id.ui_find_account:
			doFindAccount();
			break;
		}
	}

	/**
	 * 提交手机号码到服务器查找账号
	 */
	private void doFindAccount() {
		KeyBoardUtils.closeKeybord(ui_phone, mContext);
		// The text is trimmed, so a number made only of spaces counts as empty and is never sent.
		String phone = ui_phone.getText().toString().trim();
		if (StringUtils.isEmpty(phone)) {
			MyToast.Show(mContext, "请输入手机号码", 1000);
			return;
		}
		// The button stays disabled until onAfter, which stops a second tap from sending the same
		// lookup twice. The previous result is hidden while the new one loads.
		ui_find_account.setEnabled(false);
		ui_find_result.setVisibility(View.GONE);

		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("phone", phone);
		apiManagerMember.findAccount(paramsMap);
	}

	@Override
	public void onError(Exception e) {
		MyToast.Show(mContext, "查找失败，请稍后重试", 1000);
	}

	@Override
	public void onSuccess(JSONObject response) {
		// 账号信息在msg中返回，显示在页面上
		String msg = response.optString("msg");
		// The server's msg text is shown as it is; an absent msg gives an empty string, so the
		// result view shows blank.
		ui_find_result.setText(msg);
		ui_find_result.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFaile(String msg) {
		MyToast.Show(mContext, msg, 1000);
	}

	@Override
	public void onAfter() {
		ui_find_account.setEnabled(true);
	}

	@Override
	protected void onResume() {
		// pageName is assigned before the super call, so anything in the superclass that reads it
		// already sees this screen's name.
		pageName = TAG;
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = TAG;
		super.onStop();
	}
}
