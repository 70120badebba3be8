/*
 * Shows a pull-to-refresh list of browse tasks loaded from OTHER_BROWSE_TASK_LIST_URL and filtered
 * by type, device type, order type and user id. gotoActivity packs those values into intent
 * extras, and getIntentValue unpacks them in onCreate, which then sets the title and builds the
 * list. A ListComm ties the list view, the adapter, the URL and the request params together. The
 * adapter and the ListComm share one dataList instance. The right header button sends a finish
 * broadcast and closes this screen.
 */
package com.norledor.app.activity.browse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.browse.adapter.BrowseTaskListviewAdapter;
import com.norledor.app.api.URLS;
import com.norledor.app.views.ListComm;
import com.norledor.app.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class OtherBrowseTaskActivity extends BaseActivity {

	private final static String INTENT_TITLE = "intent_title";
	private final static String INTENT_TYPE = "intent_type";
	private final static String INTENT_DEVICE_TYPE = "intent_device_type";
	private final static String INTENT_ORDER_TYPE = "intent_order_type";

	@Bind(R.id.ui_head_title)
	TextView ui_head_title;
	@Bind(R.id.browse_listview)
	PullToRefreshListView listview;

	private BrowseTaskListviewAdapter adapter;
	private Context mContext;

	private List<Map<String, Object>> dataList = new ArrayList<>();
	private String title;
	private int type;
	private int deviceType;
	private int orderType;

	private Map<String, Object> params;
	private String userid;
	private ListComm listComm;

	/**
	 * The extra keys used here are the ones getIntentValue reads, so starting this screen through
	 * this method keeps the two in step.
	 */
	public static void gotoActivity(Activity act,int orderType, int type,
			int deviceType, String title) {
		Intent intent = new Intent(act, OtherBrowseTaskActivity.class);

		intent.putExtra(INTENT_TYPE, type);
		intent.putExtra(INTENT_TITLE, title);
		intent.putExtra(INTENT_DEVICE_TYPE, deviceType);
		intent.putExtra(INTENT_ORDER_TYPE, orderType);
		act.startActivity(intent);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browse_task_activity);

		ButterKnife.bind(this);

		mContext = this;
		// Without an AppContext instance, userid stays null and is sent as a null "userid" param.
		if (AppContext.getInstance() != null) {
			AppContext.getInstance().initLoginInfo(this);
			userid = AppContext.getInstance().getLoginUid();
		}

		getIntentValue();

		ui_head_title.setText(title);

		initListViewData();
	}

	private void getIntentValue() {
		// Missing int extras fall back to 0; a missing title gives null, which is shown as the
		// header text.
		title = getIntent().getStringExtra(INTENT_TITLE);
		type = getIntent() != null ? getIntent().getIntExtra(INTENT_TYPE, 0)
				: (int) 0;
		deviceType = getIntent() != null ? getIntent()
				.getIntExtra(INTENT_DEVICE_TYPE, 0) : (int) 0;
		orderType = getIntent() != null ? getIntent().getIntExtra(
				INTENT_ORDER_TYPE, 0) : (int) 0;
	}

	private void initListViewData() {

		params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("device_type", deviceType);
		// The order type is sent under the request key "s".
		params.put("s", orderType);
		params.put("userid", userid);

		// The adapter gets the same list that the ListComm fills, along with the title, the type
		// and the device type for drawing rows.
		adapter = new BrowseTaskListviewAdapter(mContext, dataList,
				R.layout.browse_task_activity_listview_item, title, type,
				deviceType);

		listComm = new ListComm.Builder().context(mContext)
				.pullListview(listview).adapter(adapter)
				.url(URLS.OTHER_BROWSE_TASK_LIST_URL).params(params)
				.dataList(dataList).build();
		listComm.init();

	}

	@OnClick(R.id.ui_head_back)
	public void back() {
		finish();
	}

	@OnClick(R.id.ui_head_right)
	public void doHandle() {

		// Sends the finish action to any receivers registered for it, then closes this activity
		// too.
		sendBroadcast(new Intent("intent.com.firebird.app.FINISH"));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clearing dataList also empties the list the adapter and the ListComm hold, since all
		// three share one instance.
		if (params != null) {
			params.clear();
			params = null;
		}

		if (dataList != null) {
			dataList.clear();
			dataList = null;
		}

		ButterKnife.unbind(this);
	}

	@Override
	protected void onResume() {
		// pageName is set before the super call, so BaseActivity already sees this activity's name
		// while it runs; onStop does the same.
		pageName = "OtherBrowseTaskActivity";
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = "OtherBrowseTaskActivity";
		super.onStop();
	}
}
