/*
 * Connects MemberMergeBindBuyersActivity to its inflated layout. bind looks up each view by id and
 * casts it into the activity's matching field. For clickable views it also installs a listener
 * that calls the activity's handler method, and at the end it loads one string resource. Views
 * that only have a handler get no field. unbind reverses the field part only, setting each view
 * field back to null. bind must have run on the target before the activity touches any of these
 * fields.
 */
package com.norledor.app.activity.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * The bound T extends MemberMergeBindBuyersActivity, so the same binder also serves subclasses of
 * the activity. It writes the fields directly, so the activity's bound fields must stay visible
 * within this package.
 */
public class MemberMergeBindBuyersActivity$$ViewBinder<T extends MemberMergeBindBuyersActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that views are searched in, and finder decides how that search is done;
   * for an activity bound with ButterKnife.bind(this), source is the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting the description string when the id is missing
    // from the layout, so a removed or renamed view id breaks bind at startup instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.ui_name, "field 'mEtBuyerName'");
    // castView assigns the view as the field's declared type (an EditText here), and a layout
    // widget of an incompatible class fails at this point with the same description.
    target.mEtBuyerName = finder.castView(view, R.id.ui_name, "field 'mEtBuyerName'");
    view = finder.findRequiredView(source, R.id.ui_audit_time, "field 'ui_audit_time'");
    target.ui_audit_time = finder.castView(view, R.id.ui_audit_time, "field 'ui_audit_time'");
    view = finder.findRequiredView(source, R.id.ui_rb_male, "field 'mRbMale' and method 'checkMale'");
    target.mRbMale = finder.castView(view, R.id.ui_rb_male, "field 'mRbMale'");
    // DebouncingOnClickListener drops further clicks until the main thread has re-enabled it, so a
    // quick double tap runs checkMale once. Every listener in this method uses it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkMale();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_rb_female, "field 'mRbFemale' and method 'checkFemale'");
    target.mRbFemale = finder.castView(view, R.id.ui_rb_female, "field 'mRbFemale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkFemale();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_year, "field 'mTvYear'");
    target.mTvYear = finder.castView(view, R.id.ui_year, "field 'mTvYear'");
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    view = finder.findRequiredView(source, R.id.ui_refuse_reason, "field 'mTvRefuseReason'");
    target.mTvRefuseReason = finder.castView(view, R.id.ui_refuse_reason, "field 'mTvRefuseReason'");
    view = finder.findRequiredView(source, R.id.ui_trade_id, "field 'mEtTradeId'");
    target.mEtTradeId = finder.castView(view, R.id.ui_trade_id, "field 'mEtTradeId'");
    // Tapping an upload preview starts its pick flow. doImg1 shows a notice dialog first, while
    // the other upload previews go straight to the album prompt.
    view = finder.findRequiredView(source, R.id.ui_img1, "field 'mIvImg1' and method 'doImg1'");
    target.mIvImg1 = finder.castView(view, R.id.ui_img1, "field 'mIvImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doImg1();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_img2, "field 'mIvImg2' and method 'doImg2'");
    target.mIvImg2 = finder.castView(view, R.id.ui_img2, "field 'mIvImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doImg2();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_img_tb, "field 'mIvImgTb' and method 'doImgTb'");
    target.mIvImgTb = finder.castView(view, R.id.ui_img_tb, "field 'mIvImgTb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doImgTb();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_img_fj, "field 'mIvFj' and method 'doImgFj'");
    target.mIvFj = finder.castView(view, R.id.ui_img_fj, "field 'mIvFj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doImgFj();
      }
    });
    // The tip images open the picture browser at fixed positions of the activity's urls list, so
    // what matters is the order of that list, not the order of the bindings here.
    view = finder.findRequiredView(source, R.id.ui_tip_img1, "field 'mIvTipImg1' and method 'doTipImg1'");
    target.mIvTipImg1 = finder.castView(view, R.id.ui_tip_img1, "field 'mIvTipImg1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doTipImg1();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_tip_img2, "field 'mIvTipImg2' and method 'doTipImg2'");
    target.mIvTipImg2 = finder.castView(view, R.id.ui_tip_img2, "field 'mIvTipImg2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doTipImg2();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_tip_img_tb, "field 'mIvTipImgTb' and method 'doTipImgTb'");
    target.mIvTipImgTb = finder.castView(view, R.id.ui_tip_img_tb, "field 'mIvTipImgTb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doTipImgTb();
      }
    });
    // This tip image calls doPicTj, which only opens the browser when urls holds more than three
    // entries.
    view = finder.findRequiredView(source, R.id.ui_tip_img_fj, "field 'mIvTipImgFj' and method 'doPicTj'");
    target.mIvTipImgFj = finder.castView(view, R.id.ui_tip_img_fj, "field 'mIvTipImgFj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doPicTj();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_other_app_root, "field 'mLlOtherAppRoot'");
    target.mLlOtherAppRoot = finder.castView(view, R.id.ll_other_app_root, "field 'mLlOtherAppRoot'");
    view = finder.findRequiredView(source, R.id.iv_extend_buy_pic, "field 'ivExtendBuyerPic' and method 'doExtendBuyerPic'");
    target.ivExtendBuyerPic = finder.castView(view, R.id.iv_extend_buy_pic, "field 'ivExtendBuyerPic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doExtendBuyerPic();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload_pic_name, "field 'tvUploadPicName'");
    target.tvUploadPicName = finder.castView(view, R.id.tv_upload_pic_name, "field 'tvUploadPicName'");
    view = finder.findRequiredView(source, R.id.iv_pic_example, "field 'ivPicExample' and method 'doPicExample'");
    target.ivPicExample = finder.castView(view, R.id.iv_pic_example, "field 'ivPicExample'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doPicExample();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pic_example_name, "field 'tvPicExampleName'");
    target.tvPicExampleName = finder.castView(view, R.id.tv_pic_example_name, "field 'tvPicExampleName'");
    view = finder.findRequiredView(source, R.id.ui_help_name, "field 'uiHelpName' and method 'showExtendHelp'");
    target.uiHelpName = finder.castView(view, R.id.ui_help_name, "field 'uiHelpName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showExtendHelp();
      }
    });
    // The submit button is both a field, so the activity can disable or hide it, and a click
    // target for bandingBuyers.
    view = finder.findRequiredView(source, R.id.ui_add_banding_buys, "field 'mBtnAddBandingBuyer' and method 'bandingBuyers'");
    target.mBtnAddBandingBuyer = finder.castView(view, R.id.ui_add_banding_buys, "field 'mBtnAddBandingBuyer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bandingBuyers();
      }
    });
    // From here on the views are only click targets, and the activity keeps no field for them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ui_select_year, "method 'doSelectStates'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doSelectStates();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_buyers_legend, "method 'showBuyersLegend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showBuyersLegend();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_help_tj, "method 'showTijian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTijian();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_buyers_grade_net, "method 'copyBuyersGrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.copyBuyersGrade();
      }
    });
    view = finder.findRequiredView(source, R.id.help_order_remak, "method 'showOrderRemark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showOrderRemark();
      }
    });
    view = finder.findRequiredView(source, R.id.show_niantie, "method 'showOrderId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showOrderId();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_buyers_shenhe, "method 'showBuyerShenhe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showBuyerShenhe();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // This value is filled from the resources of the source's context rather than from a view, so
    // it is ready for the network-check toasts in the click handlers.
    target.NETWORK_NOT_CONNECTED = finder.getContext(source).getResources().getString(R.string.network_not_connected);
  }

  /**
   * Only view fields are cleared; the click listeners stay attached to their views and
   * NETWORK_NOT_CONNECTED keeps its text. The activity reaches this method through
   * ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.mEtBuyerName = null;
    target.ui_audit_time = null;
    target.mRbMale = null;
    target.mRbFemale = null;
    target.mTvYear = null;
    target.mTvHeadTitle = null;
    target.mTvRefuseReason = null;
    target.mEtTradeId = null;
    target.mIvImg1 = null;
    target.mIvImg2 = null;
    target.mIvImgTb = null;
    target.mIvFj = null;
    target.mIvTipImg1 = null;
    target.mIvTipImg2 = null;
    target.mIvTipImgTb = null;
    target.mIvTipImgFj = null;
    target.mLlOtherAppRoot = null;
    target.ivExtendBuyerPic = null;
    target.tvUploadPicName = null;
    target.ivPicExample = null;
    target.tvPicExampleName = null;
    target.uiHelpName = null;
    target.mBtnAddBandingBuyer = null;
  }
}
