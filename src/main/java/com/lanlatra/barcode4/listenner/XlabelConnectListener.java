/*
 * Reports success or failure, with no data, of a connect attempt.
 */
package com.lanlatra.barcode4.listenner;

public interface XlabelConnectListener {

    void onSuccess();

    void onFailure();
}
