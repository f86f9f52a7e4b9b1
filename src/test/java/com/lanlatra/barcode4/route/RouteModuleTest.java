/*
 * Builds MainActivity before each test and reaches its React context through the application's
 * React host. Each test then calls RouteModule methods through the bridge and checks the side
 * effects: which activity is started with which extras, values kept in Hawk and static fields,
 * commands sent to a played printer, and which screens finish. Every call goes through call(),
 * which idles the main looper afterwards so posted work has run before assertions. Started intents
 * are read one at a time from the shadow application, so each read consumes the next intent in
 * start order.
 */
package com.lanlatra.barcode4.route;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.JsBridge;
import com.lanlatra.barcode4.MainActivity;
import com.lanlatra.barcode4.PIPActivity;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.LocalGroupBean;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.config.XlabelConstant;
import com.lanlatra.barcode4.function.XlabelFolderActivity;
import com.lanlatra.barcode4.page.add.TemplateConfigEditActivity;
import com.lanlatra.barcode4.page.add.TemplateEditActivity;
import com.lanlatra.barcode4.page.add.TicketSelectMachineActivity;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.barcode4.page.impact.TemplateEditImpactActivity;
import com.lanlatra.barcode4.page.setting.BluetoothConnectionActivity;
import com.lanlatra.barcode4.util.PlayedPrinter;
import com.lanlatra.barcode4.util.PlayedPrinterKt;
import com.lanlatra.barcode4.util.XlabelPrintUtil;
import com.lanlatra.barcode4.util.port.BluetoothConstant;
import com.orhanobut.hawk.Hawk;

import java.util.Locale;

