/*
 * Holds printer rule settings as plain mutable fields with preset defaults: an instance that is
 * never set reports gap 2, paper type 1, direction 0, machine type 1 and command type -1.
 */
package com.lanlatra.barcode4.dto.device;

public class PrinterDeviceRulesData {
  /**
   * A float, so the gap can take fractional values as well as the default 2.
   */
  private  float gap = 2;
  private  int paperType = 1;
  private  int printDirection = 0; //出纸方向
  private  int machineType = 1;  // 型号

  /**
   * Starts at -1, which is outside the values the other int fields default to.
   */
  private  int commandType = -1; // 打印机指令集

  public float getGap() {
    return gap;
  }

  public void setGap(float gap) {
    this.gap = gap;
  }

  public int getPaperType() {
    return paperType;
  }

  public void setPaperType(int paperType) {
    this.paperType = paperType;
  }

  public int getPrintDirection() {
    return printDirection;
  }

  public void setPrintDirection(int printDirection) {
    this.printDirection = printDirection;
  }

  public int getMachineType() {
    return machineType;
  }

  public void setMachineType(int machineType) {
    this.machineType = machineType;
  }

  public int getCommandType() {
    return commandType;
  }

  public void setCommandType(int commandType) {
    this.commandType = commandType;
  }
}
