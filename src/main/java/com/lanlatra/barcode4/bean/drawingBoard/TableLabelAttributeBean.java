/*
 * Holds the settings of a table element: a border width, row heights, column widths, the list of
 * cell beans, a multiple-choice flag and two float ratios. The nested Builder collects the values,
 * and build() passes it to the public constructor. That constructor copies the primitives and
 * stores the three lists by reference. Because the lists are neither copied nor checked, a change
 * made to one of them through any holder is seen by the bean.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import java.io.Serializable;
import java.util.List;

public class TableLabelAttributeBean implements Serializable {



    float borderWidth;
    List<Float> rowHeights;//每行的高度
    List<Float> columnWidths;//每列的宽度
    List<TableTextViewAttributeBean> cells;//每个单元格内容
    boolean isMultipleChoice;//是否为选择题
    float canvasTemplateWidthRatio;
    float canvasTemplateHeightRatio;



    /**
     * The three lists are assigned, not copied, so the builder, the bean and whoever supplied them
     * all point at the same List objects. Sizes are not compared, so rowHeights, columnWidths and
     * cells can disagree without any error here.
     */
    public TableLabelAttributeBean(Builder builder) {
        borderWidth = builder.borderWidth;
        rowHeights = builder.rowHeights;
        columnWidths = builder.columnWidths;
        cells = builder.cells;
        isMultipleChoice = builder.isMultipleChoice;
        canvasTemplateWidthRatio = builder.canvasTemplateWidthRatio;
        canvasTemplateHeightRatio = builder.canvasTemplateHeightRatio;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * Returns the stored list itself, so callers editing it change this bean directly. It is null
     * when the builder never received a list.
     */
    public List<Float> getRowHeights() {
        return rowHeights;
    }

    public void setRowHeights(List<Float> rowHeights) {
        this.rowHeights = rowHeights;
    }

    public List<Float> getColumnWidths() {
        return columnWidths;
    }

    public void setColumnWidths(List<Float> columnWidths) {
        this.columnWidths = columnWidths;
    }

    public List<TableTextViewAttributeBean> getCells() {
        return cells;
    }

    public void setCells(List<TableTextViewAttributeBean> cells) {
        this.cells = cells;
    }

    public boolean isMultipleChoice() {
        return isMultipleChoice;
    }

    public void setMultipleChoice(boolean multipleChoice) {
        isMultipleChoice = multipleChoice;
    }

    public float getCanvasTemplateWidthRatio() {
        return canvasTemplateWidthRatio;
    }

    public float getCanvasTemplateHeightRatio() {
        return canvasTemplateHeightRatio;
    }

    public void setCanvasTemplateHeightRatio(float canvasTemplateHeightRatio) {
        this.canvasTemplateHeightRatio = canvasTemplateHeightRatio;
    }

    public void setCanvasTemplateWidthRatio(float canvasTemplateWidthRatio) {
        this.canvasTemplateWidthRatio = canvasTemplateWidthRatio;
    }

    public static class Builder {
        float borderWidth = 0.5f;
        /**
         * Lists default to null, isMultipleChoice to false and both ratios to 0; only borderWidth
         * has an explicit default, 0.5.
         */
        List<Float> rowHeights;
        List<Float> columnWidths;
        List<TableTextViewAttributeBean> cells;
        boolean isMultipleChoice;
        float canvasTemplateWidthRatio;
        float canvasTemplateHeightRatio;



        /**
         * Each call creates a new bean, but beans built from one builder share its list objects,
         * so editing one table's row heights also changes the other's.
         */
        public TableLabelAttributeBean build() {
            return new TableLabelAttributeBean(this);
        }

        public Builder setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setRowHeights(List<Float> rowHeights) {
            this.rowHeights = rowHeights;
            return this;
        }

        public Builder setColumnWidths(List<Float> columnWidths) {
            this.columnWidths = columnWidths;
            return this;
        }

        public Builder setCells(List<TableTextViewAttributeBean> cells) {
            this.cells = cells;
            return this;
        }

        public Builder setMultipleChoice(boolean multipleChoice) {
            isMultipleChoice = multipleChoice;
            return this;
        }

        public Builder setCanvasTemplateHeightRatio(float canvasTemplateHeightRatio) {
            this.canvasTemplateHeightRatio = canvasTemplateHeightRatio;
            return this;
        }
        public Builder setCanvasTemplateWidthRatio(float canvasTemplateWidthRatio) {
            this.canvasTemplateWidthRatio = canvasTemplateWidthRatio;
            return this;
        }
    }
}
