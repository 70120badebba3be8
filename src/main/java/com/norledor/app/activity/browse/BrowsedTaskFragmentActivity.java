/*
 * Shows the logged-in user's browse-task lists, choosing the screen by the integer "state" intent
 * extra. onCreate binds views, gets the user id, reads state, sizes the sliding tab underline,
 * then runs initViews. State 0 shows a three-tab bar with an animated underline, and states 1, 2
 * and 9 hide the tabs and show one list. Each list is a BrowsedTradeListFragement placed in
 * browse_task_frame with the user id and a code string. initImageView must run before any call to
 * setCurrentSlideAnim, because the animation uses the offset and imgWidth it computes.
 */
package com.norledor.app.activity.browse;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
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
import com.norledor.app.activity.browse.fragment.BrowsedTradeListFragement;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;

@SuppressLint("NewApi")
public class BrowsedTaskFragmentActivity extends FragmentActivity {

	@Bind(R.id.ui_head_title)
	TextView mTvTitle;
	@Bind(R.id.cursor)
	ImageView ui_title_switch;
	@Bind(R.id.ui_tab_all)
	TextView ui_tab_all;
	@Bind(R.id.ui_tab_operating)
	TextView ui_tab_operating;
	@Bind(R.id.ui_tab_confirming)
	TextView ui_tab_confirming;
	@Bind(R.id.linearLayout1)
	LinearLayout linearLayout1;
	@Bind(R.id.linearLayout2)
	LinearLayout linearLayout2;
	@BindColor(R.color.orange_deep_a400_255_68_0) int selectedColor;
	@BindColor(R.color.grey_500_153) int unSelectedColor;
	
	/**
	 * These constants match values of the "state" extra; any other value matches no case, so the
	 * title, the tab visibility and the frame stay as the layout defines them.
	 */
	private static final int CONST_STATE_0 = 0;
	private static final int CONST_STATE_1 = 1;
	private static final int CONST_STATE_2 = 2;
	private static final int CONST_STATE_9 = 9;
	
