/*
 * Binds TaskMyApplyAuditFragmentActivity to its layout. Each required id is looked up, cast to its
 * field's type and stored, and the three tab labels all send debounced clicks to the single
 * tabClick handler. The back header view only gets a listener for back. After the views, it reads
 * two colors from the source's resources into selectedColor and unSelectedColor, and unbind later
 * nulls only the eight view fields.
 */
package com.norledor.app.activity.task;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class TaskMyApplyAuditFragmentActivity$$ViewBinder<T extends TaskMyApplyAuditFragmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.cursor, "field 'mIvSwitch'");
        target.mIvSwitch = (ImageView) finder.castView(view, R.id.cursor, "field 'mIvSwitch'");
        // The message names both the field and the method, so a missing view is reported against
        // both uses of this id.
        view = (View) finder.findRequiredView(source, R.id.ui_tab_operating, "field 'mTvTabOperating' and method 'tabClick'");
        target.mTvTabOperating = (TextView) finder.castView(view, R.id.ui_tab_operating, "field 'mTvTabOperating'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        // castParam turns the clicked View into the TextView that tabClick takes,
                        // failing with a message naming both methods if it is another type; the
                        // handler then picks the tab from the view's tag.
                        target.tabClick((TextView) finder.castParam(v, "doClick", 0, "tabClick", 0));
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.ui_tab_sendouting, "field 'mTvTabSendouting' and method 'tabClick'");
        target.mTvTabSendouting = (TextView) finder.castView(view, R.id.ui_tab_sendouting, "field 'mTvTabSendouting'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.tabClick((TextView) finder.castParam(v, "doClick", 0, "tabClick", 0));
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.ui_tab_repaymenting, "field 'mTvTabRepayMenting' and method 'tabClick'");
        target.mTvTabRepayMenting = (TextView) finder.castView(view, R.id.ui_tab_repaymenting, "field 'mTvTabRepayMenting'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.tabClick((TextView) finder.castParam(v, "doClick", 0, "tabClick", 0));
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.ui_my_apply_viewpage_advance, "field 'mVpAdvance'");
        target.mVpAdvance = (ViewPager) finder.castView(view, R.id.ui_my_apply_viewpage_advance, "field 'mVpAdvance'");
        // Both linear layouts are only stored on the target; nothing else in this binder touches
        // them.
        view = (View) finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
        target.linearLayout1 = (LinearLayout) finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
        view = (View) finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
        target.linearLayout2 = (LinearLayout) finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
        view = (View) finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.back();
                    }
                });
        // Colors are resolved after all the views, through the context of the same source the
        // views came from.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        // getColor returns the color as a packed ARGB int, which is the form setTextColor later
        // takes.
        target.unSelectedColor = res.getColor(R.color.grey_500_153);
        target.selectedColor = res.getColor(R.color.orange_deep_a400_255_68_0);
    }

    /**
     * The color ints are plain values and stay as they are; only the view references are dropped.
     */
    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mIvSwitch = null;
        target.mTvTabOperating = null;
        target.mTvTabSendouting = null;
        target.mTvTabRepayMenting = null;
        target.mVpAdvance = null;
        target.linearLayout1 = null;
        target.linearLayout2 = null;
    }
}
