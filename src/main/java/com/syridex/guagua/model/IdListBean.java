/*
 * Serializable pair of a long id, 0 until set, and a raw list.
 */
package com.syridex.guagua.model;

import java.io.Serializable;
import java.util.List;

public class IdListBean
  implements Serializable
{
  private List entityList;
  private long id;

  public long getId()
  {
    return this.id;
  }

  public void setId(long paramLong)
  {
    this.id = paramLong;
  }

  /**
   * setItems and getItems read and write the entityList field; the accessor names differ from the
   * field.
   */
  public void setItems(List paramList)
  {
    this.entityList = paramList;
  }

  public List getItems()
  {
    return this.entityList;
  }
}
