package com.lanlatra.barcode4.bean;

/**
 * One row of the recent printers list, kept as JSON in Hawk.
 */
public class ItemDeviceBean {
    /**
     * 0 Bluetooth, 1 IP address.
     */
    private int deviceType;
    private String deviceName;
    private String deviceAddress;

    public ItemDeviceBean(int deviceType, String deviceName, String deviceAddress) {
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }
}
