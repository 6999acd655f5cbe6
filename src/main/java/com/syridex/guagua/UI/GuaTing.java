/*
 * Runs audio recognition through an IAudioDNA instance. A listen tap posts show-progress and start
 * messages, arms a 25-second timeout Timer and starts a progress thread; a second tap posts hide
 * and stop. UI changes flow through messages to uiHandler, while the recognition callback, timer
 * task, thread body and dialog listeners are small classes each given this activity. openResult
 * opens ActivityList with the id and type audioDNA. The Ting tab button stops any session and
 * shows or hides a control layout; other buttons open the scan screen or switch tabs, and onPause
 * stops listening.
 */
package com.syridex.guagua.UI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.syridex.guagua.R;
import com.syridex.guagua.activity.CaptureActivity;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.util.SharedState;
import com.syridex.guagua.view.ConfirmDialog;
import com.ixnevex.IAudioDNA.IAudioDNA;
import com.ixnevex.IAudioDNA.ICallBack;

import java.util.Timer;

/**
 * 聽 界面 进行音频识别
 * 
 * */
public class GuaTing extends Activity implements View.OnClickListener {

	Handler uiHandler;
	ProgressBar progressBar;
	ConfirmDialog exitDialog;
	/**
	 * startRecognitionThread sets it to true before starting the progress thread.
	 */
	boolean taskRunning;
	/**
	 * Chooses between start and stop in onClick and toggleListening; in this file only onCreate
	 * and onPause write it.
	 */
	boolean isListening;
	boolean exitPending;
	/**
	 * Mirrors controlLayout visibility; both start hidden.
	 */
	boolean controlsVisible;
	private Timer timeoutTimer;
	LinearLayout progressLayout, controlLayout;
	private ImageButton baoTabButton, toggleButton, listenButton, captureButton, quTabButton;
	private ImageView idleImage, activeImage;
	private GestureDetector gestureDetector;
	String lastResult;

	private IAudioDNA audioDna;
	private AnimationDrawable waveAnimation;
	
	private final String logTag = "GuaTing";
	/**
	 * Read from the guagua.audiosearch system property; the literal is used when the property is
	 * unset.
	 */
	private final String searchUrl = System.getProperty("guagua.audiosearch", "http://203.0.113.10:80/audiodnasearch/nrt/search");
	private final String audioAppId = "YOUR_AUDIO_DNA_APP_ID";
	
	
	private final int MSG_START = 1;
	private final int MSG_STOP = 2;
	private final int MSG_RESULT = 3;
	private final int MSG_NO_MATCH = 4;
	private final int MSG_SHOW_PROGRESS = 5;
	private final int MSG_HIDE_PROGRESS = 6;
	private final int MSG_ERROR = 7;
	private final int MSG_TIMEOUT = 8;
	private final int maxRecordSeconds = 20;
	
	
	/**
	 * 音频识别回调接口
	 * */
	private ICallBack callBack = new GuaTingAudioCallback(this);

	View.OnClickListener confirmListener = new GuaTingConfirmListener(this);
	View.OnClickListener cancelListener = new GuaTingCancelListener(this);
	View.OnClickListener dismissListener = new GuaTingDismissListener(this);

