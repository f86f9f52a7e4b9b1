/*
 * Holds the geometry and style of a shape element: whether it is filled, its border width, its
 * width and height, and a shape type code. Values are set on a Builder, which starts as an
 * unfilled 15 by 15 shape with border width 0.5 and shape type 3, and build copies them into the
 * bean. The fields have package access, so classes in the same package can read or write them
 * without going through the accessors.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import java.io.Serializable;

/**
 * 圆形标签属性实体类
 */
public class CircularLabelAttributeBean implements Serializable {

    /**
     * 是否填充
     */
    boolean isFill;
    /**
     * 边框
     */
    float borderWidth;
    /**
     * 宽
     */
    float circularWidth;
    /**
     * 高
     */
    float circularHeight;
    /**
     * 当前形状类型
     */
    int shapeType;

    /**
     * 设置请使用{@link CircularLabelAttributeBean.Builder#build()}
     */
    public CircularLabelAttributeBean(Builder builder) {
        // Each builder value is copied once, and the bean and the builder share no state
        // afterwards.
        isFill = builder.isFill;
        borderWidth = builder.borderWidth;
        circularWidth = builder.circularWidth;
        circularHeight = builder.circularHeight;
        shapeType = builder.shapeType;
    }

    public boolean isFill() {
        return isFill;
    }

    /**
     * Named setFill to pair with isFill(), and it writes the isFill field.
     */
    public void setFill(boolean fill) {
        isFill = fill;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public float getCircularWidth() {
        return circularWidth;
    }

    public void setCircularWidth(float circularWidth) {
        this.circularWidth = circularWidth;
    }

    public float getCircularHeight() {
        return circularHeight;
    }

    public void setCircularHeight(float circularHeight) {
        this.circularHeight = circularHeight;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    /**
     * Setters return the builder for chaining. No check is made that width, height or border width
     * are positive, or that the shape type is one of the listed codes.
     */
    public static class Builder {

        /**
         * 是否填充
         */
        boolean isFill = false;
        /**
         * 边框
         */
        float borderWidth = 0.5f;
        /**
         * 宽
         */
        float circularWidth = 15;
        /**
         * 高
         */
        float circularHeight = 15;
        /**
         * 当前形状类型（0：矩形；1：直线,2：三角形；3：圆形, 4:五角星,5:平行四边形,6:椭圆,,7:梯形,8:心形）
         */
        int shapeType = 3;

        /**
         * Each call creates a separate bean, so one builder can be reused.
         */
        public CircularLabelAttributeBean build() {
            return new CircularLabelAttributeBean(this);
        }


        public Builder setFill(boolean fill) {
            isFill = fill;
            return this;
        }

        public Builder setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setCircularWidth(float circularWidth) {
            this.circularWidth = circularWidth;
            return this;
        }

        public Builder setCircularHeight(float circularHeight) {
            this.circularHeight = circularHeight;
            return this;
        }

        public Builder setShapeType(int shapeType) {
            this.shapeType = shapeType;
            return this;
        }
    }
}
