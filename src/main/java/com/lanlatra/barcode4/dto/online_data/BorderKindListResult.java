/*
 * Carries a list of border kinds with the fields inherited from DefaultResult; items stays null
 * until setItems is called.
 */
package com.lanlatra.barcode4.dto.online_data;

import com.lanlatra.barcode4.config.DefaultResult;

import java.util.List;

public class BorderKindListResult extends DefaultResult {
  private List<BorderKindListData> items;

  public List<BorderKindListData> getItems() {
    return items;
  }

  public void setItems(List<BorderKindListData> items) {
    this.items = items;
  }
}
