/*
 * On code 1, starts GuaTing, finishes the Loading screen and sets a fade transition;
 * overridePendingTransition follows finish so the fade applies to this switch. Other codes do
 * nothing.
 */
package com.syridex.guagua.UI;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.syridex.guagua.R;

class LoadingHandler extends Handler {
   final Loading owner;

   LoadingHandler(Loading loading) {
      owner = loading;
   }

   @Override
   public void handleMessage(Message msg) {
      switch (msg.what) {
         case 1:
            Intent intent = new Intent();
            intent.setClass(owner, GuaTing.class);
            owner.startActivity(intent);
            owner.finish();
            owner.overridePendingTransition(R.anim.fade_in,
                  R.anim.fade_out);
         break;
         default:
         break;
      }
      super.handleMessage(msg);
   }
}
