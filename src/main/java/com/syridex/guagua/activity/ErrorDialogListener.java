/*
 * Positive-button handler for the playback error dialog: it reaches the player through the
 * PlayerErrorListener that built the dialog and finishes that PlayerActivity.
 */
package com.syridex.guagua.activity;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener {
	final PlayerErrorListener errorListener;

	ErrorDialogListener(PlayerErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		errorListener.activity.finish();
	}
}
