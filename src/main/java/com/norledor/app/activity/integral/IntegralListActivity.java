/*
 * Shows the integral records of the logged-in user. onCreate sets the layout and then calls
 * initListView. initListView sets the header title, makes the back button finish the screen, and
 * gives ListComm the pull-to-refresh list, the adapter, the shared data list, INTEGRAL_LIST_URL
 * and the request parameters. The lifecycle overrides only call through to the superclass.
 */
package com.norledor.app.activity.integral;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.activity.integral.adapter.IntegralListviewAdapter;
import com.norledor.app.api.URLS;
import com.norledor.app.views.ListComm;
import com.norledor.app.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 积分列表
 */

public class IntegralListActivity extends BaseActivity {

    private List<Map<String, Object>> datas;
    private IntegralListviewAdapter mAdapter;
    private PullToRefreshListView mLvIntegral;
    private TextView mTvTitle;
    private LinearLayout mLlBack;
    /**
     * Text shown in the header title view.
     */
    private String TITLE          = "积分流水";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_list);

        initListView();
    }

    private void initListView() {

        mTvTitle = (TextView) findViewById(R.id.ui_head_title);
        mLlBack = (LinearLayout) findViewById(R.id.ui_head_back);

        mTvTitle.setText(TITLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The same list is passed to the adapter and to the ListComm builder, so both work on one
        // set of rows.
        datas = new ArrayList<>();
        //listview
        mLvIntegral   =  (PullToRefreshListView) findViewById(R.id.lv_integral);
        mAdapter = new IntegralListviewAdapter(this, datas);

        Map<String, Object> params = new HashMap<>();
        // The timestamp is read once, when the screen is created, and stored in this map together
        // with the logged-in user id from AppContext.
        params.put("timestamp",  System.currentTimeMillis());
        params.put("userid",  AppContext.getInstance().getLoginUid());

        ListComm.Builder builder = new ListComm.Builder();
        builder.context(mContext).pullListview(mLvIntegral).adapter(mAdapter)
                .url(URLS.INTEGRAL_LIST_URL).params(params).dataList(datas)
                .build().init();

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
