/*
 * A live-task list screen that shows its title from the launching intent and loads a
 * pull-to-refresh list for the logged-in user. onCreate binds the views first, then reads the
 * intent, fills the header, and finally builds and starts the list loader, because each step uses
 * fields set by the one before. The right header button sends a finish broadcast and closes the
 * screen, and the back button only closes it. onDestroy clears the parameter map and data list,
 * then unbinds the views.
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
import com.norledor.app.activity.task.adapter.AllTaskviewAdapter;
import com.norledor.app.api.URLS;
import com.norledor.app.views.ListComm;
import com.norledor.app.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务中心直播任务
 */

public class LiveTaskActivity extends BaseActivity {

    private static final String TAG = LiveTaskActivity.class.getSimpleName();

    private static final String INTENT_TITLE = "intent_title";

    @Bind(R.id.ui_head_title)
    TextView mTvHeadTitle;

    @Bind(R.id.ui_head_right)
    ImageButton mIbHeadRight;

    @Bind(R.id.task_listview)
    PullToRefreshListView listview;

    private AllTaskviewAdapter adapter;

    private Map<String, Object> params;

    private List<Map<String, Object>> dataList = new ArrayList<>();

    private String title;

    /**
     * Starts this screen with the given title as an extra; getIntentValue reads it back under the
     * same key.
     */
    public static void gotoActivity(Activity act, String title) {
        Intent intent = new Intent(act, LiveTaskActivity.class);
        intent.putExtra(INTENT_TITLE, title);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_activity);
        ButterKnife.bind(this);
        // appContext is set here because initListViewData reads the login uid from it.
        appContext = (AppContext) getApplication();
        this.getIntentValue();
        this.initViews();
        this.initListViewData();
    }

    private void getIntentValue() {
        // If the extra is absent, title stays null and the header text is set from that null.
        if (getIntent() != null) {
            title = getIntent().getStringExtra(INTENT_TITLE);
        }
    }

    private void initViews() {
        mTvHeadTitle.setText(title);
        mIbHeadRight.setVisibility(View.VISIBLE);
        mIbHeadRight.setBackgroundResource(R.drawable.ic_back_task_center);
    }

    private void initListViewData() {
        // The only request parameter is the logged-in user's id; the list URL decides which tasks
        // come back.
        params = new HashMap<String, Object>();
        String userid = appContext.getLoginUid();
        params.put("userid", userid);
        adapter = new AllTaskviewAdapter(this, dataList, R.layout.task_activity_listview_item,
                title, 11, 0, 0);
        // The builder wires the list view, adapter, URL, parameters and shared dataList together,
        // and init starts the first load right away.
        new ListComm.Builder().context(this).pullListview(listview).adapter(adapter)
                .url(URLS.TASK_LIVE_LIST_URL).params(params).dataList(dataList)
                .build().init();
    }

    @OnClick(R.id.ui_head_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.ui_head_right)
    public void onHandle() {
        // The broadcast lets any receiver registered for this action close itself, and then this
        // screen finishes too.
        sendBroadcast(new Intent("intent.com.firebird.app.FINISH"));
        finish();
    }

    @Override
    protected void onResume() {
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
        // Clears the map and list before dropping them, so objects still holding these references
        // see them empty.
        if (this.params != null) {
            this.params.clear();
            this.params = null;
        }
        if (this.dataList != null) {
            this.dataList.clear();
            this.dataList = null;
        }
        // Unbind runs last and nulls the bound view fields.
        ButterKnife.unbind(this);
    }

}
