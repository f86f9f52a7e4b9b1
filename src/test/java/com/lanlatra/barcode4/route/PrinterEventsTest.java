/*
 * Checks the events the native side emits to JavaScript when a printer connects and when its
 * battery is queried. Before each test, the printer service is bound and a bare React context is
 * built with a bridge over DeviceInfoPackage's modules. That context is also published as
 * MainApplication.reactContext. The printer is disconnected after each test. Tests wait for named
 * events to appear in the bridge's recorded event list, then inspect their payloads in order.
 */
package com.lanlatra.barcode4.route;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.JsBridge;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.util.PlayedPrinter;
import com.lanlatra.barcode4.util.PlayedPrinterKt;
import com.lanlatra.barcode4.util.XlabelPrintUtil;
import com.lanlatra.barcode4.util.port.BluetoothConstant;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import net.posprinter.utils.PosPrinterDev;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What JavaScript hears from the printer: its connection, its print mode and its battery level. */
@RunWith(RobolectricTestRunner.class)
public class PrinterEventsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The singleton the code under test uses, so port type and Bluetooth name set through it are
     * seen by the modules.
     */
    private final XlabelPrintUtil xpu = XlabelPrintUtil.getInstance();
    private JsBridge bridge;

    @Before
    public void bindPrinterService() {
        // The Bluetooth connect and scan permissions are granted before any connection is
        // attempted.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        PlayedPrinterKt.bindPrinterService();
        ReactApplicationContext context = new ReactApplicationContext(app);
        bridge = new JsBridge(context, new DeviceInfoPackage().createNativeModules(context));
        // Makes this context the application-wide one, so events emitted through MainApplication
        // land in this bridge's event list.
        MainApplication.reactContext = context;
    }

    @After
    public void disconnect() {
        // Runs after every test, so a connection made through the shared singleton does not carry
        // into the next test.
        PlayedPrinterKt.disconnectPrinter();
    }

    @Test
    public void aBluetoothConnectionSendsItsStatusAndThePrintMode() throws Exception {
        // The null last argument passes no callback; results are observed only as bridge events.
        xpu.connectByBle("00:11:22:33:AB:12", "XP-365B", app, null);
        // Waiting for print_mode covers both events, because the next assertion expects
        // connect_status to come first.
        waitFor(() -> names().contains("print_mode"));

        assertEquals("[connect_status, print_mode]", names().toString());
        // The connect_status payload is a JSON string, parsed here with fastjson.
        JSONObject status = JSON.parseObject((String) bridge.getEvents().get(0).data);
        assertTrue(status.getBooleanValue("connect"));
        assertEquals("bluetooth", status.getString("connectType"));
        // startsWith allows a suffix after the given name, and the message shows the actual name
        // on failure.
        assertTrue(status.getString("connectName"), status.getString("connectName").startsWith("XP-365B"));
        // no answer to the ticket-mode query: a label printer
        assertEquals("0", bridge.getEvents().get(1).data);
    }

    @Test
    public void checkDeviceBatteryInfoSendsTheLevelThePrinterAnswers() throws Exception {
        try (PlayedPrinter printer = new PlayedPrinter()) {
            // Scripts the played printer to answer the battery query with the single byte 75,
            // which should come back as the level.
            printer.answer(BluetoothConstant.BATTERY_LEVEL_QUERY, new byte[]{75});
            printer.connect();
            // a Bluetooth printer of a model that reports its battery, as MainActivity records it
            xpu.setPortType(PosPrinterDev.PortType.Bluetooth);
            xpu.setConnectedBleName("P11-2C4F");

            // No arguments; the level arrives only as a battery_level event.
            bridge.call("DeviceInfoModule", "checkDeviceBatteryInfo", "[]");
            waitFor(() -> names().contains("battery_level"));

            // The printer must have received exactly the battery query bytes, nothing more.
            assertArrayEquals(BluetoothConstant.BATTERY_LEVEL_QUERY, printer.received());
            // The first recorded event carries the level as the number 75, matching the scripted
            // byte.
            assertEquals(75, bridge.getEvents().get(0).data);
        }
    }

    /**
     * Event names in emission order, so assertions can check order as well as presence.
     */
    private List<String> names() {
        return bridge.getEvents().stream().map(e -> e.name).collect(Collectors.toList());
    }

    /**
     * Polls every 20 ms with a 10 s limit, idling the main looper each pass so posted work gets to
     * run.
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
