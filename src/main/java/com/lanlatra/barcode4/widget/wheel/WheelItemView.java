/*
 * A vertical picker that draws text rows around a fixed middle line and keeps its scroll position
 * in one pixel offset. Dragging moves that offset directly; on release the OverScroller flings it,
 * with the end moved onto the nearest row, and computeScroll copies the scroller's position into
 * offset on each frame. Only when a scroll comes to rest, or when setSelectedIndex jumps without
 * animation, does select store the index and call onSelected, the hook for subclasses. onDraw
 * places each row from offset, so row height (text size plus spacing) must stay consistent between
 * setting the offset and drawing.
 */
package com.lanlatra.barcode4.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

/**
 * A vertical picker wheel: the rows scroll under a fixed middle line, and the row that comes to
 * rest on it is the selected one. Rows are drawn as text; sizes are in pixels.
 */
public class WheelItemView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int selectedColor = Color.parseColor("#333333");
    private final int normalColor = Color.parseColor("#AAAAAA");
    private final OverScroller scroller;
    private WheelItem[] items = new WheelItem[0];
    /**
     * Text size plus spacing is the row height; both default from dp at construction.
     */
    private int textSize;
    private int itemVerticalSpace;
    /**
     * Scroll position in pixels: row i is on the middle line at i * itemHeight().
     */
    private int offset = 0;
    /**
     * Changed only through select, so it holds the last row that came to rest, not the row under
     * the line during a drag.
     */
    private int selectedIndex = 0;
    private float lastY;
    private VelocityTracker velocityTracker;

    public WheelItemView(Context context) {
        this(context, null);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2.0 this gives 30 px text and 40 px spacing, so rows 70 px high.
        textSize = Math.round(15 * density);
        itemVerticalSpace = Math.round(20 * density);
        scroller = new OverScroller(context);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // The row height changes, so offset is recomputed to keep the same row on the middle line.
        offset = selectedIndex * itemHeight();
        invalidate();
    }

    public void setItemVerticalSpace(int itemVerticalSpace) {
        this.itemVerticalSpace = itemVerticalSpace;
        offset = selectedIndex * itemHeight();
        invalidate();
    }

    public void setItems(WheelItem[] items) {
        this.items = items;
        // New items always start at row 0 without animation, which also calls onSelected(0).
        setSelectedIndex(0, false);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index, boolean smooth) {
        if (items.length == 0) {
            return;
        }
        // Out-of-range indexes are clamped: with 3 items, 7 becomes 2 and -1 becomes 0.
        index = Math.max(0, Math.min(items.length - 1, index));
        // A running fling is stopped so it cannot overwrite the new position.
        scroller.forceFinished(true);
        if (smooth) {
            // The smooth path only starts the scroll; the selection happens in computeScroll when
            // it ends.
            scroller.startScroll(0, offset, 0, index * itemHeight() - offset);
        } else {
            offset = index * itemHeight();
            select(index);
        }
        invalidate();
    }

    /**
     * Called when a row comes to rest on the middle line.
     */
    protected void onSelected(int index) {
    }

    private void select(int index) {
        selectedIndex = index;
        onSelected(index);
    }

    private int itemHeight() {
        return textSize + itemVerticalSpace;
    }

    /**
     * Five rows high when the layout leaves the height open.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps five rows plus padding unless the parent sets an exact height or
        // allows less.
        int height = resolveSize(5 * itemHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private int maxOffset() {
        // The offset of the last row; 0 for one row or none, which keeps the clamps below valid.
        return Math.max(0, (items.length - 1) * itemHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.length == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes lastY - y positive, so offset grows and later rows
                // rise; the result stays within 0 to maxOffset.
                offset = Math.max(0, Math.min(maxOffset(), offset + Math.round(lastY - event.getY())));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                // Pixels per second; negated because offset grows as the finger moves up, the
                // opposite sign of the tracker's y velocity.
                int velocity = -Math.round(velocityTracker.getYVelocity());
                velocityTracker.recycle();
                velocityTracker = null;
                scroller.fling(0, offset, 0, velocity, 0, 0, 0, maxOffset());
                // land on a row: aim the fling's end at the nearest row
                int end = Math.round(scroller.getFinalY() / (float) itemHeight()) * itemHeight();
                // With 70 px rows a fling ending at 250 goes to round(3.57) = 4, so 280, then
                // clamped to the last row.
                scroller.setFinalY(Math.max(0, Math.min(maxOffset(), end)));
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Offset follows the scroller each frame; once it finishes, the nearest row is
            // selected.
            offset = scroller.getCurrY();
            if (scroller.isFinished()) {
                select(Math.round(offset / (float) itemHeight()));
            }
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.length == 0) {
            return;
        }
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float centerY = getHeight() / 2f;
        // Shifts the baseline by half the text's height so the text is centred vertically on y;
        // ascent is negative.
        float baseline = -(paint.descent() + paint.ascent()) / 2f;
        // The highlighted row is the one nearest the line, so the colour moves during a drag
        // before any selection.
        int middle = Math.round(offset / (float) itemHeight());
        for (int i = 0; i < items.length; i++) {
            // Row i sits on the middle line when offset equals i * itemHeight; rows more than a
            // row outside the view are skipped.
            float y = centerY + i * itemHeight() - offset;
            if (y < -itemHeight() || y > getHeight() + itemHeight()) {
                continue;
            }
            paint.setColor(i == middle ? selectedColor : normalColor);
            canvas.drawText(items[i].getText(), getWidth() / 2f, y + baseline, paint);
        }
        paint.setColor(normalColor);
        // The two lines, half a row above and below the centre, frame the middle row.
        float half = itemHeight() / 2f;
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, paint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, paint);
    }
}
