/*
 * Finds a network printer by UDP search, opens its settings screen and connects to it. A
 * PlayedNetworkPrinter answers the search on loopback, and the HOST and PORT properties of
 * SearchAddress point the app's search at it. A PlayedPrinter accepts the connection made when the
 * row is tapped. Each test binds the printer service with no React context, and afterwards drains
 * and disconnects, clears the properties and closes the answering printer.
 */
package com.lanlatra.barcode4.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.NetworkPrinter;
import com.lanlatra.barcode4.config.SearchAddress;
import com.lanlatra.barcode4.util.PlayedNetworkPrinter;
import com.lanlatra.barcode4.util.PlayedPrinter;
import com.lanlatra.barcode4.util.PlayedPrinterKt;
import com.lanlatra.barcode4.util.XlabelPrintUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Finding network printers by the UDP search, opening one's settings and connecting to it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSearchActivityTest {
    /**
     * Answers searches with the given address, a MAC of six bytes that appears in the list as
     * "00:11:22:33:44:55", a netmask and a gateway.
     */
    private final PlayedNetworkPrinter searched = new PlayedNetworkPrinter("127.0.0.1",
            new byte[]{0x00, 0x11, 0x22, 0x33, 0x44, 0x55}, "127.0.0.1", "255.0.0.0", "127.0.0.254", false);

    @Before
    public void answerTheSearchOnLoopback() {
        // The search is sent to loopback and to the port where searched listens.
        System.setProperty(SearchAddress.HOST_PROPERTY, "127.0.0.1");
        System.setProperty(SearchAddress.PORT_PROPERTY, String.valueOf(searched.getPort()));
        // The printer service must be bound before the activity connects.
        PlayedPrinterKt.bindPrinterService();
        // The activity runs without a React context.
        MainApplication.reactContext = null;
    }

    @After
    public void close() throws InterruptedException {
        PlayedPrinterKt.drainPortQueue();
        PlayedPrinterKt.disconnectPrinter();
        System.clearProperty(SearchAddress.HOST_PROPERTY);
        System.clearProperty(SearchAddress.PORT_PROPERTY);
        // Closed last, after the properties that point at it are cleared.
        searched.close();
    }

    @Test
    public void theAnsweringPrinterIsListedAndATapConnectsToIt() throws Exception {
        try (PlayedPrinter printer = new PlayedPrinter(9100)) {
            ActivityController<NetworkSearchActivity> controller = Robolectric.buildActivity(NetworkSearchActivity.class).setup();
            NetworkSearchActivity activity = controller.get();
            RecyclerView list = activity.findViewById(R.id.printerList);
            // Waits until at least one search answer reaches the list.
            waitFor(() -> list.getAdapter().getItemCount() > 0);
            // Measures and lays the list out at 1000 by 1000, so a holder exists for position 0.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            // One answer yields exactly one row.
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("127.0.0.1", ((TextView) row.findViewById(R.id.ip_address)).getText().toString());
            assertEquals("00:11:22:33:44:55", ((TextView) row.findViewById(R.id.mac_address)).getText().toString());

            // The row's edit button opens NetworkSettingActivity with the found printer as a
            // Serializable "printer" extra.
            row.findViewById(R.id.edit).performClick();
            Intent settings = shadowOf(activity).getNextStartedActivity();
            assertEquals(NetworkSettingActivity.class.getName(), settings.getComponent().getClassName());
            NetworkPrinter chosen = (NetworkPrinter) settings.getSerializableExtra("printer");
            assertEquals("00:11:22:33:44:55", chosen.getMACAddress());

            // Tapping the row itself connects to that printer.
            row.performClick();
            waitFor(activity::isFinishing);
            assertEquals("127.0.0.1", XlabelPrintUtil.getInstance().getConnectedIpAddress());
            // The activity is destroyed inside the try block, while the printer is still open.
            controller.pause().stop().destroy();
        }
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
