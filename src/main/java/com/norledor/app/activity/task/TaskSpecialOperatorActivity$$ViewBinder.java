/*
 * Binds the task screen's views and click handlers to fields and methods of
 * TaskSpecialOperatorActivity, and clears those fields again. bind looks up each view by id in
 * source, casts it to the field's declared type and stores it on the target. Where a method is
 * named, it attaches a DebouncingOnClickListener that forwards the click to that method. unbind
 * sets every field bind assigned back to null.
 */
package com.norledor.app.activity.task;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * The type parameter lets the same binder serve the activity or any subclass, since every field
 * and method it touches is reached through T.
 */
public class TaskSpecialOperatorActivity$$ViewBinder<T extends TaskSpecialOperatorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Order matters only in that a failing lookup stops the method, leaving later fields unassigned.
   * findRequiredView throws when an id is absent from source, and the quoted description names the
   * field or method in that error. So every id here must exist in the layout the activity
   * inflates, even for views the activity later hides.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_tb_url_root, "field 'mLlTbUrlRoot'");
    target.mLlTbUrlRoot = finder.castView(view, R.id.ui_tb_url_root, "field 'mLlTbUrlRoot'");
    view = finder.findRequiredView(source, R.id.ui_tb_url, "field 'mLlTbUrl'");
    target.mLlTbUrl = finder.castView(view, R.id.ui_tb_url, "field 'mLlTbUrl'");
    // This view is both stored in mLlTkUrl and made clickable. Its click copies the search key
    // through copyTbURL, the same method the ui_copy_tb_url button calls further down.
    view = finder.findRequiredView(source, R.id.ui_tk_url, "field 'mLlTkUrl' and method 'copyTbURL'");
    target.mLlTkUrl = finder.castView(view, R.id.ui_tk_url, "field 'mLlTkUrl'");
    // Each handler is a DebouncingOnClickListener, which drops a second click arriving before the
    // first has been handled. This keeps a double tap from starting two pickers or two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.copyTbURL();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_tk_url_desc, "field 'mTvTkUrlDesc'");
    target.mTvTkUrlDesc = finder.castView(view, R.id.ui_tk_url_desc, "field 'mTvTkUrlDesc'");
    view = finder.findRequiredView(source, R.id.ui_activity_path, "field 'mLlActivityPath'");
    target.mLlActivityPath = finder.castView(view, R.id.ui_activity_path, "field 'mLlActivityPath'");
    view = finder.findRequiredView(source, R.id.ui_action_item_img_root, "field 'mLlActionItemImgRoot'");
    target.mLlActionItemImgRoot = finder.castView(view, R.id.ui_action_item_img_root, "field 'mLlActionItemImgRoot'");
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    view = finder.findRequiredView(source, R.id.ui_item_picture, "field 'mIvItemPicture'");
    target.mIvItemPicture = finder.castView(view, R.id.ui_item_picture, "field 'mIvItemPicture'");
    view = finder.findRequiredView(source, R.id.ui_nums, "field 'mTvNums'");
    target.mTvNums = finder.castView(view, R.id.ui_nums, "field 'mTvNums'");
    view = finder.findRequiredView(source, R.id.ui_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.ui_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.ui_all_price, "field 'mTvAllPrice'");
    target.mTvAllPrice = finder.castView(view, R.id.ui_all_price, "field 'mTvAllPrice'");
    view = finder.findRequiredView(source, R.id.ui_seller_ww, "field 'mTvSellerWW'");
    target.mTvSellerWW = finder.castView(view, R.id.ui_seller_ww, "field 'mTvSellerWW'");
    view = finder.findRequiredView(source, R.id.ui_seller_remark, "field 'mTvSellerRemark'");
    target.mTvSellerRemark = finder.castView(view, R.id.ui_seller_remark, "field 'mTvSellerRemark'");
    view = finder.findRequiredView(source, R.id.ui_activity_type_name, "field 'mTvActivityTypeName'");
    target.mTvActivityTypeName = finder.castView(view, R.id.ui_activity_type_name, "field 'mTvActivityTypeName'");
    view = finder.findRequiredView(source, R.id.ui_act_img1, "field 'mIvActImg1'");
    target.mIvActImg1 = finder.castView(view, R.id.ui_act_img1, "field 'mIvActImg1'");
    view = finder.findRequiredView(source, R.id.ui_act_img2, "field 'mIvActImg2'");
    target.mIvActImg2 = finder.castView(view, R.id.ui_act_img2, "field 'mIvActImg2'");
    view = finder.findRequiredView(source, R.id.ui_act_img3, "field 'mIvActImg3'");
    target.mIvActImg3 = finder.castView(view, R.id.ui_act_img3, "field 'mIvActImg3'");
    view = finder.findRequiredView(source, R.id.ui_act_img4, "field 'mIvActImg4'");
    target.mIvActImg4 = finder.castView(view, R.id.ui_act_img4, "field 'mIvActImg4'");
    view = finder.findRequiredView(source, R.id.ui_act_img5, "field 'mIvActImg5'");
    target.mIvActImg5 = finder.castView(view, R.id.ui_act_img5, "field 'mIvActImg5'");
    // Six image views, from this one down to iv_coupon_pic, share loadSignlePicture. castParam
    // casts the clicked View to ImageView so the activity can read that view's tag and choose
    // which slot to fill.
    view = finder.findRequiredView(source, R.id.ui_action_item_img, "field 'mIvActionItemImg' and method 'loadSignlePicture'");
    target.mIvActionItemImg = finder.castView(view, R.id.ui_action_item_img, "field 'mIvActionItemImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loadSignlePicture(finder.<ImageView>castParam(view, "doClick", 0, "loadSignlePicture", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ui_target_item_header_img, "field 'mIvTargetItemHeaderImg' and method 'loadSignlePicture'");
    target.mIvTargetItemHeaderImg = finder.castView(view, R.id.ui_target_item_header_img, "field 'mIvTargetItemHeaderImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loadSignlePicture(finder.<ImageView>castParam(view, "doClick", 0, "loadSignlePicture", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ui_target_item_footer_img, "field 'mIvTargetItemFooterImg' and method 'loadSignlePicture'");
    target.mIvTargetItemFooterImg = finder.castView(view, R.id.ui_target_item_footer_img, "field 'mIvTargetItemFooterImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loadSignlePicture(finder.<ImageView>castParam(view, "doClick", 0, "loadSignlePicture", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ui_chat_img_root, "field 'mLlChatImgRoot'");
    target.mLlChatImgRoot = finder.castView(view, R.id.ui_chat_img_root, "field 'mLlChatImgRoot'");
    view = finder.findRequiredView(source, R.id.ui_chat_img, "field 'mIvChatImg' and method 'loadSignlePicture'");
    target.mIvChatImg = finder.castView(view, R.id.ui_chat_img, "field 'mIvChatImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loadSignlePicture(finder.<ImageView>castParam(view, "doClick", 0, "loadSignlePicture", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.ui_trade_detail_img, "field 'mIvTradeDetail' and method 'loadSignlePicture'");
    target.mIvTradeDetail = finder.castView(view, R.id.ui_trade_detail_img, "field 'mIvTradeDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loadSignlePicture(finder.<ImageView>castParam(view, "doClick", 0, "loadSignlePicture", 0));
      }
    });
    // The item URL, paid-amount and order-id EditTexts get no listener; checkGoods and doSubmit
    // read their text when they run.
    view = finder.findRequiredView(source, R.id.ui_item_url, "field 'mEtItemUrl'");
    target.mEtItemUrl = finder.castView(view, R.id.ui_item_url, "field 'mEtItemUrl'");
    view = finder.findRequiredView(source, R.id.ui_real_pay_money, "field 'mEtRealPayMoney'");
    target.mEtRealPayMoney = finder.castView(view, R.id.ui_real_pay_money, "field 'mEtRealPayMoney'");
    // The submit button is kept as a field because doSubmit and its callback disable and re-enable
    // it around the request.
    view = finder.findRequiredView(source, R.id.ui_submit, "field 'mBtnSubmit' and method 'doSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.ui_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doSubmit();
      }
    });
    // The check button is kept as a field so the checkGoods callbacks can disable it while a check
    // runs.
    view = finder.findRequiredView(source, R.id.ui_sub_check_item, "field 'mBtnSubCheckItem' and method 'checkGoods'");
    target.mBtnSubCheckItem = finder.castView(view, R.id.ui_sub_check_item, "field 'mBtnSubCheckItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.checkGoods();
      }
    });
    // The two step buttons are kept as fields because setloadBtnTxt rewrites their labels with the
    // picture counts once the task detail arrives.
    view = finder.findRequiredView(source, R.id.ui_task_s1_submit_pic, "field 'mBtnTaskS1SubmitPic' and method 'loadPicture1'");
    target.mBtnTaskS1SubmitPic = finder.castView(view, R.id.ui_task_s1_submit_pic, "field 'mBtnTaskS1SubmitPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loadPicture1();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_task_s2_submit_pic, "field 'mBtnTaskS2SubmitPic' and method 'loadPicture2'");
    target.mBtnTaskS2SubmitPic = finder.castView(view, R.id.ui_task_s2_submit_pic, "field 'mBtnTaskS2SubmitPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loadPicture2();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_qq_group, "field 'mTvQQGroup'");
    target.mTvQQGroup = finder.castView(view, R.id.ui_qq_group, "field 'mTvQQGroup'");
    view = finder.findRequiredView(source, R.id.ui_order_id, "field 'mEtOrderId'");
    target.mEtOrderId = finder.castView(view, R.id.ui_order_id, "field 'mEtOrderId'");
    // The coupon views are fields only so setCoupon can hide them when the task has no coupon
    // address.
    view = finder.findRequiredView(source, R.id.coupon_line, "field 'coupon_line'");
    target.coupon_line = finder.castView(view, R.id.coupon_line, "field 'coupon_line'");
    view = finder.findRequiredView(source, R.id.ll_coupon, "field 'll_coupon'");
    target.ll_coupon = finder.castView(view, R.id.ll_coupon, "field 'll_coupon'");
    view = finder.findRequiredView(source, R.id.ui_task_id, "field 'ui_task_id'");
    target.ui_task_id = finder.castView(view, R.id.ui_task_id, "field 'ui_task_id'");
    view = finder.findRequiredView(source, R.id.tv_item_format_line, "field 'tv_item_format_line'");
    target.tv_item_format_line = finder.castView(view, R.id.tv_item_format_line, "field 'tv_item_format_line'");
    view = finder.findRequiredView(source, R.id.rl_item_format_root, "field 'rl_item_format_root'");
    target.rl_item_format_root = finder.castView(view, R.id.rl_item_format_root, "field 'rl_item_format_root'");
    view = finder.findRequiredView(source, R.id.ui_item_format, "field 'ui_item_format'");
    target.ui_item_format = finder.castView(view, R.id.ui_item_format, "field 'ui_item_format'");
    view = finder.findRequiredView(source, R.id.ll_coupon_pic_root, "field 'll_coupon_pic_root'");
    target.ll_coupon_pic_root = finder.castView(view, R.id.ll_coupon_pic_root, "field 'll_coupon_pic_root'");
    view = finder.findRequiredView(source, R.id.iv_coupon_pic, "field 'iv_coupon_pic' and method 'loadSignlePicture'");
    target.iv_coupon_pic = finder.castView(view, R.id.iv_coupon_pic, "field 'iv_coupon_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.loadSignlePicture(finder.<ImageView>castParam(view, "doClick", 0, "loadSignlePicture", 0));
      }
    });
    // From here on, each view is looked up only to attach a click handler. No field keeps it, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ui_sub_shop_ww, "method 'shopWW'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.shopWW();
      }
    });
    view = finder.findRequiredView(source, R.id.show_order_remark, "method 'showOrderRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showOrderRemark();
      }
    });
    // The show_niantie view calls showOrderId, which pastes the clipboard text into the order-id
    // field.
    view = finder.findRequiredView(source, R.id.show_niantie, "method 'showOrderId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showOrderId();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_help_check_item, "method 'helpCopyItemUrl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.helpCopyItemUrl();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_copy_qq_group, "method 'copyQqGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.copyQqGroup();
      }
    });
    view = finder.findRequiredView(source, R.id.copy_task_id, "method 'copyTaskId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.copyTaskId();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_copy_seller_remark, "method 'copySellerRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.copySellerRemark();
      }
    });
    view = finder.findRequiredView(source, R.id.copy_coupon, "method 'copyCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.copyCoupon();
      }
    });
    // The second of the two views wired to copyTbURL. Both clicks copy the same searchKey value.
    view = finder.findRequiredView(source, R.id.ui_copy_tb_url, "method 'copyTbURL'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.copyTbURL();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBack();
      }
    });
  }

  /**
   * Runs from the activity's onDestroy. Nulling each field bound above drops the activity's
   * references to the view tree. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mLlTbUrlRoot = null;
    target.mLlTbUrl = null;
    target.mLlTkUrl = null;
    target.mTvTkUrlDesc = null;
    target.mLlActivityPath = null;
    target.mLlActionItemImgRoot = null;
    target.mTvHeadTitle = null;
    target.mIvItemPicture = null;
    target.mTvNums = null;
    target.mTvPrice = null;
    target.mTvAllPrice = null;
    target.mTvSellerWW = null;
    target.mTvSellerRemark = null;
    target.mTvActivityTypeName = null;
    target.mIvActImg1 = null;
    target.mIvActImg2 = null;
    target.mIvActImg3 = null;
    target.mIvActImg4 = null;
    target.mIvActImg5 = null;
    target.mIvActionItemImg = null;
    target.mIvTargetItemHeaderImg = null;
    target.mIvTargetItemFooterImg = null;
    target.mLlChatImgRoot = null;
    target.mIvChatImg = null;
    target.mIvTradeDetail = null;
    target.mEtItemUrl = null;
    target.mEtRealPayMoney = null;
    target.mBtnSubmit = null;
    target.mBtnSubCheckItem = null;
    target.mBtnTaskS1SubmitPic = null;
    target.mBtnTaskS2SubmitPic = null;
    target.mTvQQGroup = null;
    target.mEtOrderId = null;
    target.coupon_line = null;
    target.ll_coupon = null;
    target.ui_task_id = null;
    target.tv_item_format_line = null;
    target.rl_item_format_root = null;
    target.ui_item_format = null;
    target.ll_coupon_pic_root = null;
    target.iv_coupon_pic = null;
  }
}
