/*
 * Collects a phone number, a name and an optional ID card number to claim a prize, checks them
 * locally, then sends them on a background thread. onCreate reads the "giftNum" extra, creates a
 * PrizeHandler and calls initViews, which finds and sizes the views. A submit click runs
 * validateInput, and only on success does submitForm send MSG_SHOW_SUBMITTING and start a
 * SubmitPrizeTask with the three values. The back button and the back key call returnToGuaJiang,
 * which sends prizeGot back as "isGetPrize".
 */
package com.syridex.guagua.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syridex.guagua.R;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.util.SharedState;
import com.syridex.guagua.view.LoadingDialog;

import java.net.URLEncoder;
import java.util.regex.Pattern;

public class GetPrizes extends Activity implements View.OnClickListener {

	/**
	 * Message codes for the PrizeHandler; of these four, only MSG_SHOW_SUBMITTING is sent within
	 * this class.
	 */
	private final int MSG_SUBMITTED = 1;
	private final int MSG_SUBMIT_FAILED = 2;
	private final int MSG_SHOW_SUBMITTING = 3;
	private final int MSG_HIDE_SUBMITTING = 4;

	// 提交的数据
	String giftNum;

	// 界面控件
	private LinearLayout topBar;
	private ImageButton backButton;
	private TextView titleText;
	private ImageButton rightButton;

	// 礼品图片
	private ImageButton prizeImage;

	// 手机输入框
	private LinearLayout phoneLayout;
	private EditText phoneInput;

	// 姓名输入框
	private LinearLayout nameLayout;
	private EditText nameInput;

	// 身份证输入框
	private LinearLayout idLayout;
	private EditText idInput;

	// 提交按钮
	private Button submitButton;

	Handler handler;
	/**
	 * Starts false in onCreate and is returned to GuaJiang as "isGetPrize"; this class itself
	 * never sets it true.
	 */
	boolean prizeGot;

	LoadingDialog loadingDialog;

	// 布局
	private void layoutViews() {

		// -1 is the value of LayoutParams.FILL_PARENT, so the top bar is full width and one
		// eleventh of the content height.
		AppUtil.setLinearLayoutParams(topBar, -1, SharedState.contentHeight / 11, 0, 0, 0, 0);
		AppUtil.setLinearLayoutParams(backButton, SharedState.contentHeight / 11 * 7 / 10 * 60 / 55, SharedState.contentHeight
				/ 11 * 7 / 10, 5, 0, 0, 0);
		AppUtil.setLinearLayoutParams(
				titleText,
				SharedState.screenWidth.intValue() - SharedState.contentHeight / 11 * 7 / 10 * 60 / 55 * 2 - 10,
				LayoutParams.FILL_PARENT, 0, 0, 0, 0);

		// One third of the width, with the height kept at 152:187 and a left margin of one third
		// so the image is centred. With screenWidth 480 that is 160 wide and 160*152/187 =
		// 130 tall.
		AppUtil.setLinearLayoutParams(prizeImage, SharedState.screenWidth.intValue() / 3,
				SharedState.screenWidth.intValue() / 3 * 152 / 187, SharedState.screenWidth.intValue() / 3,
				SharedState.contentHeight / 11, 0, 0);

		// Each input row is 22/24 of the screen wide with a 1/24 margin (440 and 20 for a width of
		// 480) and one eleventh of the content high; the phone row sits contentHeight / 48 below
		// the image and the later rows contentHeight / 32 apart.
		AppUtil.setLinearLayoutParams(phoneLayout, SharedState.screenWidth.intValue() * 22 / 24,
				SharedState.contentHeight / 11, SharedState.screenWidth.intValue() / 24, SharedState.contentHeight / 48,
				0, 0);
		AppUtil.setLinearLayoutParams(nameLayout, SharedState.screenWidth.intValue() * 22 / 24,
				SharedState.contentHeight / 11, SharedState.screenWidth.intValue() / 24, SharedState.contentHeight / 32,
				0, 0);
		AppUtil.setLinearLayoutParams(idLayout, SharedState.screenWidth.intValue() * 22 / 24,
				SharedState.contentHeight / 11, SharedState.screenWidth.intValue() / 24, SharedState.contentHeight / 32,
				0, 0);
		AppUtil.setLinearLayoutParams(submitButton, SharedState.screenWidth.intValue() * 22 / 24,
				LayoutParams.WRAP_CONTENT, SharedState.screenWidth.intValue() / 24, SharedState.contentHeight / 32, 0, 0);
	}

