/*
 * Handles flings on Setting: a horizontal fling of more than 20 pixels starts GuaTing and finishes
 * Setting, with the slide animation chosen by direction. It is the counterpart of
 * DefaultSimpleOnGestureDetectorListener, so each of the two screens swipes to the other.
 */
package com.syridex.guagua.UI;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.syridex.guagua.R;

class SettingGestureListener extends GestureDetector.SimpleOnGestureListener {
   final Setting owner;

   SettingGestureListener(Setting setting) {
      owner = setting;
   }

   @Override
   public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
         float velocityY) {
      boolean result = false;
      // A right-to-left drag of more than 20 pixels opens GuaTing with one transition pair;
      // left-to-right opens it with another. Any nonzero horizontal velocity counts.
      if (e1.getX() - e2.getX() > 20 && Math.abs(velocityX) > 0) {
         Intent intent = new Intent();
         intent.setClass(owner, GuaTing.class);
         owner.startActivity(intent);
         owner.finish();
         // The transition is set right after startActivity and finish, which is when Android
         // applies it.
         owner.overridePendingTransition(R.anim.left_in,
               R.anim.left_out);
         result = true;
      }
      else if (e2.getX() - e1.getX() > 20 && Math.abs(velocityX) > 0) {
         Intent intent = new Intent();
         intent.setClass(owner, GuaTing.class);
         owner.startActivity(intent);
         owner.finish();
         owner.overridePendingTransition(R.anim.right_in,
               R.anim.right_out);
         result = true;
      }
      // Shorter drags return false and the gesture is not consumed.
      return result;
   }
}
