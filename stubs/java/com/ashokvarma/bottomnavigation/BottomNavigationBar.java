/*
 * Stand-in for the unserved com.ashokvarma.bottomnavigation library: the bottom tab bar of
 * NewMainActivity, inflated from its layout. addItem collects BottomNavigationItems;
 * initialise() builds one tab per item in code (icon over title, badge on the icon) and marks
 * the first selected tab without calling the listener. A tap selects its tab: the icon and title
 * take the item's active colour, the others turn grey, a badge set to hide on select hides, and
 * OnTabSelectedListener hears onTabUnselected(old) + onTabSelected(new), or onTabReselected.
 * Only what the app uses is built: fixed mode (all tabs equal, titles shown) on a static white
 * background; other mode/style values are refused.
 */
package com.ashokvarma.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationBar extends LinearLayout {

    public static final int MODE_FIXED = 1;
    public static final int BACKGROUND_STYLE_STATIC = 1;

    private static final int INACTIVE_COLOR = 0xFF757575;
    private static final int DEFAULT_ACTIVE_COLOR = 0xFF212121;
    private static final int BAR_COLOR = Color.WHITE;

    private final List<BottomNavigationItem> items = new ArrayList<BottomNavigationItem>();
    private final List<ImageView> icons = new ArrayList<ImageView>();
    private final List<TextView> titles = new ArrayList<TextView>();
    private int firstSelectedPosition;
    private int selectedPosition = -1;
    private OnTabSelectedListener listener;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomNavigationBar addItem(BottomNavigationItem item) {
        items.add(item);
        return this;
    }

    /**
     * Any mode other than MODE_FIXED throws here. The library also accepts its shifting and
     * default modes.
     */
    public BottomNavigationBar setMode(int mode) {
        if (mode != MODE_FIXED) {
            throw new IllegalArgumentException("only MODE_FIXED is built: " + mode);
        }
        return this;
    }

    /**
     * Any style other than BACKGROUND_STYLE_STATIC throws here. The library also accepts its
     * ripple and default background styles.
     */
    public BottomNavigationBar setBackgroundStyle(int backgroundStyle) {
        if (backgroundStyle != BACKGROUND_STYLE_STATIC) {
            throw new IllegalArgumentException("only BACKGROUND_STYLE_STATIC is built: " + backgroundStyle);
        }
        return this;
    }

    public BottomNavigationBar setFirstSelectedPosition(int firstSelectedPosition) {
        this.firstSelectedPosition = firstSelectedPosition;
        return this;
    }

    public BottomNavigationBar setTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Builds the tabs from the added items and marks the first selected one (no listener call).
     */
    public void initialise() {
        removeAllViews();
        icons.clear();
        titles.clear();
        selectedPosition = -1;
        // Static style: the bar keeps one background, only the selected tab takes its colour
        setBackgroundColor(BAR_COLOR);

        int size = items.size();
        for (int i = 0; i < size; i++) {
            addView(createTab(i, items.get(i)), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (firstSelectedPosition >= 0 && firstSelectedPosition < size) {
            selectTab(firstSelectedPosition, false);
        }
    }

    private View createTab(final int position, BottomNavigationItem item) {
        Context context = getContext();

        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, dp(6), 0, dp(6));
        tab.setClickable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(position, true);
            }
        });

        // The icon sits in a frame with room on its sides, so the badge can rest on its corner
        FrameLayout iconFrame = new FrameLayout(context);
        ImageView icon = new ImageView(context);
        icon.setImageResource(item.getIconResource());
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER);
        iconParams.setMargins(dp(12), dp(4), dp(12), 0);
        iconFrame.addView(icon, iconParams);

        BadgeItem badgeItem = item.getBadgeItem();
        if (badgeItem != null) {
            TextView badge = new TextView(context);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(8));
            badge.setPadding(dp(4), 0, dp(4), 0);
            badge.setSingleLine(true);
            iconFrame.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, badgeItem.getGravity()));
            badgeItem.setTextView(badge);
        }
        tab.addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        icons.add(icon);
        titles.add(title);
        return tab;
    }

    private void selectTab(int position, boolean callListener) {
        int oldPosition = selectedPosition;
        selectedPosition = position;

        int size = items.size();
        for (int i = 0; i < size; i++) {
            int color = INACTIVE_COLOR;
            if (i == position) {
                int colorRes = items.get(i).getActiveColorResource();
                color = colorRes != 0 ? ContextCompat.getColor(getContext(), colorRes) : DEFAULT_ACTIVE_COLOR;
            }
            icons.get(i).setColorFilter(color);
            titles.get(i).setTextColor(color);
        }

        BadgeItem badgeItem = items.get(position).getBadgeItem();
        if (badgeItem != null && badgeItem.isHideOnSelect()) {
            badgeItem.hide();
        }

        if (callListener && listener != null) {
            if (oldPosition == position) {
                listener.onTabReselected(position);
            } else {
                if (oldPosition >= 0) {
                    listener.onTabUnselected(oldPosition);
                }
                listener.onTabSelected(position);
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
