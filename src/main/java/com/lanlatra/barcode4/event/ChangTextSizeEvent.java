/*
 * Keeps all of its state in static fields, so every instance and every static accessor shares one
 * flag, one type and one selection switch.
 */
package com.lanlatra.barcode4.event;

public class ChangTextSizeEvent {
    public ChangTextSizeEvent(boolean isChangSize) {
        // Writes the shared static flag, so building a new event changes what getISChangSize
        // reports for every caller.
        this.ISChangSize = isChangSize;
    }

    public static boolean getISChangSize() {
        return ISChangSize;
    }

    private static boolean ISChangSize;

    public static int getType() {
        return type;
    }

    public static void setType(int type) {
        ChangTextSizeEvent.type = type;
    }

    private static int type;

    /**
     * Starts true and changes only through setdSelect.
     */
    private static boolean dSelect = true;

    public static boolean isdSelect() {
        return dSelect;
    }

    public static void setdSelect(boolean dSelect) {
        ChangTextSizeEvent.dSelect = dSelect;
    }
}
