/*
 * Puts the loaded coupon bitmap into the owner's couponImage, marks imageLoaded, keeps the bitmap
 * in owner.bitmaps and posts code 2 to close the loading dialog.
 */
package com.syridex.guagua.UI;

import android.graphics.Bitmap;

import com.syridex.guagua.util.BitmapLoadListener;

class CouponImageCallback implements BitmapLoadListener {
   final DownloadCoupon owner;

   CouponImageCallback(DownloadCoupon coupon) {
      owner = coupon;
   }

   @Override
   public void onBitmapLoaded(Bitmap source, String tag) {
      // If the view or the bitmap is null, nothing is recorded and no code 2 is sent, so the
      // dialog stays shown.
      if (owner.couponImage != null && source != null) {
         owner.couponImage.setImageBitmap(source);
         owner.imageLoaded = true;
         owner.bitmaps.add(source);
         owner.handler.sendEmptyMessage(2);
      }
   }
}
