package com.lanlatra.barcode4.bean;

/**
 * A recently used label size in millimetres, kept as JSON in Hawk "history_list".
 */
public class HistoryLabelBean {
    private float width;
    private float height;

    public HistoryLabelBean(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
