// Stand-in for MuPDF's fitz.Device, the target a DisplayList draws on.
package com.artifex.mupdf.fitz;

import org.apache.pdfbox.rendering.PDFRenderer;

import java.io.IOException;

public abstract class Device {
    /** Draws page pageIndex through ctm (page points to device pixels). */
    public abstract void drawPage(PDFRenderer renderer, int pageIndex, Matrix ctm) throws IOException;

    public void destroy() {
    }
}
