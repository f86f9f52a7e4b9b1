/*
 * Maps one row of LitePal's table for templates kept on the phone: each private field is a column,
 * read and written through the paired getters and setters. Numbers are ints, longs or floats and
 * the one flag a boolean, so a row read back gives 0 or false for anything never set. id has no
 * setter; LitePal fills it when the row is saved.
 */
package com.lanlatra.barcode4.bean;

import org.litepal.crud.LitePalSupport;

/**
 * A template saved on the phone: its label settings, cover image path and element JSON
 * (data). Fields keep their Java defaults on a new bean, which is what setToDefault restores.
 * Lengths are in millimetres.
 */
public class TemplateSaveBean extends LitePalSupport {
    /**
     * 0 on a bean not yet saved; LitePal assigns it on the first save.
     */
    private int id;
    private int userId;
    private String name;
    /**
     * Holds a path to the cover image; the image itself is not kept in the row.
     */
    private String cover;
    /**
     * The element JSON is stored whole as one text column and is not parsed by this class.
     */
    private String data;
    /**
     * Width, height and gap are floats, so fractional sizes such as 40.5 mm keep their decimals
     * through a save.
     */
    private float width;
    private float height;
    private float gap;
    private int cutAfterPrint;
    private int printDirection;
    private int paperType;
    private int machineType;
    /**
     * A long, unlike the int ids around it, so a value beyond int range fits here but not in
     * localId or groupId.
     */
    private long templateId;
    private float blackLabelGap;
    private float blackLabelOffset;
    /**
     * LitePal derives the column name from the field name, so renaming hOffset or vOffset moves
     * the value to a new column; the accessors keep the lower-case h and v after get and set.
     */
    private float hOffset;
    private float vOffset;
    private int peelOrTear;
    private int labelNum;
    private float labelGap;
    private int isLocal;
    private int localId;
    /**
     * The link that LocalGroupBean's templates are found by; groupId beside it is a separate
     * value.
     */
    private int localGroupId;
    private int groupId;
    private int multiLabelType;
    private int paperTearType;
    private int labelType;
    private int paperFeedCount;
    private int ticketMachineType;
    /**
     * The only boolean column; a bean never set reads false.
     */
    private boolean mirrorImage;
    /**
     * Milliseconds of the last save; the local list is ordered by it.
     */
    private long updateTime;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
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

    public int getCutAfterPrint() {
        return cutAfterPrint;
    }

    public void setCutAfterPrint(int cutAfterPrint) {
        this.cutAfterPrint = cutAfterPrint;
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

    public int getMachineType() {
        return machineType;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    public long getTemplateId() {
        return templateId;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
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

    /**
     * The accessor name keeps the field's lower-case h, giving gethOffset rather than getHOffset;
     * callers must use this spelling.
     */
    public float gethOffset() {
        return hOffset;
    }

    public void sethOffset(float hOffset) {
        this.hOffset = hOffset;
    }

    /**
     * Same naming as gethOffset: the v stays lower-case after get.
     */
    public float getvOffset() {
        return vOffset;
    }

    public void setvOffset(float vOffset) {
        this.vOffset = vOffset;
    }

    public int getPeelOrTear() {
        return peelOrTear;
    }

    public void setPeelOrTear(int peelOrTear) {
        this.peelOrTear = peelOrTear;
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

    public boolean isMirrorImage() {
        return mirrorImage;
    }

    public void setMirrorImage(boolean mirrorImage) {
        this.mirrorImage = mirrorImage;
    }

    /**
     * The local list is sorted by this value, so a save that does not update it leaves the
     * template where it was.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Takes milliseconds; a larger value moves the template up or down the list according to the
     * sort direction of the query.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
