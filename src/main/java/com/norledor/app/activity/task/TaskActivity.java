/*
 * Shows a pull-to-refresh list of tasks loaded from the task list URL and filtered by values the
 * caller passes through the launching intent. gotoActivity packs those values as extras. onCreate
 * binds the views, reads the extras back into fields, sets the header, then builds the request
 * parameters and hands the list, adapter, URL and parameters to ListComm. The order in onCreate
 * matters: views must be bound before initViews uses them, and the extras must be read before the
 * parameters are built from them.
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

public class TaskActivity extends BaseActivity {
    private static final String INTENT_TYPE = "intent_type";
    private static final String INTENT_TITLE = "intent_title";
    private static final String INTENT_PLATFORM = "intent_platform";
    private static final String INTENT_ORDER_TYPE = "intent_order_type";
    private static final String INTENT_DEVICE_TYPE = "intent_device_type";
    private static final String INTENT_ACTIVITY_TYPE = "intent_activity_type";
    private static final String TAG = TaskActivity.class.getSimpleName();
    private int type;
    private String title;
    private int platform;
    private int orderType;
    private int deviceType;
    private int activityType;
    @Bind(R.id.ui_head_title)
    TextView mTvHeadTitle;
    @Bind(R.id.ui_head_right)
    ImageButton mIbHeadRight;
    @Bind(R.id.task_listview)
    PullToRefreshListView listview;
    private TaskListviewAdapter adapter;
    private List<Map<String, Object>> dataList = new ArrayList<>();
    private Map<String, Object> params;


    /**
     * The argument order differs from the order the extras are written in: orderType comes first
     * and title comes last.
     */
    public static void gotoActivity(Activity act, int orderType, int type, int deviceType, int activityType, int platform, String title) {
        Intent intent = new Intent(act, TaskActivity.class);
        intent.putExtra(INTENT_TYPE, type);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_PLATFORM, platform);
        intent.putExtra(INTENT_ORDER_TYPE, orderType);
        intent.putExtra(INTENT_DEVICE_TYPE, deviceType);
        intent.putExtra(INTENT_ACTIVITY_TYPE, activityType);
        act.startActivity(intent);
    }

    @Override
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
     * Missing extras fall back to 0 for the numbers and to null for the title. A bare intent
     * therefore gives type 0, which takes the filtered branch in initListViewData.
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

    private void initViews() {
        mTvHeadTitle.setText(title);
        mIbHeadRight.setVisibility(View.VISIBLE);
        mIbHeadRight.setBackgroundResource(R.drawable.ic_back_task_center);
    }

    private void initListViewData() {
        params = new HashMap<>();
        params.put("userid", appContext.getLoginUid());
        // Type -1 selects a separate mode that sends only the user id and an is_zhuanqu flag of 1,
        // leaving every other filter out. Any other type, including the default 0, sends all five
        // filters.
        if(type == -1){
            params.put("is_zhuanqu", 1);
        }else{
            params.put("type", type);
            params.put("s", orderType);
            params.put("platform", platform);
            params.put("device_type", deviceType);
            params.put("activity_type", activityType);
        }
        // The same dataList instance goes to this adapter and to ListComm below. The adapter also
        // receives the title and filter values.
        adapter = new TaskListviewAdapter(this, dataList,
                R.layout.task_activity_listview_item, title, type, deviceType, activityType);
        new ListComm.Builder()
                .context(this)
                .pullListview(listview)
                .adapter(adapter)
                .url(URLS.TASK_LIST_URL)
                .params(params)
                .dataList(dataList)
                .build()
                .init();
    }

    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ui_head_right)
    public void onHandle() {
        // Sends the finish broadcast before closing this screen, so any receivers registered for
        // that action can close as well.
        sendBroadcast(new Intent("intent.com.firebird.app.FINISH"));
        finish();
    }

    @Override
    protected void onResume() {
        // pageName is set before calling super, so it already holds this screen's tag when
        // BaseActivity's onResume runs.
        pageName = TAG;
        super.onResume();
    }

    @Override
    protected void onStop() {
        pageName = TAG;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where onCreate ended before initListViewData built
        // params.
        if (params != null) {
            params.clear();
            params = null;
        }
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
        ButterKnife.unbind(this);
    }
}
