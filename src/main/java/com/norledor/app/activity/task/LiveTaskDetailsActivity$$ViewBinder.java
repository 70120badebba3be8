/*
 * Connects LiveTaskDetailsActivity to its layout through ButterKnife. bind looks up each view by
 * resource id in the given source, casts it to the type of the matching field and stores it on the
 * target. It then attaches debounced click listeners that forward taps to three methods on the
 * target. unbind clears every field that bind set. The activity calls bind right after
 * setContentView and unbind in onDestroy, so every lookup needs the layout to be inflated already;
 * an id that is missing makes findRequiredView throw, and the quoted field or method name appears
 * in the error.
 */
package com.norledor.app.activity.task;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class LiveTaskDetailsActivity$$ViewBinder<T extends LiveTaskDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup. Each findRequiredView overwrites it,
        // and the cast that follows reads the view found just before it, so each pair must stay
        // together.
        View view;
        // Every field takes two calls: findRequiredView locates the view in source, and castView
        // converts it to the field's declared type, for example TextView for mTvHeadeTitle. The
        // quoted description is used only in error messages.
        view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadeTitle'");
        target.mTvHeadeTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadeTitle'");
        view = finder.findRequiredView(source, R.id.ui_pic_img, "field 'mIvPic'");
        target.mIvPic = finder.castView(view, R.id.ui_pic_img, "field 'mIvPic'");
        view = finder.findRequiredView(source, R.id.ui_haoping, "field 'mIvHaoPing'");
        target.mIvHaoPing = finder.castView(view, R.id.ui_haoping, "field 'mIvHaoPing'");
        view = finder.findRequiredView(source, R.id.ui_return_channel, "field 'mIvReturnChannel'");
        target.mIvReturnChannel = finder.castView(view, R.id.ui_return_channel, "field 'mIvReturnChannel'");
        // The three buyer buttons are stored separately here. The activity later copies them into
        // its BUYER_ARR array by index.
        view = finder.findRequiredView(source, R.id.ui_buyer1, "field 'mBtnBuyer1'");
        target.mBtnBuyer1 = finder.castView(view, R.id.ui_buyer1, "field 'mBtnBuyer1'");
        view = finder.findRequiredView(source, R.id.ui_buyer2, "field 'mBtnBuyer2'");
        target.mBtnBuyer2 = finder.castView(view, R.id.ui_buyer2, "field 'mBtnBuyer2'");
        view = finder.findRequiredView(source, R.id.ui_buyer3, "field 'mBtnBuyer3'");
        target.mBtnBuyer3 = finder.castView(view, R.id.ui_buyer3, "field 'mBtnBuyer3'");
        view = finder.findRequiredView(source, R.id.ui_add_buyer, "field 'mBtnAddBuyer'");
        target.mBtnAddBuyer = finder.castView(view, R.id.ui_add_buyer, "field 'mBtnAddBuyer'");
        view = finder.findRequiredView(source, R.id.ui_task_id, "field 'mTvTaskId'");
        target.mTvTaskId = finder.castView(view, R.id.ui_task_id, "field 'mTvTaskId'");
        view = finder.findRequiredView(source, R.id.ui_seller_ww, "field 'mTvSellerWW'");
        target.mTvSellerWW = finder.castView(view, R.id.ui_seller_ww, "field 'mTvSellerWW'");
        view = finder.findRequiredView(source, R.id.ui_task_mode, "field 'mTvTaskMode'");
        target.mTvTaskMode = finder.castView(view, R.id.ui_task_mode, "field 'mTvTaskMode'");
        view = finder.findRequiredView(source, R.id.ui_task_type, "field 'mTvTaskType'");
        target.mTvTaskType = finder.castView(view, R.id.ui_task_type, "field 'mTvTaskType'");
        // Row containers (rl_*) are bound alongside their inner TextViews because the activity
        // shows or hides whole rows. For example, mRlBuyerSex becomes visible only when the task
        // has a sex restriction.
        view = finder.findRequiredView(source, R.id.rl_buyer_sex, "field 'mRlBuyerSex'");
        target.mRlBuyerSex = finder.castView(view, R.id.rl_buyer_sex, "field 'mRlBuyerSex'");
        view = finder.findRequiredView(source, R.id.ui_buyer_sex, "field 'mTvBuyerSex'");
        target.mTvBuyerSex = finder.castView(view, R.id.ui_buyer_sex, "field 'mTvBuyerSex'");
        view = finder.findRequiredView(source, R.id.rl_buyer_age, "field 'mRlBuyerAge'");
        target.mRlBuyerAge = finder.castView(view, R.id.rl_buyer_age, "field 'mRlBuyerAge'");
        view = finder.findRequiredView(source, R.id.ui_buyer_age, "field 'mTvBuyerAge'");
        target.mTvBuyerAge = finder.castView(view, R.id.ui_buyer_age, "field 'mTvBuyerAge'");
        view = finder.findRequiredView(source, R.id.ui_commision, "field 'mTvCommission'");
        target.mTvCommission = finder.castView(view, R.id.ui_commision, "field 'mTvCommission'");
        view = finder.findRequiredView(source, R.id.ui_trade_type, "field 'mTvTradeType'");
        target.mTvTradeType = finder.castView(view, R.id.ui_trade_type, "field 'mTvTradeType'");
        view = finder.findRequiredView(source, R.id.rl_buyer_level, "field 'mRlBuyerLevel'");
        target.mRlBuyerLevel = finder.castView(view, R.id.rl_buyer_level, "field 'mRlBuyerLevel'");
        view = finder.findRequiredView(source, R.id.ui_buyer_level, "field 'mTvBuyerLevel'");
        target.mTvBuyerLevel = finder.castView(view, R.id.ui_buyer_level, "field 'mTvBuyerLevel'");
        view = finder.findRequiredView(source, R.id.rl_return_type, "field 'mRlReturnType'");
        target.mRlReturnType = finder.castView(view, R.id.rl_return_type, "field 'mRlReturnType'");
        view = finder.findRequiredView(source, R.id.ui_return_type, "field 'mTvReturnType'");
        target.mTvReturnType = finder.castView(view, R.id.ui_return_type, "field 'mTvReturnType'");
        view = finder.findRequiredView(source, R.id.rl_buyer_huabei, "field 'mRlHuabei'");
        target.mRlHuabei = finder.castView(view, R.id.rl_buyer_huabei, "field 'mRlHuabei'");
        view = finder.findRequiredView(source, R.id.ui_buyer_huabei, "field 'mTvBuyerHuaBei'");
        target.mTvBuyerHuaBei = finder.castView(view, R.id.ui_buyer_huabei, "field 'mTvBuyerHuaBei'");
        view = finder.findRequiredView(source, R.id.ui_advance_money, "field 'mTvAdvanceMoney'");
        target.mTvAdvanceMoney = finder.castView(view, R.id.ui_advance_money, "field 'mTvAdvanceMoney'");
        view = finder.findRequiredView(source, R.id.ui_seller_require, "field 'mTvSellerRequire'");
        target.mTvSellerRequire = finder.castView(view, R.id.ui_seller_require, "field 'mTvSellerRequire'");
        view = finder.findRequiredView(source, R.id.rl_receive_state, "field 'mRlReceiveState'");
        target.mRlReceiveState = finder.castView(view, R.id.rl_receive_state, "field 'mRlReceiveState'");
        view = finder.findRequiredView(source, R.id.ui_buyer_province, "field 'mTvBuyerProvince'");
        target.mTvBuyerProvince = finder.castView(view, R.id.ui_buyer_province, "field 'mTvBuyerProvince'");
        view = finder.findRequiredView(source, R.id.ui_principal_return, "field 'mTvPrincipalReturn'");
        target.mTvPrincipalReturn = finder.castView(view, R.id.ui_principal_return, "field 'mTvPrincipalReturn'");
        view = finder.findRequiredView(source, R.id.ui_commission_account, "field 'mTvCommissionReturn'");
        target.mTvCommissionReturn = finder.castView(view, R.id.ui_commission_account, "field 'mTvCommissionReturn'");
        view = finder.findRequiredView(source, R.id.ui_live_end_time, "field 'mTvLiveEndTime'");
        target.mTvLiveEndTime = finder.castView(view, R.id.ui_live_end_time, "field 'mTvLiveEndTime'");
        view = finder.findRequiredView(source, R.id.ui_live_start_time, "field 'mTvLiveStartTime'");
        target.mTvLiveStartTime = finder.castView(view, R.id.ui_live_start_time, "field 'mTvLiveStartTime'");
        // The seven containers numbered 3 to 9 match one-to-one the every_day_task_3 to
        // every_day_task_9 keys that the activity checks in its loop.
        view = finder.findRequiredView(source, R.id.rl_every_day_task_3, "field 'mRlEveryDayTask3'");
        target.mRlEveryDayTask3 = finder.castView(view, R.id.rl_every_day_task_3, "field 'mRlEveryDayTask3'");
        view = finder.findRequiredView(source, R.id.rl_every_day_task_4, "field 'mRlEveryDayTask4'");
        target.mRlEveryDayTask4 = finder.castView(view, R.id.rl_every_day_task_4, "field 'mRlEveryDayTask4'");
        view = finder.findRequiredView(source, R.id.rl_every_day_task_5, "field 'mRlEveryDayTask5'");
        target.mRlEveryDayTask5 = finder.castView(view, R.id.rl_every_day_task_5, "field 'mRlEveryDayTask5'");
        view = finder.findRequiredView(source, R.id.rl_every_day_task_6, "field 'mRlEveryDayTask6'");
        target.mRlEveryDayTask6 = finder.castView(view, R.id.rl_every_day_task_6, "field 'mRlEveryDayTask6'");
        view = finder.findRequiredView(source, R.id.rl_every_day_task_7, "field 'mRlEveryDayTask7'");
        target.mRlEveryDayTask7 = finder.castView(view, R.id.rl_every_day_task_7, "field 'mRlEveryDayTask7'");
        view = finder.findRequiredView(source, R.id.rl_every_day_task_8, "field 'mRlEveryDayTask8'");
        target.mRlEveryDayTask8 = finder.castView(view, R.id.rl_every_day_task_8, "field 'mRlEveryDayTask8'");
        view = finder.findRequiredView(source, R.id.rl_every_day_task_9, "field 'mRlEveryDayTask9'");
        target.mRlEveryDayTask9 = finder.castView(view, R.id.rl_every_day_task_9, "field 'mRlEveryDayTask9'");
        view = finder.findRequiredView(source, R.id.rl_delay_pay_root, "field 'mRlDelayPayRoot'");
        target.mRlDelayPayRoot = finder.castView(view, R.id.rl_delay_pay_root, "field 'mRlDelayPayRoot'");
        view = finder.findRequiredView(source, R.id.tv_delay_pay, "field 'mTvDelaypay'");
        target.mTvDelaypay = finder.castView(view, R.id.tv_delay_pay, "field 'mTvDelaypay'");
        // These two fields keep underscore names, and the descriptions quote them as they stand.
        view = finder.findRequiredView(source, R.id.rl_pay_mode_root, "field 'rl_pay_mode_root'");
        target.rl_pay_mode_root = finder.castView(view, R.id.rl_pay_mode_root, "field 'rl_pay_mode_root'");
        view = finder.findRequiredView(source, R.id.tv_pay_mode, "field 'tv_pay_mode'");
        target.tv_pay_mode = finder.castView(view, R.id.tv_pay_mode, "field 'tv_pay_mode'");
        // These three views are click targets only. Each one is looked up but never stored on the
        // target, so unbind has no field to clear for it.
        view = finder.findRequiredView(source, R.id.ui_accept_count, "method 'doAcceptTradeDay'");
        // DebouncingOnClickListener ignores further clicks until the current one has been posted.
        // A fast double tap therefore calls doAcceptTradeDay once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Forwards to the target's @OnClick method. The clicked view p0 is dropped because
                // the method takes no parameters.
                target.doAcceptTradeDay();
            }
        });
        view = finder.findRequiredView(source, R.id.ui_copy_taskId, "method 'copyTaskId'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyTaskId();
            }
        });
        // The back button in the page header; its handler finishes the activity.
        view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    /**
     * The activity calls this from onDestroy, after super.onDestroy.
     */
    @Override
    public void unbind(T target) {
        // Sets every field assigned in bind back to null, in the same order. The click listeners
        // attached in bind are left on their views.
        target.mTvHeadeTitle = null;
        target.mIvPic = null;
        target.mIvHaoPing = null;
        target.mIvReturnChannel = null;
        target.mBtnBuyer1 = null;
        target.mBtnBuyer2 = null;
        target.mBtnBuyer3 = null;
        target.mBtnAddBuyer = null;
        target.mTvTaskId = null;
        target.mTvSellerWW = null;
        target.mTvTaskMode = null;
        target.mTvTaskType = null;
        target.mRlBuyerSex = null;
        target.mTvBuyerSex = null;
        target.mRlBuyerAge = null;
        target.mTvBuyerAge = null;
        target.mTvCommission = null;
        target.mTvTradeType = null;
        target.mRlBuyerLevel = null;
        target.mTvBuyerLevel = null;
        target.mRlReturnType = null;
        target.mTvReturnType = null;
        target.mRlHuabei = null;
        target.mTvBuyerHuaBei = null;
        target.mTvAdvanceMoney = null;
        target.mTvSellerRequire = null;
        target.mRlReceiveState = null;
        target.mTvBuyerProvince = null;
        target.mTvPrincipalReturn = null;
        target.mTvCommissionReturn = null;
        target.mTvLiveEndTime = null;
        target.mTvLiveStartTime = null;
        target.mRlEveryDayTask3 = null;
        target.mRlEveryDayTask4 = null;
        target.mRlEveryDayTask5 = null;
        target.mRlEveryDayTask6 = null;
        target.mRlEveryDayTask7 = null;
        target.mRlEveryDayTask8 = null;
        target.mRlEveryDayTask9 = null;
        target.mRlDelayPayRoot = null;
        target.mTvDelaypay = null;
        target.rl_pay_mode_root = null;
        target.tv_pay_mode = null;
    }
}
