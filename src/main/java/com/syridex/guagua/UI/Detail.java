/*
 * Loads an ActivityDetail's detail URL into a WebView with JavaScript enabled, shows a title
 * chosen by the entry's type code, and offers a share button. onCreate reads the entry, then
 * initViews finds the views, sets the title and sizes, and calls setupWebView. setupWebView sends
 * MSG_SHOW_LOADING to DetailHandler, starts the load and attaches DetailChromeClient and
 * DetailWebViewClient. The back button reloads the detail URL while needReload is set and
 * otherwise leaves. parsePlayInfo and openPlayer turn a "playVideo" JSON request into an
 * OrderDetail and start PlayerActivity with it.
 */
package com.syridex.guagua.UI;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syridex.guagua.R;
import com.syridex.guagua.activity.PlayerActivity;
import com.syridex.guagua.model.ActivityDetail;
import com.syridex.guagua.model.OrderDetail;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.util.SharedState;
import com.syridex.guagua.util.ShareUtil;
import com.syridex.guagua.util.ZoomTouchListener;
import com.syridex.guagua.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class Detail extends Activity implements View.OnClickListener {
	WebView webView;
	private ImageButton backButton;
	private ImageButton shareButton;
	private TextView titleText;
	private LinearLayout topBar;
	LoadingDialog loadingView;
	private final int MSG_SHOW_LOADING = 1;
	private final int MSG_HIDE_LOADING = 2;

	/**
	 * These flags are not private, and this class only resets them to false. The back button reads
	 * both: finishing forces it to leave, and needReload turns the next press into a reload.
	 */
	boolean finishing;
	boolean needReload;

	private ActivityDetail content;

	/**
	 * Built when the field is initialized, so it exists before setupWebView sends its first
	 * message.
	 */
	Handler handler = new DetailHandler(this);

	// Returns null when the method is not "playVideo" and on malformed JSON.
	OrderDetail parsePlayInfo(String jsonInfo) {
		OrderDetail info = null;
		try {
			JSONObject jObject = new JSONObject(jsonInfo);
			// Expected shape: a "method" key plus a "parameter" object holding id, title, headPic,
			// host and a "formats_url" object with cq, gq, bq and lc.
			if ("playVideo".equals(jObject.getString("method"))) {
				info = new OrderDetail();
				JSONObject jsonObject = jObject.getJSONObject("parameter");
				// Any missing key throws and yields null.
				info.setId(jsonObject.getString("id"));
				info.setTitle(jsonObject.getString("title"));
				info.setHeadPic(jsonObject.getString("headPic"));
				info.setLive(1);
				info.setHost(jsonObject.getString("host"));
				JSONObject formats = jsonObject.getJSONObject("formats_url");
				info.setCqUrl(formats.getString("cq"));
				info.setGqUrl(formats.getString("gq"));
				info.setBqUrl(formats.getString("bq"));
				info.setLcUrl(formats.getString("lc"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			info = null;
		}
		return info;
	}

	/**
	 * The OrderDetail is passed as a Serializable under "data", and this launch sets no transition
	 * animation.
	 */
	void openPlayer(OrderDetail player) {
		Intent intent = new Intent();
		intent.setClass(this, PlayerActivity.class);
		Bundle data = new Bundle();
		data.putSerializable("data", player);
		intent.putExtras(data);
		startActivity(intent);
	}

	private void layoutViews() {
		AppUtil.setLinearLayoutParams(topBar, -1, SharedState.contentHeight / 11,
				0, 0, 0, 0);
		AppUtil.setLinearLayoutParams(backButton, SharedState.contentHeight / 11
				* 100
				/ 88, SharedState.contentHeight / 11,
				0, 0, 0, 0);
		AppUtil.setLinearLayoutParams(shareButton, SharedState.contentHeight / 11
				* 100
				/ 88, SharedState.contentHeight / 11,
				0, 0, 5, 0);
		// The title gets what is left after two button widths. With a 1280 px height each button
		// is 116 * 100 / 88 = 131 wide, so on a 720 px screen the title is 720 - 262 = 458.
		int width = SharedState.screenWidth.intValue()
				- SharedState.contentHeight
				/ 11
				* 100
				/ 88
				* 2;
		AppUtil.setLinearLayoutParams(titleText, width, -1, 0, 0, 0, 0);
	}

	private void setupWebView() {
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.requestFocus();
		handler.sendEmptyMessage(MSG_SHOW_LOADING);
		webView.loadUrl(content.getDetailUrl());
		// Every fresh load clears needReload, so the back button reloads only after something sets
		// the flag again.
		needReload = false;
		System.out.println("详细页地址:" + content.getDetailUrl());
		if (webView != null) {
			webView.setWebChromeClient(new DetailChromeClient(this));
			webView.setWebViewClient(new DetailWebViewClient(this));
		}
	}

	private void setTitleByType() {
		// These are the same type codes as in ActivityList. Any other value keeps the layout's
		// title text.
		if (content.getType() == 1) {
			titleText.setText("图文详情");
		} else if (content.getType() == 2) {
			titleText.setText("图集详情");
		} else if (content.getType() == 6) {
			titleText.setText("导购详情");
		} else if (content.getType() == 3) {
			titleText.setText("视频详情");
		} else if (content.getType() == 5) {
			titleText.setText("参与投票");
		}
	}

	public void initViews() {
		topBar = (LinearLayout) findViewById(R.id.topbar_layout);
		backButton = (ImageButton) findViewById(R.id.button_back);
		titleText = (TextView) findViewById(R.id.title_textview);
		shareButton = (ImageButton) findViewById(R.id.share_imagebutton);
		webView = (WebView) findViewById(R.id.detail_webview);
		// The page starts hidden. setupWebView runs last because it needs the views and
		// content in place.
		webView.setVisibility(View.INVISIBLE);
		webView.setOnTouchListener(new ZoomTouchListener());
		setTitleByType();
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		layoutViews();
		setupWebView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_back:
			// Without finishing, a pending reload takes this press and clears the flag, so the
			// next press leaves.
			if (!finishing) {
				if (needReload) {
					webView.loadUrl(content.getDetailUrl());
					needReload = false;
				} else {
					this.finish();
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}
			} else {
				this.finish();
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
			}
			break;
		case R.id.share_imagebutton:
			// The title and the URL are shared as one text joined by " : ".
			ShareUtil.showShare(Detail.this, "", content.getTitle()
					+ " : " + content.getDetailUrl(), null, null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppUtil.addActivity(this);
		setContentView(R.layout.detail_layout);
		needReload = false;
		finishing = false;
		Intent intent = getIntent();
		// content must be set before initViews, because the title and the WebView load both
		// read it. A missing extra leaves it null.
		content = (ActivityDetail) intent.getSerializableExtra("data");
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key skips the reload check in onClick and always leaves.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
		return false;
	}
}
