/*
 * Connects TaskActivity's header title, right-hand header button, back button and pull-to-refresh
 * list from the layout source to its fields and click handlers, and clears those fields again on
 * unbind.
 */
package com.norledor.app.activity.task;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;
import com.norledor.app.views.PullToRefreshListView;

public class TaskActivity$$ViewBinder<T extends com.norledor.app.activity.task.TaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    target.mTvHeadTitle = (TextView) finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    // One lookup serves both the stored field and the click listener for onHandle, and the
    // debouncing listener guards against rapid double taps firing the handler twice.
    view = finder.findRequiredView(source, R.id.ui_head_right, "field 'mIbHeadRight' and method 'onHandle'");
    target.mIbHeadRight = (ImageButton) finder.castView(view, R.id.ui_head_right, "field 'mIbHeadRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHandle();
      }
    });
    view = finder.findRequiredView(source, R.id.task_listview, "field 'listview'");
    target.listview = (PullToRefreshListView) finder.castView(view, R.id.task_listview, "field 'listview'");
    // The back button is only looked up to attach the listener for back(); no field holds it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvHeadTitle = null;
    target.mIbHeadRight = null;
    target.listview = null;
  }
}
