/*
 * Shows free-trial tasks as a tab strip over a ViewPager, one TrialTaskListFragment page per
 * category, plus a category-picker popup and a filter popup. onCreate binds views, sets up the
 * pager and handler, creates the category grid adapter, then requests categories; the reply is
 * posted to mHandler, which prepends "所有" and builds the tabs and grid from the same title list,
 * so tab index and grid index match. The filter popup and the task-id search both write into the
 * shared conditons map, pass it to the current fragment's refresh, then clear it. mIndex and
 * mCurrentFragment track the selected page and are updated by swipes and by grid clicks.
 */
package com.norledor.app.activity.trial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.trial.adapter.CategorPageTrialAdapter;
import com.norledor.app.activity.trial.fragment.TrialTaskListFragment;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.ScreenUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.norledor.app.views.MyGridView;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 免费试用
 */
public class TrialTaskActivity extends BaseActivity {

	/**
	 * NAME and VALUE are the keys inside each option map; the keys below are the request parameter
	 * names that chosen values are stored under in conditons.
	 */
	private static final String CONST_CONDITION_NAME = "name";
	private static final String CONST_CONDITION_VALUE = "value";
	private static final String CONST_ORDER = "order_way";
	private static final String CONST_PAY_TIME = "is_pay_tb_time";
	private static final String CONST_RECEIVE = "is_audit";
	private static final String CONST_REPORT = "is_need_report";
	private static final String CONST_SORT = "order_conditions";

	/**
	 * Each row is {label, value}: the label is shown in a grid cell, the value is put into
	 * conditons under the group's key when that cell is drawn selected. Unlike the other groups
	 * this one has no "不限" row.
	 */
	private static final String[][] SORT_CONDITIONS = {
			{ "实付从低到高", "0" },
			{ "实付从高到低", "1" },
			{ "份数从少到多", "2" },
			{ "份数从多到少", "3" }
	};

	/**
	 * The first row's empty value stands for no restriction on this field.
	 */
	private static final String[][] TRIAL_SENIORITY = {
			{ "  不限  ", "" },
			{ "无需审核", "0" },
			{ "商家审号", "1" },
			{ "积分兑换", "2" },
			{ "社交分享", "3" }
	};

	private static final String[][] TRIAL_SPEECH = {
			{ "  不限  ", "" },
			{ "无需报告", "0" },
			{ "文字报告", "1" },
			{ "图文报告", "2" }
	};

	private static final String[][] TRIAL_PAY_TIME = {
			{ "  不限  ", "" },
			{ "非延迟", "0" },
			{ "延迟付款", "1" }
	};

	private static final String[][] ORDER_TYPE = {
			{ "  不限  ", "" },
			{ "关键词", "0" },
			{ "淘口令", "1" },
			{ "二维码", "2" },
			{ "营销活动", "3" },
			{ "商品链接", "4" }
	};

	/**
	 * Replaced by a new instance on every category request.
	 */
	private ApiManagerTask apiManagerTask;

	@Bind(R.id.vp_category)
	ViewPager mVpCategory;
	@Bind(R.id.indicator)
	TabPageIndicator mIndicator;

	@Bind(R.id.ui_head_title)
	TextView mTvTitle;

	@Bind(R.id.ui_head_handle)
	TextView mTvScreening;

	@Bind(R.id.ui_task_id)
	EditText mEtTaskId;

	private CategorPageTrialAdapter mCategoryPageTrialAdapter;
	private CategoryAdapter mCategoryAdapter;
	/**
	 * Stays null until a reply with categories builds the tabs.
	 */
	private List<TrialTaskListFragment> mViews;
	/**
	 * Target of refresh for both search and filter confirm; while null those actions do nothing.
	 */
	private TrialTaskListFragment mCurrentFragment;
	/**
	 * Selected page index, shared by the pager and the category grid's highlight.
	 */
	private int mIndex = 0;

	private Handler mHandler;

