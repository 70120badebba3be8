/*
 * Stand-in for the unserved com.viewpagerindicator library (TabPageIndicator): a horizontally
 * scrolling row of tabs over a support ViewPager, one tab per page titled by the adapter's
 * getPageTitle, as SuperSaleActivity and TrialTaskActivity use it. setViewPager hooks it to the
 * pager, notifyDataSetChanged rebuilds the tabs after the adapter changed, a tap on a tab moves
 * the pager to that page, and the current page's tab is marked (orange text and underline) and
 * scrolled into view. Page changes are passed on to the listener given to setOnPageChangeListener.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabPageIndicator extends HorizontalScrollView {

    /**
     * These tab colors and the two-dp underline are fixed. The view library's TabPageIndicator
     * instead takes its tab look from the vpiTabPageIndicatorStyle theme attribute.
     */
    private static final int SELECTED_COLOR = 0xFFFF4400;
    private static final int NORMAL_COLOR = 0xFF333333;

    private final TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int selectedIndex;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (listener != null) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            markTab(position);
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
        }
    };

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabLayout = new TabLayout(context);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        view.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the tabs from the pager adapter's pages and titles.
     */
    public void notifyDataSetChanged() {
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        int current = viewPager.getCurrentItem();
        if (current >= count) {
            current = count - 1;
        }
        markTab(current < 0 ? 0 : current);
        requestLayout();
    }

    private void addTab(final int index, CharSequence text) {
        TextView tab = new TextView(getContext());
        tab.setText(text);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setPadding(dp(16), dp(10), dp(16), dp(10));
        tab.setFocusable(true);
        // Tapping the tab that is already selected only marks it again. The library's
        // TabPageIndicator also reports such a tap to an OnTabReselectedListener, which this stub
        // has no way to set.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
                // Also marks the tab when the pager is already on this page
                markTab(index);
            }
        });
        tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void markTab(int index) {
        selectedIndex = index;
        int count = tabLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = (TextView) tabLayout.getChildAt(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
        tabLayout.invalidate();
        if (index >= 0 && index < count) {
            final View tab = tabLayout.getChildAt(index);
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * The row of tabs; draws the underline below the selected tab.
     */
    private class TabLayout extends LinearLayout {
        private final Paint linePaint = new Paint();

        TabLayout(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            linePaint.setColor(SELECTED_COLOR);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (selectedIndex >= 0 && selectedIndex < getChildCount()) {
                View tab = getChildAt(selectedIndex);
                canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), linePaint);
            }
        }
    }
}
