/*
 * Turns a screen index from OnScreenSwitchListener into a click on the matching GuaBao tab, with 0
 * going to tabFirst and 3 to tabFourth. Switching screens therefore runs the tabs' own click
 * handling, and other indexes are ignored.
 */
package com.syridex.guagua.UI;

import com.syridex.guagua.view.OnScreenSwitchListener;

class GuaBaoButtonListener implements OnScreenSwitchListener {
   final GuaBao owner;

   GuaBaoButtonListener(GuaBao bao) {
      owner = bao;
   }

   @Override
   public void onButtonSelected(int tag) {
      switch (tag) {
         case 0:
            owner.tabFirst.performClick();
         break;
         case 1:
            owner.tabSecond.performClick();
         break;
         case 2:
            owner.tabThird.performClick();
         break;
         case 3:
            owner.tabFourth.performClick();
         break;
         default:
         break;
      }
   }
}
