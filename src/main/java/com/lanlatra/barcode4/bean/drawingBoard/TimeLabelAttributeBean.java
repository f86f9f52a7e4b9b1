/*
 * Holds the settings of a date/time label on the drawing board. These cover date and time format
 * strings, offsets in days, hours, years and months, font styling and spacing, an auto-update
 * switch, a lock timestamp, strikethrough and an arc-shaped layout. The nested Builder carries a
 * default for each setting, and build() passes it to the private constructor, which copies all of
 * them into the bean in one pass. After construction the bean is a plain mutable holder: each
 * setter stores its value as given, with no checks and no effect on other fields.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so default Java serialization covers the whole bean.
 */
public class TimeLabelAttributeBean implements Serializable {
    private String dateFormat;//日期格式
    private String timeFormat;//时间格式
    /**
     * The four offsets are separate ints with no range limits. Negative values such as -1 are
     * stored unchanged, and nothing in this class combines the offsets or applies them to a date.
     */
    private int timeMigration;//时间偏移量(天)
    private int hourMigration;//小时偏移量（小时）
    private int yearMigration;//年份偏移量（年）
    private int monthMigration;//月份偏移量（月）
    private int fontType;//字库类型
    private float textSize;//字体大小，默认9
    private boolean isBold;//加粗
    private boolean isItalic;//倾斜
    private boolean isUnderline;//下划线
    private int gravity;//水平对齐方式，默认左对齐
    private float letterSpacing;//字间距设置，默认 0
    private float lineSpacing;//行间距设置，默认 0
    private boolean isColorReverse;//反色

    /**
     * The font scale is kept as a String with no parsing. The Builder leaves it null unless
     * setFont_scale is called.
     */
    private String font_scale;
    private boolean autoUpdate;//自动更新
    //记录锁定
    private long lockTimeStamp;
    //记录删除线，默认 false
    private boolean strikethrough;
    //记录弧形角度
    private float arcAngle;
    //记载记录是否处于弧形模式
    private boolean arcShaped;

    public float getArcAngle() {
        return arcAngle;
    }

    public void setArcAngle(float arcAngle) {
        this.arcAngle = arcAngle;
    }

    public boolean isArcShaped() {
        return arcShaped;
    }

    public void setArcShaped(boolean arcShaped) {
        this.arcShaped = arcShaped;
    }

    /**
     * Uses the same test as the text label: true only when arcShaped is set and arcAngle is
     * non-zero. With the Builder's 180-degree default, turning on arcShaped alone is enough, and
     * an angle of 0 switches this off.
     */
    public boolean isArcABCMode() {//返回当前是 ABC 模式
        return arcShaped && arcAngle != 0;
    }

