/*
 * Carries no data; its public no-argument constructor is its only member.
 */
package com.lanlatra.barcode4.event;

public class DeviceConnectChangeEvent {

    public DeviceConnectChangeEvent() {
    }
}
