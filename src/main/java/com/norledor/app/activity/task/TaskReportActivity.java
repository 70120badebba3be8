/*
 * Shows a report form for one task, collects the real paid amount and a remark, and sends them
 * with the task's identifiers to the server. onCreate binds the views and calls getIntentValue,
 * which fills requestMaps with the task, trade, platform and login values. submit later adds the
 * amount and remark to the same map and hands it to ApiManagerTask, whose callback shows the
 * outcome and closes the screen on success. The map is shared state, so getIntentValue must run
 * before any submit.
 */
package com.norledor.app.activity.task;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerTask;
import com.norledor.app.util.MyToast;
import com.norledor.app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 任务举报界面
 *
 */
public class TaskReportActivity extends BaseActivity {
    @Bind(R.id.ui_head_title)
    TextView mTvTitle;

    @Bind(R.id.ui_real_pay_money)
    EditText real_pay_money;
    @Bind(R.id.ui_report_remark)
    EditText report_remark;
    @Bind(R.id.ui_submit)
    Button mBtnSub;

    private String taskId;
    private String tradeId;
    private String platform;
    ApiManagerTask apiManagerTask = new ApiManagerTask();

    /**
     * Request body reused across submissions; a second submit overwrites real_price and remark
     * rather than adding new keys.
     */
    private Map<String, Object> requestMaps = new HashMap<>();

    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        mTvTitle.setText("举报页面");
        getIntentValue();
    }

    /**
     * With no intent the three ids stay null but are still put into the map, since HashMap accepts
     * null values.
     */
    public void getIntentValue() {
        if (getIntent() != null) {
            taskId = getIntent().getStringExtra("task_id");
            tradeId = getIntent().getStringExtra("trade_id");
            platform = getIntent().getStringExtra("platform");
        }
        requestMaps.put("task_id", taskId);
        requestMaps.put("trade_id", tradeId);
        requestMaps.put("platform", platform);
        requestMaps.put("userid", appContext.getLoginUid());
        requestMaps.put("account", appContext.getLoginUsername());
    }

    @OnClick(R.id.ui_submit)
    public void submit() {
        doSubmit();
    }

    /**
     * 提交举报
     */
    private void doSubmit() {
        // When offline, only a short toast is shown and nothing is sent.
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext, getResources().getString(R.string.network_not_connected), 300);
        } else {
            String real_price = real_pay_money.getText().toString();

            // 检测是否输入实付金额
            if (StringUtils.isEmpty(real_price)) {
                MyToast.Show(mContext, "请输入实付金额", 1000);
                mBtnSub.setEnabled(true);
            } else {
                //正则表达式判断实付金额
                Pattern p = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");
                Matcher m = p.matcher(real_price);
                boolean matched = m.matches();
                if (!matched) {
                    MyToast.Show(mContext, "您输入的实付金额有误,请重新输入", 1000);
                    mBtnSub.setEnabled(true);
                } else {
                    String remark = report_remark.getText().toString();
                    requestMaps.put("real_price", real_price);
                    requestMaps.put("remark", remark);

                    // The map now holds the intent values plus real_price and remark; the callback
                    // receives the server JSON or null.
                    apiManagerTask.requestAddJubaoTask(mContext, requestMaps, submitCallback);
                }
            }
        }
    }

    /**
     * 提交举报回调
     */
    private com.norledor.app.asynctask.Callback<JSONObject> submitCallback = new com.norledor.app.asynctask.Callback<JSONObject>() {
        @Override
        public void onCallback(JSONObject result) {
            // Re-enabled first so every outcome, including a null result or a parse error, leaves
            // the button usable.
            mBtnSub.setEnabled(true);
            if (result == null) {
                MyToast.Show(mContext, "提交失败", 3000);
            } else {
                try {
                    // Success is the string "1" under result; any other value shows the server's
                    // msg text.
                    if ("1".equals(result.getString("result"))) {
                        MyToast.Show(mContext, "举报成功", 3000);
                        finish();
                    } else {
                        MyToast.Show(mContext, result.getString("msg"), 3000);
                    }
                } catch (Exception e) {
                    MyToast.Show(mContext, "提交失败", 1000);
                }
            }
        }
    };
}
