/*
 * Draws a SeekBar and, when showSeek is on, draws the seek text below the track at a horizontal
 * position that follows the current progress. initData reads the styled attributes, sets up the
 * text paint and the padding, and onDraw then uses those values on every draw to place the text.
 */
package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import com.lanlatra.barcode4.R;

/**
 * description: 自定义SeekBar 显示当前进度
 */
public class TextThumbSeekBar extends SeekBar {

    /**
     * Reused on every draw to hold the measured bounds of the seek text, so onDraw allocates no
     * new Rect.
     */
    private Rect mProgressTextRect = new Rect();
    private Paint mPaint;
    private int mSeekBarMin;
    /**
     * Computed from 10 dp through dp2px, so the pixel value depends on screen density.
     */
    private int mThumbWidth = dp2px(10); //seekBar图标宽度
    public float paddingTop;
    public float paddingHorizontal;
    public Integer textColor;
    public float textSize;
    public boolean showSeek = false;
    private String mSeekText = "180";
    public float textBarGap;

    public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context, attrs);
    }

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
        initData(context, attrs);
    }

    /**
     * Attributes are read by index 0 to 5 of the styleable. The paint copies textColor and
     * textSize once here, so later changes to those public fields do not change the drawn text.
     */
    private void initData(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextThumbSeekBar);
        showSeek = ta.getBoolean(3, false);
        textColor = ta.getColor(0, Color.argb(255, 0, 0, 0));
        textSize = ta.getDimension(4, sp2px(14));
        paddingTop = ta.getDimension(1, 0);
        paddingHorizontal = ta.getDimension(2, 0);
        textBarGap = ta.getDimension(5, dp2px(10));

        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(textColor);
        mPaint.setTextSize(textSize);
        // Left and right padding are half the thumb width plus paddingHorizontal, e.g. 10 px thumb
        // and 8 px padding give 5 + 8 = 13 px; bottom padding is zero.
        setPadding((int) (mThumbWidth / 2 + paddingHorizontal), (int) paddingTop, (int) (mThumbWidth / 2 + paddingHorizontal), 0);
        ta.recycle();
    }

    public void setShowSeek(boolean showSeek) {
        this.showSeek = showSeek;
    }

    public String getSeekText() {
        return mSeekText.isEmpty() ? "" : mSeekText;
    }

    public void setSeekText(String seekText) {
        this.mSeekText = seekText;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showSeek) {
            String text = getSeekText();
            mPaint.getTextBounds(text, 0, text.length(), mProgressTextRect);
            // 按当前进度比例计算文字的横坐标，使文字跟随滑块移动
            float a = (float) getProgress() / (float) getMax();
            float b = (mThumbWidth - mProgressTextRect.width()) / 2 - mThumbWidth * a;
            float x = (getWidth() - 2 * dp2px(11)) * a + b + paddingHorizontal;

            // The text baseline sits below the vertical centre by the text height plus textBarGap.
            canvas.drawText(text, x, getHeight() / 2.0F + mProgressTextRect.height() + textBarGap, mPaint);
        }
    }

    /**
     * 最小值
     */
    public void setMix(int min) {
        this.mSeekBarMin = min;
    }

    /**
     * dp转px
     */
    public int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     */
    public int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
