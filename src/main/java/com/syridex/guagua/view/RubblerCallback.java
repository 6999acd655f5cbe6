/*
 * Text_Rubbler.erase calls onScratched once per view, on the first successful erase.
 */
package com.syridex.guagua.view;

/**
 * 刮奖回调：第一次刮开涂层时以 true 调用一次
 */
public interface RubblerCallback {

	void onScratched(boolean b);
}
