/*
 * A task screen that reads a state, platform and trade id from its intent and fills a view pager
 * with list fragments for that state. State 0 gives four tabbed pages with a visible tab row and a
 * sliding cursor. States 1, 2 and 9 each give a single page with the tab row hidden. Tab clicks
 * and page swipes both go through setCurrentTabItem and setCurrentSlideAnim, which keep the tab
 * colours and the cursor position in step with the pager. onCreate must bind views before
 * _initImageView, and measure the cursor before _initViews, because the slide offsets depend on
 * offset and imgWidth.
 */
package com.norledor.app.activity.task;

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
import com.norledor.app.activity.advance.fragment.LiveAdvanceListFragment;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;

import java.util.ArrayList;

/**
 * 我的任务主界面切换多个界面
 * 
 */
public class LiveTaskFragmentActivity extends FragmentActivity {

    // 已完成
    private static final String CONST_FINISH = "5";

    // 已撤消
    private static final String CONST_UNDO = "4";

    // 待办理
    private static final String CONST_OPERATOR = "1";

    // 待垫资
    private static final String CONST_CAPITAL = "2";

    // 佣金
    private static final String CONST_COMMISSION = "3";

    /**
     * The page filter codes in this block are strings passed to
     * LiveAdvanceListFragment.newInstance; CONST_ADD_ALL is only a selector here and is never
     * passed on.
     */
    private static final String CONST_ALL = "0";

    private static final String CONST_ALL_ALL = "6";

    // 所有的任务默认值
    private static final String CONST_ADD_ALL = "-1";

    /**
     * Screen states read from the "state" extra; setTitle handles only 0, 1, 2 and 9.
     */
    private static final int CONST_STATE_2 = 2;

    private static final int CONST_STATE_1 = 1;

    private static final int CONST_STATE_0 = 0;

    private static final int CONST_STATE_9 = 9;

    @Bind(R.id.ui_tab_all)
    TextView mTvTabAll;

    @Bind(R.id.ui_tab_operating)
    TextView mTvTabOperating;

    @Bind(R.id.ui_tab_sendouting)
    TextView mTvTabSendouting;

    @Bind(R.id.ui_tab_repaymenting)
    TextView mTvTabRepayMenting;

    @Bind(R.id.linearLayout1)
    LinearLayout linearLayout1;

    @Bind(R.id.linearLayout2)
    LinearLayout linearLayout2;

    @Bind(R.id.ui_head_title)
    TextView mTvTitle;

    @Bind(R.id.ui_viewpage_advance)
    ViewPager mVpAdvance;

    // 滑动线
    @Bind(R.id.cursor)
    ImageView mIvSwitch;

    @BindColor(R.color.grey_500_153)
    int unSelectedColor;

    @BindColor(R.color.orange_deep_a400_255_68_0)
    int selectedColor;

    private ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();

    /**
     * Left margin that centres the cursor image inside the first quarter of the screen width; set
     * by _initImageView.
     */
    private int offset = 0;// 动画图片偏移量

    private int imgWidth = 0;

    /**
     * Page the cursor currently sits under; setCurrentSlideAnim animates from it and then updates
     * it.
     */
    private int currIndex = 0;// 当前页卡编号

    private String tradeID;

    private int platform;

    private int state;

    private AdvanceFragmentPagerAdapter pagerAdapter;

    private String platformType = "淘宝直播";

