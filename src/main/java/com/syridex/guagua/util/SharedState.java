/*
 * Process-wide static fields. activity must be set before ImageCache.loadBitmap, which reads a
 * string resource from it.
 */
package com.syridex.guagua.util;

import android.app.Activity;

public class SharedState {
	public static int contentHeight;
	public static String macAddressMd5 = "";
	public static boolean sharedFlagA = true;
	public static boolean pushEnabled = true;
	public static Integer screenWidth;
	public static Integer screenHeight;
	public static Activity activity;
}
