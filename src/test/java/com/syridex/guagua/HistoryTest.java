/*
 * Checks History, the list of stored activities, on a 720x1280dp screen with the local
 * ContentServer. The first test fetches two activities and saves them, then checks the rows are
 * listed newest first with their head pictures loaded. It opens a row in ActivityList and deletes
 * a row, checking ActivityTable after each step. The second test opens History with nothing saved
 * and expects a toast.
 */
package com.syridex.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syridex.database.ActivityApi;
import com.syridex.database.ActivityTable;
import com.syridex.guagua.UI.ActivityList;
import com.syridex.guagua.UI.History;
import com.syridex.guagua.model.ProductInfo;
import com.syridex.guagua.util.SharedState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentServer;

/** History lists the stored activities, opens one in ActivityList and deletes one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp")
public class HistoryTest {

	private ContentServer server;
	/**
	 * Built in setUp but only set up in each test, so SharedState.activity can point at the
	 * History instance before its onCreate runs.
	 */
	private ActivityController<History> controller;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// MainActivity is not built here, so the screen sizes are set by hand.
		SharedState.contentHeight = 1100;
		SharedState.screenWidth = 720;
		controller = Robolectric.buildActivity(History.class);
		SharedState.activity = controller.get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void storedActivitiesAreListedOpenedAndDeleted() throws Exception {
		ProductInfo first = ActivityApi.fetchActivityById("1001");
		ProductInfo second = ActivityApi.fetchActivityById("1002");
		// 1001 is saved before 1002, so 1002 is the newer entry and comes first in the list.
		ActivityTable.save(first);
		ActivityTable.save(second);

		// the app's image cache is a host folder: drop the head pictures so that they come from the server
		for (String id : new String[] { "1001", "1002" }) {
			// The cached file name is the cacheDir string resource plus history_<id>.jpg. A delete
			// of a missing file just returns false.
			new File(SharedState.activity.getString(R.string.cacheDir) + "history_" + id + ".jpg").delete();
		}
		History history = controller.setup().get();
		ListView list = (ListView) history.findViewById(R.id.history_list);
		// Rows come from a background load, so this polls until both exist.
		TestSupport.waitFor(() -> list.getChildCount() == 2);
		assertEquals("晚间新闻 " + second.getDate() + ",城市音乐节 " + first.getDate(), rows(list));
		// Each head picture loads on its own, so this waits for both rows' images.
		TestSupport.waitFor(() -> headPic(list, 0) && headPic(list, 1));

		// Row 0 is 1002. It opens ActivityList with type "history" and the stored ProductInfo,
		// including all its contents.
		list.getChildAt(0).performClick();
		Intent open = shadowOf(history).getNextStartedActivity();
		assertEquals(ActivityList.class.getName(), open.getComponent().getClassName());
		assertEquals("history", open.getStringExtra("type"));
		ProductInfo stored = (ProductInfo) open.getSerializableExtra("activityInfo");
		assertEquals("1002", stored.getId());
		assertEquals(second.getContents().size(), stored.getContents().size());
		ActivityList shown = Robolectric.buildActivity(ActivityList.class, open).setup().get();
		// ActivityList hides its history button when opened from History.
		assertEquals(View.GONE, shown.findViewById(R.id.history_button).getVisibility());

		// The row's delete button drops the row at once and removes 1002 from ActivityTable.
		list.getChildAt(0).findViewById(R.id.style_history_delete).performClick();
		assertEquals("城市音乐节 " + first.getDate(), rows(list));
		List all = ActivityTable.loadAll();
		assertEquals(1, all.size());
		assertEquals("1001", ((ProductInfo) all.get(0)).getId());
	}

	@Test
	public void noStoredActivityGivesTheEmptyToast() throws Exception {
		// Nothing has been saved in this fresh app, so History toasts instead of listing.
		controller.setup();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("没有历史记录", ShadowToast.getTextOfLatestToast().toString());
	}

	private static boolean headPic(ListView list, int row) {
		// True once the row's head picture has a drawable.
		return ((ImageView) list.getChildAt(row).findViewById(R.id.style_history_headpic)).getDrawable() != null;
	}

	/** Each row's title and date. */
	private static String rows(ListView list) {
		// The idle makes posted list updates, such as the one after a delete, show before the rows
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.add(((TextView) row.findViewById(R.id.style_history_title)).getText() + " "
					+ ((TextView) row.findViewById(R.id.style_history_date)).getText());
		}
		return String.join(",", rows);
	}
}
