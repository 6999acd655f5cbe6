/*
 * Robolectric tests for DownloadCoupon on a 720 by 1280 dp screen. open() sets the current
 * activity before setup. The first test waits for the coupon image, confirms the save and checks
 * the new JPEG, the media-scan broadcast, the toast and the OK result with isGetPrize true. The
 * second tries to save an image that never loads, then backs out with isGetPrize false.
 */
package com.syridex.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.syridex.database.ActivityApi;
import com.syridex.guagua.UI.DownloadCoupon;
import com.syridex.guagua.util.SharedState;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentServer;

/** The coupon of card 2001 (giftSrc, as GuaJiang passes it) is loaded, saved to the camera folder and reported. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp")
public class DownloadCouponTest {

	// where DownloadCoupon.saveCoupon writes; under Robolectric a path of the host
	private static final File CAMERA = new File("/sdcard/dcim/Camera/");

	private ContentServer server;
	private DownloadCoupon coupon;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// Static sizes set before any DownloadCoupon is built; screenWidth matches the 720dp
		// qualifier.
		SharedState.contentHeight = 1100;
		SharedState.screenWidth = 720;
	}

	private void open(String giftSrc) {
		ActivityController<DownloadCoupon> controller =
				Robolectric.buildActivity(DownloadCoupon.class, new Intent().putExtra("giftSrc", giftSrc));
		// get() returns the instance before any lifecycle call, so SharedState.activity is already
		// set when onCreate runs.
		SharedState.activity = controller.get();
		coupon = controller.setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void loadedCouponIsSavedAsJpegAndReportsThePrize() throws Exception {
		// The gift image URL is read through ActivityApi from the award of card 2001.
		open(ActivityApi.fetchPrizeById("2001").getAward().getGiftSrc());
		ImageView image = (ImageView) coupon.findViewById(R.id.coupon_image);
		TestSupport.waitFor(() -> image.getDrawable() != null);
		assertFalse("loading dialog dismissed", ShadowDialog.getLatestDialog().isShowing());
		// A snapshot of the folder before saving, so the new file is found by difference even if
		// older files exist.
		Set<String> before = files();

		click(coupon.findViewById(R.id.coupon_save_bt));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("保存优惠券到相册?", shadowOf(confirm).getMessage().toString());
		// Confirming the dialog performs the save; click idles the main looper so that its work
		// runs.
		click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));

		Set<String> saved = files();
		saved.removeAll(before);
		assertEquals(1, saved.size());
		File jpeg = new File(CAMERA, saved.iterator().next());
		try {
			assertTrue(jpeg.getName().endsWith(".jpg") && jpeg.length() > 0);
		} finally {
			// Deleted in finally so that test runs leave no files in the host folder.
			jpeg.delete();
		}
		// The first broadcast asks the media scanner to index the saved file by its file URI.
		Intent scan = shadowOf(coupon).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals("file://" + jpeg.getPath(), scan.getDataString());
		assertEquals("优惠券已保存至相册", ShadowToast.getTextOfLatestToast().toString());
		assertTrue(coupon.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(coupon).getResultCode());
		assertTrue(shadowOf(coupon).getResultIntent().getBooleanExtra("isGetPrize", false));
	}

	@Test
	public void saveBeforeTheImageIsLoadedOnlyAsksToWaitAndBackReportsNoPrize() throws Exception {
		// an image the server doesn't have never loads, so the screen stays waiting for it
		open("http://127.0.0.1:" + server.getPort() + "/files/img/none.png");
		// Half a second for the failing image request, then idling runs whatever it posted to the
		// main thread.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		click(coupon.findViewById(R.id.coupon_save_bt));
		assertEquals("正在加载图片,请等待", ShadowToast.getTextOfLatestToast().toString());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		click(coupon.findViewById(R.id.header_back_bt));
		assertTrue(coupon.isFinishing());
		// Defaulting to true makes the check pass only when the extra is really false.
		assertFalse(shadowOf(coupon).getResultIntent().getBooleanExtra("isGetPrize", true));
	}

	private static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Set<String> files() {
		String[] names = CAMERA.list();
		// list() returns null when the folder does not exist, and that case is treated as empty.
		return names == null ? new HashSet<>() : new HashSet<>(Arrays.asList(names));
	}
}
