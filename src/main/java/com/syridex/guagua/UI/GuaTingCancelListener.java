/*
 * Cancel button of the no-match ConfirmDialog that MessageHandler builds with
 * owner.cancelListener; it acts on whatever exitDialog holds.
 */
package com.syridex.guagua.UI;

import android.view.View;

class GuaTingCancelListener implements View.OnClickListener {
   final GuaTing owner;

   GuaTingCancelListener(GuaTing ting) {
      owner = ting;
   }

   @Override
   public void onClick(View v) {
      // Closes the dialog without listening again.
      owner.exitDialog.dismiss();
   }
}
