/*
 * Shows sale tasks split into category pages, with a tab indicator, a popup grid for picking a
 * category and a popup for filter conditions. onCreate binds the views, builds the pager,
 * indicator and handler, creates the category grid adapter and then requests the category list.
 * The network callback posts the result to mHandler, which builds one SuperSaleTaskListFragment
 * per category plus a leading "all" page and fills the pager and the grid with the same list. Tab
 * selection, page changes and grid picks all go through setCurrentItem, which keeps mIndex, the
 * visible page and mCurrentFragment in step. The filter popup collects one value per condition
 * group into the shared conditons map, and its confirm button hands that map to the current
 * fragment.
 */
package com.norledor.app.activity.sale;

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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.sale.adapter.CategoryPageAdapter;
import com.norledor.app.activity.sale.fragment.SuperSaleTaskListFragment;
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

public class SuperSaleActivity extends BaseActivity { 

	@Bind(R.id.ui_head_title)
	TextView mTvTitle;
	// 筛选
	@Bind(R.id.ui_head_handle)
	TextView mTvScreening;
	@Bind(R.id.vp_category)
	ViewPager mVpCategory;
	@Bind(R.id.indicator)
	TabPageIndicator mIndicator;
	private CategoryPageAdapter mCategoryPageAdapter;
	/**
	 * Index of the selected category page; it starts at 0, so the first load lands on the leading
	 * "all" page.
	 */
	private int mIndex = 0;
	private CategoryAdapter mCategoryAdapter ;
	private ApiManagerTask apiManagerTask;

	// ==========================================
	private static final String CONST_CONDITION_NAME = "name";
	private static final String CONST_CONDITION_VALUE = "value";
	private static final String CONST_SORT = "order_conditions";
	private static final String CONST_DEVICE = "device_type";
	private static final String CONST_RECEIVE = "is_audit";
	private static final String CONST_COUPON = "back_type";
	private static final String CONST_ORDER = "order_way";
	/**
	 * Each row is {label, value}, and the value is stored under the group's key in conditons. Sort
	 * has no empty "不限" row, unlike the other groups, whose first row carries an empty value.
	 */
	private static final String[][] SORT_CONDITIONS = { 
			{"实付从高到低", "1"},
			{"实付从低到高", "0"},
			{"优惠从大到小", "3"}, 
			{"优惠从小到大", "4"} };
	
	
	private static final String[][] OPERATE_DEVICES = {// 操作设备（操作终端）
	{"  不限  ",""}, {"手机端","0"}, {"电脑端","1"} };
	
	private static final String[][] RECEIVE_ORDER_CONDITIONS = {// 接单条件（0：直接通过，1：需要审核）
	{"  不限  ",""}, {"直接通过","0"}, {"需要审核","1"} };
	
	private static final String[][] PREFERENTIAL_TYPE = {  // 优惠形式（优惠方式1填写平台返现，填写0为优惠卷）
	{"  不限  ",""}, {"平台返现","1"}, {"优惠券","0"} };
	
