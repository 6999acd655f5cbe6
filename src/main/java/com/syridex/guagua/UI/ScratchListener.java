package com.syridex.guagua.UI;

import android.util.Log;

import com.syridex.database.ScratchCardDao;
import com.syridex.guagua.view.RubblerCallback;

class ScratchListener implements RubblerCallback {
   final GuaJiang owner;

   ScratchListener(GuaJiang jiang) {
      owner = jiang;
   }

   @Override
   public void onScratched(boolean b) {
      if (b) {
         Log.d("GuaJiang", "触发刮奖动作");
         // isScratched makes this run once per card: marks it opened by name, and schedules the
         // delayed task only for nonzero amounts.
         if (!owner.isScratched) {
            owner.isScratched = true;
            ScratchCardDao.updateOpenState(
                  owner.scratchInfo.getName(), 1);
            if (owner.scratchInfo.getAmount() != 0) {
               GuaJiang.sharedHandler.sendEmptyMessage(4);
            }
         }
      }
   }

}
