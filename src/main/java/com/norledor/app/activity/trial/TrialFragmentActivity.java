/*
 * Shows a list of free-trial tasks filtered by a status type read from the launching Intent, with
 * a title chosen from that type. onCreate binds views, reads the type, computes the tab cursor
 * geometry and then builds a ViewPager whose adapter holds the fragment list for that type. Tab
 * clicks and page swipes both go through setCurrentSlideAnim and setCurrentTabItem, which share
 * currIndex to slide the cursor from the old tab to the new one and recolor the labels. The
 * adapter's reload callback rebuilds the list with the same user id and type.
 */
package com.norledor.app.activity.trial;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.advance.adapter.AdvanceFragmentPagerAdapter;
import com.norledor.app.activity.advance.fragment.TrialAdvanceListFragment;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;

import java.util.ArrayList;

public class TrialFragmentActivity extends FragmentActivity {

	// 0:申请中 1：进行中 2：已完成 3: 已撤销
	private static final String TRIAL_TYPE0 = "0";
	private static final String TRIAL_TYPE1 = "1";
	private static final String TRIAL_TYPE2 = "2";
	private static final String TRIAL_TYPE3 = "3";

	private static final int CONST_TYPE_0 = 0;
	private static final int CONST_TYPE_1 = 1;
	private static final int CONST_TYPE_2 = 2;
	private static final int CONST_TYPE_3 = 3;

	@Bind(R.id.ui_head_title) TextView mTvTitle;
	@Bind(R.id.cursor) ImageView mIvSwitch;
	@Bind(R.id.ui_tab_operating) TextView mTvTabOperating;
	@Bind(R.id.ui_tab_sendouting) TextView mTvTabSendouting;
	@Bind(R.id.ui_tab_repaymenting) TextView mTvTabRepayMenting;
	@Bind(R.id.ui_my_apply_viewpage_advance) ViewPager mVpAdvance;
	@Bind(R.id.linearLayout1) LinearLayout linearLayout1;
	@Bind(R.id.linearLayout2) LinearLayout linearLayout2;

	@BindColor(R.color.grey_500_153) int unSelectedColor;
	@BindColor(R.color.orange_deep_a400_255_68_0) int selectedColor;

	/** 数据适配器 */
	private AdvanceFragmentPagerAdapter pagerAdapter;
    /** 页卡内容 */
	private ArrayList<Fragment> fragmentsList = new ArrayList<>();
	/** 动画偏移值 */
	private int offset = 0;
	/** 游标图片宽度 */
	private int imgWidth = 0;
	/**动画图片(cursor)当前索引值*/
	private int currIndex = 0;

