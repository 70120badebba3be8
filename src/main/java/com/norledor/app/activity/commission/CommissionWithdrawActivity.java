/*
 * Withdraws money from either the commission account (type 0) or the principal balance (type 1).
 * onCreate binds views with ButterKnife and reads the extras; initViews then shows the matching
 * amount input and requests a withdraw flag and remark text, which mCallback writes into two
 * labels. For commission, the amount comes from CommissionWithdrawSelectActivity through
 * onActivityResult into selectMoney; for principal, the whole balance extra is used.
 * doCommissionWithdraw checks type, amount and password, then requestApi posts to the endpoint for
 * that type and closes the screen when the server answers result "1".
 */
package com.norledor.app.activity.commission;

import android.app.Dialog;
import android.content.Context;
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

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerBuyer;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;
import com.norledor.app.views.UIHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommissionWithdrawActivity extends BaseActivity {
	@Bind(R.id.ui_head_title)
	TextView ui_head_title;
	@Bind(R.id.ui_head_handle)
	TextView ui_head_handle;
	@Bind(R.id.ui_withdraw_flag)
	TextView ui_withdraw_flag; // 提现标志
	@Bind(R.id.ui_select_money)
	TextView ui_select_money; // 提现金额
	@Bind(R.id.ui_login_password)
	EditText ui_login_password; // 登录密码
	@Bind(R.id.ui_money)
	TextView ui_money; // 现有有的本金
	@Bind(R.id.reflect_remark)
	TextView reflect_remark;//佣金提现备注

	@Bind(R.id.ui_confirm)
	Button ui_confirm; // 确认按钮

	@Bind(R.id.ui_select_money_root)
	RelativeLayout ui_select_money_root; // 选择提现金额布局

	/**
	 * Set only in onActivityResult. It stays 0 until an amount is picked, and doCommissionWithdraw
	 * rejects 0 as below 1.
	 */
	private int selectMoney; // 选择的提现金额
	private final int SELECT_WITHDRAW_REQUEST_CODE = 900; // 进入选择提现金额请求码
	private int type; // wether is commission or pay;
	private AppContext appContext;
	private ApiManagerBuyer apiManagerBuyer;
	private Context mContext;
	private String balance;
	private String titlePrefixe;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.commission_withdraw_activity);
		// Binding must come right after setContentView, because initViews and the click handlers
		// use the bound fields.
		ButterKnife.bind(this);
		mContext = this;
		appContext = (AppContext) getApplication();
		appContext.initLoginInfo(mContext);
		apiManagerBuyer = new ApiManagerBuyer();
		getIntentValue();
		initViews();
	}

	/**
	 * 根据传递过来的type区分标题显示内容
	 */
	private void getIntentValue() {
		type = getIntent() != null ? getIntent().getIntExtra("type", -1) : -1;
		balance = getIntent() != null ? getIntent().getStringExtra("balance") : "";
		titlePrefixe = getIntent() != null ? getIntent().getStringExtra("prefix") : "";
	}

	private void initViews() {
		ui_head_title.setText(titlePrefixe + getResources().getString(R.string.commission_withdraw));
		ui_head_handle.setText(getResources().getString(R.string.aty_menu_title_commission_detail));
		if (type == 0) {
			ui_money.setVisibility(View.GONE);
			ui_select_money_root.setVisibility(View.VISIBLE);
			// The second argument becomes the "s" parameter of the flag request: 1 here for
			// commission, 0 below for principal.
			loadData(appContext.getLoginUid(), 1);  //提现标志
		} else if (type == 1) {
			// A balance below 1, such as "0.5", shows the zero-principal text, while "12.3" shows
			// "可提现12.3". Type -1 matches neither branch, so no flag request is made.
			if (StringUtils.toDouble(balance, 0.0) < 1) {
				ui_money.setText("本金为0，无法提现");
			} else {
				ui_money.setText("可提现" + balance);
			}
			ui_money.setVisibility(View.VISIBLE);
			ui_select_money_root.setVisibility(View.GONE);
			loadData(appContext.getLoginUid(), 0);  //提现标志
		}
	}

	@OnClick(R.id.ui_head_handle)
	public void headRightHandle() { // 进入提现详情
		Intent intent = new Intent(mContext, CommissionDetailsActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}

	@OnClick(R.id.ui_confirm)
	public void doWithdraw() { // 提现
		doCommissionWithdraw();
	}

	@OnClick(R.id.ui_select_money_root)
	public void selectMoney() { // 选择提现金额
		startActivityForResult(new Intent(mContext, CommissionWithdrawSelectActivity.class),
				SELECT_WITHDRAW_REQUEST_CODE);
	}

	@OnClick(R.id.ui_head_back)
	public void back() { // 返回按钮
		finish();
	}

	/**
	 * do withdraw
	 */
	private void doCommissionWithdraw() { // 提现
		// The button stays disabled for the whole attempt. Each rejecting branch re-enables it,
		// and on the request path the callback does, so it cannot be pressed again while a request
		// is running.
		ui_confirm.setEnabled(false);
		double withdraw;
		if (type == 0) {
			withdraw = selectMoney;
		} else if (type == 1) {
			withdraw = StringUtils.toDouble(balance, 0.0);
		} else {
			// Reached only when the "type" extra was missing or was neither 0 nor 1.
			MyToast.Show(mContext, "提现错误", 1000);
			ui_confirm.setEnabled(true);
			return;
		}
		// Any amount below 1 is refused before the password is looked at. For example, type 0 with
		// no selection gives selectMoney 0 and stops here.
		if (withdraw < 1) {
			MyToast.Show(mContext, "提现金额错误", 1000);
			ui_confirm.setEnabled(true);
		} else {
			String password = ui_login_password.getText().toString();
			// Only an empty password is refused here; checking it is left to the server.
			if (StringUtils.isEmpty(password)) {
				MyToast.Show(mContext, "请填写登录密码", 1000);
				ui_confirm.setEnabled(true);
			} else {
				requestApi(password, withdraw);
			}
		}
	}

	private void requestApi(String password, double money) {
		final Dialog dialog = UIHelper.createLoadingDialog(mContext, "提交中...");
		dialog.show();
		Map<String, Object> params = new HashMap<>();
		params.put("amount", money);
		params.put("pwd", password);
		params.put("userid", appContext.getLoginUid());
		// Each submission carries the current time in milliseconds alongside amount, password and
		// user id.
		params.put("timestamp", System.currentTimeMillis());
		Callback<JSONObject> callback = new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				// The dialog is dismissed and the button re-enabled on every response, including a
				// null result.
				dialog.dismiss();
				ui_confirm.setEnabled(true);
				if (result == null) {
					MyToast.Show(mContext, getString(R.string.submit_faile), 1000);
				} else {
					try {
						// The server's msg is shown whether or not the withdrawal succeeded, and
						// only result "1" closes the screen. If "msg" or "result" is missing,
						// getString throws and the generic failure toast appears, after any msg
						// already shown.
						MyToast.Show(mContext, result.getString("msg"), 1000);
						if ("1".equals(result.getString("result"))) {
							finish();
						}
					} catch (Exception e) {
						MyToast.Show(mContext, getString(R.string.submit_faile), 1000);
					}
				}
			}
		};
		// doCommissionWithdraw calls this only with type 0 or 1, so exactly one of the two
		// endpoints receives the request.
		if (type == 1) {
			apiManagerBuyer.doApisavecarry(mContext, params, callback);
		} else if (type == 0) { // 佣金提现
			apiManagerBuyer.doCommissionWithdraw(mContext, params, callback);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Activity.RESULT_OK is -1 and RESULT_CANCELED is 0, so both pass this check and only
		// returned data matters. A missing "money" extra sets selectMoney to 0.
		if (resultCode <= 0 && data != null) {
			if (requestCode == SELECT_WITHDRAW_REQUEST_CODE) {
				String name = data.getStringExtra("name");
				selectMoney = data.getIntExtra("money", 0);
				ui_select_money.setText(name);
			}
		}
	}
	/**
	 * Handles the reply to loadData. The labels change only when result is "1"; a null or other
	 * result leaves them unchanged, and a missing key stops the update at that key.
	 */
	private Callback<JSONObject> mCallback = new Callback<JSONObject>() {

		@Override
		public void onCallback(JSONObject result) {
			try {
				if (result != null && "1".equals(result.getString("result"))) {
					ui_withdraw_flag.setText(result.getString("cashFlag"));
					reflect_remark.setText(result.getString("remark"));
				}
			} catch (Exception e) {
			}
		}
	};
	
	/**
	 * 请求提现标志
	 * @param userid 用户id
	 */
	private void loadData(String userid, int s) {
		// The request carries the user id and the selector s, and the reply is delivered to
		// mCallback.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userid);
		params.put("s", s);
		apiManagerBuyer.requestGetCashFlag(this, params, mCallback);
	}


}
