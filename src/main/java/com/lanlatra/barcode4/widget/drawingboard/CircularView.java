/*
 * Draws a black oval filling the view's bounds, either solid or as an outline;
 * setFillAndStrokeWidth switches the paint style and stroke width and requests a redraw. The view
 * starts in outline mode.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularView extends View {
    private boolean fill;
    private Paint paint;
    private float strokeWidth = 1;

    public CircularView(Context context) {
        super(context);
        init();
    }

    public CircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK); // 默认颜色
    }

    /**
     * The stroke width is kept for the inset in onDraw and also set on the paint, where it only
     * matters in outline mode.
     */
    public void setFillAndStrokeWidth(boolean fill, float strokeWidth) {
        this.fill = fill;
        this.strokeWidth = strokeWidth;
        if (fill) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(this.strokeWidth);
        invalidate(); // 重新绘制椭圆形
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        RectF rectF = new RectF(0, 0, width, height);

        // In outline mode the oval is inset by half the stroke width because the stroke is centred
        // on the path; e.g. a 4 px stroke in a 100×60 view uses the rect 2,2,98,58 and stays
        // inside the bounds.
        if (fill) {
            canvas.drawOval(rectF, paint); // 绘制实心椭圆形
        } else {
            // 绘制边框椭圆形
            canvas.drawOval(new RectF(
                    rectF.left + strokeWidth / 2,
                    rectF.top + strokeWidth / 2,
                    rectF.right - strokeWidth / 2,
                    rectF.bottom - strokeWidth / 2), paint);
        }
    }
}
