/*
 * Serializable holder for one item: id, title, description, head picture, template number, open
 * and win values, and a nested AwardInfo. AwardInfo is Serializable too, so serializing an item
 * carries its award along.
 */
package com.syridex.guagua.model;

import java.io.Serializable;

public class ItemInfo
  implements Serializable
{
  private AwardInfo award;
  /**
   * isOpen and isWin are ints, not booleans; this class does not restrict their values, and both
   * read 0 until set.
   */
  private int isOpen;
  private String description;
  private String title;
  private int isWin;
  private String id;
  private String headPic;
  private int template;

  public int getIsWin()
  {
    return this.isWin;
  }

  public AwardInfo getAward()
  {
    return this.award;
  }

  public String getHeadPic()
  {
    return this.headPic;
  }

  public int getIsOpen()
  {
    return this.isOpen;
  }

  public String getId()
  {
    return this.id;
  }

  public String getTitle()
  {
    return this.title;
  }

  public int getTemplate()
  {
    return this.template;
  }

  public String getDescription()
  {
    return this.description;
  }

  public void setIsWin(int paramInt)
  {
    this.isWin = paramInt;
  }

  /**
   * Stores the reference, so later changes to that AwardInfo show through getAward; null is
   * accepted.
   */
  public void setAward(AwardInfo paramAwardInfo)
  {
    this.award = paramAwardInfo;
  }

  public void setHeadPic(String paramString)
  {
    this.headPic = paramString;
  }

  public void setIsOpen(int paramInt)
  {
    this.isOpen = paramInt;
  }

  public void setId(String paramString)
  {
    this.id = paramString;
  }

  public void setTitle(String paramString)
  {
    this.title = paramString;
  }

  public void setTemplate(int paramInt)
  {
    this.template = paramInt;
  }

  public void setDescription(String paramString)
  {
    this.description = paramString;
  }
}