	/**
	 * 初始化界面 设定事件监听
	 * */
	private void initViews() {

		// 简单的手势检测功能 布局区域可以左右滑
		gestureDetector = new GestureDetector(GuaTing.this, //
				new DefaultSimpleOnGestureDetectorListener(this));

		captureButton = (ImageButton) findViewById(R.id.gg_capturebtn);
		controlLayout = (LinearLayout) findViewById(R.id.gg_ting_controlayout);
		progressLayout = (LinearLayout) findViewById(R.id.gg_ting_progresslayout);
		progressBar = (ProgressBar) findViewById(R.id.gg_ting_progressbar);
		listenButton = (ImageButton) findViewById(R.id.gg_ting_ren);
		idleImage = (ImageView) findViewById(R.id.gg_ting_idle);
		activeImage = (ImageView) findViewById(R.id.gg_ting_active);
		baoTabButton = (ImageButton) findViewById(R.id.gg_baotabbtn);
		toggleButton = (ImageButton) findViewById(R.id.gg_tingtabbtn);
		quTabButton = (ImageButton) findViewById(R.id.gg_qutabbtn);

		// With contentHeight 1100 and screenWidth 720: height 440, width 440*34/38 = 393, third
		// value (720-393)/2 = 163, fourth 1100/5 = 220.
		AppUtil.setRelativeLayoutParams(idleImage, SharedState.contentHeight*2/5*34/38, SharedState.contentHeight*2/5, (SharedState.screenWidth-SharedState.contentHeight*2/5*34/38)/2, SharedState.contentHeight/5, 0, 0);
		// Same inputs: 440 square, third value (720-440)/2 = 140, fourth 220-13 = 207.
		AppUtil.setRelativeLayoutParams(activeImage, SharedState.contentHeight*2/5, SharedState.contentHeight*2/5, (SharedState.screenWidth-SharedState.contentHeight*2/5)/2, SharedState.contentHeight/5-13, 0,0);
		AppUtil.setRelativeLayoutParams(progressLayout, LayoutParams.MATCH_PARENT, SharedState.contentHeight/11, 0,SharedState.contentHeight/3*2,0,0);
		// The bar spans 3/5 of the width, with a fifth passed on each side: 432 with 144 and 144
		// at screenWidth 720.
		AppUtil.setLinearLayoutParams(progressBar, SharedState.screenWidth/5*3, SharedState.contentHeight/45, SharedState.screenWidth/5, 0, SharedState.screenWidth/5, 0);
		AppUtil.setLinearLayoutParams(baoTabButton, SharedState.screenWidth/3, SharedState.screenWidth/3*106/213, 0, 0, 0, 0);
		AppUtil.setLinearLayoutParams(toggleButton, SharedState.screenWidth/3, SharedState.screenWidth/3*106/213, 0, 0, 0, 0);
		AppUtil.setLinearLayoutParams(quTabButton, SharedState.screenWidth/3, SharedState.screenWidth/3*106/213, 0, 0, 0, 0);
		
		toggleButton.setBackgroundResource(R.drawable.mtab_ting_hover);
		// The cast requires activeImage's layout background to be an AnimationDrawable.
		waveAnimation = (AnimationDrawable) activeImage.getBackground();

		// The progress range is 0 to 250.
		progressBar.setMax(250);
		progressLayout.setVisibility(View.INVISIBLE);
		controlLayout.setVisibility(View.INVISIBLE);
		idleImage.setVisibility(View.VISIBLE);
		activeImage.setVisibility(View.GONE);

		toggleButton.setOnClickListener(this);
		captureButton.setOnClickListener(this);
		listenButton.setOnClickListener(this);
		baoTabButton.setOnClickListener(this);
		quTabButton.setOnClickListener(this);
	}
	
	
	/**
	 * This activity is not finished, so back returns here from the result list.
	 */
	final void openResult(String id){
		Intent intent = new Intent();
		intent.setClass(GuaTing.this, ActivityList.class);
		intent.putExtra("id", id);
		intent.putExtra("type", "audioDNA");
		startActivity(intent);
		overridePendingTransition(R.anim.item_fading_out, R.anim.item_fading_in);
	}
	

	/**
	 * 开启音频识别
	 * */
	final void startRecognition() {
		Log.d(logTag, "开启音频识别。。。");
		audioDna.StartWork(searchUrl, audioAppId);// 开启

		idleImage.setVisibility(View.GONE);
		activeImage.setVisibility(View.VISIBLE);
		waveAnimation.start();
	}

	/**
	 * 切换功能按钮布局的显示状态
	 * */
	final void toggleControls() {
		Log.d(logTag, "功能按钮显示的状态：" + controlsVisible);
		if (controlsVisible) {
			controlLayout.setVisibility(View.INVISIBLE);
		} else {
			controlLayout.setVisibility(View.VISIBLE);
		}

		// Flipped after the change, so it always matches what controlLayout now shows.
		controlsVisible = !controlsVisible;
	}

	/**
	 * 关闭音频识别
	 * */
	final void stopRecognition() {
		Log.d(logTag, "关闭音频识别。。。");
		audioDna.StopWork();// 停止
		waveAnimation.stop();
		idleImage.setVisibility(View.VISIBLE);
		activeImage.setVisibility(View.GONE);
	}

