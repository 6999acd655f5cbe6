/*
 * Serializable holder for a code with its create and expire times, score and type. Both times stay
 * plain strings with no parsing or ordering check.
 */
package com.syridex.guagua.model;

import java.io.Serializable;

public class CodeInfo
  implements Serializable
{
  private String code;
  private String createTime;
  private String expireTime;
  /**
   * A boxed Integer that reads null until set, so unboxing getScore() without a null check throws;
   * type is a primitive and reads 0.
   */
  private Integer score;
  private int type;

  public String getCode()
  {
    return this.code;
  }

  public String getCreateTime()
  {
    return this.createTime;
  }

  public String getExpireTime()
  {
    return this.expireTime;
  }

  public Integer getScore()
  {
    return this.score;
  }

  public int getType()
  {
    return this.type;
  }

  public void setCode(String paramString)
  {
    this.code = paramString;
  }

  public void setCreateTime(String paramString)
  {
    this.createTime = paramString;
  }

  public void setExpireTime(String paramString)
  {
    this.expireTime = paramString;
  }

  public void setScore(Integer paramInteger)
  {
    this.score = paramInteger;
  }

  public void setType(int paramInt)
  {
    this.type = paramInt;
  }
}
