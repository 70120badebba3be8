/*
 * Copies each widget of a task list row into the matching field of TaskListviewAdapter.ViewHolder,
 * and clears those fields again on unbind. ButterKnife.bind in the holder's constructor runs bind
 * against the row view, so the row layout must contain all fifteen ids looked up here. Both
 * methods touch the same fifteen fields.
 */
package com.norledor.app.activity.task.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

/**
 * The type parameter lets this binder fill any ViewHolder subclass, since it only writes fields
 * declared on ViewHolder.
 */
public class TaskListviewAdapter$ViewHolder$$ViewBinder<T extends TaskListviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one id under source and casts the view to the field's declared
   * type. ButterKnife's findRequiredView fails with an exception naming the quoted field when the
   * id is absent. castView fails the same way when the view's class does not match, for example an
   * ImageView bound to a TextView field.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.ui_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.ui_layer, "field 'mTvLayer'");
    target.mTvLayer = finder.castView(view, R.id.ui_layer, "field 'mTvLayer'");
    view = finder.findRequiredView(source, R.id.ui_task_id, "field 'mTvTaskId'");
    target.mTvTaskId = finder.castView(view, R.id.ui_task_id, "field 'mTvTaskId'");
    view = finder.findRequiredView(source, R.id.ui_ret_time, "field 'mTvRetTime'");
    target.mTvRetTime = finder.castView(view, R.id.ui_ret_time, "field 'mTvRetTime'");
    view = finder.findRequiredView(source, R.id.ui_advance_money, "field 'mTvAdvanceMoney'");
    target.mTvAdvanceMoney = finder.castView(view, R.id.ui_advance_money, "field 'mTvAdvanceMoney'");
    view = finder.findRequiredView(source, R.id.ui_domain_content, "field 'mTvDomainContent'");
    target.mTvDomainContent = finder.castView(view, R.id.ui_domain_content, "field 'mTvDomainContent'");
    view = finder.findRequiredView(source, R.id.tv_delay_pay_remark, "field 'mTvDelayPayRemark'");
    target.mTvDelayPayRemark = finder.castView(view, R.id.tv_delay_pay_remark, "field 'mTvDelayPayRemark'");
    view = finder.findRequiredView(source, R.id.ui_activity_type_name, "field 'mTvActivityTypeName'");
    target.mTvActivityTypeName = finder.castView(view, R.id.ui_activity_type_name, "field 'mTvActivityTypeName'");
    view = finder.findRequiredView(source, R.id.ui_level, "field 'mIvLevel'");
    target.mIvLevel = finder.castView(view, R.id.ui_level, "field 'mIvLevel'");
    view = finder.findRequiredView(source, R.id.ui_pic_img, "field 'mIvPicImg'");
    target.mIvPicImg = finder.castView(view, R.id.ui_pic_img, "field 'mIvPicImg'");
    view = finder.findRequiredView(source, R.id.ui_haoping, "field 'mIvHaoPing'");
    target.mIvHaoPing = finder.castView(view, R.id.ui_haoping, "field 'mIvHaoPing'");
    view = finder.findRequiredView(source, R.id.ui_device_type, "field 'ui_device_type'");
    target.ui_device_type = finder.castView(view, R.id.ui_device_type, "field 'ui_device_type'");
    view = finder.findRequiredView(source, R.id.ui_return_channel, "field 'mIvReturnChannel'");
    target.mIvReturnChannel = finder.castView(view, R.id.ui_return_channel, "field 'mIvReturnChannel'");
    view = finder.findRequiredView(source, R.id.ui_audit_band, "field 'mIvAuditBand'");
    target.mIvAuditBand = finder.castView(view, R.id.ui_audit_band, "field 'mIvAuditBand'");
    // The row root is bound last. isShowTaskLayer later sets or removes the click listener on this
    // view, so it must be the layout's clickable container.
    view = finder.findRequiredView(source, R.id.ui_task_listitem_root, "field 'mLListItemRoot'");
    target.mLListItemRoot = finder.castView(view, R.id.ui_task_listitem_root, "field 'mLListItemRoot'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the holder stops holding on to
   * views of a row that is no longer in use.
   */
  @Override public void unbind(T target) {
    target.mTvMoney = null;
    target.mTvLayer = null;
    target.mTvTaskId = null;
    target.mTvRetTime = null;
    target.mTvAdvanceMoney = null;
    target.mTvDomainContent = null;
    target.mTvDelayPayRemark = null;
    target.mTvActivityTypeName = null;
    target.mIvLevel = null;
    target.mIvPicImg = null;
    target.mIvHaoPing = null;
    target.ui_device_type = null;
    target.mIvReturnChannel = null;
    target.mIvAuditBand = null;
    target.mLListItemRoot = null;
  }
}