	/**
	 * 通知一个message 并发出倒计时
	 * */
	final void toggleListening() {
		// Does nothing while listening. Otherwise it clears any earlier timer, posts the messages,
		// arms the timeout and starts the progress thread.
		if (!isListening) {
			
			cancelTimeout();
			// A fresh Timer is required: cancelTimeout leaves a cancelled one, and scheduling on
			// it throws IllegalStateException.
			timeoutTimer = new Timer();
			// MSG_SHOW_PROGRESS is sent before MSG_START. This method doesn't set isListening itself.
			uiHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
			uiHandler.sendEmptyMessage(MSG_START);
			scheduleTimeout();
			startRecognitionThread();
		} else {
			Log.d(logTag, "正在收听...");
		}
	}

	
	private void scheduleTimeout(){
		// StatusTimerTask runs on the Timer's own thread after 25 s, not on the UI thread.
		timeoutTimer.schedule(new StatusTimerTask(this), 25000L);
	}

	
	
	private void startRecognitionThread(){
		taskRunning = true;
		// Set before start, so the new thread sees true from its first read.
		new Thread(new ProgressRunnable(this)).start();
	}
	
	
	/**
	 * 取消定时器 倒计时
	 * */
	final void cancelTimeout() {
		// No-op before the first session. The cancelled Timer stays in the field, so callers must
		// replace it before scheduling.
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer.purge();
		}

	}


	private void handleBackPress() {
		if (!exitPending) {
			AppUtil.showToast(this, "", "再按一次", "退出都市呱呱", Toast.LENGTH_SHORT);
			exitPending = true;
		} else {
			AppUtil.exitApp();
		}

		// Posted on every press and clears exitPending 2400 ms later.
		uiHandler.postDelayed(new FlagResetRunnable(this), 2400L);
	}
	
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.gg_ting_ren:
			
			if (!isListening) {
				toggleListening();
			} else { // 手动强制结束音频识别
				// A manual stop sends MSG_HIDE_PROGRESS then MSG_STOP. The tab button and onPause send
				// them in the reverse order.
				uiHandler.sendEmptyMessage(MSG_HIDE_PROGRESS);
				uiHandler.sendEmptyMessage(MSG_STOP);
			}


			break;
			
		case R.id.gg_tingtabbtn:
			// Any running session is stopped before the controls are toggled.
			if(isListening){
				uiHandler.sendEmptyMessage(MSG_STOP);
				uiHandler.sendEmptyMessage(MSG_HIDE_PROGRESS);
			}
			toggleControls();
			break;
			
			

		case R.id.gg_capturebtn:
			Intent intent1 = new Intent();
			intent1.setClass(this, CaptureActivity.class);
			// The scan screen stacks on top; this screen is not finished.
			startActivity(intent1);
			break;
			
			
		case R.id.gg_baotabbtn:
			Intent intent2 = new Intent();
			intent2.setClass(this, GuaBao.class);
			startActivity(intent2);
			finish();
			overridePendingTransition(R.anim.item_fading_out, R.anim.item_fading_in);
			break;

		case R.id.gg_qutabbtn:
			Intent intent3 = new Intent();
			intent3.setClass(this, GuaQu.class);
			startActivity(intent3);
			finish();
			// The Qu tab slides in, unlike the fading used for GuaBao.
			overridePendingTransition(R.anim.item_slide_out_left, R.anim.item_slide_in_right);
			break;
		
		default:
			break;
		}

	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppUtil.addActivity(this);
		setContentView(R.layout.activity_guating);
		lastResult = "";
		isListening = false;
		controlsVisible = false;
		exitPending = false;
		// uiHandler and audioDna, with its callback, are ready before initViews wires clicks that
		// post to them.
		uiHandler = new MessageHandler(this);
		audioDna = new IAudioDNA();// 初始化句柄
		audioDna.SetCallBack(callBack);// 设置回调
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	
	@Override
	protected void onPause() {
		if (isListening) {
			Log.d(logTag, "关闭收听,释放资源。。。");
			// isListening is cleared at once rather than after the queued MSG_STOP, and the timer
			// is cancelled so its task cannot fire while paused.
			isListening = false;
			uiHandler.sendEmptyMessage(MSG_STOP);
			cancelTimeout();
			uiHandler.sendEmptyMessage(MSG_HIDE_PROGRESS);
		}
		super.onPause();
	}

	/**
	 * 拦截Back按键
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			handleBackPress();
			break;
		default:
			break;
		}

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector's result is returned as the activity's touch result.
		return gestureDetector.onTouchEvent(event);
	}

}
