/*
 * Holds one label template's page setup: name, size, gap, direction, paper and machine type,
 * black-label spacing, offsets, multi-label layout, paper feed, local and group ids, and
 * mirroring. Each constructor sets a different subset and leaves the rest at the field defaults.
 * setAttribute copies most settings from another bean, and unequals reports whether two beans
 * differ in the settings it compares. The two helpers cover different field sets, so a field
 * copied by one may still be ignored by the other.
 */
package com.lanlatra.barcode4.bean;

import java.io.Serializable;

public class TemplateConfigBean implements Serializable {
    private String name;//名称
    private float width;//宽度
    private float height;//长度
    private float gap;//间隙
    private int printDirection;//打印方向
    private int paperType;//纸张类型
    /**
     * Set to -1 by every constructor except the fourteen-argument one, which takes it as a
     * parameter, and the no-arg one, which leaves it at 0.
     */
    private long templateId;

    /**
     * Not copied by setAttribute and not compared by unequals; only setCanvasRotate changes it.
     */
    private boolean canvasRotate = false;//画布方向

    //黑标偏移以及预送偏移
    private float blackLabelGap;//黑标间距
    private float blackLabelOffset;//黑标偏移

    /**
     * hOffset and vOffset default to 0 and are set only by the fourteen-argument constructor or
     * the setters; setAttribute does not copy them and unequals ignores them.
     */
    private float hOffset = 0;
    private float vOffset = 0;

    /**
     * Like the offsets, this is set only by the fourteen-argument constructor or its setter and is
     * skipped by both setAttribute and unequals.
     */
    private int peelOrTear = 0;//0表示剥，1表示撕

    private int cutAfterPrint = 0;//0表示不碎，1表示碎

    private int machineType;//机器类型

    /**
     * labelNum 1 and labelGap 2 stay in effect unless the two label-count constructors or the
     * setters override them.
     */
    private int labelNum = 1;
    private float labelGap = 2;

    /**
     * 是否是本地的标签
     */
    private int isLocal = 0;
    /**
     * isLocal 0, localId 1 and localGroupId -1 are the defaults; setAttribute copies all three and
     * unequals compares all three.
     */
    private int localId = 1;
    private int localGroupId = -1;

    /**
     * duplicate and groupId change only through their setters; setAttribute does not copy them and
     * unequals does not compare them.
     */
    private int duplicate = 0;//1表示打印副本

    private int groupId = -1;//=-1表示不属于任何分组

    private int multiLabelType = 1;/*0表示多标签间隙，1表示多行*/

    private int paperTearType = 1;/*0是普通纸，1是穿孔纸*/

    private int labelType = 1;/*1是多标签，0是单标签*/

    /**
     * Any int is accepted; nothing here limits the value to the listed set.
     */
    private int paperFeedCount = 16;/*0，1，2，4，8，16*/

    /**
     * Copied by setAttribute but not compared by unequals, so two beans that differ only here
     * count as equal.
     */
    private int ticketMachineType = 0;/*小票机类型，0是wifi，1是usb*/

    private boolean mirrorImage=false;//模版镜像


