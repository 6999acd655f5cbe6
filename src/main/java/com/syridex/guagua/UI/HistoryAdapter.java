/*
 * List adapter over History.items. Each row is inflated fresh, shows the title, date and head
 * picture, and wires a delete button and a row click to listeners that receive this adapter and
 * the position. A bitmap already in ImageCache is set at once and registered with History for
 * recycling; otherwise HistoryImageCallback fills the image later.
 */
package com.syridex.guagua.UI;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.syridex.guagua.R;
import com.syridex.guagua.model.ProductInfo;
import com.syridex.guagua.util.ImageCache;

class HistoryAdapter extends BaseAdapter {
   final History owner;

   HistoryAdapter(History history) {
      owner = history;
   }

   @Override
   public int getCount() {
      return owner.items.size();
   }

   @Override
   public Object getItem(int position) {
      return owner.items.get(position);
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // convertView is not reused, so every call inflates a new row.
      View view = owner.getLayoutInflater().inflate(R.layout.history_item, null);
      ProductInfo item = (ProductInfo)owner.items.get(position);
      ImageView headPic = (ImageView)view.findViewById(R.id.style_history_headpic);
      TextView title = (TextView)view.findViewById(R.id.style_history_title);
      TextView date = (TextView)view.findViewById(R.id.style_history_date);
      Button deleteButton = (Button)view.findViewById(R.id.style_history_delete);
      title.setText(item.getTitle());
      date.setText(item.getDate());
      deleteButton.setText("删除");
      String url = item.getHeadPic();
      // The URL tag lets HistoryImageCallback find this image when an async load finishes.
      headPic.setTag(url);
      Bitmap bitmap = ImageCache.getInstance().loadBitmap(url,
            "history_" + item.getId(), false, new HistoryImageCallback(this, url));
      // A null return means there is no bitmap yet; the image view stays empty until the callback
      // fills it.
      if (bitmap != null) {
         headPic.setImageBitmap(bitmap);
         owner.cacheBitmap(url, bitmap, headPic);
      }
      // The position and item are captured when the row is built and passed to both listeners.
      deleteButton.setOnClickListener(new HistoryDeleteListener(this, item, position));
      view.setOnClickListener(new HistoryClickListener(this, position));
      return view;
   }
}
