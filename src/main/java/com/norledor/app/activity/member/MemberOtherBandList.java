/*
 * Shows the buyer accounts a user has bound for one platform and lets them start binding another.
 * onCreate reads title and platform from the intent, attaches an adapter over dataList and sends a
 * list request whose JSON answer arrives in onSuccess. That answer sets the platform label, the
 * legend text and the identity flag, and appends rows to dataList. bandBuyer depends on those
 * values. A broadcast with u_code 0 replaces the list and adapter and requests the data again.
 */
package com.norledor.app.activity.member;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.help.UserHelpWebView;
import com.norledor.app.activity.member.adapter.MemberOtherBandListAdapter;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.URLS;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberOtherBandList extends BaseActivity implements ResultCallback {
	private final static String TAG = MemberOtherBandList.class.getSimpleName();
	
	@Bind(R.id.ui_head_title)
	TextView mTvHeadTitle;
	@Bind(R.id.bandding_listview)
	PullToRefreshListView listview;
	@Bind(R.id.btn_band_buyer)
	Button btn_band_buyer;
	
	/**
	 * platform_str and one_info_legend stay null until onSuccess fills them, which it does only
	 * for platform codes "1" to "5".
	 */
	private String title, platform_str, platform, is_identity, one_info_legend;
	
	private MemberOtherBandListAdapter adapter;
	/**
	 * Shared with the adapter: onSuccess appends here and then notifies the adapter, so this must
	 * be the list the adapter was built on.
	 */
	private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

	/**
	 * Reused across loads; put replaces the same two keys each time, so reloading does not pile up
	 * entries.
	 */
	private Map<String, Object> params = new HashMap<String, Object>();
	private ApiManagerMember apiManagerMember;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bandding_list);
		ButterKnife.bind(this);
		appContext = (AppContext) getApplication();
		mContext = this;
		// "-1" keeps bandBuyer blocked until a response reports the identity status.
		is_identity = "-1";
		apiManagerMember = new ApiManagerMember(this, this);
		
		getIntentValue();
		initViews();
		initListViewData();
		loadData();
		
		// Listens for the broadcast handled by mReceiver; the receiver is unregistered in
		// onDestroy.
		registerReceiver(mReceiver, new IntentFilter("com.norledor.app.activity.member.MemberJdBandAccountActivity"));
	}

	private void getIntentValue() {
		if(getIntent() != null) {
			title = getIntent().getStringExtra("title");
			platform = getIntent().getStringExtra("platform");
		}
	}
	
	private void initViews() {
		mTvHeadTitle.setText(title);
	}
	
	private void initListViewData() {
		adapter = new MemberOtherBandListAdapter(this, dataList, R.layout.bandding_list_item_view);
		listview.setAdapter(adapter);
	}
	
	private void loadData() {
		params.put("platform", platform);
		params.put("userid", appContext.getLoginUid());
		apiManagerMember.binddingBuyerOtherList(params);
	}

	@OnClick(R.id.ui_head_back)
	public void back() {
		finish();
	}

	@OnClick(R.id.ui_taobao_standard)
	public void doBuyerNumCount() {
		UserHelpWebView.gotoActivity(this, URLS.HELP_RULE_NUMBER_URL + "3", "买号审核时间及标准");
	}
	
	@OnClick(R.id.btn_band_buyer)
	public void bandBuyer() {
		// Any status other than "1", including the initial "-1" before the response arrives, shows
		// a toast and stops here.
		if(!"1".equals(is_identity)) {
			MyToast.Show(mContext, "身份证未审核通过，暂不能绑定买号！", 300);
			return;
		}
		
		// The fields are told apart only by position in this fixed-length array: index 3 holds the
		// legend, 13 the platform code and 14 its label, and the rest carry fixed defaults.
		String[] bindInfo = new String[15];
		bindInfo[0] = "";
		bindInfo[1] = "";
		bindInfo[2] = "";
		bindInfo[3] = one_info_legend;
		bindInfo[4] = "";
		bindInfo[5] = "";
		bindInfo[6] = "";
		bindInfo[7] = "";
		bindInfo[8] = "0";
		bindInfo[9] = "0";
		bindInfo[10] = "-1";
		bindInfo[11] = "";
		bindInfo[12] = "";
		bindInfo[13] = platform;
		bindInfo[14] = platform_str;
		
		Intent intent = new Intent(this, MemberOtherBindBuyersActivity.class);
		intent.putExtra("bindInfo", bindInfo);
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		this.pageName = TAG;
		super.onResume();
	}

	@Override
	protected void onStop() {
		this.pageName = TAG;
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling dataList makes the null check in onSuccess skip a response that arrives after
		// destruction.
		if(dataList != null) {
			dataList.clear();
			dataList = null;
		}
		
		// Exceptions from unregistering are ignored, so onDestroy completes even if the receiver
		// is not registered.
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
		}
	}

	// Rebuilds the list and reloads it when a binding finished successfully
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent != null) {
				// A missing u_code defaults to 1, so only an explicit 0 rebuilds and reloads.
				int u_code = intent.getIntExtra("u_code", 1);
				if (u_code == 0) {
					if(adapter != null) {
						adapter = null;
					}
					if(dataList != null) {
						dataList = null;
					}
					// The fresh list and adapter mean the next onSuccess fills an empty list
					// instead of appending to the rows already shown.
					dataList = new ArrayList<Map<String, Object>>();
					adapter = new MemberOtherBandListAdapter(mContext,
							dataList, R.layout.bandding_list_item_view);
					listview.setAdapter(adapter);
					loadData();
				}
			}
		}
	};

	@Override
	public void onAfter() {
	}

	@Override
	public void onError(Exception e) {
	}

	@Override
	public void onFaile(String message) {
	}

	@Override
	public void onSuccess(JSONObject t) {
		try {
			// Example: platform "3" gives the label 拼多多 and reads pdd_one_info_legend, so the
			// button reads 新增一个拼多多买号.
			if("1".equals(platform)) {
				platform_str = "京东";
				one_info_legend = t.getString("jd_one_info_legend");
			} else if("2".equals(platform)) {
				platform_str = "蘑菇街";
				one_info_legend = t.getString("mgj_one_info_legend");
			} else if("3".equals(platform)) {
				platform_str = "拼多多";
				one_info_legend = t.getString("pdd_one_info_legend");
			} else if("4".equals(platform)) {
				platform_str = "微店";
				one_info_legend = t.getString("wd_one_info_legend");
			} else if("5".equals(platform)) {
				platform_str = "1688";
				one_info_legend = t.getString("yiliu_one_info_legend");
			}
			btn_band_buyer.setText("新增一个" + platform_str + "买号");
			
			// If a legend key is missing, getString throws before this line, so is_identity and
			// the rows are left unchanged.
			is_identity = t.getString("is_identity");
			
			String resultValue = t.getString("data");
			List<Map<String, Object>> list = JsonUtil.parseStrToList(resultValue);
			// A null or empty parsed list leaves the current rows as they are.
			if(list != null && list.size() > 0 && dataList != null) {
				dataList.addAll(list);
				adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
