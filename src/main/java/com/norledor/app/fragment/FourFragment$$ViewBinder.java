/*
 * Connects a FourFragment to its inflated layout. bind looks up each required view by resource id,
 * casts it to the type of the matching field and stores it on the target. It then attaches a click
 * listener that forwards taps on ui_loginout to doLoginout. unbind later sets the same fields back
 * to null. bind has to run after the layout exists and before the fragment reads any bound field,
 * and unbind is the reverse step once the view hierarchy is gone.
 */
package com.norledor.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * The type parameter lets one binder serve FourFragment or any subclass of it. It assigns the
 * target's package-private fields directly, so it has to stay in the same package as the fragment.
 */
public class FourFragment$$ViewBinder<T extends com.norledor.app.fragment.FourFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder hides where views come from. FourFragment binds with its inflated root view, so
   * source is that root and every lookup searches beneath it. The single local view is reused for
   * each find-then-cast pair, and the pairs are independent of one another.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent. Removing any of
    // these ids from the layout therefore breaks bind for the whole fragment instead of leaving
    // one field null. castView then checks the found view against the field's declared type, so
    // the widget in the layout must match the Java field type.
    view = finder.findRequiredView(source, R.id.ui_refresh_finish, "field 'ui_refresh_finish'");
    target.ui_refresh_finish = finder.castView(view, R.id.ui_refresh_finish, "field 'ui_refresh_finish'");
    // The refresh layout bound here gets its listener and colours in the fragment's initViews. Its
    // null check in the fragment's handler relies on unbind clearing this field.
    view = finder.findRequiredView(source, R.id.ui_swipeRefreshLayout, "field 'ui_swipeRefreshLayout'");
    target.ui_swipeRefreshLayout = finder.castView(view, R.id.ui_swipeRefreshLayout, "field 'ui_swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'iv_setting'");
    target.iv_setting = finder.castView(view, R.id.iv_setting, "field 'iv_setting'");
    view = finder.findRequiredView(source, R.id.iv_kf, "field 'iv_kf'");
    target.iv_kf = finder.castView(view, R.id.iv_kf, "field 'iv_kf'");
    view = finder.findRequiredView(source, R.id.ui_user_name, "field 'ui_user_name'");
    target.ui_user_name = finder.castView(view, R.id.ui_user_name, "field 'ui_user_name'");
    view = finder.findRequiredView(source, R.id.ui_level, "field 'ui_level'");
    target.ui_level = finder.castView(view, R.id.ui_level, "field 'ui_level'");
    view = finder.findRequiredView(source, R.id.ui_vip, "field 'ui_vip'");
    target.ui_vip = finder.castView(view, R.id.ui_vip, "field 'ui_vip'");
    view = finder.findRequiredView(source, R.id.ui_user_id, "field 'ui_user_id'");
    target.ui_user_id = finder.castView(view, R.id.ui_user_id, "field 'ui_user_id'");
    // Here the field name differs from the id: ui_level_time goes to mTvLevelTime. The description
    // names the field, so an error message points to the Java side rather than the layout.
    view = finder.findRequiredView(source, R.id.ui_level_time, "field 'mTvLevelTime'");
    target.mTvLevelTime = finder.castView(view, R.id.ui_level_time, "field 'mTvLevelTime'");
    view = finder.findRequiredView(source, R.id.ui_exam, "field 'mIvExam'");
    target.mIvExam = finder.castView(view, R.id.ui_exam, "field 'mIvExam'");
    // The balance, commission and integral rows each bind a container plus a label and a value
    // TextView. The fragment attaches click handlers only to the three containers.
    view = finder.findRequiredView(source, R.id.rl_balance, "field 'mRlBalance'");
    target.mRlBalance = finder.castView(view, R.id.rl_balance, "field 'mRlBalance'");
    view = finder.findRequiredView(source, R.id.balance_income_text, "field 'balance_income_text'");
    target.balance_income_text = finder.castView(view, R.id.balance_income_text, "field 'balance_income_text'");
    view = finder.findRequiredView(source, R.id.balance_income_money, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.balance_income_money, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.rl_commission, "field 'mRlCommission'");
    target.mRlCommission = finder.castView(view, R.id.rl_commission, "field 'mRlCommission'");
    view = finder.findRequiredView(source, R.id.commission_income_text, "field 'commission_income_text'");
    target.commission_income_text = finder.castView(view, R.id.commission_income_text, "field 'commission_income_text'");
    view = finder.findRequiredView(source, R.id.commission_income_money, "field 'mTvCommission'");
    target.mTvCommission = finder.castView(view, R.id.commission_income_money, "field 'mTvCommission'");
    view = finder.findRequiredView(source, R.id.rl_integral, "field 'mRlIntegral'");
    target.mRlIntegral = finder.castView(view, R.id.rl_integral, "field 'mRlIntegral'");
    view = finder.findRequiredView(source, R.id.tv_integral_label, "field 'tv_integral_label'");
    target.tv_integral_label = finder.castView(view, R.id.tv_integral_label, "field 'tv_integral_label'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
    target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
    // This icon and the second level badge belong to the authentication section that
    // initMemberInfo and updateViews fill in.
    view = finder.findRequiredView(source, R.id.ui_auth_ic, "field 'ui_auth_ic'");
    target.ui_auth_ic = finder.castView(view, R.id.ui_auth_ic, "field 'ui_auth_ic'");
    view = finder.findRequiredView(source, R.id.ui_level_1, "field 'ui_level1'");
    target.ui_level1 = finder.castView(view, R.id.ui_level_1, "field 'ui_level1'");
    view = finder.findRequiredView(source, R.id.ui_username, "field 'ui_username'");
    target.ui_username = finder.castView(view, R.id.ui_username, "field 'ui_username'");
    view = finder.findRequiredView(source, R.id.ui_id, "field 'ui_id'");
    target.ui_id = finder.castView(view, R.id.ui_id, "field 'ui_id'");
    view = finder.findRequiredView(source, R.id.ui_mobile, "field 'ui_mobile'");
    target.ui_mobile = finder.castView(view, R.id.ui_mobile, "field 'ui_mobile'");
    view = finder.findRequiredView(source, R.id.ui_qq, "field 'ui_qq'");
    target.ui_qq = finder.castView(view, R.id.ui_qq, "field 'ui_qq'");
    view = finder.findRequiredView(source, R.id.ui_alipay_no, "field 'ui_alipay_no'");
    target.ui_alipay_no = finder.castView(view, R.id.ui_alipay_no, "field 'ui_alipay_no'");
    view = finder.findRequiredView(source, R.id.ui_bank, "field 'ui_bank'");
    target.ui_bank = finder.castView(view, R.id.ui_bank, "field 'ui_bank'");
    view = finder.findRequiredView(source, R.id.ui_bank_name, "field 'ui_bank_name'");
    target.ui_bank_name = finder.castView(view, R.id.ui_bank_name, "field 'ui_bank_name'");
    view = finder.findRequiredView(source, R.id.ui_tenpay_no, "field 'ui_tenpay_no'");
    target.ui_tenpay_no = finder.castView(view, R.id.ui_tenpay_no, "field 'ui_tenpay_no'");
    view = finder.findRequiredView(source, R.id.ui_band_tb_counts, "field 'ui_band_tb_counts'");
    target.ui_band_tb_counts = finder.castView(view, R.id.ui_band_tb_counts, "field 'ui_band_tb_counts'");
    view = finder.findRequiredView(source, R.id.ui_band_jd_counts, "field 'ui_band_jd_counts'");
    target.ui_band_jd_counts = finder.castView(view, R.id.ui_band_jd_counts, "field 'ui_band_jd_counts'");
    view = finder.findRequiredView(source, R.id.ui_band_qt_counts, "field 'ui_band_qt_counts'");
    target.ui_band_qt_counts = finder.castView(view, R.id.ui_band_qt_counts, "field 'ui_band_qt_counts'");
    // The arrow views are declared as RadioButtons in the fragment, so the layout must use
    // RadioButton, or a subclass of it, for each of these ids or castView fails.
    view = finder.findRequiredView(source, R.id.ui_bank_arrow, "field 'ui_bank_arrow'");
    target.ui_bank_arrow = finder.castView(view, R.id.ui_bank_arrow, "field 'ui_bank_arrow'");
    view = finder.findRequiredView(source, R.id.ui_tenpay_arrow, "field 'ui_tenpay_arrow'");
    target.ui_tenpay_arrow = finder.castView(view, R.id.ui_tenpay_arrow, "field 'ui_tenpay_arrow'");
    view = finder.findRequiredView(source, R.id.ui_mobile_arrow, "field 'ui_mobile_arrow'");
    target.ui_mobile_arrow = finder.castView(view, R.id.ui_mobile_arrow, "field 'ui_mobile_arrow'");
    view = finder.findRequiredView(source, R.id.ui_qq_arrow, "field 'ui_qq_arrow'");
    target.ui_qq_arrow = finder.castView(view, R.id.ui_qq_arrow, "field 'ui_qq_arrow'");
    view = finder.findRequiredView(source, R.id.ui_alipay_no_arrow, "field 'ui_alipay_no_arrow'");
    target.ui_alipay_no_arrow = finder.castView(view, R.id.ui_alipay_no_arrow, "field 'ui_alipay_no_arrow'");
    view = finder.findRequiredView(source, R.id.ui_id_auth_arrow, "field 'ui_id_auth_arrow'");
    target.ui_id_auth_arrow = finder.castView(view, R.id.ui_id_auth_arrow, "field 'ui_id_auth_arrow'");
    // This button is shown or hidden by initMemberInfo depending on phone validation. The three
    // LinearLayouts that follow are the sections it toggles together.
    view = finder.findRequiredView(source, R.id.ui_account_authentication, "field 'ui_account_authentication'");
    target.ui_account_authentication = finder.castView(view, R.id.ui_account_authentication, "field 'ui_account_authentication'");
    view = finder.findRequiredView(source, R.id.ui_member_auth_info, "field 'ui_member_auth_info'");
    target.ui_member_auth_info = finder.castView(view, R.id.ui_member_auth_info, "field 'ui_member_auth_info'");
    view = finder.findRequiredView(source, R.id.ui_member_wealth_info, "field 'ui_member_wealth_info'");
    target.ui_member_wealth_info = finder.castView(view, R.id.ui_member_wealth_info, "field 'ui_member_wealth_info'");
    view = finder.findRequiredView(source, R.id.ui_member_buyers_info, "field 'ui_member_buyers_info'");
    target.ui_member_buyers_info = finder.castView(view, R.id.ui_member_buyers_info, "field 'ui_member_buyers_info'");
    // The id ui_update_password is stored in a field named ui_update_pwd. That field is a
    // RadioButton, unlike the other update rows, which are RelativeLayouts.
    view = finder.findRequiredView(source, R.id.ui_update_password, "field 'ui_update_pwd'");
    target.ui_update_pwd = finder.castView(view, R.id.ui_update_password, "field 'ui_update_pwd'");
    view = finder.findRequiredView(source, R.id.ui_update_qq, "field 'ui_update_qq'");
    target.ui_update_qq = finder.castView(view, R.id.ui_update_qq, "field 'ui_update_qq'");
    view = finder.findRequiredView(source, R.id.ui_update_mobile, "field 'ui_update_mobile'");
    target.ui_update_mobile = finder.castView(view, R.id.ui_update_mobile, "field 'ui_update_mobile'");
    view = finder.findRequiredView(source, R.id.ui_update_alipay, "field 'ui_update_alipay'");
    target.ui_update_alipay = finder.castView(view, R.id.ui_update_alipay, "field 'ui_update_alipay'");
    view = finder.findRequiredView(source, R.id.ui_update_bank, "field 'ui_update_bank'");
    target.ui_update_bank = finder.castView(view, R.id.ui_update_bank, "field 'ui_update_bank'");
    view = finder.findRequiredView(source, R.id.ui_update_tenpay, "field 'ui_update_tenpay'");
    target.ui_update_tenpay = finder.castView(view, R.id.ui_update_tenpay, "field 'ui_update_tenpay'");
    view = finder.findRequiredView(source, R.id.ui_update_idcard, "field 'ui_update_idcard'");
    target.ui_update_idcard = finder.castView(view, R.id.ui_update_idcard, "field 'ui_update_idcard'");
    view = finder.findRequiredView(source, R.id.ui_update_buyers, "field 'ui_update_buyers'");
    target.ui_update_buyers = finder.castView(view, R.id.ui_update_buyers, "field 'ui_update_buyers'");
    view = finder.findRequiredView(source, R.id.ui_update_jd_buyers, "field 'ui_update_jd_buyers'");
    target.ui_update_jd_buyers = finder.castView(view, R.id.ui_update_jd_buyers, "field 'ui_update_jd_buyers'");
    view = finder.findRequiredView(source, R.id.ui_update_qt_buyers, "field 'ui_update_qt_buyers'");
    target.ui_update_qt_buyers = finder.castView(view, R.id.ui_update_qt_buyers, "field 'ui_update_qt_buyers'");
    view = finder.findRequiredView(source, R.id.ui_level_explain, "field 'ui_level_explain'");
    target.ui_level_explain = finder.castView(view, R.id.ui_level_explain, "field 'ui_level_explain'");
    // ui_loginout is not kept in any field. It is looked up only to receive a listener, which is
    // why its description names the method instead of a field.
    view = finder.findRequiredView(source, R.id.ui_loginout, "method 'doLoginout'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the re-enable runnable
    // it posts to the main thread has run. A quick double tap therefore reaches doClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is final so the anonymous listener can capture it. doLoginout decides between a
          // toast and a confirmation dialog.
          target.doLoginout();
        }
      });
  }

  /**
   * unbind clears every field that bind set, so the fragment stops holding views after
   * onDestroyView calls ButterKnife.unbind. Code that runs later, such as the fragment's delayed
   * handler and animation callbacks, sees null here, which is why those callbacks check
   * ui_swipeRefreshLayout and ui_refresh_finish before using them.
   */
  @Override public void unbind(T target) {
    target.ui_refresh_finish = null;
    target.ui_swipeRefreshLayout = null;
    target.iv_setting = null;
    target.iv_kf = null;
    target.ui_user_name = null;
    target.ui_level = null;
    target.ui_vip = null;
    target.ui_user_id = null;
    target.mTvLevelTime = null;
    target.mIvExam = null;
    target.mRlBalance = null;
    target.balance_income_text = null;
    target.mTvBalance = null;
    target.mRlCommission = null;
    target.commission_income_text = null;
    target.mTvCommission = null;
    target.mRlIntegral = null;
    target.tv_integral_label = null;
    target.mTvIntegral = null;
    target.ui_auth_ic = null;
    target.ui_level1 = null;
    target.ui_username = null;
    target.ui_id = null;
    target.ui_mobile = null;
    target.ui_qq = null;
    target.ui_alipay_no = null;
    target.ui_bank = null;
    target.ui_bank_name = null;
    target.ui_tenpay_no = null;
    target.ui_band_tb_counts = null;
    target.ui_band_jd_counts = null;
    target.ui_band_qt_counts = null;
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
    target.ui_update_jd_buyers = null;
    target.ui_update_qt_buyers = null;
    target.ui_level_explain = null;
  }
}
