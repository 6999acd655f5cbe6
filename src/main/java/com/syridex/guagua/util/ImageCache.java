/*
 * Gets images from JPEG files in a cache directory or, when no file exists, from the network in a
 * background DownloadThread. loadBitmap returns a cached bitmap at once. Otherwise it returns null
 * and later reports the download to the listener through a CallbackHandler. Downloads are saved
 * under the same name, so the next call finds them. SharedState.activity must be set first,
 * because the directory comes from its string resource.
 */
package com.syridex.guagua.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.syridex.guagua.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageCache {
	public static ImageCache instance = null;

	String cacheDir;

	public static ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	/**
	 * 对图片进行处理减少内存使用
	 */
	public static Bitmap decodeSampledFile(String pathName) {
		Bitmap bitmap = null;
		if (pathName != null && pathName.length() >= 1) {
			File file = new File(pathName);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			long size = file.length();
			// The sample size grows with file size, not pixel size. A 100 KB file falls under 300
			// KB and is decoded at 4, which gives about a sixteenth of the pixels.
			if (size < 20 * 1024) {
				opts.inSampleSize = 1;
			} else if (size < 50 * 1024) {
				opts.inSampleSize = 2;
			} else if (size < 300 * 1024) {
				opts.inSampleSize = 4;
			} else if (size < 800 * 1024) {
				opts.inSampleSize = 6;
			} else if (size < 1024 * 1024) {
				opts.inSampleSize = 8;
			} else {
				opts.inSampleSize = 10;
			}
			bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
		}
		return bitmap;
	}

	public Bitmap downloadBitmap(String url) {
		final int IO_BUFFER_SIZE = 8 * 1024;
		BufferedInputStream in = null;
		ByteArrayOutputStream dataStream = null;
		try {
			InputStream inputStream = new URL(url).openStream();
			in = new BufferedInputStream(inputStream, IO_BUFFER_SIZE);
			dataStream = new ByteArrayOutputStream();
			byte[] b = new byte[1024];
			int readByte = -1;
			// The whole response is buffered in memory before decoding.
			while ((readByte = in.read(b)) != -1) {
				dataStream.write(b, 0, readByte);
			}
			dataStream.close();
			in.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// a download cut off midway is no image
			dataStream = null;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// A malformed URL also leaves dataStream null, because it is created only after the stream
		// opens. Any failure therefore returns null.
		Bitmap bitmap = null;
		if (dataStream != null) {
			byte[] data = dataStream.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		}
		return bitmap;
	}

	public Bitmap loadBitmap(String url, String countString, boolean compress,
			BitmapLoadListener listener) {
		cacheDir = SharedState.activity.getString(R.string.cacheDir);
		// The directory string is joined directly to the name, so it must end with a separator.
		final String fileName = cacheDir + countString + ".jpg";
		File file = new File(fileName);
		Bitmap bitmap = null;
		if (file.exists()) {
			if (compress) {
				bitmap = decodeSampledFile(cacheDir + countString + ".jpg");
			} else {
				bitmap = BitmapFactory.decodeFile(cacheDir + countString
						+ ".jpg");
			}
		} else {
			final Handler handler = new CallbackHandler(this, listener, url);
			// The thread gets the bare countString because saveBitmap appends .jpg itself, which
			// gives the same path checked above.
			new DownloadThread(this, url, countString, handler).start();
		}
		return bitmap;
	}

	public boolean saveBitmap(String path, String fileName, Bitmap bm) {
		if (bm != null) {
			File folder = new File(path);
			if (!folder.exists()) {
				folder.mkdirs();
			}
			File file = new File(path + fileName + ".jpg");
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return false;
			}
			// The image is re-encoded as JPEG at quality 100, whatever the downloaded format was.
			bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
			try {
				out.flush();
				out.close();
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				try {
					out.close();
				} catch (IOException closeError) {
					closeError.printStackTrace();
				}
			}
		}
		// false covers a null bitmap and a failed flush or close.
		return false;
	}
}
