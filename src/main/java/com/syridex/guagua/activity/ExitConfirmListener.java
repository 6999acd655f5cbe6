/*
 * Ignores which dialog button was pressed and finishes the MainActivity passed in, closing that
 * screen.
 */
package com.syridex.guagua.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
