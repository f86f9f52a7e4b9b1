/*
 * Callback with a required right-button handler and an optional left one that does nothing by
 * default.
 */
package com.lanlatra.barcode4.popup.callback;

public interface ConfirmPopupCallBack {
    void onRightClick();

    default void onLeftClick(){};
}
