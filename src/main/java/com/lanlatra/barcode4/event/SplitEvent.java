/*
 * Carries one boolean flag, set at construction and only readable afterwards.
 */
package com.lanlatra.barcode4.event;

public class SplitEvent {
    private boolean split;

    public SplitEvent(boolean split) {
        this.split = split;
    }

    public boolean isSplit() {
        return split;
    }
}
