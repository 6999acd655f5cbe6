/*
 * Each finger-down on the player's touch layer posts toggle code 1 to uiHandler; returning false
 * leaves the event unconsumed for other handlers.
 */
package com.syridex.guagua.activity;

import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements View.OnTouchListener {
	final PlayerActivity activity;

	PlayerTouchListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {		
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			// 切换控制栏显示状态
			activity.uiHandler.sendEmptyMessage(1);
		}
		return false;
	}
}
