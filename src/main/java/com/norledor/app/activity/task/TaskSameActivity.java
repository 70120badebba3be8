/*
 * Lists the tasks of a single seller. onCreate binds the views, reads the filter values from the
 * intent, shows the title, then builds a request map and hands it with the shared dataList and an
 * adapter to ListComm, which loads URLS.TASK_LIST_URL into the pull-to-refresh list. The order
 * matters because initListViewData reads the fields that getIntentValue sets. onDestroy clears the
 * map and list and unbinds the views.
 */
package com.norledor.app.activity.task;

import android.os.Bundle;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同一卖家的任务列表
 */
public class TaskSameActivity extends BaseActivity {
    @Bind(R.id.task_listview)
    PullToRefreshListView listview;
    @Bind(R.id.ui_head_title)
    TextView ui_head_title;

    private String title;
    private int type;
    private String platform;
    /**
     * The initial 0 is overwritten in getIntentValue, where 0 is also the fallback when the extra
     * is absent.
     */
    private int deviceType = 0;
    private int activityType;

    private String oriSellerNick;
    private List<Map<String, Object>> dataList = new ArrayList<>();

    private TaskListviewAdapter adapter;
    private Map<String, Object> params;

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

    private void getIntentValue() {
        title = getIntent().getStringExtra("title");
        // Falls back to 0 when the extra is missing; -1 selects the other request shape in
        // initListViewData.
        type = getIntent().getIntExtra("type", 0);
        platform = getIntent().getStringExtra("platform");
        deviceType = getIntent().getIntExtra("device_type", 0);
        activityType = getIntent().getIntExtra("activity_type", 0);
        oriSellerNick = getIntent().getStringExtra("ori_seller_nick");
    }

    private void initViews() {
        ui_head_title.setText(title);
    }

    private void initListViewData() {
        params = new HashMap<>();
        params.put("userid", appContext.getLoginUid());
        // Every request carries userid, is_group 1 and seller_nick, whatever the type.
        params.put("is_group", 1);

        // A type of -1 sends only is_zhuanqu; any other type sends type, platform, device_type and
        // activity_type, so type 2 gives those four keys and no is_zhuanqu.
        if (type == -1) {
            params.put("is_zhuanqu", 1);
        } else {
            params.put("type", type);
            params.put("platform", platform);
            params.put("device_type", deviceType);
            params.put("activity_type", activityType);
        }
        try {
            // The nick is percent-encoded as UTF-8 before it enters the map; UTF-8 is always
            // supported, so the catch only logs.
            params.put("seller_nick", URLEncoder.encode(oriSellerNick, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The adapter and ListComm share dataList, so rows loaded by ListComm appear through the
        // adapter.
        adapter = new TaskListviewAdapter(
                this,
                dataList,
                R.layout.task_activity_listview_item,
                title,
                type,
                deviceType,
                activityType
        );
        new ListComm.Builder().context(this).pullListview(listview).adapter(adapter).
                url(URLS.TASK_LIST_URL).params(params).dataList(dataList).build().init();
    }

    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        // pageName is assigned before super.onResume, so any use of it in the base class during
        // that call sees this name.
        pageName = "TaskSameActivity";
        super.onResume();
    }

    @Override
    protected void onStop() {
        pageName = "TaskSameActivity";
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both collections are nulled here, so nothing may touch params or dataList after the
        // activity is destroyed.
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
