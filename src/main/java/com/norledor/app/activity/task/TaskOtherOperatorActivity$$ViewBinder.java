/*
 * Connects the task activity's view fields and click handlers to views looked up by resource id in
 * a layout source. bind runs once per layout. It finds each required view through the Finder,
 * casts it to the target field's declared type and stores it on the target. For views tied to a
 * handler, bind also sets a debouncing click listener that forwards the click to a target method,
 * and some of those listeners pass the clicked view cast to ImageView. unbind later clears only
 * the stored field references, so the fields are usable between a bind call and the matching
 * unbind call.
 */
package com.norledor.app.activity.task;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * Typed on T, so the same binder also serves subclasses of the activity; every field it writes and
 * every handler it calls must be reachable from this package, which rules out private members on
 * the target.
 */
public class TaskOtherOperatorActivity$$ViewBinder<T extends TaskOtherOperatorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused scratch slot: each step reassigns it before the cast and before any
    // setOnClickListener call, so every listener lands on the view just found, not on an earlier
    // one.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted
    // description ends up in that error message, so it names the field or method that needed the
    // view.
    view = finder.findRequiredView(source, R.id.ui_all_price, "field 'mTvAllPrice'");
    // castView checks the found view against the field's type; a TextView id wired to an ImageView
    // field, for example, fails here with the same description rather than later at first use.
    target.mTvAllPrice = finder.castView(view, R.id.ui_all_price, "field 'mTvAllPrice'");
    view = finder.findRequiredView(source, R.id.ui_target_item_img, "field 'mIvTargetItemImg'");
    target.mIvTargetItemImg = finder.castView(view, R.id.ui_target_item_img, "field 'mIvTargetItemImg'");
    view = finder.findRequiredView(source, R.id.ui_target_item_num, "field 'mTvTargetItemNum'");
    target.mTvTargetItemNum = finder.castView(view, R.id.ui_target_item_num, "field 'mTvTargetItemNum'");
    view = finder.findRequiredView(source, R.id.ui_target_item_price, "field 'mTvTargetItemPrice'");
    target.mTvTargetItemPrice = finder.castView(view, R.id.ui_target_item_price, "field 'mTvTargetItemPrice'");
    view = finder.findRequiredView(source, R.id.ui_search_word, "field 'mTvSearchWord'");
    target.mTvSearchWord = finder.castView(view, R.id.ui_search_word, "field 'mTvSearchWord'");
    view = finder.findRequiredView(source, R.id.ui_target_item_all_advance, "field 'mTvTargetItemAllAdvance'");
    target.mTvTargetItemAllAdvance = finder.castView(view, R.id.ui_target_item_all_advance, "field 'mTvTargetItemAllAdvance'");
    view = finder.findRequiredView(source, R.id.ui_add_item1_img, "field 'mIvAddItem1Img'");
    target.mIvAddItem1Img = finder.castView(view, R.id.ui_add_item1_img, "field 'mIvAddItem1Img'");
    view = finder.findRequiredView(source, R.id.ui_add_item1_num, "field 'mTvAddItem1Num'");
    target.mTvAddItem1Num = finder.castView(view, R.id.ui_add_item1_num, "field 'mTvAddItem1Num'");
    view = finder.findRequiredView(source, R.id.ui_add_item1_price, "field 'mTvAddItem1Price'");
    target.mTvAddItem1Price = finder.castView(view, R.id.ui_add_item1_price, "field 'mTvAddItem1Price'");
    view = finder.findRequiredView(source, R.id.ui_add_item2_img, "field 'mIvAddItem2Img'");
    target.mIvAddItem2Img = finder.castView(view, R.id.ui_add_item2_img, "field 'mIvAddItem2Img'");
    view = finder.findRequiredView(source, R.id.ui_add_item2_num, "field 'mTvAddItem2Num'");
    target.mTvAddItem2Num = finder.castView(view, R.id.ui_add_item2_num, "field 'mTvAddItem2Num'");
    view = finder.findRequiredView(source, R.id.ui_add_item2_price, "field 'mTvAddItem2Price'");
    target.mTvAddItem2Price = finder.castView(view, R.id.ui_add_item2_price, "field 'mTvAddItem2Price'");
    // The description names both the field and the handler because one lookup serves both; the
    // separate castView description below mentions only the field.
    view = finder.findRequiredView(source, R.id.ui_search_result, "field 'mIvSearchResult' and method 'onSearchResultClick'");
    target.mIvSearchResult = finder.castView(view, R.id.ui_search_result, "field 'mIvSearchResult'");
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs its next posted task, so a double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onSearchResultClick takes no argument, so this listener ignores the clicked view.
        target.onSearchResultClick();
      }
    });
    // Both item-head images route to the same onItemHeaderClick, which receives the clicked image
    // so it can tell which of the two was tapped.
    view = finder.findRequiredView(source, R.id.ui_item_head1_img, "field 'mIvItemHead1' and method 'onItemHeaderClick'");
    target.mIvItemHead1 = finder.castView(view, R.id.ui_item_head1_img, "field 'mIvItemHead1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the listener's View argument to ImageView; if it cannot, the error
        // names parameter 0 of doClick and parameter 0 of onItemHeaderClick.
        target.onItemHeaderClick(
          finder.<ImageView>castParam(p0, "doClick", 0, "onItemHeaderClick", 0));
      }
    });
    // Second view on onItemHeaderClick; the listener is a separate instance but forwards to the
    // same target method as the first.
    view = finder.findRequiredView(source, R.id.ui_item_head2_img, "field 'mIvItemHead2' and method 'onItemHeaderClick'");
    target.mIvItemHead2 = finder.castView(view, R.id.ui_item_head2_img, "field 'mIvItemHead2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemHeaderClick(
          finder.<ImageView>castParam(p0, "doClick", 0, "onItemHeaderClick", 0));
      }
    });
    // Plain field bindings follow, with no listeners, down to the target-item header.
    view = finder.findRequiredView(source, R.id.ui_task_platform, "field 'mTvTaskPlatform'");
    target.mTvTaskPlatform = finder.castView(view, R.id.ui_task_platform, "field 'mTvTaskPlatform'");
    view = finder.findRequiredView(source, R.id.ui_task_platform_tip, "field 'mTvTaskPlatformTip'");
    target.mTvTaskPlatformTip = finder.castView(view, R.id.ui_task_platform_tip, "field 'mTvTaskPlatformTip'");
    view = finder.findRequiredView(source, R.id.ui_qq_group, "field 'mTvQQGroup'");
    target.mTvQQGroup = finder.castView(view, R.id.ui_qq_group, "field 'mTvQQGroup'");
    view = finder.findRequiredView(source, R.id.tv_delay_pay, "field 'mTvDelayPay'");
    target.mTvDelayPay = finder.castView(view, R.id.tv_delay_pay, "field 'mTvDelayPay'");
    view = finder.findRequiredView(source, R.id.ui_seller_ww, "field 'mTvSellerWw'");
    target.mTvSellerWw = finder.castView(view, R.id.ui_seller_ww, "field 'mTvSellerWw'");
    view = finder.findRequiredView(source, R.id.ui_delay_pay_desc, "field 'mTvDelayPayDesc'");
    target.mTvDelayPayDesc = finder.castView(view, R.id.ui_delay_pay_desc, "field 'mTvDelayPayDesc'");
    view = finder.findRequiredView(source, R.id.ui_seller_require, "field 'mTvSellerRequire'");
    target.mTvSellerRequire = finder.castView(view, R.id.ui_seller_require, "field 'mTvSellerRequire'");
    // The container views bound from here to the search-word root are stored only as fields, so
    // the activity can change them, for example toggling their visibility, without these lookups
    // wiring any click behaviour.
    view = finder.findRequiredView(source, R.id.ui_chat_log_root, "field 'mLlChatLogRoot'");
    target.mLlChatLogRoot = finder.castView(view, R.id.ui_chat_log_root, "field 'mLlChatLogRoot'");
    view = finder.findRequiredView(source, R.id.ui_chat_log_root1, "field 'mLlChatLogRoot1'");
    target.mLlChatLogRoot1 = finder.castView(view, R.id.ui_chat_log_root1, "field 'mLlChatLogRoot1'");
    view = finder.findRequiredView(source, R.id.ui_shopping_root, "field 'mLlShoppingRoot'");
    target.mLlShoppingRoot = finder.castView(view, R.id.ui_shopping_root, "field 'mLlShoppingRoot'");
    view = finder.findRequiredView(source, R.id.ui_add_item1_root, "field 'mLlAddItem1Root'");
    target.mLlAddItem1Root = finder.castView(view, R.id.ui_add_item1_root, "field 'mLlAddItem1Root'");
    view = finder.findRequiredView(source, R.id.ui_add_item2_root, "field 'mLlAddItem2Root'");
    target.mLlAddItem2Root = finder.castView(view, R.id.ui_add_item2_root, "field 'mLlAddItem2Root'");
    view = finder.findRequiredView(source, R.id.ll_pay_trade_root, "field 'mLlPayTradeRoot'");
    target.mLlPayTradeRoot = finder.castView(view, R.id.ll_pay_trade_root, "field 'mLlPayTradeRoot'");
    view = finder.findRequiredView(source, R.id.ui_delay_pay_root, "field 'mLlDelayPayRoot'");
    target.mLlDelayPayRoot = finder.castView(view, R.id.ui_delay_pay_root, "field 'mLlDelayPayRoot'");
    view = finder.findRequiredView(source, R.id.ui_my_collect_root, "field 'mLlMyCollectRoot'");
    target.mLlMyCollectRoot = finder.castView(view, R.id.ui_my_collect_root, "field 'mLlMyCollectRoot'");
    view = finder.findRequiredView(source, R.id.ui_no_return_order_root, "field 'mLlNoReturnOrderRoot'");
    target.mLlNoReturnOrderRoot = finder.castView(view, R.id.ui_no_return_order_root, "field 'mLlNoReturnOrderRoot'");
    view = finder.findRequiredView(source, R.id.ui_qr_code_root, "field 'mRlQRCodeRoot'");
    target.mRlQRCodeRoot = finder.castView(view, R.id.ui_qr_code_root, "field 'mRlQRCodeRoot'");
    view = finder.findRequiredView(source, R.id.ui_item_link_root, "field 'mRlItemLinkRoot'");
    target.mRlItemLinkRoot = finder.castView(view, R.id.ui_item_link_root, "field 'mRlItemLinkRoot'");
    view = finder.findRequiredView(source, R.id.ui_search_word_root, "field 'mRlSearchWordRoot'");
    target.mRlSearchWordRoot = finder.castView(view, R.id.ui_search_word_root, "field 'mRlSearchWordRoot'");
    // Header, footer and rate images of the target item all call onTargerItemClick with the tapped
    // ImageView, so that one handler has to branch on which view it received.
    view = finder.findRequiredView(source, R.id.ui_target_item_header, "field 'mIvTargetItemHeader' and method 'onTargerItemClick'");
    target.mIvTargetItemHeader = finder.castView(view, R.id.ui_target_item_header, "field 'mIvTargetItemHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTargerItemClick(
          finder.<ImageView>castParam(p0, "doClick", 0, "onTargerItemClick", 0));
      }
    });
    // Footer image: same handler and same ImageView cast as the header above.
    view = finder.findRequiredView(source, R.id.ui_target_item_footer, "field 'mIvTargetItemFooter' and method 'onTargerItemClick'");
    target.mIvTargetItemFooter = finder.castView(view, R.id.ui_target_item_footer, "field 'mIvTargetItemFooter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTargerItemClick(
          finder.<ImageView>castParam(p0, "doClick", 0, "onTargerItemClick", 0));
      }
    });
    // Rate image: the third and last view routed to onTargerItemClick.
    view = finder.findRequiredView(source, R.id.ui_target_item_rate, "field 'mIvTargetItemRate' and method 'onTargerItemClick'");
    target.mIvTargetItemRate = finder.castView(view, R.id.ui_target_item_rate, "field 'mIvTargetItemRate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTargerItemClick(
          finder.<ImageView>castParam(p0, "doClick", 0, "onTargerItemClick", 0));
      }
    });
    // The shopping, my-collect and no-return-order images share onSellerRequireClick, which is
    // again told apart by the clicked ImageView argument.
    view = finder.findRequiredView(source, R.id.ui_shopping, "field 'mIvShopping' and method 'onSellerRequireClick'");
    target.mIvShopping = finder.castView(view, R.id.ui_shopping, "field 'mIvShopping'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSellerRequireClick(
          finder.<ImageView>castParam(p0, "doClick", 0, "onSellerRequireClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ui_my_collect, "field 'mIvMyCollect' and method 'onSellerRequireClick'");
    target.mIvMyCollect = finder.castView(view, R.id.ui_my_collect, "field 'mIvMyCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSellerRequireClick(
          finder.<ImageView>castParam(p0, "doClick", 0, "onSellerRequireClick", 0));
      }
    });
    // Last of the three onSellerRequireClick views.
    view = finder.findRequiredView(source, R.id.ui_no_return_order, "field 'mIvNoReturnOrder' and method 'onSellerRequireClick'");
    target.mIvNoReturnOrder = finder.castView(view, R.id.ui_no_return_order, "field 'mIvNoReturnOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSellerRequireClick(
          finder.<ImageView>castParam(p0, "doClick", 0, "onSellerRequireClick", 0));
      }
    });
    // The first added item's header, footer and rate images all go to onAddItem1Click; the three
    // views that follow the second added item mirror this setup with onAddItem2Click.
    view = finder.findRequiredView(source, R.id.ui_add_item1_header, "field 'mIvAddItem1Header' and method 'onAddItem1Click'");
    target.mIvAddItem1Header = finder.castView(view, R.id.ui_add_item1_header, "field 'mIvAddItem1Header'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddItem1Click(
          finder.<ImageView>castParam(p0, "doClick", 0, "onAddItem1Click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ui_add_item1_footer, "field 'mIvAddItem1Footer' and method 'onAddItem1Click'");
    target.mIvAddItem1Footer = finder.castView(view, R.id.ui_add_item1_footer, "field 'mIvAddItem1Footer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddItem1Click(
          finder.<ImageView>castParam(p0, "doClick", 0, "onAddItem1Click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ui_add_item1_rate, "field 'mIvAddItem1Rate' and method 'onAddItem1Click'");
    target.mIvAddItem1Rate = finder.castView(view, R.id.ui_add_item1_rate, "field 'mIvAddItem1Rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddItem1Click(
          finder.<ImageView>castParam(p0, "doClick", 0, "onAddItem1Click", 0));
      }
    });
    // Second added item: the same three-view pattern, routed to onAddItem2Click.
    view = finder.findRequiredView(source, R.id.ui_add_item2_header, "field 'mIvAddItem2Header' and method 'onAddItem2Click'");
    target.mIvAddItem2Header = finder.castView(view, R.id.ui_add_item2_header, "field 'mIvAddItem2Header'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddItem2Click(
          finder.<ImageView>castParam(p0, "doClick", 0, "onAddItem2Click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ui_add_item2_footer, "field 'mIvAddItem2Footer' and method 'onAddItem2Click'");
    target.mIvAddItem2Footer = finder.castView(view, R.id.ui_add_item2_footer, "field 'mIvAddItem2Footer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddItem2Click(
          finder.<ImageView>castParam(p0, "doClick", 0, "onAddItem2Click", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ui_add_item2_rate, "field 'mIvAddItem2Rate' and method 'onAddItem2Click'");
    target.mIvAddItem2Rate = finder.castView(view, R.id.ui_add_item2_rate, "field 'mIvAddItem2Rate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddItem2Click(
          finder.<ImageView>castParam(p0, "doClick", 0, "onAddItem2Click", 0));
      }
    });
    // The image roots for the two added items are field-only; clicks on their contents are handled
    // by the header, footer and rate listeners above.
    view = finder.findRequiredView(source, R.id.ui_add_item1_image_root, "field 'mLlAddItem1ImageRoot'");
    target.mLlAddItem1ImageRoot = finder.castView(view, R.id.ui_add_item1_image_root, "field 'mLlAddItem1ImageRoot'");
    view = finder.findRequiredView(source, R.id.ui_add_item2_image_root, "field 'mLlAddItem2ImageRoot'");
    target.mLlAddItem2ImageRoot = finder.castView(view, R.id.ui_add_item2_image_root, "field 'mLlAddItem2ImageRoot'");
    view = finder.findRequiredView(source, R.id.ll_task_step4, "field 'mLlaskStep4'");
    target.mLlaskStep4 = finder.castView(view, R.id.ll_task_step4, "field 'mLlaskStep4'");
    view = finder.findRequiredView(source, R.id.ll_pay_pic_root, "field 'mLlPayPicRoot'");
    target.mLlPayPicRoot = finder.castView(view, R.id.ll_pay_pic_root, "field 'mLlPayPicRoot'");
    // onPayOrderClick is shared by five images: both chat-log images, the order-detail image and,
    // further down, both coupon pictures. The handler gets the tapped ImageView to tell them
    // apart.
    view = finder.findRequiredView(source, R.id.ui_chat_log, "field 'mIvChatLog' and method 'onPayOrderClick'");
    target.mIvChatLog = finder.castView(view, R.id.ui_chat_log, "field 'mIvChatLog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayOrderClick(
          finder.<ImageView>castParam(p0, "doClick", 0, "onPayOrderClick", 0));
      }
    });
    // Second chat-log image on the shared onPayOrderClick handler.
    view = finder.findRequiredView(source, R.id.ui_chat_log1, "field 'mIvChatLog1' and method 'onPayOrderClick'");
    target.mIvChatLog1 = finder.castView(view, R.id.ui_chat_log1, "field 'mIvChatLog1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayOrderClick(
          finder.<ImageView>castParam(p0, "doClick", 0, "onPayOrderClick", 0));
      }
    });
    // Order-detail image, the third view on onPayOrderClick.
    view = finder.findRequiredView(source, R.id.ui_order_detail, "field 'mIvOrderDetail' and method 'onPayOrderClick'");
    target.mIvOrderDetail = finder.castView(view, R.id.ui_order_detail, "field 'mIvOrderDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayOrderClick(
          finder.<ImageView>castParam(p0, "doClick", 0, "onPayOrderClick", 0));
      }
    });
    // The real-pay-money input is stored as a field only; nothing here reacts to text changes, so
    // the activity reads it when it needs the value.
    view = finder.findRequiredView(source, R.id.ui_real_pay_money, "field 'mEtRealPayMoney'");
    target.mEtRealPayMoney = finder.castView(view, R.id.ui_real_pay_money, "field 'mEtRealPayMoney'");
    view = finder.findRequiredView(source, R.id.ui_order_id, "field 'ui_order_id'");
    target.ui_order_id = finder.castView(view, R.id.ui_order_id, "field 'ui_order_id'");
    // The submit button's listener calls doSubmit with no argument; debouncing keeps a fast double
    // tap from submitting twice in a row.
    view = finder.findRequiredView(source, R.id.ui_submit_task, "field 'mBtnSubmitTask' and method 'doSubmit'");
    target.mBtnSubmitTask = finder.castView(view, R.id.ui_submit_task, "field 'mBtnSubmitTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
      }
    });
    // The coupon, task-id and item-format views here are field-only bindings.
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon'");
    target.ll_coupon = finder.castView(view, R.id.ll_coupon, "field 'll_coupon'");
    view = finder.findRequiredView(source, R.id.ui_task_id, "field 'ui_task_id'");
    target.ui_task_id = finder.castView(view, R.id.ui_task_id, "field 'ui_task_id'");
    view = finder.findRequiredView(source, R.id.ll_task_step_t, "field 'll_task_step_t'");
    target.ll_task_step_t = finder.castView(view, R.id.ll_task_step_t, "field 'll_task_step_t'");
    view = finder.findRequiredView(source, R.id.rl_item_format_root, "field 'rl_item_format_root'");
    target.rl_item_format_root = finder.castView(view, R.id.rl_item_format_root, "field 'rl_item_format_root'");
    view = finder.findRequiredView(source, R.id.ui_item_format, "field 'ui_item_format'");
    target.ui_item_format = finder.castView(view, R.id.ui_item_format, "field 'ui_item_format'");
    view = finder.findRequiredView(source, R.id.ll_coupon_pic_root, "field 'll_coupon_pic_root'");
    target.ll_coupon_pic_root = finder.castView(view, R.id.ll_coupon_pic_root, "field 'll_coupon_pic_root'");
    view = finder.findRequiredView(source, R.id.ll_coupon_pic_root1, "field 'll_coupon_pic_root1'");
    target.ll_coupon_pic_root1 = finder.castView(view, R.id.ll_coupon_pic_root1, "field 'll_coupon_pic_root1'");
    // The coupon pictures join the onPayOrderClick group, so a change to that handler's branching
    // must cover these two ids as well.
    view = finder.findRequiredView(source, R.id.iv_coupon_pic, "field 'iv_coupon_pic' and method 'onPayOrderClick'");
    target.iv_coupon_pic = finder.castView(view, R.id.iv_coupon_pic, "field 'iv_coupon_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayOrderClick(
          finder.<ImageView>castParam(p0, "doClick", 0, "onPayOrderClick", 0));
      }
    });
    // Second coupon picture, the last of the five views on onPayOrderClick.
    view = finder.findRequiredView(source, R.id.iv_coupon_pic1, "field 'iv_coupon_pic1' and method 'onPayOrderClick'");
    target.iv_coupon_pic1 = finder.castView(view, R.id.iv_coupon_pic1, "field 'iv_coupon_pic1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayOrderClick(
          finder.<ImageView>castParam(p0, "doClick", 0, "onPayOrderClick", 0));
      }
    });
    // Last field-only binding; after this point only method bindings remain.
    view = finder.findRequiredView(source, R.id.rl_pay_time, "field 'mRlPayTime'");
    target.mRlPayTime = finder.castView(view, R.id.rl_pay_time, "field 'mRlPayTime'");
    // From here on each view is looked up only to attach a listener and is never stored, so unbind
    // has nothing of these to clear. The description starts with "method" because no field depends
    // on the view.
    view = finder.findRequiredView(source, R.id.show_order_remark, "method 'showOrderRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderRemark();
      }
    });
    // The show_niantie view triggers showOrderId.
    view = finder.findRequiredView(source, R.id.show_niantie, "method 'showOrderId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderId();
      }
    });
    // Back control: forwards to the target's back method, with debouncing like every other
    // listener here.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // A second route into onSearchResultClick: both this upload view and the search-result image
    // call the same no-argument handler.
    view = finder.findRequiredView(source, R.id.ui_upload_search_img, "method 'onSearchResultClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchResultClick();
      }
    });
    // The upload controls that follow each call their own no-argument method, so no cast is needed
    // in these listeners.
    view = finder.findRequiredView(source, R.id.ui_upload_item, "method 'uploadItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadItem();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_upload_target_img, "method 'uploadTargetItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadTargetItem();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_upload_add_item1_img, "method 'uploadAddItem1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadAddItem1();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_upload_add_item2_img, "method 'uploadAddItem2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadAddItem2();
      }
    });
    // The view with id ui_copy_item_link is bound to copyKeyWord; the key-word copy id further
    // down is bound to copySeachkey.
    view = finder.findRequiredView(source, R.id.ui_copy_item_link, "method 'copyKeyWord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyKeyWord();
      }
    });
    // Copy actions for the task id and the coupon follow, each with its own handler.
    view = finder.findRequiredView(source, R.id.copy_task_id, "method 'copyTaskId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyTaskId();
      }
    });
    view = finder.findRequiredView(source, R.id.copy_coupon, "method 'copyCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyCoupon();
      }
    });
    // The key-word copy view forwards to copySeachkey, so keep that method name exact if it is
    // ever renamed.
    view = finder.findRequiredView(source, R.id.ui_copy_key_word, "method 'copySeachkey'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copySeachkey();
      }
    });
    // The QR-code control opens viewQRCode rather than copying anything, despite sitting with the
    // copy ids.
    view = finder.findRequiredView(source, R.id.ui_copy_qr_code, "method 'viewQRCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewQRCode();
      }
    });
    // Final binding: if any earlier lookup threw, this listener is never attached.
    view = finder.findRequiredView(source, R.id.ui_copy_qq_group, "method 'copyQqGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyQqGroup();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling each reference means later code that reads these fields after unbind gets null
    // instead of a view from the released layout.
    target.mTvAllPrice = null;
    target.mIvTargetItemImg = null;
    target.mTvTargetItemNum = null;
    target.mTvTargetItemPrice = null;
    target.mTvSearchWord = null;
    target.mTvTargetItemAllAdvance = null;
    target.mIvAddItem1Img = null;
    target.mTvAddItem1Num = null;
    target.mTvAddItem1Price = null;
    target.mIvAddItem2Img = null;
    target.mTvAddItem2Num = null;
    target.mTvAddItem2Price = null;
    target.mIvSearchResult = null;
    target.mIvItemHead1 = null;
    target.mIvItemHead2 = null;
    target.mTvTaskPlatform = null;
    target.mTvTaskPlatformTip = null;
    target.mTvQQGroup = null;
    target.mTvDelayPay = null;
    target.mTvSellerWw = null;
    target.mTvDelayPayDesc = null;
    target.mTvSellerRequire = null;
    target.mLlChatLogRoot = null;
    target.mLlChatLogRoot1 = null;
    target.mLlShoppingRoot = null;
    target.mLlAddItem1Root = null;
    target.mLlAddItem2Root = null;
    target.mLlPayTradeRoot = null;
    target.mLlDelayPayRoot = null;
    target.mLlMyCollectRoot = null;
    target.mLlNoReturnOrderRoot = null;
    target.mRlQRCodeRoot = null;
    target.mRlItemLinkRoot = null;
    target.mRlSearchWordRoot = null;
    target.mIvTargetItemHeader = null;
    target.mIvTargetItemFooter = null;
    target.mIvTargetItemRate = null;
    target.mIvShopping = null;
    target.mIvMyCollect = null;
    target.mIvNoReturnOrder = null;
    target.mIvAddItem1Header = null;
    target.mIvAddItem1Footer = null;
    target.mIvAddItem1Rate = null;
    target.mIvAddItem2Header = null;
    target.mIvAddItem2Footer = null;
    target.mIvAddItem2Rate = null;
    target.mLlAddItem1ImageRoot = null;
    target.mLlAddItem2ImageRoot = null;
    target.mLlaskStep4 = null;
    target.mLlPayPicRoot = null;
    target.mIvChatLog = null;
    target.mIvChatLog1 = null;
    target.mIvOrderDetail = null;
    // The input field is cleared like the others, so any value the activity needs from it must be
    // read before unbind runs.
    target.mEtRealPayMoney = null;
    target.ui_order_id = null;
    target.mBtnSubmitTask = null;
    target.ll_coupon = null;
    target.ui_task_id = null;
    target.ll_task_step_t = null;
    target.rl_item_format_root = null;
    target.ui_item_format = null;
    target.ll_coupon_pic_root = null;
    target.ll_coupon_pic_root1 = null;
    target.iv_coupon_pic = null;
    target.iv_coupon_pic1 = null;
    // Last field, matching the final field bound in bind; a field added to bind needs a matching
    // line here.
    target.mRlPayTime = null;
  }
}
