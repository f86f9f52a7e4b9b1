/*
 * Wraps an Android MotionEvent with an int type code; both are fixed at construction and have no
 * setters.
 */
package com.lanlatra.barcode4.event;

import android.view.MotionEvent;

public class FoucsEvent {
    private MotionEvent event;
    private int type;

    public FoucsEvent(MotionEvent event, int type) {
        this.event = event;
        this.type = type;
    }

    public MotionEvent getEvent() {
        return event;
    }

    public int getType() {
        return type;
    }
}
