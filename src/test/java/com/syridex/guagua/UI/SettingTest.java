/*
 * Tests the Setting activity. A first tap on a platform's label binds it and a second tap unbinds
 * it, with the label following each time. An authorisation error reported to ShareListener shows a
 * toast, and the push label flips SharedState.pushEnabled. A short horizontal drag starts nothing,
 * while a wide fling starts GuaTing with the right_in animation.
 */
package com.syridex.guagua.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.syridex.guagua.R;
import com.syridex.guagua.activity.MainActivity;
import com.syridex.guagua.util.SharedState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Setting: binding the share platforms, the push switch, the fling back to GuaTing. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

	@Before
	public void start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Pops the splash Intent that building MainActivity starts, so that it can't be mistaken
		// for one a test expects.
		shadowOf(main).getNextStartedActivity(); // the splash
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A quick horizontal fling across the screen's lower part, from x0 to x1. */
	private static void fling(Activity activity, float x0, float x1) {
		long t = SystemClock.uptimeMillis();
		// All three events share downTime t, so they form one gesture, 20 ms apart at y 400; the
		// MOVE event sits halfway, for example at 150 for the fling from 50 to 250.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 400, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, 400, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, 400, 0));
	}

	@Test
	public void bindUnbindAndPush() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		assertEquals("新浪微博：未绑定", text(setting, R.id.setting_sina));
		setting.findViewById(R.id.setting_sina).performClick();
		// Idling runs whatever the authorisation posted to the main looper before the label is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("新浪微博：已绑定", text(setting, R.id.setting_sina));
		assertEquals("腾讯微博：未绑定", text(setting, R.id.setting_qq));
		// Unbinding needs no idle: the label reads as unbound right after the tap.
		setting.findViewById(R.id.setting_sina).performClick();
		assertEquals("新浪微博：未绑定", text(setting, R.id.setting_sina));

		// an authorisation that fails says so
		setting.findViewById(R.id.setting_qq).performClick();
		// Drives the error path directly, with setting.pendingPlatform as the failing platform,
		// because the authorize call used here only ever reports onComplete.
		new ShareListener(setting).onError(setting.pendingPlatform, 1, new Exception());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("授权失败", ShadowToast.getTextOfLatestToast().toString());

		assertTrue(SharedState.pushEnabled);
		assertEquals("推送：开", text(setting, R.id.setting_push));
		setting.findViewById(R.id.setting_push).performClick();
		assertFalse(SharedState.pushEnabled);
		assertEquals("推送：关", text(setting, R.id.setting_push));
	}

	@Test
	public void flingsBackToGuaTing() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		// A 10 px drag starts nothing, while the 200 px rightward fling starts GuaTing and
		// finishes Setting.
		fling(setting, 100, 110);
		assertNull(shadowOf(setting).getNextStartedActivity());
		fling(setting, 50, 250);
		assertEquals(GuaTing.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
		assertEquals(R.anim.right_in, shadowOf(setting).getPendingTransitionEnterAnimationResourceId());
		assertTrue(setting.isFinishing());
	}
}
