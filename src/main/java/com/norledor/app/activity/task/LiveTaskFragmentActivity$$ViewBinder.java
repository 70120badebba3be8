/*
 * Binds LiveTaskFragmentActivity's header title, slide cursor, four tab labels, view pager and two
 * tab-row layouts by id, then resolves the selected and unselected tab colours from resources. All
 * four tabs share one debouncing listener body that casts the clicked view to TextView and passes
 * it to tabClick, so the tab index must come from that view. The back button gets a listener
 * calling back() and is not stored. unbind nulls the nine view fields but leaves the two colour
 * ints in place.
 */
package com.norledor.app.activity.task;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class LiveTaskFragmentActivity$$ViewBinder<T extends LiveTaskFragmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.cursor, "field 'mIvSwitch'");
    target.mIvSwitch = finder.castView(view, R.id.cursor, "field 'mIvSwitch'");
    // A view bound both as a field and to a method needs only one lookup: the same view is stored
    // and then given the click listener.
    view = finder.findRequiredView(source, R.id.ui_tab_all, "field 'mTvTabAll' and method 'tabClick'");
    target.mTvTabAll = finder.castView(view, R.id.ui_tab_all, "field 'mTvTabAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // castParam checks that the clicked view is a TextView before tabClick receives it;
          // tabClick then reads the index from the view's tag.
          target.tabClick(finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.ui_tab_operating, "field 'mTvTabOperating' and method 'tabClick'");
    target.mTvTabOperating = finder.castView(view, R.id.ui_tab_operating, "field 'mTvTabOperating'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tabClick(finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.ui_tab_sendouting, "field 'mTvTabSendouting' and method 'tabClick'");
    target.mTvTabSendouting = finder.castView(view, R.id.ui_tab_sendouting, "field 'mTvTabSendouting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tabClick(finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.ui_tab_repaymenting, "field 'mTvTabRepayMenting' and method 'tabClick'");
    target.mTvTabRepayMenting = finder.castView(view, R.id.ui_tab_repaymenting, "field 'mTvTabRepayMenting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.tabClick(finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.ui_viewpage_advance, "field 'mVpAdvance'");
    target.mVpAdvance = finder.castView(view, R.id.ui_viewpage_advance, "field 'mVpAdvance'");
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
    target.linearLayout2 = finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    // Colours are read once at bind time from the context that owns the source, so tabs take their
    // colours from these int fields and not from resources on each click.
    Resources res = finder.getContext(source).getResources();
    target.unSelectedColor = res.getColor(R.color.grey_500_153);
    target.selectedColor = res.getColor(R.color.orange_deep_a400_255_68_0);
  }

  /**
   * Only view references are cleared; the colour ints are plain values and hold no view.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvSwitch = null;
    target.mTvTabAll = null;
    target.mTvTabOperating = null;
    target.mTvTabSendouting = null;
    target.mTvTabRepayMenting = null;
    target.mVpAdvance = null;
    target.linearLayout1 = null;
    target.linearLayout2 = null;
  }
}
