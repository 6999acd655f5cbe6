/*
 * Reads and writes single values in the private "oauth_token" SharedPreferences file. Each method
 * opens the file through SharedState.activity on first use and keeps it in one shared static
 * field.
 */
package com.syridex.guagua.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
	public static SharedPreferences prefs;
	
	public static long getLong(String key){
		
		if (prefs == null) {
			prefs = SharedState.activity.getSharedPreferences("oauth_token", Context.MODE_PRIVATE);
		}
		// A missing key reads as 0.
		return prefs.getLong(key, 0);
	}
	
	public static void loadPushSetting(){
		if (prefs == null) {
			prefs = SharedState.activity.getSharedPreferences("oauth_token", Context.MODE_PRIVATE);
		}
		
		if (prefs != null) {
			// A missing flag defaults to push enabled; AppUtil.clearAllCache writes it back under
			// the same "ispush" key.
			SharedState.pushEnabled = prefs.getBoolean("ispush",true);
			System.out.println("读取推送开关:"+SharedState.pushEnabled);
		}
	}
	public static void putLong(String key,long value){
		if (prefs == null) {
			prefs = SharedState.activity.getSharedPreferences("oauth_token", Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		// commit writes synchronously before returning.
		editor.commit();
	}
	public static void putBoolean(String key,Boolean value){
		if (prefs == null) {
			prefs = SharedState.activity.getSharedPreferences("oauth_token", Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

}
