/*
 * Drives GuaTing's listening state on the UI thread. Messages from GuaTing, the audio callback and
 * the timer start and stop recognition, open a match, offer a retry dialog, and show or hide the
 * progress bar. isListening is the gate that keeps late messages from acting twice.
 */
package com.syridex.guagua.UI;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.syridex.guagua.R;
import com.syridex.guagua.util.AppUtil;
import com.syridex.guagua.view.ConfirmDialog;

class MessageHandler extends Handler {
   final GuaTing owner;

   MessageHandler(GuaTing ting) {
      owner = ting;
   }

   @Override
   public void handleMessage(Message msg) {
      // Codes: 1 starts listening, 2 stops it, 3 a result, 4 no match, 5 shows the progress from
      // zero, 6 stops and hides it, 7 an error, 8 the timeout. 3, 4, 7 and 8 come from the callback
      // and the timer, and only count while listening.
      switch (msg.what) {
         case 1:
            owner.isListening = true;
            owner.startRecognition();
         break;
         case 2:
            owner.isListening = false;
            owner.stopRecognition();
            owner.cancelTimeout();
         break;
         case 3:
            // After the first code 3 calls stopListening, isListening is false, so a later 3, 4, 7
            // or 8 does nothing.
            if (owner.isListening) {
               // Recognition and the timer are stopped before openResult, so neither is still
               // running when the next screen opens.
               stopListening();
               owner.openResult(owner.lastResult);
            }
         break;
         case 4:
         case 8:
            if (owner.isListening) {
               stopListening();
               // The new dialog is stored in exitDialog so the confirm and cancel listeners
               // dismiss this one.
               owner.exitDialog = new ConfirmDialog(owner, R.style.ConfirmDialog, "温馨提示",
                     "没有识别到相关活动，要再听一次吗?", "再听一次", "取消",
                     owner.confirmListener, owner.cancelListener);
               owner.exitDialog.show();
            }
         break;
         case 5:
            owner.progressBar.setProgress(0);
            owner.progressLayout.setVisibility(View.VISIBLE);
         break;
         case 6:
            // Clearing taskRunning ends ProgressRunnable's loop at its next check.
            owner.taskRunning = false;
            owner.progressLayout.setVisibility(View.INVISIBLE);
         break;
         case 7:
            if (owner.isListening) {
               stopListening();
               AppUtil.showToast(owner, "音频识别", "出错", "，请稍后再试", Toast.LENGTH_SHORT);
            }
         break;
         default:
         break;
      }
      super.handleMessage(msg);
   }

   // What codes 6 and 2 do together.
   private void stopListening() {
      owner.taskRunning = false;
      owner.progressLayout.setVisibility(View.INVISIBLE);
      owner.isListening = false;
      owner.stopRecognition();
      owner.cancelTimeout();
   }
}
