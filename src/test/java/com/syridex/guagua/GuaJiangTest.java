/*
 * Checks scratching a card in GuaJiang on a fixed 720x1280dp screen, against the local
 * ContentServer. openCard builds GuaQu, waits for its three rows and taps one row's icon; the
 * captured intent then opens GuaJiang. Rows 0, 1 and 2 give cards 2001 (coupon win), 2002 (claim
 * win) and 2003 (no win). scratch draws a short drag on the surface, unopened reads which ids the
 * card store still has unopened, and back presses Back. returnToGuaQu passes GuaJiang's result to
 * GuaQu, and list reads the titles GuaQu still shows.
 */
package com.syridex.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syridex.database.ScratchCardDao;
import com.syridex.guagua.UI.DownloadCoupon;
import com.syridex.guagua.UI.GetPrizes;
import com.syridex.guagua.UI.GuaJiang;
import com.syridex.guagua.UI.GuaQu;
import com.syridex.guagua.model.ItemInfo;
import com.syridex.guagua.util.PrefsUtil;
import com.syridex.guagua.util.SharedState;
import com.syridex.guagua.view.ConfirmDialog;

import java.time.Duration;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ContentServer;

/** A card opened from GuaQu (2001 coupon win, 2002 claim win, 2003 no win) is scratched in GuaJiang. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp")
public class GuaJiangTest {

	private ContentServer server;
	/**
	 * openCard sets guaQu and cardIntent, and returnToGuaQu reuses them, so a test must call
	 * openCard first.
	 */
	private GuaQu guaQu;
	private Intent cardIntent;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// MainActivity is never built here, so the sizes it would record are set by hand.
		SharedState.contentHeight = 1100;
		SharedState.screenWidth = 720;
		// the preferences object is kept statically; each test runs in a fresh app with fresh preferences
		PrefsUtil.prefs = null;
	}

	@After
	public void tearDown() {
		// Each test starts its own server, so this one is stopped to free its port.
		server.stop();
	}

	@Test
	public void couponWinIsScratchedAndLeavingAsksThenReturnsTheIdToGuaQu() throws Exception {
		GuaJiang card = openCard(0);
		TextView rubbler = (TextView) card.findViewById(R.id.ggk_ji_surface);
		View prize = card.findViewById(R.id.ggk_ji_getprizebtn);
		assertEquals("早餐八折券", rubbler.getText().toString());
		assertEquals("有效期至2024-12-31", ((TextView) card.findViewById(R.id.ggk_ji_statustext)).getText().toString());
		// The ticket image loads in the background, so this polls until it has a drawable.
		TestSupport.waitFor(() -> ((ImageView) card.findViewById(R.id.ggk_ji_ticket)).getDrawable() != null);
		assertEquals("2001,2002,2003", unopened());

		// One stroke is enough to mark 2001 opened in the store.
		scratch(rubbler);
		assertEquals("2002,2003", unopened());
		// The button starts off after scratching and turns on later, which waitFor polls for.
		assertFalse("enabled only after the delay", prize.isEnabled());
		TestSupport.waitFor(prize::isEnabled);

		prize.performClick();
		ShadowActivity.IntentForResult coupon = shadowOf(card).getNextStartedActivityForResult();
		assertEquals(DownloadCoupon.class.getName(), coupon.intent.getComponent().getClassName());
		// The coupon image URL is built on the running server's port.
		assertEquals("http://127.0.0.1:" + server.getPort() + "/files/img/coupon1.png", coupon.intent.getStringExtra("giftSrc"));

		// While the coupon is unused, Back shows a ConfirmDialog instead of finishing.
		back(card);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask instanceof ConfirmDialog && ask.isShowing());
		assertFalse(card.isFinishing());
		// Confirming finishes the card with ggk_id 2001, and GuaQu then drops that row.
		ask.findViewById(R.id.confirm_ok).performClick();
		assertEquals("2001", returnToGuaQu(card));
		assertEquals("周末抽奖,每日一刮", list());
	}

	@Test
	public void claimWinOpensGetPrizesAndOnceClaimedLeavesWithoutAsking() throws Exception {
		GuaJiang card = openCard(1);
		View prize = card.findViewById(R.id.ggk_ji_getprizebtn);
		scratch(card.findViewById(R.id.ggk_ji_surface));
		TestSupport.waitFor(prize::isEnabled);

		prize.performClick();
		ShadowActivity.IntentForResult claim = shadowOf(card).getNextStartedActivityForResult();
		assertEquals(GetPrizes.class.getName(), claim.intent.getComponent().getClassName());
		// The claim screen gets the card's gift number, G2002.
		assertEquals("G2002", claim.intent.getStringExtra("giftNum"));

		// An isGetPrize of true turns the button off. After that, Back finishes with no
		// ConfirmDialog.
		shadowOf(card).receiveResult(claim.intent, Activity.RESULT_OK, new Intent().putExtra("isGetPrize", true));
		assertFalse(prize.isEnabled());
		back(card);
		assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		assertEquals("2002", returnToGuaQu(card));
		assertEquals("早餐优惠券,每日一刮", list());
	}

	@Test
	public void noWinKeepsThePrizeButtonOffAndAnUnscratchedCardStaysListed() throws Exception {
		GuaJiang card = openCard(2);
		assertEquals("谢谢参与", ((TextView) card.findViewById(R.id.ggk_ji_surface)).getText().toString());
		// Backing out of an unscratched card returns an empty id. The row stays listed and the
		// store still has 2003 unopened.
		back(card);
		assertEquals("", returnToGuaQu(card));
		assertEquals("早餐优惠券,周末抽奖,每日一刮", list());
		assertEquals("2001,2002,2003", unopened());

		// cardIntent still holds row 2's intent, so the same no-win card opens again.
		card = Robolectric.buildActivity(GuaJiang.class, cardIntent).setup().get();
		View prize = card.findViewById(R.id.ggk_ji_getprizebtn);
		scratch(card.findViewById(R.id.ggk_ji_surface));
		assertEquals("2001,2002", unopened());
		// Waiting 700 ms of real time and 700 ms of looper time lets the win delay pass on either
		// clock. A button that is still off therefore stays off for a no-win card, and is not
		// merely late.
		Thread.sleep(700);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertFalse(prize.isEnabled());
		back(card);
		assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
		assertEquals("2003", returnToGuaQu(card));
		assertEquals("早餐优惠券,周末抽奖", list());
	}

	/** Opens GuaQu, lets it load the cards from the server, and taps the row's icon as a user does. */
	private GuaJiang openCard(int row) throws Exception {
		ActivityController<GuaQu> controller = Robolectric.buildActivity(GuaQu.class);
		// SharedState.activity gets the GuaQu instance before setup, so code run in onCreate
		// already sees it.
		SharedState.activity = controller.get();
		guaQu = controller.setup().get();
		ListView rows = (ListView) guaQu.findViewById(android.R.id.list);
		// Rows come from a background load, so this waits for the adapter and all three children.
		TestSupport.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 3);
		rows.getChildAt(row).findViewById(R.id.ggk_icon).performClick();
		ShadowActivity.IntentForResult next = shadowOf(guaQu).getNextStartedActivityForResult();
		// GuaQu starts GuaJiang for a result. The intent is kept so that receiveResult can match
		// GuaQu's request.
		cardIntent = next.intent;
		return Robolectric.buildActivity(GuaJiang.class, cardIntent).setup().get();
	}

	/** Hands the card's result to GuaQu and answers the id it returned. */
	private String returnToGuaQu(GuaJiang card) {
		assertTrue(card.isFinishing());
		Intent result = shadowOf(card).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
		// receiveResult finds the request code by matching this intent against what GuaQu started
		// for a result. The idle then runs any list update GuaQu posts.
		shadowOf(guaQu).receiveResult(cardIntent, Activity.RESULT_OK, result);
		shadowOf(Looper.getMainLooper()).idle();
		return result.getStringExtra("ggk_id");
	}

	/** The titles of the rows GuaQu shows. */
	private String list() {
		shadowOf(Looper.getMainLooper()).idle();
		ListView rows = (ListView) guaQu.findViewById(android.R.id.list);
		List<String> titles = new ArrayList<>();
		// The loop stops at once if the list is not visible, so an empty list gives an empty
		// string.
		for (int i = 0; rows.getVisibility() == View.VISIBLE && i < rows.getChildCount(); i++) {
			titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.ggk_title)).getText().toString());
		}
		return String.join(",", titles);
	}

	private static String unopened() {
		List<String> ids = new ArrayList<>();
		// Ids come in the store's order and are joined with commas, e.g. "2002,2003" once 2001 is
		// opened.
		for (Object card : ScratchCardDao.loadUnopenedCards()) {
			ids.add(((ItemInfo) card).getId());
		}
		return String.join(",", ids);
	}

	private static void back(Activity activity) {
		// Only ACTION_DOWN is sent, and that is enough for these screens. The idle runs whatever
		// the key posts, such as the dialog or the finish.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger drawn across the view. */
	private static void scratch(View view) {
		long t = SystemClock.uptimeMillis();
		// The finger goes down at (5,5), moves to (40,15) 20 ms later and lifts at 40 ms, all in
		// the view's own coordinates.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 40, 15, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 40, 15, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
