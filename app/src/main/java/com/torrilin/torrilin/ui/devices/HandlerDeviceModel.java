/*
 * Serializable holder for one device row, with brand, device code, self code and product name,
 * each behind a getter and a setter. It does not override equals, so list lookups on it compare
 * references.
 */
package com.torrilin.torrilin.ui.devices;

import java.io.Serializable;

public class HandlerDeviceModel implements Serializable {
  String brandName;
  /**
   * The activity uses this value to keep a scanned device from being picked twice.
   */
  String devCode;
  String devSelfCode;
  String productName;

  public void setBrandName(String brandName) {
    this.brandName = brandName;
  }

  public void setDevCode(String devCode) {
    this.devCode = devCode;
  }

  public void setDevSelfCode(String devSelfCode) {
    this.devSelfCode = devSelfCode;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public String getBrandName() {
    return brandName;
  }

  public String getDevCode() {
    return devCode;
  }

  public String getProductName() {
    return productName;
  }

  public String getDevSelfCode() {
    return devSelfCode;
  }
}
