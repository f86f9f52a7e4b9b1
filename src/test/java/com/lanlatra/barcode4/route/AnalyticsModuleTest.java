/*
 * Sends a click event with a page name and a copy count through AnalyticsModule, as JavaScript
 * would. It then reads Robolectric's captured log for the FirebaseAnalytics tag and checks for
 * exactly one logEvent line that carries the event name and both parameters.
 */
package com.lanlatra.barcode4.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.JsBridge;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** A click that JavaScript reports through AnalyticsModule.clickAnalytics, logged as an analytics event. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsModuleTest {

    @Test
    public void clickAnalyticsLogsTheEventWithItsParameters() throws Exception {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // The modules come from AnalyticsPackage, so the test also covers that the package
        // registers AnalyticsModule.
        JsBridge bridge = new JsBridge(context, new AnalyticsPackage().createNativeModules(context));

        bridge.call("AnalyticsModule", "clickAnalytics", new JSONArray().put("print_click")
                .put(new JSONObject().put("page", "home").put("copies", 2)).toString());

        List<String> events = ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(log -> log.msg)
                .collect(Collectors.toList());
        assertEquals(1, events.size());
        String event = events.get(0);
        assertTrue(event.startsWith("logEvent print_click "));
        // The count 2 is logged as 2.0, so numeric parameters reach the log as floating-point
        // values.
        assertTrue(event.contains(" page=home") && event.contains(" copies=2.0"));
    }
}
