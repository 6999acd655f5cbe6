/*
 * Serializable holder for award fields with plain accessors. giftNum is kept as a String, not a
 * number, so callers must parse it themselves; awardWay is an int that reads 0 until set.
 */
package com.syridex.guagua.model;

import java.io.Serializable;

public class AwardInfo
  implements Serializable
{
  private int awardWay;
  private String giftNum;
  private String name;
  private String giftSrc;

  public int getAwardWay()
  {
    return this.awardWay;
  }

  public String getGiftNum()
  {
    return this.giftNum;
  }

  public String getName()
  {
    return this.name;
  }

  public String getGiftSrc()
  {
    return this.giftSrc;
  }

  public void setAwardWay(int paramInt)
  {
    this.awardWay = paramInt;
  }

  public void setGiftNum(String paramString)
  {
    this.giftNum = paramString;
  }

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  public void setGiftSrc(String paramString)
  {
    this.giftSrc = paramString;
  }
}
