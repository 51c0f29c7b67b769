/*
 * Serializable result holding a QR code URL and two long values, startStartDate and startEndDate.
 * The longs default to 0 when unset, and the class never checks their order.
 */
package com.vallador.model;

import java.io.Serializable;

public class CreatCampSuccessBean implements Serializable{

  /**
   * Fixed so serialized instances stay readable while the fields remain compatible.
   */
  private static final long serialVersionUID = -9006010432325655385L;

  private String qrcodeUrl;
  private long startEndDate;
  private long startStartDate;

  public String getQrcodeUrl() {
    return qrcodeUrl;
  }

  public void setQrcodeUrl(String qrcodeUrl) {
    this.qrcodeUrl = qrcodeUrl;
  }

  public long getStartEndDate() {
    return startEndDate;
  }

  public void setStartEndDate(long startEndDate) {
    this.startEndDate = startEndDate;
  }

  public long getStartStartDate() {
    return startStartDate;
  }

  public void setStartStartDate(long startStartDate) {
    this.startStartDate = startStartDate;
  }
}
