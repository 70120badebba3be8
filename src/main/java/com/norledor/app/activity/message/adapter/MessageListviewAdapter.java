package com.norledor.app.activity.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norledor.app.R;
import com.norledor.app.activity.message.MessageActivity;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter over a list of maps, one map per message row. Each row reads "title", "type", "id",
 * "create_time", "content" and "is_read_in" with toString(), so a null value under any of these
 * keys throws a NullPointerException in getView.
 */
public class MessageListviewAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater listContainer;
	private int itemViewResource;
	private List<Map<String, Object>> data;
	private ApiManagerMember apiManagerMember;

	public MessageListviewAdapter(Context context,List<Map<String, Object>> data, int resource) {
		this.context = context;
		listContainer = LayoutInflater.from(context);
		this.data = data;
		this.itemViewResource = resource;
	}

	/**
	 * Clears and refills the list given to the constructor, so the caller's list changes as well.
	 * If the adapter's own list is passed in, it is emptied before addAll and ends up empty.
	 */
	public void update(List<Map<String, Object>> list) {
		if (data == null) {
			data = new ArrayList<Map<String, Object>>();
		}
		data.clear();
		data.addAll(list);
		notifyDataSetChanged();
	}

	public int getCount() {
		return data == null ? 0 : data.size();
	}

	/**
	 * Always returns null, and getItemId always returns 0. Rows are read straight from data by
	 * position instead.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0L;
	}
	
	public class ViewHolder {

		@Bind(R.id.message_title) TextView tVmessage_title;
		@Bind(R.id.message_time) TextView tVmessage_time;
		@Bind(R.id.message_id) TextView tVMessage_id;
		@Bind(R.id.message_content) TextView tVmessage_content;
		@Bind(R.id.show_no_msg) TextView tVmessageNo;
		@Bind(R.id.message_root) LinearLayout mLListItemRoot;
		
		public ViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}
	

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// A recycled row keeps its ViewHolder in its tag, so the views are looked up only once,
		// when the row is inflated.
		if (convertView == null) {
			convertView = listContainer.inflate(itemViewResource, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final int currentp=position;
		final Map<String, Object> map = data.get(currentp);
		String messageTitle = map.get("title").toString();
		map.get("type").toString();
		holder.tVmessage_title.setText(messageTitle);
		String messageID=map.get("id").toString();
		holder.tVMessage_id.setText(messageID);
		String messageTime=map.get("create_time").toString();
		holder.tVmessage_time.setText(messageTime);
		String messageContent=map.get("content").toString();
		holder.tVmessage_content.setText(messageContent);
		String messageIsRead=map.get("is_read_in").toString();
		System.out.println("messageIsRead:"+messageIsRead);
		// Hides the unread marker only when is_read_in equals "1". Any other value leaves the
		// marker's visibility as it already was.
		if("1".equals(messageIsRead)){
			holder.tVmessageNo.setVisibility(View.GONE);
		}
		// The listener captures the position and the current row count as a string. The click only
		// opens a message when that count parses to more than zero.
		holder.mLListItemRoot.setOnClickListener(new ListViewItemOnClickListener(position,""+getCount()));
		return convertView;
	}

	private class ListViewItemOnClickListener implements View.OnClickListener {
		private int position;
		private String groupCount;

		public ListViewItemOnClickListener(int position,String count) {
			this.position = position;
			this.groupCount = count;
		}
		@Override
		public void onClick(View v) {
			// Only clicks on message_root do anything. The map is read by the captured position at
			// click time, so data must still hold that index.
			int id = v.getId();
			Map<String, Object> map = data.get(position);
			switch (id) {
			case R.id.message_root:
					Intent intent = null;
					if (StringUtils.toInt(groupCount, 0) > 0) {
						intent = new Intent(v.getContext(), MessageActivity.class);
						intent.putExtra("title", map.get("title").toString());
						intent.putExtra("create_time", map.get("create_time").toString());
						intent.putExtra("id", map.get("id").toString());
						intent.putExtra("ms_content", map.get("content").toString());
						// warning_id carries the same value as id.
						intent.putExtra("warning_id", map.get("id").toString());
						intent.putExtra("is_read_in", map.get("is_read_in").toString());
						// Binds a new holder to the clicked view and replaces that view's tag, so
						// the unread marker is hidden before the message screen opens.
						ViewHolder Undisplay = new ViewHolder(v);
						v.setTag(Undisplay);
						Undisplay.tVmessageNo.setVisibility(View.GONE);

					}
					if (intent != null)
						v.getContext().startActivity(intent);
				
				break;
			default:
				break;
			}
			return;
		}
	}
}
