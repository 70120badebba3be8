/*
 * Connects TaskReportActivity's annotated fields and click handlers to the views of its inflated
 * layout. bind looks up each id in source, which fails through the finder if a view is absent,
 * casts the view into the matching field, and attaches click listeners that suppress rapid repeat
 * clicks and call submit or back. unbind clears the four view fields so the activity stops holding
 * the views.
 */
package com.norledor.app.activity.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class TaskReportActivity$$ViewBinder<T extends com.norledor.app.activity.task.TaskReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ui_real_pay_money, "field 'real_pay_money'");
    target.real_pay_money = finder.castView(view, R.id.ui_real_pay_money, "field 'real_pay_money'");
    view = (View) finder.findRequiredView(source, R.id.ui_report_remark, "field 'report_remark'");
    target.report_remark = finder.castView(view, R.id.ui_report_remark, "field 'report_remark'");
    // One view is both stored in mBtnSub and given the submit listener, so the description names
    // the field and the method.
    view = (View) finder.findRequiredView(source, R.id.ui_submit, "field 'mBtnSub' and method 'submit'");
    target.mBtnSub = finder.castView(view, R.id.ui_submit, "field 'mBtnSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submit();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    // The back view has no field; it is looked up only so the listener can be attached.
    view = (View) finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.real_pay_money = null;
    target.report_remark = null;
    target.mBtnSub = null;
    target.mTvTitle = null;
  }
}
