/*
 * Searches qu.listView for the view whose tag equals the given tag, then sets the bitmap there and
 * records it in qu.bitmapList. If no such view is found or the bitmap is null, nothing happens.
 */
package com.syridex.guagua.UI;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.syridex.guagua.util.BitmapLoadListener;

class GuaQuImageCallback implements BitmapLoadListener {
   final GuaQuAdapter adapter;

   GuaQuImageCallback(GuaQuAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public void onBitmapLoaded(Bitmap source, String tag) {
      ImageView imageView = (ImageView)adapter.qu.listView.findViewWithTag(tag);
      if (imageView != null && source != null) {
         imageView.setImageBitmap(source);
         adapter.qu.bitmapList.add(source);
      }
   }
}
