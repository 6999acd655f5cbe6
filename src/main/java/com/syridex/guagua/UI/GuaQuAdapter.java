/*
 * Supplies the GuaQu list with one row per entry in qu.scratchList, each row showing a title and
 * an icon button. Icons come from ImageCache: when loadBitmap returns a bitmap, it is set at once.
 * GuaQuImageCallback, passed along with the request, looks up the view whose tag matches the tag
 * it receives, and each icon here is tagged with its URL. Both paths add bitmaps to qu.bitmapList,
 * and tapping the icon opens GuaJiang for that item.
 */
package com.syridex.guagua.UI;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.syridex.guagua.R;
import com.syridex.guagua.model.ItemInfo;
import com.syridex.guagua.util.ImageCache;

class GuaQuAdapter extends BaseAdapter {
   
   GuaQuAdapter(GuaQu qu) {
      this.qu = qu;
   }

   @Override
   public int getCount() {
      return qu.scratchList.size();
   }

   @Override
   public Object getItem(int position) {
      return null;
   }

   @Override
   public long getItemId(int position) {
      return 0;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      View view = qu.getLayoutInflater().inflate(R.layout.style_guaqu, null);
      ItemInfo entity = (ItemInfo)qu.scratchList.get(position);
      ImageButton ggkIcon = (ImageButton)view.findViewById(R.id.ggk_icon);
      TextView ggkTitle = (TextView)view.findViewById(R.id.ggk_title);
      ggkTitle.setText(entity.getTitle());
      String url = entity.getHeadPic();
      ggkIcon.setTag(url);
      Bitmap bitmap = ImageCache.getInstance().loadBitmap(url,
            "ggk_logo_" + entity.getId(), false, new GuaQuImageCallback(this));
      if (bitmap != null) {
         ggkIcon.setImageBitmap(bitmap);
         qu.bitmapList.add(bitmap);
      }
      ggkIcon.setOnClickListener(new GuaQuItemClickListener(this, entity));
      return view;
   }
   
   final GuaQu qu;
}
