/*
 * Binds the seven views of one complaint row into a ComplainListviewAdapter.ViewHolder and later
 * releases them. For each field, bind looks up the id in the source through the finder, casts it
 * to the field's type and stores it on the target. unbind sets the same seven fields back to null.
 */
package com.norledor.app.activity.complain.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norledor.app.R;

public class ComplainListviewAdapter$ViewHolder$$ViewBinder<T extends ComplainListviewAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused for every lookup, because each result is cast and stored
        // right away.
        View view;
        // findRequiredView fails with an error when the id is absent from the row layout, and the
        // text argument names the field in that error.
        view = (View)  finder.findRequiredView(source, R.id.ui_dot, "field 'ui_dot'");
        target.ui_dot = (TextView)  finder.castView(view, R.id.ui_dot, "field 'ui_dot'");

        view = (View)  finder.findRequiredView(source, R.id.ui_states, "field 'ui_states'");
        target.ui_states = (TextView)  finder.castView(view, R.id.ui_states, "field 'ui_states'");

        view = (View) finder.findRequiredView(source, R.id.ui_content, "field 'ui_content'");
        target.ui_content = (TextView) finder.castView(view, R.id.ui_content, "field 'ui_content'");

        view = (View) finder.findRequiredView(source, R.id.ui_trade_id, "field 'ui_trade_id'");
        target.ui_trade_id = (TextView) finder.castView(view, R.id.ui_trade_id, "field 'ui_trade_id'");

        view = (View) finder.findRequiredView(source, R.id.ui_create_time, "field 'ui_create_time'");
        target.ui_create_time = (TextView) finder.castView(view, R.id.ui_create_time, "field 'ui_create_time'");

        // The text names the holder field mTvPlatformName rather than the id tv_platform_name, so
        // an error points at the field to check.
        view = (View) finder.findRequiredView(source, R.id.tv_platform_name, "field 'mTvPlatformName'");
        target.mTvPlatformName = (TextView) finder.castView(view, R.id.tv_platform_name, "field 'mTvPlatformName'");

        view = (View) finder.findRequiredView(source, R.id.ui_complain_content, "field 'ui_complain_content'");
        target.ui_complain_content = (LinearLayout) finder.castView(view, R.id.ui_complain_content, "field 'ui_complain_content'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding must clear exactly the fields bind filled so the holder keeps no view
        // references; a field added to bind needs a matching line here.
        target.ui_dot = null;
        target.ui_states = null;
        target.ui_content = null;
        target.ui_trade_id = null;
        target.ui_create_time = null;
        target.mTvPlatformName = null;
        target.ui_complain_content = null;
    }
}
