/*
 * HorizontalPager calls onButtonSelected only when a swipe lands on a different screen.
 */
package com.syridex.guagua.view;

/**
 * 水平翻页回调：手指滑动切换到新的一屏后，报告新一屏的序号
 */
public interface OnScreenSwitchListener {

	void onButtonSelected(int tag);
}
