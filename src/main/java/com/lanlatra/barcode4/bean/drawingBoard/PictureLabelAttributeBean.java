/*
 * Holds the settings of a picture element: the same content, color mode, gray value, tiling and
 * rotation fields as the logo bean, plus a colorReverse flag. Values are collected in the nested
 * Builder, whose build() passes it to the constructor, which copies each field once. The bean is
 * then edited through its setters; it is Serializable, while the Builder is not.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import java.io.Serializable;

public class PictureLabelAttributeBean implements Serializable {


    String content;
    int colorMode;
    int grayValue;
    boolean isTile;
    int rotationAngle;
    boolean colorReverse;



    /**
     * Copies every builder field, so changing the builder later leaves an already built bean
     * untouched. A null builder throws NullPointerException here.
     */
    public PictureLabelAttributeBean(Builder builder) {
        content = builder.content;
        colorMode = builder.colorMode;
        grayValue = builder.grayValue;
        isTile = builder.isTile;
        rotationAngle = builder.rotationAngle;
        colorReverse = builder.colorReverse;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getColorMode() {
        return colorMode;
    }

    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
    }

    public int getGrayValue() {
        return grayValue;
    }

    public void setGrayValue(int grayValue) {
        this.grayValue = grayValue;
    }

    public boolean isTile() {
        return isTile;
    }

    public void setTile(boolean tile) {
        isTile = tile;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public boolean isColorReverse() {
        return colorReverse;
    }

    public void setColorReverse(boolean colorReverse) {
        this.colorReverse = colorReverse;
    }


    public static class Builder {
        String content;
        /**
         * Of the defaults shared with the logo bean, only colorMode differs: it starts at 3 here
         * instead of 1. grayValue is 128, tiling and colorReverse are off, rotationAngle is 0 and
         * content is null.
         */
        int colorMode = 3;
        int grayValue = 128;
        boolean isTile = false;
        int rotationAngle;
        boolean colorReverse = false;

        public Builder() {
        }


        /**
         * Returns a new bean on every call, so one builder can produce several beans with the same
         * values.
         */
        public PictureLabelAttributeBean build() {
            return new PictureLabelAttributeBean(this);
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }


        public Builder setColorMode(int colorMode) {
            this.colorMode = colorMode;
            return this;
        }

        public Builder setGrayValue(int grayValue) {
            this.grayValue = grayValue;
            return this;
        }

        public Builder setTile(boolean tile) {
            this.isTile = tile;
            return this;
        }

        public Builder setRotationAngle(int rotationAngle) {
            this.rotationAngle = rotationAngle;
            return this;
        }

        public Builder setColorReverse(boolean colorReverse) {
            this.colorReverse = colorReverse;
            return this;
        }
    }
}
