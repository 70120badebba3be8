/*
 * Wires MemberInfoFragment's view fields to the widgets of an inflated layout and releases them
 * again. bind looks up each widget by its resource id in the given source, casts it to the field's
 * declared type and stores it on the target. unbind sets the same thirty fields back to null. The
 * fragment calls ButterKnife.bind(this, view) in onCreateView, which reaches bind, and
 * ButterKnife.unbind(this) in onDestroyView, which reaches unbind. So the fields are only usable
 * between those two calls.
 */
package com.norledor.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

/**
 * Typed to MemberInfoFragment or a subclass so bind and unbind can assign the fragment's
 * package-private view fields directly. That direct access depends on this class sitting in the
 * fragment's package, and it means renaming a field there needs the same rename here.
 */
public class MemberInfoFragment$$ViewBinder<T extends MemberInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every binding follows one pattern: findRequiredView fetches the view for an id from source,
   * then castView converts it to the field's type, and the quoted text names the field in any
   * failure report. All thirty bindings are required. A layout missing one of these ids, or
   * holding a different widget class under one, stops bind with an error instead of leaving that
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view local is reused for every lookup; only the cast result is kept on the target.
    view = (View) finder.findRequiredView(source, R.id.ui_auth_ic, "field 'ui_auth_ic'");
    target.ui_auth_ic = (ImageView) finder.castView(view, R.id.ui_auth_ic, "field 'ui_auth_ic'");
    view = (View) finder.findRequiredView(source, R.id.ui_level, "field 'ui_level'");
    target.ui_level = (ImageView) finder.castView(view, R.id.ui_level, "field 'ui_level'");
    view = (View) finder.findRequiredView(source, R.id.ui_username, "field 'ui_username'");
    target.ui_username = (TextView) finder.castView(view, R.id.ui_username, "field 'ui_username'");
    view = (View) finder.findRequiredView(source, R.id.ui_id, "field 'ui_id'");
    target.ui_id = (TextView) finder.castView(view, R.id.ui_id, "field 'ui_id'");
    view = (View) finder.findRequiredView(source, R.id.ui_mobile, "field 'ui_mobile'");
    target.ui_mobile = (TextView) finder.castView(view, R.id.ui_mobile, "field 'ui_mobile'");
    view = (View) finder.findRequiredView(source, R.id.ui_qq, "field 'ui_qq'");
    target.ui_qq = (TextView) finder.castView(view, R.id.ui_qq, "field 'ui_qq'");
    view = (View) finder.findRequiredView(source, R.id.ui_alipay_no, "field 'ui_alipay_no'");
    target.ui_alipay_no = (TextView) finder.castView(view, R.id.ui_alipay_no, "field 'ui_alipay_no'");
    view = (View) finder.findRequiredView(source, R.id.ui_bank, "field 'ui_bank'");
    target.ui_bank = (TextView) finder.castView(view, R.id.ui_bank, "field 'ui_bank'");
    view = (View) finder.findRequiredView(source, R.id.ui_bank_name, "field 'ui_bank_name'");
    target.ui_bank_name = (TextView) finder.castView(view, R.id.ui_bank_name, "field 'ui_bank_name'");
    view = (View) finder.findRequiredView(source, R.id.ui_tenpay_no, "field 'ui_tenpay_no'");
    target.ui_tenpay_no = (TextView) finder.castView(view, R.id.ui_tenpay_no, "field 'ui_tenpay_no'");
    view = (View) finder.findRequiredView(source, R.id.ui_band_tb_counts, "field 'ui_band_tb_counts'");
    target.ui_band_tb_counts = (TextView) finder.castView(view, R.id.ui_band_tb_counts, "field 'ui_band_tb_counts'");
    view = (View) finder.findRequiredView(source, R.id.ui_bank_arrow, "field 'ui_bank_arrow'");
    // The six arrow fields are RadioButtons, but the fragment only sets their text and text
    // colour, using them as status labels.
    target.ui_bank_arrow = (RadioButton) finder.castView(view, R.id.ui_bank_arrow, "field 'ui_bank_arrow'");
    view = (View) finder.findRequiredView(source, R.id.ui_tenpay_arrow, "field 'ui_tenpay_arrow'");
    target.ui_tenpay_arrow = (RadioButton) finder.castView(view, R.id.ui_tenpay_arrow, "field 'ui_tenpay_arrow'");
    view = (View) finder.findRequiredView(source, R.id.ui_mobile_arrow, "field 'ui_mobile_arrow'");
    target.ui_mobile_arrow = (RadioButton) finder.castView(view, R.id.ui_mobile_arrow, "field 'ui_mobile_arrow'");
    view = (View) finder.findRequiredView(source, R.id.ui_qq_arrow, "field 'ui_qq_arrow'");
    target.ui_qq_arrow = (RadioButton) finder.castView(view, R.id.ui_qq_arrow, "field 'ui_qq_arrow'");
    view = (View) finder.findRequiredView(source, R.id.ui_alipay_no_arrow, "field 'ui_alipay_no_arrow'");
    target.ui_alipay_no_arrow = (RadioButton) finder.castView(view, R.id.ui_alipay_no_arrow, "field 'ui_alipay_no_arrow'");
    view = (View) finder.findRequiredView(source, R.id.ui_id_auth_arrow, "field 'ui_id_auth_arrow'");
    target.ui_id_auth_arrow = (RadioButton) finder.castView(view, R.id.ui_id_auth_arrow, "field 'ui_id_auth_arrow'");
    view = (View) finder.findRequiredView(source, R.id.ui_account_authentication, "field 'ui_account_authentication'");
    target.ui_account_authentication = (Button) finder.castView(view, R.id.ui_account_authentication, "field 'ui_account_authentication'");
    view = (View) finder.findRequiredView(source, R.id.ui_member_auth_info, "field 'ui_member_auth_info'");
    target.ui_member_auth_info = (LinearLayout) finder.castView(view, R.id.ui_member_auth_info, "field 'ui_member_auth_info'");
    view = (View) finder.findRequiredView(source, R.id.ui_member_wealth_info, "field 'ui_member_wealth_info'");
    target.ui_member_wealth_info = (LinearLayout) finder.castView(view, R.id.ui_member_wealth_info, "field 'ui_member_wealth_info'");
    view = (View) finder.findRequiredView(source, R.id.ui_member_buyers_info, "field 'ui_member_buyers_info'");
    target.ui_member_buyers_info = (LinearLayout) finder.castView(view, R.id.ui_member_buyers_info, "field 'ui_member_buyers_info'");
    // The layout id is ui_update_password while the field is ui_update_pwd; the description string
    // follows the field name, not the id.
    view = (View) finder.findRequiredView(source, R.id.ui_update_password, "field 'ui_update_pwd'");
    target.ui_update_pwd = (RadioButton) finder.castView(view, R.id.ui_update_password, "field 'ui_update_pwd'");
    view = (View) finder.findRequiredView(source, R.id.ui_update_qq, "field 'ui_update_qq'");
    target.ui_update_qq = (RelativeLayout) finder.castView(view, R.id.ui_update_qq, "field 'ui_update_qq'");
    view = (View) finder.findRequiredView(source, R.id.ui_update_mobile, "field 'ui_update_mobile'");
    target.ui_update_mobile = (RelativeLayout) finder.castView(view, R.id.ui_update_mobile, "field 'ui_update_mobile'");
    view = (View) finder.findRequiredView(source, R.id.ui_update_alipay, "field 'ui_update_alipay'");
    target.ui_update_alipay = (RelativeLayout) finder.castView(view, R.id.ui_update_alipay, "field 'ui_update_alipay'");
    view = (View) finder.findRequiredView(source, R.id.ui_update_bank, "field 'ui_update_bank'");
    target.ui_update_bank = (RelativeLayout) finder.castView(view, R.id.ui_update_bank, "field 'ui_update_bank'");
    view = (View) finder.findRequiredView(source, R.id.ui_update_tenpay, "field 'ui_update_tenpay'");
    target.ui_update_tenpay = (RelativeLayout) finder.castView(view, R.id.ui_update_tenpay, "field 'ui_update_tenpay'");
    view = (View) finder.findRequiredView(source, R.id.ui_update_idcard, "field 'ui_update_idcard'");
    target.ui_update_idcard = (RelativeLayout) finder.castView(view, R.id.ui_update_idcard, "field 'ui_update_idcard'");
    view = (View) finder.findRequiredView(source, R.id.ui_update_buyers, "field 'ui_update_buyers'");
    target.ui_update_buyers = (RelativeLayout) finder.castView(view, R.id.ui_update_buyers, "field 'ui_update_buyers'");
    view = (View) finder.findRequiredView(source, R.id.ui_level_explain, "field 'ui_level_explain'");
    target.ui_level_explain = (RelativeLayout) finder.castView(view, R.id.ui_level_explain, "field 'ui_level_explain'");
  }

  /**
   * Drops every reference that bind stored, so the fragment stops holding the destroyed view
   * hierarchy; the views themselves are not touched. Fragment code that reaches these fields after
   * this point finds null until the next bind.
   */
  @Override public void unbind(T target) {
    target.ui_auth_ic = null;
    target.ui_level = null;
    target.ui_username = null;
    target.ui_id = null;
    target.ui_mobile = null;
    target.ui_qq = null;
    target.ui_alipay_no = null;
    target.ui_bank = null;
    target.ui_bank_name = null;
    target.ui_tenpay_no = null;
    target.ui_band_tb_counts = null;
    target.ui_bank_arrow = null;
    target.ui_tenpay_arrow = null;
    target.ui_mobile_arrow = null;
    target.ui_qq_arrow = null;
    target.ui_alipay_no_arrow = null;
    target.ui_id_auth_arrow = null;
    target.ui_account_authentication = null;
    target.ui_member_auth_info = null;
    target.ui_member_wealth_info = null;
    target.ui_member_buyers_info = null;
    target.ui_update_pwd = null;
    target.ui_update_qq = null;
    target.ui_update_mobile = null;
    target.ui_update_alipay = null;
    target.ui_update_bank = null;
    target.ui_update_tenpay = null;
    target.ui_update_idcard = null;
    target.ui_update_buyers = null;
    target.ui_level_explain = null;
  }
}
