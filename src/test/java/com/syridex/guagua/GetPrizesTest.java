/*
 * Robolectric tests for the GetPrizes claim form, with a ContentServer started for each test.
 * submit fills in the phone, name and ID fields and clicks submit. A valid claim finishes the form
 * with an OK result and reaches the server as JSON. An unknown gift number toasts a failure and
 * keeps the form open, and bad input is caught before anything is sent.
 */
package com.syridex.guagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.syridex.guagua.UI.GetPrizes;
import com.syridex.guagua.activity.MainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ContentServer;

/** The claim form (GetPrizes), submitted to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class GetPrizesTest {

	private ContentServer server;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void validClaimAccepted() throws Exception {
		final GetPrizes form = open("G2002");
		// The ID card value ends in X, which the form accepts.
		submit(form, "13812345678", "张三", "11010119900101123X");
		TestSupport.waitFor(() -> form.isFinishing());
		assertEquals("提交成功,我们会在活动结束后一周联系您。", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		assertTrue(shadowOf(form).getResultIntent().getBooleanExtra("isGetPrize", false));
		// Exactly one claim was recorded; its body is parsed as JSON and checked field by field.
		assertEquals(1, server.getClaims().size());
		JSONObject claim = new JSONObject(server.getClaims().get(0));
		assertEquals("G2002", claim.getString("giftNum"));
		assertEquals("13812345678", claim.getString("phone"));
		assertEquals("11010119900101123X", claim.getString("idCard"));
	}

	@Test
	public void unknownGiftNumberRefused() throws Exception {
		GetPrizes form = open("G9999");
		// The form does not reject an empty ID card, so the failure toast comes after submitting.
		submit(form, "13812345678", "张三", "");
		TestSupport.waitFor(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		assertTrue(server.getClaims().isEmpty());
	}

	@Test
	public void formChecks() throws Exception {
		GetPrizes form = open("G2002");
		// Each row holds the phone, name, ID card and expected toast; ten digits fail the phone
		// check, and ten characters fail the ID check.
		String[][] cases = { { "", "张三", "", "手机号码不能为空" }, { "13812345678", "", "", "姓名不能为空" },
				{ "1381234567", "张三", "", "手机格式不正确" }, { "13812345678", "张三", "1234567890", "身份证格式不正确" } };
		for (String[] c : cases) {
			submit(form, c[0], c[1], c[2]);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(form.isFinishing());
		assertTrue("nothing submitted", server.getClaims().isEmpty());
	}

	private GetPrizes open(String giftNum) {
		Intent intent = new Intent(main, GetPrizes.class).putExtra("giftNum", giftNum);
		return Robolectric.buildActivity(GetPrizes.class, intent).setup().get();
	}

	private static void submit(GetPrizes form, String phone, String name, String id) {
		((EditText) form.findViewById(R.id.phone_input)).setText(phone);
		((EditText) form.findViewById(R.id.name_input)).setText(name);
		((EditText) form.findViewById(R.id.id_input)).setText(id);
		// The same form is reused for every case, so each submit first overwrites all three
		// fields.
		form.findViewById(R.id.submit_bt).performClick();
	}
}
