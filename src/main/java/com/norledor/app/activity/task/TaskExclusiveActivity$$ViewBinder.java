/*
 * Wires TaskExclusiveActivity's annotated views and click handlers to a layout. bind looks up each
 * required id in the source, casts it to its field's type and stores it on the target, and unbind
 * clears those fields again. The header right button both fills a field and forwards debounced
 * clicks to onHandle, while the back header view gets only a listener that calls back.
 */
package com.norledor.app.activity.task;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;
import com.norledor.app.views.PullToRefreshListView;

public class TaskExclusiveActivity$$ViewBinder<T extends TaskExclusiveActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, and
        // castView fails the same way if the view is not a TextView.
        view = (View) finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
        target.mTvHeadTitle = (TextView) finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
        view = (View) finder.findRequiredView(source, R.id.ui_head_right, "field 'mIbHeadRight' and method 'onHandle'");
        target.mIbHeadRight = (ImageButton) finder.castView(view, R.id.ui_head_right, "field 'mIbHeadRight'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.onHandle();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.task_listview, "field 'listview'");
        target.listview = (PullToRefreshListView) finder.castView(view, R.id.task_listview, "field 'listview'");
        view = (View) finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View v) {
                        target.back();
                    }
                });
    }

    /**
     * Only the three view fields are cleared; the back view was never stored on the target, so
     * there is nothing to null for it.
     */
    @Override public void unbind(T target) {
        target.mTvHeadTitle = null;
        target.mIbHeadRight = null;
        target.listview = null;
    }
}
