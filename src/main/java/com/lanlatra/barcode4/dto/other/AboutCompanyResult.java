/*
 * Wraps a list of about entries with the fields inherited from DefaultResult; the list stays null
 * until setList is called.
 */
package com.lanlatra.barcode4.dto.other;

import com.lanlatra.barcode4.config.DefaultResult;

import java.util.List;

public class AboutCompanyResult extends DefaultResult {

  private List<AboutCompanyData> list;

  public List<AboutCompanyData> getList() {
    return list;
  }

  public void setList(List<AboutCompanyData> list) {
    this.list = list;
  }
}