	private static final String[][] ORDER_TYPE = {// 推广形式（订单方式）
	{"  不限  ",""}, {"关键词","0"}, {"淘口令","1"}, {"二维码","2"}, {"营销活动","3"}, {"商品链接","4"} };
	
	
	/**
	 * Filter picks keyed by group constant. For example, tapping 二维码 stores "order_way" -> "2".
	 * The map is filled by the FilterConditionAdapter listeners and cleared after a confirm that
	 * reaches a fragment.
	 */
	private Map<String, Object> conditons = new HashMap<String, Object>();
	// ==========================================
	private Handler mHandler;
	// 当前状态的fragment
	private SuperSaleTaskListFragment mCurrentFragment;
	/**
	 * Fragments in page order; an index here matches the pager page and the category grid
	 * position.
	 */
	private List<SuperSaleTaskListFragment> mViews;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_super_sale);
		ButterKnife.bind(this);
		// initView must run before the request because it creates mHandler and the pager adapter,
		// and initCategoryAdapter must run before it so mCategoryAdapter exists when the reply is
		// handled.
		initView();
		initCategoryAdapter();
		requestItemCategories();
	}

	private void initView() {
		mTvTitle.setText("超级特卖商城");
		mTvScreening.setText("筛选");
		mTvScreening.setVisibility(View.VISIBLE);
		
		mCategoryPageAdapter = new CategoryPageAdapter(getSupportFragmentManager());
		mVpCategory.setAdapter(mCategoryPageAdapter);
		mIndicator.setViewPager(mVpCategory);
		// Every page selection, whether by swipe or by tab, goes through setCurrentItem so
		// mCurrentFragment follows the visible page.
		mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setCurrentItem(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});

		// Created in onCreate on the main thread, so handleMessage builds the tabs there and not
		// on the thread that runs the network callback.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// After onDestroy the views are unbound (null), so a late reply is ignored.
				if (msg.obj != null && mIndicator != null && mVpCategory != null) {
					// A leading entry becomes page 0, so "A,B" turns into three pages: 所有, A and
					// B. The pager and the grid get the same split, so their positions line up.
					String category = "所有," + msg.obj.toString();
					initCategoryTab(category.split(","));
					mCategoryAdapter.fillWithUpdateClear(Arrays.asList(category.split(",")));
				}
			}
		};
	}
	/**
	 * 
	 * <br>功能简述:请求各个分类
	 */
	private void requestItemCategories(){
		apiManagerTask = new ApiManagerTask();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("timestamp", System.currentTimeMillis());
		apiManagerTask.requestItemCategories(this, params, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				try {
					if(result == null){
						return;
					}
					// msg.obj stays null unless "result" is "1" and "categorys" is non-empty; the
					// handler ignores a null obj, so no pages are built in that case.
					Message msg = new Message();
					msg.obj = null;
					String ret = result.getString("result");
					if("1".equals(ret)){
						String strCategorys = result.getString("categorys");
						if(!StringUtils.isEmpty(strCategorys)){
							msg.obj = strCategorys;
						}
					}
					// The tab building is handed to mHandler rather than done inside the callback.
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					
				}
			}} );
	}
	
	/**
	 * 
	 * <br>功能简述:刷新分类
	 * @param category
	 */
	private void initCategoryTab(String[] category){
		// Each fragment is given the login uid and its own category name.
		String loginUid = AppContext.getInstance().getLoginUid();
		mViews = new ArrayList<SuperSaleTaskListFragment>();
		int len = category.length;
		for (int i = 0; i < len; i++) {
			SuperSaleTaskListFragment temp = SuperSaleTaskListFragment.newInstance(loginUid, category[i]);
			mViews.add(temp);
		}

		// The pager content is replaced, and the indicator is told to redraw its tabs, before the
		// stored index is reselected.
		mCategoryPageAdapter.clearWithFill(mViews, category);
		mIndicator.notifyDataSetChanged();
		setCurrentItem(mIndex) ;
	}

	/**
	 * Moves the pager and updates mIndex and mCurrentFragment together. It requires mViews to be
	 * built and index to be below its size. For example, index 2 with pages 所有, A, B selects B's
	 * fragment.
	 */
	private void setCurrentItem(int index) {
		this.mIndex = index;
		mVpCategory.setCurrentItem(mIndex);
		mCurrentFragment = mViews.get(mIndex);
	}
	/**
	 * 
	 * <br>功能简述:初始化分类数据
	 * 
	 */
	private void initCategoryAdapter(){
		mCategoryAdapter = new CategoryAdapter(mContext);
		// Highlights position 0 before any categories arrive, matching the initial mIndex.
		mCategoryAdapter.setCurrentPosition(mIndex);
	}
	/**
	 * 返回按钮 <br>
	 * 功能简述:返回 <br>
	 */
	@OnClick(R.id.ui_head_back)
	public void back() {
		finish() ;
	}

	/**
	 * 显示分类popupwindow <br>
	 */
	@SuppressLint("NewApi")
	@OnClick(R.id.iv_more_category)
	public void showAllCategory(final ImageView view) {
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_category, null);

		// The popup spans the full screen width, and its height is the screen height minus the top
		// of the visible frame. For example, 1920 - 72 gives 1848.
		int screenWidth = ScreenUtils.getScreenWidth(mContext);
		int screenHeight = ScreenUtils.getScreenHeight(mContext);
		Rect outRect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
		int offsetY = Utility.dp2Px(mContext, 95);
		final PopupWindow popupWindow = new PopupWindow(contentView);
		popupWindow.setWidth(screenWidth);
		popupWindow.setHeight(screenHeight - outRect.top);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// A background drawable is set together with outside-touchable so that taps outside the
		// popup dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// This four-argument showAsDropDown needs API 19, hence the NewApi suppression. The popup
		// is anchored under the icon and shifted up by 95dp.
		popupWindow.showAsDropDown(view, 0, -offsetY, 0);

		// The popup is wired after it is shown. Its grid uses the shared mCategoryAdapter, so the
		// list already loaded by the handler appears without a new fill.
		initPopupWindowView(popupWindow, contentView);
	}

	/**
	 * 初始化分类popupwindow View <br>
	 */
	private void initPopupWindowView(final PopupWindow popupWindow, View contentView) {
		ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
		MyGridView gvCategory = (MyGridView) contentView.findViewById(R.id.gv_category);
		gvCategory.setSelector(new ColorDrawable(Color.TRANSPARENT)); 
		gvCategory.setAdapter(mCategoryAdapter);
		gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A grid position is used directly as a page index because the grid and the pager
				// were filled from the same split list.
				setCurrentItem(position);
				popupWindow.dismiss();
			}
		});

		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// The grid adapter outlives each popup while mIndex may have changed through swipes, so
		// the highlight is refreshed every time the popup opens.
		mCategoryAdapter.setCurrentPosition(mIndex);
	}
	
	
	
	/**
	 * 
	 * <br>功能简述:筛选各类的条件
	 * @param view
	 */
	@OnClick(R.id.ui_head_handle)
	public void screeningConditions(final TextView view) {
		// A fresh layout is built on each open, so earlier highlights are not shown. However,
		// conditons keeps unconfirmed picks, because closing through iv_close does not clear it.
		final View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_category_conditions, null);
		initCategoryConditions(contentView);
		
		int screenWidth = ScreenUtils.getScreenWidth(mContext);
		int screenHeight = ScreenUtils.getScreenHeight(mContext);
		Rect outRect = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
		// The 55dp upward shift mirrors the 95dp one used for the category popup.
		int offsetY = Utility.dp2Px(mContext, 55.0F);
		final PopupWindow popupWindow = new PopupWindow(contentView);
		popupWindow.setWidth(screenWidth);
		popupWindow.setHeight(screenHeight - outRect.top);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(view, 0, -offsetY);
		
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
				// When mCurrentFragment is null, the picks stay in conditons and carry into the
				// next confirm.
				if(mCurrentFragment != null){
					mCurrentFragment.refresh(conditons);
					conditons.clear(); 
				}
				popupWindow.dismiss();
			}
		});
	}
	
	/**
	 * 
	 * <br>功能简述:筛选各个条件
	 * @param view
	 */
	private void initCategoryConditions(View view){
		// 排序条件
		MyGridView gvSortConditions = (MyGridView) view.findViewById(R.id.gv_sort_conditions);
		fillFilterConditions(gvSortConditions, SORT_CONDITIONS, CONST_SORT);

		//  操作设备（操作终端）
		MyGridView gvOperateDevice = (MyGridView) view.findViewById(R.id.gv_operate_device);
		fillFilterConditions(gvOperateDevice, OPERATE_DEVICES, CONST_DEVICE);
		//  接单条件（0：直接通过，1：需要审核
		MyGridView gvReceiveCondition = (MyGridView) view.findViewById(R.id.gv_receive_condition);
		fillFilterConditions(gvReceiveCondition, RECEIVE_ORDER_CONDITIONS, CONST_RECEIVE);
		//  优惠形式（优惠方式1填写平台返现，填写0为优惠卷）
		MyGridView gvPreferentialType = (MyGridView) view.findViewById(R.id.gv_preferential_type);
		fillFilterConditions(gvPreferentialType, PREFERENTIAL_TYPE, CONST_COUPON);
		//  推广形式（订单方式）
		MyGridView gvOrderType = (MyGridView) view.findViewById(R.id.gv_order_type);
		fillFilterConditions(gvOrderType, ORDER_TYPE, CONST_ORDER);
	}

	/**
	 * 将二维数组转化成List<Map<String,String>> <br>
	 * @param datas
	 */
	private List<Map<String, String>> getFilterConditions(String[][] datas) {
		// Each {label, value} row becomes a map with "name" and "value". For example, {"手机端","0"}
		// gives name 手机端 and value 0. Every row must hold at least two entries.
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

	/**
	 * 填充GridView <br>
	 * @param gridView
	 * @param data
	 * @param tag
	 */
	private void fillFilterConditions(MyGridView gridView, String[][] data,String tag) {
		// Each group gets its own adapter, and all of them write into the shared conditons under
		// their tag. For example, tapping 电脑端 in the device grid stores "device_type" -> "1".
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		final FilterConditionAdapter adapter = new FilterConditionAdapter(mContext, new FilterConditionListener() {
			@Override
			public void onClickedBack(String key,String value) {
				conditons.put(key, value) ;
			}
		}) ;
		adapter.setCondition(tag);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// This only marks the row and triggers a redraw; the value reaches conditons when
				// getView redraws the selected row.
				adapter.onItemClicked(position,adapter.getCondition()) ;
			}
		});
		// The table is converted to name/value maps before the grid is filled.
		adapter.fillWithUpdateClear(getFilterConditions(data));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	/**
	 * 点击条件回调接口
	 *
	 */
	public interface FilterConditionListener {
		/**
		 * Receives the group key set through setCondition and the value of the selected row.
		 */
		void onClickedBack(String key,String value);
	}

	/**
	 * 筛选条件的GridView适配器
	 *
	 */
	class FilterConditionAdapter extends BaseAdapter {
		
		private Context mContext;
		private List<Map<String, String>> conditions;
		private FilterConditionListener mListener;
		/**
		 * Group key such as "device_type", handed back as the map key on selection.
		 */
		private String condition ="" ;
		/**
		 * -1 means no row is highlighted and the listener never fires until a tap.
		 */
		private int currentPosition = -1;

		public FilterConditionAdapter(Context context, FilterConditionListener listener) {
			this.mContext = context;
			mListener = listener ;
			this.conditions = new ArrayList<Map<String, String>>();
		}
		
		public void fillWithUpdateClear(List<Map<String, String>> conditions) {
			this.conditions.clear();
			this.conditions.addAll(conditions);
			notifyDataSetChanged();
		}
		
		/**
		 * Records the tapped row and forces a redraw, which is the step that reports the value.
		 */
		public void onItemClicked(int position,String gvTag) {
			this.currentPosition = position;
			notifyDataSetChanged(); 
		}
		
		public void setCondition(String condition){
			this.condition = condition ;
		}
		
		public String getCondition(){
			return this.condition ;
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
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.pop_category_condition_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Map<String, String> map = (Map<String, String>) getItem(position);
			if (map != null) {
				holder.mTvName.setText(map.get(CONST_CONDITION_NAME));
				// Only the selected row calls the listener, and it does so on every redraw.
				// conditons.put replaces any earlier value under the same key, so the map keeps
				// one value per group.
				if (currentPosition == position) {
					holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.white));
					holder.mTvName.setBackgroundResource(R.drawable.widget_textview_round);
					if(mListener != null){
						mListener.onClickedBack(getCondition(), map.get(CONST_CONDITION_VALUE)) ;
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

	/**
	 * 分类的GridView的适配器
	 *
	 */
	class CategoryAdapter extends BaseAdapter {
		private Context mContext;
		private List<String> categories;  
		/**
		 * -1 highlights nothing; setCurrentPosition replaces it with the current page index.
		 */
		private int currentPosition = -1;
		public CategoryAdapter(Context context) {
			this.mContext = context;
			this.categories = new ArrayList<String>();
		}

		public void fillWithUpdateClear(List<String> categories) {
			this.categories.clear();
			this.categories.addAll(categories);
			notifyDataSetChanged();
		}
		
		/**
		 * Triggers a redraw so the new highlight shows at once.
		 */
		public void setCurrentPosition(int position) {
			this.currentPosition = position;
			notifyDataSetChanged();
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
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.gv_category_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String categoryName = categories.get(position);
			if (categoryName != null) {
				holder.mCategoryName.setText(categoryName);
				// The selected category is drawn white on the round background, and the others
				// orange on the plain one, the same scheme as the filter rows.
				if (currentPosition == position) {
					holder.mCategoryName.setTextColor(mContext.getResources().getColor(R.color.white));
					holder.mCategoryName.setBackgroundResource(R.drawable.widget_textview_round);
				} else {
					holder.mCategoryName.setTextColor(mContext.getResources().getColor(R.color.orange_deep_a400_255_68_0));
					holder.mCategoryName.setBackgroundResource(R.drawable.widget_textview_round_no_bg);
				}
			} else {
				holder.mCategoryName.setText(categoryName);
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
}
