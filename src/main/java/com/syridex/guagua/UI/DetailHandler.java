/*
 * Shows or dismisses the Detail screen's loading dialog: code 1 builds and shows a new one in
 * owner.loadingView, and code 2 dismisses it. DetailWebViewClient posts code 1 before loading a
 * link, and DetailChromeClient posts code 2 at full progress.
 */
package com.syridex.guagua.UI;

import android.os.Handler;
import android.os.Message;

import com.syridex.guagua.R;
import com.syridex.guagua.view.LoadingDialog;

class DetailHandler extends Handler {
   final Detail owner;

   DetailHandler(Detail detail) {
      owner = detail;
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
         default:
         break;
      }
   }
}
