/*
 * Connects the seven views of a commission-list row to their layout ids: five text views and two
 * relative layouts whose backgrounds the adapter stripes. bind finds each id in the source view,
 * where findRequiredView fails if the id is missing, casts the view to the field's type and stores
 * it on the holder. unbind sets all seven fields back to null so the holder no longer keeps the
 * row's views.
 */
package com.norledor.app.activity.commission.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

public class CommissionListviewAdapter$CommissionListviewItem$$ViewBinder<T extends CommissionListviewAdapter.CommissionListviewItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_remark, "field 'ui_remark'");
    target.ui_remark = finder.castView(view, R.id.ui_remark, "field 'ui_remark'");
    view = finder.findRequiredView(source, R.id.ui_current_money, "field 'ui_current_money'");
    target.ui_current_money = finder.castView(view, R.id.ui_current_money, "field 'ui_current_money'");
    view = finder.findRequiredView(source, R.id.ui_create_time, "field 'ui_create_time'");
    target.ui_create_time = finder.castView(view, R.id.ui_create_time, "field 'ui_create_time'");
    view = finder.findRequiredView(source, R.id.ui_commission, "field 'ui_commission'");
    target.ui_commission = finder.castView(view, R.id.ui_commission, "field 'ui_commission'");
    view = finder.findRequiredView(source, R.id.ui_type, "field 'ui_type'");
    target.ui_type = finder.castView(view, R.id.ui_type, "field 'ui_type'");
    // The two layouts are bound like the text views; castView gives them the RelativeLayout type
    // declared on the holder.
    view = finder.findRequiredView(source, R.id.ui_rl_1, "field 'ui_rl_1'");
    target.ui_rl_1 = finder.castView(view, R.id.ui_rl_1, "field 'ui_rl_1'");
    view = finder.findRequiredView(source, R.id.ui_rl_2, "field 'ui_rl_2'");
    target.ui_rl_2 = finder.castView(view, R.id.ui_rl_2, "field 'ui_rl_2'");
  }

  @Override public void unbind(T target) {
    target.ui_remark = null;
    target.ui_current_money = null;
    target.ui_create_time = null;
    target.ui_commission = null;
    target.ui_type = null;
    target.ui_rl_1 = null;
    target.ui_rl_2 = null;
  }
}
