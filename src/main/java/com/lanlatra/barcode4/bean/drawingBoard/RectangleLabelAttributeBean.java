/*
 * Holds the geometry settings of a rectangle element: a fill flag, border width, width, height, a
 * radius and a shape type code. The nested Builder supplies defaults, and build() passes the
 * builder to the public constructor, which copies each of the six values once. Later edits go
 * through the bean's setters; the bean is Serializable, the Builder is not.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import java.io.Serializable;

public class RectangleLabelAttributeBean implements Serializable {


    boolean isFill;
    float borderWidth;
    float rectangleWidth;
    float rectangleHeight;
    float defaultRadius;
    int shapeType;


    /**
     * All six fields are primitives copied as given, with no range check. A null builder throws
     * NullPointerException on the first read.
     */
    public RectangleLabelAttributeBean(Builder builder) {
        isFill = builder.isFill;
        borderWidth = builder.borderWidth;
        rectangleWidth = builder.rectangleWidth;
        rectangleHeight = builder.rectangleHeight;
        defaultRadius = builder.defaultRadius;
        shapeType = builder.shapeType;
    }


    public boolean isFill() {
        return isFill;
    }

    public void setFill(boolean fill) {
        isFill = fill;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public float getRectangleWidth() {
        return rectangleWidth;
    }

    public void setRectangleWidth(float rectangleWidth) {
        this.rectangleWidth = rectangleWidth;
    }

    public float getRectangleHeight() {
        return rectangleHeight;
    }

    public void setRectangleHeight(float rectangleHeight) {
        this.rectangleHeight = rectangleHeight;
    }

    public float getDefaultRadius() {
        return defaultRadius;
    }

    public void setDefaultRadius(float defaultRadius) {
        this.defaultRadius = defaultRadius;
    }

    public int getShapeType() {
        return shapeType;
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
    }

    public static class Builder {

        /**
         * Defaults give an unfilled 15 by 5 size with border width 0.5, radius 0 and shapeType 2.
         * These differ from ShapeLabelAttributeBean, whose border is 0.3, radius 3 and shapeType
         * 1.
         */
        boolean isFill = false;
        float borderWidth = 0.5f;
        float rectangleWidth = 15f;
        float rectangleHeight = 5f;
        float defaultRadius = 0f;
        int shapeType = 2;

        public Builder() {
        }



        /**
         * Returns a new bean on each call; the builder can be changed and reused without affecting
         * beans already built.
         */
        public RectangleLabelAttributeBean build() {
            return new RectangleLabelAttributeBean(this);
        }

        public Builder setFill(boolean fill) {
            isFill = fill;
            return this;
        }

        public Builder setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setRectangleWidth(float rectangleWidth) {
            this.rectangleWidth = rectangleWidth;
            return this;
        }

        public Builder setRectangleHeight(float rectangleHeight) {
            this.rectangleHeight = rectangleHeight;
            return this;
        }

        public Builder setDefaultRadius(float defaultRadius) {
            this.defaultRadius = defaultRadius;
            return this;
        }

        public Builder setShapeType(int shapeType) {
            this.shapeType = shapeType;
            return this;
        }


    }
}
