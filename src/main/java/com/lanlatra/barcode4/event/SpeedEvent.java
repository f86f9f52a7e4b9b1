/*
 * Carries one float speed value, set once in the constructor.
 */
package com.lanlatra.barcode4.event;

public class SpeedEvent {
    private float spedd;

    public SpeedEvent(float spedd) {
        this.spedd = spedd;
    }

    public float getSpedd() {
        return spedd;
    }
}
