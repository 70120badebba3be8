/*
 * Pages through the user's messages. loadMessages fetches one page; its callback fills in missing
 * fields, replaces the list on page 1 or appends otherwise, and records pageIndex and hasMore. The
 * scroll listener asks for pageIndex + 1 at the bottom of the list. The loading flag keeps it from
 * asking again while a request is open. Subclasses change only the head title, through
 * getHeadTitle.
 */
package com.norledor.app.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.message.adapter.MessageListviewAdapter;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.MyToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 平台消息列表：分页加载站内信(每页20条)，滚动到底部加载下一页，点击进入消息详情
 */
public class MessageListActivity extends BaseActivity implements View.OnClickListener {
	private static final int PAGE_SIZE = 20;
	// 列表条目用到的字段，缺少时补空字符串
	private static final String[] ITEM_KEYS = { "id", "title", "type", "create_time", "content", "is_read_in" };

	private TextView ui_head_title;
	private LinearLayout ui_head_back;
	private ListView ui_message_list;
	private TextView ui_message_empty;

	private ApiManagerMember apiManagerMember;
	private MessageListviewAdapter adapter;
	private List<Map<String, Object>> messageList = new ArrayList<Map<String, Object>>();
	/**
	 * The last page loaded successfully; the next request asks for this page plus one.
	 */
	private int pageIndex = 1;
	/**
	 * True only when the last page came back full, so more may exist. It is false until the first
	 * reply, so scrolling alone never starts paging.
	 */
	private boolean hasMore = false;
	private boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_list_activity);
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		ui_message_list = (ListView) findViewById(R.id.ui_message_list);
		ui_message_empty = (TextView) findViewById(R.id.ui_message_empty);

		ui_head_title.setText(getHeadTitle());
		ui_head_back.setOnClickListener(this);

		// The adapter starts with an empty list of its own; each successful reply hands it
		// messageList through update.
		adapter = new MessageListviewAdapter(this, new ArrayList<Map<String, Object>>(), R.layout.message_listview_item);
		ui_message_list.setAdapter(adapter);
		ui_message_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// 滚动到底部且还有数据时加载下一页
				if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					loadMessages(pageIndex + 1);
				}
			}
		});

		apiManagerMember = new ApiManagerMember();
		loadMessages(1);
	}

	protected String getHeadTitle() {
		return "平台消息";
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 从消息详情返回时重新加载，显示最新的已读状态
		loadMessages(1);
	}

	private void loadMessages(final int page) {
		// Set before the request and cleared at the start of the callback, whether the request
		// succeeded or not, so a failed page can be requested again on the next scroll.
		loading = true;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
		params.put("pageIndex", page);
		params.put("pageSize", PAGE_SIZE);
		params.put("timestamp", System.currentTimeMillis());
		apiManagerMember.getMessageList(mContext, params, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				loading = false;
				List<Map<String, Object>> list = null;
				try {
					if (result != null) {
						// result must equal "1"; any other value shows the server's msg in a
						// toast. A missing key throws, and the catch leaves list null, so the
						// stored pages stay as they were.
						if ("1".equals(result.getString("result"))) {
							list = JsonUtil.parseStrToList(result.optString("data"));
						} else {
							MyToast.Show(mContext, result.getString("msg"), 1000);
						}
					}
				} catch (Exception e) {
				}
				if (list != null) {
					for (Map<String, Object> item : list) {
						for (String key : ITEM_KEYS) {
							if (item.get(key) == null) {
								item.put(key, "");
							}
						}
					}
					// Page 1 replaces the whole list, which lets onRestart refresh without
					// duplicating rows.
					if (page == 1) {
						messageList.clear();
					}
					messageList.addAll(list);
					pageIndex = page;
					// A full page of 20 means more may follow, while 13 rows end paging. With
					// exactly 40 messages, page 3 is requested, returns 0 rows, and paging stops.
					hasMore = list.size() >= PAGE_SIZE;
					adapter.update(messageList);
				}
				// Runs even when the reply failed, so the empty text always matches what the list
				// holds.
				ui_message_empty.setVisibility(messageList.isEmpty() ? View.VISIBLE : View.GONE);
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
		// getClass returns the runtime class, so MessageContentActivity is reported under its own
		// name.
		pageName = getClass().getSimpleName();
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = getClass().getSimpleName();
		super.onStop();
	}
}
