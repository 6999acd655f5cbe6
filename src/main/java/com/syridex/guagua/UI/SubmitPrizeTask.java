/*
 * Submits the name, phone and ID card number with the owner's giftNum through
 * ActivityApi.submitPrizeWinnerInfo, passing an empty second argument. It then posts code 4 to
 * owner.handler, followed by 1 on success or 2 otherwise; in PrizeHandler, code 4 dismisses the
 * dialog.
 */
package com.syridex.guagua.UI;

import com.syridex.database.ActivityApi;

class SubmitPrizeTask implements Runnable {
   final GetPrizes owner;
   private final String userName;
   private final String phone;
   private final String idCard;

   SubmitPrizeTask(GetPrizes prizes, String userName, String phone,
         String idCard) {
      this.owner = prizes;
      this.userName = userName;
      this.phone = phone;
      this.idCard = idCard;
   }

   @Override
   public void run() {
      final boolean res = ActivityApi.submitPrizeWinnerInfo(owner.giftNum,
            "", userName, phone, idCard);
      owner.handler.sendEmptyMessage(4);
      if (res) {
         owner.handler.sendEmptyMessage(1);
      }
      else {
         owner.handler.sendEmptyMessage(2);
      }
   }
}
