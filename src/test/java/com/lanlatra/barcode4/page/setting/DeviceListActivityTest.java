/*
 * Connects to printers from DeviceListActivity in two ways: a Wi-Fi printer typed in by address
 * and reached through a PlayedPrinter on the loopback address, and a Bluetooth printer announced
 * by an ACTION_FOUND broadcast. Each test runs with a bound printer service, a
 * ReactApplicationContext wrapped in a JsBridge that records the events sent to JavaScript, and
 * empty Hawk storage. The checks read the connect_status events, the recent-device JSON that Hawk
 * stores under "connected_device_name" and the connection state of XlabelPrintUtil. After each
 * test the connection is drained and closed and the shared state is cleared.
 */
package com.lanlatra.barcode4.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.JsBridge;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.util.PlayedPrinter;
import com.lanlatra.barcode4.util.PlayedPrinterKt;
import com.lanlatra.barcode4.util.XlabelPrintUtil;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;


import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubserver.StubServer;

/** Connecting from the device list: a Wi-Fi printer added by its IP, a Bluetooth printer the search found. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {
    /**
     * Shared by all tests in the class and started in startServer.
     */
    private static StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Records the events that the app sends to JavaScript through the context set up in
     * bindPrinterService.
     */
    private JsBridge bridge;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // The app reads the server address from this property, so it is set before any activity
        // starts.
        System.setProperty(ServerAddress.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Before
    public void bindPrinterService() {
        // Bluetooth and location permissions are granted before an activity checks them.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        PlayedPrinterKt.bindPrinterService();
        ReactApplicationContext context = new ReactApplicationContext(app);
        // The bridge wraps the same context that is installed as MainApplication.reactContext, so
        // events emitted through that context are recorded here.
        bridge = new JsBridge(context, Collections.emptyList());
        MainApplication.reactContext = context;
        // Empties Hawk so the recent list starts empty; the check for exactly one recent entry
        // depends on it.
        Hawk.deleteAll();
    }

    @After
    public void disconnect() throws InterruptedException {
        PlayedPrinterKt.drainPortQueue();
        PlayedPrinterKt.disconnectPrinter();
        // Drops the static context so later tests do not emit into this bridge.
        MainApplication.reactContext = null;
        // Resets the status kept on the shared XlabelPrintUtil before the next test.
        XlabelPrintUtil.getInstance().resetStatus();
        XlabelPrintUtil.getInstance().setPrinterDeviceRulesData(null);
    }

    @Test
    public void aWifiPrinterAddedByItsAddressConnectsAndIsDisconnectedFromTheNextVisit() throws Exception {
        // The printer accepts the connection and is closed when the try block ends.
        try (PlayedPrinter printer = new PlayedPrinter(9100)) {
            DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
            // Opens the add-printer dialog, which is then found as the latest dialog.
            activity.findViewById(R.id.tv_add_wifi_printer).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_group_name)).setText("127.0.0.1");
            dialog.findViewById(R.id.tv_connect_wifi_printer).performClick();
            // Each wait step advances the looper clock by 20 ms, so the delayed Wi-Fi check does
            // run.
            waitFor(activity::isFinishing);

            // The first recorded event is the connect status.
            assertEquals("connect_status", bridge.getEvents().get(0).name);
            JSONObject status = JSON.parseObject((String) bridge.getEvents().get(0).data);
            assertTrue(status.getBooleanValue("connect"));
            assertEquals("wifi", status.getString("connectType"));
            // Hawk holds the recent list as a JSON array string.
            JSONArray recent = JSON.parseArray(Hawk.get("connected_device_name"));
            assertEquals(1, recent.size());
            // The Wi-Fi entry is stored with deviceType 1; the Bluetooth test below expects 0.
            assertEquals(1, recent.getJSONObject(0).getIntValue("deviceType"));
            assertEquals("127.0.0.1", recent.getJSONObject(0).getString("deviceAddress"));

            // A new activity finds the connection still open and shows its address in
            // tv_current_ble_name.
            DeviceListActivity next = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
            assertEquals("127.0.0.1", ((TextView) next.findViewById(R.id.tv_current_ble_name)).getText().toString());
            next.findViewById(R.id.btn_disconnect).performClick();
            waitFor(next::isFinishing);
            // The printer saw its connection closed after the disconnect.
            assertTrue(printer.getHungUp());
            // reduce keeps the last connect_status event, the one sent after disconnecting.
            JsBridge.Event last = bridge.getEvents().stream().filter(e -> e.name.equals("connect_status"))
                    .reduce((a, b) -> b).get();
            assertFalse(JSON.parseObject((String) last.data).getBooleanValue("connect"));
        }
    }

    @Test
    public void aFoundBluetoothPrinterConnectsAndJoinsTheRecentList() throws Exception {
        DeviceListActivity activity = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:AB:12");
        shadowOf(device).setName("XP-365B");
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        // BluetoothClass has no public constructor, so it is built through reflection with the
        // imaging major class.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.Major.IMAGING)));
        // Announces the device as a search result would.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        // Runs the receiver so the found device reaches the list's adapter.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView found = activity.findViewById(R.id.rv_device_list);
        // Measures and lays the list out at 1000 by 1000, so a holder exists for position 0.
        found.measure(0, 0);
        found.layout(0, 0, 1000, 1000);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(activity::isFinishing);

        assertTrue(XlabelPrintUtil.getInstance().isBleDeviceConnected());
        assertEquals("00:11:22:33:AB:12", XlabelPrintUtil.getInstance().getConncectBleAddress());
        JSONObject recent = JSON.parseArray(Hawk.get("connected_device_name")).getJSONObject(0);
        assertEquals(0, recent.getIntValue("deviceType"));
        // The stored name is the device name with the last four hex digits of the address added:
        // "XP-365B" with "00:11:22:33:AB:12" gives "XP-365B-AB12".
        assertEquals("XP-365B-AB12", recent.getString("deviceName"));
        assertEquals("00:11:22:33:AB:12", recent.getString("deviceAddress"));
    }

    /**
     * Polls every 20 ms and moves the main looper clock 20 ms between checks, so delayed messages
     * run; fails after 10 seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // the Wi-Fi result is checked on a 1.2 s delay on the main looper
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
