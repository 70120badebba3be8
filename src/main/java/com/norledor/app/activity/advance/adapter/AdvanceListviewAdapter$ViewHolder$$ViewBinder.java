/*
 * Finds each widget of an AdvanceListviewAdapter.ViewHolder in an inflated list row and later
 * releases them. bind looks up each id through the ButterKnife Finder, casts the found view to the
 * field's declared type and stores it on the holder. unbind sets the same seventeen fields back to
 * null. The ViewHolder constructor reaches bind through ButterKnife.bind, so every id used here
 * must exist in the row layout given to the adapter.
 */
package com.norledor.app.activity.advance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

/**
 * The type bound lets this binder serve ViewHolder or any subclass. It only writes fields that
 * ViewHolder declares package-private, which this class can reach because it is in the same
 * package.
 */
public class AdvanceListviewAdapter$ViewHolder$$ViewBinder<T extends AdvanceListviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines requires the view, then casts it. The quoted "field '...'" text is used
   * only in the error ButterKnife raises when an id is missing or has the wrong view type, so a
   * layout lacking any of these ids fails right here. source is the row view passed to
   * ButterKnife.bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_task_id, "field 'mTvTaskId'");
    target.mTvTaskId = finder.castView(view, R.id.ui_task_id, "field 'mTvTaskId'");
    view = finder.findRequiredView(source, R.id.ui_band_name, "field 'mTvBandName'");
    target.mTvBandName = finder.castView(view, R.id.ui_band_name, "field 'mTvBandName'");
    view = finder.findRequiredView(source, R.id.ui_down_time, "field 'mTvDownTime'");
    target.mTvDownTime = finder.castView(view, R.id.ui_down_time, "field 'mTvDownTime'");
    view = finder.findRequiredView(source, R.id.ui_trade_type, "field 'mTvTradeType'");
    target.mTvTradeType = finder.castView(view, R.id.ui_trade_type, "field 'mTvTradeType'");
    view = finder.findRequiredView(source, R.id.ui_platform_name, "field 'mTvPlatformName'");
    target.mTvPlatformName = finder.castView(view, R.id.ui_platform_name, "field 'mTvPlatformName'");
    view = finder.findRequiredView(source, R.id.ui_reminder_back, "field 'mTvReminderBack'");
    target.mTvReminderBack = finder.castView(view, R.id.ui_reminder_back, "field 'mTvReminderBack'");
    view = finder.findRequiredView(source, R.id.ui_advance_money, "field 'mTvAdvanceMoney'");
    target.mTvAdvanceMoney = finder.castView(view, R.id.ui_advance_money, "field 'mTvAdvanceMoney'");
    view = finder.findRequiredView(source, R.id.ui_start_commision, "field 'mTvStartCommission'");
    target.mTvStartCommission = finder.castView(view, R.id.ui_start_commision, "field 'mTvStartCommission'");
    view = finder.findRequiredView(source, R.id.ui_item_pic, "field 'mIvItemPic'");
    target.mIvItemPic = finder.castView(view, R.id.ui_item_pic, "field 'mIvItemPic'");
    view = finder.findRequiredView(source, R.id.ui_task_state, "field 'mIvTaskState'");
    target.mIvTaskState = finder.castView(view, R.id.ui_task_state, "field 'mIvTaskState'");
    view = finder.findRequiredView(source, R.id.ui_return_type, "field 'mIvReturnType'");
    target.mIvReturnType = finder.castView(view, R.id.ui_return_type, "field 'mIvReturnType'");
    view = finder.findRequiredView(source, R.id.ui_haoping, "field 'ui_haoping'");
    target.ui_haoping = finder.castView(view, R.id.ui_haoping, "field 'ui_haoping'");
    view = finder.findRequiredView(source, R.id.ui_audit, "field 'ui_audit'");
    target.ui_audit = finder.castView(view, R.id.ui_audit, "field 'ui_audit'");
    // The arrow and rating views are bound like the rest even though the adapter often hides them,
    // so they must still be present in the layout.
    view = finder.findRequiredView(source, R.id.ui_task_state_arrow, "field 'mIvTaskStateArrow'");
    target.mIvTaskStateArrow = finder.castView(view, R.id.ui_task_state_arrow, "field 'mIvTaskStateArrow'");
    view = finder.findRequiredView(source, R.id.ui_task_state_rating, "field 'mIvTaskStateRating'");
    target.mIvTaskStateRating = finder.castView(view, R.id.ui_task_state_rating, "field 'mIvTaskStateRating'");
    view = finder.findRequiredView(source, R.id.ui_advance_view_header, "field 'mRlAdvanceViewHeader'");
    target.mRlAdvanceViewHeader = finder.castView(view, R.id.ui_advance_view_header, "field 'mRlAdvanceViewHeader'");
    view = finder.findRequiredView(source, R.id.ui_advance_view_content, "field 'mRlAdvanceViewContent'");
    target.mRlAdvanceViewContent = finder.castView(view, R.id.ui_advance_view_content, "field 'mRlAdvanceViewContent'");
  }

  /**
   * Clearing every field drops the holder's references to the row's views. After this, any use of
   * these fields in the adapter's getView would throw a NullPointerException.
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
    target.ui_audit = null;
    target.mIvTaskStateArrow = null;
    target.mIvTaskStateRating = null;
    target.mRlAdvanceViewHeader = null;
    target.mRlAdvanceViewContent = null;
  }
}
