/*
 * Pairs a Bitmap with an ImageView; both setters keep the references passed in, so the holder
 * keeps both objects reachable while it lives.
 */
package com.syridex.guagua.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.Serializable;

public class ImageHolder
  implements Serializable
{
  private Bitmap bitmap;
  private ImageView imageView;

  public Bitmap getBitmap()
  {
    return this.bitmap;
  }

  public void setBitmap(Bitmap paramBitmap)
  {
    this.bitmap = paramBitmap;
  }

  public void setImageView(ImageView paramImageView)
  {
    this.imageView = paramImageView;
  }
}
