/*
 * Attaches the views of the task details layout to fields of TaskDetailsActivity and wires some of
 * those views to its click handler methods. bind must run after the layout has been inflated into
 * the source, because every id is looked up there. Each lookup feeds straight into a cast and then
 * a field assignment. unbind later clears the same fields so the activity stops referring to its
 * views. The click handlers are not removed by unbind; they stay on the views for as long as those
 * views exist.
 */
package com.norledor.app.activity.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * The type parameter lets one binder serve TaskDetailsActivity and any subclass of it. Field
 * writes compile only because the target fields are not private and share this package.
 */
public class TaskDetailsActivity$$ViewBinder<T extends com.norledor.app.activity.task.TaskDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom in one pass. The first id that cannot be found stops the whole bind, so any
   * fields after it are left unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each cast it may also receive a click listener
    // before it is overwritten by the next lookup.
    View view;
    // findRequiredView fails when the id is not in the layout under source, so a missing view
    // surfaces at bind time rather than as a later null dereference. The quoted text only names
    // the field in that failure message.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadeTitle'");
    // castView converts the plain View to the declared type of mTvHeadeTitle. A layout element of
    // another class makes this step fail instead of assigning a wrong type.
    target.mTvHeadeTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadeTitle'");
    view = finder.findRequiredView(source, R.id.ui_pic_img, "field 'mIvPic'");
    // The same find-then-cast pair repeats for each bound field, with the id and the field name
    // kept matched in every call.
    target.mIvPic = finder.castView(view, R.id.ui_pic_img, "field 'mIvPic'");
    view = finder.findRequiredView(source, R.id.ui_haoping, "field 'mIvHaoPing'");
    target.mIvHaoPing = finder.castView(view, R.id.ui_haoping, "field 'mIvHaoPing'");
    view = finder.findRequiredView(source, R.id.ui_return_channel, "field 'mIvReturnChannel'");
    target.mIvReturnChannel = finder.castView(view, R.id.ui_return_channel, "field 'mIvReturnChannel'");
    // The id is used exactly as spelled in R, so a rename in the layout must be mirrored here and
    // in the activity's @Bind.
    view = finder.findRequiredView(source, R.id.ui_retuan_audit, "field 'mIvAudit'");
    target.mIvAudit = finder.castView(view, R.id.ui_retuan_audit, "field 'mIvAudit'");
    view = finder.findRequiredView(source, R.id.ui_buyer1, "field 'mBtnBuyer1'");
    target.mBtnBuyer1 = finder.castView(view, R.id.ui_buyer1, "field 'mBtnBuyer1'");
    view = finder.findRequiredView(source, R.id.ui_buyer2, "field 'mBtnBuyer2'");
    target.mBtnBuyer2 = finder.castView(view, R.id.ui_buyer2, "field 'mBtnBuyer2'");
    view = finder.findRequiredView(source, R.id.ui_buyer3, "field 'mBtnBuyer3'");
    target.mBtnBuyer3 = finder.castView(view, R.id.ui_buyer3, "field 'mBtnBuyer3'");
    // mBtnAddBuyer is declared as a TextView, so this cast accepts any TextView subclass placed at
    // ui_add_buyer, a Button included.
    view = finder.findRequiredView(source, R.id.ui_add_buyer, "field 'mBtnAddBuyer'");
    target.mBtnAddBuyer = finder.castView(view, R.id.ui_add_buyer, "field 'mBtnAddBuyer'");
    view = finder.findRequiredView(source, R.id.ui_task_id, "field 'mTvTaskId'");
    target.mTvTaskId = finder.castView(view, R.id.ui_task_id, "field 'mTvTaskId'");
    view = finder.findRequiredView(source, R.id.ui_seller_ww, "field 'mTvSellerWW'");
    target.mTvSellerWW = finder.castView(view, R.id.ui_seller_ww, "field 'mTvSellerWW'");
    view = finder.findRequiredView(source, R.id.ui_task_type, "field 'mTvTaskType'");
    target.mTvTaskType = finder.castView(view, R.id.ui_task_type, "field 'mTvTaskType'");
    view = finder.findRequiredView(source, R.id.ui_buyer_sex, "field 'mTvBuyerSex'");
    target.mTvBuyerSex = finder.castView(view, R.id.ui_buyer_sex, "field 'mTvBuyerSex'");
    view = finder.findRequiredView(source, R.id.ui_buyer_age, "field 'mTvBuyerAge'");
    target.mTvBuyerAge = finder.castView(view, R.id.ui_buyer_age, "field 'mTvBuyerAge'");
    view = finder.findRequiredView(source, R.id.ui_commision, "field 'mTvCommission'");
    target.mTvCommission = finder.castView(view, R.id.ui_commision, "field 'mTvCommission'");
    view = finder.findRequiredView(source, R.id.ui_trade_type, "field 'mTvTradeType'");
    target.mTvTradeType = finder.castView(view, R.id.ui_trade_type, "field 'mTvTradeType'");
    view = finder.findRequiredView(source, R.id.ui_buyer_level, "field 'mTvBuyerLevel'");
    target.mTvBuyerLevel = finder.castView(view, R.id.ui_buyer_level, "field 'mTvBuyerLevel'");
    view = finder.findRequiredView(source, R.id.ui_return_type, "field 'mTvReturnType'");
    target.mTvReturnType = finder.castView(view, R.id.ui_return_type, "field 'mTvReturnType'");
    view = finder.findRequiredView(source, R.id.ui_buyer_huabei, "field 'mTvBuyerHuaBei'");
    target.mTvBuyerHuaBei = finder.castView(view, R.id.ui_buyer_huabei, "field 'mTvBuyerHuaBei'");
    view = finder.findRequiredView(source, R.id.ui_advance_money, "field 'mTvAdvanceMoney'");
    target.mTvAdvanceMoney = finder.castView(view, R.id.ui_advance_money, "field 'mTvAdvanceMoney'");
    view = finder.findRequiredView(source, R.id.ui_seller_require, "field 'mTvSellerRequire'");
    target.mTvSellerRequire = finder.castView(view, R.id.ui_seller_require, "field 'mTvSellerRequire'");
    view = finder.findRequiredView(source, R.id.ui_buyer_province, "field 'mTvBuyerProvince'");
    target.mTvBuyerProvince = finder.castView(view, R.id.ui_buyer_province, "field 'mTvBuyerProvince'");
    view = finder.findRequiredView(source, R.id.ui_principal_return, "field 'mTvPrincipalReturn'");
    target.mTvPrincipalReturn = finder.castView(view, R.id.ui_principal_return, "field 'mTvPrincipalReturn'");
    // The delay-pay pair is bound unconditionally, even though the activity may hide this row. A
    // hidden view still exists in the layout, so the lookup succeeds.
    view = finder.findRequiredView(source, R.id.rl_delay_pay_root, "field 'mRlDelayPayRoot'");
    target.mRlDelayPayRoot = finder.castView(view, R.id.rl_delay_pay_root, "field 'mRlDelayPayRoot'");
    view = finder.findRequiredView(source, R.id.tv_delay_pay, "field 'mTvDelaypay'");
    target.mTvDelaypay = finder.castView(view, R.id.tv_delay_pay, "field 'mTvDelaypay'");
    // The audit-section views are all required too, so the layout must always contain them whether
    // or not the task is an audit task.
    view = finder.findRequiredView(source, R.id.audit_band_line, "field 'mTvAuditBandLine'");
    target.mTvAuditBandLine = finder.castView(view, R.id.audit_band_line, "field 'mTvAuditBandLine'");
    view = finder.findRequiredView(source, R.id.ui_audit_band_root, "field 'mLlAuditBandRoot'");
    target.mLlAuditBandRoot = finder.castView(view, R.id.ui_audit_band_root, "field 'mLlAuditBandRoot'");
    view = finder.findRequiredView(source, R.id.rl_taobao_root, "field 'rl_taobao_root'");
    target.rl_taobao_root = finder.castView(view, R.id.rl_taobao_root, "field 'rl_taobao_root'");
    view = finder.findRequiredView(source, R.id.ui_audit_taobao_remark, "field 'ui_audit_taobao_remark'");
    target.ui_audit_taobao_remark = finder.castView(view, R.id.ui_audit_taobao_remark, "field 'ui_audit_taobao_remark'");
    // The message mentions both the field and the method because this one view is stored in a
    // field and also receives a click handler.
    view = finder.findRequiredView(source, R.id.ui_audit_why, "field 'ui_audit_why' and method 'doAuditWhy'");
    // The cast happens before the listener is attached. If the cast fails, no click handler is
    // ever installed on this view.
    target.ui_audit_why = finder.castView(view, R.id.ui_audit_why, "field 'ui_audit_why'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open the
    // help page twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is a final parameter, so the anonymous listener can capture it. Each click
          // calls back into whatever activity instance was bound.
          target.doAuditWhy();
        }
      });
    // Each section below pairs a root container, whose visibility the activity toggles, with a
    // text view inside it that the activity fills.
    view = finder.findRequiredView(source, R.id.rl_favorite_root, "field 'rl_favorite_root'");
    target.rl_favorite_root = finder.castView(view, R.id.rl_favorite_root, "field 'rl_favorite_root'");
    view = finder.findRequiredView(source, R.id.ui_favorite_remark, "field 'ui_favorite_remark'");
    target.ui_favorite_remark = finder.castView(view, R.id.ui_favorite_remark, "field 'ui_favorite_remark'");
    view = finder.findRequiredView(source, R.id.is_audit_follow_root, "field 'is_audit_follow_root'");
    target.is_audit_follow_root = finder.castView(view, R.id.is_audit_follow_root, "field 'is_audit_follow_root'");
    view = finder.findRequiredView(source, R.id.ui_audit_follow_remark, "field 'ui_audit_follow_remark'");
    target.ui_audit_follow_remark = finder.castView(view, R.id.ui_audit_follow_remark, "field 'ui_audit_follow_remark'");
    view = finder.findRequiredView(source, R.id.rl_audit_zuji_root, "field 'rl_audit_zuji_root'");
    target.rl_audit_zuji_root = finder.castView(view, R.id.rl_audit_zuji_root, "field 'rl_audit_zuji_root'");
    view = finder.findRequiredView(source, R.id.ui_footprint_remark, "field 'ui_footprint_remark'");
    target.ui_footprint_remark = finder.castView(view, R.id.ui_footprint_remark, "field 'ui_footprint_remark'");
    view = finder.findRequiredView(source, R.id.rl_audit_trade_list_root, "field 'rl_audit_trade_list_root'");
    target.rl_audit_trade_list_root = finder.castView(view, R.id.rl_audit_trade_list_root, "field 'rl_audit_trade_list_root'");
    view = finder.findRequiredView(source, R.id.ui_audit_trade_list, "field 'ui_audit_trade_list'");
    target.ui_audit_trade_list = finder.castView(view, R.id.ui_audit_trade_list, "field 'ui_audit_trade_list'");
    view = finder.findRequiredView(source, R.id.rl_audit_rate_list_root, "field 'rl_audit_rate_list_root'");
    target.rl_audit_rate_list_root = finder.castView(view, R.id.rl_audit_rate_list_root, "field 'rl_audit_rate_list_root'");
    // ui_account_core_remark sits between the two rate-list bindings. The lookup order does not
    // matter, because every lookup reads the same layout.
    view = finder.findRequiredView(source, R.id.ui_account_core_remark, "field 'ui_account_core_remark'");
    target.ui_account_core_remark = finder.castView(view, R.id.ui_account_core_remark, "field 'ui_account_core_remark'");
    view = finder.findRequiredView(source, R.id.ui_audit_rate_list, "field 'ui_audit_rate_list'");
    target.ui_audit_rate_list = finder.castView(view, R.id.ui_audit_rate_list, "field 'ui_audit_rate_list'");
    // rl_account_core_root is cast to the RelativeLayout declared on the activity field.
    view = finder.findRequiredView(source, R.id.rl_account_core_root, "field 'rl_account_core_root'");
    target.rl_account_core_root = finder.castView(view, R.id.rl_account_core_root, "field 'rl_account_core_root'");
    view = finder.findRequiredView(source, R.id.rl_audit_tqz_root, "field 'rl_audit_tqz_root'");
    target.rl_audit_tqz_root = finder.castView(view, R.id.rl_audit_tqz_root, "field 'rl_audit_tqz_root'");
    view = finder.findRequiredView(source, R.id.ui_tqz_number, "field 'ui_tqz_number'");
    target.ui_tqz_number = finder.castView(view, R.id.ui_tqz_number, "field 'ui_tqz_number'");
    // The seller, register-time and remark roots are declared as LinearLayout on the activity, so
    // the layout must use that class at these ids.
    view = finder.findRequiredView(source, R.id.rl_audit_seller_root, "field 'rl_audit_seller_root'");
    target.rl_audit_seller_root = finder.castView(view, R.id.rl_audit_seller_root, "field 'rl_audit_seller_root'");
    view = finder.findRequiredView(source, R.id.ui_audit_seller_text, "field 'ui_audit_seller_text'");
    target.ui_audit_seller_text = finder.castView(view, R.id.ui_audit_seller_text, "field 'ui_audit_seller_text'");
    view = finder.findRequiredView(source, R.id.rl_register_time_root, "field 'rl_register_time_root'");
    target.rl_register_time_root = finder.castView(view, R.id.rl_register_time_root, "field 'rl_register_time_root'");
    view = finder.findRequiredView(source, R.id.ui_audit_register_time, "field 'ui_audit_register_time'");
    target.ui_audit_register_time = finder.castView(view, R.id.ui_audit_register_time, "field 'ui_audit_register_time'");
    view = finder.findRequiredView(source, R.id.rl_audit_remark_root, "field 'rl_audit_remark_root'");
    target.rl_audit_remark_root = finder.castView(view, R.id.rl_audit_remark_root, "field 'rl_audit_remark_root'");
    view = finder.findRequiredView(source, R.id.ui_audit_remark, "field 'ui_audit_remark'");
    target.ui_audit_remark = finder.castView(view, R.id.ui_audit_remark, "field 'ui_audit_remark'");
    // ui_task_audit_detail and tv_audit_task_line are shown by the activity only for audit tasks,
    // but they must still be present here.
    view = finder.findRequiredView(source, R.id.ui_task_audit_detail, "field 'ui_task_audit_detail'");
    target.ui_task_audit_detail = finder.castView(view, R.id.ui_task_audit_detail, "field 'ui_task_audit_detail'");
    view = finder.findRequiredView(source, R.id.tv_audit_task_line, "field 'tv_audit_task_line'");
    target.tv_audit_task_line = finder.castView(view, R.id.tv_audit_task_line, "field 'tv_audit_task_line'");
    // The device-count row is bound here, and the activity hides it for non-phone trades.
    view = finder.findRequiredView(source, R.id.rl_device_num_root, "field 'rl_device_num_root'");
    target.rl_device_num_root = finder.castView(view, R.id.rl_device_num_root, "field 'rl_device_num_root'");
    view = finder.findRequiredView(source, R.id.tv_device_num, "field 'tv_device_num'");
    target.tv_device_num = finder.castView(view, R.id.tv_device_num, "field 'tv_device_num'");
    // The pay-mode row and its text view are bound here; the activity hides the row when pay_mode
    // is "0".
    view = finder.findRequiredView(source, R.id.rl_pay_mode_root, "field 'rl_pay_mode_root'");
    target.rl_pay_mode_root = finder.castView(view, R.id.rl_pay_mode_root, "field 'rl_pay_mode_root'");
    view = finder.findRequiredView(source, R.id.tv_pay_mode, "field 'tv_pay_mode'");
    target.tv_pay_mode = finder.castView(view, R.id.tv_pay_mode, "field 'tv_pay_mode'");
    // This view is only clickable, so it is found but never cast or stored in a field, and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ui_why_mytb, "method 'doMytb'");
    // From here to the end of bind, each block connects one help or action view to a no-argument
    // method on the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doMytb();
        }
      });
    // The ui_why_* ids each open a different help section, chosen by the handler method, not by
    // this binder.
    view = finder.findRequiredView(source, R.id.ui_why_tqz, "method 'doTqz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doTqz();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_why_favorite, "method 'doFavorite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doFavorite();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_why_follow, "method 'doFollow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doFollow();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_why_zuji, "method 'doZuji'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doZuji();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_why_trade, "method 'doTrade'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doTrade();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_why_rate, "method 'doRate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doRate();
        }
      });
    // The id ui_why_account_core is routed to doZhtj. The view id and the method name differ, so
    // both must be kept in step when either is renamed.
    view = finder.findRequiredView(source, R.id.ui_why_account_core, "method 'doZhtj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doZhtj();
        }
      });
    // ui_accept_count leads to doAcceptTradeDay, which opens a rules page rather than accepting
    // anything.
    view = finder.findRequiredView(source, R.id.ui_accept_count, "method 'doAcceptTradeDay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doAcceptTradeDay();
        }
      });
    // copyTaskId reads the activity's taskId at click time, so the copied value is whatever was
    // set from the intent.
    view = finder.findRequiredView(source, R.id.ui_copy_taskId, "method 'copyTaskId'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.copyTaskId();
        }
      });
    // The id prefix rb_ differs from the others, but the view is handled the same way: required,
    // and clicked through a debounced listener.
    view = finder.findRequiredView(source, R.id.rb_why_device, "method 'why_device'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.why_device();
        }
      });
    // The header back view calls back(), which finishes the activity.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every handler is invoked on the same target instance that bind received.
          target.back();
        }
      });
  }

  /**
   * Clears each field that bind assigned, in the same order, so a destroyed activity no longer
   * holds its views through these fields.
   */
  @Override public void unbind(T target) {
    // Only fields are reset; the listeners set on the views in bind are left in place.
    target.mTvHeadeTitle = null;
    target.mIvPic = null;
    target.mIvHaoPing = null;
    target.mIvReturnChannel = null;
    target.mIvAudit = null;
    target.mBtnBuyer1 = null;
    target.mBtnBuyer2 = null;
    target.mBtnBuyer3 = null;
    target.mBtnAddBuyer = null;
    target.mTvTaskId = null;
    target.mTvSellerWW = null;
    target.mTvTaskType = null;
    target.mTvBuyerSex = null;
    target.mTvBuyerAge = null;
    target.mTvCommission = null;
    target.mTvTradeType = null;
    target.mTvBuyerLevel = null;
    target.mTvReturnType = null;
    target.mTvBuyerHuaBei = null;
    target.mTvAdvanceMoney = null;
    target.mTvSellerRequire = null;
    target.mTvBuyerProvince = null;
    target.mTvPrincipalReturn = null;
    target.mRlDelayPayRoot = null;
    target.mTvDelaypay = null;
    target.mTvAuditBandLine = null;
    target.mLlAuditBandRoot = null;
    target.rl_taobao_root = null;
    target.ui_audit_taobao_remark = null;
    // ui_audit_why is nulled like the others even though it also has a click handler, since only
    // the field reference is dropped here.
    target.ui_audit_why = null;
    target.rl_favorite_root = null;
    target.ui_favorite_remark = null;
    target.is_audit_follow_root = null;
    target.ui_audit_follow_remark = null;
    target.rl_audit_zuji_root = null;
    target.ui_footprint_remark = null;
    target.rl_audit_trade_list_root = null;
    target.ui_audit_trade_list = null;
    target.rl_audit_rate_list_root = null;
    target.ui_account_core_remark = null;
    target.ui_audit_rate_list = null;
    target.rl_account_core_root = null;
    target.rl_audit_tqz_root = null;
    target.ui_tqz_number = null;
    target.rl_audit_seller_root = null;
    target.ui_audit_seller_text = null;
    target.rl_register_time_root = null;
    target.ui_audit_register_time = null;
    target.rl_audit_remark_root = null;
    target.ui_audit_remark = null;
    target.ui_task_audit_detail = null;
    target.tv_audit_task_line = null;
    target.rl_device_num_root = null;
    target.tv_device_num = null;
    target.rl_pay_mode_root = null;
    // Views bound only for clicks have no field, so none of them appear in this list.
    target.tv_pay_mode = null;
  }
}
