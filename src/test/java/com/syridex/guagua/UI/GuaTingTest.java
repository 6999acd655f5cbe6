/*
 * Drives GuaTing's listening against the local content server. Each test installs a Mic as the
 * ShadowAudioRecord source, taps the listen button and idles the main looper. It then waits for
 * the outcome: an ActivityList start for a known tone, a ConfirmDialog for an unknown tone or a
 * timeout, or a stop on a second tap. setUp starts the server before the activity is built.
 * tearDown ends the activity's lifecycle before clearing the static audio source and stopping the
 * server, so nothing carries over to the next test.
 */
package com.syridex.guagua.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.syridex.guagua.R;
import com.syridex.guagua.TestSupport;
import com.syridex.guagua.activity.CaptureActivity;
import com.syridex.guagua.util.SharedState;
import com.syridex.guagua.view.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ContentServer;

/** Listening: the microphone through IAudioDNA and the DNA stand-in to the audio search and ActivityList. */
@RunWith(RobolectricTestRunner.class)
public class GuaTingTest {

	/**
	 * A microphone hearing one second of a sine tone (16-bit little-endian PCM at 44.1 kHz), then
	 * nothing; 0 Hz hears nothing. One second gives one DNA, so no answer from a session is still on
	 * its way when the next one starts.
	 */
	static final class Mic implements ShadowAudioRecord.AudioRecordSource {
		final double hz;
		/**
		 * The position in the tone, kept across reads and sessions, so once one second has been
		 * given every later read of this Mic is empty.
		 */
		long sample;
		/**
		 * Volatile so that the test's polling sees reads made on another thread.
		 */
		volatile int reads;

		Mic(double hz) {
			this.hz = hz;
		}

		@Override
		public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
			reads++;
			int n = 0;
			// Writes two bytes per sample until the buffer can't hold another pair or 44100
			// samples have been given. For 0 Hz, or after that second, it returns 0, an empty
			// read; with size 3 it writes one sample and returns 2.
			for (; hz != 0 && n + 1 < size && sample < 44100; n += 2, sample++) {
				// Amplitude 8000 out of 32767. At 440 Hz, sample 25 is 8000·sin(2π·440·25/44100) =
				// 8000·sin(1.567), which is about 8000.
				short s = (short) (8000 * Math.sin(2 * Math.PI * hz * sample / 44100));
				// (byte) s keeps the low 8 bits and s >> 8 supplies the high ones, so the low byte
				// is written first.
				data[offset + n] = (byte) s;
				data[offset + n + 1] = (byte) (s >> 8);
			}
			return n;
		}
	}

	private ContentServer server;
	private ActivityController<GuaTing> controller;
	private GuaTing ting;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		SharedState.contentHeight = 1230;
		SharedState.screenWidth = 720;
		SharedState.screenHeight = 1280;
		controller = Robolectric.buildActivity(GuaTing.class);
		// get() returns the instance before onCreate, so SharedState.activity already points at it
		// when setup() runs the lifecycle.
		ting = controller.get();
		SharedState.activity = ting;
		controller.setup();
	}

	@After
	public void tearDown() {
		// Finishes the lifecycle and then idles, so what the activity posts runs while the source
		// and server still exist. The source is static in ShadowAudioRecord, so it is cleared so
		// that it does not reach the next test.
		controller.pause().stop().destroy();
		idle();
		ShadowAudioRecord.clearSource();
		server.stop();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Mic listen(double hz) {
		Mic mic = new Mic(hz);
		ShadowAudioRecord.setSource(mic);
		// The same button starts and stops listening; tappingAgainStops relies on the second tap.
		ting.findViewById(R.id.gg_ting_ren).performClick();
		idle();
		return mic;
	}

	private void assertIdle() {
		assertFalse(ting.isListening);
		assertEquals(View.INVISIBLE, ting.findViewById(R.id.gg_ting_progresslayout).getVisibility());
		assertEquals(View.VISIBLE, ting.findViewById(R.id.gg_ting_idle).getVisibility());
		assertEquals(View.GONE, ting.findViewById(R.id.gg_ting_active).getVisibility());
	}

	@Test
	public void knownToneOpensItsActivity() throws Exception {
		listen(440);
		assertTrue(ting.isListening);
		// The Intent appears only after the search answer has come back off the main thread, so
		// the test polls instead of idling once.
		TestSupport.waitFor(() -> shadowOf(ting).peekNextStartedActivity() != null);
		Intent started = shadowOf(ting).getNextStartedActivity();
		assertEquals(ActivityList.class.getName(), started.getComponent().getClassName());
		assertEquals("1001", started.getStringExtra("id"));
		assertEquals("audioDNA", started.getStringExtra("type"));
		assertIdle();
	}

	@Test
	public void unknownToneOffersToListenAgain() throws Exception {
		Mic mic = listen(880);
		// The dialog is shown only after the search answer, so it is polled for, like the started
		// Intent above.
		TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertIdle();
		assertTrue(shadowOf(ting).peekNextStartedActivity() == null);

		// The count taken before OK; a later count above it proves that a new session reads the
		// Mic, even though the Mic only gives empty reads by then.
		int reads = mic.reads;
		dialog.findViewById(R.id.confirm_ok).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertTrue(ting.isListening);
		assertEquals(View.VISIBLE, ting.findViewById(R.id.gg_ting_active).getVisibility());
		assertEquals(View.VISIBLE, ting.findViewById(R.id.gg_ting_progresslayout).getVisibility());
		TestSupport.waitFor(() -> mic.reads > reads);
	}

	@Test
	public void tappingAgainStops() throws Exception {
		listen(0);
		assertTrue(ting.isListening);
		assertEquals(View.VISIBLE, ting.findViewById(R.id.gg_ting_progresslayout).getVisibility());
		// Progress above 0 shows that the session's progress updates are running before the second
		// tap stops it.
		TestSupport.waitFor(() -> ting.progressBar.getProgress() > 0);
		ting.findViewById(R.id.gg_ting_ren).performClick();
		idle();
		assertIdle();
	}

	@Test
	public void timeoutStopsAndOffersToListenAgain() throws Exception {
		listen(0);
		assertTrue(ting.isListening);
		// What the 25 s timer runs.
		new StatusTimerTask(ting).run();
		// The task runs directly instead of after waiting 25 s; idle then runs what it posted to
		// the main looper.
		idle();
		assertIdle();
		ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Cancel closes the dialog without a new session, unlike OK in
		// unknownToneOffersToListenAgain.
		dialog.findViewById(R.id.confirm_cancel).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(ting.isListening);
	}

	@Test
	public void controlBarScannerAndFling() {
		View bar = ting.findViewById(R.id.gg_ting_controlayout);
		assertEquals(View.INVISIBLE, bar.getVisibility());
		// Each tap on the tab button switches the control bar between INVISIBLE and VISIBLE.
		ting.findViewById(R.id.gg_tingtabbtn).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		ting.findViewById(R.id.gg_capturebtn).performClick();
		assertEquals(CaptureActivity.class.getName(),
				shadowOf(ting).getNextStartedActivity().getComponent().getClassName());
		ting.findViewById(R.id.gg_tingtabbtn).performClick();
		assertEquals(View.INVISIBLE, bar.getVisibility());

		// A leftward drag of 400 px (x 600 to 200) over 40 ms, with 10 px of vertical drift;
		// GuaTing answers it by starting Setting and finishing itself.
		long t = SystemClock.uptimeMillis();
		ting.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 500, 0));
		ting.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 505, 0));
		ting.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200, 510, 0));
		assertEquals(Setting.class.getName(),
				shadowOf(ting).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ting.isFinishing());
	}
}
