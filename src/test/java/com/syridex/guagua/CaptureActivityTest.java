/*
 * Robolectric tests for the QR scanner. Setup registers a camera, gives MediaPlayer shadows media
 * info, switches to landscape, builds CaptureActivity and calls surfaceCreated on the preview
 * holder's callbacks so that scanning can begin. scan() pushes one synthetic preview frame through
 * the camera's preview callback and waits until the confirm button shows. The tests check the
 * toasts for no result and for a wrong link, and that an encoded activity link opens ActivityList
 * and finishes the scanner.
 */
package com.syridex.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.glory.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syridex.guagua.UI.ActivityList;
import com.syridex.guagua.activity.CaptureActivity;
import com.syridex.guagua.activity.MainActivity;
import com.syridex.guagua.util.CryptoUtil;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The scanner decodes camera frames and opens the scanned activity. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
	private CaptureActivity capture;
	private View confirm;

	@Before
	public void openScanner() {
		// the devices: a camera, and a player for the beep
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Clears the intents MainActivity started while setting up, so later queries see only the
		// scanner's.
		shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).clearNextStartedActivities();
		// the app measured the screen in portrait; the manifest shows the scanner in landscape
		RuntimeEnvironment.setQualifiers("+land");
		capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		// the host creates the preview surface and tells the callbacks registered on its holder
		SurfaceView preview = capture.findViewById(R.id.preview_view);
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		confirm = capture.findViewById(R.id.btnCofirm);
	}

	/** Shows a 640x480 NV21 preview frame holding a QR code of the text, and waits for the decode. */
	private void scan(String text) throws Exception {
		// The 400 px code sits at x 120 to 519 and y 40 to 439, centered in the 640 by 480 frame.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
		// NV21 holds 640 x 480 luminance bytes plus half as many chroma bytes, 460800 in all; 128
		// is the neutral chroma value, and the loop overwrites luminance with 0 or 255.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < 480; y++) {
			for (int x = 0; x < 640; x++) {
				boolean black = x >= 120 && x < 520 && y >= 40 && y < 440 && matrix.get(x - 120, y - 40);
				frame[y * 640 + x] = (byte) (black ? 0 : 255);
			}
		}
		// Delivers the frame as if the camera had captured it; decoding is asynchronous, hence the
		// wait.
		shadowOf(CameraManager.get().getCamera()).invokePreviewCallback(frame);
		TestSupport.waitFor(() -> confirm.getVisibility() == View.VISIBLE);
	}

	@Test
	public void scannedActivityLinkOpensActivityList() throws Exception {
		confirm.performClick();
		// Confirming before any scan only shows a toast.
		assertEquals("没有扫描结果", ShadowToast.getTextOfLatestToast().toString());

		// the text before '(' makes the Base64 carry '+' and '/', which the link writes as -b and -a
		String cipher = new CryptoUtil().xorEncode("00Z00N(1001)", CryptoUtil.md5("QR_DECRYPT_KEY_PLACEHOLDER"));
		String code = Base64.getEncoder().encodeToString(cipher.getBytes(StandardCharsets.UTF_8))
				.replace("/", "-a").replace("+", "-b");
		// The encoded id follows the @ in the link's query.
		scan("http://203.0.113.10/guagua/activity?from=qr@" + code);
		int[] at = new int[2];
		confirm.getLocationInWindow(at);
		// The confirm button must lie fully within the window's width in landscape.
		assertTrue("确定 inside the window",
				at[0] >= 0 && at[0] + confirm.getWidth() <= capture.getWindow().getDecorView().getWidth());
		confirm.performClick();

		Intent next = shadowOf(capture).getNextStartedActivity();
		assertEquals(ActivityList.class.getName(), next.getComponent().getClassName());
		assertEquals("1001", next.getStringExtra("id"));
		assertEquals("capture", next.getStringExtra("type"));
		// Opening the activity also finishes the scanner.
		assertTrue(capture.isFinishing());
	}

	@Test
	public void otherCodeFailsAndLeftButtonCloses() throws Exception {
		scan("http://203.0.113.10/guagua/news?id=7");
		confirm.performClick();
		assertEquals("扫描失败", ShadowToast.getTextOfLatestToast().toString());
		// A link that is not an activity link toasts a failure and starts nothing.
		assertNull(shadowOf(capture).getNextStartedActivity());

		capture.findViewById(R.id.btnLeft).performClick();
		assertTrue(capture.isFinishing());
	}
}
