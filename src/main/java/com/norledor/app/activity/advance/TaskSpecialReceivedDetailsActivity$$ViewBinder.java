/*
 * Connects a task-details screen to its layout through ButterKnife: bind looks up each required
 * view in the source by resource id, casts it into the matching field on the target, and attaches
 * click or long-press listeners that call back into the target. Lookups run one after another in a
 * fixed order, reusing a single local, and the two line colors are resolved from resources only
 * after every lookup succeeds. Six image views send long presses to updateShot; ten views send
 * debounced taps to target handlers. unbind later clears the field references that bind assigned.
 */
package com.norledor.app.activity.advance;

import android.view.View;

import butterknife.ButterKnife;

import com.norledor.app.R;

/**
 * The type parameter accepts the details activity or any subclass, so a subclass with extra fields
 * reuses this binder for the fields shown here. The target's fields must be reachable from this
 * package, because bind writes them directly rather than through setters.
 */
public class TaskSpecialReceivedDetailsActivity$$ViewBinder<T extends com.norledor.app.activity.advance.TaskSpecialReceivedDetailsActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Takes its lookup strategy from the finder, so the same steps serve whatever source the
     * finder understands. Any required id that cannot be found, or any view whose type does not
     * fit its field, throws part way through. Fields assigned before that point stay set; later
     * fields and both color values stay at their previous values.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener below must be attached right
        // after its own lookup, before the next assignment replaces the value.
        View view;
        // The quoted description is only for the error message: if the id is absent from the
        // source, the exception names the field that needed it rather than just the id.
        view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
        // castView converts the found View to the declared type of the field. A mismatch between
        // the layout widget and the field type fails here with the same field description.
        target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
        view = finder.findRequiredView(source, R.id.ui_item_pic, "field 'mIvItemPic'");
        target.mIvItemPic = finder.castView(view, R.id.ui_item_pic, "field 'mIvItemPic'");
        view = finder.findRequiredView(source, R.id.ui_nums, "field 'mTvNums'");
        target.mTvNums = finder.castView(view, R.id.ui_nums, "field 'mTvNums'");
        view = finder.findRequiredView(source, R.id.ui_price, "field 'mTvPrice'");
        target.mTvPrice = finder.castView(view, R.id.ui_price, "field 'mTvPrice'");
        view = finder.findRequiredView(source, R.id.ui_all_price, "field 'mTvAllPrice'");
        target.mTvAllPrice = finder.castView(view, R.id.ui_all_price, "field 'mTvAllPrice'");
        view = finder.findRequiredView(source, R.id.ui_seller_remark, "field 'mTvSellerRemark'");
        target.mTvSellerRemark = finder.castView(view, R.id.ui_seller_remark, "field 'mTvSellerRemark'");
        view = finder.findRequiredView(source, R.id.ui_task_title1, "field 'mTvTaskTitle1'");
        target.mTvTaskTitle1 = finder.castView(view, R.id.ui_task_title1, "field 'mTvTaskTitle1'");
        view = finder.findRequiredView(source, R.id.ui_task_title2, "field 'mTvTaskTitle2'");
        target.mTvTaskTitle2 = finder.castView(view, R.id.ui_task_title2, "field 'mTvTaskTitle2'");
        view = finder.findRequiredView(source, R.id.ui_task_title4, "field 'mTvTaskTitle4'");
        target.mTvTaskTitle4 = finder.castView(view, R.id.ui_task_title4, "field 'mTvTaskTitle4'");
        view = finder.findRequiredView(source, R.id.ui_task_title4_1, "field 'mTvTaskTitle4_1'");
        target.mTvTaskTitle4_1 = finder.castView(view, R.id.ui_task_title4_1, "field 'mTvTaskTitle4_1'");
        view = finder.findRequiredView(source, R.id.ui_task_id, "field 'mTvTaskId'");
        target.mTvTaskId = finder.castView(view, R.id.ui_task_id, "field 'mTvTaskId'");
        view = finder.findRequiredView(source, R.id.ui_trade_id, "field 'mTvTradeId'");
        target.mTvTradeId = finder.castView(view, R.id.ui_trade_id, "field 'mTvTradeId'");
        view = finder.findRequiredView(source, R.id.ui_is_chats, "field 'mTvIsChats'");
        target.mTvIsChats = finder.castView(view, R.id.ui_is_chats, "field 'mTvIsChats'");
        view = finder.findRequiredView(source, R.id.tv_coupon_line, "field 'mTvCouponLine'");
        target.mTvCouponLine = finder.castView(view, R.id.tv_coupon_line, "field 'mTvCouponLine'");
        view = finder.findRequiredView(source, R.id.rl_coupon_root, "field 'mRlCouponRoot'");
        target.mRlCouponRoot = finder.castView(view, R.id.rl_coupon_root, "field 'mRlCouponRoot'");
        view = finder.findRequiredView(source, R.id.ui_is_coupon, "field 'mTvIsCoupon'");
        target.mTvIsCoupon = finder.castView(view, R.id.ui_is_coupon, "field 'mTvIsCoupon'");
        view = finder.findRequiredView(source, R.id.ui_rate_type, "field 'mTvRateType'");
        target.mTvRateType = finder.castView(view, R.id.ui_rate_type, "field 'mTvRateType'");
        view = finder.findRequiredView(source, R.id.ui_rate_type_1, "field 'mTvRateType1'");
        target.mTvRateType1 = finder.castView(view, R.id.ui_rate_type_1, "field 'mTvRateType1'");
        view = finder.findRequiredView(source, R.id.ui_task_type, "field 'mTvTaskType'");
        target.mTvTaskType = finder.castView(view, R.id.ui_task_type, "field 'mTvTaskType'");
        view = finder.findRequiredView(source, R.id.ui_band_name, "field 'mTvBandName'");
        target.mTvBandName = finder.castView(view, R.id.ui_band_name, "field 'mTvBandName'");
        view = finder.findRequiredView(source, R.id.ui_commission, "field 'mTvCommission'");
        target.mTvCommission = finder.castView(view, R.id.ui_commission, "field 'mTvCommission'");
        view = finder.findRequiredView(source, R.id.ui_seller_nick, "field 'mTvSellerNick'");
        target.mTvSellerNick = finder.castView(view, R.id.ui_seller_nick, "field 'mTvSellerNick'");
        view = finder.findRequiredView(source, R.id.ui_accept_type, "field 'mTvAcceptType'");
        target.mTvAcceptType = finder.castView(view, R.id.ui_accept_type, "field 'mTvAcceptType'");
        view = finder.findRequiredView(source, R.id.ui_accept_name, "field 'mTvAcceptName'");
        target.mTvAcceptName = finder.castView(view, R.id.ui_accept_name, "field 'mTvAcceptName'");
        view = finder.findRequiredView(source, R.id.ui_accept_money, "field 'mTvAcceptMoney'");
        target.mTvAcceptMoney = finder.castView(view, R.id.ui_accept_money, "field 'mTvAcceptMoney'");
        view = finder.findRequiredView(source, R.id.ui_return_money, "field 'mTvReturnMoney'");
        target.mTvReturnMoney = finder.castView(view, R.id.ui_return_money, "field 'mTvReturnMoney'");
        view = finder.findRequiredView(source, R.id.tv_commission_remark, "field 'mTvCommissionRemark'");
        target.mTvCommissionRemark = finder.castView(view, R.id.tv_commission_remark, "field 'mTvCommissionRemark'");
        view = finder.findRequiredView(source, R.id.ui_task_state, "field 'mTvTaskState'");
        target.mTvTaskState = finder.castView(view, R.id.ui_task_state, "field 'mTvTaskState'");
        view = finder.findRequiredView(source, R.id.ui_task_state_icon1, "field 'mIvTaskStateIcon1'");
        target.mIvTaskStateIcon1 = finder.castView(view, R.id.ui_task_state_icon1, "field 'mIvTaskStateIcon1'");
        view = finder.findRequiredView(source, R.id.ui_task_state_icon2, "field 'mIvTaskStateIcon2'");
        target.mIvTaskStateIcon2 = finder.castView(view, R.id.ui_task_state_icon2, "field 'mIvTaskStateIcon2'");
        view = finder.findRequiredView(source, R.id.ui_task_state_icon3, "field 'mIvTaskStateIcon3'");
        target.mIvTaskStateIcon3 = finder.castView(view, R.id.ui_task_state_icon3, "field 'mIvTaskStateIcon3'");
        view = finder.findRequiredView(source, R.id.ui_task_state_icon4, "field 'mIvTaskStateIcon4'");
        target.mIvTaskStateIcon4 = finder.castView(view, R.id.ui_task_state_icon4, "field 'mIvTaskStateIcon4'");
        view = finder.findRequiredView(source, R.id.ui_task_state_icon5, "field 'mIvTaskStateIcon5'");
        target.mIvTaskStateIcon5 = finder.castView(view, R.id.ui_task_state_icon5, "field 'mIvTaskStateIcon5'");
        view = finder.findRequiredView(source, R.id.ui_task_state_icon4_1, "field 'mIvTaskStateIcon4_1'");
        target.mIvTaskStateIcon4_1 = finder.castView(view, R.id.ui_task_state_icon4_1, "field 'mIvTaskStateIcon4_1'");
        view = finder.findRequiredView(source, R.id.ui_task_state_line1, "field 'mTvTaskStateLine1'");
        target.mTvTaskStateLine1 = finder.castView(view, R.id.ui_task_state_line1, "field 'mTvTaskStateLine1'");
        view = finder.findRequiredView(source, R.id.ui_task_state_line2, "field 'mTvTaskStateLine2'");
        target.mTvTaskStateLine2 = finder.castView(view, R.id.ui_task_state_line2, "field 'mTvTaskStateLine2'");
        view = finder.findRequiredView(source, R.id.ui_task_state_line3, "field 'mTvTaskStateLine3'");
        target.mTvTaskStateLine3 = finder.castView(view, R.id.ui_task_state_line3, "field 'mTvTaskStateLine3'");
        view = finder.findRequiredView(source, R.id.ui_task_state_line4, "field 'mTvTaskStateLine4'");
        target.mTvTaskStateLine4 = finder.castView(view, R.id.ui_task_state_line4, "field 'mTvTaskStateLine4'");
        view = finder.findRequiredView(source, R.id.ui_task_state_line5, "field 'mTvTaskStateLine5'");
        target.mTvTaskStateLine5 = finder.castView(view, R.id.ui_task_state_line5, "field 'mTvTaskStateLine5'");
        view = finder.findRequiredView(source, R.id.ui_task_state_line4_1, "field 'mTvTaskStateLine4_1'");
        target.mTvTaskStateLine4_1 = finder.castView(view, R.id.ui_task_state_line4_1, "field 'mTvTaskStateLine4_1'");
        view = finder.findRequiredView(source, R.id.ui_rate_img, "field 'mIvRateImg'");
        target.mIvRateImg = finder.castView(view, R.id.ui_rate_img, "field 'mIvRateImg'");
        view = finder.findRequiredView(source, R.id.ui_rate_img_1, "field 'mIvRateImg1'");
        target.mIvRateImg1 = finder.castView(view, R.id.ui_rate_img_1, "field 'mIvRateImg1'");
        // The description names both the field and updateShot because this one view serves two
        // bindings. The lookup happens once, and the field assignment and the listener share the
        // result.
        view = finder.findRequiredView(source, R.id.ui_chat_img, "field 'mIvChatImg' and method 'updateShot'");
        target.mIvChatImg = finder.castView(view, R.id.ui_chat_img, "field 'mIvChatImg'");
        // Not debounced, unlike the tap handlers further down. Each long press reaches updateShot
        // directly.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0
            ) {
                // updateShot's boolean becomes the long-click result. True tells Android the press
                // was consumed, so no ordinary click follows on release; false lets a click
                // through. castParam narrows the pressed view to ImageView, so the handler learns
                // which of the six images was pressed.
                return target.updateShot(
                  finder.<android.widget.ImageView>castParam(p0, "onLongClick", 0, "updateShot", 0)
                );
            }
        });
        view = finder.findRequiredView(source, R.id.ui_logistics_img, "field 'mIvLogisticsImg'");
        target.mIvLogisticsImg = finder.castView(view, R.id.ui_logistics_img, "field 'mIvLogisticsImg'");
        view = finder.findRequiredView(source, R.id.ui_logistics_img_1, "field 'mIvLogisticsImg1'");
        target.mIvLogisticsImg1 = finder.castView(view, R.id.ui_logistics_img_1, "field 'mIvLogisticsImg1'");
        // Another of the six image views whose long press runs updateShot. Each listener passes
        // the view that was actually pressed, so one handler can tell the images apart.
        view = finder.findRequiredView(source, R.id.ui_action_item_img, "field 'mIvActionItemImg' and method 'updateShot'");
        target.mIvActionItemImg = finder.castView(view, R.id.ui_action_item_img, "field 'mIvActionItemImg'");
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0
            ) {
                return target.updateShot(
                  finder.<android.widget.ImageView>castParam(p0, "onLongClick", 0, "updateShot", 0)
                );
            }
        });
        // The trade-detail image follows the same pattern: a field assignment plus a long-press
        // route to updateShot with the pressed ImageView.
        view = finder.findRequiredView(source, R.id.ui_trade_detail_img, "field 'mIvTradeDetailImg' and method 'updateShot'");
        target.mIvTradeDetailImg = finder.castView(view, R.id.ui_trade_detail_img, "field 'mIvTradeDetailImg'");
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0
            ) {
                return target.updateShot(
                  finder.<android.widget.ImageView>castParam(p0, "onLongClick", 0, "updateShot", 0)
                );
            }
        });
        // Header and footer images of the target item both report to updateShot, just as the chat,
        // action-item, trade-detail and coupon images do.
        view = finder.findRequiredView(source, R.id.ui_target_item_header_img, "field 'mIvTargetItemHeaderImg' and method 'updateShot'");
        target.mIvTargetItemHeaderImg = finder.castView(view, R.id.ui_target_item_header_img, "field 'mIvTargetItemHeaderImg'");
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0
            ) {
                return target.updateShot(
                  finder.<android.widget.ImageView>castParam(p0, "onLongClick", 0, "updateShot", 0)
                );
            }
        });
        view = finder.findRequiredView(source, R.id.ui_target_item_footer_img, "field 'mIvTargetItemFooterImg' and method 'updateShot'");
        target.mIvTargetItemFooterImg = finder.castView(view, R.id.ui_target_item_footer_img, "field 'mIvTargetItemFooterImg'");
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0
            ) {
                return target.updateShot(
                  finder.<android.widget.ImageView>castParam(p0, "onLongClick", 0, "updateShot", 0)
                );
            }
        });
        // The cancel button is kept as a field and is also wired to doCancelTaskAlert, so the
        // activity can change the button while taps still reach the handler.
        view = finder.findRequiredView(source, R.id.ui_cancel_task, "field 'mBtnCancel' and method 'doCancelTaskAlert'");
        target.mBtnCancel = finder.castView(view, R.id.ui_cancel_task, "field 'mBtnCancel'");
        // ButterKnife's debouncing listener shares one enabled flag across all its instances.
        // After a tap is accepted, further taps on any debounced view are dropped until a
        // re-enable posted to the main thread runs, so a quick double tap triggers one handler
        // call.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                // doCancelTaskAlert takes no arguments, so the clicked view is dropped and only
                // the call itself is forwarded.
                target.doCancelTaskAlert(
                );
            }
        });
        // The operate button follows the same shape. It is stored as mBtnOperator, and debounced
        // taps call operatorTask with no arguments.
        view = finder.findRequiredView(source, R.id.ui_operator_task, "field 'mBtnOperator' and method 'operatorTask'");
        target.mBtnOperator = finder.castView(view, R.id.ui_operator_task, "field 'mBtnOperator'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.operatorTask(
                );
            }
        });
        // The complaint button is stored as a field and, unlike the other buttons, hands the
        // clicked view to its handler.
        view = finder.findRequiredView(source, R.id.ui_complain_task, "field 'mBtnComplainTask' and method 'complainTask'");
        target.mBtnComplainTask = finder.castView(view, R.id.ui_complain_task, "field 'mBtnComplainTask'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                // castParam narrows the click's View argument to Button for complainTask. If the
                // view at this id is not a Button, the cast fails when the tap arrives, with a
                // message naming doClick and complainTask.
                target.complainTask(
                  finder.<android.widget.Button>castParam(p0, "doClick", 0, "complainTask", 0)
                );
            }
        });
        // From here the remaining containers, divider lines and labels are field-only bindings
        // with no listeners. The target toggles or fills them later.
        view = finder.findRequiredView(source, R.id.rl_is_chat_root, "field 'rl_is_chat_root'");
        target.rl_is_chat_root = finder.castView(view, R.id.rl_is_chat_root, "field 'rl_is_chat_root'");
        view = finder.findRequiredView(source, R.id.sort_num_4, "field 'sort_num_4'");
        target.sort_num_4 = finder.castView(view, R.id.sort_num_4, "field 'sort_num_4'");
        view = finder.findRequiredView(source, R.id.sort_num_3, "field 'sort_num_3'");
        target.sort_num_3 = finder.castView(view, R.id.sort_num_3, "field 'sort_num_3'");
        view = finder.findRequiredView(source, R.id.tv_item_format_line, "field 'tv_item_format_line'");
        target.tv_item_format_line = finder.castView(view, R.id.tv_item_format_line, "field 'tv_item_format_line'");
        view = finder.findRequiredView(source, R.id.rl_item_format_root, "field 'rl_item_format_root'");
        target.rl_item_format_root = finder.castView(view, R.id.rl_item_format_root, "field 'rl_item_format_root'");
        view = finder.findRequiredView(source, R.id.ui_item_format, "field 'ui_item_format'");
        target.ui_item_format = finder.castView(view, R.id.ui_item_format, "field 'ui_item_format'");
        view = finder.findRequiredView(source, R.id.rl_coupon_pic_root, "field 'mRlCouponPicRoot'");
        target.mRlCouponPicRoot = finder.castView(view, R.id.rl_coupon_pic_root, "field 'mRlCouponPicRoot'");
        // The coupon picture is the last of the six long-press images. Its container,
        // rl_coupon_pic_root, was bound separately just above.
        view = finder.findRequiredView(source, R.id.ui_coupon_pic, "field 'mIvCouponPic' and method 'updateShot'");
        target.mIvCouponPic = finder.castView(view, R.id.ui_coupon_pic, "field 'mIvCouponPic'");
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0
            ) {
                return target.updateShot(
                  finder.<android.widget.ImageView>castParam(p0, "onLongClick", 0, "updateShot", 0)
                );
            }
        });
        // Pay mode and device number each bind a root container, a value view and a divider line,
        // in the same three-part order.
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
        // The seller-back and action-item sections bind their roots and divider lines as fields.
        // The action-item image bound earlier carries that section's long-press route.
        view = finder.findRequiredView(source, R.id.rl_seller_back_root, "field 'mRlSellerBackRoot'");
        target.mRlSellerBackRoot = finder.castView(view, R.id.rl_seller_back_root, "field 'mRlSellerBackRoot'");
        view = finder.findRequiredView(source, R.id.ui_seller_back_pic, "field 'mIvSellerBackPic'");
        target.mIvSellerBackPic = finder.castView(view, R.id.ui_seller_back_pic, "field 'mIvSellerBackPic'");
        view = finder.findRequiredView(source, R.id.tv_seller_back_line, "field 'mTvSellerBackLine'");
        target.mTvSellerBackLine = finder.castView(view, R.id.tv_seller_back_line, "field 'mTvSellerBackLine'");
        view = finder.findRequiredView(source, R.id.rl_action_item_root, "field 'mRlActionItemRoot'");
        target.mRlActionItemRoot = finder.castView(view, R.id.rl_action_item_root, "field 'mRlActionItemRoot'");
        view = finder.findRequiredView(source, R.id.tv_action_itme_line, "field 'mTvActionItmeLine'");
        target.mTvActionItmeLine = finder.castView(view, R.id.tv_action_itme_line, "field 'mTvActionItmeLine'");
        view = finder.findRequiredView(source, R.id.task_tip_momey_root, "field 'task_tip_momey_root'");
        target.task_tip_momey_root = finder.castView(view, R.id.task_tip_momey_root, "field 'task_tip_momey_root'");
        view = finder.findRequiredView(source, R.id.ui_trade_detail_line, "field 'ui_trade_detail_line'");
        target.ui_trade_detail_line = finder.castView(view, R.id.ui_trade_detail_line, "field 'ui_trade_detail_line'");
        // This id is looked up only to attach a listener, so no field receives it, but the view
        // still has to exist in the layout or bind throws.
        view = finder.findRequiredView(source, R.id.ui_money_rule, "method 'showMoneyRule'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.showMoneyRule(
                );
            }
        });
        // The cancel-rule view is also listener-only. Debounced taps call showCancelRule with no
        // arguments.
        view = finder.findRequiredView(source, R.id.ui_cancel_task_rule, "method 'showCancelRule'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.showCancelRule(
                );
            }
        });
        // Two ids, ui_upload_rate and ui_upload_rate_1, run the same toUploadRate handler, so
        // either one starts the same upload flow.
        view = finder.findRequiredView(source, R.id.ui_upload_rate, "method 'toUploadRate'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.toUploadRate(
                );
            }
        });
        // The second trigger for toUploadRate. It shares the debounce flag with all the other
        // taps, so tapping both quickly calls the handler once.
        view = finder.findRequiredView(source, R.id.ui_upload_rate_1, "method 'toUploadRate'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.toUploadRate(
                );
            }
        });
        // The header back control sends its taps to onBack through the same debounced listener.
        view = finder.findRequiredView(source, R.id.ui_head_back, "method 'onBack'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.onBack(
                );
            }
        });
        // The copy_task_id and copy_trade_id controls each have their own handler; neither handler
        // gets the clicked view.
        view = finder.findRequiredView(source, R.id.ui_copy_task_id, "method 'copy_task_id'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.copy_task_id(
                );
            }
        });
        view = finder.findRequiredView(source, R.id.ui_copy_trade_id, "method 'copy_trade_id'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0
            ) {
                target.copy_trade_id(
                );
            }
        });
        // Resources come from the source's context as reported by the finder. That is why this
        // step runs last, after every view lookup has succeeded.
        android.content.res.Resources res = finder.getContext(source).getResources();
        // Both values are resolved color ints kept on the target, so callers can recolor views
        // without another resource lookup. lineHighlight comes from the orange color resource, and
        // lineNormal from the grey one on the next line.
        target.lineHighlight = res.getColor(com.norledor.app.R.color.orange_deep_a400_255_68_0);
        target.lineNormal = res.getColor(com.norledor.app.R.color.grey_300_224);
    }

    /**
     * Reverses only the field assignments from bind, setting each view field to null. Listeners
     * stay attached to their views, the listener-only views have no field to clear, and the two
     * color ints are left as they are.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order bind assigned them. A field that bind never reached
        // because a lookup failed ends up null as well.
        target.mTvHeadTitle = null;
        target.mIvItemPic = null;
        target.mTvNums = null;
        target.mTvPrice = null;
        target.mTvAllPrice = null;
        target.mTvSellerRemark = null;
        target.mTvTaskTitle1 = null;
        target.mTvTaskTitle2 = null;
        target.mTvTaskTitle4 = null;
        target.mTvTaskTitle4_1 = null;
        target.mTvTaskId = null;
        target.mTvTradeId = null;
        target.mTvIsChats = null;
        target.mTvCouponLine = null;
        target.mRlCouponRoot = null;
        target.mTvIsCoupon = null;
        target.mTvRateType = null;
        target.mTvRateType1 = null;
        target.mTvTaskType = null;
        target.mTvBandName = null;
        target.mTvCommission = null;
        target.mTvSellerNick = null;
        target.mTvAcceptType = null;
        target.mTvAcceptName = null;
        target.mTvAcceptMoney = null;
        target.mTvReturnMoney = null;
        target.mTvCommissionRemark = null;
        target.mTvTaskState = null;
        target.mIvTaskStateIcon1 = null;
        target.mIvTaskStateIcon2 = null;
        target.mIvTaskStateIcon3 = null;
        target.mIvTaskStateIcon4 = null;
        target.mIvTaskStateIcon5 = null;
        target.mIvTaskStateIcon4_1 = null;
        target.mTvTaskStateLine1 = null;
        target.mTvTaskStateLine2 = null;
        target.mTvTaskStateLine3 = null;
        target.mTvTaskStateLine4 = null;
        target.mTvTaskStateLine5 = null;
        target.mTvTaskStateLine4_1 = null;
        target.mIvRateImg = null;
        target.mIvRateImg1 = null;
        // After this, mIvChatImg is null even though the view itself still holds its long-press
        // listener. Code in the target that reads the field after unbinding gets null.
        target.mIvChatImg = null;
        target.mIvLogisticsImg = null;
        target.mIvLogisticsImg1 = null;
        target.mIvActionItemImg = null;
        target.mIvTradeDetailImg = null;
        target.mIvTargetItemHeaderImg = null;
        target.mIvTargetItemFooterImg = null;
        // The three button fields are cleared, but their debounced click listeners stay on the
        // views.
        target.mBtnCancel = null;
        target.mBtnOperator = null;
        target.mBtnComplainTask = null;
        target.rl_is_chat_root = null;
        target.sort_num_4 = null;
        target.sort_num_3 = null;
        target.tv_item_format_line = null;
        target.rl_item_format_root = null;
        target.ui_item_format = null;
        target.mRlCouponPicRoot = null;
        target.mIvCouponPic = null;
        target.rl_pay_mode_root = null;
        target.ui_pay_mode = null;
        target.pay_mode_line = null;
        target.rl_device_num_root = null;
        target.ui_device_num = null;
        target.device_num_line = null;
        target.mRlSellerBackRoot = null;
        target.mIvSellerBackPic = null;
        target.mTvSellerBackLine = null;
        target.mRlActionItemRoot = null;
        target.mTvActionItmeLine = null;
        target.task_tip_momey_root = null;
        // The last field bind assigns. Views bound only for a listener, from ui_money_rule onward,
        // have no field and do not appear in this list.
        target.ui_trade_detail_line = null;
    }
}
