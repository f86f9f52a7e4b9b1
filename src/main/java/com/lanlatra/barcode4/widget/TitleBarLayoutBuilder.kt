/*
 * Collects optional title bar settings (texts, sizes, colors, bold flags, background shape, left
 * drawable tint, right image resource and layout params) through a nested Builder, then freezes a
 * snapshot of them into an instance. The Builder's setters fill private fields and chain. build()
 * hands the Builder to the private constructor, whose init block reads each field through the
 * Builder's getters into matching public properties. Any setting whose setter was never called
 * stays null, so code that reads an instance can tell "not set" apart from a real value.
 */
package com.lanlatra.barcode4.widget

import android.widget.LinearLayout
import com.hjq.shape.builder.ShapeDrawableBuilder

/**
 * The private constructor means instances come only from Builder.build(), so every instance starts
 * from a Builder's state.
 */
class TitleBarLayoutBuilder private constructor(builder: Builder) {
    /**
     * These properties are public vars, so callers may still change them after build. Kotlin runs
     * initializers and init blocks in textual order, so each starts as null here and is then
     * overwritten in init with the Builder's value, which is null if never set.
     */
    var contentText: String? = null
    var leftText: String? = null
    var rightText: String? = null
    var contentTextSize: Float? = null
    var leftTextSize: Float? = null
    var rightTextSize: Float? = null
    var contentTextColor: Int? = null
    var leftTextColor: Int? = null
    var rightTextColor: Int? = null
    var contentTextBold: Boolean? = null
    var leftTextBold: Boolean? = null
    var rightTextBold: Boolean? = null
    var bgShapeDrawable: ShapeDrawableBuilder? = null
    var leftDrawableColorFilter: Int? = null
    var rightImageDrawableRes: Int? = null
    var rightImageLayoutParams: LinearLayout.LayoutParams? = null

    /**
     * Every setter stores its argument and returns this same Builder so calls chain; calling a
     * setter twice keeps only the last value, and no setter validates its input.
     */
    class Builder {
        private var contentText: String? = null
        private var leftBtnText: String? = null
        private var rightBtnText: String? = null
        private var contentTextSize: Float? = null
        private var leftBtnTextSize: Float? = null
        private var rightBtnTextSize: Float? = null
        private var contentTextColor: Int? = null
        private var leftTextColor: Int? = null
        private var rightTextColor: Int? = null
        private var contentTextBold: Boolean? = null
        private var leftTextBold: Boolean? = null
        private var rightTextBold: Boolean? = null
        private var bgShapeDrawable: ShapeDrawableBuilder? = null
        private var leftDrawableColorFilter: Int? = null
        private var rightImageDrawableRes: Int? = null
        private var rightImageLayoutParams: LinearLayout.LayoutParams? = null

        fun setContentText(text: String): Builder{
            contentText = text
            return this
        }

        fun setLeftBtnText(text: String): Builder{
            leftBtnText = text
            return this
        }

        fun setRightBtnText(text: String): Builder{
            rightBtnText = text
            return this
        }

        fun setContentTextSize(textSize: Float): Builder{
            contentTextSize = textSize
            return this
        }

        fun setLeftBtnTextSize(textSize: Float): Builder {
            leftBtnTextSize = textSize
            return this
        }

        fun setRightBtnTextSize(textSize: Float): Builder {
            rightBtnTextSize = textSize
            return this
        }

        fun setContentTextColor(color: Int): Builder {
            contentTextColor = color
            return this
        }

        fun setLeftTextColor(color: Int): Builder {
            leftTextColor = color
            return this
        }

        fun setRightTextColor(color: Int): Builder {
            rightTextColor = color
            return this
        }

        fun setContentTextBold(bold: Boolean): Builder {
            contentTextBold = bold
            return this
        }

        fun setLeftTextBold(bold: Boolean): Builder {
            leftTextBold = bold
            return this
        }

