/*
 * Reports success or failure, with no data, of a connection test.
 */
package com.lanlatra.barcode4.listenner;

public interface XlabelTestConnectListener {

    void onSuccess();

    void onFailure();
}
