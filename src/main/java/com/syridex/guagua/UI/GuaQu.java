/*
 * Lists the user's unscratched cards as one of three tab screens, with GuaBao and GuaTing.
 * onCreate sizes the views, builds a GuaQuHandler and GuaQuAdapter around this activity, and
 * starts a GuaQuLoadTask on a new thread. saveScratchList (server fetch by id) and loadSavedList
 * (local store) are the package-level ways scratchList gets filled. When a card screen returns a
 * scratched id, that card is dropped, and the list gives way to the empty layout once no card is
 * left. Back must be pressed twice before a delayed reset to leave the app.
 */
package com.syridex.guagua.UI;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syridex.database.ActivityApi;
import com.syridex.database.ScratchCardDao;
import com.syridex.guagua.R;
import com.syridex.guagua.model.ItemInfo;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.util.SharedState;
import com.syridex.guagua.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class GuaQu extends Activity implements View.OnClickListener {

	/**
	 * Recycled in onDestroy; nothing in this file adds to it.
	 */
	List bitmapList;
	ListView listView;
	LinearLayout emptyLayout;
	GuaQuAdapter scratchAdapter;
	/**
	 * Raw list of ItemInfo. Created empty in onCreate, then replaced whole by loadSavedList or
	 * appended to by saveScratchList.
	 */
	List scratchList;
	LoadingDialog loadingDialog;
	Handler uiHandler;
	/**
	 * Set by the first back press and cleared by the reset task posted 2400 ms later.
	 */
	boolean exitPending;

	private TextView titleText;
	private ImageButton baoTabButton;
	private ImageButton tingTabButton;
	private ImageButton quTabButton;
	
	private final String logTag = "GuaQu";
	private final String lastTimeKey = "last_time";
	
	private final int MSG_SHOW_LOADING = 1;
	private final int MSG_HIDE_LOADING = 2;
	private final int MSG_LOAD_FAILED = 3;
	private final int MSG_SHOW_LIST = 4;
	
	/**
	 * Same value as GuaJiang.requestCode; onActivityResult handles only this code with RESULT_OK.
	 */
	public static int requestCode = 13;
	
	
	/**
	 * 初始化界面元素
	 * */
	private void initViews() {
		emptyLayout = (LinearLayout) findViewById(R.id.gq_emptylayout);
		listView = (ListView) findViewById(android.R.id.list);
		baoTabButton = (ImageButton) findViewById(R.id.gg_baotabbtn);
		tingTabButton = (ImageButton) findViewById(R.id.gg_tingtabbtn);
		quTabButton = (ImageButton) findViewById(R.id.gg_qutabbtn);
		titleText = (TextView) findViewById(R.id.gq_title);

		// Each tab is a third of the width, with height in ratio 106:213. With screenWidth 720
		// that is 240 by 240*106/213 = 119.
		AppUtil.setLinearLayoutParams(baoTabButton, SharedState.screenWidth/3, SharedState.screenWidth/3*106/213, 0, 0, 0, 0);
		AppUtil.setLinearLayoutParams(tingTabButton, SharedState.screenWidth/3, SharedState.screenWidth/3*106/213, 0, 0, 0, 0);
		AppUtil.setLinearLayoutParams(quTabButton, SharedState.screenWidth/3, SharedState.screenWidth/3*106/213, 0, 0, 0, 0);
		AppUtil.setRelativeLayoutParams(titleText, LayoutParams.MATCH_PARENT, SharedState.contentHeight/11, 0, 0,0,0);
		// With contentHeight 1100 and screenWidth 720: 720*10/32 = 225, *45/100 = 101, so the
		// height is 1100-101+1-100 = 900.
		AppUtil.setRelativeLayoutParams(emptyLayout, LayoutParams.MATCH_PARENT, SharedState.contentHeight - SharedState.screenWidth*10/32*45/100 +1 -SharedState.contentHeight/11, 0, SharedState.contentHeight/11, 0,0);
		// Same inputs: 720*12/32 = 270, *75/120 = 168, so the list height is 1100-168-100 = 832.
		AppUtil.setRelativeLayoutParams(listView, LayoutParams.MATCH_PARENT, SharedState.contentHeight - SharedState.screenWidth*12/32*75/120 -SharedState.contentHeight/11, 0, SharedState.contentHeight/11, 0,0);
		listView.setCacheColorHint(0);
		listView.setFastScrollEnabled(true);
		listView.setDivider(null);
		
		// Hover art marks this tab as current; quTabButton gets no click listener here.
		quTabButton.setBackgroundResource(R.drawable.mtab_qu_hover);
		
		tingTabButton.setOnClickListener(this);
		baoTabButton.setOnClickListener(this);
		
	}



	
	/**
	 * 根据id移除已刮奖的刮刮卡
	 * */
	private void removeScratchById(String id) {

		// Removes only the first card whose id matches, then breaks, so no index shifts after
		// remove. id must be non-null; the caller checks it.
		for (int n = 0; n < scratchList.size(); n++) {
			String tempId = ((ItemInfo) (scratchList.get(n))).getId();
			if (id.equals(tempId)) {
				scratchList.remove(n);
				// On the last removal the list view is hidden in favour of the empty layout rather
				// than notifying the adapter.
				if (scratchList.size() == 0) {
					listView.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					scratchAdapter.notifyDataSetChanged();
				}
				break;
			}

		}
	}





	
	/**
	 * Deletes every stored card first, then fetches each id in order. Each non-null card is
	 * appended to scratchList and stored; null results are skipped. A JSONException from a fetch
	 * ends the loop, and the store keeps only the cards saved before it.
	 */
	void saveScratchList(final List tempId) throws JSONException {
		ItemInfo tempScratch = null;
		ScratchCardDao.deleteAllCards();
		for (int m = 0; m < tempId.size(); m++) {
			tempScratch = ActivityApi.fetchPrizeById((String) tempId.get(m));
			if (tempScratch != null) {
				scratchList.add(tempScratch);
				ScratchCardDao.saveScratchCard(tempScratch);
			}
		}

	}


	private void loadDataAsync() {

		// The thread is not tied to the activity lifecycle.
		new Thread(new GuaQuLoadTask(this)).start();
	}
	
	
	final void loadSavedList() {
		// Replaces the scratchList reference rather than adding to it.
		scratchList = ScratchCardDao.loadUnopenedCards();
	}


	private void handleBackPress(){
		// The first press shows a toast and arms exitPending; a second press before the reset runs
		// exits the app.
		if (!exitPending) {
			AppUtil.showToast(this, "","再按一次", "退出都市呱呱", Toast.LENGTH_SHORT);
			exitPending = true;
		} else{
			AppUtil.exitApp();
		}
		
		// Posted on every press, including the exiting one, and clears the flag 2400 ms later.
		uiHandler.postDelayed(new GuaQuResetTask(this), 2400L);
	}
	

	
	
	@Override
 	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == GuaQu.requestCode && resultCode == RESULT_OK){
			String ticketId = data.getStringExtra("ggk_id");
			Log.d(logTag, "已经刮奖的刮刮卡id:"+ticketId);
			// A null or empty id means the card screen closed without scratching, so nothing is
			// removed.
			if(ticketId != null  &&  (!ticketId.equals(""))){
				removeScratchById(ticketId);
			}
		}
	}
	
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.gg_baotabbtn:
			Intent intent1 = new Intent();
			intent1.setClass(this, GuaBao.class);
			startActivity(intent1);
			// Switching tabs finishes this screen instead of stacking it.
			finish();
			overridePendingTransition(R.anim.item_fading_out, R.anim.item_fading_in);
			break;
			
		case R.id.gg_tingtabbtn:
			Intent intent2 = new Intent();
			intent2.setClass(this, GuaTing.class);
			startActivity(intent2);
			finish();
			overridePendingTransition(R.anim.item_fading_out, R.anim.item_fading_in);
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
		setContentView(R.layout.activity_guaqu);
		exitPending = false;
	
		initViews();
		// The handler, bitmapList, scratchList and scratchAdapter all exist before loadDataAsync
		// hands this activity to the loader thread.
		uiHandler = new GuaQuHandler(this);
		bitmapList = new ArrayList();
		scratchList = new ArrayList();
		scratchAdapter = new GuaQuAdapter(this);
		loadDataAsync();
	
	}

	@Override
	protected void onDestroy() {
		// Same cleanup as GuaJiang: recycle each live bitmap, drop the list, request a GC.
		if (bitmapList != null) {
			for (int m = 0; m < bitmapList.size(); m++) {
				Bitmap b = (Bitmap) bitmapList.get(m);
				if (!b.isRecycled()) {
					b.recycle();
				}
			}
			bitmapList = new ArrayList();
			System.gc();
		}
		super.onDestroy();
	}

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

}
