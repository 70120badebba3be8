/*
 * Connects a TrialPayMentMass screen to its layout. bind looks up five required views by id and
 * casts them into the target's fields. It also gives three other views debounced click listeners
 * that call the target's showOrderRemark, showOrderId and back. unbind later clears the five field
 * references.
 */
package com.norledor.app.activity.trial;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class TrialPayMentMass$$ViewBinder<T extends TrialPayMentMass> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call passes a description naming the field or method, which the Finder
   * uses in its error if that id is absent from source. bind therefore fails instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ui_pay_pic, "field 'mIvPayPic'");
    target.mIvPayPic = finder.castView(view, R.id.ui_pay_pic, "field 'mIvPayPic'");
    view = finder.findRequiredView(source, R.id.ui_order_id, "field 'mEtOrderId'");
    target.mEtOrderId = finder.castView(view, R.id.ui_order_id, "field 'mEtOrderId'");
    view = finder.findRequiredView(source, R.id.ui_real_pay_money, "field 'mEtPayMoney'");
    target.mEtPayMoney = finder.castView(view, R.id.ui_real_pay_money, "field 'mEtPayMoney'");
    view = finder.findRequiredView(source, R.id.ui_submit_task, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.ui_submit_task, "field 'mBtSubmit'");
    // These views are looked up only to attach listeners, so no field is assigned.
    // DebouncingOnClickListener drops rapid repeat taps before doClick forwards to the target.
    view = finder.findRequiredView(source, R.id.show_order_remark, "method 'showOrderRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showOrderRemark();
      }
    });
    view = finder.findRequiredView(source, R.id.show_niantie, "method 'showOrderId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showOrderId();
      }
    });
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
   * Only the five view fields are nulled. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvPayPic = null;
    target.mEtOrderId = null;
    target.mEtPayMoney = null;
    target.mBtSubmit = null;
  }
}
