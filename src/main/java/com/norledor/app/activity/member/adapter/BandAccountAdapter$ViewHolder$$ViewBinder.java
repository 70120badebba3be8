/*
 * Connects the row holder of the buyer-account list adapter to its row layout. bind looks up eight
 * views by resource id in the given source and assigns each one to its holder field, and unbind
 * sets the same eight fields back to null. ButterKnife finds this class by its name when the
 * holder's constructor calls ButterKnife.bind.
 */
package com.norledor.app.activity.member.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

public class BandAccountAdapter$ViewHolder$$ViewBinder<T extends BandAccountAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which throws rather than returning null when the
   * id is absent from the layout. castView then converts it to the field's declared type. The
   * quoted text names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_tb_buyer_level, "field 'mBuyerLevel'");
    target.mBuyerLevel = finder.castView(view, R.id.ui_tb_buyer_level, "field 'mBuyerLevel'");
    view = finder.findRequiredView(source, R.id.ui_bind_account_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.ui_bind_account_state, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.ui_bind_account, "field 'mTvBindAccount'");
    target.mTvBindAccount = finder.castView(view, R.id.ui_bind_account, "field 'mTvBindAccount'");
    view = finder.findRequiredView(source, R.id.ui_trade_id, "field 'mTvBindTradeId'");
    target.mTvBindTradeId = finder.castView(view, R.id.ui_trade_id, "field 'mTvBindTradeId'");
    view = finder.findRequiredView(source, R.id.ui_huabei_state, "field 'mTvHuabeiState'");
    target.mTvHuabeiState = finder.castView(view, R.id.ui_huabei_state, "field 'mTvHuabeiState'");
    view = finder.findRequiredView(source, R.id.ui_tb_buyer_level_upgrade, "field 'mTvUpgrade'");
    target.mTvUpgrade = finder.castView(view, R.id.ui_tb_buyer_level_upgrade, "field 'mTvUpgrade'");
    view = finder.findRequiredView(source, R.id.ui_huabei_state_handle, "field 'mTvHuabeiStateHandle'");
    target.mTvHuabeiStateHandle = finder.castView(view, R.id.ui_huabei_state_handle, "field 'mTvHuabeiStateHandle'");
    view = finder.findRequiredView(source, R.id.ui_huabei_root, "field 'mLlHuabeiRoot'");
    target.mLlHuabeiRoot = finder.castView(view, R.id.ui_huabei_root, "field 'mLlHuabeiRoot'");
  }

  /**
   * Clears exactly the eight fields that bind assigns, so the holder keeps no view references once
   * it is unbound.
   */
  @Override public void unbind(T target) {
    target.mBuyerLevel = null;
    target.mTvState = null;
    target.mTvBindAccount = null;
    target.mTvBindTradeId = null;
    target.mTvHuabeiState = null;
    target.mTvUpgrade = null;
    target.mTvHuabeiStateHandle = null;
    target.mLlHuabeiRoot = null;
  }
}
