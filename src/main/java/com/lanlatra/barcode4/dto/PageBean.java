package com.lanlatra.barcode4.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged server list: its items and whether no page follows it.
 */
public class PageBean<T> implements Serializable {
  private List<T> list;
  private boolean lastPage;

  public List<T> getList() {
    return list;
  }

  public void setList(List<T> list) {
    this.list = list;
  }

  public boolean isLastPage() {
    return lastPage;
  }

  public void setLastPage(boolean lastPage) {
    this.lastPage = lastPage;
  }
}
