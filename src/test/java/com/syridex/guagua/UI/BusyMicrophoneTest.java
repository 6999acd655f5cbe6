/*
 * Checks that GuaTing ends up idle when AudioRecord's native setup fails. A Robolectric shadow
 * makes every recorder setup return an error and counts the attempts. The test taps the listen
 * button, waits until a setup has been tried, and taps again. It then expects listening to be off
 * and the idle view to be shown.
 */
package com.syridex.guagua.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioRecord;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import com.syridex.guagua.R;
import com.syridex.guagua.TestSupport;
import com.syridex.guagua.util.SharedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Listening while another app holds the microphone: the recorder never initializes. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BusyMicrophoneTest.BusyMicrophone.class)
public class BusyMicrophoneTest {

	/** A recorder whose native setup fails, as it does for a busy or refused microphone. */
	@Implements(AudioRecord.class)
	public static class BusyMicrophone {
		/**
		 * Volatile so that the polling test thread sees increments made on whichever thread builds
		 * the recorder.
		 */
		static volatile int setups;

		@Implementation
		protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
			// A positive size, so getMinBufferSize reports no error and the recorder's
			// construction goes on to native_setup.
			return 3584;
		}

		@Implementation
		protected int native_setup(Object recorder, Object attributes, int[] sampleRate, int channelMask,
				int channelIndexMask, int format, int bufferSize, int[] session, Parcel attribution,
				long nativeRecorder, int historyMs, int inputFlags) {
			setups++;
			// Any non-zero result is a failed setup, which leaves the AudioRecord in its
			// uninitialized state.
			return -1;
		}
	}

	@Test
	public void listeningStopsWhenTheMicrophoneIsBusy() throws Exception {
		SharedState.contentHeight = 1230;
		SharedState.screenWidth = 720;
		SharedState.screenHeight = 1280;
		GuaTing ting = Robolectric.buildActivity(GuaTing.class).setup().get();
		SharedState.activity = ting;
		ting.findViewById(R.id.gg_ting_ren).performClick();
		TestSupport.waitFor(() -> BusyMicrophone.setups > 0);
		// Gives other threads time to finish handling the failed setup before the second tap.
		Thread.sleep(200);
		// The second tap must leave listening stopped whether or not the failure had already ended
		// it; the asserts check only the end state.
		ting.findViewById(R.id.gg_ting_ren).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(ting.isListening);
		assertEquals(View.VISIBLE, ting.findViewById(R.id.gg_ting_idle).getVisibility());
	}
}
