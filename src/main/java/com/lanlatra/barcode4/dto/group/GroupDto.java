/*
 * Adds to the DefaultResult fields a list of groups, each a numeric groupId with its name, read
 * through getters only.
 */
package com.lanlatra.barcode4.dto.group;

import com.lanlatra.barcode4.config.DefaultResult;

import java.util.List;

/**
 * The user's cloud template groups.
 */
public class GroupDto extends DefaultResult {
  private List<ListBean> list;

  public List<ListBean> getList() {
    return list;
  }

  public static class ListBean {
    private int groupId;
    private String name;

    public int getGroupId() {
      return groupId;
    }

    public String getName() {
      return name;
    }
  }
}
