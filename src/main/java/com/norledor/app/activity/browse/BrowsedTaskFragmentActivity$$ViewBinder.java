/*
 * Copies the activity's views and two colors from its inflated layout into its fields, and
 * attaches its click handlers. bind looks up each required view by id and casts it into the
 * matching field. It gives the three tab views and the back button debouncing listeners that call
 * tabClick or back, then reads two colors from resources. unbind clears only the view fields. The
 * activity runs bind from ButterKnife.bind in onCreate and unbind from ButterKnife.unbind in
 * onDestroy.
 */
package com.norledor.app.activity.browse;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class BrowsedTaskFragmentActivity$$ViewBinder<T extends BrowsedTaskFragmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    // The view with id cursor goes into ui_title_switch, the underline image that slides under the
    // selected tab.
    view = finder.findRequiredView(source, R.id.cursor, "field 'ui_title_switch'");
    target.ui_title_switch = finder.castView(view, R.id.cursor, "field 'ui_title_switch'");
    view = finder.findRequiredView(source, R.id.ui_tab_all, "field 'ui_tab_all' and method 'tabClick'");
    target.ui_tab_all = finder.castView(view, R.id.ui_tab_all, "field 'ui_tab_all'");
    // All three tab listeners call the same tabClick and pass the clicked view cast to TextView,
    // so the tab is chosen by that view's tag, not by which listener ran.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.tabClick(finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ui_tab_operating, "field 'ui_tab_operating' and method 'tabClick'");
    target.ui_tab_operating = finder.castView(view, R.id.ui_tab_operating, "field 'ui_tab_operating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.tabClick(finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ui_tab_confirming, "field 'ui_tab_confirming' and method 'tabClick'");
    target.ui_tab_confirming = finder.castView(view, R.id.ui_tab_confirming, "field 'ui_tab_confirming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.tabClick(finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
    target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
    // The back button gets no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    // Both colors are set during bind, before the activity's initViews and setCurrentTabItem use
    // them to recolor the tabs.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.selectedColor = res.getColor(R.color.orange_deep_a400_255_68_0);
    target.unSelectedColor = res.getColor(R.color.grey_500_153);
  }

  /**
   * Only view fields are nulled; the color ints keep their values and the listeners stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.ui_title_switch = null;
    target.ui_tab_all = null;
    target.ui_tab_operating = null;
    target.ui_tab_confirming = null;
    target.linearLayout1 = null;
    target.linearLayout2 = null;
  }
}
