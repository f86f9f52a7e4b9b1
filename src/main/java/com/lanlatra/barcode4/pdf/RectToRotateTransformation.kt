package com.lanlatra.barcode4.pdf

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Cuts the crop area out of a PDF page bitmap and turns it by the print direction. rect is given
 * in the pixels of an imgWidth x imgHeight picture of the page; a null or empty rect keeps the
 * whole page.
 */
class RectToRotateTransformation(
    private val direction: Int,
    private val rect: Rect?,
    private val imgWidth: Float,
    private val imgHeight: Float
) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        var crop = Rect(0, 0, toTransform.width, toTransform.height)
        if (rect != null && !rect.isEmpty && imgWidth > 0 && imgHeight > 0) {
            val sx = toTransform.width / imgWidth
            val sy = toTransform.height / imgHeight
            crop = Rect((rect.left * sx).toInt(), (rect.top * sy).toInt(), (rect.right * sx).toInt(), (rect.bottom * sy).toInt())
            if (!crop.intersect(0, 0, toTransform.width, toTransform.height) || crop.isEmpty) {
                crop = Rect(0, 0, toTransform.width, toTransform.height)
            }
        }
        val matrix = Matrix().apply { postRotate(direction.toFloat()) }
        return Bitmap.createBitmap(toTransform, crop.left, crop.top, crop.width(), crop.height(), matrix, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID$direction,$rect,$imgWidth,$imgHeight".toByteArray())
    }

    override fun equals(other: Any?) = other is RectToRotateTransformation && other.direction == direction &&
            other.rect == rect && other.imgWidth == imgWidth && other.imgHeight == imgHeight

    override fun hashCode() = "$ID$direction,$rect,$imgWidth,$imgHeight".hashCode()

    private companion object {
        const val ID = "com.lanlatra.barcode4.pdf.RectToRotateTransformation:"
    }
}
