/*
 * Shows a task list screen whose pages are list fragments in a ViewPager, with four clickable tabs
 * and a sliding cursor line under them. onCreate reads the screen state and platform from the
 * intent, measures the cursor geometry, then builds the pages. State 0 yields four tabbed pages,
 * while 1, 2 and 9 each yield one page with the tab rows hidden. A tab click recolors the tabs and
 * switches the page; any page change, by click or swipe, reaches onPageSelected, which slides the
 * cursor from currIndex to the new index and recolors again.
 */
package com.norledor.app.activity.task;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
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
import com.norledor.app.activity.advance.adapter.AdvanceFragmentPagerAdapter;
import com.norledor.app.activity.advance.fragment.AdvanceListFragment;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;

import java.util.ArrayList;

/**
 * 购物任务列表
 *
 */
@SuppressLint("NewApi")
public class TaskShoppingFragmentActivity extends FragmentActivity {
    /**
     * List kinds handed to AdvanceListFragment.newInstance; the screen state decides which of them
     * are used.
     */
    private final static String CONST_ALL = "0";// 全部
    private final static String CONST_OPERATOR = "1";// 运营
    private final static String CONST_CAPITAL = "2";// 资金
    private final static String CONST_COMMISSION = "3";// 佣金
    private final static String CONST_UNDO = "4";// 撤销
    private final static String CONST_FINISH = "5";// 完成
    private final static String CONST_ALL_ALL = "6";// 所有
    /**
     * Values of the state extra that setTitle recognizes; any other value matches no case.
     */
    private static final int CONST_STATE_1 = 1;
    private static final int CONST_STATE_2 = 2;
    private static final int CONST_STATE_9 = 9;
    private static final int CONST_STATE_0 = 0;
    /**
     * Not a list kind of its own: addFragmentList expands it into the four tab fragments ("0" to
     * "3") only.
     */
    private static final String CONST_ADD_ALL = "-1";// 全部,进行中
    private AppContext appContext;
    private ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
    private AdvanceFragmentPagerAdapter pagerAdapter;

    private int offset = 0;// 移动条图片的偏移量
    private int imgWidth = 0;// 移动条图片的长度
    /**
     * The start page and also the cursor's last position: setCurrentSlideAnim animates from it and
     * then overwrites it.
     */
    private int currIndex = 0;// 当前页卡编号

    private int state;// 进行中(state=0) 已完成(state=1) 已撤销(state=2) 所有(state=9)
    private int platform;// 平台 0：淘宝 其他值：其他平台
    private String platformType = "淘宝购物";
    private String tradeID;

    @Bind(R.id.cursor) ImageView mIvSwitch;
    @Bind(R.id.ui_head_title) TextView mTvTitle;
    @Bind(R.id.ui_tab_all) TextView mTvTabAll;
    @Bind(R.id.ui_tab_operating) TextView mTvTabOperating;
    @Bind(R.id.ui_tab_sendouting) TextView mTvTabSendouting;
    @Bind(R.id.ui_tab_repaymenting) TextView mTvTabRepayMenting;
    @Bind(R.id.ui_viewpage_advance) ViewPager mVpAdvance;
    @BindColor(R.color.orange_deep_a400_255_68_0) int selectedColor;
    @BindColor(R.color.grey_500_153) int unSelectedColor;
    @Bind(R.id.linearLayout1) LinearLayout linearLayout1;
    @Bind(R.id.linearLayout2) LinearLayout linearLayout2;

    /**
     * The order matters. Views must be bound before initImageView and initViews touch them. Intent
     * values must be read before setTitle picks pages. initImageView must set offset and imgWidth
     * before initViews creates the page listener and runs the first cursor animation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_shopping_fragment_activity);
        ButterKnife.bind(this);
        appContext = (AppContext) getApplication();
        getIntentValue();
        initImageView();
        initViews();
    }

    /**
     * 获取传过来的参数
     */
    private void getIntentValue() {
        // With no extras both ints default to 0, giving the in-progress four-tab screen with the
        // first platform label.
        if (getIntent() != null) {
            state = getIntent().getIntExtra("state", 0);
            platform = getIntent().getIntExtra("platform", 0);
            platformType = (platform == 0 ? "淘宝购物" : "其它平台");
            tradeID = getIntent().getStringExtra("trade_id");
        }
    }

