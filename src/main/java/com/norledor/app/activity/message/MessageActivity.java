/*
 * Shows one message passed in through the intent extras. If the message is still unread, it asks
 * the server to mark it read. The callback leaves the reply unused, so nothing on this screen
 * changes after the request.
 */
package com.norledor.app.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.ApiManagerMember;
import com.norledor.app.asynctask.Callback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 消息详情：显示一条站内信(extras: title, create_time, ms_content, warning_id, is_read_in)，
 * 未读时通知服务器标记为已读
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = MessageActivity.class.getSimpleName();

	private TextView ui_head_title;
	private LinearLayout ui_head_back;
	private TextView ui_message_title;
	private TextView ui_message_time;
	private TextView ui_message_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_activity);
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		ui_message_title = (TextView) findViewById(R.id.ui_message_title);
		ui_message_time = (TextView) findViewById(R.id.ui_message_time);
		ui_message_content = (TextView) findViewById(R.id.ui_message_content);

		ui_head_title.setText("消息详情");
		ui_head_back.setOnClickListener(this);

		// A missing extra gives null, which setText shows as an empty view.
		ui_message_title.setText(getIntent().getStringExtra("title"));
		ui_message_time.setText(getIntent().getStringExtra("create_time"));
		ui_message_content.setText(getIntent().getStringExtra("ms_content"));

		String warningId = getIntent().getStringExtra("warning_id");
		// Only the value "1" counts as read, so "0" or a missing flag triggers the update. A
		// missing warning_id sends nothing, because there is no id to mark.
		if (!"1".equals(getIntent().getStringExtra("is_read_in")) && warningId != null) {
			updateRead(warningId);
		}
	}

	/**
	 * 标记消息为已读
	 */
	private void updateRead(String warningId) {
		// userid, warning_id and a fresh millisecond timestamp form the request parameters.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", appContext.getLoginUid());
		params.put("warning_id", warningId);
		params.put("timestamp", System.currentTimeMillis());
		// A new ApiManagerMember is created for each call, and its reply goes only to the callback
		// below.
		new ApiManagerMember().updateUserWaring(mContext, params, new Callback<JSONObject>() {
			@Override
			public void onCallback(JSONObject result) {
				// 已读状态在返回列表时重新加载显示
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ui_head_back:
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		pageName = TAG;
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = TAG;
		super.onStop();
	}
}
