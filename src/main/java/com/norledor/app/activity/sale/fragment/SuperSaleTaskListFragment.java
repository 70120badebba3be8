package com.norledor.app.activity.sale.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norledor.app.R;
import com.norledor.app.activity.sale.SuperSaleOverviewActivity;
import com.norledor.app.activity.sale.adapter.SuperSaleTaskListViewAdapter;
import com.norledor.app.api.URLS;
import com.norledor.app.views.ListComm;
import com.norledor.app.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 超级特卖商城: the sale tasks of one category, paged through ListComm. The "所有" tab sends no
 * category. The filters chosen in SuperSaleActivity arrive through refresh.
 */
public class SuperSaleTaskListFragment extends Fragment {
    private static final String EXTRA_USER_ID = "user_id";

    private static final String EXTRA_CATEGORY = "category";

    private static final String CONST_ALL = "所有";

    private Context mContext;

    private String userid;

    private String category;

    private PullToRefreshListView mLvSuperSale;

    private SuperSaleTaskListViewAdapter adapter;

    private ListComm listComm;

    // 界面参数
    private Map<String, Object> params = new HashMap<>();

    // 筛选条件
    private Map<String, Object> conditions = new HashMap<>();

    // 列表数据
    private List<Map<String, Object>> datas = new ArrayList<>();

    public static SuperSaleTaskListFragment newInstance(String userid, String category) {
        SuperSaleTaskListFragment fragment = new SuperSaleTaskListFragment();
        try {
            Bundle args = new Bundle();
            args.putString(EXTRA_USER_ID, userid);
            args.putString(EXTRA_CATEGORY, category);
            fragment.setArguments(args);
        } catch (Exception e) {
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mContext = getActivity();
            userid = getArguments().getString(EXTRA_USER_ID);
            category = getArguments().getString(EXTRA_CATEGORY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.super_sale_task_list_fragment, null, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mLvSuperSale = (PullToRefreshListView) view.findViewById(R.id.lv_super_sale_task);
        // 列表视图: 点击进入任务概览，并取买号供领取
        adapter = new SuperSaleTaskListViewAdapter(mContext, datas,
                R.layout.super_sale_task_list_item, new ItemClickListener() {
                    @Override
                    public void onClick(int position, Map<String, Object> task) {
                        SuperSaleOverviewActivity.gotoActivity(mContext,
                                String.valueOf(task.get("id")), true);
                    }
                });
        fillParams();
        listComm = new ListComm.Builder().context(mContext).pullListview(mLvSuperSale)
                .adapter(adapter).url(URLS.TASK_SUPER_SALE_LIST_URL).params(params)
                .dataList(datas).build();
        listComm.init();
    }

    /**
     * Reloads page 1 with these filters in place of the earlier ones. The map is copied, because
     * the caller clears it right after. Before the list exists they are kept for its first load.
     */
    public void refresh(Map<String, Object> filters) {
        conditions = new HashMap<>();
        if (filters != null) {
            conditions.putAll(filters);
        }
        if (listComm != null) {
            fillParams();
            listComm.setParams(params);
            listComm.refresh();
        }
    }

    /**
     * userid, the category (none for "所有") and every filter with a value; a "不限" filter has
     * the empty value and is left out.
     */
    private void fillParams() {
        params = new HashMap<>();
        params.put("userid", userid);
        if (category != null && category.length() > 0 && !CONST_ALL.equals(category)) {
            params.put("category", category);
        }
        for (Map.Entry<String, Object> entry : conditions.entrySet()) {
            if (entry.getValue() != null && String.valueOf(entry.getValue()).length() > 0) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public interface ItemClickListener {
        void onClick(int position, Map<String, Object> task);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (datas != null) {
            datas.clear();
        }
        if (conditions != null) {
            conditions.clear();
        }
    }
}
