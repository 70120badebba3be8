/*
 * Connects TaskBuyersActivity's layout views to its fields and routes their clicks to its handler
 * methods, then drops those field references on unbind. bind looks up each id through the finder,
 * and the quoted description names the field or method that the id feeds. Each click is wrapped in
 * a DebouncingOnClickListener, which ignores a click that arrives right after another. Some views
 * fill a field, some only take a listener, and some do both. unbind clears only the fields;
 * listeners stay on their views.
 */
package com.norledor.app.activity.task;

import android.view.View;

import com.norledor.app.R;

public class TaskBuyersActivity$$ViewBinder<T extends com.norledor.app.activity.task.TaskBuyersActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views; for ButterKnife.bind(activity) it is the
   * activity itself. One local variable, view, is reused for every lookup, so each listener must
   * be attached right after its own lookup and before view is reassigned, or it would land on the
   * wrong widget.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    // This view serves both a field and a click handler, so its description names both; a missing
    // id then reports every use that depends on it.
    view = finder.findRequiredView(source, R.id.ui_add_buyer, "field 'mBtnAddBuyer' and method 'addBuyer'");
    target.mBtnAddBuyer = finder.castView(view, R.id.ui_add_buyer, "field 'mBtnAddBuyer'");
    // The anonymous listener captures the final target, so a click calls addBuyer on the same
    // activity instance that bind filled.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.addBuyer();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_buyer_name_1, "field 'mTvBuyerName1'");
    target.mTvBuyerName1 = finder.castView(view, R.id.ui_buyer_name_1, "field 'mTvBuyerName1'");
    view = finder.findRequiredView(source, R.id.ui_buyer_name_2, "field 'mTvBuyerName2'");
    target.mTvBuyerName2 = finder.castView(view, R.id.ui_buyer_name_2, "field 'mTvBuyerName2'");
    view = finder.findRequiredView(source, R.id.ui_buyer_name_3, "field 'mTvBuyerName3'");
    target.mTvBuyerName3 = finder.castView(view, R.id.ui_buyer_name_3, "field 'mTvBuyerName3'");
    view = finder.findRequiredView(source, R.id.ui_all_task_count, "field 'mTvAllTaskCount'");
    target.mTvAllTaskCount = finder.castView(view, R.id.ui_all_task_count, "field 'mTvAllTaskCount'");
    view = finder.findRequiredView(source, R.id.ui_pro_task_count, "field 'mTvProTaskCount'");
    target.mTvProTaskCount = finder.castView(view, R.id.ui_pro_task_count, "field 'mTvProTaskCount'");
    view = finder.findRequiredView(source, R.id.ui_huabei_task_count, "field 'mTvHuabeiTaskCount'");
    target.mTvHuabeiTaskCount = finder.castView(view, R.id.ui_huabei_task_count, "field 'mTvHuabeiTaskCount'");
    view = finder.findRequiredView(source, R.id.ui_pay_mode_count, "field 'mTvPayModeCount'");
    target.mTvPayModeCount = finder.castView(view, R.id.ui_pay_mode_count, "field 'mTvPayModeCount'");
    // Like the add-buyer button, this row is both stored in a field and made clickable, sending
    // clicks to getHuaBeiTask.
    view = finder.findRequiredView(source, R.id.ui_huabei_task, "field 'ui_huabei_task' and method 'getHuaBeiTask'");
    target.ui_huabei_task = finder.castView(view, R.id.ui_huabei_task, "field 'ui_huabei_task'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getHuaBeiTask();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_ww_1, "field 'mIvWW1'");
    target.mIvWW1 = finder.castView(view, R.id.ui_ww_1, "field 'mIvWW1'");
    view = finder.findRequiredView(source, R.id.ui_ww_2, "field 'mIvWW2'");
    target.mIvWW2 = finder.castView(view, R.id.ui_ww_2, "field 'mIvWW2'");
    view = finder.findRequiredView(source, R.id.ui_ww_3, "field 'mIvWW3'");
    target.mIvWW3 = finder.castView(view, R.id.ui_ww_3, "field 'mIvWW3'");
    view = finder.findRequiredView(source, R.id.ui_buyer_1, "field 'mRlBuyer1'");
    target.mRlBuyer1 = finder.castView(view, R.id.ui_buyer_1, "field 'mRlBuyer1'");
    view = finder.findRequiredView(source, R.id.ui_buyer_2, "field 'mRlBuyer2'");
    target.mRlBuyer2 = finder.castView(view, R.id.ui_buyer_2, "field 'mRlBuyer2'");
    view = finder.findRequiredView(source, R.id.ui_buyer_3, "field 'mRlBuyer3'");
    target.mRlBuyer3 = finder.castView(view, R.id.ui_buyer_3, "field 'mRlBuyer3'");
    // This container is only stored; the activity decides its visibility from the task type.
    view = finder.findRequiredView(source, R.id.ui_task_root, "field 'ui_task_root'");
    target.ui_task_root = finder.castView(view, R.id.ui_task_root, "field 'ui_task_root'");
    // From here on, views are looked up only to attach click listeners; no field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ui_all_task, "method 'getAllTask'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getAllTask();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_pro_task, "method 'getProTask'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getProTask();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_plus_task, "method 'getPlusTask'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getPlusTask();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_pay_mode, "method 'getPayModeTask'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.getPayModeTask();
        }
      });
    // The two rule entries and the count entry that follow each call their own help-page method on
    // the target.
    view = finder.findRequiredView(source, R.id.ui_buyer_rule, "method 'doBuyerRule'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doBuyerRule();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_buyer_rule2, "method 'doBuyerRule2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doBuyerRule2();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_buyer_num_count, "method 'doBuyerNumCount'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doBuyerNumCount();
        }
      });
    // The header back control calls target.back, which closes the activity.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Sets every field that bind assigned back to null, in the same order, so the activity no longer
   * holds its widgets after teardown. Views bound only for clicks are not touched and keep their
   * listeners.
   */
  @Override public void unbind(T target) {
    target.mTvHeadTitle = null;
    target.mBtnAddBuyer = null;
    target.mTvBuyerName1 = null;
    target.mTvBuyerName2 = null;
    target.mTvBuyerName3 = null;
    target.mTvAllTaskCount = null;
    target.mTvProTaskCount = null;
    target.mTvHuabeiTaskCount = null;
    target.mTvPayModeCount = null;
    target.ui_huabei_task = null;
    target.mIvWW1 = null;
    target.mIvWW2 = null;
    target.mIvWW3 = null;
    target.mRlBuyer1 = null;
    target.mRlBuyer2 = null;
    target.mRlBuyer3 = null;
    target.ui_task_root = null;
  }
}
