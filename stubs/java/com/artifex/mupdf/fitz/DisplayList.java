// Stand-in for MuPDF's fitz.DisplayList: replays a page onto a device (here PDFBox draws it).
package com.artifex.mupdf.fitz;

import org.apache.pdfbox.rendering.PDFRenderer;

import java.io.IOException;

public class DisplayList {
    private final Page page;
    private final boolean noAnnotations;

    DisplayList(Page page, boolean noAnnotations) {
        this.page = page;
        this.noAnnotations = noAnnotations;
    }

    public void run(Device device, Matrix ctm, Cookie cookie) {
        PDFRenderer renderer = page.document.renderer;
        renderer.setAnnotationsFilter(annotation -> !noAnnotations);
        try {
            device.drawPage(renderer, page.number, ctm);
        } catch (IOException e) {
            throw new RuntimeException("cannot render page " + page.number, e);
        }
    }

    public void destroy() {
        // nothing is held outside the page
    }
}
