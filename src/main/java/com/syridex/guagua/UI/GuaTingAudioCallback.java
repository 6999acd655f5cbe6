/*
 * Passes IAudioDNA callbacks on to GuaTing: a match is stored in lastResult, and message codes
 * posted to uiHandler carry each event to the UI thread.
 */
package com.syridex.guagua.UI;

import com.ixnevex.IAudioDNA.ICallBack;

class GuaTingAudioCallback implements ICallBack {
   final GuaTing owner;

   GuaTingAudioCallback(GuaTing ting) {
      owner = ting;
   }

   @Override
   public void OnAudioStream(short[] buffer) {
      // The recorded samples are not shown.
   }

   @Override
   public void OnResult(String result, int type) {
      // Called on the HTTP threads: type 1 carries an activity id (code 3), 0 is no match (code 4).
      if (type == 1) {
         // lastResult is written before the message is sent, so the handler reads this id when it
         // acts on code 3.
         owner.lastResult = result;
         owner.uiHandler.sendEmptyMessage(3);
      } else {
         owner.uiHandler.sendEmptyMessage(4);
      }
   }

   @Override
   public void OnGetLastErr(String error) {
      // The error text is not passed on; the handler sees only code 7.
      owner.uiHandler.sendEmptyMessage(7);
   }
}
