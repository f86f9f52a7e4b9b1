/*
 * Adapts a list of strings to the WheelItem-based wheel and reports each selection back as its
 * index plus its string.
 */
package com.lanlatra.barcode4.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lanlatra.barcode4.widget.wheel.WheelItem;
import com.lanlatra.barcode4.widget.wheel.WheelItemView;

import java.util.List;

/**
 * A picker wheel of plain strings.
 */
public class WheelView extends WheelItemView {

    private List<String> texts;
    private OnWheelViewListener onWheelViewListener = null;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> texts) {
        // The list is kept so onSelected can map the wheel's index back to its string; a null list
        // fails at size().
        this.texts = texts;
        WheelItem[] items = new WheelItem[texts.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new WheelItem(texts.get(i));
        }
        setItems(items);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onSelected(int index) {
        if (onWheelViewListener != null) {
            // index comes from the superclass and is looked up in the list last passed to
            // setItems, so it must lie within that list's bounds.
            onWheelViewListener.onSelected(index, texts.get(index));
        }
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
