/*
 * A shared base for the app's activities that wires each screen into the app-wide activity list,
 * login state and analytics lifecycle, and offers helpers that subclasses call. Upload tokens are
 * fetched through AppContext callbacks into protected fields. The helpers show confirm dialogs and
 * build click listeners. Several near-identical cancel-reason dialogs share one path: each
 * inflates a layout, tags its cancel view with 1 and each reason view with its own text, then
 * opens the view through createDialog. UndoListener routes the chosen tag to doCancelTask, which
 * subclasses override and which does nothing here. Back-key events can be diverted to a registered
 * view, which can also stop the default back handling.
 */
package com.norledor.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.AppManager;
import com.norledor.app.R;
import com.norledor.app.activity.callback.SubmitTipCallback;
import com.norledor.app.activity.member.MemberAccountAuthActivity;
import com.norledor.app.dialog.DialogBean;
import com.norledor.app.util.ScreenUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.util.UAlter;
import com.norledor.app.util.Utility;
import com.norledor.app.views.UIHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@SuppressLint("NewApi")
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * String codes exposed to subclasses; nothing in this class reads them.
     */
    protected final static String CONST_RECEIVED_SHOPPING_DETAILS = "1";
    protected final static String CONST_RECEIVED_OTHER_DETAILS = "2";
    protected final static String CONST_RECEIVED_LIVE_DETAILS = "3";

    protected AppContext appContext;

    protected Context mContext;

    /**
     * Used as the analytics page name in onResume and onStop, so unless a subclass assigns it,
     * every screen reports under the same name.
     */
    protected String pageName = BaseActivity.class.getSimpleName();
    /**
     * Display width in pixels, filled in onCreate; it stays 0 until then.
     */
    protected int screenW = 0;

    /**
     * Both tokens stay null until a request answers; a failed request sets them to the empty
     * string, so callers can tell failure from no answer yet.
     */
    protected String qnToken;
    protected String qnTokenUser;
    /**
     * Gates getQiniuToken: while false that method sends no request.
     */
    private boolean getQnToken = false;
    /**
     * When set, this view receives back-key events first, and allowDestroy decides whether the
     * activity's own back handling still runs.
     */
    private View view;
    private boolean allowDestroy = true;

    public void setGetQnToken(boolean getQnToken) {
        this.getQnToken = getQnToken;
    }

    public void setAllowDestroy(boolean allowDestroy) {
        this.allowDestroy = allowDestroy;
    }

    /**
     * Registers the view that gets back-key events along with the flag, so onKeyDown can forward
     * to it and optionally swallow the key.
     */
    public void setAllowDestroy(boolean allowDestroy, View view) {
        this.allowDestroy = allowDestroy;
        this.view = view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this activity to the app-wide manager; onDestroy removes it again through
        // finishActivity.
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        appContext = (AppContext) getApplication();
        // mContext must be assigned before this call and the metrics lookup, since both receive
        // it.
        appContext.initLoginInfo(mContext);
        screenW = Utility.getDisplayMetrics(mContext).widthPixels;
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addActivity call in onCreate, so the manager does not keep a destroyed
        // activity.
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is diverted, and only when a view was registered through
        // setAllowDestroy; every other key goes straight to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && view != null) {
            view.onKeyDown(keyCode, event);
            // Returning false here skips super.onKeyDown, so the activity's default back handling
            // does not run after the view has seen the key.
            if (!allowDestroy)
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Puts every given action into one filter and registers the receiver on this activity;
     * unregistering is left to the caller.
     */
    public void registerBoradcastReceiver(BroadcastReceiver mBroadcastReceiver, String[] ACTION_NAMES) {
        IntentFilter myIntentFilter = new IntentFilter();
        for (String ACTION_NAME : ACTION_NAMES) {
            myIntentFilter.addAction(ACTION_NAME); //添加要观察的广播消息
        }
        registerReceiver(mBroadcastReceiver, myIntentFilter); //注册
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page timing under pageName; onStop ends it under the same name, so pageName
        // should not change in between.
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);               //统计时长
    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    protected void getQiniuToken() {
        // Does nothing unless setGetQnToken(true) was called first; the result arrives
        // asynchronously, so qnToken cannot be read right after this returns.
        if (getQnToken) {
            appContext.getQiniuToken(mContext, new AppContext.UIInvokeCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onAfter() {
                }

                @Override
                public void onFinish(String result) {
                    qnToken = result; // 获取七牛上传token
                }

                @Override
                public void onError(String msg) {
                    // An empty string rather than null marks a failed request.
                    qnToken = "";
                }
            });
        }
    }

    protected void getQiniuTokenUser() {
        // Unlike getQiniuToken this request is not gated by a flag, and its result lands in
        // qnTokenUser instead.
        appContext.getQiniuTokenUser(mContext, new AppContext.UIInvokeCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onFinish(String result) {
                qnTokenUser = result; // 获取七牛上传token
            }

            @Override
            public void onError(String msg) {
                qnTokenUser = "";
            }
        });
    }

    /**
     * Shows a two-button prompt about the unverified account; only the confirm button acts,
     * opening the verification screen with the given source.
     */
    protected void accountAuthentication(final String source) {
        DialogBean db = new DialogBean();
        db.setContentStr("您的帐号还未认证，无法绑定帐号？");
        db.setCancelStr("暂不认证");
        db.setConfirmStr("立即认证");

        db.setiCancelDialog(new UAlter.ICancelDialog() {
            public void doCancel() {
            }
        });

        db.setiConfirmDialog(new UAlter.IConfirmDialog() {
            public void doConfirm() {
                // The source travels as the do_auth_source extra so the verification screen can
                // tell which caller sent the user there.
                Intent intent = new Intent(mContext, MemberAccountAuthActivity.class);
                intent.putExtra("do_auth_source", source);
                startActivity(intent);
            }
        });
        UAlter.getInstance().doAlert(mContext, db);
    }

    /**
     * Shows a dialog with the given texts and forwards each button to the callback, which must not
     * be null because it is called without a check when a button is pressed.
     */
    protected void submitTip(String titleStr, String content, final String cancelStr, String confirmStr, final SubmitTipCallback callback) {
        DialogBean db = new DialogBean();
        db.setTitleStr(titleStr);
        db.setContentStr(content);
        db.setCancelStr(cancelStr);
        db.setConfirmStr(confirmStr);
        db.setiCancelDialog(new UAlter.ICancelDialog() {
            @Override
            public void doCancel() {
                callback.doCancel();
            }
        });

        db.setiConfirmDialog(new UAlter.IConfirmDialog() {

            public void doConfirm() {
                callback.doConfirm();
            }
        });
        UAlter.getInstance().doAlert(mContext, db);
    }

    /**
     * The index and list are captured by reference, so changes made to the list before the click
     * are what the image browser receives.
     */
    protected View.OnClickListener imageBrowseListener(final int index, final ArrayList<String> urls) {
        View.OnClickListener imageBrowseListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.imageBrower(mContext, index, urls);
            }
        };
        return imageBrowseListener;
    }

    /**
     * 取消任务
     */
    protected void cancelTrade(String dialog_title, String cancel_remark) {
        // The layout is inflated without a parent because the dialog built by createDialog becomes
        // its container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.alert_cancel_trade_task_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.ui_title);
        TextView tvTitleDesc = (TextView) view.findViewById(R.id.ui_title_desc);
        // An empty remark hides the description line; the text is still set below, which has no
        // visible effect while it stays hidden.
        if (StringUtils.isEmpty(cancel_remark)) {
            tvTitleDesc.setVisibility(View.GONE);
        }
        TextView tvCancel = (TextView) view.findViewById(R.id.ui_cancel);
        TextView tvReason1 = (TextView) view.findViewById(R.id.ui_reason1);
        TextView tvReason2 = (TextView) view.findViewById(R.id.ui_reason2);
        TextView tvReason3 = (TextView) view.findViewById(R.id.ui_reason3);

        // Tag 1 marks the plain cancel view, so UndoListener only closes the dialog for it.
        tvCancel.setTag(1);
        tvTitle.setText(dialog_title);
        tvTitleDesc.setText(cancel_remark);
        // Each reason view carries its displayed text as its tag, so the text itself is what
        // doCancelTask receives.
        tvReason1.setTag(tvReason1.getText().toString());
        tvReason2.setTag(tvReason2.getText().toString());
        tvReason3.setTag(tvReason3.getText().toString());

        // createDialog already shows the dialog; the listeners are attached right after, before
        // the user can tap.
        Dialog dialog = createDialog(view);
        tvCancel.setOnClickListener(new UndoListener(dialog));
        tvReason1.setOnClickListener(new UndoListener(dialog));
        tvReason2.setOnClickListener(new UndoListener(dialog));
        tvReason3.setOnClickListener(new UndoListener(dialog));
    }

    /**
     * 取消动态任务
     */
    protected void cancelLiveTrade(String dialog_title, String cancel_remark) {
        // Same flow as cancelTrade, but with its own layout and an extra reason view, ui_reason0,
        // giving four reasons.
        View view = LayoutInflater.from(mContext).inflate(R.layout.alert_cancel_live_trade_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.ui_title);
        TextView tvTitleDesc = (TextView) view.findViewById(R.id.ui_title_desc);
        if (StringUtils.isEmpty(cancel_remark)) {
            tvTitleDesc.setVisibility(View.GONE);
        }
        TextView tvCancel = (TextView) view.findViewById(R.id.ui_cancel);
        TextView tvReason0 = (TextView) view.findViewById(R.id.ui_reason0);
        TextView tvReason1 = (TextView) view.findViewById(R.id.ui_reason1);
        TextView tvReason2 = (TextView) view.findViewById(R.id.ui_reason2);
        TextView tvReason3 = (TextView) view.findViewById(R.id.ui_reason3);

        tvCancel.setTag(1);
        tvTitle.setText(dialog_title);
        tvTitleDesc.setText(cancel_remark);
        tvReason0.setTag(tvReason0.getText().toString());
        tvReason1.setTag(tvReason1.getText().toString());
        tvReason2.setTag(tvReason2.getText().toString());
        tvReason3.setTag(tvReason3.getText().toString());

        Dialog dialog = createDialog(view);
        tvCancel.setOnClickListener(new UndoListener(dialog));
        tvReason0.setOnClickListener(new UndoListener(dialog));
        tvReason1.setOnClickListener(new UndoListener(dialog));
        tvReason2.setOnClickListener(new UndoListener(dialog));
        tvReason3.setOnClickListener(new UndoListener(dialog));
    }

    /**
     * 取消浏览任务
     */
    protected void cancelOtherBorwseTrade(String dialog_title, String cancel_remark) {
        // Uses the same layout and wiring as cancelTrade; only the method a subclass calls
        // differs.
        View view = LayoutInflater.from(mContext).inflate(R.layout.alert_cancel_trade_task_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.ui_title);
        TextView tvTitleDesc = (TextView) view.findViewById(R.id.ui_title_desc);
        if (StringUtils.isEmpty(cancel_remark)) {
            tvTitleDesc.setVisibility(View.GONE);
        }
        TextView tvCancel = (TextView) view.findViewById(R.id.ui_cancel);
        TextView tvReason1 = (TextView) view.findViewById(R.id.ui_reason1);
        TextView tvReason2 = (TextView) view.findViewById(R.id.ui_reason2);
        TextView tvReason3 = (TextView) view.findViewById(R.id.ui_reason3);

        tvCancel.setTag(1);
        tvTitle.setText(dialog_title);
        tvTitleDesc.setText(cancel_remark);
        tvReason1.setTag(tvReason1.getText().toString());
        tvReason2.setTag(tvReason2.getText().toString());
        tvReason3.setTag(tvReason3.getText().toString());

        Dialog dialog = createDialog(view);
        tvCancel.setOnClickListener(new UndoListener(dialog));
        tvReason1.setOnClickListener(new UndoListener(dialog));
        tvReason2.setOnClickListener(new UndoListener(dialog));
        tvReason3.setOnClickListener(new UndoListener(dialog));
    }

    /**
     * 取消超级任务
     */
    protected void cancelSuperTrade(String title, String cancel) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.alert_cancel_super_task_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.ui_title);
        TextView tvCancelRemark = (TextView) view.findViewById(R.id.ui_cancel_remark);
        TextView tvCancel = (TextView) view.findViewById(R.id.ui_cancel);
        TextView tvReason1 = (TextView) view.findViewById(R.id.ui_reason1);
        TextView tvReason2 = (TextView) view.findViewById(R.id.ui_reason2);
        TextView tvReason3 = (TextView) view.findViewById(R.id.ui_reason3);
        TextView tvReason4 = (TextView) view.findViewById(R.id.ui_reason4);

        // An empty title leaves the layout's default title text in place instead of blanking it.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // Hidden first and shown only when a remark exists, so an empty remark leaves no blank
        // line.
        tvCancelRemark.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(cancel)) {
            tvCancelRemark.setText(cancel);
            tvCancelRemark.setVisibility(View.VISIBLE);
        }

        tvCancel.setTag(1);
        tvReason1.setTag(tvReason1.getText().toString());
        tvReason2.setTag(tvReason2.getText().toString());
        tvReason3.setTag(tvReason3.getText().toString());
        tvReason4.setTag(tvReason4.getText().toString());

        Dialog dialog = createDialog(view);
        // One listener serves all five views; that works because it only holds the dialog and
        // reads the tag of whichever view was clicked.
        UndoListener listener = new UndoListener(dialog);
        tvCancel.setOnClickListener(listener);
        tvReason1.setOnClickListener(listener);
        tvReason2.setOnClickListener(listener);
        tvReason3.setOnClickListener(listener);
        tvReason4.setOnClickListener(listener);
    }

    /**
     * Click handler shared by the cancel-reason dialogs: it closes the dialog, then passes a
     * reason tag on to doCancelTask.
     */
    class UndoListener implements View.OnClickListener {
        private Dialog dialog;

        public UndoListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) { // 点击撤销任务
            // Dismissing first means the dialog closes even if the subclass's doCancelTask throws
            // or starts a long operation.
            dialog.dismiss();
            // The cancel view's tag 1 stops here; a reason view's text tag is converted to a
            // string and handed on, so a subclass receives text such as the visible reason label.
            if (StringUtils.toInt(v.getTag()) != 1) {
                doCancelTask(String.valueOf(v.getTag())); // 调用子类撤销任务方法
            }
        }
    }

    private Dialog createDialog(View view) {
        Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        // Not cancelable, so neither the back key nor an outside tap closes it; only the tagged
        // views, through UndoListener, can dismiss it.
        dialog.setCancelable(false);
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Stretches the window to the full screen width; height is left as the style defines it.
        lp.width = ScreenUtils.getScreenWidth(mContext);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // The dialog is shown here, so callers receive one that is already on screen.
        dialog.show();
        return dialog;
    }

    /**
     * 操作撤销任务
     */
    protected void doCancelTask(String reason) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the analytics library the session paused, closing the duration counted since
        // onResume.
        MobclickAgent.onPause(this);
    }

}
