/*
 * Holds one url string, fixed by the constructor, with no setter.
 */
package com.lanlatra.barcode4.event;

public class StartDownloadEvent {
    private String url;

    public StartDownloadEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
