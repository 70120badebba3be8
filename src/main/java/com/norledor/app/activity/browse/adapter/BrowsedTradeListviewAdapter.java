/*
 * Fills a list with trade rows taken from string-keyed maps, recycling row views through a
 * ViewHolder kept as each row's tag. getView reads each value from the row's map, turns a missing
 * key into an empty string, formats most values through string resources and Html.fromHtml, and
 * picks a state icon from task_state. When task_state is "-2", getView also fills and shows a
 * cancel panel. The header and content areas get a click listener that remembers the row position,
 * reads the same map again, and opens one of two detail screens depending on platform.
 */
package com.norledor.app.activity.browse.adapter;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norledor.app.R;
import com.norledor.app.activity.browse.BrowsedTaskDetailsActivity;
import com.norledor.app.activity.browse.OtherBrowsedTaskDetailsActivity;
import com.norledor.app.common.UIStringUtils;
import com.norledor.app.util.StringUtils;
import com.norledor.app.warpper.PicassoWrapper;

import java.util.List;
import java.util.Map;

public class BrowsedTradeListviewAdapter extends BaseAdapter {
	/**
	 * Labels prefixed to the cancel-panel texts, used only in getView's "-2" branch.
	 */
	private static final String WW = "旺旺：";
	private static final String UNDO_TIME = "撤销时间：";
	private static final String TRADE_NUMBER = "订单编号：";
	private static final String UNDO_TYPE = "撤销类型：";
	private Context context;
	private LayoutInflater listContainer; // 视图容器
	/**
	 * Layout inflated for each new row. It must contain every id bound in ViewHolder, or binding
	 * fails when the row is created.
	 */
	private int itemViewResource; // 自定义项视图源
	/**
	 * Each map is one trade, and its keys are read both in getView and in the click listener. The
	 * list is kept as passed, not copied.
	 */
	private List<Map<String, Object>> data;

