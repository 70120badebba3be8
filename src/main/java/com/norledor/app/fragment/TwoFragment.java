/*
 * Tab fragment that shows warning and unanswered-item counts fetched from the member API, and
 * opens the complaint and message screens. getNoticeMsgCount sends a request whose callback posts
 * the JSON result to mHandler. The handler fills the count labels and reveals the panels on the
 * main thread. The request is made from onCreate and again each time the fragment is unhidden; the
 * views themselves are bound in onCreateView.
 */
package com.norledor.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.complain.ComplainActivity;
import com.norledor.app.activity.message.MessageListActivity;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.asynctask.Callback;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TwoFragment extends Fragment {
	
	private static final String TAG = TwoFragment.class.getSimpleName();
	
	@Bind(R.id.warning) LinearLayout layoutWarning;
	@Bind(R.id.noreply) LinearLayout layoutnoreply;
	@Bind(R.id.warning_count) TextView tvWarning;
	@Bind(R.id.noreply_count) TextView tvNoreply;
	
	@Bind(R.id.complaint_center) RelativeLayout complaint_center;
	@Bind(R.id.platform_message) RelativeLayout platform_message;
	@Bind(R.id.rule_center) RelativeLayout rule_center;
	
	private ApiManagerMember apiManagerMember;
	
	private AppContext appContext;
	private Context mContext;
	private View view;
	private Handler mHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity(); 
        appContext = (AppContext)getActivity().getApplication();
        appContext.initLoginInfo(mContext);
        getNoticeMsgCount();
        
        // Example: a result of {"result":"1","warning_count":"3","get_noreply_count":"0"} sets the
        // labels to 3 and 0 and makes only the warning panel visible. A null obj is skipped, and a
        // missing key throws before either label is set.
        mHandler = new Handler() {
			@Override  
		    public void handleMessage(Message msg) {	
				if(msg.obj != null){
					String result = msg.obj.toString();
					if(result != null){
						try {
							// obj holds the whole JSONObject; its toString output is parsed again
							// here to read the two counts.
							JSONObject json = new JSONObject(result);
							
							String warning_count = json.getString("warning_count");
							String noreply_count = json.getString("get_noreply_count");
							tvWarning.setText(warning_count);
					        tvNoreply.setText(noreply_count);
					        
					        // The comparison is on strings, so a panel is shown for any value
					        // other than exactly the string 0.
					        if(!"0".equals(warning_count)){
					        	layoutWarning.setVisibility(LinearLayout.VISIBLE);
					        }
					         if(!"0".equals(noreply_count)){
					        	layoutnoreply.setVisibility(LinearLayout.VISIBLE);
					        }
					        
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
	        } 
		};
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; ButterKnife then fills the @Bind fields from this view, so
		// they can be used only after onCreateView.
		view = inflater.inflate(R.layout.activity_message_content, null);
		ButterKnife.bind(this, view);
		return view;
	}
	
	private void getNoticeMsgCount() {
		apiManagerMember = new ApiManagerMember();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
		apiManagerMember.getNoticeMsgCount(getActivity(), params, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				if(result!=null){
		    		try {
						Message msg =new Message();
						msg.obj = null;
						// Only a result field of 1 passes the data on; any other value still sends
						// a message, but with a null obj, which the handler ignores. A JSON error
						// here is swallowed and sends nothing.
						if("1".equals(result.getString("result"))){
							msg.obj = result;
						}
						mHandler.sendMessage(msg);
					} catch (Exception e) {
					}
				}
			}
		});
	}
	
	@OnClick(R.id.complaint_center)
	public void goComplaintCenter(){
		Intent intent = new Intent();
    	intent.setClass(getActivity(), ComplainActivity.class);
    	startActivity(intent);
	}
	
	@OnClick(R.id.platform_message)
	public void goMessageCenter(){
		Intent intent = new Intent();
    	intent.setClass(getActivity(), MessageListActivity.class);
    	startActivity(intent);
	}
	
	/**
	 * 当隐藏状态改变时执行
	 */
	@Override
	public void onHiddenChanged(boolean hidd) {
		// Refreshes the counts whenever the fragment becomes visible again; hiding it makes no
		// request.
		if(!hidd){
			getNoticeMsgCount();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TwoFragment");
		
	};
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TwoFragment");
	};
}
