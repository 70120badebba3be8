/*
 * Wires SuperSaleActivity to its layout for Butter Knife. bind looks up four required views by id,
 * casts them into the activity's fields, and attaches debouncing click listeners that forward to
 * screeningConditions, back and showAllCategory. unbind nulls those four fields again. If any id
 * is absent from the inflated layout, findRequiredView fails during bind.
 */
package com.norledor.app.activity.sale;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

// Generated code from Butter Knife. Do not modify!
public class SuperSaleActivity$$ViewBinder<T extends com.norledor.app.activity.sale.SuperSaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_category, "field 'mVpCategory'");
    target.mVpCategory = finder.castView(view, R.id.vp_category, "field 'mVpCategory'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    // The title-bar handle is both the mTvScreening field and a click target, and the clicked view
    // is cast to TextView before screeningConditions receives it.
    view = finder.findRequiredView(source, R.id.ui_head_handle, "field 'mTvScreening' and method 'screeningConditions'");
    target.mTvScreening = finder.castView(view, R.id.ui_head_handle, "field 'mTvScreening'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.screeningConditions(finder.<TextView>castParam(p0, "doClick", 0, "screeningConditions", 0));
        }
      });
    // The back button and the category icon are bound only for clicks, so no field holds them and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_more_category, "method 'showAllCategory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showAllCategory(finder.<ImageView>castParam(p0, "doClick", 0, "showAllCategory", 0));
        }
      });
  }

  /**
   * Only the fields are nulled here and the listeners stay on the views, so activity code running
   * after unbind must check these fields for null.
   */
  @Override public void unbind(T target) {
    target.mVpCategory = null;
    target.mIndicator = null;
    target.mTvTitle = null;
    target.mTvScreening = null;
  }
}
