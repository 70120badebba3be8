/*
 * Lets the signed-in member change their password. Three fields are checked locally, and only when
 * every check passes is a progress dialog shown and the old and new passwords sent through
 * updatePwd. The reply comes back through the ResultCallback methods: success shows the server's
 * msg and closes the screen, and onAfter dismisses the dialog and re-enables the button.
 */
package com.norledor.app.activity.member;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

public class MemberUpdatePwdActivity extends  BaseActivity implements View.OnClickListener,ResultCallback
{
	private Context mContext;
	private AppContext appContext;
	private ApiManagerMember apiManagerMember ;
	/**
	 * Created only after validation passes, just before the request; onAfter relies on it being
	 * set.
	 */
	private Dialog dialog;

	private EditText ui_old_password, ui_new_password, ui_re_new_password;
	private Button ui_update_password;
	private TextView ui_head_title;
	private LinearLayout ui_head_back;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_update_pwd_activity);

		mContext = this;
	    appContext=(AppContext)getApplication();
		apiManagerMember=new ApiManagerMember(this, this);
		initView();
	}

	private void initView()
	{
		ui_head_title=(TextView)findViewById(R.id.ui_head_title);
		ui_head_back=(LinearLayout)findViewById(R.id.ui_head_back);
		ui_old_password=(EditText)findViewById(R.id.ui_old_password);
		ui_new_password=(EditText)findViewById(R.id.ui_new_password);
		ui_re_new_password=(EditText)findViewById(R.id.ui_re_new_password);
		ui_update_password=(Button)findViewById(R.id.ui_update_password);

		ui_head_title.setText("修改密码");

		ui_head_back.setOnClickListener(this);
		ui_update_password.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.ui_head_back:
				this.finish();
				break;

			case R.id.ui_update_password:
				doUpdatePwd();
				break;
		}
	}

	private void doUpdatePwd()
	{
		// Disabled first so repeat taps cannot send twice; each rejected check below re-enables it
		// before returning.
		ui_update_password.setEnabled(false);
		String oldpwd=ui_old_password.getText().toString();
		if(StringUtils.isEmpty(oldpwd))
		{
			MyToast.Show(mContext, "请输入原始密码", 1000);
			ui_update_password.setEnabled(true);
			return;
		}

		String newpwd=ui_new_password.getText().toString();
		if(StringUtils.isEmpty(newpwd))
		{
			MyToast.Show(mContext, "请输入新密码", 1000);
			ui_update_password.setEnabled(true);
			return;
		}
		String renewpwd=ui_re_new_password.getText().toString();
		if(StringUtils.isEmpty(renewpwd))
		{
			MyToast.Show(mContext, "请输入确认密码", 1000);
			ui_update_password.setEnabled(true);
			return;
		}
		// Checks run in order: empty old, empty new, empty confirmation, mismatch, then reuse. For
		// example, new "abc" with confirmation "abd" stops here, while "abc" for both old and new
		// passes this check and stops at the next.
		if(!newpwd.equals(renewpwd))
		{
			MyToast.Show(mContext, "你输入新密码与确认密码不一致", 1000);
			ui_update_password.setEnabled(true);
			return;
		}
		if(oldpwd.equals(newpwd))
		{
			MyToast.Show(mContext, "新密码不能使用原始密码", 1000);
			ui_update_password.setEnabled(true);
			return;
		}
		dialog=new CustomProgressDialog(this, "更新中...", R.drawable.frame);
		dialog.show();

		// The confirmation is only compared locally and is not sent.
		Map<String,Object>params=new HashMap<String,Object>();
		params.put("userid",appContext.getLoginUid());
		params.put("oldpwd",oldpwd);
		params.put("newpwd",newpwd);
		apiManagerMember.updatePwd(params);
	}

	@Override
	public void onError(Exception e)
	{

	}

	@Override
	public void onFaile(String message)
	{
		MyToast.Show(mContext,message,1000);
	}

	@Override
	public void onSuccess(JSONObject result)
	{
		// If msg is missing or unreadable, the exception is swallowed and the screen stays open.
		try{
			MyToast.Show(mContext, result.getString("msg"), 1000);
			this.finish();
		}catch (Exception e){

		}
	}

	@Override
	public void onAfter()
	{
		// dialog is assigned before updatePwd is called, and that is the only request this screen
		// sends.
		dialog.dismiss();
		ui_update_password.setEnabled(true);
	}

	@Override
	protected void onResume()
	{
		// Assigned before the super call so BaseActivity's lifecycle code sees this page's name.
		pageName="MemberUpdatePwdActivity";
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		pageName="MemberUpdatePwdActivity";
		super.onStop();
	}
}
