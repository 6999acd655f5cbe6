/*
 * Shows four catalog pages in WebViews inside a HorizontalPager, with four tab labels and a
 * sliding indicator bar. showFirstTab to showFourthTab move the pager, slide the indicator from
 * scrollX to the tab's offset, recolour the labels, send MSG_SHOW_LOADING and reload that tab's
 * list URL. initViews loads the first page, and the ting and qu buttons replace this screen with
 * GuaTing or GuaQu. The back key needs two presses to exit.
 */
package com.syridex.guagua.UI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syridex.guagua.R;
import com.syridex.guagua.model.ActivityDetail;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.util.SharedState;
import com.syridex.guagua.view.HorizontalPager;
import com.syridex.guagua.view.LoadingDialog;
import com.syridex.guagua.view.OnScreenSwitchListener;

public class GuaBao extends Activity implements View.OnClickListener {

	// 当前内容页位置
	private int currentTab;

	// 一、二、三、四按钮
	TextView tabFirst;
	TextView tabSecond;
	TextView tabThird;
	TextView tabFourth;

	// 底部栏-包括4个按钮
	private LinearLayout bottomBar;

	// 内容区水平滚动栏
	private HorizontalPager pager;

	// 标题
	private TextView titleText;
	// 标题下栏
	private View indicator;

	private WebView webViewFirst;
	private WebView webViewSecond;
	private WebView webViewThird;
	private WebView webViewFourth;

	// 导航按钮
	private ImageButton navButtonFirst;
	// 听按钮
	private ImageButton tingButton;
	// 趣按钮
	private ImageButton quButton;

	// 是否要再按一次退出
	boolean needsReload;
	/**
	 * A first back press sets this and shows a toast; a press while it is set exits the app.
	 * handleExit posts a GuaBaoResetTask 2400 ms after every press.
	 */
	boolean backPressedOnce;

	/**
	 * X offset the indicator was last slid to, used as the start of the next slide; after a switch
	 * it equals pageWidth * currentTab.
	 */
	private int scrollX;
	/**
	 * Gap between tab width and indicator width, screenWidth / 4 / 5, e.g. 24 for 480.
	 */
	private int indicatorMargin;
	/**
	 * Indicator width plus its gap, i.e. one tab width: with screenWidth 480 that is 96 + 24 =
	 * 120, so the tab at index 2 sits at 240.
	 */
	private int pageWidth;

	// 选中时颜色，未选中时颜色
	private final String colorSelected = "#004B97";
	/**
	 * Both colours are parsed again on every highlightTab call.
	 */
	private final String colorNormal = "#6C6C6C";

	LoadingDialog dialog;

	private final int MSG_SHOW_LOADING = 1;
	private final int MSG_HIDE_LOADING = 2;
	/**
	 * Built at construction and handed to the pager in initViews.
	 */
	private final OnScreenSwitchListener pageSwitchListener = new GuaBaoButtonListener(this);

	private void initViews() {

		bottomBar = (LinearLayout) findViewById(R.id.bottombar_layout);

		pager = (HorizontalPager) findViewById(R.id.bottombar_viewpager);

		tabFirst = (TextView) findViewById(R.id.guaniu_button);
		tabSecond = (TextView) findViewById(R.id.guaguan_button);
		tabThird = (TextView) findViewById(R.id.guazu_button);
		tabFourth = (TextView) findViewById(R.id.guabao_button);

		indicator = findViewById(R.id.indicator_bottombar);

		titleText = (TextView) findViewById(R.id.guabao_title);

		webViewFirst = (WebView) findViewById(R.id.bottombar_1_webview);
		webViewSecond = (WebView) findViewById(R.id.bottombar_2_webview);
		webViewThird = (WebView) findViewById(R.id.bottombar_3_webview);
		webViewFourth = (WebView) findViewById(R.id.bottombar_4_webview);

		// 导航按钮
		navButtonFirst = (ImageButton) findViewById(R.id.vpager_1_nav);
		// 听按钮
		tingButton = (ImageButton) findViewById(R.id.vpager_1_ting);
		// 趣按钮
		quButton = (ImageButton) findViewById(R.id.vpager_1_qu);

		// Each of the three buttons is one third of the width with height at 106:213; for 480 that
		// is 160 by 160 * 106 / 213 = 79.
		AppUtil.setLinearLayoutParams(navButtonFirst, SharedState.screenWidth.intValue() / 3,
				SharedState.screenWidth.intValue() / 3 * 106 / 213, 0, 0, 0, 0);

		AppUtil.setLinearLayoutParams(tingButton, SharedState.screenWidth.intValue() / 3,
				SharedState.screenWidth.intValue() / 3 * 106 / 213, 0, 0, 0, 0);

		AppUtil.setLinearLayoutParams(quButton, SharedState.screenWidth.intValue() / 3,
				SharedState.screenWidth.intValue() / 3 * 106 / 213, 0, 0, 0, 0);

		pager.setOnScreenSwitchListener(pageSwitchListener);
		indicatorMargin = SharedState.screenWidth.intValue() / 4 / 5;

		// 设置导航按钮背景图片
		navButtonFirst.setBackgroundResource(R.drawable.vpager_1_nav_bt_background);

		// 布局
		layoutViews();

		// 设置WebView属性
		setupWebView(webViewFirst);
		setupWebView(webViewSecond);
		setupWebView(webViewThird);
		setupWebView(webViewFourth);

		// Loading is requested before the first page starts; currentTab is already 0 here,
		// matching the page and label chosen below.
		handler.sendEmptyMessage(MSG_SHOW_LOADING);
		highlightTab(R.id.guaniu_button);
		// 显示第一个页面
		webViewFirst.loadUrl("http://catalog.example:8080/CatalogContens/getContentsList/369");

		tingButton.setOnClickListener(this);
		quButton.setOnClickListener(this);

		tabFirst.setOnClickListener(this);
		tabSecond.setOnClickListener(this);
		tabThird.setOnClickListener(this);
		tabFourth.setOnClickListener(this);
	}

