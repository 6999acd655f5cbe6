/*
 * Shows which kinds of content an activity offers and opens the chosen one. onCreate gets the
 * entries in one of two ways: it takes them from a ProductInfo extra and posts MSG_SHOW_ITEMS to
 * ActivityListHandler, or it runs LoadTask on a new thread for the "id" extra. The "type" extra
 * picks the title and the history behaviour in initViews. showItems shows one button and badge per
 * known type code and keeps that entry in a slot field. onClick passes the slot's entry to Detail,
 * and onDestroy clears the slots and recycles the bitmaps.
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
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syridex.guagua.R;
import com.syridex.guagua.model.ActivityDetail;
import com.syridex.guagua.model.ProductInfo;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.util.SharedState;
import com.syridex.guagua.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the entries of one activity as buttons. getType() selects the slot: 1 image, 2 album, 3
 * video, 5 vote, 6 buy. Detail uses the same codes for its titles, and any other value gets no
 * button.
 */
public class ActivityList extends Activity implements View.OnClickListener {

	private final String TAG = "ActivityList";

	private ImageView buyButton;
	private ImageView buyBadge;
	private ImageView imageButton;
	private ImageView imageBadge;
	private ImageView albumButton;
	private ImageView albumBadge;
	private ImageView videoButton;
	private ImageView videoBadge;
	private ImageView voteButton;
	private ImageView voteBadge;

	private ImageView historyButton;

	private ImageButton backButton;
	private ImageButton shareButton;
	private TextView titleText;
	private LinearLayout topBar;

	/**
	 * Built in onCreate with this activity; the MSG_ constants below are its message codes.
	 */
	Handler handler;
	LoadingDialog loadingView;

	/**
	 * Each slot holds one entry per visible button and is filled by showItems. A null slot makes
	 * its button do nothing, and releaseResources nulls all five.
	 */
	private ActivityDetail buyContent;
	private ActivityDetail imageContent;
	private ActivityDetail albumContent;
	private ActivityDetail videoContent;
	private ActivityDetail voteContent;

	ProductInfo activityInfo;
	/**
	 * Entry mode from the "type" extra. "capture", "audioDNA" and "history" each set the title,
	 * and "history" also hides the history button and keeps it from opening History.
	 */
	String type;
	private List bitmaps;

	private final int MSG_SHOW_LOADING = 1;
	private final int MSG_HIDE_LOADING = 2;
	private final int MSG_LOAD_FAILED = 3;
	private final int MSG_SHOW_ITEMS = 4;

	private void initViews() {

		topBar = (LinearLayout) findViewById(R.id.topbar_layout);

		backButton = (ImageButton) findViewById(R.id.button_back);
		titleText = (TextView) findViewById(R.id.title_textview);
		shareButton = (ImageButton) findViewById(R.id.share_imagebutton);
		historyButton = (ImageView) findViewById(R.id.history_button);

		if (type.equals("capture")) {
			titleText.setText("扫描结果");
		} else if (type.equals("audioDNA")) {
			titleText.setText("收听结果");
		} else if (type.equals("history")) {
			titleText.setText("历史记录");
			historyButton.setVisibility(View.GONE);
		}

		shareButton.setVisibility(View.GONE);

		buyButton = (ImageView) findViewById(R.id.buy_button);
		imageButton = (ImageView) findViewById(R.id.image_button);
		albumButton = (ImageView) findViewById(R.id.album_button);
		videoButton = (ImageView) findViewById(R.id.video_button);
		voteButton = (ImageView) findViewById(R.id.vote_button);

		buyBadge = (ImageView) findViewById(R.id.buy_badge);
		imageBadge = (ImageView) findViewById(R.id.image_badge);
		albumBadge = (ImageView) findViewById(R.id.album_badge);
		videoBadge = (ImageView) findViewById(R.id.video_badge);
		voteBadge = (ImageView) findViewById(R.id.vote_badge);

		backButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		imageButton.setOnClickListener(this);
		albumButton.setOnClickListener(this);
		videoButton.setOnClickListener(this);
		voteButton.setOnClickListener(this);
		historyButton.setOnClickListener(this);
		// Sizing runs after the views are found, because adjustLayout resizes topBar, backButton
		// and titleText.
		adjustLayout();
	}

	private void loadActivity(String activityId) {
		LoadTask task = new LoadTask(this, activityId);
		Thread thread = new Thread(task);
		thread.start();
	}

