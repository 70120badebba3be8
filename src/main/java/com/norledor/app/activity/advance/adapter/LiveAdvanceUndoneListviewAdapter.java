/*
 * Shows a list of task records, each a string-keyed map, as rows and opens a task detail screen
 * when a row is tapped. getView inflates or recycles a row and caches its widgets in a ViewHolder.
 * It then reads the record at that position, turning missing values into fallback strings, and
 * writes the labelled texts and image. Each listener keeps only a position and reads the record
 * from the same list at click time to build the Intent extras. The list given to the constructor
 * is kept, not copied, and the fill methods change it in place, so the caller and adapter share
 * it.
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
import com.norledor.app.activity.task.LiveTaskDetailedActivity;
import com.norledor.app.util.StringUtils;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.List;
import java.util.Map;

public class LiveAdvanceUndoneListviewAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater listContainer;
	/**
	 * getCount treats null as empty, but getItem, getView and the fill methods call it directly.
	 */
	private List<Map<String, Object>> data = null;
	/**
	 * Layout inflated for each new row; it must contain all seven ids the holder binds, or binding
	 * fails.
	 */
	private int itemViewResource;
	
	public LiveAdvanceUndoneListviewAdapter(Context context, List<Map<String, Object>> data,
			int resource) {
		this.context = context;
		this.data = data;
		this.itemViewResource = resource;
		this.listContainer = LayoutInflater.from(context);
	}
	
	/**
	 * Changes the shared list in place rather than replacing the reference, so a caller holding
	 * the same list sees the new contents.
	 */
	public void clearWithFillData(List<Map<String, Object>> data) {
		this.data.clear();
		this.data.addAll(data);
	}
	
	/**
	 * Adds after the existing records, so earlier rows keep their positions.
	 */
	public void appendWithFillData(List<Map<String, Object>> data) {
		this.data.addAll(data);
	}
	
	@Override
	public int getCount() {
		return data != null ? data.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	 
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Captured so the listeners made below refer to the row this view shows now; a recycled
		// view gets new listeners on its next getView call.
		final int selectID = position;
		
		ViewHolder holder = null;
		// Null means no recycled row, so one is inflated and its holder stored as the tag;
		// otherwise the tag stored here earlier is reused.
		if (convertView == null) {
			convertView = listContainer.inflate(itemViewResource, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Map<String, Object> task = data.get(position);
		
		//任务ID
		String task_id = task.get("id") != null ? task.get("id").toString() : "";
		//订单ID
		String trade_id_name = task.get("trade_id_name") != null ? task.get("trade_id_name").toString() : "";
		holder.ui_trade_id.setText("订单编号："+trade_id_name);
		
		//淘宝单商品照片
		String item_pic_middle = task.get("item_pic_middle") != null ? task.get("item_pic_middle").toString() : "";
		PicassoWrapper.display(context, item_pic_middle, holder.ui_pic_img);
		
		//终端平台
		String platformTxt = task.get("platform") != null ? task.get("platform").toString() : "";
		
		//旺旺名
		String ww_name = task.get("band_name") != null ? task.get("band_name").toString() : "";
		// Platform "0" picks the ww_name_text format, while any other value or a missing one
		// (empty string) picks band_name_text; an empty name shows blank text instead of the
		// formatted HTML.
		if("0".equals(platformTxt)){
			holder.ui_band_name.setText(StringUtils.isEmpty(ww_name) ? "" : Html.fromHtml(context.getResources().getString(R.string.ww_name_text, ww_name)));
		}else{
			holder.ui_band_name.setText(StringUtils.isEmpty(ww_name) ? "" : Html.fromHtml(context.getResources().getString(R.string.band_name_text, ww_name)));
		}
		//任务类型
		String live_task_type = task.get("live_task_type") != null ? task.get("live_task_type").toString() : "0";
		String live_type_name = "关注/亲密度";
		// A missing value defaults to "0", so only exactly "1" gives the longer type label; "2"
		// and a missing key both show the first one.
		if("1".equals(live_task_type)){
			live_type_name = "关注/亲密度+直播单购物";
		}
		holder.ui_task_type.setText("任务类型："+live_type_name);
		
		//撤销时间
		String task_state_time = task.get("task_state_time") != null ? task.get("task_state_time").toString() : "";
		holder.ui_task_state_time.setText("撤销时间："+task_state_time);
		
		//撤销类型
		String remark = task.get("remark") != null ? task.get("remark").toString() : "";
		holder.ui_remark.setText("撤销类型："+remark);
		
		//绑定按钮点击事件
		holder.ui_remark.setOnClickListener(new ListViewItemOnClickListener(selectID));
		//整行
		holder.ui_task_listitem_root.setOnClickListener(new ListViewItemOnClickListener(selectID));
		
		return convertView;
	}

	/**
	 * Holds a position rather than the record, so the record is looked up in data when the click
	 * happens.
	 */
	private class ListViewItemOnClickListener implements View.OnClickListener {
		
		public int position;
		
		public ListViewItemOnClickListener(int position) {
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			int btnId = v.getId();
			Map<String, Object> trade = (Map<String, Object>) data.get(position);
			
			String task_activity_type = trade.get("task_activity_type") != null ? trade.get("task_activity_type").toString() : "";
			String platform = trade.get("platform") != null ? trade.get("platform").toString() : "";
			// Only the row root and image ids open the detail screen; any other id falls to
			// default and does nothing.
			switch (btnId) {
			case R.id.ui_task_listitem_root:
		    case R.id.ui_pic_img:
		    	Intent intent = new Intent(v.getContext(), LiveTaskDetailedActivity.class);
				// String.valueOf turns a missing key into the text "null", unlike the empty-string
				// fallbacks in getView; trade_id carries the record's id key, and task_id comes
				// from a separate task_id key.
				intent.putExtra("trade_id", String.valueOf(trade.get("id")));
				intent.putExtra("task_id",  String.valueOf(trade.get("task_id")));
				intent.putExtra("down_time",  String.valueOf(trade.get("down_time")));
				intent.putExtra("sociaty_id",  String.valueOf(trade.get("sociaty_id")));
				intent.putExtra("device_type", String.valueOf(trade.get("device_type")));
				intent.putExtra("task_state", String.valueOf(trade.get("task_state")));
				intent.putExtra("platform",  String.valueOf(trade.get("platform")));
				intent.putExtra("band_name",  String.valueOf(trade.get("band_name")));
				v.getContext().startActivity(intent);
				break;
			default:
				break;
			}
		}
		
	}
	
	/**
	 * Caches a row's widgets so getView avoids looking them up on every call; the constructor's
	 * bind call fills the fields and must run before any field is read.
	 */
	public class ViewHolder {
        @Bind(R.id.ui_trade_id) TextView ui_trade_id;
        @Bind(R.id.ui_band_name) TextView ui_band_name;
        @Bind(R.id.ui_task_type) TextView ui_task_type;
        @Bind(R.id.ui_task_state_time) TextView ui_task_state_time;
        @Bind(R.id.ui_remark) TextView ui_remark;
        @Bind(R.id.ui_pic_img) ImageView ui_pic_img;
        @Bind(R.id.ui_task_listitem_root) LinearLayout ui_task_listitem_root;
        
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
	}
	
}
