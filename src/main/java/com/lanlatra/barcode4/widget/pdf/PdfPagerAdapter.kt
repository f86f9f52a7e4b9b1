/*
 * Shows each PDF page in a ViewPager by putting pdfView's preview bitmap into an
 * EditableImageView, centred inside a RelativeLayout that becomes the page object. Each created
 * image view is tracked in allViews until destroyItem drops it, so resizeAllPage can apply one
 * matrix to every live page. setPrimaryItem records the visible page's image view in currentView.
 * getItemPosition forces every page to be rebuilt on a data change.
 */
package com.lanlatra.barcode4.widget.pdf

import android.graphics.Matrix
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.viewpager.widget.PagerAdapter

class PdfPagerAdapter internal constructor(private val pdfView: PdfView) : PagerAdapter() {
    private val TAG = PdfPagerAdapter::class.java.name
    /**
     * These hold the size of the most recently instantiated preview bitmap, not of a particular
     * page, and are read through imgW and imgH.
     */
    private var oldImgW = 0
    private var oldImgH = 0

    override fun getCount(): Int {
        return pdfView.getPageCount()
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        Log.d(TAG, "load $position")
        val imgView = EditableImageView(container.context)
        val parent = RelativeLayout(container.context)
        val bitmap = pdfView.getPreviewBitmap(position)
        // With a bitmap, the image view is sized to the bitmap's pixels and centred, and the
        // wrapper fills the container (-1 means MATCH_PARENT).
        bitmap?.apply {
            oldImgW = bitmap.width
            oldImgH = bitmap.height

            imgView.setImageBitmap(bitmap)
            val param = RelativeLayout.LayoutParams(bitmap.width, bitmap.height)
            param.addRule(RelativeLayout.CENTER_IN_PARENT)
            imgView.layoutParams = param
            parent.addView(imgView)
            container.addView(parent, ViewGroup.LayoutParams(-1, -1))
        }

        // In CLIPED state a newly built page gets pdfView's target matrix, so it matches pages
        // that resizeAllPage has already resized.
        if (pdfView.state == PdfView.STATE.CLIPED) {
            imgView.setFixedSize(pdfView.targetMatrix)
        }

        allViews.add(imgView)
        return parent
    }

    /**
     * Image views of the pages currently instantiated; destroyItem finds the entry to remove as
     * the wrapper's first child.
     */
    private val allViews = ArrayList<EditableImageView>()
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        Log.d(TAG, "remove $position")
        container.removeView(obj as View)
        if (obj is RelativeLayout) {
            val relativeLayout = obj as RelativeLayout
            if (relativeLayout.childCount > 0) {
                allViews.remove(relativeLayout.getChildAt(0))
            }
        }
    }

    var currentView: EditableImageView? = null
        private set

    /**
     * ViewPager calls this when a page becomes current; child 0 of the wrapper is the
     * EditableImageView added in instantiateItem.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        Log.d(TAG, "setPrimaryItem $position")
        super.setPrimaryItem(container, position, obj)
        if (obj is RelativeLayout) {
            val relativeLayout = obj as RelativeLayout
            if (relativeLayout.childCount > 0) {
                val v = relativeLayout.getChildAt(0)
                currentView = v as EditableImageView
            }
        }
    }

    val imgW: Int
        get() = oldImgW
    val imgH: Int
        get() = oldImgH

    fun resizeAllPage(matrix: Matrix?) {
        for (v in allViews) {
            v.setFixedSize(matrix)
        }
    }

    /**
     * POSITION_NONE makes ViewPager destroy and re-create every page on notifyDataSetChanged, so
     * fresh bitmaps and state are used.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

}
