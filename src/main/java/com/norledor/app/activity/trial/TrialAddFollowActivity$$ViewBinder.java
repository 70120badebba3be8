/*
 * Binds the activity's views and click handlers from a layout source. Each required view is looked
 * up by id and cast into the matching field of the target. Four of the views also get debounced
 * click listeners that call back into the target. unbind clears the thirteen view fields so the
 * target stops holding the views; the listeners set in bind stay on the views.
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

@SuppressWarnings("all")
public class TrialAddFollowActivity$$ViewBinder<T extends TrialAddFollowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_add_shopping, "field 'mIvAddShopping'");
    target.mIvAddShopping = finder.castView(view, R.id.iv_add_shopping, "field 'mIvAddShopping'");
    view = finder.findRequiredView(source, R.id.iv_house_item, "field 'mIvHouseItem'");
    target.mIvHouseItem = finder.castView(view, R.id.iv_house_item, "field 'mIvHouseItem'");
    view = finder.findRequiredView(source, R.id.iv_follow_shop, "field 'mIvFollowShop'");
    target.mIvFollowShop = finder.castView(view, R.id.iv_follow_shop, "field 'mIvFollowShop'");
    // The submit button is both a field and a click target, so one lookup serves both: the view is
    // cast into mBtSubmit and then given the listener that calls doSubmitPic.
    view = finder.findRequiredView(source, R.id.ui_submit_task, "field 'mBtSubmit' and method 'doSubmitPic'");
    target.mBtSubmit = finder.castView(view, R.id.ui_submit_task, "field 'mBtSubmit'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a quick double tap calls doSubmitPic once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doSubmitPic();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_upload_add_item_img, "field 'mBtAddItem' and method 'upload_add_item'");
    target.mBtAddItem = finder.castView(view, R.id.ui_upload_add_item_img, "field 'mBtAddItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.upload_add_item();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload_text1, "field 'mTvUploadTexe1'");
    target.mTvUploadTexe1 = finder.castView(view, R.id.tv_upload_text1, "field 'mTvUploadTexe1'");
    view = finder.findRequiredView(source, R.id.tv_upload_text2, "field 'mTvUploadTexe2'");
    target.mTvUploadTexe2 = finder.castView(view, R.id.tv_upload_text2, "field 'mTvUploadTexe2'");
    view = finder.findRequiredView(source, R.id.ll_img2_root, "field 'mLlImg2Root'");
    target.mLlImg2Root = finder.castView(view, R.id.ll_img2_root, "field 'mLlImg2Root'");
    view = finder.findRequiredView(source, R.id.iv_add_shopping2, "field 'mIvAddShopping2'");
    target.mIvAddShopping2 = finder.castView(view, R.id.iv_add_shopping2, "field 'mIvAddShopping2'");
    view = finder.findRequiredView(source, R.id.iv_house_item2, "field 'mIvHouseItem2'");
    target.mIvHouseItem2 = finder.castView(view, R.id.iv_house_item2, "field 'mIvHouseItem2'");
    view = finder.findRequiredView(source, R.id.iv_follow_shop2, "field 'mIvFollowShop2'");
    target.mIvFollowShop2 = finder.castView(view, R.id.iv_follow_shop2, "field 'mIvFollowShop2'");
    view = finder.findRequiredView(source, R.id.show_update_text, "field 'mTvShowUpdateText'");
    target.mTvShowUpdateText = finder.castView(view, R.id.show_update_text, "field 'mTvShowUpdateText'");
    // The back and rule views are click targets only and no field holds them, which is why unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_cancel_task_rule, "method 'gotoRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gotoRule();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvAddShopping = null;
    target.mIvHouseItem = null;
    target.mIvFollowShop = null;
    target.mBtSubmit = null;
    target.mBtAddItem = null;
    target.mTvUploadTexe1 = null;
    target.mTvUploadTexe2 = null;
    target.mLlImg2Root = null;
    target.mIvAddShopping2 = null;
    target.mIvHouseItem2 = null;
    target.mIvFollowShop2 = null;
    target.mTvShowUpdateText = null;
  }
}
