/*
 * Wraps a single boxed Boolean flag; the setter accepts null, so getLean may return null.
 */
package com.lanlatra.barcode4.event;

public class LockEvent {
    private Boolean lean = false;

    public LockEvent(boolean lead) {
        this.lean = lead;
    }

    public Boolean getLean() {
        return lean;
    }

    public void setLean(Boolean lean) {
        this.lean = lean;
    }
}
