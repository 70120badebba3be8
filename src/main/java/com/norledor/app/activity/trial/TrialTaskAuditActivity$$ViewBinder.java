/*
 * Connects an activity of type TrialTaskAuditActivity to its inflated layout: bind looks up each
 * view by resource id, casts it to the type of the matching field on the activity and stores it
 * there. For some views it attaches click listeners that call a no-argument method on the same
 * activity. unbind clears every view field that bind set. bind must run after the layout is in
 * place and before the activity reads any of these fields; unbind must come after bind.
 */
package com.norledor.app.activity.trial;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * The type parameter lets one binder serve TrialTaskAuditActivity and any subclass, because every
 * assignment goes through a field or method declared on TrialTaskAuditActivity itself.
 */
public class TrialTaskAuditActivity$$ViewBinder<T extends TrialTaskAuditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches for views, and the finder decides how to look them up
   * in it. Each lookup is required, so a missing id stops binding at that point with an exception,
   * and fields earlier in this method stay set. The target is final so the anonymous listeners
   * below can capture it and call back into the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is needed only until its field is assigned
    // or its listener is attached.
    View view;
    // The last argument is a description used only in the error message if the view is missing, so
    // it names the field the lookup serves.
    view = finder.findRequiredView(source, R.id.audit_band_line, "field 'audit_band_line'");
    // castView casts to the declared type of the field being assigned, so a layout view of a
    // different class fails here with the same description rather than later in the activity.
    target.audit_band_line = finder.castView(view, R.id.audit_band_line, "field 'audit_band_line'");
    view = finder.findRequiredView(source, R.id.rl_taobao_root, "field 'rl_taobao_root'");
    target.rl_taobao_root = finder.castView(view, R.id.rl_taobao_root, "field 'rl_taobao_root'");
    view = finder.findRequiredView(source, R.id.ui_taobao_result, "field 'ui_taobao_result'");
    target.ui_taobao_result = finder.castView(view, R.id.ui_taobao_result, "field 'ui_taobao_result'");
    view = finder.findRequiredView(source, R.id.ui_taobao_result2, "field 'ui_taobao_result2'");
    target.ui_taobao_result2 = finder.castView(view, R.id.ui_taobao_result2, "field 'ui_taobao_result2'");
    view = finder.findRequiredView(source, R.id.ui_my_taobao_legend, "field 'ui_my_taobao_legend'");
    target.ui_my_taobao_legend = finder.castView(view, R.id.ui_my_taobao_legend, "field 'ui_my_taobao_legend'");
    // Each section in this block follows one pattern: a divider line, a root container and up to
    // three result views, which the activity can then show or hide as a unit.
    view = finder.findRequiredView(source, R.id.ui_task_mytb_submit_pic, "field 'ui_task_mytb_submit_pic'");
    target.ui_task_mytb_submit_pic = finder.castView(view, R.id.ui_task_mytb_submit_pic, "field 'ui_task_mytb_submit_pic'");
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
    view = finder.findRequiredView(source, R.id.ui_audit_tqz_line, "field 'ui_audit_tqz_line'");
    target.ui_audit_tqz_line = finder.castView(view, R.id.ui_audit_tqz_line, "field 'ui_audit_tqz_line'");
    view = finder.findRequiredView(source, R.id.ll_audit_tqz_root, "field 'll_audit_tqz_root'");
    target.ll_audit_tqz_root = finder.castView(view, R.id.ll_audit_tqz_root, "field 'll_audit_tqz_root'");
    // The id and the field name differ here (ui_tqz_result versus ui_ui_tqz_result); the
    // description string uses the field name, so an error message names the field, not the id.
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
    // The croe spelling in these ids and fields must stay as it is in both the layout and the
    // activity, because the binding matches them by exact name.
    view = finder.findRequiredView(source, R.id.ui_account_croe_line, "field 'ui_account_croe_line'");
    target.ui_account_croe_line = finder.castView(view, R.id.ui_account_croe_line, "field 'ui_account_croe_line'");
    view = finder.findRequiredView(source, R.id.ll_account_croe_root, "field 'll_account_croe_root'");
    target.ll_account_croe_root = finder.castView(view, R.id.ll_account_croe_root, "field 'll_account_croe_root'");
    view = finder.findRequiredView(source, R.id.ui_zhtj_result, "field 'ui_zhtj_result'");
    target.ui_zhtj_result = finder.castView(view, R.id.ui_zhtj_result, "field 'ui_zhtj_result'");
    // This view gets both a field and a listener, so the description names both; a missing view
    // fails once, for both uses.
    view = finder.findRequiredView(source, R.id.ui_my_zhtj_legend, "field 'ui_my_zhtj_legend' and method 'doZhtj'");
    target.ui_my_zhtj_legend = finder.castView(view, R.id.ui_my_zhtj_legend, "field 'ui_my_zhtj_legend'");
    // DebouncingOnClickListener ignores a further click, on this or any other debounced view,
    // until the current click has been handled and the next main-thread frame runs, so quick
    // double taps do not run doZhtj twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doZhtj();
      }
    });
    // Field bindings resume here; lookups run in source order, so if several ids are missing, only
    // the first one encountered is reported.
    view = finder.findRequiredView(source, R.id.ui_account_core_remark, "field 'ui_account_core_remark'");
    target.ui_account_core_remark = finder.castView(view, R.id.ui_account_core_remark, "field 'ui_account_core_remark'");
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
    // The header title is stored under a field name that does not follow the id, so searches for
    // the id will not find the field by name.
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
    // The submit button is both stored as a field and wired to submitApply, so the activity can
    // change the button's state while clicks still go through the debounced listener.
    view = finder.findRequiredView(source, R.id.ui_submit_apply, "field 'ui_submit_apply' and method 'submitApply'");
    target.ui_submit_apply = finder.castView(view, R.id.ui_submit_apply, "field 'ui_submit_apply'");
    // Because the debounce is shared across listeners, a tap on submit directly after a tap on any
    // other debounced view in this screen can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submitApply();
      }
    });
    // From here on the views are bound only for clicks: no field receives them, so the activity
    // cannot reach these views through this binder and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ui_audit_why, "method 'doAuditWhy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doAuditWhy();
      }
    });
    // Each remaining block looks up a view as required and attaches a listener that ignores the
    // clicked view argument and calls one activity method with no parameters.
    view = finder.findRequiredView(source, R.id.ui_go_taobao, "method 'go_taobao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.go_taobao();
      }
    });
    // The ui_why_* views form a family: each one calls its own handler (doMytb, doTqz, doFavorite,
    // doFollow, doZuji, doTrade, doRate), and each handler pairs with one of the sections bound
    // above.
    view = finder.findRequiredView(source, R.id.ui_why_mytb, "method 'doMytb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doMytb();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_tqz, "method 'doTqz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doTqz();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_favorite, "method 'doFavorite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doFavorite();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_follow, "method 'doFollow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doFollow();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_zuji, "method 'doZuji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doZuji();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_trade, "method 'doTrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doTrade();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_why_rate, "method 'doRate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doRate();
      }
    });
    // doZhtj is reached from two views, this one and ui_my_zhtj_legend above, so a change to
    // doZhtj affects both taps.
    view = finder.findRequiredView(source, R.id.ui_account_core_why, "method 'doZhtj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doZhtj();
      }
    });
    // The header back view calls back() on the activity rather than going through the system back
    // handling directly; any extra steps on leaving the screen belong in that method.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // to_zhtj is a separate handler from doZhtj, even though both names share the zhtj part.
    view = finder.findRequiredView(source, R.id.tv_to_zhtj, "method 'to_zhtj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.to_zhtj();
      }
    });
  }

  /**
   * Resets to null each field that bind assigned, in the same order, so the activity no longer
   * holds references to the views. Listeners set in bind are not removed here and still reference
   * the target.
   */
  @Override public void unbind(T target) {
    // Each assignment here must match a field assignment in bind; a field added to bind but not
    // cleared here keeps its view reachable after unbind.
    target.audit_band_line = null;
    target.rl_taobao_root = null;
    target.ui_taobao_result = null;
    target.ui_taobao_result2 = null;
    target.ui_my_taobao_legend = null;
    target.ui_task_mytb_submit_pic = null;
    target.ui_band_audit_follow_line = null;
    target.ll_audit_follow_root = null;
    target.ui_follow1_result = null;
    target.ui_follow2_result = null;
    target.ui_follow3_result = null;
    target.ui_band_audit_zuji_line = null;
    target.ll_audit_zuji_root = null;
    target.ui_zuji1_result = null;
    target.ui_zuji2_result = null;
    target.ui_zuji3_result = null;
    target.ui_band_audit_favorite_line = null;
    target.ll_audit_favorite_root = null;
    target.ui_favorite1_result = null;
    target.ui_favorite2_result = null;
    target.ui_favorite3_result = null;
    target.ui_audit_tqz_line = null;
    target.ll_audit_tqz_root = null;
    target.ui_ui_tqz_result = null;
    target.ui_band_audit_trade_list_line = null;
    target.ll_audit_trade_list_root = null;
    target.ui_trade_list1_result = null;
    target.ui_trade_list2_result = null;
    target.ui_trade_list3_result = null;
    target.ui_band_audit_rate_line = null;
    target.ll_audit_rate_root = null;
    target.ui_rate1_result = null;
    target.ui_rate2_result = null;
    target.ui_rate3_result = null;
    target.ui_account_croe_line = null;
    target.ll_account_croe_root = null;
    target.ui_zhtj_result = null;
    target.ui_my_zhtj_legend = null;
    target.ui_account_core_remark = null;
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
    // ui_submit_apply is the last field bind assigns; the click-only views that bind handles after
    // it have no field to clear.
    target.ui_submit_apply = null;
  }
}
