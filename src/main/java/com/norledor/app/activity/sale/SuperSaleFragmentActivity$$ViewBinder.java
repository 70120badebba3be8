/*
 * Generated ButterKnife binder for SuperSaleFragmentActivity: bind finds each view by id in the
 * source, casts it to its field's type and assigns it, hooks the back header's click to back(),
 * then reads two colors from the source context's resources.
 */
package com.norledor.app.activity.sale;

import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class SuperSaleFragmentActivity$$ViewBinder<T extends SuperSaleFragmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method tied to the id; it is used in the error
    // raised when a required view is missing.
    view = finder.findRequiredView(source, R.id.vp_tasked, "field 'mVpTasked'");
    target.mVpTasked = finder.castView(view, R.id.vp_tasked, "field 'mVpTasked'");
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.vs_menu_tab, "field 'mVsMenuTab'");
    target.mVsMenuTab = finder.castView(view, R.id.vs_menu_tab, "field 'mVsMenuTab'");
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    // The debouncing listener drops clicks that come too close together, so a quick double tap on
    // the back header calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    Resources res = finder.getContext(source).getResources();
    target.unSelectedColor = res.getColor(R.color.grey_500_153);
    target.selectedColor = res.getColor(R.color.orange_deep_a400_255_68_0);
  }

  /**
   * Only the three view references are released; the colors and the click listener stay as they
   * are.
   */
  @Override public void unbind(T target) {
    target.mVpTasked = null;
    target.mTvTitle = null;
    target.mVsMenuTab = null;
  }
}
