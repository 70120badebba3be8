/*
 * Binds the views and click handlers of an UpdateOtherBuyerActivity by resource id. bind fills the
 * three view fields, wires the submit button to doSubmit and the head back view to back, and
 * unbind clears the fields again.
 */
package com.norledor.app.activity.advance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class UpdateOtherBuyerActivity$$ViewBinder<T extends com.norledor.app.activity.advance.UpdateOtherBuyerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails on a missing id, and the quoted description names the field or method
    // in that error.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_platform_buyer, "field 'mEtPlatformBuyer'");
    target.mEtPlatformBuyer = finder.castView(view, R.id.et_platform_buyer, "field 'mEtPlatformBuyer'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'doSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    // The button view found above gets the listener, so one lookup serves both the field and
    // doSubmit. The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.mTvTitle = null;
    target.mEtPlatformBuyer = null;
    target.mBtnSubmit = null;
  }
}
