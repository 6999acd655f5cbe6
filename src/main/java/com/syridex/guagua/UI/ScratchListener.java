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
         // isScratched makes this run once per card: marks it opened by id, and schedules the
         // delayed task only for a winning card.
         if (!owner.isScratched) {
            owner.isScratched = true;
            ScratchCardDao.updateOpenState(
                  owner.scratchInfo.getId(), 1);
            if (owner.scratchInfo.getIsWin() != 0) {
               GuaJiang.sharedHandler.sendEmptyMessage(4);
            }
         }
      }
   }

}
