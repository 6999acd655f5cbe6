/*
 * Shows a prize coupon image, lets the user save it to the photo gallery as a JPEG, and hands a
 * result back to GuaJiang. onCreate creates the handler and the bitmap list, initViews finds and
 * sizes the views, then loadImage asks ImageCache for the URL in the "giftSrc" extra. The save
 * button offers the confirm dialog only once imageLoaded is true. saveCoupon writes the rendered
 * view to a time-named file, asks the media scanner to index it and returns with prizeGot set. The
 * back button and the back key return the current prizeGot, and onDestroy recycles the bitmaps
 * kept in bitmaps.
 */
package com.syridex.guagua.UI;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syridex.guagua.R;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.util.DateUtil;
import com.syridex.guagua.util.ImageCache;
import com.syridex.guagua.util.SharedState;
import com.syridex.guagua.view.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DownloadCoupon extends Activity implements View.OnClickListener {

	private LinearLayout headerLayout;
	private ImageButton backButton;
	private TextView titleText;
	private ImageButton rightButton;

	ImageButton couponImage;
	private Button saveButton;

	/**
	 * Created in onCreate before loadImage runs, because loadImage sends MSG_SHOW_LOADING straight
	 * away; the two MSG_ codes below are what this class sends to it.
	 */
	Handler handler;

	private final int MSG_SHOW_LOADING = 1;
	private final int MSG_HIDE_LOADING = 2;

	LoadingDialog loadingDialog;

	/**
	 * Raw list of the Bitmaps this screen has shown; onDestroy recycles each one that is not
	 * recycled yet.
	 */
	List bitmaps;

	/**
	 * Becomes true only after saveCoupon has written the file; returnToGuaJiang sends it back as
	 * the "isGetPrize" extra.
	 */
	private boolean prizeGot;
	/**
	 * Gates the save dialog in onClick; loadImage sets it true when ImageCache returns the bitmap
	 * directly.
	 */
	boolean imageLoaded;

	// 初始化UI
	private void initViews() {

		headerLayout = (LinearLayout) findViewById(R.id.topbar);
		backButton = (ImageButton) findViewById(R.id.header_back_bt);
		titleText = (TextView) findViewById(R.id.header_text);
		rightButton = (ImageButton) findViewById(R.id.header_right_bt);

		titleText.setText("领奖");
		rightButton.setVisibility(View.INVISIBLE);

		couponImage = (ImageButton) findViewById(R.id.coupon_image);
		saveButton = (Button) findViewById(R.id.coupon_save_bt);

		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		// Runs last because it sizes the views looked up above.
		layoutViews();
	}

	// 加载图片
	
	private void loadImage(String imageUrl) {

		// Loading is shown first and hidden here only when loadBitmap returns a bitmap at once; on
		// a null return this method leaves the loading state on and the image unset.
		handler.sendEmptyMessage(MSG_SHOW_LOADING);

		// 获得格式化的当前时间
		String currentTime = DateUtil.currentTimeString();
		Bitmap bmp = ImageCache.getInstance().loadBitmap(imageUrl, currentTime, false, new CouponImageCallback(this));
		if (bmp != null) {
			couponImage.setImageBitmap(bmp);
			imageLoaded = true;
			bitmaps.add(bmp);
			handler.sendEmptyMessage(MSG_HIDE_LOADING);
		}
	}

	// 布局
	private void layoutViews() {

		// The header bar is one eleventh of the content height, e.g. 800 / 11 = 72.
		AppUtil.setLinearLayoutParams(headerLayout, LayoutParams.FILL_PARENT, SharedState.contentHeight / 11, 0, 0, 0, 0);
		// Integer division runs left to right. With contentHeight 800 the height is 800/11*7/10 = 50
		// and the width is 50*60/55 = 54.
		AppUtil.setLinearLayoutParams(backButton, SharedState.contentHeight / 11 * 7 / 10 * 60 / 55, SharedState.contentHeight
				/ 11 * 7 / 10, 5, 0, 0, 0);
		// The title takes the width left after two back-button widths and 10 more. With
		// screenWidth 480 and the numbers above that is 480 - 108 - 10 = 362.
		AppUtil.setLinearLayoutParams(
				titleText,
				SharedState.screenWidth.intValue() - SharedState.contentHeight / 11 * 7 / 10 * 60 / 55 * 2 - 10,
				LayoutParams.FILL_PARENT, 0, 0, 0, 0);

		// The coupon takes half the content height (400 of 800), with margins of 6, contentHeight
		// / 11 (72), 6 and 0.
		AppUtil.setLinearLayoutParams(couponImage, LayoutParams.FILL_PARENT, SharedState.contentHeight / 2, 6,
				SharedState.contentHeight / 11, 6, 0);
		// With screenWidth 480 the button is 480 * 22 / 24 = 440 wide with a margin of 480 / 24 =
		// 20, which leaves the same 20 beyond its far edge.
		AppUtil.setLinearLayoutParams(saveButton, SharedState.screenWidth.intValue() * 22 / 24,
				LayoutParams.WRAP_CONTENT, SharedState.screenWidth.intValue() / 24, SharedState.contentHeight / 10,
				0, 0);
	}

	/**
	 * prizeGot goes into the result intent before finish so GuaJiang receives it; the fade
	 * transition is set straight after finish so it applies to this screen closing.
	 */
	private void returnToGuaJiang() {

		Intent intent = new Intent();
		intent.setClass(this, GuaJiang.class);
		intent.putExtra("isGetPrize", prizeGot);
		setResult(RESULT_OK, intent);
		finish();
		// 进出场动画：淡出
		overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
	}

	// 保存优惠券
	final void saveCoupon() {

		// The drawing cache must be on for getDrawingCache to return the view's rendered pixels;
		// it is switched off again at the end whichever branch runs.
		couponImage.setDrawingCacheEnabled(true);
		String currentTime = DateUtil.currentTimeString();
		Bitmap couponBmp = Bitmap.createBitmap(couponImage.getDrawingCache());
		// The file name is the current time string plus ".jpg" in a fixed directory; the scan
		// broadcast below builds the same path from the same pieces, so both must change together.
		boolean result = saveBitmap(couponBmp, "/sdcard/dcim/Camera/", currentTime);
		System.out.println("保存返回:" + result);
		if (result) {
			prizeGot = true;
			AppUtil.showToast(this, "优惠券已", "保存", "至相册", Toast.LENGTH_LONG);

			// 通知相册更新
			sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
					+ "/sdcard/dcim/Camera/" + currentTime + ".jpg")));
			// finish is called inside, but the lines after the if still run, turning the cache off
			// and recycling couponBmp.
			returnToGuaJiang();
		} else {
			AppUtil.showToast(this, "保存", "失败", "", Toast.LENGTH_LONG);
		}
		couponImage.setDrawingCacheEnabled(false);
		couponBmp.recycle();
	}

	// 保存图片
	public boolean saveBitmap(Bitmap bmp, String saveToPath, String currentTime) {

		boolean result = false;
		if (bmp != null) {
			File path = new File(saveToPath);
			if (!path.exists()) {
				path.mkdirs();
			}
			File image = new File(saveToPath + currentTime + ".jpg");
			try {
				image.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return result;
			}

			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(image);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return result;
			}

			// Quality 100 is the highest JPEG quality setting.
			bmp.compress(CompressFormat.JPEG, 100, fos);

			try {
				fos.flush();
				fos.close();
				result = true;
			} catch (IOException e) {
				e.printStackTrace();
				try {
					fos.close();
				} catch (IOException closeError) {
					closeError.printStackTrace();
				}
			}
		}
		return result;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		// 保存按钮
		case R.id.coupon_save_bt:

			// Until the image is shown the user only gets a toast; the "否" button passes a null
			// listener, which just dismisses the dialog.
			if (imageLoaded) {
				new AlertDialog.Builder(this).setTitle("提示").setMessage("保存优惠券到相册?")
						.setPositiveButton("是", new CouponDialogClickListener(this)).setNegativeButton("否", null)
						.show();
			} else {
				AppUtil.showToast(this, "正在加载图片,", "请等待", "", Toast.LENGTH_LONG);
			}

			break;

		// 返回按钮
		case R.id.header_back_bt:
			returnToGuaJiang();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as the platform requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppUtil.addActivity(this);
		setContentView(R.layout.coupon);

		handler = new CouponHandler(this);

		prizeGot = false;
		imageLoaded = false;

		// Created before loadImage, which adds the first bitmap to it.
		bitmaps = new ArrayList();

		initViews();
		loadImage(this.getIntent().getStringExtra("giftSrc"));
	}

	@Override
	protected void onDestroy() {

		if (bitmaps != null) {
			for (int i = 0; i < bitmaps.size(); i++) {
				if (!((Bitmap) bitmaps.get(i)).isRecycled()) {
					((Bitmap) bitmaps.get(i)).recycle();
				}
			}
			// The list is replaced so no recycled bitmap stays reachable through it, then a
			// collection is requested.
			bitmaps = new ArrayList();
			System.gc();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 按系统返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToGuaJiang();
		}
		// Returns false for every key, so even after a back press has finished the activity the
		// event is reported as not handled.
		return false;
	}
}
