/*
 * Shows a pull-to-refresh list of tasks requested from the task list URL, filtered by the order
 * type, type and device type passed in the starting intent. gotoActivity packs these values as
 * extras. onCreate binds the views, reads the login uid, reads the extras, sets the header, and
 * then builds the request parameters. Those parameters, the adapter, the list view and one shared
 * row list are handed to ListComm, which initializes the list. The right header button broadcasts
 * a finish action and closes the screen, while the back button only closes it.
 */
package com.norledor.app.activity.browse;

import android.app.Activity;
import android.content.Context;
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
import com.norledor.app.activity.browse.adapter.BrowseTaskListviewAdapter;
import com.norledor.app.api.URLS;
import com.norledor.app.views.ListComm;
import com.norledor.app.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 任务列表
 */
public class BrowseTaskActivity extends BaseActivity {

    private Context mContext;
    /**
     * These keys are shared by gotoActivity and getIntentValue, so both methods must use the same
     * names.
     */
    private static final String INTENT_TITLE = "intent_title";
    private static final String INTENT_TYPE = "intent_type";
    private static final String INTENT_DEVICE_TYPE = "intent_device_type";
    private static final String INTENT_ORDER_TYPE = "intent_order_type";

    @Bind(R.id.ui_head_right)
    ImageButton ui_head_right;
    @Bind(R.id.ui_head_title)
    TextView ui_head_title;
    @Bind(R.id.browse_listview)
    PullToRefreshListView listview;

    private int type;
    private int deviceType;
    private int orderType;
    private String title;
    /**
     * This stays null when AppContext has no instance, and a null userid is then put into the
     * request parameters.
     */
    private String userid;

    private Map<String, Object> params;
    /**
     * The same list object is given to both the adapter and ListComm, so both work on one set of
     * rows.
     */
    private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    private BrowseTaskListviewAdapter adapter;
    private ListComm listComm;

    /**
     * The argument order (orderType, type) differs from the extra order inside the method, so
     * callers must pass orderType first.
     */
    public static void gotoActivity(Activity act, int orderType, int type, int deviceType, String title){
        Intent intent = new Intent(act, BrowseTaskActivity.class);
        intent.putExtra(INTENT_TYPE, type);
        intent.putExtra(INTENT_TITLE, title);
        intent.putExtra(INTENT_DEVICE_TYPE, deviceType);
        intent.putExtra(INTENT_ORDER_TYPE, orderType);
        act.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_task_activity);
        // Binding must happen before the header fields are used below, or they would still be
        // null.
        ButterKnife.bind(this);
        mContext = this;
        if (AppContext.getInstance() != null) {
            AppContext.getInstance().initLoginInfo(this);
            userid = AppContext.getInstance().getLoginUid();
        }
        // This must run before the title is set and before initListViewData, because both read the
        // values it fills in.
        getIntentValue();
        ui_head_title.setText(title);
        ui_head_right.setVisibility(View.VISIBLE);
        ui_head_right.setBackgroundResource(R.drawable.ic_back_task_center);
        initListViewData();
    }

    /**获取传递过来的值
     */
    private void getIntentValue(){
        title = getIntent().getStringExtra(INTENT_TITLE);

        // A missing extra falls back to 0 for each of the three ints.
        type = (getIntent() != null) ? getIntent().getIntExtra(INTENT_TYPE, 0) : 0;
        deviceType = (getIntent() != null) ? getIntent().getIntExtra(INTENT_DEVICE_TYPE, 0) : 0;
        orderType = (getIntent() != null) ? getIntent().getIntExtra(INTENT_ORDER_TYPE, 0) : 0;
    }

    /**【初始化】初始化listview的值，和相关数据*/
    private void initListViewData(){

        params = new HashMap<String, Object>();
        params.put("type", type);
        params.put("device_type", deviceType);
        // The order type is sent under the key "s".
        params.put("s", orderType);
        params.put("userid", userid);

        adapter = new BrowseTaskListviewAdapter(mContext, dataList,
                R.layout.browse_task_activity_listview_item, title, type, deviceType);
        listComm = new ListComm.Builder()
                .context(mContext)
                .pullListview(listview)
                .adapter(adapter)
                .url(URLS.TASK_LIST_URL)
                .params(params)
                .dataList(dataList)
                .build();
        // ListComm is initialized only after all of its parts have been supplied through the
        // builder.
        listComm.init();
    }

    @OnClick(R.id.ui_head_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.ui_head_right)
    public void doHandle(){
        // Unlike back(), this also broadcasts the finish action before closing, so any receiver
        // registered for that action can react.
        sendBroadcast(new Intent("intent.com.firebird.app.FINISH"));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These null checks also keep the clearing safe if onCreate stopped before
        // initListViewData ran.
        if(params != null){
            params.clear();
            params = null;
        }
        if(dataList != null){
            dataList.clear();
            dataList = null;
        }
        // Unbinding clears the bound view fields as the last step of teardown.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        // The page name is set before the super call, so it is already in place when
        // BaseActivity's handler runs.
        pageName = "BrowseTaskActivity";
        super.onResume();
    }

    @Override
    protected void onStop() {
        // The same name is set here, so the stop handler sees the same page name as the resume
        // handler.
        pageName = "BrowseTaskActivity";
        super.onStop();
    }

}
