/*
 * Shows a centered two-button confirmation dialog through XPopup's CenterPopupView, inflating
 * popup_confirm and binding its title, content and two buttons in onCreate. A button press closes
 * the popup and then reports which side was chosen through ConfirmPopupCallBack. An optional
 * ConfirmPopupBuilder overrides text, sp sizes, colors and boldness, and every field it leaves
 * null keeps the layout's own value.
 */
package com.lanlatra.barcode4.popup

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.popup.callback.ConfirmPopupCallBack

class ConfirmPopup(
    context: Context,
    private val callback: ConfirmPopupCallBack,
    private val confirmPopupBuilder: ConfirmPopupBuilder? = null
) : CenterPopupView(context) {

    /**
     * These four views are bound in onCreate, so reading them before the popup is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var titleTextView: TextView
    private lateinit var contentTextView: TextView
    private lateinit var btnLeft: TextView
    private lateinit var btnRight: TextView

    override fun getImplLayoutId(): Int = R.layout.popup_confirm

    override fun onCreate() {
        super.onCreate()

        titleTextView = findViewById(R.id.tv_title)
        contentTextView = findViewById(R.id.tv_content)
        btnLeft = findViewById(R.id.btn_left)
        btnRight = findViewById(R.id.btn_right)

        // The callback is passed to dismissWith, so it runs once the popup has closed rather than
        // while the popup is still showing.
        btnRight.setOnClickListener {
            dismissWith {
                callback.onRightClick()
            }
        }

        btnLeft.setOnClickListener {
            dismissWith {
                callback.onLeftClick()
            }
        }

        // Each override is applied only when it is non-null. The layout is already inflated at
        // this point, so any value skipped here keeps its XML setting.
        confirmPopupBuilder?.let {
            it.titleText?.let { titleText ->
                titleTextView.setText(titleText)
            }

            it.contentText?.let { contentText ->
                contentTextView.setText(contentText)
            }

            it.leftBtnText?.let { leftBtnText ->
                btnLeft.setText(leftBtnText)
            }

            it.rightBtnText?.let { rightBtnText ->
                btnRight.setText(rightBtnText)
            }

            // Sizes are read as scaled pixels, so 16f gives 16sp and follows the user's font-scale
            // setting.
            it.titleTextSize?.let { titleTextSize ->
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize)
            }

            it.contentTextSize?.let { contentTextSize ->
                contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize)
            }

            it.leftBtnTextSize?.let { leftBtnTextSize ->
                btnLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftBtnTextSize)
            }

            it.rightBtnTextSize?.let { rightBtnTextSize ->
                btnRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightBtnTextSize)
            }

            // The color is treated as a resource ID and resolved with context.getColor, so it must
            // be an R.color value, not a packed ARGB int. An unknown ID throws
            // Resources.NotFoundException.
            it.titleTextColor?.let { titleTextColor ->
                titleTextView.setTextColor(context.getColor(titleTextColor))
            }

            // A null typeface keeps the default font family. A value of false sets NORMAL
            // explicitly, which replaces any bold style from the XML.
            it.titleTextBold?.let { titleTextBold ->
                titleTextView.setTypeface(null, if (titleTextBold) Typeface.BOLD else Typeface.NORMAL)
            }

            it.contentTextColor?.let { contentTextColor ->
                contentTextView.setTextColor(context.getColor(contentTextColor))
            }

            it.contentTextBold?.let { contentTextBold ->
                contentTextView.setTypeface(null, if (contentTextBold) Typeface.BOLD else Typeface.NORMAL)
            }

            it.leftBtnTextColor?.let { leftBtnTextColor ->
                btnLeft.setTextColor(context.getColor(leftBtnTextColor))
            }

            it.rightBtnTextColor?.let { rightBtnTextColor ->
                btnRight.setTextColor(context.getColor(rightBtnTextColor))
            }
        }
    }

}
