/*
 * Second step of changing the signed-in member's phone number. The user enters a new number,
 * requests a verification code for it, then submits that code. Both buttons send their request
 * through updatePhoneTwo, and submitTag records which button was pressed so onSuccess and onAfter
 * know which reply they are handling. A successful code request starts a one-second countdown,
 * driven by a Handler and a self-reposting Runnable, that keeps the code button disabled until it
 * reaches zero.
 */
package com.norledor.app.activity.member;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberUpdateMobileStep2Activity extends  BaseActivity implements View.OnClickListener,ResultCallback
{
	private int TIP_TIMES = 60;
	private int DELYED = 1000 ;
	/**
	 * Which request is in flight: -1 before any click, 0 for the code request, 1 for the update;
	 * replies are routed by the most recent click.
	 */
	private int submitTag=-1;
	private Context mContext;
	private TextView ui_head_title;
	private LinearLayout ui_head_back;
	private AppContext appContext;
	private  ApiManagerMember apiManagerMember ;
	
	private EditText ui_new_moblie, ui_verify_code;
	private Button ui_get_step2_verify_code, ui_update_mobile;
	private Handler handler;
	
	/**
	 * Read from the launching intent's "phone" extra and sent as oldphone with both requests; null
	 * if the extra is absent.
	 */
	private String oldphone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_update_mobile_step2_activity);
		mContext = this;
	    appContext=(AppContext)getApplication();
		apiManagerMember=new ApiManagerMember(this, this);
		
		oldphone=getIntent().getStringExtra("phone");
		initView();
	}

	
	private void initView()
	{
		ui_head_title=(TextView)findViewById(R.id.ui_head_title);
		ui_head_back=(LinearLayout)findViewById(R.id.ui_head_back);
		ui_new_moblie=(EditText)findViewById(R.id.ui_new_moblie);
		ui_verify_code=(EditText)findViewById(R.id.ui_verify_code);
		ui_get_step2_verify_code=(Button)findViewById(R.id.ui_get_step2_verify_code);
		ui_update_mobile=(Button)findViewById(R.id.ui_update_mobile);

		ui_head_title.setText("修改手机号");

		ui_head_back.setOnClickListener(this);
		ui_get_step2_verify_code.setOnClickListener(this);
		ui_update_mobile.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

			case R.id.ui_head_back:
				this.finish();
				break;

			case R.id.ui_update_mobile:
				submitTag=1;
				doUpdateMobile();
				break;

			case R.id.ui_get_step2_verify_code:
				submitTag=0;
				doGetVerifyCode();
				break;

		}
	}

	private void doGetVerifyCode()
	{
		// Disabled before validation to block repeat taps; the empty-number branch re-enables it,
		// and otherwise onAfter does.
		ui_get_step2_verify_code.setEnabled(false);
		String phone=ui_new_moblie.getText().toString();
		if(StringUtils.isEmpty(phone))
		{
			MyToast.Show(mContext, "请输入新手机号码", 1000);
			ui_get_step2_verify_code.setEnabled(true);
		}else
		{

			Map<String,Object>params=new HashMap<String,Object>();
			params.put("userid", appContext.getLoginUid());
			// Unlike doUpdateMobile, this request carries flag=0 and no yzmcode, though both go to
			// updatePhoneTwo.
			params.put("flag",0);
			params.put("account",appContext.getLoginUsername());
			params.put("phone",phone);
			params.put("oldphone",oldphone);
			apiManagerMember.updatePhoneTwo(params);
		}
	}

	private void doUpdateMobile()
	{
		ui_update_mobile.setEnabled(false);
		String phone=ui_new_moblie.getText().toString();
		if(StringUtils.isEmpty(phone))
		{
			MyToast.Show(mContext, "请输入新手机号码", 1000);
			ui_update_mobile.setEnabled(true);
		}else
		{
			String yzmcode=ui_verify_code.getText().toString();
			if(StringUtils.isEmpty(yzmcode))
			{
				MyToast.Show(mContext, "请输入验证码", 1000);
				ui_update_mobile.setEnabled(true);
			}else
			{
				Map<String,Object>params=new HashMap<String,Object>();
				params.put("userid", appContext.getLoginUid());
				params.put("account",appContext.getLoginUsername());
				params.put("yzmcode",yzmcode);
				params.put("phone",phone);
				params.put("oldphone",oldphone);
				apiManagerMember.updatePhoneTwo(params);
			}
		}
	}



	/**
	 * Each tick decrements the count, asks the handler to redraw, then reposts itself after DELYED
	 * ms.
	 */
	private Runnable r= new Runnable()
	{  
		public void run()
		{  
			TIP_TIMES--;  
			handler.sendEmptyMessage(0);  
			handler.postDelayed(this, DELYED);  
		}  
	};  
	private void countdownTips() {
		// onAfter has just enabled the button; it stays disabled until the countdown ends.
		ui_get_step2_verify_code.setEnabled(false);
		 handler=new Handler(){  
			public void handleMessage(Message msg) 
			{
				// Trace: from 60, the first tick after one second shows 59; after 60 ticks
				// TIP_TIMES is 0 and this branch resets it and restores the button.
				if(TIP_TIMES<=0){  
					TIP_TIMES=60;  
					// Needed because run() has already reposted itself before this message is
					// handled; without it the ticks would keep counting down from the reset value
					// of 60.
					handler.removeCallbacks(r);  
					ui_get_step2_verify_code.setText("点此获取验证码");
					ui_get_step2_verify_code.setEnabled(true);
				}  
				else
				{
					ui_get_step2_verify_code.setText(TIP_TIMES+"秒后重新获取");
				}
			} 
		 }; 
		 handler.postDelayed(r, DELYED);
	}


	@Override
	public void onError(Exception e)
	{

	}

	@Override
	public void onFaile(String message)
	{
		MyToast.Show(this,message,3000);
	}

	@Override
	public void onSuccess(JSONObject result)
	{
		// A reply while submitTag is still -1 matches neither case and is ignored.
		switch (submitTag)
		{
			case 0 :
				countdownTips();
				break ;

			case 1:
				try{
					// If the reply has no msg, the exception is only logged and the screen stays
					// open.
					MyToast.Show(mContext, result.getString("msg"), 1000);
					this.finish();
				}catch (JSONException e){
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	public void onAfter()
	{
		if( submitTag==0 )
		{
			ui_get_step2_verify_code.setEnabled(true);
		}else if(submitTag==1)
		{
			ui_update_mobile.setEnabled(true);
		}
	}

	@Override
	protected void onResume()
	{
		// Assigned before the super call so any use of pageName in BaseActivity's lifecycle code
		// sees this page's name.
		pageName="MemberUpdateMobileStep2Activity";
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		pageName="MemberUpdateMobileStep2Activity";
		super.onStop();
	}
}
