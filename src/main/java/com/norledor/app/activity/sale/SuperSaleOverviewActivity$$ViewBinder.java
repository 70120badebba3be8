/*
 * Connects SuperSaleOverviewActivity to its inflated layout. bind looks up each required view by
 * resource id, casts it to the field's declared type and stores it on the activity, then wires
 * click handlers and loads two string resources. Every lookup goes through the ButterKnife Finder,
 * so the same code serves whatever source the Finder understands, here the activity itself. bind
 * must run after setContentView because each view is fetched from the current hierarchy. unbind is
 * its counterpart and drops the view fields once the activity is torn down, leaving the listeners
 * and the two strings in place.
 */
package com.norledor.app.activity.sale;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * The bound type T is any subclass of the activity, so subclasses that inherit these fields and
 * methods are bound by the same code.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class SuperSaleOverviewActivity$$ViewBinder<T extends SuperSaleOverviewActivity> implements ButterKnife.ViewBinder<T> {
  // Runs once per ButterKnife.bind call, and assigns views before attaching listeners, so a
  // handler never fires on a target whose fields are still unset.
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single view variable is reused for every lookup; each value is consumed by castView or
    // setOnClickListener before the next lookup overwrites it.
    View view;
    // findRequiredView throws, quoting the field description, when the id is absent, so a layout
    // missing any of these ids fails here rather than with a later null. castView then casts to
    // the field type and throws if the view's class does not match, for example if ui_head_title
    // were an ImageView.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTaskTitle'");
    target.mTvTaskTitle = finder.castView(view, R.id.tv_title, "field 'mTvTaskTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_original_price, "field 'mTvItemOriginalPrice'");
    target.mTvItemOriginalPrice = finder.castView(view, R.id.tv_item_original_price, "field 'mTvItemOriginalPrice'");
    view = finder.findRequiredView(source, R.id.tv_offers_price, "field 'mTvOffersPrice'");
    target.mTvOffersPrice = finder.castView(view, R.id.tv_offers_price, "field 'mTvOffersPrice'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'mTvAllPrice'");
    target.mTvAllPrice = finder.castView(view, R.id.tv_all_price, "field 'mTvAllPrice'");
    view = finder.findRequiredView(source, R.id.tv_task_id, "field 'mTvTaskId'");
    target.mTvTaskId = finder.castView(view, R.id.tv_task_id, "field 'mTvTaskId'");
    view = finder.findRequiredView(source, R.id.tv_order_nums, "field 'mTvOrderNums'");
    target.mTvOrderNums = finder.castView(view, R.id.tv_order_nums, "field 'mTvOrderNums'");
    view = finder.findRequiredView(source, R.id.tv_item_postage, "field 'mTvItemPostage'");
    target.mTvItemPostage = finder.castView(view, R.id.tv_item_postage, "field 'mTvItemPostage'");
    view = finder.findRequiredView(source, R.id.tv_coupon_type, "field 'mTvCouponType'");
    target.mTvCouponType = finder.castView(view, R.id.tv_coupon_type, "field 'mTvCouponType'");
    view = finder.findRequiredView(source, R.id.tv_shop_ww, "field 'mTvShopWW'");
    target.mTvShopWW = finder.castView(view, R.id.tv_shop_ww, "field 'mTvShopWW'");
    view = finder.findRequiredView(source, R.id.tv_operate_device, "field 'mTvOperateDevice'");
    target.mTvOperateDevice = finder.castView(view, R.id.tv_operate_device, "field 'mTvOperateDevice'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'mTvOrderType'");
    target.mTvOrderType = finder.castView(view, R.id.tv_order_type, "field 'mTvOrderType'");
    view = finder.findRequiredView(source, R.id.tv_receive_audit, "field 'mTvReceiveAudit'");
    target.mTvReceiveAudit = finder.castView(view, R.id.tv_receive_audit, "field 'mTvReceiveAudit'");
    view = finder.findRequiredView(source, R.id.tv_buyer_level, "field 'mTvBuyerLevel'");
    target.mTvBuyerLevel = finder.castView(view, R.id.tv_buyer_level, "field 'mTvBuyerLevel'");
    view = finder.findRequiredView(source, R.id.tv_huabei_audit, "field 'mTvHuaBeiAudit'");
    target.mTvHuaBeiAudit = finder.castView(view, R.id.tv_huabei_audit, "field 'mTvHuaBeiAudit'");
    view = finder.findRequiredView(source, R.id.tv_buyer_sex, "field 'mTvBuyerSex'");
    target.mTvBuyerSex = finder.castView(view, R.id.tv_buyer_sex, "field 'mTvBuyerSex'");
    view = finder.findRequiredView(source, R.id.tv_buyer_age, "field 'mTvBuyerAge'");
    target.mTvBuyerAge = finder.castView(view, R.id.tv_buyer_age, "field 'mTvBuyerAge'");
    view = finder.findRequiredView(source, R.id.tv_receive_province, "field 'mTvReceiveProvince'");
    target.mTvReceiveProvince = finder.castView(view, R.id.tv_receive_province, "field 'mTvReceiveProvince'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
    target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_seller_require, "field 'mTvSellerRequire'");
    target.mTvSellerRequire = finder.castView(view, R.id.tv_seller_require, "field 'mTvSellerRequire'");
    view = finder.findRequiredView(source, R.id.tv_item_description, "field 'mTvDescription'");
    target.mTvDescription = finder.castView(view, R.id.tv_item_description, "field 'mTvDescription'");
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'mTvQQ'");
    target.mTvQQ = finder.castView(view, R.id.tv_qq, "field 'mTvQQ'");
    view = finder.findRequiredView(source, R.id.iv_ztc_image1, "field 'mIvZtcImage1'");
    target.mIvZtcImage1 = finder.castView(view, R.id.iv_ztc_image1, "field 'mIvZtcImage1'");
    view = finder.findRequiredView(source, R.id.iv_ztc_image2, "field 'mIvZtcImage2'");
    target.mIvZtcImage2 = finder.castView(view, R.id.iv_ztc_image2, "field 'mIvZtcImage2'");
    view = finder.findRequiredView(source, R.id.iv_ztc_image3, "field 'mIvZtcImage3'");
    target.mIvZtcImage3 = finder.castView(view, R.id.iv_ztc_image3, "field 'mIvZtcImage3'");
    view = finder.findRequiredView(source, R.id.btn_order_way_handle, "field 'mBtnOrderWayHandle'");
    target.mBtnOrderWayHandle = finder.castView(view, R.id.btn_order_way_handle, "field 'mBtnOrderWayHandle'");
    view = finder.findRequiredView(source, R.id.ll_pro_root, "field 'mLlProRoot'");
    target.mLlProRoot = finder.castView(view, R.id.ll_pro_root, "field 'mLlProRoot'");
    view = finder.findRequiredView(source, R.id.iv_activity_image1, "field 'mIvActivityImage1'");
    target.mIvActivityImage1 = finder.castView(view, R.id.iv_activity_image1, "field 'mIvActivityImage1'");
    view = finder.findRequiredView(source, R.id.iv_activity_image2, "field 'mIvActivityImage2'");
    target.mIvActivityImage2 = finder.castView(view, R.id.iv_activity_image2, "field 'mIvActivityImage2'");
    view = finder.findRequiredView(source, R.id.iv_activity_image3, "field 'mIvActivityImage3'");
    target.mIvActivityImage3 = finder.castView(view, R.id.iv_activity_image3, "field 'mIvActivityImage3'");
    view = finder.findRequiredView(source, R.id.iv_activity_image4, "field 'mIvActivityImage4'");
    target.mIvActivityImage4 = finder.castView(view, R.id.iv_activity_image4, "field 'mIvActivityImage4'");
    view = finder.findRequiredView(source, R.id.iv_activity_image5, "field 'mIvActivityImage5'");
    target.mIvActivityImage5 = finder.castView(view, R.id.iv_activity_image5, "field 'mIvActivityImage5'");
    view = finder.findRequiredView(source, R.id.ll_activity_root, "field 'mLlActivityRoot'");
    target.mLlActivityRoot = finder.castView(view, R.id.ll_activity_root, "field 'mLlActivityRoot'");
    view = finder.findRequiredView(source, R.id.btn_buyer1, "field 'mBtnBuyer1'");
    target.mBtnBuyer1 = finder.castView(view, R.id.btn_buyer1, "field 'mBtnBuyer1'");
    view = finder.findRequiredView(source, R.id.btn_buyer2, "field 'mBtnBuyer2'");
    target.mBtnBuyer2 = finder.castView(view, R.id.btn_buyer2, "field 'mBtnBuyer2'");
    view = finder.findRequiredView(source, R.id.btn_buyer3, "field 'mBtnBuyer3'");
    target.mBtnBuyer3 = finder.castView(view, R.id.btn_buyer3, "field 'mBtnBuyer3'");
    view = finder.findRequiredView(source, R.id.btn_add_buyer, "field 'mBtnAddBuyer'");
    target.mBtnAddBuyer = finder.castView(view, R.id.btn_add_buyer, "field 'mBtnAddBuyer'");
    view = finder.findRequiredView(source, R.id.ll_account_root, "field 'mLlAccountRoot'");
    target.mLlAccountRoot = finder.castView(view, R.id.ll_account_root, "field 'mLlAccountRoot'");
    view = finder.findRequiredView(source, R.id.vp_main_picture, "field 'mVpMainPictuer'");
    target.mVpMainPictuer = finder.castView(view, R.id.vp_main_picture, "field 'mVpMainPictuer'");
    view = finder.findRequiredView(source, R.id.ll_indicator_root, "field 'mLlIndicatorRoot'");
    target.mLlIndicatorRoot = finder.castView(view, R.id.ll_indicator_root, "field 'mLlIndicatorRoot'");
    // The back view and the next two handlers call target methods that take no arguments, so the
    // clicked view is ignored.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    // DebouncingOnClickListener only forwards to doClick when no earlier debounced click is still
    // pending, and that flag is shared by all such listeners, so a fast double tap does not call
    // back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_copy_qq, "method 'copyQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.copyQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pro_help, "method 'gotoProHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.gotoProHelp();
      }
    });
    // Seven label views share gotoKeyWordDesc. Each label gets its own listener instance, and the
    // instances differ only in the id that was looked up.
    view = finder.findRequiredView(source, R.id.tv_label22, "method 'gotoKeyWordDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // castParam casts the clicked View to TextView, the declared parameter of gotoKeyWordDesc,
        // and throws naming doClick and gotoKeyWordDesc if the label is some other widget. The
        // method then reads that label's tag.
        target.gotoKeyWordDesc(finder.<TextView>castParam(view, "doClick", 0, "gotoKeyWordDesc", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_label33, "method 'gotoKeyWordDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.gotoKeyWordDesc(finder.<TextView>castParam(view, "doClick", 0, "gotoKeyWordDesc", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_label41, "method 'gotoKeyWordDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.gotoKeyWordDesc(finder.<TextView>castParam(view, "doClick", 0, "gotoKeyWordDesc", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_label55, "method 'gotoKeyWordDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.gotoKeyWordDesc(finder.<TextView>castParam(view, "doClick", 0, "gotoKeyWordDesc", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_label6, "method 'gotoKeyWordDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.gotoKeyWordDesc(finder.<TextView>castParam(view, "doClick", 0, "gotoKeyWordDesc", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_label23, "method 'gotoKeyWordDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.gotoKeyWordDesc(finder.<TextView>castParam(view, "doClick", 0, "gotoKeyWordDesc", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.tv_label31, "method 'gotoKeyWordDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.gotoKeyWordDesc(finder.<TextView>castParam(view, "doClick", 0, "gotoKeyWordDesc", 0));
      }
    });
    // The string resources are read through the Context that the Finder extracts from source, here
    // the activity, and they are resolved once per bind.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    // yuan and piece are the unit suffixes that fillWtitValueOfView appends to prices and counts.
    // bind runs in onCreate before the overview request is sent, so both are loaded before any
    // response is shown.
    target.yuan = res.getString(R.string.yuan);
    target.piece = res.getString(R.string.piece);
  }

  // Nulls exactly the set of view fields that bind assigned, releasing references to the view
  // tree. yuan, piece and the click listeners on the views are not touched. After this call, any
  // code on target that dereferences a view field throws NullPointerException.
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvTaskTitle = null;
    target.mTvItemOriginalPrice = null;
    target.mTvOffersPrice = null;
    target.mTvAllPrice = null;
    target.mTvTaskId = null;
    target.mTvOrderNums = null;
    target.mTvItemPostage = null;
    target.mTvCouponType = null;
    target.mTvShopWW = null;
    target.mTvOperateDevice = null;
    target.mTvOrderType = null;
    target.mTvReceiveAudit = null;
    target.mTvBuyerLevel = null;
    target.mTvHuaBeiAudit = null;
    target.mTvBuyerSex = null;
    target.mTvBuyerAge = null;
    target.mTvReceiveProvince = null;
    target.mTvIntegral = null;
    target.mTvSellerRequire = null;
    target.mTvDescription = null;
    target.mTvQQ = null;
    target.mIvZtcImage1 = null;
    target.mIvZtcImage2 = null;
    target.mIvZtcImage3 = null;
    target.mBtnOrderWayHandle = null;
    target.mLlProRoot = null;
    target.mIvActivityImage1 = null;
    target.mIvActivityImage2 = null;
    target.mIvActivityImage3 = null;
    target.mIvActivityImage4 = null;
    target.mIvActivityImage5 = null;
    target.mLlActivityRoot = null;
    target.mBtnBuyer1 = null;
    target.mBtnBuyer2 = null;
    target.mBtnBuyer3 = null;
    target.mBtnAddBuyer = null;
    target.mLlAccountRoot = null;
    target.mVpMainPictuer = null;
    target.mLlIndicatorRoot = null;
  }
}
