/*
 * Shows one rendered PDF page in a uCrop view, lets the user drag a free crop frame, and hands the
 * chosen rectangle to the activity-wide PdfViewModel. onResume asks PdfCropViewModel for the
 * current page's bitmap. The pdfBitmapPath observer then updates the page counters and loads that
 * file into the crop view. CroppingImageListener fades the view in and records the laid-out image
 * size. confirm packs the rectangle, that size and the density into an Intent and posts it to the
 * shared model. The lateinit views are assigned only in initUCropView, so the observer and the
 * click handlers depend on initView having run first.
 */
package com.lanlatra.barcode4.page.pdf

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import com.hzq.base.Ktx
import com.hzq.base.ext.util.logD
import com.hzq.base.util.putExtras
import com.lanlatra.barcode4.BaseVmDbFragmentKT
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.databinding.FragmentPdfCropBinding
import com.lanlatra.barcode4.pdf.PdfRender
import com.lanlatra.barcode4.vm.PdfCropViewModel
import com.lanlatra.barcode4.vm.PdfViewModel
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.OverlayView
import com.yalantis.ucrop.view.TransformImageView
import java.io.File

class PdfCropFragment : BaseVmDbFragmentKT<PdfCropViewModel, FragmentPdfCropBinding>() {

    companion object {
        /**
         * Extra keys under which confirm stores the crop rectangle, the laid-out image size and
         * the render density.
         */
        const val RECT_LEFT = "rect_left"
        const val RECT_TOP = "rect_top"
        const val RECT_WIDTH = "rect_width"
        const val RECT_HEIGHT = "rect_height"
        const val IMG_WIDTH = "img_width"
        const val IMG_HEIGHT = "img_height"
        const val DENSITY = "density"

        /**
         * This value is used both when requesting page bitmaps and in the DENSITY extra, so a
         * receiver knows the scale of the bitmap the rectangle was taken from.
         */
        const val RECT_DENSITY = 2

        fun newInstance(): PdfCropFragment {
            return PdfCropFragment()
        }
    }

    /** 剪切图像视图 */
    private lateinit var mGestureCropImageView: GestureCropImageView

