/*
 * Connects the operator screen's layout to TrialOperatorActivity. bind looks up each view by
 * resource id, casts it to the type of its field and stores it there, then attaches click
 * listeners that call the activity's handler methods. Six views (the first upload, audit, share,
 * submit, search-picture and coupon buttons) all call go_upload with the clicked view as a
 * TextView, so which screen opens is decided there by that view's tag, not here.
 * ButterKnife.bind(this) in the activity's onCreate reaches bind, and ButterKnife.unbind in
 * onDestroy reaches unbind, which clears only the fields and leaves the listeners on the views.
 */
package com.norledor.app.activity.trial;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

// Generated code from Butter Knife. Do not modify!
public class TrialOperatorActivity$$ViewBinder<T extends com.norledor.app.activity.trial.TrialOperatorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is independent of the others. findRequiredView throws if the id is absent from the
   * inflated layout, so that layout must contain every id listed here. castView throws likewise if
   * the view found is not of the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it only carries the found view between its lookup, its cast and,
    // where present, its listener setup.
    View view;
    // The third argument is only used to name the field in the exception message if the lookup or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    view = finder.findRequiredView(source, R.id.vp_main_picture, "field 'mVpMainPictuer'");
    target.mVpMainPictuer = finder.castView(view, R.id.vp_main_picture, "field 'mVpMainPictuer'");
    view = finder.findRequiredView(source, R.id.ll_indicator_root, "field 'mLlIndicatorRoot'");
    target.mLlIndicatorRoot = finder.castView(view, R.id.ll_indicator_root, "field 'mLlIndicatorRoot'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTaskTitle'");
    target.mTvTaskTitle = finder.castView(view, R.id.tv_title, "field 'mTvTaskTitle'");
    view = finder.findRequiredView(source, R.id.audit_trial_state, "field 'mTvTrialState'");
    target.mTvTrialState = finder.castView(view, R.id.audit_trial_state, "field 'mTvTrialState'");
    // The description names both the field and cancelTrial because this one view serves both
    // bindings. The activity replaces this listener in setCancelBtn for task states 0, 1 and 2,
    // because a view keeps only the last click listener set on it.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mBtCancel' and method 'cancelTrial'");
    target.mBtCancel = finder.castView(view, R.id.btn_cancel, "field 'mBtCancel'");
    // DebouncingOnClickListener ignores further clicks until a posted reset has run, so a fast
    // double tap on any of these views calls its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancelTrial();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_trade_id, "field 'mTvTradeID'");
    target.mTvTradeID = finder.castView(view, R.id.tv_trade_id, "field 'mTvTradeID'");
    view = finder.findRequiredView(source, R.id.tv_band_name, "field 'mTvBandName'");
    target.mTvBandName = finder.castView(view, R.id.tv_band_name, "field 'mTvBandName'");
    view = finder.findRequiredView(source, R.id.tv_release_platform, "field 'mTvPlatform'");
    target.mTvPlatform = finder.castView(view, R.id.tv_release_platform, "field 'mTvPlatform'");
    view = finder.findRequiredView(source, R.id.tv_seller_nick, "field 'mTvSellerNiock'");
    target.mTvSellerNiock = finder.castView(view, R.id.tv_seller_nick, "field 'mTvSellerNiock'");
    view = finder.findRequiredView(source, R.id.tv_down_trade_nums, "field 'mTvDownNum'");
    target.mTvDownNum = finder.castView(view, R.id.tv_down_trade_nums, "field 'mTvDownNum'");
    view = finder.findRequiredView(source, R.id.rl_sku_itme, "field 'mRlSkuItem'");
    target.mRlSkuItem = finder.castView(view, R.id.rl_sku_itme, "field 'mRlSkuItem'");
    view = finder.findRequiredView(source, R.id.tv_item_model, "field 'mTvItemModel'");
    target.mTvItemModel = finder.castView(view, R.id.tv_item_model, "field 'mTvItemModel'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType'");
    target.mTvOrderType = finder.castView(view, R.id.tv_order_type, "field 'mTvOrderType'");
    view = finder.findRequiredView(source, R.id.handle_type, "field 'mTvHandleType'");
    target.mTvHandleType = finder.castView(view, R.id.handle_type, "field 'mTvHandleType'");
    view = finder.findRequiredView(source, R.id.ll_pro_root, "field 'mLlProRoot'");
    target.mLlProRoot = finder.castView(view, R.id.ll_pro_root, "field 'mLlProRoot'");
    view = finder.findRequiredView(source, R.id.iv_ztc_image1, "field 'mIvZtcImage1'");
    target.mIvZtcImage1 = finder.castView(view, R.id.iv_ztc_image1, "field 'mIvZtcImage1'");
    view = finder.findRequiredView(source, R.id.iv_ztc_image2, "field 'mIvZtcImage2'");
    target.mIvZtcImage2 = finder.castView(view, R.id.iv_ztc_image2, "field 'mIvZtcImage2'");
    view = finder.findRequiredView(source, R.id.iv_ztc_image3, "field 'mIvZtcImage3'");
    target.mIvZtcImage3 = finder.castView(view, R.id.iv_ztc_image3, "field 'mIvZtcImage3'");
    view = finder.findRequiredView(source, R.id.tv_screenshot_time1, "field 'mTvScreenshotTime1'");
    target.mTvScreenshotTime1 = finder.castView(view, R.id.tv_screenshot_time1, "field 'mTvScreenshotTime1'");
    view = finder.findRequiredView(source, R.id.tv_upload_text1, "field 'mTvUploadText1'");
    target.mTvUploadText1 = finder.castView(view, R.id.tv_upload_text1, "field 'mTvUploadText1'");
    // First of the six views routed to go_upload; what a click opens depends on the numeric tag
    // this view carries in the layout.
    view = finder.findRequiredView(source, R.id.ui_go_upload1, "field 'mTvGoUploade1' and method 'go_upload'");
    target.mTvGoUploade1 = finder.castView(view, R.id.ui_go_upload1, "field 'mTvGoUploade1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the clicked view to TextView to match go_upload's parameter, and throws,
        // naming doClick and go_upload, if it is of another type.
        target.go_upload(finder.<android.widget.TextView>castParam(p0, "doClick", 0, "go_upload", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_shopping_1, "field 'mIvAddShopping1'");
    target.mIvAddShopping1 = finder.castView(view, R.id.iv_add_shopping_1, "field 'mIvAddShopping1'");
    view = finder.findRequiredView(source, R.id.iv_house_item_1, "field 'mIvHouseItem1'");
    target.mIvHouseItem1 = finder.castView(view, R.id.iv_house_item_1, "field 'mIvHouseItem1'");
    view = finder.findRequiredView(source, R.id.iv_follow_shop_1, "field 'mIvFollowShop1'");
    target.mIvFollowShop1 = finder.castView(view, R.id.iv_follow_shop_1, "field 'mIvFollowShop1'");
    view = finder.findRequiredView(source, R.id.ll_audit_root, "field 'mLlAuditRoot'");
    target.mLlAuditRoot = finder.castView(view, R.id.ll_audit_root, "field 'mLlAuditRoot'");
    // Same handler as the upload button; only the view's tag makes the activity open the audit
    // screen instead.
    view = finder.findRequiredView(source, R.id.ui_go_audit, "field 'mTvGoAudit' and method 'go_upload'");
    target.mTvGoAudit = finder.castView(view, R.id.ui_go_audit, "field 'mTvGoAudit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.go_upload(finder.<android.widget.TextView>castParam(p0, "doClick", 0, "go_upload", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_audit_time, "field 'mTvAuditime'");
    target.mTvAuditime = finder.castView(view, R.id.tv_audit_time, "field 'mTvAuditime'");
    view = finder.findRequiredView(source, R.id.tv_audit_state, "field 'mTvAuditState'");
    target.mTvAuditState = finder.castView(view, R.id.tv_audit_state, "field 'mTvAuditState'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.ll_gam_share_root, "field 'mLlShareRoot'");
    target.mLlShareRoot = finder.castView(view, R.id.ll_gam_share_root, "field 'mLlShareRoot'");
    view = finder.findRequiredView(source, R.id.ui_go_share, "field 'mTvGoShare' and method 'go_upload'");
    target.mTvGoShare = finder.castView(view, R.id.ui_go_share, "field 'mTvGoShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.go_upload(finder.<android.widget.TextView>castParam(p0, "doClick", 0, "go_upload", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share_audit_time, "field 'mTvShareAuditTime'");
    target.mTvShareAuditTime = finder.castView(view, R.id.tv_share_audit_time, "field 'mTvShareAuditTime'");
    view = finder.findRequiredView(source, R.id.tv_share_state, "field 'mTvShareState'");
    target.mTvShareState = finder.castView(view, R.id.tv_share_state, "field 'mTvShareState'");
    // The field is a Button, and Button extends TextView, so the TextView cast for go_upload
    // succeeds here as well.
    view = finder.findRequiredView(source, R.id.ui_submit_task, "field 'mBtSubmitTask' and method 'go_upload'");
    target.mBtSubmitTask = finder.castView(view, R.id.ui_submit_task, "field 'mBtSubmitTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.go_upload(finder.<android.widget.TextView>castParam(p0, "doClick", 0, "go_upload", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ll_coupon_root, "field 'mLlCouponRoot'");
    target.mLlCouponRoot = finder.castView(view, R.id.ll_coupon_root, "field 'mLlCouponRoot'");
    view = finder.findRequiredView(source, R.id.search_pic_json_time, "field 'mTvSearchPicTime'");
    target.mTvSearchPicTime = finder.castView(view, R.id.search_pic_json_time, "field 'mTvSearchPicTime'");
    view = finder.findRequiredView(source, R.id.ui_go_search_pic, "field 'mBtGoSearchPic' and method 'go_upload'");
    target.mBtGoSearchPic = finder.castView(view, R.id.ui_go_search_pic, "field 'mBtGoSearchPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.go_upload(finder.<android.widget.TextView>castParam(p0, "doClick", 0, "go_upload", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.mLl_search_result_root, "field 'mLl_search_result_root'");
    target.mLl_search_result_root = finder.castView(view, R.id.mLl_search_result_root, "field 'mLl_search_result_root'");
    view = finder.findRequiredView(source, R.id.ui_seach_result, "field 'mIvSearchResult'");
    target.mIvSearchResult = finder.castView(view, R.id.ui_seach_result, "field 'mIvSearchResult'");
    view = finder.findRequiredView(source, R.id.ui_mian_goods_header, "field 'mIvMianGoodsHeader'");
    target.mIvMianGoodsHeader = finder.castView(view, R.id.ui_mian_goods_header, "field 'mIvMianGoodsHeader'");
    view = finder.findRequiredView(source, R.id.ui_mian_goods_footer, "field 'mIvMianGoodsFooter'");
    target.mIvMianGoodsFooter = finder.castView(view, R.id.ui_mian_goods_footer, "field 'mIvMianGoodsFooter'");
    view = finder.findRequiredView(source, R.id.ui_item_url, "field 'mEtItemUrl'");
    target.mEtItemUrl = finder.castView(view, R.id.ui_item_url, "field 'mEtItemUrl'");
    // The check button gets both a field, which the activity disables while a goods check runs,
    // and the checkGoods click handler.
    view = finder.findRequiredView(source, R.id.ui_sub_check_item, "field 'mBtCheckItem' and method 'checkGoods'");
    target.mBtCheckItem = finder.castView(view, R.id.ui_sub_check_item, "field 'mBtCheckItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkGoods();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_activity_image1, "field 'mIvActivityImage1'");
    target.mIvActivityImage1 = finder.castView(view, R.id.iv_activity_image1, "field 'mIvActivityImage1'");
    view = finder.findRequiredView(source, R.id.iv_activity_image2, "field 'mIvActivityImage2'");
    target.mIvActivityImage2 = finder.castView(view, R.id.iv_activity_image2, "field 'mIvActivityImage2'");
    view = finder.findRequiredView(source, R.id.iv_activity_image3, "field 'mIvActivityImage3'");
    target.mIvActivityImage3 = finder.castView(view, R.id.iv_activity_image3, "field 'mIvActivityImage3'");
    view = finder.findRequiredView(source, R.id.iv_activity_image4, "field 'mIvActivityImage4'");
    target.mIvActivityImage4 = finder.castView(view, R.id.iv_activity_image4, "field 'mIvActivityImage4'");
    view = finder.findRequiredView(source, R.id.iv_activity_image5, "field 'mIvActivityImage5'");
    target.mIvActivityImage5 = finder.castView(view, R.id.iv_activity_image5, "field 'mIvActivityImage5'");
    view = finder.findRequiredView(source, R.id.ll_activity_root, "field 'mLlActivityRoot'");
    target.mLlActivityRoot = finder.castView(view, R.id.ll_activity_root, "field 'mLlActivityRoot'");
    view = finder.findRequiredView(source, R.id.tv_label5_2, "field 'tv_label5_2'");
    target.tv_label5_2 = finder.castView(view, R.id.tv_label5_2, "field 'tv_label5_2'");
    // From here on only methods are bound. These six views get listeners but no field, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ui_cancel_task_rule, "method 'to_rule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.to_rule();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search_over, "method 'to_trialOverView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.to_trialOverView();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pro_help, "method 'gotoProHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoProHelp();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_help_check_item, "method 'checkItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkItem();
      }
    });
    // Also routed to go_upload, so this view's tag picks the case there, like the five buttons
    // above.
    view = finder.findRequiredView(source, R.id.tv_onclick_coupon, "method 'go_upload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.go_upload(finder.<android.widget.TextView>castParam(p0, "doClick", 0, "go_upload", 0));
      }
    });
    // The header back view calls back, which just finishes the activity.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Sets every bound field back to null, in the same order bind filled them. It neither touches
   * the views nor removes their listeners, so after this call the activity must not read any of
   * these fields, including from late network callbacks.
   */
  @Override public void unbind(T target) {
    target.mTvHeadTitle = null;
    target.mVpMainPictuer = null;
    target.mLlIndicatorRoot = null;
    target.mTvTaskTitle = null;
    target.mTvTrialState = null;
    target.mBtCancel = null;
    target.mTvTradeID = null;
    target.mTvBandName = null;
    target.mTvPlatform = null;
    target.mTvSellerNiock = null;
    target.mTvDownNum = null;
    target.mRlSkuItem = null;
    target.mTvItemModel = null;
    target.mTvOrderType = null;
    target.mTvHandleType = null;
    target.mLlProRoot = null;
    target.mIvZtcImage1 = null;
    target.mIvZtcImage2 = null;
    target.mIvZtcImage3 = null;
    target.mTvScreenshotTime1 = null;
    target.mTvUploadText1 = null;
    target.mTvGoUploade1 = null;
    target.mIvAddShopping1 = null;
    target.mIvHouseItem1 = null;
    target.mIvFollowShop1 = null;
    target.mLlAuditRoot = null;
    target.mTvGoAudit = null;
    target.mTvAuditime = null;
    target.mTvAuditState = null;
    target.mTvRemark = null;
    target.mLlShareRoot = null;
    target.mTvGoShare = null;
    target.mTvShareAuditTime = null;
    target.mTvShareState = null;
    target.mBtSubmitTask = null;
    target.mLlCouponRoot = null;
    target.mTvSearchPicTime = null;
    target.mBtGoSearchPic = null;
    target.mLl_search_result_root = null;
    target.mIvSearchResult = null;
    target.mIvMianGoodsHeader = null;
    target.mIvMianGoodsFooter = null;
    target.mEtItemUrl = null;
    target.mBtCheckItem = null;
    target.mIvActivityImage1 = null;
    target.mIvActivityImage2 = null;
    target.mIvActivityImage3 = null;
    target.mIvActivityImage4 = null;
    target.mIvActivityImage5 = null;
    target.mLlActivityRoot = null;
    target.tv_label5_2 = null;
  }
}
