// Stand-in for MuPDF's fitz.Document: the PDF is opened and rendered by Apache PDFBox (pages are
// drawn with java.awt, headless) and the pixels are copied into Android bitmaps.
package com.artifex.mupdf.fitz;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

public class Document {
    static {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
    }

    final PDDocument pdf;
    final PDFRenderer renderer;

    private Document(PDDocument pdf) {
        this.pdf = pdf;
        this.renderer = new PDFRenderer(pdf);
    }

    /** A missing, unreadable or damaged file fails with PDFBox's IOException. */
    public static Document openDocument(String filename) throws IOException {
        return new Document(PDDocument.load(new File(filename)));
    }

    public int countPages() {
        return pdf.getNumberOfPages();
    }

    public Page loadPage(int number) {
        return new Page(this, number);
    }

    public void destroy() {
        try {
            pdf.close();
        } catch (IOException ignored) {
            // nothing is left to release
        }
    }
}
