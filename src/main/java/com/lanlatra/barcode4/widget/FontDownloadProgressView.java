package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress over a font cover: the part not yet downloaded stays veiled, the
 * downloaded part, from the left, is clear.
 */
public class FontDownloadProgressView extends View {

    private final Paint veilPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 0 to 1.
     */
    private float progress = 0f;

    public FontDownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        veilPaint.setColor(Color.argb(0x99, 0xFF, 0xFF, 0xFF));
    }

    /**
     * progress from 0 (nothing) to 1 (done); values outside are clamped.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getWidth() * progress;
        canvas.drawRect(left, 0, getWidth(), getHeight(), veilPaint);
    }
}
