/*
 * Connects a TaskAutoRuleOrderActivity's view fields and click handlers to views found by id, and
 * later drops those field references. bind looks up each view in source and casts it into the
 * matching field on target. For clickable views it also attaches a debouncing listener that calls
 * the target's handler method. unbind nulls every field that bind set. Every lookup is required,
 * so bind must run after the activity's layout is in place. unbind clears only the fields: the
 * listeners stay attached to the views.
 */
package com.norledor.app.activity.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * The bound on T lets each listener call the activity's package-visible handler methods and assign
 * its fields directly, with no reflection at click time.
 */
public class TaskAutoRuleOrderActivity$$ViewBinder<T extends TaskAutoRuleOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from source, and its description string
   * names the field or method for that failure. One missing id in the layout therefore stops
   * binding of everything after it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header title gets a field but no listener; the activity sets its text once in initViews.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    // The header right view is both a field and the save trigger, so its description names the
    // field and the saveBack method together.
    view = finder.findRequiredView(source, R.id.ui_head_right, "field 'mBtRight' and method 'saveBack'");
    target.mBtRight = finder.castView(view, R.id.ui_head_right, "field 'mBtRight'");
    // A debouncing listener ignores further clicks until the main thread re-enables it, so a fast
    // double tap on save starts only one saveBack request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.saveBack();
      }
    });
    // Only a field here; the activity writes the account label into it when loaded rules arrive.
    view = finder.findRequiredView(source, R.id.jiedan_account, "field 'jiedan_account'");
    target.jiedan_account = finder.castView(view, R.id.jiedan_account, "field 'jiedan_account'");
    // Ids bt1 to bt3 feed the device_bt fields in order, and each click handler marks its own
    // button and greys the other two.
    view = finder.findRequiredView(source, R.id.bt1, "field 'device_bt1' and method 'showBtOne'");
    target.device_bt1 = finder.castView(view, R.id.bt1, "field 'device_bt1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showBtOne();
      }
    });
    view = finder.findRequiredView(source, R.id.bt2, "field 'device_bt2' and method 'showBtTwo'");
    target.device_bt2 = finder.castView(view, R.id.bt2, "field 'device_bt2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showBtTwo();
      }
    });
    view = finder.findRequiredView(source, R.id.bt3, "field 'device_bt3' and method 'showBtThree'");
    target.device_bt3 = finder.castView(view, R.id.bt3, "field 'device_bt3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showBtThree();
      }
    });
    // From here the id numbers and field numbers diverge: bt4, bt5 and bt6 fill task_bt1, task_bt2
    // and task_bt3. Renaming one side needs the matching change on the other.
    view = finder.findRequiredView(source, R.id.bt4, "field 'task_bt1' and method 'showBtTaskOne'");
    target.task_bt1 = finder.castView(view, R.id.bt4, "field 'task_bt1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showBtTaskOne();
      }
    });
    view = finder.findRequiredView(source, R.id.bt5, "field 'task_bt2' and method 'showBtTaskTwo'");
    target.task_bt2 = finder.castView(view, R.id.bt5, "field 'task_bt2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showBtTaskTwo();
      }
    });
    view = finder.findRequiredView(source, R.id.bt6, "field 'task_bt3' and method 'showBtTaskThree'");
    target.task_bt3 = finder.castView(view, R.id.bt6, "field 'task_bt3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showBtTaskThree();
      }
    });
    // Title and root views of each option group get fields but no listeners, because the activity
    // only toggles their visibility.
    view = finder.findRequiredView(source, R.id.is_rate_back_title, "field 'is_rate_back_title'");
    target.is_rate_back_title = finder.castView(view, R.id.is_rate_back_title, "field 'is_rate_back_title'");
    // Declared as a LinearLayout in the activity, so castView must return that type for this id.
    view = finder.findRequiredView(source, R.id.is_rate_back_root, "field 'is_rate_back_root'");
    target.is_rate_back_root = finder.castView(view, R.id.is_rate_back_root, "field 'is_rate_back_root'");
    view = finder.findRequiredView(source, R.id.is_rate_back_all, "field 'is_rate_back_all' and method 'showRateBackAll'");
    target.is_rate_back_all = finder.castView(view, R.id.is_rate_back_all, "field 'is_rate_back_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showRateBackAll();
      }
    });
    view = finder.findRequiredView(source, R.id.is_rate_back_lj, "field 'is_rate_back_lj' and method 'showRateBackLj'");
    target.is_rate_back_lj = finder.castView(view, R.id.is_rate_back_lj, "field 'is_rate_back_lj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showRateBackLj();
      }
    });
    view = finder.findRequiredView(source, R.id.is_rate_back_hp, "field 'is_rate_back_hp' and method 'showRateBackHp'");
    target.is_rate_back_hp = finder.castView(view, R.id.is_rate_back_hp, "field 'is_rate_back_hp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showRateBackHp();
      }
    });
    // Same pattern as the group above: a title, a root container, then three clickable choices.
    view = finder.findRequiredView(source, R.id.back_type_title, "field 'back_type_title'");
    target.back_type_title = finder.castView(view, R.id.back_type_title, "field 'back_type_title'");
    view = finder.findRequiredView(source, R.id.back_type_root, "field 'back_type_root'");
    target.back_type_root = finder.castView(view, R.id.back_type_root, "field 'back_type_root'");
    view = finder.findRequiredView(source, R.id.back_type_all, "field 'back_type_all' and method 'showBackTypeAll'");
    target.back_type_all = finder.castView(view, R.id.back_type_all, "field 'back_type_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showBackTypeAll();
      }
    });
    view = finder.findRequiredView(source, R.id.back_type_sj, "field 'back_type_sj' and method 'showBackTypeSj'");
    target.back_type_sj = finder.castView(view, R.id.back_type_sj, "field 'back_type_sj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showBackTypeSj();
      }
    });
    view = finder.findRequiredView(source, R.id.back_type_pt, "field 'back_type_pt' and method 'showBackPt'");
    target.back_type_pt = finder.castView(view, R.id.back_type_pt, "field 'back_type_pt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showBackPt();
      }
    });
    // The device number group is shown or hidden by both the device type and the task type
    // handlers, which is why its title and root are kept as fields.
    view = finder.findRequiredView(source, R.id.device_num_title, "field 'device_num_title'");
    target.device_num_title = finder.castView(view, R.id.device_num_title, "field 'device_num_title'");
    view = finder.findRequiredView(source, R.id.device_num_root, "field 'device_num_root'");
    target.device_num_root = finder.castView(view, R.id.device_num_root, "field 'device_num_root'");
    view = finder.findRequiredView(source, R.id.device_num_all, "field 'device_num_all' and method 'showdeviceNumAll'");
    target.device_num_all = finder.castView(view, R.id.device_num_all, "field 'device_num_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showdeviceNumAll();
      }
    });
    view = finder.findRequiredView(source, R.id.device_num_one, "field 'device_num_one' and method 'showdeviceNumOne'");
    target.device_num_one = finder.castView(view, R.id.device_num_one, "field 'device_num_one'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showdeviceNumOne();
      }
    });
    view = finder.findRequiredView(source, R.id.device_num_two, "field 'device_num_two' and method 'showdeviceNumTwo'");
    target.device_num_two = finder.castView(view, R.id.device_num_two, "field 'device_num_two'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showdeviceNumTwo();
      }
    });
    // The back view gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Nulls exactly the fields assigned in bind, so the activity no longer holds those views. Any
   * use of them after unbind will hit null.
   */
  @Override public void unbind(T target) {
    target.mTvHeadTitle = null;
    target.mBtRight = null;
    target.jiedan_account = null;
    target.device_bt1 = null;
    target.device_bt2 = null;
    target.device_bt3 = null;
    target.task_bt1 = null;
    target.task_bt2 = null;
    target.task_bt3 = null;
    target.is_rate_back_title = null;
    target.is_rate_back_root = null;
    target.is_rate_back_all = null;
    target.is_rate_back_lj = null;
    target.is_rate_back_hp = null;
    target.back_type_title = null;
    target.back_type_root = null;
    target.back_type_all = null;
    target.back_type_sj = null;
    target.back_type_pt = null;
    target.device_num_title = null;
    target.device_num_root = null;
    target.device_num_all = null;
    target.device_num_one = null;
    target.device_num_two = null;
  }
}
