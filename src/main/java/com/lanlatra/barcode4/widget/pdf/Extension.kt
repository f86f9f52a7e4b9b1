/*
 * Small helpers: a RectF fit-and-center that returns its Matrix and also moves the rect in place,
 * a reader for a Matrix's x scale, a cursor mover for EditText, and a wrapper around the fit that
 * takes Int paddings.
 */
package com.lanlatra.barcode4.widget.pdf

import android.graphics.Matrix
import android.graphics.RectF
import android.widget.EditText

import kotlin.math.min

/***
 * 居中适应
 */
fun RectF.centerFit(width: Float,height: Float,paddingHorizon: Float,paddingVertical: Float): Matrix {
    val scale = Matrix()
    // The scale is the smaller of the two padded ratios, so the whole rect fits. Subtracting left
    // and top times the scale cancels the rect's own offset. Example: a 200x100 rect at the origin
    // in 400x400 with no padding scales by 2 and moves down 100.
    val scaleResult = min((width - paddingHorizon * 2) / this.width(),
        (height - paddingVertical * 2) / this.height())
    val  tW = (width- this.width() * scaleResult) * 0.5f - this.left * scaleResult
    val  tH = (height- this.height() * scaleResult) * 0.5f - this.top * scaleResult
    scale.postScale(scaleResult,scaleResult)
    scale.postTranslate(tW,tH)
    // Changes the receiver to its fitted position.
    scale.mapRect(this)
    return scale
}

/**
 * 获取Matrix Scale X 比率
 */
fun Matrix.getScale(): Float{
    val values = FloatArray(9)
    this.getValues(values)
    // Index 0 is Matrix.MSCALE_X.
    return values[0]
}

/**
 * EditText 光标始终放到最后
 */
fun EditText.cursorCorrection(){
    try {
        // Uses the trimmed length, so with leading or trailing spaces the index falls short of the
        // full text. Exceptions are printed and swallowed.
        setSelection(text.toString().trim().toString().length)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * The same as RectF.centerFit, with paddings in whole pixels.
 */
fun centerFit(rect: RectF, width: Float, height: Float, paddingHorizon: Int, paddingVertical: Int): Matrix =
    rect.centerFit(width, height, paddingHorizon.toFloat(), paddingVertical.toFloat())
