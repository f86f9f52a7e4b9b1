/*
 * Holds the settings of a logo element on the drawing board as a serializable value object. It is
 * created through the nested Builder and then edited through plain setters. The Builder carries
 * defaults for every field except content and rotation, and build() hands the builder to the
 * constructor. The constructor copies each value once, so afterwards the bean and builder share
 * nothing but the content string reference.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import java.io.Serializable;

public class LogoLabelAttributeBean implements Serializable {


    String content;
    int colorMode;
    int grayValue;
    boolean isTile;
    int rotationAngle;



    /**
     * Copies the builder's values field by field. The constructor is public, so a caller passing a
     * null builder gets a NullPointerException on the first read.
     */
    public LogoLabelAttributeBean(Builder builder) {
        content = builder.content;
        colorMode = builder.colorMode;
        grayValue = builder.grayValue;
        isTile = builder.isTile;
        rotationAngle = builder.rotationAngle;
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

    public static class Builder {
        String content;
        /**
         * Unless set, a built bean has colorMode 1, grayValue 128, tiling off, rotationAngle 0 and
         * a null content.
         */
        int colorMode = 1;
        int grayValue = 128;
        boolean isTile = false;
        int rotationAngle;

        public Builder() {
        }


        /**
         * Each call creates a separate bean from the builder's current values, so the builder can
         * be changed and reused without touching beans already built.
         */
        public LogoLabelAttributeBean build() {
            return new LogoLabelAttributeBean(this);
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


    }
}
