package com.syridex.guagua.model;

import java.io.Serializable;

public class ItemInfo
  implements Serializable
{
  private AwardInfo award;
  private int index;
  private String url;
  private String title;
  private int amount;
  private String name;
  private String desc;
  private int type;

  public int getAmount()
  {
    return this.amount;
  }

  public AwardInfo getAward()
  {
    return this.award;
  }

  public String getDesc()
  {
    return this.desc;
  }

  public int getIndex()
  {
    return this.index;
  }

  public String getName()
  {
    return this.name;
  }

  public String getTitle()
  {
    return this.title;
  }

  public int getType()
  {
    return this.type;
  }

  public String getUrl()
  {
    return this.url;
  }

  public void setAmount(int paramInt)
  {
    this.amount = paramInt;
  }

  public void setAward(AwardInfo paramAwardInfo)
  {
    this.award = paramAwardInfo;
  }

  public void setDesc(String paramString)
  {
    this.desc = paramString;
  }

  public void setIndex(int paramInt)
  {
    this.index = paramInt;
  }

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  public void setTitle(String paramString)
  {
    this.title = paramString;
  }

  public void setType(int paramInt)
  {
    this.type = paramInt;
  }

  public void setUrl(String paramString)
  {
    this.url = paramString;
  }
}
