/*
 * Binds the registration screen's views to the activity's fields and wires its two click handlers.
 * bind looks up each id through the Finder, casts the view to the field's type and assigns it. The
 * register button and the header back view get listeners that call doRegister and back. unbind
 * nulls the same seven fields; the back view has no field, so nothing is cleared for it.
 */
package com.norledor.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the Finder reports when a required id is missing from the
    // layout, naming the field or method that needed it.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'ui_head_title'");
    target.ui_head_title = finder.castView(view, R.id.ui_head_title, "field 'ui_head_title'");
    view = finder.findRequiredView(source, R.id.ui_account, "field 'ui_account'");
    target.ui_account = finder.castView(view, R.id.ui_account, "field 'ui_account'");
    view = finder.findRequiredView(source, R.id.ui_password, "field 'ui_password'");
    target.ui_password = finder.castView(view, R.id.ui_password, "field 'ui_password'");
    view = finder.findRequiredView(source, R.id.ui_re_password, "field 'ui_re_password'");
    target.ui_re_password = finder.castView(view, R.id.ui_re_password, "field 'ui_re_password'");
    view = finder.findRequiredView(source, R.id.ui_invite_account, "field 'ui_invite_account'");
    target.ui_invite_account = finder.castView(view, R.id.ui_invite_account, "field 'ui_invite_account'");
    view = finder.findRequiredView(source, R.id.ui_register, "field 'ui_register' and method 'doRegister'");
    target.ui_register = finder.castView(view, R.id.ui_register, "field 'ui_register'");
    // The debouncing listener ignores clicks that come right after one it has handled, so a fast
    // double tap starts doRegister once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_invite_root, "field 'ui_invite_root'");
    target.ui_invite_root = finder.castView(view, R.id.ui_invite_root, "field 'ui_invite_root'");
    // This view is bound only for its click, so no field is set, and the clicked view is passed to
    // back so it can hide the keyboard.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ui_head_title = null;
    target.ui_account = null;
    target.ui_password = null;
    target.ui_re_password = null;
    target.ui_invite_account = null;
    target.ui_register = null;
    target.ui_invite_root = null;
  }
}
