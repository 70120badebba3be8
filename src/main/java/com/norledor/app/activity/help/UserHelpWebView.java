/*
 * Shows one web page under a title bar. gotoActivity packs title and url into the intent; onCreate
 * reads them back and has WebViewPresenter set up the WebView and load the url. A subclass can put
 * its own extras into the intent before calling this onCreate.
 */
package com.norledor.app.activity.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.presenter.WebViewPresenter;

/**
 * 帮助、规则、公告、客服等网页显示界面，extras: title, url
 */
public class UserHelpWebView extends BaseActivity implements View.OnClickListener {
	private final String TAG = getClass().getSimpleName();

	private TextView ui_head_title;
	private LinearLayout ui_head_back;
	private WebView ui_webview;
	private WebViewPresenter mPresenter;

	/**
	 * The extra keys written here must match the two keys onCreate reads.
	 */
	public static void gotoActivity(Activity act, String url, String title) {
		Intent intent = new Intent(act, UserHelpWebView.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		act.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_help_webview_activity);
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		ui_webview = (WebView) findViewById(R.id.ui_webview);
		ui_head_back.setOnClickListener(this);

		String title = getIntent().getStringExtra("title");
		String url = getIntent().getStringExtra("url");
		// A missing title leaves the bar empty. A missing url is passed on to the presenter as
		// null.
		ui_head_title.setText(title == null ? "" : title);

		mPresenter = new WebViewPresenter();
		mPresenter.createWebView(ui_webview);
		mPresenter.loadUrl(ui_webview, url);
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
		// removeAllViews and then destroy release the WebView once the activity is gone. Setting
		// the field to null makes any second pass skip this block.
		if (ui_webview != null) {
			ui_webview.removeAllViews();
			ui_webview.destroy();
			ui_webview = null;
		}
	}
}
