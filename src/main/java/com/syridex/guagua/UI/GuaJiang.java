/*
 * Shows one scratch card, passed in as a serialized ItemInfo extra. It puts a no-win text or the
 * award name in the scratch area and sizes every view from SharedState dimensions. A
 * RubblerCallback, a Handler kept in a static field, a dialog listener and a 500 ms Timer task are
 * each handed this activity. A claim screen is chosen by award way, and its result can mark the
 * prize claimed and disable the button. Both the back key and the exit button go through tryExit,
 * which asks to confirm when a won, scratched card is unclaimed, then returns the card id (empty
 * if unscratched) to GuaQu.
 */
package com.syridex.guagua.UI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syridex.guagua.R;
import com.syridex.guagua.model.AwardInfo;
import com.syridex.guagua.model.ItemInfo;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.util.ImageCache;
import com.syridex.guagua.util.SharedState;
import com.syridex.guagua.view.ConfirmDialog;
import com.syridex.guagua.view.RubblerCallback;
import com.syridex.guagua.view.Text_Rubbler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 一张刮刮卡，显示刮刮卡内容，有刮奖区域 和奖品领取入口
 * 
 * */
public class GuaJiang extends Activity implements View.OnClickListener {

	
	private final String logTag = "GuaJiang";
	/**
	 * Used for both claim screens; onActivityResult reacts only to this code with RESULT_OK. It
	 * has the same value as GuaQu.requestCode.
	 */
	public static int requestCode = 13;
	
	private final int MSG_STATUS_BACKGROUND = 1;
	private final int MSG_STATUS_TEXT_BACKGROUND = 2;
	private final int MSG_ENABLE_PRIZE = 3;
	private final int MSG_SCHEDULE_ENABLE = 4;


	// 上排布局
	private LinearLayout topLayout;
	private ImageButton exitButton;
	private TextView titleText;
	private ImageButton hiddenButton;

