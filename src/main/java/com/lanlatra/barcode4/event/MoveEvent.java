/*
 * Describes a canvas action by one of five int codes, together with an optional scale, drag
 * distances, pivot point and background size. Four constructors fill growing subsets of these
 * fields. There are no setters, so each value is fixed once the event is built, and any field a
 * constructor skips reads as zero.
 */
package com.lanlatra.barcode4.event;

public class MoveEvent {
    public static final int MOVE_CAVAS = 1;
    public static final int SCALE_CAVAS = 2;
    public static final int SHOW_RULE = 3;
    public static final int HIDE_RULE = 4;
    public static final int HIDE_SCALE = 5;
    private float scale;
    private int type;
    private int distanceX;
    private int distanceY;
    private float pivotX;
    private float pivotY;
    private int bgHeigh;

    /**
     * Leaves scale, the pivot point and the background size at zero.
     */
    public MoveEvent(int type,int distanceX,int distanceY) {
        this.type = type;
        this.distanceX = distanceX;
        this.distanceY = distanceY;
    }
    public MoveEvent(int type,float scale,int distanceX,int distanceY) {
        this.type = type;
        this.scale = scale;
        this.distanceX = distanceX;
        this.distanceY = distanceY;
    }
    /**
     * The only constructor that sets pivotX, pivotY, bgWidth and bgHeigh.
     */
    public MoveEvent(int type,float scale,float pivotX, float pivotY,int distanceX, int distanceY, int bgWidth, int bgHeigh) {
        this.type = type;
        this.scale = scale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.distanceX = distanceX;
        this.distanceY = distanceY;
        this.bgHeigh = bgHeigh;
        this.bgWidth = bgWidth;
    }

    private int bgWidth;

    /**
     * Sets the type only; every numeric field stays zero.
     */
    public MoveEvent(int type){
        this.type = type;
    }

    public float getScale() {
        return scale;
    }

    public int getType() {
        return type;
    }

    public int getDistanceX() {
        return distanceX;
    }

    public int getDistanceY() {
        return distanceY;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public int getBgHeigh() {
        return bgHeigh;
    }

    public int getBgWidth() {
        return bgWidth;
    }
}
