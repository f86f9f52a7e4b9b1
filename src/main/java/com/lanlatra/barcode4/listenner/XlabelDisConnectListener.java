/*
 * Reports success or failure, with no data, of a disconnect attempt.
 */
package com.lanlatra.barcode4.listenner;

public interface XlabelDisConnectListener {

    void onSuccess();

    void onFailure();
}
