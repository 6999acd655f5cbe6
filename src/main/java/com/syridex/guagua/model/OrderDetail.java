package com.syridex.guagua.model;

import java.io.Serializable;

public class OrderDetail
  implements Serializable
{
  private String createTime;
  private String note;
  private String orderId;
  private String payTime;
  private String remark;
  private int quantity;
  private String shipTime;
  private String status;
  private String userId;

  public int getQuantity()
  {
    return this.quantity;
  }

  public String getOrderId()
  {
    return this.orderId;
  }

  public String getRemark()
  {
    return this.remark;
  }

  public String getStatus()
  {
    return this.status;
  }

  public String getUserId()
  {
    return this.userId;
  }

  public void setCreateTime(String paramString)
  {
    this.createTime = paramString;
  }

  public void setNote(String paramString)
  {
    this.note = paramString;
  }

  public void setOrderId(String paramString)
  {
    this.orderId = paramString;
  }

  public void setPayTime(String paramString)
  {
    this.payTime = paramString;
  }

  public void setQuantity(int paramInt)
  {
    this.quantity = paramInt;
  }

  public void setRemark(String paramString)
  {
    this.remark = paramString;
  }

  public void setShipTime(String paramString)
  {
    this.shipTime = paramString;
  }

  public void setStatus(String paramString)
  {
    this.status = paramString;
  }

  public void setUserId(String paramString)
  {
    this.userId = paramString;
  }
}
