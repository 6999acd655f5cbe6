/*
 * Progress dialog from dialog_loading with one line of text; a touch outside never closes it, so
 * only code or an allowed back press ends it.
 */
package com.syridex.guagua.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.syridex.guagua.R;

/**
 * 加载对话框：转动的进度圈和一行提示文字
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, int theme, String text, boolean cancelable) {
		super(context, theme);
		setContentView(R.layout.dialog_loading);
		((TextView) findViewById(R.id.loading_text)).setText(text);
		// 只有 cancelable 为 true 时返回键才能关闭
		setCancelable(cancelable);
		setCanceledOnTouchOutside(false);
	}
}
