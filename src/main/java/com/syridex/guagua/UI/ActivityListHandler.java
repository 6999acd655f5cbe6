/*
 * Handles numbered messages for an ActivityList screen on the handler's thread. Code 1 builds and
 * shows a new loading dialog in owner.loadingView. Code 2 dismisses that dialog, and code 3
 * dismisses it and shows a failure toast; both rely on loadingView having been set, as code 1
 * does. Code 4 passes the owner's activityInfo contents to showItems and stores that info through
 * ActivityTable.save.
 */
package com.syridex.guagua.UI;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

import com.syridex.database.ActivityTable;
import com.syridex.guagua.R;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.view.LoadingDialog;

class ActivityListHandler extends Handler {
   final ActivityList owner;

   ActivityListHandler(ActivityList activityList) {
      owner = activityList;
   }

   @Override
   public void handleMessage(Message msg) {
      switch (msg.what) {
         case 1:
            owner.loadingView = new LoadingDialog(owner,
                  R.style.CustomProgressDialog, "正在加载...", true);
            owner.loadingView.show();
         break;
         case 2:
            owner.loadingView.dismiss();
         break;
         case 3:
            owner.loadingView.dismiss();
            AppUtil.showToast(owner,
                  "数据获取", "失败", "", Toast.LENGTH_SHORT);
         break;
         case 4:
            List list = owner.activityInfo.getContents();

            owner.showItems(list);

            Log.d("ActivityList", "活动的时间:" + owner.activityInfo.getDate());

            // The save runs while this log message is built, so removing the log line also removes
            // the database write.
            Log.d("ActivityList", "添加活动到数据库:" + ActivityTable.save(owner.activityInfo));
         break;
         default:
         break;
      }
      super.handleMessage(msg);
   }
}
