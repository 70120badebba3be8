/*
 * Displays a pull-to-refresh list of browsed trade records, loaded by ListComm from
 * URLS.OTHER_BROWSE_sTRADE_LIST_URL with the type and userid passed to newInstance and task_type
 * fixed at "1". Lifecycle order matters: onCreate restores the arguments, builds the params map
 * and registers a receiver on the application context, and onCreateView creates the list view,
 * adapter and ListComm and triggers the initial load. A broadcast carrying this class's fully
 * qualified name as its action re-sends the same parameters and refreshes. onDestroy clears the
 * list and map, drops both references and unregisters the receiver.
 */
package com.norledor.app.activity.browse.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norledor.app.R;
import com.norledor.app.activity.browse.adapter.BrowsedTradeListviewAdapter;
import com.norledor.app.api.URLS;
import com.norledor.app.views.ListComm;
import com.norledor.app.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherBrowsedTradeListFragement extends Fragment {

    /**
     * Shared by the adapter and ListComm: ListComm fills this list, and the adapter renders from
     * it.
     */
    private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    private BrowsedTradeListviewAdapter adapter;
    private PullToRefreshListView listview;
    private ListComm listComm;
    private Context mContext;
    private Map<String, Object> params;
    private String type;
    private String userid;

    /**
     * Both strings are kept as fragment arguments so they are restored if the system recreates the
     * fragment.
     */
    public static OtherBrowsedTradeListFragement newInstance(String userid , String type) {
        OtherBrowsedTradeListFragement fragment = new OtherBrowsedTradeListFragement();
        try {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("userid",userid);
            fragment.setArguments(bundle);
        } catch (Exception e) {

        }
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mContext = getActivity();
            params = new HashMap<>();
            type = getArguments().getString("type");
            userid = getArguments().getString("userid");
            IntentFilter filter = new IntentFilter(OtherBrowsedTradeListFragement.class.getName());
            // Uses the application context, so the registration outlives this call until onDestroy
            // undoes it; a failure here is silently caught and later steps in the block are
            // skipped.
            getActivity().getApplicationContext().registerReceiver(mReceiver, filter);
        } catch (Exception e) {

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.browsed_trade_list_fragment,null);

        initViews(view);

        return view;
    }

    private void initViews(View view){
        listview = (PullToRefreshListView)view.findViewById(R.id.browsed_trade_listview);
        adapter = new BrowsedTradeListviewAdapter(mContext, dataList,R.layout.browsed_trade_list_fragment_listview_item);
        loadBrowsedTradeData();
    }

    /**
     * params must already exist, which holds because onCreate runs before onCreateView calls this.
     */
    private void loadBrowsedTradeData () {
        params.put("type",type);
        params.put("userid", userid);
        params.put("task_type", "1");
        listComm = new ListComm.Builder().context(mContext)
                .pullListview(listview).adapter(adapter)
                .url(URLS.OTHER_BROWSE_sTRADE_LIST_URL).params(params)
                .dataList(dataList).build();
        listComm.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(dataList != null) {
            dataList.clear();
            dataList = null;
        }
        if(params!= null) {
            params.clear();
            params = null;
        }
        try {
            // Wrapped because unregisterReceiver throws IllegalArgumentException for a receiver
            // that was never registered, such as when onCreate failed early.
            getActivity().getApplicationContext().unregisterReceiver(mReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Created during construction, before onCreate registers it.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshData();
        }
    };

    /**
     * Rebuilds the three request values and refreshes through listComm, which exists only after
     * onCreateView has run loadBrowsedTradeData.
     */
    private void refreshData() {
        params.put("type",type);
        params.put("userid", userid);
        params.put("task_type", "1");
        listComm.setParams(params);
        listComm.refresh();
    }
}
