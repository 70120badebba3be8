/*
 * Shows the member's bound buyer accounts in a ListView with a header and a footer description,
 * loaded through ApiManagerMember.binddingBuyerList. Each reply sets the legend images, the help
 * URL and is_identity, then appends its data rows to dataList, which the adapter displays.
 * bandBuyer opens MemberMergeBindBuyersActivity only when is_identity is "1". A broadcast carrying
 * u_code 0 rebuilds the list and fetches it again.
 */
package com.norledor.app.activity.member;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.help.UserHelpWebView;
import com.norledor.app.activity.member.adapter.BandAccountAdapter;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.URLS;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberBandAccountActivity extends BaseActivity implements
		ResultCallback {
	private static final String TAG = MemberBandAccountActivity.class
			.getSimpleName();
	private Context mContext;
	@Bind(R.id.ui_head_title)
	TextView mTvTitle;
	@Bind(R.id.btn_band_buyer)
	Button mBtnBandBuyer;
	@Bind(R.id.band_listview)
	ListView mListview;
	private TextView mTvAccountDesc;
	private List<Map<String, Object>> dataList;
	private BandAccountAdapter adapter;
	private String totalBuyersCount, adUpdatePic;
	private Map<String, Object> params = new HashMap<String, Object>();
	private ApiManagerMember apiManagerMember;
	/**
	 * TOTAL_BUYER is the number of bound accounts at or above which initView hides the bind
	 * button.
	 */
	private int accountLevelTbCount, TOTAL_BUYER = 3;
	/**
	 * Stays "-1" until a reply arrives; only "1" lets bandBuyer go on.
	 */
	private String is_identity = "-1";
	/** 是否可以绑定淘宝号的条件 */
	private String buyer_level_legend = "http://static.example/tb_buyer_level.jpg",
			vali_legend = "http://static.example/alipay.gif",
			my_taobao_legend = "http://static.example/mytaobao_index.png",
			tb_tijian_legend = "http://static.example/mytaobao_health.png";
	/** 我的淘宝体检地址 */
	private String tj_url = "https://healthcenter.taobao.com/home/health_home.htm";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_band_activity);
		ButterKnife.bind(this);
		mContext = this;
		apiManagerMember = new ApiManagerMember(this, this);
		dataList = new ArrayList<Map<String, Object>>();
		getIntentValue();
		initView();
		loadData();
		// Registered here and unregistered in onDestroy; a sender must use this action string to
		// trigger a reload.
		registerReceiver(mReceiver, new IntentFilter(
				"com.norledor.app.activity.member.MemberBandAccountActivity"));
	}

	private void getIntentValue() {
		totalBuyersCount = getIntent() != null ? getIntent().getStringExtra(
				"total_buyers_count") : "";
		accountLevelTbCount = appContext.getLevelTbCount();
	}

	private void initView() {
		mTvTitle.setText("淘宝买号列表");
		View header = LayoutInflater.from(mContext).inflate(
				R.layout.member_band_listview_header, null);
		View footer = LayoutInflater.from(mContext).inflate(
				R.layout.member_band_listview_footer, null);
		mTvAccountDesc = (TextView) footer.findViewById(R.id.ui_account_desc);
		mListview.addHeaderView(header);
		mListview.addFooterView(footer);
		// adUpdatePic is still unset when this first adapter is built, because no reply has
		// arrived yet; the receiver passes the current value when it rebuilds the adapter.
		adapter = new BandAccountAdapter(this, dataList,
				R.layout.member_band_listview_item,
				appContext.getLoginUid(), adUpdatePic);
		mListview.setAdapter(adapter);
		// With the limit at 3, an extra of "3" hides the button and "2" shows it; 0 is the
		// fallback passed to toInt.
		if (StringUtils.toInt(totalBuyersCount, 0) >= TOTAL_BUYER) {
			mBtnBandBuyer.setVisibility(View.GONE);
		} else {
			mBtnBandBuyer.setVisibility(View.VISIBLE);
		}
	}

	private void setAccountDesc() {
		// Fills the account_desc format with the account level and the count read in
		// getIntentValue; it runs from onSuccess, so the footer text appears once data arrives.
		mTvAccountDesc.setText(Html.fromHtml(getResources().getString(
				R.string.account_desc, appContext.getAccountLevel(), ""
						+ accountLevelTbCount)));
	}

	private void loadData() {
		params.put("platform", 0);
		params.put("userid", appContext.getLoginUid());
		apiManagerMember.binddingBuyerList(params);
	}

	@OnClick(R.id.ui_head_back)
	public void back() {
		finish();
	}

	@OnClick(R.id.btn_band_buyer)
	public void bandBuyer() {
		if (!"1".equals(is_identity)) {
			MyToast.Show(mContext, "身份证未审核通过，暂不能绑定买号！", 300);
		} else {
			// A 20-element array whose positions the receiving activity reads. Only index 4 ("0")
			// and indexes 10, 11, 14, 18 and 19 (the legend fields and tj_url) hold values; the
			// rest are empty.
			String[] value = new String[] { "", "", "", "", "0", "", "", "",
					"", "", buyer_level_legend, vali_legend, "", "",
					my_taobao_legend, "", "", "", tb_tijian_legend, tj_url };
			Intent intent = new Intent(this, MemberMergeBindBuyersActivity.class);
			intent.putExtra("bindInfo", value);
			intent.putExtra("ad_update_pic", adUpdatePic);
			startActivity(intent);
		}
	}

	/** 跳至静态页面 */
	@OnClick(R.id.ui_platform_level)
	public void doLevel() {
		UserHelpWebView.gotoActivity(this,
				URLS.HELP_RULE_NUMBER_URL + "2", "平台账号等级规则");
	}
	@OnClick(R.id.ui_taobao_standard)
	public void doBuyerNumCount() {
		UserHelpWebView.gotoActivity(this,
				URLS.HELP_RULE_NUMBER_URL + "3", "淘宝买号审核时间及标准");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dataList != null) {
			dataList.clear();
			dataList = null;
		}
		try {
			// unregisterReceiver throws if the receiver is not registered, and that exception is
			// swallowed.
			unregisterReceiver(mReceiver);
		} catch (Exception e) {

		}
	}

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
	public void onSuccess(JSONObject result) {
		try {
			// Each getString throws JSONException when its key is missing. A reply lacking any key
			// therefore stops at that point, leaving the later fields and the list unchanged.
			adUpdatePic = result.getString("ad_update_pic");
			is_identity = result.getString("is_identity");
			buyer_level_legend = result.getString("buyer_level_legend");
			vali_legend = result.getString("vali_legend");
			my_taobao_legend = result.getString("my_taobao_legend");
			tb_tijian_legend = result.getString("tijian_legend");
			tj_url = result.getString("tijian_url");
			setAccountDesc();
			List<Map<String, Object>> tmp = JsonUtil.parseStrToList(result
					.getString("data"));
			// Rows are appended, not replaced, which is why the receiver starts from a new list
			// before fetching again.
			if (dataList != null && tmp != null && tmp.size() > 0) {
				dataList.addAll(tmp);
				adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		pageName = TAG;
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = TAG;
		super.onStop();
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				// u_code defaults to 1 when absent, so only an explicit 0 triggers the reload.
				int code = intent.getIntExtra("u_code", 1);
				if (code == 0) {
					if (adapter != null) {
						adapter = null;
					}
					if (dataList != null) {
						dataList = null;
					}
					// A fresh list and adapter drop the old rows before loadData's reply is
					// appended. loadData reuses params and overwrites the same two keys.
					dataList = new ArrayList<Map<String, Object>>();
					adapter = new BandAccountAdapter(MemberBandAccountActivity.this, 
							dataList, R.layout.member_band_listview_item,
							appContext.getLoginUid(), adUpdatePic);
					mListview.setAdapter(adapter);
					loadData();
				}
			}
		}
	};
}
