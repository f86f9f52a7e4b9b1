/*
 * Holds a single string given to the constructor, with no setter, so it can only be read back
 * through the getter.
 */
package com.lanlatra.barcode4.event;

public class WriteEvent {

    private String content;

    public WriteEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
