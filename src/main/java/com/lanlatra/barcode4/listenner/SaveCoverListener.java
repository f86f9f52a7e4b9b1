/*
 * Reports a saved cover's path on completion, or a bare error.
 */
package com.lanlatra.barcode4.listenner;

public interface SaveCoverListener {
    void onComplate(String path);
    void onError();
}