    /**
     * The constructor is private, so other classes obtain beans through Builder.build(). A null
     * builder throws NullPointerException on the first field read. Values are copied, so later
     * Builder changes do not reach this bean.
     */
    private TimeLabelAttributeBean(Builder builder) {
        this.dateFormat = builder.dateFormat;
        this.timeFormat = builder.timeFormat;
        this.timeMigration = builder.timeMigration;
        this.isBold = builder.isBold;
        this.isUnderline = builder.isUnderline;
        this.textSize = builder.textSize;
        this.gravity = builder.gravity;
        this.fontType = builder.fontType;
        this.letterSpacing = builder.letterSpacing;
        this.lineSpacing = builder.lineSpacing;
        this.isColorReverse = builder.isColorReverse;
        this.isItalic = builder.isItalic;
        this.font_scale = builder.font_scale;
        this.autoUpdate = builder.autoUpdate;
        this.lockTimeStamp = builder.lockTimeStamp;
        this.hourMigration = builder.hourMigration;
        this.yearMigration = builder.yearMigration;
        this.monthMigration = builder.monthMigration;
        this.strikethrough = builder.strikethrough;

        this.arcAngle = builder.arcAngle;
        this.arcShaped = builder.arcShaped;

    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public int getTimeMigration() {
        return timeMigration;
    }

    public void setTimeMigration(int timeMigration) {
        this.timeMigration = timeMigration;
    }

    public int getHourMigration() {
        return hourMigration;
    }

    public void setHourMigration(int hourMigration) {
        this.hourMigration = hourMigration;
    }

    public int getYearMigration() {
        return yearMigration;
    }

    public void setYearMigration(int yearMigration) {
        this.yearMigration = yearMigration;
    }

    public int getMonthMigration() {
        return monthMigration;
    }

    public void setMonthMigration(int monthMigration) {
        this.monthMigration = monthMigration;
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

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public void setItalic(boolean italic) {
        isItalic = italic;
    }

    public boolean isUnderline() {
        return isUnderline;
    }

    public void setUnderline(boolean underline) {
        isUnderline = underline;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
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

    public boolean isColorReverse() {
        return isColorReverse;
    }

    public void setColorReverse(boolean colorReverse) {
        isColorReverse = colorReverse;
    }

    public String getFont_scale() {
        return font_scale;
    }

    public void setFont_scale(String font_scale) {
        this.font_scale = font_scale;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public long getLockTimeStamp() {
        return lockTimeStamp;
    }

    /**
     * Stores the value as given. The Builder default is 0, and the bean never reads the clock to
     * set it.
     */
    public void setLockTimeStamp(long lockTimeStamp) {
        this.lockTimeStamp = lockTimeStamp;
    }

    /**
     * Chained builder in which each setter returns this. build() can be called again to make
     * further beans from the same values.
     */
    public static class Builder {
        /**
         * The default date pattern contains literal non-ASCII year, month and day characters, and
         * the default time pattern is hh:mm:ss. Both strings are passed to the bean unchanged,
         * with no validation here.
         */
        private String dateFormat = "yyyy年MM月dd日";//日期格式
        private String timeFormat = "hh:mm:ss";//时间格式
        private int timeMigration = 0;//时间偏移量(天)
        private int hourMigration = 0;//小时偏移量（小时）
        private int yearMigration = 0;//年份偏移量（年）
        private int monthMigration = 0;//月份偏移量（月）
        /**
         * Font type -2, size 9 and gravity 3 are the same defaults the text label Builder uses.
         */
        private int fontType = -2;//字库类型
        private float textSize = 9;//字体大小，默认9
        private boolean isBold;//加粗
        private boolean isItalic;//倾斜
        private boolean isUnderline;//下划线
        private int gravity = 3;//水平对齐方式，默认左对齐
        private float letterSpacing = 0;//字间距设置，默认 0
        private float lineSpacing = 0;//行间距设置，默认 0
        private boolean isColorReverse;//反色
        private String font_scale;
        private boolean autoUpdate = false;//自动更新
        //记录锁定
        private long lockTimeStamp = 0;
        //记录删除线
        private boolean strikethrough = false;

        /**
         * 弧形属性
         */

        private boolean arcShaped = false;//弧形，默认不开启
        private float arcAngle = 180;//自定义角度, 默认 180 度
        public Builder() {
        }

        public TimeLabelAttributeBean build() {
            return new TimeLabelAttributeBean(this);
        }

        public Builder setArcShaped(boolean arcShaped) {
            this.arcShaped = arcShaped;
            return this;
        }

        public Builder setArcAngle(float arcAngle) {
            this.arcAngle = arcAngle;
            return this;
        }

        public Builder setDateFormat(String dateFormat) {
            this.dateFormat = dateFormat;
            return this;
        }

        public Builder setTimeFormat(String timeFormat) {
            this.timeFormat = timeFormat;
            return this;
        }

        /**
         * Sets only the day offset. The hour, year and month offsets have their own setters and
         * each defaults to 0 on its own.
         */
        public Builder setTimeMigration(int timeMigration) {
            this.timeMigration = timeMigration;
            return this;
        }

        public Builder setHourMigration(int hourMigration) {
            this.hourMigration = hourMigration;
            return this;
        }

        public Builder setYearMigration(int yearMigration) {
            this.yearMigration = yearMigration;
            return this;
        }

        public Builder setMonthMigration(int monthMigration) {
            this.monthMigration = monthMigration;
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
            isBold = bold;
            return this;
        }

        public Builder setItalic(boolean italic) {
            isItalic = italic;
            return this;
        }

        public Builder setUnderline(boolean underline) {
            isUnderline = underline;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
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

        public Builder setColorReverse(boolean colorReverse) {
            isColorReverse = colorReverse;
            return this;
        }

        public Builder setFont_scale(String font_scale) {
            this.font_scale = font_scale;
            return this;
        }

        public Builder setAutoUpdate(boolean autoUpdate) {
            this.autoUpdate = autoUpdate;
            return this;
        }

        public Builder setLockTimeStamp(long lockTimeStamp) {
            this.lockTimeStamp = lockTimeStamp;
            return this;
        }

        public Builder setStrikethrough(boolean strikethrough) {
            this.strikethrough = strikethrough;
            return this;
        }
    }
}
