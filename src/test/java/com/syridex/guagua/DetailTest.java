/*
 * Robolectric tests for the detail page and the video player. Setup starts a ContentServer, opens
 * ActivityList for id 1001, waits for the video button, clicks it and builds Detail from the
 * started intent. One test checks the loaded page, alert links and sharing. The other follows the
 * page's player link and checks that PlayerActivity plays the clip, saves the position on leaving,
 * resumes it with a toast, and starts over after leaving within the last second.
 */
package com.syridex.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import com.syridex.guagua.UI.ActivityList;
import com.syridex.guagua.UI.Detail;
import com.syridex.guagua.activity.MainActivity;
import com.syridex.guagua.activity.PlayerActivity;
import com.syridex.guagua.model.OrderDetail;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentServer;

/** An entry's detail page, and the video player it opens. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	private ContentServer server;
	private String base;
	private Detail detail;
	private WebView web;

	@Before
	public void openVideoDetail() throws Exception {
		server = TestSupport.startServer();
		// The expected URLs are built from the base URL in the guagua.server system property.
		base = System.getProperty("guagua.server");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).clearNextStartedActivities();
		// The intent has no component; buildActivity supplies ActivityList.
		Intent intent = new Intent().putExtra("id", "1001").putExtra("type", "audioDNA");
		ActivityList list = Robolectric.buildActivity(ActivityList.class, intent).setup().get();
		View video = list.findViewById(R.id.video_button);
		TestSupport.waitFor(() -> video.getVisibility() == View.VISIBLE);
		video.performClick();
		detail = Robolectric.buildActivity(Detail.class, shadowOf(list).getNextStartedActivity()).setup().get();
		web = detail.findViewById(R.id.detail_webview);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void detailShowsPageAlertsAndShares() throws Exception {
		assertEquals(base + "/files/pages/video.html", shadowOf(web).getLastLoadedUrl());
		// A dialog is already showing once Detail is set up.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// The WebView client turns an alert: link into an alert dialog whose message is the
		// URL-decoded text.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alert:" + URLEncoder.encode("投票已结束", "UTF-8"));
		assertEquals("投票已结束", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		detail.findViewById(R.id.share_imagebutton).performClick();
		// The share message starts with a fixed label followed by the page URL.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.startsWith("精彩回放 : " + base + "/files/pages/video.html"));
	}

	@Test
	public void playerPlaysAndResumesWhereLeft() throws Exception {
		// Reads the served page and takes its first forclient link, up to the next double quote.
		String link = new Scanner(new URL(base + "/files/pages/video.html").openStream(), "UTF-8")
				.findWithinHorizon("http://forclient/[^\"]+", 0);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
		Intent play = shadowOf(detail).getNextStartedActivity();

		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
		VideoView video = player.findViewById(R.id.playvideo);
		assertEquals(base + "/files/video/clip.mp4", shadowOf(video).getVideoURIString());
		shadowOf(video).setDuration(95000);
		video.seekTo(65000); // played up to 1:05
		player.findViewById(R.id.backImage).performClick();
		assertTrue(player.isFinishing());

		// A new player built from the same intent resumes: 65000 ms shows as 01:05 in the toast
		// and becomes the current position.
		player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
		video = player.findViewById(R.id.playvideo);
		shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
		assertEquals("上次观看到01:05", ShadowToast.getTextOfLatestToast());
		assertEquals(65000, video.getCurrentPosition());

		// left within the last second: the next time starts from the beginning
		shadowOf(video).setDuration(95000);
		// 94500 is 500 ms before the 95000 ms end, within the last second, so no position is kept.
		video.seekTo(94500);
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(player.isFinishing());
		player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
		video = player.findViewById(R.id.playvideo);
		// Counting toasts before prepare proves that no resume toast is shown.
		int toasts = ShadowToast.shownToastCount();
		shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(0, video.getCurrentPosition());

		// a video without an id keeps no position, and back still leaves
		OrderDetail noId = (OrderDetail) play.getSerializableExtra("data");
		// The player gets a copy of the intent with the emptied OrderDetail under data.
		noId.setId("");
		player = Robolectric.buildActivity(PlayerActivity.class, new Intent(play).putExtra("data", noId)).setup().get();
		player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(player.isFinishing());
	}
}
