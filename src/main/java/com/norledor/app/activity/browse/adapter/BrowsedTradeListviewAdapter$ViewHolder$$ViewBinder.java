/*
 * Assigns each field of BrowsedTradeListviewAdapter.ViewHolder from a row view and releases them
 * again, acting as the ButterKnife.ViewBinder for that holder. bind takes each id from the row
 * passed as source, finds it with findRequiredView, casts it with castView and stores it in the
 * field of the same name. unbind sets those same sixteen fields back to null. Both methods walk
 * the same field list, so a field added to or removed from the holder has to change in both, and
 * every id bound here must exist in the row layout the adapter inflates.
 */
package com.norledor.app.activity.browse.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norledor.app.R;

/**
 * T is bounded by ViewHolder so the direct field writes compile for the holder and any subclass of
 * it.
 */
public class BrowsedTradeListviewAdapter$ViewHolder$$ViewBinder<T extends BrowsedTradeListviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs when ViewHolder's constructor calls ButterKnife.bind, once per newly inflated row. Each
   * lookup puts the quoted field description in its failure message if the id is missing or the
   * view has the wrong type, so a layout lacking one of these ids fails at row creation rather
   * than when the field is first used.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each found view is only needed until the
    // cast that follows it.
    View view;
    view = finder.findRequiredView(source, R.id.ui_remark, "field 'ui_remark'");
    target.ui_remark = finder.castView(view, R.id.ui_remark, "field 'ui_remark'");
    view = finder.findRequiredView(source, R.id.ui_trade_id, "field 'ui_trade_id'");
    target.ui_trade_id = finder.castView(view, R.id.ui_trade_id, "field 'ui_trade_id'");
    view = finder.findRequiredView(source, R.id.ui_cancel_ww, "field 'ui_cancel_ww'");
    target.ui_cancel_ww = finder.castView(view, R.id.ui_cancel_ww, "field 'ui_cancel_ww'");
    view = finder.findRequiredView(source, R.id.ui_cancel_id, "field 'ui_cancel_id'");
    target.ui_cancel_id = finder.castView(view, R.id.ui_cancel_id, "field 'ui_cancel_id'");
    view = finder.findRequiredView(source, R.id.ui_band_name, "field 'ui_band_name'");
    target.ui_band_name = finder.castView(view, R.id.ui_band_name, "field 'ui_band_name'");
    view = finder.findRequiredView(source, R.id.ui_down_time, "field 'ui_down_time'");
    target.ui_down_time = finder.castView(view, R.id.ui_down_time, "field 'ui_down_time'");
    view = finder.findRequiredView(source, R.id.ui_cancel_time, "field 'ui_cancel_time'");
    target.ui_cancel_time = finder.castView(view, R.id.ui_cancel_time, "field 'ui_cancel_time'");
    view = finder.findRequiredView(source, R.id.ui_task_demand, "field 'ui_task_demand'");
    target.ui_task_demand = finder.castView(view, R.id.ui_task_demand, "field 'ui_task_demand'");
    view = finder.findRequiredView(source, R.id.ui_start_commision, "field 'ui_start_commision'");
    target.ui_start_commision = finder.castView(view, R.id.ui_start_commision, "field 'ui_start_commision'");
    view = finder.findRequiredView(source, R.id.ui_browse_task_type, "field 'ui_browse_task_type'");
    target.ui_browse_task_type = finder.castView(view, R.id.ui_browse_task_type, "field 'ui_browse_task_type'");
    view = finder.findRequiredView(source, R.id.ui_item_pic, "field 'ui_item_pic'");
    target.ui_item_pic = finder.castView(view, R.id.ui_item_pic, "field 'ui_item_pic'");
    view = finder.findRequiredView(source, R.id.ui_task_state, "field 'ui_task_state'");
    target.ui_task_state = finder.castView(view, R.id.ui_task_state, "field 'ui_task_state'");
    view = finder.findRequiredView(source, R.id.ui_content, "field 'ui_content'");
    target.ui_content = finder.castView(view, R.id.ui_content, "field 'ui_content'");
    view = finder.findRequiredView(source, R.id.ui_task_cancel_content, "field 'ui_task_cancel_content'");
    target.ui_task_cancel_content = finder.castView(view, R.id.ui_task_cancel_content, "field 'ui_task_cancel_content'");
    view = finder.findRequiredView(source, R.id.ui_browsed_view_header, "field 'ui_browsed_view_header'");
    target.ui_browsed_view_header = finder.castView(view, R.id.ui_browsed_view_header, "field 'ui_browsed_view_header'");
    view = finder.findRequiredView(source, R.id.ui_browsed_view_content, "field 'ui_browsed_view_content'");
    target.ui_browsed_view_content = finder.castView(view, R.id.ui_browsed_view_content, "field 'ui_browsed_view_content'");
  }

  /**
   * Drops the holder's references so it no longer keeps the row's views reachable; the order of
   * these assignments does not matter.
   */
  @Override public void unbind(T target) {
    target.ui_remark = null;
    target.ui_trade_id = null;
    target.ui_cancel_ww = null;
    target.ui_cancel_id = null;
    target.ui_band_name = null;
    target.ui_down_time = null;
    target.ui_cancel_time = null;
    target.ui_task_demand = null;
    target.ui_start_commision = null;
    target.ui_browse_task_type = null;
    target.ui_item_pic = null;
    target.ui_task_state = null;
    target.ui_content = null;
    target.ui_task_cancel_content = null;
    target.ui_browsed_view_header = null;
    target.ui_browsed_view_content = null;
  }
}
