/*
 * Wires MemberOtherBinddingListActivity's layout to its five text fields and its click handlers.
 * bind looks up each view by id, casts the text views onto the target, and gives the back view and
 * the four platform rows debounced listeners. Each listener passes the clicked view on to back or
 * goOtherBandList.
 */
package com.norledor.app.activity.member;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class MemberOtherBinddingListActivity$$ViewBinder<T extends MemberOtherBinddingListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'ui_head_title'");
    target.ui_head_title = finder.castView(view, R.id.ui_head_title, "field 'ui_head_title'");
    // Each count field must exist in the layout, or findRequiredView fails with the quoted
    // description and binding stops.
    view = finder.findRequiredView(source, R.id.ui_band_pdd_counts, "field 'ui_band_pdd_counts'");
    target.ui_band_pdd_counts = finder.castView(view, R.id.ui_band_pdd_counts, "field 'ui_band_pdd_counts'");
    view = finder.findRequiredView(source, R.id.ui_band_mgj_counts, "field 'ui_band_mgj_counts'");
    target.ui_band_mgj_counts = finder.castView(view, R.id.ui_band_mgj_counts, "field 'ui_band_mgj_counts'");
    view = finder.findRequiredView(source, R.id.ui_band_albb_counts, "field 'ui_band_albb_counts'");
    target.ui_band_albb_counts = finder.castView(view, R.id.ui_band_albb_counts, "field 'ui_band_albb_counts'");
    view = finder.findRequiredView(source, R.id.ui_band_wd_counts, "field 'ui_band_wd_counts'");
    target.ui_band_wd_counts = finder.castView(view, R.id.ui_band_wd_counts, "field 'ui_band_wd_counts'");
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    // DebouncingOnClickListener drops a click that follows too quickly after a handled one, so a
    // fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back(p0);
      }
    });
    // All four rows share goOtherBandList, which tells them apart by the clicked view's tag, so
    // the view has to be passed through.
    view = finder.findRequiredView(source, R.id.ui_update_pdd_buyers, "method 'goOtherBandList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goOtherBandList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_update_pgj_buyers, "method 'goOtherBandList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goOtherBandList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_update_albb_buyers, "method 'goOtherBandList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goOtherBandList(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_update_wd_buyers, "method 'goOtherBandList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goOtherBandList(p0);
      }
    });
  }

  /**
   * Only the field references are released; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ui_head_title = null;
    target.ui_band_pdd_counts = null;
    target.ui_band_mgj_counts = null;
    target.ui_band_albb_counts = null;
    target.ui_band_wd_counts = null;
  }
}
