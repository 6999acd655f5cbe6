/*
 * Once the stream is prepared this hides PlayerActivity's loading view, looks up the saved
 * position for the video id and, if it is non-zero, seeks there and toasts the resume time. A
 * stored 0, which the back handlers write near a video's end, means starting from the beginning
 * with no toast.
 */
package com.syridex.guagua.activity;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.syridex.database.VideoPositionDao;
import com.syridex.guagua.util.DateUtil;

class ResumePositionListener implements MediaPlayer.OnPreparedListener {
	final PlayerActivity activity;

	ResumePositionListener(PlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		activity.loadingView.setVisibility(View.GONE);
		int resumePosition = VideoPositionDao
				.loadPosition(activity.videoInfo.getId());
		// 如果有缓存读取缓存位置
		if (resumePosition != 0) {
			activity.videoView.seekTo(resumePosition);
			Toast.makeText(activity, "上次观看到" + DateUtil.formatDuration(resumePosition),
					Toast.LENGTH_LONG).show();
		}
	}
}