    /** 范围图像视图 */
    private lateinit var mOverlayView: OverlayView
    /**
     * Scoped to the activity rather than the fragment, so other fragments of the same activity
     * share this instance.
     */
    internal val pdfViewModel: PdfViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PdfViewModel::class.java)
    }
    /** 获取结果输出图像的大小，实际上是原始图像的大小，不确定为什么要获取
     * w: width,
     * h: height
     */
    internal var imageOutW = 0F
    /**
     * These stay 0 until onImageLaidOut first fires, so a confirm before layout sends zero sizes.
     */
    internal var imageOutH = 0F

    /** PDF 缩放系数，对应 response 中 density */
    internal val pdfBitmapDensity = RECT_DENSITY

    override fun createObserver() {
        super.createObserver()
        mViewModel.pdfBitmapPath.observe(this) {
            // A null or empty path is skipped, so no image load is attempted.
            if (it.isNullOrEmpty()) return@observe
            mViewModel.pdfTotalPageNumber.set("/" + PdfRender.getPdfPageCount())
            mViewModel.pdfCurrentPageNumber.set(PdfRender.getPDFCurrentPagesNumber().toString())
            // Each page is written to the same output file in the app's external files directory,
            // replacing the previous one.
            mGestureCropImageView.setImageUri(Uri.fromFile(File(it)), Uri.fromFile(File(Ktx.app.getExternalFilesDir(null), "SampleCropImage.png")))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        mDatabind.viewmodel = mViewModel
        initUCropView()
    }

    override fun onResume() {
        super.onResume()
        // Falls back to an empty folder name when no file info has been posted yet.
        var folder_name = pdfViewModel.pdfFileInfoData.value?.folderName ?: ""
        // Reloads the current page on every resume, so returning to the fragment refreshes the
        // image.
        mViewModel.getPdfPagePositionBitmap(folder_name, PdfRender.getPDFCurrentPagesNumber(), pdfBitmapDensity)
    }
    inner class ProxyClick {

        /**
         * Only onBitmapCropRect acts; the bitmap-result and failure callbacks are left empty.
         */
        fun confirm() {
            mGestureCropImageView
                    .cropImageReturnRect(object : BitmapCropCallback {
                        override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {  }

                        override fun onBitmapCropRect(
                                offsetX: Int,
                                offsetY: Int,
                                imageWidth: Int,
                                imageHeight: Int
                        ) {
                            logD("offX -> $offsetX , offY -> $offsetY , width -> $imageWidth , height -> $imageHeight")
                            var intent = Intent().putExtras(
                                    RECT_LEFT to offsetX,
                                    RECT_TOP to offsetY,
                                    RECT_WIDTH to imageWidth,
                                    RECT_HEIGHT to imageHeight,
                                    IMG_WIDTH to imageOutW,
                                    IMG_HEIGHT to imageOutH,
                                    DENSITY to pdfBitmapDensity)

                            // Assigning value dispatches synchronously on the main thread, so
                            // observers of the intent run before vp2GoPageNumber changes on the
                            // next line.
                            pdfViewModel.pdfCroppingResultIntent.value = intent
                            pdfViewModel.vp2GoPageNumber.value = 0
                        }

                        override fun onCropFailure(t: Throwable) {  }
                    })
        }

        fun pdfUpperPage() {
            var folder_name = pdfViewModel.pdfFileInfoData.value?.folderName ?: ""
            // Requests the page before the one PdfRender reports as current; the counters update
            // only when the new path arrives through the observer.
            mViewModel.getPdfPagePositionBitmap(folder_name, PdfRender.getPDFCurrentPagesNumber() - 1, pdfBitmapDensity)
        }

        fun pdfLowerPage() {
            var folder_name = pdfViewModel.pdfFileInfoData.value?.folderName ?: ""
            // Same as pdfUpperPage, but for the following page.
            mViewModel.getPdfPagePositionBitmap(folder_name, PdfRender.getPDFCurrentPagesNumber() + 1, pdfBitmapDensity)
        }

    }

    inner class CroppingImageListener : TransformImageView.TransformImageListener {
        override fun onRotate(currentAngle: Float) {
            logD("currentAngle $currentAngle")
        }

        override fun onScale(currentScale: Float) {
            logD("currentScale $currentScale")
        }

        /**
         * Fades the crop widget to full opacity over 300 ms once the bitmap has loaded; the
         * interpolator is set by assignment at the end of the chain.
         */
        override fun onLoadComplete() {
            logD("img onLoadComplete")
            mDatabind.ucrop
                    .animate()
                    .alpha(1f)
                    .setDuration(300)
                    .interpolator = AccelerateInterpolator()
        }

        /**
         * w and h are the image's laid-out size, kept for the IMG_WIDTH and IMG_HEIGHT extras.
         */
        override fun onImageLaidOut(w: Float, h: Float) {
            super.onImageLaidOut(w, h)

            imageOutW = w
            imageOutH = h
        }

        override fun onLoadFailure(e: Exception) {
        }

    }

    /**
     * Wires the two uCrop views and must run before any image path is observed, since it fills the
     * lateinit fields.
     */
    private fun initUCropView() {
        mGestureCropImageView = mDatabind.ucrop.cropImageView
        mGestureCropImageView.setTransformImageListener(CroppingImageListener())

        mOverlayView = mDatabind.ucrop.overlayView

        // Rotation is turned off, and zoom goes up to 10 times the base scale.
        mGestureCropImageView.isScaleEnabled = true
        mGestureCropImageView.isRotateEnabled = false
        mGestureCropImageView.maxBitmapSize = 0
        mGestureCropImageView.setMaxScaleMultiplier(10f)
        // 动画时长
        mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(500)

        // 设置裁剪框可自由拖动调整
        mOverlayView.freestyleCropMode = 1

        // The area outside the crop frame is dimmed with the app's semi-transparent primary color.
        mOverlayView.dimmedColor = Ktx.app.getColor(R.color.colorPrimary_60)
        // 隐藏原椭圆的阴影
        mOverlayView.isCircleDimmedLayer = false
        mOverlayView.isShowCropFrame = true
        mOverlayView.cropFrameColor = Ktx.app.getColor(R.color.colorPrimary)
        mOverlayView.setCropFrameStrokeWidth(resources.getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width))
        // The grid is hidden, so the row, column and color settings below have no visible effect
        // while it stays off.
        mOverlayView.isShowCropGrid = false
        mOverlayView.cropGridRowCount = 2
        mOverlayView.cropGridColumnCount = 2
        mOverlayView.cropGridColor = Ktx.app.getColor(R.color.translucent)
        mOverlayView.cropGridCornerColor = Ktx.app.getColor(R.color.colorPrimary)

        // 自由比例
        mGestureCropImageView.targetAspectRatio = 0F
    }

}
