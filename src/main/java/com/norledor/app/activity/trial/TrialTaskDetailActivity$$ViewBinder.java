/*
 * Looks up every view this detail screen uses by resource id, stores each one in a field of the
 * target activity, and attaches click handlers that forward to the activity's own methods. bind
 * walks the ids in a fixed sequence, reusing one local view variable, and a missing or wrongly
 * typed view stops it with an exception whose message names the field or method involved. Eight
 * separate views share onClickGoUp, which receives the clicked view cast to TextView, while four
 * others call methods that take no arguments. unbind nulls every field that bind assigned, in the
 * same order, and leaves the click listeners in place.
 */
package com.norledor.app.activity.trial;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * The type bound T lets this binder serve TrialTaskDetailActivity or any subclass of it. Because
 * it writes the target's fields directly, every bound field must be at least package-visible; this
 * class sits in the same package as the activity for exactly that reason.
 */
public class TrialTaskDetailActivity$$ViewBinder<T extends TrialTaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is passed to the finder with every lookup, and the finder decides how a view is found
   * from it. finder and target are final because the anonymous click listeners below capture them
   * and use them later, when a click arrives, long after bind has returned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the inflated
    // layout. The quoted description appears only in that error message, so it should be updated
    // whenever the field is renamed. Example: a layout without ui_head_title makes bind fail right
    // here, and no field is assigned.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    // castView casts the found view to the declared type of mTvHeadTitle and throws if the layout
    // holds a view of a different class. This keeps a layout or field type mismatch from going
    // unnoticed.
    target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    view = finder.findRequiredView(source, R.id.vp_main_picture, "field 'mVpMainPictuer'");
    target.mVpMainPictuer = finder.castView(view, R.id.vp_main_picture, "field 'mVpMainPictuer'");
    view = finder.findRequiredView(source, R.id.ll_indicator_root, "field 'mLlIndicatorRoot'");
    target.mLlIndicatorRoot = finder.castView(view, R.id.ll_indicator_root, "field 'mLlIndicatorRoot'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTaskTitle'");
    target.mTvTaskTitle = finder.castView(view, R.id.tv_title, "field 'mTvTaskTitle'");
    // The id tarial_state is bound to mTvTrialState. Ids and field names are paired only by these
    // calls, so renaming either one means editing both the lookup and the cast.
    view = finder.findRequiredView(source, R.id.tarial_state, "field 'mTvTrialState'");
    target.mTvTrialState = finder.castView(view, R.id.tarial_state, "field 'mTvTrialState'");
    // Buttons are bound here as plain fields with no click handler. Whatever they do on click has
    // to be set up by the activity itself, not by this binder.
    view = finder.findRequiredView(source, R.id.btn_complain_task, "field 'mBtComplainTask'");
    target.mBtComplainTask = finder.castView(view, R.id.btn_complain_task, "field 'mBtComplainTask'");
    view = finder.findRequiredView(source, R.id.btn_cancel_task, "field 'mBtCancelTask'");
    target.mBtCancelTask = finder.castView(view, R.id.btn_cancel_task, "field 'mBtCancelTask'");
    view = finder.findRequiredView(source, R.id.tv_trade_id, "field 'mTvTradeID'");
    target.mTvTradeID = finder.castView(view, R.id.tv_trade_id, "field 'mTvTradeID'");
    view = finder.findRequiredView(source, R.id.tv_band_name, "field 'mTvBandName'");
    target.mTvBandName = finder.castView(view, R.id.tv_band_name, "field 'mTvBandName'");
    view = finder.findRequiredView(source, R.id.tv_release_platform, "field 'mTvPlatform'");
    target.mTvPlatform = finder.castView(view, R.id.tv_release_platform, "field 'mTvPlatform'");
    view = finder.findRequiredView(source, R.id.tv_down_trade_nums, "field 'mTvDownNum'");
    target.mTvDownNum = finder.castView(view, R.id.tv_down_trade_nums, "field 'mTvDownNum'");
    view = finder.findRequiredView(source, R.id.rl_sku_itme, "field 'mRlSkuItme'");
    target.mRlSkuItme = finder.castView(view, R.id.rl_sku_itme, "field 'mRlSkuItme'");
    view = finder.findRequiredView(source, R.id.tv_item_model, "field 'mTvItemModel'");
    target.mTvItemModel = finder.castView(view, R.id.tv_item_model, "field 'mTvItemModel'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType'");
    target.mTvOrderType = finder.castView(view, R.id.tv_order_type, "field 'mTvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_copy_open, "field 'mTvCopyOpen'");
    target.mTvCopyOpen = finder.castView(view, R.id.tv_copy_open, "field 'mTvCopyOpen'");
    view = finder.findRequiredView(source, R.id.ll_pro_root, "field 'mLlProRoot'");
    target.mLlProRoot = finder.castView(view, R.id.ll_pro_root, "field 'mLlProRoot'");
    // The three iv_ztc_image views are all required. If a layout variant leaves one of them out,
    // bind throws, even when the screen never shows that image.
    view = finder.findRequiredView(source, R.id.iv_ztc_image1, "field 'mIvZtcImage1'");
    target.mIvZtcImage1 = finder.castView(view, R.id.iv_ztc_image1, "field 'mIvZtcImage1'");
    view = finder.findRequiredView(source, R.id.iv_ztc_image2, "field 'mIvZtcImage2'");
    target.mIvZtcImage2 = finder.castView(view, R.id.iv_ztc_image2, "field 'mIvZtcImage2'");
    view = finder.findRequiredView(source, R.id.iv_ztc_image3, "field 'mIvZtcImage3'");
    target.mIvZtcImage3 = finder.castView(view, R.id.iv_ztc_image3, "field 'mIvZtcImage3'");
    view = finder.findRequiredView(source, R.id.ll_seller_root, "field 'mLlSellerRoot'");
    target.mLlSellerRoot = finder.castView(view, R.id.ll_seller_root, "field 'mLlSellerRoot'");
    view = finder.findRequiredView(source, R.id.ui_seller_require, "field 'mTvSellerRequire'");
    target.mTvSellerRequire = finder.castView(view, R.id.ui_seller_require, "field 'mTvSellerRequire'");
    view = finder.findRequiredView(source, R.id.ll_coupon_root, "field 'mLlCouponRoot'");
    target.mLlCouponRoot = finder.castView(view, R.id.ll_coupon_root, "field 'mLlCouponRoot'");
    // Rows with suffixes like 1_1 and 1 are two separately bound sets of views, each with its own
    // icon, title, time, upload button and state field. Code that updates one row has no effect on
    // its counterpart.
    view = finder.findRequiredView(source, R.id.ui_task_state_icon1_1, "field 'mIvTaskIcon1_1'");
    target.mIvTaskIcon1_1 = finder.castView(view, R.id.ui_task_state_icon1_1, "field 'mIvTaskIcon1_1'");
    view = finder.findRequiredView(source, R.id.ui_task_state_icon1, "field 'mIvTaskIcon1'");
    target.mIvTaskIcon1 = finder.castView(view, R.id.ui_task_state_icon1, "field 'mIvTaskIcon1'");
    view = finder.findRequiredView(source, R.id.ui_task_state_line1_1, "field 'mTvTaskTitle1_1'");
    target.mTvTaskTitle1_1 = finder.castView(view, R.id.ui_task_state_line1_1, "field 'mTvTaskTitle1_1'");
    view = finder.findRequiredView(source, R.id.ui_task_state_line1, "field 'mTvTaskTitle1'");
    target.mTvTaskTitle1 = finder.castView(view, R.id.ui_task_state_line1, "field 'mTvTaskTitle1'");
    view = finder.findRequiredView(source, R.id.tv_task_time1_1, "field 'mTvTaskTime1_1'");
    target.mTvTaskTime1_1 = finder.castView(view, R.id.tv_task_time1_1, "field 'mTvTaskTime1_1'");
    view = finder.findRequiredView(source, R.id.tv_task_time1, "field 'mTvTaskTime1'");
    target.mTvTaskTime1 = finder.castView(view, R.id.tv_task_time1, "field 'mTvTaskTime1'");
    // This description names both a field and a method because the same view is stored and also
    // gets a listener. The setOnClickListener call below must come right after this lookup, since
    // the next findRequiredView overwrites the shared view variable.
    view = finder.findRequiredView(source, R.id.ui_go_upload1_1, "field 'mBtGoUpload1_1' and method 'onClickGoUp'");
    target.mBtGoUpload1_1 = finder.castView(view, R.id.ui_go_upload1_1, "field 'mBtGoUpload1_1'");
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs, so a
    // quick double tap reaches onClickGoUp only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // castParam casts the clicked view to TextView for onClickGoUp's first parameter and
        // throws, naming doClick and onClickGoUp, if the view has another type. The passed view is
        // the only thing that tells apart the eight views sharing this handler.
        target.onClickGoUp(finder.<TextView>castParam(p0, "doClick", 0, "onClickGoUp", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ui_go_upload1, "field 'mBtGoUpload1' and method 'onClickGoUp'");
    target.mBtGoUpload1 = finder.castView(view, R.id.ui_go_upload1, "field 'mBtGoUpload1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickGoUp(finder.<TextView>castParam(p0, "doClick", 0, "onClickGoUp", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_task_state1_1, "field 'mTvTaskState1_1'");
    target.mTvTaskState1_1 = finder.castView(view, R.id.tv_task_state1_1, "field 'mTvTaskState1_1'");
    view = finder.findRequiredView(source, R.id.tv_task_state1, "field 'mTvTaskState1'");
    target.mTvTaskState1 = finder.castView(view, R.id.tv_task_state1, "field 'mTvTaskState1'");
    // mRlTaskLine2Root holds the container of the second row. It is stored alongside the views
    // inside it, so the row can be handled as one unit or view by view.
    view = finder.findRequiredView(source, R.id.rl_task_line2_root, "field 'mRlTaskLine2Root'");
    target.mRlTaskLine2Root = finder.castView(view, R.id.rl_task_line2_root, "field 'mRlTaskLine2Root'");
    view = finder.findRequiredView(source, R.id.ui_task_state_icon2, "field 'mIvTaskIcon2'");
    target.mIvTaskIcon2 = finder.castView(view, R.id.ui_task_state_icon2, "field 'mIvTaskIcon2'");
    view = finder.findRequiredView(source, R.id.ui_task_state_line2, "field 'mTvTaskTitle2'");
    target.mTvTaskTitle2 = finder.castView(view, R.id.ui_task_state_line2, "field 'mTvTaskTitle2'");
    // tv_task_text2 exists only in the second row. None of the other numbered rows bind a matching
    // text field.
    view = finder.findRequiredView(source, R.id.tv_task_text2, "field 'mTvTaskOneTexe2'");
    target.mTvTaskOneTexe2 = finder.castView(view, R.id.tv_task_text2, "field 'mTvTaskOneTexe2'");
    view = finder.findRequiredView(source, R.id.tv_task_time2, "field 'mTvTaskTime2'");
    target.mTvTaskTime2 = finder.castView(view, R.id.tv_task_time2, "field 'mTvTaskTime2'");
    view = finder.findRequiredView(source, R.id.ui_go_upload2, "field 'mBtGoUpload2' and method 'onClickGoUp'");
    target.mBtGoUpload2 = finder.castView(view, R.id.ui_go_upload2, "field 'mBtGoUpload2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickGoUp(finder.<TextView>castParam(p0, "doClick", 0, "onClickGoUp", 0));
      }
    });
    // Each row's state text is bound after its upload button. A failure here therefore leaves that
    // row's button already assigned and already listening for clicks.
    view = finder.findRequiredView(source, R.id.tv_task_state2, "field 'mTvTaskState2'");
    target.mTvTaskState2 = finder.castView(view, R.id.tv_task_state2, "field 'mTvTaskState2'");
    view = finder.findRequiredView(source, R.id.ui_task_state_icon3_1, "field 'mIvTaskIcon3_1'");
    target.mIvTaskIcon3_1 = finder.castView(view, R.id.ui_task_state_icon3_1, "field 'mIvTaskIcon3_1'");
    view = finder.findRequiredView(source, R.id.ui_task_state_line3_1, "field 'mTvTaskTitle3_1'");
    target.mTvTaskTitle3_1 = finder.castView(view, R.id.ui_task_state_line3_1, "field 'mTvTaskTitle3_1'");
    view = finder.findRequiredView(source, R.id.tv_task_time3_1, "field 'mTvTaskTime3_1'");
    target.mTvTaskTime3_1 = finder.castView(view, R.id.tv_task_time3_1, "field 'mTvTaskTime3_1'");
    // ui_go_upload3_1 follows the same field-plus-listener pattern as the first row's buttons and
    // forwards its clicks to the same onClickGoUp.
    view = finder.findRequiredView(source, R.id.ui_go_upload3_1, "field 'mBtGoUpload3_1' and method 'onClickGoUp'");
    target.mBtGoUpload3_1 = finder.castView(view, R.id.ui_go_upload3_1, "field 'mBtGoUpload3_1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickGoUp(finder.<TextView>castParam(p0, "doClick", 0, "onClickGoUp", 0));
      }
    });
    // The id tv_task_state3_1 goes into the field mTvTaskStat3_1. The field names here do not
    // follow the pattern of the other rows, so they have to be used exactly as written.
    view = finder.findRequiredView(source, R.id.tv_task_state3_1, "field 'mTvTaskStat3_1'");
    target.mTvTaskStat3_1 = finder.castView(view, R.id.tv_task_state3_1, "field 'mTvTaskStat3_1'");
    view = finder.findRequiredView(source, R.id.ui_task_state_icon3, "field 'mIvTaskIcon3'");
    target.mIvTaskIcon3 = finder.castView(view, R.id.ui_task_state_icon3, "field 'mIvTaskIcon3'");
    view = finder.findRequiredView(source, R.id.ui_task_state_line3, "field 'mTvTaskTitle3'");
    target.mTvTaskTitle3 = finder.castView(view, R.id.ui_task_state_line3, "field 'mTvTaskTitle3'");
    view = finder.findRequiredView(source, R.id.tv_task_time3, "field 'mTvTaskTime3'");
    target.mTvTaskTime3 = finder.castView(view, R.id.tv_task_time3, "field 'mTvTaskTime3'");
    view = finder.findRequiredView(source, R.id.ui_go_upload3, "field 'mBtGoUpload3' and method 'onClickGoUp'");
    target.mBtGoUpload3 = finder.castView(view, R.id.ui_go_upload3, "field 'mBtGoUpload3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickGoUp(finder.<TextView>castParam(p0, "doClick", 0, "onClickGoUp", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_task_state3, "field 'mTvTaskStat3'");
    target.mTvTaskStat3 = finder.castView(view, R.id.tv_task_state3, "field 'mTvTaskStat3'");
    // Rows 4 and 5 each bind a root container, like row 2; rows 1 and 3 bind none.
    view = finder.findRequiredView(source, R.id.rl_task_line4_root, "field 'mRlTaskLine4Root'");
    target.mRlTaskLine4Root = finder.castView(view, R.id.rl_task_line4_root, "field 'mRlTaskLine4Root'");
    view = finder.findRequiredView(source, R.id.ui_task_state_icon4, "field 'mIvTaskIcon4'");
    target.mIvTaskIcon4 = finder.castView(view, R.id.ui_task_state_icon4, "field 'mIvTaskIcon4'");
    view = finder.findRequiredView(source, R.id.ui_task_state_line4, "field 'mTvTaskTitle4'");
    target.mTvTaskTitle4 = finder.castView(view, R.id.ui_task_state_line4, "field 'mTvTaskTitle4'");
    view = finder.findRequiredView(source, R.id.tv_task_time4, "field 'mTvTaskTime4'");
    target.mTvTaskTime4 = finder.castView(view, R.id.tv_task_time4, "field 'mTvTaskTime4'");
    view = finder.findRequiredView(source, R.id.ui_go_upload4, "field 'mBtGoUpload4' and method 'onClickGoUp'");
    target.mBtGoUpload4 = finder.castView(view, R.id.ui_go_upload4, "field 'mBtGoUpload4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickGoUp(finder.<TextView>castParam(p0, "doClick", 0, "onClickGoUp", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_task_state4, "field 'mTvTaskState4'");
    target.mTvTaskState4 = finder.castView(view, R.id.tv_task_state4, "field 'mTvTaskState4'");
    // Row 5 repeats row 4's layout of root, icon, title, time, upload button and state, each
    // looked up by its own id.
    view = finder.findRequiredView(source, R.id.rl_task_line5_root, "field 'mRlTaskLine5Root'");
    target.mRlTaskLine5Root = finder.castView(view, R.id.rl_task_line5_root, "field 'mRlTaskLine5Root'");
    view = finder.findRequiredView(source, R.id.ui_task_state_icon5, "field 'mIvTaskIcon5'");
    target.mIvTaskIcon5 = finder.castView(view, R.id.ui_task_state_icon5, "field 'mIvTaskIcon5'");
    view = finder.findRequiredView(source, R.id.ui_task_state_line5, "field 'mTvTaskTitle5'");
    target.mTvTaskTitle5 = finder.castView(view, R.id.ui_task_state_line5, "field 'mTvTaskTitle5'");
    view = finder.findRequiredView(source, R.id.tv_task_time5, "field 'mTvTaskTime5'");
    target.mTvTaskTime5 = finder.castView(view, R.id.tv_task_time5, "field 'mTvTaskTime5'");
    view = finder.findRequiredView(source, R.id.ui_go_upload5, "field 'mBtGoUpload5' and method 'onClickGoUp'");
    target.mBtGoUpload5 = finder.castView(view, R.id.ui_go_upload5, "field 'mBtGoUpload5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickGoUp(finder.<TextView>castParam(p0, "doClick", 0, "onClickGoUp", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_task_state5, "field 'mTvTaskState5'");
    target.mTvTaskState5 = finder.castView(view, R.id.tv_task_state5, "field 'mTvTaskState5'");
    // Row 6 binds only an icon and a title: it has no time, state or upload button, and so no
    // click handler.
    view = finder.findRequiredView(source, R.id.ui_task_state_icon6, "field 'mIvTaskIcon6'");
    target.mIvTaskIcon6 = finder.castView(view, R.id.ui_task_state_icon6, "field 'mIvTaskIcon6'");
    view = finder.findRequiredView(source, R.id.ui_task_state_line6, "field 'mTvTaskTitle6'");
    target.mTvTaskTitle6 = finder.castView(view, R.id.ui_task_state_line6, "field 'mTvTaskTitle6'");
    // From here on, bind reads the share, money and integral views, plain fields with no
    // listeners.
    view = finder.findRequiredView(source, R.id.rl_share_root, "field 'mRlShareRoot'");
    target.mRlShareRoot = finder.castView(view, R.id.rl_share_root, "field 'mRlShareRoot'");
    view = finder.findRequiredView(source, R.id.tv_commission, "field 'mTvCommission'");
    target.mTvCommission = finder.castView(view, R.id.tv_commission, "field 'mTvCommission'");
    // money_line and integrals_line are cast to the declared types of mTvMoneyLine and
    // mTvIntegralsLine. The layout must therefore supply views of those types, whatever the ids
    // suggest.
    view = finder.findRequiredView(source, R.id.money_line, "field 'mTvMoneyLine'");
    target.mTvMoneyLine = finder.castView(view, R.id.money_line, "field 'mTvMoneyLine'");
    view = finder.findRequiredView(source, R.id.tv_back_money, "field 'mTvBackMoney'");
    target.mTvBackMoney = finder.castView(view, R.id.tv_back_money, "field 'mTvBackMoney'");
    // mRlIntegralsRoot is bound separately from mTvBackIntegrals inside it. The two are
    // independent fields, even though one contains the other in the layout.
    view = finder.findRequiredView(source, R.id.rl_back_integrals_root, "field 'mRlIntegralsRoot'");
    target.mRlIntegralsRoot = finder.castView(view, R.id.rl_back_integrals_root, "field 'mRlIntegralsRoot'");
    view = finder.findRequiredView(source, R.id.tv_back_integrals, "field 'mTvBackIntegrals'");
    target.mTvBackIntegrals = finder.castView(view, R.id.tv_back_integrals, "field 'mTvBackIntegrals'");
    view = finder.findRequiredView(source, R.id.integrals_line, "field 'mTvIntegralsLine'");
    target.mTvIntegralsLine = finder.castView(view, R.id.integrals_line, "field 'mTvIntegralsLine'");
    // tv_onclick_coupon gets a listener but no field. The activity cannot reach this view through
    // this binder, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_onclick_coupon, "method 'onClickGoUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The coupon view passes through the same TextView cast as the upload buttons, so it too
        // must be a TextView, or its click throws at this point.
        target.onClickGoUp(finder.<TextView>castParam(p0, "doClick", 0, "onClickGoUp", 0));
      }
    });
    // The following handlers call methods that take no arguments, so the clicked view is not
    // passed on and no cast is needed.
    view = finder.findRequiredView(source, R.id.ui_copy_seller_remark, "method 'copy_sellerremark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // copy_sellerremark is invoked on the captured target. It therefore runs on whichever
        // activity instance was bound, even if a click arrives after unbind.
        target.copy_sellerremark();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pro_help, "method 'gotoProHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.gotoProHelp();
      }
    });
    // btn_search_over routes to to_trialOverView. Here too the id and the method name are tied
    // together only by this call.
    view = finder.findRequiredView(source, R.id.btn_search_over, "method 'to_trialOverView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.to_trialOverView();
      }
    });
    // ui_head_back is the last lookup. Any required view missing earlier aborts bind before this
    // handler is attached.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * unbind clears each bound field so the activity stops referencing views it no longer needs. It
   * does not remove listeners, which stay on their views and keep referring to target.
   */
  @Override public void unbind(T target) {
    // Fields are cleared in the same order bind assigned them, so a field added to bind can be
    // matched against this list line by line.
    target.mTvHeadTitle = null;
    target.mVpMainPictuer = null;
    target.mLlIndicatorRoot = null;
    target.mTvTaskTitle = null;
    target.mTvTrialState = null;
    target.mBtComplainTask = null;
    target.mBtCancelTask = null;
    target.mTvTradeID = null;
    target.mTvBandName = null;
    target.mTvPlatform = null;
    target.mTvDownNum = null;
    target.mRlSkuItme = null;
    target.mTvItemModel = null;
    target.mTvOrderType = null;
    target.mTvCopyOpen = null;
    target.mLlProRoot = null;
    target.mIvZtcImage1 = null;
    target.mIvZtcImage2 = null;
    target.mIvZtcImage3 = null;
    target.mLlSellerRoot = null;
    target.mTvSellerRequire = null;
    target.mLlCouponRoot = null;
    target.mIvTaskIcon1_1 = null;
    target.mIvTaskIcon1 = null;
    target.mTvTaskTitle1_1 = null;
    target.mTvTaskTitle1 = null;
    target.mTvTaskTime1_1 = null;
    target.mTvTaskTime1 = null;
    target.mBtGoUpload1_1 = null;
    target.mBtGoUpload1 = null;
    target.mTvTaskState1_1 = null;
    target.mTvTaskState1 = null;
    target.mRlTaskLine2Root = null;
    target.mIvTaskIcon2 = null;
    target.mTvTaskTitle2 = null;
    target.mTvTaskOneTexe2 = null;
    target.mTvTaskTime2 = null;
    target.mBtGoUpload2 = null;
    target.mTvTaskState2 = null;
    target.mIvTaskIcon3_1 = null;
    target.mTvTaskTitle3_1 = null;
    target.mTvTaskTime3_1 = null;
    target.mBtGoUpload3_1 = null;
    target.mTvTaskStat3_1 = null;
    target.mIvTaskIcon3 = null;
    target.mTvTaskTitle3 = null;
    target.mTvTaskTime3 = null;
    target.mBtGoUpload3 = null;
    target.mTvTaskStat3 = null;
    target.mRlTaskLine4Root = null;
    target.mIvTaskIcon4 = null;
    target.mTvTaskTitle4 = null;
    target.mTvTaskTime4 = null;
    target.mBtGoUpload4 = null;
    target.mTvTaskState4 = null;
    target.mRlTaskLine5Root = null;
    target.mIvTaskIcon5 = null;
    target.mTvTaskTitle5 = null;
    target.mTvTaskTime5 = null;
    target.mBtGoUpload5 = null;
    target.mTvTaskState5 = null;
    target.mIvTaskIcon6 = null;
    target.mTvTaskTitle6 = null;
    target.mRlShareRoot = null;
    target.mTvCommission = null;
    target.mTvMoneyLine = null;
    target.mTvBackMoney = null;
    target.mRlIntegralsRoot = null;
    target.mTvBackIntegrals = null;
    // Views bound only for clicks, such as tv_onclick_coupon and ui_head_back, have no field,
    // which is why they never appear in this list.
    target.mTvIntegralsLine = null;
  }
}
