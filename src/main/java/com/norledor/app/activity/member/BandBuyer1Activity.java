/*
 * Lets the user type one buyer name and submit it for binding. Both buttons call submit, which
 * reads the button's tag to choose what happens after a successful request. CONST_GO opens the
 * next binding screen with a filled info array, and CONST_CONFIRM broadcasts a refresh and closes
 * this screen. onCreate also requests the user's info. Its onSuccess stores ad_update_pic, which
 * is later passed to the next screen.
 */
package com.norledor.app.activity.member;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.http.ApiResult;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BandBuyer1Activity extends BaseActivity implements ResultCallback{
	@Bind(R.id.et_buyer) EditText mEtBuyer;
	@Bind(R.id.btn_future) Button  mBtnFuture;
	@Bind(R.id.btn_go) Button      mBtnGo;
	@Bind(R.id.ui_head_title) TextView mTvTitle;
	
	// 本地变量
	private final int CONST_GO = 1;
	private final int CONST_CONFIRM = 2;
	private final String BUYER_LEVEL_LEGEND = "http://7xopeb.com1.z0.glb.clouddn.com/tb_buyer_level.jpg";
	private final String VALI_LEGEND     = "http://7xopeb.com1.z0.glb.clouddn.com/alipay.gif";
	private final String MY_TAOBAO_LEGEND = "http://7xopeb.com1.z0.glb.clouddn.com/mytaobao_index.png";
	private ApiManagerMember apiManagerMember;
	private String adUpdatePic;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_band_buyer1);
		mContext = this;
		
		apiManagerMember = new ApiManagerMember(this, this);
		// Binding has to come before initView, which uses the bound fields.
		ButterKnife.bind(this);
		
		initView();
		initData();
	}
	
	private void initView(){
		mTvTitle.setText(getResources().getString(R.string.new_add_buyer));
		
		// These tags are the only thing submit uses to tell which button was tapped.
		mBtnFuture.setTag(CONST_CONFIRM);
		mBtnGo.setTag(CONST_GO);
	}
	
	@OnClick({R.id.btn_go,R.id.btn_future})
	public void submit(Button btn){
		// Re-enabled in the request callback, or at once when no request is sent, so a second tap
		// cannot send a duplicate request while one is running.
		btn.setEnabled(false);
		// The tag was stored as an int in initView and is converted back here, so it equals
		// CONST_GO or CONST_CONFIRM.
		int tag = StringUtils.toInt(btn.getTag());
		addBandingBuysFirst(tag);
	}
	
	@OnClick(R.id.ui_head_back)
	public void back(){
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		pageName = "BandBuyer1Activity";
	}

	@Override
	protected void onResume() {
		super.onResume();
		pageName = "BandBuyer1Activity";
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}
	
	
	/**
	 * Turns the confirm button (tag CONST_CONFIRM) on or off.
	 */
	private void isEnableBtnSubmit(boolean bool){
		mBtnFuture.setEnabled(bool);
	}
	
	private void isEnableBtnGo(boolean bool){
		mBtnGo.setEnabled(bool);
	}
	
	/**
	 * 提交唯一一个买号绑定
	 * @param tag
	 */
	private void addBandingBuysFirst( final int tag){
		final String buyerName = mEtBuyer.getText().toString();
		// With an empty name no request is sent, and the else branches below re-enable the tapped
		// button at once.
		if (!StringUtils.isEmpty(buyerName)) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("platform", 0); // 绑定平台
			params.put("name", buyerName.trim()); // 买手名称
			params.put("timestamp", System.currentTimeMillis()); // 当前时间戳
			params.put("userid", AppContext.getInstance().getLoginUid()); // 用户id

			
			// This local manager replaces the field within this method, and its result comes back
			// through the callback below instead of this activity's onSuccess.
			ApiManagerMember apiManagerMember = new ApiManagerMember();
			apiManagerMember.requestAddBandingBuysFirst(this, params, new Callback<JSONObject>() {

				// The tapped button is re-enabled before the result is read, so this happens on
				// success and on failure alike.
				@Override
				public void onCallback(JSONObject data) {
					// 可以进行提交
					if(tag == CONST_CONFIRM)  isEnableBtnSubmit(true);
					else                      isEnableBtnGo(true);
					
					ApiResult apiResult = new ApiResult(data);
					try {
						// The server message is shown whether or not the request succeeded.
						MyToast.Show(BandBuyer1Activity.this, apiResult.getMessage(), 3000);
						boolean success = apiResult.isSuccess();
						if (success) {
							if(tag == CONST_GO){
								// 填充买号信息 进入下一步
								String[] bindInfo = new String[]{data.getString("band_id"),buyerName,"","","0","","","","","",BUYER_LEVEL_LEGEND, VALI_LEGEND,"","",MY_TAOBAO_LEGEND,"",""};
								bindInfo[15] = "";
								bindInfo[16] = "";
								
								Intent intent = new Intent(BandBuyer1Activity.this, MemberMergeBindBuyersActivity.class);
								intent.putExtra("bindInfo", bindInfo);
								// adUpdatePic is still null if the user info request has not
								// succeeded yet.
								intent.putExtra("ad_update_pic", adUpdatePic);
								startActivity(intent);
							}else{
								// 提交完成 广播通知刷新数据
								Intent intent = new Intent("com.norledor.app.activity.member.MemberBandAccountActivity");
								intent.putExtra("u_code", 0);
								sendBroadcast(intent);
							}
							// The screen closes only on success; after a failure the user stays
							// here and can tap again.
							finish();
						}
					} catch (Exception ex) {}
				}
			});
		} else if (tag == CONST_CONFIRM) {
			isEnableBtnSubmit(true);
		} else {
			isEnableBtnGo(true);
		}
	}
	
	/**
	 * Uses the field manager, which was built with this activity as its ResultCallback, so the
	 * reply arrives in onSuccess below.
	 */
	private void initData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
		apiManagerMember.getUserInfo(params);
	}

	@Override
	public void onAfter() {
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onFaile(String msg) {
	}

	@Override
	public void onSuccess(JSONObject response) {
		// The "data" string of the response is parsed into a map; on a JSONException adUpdatePic
		// keeps its old value.
		try {
			String data = response.getString("data");
			Map<String, Object> userInfo = JsonUtil.parseStrToMap(data);

			if (userInfo != null && userInfo.size() > 0) { 
				// A missing ad_update_pic key is stored as "", not null.
				adUpdatePic = userInfo.get("ad_update_pic")!=null?userInfo.get("ad_update_pic").toString():"";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
