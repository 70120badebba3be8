/*
 * Fills in the hooks of CategoryTaskListFragment for the trial section: the layout and list view
 * to use, the URL to load tasks from, and the adapter that renders them. The parent drives loading
 * and calls these hooks. Tapping a row opens TrialOverviewActivity for that task.
 */
package com.norledor.app.activity.trial.fragment;

import android.widget.BaseAdapter;

import com.norledor.app.R;
import com.norledor.app.activity.sale.fragment.CategoryTaskListFragment;
import com.norledor.app.activity.trial.TrialOverviewActivity;
import com.norledor.app.activity.trial.adapter.TrialTaskListViewAdapter;
import com.norledor.app.api.URLS;

import java.util.List;
import java.util.Map;

/**
 * 免费试用专区: the trial tasks of one category; the task id searched for in TrialTaskActivity
 * arrives with the filters.
 */
public class TrialTaskListFragment extends CategoryTaskListFragment {

    /**
     * Built through the parent's withArguments, so the user id and category travel as fragment
     * arguments rather than constructor fields.
     */
    public static TrialTaskListFragment newInstance(String userid, String category) {
        return withArguments(new TrialTaskListFragment(), userid, category);
    }

    @Override
    protected int layout() {
        return R.layout.trial_task_list_fragment;
    }

    @Override
    protected int listId() {
        return R.id.lv_trial_task;
    }

    @Override
    protected String url() {
        return URLS.TRIAL_TASK_LIST_URL;
    }

    @Override
    protected BaseAdapter adapter(List<Map<String, Object>> datas) {
        return new TrialTaskListViewAdapter(mContext, datas,
                R.layout.trial_task_list_item, new ItemClickListener() {
                    @Override
                    public void onClick(int position, Map<String, Object> task) {
                        // The task's "id" goes through String.valueOf, so a missing id becomes the
                        // text "null". "1" is passed as the second argument as it stands.
                        TrialOverviewActivity.gotoActivity(mContext,
                                String.valueOf(task.get("id")), "1");
                    }
                });
    }
}
