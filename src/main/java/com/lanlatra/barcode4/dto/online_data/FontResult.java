/*
 * Wraps a list of fonts with the fields inherited from DefaultResult; the list stays null until
 * setList is called.
 */
package com.lanlatra.barcode4.dto.online_data;

import com.lanlatra.barcode4.config.DefaultResult;

import java.util.List;

public class FontResult extends DefaultResult {
  private List<FontData> list;

  public List<FontData> getList() {
    return list;
  }

  public void setList(List<FontData> list) {
    this.list = list;
  }
}
