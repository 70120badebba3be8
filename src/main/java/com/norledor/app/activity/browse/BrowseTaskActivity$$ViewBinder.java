/*
 * Connects BrowseTaskActivity's header buttons, title and task list to the views found in the
 * given source, and sends clicks to the activity's handlers through debouncing listeners. bind
 * must run before the activity touches these fields. unbind clears the three view fields but
 * leaves the click listeners on their views.
 */
package com.norledor.app.activity.browse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class BrowseTaskActivity$$ViewBinder<T extends com.norledor.app.activity.browse.BrowseTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup of the right header button serves both the field and the doHandle click
    // listener.
    view = finder.findRequiredView(source, R.id.ui_head_right, "field 'ui_head_right' and method 'doHandle'");
    target.ui_head_right = finder.castView(view, R.id.ui_head_right, "field 'ui_head_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.doHandle();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'ui_head_title'");
    target.ui_head_title = finder.castView(view, R.id.ui_head_title, "field 'ui_head_title'");
    view = finder.findRequiredView(source, R.id.browse_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.browse_listview, "field 'listview'");
    // The back button is never stored in a field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields set in bind are cleared here, so the activity stops holding those views
    // after unbinding.
    target.ui_head_right = null;
    target.ui_head_title = null;
    target.listview = null;
  }
}
