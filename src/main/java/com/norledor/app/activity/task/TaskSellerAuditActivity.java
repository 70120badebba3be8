/*
 * Lists tasks waiting for seller review and links to the user's own applications. onCreate binds
 * the views, reads the platform from the intent and sets up the header. It then builds a fixed
 * request map and lets ListComm load URLS.TAST_AUDIT_LIST_URL into the pull-to-refresh list
 * through an adapter that shares dataList. The right header opens TaskMyApplyAuditFragmentActivity
 * with the platform as an int. onDestroy clears and drops the map and list and unbinds the views.
 */
package com.norledor.app.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
 * 商家审号任务列表
 */
public class TaskSellerAuditActivity extends BaseActivity {
    @Bind(R.id.task_listview)
    PullToRefreshListView listview;
    @Bind(R.id.ui_head_title)
    TextView mTvHeadTitle;
    @Bind(R.id.ui_head_right)
    TextView mTvHeadRight;

    private List<Map<String, Object>> dataList = new ArrayList<>();

    private TaskListviewAdapter adapter;
    private Map<String, Object> params;

    private static final String TAG = TaskActivity.class.getSimpleName();
    private String platform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_activity_seller_audit);
        ButterKnife.bind(this);

        appContext = (AppContext) getApplication();

        // "0" is used only when there is no intent; an intent without the extra leaves platform
        // null.
        platform = getIntent() != null ? getIntent().getStringExtra("platform") : "0";
        initViews();
        initListViewData();
    }

    private void initViews() {
        mTvHeadTitle.setText("商家审号任务列表");
        mTvHeadRight.setVisibility(View.VISIBLE);
        mTvHeadRight.setText("我的申请");

        // Set after ButterKnife.bind, so this listener replaces the binder's one and a tap opens
        // the applications screen instead of calling onHandle.
        mTvHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TaskMyApplyAuditFragmentActivity.class);
                // Integer.parseInt needs a decimal integer string, so "1" becomes 1, while any
                // other text or null throws NumberFormatException.
                intent.putExtra("platform", Integer.parseInt(platform));
                startActivity(intent);
            }
        });
    }

    private void initListViewData() {
        params = new HashMap<>();
        params.put("userid", appContext.getLoginUid());

        // All filter values are fixed: type, s and activity_type go out as 0, while deviceType and
        // title are passed only to the adapter.
        int type = 0;
        int s = 0;
        int deviceType = 0;
        int activityType = 0;
        String title = "手机淘宝购物任务";

        params.put("type", type);
        params.put("s", s);
        params.put("platform", platform);
        params.put("activity_type", activityType);

        adapter = new TaskListviewAdapter(this, dataList, R.layout.task_activity_listview_item, title, type, deviceType, activityType);
        new ListComm.Builder().context(this).pullListview(listview).adapter(adapter).
                url(URLS.TAST_AUDIT_LIST_URL).params(params).dataList(dataList).build().init();
    }

    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ui_head_right)
    public void onHandle() {
        // Broadcasts this action before closing; which screens react depends on the receivers
        // registered for it.
        sendBroadcast(new Intent("intent.com.firebird.app.FINISH"));
        finish();
    }

    @Override
    protected void onResume() {
        // TAG is assigned to pageName before super.onResume, so the base class sees it during that
        // call.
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
        // Nulled here, so no later code may use params or dataList once the activity is destroyed.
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
