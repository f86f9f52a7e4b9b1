/*
 * Adds to the DefaultResult fields a page object with its number, the total page count and the
 * TemplateData entries on it.
 */
package com.lanlatra.barcode4.dto.template;

import com.lanlatra.barcode4.config.DefaultResult;

import java.util.List;

/**
 * One page of the user's cloud templates.
 */
public class TemplatesResult extends DefaultResult {
  private PageBean page;

  public PageBean getPage() {
    return page;
  }

  /**
   * Not the generic dto PageBean: it has totalPage instead of a lastPage flag.
   */
  public static class PageBean {
    private int pageNumber;
    private int totalPage;
    private List<TemplateData> list;

    public int getPageNumber() {
      return pageNumber;
    }

    public int getTotalPage() {
      return totalPage;
    }

    public List<TemplateData> getList() {
      return list;
    }
  }
}
