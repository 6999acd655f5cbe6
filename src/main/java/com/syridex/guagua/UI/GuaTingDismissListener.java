/*
 * Only dismisses GuaTing's exitDialog, whichever dialog that field holds when the click arrives.
 */
package com.syridex.guagua.UI;

import android.view.View;

class GuaTingDismissListener implements View.OnClickListener {
   final GuaTing owner;

   GuaTingDismissListener(GuaTing ting) {
      owner = ting;
   }

   @Override
   public void onClick(View v) {
      owner.exitDialog.dismiss();
   }
}
