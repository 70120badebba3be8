/*
 * Mall page for super sale tasks. It supplies the layout, the list view id and the list URL, plus
 * an adapter whose row tap opens SuperSaleOverviewActivity for that task.
 */
package com.norledor.app.activity.sale.fragment;

import android.widget.BaseAdapter;

import com.norledor.app.R;
import com.norledor.app.activity.sale.SuperSaleOverviewActivity;
import com.norledor.app.activity.sale.adapter.SuperSaleTaskListViewAdapter;
import com.norledor.app.api.URLS;

import java.util.List;
import java.util.Map;

/**
 * 超级特卖商城: the sale tasks of one category.
 */
public class SuperSaleTaskListFragment extends CategoryTaskListFragment {

    /**
     * The category may be "所有", which the base class sends as no category.
     */
    public static SuperSaleTaskListFragment newInstance(String userid, String category) {
        return withArguments(new SuperSaleTaskListFragment(), userid, category);
    }

    @Override
    protected int layout() {
        return R.layout.super_sale_task_list_fragment;
    }

    @Override
    protected int listId() {
        return R.id.lv_super_sale_task;
    }

    @Override
    protected String url() {
        return URLS.TASK_SUPER_SALE_LIST_URL;
    }

    @Override
    protected BaseAdapter adapter(List<Map<String, Object>> datas) {
        return new SuperSaleTaskListViewAdapter(mContext, datas,
                R.layout.super_sale_task_list_item, new ItemClickListener() {
                    @Override
                    public void onClick(int position, Map<String, Object> task) {
                        // String.valueOf turns the id into text: 15 becomes "15", and a missing
                        // key becomes "null".
                        SuperSaleOverviewActivity.gotoActivity(mContext,
                                String.valueOf(task.get("id")), true);
                    }
                });
    }
}
