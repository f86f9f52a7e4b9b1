/*
 * Wraps a list of help entries with the fields inherited from DefaultResult; the list stays null
 * until setList is called.
 */
package com.lanlatra.barcode4.dto.online_data;

import com.lanlatra.barcode4.config.DefaultResult;

import java.util.List;

public class DeviceHelpResult extends DefaultResult {

  private List<DeviceHelpData> list;

  public List<DeviceHelpData> getList() {
    return list;
  }

  public void setList(List<DeviceHelpData> list) {
    this.list = list;
  }
}
