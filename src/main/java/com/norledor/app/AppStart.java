/*
 * Splash activity: it shows the start layout with a fade-in, and when the fade ends it opens
 * LoginActivity or NewMainActivity depending on whether a saved user exists, then finishes itself.
 * Meanwhile initDate asks ApiManagerMember.kaiping for splash settings and may copy text to the
 * clipboard; its result does not affect the redirect.
 */
package com.norledor.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.norledor.app.activity.LoginActivity;
import com.norledor.app.activity.NewMainActivity;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.SPUtils;
import com.norledor.app.util.SharedPrefsUtil;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 开机闪屏 判断用户是否登录
 * 
 */
public class AppStart extends Activity implements ResultCallback {

	private ApiManagerMember apiManagerMember;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = View.inflate(this, R.layout.start_app, null);
		setContentView(view);
		
		apiManagerMember = new ApiManagerMember(this, this);
		initDate();

		// 渐变展示开机屏
		AlphaAnimation aa = new AlphaAnimation(0.1f, 1.0f);
		// A 2000 ms fade from 10% to full opacity; the redirect waits for its end, so the splash
		// lasts about two seconds.
		aa.setDuration(2000);
		view.setAnimation(aa);
		aa.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation arg0) {
				redirectTo();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}

		});
	}

	/**
	 * 页面跳转
	 */
	private void redirectTo() {
		// Stores is_show_ad as "0" each time the splash hands over.
		SPUtils.put(this, "is_show_ad","0");
		// Same preference file and key that AppContext uses to store the logged-in user.
		String val = SharedPrefsUtil.getValue(this, "com_firedbird_app_user", "LOGIN_USER_KEY", "");
		String uid = "";
		String account = "";
		if (!StringUtils.isEmpty(val)) {
			Map<String, Object> user = JsonUtil.parseStrToMap(val);
			uid = user.get("id").toString();
			account = user.get("account").toString();
		}

		// Login opens only when both id and account are empty, e.g. with nothing stored; a stored
		// user with either field set goes to the main screen.
		if (StringUtils.isEmpty(uid) && StringUtils.isEmpty(account)) {//未登录
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		} else {//已登录
			Intent intent = new Intent(AppStart.this, NewMainActivity.class);
			startActivity(intent);
		}
		
		// Finishing removes the splash from the back stack so Back does not return to it.
		finish();
	}
	
	/**
	 * 请求开屏配置，按需把内容复制到剪贴板
	 *
	 */
	public void initDate(){
		// map 参数
		Map<String,Object> map = new HashMap<>();
		map.put("deviceHeight","812");
		// 调用接口
		apiManagerMember.kaiping(this, map, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				try {
					// Copying needs result "1" and isCopyContent "1"; any parse error or missing
					// key is swallowed, leaving the splash unaffected.
					if (null != result && "1".equals(result.getString("result"))) {
						JSONObject json = new JSONObject(result.getString("data"));
						String isCopyContent = json.getString("isCopyContent");
						String copyContent = json.getString("copyContent");
						if ("1".equals(isCopyContent)) {
							Utility.copyToClipBoard1(AppStart.this,copyContent,"");
						}
					}
				} catch (Exception e) {
				}
			}
		});
	}

	@Override
	public void onAfter() {

	}

	@Override
	public void onSuccess(JSONObject result) {
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onFaile(String errMsg) {
	}
}
