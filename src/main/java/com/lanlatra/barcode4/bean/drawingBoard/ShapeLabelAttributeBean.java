/*
 * Holds the settings of a shape element, with the same six kinds of values as the rectangle bean
 * stored under shape-prefixed names: fill flag, border width, width, height, radius and shape
 * type. Values are gathered in the nested Builder, and build() hands the builder to the public
 * constructor, which copies each field once. The resulting Serializable bean is then edited
 * through its setters.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import java.io.Serializable;

public class ShapeLabelAttributeBean implements Serializable {




    boolean isFill;
    float shapeBorderWidth;
    float shapeWidth;
    float shapeHeight;
    float shapeDefaultRadius;
    int shapeType;



    /**
     * Copies primitives only, so the bean and builder share no state after construction. A null
     * builder throws NullPointerException here.
     */
    public ShapeLabelAttributeBean(Builder builder) {
        isFill = builder.isFill;
        shapeBorderWidth = builder.shapeBorderWidth;
        shapeWidth = builder.shapeWidth;
        shapeHeight = builder.shapeHeight;
        shapeDefaultRadius = builder.shapeDefaultRadius;
        shapeType = builder.shapeType;
    }


    public boolean isFill() {
        return isFill;
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }

    public float getShapeBorderWidth() {
        return shapeBorderWidth;
    }

    public void setShapeBorderWidth(float shapeBorderWidth) {
        this.shapeBorderWidth = shapeBorderWidth;
    }

    public float getShapeWidth() {
        return shapeWidth;
    }

    public void setShapeWidth(float shapeWidth) {
        this.shapeWidth = shapeWidth;
    }

    public float getShapeHeight() {
        return shapeHeight;
    }

    public void setShapeHeight(float shapeHeight) {
        this.shapeHeight = shapeHeight;
    }

    public float getShapeDefaultRadius() {
        return shapeDefaultRadius;
    }

    public void setShapeDefaultRadius(float shapeDefaultRadius) {
        this.shapeDefaultRadius = shapeDefaultRadius;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public static class Builder {

        /**
         * Unless set, a shape is unfilled, 15 wide and 5 high, with border 0.3, radius 3 and
         * shapeType 1. Only the fill flag and size defaults match RectangleLabelAttributeBean.
         */
        boolean isFill = false;
        float shapeBorderWidth = 0.3f;
        float shapeWidth = 15f;
        float shapeHeight = 5f;
        float shapeDefaultRadius = 3f;
        int shapeType = 1;

        public Builder() {
        }



        /**
         * Each call returns an independent bean; calling it twice gives two distinct objects with
         * equal values.
         */
        public ShapeLabelAttributeBean build() {
            return new ShapeLabelAttributeBean(this);
        }

        public Builder setFill(boolean fill) {
            isFill = fill;
            return this;
        }

        public Builder setShapeBorderWidth(float shapeBorderWidth) {
            this.shapeBorderWidth = shapeBorderWidth;
            return this;
        }

        public Builder setShapeWidth(float shapeWidth) {
            this.shapeWidth = shapeWidth;
            return this;
        }

        public Builder setShapeHeight(float shapeHeight) {
            this.shapeHeight = shapeHeight;
            return this;
        }

        public Builder setShapeDefaultRadius(float shapeDefaultRadius) {
            this.shapeDefaultRadius = shapeDefaultRadius;
            return this;
        }

        public Builder setShapeType(int shapeType) {
            this.shapeType = shapeType;
            return this;
        }


    }
}
