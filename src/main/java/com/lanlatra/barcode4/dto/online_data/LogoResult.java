/*
 * Pairs a list of logo entries with paging information typed as LogoImageData.PageDTO, alongside
 * the fields inherited from DefaultResult.
 */
package com.lanlatra.barcode4.dto.online_data;

import com.google.gson.annotations.SerializedName;
import com.lanlatra.barcode4.config.DefaultResult;

import java.util.List;

public class LogoResult extends DefaultResult {

  /**
   * The annotation repeats the field's own name, so it only keeps the JSON key fixed if the field
   * is renamed.
   */
  @SerializedName("page")
  private LogoImageData.PageDTO page ;
  private List<LogoData> items ;

  public LogoImageData.PageDTO getPage() {
    return page;
  }

  public void setPage(LogoImageData.PageDTO page) {
    this.page = page;
  }

  public List<LogoData> getItems() {
    return items;
  }

  public void setItems(List<LogoData> items) {
    this.items = items;
  }
}
