/*
 * Holds the settings of a QR code element: content, white margin, error correction level, code
 * type, input data type, prefix, suffix and incremental value, on top of the fields held by
 * ExcelBindAttributeBean. The constructor is private, so instances come from Builder.build(). That
 * constructor forwards the excel key, the show-key-name flag and the selected key position to the
 * superclass constructor and copies the rest into this class. After construction, every field
 * declared here except transmutationValueHint can be changed through a setter.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import java.io.Serializable;

public class QRCodeLabelAttributeBean extends ExcelBindAttributeBean implements Serializable {

    private String content;//二维码的内容
    private int whiteMargin;
    private int errorCorrectionLevel;

    private int codeType;
    private int inputDataType;
    private String prefix;
    private String suffix;
    private int incrementalValue;
    /**
     * Not copied from the builder and has no setter in this class, so each instance built here
     * starts with "0".
     */
    private String transmutationValueHint = "0";

    /**
     * Private, so other classes can create instances only through Builder.build(). The superclass
     * receives the three binding values first, as Java requires, and then this class copies its
     * own eight fields.
     */
    private QRCodeLabelAttributeBean(Builder builder) {
        super(builder.excelKey,builder.isShowKeyName,builder.selectKeyPosition);
        content = builder.content;
        whiteMargin = builder.whiteMargin;
        errorCorrectionLevel = builder.errorCorrectionLevel;
        codeType = builder.codeType;
        inputDataType = builder.inputDataType;
        prefix = builder.prefix;
        suffix = builder.suffix;
        incrementalValue = builder.incrementalValue;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getWhiteMargin() {
        return whiteMargin;
    }

    public void setWhiteMargin(int whiteMargin) {
        this.whiteMargin = whiteMargin;
    }

    public int getErrorCorrectionLevel() {
        return errorCorrectionLevel;
    }

    public void setErrorCorrectionLevel(int errorCorrectionLevel) {
        this.errorCorrectionLevel = errorCorrectionLevel;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public int getInputDataType() {
        return inputDataType;
    }

    public void setInputDataType(int inputDataType) {
        this.inputDataType = inputDataType;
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

    public int getIncrementalValue() {
        return incrementalValue;
    }

    public void setIncrementalValue(int incrementalValue) {
        this.incrementalValue = incrementalValue;
    }

    public String getTransmutationValueHint() {
        return transmutationValueHint;
    }

    public static class Builder {
        private String content;
        /**
         * excelKey and content have no default and stay null unless set. prefix and suffix default
         * to empty strings rather than null, and selectKeyPosition starts at -1.
         */
        private String excelKey ;
        private int whiteMargin = 0;
        /**
         * Unless overridden, errorCorrectionLevel is 4, codeType 2, inputDataType 1, whiteMargin
         * and incrementalValue 0, and isShowKeyName false.
         */
        private int errorCorrectionLevel = 4;
        private int codeType = 2;
        private int inputDataType = 1;
        private String prefix = "";
        private String suffix = "";
        private int incrementalValue = 0;
        private boolean isShowKeyName = false;
        private int selectKeyPosition = -1;



        /**
         * Each call creates a separate bean from the builder's current values, so one builder can
         * produce several beans, and later setter calls on the builder do not reach beans already
         * built.
         */
        public QRCodeLabelAttributeBean build() {
            return new QRCodeLabelAttributeBean(this);
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setWhiteMargin(int whiteMargin) {
            this.whiteMargin = whiteMargin;
            return this;
        }

        public Builder setErrorCorrectionLevel(int errorCorrectionLevel) {
            this.errorCorrectionLevel = errorCorrectionLevel;
            return this;
        }

        public Builder setCodeType(int codeType) {
            this.codeType = codeType;
            return this;
        }

        public Builder setInputDataType(int inputDataType) {
            this.inputDataType = inputDataType;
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

        public Builder setIncrementalValue(int incrementalValue) {
            this.incrementalValue = incrementalValue;
            return this;
        }

        public Builder setExcelKey(String excelKey) {
            this.excelKey = excelKey;
            return this;
        }

        public Builder setShowKeyName(boolean showKeyName) {
            isShowKeyName = showKeyName;
            return this;
        }

        public Builder setSelectKeyPosition(int selectKeyPosition) {
            this.selectKeyPosition = selectKeyPosition;
            return this;
        }


    }
}
