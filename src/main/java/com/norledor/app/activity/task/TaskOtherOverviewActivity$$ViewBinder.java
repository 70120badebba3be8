/*
 * Connects the views of TaskOtherOverviewActivity's layout to its fields and wires its click
 * handlers, then clears those fields again. bind looks up each id in source through the Finder,
 * casts the view to the field's type and assigns it to target. Several views also get debouncing
 * click listeners that call back(), doAcceptTradeDay() or doWhyHelp(View) on the same target.
 * unbind nulls every field that bind assigned, so bind must run first and the fields are unusable
 * after unbind. The quoted text in each call only names the field or method in lookup and cast
 * errors.
 */
package com.norledor.app.activity.task;

import android.view.View;

import butterknife.ButterKnife;

import com.norledor.app.R;

/**
 * Generic over T so that any subclass of TaskOtherOverviewActivity can reuse this binding. The
 * target's fields are written directly, so they must stay visible to this package and must not
 * become private.
 */
public class TaskOtherOverviewActivity$$ViewBinder<T extends TaskOtherOverviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views; with ButterKnife.bind(this) it is the activity
   * itself. The single local view is reused for every lookup, so each listener has to be attached
   * right after its own lookup and before view is overwritten by the next one.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every field follows the same two steps. findRequiredView fails with the quoted description
    // if the id is absent from the inflated layout. castView then hands the view back as the
    // field's declared type, so a layout widget of the wrong class makes bind fail here and not
    // later in the activity.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    view = finder.findRequiredView(source, R.id.ui_task_id, "field 'mTvTaskId'");
    target.mTvTaskId = finder.castView(view, R.id.ui_task_id, "field 'mTvTaskId'");
    view = finder.findRequiredView(source, R.id.tv_packages, "field 'mTvPackage'");
    target.mTvPackage = finder.castView(view, R.id.tv_packages, "field 'mTvPackage'");
    view = finder.findRequiredView(source, R.id.ui_task_type, "field 'mTvTaskType'");
    target.mTvTaskType = finder.castView(view, R.id.ui_task_type, "field 'mTvTaskType'");
    // The resource id is ui_commision, spelled with one s, while the field is mTvCommission. A
    // rename has to keep both spellings in step, in the layout and in the activity.
    view = finder.findRequiredView(source, R.id.ui_commision, "field 'mTvCommission'");
    target.mTvCommission = finder.castView(view, R.id.ui_commision, "field 'mTvCommission'");
    view = finder.findRequiredView(source, R.id.ui_task_platform, "field 'mTaskPlatform'");
    target.mTaskPlatform = finder.castView(view, R.id.ui_task_platform, "field 'mTaskPlatform'");
    view = finder.findRequiredView(source, R.id.ui_platform_name, "field 'mTvPlatformName'");
    target.mTvPlatformName = finder.castView(view, R.id.ui_platform_name, "field 'mTvPlatformName'");
    view = finder.findRequiredView(source, R.id.ui_advance_money, "field 'mTvAdvanceMoney'");
    target.mTvAdvanceMoney = finder.castView(view, R.id.ui_advance_money, "field 'mTvAdvanceMoney'");
    view = finder.findRequiredView(source, R.id.ui_seller_require, "field 'mTvSellerRequire'");
    target.mTvSellerRequire = finder.castView(view, R.id.ui_seller_require, "field 'mTvSellerRequire'");
    view = finder.findRequiredView(source, R.id.ui_return_account, "field 'mTvReturnAccount'");
    target.mTvReturnAccount = finder.castView(view, R.id.ui_return_account, "field 'mTvReturnAccount'");
    view = finder.findRequiredView(source, R.id.ui_return_principal, "field 'mTvReturnPrincipal'");
    target.mTvReturnPrincipal = finder.castView(view, R.id.ui_return_principal, "field 'mTvReturnPrincipal'");
    view = finder.findRequiredView(source, R.id.ui_commission_arrive, "field 'mTvCommissionArrive'");
    target.mTvCommissionArrive = finder.castView(view, R.id.ui_commission_arrive, "field 'mTvCommissionArrive'");
    // This view is both stored in mBtAuditWhy and given a click handler, so one lookup serves both
    // and the description names the field and the method together.
    view = finder.findRequiredView(source, R.id.ui_audit_why, "field 'mBtAuditWhy' and method 'doWhyHelp'");
    target.mBtAuditWhy = finder.castView(view, R.id.ui_audit_why, "field 'mBtAuditWhy'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap opens the help page once. doClick receives the view that
    // was tapped.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The tapped view is passed on because doWhyHelp reads that view's tag to choose the help
        // anchor.
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.audit_band_line, "field 'mTvAuditBandLine'");
    target.mTvAuditBandLine = finder.castView(view, R.id.audit_band_line, "field 'mTvAuditBandLine'");
    view = finder.findRequiredView(source, R.id.ui_audit_root, "field 'mLlAuditRoot'");
    target.mLlAuditRoot = finder.castView(view, R.id.ui_audit_root, "field 'mLlAuditRoot'");
    view = finder.findRequiredView(source, R.id.ui_my_personal_tip, "field 'mTvPersonalTip'");
    target.mTvPersonalTip = finder.castView(view, R.id.ui_my_personal_tip, "field 'mTvPersonalTip'");
    // mIvPersonalWhy is an ImageView yet shares the doWhyHelp handler with the Button above,
    // because the handler needs only the view's tag and not its type.
    view = finder.findRequiredView(source, R.id.ui_why_personal, "field 'mIvPersonalWhy' and method 'doWhyHelp'");
    target.mIvPersonalWhy = finder.castView(view, R.id.ui_why_personal, "field 'mIvPersonalWhy'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_audit_personal_remark, "field 'mTvPersonalRemark'");
    target.mTvPersonalRemark = finder.castView(view, R.id.ui_audit_personal_remark, "field 'mTvPersonalRemark'");
    // From here on most rows bind two things: a container (a Root field), which the activity shows
    // or hides, and the TextView inside it, which holds the remark or tip text.
    view = finder.findRequiredView(source, R.id.rl_audit_trade_root, "field 'mLlTradeRoot'");
    target.mLlTradeRoot = finder.castView(view, R.id.rl_audit_trade_root, "field 'mLlTradeRoot'");
    view = finder.findRequiredView(source, R.id.ui_audit_trade_remark, "field 'mTvTradeRemark'");
    target.mTvTradeRemark = finder.castView(view, R.id.ui_audit_trade_remark, "field 'mTvTradeRemark'");
    view = finder.findRequiredView(source, R.id.rl_audit_jxz_root, "field 'mLlJxzRoot'");
    target.mLlJxzRoot = finder.castView(view, R.id.rl_audit_jxz_root, "field 'mLlJxzRoot'");
    view = finder.findRequiredView(source, R.id.ui_jxz, "field 'mTvJxz'");
    target.mTvJxz = finder.castView(view, R.id.ui_jxz, "field 'mTvJxz'");
    view = finder.findRequiredView(source, R.id.rl_audit_xbxy_root, "field 'mLXbxyRoot'");
    target.mLXbxyRoot = finder.castView(view, R.id.rl_audit_xbxy_root, "field 'mLXbxyRoot'");
    view = finder.findRequiredView(source, R.id.ui_xbxy, "field 'mTvXbxy'");
    target.mTvXbxy = finder.castView(view, R.id.ui_xbxy, "field 'mTvXbxy'");
    view = finder.findRequiredView(source, R.id.rl_audit_plus_root, "field 'mLlPlusRoot'");
    target.mLlPlusRoot = finder.castView(view, R.id.rl_audit_plus_root, "field 'mLlPlusRoot'");
    view = finder.findRequiredView(source, R.id.ui_audit_plus_remark, "field 'mTvPlusRemark'");
    target.mTvPlusRemark = finder.castView(view, R.id.ui_audit_plus_remark, "field 'mTvPlusRemark'");
    view = finder.findRequiredView(source, R.id.rl_yzfhy_root, "field 'mLlYzfhyRoot'");
    target.mLlYzfhyRoot = finder.castView(view, R.id.rl_yzfhy_root, "field 'mLlYzfhyRoot'");
    view = finder.findRequiredView(source, R.id.ui_yzfhy_remark, "field 'mTvYzfhyRemark'");
    target.mTvYzfhyRemark = finder.castView(view, R.id.ui_yzfhy_remark, "field 'mTvYzfhyRemark'");
    view = finder.findRequiredView(source, R.id.rl_sc_root, "field 'mLlScRoot'");
    target.mLlScRoot = finder.castView(view, R.id.rl_sc_root, "field 'mLlScRoot'");
    view = finder.findRequiredView(source, R.id.ui_my_sc_tip, "field 'mTvScTip'");
    target.mTvScTip = finder.castView(view, R.id.ui_my_sc_tip, "field 'mTvScTip'");
    view = finder.findRequiredView(source, R.id.ui_sc_remark, "field 'mTvScRemark'");
    target.mTvScRemark = finder.castView(view, R.id.ui_sc_remark, "field 'mTvScRemark'");
    view = finder.findRequiredView(source, R.id.is_audit_gz_root, "field 'mLlGzRoot'");
    target.mLlGzRoot = finder.castView(view, R.id.is_audit_gz_root, "field 'mLlGzRoot'");
    view = finder.findRequiredView(source, R.id.ui_gz_tip, "field 'mTvGzTip'");
    target.mTvGzTip = finder.castView(view, R.id.ui_gz_tip, "field 'mTvGzTip'");
    view = finder.findRequiredView(source, R.id.ui_audit_gz_remark, "field 'mTvGzRemark'");
    target.mTvGzRemark = finder.castView(view, R.id.ui_audit_gz_remark, "field 'mTvGzRemark'");
    view = finder.findRequiredView(source, R.id.is_audit_like_root, "field 'mLlLikeRoot'");
    target.mLlLikeRoot = finder.castView(view, R.id.is_audit_like_root, "field 'mLlLikeRoot'");
    view = finder.findRequiredView(source, R.id.ui_audit_like_remark, "field 'mTvLikeRemark'");
    target.mTvLikeRemark = finder.castView(view, R.id.ui_audit_like_remark, "field 'mTvLikeRemark'");
    view = finder.findRequiredView(source, R.id.rl_audit_zuji_root, "field 'mLlZujiRoot'");
    target.mLlZujiRoot = finder.castView(view, R.id.rl_audit_zuji_root, "field 'mLlZujiRoot'");
    view = finder.findRequiredView(source, R.id.ui_zuji_tip, "field 'mTvZujiTip'");
    target.mTvZujiTip = finder.castView(view, R.id.ui_zuji_tip, "field 'mTvZujiTip'");
    view = finder.findRequiredView(source, R.id.ui_zuji_remark, "field 'mTvZujiRemark'");
    target.mTvZujiRemark = finder.castView(view, R.id.ui_zuji_remark, "field 'mTvZujiRemark'");
    // The field mLlThshRoot is bound to id rl_audit_tksh_root, and mTvThshTip to ui_tksh_tip. The
    // field and id spellings differ, so search by the id when tracing a row from the layout.
    view = finder.findRequiredView(source, R.id.rl_audit_tksh_root, "field 'mLlThshRoot'");
    target.mLlThshRoot = finder.castView(view, R.id.rl_audit_tksh_root, "field 'mLlThshRoot'");
    view = finder.findRequiredView(source, R.id.ui_tksh_tip, "field 'mTvThshTip'");
    target.mTvThshTip = finder.castView(view, R.id.ui_tksh_tip, "field 'mTvThshTip'");
    view = finder.findRequiredView(source, R.id.ui_tksh_remark, "field 'mTvTkshRemark'");
    target.mTvTkshRemark = finder.castView(view, R.id.ui_tksh_remark, "field 'mTvTkshRemark'");
    view = finder.findRequiredView(source, R.id.rl_audit_yclyy_root, "field 'mLlYclyyRoot'");
    target.mLlYclyyRoot = finder.castView(view, R.id.rl_audit_yclyy_root, "field 'mLlYclyyRoot'");
    view = finder.findRequiredView(source, R.id.ui_yclyy_remark, "field 'mTvYclyyRemark'");
    target.mTvYclyyRemark = finder.castView(view, R.id.ui_yclyy_remark, "field 'mTvYclyyRemark'");
    view = finder.findRequiredView(source, R.id.rl_audit_rate_root, "field 'mLlRateRoot'");
    target.mLlRateRoot = finder.castView(view, R.id.rl_audit_rate_root, "field 'mLlRateRoot'");
    view = finder.findRequiredView(source, R.id.ui_rate_remark, "field 'mTvRateRemark'");
    target.mTvRateRemark = finder.castView(view, R.id.ui_rate_remark, "field 'mTvRateRemark'");
    view = finder.findRequiredView(source, R.id.rl_audit_gys_root, "field 'mLlGysRoot'");
    target.mLlGysRoot = finder.castView(view, R.id.rl_audit_gys_root, "field 'mLlGysRoot'");
    view = finder.findRequiredView(source, R.id.ui_gys_remark, "field 'mTvGysRemark'");
    target.mTvGysRemark = finder.castView(view, R.id.ui_gys_remark, "field 'mTvGysRemark'");
    view = finder.findRequiredView(source, R.id.rl_audit_remark_root, "field 'mLlRemarkRoot'");
    target.mLlRemarkRoot = finder.castView(view, R.id.rl_audit_remark_root, "field 'mLlRemarkRoot'");
    view = finder.findRequiredView(source, R.id.ui_audit_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.ui_audit_remark, "field 'mTvRemark'");
    // The next two fields keep snake_case names that match their ids. The binder always refers to
    // fields by their exact declared names.
    view = finder.findRequiredView(source, R.id.ui_task_audit_detail, "field 'ui_task_audit_detail'");
    target.ui_task_audit_detail = finder.castView(view, R.id.ui_task_audit_detail, "field 'ui_task_audit_detail'");
    view = finder.findRequiredView(source, R.id.tv_audit_task_line, "field 'tv_audit_task_line'");
    target.tv_audit_task_line = finder.castView(view, R.id.tv_audit_task_line, "field 'tv_audit_task_line'");
    view = finder.findRequiredView(source, R.id.ui_pic_img, "field 'mIvPicImage'");
    target.mIvPicImage = finder.castView(view, R.id.ui_pic_img, "field 'mIvPicImage'");
    view = finder.findRequiredView(source, R.id.ui_return_channel, "field 'mIvReturnChannel'");
    target.mIvReturnChannel = finder.castView(view, R.id.ui_return_channel, "field 'mIvReturnChannel'");
    view = finder.findRequiredView(source, R.id.ui_haoping, "field 'mIvHaoPing'");
    target.mIvHaoPing = finder.castView(view, R.id.ui_haoping, "field 'mIvHaoPing'");
    view = finder.findRequiredView(source, R.id.rl_delay_pay_root, "field 'mRlDelayPayRoot'");
    target.mRlDelayPayRoot = finder.castView(view, R.id.rl_delay_pay_root, "field 'mRlDelayPayRoot'");
    view = finder.findRequiredView(source, R.id.tv_delay_pay, "field 'mTvDelaypay'");
    target.mTvDelaypay = finder.castView(view, R.id.tv_delay_pay, "field 'mTvDelaypay'");
    // pdd_buy_way_root and ui_pdd_buy_way are bound for every platform, but the activity changes
    // them only when platform is "3".
    view = finder.findRequiredView(source, R.id.pdd_buy_way_root, "field 'pdd_buy_way_root'");
    target.pdd_buy_way_root = finder.castView(view, R.id.pdd_buy_way_root, "field 'pdd_buy_way_root'");
    view = finder.findRequiredView(source, R.id.ui_pdd_buy_way, "field 'ui_pdd_buy_way'");
    target.ui_pdd_buy_way = finder.castView(view, R.id.ui_pdd_buy_way, "field 'ui_pdd_buy_way'");
    // mBtnBuyer1 and mBtnBuyer2 are Buttons, while mBtnAddBuyer is bound to a TextView field
    // despite its name. Changing that widget in the layout needs a matching field type change.
    view = finder.findRequiredView(source, R.id.ui_buyer1, "field 'mBtnBuyer1'");
    target.mBtnBuyer1 = finder.castView(view, R.id.ui_buyer1, "field 'mBtnBuyer1'");
    view = finder.findRequiredView(source, R.id.ui_buyer2, "field 'mBtnBuyer2'");
    target.mBtnBuyer2 = finder.castView(view, R.id.ui_buyer2, "field 'mBtnBuyer2'");
    view = finder.findRequiredView(source, R.id.ui_add_buyer, "field 'mBtnAddBuyer'");
    target.mBtnAddBuyer = finder.castView(view, R.id.ui_add_buyer, "field 'mBtnAddBuyer'");
    // The field rl_buyer_level_root is bound to id ui_buyer_level_root, and rl_buyer_sex_root is
    // bound to ui_buyer_sex_root. The field names and ids differ, so a rename must be made in the
    // activity and here separately.
    view = finder.findRequiredView(source, R.id.ui_buyer_level_root, "field 'rl_buyer_level_root'");
    target.rl_buyer_level_root = finder.castView(view, R.id.ui_buyer_level_root, "field 'rl_buyer_level_root'");
    view = finder.findRequiredView(source, R.id.ui_buyer_level, "field 'ui_buyer_level'");
    target.ui_buyer_level = finder.castView(view, R.id.ui_buyer_level, "field 'ui_buyer_level'");
    view = finder.findRequiredView(source, R.id.ui_buyer_sex_root, "field 'rl_buyer_sex_root'");
    target.rl_buyer_sex_root = finder.castView(view, R.id.ui_buyer_sex_root, "field 'rl_buyer_sex_root'");
    view = finder.findRequiredView(source, R.id.ui_buyer_sex, "field 'ui_buyer_sex'");
    target.ui_buyer_sex = finder.castView(view, R.id.ui_buyer_sex, "field 'ui_buyer_sex'");
    view = finder.findRequiredView(source, R.id.ui_buyer_age_root, "field 'ui_buyer_age_root'");
    target.ui_buyer_age_root = finder.castView(view, R.id.ui_buyer_age_root, "field 'ui_buyer_age_root'");
    view = finder.findRequiredView(source, R.id.ui_buyer_age, "field 'ui_buyer_age'");
    target.ui_buyer_age = finder.castView(view, R.id.ui_buyer_age, "field 'ui_buyer_age'");
    view = finder.findRequiredView(source, R.id.ui_baitiao_root, "field 'ui_baitiao_root'");
    target.ui_baitiao_root = finder.castView(view, R.id.ui_baitiao_root, "field 'ui_baitiao_root'");
    view = finder.findRequiredView(source, R.id.ui_baitiao, "field 'ui_baitiao'");
    target.ui_baitiao = finder.castView(view, R.id.ui_baitiao, "field 'ui_baitiao'");
    // ui_head_back and ui_accept_count are looked up only to attach listeners. No field keeps
    // them, so unbind never touches them.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    // doAcceptTradeDay takes no arguments, so the clicked view p0 is dropped.
    view = finder.findRequiredView(source, R.id.ui_accept_count, "method 'doAcceptTradeDay'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doAcceptTradeDay();
      }
    });
    // All the remaining help icons call the same doWhyHelp. Which help section opens depends on
    // each icon's tag in the layout, not on which listener fired.
    view = finder.findRequiredView(source, R.id.ui_why_jxz, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_xbxy, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_plus, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_trade, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_yzfhy, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_sc, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_gz, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_like, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_zuji, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_tksh, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_yclyy, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_rate, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_gys, "method 'doWhyHelp'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doWhyHelp(p0);
      }
    });
  }

  /**
   * Clears exactly the fields assigned in bind, in the same order. The click listeners stay
   * attached to their views, and each keeps its captured final target until those views are
   * released.
   */
  @Override public void unbind(T target) {
    // After this runs, any code in the target that reaches these fields sees null. Callers must
    // therefore not update views once unbind has run.
    target.mTvHeadTitle = null;
    target.mTvTaskId = null;
    target.mTvPackage = null;
    target.mTvTaskType = null;
    target.mTvCommission = null;
    target.mTaskPlatform = null;
    target.mTvPlatformName = null;
    target.mTvAdvanceMoney = null;
    target.mTvSellerRequire = null;
    target.mTvReturnAccount = null;
    target.mTvReturnPrincipal = null;
    target.mTvCommissionArrive = null;
    target.mBtAuditWhy = null;
    target.mTvAuditBandLine = null;
    target.mLlAuditRoot = null;
    target.mTvPersonalTip = null;
    target.mIvPersonalWhy = null;
    target.mTvPersonalRemark = null;
    target.mLlTradeRoot = null;
    target.mTvTradeRemark = null;
    target.mLlJxzRoot = null;
    target.mTvJxz = null;
    target.mLXbxyRoot = null;
    target.mTvXbxy = null;
    target.mLlPlusRoot = null;
    target.mTvPlusRemark = null;
    target.mLlYzfhyRoot = null;
    target.mTvYzfhyRemark = null;
    target.mLlScRoot = null;
    target.mTvScTip = null;
    target.mTvScRemark = null;
    target.mLlGzRoot = null;
    target.mTvGzTip = null;
    target.mTvGzRemark = null;
    target.mLlLikeRoot = null;
    target.mTvLikeRemark = null;
    target.mLlZujiRoot = null;
    target.mTvZujiTip = null;
    target.mTvZujiRemark = null;
    target.mLlThshRoot = null;
    target.mTvThshTip = null;
    target.mTvTkshRemark = null;
    target.mLlYclyyRoot = null;
    target.mTvYclyyRemark = null;
    target.mLlRateRoot = null;
    target.mTvRateRemark = null;
    target.mLlGysRoot = null;
    target.mTvGysRemark = null;
    target.mLlRemarkRoot = null;
    target.mTvRemark = null;
    // The snake_case fields are cleared alongside the others. Adding a binding in bind requires a
    // matching null assignment here, or the field keeps its view after unbind.
    target.ui_task_audit_detail = null;
    target.tv_audit_task_line = null;
    target.mIvPicImage = null;
    target.mIvReturnChannel = null;
    target.mIvHaoPing = null;
    target.mRlDelayPayRoot = null;
    target.mTvDelaypay = null;
    target.pdd_buy_way_root = null;
    target.ui_pdd_buy_way = null;
    target.mBtnBuyer1 = null;
    target.mBtnBuyer2 = null;
    target.mBtnAddBuyer = null;
    target.rl_buyer_level_root = null;
    target.ui_buyer_level = null;
    target.rl_buyer_sex_root = null;
    target.ui_buyer_sex = null;
    target.ui_buyer_age_root = null;
    target.ui_buyer_age = null;
    target.ui_baitiao_root = null;
    // This is the last bound field. The views reached only for their listeners are not listed,
    // because no field holds them.
    target.ui_baitiao = null;
  }
}
