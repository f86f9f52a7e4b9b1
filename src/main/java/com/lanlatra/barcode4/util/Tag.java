/*
 * Shared string tag constants; each value is its field name in lower case.
 */
package com.lanlatra.barcode4.util;

public final class Tag {
    public final static String SEAMLESS = "seamless";
    public final static String LIST = "list";
    public final static String PIP = "pip";
}
