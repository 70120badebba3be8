/*
 * Fills a ViewHolder's fields from an inflated list row and clears them again. bind looks up each
 * required view by its id in the source, casts it to the field's type and stores it on the target.
 * It then reads three colors from the source's resources into the holder's int fields. unbind
 * drops only the view references and leaves the color ints as they were. The holder constructor
 * runs bind through ButterKnife.bind, so the holder is usable only after that call returns.
 */
package com.norledor.app.activity.advance.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

public class TrialAdvanceFragmentListViewAdapter$ViewHolder$$ViewBinder<T extends TrialAdvanceFragmentListViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the row layout lacks this id, and the quoted text names the
    // field in that error, so each id here must exist in every layout passed to the adapter.
    view = finder.findRequiredView(source, R.id.ll_list_root, "field 'mLlListRoot'");
    target.mLlListRoot = finder.castView(view, R.id.ll_list_root, "field 'mLlListRoot'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.task_state_name, "field 'mTvTaskStateName'");
    target.mTvTaskStateName = finder.castView(view, R.id.task_state_name, "field 'mTvTaskStateName'");
    view = finder.findRequiredView(source, R.id.ui_advance_view_content, "field 'mRlAdvanceViewContent'");
    target.mRlAdvanceViewContent = finder.castView(view, R.id.ui_advance_view_content, "field 'mRlAdvanceViewContent'");
    view = finder.findRequiredView(source, R.id.ui_item_pic, "field 'mIvItemPic'");
    target.mIvItemPic = finder.castView(view, R.id.ui_item_pic, "field 'mIvItemPic'");
    view = finder.findRequiredView(source, R.id.ui_trade_id, "field 'mTvTradeId'");
    target.mTvTradeId = finder.castView(view, R.id.ui_trade_id, "field 'mTvTradeId'");
    view = finder.findRequiredView(source, R.id.ui_trade_name2, "field 'mTvTradeName2'");
    target.mTvTradeName2 = finder.castView(view, R.id.ui_trade_name2, "field 'mTvTradeName2'");
    view = finder.findRequiredView(source, R.id.ui_trade_name3, "field 'mTvTradeName3'");
    target.mTvTradeName3 = finder.castView(view, R.id.ui_trade_name3, "field 'mTvTradeName3'");
    view = finder.findRequiredView(source, R.id.ui_trade_name4, "field 'mTvTradeName4'");
    target.mTvTradeName4 = finder.castView(view, R.id.ui_trade_name4, "field 'mTvTradeName4'");
    view = finder.findRequiredView(source, R.id.ui_jujue_remark, "field 'ui_jujue_remark'");
    target.ui_jujue_remark = finder.castView(view, R.id.ui_jujue_remark, "field 'ui_jujue_remark'");
    // Colors are resolved through the source's context, so they follow that context's resources;
    // they are stored as plain ints, not views.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.selectedColor = res.getColor(R.color.grey_500_153);
    target.selectedRedColor = res.getColor(R.color.orange_deep_a400_230_63_2);
    target.selectGreenColor = res.getColor(R.color.green_400_59_202_113);
  }

  /**
   * Only view fields are cleared so the row views can be released; the three color ints need no
   * clearing.
   */
  @Override public void unbind(T target) {
    target.mLlListRoot = null;
    target.mTvPrice = null;
    target.mTvTaskStateName = null;
    target.mRlAdvanceViewContent = null;
    target.mIvItemPic = null;
    target.mTvTradeId = null;
    target.mTvTradeName2 = null;
    target.mTvTradeName3 = null;
    target.mTvTradeName4 = null;
    target.ui_jujue_remark = null;
  }
}
