/*
 * Holds one label template's settings as a plain mutable bean, with a getter and setter per field:
 * size, gap, paper, direction, black-mark values, offsets, grouping and feed settings. Beyond
 * plain access, setAttribute copies one template's settings into another, and unequals reports
 * whether any of those copied settings other than templateId differ. Both methods work on the same
 * field set, so after a.setAttribute(b), a.unequals(b) returns false unless a float field holds
 * NaN. hOffset, vOffset, peelOrTear, duplicate, groupId, paperFeedCount and ticketMachineType are
 * outside both methods.
 */
package com.lanlatra.barcode4.bean;

import java.io.Serializable;

public class TemplateConfigFromRNBean implements Serializable {
    /**
     * Stays 0 with the no-arg constructor, is set to -1 by the field constructor, and setAttribute
     * overwrites it with the source's value.
     */
    private long templateId;
    private String name;
    private float width;
    private float height;
    private float gap;
    private int machineType;
    private int printDirection;
    private int paperType;
    private float blackLabelGap;
    private float blackLabelOffset;
    /**
     * The two offsets, peelOrTear, duplicate, groupId, paperFeedCount and ticketMachineType are
     * neither copied by setAttribute nor compared by unequals, so a change to only these leaves
     * unequals returning false.
     */
    private float hOffset = 0;
    private float vOffset = 0;
    private int peelOrTear = 0;
    private int cutAfterPrint;
    /**
     * The field constructor assigns none of the fields from here on, so a bean built by either
     * constructor starts with these declared values; for example, it reads labelNum 1 and labelGap
     * 2.
     */
    private int labelNum = 1;
    private float labelGap = 2;
    private int isLocal = 0;
    private int localId = 1;
    private int localGroupId = -1;
    private int duplicate = 0;
    private int groupId = -1;
    private int multiLabelType = 1;
    private int paperTearType = 1;
    private int labelType = 1;
    private int paperFeedCount = 16; // 进纸量 默认16
    private int ticketMachineType = 0;

    /**
     * Leaves name null, so calling unequals on this bean throws NullPointerException until setName
     * or setAttribute gives it a name.
     */
    public TemplateConfigFromRNBean() {

    }

    /**
     * Width and height arrive as int and widen to float, so a width of 40 is stored as 40.0f and
     * fractional sizes need setWidth or setHeight afterwards. Fields not passed here keep their
     * declared defaults.
     */
    public TemplateConfigFromRNBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType, float blackLabelGap, float blackLabelOffset, int cutAfterPrint) {

        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = blackLabelGap;
        this.blackLabelOffset = blackLabelOffset;
        this.cutAfterPrint = cutAfterPrint;
        // Sets -1 rather than the 0 that the no-arg constructor leaves.
        this.templateId = -1;

    }

    public int getPaperFeedCount() {
        return paperFeedCount;
    }

    public void setPaperFeedCount(int paperFeedCount) {
        this.paperFeedCount = paperFeedCount;
    }

    public int getTicketMachineType() {
        return ticketMachineType;
    }

    public void setTicketMachineType(int ticketMachineType) {
        this.ticketMachineType = ticketMachineType;
    }

    /**
     * Copies 19 of the 26 fields straight from tparm's private fields; name is shared by
     * reference. A null tparm throws NullPointerException on the first read, before any field has
     * changed.
     */
    public void setAttribute(TemplateConfigFromRNBean tparm) {
        this.name = tparm.name;
        this.width = tparm.width;
        this.height = tparm.height;
        this.gap = tparm.gap;
        this.machineType = tparm.machineType;
        this.printDirection = tparm.printDirection;
        this.paperType = tparm.paperType;
        this.templateId = tparm.templateId;
        this.blackLabelGap = tparm.blackLabelGap;
        this.blackLabelOffset = tparm.blackLabelOffset;
        this.cutAfterPrint = tparm.cutAfterPrint;
        this.labelNum = tparm.labelNum;
        this.labelGap = tparm.labelGap;
        this.isLocal = tparm.isLocal;
        this.localId = tparm.localId;
        this.localGroupId = tparm.localGroupId;
        this.multiLabelType = tparm.multiLabelType;
        this.paperTearType = tparm.paperTearType;
        this.labelType = tparm.labelType;
    }

    /**
     * Returns true as soon as any of 18 settings differs; these are the fields setAttribute copies
     * minus templateId, so two beans that differ only in id count as not unequal. Floats are
     * compared exactly: a width of 40.0f against 40.0001f gives true, and a NaN in any compared
     * float field of either bean gives true. this.name must be non-null, while a null tparm.name
     * only makes equals return false and the result true.
     */
    public boolean unequals(TemplateConfigFromRNBean tparm) {
        boolean flag = false;
        if (!this.name.equals(tparm.name)
                || this.width != tparm.width
                || this.height != tparm.height
                || this.gap != tparm.gap
                || this.printDirection != tparm.printDirection
                || this.paperType != tparm.paperType
                || this.machineType != tparm.machineType
                || this.blackLabelGap != tparm.blackLabelGap
                || this.blackLabelOffset != tparm.blackLabelOffset
                || this.cutAfterPrint != tparm.cutAfterPrint
                || this.labelNum != tparm.labelNum
                || this.labelGap != tparm.labelGap
                || this.isLocal != tparm.isLocal
                || this.localId != tparm.localId
                || this.localGroupId != tparm.localGroupId
                || this.multiLabelType != tparm.multiLabelType
                || this.paperTearType != tparm.paperTearType
                || this.labelType != tparm.labelType
        ) {
            flag = true;
        }
        return flag;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getCutAfterPrint() {
        return cutAfterPrint;
    }

    public void setCutAfterPrint(int cutAfterPrint) {
        this.cutAfterPrint = cutAfterPrint;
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

    public int getDuplicate() {
        return duplicate;
    }

    public void setDuplicate(int duplicate) {
        this.duplicate = duplicate;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getMultiLabelType() {
        return multiLabelType;
    }

    public void setMultiLabelType(int multiLabelType) {
        this.multiLabelType = multiLabelType;
    }

    public int getPaperTearType() {
        return paperTearType;
    }

    public void setPaperTearType(int paperTearType) {
        this.paperTearType = paperTearType;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

}
