/*
 * Binds OneFragment's pull-to-refresh views: bind finds each of three ids in the source view,
 * casts it to the field's type and stores it on the target, and unbind clears the same fields.
 */
package com.norledor.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

public class OneFragment$$ViewBinder<T extends com.norledor.app.fragment.OneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field when the id is absent, so a layout missing
    // any of these views fails here and not later.
    view = finder.findRequiredView(source, R.id.ui_refresh_finish, "field 'ui_refresh_finish'");
    target.ui_refresh_finish = finder.castView(view, R.id.ui_refresh_finish, "field 'ui_refresh_finish'");
    view = finder.findRequiredView(source, R.id.ui_swipeRefreshLayout, "field 'ui_swipeRefreshLayout'");
    target.ui_swipeRefreshLayout = finder.castView(view, R.id.ui_swipeRefreshLayout, "field 'ui_swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ui_member_listview, "field 'ui_member_listview'");
    target.ui_member_listview = finder.castView(view, R.id.ui_member_listview, "field 'ui_member_listview'");
  }

  @Override public void unbind(T target) {
    target.ui_refresh_finish = null;
    target.ui_swipeRefreshLayout = null;
    target.ui_member_listview = null;
  }
}
