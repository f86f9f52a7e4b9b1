/*
 * Connects to a USB printer from DeviceConnectionActivity by calling its USB connect handler
 * directly. The shadow UsbManager lists two devices that share one vendor id, a HID device and a
 * printer-class device, and the test expects the printer-class one to be picked. device builds
 * each UsbDevice with a single interface of the given class and one bulk OUT endpoint. Once the
 * activity finishes, XlabelPrintUtil must report a USB connection of type "usb" to that device's
 * path.
 */
package com.lanlatra.barcode4.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.bean.ConnectBean;
import com.lanlatra.barcode4.util.PlayedPrinterKt;
import com.lanlatra.barcode4.util.XlabelPrintUtil;

import java.util.function.BooleanSupplier;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Connecting to a USB printer from the device connection screen. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectionActivityTest {
    /**
     * Path of the printer-class device; it must come back as the connected USB address.
     */
    private static final String DEVICE_NAME = "/dev/bus/usb/001/002";

    @After
    public void disconnect() throws InterruptedException {
        // The connection is held by shared state, so it is closed after each test.
        PlayedPrinterKt.disconnectPrinter();
    }

    @Test
    public void thePrinterClassDeviceOfAListedVendorIsConnected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayedPrinterKt.bindPrinterService();
        // The static React context is cleared, so the activity runs without one even if an earlier
        // test set it.
        MainApplication.reactContext = null;
        UsbManager usb = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // a keyboard and a printer (one bulk OUT endpoint), both of the listed vendor 0x0483
        shadowOf(usb).addOrUpdateUsbDevice(device("/dev/bus/usb/001/001", 0x0483, UsbConstants.USB_CLASS_HID), true);
        // The true argument grants permission for the device, so connecting does not wait for a
        // permission request.
        shadowOf(usb).addOrUpdateUsbDevice(device(DEVICE_NAME, 0x0483, UsbConstants.USB_CLASS_PRINTER), true);

        DeviceConnectionActivity activity = Robolectric.buildActivity(DeviceConnectionActivity.class).setup().get();
        // The click handler is called directly with a null View.
        activity.onUsBConnectionClick(null);
        // The activity finishes when the connection attempt is over.
        waitFor(activity::isFinishing);

        assertTrue(XlabelPrintUtil.getInstance().isUsbConnected());
        // The connected address is the printer-class device, although the HID device has the same
        // vendor id.
        assertEquals(DEVICE_NAME, XlabelPrintUtil.getInstance().getConnectedUsbAddress());
        ConnectBean status = XlabelPrintUtil.getInstance().getConnectBean();
        assertTrue(status.isConnect());
        assertEquals("usb", status.getConnectType());
    }

    /**
     * Builds a UsbDevice with one configuration, one interface of interfaceClass and one endpoint,
     * given the name and vendor id that the app matches on.
     */
    private static UsbDevice device(String name, int vendorId, int interfaceClass) {
        UsbInterface usbInterface = new UsbInterface(0, 0, null, interfaceClass, 1, 2);
        // Endpoint address 0x01 has the direction bit 0x80 clear, which USB defines as OUT; it
        // uses bulk transfer with a packet size of 64.
        usbInterface.setEndpoints(new Parcelable[]{new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0, 0);
        configuration.setInterfaces(new Parcelable[]{usbInterface});
        // The UsbDevice.Builder needs a serial reader; this one returns "0" to any caller.
        return new UsbDevice.Builder(name, vendorId, 0x5011, 0, 0, 0, null, null, "1.0",
                new UsbConfiguration[]{configuration}, null, false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0";
                    }
                });
    }

    /**
     * Polls every 20 ms and runs the main looper between checks; fails after 10 seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
