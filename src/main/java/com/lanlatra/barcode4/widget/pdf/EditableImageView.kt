/*
 * An ImageView whose drawable is placed only by its own scaleMatrix, with scale type MATRIX. The
 * editabel flag, set to true in init, picks between two modes. In free mode onSizeChanged fits and
 * centers the image and onScale zooms it around the pinch focus. Fixed mode starts when
 * setFixedSize gets a matrix, which replaces scaleMatrix outright. getCurrentPosition maps the
 * drawable bounds through scaleMatrix and is the base for the border and centering helpers, and
 * clipImage draws the view into a bitmap cut to a rectangle.
 */
package com.lanlatra.barcode4.widget.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import com.lanlatra.barcode4.util.DisplayUtil

import kotlin.math.sqrt

@SuppressLint("ClickableViewAccessibility")
class EditableImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    private val TAG = EditableImageView::class.java.name
    /**
     * Holds the drawable's placement; changes show once the matrix is assigned to imageMatrix
     * again.
     */
    private val scaleMatrix = Matrix()
    private val scaleGestureDetector: ScaleGestureDetector
    /**
     * Scratch buffer that onScale reuses to read matrix values without allocating.
     */
    private val matrixValue = FloatArray(9)

    private var canMove = false
    private var moveStartX = 0f
    private var moveStartY = 0f
    /**
     * checkMove compares finger travel against half of this system touch slop.
     */
    private val mTouchSlop: Int
    private var movePointCount = 0
    private var PADDINGDRAWABLE = 0f
    private var editabel = false
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return false
    }

    /**
     * 缩小一半并按屏幕比例平移
     */
    fun changScale() {
        // Halves the scale around the origin, then shifts by 13% of screen width and 8.5% of
        // screen height. On a 1080x1920 screen the shift is 140.4, 163.2. imageMatrix is not
        // reassigned here.
        val screen = DisplayUtil.getScreen(context)
        val PhoneWidth =  screen.widthPixels
        val PhoneHeight = screen.heightPixels
        scaleMatrix.postScale(0.5f,0.5f)
        scaleMatrix.postTranslate(PhoneWidth*0.13f,PhoneHeight*0.085f)
    }

    /**
     * If the image has slid more than half the view past one side, this pulls it back so its near
     * edge sits at the view center. Example: width 1000, left 600 and right 1400 give deltaX = 500
     * - 600 = -100.
     */
    private fun checkBorder() {
        val currentR = getCurrentPosition()
        var deltaX = 0F
        var deltaY = 0F
        if (currentR.right > getWidth() && currentR.left > getWidth() / 2) {
            deltaX = getWidth() / 2 - currentR.left
        } else if (currentR.left < 0 && currentR.right < getWidth() / 2) {
            deltaX = getWidth() / 2 - currentR.right
        }
        if (currentR.top < 0 && currentR.bottom < getHeight() / 2) {
            deltaY = getHeight() / 2 - currentR.bottom
        } else if (currentR.bottom > getHeight() && currentR.top > getHeight() / 2) {
            deltaY = getHeight() / 2 - currentR.top
        }
        scaleMatrix.postTranslate(deltaX, deltaY.toFloat())
        setImageMatrix(scaleMatrix)
    }

    /**
     * Horizontally, an image wider than the view is shifted to close a gap at the left or right
     * edge. A smaller width is centered: with width 1000 and the image at 100..500, deltaX = 500 -
     * 500 + 200 = 200, which moves it to 300..700.
     */
    private fun fillAndCenterImage() {
        val rectR = getCurrentPosition()
        var deltaX = 0f
        var deltaY = 0f
        if (rectR.width() > width) {
            deltaX = if (rectR.left > 0) (-rectR.left) else 0f
            if (rectR.right < width) {
                deltaX = (width - rectR.right)
            }
        } else {
            deltaX = (width * 0.5 - rectR.right + rectR.width() * 0.5).toFloat()
        }
        if (rectR.height() > height) {
            deltaY = if (rectR.top > 0) (-rectR.top) else 0f
            if (rectR.bottom > height) {
                deltaY = (height - rectR.bottom)
            }
        } else {
            deltaY = (height * 0.5 - rectR.bottom + rectR.height() * 0.5).toFloat()
        }
        scaleMatrix.postTranslate(deltaX, deltaY)
    }

    /**
     * 获取当前ImageView中图片的位置
     * @return
     */
    private fun getCurrentPosition(): RectF{
        // Uses the drawable's intrinsic size, so a drawable must be set before this is called.
        val rectF = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        scaleMatrix.mapRect(rectF)
        return rectF
    }

    /**
     * 当大小改变时进行适应和居中处理
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only in free mode, this fits the current image rect into the new size with no padding,
        // because PADDINGDRAWABLE is 0. postConcat applies the fit after the existing placement.
        if (editabel){
            val rectF = getCurrentPosition()
            val fitCenterMatrix = rectF.centerFit(w.toFloat(), h.toFloat(), PADDINGDRAWABLE, PADDINGDRAWABLE)
            scaleMatrix.postConcat(fitCenterMatrix)
        }
        imageMatrix = scaleMatrix
    }

    private fun checkMove(deltaX: Float, deltaY: Float): Boolean {
        // Travel counts only in free mode and only at half the touch slop or more; with a slop of
        // 16, the distance must reach 8 px.
        return sqrt((deltaX * deltaX + deltaY * deltaY).toDouble()) >= mTouchSlop / 2 && editabel
    }

    /**
     * Returning editabel makes the detector ignore pinches in fixed mode.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean = editabel

    /**
     * 缩放处理
     * @param detector
     * @return
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        scaleMatrix.getValues(matrixValue)
        val currentScale: Float = matrixValue[Matrix.MSCALE_X]
        val scaleFactor = detector.scaleFactor
        // Scaling around the focus keeps the point under the fingers in place.
        scaleMatrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
        imageMatrix = scaleMatrix
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {}

    /**
     * 替换新Matrix
     */
    fun setFixedSize(matrix: Matrix?) {
        // A non-null matrix replaces the placement and turns editing off; null only turns free
        // mode back on and keeps the current matrix.
        if (null != matrix){
            scaleMatrix.reset()
            scaleMatrix.postConcat(matrix)
            imageMatrix = scaleMatrix
            editabel = false
        }else{
            editabel = true
        }
    }

    /***
     * 返回剪切后的Bitmap
     */
    fun clipImage(rectF: RectF, clipRect4PreviewMatrix: Matrix): Bitmap?{
        // Returns null before layout. The bitmap has rectF's size, and the rect needs a positive
        // whole-pixel width and height for createBitmap. Translating by -left, -top moves the
        // rect's corner to the bitmap origin, and the clip limits drawing to that rect in view
        // coordinates.
        if (width == 0 || height == 0) return null
        val bitmap = Bitmap.createBitmap(rectF.width().toInt(),rectF.height().toInt(),Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.save()
        canvas.translate(-rectF.left,-rectF.top)
        canvas.clipRect(rectF)
        draw(canvas)
        canvas.restore()
        return bitmap
    }


    init {
        scaleGestureDetector = ScaleGestureDetector(context, this)
        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
        editabel = true
        // MATRIX scale type is needed for imageMatrix to take effect.
        scaleType = ImageView.ScaleType.MATRIX
        setOnTouchListener(this)
    }
}
