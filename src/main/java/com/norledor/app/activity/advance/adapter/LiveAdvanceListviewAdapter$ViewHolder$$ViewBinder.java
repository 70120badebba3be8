/*
 * Connects the adapter's ViewHolder fields to the views of one inflated list row, and releases
 * them again. bind finds each of the sixteen views by resource id under source, checks it against
 * the field's declared type and stores it on the holder. unbind sets those same sixteen fields
 * back to null. Each description string names its field, so a failure reports which field could
 * not be bound.
 */
package com.norledor.app.activity.advance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

/**
 * ButterKnife.bind(this, view) in ViewHolder finds this class by the holder's class name plus
 * $$ViewBinder. If either class is renamed without the other, the fields stay unbound.
 */
public class LiveAdvanceListviewAdapter$ViewHolder$$ViewBinder<T extends com.norledor.app.activity.advance.adapter.LiveAdvanceListviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of calls works the same way. findRequiredView fails with the given description if
   * source has no view with that id. castView then fails if the view is not of the field's type. A
   * single missing or mistyped view in the row layout stops binding at that field, and the fields
   * after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ui_task_id, "field 'mTvTaskId'");
    target.mTvTaskId = (TextView) finder.castView(view, R.id.ui_task_id, "field 'mTvTaskId'");
    view = (View) finder.findRequiredView(source, R.id.ui_band_name, "field 'mTvBandName'");
    target.mTvBandName = (TextView) finder.castView(view, R.id.ui_band_name, "field 'mTvBandName'");
    view = (View) finder.findRequiredView(source, R.id.ui_down_time, "field 'mTvDownTime'");
    target.mTvDownTime = (TextView) finder.castView(view, R.id.ui_down_time, "field 'mTvDownTime'");
    view = (View) finder.findRequiredView(source, R.id.ui_trade_type, "field 'mTvTradeType'");
    // mTvTradeType is declared as an ImageView despite its prefix, so ui_trade_type must be an
    // ImageView in the row layout.
    target.mTvTradeType = (ImageView) finder.castView(view, R.id.ui_trade_type, "field 'mTvTradeType'");
    view = (View) finder.findRequiredView(source, R.id.ui_platform_name, "field 'mTvPlatformName'");
    target.mTvPlatformName = (TextView) finder.castView(view, R.id.ui_platform_name, "field 'mTvPlatformName'");
    view = (View) finder.findRequiredView(source, R.id.ui_reminder_back, "field 'mTvReminderBack'");
    target.mTvReminderBack = (TextView) finder.castView(view, R.id.ui_reminder_back, "field 'mTvReminderBack'");
    view = (View) finder.findRequiredView(source, R.id.ui_advance_money, "field 'mTvAdvanceMoney'");
    target.mTvAdvanceMoney = (TextView) finder.castView(view, R.id.ui_advance_money, "field 'mTvAdvanceMoney'");
    view = (View) finder.findRequiredView(source, R.id.ui_start_commision, "field 'mTvStartCommission'");
    target.mTvStartCommission = (TextView) finder.castView(view, R.id.ui_start_commision, "field 'mTvStartCommission'");
    view = (View) finder.findRequiredView(source, R.id.ui_item_pic, "field 'mIvItemPic'");
    target.mIvItemPic = (ImageView) finder.castView(view, R.id.ui_item_pic, "field 'mIvItemPic'");
    view = (View) finder.findRequiredView(source, R.id.ui_task_state, "field 'mIvTaskState'");
    target.mIvTaskState = (ImageView) finder.castView(view, R.id.ui_task_state, "field 'mIvTaskState'");
    view = (View) finder.findRequiredView(source, R.id.ui_return_type, "field 'mIvReturnType'");
    target.mIvReturnType = (ImageView) finder.castView(view, R.id.ui_return_type, "field 'mIvReturnType'");
    view = (View) finder.findRequiredView(source, R.id.ui_haoping, "field 'ui_haoping'");
    target.ui_haoping = (ImageView) finder.castView(view, R.id.ui_haoping, "field 'ui_haoping'");
    view = (View) finder.findRequiredView(source, R.id.ui_task_state_arrow, "field 'mIvTaskStateArrow'");
    target.mIvTaskStateArrow = (ImageView) finder.castView(view, R.id.ui_task_state_arrow, "field 'mIvTaskStateArrow'");
    view = (View) finder.findRequiredView(source, R.id.ui_task_state_rating, "field 'mIvTaskStateRating'");
    target.mIvTaskStateRating = (ImageView) finder.castView(view, R.id.ui_task_state_rating, "field 'mIvTaskStateRating'");
    // These two layouts are the click targets that getView wires to open the trade's detail
    // screen.
    view = (View) finder.findRequiredView(source, R.id.ui_advance_view_header, "field 'mRlAdvanceViewHeader'");
    target.mRlAdvanceViewHeader = (RelativeLayout) finder.castView(view, R.id.ui_advance_view_header, "field 'mRlAdvanceViewHeader'");
    view = (View) finder.findRequiredView(source, R.id.ui_advance_view_content, "field 'mRlAdvanceViewContent'");
    target.mRlAdvanceViewContent = (RelativeLayout) finder.castView(view, R.id.ui_advance_view_content, "field 'mRlAdvanceViewContent'");
  }

  /**
   * Clears every field that bind set, so the holder no longer keeps the row's views alive. Any
   * later use of these fields hits null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvTaskId = null;
    target.mTvBandName = null;
    target.mTvDownTime = null;
    target.mTvTradeType = null;
    target.mTvPlatformName = null;
    target.mTvReminderBack = null;
    target.mTvAdvanceMoney = null;
    target.mTvStartCommission = null;
    target.mIvItemPic = null;
    target.mIvTaskState = null;
    target.mIvReturnType = null;
    target.ui_haoping = null;
    target.mIvTaskStateArrow = null;
    target.mIvTaskStateRating = null;
    target.mRlAdvanceViewHeader = null;
    target.mRlAdvanceViewContent = null;
  }
}
