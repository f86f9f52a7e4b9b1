/*
 * Tells BluetoothModule to hide phones and audio-video devices. It then opens the Bluetooth
 * connection screen and broadcasts three found devices of different major classes, and only the
 * imaging device may reach the list's adapter. The scan and location permissions are granted
 * before anything starts. found builds each device through Robolectric's shadow and idles the main
 * looper, so the screen handles each broadcast before the next one is sent.
 */
package com.lanlatra.barcode4.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.JsBridge;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.page.setting.BluetoothConnectionActivity;
import com.library.base.util.recyclerview.QuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The kinds of Bluetooth device that JavaScript hides from the device search (BluetoothModule). */
@RunWith(RobolectricTestRunner.class)
public class BluetoothModuleTest {

    @Test
    public void hiddenDeviceKindsAreLeftOutOfTheSearchResults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        ReactApplicationContext context = new ReactApplicationContext(app);
        JsBridge bridge = new JsBridge(context, new BluetoothPackage().createNativeModules(context));

        // The one argument is itself a JSON array encoded as a string, hence the double escaping.
        // The module receives the text ["phone","audioVideo"].
        bridge.call("BluetoothModule", "setHiddenBluetoothType", "[\"[\\\"phone\\\",\\\"audioVideo\\\"]\"]");
        // The screen is created after the hidden types are set, so it starts with the filter
        // already in place.
        BluetoothConnectionActivity activity = Robolectric.buildActivity(BluetoothConnectionActivity.class).setup().get();
        found(app, "00:11:22:33:44:01", "Pixel", BluetoothClass.Device.Major.PHONE);
        found(app, "00:11:22:33:44:02", "Headset", BluetoothClass.Device.Major.AUDIO_VIDEO);
        found(app, "00:11:22:33:44:03", "XP-365B", BluetoothClass.Device.Major.IMAGING);

        RecyclerView list = activity.findViewById(R.id.device_list);
        QuickAdapter<?> adapter = (QuickAdapter<?>) list.getAdapter();
        assertEquals(1, adapter.getData().size());
        assertEquals("XP-365B", ((BluetoothDevice) adapter.getData().get(0)).getName());
    }

    /** A classic Bluetooth device that the search reports. */
    private static void found(Application app, String address, String name, int majorClass) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        // BluetoothClass is built by reflection from an int, here just the major class. The shadow
        // then reports it for the device.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, majorClass)));
        // A discovery reports each device with an ACTION_FOUND broadcast carrying EXTRA_DEVICE,
        // and the screen receives it the same way here.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
