/*
 * Posts code 1 to owner.handler; in LoadingHandler, code 1 moves on to GuaTing.
 */
package com.syridex.guagua.UI;

class LoadingTask implements Runnable {
   final Loading owner;

   LoadingTask(Loading loading) {
      owner = loading;
   }

   @Override
   public void run() {
      owner.handler.sendEmptyMessage(1);
   }
}
