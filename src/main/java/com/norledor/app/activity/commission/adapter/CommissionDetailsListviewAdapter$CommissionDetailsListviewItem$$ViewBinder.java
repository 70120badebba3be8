/*
 * Wires the three text views of a commission-detail row to their layout ids and clears them again.
 * bind looks up each id in the source view, where findRequiredView fails if the id is absent,
 * casts the view and stores it on the row holder. unbind nulls the same three fields so the holder
 * stops referencing the row's views.
 */
package com.norledor.app.activity.commission.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

public class CommissionDetailsListviewAdapter$CommissionDetailsListviewItem$$ViewBinder<T extends CommissionDetailsListviewAdapter.CommissionDetailsListviewItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_actual_amount, "field 'ui_actual_amount'");
    target.ui_actual_amount = finder.castView(view, R.id.ui_actual_amount, "field 'ui_actual_amount'");
    view = finder.findRequiredView(source, R.id.ui_state, "field 'ui_state'");
    target.ui_state = finder.castView(view, R.id.ui_state, "field 'ui_state'");
    view = finder.findRequiredView(source, R.id.ui_create_time, "field 'ui_create_time'");
    target.ui_create_time = finder.castView(view, R.id.ui_create_time, "field 'ui_create_time'");
  }

  @Override public void unbind(T target) {
    target.ui_actual_amount = null;
    target.ui_state = null;
    target.ui_create_time = null;
  }
}
