/*
 * Draws a black rectangle, rounded rectangle or oval that fills the whole view, either outlined or
 * solid. initParameter stores the style, sets the paint to fill or stroke and triggers a redraw.
 * onDraw picks the shape from shapeType: types 1 and 2 go through drawRoundRect, and any other
 * value draws an oval.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 形状ui
 */
public class ShapeView extends View {

    private Paint paint;

    /**
     * 填充
     */
    private boolean fill;

    /**
     * 框体外边框大小
     */
    private float strokeWidth = 1;

    /**
     * 方形角度
     */
    private float filletAngle = 0;

    /**
     *  形状 1:矩形 2:圆角矩形 3:圆形
     */
    private int shapeType = 1;

    public ShapeView(Context context) {
        super(context);
        init();
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 初始化绘制框
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
    }

    public void initParameter(boolean fill, float strokeWidth, float filletAngle, int shapeType) {
        this.shapeType = shapeType;
        this.fill = fill;
        this.strokeWidth = strokeWidth;
        this.filletAngle = filletAngle;

        // Only type 2 keeps a corner radius, so type 1 goes through the same drawRoundRect call
        // with radius 0 and gets square corners.
        if (shapeType != 2){
            this.filletAngle = 0;
        }

        if (fill) {
            paint.setStyle(Paint.Style.FILL);
        } else {
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(this.strokeWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        if (shapeType != 1 && shapeType != 2) {
            RectF rectF = new RectF(0, 0, width, height);
            if (fill) {
                canvas.drawOval(rectF, paint);
            } else {
                // A stroke is centred on the path, so the bounds are pulled in by half its width
                // to keep the whole line inside the view; a width of 4 on a 100 x 50 view gives an
                // oval spanning 2,2 to 98,48.
                rectF.set(rectF.left + strokeWidth / 2, rectF.top + strokeWidth / 2, rectF.right - strokeWidth / 2, rectF.bottom - strokeWidth / 2);
                canvas.drawOval(rectF, paint);
            }
        } else {
            RectF rectF;
            if (fill) {
                // Filled shapes use the full view bounds, since a FILL paint draws nothing outside
                // the path.
                rectF = new RectF(0, 0, width, height);
            } else {
                rectF = new RectF(strokeWidth / 2, strokeWidth / 2, width - strokeWidth / 2, height - strokeWidth / 2);
            }
            canvas.drawRoundRect(rectF, filletAngle, filletAngle, paint);
        }
    }

}
