package com.syridex.guagua.UI;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syridex.guagua.model.ItemInfo;

class GuaQuItemClickListener extends Object implements View.OnClickListener {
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
      // The item travels as "ggkInfo"; GuaJiang has to read the same key.
      bundle.putSerializable("ggkInfo", item);
      intent.putExtras(bundle);
      // Started for a result with GuaQu.requestCode so GuaQu can tell this screen returned.
      adapter.qu.startActivityForResult(intent, GuaQu.requestCode);
      adapter.qu.overridePendingTransition(2130968596,
            2130968586);
   }
   
}
