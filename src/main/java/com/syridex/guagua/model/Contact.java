/*
 * Serializable holder for an address, name and phone, each a String that reads null until set; the
 * setters accept any value, including null or empty.
 */
package com.syridex.guagua.model;

import java.io.Serializable;

public class Contact
  implements Serializable
{
  private String address;
  private String name;
  private String phone;

  public String getAddress()
  {
    return this.address;
  }

  public String getName()
  {
    return this.name;
  }

  public String getPhone()
  {
    return this.phone;
  }

  public void setAddress(String paramString)
  {
    this.address = paramString;
  }

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  public void setPhone(String paramString)
  {
    this.phone = paramString;
  }
}
