/*
 * Connects SuperSaleOperatorActivity's layout to its fields and click handlers. bind looks up each
 * required view by resource id in the source and casts it into the matching target field. For
 * clickable views it also installs a debouncing listener that forwards to the activity's handler,
 * casting the clicked view when the handler takes a parameter. bind needs the layout to be set
 * already, because every lookup is required and a missing id stops the whole bind. It ends by
 * loading the screen title string into ACT_TITLE. unbind clears the view fields again; the title
 * and the listeners are left in place.
 */
package com.norledor.app.activity.sale;

import android.view.View;

import butterknife.ButterKnife;

import com.norledor.app.R;

/**
 * Generic over T so the same binder also serves subclasses of the activity. Fields and handlers
 * are reached directly, so they cannot be private in the activity.
 */
public class SuperSaleOperatorActivity$$ViewBinder<T extends com.norledor.app.activity.sale.SuperSaleOperatorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is not in the layout. The last
    // argument only names the binding for that error message.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    // castView converts the view to the declared field type and throws with the same description
    // if the layout holds a view of another type.
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvItemTitle'");
    target.mTvItemTitle = finder.castView(view, R.id.tv_title, "field 'mTvItemTitle'");
    view = finder.findRequiredView(source, R.id.tv_sub_title1, "field 'mTvSubTitle1'");
    target.mTvSubTitle1 = finder.castView(view, R.id.tv_sub_title1, "field 'mTvSubTitle1'");
    view = finder.findRequiredView(source, R.id.tv_order_way, "field 'mTvOrderWay'");
    target.mTvOrderWay = finder.castView(view, R.id.tv_order_way, "field 'mTvOrderWay'");
    view = finder.findRequiredView(source, R.id.tv_receive_buyer, "field 'mTvReceiveBuyer'");
    target.mTvReceiveBuyer = finder.castView(view, R.id.tv_receive_buyer, "field 'mTvReceiveBuyer'");
    // One view can back both a field and a click method, so the description names both bindings.
    view = finder.findRequiredView(source, R.id.tv_order_way_handle, "field 'mTvOrderWayHandle' and method 'copySearchKey'");
    target.mTvOrderWayHandle = finder.castView(view, R.id.tv_order_way_handle, "field 'mTvOrderWayHandle'");
    // DebouncingOnClickListener drops further clicks until the re-enable it posts to the main
    // thread has run, so a fast double tap runs copySearchKey once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // castParam turns the clicked View into the TextView that copySearchKey takes. The two
          // pairs of indexes are the listener and handler argument positions, used only in its
          // error text.
          target.copySearchKey(
            finder.<android.widget.TextView>castParam(p0, "doClick", 0, "copySearchKey", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_coupon_addr_handle, "field 'mTvCouponAddrHandle' and method 'copyCouponAdd'");
    target.mTvCouponAddrHandle = finder.castView(view, R.id.tv_coupon_addr_handle, "field 'mTvCouponAddrHandle'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.copyCouponAdd(
            finder.<android.widget.TextView>castParam(p0, "doClick", 0, "copyCouponAdd", 0)
          );
        }
      });
    // The help link reuses the same pattern, but its handler takes no argument.
    view = finder.findRequiredView(source, R.id.tv_coupon_addr_html, "field 'mTvCouponAddrHtml' and method 'goCouponAddrHelp'");
    target.mTvCouponAddrHtml = finder.castView(view, R.id.tv_coupon_addr_html, "field 'mTvCouponAddrHtml'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // goCouponAddrHelp takes no argument, so the clicked view is not passed on.
          target.goCouponAddrHelp();
        }
      });
    // The three ViewStub fields hold the stubs themselves; the activity inflates them later,
    // depending on the trade's order way.
    view = finder.findRequiredView(source, R.id.vs_ztc, "field 'mVsZtc'");
    target.mVsZtc = finder.castView(view, R.id.vs_ztc, "field 'mVsZtc'");
    view = finder.findRequiredView(source, R.id.vs_qr_code, "field 'mVsQrCode'");
    target.mVsQrCode = finder.castView(view, R.id.vs_qr_code, "field 'mVsQrCode'");
    view = finder.findRequiredView(source, R.id.vs_marketing_activity, "field 'mVsMarketingActivity'");
    target.mVsMarketingActivity = finder.castView(view, R.id.vs_marketing_activity, "field 'mVsMarketingActivity'");
    view = finder.findRequiredView(source, R.id.et_item_url, "field 'mEtItemUrl'");
    target.mEtItemUrl = finder.castView(view, R.id.et_item_url, "field 'mEtItemUrl'");
    // This image and btn_search_picture further down both reach selectSearchPicture, each through
    // its own listener instance.
    view = finder.findRequiredView(source, R.id.iv_marketing_picture, "field 'mIvMarketingPicture' and method 'selectSearchPicture'");
    target.mIvMarketingPicture = finder.castView(view, R.id.iv_marketing_picture, "field 'mIvMarketingPicture'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.selectSearchPicture();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sub_title2, "field 'mTvSubTitle2'");
    target.mTvSubTitle2 = finder.castView(view, R.id.tv_sub_title2, "field 'mTvSubTitle2'");
    // Header, footer and rate images share selectTargetPictue. The handler tells them apart by the
    // clicked view, which castParam hands over as an ImageView.
    view = finder.findRequiredView(source, R.id.iv_target_item_header, "field 'mIvTargetItemHeader' and method 'selectTargetPictue'");
    target.mIvTargetItemHeader = finder.castView(view, R.id.iv_target_item_header, "field 'mIvTargetItemHeader'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.selectTargetPictue(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "selectTargetPictue", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv_target_item_footer, "field 'mIvTargetItemFooter' and method 'selectTargetPictue'");
    target.mIvTargetItemFooter = finder.castView(view, R.id.iv_target_item_footer, "field 'mIvTargetItemFooter'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.selectTargetPictue(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "selectTargetPictue", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv_target_item_rate, "field 'mIvTargetItemRate' and method 'selectTargetPictue'");
    target.mIvTargetItemRate = finder.castView(view, R.id.iv_target_item_rate, "field 'mIvTargetItemRate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.selectTargetPictue(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "selectTargetPictue", 0)
          );
        }
      });
    // The chat-log and order-detail images both reach selectOrderPayImage with the clicked
    // ImageView.
    view = finder.findRequiredView(source, R.id.iv_chat_log, "field 'mIvChatLog' and method 'selectOrderPayImage'");
    target.mIvChatLog = finder.castView(view, R.id.iv_chat_log, "field 'mIvChatLog'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.selectOrderPayImage(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "selectOrderPayImage", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.iv_order_detail, "field 'mIvOrderDetail' and method 'selectOrderPayImage'");
    target.mIvOrderDetail = finder.castView(view, R.id.iv_order_detail, "field 'mIvOrderDetail'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.selectOrderPayImage(
            finder.<android.widget.ImageView>castParam(p0, "doClick", 0, "selectOrderPayImage", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_search_picture, "field 'mBtnSearchPicture' and method 'selectSearchPicture'");
    target.mBtnSearchPicture = finder.castView(view, R.id.btn_search_picture, "field 'mBtnSearchPicture'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.selectSearchPicture();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_search_root, "field 'mLlSearchRoot'");
    target.mLlSearchRoot = finder.castView(view, R.id.ll_search_root, "field 'mLlSearchRoot'");
    view = finder.findRequiredView(source, R.id.vp_main_picture, "field 'mVpMainPictuer'");
    target.mVpMainPictuer = finder.castView(view, R.id.vp_main_picture, "field 'mVpMainPictuer'");
    view = finder.findRequiredView(source, R.id.ll_indicator_root, "field 'mLlIndicatorRoot'");
    target.mLlIndicatorRoot = finder.castView(view, R.id.ll_indicator_root, "field 'mLlIndicatorRoot'");
    view = finder.findRequiredView(source, R.id.ll_chat_log_root, "field 'mLlChatLogRoot'");
    target.mLlChatLogRoot = finder.castView(view, R.id.ll_chat_log_root, "field 'mLlChatLogRoot'");
    view = finder.findRequiredView(source, R.id.rl_coupon_addr, "field 'mRlCouponAddr'");
    target.mRlCouponAddr = finder.castView(view, R.id.rl_coupon_addr, "field 'mRlCouponAddr'");
    view = finder.findRequiredView(source, R.id.ui_order_id, "field 'mEtOrderId'");
    target.mEtOrderId = finder.castView(view, R.id.ui_order_id, "field 'mEtOrderId'");
    // From here on, views are bound only to a click method and get no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_task_overview, "method 'goTaskOverview'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.goTaskOverview();
        }
      });
    // checkItem receives its own Button through castParam, so the handler can disable and
    // re-enable it around the check.
    view = finder.findRequiredView(source, R.id.btn_item_check, "method 'checkItem'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.checkItem(
            finder.<android.widget.Button>castParam(p0, "doClick", 0, "checkItem", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_item_help, "method 'helpItem'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.helpItem(
            finder.<android.widget.Button>castParam(p0, "doClick", 0, "helpItem", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_upload_target_image, "method 'uploadTargetImage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.uploadTargetImage(
            finder.<android.widget.Button>castParam(p0, "doClick", 0, "uploadTargetImage", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.show_order_remark, "method 'showOrderRemark'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.showOrderRemark();
        }
      });
    // submit is also handed its Button so it can block repeat taps while the request runs.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.submit(
            finder.<android.widget.Button>castParam(p0, "doClick", 0, "submit", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.show_niantie, "method 'showOrderId'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.showOrderId();
        }
      });
    // The title comes from string resources through the source's context rather than from a view.
    // It is a plain String and stays set after unbind.
    target.ACT_TITLE = finder.getContext(source).getResources().getString(R.string.aty_super_sale_operator);
  }

  /**
   * Nulls each field that bind assigned, in the same order, so the activity drops its view
   * references. Click listeners stay attached to the views, and handler-only views had no field to
   * clear.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvItemTitle = null;
    target.mTvSubTitle1 = null;
    target.mTvOrderWay = null;
    target.mTvReceiveBuyer = null;
    target.mTvOrderWayHandle = null;
    target.mTvCouponAddrHandle = null;
    target.mTvCouponAddrHtml = null;
    target.mVsZtc = null;
    target.mVsQrCode = null;
    target.mVsMarketingActivity = null;
    target.mEtItemUrl = null;
    target.mIvMarketingPicture = null;
    target.mTvSubTitle2 = null;
    target.mIvTargetItemHeader = null;
    target.mIvTargetItemFooter = null;
    target.mIvTargetItemRate = null;
    target.mIvChatLog = null;
    target.mIvOrderDetail = null;
    target.mBtnSearchPicture = null;
    target.mLlSearchRoot = null;
    target.mVpMainPictuer = null;
    target.mLlIndicatorRoot = null;
    target.mLlChatLogRoot = null;
    target.mRlCouponAddr = null;
    target.mEtOrderId = null;
  }
}
