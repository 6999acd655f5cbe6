/*
 * Opens ActivityList for the history entry at the stored position. The entry from the adapter
 * owner's items list goes in as the serializable "activityInfo" extra, with type "history", and
 * then the transition animation is set. The position is fixed at construction, so it must still
 * index the same entry when clicked.
 */
package com.syridex.guagua.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import com.syridex.guagua.R;

class HistoryClickListener implements View.OnClickListener {
   final HistoryAdapter owner;
   private final int position;

   HistoryClickListener(HistoryAdapter adapter, int position) {
      this.owner = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent();
      intent.setClass(owner.owner, ActivityList.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("activityInfo", (Serializable)owner.owner.items.get(position));
      bundle.putString("type", "history");
      intent.putExtras(bundle);
      owner.owner.startActivity(intent);
      owner.owner.overridePendingTransition(R.anim.alpha_scale_translate_rotate,
            R.anim.my_alpha_action);
   }
}
