package com.lanlatra.barcode4.page.pdf

import android.os.Looper
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * A small PDF for the tests: pages of 2 x 2 inches, page n with n black bars across its top, so
 * each page prints differently.
 */
fun makePdf(file: File, pages: Int): File {
    PDDocument().use { document ->
        repeat(pages) { index ->
            val page = PDPage(PDRectangle(144f, 144f))
            document.addPage(page)
            PDPageContentStream(document, page).use { content ->
                for (bar in 0..index) {
                    content.addRect(12f, 120f - bar * 20f, 120f, 10f)
                }
                content.fill()
            }
        }
        file.parentFile?.mkdirs()
        document.save(file)
    }
    return file
}

/** Runs the main looper, where results come back from the IO dispatcher, until done. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
