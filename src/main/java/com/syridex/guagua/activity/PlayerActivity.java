/*
 * Full-screen video player. onCreate reads an OrderDetail from the "data" extra, builds the stream
 * address from its host plus bq URL, wires views and listeners, then starts playback. A touch
 * posts a toggle code to uiHandler, which calls showControls or hideControlsNow; showControls
 * schedules a ControlsHideTask on hideTimer to hide them after three seconds. On-demand video
 * (live == 0) shows and hides the media controller together with the title bar, while live video
 * keeps it hidden. Leaving saves the position through VideoPositionDao, and ResumePositionListener
 * seeks there next time.
 */
package com.syridex.guagua.activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.util.Timer;

import com.syridex.database.VideoPositionDao;
import com.syridex.guagua.R;
import com.syridex.guagua.model.OrderDetail;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.util.SharedState;

/**
 * 视频播放
 *
 */
public class PlayerActivity extends Activity implements View.OnClickListener{

	/**
	 * 视频播放控件
	 */
	VideoView videoView;
	/**
	 * 控制控件
	 */
	LinearLayout controlLayout;
	/**
	 * 返回按钮
	 */
	private ImageButton backButton;
	/**
	 * title文本
	 */
	private TextView titleText;
	/**
	 * 菜单按钮
	 */
	private ImageButton menuButton;
	/**
	 * 触摸层
	 */
	private LinearLayout touchLayer;
	/**
	 * 加载显示
	 */
	LinearLayout loadingView;
	/**
	 * 控制其显示
	 */
	MediaController mediaController;
	
	private AudioManager audioManager;
	/**
	 * Volume step read once from the music stream in onCreate and afterwards changed only by the
	 * volume keys in onKeyDown.
	 */
	private int currentVolume;
	
	private final String logTag = "VideoPalyer";
	
	/**
	 * These codes must match the numbers PlayerHandler switches on; ControlsHideTask and
	 * PlayerTouchListener send them as bare literals.
	 */
	private final int MSG_TOGGLE = 1;//切换
	private final int MSG_SHOW_CONTROLS = 3;//显示控制栏
	private final int MSG_HIDE_CONTROLS = 4;//隐藏控制栏
	private final int MSG_SHOW_MEDIA = 5;//显示媒体控制器
	private final int MSG_HIDE_MEDIA = 6;//隐藏媒体控制器
	
	/**
	 * 控制控件是否显示
	 */
	Boolean controlsVisible;
	/**
	 * 用于隐藏控件
	 */
	private Timer hideTimer;
	/**
	 * 用于刷新控件
	 */
	Handler uiHandler;
	/**
	 * 视頻信息
	 */
	OrderDetail videoInfo;
	/**
	 * 播放地址
	 */
	private String playUrl;
	
	private void setVolume(int volume)
	{	
		// FLAG_SHOW_UI brings up the system volume panel, because onKeyDown handles the volume
		// keys itself.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
	}
	
	/**
	 * 各个组件初始化
	 */
	private void initViews() {
		videoView = (VideoView) this.findViewById(R.id.playvideo);
		controlLayout = (LinearLayout) this.findViewById(R.id.sub_title_bar);

		touchLayer = (LinearLayout) this.findViewById(R.id.layoutTouchToggle);
		backButton = (ImageButton)findViewById(R.id.backImage);
		titleText = (TextView)findViewById(R.id.titleText);
		menuButton = (ImageButton)findViewById(R.id.menuImage);
		menuButton.setOnClickListener(this);
		menuButton.setVisibility(View.GONE);
		mediaController = new MediaController(this);
		loadingView = (LinearLayout) this.findViewById(R.id.loading);

		backButton.setOnClickListener(this);
		
		titleText.setText(videoInfo.getTitle());
		if (videoInfo.getLive() == 1) {//如果是直播
			mediaController.setVisibility(View.GONE);
		}

		// Once the stream is prepared this hides the loading view and seeks to any saved position.
		videoView.setOnPreparedListener(new ResumePositionListener(this));
		
		touchLayer.setOnTouchListener(new PlayerTouchListener(this));
		// Sizes derive from SharedState metrics with integer division; e.g. screenWidth 1080 gives
		// a bar height of 1080*3/22 = 147, and a back button of 1080/8*7/10 = 94 by 94*60/55 =
		// 102.
		layoutViews();
	}

	/**
	 * 模块布局
	 */
	private void layoutViews() {
		
		//整个顶栏
		AppUtil.setRelativeLayoutParams(controlLayout, LayoutParams.FILL_PARENT, SharedState.screenWidth * 3 / 22, 0, 0, 0, 0);
		//返回按钮
		AppUtil.setLinearLayoutParams(backButton, ((SharedState.screenWidth / 8 * 7 / 10) * 60) / 55, (SharedState.screenWidth / 8 * 7 / 10), 5, 0, 0, 0);
		//菜单按钮
		AppUtil.setLinearLayoutParams(menuButton, (SharedState.contentHeight / 11 * 4 / 5), (SharedState.contentHeight / 11 * 4 / 5), 
				SharedState.contentHeight / 4, 0, 5, 0);
		//title文本框
		AppUtil.setLinearLayoutParams(titleText, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 0, 0, 0, 0);
	}
	
