/*
 * Holds one about entry as an id, an image string, a creation time kept as an unparsed String, and
 * a user id, with plain accessors and no logic.
 */
package com.lanlatra.barcode4.dto.other;

public class AboutCompanyData {
  /**
   * Like sysUserId, this int reads 0 until it is set.
   */
  private int aboutId;
  private String aboutImg;
  private String createTime;
  private int sysUserId;

  public int getAboutId() {
    return aboutId;
  }

  public void setAboutId(int aboutId) {
    this.aboutId = aboutId;
  }

  public String getAboutImg() {
    return aboutImg;
  }

  public void setAboutImg(String aboutImg) {
    this.aboutImg = aboutImg;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public int getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(int sysUserId) {
    this.sysUserId = sysUserId;
  }
}
