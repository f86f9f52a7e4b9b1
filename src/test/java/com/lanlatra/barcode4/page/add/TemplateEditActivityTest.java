/*
 * Opens the older label editor the way JavaScript does: it calls RouteModule through a JsBridge,
 * then builds the activity from the intent that call started. open, route and
 * forgetEarlierSubscribers are static so other tests can reuse them. Each open first unregisters
 * activities still on the default EventBus, then calls createTemplate or editTemplate, and idles
 * the main looper long enough for the elements to appear. The tests check element contents and
 * positions in dots, a template sized through the config screen, and a rotated config saved
 * unchanged.
 */
package com.lanlatra.barcode4.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.JsBridge;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.route.RoutePackage;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.widget.BaseControlView;
import com.lanlatra.barcode4.widget.TemplatePageView;
import com.lanlatra.barcode4.widget.XlabelBarCodeView;
import com.lanlatra.barcode4.widget.XlabelQrCodeView;
import com.lanlatra.barcode4.widget.XlabelTextView;
import com.lanlatra.barcode4.widget.XlabelViewPager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The older label editor, opened as JavaScript opens it through RouteModule.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditActivityTest {
    /**
     * A 40 by 30 label. For a new template, printDirection and paperType are also sent as
     * pageDirection and pageType.
     */
    private static final String CONFIG = "{\"name\":\"box\",\"width\":40,\"height\":30,\"gap\":2,"
            + "\"printDirection\":0,\"paperType\":1,\"machineType\":1,\"labelNum\":1}";
    /**
     * All values are strings. The first entry carries print settings, and its density 6 is later
     * read from the label background. The other three entries are a text, a barcode and a QR code,
     * read back as children 5, 6 and 7.
     */
    private static final String CONTENT = "["
            + "{\"elementType\":\"3\",\"printDensity\":\"6\",\"printSpeed\":\"2\"},"
            + "{\"elementType\":\"1\",\"x\":\"2\",\"y\":\"3\",\"width\":\"30\",\"height\":\"5\",\"content\":\"Apples\",\"textSize\":\"12\",\"inputDataType\":\"1\"},"
            + "{\"elementType\":\"2\",\"x\":\"2\",\"y\":\"10\",\"width\":\"30\",\"height\":\"10\",\"content\":\"123456\",\"barcodeType\":\"1\"},"
            + "{\"elementType\":\"7\",\"x\":\"30\",\"y\":\"20\",\"width\":\"8\",\"height\":\"8\",\"content\":\"https://example.org\",\"codeType\":\"2\"}]";

    /**
     * Opens the editor as JavaScript does: RouteModule.editTemplate for an older-format template, or
     * createTemplate for a new one (no content), then starts the screen that call asked for.
     */
    static ActivityController<TemplateEditActivity> open(String config, String content, int type) {
        forgetEarlierSubscribers();
        JsBridge bridge = route();
        try {
            // No content means a new template, so createTemplate is called with the config alone.
            if (content == null) {
                com.alibaba.fastjson.JSONObject bean = JSON.parseObject(config);
                // The config is sent to createTemplate with its direction and paper type copied
                // under the keys pageDirection and pageType.
                bean.put("pageDirection", bean.get("printDirection"));
                bean.put("pageType", bean.get("paperType"));
                bridge.call("RouteModule", "createTemplate", new JSONArray().put(bean.toJSONString()).toString());
            } else {
                // editTemplate takes a JSON array of config, content, type, then false and 1, in
                // that order.
                bridge.call("RouteModule", "editTemplate",
                        new JSONArray().put(config).put(content).put(type).put(false).put(1).toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The bridge starts the editor from the application, so the intent is taken from the
        // application's shadow and checked before it is built into a controller.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TemplateEditActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<TemplateEditActivity> controller = Robolectric.buildActivity(TemplateEditActivity.class, intent);
        // the start is also kept among the starts for a result: drop it there
        shadowOf(controller.get()).getNextStartedActivityForResult();
        controller.setup();
        // the elements are created 10 ms after start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller;
    }

    /**
     * Screens that earlier tests in this JVM left open still hear the EventBus (and one of them would
     * take an Excel event's rows before this editor): they stop listening.
     */
    public static void forgetEarlierSubscribers() {
        EventBus bus = EventBus.getDefault();
        try {
            // typesBySubscriber is EventBus's private map of registered subscribers, reached by
            // reflection to list them.
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            // The keys are copied into a new list first because unregister removes entries from
            // that same map during the loop.
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(bus)).keySet())) {
                // Only activities are dropped; any other subscriber stays registered.
                if (subscriber instanceof Activity) {
                    bus.unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** JavaScript's side of RouteModule. */
    static JsBridge route() {
        // Each call builds a new context, and JsBridge gets the modules RoutePackage creates for
        // it.
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        return new JsBridge(context, new RoutePackage().createNativeModules(context));
    }

    static TemplatePageView page(TemplateEditActivity activity) {
        XlabelViewPager pager = activity.findViewById(R.id.viewPager);
        // The pager's first child is the page being edited.
        return (TemplatePageView) pager.getChildAt(0);
    }

    @Test
    public void openingAnOlderTemplateShowsItsElements() {
        TemplateEditActivity activity = open(CONFIG, CONTENT, 1).get();
        TemplatePageView page = page(activity);

        // An empty page has 5 children: the background and four views of the page's own, as the
        // next test shows. The three elements make 8; the print-settings entry adds no view.
        assertEquals(8, page.getChildCount());
        // The elements follow those five in content order, at indexes 5, 6 and 7.
        XlabelTextView text = (XlabelTextView) page.getControlView(5);
        assertEquals("Apples", text.getContent());
        assertEquals(12f, text.getTextSize(), 0);
        assertEquals("123456", ((XlabelBarCodeView) page.getControlView(6)).getContent());
        assertEquals("https://example.org", ((XlabelQrCodeView) page.getControlView(7)).getContent());
        // 2 mm from the label's left edge at 8 dots a millimetre
        BaseControlView barcode = page.getControlView(6);
        // The barcode's x of 2 mm becomes 2 × 8 = 16 dots past the label's left edge.
        assertEquals(page.getLabelLeft() + 16, barcode.getParams().leftMargin);
        assertEquals(6, page.getLabelBackground().getPrintDensity());
        // 40 mm × 8 = 320 dots wide, and 30 mm × 8 = 240 dots high.
        assertTrue(page.getLabelWidth() == 320 && page.getLabelHeight() == 240);
    }

    @Test
    public void aTemplateMadeInTheConfigScreenOpensEmptyAtItsSize() throws Exception {
        // Stored before doCreateTemplate, which here starts the config screen whose intent is
        // built below.
        Hawk.put("drawing_board_entry_enable", false);
        Application app = RuntimeEnvironment.getApplication();
        route().call("RouteModule", "doCreateTemplate", "[]");
        Intent intent = shadowOf(app).getNextStartedActivity();
        TemplateConfigEditActivity config = Robolectric.buildActivity(TemplateConfigEditActivity.class, intent).setup().get();
        ((EditText) config.findViewById(R.id.et_label_name)).setText("Jar");
        ((EditText) config.findViewById(R.id.et_label_width)).setText("50");
        ((EditText) config.findViewById(R.id.et_label_height)).setText("25");

        // Saving a config that came without an extra starts the editor with it.
        config.findViewById(R.id.btn_save_template_config).performClick();

        Intent editor = shadowOf(config).getNextStartedActivity();
        assertEquals(TemplateEditActivity.class.getName(), editor.getComponent().getClassName());
        TemplateEditActivity activity = Robolectric.buildActivity(TemplateEditActivity.class, editor).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TemplatePageView page = page(activity);
        // 50 mm × 8 = 400 dots wide, and 25 mm × 8 = 200 dots high.
        assertEquals(400, page.getLabelWidth());
        assertEquals(200, page.getLabelHeight());
        // the background and the page's own four views, no element yet
        assertEquals(5, page.getChildCount());
        // The typed name reaches the editor inside the serialized config extra.
        assertEquals("Jar", ((TemplateConfigBean) editor.getSerializableExtra("data_template_config")).getName());
    }

    @Test
    public void theConfigOfARotatedTemplateSavedUnchangedKeepsItsSizeAndDirection() {
        // The width 40, height 30 and direction 90 are the values checked after saving.
        TemplateConfigBean rotated = new TemplateConfigBean("box", 40, 30, 2, 90, 1, 1, 1, 2.0F);
        rotated.setCanvasRotate(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateConfigEditActivity.class)
                .putExtra("data_template_config", rotated);
        TemplateConfigEditActivity config = Robolectric.buildActivity(TemplateConfigEditActivity.class, intent).setup().get();

        // Saved without any edit. A config that came in as an extra is returned as the screen's
        // result rather than opening the editor.
        config.findViewById(R.id.btn_save_template_config).performClick();
        // Runs the work the save posted before the result is read.
        shadowOf(Looper.getMainLooper()).idle();

        TemplateConfigBean saved = (TemplateConfigBean) shadowOf(config).getResultIntent().getSerializableExtra("data_template_config");
        assertEquals(40f, saved.getWidth(), 0);
        assertEquals(30f, saved.getHeight(), 0);
        // Size and direction come back as they were given, not swapped for the rotated canvas.
        assertEquals(90, saved.getPrintDirection());
    }
}
