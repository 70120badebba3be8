/*
 * Binds one task list row: when ButterKnife.bind(holder, view) runs, bind finds each of the eight
 * views by id inside the row view and stores it in the matching
 * BrowseTaskListviewAdapter.ViewHolder field. unbind sets those same eight fields back to null. No
 * listeners or resources are set here, because the adapter attaches and removes the row click
 * listener itself in getView.
 */
package com.norledor.app.activity.browse.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

public class BrowseTaskListviewAdapter$ViewHolder$$ViewBinder<T extends BrowseTaskListviewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the inflated row view. A missing id fails binding, with an error naming the quoted
    // field, so each row layout must contain all eight ids.
    view = (View) finder.findRequiredView(source, R.id.ui_task_id, "field 'ui_task_id'");
    target.ui_task_id = (TextView) finder.castView(view, R.id.ui_task_id, "field 'ui_task_id'");
    view = (View) finder.findRequiredView(source, R.id.ui_commission, "field 'ui_commission'");
    target.ui_commission = (TextView) finder.castView(view, R.id.ui_commission, "field 'ui_commission'");
    view = (View) finder.findRequiredView(source, R.id.ui_browse_task_type, "field 'ui_browse_task_type'");
    target.ui_browse_task_type = (TextView) finder.castView(view, R.id.ui_browse_task_type, "field 'ui_browse_task_type'");
    view = (View) finder.findRequiredView(source, R.id.ui_task_require, "field 'ui_task_require'");
    target.ui_task_require = (TextView) finder.castView(view, R.id.ui_task_require, "field 'ui_task_require'");
    view = (View) finder.findRequiredView(source, R.id.ui_pic_img, "field 'ui_pic_img'");
    target.ui_pic_img = (ImageView) finder.castView(view, R.id.ui_pic_img, "field 'ui_pic_img'");
    view = (View) finder.findRequiredView(source, R.id.ui_ret_time, "field 'ui_ret_time'");
    target.ui_ret_time = (TextView) finder.castView(view, R.id.ui_ret_time, "field 'ui_ret_time'");
    // ui_layer is cast to TextView, so the row layout must declare it as a TextView or subclass
    // for the cast to succeed.
    view = (View) finder.findRequiredView(source, R.id.ui_layer, "field 'ui_layer'");
    target.ui_layer = (TextView) finder.castView(view, R.id.ui_layer, "field 'ui_layer'");
    // The row root is kept so the adapter can set or clear its click listener on every getView.
    view = (View) finder.findRequiredView(source, R.id.ui_browse_task_listitem_root, "field 'ui_browse_task_listitem_root'");
    target.ui_browse_task_listitem_root = (RelativeLayout) finder.castView(view, R.id.ui_browse_task_listitem_root, "field 'ui_browse_task_listitem_root'");
  }

  /**
   * Nulls exactly the fields bind filled, leaving the holder empty.
   */
  @Override public void unbind(T target) {
    target.ui_task_id = null;
    target.ui_commission = null;
    target.ui_browse_task_type = null;
    target.ui_task_require = null;
    target.ui_pic_img = null;
    target.ui_ret_time = null;
    target.ui_layer = null;
    target.ui_browse_task_listitem_root = null;
  }
}
