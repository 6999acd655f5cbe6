/*
 * Timer task that auto-hides the player controls three seconds after showControls schedules it. It
 * runs on the Timer's thread, so it changes only the flag and posts hide messages to uiHandler
 * rather than touching views.
 */
package com.syridex.guagua.activity;

import java.util.TimerTask;

class ControlsHideTask extends TimerTask {
	final PlayerActivity activity;

	ControlsHideTask(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if(activity.controlsVisible)
		{
			activity.controlsVisible = false;
			// 隐藏控制栏
			activity.uiHandler.sendEmptyMessage(4);
			// Live video never had its media controller shown, so only on-demand video (live == 0)
			// also posts the media hide code.
			if (activity.videoInfo.getLive() == 0) {
				// 隐藏媒体控制器
				activity.uiHandler.sendEmptyMessage(6);
			}
		}
	}
}