	/**
	 * 隐藏控制栏
	 */
	final void hideControlsNow() {
		controlsVisible = false;
		uiHandler.sendEmptyMessage(MSG_HIDE_CONTROLS);
		if (videoInfo.getLive() == 0) {
			uiHandler.sendEmptyMessage(MSG_HIDE_MEDIA);
		}
		if(hideTimer != null){
			hideTimer.cancel();
			hideTimer.purge();

		}
		// A cancelled java.util.Timer rejects further schedule calls, so a fresh Timer is made for
		// the next showControls to use.
		hideTimer = new Timer();
		
		
	}

	/**
	 * 显示控制栏
	 */
	public void showControls() {
		controlsVisible = true;
		uiHandler.sendEmptyMessage(MSG_SHOW_CONTROLS);
		if (videoInfo.getLive() == 0) {
			uiHandler.sendEmptyMessage(MSG_SHOW_MEDIA);
		}
		if(controlsVisible)
		{
			// ControlsHideTask fires 3 * 1000 ms later and hides the controls only if they are
			// still marked visible.
			hideTimer.schedule(new ControlsHideTask(this), 3 * 1000);
		}
	}
	
	/**
	 * 播放视频
	 * @param path 地址
	 */
	public void playVideo(String path) {		
		/*判断手机网络状况是否良好*/
		if(!AppUtil.isNetworkAvailable())
		{
			// With no network no URI is set, so the stream is never prepared and the loading view
			// stays shown.
			Toast.makeText(this, "网络连接失败！", Toast.LENGTH_LONG).show();
		}
		else{
			videoView.setVideoURI(Uri.parse(path));
			if (videoInfo.getLive() == 0) {
				// Live streams get no MediaController attached, so no seek bar appears for them.
				videoView.setMediaController(mediaController);
			}
			videoView.requestFocus();		
			// Playback errors show a dialog whose button finishes this screen.
			videoView.setOnErrorListener(new PlayerErrorListener(this));
			videoView.start();
			
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backImage://返回
			// Same rule as the back key: a position within the last 1000 ms of the duration is
			// saved as 0.
			int resumePosition = videoView.getCurrentPosition();
			// 播放位置接近结尾时，下次从头播放
			if (resumePosition > videoView.getDuration() - 1000) {
				VideoPositionDao.savePosition(videoInfo.getId(), 0);
			} else {
				VideoPositionDao.savePosition(videoInfo.getId(), resumePosition);
			}
			this.finish();
			break;
		
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
		AppUtil.addActivity(this);
		this.setContentView(R.layout.player);
		
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);// 获取当前值
		
		Log.d(logTag,"当前音量:"+currentVolume);
		
		
		// The flag and timer must exist before initViews and playVideo, since the touch path reads
		// the flag and showControls schedules on the timer.
		controlsVisible = false;
		hideTimer = new Timer();
		
		// The OrderDetail under "data" is put there by ReceiveActivity.startPlayer; it must be
		// non-null, as it is dereferenced at once.
		videoInfo = (OrderDetail) this.getIntent().getSerializableExtra("data");
		playUrl = videoInfo.getHost()+videoInfo.getBqUrl();
		
		// Created on the main thread, so its messages are handled there and may touch views; it
		// must exist before any touch or timer message is posted.
		uiHandler = new PlayerHandler(this);
		
		initViews();
		Log.d(logTag, "播放地址:" + playUrl);
		
		playVideo(playUrl);
	}
	
	
	/**
	 * 按键处理：返回时保存播放位置，音量键调节音量
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		
	
		// Returning true for every key stops the system's own handling, so volume is stepped here
		// and held between 0 and 15; at 15 a further up press changes nothing.
		if(keyCode==KeyEvent.KEYCODE_VOLUME_UP)
		{
			if(currentVolume<15)
			{
				currentVolume=currentVolume+1;
				setVolume(currentVolume);
			}
		}
		
		if(keyCode==KeyEvent.KEYCODE_VOLUME_DOWN)
		{
			if(currentVolume>0)
			{
				currentVolume=currentVolume-1;
				setVolume(currentVolume);
			}
		}
		
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			// Example: duration 60000 ms and position 59500 exceeds 59000, so 0 is saved and the
			// next play starts at the beginning; at 30000 it saves 30000.
			if (videoView != null && !videoInfo.getId().equals("")) {
				int resumePosition = videoView.getCurrentPosition(); 
				Log.v("log", "当前的时间" + resumePosition+"_"+videoView.getDuration());
				// 播放位置接近结尾时，下次从头播放
				if (resumePosition > videoView.getDuration() - 1000) {				
					VideoPositionDao.savePosition(videoInfo.getId(), 0);
				} else {
					boolean isSuccess = VideoPositionDao.savePosition(videoInfo.getId(), resumePosition);
					Log.v("log", "是否成功" + isSuccess);
				}
			}
			finish();
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops its thread so no ControlsHideTask fires after the screen is
		// destroyed.
		hideTimer.cancel();
		super.onDestroy();
	}
}
