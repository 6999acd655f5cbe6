package com.syridex.guagua.UI;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GuaBaoChromeClient extends WebChromeClient {
   final GuaBao owner;
   private final WebView webView;

   GuaBaoChromeClient(GuaBao bao, WebView webView) {
      this.owner = bao;
      this.webView = webView;
   }

   @Override
   public boolean onJsAlert(WebView view, String url, String message,
         JsResult result) {
      // Shows the page's JavaScript alert as a native dialog with one confirm button, and lets
      // the page's script go on.
      new AlertDialog.Builder(owner).setTitle("温馨提示")
            .setMessage(message)
            .setNegativeButton("确定", null).show();
      result.confirm();
      return true;
   }

   @Override
   public void onProgressChanged(WebView view, int newProgress) {
      // Only exactly 100 reveals the web view and sends code 2 to dismiss the loading dialog.
      if (newProgress == 100) {
         webView.setVisibility(View.VISIBLE);
         owner.handler.sendEmptyMessage(2);
      }
      super.onProgressChanged(view, newProgress);
   }
}
