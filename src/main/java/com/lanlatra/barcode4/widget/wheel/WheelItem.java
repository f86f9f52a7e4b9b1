package com.lanlatra.barcode4.widget.wheel;

/**
 * One row of a WheelItemView.
 */
public class WheelItem {
    private final String text;

    public WheelItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
