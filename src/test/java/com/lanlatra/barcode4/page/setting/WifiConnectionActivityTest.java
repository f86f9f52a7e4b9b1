/*
 * Connects the Wi-Fi connection screen to a simulated printer listening on port 9100 at 127.0.0.1.
 * It checks the connect_status event sent to JavaScript, then opens the screen again and
 * disconnects. @Before binds the printer service and installs a fresh ReactApplicationContext as
 * MainApplication.reactContext, with a JsBridge that records emitted events. @After drains the
 * port queue, clears that context, resets XlabelPrintUtil's shared status and closes the printer,
 * so the singleton's connection does not carry over into other tests.
 */
package com.lanlatra.barcode4.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.react.bridge.JsBridge;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.util.PlayedPrinter;
import com.lanlatra.barcode4.util.PlayedPrinterKt;
import com.lanlatra.barcode4.util.XlabelPrintUtil;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Connecting to a Wi-Fi printer by its IP address from the network connection screen, and disconnecting. */
@RunWith(RobolectricTestRunner.class)
public class WifiConnectionActivityTest {
    private final PlayedPrinter printer = new PlayedPrinter(9100);
    /**
     * Records the events the screen sends to JavaScript. It is built with no native modules, so it
     * only collects events.
     */
    private JsBridge bridge;

    @Before
    public void bindPrinterService() {
        Application app = RuntimeEnvironment.getApplication();
        PlayedPrinterKt.bindPrinterService();
        ReactApplicationContext context = new ReactApplicationContext(app);
        bridge = new JsBridge(context, Collections.emptyList());
        MainApplication.reactContext = context;
    }

    @After
    public void close() {
        PlayedPrinterKt.drainPortQueue();
        MainApplication.reactContext = null;
        XlabelPrintUtil.getInstance().resetStatus();
        printer.close();
    }

    @Test
    public void aTypedAddressConnectsAndTheNextVisitDisconnects() throws Exception {
        WifiConnectionActivity activity = Robolectric.buildActivity(WifiConnectionActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ip_address)).setText("127.0.0.1");
        activity.findViewById(R.id.btn_connect).performClick();
        // The screen finishes itself once the connection attempt ends, so isFinishing is what the
        // test waits on.
        waitFor(activity::isFinishing);

        // The first event's data is a JSON string carrying the connection state, its type and the
        // address used.
        JSONObject status = JSON.parseObject((String) bridge.getEvents().get(0).data);
        assertEquals("connect_status", bridge.getEvents().get(0).name);
        assertTrue(status.getBooleanValue("connect"));
        assertEquals("wifi", status.getString("connectType"));
        assertEquals("127.0.0.1", status.getString("connectName"));

        // XlabelPrintUtil is still connected, so a fresh screen opens with the connected layout
        // and the current IP.
        WifiConnectionActivity next = Robolectric.buildActivity(WifiConnectionActivity.class).setup().get();
        assertEquals(View.VISIBLE, next.findViewById(R.id.layout_connected).getVisibility());
        assertEquals("127.0.0.1", ((TextView) next.findViewById(R.id.tv_current_ip_address)).getText().toString());
        next.findViewById(R.id.btn_disconnect).performClick();
        // Waits until the printer has seen the hang-up and the shared util reports no connection.
        // Only then is the layout checked.
        waitFor(() -> printer.getHungUp() && !XlabelPrintUtil.getInstance().isConnected());
        assertEquals(View.GONE, next.findViewById(R.id.layout_connected).getVisibility());
    }

    /**
     * Polls every 20 ms for up to 10 s. idleFor also advances the main looper's clock by 20 ms
     * each turn, so delayed posts come due within the limit.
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
