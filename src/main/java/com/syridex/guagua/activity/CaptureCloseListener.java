/*
 * Tapping the view this listener is attached to finishes the CaptureActivity it was given, closing
 * that screen.
 */
package com.syridex.guagua.activity;

import android.view.View;

class CaptureCloseListener implements View.OnClickListener {
	final CaptureActivity activity;

	CaptureCloseListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
