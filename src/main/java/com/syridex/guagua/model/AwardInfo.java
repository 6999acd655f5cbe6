package com.syridex.guagua.model;

import java.io.Serializable;

public class AwardInfo
  implements Serializable
{
  private int count;
  private String imageUrl;
  private String name;
  private String remark;

  public int getCount()
  {
    return this.count;
  }

  public String getImageUrl()
  {
    return this.imageUrl;
  }

  public String getName()
  {
    return this.name;
  }

  public String getRemark()
  {
    return this.remark;
  }

  public void setCount(int paramInt)
  {
    this.count = paramInt;
  }

  public void setImageUrl(String paramString)
  {
    this.imageUrl = paramString;
  }

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  public void setRemark(String paramString)
  {
    this.remark = paramString;
  }
}
