// Stands in for the share SDK's (ShareSDK) cn.sharesdk.framework.Platform: a share platform (a sign-in
// service) looked up by name. The sign-in service is not rebuilt and nothing goes over the network:
// authorize marks the platform bound and reports onComplete, removeAccount unbinds it; the bind state
// is kept in the app's SharedPreferences ("sharesdk").
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_AUTHORIZING = 1;

	private final SharedPreferences prefs;
	private final String name;
	private PlatformActionListener listener;

	Platform(Context context, String name) {
		this.prefs = context.getSharedPreferences("sharesdk", Context.MODE_PRIVATE);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public boolean isValid() {
		return prefs.getBoolean(name, false);
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		// This listener is called at once on the calling thread, before authorize returns; in
		// ShareSDK, authorization runs asynchronously and the listener is called later.
		prefs.edit().putBoolean(name, true).commit();
		if (listener != null) {
			listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
		}
	}

	public void removeAccount() {
		prefs.edit().putBoolean(name, false).commit();
	}
}
