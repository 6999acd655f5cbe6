/*
 * Drives the DownloadCoupon loading dialog: code 1 builds and shows a new LoadingDialog in
 * owner.loadingDialog, and code 2 dismisses it. CouponImageCallback sends code 2 once the coupon
 * image is set, and other codes do nothing.
 */
package com.syridex.guagua.UI;

import android.os.Handler;
import android.os.Message;

import com.syridex.guagua.R;
import com.syridex.guagua.view.LoadingDialog;

class CouponHandler extends Handler {
   final DownloadCoupon owner;

   CouponHandler(DownloadCoupon coupon) {
      owner = coupon;
   }

   @Override
   public void handleMessage(Message msg) {
      switch (msg.what) {
         case 1:
            owner.loadingDialog = new LoadingDialog(owner,
                  R.style.CustomProgressDialog, "正在加载...", true);
            owner.loadingDialog.show();
         break;
         case 2:
            owner.loadingDialog.dismiss();
         default:
         break;
      }
      super.handleMessage(msg);
   }
}
