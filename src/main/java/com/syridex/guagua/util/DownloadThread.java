/*
 * Downloads one image off the main thread and saves it to the cache directory when decoding
 * succeeded. It then posts the bitmap, possibly null, to the handler as a message with what 0.
 */
package com.syridex.guagua.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class DownloadThread extends Thread {

	final ImageCache imageCache;
	private final String url;
	private final String fileName;
	private final Handler handler;

	DownloadThread(ImageCache imageCache, String url, String fileName,
			Handler handler) {
		this.imageCache = imageCache;
		this.url = url;
		this.fileName = fileName;
		this.handler = handler;
	}

	@Override
	public void run() {
		Bitmap bitmap = imageCache.downloadBitmap(url);

		// 得到图片后 保存图片
		if (bitmap != null) {
			// cacheDir was set by loadBitmap before this thread started.
			imageCache.saveBitmap(imageCache.cacheDir, fileName, bitmap);
		}
		Message msg = handler.obtainMessage(0, bitmap);
		handler.sendMessage(msg);
	}
}
