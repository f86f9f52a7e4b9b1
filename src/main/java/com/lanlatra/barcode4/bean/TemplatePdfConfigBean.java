/*
 * Holds the print settings for a template as a mutable bean: size, gap, direction, paper and
 * black-mark values, offsets, grouping, plus a watermark flag, a paper-cut flag and a command
 * type. It has only constructors, getters and setters, with no copying or comparison logic, so
 * callers read and write each value directly. Unlike TemplateConfigFromRNBean it has no name, and
 * duplicate is a boolean defaulting to true.
 */
package com.lanlatra.barcode4.bean;

import java.io.Serializable;

public class TemplatePdfConfigBean implements Serializable {
    /**
     * Reads 0 after the no-arg constructor and -1 after the full constructor.
     */
    private long templateId;
    private float width;
    private float height;
    private float gap;
    private int machineType;
    private int printDirection;
    private int paperType;
    private float blackLabelGap;
    private float blackLabelOffset;
    private float hOffset = 0;
    private float vOffset = 0;
    private int peelOrTear = 0;
    /**
     * None of the fields from labelNum through groupId, nor peelOrTear, is a constructor
     * parameter, so a bean from either constructor starts with these declared values until a
     * setter changes them; for example, labelGap reads 2.
     */
    private int labelNum = 1;
    private float labelGap = 2;
    private int isLocal = 0;
    private int localId = 1;
    private int localGroupId = -1;
    /**
     * A boolean defaulting to true here, while TemplateConfigFromRNBean stores duplicate as an int
     * defaulting to 0, so moving the value between the two beans needs an explicit conversion.
     */
    private boolean duplicate = true;
    private int groupId = -1;
    private int paperTearType = 1;
    private boolean watermarkSettings = false; // 是否有水印
    private boolean cutPaperStatus = false; // 是否切纸
    /**
     * Stays -1 with the no-arg constructor; the full constructor stores whatever the caller
     * passes.
     */
    private int commandType = -1;

    public TemplatePdfConfigBean() {

    }

    /**
     * Parameter order differs from field order: vOffset comes before hOffset, and both are float,
     * so swapped arguments compile without error and land in each other's field. The passed
     * offsets replace their 0 defaults; unlisted fields keep their declarations.
     */
    public TemplatePdfConfigBean(float width,
                                 float height,
                                 float gap,
                                 int printDirection,
                                 int paperType,
                                 int machineType,
                                 float blackLabelGap,
                                 float blackLabelOffset,
                                 int paperTearType,
                                 boolean watermarkSettings,
                                 int commandType,
                                 float vOffset,
                                 float hOffset,
                                 boolean cutPaperStatus) {

        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = blackLabelGap;
        this.blackLabelOffset = blackLabelOffset;
        this.paperTearType = paperTearType;
        this.watermarkSettings = watermarkSettings;
        this.cutPaperStatus = cutPaperStatus;
        this.commandType = commandType;
        this.vOffset = vOffset;
        this.hOffset = hOffset;
        this.templateId = -1;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getGap() {
        return gap;
    }

    public void setGap(float gap) {
        this.gap = gap;
    }

    public int getPrintDirection() {
        return printDirection;
    }

    public void setPrintDirection(int printDirection) {
        this.printDirection = printDirection;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public float gethOffset() {
        return hOffset;
    }

    public void sethOffset(float hOffset) {
        this.hOffset = hOffset;
    }

    public float getvOffset() {
        return vOffset;
    }

    public void setvOffset(float vOffset) {
        this.vOffset = vOffset;
    }

    public float getBlackLabelGap() {
        return blackLabelGap;
    }

    public void setBlackLabelGap(float blackLabelGap) {
        this.blackLabelGap = blackLabelGap;
    }

    public float getBlackLabelOffset() {
        return blackLabelOffset;
    }

    public void setBlackLabelOffset(float blackLabelOffset) {
        this.blackLabelOffset = blackLabelOffset;
    }

    public int getPeelOrTear() {
        return peelOrTear;
    }

    public void setPeelOrTear(int peelOrTear) {
        this.peelOrTear = peelOrTear;
    }

    public int getMachineType() {
        return machineType;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }


    public int getLabelNum() {
        return labelNum;
    }

    public void setLabelNum(int labelNum) {
        this.labelNum = labelNum;
    }

    public float getLabelGap() {
        return labelGap;
    }

    public void setLabelGap(float labelGap) {
        this.labelGap = labelGap;
    }

    public int getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(int isLocal) {
        this.isLocal = isLocal;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public int getLocalGroupId() {
        return localGroupId;
    }

    public void setLocalGroupId(int localGroupId) {
        this.localGroupId = localGroupId;
    }

    /**
     * Uses the get prefix for this boolean, whereas watermarkSettings and cutPaperStatus use is,
     * so callers must match each accessor name as written.
     */
    public boolean getDuplicate() {
        return duplicate;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getPaperTearType() {
        return paperTearType;
    }

    public void setPaperTearType(int paperTearType) {
        this.paperTearType = paperTearType;
    }

    public boolean isWatermarkSettings() {
        return watermarkSettings;
    }

    public void setWatermarkSettings(boolean watermarkSettings) {
        this.watermarkSettings = watermarkSettings;
    }

    public int getCommandType() {
        return commandType;
    }

    public void setCommandType(int commandType) {
        this.commandType = commandType;
    }

    public boolean isCutPaperStatus() {
        return cutPaperStatus;
    }

    public void setCutPaperStatus(boolean cutPaperStatus) {
        this.cutPaperStatus = cutPaperStatus;
    }

}
