/*
 * Connects TaskUploadRateImgActivity to its layout. bind looks up each view id in source, casts it
 * to the field's declared type and stores it on the target, then wires click handlers and loads
 * two strings from resources. Five views get listeners that forward to the activity's
 * doRateScreenshot, doLogisticsScreenshot, doSubmit, downlaodRateImag and back methods, and the
 * back view is bound only for its click. unbind clears the view fields so the activity no longer
 * holds them; it leaves the listeners and the two strings in place.
 */
package com.norledor.app.activity.advance;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class TaskUploadRateImgActivity$$ViewBinder<T extends TaskUploadRateImgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws when the id is absent from source, and its quoted
   * description names the field or method in that error. castView then casts to the field's type,
   * so a layout view of another class fails here rather than later inside the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'ui_head_title'");
    target.ui_head_title = finder.castView(view, R.id.ui_head_title, "field 'ui_head_title'");
    view = finder.findRequiredView(source, R.id.ui_img_1, "field 'ui_img_1'");
    target.ui_img_1 = finder.castView(view, R.id.ui_img_1, "field 'ui_img_1'");
    view = finder.findRequiredView(source, R.id.ui_img_2, "field 'ui_img_2'");
    target.ui_img_2 = finder.castView(view, R.id.ui_img_2, "field 'ui_img_2'");
    view = finder.findRequiredView(source, R.id.iv_rate_img1, "field 'mIvRateImg1'");
    target.mIvRateImg1 = finder.castView(view, R.id.iv_rate_img1, "field 'mIvRateImg1'");
    view = finder.findRequiredView(source, R.id.iv_rate_img2, "field 'mIvRateImg2'");
    target.mIvRateImg2 = finder.castView(view, R.id.iv_rate_img2, "field 'mIvRateImg2'");
    view = finder.findRequiredView(source, R.id.iv_rate_img3, "field 'mIvRateImg3'");
    target.mIvRateImg3 = finder.castView(view, R.id.iv_rate_img3, "field 'mIvRateImg3'");
    view = finder.findRequiredView(source, R.id.iv_rate_img4, "field 'mIvRateImg4'");
    target.mIvRateImg4 = finder.castView(view, R.id.iv_rate_img4, "field 'mIvRateImg4'");
    view = finder.findRequiredView(source, R.id.iv_rate_img5, "field 'mIvRateImg5'");
    target.mIvRateImg5 = finder.castView(view, R.id.iv_rate_img5, "field 'mIvRateImg5'");
    view = finder.findRequiredView(source, R.id.ui_rate_img_root, "field 'ui_rate_img_root'");
    target.ui_rate_img_root = finder.castView(view, R.id.ui_rate_img_root, "field 'ui_rate_img_root'");
    view = finder.findRequiredView(source, R.id.ui_rate_screenshot, "field 'ui_rate_screenshot' and method 'doRateScreenshot'");
    target.ui_rate_screenshot = finder.castView(view, R.id.ui_rate_screenshot, "field 'ui_rate_screenshot'");
    // The debouncing listener drops a second tap that arrives before it re-enables clicks, so one
    // quick double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doRateScreenshot();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_sub_rate_img_root, "field 'mLlSubRateImgRoot'");
    target.mLlSubRateImgRoot = finder.castView(view, R.id.ui_sub_rate_img_root, "field 'mLlSubRateImgRoot'");
    view = finder.findRequiredView(source, R.id.ui_logistics_screenshot, "field 'ui_logistics_screenshot' and method 'doLogisticsScreenshot'");
    target.ui_logistics_screenshot = finder.castView(view, R.id.ui_logistics_screenshot, "field 'ui_logistics_screenshot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doLogisticsScreenshot();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_submit_desc, "field 'ui_submit_desc'");
    target.ui_submit_desc = finder.castView(view, R.id.ui_submit_desc, "field 'ui_submit_desc'");
    view = finder.findRequiredView(source, R.id.ui_rate_img_tip, "field 'mTvRateImgTip'");
    target.mTvRateImgTip = finder.castView(view, R.id.ui_rate_img_tip, "field 'mTvRateImgTip'");
    view = finder.findRequiredView(source, R.id.ui_rate_content, "field 'ui_rate_content'");
    target.ui_rate_content = finder.castView(view, R.id.ui_rate_content, "field 'ui_rate_content'");
    view = finder.findRequiredView(source, R.id.ui_rate_require_ext, "field 'ui_rate_require_ext'");
    target.ui_rate_require_ext = finder.castView(view, R.id.ui_rate_require_ext, "field 'ui_rate_require_ext'");
    view = finder.findRequiredView(source, R.id.ui_rate_require_type, "field 'ui_rate_require_type'");
    target.ui_rate_require_type = finder.castView(view, R.id.ui_rate_require_type, "field 'ui_rate_require_type'");
    view = finder.findRequiredView(source, R.id.ui_rate_require_desc, "field 'ui_rate_require_desc'");
    target.ui_rate_require_desc = finder.castView(view, R.id.ui_rate_require_desc, "field 'ui_rate_require_desc'");
    view = finder.findRequiredView(source, R.id.ui_copy_rate, "field 'ui_copy_rate'");
    target.ui_copy_rate = finder.castView(view, R.id.ui_copy_rate, "field 'ui_copy_rate'");
    view = finder.findRequiredView(source, R.id.ui_return_rate, "field 'ui_return_rate' and method 'doSubmit'");
    target.ui_return_rate = finder.castView(view, R.id.ui_return_rate, "field 'ui_return_rate'");
    // doSubmit also disables this button itself; the debounce covers taps that land before that
    // happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_download_rate_img, "field 'ui_download_rate_img' and method 'downlaodRateImag'");
    target.ui_download_rate_img = finder.castView(view, R.id.ui_download_rate_img, "field 'ui_download_rate_img'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.downlaodRateImag();
      }
    });
    // ui_head_back has no matching field, so this view is looked up only to attach the click that
    // finishes the activity.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    // The strings are read from the resources of the context that finder derives from source.
    Resources res = finder.getContext(source).getResources();
    target.submit_desc1 = res.getString(R.string.submit_desc1);
    // The field submit_desc2 is filled from the resource submit_desc3, as its @BindString says;
    // initViews shows it for rate types 1 and 2.
    target.submit_desc2 = res.getString(R.string.submit_desc3);
  }

  /**
   * Only the view fields are nulled. submit_desc1, submit_desc2 and the click listeners on the
   * views stay, and the activity reaches this through ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.ui_head_title = null;
    target.ui_img_1 = null;
    target.ui_img_2 = null;
    target.mIvRateImg1 = null;
    target.mIvRateImg2 = null;
    target.mIvRateImg3 = null;
    target.mIvRateImg4 = null;
    target.mIvRateImg5 = null;
    target.ui_rate_img_root = null;
    target.ui_rate_screenshot = null;
    target.mLlSubRateImgRoot = null;
    target.ui_logistics_screenshot = null;
    target.ui_submit_desc = null;
    target.mTvRateImgTip = null;
    target.ui_rate_content = null;
    target.ui_rate_require_ext = null;
    target.ui_rate_require_type = null;
    target.ui_rate_require_desc = null;
    target.ui_copy_rate = null;
    target.ui_return_rate = null;
    target.ui_download_rate_img = null;
  }
}
