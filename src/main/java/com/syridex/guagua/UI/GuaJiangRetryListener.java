/*
 * On click, dismisses the owner's exitDialog first and then calls exitWithResult.
 */
package com.syridex.guagua.UI;

import android.view.View;

class GuaJiangRetryListener implements View.OnClickListener {
   final GuaJiang owner;

   GuaJiangRetryListener(GuaJiang jiang) {
      owner = jiang;
   }

   @Override
   public void onClick(View v) {
      owner.exitDialog.dismiss();
      owner.exitWithResult();
   }

}
