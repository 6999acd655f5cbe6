/*
 * Serializable holder for three strings, first, second and third, each with a plain getter and
 * setter and null until set; it attaches no meaning and no check to them.
 */
package com.syridex.guagua.model;

import java.io.Serializable;

public class TextTriple
  implements Serializable
{
  private String first;
  private String second;
  private String third;

  public String getFirst()
  {
    return this.first;
  }

  public String getSecond()
  {
    return this.second;
  }

  public String getThird()
  {
    return this.third;
  }

  public void setFirst(String paramString)
  {
    this.first = paramString;
  }

  public void setSecond(String paramString)
  {
    this.second = paramString;
  }

  public void setThird(String paramString)
  {
    this.third = paramString;
  }
}
