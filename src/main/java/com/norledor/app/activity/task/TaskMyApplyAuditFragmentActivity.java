/*
 * Shows audit orders for one state and channel in a ViewPager, with a tab strip and a sliding
 * cursor image. onCreate binds the views, reads state and platform from the intent to pick a
 * header title, and sizes the cursor from the screen width. It then builds one list fragment for
 * the state and attaches the pager adapter. Tab clicks move the pager, and each page selection
 * calls setCurrentSlideAnim and setCurrentTabItem, which share currIndex as the cursor's last
 * position.
 */
package com.norledor.app.activity.task;

import android.annotation.SuppressLint;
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
import com.norledor.app.activity.advance.fragment.MyApplyAdvancelListFragment;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class TaskMyApplyAuditFragmentActivity extends FragmentActivity {

    @Bind(R.id.ui_head_title)
    TextView mTvTitle;
    @Bind(R.id.cursor)
    ImageView mIvSwitch;
    @Bind(R.id.ui_tab_operating)
    TextView mTvTabOperating;
    @Bind(R.id.ui_tab_sendouting)
    TextView mTvTabSendouting;
    @Bind(R.id.ui_tab_repaymenting)
    TextView mTvTabRepayMenting;
    @Bind(R.id.ui_my_apply_viewpage_advance)
    ViewPager mVpAdvance;
    @Bind(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @Bind(R.id.linearLayout2)
    LinearLayout linearLayout2;


    /**
     * These are the pages handed to the pager adapter. onReload replaces this with a new list, so
     * the adapter must then get the new reference through setPagerItems.
     */
    private ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();

    private AdvanceFragmentPagerAdapter pagerAdapter;

    private static final String AUDIT_STATE = "0";// 待审核
    private static final String AUDIT_STATE1 = "-1";// 已拒绝
    private static final String AUDIT_STATE2 = "1";// 已通过

    private static final String AUDIT_STATE3 = "3";// 所有订单
    private static final int CONST_STATE_1 = 0;// 待审核
    private static final int CONST_STATE_2 = -1;// 已拒绝
    private static final int CONST_STATE_3 = 1;// 已通过
    private static final int CONST_STATE_4 = 3;// 所有订单

    private AppContext appContext;
	/**
	 * offset and imgWidth are set once by initImageView. They must be ready before
	 * MyOnPageChangeListener is built or any slide runs, because both use them for the step width.
	 */
	private int offset = 0; //移动条滚动图片的偏移量
	private int imgWidth = 0;//标志条图片的宽度
	private int currIndex = 0;//当前fragment的位置
    private int state;// 审核状态
    private int platform;// 平台号
    private String title;// 顶部标题设置
    @BindColor(R.color.orange_deep_a400_255_68_0)
    int selectedColor;
    @BindColor(R.color.grey_500_153)
    int unSelectedColor;

    @SuppressWarnings("unused")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_apply_task);
        ButterKnife.bind(this);
        appContext = (AppContext) getApplication();
        getIntentValue();// 获取Intent值
        initImageView();// 初始化图片动画
        initViews();// 初始化页面
    }

    /**
     * 获取Intent值
     */
    @SuppressWarnings({"deprecation", "unused"})
    private void getIntentValue() {
        if (getIntent() != null) {
            // A missing state falls back to 3, the all-orders view, and a missing platform falls
            // back to 0.
            state = getIntent().getIntExtra("state", CONST_STATE_4);
            platform = getIntent().getIntExtra("platform", 0);
        }
        System.out.println("platform======" + platform);

        // 正常通道
        if (platform == 0) {
            if (state == CONST_STATE_1) {
                title = "待审核商家审号订单";
            } else if (state == CONST_STATE_3) {
                title = "已通过商家审号订单";
            } else if (state == CONST_STATE_2) {
                title = "已拒绝商家审号订单";
            } else {
                title = "所有商家审号订单";
            }
        }
        //淘外
        else {
            if (state == CONST_STATE_1) {
                title = "待审核淘外商家审号订单";
            } else if (state == CONST_STATE_3) {
                title = "已通过淘外商家审号订单";
            } else if (state == CONST_STATE_2) {
                title = "已拒绝淘外商家审号订单";
            } else {
                title = "所有淘外商家审号订单";
            }
        }
        System.out.println("platform======" + title);

        // The views must already be bound here, which is why onCreate calls ButterKnife.bind
        // before this method.
        mTvTitle.setText(title);
    }

    private void initViews() {

        final String userid = appContext.getLoginUid();
        
        setTitle(userid);
        
        pagerAdapter = new AdvanceFragmentPagerAdapter
                (getSupportFragmentManager(), fragmentsList);
        pagerAdapter.setOnReloadListener(new AdvanceFragmentPagerAdapter.OnReloadListener() {
            @Override
            public void onReload() {
                // The old list is emptied before a new one is built. Exactly one fragment for the
                // current state and platform is then added and passed to the adapter.
                if (null != fragmentsList) {
                    fragmentsList.clear();
                    fragmentsList = null;
                }
                fragmentsList = new ArrayList<Fragment>();
                addFragmentList(userid, state,platform);
                pagerAdapter.setPagerItems(fragmentsList);
            }
        });
        mVpAdvance.setAdapter(pagerAdapter);
        // currIndex is still 0 here, so the pager opens on the first page, and the cursor and the
        // first tab's color start in step with it.
        mVpAdvance.setCurrentItem(currIndex);
        mVpAdvance.setOnPageChangeListener(new MyOnPageChangeListener());
        setCurrentSlideAnim(currIndex);
        setCurrentTabItem(currIndex);
    }

    /**
     * 根据状态设置标题
     *
     * @param userid
     */
    private void setTitle(String userid) {
        // Each known state adds exactly one fragment, so the pager shows a single page; a state
        // outside these four adds none and leaves the list empty.
        switch (state) {
            case CONST_STATE_1:// 待审核
                isShowTabRoot(true);
                addFragmentList(userid, CONST_STATE_1,platform);
                break;
            case CONST_STATE_3:// 已通过
                isShowTabRoot(true);
                addFragmentList(userid, CONST_STATE_3,platform);
                break;
            case CONST_STATE_2:// 已拒绝
                isShowTabRoot(true);
                addFragmentList(userid, CONST_STATE_2,platform);
                break;
            case CONST_STATE_4:// 全部
                addFragmentList(userid, CONST_STATE_4,platform);
                break;
        }
    }

    private void addFragmentList(String userid, int audit_state,int platform) {
        // Both ints become strings by concatenation, so state -1 and platform 0 are passed as "-1"
        // and "0".
        fragmentsList.add(MyApplyAdvancelListFragment.newInstance(userid, ""+audit_state, ""+platform));
    }

    /**
     * 初始化图片
     */
    private void initImageView() {
        imgWidth = BitmapFactory.decodeResource(getResources(), R.drawable.switch_selected_line).getWidth();
        float tabWidth = (float) Utility.getDisplayMetrics(this).widthPixels / 4;
        // Centers the cursor in a quarter-width tab: on a 1080 px screen tabWidth is 270, and with
        // a 90 px image offset is (270 - 90) / 2 = 90.
        offset = ((int) tabWidth - imgWidth) / 2;
        Matrix matrix = new Matrix();
        // Shifting through the image matrix places the cursor at the first tab's center before any
        // animation runs.
        matrix.postTranslate(offset, 0);
        mIvSwitch.setImageMatrix(matrix);
    }

    /**
     * 空实现
     */
    private void isShowTabRoot(boolean flag) {
    }

    /**
     * 标题导航点击操作 达到动画效果
     *
     * @param view
     */
    @OnClick({R.id.ui_tab_operating, R.id.ui_tab_sendouting, R.id.ui_tab_repaymenting})
    public void tabClick(TextView view) {
        try {
            // A tab with no tag counts as index 0. Any exception while reading the tag or
            // switching is caught and dropped, so that click does nothing further.
            int tag = view.getTag() != null ? StringUtils.toInt(view.getTag()) : 0;
            setCurrentTabItem(tag);
            mVpAdvance.setCurrentItem(tag);
        } catch (Exception e) {
        }
    }

    /**
     * 对订单导航栏图片滚动进行设置
     *
     * @param index 图片切换的index
     */
    private void setCurrentSlideAnim(int index) {

        // Each tab step is 2 * offset + imgWidth; with offset 90 and imgWidth 90, index 2 moves
        // the cursor 540 px.
        int one = offset * 2 + imgWidth;
        // The start uses the old currIndex and the end uses the new index, so currIndex must be
        // updated only after the animation is created.
        Animation animation = new TranslateAnimation(one * currIndex, one * index, 0, 0);
        currIndex = index;
        // Fill-after keeps the cursor at the end position once the 300 ms slide finishes, instead
        // of letting it snap back.
        animation.setFillAfter(true);
        animation.setDuration(300);
        mIvSwitch.startAnimation(animation);
    }

    /**
     * 订单导航标题切换
     *
     * @param index 切换的位置
     */
    private void setCurrentTabItem(int index) {
        // Index 1 lights the repayment tab and index 2 the send-out tab; any other index leaves
        // all colors as they were.
        switch (index) {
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
            default:
                break;
        }
    }

    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }

    /**
     * 订单导航条监听事件
     *
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Computed once when the listener is created in initViews, after initImageView has set
         * offset and imgWidth.
         */
        int one = offset * 2 + imgWidth;//导航条平均移动距离
        int two = one * 2;

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Every selection, whether from a swipe or from tabClick changing the page, moves the
            // cursor from currIndex and recolors the tabs.
            setCurrentSlideAnim(position);
            setCurrentTabItem(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super nulls the eight bound view fields through the generated binder.
        ButterKnife.unbind(this);
    }

}
