/*
 * Serializable data holder with one plain getter and setter per field and no logic or validation.
 * Setters store the given reference as is, so a list passed to a setter stays shared with the
 * caller, and later changes to it show through the getter. Int fields read 0 and reference fields
 * read null until set.
 */
package com.syridex.guagua.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing
 * fields changes it, and objects serialized before the change can no longer be read back.
 */
public class ActivityDetail
  implements Serializable
{
  private int columns;
  /**
   * This raw List, like imageList, shopguideList, musicList and videoList, accepts any element
   * type; for Java serialization every element must itself be serializable or writing throws
   * NotSerializableException.
   */
  private List voteOptions;
  /**
   * An int here, while ProductInfo keeps its type as a String.
   */
  private int type;
  private String title;
  private String headPic;
  private int height;
  private int level;
  private String detailUrl;
  private String id;
  private int rows;
  private List imageList;
  /**
   * Kept as a string; nothing here parses it or checks its format.
   */
  private String date;
  /**
   * No setter checks these counts against each other, so minCount may exceed maxCount and sold or
   * remaining may be negative.
   */
  private int remaining;
  private int sold;
  private int status;
  private int maxCount;
  private int minCount;
  private List shopguideList;
  private int width;
  private List musicList;
  private List videoList;

  public int getColumns()
  {
    return this.columns;
  }

  public List getVoteOptions()
  {
    return this.voteOptions;
  }

  public int getType()
  {
    return this.type;
  }

  public String getTitle()
  {
    return this.title;
  }

  public String getHeadPic()
  {
    return this.headPic;
  }

  public int getHeight()
  {
    return this.height;
  }

  public int getLevel()
  {
    return this.level;
  }

  public String getDetailUrl()
  {
    return this.detailUrl;
  }

  public int getMaxCount()
  {
    return this.maxCount;
  }

  public int getMinCount()
  {
    return this.minCount;
  }

  public String getId()
  {
    return this.id;
  }

  public List getMusicList()
  {
    return this.musicList;
  }

  public int getRemaining()
  {
    return this.remaining;
  }

  public int getRows()
  {
    return this.rows;
  }

  public List getShopguideList()
  {
    return this.shopguideList;
  }

  public int getSold()
  {
    return this.sold;
  }

  public String getDate()
  {
    return this.date;
  }

  public int getStatus()
  {
    return this.status;
  }

  public List getImageList()
  {
    return this.imageList;
  }

  public int getWidth()
  {
    return this.width;
  }

  public List getVideoList()
  {
    return this.videoList;
  }

  public void setColumns(int paramInt)
  {
    this.columns = paramInt;
  }

  public void setVoteOptions(List paramList)
  {
    this.voteOptions = paramList;
  }

  public void setType(int paramInt)
  {
    this.type = paramInt;
  }

  public void setTitle(String paramString)
  {
    this.title = paramString;
  }

  public void setHeadPic(String paramString)
  {
    this.headPic = paramString;
  }

  public void setHeight(int paramInt)
  {
    this.height = paramInt;
  }

  public void setLevel(int paramInt)
  {
    this.level = paramInt;
  }

  public void setDetailUrl(String paramString)
  {
    this.detailUrl = paramString;
  }

  public void setMaxCount(int paramInt)
  {
    this.maxCount = paramInt;
  }

  public void setMinCount(int paramInt)
  {
    this.minCount = paramInt;
  }

  public void setId(String paramString)
  {
    this.id = paramString;
  }

  public void setMusicList(List paramList)
  {
    this.musicList = paramList;
  }

  public void setRemaining(int paramInt)
  {
    this.remaining = paramInt;
  }

  public void setRows(int paramInt)
  {
    this.rows = paramInt;
  }

  public void setShopguideList(List paramList)
  {
    this.shopguideList = paramList;
  }

  public void setSold(int paramInt)
  {
    this.sold = paramInt;
  }

  public void setDate(String paramString)
  {
    this.date = paramString;
  }

  public void setStatus(int paramInt)
  {
    this.status = paramInt;
  }

  public void setImageList(List paramList)
  {
    this.imageList = paramList;
  }

  public void setWidth(int paramInt)
  {
    this.width = paramInt;
  }

  public void setVideoList(List paramList)
  {
    this.videoList = paramList;
  }
}
