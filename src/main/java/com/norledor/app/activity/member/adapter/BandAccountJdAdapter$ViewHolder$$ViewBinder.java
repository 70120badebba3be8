/*
 * Copies the view references for BandAccountJdAdapter.ViewHolder out of an inflated row. bind
 * looks up each of eight ids in source with findRequiredView, casts each view to the widget type
 * of its field and stores it on the holder. unbind sets the same eight fields back to null. The
 * quoted field name passed with each lookup appears in ButterKnife's error when an id is missing
 * or the cast fails. ButterKnife.bind in the holder's constructor runs this bind, so the fields
 * are filled before getView reads them.
 */
package com.norledor.app.activity.member.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

/**
 * T is bounded by the holder type, so this one binder can write the holder's package-private
 * fields directly.
 */
public class BandAccountJdAdapter$ViewHolder$$ViewBinder<T extends BandAccountJdAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.ui_tb_buyer_level, "field 'mBuyerLevel'");
    target.mBuyerLevel = (TextView) finder.castView(view, R.id.ui_tb_buyer_level, "field 'mBuyerLevel'");
    view = (View) finder.findRequiredView(source, R.id.ui_bind_account_state, "field 'mTvState'");
    target.mTvState = (TextView) finder.castView(view, R.id.ui_bind_account_state, "field 'mTvState'");
    view = (View) finder.findRequiredView(source, R.id.ui_bind_account, "field 'mTvBindAccount'");
    target.mTvBindAccount = (TextView) finder.castView(view, R.id.ui_bind_account, "field 'mTvBindAccount'");
    view = (View) finder.findRequiredView(source, R.id.ui_trade_id, "field 'mTvBindTradeId'");
    target.mTvBindTradeId = (TextView) finder.castView(view, R.id.ui_trade_id, "field 'mTvBindTradeId'");
    view = (View) finder.findRequiredView(source, R.id.ui_huabei_state, "field 'mTvHuabeiState'");
    target.mTvHuabeiState = (TextView) finder.castView(view, R.id.ui_huabei_state, "field 'mTvHuabeiState'");
    view = (View) finder.findRequiredView(source, R.id.ui_tb_buyer_level_upgrade, "field 'mTvUpgrade'");
    target.mTvUpgrade = (TextView) finder.castView(view, R.id.ui_tb_buyer_level_upgrade, "field 'mTvUpgrade'");
    view = (View) finder.findRequiredView(source, R.id.ui_huabei_state_handle, "field 'mTvHuabeiStateHandle'");
    target.mTvHuabeiStateHandle = (TextView) finder.castView(view, R.id.ui_huabei_state_handle, "field 'mTvHuabeiStateHandle'");
    view = (View) finder.findRequiredView(source, R.id.ui_huabei_root, "field 'mLlBaitiaoRoot'");
    target.mLlBaitiaoRoot = (LinearLayout) finder.castView(view, R.id.ui_huabei_root, "field 'mLlBaitiaoRoot'");
  }

  @Override public void unbind(T target) {
    target.mBuyerLevel = null;
    target.mTvState = null;
    target.mTvBindAccount = null;
    target.mTvBindTradeId = null;
    target.mTvHuabeiState = null;
    target.mTvUpgrade = null;
    target.mTvHuabeiStateHandle = null;
    target.mLlBaitiaoRoot = null;
  }
}
