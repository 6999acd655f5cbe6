/*
 * Forwards ShareSDK platform action results to the Setting screen's handler as codes: 3 on cancel,
 * 2 on completion and 1 on error. The platform, action, result map and error are not passed on, so
 * the handler works from owner.pendingPlatform.
 */
package com.syridex.guagua.UI;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareListener implements PlatformActionListener {
   final Setting owner;

   ShareListener(Setting setting) {
      owner = setting;
   }

   @Override
   public void onCancel(Platform platform, int action) {
      owner.handler.sendEmptyMessage(3);
   }

   @Override
   public void onComplete(Platform platform, int action,
         HashMap<String, Object> res) {
      owner.handler.sendEmptyMessage(2);
   }

   @Override
   public void onError(Platform platform, int action, Throwable t) {
      owner.handler.sendEmptyMessage(1);
   }
}
