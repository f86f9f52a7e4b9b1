/*
 * A page counter layout that implements PdfPageListener and inflates its own views. onSetupView
 * stores the PdfView and caches its page count, the two arrow areas forward clicks to that view,
 * and onPageSelected shows a zero-based page as one-based.
 */
package com.lanlatra.barcode4.widget.pdf

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.lanlatra.barcode4.R

class DefaultPdfPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): RelativeLayout(context, attrs, defStyleAttr), PdfPageListener {

    var host: PdfView? = null
    var pageCount: Int = 0
    var pageNow: TextView
    var pageAll: TextView

    init {
      val view =  LayoutInflater.from(context).inflate(R.layout.pageindicator,null)
       pageNow = view.findViewById(R.id.page_now)
       pageAll = view.findViewById(R.id.page_all)
        val last = view.findViewById<LinearLayout>(R.id.ll_last)
        val next = view.findViewById<LinearLayout>(R.id.ll_next)

        // Clicks before onSetupView do nothing, because host is still null.
        last.setOnClickListener {
            host?.prevPage()
        }
        next.setOnClickListener {
            host?.nextPage()
        }
        addView(view)
    }

    override fun onSetupView(pdfView: PdfView) {
        host = pdfView
        pageCount = pdfView.getPageCount()
        // Setup always shows page 1, whatever page the view is on.
        pageNow.text = "1 "
        pageAll.text = "$pageCount"
    }

    override fun onPageSelected(page: Int) {
        // Page 0 shows as "1"; the total comes from the count cached at setup, not from the view.
        pageNow.text = (page + 1).toString()
        pageAll.text = pageCount.toString()
    }
}
