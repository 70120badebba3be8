/*
 * Connects CommissionWithdrawActivity's annotated fields and click methods to views in its
 * inflated layout when ButterKnife.bind runs in that activity's onCreate, and clears those fields
 * again in unbind. bind looks up each id, casts the view into its field and, for ids tied to a
 * method, attaches a listener that calls that method on the activity. Three views get both a field
 * and a handler, ui_head_back gets only a handler, and the other six get only a field.
 */
package com.norledor.app.activity.commission;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class CommissionWithdrawActivity$$ViewBinder<T extends CommissionWithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field or method in that error, so a renamed layout id fails at bind time rather than at
    // first use.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'ui_head_title'");
    target.ui_head_title = finder.castView(view, R.id.ui_head_title, "field 'ui_head_title'");
    view = finder.findRequiredView(source, R.id.ui_head_handle, "field 'ui_head_handle' and method 'headRightHandle'");
    target.ui_head_handle = finder.castView(view, R.id.ui_head_handle, "field 'ui_head_handle'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one's reset has
    // run on the main thread, so a quick double tap calls headRightHandle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headRightHandle();
      }
    });
    // The local view is reassigned for each id, so each setOnClickListener has to come right after
    // its own lookup to reach the intended view.
    view = finder.findRequiredView(source, R.id.ui_withdraw_flag, "field 'ui_withdraw_flag'");
    target.ui_withdraw_flag = finder.castView(view, R.id.ui_withdraw_flag, "field 'ui_withdraw_flag'");
    view = finder.findRequiredView(source, R.id.ui_select_money, "field 'ui_select_money'");
    target.ui_select_money = finder.castView(view, R.id.ui_select_money, "field 'ui_select_money'");
    view = finder.findRequiredView(source, R.id.ui_login_password, "field 'ui_login_password'");
    target.ui_login_password = finder.castView(view, R.id.ui_login_password, "field 'ui_login_password'");
    view = finder.findRequiredView(source, R.id.ui_money, "field 'ui_money'");
    target.ui_money = finder.castView(view, R.id.ui_money, "field 'ui_money'");
    view = finder.findRequiredView(source, R.id.reflect_remark, "field 'reflect_remark'");
    target.reflect_remark = finder.castView(view, R.id.reflect_remark, "field 'reflect_remark'");
    // The same debounce guards the confirm button. doWithdraw then disables the button itself for
    // the whole submission.
    view = finder.findRequiredView(source, R.id.ui_confirm, "field 'ui_confirm' and method 'doWithdraw'");
    target.ui_confirm = finder.castView(view, R.id.ui_confirm, "field 'ui_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doWithdraw();
      }
    });
    // A tap anywhere on this row, not just on the amount text, opens the amount picker through
    // selectMoney.
    view = finder.findRequiredView(source, R.id.ui_select_money_root, "field 'ui_select_money_root' and method 'selectMoney'");
    target.ui_select_money_root = finder.castView(view, R.id.ui_select_money_root, "field 'ui_select_money_root'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMoney();
      }
    });
    // ui_head_back has no field, only the back handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's view references, while the listeners set in bind
    // stay attached to the views.
    target.ui_head_title = null;
    target.ui_head_handle = null;
    target.ui_withdraw_flag = null;
    target.ui_select_money = null;
    target.ui_login_password = null;
    target.ui_money = null;
    target.reflect_remark = null;
    target.ui_confirm = null;
    target.ui_select_money_root = null;
  }
}
