package com.lanlatra.barcode4.page.setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lanlatra.barcode4.R
import com.lanlatra.barcode4.page.pdf.makePdf
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The size presets of the print screen for a shared PDF (PdfPrintNewActivity). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfPrintNewActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun choosingAPresetSizeKeepsItForTheNextPdf() {
        val pdf = makePdf(File(app.cacheDir, "shared.pdf"), 1)
        val intent = Intent(app, PdfPrintNewActivity::class.java).putExtra("path", pdf.path)
        val activity = Robolectric.buildActivity(PdfPrintNewActivity::class.java, intent).setup().get()

        activity.findViewById<View>(R.id.ll_46).performClick()

        assertEquals(101.6f, Hawk.get("pdf_width", 0f))
        assertEquals(152.4f, Hawk.get("pdf_height", 0f))
        assertEquals(1, Hawk.get("pdf_init_size", 0))
        assertEquals("152.4mm", activity.findViewById<TextView>(R.id.txt_heigh).text.toString())

        val next = Robolectric.buildActivity(PdfPrintNewActivity::class.java, intent).setup().get()
        assertEquals("101.6mm", next.findViewById<TextView>(R.id.txt_width).text.toString())
        assertEquals("152.4mm", next.findViewById<TextView>(R.id.txt_heigh).text.toString())
    }
}
