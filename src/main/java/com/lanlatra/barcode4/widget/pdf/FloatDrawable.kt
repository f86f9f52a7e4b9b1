package com.lanlatra.barcode4.widget.pdf

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.baidu.ocr.ui.util.DimensionUtil

/**
 * PdfView's crop frame: a thin white border with a thick mark at each corner. borderWidth and
 * borderHeight are the size of a corner mark, which is also where a corner can be dragged;
 * lineOffset is the thickness of the marks.
 */
class FloatDrawable(context: Context) : Drawable() {

    val lineOffset = DimensionUtil.dpToPx(3)
    val borderWidth = DimensionUtil.dpToPx(24)
    val borderHeight = DimensionUtil.dpToPx(24)

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = DimensionUtil.dpToPx(1).toFloat()
    }

    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawRect(b, linePaint)
        val l = b.left.toFloat()
        val t = b.top.toFloat()
        val r = b.right.toFloat()
        val bt = b.bottom.toFloat()
        val o = lineOffset.toFloat()
        val w = borderWidth.toFloat()
        val h = borderHeight.toFloat()
        // each corner: one bar along the top or bottom edge, one along the side
        canvas.drawRect(l - o, t - o, l + w, t, cornerPaint)
        canvas.drawRect(l - o, t - o, l, t + h, cornerPaint)
        canvas.drawRect(r - w, t - o, r + o, t, cornerPaint)
        canvas.drawRect(r, t - o, r + o, t + h, cornerPaint)
        canvas.drawRect(l - o, bt, l + w, bt + o, cornerPaint)
        canvas.drawRect(l - o, bt - h, l, bt + o, cornerPaint)
        canvas.drawRect(r - w, bt, r + o, bt + o, cornerPaint)
        canvas.drawRect(r, bt - h, r + o, bt + o, cornerPaint)
    }

    override fun setAlpha(alpha: Int) {
        linePaint.alpha = alpha
        cornerPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        linePaint.colorFilter = colorFilter
        cornerPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
