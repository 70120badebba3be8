/*
 * Supplies ListView rows from a list of maps keyed by field name, rendering each into a recycled
 * layout through a ButterKnife-bound ViewHolder. The list is held by reference and replaced or
 * extended through clearWithFillData and appendWithFillData. A per-row click listener reads the
 * same map again at click time to choose a detail activity and pass the row's fields as intent
 * extras. Neither fill method notifies the ListView, so callers must do that themselves.
 */
package com.norledor.app.activity.advance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norledor.app.R;
import com.norledor.app.activity.advance.TaskPlatformDetailsActivity;
import com.norledor.app.activity.advance.TaskSpecialReceivedDetailsActivity;
import com.norledor.app.activity.task.TaskOtherDetailActivity;
import com.norledor.app.util.StringUtils;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.List;
import java.util.Map;

public class AdvanceUndoneListviewAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater listContainer;// 视图容器
	private int itemViewResource;// 自定义项视图源
	private List<Map<String, Object>> data;

	/**
	 * Holds one row's views and is stored as the row view's tag, so a recycled row skips the view
	 * lookup.
	 */
	public class ViewHolder {
		@Bind(R.id.ui_task_state_time)
		TextView ui_task_state_time;
		@Bind(R.id.ui_band_name)
		TextView ui_band_name;
		@Bind(R.id.ui_remark)
		TextView ui_remark;
		@Bind(R.id.ui_trade_id)
		TextView ui_trade_id;
		@Bind(R.id.ui_pic_img)
		ImageView ui_pic_img;
		@Bind(R.id.ui_task_listitem_root)
		LinearLayout ui_task_listitem_root;
		public ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}

	/**
	 * Empties the held list and copies the new rows in. Because the list is shared with the
	 * caller, passing that same list object would leave it empty.
	 */
	public void clearWithFillData(List<Map<String, Object>> data) {
		this.data.clear();
		this.data.addAll(data);
	}

	public void appendWithFillData(List<Map<String, Object>> data) {
		this.data.addAll(data);
	}

	/**
	 * Keeps the given list itself rather than a copy, so changes made through either reference
	 * show in both; resource is the row layout that getView inflates.
	 */
	public AdvanceUndoneListviewAdapter(Context context, List<Map<String, Object>> data, int resource) {
		this.context = context;
		this.data = data;
		this.itemViewResource = resource;
		this.listContainer = LayoutInflater.from(context);
	}

	/**
	 * A null list reports zero rows.
	 */
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * ListView Item设置
	 */
	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no recycled row, so a fresh one is inflated and its
		// holder bound; otherwise the holder saved in the tag is reused.
		if(convertView == null){
			convertView = listContainer.inflate(itemViewResource, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		Map<String, Object> task = data.get(position);

		String id = "";
		if (task.get("id") != null) {
			id = task.get("id").toString();
		}
		id = "";
		// The order number shown comes from trade_id_name and is blank when that key is missing.
		if (task.get("trade_id_name") != null) {
			id = task.get("trade_id_name").toString();
		}
		holder.ui_trade_id.setText("订单编号：" + id);

		String item_pic_middle = "";
		if (task.get("item_pic_middle") != null) {
			item_pic_middle = task.get("item_pic_middle").toString();

		}
		PicassoWrapper.display(context, item_pic_middle, holder.ui_pic_img);

		String platform = "";
		if (task.get("platform") != null) {
			platform = task.get("platform").toString();
		}
		String band_name = "";
		if (task.get("band_name") != null) {
			band_name = task.get("band_name").toString();
		}

		// Platform "0" formats the name with ww_name_text and any other value with band_name_text,
		// parsed as HTML; for example, platform "2" with band_name "A" shows band_name_text filled
		// with A, and an empty name leaves the text blank in both cases.
		if ("0".equals(platform)) {
			holder.ui_band_name.setText(!StringUtils.isEmpty(band_name) ? Html.fromHtml(context.getResources().getString(R.string.ww_name_text, band_name)) : "");
		} else {
			holder.ui_band_name.setText(!StringUtils.isEmpty(band_name) ? Html.fromHtml(context.getResources().getString(R.string.band_name_text, band_name)) : "");
		}



		String remark = "";
		if (task.get("task_state_time") != null) {
			remark = task.get("task_state_time").toString();
		}
		holder.ui_task_state_time.setText("撤销时间：" + remark);

		remark = "";
		if (task.get("remark") != null) {
			remark = task.get("remark").toString();
		}
		holder.ui_remark.setText("撤销类型：" + remark);
		// Listeners are recreated on every bind because a recycled row may now show a different
		// position.
		holder.ui_remark.setOnClickListener(new ListViewItemOnClickListener(position));
		holder.ui_task_listitem_root.setOnClickListener(new ListViewItemOnClickListener(position));


		return convertView;
	}

	/**
	 * 列表项点击监听器
	 */
	private class ListViewItemOnClickListener implements View.OnClickListener {
		/**
		 * Row index captured when the row was bound, used to look the map up again on click.
		 */
		public int position;

		public ListViewItemOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			int buttonId = v.getId();
			Map<String, Object> task = data.get(position);
			// A missing task_activity_type or platform defaults to "0", so a row with neither key
			// opens TaskPlatformDetailsActivity.
			String task_activity_type = "0";
			if (task.get("task_activity_type") != null) {
				task_activity_type = task.get("task_activity_type").toString();
			}

			String platform = "0";
			if (task.get("platform") != null) {
				platform = task.get("platform").toString();
			}
			switch (buttonId) {
				case R.id.ui_task_listitem_root:
				case R.id.ui_pic_img:
					Intent intent = null;
					System.out.println("taskActivityType:"+task_activity_type+",platform:"+platform);
					// Any task_activity_type other than "0" opens
					// TaskSpecialReceivedDetailsActivity whatever the platform; with type "0",
					// platform "0" opens TaskPlatformDetailsActivity and any other platform opens
					// TaskOtherDetailActivity.
					if ("0".equals(task_activity_type)) {
						if("0".equals(platform)){
							intent = new Intent(v.getContext(), TaskPlatformDetailsActivity.class);
						} else {
							intent = new Intent(v.getContext(), TaskOtherDetailActivity.class);
						}

					} else {
						intent = new Intent(v.getContext(), TaskSpecialReceivedDetailsActivity.class);
					}
					// String.valueOf turns a missing key into the text "null" rather than omitting
					// the extra; trade_id is taken from the row's id key.
					intent.putExtra("trade_id", String.valueOf(task.get("id")));
					intent.putExtra("task_id", String.valueOf(task.get("task_id")));
					intent.putExtra("down_time", String.valueOf(task.get("down_time")));
					intent.putExtra("sociaty_id", String.valueOf(task.get("sociaty_id")));
					intent.putExtra("device_type", String.valueOf(task.get("device_type")));
					intent.putExtra("task_state", String.valueOf(task.get("task_state")));
					intent.putExtra("platform", String.valueOf(task.get("platform")));
					intent.putExtra("band_name", String.valueOf(task.get("band_name")));
					v.getContext().startActivity(intent);
					break;
				// Clicks from any other view id, such as the remark text, start nothing.
				default:
					break;
			}
		}
	}
}
