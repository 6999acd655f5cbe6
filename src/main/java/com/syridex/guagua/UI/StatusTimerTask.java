/*
 * Timer task that does no work on the timer thread itself: each run only posts empty message 8 to
 * owner.uiHandler.
 */
package com.syridex.guagua.UI;

import java.util.TimerTask;

class StatusTimerTask extends TimerTask {
   final GuaTing owner;

   StatusTimerTask(GuaTing ting) {
      owner = ting;
   }

   @Override
   public void run() {
      // Runs on the timer thread 25 s after listening starts without a result, so code 8 hands
      // the timeout to the handler.
      owner.uiHandler.sendEmptyMessage(8);
   }
}
