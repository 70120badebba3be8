/*
 * Screen listing "other" browse tasks, where the "state" intent extra chooses which list to show.
 * onCreate binds views, loads the login uid from AppContext, reads state, places the tab cursor,
 * and then initViews runs. For state 0, initViews shows a three-tab header; for 5, 4 and 6 it
 * hides the header and loads one OtherBrowsedTradeListFragement with a fixed status string. A tab
 * click goes through tabClick, which recolors the tabs, replaces the fragment in browse_task_frame
 * and slides the cursor. currIndex remembers which tab the cursor sits on between slides.
 */
package com.norledor.app.activity.browse;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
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
import com.norledor.app.activity.browse.fragment.OtherBrowsedTradeListFragement;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.Utility;

/**
 * Description：其它浏览任务Fragment Activity
 *
 */
@SuppressLint("NewApi")
public class OtherBrowseTaskFragmentActivity extends FragmentActivity {

    /**
     * State 0 is the tabbed in-progress view, and its tabs pick the list status themselves.
     */
    private static final int CONST_STATE_0 = 0;

    /**
     * State 5 shows the completed list, and the same "5" is passed to the fragment as its status.
     */
    private static final int CONST_STATE_1 = 5;

    /**
     * State 4 shows the cancelled list, passed to the fragment as "4".
     */
    private static final int CONST_STATE_2 = 4;

    /**
     * State 6 shows all tasks, passed to the fragment as "6".
     */
    private static final int CONST_STATE_6 = 6;

    @Bind(R.id.ui_head_title)
    TextView mTvTitle;
    @Bind(R.id.cursor)
    ImageView ui_title_switch;
    @Bind(R.id.ui_tab_all)
    TextView ui_tab_all;
    @Bind(R.id.ui_tab_confirming)
    TextView ui_tab_confirming;
    @Bind(R.id.ui_tab_operating)
    TextView ui_tab_operating;
    @Bind(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @Bind(R.id.linearLayout2)
    LinearLayout linearLayout2;

    /**
     * Tab text colors bound from resources; setCurrentTabItem gives one tab selectedColor and the
     * other two unSelectedColor.
     */
    @BindColor(R.color.grey_500_153)
    int unSelectedColor;
    @BindColor(R.color.orange_deep_a400_255_68_0)
    int selectedColor;

    private AppContext appContext;
    private String userid;
    /**
     * Replaced in getIntentValue before initViews reads it.
     */
    private int state = CONST_STATE_0;
    private int currIndex = 0; //当前页卡编号
    private int imgWidth = 0; //保存图片宽度
    private int offset = 0; //动画图片偏移量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browsed_fragment_activity);
        ButterKnife.bind(this);

        appContext = (AppContext) this.getApplication();
        appContext.initLoginInfo(OtherBrowseTaskFragmentActivity.this);
        // The uid read here goes into every fragment this screen creates.
        userid = appContext.getLoginUid();

        // The order matters: state must be read before initViews switches on it. initImageView
        // must set offset and imgWidth before initViews, because state 0 runs setCurrentSlideAnim,
        // which uses both.
        getIntentValue();
        initImageView();
        initViews();
    }

    private void getIntentValue() {
        // A missing extra gives 0, so by default the screen opens in tabbed mode.
        state = getIntent() != null ? getIntent().getIntExtra("state", 0) : 0;
    }

    private void initViews() {
        FragmentManager frgManager = getSupportFragmentManager();
        FragmentTransaction transaction = frgManager.beginTransaction();
        // A state outside 0, 4, 5 and 6 matches no case: the title is not set, the tab rows keep
        // their layout visibility, and the transaction is never committed, so the frame stays
        // empty.
        switch (state) {
            case CONST_STATE_0:
                mTvTitle.setText("进行中其它浏览任务");
                isShowTabRoot(true);
                // currIndex is still 0 here, so this animates the cursor from 0 to 0 only to fix
                // its start position before tab 0 is loaded.
                setCurrentSlideAnim(currIndex);
                setCurrentTabItem(currIndex);
                break;
            case CONST_STATE_1:
                mTvTitle.setText("已完成其它浏览任务");
                isShowTabRoot(false);
                // Here the fragment is committed directly, not through setCurrentTabItem, because
                // the tab rows are hidden.
                transaction.replace(R.id.browse_task_frame, OtherBrowsedTradeListFragement.newInstance(userid, "5")).commit();
                break;
            case CONST_STATE_2:
                mTvTitle.setText("已撤消其它浏览任务");
                isShowTabRoot(false);
                transaction.replace(R.id.browse_task_frame, OtherBrowsedTradeListFragement.newInstance(userid, "4")).commit();
                break;
            case CONST_STATE_6:
                mTvTitle.setText("所有其它浏览任务");
                isShowTabRoot(false);
                transaction.replace(R.id.browse_task_frame, OtherBrowsedTradeListFragement.newInstance(userid, "6")).commit();
                break;
            default:
                break;
        }
    }

