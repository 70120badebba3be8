/*
 * Connects the views of the live-task detail layout to fields of a LiveTaskDetailedActivity and
 * routes some of their clicks to the activity's methods. bind looks up each id under source
 * through the ButterKnife Finder, casts the view to the declared field type and stores it on the
 * target. For views that need it, bind attaches a debouncing click listener that calls a
 * no-argument method on the target. unbind later nulls the same fields. bind must run once the
 * layout exists under source, and unbind only after bind, because unbind does not check whether a
 * field was ever set.
 */
package com.norledor.app.activity.task;

import android.view.View;

import butterknife.ButterKnife;

import com.norledor.app.R;

/**
 * Implements ButterKnife's ViewBinder contract for LiveTaskDetailedActivity and its subclasses.
 * Because bind and unbind read and write the activity's view fields directly, those fields and the
 * click methods must be visible from this package, so none of them can be private.
 */
public class LiveTaskDetailedActivity$$ViewBinder<T extends LiveTaskDetailedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Resolves every listed view under source and assigns it to target in order. source is passed
   * unchanged to each finder call, so the finder alone decides where ids are searched. If an id is
   * absent or a view has the wrong type, binding stops at that line with an exception, and any
   * fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup. Each listener is attached before the next
    // reassignment, so every setOnClickListener call acts on the view that was just found.
    View view;
    // The third argument only describes the binding for the failure message. findRequiredView
    // fails rather than returning null, so a layout that lacks ui_head_title fails here instead of
    // causing a null dereference later in the activity.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    // castView converts the found View to the declared type of mTvHeadTitle. If the widget in the
    // layout and the field type disagree, binding fails here and reports the same description.
    target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    view = finder.findRequiredView(source, R.id.ui_item_nums, "field 'mTvItemNums'");
    target.mTvItemNums = finder.castView(view, R.id.ui_item_nums, "field 'mTvItemNums'");
    view = finder.findRequiredView(source, R.id.ui_item_price, "field 'mTvItemPrice'");
    target.mTvItemPrice = finder.castView(view, R.id.ui_item_price, "field 'mTvItemPrice'");
    view = finder.findRequiredView(source, R.id.ui_item_pic, "field 'mIvItemPic'");
    target.mIvItemPic = finder.castView(view, R.id.ui_item_pic, "field 'mIvItemPic'");
    view = finder.findRequiredView(source, R.id.ui_item_all_price, "field 'mTvItemAllPrice'");
    target.mTvItemAllPrice = finder.castView(view, R.id.ui_item_all_price, "field 'mTvItemAllPrice'");
    view = finder.findRequiredView(source, R.id.ui_seller_remark, "field 'mTvSellerRemark'");
    target.mTvSellerRemark = finder.castView(view, R.id.ui_seller_remark, "field 'mTvSellerRemark'");
    view = finder.findRequiredView(source, R.id.ui_task_remark, "field 'mTvTaskRemark'");
    target.mTvTaskRemark = finder.castView(view, R.id.ui_task_remark, "field 'mTvTaskRemark'");
    view = finder.findRequiredView(source, R.id.ui_task_state, "field 'mTvTaskState'");
    target.mTvTaskState = finder.castView(view, R.id.ui_task_state, "field 'mTvTaskState'");
    // This description names both a field and a method because the same view fills mBtnCancelTask
    // and also gets a click handler below. The cast result goes to the field, while the listener
    // is attached to the uncast reference.
    view = finder.findRequiredView(source, R.id.ui_cancel_task, "field 'mBtnCancelTask' and method 'doCancelTaskAlert'");
    target.mBtnCancelTask = finder.castView(view, R.id.ui_cancel_task, "field 'mBtnCancelTask'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so rapid taps do not run doCancelTaskAlert twice. ButterKnife shares that
    // guard across its debouncing listeners, so near-simultaneous taps on different bound views
    // are filtered too.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // The clicked view p0 is ignored. target is captured as a final parameter, so the handler
        // always calls back into the activity that was bound, even after unbind has nulled its
        // fields.
        target.doCancelTaskAlert();
      }
    });
    // Uses the same field-plus-handler pattern as the cancel button: the complain view is stored
    // in mBtnComplainTask, and its clicks go to complainTask.
    view = finder.findRequiredView(source, R.id.ui_complain_task, "field 'mBtnComplainTask' and method 'complainTask'");
    target.mBtnComplainTask = finder.castView(view, R.id.ui_complain_task, "field 'mBtnComplainTask'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.complainTask();
      }
    });
    // Clicks on the operate view go to operatorTask. As with the other handlers, the listener is
    // only set here, and unbind never removes it.
    view = finder.findRequiredView(source, R.id.ui_operator_task, "field 'mBtnOperatorTask' and method 'operatorTask'");
    target.mBtnOperatorTask = finder.castView(view, R.id.ui_operator_task, "field 'mBtnOperatorTask'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.operatorTask();
      }
    });
    // mBtnGoPayOrder is bound as a field only. No click handler is attached to it in this method.
    view = finder.findRequiredView(source, R.id.btn_go_pay_order, "field 'mBtnGoPayOrder'");
    target.mBtnGoPayOrder = finder.castView(view, R.id.btn_go_pay_order, "field 'mBtnGoPayOrder'");
    view = finder.findRequiredView(source, R.id.ui_task_id, "field 'mTvTaskId'");
    target.mTvTaskId = finder.castView(view, R.id.ui_task_id, "field 'mTvTaskId'");
    view = finder.findRequiredView(source, R.id.ui_trade_id, "field 'mTvTradeId'");
    target.mTvTradeId = finder.castView(view, R.id.ui_trade_id, "field 'mTvTradeId'");
    view = finder.findRequiredView(source, R.id.tv_chat_line, "field 'mTvChatLine'");
    target.mTvChatLine = finder.castView(view, R.id.tv_chat_line, "field 'mTvChatLine'");
    view = finder.findRequiredView(source, R.id.rl_chat_root, "field 'mRlChatRoot'");
    target.mRlChatRoot = finder.castView(view, R.id.rl_chat_root, "field 'mRlChatRoot'");
    view = finder.findRequiredView(source, R.id.ui_is_chats, "field 'mTvIsChats'");
    target.mTvIsChats = finder.castView(view, R.id.ui_is_chats, "field 'mTvIsChats'");
    view = finder.findRequiredView(source, R.id.tv_coupon_line, "field 'mTvCouponLine'");
    target.mTvCouponLine = finder.castView(view, R.id.tv_coupon_line, "field 'mTvCouponLine'");
    view = finder.findRequiredView(source, R.id.rl_coupon_root, "field 'mRlCouponRoot'");
    target.mRlCouponRoot = finder.castView(view, R.id.rl_coupon_root, "field 'mRlCouponRoot'");
    view = finder.findRequiredView(source, R.id.ui_is_coupon, "field 'mTvIsCoupon'");
    target.mTvIsCoupon = finder.castView(view, R.id.ui_is_coupon, "field 'mTvIsCoupon'");
    view = finder.findRequiredView(source, R.id.ui_pay_time, "field 'mTvPayTime'");
    target.mTvPayTime = finder.castView(view, R.id.ui_pay_time, "field 'mTvPayTime'");
    view = finder.findRequiredView(source, R.id.ui_band_name, "field 'mTvBandName'");
    target.mTvBandName = finder.castView(view, R.id.ui_band_name, "field 'mTvBandName'");
    view = finder.findRequiredView(source, R.id.ui_rate_type, "field 'mTvRateType'");
    target.mTvRateType = finder.castView(view, R.id.ui_rate_type, "field 'mTvRateType'");
    view = finder.findRequiredView(source, R.id.ui_rate_1_type, "field 'mTvRate1Type'");
    target.mTvRate1Type = finder.castView(view, R.id.ui_rate_1_type, "field 'mTvRate1Type'");
    view = finder.findRequiredView(source, R.id.ui_seller_ww, "field 'mTvSellerWW'");
    target.mTvSellerWW = finder.castView(view, R.id.ui_seller_ww, "field 'mTvSellerWW'");
    view = finder.findRequiredView(source, R.id.ui_task_type, "field 'mTvTaskType'");
    target.mTvTaskType = finder.castView(view, R.id.ui_task_type, "field 'mTvTaskType'");
    view = finder.findRequiredView(source, R.id.ui_order_way, "field 'mTvOrderWay'");
    target.mTvOrderWay = finder.castView(view, R.id.ui_order_way, "field 'mTvOrderWay'");
    // The copy-order-way view is stored as mTvCopyOrderWay and also wired to copy_order_way. The
    // handler uses the method name exactly as the activity declares it.
    view = finder.findRequiredView(source, R.id.copy_order_way, "field 'mTvCopyOrderWay' and method 'copy_order_way'");
    target.mTvCopyOrderWay = finder.castView(view, R.id.copy_order_way, "field 'mTvCopyOrderWay'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.copy_order_way();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_live_start_time, "field 'mTvLiveStartTime'");
    target.mTvLiveStartTime = finder.castView(view, R.id.ui_live_start_time, "field 'mTvLiveStartTime'");
    view = finder.findRequiredView(source, R.id.ui_live_end_time, "field 'mTvLiveEndTime'");
    target.mTvLiveEndTime = finder.castView(view, R.id.ui_live_end_time, "field 'mTvLiveEndTime'");
    view = finder.findRequiredView(source, R.id.ui_return_money, "field 'mTvReturnMoney'");
    target.mTvReturnMoney = finder.castView(view, R.id.ui_return_money, "field 'mTvReturnMoney'");
    view = finder.findRequiredView(source, R.id.tv_commission_remark, "field 'mTvCommissionRemark'");
    target.mTvCommissionRemark = finder.castView(view, R.id.tv_commission_remark, "field 'mTvCommissionRemark'");
    // The description repeats the field name mRlSearchROot exactly as declared, so a failure
    // message points at the real field.
    view = finder.findRequiredView(source, R.id.rl_search_root, "field 'mRlSearchROot'");
    target.mRlSearchROot = finder.castView(view, R.id.rl_search_root, "field 'mRlSearchROot'");
    view = finder.findRequiredView(source, R.id.ui_live_search1, "field 'mIvLiveSearch1'");
    target.mIvLiveSearch1 = finder.castView(view, R.id.ui_live_search1, "field 'mIvLiveSearch1'");
    view = finder.findRequiredView(source, R.id.ui_live_search2, "field 'mIvLiveSearch2'");
    target.mIvLiveSearch2 = finder.castView(view, R.id.ui_live_search2, "field 'mIvLiveSearch2'");
    // These fields use the activity's own underscore naming, such as ll_is_pay_time_root and
    // ll_pay_root. Each lookup is still required, so the layout must contain these ids even where
    // the activity only shows them in some states.
    view = finder.findRequiredView(source, R.id.ll_is_pay_time_root, "field 'll_is_pay_time_root'");
    target.ll_is_pay_time_root = finder.castView(view, R.id.ll_is_pay_time_root, "field 'll_is_pay_time_root'");
    view = finder.findRequiredView(source, R.id.ll_pay_root, "field 'll_pay_root'");
    target.ll_pay_root = finder.castView(view, R.id.ll_pay_root, "field 'll_pay_root'");
    view = finder.findRequiredView(source, R.id.iv_pay_pic, "field 'mIvPayPic'");
    target.mIvPayPic = finder.castView(view, R.id.iv_pay_pic, "field 'mIvPayPic'");
    view = finder.findRequiredView(source, R.id.iv_pay_time_pic, "field 'mIvPayTimePic'");
    target.mIvPayTimePic = finder.castView(view, R.id.iv_pay_time_pic, "field 'mIvPayTimePic'");
    view = finder.findRequiredView(source, R.id.tv_go_pay_line, "field 'tv_go_pay_line'");
    target.tv_go_pay_line = finder.castView(view, R.id.tv_go_pay_line, "field 'tv_go_pay_line'");
    view = finder.findRequiredView(source, R.id.ui_rate_pic, "field 'mIvRatePic'");
    target.mIvRatePic = finder.castView(view, R.id.ui_rate_pic, "field 'mIvRatePic'");
    view = finder.findRequiredView(source, R.id.ui_logistics_pic, "field 'mIvLogisticsPic'");
    target.mIvLogisticsPic = finder.castView(view, R.id.ui_logistics_pic, "field 'mIvLogisticsPic'");
    view = finder.findRequiredView(source, R.id.ui_rate_1_pic, "field 'mIvRate1Pic'");
    target.mIvRate1Pic = finder.castView(view, R.id.ui_rate_1_pic, "field 'mIvRate1Pic'");
    view = finder.findRequiredView(source, R.id.ui_logistics_1_pic, "field 'mIvLogistics1Pic'");
    target.mIvLogistics1Pic = finder.castView(view, R.id.ui_logistics_1_pic, "field 'mIvLogistics1Pic'");
    view = finder.findRequiredView(source, R.id.ui_tb_detail_s1_title, "field 'mTvTbDetailS1Title'");
    target.mTvTbDetailS1Title = finder.castView(view, R.id.ui_tb_detail_s1_title, "field 'mTvTbDetailS1Title'");
    view = finder.findRequiredView(source, R.id.ui_tb_detail_s2_title, "field 'mTvTbDetailS2Title'");
    target.mTvTbDetailS2Title = finder.castView(view, R.id.ui_tb_detail_s2_title, "field 'mTvTbDetailS2Title'");
    view = finder.findRequiredView(source, R.id.ui_tb_detail_s4_title, "field 'mTvTbDetailS4Title'");
    target.mTvTbDetailS4Title = finder.castView(view, R.id.ui_tb_detail_s4_title, "field 'mTvTbDetailS4Title'");
    view = finder.findRequiredView(source, R.id.ui_tb_detail_s5_title, "field 'mTvTbDetailS5Title'");
    target.mTvTbDetailS5Title = finder.castView(view, R.id.ui_tb_detail_s5_title, "field 'mTvTbDetailS5Title'");
    view = finder.findRequiredView(source, R.id.ui_tb_detail_s6_title, "field 'mTvTbDetailS6Title'");
    target.mTvTbDetailS6Title = finder.castView(view, R.id.ui_tb_detail_s6_title, "field 'mTvTbDetailS6Title'");
    view = finder.findRequiredView(source, R.id.tv_title_task_finish, "field 'mTvTitleTaskFinish'");
    target.mTvTitleTaskFinish = finder.castView(view, R.id.tv_title_task_finish, "field 'mTvTitleTaskFinish'");
    view = finder.findRequiredView(source, R.id.ui_accept_name, "field 'mTvAcceptName'");
    target.mTvAcceptName = finder.castView(view, R.id.ui_accept_name, "field 'mTvAcceptName'");
    view = finder.findRequiredView(source, R.id.ui_accept_money, "field 'mTvAcceptMoney'");
    target.mTvAcceptMoney = finder.castView(view, R.id.ui_accept_money, "field 'mTvAcceptMoney'");
    view = finder.findRequiredView(source, R.id.ui_accept_account, "field 'mTvAcceptAccount'");
    target.mTvAcceptAccount = finder.castView(view, R.id.ui_accept_account, "field 'mTvAcceptAccount'");
    // The id is spelled ui_start_commision while the field is mTvStartCommission. The description
    // uses the field name, and that name is what a failure message will show.
    view = finder.findRequiredView(source, R.id.ui_start_commision, "field 'mTvStartCommission'");
    target.mTvStartCommission = finder.castView(view, R.id.ui_start_commision, "field 'mTvStartCommission'");
    view = finder.findRequiredView(source, R.id.ui_ic1_task_state, "field 'mIvIc1TaskState'");
    target.mIvIc1TaskState = finder.castView(view, R.id.ui_ic1_task_state, "field 'mIvIc1TaskState'");
    view = finder.findRequiredView(source, R.id.ui_ic2_task_state, "field 'mIvIc2TaskState'");
    target.mIvIc2TaskState = finder.castView(view, R.id.ui_ic2_task_state, "field 'mIvIc2TaskState'");
    view = finder.findRequiredView(source, R.id.ui_ic3_task_state, "field 'mIvIc3TaskState'");
    target.mIvIc3TaskState = finder.castView(view, R.id.ui_ic3_task_state, "field 'mIvIc3TaskState'");
    view = finder.findRequiredView(source, R.id.ui_ic4_task_state, "field 'mIvIc4TaskState'");
    target.mIvIc4TaskState = finder.castView(view, R.id.ui_ic4_task_state, "field 'mIvIc4TaskState'");
    // The 4_1 icon and its line view, mTvLine4_1TaskState, are bound between steps 4 and 5.
    // Binding order only affects which missing view is reported first, not the result of a
    // successful bind.
    view = finder.findRequiredView(source, R.id.ui_ic4_1_task_state, "field 'mIvIc4_1TaskState'");
    target.mIvIc4_1TaskState = finder.castView(view, R.id.ui_ic4_1_task_state, "field 'mIvIc4_1TaskState'");
    view = finder.findRequiredView(source, R.id.ui_ic5_task_state, "field 'mIvIc5TaskState'");
    target.mIvIc5TaskState = finder.castView(view, R.id.ui_ic5_task_state, "field 'mIvIc5TaskState'");
    view = finder.findRequiredView(source, R.id.ui_ic6_task_state, "field 'mIvIc6TaskState'");
    target.mIvIc6TaskState = finder.castView(view, R.id.ui_ic6_task_state, "field 'mIvIc6TaskState'");
    view = finder.findRequiredView(source, R.id.ui_line1_task_state, "field 'mTvLine1TaskState'");
    target.mTvLine1TaskState = finder.castView(view, R.id.ui_line1_task_state, "field 'mTvLine1TaskState'");
    view = finder.findRequiredView(source, R.id.ui_line2_task_state, "field 'mTvLine2TaskState'");
    target.mTvLine2TaskState = finder.castView(view, R.id.ui_line2_task_state, "field 'mTvLine2TaskState'");
    view = finder.findRequiredView(source, R.id.ui_line3_task_state, "field 'mTvLine3TaskState'");
    target.mTvLine3TaskState = finder.castView(view, R.id.ui_line3_task_state, "field 'mTvLine3TaskState'");
    view = finder.findRequiredView(source, R.id.ui_line4_task_state, "field 'mTvLine4TaskState'");
    target.mTvLine4TaskState = finder.castView(view, R.id.ui_line4_task_state, "field 'mTvLine4TaskState'");
    view = finder.findRequiredView(source, R.id.ui_line4_1_task_state, "field 'mTvLine4_1TaskState'");
    target.mTvLine4_1TaskState = finder.castView(view, R.id.ui_line4_1_task_state, "field 'mTvLine4_1TaskState'");
    view = finder.findRequiredView(source, R.id.ui_line5_task_state, "field 'mTvLine5TaskState'");
    target.mTvLine5TaskState = finder.castView(view, R.id.ui_line5_task_state, "field 'mTvLine5TaskState'");
    view = finder.findRequiredView(source, R.id.ui_line6_task_state, "field 'mTvLine6TaskState'");
    target.mTvLine6TaskState = finder.castView(view, R.id.ui_line6_task_state, "field 'mTvLine6TaskState'");
    // These container views are stored like the text and image views. castView fits each one to
    // whatever container type the activity declares for rl_task_3_root, ui_select_rl_4,
    // rl_task4_root and ui_select_rl_5.
    view = finder.findRequiredView(source, R.id.rl_task_3_root, "field 'rl_task_3_root'");
    target.rl_task_3_root = finder.castView(view, R.id.rl_task_3_root, "field 'rl_task_3_root'");
    view = finder.findRequiredView(source, R.id.ui_select_rl_4, "field 'ui_select_rl_4'");
    target.ui_select_rl_4 = finder.castView(view, R.id.ui_select_rl_4, "field 'ui_select_rl_4'");
    view = finder.findRequiredView(source, R.id.rl_task4_root, "field 'rl_task4_root'");
    target.rl_task4_root = finder.castView(view, R.id.rl_task4_root, "field 'rl_task4_root'");
    view = finder.findRequiredView(source, R.id.ui_select_rl_5, "field 'ui_select_rl_5'");
    target.ui_select_rl_5 = finder.castView(view, R.id.ui_select_rl_5, "field 'ui_select_rl_5'");
    // mBtnCopySellerQQ is bound as a field with no click handler. The task-id and trade-id copy
    // views further down work the other way: they get handlers but no field.
    view = finder.findRequiredView(source, R.id.ui_copy_seller_qq, "field 'mBtnCopySellerQQ'");
    target.mBtnCopySellerQQ = finder.castView(view, R.id.ui_copy_seller_qq, "field 'mBtnCopySellerQQ'");
    view = finder.findRequiredView(source, R.id.ui_seller_qq, "field 'mTvSellerQQ'");
    target.mTvSellerQQ = finder.castView(view, R.id.ui_seller_qq, "field 'mTvSellerQQ'");
    view = finder.findRequiredView(source, R.id.ui_seller_qq_root, "field 'mLLSellerQQRoot'");
    target.mLLSellerQQRoot = finder.castView(view, R.id.ui_seller_qq_root, "field 'mLLSellerQQRoot'");
    // The second seller QQ group repeats the first: a copy button, a text view and a root view,
    // each bound as a field only.
    view = finder.findRequiredView(source, R.id.ui_copy_seller_1_qq, "field 'mBtnCopySeller1QQ'");
    target.mBtnCopySeller1QQ = finder.castView(view, R.id.ui_copy_seller_1_qq, "field 'mBtnCopySeller1QQ'");
    view = finder.findRequiredView(source, R.id.ui_seller_1_qq, "field 'mTvSeller1QQ'");
    target.mTvSeller1QQ = finder.castView(view, R.id.ui_seller_1_qq, "field 'mTvSeller1QQ'");
    view = finder.findRequiredView(source, R.id.ui_seller_qq_1_root, "field 'mLLSeller1QQRoot'");
    target.mLLSeller1QQRoot = finder.castView(view, R.id.ui_seller_qq_1_root, "field 'mLLSeller1QQRoot'");
    view = finder.findRequiredView(source, R.id.pay_mode_line, "field 'pay_mode_line'");
    target.pay_mode_line = finder.castView(view, R.id.pay_mode_line, "field 'pay_mode_line'");
    view = finder.findRequiredView(source, R.id.rl_pay_mode_root, "field 'rl_pay_mode_root'");
    target.rl_pay_mode_root = finder.castView(view, R.id.rl_pay_mode_root, "field 'rl_pay_mode_root'");
    view = finder.findRequiredView(source, R.id.ui_pay_mode, "field 'ui_pay_mode'");
    target.ui_pay_mode = finder.castView(view, R.id.ui_pay_mode, "field 'ui_pay_mode'");
    view = finder.findRequiredView(source, R.id.rl_pay_time, "field 'mRlPayTime'");
    target.mRlPayTime = finder.castView(view, R.id.rl_pay_time, "field 'mRlPayTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_time_line, "field 'mTvPayTimeLine'");
    target.mTvPayTimeLine = finder.castView(view, R.id.tv_pay_time_line, "field 'mTvPayTimeLine'");
    view = finder.findRequiredView(source, R.id.tv_target_line, "field 'mTvTargetLine'");
    target.mTvTargetLine = finder.castView(view, R.id.tv_target_line, "field 'mTvTargetLine'");
    view = finder.findRequiredView(source, R.id.ll_coupon_pic_root, "field 'mLlCouponPicRoot'");
    target.mLlCouponPicRoot = finder.castView(view, R.id.ll_coupon_pic_root, "field 'mLlCouponPicRoot'");
    view = finder.findRequiredView(source, R.id.tv_coupon_text, "field 'tv_coupon_text'");
    target.tv_coupon_text = finder.castView(view, R.id.tv_coupon_text, "field 'tv_coupon_text'");
    view = finder.findRequiredView(source, R.id.ui_coupon_pic, "field 'mIvCouponPic'");
    target.mIvCouponPic = finder.castView(view, R.id.ui_coupon_pic, "field 'mIvCouponPic'");
    view = finder.findRequiredView(source, R.id.tv_coupon_pic_line, "field 'mTvCouponPicLine'");
    target.mTvCouponPicLine = finder.castView(view, R.id.tv_coupon_pic_line, "field 'mTvCouponPicLine'");
    view = finder.findRequiredView(source, R.id.rl_seller_back_root, "field 'mRlSellerBackRoot'");
    target.mRlSellerBackRoot = finder.castView(view, R.id.rl_seller_back_root, "field 'mRlSellerBackRoot'");
    view = finder.findRequiredView(source, R.id.ui_seller_back_pic, "field 'mIvSellerBackPic'");
    target.mIvSellerBackPic = finder.castView(view, R.id.ui_seller_back_pic, "field 'mIvSellerBackPic'");
    view = finder.findRequiredView(source, R.id.tv_seller_back_line, "field 'mTvSellerBackLine'");
    target.mTvSellerBackLine = finder.castView(view, R.id.tv_seller_back_line, "field 'mTvSellerBackLine'");
    // task_tip_momey_root is the last field binding. Every lookup after it binds a click handler
    // only.
    view = finder.findRequiredView(source, R.id.task_tip_momey_root, "field 'task_tip_momey_root'");
    target.task_tip_momey_root = finder.castView(view, R.id.task_tip_momey_root, "field 'task_tip_momey_root'");
    // This is a method-only binding: the view is found so that its clicks can call showMoneyRule,
    // but it is neither cast nor stored. As a result, unbind has nothing of it to clear, and the
    // activity cannot reach it through a field.
    view = finder.findRequiredView(source, R.id.ui_money_rule, "method 'showMoneyRule'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showMoneyRule();
      }
    });
    // showCancelRule runs when the cancel-rule view is clicked. The view must still exist in the
    // layout, since findRequiredView is used here even though no field needs it.
    view = finder.findRequiredView(source, R.id.ui_cancel_task_rule, "method 'showCancelRule'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showCancelRule();
      }
    });
    // The header back view routes to back(). Its debounce stops a quick double tap from calling
    // back twice.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    // Clicks on the copy-task-id view call copy_task_id. The view is looked up only to attach this
    // listener.
    view = finder.findRequiredView(source, R.id.ui_copy_task_id, "method 'copy_task_id'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.copy_task_id();
      }
    });
    // Clicks on the copy-trade-id view call copy_trade_id. Like the other method-only bindings,
    // the view is not kept on the activity.
    view = finder.findRequiredView(source, R.id.ui_copy_trade_id, "method 'copy_trade_id'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.copy_trade_id();
      }
    });
    // Two different views, ui_upload_rate and ui_upload_1_rate, both call toUploadRate, which gets
    // no argument telling them apart. Any difference in behaviour has to come from the activity's
    // own state.
    view = finder.findRequiredView(source, R.id.ui_upload_rate, "method 'toUploadRate'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toUploadRate();
      }
    });
    // This is the second entry into toUploadRate. Because the clicked view is ignored, a tap here
    // cannot be told apart from a tap on ui_upload_rate.
    view = finder.findRequiredView(source, R.id.ui_upload_1_rate, "method 'toUploadRate'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.toUploadRate();
      }
    });
  }

  /**
   * Drops the activity's references to bound views by nulling each field that bind assigned.
   * Listeners attached in bind stay on their views, and views bound only for clicks are not
   * touched.
   */
  @Override public void unbind(T target) {
    // The clearing order mirrors bind. Every field bind assigns needs a matching line here, or
    // that view stays referenced after unbind.
    target.mTvHeadTitle = null;
    target.mTvItemNums = null;
    target.mTvItemPrice = null;
    target.mIvItemPic = null;
    target.mTvItemAllPrice = null;
    target.mTvSellerRemark = null;
    target.mTvTaskRemark = null;
    target.mTvTaskState = null;
    // Nulling mBtnCancelTask does not detach its listener, which still holds target through the
    // captured reference.
    target.mBtnCancelTask = null;
    target.mBtnComplainTask = null;
    target.mBtnOperatorTask = null;
    target.mBtnGoPayOrder = null;
    target.mTvTaskId = null;
    target.mTvTradeId = null;
    target.mTvChatLine = null;
    target.mRlChatRoot = null;
    target.mTvIsChats = null;
    target.mTvCouponLine = null;
    target.mRlCouponRoot = null;
    target.mTvIsCoupon = null;
    target.mTvPayTime = null;
    target.mTvBandName = null;
    target.mTvRateType = null;
    target.mTvRate1Type = null;
    target.mTvSellerWW = null;
    target.mTvTaskType = null;
    target.mTvOrderWay = null;
    // mTvCopyOrderWay is nulled, but its copy_order_way listener stays attached to the view.
    target.mTvCopyOrderWay = null;
    target.mTvLiveStartTime = null;
    target.mTvLiveEndTime = null;
    target.mTvReturnMoney = null;
    target.mTvCommissionRemark = null;
    target.mRlSearchROot = null;
    target.mIvLiveSearch1 = null;
    target.mIvLiveSearch2 = null;
    target.ll_is_pay_time_root = null;
    target.ll_pay_root = null;
    target.mIvPayPic = null;
    target.mIvPayTimePic = null;
    target.tv_go_pay_line = null;
    target.mIvRatePic = null;
    target.mIvLogisticsPic = null;
    target.mIvRate1Pic = null;
    target.mIvLogistics1Pic = null;
    target.mTvTbDetailS1Title = null;
    target.mTvTbDetailS2Title = null;
    target.mTvTbDetailS4Title = null;
    target.mTvTbDetailS5Title = null;
    target.mTvTbDetailS6Title = null;
    target.mTvTitleTaskFinish = null;
    target.mTvAcceptName = null;
    target.mTvAcceptMoney = null;
    target.mTvAcceptAccount = null;
    target.mTvStartCommission = null;
    target.mIvIc1TaskState = null;
    target.mIvIc2TaskState = null;
    target.mIvIc3TaskState = null;
    target.mIvIc4TaskState = null;
    target.mIvIc4_1TaskState = null;
    target.mIvIc5TaskState = null;
    target.mIvIc6TaskState = null;
    target.mTvLine1TaskState = null;
    target.mTvLine2TaskState = null;
    target.mTvLine3TaskState = null;
    target.mTvLine4TaskState = null;
    target.mTvLine4_1TaskState = null;
    target.mTvLine5TaskState = null;
    target.mTvLine6TaskState = null;
    target.rl_task_3_root = null;
    target.ui_select_rl_4 = null;
    target.rl_task4_root = null;
    target.ui_select_rl_5 = null;
    target.mBtnCopySellerQQ = null;
    target.mTvSellerQQ = null;
    target.mLLSellerQQRoot = null;
    target.mBtnCopySeller1QQ = null;
    target.mTvSeller1QQ = null;
    target.mLLSeller1QQRoot = null;
    target.pay_mode_line = null;
    target.rl_pay_mode_root = null;
    target.ui_pay_mode = null;
    target.mRlPayTime = null;
    target.mTvPayTimeLine = null;
    target.mTvTargetLine = null;
    target.mLlCouponPicRoot = null;
    target.tv_coupon_text = null;
    target.mIvCouponPic = null;
    target.mTvCouponPicLine = null;
    target.mRlSellerBackRoot = null;
    target.mIvSellerBackPic = null;
    target.mTvSellerBackLine = null;
    // This is the last field cleared. The money-rule, cancel-rule, back, copy-id and upload-rate
    // views had no fields, so nothing follows.
    target.task_tip_momey_root = null;
  }
}
