/*
 * Collects an account's payout details from the ui_alipay_no_required, ui_alipay_name_required,
 * ui_qq_required and ui_mobile_required fields and sends them through ApiManagerMember.attes in
 * two steps. The first step sends them with flag 0 to request a verification code. The second
 * sends them with the typed code, after the user confirms a submitTip prompt. Because the activity
 * is its own ResultCallback, each reply returns to onAfter and onSuccess, and submitTag records
 * which request is pending. A successful submission triggers refreshUserInfo, whose reply is
 * stored as the login info and broadcast before the screen closes.
 */
package com.norledor.app.activity.member;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.callback.SubmitTipCallback;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.views.UIHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MemberAccountAuthActivity extends BaseActivity implements
		View.OnClickListener, ResultCallback, SubmitTipCallback {
	private Context mContext;
	private LinearLayout ui_head_back;
	private TextView ui_head_title;
	private EditText ui_alipay_no_required, ui_alipay_name_required,
			ui_qq_required, ui_mobile_required, ui_verify_code;
	private Button ui_get_verify_code, ui_submit_verify;
	/**
	 * Shared between the two requests; doSubmitVerify fills a fresh map that doConfirm sends
	 * later, so a submission depends on doSubmitVerify having run first.
	 */
	private Map<String, Object> params;
	private ApiManagerMember apiManagerMember;
	/**
	 * Read from the launching intent and passed back unchanged in the broadcast that loadUserInfo
	 * sends.
	 */
	private String doAuthSource;
	/**
	 * TIP_TIMES is the countdown in seconds and DELYED the tick interval in milliseconds.
	 * submitTag is -1 until a button is tapped, 0 for the code request and 1 for the submission.
	 */
	private int TIP_TIMES = 60, DELYED = 1000, submitTag = -1;
	private Dialog dialog;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_account_auth_activity);
		mContext = this;
		apiManagerMember = new ApiManagerMember(this, this);
		params = new HashMap<String, Object>();
		doAuthSource = getIntent().getStringExtra("do_auth_source");
		initView();
	}

	private void initView() {
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		ui_alipay_no_required = (EditText) findViewById(R.id.ui_alipay_no_required);
		ui_alipay_name_required = (EditText) findViewById(R.id.ui_alipay_name_required);
		ui_qq_required = (EditText) findViewById(R.id.ui_qq_required);
		ui_mobile_required = (EditText) findViewById(R.id.ui_mobile_required);
		ui_verify_code = (EditText) findViewById(R.id.ui_verify_code);
		ui_get_verify_code = (Button) findViewById(R.id.ui_get_verify_code);
		ui_submit_verify = (Button) findViewById(R.id.ui_submit_verify);

		ui_head_title.setText(getString(R.string.aty_title_account_auth));
		ui_alipay_no_required.setHint(Html.fromHtml(getResources().getString(
				R.string.alipay_no_required)));
		ui_alipay_name_required.setHint(Html.fromHtml(getResources().getString(
				R.string.alipay_name_required)));
		ui_qq_required.setHint(Html.fromHtml(getResources().getString(
				R.string.qq_required)));
		ui_mobile_required.setHint(Html.fromHtml(getResources().getString(
				R.string.mobile_required)));

		ui_head_back.setOnClickListener(this);
		ui_get_verify_code.setOnClickListener(this);
		ui_submit_verify.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// submitTag is set before the request starts so that the asynchronous reply is routed to
		// the matching branch in onSuccess and onAfter.
		switch (v.getId()) {
		case R.id.ui_head_back:
			finish();
			break;
		case R.id.ui_get_verify_code:
			submitTag = 0;
			getVerifyCode();
			break;
		case R.id.ui_submit_verify:
			submitTag = 1;
			doSubmitVerify();
			break;
		}
	}

	private void getVerifyCode() {
		// The button stays disabled through validation and the request; each early return
		// re-enables it, and onAfter re-enables it once the server answers.
		ui_get_verify_code.setEnabled(false);
		String alipayAccount = ui_alipay_no_required.getText().toString();
		if (StringUtils.isEmpty(alipayAccount)) {
			MyToast.Show(
					mContext,
					getResources().getString(
							R.string.account_auth_alipay_no_require), 1000);
			ui_get_verify_code.setEnabled(true);
			return;
		}
		String alipayName = ui_alipay_name_required.getText().toString();
		if (StringUtils.isEmpty(alipayName)) {
			MyToast.Show(
					mContext,
					getResources().getString(
							R.string.account_auth_alipay_name_require), 1000);
			ui_get_verify_code.setEnabled(true);
			return;
		}

		String qq = ui_qq_required.getText().toString();
		if (StringUtils.isEmpty(qq)) {
			MyToast.Show(mContext,
					getResources().getString(R.string.account_auth_qq_require),
					1000);
			ui_get_verify_code.setEnabled(true);
			return;
		}

		String phone = ui_mobile_required.getText().toString();
		if (StringUtils.isEmpty(phone)) {
			MyToast.Show(
					mContext,
					getResources().getString(
							R.string.account_auth_mobile_require), 1000);
			ui_get_verify_code.setEnabled(true);
			return;
		}
		params.put("userid", appContext.getLoginUid());
		params.put("account", appContext.getLoginUsername());
		params.put("alipay_account", alipayAccount.trim());
		params.put("alipay_name", alipayName.trim());
		params.put("phone", phone.trim());
		params.put("qq", qq.trim());
		// flag 0 marks this as the code request; the submission map built in doSubmitVerify has no
		// flag entry and carries yzmcode instead.
		params.put("flag", 0);
		apiManagerMember.attes(params);
	}

	private void doSubmitVerify() {
		ui_submit_verify.setEnabled(false);
		String alipayAccount = ui_alipay_no_required.getText().toString();
		if (StringUtils.isEmpty(alipayAccount)) {
			MyToast.Show(
					mContext,
					getResources().getString(
							R.string.account_auth_alipay_no_require), 1000);
			ui_submit_verify.setEnabled(true);
			return;
		}
		String alipayName = ui_alipay_name_required.getText().toString();
		if (StringUtils.isEmpty(alipayName)) {
			MyToast.Show(
					mContext,
					getResources().getString(
							R.string.account_auth_alipay_name_require), 1000);
			ui_submit_verify.setEnabled(true);
			return;
		}

		String qq = ui_qq_required.getText().toString();
		if (StringUtils.isEmpty(qq)) {
			MyToast.Show(mContext,
					getResources().getString(R.string.account_auth_qq_require),
					1000);
			ui_submit_verify.setEnabled(true);
			return;
		}

		String phone = ui_mobile_required.getText().toString();
		if (StringUtils.isEmpty(phone)) {
			MyToast.Show(
					mContext,
					getResources().getString(
							R.string.account_auth_mobile_require), 1000);
			ui_submit_verify.setEnabled(true);
			return;
		}

		String yzmcode = ui_verify_code.getText().toString();
		if (StringUtils.isEmpty(yzmcode)) {
			MyToast.Show(
					mContext,
					getResources().getString(R.string.account_auth_code_require),
					1000);
			ui_submit_verify.setEnabled(true);
			return;
		}

		params = new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
		params.put("account", appContext.getLoginUsername());
		params.put("alipay_account", alipayAccount.trim());
		params.put("alipay_name", alipayName.trim());
		params.put("phone", phone.trim());
		params.put("qq", qq.trim());
		params.put("yzmcode", yzmcode);
		// Nothing is sent yet: the prompt calls back doConfirm, which sends params, or doCancel,
		// which only re-enables the button.
		this.submitTip("确认提交", "姓名务必与身份证姓名一致，否则将无法提现。", "", "", this);
	}

	/**
	 * Uses a local map so the shared params field is left alone. submitTag is already -1 here, so
	 * the reply reaches loadUserInfo through the default branch of onSuccess.
	 */
	private void refreshUserInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
		apiManagerMember.getUserInfo(params);
	}

	private void countdownTips() {
		// onAfter has just enabled the button; it stays disabled until the countdown ends.
		ui_get_verify_code.setEnabled(false);
		// The Runnable decrements TIP_TIMES each second and posts a message that this handler
		// turns into the label. Starting at 60, the first tick shows 59 and the label counts down
		// to 1. On the sixtieth tick the value is 0, so it is reset to 60, the pending Runnable is
		// removed and the button is re-enabled.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				if (TIP_TIMES <= 0) {
					TIP_TIMES = 60;
					handler.removeCallbacks(countdownRunnable);
					ui_get_verify_code.setEnabled(true);
					ui_get_verify_code.setText("点此获取验证码");
				} else {
					ui_get_verify_code.setText(TIP_TIMES + "秒后重新获取");
				}
			}
		};
		handler.postDelayed(countdownRunnable, DELYED);
	}

	private Runnable countdownRunnable = new Runnable() {
		public void run() {
			TIP_TIMES--;
			handler.sendEmptyMessage(0);
			// Reschedules itself on every run; it stops only through the removal in handleMessage
			// at zero or the one in onDestroy.
			handler.postDelayed(this, DELYED);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			handler.removeCallbacks(countdownRunnable);
		}
	}

	@Override
	public void onAfter() {
		// Dismisses the loading dialog that doConfirm opened, then re-enables whichever button
		// started the request; with submitTag -1 no button changes.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (submitTag == 0) {
			ui_get_verify_code.setEnabled(true);
		} else if (submitTag == 1) {
			ui_submit_verify.setEnabled(true);
		}
	}

	@Override
	public void onError(Exception e) {

	}

	@Override
	public void onFaile(String message) {
		MyToast.Show(mContext, message, 3000);
	}

	@Override
	public void onSuccess(JSONObject result) {
		// Exceptions, such as a reply without a msg key, are swallowed, so a malformed reply
		// leaves the screen unchanged.
		try {
			switch (submitTag) {
			case 0:
				countdownTips();
				break;
			case 1:
				// Reset before refreshUserInfo so that the getUserInfo reply is routed to
				// loadUserInfo and not treated as a second submission.
				submitTag = -1;
				MyToast.Show(mContext, result.getString("msg"), 1000);
				refreshUserInfo();
				break;
			default:
				loadUserInfo(result);
				break;
			}
		} catch (Exception e) {
		}
	}

	private void loadUserInfo(JSONObject result) {
		try {
			// Only a non-empty data string that parses to a non-empty map is used: its id entry
			// and the whole string are saved as the login info, listeners are told through the
			// broadcast, and the screen closes. In every other case the activity stays open.
			String user = result.getString("data");
			if (!StringUtils.isEmpty(user)) {
				Map<String, Object> userMap = JsonUtil.parseStrToMap(user);
				if (userMap != null && userMap.size() > 0) {
					appContext.saveLoginInfo(
							String.valueOf(userMap.get("id")), user);
					appContext.initLoginInfo(mContext);
					Intent intent = new Intent(
							"com.norledor.app.MEMBER_AUTHENTICATION");
					intent.putExtra("do_auth_source", doAuthSource);
					sendBroadcast(intent);
					finish();
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		// pageName is set before super so that the base class already has this page's name when it
		// runs.
		pageName = "MemberAccountAuthActivity";
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = "MemberAccountAuthActivity";
		super.onStop();
	}

	@Override
	public void doCancel() {
		ui_submit_verify.setEnabled(true);
	}

	/** 继续，调用接口认证 */
	@Override
	public void doConfirm() {
		// Records an analytics event and shows a loading dialog that onAfter later dismisses, then
		// sends the params built in doSubmitVerify.
		MobclickAgent.onEvent(mContext, "event_account_authentication");
		dialog = UIHelper.createLoadingDialog(mContext, "认证中...");
		dialog.show();
		apiManagerMember.attes(params);
	}

}
