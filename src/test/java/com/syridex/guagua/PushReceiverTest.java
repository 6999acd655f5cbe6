/*
 * Checks what happens when a push notification is opened. open() sends the push library's
 * notification-opened broadcast to the app and returns the activity the receiver starts. An extra
 * holding a page URL opens ReceiveActivity, which loads the page and sends its forclient video
 * link to PlayerActivity. Back from that page goes to GuaTing only when no screen of the app was
 * open. An extra with no URL starts GuaTing, or nothing when the app is already open.
 */
package com.syridex.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.syridex.guagua.UI.GuaTing;
import com.syridex.guagua.activity.MainActivity;
import com.syridex.guagua.activity.PlayerActivity;
import com.syridex.guagua.activity.ReceiveActivity;
import com.syridex.guagua.util.SharedState;

import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ContentServer;

/** An opened push notification, and the pushed page. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
	private ContentServer server;
	private String page;
	private Application app;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// The page's base URL is read from the guagua.server system property.
		page = System.getProperty("guagua.server") + "/files/pages/video.html";
		app = RuntimeEnvironment.getApplication();
		SharedState.activity = null; // no screen of the app is open
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** What the push service broadcasts when the user opens a notification with this extra. */
	private Intent open(String extra) {
		// The category and package are both set, so the broadcast reaches this app's receiver. The
		// notification's extra text goes in EXTRA_EXTRA.
		Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory("com.syridex.guagua")
				.setPackage("com.syridex.guagua").putExtra(JPushInterface.EXTRA_EXTRA, extra);
		app.sendBroadcast(opened);
		shadowOf(Looper.getMainLooper()).idle();
		// The receiver starts screens from the application, so the started intent is read from the
		// application's shadow. It is null when nothing was started.
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void openedNotificationWithUrlShowsPushedPage() throws Exception {
		// With SharedState.activity null, the intent is marked isOpen "no".
		Intent shown = open(page);
		assertEquals(ReceiveActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals(page, shown.getStringExtra("url"));
		assertEquals("no", shown.getStringExtra("isOpen"));

		ReceiveActivity receive = Robolectric.buildActivity(ReceiveActivity.class, shown).setup().get();
		WebView web = receive.findViewById(R.id.commonWebView);
		assertEquals(page, shadowOf(web).getLastLoadedUrl());

		// the page's video link, as the WebView hands it over when tapped
		String link = new Scanner(new URL(page).openStream(), "UTF-8").findWithinHorizon("http://forclient/[^\"]+", 0);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
		Intent player = shadowOf(receive).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());

		// the app was not open: back goes to its main screen
		receive.findViewById(R.id.backButton).performClick();
		assertEquals(GuaTing.class.getName(), shadowOf(receive).getNextStartedActivity().getComponent().getClassName());
		assertTrue(receive.isFinishing());

		// with the app open, the page is marked so, and back only closes it
		Robolectric.buildActivity(MainActivity.class).setup(); // the app is open
		// The intents queued by MainActivity's start-up are cleared, so open() returns only what
		// the receiver starts.
		shadowOf(app).clearNextStartedActivities();
		shown = open(page);
		assertEquals("yes", shown.getStringExtra("isOpen"));
		receive = Robolectric.buildActivity(ReceiveActivity.class, shown).setup().get();
		receive.findViewById(R.id.backButton).performClick();
		// With isOpen "yes", Back finishes the page without starting anything.
		assertNull(shadowOf(receive).getNextStartedActivity());
		assertTrue(receive.isFinishing());
	}

	@Test
	public void openedNotificationWithoutUrlStartsTheApp() {
		// An extra with no url opens the app's main screen instead of ReceiveActivity.
		Intent shown = open("{}");
		assertEquals(GuaTing.class.getName(), shown.getComponent().getClassName());

		Robolectric.buildActivity(MainActivity.class).setup(); // the app is open
		shadowOf(app).clearNextStartedActivities();
		assertNull(open("{}"));
	}
}
