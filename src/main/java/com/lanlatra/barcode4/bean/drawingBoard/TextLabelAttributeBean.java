/*
 * Holds the settings of a text label on the drawing board. These cover content and hint, font
 * styling, spacing, alignment, a data-type code with a starting value, increment, prefix and
 * suffix, height and wrap switches, and an arc-shaped layout. The nested Builder supplies
 * defaults, and build() hands it to the private constructor. That constructor forwards the Excel
 * key, key-name flag and key position to the ExcelBindAttributeBean superclass and copies the rest
 * into fields. Afterwards setText and setInputDataType both clear the web input flag, so the flag
 * survives only edits that touch neither.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;

import java.io.Serializable;

public class TextLabelAttributeBean extends ExcelBindAttributeBean implements Serializable {

    /**
     * 文本框默认属性
     */
    private String text;//编辑内容
    /**
     * The bean has no setter for the hint text. It is fixed by the Builder, whose default comes
     * from a string resource.
     */
    private String hintText;//默认显示文字
    private boolean isBold;//加粗
    private boolean isUnderline;//下划线
    private float textSize;//字号，默认 9
    private int gravity;//水平对齐方式，默认左对齐
    private int fontType;//字库类型，默认 -2
    private float letterSpacing;//字间距设置，默认 0
    private float lineSpacing;//行间距设置，默认 0
    private boolean isItalic;//倾斜，默认不倾斜
    private boolean isColorReverse;//反色，默认不反色
    private int inputDataType;//输入数据类型，默认 1
    private String startingValueText;//起始值输入(String)
    private int incrementalValue;//增量
    private String prefix;//前置内容
    private String suffix;//后缀内容
    private boolean automaticHeightCalculation;//自动调整高度，默认开启
    private boolean lineWrap;//自动换行，默认开启
    private boolean strikethrough;//删除线，默认关闭

    //调用 setText 或 setInputDataType 时重置为 false
    private boolean webInputDataType;

    /**
     * 弧形相关属性
     **/

    private boolean arcShaped;//弧形，默认不开启
    /**
     * The angle counts only together with arcShaped. isArcABCMode treats 0 as no arc even when
     * arcShaped is true.
     */
    private float arcAngle;//自定义角度, 默认 180 度

    public boolean isArcShaped() {
        return arcShaped;
    }

    public void setArcShaped(boolean arcShaped) {
        this.arcShaped = arcShaped;
    }

    /**
     * Example with Builder defaults (arcShaped false, angle 180): this returns false. After
     * setArcShaped(true) it returns true, and setArcAngle(0) makes it false again. Because this is
     * a float comparison, -0f also counts as zero.
     */
    public boolean isArcABCMode() {//返回当前是 ABC 模式
        return arcShaped && arcAngle != 0;
    }

    public float getArcAngle() {
        return arcAngle;
    }

    public void setArcAngle(float arcAngle) {
        this.arcAngle = arcAngle;
    }

    /**
     * Fields are assigned directly, not through setText or setInputDataType, so a webInputDataType
     * of true from the Builder is kept. transmutationValueHint is not taken from the Builder. A
     * null builder throws NullPointerException while the superclass arguments are evaluated.
     */
    private TextLabelAttributeBean(Builder builder) {
        super(builder.excelKey, builder.isShowKeyName, builder.selectKeyPosition);
        this.hintText = builder.hintText;
        this.text = builder.text;
        this.isBold = builder.isBold;
        this.isUnderline = builder.isUnderline;
        this.textSize = builder.textSize;
        this.gravity = builder.gravity;
        this.fontType = builder.fontType;
        this.letterSpacing = builder.letterSpacing;
        this.lineSpacing = builder.lineSpacing;
        this.isColorReverse = builder.isColorReverse;
        this.inputDataType = builder.inputDataType;
        this.isItalic = builder.isItalic;
        this.startingValueText = builder.startingValueText;
        this.incrementalValue = builder.incrementalValue;
        this.prefix = builder.prefix;
        this.suffix = builder.suffix;
        this.automaticHeightCalculation = builder.automaticHeightCalculation;
        this.lineWrap = builder.lineWrap;
        this.strikethrough = builder.strikethrough;
        this.webInputDataType = builder.webInputDataType;

        this.arcShaped = builder.arcShaped;
        this.arcAngle = builder.arcAngle;
    }

    public String getText() {
        return text;
    }

    /**
     * The web input flag is cleared before the text is stored. Code that wants the flag set must
     * call setWebInputDataType(true) after this call, not before. Null is stored as given.
     */
    public void setText(String text) {
        setWebInputDataType(false);
        this.text = text;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public boolean isUnderline() {
        return isUnderline;
    }

    public void setUnderline(boolean underline) {
        isUnderline = underline;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public float getLetterSpacing() {
        return letterSpacing;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public void setItalic(boolean italic) {
        isItalic = italic;
    }

    public String getHintText() {
        return hintText;
    }

    public boolean isColorReverse() {
        return isColorReverse;
    }

    public void setColorReverse(boolean colorReverse) {
        isColorReverse = colorReverse;
    }

    public int getInputDataType() {
        return inputDataType;
    }

    /**
     * Follows the same rule as setText: the flag is cleared first, so any
     * setWebInputDataType(true) must come after this call.
     */
    public void setInputDataType(int inputDataType) {
        setWebInputDataType(false);
        this.inputDataType = inputDataType;
    }

    public String getStartingValueText() {
        return startingValueText;
    }

    public int getIncrementalValue() {
        return incrementalValue;
    }

    /**
     * The starting value is kept as text (Builder default "0") and the increment as an int
     * (default 0). Nothing in this class parses the text or adds the increment to it.
     */
    public void setStartingValueText(String startingValueText) {
        this.startingValueText = startingValueText;
    }

    public void setIncrementalValue(int incrementalValue) {
        this.incrementalValue = incrementalValue;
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


    public boolean isAutomaticHeightCalculation() {
        return automaticHeightCalculation;
    }

    public void setAutomaticHeightCalculation(boolean automaticHeightCalculation) {
        this.automaticHeightCalculation = automaticHeightCalculation;
    }

    public boolean isLineWrap() {
        return lineWrap;
    }

    public void setLineWrap(boolean lineWrap) {
        this.lineWrap = lineWrap;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
    }

    /**
     * Fixed at "0" by its initializer. The class offers only a getter for it, and the Builder does
     * not set it.
     */
    private String transmutationValueHint = "0";

    public String getTransmutationValueHint() {
        return transmutationValueHint;
    }

    public boolean isWebInputDataType() {
        return webInputDataType;
    }

    /**
     * On an existing bean, this is the only call that sets the flag to true, and setText and
     * setInputDataType reset it to false.
     */
    public void setWebInputDataType(boolean webInputDataType) {
        this.webInputDataType = webInputDataType;
    }

    /**
     * Chained builder in which each setter returns this. build() can run repeatedly, each time
     * making a new bean from the current values.
     */
    public static class Builder {
        /**
         * With no setters called, the Excel key is null, key names are hidden and the key position
         * is -1. All three go to the superclass constructor.
         */
        private String excelKey;
        private boolean isShowKeyName = false;
        private int selectKeyPosition = -1;
        /**
         * The hint is read from the application's string resources each time a Builder is created.
         * Making a Builder therefore depends on MainApplication.getInstance() returning a usable
         * instance.
         */
        private String hintText = MainApplication.getInstance().getString(R.string.doubleClickEditContent);//默认显示文字
        /**
         * The text stays null unless setText is called, so getText on such a bean returns null.
         */
        private String text;//编辑内容 ,赋值需手动指定
        private boolean isBold;//加粗
        private boolean isUnderline;//下划线
        private float textSize = 9;//字号，默认 9
        private int gravity = 3;//水平对齐方式，默认左对齐
        private int fontType = -2;//字库类型
        private float letterSpacing = 0;//字间距设置，默认 0
        private float lineSpacing = 0;//行间距设置，默认 0
        private boolean isItalic;//倾斜，默认不倾斜
        private boolean isColorReverse;//反色，默认不反色
        /**
         * The data-type code defaults to 1. The bean stores any code passed to it without checking
         * the value.
         */
        private int inputDataType = 1;//输入数据类型
        private String startingValueText = "0";//起始值输入
        private int incrementalValue = 0;//增量
        private String prefix = "";//前置内容
        private String suffix = "";//后缀内容
        private boolean automaticHeightCalculation = true;//自动调整高度，默认开启
        private boolean lineWrap = true;//自动换行，默认开启
        private boolean strikethrough = false;//删除线关闭

        /**
         * Setting this to true here reaches the bean intact, because the constructor does not go
         * through setText or setInputDataType.
         */
        private boolean webInputDataType = false;

        /**
         * 弧形属性
         */

        private boolean arcShaped = false;//弧形，默认不开启
        private float arcAngle = 180;//自定义角度, 默认 180 度

        public Builder() {
        }

        public TextLabelAttributeBean build() {
            return new TextLabelAttributeBean(this);
        }

        public Builder setHintText(String hintText) {
            this.hintText = hintText;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setBold(boolean bold) {
            isBold = bold;
            return this;
        }

        public Builder setUnderline(boolean underline) {
            isUnderline = underline;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setFontType(int fontType) {
            this.fontType = fontType;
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

        public Builder setItalic(boolean italic) {
            isItalic = italic;
            return this;
        }

        public Builder setColorReverse(boolean colorReverse) {
            isColorReverse = colorReverse;
            return this;
        }

        public Builder setInputDataType(int inputDataType) {
            this.inputDataType = inputDataType;
            return this;
        }

        public Builder setStartingValueText(String startingValueText) {
            this.startingValueText = startingValueText;
            return this;
        }

        public Builder setIncrementalValue(int incrementalValue) {
            this.incrementalValue = incrementalValue;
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

        /**
         * The Excel key, key-name flag and key position are not fields of this bean; they are
         * passed straight to the ExcelBindAttributeBean constructor.
         */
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

        public Builder setAutomaticHeightCalculation(boolean automaticHeightCalculation) {
            this.automaticHeightCalculation = automaticHeightCalculation;
            return this;
        }

        public Builder setLineWrap(boolean lineWrap) {
            this.lineWrap = lineWrap;
            return this;
        }

        public Builder setStrikethrough(boolean strikethrough) {
            this.strikethrough = strikethrough;
            return this;
        }

        public Builder setWebInputDataType(boolean webInputDataType) {
            this.webInputDataType = webInputDataType;
            return this;
        }

        public Builder setArcShaped(boolean arcShaped) {
            this.arcShaped = arcShaped;
            return this;
        }

        public Builder setArcAngle(float arcAngle) {
            this.arcAngle = arcAngle;
            return this;
        }
    }
}
