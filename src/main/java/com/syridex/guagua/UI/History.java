/*
 * History screen. onCreate sets up the list and HistoryHandler, then loadHistory reads the saved
 * activities through ActivityTable on a worker thread and signals the handler with codes 1 to 4.
 * HistoryAdapter reads items and registers each bitmap it shows through cacheBitmap, and onDestroy
 * recycles those bitmaps.
 */
package com.syridex.guagua.UI;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.syridex.database.ActivityTable;
import com.syridex.guagua.R;
import com.syridex.guagua.model.ImageHolder;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录：列出保存过的活动，点击重新打开，可逐条删除
 */
public class History extends Activity {

	LoadingDialog dialog;
	HistoryAdapter adapter;
	ListView listView;
	/**
	 * The worker thread replaces this with the loaded list before sending code 3; the adapter
	 * reads it on the UI thread.
	 */
	List items;
	Handler handler;
	private List imageHolders;

	/**
	 * 记下已显示的图片，onDestroy 时回收
	 */
	void cacheBitmap(String url, Bitmap bitmap, ImageView imageView) {
		ImageHolder holder = new ImageHolder();
		holder.setBitmap(bitmap);
		holder.setImageView(imageView);
		imageHolders.add(holder);
	}

	private void loadHistory() {
		// The stored activities are read off the UI thread; the handler shows them (3) or the
		// empty-history toast (4).
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.sendEmptyMessage(1);
				List list = ActivityTable.loadAll();
				handler.sendEmptyMessage(2);
				// loadAll returns an empty list when nothing is stored, so no rows lead to code 4.
				if (list != null && list.size() > 0) {
					items = list;
					handler.sendEmptyMessage(3);
				} else {
					handler.sendEmptyMessage(4);
				}
			}
		}).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppUtil.addActivity(this);
		setContentView(R.layout.history);
		listView = (ListView) findViewById(R.id.history_list);
		handler = new HistoryHandler(this);
		items = new ArrayList();
		imageHolders = new ArrayList();
		// Called last, once handler and items exist, because the worker thread uses both.
		loadHistory();
	}

	@Override
	protected void onDestroy() {
		// Same recycling as GuaQu: each live bitmap is recycled, then the list is replaced.
		if (imageHolders != null) {
			for (int m = 0; m < imageHolders.size(); m++) {
				Bitmap b = ((ImageHolder) imageHolders.get(m)).getBitmap();
				// Several holders can share one bitmap, so this check keeps it from being recycled
				// twice.
				if (!b.isRecycled()) {
					b.recycle();
				}
			}
			imageHolders = new ArrayList();
			System.gc();
		}
		super.onDestroy();
	}
}
