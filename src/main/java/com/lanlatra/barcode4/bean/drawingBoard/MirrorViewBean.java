/*
 * Bundles a label's attribute bean with an operation type, an optional touch position and a label
 * id into one object passed around as a unit. The generic type T is carried through unchanged from
 * the wrapped LabelAttributeBean.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

public class MirrorViewBean<T> {
    private LabelAttributeBean<T> bean;
    private int operationType;
    /**
     * Boxed, so a coordinate can be null; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer touchX;
    private Integer touchY;
    private int labelId;

    public MirrorViewBean(LabelAttributeBean<T> bean,int operationType,Integer touchX, Integer touchY,int labelId) {
        this.bean = bean;
        this.operationType = operationType;
        this.touchX = touchX;
        this.touchY = touchY;
        this.labelId = labelId;
    }
    public LabelAttributeBean<T> getBean() {
        return bean;
    }

    public void setBean(LabelAttributeBean<T> bean) {
        this.bean = bean;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }
    public Integer getTouchX() {
        return touchX;
    }

    public void setTouchX(Integer touchX) {
        this.touchX = touchX;
    }

    public Integer getTouchY() {
        return touchY;
    }

    public void setTouchY(Integer touchY) {
        this.touchY = touchY;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }
}
