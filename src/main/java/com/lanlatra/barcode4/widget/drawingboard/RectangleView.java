/*
 * Draws a black rounded rectangle that fills the view, either filled or outlined. initParameter
 * sets fill, stroke width and corner radius, and onDraw uses them on each redraw.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RectangleView extends View {

    private boolean fill;
    private float strokeWidth=1f;
    private float filletAngle=0f;
    private Paint paint;

    public RectangleView(Context context) {
        super(context);
        init();
    }

    public RectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public RectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.BLACK);
    }

    public void initParameter(boolean fill,float strokeWidth,float filletAngle){
        this.fill =fill;
        this.strokeWidth=strokeWidth;
        this.filletAngle=filletAngle;
        // The style must change along with fill, because the outline inset in onDraw assumes
        // STROKE.
        if(fill){
            paint.setStyle(Paint.Style.FILL);
        }else{
            paint.setStyle(Paint.Style.STROKE);
        }
        paint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        RectF rectF;
        if(fill){
            rectF = new RectF(0, 0, viewWidth, viewHeight);
        }else{
            // The outline is inset by half the stroke so that the stroke stays inside the view;
            // with width 100 and stroke 4 the rect runs from 2 to 98 and the painted edge covers 0
            // to 100.
            rectF = new RectF(strokeWidth /2f, strokeWidth /2f, viewWidth-strokeWidth /2f, viewHeight-strokeWidth /2f);
        }
        canvas.drawRoundRect(rectF,this.filletAngle,this.filletAngle,paint);
    }

}
