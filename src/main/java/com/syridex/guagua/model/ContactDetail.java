/*
 * Serializable holder for five String fields, company, email, name, phone and position, with plain
 * getters and setters. Nothing checks the email or phone format, and each field stays null until
 * its setter runs. No serialVersionUID is declared, so changing the fields changes the default
 * one.
 */
package com.syridex.guagua.model;

import java.io.Serializable;

public class ContactDetail
  implements Serializable
{
  private String company;
  private String email;
  private String name;
  private String phone;
  private String position;

  public String getCompany()
  {
    return this.company;
  }

  public String getEmail()
  {
    return this.email;
  }

  public String getName()
  {
    return this.name;
  }

  public String getPhone()
  {
    return this.phone;
  }

  public String getPosition()
  {
    return this.position;
  }

  public void setCompany(String paramString)
  {
    this.company = paramString;
  }

  public void setEmail(String paramString)
  {
    this.email = paramString;
  }

  public void setName(String paramString)
  {
    this.name = paramString;
  }

  public void setPhone(String paramString)
  {
    this.phone = paramString;
  }

  public void setPosition(String paramString)
  {
    this.position = paramString;
  }
}
