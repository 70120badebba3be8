/*
 * Lists the promotion tasks returned for the logged-in user beneath a fixed header row. initViews
 * wires the title bar, attaches a PromotionListViewAdapter that shares dataList, and immediately
 * calls ApiManagerTask.requestRecommendMy. The callback appends the returned rows to the shared
 * list and notifies the adapter, or it swaps the list for an empty-state tip. Because the adapter
 * reads dataList directly, new rows show only after notifyDataSetChanged.
 */
package com.norledor.app.activity.promote;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.promote.adapter.PromotionListViewAdapter;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PromotionListActivity extends BaseActivity implements View.OnClickListener {

	private Context mContext;
	private AppContext appContext;

	private LinearLayout ui_head_back;
	private TextView ui_head_title;
	private ApiManagerTask apiManagerTask;
	private Map<String, Object> params = null;
	private PromotionListViewAdapter adapter;
	private TextView ui_listview_empty_tip;
	private ListView promotion_listview;

	/**
	 * Owned by this activity and handed to the adapter by reference. It is only ever appended to.
	 */
	private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotion_list_activity);

		mContext = this;
		appContext = (AppContext)getApplication();
		apiManagerTask = new ApiManagerTask();
		initViews();
	}

	private void initViews() {
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		promotion_listview = (ListView) findViewById(R.id.promotion_listview);
		ui_listview_empty_tip = (TextView) findViewById(R.id.ui_listview_empty_tip);


		adapter = new PromotionListViewAdapter(this, dataList, R.layout.promotion_listview_item);

		ui_head_title.setText("推广赚金任务");
		ui_head_back.setOnClickListener(this);
		// The header is added before setAdapter, because older ListView versions reject
		// addHeaderView after an adapter is set.
		promotion_listview.addHeaderView(LayoutInflater.from(this).inflate(
				R.layout.promotion_listview_head, null));
		promotion_listview.setAdapter(adapter);

		params = new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
		// The current time in milliseconds is sent alongside the uid.
		params.put("timestamp", System.currentTimeMillis());
		apiManagerTask.requestRecommendMy(mContext, params,
				new Callback<JSONObject>() {
					@Override
					public void onCallback(JSONObject result) {
						try {
							// Only a result of "1" changes the screen. Any other value leaves both
							// the list and the tip as the layout set them.
							if ("1".equals(result.getString("result"))) {
								List<Map<String, Object>> list = JsonUtil
										.parseStrToList(result.getString("data"));
								if (list != null && list.size() > 0) {
									// addAll appends without clearing, which is enough here
									// because the request runs once per onCreate.
									dataList.addAll(list);
									adapter.notifyDataSetChanged();
									ui_listview_empty_tip
											.setVisibility(View.GONE);
									promotion_listview.setVisibility(View.VISIBLE);
								} else {
									promotion_listview.setVisibility(View.GONE);
									ui_listview_empty_tip
											.setVisibility(View.VISIBLE);
								}
							}
						} catch (Exception e) {
							// A missing "result" or "data" key, or unparsable data, ends here as a
							// short toast.
							MyToast.Show(mContext,"获取推广列表失败",1000);
						}
					}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_head_back:
			finish();
			break;
		}

	}

	@Override
	protected void onResume() {
		pageName = "PromotionListActivity";
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = "PromotionListActivity";
		super.onStop();
	}
}
