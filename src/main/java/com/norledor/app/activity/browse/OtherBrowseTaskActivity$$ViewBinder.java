/*
 * Copies the title view and the list view into the activity's fields. It attaches debouncing click
 * listeners that call back or doHandle from the header's back and right buttons. unbind clears the
 * two view fields; the listeners stay on their views.
 */
package com.norledor.app.activity.browse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class OtherBrowseTaskActivity$$ViewBinder<T extends OtherBrowseTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'ui_head_title'");
    target.ui_head_title = finder.castView(view, R.id.ui_head_title, "field 'ui_head_title'");
    view = finder.findRequiredView(source, R.id.browse_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.browse_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    // The right header button has no field; its only binding is the listener that calls doHandle.
    view = finder.findRequiredView(source, R.id.ui_head_right, "method 'doHandle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.doHandle();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ui_head_title = null;
    target.listview = null;
  }
}
