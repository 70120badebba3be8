/*
 * Wires SuperSaleDetailsActivity to its layout for ButterKnife. bind finds the title TextView and
 * the step ListView by id and casts them into the target's fields; findRequiredView fails if
 * either id is missing. It also routes clicks on the back header view to back() and loads TITLE
 * from string resources.
 */
package com.norledor.app.activity.sale;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class SuperSaleDetailsActivity$$ViewBinder<T extends SuperSaleDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lv_task_step, "field 'mLvTaskStep'");
    target.mLvTaskStep = finder.castView(view, R.id.lv_task_step, "field 'mLvTaskStep'");
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.back();
      }
    });
    target.TITLE = finder.getContext(source).getResources().getString(R.string.aty_super_sale_details);
  }

  /**
   * Clears only the two view fields; the back click listener and TITLE stay as they were set.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLvTaskStep = null;
  }
}
