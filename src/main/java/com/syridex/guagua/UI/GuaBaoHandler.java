/*
 * Shows and hides the GuaBao loading dialog: code 1 creates and shows a new LoadingDialog in
 * owner.dialog. Code 2 dismisses it and relies on it having been set, and other codes are ignored.
 */
package com.syridex.guagua.UI;

import android.os.Handler;
import android.os.Message;

import com.syridex.guagua.R;
import com.syridex.guagua.view.LoadingDialog;

class GuaBaoHandler extends Handler {
   final GuaBao owner;

   GuaBaoHandler(GuaBao bao) {
      owner = bao;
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
         default:
         break;
      }
   }
}
