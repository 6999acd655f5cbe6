package com.syridex.guagua.util;

import android.app.Activity;

public class SharedState {
	public static int sharedInt;
	public static String sharedText = "";
	public static boolean sharedFlagA = true;
	public static boolean sharedFlagC = true;
	public static Integer sharedIntegerOne;
	public static Integer sharedIntegerTwo;
	public static Activity activity;
}
