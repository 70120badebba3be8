/*
 * A fragment showing one pull-to-refresh list of super-sale advance records, filtered by a type
 * and user id passed in its arguments. newInstance stores both values, onCreate reads them back,
 * and onCreateView builds a ListComm that binds the list view, adapter, request URL and parameter
 * map to one shared data list. Loading is lazy: it starts only once the view exists and the
 * fragment is visible, and only when the network is up. Tapping an item opens the details screen
 * with that item's trade id and operation type.
 */
package com.norledor.app.activity.sale.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norledor.app.AppContext;
import com.norledor.app.R;
import com.norledor.app.activity.advance.fragment.LazyFragment;
import com.norledor.app.activity.sale.SuperSaleDetailsActivity;
import com.norledor.app.activity.sale.adapter.SuperSaleAdvanceListviewAdapter;
import com.norledor.app.api.URLS;
import com.norledor.app.util.MyToast;
import com.norledor.app.views.ListComm;
import com.norledor.app.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperSaleAdvanceListFragment extends LazyFragment {
    private static final String EXTRA_TYPE = "type";

    private static final String EXTRA_USER_ID = "user_id";

    private Context mContext;

    private int type;

    private PullToRefreshListView mLvSuperAdvance;

    private SuperSaleAdvanceListviewAdapter adapter;

    // 界面参数
    private Map<String, Object> params = new HashMap<>();

    // 列表数据
    private List<Map<String, Object>> datas = new ArrayList<>();

    private ListComm listComm;

    private AppContext appContext;

    private String userid;

    /**
     * True from the end of onCreateView until onDestroyView, so lazyLoad never touches listComm or
     * the list view before they are built or after the view is gone.
     */
    private boolean isPrepared;

    /**
     * Factory that puts type and userid into the argument bundle; onCreate reads them back under
     * the same keys, so both must stay in step.
     */
    public static SuperSaleAdvanceListFragment newInstance(String userid,
            int type) {
        SuperSaleAdvanceListFragment fl = new SuperSaleAdvanceListFragment();
        try {
            Bundle args = new Bundle();
            args.putInt(EXTRA_TYPE, type);
            args.putString(EXTRA_USER_ID, userid);
            fl.setArguments(args);
        } catch (Exception e) {
        }
        return fl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity or the arguments are missing, the exception is only printed, which
        // leaves type at 0 and userid null for the request parameters.
        try {
            mContext = getActivity();
            appContext = (AppContext) getActivity().getApplication();
            type = getArguments().getInt(EXTRA_TYPE);
            userid = getArguments().getString(EXTRA_USER_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the fragment manager attaches the returned
        // view.
        View view = inflater.inflate(R.layout.super_advance_fragment, null,
                false);
        this.initViews(view);
        // Set only after initViews has built listComm, because lazyLoad, called next, relies on
        // it.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    /**
     * 初始化视图
     * 
     * @param view
     */
    private void initViews(View view) {
        mLvSuperAdvance = (PullToRefreshListView) view
                .findViewById(R.id.lv_super_advance);
        ListComm.Builder builder = new ListComm.Builder();
        // 列表视图
        adapter = new SuperSaleAdvanceListviewAdapter(mContext, datas,
                R.layout.fragment_super_sale_advance_listview_item);
        // 监听接口事件
        adapter.setItemViewClickListener(new ItemViewClickListener() {
            @Override
            public void onClick(String trade_id, String operation_type) {
                SuperSaleDetailsActivity
                        .gotoActivity(mContext, trade_id, operation_type);
            }
        });
        builder.adapter(adapter);
        // Seeds the request parameters before build, so the first request already carries the
        // filter and user.
        params.put("type", type);
        params.put("userid", userid);
        this.listComm = builder.context(mContext).pullListview(mLvSuperAdvance)
                .url(URLS.SUPER_TRADE_LIST_URL).params(params)
                .dataList(datas).build();
    }

    /**
     * Writes the current filter back into the parameter map and hands it to listComm again before
     * asking it to reload.
     */
    private void refreshData() {
        params.put("type", type);
        params.put("userid", userid);
        listComm.setParams(params);
        listComm.refresh();
    }

    public interface ItemViewClickListener {
        public void onClick(String trade_id, String operation_type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (mContext != null)
                mContext.getApplicationContext();
        } catch (Exception e) {
        }
        // Empties and drops the shared list that the adapter and listComm were built on.
        if (datas != null) {
            datas.clear();
            datas = null;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    @Override
    protected void lazyLoad() {
        // Both conditions are needed: isVisible comes from LazyFragment, and isPrepared guards
        // against a call before onCreateView has run.
        if (isPrepared && isVisible) {
            loadAdvanceListData();
        }
    }

    private void loadAdvanceListData() {
        // With no network, a toast is shown for 3000 ms and no request is made.
        if (!appContext.isNetworkConnected()) {
            MyToast.Show(mContext,
                    getResources().getString(R.string.network_not_connected),
                    3000);
        } else {
            // Puts the current type and userid back into the parameter map before listComm starts
            // its first load.
            params.put("type", type);
            params.put("userid", userid);
            listComm.init();
        }
    }

    @Override
    public void onResume() {
        // pageName is assigned before the super call, so the base onResume and onPause already see
        // this fragment's name.
        pageName = "SuperSaleAdvanceListFragment";
        super.onResume();
    }

    @Override
    public void onPause() {
        pageName = "SuperSaleAdvanceListFragment";
        super.onPause();
    }

}
