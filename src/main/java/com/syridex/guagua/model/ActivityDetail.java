package com.syridex.guagua.model;

import java.io.Serializable;
import java.util.List;

public class ActivityDetail
  implements Serializable
{
  private int columns;
  private List comments;
  private int count;
  private String description;
  private String endTime;
  private int height;
  private int level;
  private String location;
  private String name;
  private int rows;
  private List tickets;
  private String startTime;
  private int remaining;
  private int sold;
  private int status;
  private int maxCount;
  private int minCount;
  private List rules;
  private int width;
  private List prizes;
  private List winners;

  public int getColumns()
  {
    return this.columns;
  }

  public List getComments()
  {
    return this.comments;
  }

  public int getCount()
  {
    return this.count;
  }

  public String getDescription()
  {
    return this.description;
  }

  public String getEndTime()
  {
    return this.endTime;
  }

  public int getHeight()
  {
    return this.height;
  }

  public int getLevel()
  {
    return this.level;
  }

  public String getLocation()
  {
    return this.location;
  }

  public int getMaxCount()
  {
    return this.maxCount;
  }

  public int getMinCount()
  {
    return this.minCount;
  }

  public String getName()
  {
    return this.name;
  }

  public List getPrizes()
  {
    return this.prizes;
  }

  public int getRemaining()
  {
    return this.remaining;
  }

  public int getRows()
  {
    return this.rows;
  }

  public List getRules()
  {
    return this.rules;
  }

  public int getSold()
  {
    return this.sold;
  }

  public String getStartTime()
  {
    return this.startTime;
  }

  public int getStatus()
  {
    return this.status;
  }

  public List getTickets()
  {
    return this.tickets;
  }

  public int getWidth()
  {
    return this.width;
  }

  public List getWinners()
  {
    return this.winners;
  }

  public void setColumns(int paramInt)
  {
    this.columns = paramInt;
  }

  public void setComments(List paramList)
  {
    this.comments = paramList;
  }

  public void setCount(int paramInt)
  {
    this.count = paramInt;
  }

  public void setDescription(String paramString)
  {
    this.description = paramString;
  }

  public void setEndTime(String paramString)
  {
    this.endTime = paramString;
  }

  public void setHeight(int paramInt)
  {
    this.height = paramInt;
  }

  public void setLevel(int paramInt)
  {
    this.level = paramInt;
  }

  public void setLocation(String paramString)
  {
    this.location = paramString;
  }

  public void setMaxCount(int paramInt)
  {
    this.maxCount = paramInt;
  }

  public void setMinCount(int paramInt)
  {
    this.minCount = paramInt;
  }

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  public void setPrizes(List paramList)
  {
    this.prizes = paramList;
  }

  public void setRemaining(int paramInt)
  {
    this.remaining = paramInt;
  }

  public void setRows(int paramInt)
  {
    this.rows = paramInt;
  }

  public void setRules(List paramList)
  {
    this.rules = paramList;
  }

  public void setSold(int paramInt)
  {
    this.sold = paramInt;
  }

  public void setStartTime(String paramString)
  {
    this.startTime = paramString;
  }

  public void setStatus(int paramInt)
  {
    this.status = paramInt;
  }

  public void setTickets(List paramList)
  {
    this.tickets = paramList;
  }

  public void setWidth(int paramInt)
  {
    this.width = paramInt;
  }

  public void setWinners(List paramList)
  {
    this.winners = paramList;
  }
}
