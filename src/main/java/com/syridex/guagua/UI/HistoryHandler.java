/*
 * Updates the History screen by code: 1 shows a new loading dialog in owner.dialog and 2 dismisses
 * it. Code 3 builds a HistoryAdapter over the owner and attaches it to owner.listView, replacing
 * owner.adapter, which HistoryDeleteListener uses to refresh. Code 4 shows a toast saying there is
 * no history.
 */
package com.syridex.guagua.UI;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syridex.guagua.R;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.view.LoadingDialog;

class HistoryHandler extends Handler {
   final History owner;

   HistoryHandler(History history) {
      owner = history;
   }

   @Override
   public void handleMessage(Message msg) {
      switch (msg.what) {
         case 1:
            owner.dialog = new LoadingDialog(owner,
                  R.style.CustomProgressDialog, "正在加载...", true);
            owner.dialog.show();
         break;
         case 2:
            owner.dialog.dismiss();
         break;
         case 3:
            owner.adapter = new HistoryAdapter(owner);
            owner.listView.setAdapter(owner.adapter);
         break;
         case 4:
            AppUtil.showToast(owner, "", "没有", "历史记录", Toast.LENGTH_LONG);
         break;
         default:
         break;
      }
      super.handleMessage(msg);
   }
}
