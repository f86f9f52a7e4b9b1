/*
 * A plain view that paints its area white in one of three shapes chosen at construction: the whole
 * area, a rounded rectangle, or an oval. Constructors without a shape argument use the full-white
 * mode.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.lanlatra.barcode4.util.ConvertUtil;

public class CanvasView extends View {
    // 1: full white, 2: rounded rectangle, 3: oval
    private int type;
    private Paint paint;
    private int rxy = 3;

    public CanvasView(Context context) {
        this(context,null);
    }

    public CanvasView(Context context, int shapeType) {
        this(context,null,0,shapeType);
    }

    public CanvasView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0,0x01);
    }

    /**
     * shapeType should be 1, 2 or 3; any other value draws nothing beyond the normal view drawing.
     */
    public CanvasView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,int shapeType) {
        super(context, attrs, defStyleAttr);
        this.type = shapeType;
        init();
    }

    private void init(){
        paint = new Paint();

        paint.setColor(Color.WHITE);

        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        // Shapes are painted after the normal drawing, so they cover any background.
        super.draw(canvas);

        switch (type){
            case 0x01:

                canvas.drawColor(Color.WHITE);

                break;

            case 0x02:

                // The corner radius is 3 scaled by ConvertUtil.getRatio(), and the size comes from
                // the measured dimensions.
                canvas.drawRoundRect(new RectF(0,0,getMeasuredWidth(),getMeasuredHeight()),rxy*ConvertUtil.getRatio(),rxy*ConvertUtil.getRatio(),paint);

                break;

            case 0x03:

                canvas.drawOval(new RectF(0,0,getMeasuredWidth(),getMeasuredHeight()),paint);

                break;

        }

    }
}
