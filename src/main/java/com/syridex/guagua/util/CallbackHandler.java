/*
 * Delivers a DownloadThread result to a BitmapLoadListener on the thread that created this
 * handler. It pairs the bitmap in message.obj with the URL stored at construction.
 */
package com.syridex.guagua.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class CallbackHandler extends Handler {

	final ImageCache imageCache;
	private final BitmapLoadListener listener;
	private final String url;

	CallbackHandler(ImageCache imageCache, BitmapLoadListener listener,
			String url) {
		this.imageCache = imageCache;
		this.listener = listener;
		this.url = url;
	}

	@Override
	public void handleMessage(Message message) {
		listener.onBitmapLoaded((Bitmap) message.obj, url);
	}
}
