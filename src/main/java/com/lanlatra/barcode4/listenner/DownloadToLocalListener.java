/*
 * Callbacks for a download's start, progress, finish or failure, keyed by id.
 */
package com.lanlatra.barcode4.listenner;

public interface DownloadToLocalListener {
    void onFinish(int id);
    void onStart(int id);
    void onFail(String error, int id);
    void onProgress(int id, int progress);
}
