package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lanlatra.barcode4.util.DisplayUtil;

/**
 * 小票模式的限制线：画布左右两边内侧的两条竖直虚线，标签不能移出它们之间。
 * Hidden until setPosition is first called.
 */
public class LimitLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float startX, endX, startY, endY;

    public LimitLineView(Context context) {
        this(context, null);
    }

    public LimitLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtil.dip2px(context, 1));
        float dash = DisplayUtil.dip2px(context, 4);
        paint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0));
        setVisibility(INVISIBLE);
    }

    /**
     * x1 and x2 are the lines' x in this view's pixels. They run from y1 to y2, or over the whole
     * height when y2 is not below y1.
     */
    public void setPosition(float x1, float x2, float y1, float y2) {
        startX = x1;
        endX = x2;
        startY = y1;
        endY = y2;
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = endY > startY ? startY : 0;
        float bottom = endY > startY ? endY : getHeight();
        canvas.drawLine(startX, top, startX, bottom, paint);
        canvas.drawLine(endX, top, endX, bottom, paint);
    }
}
