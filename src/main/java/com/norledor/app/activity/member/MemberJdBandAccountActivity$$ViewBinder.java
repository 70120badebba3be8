/*
 * Connects MemberJdBandAccountActivity's annotated fields and click methods to its layout. bind
 * looks up each view by id and assigns the title, the bind button, the list and the two rule
 * buttons to the target's fields. It gives the bind button, the two rule buttons and the back view
 * DebouncingOnClickListener instances that call bandBuyer, doLevel, doBuyerNumCount and back.
 * unbind clears only those five fields.
 */
package com.norledor.app.activity.member;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class MemberJdBandAccountActivity$$ViewBinder<T extends MemberJdBandAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, putting the description
    // string in the message, so every id here must exist in member_band_activity.
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.btn_band_buyer, "field 'mBtnBandBuyer' and method 'bandBuyer'");
    target.mBtnBandBuyer = finder.castView(view, R.id.btn_band_buyer, "field 'mBtnBandBuyer'");
    // The debouncing listener drops further clicks until the first one has been handled, so one
    // tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.bandBuyer();
      }
    });
    view = finder.findRequiredView(source, R.id.band_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.band_listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.ui_platform_level, "field 'ui_platform_level' and method 'doLevel'");
    target.ui_platform_level = finder.castView(view, R.id.ui_platform_level, "field 'ui_platform_level'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doLevel();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_taobao_standard, "field 'ui_taobao_standard' and method 'doBuyerNumCount'");
    target.ui_taobao_standard = finder.castView(view, R.id.ui_taobao_standard, "field 'ui_taobao_standard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doBuyerNumCount();
      }
    });
    // The back view gets only a listener and is not stored in any field.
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
   * Listeners set in bind stay on their views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mBtnBandBuyer = null;
    target.mListview = null;
    target.ui_platform_level = null;
    target.ui_taobao_standard = null;
  }
}
