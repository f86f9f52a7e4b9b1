package com.lanlatra.barcode4.util;

import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.config.XlabelHawkKey;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Length conversions. Pixels here are printer dots: labels are laid out and rendered at the
 * printer's resolution, so a label bitmap can be sent as it is. The dots per millimetre come from
 * the "device_dpi" setting: 1 (203 dpi, the default) gives 8, 2 (300 dpi) gives 12.
 * refreshRatio must run after that setting changes. The dot-matrix ticket's dots are not square:
 * while it is edited, lengths down the page go through the V methods (mm2pxV, px2mmV).
 */
public class ConvertUtil {

    private static final float MM_PER_INCH = 25.4f;
    private static final float POINTS_PER_INCH = 72f;
    /**
     * Dots per mm of the dot-matrix ticket printer, across and down the paper: the ticket editor
     * sizes its canvas with these (TemplateEditImpactActivity, machine type 3).
     */
    private static final float TICKET_RATIO = 3.54f;
    private static final float TICKET_RATIO_V = 2.36f;

    private static float ratio = 8;
    private static float ratioV = 8;
    /**
     * The editor draws labels at print size, so its views map 1:1 onto the printed bitmap.
     */
    private static final float scale = 1f;
    /**
     * 1 while the editor canvas is shown at 1.0x, 2 while it is zoomed.
     */
    private static int type = 1;

    private ConvertUtil() {
    }

    /**
     * Reads the dots per mm of the label printer from "device_dpi".
     */
    public static void refreshRatio() {
        int deviceDpi = Hawk.get(XlabelHawkKey.DEVICE_DPI, 1);
        ratio = deviceDpi == 2 ? 12 : 8;
        ratioV = ratio;
    }

    /**
     * With ticket true (the dot-matrix ticket editor) the ratios are the ticket printer's;
     * otherwise as refreshRatio().
     */
    public static void refreshRatio(boolean ticket) {
        if (ticket) {
            ratio = TICKET_RATIO;
            ratioV = TICKET_RATIO_V;
        } else {
            refreshRatio();
        }
    }

    /**
     * Printer dots per millimetre: 8 at 203 dpi, 12 at 300 dpi (4 across the dot-matrix ticket).
     */
    public static int getRatio() {
        return Math.round(ratio);
    }

    public static float getScale() {
        return scale;
    }

    public static void setType(int t) {
        type = t;
    }

    public static int geType() {
        return type;
    }

    /**
     * Millimetres to dots, rounded: 10 mm is 80 at 203 dpi and 120 at 300 dpi.
     */
    public static int mm2px(float mm) {
        return Math.round(mm * ratio);
    }

    /**
     * Millimetres down the page to dots, rounded: as mm2px but for the dot-matrix ticket.
     */
    public static int mm2pxV(float mm) {
        return Math.round(mm * ratioV);
    }

    /**
     * Millimetres to dots, rounded up, so a thin line never drops to 0 dots.
     */
    public static int mm2pxCeil(float mm) {
        return (int) Math.ceil(mm * ratio);
    }

    /**
     * Dots to millimetres: 80 dots is 10 mm at 203 dpi.
     */
    public static float px2mm(float px) {
        return px / ratio;
    }

    /**
     * Dots down the page to millimetres: as px2mm but for the dot-matrix ticket.
     */
    public static float px2mmV(float px) {
        return px / ratioV;
    }

    /**
     * Millimetres to editor pixels, unrounded.
     */
    public static float mm2pxWithScale(float mm) {
        return mm * ratio * scale;
    }

    /**
     * Points (1/72 in) to editor pixels, unrounded: 9 pt is 3.175 mm, 25.4 dots at 203 dpi.
     */
    public static float pt2pxWithScale(float pt) {
        return mm2pxWithScale(pt * MM_PER_INCH / POINTS_PER_INCH);
    }

    /**
     * Millimetres to inches as text with at most two decimals and a '.' separator: 50.8 gives
     * "2", 40 gives "1.57".
     */
    public static String toInch(float mm) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
        symbols.setDecimalSeparator('.');
        return new DecimalFormat("#.##", symbols).format(mm / MM_PER_INCH);
    }

    /**
     * The value of toInch as a number: 40 gives 1.57.
     */
    public static float toInchReturnFloat(float mm) {
        return Float.parseFloat(toInch(mm));
    }

    /**
     * Inches to millimetres: 2 gives 50.8.
     */
    public static float toMm(float inch) {
        return inch * MM_PER_INCH;
    }

    /**
     * Rounds to the nearest int: 1.9999 gives 2.
     */
    public static int floatToInt(float value) {
        return Math.round(value);
    }

    public static int longToInt(long value) {
        return (int) value;
    }

    public static long intToLong(int value) {
        return value;
    }

    /**
     * Half-up to two decimals, as text: 2.345 gives "2.35", 3 gives "3.00".
     */
    public static String roundKeep2DecimalPlaces(float value) {
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
