/*
 * Has no fields; its empty public constructor is the only member declared.
 */
package com.lanlatra.barcode4.event;

public class UsbConnectEvent {

    public UsbConnectEvent() {
    }
}
