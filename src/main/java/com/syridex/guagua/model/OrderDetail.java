/*
 * Serializable holder for an entry with a title, host, id, head picture, a live value and four URL
 * strings. Each setter stores its argument unchanged. Getters exist for live, id, bqUrl, host and
 * title; the other set values stay inside the object and are written out with it when it is
 * serialized.
 */
package com.syridex.guagua.model;

import java.io.Serializable;

public class OrderDetail
  implements Serializable
{
  private String headPic;
  private String lcUrl;
  private String id;
  private String cqUrl;
  private String bqUrl;
  /**
   * An int that reads 0 until set; nothing here limits its values.
   */
  private int live;
  private String gqUrl;
  private String host;
  private String title;

  public int getLive()
  {
    return this.live;
  }

  public String getId()
  {
    return this.id;
  }

  public String getBqUrl()
  {
    return this.bqUrl;
  }

  public String getHost()
  {
    return this.host;
  }

  public String getTitle()
  {
    return this.title;
  }

  public void setHeadPic(String paramString)
  {
    this.headPic = paramString;
  }

  public void setLcUrl(String paramString)
  {
    this.lcUrl = paramString;
  }

  public void setId(String paramString)
  {
    this.id = paramString;
  }

  public void setCqUrl(String paramString)
  {
    this.cqUrl = paramString;
  }

  public void setLive(int paramInt)
  {
    this.live = paramInt;
  }

  public void setBqUrl(String paramString)
  {
    this.bqUrl = paramString;
  }

  public void setGqUrl(String paramString)
  {
    this.gqUrl = paramString;
  }

  public void setHost(String paramString)
  {
    this.host = paramString;
  }

  public void setTitle(String paramString)
  {
    this.title = paramString;
  }
}
