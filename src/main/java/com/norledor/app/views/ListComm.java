/*
 * Drives a paged list on a PullToRefreshListView. The Builder collects the list view, adapter,
 * shared data list, request URL and parameters, and the constructor wires up a loading footer plus
 * scroll and pull-to-refresh listeners. init, refresh and scrolling onto the footer all call
 * loadList, which stamps paging fields into the parameter map and asks ApiManagerList for one
 * page. The callback passes the parsed page to loadLvData, which merges it into dataList through
 * handleLvData and updates the footer. The list view's tag holds the paging state shared by these
 * steps, and lvSumData holds the running count that picks the next page.
 */
package com.norledor.app.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.api.ApiManagerList;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.JsonUtil;
import com.norledor.app.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class ListComm {

	private Context context;// 上下文

	private PullToRefreshListView pullListview;

	private String url;
	/**
	 * Request parameters that loadList writes timestamp, pageIndex and pageSize into on every
	 * call, so the map must be non-null and mutable, and any caller values under those three keys
	 * are overwritten.
	 */
	private Map<String, Object> params;
	private View header = null;
	private View footer;
	/**
	 * Key whose value identifies an item; handleLvData compares items by String.valueOf of this
	 * value, so items that lack the key all compare equal as "null".
	 */
	private String uniqeId;
	private BaseAdapter adapter;
	/**
	 * Key in the response JSON whose string value is parsed into the page's item list.
	 */
	private String listName;
	private String encryStr;
	/**
	 * Must be non-null and mutable: handleLvData clears and refills it in place, and the scroll
	 * listener checks it for emptiness.
	 */
	private List<Map<String, Object>> dataList;
	/**
	 * Running item count from which the scroll listener derives the next page index as lvSumData /
	 * 20.
	 */
	private int lvSumData;
	private ApiManagerList apiManager = new ApiManagerList();

	private TextView lvFooterMore;
	private ProgressBar lvFooterProgress;

	/**
	 * 使用builder是可以根据需求控制添加的属性
	 */
	public static class Builder {
		private Context context;
		private View header = null;
		private View footer;
		private PullToRefreshListView pullListview;
		private BaseAdapter adapter;

		private String url;
		/**
		 * Defaults used when the caller sets nothing: items keyed by "id", the page read from
		 * "data", and encryStr passed on as an empty string.
		 */
		private String uniqeId = "id";
		private String listName = "data";
		private String encryStr = "";

		private Map<String, Object> params;
		private List<Map<String, Object>> dataList;

		public Builder context(Context val) {
			context = val;
			return this;
		}

		public Builder header(View val) {
			header = val;
			return this;
		}

		public Builder footer(View val) {
			footer = val;
			return this;
		}

		public Builder pullListview(PullToRefreshListView val) {
			pullListview = val;
			return this;
		}

		public Builder adapter(BaseAdapter val) {
			adapter = val;
			return this;
		}

		public Builder url(String val) {
			url = val;
			return this;
		}

		public Builder uniqeId(String val) {
			uniqeId = val;
			return this;
		}

		public Builder listName(String val) {
			listName = val;
			return this;
		}

		public Builder encryStr(String val) {
			encryStr = val;
			return this;
		}

		public Builder params(Map<String, Object> val) {
			params = val;
			return this;
		}

		public Builder dataList(List<Map<String, Object>> val) {
			dataList = val;
			return this;
		}

		public ListComm build() {
			return new ListComm(this);
		}
	}

	private ListComm(Builder builder) {
		context = builder.context;

		url = builder.url;
		params = builder.params;
		header = builder.header;
		footer = builder.footer;
		uniqeId = builder.uniqeId;
		adapter = builder.adapter;
		listName = builder.listName;
		dataList = builder.dataList;
		encryStr = builder.encryStr;
		pullListview = builder.pullListview;

		// Any footer given to the Builder is replaced here by this inflated layout, whose text and
		// progress views the load methods update.
		footer = LayoutInflater.from(context).inflate(R.layout.widget_pull_listview_footer, null);
		lvFooterMore = (TextView) footer.findViewById(R.id.listview_foot_more);
		lvFooterProgress = (ProgressBar) footer.findViewById(R.id.listview_foot_progress);

		if (header != null) {
			pullListview.addHeaderView(header);// 为ListView添加头部内容
		}
		// The footer is added before setAdapter because ListView on older platform levels only
		// accepts footers added before the adapter is set.
		pullListview.addFooterView(footer);

		pullListview.setAdapter(adapter);
		pullListview.setOverScrollMode(View.OVER_SCROLL_NEVER);

		/************************************ 条目点击事件 *******************************/
		pullListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				// 点击头部、底部栏无效
				if (position == 0 || view == footer) {
					// Position 0 and the footer return early, and the listener takes no action for
					// other rows either.
					return;
				}
			}
		});

		/************************************ 滚动到底部自动加载更多(判断listview加载最后一项) *******************************/
		pullListview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// This is forwarded first so the pull-to-refresh view keeps tracking scroll state
				// even when no load follows.
				pullListview.onScrollStateChanged(view, scrollState);
				// 数据为空--不用继续下面代码了
				if (dataList.isEmpty()) {
					return;
				}

				// 判断是否滚动到底部
				boolean scrollEnd = false;
				try {
					// The end counts as reached when the footer's position equals the last visible
					// position; getPositionForView can throw when the footer is not attached, and
					// that case counts as not at the end.
					if (view.getPositionForView(footer) == view.getLastVisiblePosition()) {
						scrollEnd = true;
					}
				} catch (Exception e) {
					scrollEnd = false;
				}

				// The tag holds a LISTVIEW_DATA_* state written by loadLvData; only
				// LISTVIEW_DATA_MORE lets a scroll start a load, and switching to
				// LISTVIEW_DATA_LOADING here blocks further loads until the response arrives.
				int lvDataState = StringUtils.toInt(pullListview.getTag());
				if (scrollEnd && lvDataState == UIHelper.LISTVIEW_DATA_MORE) {
					pullListview.setTag(UIHelper.LISTVIEW_DATA_LOADING);
					lvFooterMore.setText(R.string.load_ing);
					lvFooterProgress.setVisibility(View.VISIBLE);
					// 当前pageIndex
					int pageIndex = lvSumData / 20;
					// Example: after a first full page lvSumData is 40, because handleLvData sets
					// it to 20 and then, falling through, adds 20 again, so this asks for page 2;
					// after that page it is 60, which gives page 3.
					loadList(pageIndex, UIHelper.LISTVIEW_ACTION_SCROLL);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				pullListview.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});

		/************************************ 下拉刷新 *******************************/
		pullListview.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh always reloads from page 1.
				loadList(1, UIHelper.LISTVIEW_ACTION_REFRESH);
			}
		});

	}

	/**
	 * 加载列表数据
	 * 
	 * @param pageIndex 页数索引
	 * @param action 操作类型
	 */
	private void loadList(final int pageIndex, final int action) {
		Callback<JSONObject> callback = new Callback<JSONObject>() {

			@Override
			public void onCallback(JSONObject result) {
				// A null result, a code other than "1", or any parse error leaves pageSize at -1.
				// loadLvData then shows the error text and keeps paging open for a retry.
				int pageSize = -1;
				List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

				if (result != null) {
					try {
						String code = result.getString("result");
						if ("1".equals(code)) {// 成功
							String retList = result.getString(listName);
							list = JsonUtil.parseStrToList(retList);

							// The response's pageSize field is taken as the number of items in
							// this page; loadLvData compares it with 20 to decide whether more
							// pages remain.
							pageSize = StringUtils.toInt(result.getString("pageSize"));
						}
					} catch (Exception e) {

					}
				}

				loadLvData(pageSize, list, action);
			}

		};

		// 每次请求重新获取timestamp
		long timestamp = System.currentTimeMillis();
		params.put("timestamp", timestamp);
		params.put("pageIndex", pageIndex);
		// The page size is fixed at 20, the same constant used by loadLvData and the page-index
		// arithmetic.
		params.put("pageSize", 20);

		// Results come back only through the callback above, which always ends in loadLvData, so
		// the footer state is settled on success and on failure alike.
		apiManager.getList(context, url, params, encryStr, callback);
	}

	/**
	 * 初始化页面数据---下拉刷新|点击查看更多公用
	 */
	private void loadLvData(int sumData, List<Map<String, Object>> list, int action) {
		if (sumData >= 0) {
			handleLvData(sumData, list, action, -1);

			// Example: 12 items marks the list full and shows load_full, and exactly 20 leaves it
			// open for another page; a count above 20 merges the data but changes neither the tag
			// nor the footer text.
			if (sumData < 20) {// 本次加载不足一页---数据全部加载完毕了
				pullListview.setTag(UIHelper.LISTVIEW_DATA_FULL);
				adapter.notifyDataSetChanged();
				lvFooterMore.setText(R.string.load_full);
			} else if (sumData == 20) {// 本次加载满一页---可能还有数据未加载
				pullListview.setTag(UIHelper.LISTVIEW_DATA_MORE);
				adapter.notifyDataSetChanged();
				lvFooterMore.setText(R.string.load_more);
			}
		} else if (sumData == -1) {
			// 显示失败信息
			pullListview.setTag(UIHelper.LISTVIEW_DATA_MORE);
			// On failure the state returns to MORE and lvSumData is unchanged, so the next scroll
			// onto the footer retries the same page.
			lvFooterMore.setText(R.string.load_error);
		}

		// This runs after every outcome, so an empty adapter overrides the full, more or error
		// state with LISTVIEW_DATA_EMPTY, a state from which the scroll listener never loads.
		if (adapter.getCount() == 0) {
			pullListview.setTag(UIHelper.LISTVIEW_DATA_EMPTY);
			lvFooterMore.setText(R.string.load_empty);
		}
		// Hides the progress shown by the scroll listener, whatever the outcome.
		lvFooterProgress.setVisibility(View.GONE);

		// Only refresh and catalog-change actions close the pull-to-refresh header and jump to the
		// top; init and scroll results leave the position untouched.
		if (action == UIHelper.LISTVIEW_ACTION_REFRESH) {
			pullListview.onRefreshComplete(context.getString(R.string.pull_to_refresh_update) + new Date().toLocaleString());
			pullListview.setSelection(0);
		} else if (action == UIHelper.LISTVIEW_ACTION_CHANGE_CATALOG) {
			pullListview.onRefreshComplete();
			pullListview.setSelection(0);
		}
	}

	/**
	 * 处理加载的列表数据
	 * 
	 * @param sumData :本次加载的数据条数
	 * @param datalist :最新加载的数据
	 * @param action :操作类型
	 * @param objId :未使用
	 */
	private void handleLvData(int sumData, List<Map<String, Object>> datalist, int action, int objId) {
		// INIT, REFRESH and CHANGE_CATALOG replace dataList with the new page and then fall
		// through to the SCROLL branch, where every new item already matches by id, so nothing is
		// added twice.
		switch (action) {
		case UIHelper.LISTVIEW_ACTION_INIT:
		case UIHelper.LISTVIEW_ACTION_REFRESH:
		case UIHelper.LISTVIEW_ACTION_CHANGE_CATALOG:
			int newdatacount = 0;
			try {
				lvSumData = sumData;

				if (action == UIHelper.LISTVIEW_ACTION_REFRESH) {
					if (dataList.size() > 0) {
						for (Map<String, Object> newdata : datalist) {
							boolean b = false;
							for (Map<String, Object> data : dataList) {
								if (String.valueOf(newdata.get(uniqeId)).equals(String.valueOf(data.get(uniqeId)))) {
									b = true;
									break;
								}
							}
							if (!b) {
								newdatacount += 1;
							}
						}
					} else {
						newdatacount = sumData;
					}

				}
				dataList.clear();// 先清除原有数据
				dataList.addAll(datalist);
			} catch (Exception e) {
				// An exception here skips the fall-through merge entirely, leaving lvSumData
				// already set to this page's count.
				return;
			}
			// 不break，继续执行下面的累加与合并
		case UIHelper.LISTVIEW_ACTION_SCROLL:
			try {
				lvSumData += sumData;

				// Scroll pages are appended except for items whose id already appears in dataList;
				// each new item is checked by a linear scan of the whole list.
				if (dataList.size() > 0) {
					for (Map<String, Object> newdata : datalist) {
						boolean b = false;
						for (Map<String, Object> data : dataList) {
							if (String.valueOf(newdata.get(uniqeId)).equals(String.valueOf(data.get(uniqeId)))) {
								b = true;
								break;
							}
						}
						if (!b) {
							dataList.add(newdata);
						}
					}
				} else {
					dataList.addAll(datalist);
				}
			} catch (Exception e) {
				return;
			}
			break;
		}
	}

	/**
	 * Replaces the map used by the next load, and that map is mutated in the same way.
	 */
	public void setParams(Map<String, Object> params) {
		this.params = params;
	}

	/**
	 * Loads page 1 as LISTVIEW_ACTION_INIT, which replaces dataList but leaves the scroll position
	 * and refresh header alone.
	 */
	public void init() {
		loadList(1, UIHelper.LISTVIEW_ACTION_INIT);
	}

	public void refresh() {
		loadList(1, UIHelper.LISTVIEW_ACTION_REFRESH);
	}

}
