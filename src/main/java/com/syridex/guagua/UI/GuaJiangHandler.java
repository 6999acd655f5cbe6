/*
 * Applies GuaJiang screen updates by code: 1 swaps the background of statusLayout and 2 the
 * background of statusText. Code 3 turns prizeButton blue and enables it, and code 4 calls
 * scheduleDelayedTask. ScratchListener posts code 4 to GuaJiang.sharedHandler for a winning card,
 * and GuaJiangTimerTask posts code 3 there.
 */
package com.syridex.guagua.UI;

import android.os.Handler;
import android.os.Message;

import com.syridex.guagua.R;

class GuaJiangHandler extends Handler {
   final GuaJiang owner;

   GuaJiangHandler(GuaJiang jiang) {
      owner = jiang;
   }

   @Override
   public void handleMessage(Message msg) {
      switch (msg.what) {
         case 1:
            owner.statusLayout
                  .setBackgroundResource(R.drawable.guagua_direction_bg_02);
         break;
         case 2:
            owner.statusText.setBackgroundResource(R.drawable.guagua_rule_bg_02);
         break;
         case 3:
            owner.prizeButton.setBackgroundResource(R.drawable.button_blue);
            owner.prizeButton.setEnabled(true);
         break;
         case 4:
            owner.scheduleDelayedTask();
         break;
         default:
         break;
      }
      super.handleMessage(msg);
   }
}
