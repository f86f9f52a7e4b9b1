/*
 * Drives the network settings screen against a simulated printer on the loopback address. The
 * screen shows the printer's IP, mask, gateway and DHCP flag, and a save sends a new IP back to
 * it. The printer field is built fresh for each test and answers on its own port. The @Before hook
 * points the SearchAddress host and port system properties at that printer, and @After clears them
 * and closes it, so no test inherits another's target. The screen's replies arrive off the main
 * thread, so every check waits through waitFor, which polls while idling the main looper.
 */
package com.lanlatra.barcode4.page.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.NetworkPrinter;
import com.lanlatra.barcode4.config.SearchAddress;
import com.lanlatra.barcode4.util.PlayedNetworkPrinter;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reading a network printer's address settings and giving it a new IP address. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSettingActivityTest {
    /**
     * These are the address settings the simulated printer starts with, and the screen must show
     * exactly these values. Its six bytes are the same values as the "00:11:22:33:44:55" text the
     * intent carries.
     */
    private final PlayedNetworkPrinter printer = new PlayedNetworkPrinter("127.0.0.1",
            new byte[]{0x00, 0x11, 0x22, 0x33, 0x44, 0x55}, "192.168.1.87", "255.255.255.0", "192.168.1.1", false);

    @Before
    public void answerOnLoopback() {
        System.setProperty(SearchAddress.HOST_PROPERTY, "127.0.0.1");
        System.setProperty(SearchAddress.PORT_PROPERTY, String.valueOf(printer.getPort()));
    }

    @After
    public void close() {
        System.clearProperty(SearchAddress.HOST_PROPERTY);
        System.clearProperty(SearchAddress.PORT_PROPERTY);
        printer.close();
    }

    @Test
    public void theScreenShowsThePrinterSettingsAndSavesANewAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, NetworkSettingActivity.class)
                .putExtra("printer", new NetworkPrinter("127.0.0.1", "00:11:22:33:44:55"));
        NetworkSettingActivity activity = Robolectric.buildActivity(NetworkSettingActivity.class, intent).setup().get();
        EditText ip = activity.findViewById(R.id.ip);
        EditText mask = activity.findViewById(R.id.mask);
        EditText gateway = activity.findViewById(R.id.gateway);
        // The fields are filled asynchronously. Waiting for both the expected IP and a non-empty
        // gateway means the assertions below read fields that have already been filled.
        waitFor(() -> ip.getText().toString().equals("192.168.1.87") && gateway.length() > 0);
        assertEquals("255.255.255.0", mask.getText().toString());
        assertEquals("192.168.1.1", gateway.getText().toString());
        assertFalse(((SwitchCompat) activity.findViewById(R.id.dhcp)).isChecked());

        ip.setText("192.168.1.200");
        // Appending 'x' leaves the mask unchanged, so the field refuses that character. The mask
        // that is later saved is still 255.255.255.0.
        mask.getText().append('x');
        assertEquals("255.255.255.0", mask.getText().toString());
        activity.findViewById(R.id.btn_save).performClick();
        // The success toast marks the end of the save round trip. Only after it appears are the
        // printer's stored values read.
        waitFor(() -> activity.getString(R.string.successfully_set).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("192.168.1.200", printer.getIp());
        assertEquals("255.255.255.0", printer.getMask());
        // DHCP stays off because the switch was never touched between loading and saving.
        assertFalse(printer.getDhcp());
    }

    /**
     * Polls the condition every 20 ms for up to 10 s. Each turn idles the main looper so that UI
     * updates posted from background work get to run. Once the deadline passes, the assertTrue
     * fails with "timed out".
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
