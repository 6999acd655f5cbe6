/*
 * Dispatches PlayerActivity's control codes on the main thread: 1 toggles between showControls and
 * hideControlsNow based on controlsVisible, 3 and 4 show or hide the title bar, 5 and 6 show or
 * hide the media controller, and any other code is ignored.
 */
package com.syridex.guagua.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PlayerHandler extends Handler {
	final PlayerActivity activity;

	PlayerHandler(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		// 切换控制栏的显示状态
		case 1:
			if (activity.controlsVisible) {
				activity.hideControlsNow();
			} else {
				activity.showControls();
			}
			break;
		case 3:// 显示控制栏
			activity.controlLayout.setVisibility(View.VISIBLE);
			break;
		case 4:// 隐藏控制栏
			activity.controlLayout.setVisibility(View.GONE);
			break;
		case 5:// 显示媒体控制器
			activity.mediaController.show();
			break;
		case 6:// 隐藏媒体控制器
			activity.mediaController.hide();
			break;

		default:
			break;
		}
	}
}
