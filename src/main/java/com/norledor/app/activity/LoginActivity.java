/*
 * Shows a login form that accepts either an account name or an ID, sends the credentials through
 * ApiManagerMember, and opens NewMainActivity on success. onCreate binds the views, builds the API
 * manager with this activity, prefills remembered credentials and asks the server whether
 * registration should be offered. doLogin disables the button, snapshots the typed values and
 * shows a loading dialog. The answer then arrives through the ResultCallback methods, which save
 * the credentials according to the checkbox, dismiss the dialog and re-enable the button. The type
 * field, set by setType, is sent with every login request.
 */
package com.norledor.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.member.ForgetPasswordActivity;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.api.ResultCallback;
import com.norledor.app.api.URLS;
import com.norledor.app.asynctask.Callback;
import com.norledor.app.util.DeviceInfo;
import com.norledor.app.util.FileUtils;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.SPUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UpdateManager;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements ResultCallback, so login outcomes are handled in onSuccess, onFaile, onError and
 * onAfter rather than at the call site.
 */
public class LoginActivity extends BaseActivity implements ResultCallback {

    /**
     * Used as the pageName value in onResume and onStop.
     */
    private static final String TAG = LoginActivity.class.getSimpleName();
    @Bind(R.id.ui_head_title)
    TextView ui_head_title;
    @Bind(R.id.ui_head_back)
    LinearLayout ui_head_back;
    @Bind(R.id.type1)
    TextView type1;
    @Bind(R.id.type2)
    TextView type2;
    @Bind(R.id.ui_register)
    Button ui_register;
    @Bind(R.id.ui_login)
    Button ui_login;
    @Bind(R.id.ui_account)
    EditText mEtAccount;
    @Bind(R.id.ui_password)
    EditText ui_password;
    @Bind(R.id.ui_cb_box)
    CheckBox ui_cb_box;
    /**
     * Filled by ButterKnife at bind time; doLogin uses it as the loading dialog's text.
     */
    @BindString(R.string.logining)
    String logining;
    @BindString(R.string.login_fail)
    String loginFail;
    @Bind(R.id.tv_system_information)
    TextView mTvSystemInformation;
    private ApiManagerMember apiManagerMember;
    /**
     * accountTmp and passwordTmp hold the values that were actually sent, so onSuccess saves those
     * even if the user edits the fields while the request is pending.
     */
    private String accountTmp;
    /**
     * Holds the checkbox state captured when login was pressed; onSuccess uses it to decide
     * whether the password is kept.
     */
    private boolean is_check_pwd;
    private String passwordTmp;
    /**
     * A new dialog is created for each submitted login and dismissed in onSuccess and onAfter.
     */
    private Dialog dialog;
    /**
     * "0" means account login; this matches the styling that initViews applies to type1 at start.
     */
    private String type = "0";
    /**
     * These two server flags are filled by isDisPlayReg and stay null until its response arrives;
     * doRegister forwards is_display_inviteid as it is.
     */
    private String is_display_inviteid;
    private String is_display_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_login_activity);
        // Binding has to come before initViews, which dereferences the bound view fields.
        ButterKnife.bind(this);
        apiManagerMember = new ApiManagerMember(this, this);
        FileUtils.deleteApk();

        initViews();
        // The request is asynchronous, so the register button keeps its layout visibility until
        // the response arrives.
        isDisPlayReg();
    }

    private void initViews() {
        ui_head_back.setVisibility(View.GONE);
        ui_head_title.setText(R.string.member_login_text);

        // Prefill the last account and, if it was remembered, the password
        String cacheUserName = (String) SPUtils.get(mContext, "APP_LOGIN_USERNAME", "");
        // A missing or empty stored name leaves the field with whatever the layout provides.
        if (!StringUtils.isEmpty(cacheUserName))
            mEtAccount.setText(cacheUserName);
        String cacheUserPwd = (String) SPUtils.get(mContext, "APP_LOGIN_PASSWORD", "");
        // A stored password also ticks the checkbox, so the next successful login keeps
        // remembering it unless the user unticks it.
        if (!StringUtils.isEmpty(cacheUserPwd)) {
            ui_password.setText(cacheUserPwd);
            ui_cb_box.setChecked(true);
        }
        Utility.showSoftInputMethod(mContext, mEtAccount);
        // The initial styling mirrors setType's "0" branch, which matches the starting value of
        // type.
        type1.setBackgroundResource(R.drawable.widget_find_account_or_id_solid);
        type1.setTextColor(getResources().getColor(R.color.white));
        type2.setTextColor(getResources().getColor(R.color.blue_300_93_174_240));
    }

    public void isDisPlayReg() {
        // Sends an empty parameter map; the answer is handled only inside the callback.
        apiManagerMember.displayReg(this, new HashMap<String, Object>(),
                new Callback<JSONObject>() {
                    @Override
                    public void onCallback(JSONObject result) {
                        if (result != null) {
                            try {
                                // The result is parsed again from its string form. getString
                                // throws if either key is absent, and the catch then leaves the
                                // button's visibility unchanged.
                                JSONObject json = new JSONObject(result.toString());
                                is_display_inviteid = json.getString("is_display_inviteid");
                                is_display_register = json.getString("is_display_register");
                                // "1" hides the register button
                                if ("1".equals(is_display_register)) {
                                    ui_register.setVisibility(View.GONE);
                                } else {
                                    ui_register.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
        );
    }

    @SuppressWarnings("unused")
    private void getSystemInformation() {
        String IMEI = DeviceInfo.getImei(LoginActivity.this);
        String MAC = DeviceInfo.getMacWifi(LoginActivity.this);
        String RELEASE = DeviceInfo.getRelease();
        String MODEL = DeviceInfo.getModel();
        String UNIQUE_ID = DeviceInfo.getUniqueId(LoginActivity.this);
        DisplayMetrics dm = Utility.getDisplayMetrics(LoginActivity.this);
        int DPI = dm.densityDpi;
        mTvSystemInformation.setText("MODEL: " + MODEL + "\nIMEI: " + IMEI + "\nMAC: " + MAC + "\nRELEASE: " + RELEASE + "\nUNIQUE_ID: " + UNIQUE_ID + "\nDPI: " + DPI + "\nDENSITy: " + dm.density + "\nMEDIUM: 160");
    }

    @OnClick(R.id.tv_not_login)
    public void loginHelp() {
        UIHelper.toUserHelpWebview(mContext, mContext.getResources().getString(R.string.title_login_help), URLS.HELP_LOGIN_URL);
    }

    @OnClick(R.id.ui_back_account)
    public void goBackAccount() {
        Intent intent = new Intent(LoginActivity.this, BackAccountActivity.class);//找回账号
        startActivity(intent);
    }

    @OnClick(R.id.ui_login)
    public void doLogin() {
        // The button is disabled first so a second tap cannot send a second request. Each
        // early-exit branch re-enables it, and onAfter re-enables it once a request finishes.
        ui_login.setEnabled(false);
        String account = mEtAccount.getText().toString();
        // An empty account or password only re-enables the button; nothing tells the user why.
        if (StringUtils.isEmpty(account)) {
            ui_login.setEnabled(true);
        } else {
            String password = ui_password.getText().toString();
            if (StringUtils.isEmpty(password)) {
                ui_login.setEnabled(true);
            } else {
                // These snapshots are taken only on the path that actually sends a request.
                is_check_pwd = ui_cb_box.isChecked();
                MobclickAgent.onEvent(mContext, "event_login_count");
                accountTmp = account;
                passwordTmp = password;
                dialog = UIHelper.createLoadingDialog(mContext, logining);
                dialog.show();
                Map<String, Object> params = new HashMap<>();
                params.put("password", password);
                // Only the account is trimmed. For example, " bob " is sent as "bob", while the
                // password goes out exactly as typed. accountTmp keeps the untrimmed text.
                params.put("account", account.trim());
                params.put("sys_model", DeviceInfo.getModel());
                params.put("sys_release", DeviceInfo.getRelease());
                params.put("device_token", AppContext.getDevice_token());
                // Holds the tag value from the last setType call, or "0" if neither tab was
                // tapped.
                params.put("type", type);
                // Nothing is returned here; the outcome comes back through this class's
                // ResultCallback methods.
                apiManagerMember.login("login", params);
            }
        }
    }

    @OnClick(R.id.ui_forget_password)
    public void doRetrievePassword() {
        Intent in = new Intent(mContext, ForgetPasswordActivity.class);
        startActivity(in);
    }

    @OnClick(R.id.ui_register)
    public void doRegister() {
        Intent intent = new Intent(mContext, RegisterActivity.class);
        // 0 marks the plain registration path.
        intent.putExtra("is_invitation", 0);
        intent.putExtra("is_display_inviteid", is_display_inviteid);
        startActivity(intent);
    }

    private View.OnClickListener registerListener(final Dialog dialog, final int invitation, final boolean isRegister) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                if (isRegister) {
                    Intent intent = new Intent(mContext, RegisterActivity.class);
                    intent.putExtra("is_invitation", invitation);
                    intent.putExtra("is_display_inviteid", is_display_inviteid);
                    startActivity(intent);
                }
            }
        };
    }

    // The tag of the clicked view ("0" = account, otherwise ID) selects the login type
    @OnClick({R.id.type1, R.id.type2})
    public void setType(View view) {
        // Both views must carry a tag in the layout, because a null tag throws here. Any tag other
        // than "0" switches to ID mode; for example, a tag of "1" gives type "1" and the ID hint.
        type = view.getTag().toString();
        if ("0".equals(type)) {
            type1.setBackgroundResource(R.drawable.widget_find_account_or_id_solid);
            // A background resource of 0 removes the highlight from the tab that is not selected.
            type2.setBackgroundResource(0);
            type1.setTextColor(getResources().getColor(R.color.white));
            type2.setTextColor(getResources().getColor(R.color.blue_300_93_174_240));
            mEtAccount.setHint("请输入账号");
        } else {
            type1.setBackgroundResource(0);
            type1.setTextColor(getResources().getColor(R.color.blue_300_93_174_240));
            type2.setBackgroundResource(R.drawable.widget_account_or_id_solid);
            type2.setTextColor(getResources().getColor(R.color.white));
            mEtAccount.setHint("请输入ID");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        // pageName, a field inherited from BaseActivity, is set to this class's simple name before
        // the call to super.
        pageName = TAG;
        super.onResume();
    }

    @Override
    protected void onStop() {
        pageName = TAG;
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the permission and update checks repeat each time the screen
        // comes back into view.
        UIHelper.checkSDPermission(LoginActivity.this);
        UpdateManager.getUpdateManager().checkAppUpdate(mContext, false);
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onFaile(String message) {
        // The server's failure message is shown as it is.
        MyToast.Show(this, message, 3000);
    }

    @Override
    public void onAfter() {
        // onAfter is where the button disabled in doLogin is unlocked again.
        dialog.dismiss();
        ui_login.setEnabled(true);
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The dialog is dismissed here and again in onAfter; dismissing a dialog that is not
        // showing has no effect.
        dialog.dismiss();
        try {
                // The steps run in order: the toast is shown, then the credentials are saved, then
                // uid and data are read. If "uid" is missing, the credentials are already stored
                // but the main screen does not open.
                MyToast.Show(mContext, result.getString("msg"),3000);
                SPUtils.put(mContext, "APP_LOGIN_USERNAME", accountTmp);
                if (is_check_pwd)
                    SPUtils.put(mContext, "APP_LOGIN_PASSWORD", passwordTmp);
                else
                    SPUtils.put(mContext, "APP_LOGIN_PASSWORD", "");
                String uid = result.getString("uid");
                String user = result.getString("data");
                appContext.saveLoginInfo(uid, user);
                // This activity is not finished here, so it stays below NewMainActivity in the
                // task.
                startActivity(new Intent(mContext, NewMainActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