        fun setRightTextBold(bold: Boolean): Builder {
            rightTextBold = bold
            return this
        }

        /**
         * Only the reference is stored, so later changes to this ShapeDrawableBuilder object are
         * seen through any instance built from it.
         */
        fun setBgShapeDrawable(builder: ShapeDrawableBuilder): Builder {
            bgShapeDrawable = builder
            return this
        }

        /**
         * The Int is kept as given and copied unchanged into the built instance.
         */
        fun setLeftDrawableColorFilter(colorFilter: Int): Builder {
            leftDrawableColorFilter = colorFilter
            return this
        }

        fun setRightImageDrawableRes(res: Int): Builder {
            rightImageDrawableRes = res
            return this
        }

        /**
         * As with the background, the same LayoutParams object ends up shared with every instance
         * built from this Builder.
         */
        fun setRightImageLayoutParams(params: LinearLayout.LayoutParams): Builder {
            rightImageLayoutParams = params
            return this
        }



        /**
         * Each call creates a new instance from the Builder's current values. For example, build()
         * after setContentText("A"), then setContentText("B") and build() again, gives a first
         * instance with "A" and a second with "B", because a String value is fixed at init time.
         */
        fun build(): TitleBarLayoutBuilder{
            return TitleBarLayoutBuilder(this)
        }

        /**
         * These getters exist so the outer class's init can read the Builder's private fields;
         * each returns null for a setting never set.
         */
        fun getContentText(): String? {
            return contentText
        }

        fun getLeftBtnText(): String? {
            return leftBtnText
        }

        fun getRightBtnText(): String? {
            return rightBtnText
        }

        fun getContentTextSize(): Float? {
            return contentTextSize
        }

        fun getLeftBtnTextSize(): Float? {
            return leftBtnTextSize
        }

        fun getRightBtnTextSize(): Float? {
            return rightBtnTextSize
        }

        fun getContentTextColor(): Int? {
            return contentTextColor
        }

        fun getLeftTextColor(): Int? {
            return leftTextColor
        }

        fun getRightTextColor(): Int? {
            return rightTextColor
        }

        fun getContentTextBold(): Boolean? {
            return contentTextBold
        }

        fun getLeftTextBold(): Boolean? {
            return leftTextBold
        }

        fun getRightTextBold(): Boolean? {
            return rightTextBold
        }

        fun getBgShapeDrawable(): ShapeDrawableBuilder? {
            return bgShapeDrawable
        }

        fun getLeftDrawableColorFilter(): Int? {
            return leftDrawableColorFilter
        }

        fun getRightImageDrawableRes(): Int? {
            return rightImageDrawableRes
        }

        fun getRightImageLayoutParams(): LinearLayout.LayoutParams? {
            return rightImageLayoutParams
        }
    }

    /**
     * Runs inside the private constructor, after the null property initializers above, so these
     * assignments are the values an instance actually starts with.
     */
    init {
        contentText = builder.getContentText()
        // The Builder's leftBtnText and rightBtnText fields map to the shorter leftText and
        // rightText names here.
        leftText = builder.getLeftBtnText()
        rightText = builder.getRightBtnText()

        contentTextSize = builder.getContentTextSize()
        leftTextSize = builder.getLeftBtnTextSize()
        rightTextSize = builder.getRightBtnTextSize()

        contentTextColor = builder.getContentTextColor()
        leftTextColor = builder.getLeftTextColor()
        rightTextColor = builder.getRightTextColor()

        contentTextBold = builder.getContentTextBold()
        leftTextBold = builder.getLeftTextBold()
        rightTextBold = builder.getRightTextBold()

        // Plain assignment copies the reference, not the drawable builder itself.
        bgShapeDrawable = builder.getBgShapeDrawable()

        leftDrawableColorFilter = builder.getLeftDrawableColorFilter()

        rightImageDrawableRes = builder.getRightImageDrawableRes()
        rightImageLayoutParams = builder.getRightImageLayoutParams()
    }
}
