/*
 * Connects TaskSameActivity's title and list fields to its layout and routes the back view's click
 * to back through a listener that suppresses rapid repeat clicks; unbind clears both view fields.
 */
package com.norledor.app.activity.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class TaskSameActivity$$ViewBinder<T extends com.norledor.app.activity.task.TaskSameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ui_head_title, "field 'ui_head_title'");
    target.ui_head_title = finder.castView(view, R.id.ui_head_title, "field 'ui_head_title'");
    view = (View) finder.findRequiredView(source, R.id.task_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.task_listview, "field 'listview'");
    // The back view is looked up only for its listener and is kept in no field, so unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ui_head_title = null;
    target.listview = null;
  }
}
