/*
 * Handles messages on the looper of the thread that created it and turns numeric codes into UI
 * actions on a ReceiveActivity: 1 shows a loading dialog, 2 dismisses it, 3 loads the URL in obj
 * into the activity's web view while keeping it invisible, and 4 and 5 show error toasts.
 * ReceiveWebViewClient sends code 1 before loading a page.
 */
package com.syridex.guagua.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.syridex.guagua.R;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.view.LoadingDialog;

class ReceiveHandler extends Handler {
	final ReceiveActivity receiveActivity;

	ReceiveHandler(ReceiveActivity activity) {
		this.receiveActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			receiveActivity.progressView = new LoadingDialog(receiveActivity,
					R.style.loading_dialog, "正在加载...", false);
			receiveActivity.progressView.show();
			break;
		case 2:
			// Code 2 must follow code 1, because progressView is only created there.
			receiveActivity.progressView.dismiss();
			break;
		case 3:
			String url = (String) msg.obj;
			receiveActivity.title = url;
			receiveActivity.webView.requestFocus();
			receiveActivity.webView.setVisibility(View.INVISIBLE);
			receiveActivity.webView.loadUrl(url);
			break;
		case 4:
			AppUtil.showToast(receiveActivity, "网络", "异常", "", Toast.LENGTH_LONG);
			break;
		case 5:
			AppUtil.showToast(receiveActivity, "地址", "错误", "",
					Toast.LENGTH_LONG);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
