/*
 * Robolectric tests that start a ContentServer before each test and open ActivityList through
 * intent extras. They check that loading id 1001 shows five buttons and stores one ProductInfo,
 * and that reopening from history stores nothing new. They also check that an unknown id only
 * toasts, and that ApiRequest accepts a top-level JSON array served by a JDK HttpServer.
 */
package com.syridex.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.syridex.database.ActivityTable;
import com.syridex.guagua.UI.ActivityList;
import com.syridex.guagua.UI.Detail;
import com.syridex.guagua.UI.History;
import com.syridex.guagua.activity.MainActivity;
import com.syridex.guagua.model.ActivityDetail;
import com.syridex.guagua.model.ProductInfo;
import com.syridex.guagua.util.ApiRequest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentServer;

/** An activity loaded by id into ActivityList, against the stand-in server, and how server answers are read. */
@RunWith(RobolectricTestRunner.class)
public class ActivityListTest {

	/**
	 * The five content buttons that must all be visible once an activity has loaded.
	 */
	private static final int[] BUTTONS = { R.id.image_button, R.id.album_button, R.id.video_button,
			R.id.vote_button, R.id.buy_button };

	private ContentServer server;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// MainActivity serves as the Context for the test intents.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void loadsActivityIntoButtonsAndHistory() throws Exception {
		final ActivityList screen = open("1001", "capture");
		// Loading is asynchronous, so the test polls until buy_button shows and then checks all
		// five.
		TestSupport.waitFor(() -> screen.findViewById(R.id.buy_button).getVisibility() == View.VISIBLE);
		for (int id : BUTTONS) {
			assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
		}
		List stored = ActivityTable.loadAll();
		assertEquals(1, stored.size());
		ProductInfo info = (ProductInfo) stored.get(0);
		assertEquals("1001", info.getId());
		// The stored activity keeps all six of the contents loaded for 1001.
		assertEquals(6, info.getContents().size());

		screen.findViewById(R.id.video_button).performClick();
		// getNextStartedActivity removes the intent it returns, so the history click below is read
		// from a fresh queue.
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(Detail.class.getName(), detail.getComponent().getClassName());
		ActivityDetail video = (ActivityDetail) detail.getSerializableExtra("data");
		assertEquals("v1001", video.getId());
		// The video button passes its ActivityDetail under the data extra.
		assertEquals(3, video.getType());

		screen.findViewById(R.id.history_button).performClick();
		assertEquals(History.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// Opened again from History with the stored activity: the same buttons, nothing stored twice.
		Intent fromHistory = new Intent(main, ActivityList.class).putExtra("activityInfo", info).putExtra("type", "history");
		ActivityList again = Robolectric.buildActivity(ActivityList.class, fromHistory).setup().get();
		for (int id : BUTTONS) {
			assertEquals(View.VISIBLE, again.findViewById(id).getVisibility());
		}
		// Opened with type history, the screen hides its history button.
		assertEquals(View.GONE, again.findViewById(R.id.history_button).getVisibility());
		assertEquals(1, ActivityTable.loadAll().size());
	}

	@Test
	public void unknownIdToastsFailure() throws Exception {
		open("9999", "audioDNA");
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
		// A failed load stores nothing.
		assertEquals(0, ActivityTable.loadAll().size());
	}

	@Test
	public void anAnswerInAnArrayIsRead() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from getAddress().
		HttpServer arrays = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		arrays.createContext("/", exchange -> {
			byte[] body = "[{\"returnCode\":0},{\"returnCode\":1}]".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		arrays.start();
		try {
			ApiRequest request = new ApiRequest("http://127.0.0.1:" + arrays.getAddress().getPort() + "/");
			request.addMethod("getActivityById");
			// execute succeeds on an array body, and getResult exposes both elements.
			assertTrue(request.execute());
			assertEquals(2, request.getResult().length());
		} finally {
			// Stopped in finally, with no delay, so a failed assertion does not leave the server
			// bound.
			arrays.stop(0);
		}
	}

	private ActivityList open(String id, String type) {
		// Builds ActivityList from the id and type extras, fully sets it up and returns the
		// activity after resume.
		Intent intent = new Intent(main, ActivityList.class).putExtra("id", id).putExtra("type", type);
		return Robolectric.buildActivity(ActivityList.class, intent).setup().get();
	}
}
