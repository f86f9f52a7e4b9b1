/*
 * Describes a dot action chosen by one of three int codes. When built with the full constructor,
 * it also carries layout params, position, size and rotation angle.
 */
package com.lanlatra.barcode4.event;

import android.widget.RelativeLayout;

public class DotChangeEvent {
    public static final int SHOW_DOT = 1;

    public static final int MOVE_DOT = 2;

    public static final int HIDE_DOT = 3;
    private int type;
    private RelativeLayout.LayoutParams layoutParams;

    /**
     * Leaves layoutParams null and x, y, width, heigh and rotationAngle at zero, so only getType
     * returns a meaningful value.
     */
    public DotChangeEvent(int type) {
        this.type = type;
    }

    public DotChangeEvent(int type, RelativeLayout.LayoutParams layoutParams, int x, int y, int width, int heigh, int rotationAngle) {
        this.type = type;
        this.layoutParams = layoutParams;
        this.x = x;
        this.y = y;
        this.width = width;
        this.heigh = heigh;
        this.rotationAngle = rotationAngle;
    }

    /**
     * These fields are package-private with no setters, so only the full constructor or code in
     * the same package sets them.
     */
    int x;
    int y;
    int width;
    int heigh;
    int rotationAngle;

    public int getType() {
        return type;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeigh() {
        return heigh;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }
}
