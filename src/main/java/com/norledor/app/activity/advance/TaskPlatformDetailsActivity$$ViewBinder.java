/*
 * Binds the views of the task detail layout to fields of TaskPlatformDetailsActivity and routes
 * ten clickable views to nine of its handler methods, using ButterKnife's ViewBinder contract.
 * bind looks up each id through the given Finder, casts the view to the declared type of the
 * receiving field, stores it on the activity, and attaches debouncing click listeners that call
 * back into the same activity. unbind later sets every field that bind assigned back to null. bind
 * has to run before the activity reads any of these fields, and every id listed here must exist in
 * the view hierarchy that source exposes.
 */
package com.norledor.app.activity.advance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

/**
 * ButterKnife finds this binder by the activity's class name plus the $$ViewBinder suffix. The
 * bound type is T rather than the activity class itself, so a subclass of
 * TaskPlatformDetailsActivity can reuse it. Because the fields are assigned directly, each one
 * must be visible from this package, which means none of them can be private.
 */
public class TaskPlatformDetailsActivity$$ViewBinder<T extends TaskPlatformDetailsActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Binding runs top to bottom against source, and the finder decides how to search it, for
     * example from an Activity window or from a root View. Every lookup here uses
     * findRequiredView, so an id missing from the hierarchy throws at that point and stops bind.
     * Fields assigned before the failing id keep their views, and all later fields stay null. The
     * quoted description on each line only goes into that error message and into the message for a
     * failed cast.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each setOnClickListener call must therefore
        // come right after its own findRequiredView and before the next reassignment; otherwise
        // the listener would land on a different view.
        View view;
        // castView infers its target type from the field being assigned. If the widget declared
        // for ui_head_title in the layout is not assignable to the type of mTvHeadTitle, bind
        // throws here with a message that names the field. Changing a widget's class in XML
        // therefore means changing the field's type too, or binding fails at runtime instead of at
        // compile time.
        view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
        target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
        view = finder.findRequiredView(source, R.id.ui_item_nums, "field 'mTvItemNums'");
        target.mTvItemNums = finder.castView(view, R.id.ui_item_nums, "field 'mTvItemNums'");
        view = finder.findRequiredView(source, R.id.ui_item_price, "field 'mTvItemPrice'");
        target.mTvItemPrice = finder.castView(view, R.id.ui_item_price, "field 'mTvItemPrice'");
        view = finder.findRequiredView(source, R.id.ui_item_pic, "field 'mIvItemPic'");
        target.mIvItemPic = finder.castView(view, R.id.ui_item_pic, "field 'mIvItemPic'");
        view = finder.findRequiredView(source, R.id.ui_item_all_price, "field 'mTvItemAllPrice'");
        target.mTvItemAllPrice = finder.castView(view, R.id.ui_item_all_price, "field 'mTvItemAllPrice'");
        // Two parallel add-item groups follow, suffixed 1 and 2, each binding a picture, a tip, a
        // line, a count, a price and a root container in the same order. A field added to one
        // group is independent of the other group, and it also needs a matching null assignment in
        // unbind.
        view = finder.findRequiredView(source, R.id.ui_add_item_pic1, "field 'mIvAddItemPic1'");
        target.mIvAddItemPic1 = finder.castView(view, R.id.ui_add_item_pic1, "field 'mIvAddItemPic1'");
        view = finder.findRequiredView(source, R.id.ui_add_item1_tip, "field 'mTvAddItem1Tip'");
        target.mTvAddItem1Tip = finder.castView(view, R.id.ui_add_item1_tip, "field 'mTvAddItem1Tip'");
        view = finder.findRequiredView(source, R.id.ui_add_item1_line, "field 'mTvAddItem1Line'");
        target.mTvAddItem1Line = finder.castView(view, R.id.ui_add_item1_line, "field 'mTvAddItem1Line'");
        view = finder.findRequiredView(source, R.id.ui_add_item_nums1, "field 'mTvAddItemNums1'");
        target.mTvAddItemNums1 = finder.castView(view, R.id.ui_add_item_nums1, "field 'mTvAddItemNums1'");
        view = finder.findRequiredView(source, R.id.ui_add_item_price1, "field 'mTvAddItemPrice1'");
        target.mTvAddItemPrice1 = finder.castView(view, R.id.ui_add_item_price1, "field 'mTvAddItemPrice1'");
        view = finder.findRequiredView(source, R.id.ui_add_item1_root, "field 'mLlAddItem1Root'");
        target.mLlAddItem1Root = finder.castView(view, R.id.ui_add_item1_root, "field 'mLlAddItem1Root'");
        view = finder.findRequiredView(source, R.id.ui_add_item_pic2, "field 'mIvAddItemPic2'");
        target.mIvAddItemPic2 = finder.castView(view, R.id.ui_add_item_pic2, "field 'mIvAddItemPic2'");
        view = finder.findRequiredView(source, R.id.ui_add_item2_tip, "field 'mTvAddItem2Tip'");
        target.mTvAddItem2Tip = finder.castView(view, R.id.ui_add_item2_tip, "field 'mTvAddItem2Tip'");
        view = finder.findRequiredView(source, R.id.ui_add_item2_line, "field 'mTvAddItem2Line'");
        target.mTvAddItem2Line = finder.castView(view, R.id.ui_add_item2_line, "field 'mTvAddItem2Line'");
        view = finder.findRequiredView(source, R.id.ui_add_item_nums2, "field 'mTvAddItemNums2'");
        target.mTvAddItemNums2 = finder.castView(view, R.id.ui_add_item_nums2, "field 'mTvAddItemNums2'");
        view = finder.findRequiredView(source, R.id.ui_add_item_price2, "field 'mTvAddItemPrice2'");
        target.mTvAddItemPrice2 = finder.castView(view, R.id.ui_add_item_price2, "field 'mTvAddItemPrice2'");
        view = finder.findRequiredView(source, R.id.ui_add_item2_root, "field 'mLlAddItem2Root'");
        target.mLlAddItem2Root = finder.castView(view, R.id.ui_add_item2_root, "field 'mLlAddItem2Root'");
        // The seller remark and the task state are plain field bindings; no listener is attached
        // to them here.
        view = finder.findRequiredView(source, R.id.ui_seller_remark, "field 'mTvSellerRemark'");
        target.mTvSellerRemark = finder.castView(view, R.id.ui_seller_remark, "field 'mTvSellerRemark'");
        view = finder.findRequiredView(source, R.id.ui_task_state, "field 'mTvTaskState'");
        target.mTvTaskState = finder.castView(view, R.id.ui_task_state, "field 'mTvTaskState'");
        // This view serves both as a field and as a click target, so the lookup description names
        // the field and the method. The cast description names only the field, because a cast can
        // fail only for the field's sake.
        view = finder.findRequiredView(source, R.id.ui_cancel_task, "field 'mBtnCancelTask' and method 'doCancelTaskAlert'");
        target.mBtnCancelTask = finder.castView(view, R.id.ui_cancel_task, "field 'mBtnCancelTask'");
        // The debouncing listener ignores further clicks until it re-enables itself on a later
        // main-thread turn, so a quick double tap runs doCancelTaskAlert once rather than twice.
        // doClick is the hook this listener exposes in place of onClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // The anonymous class captures target, which is why the parameter is declared
                // final. The clicked view p0 is not passed on, so doCancelTaskAlert has to be a
                // no-argument method on the activity.
                target.doCancelTaskAlert();
            }
        });
        // This follows the same field-plus-listener pattern as the cancel button. A click on
        // ui_complain_task goes to complainTask on the activity.
        view = finder.findRequiredView(source, R.id.ui_complain_task, "field 'mBtnComplainTask' and method 'complainTask'");
        target.mBtnComplainTask = finder.castView(view, R.id.ui_complain_task, "field 'mBtnComplainTask'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.complainTask();
            }
        });
        // A click on ui_operator_task calls operatorTask. The button is kept as mBtnOperatorTask
        // as well, so the activity can change its text or visibility through that field.
        view = finder.findRequiredView(source, R.id.ui_operator_task, "field 'mBtnOperatorTask' and method 'operatorTask'");
        target.mBtnOperatorTask = finder.castView(view, R.id.ui_operator_task, "field 'mBtnOperatorTask'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.operatorTask();
            }
        });
        // The pay-order button gets a field but no listener in this binder. Any click behavior for
        // it has to be set up by the activity itself after bind returns.
        view = finder.findRequiredView(source, R.id.btn_go_pay_order, "field 'mBtnGoPayOrder'");
        target.mBtnGoPayOrder = finder.castView(view, R.id.btn_go_pay_order, "field 'mBtnGoPayOrder'");
        // The task id and trade id text views are bound as fields only. Copying them is handled
        // through the separate ui_copy_task_id and ui_copy_trade_id listeners further down, which
        // call copy_task_id and copy_trade_id.
        view = finder.findRequiredView(source, R.id.ui_task_id, "field 'mTvTaskId'");
        target.mTvTaskId = finder.castView(view, R.id.ui_task_id, "field 'mTvTaskId'");
        view = finder.findRequiredView(source, R.id.ui_trade_id, "field 'mTvTradeId'");
        target.mTvTradeId = finder.castView(view, R.id.ui_trade_id, "field 'mTvTradeId'");
        view = finder.findRequiredView(source, R.id.ui_is_chats, "field 'mTvIsChats'");
        target.mTvIsChats = finder.castView(view, R.id.ui_is_chats, "field 'mTvIsChats'");
        // The coupon row is bound as a separate line view and root container. Code that hides or
        // shows the row works on each field on its own.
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
        // mTvZtc, like mTvSellerWW below, is bound by the same rule as every other field: its id
        // must exist and its widget must cast to the field's type.
        view = finder.findRequiredView(source, R.id.tv_ztc, "field 'mTvZtc'");
        target.mTvZtc = finder.castView(view, R.id.tv_ztc, "field 'mTvZtc'");
        view = finder.findRequiredView(source, R.id.ui_rate_type, "field 'mTvRateType'");
        target.mTvRateType = finder.castView(view, R.id.ui_rate_type, "field 'mTvRateType'");
        view = finder.findRequiredView(source, R.id.ui_rate_1_type, "field 'mTvRate1Type'");
        target.mTvRate1Type = finder.castView(view, R.id.ui_rate_1_type, "field 'mTvRate1Type'");
        view = finder.findRequiredView(source, R.id.ui_seller_ww, "field 'mTvSellerWW'");
        target.mTvSellerWW = finder.castView(view, R.id.ui_seller_ww, "field 'mTvSellerWW'");
        view = finder.findRequiredView(source, R.id.ui_task_type, "field 'mTvTaskType'");
        target.mTvTaskType = finder.castView(view, R.id.ui_task_type, "field 'mTvTaskType'");
        view = finder.findRequiredView(source, R.id.ui_return_money, "field 'mTvReturnMoney'");
        target.mTvReturnMoney = finder.castView(view, R.id.ui_return_money, "field 'mTvReturnMoney'");
        view = finder.findRequiredView(source, R.id.tv_commission_remark, "field 'mTvCommissionRemark'");
        target.mTvCommissionRemark = finder.castView(view, R.id.tv_commission_remark, "field 'mTvCommissionRemark'");
        // Field names are used exactly as they are spelled, including mRlNoUploatPicRoot and
        // mRlSearchROot. Each description string must match its field name character for
        // character, so renaming a field means editing the assignment, both strings and the
        // matching line in unbind.
        view = finder.findRequiredView(source, R.id.rl_no_uploat_pic_root, "field 'mRlNoUploatPicRoot'");
        target.mRlNoUploatPicRoot = finder.castView(view, R.id.rl_no_uploat_pic_root, "field 'mRlNoUploatPicRoot'");
        // ll_search_root and rl_search_root are two distinct ids bound to two distinct fields,
        // mLlSearchsRoot and mRlSearchROot. They are not alternatives for one view.
        view = finder.findRequiredView(source, R.id.ll_search_root, "field 'mLlSearchsRoot'");
        target.mLlSearchsRoot = finder.castView(view, R.id.ll_search_root, "field 'mLlSearchsRoot'");
        view = finder.findRequiredView(source, R.id.rl_search_root, "field 'mRlSearchROot'");
        target.mRlSearchROot = finder.castView(view, R.id.rl_search_root, "field 'mRlSearchROot'");
        view = finder.findRequiredView(source, R.id.ui_search_text, "field 'mTvSearchText'");
        target.mTvSearchText = finder.castView(view, R.id.ui_search_text, "field 'mTvSearchText'");
        view = finder.findRequiredView(source, R.id.ui_search_result, "field 'mIvSearchResult'");
        target.mIvSearchResult = finder.castView(view, R.id.ui_search_result, "field 'mIvSearchResult'");
        // This is the one field here whose name follows the id-style ui prefix rather than the m
        // prefix. Its id, ui_task_detail_search_result, also differs from the field name, so an
        // error message will name uiDetailSearchResult rather than the id.
        view = finder.findRequiredView(source, R.id.ui_task_detail_search_result, "field 'uiDetailSearchResult'");
        target.uiDetailSearchResult = finder.castView(view, R.id.ui_task_detail_search_result, "field 'uiDetailSearchResult'");
        view = finder.findRequiredView(source, R.id.tv_search_line, "field 'mTvSearchLine'");
        target.mTvSearchLine = finder.castView(view, R.id.tv_search_line, "field 'mTvSearchLine'");
        view = finder.findRequiredView(source, R.id.ui_search_goods1, "field 'mIvSearchGoods1'");
        target.mIvSearchGoods1 = finder.castView(view, R.id.ui_search_goods1, "field 'mIvSearchGoods1'");
        view = finder.findRequiredView(source, R.id.ui_search_goods2, "field 'mIvSearchGoods2'");
        target.mIvSearchGoods2 = finder.castView(view, R.id.ui_search_goods2, "field 'mIvSearchGoods2'");
        view = finder.findRequiredView(source, R.id.ui_main_goods_header, "field 'mIvMainGoodsHeader'");
        target.mIvMainGoodsHeader = finder.castView(view, R.id.ui_main_goods_header, "field 'mIvMainGoodsHeader'");
        view = finder.findRequiredView(source, R.id.ui_main_goods_footer, "field 'mIvMainGoodsFooter'");
        target.mIvMainGoodsFooter = finder.castView(view, R.id.ui_main_goods_footer, "field 'mIvMainGoodsFooter'");
        view = finder.findRequiredView(source, R.id.ui_main_goods_rate, "field 'mIvMainGoodsRate'");
        target.mIvMainGoodsRate = finder.castView(view, R.id.ui_main_goods_rate, "field 'mIvMainGoodsRate'");
        view = finder.findRequiredView(source, R.id.ui_ask_everybody_pic, "field 'mIvAskEveryBody'");
        target.mIvAskEveryBody = finder.castView(view, R.id.ui_ask_everybody_pic, "field 'mIvAskEveryBody'");
        view = finder.findRequiredView(source, R.id.ui_shop_goods1, "field 'mIvShopGoods1'");
        target.mIvShopGoods1 = finder.castView(view, R.id.ui_shop_goods1, "field 'mIvShopGoods1'");
        view = finder.findRequiredView(source, R.id.ui_shop_goods2, "field 'mIvShopGoods2'");
        target.mIvShopGoods2 = finder.castView(view, R.id.ui_shop_goods2, "field 'mIvShopGoods2'");
        // Snake_case fields such as ll_is_pay_time_root and ll_pay_root are bound by the same rule
        // as the m-prefixed ones. The description strings repeat those names so that a failure can
        // be traced to the field.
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
        view = finder.findRequiredView(source, R.id.ui_chat_pic, "field 'mIvChatPic'");
        target.mIvChatPic = finder.castView(view, R.id.ui_chat_pic, "field 'mIvChatPic'");
        view = finder.findRequiredView(source, R.id.ui_rate_pic, "field 'mIvRatePic'");
        target.mIvRatePic = finder.castView(view, R.id.ui_rate_pic, "field 'mIvRatePic'");
        view = finder.findRequiredView(source, R.id.ui_logistics_pic, "field 'mIvLogisticsPic'");
        target.mIvLogisticsPic = finder.castView(view, R.id.ui_logistics_pic, "field 'mIvLogisticsPic'");
        view = finder.findRequiredView(source, R.id.ui_rate_1_pic, "field 'mIvRate1Pic'");
        target.mIvRate1Pic = finder.castView(view, R.id.ui_rate_1_pic, "field 'mIvRate1Pic'");
        view = finder.findRequiredView(source, R.id.ui_logistics_1_pic, "field 'mIvLogistics1Pic'");
        target.mIvLogistics1Pic = finder.castView(view, R.id.ui_logistics_1_pic, "field 'mIvLogistics1Pic'");
        // The detail section titles are bound for sections s1, s2, s4, s5 and s6. Each one is a
        // required lookup, like every other view in this binder.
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
        // The accept name, money and account views are plain text fields, together with the start
        // commission view that follows.
        view = finder.findRequiredView(source, R.id.ui_accept_name, "field 'mTvAcceptName'");
        target.mTvAcceptName = finder.castView(view, R.id.ui_accept_name, "field 'mTvAcceptName'");
        view = finder.findRequiredView(source, R.id.ui_accept_money, "field 'mTvAcceptMoney'");
        target.mTvAcceptMoney = finder.castView(view, R.id.ui_accept_money, "field 'mTvAcceptMoney'");
        view = finder.findRequiredView(source, R.id.ui_accept_account, "field 'mTvAcceptAccount'");
        target.mTvAcceptAccount = finder.castView(view, R.id.ui_accept_account, "field 'mTvAcceptAccount'");
        // The id ui_start_commision and the field mTvStartCommission are spelled differently. The
        // id string must match the layout resource, and the field name must match the activity.
        view = finder.findRequiredView(source, R.id.ui_start_commision, "field 'mTvStartCommission'");
        target.mTvStartCommission = finder.castView(view, R.id.ui_start_commision, "field 'mTvStartCommission'");
        // Seven task-state icons are bound, numbered 1 through 6 with an extra 4_1 step between 4
        // and 5. Seven line views with the same numbering follow, so the icons and lines pair up
        // by number.
        view = finder.findRequiredView(source, R.id.ui_ic1_task_state, "field 'mIvIc1TaskState'");
        target.mIvIc1TaskState = finder.castView(view, R.id.ui_ic1_task_state, "field 'mIvIc1TaskState'");
        view = finder.findRequiredView(source, R.id.ui_ic2_task_state, "field 'mIvIc2TaskState'");
        target.mIvIc2TaskState = finder.castView(view, R.id.ui_ic2_task_state, "field 'mIvIc2TaskState'");
        view = finder.findRequiredView(source, R.id.ui_ic3_task_state, "field 'mIvIc3TaskState'");
        target.mIvIc3TaskState = finder.castView(view, R.id.ui_ic3_task_state, "field 'mIvIc3TaskState'");
        view = finder.findRequiredView(source, R.id.ui_ic4_task_state, "field 'mIvIc4TaskState'");
        target.mIvIc4TaskState = finder.castView(view, R.id.ui_ic4_task_state, "field 'mIvIc4TaskState'");
        // The 4_1 icon is looked up with its own id and assigned to its own field. Removing that
        // step from the layout would make bind throw unless this pair and its unbind line were
        // removed as well.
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
        // ui_select_rl_4 and ui_select_rl_5 keep the layout id as the field name. No click
        // listener is attached to them here.
        view = finder.findRequiredView(source, R.id.ui_select_rl_4, "field 'ui_select_rl_4'");
        target.ui_select_rl_4 = finder.castView(view, R.id.ui_select_rl_4, "field 'ui_select_rl_4'");
        view = finder.findRequiredView(source, R.id.ui_select_rl_5, "field 'ui_select_rl_5'");
        target.ui_select_rl_5 = finder.castView(view, R.id.ui_select_rl_5, "field 'ui_select_rl_5'");
        view = finder.findRequiredView(source, R.id.tv_divider_chat, "field 'mTvDividerChat'");
        target.mTvDividerChat = finder.castView(view, R.id.tv_divider_chat, "field 'mTvDividerChat'");
        view = finder.findRequiredView(source, R.id.ll_chat_pic_root, "field 'mllChatPicRoot'");
        target.mllChatPicRoot = finder.castView(view, R.id.ll_chat_pic_root, "field 'mllChatPicRoot'");
        // Both copy-seller buttons are bound as fields only, with no listener in this binder,
        // unlike the task-id and trade-id copy views, which get listeners and no fields. Clicks on
        // these two buttons have to be wired by the activity.
        view = finder.findRequiredView(source, R.id.ui_copy_seller_qq, "field 'mBtnCopySellerQQ'");
        target.mBtnCopySellerQQ = finder.castView(view, R.id.ui_copy_seller_qq, "field 'mBtnCopySellerQQ'");
        view = finder.findRequiredView(source, R.id.ui_seller_qq, "field 'mTvSellerQQ'");
        target.mTvSellerQQ = finder.castView(view, R.id.ui_seller_qq, "field 'mTvSellerQQ'");
        // The QQ group and the 1-suffixed QQ group each bind a copy button, a text view and a root
        // container. Each member is a separate required lookup.
        view = finder.findRequiredView(source, R.id.ui_seller_qq_root, "field 'mLLSellerQQRoot'");
        target.mLLSellerQQRoot = finder.castView(view, R.id.ui_seller_qq_root, "field 'mLLSellerQQRoot'");
        view = finder.findRequiredView(source, R.id.ui_copy_seller_1_qq, "field 'mBtnCopySeller1QQ'");
        target.mBtnCopySeller1QQ = finder.castView(view, R.id.ui_copy_seller_1_qq, "field 'mBtnCopySeller1QQ'");
        view = finder.findRequiredView(source, R.id.ui_seller_1_qq, "field 'mTvSeller1QQ'");
        target.mTvSeller1QQ = finder.castView(view, R.id.ui_seller_1_qq, "field 'mTvSeller1QQ'");
        view = finder.findRequiredView(source, R.id.ui_seller_qq_1_root, "field 'mLLSeller1QQRoot'");
        target.mLLSeller1QQRoot = finder.castView(view, R.id.ui_seller_qq_1_root, "field 'mLLSeller1QQRoot'");
        // Item format, pay mode and device number each bind a root container, a value view and a
        // line view. The order differs between the groups, but each assignment stands on its own
        // and the order has no effect.
        view = finder.findRequiredView(source, R.id.tv_item_format_line, "field 'tv_item_format_line'");
        target.tv_item_format_line = finder.castView(view, R.id.tv_item_format_line, "field 'tv_item_format_line'");
        view = finder.findRequiredView(source, R.id.rl_item_format_root, "field 'rl_item_format_root'");
        target.rl_item_format_root = finder.castView(view, R.id.rl_item_format_root, "field 'rl_item_format_root'");
        view = finder.findRequiredView(source, R.id.ui_item_format, "field 'ui_item_format'");
        target.ui_item_format = finder.castView(view, R.id.ui_item_format, "field 'ui_item_format'");
        view = finder.findRequiredView(source, R.id.rl_pay_mode_root, "field 'rl_pay_mode_root'");
        target.rl_pay_mode_root = finder.castView(view, R.id.rl_pay_mode_root, "field 'rl_pay_mode_root'");
        view = finder.findRequiredView(source, R.id.ui_pay_mode, "field 'ui_pay_mode'");
        target.ui_pay_mode = finder.castView(view, R.id.ui_pay_mode, "field 'ui_pay_mode'");
        view = finder.findRequiredView(source, R.id.pay_mode_line, "field 'pay_mode_line'");
        target.pay_mode_line = finder.castView(view, R.id.pay_mode_line, "field 'pay_mode_line'");
        view = finder.findRequiredView(source, R.id.rl_device_num_root, "field 'rl_device_num_root'");
        target.rl_device_num_root = finder.castView(view, R.id.rl_device_num_root, "field 'rl_device_num_root'");
        view = finder.findRequiredView(source, R.id.ui_device_num, "field 'ui_device_num'");
        target.ui_device_num = finder.castView(view, R.id.ui_device_num, "field 'ui_device_num'");
        view = finder.findRequiredView(source, R.id.device_num_line, "field 'device_num_line'");
        target.device_num_line = finder.castView(view, R.id.device_num_line, "field 'device_num_line'");
        // mRlPayTime and mTvPayTimeLine come from separate ids, rl_pay_time and tv_pay_time_line.
        // They are distinct from the pay time text bound earlier as mTvPayTime.
        view = finder.findRequiredView(source, R.id.rl_pay_time, "field 'mRlPayTime'");
        target.mRlPayTime = finder.castView(view, R.id.rl_pay_time, "field 'mRlPayTime'");
        view = finder.findRequiredView(source, R.id.tv_pay_time_line, "field 'mTvPayTimeLine'");
        target.mTvPayTimeLine = finder.castView(view, R.id.tv_pay_time_line, "field 'mTvPayTimeLine'");
        // The shop-out and shop-in groups each bind a root and a line. The id tv_shop_goods_line
        // is bound to the field mTvShopInLine, so the id and field names do not match for that
        // pair.
        view = finder.findRequiredView(source, R.id.ll_shop_out_root, "field 'mLlShopOutRoot'");
        target.mLlShopOutRoot = finder.castView(view, R.id.ll_shop_out_root, "field 'mLlShopOutRoot'");
        view = finder.findRequiredView(source, R.id.ll_shop_in_root, "field 'mLlShopInRoot'");
        target.mLlShopInRoot = finder.castView(view, R.id.ll_shop_in_root, "field 'mLlShopInRoot'");
        view = finder.findRequiredView(source, R.id.shop_out_line, "field 'mTvShopOutLine'");
        target.mTvShopOutLine = finder.castView(view, R.id.shop_out_line, "field 'mTvShopOutLine'");
        view = finder.findRequiredView(source, R.id.tv_shop_goods_line, "field 'mTvShopInLine'");
        target.mTvShopInLine = finder.castView(view, R.id.tv_shop_goods_line, "field 'mTvShopInLine'");
        view = finder.findRequiredView(source, R.id.mll_target_root, "field 'mLlTargetRoot'");
        target.mLlTargetRoot = finder.castView(view, R.id.mll_target_root, "field 'mLlTargetRoot'");
        view = finder.findRequiredView(source, R.id.tv_target_line, "field 'mTvTargetLine'");
        target.mTvTargetLine = finder.castView(view, R.id.tv_target_line, "field 'mTvTargetLine'");
        // The coupon picture block binds a root, a text, an image and a line. These fields are
        // separate from the coupon row bound earlier as mRlCouponRoot and mTvCouponLine.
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
        // task_tip_momey_root is the last field this binder assigns. The lookups after it exist
        // only to attach click listeners.
        view = finder.findRequiredView(source, R.id.task_tip_momey_root, "field 'task_tip_momey_root'");
        target.task_tip_momey_root = finder.castView(view, R.id.task_tip_momey_root, "field 'task_tip_momey_root'");
        // From here on the views are found only to receive a listener and are not stored in any
        // field. unbind has nothing to clear for them, and the activity cannot reach them through
        // fields. The description therefore names only the method.
        view = finder.findRequiredView(source, R.id.ui_money_rule, "method 'showMoneyRule'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.showMoneyRule();
            }
        });
        // A click on ui_cancel_task_rule calls showCancelRule. The lookup is still required, so
        // the rule view must be present even though no field refers to it.
        view = finder.findRequiredView(source, R.id.ui_cancel_task_rule, "method 'showCancelRule'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.showCancelRule();
            }
        });
        // The header back view is routed to back on the activity through the same debounced
        // listener. As a result, a rapid double tap calls back once.
        view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.back();
            }
        });
        // A click on ui_copy_task_id calls copy_task_id with no arguments. That method has to find
        // the task id on its own, for example through the mTvTaskId field bound above.
        view = finder.findRequiredView(source, R.id.ui_copy_task_id, "method 'copy_task_id'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.copy_task_id();
            }
        });
        // A click on ui_copy_trade_id calls copy_trade_id. This mirrors the task-id copy listener
        // above.
        view = finder.findRequiredView(source, R.id.ui_copy_trade_id, "method 'copy_trade_id'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.copy_trade_id();
            }
        });
        // Two different views, ui_upload_rate and ui_upload_1_rate, both call toUploadRate.
        // Because the clicked view is dropped, the handler cannot tell which of the two was tapped
        // from its arguments.
        view = finder.findRequiredView(source, R.id.ui_upload_rate, "method 'toUploadRate'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.toUploadRate();
            }
        });
        // This is the second of the two upload-rate triggers. Each has its own listener instance,
        // and both lead to the same activity method.
        view = finder.findRequiredView(source, R.id.ui_upload_1_rate, "method 'toUploadRate'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.toUploadRate();
            }
        });
    }

    /**
     * unbind sets every field that bind assigned back to null, in the same order, so the activity
     * holds no references to these views afterwards. It does not detach the click listeners set in
     * bind, and those listeners still refer to target. Any field read after unbind returns null.
     */
    @Override
    public void unbind(T target) {
        // The first field bound in bind is the first one cleared here. Keeping the two lists in
        // the same order makes it easy to check that every added binding has a matching clear.
        target.mTvHeadTitle = null;
        target.mTvItemNums = null;
        target.mTvItemPrice = null;
        target.mIvItemPic = null;
        target.mTvItemAllPrice = null;
        target.mIvAddItemPic1 = null;
        target.mTvAddItem1Tip = null;
        target.mTvAddItem1Line = null;
        target.mTvAddItemNums1 = null;
        target.mTvAddItemPrice1 = null;
        target.mLlAddItem1Root = null;
        target.mIvAddItemPic2 = null;
        target.mTvAddItem2Tip = null;
        target.mTvAddItem2Line = null;
        target.mTvAddItemNums2 = null;
        target.mTvAddItemPrice2 = null;
        target.mLlAddItem2Root = null;
        target.mTvSellerRemark = null;
        target.mTvTaskState = null;
        // The three task buttons are cleared like plain fields. Their click listeners stay
        // attached to the views, because unbind only assigns fields.
        target.mBtnCancelTask = null;
        target.mBtnComplainTask = null;
        target.mBtnOperatorTask = null;
        target.mBtnGoPayOrder = null;
        target.mTvTaskId = null;
        target.mTvTradeId = null;
        target.mTvIsChats = null;
        target.mTvCouponLine = null;
        target.mRlCouponRoot = null;
        target.mTvIsCoupon = null;
        target.mTvPayTime = null;
        target.mTvBandName = null;
        target.mTvZtc = null;
        target.mTvRateType = null;
        target.mTvRate1Type = null;
        target.mTvSellerWW = null;
        target.mTvTaskType = null;
        target.mTvReturnMoney = null;
        target.mTvCommissionRemark = null;
        target.mRlNoUploatPicRoot = null;
        target.mLlSearchsRoot = null;
        target.mRlSearchROot = null;
        target.mTvSearchText = null;
        target.mIvSearchResult = null;
        target.uiDetailSearchResult = null;
        target.mTvSearchLine = null;
        target.mIvSearchGoods1 = null;
        target.mIvSearchGoods2 = null;
        target.mIvMainGoodsHeader = null;
        target.mIvMainGoodsFooter = null;
        target.mIvMainGoodsRate = null;
        target.mIvAskEveryBody = null;
        target.mIvShopGoods1 = null;
        target.mIvShopGoods2 = null;
        target.ll_is_pay_time_root = null;
        target.ll_pay_root = null;
        target.mIvPayPic = null;
        target.mIvPayTimePic = null;
        target.tv_go_pay_line = null;
        target.mIvChatPic = null;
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
        target.ui_select_rl_4 = null;
        target.ui_select_rl_5 = null;
        target.mTvDividerChat = null;
        target.mllChatPicRoot = null;
        target.mBtnCopySellerQQ = null;
        target.mTvSellerQQ = null;
        target.mLLSellerQQRoot = null;
        target.mBtnCopySeller1QQ = null;
        target.mTvSeller1QQ = null;
        target.mLLSeller1QQRoot = null;
        target.tv_item_format_line = null;
        target.rl_item_format_root = null;
        target.ui_item_format = null;
        target.rl_pay_mode_root = null;
        target.ui_pay_mode = null;
        target.pay_mode_line = null;
        target.rl_device_num_root = null;
        target.ui_device_num = null;
        target.device_num_line = null;
        target.mRlPayTime = null;
        target.mTvPayTimeLine = null;
        target.mLlShopOutRoot = null;
        target.mLlShopInRoot = null;
        target.mTvShopOutLine = null;
        target.mTvShopInLine = null;
        target.mLlTargetRoot = null;
        target.mTvTargetLine = null;
        target.mLlCouponPicRoot = null;
        target.tv_coupon_text = null;
        target.mIvCouponPic = null;
        target.mTvCouponPicLine = null;
        target.mRlSellerBackRoot = null;
        target.mIvSellerBackPic = null;
        target.mTvSellerBackLine = null;
        // This is the last field cleared and matches the last field assigned in bind. Any new
        // field binding needs its own null assignment in this list.
        target.task_tip_momey_root = null;
    }
}
