/*
 * Binds LiveTaskActivity's views by id: it finds each required view, casts it and stores it in the
 * matching field. It wires the right header button to onHandle and the back button to back through
 * debouncing click listeners, which drop repeated taps in quick succession. unbind clears the
 * three stored view fields. The back button is only given a listener and is never stored.
 */
package com.norledor.app.activity.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class LiveTaskActivity$$ViewBinder<T extends LiveTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    view = finder.findRequiredView(source, R.id.ui_head_right, "field 'mIbHeadRight' and method 'onHandle'");
    target.mIbHeadRight = finder.castView(view, R.id.ui_head_right, "field 'mIbHeadRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onHandle();
        }
      });
    view = finder.findRequiredView(source, R.id.task_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.task_listview, "field 'listview'");
    // The back view is looked up only to attach its listener, which is why unbind has no field for
    // it.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvHeadTitle = null;
    target.mIbHeadRight = null;
    target.listview = null;
  }
}
