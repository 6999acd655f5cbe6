/*
 * Checks GuaBao, the news screen, under Robolectric. Before each test, MainActivity is built and
 * its next screen is taken off the started-activity record, and then a fresh GuaBao is built.
 * Tests either click a tab or send raw touch events to the pager. They then check three things:
 * each tab's text colour against SELECTED, the URL its WebView last loaded, and where settle()
 * says the pager and the indicator came to rest. Other tests call the WebView's clients directly,
 * to cover forclient links, load errors and JS alerts, or click the ting and qu buttons and check
 * which activity starts next.
 */
package com.syridex.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.syridex.guagua.UI.Detail;
import com.syridex.guagua.UI.GuaBao;
import com.syridex.guagua.UI.GuaQu;
import com.syridex.guagua.UI.GuaTing;
import com.syridex.guagua.activity.MainActivity;
import com.syridex.guagua.model.ActivityDetail;
import com.syridex.guagua.view.HorizontalPager;

import java.net.URLEncoder;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The news: tabs, the pager's swipe, forclient links, the clients, the ting / qu buttons. */
@RunWith(RobolectricTestRunner.class)
public class GuaBaoTest {

	/**
	 * The text colour of the current tab. Any other colour is read as not selected.
	 */
	private static final int SELECTED = Color.parseColor("#004B97");

	private GuaBao bao;

	@Before
	public void start() {
		// Running MainActivity's start-up first means GuaBao is created after it. The screen it
		// queues is read off here, so later getNextStartedActivity checks see only what GuaBao
		// starts.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(main).getNextStartedActivity(); // the splash
		bao = Robolectric.buildActivity(GuaBao.class).setup().get();
	}

	private int tabColor(int id) {
		// The cast holds only for tab ids whose view is a TextView.
		return ((TextView) bao.findViewById(id)).getCurrentTextColor();
	}

	private String lastUrl(int id) {
		// Comes from Robolectric's WebView shadow: the last URL handed to loadUrl, or null if
		// none.
		return shadowOf((WebView) bao.findViewById(id)).getLastLoadedUrl();
	}

	/** Lets the pager's scroll run out, and returns where the pager and the indicator end. */
	private int[] settle() {
		HorizontalPager pager = (HorizontalPager) bao.findViewById(R.id.bottombar_viewpager);
		// Moving the looper clock on 3 s lets the pager's time-based scroll pass its end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Nothing is drawn in the test, so computeScroll is called by hand to apply the scroller's
		// final position.
		pager.computeScroll();
		Animation slide = bao.findViewById(R.id.indicator_bottombar).getAnimation();
		Transformation t = new Transformation();
		// An Animation must be initialized before getTransformation. Sampling at 0 fixes its start
		// time, and sampling at 1000 ms gives the end state for any slide of at most that length.
		slide.initialize(1, 1, 1, 1);
		slide.getTransformation(0, t);
		slide.getTransformation(1000, t);
		float[] m = new float[9];
		t.getMatrix().getValues(m);
		// m[2] is the matrix's x translation. The screen index is scrollX divided by the page
		// width, so scrollX 1440 over width 720 gives screen 2.
		return new int[] { pager.getScrollX() / pager.getWidth(), Math.round(m[2]) };
	}

	@Test
	public void tabClickSwitchesScreenAndIndicator() {
		// A positive width shows that layout has run. The indicator is expected to move by whole
		// multiples of this width.
		int tab = bao.findViewById(R.id.guaniu_button).getWidth();
		assertTrue(tab > 0);
		assertEquals(SELECTED, tabColor(R.id.guaniu_button));
		// guazu is the third tab: pager index 2, with its WebView on path /371 and the indicator
		// two tab widths along.
		bao.findViewById(R.id.guazu_button).performClick();
		assertEquals(SELECTED, tabColor(R.id.guazu_button));
		assertTrue(tabColor(R.id.guaniu_button) != SELECTED);
		assertTrue(lastUrl(R.id.bottombar_3_webview).endsWith("/371"));
		int[] at = settle();
		assertEquals(2, at[0]);
		assertEquals(2 * tab, at[1]);
	}

