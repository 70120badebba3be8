/*
 * Connects the trial overview screen's layout to its activity by storing looked-up views in the
 * activity's fields and routing clicks to the activity's methods, following ButterKnife's
 * ViewBinder contract. bind first fetches each required view by resource id through the Finder,
 * casts it to the field's declared type and assigns it. It then attaches debouncing click
 * listeners that forward to handler methods on the target. unbind sets the same fields back to
 * null. Fields read before bind or after unbind are null, so bind must run once the layout exists
 * and before any code touches these views.
 */
package com.norledor.app.activity.trial;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * Bound to the activity type or any subclass of it, so a subclass inherits the same wiring.
 * Because the binder writes target fields and calls target methods directly, those members must be
 * visible from this package; making one private would stop this class compiling. The binder keeps
 * no state of its own, so one instance can serve any number of targets.
 */
public class TrialOverviewActivity$$ViewBinder<T extends com.norledor.app.activity.trial.TrialOverviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Works strictly top to bottom: fields first, then the click handlers for views that have no
   * field. If any lookup or cast throws, every field assigned before that point stays set and
   * every later one stays null, and no listener after that point is attached. The source argument
   * is passed through to the Finder untouched, so the Finder alone decides where views are
   * searched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each view from findRequiredView to
    // castView and setOnClickListener, so its value matters only until the next assignment.
    View view;
    // findRequiredView fails instead of returning null when the id is not in the inflated layout,
    // and the quoted description ends up in that error message so the failing field can be
    // identified.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    // castView converts the found View to the field's declared widget type; a layout element of an
    // incompatible type fails here rather than later at first use, and the id and description are
    // repeated only to build that error message.
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    // Each following pair follows the same look-up-then-cast pattern. The description strings copy
    // the field names exactly as the activity declares them, misspellings included, so a renamed
    // field must be changed here in both the assignment and the text.
    view = finder.findRequiredView(source, R.id.vp_main_picture, "field 'mVpMainPictuer'");
    target.mVpMainPictuer = finder.castView(view, R.id.vp_main_picture, "field 'mVpMainPictuer'");
    view = finder.findRequiredView(source, R.id.ll_indicator_root, "field 'mLlIndicatorRoot'");
    target.mLlIndicatorRoot = finder.castView(view, R.id.ll_indicator_root, "field 'mLlIndicatorRoot'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTaskTitle'");
    target.mTvTaskTitle = finder.castView(view, R.id.tv_title, "field 'mTvTaskTitle'");
    view = finder.findRequiredView(source, R.id.btn_order_way_handle, "field 'mBtnOrderWayHandle'");
    target.mBtnOrderWayHandle = finder.castView(view, R.id.btn_order_way_handle, "field 'mBtnOrderWayHandle'");
    view = finder.findRequiredView(source, R.id.tv_cost, "field 'mTvCost'");
    target.mTvCost = finder.castView(view, R.id.tv_cost, "field 'mTvCost'");
    view = finder.findRequiredView(source, R.id.tv_return, "field 'mTvReturn'");
    target.mTvReturn = finder.castView(view, R.id.tv_return, "field 'mTvReturn'");
    view = finder.findRequiredView(source, R.id.tv_limited, "field 'mTvLimited'");
    target.mTvLimited = finder.castView(view, R.id.tv_limited, "field 'mTvLimited'");
    view = finder.findRequiredView(source, R.id.tv_task_id, "field 'mTvTaskId'");
    target.mTvTaskId = finder.castView(view, R.id.tv_task_id, "field 'mTvTaskId'");
    view = finder.findRequiredView(source, R.id.tv_postage, "field 'mTvPostage'");
    target.mTvPostage = finder.castView(view, R.id.tv_postage, "field 'mTvPostage'");
    view = finder.findRequiredView(source, R.id.tv_release_platform, "field 'mTvPlatform'");
    target.mTvPlatform = finder.castView(view, R.id.tv_release_platform, "field 'mTvPlatform'");
    // The R.id constant is spelled exactly as the resource is named; because R.id members are
    // compile-time fields, a spelling that does not match the resource fails the build rather than
    // the lookup.
    view = finder.findRequiredView(source, R.id.rl_sku_itme, "field 'mRlSkuItem'");
    target.mRlSkuItem = finder.castView(view, R.id.rl_sku_itme, "field 'mRlSkuItem'");
    view = finder.findRequiredView(source, R.id.tv_item_model, "field 'mTvItemModel'");
    target.mTvItemModel = finder.castView(view, R.id.tv_item_model, "field 'mTvItemModel'");
    view = finder.findRequiredView(source, R.id.tv_item_remark, "field 'mTvItemRemark'");
    target.mTvItemRemark = finder.castView(view, R.id.tv_item_remark, "field 'mTvItemRemark'");
    view = finder.findRequiredView(source, R.id.tv_seniority, "field 'mTvSeniority'");
    target.mTvSeniority = finder.castView(view, R.id.tv_seniority, "field 'mTvSeniority'");
    view = finder.findRequiredView(source, R.id.rl_my_integral, "field 'mRlMyIntegralRoot'");
    target.mRlMyIntegralRoot = finder.castView(view, R.id.rl_my_integral, "field 'mRlMyIntegralRoot'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
    target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_report, "field 'mTvReport'");
    target.mTvReport = finder.castView(view, R.id.tv_report, "field 'mTvReport'");
    // This description names both the field and a click method because the one view is stored in
    // mRbWhyReport and also gets a listener below.
    view = finder.findRequiredView(source, R.id.rb_why_report, "field 'mRbWhyReport' and method 'showHelp'");
    // The cast result goes into the field, while the listener below is attached through the plain
    // View reference; both refer to the same object, so either could be used.
    target.mRbWhyReport = finder.castView(view, R.id.rb_why_report, "field 'mRbWhyReport'");
    // DebouncingOnClickListener ignores further clicks that arrive while one click is already
    // being handled, so a fast double tap calls the handler once instead of twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          // The clicked view is passed on because showHelp is shared by four views (this one and
          // those at the ids looked up further down), and the argument is the only way the method
          // can tell which one fired.
          target.showHelp(p0);
        }
      });
    // Field binding continues in the same pattern for the remaining views, in the order they are
    // listed, with no conditional or optional lookups.
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType'");
    target.mTvOrderType = finder.castView(view, R.id.tv_order_type, "field 'mTvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_down_trade_nums, "field 'mTvDownNum'");
    target.mTvDownNum = finder.castView(view, R.id.tv_down_trade_nums, "field 'mTvDownNum'");
    view = finder.findRequiredView(source, R.id.tv_delay_pay, "field 'mTvDelaypay'");
    target.mTvDelaypay = finder.castView(view, R.id.tv_delay_pay, "field 'mTvDelaypay'");
    view = finder.findRequiredView(source, R.id.ui_audit_root, "field 'mLlAuditRoot'");
    target.mLlAuditRoot = finder.castView(view, R.id.ui_audit_root, "field 'mLlAuditRoot'");
    view = finder.findRequiredView(source, R.id.rl_taobao_root, "field 'mRlTbRoot'");
    target.mRlTbRoot = finder.castView(view, R.id.rl_taobao_root, "field 'mRlTbRoot'");
    // Fields whose names use underscores follow the same rule: the string must match the declared
    // field name exactly, since it is used only in error messages and never checked against the
    // field.
    view = finder.findRequiredView(source, R.id.rl_favorite_root, "field 'rl_favorite_root'");
    target.rl_favorite_root = finder.castView(view, R.id.rl_favorite_root, "field 'rl_favorite_root'");
    view = finder.findRequiredView(source, R.id.is_audit_follow_root, "field 'is_audit_follow_root'");
    target.is_audit_follow_root = finder.castView(view, R.id.is_audit_follow_root, "field 'is_audit_follow_root'");
    view = finder.findRequiredView(source, R.id.rl_audit_zuji_root, "field 'rl_audit_zuji_root'");
    target.rl_audit_zuji_root = finder.castView(view, R.id.rl_audit_zuji_root, "field 'rl_audit_zuji_root'");
    view = finder.findRequiredView(source, R.id.rl_audit_trade_list_root, "field 'rl_audit_trade_list_root'");
    target.rl_audit_trade_list_root = finder.castView(view, R.id.rl_audit_trade_list_root, "field 'rl_audit_trade_list_root'");
    view = finder.findRequiredView(source, R.id.rl_audit_rate_list_root, "field 'rl_audit_rate_list_root'");
    target.rl_audit_rate_list_root = finder.castView(view, R.id.rl_audit_rate_list_root, "field 'rl_audit_rate_list_root'");
    view = finder.findRequiredView(source, R.id.rl_audit_tqz_root, "field 'rl_audit_tqz_root'");
    target.rl_audit_tqz_root = finder.castView(view, R.id.rl_audit_tqz_root, "field 'rl_audit_tqz_root'");
    view = finder.findRequiredView(source, R.id.ui_tqz_number, "field 'ui_tqz_number'");
    target.ui_tqz_number = finder.castView(view, R.id.ui_tqz_number, "field 'ui_tqz_number'");
    view = finder.findRequiredView(source, R.id.rl_audit_seller_root, "field 'rl_audit_seller_root'");
    target.rl_audit_seller_root = finder.castView(view, R.id.rl_audit_seller_root, "field 'rl_audit_seller_root'");
    // mTvSllerText is spelled as declared on the activity; the id and field name differ, so both
    // must be kept in step with their own declarations.
    view = finder.findRequiredView(source, R.id.ui_audit_seller_text, "field 'mTvSllerText'");
    target.mTvSllerText = finder.castView(view, R.id.ui_audit_seller_text, "field 'mTvSllerText'");
    view = finder.findRequiredView(source, R.id.rl_register_time_root, "field 'rl_register_time_root'");
    target.rl_register_time_root = finder.castView(view, R.id.rl_register_time_root, "field 'rl_register_time_root'");
    view = finder.findRequiredView(source, R.id.ui_audit_register_time, "field 'ui_audit_register_time'");
    target.ui_audit_register_time = finder.castView(view, R.id.ui_audit_register_time, "field 'ui_audit_register_time'");
    view = finder.findRequiredView(source, R.id.rl_audit_remark_root, "field 'rl_audit_remark_root'");
    target.rl_audit_remark_root = finder.castView(view, R.id.rl_audit_remark_root, "field 'rl_audit_remark_root'");
    view = finder.findRequiredView(source, R.id.ui_audit_remark, "field 'ui_audit_remark'");
    target.ui_audit_remark = finder.castView(view, R.id.ui_audit_remark, "field 'ui_audit_remark'");
    view = finder.findRequiredView(source, R.id.ll_share_root, "field 'mLlShareRoot'");
    target.mLlShareRoot = finder.castView(view, R.id.ll_share_root, "field 'mLlShareRoot'");
    view = finder.findRequiredView(source, R.id.rl_wx_root, "field 'mRlWxRoot'");
    target.mRlWxRoot = finder.castView(view, R.id.rl_wx_root, "field 'mRlWxRoot'");
    view = finder.findRequiredView(source, R.id.tv_wx_friends, "field 'mTvWxFriends'");
    target.mTvWxFriends = finder.castView(view, R.id.tv_wx_friends, "field 'mTvWxFriends'");
    view = finder.findRequiredView(source, R.id.rl_wb_root, "field 'mRlWbRoot'");
    target.mRlWbRoot = finder.castView(view, R.id.rl_wb_root, "field 'mRlWbRoot'");
    view = finder.findRequiredView(source, R.id.tv_xlwb_share, "field 'mTvWbShare'");
    target.mTvWbShare = finder.castView(view, R.id.tv_xlwb_share, "field 'mTvWbShare'");
    view = finder.findRequiredView(source, R.id.rl_wxq_root, "field 'mRlWxqRoot'");
    target.mRlWxqRoot = finder.castView(view, R.id.rl_wxq_root, "field 'mRlWxqRoot'");
    view = finder.findRequiredView(source, R.id.tv_wx_share, "field 'mTvWxShare'");
    target.mTvWxShare = finder.castView(view, R.id.tv_wx_share, "field 'mTvWxShare'");
    view = finder.findRequiredView(source, R.id.rl_qq_root, "field 'mRlQQRoot'");
    target.mRlQQRoot = finder.castView(view, R.id.rl_qq_root, "field 'mRlQQRoot'");
    view = finder.findRequiredView(source, R.id.tv_qq_share, "field 'mTvQQShare'");
    target.mTvQQShare = finder.castView(view, R.id.tv_qq_share, "field 'mTvQQShare'");
    view = finder.findRequiredView(source, R.id.rl_qq_space_root, "field 'mRlQQSpaceRoot'");
    target.mRlQQSpaceRoot = finder.castView(view, R.id.rl_qq_space_root, "field 'mRlQQSpaceRoot'");
    view = finder.findRequiredView(source, R.id.tv_qq_space_share, "field 'mTvQQSpaceShare'");
    target.mTvQQSpaceShare = finder.castView(view, R.id.tv_qq_space_share, "field 'mTvQQSpaceShare'");
    // These fields mirror the set bound just above with report-specific ids, so each pair of a
    // root and its text view is looked up separately and a missing id in either set fails the
    // whole bind.
    view = finder.findRequiredView(source, R.id.ll_share_report_root, "field 'mLlShareReportRoot'");
    target.mLlShareReportRoot = finder.castView(view, R.id.ll_share_report_root, "field 'mLlShareReportRoot'");
    view = finder.findRequiredView(source, R.id.rl_wx_report_root, "field 'mRlWxReportRoot'");
    target.mRlWxReportRoot = finder.castView(view, R.id.rl_wx_report_root, "field 'mRlWxReportRoot'");
    view = finder.findRequiredView(source, R.id.tv_wx_friends_report, "field 'mTvWxFriendsReport'");
    target.mTvWxFriendsReport = finder.castView(view, R.id.tv_wx_friends_report, "field 'mTvWxFriendsReport'");
    view = finder.findRequiredView(source, R.id.rl_wb_report_root, "field 'mRlWbReportRoot'");
    target.mRlWbReportRoot = finder.castView(view, R.id.rl_wb_report_root, "field 'mRlWbReportRoot'");
    view = finder.findRequiredView(source, R.id.tv_xlwb_report_share, "field 'mTvWbReportShare'");
    target.mTvWbReportShare = finder.castView(view, R.id.tv_xlwb_report_share, "field 'mTvWbReportShare'");
    view = finder.findRequiredView(source, R.id.rl_wxq_report_root, "field 'mRlWxqReportRoot'");
    target.mRlWxqReportRoot = finder.castView(view, R.id.rl_wxq_report_root, "field 'mRlWxqReportRoot'");
    view = finder.findRequiredView(source, R.id.tv_wx_report_share, "field 'mTvWxReportShare'");
    target.mTvWxReportShare = finder.castView(view, R.id.tv_wx_report_share, "field 'mTvWxReportShare'");
    view = finder.findRequiredView(source, R.id.rl_qq_report_root, "field 'mRlQQReportRoot'");
    target.mRlQQReportRoot = finder.castView(view, R.id.rl_qq_report_root, "field 'mRlQQReportRoot'");
    view = finder.findRequiredView(source, R.id.tv_qq_report_share, "field 'mTvQQReportShare'");
    target.mTvQQReportShare = finder.castView(view, R.id.tv_qq_report_share, "field 'mTvQQReportShare'");
    view = finder.findRequiredView(source, R.id.rl_qq_space_report_root, "field 'mRlQQSpaceReportRoot'");
    target.mRlQQSpaceReportRoot = finder.castView(view, R.id.rl_qq_space_report_root, "field 'mRlQQSpaceReportRoot'");
    view = finder.findRequiredView(source, R.id.tv_qq_space_report_share, "field 'mTvQQSpaceReportShare'");
    target.mTvQQSpaceReportShare = finder.castView(view, R.id.tv_qq_space_report_share, "field 'mTvQQSpaceReportShare'");
    view = finder.findRequiredView(source, R.id.share_commision_remark, "field 'mTvShareCommisionRemark'");
    target.mTvShareCommisionRemark = finder.castView(view, R.id.share_commision_remark, "field 'mTvShareCommisionRemark'");
    view = finder.findRequiredView(source, R.id.tv_tb_buyer_level, "field 'mTvBuyerLevel'");
    target.mTvBuyerLevel = finder.castView(view, R.id.tv_tb_buyer_level, "field 'mTvBuyerLevel'");
    view = finder.findRequiredView(source, R.id.tv_tb_buyer_huabei, "field 'mTvBuyerHuaBei'");
    target.mTvBuyerHuaBei = finder.castView(view, R.id.tv_tb_buyer_huabei, "field 'mTvBuyerHuaBei'");
    view = finder.findRequiredView(source, R.id.tv_address_text, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address_text, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.ll_pro_root, "field 'mLlProRoot'");
    target.mLlProRoot = finder.castView(view, R.id.ll_pro_root, "field 'mLlProRoot'");
    // The numbered image fields are bound with separate explicit lookups rather than a loop, so
    // adding a fourth image needs a new field, a new lookup here and a new null in unbind.
    view = finder.findRequiredView(source, R.id.iv_ztc_image1, "field 'mIvZtcImage1'");
    target.mIvZtcImage1 = finder.castView(view, R.id.iv_ztc_image1, "field 'mIvZtcImage1'");
    view = finder.findRequiredView(source, R.id.iv_ztc_image2, "field 'mIvZtcImage2'");
    target.mIvZtcImage2 = finder.castView(view, R.id.iv_ztc_image2, "field 'mIvZtcImage2'");
    view = finder.findRequiredView(source, R.id.iv_ztc_image3, "field 'mIvZtcImage3'");
    target.mIvZtcImage3 = finder.castView(view, R.id.iv_ztc_image3, "field 'mIvZtcImage3'");
    view = finder.findRequiredView(source, R.id.ll_seller_root, "field 'mLlSellerRoot'");
    target.mLlSellerRoot = finder.castView(view, R.id.ll_seller_root, "field 'mLlSellerRoot'");
    view = finder.findRequiredView(source, R.id.tv_seller_require, "field 'mTvSellerRequire'");
    target.mTvSellerRequire = finder.castView(view, R.id.tv_seller_require, "field 'mTvSellerRequire'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'mTvQQ'");
    target.mTvQQ = finder.castView(view, R.id.tv_qq, "field 'mTvQQ'");
    view = finder.findRequiredView(source, R.id.ll_integrals_root, "field 'mLlIntegralsRoot'");
    target.mLlIntegralsRoot = finder.castView(view, R.id.ll_integrals_root, "field 'mLlIntegralsRoot'");
    view = finder.findRequiredView(source, R.id.tv_integral_remark, "field 'mTvIntegralRemark'");
    target.mTvIntegralRemark = finder.castView(view, R.id.tv_integral_remark, "field 'mTvIntegralRemark'");
    view = finder.findRequiredView(source, R.id.ll_account_root, "field 'mLlAccountRoot'");
    target.mLlAccountRoot = finder.castView(view, R.id.ll_account_root, "field 'mLlAccountRoot'");
    // Each button id is bound to its own field; none of these buttons gets a listener here, so any
    // click handling for them must be set up elsewhere on the activity.
    view = finder.findRequiredView(source, R.id.btn_buyer1, "field 'mBtnBuyer1'");
    target.mBtnBuyer1 = finder.castView(view, R.id.btn_buyer1, "field 'mBtnBuyer1'");
    view = finder.findRequiredView(source, R.id.btn_buyer2, "field 'mBtnBuyer2'");
    target.mBtnBuyer2 = finder.castView(view, R.id.btn_buyer2, "field 'mBtnBuyer2'");
    view = finder.findRequiredView(source, R.id.btn_buyer3, "field 'mBtnBuyer3'");
    target.mBtnBuyer3 = finder.castView(view, R.id.btn_buyer3, "field 'mBtnBuyer3'");
    view = finder.findRequiredView(source, R.id.btn_add_buyer, "field 'mBtnAddBuyer'");
    target.mBtnAddBuyer = finder.castView(view, R.id.btn_add_buyer, "field 'mBtnAddBuyer'");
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
    // From here on the views are looked up only to receive click listeners and are never stored in
    // a field, so the activity holds no direct reference to them and unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    // The anonymous listener captures the final target parameter; that capture is why target is
    // declared final, and it keeps the activity reachable from the view for as long as the
    // listener stays attached.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          // back() takes no argument, so the clicked view is dropped; only handlers that need to
          // tell views apart, such as showHelp, receive it.
          target.back();
        }
      });
    // Same pattern as above: a required view with a debounced listener calling one no-argument
    // method on the target.
    view = finder.findRequiredView(source, R.id.ui_copy_qq_group, "method 'copyQQ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.copyQQ();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_pro_help, "method 'gotoProHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.gotoProHelp();
        }
      });
    // A missing btn_why_trial in the layout throws here, after all fields and the earlier
    // listeners have already been set.
    view = finder.findRequiredView(source, R.id.btn_why_trial, "method 'showLiuCheng'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.showLiuCheng();
        }
      });
    // Second of the four views routed to showHelp; the id of the passed view is what distinguishes
    // it from the other three.
    view = finder.findRequiredView(source, R.id.rb_why_audit_share, "method 'showHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.showHelp(p0);
        }
      });
    // Third showHelp source; it shares the handler with the audit-share view above, so showHelp
    // must handle each id it may receive.
    view = finder.findRequiredView(source, R.id.rb_why_report_share, "method 'showHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.showHelp(p0);
        }
      });
    // Fourth and last showHelp source; adding another view that uses showHelp means adding its id
    // to whatever branching showHelp does on the passed view.
    view = finder.findRequiredView(source, R.id.rb_why_return, "method 'showHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.showHelp(p0);
        }
      });
    // Unlike the four help views, this one calls its own dedicated method with no argument.
    view = finder.findRequiredView(source, R.id.rb_why_audit, "method 'doAuditWhy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.doAuditWhy();
        }
      });
    // Each of the following views maps exactly one id to exactly one no-argument method; their
    // listeners are independent, so debouncing on one view does not block clicks on another.
    view = finder.findRequiredView(source, R.id.why_tb, "method 'doMytb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.doMytb();
        }
      });
    view = finder.findRequiredView(source, R.id.why_tqz, "method 'doTqz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.doTqz();
        }
      });
    view = finder.findRequiredView(source, R.id.why_favorite, "method 'doFavorite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.doFavorite();
        }
      });
    view = finder.findRequiredView(source, R.id.why_follow, "method 'doFollow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.doFollow();
        }
      });
    view = finder.findRequiredView(source, R.id.why_zuji, "method 'doZuji'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.doZuji();
        }
      });
    view = finder.findRequiredView(source, R.id.why_order, "method 'doTrade'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.doTrade();
        }
      });
    // Last listener in bind; if this lookup fails, every field and every earlier listener is
    // already in place.
    view = finder.findRequiredView(source, R.id.why_rate, "method 'doRate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.doRate();
        }
      });
  }

  /**
   * Sets to null exactly the fields bind assigned, in the same order, so the activity stops
   * holding these views. Listeners are not removed, so clicks on views that are still alive can
   * still reach the target. The method only writes nulls, so calling it twice, or before bind,
   * just leaves the fields null.
   */
  @Override public void unbind(T target) {
    // Any activity code that runs after this point and reads these fields gets null, so work that
    // may finish after unbind must check for it before touching a view.
    target.mTvTitle = null;
    target.mVpMainPictuer = null;
    target.mLlIndicatorRoot = null;
    target.mTvTaskTitle = null;
    target.mBtnOrderWayHandle = null;
    target.mTvCost = null;
    target.mTvReturn = null;
    target.mTvLimited = null;
    target.mTvTaskId = null;
    target.mTvPostage = null;
    target.mTvPlatform = null;
    target.mRlSkuItem = null;
    target.mTvItemModel = null;
    target.mTvItemRemark = null;
    target.mTvSeniority = null;
    target.mRlMyIntegralRoot = null;
    target.mTvIntegral = null;
    target.mTvReport = null;
    // The field is cleared, but the listener attached to the same view in bind is left in place
    // and still holds the target.
    target.mRbWhyReport = null;
    target.mTvOrderType = null;
    target.mTvDownNum = null;
    target.mTvDelaypay = null;
    target.mLlAuditRoot = null;
    target.mRlTbRoot = null;
    target.rl_favorite_root = null;
    target.is_audit_follow_root = null;
    target.rl_audit_zuji_root = null;
    target.rl_audit_trade_list_root = null;
    target.rl_audit_rate_list_root = null;
    target.rl_audit_tqz_root = null;
    target.ui_tqz_number = null;
    target.rl_audit_seller_root = null;
    target.mTvSllerText = null;
    target.rl_register_time_root = null;
    target.ui_audit_register_time = null;
    target.rl_audit_remark_root = null;
    target.ui_audit_remark = null;
    // The share-related fields are cleared in the same sequence they were bound, which keeps bind
    // and unbind easy to compare when a field is added or removed.
    target.mLlShareRoot = null;
    target.mRlWxRoot = null;
    target.mTvWxFriends = null;
    target.mRlWbRoot = null;
    target.mTvWbShare = null;
    target.mRlWxqRoot = null;
    target.mTvWxShare = null;
    target.mRlQQRoot = null;
    target.mTvQQShare = null;
    target.mRlQQSpaceRoot = null;
    target.mTvQQSpaceShare = null;
    target.mLlShareReportRoot = null;
    target.mRlWxReportRoot = null;
    target.mTvWxFriendsReport = null;
    target.mRlWbReportRoot = null;
    target.mTvWbReportShare = null;
    target.mRlWxqReportRoot = null;
    target.mTvWxReportShare = null;
    target.mRlQQReportRoot = null;
    target.mTvQQReportShare = null;
    target.mRlQQSpaceReportRoot = null;
    target.mTvQQSpaceReportShare = null;
    target.mTvShareCommisionRemark = null;
    target.mTvBuyerLevel = null;
    target.mTvBuyerHuaBei = null;
    target.mTvAddress = null;
    target.mLlProRoot = null;
    target.mIvZtcImage1 = null;
    target.mIvZtcImage2 = null;
    target.mIvZtcImage3 = null;
    target.mLlSellerRoot = null;
    target.mTvSellerRequire = null;
    target.mTvQQ = null;
    target.mLlIntegralsRoot = null;
    target.mTvIntegralRemark = null;
    target.mLlAccountRoot = null;
    target.mBtnBuyer1 = null;
    target.mBtnBuyer2 = null;
    target.mBtnBuyer3 = null;
    target.mBtnAddBuyer = null;
    target.mIvActivityImage1 = null;
    target.mIvActivityImage2 = null;
    target.mIvActivityImage3 = null;
    target.mIvActivityImage4 = null;
    target.mIvActivityImage5 = null;
    // Last field cleared; a field added to bind must also get a null assignment here, or the
    // activity keeps that view after unbind.
    target.mLlActivityRoot = null;
  }
}
