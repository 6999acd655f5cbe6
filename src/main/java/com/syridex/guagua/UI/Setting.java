/*
 * Settings screen with three tappable rows: two bind or unbind a ShareSDK platform, and one flips
 * SharedState.pushEnabled. Authorisation results come back through ShareListener and
 * SettingHandler into updateBindState, and a side swipe handled by SettingGestureListener returns
 * to GuaTing. On create, each row is filled from the current platform and push state.
 */
package com.syridex.guagua.UI;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.syridex.guagua.R;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.util.SharedState;

/**
 * 设置：绑定/解绑分享平台，推送开关；左右滑动返回 GuaTing
 */
public class Setting extends Activity implements View.OnClickListener {

	Handler handler = new SettingHandler(this);
	/**
	 * 正在授权的平台，授权结果经 ShareListener、SettingHandler 回到 updateBindState
	 */
	Platform pendingPlatform;

	private TextView sinaText;
	private TextView qqText;
	private TextView pushText;
	private GestureDetector gestureDetector;

	/**
	 * 刷新该平台一行的绑定状态
	 */
	void updateBindState(Platform platform) {
		// Platforms are matched by their exact ShareSDK name; any other platform leaves both rows
		// unchanged.
		if ("SinaWeibo".equals(platform.getName())) {
			sinaText.setText(platform.isValid() ? "新浪微博：已绑定" : "新浪微博：未绑定");
		} else if ("TencentWeibo".equals(platform.getName())) {
			qqText.setText(platform.isValid() ? "腾讯微博：已绑定" : "腾讯微博：未绑定");
		}
	}

	private void updatePushState() {
		pushText.setText(SharedState.pushEnabled ? "推送：开" : "推送：关");
	}

	private void toggleBind(String name) {
		// A bound platform is unbound at once; an unbound one is authorised and its row refreshes
		// when ShareListener reports back.
		Platform platform = ShareSDK.getPlatform(this, name);
		// isValid decides the direction: a platform with a valid session is unbound.
		if (platform.isValid()) {
			platform.removeAccount();
			// The row is refreshed at once, because no listener is set on this path.
			updateBindState(platform);
		} else {
			// Kept so the result can refresh the right row; a second tap before the first result
			// arrives replaces it.
			pendingPlatform = platform;
			// The listener is set before authorize, so the result comes back to this screen.
			platform.setPlatformActionListener(new ShareListener(this));
			platform.authorize();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_sina:
			toggleBind("SinaWeibo");
			break;
		case R.id.setting_qq:
			toggleBind("TencentWeibo");
			break;
		case R.id.setting_push:
			// AppUtil saves the switch as "ispush" when the app exits.
			SharedState.pushEnabled = !SharedState.pushEnabled;
			updatePushState();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppUtil.addActivity(this);
		setContentView(R.layout.setting);
		sinaText = (TextView) findViewById(R.id.setting_sina);
		qqText = (TextView) findViewById(R.id.setting_qq);
		pushText = (TextView) findViewById(R.id.setting_push);
		sinaText.setOnClickListener(this);
		qqText.setOnClickListener(this);
		pushText.setOnClickListener(this);
		gestureDetector = new GestureDetector(this, new SettingGestureListener(this));
		// Rows start from each platform's stored state, so a binding made earlier shows as bound.
		updateBindState(ShareSDK.getPlatform(this, "SinaWeibo"));
		updateBindState(ShareSDK.getPlatform(this, "TencentWeibo"));
		updatePushState();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that no view consumes reach the activity and go to the detector, which calls
		// SettingGestureListener on a fling.
		return gestureDetector.onTouchEvent(event);
	}
}
