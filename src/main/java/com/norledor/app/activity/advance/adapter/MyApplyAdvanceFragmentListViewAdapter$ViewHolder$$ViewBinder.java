/*
 * Looks up each view the list row holder needs inside the row view through the ButterKnife finder,
 * casts it to the holder field's type and stores it there, then reads three color values from the
 * row context's resources into the holder. Lookups use findRequiredView, so the item layout given
 * to the adapter must contain all eleven ids. unbind undoes only the view part of this.
 */
package com.norledor.app.activity.advance.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

public class MyApplyAdvanceFragmentListViewAdapter$ViewHolder$$ViewBinder<T extends MyApplyAdvanceFragmentListViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view handed over by the ViewHolder constructor; each pair of calls finds a
   * view and then casts it, and the quoted field name labels the error raised when a lookup or
   * cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_task_id, "field 'mTvTaskId'");
    target.mTvTaskId = finder.castView(view, R.id.ui_task_id, "field 'mTvTaskId'");
    view = finder.findRequiredView(source, R.id.ui_task_commession, "field 'ui_task_commession'");
    target.ui_task_commession = finder.castView(view, R.id.ui_task_commession, "field 'ui_task_commession'");
    view = finder.findRequiredView(source, R.id.ui_task_state, "field 'ui_task_state'");
    target.ui_task_state = finder.castView(view, R.id.ui_task_state, "field 'ui_task_state'");
    view = finder.findRequiredView(source, R.id.ui_task_state_str, "field 'ui_task_state_str'");
    target.ui_task_state_str = finder.castView(view, R.id.ui_task_state_str, "field 'ui_task_state_str'");
    view = finder.findRequiredView(source, R.id.ui_task_apply_time, "field 'ui_task_apply_time'");
    target.ui_task_apply_time = finder.castView(view, R.id.ui_task_apply_time, "field 'ui_task_apply_time'");
    view = finder.findRequiredView(source, R.id.ui_item_pic, "field 'mIvItemPic'");
    target.mIvItemPic = finder.castView(view, R.id.ui_item_pic, "field 'mIvItemPic'");
    view = finder.findRequiredView(source, R.id.ui_platform_img, "field 'mIvPlatFormImg'");
    target.mIvPlatFormImg = finder.castView(view, R.id.ui_platform_img, "field 'mIvPlatFormImg'");
    view = finder.findRequiredView(source, R.id.ui_task_edit_time, "field 'ui_task_edit_time'");
    target.ui_task_edit_time = finder.castView(view, R.id.ui_task_edit_time, "field 'ui_task_edit_time'");
    view = finder.findRequiredView(source, R.id.ui_advance_view_content, "field 'mRlAdvanceViewContent'");
    target.mRlAdvanceViewContent = finder.castView(view, R.id.ui_advance_view_content, "field 'mRlAdvanceViewContent'");
    view = finder.findRequiredView(source, R.id.tv_audit_state, "field 'tv_audit_state'");
    target.tv_audit_state = finder.castView(view, R.id.tv_audit_state, "field 'tv_audit_state'");
    view = finder.findRequiredView(source, R.id.ui_jujue_remark, "field 'ui_jujue_remark'");
    target.ui_jujue_remark = finder.castView(view, R.id.ui_jujue_remark, "field 'ui_jujue_remark'");
    // Colors are resolved once, when the holder is built, so a recycled row keeps the values read
    // at its first inflation.
    Resources res = finder.getContext(source).getResources();
    target.selectedColor = res.getColor(R.color.grey_500_153);
    target.selectedRedColor = res.getColor(R.color.red);
    target.selectGreenColor = res.getColor(R.color.green);
  }

  /**
   * Clears the eleven view references so the holder stops pointing at the row's views; the three
   * color ints are primitives and keep their values.
   */
  @Override public void unbind(T target) {
    target.mTvTaskId = null;
    target.ui_task_commession = null;
    target.ui_task_state = null;
    target.ui_task_state_str = null;
    target.ui_task_apply_time = null;
    target.mIvItemPic = null;
    target.mIvPlatFormImg = null;
    target.ui_task_edit_time = null;
    target.mRlAdvanceViewContent = null;
    target.tv_audit_state = null;
    target.ui_jujue_remark = null;
  }
}
