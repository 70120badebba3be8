/*
 * Wires MemberOtherBandList's layout to its fields and click handlers. bind looks up each view by
 * id in source, casts the three field views onto the target, and attaches debounced listeners that
 * call bandBuyer, back and doBuyerNumCount. unbind clears only those three fields and leaves the
 * listeners on the views.
 */
package com.norledor.app.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;
import com.norledor.app.views.PullToRefreshListView;

public class MemberOtherBandList$$ViewBinder<T extends MemberOtherBandList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every view named here must exist before the activity can bind.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    view = finder.findRequiredView(source, R.id.bandding_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.bandding_listview, "field 'listview'");
    // The add-buyer button both fills a field and triggers bandBuyer, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.btn_band_buyer, "field 'btn_band_buyer' and method 'bandBuyer'");
    target.btn_band_buyer = finder.castView(view, R.id.btn_band_buyer, "field 'btn_band_buyer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bandBuyer();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_taobao_standard, "method 'doBuyerNumCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doBuyerNumCount();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvHeadTitle = null;
    target.listview = null;
    target.btn_band_buyer = null;
  }
}
