/*
 * Holds one page object of a PageBean subtype together with the fields it inherits from
 * DefaultResult.
 */
package com.lanlatra.barcode4.dto;

import com.lanlatra.barcode4.config.DefaultResult;

import java.io.Serializable;

public class PageResult<T extends PageBean> extends DefaultResult implements Serializable {
  /**
   * Package-private, so code in this package can bypass the accessors.
   */
  T page;

  public PageResult() {
  }
  public PageResult(T page) {
    this.page = page;
  }

  public T getPage() {
    return page;
  }
  public void setPage(T page) {
    this.page = page;
  }
}
