/*
 * Shows the current user's applications, filtered by audit state and platform, in a
 * pull-to-refresh list that a ListComm loads from the my-apply audit list URL. newInstance stores
 * the user id, audit state and platform as string arguments. onCreate reads them, turns audit
 * state "3" into an empty string, and registers a receiver on the same action that
 * AdvanceListFragment uses. onCreateView builds the list and calls lazyLoad, which loads only when
 * the view is ready and visible. Broadcasts refill params and refresh the list, and onDestroy
 * unregisters the receiver and clears the rows.
 */
package com.norledor.app.activity.advance.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.advance.adapter.MyApplyAdvanceFragmentListViewAdapter;
import com.norledor.app.api.URLS;
import com.norledor.app.util.MyToast;
import com.norledor.app.views.ListComm;
import com.norledor.app.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyApplyAdvancelListFragment extends LazyFragment {
	private Context mContext;

	/**
	 * Request parameters. The same map is passed to the ListComm builder and refilled before each
	 * init or refresh.
	 */
	private Map<String, Object> params = new HashMap<String, Object>();

	private static final String EXTRA_USER_ID = "user_id";

	private static final String EXTRA_PLAT_FORM = "platform";

	private String userid;

	private String audit_state;

	/**
	 * The platform is kept as a String here, unlike the int platform in the other advance list
	 * fragments.
	 */
	private String platform;

	private PullToRefreshListView listview;

	private MyApplyAdvanceFragmentListViewAdapter adapter;

	private boolean isPrepared;

	private AppContext appContext;

	private ListComm listComm;

	private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

	private static final String EXTRA_AUDIT_STATE = "audit_state";

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			refreshData();
		}
	};

	/**
	 * The arguments are read back in onCreate. If an exception occurs, the fragment is returned
	 * without them.
	 */
	public static MyApplyAdvancelListFragment newInstance(String userid,
			String audit_state, String platform) {
		MyApplyAdvancelListFragment fragment = new MyApplyAdvancelListFragment();
		try {
			Bundle bundle = new Bundle();
			bundle.putString(EXTRA_USER_ID, userid);
			bundle.putString(EXTRA_AUDIT_STATE, audit_state);
			bundle.putString(EXTRA_PLAT_FORM, platform);
			fragment.setArguments(bundle);
		} catch (Exception e) {

		}

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			mContext = getActivity();
			appContext = (AppContext) getActivity().getApplication();
			audit_state = getArguments().getString(EXTRA_AUDIT_STATE);
			platform = getArguments().getString(EXTRA_PLAT_FORM);
			// For example, audit state "3" is sent as "", while any other value, null included, is
			// sent unchanged.
			if ("3".equals(audit_state)) {
				audit_state = "";
			}
			userid = getArguments().getString(EXTRA_USER_ID);
			// This is the same action string that AdvanceListFragment and TrialAdvanceListFragment
			// register, so one broadcast refreshes all of them that are alive.
			IntentFilter filter = new IntentFilter(
					"com.norledor.app.fragment.advance.AdvanceListFragment");
			getActivity().getApplicationContext().registerReceiver(mReceiver,
					filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_apply_advance_fragment, null,
				false);
		initViews(view);
		// The flag is set before lazyLoad, so the call below can load if the fragment is visible.
		isPrepared = true;
		lazyLoad();
		return view;
	}

	/**
	 * 初始化View
	 * 
	 * @param view
	 */
	private void initViews(View view) {
		listview = (PullToRefreshListView) view
				.findViewById(R.id.advance_listview);

		ListComm.Builder builder = new ListComm.Builder();
		adapter = new MyApplyAdvanceFragmentListViewAdapter(mContext, dataList,
				R.layout.advance_my_apply_fragment_listview_itme);
		builder.adapter(adapter);

		// There is only one adapter here, and no branch on type.
		listComm = builder.context(mContext).pullListview(listview)
				.url(URLS.MY_APPLY_TASK_AUDIT_LIST).params(params).dataList(dataList)
				.build();

		// This runs before loadAdvanceListData has filled params on a newly created fragment.
		listComm.init();
	}

	/**
	 * 重新请求下面所有页面的数据
	 */
	private void refreshData() {
		// All three keys are written again before setParams and refresh, using the audit state as
		// mapped in onCreate.
		params.put("audit_state", audit_state);
		params.put("userid", userid);
		params.put("platform", platform);
		listComm.setParams(params);
		listComm.refresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// The receiver was registered on the application context, so it is unregistered there
			// too. An exception from the call is swallowed.
			if (mContext != null && mContext.getApplicationContext() != null) {
				mContext.getApplicationContext().unregisterReceiver(mReceiver);
			}
		} catch (Exception e) {

		}

		// The rows shared with the adapter and ListComm are cleared before the reference is set to
		// null.
		if (dataList != null) {
			dataList.clear();
			dataList = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	protected void lazyLoad() {
		// Loading is skipped until the view is built and the inherited isVisible flag is true.
		if (!isPrepared || !isVisible) {
			return;
		}
		loadAdvanceListData();
	}

	/**
	 * 加载预付单列表数据
	 */
	private void loadAdvanceListData() {
		// Without a network connection only a toast is shown, and params and the list stay as they
		// were.
		if (!appContext.isNetworkConnected()) {
			MyToast.Show(mContext, getResources().getString(
					R.string.network_not_connected), 3000);
		} else {
			params.put("userid", userid);
			params.put("audit_state", audit_state);
			params.put("platform", platform);
			listComm.init();
		}
	}
}
