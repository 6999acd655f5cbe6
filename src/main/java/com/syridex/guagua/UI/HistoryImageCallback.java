/*
 * Puts a loaded bitmap into the History list view whose tag matches the given tag. It then passes
 * the URL given at construction, not the tag, together with the bitmap and view to the owner's
 * cacheBitmap. If no view is found or the bitmap is null, it is skipped.
 */
package com.syridex.guagua.UI;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.syridex.guagua.util.BitmapLoadListener;

class HistoryImageCallback implements BitmapLoadListener {
   final HistoryAdapter owner;
   private final String url;

   HistoryImageCallback(HistoryAdapter adapter, String url) {
      this.owner = adapter;
      this.url = url;
   }

   @Override
   public void onBitmapLoaded(Bitmap source, String tag) {
      ImageView imageView = (ImageView)owner.owner.listView.findViewWithTag(tag);
      if (imageView != null && source != null) {
         imageView.setImageBitmap(source);
         owner.owner.cacheBitmap(url, source, imageView);
      }
   }
}
