// Stands in for the share SDK's (ShareSDK) cn.sharesdk.onekeyshare.OnekeyShare, the one-key share GUI.
// The share platforms are not rebuilt: show(Context) presents what would be shared (title, text, url) in
// a plain AlertDialog and sends nothing, so the setters for anything else keep nothing.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;

public class OnekeyShare {
	private String title;
	private String text;
	private String url;

	public void setNotification(int icon, String title) {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setAppPath(String appPath) {
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void setSilent(boolean silent) {
	}

	public void show(Context context) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(text + "\n" + url)
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
