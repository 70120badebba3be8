/*
 * Binds ComplainActivity's header title and its two tab containers, routes the back button's click
 * to the activity's back method, and loads the selected and unselected tab colors from resources.
 * The click goes through ButterKnife's debouncing listener, which suppresses rapid repeat clicks.
 * unbind clears only the three view fields; the color ints and the listener on the back view
 * remain.
 */
package com.norledor.app.activity.complain;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class ComplainActivity$$ViewBinder<T extends ComplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comm_ll_tab_root, "field 'comm_ll_tab_root'");
    target.comm_ll_tab_root = finder.castView(view, R.id.comm_ll_tab_root, "field 'comm_ll_tab_root'");
    view = finder.findRequiredView(source, R.id.comm_ll_tab_underline_root, "field 'comm_ll_tab_underline_root'");
    target.comm_ll_tab_underline_root = finder.castView(view, R.id.comm_ll_tab_underline_root, "field 'comm_ll_tab_underline_root'");
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    // The colors are read through the source's context at bind time, so they are ready before
    // loadComplainListFragment uses them to color the tab labels.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.selectedColor = res.getColor(R.color.orange_deep_a400_255_68_0);
    target.unSelectedColor = res.getColor(R.color.grey_500_158);
  }

  @Override public void unbind(T target) {
    target.comm_ll_tab_root = null;
    target.comm_ll_tab_underline_root = null;
    target.mTvTitle = null;
  }
}
