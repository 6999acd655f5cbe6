/*
 * Static helpers for the app's lifetime: tracking open activities, exiting, clearing image, web
 * and cache files, reading network and device state, and setting view layout params. Most helpers
 * use SharedState.activity as their Context, so it must be set before they run. exitApp calls
 * clearAllCache, which saves the push flag, stops ShareSDK and deletes caches. It then finishes
 * every tracked activity and ends the process.
 */
package com.syridex.guagua.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Html;
import android.view.View;
import android.webkit.CacheManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.syridex.guagua.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AppUtil {

	/**
	 * Filled only by addActivity and read by exitApp; it stays null until the first addActivity.
	 */
	public static List activities;

	/**
	 * 删除指定时间前文件
	 */
	public static int deleteOldFiles(File dirPath, long deleteBeforeTimeMillis) {
		// A subdirectory is searched before the directory itself is tested, so an emptied old
		// directory can then be deleted too. The count covers both files and directories: an old
		// folder holding two old files yields 3. A null listFiles result throws and is caught,
		// which returns the count so far.
		int deletedFileCount = 0;
		if (dirPath != null && dirPath.isDirectory()) {
			try {
				File[] files = dirPath.listFiles();
				for (File file : files) {
					if (file.isDirectory()) {
						deletedFileCount += deleteOldFiles(file, deleteBeforeTimeMillis);
					}
					if (file.lastModified() < deleteBeforeTimeMillis) {
						if (file.delete()) {
							deletedFileCount++;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return deletedFileCount;
	}

	// 退出应用
	public static void exitApp() {
		clearAllCache();
		// Needs addActivity to have run at least once, since a null list throws here.
		for (int i = 0, size = activities.size(); i < size; i++) {
			if (activities.get(i) != null) {
				((Activity) activities.get(i)).finish();
			}
		}
		System.gc();
		System.runFinalization();
		System.exit(0);
	}

	// 添加新的Activity
	public static void addActivity(Activity activity) {
		if (activities == null)
			activities = new ArrayList();
		activities.add(activity);
	}

	// 显示带高亮文字的Toast
	public static void showToast(Context context, String text1, String text2, String text3, int duration) {
		// The texts are parsed as HTML, and text2 is wrapped in a font tag so it shows highlighted
		// between text1 and text3.
		Toast.makeText(
				context,
				Html.fromHtml(text1 + "<font color=#2ECCFA>" + text2
						+ "</font>" + text3), duration).show();
	}

	public static void setLinearLayoutParams(View view, int width, int height, int left, int top, int right, int bottom) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		params.setMargins(left, top, right, bottom);
		view.setLayoutParams(params);
	}

	public static void setRelativeLayoutParams(View view, int width, int height, int left, int top, int right, int bottom) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		params.setMargins(left, top, right, bottom);
		view.setLayoutParams(params);
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) SharedState.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo localNetworkInfo = cm.getActiveNetworkInfo();
		if (localNetworkInfo == null || !localNetworkInfo.isAvailable()) {
			return false;
		}
		return true;
	}

	/**
	 * 获取状态栏高度
	 */
	public static int getStatusBarHeight() {
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0, statusBarHeight = 0;
		try {
			// Reads the resource id of status_bar_height from the internal dimen class by
			// reflection, then converts that id to pixels; any caught failure leaves the result at
			// 0.
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = SharedState.activity.getResources()
					.getDimensionPixelSize(x);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * 清除WebView缓存
	 */
	public static void clearWebCache() {
		// Only direct children of the cache directory are deleted, and the directory delete
		// succeeds only once it is empty.
		File file = CacheManager.getCacheFileBaseDir();
		if (file != null && file.exists() && file.isDirectory()) {
			for (File item : file.listFiles()) {
				item.delete();
			}
			file.delete();
		}
		SharedState.activity.deleteDatabase("webview.db");
		SharedState.activity.deleteDatabase("webviewCache.db");
	}

	/**
	 * 获取Mac地址
	 */
	public static String getMacAddress() {
		WifiManager wifiManager = (WifiManager) SharedState.activity.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			return wifiInfo.getMacAddress();
	}
	
	public static void clearImageCache(){
		// Only top-level entries are deleted, so a non-empty subdirectory is kept.
		File dir = new File(SharedState.activity.getString(R.string.cache_img_path));
		if (dir != null && dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			if (files.length > 0) {
				for (File item : files) {
					item.delete();
				}
			}
		}
	}

	public static void clearAllCache() {
		
		// 退出之前存储推送开关状态
		PrefsUtil.putBoolean("ispush", SharedState.pushEnabled);
		
		ShareSDK.stopSDK(SharedState.activity);

		AppUtil.clearImageCache();
		AppUtil.clearWebCache();
		// Using the current time as the cutoff deletes every entry in the app cache directory
		// modified before this moment.
		deleteOldFiles(SharedState.activity.getCacheDir(), System.currentTimeMillis());

	}
}
