/*
 * ButterKnife binder for MemberOtherBandListAdapter.ViewHolder. bind finds the root layout, name
 * label and state radio button in the row by id, casts each to its field type and stores it on the
 * holder, and unbind nulls the three fields. A missing id or wrong widget type fails during bind,
 * with the quoted field name in the error.
 */
package com.norledor.app.activity.member.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

public class MemberOtherBandListAdapter$ViewHolder$$ViewBinder<T extends MemberOtherBandListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.bandding_root, "field 'mLbandRoot'");
    target.mLbandRoot = (LinearLayout) finder.castView(view, R.id.bandding_root, "field 'mLbandRoot'");
    view = (View) finder.findRequiredView(source, R.id.band_name, "field 'mBandName'");
    target.mBandName = (TextView) finder.castView(view, R.id.band_name, "field 'mBandName'");
    view = (View) finder.findRequiredView(source, R.id.band_state, "field 'mBandState'");
    target.mBandState = (RadioButton) finder.castView(view, R.id.band_state, "field 'mBandState'");
  }

  @Override public void unbind(T target) {
    target.mLbandRoot = null;
    target.mBandName = null;
    target.mBandState = null;
  }
}