	// 点亮某个按钮
	private void highlightTab(int buttonID) {

		// All four labels are reset first, so an id matching none of the branches leaves every
		// label in the normal colour.
		tabFirst.setTextColor(Color.parseColor(colorNormal));
		tabSecond.setTextColor(Color.parseColor(colorNormal));
		tabThird.setTextColor(Color.parseColor(colorNormal));
		tabFourth.setTextColor(Color.parseColor(colorNormal));

		if (R.id.guaniu_button == buttonID) {
			tabFirst.setTextColor(Color.parseColor(colorSelected));
		} else if (R.id.guaguan_button == buttonID) {
			tabSecond.setTextColor(Color.parseColor(colorSelected));
		} else if (R.id.guazu_button == buttonID) {
			tabThird.setTextColor(Color.parseColor(colorSelected));
		} else if (R.id.guabao_button == buttonID) {
			tabFourth.setTextColor(Color.parseColor(colorSelected));
		}
	}

	// 设置WebView属性
	private void setupWebView(WebView webview) {
		// 滚动条覆盖在内容外侧
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// 设置Web视图
		WebSettings webSettings = webview.getSettings();
		// 是否可以访问文件
		webSettings.setAllowFileAccess(false);
		// 是否可以执行JavaScript脚本
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(true);
		// 是否使用overview mode加载页面
		webSettings.setLoadWithOverviewMode(true);
		// 设置这个属性可以使网页适配大屏幕
		webSettings.setUseWideViewPort(true);
		webview.requestFocus();

		webview.setWebChromeClient(new GuaBaoChromeClient(this, webview));
		webview.setWebViewClient(new GuaBaoWebViewClient(this, webview));
	}

	private void layoutViews() {

		// With contentHeight 800 and screenWidth 480: 480*10/32 = 150 and 150*45/100 = 67, so the
		// height is 800 - 67 + 1 = 734.
		AppUtil.setRelativeLayoutParams(bottomBar, LayoutParams.FILL_PARENT, SharedState.contentHeight
				- SharedState.screenWidth.intValue() * 10 / 32 * 45 / 100 + 1, 0, 0, 0, 0);

		// The title bar is one eleventh of the content height.
		AppUtil.setLinearLayoutParams(titleText, LayoutParams.FILL_PARENT, SharedState.contentHeight / 11, 0, 0, 0, 0);

		// Each tab label is a quarter of the width and one thirteenth of the content height, e.g.
		// 120 by 61 for 480 by 800.
		AppUtil.setLinearLayoutParams(tabFirst, SharedState.screenWidth.intValue() / 4, SharedState.contentHeight / 13, 0,
				0, 0, 0);
		AppUtil.setLinearLayoutParams(tabSecond, SharedState.screenWidth.intValue() / 4, SharedState.contentHeight / 13, 0,
				0, 0, 0);
		AppUtil.setLinearLayoutParams(tabThird, SharedState.screenWidth.intValue() / 4, SharedState.contentHeight / 13, 0,
				0, 0, 0);
		AppUtil.setLinearLayoutParams(tabFourth, SharedState.screenWidth.intValue() / 4, SharedState.contentHeight / 13, 0,
				0, 0, 0);

		// The indicator is four fifths of a tab wide and 5 high, offset by half the gap: for 480
		// that is 96 wide with 12 on each side inside the first tab's 120.
		AppUtil.setLinearLayoutParams(indicator, SharedState.screenWidth.intValue() / 4 * 4 / 5, 5,
				SharedState.screenWidth.intValue() / 4 / 5 / 2, 0, 0, 0);
	}

	/**
	 * The switch happens only when another tab is current; pageWidth is read from the indicator's
	 * measured width here, because getWidth is 0 until layout has run.
	 */
	private void showFirstTab() {

		if (this.currentTab != 0) {

			pageWidth = indicator.getWidth() + indicatorMargin;
			pager.setCurrentScreen(0, true);
			slideTo(scrollX, pageWidth * 0, 0, 0);
			scrollX = pageWidth * 0;
			currentTab = 0;
			highlightTab(R.id.guaniu_button);
		}

		// The page is reloaded and loading shown even when this tab was already current.
		handler.sendEmptyMessage(MSG_SHOW_LOADING);
		webViewFirst.loadUrl("http://catalog.example:8080/CatalogContens/getContentsList/369");
	}

