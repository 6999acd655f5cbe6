package com.syridex.guagua.UI;

import android.os.Handler;
import android.os.Message;

class GuaJiangHandler extends Handler {
   final GuaJiang owner;

   GuaJiangHandler(GuaJiang jiang) {
      owner = jiang;
   }

   @Override
   public void handleMessage(Message msg) {
      // Codes: 1 and 2 restyle the status views, 3 enables the prize button, 4 calls
      // scheduleDelayedTask.
      switch (msg.what) {
         case 1:
            owner.statusLayout
                  .setBackgroundResource(2130837541);
         break;
         case 2:
            owner.statusText.setBackgroundResource(2130837544);
         break;
         case 3:
            owner.prizeButton.setBackgroundResource(2130837523);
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
