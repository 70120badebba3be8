/*
 * Shows the reward-rules web page inside a WebView that is built in code and added to ui_root.
 * Links stay inside the view, the back key walks the page history first, and load progress drives
 * the window progress indicator. onDestroy detaches and destroys the WebView and drops the
 * reference.
 */
package com.norledor.app.activity.promote;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norledor.app.R;
import com.norledor.app.activity.BaseActivity;
import com.norledor.app.api.URLS;

public class PromotionRewardRuleActivity extends BaseActivity {
	
	private TextView ui_head_title;
	private LinearLayout ui_head_back;
	private Context mContext;
	private LinearLayout ui_root;
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotion_reward_rule_activity);
		mContext = this;
		initViews();
	}
	
	private void initViews() {
		ui_head_title = (TextView) findViewById(R.id.ui_head_title);
		ui_head_back = (LinearLayout) findViewById(R.id.ui_head_back);
		ui_root = (LinearLayout) findViewById(R.id.ui_root);
		ui_head_title.setText(getResources().getString(R.string.aty_title_promotion_reward));
		// Created from code rather than the layout, then added to ui_root only after the URL load
		// has started.
		webView = new WebView(mContext);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		webView.setLayoutParams(params);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) { // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}
		});
		webView.setOnKeyListener(new View.OnKeyListener() { // webview can go back

					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						// Only the key-down event is consumed, and only when there is history.
						// With no history it returns false, so the activity's normal back handling
						// finishes the screen.
						if ((event.getAction() == KeyEvent.ACTION_DOWN)
								&& (keyCode == KeyEvent.KEYCODE_BACK)
								&& webView.canGoBack()) {
							webView.goBack();
							return true;
						}
						return false;
					}

				});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Activity.setProgress uses a 0 to 10000 scale, so the WebView's 0 to 100 value is
				// multiplied by 100. For example, 50 percent becomes 5000.
				setProgress(newProgress * 100);
			}

		});
		webView.loadUrl(URLS.HELP_AWARDRULE_URL);
		// Focus lets the WebView receive key events, which its back-key listener needs.
		webView.requestFocus();
		ui_root.addView(webView);
		ui_head_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		pageName = "PromotionRewardRuleActivity";
		super.onResume();
	}

	@Override
	protected void onStop() {
		pageName = "PromotionRewardRuleActivity";
		super.onStop();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The WebView's children are removed before destroy, and the field is nulled so nothing
		// touches the destroyed view later.
		if (webView != null) {
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}
}
