/*
 * Checks the app's start-up chain under Robolectric. MainActivity records the screen sizes and
 * starts Loading, Loading starts GuaTing after a delay, and GuaTing's Back key asks for a second
 * press. Restarting MainActivity opens GuaTing again. With no active network, MainActivity starts
 * nothing and shows a dialog with settings and exit buttons.
 */
package com.syridex.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import com.syridex.guagua.UI.GuaTing;
import com.syridex.guagua.UI.Loading;
import com.syridex.guagua.activity.MainActivity;
import com.syridex.guagua.util.SharedState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: MainActivity -> Loading -> GuaTing, onRestart, the back key, and no network. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startOpensLoadingThenGuaTing() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// screenWidth is an Integer holding the default display's width, and contentHeight must
		// come out positive.
		assertEquals(main.get().getWindowManager().getDefaultDisplay().getWidth(), SharedState.screenWidth.intValue());
		assertTrue(SharedState.contentHeight > 0);
		Intent next = shadowOf(main.get()).getNextStartedActivity();
		assertEquals(Loading.class.getName(), next.getComponent().getClassName());

		Loading loading = Robolectric.buildActivity(Loading.class, next).setup().get();
		// Loading starts nothing straight away. After 2 s of looper time it starts GuaTing and
		// finishes itself.
		assertNull(shadowOf(loading).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		next = shadowOf(loading).getNextStartedActivity();
		assertEquals(GuaTing.class.getName(), next.getComponent().getClassName());
		assertTrue(loading.isFinishing());

		// the back key once asks for a second press (a second one would end the JVM)
		GuaTing ting = Robolectric.buildActivity(GuaTing.class, next).setup().get();
		// Only ACTION_DOWN is sent. It shows the toast and leaves GuaTing running.
		ting.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出都市呱呱", ShadowToast.getTextOfLatestToast().toString());
		assertFalse(ting.isFinishing());

		// coming back to the app opens GuaTing again
		main.pause().stop().restart();
		assertEquals(GuaTing.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noNetworkAsksForSettings() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network info is read as no network, so MainActivity does not start
		// Loading.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(shadowOf(main).getNextStartedActivity());

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("设置", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		// The positive button opens the system wireless settings. The negative one finishes
		// MainActivity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
