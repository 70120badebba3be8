/*
 * Lists the browse tasks of one seller, using the extras that BrowseTaskListviewAdapter sets.
 * onCreate reads the extras and builds the request parameters. It then hands the pull-to-refresh
 * list, the adapter, the URL and the shared dataList to ListComm, which fills dataList page by
 * page. onDestroy empties the same params and dataList objects that were given to ListComm.
 */
package com.norledor.app.activity.browse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.browse.adapter.BrowseTaskListviewAdapter;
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
 * 同一卖家的浏览任务列表
 */
public class BrowseTaskSameActivity extends BaseActivity {

    private TextView ui_head_title;
    private PullToRefreshListView listview;

    private String title;
    private int type;
    private int deviceType;
    private String oriSellerNick;

    private Map<String, Object> params;
    private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    private BrowseTaskListviewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browse_task_same_activity);
        ui_head_title = (TextView) findViewById(R.id.ui_head_title);
        listview = (PullToRefreshListView) findViewById(R.id.browse_same_listview);
        findViewById(R.id.ui_head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The extras must be read before the title is set and the params are built, because both
        // depend on them.
        getIntentValue();
        ui_head_title.setText(title);
        initListViewData();
    }

    /**
     * The extras BrowseTaskListviewAdapter puts. Missing ints read as 0, missing strings as null.
     */
    private void getIntentValue() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        deviceType = getIntent().getIntExtra("device_type", 0);
        oriSellerNick = getIntent().getStringExtra("ori_seller_nick");
    }

    private void initListViewData() {
        params = new HashMap<String, Object>();
        params.put("userid", appContext.getLoginUid());
        params.put("type", type);
        params.put("device_type", deviceType);
        // is_group is 1 on every request from this screen. type and device_type are 0 when their
        // extras are missing.
        params.put("is_group", 1);
        // Encoded as TaskSameActivity sends it for the same list.
        if (oriSellerNick != null) {
            // UTF-8 is always available, so the catch is not reached in practice. As an example of
            // the encoding, a seller name "a b" is sent as "a+b".
            try {
                params.put("seller_nick", URLEncoder.encode(oriSellerNick, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // The adapter and ListComm share dataList, so the rows ListComm adds are exactly the rows
        // the adapter shows.
        adapter = new BrowseTaskListviewAdapter(mContext, dataList,
                R.layout.browse_task_activity_listview_item, title, type, deviceType);
        new ListComm.Builder()
                .context(mContext)
                .pullListview(listview)
                .adapter(adapter)
                .url(URLS.TASK_LIST_URL)
                .params(params)
                .dataList(dataList)
                .build()
                .init();
    }

    @Override
    protected void onResume() {
        pageName = "BrowseTaskSameActivity";
        super.onResume();
    }

    @Override
    protected void onStop() {
        pageName = "BrowseTaskSameActivity";
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. dataList is emptied in place rather than replaced, because
        // the adapter holds the same list.
        if (params != null) {
            params.clear();
            params = null;
        }
        if (dataList != null) {
            dataList.clear();
        }
    }
}