    private void initViews() {
        final String userid = appContext.getLoginUid();
        setTitle(userid);
        // setTitle has already filled fragmentsList, so the adapter starts with the pages for this
        // state.
        pagerAdapter = new AdvanceFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList);
        pagerAdapter.setOnReloadListener(new AdvanceFragmentPagerAdapter.OnReloadListener() {
            @Override
            public void onReload() {
                // A reload rebuilds the pages for the state the screen was opened with and gives
                // the adapter the new list.
                if (fragmentsList != null) {
                    fragmentsList.clear();
                    fragmentsList = null;
                }
                // setTitle appends to the field, so the new empty list must be in place before it
                // runs. The adapter then receives that fresh list object.
                fragmentsList = new ArrayList<>();
                setTitle(userid);
                pagerAdapter.setPagerItems(fragmentsList);
            }
        });
        mVpAdvance.setAdapter(pagerAdapter);
        // currIndex is 0 here, so the first page is shown. The zero-length cursor animation just
        // pins the line at its start offset, and the first tab is colored.
        mVpAdvance.setCurrentItem(currIndex);
        mVpAdvance.setOnPageChangeListener(new MyOnPageChangeListener());
        setCurrentSlideAnim(currIndex);
        setCurrentTabItem(currIndex);
    }

    private void setTitle(String userid) {
        // For a state other than 0, 1, 2 or 9 nothing is added, leaving the pager empty and the
        // title unchanged.
        switch (state) {
            case CONST_STATE_0:
                isShowTabRoot(true);
                mTvTitle.setText("进行中" + platformType + "任务");
                addFragmentList(userid, CONST_ADD_ALL);
                break;
            case CONST_STATE_1:
                isShowTabRoot(false);
                mTvTitle.setText("已完成" + platformType + "任务");
                addFragmentList(userid, CONST_FINISH);
                break;
            case CONST_STATE_2:
                isShowTabRoot(false);
                mTvTitle.setText("已撤消" + platformType + "任务");
                addFragmentList(userid, CONST_UNDO);
                break;
            case CONST_STATE_9:
                isShowTabRoot(false);
                mTvTitle.setText("所有" + platformType + "任务");
                addFragmentList(userid, CONST_ALL_ALL);
                break;
        }
    }

    /**
     * The parameter shadows the state field and holds a list kind, not a screen state.
     * CONST_ADD_ALL adds its pages in tab order, so page i belongs to tab i. Any other value adds
     * exactly one page.
     */
    private void addFragmentList(String userid, String state) {
        if (CONST_ADD_ALL.equals(state)) {
            fragmentsList.add(AdvanceListFragment.newInstance(userid, CONST_ALL, platform, tradeID));
            fragmentsList.add(AdvanceListFragment.newInstance(userid, CONST_OPERATOR, platform, tradeID));
            fragmentsList.add(AdvanceListFragment.newInstance(userid, CONST_CAPITAL, platform, tradeID));
            fragmentsList.add(AdvanceListFragment.newInstance(userid, CONST_COMMISSION, platform, tradeID));
        } else {
            fragmentsList.add(AdvanceListFragment.newInstance(userid, state, platform, tradeID));
        }
    }

    /**
     * Single-page states use GONE, so the hidden tab rows take no space.
     */
    private void isShowTabRoot(boolean isVisible) {
        linearLayout1.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        linearLayout2.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化当前ImageView 并且设置可移动的长度 默认选择的TextView
     */
    private void initImageView() {
        // The bitmap is decoded only to read the cursor image's width in pixels.
        imgWidth = BitmapFactory.decodeResource(getResources(), R.drawable.switch_selected_line).getWidth();
        DisplayMetrics dm = Utility.getDisplayMetrics(TaskShoppingFragmentActivity.this);
        // Centers the cursor in the first quarter of the screen. With widthPixels 1080 and
        // imgWidth 120: 1080 / 4 = 270, and (270 - 120) / 2 = 75.
        offset = (dm.widthPixels / 4 - imgWidth) / 2;
        //设置动画横线初始位置
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        mIvSwitch.setImageMatrix(matrix);
    }

    @OnClick({R.id.ui_tab_all, R.id.ui_tab_operating, R.id.ui_tab_sendouting, R.id.ui_tab_repaymenting})
    public void tabClick(TextView tv) {
        // A null tag selects page 0. Any exception from reading the tag or switching pages is
        // swallowed here.
        try {
            int index = 0;
            if (tv.getTag() != null) {
                index = StringUtils.toInt(tv.getTag());
            }
            setCurrentTabItem(index);
            // Changing the page fires onPageSelected, which runs the cursor animation. Clicking
            // the tab already shown only recolors.
            mVpAdvance.setCurrentItem(index);
        } catch (Exception e) {
        }
    }

    /**
     * 页卡切换（TextView下边的游标动画实现）
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Step between neighbouring tabs: the offset on both sides of the image plus its width.
         * For example, 75 * 2 + 120 = 270, a quarter of a 1080 px screen. The value is fixed when
         * the listener is constructed.
         */
        int one = (offset * 2 + imgWidth);// 页卡1 -> 页卡2 偏移量
        int two = one * 2;// 页卡1 -> 页卡3 偏移量

        @Override public void onPageScrollStateChanged(int arg0) {
        }

        @Override public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override public void onPageSelected(int toIndex) {
            setCurrentSlideAnim(toIndex);
            setCurrentTabItem(toIndex);
        }
    }

    /**
     * 设置当前Tab下边的移动条
     */
    private void setCurrentSlideAnim(int toIndex) {
        // Moving from page 0 to page 2 with dist 270 translates the line from 0 to 540 px.
        // currIndex is updated right after building the animation, so the next move starts where
        // this one ends.
        int dist = offset * 2 + imgWidth;
        Animation animation = new TranslateAnimation(currIndex * dist, toIndex * dist, 0, 0);
        currIndex = toIndex;
        animation.setFillAfter(true);// True:图片停在动画结束位置
        animation.setDuration(300);
        mIvSwitch.startAnimation(animation);
    }

    /**
     * 设置当前Tab字体颜色
     */
    private void setCurrentTabItem(int toIndex) {
        // Index 2 highlights mTvTabRepayMenting and index 3 highlights mTvTabSendouting, so page
        // order follows that pairing. Indices outside 0 to 3 change no colors.
        switch (toIndex) {
            case 0:
                mTvTabAll.setTextColor(selectedColor);
                mTvTabOperating.setTextColor(unSelectedColor);
                mTvTabRepayMenting.setTextColor(unSelectedColor);
                mTvTabSendouting.setTextColor(unSelectedColor);
                break;
            case 1:
                mTvTabAll.setTextColor(unSelectedColor);
                mTvTabOperating.setTextColor(selectedColor);
                mTvTabRepayMenting.setTextColor(unSelectedColor);
                mTvTabSendouting.setTextColor(unSelectedColor);
                break;
            case 2:
                mTvTabAll.setTextColor(unSelectedColor);
                mTvTabOperating.setTextColor(unSelectedColor);
                mTvTabRepayMenting.setTextColor(selectedColor);
                mTvTabSendouting.setTextColor(unSelectedColor);
                break;
            case 3:
                mTvTabAll.setTextColor(unSelectedColor);
                mTvTabOperating.setTextColor(unSelectedColor);
                mTvTabRepayMenting.setTextColor(unSelectedColor);
                mTvTabSendouting.setTextColor(selectedColor);
                break;
        }
    }

    @OnClick(R.id.ui_head_back) public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields bound in onCreate after the base teardown.
        ButterKnife.unbind(this);
    }
}
