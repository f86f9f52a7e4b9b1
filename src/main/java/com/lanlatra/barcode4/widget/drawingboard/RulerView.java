/*
 * Draws a ruler of tick marks and numeric labels along one edge of the board, either horizontal or
 * vertical as set by the RulerView styleable attribute, in millimetres or in fifths of an inch
 * depending on XlabelConstant.unit. initCanvasData supplies the canvas pixel size and the template
 * size, and calculateSpacing turns them into a pixel gap between neighbouring ticks. setScale
 * recomputes that gap and the line width, and the two start setters shift the first tick when the
 * board moves. onDraw does nothing until all four sizes are nonzero; it then steps one tick per
 * unit from the start offset, sizing ticks from the dimensions cached in onMeasure.
 */
package com.lanlatra.barcode4.widget.drawingboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.math.MathUtils;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.XlabelConstant;
import com.lanlatra.barcode4.util.ConvertUtil;

public class RulerView extends View {
    public final static int HORIZONTAL = 0;
    public final static int VERTICAL = 1;
    /**
     * Read once from the styleable attribute in init; calculateSpacing and both draw methods act
     * only on HORIZONTAL or VERTICAL, so any other value leaves the ruler empty.
     */
    int orientation = HORIZONTAL;
    /**
     * Zoom factor multiplied into the tick gap; because it starts at 1, a first setScale call with
     * 1 returns early without recomputing anything.
     */
    float scale = 1f;
    private Paint paintText;
    private Paint paintLine;
    /**
     * Pixel position of the zero tick on each axis; ticks advance from here, so a negative value
     * pushes the first ticks off the view.
     */
    private float horizontalStartX, verticalStartY;


    /**
     * Inch mode puts one tick every 0.2 inch, so every fifth tick falls on a whole inch and gets a
     * label.
     */
    private final float inchGap = 0.2f;

    private int measuredWidth;
    private int measuredHeight;

    // 模板宽
    private float templateW;
    // 模板高
    private float templateH;

    // 画布宽
    private float canvasW;
    // 画布高
    private float canvasH;

    /**
     * Pixel distance between neighbouring ticks, set by calculateSpacing only for this view's
     * orientation; the other field stays 0.
     */
    private float horizontalScaleWidth;
    private float verticalScaleHeight;
    /**
     * Index 0 holds the width and index 1 the height of the bounds of "00" and "000" at the text
     * paint's 24 px size, used to centre labels on their ticks.
     */
    private int[] twoLengthTextHW;
    private int[] threeLengthTextHW;


    public RulerView(Context context) {
        this(context, null);
    }


    public RulerView(Context context, AttributeSet attr) {
        this(context, attr, 0);

    }


