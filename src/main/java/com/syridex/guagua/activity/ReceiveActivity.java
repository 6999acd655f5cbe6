/*
 * Shows a pushed message page in a WebView. onCreate records this as the running activity in
 * SharedState if none is set, fills SharedState's MAC hash and screen metrics, reads the "url" and
 * "isOpen" extras, lays out the title bar and loads the page hidden until ProgressChromeClient
 * reveals it at 100 percent. Leaving by the back button or key starts GuaTing first when isOpen is
 * "no". parseVideoInfo and startPlayer turn a pushed playVideo JSON object into an OrderDetail and
 * open PlayerActivity with it.
 */
package com.syridex.guagua.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.syridex.guagua.R;
import com.syridex.guagua.UI.GuaTing;
import com.syridex.guagua.model.OrderDetail;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.util.CryptoUtil;
import com.syridex.guagua.util.PrefsUtil;
import com.syridex.guagua.util.SharedState;
import com.syridex.guagua.util.ZoomTouchListener;
import com.syridex.guagua.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveActivity extends Activity implements View.OnClickListener {
	/**
	 * 屏幕高度
	 */
	private int screenHeight;
	/**
	 * 顶部状态栏高度
	 */
	private Integer statusBarHeight;
	/**
	 * 应用顶部标题栏图层
	 */
	private LinearLayout titleBar;
	/**
	 * 返回按钮
	 */
	private ImageButton backButton;
	/**
	 * 标题文本框
	 */
	private TextView titleView;
	/**
	 * 右侧菜单按钮
	 */
	private ImageButton rightButton;
	/**
	 * webView显示页面
	 */
	WebView webView;
	/**
	 * 页面地址
	 */
	private String url;
	/**
	 * 页面标题
	 */
	String title;

	/**
	 * 加载数据进程显示
	 */
	Handler handler;
	/**
	 * 标记应用是否已打开
	 */
	private String openFlag;

	/**
	 * 加载数据对话框
	 */
	LoadingDialog progressView;

	/**
	 * CODE_ONE is sent just before the page starts loading; ProgressChromeClient sends 2 as a
	 * literal when loading completes.
	 */
	private final int CODE_ONE = 1;
	private final int CODE_TWO = 2;
	private final int CODE_THREE = 3;
	private final int CODE_FOUR = 4;
	private final int CODE_FIVE = 5;

	/**
	 * 解析推送的视频信息
	 */
	OrderDetail parseVideoInfo(String s) {

		// Stays null unless method equals playVideo; any malformed JSON or missing key makes
		// getString or getJSONObject throw, which also yields null.
		OrderDetail orderDetail = null;

		try {
			// Expected shape:
			// {"method":"playVideo","parameter":{"id","title","headPic","host","formats_url":{"cq","gq","bq","lc"}}},
			// every value read as a string.
			JSONObject json = new JSONObject(s);
			String method = json.getString("method");
			if ("playVideo".equals(method)) {
				orderDetail = new OrderDetail();
				JSONObject para = json.getJSONObject("parameter");
				orderDetail.setId(para.getString("id"));
				orderDetail.setTitle(para.getString("title"));
				orderDetail.setHeadPic(para.getString("headPic"));
				// Pushed videos are always marked live, so PlayerActivity attaches no media
				// controller for them.
				orderDetail.setLive(1);
				orderDetail.setHost(para.getString("host"));
				JSONObject formatsUrl = para.getJSONObject("formats_url");
				orderDetail.setCqUrl(formatsUrl.getString("cq"));
				orderDetail.setGqUrl(formatsUrl.getString("gq"));
				// PlayerActivity plays host + bq URL, so these two values decide the stream
				// address.
				orderDetail.setBqUrl(formatsUrl.getString("bq"));
				orderDetail.setLcUrl(formatsUrl.getString("lc"));
			}

		} catch (JSONException ex) {
			ex.printStackTrace();
			orderDetail = null;
		}

		return orderDetail;
	}

	void startPlayer(OrderDetail orderDetail) {
		Intent intent = new Intent();

		intent.setClass(ReceiveActivity.this, PlayerActivity.class);
		Bundle bundle = new Bundle();
		// "data" is the key PlayerActivity.onCreate reads back with getSerializableExtra.
		bundle.putSerializable("data", orderDetail);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 布局
	 */
	private void layoutViews() {

		// 标题栏
		AppUtil.setLinearLayoutParams(titleBar, LayoutParams.FILL_PARENT,
				SharedState.contentHeight / 11, 0, 0, 0, 0);
		// 返回按钮
		AppUtil.setLinearLayoutParams(backButton,
				((SharedState.contentHeight / 11 * 7 / 10) * 60) / 55,
				(SharedState.contentHeight / 11 * 7 / 10), 5, 0, 0, 0);
		// 右侧菜单按钮
		AppUtil.setLinearLayoutParams(rightButton,
				(SharedState.contentHeight / 11 * 7 / 10),
				(SharedState.contentHeight / 11 * 7 / 10), 0, 0, 5, 0);
		// 标题文本框
		int i = (SharedState.screenWidth
				- (((SharedState.contentHeight / 11 * 7 / 10) * 60) / 55) * 2 - 10);
		// The title takes the width left after two back-button widths and 10; e.g. contentHeight
		// 1800 gives 1800/11*7/10 = 114, a button width of 114*60/55 = 124, so on a 1080 screen
		// the title gets 1080 - 248 - 10 = 822.
		AppUtil.setLinearLayoutParams(titleView, i, LayoutParams.FILL_PARENT,
				0, 0, 0, 0);
	}

	/**
	 * 设置webView
	 */
	private void setupWebView() {
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocus();
		// The page stays invisible until ProgressChromeClient sees progress 100; CODE_ONE goes out
		// first, so handler must already exist when this runs.
		webView.setVisibility(View.INVISIBLE);
		handler.sendEmptyMessage(CODE_ONE);

		webView.loadUrl(url);

		if (webView != null) {
			// 设置WebChromeClient类
			webView.setWebChromeClient(new ProgressChromeClient(this));

			// 设置WebViewClient类
			webView.setWebViewClient(new ReceiveWebViewClient(this));
		}
	}

	/**
	 * 通过反射读取系统状态栏高度
	 */
	public int getStatusBarHeight() {
		// Looks up the platform's internal status_bar_height id by reflection and converts it to
		// pixels; if any listed exception is caught the result stays 0, so contentHeight then
		// equals the full screen height.
		int result = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			result = getResources().getDimensionPixelSize(x);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backButton:// 返回
			// Only when the app was not running ("no") is GuaTing started before this screen
			// closes with a left-to-right animation.
			if (openFlag != null && openFlag.equals("no")) {
				Intent intent = new Intent();
				intent.setClass(ReceiveActivity.this, GuaTing.class);
				startActivity(intent);
			}
			this.finish();
			this.overridePendingTransition(R.anim.in_left2right,
					R.anim.out_left2right);
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppUtil.addActivity(this);
		// 判断应用是否已经启动
		if (SharedState.activity == null) {
			// Only the first instance records itself; PushReceiver checks this field to choose
			// "yes" or "no" for isOpen.
			SharedState.activity = this;
		}
		this.setContentView(R.layout.common_webview);
		CryptoUtil cryptoUtil = new CryptoUtil();
		// The MD5 of the device MAC address is stored in SharedState.
		SharedState.macAddressMd5 = cryptoUtil.md5(AppUtil.getMacAddress());
		System.out.println("手机mac地址:" + AppUtil.getMacAddress());

		// 获得屏幕高度
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		SharedState.screenHeight = screenHeight;
		SharedState.screenWidth = this.getWindowManager()
				.getDefaultDisplay().getWidth();

		// 获取状态栏高度
		statusBarHeight = getStatusBarHeight();
		// These metrics are stored globally before layoutViews reads them; PlayerActivity's layout
		// reads the same values.
		SharedState.contentHeight = screenHeight - statusBarHeight;

		// isOpen is "no" when PushReceiver found no running activity.
		openFlag = getIntent().getExtras().getString("isOpen");

		handler = new ReceiveHandler(this);
		titleBar = (LinearLayout) findViewById(R.id.titleBar);
		backButton = (ImageButton) findViewById(R.id.backButton);
		titleView = (TextView) findViewById(R.id.webTitleText);
		rightButton = (ImageButton) findViewById(R.id.rightButton);
		titleView.setText("消息详情");
		rightButton.setVisibility(View.INVISIBLE);
		webView = (WebView) findViewById(R.id.commonWebView);

		webView.setOnTouchListener(new ZoomTouchListener());
		url = getIntent().getStringExtra("url");
		System.out.println("推送地址："+url);
		
		PrefsUtil.loadPushSetting();
		
		// layoutViews must follow the metric updates above, and setupWebView needs handler and url
		// already set.
		layoutViews();
		setupWebView();
		backButton.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen, starting GuaTing first when isOpen is "no"; returning false
		// for every key leaves the rest to default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (openFlag != null && openFlag.equals("no")) {
				Intent intent = new Intent();
				intent.setClass(ReceiveActivity.this, GuaTing.class);
				startActivity(intent);
			}
			this.finish();
			this.overridePendingTransition(R.anim.in_left2right,
					R.anim.out_left2right);
		}
		return false;

	}

}
