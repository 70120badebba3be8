/*
 * Connects the merchant-invitation view of PromotionActivity to its copyInvitationMerchantLink
 * method through ButterKnife. No fields are bound.
 */
package com.norledor.app.activity.promote;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class PromotionActivity$$ViewBinder<T extends PromotionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_invitation_merchant, "method 'copyInvitationMerchantLink'");
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so one tap copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.copyInvitationMerchantLink();
      }
    });
  }

  /**
   * Nothing to clear, because bind stores no views in the target.
   */
  @Override public void unbind(T target) {
  }
}
