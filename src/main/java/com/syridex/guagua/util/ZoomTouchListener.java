/*
 * Turns a two-finger pinch on a WebView into calls to the page's bigFontSize and smallFontSize
 * JavaScript functions. onTouch counts pointers from down and up events. While two or more
 * pointers are down, it compares the finger spacing with the spacing last acted on, and fontScale
 * keeps the steps between 0 and 5.
 */
package com.syridex.guagua.util;

import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class ZoomTouchListener implements View.OnTouchListener {

	private int pointerCount = 0;
	float fontScale = 0;
	float oldDistance;
	WebView webView = null;

	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		webView = (WebView) v;
		// 将监听到的事件类型保存在 eventActionType 中
		int eventActionType = event.getAction() & MotionEvent.ACTION_MASK;

		// 每捕获到一次触屏事件，都进行触屏事件类型的判断
		switch (eventActionType) {
		case MotionEvent.ACTION_POINTER_DOWN:
			// Spacing is measured only here and after each step, so every step needs another 100
			// px of change. For example, going from 200 to 310 px enlarges once and resets the
			// base to 310.
			oldDistance = spacing(event);
			pointerCount += 1;
			break;
		case MotionEvent.ACTION_DOWN:
			pointerCount = 1;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			pointerCount -= 1;
			break;
		case MotionEvent.ACTION_UP:
			pointerCount = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (pointerCount >= 2) {
				float newDistance = spacing(event);
				if (newDistance > oldDistance + 100) {
					// 大于100像素就放大一次
					if (fontScale < 5) {
						webView.loadUrl("javascript:bigFontSize()");
						fontScale += 1.0;
					}
					// The base moves even when the limit blocks the call.
					oldDistance = newDistance;
				}
				if (newDistance < oldDistance - 100) {
					// 小于100像素就缩小一次
					if (fontScale > 0) {
						webView.loadUrl("javascript:smallFontSize()");
						fontScale -= 1.0;
					}
					oldDistance = newDistance;
				}
			}
			break;
		default:
			break;
		}

		// Returning false lets the WebView still receive and handle the event.
		return false;
	}

}
