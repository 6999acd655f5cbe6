/*
 * Clears the owner's exitPending flag if it is set; if it is already clear, it stays clear.
 */
package com.syridex.guagua.UI;

class GuaQuResetTask implements Runnable {
   final GuaQu owner;

   GuaQuResetTask(GuaQu qu) {
      owner = qu;
   }

   @Override
   public void run() {
      if (owner.exitPending) {
         owner.exitPending = !owner.exitPending;
      }
   }

}
