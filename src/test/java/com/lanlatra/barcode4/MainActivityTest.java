/*
 * Drives the app's launcher activity under Robolectric and checks two start-up effects. The first
 * test calls JavaScript's RouteModule.startInit through a JsBridge and checks that it stores the
 * init flag, registers a connectivity receiver and hands the bound printer service's binder to
 * XlabelPrintUtil. The second checks that a Bluetooth ACL-connected broadcast at API level 30
 * leaves the device's name as XlabelPrintUtil's connected name. Both tests find the launcher
 * activity from the package manager's launch intent rather than naming a class. The default crash
 * handler that was in place when the test object was built is put back after each test.
 */
package com.lanlatra.barcode4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.JsBridge;
import com.lanlatra.barcode4.util.XlabelPrintUtil;

import net.posprinter.service.PosprinterService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The start: MainActivity from the launcher, then JavaScript's RouteModule.startInit runs doInit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This is the legacy connectivity broadcast action. A receiver that is absent after launch but
     * present after startInit shows that start-up began watching the network.
     */
    private static final Intent CONNECTIVITY_CHANGE = new Intent("android.net.conn.CONNECTIVITY_CHANGE");

    // doInit starts the crash reporter, whose handler would end the test process on a later test's stray exception
    private final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreCrashHandler() {
        // Runs after each test, even a failed one, so a handler installed during start-up cannot
        // outlive the test that installed it.
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void startInitFromJavaScriptBindsThePrinterServiceAndWatchesTheNetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starts the real PosprinterService and keeps its binder, so the final assertSame can
        // compare by identity.
        IBinder printer = Robolectric.setupService(PosprinterService.class).onBind(null);
        // Robolectric hands this binder to a bindService call whose intent matches this one;
        // without the mapping, the printer binding would receive no binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, PosprinterService.class),
                new ComponentName(app, PosprinterService.class), printer);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, which also brings up the
        // React host used below.
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class),
                launcher).setup();
        // Wraps the React context that the host created during setup; this only works once the
        // activity has been set up.
        JsBridge bridge = JsBridge.of(((ReactApplication) app).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext());
        // Launching alone must not register the receiver, so the check after startInit shows that
        // startInit did it.
        assertFalse(shadowOf(app).hasReceiverForIntent(CONNECTIVITY_CHANGE));

        // "[]" is the JSON argument array; startInit takes no arguments.
        bridge.call("RouteModule", "startInit", "[]");
        // Runs the work posted to the main looper so that the preference, the receiver and the
        // binding are all in place before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // The default of false makes a missing key fail the check.
        assertTrue(app.getSharedPreferences("init", Context.MODE_PRIVATE).getBoolean("init", false));
        assertTrue(shadowOf(app).hasReceiverForIntent(CONNECTIVITY_CHANGE));
        // The operator must be the very binder created from PosprinterService above, not merely an
        // equal object.
        assertSame(printer, XlabelPrintUtil.getInstance().getOperator());
    }

    @Test
    public void onAndroid11ABluetoothPrinterThatConnectsIsTakenUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class),
                launcher).setup();
        // The shadow adapter returns a device for any valid address; its name is set through the
        // shadow so the app's receiver can read it.
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("LP-58");
        // Android 11 has no BLUETOOTH_CONNECT permission: the app never holds it there
        int sdk = Build.VERSION.SDK_INT;
        // Pretends to be API level 30 (R) only while the broadcast is sent and handled.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            // An ACL-connected intent carrying the device extra, in the same shape the system
            // sends it.
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restored in finally, so later tests in the same JVM see the real level even if
            // sending throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        // The connected device's name becomes the printer's connected name.
        assertEquals("LP-58", XlabelPrintUtil.getInstance().getConnectedBleName());
    }
}
