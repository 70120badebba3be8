/*
 * Binds MemberFragment's three layout views, the refresh-finished label, the swipe-refresh
 * container and the member list, into its fields by resource id, casting each to the field's type.
 * unbind clears all three, so the fragment's later code can test them for null.
 */
package com.norledor.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

public class MemberFragment$$ViewBinder<T extends MemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field name, when the id is absent from the inflated
    // layout.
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
