/*
 * Feeds a ListView with commission-detail rows taken from a list of string-keyed maps. getView
 * inflates the row layout only when no recycled view is given and keeps a holder with the three
 * bound text views in the view's tag. On every call it fills them from the map at that position:
 * the amount and state as plain text, and the create time through StringUtils.toTimeString. A null
 * list counts as empty.
 */
package com.norledor.app.activity.commission.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norledor.app.R;
import com.norledor.app.util.StringUtils;

import java.util.List;
import java.util.Map;

public class CommissionDetailsListviewAdapter extends BaseAdapter {
	
	private Context context;                        // 运行上下文
	private List<Map<String, Object>> data;
	private LayoutInflater listContainer;           // 视图容器
	private int itemViewResource;                   // 自定义项视图源   

	public CommissionDetailsListviewAdapter(Context context, List<Map<String, Object>> data, int itemViewResource) {
		this.context = context;
		this.listContainer = LayoutInflater.from(context);  // 创建视图容器并设置上下文
		this.itemViewResource = itemViewResource;
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list shows nothing instead of failing.
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 自定义视图
		CommissionDetailsListviewItem listItemView = null;
		// Only a fresh view is inflated and gets a new holder; a recycled view already carries its
		// holder in the tag, which saves the view lookups.
		if (convertView == null) {
			convertView = listContainer.inflate(this.itemViewResource, null);
			listItemView = new CommissionDetailsListviewItem(convertView);
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (CommissionDetailsListviewItem) convertView.getTag();
		} 
		
		int currentp = position;
		
		Map<String, Object> item = data.get(currentp);
		
		String actual_amount = "";
		// A missing key falls back to an empty string, so setText never receives null; present
		// values are shown through toString.
		if(item.get("actual_amount") != null){
			actual_amount = item.get("actual_amount").toString();
		}
		String state_value = "";
		if(item.get("state_value") != null){
			state_value = item.get("state_value").toString();
		}
		String create_time = "";
		if(item.get("create_time") != null){
			create_time = item.get("create_time").toString();
		}
		
		listItemView.ui_actual_amount.setText(actual_amount);
		listItemView.ui_state.setText(state_value);
		// The raw create_time string is converted for display by StringUtils.toTimeString; the
		// format it expects is defined there.
		listItemView.ui_create_time.setText(StringUtils.toTimeString(create_time));
		
		return convertView;
	}
	
	/**
	 * Holder for one row's views; ButterKnife.bind in the constructor fills the three fields
	 * through the row binder.
	 */
	public class CommissionDetailsListviewItem {

        @Bind(R.id.ui_actual_amount) TextView ui_actual_amount;
        @Bind(R.id.ui_state) TextView ui_state;
        @Bind(R.id.ui_create_time) TextView ui_create_time;

        public CommissionDetailsListviewItem(View view) {
            ButterKnife.bind(this, view);
        }

	}

}
