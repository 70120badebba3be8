/*
 * Shows one task review screen. A caller starts it through gotoActivity with six extras, and
 * onCreate reads them back, sets the header, then builds a pull-to-refresh list through a ListComm
 * with the user id and device type as request parameters. The header right button sends a finish
 * broadcast and closes the screen, and the back button just closes it. onDestroy empties the
 * shared request map and row list.
 */
package com.norledor.app.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.task.adapter.TaskListviewAdapter;
import com.norledor.app.api.URLS;
import com.norledor.app.views.ListComm;
import com.norledor.app.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 独享客户审核操作
 */
public class TaskExclusiveActivity extends BaseActivity {

    private static final String TAG = TaskExclusiveActivity.class.getSimpleName();
    private static final String INTENT_TYPE = "intent_type";
    private static final String INTENT_TITLE = "intent_title";
    private static final String INTENT_PLATFORM = "intent_platform";
    private static final String INTENT_ORDER_TYPE = "intent_order_type";
    private static final String INTENT_DEVICE_TYPE = "intent_device_type";
    private static final String INTENT_ACTIVITY_TYPE = "intent_activity_type";

    @Bind(R.id.ui_head_title)
    TextView mTvHeadTitle;
    @Bind(R.id.ui_head_right)
    ImageButton mIbHeadRight;
    @Bind(R.id.task_listview)
    PullToRefreshListView listview;

    private Map<String, Object> params;
    private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    private TaskListviewAdapter adapter;
    private int type;// 区分图片
    private String title;
    private int platform;// 平台号
    private int orderType;// 点击跳转类型
    private int deviceType;// 审核模块类型
    private int activityType;// 活动类型

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_activity);
        ButterKnife.bind(this);
        appContext = (AppContext) getApplication();
        getIntentValue();
        initViews();
        initListViewData();
    }

    /**
     * Each argument goes into its own extra under the key constants, so getIntentValue must read
     * with the same keys; nothing is checked here.
     */
    public static void gotoActivity(Activity act, int orderType, int type, int deviceType, int activityType,
                                    int platform, String title) {
        Intent intent = new Intent(act, TaskExclusiveActivity.class);
        intent.putExtra(INTENT_TYPE, type);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_PLATFORM, platform);
        intent.putExtra(INTENT_ORDER_TYPE, orderType);
        intent.putExtra(INTENT_DEVICE_TYPE, deviceType);
        intent.putExtra(INTENT_ACTIVITY_TYPE, activityType);
        act.startActivity(intent);
    }

    /**
     * Missing int extras default to 0 and a missing title leaves title null; a null intent leaves
     * every field at its default.
     */
    private void getIntentValue() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra(INTENT_TYPE, 0);
            title = getIntent().getStringExtra(INTENT_TITLE);
            platform = getIntent().getIntExtra(INTENT_PLATFORM, 0);
            orderType = getIntent().getIntExtra(INTENT_ORDER_TYPE, 0);
            deviceType = getIntent().getIntExtra(INTENT_DEVICE_TYPE, 0);
            activityType = getIntent().getIntExtra(INTENT_ACTIVITY_TYPE, 0);
        }
    }

    /**
     * Runs after ButterKnife.bind and getIntentValue, because it needs both the bound views and
     * the title read from the intent.
     */
    private void initViews() {
        mTvHeadTitle.setText(title);
        mIbHeadRight.setVisibility(View.VISIBLE);
        mIbHeadRight.setBackgroundResource(R.drawable.ic_back_task_center);
    }

    /**
     * The adapter and the ListComm are given the same dataList instance, so a change one makes is
     * seen by the other. The map sends the logged-in user id under userid and deviceType under
     * device_type.
     */
    private void initListViewData() {
        params = new HashMap<String, Object>();
        params.put("userid", appContext.getLoginUid());
        params.put("device_type", deviceType);
        adapter = new TaskListviewAdapter(this, dataList, R.layout.task_activity_listview_item, title, type,
                deviceType, activityType);
        new ListComm.Builder()
                .context(this)
                .pullListview(listview)
                .adapter(adapter)
                .url(URLS.TASK_EXCLUSIVE_UTL)
                .params(params)
                .dataList(dataList)
                .build()
                .init();
    }

    /**
     * 返回操作
     */
    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }

    /**
     * 返回任务中心界面
     */
    @OnClick(R.id.ui_head_right)
    public void onHandle() {
        // The broadcast is sent before finish; only receivers registered for this exact action
        // string get it.
        sendBroadcast(new Intent("intent.com.firebird.app.FINISH"));
        finish();
    }

    protected void onResume() {
        // pageName is assigned before super, so it already holds this screen's tag when the base
        // class method runs.
        pageName = TAG;
        super.onResume();
    }

    protected void onStop() {
        pageName = TAG;
        super.onStop();
    }

    /**
     * The null check matters for params, which stays null if initListViewData never ran. Clearing
     * dataList also empties the list the adapter holds, since it is the same instance.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (params != null) {
            params.clear();
            params = null;
        }
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
        // Unbinding last nulls the three bound view fields through the generated binder.
        ButterKnife.unbind(this);
    }
}
