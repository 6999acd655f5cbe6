/*
 * Clears the owner's backPressedOnce flag if it is set; if it is already clear, it stays clear.
 */
package com.syridex.guagua.UI;

class GuaBaoResetTask implements Runnable {
   final GuaBao owner;

   GuaBaoResetTask(GuaBao bao) {
      owner = bao;
   }

   @Override
   public void run() {
      if (owner.backPressedOnce) {
         owner.backPressedOnce = !owner.backPressedOnce;
      }
   }

}
