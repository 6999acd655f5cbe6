/*
 * On playback completion the player is rewound to position 0; the listener only seeks and never
 * calls start.
 */
package com.syridex.guagua.activity;

import android.media.MediaPlayer;

class LoopCompletionListener implements MediaPlayer.OnCompletionListener {
	final CaptureActivity activity;

	LoopCompletionListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		// 播放完毕后回到开头
		mediaPlayer.seekTo(0);
	}
}
