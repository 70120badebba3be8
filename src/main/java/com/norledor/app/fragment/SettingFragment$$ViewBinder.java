/*
 * Wires the settings screen's views to the target's fields and click methods, and clears those
 * fields on teardown. bind looks up each required id in source, casts the view to the field's
 * declared type and stores it on the target. For the logout, clear-cache and back views it also
 * attaches a debounced listener that calls the matching target method. unbind nulls the eight
 * fields that bind filled; the back view has no field, so there is nothing of it to clear.
 */
package com.norledor.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class SettingFragment$$ViewBinder<T extends com.norledor.app.fragment.SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rl_header, "field 'rl_header'");
    target.rl_header = finder.castView(view, R.id.rl_header, "field 'rl_header'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'im_back'");
    target.im_back = finder.castView(view, R.id.im_back, "field 'im_back'");
    view = finder.findRequiredView(source, R.id.ui_head_handle, "field 'ui_head_handle'");
    target.ui_head_handle = finder.castView(view, R.id.ui_head_handle, "field 'ui_head_handle'");
    view = finder.findRequiredView(source, R.id.ui_head_title, "field 'ui_head_title'");
    target.ui_head_title = finder.castView(view, R.id.ui_head_title, "field 'ui_head_title'");
    view = finder.findRequiredView(source, R.id.ui_loginout, "field 'ui_loginout' and method 'doLoginout'");
    target.ui_loginout = finder.castView(view, R.id.ui_loginout, "field 'ui_loginout'");
    // The listener goes on the view just looked up and calls back into target; unbind below only
    // nulls fields and leaves these listeners attached.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doLoginout();
        }
      });
    view = finder.findRequiredView(source, R.id.ui_version_name, "field 'ui_version_name'");
    target.ui_version_name = finder.castView(view, R.id.ui_version_name, "field 'ui_version_name'");
    view = finder.findRequiredView(source, R.id.ui_data_size, "field 'ui_data_size'");
    target.ui_data_size = finder.castView(view, R.id.ui_data_size, "field 'ui_data_size'");
    view = finder.findRequiredView(source, R.id.ui_clear_cache, "field 'ui_clear_cache' and method 'clearAppCache'");
    target.ui_clear_cache = finder.castView(view, R.id.ui_clear_cache, "field 'ui_clear_cache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clearAppCache();
        }
      });
    // Only a click handler is bound for this id, with no field, which is why its description names
    // just the method.
    view = finder.findRequiredView(source, R.id.ui_head_back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  @Override public void unbind(T target) {
    target.rl_header = null;
    target.im_back = null;
    target.ui_head_handle = null;
    target.ui_head_title = null;
    target.ui_loginout = null;
    target.ui_version_name = null;
    target.ui_data_size = null;
    target.ui_clear_cache = null;
  }
}
