/*
 * Connects a TaskAuditActivity to the views of its inflated layout and routes taps on some of
 * those views to the activity's handler methods. bind runs over the layout once: each view is
 * looked up by resource id through the supplied finder, cast to the declared type of the matching
 * activity field, and written into that field. Views that carry a handler also get a debouncing
 * click listener that calls the named method on the target. unbind later sets back to null every
 * field that bind assigned, in the same order, so the two calls form one paired lifecycle around
 * the activity's use of its views.
 */
package com.norledor.app.activity.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * Implements the ButterKnife ViewBinder contract for any TaskAuditActivity or subclass of it, so
 * one binder serves the whole type family. Because it writes target fields and calls target
 * methods directly from this package, every bound field and handler on the activity must be
 * visible here, which means none of them can be private. Renaming a field or handler on the
 * activity without changing the matching line here stops this class from compiling.
 */
public class TaskAuditActivity$$ViewBinder<T extends com.norledor.app.activity.task.TaskAuditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each castView, and each
   * setOnClickListener, must come right after the findRequiredView it belongs to. Moving a
   * listener line below a later lookup would attach that handler to the wrong view. The finder
   * decides how the ids are searched in source, for example an activity's window or a given root
   * view. Lookups are independent of one another, but the first missing or mistyped view aborts
   * bind with an exception, leaving the fields after it unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the searched layout, and castView throws
    // when the found view is not assignable to the field's type. In both cases the quoted
    // description, here field 'mIvPic', ends up in the error message. For example, if the layout
    // in use has no R.id.ui_pic_img, bind stops at this line and the message names mIvPic, which
    // tells you which field and id to check.
    view = finder.findRequiredView(source, R.id.ui_pic_img, "field 'mIvPic'");
    target.mIvPic = finder.castView(view, R.id.ui_pic_img, "field 'mIvPic'");
    view = finder.findRequiredView(source, R.id.ui_haoping, "field 'mIvHaoPing'");
    target.mIvHaoPing = finder.castView(view, R.id.ui_haoping, "field 'mIvHaoPing'");
    view = finder.findRequiredView(source, R.id.ui_return_channel, "field 'mIvReturnChannel'");
    target.mIvReturnChannel = finder.castView(view, R.id.ui_return_channel, "field 'mIvReturnChannel'");
    view = finder.findRequiredView(source, R.id.ui_audit, "field 'ui_audit'");
    target.ui_audit = finder.castView(view, R.id.ui_audit, "field 'ui_audit'");
    view = finder.findRequiredView(source, R.id.ui_task_id, "field 'mTvTaskId'");
    target.mTvTaskId = finder.castView(view, R.id.ui_task_id, "field 'mTvTaskId'");
    view = finder.findRequiredView(source, R.id.ui_seller_ww, "field 'mTvSellerWW'");
    target.mTvSellerWW = finder.castView(view, R.id.ui_seller_ww, "field 'mTvSellerWW'");
    view = finder.findRequiredView(source, R.id.ui_commision, "field 'mTvCommission'");
    target.mTvCommission = finder.castView(view, R.id.ui_commision, "field 'mTvCommission'");
    view = finder.findRequiredView(source, R.id.ui_trade_type, "field 'mTvTradeType'");
    target.mTvTradeType = finder.castView(view, R.id.ui_trade_type, "field 'mTvTradeType'");
    view = finder.findRequiredView(source, R.id.ui_advance_money, "field 'mTvAdvanceMoney'");
    target.mTvAdvanceMoney = finder.castView(view, R.id.ui_advance_money, "field 'mTvAdvanceMoney'");
    // From here the lookups come in repeating groups: a view ending in _line, a container ending
    // in _root, numbered _result views and one ending in _remark. The groups appear for taobao,
    // follow, zuji, favorite, tqz, trade_list, account and rate. bind only stores these
    // references; whether a group is shown or what text it carries is decided by the activity
    // after binding.
    view = finder.findRequiredView(source, R.id.audit_band_line, "field 'audit_band_line'");
    target.audit_band_line = finder.castView(view, R.id.audit_band_line, "field 'audit_band_line'");
    view = finder.findRequiredView(source, R.id.rl_taobao_root, "field 'rl_taobao_root'");
    target.rl_taobao_root = finder.castView(view, R.id.rl_taobao_root, "field 'rl_taobao_root'");
    view = finder.findRequiredView(source, R.id.ui_taobao_result, "field 'ui_taobao_result'");
    target.ui_taobao_result = finder.castView(view, R.id.ui_taobao_result, "field 'ui_taobao_result'");
    view = finder.findRequiredView(source, R.id.ui_taobao_result2, "field 'ui_taobao_result2'");
    target.ui_taobao_result2 = finder.castView(view, R.id.ui_taobao_result2, "field 'ui_taobao_result2'");
    view = finder.findRequiredView(source, R.id.ui_task_mybt_submit_pic, "field 'ui_task_mybt_submit_pic'");
    target.ui_task_mybt_submit_pic = finder.castView(view, R.id.ui_task_mybt_submit_pic, "field 'ui_task_mybt_submit_pic'");
    // The description names both a field and a method because this one view is stored in
    // ui_my_taobao_legend and also receives a click listener. The cast and the field write happen
    // first, while view still refers to this lookup, and only then is the listener set.
    view = finder.findRequiredView(source, R.id.ui_my_taobao_legend, "field 'ui_my_taobao_legend' and method 'doMytb'");
    target.ui_my_taobao_legend = finder.castView(view, R.id.ui_my_taobao_legend, "field 'ui_my_taobao_legend'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled. Its guard is shared by every listener of this kind, and it is re-enabled by a task
    // posted to the main thread. So if the user taps this legend twice in quick succession, doMytb
    // runs once. A tap on any other debounced view in the same window is also ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The anonymous listener captures target, so the view keeps a reference to the activity
        // for as long as this listener stays attached to it. p0 is unused: the handler takes no
        // arguments and has no way to tell which of its bound views was tapped.
        target.doMytb();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_audit_mytb_remark, "field 'ui_audit_mytb_remark'");
    target.ui_audit_mytb_remark = finder.castView(view, R.id.ui_audit_mytb_remark, "field 'ui_audit_mytb_remark'");
    view = finder.findRequiredView(source, R.id.ui_band_audit_follow_line, "field 'ui_band_audit_follow_line'");
    target.ui_band_audit_follow_line = finder.castView(view, R.id.ui_band_audit_follow_line, "field 'ui_band_audit_follow_line'");
    view = finder.findRequiredView(source, R.id.ll_audit_follow_root, "field 'll_audit_follow_root'");
    target.ll_audit_follow_root = finder.castView(view, R.id.ll_audit_follow_root, "field 'll_audit_follow_root'");
    view = finder.findRequiredView(source, R.id.ui_follow1_result, "field 'ui_follow1_result'");
    target.ui_follow1_result = finder.castView(view, R.id.ui_follow1_result, "field 'ui_follow1_result'");
    view = finder.findRequiredView(source, R.id.ui_follow2_result, "field 'ui_follow2_result'");
    target.ui_follow2_result = finder.castView(view, R.id.ui_follow2_result, "field 'ui_follow2_result'");
    view = finder.findRequiredView(source, R.id.ui_follow3_result, "field 'ui_follow3_result'");
    target.ui_follow3_result = finder.castView(view, R.id.ui_follow3_result, "field 'ui_follow3_result'");
    view = finder.findRequiredView(source, R.id.ui_follow_shop_remark, "field 'ui_follow_shop_remark'");
    target.ui_follow_shop_remark = finder.castView(view, R.id.ui_follow_shop_remark, "field 'ui_follow_shop_remark'");
    view = finder.findRequiredView(source, R.id.ui_band_audit_zuji_line, "field 'ui_band_audit_zuji_line'");
    target.ui_band_audit_zuji_line = finder.castView(view, R.id.ui_band_audit_zuji_line, "field 'ui_band_audit_zuji_line'");
    view = finder.findRequiredView(source, R.id.ll_audit_zuji_root, "field 'll_audit_zuji_root'");
    target.ll_audit_zuji_root = finder.castView(view, R.id.ll_audit_zuji_root, "field 'll_audit_zuji_root'");
    view = finder.findRequiredView(source, R.id.ui_zuji1_result, "field 'ui_zuji1_result'");
    target.ui_zuji1_result = finder.castView(view, R.id.ui_zuji1_result, "field 'ui_zuji1_result'");
    view = finder.findRequiredView(source, R.id.ui_zuji2_result, "field 'ui_zuji2_result'");
    target.ui_zuji2_result = finder.castView(view, R.id.ui_zuji2_result, "field 'ui_zuji2_result'");
    view = finder.findRequiredView(source, R.id.ui_zuji3_result, "field 'ui_zuji3_result'");
    target.ui_zuji3_result = finder.castView(view, R.id.ui_zuji3_result, "field 'ui_zuji3_result'");
    view = finder.findRequiredView(source, R.id.ui_zuji_remark, "field 'ui_zuji_remark'");
    target.ui_zuji_remark = finder.castView(view, R.id.ui_zuji_remark, "field 'ui_zuji_remark'");
    view = finder.findRequiredView(source, R.id.ui_band_audit_favorite_line, "field 'ui_band_audit_favorite_line'");
    target.ui_band_audit_favorite_line = finder.castView(view, R.id.ui_band_audit_favorite_line, "field 'ui_band_audit_favorite_line'");
    view = finder.findRequiredView(source, R.id.ll_audit_favorite_root, "field 'll_audit_favorite_root'");
    target.ll_audit_favorite_root = finder.castView(view, R.id.ll_audit_favorite_root, "field 'll_audit_favorite_root'");
    view = finder.findRequiredView(source, R.id.ui_favorite1_result, "field 'ui_favorite1_result'");
    target.ui_favorite1_result = finder.castView(view, R.id.ui_favorite1_result, "field 'ui_favorite1_result'");
    view = finder.findRequiredView(source, R.id.ui_favorite2_result, "field 'ui_favorite2_result'");
    target.ui_favorite2_result = finder.castView(view, R.id.ui_favorite2_result, "field 'ui_favorite2_result'");
    view = finder.findRequiredView(source, R.id.ui_favorite3_result, "field 'ui_favorite3_result'");
    target.ui_favorite3_result = finder.castView(view, R.id.ui_favorite3_result, "field 'ui_favorite3_result'");
    view = finder.findRequiredView(source, R.id.ui_favorite_remark, "field 'ui_favorite_remark'");
    target.ui_favorite_remark = finder.castView(view, R.id.ui_favorite_remark, "field 'ui_favorite_remark'");
    view = finder.findRequiredView(source, R.id.ui_audit_tqz_line, "field 'ui_audit_tqz_line'");
    target.ui_audit_tqz_line = finder.castView(view, R.id.ui_audit_tqz_line, "field 'ui_audit_tqz_line'");
    view = finder.findRequiredView(source, R.id.ll_audit_tqz_root, "field 'll_audit_tqz_root'");
    target.ll_audit_tqz_root = finder.castView(view, R.id.ll_audit_tqz_root, "field 'll_audit_tqz_root'");
    // The field name and the id differ here: the field is ui_ui_tqz_result, while the id is
    // R.id.ui_tqz_result. A lookup or cast failure therefore reports ui_ui_tqz_result in its
    // message, so search the layout for ui_tqz_result, not the field name.
    view = finder.findRequiredView(source, R.id.ui_tqz_result, "field 'ui_ui_tqz_result'");
    target.ui_ui_tqz_result = finder.castView(view, R.id.ui_tqz_result, "field 'ui_ui_tqz_result'");
    view = finder.findRequiredView(source, R.id.ui_band_audit_trade_list_line, "field 'ui_band_audit_trade_list_line'");
    target.ui_band_audit_trade_list_line = finder.castView(view, R.id.ui_band_audit_trade_list_line, "field 'ui_band_audit_trade_list_line'");
    view = finder.findRequiredView(source, R.id.ll_audit_trade_list_root, "field 'll_audit_trade_list_root'");
    target.ll_audit_trade_list_root = finder.castView(view, R.id.ll_audit_trade_list_root, "field 'll_audit_trade_list_root'");
    view = finder.findRequiredView(source, R.id.ui_trade_list1_result, "field 'ui_trade_list1_result'");
    target.ui_trade_list1_result = finder.castView(view, R.id.ui_trade_list1_result, "field 'ui_trade_list1_result'");
    view = finder.findRequiredView(source, R.id.ui_trade_list2_result, "field 'ui_trade_list2_result'");
    target.ui_trade_list2_result = finder.castView(view, R.id.ui_trade_list2_result, "field 'ui_trade_list2_result'");
    view = finder.findRequiredView(source, R.id.ui_trade_list3_result, "field 'ui_trade_list3_result'");
    target.ui_trade_list3_result = finder.castView(view, R.id.ui_trade_list3_result, "field 'ui_trade_list3_result'");
    view = finder.findRequiredView(source, R.id.ui_trade_list_remark, "field 'ui_trade_list_remark'");
    target.ui_trade_list_remark = finder.castView(view, R.id.ui_trade_list_remark, "field 'ui_trade_list_remark'");
    view = finder.findRequiredView(source, R.id.ui_account_croe_line, "field 'ui_account_croe_line'");
    target.ui_account_croe_line = finder.castView(view, R.id.ui_account_croe_line, "field 'ui_account_croe_line'");
    view = finder.findRequiredView(source, R.id.ll_account_croe_root, "field 'll_account_croe_root'");
    target.ll_account_croe_root = finder.castView(view, R.id.ll_account_croe_root, "field 'll_account_croe_root'");
    view = finder.findRequiredView(source, R.id.ui_zhtj_result, "field 'ui_zhtj_result'");
    target.ui_zhtj_result = finder.castView(view, R.id.ui_zhtj_result, "field 'ui_zhtj_result'");
    // Like ui_my_taobao_legend, this view is both stored and made clickable. Its handler doZhtj is
    // also bound to ui_account_core_why further down, so two different views lead to the same
    // method. Any change to doZhtj affects both entry points.
    view = finder.findRequiredView(source, R.id.ui_my_zhtj_legend, "field 'ui_my_zhtj_legend' and method 'doZhtj'");
    target.ui_my_zhtj_legend = finder.castView(view, R.id.ui_my_zhtj_legend, "field 'ui_my_zhtj_legend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doZhtj();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_account_core_remark, "field 'ui_account_core_remark'");
    target.ui_account_core_remark = finder.castView(view, R.id.ui_account_core_remark, "field 'ui_account_core_remark'");
    view = finder.findRequiredView(source, R.id.ui_band_audit_rate_line, "field 'ui_band_audit_rate_line'");
    target.ui_band_audit_rate_line = finder.castView(view, R.id.ui_band_audit_rate_line, "field 'ui_band_audit_rate_line'");
    view = finder.findRequiredView(source, R.id.ll_audit_rate_root, "field 'll_audit_rate_root'");
    target.ll_audit_rate_root = finder.castView(view, R.id.ll_audit_rate_root, "field 'll_audit_rate_root'");
    view = finder.findRequiredView(source, R.id.ui_rate1_result, "field 'ui_rate1_result'");
    target.ui_rate1_result = finder.castView(view, R.id.ui_rate1_result, "field 'ui_rate1_result'");
    view = finder.findRequiredView(source, R.id.ui_rate2_result, "field 'ui_rate2_result'");
    target.ui_rate2_result = finder.castView(view, R.id.ui_rate2_result, "field 'ui_rate2_result'");
    view = finder.findRequiredView(source, R.id.ui_rate3_result, "field 'ui_rate3_result'");
    target.ui_rate3_result = finder.castView(view, R.id.ui_rate3_result, "field 'ui_rate3_result'");
    view = finder.findRequiredView(source, R.id.ui_rate_remark, "field 'ui_rate_remark'");
    target.ui_rate_remark = finder.castView(view, R.id.ui_rate_remark, "field 'ui_rate_remark'");
    view = finder.findRequiredView(source, R.id.rl_audit_seller, "field 'rl_audit_seller'");
    target.rl_audit_seller = finder.castView(view, R.id.rl_audit_seller, "field 'rl_audit_seller'");
    view = finder.findRequiredView(source, R.id.ui_band_account_hao, "field 'ui_band_account_hao'");
    target.ui_band_account_hao = finder.castView(view, R.id.ui_band_account_hao, "field 'ui_band_account_hao'");
    view = finder.findRequiredView(source, R.id.rl_register_time_root, "field 'rl_register_time_root'");
    target.rl_register_time_root = finder.castView(view, R.id.rl_register_time_root, "field 'rl_register_time_root'");
    view = finder.findRequiredView(source, R.id.ui_band_reg_time_desc, "field 'ui_band_reg_time_desc'");
    target.ui_band_reg_time_desc = finder.castView(view, R.id.ui_band_reg_time_desc, "field 'ui_band_reg_time_desc'");
    view = finder.findRequiredView(source, R.id.rl_audit_remark_root, "field 'rl_audit_remark_root'");
    target.rl_audit_remark_root = finder.castView(view, R.id.rl_audit_remark_root, "field 'rl_audit_remark_root'");
    view = finder.findRequiredView(source, R.id.rl_audit_remark_str, "field 'rl_audit_remark_str'");
    target.rl_audit_remark_str = finder.castView(view, R.id.rl_audit_remark_str, "field 'rl_audit_remark_str'");
    view = finder.findRequiredView(source, R.id.ui_audit_remark_str, "field 'ui_audit_remark_str'");
    target.ui_audit_remark_str = finder.castView(view, R.id.ui_audit_remark_str, "field 'ui_audit_remark_str'");
    view = finder.findRequiredView(source, R.id.ui_band_name, "field 'ui_band_name'");
    target.ui_band_name = finder.castView(view, R.id.ui_band_name, "field 'ui_band_name'");
    // Fields need not follow the layout's order. This header title is bound after most of the task
    // sections, and that works because each lookup searches the whole source independently of the
    // others.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadeTitle'");
    target.mTvHeadeTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadeTitle'");
    view = finder.findRequiredView(source, R.id.ui_task_favorite_submit_pic, "field 'ui_task_favorite_submit_pic'");
    target.ui_task_favorite_submit_pic = finder.castView(view, R.id.ui_task_favorite_submit_pic, "field 'ui_task_favorite_submit_pic'");
    view = finder.findRequiredView(source, R.id.ui_task_follow_submit_pic, "field 'ui_task_follow_submit_pic'");
    target.ui_task_follow_submit_pic = finder.castView(view, R.id.ui_task_follow_submit_pic, "field 'ui_task_follow_submit_pic'");
    view = finder.findRequiredView(source, R.id.ui_task_zuji_submit_pic, "field 'ui_task_zuji_submit_pic'");
    target.ui_task_zuji_submit_pic = finder.castView(view, R.id.ui_task_zuji_submit_pic, "field 'ui_task_zuji_submit_pic'");
    view = finder.findRequiredView(source, R.id.ui_task_trade_submit_pic, "field 'ui_task_trade_submit_pic'");
    target.ui_task_trade_submit_pic = finder.castView(view, R.id.ui_task_trade_submit_pic, "field 'ui_task_trade_submit_pic'");
    view = finder.findRequiredView(source, R.id.ui_task_rate_submit_pic, "field 'ui_task_rate_submit_pic'");
    target.ui_task_rate_submit_pic = finder.castView(view, R.id.ui_task_rate_submit_pic, "field 'ui_task_rate_submit_pic'");
    // A tap on this button calls submitApply through a debouncing listener. A fast double tap, one
    // arriving before the shared guard has been reset on the main thread, reaches submitApply only
    // once. Taps spaced further apart each call it again, so any guard against repeated submission
    // beyond that window has to come from submitApply itself.
    view = finder.findRequiredView(source, R.id.ui_submit_apply, "field 'ui_submit_apply' and method 'submitApply'");
    target.ui_submit_apply = finder.castView(view, R.id.ui_submit_apply, "field 'ui_submit_apply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submitApply();
      }
    });
    // From here on, bindings are method-only. Each view is required to exist and gets a listener,
    // but it is not stored in any field. unbind therefore has nothing to clear for these views,
    // and the activity cannot reach them through a field. A missing id still aborts bind with the
    // quoted method name in the message.
    view = finder.findRequiredView(source, R.id.ui_audit_why, "method 'doAuditWhy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doAuditWhy();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_go_taobao, "method 'go_taobao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.go_taobao();
      }
    });
    // doMytb is wired a second time here, so both ui_my_taobao_legend and ui_why_mytb trigger it.
    // The two listeners share the same debounce guard, so tapping one view right after the other
    // within that window calls doMytb only once.
    view = finder.findRequiredView(source, R.id.ui_why_mytb, "method 'doMytb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doMytb();
      }
    });
    // Each ui_why_ view maps to its own section handler: tqz, favorite, follow, zuji, trade and
    // rate. Together with ui_why_mytb above and ui_account_core_why below, this gives one
    // help-style entry point per group that the field section of bind stores.
    view = finder.findRequiredView(source, R.id.ui_why_tqz, "method 'doTqz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doTqz();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_favorite, "method 'doFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doFavorite();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_follow, "method 'doFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doFollow();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_zuji, "method 'doZuji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doZuji();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_trade, "method 'doTrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doTrade();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_rate, "method 'doRate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doRate();
      }
    });
    // Second binding of doZhtj, this time on ui_account_core_why. The first binding was on
    // ui_my_zhtj_legend. to_zhtj, bound next, is a separate handler and is not the same method as
    // doZhtj.
    view = finder.findRequiredView(source, R.id.ui_account_core_why, "method 'doZhtj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doZhtj();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_zhtj, "method 'to_zhtj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.to_zhtj();
      }
    });
    // copyTaskId takes no argument, so it has to read the task id from the activity's own state,
    // for example from mTvTaskId, which bind assigned earlier.
    view = finder.findRequiredView(source, R.id.ui_copy_taskId, "method 'copyTaskId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.copyTaskId();
      }
    });
    // The header back view is the last required lookup. If it is missing, every field and listener
    // above is already in place when bind throws.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Clears the field references in the same order bind set them, so a field added to bind needs a
   * matching line here. It does not remove click listeners from the views, and it leaves the
   * method-only views untouched because they were never stored. After unbind, any activity code
   * that reads one of these fields gets null, and calling a method on it throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mIvPic = null;
    target.mIvHaoPing = null;
    target.mIvReturnChannel = null;
    target.ui_audit = null;
    target.mTvTaskId = null;
    target.mTvSellerWW = null;
    target.mTvCommission = null;
    target.mTvTradeType = null;
    target.mTvAdvanceMoney = null;
    target.audit_band_line = null;
    target.rl_taobao_root = null;
    target.ui_taobao_result = null;
    target.ui_taobao_result2 = null;
    target.ui_task_mybt_submit_pic = null;
    target.ui_my_taobao_legend = null;
    target.ui_audit_mytb_remark = null;
    target.ui_band_audit_follow_line = null;
    target.ll_audit_follow_root = null;
    target.ui_follow1_result = null;
    target.ui_follow2_result = null;
    target.ui_follow3_result = null;
    target.ui_follow_shop_remark = null;
    target.ui_band_audit_zuji_line = null;
    target.ll_audit_zuji_root = null;
    target.ui_zuji1_result = null;
    target.ui_zuji2_result = null;
    target.ui_zuji3_result = null;
    target.ui_zuji_remark = null;
    target.ui_band_audit_favorite_line = null;
    target.ll_audit_favorite_root = null;
    target.ui_favorite1_result = null;
    target.ui_favorite2_result = null;
    target.ui_favorite3_result = null;
    target.ui_favorite_remark = null;
    target.ui_audit_tqz_line = null;
    target.ll_audit_tqz_root = null;
    target.ui_ui_tqz_result = null;
    target.ui_band_audit_trade_list_line = null;
    target.ll_audit_trade_list_root = null;
    target.ui_trade_list1_result = null;
    target.ui_trade_list2_result = null;
    target.ui_trade_list3_result = null;
    target.ui_trade_list_remark = null;
    target.ui_account_croe_line = null;
    target.ll_account_croe_root = null;
    target.ui_zhtj_result = null;
    target.ui_my_zhtj_legend = null;
    target.ui_account_core_remark = null;
    target.ui_band_audit_rate_line = null;
    target.ll_audit_rate_root = null;
    target.ui_rate1_result = null;
    target.ui_rate2_result = null;
    target.ui_rate3_result = null;
    target.ui_rate_remark = null;
    target.rl_audit_seller = null;
    target.ui_band_account_hao = null;
    target.rl_register_time_root = null;
    target.ui_band_reg_time_desc = null;
    target.rl_audit_remark_root = null;
    target.rl_audit_remark_str = null;
    target.ui_audit_remark_str = null;
    target.ui_band_name = null;
    target.mTvHeadeTitle = null;
    target.ui_task_favorite_submit_pic = null;
    target.ui_task_follow_submit_pic = null;
    target.ui_task_zuji_submit_pic = null;
    target.ui_task_trade_submit_pic = null;
    target.ui_task_rate_submit_pic = null;
    // ui_submit_apply is the last stored field in bind, so clearing it ends unbind. None of the
    // method-only views from ui_audit_why onward need a line here.
    target.ui_submit_apply = null;
  }
}
