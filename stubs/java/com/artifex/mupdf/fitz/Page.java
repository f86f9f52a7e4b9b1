// Stand-in for MuPDF's fitz.Page: one page of a Document rendered by PDFBox.
package com.artifex.mupdf.fitz;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class Page {
    final Document document;
    final int number;

    Page(Document document, int number) {
        this.document = document;
        this.number = number;
    }

    /** The page's visible box in points, turned by the page's rotation, with its origin at 0,0. */
    public Rect getBounds() {
        PDPage page = document.pdf.getPage(number);
        PDRectangle box = page.getCropBox();
        boolean turned = page.getRotation() % 180 != 0;
        return new Rect(0, 0, turned ? box.getHeight() : box.getWidth(), turned ? box.getWidth() : box.getHeight());
    }

    public DisplayList toDisplayList(boolean noAnnotations) {
        return new DisplayList(this, noAnnotations);
    }

    public void destroy() {
        // PDFBox keeps nothing per page outside the document
    }
}
