/*
 * Lets the signed-in member replace their payment account with a newly typed one, above a line
 * built from AppContext's alipayName. A non-empty entry is sent through mergePay with type 1 while
 * a progress dialog is shown. On a success reply, the submitted account goes back to the launching
 * activity as the "new_tenpay_account" extra with result code 20003, and the screen closes.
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
import com.norledor.app.dialog.CustomProgressDialog;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MemberUpdateTenPayActivity extends  BaseActivity implements View.OnClickListener,ResultCallback
{
	private Context mContext;
	private String alipayName;
	/**
	 * Captured when the request is sent, so onSuccess returns the submitted value even if the
	 * field is edited while waiting.
	 */
	private String newPayAccount;
	private AppContext appContext;
	private TextView ui_head_title;
	private LinearLayout ui_head_back;
	private ApiManagerMember apiManagerMember ;
	
	private EditText ui_new_tenpay_account;
	private TextView ui_alipay_name;
	private Button ui_update_pay;
	private Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_update_tenpay_activity);
		mContext = this;
	    appContext=(AppContext)getApplication();
		alipayName=appContext.getAlipayName();
		apiManagerMember=new ApiManagerMember(this, this);
		initView();
	}

	private void initView()
	{
		ui_head_title=(TextView)findViewById(R.id.ui_head_title);
		ui_head_back=(LinearLayout)findViewById(R.id.ui_head_back);
		ui_alipay_name=(TextView)findViewById(R.id.ui_alipay_name);
		ui_new_tenpay_account=(EditText)findViewById(R.id.ui_new_tenpay_account);
		ui_update_pay=(Button)findViewById(R.id.ui_update_pay);

		ui_head_title.setText("修改财付通账号信息");
		
		// tenpay_name is a format string filled with alipayName, and the result is parsed as HTML
		// so its markup is rendered.
		String tenpayName=getResources().getString(R.string.tenpay_name,alipayName);
		ui_alipay_name.setText(Html.fromHtml(tenpayName));

		ui_head_back.setOnClickListener(this);
		ui_update_pay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.ui_head_back:
				this.finish();
			break;	
				
			case R.id.ui_update_pay:
				doUpdatePay();
			break;	
				
		}
	
	}

	private void doUpdatePay()
	{
		// Disabled before validation; an empty entry re-enables it at once, and after a sent
		// request onAfter does.
		ui_update_pay.setEnabled(false);
		String payAccount=ui_new_tenpay_account.getText().toString();
		if(StringUtils.isEmpty(payAccount))
		{
			MyToast.Show(mContext, "请填写财付通帐号", 1000);
			ui_update_pay.setEnabled(true);
			return;
		}
		dialog=new CustomProgressDialog(this, "更新中...", R.drawable.frame);
		dialog.show();

		newPayAccount=payAccount;
		
		Map<String,Object>params=new HashMap<String,Object>();
		params.put("userid", appContext.getLoginUid());
		params.put("pay_account",payAccount);
		params.put("type",1);
		apiManagerMember.mergePay(params);
		
	}

	@Override
	public void onError(Exception e)
	{

	}

	@Override
	public void onFaile(String message)
	{
		MyToast.Show(mContext,message,3000);
	}

	@Override
	public void onSuccess(JSONObject result)
	{
		try{
			MyToast.Show(mContext, result.getString("msg"), 1000);
			Intent data=new Intent();
			data.putExtra("new_tenpay_account",newPayAccount);
			// Skipped if reading msg throws, because it comes after that call; the screen then
			// closes without returning the new account.
			setResult(20003, data);
		}catch (Exception e){

		}
		// Outside the try, so every success reply closes the screen, even one without msg.
		this.finish();
	}

	@Override
	public void onAfter()
	{
		// dialog is set in doUpdatePay before mergePay, the only request this screen sends.
		dialog.dismiss();
		ui_update_pay.setEnabled(true);
	}

	@Override
	protected void onResume()
	{
		// Assigned before the super call so BaseActivity's lifecycle code sees this page's name.
		pageName="MemberUpdateTenPayActivity";
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		pageName="MemberUpdateTenPayActivity";
		super.onStop();
	}
}
