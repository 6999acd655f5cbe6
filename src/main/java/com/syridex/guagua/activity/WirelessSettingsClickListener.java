/*
 * Ignores which dialog button was pressed and opens the system wireless settings screen from
 * MainActivity, which is not finished and stays underneath.
 */
package com.syridex.guagua.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class WirelessSettingsClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	WirelessSettingsClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		activity.startActivity(intent);
	}
}
