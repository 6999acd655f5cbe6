/*
 * Serializable holder for a product entry: id, title, type, date, head picture, video name and a
 * contents list. type and date are plain strings with no parsing or format check.
 */
package com.syridex.guagua.model;

import java.io.Serializable;
import java.util.List;

public class ProductInfo
  implements Serializable
{
  private String videoName;
  /**
   * A raw List whose elements must be serializable for the object to serialize; setContents keeps
   * the caller's list rather than a copy, so later changes to it show through getContents.
   */
  private List contents;
  private String headPic;
  private String type;
  private String date;
  private String title;
  private String id;

  public String getVideoName()
  {
    return this.videoName;
  }

  public List getContents()
  {
    return this.contents;
  }

  public String getHeadPic()
  {
    return this.headPic;
  }

  public String getType()
  {
    return this.type;
  }

  public String getDate()
  {
    return this.date;
  }

  public String getTitle()
  {
    return this.title;
  }

  public String getId()
  {
    return this.id;
  }

  public void setVideoName(String paramString)
  {
    this.videoName = paramString;
  }

  public void setHeadPic(String paramString)
  {
    this.headPic = paramString;
  }

  public void setContents(List paramList)
  {
    this.contents = paramList;
  }

  public void setType(String paramString)
  {
    this.type = paramString;
  }

  public void setDate(String paramString)
  {
    this.date = paramString;
  }

  public void setTitle(String paramString)
  {
    this.title = paramString;
  }

  public void setId(String paramString)
  {
    this.id = paramString;
  }
}
