/*
 * Holds the style of a straight line element: line type code, stroke width, dash interval value,
 * angle, line width and dash type. A Builder supplies defaults (line type 1, stroke width 0.1,
 * intervals 1, angle 0, line width 10, dash type 8), and build copies them into a new bean through
 * the constructor. The fields have package access, so code in the same package can change them
 * without the setters.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import java.io.Serializable;

/**
 * 直线标签属性实体类
 */
public class LineLabelAttributeBean implements Serializable {

    /**
     * This field has no comment of its own; its values are the ones listed on the Builder's
     * lineType, with default 1.
     */
    int lineType;
    /**
     * 线条 厚度
     */
    float strokeWidth;
    /**
     * 虚线间隔类型
     */
    float intervals;
    /**
     * 线段角度
     */
    int lineAngle;
    /**
     * 线段 宽度
     */
    float lineWidth;

    /**
     * 虚线间隔 5 8 13
     */
    int dashType;

    /**
     * 设置请使用{@link LineLabelAttributeBean.Builder#build()}
     */
    public LineLabelAttributeBean(Builder builder) {
        // Each value is copied once, so the builder can be changed or reused afterwards without
        // touching this bean.
        lineType = builder.lineType;
        strokeWidth = builder.strokeWidth;
        intervals = builder.intervals;
        lineAngle = builder.lineAngle;
        lineWidth = builder.lineWidth;
        dashType = builder.dashType;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public float getIntervals() {
        return intervals;
    }

    public void setIntervals(float intervals) {
        this.intervals = intervals;
    }

    public int getLineAngle() {
        return lineAngle;
    }

    public void setLineAngle(int lineAngle) {
        this.lineAngle = lineAngle;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getDashType() {
        return dashType;
    }

    public void setDashType(int dashType) {
        this.dashType = dashType;
    }

    /**
     * Setters only store values and return the builder, and none checks ranges; a dash type
     * outside the listed values, for example, is kept as given.
     */
    public static class Builder {

        /**
         * 线条类型（ 1:实线, 2:虚线）
         */
        int lineType = 1;
        /**
         * 线条 厚度
         */
        float strokeWidth = 0.1f;
        /**
         * 虚线间隔类型
         */
        float intervals = 1;
        /**
         * 线段角度
         */
        int lineAngle = 0;
        /**
         * 线段 宽度
         */
        float lineWidth = 10;

        /**
         * 虚线间隔 5 8 13
         */
        int dashType = 8;

        /**
         * Each call returns a separate bean built from the builder's current values.
         */
        public LineLabelAttributeBean build() {
            return new LineLabelAttributeBean(this);
        }


        public Builder setLineType(int lineType) {
            this.lineType = lineType;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setIntervals(float intervals) {
            this.intervals = intervals;
            return this;
        }

        public Builder setLineAngle(int lineAngle) {
            this.lineAngle = lineAngle;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public Builder setDashType(int dashType) {
            this.dashType = dashType;
            return this;
        }
    }
}
