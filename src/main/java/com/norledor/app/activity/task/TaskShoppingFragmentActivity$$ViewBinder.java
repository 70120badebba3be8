/*
 * Binds TaskShoppingFragmentActivity's annotated fields and click handlers to the inflated layout.
 * bind looks up each required view by id, casts it into the matching field, attaches debounced
 * click listeners that forward to the activity, and resolves the two tab colors from resources.
 * unbind later clears the view fields. bind has to run after the layout is set, since every lookup
 * is required.
 */
package com.norledor.app.activity.task;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class TaskShoppingFragmentActivity$$ViewBinder<T extends com.norledor.app.activity.task.TaskShoppingFragmentActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * If an id is absent, findRequiredView fails bind with the quoted description. If the view's
     * type does not fit the field, castView reports the same text.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.cursor, "field 'mIvSwitch'");
        target.mIvSwitch = finder.castView(view, R.id.cursor, "field 'mIvSwitch'");
        view = finder.findRequiredView(source, R.id.ui_tab_all, "field 'mTvTabAll' and method 'tabClick'");
        target.mTvTabAll = finder.castView(view, R.id.ui_tab_all, "field 'mTvTabAll'");
        // All four tab views share one handler: the clicked view is cast to TextView and passed to
        // tabClick, which reads its tag to pick the page. ButterKnife's debouncing listener drops
        // a click that arrives before its posted re-enable runs, so a double tap fires once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.tabClick(
                        finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0)
                );
            }
        });
        view = finder.findRequiredView(source, R.id.ui_tab_operating, "field 'mTvTabOperating' and method 'tabClick'");
        target.mTvTabOperating = finder.castView(view, R.id.ui_tab_operating, "field 'mTvTabOperating'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.tabClick(
                        finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0)
                );
            }
        });
        view = finder.findRequiredView(source, R.id.ui_tab_sendouting, "field 'mTvTabSendouting' and method 'tabClick'");
        target.mTvTabSendouting = finder.castView(view, R.id.ui_tab_sendouting, "field 'mTvTabSendouting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.tabClick(
                        finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0)
                );
            }
        });
        view = finder.findRequiredView(source, R.id.ui_tab_repaymenting, "field 'mTvTabRepayMenting' and method 'tabClick'");
        target.mTvTabRepayMenting = finder.castView(view, R.id.ui_tab_repaymenting, "field 'mTvTabRepayMenting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.tabClick(
                        finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0)
                );
            }
        });
        view = finder.findRequiredView(source, R.id.ui_viewpage_advance, "field 'mVpAdvance'");
        target.mVpAdvance = finder.castView(view, R.id.ui_viewpage_advance, "field 'mVpAdvance'");
        view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
        target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
        view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
        target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
        // The back button has no field; it is looked up only to wire its click to back().
        view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.back();
            }
        });
        // The colors are read once here as resolved ints, so they need no clearing on unbind.
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        target.unSelectedColor = res.getColor(R.color.grey_500_153);
        target.selectedColor = res.getColor(R.color.orange_deep_a400_255_68_0);
    }

    /**
     * Nulls every view field so the activity drops its references to the view tree. The color ints
     * and the listeners already set on the views are left as they are.
     */
    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mIvSwitch = null;
        target.mTvTabAll = null;
        target.mTvTabOperating = null;
        target.mTvTabSendouting = null;
        target.mTvTabRepayMenting = null;
        target.mVpAdvance = null;
        target.linearLayout1 = null;
        target.linearLayout2 = null;
    }
}
