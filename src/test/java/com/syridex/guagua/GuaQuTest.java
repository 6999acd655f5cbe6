/*
 * Checks how GuaQu loads its card list from the local ContentServer. Each test starts the server,
 * resets the static preferences and builds MainActivity. A single long test then walks the list
 * through a first fetch, the removal of a scratched card, a reload from the store while last_time
 * matches, a refetch when the stored time is older, and the empty view once every card is opened.
 * A second test stops the server first to check the failure toast.
 */
package com.syridex.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syridex.database.ScratchCardDao;
import com.syridex.guagua.UI.GuaJiang;
import com.syridex.guagua.UI.GuaQu;
import com.syridex.guagua.activity.MainActivity;
import com.syridex.guagua.util.PrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentServer;

/** The card list (GuaQu) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GuaQuTest {

	private ContentServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		PrefsUtil.prefs = null; // a new process: the preferences of this test's application
		// MainActivity's start-up setup runs before any GuaQu is built.
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void cardsFromServerThenFromStore() throws Exception {
		final GuaQu first = Robolectric.buildActivity(GuaQu.class).setup().get();
		// The first load fetches three cards from the server, stores all three as unopened and
		// records a non-zero last_time.
		ListAdapter rows = loaded(first);
		assertEquals(3, rows.getCount());
		View row = rows.getView(0, null, list(first));
		assertEquals("早餐优惠券", ((TextView) row.findViewById(R.id.ggk_title)).getText().toString());
		assertEquals(3, ScratchCardDao.loadUnopenedCards().size());
		long lastTime = PrefsUtil.getLong("last_time");
		assertNotEquals(0, lastTime);

		// A scratched card comes back from GuaJiang and leaves the list.
		row.findViewById(R.id.ggk_icon).performClick();
		ShadowActivity.IntentForResult started = shadowOf(first).getNextStartedActivityForResult();
		assertEquals(GuaJiang.class.getName(), started.intent.getComponent().getClassName());
		// A returned ggk_id of 2001 removes that row, so the count drops from 3 to 2 and 周末抽奖
		// moves to the top.
		shadowOf(first).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("ggk_id", "2001"));
		assertEquals(2, rows.getCount());
		assertEquals("周末抽奖", ((TextView) rows.getView(0, null, list(first)).findViewById(R.id.ggk_title)).getText().toString());

		// Same server time: the unopened stored cards, not the server's list.
		ScratchCardDao.updateOpenState("2001", 1);
		assertEquals(2, loaded(Robolectric.buildActivity(GuaQu.class).setup().get()).getCount());

		// A newer server time: fetched again, the store replaced.
		PrefsUtil.putLong("last_time", lastTime - 1);
		assertEquals(3, loaded(Robolectric.buildActivity(GuaQu.class).setup().get()).getCount());
		assertEquals(3, ScratchCardDao.loadUnopenedCards().size());
		assertEquals(lastTime, PrefsUtil.getLong("last_time"));

		// Every stored card opened: the empty view.
		for (String id : new String[] { "2001", "2002", "2003" }) {
			// With all three ids marked opened, the store has nothing left to show.
			ScratchCardDao.updateOpenState(id, 1);
		}
		final GuaQu empty = Robolectric.buildActivity(GuaQu.class).setup().get();
		// The empty layout appears after the background load, so this polls for it.
		TestSupport.waitFor(() -> empty.findViewById(R.id.gq_emptylayout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, list(empty).getVisibility());
	}

	@Test
	public void serverDownWithNothingStoredToastsFailure() throws Exception {
		// The server is stopped before GuaQu is built, and a fresh app has no stored cards, so the
		// load fails.
		server.stop();
		Robolectric.buildActivity(GuaQu.class).setup();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("数据获取失败", ShadowToast.getTextOfLatestToast());
		// A new server is started so that tearDown's stop has one to stop.
		server = TestSupport.startServer();
	}

	private static ListView list(Activity guaQu) {
		return (ListView) guaQu.findViewById(android.R.id.list);
	}

	private static ListAdapter loaded(final Activity guaQu) throws Exception {
		// The adapter is set only after the background load, so this polls until it exists.
		TestSupport.waitFor(() -> list(guaQu).getAdapter() != null);
		return list(guaQu).getAdapter();
	}
}
