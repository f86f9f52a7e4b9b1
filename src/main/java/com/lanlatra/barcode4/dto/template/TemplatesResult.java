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

  public void setPage(PageBean page) {
    this.page = page;
  }

  public static class PageBean {
    private int pageNumber;
    private int totalPage;
    private List<TemplateData> list;

    public int getPageNumber() {
      return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
      this.pageNumber = pageNumber;
    }

    public int getTotalPage() {
      return totalPage;
    }

    public void setTotalPage(int totalPage) {
      this.totalPage = totalPage;
    }

    public List<TemplateData> getList() {
      return list;
    }

    public void setList(List<TemplateData> list) {
      this.list = list;
    }
  }
}
