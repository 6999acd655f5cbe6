/*
 * Intercepts every navigation in the activity's web view and always returns true, so the web view
 * never follows a link on its own. Links containing //forclient/ are parsed into an OrderDetail
 * and passed to the player. Other http(s) links are loaded explicitly after the loading dialog is
 * shown. Non-web links containing alert: open a dialog with the decoded text after that marker. On
 * a load error the page is replaced with a bundled error page.
 */
package com.syridex.guagua.activity;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syridex.guagua.model.OrderDetail;

import java.net.URLDecoder;

class ReceiveWebViewClient extends WebViewClient {
	final ReceiveActivity receiveActivity;

	ReceiveWebViewClient(ReceiveActivity activity) {
		this.receiveActivity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(android.webkit.WebView view,
			String url) {
		String originalUrl = URLDecoder.decode(url);
		System.out.println("呱呱推送拦截:" + originalUrl);

		if (url.startsWith("http://") || url.startsWith("https://")) {
			/** 客户端内部链接，截取 "http://forclient/" 之后的内容处理 **/
			if (url.contains("//forclient/")) {
				String content = originalUrl.substring(17);
				OrderDetail orderDetail = receiveActivity
						.parseVideoInfo(content);
				if (orderDetail != null) {
					receiveActivity.startPlayer(orderDetail);
				}
			} else {
				if (receiveActivity.progressView == null
						|| !receiveActivity.progressView.isShowing()) {
					receiveActivity.handler.sendEmptyMessage(1);
				}
				receiveActivity.webView.loadUrl(url);
			}
		} else {
			if (url.contains("alert:")) {
				int beginIndex = url.indexOf("alert:") + 6;
				String info = URLDecoder.decode(url.substring(beginIndex));
				AlertDialog.Builder dialog = new AlertDialog.Builder(receiveActivity)
						.setTitle("提示").setMessage(info)
						.setNegativeButton("确定", null);
				dialog.show();
			}
		}

		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		receiveActivity.webView.loadUrl("file:///android_asset/showerror.html");
		super.onReceivedError(view, errorCode, description, failingUrl);
	}
}
