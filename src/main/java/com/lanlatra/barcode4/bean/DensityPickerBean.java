package com.lanlatra.barcode4.bean;

/**
 * One print-density choice: the label shown in the picker and the density it sets.
 */
public class DensityPickerBean {
    private String name;
    private int value;

    public DensityPickerBean(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
