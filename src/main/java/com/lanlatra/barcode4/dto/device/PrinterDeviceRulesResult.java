/*
 * Carries one raw string payload, data, alongside the fields inherited from DefaultResult.
 */
package com.lanlatra.barcode4.dto.device;

import com.lanlatra.barcode4.config.DefaultResult;

public class PrinterDeviceRulesResult extends DefaultResult {
  String data;

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }
}
