/*
 * Connects BandBuyer1Activity's fields and click handlers to the views of its layout. bind finds
 * each required view by id, casts it into the matching field, and attaches debouncing click
 * listeners. unbind sets the four fields back to null.
 */
package com.norledor.app.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class BandBuyer1Activity$$ViewBinder<T extends BandBuyer1Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_buyer, "field 'mEtBuyer'");
    target.mEtBuyer = finder.castView(view, R.id.et_buyer, "field 'mEtBuyer'");
    view = finder.findRequiredView(source, R.id.btn_future, "field 'mBtnFuture' and method 'submit'");
    target.mBtnFuture = finder.castView(view, R.id.btn_future, "field 'mBtnFuture'");
    // Both buttons call the same submit method and pass the clicked view as a Button, so submit
    // can tell them apart by the button's tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit(finder.<Button>castParam(p0, "doClick", 0, "submit", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go, "field 'mBtnGo' and method 'submit'");
    target.mBtnGo = finder.castView(view, R.id.btn_go, "field 'mBtnGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit(finder.<Button>castParam(p0, "doClick", 0, "submit", 0));
      }
    });
    // The back header gets only a listener and has no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mEtBuyer = null;
    target.mBtnFuture = null;
    target.mBtnGo = null;
  }
}