	/**
	 * showSecondTab to showFourthTab differ from showFirstTab only in index, label and URL; the
	 * index sets both the pager screen and the indicator offset pageWidth * index.
	 */
	private void showSecondTab() {

		if (this.currentTab != 1) {
			pageWidth = indicator.getWidth() + indicatorMargin;
			pager.setCurrentScreen(1, true);
			slideTo(scrollX, pageWidth * 1, 0, 0);
			scrollX = pageWidth * 1;
			currentTab = 1;
			highlightTab(R.id.guaguan_button);
		}

		handler.sendEmptyMessage(MSG_SHOW_LOADING);
		webViewSecond.loadUrl("http://catalog.example:8080/CatalogContens/getContentsList/370");
	}

	private void showThirdTab() {

		if (this.currentTab != 2) {
			pageWidth = indicator.getWidth() + indicatorMargin;
			pager.setCurrentScreen(2, true);
			slideTo(scrollX, pageWidth * 2, 0, 0);
			scrollX = pageWidth * 2;
			currentTab = 2;
			highlightTab(R.id.guazu_button);
		}

		handler.sendEmptyMessage(MSG_SHOW_LOADING);
		webViewThird.loadUrl("http://catalog.example:8080/CatalogContens/getContentsList/371");
	}

	private void showFourthTab() {

		if (this.currentTab != 3) {
			pageWidth = indicator.getWidth() + indicatorMargin;
			pager.setCurrentScreen(3, true);
			slideTo(scrollX, pageWidth * 3, 0, 0);
			scrollX = pageWidth * 3;
			currentTab = 3;
			highlightTab(R.id.guabao_button);
		}

		handler.sendEmptyMessage(MSG_SHOW_LOADING);
		webViewFourth.loadUrl("http://catalog.example:8080/CatalogContens/getContentsList/372");
	}

	/**
	 * The toast and the exit depend on backPressedOnce; the reset task is posted on every call,
	 * first press or second.
	 */
	private void handleExit() {

		if (!backPressedOnce) {
			AppUtil.showToast(this, "", "再按一次", "退出都市呱呱", Toast.LENGTH_SHORT);
			backPressedOnce = true;
		} else {
			AppUtil.exitApp();
		}
		handler.postDelayed(new GuaBaoResetTask(this), 2400);
	}

	public void slideTo(int fromX, int toX, int fromY, int toY) {

		// A TranslateAnimation moves only the drawn image of the view, not its layout;
		// setFillAfter keeps it at toX afterwards, which is why scrollX must track that spot as
		// the next start. The slide lasts 200 ms.
		TranslateAnimation ta = new TranslateAnimation(fromX, toX, fromY, toY);
		ta.setDuration(200);
		ta.setFillAfter(true);
		indicator.startAnimation(ta);
	}

	// 打开详情页
	public void openDetail(ActivityDetail data) {

		Intent intent = new Intent();
		intent.setClass(this, Detail.class);
		Bundle bundle = new Bundle();
		// The ActivityDetail goes into the bundle as a Serializable under the key "data".
		bundle.putSerializable("data", data);
		intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_alpha_out);
	}

	@Override
	public void onClick(View view) {

		Intent intent = null;
		// The ting and qu buttons start the other screen and finish this one, so it is not left on
		// the back stack; the four tab labels go to the matching show method.
		switch (view.getId()) {
		// 听按钮
		case R.id.vpager_1_ting:
			intent = new Intent();
			intent.setClass(GuaBao.this, GuaTing.class);
			startActivity(intent);
			finish();
			// 进出场动画
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;
		// 趣按钮
		case R.id.vpager_1_qu:
			intent = new Intent();
			intent.setClass(GuaBao.this, GuaQu.class);
			startActivity(intent);
			finish();
			// 进出场动画
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;
		case R.id.guaniu_button:
			showFirstTab();
			break;
		case R.id.guaguan_button:
			showSecondTab();
			break;
		case R.id.guazu_button:
			showThirdTab();
			break;
		case R.id.guabao_button:
			showFourthTab();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppUtil.addActivity(this);
		setContentView(R.layout.guabao);

		// needsReload is set false again in onRestart.
		needsReload = false;
		backPressedOnce = false;
		// 指示当前第一页内容
		currentTab = 0;

		// currentTab must be 0 before initViews, matching the first page it loads and the first
		// label it highlights.
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 按系统返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleExit();
		}
		// Returns false for every key, including back after handleExit has run.
		return false;
	}

	@Override
	protected void onRestart() {
		needsReload = false;
		super.onRestart();
	}

	/**
	 * A field initializer runs when the activity object is constructed, before onCreate, so
	 * initViews can already send messages to this handler.
	 */
	Handler handler = new GuaBaoHandler(this);
}
