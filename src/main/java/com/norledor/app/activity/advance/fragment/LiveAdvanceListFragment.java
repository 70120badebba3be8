/*
 * Shows a list of live trade rows in a pull-to-refresh list, which a ListComm loads from the live
 * trade list URL. newInstance stores the user id, type, platform and trade id as arguments, and
 * onCreate reads them and registers a receiver for this fragment's own action string. onCreateView
 * builds the list, marks the view ready and calls lazyLoad. lazyLoad loads only when the view
 * exists and the inherited isVisible flag is set, filling the shared params map before
 * ListComm.init. A broadcast refills params and calls ListComm.refresh, and onDestroy unregisters
 * the receiver and clears the rows.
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
import com.norledor.app.activity.advance.adapter.LiveAdvanceListviewAdapter;
import com.norledor.app.activity.advance.adapter.LiveAdvanceUndoneListviewAdapter;
import com.norledor.app.api.URLS;
import com.norledor.app.util.MyToast;
import com.norledor.app.views.ListComm;
import com.norledor.app.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveAdvanceListFragment extends LazyFragment {
	private Context mContext;

	/**
	 * Request parameters. The same map object is given to the ListComm builder and refilled by
	 * refreshData and loadAdvanceListData.
	 */
	private Map<String, Object> params = new HashMap<String, Object>();

	private static final String EXTRA_TYPE = "type";

	private static final String EXTRA_USER_ID = "user_id";

	private static final String EXTRA_PLATFORM = "platform";

	private static final String EXTRA_TRADE_ID = "trade_id";

	private String type;

	private String userid;

	private String trade_id;

	private int platform;

	private PullToRefreshListView listview;

	private LiveAdvanceListviewAdapter adapter;

	private LiveAdvanceUndoneListviewAdapter undoneAdapter;

	private boolean isPrepared;

	private AppContext appContext;

	private ListComm listComm;

	private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

	/**
	 * The type value that switches initViews to the live undone adapter and its row layout.
	 */
	private static final String CONST_UNDO = "4";

	/**
	 * Each broadcast that matches the live action filter calls refreshData.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			refreshData();
		}
	};

	/**
	 * The values are kept as arguments so that onCreate can read them back after the fragment is
	 * recreated. An exception is swallowed, and the fragment is returned without arguments.
	 */
	public static LiveAdvanceListFragment newInstance(String userid,
			String type, int platform, String trade_id) {
		LiveAdvanceListFragment fragment = new LiveAdvanceListFragment();
		try {
			Bundle bundle = new Bundle();
			bundle.putString(EXTRA_TYPE, type);
			bundle.putString(EXTRA_USER_ID, userid);
			bundle.putInt(EXTRA_PLATFORM, platform);
			bundle.putString(EXTRA_TRADE_ID, trade_id);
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
			platform = getArguments().getInt(EXTRA_PLATFORM, 0);
			trade_id = getArguments().getString(EXTRA_TRADE_ID);
			// This action string is used only by this fragment. The other list fragments in this
			// package listen on the AdvanceListFragment action.
			IntentFilter filter = new IntentFilter(
					"com.norledor.app.fragment.advance.LiveAdvanceListFragment");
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
		View view = inflater.inflate(R.layout.advance_fragment, null, false);
		initViews(view);
		// This must be true before lazyLoad is called, or lazyLoad returns without loading.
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
		// A type of "4" selects LiveAdvanceUndoneListviewAdapter with the live undone layout. Any
		// other type uses LiveAdvanceListviewAdapter. Both show dataList.
		if (!type.equals(CONST_UNDO)) {
			adapter = new LiveAdvanceListviewAdapter(mContext, dataList,
					R.layout.live_fragment_listview_item);
			builder.adapter(adapter);
		} else {
			undoneAdapter = new LiveAdvanceUndoneListviewAdapter(mContext,
					dataList, R.layout.live_undone_fragment_listview_item);
			builder.adapter(undoneAdapter);
		}

		listComm = builder.context(mContext).pullListview(listview)
				.url(URLS.TRADE_LIVE_LIST_URL).params(params).dataList(dataList)
				.build();

		// This first init runs before loadAdvanceListData fills params, because lazyLoad is called
		// only after initViews returns.
		listComm.init();
	}

	/**
	 * 重新请求下面所有页面的数据
	 */
	private void refreshData() {
		// Unlike loadAdvanceListData, this does not write platform, so the platform entry keeps
		// whatever value loadAdvanceListData last put into the map.
		params.put("type", type);
		params.put("userid", userid);
		params.put("trade_id", trade_id);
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

		// The rows shared with the adapter and ListComm are emptied, and then the field is set to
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
		// Data loads only when the view has been built and the fragment is visible.
		if (!isPrepared || !isVisible) {
			return;
		}
		loadAdvanceListData();
	}

	/**
	 * 加载预付单列表数据
	 */
	private void loadAdvanceListData() {
		// When the network is down, a toast is shown and no request is made.
		if (!appContext.isNetworkConnected()) {
			MyToast.Show(mContext, getResources().getString(
					R.string.network_not_connected), 3000);
		} else {
			params.put("type", type);
			params.put("userid", userid);
			params.put("platform", platform);
			params.put("trade_id", trade_id);
			listComm.init();
		}
	}
}
