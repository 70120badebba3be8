/*
 * Shows a two-tab complaint screen: each tab swaps a ComplainListFragment into
 * complain_content_frame, and a badge on the second tab shows the unreplied count fetched from the
 * server. onCreate binds the views, measures the underline offset and builds the tabs before
 * calling inti. That order matters because inti and loadComplainListFragment look up the tab
 * labels by the ids that createTabMenus assigns. A tab click goes through MyOnClickListener, which
 * slides the underline and reloads the fragment. The fields offset, imgWidth and currIndex are
 * shared between the measuring step and the slide animation.
 */
package com.norledor.app.activity.complain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.complain.fragment.ComplainListFragment;
import com.norledor.app.api.ApiManagerComplain;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ComplainActivity extends BaseActivity {
	/**
	 * Holds the horizontal shift that centres the underline image within one tab; every tab image
	 * receives this same matrix.
	 */
	private Matrix matrix;
	private int imgWidth = 0;
	private int offset = 0;
	/**
	 * Tab index the underline currently sits at; setCurrentSlideAnim animates from it and then
	 * updates it.
	 */
	private int currIndex = 0;
	/**
	 * Number of tabs, used by the width math and the loops; the id choices below only cover
	 * indices 0 and 1.
	 */
	private int TOTAL_COUNT = 2;
	private ApiManagerComplain apiManagerComplain;
	private BadgeView badgeView;
	@BindColor(R.color.orange_deep_a400_255_68_0) int selectedColor;
	@BindColor(R.color.grey_500_158) int unSelectedColor;
	private Context mContext;
	private FragmentManager fragmentManager;
	@Bind(R.id.ui_head_title) TextView mTvTitle;
	@Bind(R.id.comm_ll_tab_root) LinearLayout comm_ll_tab_root;
	@Bind(R.id.comm_ll_tab_underline_root) LinearLayout comm_ll_tab_underline_root;
	private String userid = "";
	
	public interface ICallFragment{
		public void onLoadDataCall(TextView badgeView);
	}

	@OnClick({R.id.ui_head_back}) 
	public void back(){
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_complain_fragment);
		mContext = this;
		ButterKnife.bind(this);
		mTvTitle.setText("投诉中心");
		
		initImageView();
		createTabMenus();
		inti();
	}

	/**
	 * 初始化
	 */
	public void inti() {
		// userid must be read before loadComplainListFragment passes it to the fragment and before
		// getNoReplyCount sends it.
		userid = appContext.getLoginUid();
		fragmentManager = getSupportFragmentManager();
		apiManagerComplain = new ApiManagerComplain();
		loadComplainListFragment(0);
		
		// complain_tp2 exists only after createTabMenus has added the tab views, so the badge
		// attaches to the second tab's label.
		TextView toComplainTv = (TextView) findViewById(R.id.complain_tp2);
		badgeView = new BadgeView(mContext, toComplainTv);
		badgeView.setBadgeMargin(0, 10);
		// The badge stays hidden until the server reports a positive count.
		badgeView.hide();
		
		getNoReplyCount();
	}

	private void initImageView() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		mWindowManager.getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.switch_selected_line);
		imgWidth = bmp.getWidth();
		// Centres the underline within one tab's width. For example, with a 1080px screen and a
		// 200px image: 1080/2 = 540, and (540-200)/2 = 170px on each side.
		offset = (screenW / TOTAL_COUNT - imgWidth) / 2;
		matrix = new Matrix();
		matrix.postTranslate(offset, 0);
	}
	

	/**
	 * 创建切换选项卡
	 */
	private void createTabMenus() {
		String[] menuArray = getResources().getStringArray(R.array.complain_menu_array);
		LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
		LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
    	// Each pass adds one underline image to the underline row, and one cell with a clickable
    	// label to the tab row; the equal weight of 1.0 gives each tab half the width.
    	for(int i=0;i<TOTAL_COUNT;i++){
        	
        	ImageView iv = new ImageView(mContext);
        	if(i == 0){
        		iv.setId(R.id.complain_view_id1);
        	} else if(i == 1){
        		iv.setId(R.id.complain_view_id2);
        	}
        	iv.setLayoutParams(viewParams);
        	iv.setImageMatrix(matrix);
        	// Only the first tab's underline is visible at start, matching
        	// loadComplainListFragment(0) in inti.
        	if(i==0){
        		iv.setBackgroundResource(R.drawable.switch_selected_line);
        		iv.setVisibility(View.VISIBLE);
				
			} else {
				iv.setImageResource(R.drawable.switch_selected_line);
				iv.setVisibility(View.INVISIBLE);
				
			}
        	comm_ll_tab_underline_root.addView(iv);
        	
        	LinearLayout view = new LinearLayout(mContext);
        	view.setGravity(Gravity.CENTER);
        	view.setLayoutParams(viewParams);
        	comm_ll_tab_root.addView(view);
        	
        	TextView tv = new TextView(mContext);
        	if(i == 0){
        		tv.setId(R.id.complain_tp1);
        	} else if(i == 1){
        		tv.setId(R.id.complain_tp2);
        	}
        	tv.setLayoutParams(tvParams);
    		tv.setText(menuArray[i]);
    		// sp2px returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling it a
    		// second time.
    		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utility.sp2px(mContext, 18));
    		tv.setOnClickListener(new MyOnClickListener(i));
    		tv.setGravity(Gravity.CENTER);
    		view.addView(tv);
        }
	}
	
	private void setCurrentSlideAnim(int index,ImageView iv) {
		// One tab step is the offset on both sides plus the image width. With the numbers above,
		// 170*2+200 = 540, so moving from tab 0 to tab 1 translates from 0 to 540px.
		int one = offset * 2 + imgWidth;
		Animation animation = new TranslateAnimation(one * currIndex, one * index, 0, 0);
		currIndex = index;
		// fillAfter keeps the image at the end position, since a TranslateAnimation does not move
		// the view's layout itself.
		animation.setFillAfter(true);
		animation.setDuration(300);
		iv.startAnimation(animation);
	}
	
	private void loadComplainListFragment(int index){
		FragmentTransaction transaction = null;
		// Before inti sets fragmentManager, the method does nothing.
		if(fragmentManager != null){
			transaction = fragmentManager.beginTransaction();
		}
		if(transaction != null){
			TextView tv = null;
        	for (int i = 0; i < TOTAL_COUNT; i++) {
        		if(i == 0){
            		tv = (TextView) findViewById(R.id.complain_tp1);
            	} else if(i == 1){
            		tv = (TextView) findViewById(R.id.complain_tp2);
            	}
        		// The chosen tab's label gets selectedColor and the other gets unSelectedColor;
        		// both colors come from the binder.
        		if (index == i)
        			tv.setTextColor(selectedColor);
        		else
        			tv.setTextColor(unSelectedColor);
        	}
        	switch (index) {
			case 0:
				// The second argument is the tab index as a string, "0" or "1"; any other index
				// replaces nothing but still commits the transaction.
				transaction.replace(R.id.complain_content_frame, ComplainListFragment.newInstance(userid, "0"));
				break;
			case 1:
				transaction.replace(R.id.complain_content_frame, ComplainListFragment.newInstance(userid, "1"));
				break;
			}
        	transaction.commit();
        }
	}
	
	/**
	 * 获取未回复数量
	 */
	private void getNoReplyCount() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userid);
		
		apiManagerComplain.requestGetNoReplyCount(mContext, params, new Callback<JSONObject>() {

			@Override
			public void onCallback(JSONObject result) {
				try {
					if(result != null){
						String ret = result.getString("result");
						// Only a result of "1" with a count above zero shows the badge. A missing
						// key makes getString throw, and the catch then leaves the badge hidden; a
						// non-numeric count parses to 0 and also stays hidden.
						if("1".equals(ret)){
							String unReplyCount = result.getString("get_noreply_count");
							if(!StringUtils.isEmpty(unReplyCount) && StringUtils.toInt(unReplyCount, 0) > 0){
								badgeView.setText(unReplyCount);
								badgeView.show();
							}
						}
					}
				} catch(Exception e) {
					
				}
			}
		});
		
	}

	private class MyOnClickListener implements View.OnClickListener {
        /**
         * The tab index this listener selects, fixed at construction.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            super();
            index = i;
        }

        @Override
        public void onClick(View v) {
            // 滑动效果
        	try{
        		setCurrentSlideAnim(index,(ImageView) findViewById(R.id.complain_view_id1));

        		// Fragment
        		loadComplainListFragment(index);
        	}catch(Exception ex){
        	}
        }
    }
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Page start and end for MobclickAgent analytics are reported in pairs, in onResume and
	    // onPause.
	    MobclickAgent.onPageStart("ComplainActivity");
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("ComplainActivity");
	}
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	}

}
