/*
 * Builds PDFs with PDFBox and loads them into a DefaultPdfRender tied to a new PdfView. The first
 * test checks the page count, the page size in points, the rendered bitmap, and that closing drops
 * the pages. The second test checks that a file of plain text does not load.
 */
package com.lanlatra.barcode4.widget.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Size;

import org.robolectric.RuntimeEnvironment;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** A PDF page is rendered into a bitmap, scaled uniformly to fit inside the size asked for. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DefaultPdfRenderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pageIsRenderedScaledToFitTheSizeAskedFor() throws Exception {
        // two pages of 200 x 100 pt; the first has its top-left quarter filled black
        File file = new File(context.getCacheDir(), "two-pages.pdf");
        try (PDDocument doc = new PDDocument()) {
            PDPage first = new PDPage(new PDRectangle(200, 100));
            doc.addPage(first);
            doc.addPage(new PDPage(new PDRectangle(200, 100)));
            try (PDPageContentStream content = new PDPageContentStream(doc, first)) {
                content.setNonStrokingColor(java.awt.Color.BLACK);
                // The PDF origin is bottom-left, so a 100 x 50 rectangle at y = 50 covers the
                // top-left quarter of the 200 x 100 page.
                content.addRect(0, 50, 100, 50);
                content.fill();
            }
            doc.save(file);
        }
        DefaultPdfRender render = new DefaultPdfRender(new PdfView(context));

        assertTrue(render.load(file.getAbsolutePath()));
        assertEquals(2, render.getPageCount());
        // Pages are indexed from 0 here, and sizes are in points.
        assertEquals(new Size(200, 100), render.getPageSize(0));
        // 400 x 400 fits a 200 x 100 pt page at twice its size
        Bitmap page = render.getPageWithSize(0, 400, 400, null);

        assertNotNull(page);
        // The scale is min(400 / 200, 400 / 100) = 2, so the bitmap is 400 x 200 rather than
        // stretched to 400 x 400.
        assertEquals(400, page.getWidth());
        assertEquals(200, page.getHeight());
        // At twice the size, the black quarter fills pixels 0..200 x 0..100. (50, 50) and (190,
        // 90) lie inside it, (210, 50) is right of it and (50, 110) is below it.
        assertEquals(Color.BLACK, page.getPixel(50, 50));
        assertEquals(Color.BLACK, page.getPixel(190, 90));
        assertEquals(Color.WHITE, page.getPixel(210, 50));
        assertEquals(Color.WHITE, page.getPixel(50, 110));
        render.close();
        // After close, the render reports no pages.
        assertEquals(0, render.getPageCount());
    }

    @Test
    public void aFileThatIsNoPdfDoesNotLoad() throws Exception {
        File file = new File(context.getCacheDir(), "not.pdf");
        java.nio.file.Files.write(file.toPath(), "not a pdf".getBytes());

        assertFalse(new DefaultPdfRender(new PdfView(context)).load(file.getAbsolutePath()));
    }
}
