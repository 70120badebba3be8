/*
 * Shows a trial trade list for one user and type in a pull-to-refresh list, which a ListComm loads
 * from the trial trade list URL. newInstance stores the user id and type as arguments, and
 * onCreate reads them and registers a receiver on the AdvanceListFragment action string.
 * onCreateView reuses the my-apply layout, builds the list and calls lazyLoad. lazyLoad fills
 * params and calls ListComm.init only when the view is ready and visible. Broadcasts refill params
 * and call refresh, and onDestroy unregisters the receiver and clears the rows.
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
import com.norledor.app.activity.advance.adapter.TrialAdvanceFragmentListViewAdapter;
import com.norledor.app.api.URLS;
import com.norledor.app.util.MyToast;
import com.norledor.app.views.ListComm;
import com.norledor.app.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrialAdvanceListFragment extends LazyFragment {
	private Context mContext;

	/**
	 * Request parameters. The builder receives this same map, and refreshData and
	 * loadAdvanceListData refill it with only the userid and type keys.
	 */
	private Map<String, Object> params = new HashMap<String, Object>();

	private static final String EXTRA_USER_ID = "user_id";

	private String userid;

	private PullToRefreshListView listview;

	private TrialAdvanceFragmentListViewAdapter adapter;

	private boolean isPrepared;

	private AppContext appContext;

	private ListComm listComm;

	private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	
	private static final String EXTRA_TYPE = "type";
	
	private String type;

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			refreshData();
		}
	};

	/**
	 * The arguments survive recreation and are read in onCreate. An exception here yields a
	 * fragment without arguments.
	 */
	public static TrialAdvanceListFragment newInstance(String userid,String type) {
		TrialAdvanceListFragment fragment = new TrialAdvanceListFragment();
		try {
			Bundle bundle = new Bundle();
			bundle.putString(EXTRA_USER_ID, userid);
			bundle.putString(EXTRA_TYPE, type);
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
			type = getArguments().getString(EXTRA_TYPE);
			userid = getArguments().getString(EXTRA_USER_ID);
			// The fragment shares this action string with AdvanceListFragment and
			// MyApplyAdvancelListFragment, so it refreshes whenever they are told to.
			IntentFilter filter = new IntentFilter(
					"com.norledor.app.fragment.advance.AdvanceListFragment");
			// The receiver is registered on the application context, and onDestroy unregisters it
			// from that same context.
			getActivity().getApplicationContext().registerReceiver(mReceiver,
					filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is the same one MyApplyAdvancelListFragment uses, and it supplies the
		// advance_listview id looked up in initViews.
		View view = inflater.inflate(R.layout.my_apply_advance_fragment, null,
				false);
		initViews(view);
		// This must be set before lazyLoad, which returns early while the flag is false.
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
		adapter = new TrialAdvanceFragmentListViewAdapter(mContext, dataList,
				R.layout.advance_trial_fragment_listview_item);
		builder.adapter(adapter);

		listComm = builder.context(mContext).pullListview(listview)
				.url(URLS.TRIAL_TRADE_LIST_RUL).params(params).dataList(dataList)
				.build();

		// This runs before loadAdvanceListData has put any keys into params for a new fragment.
		listComm.init();
	}

	/**
	 * 重新请求下面所有页面的数据
	 */
	private void refreshData() {
		// Both keys are written again before setParams and refresh, so the request uses the type
		// and user id from the arguments.
		params.put("type",type);
		params.put("userid", userid);
		listComm.setParams(params);
		listComm.refresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (mContext != null && mContext.getApplicationContext() != null) {
				mContext.getApplicationContext().unregisterReceiver(mReceiver);
			}
		} catch (Exception e) {

		}

		// The list handed to the adapter and ListComm is emptied, and then the field is set to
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
		// Data loads only when the view exists and the fragment is visible.
		if (!isPrepared || !isVisible) {
			return;
		}
		loadAdvanceListData();
	}

	/**
	 * 加载预付单列表数据
	 */
	private void loadAdvanceListData() {
		// With no network connection a toast is shown and no request is made.
		if (!appContext.isNetworkConnected()) {
			MyToast.Show(mContext, getResources().getString(
					R.string.network_not_connected), 3000);
		} else {
			params.put("userid", userid);
			params.put("type",type);
			listComm.init();
		}
	}
}
