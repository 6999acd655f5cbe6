// Stands in for the QR capture module's com.glory.zxing.camera.CameraManager: opens android.hardware.Camera
// on the preview's SurfaceHolder, starts and stops its preview and hands one preview frame at a time
// (NV21 bytes, arg1 width, arg2 height) to the Handler that asks for it. Under Robolectric the camera
// is ShadowCamera: a run gives it frames with invokePreviewCallback(byte[]) on getCamera().
package com.glory.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {
	private static CameraManager cameraManager;

	private Camera camera;
	private boolean previewing;
	private Handler previewHandler;
	private int previewMessage;

	private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		@Override
		public void onPreviewFrame(byte[] data, Camera camera) {
			// one frame per request
			Handler handler = previewHandler;
			previewHandler = null;
			if (handler != null) {
				Camera.Size size = camera.getParameters().getPreviewSize();
				handler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
			}
		}
	};

	// the context is not needed: whole frames are decoded, whatever the screen
	public static void init(Context context) {
		cameraManager = new CameraManager();
	}

	public static CameraManager get() {
		return cameraManager;
	}

	public Camera getCamera() {
		return camera;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException("没有可用的摄像头");
			}
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			previewHandler = null;
			previewing = false;
		}
	}

	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewHandler = handler;
			previewMessage = message;
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}
}
