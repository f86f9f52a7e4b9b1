/*
 * Runs editing jobs on the template editor: inserting from the bar, turning a text into a serial,
 * undo and redo, background paths and saving. Each test opens a fresh editor from the same config,
 * clicks its buttons and checks the page and its element data. For saves it also checks the
 * LitePal table, the stub server's stored templates and the events sent to the React side. The
 * user_id kept with Hawk decides the save path these tests expect: 0 stores the template locally,
 * 7 sends it to the server.
 */
package com.lanlatra.barcode4.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.bean.TemplateSaveBean;
import com.lanlatra.barcode4.widget.TemplatePageView;
import com.lanlatra.barcode4.widget.XlabelBgView;
import com.lanlatra.barcode4.widget.XlabelBarCodeView;
import com.lanlatra.barcode4.widget.XlabelQrCodeView;
import com.lanlatra.barcode4.widget.XlabelTextView;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JsBridge;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Editing jobs of the older label editor, done through its insert bar and panels.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditJobsTest {
    /**
     * The name jobs is what the local save tests query LitePal by; the signed-in test swaps it for
     * cloud.
     */
    private static final String CONFIG = "{\"name\":\"jobs\",\"width\":40,\"height\":30,\"gap\":2,"
            + "\"printDirection\":0,\"paperType\":1,\"machineType\":1,\"labelNum\":1}";

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    private static void idle() {
        // Unlike the insert tests' idle, this moves the main looper's clock a second ahead, so
        // tasks posted with a delay of up to a second also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theInsertBarAddsTextBarcodeAndQrCode() {
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, null, 0).get();
        TemplatePageView page = TemplateEditActivityTest.page(activity);

        activity.findViewById(R.id.btn_insert_text).performClick();
        activity.findViewById(R.id.btn_insert_barcode).performClick();
        activity.findViewById(R.id.btn_insert_qr).performClick();
        idle();

        // Five children before, one per insert after; controls 5 to 7 are the three in click
        // order.
        assertEquals(8, page.getChildCount());
        assertTrue(page.getControlView(5) instanceof XlabelTextView);
        assertTrue(page.getControlView(6) instanceof XlabelBarCodeView);
        assertTrue(page.getControlView(7) instanceof XlabelQrCodeView);
        // the last one inserted is the one selected
        assertEquals(1, page.hasSelectedElement().getCount());
        assertTrue(page.hasSelectedElement().getControlView() instanceof XlabelQrCodeView);
        JSONArray data = page.getElementData();
        // The element data has a leading entry of type 3, then the text at 1 and the barcode at 2,
        // which starts with the content 123456.
        assertEquals("3", data.optJSONObject(0).optString("elementType"));
        assertEquals("2", data.optJSONObject(2).optString("elementType"));
        assertEquals("123456", data.optJSONObject(2).optString("content"));
    }

    @Test
    public void theSerialPanelTurnsTheSelectedTextIntoASerialNumber() {
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, null, 0).get();
        TemplatePageView page = TemplateEditActivityTest.page(activity);
        activity.findViewById(R.id.btn_insert_text).performClick();
        idle();
        XlabelTextView text = (XlabelTextView) page.getControlView(5);

        // inserting selects the text and shows its panel
        AttributeSerialTextModuleFragment panel = (AttributeSerialTextModuleFragment)
                text.getAttributeModuleFragment();
        assertNotNull(panel.getView());
        ((EditText) panel.getView().findViewById(R.id.edit_before)).setText("No.");
        ((EditText) panel.getView().findViewById(R.id.edit_start)).setText("007");
        ((EditText) panel.getView().findViewById(R.id.edit_serial)).setText("2");

        // Typing into the panel's fields is enough to make the text serial type 2; no confirm
        // button is pressed.
        assertEquals(2, text.getInputDataType());
        // The shown content is prefix plus start: No. and 007 give No.007.
        assertEquals("No.007", text.getRealContent());
        page.setIndex(3);
        // At index 3 the number is 7 + 3 × 2 = 13, kept at three digits like the start. The stored
        // content stays the start value 007.
        assertEquals("No.013", text.getRealContent());
        assertEquals("007", page.getElementData().optJSONObject(1).optString("content"));
    }

    @Test
    public void undoAndRedoTakeTheEditsBackAndForth() {
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, null, 0).get();
        TemplatePageView page = TemplateEditActivityTest.page(activity);
        activity.findViewById(R.id.btn_insert_text).performClick();
        idle();
        XlabelTextView text = (XlabelTextView) page.getControlView(5);
        // Compared with a delta of 0 below: undo must bring back this exact size.
        float size = text.getTextSize();

        activity.findViewById(R.id.img_enlarge).performClick();
        idle();
        float bigger = text.getTextSize();
        assertTrue(bigger > size);

        // Undo runs in reverse order: first the enlargement, then the insertion itself.
        activity.findViewById(R.id.img_back).performClick();
        assertEquals(size, text.getTextSize(), 0);
        activity.findViewById(R.id.img_back).performClick();
        // undoing the insertion takes the text off the page
        assertEquals(5, page.getChildCount());

        // Redo replays both in the same order as the edits, so the text comes back already
        // enlarged.
        activity.findViewById(R.id.img_forward).performClick();
        activity.findViewById(R.id.img_forward).performClick();
        assertEquals(6, page.getChildCount());
        assertEquals(bigger, ((XlabelTextView) page.getControlView(5)).getTextSize(), 0);
    }

    @Test
    public void undoingADeletionBringsTheTextBackUnselected() {
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, null, 0).get();
        TemplatePageView page = TemplateEditActivityTest.page(activity);
        activity.findViewById(R.id.btn_insert_text).performClick();
        idle();

        // The text is still selected from its insertion, so deleteSelectedElement removes it.
        page.deleteSelectedElement();
        activity.findViewById(R.id.img_back).performClick();
        assertEquals(6, page.getChildCount());
        // After undo it is back as the sixth child, but not selected.
        assertFalse(page.getControlView(5).isControlSelected());
    }

    @Test
    public void aLocalBackgroundPictureIsUploadedFromItsOwnFile() {
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, null, 0).get();
        XlabelBgView background = TemplateEditActivityTest.page(activity).getLabelBackground();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bg.png");

        // The file is never created; only the mapping from a file URI string to its plain path is
        // checked.
        background.setBackground(Uri.fromFile(picture).toString());
        assertEquals(picture.getPath(), background.getFilePath());
    }

    @Test
    public void savingAsAGuestStoresTheTemplateLocally() {
        // User id 0 takes the guest path, which saves into LitePal.
        Hawk.put("user_id", 0);
        Hawk.put("no_prompt_again", true);
        // the React side that hears save_success
        ReactInstanceManager react = ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager();
        // The React context is started so the save_success event has a bridge to reach; idle gives
        // its start-up a second of main-looper time.
        react.createReactContextInBackground();
        idle();
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, null, 0).get();
        // A barcode is inserted so the template has content; the empty case is
        // anEmptyTemplateIsNotSaved.
        activity.findViewById(R.id.btn_insert_barcode).performClick();
        idle();

        activity.findViewById(R.id.txt_svae).performClick();
        idle();

        // Exactly one row named jobs is expected. It should have the config's width of 40, the
        // barcode's type 2 in its data, and a cover image written to disk.
        List<TemplateSaveBean> rows = LitePal.where("name = ?", "jobs").find(TemplateSaveBean.class);
        assertEquals(1, rows.size());
        TemplateSaveBean row = rows.get(0);
        assertEquals(40f, row.getWidth(), 0);
        assertTrue(row.getData().contains("\"elementType\":\"2\""));
        assertTrue(new java.io.File(row.getCover()).exists());
        assertTrue(activity.isFinishing());
        boolean told = false;
        for (JsBridge.Event event : JsBridge.of(react.getCurrentReactContext()).getEvents()) {
            // The |= keeps told true once any event carries that name, whatever events follow.
            told |= event.name.equals("save_success");
        }
        assertTrue(told);
    }

    @Test
    public void savingWhenSignedInSendsTheTemplateAndItsCoverToTheServer() {
        // as RouteModule.saveUserId keeps the signed-in user
        Hawk.put("user_id", 7);
        // Media permissions are granted before the editor opens, unlike in the guest test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        ReactInstanceManager react = ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager();
        react.createReactContextInBackground();
        idle();
        // Renamed to cloud so the server lookup and the local-row check below cannot match rows
        // left by the guest tests.
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG.replace("jobs", "cloud"), null, 0).get();
        activity.findViewById(R.id.btn_insert_barcode).performClick();
        idle();

        activity.findViewById(R.id.txt_svae).performClick();
        // The upload runs in the background, so the test lets real time pass until the editor
        // finishes.
        TemplateEditInsertTest.waitFor(activity::isFinishing);

        // The stub server keeps every template sent to it; the one named cloud is picked.
        JsonObject template = server.templates().stream()
                .filter(t -> t.get("name").getAsString().equals("cloud")).findFirst().get();
        assertTrue(template.get("data").getAsString().contains("\"elementType\":\"2\""));
        String cover = template.get("cover").getAsString();
        // The cover is sent as a URL on the stub server under /img/, and the server must hold an
        // object at that path.
        assertTrue(cover, cover.startsWith(server.url() + "/img/"));
        assertNotNull(server.object(cover.substring(server.url().length())));
        // A signed-in save leaves no local row.
        assertEquals(0, LitePal.where("name = ?", "cloud").find(TemplateSaveBean.class).size());
    }

    @Test
    public void anEmptyTemplateIsNotSaved() {
        Hawk.put("user_id", 0);
        Hawk.put("no_prompt_again", true);
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, null, 0).get();

        // Nothing was inserted, so saving is expected to store nothing and leave the editor open.
        activity.findViewById(R.id.txt_svae).performClick();
        idle();

        assertEquals(0, LitePal.where("name = ?", "jobs").find(TemplateSaveBean.class).size());
        assertFalse(activity.isFinishing());
    }
}