	// 刮卡区域
	ImageButton ticketImage;
	LinearLayout statusLayout;
	TextView statusText;
	private LinearLayout bottomLayout;
	private TextView hintText;
	private Text_Rubbler scratchView;
	Button prizeButton;
	
	
	/**
	 * Reset in onCreate. It decides whether exitWithResult returns the card id and, for a winning
	 * card, whether tryExit asks to confirm.
	 */
	boolean isScratched;
	/**
	 * Becomes true when a claim screen returns isGetPrize=true, which skips the exit confirmation
	 * and disables the prize button.
	 */
	private boolean prizeClaimed;
	
	
	ConfirmDialog exitDialog;
	ItemInfo scratchInfo;	
	/**
	 * Bitmaps shown here, recycled in onDestroy; a raw List, so entries are cast back to Bitmap
	 * there.
	 */
	List bitmapCache;
	/**
	 * Static, so it holds the handler of the most recently created GuaJiang; assigned in onCreate
	 * before initViews runs.
	 */
	public static Handler sharedHandler;
	
	
	/**
	 * 初始化界面元素
	 * */
	private void initViews() {
		topLayout = (LinearLayout) findViewById(R.id.gg_toplayout);
		exitButton = (ImageButton) findViewById(R.id.gg_backbtn);
		titleText = (TextView) findViewById(R.id.gg_title);
		hiddenButton = (ImageButton) findViewById(R.id.gg_hiddenbtn);
		titleText.setText("刮奖");
		
		
		ticketImage = (ImageButton) findViewById(R.id.ggk_ji_ticket);
		statusLayout = (LinearLayout) findViewById(R.id.ggk_ji_status);
		statusText = (TextView) findViewById(R.id.ggk_ji_statustext);
		bottomLayout = (LinearLayout) findViewById(R.id.ggk_ji_bottom);
		hintText = (TextView) findViewById(R.id.ggk_ji_hint);
		scratchView = (Text_Rubbler) findViewById(R.id.ggk_ji_surface);
		prizeButton = (Button) findViewById(R.id.ggk_ji_getprizebtn);
		
		
		hiddenButton.setVisibility(View.INVISIBLE);
		// Must run after every findViewById above, since it writes scratchView, statusText,
		// statusLayout and ticketImage. It also needs scratchInfo and bitmapCache from onCreate.
		refreshContent();
		
		scratchView.getPaint().setFakeBoldText(true);
		scratchView.setPaintStyle(Color.WHITE, 13, 1.0f);
		scratchView.setCallback(rubblerCallback);
		
		// Nothing in this file enables the button again; onActivityResult only disables it after a
		// claim.
		prizeButton.setEnabled(false);		
		
		layoutViews();

		exitButton.setOnClickListener(this);		
		scratchView.setOnClickListener(this);	
		prizeButton.setOnClickListener(this);	
	}

	
	/**
	 * 根据不同的可用空间大小 分配各个界面元素尺寸
	 * */
	private void layoutViews() {
		// Integer division runs left to right. With contentHeight 1100 the bar is 100 high and the
		// exit button is 100*100/88 = 113 wide.
		AppUtil.setLinearLayoutParams(topLayout, LayoutParams.MATCH_PARENT, SharedState.contentHeight/11, 0, 0, 0, 0);
		AppUtil.setLinearLayoutParams(exitButton, SharedState.contentHeight/11*100/88, SharedState.contentHeight/11, 0,0,0,0);
		// With contentHeight 1100, 100*7/10 = 70, then *60/55 = 76, then *2 = 152. With
		// screenWidth 720 the title width is 720-152-10 = 558.
		int tempTitleWidth = SharedState.screenWidth - SharedState.contentHeight/11*7/10*60/55*2-10;
		AppUtil.setLinearLayoutParams(titleText, tempTitleWidth, LayoutParams.MATCH_PARENT, 0,0,0,0);
		
		// The ticket image takes 5/11 of the content height, e.g. 500 of 1100.
		AppUtil.setLinearLayoutParams(ticketImage, LayoutParams.MATCH_PARENT, SharedState.contentHeight*5/11, 0,0,0,0);
		// The status layout is 2 px taller than the ticket image. With contentHeight 1100 that is
		// 502 against 500.
		AppUtil.setLinearLayoutParams(statusLayout, LayoutParams.MATCH_PARENT, SharedState.contentHeight*5/11+2, 0,0,0,0);
		AppUtil.setLinearLayoutParams(statusText, SharedState.screenWidth*3/4, SharedState.contentHeight*5/22, 8,SharedState.contentHeight/11,0,0);
		AppUtil.setLinearLayoutParams(bottomLayout, SharedState.screenWidth, SharedState.contentHeight/11, 0,SharedState.contentHeight/33,0,0);
		AppUtil.setLinearLayoutParams(hintText, SharedState.screenWidth/5, LayoutParams.MATCH_PARENT, 10,0,0,0);
		// With screenWidth 720 and contentHeight 1100, the scratch area is 720/4 = 180 by 1100/22
		// = 50, and the prize button is 720/6 = 120 by 50.
		AppUtil.setLinearLayoutParams(scratchView, SharedState.screenWidth/4, SharedState.contentHeight/22, 6,0,0,0);
		AppUtil.setLinearLayoutParams(prizeButton, SharedState.screenWidth/6,SharedState.contentHeight/22,8,0,0,0);
		
	}

	
	private void refreshContent() {
		// getIsWin 0 means no win. Any other value reads getAward, so a winning card must carry an
		// award.
		if(scratchInfo.getIsWin()==0){
			scratchView.setText("谢谢参与");
		}
		else {			
			
			AwardInfo awardInfo =  scratchInfo.getAward();
			scratchView.setText(awardInfo.getName()); // 刮奖区域文字
		}
		

		
		statusText.setText(scratchInfo.getDescription());
		// Template 2 selects the used background pair; every other template value selects the
		// not-used pair.
		if (scratchInfo.getTemplate() == 2) {
			statusLayout.setBackgroundResource(R.drawable.guajiang_status_used);
			statusText.setBackgroundResource(R.drawable.guajiang_statustext_used);
		} else {
			statusLayout.setBackgroundResource(R.drawable.guajiang_status_notused);
			statusText.setBackgroundResource(R.drawable.guajiang_statustext_notused);
		}

		String bitmapPath = scratchInfo.getHeadPic();
		// Built from the card id, so each card's logo gets its own cache entry.
		String cacheKey = "ggk_logo_"+scratchInfo.getId();
		ImageCache mCache = ImageCache.getInstance();
		Bitmap tempTicketBitmap = mCache.loadBitmap(bitmapPath, cacheKey, false,new GuaJiangImageCallback(this));

		// A bitmap returned at once is shown and recorded for recycling; a null return leaves the
		// ticket image as it is here.
		if (tempTicketBitmap != null) {
			ticketImage.setImageBitmap(tempTicketBitmap);
			bitmapCache.add(tempTicketBitmap);
		}
			
	}

	
	/**
	 * 刮奖回调
	 * */
	private RubblerCallback rubblerCallback = new ScratchListener(this);
	

