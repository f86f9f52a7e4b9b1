/*
 * Draws one horizontal line across the view's vertical middle, solid or dashed. setParameter
 * stores the stroke and pattern settings, configures the shared Paint with a path effect from
 * getPathEffect, and redraws. onDraw reuses one Path for every frame.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.lanlatra.barcode4.util.ConvertUtil;

public class LineView extends View {

    private float strokeWidth=10f;
    private float canvasTemplateWidthRatio=1f;//模板尺寸和数据模板尺寸比率
    private int lineType =1;//1-实线 2-虚线
    private int dashType=8;//虚线类型
    private float intervals =1;
    private Paint mPaint;
    private Path mPath;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
        mPath = new Path();
    }

    public void setParameter(float strokeWidth,float intervals,int lineType,int dashType,float canvasTemplateWidthRatio){
        // A zero stroke width or zero interval is ignored, so the previous settings and paint stay
        // in place.
        if(strokeWidth==0||intervals==0) {
            return;
        }
        this.strokeWidth=strokeWidth;
        this.intervals =intervals;
        this.lineType =lineType;
        this.dashType =dashType;
        this.canvasTemplateWidthRatio =canvasTemplateWidthRatio;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(this.strokeWidth);
        mPaint.setPathEffect(getPathEffect());
        invalidate();
    }

    private PathEffect getPathEffect() {
        PathEffect pathEffect=null;
        // Line type 1 gives no path effect, which draws a solid line.
        if(lineType==1){
            return null;
        }
        // Each dash type gives alternating on and off lengths in millimetres, converted by
        // ConvertUtil.mm2px and scaled by canvasTemplateWidthRatio. For example, type 2 with ratio
        // 2 gives a dash of mm2px(4.8)*2 and a gap of mm2px(2)*2. An unlisted type returns null,
        // which draws solid.
        switch (dashType){
            case 2:
                pathEffect=new DashPathEffect(new float[]{ConvertUtil.mm2px(4.8f)*canvasTemplateWidthRatio,ConvertUtil.mm2px(2f)*canvasTemplateWidthRatio},0f);break;
            case 3:
                pathEffect=new DashPathEffect(new float[]{ConvertUtil.mm2px(2.75f)*canvasTemplateWidthRatio,ConvertUtil.mm2px(1.42f)*canvasTemplateWidthRatio},0f);break;
            case 4:
                pathEffect=new DashPathEffect(new float[]{ConvertUtil.mm2px(1f)*canvasTemplateWidthRatio,ConvertUtil.mm2px(0.5f)*canvasTemplateWidthRatio},0f);break;
            case 5:
                // Four or six entries repeat as dash, gap, short dash, gap, which gives dash-dot
                // and dash-dot-dot patterns.
                pathEffect=new DashPathEffect(new float[]{ConvertUtil.mm2px(2.5f)*canvasTemplateWidthRatio,ConvertUtil.mm2px(0.85f)*canvasTemplateWidthRatio,ConvertUtil.mm2px(0.5f)*canvasTemplateWidthRatio,ConvertUtil.mm2px(0.85f)*canvasTemplateWidthRatio},0f);break;
            case 6:
                pathEffect=new DashPathEffect(new float[]{ConvertUtil.mm2px(2.5f)*canvasTemplateWidthRatio,ConvertUtil.mm2px(0.85f)*canvasTemplateWidthRatio,ConvertUtil.mm2px(0.5f)*canvasTemplateWidthRatio,ConvertUtil.mm2px(0.85f)*canvasTemplateWidthRatio,ConvertUtil.mm2px(0.5f)*canvasTemplateWidthRatio,ConvertUtil.mm2px(0.85f)*canvasTemplateWidthRatio},0f);break;
            case 7:
                pathEffect=new DashPathEffect(new float[]{ConvertUtil.mm2px(4.8f)*canvasTemplateWidthRatio,ConvertUtil.mm2px(0.85f)*canvasTemplateWidthRatio,ConvertUtil.mm2px(1.67f)*canvasTemplateWidthRatio,ConvertUtil.mm2px(0.85f)*canvasTemplateWidthRatio},0f);break;
            case 8:
                pathEffect=new DashPathEffect(new float[]{ConvertUtil.mm2px(0.5f)*canvasTemplateWidthRatio,ConvertUtil.mm2px(0.5f)*canvasTemplateWidthRatio},0f);break;
        }
        return pathEffect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division centers the stroke, so a height of 7 puts the line at y=3; a thick
        // stroke spreads half above and half below it.
        int horizontalMid = getHeight() / 2;
        mPath.reset();
        mPath.moveTo(0, horizontalMid);
        mPath.lineTo(getWidth(), horizontalMid);
        canvas.drawPath(mPath, mPaint);
    }
}
