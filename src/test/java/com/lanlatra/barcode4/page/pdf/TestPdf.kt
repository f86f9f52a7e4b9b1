package com.lanlatra.barcode4.page.pdf

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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

/** Black (0) bits of the TSPL BITMAP data in bytes. */
fun blackDots(bytes: ByteArray): Int {
    val latin = bytes.toString(Charsets.ISO_8859_1)
    var dots = 0
    var at = latin.indexOf("BITMAP ")
    while (at >= 0) {
        // BITMAP x,y,width in bytes,height,mode,data
        var start = at
        val fields = (0 until 5).map { val end = latin.indexOf(',', start); latin.substring(start, end).also { start = end + 1 } }
        val size = fields[2].toInt() * fields[3].toInt()
        for (i in start until start + size) dots += 8 - Integer.bitCount(bytes[i].toInt() and 0xFF)
        at = latin.indexOf("BITMAP ", start + size)
    }
    return dots
}

/** Starts the activity with its window drawn on every traversal, as the display does (Robolectric draws none). */
fun <T : Activity> shown(controller: ActivityController<T>): T {
    val root = controller.create().get().window.decorView
    root.viewTreeObserver.addOnPreDrawListener {
        if (root.width > 0) root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        true
    }
    return controller.start().postCreate(null).resume().visible().get()
}
