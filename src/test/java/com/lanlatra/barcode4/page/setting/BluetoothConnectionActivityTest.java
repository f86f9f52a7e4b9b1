/*
 * Connects to the printer stored as the recent Bluetooth device and checks the printer rules that
 * the connection fetched from a StubServer, and then stored on XlabelPrintUtil. One server serves
 * every test in the class, and its URL reaches the app through the ServerAddress.PROPERTY system
 * property. The rule values asserted are what the served data gives for the name TSC-AB12. After
 * each test the port queue is drained, the printer disconnected and the stored rules cleared,
 * because XlabelPrintUtil is a shared instance.
 */
package com.lanlatra.barcode4.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.ConnectedBean;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.dto.device.PrinterDeviceRulesData;
import com.lanlatra.barcode4.util.PlayedPrinterKt;
import com.lanlatra.barcode4.util.XlabelPrintUtil;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.function.BooleanSupplier;


import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The printer rules that a Bluetooth connect fetches from the replacement server (device/getSettings). */
@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectionActivityTest {
    /**
     * Static, so a single server, started in startServer, serves every test in the class.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // Set before any activity runs, so the app sends its requests to this server.
        System.setProperty(ServerAddress.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that later test classes do not use the address of a stopped server.
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @After
    public void disconnect() throws InterruptedException {
        // The queue is drained before the printer is disconnected.
        PlayedPrinterKt.drainPortQueue();
        PlayedPrinterKt.disconnectPrinter();
        // XlabelPrintUtil.getInstance() returns a shared instance, so rules stored by one test
        // would otherwise still be there in the next.
        XlabelPrintUtil.getInstance().setPrinterDeviceRulesData(null);
    }

    @Test
    public void connectingToTheRecentPrinterStoresTheRulesTheServerHasForItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The printer service is bound before the activity tries to connect.
        PlayedPrinterKt.bindPrinterService();
        // The recent printer that the activity offers is read from this Hawk key.
        Hawk.put("connectBt", new ConnectedBean("TSC-AB12", "00:11:22:33:AB:12"));

        BluetoothConnectionActivity activity = Robolectric.buildActivity(BluetoothConnectionActivity.class).setup().get();
        // The activity finishes once the connection has been made, which is the signal the wait
        // uses.
        activity.findViewById(R.id.recent).performClick();
        waitFor(activity::isFinishing);

        PrinterDeviceRulesData rules = XlabelPrintUtil.getInstance().getPrinterDeviceRulesData();
        assertEquals(0, rules.getCommandType());
        assertEquals(1, rules.getMachineType());
        assertEquals(1, rules.getPaperType());
        assertEquals(2f, rules.getGap(), 0f);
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
