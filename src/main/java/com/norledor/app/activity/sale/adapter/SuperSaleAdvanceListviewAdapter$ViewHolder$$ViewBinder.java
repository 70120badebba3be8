/*
 * Connects the adapter's row holder to its layout views through ButterKnife, which reaches this
 * binder when the holder's constructor calls ButterKnife.bind. The bind method looks up each of
 * the ten views by resource id in the inflated row and casts it into the holder field of the same
 * name. The unbind method clears those same fields again.
 */
package com.norledor.app.activity.sale.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

public class SuperSaleAdvanceListviewAdapter$ViewHolder$$ViewBinder<T extends SuperSaleAdvanceListviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the row layout has no view
    // with this id, so every id listed here must exist in the item layout passed to the adapter.
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'mIvPicture'");
    // castView converts the found view to the field's declared type, here an ImageView, and
    // reports the quoted field if the view in the layout is of another type.
    target.mIvPicture = finder.castView(view, R.id.iv_picture, "field 'mIvPicture'");
    view = finder.findRequiredView(source, R.id.rb_title, "field 'mRbTitle'");
    target.mRbTitle = finder.castView(view, R.id.rb_title, "field 'mRbTitle'");
    view = finder.findRequiredView(source, R.id.tv_real_pay, "field 'mTvRealPay'");
    target.mTvRealPay = finder.castView(view, R.id.tv_real_pay, "field 'mTvRealPay'");
    view = finder.findRequiredView(source, R.id.tv_preferential, "field 'mTvPreferential'");
    target.mTvPreferential = finder.castView(view, R.id.tv_preferential, "field 'mTvPreferential'");
    view = finder.findRequiredView(source, R.id.tv_date_time, "field 'mTvDateTime'");
    target.mTvDateTime = finder.castView(view, R.id.tv_date_time, "field 'mTvDateTime'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_state, "field 'mTvState'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'mTvScore'");
    target.mTvScore = finder.castView(view, R.id.tv_score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.tv_receive_buyer, "field 'mTvReceiveBuyer'");
    target.mTvReceiveBuyer = finder.castView(view, R.id.tv_receive_buyer, "field 'mTvReceiveBuyer'");
    // The root layout is bound like the other fields because the adapter attaches its row click
    // handler to it.
    view = finder.findRequiredView(source, R.id.rl_root, "field 'mRlRoot'");
    target.mRlRoot = finder.castView(view, R.id.rl_root, "field 'mRlRoot'");
  }

  @Override
  public void unbind(T target) {
    target.mIvPicture = null;
    target.mRbTitle = null;
    target.mTvRealPay = null;
    target.mTvPreferential = null;
    target.mTvDateTime = null;
    target.mTvId = null;
    target.mTvState = null;
    target.mTvScore = null;
    target.mTvReceiveBuyer = null;
    target.mRlRoot = null;
  }
}
