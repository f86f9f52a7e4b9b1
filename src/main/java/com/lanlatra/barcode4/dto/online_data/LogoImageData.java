package com.lanlatra.barcode4.dto.online_data;

import com.lanlatra.barcode4.config.DefaultResult;

import java.util.List;

/**
 * One page of the logo images of a logo kind.
 */
public class LogoImageData extends DefaultResult {
  private PageDTO page;

  public PageDTO getPage() {
    return page;
  }

  public static class PageDTO {
    private int totalPage;
    private List<ListDTO> list;

    public int getTotalPage() {
      return totalPage;
    }

    public List<ListDTO> getList() {
      return list;
    }

    public static class ListDTO {
      /**
       * Absolute URL, or a path on the server when it does not start with "http".
       */
      private String logoImg;

      public String getLogoImg() {
        return logoImg;
      }
    }
  }
}
