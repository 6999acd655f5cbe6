/*
 * Sets a loaded bitmap on the owner's ticketImage and keeps it in bitmapCache; if the view or the
 * bitmap is null, it is skipped.
 */
package com.syridex.guagua.UI;

import android.graphics.Bitmap;

import com.syridex.guagua.util.BitmapLoadListener;

class GuaJiangImageCallback implements BitmapLoadListener {
   final GuaJiang owner;

   GuaJiangImageCallback(GuaJiang jiang) {
      owner = jiang;
   }

   @Override
   public void onBitmapLoaded(Bitmap source, String tag) {

      if (owner.ticketImage != null && source != null) {
         owner.ticketImage.setImageBitmap(source);
         owner.bitmapCache.add(source);
      }
   }

}
