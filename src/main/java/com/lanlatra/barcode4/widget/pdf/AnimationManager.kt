/*
 * Runs a repeating animation for a PdfView: each frame pushes a value that rises linearly from 0
 * to 16 over 500 ms, loops without end, and goes to setClipRectAnimation until stopAll cancels it.
 */
package com.lanlatra.barcode4.widget.pdf

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.animation.LinearInterpolator

class AnimationManager(val pdfView: PdfView) {

    private var animation: ValueAnimator? = null

    fun stopAll() {
        animation?.cancel()
    }

    @SuppressLint("WrongConstant")
    fun startCropAnimation() {
        // Cancelling first keeps only one infinite animator feeding the view.
        stopAll()
        animation = ValueAnimator.ofFloat(0f, 16f)
        animation?.interpolator = LinearInterpolator()
        animation?.repeatCount = ValueAnimator.INFINITE
        animation?.addUpdateListener { animation -> pdfView.setClipRectAnimation(animation.animatedValue as Float)
        }
        animation?.duration = 500
        animation?.start()
    }
}
