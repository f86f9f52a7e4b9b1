package com.lanlatra.barcode4.bean;

/**
 * A sample template read from a JSON asset file; data is its element JSON.
 */
public class LocalTemplateBean {
    private String data;

    public String getData() {
        return data;
    }
}
