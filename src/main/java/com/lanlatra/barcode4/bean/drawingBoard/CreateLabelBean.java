/*
 * Describes one entry offered for adding a label: resource ids for its name and icon, plus either
 * a label type number or an operation string; neither of the last two has a setter.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import java.io.Serializable;

/**
 * 绘制标签
 */
public class CreateLabelBean implements Serializable {
    /**
     * 标签名字
     */
    private int nameResourcesId;

    /**
     * 标签图像id
     */
    private int iconResourcesId;

    /**
     * 标签类型
     */
    private Integer labelType;

    /**
     * 标签开关
     */
    private String opAddLabelType;

    /**
     * Sets labelType and leaves opAddLabelType null, and the other constructor does the reverse. A
     * bare null third argument matches both constructors and does not compile, so such a call must
     * cast it.
     */
    public CreateLabelBean(int nameResourcesId, int iconResourcesId, Integer labelType) {
        this.nameResourcesId = nameResourcesId;
        this.iconResourcesId = iconResourcesId;
        this.labelType = labelType;
    }

    public CreateLabelBean(int nameResourcesId, int iconResourcesId, String opAddLabelType) {
        this.nameResourcesId = nameResourcesId;
        this.iconResourcesId = iconResourcesId;
        this.opAddLabelType = opAddLabelType;
    }

    public int getNameResourcesId() {
        return nameResourcesId;
    }

    public void setNameResourcesId(int nameResourcesId) {
        this.nameResourcesId = nameResourcesId;
    }

    public int getIconResourcesId() {
        return iconResourcesId;
    }

    public void setIconResourcesId(int iconResourcesId) {
        this.iconResourcesId = iconResourcesId;
    }

    /**
     * Returns a boxed Integer that is null for beans made with the String constructor, so unboxing
     * it in that case throws NullPointerException.
     */
    public Integer getLabelType() {
        return labelType;
    }

    public String getOpAddLabelType() {
        return opAddLabelType;
    }
}
