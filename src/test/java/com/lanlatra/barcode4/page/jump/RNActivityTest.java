/*
 * Tests that open RNActivity with and without a "type" extra. The React context is taken from the
 * activity's root view, JavaScript's call to getType is made through JsBridge, and the single
 * event it emits is checked.
 */
package com.lanlatra.barcode4.page.jump;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.JsBridge;
import com.facebook.react.bridge.ReadableMap;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RNActivity's own React instance: JavaScript asks RNBridgeMoudle for the "type" the screen was opened with. */
@RunWith(RobolectricTestRunner.class)
public class RNActivityTest {

    /**
     * The ReactRootView is taken to be the first child of the content view; its current context is
     * what the bridge calls into.
     */
    private static JsBridge open(Intent intent) {
        RNActivity activity = Robolectric.buildActivity(RNActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ReactRootView root = (ReactRootView) content.getChildAt(0);
        return JsBridge.of(root.getReactInstanceManager().getCurrentReactContext());
    }

    @Test
    public void getTypeEmitsTheTypeExtraAsEventName() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RNActivity.class).putExtra("type", "ticket");
        JsBridge bridge = open(intent);
        // RNBridgeMoudle is the only native module the activity's instance registers.
        assertEquals(Collections.singletonList("RNBridgeMoudle"), bridge.getModuleNames());

        bridge.call("RNBridgeMoudle", "getType", "[]");

        List<JsBridge.Event> events = bridge.getEvents();
        assertEquals(1, events.size());
        assertEquals("EventName", events.get(0).name);
        // The event carries the extra under the key "key".
        assertEquals("ticket", ((ReadableMap) events.get(0).data).toHashMap().get("key"));
    }

    @Test
    public void withoutTheExtraTheKeyIsNull() throws Exception {
        JsBridge bridge = open(new Intent(RuntimeEnvironment.getApplication(), RNActivity.class));

        bridge.call("RNBridgeMoudle", "getType", "[]");

        ReadableMap data = (ReadableMap) bridge.getEvents().get(0).data;
        // With no extra, the map still holds "key", with a null value.
        assertEquals(Collections.singletonMap("key", null), data.toHashMap());
    }
}
