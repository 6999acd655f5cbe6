/*
 * On any playback error this shows an alert whose single button finishes the player through
 * ErrorDialogListener.
 */
package com.syridex.guagua.activity;

import android.app.AlertDialog;
import android.media.MediaPlayer;

public class PlayerErrorListener implements MediaPlayer.OnErrorListener{
	final PlayerActivity activity;

	public PlayerErrorListener(PlayerActivity activity){
		this.activity = activity;
	}
	
    @Override
    public boolean onError(MediaPlayer player, int arg1,int arg2) {
    	new AlertDialog.Builder(activity)
		.setTitle("很抱歉,无法播放此视频")
		.setPositiveButton("确定", new ErrorDialogListener(this))
               .show();
    	// Returning true marks the error handled, so VideoView shows no dialog of its own and no
    	// completion callback follows.
    	return true;
    }
}
