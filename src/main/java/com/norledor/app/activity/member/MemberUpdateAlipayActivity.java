/*
 * Lets the user submit a new Alipay account. onCreate reads the current account name from the
 * intent, and initView shows it through a string resource. The update button runs doUpdatePay,
 * which checks the input, shows a loading dialog and sends mergePay through ApiManagerMember,
 * whose callbacks come back to this class. onAfter closes the dialog and re-enables the button.
 * onSuccess returns the new account to the caller with result code 20002 and closes the screen.
 */
package com.norledor.app.activity.member;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.views.UIHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MemberUpdateAlipayActivity extends BaseActivity implements View.OnClickListener, ResultCallback {
	private Context mContext;
	private AppContext appContext;

	private TextView ui_head_title;
	private LinearLayout ui_head_back;

	private TextView ui_alipay_name;
	private EditText ui_new_alipay_account;
	private Button ui_update_pay;
	private ApiManagerMember apiManagerMember;
	private String alipayName;
	private String payAccount;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_update_alipay_activity);

		mContext = this;
		appContext = (AppContext) getApplication();
		apiManagerMember = new ApiManagerMember(this, this);
		alipayName = getIntent().getStringExtra("alipay_name");
		initView();
	}

	private void initView() {
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);

		ui_alipay_name = (TextView) findViewById(R.id.ui_alipay_name);
		ui_new_alipay_account = (EditText) findViewById(R.id.ui_new_alipay_account);
		ui_update_pay = (Button) findViewById(R.id.ui_update_pay);

		ui_head_title.setText("修改支付宝账号信息");
		// alipay_name is a formatted resource with the name inserted, rendered as HTML so that its
		// markup shows as styling.
		ui_alipay_name.setText(Html.fromHtml(getResources().getString(R.string.alipay_name, alipayName)));

		ui_head_back.setOnClickListener(this);
		ui_update_pay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_head_back:
			finish();
			break;
		case R.id.ui_update_pay:
			doUpdatePay();
			break;
		default:
			break;
		}
	}

	private void doUpdatePay() {
		// Disabled first so repeated taps cannot send duplicate requests. The empty-input branch
		// re-enables it right away; otherwise onAfter does.
		ui_update_pay.setEnabled(false);
		payAccount = ui_new_alipay_account.getText().toString();
		if (StringUtils.isEmpty(payAccount)) {
			MyToast.Show(mContext, "请填写支付宝帐号", 1000);
			ui_update_pay.setEnabled(true);
		} else {
			dialog = UIHelper.createLoadingDialog(mContext, "操作中...");
			dialog.show();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("userid", appContext.getLoginUid());
			params.put("pay_account", payAccount);
			params.put("type", 0);
			apiManagerMember.mergePay(params);
		}

	}

	@Override
	public void onAfter() {
		dialog.dismiss();
		ui_update_pay.setEnabled(true);
	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onFaile(String message) {
		// Shows the server's failure message and leaves the screen open, so the user can edit the
		// account and try again.
		MyToast.Show(mContext, message, 3000);
	}

	@Override
	public void onSuccess(JSONObject t) {
		try {
			// Any exception while reading msg or building the result is ignored and finish still
			// runs, so the screen closes even when no result was set.
			MyToast.Show(mContext, t.getString("msg"), 1000);
			Intent data = new Intent();
			data.putExtra("new_alipay_account", payAccount);
			setResult(20002, data);
		} catch (Exception e) {
		}
		finish();
	}

	@Override
	protected void onResume() {
		this.pageName = "MemberUpdateAlipayActivity";
		super.onResume();
	}

	@Override
	protected void onStop() {
		this.pageName = "MemberUpdateAlipayActivity";
		super.onStop();
	}
}