	public BrowsedTradeListviewAdapter(Context context,
			List<Map<String, Object>> data, int resource) {
		this.context = context;
		this.listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this.itemViewResource = resource;
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list shows as empty. getItem and getView have no null check, but the list does
		// not call them when the count is 0.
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
		ViewHolder holder;
		if (convertView == null) {
			// The null parent is what the lint suppression above covers; the row keeps no layout
			// params from the list.
			convertView = listContainer.inflate(itemViewResource, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			// The tag was set when this row was first inflated, so it always holds that row's
			// ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}
		int currentp = position;
		final Map<String, Object> trade = data.get(currentp);
		String id = (trade.get("id") != null) ?  trade.get("id").toString() : "";
		String trade_id_name = (trade.get("trade_id_name") != null) ? trade.get("trade_id_name").toString() : "";
		// The resource takes the value as its format argument, and the result is parsed as HTML,
		// so markup in the resource string styles the text.
		holder.ui_trade_id.setText(Html.fromHtml(context.getResources().getString(
				R.string.trade_no, trade_id_name)));
		String band_name = (trade.get("band_name") != null) ? trade.get("band_name").toString() : "";
		holder.ui_band_name.setText(Html.fromHtml(context.getResources()
				.getString(R.string.band_name_text, band_name)));
		String down_time = (trade.get("down_time") != null) ? trade.get("down_time").toString() : "";
		// down_time passes through StringUtils.toTimeString before formatting; a missing value
		// reaches it as "".
		holder.ui_down_time.setText(Html.fromHtml(context.getResources()
				.getString(R.string.date_string, StringUtils.toTimeString(down_time))));
		String imgUrl = (trade.get("item_pic_middle") != null) ? trade.get("item_pic_middle").toString() : ""; 
		PicassoWrapper.display(context, imgUrl , holder.ui_item_pic);
		String start_commision = (trade.get("start_commision") != null) ? trade.get("start_commision").toString() : "";
		holder.ui_start_commision.setText(Html.fromHtml(context.getResources()
				.getString(R.string.task_listitem_commission_f, start_commision)));
		String task_demand = (trade.get("task_demand") != null) ? trade.get("task_demand").toString() : "";
		holder.ui_task_demand.setText(task_demand);
		String device_type = (trade.get("device_type") != null) ? trade.get("device_type").toString() : "";
		String platform = (trade.get("platform") != null) ? trade.get("platform").toString() : "";
		holder.ui_browse_task_type.setText(UIStringUtils.getDeviceTypeStr(device_type, false) + UIStringUtils.getPlatformName(platform));
		String remark = (trade.get("remark") != null) ? trade.get("remark").toString() : "";
		String task_state = (trade.get("task_state") != null) ? trade.get("task_state").toString() : "";
		String task_state_time = (trade.get("task_state_time") != null) ? trade.get("task_state_time").toString() : "";
		// Maps task_state to an icon: "0" operating, "4" confirming, "1" success, "-2" cancel. Any
		// other value, including a missing one, sets resource 0, which clears the icon so a
		// recycled row does not keep the previous trade's image.
		if("0".equals(task_state)){
			holder.ui_task_state
			.setImageResource(R.drawable.mm_browse_task_state_operating);
		} else if("4".equals(task_state))
		{
			holder.ui_task_state
			.setImageResource(R.drawable.mm_browse_task_state_confirming);
		}else if("1".equals(task_state)){
			holder.ui_task_state
			.setImageResource(R.drawable.mm_browse_task_state_success);
		}else if ("-2".equals(task_state)){
			// The cancel-panel texts are set only in this branch. In other states they may hold an
			// earlier row's values, but isShowRevoke below hides that panel. For example, remark
			// "x" displays as UNDO_TYPE followed by "x".
			holder.ui_cancel_id.setText(TRADE_NUMBER + trade_id_name);
			holder.ui_remark.setText(UNDO_TYPE + remark);
			holder.ui_cancel_ww.setText(WW + band_name);
			holder.ui_cancel_time.setText(UNDO_TIME + task_state_time);
			holder.ui_task_state
			.setImageResource(R.drawable.mm_browse_task_state_cancel);
		}
		else {
			holder.ui_task_state
					.setImageResource(0);
		}

		// Visibility is set for every row so that a recycled row from a cancelled trade is
		// switched back to the normal layout.
		if (!"-2".equals(task_state)) {
			isShowRevoke(holder, false);
		} else {
			isShowRevoke(holder, true);
		}
		
		// A new listener is made on each bind with the current position, so a recycled row opens
		// its own trade and not the one it showed before.
		holder.ui_browsed_view_header.setOnClickListener(new ListViewItemOnClickListener(currentp));
		holder.ui_browsed_view_content.setOnClickListener(new ListViewItemOnClickListener(currentp));
		return convertView;
	}

	/**
	 * When true, hides ui_content and shows ui_remark together with the cancel panel; when false,
	 * does the reverse.
	 */
	private void isShowRevoke(ViewHolder holder, boolean isRemark) {
		holder.ui_content.setVisibility(isRemark ? View.GONE : View.VISIBLE);
		holder.ui_remark.setVisibility(isRemark ? View.VISIBLE : View.GONE);
		holder.ui_task_cancel_content
				.setVisibility(isRemark ? View.VISIBLE : View.GONE);
	}

	public class ViewHolder {
		@Bind(R.id.ui_remark)
		TextView ui_remark;
		@Bind(R.id.ui_trade_id)
		TextView ui_trade_id;
		@Bind(R.id.ui_cancel_ww)
		TextView ui_cancel_ww;
		@Bind(R.id.ui_cancel_id)
		TextView ui_cancel_id;
		@Bind(R.id.ui_band_name)
		TextView ui_band_name;
		@Bind(R.id.ui_down_time)
		TextView ui_down_time;
		@Bind(R.id.ui_cancel_time)
		TextView ui_cancel_time;
		@Bind(R.id.ui_task_demand)
		TextView ui_task_demand;
		@Bind(R.id.ui_start_commision)
		TextView ui_start_commision;
		@Bind(R.id.ui_browse_task_type)
		TextView ui_browse_task_type;
		@Bind(R.id.ui_item_pic)
		ImageView ui_item_pic;
		@Bind(R.id.ui_task_state)
		ImageView ui_task_state;
		@Bind(R.id.ui_content)
		LinearLayout ui_content;
		@Bind(R.id.ui_task_cancel_content)
		LinearLayout ui_task_cancel_content;
		@Bind(R.id.ui_browsed_view_header)
		RelativeLayout ui_browsed_view_header;
		@Bind(R.id.ui_browsed_view_content)
		RelativeLayout ui_browsed_view_content;
		public ViewHolder(View view)
		{
			ButterKnife.bind(this, view);
		}
	}

	private class ListViewItemOnClickListener implements View.OnClickListener {
		/**
		 * Position of the row in data at the time the row was bound; it is read again on click.
		 */
		public int position;

		public ListViewItemOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Intent intent;
			int id = v.getId();
			Map<String, Object> trade = data.get(position);
			// String.valueOf turns a missing value into the text "null", so a trade without
			// platform opens OtherBrowsedTaskDetailsActivity.
			String platform = String.valueOf(trade.get("platform"));


			switch (id) {
				case R.id.ui_browsed_view_header:
				case R.id.ui_browsed_view_content:
					// Only platform "0" opens BrowsedTaskDetailsActivity; every other value opens
					// OtherBrowsedTaskDetailsActivity.
					if ("0".equals(platform)) {
						intent = new Intent(v.getContext(),BrowsedTaskDetailsActivity.class);
					} else {
						intent = new Intent(v.getContext(), OtherBrowsedTaskDetailsActivity.class);
					}
					// All extras are sent as strings. A missing key becomes "null" here, unlike
					// the "" defaults that getView shows.
					intent.putExtra("trade_id",String.valueOf(trade.get("id")));
					intent.putExtra("task_id",String.valueOf(trade.get("task_id")));
					intent.putExtra("down_time",String.valueOf(trade.get("down_time")));
					intent.putExtra("device_type",String.valueOf(trade.get("device_type")));
					intent.putExtra("task_type",String.valueOf(trade.get("task_type")));
					intent.putExtra("band_name",String.valueOf(trade.get("band_name")));
					intent.putExtra("sociaty_id",String.valueOf(trade.get("sociaty_id")));
					intent.putExtra("platform",String.valueOf(trade.get("platform")));
					intent.putExtra("task_demand",String.valueOf(trade.get("task_demand")));
					// Starts the screen from the clicked view's context, so it works whatever kind
					// of context built the adapter.
					v.getContext().startActivity(intent);
					break;
				// The listener is attached only to the header and content views, so this case is
				// not reached from getView's wiring.
				default:
					break;
			}
		}
	}

}
