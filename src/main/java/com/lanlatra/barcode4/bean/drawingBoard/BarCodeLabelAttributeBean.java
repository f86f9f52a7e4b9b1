/*
 * Holds the settings for one barcode element on the drawing board: the content with its prefix and
 * suffix, the barcode type and name, and the text font, size, visibility and alignment, plus the
 * Excel binding fields it inherits from ExcelBindAttributeBean. Instances are made by filling a
 * Builder, whose fields carry the defaults, and calling build, which passes the builder to the
 * constructor so every value is copied once. After that the bean changes only through its own
 * setters. The builder and the bean share no state, so later builder calls do not reach an
 * existing bean.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import java.io.Serializable;

/**
 * 条形码标签属性实体类
 */
public class BarCodeLabelAttributeBean extends ExcelBindAttributeBean implements Serializable {

    /**
     * 条形码输入数据类型
     */
    private int inputDataType;

    /**
     * 内容
     */
    private String content;

    /**
     * 转码
     */
    private int transmutationValue;

    /**
     * 条形码 类型
     */
    private int barcodeType;

    /**
     * 字体
     */
    private int fontType;

    /**
     * 字号
     */
    private float textSize;

    /**
     * 字体是否显示
     */
    private int showText;

    /**
     * 条形码内文字对齐方式
     */
    private int align;

    /**
     * 条形码名字（用于保存条形码选择）
     */
    private String barcodeName;

    /**
     * 前缀
     */
    private String prefix;

    /**
     * 后缀
     */
    private String suffix;

    /**
     * Copied from Builder.setToastIntercept, and false unless the builder set it.
     */
    private boolean toastIntercept;

    /**
     * The constructor never sets this and there is no setter, so every bean built here reports "0"
     * from getTransmutationValueHint; the Builder has no matching field.
     */
    private String transmutationValueHint = "0";


    /**
     * 设置请使用{@link BarCodeLabelAttributeBean.Builder#build()}
     */
    public BarCodeLabelAttributeBean(Builder builder) {
        // Java requires the parent call to come first, and here it receives the Excel binding: the
        // builder's excelKey, isShowKeyName and selectKeyPosition become excelKeyName,
        // isShowExcelKeyName and selectExcelKeyPosition. If no Excel setter was called this yields
        // null, false and -1. A null builder throws NullPointerException at this line.
        super(builder.excelKey, builder.isShowKeyName, builder.selectKeyPosition);
        // Each value is copied by plain assignment, so the numbers are snapshots and the strings
        // are shared immutable references; reusing the builder afterwards leaves this bean
        // unchanged.
        textSize = builder.textSize;
        fontType = builder.fontType;
        inputDataType = builder.inputDataType;
        align = builder.align;
        showText = builder.showText;
        barcodeType = builder.barcodeType;
        transmutationValue = builder.transmutationValue;
        content = builder.content;
        barcodeName = builder.barcodeName;
        prefix = builder.prefix;
        suffix = builder.suffix;
        toastIntercept = builder.toastIntercept;
    }

    public int getInputDataType() {
        return inputDataType;
    }

    public void setInputDataType(int inputDataType) {
        this.inputDataType = inputDataType;
    }

    public String getContent() {
        return content;
    }

    /**
     * The value is stored as given, with no check for null or empty text, and it is not merged
     * with prefix or suffix, which stay in their own fields.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public int getTransmutationValue() {
        return transmutationValue;
    }

    public void setTransmutationValue(int transmutationValue) {
        this.transmutationValue = transmutationValue;
    }

    public int getBarcodeType() {
        return barcodeType;
    }

    public void setBarcodeType(int barcodeType) {
        this.barcodeType = barcodeType;
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getShowText() {
        return showText;
    }

    public void setShowText(int showText) {
        this.showText = showText;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public String getBarcodeName() {
        return barcodeName;
    }

    public void setBarcodeName(String barcodeName) {
        this.barcodeName = barcodeName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public boolean isToastIntercept() {
        return toastIntercept;
    }

    public void setToastIntercept(boolean toastIntercept) {
        this.toastIntercept = toastIntercept;
    }

    public String getTransmutationValueHint() {
        return transmutationValueHint;
    }

    /**
     * Collects settings that start from defaults, for example content "123456", text size 11,
     * alignment 1 and barcode name "CODE-128". Every setter returns this Builder so calls chain,
     * and no value is validated.
     */
    public static class Builder {

        /**
         * 条形码输入数据类型
         */
        private int inputDataType = 1;

        /**
         * 条形码字符串
         */
        private String content = "123456";

        /**
         * 转码
         */
        private int transmutationValue = 0;

        /**
         * 条形码 类型
         */
        private int barcodeType = 1;

        /**
         * 字体
         */
        private int fontType = -2;

        /**
         * 字号
         */
        private float textSize = 11;

        /**
         * 字体是否显示
         */
        private int showText = 3;

        /**
         * 条形码内文字对齐方式
         */
        private int align = 1;

        /**
         * Excel 关键字
         */
        private String excelKey;

        /**
         * Passed to the parent as isShowExcelKeyName, and false by default.
         */
        private boolean isShowKeyName = false;

        /**
         * Passed to the parent as selectExcelKeyPosition; it stays -1 unless setSelectKeyPosition
         * is called.
         */
        private int selectKeyPosition = -1;

        private String barcodeName = "CODE-128";

        /**
         * Prefix and suffix start as empty strings rather than null, so a bean built without
         * setting them holds non-null values.
         */
        private String prefix = "";

        private String suffix = "";

        private boolean toastIntercept = false;

        /**
         * Each call makes a new bean from the builder's current values, so one builder can produce
         * several beans. For example, build, then setContent("A1"), then build again gives two
         * beans that differ only in content.
         */
        public BarCodeLabelAttributeBean build() {
            return new BarCodeLabelAttributeBean(this);
        }


        public Builder setInputDataType(int inputDataType) {
            this.inputDataType = inputDataType;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTransmutationValue(int transmutationValue) {
            this.transmutationValue = transmutationValue;
            return this;
        }

        public Builder setBarcodeType(int barcodeType) {
            this.barcodeType = barcodeType;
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

        public Builder setShowText(int showText) {
            this.showText = showText;
            return this;
        }

        public Builder setAlign(int align) {
            this.align = align;
            return this;
        }

        /**
         * Stored here as excelKey and exposed on the bean through getExcelKeyName; it stays null
         * unless set.
         */
        public Builder setExcelKey(String excelKey) {
            this.excelKey = excelKey;
            return this;
        }

        /**
         * Sets isShowKeyName, which the bean exposes as isShowExcelKeyName.
         */
        public Builder setShowKeyName(boolean showKeyName) {
            isShowKeyName = showKeyName;
            return this;
        }

        public Builder setSelectKeyPosition(int selectKeyPosition) {
            this.selectKeyPosition = selectKeyPosition;
            return this;
        }

        public Builder setBarcodeName(String barcodeName) {
            this.barcodeName = barcodeName;
            return this;
        }

        public Builder setPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        public Builder setSuffix(String suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder setToastIntercept(boolean toastIntercept) {
            this.toastIntercept = toastIntercept;
            return this;
        }
    }
}
