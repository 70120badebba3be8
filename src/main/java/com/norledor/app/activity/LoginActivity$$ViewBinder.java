/*
 * Connects LoginActivity's layout to its fields, click handlers and strings. bind looks up each id
 * through the Finder and casts the view into the matching package-visible field on the target. It
 * then attaches click listeners that forward to the activity's handler methods, and finally loads
 * two string resources from the source's context. unbind clears only the view fields. bind has to
 * run after the layout is set, because every lookup is a required one.
 */
package com.norledor.app.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norledor.app.R;

/**
 * The type parameter lets this binder fill any subclass of LoginActivity, since it only touches
 * fields and methods declared on LoginActivity.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each block reassigns it before casting it or
        // attaching a listener to it.
        View view;

        // findRequiredView fails on a missing id instead of returning null, and the quoted
        // description names the field or method so the error points at the right binding.
        view = finder.findRequiredView(source, R.id.ui_head_title, "field 'ui_head_title'");
        target.ui_head_title = finder.castView(view, R.id.ui_head_title, "field 'ui_head_title'");

        view = finder.findRequiredView(source, R.id.ui_head_back, "field 'ui_head_back'");
        target.ui_head_back = finder.castView(view, R.id.ui_head_back, "field 'ui_head_back'");

        view = finder.findRequiredView(source, R.id.type1, "field 'type1' and method 'setType'");
        target.type1 = finder.castView(view, R.id.type1, "field 'type1'");
        // The debouncing listener filters taps that arrive in quick succession, so one burst of
        // taps reaches setType once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setType(v);
            }
        });

        // type2 shares setType with type1; because the handler receives the clicked view, the
        // activity tells the two apart by the view's tag.
        view = finder.findRequiredView(source, R.id.type2, "field 'type2' and method 'setType'");
        target.type2 = finder.castView(view, R.id.type2, "field 'type2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setType(v);
            }
        });

        view = finder.findRequiredView(source, R.id.ui_register, "field 'ui_register' and method 'doRegister'");
        target.ui_register = finder.castView(view, R.id.ui_register, "field 'ui_register'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doRegister();
            }
        });

        view = finder.findRequiredView(source, R.id.ui_login, "field 'ui_login' and method 'doLogin'");
        target.ui_login = finder.castView(view, R.id.ui_login, "field 'ui_login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doLogin();
            }
        });

        // The description uses the field name mEtAccount rather than the id name, because the
        // activity's field name differs from the layout id.
        view = finder.findRequiredView(source, R.id.ui_account, "field 'mEtAccount'");
        target.mEtAccount = finder.castView(view, R.id.ui_account, "field 'mEtAccount'");

        view = finder.findRequiredView(source, R.id.ui_password, "field 'ui_password'");
        target.ui_password = finder.castView(view, R.id.ui_password, "field 'ui_password'");

        view = finder.findRequiredView(source, R.id.ui_cb_box, "field 'ui_cb_box'");
        target.ui_cb_box = finder.castView(view, R.id.ui_cb_box, "field 'ui_cb_box'");

        view = finder.findRequiredView(source, R.id.tv_system_information, "field 'mTvSystemInformation'");
        target.mTvSystemInformation = finder.castView(view, R.id.tv_system_information, "field 'mTvSystemInformation'");

        // These three views are looked up only so that listeners can be attached; no field holds
        // them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_not_login, "method 'loginHelp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginHelp();
            }
        });

        view = finder.findRequiredView(source, R.id.ui_back_account, "method 'goBackAccount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBackAccount();
            }
        });

        view = finder.findRequiredView(source, R.id.ui_forget_password, "method 'doRetrievePassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doRetrievePassword();
            }
        });

        // Resources are read from the source's context at bind time, so the two strings match the
        // configuration active when the activity binds.
        Resources res = finder.getContext(source).getResources();
        target.logining = res.getString(R.string.logining);
        target.loginFail = res.getString(R.string.login_fail);
    }

    /**
     * Only view references are cleared; logining and loginFail keep their values after unbind.
     */
    @Override
    public void unbind(T target) {
        target.ui_head_title = null;
        target.ui_head_back = null;
        target.type1 = null;
        target.type2 = null;
        target.ui_register = null;
        target.ui_login = null;
        target.mEtAccount = null;
        target.ui_password = null;
        target.ui_cb_box = null;
        target.mTvSystemInformation = null;
    }
}
