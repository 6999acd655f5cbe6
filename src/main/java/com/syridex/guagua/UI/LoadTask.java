/*
 * Fetches one activity for ActivityList on a worker thread, handing the result over through the
 * shared activityInfo field and the handler's message codes.
 */
package com.syridex.guagua.UI;

import java.io.IOException;

import org.json.JSONException;

import com.syridex.database.ActivityApi;
import com.syridex.guagua.model.ProductInfo;

/**
 * Loads one activity by id off the UI thread and reports through the owner's handler: 1 on start,
 * 2 then 4 once activityInfo is set, 3 when nothing came back.
 */
class LoadTask implements Runnable {
   final ActivityList owner;
   private final String id;

   LoadTask(ActivityList activityList, String id) {
      owner = activityList;
      this.id = id;
   }

   @Override
   public void run() {
      owner.handler.sendEmptyMessage(1);
      ProductInfo info = null;
      try {
         // Both exceptions are printed and leave info null, so every failure, including a missing
         // activity, ends in code 3.
         info = ActivityApi.fetchActivityById(id);
      } catch (JSONException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }
      if (info != null) {
         // Set before the messages are sent, so the handler can read it when it handles code 4.
         owner.activityInfo = info;
         owner.handler.sendEmptyMessage(2);
         owner.handler.sendEmptyMessage(4);
      }
      else {
         owner.handler.sendEmptyMessage(3);
      }
   }
}
