/*
 * Shows super-sale records in a ViewPager, choosing the header title, pages and an optional tab
 * strip from the "state" intent extra. onCreate binds views, reads the extra, and then initViews
 * fills the fragment list through setTitle before attaching the adapter. Only state 1 produces
 * four filtered pages and inflates a tab strip from a ViewStub; the other known states produce a
 * single page. Tab clicks and page changes both go through setCurrentTabItem, which recolors the
 * tabs and moves the pager, while the page-change listener slides the indicator line.
 */
package com.norledor.app.activity.sale;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.sale.adapter.SuperFragmentPagerAdapter;
import com.norledor.app.activity.sale.fragment.SuperSaleAdvanceListFragment;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class SuperSaleFragmentActivity extends FragmentActivity implements
		View.OnClickListener {
	public static final int CONST_UNDO = 0x5;
	@Bind(R.id.vp_tasked)
	ViewPager mVpTasked;
	@Bind(R.id.ui_head_title)
	TextView mTvTitle;
	@Bind(R.id.vs_menu_tab)
	ViewStub mVsMenuTab;
	@BindColor(R.color.orange_deep_a400_255_68_0)
	int selectedColor; // 选中的颜色
	@BindColor(R.color.grey_500_153)
	int unSelectedColor; // 未选中
	private View mTabView;
	private ImageView mIvSwitch;
	private TextView mTvTab0, mTvTab1, mTvTab2, mTvTab3;
	private SuperFragmentPagerAdapter pagerAdapter;

	// 索引指示
	private final int CONST_UNINFLATE = -1; // 未加载
	private final int CONST_STATE_0 = 0; // 所有
	private final int CONST_STATE_1 = 1; // 进行中
	private final int CONST_STATE_2 = 2; // 完成
	private final int CONST_STATE_3 = 3; // 撤销
	/**
	 * From here down, the constants are filter values passed to
	 * SuperSaleAdvanceListFragment.newInstance, not screen states.
	 */
	private final int CONST_ALL = 0;// 超级特卖进行中间的所有状态
	private final int CONST_FINISH = 0x4;// 完成
	private final int CONST_CAPITAL = 0x2;// 待传图
	private final int CONST_ALL_ALL = 0x6; // 所有内容
	private final int CONST_OPERATOR = 0x1;// 运营中
	private final int CONST_COMMISSION = 0x3;// 待确认
	private ArrayList<Fragment> fragmentsList;
	private String userid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_super_sale_tasked);
		ButterKnife.bind(this);
		// The login uid is read before any fragment is created, because every page is built with
		// it.
		userid = ((AppContext) getApplication()).getLoginUid();
		fragmentsList = new ArrayList<>();

		// This must run before initViews, because setTitle and the reload switch both read state.
		// If there is no intent or no extra, state stays 0.
		getIntentValue();
		initViews();
	}

	private int state;

	// 获取传递的值
	private void getIntentValue() {
		if (getIntent() == null)
			return;
		state = getIntent().getIntExtra("state", 0);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Marks the stub as not yet inflated. This must come before setTitle, because
		// initViewStubTab only inflates while the tag still holds this value.
		mVsMenuTab.setTag(CONST_UNINFLATE);
		setTitle();

		pagerAdapter = new SuperFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
		pagerAdapter.setOnReloadListener(new SuperFragmentPagerAdapter.OnReloadListener() {

			// Uses the same state-to-pages mapping as setTitle, but leaves the title and the tab
			// strip unchanged.
			@Override
			public void onReload() {
				// Rebuilds the pages for the state the screen opened with.
				if (fragmentsList != null) {
					fragmentsList.clear();
					fragmentsList = null;
				}
				// The field now refers to a new list, which setPagerItems receives below.
				fragmentsList = new ArrayList<>();
				switch (state) {
				case CONST_STATE_0:
					addFragmentList(CONST_ALL_ALL);
					break;
				case CONST_STATE_1:
					addFragmentList(CONST_OPERATOR);
					break;
				case CONST_STATE_2:
					addFragmentList(CONST_FINISH);
					break;
				case CONST_STATE_3:
					addFragmentList(CONST_UNDO);
					break;
				default:
					break;
				}
				
				pagerAdapter.setPagerItems(fragmentsList);
			}
		});
		mVpTasked.setAdapter(pagerAdapter);
		mVpTasked.setCurrentItem(0);
		mVpTasked.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	/**
	 * Sets both the title and the pages. For example, state 2 gives title index 2 and one page
	 * filtered by CONST_FINISH (4), and state 1 also builds the tab strip. An unknown state sets
	 * no title and adds no pages.
	 */
	private void setTitle() {
		switch (state) {
		case CONST_STATE_0:
			setHeadTitle(0);
			addFragmentList(CONST_ALL_ALL);
			break;
		case CONST_STATE_1:
			setHeadTitle(1);
			addFragmentList(CONST_OPERATOR);
			initViewStubTab();
			showTabRoot();
			break;
		case CONST_STATE_2:
			setHeadTitle(2);
			addFragmentList(CONST_FINISH);
			break;
		case CONST_STATE_3:
			setHeadTitle(3);
			addFragmentList(CONST_UNDO);
			break;
		default:
			break;
		}
	}

	// 设置标题
	private void setHeadTitle(int position) {
		mTvTitle.setText(getTaskType(position));
	}

	// 获取Head Title
	private String getTaskType(int position) {
		String[] mTaskedTitle = { "所有", "进行中", "已完成", "已撤销", };

		// A position outside 0..3 yields an empty title instead of an index error.
		if (position < 0 || position >= mTaskedTitle.length) {
			return "";
		}
		return mTaskedTitle[position] + "超级特卖";
	}

	/**
	 * 初始化TabRoot
	 */
	private void initViewStubTab() {
		// On inflation the tag changes from -1 to 1, so later calls skip inflate(); a ViewStub can
		// only be inflated once.
		mVsMenuTab.setOnInflateListener(new ViewStub.OnInflateListener() {
			@Override
			public void onInflate(ViewStub stub, View inflated) {
				// 设置 TAG
				mVsMenuTab.setTag(CONST_STATE_1);
			}
		});

		if (StringUtils.toInt(mVsMenuTab.getTag()) == CONST_UNINFLATE) {
			mTabView = mVsMenuTab.inflate();
		}
	}

	/**
	 * 创建Fragments
	 */
	private void addFragmentList(int flag) {
		// 0:所有 1:待审核 2:待传图 3:待确认
		if (CONST_OPERATOR == flag) {
			// Adds four pages in tab order with filters 0, 1, 2 and 3, matching the four tab
			// labels. Any other flag becomes a single page filtered by that flag.
			fragmentsList.add(SuperSaleAdvanceListFragment.newInstance(userid, CONST_ALL)) ;
			fragmentsList.add(SuperSaleAdvanceListFragment.newInstance(userid,CONST_OPERATOR));
			fragmentsList.add(SuperSaleAdvanceListFragment.newInstance(userid,CONST_CAPITAL));
			fragmentsList.add(SuperSaleAdvanceListFragment.newInstance(userid,CONST_COMMISSION));
		} else {
			fragmentsList.add(SuperSaleAdvanceListFragment.newInstance(userid, flag));
		}
	}

	/**
	 * 显示TabRoot
	 */
	private void showTabRoot() {
		// mTabView is set only when initViewStubTab inflated the stub, which happens only for
		// state 1.
		if (mTabView != null) {
			mTvTab0 = (TextView) mTabView.findViewById(R.id.tv_tab0);
			mTvTab1 = (TextView) mTabView.findViewById(R.id.tv_tab1);
			mTvTab2 = (TextView) mTabView.findViewById(R.id.tv_tab2);
			mTvTab3 = (TextView) mTabView.findViewById(R.id.tv_tab3);
			mIvSwitch = (ImageView) mTabView.findViewById(R.id.iv_switch);

			// initSwitch must run first, because the slide animation uses offset and imgWidth.
			// With currIndex at 0, this first animation goes from 0 to 0.
			initSwitch();
			setCurrentTabItem(currIndex);
			setCurrentSlideAnim(currIndex);
			initTabs();

			mTvTab0.setOnClickListener(this);
			mTvTab1.setOnClickListener(this);
			mTvTab2.setOnClickListener(this);
			mTvTab3.setOnClickListener(this);
		}
	}

	// 初始化滑动菜单项
	private void initTabs() {
		String[] tabTitles = { "所有", "待审核", "待传图", "待确认" };

		TextView[] tabs = { mTvTab0, mTvTab1, mTvTab2, mTvTab3 };

		for (int i = 0; i < tabTitles.length; i++) {
			tabs[i].setText(tabTitles[i]);
		}
	}

	private int offset = 0;// 动画图片偏移量
	private int imgWidth = 0;

	// 初始化动画
	private void initSwitch() {
		// 获取图片宽度
		imgWidth = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.switch_selected_line).getWidth();

		// 获取分辨率宽度
		DisplayMetrics dm = Utility.getDisplayMetrics(this);
		int screenW = dm.widthPixels;

		// Centers the line image within one quarter of the screen width. For a 1080 px screen and
		// a 120 px image: (270 - 120) / 2 = 75.
		offset = ((screenW / 4) - imgWidth) / 2; // 计算偏移量

		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		mIvSwitch.setImageMatrix(matrix); // 设置动画初始位置
	}

	private int currIndex = 0;

	/**
	 * 设置滑动条的滑动的动画
	 */
	private void setCurrentSlideAnim(int position) {
		// Width of one tab slot, about screenW / 4. In the example above it is 75 * 2 + 120 = 270.
		int c1 = offset * 2 + imgWidth;

		// 从上一个位置滑到新位置
		Animation animation = new TranslateAnimation(currIndex * c1, c1
				* position, 0, 0);
		currIndex = position;
		// Keeps the line at its end position after the animation, because a TranslateAnimation
		// does not actually move the view.
		animation.setFillAfter(true);
		animation.setDuration(300);
		mIvSwitch.startAnimation(animation);
	}

	/**
	 * 设置ButtomItem当前的状态
	 */
	private void setCurrentTabItem(int index) {
		TextView[] textViews = { mTvTab0, mTvTab1, mTvTab2, mTvTab3 };

		for (int i = 0; i < textViews.length; i++) {
			if (index == i) {
				textViews[i].setTextColor(selectedColor);
			} else {
				textViews[i].setTextColor(unSelectedColor);
			}
		}
		// Switching the pager to a different page fires onPageSelected, which recolors again and
		// slides the line. A tab click therefore reaches setCurrentSlideAnim only through that
		// listener.
		mVpTasked.setCurrentItem(index);
	}

	@OnClick(R.id.ui_head_back)
	public void back(){
		finish();
	}

	@Override
	public void onClick(View view) {
		// Views with ids outside the four tabs do nothing here.
		switch (view.getId()) {
		case R.id.tv_tab0:
			setCurrentTabItem(0);
			break;
		case R.id.tv_tab1:
			setCurrentTabItem(1);
			break;
		case R.id.tv_tab2:
			setCurrentTabItem(2);
			break;
		case R.id.tv_tab3:
			setCurrentTabItem(3);
			break;
		}
	}

	/**
	 * ViewPager选项切换监听类
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int index) {
			setCurrentTabItem(index);
			setCurrentSlideAnim(index);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the bound view fields after the activity's own teardown.
		ButterKnife.unbind(this);
	}

}
