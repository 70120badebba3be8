/*
 * Stand-in for the unserved com.readystatesoftware.viewbadger library (BadgeView): a small red
 * count badge, a TextView that puts itself on a corner of a target view, as ComplainActivity,
 * ComplainFragment and TBTaskFragment use it. The constructor attaches it: in a RelativeLayout it
 * becomes a sibling aligned to the target; in any other parent the target is wrapped, in its
 * place and with its layout params, in a FrameLayout that also holds the badge (the target keeps
 * its id, so findViewById still finds it). It starts hidden; setText, show and hide do the rest.
 * Positions: 1 top left, 2 top right (the default), 3 bottom left, 4 bottom right;
 * setBadgeMargin takes the horizontal and vertical distance from that corner in dp.
 */
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    private static final int POSITION_TOP_LEFT = 1;
    private static final int POSITION_TOP_RIGHT = 2;
    private static final int POSITION_BOTTOM_LEFT = 3;
    private static final int POSITION_BOTTOM_RIGHT = 4;

    private static final int BADGE_COLOR = 0xFFE0372E;

    private final View target;
    private int badgePosition = POSITION_TOP_RIGHT;
    private int horizontalMargin = 5;
    private int verticalMargin = 5;

    public BadgeView(Context context, View target) {
        super(context);
        this.target = target;

        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTypeface(getTypeface(), Typeface.BOLD);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setMinWidth(dp(16));
        setPadding(dp(5), 0, dp(5), 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(BADGE_COLOR);
        background.setCornerRadius(dp(100));
        setBackground(background);
        setVisibility(View.GONE);

        attach();
    }

    /**
     * Corner of the target the badge sits on: 1 top left, 2 top right, 3 bottom left,
     * 4 bottom right.
     */
    public void setBadgePosition(int layoutPosition) {
        if (layoutPosition < POSITION_TOP_LEFT || layoutPosition > POSITION_BOTTOM_RIGHT) {
            throw new IllegalArgumentException("unknown badge position: " + layoutPosition);
        }
        this.badgePosition = layoutPosition;
        applyPosition();
    }

    /**
     * Distance in dp from the corner: horizontal, then vertical.
     */
    public void setBadgeMargin(int horizontal, int vertical) {
        this.horizontalMargin = horizontal;
        this.verticalMargin = vertical;
        applyPosition();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void attach() {
        ViewParent parent = target.getParent();
        if (!(parent instanceof ViewGroup)) {
            // A target outside any layout has no place to show a badge
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        // The badge is added as a sibling of a target in a RelativeLayout. The library always
        // wraps the target in a FrameLayout, whatever its parent.
        if (group instanceof RelativeLayout) {
            if (target.getId() == View.NO_ID) {
                target.setId(View.generateViewId());
            }
            group.addView(this, group.indexOfChild(target) + 1, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            ViewGroup.LayoutParams targetParams = target.getLayoutParams();
            int index = group.indexOfChild(target);
            group.removeView(target);

            FrameLayout container = new FrameLayout(getContext());
            // A size of 0 comes from a weight in the old parent; the container takes it over
            int width = targetParams.width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : targetParams.width;
            int height = targetParams.height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : targetParams.height;
            container.addView(target, new FrameLayout.LayoutParams(width, height));
            container.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            group.addView(container, index, targetParams);
        }
        applyPosition();
    }

    private void applyPosition() {
        ViewGroup.LayoutParams params = getLayoutParams();
        boolean left = badgePosition == POSITION_TOP_LEFT || badgePosition == POSITION_BOTTOM_LEFT;
        boolean top = badgePosition == POSITION_TOP_LEFT || badgePosition == POSITION_TOP_RIGHT;
        int h = dp(horizontalMargin);
        int v = dp(verticalMargin);
        if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
            lp.gravity = (left ? Gravity.LEFT : Gravity.RIGHT) | (top ? Gravity.TOP : Gravity.BOTTOM);
            lp.setMargins(left ? h : 0, top ? v : 0, left ? 0 : h, top ? 0 : v);
            setLayoutParams(lp);
        } else if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(left ? RelativeLayout.ALIGN_LEFT : RelativeLayout.ALIGN_RIGHT, target.getId());
            lp.addRule(top ? RelativeLayout.ALIGN_TOP : RelativeLayout.ALIGN_BOTTOM, target.getId());
            lp.setMargins(left ? h : 0, top ? v : 0, left ? 0 : h, top ? 0 : v);
            setLayoutParams(lp);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
