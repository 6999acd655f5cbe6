/*
 * When run, posts code 3 to GuaJiang.sharedHandler and then cancels the owner's countdownTimer.
 */
package com.syridex.guagua.UI;

import java.util.TimerTask;

class GuaJiangTimerTask extends TimerTask {
   final GuaJiang owner;

   GuaJiangTimerTask(GuaJiang jiang) {
      owner = jiang;
   }

   @Override
   public void run() {
      GuaJiang.sharedHandler.sendEmptyMessage(3);
      owner.countdownTimer.cancel();
   }
}
