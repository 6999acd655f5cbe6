/*
 * Deletes a history entry by removing its row through ActivityTable.delete with the item's id. It
 * then drops the entry at the stored position from the owner's items and calls
 * notifyDataSetChanged so the list redraws.
 */
package com.syridex.guagua.UI;

import android.view.View;

import com.syridex.database.ActivityTable;
import com.syridex.guagua.model.ProductInfo;

class HistoryDeleteListener implements View.OnClickListener {
   final HistoryAdapter owner;
   private final ProductInfo item;
   private final int position;

   HistoryDeleteListener(HistoryAdapter adapter, ProductInfo item, int position) {
      this.owner = adapter;
      this.item = item;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      ActivityTable.delete(this.item.getId());
      owner.owner.items.remove(this.position);
      owner.owner.adapter.notifyDataSetChanged();
   }
}
