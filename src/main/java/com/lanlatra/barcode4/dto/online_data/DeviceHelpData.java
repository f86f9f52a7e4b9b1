/*
 * Holds one help entry as plain mutable fields with no logic. It links a name, logo, video and
 * creation time to a user id, a machine type id and a help kind. Every getter returns the stored
 * value unchanged, and each int field reads 0 until it is set.
 */
package com.lanlatra.barcode4.dto.online_data;

public class DeviceHelpData {
  /**
   * Has no comment of its own; as an int it reads 0 when never set, which cannot be told apart
   * from a real id of 0.
   */
  private int helpId;
  private String helpName; //帮助名称
  private String helpLogo; //帮助logo
  private String helpVideo; //帮助视频
  private int sysUserId; //人员id
  private int machineId; //机器类型
  /**
   * Kept as a String, so this class does no date parsing or format checking.
   */
  private String createTime; //创建时间
  //演示帮助类别
  private int helpKind;

  /**
   * Returns the machine type id as stored; nothing here checks it against known types.
   */
  public int getMachineId() {
    return machineId;
  }

  public void setMachineId(int machineId) {
    this.machineId = machineId;
  }

  public String getHelpLogo() {
    return helpLogo;
  }

  public void setHelpLogo(String helpLogo) {
    this.helpLogo = helpLogo;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public int getHelpId() {
    return helpId;
  }

  public void setHelpId(int helpId) {
    this.helpId = helpId;
  }

  public String getHelpName() {
    return helpName;
  }

  public void setHelpName(String helpName) {
    this.helpName = helpName;
  }

  public String getHelpVideo() {
    return helpVideo;
  }

  public void setHelpVideo(String helpVideo) {
    this.helpVideo = helpVideo;
  }

  public int getSysUserId() {
    return sysUserId;
  }

  public void setSysUserId(int sysUserId) {
    this.sysUserId = sysUserId;
  }

  public int getHelpKind() {
    return helpKind;
  }

  public void setHelpKind(int helpKind) {
    this.helpKind = helpKind;
  }
}
