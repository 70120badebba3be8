/*
 * Connects QRCodeActivity to its layout: bind looks up the title, save handle and QR image views
 * by id, stores them in the activity's fields and attaches the listeners. findRequiredView throws
 * when an id is missing from the view, using the given description in its message. unbind clears
 * only the three fields.
 */
package com.norledor.app.activity.comm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class QRCodeActivity$$ViewBinder<T extends com.norledor.app.activity.comm.QRCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'mTvHeadTitle'");
    target.mTvHeadTitle = finder.castView(view, R.id.ui_head_title, "field 'mTvHeadTitle'");
    view = finder.findRequiredView(source, R.id.ui_head_handle, "field 'mTvHeadHandle' and method 'saveQrCode'");
    target.mTvHeadHandle = finder.castView(view, R.id.ui_head_handle, "field 'mTvHeadHandle'");
    // DebouncingOnClickListener suppresses repeated clicks arriving in quick succession, so a fast
    // double tap starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveQrCode();
      }
    });
    view = finder.findRequiredView(source, R.id.ui_qr_code, "field 'mIvQrCode' and method 'showQrCode'");
    target.mIvQrCode = finder.castView(view, R.id.ui_qr_code, "field 'mIvQrCode'");
    // Long-press hands the view, cast to ImageView, to showQrCode and returns its boolean, which
    // tells Android whether the press was consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0
      ) {
        return target.showQrCode(
          finder.<ImageView>castParam(p0, "onLongClick", 0, "showQrCode", 0)
        );
      }
    });
    // The back view gets only a listener, no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvHeadTitle = null;
    target.mTvHeadHandle = null;
    target.mIvQrCode = null;
  }
}
