package com.syridex.guagua.UI;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.syridex.guagua.R;

class DefaultSimpleOnGestureDetectorListener extends
      GestureDetector.SimpleOnGestureListener {
   final GuaTing owner;

   DefaultSimpleOnGestureDetectorListener(GuaTing ting) {
      owner = ting;
   }

   @Override
   public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
         float velocityY) {
      boolean result = false;
      // A mostly horizontal drag of more than 20 pixels opens Setting, sliding the way the finger
      // went; Setting's SwipeGestureListener2 comes back the same way.
      float distanceX = e1.getX() - e2.getX();
      if (Math.abs(distanceX) > 20 && Math.abs(distanceX) > Math.abs(e1.getY() - e2.getY())) {
         Intent intent = new Intent();
         intent.setClass(owner, Setting.class);
         owner.startActivity(intent);
         owner.finish();
         if (distanceX > 0) {
            owner.overridePendingTransition(R.anim.left_in, R.anim.left_out);
         } else {
            owner.overridePendingTransition(R.anim.right_in, R.anim.right_out);
         }
         result = true;
      }
      return result;
   }
}