	/**
	 * A null or empty list changes nothing. The local type is the entry's numeric code and hides
	 * the String field of the same name.
	 */
	void showItems(List items) {

		if (items == null || items.size() == 0) {
			return;
		}

		// A later entry with the same type replaces the earlier one in its slot.
		for (int i = 0; i < items.size(); i++) {

			ActivityDetail detail = (ActivityDetail) items.get(i);
			int type = detail.getType();
			if (type == 1) {
				imageButton.setVisibility(View.VISIBLE);
				imageBadge.setVisibility(View.VISIBLE);
				imageContent = detail;
			} else if (type == 2) {
				albumButton.setVisibility(View.VISIBLE);
				albumBadge.setVisibility(View.VISIBLE);
				albumContent = detail;
			} else if (type == 3) {
				videoButton.setVisibility(View.VISIBLE);
				videoBadge.setVisibility(View.VISIBLE);
				videoContent = detail;
			} else if (type == 5) {
				voteButton.setVisibility(View.VISIBLE);
				voteBadge.setVisibility(View.VISIBLE);
				voteContent = detail;
			} else if (type == 6) {
				buyButton.setVisibility(View.VISIBLE);
				buyBadge.setVisibility(View.VISIBLE);
				buyContent = detail;
			}
		}
	}

	private void adjustLayout() {
		AppUtil.setLinearLayoutParams(topBar, -1, SharedState.contentHeight / 11,
				0, 0, 0, 0);
		// The bar height is contentHeight / 11 and the back button is 100/88 of that, with integer
		// division truncating at each step. With a 1280 px height the bar is 116 high and the
		// button 131 wide.
		AppUtil.setLinearLayoutParams(backButton, SharedState.contentHeight / 11
				* 100 / 88, SharedState.contentHeight / 11, 0, 0, 0, 0);
		// The title gets the screen width minus twice a width derived from the bar height, less
		// 10. With a 720 px screen and a 1280 px height the steps give 116, 812, 81, 4860 and 88;
		// twice that is 176, so the width is 720 - 176 - 10 = 534.
		int width = SharedState.screenWidth.intValue()
				- SharedState.contentHeight
				/ 11
				* 7
				/ 10
				* 60 / 55 * 2
				- 10;
		AppUtil.setLinearLayoutParams(titleText, width, -1, 0, 0, 0, 0);
	}

	/**
	 * Runs from onDestroy. Nulling the slots stops onClick from opening Detail afterwards. Bitmaps
	 * that are already recycled are skipped, and the list is then replaced with an empty one.
	 */
	private void releaseResources() {

		imageContent = null;
		albumContent = null;
		buyContent = null;
		videoContent = null;
		voteContent = null;

		if (bitmaps == null) {
			return;
		}
		for (int i = 0; i < bitmaps.size(); i++) {
			if (!((Bitmap) bitmaps.get(i)).isRecycled()) {
				((Bitmap) bitmaps.get(i)).recycle();
			}
		}
		bitmaps = new ArrayList();
		System.gc();
	}

	/**
	 * The entry is passed as a Serializable under "data", the key Detail reads in its onCreate.
	 */
	public void openDetail(ActivityDetail detail) {
		Intent intent = new Intent();
		intent.setClass(this, Detail.class);
		Bundle data = new Bundle();
		data.putSerializable("data", detail);
		intent.putExtras(data);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buy_button:
			if (buyContent != null) {
				openDetail(buyContent);
			}
			break;
		case R.id.image_button:
			if (imageContent != null) {
				openDetail(imageContent);
			}
			break;
		case R.id.album_button:
			if (albumContent != null) {
				openDetail(albumContent);
			}
			break;
		case R.id.video_button:
			if (videoContent != null) {
				openDetail(videoContent);
			}
			break;
		case R.id.vote_button:
			if (voteContent != null) {
				openDetail(voteContent);
			}
			break;
		case R.id.button_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		// Opens History only outside history mode, where the button is already hidden. A null type
		// also opens nothing.
		case R.id.history_button:
			if (type != null && !type.equals("history")) {
				Intent intent = new Intent();
				intent.setClass(this, History.class);
				startActivity(intent);
				overridePendingTransition(R.anim.down_in, R.anim.down_out);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppUtil.addActivity(this);
		setContentView(R.layout.activity_list);
		handler = new ActivityListHandler(this);
		bitmaps = new ArrayList();

		// There are two entry paths. A ProductInfo extra is passed on to the handler with
		// MSG_SHOW_ITEMS; otherwise the "id" extra is loaded in the background. The handler is
		// created above so both paths have a target.
		ProductInfo info = (ProductInfo) getIntent().getSerializableExtra(
				"activityInfo");

		if (info != null) {
			activityInfo = info;
			handler.sendEmptyMessage(MSG_SHOW_ITEMS);
			type = getIntent().getExtras().getString("type");
		} else {

			Intent intent = getIntent();
			String activityId = intent.getExtras().getString("id");

			type = intent.getExtras().getString("type");
			Log.d(TAG, "活动ID:" + activityId + "  type:" + type);
			loadActivity(activityId);
		}
		// initViews reads type, so both branches above set it before this call.
		initViews();
	}

	@Override
	protected void onDestroy() {
		releaseResources();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key; back also finishes with the same slide that the back button
		// uses.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
		return false;
	}
}