	private void tryExit() {
		// Confirmation is needed only when all three hold: the card won, it was scratched, and the
		// prize is unclaimed. Any other case exits at once.
		if(scratchInfo.getIsWin() != 0  &&  isScratched  &&  (!prizeClaimed)){	
			// dialogListener and null are passed as the two button listeners.
			exitDialog =new ConfirmDialog(this, R.style.ConfirmDialog, "温馨提示","您还没有领取奖品，退出后奖品将会清空,确定要退出吗?", "确定", "取消",dialogListener, null);
			exitDialog.show();
			
		}else {			
			exitWithResult();
		}
	}
	
	
	/**
	 * Returns RESULT_OK to the caller, with the card id if scratched or an empty string otherwise.
	 * GuaQu removes nothing for an empty id.
	 */
	final void exitWithResult(){
		Intent intent = new Intent();
		intent.setClass(this, GuaQu.class);
		if(isScratched){
			intent.putExtra("ggk_id", scratchInfo.getId());				
		}else {
			intent.putExtra("ggk_id", "");
		}
		setResult(RESULT_OK, intent);
		finish();
		// Called after finish to set the closing animation.
		overridePendingTransition(R.anim.exit_prev_in, R.anim.exit_current_out);
	}
	
	
	private View.OnClickListener dialogListener = new GuaJiangRetryListener(this);

	
	/**
	 * Each scheduleDelayedTask call replaces this reference without cancelling the earlier Timer.
	 */
	Timer countdownTimer;

	/**
	 * 延迟500毫秒后执行任务
	 * */	
	public void scheduleDelayedTask(){	
		
		// Each call creates a new Timer with its own thread, which the task ends. The task runs on
		// that thread 500 ms later, not on the UI thread.
		countdownTimer = new Timer();
		
		countdownTimer.schedule(new GuaJiangTimerTask(this), 500L);	
	}

	
	
	@Override
 	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == GuaJiang.requestCode && resultCode == RESULT_OK){
			// data is read without a null check, so a claim screen returning RESULT_OK must supply
			// an Intent. A missing extra counts as not claimed.
			prizeClaimed = data.getBooleanExtra("isGetPrize", false);
			Log.d(logTag, "是否已经领奖:"+prizeClaimed);
			if(prizeClaimed){
				// Swaps to the unclickable art as well as disabling, so the button also looks
				// spent.
				prizeButton.setBackgroundResource(R.drawable.exchange_prize_unclickable);
				prizeButton.setEnabled(false);
			}
		}
	};
	
		
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
			case R.id.ggk_ji_getprizebtn:
				int prizeType = scratchInfo.getAward().getAwardWay();
				Log.d(logTag, "中奖类别:"+prizeType);
				// Award way 1 opens DownloadCoupon with the gift source, and 2 opens GetPrizes
				// with the gift number; any other value only logs. Both use requestCode, so
				// onActivityResult sees the outcome.
				if(prizeType == 1){
					Intent intent = new Intent();
					intent.setClass(this, DownloadCoupon.class);
					intent.putExtra("giftSrc", scratchInfo.getAward().getGiftSrc());
					startActivityForResult(intent, requestCode);
					overridePendingTransition(R.anim.enter_next_in, R.anim.exit_current_out);
				}else if (prizeType == 2) {
					Intent intent = new Intent();
					intent.setClass(this, GetPrizes.class);
					intent.putExtra("giftNum", scratchInfo.getAward().getGiftNum());
					startActivityForResult(intent, requestCode);
					overridePendingTransition(R.anim.enter_next_in, R.anim.exit_current_out);
				}else {
					Log.d(logTag, "没有中奖!");
				}
							
				break;
			
			// The exit button and the back key share the same exit path.
			case R.id.gg_backbtn:
				tryExit();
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
		setContentView(R.layout.activity_guajiang);
		
		// getExtras has no null check; the starting Intent must carry ggkInfo as a Serializable
		// ItemInfo.
		scratchInfo = (ItemInfo) getIntent().getExtras().getSerializable("ggkInfo");	
		
		sharedHandler = new GuaJiangHandler(this);
		
		
		isScratched = false;
		prizeClaimed = false;
		bitmapCache = new ArrayList<Bitmap>();
		
		// isScratched, prizeClaimed and bitmapCache are set first because initViews calls
		// refreshContent, which may add to bitmapCache.
		initViews();
		
		
	}

	@Override
	protected void onDestroy() {
		if (bitmapCache != null) {
			// Recycles each bitmap not already recycled, then swaps in a new list so recycled
			// bitmaps are no longer held. System.gc is only a request to the VM.
			for (int m = 0; m < bitmapCache.size(); m++) {
				Bitmap b = (Bitmap) bitmapCache.get(m);
				if (!b.isRecycled()) {
					b.recycle();
				}
			}
			bitmapCache = new ArrayList<Bitmap>();
			System.gc();
		}
		super.onDestroy();
	}
	
	
	/**
	 * 拦截Back按键
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			tryExit();
			break;
		default:
			break;
		}

		return false;
	}
	
	
	
}