    public RulerView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context, attr);
    }

    /**
     * Both sizes must be nonzero before anything draws; the Float start values are unboxed inside
     * calculateSpacing, so a null there throws and is only printed.
     */
    public void initCanvasData(int canvanWidth, int canvanHeight, float templateW, float templateH, Float horizontalStartX, Float verticalStartY) {
        this.canvasH = canvanHeight;
        this.canvasW = canvanWidth;
        this.templateW = templateW;
        this.templateH = templateH;

        calculateSpacing(horizontalStartX, verticalStartY);

        invalidate();
    }

    /**
     * 设置缩放
     *
     */
    public void setScale(float scale, int[] canvanSizePx) {
        if (this.scale == scale) return;
        this.scale = scale;
        if (paintLine != null) {
            // Line width follows the zoom but stays between 1 and 3 px: scale 0.5 gives 1.5, scale
            // 2 gives 3, and scale 0.2 gives 1.
            this.paintLine.setStrokeWidth(MathUtils.clamp(scale * 3f, 1f, 3f));
        }
        // The two entries of canvanSizePx become the new horizontal and vertical start offsets.
        calculateSpacing((float) canvanSizePx[0], (float) canvanSizePx[1]);
        invalidate();
    }


    public void setHorizontalStartX(float horizontalStartX) {
        // Skips the redraw when the offset is unchanged, so callbacks that repeat a value cause no
        // invalidation.
        if (this.horizontalStartX == horizontalStartX) return;
        this.horizontalStartX = horizontalStartX;
        invalidate();
    }

    public void setVerticalStartY(float verticalStartY) {
        if (this.verticalStartY == verticalStartY) return;
        this.verticalStartY = verticalStartY;
        invalidate();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for the draw methods, which size ticks and place labels as fractions of these
        // values.
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
    }


    public void init(Context context, AttributeSet attr) {
        paintText = new Paint();
        paintText.setStyle(Paint.Style.FILL);
        paintText.setStrokeWidth(12f);
        paintText.setTextSize(24f);
        paintText.setAntiAlias(true);
        paintText.setColor(Color.BLACK);

        paintLine = new Paint();
        paintLine.setColor(Color.BLACK);
        paintLine.setStyle(Paint.Style.FILL);
        paintLine.setStrokeWidth(3f);
        paintLine.setAntiAlias(true);
        // Measured once here because paintText keeps a fixed 24 px size, so the label sizes never
        // change afterwards.
        Rect twoLengthTextRect = getTextWH("00");
        Rect threeLengthTextRect = getTextWH("000");
        twoLengthTextHW = new int[]{twoLengthTextRect.width(), twoLengthTextRect.height()};
        threeLengthTextHW = new int[]{threeLengthTextRect.width(), threeLengthTextRect.height()};
        final TypedArray array = context.obtainStyledAttributes(attr, R.styleable.RulerView);
        // Index 0 of the RulerView styleable; HORIZONTAL is used when the attribute is absent.
        orientation = array.getInt(0, HORIZONTAL);
        array.recycle();
    }

    public void calculateSpacing(Float horizontalStartX, Float verticalStartY) {
        try {
            // unit 0 is millimetres, otherwise inches
            if (XlabelConstant.unit == 0) {
                if (orientation == HORIZONTAL) {
                    // Pixels per millimetre: a 600 px canvas at scale 1 over a 50 mm template
                    // gives 12 px per tick.
                    this.horizontalScaleWidth = (this.canvasW * scale) / templateW;
                    this.horizontalStartX = horizontalStartX;
                } else if (orientation == VERTICAL) {
                    this.verticalScaleHeight = (this.canvasH * scale) / templateH;
                    this.verticalStartY = verticalStartY;
                }
            } else {
                if (orientation == HORIZONTAL) {
                    // Number of 0.2 inch steps across the template: a width that converts to 2
                    // inches gives 10 steps, so a 600 px canvas at scale 1 gets 60 px per tick.
                    float templateInchW = ConvertUtil.toInchReturnFloat(this.templateW) / this.inchGap;
                    this.horizontalScaleWidth = (this.canvasW * scale) / templateInchW;
                    this.horizontalStartX = horizontalStartX;
                } else if (orientation == VERTICAL) {
                    float templateInchH = ConvertUtil.toInchReturnFloat(this.templateH) / this.inchGap;
                    this.verticalScaleHeight = (this.canvasH * scale) / templateInchH;
                    this.verticalStartY = verticalStartY;
                }
            }
        } catch (Exception e) {
            // A failed conversion or a null start value ends up here after being printed; the
            // spacing assigned just before the failing step keeps its new value.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The sizes stay 0 until initCanvasData runs; a zero template size would also make the
        // tick gap infinite.
        if (canvasW == 0 || canvasH == 0 || templateW == 0 || templateH == 0) return;
        // This unit must match the one calculateSpacing used, otherwise a gap computed for one
        // unit is applied to ticks of the other.
        if (XlabelConstant.unit == 0) {
            drawRulerMM(canvas);
        } else {
            drawRulerInch(canvas);
        }
    }


    private void drawRulerInch(Canvas canvas) {
        float startX = this.horizontalStartX;
        float startY = this.verticalStartY;

        if (orientation == HORIZONTAL) {

            // Truncated to whole 0.2 inch steps, so a partial last step gets no tick; the loop
            // draws steps plus one ticks so that zero is included.
            int mm = (int) (ConvertUtil.toInchReturnFloat(this.templateW) / this.inchGap);

            for (int i = 0; i < mm + 1; i++) {
                if (i % 5 == 0) {
                    // The label is the whole inch count i / 5. Values below 10 get a leading space
                    // so they are two characters long, like 10 to 99, and are centred with the
                    // "00" width; 100 and above use the "000" width.
                    String msg = String.valueOf(i / 5 > 9 ? i / 5 : (" " + (i / 5)));
                    // Shifting x left by half the label width centres the number under its tick;
                    // labels sit at 85% of the view height.
                    canvas.drawText(msg, (startX - ((msg.length() <= 2 ? twoLengthTextHW[0] : threeLengthTextHW[0]) / 2f)), measuredHeight * 0.85f, paintText);
                }
                if (i % 5 == 0) {
                    // Whole inches get long ticks reaching half the view height; the other ticks
                    // reach a quarter.
                    canvas.drawLine(startX, 0, startX, measuredHeight * 0.5f, paintLine);
                } else {
                    canvas.drawLine(startX, 0, startX, measuredHeight * 0.25f, paintLine);
                }
                startX += this.horizontalScaleWidth;
            }
        } else if (orientation == VERTICAL) {
            int mm = (int) (ConvertUtil.toInchReturnFloat(this.templateH) / this.inchGap);
            for (int i = 0; i < mm + 1; i++) {
                if (i % 5 == 0) {
                    String msg = String.valueOf(i / 5 > 9 ? i / 5 : (" " + (i / 5)));
                    float h = (msg.length() <= 2 ? twoLengthTextHW[1] : threeLengthTextHW[1]);
                    // Labels start at 60% of the width, beyond the long ticks, and are moved down
                    // by half the text height so they centre on the tick.
                    canvas.drawText(msg, (measuredWidth * 0.6f), startY + (h / 2f), paintText);
                }
                if (i % 5 == 0) {
                    canvas.drawLine(0, startY, measuredWidth * 0.5f, startY, paintLine);
                } else {
                    canvas.drawLine(0, startY, measuredWidth * 0.25f, startY, paintLine);
                }
                startY += this.verticalScaleHeight;
            }
        }
    }

    private void drawRulerMM(Canvas canvas) {
        float startX = this.horizontalStartX;
        float startY = this.verticalStartY;

        if (orientation == HORIZONTAL) {
            // One tick per millimetre while i is below templateW + 1: a 50 mm template gives 51
            // ticks and a 50.5 mm template gives 52.
            for (int i = 0; i < this.templateW + 1; i++) {
                // Numbers appear every 10 mm and long ticks every 5 mm, so the 5 mm ticks in
                // between are long but unlabelled.
                if (i % 10 == 0) {
                    String msg = String.valueOf(i > 9 ? i : (" " + i));
                    canvas.drawText(msg, (startX - ((msg.length() <= 2 ? twoLengthTextHW[0] : threeLengthTextHW[0]) / 2f)), measuredHeight * 0.85f, paintText);
                }
                if (i % 5 == 0) {
                    canvas.drawLine(startX, 0, startX, measuredHeight * 0.5f, paintLine);
                } else {
                    canvas.drawLine(startX, 0, startX, measuredHeight * 0.25f, paintLine);
                }
                startX += this.horizontalScaleWidth;
            }
        } else if (orientation == VERTICAL) {
            for (int i = 0; i < this.templateH + 1f; i++) {
                if (i % 10 == 0) {
                    String msg = String.valueOf(i > 9 ? i : (" " + i));
                    float h = (msg.length() <= 2 ? twoLengthTextHW[1] : threeLengthTextHW[1]);
                    canvas.drawText(msg, (measuredWidth * 0.6f), (h / 2f + startY), paintText);
                }
                if (i % 5 == 0) {
                    canvas.drawLine(0, startY, measuredWidth * 0.5f, startY, paintLine);
                } else {
                    canvas.drawLine(0, startY, measuredWidth * 0.25f, startY, paintLine);
                }
                startY += this.verticalScaleHeight;
            }
        }
    }

    private Rect getTextWH(String text) {
        Rect bounds = new Rect();
        paintText.getTextBounds(text, 0, text.length(), bounds);

        return bounds;
    }
}