    /**
     * Shows or hides both tab rows together.
     */
    private void isShowTabRoot(boolean flag) {
        linearLayout1.setVisibility(flag ? View.VISIBLE : View.GONE);
        linearLayout2.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    private void initImageView() {
        // The cursor width is the width of the decoded switch_selected_line bitmap.
        imgWidth = BitmapFactory.decodeResource(getResources(), R.drawable.switch_selected_line).getWidth();
        int screenW = Utility.getDisplayMetrics(this).widthPixels;// 获取分辨率宽度
        // Centers the cursor in the first third of the screen: with a 1080 px width and a 120 px
        // image, offset = (360 - 120) / 2 = 120.
        offset = (screenW / 3 - imgWidth) / 2;// 计算偏移量
        Matrix matrix = new Matrix();
        // The image matrix places the cursor at offset before any animation; the slide animations
        // then move relative to this position.
        matrix.postTranslate(offset, 0);
        ui_title_switch.setImageMatrix(matrix);// 设置动画初始位置
    }

    @OnClick({R.id.ui_tab_all, R.id.ui_tab_operating, R.id.ui_tab_confirming})
    public void tabClick(TextView clickView) {
        // Each tab's tag holds its index as a String, such as "1". A missing tag falls back to
        // "0", and 0 is also the fallback given to toInt. A tag that is not a String fails the
        // cast.
        Object tagObj = clickView.getTag();
        String tag = "0";
        if (null != tagObj) {
            tag = (String) tagObj;
        }

        int currItem = StringUtils.toInt(tag, 0);
        // Recoloring and the fragment swap come first. The slide then reads the old currIndex as
        // its start, and updates it.
        setCurrentTabItem(currItem);
        setCurrentSlideAnim(currItem);
    }

    @OnClick(R.id.ui_head_back)
    public void back() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields after the activity is destroyed.
        ButterKnife.unbind(this);
    }

    private void setCurrentSlideAnim(int index) {
        // The distance between two tab positions is one third of the screen, up to rounding: with
        // offset 120 and image 120, one = 360.
        int one = offset * 2 + imgWidth;// 页卡1 -> 页卡2 偏移量
        // Slides from the current tab's position to the new one. With one = 360, going from tab 0
        // to tab 2 moves the cursor from 0 to 720 px past its offset.
        Animation animation = new TranslateAnimation(one * (currIndex), one * (index), 0, 0);
        // currIndex is updated before the animation runs, so the next slide starts from this tab.
        currIndex = index;
        // fillAfter keeps the cursor at the end position; otherwise it would jump back to the
        // matrix offset after 300 ms.
        animation.setFillAfter(true);// True:图片停在动画结束位置
        animation.setDuration(300);
        ui_title_switch.startAnimation(animation);
    }

    /**
     * Maps the tab index to a fragment status string: tab 0 → "0", tab 1 → "1", tab 2 → "3". Each
     * call creates a new fragment instance and replaces the previous one.
     */
    private void setCurrentTabItem(int currItem) {
        FragmentManager frgManager = getSupportFragmentManager();
        FragmentTransaction transaction = frgManager.beginTransaction();
        switch (currItem) {
            case 0:
                ui_tab_all.setTextColor(selectedColor);
                ui_tab_operating.setTextColor(unSelectedColor);
                ui_tab_confirming.setTextColor(unSelectedColor);
                transaction.replace(R.id.browse_task_frame, OtherBrowsedTradeListFragement.newInstance(userid, "0"));
                break;
            case 1:
                ui_tab_all.setTextColor(unSelectedColor);
                ui_tab_operating.setTextColor(selectedColor);
                ui_tab_confirming.setTextColor(unSelectedColor);
                transaction.replace(R.id.browse_task_frame, OtherBrowsedTradeListFragement.newInstance(userid, "1"));
                break;
            case 2:
                ui_tab_all.setTextColor(unSelectedColor);
                ui_tab_operating.setTextColor(unSelectedColor);
                ui_tab_confirming.setTextColor(selectedColor);
                transaction.replace(R.id.browse_task_frame, OtherBrowsedTradeListFragement.newInstance(userid, "3"));
                break;
            // Any other index leaves the colors unchanged and commits an empty transaction, so the
            // current list stays.
            default:
                break;
        }
        if (null != transaction) {
            transaction.commit();
        }
    }
}
