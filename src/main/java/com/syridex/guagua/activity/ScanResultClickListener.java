/*
 * Acts on CaptureActivity's scan result. A null or empty result gives a "no result" toast, and an
 * empty id from parseResult gives a failure toast. Otherwise ActivityList opens with the id and
 * type "capture", and the capture screen finishes with a bottom-to-top animation.
 */
package com.syridex.guagua.activity;

import android.content.Intent;
import android.view.View;

import com.syridex.guagua.R;
import com.syridex.guagua.UI.ActivityList;
import com.syridex.guagua.util.AppUtil;

class ScanResultClickListener implements View.OnClickListener {
	final CaptureActivity activity;

	ScanResultClickListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.resultText != null
				&& !activity.resultText.equals("")) {
			String id = activity
					.parseResult(activity.resultText);
			if (id.equals("")) {
				AppUtil.showToast(activity, "扫描", "失败", "",
						1);
				return;
			} else {
				Intent intent = new Intent();
				intent.setClass(activity, ActivityList.class);
				// ActivityList receives the parsed id rather than the raw result text.
				intent.putExtra("id", id);
				intent.putExtra("type", "capture");
				activity.startActivity(intent);
				activity.finish();
				activity.overridePendingTransition(
						R.anim.in_bottom2top,
						R.anim.out_bottom2top);
			}
		} else {
			AppUtil.showToast(activity, "", "没有", "扫描结果",
					1);
		}
	}
}
