/*
 * Shows the splash layout and, 1.5 s later, runs LoadingTask on the UI thread through
 * LoadingHandler.
 */
package com.syridex.guagua.UI;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.syridex.guagua.R;
import com.syridex.guagua.util.AppUtil;

/**
 * 启动画面：显示应用名称，稍候由 LoadingTask 通知 LoadingHandler 打开 GuaTing
 */
public class Loading extends Activity {

	LoadingHandler handler = new LoadingHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppUtil.addActivity(this);
		setContentView(R.layout.splash);
		// 1500L is in milliseconds; posting through the handler runs the task on the main thread.
		handler.postDelayed(new LoadingTask(this), 1500L);
	}
}
