/*
 * Shows a rules page in a web view with a start button that becomes clickable only after a
 * countdown, then opens the matching task operation screen. A Handler and a self-reposting
 * Runnable share TIP_TIMES. The Runnable decrements it each second and messages the Handler, which
 * updates the button text; at zero, the Handler stops the loop and attaches the click listener.
 * The click passes the task extras read in onCreate on to the next screen and closes this one.
 */
package com.norledor.app.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.URLS;
import com.norledor.app.presenter.WebViewPresenter;

/**
 * 任务操作提醒界面
 *
 */
public class TaskTipActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG= TaskTipActivity.class.getSimpleName();
    @Bind(R.id.ui_container) WebView mWebView;
    @Bind(R.id.ui_operator_task) Button ui_operator_task;

    private WebViewPresenter mPresenter;
    private String taskId;
    private String tradeId;
    private String bandName;
    private String downTime;
    private String deviceType;// 任务要求的手机型号
    private int activityType;// 是否为特价操作界面
    private String is_audit;//是否为审机任务

    private Handler handler;

    /**
     * Starting at 3, the button reads 3, 2, 1 and turns clickable after about three seconds.
     */
    private int TIP_TIMES = 3;// 倒计时次数
    private int DELYED = 1000;// 倒计时间隔


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_tip_activity);
        ButterKnife.bind(this);
        mPresenter = new WebViewPresenter();
        getIntentValue();
        initViews();
    }

    private void getIntentValue() {
        if (getIntent() != null) {
            taskId = getIntent().getStringExtra("task_id");
            tradeId = getIntent().getStringExtra("trade_id");
            bandName = getIntent().getStringExtra("band_name");
            downTime = getIntent().getStringExtra("down_time");
            deviceType = getIntent().getStringExtra("device_type");
            activityType = getIntent().getIntExtra("activity_type", 0);
            is_audit = getIntent().getStringExtra("is_audit");
        }
    }

    private void initViews() {
        ui_operator_task.setText("开始操作(" + TIP_TIMES + ")");
        countdownTips();
        mPresenter.createWebView(mWebView);
        mPresenter.loadUrl(mWebView, URLS.HELP_RULE_NUMBER_URL);
    }

    /**
     * 开始倒计时，结束后按钮才可点击
     */
   private void countdownTips() {
        // Trace with TIP_TIMES 3: runs at 1 s and 2 s show 2 and 1. At 3 s it reaches 0, so the
        // pending repost is removed and the click listener is attached, the only place it is set.
        handler = new Handler() {
            @Override public void handleMessage(Message msg) {
                if (TIP_TIMES <=0) {
                    handler.removeCallbacks(r);
                    ui_operator_task.setOnClickListener(TaskTipActivity.this);
                    ui_operator_task.setText("点击开始操作");
                } else {
                    ui_operator_task.setText("开始操作("+TIP_TIMES+")");
                }
            }
    };
        handler.postDelayed(r, DELYED);
    }

    /**
     * 循环任务
     */
    private Runnable r = new Runnable() {
        // The repost is queued after the message, so when the message at zero is handled,
        // removeCallbacks finds and cancels it.
        @Override public void run() {
            TIP_TIMES--;
            handler.sendEmptyMessage(0);
            handler.postDelayed(this, DELYED);
        }
    };

    /**
     * Returns false for every key without calling super, so the base key handling never runs here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            //不关闭
        }
        return false;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        try {
            if (handler != null) {
                // Removes the pending countdown post so the Runnable cannot reach the button after
                // the screen is gone.
                handler.removeCallbacks(r);
            }
            if (mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroy();
                mWebView = null;
            }
            ButterKnife.unbind(this);
        } catch (Exception e) { }
    }

    /**
     * Audit tasks, where is_audit is "1", go to TaskAuditActivity with three extras. Other tasks
     * go to the special screen when activityType is 1, or to the normal screen otherwise, with
     * down_time and device_type added. finish() closes this tip screen once the next one starts.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ui_operator_task://打开任务操作界面
                Intent intent;
                if ("1".equals(is_audit)) {//显示审机任务操作界面
                    intent = new Intent(this, TaskAuditActivity.class);
                    intent.putExtra("task_id", taskId);
                    intent.putExtra("trade_id", tradeId);
                    intent.putExtra("band_name", bandName);
                } else {//显示普通任务操作界面
                    if (activityType == 1) {
                        intent = new Intent(this, TaskSpecialOperatorActivity.class);
                    } else {
                        intent = new Intent(this, TaskOperatorActivity.class);
                    }
                    intent.putExtra("task_id", taskId);
                    intent.putExtra("trade_id", tradeId);
                    intent.putExtra("band_name", bandName);
                    intent.putExtra("down_time", downTime);
                    intent.putExtra("device_type", deviceType);
                }
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override protected void onResume() {
        // pageName, inherited from BaseActivity, is set to this class's simple name before the
        // base onResume runs.
        pageName = TAG;
        super.onResume();
    }

    @Override protected void onStop() {
        pageName = TAG;
        super.onStop();
    }
}
