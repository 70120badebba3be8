/*
 * Reuses the platform message list in full and changes only the head title.
 */
package com.norledor.app.activity.message;

/**
 * 系统消息(旧消息中心)：与平台消息列表相同，只是标题不同
 */
public class MessageContentActivity extends MessageListActivity {

	@Override
	protected String getHeadTitle() {
		return "系统消息";
	}
}
