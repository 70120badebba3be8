/*
 * Stand-in for the unserved com.ashokvarma.bottomnavigation library: the badge of one tab.
 * It keeps the builder values NewMainActivity sets (border, colours, gravity, text, animation,
 * hide-on-select); once BottomNavigationBar.initialise() has built the tab it draws them on the
 * tab's badge TextView, and setText/show/hide change that view from then on.
 */
package com.ashokvarma.bottomnavigation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BadgeItem {

    private int borderWidth;
    private int borderColor = Color.RED;
    private int backgroundColor = Color.RED;
    private int gravity = Gravity.TOP | Gravity.RIGHT;
    private CharSequence text = "";
    private int textColor = Color.WHITE;
    private int animationDuration;
    private boolean hideOnSelect;
    private boolean hidden;

    // The tab's badge view, set by BottomNavigationBar.initialise()
    private TextView textView;

    public BadgeItem setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        refresh();
        return this;
    }

    public BadgeItem setBorderColor(String colorCode) {
        this.borderColor = Color.parseColor(colorCode);
        refresh();
        return this;
    }

    public BadgeItem setBackgroundColor(String colorCode) {
        this.backgroundColor = Color.parseColor(colorCode);
        refresh();
        return this;
    }

    /**
     * Where the badge sits on the tab's icon, e.g. Gravity.RIGHT | Gravity.TOP.
     */
    public BadgeItem setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BadgeItem setText(CharSequence text) {
        this.text = text == null ? "" : text;
        refresh();
        return this;
    }

    public BadgeItem setTextColor(String colorCode) {
        this.textColor = Color.parseColor(colorCode);
        refresh();
        return this;
    }

    /**
     * Length in ms of the grow animation played by show().
     */
    public BadgeItem setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
        return this;
    }

    /**
     * true: the badge hides when its tab gets selected.
     */
    public BadgeItem setHideOnSelect(boolean hideOnSelect) {
        this.hideOnSelect = hideOnSelect;
        return this;
    }

    public BadgeItem show() {
        hidden = false;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            if (animationDuration > 0) {
                textView.setScaleX(0f);
                textView.setScaleY(0f);
                textView.animate().scaleX(1f).scaleY(1f).setDuration(animationDuration).start();
            }
        }
        return this;
    }

    /**
     * The badge hides at once and any grow animation is cancelled. The library's hide() instead
     * shrinks the badge with an animation by default before hiding it.
     */
    public BadgeItem hide() {
        hidden = true;
        if (textView != null) {
            textView.animate().cancel();
            textView.setVisibility(View.GONE);
        }
        return this;
    }

    boolean isHidden() {
        return hidden;
    }

    int getGravity() {
        return gravity;
    }

    boolean isHideOnSelect() {
        return hideOnSelect;
    }

    void setTextView(TextView view) {
        this.textView = view;
        refresh();
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    private void refresh() {
        if (textView == null) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(textView.getResources().getDisplayMetrics().density * 100);
        background.setColor(backgroundColor);
        background.setStroke(borderWidth, borderColor);
        textView.setBackground(background);
        textView.setTextColor(textColor);
        textView.setText(text);
    }
}
