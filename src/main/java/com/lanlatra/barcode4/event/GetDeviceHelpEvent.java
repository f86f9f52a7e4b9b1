/*
 * Carries one DeviceData value, given to the constructor and replaceable through its setter; it
 * holds no other state.
 */
package com.lanlatra.barcode4.event;

import com.lanlatra.barcode4.dto.online_data.DeviceData;

public class GetDeviceHelpEvent {
    private DeviceData deviceData;

    public GetDeviceHelpEvent(DeviceData deviceData) {
        this.deviceData = deviceData;
    }

    public DeviceData getDeviceData() {
        return deviceData;
    }

    public void setDeviceData(DeviceData deviceData) {
        this.deviceData = deviceData;
    }
}
