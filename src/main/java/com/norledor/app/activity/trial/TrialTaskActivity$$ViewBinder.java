/*
 * Binds the trial task screen's layout views to the activity's fields and wires its click
 * handlers. bind runs once per layout: for each id it asks the Finder for the view, which
 * ButterKnife fails loudly on if the view is missing, casts it into the target field, and for
 * clickable ids attaches a DebouncingOnClickListener that calls the matching activity method.
 * unbind later nulls the five fields, which the activity's handler tests before touching views.
 */
package com.norledor.app.activity.trial;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;
import com.viewpagerindicator.TabPageIndicator;

public class TrialTaskActivity$$ViewBinder<T extends TrialTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_category, "field 'mVpCategory'");
    target.mVpCategory = finder.castView(view, R.id.vp_category, "field 'mVpCategory'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    // One view serves both as the mTvScreening field and as the click source for
    // screeningConditions, so its description names both for error messages.
    view = finder.findRequiredView(source, R.id.ui_head_handle, "field 'mTvScreening' and method 'screeningConditions'");
    target.mTvScreening = finder.castView(view, R.id.ui_head_handle, "field 'mTvScreening'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // castParam casts the clicked View to TextView, the parameter type that
        // screeningConditions declares.
        target.screeningConditions(
          finder.<TextView>castParam(p0, "doClick", 0, "screeningConditions", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ui_task_id, "field 'mEtTaskId'");
    target.mEtTaskId = finder.castView(view, R.id.ui_task_id, "field 'mEtTaskId'");
    // The back button has no field; it is looked up only to attach the click handler.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more_category, "method 'showAllCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showAllCategory(
          finder.<ImageView>castParam(p0, "doClick", 0, "showAllCategory", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.ui_searh_task, "method 'searchTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.searchTask();
      }
    });
  }

  /**
   * Only fields are nulled; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mVpCategory = null;
    target.mIndicator = null;
    target.mTvTitle = null;
    target.mTvScreening = null;
    target.mEtTaskId = null;
  }
}