import net.posprinter.utils.PosPrinterDev;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What JavaScript opens and sets through RouteModule, from the main screen. Pending until RouteModule builds
 * (it names the three editors) and MainApplication registers RoutePackage.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the last test can check that the main screen finishes only on exitApp.
     */
    private MainActivity main;
    private JsBridge bridge;

    @Before
    public void startMainScreen() {
        // A fresh main screen for each test; the bridge below comes from the React context its
        // startup leaves on the host.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bridge = JsBridge.of(((ReactApplication) app).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext());
    }

    @Test
    public void startActivityFromJsOpensTheNamedScreenAndRefusesAnUnknownName() throws Exception {
        // Class names are relative to the app package, so function.XlabelFolderActivity resolves
        // to com.lanlatra.barcode4.function.XlabelFolderActivity. The second argument comes
        // through unchanged as the params extra.
        call("startActivityFromJS", "function.XlabelFolderActivity", "{\"type\":1}");

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(XlabelFolderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("{\"type\":1}", opened.getStringExtra("params"));
        // A name that resolves to no class throws JSApplicationIllegalArgumentException out of the
        // call itself rather than rejecting a promise.
        assertThrows(JSApplicationIllegalArgumentException.class, () -> call("startActivityFromJS", "page.Nowhere", ""));
    }

    @Test
    public void newTemplatesOpenTheEditorOrTheTemplateSettings() throws Exception {
        // The config JSON becomes a TemplateConfigBean carried in the data_template_config extra;
        // width 50 reads back as 50f.
        call("createTemplate", new JSONObject().put("name", "Jar").put("width", 50).put("height", 30)
                .put("gap", 2).put("machineType", 1).put("pageType", 1).toString());
        Intent editor = shadowOf(app).getNextStartedActivity();
        assertEquals(TemplateEditActivity.class.getName(), editor.getComponent().getClassName());
        TemplateConfigBean config = (TemplateConfigBean) editor.getSerializableExtra("data_template_config");
        assertEquals("Jar", config.getName());
        assertEquals(50f, config.getWidth(), 0f);

        // With no arguments, the module opens the template settings screen instead of the editor.
        call("doCreateTemplate");
        assertEquals(TemplateConfigEditActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTemplateOpensInTheEditorOfItsFormat() throws Exception {
        String labelConfig = new JSONObject().put("name", "Shelf").put("width", 40).put("height", 30)
                .put("machineType", 1).put("paperType", 1).put("labelNum", 1).toString();
        // A content list whose element carries no versionCode.
        String oldLabel = "[{\"elementType\":1,\"content\":\"Tea\"}]";
        String ticketConfig = new JSONObject().put("name", "Receipt").put("width", 80).put("height", 100)
                .put("machineType", 3).put("labelNum", 1).put("ticketMachineType", 2).toString();

        // The editor is chosen by content and config. A versionCode, whether in an array or a lone
        // object, leads to DrawingBoardActivity; plain element content leads to
        // TemplateEditActivity; the machineType 3 config leads to TemplateEditImpactActivity. The
        // type extra need not equal the third argument: 5 yields 2.
        call("editTemplate", labelConfig, "[{\"versionCode\":1}]", 1, false, 1);
        assertEditor(DrawingBoardActivity.class, 1);
        call("editTemplate", labelConfig, "{\"versionCode\":1}", 1, false, 1);
        assertEditor(DrawingBoardActivity.class, 1);
        call("editTemplate", labelConfig, oldLabel, 1, false, 1);
        assertEditor(TemplateEditActivity.class, 1);
        call("editTemplate", ticketConfig, oldLabel, 5, true, 1);
        assertEditor(TemplateEditImpactActivity.class, 2);
        // The stored 80 matches the ticket config's width, not its ticketMachineType of 2.
        assertEquals(Integer.valueOf(80), Hawk.get("ticker_machine_type"));

        // printTemplate opens TemplateEditActivity with type 3, and its reply has settled once
        // call() has idled the looper.
        JsBridge.Reply printing = call("printTemplate", labelConfig, oldLabel, 2, false, 0);
        assertEditor(TemplateEditActivity.class, 3);
        assertTrue(printing.isSettled());
    }

    @Test
    public void theSignedInUserTheLanguageAndTheUnitAreKept() throws Exception {
        call("saveUserId", 7, "token-7");
        call("setLanguage", 4);
        call("updateUnitOfMeasure", 1);

        // The saved id comes back as the reply's value.
        assertEquals(7, call("getUserId").getValue());
        // groups added now belong to a signed-in user
        bridge.call("TemplateModule", "addTemplateGroup", "[\"Shop\"]");
        assertEquals(0, LitePal.findAll(LocalGroupBean.class).get(0).getIsLocal());
        // Permissions are granted before the screen is built; the screen serves only to read the
        // locale a newly created activity gets.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Activity screen = Robolectric.buildActivity(BluetoothConnectionActivity.class).setup().get();
        // Language code 4 is expected to give a Korean locale on a screen created after the
        // change.
        assertEquals(Locale.KOREAN, screen.getResources().getConfiguration().getLocales().get(0));
        // Unit 1 is kept in two places: the static XlabelConstant.unit and Hawk under unit.
        assertEquals(1, XlabelConstant.unit);
        assertEquals(Integer.valueOf(1), Hawk.get("unit"));
    }

    @Test
    public void theSavedPrintModeIsSentToThePrinterAndAnsweredBack() throws Exception {
        // Bound before the played printer connects; the finally block disconnects even when an
        // assertion fails.
        PlayedPrinterKt.bindPrinterService();
        try (PlayedPrinter printer = new PlayedPrinter()) {
            printer.connect();
            // a Bluetooth printer of a model that takes the command, as MainActivity records it
            XlabelPrintUtil.getInstance().setPortType(PosPrinterDev.PortType.Bluetooth);
            XlabelPrintUtil.getInstance().setConnectedBleName("P11-2C4F");

            // Mode 1 is expected to reach the printer as the small-ticket print mode command.
            call("savePrintMode", 1);
            // Drained before received() is read, so the command from savePrintMode has reached the
            // played printer.
            PlayedPrinterKt.drainPortQueue();

            assertArrayEquals(BluetoothConstant.SET_DEVICE_PRINT_MODE_SMALL_TICKET, printer.received());
            // The saved mode reads back as 1.
            assertEquals(1, call("getPrintMode").getValue());
        } finally {
            PlayedPrinterKt.disconnectPrinter();
        }
    }

    @Test
    public void theNextScreenShowsItsTextsInTheChosenLanguage() throws Exception {
        // The settings screen is built after the language change, from the intent doCreateTemplate
        // started, so it picks up language 5.
        call("setLanguage", 5);
        call("doCreateTemplate");

        Activity settings = Robolectric.buildActivity(TemplateConfigEditActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Compares the whole tip text, so any part left in another language fails the test.
        assertEquals("複数行 ラベルの形状 ミラーモード", ((TextView) settings.findViewById(R.id.txt_tip)).getText().toString());
    }

    @Test
    public void startUpdateOpensTheStoreAndTicketPrintingOpensTheTicketPrinterChoice() throws Exception {
        // Only the action and target package of the intent are checked, not its URI.
        call("startUpdate", "https://example.com/app.apk");
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());

        // Consumes the next started intent, which works only because the store intent above has
        // already been read.
        call("ticketPrintButtonAction");
        assertEquals(TicketSelectMachineActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHelpVideoOpensOnceAndCloseSecondAndExitAppCloseTheScreens() throws Exception {
        call("playHelpVideo", "https://example.com/help.mp4", "https://example.com/help.png");
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(PIPActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://example.com/help.mp4", video.getStringExtra("url"));
        assertEquals("https://example.com/help.png", video.getStringExtra("videoCoverLink"));
        // The player is built from the very intent the module started, so its extras drive setup;
        // the VideoView is the first child of the layout's root view.
        ActivityController<PIPActivity> player = Robolectric.buildActivity(PIPActivity.class, video).setup();
        ViewGroup root = (ViewGroup) ((ViewGroup) player.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/help.mp4", shadowOf((VideoView) root.getChildAt(0)).getVideoURIString());

        call("playHelpVideo", "https://example.com/help.mp4", "https://example.com/help.png");
        // A second call while the player is open starts nothing, so there is no next intent.
        assertNull(shadowOf(app).getNextStartedActivity());

        // closeSecond finishes the player but leaves the main screen; exitApp then finishes the
        // main screen too.
        call("closeSecond");
        assertTrue(player.get().isFinishing());
        assertFalse(main.isFinishing());
        call("exitApp");
        assertTrue(main.isFinishing());
    }

    /**
     * Consumes the next started intent and checks its target class and its type extra. The default
     * of -1 makes a missing extra fail for any expected type.
     */
    private void assertEditor(Class<? extends Activity> editor, int type) {
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(editor.getName(), opened.getComponent().getClassName());
        assertEquals(type, opened.getIntExtra("type", -1));
    }

    /**
     * Packs the varargs into the JSON array the bridge expects, so call("setLanguage", 4) sends
     * [4]. Idling the main looper afterwards lets posted work run before the caller asserts.
     */
    private JsBridge.Reply call(String method, Object... args) throws Exception {
        JsBridge.Reply reply = bridge.call("RouteModule", method, new JSONArray(args).toString());
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }
}
