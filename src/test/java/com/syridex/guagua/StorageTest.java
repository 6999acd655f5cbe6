/*
 * Checks the storage rules behind History, with the local ContentServer and MainActivity built
 * first. Activities 1001 and 1002 are fetched and saved. The test checks that each id is stored
 * once, that loadAll returns the newest first, and that every content kind comes back with its
 * fields: videos, votes, shop guides and music. Deleting 1001 must also empty its child lists and
 * leave 1002 whole, and saving 1001 again must restore all six contents.
 */
package com.syridex.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syridex.database.ActivityApi;
import com.syridex.database.ActivityTable;
import com.syridex.database.ArchiveVoteDao;
import com.syridex.database.MusicArchiveDao;
import com.syridex.database.ShopGuideArchiveDao;
import com.syridex.database.VideoArchiveDao;
import com.syridex.guagua.activity.MainActivity;
import com.syridex.guagua.model.ActivityDetail;
import com.syridex.guagua.model.CodeInfo;
import com.syridex.guagua.model.Contact;
import com.syridex.guagua.model.ContactDetail;
import com.syridex.guagua.model.ProductInfo;
import com.syridex.guagua.model.TextTriple;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ContentServer;

/** The storage rules behind History's activity store. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

	private ContentServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		Robolectric.buildActivity(MainActivity.class).setup(); // sets SharedState.activity, the database's context
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void activityRoundTripWithEveryContentKind() throws Exception {
		ProductInfo music = ActivityApi.fetchActivityById("1001");
		ProductInfo news = ActivityApi.fetchActivityById("1002");
		// save returns true for a new id and false for one already stored.
		assertTrue(ActivityTable.save(music));
		assertFalse("stored once", ActivityTable.save(music));
		assertTrue(ActivityTable.save(news));

		List all = ActivityTable.loadAll();
		assertEquals(2, all.size());
		// loadAll puts the most recently saved activity first, so 1002 comes before 1001.
		assertEquals("newest first", "1002", ((ProductInfo) all.get(0)).getId());
		ProductInfo stored = (ProductInfo) all.get(1);
		assertEquals("1001", stored.getId());
		assertEquals(music.getTitle(), stored.getTitle());
		assertEquals(music.getDate(), stored.getDate());
		List contents = stored.getContents();
		// Activity 1001 comes back with six contents.
		assertEquals(6, contents.size());
		for (int i = 0; i < music.getContents().size(); i++) {
			ActivityDetail sent = (ActivityDetail) music.getContents().get(i);
			// Contents are matched by id, so their stored order does not matter.
			ActivityDetail back = find(contents, sent.getId());
			assertEquals(sent.getType(), back.getType());
			assertEquals(sent.getTitle(), back.getTitle());
			// Concatenating url and width checks both fields with a single assert.
			assertEquals(sent.getDetailUrl() + sent.getWidth(), back.getDetailUrl() + back.getWidth());
		}
		// For a video, the company field holds the clip URL and the position field holds its
		// length.
		ContactDetail video = (ContactDetail) find(contents, "v1001").getVideoList().get(0);
		assertEquals("http://127.0.0.1:" + server.getPort() + "/files/video/clip.mp4", video.getCompany());
		assertEquals("clip length", "01:35", video.getPosition());
		ActivityDetail vote = find(contents, "t1001");
		assertEquals(42, vote.getMaxCount());
		// Index 1 is the second vote option, whose code holds its label.
		assertEquals("乐队乙", ((CodeInfo) vote.getVoteOptions().get(1)).getCode());
		assertEquals("纪念T恤", ((Contact) find(contents, "s1001").getShopguideList().get(0)).getPhone());
		assertEquals("开场曲", ((TextTriple) find(contents, "m1001").getMusicList().get(0)).getSecond());

		// Deleting 1001 also clears the video, vote, shop-guide and music rows kept under its
		// content ids, while 1002 keeps both of its contents.
		ActivityTable.delete("1001");
		all = ActivityTable.loadAll();
		assertEquals(1, all.size());
		assertEquals(2, ((ProductInfo) all.get(0)).getContents().size());
		assertTrue(VideoArchiveDao.loadVideoList("v1001").isEmpty());
		assertTrue(ArchiveVoteDao.loadVoteItems("t1001").isEmpty());
		assertTrue(ShopGuideArchiveDao.loadShopGuideList("s1001").isEmpty());
		assertTrue(MusicArchiveDao.loadMusicList("m1001").isEmpty());
		// After the delete the id is free, so saving again succeeds and brings back all six
		// contents.
		assertTrue("stored again after delete", ActivityTable.save(music));
		assertEquals(6, ((ProductInfo) ActivityTable.loadAll().get(0)).getContents().size());
	}

	private static ActivityDetail find(List contents, String name) {
		// Searches the contents by id in order and returns the first match.
		for (int i = 0; i < contents.size(); i++) {
			if (name.equals(((ActivityDetail) contents.get(i)).getId())) {
				return (ActivityDetail) contents.get(i);
			}
		}
		// A missing id fails the test here, rather than with a null cast later.
		throw new AssertionError("no content " + name);
	}
}
