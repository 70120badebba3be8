/*
 * Opens the help web screen on the tutorial page. It fills the title and url extras before
 * UserHelpWebView.onCreate reads them.
 */
package com.norledor.app.activity.message;

import android.os.Bundle;

import com.norledor.app.activity.help.UserHelpWebView;
import com.norledor.app.api.URLS;

/**
 * 教程(新手教学)界面：显示新手教学帮助网页
 */
public class MessageRuleActivity extends UserHelpWebView {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("title", "教程").putExtra("url", URLS.HELP_NEWS_URL);
		super.onCreate(savedInstanceState);
	}
}