    /**
     * Width and height arrive as ints and are widened to float, so fractional sizes need setWidth
     * or setHeight afterwards; black-label gap and offset are set to 2 and cutAfterPrint to 0.
     */
    public TemplateConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = 2;
        this.blackLabelOffset = 2;
        this.cutAfterPrint = 0;
        this.templateId = -1;
    }

    /**
     * Same as the first constructor but with explicit black-label values; cutAfterPrint keeps its
     * field default of 0.
     */
    public TemplateConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType, float blackLabelGap, float blackLabelOffset) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = blackLabelGap;
        this.blackLabelOffset = blackLabelOffset;
        this.templateId = -1;
    }

    /**
     * Adds cutAfterPrint to the black-label constructor; every other setting keeps its field
     * default.
     */
    public TemplateConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType, float blackLabelGap, float blackLabelOffset, int cutAfterPrint) {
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
        this.templateId = -1;
    }

    /**
     * For multi-label layouts: sets labelNum and labelGap, sets the black-label values to 2, and
     * reassigns the local fields to the same values as their initialisers.
     */
    public TemplateConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType, int labelNum, float labelGap) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = 2;
        this.blackLabelOffset = 2;
        this.cutAfterPrint = 0;
        this.labelNum = labelNum;
        this.labelGap = labelGap;
        this.isLocal = 0;
        this.localId = 1;
        this.localGroupId = -1;
        this.templateId = -1;
    }


    /**
     * Extends the label-count constructor with paperFeedCount and ticketMachineType in place of
     * their defaults of 16 and 0.
     */
    public TemplateConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType, int labelNum, float labelGap, int paperFeedCount, int ticketMachineType) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.blackLabelGap = 2;
        this.blackLabelOffset = 2;
        this.cutAfterPrint = 0;
        this.labelNum = labelNum;
        this.labelGap = labelGap;
        this.isLocal = 0;
        this.localId = 1;
        this.localGroupId = -1;
        this.templateId = -1;
        this.paperFeedCount = paperFeedCount;
        this.ticketMachineType = ticketMachineType;
    }

    /**
     * The only constructor that takes templateId, both offsets and peelOrTear; labelNum, labelGap
     * and the other layout fields keep their defaults.
     */
    public TemplateConfigBean(String name, int width, int height, float gap, int printDirection, int paperType, int machineType, long templateId, float blackLabelGap, float blackLabelOffset, float hOffsetEdit, float vOffsetEdit, int peelOrTear, int cutAfterPrint) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.gap = gap;
        this.printDirection = printDirection;
        this.paperType = paperType;
        this.machineType = machineType;
        this.templateId = templateId;
        this.blackLabelGap = blackLabelGap;
        this.blackLabelOffset = blackLabelOffset;
        this.hOffset = hOffsetEdit;
        this.vOffset = vOffsetEdit;
        this.peelOrTear = peelOrTear;
        this.cutAfterPrint = cutAfterPrint;
    }

    /**
     * Every field keeps its default, so name is null and templateId is 0; set a name before
     * calling unequals on this instance.
     */
    public TemplateConfigBean() {
    }

    /**
     * Copies twenty-two settings from bean but not hOffset, vOffset, peelOrTear, duplicate,
     * groupId or canvasRotate, so those keep this instance's values; bean must be non-null.
     */
    public void setAttribute(TemplateConfigBean bean) {
        this.name = bean.name;
        this.width = bean.width;
        this.height = bean.height;
        this.gap = bean.gap;
        this.machineType = bean.machineType;
        this.printDirection = bean.printDirection;
        this.paperType = bean.paperType;
        this.templateId = bean.templateId;
        this.blackLabelGap = bean.blackLabelGap;
        this.blackLabelOffset = bean.blackLabelOffset;
        this.cutAfterPrint = bean.cutAfterPrint;
        this.labelNum = bean.labelNum;
        this.labelGap = bean.labelGap;
        this.isLocal = bean.isLocal;
        this.localId = bean.localId;
        this.localGroupId = bean.localGroupId;
        this.multiLabelType = bean.multiLabelType;
        this.paperTearType = bean.paperTearType;
        this.labelType = bean.labelType;
        this.ticketMachineType = bean.ticketMachineType;
        this.paperFeedCount = bean.paperFeedCount;
        this.mirrorImage = bean.mirrorImage;

    }

    /**
     * Returns true if any of the twenty compared fields differs. It reads name on this instance,
     * so that field must be non-null. Floats are compared with ==, so 2.0 against 2.0001 counts as
     * a difference. templateId, ticketMachineType, both offsets, peelOrTear, duplicate, groupId
     * and canvasRotate are not compared.
     */
    public boolean unequals(TemplateConfigBean b) {
        return !(this.name.equals(b.name)
                && this.width == b.width
                && this.height == b.height
                && this.gap == b.gap
                && this.printDirection == b.printDirection
                && this.paperType == b.paperType
                && this.machineType == b.machineType
                && this.blackLabelGap == b.blackLabelGap
                && this.blackLabelOffset == b.blackLabelOffset
                && this.cutAfterPrint == b.cutAfterPrint
                && this.labelNum == b.labelNum
                && this.labelGap == b.labelGap
                && this.isLocal == b.isLocal
                && this.localId == b.localId
                && this.localGroupId == b.localGroupId
                && this.multiLabelType == b.multiLabelType
                && this.paperTearType == b.paperTearType
                && this.labelType == b.labelType
                && this.mirrorImage == b.mirrorImage
                && this.paperFeedCount==b.paperFeedCount);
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
     * canvasRotate defaults to false, and no constructor sets it.
     */
    public boolean isCanvasRotate() {
        return canvasRotate;
    }

    public void setCanvasRotate(boolean canvasRotate) {
        this.canvasRotate = canvasRotate;
    }

    // 是否支持模版镜像
    public boolean getMirrorImage() {
        return mirrorImage;
    }

    /**
     * Reads the same field as getMirrorImage, so either name returns the flag.
     */
    public boolean isMirrorImage() {
        return mirrorImage;
    }

    // 模版是否镜像
    public void setMirrorImage(boolean mirrorImage) {
        this.mirrorImage = mirrorImage;
    }

}
