/*
 * Binds the six views of one list row to the matching fields of
 * AdvanceUndoneListviewAdapter.ViewHolder, so the holder's constructor can fill every field with a
 * single ButterKnife.bind call. bind runs once for each newly inflated row, and unbind releases
 * the same fields again.
 */
package com.norledor.app.activity.advance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

public class AdvanceUndoneListviewAdapter$ViewHolder$$ViewBinder<T extends com.norledor.app.activity.advance.adapter.AdvanceUndoneListviewAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ui_remark, "field 'ui_remark'");
        target.ui_remark = finder.castView(view, R.id.ui_remark, "field 'ui_remark'");
        view = (View) finder.findRequiredView(source, R.id.ui_trade_id, "field 'ui_trade_id'");
        target.ui_trade_id = finder.castView(view, R.id.ui_trade_id, "field 'ui_trade_id'");
        view = (View) finder.findRequiredView(source, R.id.ui_band_name, "field 'ui_band_name'");
        target.ui_band_name = finder.castView(view, R.id.ui_band_name, "field 'ui_band_name'");
        view = (View) finder.findRequiredView(source, R.id.ui_task_state_time, "field 'ui_task_state_time'");
        target.ui_task_state_time = finder.castView(view, R.id.ui_task_state_time, "field 'ui_task_state_time'");
        view = (View) finder.findRequiredView(source, R.id.ui_pic_img, "field 'ui_pic_img'");
        target.ui_pic_img = finder.castView(view, R.id.ui_pic_img, "field 'ui_pic_img'");
        view = (View) finder.findRequiredView(source, R.id.ui_task_listitem_root, "field 'ui_task_listitem_root'");
        target.ui_task_listitem_root = finder.castView(view, R.id.ui_task_listitem_root, "field 'ui_task_listitem_root'");
    }

    @Override
    public void unbind(T target) {
        target.ui_remark = null;
        target.ui_trade_id = null;
        target.ui_band_name = null;
        target.ui_task_state_time = null;
        target.ui_pic_img = null;
        target.ui_task_listitem_root = null;
    }
}
