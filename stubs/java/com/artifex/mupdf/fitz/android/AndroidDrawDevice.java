// Stand-in for MuPDF's fitz.android.AndroidDrawDevice: PDFBox draws the page with java.awt onto a
// white image the size of the bitmap, whose pixels are then copied into the Android Bitmap.
package com.artifex.mupdf.fitz.android;

import android.graphics.Bitmap;

import com.artifex.mupdf.fitz.Device;
import com.artifex.mupdf.fitz.Matrix;

import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;

public class AndroidDrawDevice extends Device {
    private Bitmap bitmap;
    private final int xOrigin;
    private final int yOrigin;

    /** Bitmap pixel 0,0 shows device pixel xOrigin,yOrigin. */
    public AndroidDrawDevice(Bitmap bitmap, int xOrigin, int yOrigin) {
        this.bitmap = bitmap;
        this.xOrigin = xOrigin;
        this.yOrigin = yOrigin;
    }

    @Override
    public void drawPage(PDFRenderer renderer, int pageIndex, Matrix ctm) throws IOException {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        try {
            // PDFBox clears the page area with the background colour
            g.setBackground(Color.WHITE);
            g.clearRect(0, 0, w, h);
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
            g.translate(-xOrigin, -yOrigin);
            g.transform(new AffineTransform(ctm.a, ctm.b, ctm.c, ctm.d, ctm.e, ctm.f));
            renderer.renderPageToGraphics(pageIndex, g);
        } finally {
            g.dispose();
        }
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    @Override
    public void destroy() {
        bitmap = null;
    }
}
