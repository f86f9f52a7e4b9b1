/*
 * Has a setter for every field and no getter, so its values leave only when the whole object is
 * serialised into the request. It carries TemplateSaveBean's label settings but none of its local
 * bookkeeping: there is no userId, isLocal, localId, localGroupId, templateId, hOffset, vOffset,
 * peelOrTear or updateTime here.
 */
package com.lanlatra.barcode4.bean;

/**
 * Body of the templet/create, update and print requests: a template's label settings, its
 * cover URL and its element JSON (data). Lengths are in millimetres.
 */
public class TemplateSaveConfigBean {
    /**
     * An int, while TemplateSaveBean's templateId is a long; the two types differ.
     */
    private int id;
    /**
     * Only groupId is sent; a local group link has no field in this body.
     */
    private int groupId;
    private String name;
    private String cover;
    /**
     * The element JSON goes as a string inside the body, not as nested objects.
     */
    private String data;
    /**
     * Width, height and gap stay floats in millimetres, so decimals such as 40.5 are sent as they
     * are.
     */
    private float width;
    private float height;
    private float gap;
    private int paperType;
    private int printDirection;
    private float blackLabelGap;
    private float blackLabelOffset;
    private int labelNum;
    private float labelGap;
    private int multiLabelType;
    private int paperTearType;
    private int labelType;
    private int machineType;
    private int ticketMachineType;
    private int paperFeedCount;
    private int cutAfterPrint;
    /**
     * Sent as a boolean, unlike the int settings around it, so it arrives as true or false rather
     * than 1 or 0.
     */
    private boolean mirrorImage;

    public void setId(int id) {
        this.id = id;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setGap(float gap) {
        this.gap = gap;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setPrintDirection(int printDirection) {
        this.printDirection = printDirection;
    }

    public void setBlackLabelGap(float blackLabelGap) {
        this.blackLabelGap = blackLabelGap;
    }

    public void setBlackLabelOffset(float blackLabelOffset) {
        this.blackLabelOffset = blackLabelOffset;
    }

    public void setLabelNum(int labelNum) {
        this.labelNum = labelNum;
    }

    public void setLabelGap(float labelGap) {
        this.labelGap = labelGap;
    }

    public void setMultiLabelType(int multiLabelType) {
        this.multiLabelType = multiLabelType;
    }

    public void setPaperTearType(int paperTearType) {
        this.paperTearType = paperTearType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    public void setTicketMachineType(int ticketMachineType) {
        this.ticketMachineType = ticketMachineType;
    }

    public void setPaperFeedCount(int paperFeedCount) {
        this.paperFeedCount = paperFeedCount;
    }

    public void setCutAfterPrint(int cutAfterPrint) {
        this.cutAfterPrint = cutAfterPrint;
    }

    public void setMirrorImage(boolean mirrorImage) {
        this.mirrorImage = mirrorImage;
    }
}
