/*
 * Button handler for a dialog that ignores which button was pressed and makes the owning
 * DownloadCoupon save its coupon.
 */
package com.syridex.guagua.UI;

import android.content.DialogInterface;

class CouponDialogClickListener implements DialogInterface.OnClickListener {
   final DownloadCoupon owner;

   CouponDialogClickListener(DownloadCoupon coupon) {
      owner = coupon;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      owner.saveCoupon();
   }
}
