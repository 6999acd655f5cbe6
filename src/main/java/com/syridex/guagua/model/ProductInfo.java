package com.syridex.guagua.model;

import java.io.Serializable;
import java.util.List;

public class ProductInfo
  implements Serializable
{
  private String code;
  private List images;
  private String imageUrl;
  private String linkUrl;
  private String price;
  private String subtitle;
  private String title;

  public String getCode()
  {
    return this.code;
  }

  public List getImages()
  {
    return this.images;
  }

  public String getImageUrl()
  {
    return this.imageUrl;
  }

  public String getLinkUrl()
  {
    return this.linkUrl;
  }

  public String getPrice()
  {
    return this.price;
  }

  public String getSubtitle()
  {
    return this.subtitle;
  }

  public String getTitle()
  {
    return this.title;
  }

  public void setCode(String paramString)
  {
    this.code = paramString;
  }

  public void setImageUrl(String paramString)
  {
    this.imageUrl = paramString;
  }

  public void setImages(List paramList)
  {
    this.images = paramList;
  }

  public void setLinkUrl(String paramString)
  {
    this.linkUrl = paramString;
  }

  public void setPrice(String paramString)
  {
    this.price = paramString;
  }

  public void setSubtitle(String paramString)
  {
    this.subtitle = paramString;
  }

  public void setTitle(String paramString)
  {
    this.title = paramString;
  }
}
