/*
 * PdfView shows a PDF one page at a time in a ViewPager and draws a crop rectangle over it that
 * the user can move or resize by touch. The cropped region is then turned into print-sized bitmap
 * strips. load() opens the file through pdfRender on an IO coroutine, then on the main thread
 * works out the margins around the fitted page, places the crop box and installs a
 * PdfPagerAdapter. Pages come from getPreviewBitmap, which returns a cached bitmap, or a
 * placeholder while a single-thread dispatcher renders the page into a bounded cache. The
 * rectangle mDrawableFloat is shared by onTouchEvent, configureBounds, dispatchDraw and the crop
 * getters, and clipPreview and clip move the STATE reported to the callback.
 */
package com.lanlatra.barcode4.widget.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import com.baidu.ocr.ui.util.DimensionUtil
import com.library.base.util.ToastUtil
import com.orhanobut.hawk.Hawk
import com.lanlatra.barcode4.bean.TemplatePdfConfigBean
import com.lanlatra.barcode4.util.ConvertUtil

import java.util.concurrent.Executors

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PdfView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    /**
     * States reported through PdfViewCallback: clipPreview gives EMPTY or LOADED when the preview
     * is off (depending on whether an adapter exists) and PREVIEW when it is on, and clip() gives
     * CLIPED; mState starts as PREVIEW.
     */
    enum class STATE {
        EMPTY, LOADED, PREVIEW, CLIPED
    }

    interface PdfViewCallback {
        fun onStateChange(status: STATE)
    }

    private val TAG = PdfView::class.java.name

    /**
     * One dp in pixels, passed to centerFit as both paddings of the preview frame.
     */
    private val paddingOfClipRect = DimensionUtil.dpToPx(1)
    /**
     * A 300×300 white RGB_565 bitmap that getPreviewBitmap returns while a page renders; it is
     * never stored in pageCache, so clearCache and eviction never recycle it.
     */
    private val preHold = Bitmap.createBitmap(
        IntArray(300 * 300) { Color.WHITE },
        300,
        300,
        Bitmap.Config.RGB_565
    )

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; launches without
     * a dispatcher run on Main.
     */
    private val viewJob = SupervisorJob()
    private val viewScope = CoroutineScope(viewJob + Dispatchers.Main)
    /**
     * A single thread, so page renders run one at a time in launch order; it is closed on detach.
     */
    private val renderDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
 // pdf渲染器
    internal val pdfRender = DefaultPdfRender(this)

    private val animationManager = AnimationManager(this)

    // page cache 类似与ImageCache 对第几页进行一个缓存
    private val cacheSize = 10
    /**
     * Maps a page index to its rendered bitmap; cachePage writes it on the main thread and evicts
     * entries once cacheSize is reached.
     */
    private val pageCache = HashMap<Int, Bitmap>()
    internal var viewPager: MyViewPager = MyViewPager(context)
    /**
     * Passed to the renderer for every page; setRenderMode flushes the cache when it changes.
     */
    internal var renderMode = RenderMode.None
    /**
     * When true, the next configureBounds rebuilds mDrawableFloat from fLeft..fBottom; when false
     * it only clamps the current box.
     */
    internal var isFirst = true

    /**
     * 裁切预览框
     */
    private var clipRect4Preview: RectF = RectF()
    /**
     * Maps clipRect4Preview into view space; getCurrentViewBitmap passes it to clipImage.
     */
    private val clipRect4PreviewMatrix = Matrix()
    private var clipRect4PreviewWithOffsetFix: RectF = RectF()
    private var clipWidthPx = 0
    private var clipHeightPx = 0
    private var clipBorderOffset = 0f

    /**
     * Last single-finger touch point, used for move deltas and by configureBounds to choose
     * between the move and resize clamping rules.
     */
    private var mX = 0f
    private var mY = 0f

    private var cropWidth = 0
  private var cropHeight = 0
    /**
     * Both margins are computed by updateDrawableFloatMargin; configureBounds keeps the box inside
     * them and getClipImageRect subtracts them to get page-relative coordinates.
     */
    private var mDrawableFloatLeftAndRightMargin = 0    // 左右的margin
    private var mDrawableFloatTopAndBottomMargin = 0     // 上下的margin

    private var mState = STATE.PREVIEW

    /**
     * Copy of the current page's imageMatrix, taken in clip() and handed to every page.
     */
    val targetMatrix = Matrix()
    private val paint = Paint()

    var changeL: PdfChangeListenner? = null
    var pageListener: PdfPageListener? = null
    private var callback: PdfViewCallback? = null    // 回调

    var adapter: PdfPagerAdapter? = null
    private var pdfFile: String? = null

    private val defaultMargin = 50

    /**
     * The drawn crop frame; its bounds follow mDrawableFloat and are what getTouch hit-tests.
     */
    var mFloatDrawable: FloatDrawable = FloatDrawable(context)
    /**
     * The crop box in view pixels, changed by touch, configureBounds and repaint.
     */
    var mDrawableFloat = Rect()

    init {
        // viewPager 滑动
        viewPager.addOnPageChangeListener(this)
        // The pager fills the layout; the crop overlay is drawn above it in dispatchDraw.
        addView(
            viewPager, LayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT))
        )
    }

    /**
     * A second pointer moves mStatus from SINGLE to MULTI_START to MULTI_TOUCHING over successive
     * events; box moves are applied only in SINGLE.
     */
    private val STATUS_SINGLE = 1
    private val STATUS_MULTI_START = 2
    private val STATUS_MULTI_TOUCHING = 3
    private var mStatus = STATUS_SINGLE

    /**
     * Results of getTouch: the four corner zones, inside the box, or outside it.
     */
    private val EDGE_LT = 1
    private val EDGE_RT = 2
    private val EDGE_LB = 3
    private val EDGE_RB = 4
    private val EDGE_MOVE_IN = 5
    private val EDGE_MOVE_OUT = 6
    private val EDGE_NONE = 7

    private var isTouchInSquare = true
    private var currentEdge = EDGE_NONE
    /**
     * Initial box edges for the isFirst pass; a zero left or top means the margin, and a zero
     * right or bottom means the view size minus the margin.
     */
    private var fTop = 2    //左上角坐标
    private var fLeft = 2     //范围
    private var fRight = 300     //范围
    private var fBottom = 300    //范围


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A cancelled viewScope runs no further launches, so a later load() on this instance
        // starts nothing.
        viewScope.cancel()
        pdfRender.close()
        renderDispatcher.close()
        // Recycles and drops every cached page; preHold is not in the cache and survives.
        clearCache()
    }

    /**
     * 绘制pdf
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Runs on every redraw, so the configureBounds clamping also applies after each touch move
        // calls invalidate().
        super.dispatchDraw(canvas)
        configureBounds()   // 初始化
        // DIFFERENCE keeps the crop box itself out of the clip, so the fill covers only the area
        // around it.
        canvas.clipRect(mDrawableFloat, Region.Op.DIFFERENCE)
        canvas.drawColor(Color.parseColor("#a037C2BB"))
        canvas.save()
        canvas.restore()
        mFloatDrawable.draw(canvas)
    }

    /**
     * Returning true claims each event sequence that reaches this view, so MOVE events keep
     * arriving after DOWN.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var x = 0f
        var y = 0f
        if (event.pointerCount > 1) {   //多点触摸
            if (mStatus == STATUS_SINGLE) {
                mStatus = STATUS_MULTI_START
            } else if (mStatus == STATUS_MULTI_START) {
                mStatus = STATUS_MULTI_TOUCHING
            }
        } else {
            // When the gesture drops back to one finger, the anchor is reset to that finger so the
            // next move doesn't jump by the distance between fingers.
            if (mStatus == STATUS_MULTI_START || mStatus == STATUS_MULTI_TOUCHING) {
                mX = event.x
                mY = event.y
            }
            mStatus = STATUS_SINGLE
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mX = event.x
                mY = event.y
                // The edge is fixed at DOWN and kept for the rest of the drag.
                currentEdge = getTouch(mX.toInt(), mY.toInt())
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Lifting a second finger ends any corner or move drag until the next DOWN.
                currentEdge = EDGE_NONE
            }
            // The delta is measured from the last event, and the anchor always advances; for
            // example, mX=100 and event.x=104.7 give x=4.7, which is applied as 4, and the 0.7 is
            // not carried forward.
            MotionEvent.ACTION_MOVE -> if (mStatus == STATUS_SINGLE) {
                x = event.x - mX
                y = event.y - mY
                mX = event.x
                mY = event.y
                // Moves under one pixel on both axes change nothing.
                if (x.toInt() != 0 || y.toInt() != 0) {
                    // Each corner drag moves only that corner's two edges; the opposite edges stay
                    // fixed.
                    if (currentEdge == EDGE_LT) {
                        mDrawableFloat.set(
                            mDrawableFloat.left + x.toInt(),
                            mDrawableFloat.top + y.toInt(),
                            mDrawableFloat.right,
                            mDrawableFloat.bottom
                        )
                    } else if (currentEdge == EDGE_RT) {
                        mDrawableFloat.set(
                            mDrawableFloat.left,
                            mDrawableFloat.top + y.toInt(),
                            mDrawableFloat.right + x.toInt(),
                            mDrawableFloat.bottom
                        )
                    } else if (currentEdge == EDGE_LB) {
                        mDrawableFloat.set(
                            mDrawableFloat.left + x.toInt(),
                            mDrawableFloat.top,
                            mDrawableFloat.right,
                            mDrawableFloat.bottom + y.toInt()
                        )
                    } else if (currentEdge == EDGE_RB) {
                        mDrawableFloat.set(
                            mDrawableFloat.left,
                            mDrawableFloat.top,
                            mDrawableFloat.right + x.toInt(),
                            mDrawableFloat.bottom + y.toInt()
                        )
                    } else if (currentEdge == EDGE_MOVE_IN) {
                        // The whole box moves only while the finger is still inside it, so
                        // dragging past its edge stops the box.
                        isTouchInSquare = mDrawableFloat.contains(event.x.toInt(), event.y.toInt())
                        if (isTouchInSquare) {
                            mDrawableFloat.offset(x.toInt(), y.toInt())
                        }
                    }
                    // sort() swaps crossed edges when a corner is dragged past the opposite side,
                    // e.g. left 300 and right 250 become 250..300.
                    mDrawableFloat.sort()
                    invalidate()
                }
            }
        }
        return true
    }


    //计算裁切框位置
    fun configureBounds() {
        // Limits are the margins: with width 1000 and a side margin of 120, the box must lie
        // within x 120..880.
        val canvasX = this.mDrawableFloatLeftAndRightMargin
        val canvasY = this.mDrawableFloatTopAndBottomMargin
        if (this.isFirst) {
            // A zero here falls back to the margin; repaint and initWidthAndHeigh supply non-zero
            // values.
            if (fLeft == 0) fLeft = canvasX
            if (fTop == 0) fTop = canvasY
            var right = fRight
            if (right == 0) right = width - canvasX
            var bottom = fBottom
            if (bottom == 0) bottom = height - canvasY
            if (right == 0) right = 10
            if (bottom == 0) bottom = 0
            Log.e("我的", "top${fTop}, bottom${bottom}")
            mDrawableFloat.set(fLeft, fTop, right, bottom)
            // Later passes only clamp the existing box.
            isFirst = false
        } else {
            // Uses the last touch point against the frame bounds from the previous pass to choose
            // the rule.
            val edge = this.getTouch(this.mX.toInt(), this.mY.toInt())
            // While moving, overflow shifts the whole box and keeps its size, e.g. a 200-wide box
            // at left 100 with margin 120 becomes 120..320.
            if (edge == EDGE_MOVE_IN) {
                if (this.mDrawableFloat.left < canvasX) {
                    this.mDrawableFloat.right += canvasX - this.mDrawableFloat.left
                    this.mDrawableFloat.left = canvasX
                }
                if (this.mDrawableFloat.top < canvasY) {
                    this.mDrawableFloat.bottom += canvasY - this.mDrawableFloat.top
                    this.mDrawableFloat.top = canvasY
                }
                if (this.mDrawableFloat.right > this.width - canvasX) {
                    this.mDrawableFloat.left -= this.mDrawableFloat.right - (this.width - canvasX)
                    this.mDrawableFloat.right = this.width - canvasX
                }
                if (this.mDrawableFloat.bottom > this.height - canvasY) {
                    this.mDrawableFloat.top -= this.mDrawableFloat.bottom - (this.height - canvasY)
                    this.mDrawableFloat.bottom = this.height - canvasY
                }
                this.mDrawableFloat.set(
                    this.mDrawableFloat.left,
                    this.mDrawableFloat.top,
                    this.mDrawableFloat.right,
                    this.mDrawableFloat.bottom
                )
            } else {
                // While resizing, each side is clamped on its own, so the box shrinks rather than
                // moves.
                if (this.mDrawableFloat.left < canvasX) this.mDrawableFloat.left = canvasX
                if (this.mDrawableFloat.top < canvasY) this.mDrawableFloat.top = canvasY
                if (this.mDrawableFloat.right > this.width - canvasX) {
                    this.mDrawableFloat.right = this.width - canvasX
                    this.mDrawableFloat.left =
                        this.width - canvasX - this.mDrawableFloat.width()
                }
                if (this.mDrawableFloat.bottom > this.height - canvasY) {
                    this.mDrawableFloat.bottom = this.height - canvasY
                    this.mDrawableFloat.top = this.height - canvasY - this.mDrawableFloat.height()
                }
                mDrawableFloat.set(mDrawableFloat.left, mDrawableFloat.top, mDrawableFloat.right, mDrawableFloat.bottom)
            }
        }
        // getTouch reads these bounds, so hit-testing uses the box as it was at the last draw.
        mFloatDrawable.bounds = (mDrawableFloat)
    }


    /**
     * Corner zones are borderWidth wide and borderHeight tall inside each corner and are checked
     * in the order LT, RT, LB, RB, so an earlier corner wins when zones overlap on a small box;
     * Rect.contains excludes the right and bottom edges.
     */
    fun getTouch(eventX: Int, eventY: Int): Int {
        val bound = mFloatDrawable.bounds
        val lineOffset = mFloatDrawable.borderWidth
        val touchHeight = mFloatDrawable.borderHeight
        //左上角
        if (bound.left <= eventX && eventX < bound.left + lineOffset && bound.top <= eventY && eventY < bound.top + touchHeight) {
            return EDGE_LT
        } else if (bound.right - lineOffset <= eventX && eventX < bound.right && bound.top <= eventY && eventY < bound.top + touchHeight) {
            return EDGE_RT
        } else if (bound.left <= eventX && eventX < bound.left + lineOffset && bound.bottom - touchHeight <= eventY && eventY < bound.bottom) {
            return EDGE_LB
        } else if (bound.right - lineOffset <= eventX && eventX < bound.right && bound.bottom - touchHeight <= eventY && eventY < bound.bottom) {
            return EDGE_RB
        }
        return if (bound.contains(eventX, eventY)) EDGE_MOVE_IN else EDGE_MOVE_OUT
    }


    /**
     * 缓存页面位图，超出缓存容量时回收离当前页最远的一页
     */
    internal fun cachePage(page: Int, bitmap: Bitmap) {
        // At capacity it evicts the key farthest from page, e.g. cached 0..9 and page 12 evicts 0;
        // on equal distances the first key iterated is kept as the victim.
        if (pageCache.size >= cacheSize) {
            // 找到和当前变换最远位置的页码
            var remPosition: Int? = null
            with(pageCache.keys.iterator()) {
                if (hasNext()) {
                    remPosition = next()
                    if (hasNext()) {
                        var record = abs(remPosition!! - page)
                        do {
                            val next = next()
                            val currentRecord = abs(next - page)
                            // A strict comparison, so a later key at the same distance doesn't
                            // replace the current choice.
                            if (record < currentRecord) {
                                remPosition = next
                                record = currentRecord
                            }
                        } while (hasNext())
                    }
                }
            } //找到最远的一个页进行销毁

            // 再在缓存中销毁最远的一页
            pageCache.remove(remPosition)?.let {
                    bitmap ->
                bitmap.recycle()
            }
        }
        // An existing entry for page is overwritten by the new bitmap.
        pageCache[page] = bitmap
    }

    private fun clearCache() {
        pageCache.values.forEach {
            // The check avoids recycling a bitmap twice when eviction already recycled it.
            if (!it.isRecycled) it.recycle()
        }
        pageCache.clear()
    }


    private fun changeState(newState: STATE) {
        mState = newState
        // The callback is called on every change, even when the state is the same as before.
        callback?.onStateChange(newState)
    }

    fun setClipRectAnimation(value: Float) {
        clipBorderOffset = value
        invalidate()
    }

    fun registerCallback(c: PdfViewCallback) {
        callback = c
    }

    fun clipPreview(enable: Boolean, widthPx: Int, heightPx: Int, rotation: Int) {
        // An unmeasured view (zero width or height) is handled as if the preview were disabled.
        if (!enable || width <= 0 || height <= 0) {
            // 关闭裁切框动画
            animationManager.stopAll()
            if (adapter == null) {
                changeState(STATE.EMPTY)
            } else {    // 载入成功
                changeState(STATE.LOADED)
            }
        } else {    // 高度宽度计算
            // For a quarter turn the frame's sides swap, e.g. 400×300 at 90 gives a 300×400 frame.
            if (rotation == 90 || rotation == 270) {
                clipWidthPx = heightPx
                clipHeightPx = widthPx
            } else {
                clipWidthPx = widthPx
                clipHeightPx = heightPx
            }   // 裁剪预览 - 设置大小
            // 设置白框大小
            clipRect4Preview.set(0f, 0f, clipWidthPx.toFloat(), clipHeightPx.toFloat())
            clipRect4PreviewMatrix.reset()
            // 居中 裁剪预览白框填充上layout页面
            val matrix =  centerFit(
                clipRect4Preview,
                width.toFloat(),
                height.toFloat(),
                paddingOfClipRect,
                paddingOfClipRect
            )
            // The matrix was just reset, so it ends up equal to the centring fit.
            clipRect4PreviewMatrix.postConcat(matrix)
            // 矫正偏移量
            clipRect4PreviewWithOffsetFix.set(clipRect4Preview)
            clipRect4PreviewWithOffsetFix.left += if (rotation == 270) 0 else 0
            clipRect4PreviewWithOffsetFix.top += if (rotation == 180) 0 else 0
            clipRect4PreviewWithOffsetFix.right -= if (rotation == 90) 0 else 0
            clipRect4PreviewWithOffsetFix.bottom -= if (rotation == 0) 0 else 0
            // 开始动画
            animationManager.startCropAnimation()
            changeState(STATE.PREVIEW)
        }
        // Runs in both branches; a null matrix is passed to every page.
        adapter?.resizeAllPage(null)
        invalidate()
    }

    fun clip() { // 对 白框内的 PDF框进行截取
        // Without a current page view it returns with no state change.
        val currentView = adapter?.currentView ?: return

        targetMatrix.reset()
        // postConcat onto a reset matrix copies the values, so later changes to the page's matrix
        // don't alter targetMatrix.
        targetMatrix.postConcat(currentView.imageMatrix)
        animationManager.stopAll()
        // 变换所有页面
        adapter?.resizeAllPage(targetMatrix)
        invalidate()

        changeState(STATE.CLIPED)
    }

    val state: STATE
        get() = mState
    fun getMDrawableFloats() = mDrawableFloat

    fun repaint(left: Int, right: Int, top: Int, bottom: Int) {
        repaint(left, right, top, bottom, true)
    }

    /**
     * Sets isFirst so the next dispatchDraw rebuilds the box from these values; note the argument
     * order is left, right, top, bottom.
     */
    fun repaint(left: Int, right: Int, top: Int, bottom: Int, invali: Boolean) {
        this.isFirst = true
        fTop = top
        fLeft = left
        fBottom = bottom
        fRight = right
        if (invali) invalidate()
    }

    fun getPdfFile(): String? = pdfFile

    fun setPdfFile(file: String) {
        pdfFile = file
    }

    /**
     * Argument order is top, left, right, bottom; it neither sets isFirst nor invalidates, so the
     * values take effect only on the next isFirst pass.
     */
    fun initWidthAndHeigh(top: Int, left: Int, right: Int, bottom: Int) {
        fTop = top
        fLeft = left
        fRight = right
        fBottom = bottom
    }

    fun load(file: String) { // 加载pdf
        pdfRender.close()
        // Only empties the map; unlike clearCache it doesn't recycle the bitmaps.
        pageCache.clear()
        viewScope.launch(Dispatchers.IO) {
            try {   //初始化  this 指向view
                // A false result or any exception shows the same toast, launched on the main
                // dispatcher.
                if (pdfRender.load(file)) {
                    pdfFile = file
                    withContext(Dispatchers.Main) { //更新Margin，初始化pdfView
                        updateDrawableFloatMargin()
                        // Setting isFirst false before configureBounds clamps the existing box to
                        // the new margins instead of rebuilding it.
                        this@PdfView.isFirst = false
                        configureBounds()
                        adapter = PdfPagerAdapter(this@PdfView)
                        viewPager.adapter = adapter
                        pageListener?.onSetupView(this@PdfView)
                    }
                } else { //无权限
                    viewScope.launch {
                        ToastUtil.show(com.lanlatra.barcode4.R.string.pdf_no_permission)
                    }
                }
            } catch (e: Exception) {
                e.message
                // The toast is shown on the main thread.
                viewScope.launch {
                    ToastUtil.show(com.lanlatra.barcode4.R.string.pdf_no_permission)
                }
            }
        }
    }


    /**
     * Fits page 0 into the effective area at the smaller scale and gives each side half the
     * leftover plus lineOffset and defaultMargin. Example: area 900×1200, page 800×800 gives scale
     * min(1.125, 1.5)=1.125 and a vertical leftover of 300, so the top margin is 150+lineOffset+50
     * and the horizontal leftover is 0.
     */
    internal fun updateDrawableFloatMargin() { //计算预览框边距
        try {
            // 获取pdf的宽度
            val size = pdfRender.getPageSize(0)
            //pdf的宽度
            val wf = size.width.toFloat()
            val hf = size.height.toFloat()

            //View控件的宽度
            val pdfWidth = getPdfEffectiveDisplayWidth()
            val pdfHeight = getPdfEffectiveDisplayHeight()

            // Leaves the previous margins unchanged when the page or view size is not usable.
            if (wf <= 0f || hf <= 0f || pdfWidth <= 0 || pdfHeight <= 0) return

            val pdfWidthf: Float = pdfWidth.toFloat()
            val pdfHeightf: Float = pdfHeight.toFloat()


            //求出比例因子

            // pdfWidth相对于pdf的比例和pdfHeight相对于pdf的比例，取较小的
           val scaleViewAndPdf = min(pdfWidthf / wf, pdfHeightf / hf)


            // Despite its name, this holds the vertical leftover, which feeds the top and bottom
            // margin.
            val mLeftRightMargin0 = pdfHeightf - hf*scaleViewAndPdf



            //pdf和view相差的高度 ，取一半
            val mTopAndBottomMargin0 =  (mLeftRightMargin0 * 0.5).toInt()
           mDrawableFloatTopAndBottomMargin=mTopAndBottomMargin0+mFloatDrawable.lineOffset.toInt()+defaultMargin


            //在用view画布的宽度去减去View画在画布中的宽度，得到真实的View相对于画布的位置
            val mleftAndRightMargin0 =pdfWidthf - wf*(scaleViewAndPdf )

            //pdf和view相差的宽度 ，取一半
            val mleftAndRightMargin2 = (mleftAndRightMargin0 * 0.5).toInt()
           mDrawableFloatLeftAndRightMargin=mleftAndRightMargin2+mFloatDrawable.lineOffset.toInt()+defaultMargin



            Log.e("hzq", "mDrawableFloatTopAndBottomMargin - ${this.mDrawableFloatTopAndBottomMargin} \uff0cmDrawableFloatLeftAndRightMargin - ${this.mDrawableFloatLeftAndRightMargin}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 1. 拿到预览图，必须马上返回
     * 2. 缓存中没有的话，先返回占位图并异步渲染
     */
    fun getPreviewBitmap(page: Int): Bitmap {
        // Returns at once, either the cached page or preHold, and renders in the background. The
        // adapter is refreshed only after the bitmap is cached, so the next call for that page
        // finds it.
        return pageCache[page] ?: preHold.also {
            viewScope.launch(renderDispatcher) {
                // -1 selects the pager's current item for rendering.
                val p = if (page == -1) viewPager.currentItem else page
                // Renders at the effective display size with no matrix and the current renderMode.
                val bitmap =  pdfRender.getPageWithSizeAndMode(
                    p,  //打开第几页
                    getPdfEffectiveDisplayWidth(),
                    getPdfEffectiveDisplayHeight(),
                    null,
                    renderMode
                )
                if (bitmap != null) {
                    withContext(Dispatchers.Main) {
                        // Caching and the adapter refresh happen on the main thread, which is
                        // where pageCache is written.
                        cachePage(page, bitmap)
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }


    fun getCurrentViewBitmap(): Bitmap? {
        val currentView = adapter?.currentView
        val clipRect = getClipImageRect()
        Log.e("hzq", "clipRect -> ${clipRect.left},${clipRect.top},${clipRect.right},${clipRect.bottom}")
        // Returns null when there is no adapter or current view.
        return currentView?.clipImage(clipRect, clipRect4PreviewMatrix) ?: return null
    }

    /**
     * Converts the crop box from view pixels to coordinates relative to the page's top-left by
     * subtracting the margins, clamps at 0 and keeps at least one pixel per side. Example: a box
     * 170..470 with a side margin of 120 gives 50..350.
     */
    private fun getClipImageRect(): RectF { //获取需要裁剪的矩形
        val l = max(0, this.mDrawableFloat.left - this.mDrawableFloatLeftAndRightMargin)
        val t = max(0, this.mDrawableFloat.top - this.mDrawableFloatTopAndBottomMargin)
        val r = max(l + 1, this.mDrawableFloat.right - this.mDrawableFloatLeftAndRightMargin)
        val b = max(t + 1, this.mDrawableFloat.bottom - this.mDrawableFloatTopAndBottomMargin)
        return RectF(l.toFloat(), t.toFloat(), r.toFloat(), b.toFloat())
    }


    fun getPrintRealBitmap(
        templateConfig: TemplatePdfConfigBean,
        widthRatio: Float,
        heightRatio: Float,
        leftSpaceP: Float,
        topSpaceP: Float,
        cutHeight: Int
    ): MutableList<Bitmap>? {
        val clipImageRect = this.getClipImageRect()
        // A stored value of 2 gives a render scale of 4; any other value, including the default 1,
        // gives 7.
        val realScale = if ((Hawk.get("device_dpi", 1) ?: 1) == 2) 4 else 7
        // Falls back to adapter.imgW when the view is not laid out yet; each !! throws if the
        // adapter, current view or fallback is null.
        var detWidth = if (this.adapter!!.currentView!!.width == 0) {   // 获取当前PDF界面
            Log.e("hzq", "这时候获取到了 宽 为0，启用备用宽度 -> ${this.adapter!!.imgW!!}")
            this.adapter!!.imgW!!
        } else {
            this.adapter!!.currentView!!.width
        }
      var  detHeight = if (this.adapter!!.currentView!!.height == 0) {
            Log.e("hzq", "这时候获取到了 高 为0，启用备用高度 -> ${this.adapter!!.imgH!!}")
            this.adapter!!.imgH!!
        } else {
            this.adapter!!.currentView!!.height
        }
        Log.e("hzq", "getPrintRealBitmap 传入 detWidth-$detWidth,detHeight$detHeight")
        val currentItemBitmap = this.pdfRender.getPrintOriginalPdfBitmap(this.viewPager.currentItem, detWidth,detHeight, realScale)
        return if (currentItemBitmap != null) {
            val scale = realScale.toFloat()
            // Scales the crop into the pixels of the high-resolution render, e.g. 50..350 at scale
            // 4 becomes 200..1400.
            val spaceClip = RectF(
                clipImageRect.left * scale,
                clipImageRect.top * scale,
                clipImageRect.right * scale,
                clipImageRect.bottom * scale
            )
            Log.e("hzq", "裁切 -- ${spaceClip.left},${spaceClip.top},${spaceClip.right},${spaceClip.bottom}")
            Log.e("hzq", "ratio -- $widthRatio,$heightRatio")
            Log.e("hzq", "spaceP -- $leftSpaceP,$topSpaceP")
            Log.e("hzq", "currentItemBitmap -- ${currentItemBitmap.width},${currentItemBitmap.height}")
            val bitmaps = mutableListOf<Bitmap>()
            // Print area size in pixels from the template's millimetres.
            val printBitmapWidth = ConvertUtil.mm2px(templateConfig.width)
            val printBitmapHeight = ConvertUtil.mm2px(templateConfig.height)
            Log.e("hzq", "printBitmap -- $printBitmapWidth,$printBitmapHeight")

            val origionWidth = spaceClip.width()
            val origionHeight = spaceClip.height()
            val rotateOfBitmap = templateConfig.printDirection.toFloat()
            // A pair of x and y scale factors; for 90 or 270 the print height is divided by the
            // crop width, since the content is drawn rotated. Example: print 400×240, crop
            // 1200×800, rotation 0 and ratios 1 give (0.333, 0.3).
            val scaleToPrintBitmap =
                if (rotateOfBitmap == 90f || rotateOfBitmap == 270f) {
                    (printBitmapHeight.toFloat() / origionWidth) * heightRatio to widthRatio * (printBitmapWidth.toFloat() / origionHeight)
                } else {
                    (printBitmapWidth.toFloat() / origionWidth) * widthRatio to (printBitmapHeight.toFloat() / origionHeight) * heightRatio
                }
                Log.e("hzq", "scale -- ${scaleToPrintBitmap.first},${scaleToPrintBitmap.second}")
            // Splits the print height into strips of at most cutHeight, e.g. height 1000 and
            // cutHeight 300 give strips 300, 300, 300 and 100.
            val currentHeightScanDirection = min(cutHeight,printBitmapHeight)    // 打印的高度 与 切割的每段的高度  取最小
            val totalScanCount = mutableListOf<Float>().apply {
                var i = 0
                while (i < printBitmapHeight) {
                    val endHeightPerScan = min(i + currentHeightScanDirection, printBitmapHeight)
                    val realScanHeight = endHeightPerScan - i
                    add(realScanHeight.toFloat())
                    i += currentHeightScanDirection
                }
            }
            var currentHeight = 0f
            for (h in totalScanCount) {
                // Each strip is full print width and only its own height.
                val bitmapOfPrintAndContent =
                    Bitmap.createBitmap(printBitmapWidth, h.toInt(), Bitmap.Config.ARGB_8888)
                // After scaling, this moves the crop's top-left corner to the origin.
                val offsetLeftTop = (-spaceClip.left * scaleToPrintBitmap.first) to (-spaceClip.top * scaleToPrintBitmap.second)
                val centerOfBitmapAndContent = printBitmapWidth.toFloat() / 2
                val cHeightCenterOfBitmapAndContent = printBitmapHeight.toFloat() / 2
                val bitmapCanvasDraw = Canvas(bitmapOfPrintAndContent)
                bitmapCanvasDraw.drawColor(Color.WHITE)
                bitmapCanvasDraw.save()
                // currentHeight drops by each strip height, so the second strip is drawn shifted
                // up by 300 and shows the next band.
                bitmapCanvasDraw.translate(0f, currentHeight)
                bitmapCanvasDraw.translate(leftSpaceP, topSpaceP)
                // Rotates about the centre of the whole print area, not the strip.
                bitmapCanvasDraw.rotate(
                    rotateOfBitmap,
                    (centerOfBitmapAndContent),
                    (cHeightCenterOfBitmapAndContent)
                )

                // Centres the scaled crop in the print area, then applies the corner offset.
                bitmapCanvasDraw.translate(
                    ((printBitmapWidth - (origionWidth * scaleToPrintBitmap.first)) / 2 + offsetLeftTop.first),
                    (((printBitmapHeight - (origionHeight * scaleToPrintBitmap.second)) / 2) + offsetLeftTop.second)
                )
                bitmapCanvasDraw.scale(scaleToPrintBitmap.first, scaleToPrintBitmap.second)
                // Clipped in bitmap coordinates, so only the cropped region of the render is
                // drawn.
                bitmapCanvasDraw.clipRect(spaceClip)
                bitmapCanvasDraw.drawBitmap(currentItemBitmap, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG))
                bitmapCanvasDraw.restore()
                currentHeight += -h
                bitmaps.add(bitmapOfPrintAndContent)
            }
            // The full-page render is recycled only after every strip has been drawn from it.
            if (!currentItemBitmap.isRecycled) currentItemBitmap.recycle()  //回收原图
            bitmaps
        } else null
    }


    fun getPageCount() = pdfRender.getPageCount()

    fun getCurrentPage() = viewPager.currentItem

    fun setOnPageListener(l: PdfPageListener) {
        pageListener = l
    }

    fun setOnChangeListenner(l: PdfChangeListenner) {
        changeListenner = l
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Sends the new page and the crop of the adapter's current view to changeListenner, then
     * notifies pageListener.
     */
    override fun onPageSelected(position: Int) {
        changeListenner?.let {
                l -> l.onPage(position, getCurrentViewBitmap())
        }
        pageListener?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * setOnChangeListenner sets this field, which is separate from changeL.
     */
    var changeListenner: PdfChangeListenner? = null

    fun scrollToPage(page: Int, animation: Boolean) {
        viewPager.setCurrentItem(page, animation)
    }

    fun prevPage() {
        // ViewPager clamps out-of-range indices, so calling this on the first page stays on it.
        viewPager.setCurrentItem(viewPager.currentItem - 1, true)
    }

    fun nextPage() {
        viewPager.setCurrentItem(viewPager.currentItem + 1, true)
    }



    fun setRenderMode(mode: RenderMode) {
        // Changing the mode recycles all cached pages and refreshes the adapter so they render
        // again in the new mode.
        if (mode != renderMode) {     // 不相等
            renderMode = mode
            clearCache()
            adapter?.notifyDataSetChanged()    // 并重新加载
        }
    }

    /**
     * Passed to the renderer with each page request.
     */
    enum class RenderMode {
        None, Binarization, Dithering
    }

     /**
      * Width minus the frame line and defaultMargin on both sides, e.g. 1080 - 2*5 - 100 = 970; it
      * can be zero or negative before layout, which updateDrawableFloatMargin guards against.
      */
     fun getPdfEffectiveDisplayWidth(): Int =
        (width - mFloatDrawable.lineOffset * 2 - defaultMargin * 2).toInt() //左右

    fun getPdfEffectiveDisplayHeight(): Int =
        (height - mFloatDrawable.lineOffset * 2 - defaultMargin * 2).toInt() //上下

}
