/*
 * Connects the share screen's views to fields of TrialGamShareActivity and routes its clicks to
 * that activity's methods. bind looks up every required view by id under source, casts it to the
 * declared field type and stores it, then attaches click listeners that forward to go_trial_help,
 * gotoShare or back. unbind clears the same view fields. bind needs the layout already set on
 * source, because each lookup is required and fails when its id is absent; after unbind, activity
 * code must not use these fields.
 */
package com.norledor.app.activity.trial;

import android.view.View;

import butterknife.ButterKnife;

import com.norledor.app.R;

/**
 * T is bounded to TrialGamShareActivity so the binder can assign the activity's package-visible
 * fields directly, and each castView call infers its target type from the field it is assigned to.
 */
public class TrialGamShareActivity$$ViewBinder<T extends com.norledor.app.activity.trial.TrialGamShareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that holds the views, here the activity itself. The quoted strings name the
   * field or method being bound and only appear in the error raised when a view is missing or has
   * the wrong class.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field follows the same two steps: a required lookup, then a cast to the field's
    // declared type. A layout whose view at this id has an incompatible class fails here during
    // binding rather than later at first use.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    // This header root is hidden by initView when source is "0", but it is still looked up, so the
    // layout must contain it in every mode.
    view = finder.findRequiredView(source, R.id.trial_hearder_root, "field 'mLlTrialHeaderRoot'");
    target.mLlTrialHeaderRoot = finder.castView(view, R.id.trial_hearder_root, "field 'mLlTrialHeaderRoot'");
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
    view = finder.findRequiredView(source, R.id.ll_wx_friends_root, "field 'mLlWxFriendsRoot'");
    target.mLlWxFriendsRoot = finder.castView(view, R.id.ll_wx_friends_root, "field 'mLlWxFriendsRoot'");
    view = finder.findRequiredView(source, R.id.tv_wx_friends_desc, "field 'mTvWxFriendsDesc'");
    target.mTvWxFriendsDesc = finder.castView(view, R.id.tv_wx_friends_desc, "field 'mTvWxFriendsDesc'");
    view = finder.findRequiredView(source, R.id.iv_wxf_img, "field 'mIvWxFImg'");
    target.mIvWxFImg = finder.castView(view, R.id.iv_wxf_img, "field 'mIvWxFImg'");
    view = finder.findRequiredView(source, R.id.ll_xlwb_root, "field 'mLlXlwbRoot'");
    target.mLlXlwbRoot = finder.castView(view, R.id.ll_xlwb_root, "field 'mLlXlwbRoot'");
    view = finder.findRequiredView(source, R.id.tv_xlwb_desc, "field 'mTvXlwbDesc'");
    target.mTvXlwbDesc = finder.castView(view, R.id.tv_xlwb_desc, "field 'mTvXlwbDesc'");
    view = finder.findRequiredView(source, R.id.iv_xlwb_img, "field 'mIvXlwbImg'");
    target.mIvXlwbImg = finder.castView(view, R.id.iv_xlwb_img, "field 'mIvXlwbImg'");
    view = finder.findRequiredView(source, R.id.ll_wx_root, "field 'mLlWxRoot'");
    target.mLlWxRoot = finder.castView(view, R.id.ll_wx_root, "field 'mLlWxRoot'");
    view = finder.findRequiredView(source, R.id.tv_wx_desc, "field 'mTvWxDesc'");
    target.mTvWxDesc = finder.castView(view, R.id.tv_wx_desc, "field 'mTvWxDesc'");
    view = finder.findRequiredView(source, R.id.iv_wx_img_1, "field 'mIvWxImg1'");
    target.mIvWxImg1 = finder.castView(view, R.id.iv_wx_img_1, "field 'mIvWxImg1'");
    view = finder.findRequiredView(source, R.id.iv_wx_img_2, "field 'mIvWxImg2'");
    target.mIvWxImg2 = finder.castView(view, R.id.iv_wx_img_2, "field 'mIvWxImg2'");
    // mBtUploadWx, mBtUploadQQ and mbtSubmit bound here are later given the activity's
    // uploadSharePic listener, which reads each view's tag, so these buttons need numeric tags in
    // the layout.
    view = finder.findRequiredView(source, R.id.ui_upload_click, "field 'mBtUploadWx'");
    target.mBtUploadWx = finder.castView(view, R.id.ui_upload_click, "field 'mBtUploadWx'");
    view = finder.findRequiredView(source, R.id.ll_qq_root, "field 'mLlQQRoot'");
    target.mLlQQRoot = finder.castView(view, R.id.ll_qq_root, "field 'mLlQQRoot'");
    view = finder.findRequiredView(source, R.id.tv_qq_desc, "field 'mTvQQDesc'");
    target.mTvQQDesc = finder.castView(view, R.id.tv_qq_desc, "field 'mTvQQDesc'");
    view = finder.findRequiredView(source, R.id.iv_qq_img_1, "field 'mIvQQImg1'");
    target.mIvQQImg1 = finder.castView(view, R.id.iv_qq_img_1, "field 'mIvQQImg1'");
    view = finder.findRequiredView(source, R.id.iv_qq_img_2, "field 'mIvQQImg2'");
    target.mIvQQImg2 = finder.castView(view, R.id.iv_qq_img_2, "field 'mIvQQImg2'");
    view = finder.findRequiredView(source, R.id.ui_upload_qq, "field 'mBtUploadQQ'");
    target.mBtUploadQQ = finder.castView(view, R.id.ui_upload_qq, "field 'mBtUploadQQ'");
    view = finder.findRequiredView(source, R.id.ll_qq_space_root, "field 'mLlQQSpaceRoot'");
    target.mLlQQSpaceRoot = finder.castView(view, R.id.ll_qq_space_root, "field 'mLlQQSpaceRoot'");
    view = finder.findRequiredView(source, R.id.tv_qq_space_desc, "field 'mTvQQSpaceDesc'");
    target.mTvQQSpaceDesc = finder.castView(view, R.id.tv_qq_space_desc, "field 'mTvQQSpaceDesc'");
    view = finder.findRequiredView(source, R.id.iv_qq_space_img, "field 'mIvQQSpaceImg'");
    target.mIvQQSpaceImg = finder.castView(view, R.id.iv_qq_space_img, "field 'mIvQQSpaceImg'");
    view = finder.findRequiredView(source, R.id.ll_seller_root, "field 'mLlSellerRoot'");
    target.mLlSellerRoot = finder.castView(view, R.id.ll_seller_root, "field 'mLlSellerRoot'");
    view = finder.findRequiredView(source, R.id.tv_share_remark, "field 'mTvShareRemark'");
    target.mTvShareRemark = finder.castView(view, R.id.tv_share_remark, "field 'mTvShareRemark'");
    view = finder.findRequiredView(source, R.id.ui_submit_task, "field 'mbtSubmit'");
    target.mbtSubmit = finder.castView(view, R.id.ui_submit_task, "field 'mbtSubmit'");
    view = finder.findRequiredView(source, R.id.tv_refuse_remark_root, "field 'mTvRefuseRemarkRoot'");
    target.mTvRefuseRemarkRoot = finder.castView(view, R.id.tv_refuse_remark_root, "field 'mTvRefuseRemarkRoot'");
    view = finder.findRequiredView(source, R.id.tv_refuse_remark, "field 'mTvRefuseRemark'");
    target.mTvRefuseRemark = finder.castView(view, R.id.tv_refuse_remark, "field 'mTvRefuseRemark'");
    view = finder.findRequiredView(source, R.id.ll_report_pic_root4, "field 'mLlreportRoot4'");
    target.mLlreportRoot4 = finder.castView(view, R.id.ll_report_pic_root4, "field 'mLlreportRoot4'");
    view = finder.findRequiredView(source, R.id.ui_rate_pic, "field 'mIvRatePic'");
    target.mIvRatePic = finder.castView(view, R.id.ui_rate_pic, "field 'mIvRatePic'");
    view = finder.findRequiredView(source, R.id.tv_rate_text, "field 'mTvRateText'");
    target.mTvRateText = finder.castView(view, R.id.tv_rate_text, "field 'mTvRateText'");
    view = finder.findRequiredView(source, R.id.share_content, "field 'mTvShareContent'");
    target.mTvShareContent = finder.castView(view, R.id.share_content, "field 'mTvShareContent'");
    // Six different ids all call go_trial_help. That method picks its help page from the clicked
    // view's tag, so each of these six views must carry a tag, and the tag alone tells them apart.
    view = finder.findRequiredView(source, R.id.rb_why_wxf, "method 'go_trial_help'");
    // The debouncing listener folds rapid repeated taps into one call, so a double tap opens the
    // help page only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed through as p0 because go_trial_help reads its tag.
          target.go_trial_help(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_why_share_xl, "method 'go_trial_help'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.go_trial_help(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_why_share_wx, "method 'go_trial_help'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.go_trial_help(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_why_share_qq, "method 'go_trial_help'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.go_trial_help(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_why_share_qq_space, "method 'go_trial_help'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.go_trial_help(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ui_share_course, "method 'go_trial_help'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.go_trial_help(p0);
        }
      });
    // gotoShare takes no argument, so the clicked view p0 is dropped.
    view = finder.findRequiredView(source, R.id.ui_go_share, "method 'gotoShare'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gotoShare();
        }
      });
    // The header back view only closes the activity through back().
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Runs finish() on the activity; no other state is touched by this click path.
          target.back();
        }
      });
  }

  /**
   * Only view fields are reset to null. The click listeners attached in bind stay on their views,
   * and the views themselves are not detached from the layout.
   */
  @Override public void unbind(T target) {
    // The fields are cleared in the same order they were bound; the order has no effect, but
    // keeping it parallel to bind makes a missing entry easy to spot when a field is added.
    target.mTvTitle = null;
    target.mLlTrialHeaderRoot = null;
    target.mIvMianPic = null;
    target.mTvTrialtitle = null;
    target.mTvAllPrice = null;
    target.mTvIsRepot = null;
    target.mTvRepotState = null;
    target.mLlWxFriendsRoot = null;
    target.mTvWxFriendsDesc = null;
    target.mIvWxFImg = null;
    target.mLlXlwbRoot = null;
    target.mTvXlwbDesc = null;
    target.mIvXlwbImg = null;
    target.mLlWxRoot = null;
    target.mTvWxDesc = null;
    target.mIvWxImg1 = null;
    target.mIvWxImg2 = null;
    target.mBtUploadWx = null;
    target.mLlQQRoot = null;
    target.mTvQQDesc = null;
    target.mIvQQImg1 = null;
    target.mIvQQImg2 = null;
    target.mBtUploadQQ = null;
    target.mLlQQSpaceRoot = null;
    target.mTvQQSpaceDesc = null;
    target.mIvQQSpaceImg = null;
    target.mLlSellerRoot = null;
    target.mTvShareRemark = null;
    target.mbtSubmit = null;
    target.mTvRefuseRemarkRoot = null;
    target.mTvRefuseRemark = null;
    target.mLlreportRoot4 = null;
    target.mIvRatePic = null;
    target.mTvRateText = null;
    target.mTvShareContent = null;
  }
}
