/*
 * Adds a list of cloud file entries to the DefaultResult fields; each FileData offers only getters
 * for id, name, url, type and its creation time as a string.
 */
package com.lanlatra.barcode4.dto.file;

import com.lanlatra.barcode4.config.DefaultResult;

import java.util.List;

/**
 * The user's cloud files. XLabelExcelFolderViewModel keeps the entries of type 0.
 */
public class FileResult extends DefaultResult {
  /**
   * Null when the reply carries no list, since nothing assigns it otherwise.
   */
  private List<FileData> list;

  public List<FileData> getList() {
    return list;
  }

  public static class FileData {
    private long id;
    private String name;
    private String url;
    private int type;
    private String createTime;

    public long getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public String getUrl() {
      return url;
    }

    public int getType() {
      return type;
    }

    public String getCreateTime() {
      return createTime;
    }
  }
}
