package com.norledor.app.activity.message;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.URLS;
import com.norledor.app.presenter.WebViewPresenter;

/**
 * 教程(新手教学)界面：显示新手教学帮助网页
 */
public class MessageRuleActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = MessageRuleActivity.class.getSimpleName();

	private TextView ui_head_title;
	private LinearLayout ui_head_back;
	private WebView ui_webview;
	private WebViewPresenter mPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_help_webview_activity);
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		ui_webview = (WebView) findViewById(R.id.ui_webview);
		ui_head_title.setText("教程");
		ui_head_back.setOnClickListener(this);

		mPresenter = new WebViewPresenter();
		mPresenter.createWebView(ui_webview);
		mPresenter.loadUrl(ui_webview, URLS.HELP_NEWS_URL);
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (ui_webview != null) {
			ui_webview.removeAllViews();
			ui_webview.destroy();
			ui_webview = null;
		}
	}
}
