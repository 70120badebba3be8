/*
 * Connects MemberBandAccountActivity to its layout by looking up views by id, assigning three of
 * them to the activity's fields, and attaching click listeners. These listeners call the
 * activity's back, bandBuyer, doLevel and doBuyerNumCount methods. bind runs when ButterKnife.bind
 * is called in onCreate, and unbind clears the fields again.
 */
package com.norledor.app.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class MemberBandAccountActivity$$ViewBinder<T extends MemberBandAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.btn_band_buyer, "field 'mBtnBandBuyer' and method 'bandBuyer'");
    target.mBtnBandBuyer = finder.castView(view, R.id.btn_band_buyer, "field 'mBtnBandBuyer'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // starts the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bandBuyer();
      }
    });
    view = finder.findRequiredView(source, R.id.band_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.band_listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_platform_level, "method 'doLevel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doLevel();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_taobao_standard, "method 'doBuyerNumCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doBuyerNumCount();
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mBtnBandBuyer = null;
    target.mListview = null;
  }
}
