/*
 * Binds the activity's views and click handlers from the inflated layout. Each id is looked up in
 * the source, cast to its field's type and stored on the target. Clickable views get a debounced
 * listener that calls into the activity: the three picture views share one handler that receives
 * the clicked view, while submit, add-item and back call methods with no arguments. unbind clears
 * the same eight fields once the activity is done with them.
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

public class TrialSearchProcessActivity$$ViewBinder<T extends TrialSearchProcessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks one of these ids stops binding with an error
   * naming the field or method from the description string.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mLl_search_result_root, "field 'mLl_search_result_root'");
    target.mLl_search_result_root = finder.castView(view, R.id.mLl_search_result_root, "field 'mLl_search_result_root'");
    view = finder.findRequiredView(source, R.id.ui_seach_result, "field 'mIvSearchResult' and method 'uploadPic'");
    target.mIvSearchResult = finder.castView(view, R.id.ui_seach_result, "field 'mIvSearchResult'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.uploadPic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_mian_goods_header, "field 'mIvMianGoodsHeader' and method 'uploadPic'");
    target.mIvMianGoodsHeader = finder.castView(view, R.id.ui_mian_goods_header, "field 'mIvMianGoodsHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.uploadPic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_mian_goods_footer, "field 'mIvMianGoodsFooter' and method 'uploadPic'");
    target.mIvMianGoodsFooter = finder.castView(view, R.id.ui_mian_goods_footer, "field 'mIvMianGoodsFooter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.uploadPic(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ui_submit_task, "field 'mBtSubmit' and method 'doSubmitPic'");
    target.mBtSubmit = finder.castView(view, R.id.ui_submit_task, "field 'mBtSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doSubmitPic();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_upload_add_item_img, "field 'mBtAddItem' and method 'upload_add_item'");
    target.mBtAddItem = finder.castView(view, R.id.ui_upload_add_item_img, "field 'mBtAddItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.upload_add_item();
      }
    });
    view = finder.findRequiredView(source, R.id.show_update_text, "field 'mTvShowUpdateText'");
    target.mTvShowUpdateText = finder.castView(view, R.id.show_update_text, "field 'mTvShowUpdateText'");
    // The back button is looked up only to attach its listener; no field holds it, so unbind has
    // nothing to clear for it.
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
   * Only the fields are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mLl_search_result_root = null;
    target.mIvSearchResult = null;
    target.mIvMianGoodsHeader = null;
    target.mIvMianGoodsFooter = null;
    target.mBtSubmit = null;
    target.mBtAddItem = null;
    target.mTvShowUpdateText = null;
  }
}
