/*
 * Callbacks shared by views: token expiry, and the start and end of a loading state.
 */
package com.lanlatra.barcode4.worker;

public interface IBaseView {
    void tokenExpire();

    void beginLoading();

    void finishLoading();
}
