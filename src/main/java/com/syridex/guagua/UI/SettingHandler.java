/*
 * Refreshes the Setting screen's bind state for owner.pendingPlatform after an authorization
 * attempt. ShareListener posts code 1 on error, which also shows a failure toast, code 2 on
 * completion and code 3 on cancel; all three call updateBindState.
 */
package com.syridex.guagua.UI;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.syridex.guagua.util.AppUtil;

class SettingHandler extends Handler {
   final Setting owner;

   SettingHandler(Setting setting) {
      owner = setting;
   }

   @Override
   public void handleMessage(Message msg) {
      switch (msg.what) {
         case 1:
            AppUtil.showToast(owner, "授权", "失败", "", Toast.LENGTH_SHORT);
            owner.updateBindState(owner.pendingPlatform);
         break;
         case 2:
            owner.updateBindState(owner.pendingPlatform);
         break;
         case 3:
            owner.updateBindState(owner.pendingPlatform);
         break;
         default:
         break;
      }
      super.handleMessage(msg);
   }
}
