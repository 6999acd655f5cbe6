/*
 * Routes link loads inside the Detail web view. Forclient links carry JSON, which parsePlayInfo
 * turns into an OrderDetail that is opened in the player. Other http and https links load in the
 * same view behind a loading dialog and set needReload. Alert links show their decoded text in a
 * native dialog, and load errors switch to a bundled error page and set finishing.
 */
package com.syridex.guagua.UI;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;

import com.syridex.guagua.model.OrderDetail;

class DetailWebViewClient extends WebViewClient {
   final Detail owner;

   DetailWebViewClient(Detail detail) {
      owner = detail;
   }

   @Override
   public void onReceivedError(WebView view, int errorCode,
         String description, String failingUrl) {
      // 加载出错，显示错误页
      owner.webView.loadUrl("file:///android_asset/showerror.html");
      owner.finishing = true;
      super.onReceivedError(view, errorCode, description, failingUrl);
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      String decodedUrl = URLDecoder.decode(url);
      System.out.println("详细页拦截:" + decodedUrl);
      if (url.startsWith("http://") || url.startsWith("https://")) {
         if (url.contains("//forclient/")) {
            // 去掉 "http://forclient/" 前缀
            String json = decodedUrl.substring(17);
            OrderDetail params = owner.parsePlayInfo(json);
            if (params != null) {
               owner.openPlayer(params);
            }
         }
         else {
            // Posts code 1 only when no dialog is showing, because each code 1 builds a new dialog
            // and repeated links would otherwise stack them.
            if (!(owner.loadingView != null && owner.loadingView.isShowing())) {
               owner.handler.sendEmptyMessage(1);
            }
            owner.webView.loadUrl(url);
            owner.needReload = true;
         }
      }
      else if (url.contains("alert:")) {
         // Takes the text after the first "alert:" marker, whose length is 6; for example
         // "x-alert:Hi" yields "Hi".
         String json = url.substring(url.indexOf("alert:") + 6);
         json = URLDecoder.decode(json);
         new AlertDialog.Builder(owner).setTitle("提示")
               .setMessage(json).setNegativeButton("确定", null).show();
      }
      // Returning true for every URL stops the WebView's own navigation, so pages load only
      // through the loadUrl calls here; other links are dropped.
      return true;
   }
}
