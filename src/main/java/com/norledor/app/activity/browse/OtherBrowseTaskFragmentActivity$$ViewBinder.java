/*
 * Wires the views, click handlers and tab colors of OtherBrowseTaskFragmentActivity when
 * ButterKnife.bind is called on it, and clears the view fields on unbind. bind looks up each
 * required view by id in source, casts it to the field's type and stores it on the target. The
 * three tab views also get a click listener that passes the clicked TextView to tabClick, and the
 * header back view calls back. The two colors are read from resources last, so every field is set
 * before onCreate goes on to initViews.
 */
package com.norledor.app.activity.browse;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class OtherBrowseTaskFragmentActivity$$ViewBinder<T extends OtherBrowseTaskFragmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing from the layout,
    // so a layout without any of these ids stops binding.
    view = (View) finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.cursor, "field 'ui_title_switch'");
    target.ui_title_switch = (ImageView) finder.castView(view, R.id.cursor, "field 'ui_title_switch'");
    view = (View) finder.findRequiredView(source, R.id.ui_tab_all, "field 'ui_tab_all' and method 'tabClick'");
    target.ui_tab_all = (TextView) finder.castView(view, R.id.ui_tab_all, "field 'ui_tab_all'");
    // The debouncing listener ignores a click that arrives right after another handled click, so a
    // fast double tap does not swap the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to TextView for tabClick's parameter; all three tabs
        // share this same handler and are told apart by their tag.
        target.tabClick(finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0));
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ui_tab_operating, "field 'ui_tab_operating' and method 'tabClick'");
    target.ui_tab_operating = (TextView) finder.castView(view, R.id.ui_tab_operating, "field 'ui_tab_operating'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tabClick(finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0));
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ui_tab_confirming, "field 'ui_tab_confirming' and method 'tabClick'");
    target.ui_tab_confirming = (TextView) finder.castView(view, R.id.ui_tab_confirming, "field 'ui_tab_confirming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tabClick(finder.<TextView>castParam(p0, "doClick", 0, "tabClick", 0));
      }
    });
    view = (View) finder.findRequiredView(source, R.id.linearLayout1, "field 'linearLayout1'");
    target.linearLayout1 = (LinearLayout) finder.castView(view, R.id.linearLayout1, "field 'linearLayout1'");
    view = (View) finder.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2'");
    target.linearLayout2 = (LinearLayout) finder.castView(view, R.id.linearLayout2, "field 'linearLayout2'");
    // The back view is looked up only to attach its click handler and is kept in no field.
    view = (View) finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // The colors are resolved once through the context of source and stored as plain ints, so they
    // do not follow later resource changes.
    Resources res = finder.getContext(source).getResources();
    target.selectedColor = res.getColor(R.color.orange_deep_a400_255_68_0);
    target.unSelectedColor = res.getColor(R.color.grey_500_153);
  }

  /**
   * Only the view fields are nulled; the int colors stay set and the listeners stay on the views.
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
