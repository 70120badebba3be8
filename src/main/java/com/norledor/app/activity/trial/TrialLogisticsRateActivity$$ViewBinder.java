/*
 * Connects TrialLogisticsRateActivity's title, two picture views and submit button to the inflated
 * layout through ButterKnife's Finder, and sends header back taps to target.back(); unbind clears
 * the four view fields.
 */
package com.norledor.app.activity.trial;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

public class TrialLogisticsRateActivity$$ViewBinder<T extends TrialLogisticsRateActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, with the quoted field name in its message, if the id is absent,
        // and castView does the same on a type mismatch, so a layout change shows up at bind time
        // rather than as a later null.
        view = (View) finder.findRequiredView(source, R.id.ui_head_title, "field \'mTvTitle\'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.ui_head_title, "field \'mTvTitle\'");
        view = (View) finder.findRequiredView(source, R.id.ui_logs_pic, "field \'mIvLogsPic\'");
        target.mIvLogsPic = (ImageView) finder.castView(view, R.id.ui_logs_pic, "field \'mIvLogsPic\'");
        view = (View) finder.findRequiredView(source, R.id.ui_rate_pic, "field \'mIvRatePic\'");
        target.mIvRatePic = (ImageView) finder.castView(view, R.id.ui_rate_pic, "field \'mIvRatePic\'");
        view = (View) finder.findRequiredView(source, R.id.ui_submit_task, "field \'mBtSubmit\'");
        target.mBtSubmit = (Button) finder.castView(view, R.id.ui_submit_task, "field \'mBtSubmit\'");
        view = (View) finder.findRequiredView(source, R.id.ui_head_back, "method \'back\'");
        // DebouncingOnClickListener suppresses rapid repeat taps before they reach target.back().
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    public void unbind(T target) {
        target.mTvTitle = null;
        target.mIvLogsPic = null;
        target.mIvRatePic = null;
        target.mBtSubmit = null;
    }
}
