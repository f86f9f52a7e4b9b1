package com.lanlatra.barcode4.widget.pdf

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The pages of PdfView. It takes no touches, so they reach PdfView's crop frame; pages change
 * through PdfView's prevPage, nextPage and scrollToPage.
 */
class MyViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent?) = false

    override fun onTouchEvent(ev: MotionEvent?) = false
}
