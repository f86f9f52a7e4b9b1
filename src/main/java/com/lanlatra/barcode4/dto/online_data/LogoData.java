/*
 * Holds one logo entry: a group name and kind id read from differently named JSON keys, plus an
 * image string.
 */
package com.lanlatra.barcode4.dto.online_data;

import com.google.gson.annotations.SerializedName;

public class LogoData {
  /**
   * Gson uses the key logoKindName for this field, so renaming the Java field leaves the JSON
   * format unchanged.
   */
  @SerializedName("logoKindName")
  private String groupName; //Logo分类
  /**
   * Maps the JSON key logoKindId onto logoId.
   */
  @SerializedName("logoKindId")
  private int logoId; //Logo的分类ID

  private String logoImg;

  public String getLogoImg() {
    return logoImg;
  }

  public void setLogoImg(String logoImg) {
    this.logoImg = logoImg;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public int getLogoId() {
    return logoId;
  }

  public void setLogoId(int logoId) {
    this.logoId = logoId;
  }
}
