/*
 * Resets GuaTing's exitPending flag when run, holding only the owning activity.
 */
package com.syridex.guagua.UI;

class FlagResetRunnable implements Runnable {
   final GuaTing owner;

   FlagResetRunnable(GuaTing ting) {
      owner = ting;
   }

   @Override
   public void run() {
      // Clears exitPending, so a later back press asks again.
      owner.exitPending = false;
   }
}
