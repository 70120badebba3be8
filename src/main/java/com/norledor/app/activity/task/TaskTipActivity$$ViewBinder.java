/*
 * Binds TaskTipActivity's button and web view fields to the layout by id, failing bind if either
 * view is missing or of the wrong type. unbind nulls both fields again.
 */
package com.norledor.app.activity.task;

import android.view.View;

import butterknife.ButterKnife;

import com.norledor.app.R;

public class TaskTipActivity$$ViewBinder<T extends com.norledor.app.activity.task.TaskTipActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ui_operator_task, "field 'ui_operator_task'");
        target.ui_operator_task = finder.castView(view, R.id.ui_operator_task, "field 'ui_operator_task'");
        // The ui_container id is cast to WebView, so the layout must hold a WebView under that id.
        view = finder.findRequiredView(source, R.id.ui_container, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.ui_container, "field 'mWebView'");
    }

    @Override public void unbind(T target) {
        target.ui_operator_task = null;
        target.mWebView = null;
    }
}
