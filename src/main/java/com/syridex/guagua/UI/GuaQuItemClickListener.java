/*
 * Opens GuaJiang for the clicked item: the ItemInfo goes into the extras as the serializable
 * "ggkInfo", and the activity starts for a result with GuaQu.requestCode, so the result comes back
 * to GuaQu. overridePendingTransition applies to the transition just started, which is why it
 * comes right after startActivityForResult.
 */
package com.syridex.guagua.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syridex.guagua.R;
import com.syridex.guagua.model.ItemInfo;

class GuaQuItemClickListener implements View.OnClickListener {
   final GuaQuAdapter adapter;
   private final ItemInfo item;

   GuaQuItemClickListener(GuaQuAdapter adapter, ItemInfo item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      Intent intent = new Intent();
      intent.setClass(adapter.qu, GuaJiang.class);
      Bundle bundle = new Bundle();
      bundle.putSerializable("ggkInfo", item);
      intent.putExtras(bundle);
      adapter.qu.startActivityForResult(intent, GuaQu.requestCode);
      adapter.qu.overridePendingTransition(R.anim.slide_top_to_bottom,
            R.anim.my_alpha_action);
   }
   
}