	private int state;
	private AppContext appContext;
	private String userid;
	/**
	 * Index of the tab the underline rests on; it is the start position of the next slide
	 * animation.
	 */
	private int currIndex = 0;
	private int imgWidth = 0;
	/**
	 * Left margin in pixels that centers the underline within one third of the screen width.
	 */
	private int offset = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browsed_fragment_activity);
		
		// Binding must come first, because initImageView and initViews read the bound views and
		// colors.
		ButterKnife.bind(this);
		appContext = (AppContext) this.getApplication();
		appContext.initLoginInfo(this);
		userid = appContext.getLoginUid();
		
		// State has to be known before initViews, and initImageView must set offset and imgWidth
		// before initViews animates the underline.
		getIntentValue();
		initImageView();
		initViews();
	}
	
	private void getIntentValue() {
		// A missing intent or extra gives 0, the tabbed screen.
		state = (getIntent() != null) ? getIntent().getIntExtra("state", 0) : 0;
	}
	
	private void initViews() {
		// This transaction is committed only in states 1, 2 and 9; state 0 leaves it unused, and
		// setCurrentTabItem opens its own.
		FragmentTransaction fragment = getSupportFragmentManager().beginTransaction();
		switch (state) {
			case CONST_STATE_0:
				mTvTitle.setText("进行中浏览任务");
				isShowTabRoot(true);
				// With currIndex 0, the animation runs from 0 to 0, which places the underline
				// under the first tab; setCurrentTabItem then loads list code "0".
				setCurrentSlideAnim(currIndex);
				setCurrentTabItem(currIndex);
				break;
			case CONST_STATE_1:
				mTvTitle.setText("已完成浏览任务");
				isShowTabRoot(false);
				fragment.replace(R.id.browse_task_frame, 
								 BrowsedTradeListFragement.newInstance(userid, "5")).commit();
				break;
			case CONST_STATE_2:
				mTvTitle.setText("已撤消浏览任务");
				isShowTabRoot(false);
				fragment.replace(R.id.browse_task_frame,
								 BrowsedTradeListFragement.newInstance(userid, "4")).commit();
				break;
			case CONST_STATE_9:
				mTvTitle.setText("所有浏览任务");
				isShowTabRoot(false);
				fragment.replace(R.id.browse_task_frame, 
								 BrowsedTradeListFragement.newInstance(userid, "6")).commit();
				break;
		}
	}
	
	private void isShowTabRoot(boolean isShow) {
		linearLayout1.setVisibility(isShow ? View.VISIBLE : View.GONE);
		linearLayout2.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
	
	private void initImageView() {
		// The bitmap is decoded only to read its width in pixels.
		imgWidth = BitmapFactory.decodeResource(getResources(), R.drawable.switch_selected_line).getWidth() ;
		int screenW = Utility.getDisplayMetrics(this).widthPixels ;
		// Example: a screen 1080 wide and an image 200 wide give (360 - 200) / 2 = 80; an image
		// wider than a third of the screen makes the offset negative.
		offset = (screenW / 3 - imgWidth) / 2 ;
		Matrix matrix = new Matrix( ) ; 
		// The matrix shifts the underline to its centered position under the first tab before any
		// animation runs.
		matrix.postTranslate(offset, 0);
		ui_title_switch.setImageMatrix(matrix); 
	}
	
	@OnClick({R.id.ui_tab_all, R.id.ui_tab_operating, R.id.ui_tab_confirming}) 
	public void tabClick(TextView tab) {
		// A tab with no tag uses "0", the first tab. A tag must be a String, or the cast throws.
		String tag = "0";
		if(tab.getTag() != null) {
			tag = (String) tab.getTag();
		}
		int index = StringUtils.toInt(tag, 0);
		// The tab is recolored and its list loaded first; the animation then moves the underline
		// and updates currIndex.
		setCurrentTabItem(index);
		setCurrentSlideAnim(index);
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
	
	private void setCurrentSlideAnim(int index) { 
		// One tab's width: 2 × offset + imgWidth, about screenW / 3. With the numbers above, 80 ×
		// 2 + 200 = 360, so moving from tab 0 to tab 2 slides from 0 to 720.
		int one = offset * 2 + imgWidth;
		Animation animation = new TranslateAnimation(one * currIndex, one * index, 0, 0);
		// currIndex changes only after the animation is built, so the start position uses the old
		// tab.
		currIndex = index;
		// fillAfter keeps the underline at its end position, which agrees with the next animation
		// starting from one × currIndex.
		animation.setFillAfter(true);
		animation.setDuration(300); 
		ui_title_switch.startAnimation(animation); 
	}
	
	private void setCurrentTabItem(int index) {
		FragmentTransaction fragment = getSupportFragmentManager().beginTransaction();
		// Tab 2 asks for list code "3", not "2". An index outside 0 to 2 leaves colors unchanged
		// and commits an empty transaction.
		switch (index) {
			case 0:
				ui_tab_all.setTextColor(selectedColor);
				ui_tab_operating.setTextColor(unSelectedColor);
				ui_tab_confirming.setTextColor(unSelectedColor);
				fragment.replace(R.id.browse_task_frame, BrowsedTradeListFragement.newInstance(userid, "0"));
				break;
			case 1:
				ui_tab_all.setTextColor(unSelectedColor);
				ui_tab_operating.setTextColor(selectedColor);
				ui_tab_confirming.setTextColor(unSelectedColor);
				fragment.replace(R.id.browse_task_frame, BrowsedTradeListFragement.newInstance(userid, "1"));
				break;
			case 2:
				ui_tab_all.setTextColor(unSelectedColor);
				ui_tab_operating.setTextColor(unSelectedColor);
				ui_tab_confirming.setTextColor(selectedColor);
				fragment.replace(R.id.browse_task_frame, BrowsedTradeListFragement.newInstance(userid, "3"));
				break;
		}
		if(fragment != null) {
			fragment.commit();
		}
	}

}
