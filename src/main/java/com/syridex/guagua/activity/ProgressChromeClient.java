/*
 * WebView progress callback for ReceiveActivity: when loading reaches 100 it posts code 2 to the
 * activity's handler and reveals the web view that setupWebView hid before loading.
 */
package com.syridex.guagua.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
	final ReceiveActivity activity;

	ProgressChromeClient(ReceiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {

		if (newProgress == 100) {
			// 页面加载完成
			activity.handler.sendEmptyMessage(2);
			activity.webView.setVisibility(View.VISIBLE);
		}
		super.onProgressChanged(view, newProgress);
	}
}
