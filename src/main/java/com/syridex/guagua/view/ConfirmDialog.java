/*
 * A two-button confirmation dialog built from dialog_confirm: the constructor fills in the title,
 * text and button labels and routes both buttons to onClick, which forwards to the matching
 * listener or, when that listener is null, dismisses.
 */
package com.syridex.guagua.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syridex.guagua.R;

/**
 * 确认对话框：标题、内容和确定/取消两个按钮；按钮没有监听器时只关闭对话框
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private View.OnClickListener okListener;
	private View.OnClickListener cancelListener;

	public ConfirmDialog(Context context, int theme, String title, String text, String okText,
			String cancelText, View.OnClickListener okListener, View.OnClickListener cancelListener) {
		super(context, theme);
		setContentView(R.layout.dialog_confirm);
		this.okListener = okListener;
		this.cancelListener = cancelListener;

		((TextView) findViewById(R.id.confirm_title)).setText(title);
		((TextView) findViewById(R.id.confirm_text)).setText(text);
		Button okButton = (Button) findViewById(R.id.confirm_ok);
		Button cancelButton = (Button) findViewById(R.id.confirm_cancel);
		okButton.setText(okText);
		cancelButton.setText(cancelText);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any view other than confirm_ok counts as cancel; when a listener is given, the dialog
		// stays open unless that listener dismisses it.
		View.OnClickListener listener = v.getId() == R.id.confirm_ok ? okListener : cancelListener;
		if (listener != null) {
			listener.onClick(v);
		} else {
			dismiss();
		}
	}
}
