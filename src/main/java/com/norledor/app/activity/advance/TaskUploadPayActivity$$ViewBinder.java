/*
 * Connects the activity's layout views to its fields and click handlers, and later detaches those
 * fields. bind looks up each id in source through the finder and casts the view into the matching
 * field of target. For clickable ids it also attaches a listener that calls the target's handler
 * method. unbind sets the same ten fields back to null so the target stops holding the views. bind
 * needs the content view to be set already, because every lookup is required.
 */
package com.norledor.app.activity.advance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class TaskUploadPayActivity$$ViewBinder<T extends com.norledor.app.activity.advance.TaskUploadPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each quoted description names the field or method that needs the id, and it appears in the
   * error raised when the id is absent from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    view = finder.findRequiredView(source, R.id.tv_step1_title, "field 'mtvStep1Title'");
    target.mtvStep1Title = finder.castView(view, R.id.tv_step1_title, "field 'mtvStep1Title'");
    view = finder.findRequiredView(source, R.id.tv_step2_title, "field 'mtvStep2Title'");
    target.mtvStep2Title = finder.castView(view, R.id.tv_step2_title, "field 'mtvStep2Title'");
    view = finder.findRequiredView(source, R.id.et_real_money, "field 'mEtRealMoney'");
    target.mEtRealMoney = finder.castView(view, R.id.et_real_money, "field 'mEtRealMoney'");
    view = finder.findRequiredView(source, R.id.et_tb_trade_id, "field 'mEtbTradeId'");
    target.mEtbTradeId = finder.castView(view, R.id.et_tb_trade_id, "field 'mEtbTradeId'");
    view = finder.findRequiredView(source, R.id.iv_pay_pic, "field 'mIvPayPic' and method 'selPayPic'");
    target.mIvPayPic = finder.castView(view, R.id.iv_pay_pic, "field 'mIvPayPic'");
    // A DebouncingOnClickListener ignores a click that arrives right after one it has just
    // handled, so a quick double tap calls selPayPic only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selPayPic();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'doSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doSubmit();
      }
    });
    // show_report is bound only as a field; the activity attaches its own click listener to it in
    // initView.
    view = finder.findRequiredView(source, R.id.show_report, "field 'mBtReport'");
    target.mBtReport = finder.castView(view, R.id.show_report, "field 'mBtReport'");
    view = finder.findRequiredView(source, R.id.show_tb_trade, "field 'show_tb_trade'");
    target.show_tb_trade = finder.castView(view, R.id.show_tb_trade, "field 'show_tb_trade'");
    view = finder.findRequiredView(source, R.id.tv_step3_title, "field 'tv_step3_title'");
    target.tv_step3_title = finder.castView(view, R.id.tv_step3_title, "field 'tv_step3_title'");
    // These three ids are bound only for clicks and no field keeps their views, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.show_tb_trade_id, "method 'showTbTradeRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTbTradeRemark();
      }
    });
    view = finder.findRequiredView(source, R.id.show_niantie, "method 'showOrderId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showOrderId();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvHeadTitle = null;
    target.mtvStep1Title = null;
    target.mtvStep2Title = null;
    target.mEtRealMoney = null;
    target.mEtbTradeId = null;
    target.mIvPayPic = null;
    target.mBtnSubmit = null;
    target.mBtReport = null;
    target.show_tb_trade = null;
    target.tv_step3_title = null;
  }
}
