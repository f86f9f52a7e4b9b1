/*
 * An immutable pair of label and factor, fixed at construction since it has only getters.
 */
package com.lanlatra.barcode4.bean;

/**
 * A playback-speed choice: its label and factor.
 */
public class SpeedBean {
    private String name;
    private float speed;

    public SpeedBean(String name, float speed) {
        this.name = name;
        this.speed = speed;
    }

    public String getName() {
        return name;
    }

    public float getSpeed() {
        return speed;
    }
}
