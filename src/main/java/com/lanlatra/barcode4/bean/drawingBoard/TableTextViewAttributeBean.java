/*
 * Holds the grid placement and text styling of one table cell: its row and column, how many rows
 * and columns it spans, its content, font, size, style flags, alignment and spacing. The nested
 * Builder collects values with defaults, and build() passes the Builder to the public constructor,
 * which copies them into the bean in one pass. After that the bean and the Builder are
 * independent, and the bean changes only through its own setters. The selection timestamp is the
 * one field the Builder does not carry, so every new bean starts it at 0.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default Java serialization covers the whole bean.
 */
public class TableTextViewAttributeBean implements Serializable {
    private int row;
    private int col;
    private int rowSpan;
    private int colSpan;
    private String content;
    private int fontType;
    private float textSize;
    private boolean bold;
    private boolean italic;
    private boolean underline;
    private int hAlignment;
    private float letterSpacing;
    private float lineSpacing;
    /**
     * setSelect does not touch selectTimeStamp, so code that records when the selection changed
     * must also call setSelectTimeStamp itself.
     */
    private boolean select;
    //记录选中状态改变的时间戳
    private long selectTimeStamp = 0;
    //记录该文字框画布模板高度变换比例
    private float canvasTemplateHeightRatio;
    private boolean strikethrough;
    private boolean blackWhiteReflection;

    /**
     * The constructor is public, so one Builder can be reused for several cells. Values are
     * copied, so later Builder changes never reach a bean already built. A null builder fails with
     * NullPointerException on the first field read.
     */
    public TableTextViewAttributeBean(Builder builder) {
        this.row = builder.row;
        this.col = builder.col;
        this.rowSpan = builder.rowSpan;
        this.colSpan = builder.colSpan;
        this.content = builder.content;
        this.fontType = builder.fontType;
        this.textSize = builder.textSize;
        this.bold = builder.bold;
        this.italic = builder.italic;
        this.underline = builder.underline;
        this.hAlignment = builder.hAlignment;
        this.letterSpacing = builder.letterSpacing;
        this.lineSpacing = builder.lineSpacing;
        this.select = builder.select;

        this.canvasTemplateHeightRatio = builder.canvasTemplateHeightRatio;
        this.strikethrough = builder.strikethrough;
        this.blackWhiteReflection = builder.blackWhiteReflection;
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public int getColSpan() {
        return colSpan;
    }

    public String getContent() {
        return content;
    }

    public int getFontType() {
        return fontType;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    /**
     * Returns the raw alignment code unchanged. The Builder default is 2, and no mapping to any
     * other value happens here.
     */
    public int gethAlignment() {
        return hAlignment;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    /**
     * Row, column and span setters store values as given, with no range check. A bean built
     * without the span setters has spans of 0, not 1.
     */
    public void setRow(int row) {
        this.row = row;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public void setRowSpan(int rowSpan) {
        this.rowSpan = rowSpan;
    }

    public void setColSpan(int colSpan) {
        this.colSpan = colSpan;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void sethAlignment(int hAlignment) {
        this.hAlignment = hAlignment;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getSelectTimeStamp() {
        return selectTimeStamp;
    }

    public void setSelectTimeStamp(long selectTimeStamp) {
        this.selectTimeStamp = selectTimeStamp;
    }

    public float getCanvasTemplateHeightRatio() {
        return canvasTemplateHeightRatio;
    }

    public void setCanvasTemplateHeightRatio(float canvasTemplateHeightRatio) {
        this.canvasTemplateHeightRatio = canvasTemplateHeightRatio;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
    }

    public boolean isBlackWhiteReflection() {
        return blackWhiteReflection;
    }

    public void setBlackWhiteReflection(boolean blackWhiteReflection) {
        this.blackWhiteReflection = blackWhiteReflection;
    }

    /**
     * Fluent builder in which each setter stores one value and returns this, so calls can be
     * chained. build() can be called more than once; each call makes a new bean from the current
     * values.
     */
    public static class Builder {
        //记录该文字框画布模板高度变换比例
        private float canvasTemplateHeightRatio;
        /**
         * Row, column, both spans and canvasTemplateHeightRatio have no initializer, so they are 0
         * unless set.
         */
        private int row;
        private int col;
        private int rowSpan;
        private int colSpan;
        /**
         * Content defaults to the empty string, so a bean built without setContent has non-null
         * text. Calling setContent(null) still stores null.
         */
        private String content = "";
        /**
         * Font type -2, text size 9 and alignment 2 are what a cell gets when the matching setter
         * is not called. They are passed to the bean unchanged.
         */
        private int fontType = -2;
        private float textSize = 9;
        private boolean bold;
        private boolean italic;
        private boolean underline;
        private int hAlignment = 2;
        private float letterSpacing = 0;
        private float lineSpacing = 0;
        private boolean select = false;
        private boolean strikethrough;
        private boolean blackWhiteReflection;

        public Builder() {
        }

        public TableTextViewAttributeBean build() {
            return new TableTextViewAttributeBean(this);
        }

        public Builder setRow(int row) {
            this.row = row;
            return this;
        }

        public Builder setCol(int col) {
            this.col = col;
            return this;
        }

        public Builder setRowSpan(int rowSpan) {
            this.rowSpan = rowSpan;
            return this;
        }

        public Builder setColSpan(int colSpan) {
            this.colSpan = colSpan;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setFontType(int fontType) {
            this.fontType = fontType;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public Builder setItalic(boolean italic) {
            this.italic = italic;
            return this;
        }

        public Builder setUnderline(boolean underline) {
            this.underline = underline;
            return this;
        }

        public Builder sethAlignment(int hAlignment) {
            this.hAlignment = hAlignment;
            return this;
        }

        public Builder setLetterSpacing(float letterSpacing) {
            this.letterSpacing = letterSpacing;
            return this;
        }

        public Builder setLineSpacing(float lineSpacing) {
            this.lineSpacing = lineSpacing;
            return this;
        }

        public Builder setSelect(boolean select) {
            this.select = select;
            return this;
        }

        public Builder setCanvasTemplateHeightRatio(float canvasTemplateHeightRatio) {
            this.canvasTemplateHeightRatio = canvasTemplateHeightRatio;
            return this;
        }

        public Builder setStrikethrough(boolean strikethrough) {
            this.strikethrough = strikethrough;
            return this;
        }

        public Builder setBlackWhiteReflection(boolean blackWhiteReflection) {
            this.blackWhiteReflection = blackWhiteReflection;
            return this;
        }
    }
}
