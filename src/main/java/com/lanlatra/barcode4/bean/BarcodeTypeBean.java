package com.lanlatra.barcode4.bean;

/**
 * One choice of a type list: its code and the label shown for it.
 */
public class BarcodeTypeBean {
    private int value;
    private String name;

    public BarcodeTypeBean(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