	private int type;
	private String title;
	private AppContext appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_apply_task);
		// Binding must come before getIntentValue, which writes to mTvTitle, and before
		// initImageView, which sets the matrix on mIvSwitch.
		ButterKnife.bind(this);
		appContext = (AppContext) getApplication();
		getIntentValue();
		// initImageView must run before initViews, because the cursor animation and the page
		// listener's fields are computed from offset and imgWidth, which stay 0 until then.
		initImageView();
		initViews();
	}

	/**
	 * 读取类型并设置标题
	 */
	private void getIntentValue() {
		if(getIntent()!=null) {
			// A missing extra leaves type at 0, which selects the first title and list.
			type = getIntent().getIntExtra("type", 0);
		}
		if(type == CONST_TYPE_0) {
			title = "申请中的免费试用任务";
		}else if(type == CONST_TYPE_1) {
			title = "进行中的免费试用任务";
		}else if(type == CONST_TYPE_2) {
			title = "已完成的免费试用任务";
		}else {
			title = "已撤销的免费试用任务";
		}
		mTvTitle.setText(title);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		final String userid = appContext.getLoginUid();
		setTitle(userid);

		//通过FragmentManager将片段集合加入页卡容器中
		pagerAdapter = new AdvanceFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
		pagerAdapter.setOnReloadListener(new AdvanceFragmentPagerAdapter.OnReloadListener() {
			@Override
			public void onReload() {
				// Replaces the list with a fresh one holding a single new fragment; type+"" turns
				// the int into the same strings setTitle uses, e.g. 2 becomes "2".
				if(fragmentsList != null) {
					fragmentsList.clear();
					fragmentsList = null;
				}
				fragmentsList = new ArrayList<Fragment>();
				addFragmentList(userid,type+"");
				pagerAdapter.setPagerItems(fragmentsList);
			}
		});
		mVpAdvance.setAdapter(pagerAdapter);
		// currIndex is still 0 here, so the pager opens on the first page and the initial slide
		// runs from 0 to 0, which only places the cursor.
		mVpAdvance.setCurrentItem(currIndex);
		mVpAdvance.setOnPageChangeListener(new MyOnPageChangeListener());
		setCurrentSlideAnim(currIndex);
		setCurrentTabItem(currIndex);
	}

	/**
	 * 根据类型加入对应的试用单列表
	 */
	private void setTitle(String userid) {
		// Values outside 0–3 match no case, so the fragment list stays empty; type 3 is the only
		// case that skips isShowTabRoot.
		switch (type){
			case CONST_TYPE_0:
				isShowTabRoot(true);
				addFragmentList(userid, TRIAL_TYPE0);
				break;
			case CONST_TYPE_1:
				isShowTabRoot(true);
				addFragmentList(userid,TRIAL_TYPE1);
				break;
			case CONST_TYPE_2:
				isShowTabRoot(true);
				addFragmentList(userid,TRIAL_TYPE2);
				break;
			case CONST_TYPE_3:
				addFragmentList(userid,TRIAL_TYPE3);
				break;
		}
	}

	/**
	 * 将试用单列表加入到碎片集合中
	 */
	private void addFragmentList(String userid, String type) {
		fragmentsList.add(TrialAdvanceListFragment.newInstance(userid, type));
	}

	private void initImageView() {
		// 取得该图片的宽度
		imgWidth = BitmapFactory.decodeResource(getResources(), R.drawable.switch_selected_line).getWidth();
		int widthScreen = Utility.getDisplayMetrics(this).widthPixels;
		// 设置按钮线条的初始位置
		offset = (widthScreen / 4 - imgWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		mIvSwitch.setImageMatrix(matrix);// 设置动画初始位置
	}

	private void isShowTabRoot(boolean isShow) {
	}
	
	
	//0:申请中 1：进行中 2：已完成
	@OnClick({R.id.ui_tab_operating, R.id.ui_tab_sendouting, R.id.ui_tab_repaymenting})
	public void tabClick(TextView v) {
		try{
			int position = 0;
			// A tab without a tag selects page 0, and any exception while parsing or switching is
			// swallowed silently.
			if(v.getTag()!=null) {
				position = StringUtils.toInt(v.getTag());
			}
			setCurrentTabItem(position);
			mVpAdvance.setCurrentItem(position);
		}catch(Exception e){}
	}

	/**
	 * 滑动切换Fragment
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Both values are computed once, when the listener is created, from offset and imgWidth as
		 * they are at that moment.
		 */
		int one = offset * 2 + imgWidth;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;// 页卡1 -> 页卡3 偏移量

		@Override
		public void onPageSelected(int position) {
			setCurrentSlideAnim(position);
			setCurrentTabItem(position);
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {	}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {}
	}

	private void setCurrentSlideAnim(int position) {
		// Distance per tab step; with imgWidth 90 and offset 90 this is 270 px.
		int width = (imgWidth + offset * 2);
		// The animation starts from the previous tab's x position, so currIndex must be updated
		// only after the animation is built.
		Animation animation = new TranslateAnimation (width * currIndex, width* position, 0, 0);
		currIndex = position;
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(300);
		mIvSwitch.startAnimation(animation);
	}

	private void setCurrentTabItem(int currIndex) {
		// Only positions 0–2 recolor the labels; any other value leaves the current colors as they
		// are.
		switch(currIndex){
			case 0:
				mTvTabOperating.setTextColor(selectedColor);
				mTvTabRepayMenting.setTextColor(unSelectedColor);
				mTvTabSendouting.setTextColor(unSelectedColor);
				break;
			case 1:
				mTvTabOperating.setTextColor(unSelectedColor);
				mTvTabRepayMenting.setTextColor(selectedColor);
				mTvTabSendouting.setTextColor(unSelectedColor);
				break;
			case 2:
				mTvTabOperating.setTextColor(unSelectedColor);
				mTvTabRepayMenting.setTextColor(unSelectedColor);
				mTvTabSendouting.setTextColor(selectedColor);
				break;
		}
	}

	@OnClick(R.id.ui_head_back)
	public void back() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}
}
