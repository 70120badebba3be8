/*
 * Binds the seven widget fields of the adapter's row holder and clears them again. bind looks up
 * each id in the source view through the finder, which requires the view to exist, then casts it
 * to the field's widget type. unbind sets the same seven fields back to null.
 */
package com.norledor.app.activity.advance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

/**
 * Generic over any subtype of the holder, so the same id lookups serve it and its subclasses.
 */
public class LiveAdvanceUndoneListviewAdapter$ViewHolder$$ViewBinder<T extends LiveAdvanceUndoneListviewAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Scratch slot reused for each lookup before the typed cast; the description string passed
        // with each id names the field for the finder's error when the view is absent or of the
        // wrong type.
        View view;

        view = (View) finder.findRequiredView(source, R.id.ui_remark, "field 'ui_remark'");
        target.ui_remark = (TextView) finder.castView(view, R.id.ui_remark, "field 'ui_remark'");
        
        view = (View) finder.findRequiredView(source, R.id.ui_trade_id, "field 'ui_trade_id'");
        target.ui_trade_id = (TextView) finder.castView(view, R.id.ui_trade_id, "field 'ui_trade_id'");
        
        view = (View) finder.findRequiredView(source, R.id.ui_band_name, "field 'ui_band_name'");
        target.ui_band_name = (TextView) finder.castView(view, R.id.ui_band_name, "field 'ui_band_name'");
        
        view = (View) finder.findRequiredView(source, R.id.ui_task_type, "field 'ui_task_type'");
        target.ui_task_type = (TextView) finder.castView(view, R.id.ui_task_type, "field 'ui_task_type'");
        
        view = (View) finder.findRequiredView(source, R.id.ui_task_state_time, "field 'ui_task_state_time'");
        target.ui_task_state_time = (TextView) finder.castView(view, R.id.ui_task_state_time, "field 'ui_task_state_time'");
        
        view = (View) finder.findRequiredView(source, R.id.ui_pic_img, "field 'ui_pic_img'");
        target.ui_pic_img = (ImageView) finder.castView(view, R.id.ui_pic_img, "field 'ui_pic_img'");
        
        view = (View) finder.findRequiredView(source, R.id.ui_task_listitem_root, "field 'ui_task_listitem_root'");
        target.ui_task_listitem_root = (LinearLayout) finder.castView(view, R.id.ui_task_listitem_root, "field 'ui_task_listitem_root'");
        
    }
    
    @Override
    public void unbind(T target) {
    	// Clears exactly the fields bind assigned, so a holder that outlives its row no longer
    	// references the row's views.
    	target.ui_remark = null;
    	target.ui_trade_id = null;
    	target.ui_band_name = null;
    	target.ui_task_type = null;
    	target.ui_task_state_time = null;
    	target.ui_pic_img = null;
    	target.ui_task_listitem_root = null;
    }
}
