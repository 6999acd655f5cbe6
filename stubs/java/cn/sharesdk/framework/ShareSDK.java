// Stands in for the share SDK's (ShareSDK) cn.sharesdk.framework.ShareSDK: the platform lookup by name and
// stopSDK. The stand-in holds no connection, so stopping has nothing to release.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static Platform getPlatform(Context context, String name) {
		return new Platform(context, name);
	}

	public static void stopSDK(Context context) {
	}
}
