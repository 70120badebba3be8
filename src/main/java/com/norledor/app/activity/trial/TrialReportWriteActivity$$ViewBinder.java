/*
 * Connects the trial report screen's layout views to the activity's fields and wires up the header
 * back button. bind looks up each view by resource id in the given source, casts it to the field's
 * declared type and stores it on the target. It then attaches a click listener that calls
 * target.back(). unbind clears the same fields, so bind has to run after the layout is set and
 * before any field is used.
 */
package com.norledor.app.activity.trial;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * The type parameter lets one binder serve TrialReportWriteActivity or a subclass of it, because
 * every assignment writes straight to the target's package-visible fields.
 */
public class TrialReportWriteActivity$$ViewBinder<T extends com.norledor.app.activity.trial.TrialReportWriteActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * ButterKnife.bind(this) in the activity's onCreate reaches this method with the activity as
   * both target and source; finder decides how each id is resolved against that source.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast pair fails fast. findRequiredView throws when the id is not in the
    // inflated layout, and castView throws when the view is not of the field's type. The quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.trial_mian_pic, "field 'mIvMianPic'");
    target.mIvMianPic = finder.castView(view, R.id.trial_mian_pic, "field 'mIvMianPic'");
    view = finder.findRequiredView(source, R.id.trial_item_title, "field 'mTvTrialtitle'");
    target.mTvTrialtitle = finder.castView(view, R.id.trial_item_title, "field 'mTvTrialtitle'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'mTvAllPrice'");
    target.mTvAllPrice = finder.castView(view, R.id.tv_all_price, "field 'mTvAllPrice'");
    view = finder.findRequiredView(source, R.id.tv_is_repot, "field 'mTvIsRepot'");
    target.mTvIsRepot = finder.castView(view, R.id.tv_is_repot, "field 'mTvIsRepot'");
    view = finder.findRequiredView(source, R.id.tv_repot_state, "field 'mTvRepotState'");
    target.mTvRepotState = finder.castView(view, R.id.tv_repot_state, "field 'mTvRepotState'");
    view = finder.findRequiredView(source, R.id.tv_refuse_remark_root, "field 'mTvRefuseRemarkRoot'");
    target.mTvRefuseRemarkRoot = finder.castView(view, R.id.tv_refuse_remark_root, "field 'mTvRefuseRemarkRoot'");
    view = finder.findRequiredView(source, R.id.tv_refuse_remark, "field 'mTvRefuseRemark'");
    target.mTvRefuseRemark = finder.castView(view, R.id.tv_refuse_remark, "field 'mTvRefuseRemark'");
    view = finder.findRequiredView(source, R.id.tv_report_remark_root, "field 'mTvReportRemarkRoot'");
    target.mTvReportRemarkRoot = finder.castView(view, R.id.tv_report_remark_root, "field 'mTvReportRemarkRoot'");
    view = finder.findRequiredView(source, R.id.et_report_remark, "field 'mTtReportRemark'");
    target.mTtReportRemark = finder.castView(view, R.id.et_report_remark, "field 'mTtReportRemark'");
    view = finder.findRequiredView(source, R.id.et_trial_report_merit, "field 'mEtReportMerit'");
    target.mEtReportMerit = finder.castView(view, R.id.et_trial_report_merit, "field 'mEtReportMerit'");
    view = finder.findRequiredView(source, R.id.et_trial_report_mend, "field 'mEtReportMend'");
    target.mEtReportMend = finder.castView(view, R.id.et_trial_report_mend, "field 'mEtReportMend'");
    view = finder.findRequiredView(source, R.id.tv_report_root, "field 'mTvReportRoot'");
    target.mTvReportRoot = finder.castView(view, R.id.tv_report_root, "field 'mTvReportRoot'");
    view = finder.findRequiredView(source, R.id.tv_report_desc, "field 'mTvReportDesc'");
    target.mTvReportDesc = finder.castView(view, R.id.tv_report_desc, "field 'mTvReportDesc'");
    view = finder.findRequiredView(source, R.id.ll_report_pic_root1, "field 'mLlReportPicRoot1'");
    target.mLlReportPicRoot1 = finder.castView(view, R.id.ll_report_pic_root1, "field 'mLlReportPicRoot1'");
    view = finder.findRequiredView(source, R.id.ll_report_pic_root2, "field 'mLlReportPicRoot2'");
    target.mLlReportPicRoot2 = finder.castView(view, R.id.ll_report_pic_root2, "field 'mLlReportPicRoot2'");
    view = finder.findRequiredView(source, R.id.ui_item_matter_1, "field 'mIvImg1'");
    target.mIvImg1 = finder.castView(view, R.id.ui_item_matter_1, "field 'mIvImg1'");
    view = finder.findRequiredView(source, R.id.ui_item_matter_2, "field 'mIvImg2'");
    target.mIvImg2 = finder.castView(view, R.id.ui_item_matter_2, "field 'mIvImg2'");
    view = finder.findRequiredView(source, R.id.ui_item_matter_3, "field 'mIvImg3'");
    target.mIvImg3 = finder.castView(view, R.id.ui_item_matter_3, "field 'mIvImg3'");
    view = finder.findRequiredView(source, R.id.ui_item_matter_4, "field 'mIvImg4'");
    target.mIvImg4 = finder.castView(view, R.id.ui_item_matter_4, "field 'mIvImg4'");
    view = finder.findRequiredView(source, R.id.ui_item_matter_5, "field 'mIvImg5'");
    target.mIvImg5 = finder.castView(view, R.id.ui_item_matter_5, "field 'mIvImg5'");
    view = finder.findRequiredView(source, R.id.ui_upload_item, "field 'mBtUploadItem'");
    target.mBtUploadItem = finder.castView(view, R.id.ui_upload_item, "field 'mBtUploadItem'");
    view = finder.findRequiredView(source, R.id.ui_submit_task, "field 'mbtSubmit'");
    target.mbtSubmit = finder.castView(view, R.id.ui_submit_task, "field 'mbtSubmit'");
    // The back button is only looked up, never stored in a field. Its listener captures target, so
    // a click calls back(), which finishes the activity. DebouncingOnClickListener drops rapid
    // repeat clicks that arrive before the current one is handled.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Nulls the fields that bind assigned, in the same order. The back button's listener stays on
   * the view, since no field on the target refers to it. Reached through ButterKnife.unbind in the
   * activity's onDestroy.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvMianPic = null;
    target.mTvTrialtitle = null;
    target.mTvAllPrice = null;
    target.mTvIsRepot = null;
    target.mTvRepotState = null;
    target.mTvRefuseRemarkRoot = null;
    target.mTvRefuseRemark = null;
    target.mTvReportRemarkRoot = null;
    target.mTtReportRemark = null;
    target.mEtReportMerit = null;
    target.mEtReportMend = null;
    target.mTvReportRoot = null;
    target.mTvReportDesc = null;
    target.mLlReportPicRoot1 = null;
    target.mLlReportPicRoot2 = null;
    target.mIvImg1 = null;
    target.mIvImg2 = null;
    target.mIvImg3 = null;
    target.mIvImg4 = null;
    target.mIvImg5 = null;
    target.mBtUploadItem = null;
    target.mbtSubmit = null;
  }
}
