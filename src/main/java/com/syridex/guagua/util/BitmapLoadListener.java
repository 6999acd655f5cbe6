/*
 * Callback that receives a downloaded bitmap, or null when the download failed, together with its
 * source URL.
 */
package com.syridex.guagua.util;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
	public void onBitmapLoaded(Bitmap bitmap, String url);
}
