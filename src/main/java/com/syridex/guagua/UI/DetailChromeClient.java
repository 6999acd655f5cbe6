/*
 * Once page progress reaches 100, makes the Detail screen's web view visible and posts code 2 to
 * the owner's handler so the loading dialog is dismissed.
 */
package com.syridex.guagua.UI;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailChromeClient extends WebChromeClient {
   final Detail owner;

   DetailChromeClient(Detail detail) {
      owner = detail;
   }

   @Override
   public void onProgressChanged(WebView view, int newProgress) {
      if (newProgress >= 100) {
         owner.webView.setVisibility(View.VISIBLE);
         owner.handler.sendEmptyMessage(2);
      }
      super.onProgressChanged(view, newProgress);
   }
}
