/*
 * First step of changing the member's phone number: it shows the current number, requests an SMS
 * code, checks the entered code, and then opens the second step with the plain number. Both
 * requests go through updatePhoneOne, and submitTag records which one is in flight so that onAfter
 * re-enables the right button and onSuccess takes the right branch. After a code request succeeds,
 * a Handler countdown ticking once a second keeps the request button disabled for 60 seconds.
 */
package com.norledor.app.activity.member;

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

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改手机号- 获取验证码
 */  
public class MemberUpdateMobileActivity extends BaseActivity implements View.OnClickListener, ResultCallback {

	private Context mContext;
	private AppContext appContext;
	private ApiManagerMember apiManagerMember;
	
	private TextView ui_head_title;
	private LinearLayout ui_head_back;
	private TextView ui_current_moblie;
	private EditText ui_verify_code;
	private Button ui_get_verify_code;
	private Button ui_update_moble_step1;
	
	/**
	 * The plain number is passed on to step 2; the formatted phone_text is only displayed.
	 */
	private String phone;//手机号
	private String phone_text;//带格式的手机号
	
	//定义倒计时时常
	private int TIP_TIMES=60;
	//间隔一秒
	private int DELYED=1000;
	/**
	 * -1 means no request yet, 0 means an SMS code request, and 1 means a code check.
	 */
	private int submitTag=-1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_update_mobile_step1_activity);
		mContext=this;
		appContext=(AppContext) getApplication();
		apiManagerMember=new ApiManagerMember(this, this);
		phone=getIntent().getStringExtra("phone");
		phone_text=getIntent().getStringExtra("phone_text");
		initView();
	}
	
	private void initView() {
		ui_head_title=(TextView)findViewById(R.id.ui_head_title);
		ui_head_back=(LinearLayout)findViewById(R.id.ui_head_back);
		ui_current_moblie=(TextView)findViewById(R.id.ui_current_moblie);
		ui_verify_code=(EditText)findViewById(R.id.ui_verify_code);
		ui_get_verify_code=(Button)findViewById(R.id.ui_get_verify_code);
		ui_update_moble_step1=(Button)findViewById(R.id.ui_update_moble_step1);
		
		ui_head_title.setText("修改手机号");
		// phone_text is inserted into the HTML string resource, which is then rendered as styled
		// text.
		ui_current_moblie.setText(Html.fromHtml(getResources().getString(R.string.current_moblie_text, phone_text)));
		ui_head_back.setOnClickListener(this);
		ui_get_verify_code.setOnClickListener(this);
		ui_update_moble_step1.setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_head_back:
			finish();
			break;
		case R.id.ui_get_verify_code:
			submitTag=0;
			doGetVerifyCode();
			break;
		case R.id.ui_update_moble_step1:
			doUpdateMobileStep2();
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * 点击获取短信验证码
	 */
	private void doGetVerifyCode() {
		ui_get_verify_code.setEnabled(false);
		Map<String, Object>params=new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
		// flag 0 marks a code request; the check in doUpdateMobileStep2 sends yzmcode instead.
		params.put("flag", 0);
		apiManagerMember.updatePhoneOne(params);
	}
	
	
	/**
	 * 第一步修改手机号码
	 */
	private void doUpdateMobileStep2(){
		ui_update_moble_step1.setEnabled(false);
		String yzmcode=ui_verify_code.getText().toString();
		if (StringUtils.isEmpty(yzmcode)) {
			MyToast.Show(mContext, "请输入验证码", 1000);
			ui_update_moble_step1.setEnabled(true);
			return;
		}
		
		Map<String, Object>params=new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
		params.put("yzmcode", yzmcode);
		// Set only after the empty-code check, so a rejected input leaves the previous tag.
		submitTag=1;
		apiManagerMember.updatePhoneOne(params);
	}
	
	
	
	
	private Handler handler;
	/**
	 * Each run decrements the counter, asks the handler to update the label, and schedules itself
	 * again one second later; only the handler stops it.
	 */
	private Runnable countdownRunnable = new Runnable() {  
        @Override  
        public void run() {  
        	TIP_TIMES --;
            handler.sendEmptyMessage(0);
            handler.postDelayed(this, DELYED); 
        } 
    };
	
	private void countdownTips(){
		// onAfter has just enabled the button; it stays disabled until the countdown ends.
		ui_get_verify_code.setEnabled(false);
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// Starting at 60, the first tick shows "59秒后重新获取". On the sixtieth tick the
				// counter reaches 0, so it is reset to 60, the pending run is removed, and the
				// button is enabled again.
				if (TIP_TIMES <= 0) {
					TIP_TIMES=60;
	        		handler.removeCallbacks(countdownRunnable);
					ui_get_verify_code.setText("点此获取验证码");
					ui_get_verify_code.setEnabled(true);
				}else{
					ui_get_verify_code.setText(TIP_TIMES+"秒后重新获取");
				}
			}
		};
		handler.postDelayed(countdownRunnable, DELYED);
	}
	
	
	@Override
	public void onAfter() {
		// With submitTag at -1, neither button is touched.
		if (submitTag==0) {
			ui_get_verify_code.setEnabled(true);
		}else if (submitTag==1) {
			ui_update_moble_step1.setEnabled(true);
		}
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onFaile(String message) {
		MyToast.Show(this, message, 3000);
	}

	@Override
	public void onSuccess(JSONObject result) {
		switch (submitTag) {
		case 0:
			countdownTips();
			break;
		case 1:
			try {
				MyToast.Show(mContext, result.getString("msg"), 1000);	
				// Step 2 gets the plain number, and this screen finishes so that going back skips
				// it.
				Intent intent=new Intent(mContext, MemberUpdateMobileStep2Activity.class);
				intent.putExtra("phone", phone);
				startActivity(intent);
				
				finish();
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		pageName = "MemberUpdateMobileActivity";
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = "MemberUpdateMobileActivity";
		super.onStop();
	}
	
}
