/*
 * Connects the activity's view fields and click handlers to the inflated layout. bind looks up
 * each required view by resource id, casts it into the matching field of the target, and for
 * interactive views attaches a debouncing listener that calls one of the target's methods. unbind
 * later sets the same fields back to null. It must be called through ButterKnife.bind after
 * setContentView, because every lookup expects the layout to already contain the id.
 */
package com.norledor.app.activity.task;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * The type bound T extends LiveTaskOperatorActivity, so the binder can write that activity's
 * package-private fields and call its public handlers directly.
 */
public class LiveTaskOperatorActivity$$ViewBinder<T extends LiveTaskOperatorActivity> implements ButterKnife.ViewBinder<T> {
	@Override
  	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    	// One local variable is reused for every lookup. Each listener is attached right after its
    	// lookup, before the variable is overwritten.
    	View view;
    	// The description string is only used in the error message when the view is missing.
    	// castView then casts the View to the declared field type (TextView here).
    	view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    	target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    	// This view is both stored in a field and given a click handler, which is why the
    	// description names a field and a method.
    	view = finder.findRequiredView(source, R.id.ui_head_right, "field 'mIbHeadRight' and method 'doHeadRightHandle'");
    	target.mIbHeadRight = finder.castView(view, R.id.ui_head_right, "field 'mIbHeadRight'");
    	// DebouncingOnClickListener drops rapid repeated clicks. Only the first click is forwarded
    	// until the listener's posted reset runs, so a double tap calls doHeadRightHandle once.
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.doHeadRightHandle();
    		}
    	});
    	view = finder.findRequiredView(source, R.id.ui_live_pic_1, "field 'mIvLivePic1' and method 'selSearchGoods1'");
    	target.mIvLivePic1 = finder.castView(view, R.id.ui_live_pic_1, "field 'mIvLivePic1'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.selSearchGoods1();
    		}
    	});
    	view = finder.findRequiredView(source, R.id.ui_live_pic_2, "field 'mIvLivePic2' and method 'selSearchGoods2'");
    	target.mIvLivePic2 = finder.castView(view, R.id.ui_live_pic_2, "field 'mIvLivePic2'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.selSearchGoods2();
    		}
    	});
    	// The example screenshot view gets no click handler here. The activity sets its listener
    	// itself in fillWithViews, so that it can open the image browser.
    	view = finder.findRequiredView(source, R.id.live_pic_exp, "field 'mIvLivePicExp'");
    	target.mIvLivePicExp = finder.castView(view, R.id.live_pic_exp, "field 'mIvLivePicExp'");
    	view = finder.findRequiredView(source, R.id.ui_pay_pic, "field 'mIvPayPic' and method 'selPayPic'");
    	target.mIvPayPic = finder.castView(view, R.id.ui_pay_pic, "field 'mIvPayPic'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.selPayPic();
    		}
    	});
    	view = finder.findRequiredView(source, R.id.iv_pay_time_pic, "field 'mIvPayTimePic' and method 'selDelayPayPic'");
    	target.mIvPayTimePic = finder.castView(view, R.id.iv_pay_time_pic, "field 'mIvPayTimePic'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.selDelayPayPic();
    		}
    	});
    	view = finder.findRequiredView(source, R.id.tv_pay_time_pic_tip, "field 'mTvPayTimePicTip'");
    	target.mTvPayTimePicTip = finder.castView(view, R.id.tv_pay_time_pic_tip, "field 'mTvPayTimePicTip'");
    	view = finder.findRequiredView(source, R.id.ll_pay_pic_root, "field 'mLlPayPicRoot'");
    	target.mLlPayPicRoot = finder.castView(view, R.id.ll_pay_pic_root, "field 'mLlPayPicRoot'");
    	view = finder.findRequiredView(source, R.id.ll_pay_time_pic_root, "field 'mLlPayTimePicRoot'");
    	target.mLlPayTimePicRoot = finder.castView(view, R.id.ll_pay_time_pic_root, "field 'mLlPayTimePicRoot'");
    	view = finder.findRequiredView(source, R.id.pay_live_root, "field 'mLLPayLiveRoot'");
    	target.mLLPayLiveRoot = finder.castView(view, R.id.pay_live_root, "field 'mLLPayLiveRoot'");
    	// The live-screenshot submit button calls submitLivePic. Its enabled state is managed
    	// separately by the activity after a successful submit.
    	view = finder.findRequiredView(source, R.id.submit_live_pic, "field 'mBtSubLivePic' and method 'submitLivePic'");
    	target.mBtSubLivePic = finder.castView(view, R.id.submit_live_pic, "field 'mBtSubLivePic'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.submitLivePic();
    		}
    	});
    	view = finder.findRequiredView(source, R.id.task_one_title, "field 'task_one_title'");
    	target.task_one_title = finder.castView(view, R.id.task_one_title, "field 'task_one_title'");
    	view = finder.findRequiredView(source, R.id.ui_tip_live2, "field 'ui_tip_live2'");
    	target.ui_tip_live2 = finder.castView(view, R.id.ui_tip_live2, "field 'ui_tip_live2'");
    	view = finder.findRequiredView(source, R.id.ui_tip_live3, "field 'ui_tip_live3'");
    	target.ui_tip_live3 = finder.castView(view, R.id.ui_tip_live3, "field 'ui_tip_live3'");
    	view = finder.findRequiredView(source, R.id.task_five_title, "field 'task_five_title'");
    	target.task_five_title = finder.castView(view, R.id.task_five_title, "field 'task_five_title'");
    	view = finder.findRequiredView(source, R.id.ll_task_step3, "field 'mLlaskStep3'");
    	target.mLlaskStep3 = finder.castView(view, R.id.ll_task_step3, "field 'mLlaskStep3'");
    	view = finder.findRequiredView(source, R.id.ll_task_step4, "field 'mLlaskStep4'");
    	target.mLlaskStep4 = finder.castView(view, R.id.ll_task_step4, "field 'mLlaskStep4'");
    	view = finder.findRequiredView(source, R.id.task_six_title, "field 'task_six_title'");
    	target.task_six_title = finder.castView(view, R.id.task_six_title, "field 'task_six_title'");
    	view = finder.findRequiredView(source, R.id.ll_task_step5, "field 'mLlaskStep5'");
    	target.mLlaskStep5 = finder.castView(view, R.id.ll_task_step5, "field 'mLlaskStep5'");
    	view = finder.findRequiredView(source, R.id.task_seven_title, "field 'task_seven_title'");
    	target.task_seven_title = finder.castView(view, R.id.task_seven_title, "field 'task_seven_title'");
    	view = finder.findRequiredView(source, R.id.ui_trade_id, "field 'mTvTradeId'");
    	target.mTvTradeId = finder.castView(view, R.id.ui_trade_id, "field 'mTvTradeId'");
    	view = finder.findRequiredView(source, R.id.ui_item_nums, "field 'mTvItemNums'");
    	target.mTvItemNums = finder.castView(view, R.id.ui_item_nums, "field 'mTvItemNums'");
    	view = finder.findRequiredView(source, R.id.ui_item_price, "field 'mTvItemPrice'");
    	target.mTvItemPrice = finder.castView(view, R.id.ui_item_price, "field 'mTvItemPrice'");
    	view = finder.findRequiredView(source, R.id.ui_all_price, "field 'mTvAllPrice'");
    	target.mTvAllPrice = finder.castView(view, R.id.ui_all_price, "field 'mTvAllPrice'");
    	view = finder.findRequiredView(source, R.id.ui_haoping, "field 'mIvHaoPing'");
    	target.mIvHaoPing = finder.castView(view, R.id.ui_haoping, "field 'mIvHaoPing'");
    	view = finder.findRequiredView(source, R.id.ui_pic_img, "field 'mIvPicImg'");
    	target.mIvPicImg = finder.castView(view, R.id.ui_pic_img, "field 'mIvPicImg'");
    	// The final submit button calls submit. The activity disables this same button while a
    	// request is in flight.
    	view = finder.findRequiredView(source, R.id.ui_submit, "field 'mBtnSubmit' and method 'submit'");
    	target.mBtnSubmit = finder.castView(view, R.id.ui_submit, "field 'mBtnSubmit'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.submit();
    		}
    	});
    	view = finder.findRequiredView(source, R.id.ui_task_s2_submit_pic, "field 'mBtnSubmitTaskS2Pic' and method 'selTaskS2SubmitPic'");
    	target.mBtnSubmitTaskS2Pic = finder.castView(view, R.id.ui_task_s2_submit_pic, "field 'mBtnSubmitTaskS2Pic'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.selTaskS2SubmitPic();
    		}
    	});
    	view = finder.findRequiredView(source, R.id.ui_real_pay_money, "field 'mEtRealPayMoney'");
    	target.mEtRealPayMoney = finder.castView(view, R.id.ui_real_pay_money, "field 'mEtRealPayMoney'");
    	view = finder.findRequiredView(source, R.id.ui_order_id, "field 'mEtOrderId'");
    	target.mEtOrderId = finder.castView(view, R.id.ui_order_id, "field 'mEtOrderId'");
    	view = finder.findRequiredView(source, R.id.ui_qq_group, "field 'mTvQQGroup'");
    	target.mTvQQGroup = finder.castView(view, R.id.ui_qq_group, "field 'mTvQQGroup'");
    	view = finder.findRequiredView(source, R.id.ll_coupon_pic_root, "field 'll_coupon_pic_root'");
    	target.ll_coupon_pic_root = finder.castView(view, R.id.ll_coupon_pic_root, "field 'll_coupon_pic_root'");
    	view = finder.findRequiredView(source, R.id.iv_coupon_pic, "field 'iv_coupon_pic' and method 'setCouponPic'");
    	target.iv_coupon_pic = finder.castView(view, R.id.iv_coupon_pic, "field 'iv_coupon_pic'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.setCouponPic();
    		}
    	});
    	view = finder.findRequiredView(source, R.id.ui_live_task_type, "field 'mTvLiveTaskType'");
    	target.mTvLiveTaskType = finder.castView(view, R.id.ui_live_task_type, "field 'mTvLiveTaskType'");
    	view = finder.findRequiredView(source, R.id.ui_order_way, "field 'mTvOrderWay'");
    	target.mTvOrderWay = finder.castView(view, R.id.ui_order_way, "field 'mTvOrderWay'");
    	// Layout id copy_order_way is stored in the field ui_copy_key_word. No click handler is
    	// set here, because fillWithViews installs one that depends on the order way.
    	view = finder.findRequiredView(source, R.id.copy_order_way, "field 'ui_copy_key_word'");
    	target.ui_copy_key_word = finder.castView(view, R.id.copy_order_way, "field 'ui_copy_key_word'");
    	view = finder.findRequiredView(source, R.id.ui_live_start_time, "field 'mTvLiveStartTime'");
    	target.mTvLiveStartTime = finder.castView(view, R.id.ui_live_start_time, "field 'mTvLiveStartTime'");
    	view = finder.findRequiredView(source, R.id.ui_live_end_time, "field 'mTvLiveEndTime'");
    	target.mTvLiveEndTime = finder.castView(view, R.id.ui_live_end_time, "field 'mTvLiveEndTime'");
    	view = finder.findRequiredView(source, R.id.ui_task_id, "field 'ui_task_id'");
    	target.ui_task_id = finder.castView(view, R.id.ui_task_id, "field 'ui_task_id'");
    	view = finder.findRequiredView(source, R.id.ui_band_name, "field 'mTvBandName'");
    	target.mTvBandName = finder.castView(view, R.id.ui_band_name, "field 'mTvBandName'");
    	view = finder.findRequiredView(source, R.id.ui_seller_nick, "field 'mTvSellerNick'");
    	target.mTvSellerNick = finder.castView(view, R.id.ui_seller_nick, "field 'mTvSellerNick'");
    	view = finder.findRequiredView(source, R.id.ui_seller_remark, "field 'mTvSellerRemark'");
    	target.mTvSellerRemark = finder.castView(view, R.id.ui_seller_remark, "field 'mTvSellerRemark'");
    	view = finder.findRequiredView(source, R.id.coupon_line, "field 'coupon_line'");
    	target.coupon_line = finder.castView(view, R.id.coupon_line, "field 'coupon_line'");
    	view = finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon'");
    	target.ll_coupon = finder.castView(view, R.id.ll_coupon, "field 'll_coupon'");
    	view = finder.findRequiredView(source, R.id.ui_task_remark, "field 'mTvTaskRemark'");
    	target.mTvTaskRemark = finder.castView(view, R.id.ui_task_remark, "field 'mTvTaskRemark'");
    	// The following ids are looked up only to attach handlers. The views are not kept in
    	// fields, so unbind has nothing to clear for them.
    	view = finder.findRequiredView(source, R.id.show_items, "method 'shwoItems'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.shwoItems();
    		}
    	});
    	// The header back button goes to back(), which asks for confirmation before finishing.
    	view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.back();
    		}
    	});
    	view = finder.findRequiredView(source, R.id.ui_copy_seller_remark, "method 'copySellerRemark'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.copySellerRemark();
    		}
    	});
    	view = finder.findRequiredView(source, R.id.copy_task_id, "method 'copyTaskId'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.copyTaskId();
    		}
    	});
    	view = finder.findRequiredView(source, R.id.copy_coupon, "method 'copyCoupon'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.copyCoupon();
    		}
    	});
    	view = finder.findRequiredView(source, R.id.ui_copy_qq_group, "method 'copyQqGroup'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.copyQqGroup();
    		}
    	});
    	view = finder.findRequiredView(source, R.id.show_order_remark, "method 'showOrderRemark'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.showOrderRemark();
    		}
    	});
    	// The paste button id show_niantie triggers showOrderId, which fills the order-id EditText
    	// from the clipboard.
    	view = finder.findRequiredView(source, R.id.show_niantie, "method 'showOrderId'");
    	view.setOnClickListener(new DebouncingOnClickListener() {
    		@Override
    		public void doClick(View view) {
     			target.showOrderId();
    		}
    	});
  	}

  	/**
  	 * Nulls every field that bind assigned, so the activity stops holding view references after
  	 * onDestroy. Click listeners stay on the views themselves; nothing here removes them.
  	 */
  	@Override 
  	public void unbind(T target) {
    	// The order matches the assignments in bind. Any field added to bind needs a matching null
    	// here.
    	target.mTvHeadTitle = null;
    	target.mIbHeadRight = null;
    	target.mIvLivePic1 = null;
    	target.mIvLivePic2 = null;
    	target.mIvLivePicExp = null;
    	target.mIvPayPic = null;
    	target.mIvPayTimePic = null;
    	target.mTvPayTimePicTip = null;
    	target.mLlPayPicRoot = null;
    	target.mLlPayTimePicRoot = null;
    	target.mLLPayLiveRoot = null;
    	target.mBtSubLivePic = null;
    	target.task_one_title = null;
    	target.ui_tip_live2 = null;
    	target.ui_tip_live3 = null;
    	target.task_five_title = null;
    	target.mLlaskStep3 = null;
    	target.mLlaskStep4 = null;
    	target.task_six_title = null;
    	target.mLlaskStep5 = null;
    	target.task_seven_title = null;
    	target.mTvTradeId = null;
    	target.mTvItemNums = null;
    	target.mTvItemPrice = null;
    	target.mTvAllPrice = null;
    	target.mIvHaoPing = null;
    	target.mIvPicImg = null;
    	target.mBtnSubmit = null;
    	target.mBtnSubmitTaskS2Pic = null;
    	target.mEtRealPayMoney = null;
    	target.mEtOrderId = null;
    	target.mTvQQGroup = null;
    	target.ll_coupon_pic_root = null;
    	target.iv_coupon_pic = null;
    	target.mTvLiveTaskType = null;
    	target.mTvOrderWay = null;
    	target.ui_copy_key_word = null;
    	target.mTvLiveStartTime = null;
    	target.mTvLiveEndTime = null;
    	target.ui_task_id = null;
    	target.mTvBandName = null;
    	target.mTvSellerNick = null;
    	target.mTvSellerRemark = null;
    	target.coupon_line = null;
    	target.ll_coupon = null;
    	target.mTvTaskRemark = null;
  	}
}
