/*
 * Loads GuaQu's scratch-card list and reports to owner.uiHandler. It posts code 1 before the
 * fetch, codes 2 and 4 after success, and code 3 on a JSON or I/O failure. The fetched IdListBean
 * id is compared with the stored last_time preference to choose between the saved list and the
 * fresh items.
 */
package com.syridex.guagua.UI;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;

import com.syridex.database.ActivityApi;
import com.syridex.guagua.model.IdListBean;
import com.syridex.guagua.util.PrefsUtil;

class GuaQuLoadTask implements Runnable {
   final GuaQu owner;

   GuaQuLoadTask(GuaQu qu) {
      owner = qu;
   }

   @Override
   public void run() {
      owner.uiHandler.sendEmptyMessage(1);
      try {
         IdListBean entity = ActivityApi.fetchCmsGuaQu();
         long lastTime = PrefsUtil.getLong("last_time");
         Log.d("GuaQu", "上次请求刮刮卡的时间:" + lastTime);
         Log.d("GuaQu", "请求刮刮卡的时间差:" + (entity.getId() - lastTime));
         // A last_time of 0 counts as unset: the id is stored and the fetched items saved.
         // Otherwise, with last_time 12, id 12 gives a difference of 0, which is below 1, so the
         // saved list loads; id 13 gives 1, so 13 is stored and the new items saved.
         if (lastTime != 0) {
            if (entity.getId() - lastTime < 1) {
               owner.loadSavedList();
            }
            else {
               PrefsUtil.putLong("last_time", entity.getId());
               owner.saveScratchList(entity.getItems());
            }
         }
         else {
            PrefsUtil.putLong("last_time", entity.getId());
            owner.saveScratchList(entity.getItems());
         }
         Log.d("GuaQu", "呱趣数据:" + owner.scratchList.size());
         owner.uiHandler.sendEmptyMessage(2);
         owner.uiHandler.sendEmptyMessage(4);
      } catch (JSONException e) {
         owner.uiHandler.sendEmptyMessage(3);
         e.printStackTrace();
      } catch (IOException e) {
         owner.uiHandler.sendEmptyMessage(3);
         e.printStackTrace();
      }
   }

}
