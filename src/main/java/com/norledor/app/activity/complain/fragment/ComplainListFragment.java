/*
 * Shows the complaint list for one user and one side, given by send. newInstance stores both
 * values as arguments, onCreate reads them back, and onCreateView builds the adapter over
 * dataList. onCreateView then hands the list view, adapter, request parameters and a query-style
 * string to ListComm for COMPLAIN_LIST_URL. onDestroyView empties and drops the list, parameters
 * and adapter, and detaches the adapter from the list view.
 */
package com.norledor.app.activity.complain.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norledor.app.R;
import com.norledor.app.activity.complain.adapter.ComplainListviewAdapter;
import com.norledor.app.api.URLS;
import com.norledor.app.views.ListComm;
import com.norledor.app.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplainListFragment extends Fragment {

    private PullToRefreshListView listview;
    private Context mContext;
    private ComplainListviewAdapter adapter;

    /**
     * The same list object goes to both the adapter and the ListComm builder, so they share it.
     */
    private List<Map<String, Object>> dataList 	= new ArrayList<>();
    private Map<String, Object> params;

    private String userid;
    private String send;

    /**
     * Arguments survive fragment re-creation, and onCreate reads these two keys back.
     */
    public static ComplainListFragment newInstance(String userid, String send) {
        ComplainListFragment mComplainListFragment = new ComplainListFragment();
        try {
            Bundle args = new Bundle();
            args.putString("send",        send);
            args.putString("userid",        userid);
            mComplainListFragment.setArguments(args);
        } catch (Exception e) {

        }
        return mComplainListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mContext             		= getActivity();
            params               		= new HashMap<>();

            // If the arguments are missing, the exception is swallowed and send and userid stay
            // null; the request string below then contains the text "null".
            send                        = getArguments().getString("send");
            userid                      = getArguments().getString("userid");


        } catch (Exception e) {

        }
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.complain_list_fragment, null);
        listview  = (PullToRefreshListView) view.findViewById(R.id.complain_listview);

        listview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter      = new ComplainListviewAdapter(mContext, dataList, R.layout.complain_listview_item_fragment, send);

        //初始化
        String s = "userid="+userid+"&send="+send;
        // onDestroyView sets params to null, so building the view again recreates the map here.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("send",               send);
        params.put("userid",             userid);

        ListComm.Builder builder = new ListComm.Builder();
        builder.context(mContext)
                .dataList(dataList)
                .pullListview(listview)
                .adapter(adapter)
                .encryStr(s)
                .params(params)
                .url(URLS.COMPLAIN_LIST_URL).build().init();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each reference is cleared only if present, and the adapter is detached from the list
        // view so it stops feeding rows once this fragment's view is torn down.
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
        if (params != null) {
            params.clear();
            params = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        if (listview != null) {
            listview.setAdapter(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
