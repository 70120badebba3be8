/*
 * Configures a WebView for in-app pages and loads URLs into it. createWebView should run before
 * loadUrl, so that the settings, link handling and back-key handling are in place for the first
 * page.
 */
package com.norledor.app.presenter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页显示(规则、帮助页面)
 */
public class WebViewPresenter {

	/**
	 * 设置WebView：开启JavaScript，http(s)链接在当前WebView中打开，返回键先回退网页
	 */
	public void createWebView(final WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 网页链接在当前webview里跳转，其它协议(电话、QQ等)交给系统处理
				if (url.startsWith("http://") || url.startsWith("https://")) {
					// Loading here, instead of letting the system handle the link, keeps
					// navigation inside this WebView.
					view.loadUrl(url);
					return true;
				}
				try {
					// When no app can handle the scheme, the exception is swallowed and the link
					// does nothing.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					view.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {
				}
				// Both branches return true, so the WebView itself never tries to open a non-web
				// URL.
				return true;
			}
		});
		webView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down event is consumed. When there is no page history, false lets
				// the activity handle back normally.
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_BACK
						&& webView.canGoBack()) {
					webView.goBack();
					return true;
				}
				return false;
			}
		});
		// Focus lets the key listener receive the back key.
		webView.requestFocus();
	}

	public void loadUrl(WebView webView, String url) {
		// A null or empty URL is ignored.
		if (url != null && url.length() > 0) {
			webView.loadUrl(url);
		}
	}
}
