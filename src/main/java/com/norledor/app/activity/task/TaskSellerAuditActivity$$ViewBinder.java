/*
 * Connects TaskSellerAuditActivity's title, right-header and list fields to its layout. It also
 * attaches click listeners that suppress rapid repeat clicks, calling onHandle for the right
 * header and back for the back view. unbind clears the three view fields.
 */
package com.norledor.app.activity.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class TaskSellerAuditActivity$$ViewBinder<T extends com.norledor.app.activity.task.TaskSellerAuditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    // The same view gets a field and a listener; the activity's initViews later sets its own
    // listener on it, replacing this one, because bind runs first in onCreate.
    view = (View) finder.findRequiredView(source, R.id.ui_head_right, "field 'mTvHeadRight' and method 'onHandle'");
    target.mTvHeadRight = finder.castView(view, R.id.ui_head_right, "field 'mTvHeadRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onHandle();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.task_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.task_listview, "field 'listview'");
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
    target.mTvHeadTitle = null;
    target.mTvHeadRight = null;
    target.listview = null;
  }
}
