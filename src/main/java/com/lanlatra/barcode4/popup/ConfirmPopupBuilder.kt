/*
 * Holds a fixed set of optional appearance overrides for ConfirmPopup. Callers chain setters on
 * the nested Builder; each setter stores one value and returns that same Builder. Calling build
 * copies every current Builder value into a new instance through the private constructor. A null
 * property means no override was given, and ConfirmPopup leaves that view unchanged.
 */
package com.lanlatra.barcode4.popup

/**
 * The constructor is private, so Builder.build is the only way to create an instance.
 */
class ConfirmPopupBuilder private constructor(builder: Builder) {

    /**
     * All values are copied once at construction. Later setter calls on the same Builder do not
     * change an instance that was already built.
     */
    val titleText: String? = builder.titleText
    val contentText: String? = builder.contentText
    val leftBtnText: String? = builder.leftBtnText
    val rightBtnText: String? = builder.rightBtnText
    val titleTextSize: Float? = builder.titleTextSize
    val contentTextSize: Float? = builder.contentTextSize
    val leftBtnTextSize: Float? = builder.leftBtnTextSize
    val rightBtnTextSize: Float? = builder.rightBtnTextSize
    val titleTextColor: Int? = builder.titleTextColor
    val contentTextColor: Int? = builder.contentTextColor
    val leftBtnTextColor: Int? = builder.leftBtnTextColor
    val rightBtnTextColor: Int? = builder.rightBtnTextColor
    val titleTextBold: Boolean? = builder.titleTextBold
    val contentTextBold: Boolean? = builder.contentTextBold
    val leftBtnBgColor: Int? = builder.leftBtnBgColor
    val rightBtnBgColor: Int? = builder.rightBtnBgColor

    /**
     * The properties have private setters, so the chained set methods are the only way to change
     * them. Their public getters are what let the outer constructor copy them.
     */
    class Builder {
        var titleText: String? = null
            private set
        var contentText: String? = null
            private set
        var leftBtnText: String? = null
            private set
        var rightBtnText: String? = null
            private set
        var titleTextSize: Float? = null
            private set
        var contentTextSize: Float? = null
            private set
        var leftBtnTextSize: Float? = null
            private set
        var rightBtnTextSize: Float? = null
            private set
        var titleTextColor: Int? = null
            private set
        var contentTextColor: Int? = null
            private set
        var leftBtnTextColor: Int? = null
            private set
        var rightBtnTextColor: Int? = null
            private set
        var titleTextBold: Boolean? = null
            private set
        var contentTextBold: Boolean? = null
            private set
        var leftBtnBgColor: Int? = null
            private set
        var rightBtnBgColor: Int? = null
            private set

        /**
         * Each setter takes a non-null value, so a property that has been set cannot be cleared
         * back to null on the same Builder. Chaining works like this:
         * Builder().setTitleText("Delete?").setRightBtnText("OK").build().
         */
        fun setTitleText(titleText: String) = apply { this.titleText = titleText }

        fun setContentText(contentText: String) = apply { this.contentText = contentText }

        fun setLeftBtnText(leftBtnText: String) = apply { this.leftBtnText = leftBtnText }

        fun setRightBtnText(rightBtnText: String) = apply { this.rightBtnText = rightBtnText }

        fun setTitleTextSize(titleTextSize: Float) = apply { this.titleTextSize = titleTextSize }

        fun setContentTextSize(contentTextSize: Float) = apply { this.contentTextSize = contentTextSize }

        fun setLeftBtnTextSize(leftBtnTextSize: Float) = apply { this.leftBtnTextSize = leftBtnTextSize }

        fun setRightBtnTextSize(rightBtnTextSize: Float) = apply { this.rightBtnTextSize = rightBtnTextSize }

        /**
         * ConfirmPopup resolves this value with context.getColor, so it must be a color resource
         * ID.
         */
        fun setTitleTextColor(titleTextColor: Int) = apply { this.titleTextColor = titleTextColor }

        fun setContentTextColor(contentTextColor: Int) = apply { this.contentTextColor = contentTextColor }

        fun setLeftBtnTextColor(leftBtnTextColor: Int) = apply { this.leftBtnTextColor = leftBtnTextColor }

        fun setRightBtnTextColor(rightBtnTextColor: Int) = apply { this.rightBtnTextColor = rightBtnTextColor }

        /**
         * ConfirmPopup applies false as NORMAL, which overrides a bold style from the layout.
         * Leaving the property unset keeps the layout's style.
         */
        fun setTitleTextBold(titleTextBold: Boolean) = apply { this.titleTextBold = titleTextBold }

        fun setContentTextBold(contentTextBold: Boolean) = apply { this.contentTextBold = contentTextBold }

        fun setLeftBtnBgColor(leftBtnBgColor: Int) = apply { this.leftBtnBgColor = leftBtnBgColor }

        fun setRightBtnBgColor(rightBtnBgColor: Int) = apply { this.rightBtnBgColor = rightBtnBgColor }

        /**
         * Each call to build returns a separate instance that captures the Builder's values at
         * that moment.
         */
        fun build(): ConfirmPopupBuilder {
            return ConfirmPopupBuilder(this)
        }
    }
}
