package com.syridex.guagua.UI;

import com.syridex.database.ActivityApi;

class SubmitPrizeTask implements Runnable {
   final GetPrizes owner;
   private final String code;
   private final String name;
   private final String phone;

   SubmitPrizeTask(GetPrizes prizes, String code, String name,
         String phone) {
      this.owner = prizes;
      this.code = code;
      this.name = name;
      this.phone = phone;
   }

   @Override
   public void run() {
      final boolean res = ActivityApi.submitPrizeWinnerInfo(owner.giftNum,
            "", code, name, phone);
      // Code 4, which dismisses the submitting dialog, is sent before the result code, so the
      // dialog closes on success and failure.
      owner.handler.sendEmptyMessage(4);
      if (res) {
         owner.handler.sendEmptyMessage(1);
      }
      else {
         owner.handler.sendEmptyMessage(2);
      }
   }
}
