/*
 * Serializable key and value string pair with plain accessors; both stay null until set, and
 * nothing requires keys to be unique.
 */
package com.syridex.guagua.model;

import java.io.Serializable;

public class NameValue
  implements Serializable
{
  private String key;
  private String value;

  public String getKey()
  {
    return this.key;
  }

  public String getValue()
  {
    return this.value;
  }

  public void setKey(String paramString)
  {
    this.key = paramString;
  }

  public void setValue(String paramString)
  {
    this.value = paramString;
  }
}