    private AppContext appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_shopping_fragment_activity);
        ButterKnife.bind(LiveTaskFragmentActivity.this);
        appContext = (AppContext) getApplication();
        this.getIntentValue();
        this._initImageView();
        this._initViews();
    }

    private void getIntentValue() {
        if (getIntent() != null) {
            // All three extras default when absent: state and platform to 0, so a bare intent
            // opens the four-page view, and tradeID to null.
            state = getIntent().getIntExtra("state", 0);
            platform = getIntent().getIntExtra("platform", 0);
            tradeID = getIntent().getStringExtra("trade_id");
        }
    }

    private void _initViews() {
        // userid is final so the reload listener below can rebuild the pages with it.
        final String userid = appContext.getLoginUid();
        setTitle(userid);
        pagerAdapter = new AdvanceFragmentPagerAdapter(
                getSupportFragmentManager(), fragmentsList);
        // A reload rebuilds the page set for the state the screen was opened with.
        pagerAdapter.setOnReloadListener(new AdvanceFragmentPagerAdapter.OnReloadListener() {
            @Override
            public void onReload() {
                if (fragmentsList != null) {
                    fragmentsList.clear();
                    fragmentsList = null;
                }
                fragmentsList = new ArrayList<Fragment>();
                setTitle(userid);
                pagerAdapter.setPagerItems(fragmentsList);
            }
        });
        mVpAdvance.setAdapter(pagerAdapter);
        // currIndex is 0 on first run, so the pager, cursor and tab colours all start on the first
        // page.
        mVpAdvance.setCurrentItem(currIndex);
        mVpAdvance.setOnPageChangeListener(new MyOnPageChangeListener());
        setCurrentSlideAnim(currIndex);
        setCurrentTabItem(currIndex);
    }

    private void setTitle(String userid) {
        // Sets the header text and tab-row visibility, then appends this state's pages. Any state
        // outside 0, 1, 2 and 9 matches no case, so the title stays as laid out and the pager gets
        // no pages.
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
     * The last add runs only for other states. CONST_ADD_ALL therefore yields four pages ("0", "1",
     * "2", "3"), and any other state yields exactly one.
     */
    private void addFragmentList(String userid, String state) {
        if (CONST_ADD_ALL.equals(state)) {
            fragmentsList.add(LiveAdvanceListFragment.newInstance(userid,
                    CONST_ALL, platform, tradeID));
            fragmentsList.add(LiveAdvanceListFragment.newInstance(userid,
                    CONST_OPERATOR, platform, tradeID));
            fragmentsList.add(LiveAdvanceListFragment.newInstance(userid,
                    CONST_CAPITAL, platform, tradeID));
            fragmentsList.add(LiveAdvanceListFragment.newInstance(userid,
                    CONST_COMMISSION, platform, tradeID));
        } else {
            fragmentsList.add(LiveAdvanceListFragment.newInstance(userid, state,
                    platform, tradeID));
        }
    }

    /**
     * Shows both tab-row layouts only in the four-page state; a single page has nothing to switch
     * to.
     */
    private void isShowTabRoot(boolean isInt) {
        linearLayout1.setVisibility(isInt ? View.VISIBLE : View.GONE);
        linearLayout2.setVisibility(isInt ? View.VISIBLE : View.GONE);
    }

    private void _initImageView() {
        // The bitmap is decoded only to measure the cursor image's width.
        imgWidth = BitmapFactory.decodeResource(getResources(),
                R.drawable.switch_selected_line).getWidth();
        DisplayMetrics dm = Utility.getDisplayMetrics(this);
        int screenW = dm.widthPixels;
        // Example: on a 1080 px wide screen with a 120 px cursor, (270 - 120) / 2 = 75, so the
        // cursor sits 75 px into the first 270 px quarter.
        offset = (screenW / 4 - imgWidth) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        mIvSwitch.setImageMatrix(matrix);// 设置动画初始位置
    }

    @OnClick({ R.id.ui_tab_all, R.id.ui_tab_operating, R.id.ui_tab_sendouting,
            R.id.ui_tab_repaymenting })
    public void tabClick(TextView view) {
        try {
            // The tab's tag gives the page index; a tab with no tag counts as page 0, and any
            // failure to convert it is swallowed, leaving the page unchanged.
            int index = 0;
            if (view.getTag() != null)
                index = StringUtils.toInt(view.getTag());
            // The colours are set directly, and setCurrentItem moves the pager, whose listener
            // then runs onPageSelected for the new page.
            setCurrentTabItem(index);
            mVpAdvance.setCurrentItem(index);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        int one = (offset * 2) + imgWidth;
        int two = one * 2;

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Animates the cursor first, because setCurrentSlideAnim needs the old currIndex
            // before it overwrites it.
            setCurrentSlideAnim(arg0);
            setCurrentTabItem(arg0);
        }

    }

    /**
     * 设置当前页卡的选项卡内容
     * 
     * @param currItem
     */
    private void setCurrentTabItem(int currItem) {
        // Indexes outside 0 to 3 match no case and leave the colours as they are.
        switch (currItem) {
        case 0:
            mTvTabAll.setTextColor(selectedColor);
            mTvTabOperating.setTextColor(unSelectedColor);
            mTvTabSendouting.setTextColor(unSelectedColor);
            mTvTabRepayMenting.setTextColor(unSelectedColor);
            break;
        case 1:
            mTvTabAll.setTextColor(unSelectedColor);
            mTvTabOperating.setTextColor(selectedColor);
            mTvTabSendouting.setTextColor(unSelectedColor);
            mTvTabRepayMenting.setTextColor(unSelectedColor);
            break;
        case 2:
            mTvTabAll.setTextColor(unSelectedColor);
            mTvTabOperating.setTextColor(unSelectedColor);
            mTvTabSendouting.setTextColor(unSelectedColor);
            mTvTabRepayMenting.setTextColor(selectedColor);
            break;
        case 3:
            mTvTabAll.setTextColor(unSelectedColor);
            mTvTabOperating.setTextColor(unSelectedColor);
            mTvTabSendouting.setTextColor(selectedColor);
            mTvTabRepayMenting.setTextColor(unSelectedColor);
            break;
        }
    }

    /**
     * 设置当前页卡滑动的动画
     * 
     * @param currItem
     */
    private void setCurrentSlideAnim(int currItem) {
        // One step equals one tab width. Example: offset 75 and width 120 give 75 * 2 + 120 = 270,
        // so moving from page 0 to page 2 translates the cursor from 0 to 540 px.
        int one = offset * 2 + imgWidth;// 页卡1 -> 页卡2 偏移量
        Animation animation = new TranslateAnimation(one * currIndex,
                one * currItem, 0, 0);// 动画效果
        currIndex = currItem;
        // Without fill-after, the cursor would jump back to its start once the 300 ms animation
        // ends.
        animation.setFillAfter(true);// True:图片停在动画结束位置
        animation.setDuration(300);
        mIvSwitch.startAnimation(animation);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields once the activity is destroyed.
        ButterKnife.unbind(LiveTaskFragmentActivity.this);
    }

}
