/*
 * Binds the message-center tab's views: the warning and no-reply panels, their count labels, and
 * the complaint, platform-message and rule rows. bind finds each required id in source, casts the
 * view and stores it on the target. The complaint and platform-message rows also get debounced
 * listeners that call goComplaintCenter and goMessageCenter. unbind nulls all seven fields but
 * leaves the listeners on the views.
 */
package com.norledor.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class TwoFragment$$ViewBinder<T extends com.norledor.app.fragment.TwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its quoted description when the id is missing from source,
    // so the layout must contain all seven ids.
    view = finder.findRequiredView(source, R.id.warning, "field 'layoutWarning'");
    target.layoutWarning = finder.castView(view, R.id.warning, "field 'layoutWarning'");
    view = finder.findRequiredView(source, R.id.noreply, "field 'layoutnoreply'");
    target.layoutnoreply = finder.castView(view, R.id.noreply, "field 'layoutnoreply'");
    view = finder.findRequiredView(source, R.id.warning_count, "field 'tvWarning'");
    target.tvWarning = finder.castView(view, R.id.warning_count, "field 'tvWarning'");
    view = finder.findRequiredView(source, R.id.noreply_count, "field 'tvNoreply'");
    target.tvNoreply = finder.castView(view, R.id.noreply_count, "field 'tvNoreply'");
    view = finder.findRequiredView(source, R.id.complaint_center, "field 'complaint_center' and method 'goComplaintCenter'");
    target.complaint_center = finder.castView(view, R.id.complaint_center, "field 'complaint_center'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goComplaintCenter();
        }
      });
    view = finder.findRequiredView(source, R.id.platform_message, "field 'platform_message' and method 'goMessageCenter'");
    target.platform_message = finder.castView(view, R.id.platform_message, "field 'platform_message'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.goMessageCenter();
        }
      });
    // rule_center is bound as a field only; no click method is attached to it here.
    view = finder.findRequiredView(source, R.id.rule_center, "field 'rule_center'");
    target.rule_center = finder.castView(view, R.id.rule_center, "field 'rule_center'");
  }

  @Override public void unbind(T target) {
    target.layoutWarning = null;
    target.layoutnoreply = null;
    target.tvWarning = null;
    target.tvNoreply = null;
    target.complaint_center = null;
    target.platform_message = null;
    target.rule_center = null;
  }
}
