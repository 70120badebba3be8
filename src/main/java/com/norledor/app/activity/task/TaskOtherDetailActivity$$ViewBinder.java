/*
 * Connects the views of a task detail screen to fields of a TaskOtherDetailActivity and sends
 * their clicks and long clicks to methods on it. bind finds each view by resource id through the
 * supplied ButterKnife.Finder, casts it to the field's declared type and stores it on the target.
 * For interactive views it then registers listeners that call back into the target. unbind later
 * sets the stored fields back to null. Every lookup is required, so bind must run after the
 * activity's layout is in place, and the layout must contain every id named here. The fields are
 * only usable between bind and unbind.
 */
package com.norledor.app.activity.task;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * The bound T may be TaskOtherDetailActivity or a subclass. Fields are written directly on target
 * from this class, so each of them must be reachable from this package and cannot be private.
 */
public class TaskOtherDetailActivity$$ViewBinder<T extends com.norledor.app.activity.task.TaskOtherDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, such as the activity or a root view, and finder
   * decides how an id is resolved against it. Lookups run top to bottom. The first missing or
   * wrongly typed view throws, which leaves the fields before it assigned and the rest unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This single local is reused for every lookup. Each setOnClickListener or
    // setOnLongClickListener applies to the view found most recently, so a listener block must
    // stay directly after its own findRequiredView.
    View view;
    // The quoted description appears only in the exception thrown when the id is absent, naming
    // the field and any methods that wanted it. Keep it in step with renames so errors still point
    // at the right member.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    // castView casts to the type of the field being assigned. If the layout puts a different
    // widget class under this id, the failure is an exception carrying the same description rather
    // than a bare ClassCastException.
    target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    view = finder.findRequiredView(source, R.id.ui_target_item_img, "field 'mIvTargetItemImg'");
    target.mIvTargetItemImg = finder.castView(view, R.id.ui_target_item_img, "field 'mIvTargetItemImg'");
    view = finder.findRequiredView(source, R.id.ui_target_item_num, "field 'mTvTargetItemNum'");
    target.mTvTargetItemNum = finder.castView(view, R.id.ui_target_item_num, "field 'mTvTargetItemNum'");
    view = finder.findRequiredView(source, R.id.ui_target_item_price, "field 'mTvTargetItemPrice'");
    target.mTvTargetItemPrice = finder.castView(view, R.id.ui_target_item_price, "field 'mTvTargetItemPrice'");
    view = finder.findRequiredView(source, R.id.ui_all_price, "field 'mTvAllPrice'");
    target.mTvAllPrice = finder.castView(view, R.id.ui_all_price, "field 'mTvAllPrice'");
    view = finder.findRequiredView(source, R.id.ui_add_item1_img, "field 'mIvAddItem1Img'");
    target.mIvAddItem1Img = finder.castView(view, R.id.ui_add_item1_img, "field 'mIvAddItem1Img'");
    view = finder.findRequiredView(source, R.id.ui_add_item1_num, "field 'mTvAddItem1Num'");
    target.mTvAddItem1Num = finder.castView(view, R.id.ui_add_item1_num, "field 'mTvAddItem1Num'");
    view = finder.findRequiredView(source, R.id.ui_add_item1_price, "field 'mTvAddItem1Price'");
    target.mTvAddItem1Price = finder.castView(view, R.id.ui_add_item1_price, "field 'mTvAddItem1Price'");
    // The root container of each additional item is bound separately from its image, count and
    // price children. The activity therefore holds one reference to the whole group as well as to
    // each part.
    view = finder.findRequiredView(source, R.id.ui_add_item1_root, "field 'mLlAddItem1Root'");
    target.mLlAddItem1Root = finder.castView(view, R.id.ui_add_item1_root, "field 'mLlAddItem1Root'");
    view = finder.findRequiredView(source, R.id.ui_add_item2_img, "field 'mIvAddItem2Img'");
    target.mIvAddItem2Img = finder.castView(view, R.id.ui_add_item2_img, "field 'mIvAddItem2Img'");
    view = finder.findRequiredView(source, R.id.ui_add_item2_num, "field 'mTvAddItem2Num'");
    target.mTvAddItem2Num = finder.castView(view, R.id.ui_add_item2_num, "field 'mTvAddItem2Num'");
    view = finder.findRequiredView(source, R.id.ui_add_item2_price, "field 'mTvAddItem2Price'");
    target.mTvAddItem2Price = finder.castView(view, R.id.ui_add_item2_price, "field 'mTvAddItem2Price'");
    view = finder.findRequiredView(source, R.id.ui_add_item2_root, "field 'mLlAddItem2Root'");
    target.mLlAddItem2Root = finder.castView(view, R.id.ui_add_item2_root, "field 'mLlAddItem2Root'");
    // mTvQQGroup is only stored. The copy action for it is reached through the separate
    // ui_copy_qq_group view, bound near the end of this method without a field.
    view = finder.findRequiredView(source, R.id.ui_qq_group, "field 'mTvQQGroup'");
    target.mTvQQGroup = finder.castView(view, R.id.ui_qq_group, "field 'mTvQQGroup'");
    view = finder.findRequiredView(source, R.id.ui_task_state, "field 'mTvTaskState'");
    target.mTvTaskState = finder.castView(view, R.id.ui_task_state, "field 'mTvTaskState'");
    view = finder.findRequiredView(source, R.id.ui_seller_remark, "field 'mTvSellerRemark'");
    target.mTvSellerRemark = finder.castView(view, R.id.ui_seller_remark, "field 'mTvSellerRemark'");
    // mTvTaskId and mTvTradeId are paired with the ui_copy_task_id and ui_copy_trade_id views
    // further down. Those views call copy_task_id and copy_trade_id and are not stored themselves.
    view = finder.findRequiredView(source, R.id.ui_task_id, "field 'mTvTaskId'");
    target.mTvTaskId = finder.castView(view, R.id.ui_task_id, "field 'mTvTaskId'");
    view = finder.findRequiredView(source, R.id.ui_trade_id, "field 'mTvTradeId'");
    target.mTvTradeId = finder.castView(view, R.id.ui_trade_id, "field 'mTvTradeId'");
    view = finder.findRequiredView(source, R.id.ui_pay_time, "field 'mTvPayTime'");
    target.mTvPayTime = finder.castView(view, R.id.ui_pay_time, "field 'mTvPayTime'");
    view = finder.findRequiredView(source, R.id.ui_shop_name, "field 'mTvShopName'");
    target.mTvShopName = finder.castView(view, R.id.ui_shop_name, "field 'mTvShopName'");
    view = finder.findRequiredView(source, R.id.ui_band_name, "field 'mTvBandName'");
    target.mTvBandName = finder.castView(view, R.id.ui_band_name, "field 'mTvBandName'");
    // rl_pdd_buy_way and ui_rl_pdd_buy_way are distinct ids feeding mRlPddBuyWay and mTvPddBuyWay.
    // Swapping them still compiles and fails at run time only when the two widgets have different
    // classes.
    view = finder.findRequiredView(source, R.id.rl_pdd_buy_way, "field 'mRlPddBuyWay'");
    target.mRlPddBuyWay = finder.castView(view, R.id.rl_pdd_buy_way, "field 'mRlPddBuyWay'");
    view = finder.findRequiredView(source, R.id.ui_rl_pdd_buy_way, "field 'mTvPddBuyWay'");
    target.mTvPddBuyWay = finder.castView(view, R.id.ui_rl_pdd_buy_way, "field 'mTvPddBuyWay'");
    // The id tv_pdd_buy_way, not the field name mTvPddBuyWatLine, decides which view ends up in
    // this field.
    view = finder.findRequiredView(source, R.id.tv_pdd_buy_way, "field 'mTvPddBuyWatLine'");
    target.mTvPddBuyWatLine = finder.castView(view, R.id.tv_pdd_buy_way, "field 'mTvPddBuyWatLine'");
    view = finder.findRequiredView(source, R.id.tv_coupon_line, "field 'mTvCouponLine'");
    target.mTvCouponLine = finder.castView(view, R.id.tv_coupon_line, "field 'mTvCouponLine'");
    view = finder.findRequiredView(source, R.id.rl_coupon_root, "field 'mRlCouponRoot'");
    target.mRlCouponRoot = finder.castView(view, R.id.rl_coupon_root, "field 'mRlCouponRoot'");
    view = finder.findRequiredView(source, R.id.ui_is_coupon, "field 'mTvIsCoupon'");
    target.mTvIsCoupon = finder.castView(view, R.id.ui_is_coupon, "field 'mTvIsCoupon'");
    view = finder.findRequiredView(source, R.id.ui_item_all_nums, "field 'mTvItemAllNums'");
    target.mTvItemAllNums = finder.castView(view, R.id.ui_item_all_nums, "field 'mTvItemAllNums'");
    view = finder.findRequiredView(source, R.id.ui_platform_name, "field 'mTvPlatformName'");
    target.mTvPlatformName = finder.castView(view, R.id.ui_platform_name, "field 'mTvPlatformName'");
    view = finder.findRequiredView(source, R.id.ui_item_all_price, "field 'mTvItemAllPrice'");
    target.mTvItemAllPrice = finder.castView(view, R.id.ui_item_all_price, "field 'mTvItemAllPrice'");
    // The description names the field and both handlers, so a missing iv_search_result reports
    // every member that depends on it.
    view = finder.findRequiredView(source, R.id.iv_search_result, "field 'mIvSearchResult', method 'showImage', and method 'changeSearchResult'");
    target.mIvSearchResult = finder.castView(view, R.id.iv_search_result, "field 'mIvSearchResult'");
    // A DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been released on the main thread. That gate is shared by all such listeners, so a quick
    // second tap on this view or any other debounced view in this binder is dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // showImage receives no view argument.
          target.showImage();
        }
      });
    // The long-click result is whatever changeSearchResult returns. True consumes the press. False
    // lets the platform still treat the release as a click, so showImage would also run.
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          return target.changeSearchResult();
        }
      });
    // Both search-goods images share one long-click handler, changeSearchGood, but each has its
    // own click handler.
    view = finder.findRequiredView(source, R.id.iv_search_goods1, "field 'mIvSearchGoods1', method 'showSearchGoods1Image', and method 'changeSearchGood'");
    target.mIvSearchGoods1 = finder.castView(view, R.id.iv_search_goods1, "field 'mIvSearchGoods1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.showSearchGoods1Image();
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          // castParam passes the pressed view to changeSearchGood as an ImageView, so the shared
          // handler receives mIvSearchGoods1 or mIvSearchGoods2 itself. If the view is not an
          // ImageView, the cast throws an exception naming onLongClick and changeSearchGood.
          return target.changeSearchGood(finder.<android.widget.ImageView>castParam(view, "onLongClick", 0, "changeSearchGood", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.iv_search_goods2, "field 'mIvSearchGoods2', method 'showSearchGoods2Image', and method 'changeSearchGood'");
    target.mIvSearchGoods2 = finder.castView(view, R.id.iv_search_goods2, "field 'mIvSearchGoods2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.showSearchGoods2Image();
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          // This is the same handler as for mIvSearchGoods1; only the view passed in differs
          // between the two.
          return target.changeSearchGood(finder.<android.widget.ImageView>castParam(view, "onLongClick", 0, "changeSearchGood", 0));
        }
      });
    // The header, footer and rate images each open their own viewer on click. On long click all
    // three go to changeTargetItem, which receives the pressed ImageView to tell them apart.
    view = finder.findRequiredView(source, R.id.iv_main_goods_header, "field 'mIvMainGoodsHeader', method 'showMainGoodsHeaderImage', and method 'changeTargetItem'");
    target.mIvMainGoodsHeader = finder.castView(view, R.id.iv_main_goods_header, "field 'mIvMainGoodsHeader'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.showMainGoodsHeaderImage();
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          // As with the search goods, the boolean from changeTargetItem decides whether the press
          // is consumed or a click also follows.
          return target.changeTargetItem(finder.<android.widget.ImageView>castParam(view, "onLongClick", 0, "changeTargetItem", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.iv_main_goods_footer, "field 'mIvMainGoodsFooter', method 'showMainGoodsFooterImage', and method 'changeTargetItem'");
    target.mIvMainGoodsFooter = finder.castView(view, R.id.iv_main_goods_footer, "field 'mIvMainGoodsFooter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.showMainGoodsFooterImage();
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          return target.changeTargetItem(finder.<android.widget.ImageView>castParam(view, "onLongClick", 0, "changeTargetItem", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.iv_main_goods_rate, "field 'mIvMainGoodsRate', method 'showMainGoodsRateImage', and method 'changeTargetItem'");
    target.mIvMainGoodsRate = finder.castView(view, R.id.iv_main_goods_rate, "field 'mIvMainGoodsRate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.showMainGoodsRateImage();
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          return target.changeTargetItem(finder.<android.widget.ImageView>castParam(view, "onLongClick", 0, "changeTargetItem", 0));
        }
      });
    // mIvPayPic hands itself to changeOrderPay on long click, cast to ImageView through castParam.
    view = finder.findRequiredView(source, R.id.iv_pay_pic, "field 'mIvPayPic', method 'showPayImage', and method 'changeOrderPay'");
    target.mIvPayPic = finder.castView(view, R.id.iv_pay_pic, "field 'mIvPayPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.showPayImage();
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          return target.changeOrderPay(finder.<android.widget.ImageView>castParam(view, "onLongClick", 0, "changeOrderPay", 0));
        }
      });
    // The chat image follows the same pattern: showChatImage on click, and changeChatPic with the
    // pressed ImageView on long press.
    view = finder.findRequiredView(source, R.id.iv_chat_pic, "field 'mIvChatPic', method 'showChatImage', and method 'changeChatPic'");
    target.mIvChatPic = finder.castView(view, R.id.iv_chat_pic, "field 'mIvChatPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.showChatImage();
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          return target.changeChatPic(finder.<android.widget.ImageView>castParam(view, "onLongClick", 0, "changeChatPic", 0));
        }
      });
    // mIvPayTimePic calls the same showPayImage as mIvPayPic on click. Its long click goes to
    // changePayTimePic, which receives no view argument.
    view = finder.findRequiredView(source, R.id.iv_pay_time_pic, "field 'mIvPayTimePic', method 'showPayImage', and method 'changePayTimePic'");
    target.mIvPayTimePic = finder.castView(view, R.id.iv_pay_time_pic, "field 'mIvPayTimePic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.showPayImage();
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          // The handler's boolean is returned unchanged, so changePayTimePic alone decides whether
          // a click follows the long press.
          return target.changePayTimePic();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_is_pay_time_root, "field 'll_is_pay_time_root'");
    target.ll_is_pay_time_root = finder.castView(view, R.id.ll_is_pay_time_root, "field 'll_is_pay_time_root'");
    // The rate and logistics images, mTvSellerQQ and the rate type text each exist as a plain and
    // a _1 variant with separate ids. Both sets are required, so the layout must contain all of
    // them.
    view = finder.findRequiredView(source, R.id.ui_rate_img, "field 'mIvRate'");
    target.mIvRate = finder.castView(view, R.id.ui_rate_img, "field 'mIvRate'");
    view = finder.findRequiredView(source, R.id.ui_logistics_img, "field 'mIvLogistics'");
    target.mIvLogistics = finder.castView(view, R.id.ui_logistics_img, "field 'mIvLogistics'");
    view = finder.findRequiredView(source, R.id.ui_rate_img_1, "field 'mIvRate1Pic'");
    target.mIvRate1Pic = finder.castView(view, R.id.ui_rate_img_1, "field 'mIvRate1Pic'");
    view = finder.findRequiredView(source, R.id.ui_logistics_img_1, "field 'mIvLogistics1Pic'");
    target.mIvLogistics1Pic = finder.castView(view, R.id.ui_logistics_img_1, "field 'mIvLogistics1Pic'");
    view = finder.findRequiredView(source, R.id.ui_seller_qq, "field 'mTvSellerQQ'");
    target.mTvSellerQQ = finder.castView(view, R.id.ui_seller_qq, "field 'mTvSellerQQ'");
    view = finder.findRequiredView(source, R.id.ui_seller_qq_1, "field 'mTvSellerQQ1'");
    target.mTvSellerQQ1 = finder.castView(view, R.id.ui_seller_qq_1, "field 'mTvSellerQQ1'");
    view = finder.findRequiredView(source, R.id.ui_rate_type, "field 'mTvRateType'");
    target.mTvRateType = finder.castView(view, R.id.ui_rate_type, "field 'mTvRateType'");
    view = finder.findRequiredView(source, R.id.ui_rate_type_1, "field 'mTvRateType1'");
    target.mTvRateType1 = finder.castView(view, R.id.ui_rate_type_1, "field 'mTvRateType1'");
    view = finder.findRequiredView(source, R.id.tv_commission, "field 'mTvCommission'");
    target.mTvCommission = finder.castView(view, R.id.tv_commission, "field 'mTvCommission'");
    view = finder.findRequiredView(source, R.id.tv_accept_type, "field 'mTvAcceptType'");
    target.mTvAcceptType = finder.castView(view, R.id.tv_accept_type, "field 'mTvAcceptType'");
    view = finder.findRequiredView(source, R.id.tv_accept_money, "field 'mTvAcceptMoney'");
    target.mTvAcceptMoney = finder.castView(view, R.id.tv_accept_money, "field 'mTvAcceptMoney'");
    view = finder.findRequiredView(source, R.id.tv_accept_account, "field 'mTvAcceptAccount'");
    target.mTvAcceptAccount = finder.castView(view, R.id.tv_accept_account, "field 'mTvAcceptAccount'");
    // The cancel button is stored as a field and also wired to doCancelTaskAlert, so the activity
    // holds a reference to it besides receiving its clicks.
    view = finder.findRequiredView(source, R.id.btn_cancel_task, "field 'mBtnCancelTask' and method 'doCancelTaskAlert'");
    target.mBtnCancelTask = finder.castView(view, R.id.btn_cancel_task, "field 'mBtnCancelTask'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.doCancelTaskAlert();
        }
      });
    // mBtnGoPayOrder is only stored and gets no listener here. Any click behaviour for it has to
    // come from the activity's own code.
    view = finder.findRequiredView(source, R.id.btn_go_pay_order, "field 'mBtnGoPayOrder'");
    target.mBtnGoPayOrder = finder.castView(view, R.id.btn_go_pay_order, "field 'mBtnGoPayOrder'");
    view = finder.findRequiredView(source, R.id.tv_go_to_pay_line, "field 'tv_go_to_pay_line'");
    target.tv_go_to_pay_line = finder.castView(view, R.id.tv_go_to_pay_line, "field 'tv_go_to_pay_line'");
    // mBtnOperatorTask calls doOperatorTask with no argument, through the shared debouncing gate.
    view = finder.findRequiredView(source, R.id.btn_operator_task, "field 'mBtnOperatorTask' and method 'doOperatorTask'");
    target.mBtnOperatorTask = finder.castView(view, R.id.btn_operator_task, "field 'mBtnOperatorTask'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.doOperatorTask();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_complain_task, "field 'mBtnComplainTask' and method 'doComplainTask'");
    target.mBtnComplainTask = finder.castView(view, R.id.btn_complain_task, "field 'mBtnComplainTask'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // doComplainTask receives the clicked view cast to Button. Since the listener sits on
          // mBtnComplainTask, the argument is that same button, and a layout that made it another
          // widget class would already have failed at castView.
          target.doComplainTask(finder.<android.widget.Button>castParam(view, "doClick", 0, "doComplainTask", 0));
        }
      });
    // The step title fields do not mirror their ids: mTvTbDetailS5Title comes from ui_task_title5
    // and mTvTbDetailS4Title from ui_task_title4_1. There is no field for step 3.
    view = finder.findRequiredView(source, R.id.ui_tb_detail_s6_title, "field 'mTvTbDetailS6Title'");
    target.mTvTbDetailS6Title = finder.castView(view, R.id.ui_tb_detail_s6_title, "field 'mTvTbDetailS6Title'");
    view = finder.findRequiredView(source, R.id.ui_task_title5, "field 'mTvTbDetailS5Title'");
    target.mTvTbDetailS5Title = finder.castView(view, R.id.ui_task_title5, "field 'mTvTbDetailS5Title'");
    view = finder.findRequiredView(source, R.id.ui_task_title4_1, "field 'mTvTbDetailS4Title'");
    target.mTvTbDetailS4Title = finder.castView(view, R.id.ui_task_title4_1, "field 'mTvTbDetailS4Title'");
    view = finder.findRequiredView(source, R.id.ui_task_title2, "field 'mTvTbDetailS2Title'");
    target.mTvTbDetailS2Title = finder.castView(view, R.id.ui_task_title2, "field 'mTvTbDetailS2Title'");
    view = finder.findRequiredView(source, R.id.ui_task_title1, "field 'mTvTbDetailS1Title'");
    target.mTvTbDetailS1Title = finder.castView(view, R.id.ui_task_title1, "field 'mTvTbDetailS1Title'");
    view = finder.findRequiredView(source, R.id.tv_divider_chat, "field 'mTvDividerChat'");
    target.mTvDividerChat = finder.castView(view, R.id.tv_divider_chat, "field 'mTvDividerChat'");
    view = finder.findRequiredView(source, R.id.rl_chat_pic_root, "field 'mRlChatPicRoot'");
    target.mRlChatPicRoot = finder.castView(view, R.id.rl_chat_pic_root, "field 'mRlChatPicRoot'");
    // State icons and lines are bound by number from 1 to 6. Step 4 has an extra 4_1 icon and
    // line, bound between the plain step 4 icon and its line.
    view = finder.findRequiredView(source, R.id.ui_task_state_icon1, "field 'mIvTaskStateIcon1'");
    target.mIvTaskStateIcon1 = finder.castView(view, R.id.ui_task_state_icon1, "field 'mIvTaskStateIcon1'");
    view = finder.findRequiredView(source, R.id.ui_task_state_line1, "field 'mTvTaskStateLine1'");
    target.mTvTaskStateLine1 = finder.castView(view, R.id.ui_task_state_line1, "field 'mTvTaskStateLine1'");
    view = finder.findRequiredView(source, R.id.ui_task_state_icon2, "field 'mIvTaskStateIcon2'");
    target.mIvTaskStateIcon2 = finder.castView(view, R.id.ui_task_state_icon2, "field 'mIvTaskStateIcon2'");
    view = finder.findRequiredView(source, R.id.ui_task_state_line2, "field 'mTvTaskStateLine2'");
    target.mTvTaskStateLine2 = finder.castView(view, R.id.ui_task_state_line2, "field 'mTvTaskStateLine2'");
    view = finder.findRequiredView(source, R.id.ui_task_state_icon3, "field 'mIvTaskStateIcon3'");
    target.mIvTaskStateIcon3 = finder.castView(view, R.id.ui_task_state_icon3, "field 'mIvTaskStateIcon3'");
    view = finder.findRequiredView(source, R.id.ui_task_state_line3, "field 'mTvTaskStateLine3'");
    target.mTvTaskStateLine3 = finder.castView(view, R.id.ui_task_state_line3, "field 'mTvTaskStateLine3'");
    view = finder.findRequiredView(source, R.id.ui_task_state_icon4, "field 'mIvTaskStateIcon4'");
    target.mIvTaskStateIcon4 = finder.castView(view, R.id.ui_task_state_icon4, "field 'mIvTaskStateIcon4'");
    view = finder.findRequiredView(source, R.id.ui_task_state_icon4_1, "field 'mIvTaskStateIcon4_1'");
    target.mIvTaskStateIcon4_1 = finder.castView(view, R.id.ui_task_state_icon4_1, "field 'mIvTaskStateIcon4_1'");
    view = finder.findRequiredView(source, R.id.ui_task_state_line4, "field 'mTvTaskStateLine4'");
    target.mTvTaskStateLine4 = finder.castView(view, R.id.ui_task_state_line4, "field 'mTvTaskStateLine4'");
    view = finder.findRequiredView(source, R.id.ui_task_state_line4_1, "field 'mTvTaskStateLine4_1'");
    target.mTvTaskStateLine4_1 = finder.castView(view, R.id.ui_task_state_line4_1, "field 'mTvTaskStateLine4_1'");
    view = finder.findRequiredView(source, R.id.ui_task_state_icon5, "field 'mIvTaskStateIcon5'");
    target.mIvTaskStateIcon5 = finder.castView(view, R.id.ui_task_state_icon5, "field 'mIvTaskStateIcon5'");
    view = finder.findRequiredView(source, R.id.ui_task_state_line5, "field 'mTvTaskStateLine5'");
    target.mTvTaskStateLine5 = finder.castView(view, R.id.ui_task_state_line5, "field 'mTvTaskStateLine5'");
    view = finder.findRequiredView(source, R.id.ui_task_state_icon6, "field 'mIvTaskStateIcon6'");
    target.mIvTaskStateIcon6 = finder.castView(view, R.id.ui_task_state_icon6, "field 'mIvTaskStateIcon6'");
    view = finder.findRequiredView(source, R.id.ui_task_state_line6, "field 'mTvTaskStateLine6'");
    target.mTvTaskStateLine6 = finder.castView(view, R.id.ui_task_state_line6, "field 'mTvTaskStateLine6'");
    // ui_select_rl_4 and ui_select_rl_5 are stored under their id names and get no listeners.
    view = finder.findRequiredView(source, R.id.ui_select_rl_4, "field 'ui_select_rl_4'");
    target.ui_select_rl_4 = finder.castView(view, R.id.ui_select_rl_4, "field 'ui_select_rl_4'");
    view = finder.findRequiredView(source, R.id.ui_select_rl_5, "field 'ui_select_rl_5'");
    target.ui_select_rl_5 = finder.castView(view, R.id.ui_select_rl_5, "field 'ui_select_rl_5'");
    // The pay time root and its line are stored apart from mIvPayTimePic and ll_is_pay_time_root
    // bound above, so each can be reached separately.
    view = finder.findRequiredView(source, R.id.rl_pay_time_root, "field 'mRlPayTimeRoot'");
    target.mRlPayTimeRoot = finder.castView(view, R.id.rl_pay_time_root, "field 'mRlPayTimeRoot'");
    view = finder.findRequiredView(source, R.id.tv_pay_time_line, "field 'mTvPayTimeLine'");
    target.mTvPayTimeLine = finder.castView(view, R.id.tv_pay_time_line, "field 'mTvPayTimeLine'");
    // The item format line, root and text are three separate required ids, and each becomes its
    // own field.
    view = finder.findRequiredView(source, R.id.tv_item_format_line, "field 'tv_item_format_line'");
    target.tv_item_format_line = finder.castView(view, R.id.tv_item_format_line, "field 'tv_item_format_line'");
    view = finder.findRequiredView(source, R.id.rl_item_format_root, "field 'rl_item_format_root'");
    target.rl_item_format_root = finder.castView(view, R.id.rl_item_format_root, "field 'rl_item_format_root'");
    view = finder.findRequiredView(source, R.id.ui_item_format, "field 'ui_item_format'");
    target.ui_item_format = finder.castView(view, R.id.ui_item_format, "field 'ui_item_format'");
    view = finder.findRequiredView(source, R.id.rl_coupon_pic_root, "field 'mRlCouponPicRoot'");
    target.mRlCouponPicRoot = finder.castView(view, R.id.rl_coupon_pic_root, "field 'mRlCouponPicRoot'");
    // The coupon image follows the same pattern as the other pictures: showCouponPic on click, and
    // changeCouponPic with the pressed ImageView on long click.
    view = finder.findRequiredView(source, R.id.ui_coupon_pic, "field 'mIvCouponPic', method 'showCouponPic', and method 'changeCouponPic'");
    target.mIvCouponPic = finder.castView(view, R.id.ui_coupon_pic, "field 'mIvCouponPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.showCouponPic();
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          return target.changeCouponPic(finder.<android.widget.ImageView>castParam(view, "onLongClick", 0, "changeCouponPic", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.tv_coupon_pic_line, "field 'mTvCouponPicLine'");
    target.mTvCouponPicLine = finder.castView(view, R.id.tv_coupon_pic_line, "field 'mTvCouponPicLine'");
    // The two upload buttons are not stored and both call doUploadRate without an argument. That
    // method therefore cannot tell from its parameters which of the two was pressed.
    view = finder.findRequiredView(source, R.id.btn_upload_rate, "method 'doUploadRate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.doUploadRate();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_upload_rate_1, "method 'doUploadRate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.doUploadRate();
        }
      });
    // From here on, views are found only to attach a click handler. Nothing stores them, so unbind
    // has nothing to clear for them, but each id is still required.
    view = finder.findRequiredView(source, R.id.ui_copy_qq_group, "method 'copyQQGroup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.copyQQGroup();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_money_rule, "method 'showMoneyRule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.showMoneyRule();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_cancel_task_rule, "method 'showCancelRule'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.showCancelRule();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_platform_buyer, "method 'updatePlatformBuyer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.updatePlatformBuyer();
        }
      });
    // ui_head_back calls back(), also debounced, so a double tap on it runs back() only once per
    // release of the gate.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_copy_task_id, "method 'copy_task_id'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.copy_task_id();
        }
      });
    // This is the last lookup. If any required id above was missing, bind stopped earlier and this
    // handler is never attached.
    view = finder.findRequiredView(source, R.id.ui_copy_trade_id, "method 'copy_trade_id'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.copy_trade_id();
        }
      });
  }

  /**
   * Sets to null each field that bind assigned, in the same order. The listeners attached in bind
   * are not touched here.
   */
  @Override
  public void unbind(T target) {
    // After this runs, code in the activity that reads any of these fields gets null. Handlers
    // that still fire afterwards must not rely on them.
    target.mTvHeadTitle = null;
    target.mIvTargetItemImg = null;
    target.mTvTargetItemNum = null;
    target.mTvTargetItemPrice = null;
    target.mTvAllPrice = null;
    target.mIvAddItem1Img = null;
    target.mTvAddItem1Num = null;
    target.mTvAddItem1Price = null;
    target.mLlAddItem1Root = null;
    target.mIvAddItem2Img = null;
    target.mTvAddItem2Num = null;
    target.mTvAddItem2Price = null;
    target.mLlAddItem2Root = null;
    // Text fields paired with copy actions are cleared like the others; the copy views themselves
    // were never stored.
    target.mTvQQGroup = null;
    target.mTvTaskState = null;
    target.mTvSellerRemark = null;
    target.mTvTaskId = null;
    target.mTvTradeId = null;
    target.mTvPayTime = null;
    target.mTvShopName = null;
    target.mTvBandName = null;
    target.mRlPddBuyWay = null;
    target.mTvPddBuyWay = null;
    target.mTvPddBuyWatLine = null;
    target.mTvCouponLine = null;
    target.mRlCouponRoot = null;
    target.mTvIsCoupon = null;
    target.mTvItemAllNums = null;
    target.mTvPlatformName = null;
    target.mTvItemAllPrice = null;
    // Only the fields of the listener-bearing images are cleared here. The views keep the handlers
    // set in bind.
    target.mIvSearchResult = null;
    target.mIvSearchGoods1 = null;
    target.mIvSearchGoods2 = null;
    target.mIvMainGoodsHeader = null;
    target.mIvMainGoodsFooter = null;
    target.mIvMainGoodsRate = null;
    target.mIvPayPic = null;
    target.mIvChatPic = null;
    target.mIvPayTimePic = null;
    target.ll_is_pay_time_root = null;
    target.mIvRate = null;
    target.mIvLogistics = null;
    target.mIvRate1Pic = null;
    target.mIvLogistics1Pic = null;
    target.mTvSellerQQ = null;
    target.mTvSellerQQ1 = null;
    target.mTvRateType = null;
    target.mTvRateType1 = null;
    target.mTvCommission = null;
    target.mTvAcceptType = null;
    target.mTvAcceptMoney = null;
    target.mTvAcceptAccount = null;
    // Button fields are cleared alike. The upload, copy, rule, platform buyer and back views have
    // no field and so are not listed.
    target.mBtnCancelTask = null;
    target.mBtnGoPayOrder = null;
    target.tv_go_to_pay_line = null;
    target.mBtnOperatorTask = null;
    target.mBtnComplainTask = null;
    target.mTvTbDetailS6Title = null;
    target.mTvTbDetailS5Title = null;
    target.mTvTbDetailS4Title = null;
    target.mTvTbDetailS2Title = null;
    target.mTvTbDetailS1Title = null;
    target.mTvDividerChat = null;
    target.mRlChatPicRoot = null;
    // Each state icon and line field from bind appears here as well. A field added to bind must be
    // added here too, or it keeps its view after unbind.
    target.mIvTaskStateIcon1 = null;
    target.mTvTaskStateLine1 = null;
    target.mIvTaskStateIcon2 = null;
    target.mTvTaskStateLine2 = null;
    target.mIvTaskStateIcon3 = null;
    target.mTvTaskStateLine3 = null;
    target.mIvTaskStateIcon4 = null;
    target.mIvTaskStateIcon4_1 = null;
    target.mTvTaskStateLine4 = null;
    target.mTvTaskStateLine4_1 = null;
    target.mIvTaskStateIcon5 = null;
    target.mTvTaskStateLine5 = null;
    target.mIvTaskStateIcon6 = null;
    target.mTvTaskStateLine6 = null;
    target.ui_select_rl_4 = null;
    target.ui_select_rl_5 = null;
    target.mRlPayTimeRoot = null;
    target.mTvPayTimeLine = null;
    target.tv_item_format_line = null;
    target.rl_item_format_root = null;
    target.ui_item_format = null;
    target.mRlCouponPicRoot = null;
    target.mIvCouponPic = null;
    // This is the last field assigned in bind. After this line, target holds no view references
    // stored by this binder.
    target.mTvCouponPicLine = null;
  }
}
