/*
 * Runs off the UI thread, sleeping between steps; an interrupt ends it at once.
 */
package com.syridex.guagua.UI;

class ProgressRunnable implements Runnable {
   final GuaTing owner;

   ProgressRunnable(GuaTing ting) {
      owner = ting;
   }

   @Override
   public void run() {
      // One of the bar's 250 steps each 100 ms fills it in the 25 s before the timeout, for as long
      // as taskRunning stays set.
      int progress = 0;
      while (owner.taskRunning && progress < 250) {
         try {
            Thread.sleep(100L);
         } catch (InterruptedException e) {
            return;
         }
         // For example, after 100 steps at least 10 s have passed and the bar stands at 100.
         progress++;
         owner.progressBar.setProgress(progress);
      }
   }
}
