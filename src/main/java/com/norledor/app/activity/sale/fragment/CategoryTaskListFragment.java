/*
 * Base fragment for one category page of a task mall. withArguments stores the user id and
 * category in the arguments, onCreate reads them back, and onCreateView builds the request params.
 * It then hands the list, the subclass's adapter and URL, and the shared datas list to ListComm.
 * refresh swaps the filter conditions and makes ListComm reload with rebuilt params. Subclasses
 * supply only the layout, the list id, the URL and the adapter.
 */
package com.norledor.app.activity.sale.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norledor.app.views.ListComm;
import com.norledor.app.views.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tasks of one category of a mall (super sale, free trial), paged through ListComm. The "所有" tab
 * sends no category. The filters chosen in the mall's screen arrive through refresh.
 */
public abstract class CategoryTaskListFragment extends Fragment {
    private static final String EXTRA_USER_ID = "user_id";

    private static final String EXTRA_CATEGORY = "category";

    /**
     * The tab name that means no category filter; fillParams compares it with equals.
     */
    private static final String CONST_ALL = "所有";

    protected Context mContext;

    private String userid;

    private String category;

    private ListComm listComm;

    // 界面参数
    private Map<String, Object> params = new HashMap<>();

    // 筛选条件
    private Map<String, Object> conditions = new HashMap<>();

    // 列表数据
    private List<Map<String, Object>> datas = new ArrayList<>();

    /**
     * Generic, so each subclass's newInstance gets its own type back. If this fails, the fragment
     * has no arguments, onCreate's reads end in its catch, and userid and category stay null.
     */
    protected static <F extends CategoryTaskListFragment> F withArguments(F fragment, String userid, String category) {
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
            // Set here, before onCreateView, which hands this context to ListComm and to the
            // adapter.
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
        View view = inflater.inflate(layout(), null, false);
        PullToRefreshListView listview = (PullToRefreshListView) view.findViewById(listId());
        // params must be built before the builder takes them. Filters passed to refresh before
        // this point already sit in conditions and are used now.
        fillParams();
        listComm = new ListComm.Builder().context(mContext).pullListview(listview)
                .adapter(adapter(datas)).url(url()).params(params)
                .dataList(datas).build();
        listComm.init();
        return view;
    }

    protected abstract int layout();

    protected abstract int listId();

    protected abstract String url();

    /** The rows' adapter; a row tap opens the task's overview, asking for the buyer accounts. */
    protected abstract BaseAdapter adapter(List<Map<String, Object>> datas);

    /**
     * Reloads page 1 with these filters in place of the earlier ones. The map is copied, because
     * the caller clears it right after. Before the list exists they are kept for its first load.
     */
    public void refresh(Map<String, Object> filters) {
        // A new map rather than a cleared one, so the caller's map is never the one kept; null
        // means no filters.
        conditions = new HashMap<>();
        if (filters != null) {
            conditions.putAll(filters);
        }
        // listComm is null until onCreateView, so before that only conditions change, and
        // fillParams picks them up when the view is created.
        if (listComm != null) {
            fillParams();
            // fillParams built a new map, so it must be handed to ListComm again.
            listComm.setParams(params);
            listComm.refresh();
        }
    }

    /**
     * userid, the category (none for "所有") and every filter with a value; a "不限" filter has
     * the empty value and is left out.
     */
    private void fillParams() {
        // Rebuilt from scratch each time, so a filter that was dropped from conditions is not
        // carried over.
        params = new HashMap<>();
        params.put("userid", userid);
        if (category != null && category.length() > 0 && !CONST_ALL.equals(category)) {
            params.put("category", category);
        }
        for (Map.Entry<String, Object> entry : conditions.entrySet()) {
            // For example, {price: "", sort: 2} adds only sort. A value is kept whenever
            // String.valueOf gives a non-empty string, so a 0 is kept.
            if (entry.getValue() != null && String.valueOf(entry.getValue()).length() > 0) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Given to the row adapter; onClick receives the tapped row's position and its task map.
     */
    public interface ItemClickListener {
        void onClick(int position, Map<String, Object> task);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // datas is emptied in place because ListComm and the adapter were given this same list.
        if (datas != null) {
            datas.clear();
        }
        if (conditions != null) {
            conditions.clear();
        }
    }
}
