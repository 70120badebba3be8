/*
 * Wires the views of a TaskOperatorActivity layout to that activity's fields and click methods,
 * and later drops those field references. bind looks each id up through the ButterKnife Finder,
 * casts the view to the field's declared type and stores it on the target. For ids that also name
 * a click method, bind attaches a debouncing listener that forwards the click to that method.
 * unbind only nulls the fields that bind assigned, so it belongs after bind, once the activity no
 * longer needs its views. Some ids are bound solely for a click method and have no field, so
 * unbind has nothing to clear for them.
 */
package com.norledor.app.activity.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * Typed on T so one binder serves TaskOperatorActivity and any subclass. Every field and method it
 * touches must be accessible from this package, so they cannot be private on the activity.
 */
public class TaskOperatorActivity$$ViewBinder<T extends com.norledor.app.activity.task.TaskOperatorActivity>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Runs the lookups in a fixed sequence. The Finder throws on the first id that is missing from
	 * source, or whose view does not match its field's type. Fields assigned before that point
	 * stay set and the later ones stay unset. source is whatever the Finder resolves ids against,
	 * for example the activity itself.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, and each findRequiredView overwrites it. A
		// listener must therefore be attached before the next lookup replaces the reference.
		View view;
		// The quoted text only builds the Finder's error message, naming the field and method that
		// needed this id. It does not change which view is found.
		view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
		// castView takes its target type from the field being assigned. Changing a field's
		// declared type therefore changes the check made here.
		target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
		// A description naming both a field and a method marks an id that fills a field and also
		// gets a click handler just below.
		view = finder.findRequiredView(source, R.id.ui_head_right, "field 'mIbHeadRight' and method 'doHeadRightHandle'");
		target.mIbHeadRight = finder.castView(view, R.id.ui_head_right, "field 'mIbHeadRight'");
		// DebouncingOnClickListener keeps one enabled flag shared by all its instances. A click
		// turns the flag off and posts a runnable to the view that turns it back on. A quick
		// double tap therefore calls doHeadRightHandle once, and a tap on any other debounced view
		// in that window is dropped.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// target is captured as a final parameter, so the listener keeps the activity
				// reachable for as long as the view holds the listener.
				target.doHeadRightHandle();
			}
		});
		// Same pattern as the head-right button: field first, then a listener calling
		// selSearchResult. The clicked view p0 is never passed on, so each target method takes no
		// parameters.
		view = finder.findRequiredView(source, R.id.ui_search_result, "field 'mIvSearchResult' and method 'selSearchResult'");
		target.mIvSearchResult = finder.castView(view, R.id.ui_search_result, "field 'mIvSearchResult'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selSearchResult();
			}
		});
		// The two search-goods ids feed separate fields and separate methods. Each listener is its
		// own instance but shares the same debounce flag.
		view = finder.findRequiredView(source, R.id.ui_search_goods1, "field 'mIvSearchGoods1' and method 'selSearchGoods1'");
		target.mIvSearchGoods1 = finder.castView(view, R.id.ui_search_goods1, "field 'mIvSearchGoods1'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selSearchGoods1();
			}
		});
		view = finder.findRequiredView(source, R.id.ui_search_goods2, "field 'mIvSearchGoods2' and method 'selSearchGoods2'");
		target.mIvSearchGoods2 = finder.castView(view, R.id.ui_search_goods2, "field 'mIvSearchGoods2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selSearchGoods2();
			}
		});
		// Header, footer and rate follow one after another, each routing its click to its own sel
		// method.
		view = finder.findRequiredView(source, R.id.ui_main_goods_header, "field 'mIvMainGoodsHeader' and method 'selMainGoodsHeader'");
		target.mIvMainGoodsHeader = finder.castView(view, R.id.ui_main_goods_header, "field 'mIvMainGoodsHeader'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selMainGoodsHeader();
			}
		});
		view = finder.findRequiredView(source, R.id.ui_main_goods_footer, "field 'mIvMainGoodsFooter' and method 'selMainGoodsFooter'");
		target.mIvMainGoodsFooter = finder.castView(view, R.id.ui_main_goods_footer, "field 'mIvMainGoodsFooter'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selMainGoodsFooter();
			}
		});
		view = finder.findRequiredView(source, R.id.ui_main_goods_rate, "field 'mIvMainGoodsRate' and method 'selMainGoodsRate'");
		target.mIvMainGoodsRate = finder.castView(view, R.id.ui_main_goods_rate, "field 'mIvMainGoodsRate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selMainGoodsRate();
			}
		});
		// Field name and id differ here, mIvAskEverybody against ui_ask_everybody_pic. The id, not
		// the name, decides which view is found.
		view = finder.findRequiredView(source, R.id.ui_ask_everybody_pic, "field 'mIvAskEverybody' and method 'askEveryBody'");
		target.mIvAskEverybody = finder.castView(view, R.id.ui_ask_everybody_pic, "field 'mIvAskEverybody'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.askEveryBody();
			}
		});
		// Both shop-goods views get their own show method. A tap on one blocks a tap on the other
		// until the debounce flag is re-enabled.
		view = finder.findRequiredView(source, R.id.ui_shop_goods1, "field 'mIvShopGoods1' and method 'showGoods1'");
		target.mIvShopGoods1 = finder.castView(view, R.id.ui_shop_goods1, "field 'mIvShopGoods1'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showGoods1();
			}
		});
		view = finder.findRequiredView(source, R.id.ui_shop_goods2, "field 'mIvShopGoods2' and method 'showGoods2'");
		target.mIvShopGoods2 = finder.castView(view, R.id.ui_shop_goods2, "field 'mIvShopGoods2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showGoods2();
			}
		});
		// The pay, chat and pay-time pictures are clickable. Their containing roots are bound
		// further down as plain fields without listeners.
		view = finder.findRequiredView(source, R.id.ui_pay_pic, "field 'mIvPayPic' and method 'selPayPic'");
		target.mIvPayPic = finder.castView(view, R.id.ui_pay_pic, "field 'mIvPayPic'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selPayPic();
			}
		});
		view = finder.findRequiredView(source, R.id.ui_chat_pic, "field 'mIvChatPic' and method 'selChatPic'");
		target.mIvChatPic = finder.castView(view, R.id.ui_chat_pic, "field 'mIvChatPic'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selChatPic();
			}
		});
		// The id here carries the iv_ prefix, and its method selDelayPayPic does not echo the
		// field name. The pairing comes only from the strings and the call written here.
		view = finder.findRequiredView(source, R.id.iv_pay_time_pic, "field 'mIvPayTimePic' and method 'selDelayPayPic'");
		target.mIvPayTimePic = finder.castView(view, R.id.iv_pay_time_pic, "field 'mIvPayTimePic'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selDelayPayPic();
			}
		});
		// A run of ids follows that are bound as fields only, with no click handlers. A missing id
		// still aborts bind, because findRequiredView has no optional path.
		view = finder.findRequiredView(source, R.id.tv_pay_time_pic_tip, "field 'mTvPayTimePicTip'");
		target.mTvPayTimePicTip = finder.castView(view, R.id.tv_pay_time_pic_tip, "field 'mTvPayTimePicTip'");
		view = finder.findRequiredView(source, R.id.ll_pay_pic_root, "field 'mLlPayPicRoot'");
		target.mLlPayPicRoot = finder.castView(view, R.id.ll_pay_pic_root, "field 'mLlPayPicRoot'");
		view = finder.findRequiredView(source, R.id.ll_chat_pic_root, "field 'mLlChatPicRoot'");
		target.mLlChatPicRoot = finder.castView(view, R.id.ll_chat_pic_root, "field 'mLlChatPicRoot'");
		view = finder.findRequiredView(source, R.id.ll_pay_time_pic_root, "field 'mLlPayTimePicRoot'");
		target.mLlPayTimePicRoot = finder.castView(view, R.id.ll_pay_time_pic_root, "field 'mLlPayTimePicRoot'");
		// These snake_case names are the activity's own field names. The binder writes to them
		// under exactly these names.
		view = finder.findRequiredView(source, R.id.tv_shop_out_title, "field 'tv_shop_out_title'");
		target.tv_shop_out_title = finder.castView(view, R.id.tv_shop_out_title, "field 'tv_shop_out_title'");
		view = finder.findRequiredView(source, R.id.task_s3_1_text, "field 'task_s3_1_text'");
		target.task_s3_1_text = finder.castView(view, R.id.task_s3_1_text, "field 'task_s3_1_text'");
		view = finder.findRequiredView(source, R.id.shop_in_title, "field 'shop_in_title'");
		target.shop_in_title = finder.castView(view, R.id.shop_in_title, "field 'shop_in_title'");
		view = finder.findRequiredView(source, R.id.task_s3_2_text, "field 'task_s3_2_text'");
		target.task_s3_2_text = finder.castView(view, R.id.task_s3_2_text, "field 'task_s3_2_text'");
		view = finder.findRequiredView(source, R.id.task_four_title, "field 'task_four_title'");
		target.task_four_title = finder.castView(view, R.id.task_four_title, "field 'task_four_title'");
		view = finder.findRequiredView(source, R.id.task_five_title, "field 'task_five_title'");
		target.task_five_title = finder.castView(view, R.id.task_five_title, "field 'task_five_title'");
		// mLlaskStep4 and mLlaskStep5 take ll_task_step4 and ll_task_step5 and sit between the
		// step titles. Their order only decides which lookup fails first on a layout that lacks
		// ids.
		view = finder.findRequiredView(source, R.id.ll_task_step4, "field 'mLlaskStep4'");
		target.mLlaskStep4 = finder.castView(view, R.id.ll_task_step4, "field 'mLlaskStep4'");
		view = finder.findRequiredView(source, R.id.task_six_title, "field 'task_six_title'");
		target.task_six_title = finder.castView(view, R.id.task_six_title, "field 'task_six_title'");
		view = finder.findRequiredView(source, R.id.ll_task_step5, "field 'mLlaskStep5'");
		target.mLlaskStep5 = finder.castView(view, R.id.ll_task_step5, "field 'mLlaskStep5'");
		view = finder.findRequiredView(source, R.id.task_seven_title, "field 'task_seven_title'");
		target.task_seven_title = finder.castView(view, R.id.task_seven_title, "field 'task_seven_title'");
		// Trade id, quantity, price and total views are stored on the target. Nothing is read from
		// them here.
		view = finder.findRequiredView(source, R.id.ui_trade_id, "field 'mTvTradeId'");
		target.mTvTradeId = finder.castView(view, R.id.ui_trade_id, "field 'mTvTradeId'");
		view = finder.findRequiredView(source, R.id.ui_item_nums, "field 'mTvItemNums'");
		target.mTvItemNums = finder.castView(view, R.id.ui_item_nums, "field 'mTvItemNums'");
		view = finder.findRequiredView(source, R.id.ui_item_price, "field 'mTvItemPrice'");
		target.mTvItemPrice = finder.castView(view, R.id.ui_item_price, "field 'mTvItemPrice'");
		view = finder.findRequiredView(source, R.id.ui_all_price, "field 'mTvAllPrice'");
		target.mTvAllPrice = finder.castView(view, R.id.ui_all_price, "field 'mTvAllPrice'");
		// The two image fields mIvHaoPing and mIvPicImg have no listener, unlike the pictures
		// bound earlier.
		view = finder.findRequiredView(source, R.id.ui_haoping, "field 'mIvHaoPing'");
		target.mIvHaoPing = finder.castView(view, R.id.ui_haoping, "field 'mIvHaoPing'");
		view = finder.findRequiredView(source, R.id.ui_pic_img, "field 'mIvPicImg'");
		target.mIvPicImg = finder.castView(view, R.id.ui_pic_img, "field 'mIvPicImg'");
		// Two parallel groups follow, with suffix 1 and suffix 2: picture, tip, line, count, price
		// and root. Each member of group 1 has a counterpart in group 2, and unbind clears both
		// groups.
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
		// Keyword, seller nick and seller remark are fields only. The seller remark's copy action
		// is wired later through ui_copy_seller_remark, which has no field.
		view = finder.findRequiredView(source, R.id.ui_key_word, "field 'mTvKeyWord'");
		target.mTvKeyWord = finder.castView(view, R.id.ui_key_word, "field 'mTvKeyWord'");
		view = finder.findRequiredView(source, R.id.ui_seller_nick, "field 'mTvSellerNick'");
		target.mTvSellerNick = finder.castView(view, R.id.ui_seller_nick, "field 'mTvSellerNick'");
		view = finder.findRequiredView(source, R.id.ui_seller_remark, "field 'mTvSellerRemark'");
		target.mTvSellerRemark = finder.castView(view, R.id.ui_seller_remark, "field 'mTvSellerRemark'");
		// coupon_line and ll_coupon are kept without handlers. Clicks for the coupon area come
		// from copy_coupon and iv_coupon_pic, bound further down.
		view = finder.findRequiredView(source, R.id.coupon_line, "field 'coupon_line'");
		target.coupon_line = finder.castView(view, R.id.coupon_line, "field 'coupon_line'");
		view = finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon'");
		target.ll_coupon = finder.castView(view, R.id.ll_coupon, "field 'll_coupon'");
		// The id and the field share the name ui_task_id. Its copy action is the separate id
		// copy_task_id.
		view = finder.findRequiredView(source, R.id.ui_task_id, "field 'ui_task_id'");
		target.ui_task_id = finder.castView(view, R.id.ui_task_id, "field 'ui_task_id'");
		// Clicks on the submit button go to submit(). Because the debounce flag is shared, a
		// second tap in the same window is dropped, not queued.
		view = finder.findRequiredView(source, R.id.ui_submit, "field 'mBtnSubmit' and method 'submit'");
		target.mBtnSubmit = finder.castView(view, R.id.ui_submit, "field 'mBtnSubmit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.submit();
			}
		});
		// The picture-submit buttons are bound in the order S1, S3, S2. The S3 one uses id
		// ui_task_s3_1_submit_pic, field mBtnSubmitTask3Pic and method selTaskS3SubmitPic.
		view = finder.findRequiredView(source, R.id.ui_task_s1_submit_pic, "field 'mBtnSubmitTaskS1Pic' and method 'selTaskS1SubmitPic'");
		target.mBtnSubmitTaskS1Pic = finder.castView(view, R.id.ui_task_s1_submit_pic, "field 'mBtnSubmitTaskS1Pic'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selTaskS1SubmitPic();
			}
		});
		view = finder.findRequiredView(source, R.id.ui_task_s3_1_submit_pic, "field 'mBtnSubmitTask3Pic' and method 'selTaskS3SubmitPic'");
		target.mBtnSubmitTask3Pic = finder.castView(view, R.id.ui_task_s3_1_submit_pic, "field 'mBtnSubmitTask3Pic'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selTaskS3SubmitPic();
			}
		});
		view = finder.findRequiredView(source, R.id.ui_task_s2_submit_pic, "field 'mBtnSubmitTaskS2Pic' and method 'selTaskS2SubmitPic'");
		target.mBtnSubmitTaskS2Pic = finder.castView(view, R.id.ui_task_s2_submit_pic, "field 'mBtnSubmitTaskS2Pic'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selTaskS2SubmitPic();
			}
		});
		// doSubShopWW, checkGoods and checkItem are wired the same way, each button keeping a
		// field for later use by the activity.
		view = finder.findRequiredView(source, R.id.ui_sub_shop_ww, "field 'mBtnSubShopWW' and method 'doSubShopWW'");
		target.mBtnSubShopWW = finder.castView(view, R.id.ui_sub_shop_ww, "field 'mBtnSubShopWW'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doSubShopWW();
			}
		});
		view = finder.findRequiredView(source, R.id.ui_sub_check_item, "field 'mBtnSubCheckItem' and method 'checkGoods'");
		target.mBtnSubCheckItem = finder.castView(view, R.id.ui_sub_check_item, "field 'mBtnSubCheckItem'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.checkGoods();
			}
		});
		view = finder.findRequiredView(source, R.id.ui_help_check_item, "field 'mBtnHelpCheckItem' and method 'checkItem'");
		target.mBtnHelpCheckItem = finder.castView(view, R.id.ui_help_check_item, "field 'mBtnHelpCheckItem'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.checkItem();
			}
		});
		// The three inputs are only stored here, and this binder never reads or checks their text.
		view = finder.findRequiredView(source, R.id.ui_item_url, "field 'mEtItemUrl'");
		target.mEtItemUrl = finder.castView(view, R.id.ui_item_url, "field 'mEtItemUrl'");
		view = finder.findRequiredView(source, R.id.ui_real_pay_money, "field 'mEtRealPayMoney'");
		target.mEtRealPayMoney = finder.castView(view, R.id.ui_real_pay_money, "field 'mEtRealPayMoney'");
		view = finder.findRequiredView(source, R.id.ui_order_id, "field 'mEtOrderId'");
		target.mEtOrderId = finder.castView(view, R.id.ui_order_id, "field 'mEtOrderId'");
		// Tip, detail, group and delay-pay text views are fields with no listeners.
		view = finder.findRequiredView(source, R.id.ui_task_s1_detail1_tip, "field 'mTvTaskS1Detail1Tip'");
		target.mTvTaskS1Detail1Tip = finder.castView(view, R.id.ui_task_s1_detail1_tip, "field 'mTvTaskS1Detail1Tip'");
		view = finder.findRequiredView(source, R.id.ui_task_s1_detail5_text, "field 'mTvTaskS1Detail5'");
		target.mTvTaskS1Detail5 = finder.castView(view, R.id.ui_task_s1_detail5_text, "field 'mTvTaskS1Detail5'");
		view = finder.findRequiredView(source, R.id.ui_qq_group, "field 'mTvQQGroup'");
		target.mTvQQGroup = finder.castView(view, R.id.ui_qq_group, "field 'mTvQQGroup'");
		view = finder.findRequiredView(source, R.id.tv_delay_pay, "field 'mTvDelayPay'");
		target.mTvDelayPay = finder.castView(view, R.id.tv_delay_pay, "field 'mTvDelayPay'");
		// Three product pictures with consecutive ids, plus their root mLlProRoot right after. The
		// help action for this area comes later through ui_pro_help, which has no field.
		view = finder.findRequiredView(source, R.id.ui_pro_main_pic_1, "field 'mIvProMainPic1'");
		target.mIvProMainPic1 = finder.castView(view, R.id.ui_pro_main_pic_1, "field 'mIvProMainPic1'");
		view = finder.findRequiredView(source, R.id.ui_pro_main_pic_2, "field 'mIvProMainPic2'");
		target.mIvProMainPic2 = finder.castView(view, R.id.ui_pro_main_pic_2, "field 'mIvProMainPic2'");
		view = finder.findRequiredView(source, R.id.ui_pro_main_pic_3, "field 'mIvProMainPic3'");
		target.mIvProMainPic3 = finder.castView(view, R.id.ui_pro_main_pic_3, "field 'mIvProMainPic3'");
		view = finder.findRequiredView(source, R.id.ui_pro_root, "field 'mLlProRoot'");
		target.mLlProRoot = finder.castView(view, R.id.ui_pro_root, "field 'mLlProRoot'");
		// The delay-pay and item-format line, root and value views are bound as fields without
		// handlers.
		view = finder.findRequiredView(source, R.id.tv_delay_pay_line, "field 'mTvDelayPayLine'");
		target.mTvDelayPayLine = finder.castView(view, R.id.tv_delay_pay_line, "field 'mTvDelayPayLine'");
		view = finder.findRequiredView(source, R.id.rl_delay_pay_root, "field 'mRlDelayPayRoot'");
		target.mRlDelayPayRoot = finder.castView(view, R.id.rl_delay_pay_root, "field 'mRlDelayPayRoot'");
		view = finder.findRequiredView(source, R.id.tv_item_format_line, "field 'tv_item_format_line'");
		target.tv_item_format_line = finder.castView(view, R.id.tv_item_format_line, "field 'tv_item_format_line'");
		view = finder.findRequiredView(source, R.id.rl_item_format_root, "field 'rl_item_format_root'");
		target.rl_item_format_root = finder.castView(view, R.id.rl_item_format_root, "field 'rl_item_format_root'");
		view = finder.findRequiredView(source, R.id.ui_item_format, "field 'ui_item_format'");
		target.ui_item_format = finder.castView(view, R.id.ui_item_format, "field 'ui_item_format'");
		// The coupon picture root is a field only; the picture inside it, below, gets both a field
		// and a click method.
		view = finder.findRequiredView(source, R.id.ll_coupon_pic_root, "field 'll_coupon_pic_root'");
		target.ll_coupon_pic_root = finder.castView(view, R.id.ll_coupon_pic_root, "field 'll_coupon_pic_root'");
		// Bound to the field iv_coupon_pic and to the click method setCouponPic. Like every target
		// method here, it takes no arguments.
		view = finder.findRequiredView(source, R.id.iv_coupon_pic, "field 'iv_coupon_pic' and method 'setCouponPic'");
		target.iv_coupon_pic = finder.castView(view, R.id.iv_coupon_pic, "field 'iv_coupon_pic'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.setCouponPic();
			}
		});
		// ui_copy_key_word is kept as a field with no listener. The copy ids below are the
		// reverse: a listener but no field.
		view = finder.findRequiredView(source, R.id.ui_copy_key_word, "field 'ui_copy_key_word'");
		target.ui_copy_key_word = finder.castView(view, R.id.ui_copy_key_word, "field 'ui_copy_key_word'");
		// From here on, each id is bound for its click method only. No field keeps the view, so
		// unbind has nothing to null for these, and their listeners stay on the views.
		view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		// The seller-remark copy id calls copySellerRemark, and no field is assigned for it.
		view = finder.findRequiredView(source, R.id.ui_copy_seller_remark, "method 'copySellerRemark'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.copySellerRemark();
			}
		});
		// copy_task_id is separate from ui_task_id above, and only this id reacts to clicks.
		view = finder.findRequiredView(source, R.id.copy_task_id, "method 'copyTaskId'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.copyTaskId();
			}
		});
		// copy_coupon forwards to copyCoupon. ll_coupon and coupon_line, bound earlier, carry no
		// handler of their own.
		view = finder.findRequiredView(source, R.id.copy_coupon, "method 'copyCoupon'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.copyCoupon();
			}
		});
		// ui_copy_qq_group calls copyQqGroup, while the text it sits beside is held in mTvQQGroup.
		view = finder.findRequiredView(source, R.id.ui_copy_qq_group, "method 'copyQqGroup'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.copyQqGroup();
			}
		});
		// ui_pro_help is paired with doRroHelp, spelled exactly as the method is declared on the
		// activity.
		view = finder.findRequiredView(source, R.id.ui_pro_help, "method 'doRroHelp'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doRroHelp();
			}
		});
		// show_order_remark calls showOrderRemark. Like the other method-only ids, a missing view
		// still makes bind throw.
		view = finder.findRequiredView(source, R.id.show_order_remark, "method 'showOrderRemark'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showOrderRemark();
			}
		});
		// show_niantie calls showOrderId. This pairing is fixed by this line, not derived from the
		// id's name.
		view = finder.findRequiredView(source, R.id.show_niantie, "method 'showOrderId'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.showOrderId();
			}
		});
	}

	/**
	 * Reverses only the field assignments made in bind, in the same order. It neither calls the
	 * Finder nor removes click listeners, so a click that arrives after unbind still reaches the
	 * target's methods, which then find these fields null.
	 */
	@Override
	public void unbind(T target) {
		// After this line and the ones below, the target holds no references to the views stored
		// in bind.
		target.mTvHeadTitle = null;
		target.mIbHeadRight = null;
		target.mIvSearchResult = null;
		target.mIvSearchGoods1 = null;
		target.mIvSearchGoods2 = null;
		target.mIvMainGoodsHeader = null;
		target.mIvMainGoodsFooter = null;
		target.mIvMainGoodsRate = null;
		target.mIvAskEverybody = null;
		target.mIvShopGoods1 = null;
		target.mIvShopGoods2 = null;
		target.mIvPayPic = null;
		target.mIvChatPic = null;
		target.mIvPayTimePic = null;
		target.mTvPayTimePicTip = null;
		target.mLlPayPicRoot = null;
		target.mLlChatPicRoot = null;
		target.mLlPayTimePicRoot = null;
		target.tv_shop_out_title = null;
		target.task_s3_1_text = null;
		target.shop_in_title = null;
		target.task_s3_2_text = null;
		target.task_four_title = null;
		target.task_five_title = null;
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
		target.mTvKeyWord = null;
		target.mTvSellerNick = null;
		target.mTvSellerRemark = null;
		target.coupon_line = null;
		target.ll_coupon = null;
		target.ui_task_id = null;
		// The button fields are cleared even though their listeners remain attached to the views.
		target.mBtnSubmit = null;
		target.mBtnSubmitTaskS1Pic = null;
		target.mBtnSubmitTask3Pic = null;
		target.mBtnSubmitTaskS2Pic = null;
		target.mBtnSubShopWW = null;
		target.mBtnSubCheckItem = null;
		target.mBtnHelpCheckItem = null;
		target.mEtItemUrl = null;
		target.mEtRealPayMoney = null;
		target.mEtOrderId = null;
		target.mTvTaskS1Detail1Tip = null;
		target.mTvTaskS1Detail5 = null;
		target.mTvQQGroup = null;
		target.mTvDelayPay = null;
		target.mIvProMainPic1 = null;
		target.mIvProMainPic2 = null;
		target.mIvProMainPic3 = null;
		target.mLlProRoot = null;
		target.mTvDelayPayLine = null;
		target.mRlDelayPayRoot = null;
		target.tv_item_format_line = null;
		target.rl_item_format_root = null;
		target.ui_item_format = null;
		target.ll_coupon_pic_root = null;
		target.iv_coupon_pic = null;
		// The last cleared field matches the last field assigned in bind. A new field binding
		// added to bind needs a matching line here, or its reference outlives unbind.
		target.ui_copy_key_word = null;
	}
}
