package com.lanlatra.barcode4.dto.online_data;

/**
 * A device carried by GetDeviceHelpEvent. Nothing reads its fields yet.
 */
public class DeviceData {
}