	@Test
	public void swipeMovesToNextScreenAndTab() {
		HorizontalPager pager = (HorizontalPager) bao.findViewById(R.id.bottombar_viewpager);
		int w = pager.getWidth();
		long t = SystemClock.uptimeMillis();
		float y = pager.getHeight() / 2f;
		// The finger goes down at 80% of the width and then moves 12% left every 20 ms. That gives
		// 68, 56, 44, 32 and 20%, and it lifts at 110 ms. A 60% leftward drag should land on index
		// 1, the guaguan tab, which loads /370.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.8f, y, 0));
		for (int i = 1; i <= 5; i++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, w * (0.8f - 0.12f * i), y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, w * 0.2f, y, 0));
		assertEquals(SELECTED, tabColor(R.id.guaguan_button));
		assertTrue(lastUrl(R.id.bottombar_2_webview).endsWith("/370"));
		int[] at = settle();
		assertEquals(1, at[0]);
		assertEquals(bao.findViewById(R.id.guaniu_button).getWidth(), at[1]);
	}

	@Test
	public void forclientLinkOpensDetailOnce() throws Exception {
		WebView web = (WebView) bao.findViewById(R.id.bottombar_1_webview);
		WebViewClient client = shadowOf(web).getWebViewClient();
		// openDetail's parameter object turns into the ActivityDetail passed to Detail. The JSON
		// is URL-encoded after the forclient host, and a true return means the client handled the
		// URL itself.
		String json = "{\"method\":\"openDetail\",\"parameter\":{\"title\":\"新闻\",\"type\":1,\"detailUrl\":\"http://h/d.html\"}}";
		assertTrue(client.shouldOverrideUrlLoading(web, "http://forclient/" + URLEncoder.encode(json, "UTF-8")));
		Intent next = shadowOf(bao).getNextStartedActivity();
		assertEquals(Detail.class.getName(), next.getComponent().getClassName());
		// The Detail intent carries the entry as the serializable extra "data".
		ActivityDetail entry = (ActivityDetail) next.getSerializableExtra("data");
		assertEquals("新闻", entry.getTitle());
		assertEquals(1, entry.getType());
		assertEquals("http://h/d.html", entry.getDetailUrl());
		// only one detail opens until the screen comes back
		client.shouldOverrideUrlLoading(web, "http://forclient/" + URLEncoder.encode(json, "UTF-8"));
		// A null here shows the second forclient link started nothing.
		assertNull(shadowOf(bao).getNextStartedActivity());

		// other links load in place; a load error shows the error page; a JS alert becomes a dialog
		client.shouldOverrideUrlLoading(web, "http://h/other.html");
		assertEquals("http://h/other.html", shadowOf(web).getLastLoadedUrl());
		// -2 is WebViewClient.ERROR_HOST_LOOKUP. Any reported error makes the client load the
		// bundled error page.
		client.onReceivedError(web, -2, "down", "http://h/other.html");
		assertEquals("file:///android_asset/showerror.html", shadowOf(web).getLastLoadedUrl());
		boolean[] answered = { false };
		// The lambda runs when the JsResult is confirmed or cancelled. It is set true with no
		// dialog button clicked, so the app answers the alert itself.
		shadowOf(web).getWebChromeClient().onJsAlert(web, "http://h/", "你好", new JsResult(r -> answered[0] = true));
		assertEquals("你好", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue("the page's script goes on", answered[0]);
	}

	@Test
	public void tingAndQuButtonsSwitchScreens() {
		// ting starts GuaTing and finishes GuaBao, so a second GuaBao is built to try qu.
		bao.findViewById(R.id.vpager_1_ting).performClick();
		assertEquals(GuaTing.class.getName(), shadowOf(bao).getNextStartedActivity().getComponent().getClassName());
		assertTrue(bao.isFinishing());
		GuaBao other = Robolectric.buildActivity(GuaBao.class).setup().get();
		other.findViewById(R.id.vpager_1_qu).performClick();
		assertEquals(GuaQu.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
	}
}
