/*
 * Handles link loads in the GuaBao web view. A forclient link carries JSON whose parameter object
 * is parsed into an ActivityDetail and opened with openDetail. Other http and https links load in
 * the same view after code 1 is posted for the loading dialog, and load errors show the bundled
 * error page.
 */
package com.syridex.guagua.UI;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import com.syridex.guagua.model.ActivityDetail;
import com.syridex.guagua.util.ContentParser;

class GuaBaoWebViewClient extends WebViewClient {
   final GuaBao owner;
   private final WebView webView;

   GuaBaoWebViewClient(GuaBao bao, WebView webView) {
      this.owner = bao;
      this.webView = webView;
   }

   @Override
   public void onReceivedError(WebView view, int errorCode,
         String description, String failingUrl) {
      // 加载出错，显示错误页
      webView.loadUrl("file:///android_asset/showerror.html");
      super.onReceivedError(view, errorCode, description, failingUrl);
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      String decodedUrl = URLDecoder.decode(url);
      System.out.println("呱报页拦截:" + decodedUrl);
      if (url.startsWith("http://") || url.startsWith("https://")) {
         if (url.contains("//forclient/")) {
            // needsReload becomes true after a detail opens, so later forclient links are ignored
            // while it stays true.
            if (!owner.needsReload) {
               // 去掉 "http://forclient/" 前缀
               String json = decodedUrl.substring(17);
               try {
                  JSONObject jsons = new JSONObject(json);
                  JSONObject parameter = jsons
                        .getJSONObject("parameter");
                  ActivityDetail info = ContentParser
                        .parseBasic(parameter);
                  owner.openDetail(info);
                  owner.needsReload = true;
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
         }
         else {
            owner.handler.sendEmptyMessage(1);
            webView.loadUrl(url);
         }
      }
      // Returning true for every URL blocks the WebView's own navigation; links that are not http
      // or https are dropped.
      return true;
   }
}