	/**
	 * Same exit path as the back key: the result carries prizeGot, finish closes the screen, then
	 * the fade transition is applied.
	 */
	final void returnToGuaJiang() {

		// 返回时用Intent传回prizeGot的值
		Intent intent = new Intent();
		intent.setClass(this, GuaJiang.class);
		intent.putExtra("isGetPrize", prizeGot);
		setResult(RESULT_OK, intent);
		finish();
		// 进出场动画：淡出
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}

	// 提交领奖表单
	
	private void submitForm() {

		// The submitting state is requested before the thread starts so it shows while the request
		// runs.
		handler.sendEmptyMessage(MSG_SHOW_SUBMITTING);

		// 获取输入框中的内容
		String phone = phoneInput.getText().toString();
		// Only the name is URL-encoded, with the one-argument URLEncoder.encode that uses the
		// platform default charset; phone and ID are passed as typed after matching the digit
		// patterns in validateInput.
		String username = URLEncoder.encode(nameInput.getText().toString());
		String identity = idInput.getText().toString();

		// 提交领奖表单
		new Thread(new SubmitPrizeTask(this, username, phone, identity)).start();
	}

	// 验证输出输入是否正确
	private boolean validateInput() {

		// Values are read as typed and not trimmed, so a field holding only spaces counts as
		// non-empty.
		String phone = phoneInput.getText().toString();
		String username = nameInput.getText().toString();
		String idCardNumber = idInput.getText().toString();

		boolean validateResult = false;

		// 手机
		Pattern phonePattern = Pattern.compile("^[1][3-8]+\\d{9}");

		// Checks run in order and only the first failure is toasted: empty phone, empty name,
		// phone format, then ID format. The phone must match whole: a 1, a run of digits 3 to 8,
		// then exactly nine digits, so 13812345678 passes and 12812345678 fails on its second
		// digit.
		if (phone.length() <= 0) {
			AppUtil.showToast(this, "手机号码", "不能", "为空", Toast.LENGTH_SHORT);
		} else if (username.length() <= 0) {
			AppUtil.showToast(this, "姓名", "不能", "为空", Toast.LENGTH_SHORT);
		} else if (!phonePattern.matcher(phone).matches()) {
			AppUtil.showToast(this, "手机格式", "不正确", "", Toast.LENGTH_SHORT);
		} else if (idCardNumber.length() > 0
				&& !Pattern.compile("^\\d{15}$|^\\d{17}(?:\\d|x|X)$").matcher(idCardNumber).matches()) {
			// Reached only for a non-empty ID that is neither 15 digits nor 17 digits followed by
			// a digit, x or X; an empty ID skips this check.
			AppUtil.showToast(this, "身份证格式", "不正确", "", Toast.LENGTH_SHORT);
		} else {
			validateResult = true;
		}
		return validateResult;
	}

	// 初始化UI
	public void initViews() {

		topBar = (LinearLayout) findViewById(R.id.topbar);
		backButton = (ImageButton) findViewById(R.id.header_back_bt);
		titleText = (TextView) findViewById(R.id.header_text);
		rightButton = (ImageButton) findViewById(R.id.header_right_bt);

		titleText.setText("领奖");
		rightButton.setVisibility(View.INVISIBLE);

		prizeImage = (ImageButton) findViewById(R.id.prize_image);

		phoneLayout = (LinearLayout) findViewById(R.id.phone_layout);
		phoneInput = (EditText) findViewById(R.id.phone_input);

		nameLayout = (LinearLayout) findViewById(R.id.name_layout);
		nameInput = (EditText) findViewById(R.id.name_input);

		idLayout = (LinearLayout) findViewById(R.id.id_layout);
		idInput = (EditText) findViewById(R.id.id_input);

		submitButton = (Button) findViewById(R.id.submit_bt);

		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// Sizing needs the views found above, so it runs last.
		layoutViews();
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		// 返回按钮
		case R.id.header_back_bt:
			returnToGuaJiang();
			break;

		// 提交
		case R.id.submit_bt:
			// Each click that passes validation starts a new submission thread.
			if (validateInput()) {
				submitForm();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// ADJUST_PAN pans the window when the soft keyboard opens so the focused input stays in
		// view.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		AppUtil.addActivity(this);
		setContentView(R.layout.getprizes);

		// 获得卡号
		giftNum = this.getIntent().getStringExtra("giftNum");
		// Created before initViews, so the handler exists before any click can submit.
		handler = new PrizeHandler(this);
		prizeGot = false;

		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {

		// 按系统返回键
		case KeyEvent.KEYCODE_BACK:
			// 结束掉当前活动，返回刮刮乐
			returnToGuaJiang();
			break;
		}
		// Returns false for every key, so a back press is reported as not handled even though the
		// screen has finished.
		return false;
	}
}