	/**
	 * Collects filter picks until the next refresh; cleared afterwards, so each refresh sends only
	 * the choices made since the previous one.
	 */
	private Map<String, Object> conditons = new HashMap<String, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trial);
		// Must run before initView, which reads the bound fields.
		ButterKnife.bind(this);
		initView();
		initCategoryAdapter();
		// Requested last because the reply handler uses mCategoryAdapter, created just above.
		requestItemCategories();
	}

	private void initView() {
		mTvTitle.setText("免费试用专区");
		mTvScreening.setText("筛选");
		mTvScreening.setVisibility(View.VISIBLE);

		mCategoryPageTrialAdapter = new CategorPageTrialAdapter(getSupportFragmentManager());
		mVpCategory.setAdapter(mCategoryPageTrialAdapter);
		mIndicator.setViewPager(mVpCategory);

		// Set on the indicator, which forwards the pager's page changes, so swipes keep mIndex and
		// mCurrentFragment in step.
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				setCurrentItem(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Created in onCreate with no Looper argument, so messages are handled on the main thread;
		// the network callback only posts here and all view work happens in handleMessage.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Object obj = msg.obj;
				// A null obj means the request failed or returned no categories. No tabs are built
				// and mViews stays null. After onDestroy the views are unbound (null), so a late reply
				// is ignored too.
				if (obj != null && mIndicator != null && mVpCategory != null) {
					// Example: a reply of "A,B" becomes "所有,A,B", giving three tabs with "所有" at
					// index 0 and the same three rows in the category grid.
					String category = "所有," + msg.obj.toString();
					initCategoryTab(category.split(","));
					mCategoryAdapter.fillWithUpdateClear(Arrays.asList(category.split(",")));
				}
			}
		};
	}

	@SuppressWarnings("unused")
	private void initCategoryTab(String[] titles) {
		// Every page gets the login uid and its own title as the category to list.
		String uid = AppContext.getInstance().getLoginUid();
		mViews = new ArrayList<TrialTaskListFragment>();
		int len = titles.length;
		for (int i = 0; i < len; i++) {
			mViews.add(TrialTaskListFragment.newInstance(uid, titles[i]));
		}

		// Replaces the adapter's pages and titles in one call so both lists stay the same length.
		mCategoryPageTrialAdapter.clearWithFill(mViews, titles);

		// The indicator keeps its own tab views and must be told to rebuild them.
		mIndicator.notifyDataSetChanged();
		// After a first load mIndex is 0, selecting the "所有" tab.
		setCurrentItem(mIndex);
	}

	/**
	 * index must be within mViews; pager position, mIndex and mCurrentFragment are always set
	 * together here.
	 */
	private void setCurrentItem(int index) {
		mIndex = index;
		mVpCategory.setCurrentItem(mIndex);
		mCurrentFragment = mViews.get(mIndex);
	}

	@SuppressWarnings("deprecation")
	private void initCategoryAdapter() {
		mCategoryAdapter = new CategoryAdapter(mContext);
		// Highlights row 0 to match the initial mIndex.
		mCategoryAdapter.setCurrentPosition(mIndex);
	}

	private void requestItemCategories() {

		apiManagerTask = new ApiManagerTask();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("timestamp", System.currentTimeMillis());
		apiManagerTask.requestItemCategories(this, params, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				// A null result sends nothing. A result other than "1" or an empty categorys sends
				// a message with null obj. A missing key makes getString throw, which is caught,
				// and no message is sent.
				if (result != null) {
					try {
						Message msg = new Message();
						msg.obj = null;
						if ("1".equals(result.getString("result"))) {
							String category = result.getString("categorys");
							if (!StringUtils.isEmpty(category)) {
								msg.obj = category;
							}
						}
						mHandler.sendMessage(msg);
					} catch (Exception e) {
					}
				}
			}
		});
	}

	@OnClick(R.id.ui_head_back)
	public void back() {
		this.finish();
	}

	@SuppressLint("NewApi")
	@OnClick(R.id.iv_more_category)
	public void showAllCategory(ImageView view) {

		// The popup covers the screen below the top of the visible frame. Example: screen height
		// 1920 and outRect.top 60 give a popup height of 1860.
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_category, null);
		// 获取屏幕的宽高度
		int width = ScreenUtils.getScreenWidth(mContext);
		int height = ScreenUtils.getScreenHeight(mContext);
		Rect outRect = new Rect();
		// 取得可视范围
		getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
		// 弹出菜单向上偏移的高度
		int categoryHeight = Utility.dp2Px(mContext, 95);

		PopupWindow popupWindow = new PopupWindow(contentView);
		popupWindow.setWidth(width);
		popupWindow.setHeight(height - outRect.top);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// On older Android a PopupWindow needs a background drawable before outside touches
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The four-argument showAsDropDown with gravity needs API 19, hence the NewApi
		// suppression; the negative 95dp y offset moves the popup up over its anchor.
		popupWindow.showAsDropDown(view, 0, -categoryHeight, 0);

		initPopupWindowView(popupWindow, contentView);
	}

	private void initPopupWindowView(final PopupWindow popupWindow, View view) {

		final ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
		MyGridView gvCategory = (MyGridView) view.findViewById(R.id.gv_category);
		gvCategory.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The grid reuses mCategoryAdapter, so the rows filled by the category reply appear here.
		gvCategory.setAdapter(mCategoryAdapter);
		gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long lon) {
				// Grid row index equals tab index because both come from the same split title
				// list.
				setCurrentItem(index);
				popupWindow.dismiss();
			}
		});

		ivClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});

		// Highlights the currently selected tab's row each time the popup opens.
		mCategoryAdapter.setCurrentPosition(mIndex);
	}

	@OnClick(R.id.ui_head_handle)
	public void screeningConditions(final TextView view) {

		View contentView = LayoutInflater.from(mContext).inflate(R.layout.trial_pop_category_conditions, null);
		// A fresh layout and fresh adapters are built on every open, so no option starts
		// highlighted.
		initCategoryConditions(contentView);

		// 获取屏幕的宽高度
		int width = ScreenUtils.getScreenWidth(mContext);
		int height = ScreenUtils.getScreenHeight(mContext);
		Rect outRect = new Rect();
		// 取得可视范围
		getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
		// 弹出菜单向上偏移的高度
		int y = Utility.dp2Px(mContext, 55.0F);

		final PopupWindow popupWindow = new PopupWindow(contentView);
		popupWindow.setWidth(width);
		popupWindow.setHeight(height - outRect.top);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(view, 0, -y);

		ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
		ivClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		Button btnConfirm = (Button) contentView.findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no tabs yet, picks stay in conditons and are sent with the next search or
				// confirm.
				if (mCurrentFragment != null) {
					mCurrentFragment.refresh(conditons);
					// Cleared only after refresh returns, so the next popup or search starts from
					// an empty map.
					conditons.clear();
				}
				popupWindow.dismiss();
			}
		});
	}

	private void initCategoryConditions(View view) {
		MyGridView gvSortConditions = (MyGridView) view.findViewById(R.id.gv_sort_conditions);
		// Each grid gets its own adapter tagged with the key its picks are stored under.
		fillFilterConditions(gvSortConditions, SORT_CONDITIONS, CONST_SORT);

		MyGridView gvTrialSeniority = (MyGridView) view.findViewById(R.id.gv_trial_seniority);
		fillFilterConditions(gvTrialSeniority, TRIAL_SENIORITY, CONST_RECEIVE);

		MyGridView gvTrialSpeech = (MyGridView) view.findViewById(R.id.gv_trial_speech);
		fillFilterConditions(gvTrialSpeech, TRIAL_SPEECH, CONST_REPORT);

		MyGridView gvPayTime = (MyGridView) view.findViewById(R.id.gv_pay_time);
		fillFilterConditions(gvPayTime, TRIAL_PAY_TIME, CONST_PAY_TIME);

		MyGridView gvOrderType = (MyGridView) view.findViewById(R.id.gv_order_type);
		fillFilterConditions(gvOrderType, ORDER_TYPE, CONST_ORDER);
	}

	/**
	 * Turns {label, value} rows into maps: {"  不限  ", ""} becomes name="  不限  ", value="".
	 */
	private List<Map<String, String>> getFilterConditions(String[][] datas) {
		List<Map<String, String>> conditions = new ArrayList<Map<String, String>>();
		int len = datas.length;
		for (int i = 0; i < len; i++) {
			Map<String, String> condition = new HashMap<String, String>();
			condition.put(CONST_CONDITION_NAME, datas[i][0]);
			condition.put(CONST_CONDITION_VALUE, datas[i][1]);
			conditions.add(condition);
		}
		return conditions;
	}

	private void fillFilterConditions(MyGridView gridView, String[][] data, String tag) {
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The callback writes the picked value into conditons under the adapter's tag; a later
		// pick in the same grid overwrites the earlier one.
		final FilterConditionAdapter adapter = new FilterConditionAdapter(mContext, new FilterConditionListener() {
			@Override
			public void onClickedBack(String tag, String value) {
				conditons.put(tag, value);
			}
		});
		adapter.setCondition(tag);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index, long arg3) {
				// A click only records the row and redraws; the value reaches conditons when
				// getView draws that row as selected.
				adapter.onItemClicked(index, adapter.getCondition());
			}
		});

		List<Map<String, String>> conditions = getFilterConditions(data);
		adapter.fillWithUpdateClear(conditions);
	}

	@OnClick(R.id.ui_searh_task)
	public void searchTask() {
		// Without a current page nothing happens and conditons is left as is.
		if (mCurrentFragment != null) {
			String task_id = mEtTaskId.getText().toString();
			// Added to any filter picks still pending; an empty box sends an empty task_id.
			conditons.put("task_id", task_id);
			mCurrentFragment.refresh(conditons);
			conditons.clear();
		}
	}

	/**
	 * Supplies category names to the popup grid and highlights the row at currentPosition.
	 */
	class CategoryAdapter extends BaseAdapter {

		private Context mContext;
		private List<String> categories;
		/**
		 * -1 means no row is highlighted until setCurrentPosition is called.
		 */
		private int currentPosition = -1;

		public CategoryAdapter(Context context) {
			mContext = context;
			categories = new ArrayList<String>();
		}

		public void fillWithUpdateClear(List<String> categories) {
			this.categories.clear();
			this.categories.addAll(categories);
			this.notifyDataSetChanged();

		}

		public void setCurrentPosition(int position) {
			currentPosition = position;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return categories != null ? categories.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return categories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) { // if it's not recycled, initialize some
										// attributes
				convertView = LayoutInflater.from(mContext).inflate(R.layout.gv_category_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String name = categories.get(position);
			if (name != null) {
				holder.mCategoryName.setText(name);
				// The selected row gets white text on the rounded filled background; the others
				// get orange text on the unfilled one.
				if (currentPosition == position) {
					holder.mCategoryName.setTextColor(mContext.getResources().getColor(R.color.white));
					holder.mCategoryName.setBackgroundResource(R.drawable.widget_textview_round);
				} else {
					holder.mCategoryName.setTextColor(mContext.getResources().getColor(
							R.color.orange_deep_a400_255_68_0));
					holder.mCategoryName.setBackgroundResource(R.drawable.widget_textview_round_no_bg);
				}
			} else {
				holder.mCategoryName.setText(name);
			}

			return convertView;
		}

		class ViewHolder {
			private TextView mCategoryName;

			ViewHolder(View view) {
				mCategoryName = (TextView) view.findViewById(R.id.tv_category_name);
			}
		}
	}

	public interface FilterConditionListener {
		void onClickedBack(String tag, String value);
	}

	/**
	 * Supplies one filter group's options to its grid; the row at currentPosition is shown
	 * selected and reports its value to the listener.
	 */
	class FilterConditionAdapter extends BaseAdapter {

		private Context mContext;
		private FilterConditionListener mListener;
		private List<Map<String, String>> conditions;
		private int currentPosition = -1;

		/**
		 * The conditons key this group's value is stored under, set by setCondition.
		 */
		private String condition = "";

		/**
		 * Only records the row and redraws; the listener is called from getView.
		 */
		public void onItemClicked(int position, String gvTag) {
			currentPosition = position;
			this.notifyDataSetChanged();
		}

		public void setCondition(String condition) {
			this.condition = condition;
		}

		public String getCondition() {
			return condition;
		}

		public FilterConditionAdapter(Context context, FilterConditionListener listener) {
			mContext = context;
			mListener = listener;
			conditions = new ArrayList<Map<String, String>>();
		}

		public void fillWithUpdateClear(List<Map<String, String>> conditions) {
			this.conditions.clear();
			this.conditions.addAll(conditions);
			this.notifyDataSetChanged();

		}

		@Override
		public int getCount() {
			return conditions != null ? conditions.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return conditions.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) { // if it's not recycled, initialize some
										// attributes
				convertView = LayoutInflater.from(mContext).inflate(R.layout.pop_category_condition_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Each item is a map built by getFilterConditions, with name and value keys.
			Map<String, String> map = (Map<String, String>) getItem(position);
			if (map != null) {
				holder.mTvName.setText(map.get(CONST_CONDITION_NAME));
				if (currentPosition == position) {
					holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.white));
					holder.mTvName.setBackgroundResource(R.drawable.widget_textview_round);
					// Runs whenever the selected row is drawn, so redraws put the same key and
					// value again, overwriting the earlier entry.
					if (mListener != null) {
						mListener.onClickedBack(getCondition(), map.get(CONST_CONDITION_VALUE));
					}
				} else {
					holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.orange_deep_a400_255_68_0));
					holder.mTvName.setBackgroundResource(R.drawable.widget_textview_round_no_bg);
				}
			}

			return convertView;
		}

		class ViewHolder {
			private TextView mTvName;

			ViewHolder(View view) {
				mTvName = (TextView) view.findViewById(R.id.tv_name);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulls the bound views; a category reply arriving afterwards sees null and is skipped by
		// the handler's check.
		ButterKnife.unbind(this);
	}
}
