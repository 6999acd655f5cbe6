/*
 * Confirm button of the no-match ConfirmDialog, passed in by MessageHandler as
 * owner.confirmListener.
 */
package com.syridex.guagua.UI;

import android.view.View;

class GuaTingConfirmListener implements View.OnClickListener {
   final GuaTing owner;

   GuaTingConfirmListener(GuaTing ting) {
      owner = ting;
   }

   @Override
   public void onClick(View v) {
      // Closes the dialog and listens again.
      owner.exitDialog.dismiss();
      // The dialog is dismissed first, so it is gone before listening restarts.
      owner.toggleListening();
   }
}
