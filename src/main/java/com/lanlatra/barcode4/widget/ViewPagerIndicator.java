/*
 * Draws page dots for a ViewPager given through setViewPager, reading the page count and current
 * item on each draw instead of storing them. The page-change listener only calls invalidate, so
 * onDraw always redraws from the pager's state.
 */
package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page, centred; the current page's dot is coloured.
 * Nothing is drawn for a single page.
 */
public class ViewPagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectedColor = Color.parseColor("#37C2BB");
    private final int normalColor = Color.parseColor("#D8D8D8");
    private final float radius;
    private final float spacing;
    private ViewPager viewPager;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Dot radius is 3 dp and centre-to-centre spacing 10 dp; at density 2.0 these are 6 px and
        // 20 px.
        radius = 3 * density;
        spacing = 10 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Redraws whenever a page is selected; the invalidate after it draws the page current at
        // hookup time.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    /**
     * Twice a dot's height when the layout leaves the height open.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 4 × radius plus vertical padding; with a 6 px radius and no padding that is 24 px, then
        // fitted to the parent's spec by resolveSize.
        int height = resolveSize(Math.round(4 * radius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        if (count < 2) {
            return;
        }
        // First dot's x, centring the row on the full view width with padding not counted: width
        // 300 px, 3 dots and spacing 20 px give (300 − 40) / 2 = 130, so dots sit at 130, 150 and
        // 170.
        float x = (getWidth() - (count - 1) * spacing) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == viewPager.getCurrentItem() ? selectedColor : normalColor);
            canvas.drawCircle(x + i * spacing, y, radius, paint);
        }
    }
}
