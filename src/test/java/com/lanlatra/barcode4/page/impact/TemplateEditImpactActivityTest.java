/*
 * Robolectric checks of the dot-matrix ticket editor. open builds TemplateEditImpactActivity from
 * a config and element JSON. Each test then clicks buttons or taps elements and checks the page's
 * child views, the element JSON it would save, LitePal rows, Hawk settings or what reached the
 * stub server. The page owns five children of its own, so the first element is child 5, and the
 * element data has one entry ahead of the elements, so that element is entry 1. Every opened
 * editor goes into opened and is destroyed after the test by closeAll, while startClean resets
 * shared static state before it.
 */
package com.lanlatra.barcode4.page.impact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.bean.TemplateSaveBean;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.page.add.ScanResultActivity;
import com.lanlatra.barcode4.page.add.TemplateEditActivityTest;
import com.lanlatra.barcode4.page.add.TicketSelectMachineActivity;
import com.lanlatra.barcode4.page.add.TicketTemplateConfigEditActivity;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest;
import com.lanlatra.barcode4.util.ExcelUtil;
import com.lanlatra.barcode4.widget.BaseControlView;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JsBridge;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.bertsir.zbar.QRActivity;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.json.JSONArray;
import org.litepal.LitePal;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * The dot-matrix ticket editor, opened with the extras RouteModule.editTemplate puts in its Intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateEditImpactActivityTest {
    /**
     * Width and height are millimetres, going by the page size assertions. machineType 3 is what
     * the saved rows and uploads are checked against.
     */
    static final String CONFIG = "{\"name\":\"ticket\",\"width\":63,\"height\":40,\"gap\":0,"
            + "\"printDirection\":0,\"paperType\":1,\"machineType\":3,\"labelNum\":1}";
    /**
     * All values are strings. The elementType 3 entry carries the print density read back from the
     * label background, and the text and time entries become the page's children 5 and 6.
     */
    private static final String CONTENT = "["
            + "{\"elementType\":\"3\",\"printDensity\":\"6\",\"printSpeed\":\"2\"},"
            + "{\"elementType\":\"1\",\"x\":\"2\",\"y\":\"3\",\"width\":\"20\",\"height\":\"3\",\"content\":\"Apples\",\"textSize\":\"16\",\"inputDataType\":\"1\"},"
            + "{\"elementType\":\"9\",\"x\":\"2\",\"y\":\"12\",\"width\":\"10\",\"height\":\"3\"}]";

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // the app's OSS client is made at its start, for the server address it finds then
        server = StubServer.start(0);
        // The property is set before any editor opens and cleared after the class.
        System.setProperty(ServerAddress.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /**
     * The editors the tests opened: each hears EventBus events until it is destroyed.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startClean() throws Exception {
        cleanStart();
    }

    /**
     * Clears what earlier tests left in static state. ButterKnife's click debounce is one flag,
     * re-armed by a post to the main looper: a test that ended right after a click leaves every
     * button of the next one deaf. And screens that an earlier test never destroyed still hear the
     * EventBus, where they would take the editor's Excel and cover events too.
     */
    static void cleanStart() throws Exception {
        DrawingBoardActivityTest.butterknifeTakesTaps();
        TemplateEditActivityTest.forgetEarlierSubscribers();
    }

    @After
    public void closeEditors() {
        closeAll();
    }

    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            // Walks each controller through pause, stop and destroy so every editor reaches the
            // end of its lifecycle. The list is then emptied so a later test does not destroy the
            // same controller twice.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    static ActivityController<TemplateEditImpactActivity> open(String config, String content, int type) {
        Intent intent = new Intent();
        // The config goes in as a TemplateConfigBean parsed by fastjson, and the content as the
        // raw JSON string. Here type 1 goes with existing content and 0 with none, and isUpdate is
        // false in every case.
        intent.putExtra("data_template_config", JSON.parseObject(config, TemplateConfigBean.class));
        intent.putExtra("data_template_content", content);
        intent.putExtra("type", type);
        intent.putExtra("isUpdate", false);
        ActivityController<TemplateEditImpactActivity> controller =
                Robolectric.buildActivity(TemplateEditImpactActivity.class, intent).setup();
        // Registered before the wait, so closeAll destroys it even if the wait or a later assert
        // fails.
        opened.add(controller);
        // the elements are created 100 ms after start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return controller;
    }

    static TemplatePageViewImpact page(TemplateEditImpactActivity activity) {
        return activity.findViewById(R.id.base_template_page_view);
    }

    @Test
    public void openingATicketTemplateShowsItsElements() {
        TemplateEditImpactActivity activity = open(CONFIG, CONTENT, 1).get();
        TemplatePageViewImpact page = page(activity);

        // The page's five own children plus the text and time entries make 7; the density entry
        // adds no view.
        assertEquals(7, page.getChildCount());
        XlabelTextViewImpact text = (XlabelTextViewImpact) page.getControlView(5);
        assertEquals("Apples", text.getContent());
        assertEquals(16f, text.getTextSize(), 0);
        assertTrue(page.getControlView(6) instanceof XlabelTimeViewImpact);
        assertEquals(6, page.getLabelBackground().getPrintDensity());
        // 63 x 40 mm at the dot-matrix printer's 3.54 x 2.36 dots a millimetre
        assertEquals(223, page.getLabelWidth());
        assertEquals(94, page.getLabelHeight());
    }

    @Test
    public void theInsertBarAddsTextTimeAndSerialText() {
        // With no content and type 0, the page starts with only its five own children.
        TemplateEditImpactActivity activity = open(CONFIG, null, 0).get();
        TemplatePageViewImpact page = page(activity);

        // one tap a frame: the buttons ignore a second tap within the same one
        activity.findViewById(R.id.btn_insert_text).performClick();
        idle();
        activity.findViewById(R.id.btn_insert_time).performClick();
        idle();
        activity.findViewById(R.id.btn_insert_serial).performClick();
        idle();

        // Five own children plus three inserts make 8, with children 5, 6 and 7 in the order of
        // the taps.
        assertEquals(8, page.getChildCount());
        assertTrue(page.getControlView(5) instanceof XlabelTextViewImpact);
        assertTrue(page.getControlView(6) instanceof XlabelTimeViewImpact);
        XlabelTextViewImpact serial = (XlabelTextViewImpact) page.getControlView(7);
        // the serial text is selected, in the printer's small font, and counts from 001
        assertTrue(page.hasSelectedElement().getControlViewImpact() == serial);
        assertEquals(8.2f, serial.getTextSize(), 0);
        assertEquals("001", serial.getRealContent());
        // Index 4 adds four steps of one to 001 and keeps three digits, giving 005.
        page.setIndex(4);
        assertEquals("005", serial.getRealContent());
        JSONArray data = page.getElementData();
        // Entries 2 and 3 of the element data are the time, elementType 9, and the serial text,
        // whose inputDataType is 2.
        assertEquals("9", data.optJSONObject(2).optString("elementType"));
        assertEquals("2", data.optJSONObject(3).optString("inputDataType"));
    }

    @Test
    public void alignRightMovesTheTappedTextToTheTicketsRightEdgeAndUndoRedoTakeItBackAndForth() {
        TemplateEditImpactActivity activity = open(CONFIG, CONTENT, 1).get();
        TemplatePageViewImpact page = page(activity);
        BaseControlView text = page.getControlView(5);
        // Recorded before the tap so undo can be checked against the original margin.
        int left = text.getParams().leftMargin;
        tap(text);
        // A tap at the text's own corner selects just that element.
        assertEquals(1, page.hasSelectedElement().getCount());

        activity.findViewById(R.id.ll_align_right).performClick();
        idle();
        // Right alignment puts the text's right edge on the label's: labelLeft + labelWidth -
        // width, in the page's coordinates.
        int right = page.getLabelLeft() + page.getLabelWidth() - text.getWidth();
        assertEquals(right, text.getParams().leftMargin);
        // right > left shows the text actually moved.
        assertTrue(right > left);

        // Undo must restore the original margin and redo the aligned one; each click is followed
        // by an idle so the next is not swallowed by the debounce.
        activity.findViewById(R.id.ll_back).performClick();
        idle();
        assertEquals(left, text.getParams().leftMargin);
        activity.findViewById(R.id.ll_forward).performClick();
        idle();
        assertEquals(right, text.getParams().leftMargin);
    }

    @Test
    public void theEditPanelCentresTheWholeSelectionOnItsMiddle() {
        TemplateEditImpactActivity activity = open(CONFIG, CONTENT, 1).get();
        TemplatePageViewImpact page = page(activity);
        BaseControlView text = page.getControlView(5);
        BaseControlView time = page.getControlView(6);
        tap(text);
        TabLayout tabs = activity.findViewById(R.id.tab_work_layout);
        // Tab 1 holds txt_all, which adds the time to the selection for a count of two; tab 0
        // holds the alignment buttons.
        tabs.getTabAt(1).select();
        idle();
        activity.findViewById(R.id.txt_all).performClick();
        idle();
        assertEquals(2, page.hasSelectedElement().getCount());

        tabs.getTabAt(0).select();
        idle();
        activity.findViewById(R.id.iv_align_12).performClick();
        idle();

        // A middle is leftMargin plus half the width. Because the widths differ, equal middles
        // need at least one element to move, and integer halving needs the tolerance of 1.
        int textMiddle = text.getParams().leftMargin + text.getWidth() / 2;
        int timeMiddle = time.getParams().leftMargin + time.getWidth() / 2;
        assertTrue(text.getWidth() != time.getWidth());
        assertEquals(textMiddle, timeMiddle, 1);
    }

    @Test
    public void undoTakesAnInsertedTextAwayAndRedoBringsItBack() {
        TemplateEditImpactActivity activity = open(CONFIG, null, 0).get();
        TemplatePageViewImpact page = page(activity);
        activity.findViewById(R.id.btn_insert_text).performClick();
        idle();
        // Five own children plus the inserted text.
        assertEquals(6, page.getChildCount());

        activity.findViewById(R.id.ll_back).performClick();
        idle();
        assertEquals(5, page.getChildCount());
        activity.findViewById(R.id.ll_forward).performClick();
        idle();
        assertEquals(6, page.getChildCount());
        assertTrue(page.getControlView(5) instanceof XlabelTextViewImpact);
    }

    @Test
    public void savingAsAGuestStoresTheTicketLocally() {
        // user_id 0 takes the guest path, which saves to LitePal; no_prompt_again is set before
        // the editor opens.
        Hawk.put("user_id", 0);
        Hawk.put("no_prompt_again", true);
        // the React side that hears save_success
        ReactInstanceManager react = ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager();
        // The React context is started and idled before opening, so JsBridge has a current context
        // to record save_success on.
        react.createReactContextInBackground();
        idle();
        TemplateEditImpactActivity activity = open(CONFIG, null, 0).get();
        // A serial insert gives the saved data a content of 001 to look for.
        activity.findViewById(R.id.btn_insert_serial).performClick();
        idle();

        activity.findViewById(R.id.txt_svae).performClick();
        idle();

        // The name comes from CONFIG, so exactly one row named ticket must exist; machineType 3
        // and width 63 are copied from the config.
        List<TemplateSaveBean> rows = LitePal.where("name = ?", "ticket").find(TemplateSaveBean.class);
        assertEquals(1, rows.size());
        TemplateSaveBean row = rows.get(0);
        assertEquals(3, row.getMachineType());
        assertEquals(63f, row.getWidth(), 0);
        assertTrue(row.getData(), row.getData().contains("\"content\":\"001\""));
        // The cover is stored as a file path that must exist on disk.
        assertTrue(new File(row.getCover()).exists());
        assertTrue(activity.isFinishing());
        boolean told = false;
        // Scans every recorded bridge event; told stays true once any one is save_success.
        for (JsBridge.Event event : JsBridge.of(react.getCurrentReactContext()).getEvents()) {
            told |= event.name.equals("save_success");
        }
        assertTrue(told);
    }

    @Test
    public void choosingThe76mmPrinterOpensTheEditorOnA63mmTicket() {
        // first_time_use is set before the chooser opens.
        Hawk.put("first_time_use", true);
        TicketSelectMachineActivity chooser = Robolectric.buildActivity(TicketSelectMachineActivity.class).setup().get();

        chooser.findViewById(R.id.ll_products_76).performClick();
        idle();

        // The chooser starts the editor with its own Intent and finishes. Before that it stores 63
        // under ticker_machine_type and sets ticket_entrance in Hawk.
        Intent editor = shadowOf(chooser).getNextStartedActivity();
        assertEquals(TemplateEditImpactActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(chooser.isFinishing());
        assertEquals(63, (int) Hawk.get("ticker_machine_type", 0));
        assertTrue(Hawk.get("ticket_entrance", false));
        ActivityController<TemplateEditImpactActivity> controller =
                Robolectric.buildActivity(TemplateEditImpactActivity.class, editor).setup();
        opened.add(controller);
        TemplateEditImpactActivity activity = controller.get();
        idle();
        // 63 x 100 mm
        assertEquals(223, page(activity).getLabelWidth());
        // 100 × 2.36 is 236, on the same scale as the 40 mm ticket.
        assertEquals(236, page(activity).getLabelHeight());
    }

    @Test
    public void aNewTemplateOpenedWithoutAConfigGetsTheDefaultLabel() {
        // A null config and content with type 0 make the new-template case.
        TemplateEditImpactActivity activity = open(null, null, 0).get();

        TextView title = activity.findViewById(R.id.txt_title);
        // The title must match the add-label string resource, compared as text.
        assertEquals(activity.getString(R.string.title_add_label), title.getText().toString());
    }

    @Test
    public void theSettingsScreenOpensWithoutATemplateForANewOne() {
        // Built with no Intent extras, the settings screen still offers 63mm as the width hint.
        TemplateConfigEditImpactActivity config = Robolectric.buildActivity(TemplateConfigEditImpactActivity.class).setup().get();

        assertEquals("63mm", ((EditText) config.findViewById(R.id.et_label_width)).getHint().toString());
    }

    @Test
    public void aWiderTicketFromTheSettingsScreenWidensTheCanvas() {
        TemplateEditImpactActivity activity = open(CONFIG, CONTENT, 1).get();
        TemplatePageViewImpact page = page(activity);
        activity.findViewById(R.id.btn_set_template_config).performClick();
        idle();
        // The settings screen is started for result, so its Intent comes from the for-result
        // queue; that same Intent later pairs the result with the request.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TemplateConfigEditImpactActivity.class.getName(), settings.getComponent().getClassName());

        // parceled gives the screen its own copy of the config, as a real launch would.
        TemplateConfigEditImpactActivity config =
                Robolectric.buildActivity(TemplateConfigEditImpactActivity.class, parceled(settings)).setup().get();
        ((EditText) config.findViewById(R.id.et_label_name)).setText("wide ticket");
        ((EditText) config.findViewById(R.id.et_label_width)).setText("76");
        // Saving with the new name and a width of 76 finishes with RESULT_OK.
        config.findViewById(R.id.btn_save_template_config).performClick();
        idle();
        assertTrue(config.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(config).getResultCode());

        // The result Intent is parceled as well before it goes back to the editor.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, parceled(shadowOf(config).getResultIntent()));
        idle();
        // 76 mm at 3.54 dots a millimetre
        assertEquals(269, page.getLabelWidth());
        // 76 × 3.54 is 269.04, checked as 269, and the page then reports isHasEditTemplate as
        // true.
        assertTrue(page.isHasEditTemplate());
    }

    @Test
    public void theSerialPanelOfATappedTextMakesItASerialNumber() {
        TemplateEditImpactActivity activity = open(CONFIG, CONTENT, 1).get();
        TemplatePageViewImpact page = page(activity);
        XlabelTextViewImpact text = (XlabelTextViewImpact) page.getControlView(5);
        tap(text);

        // the tap shows the text's own panel
        Attribute76SerialTextModuleFragment panel = (Attribute76SerialTextModuleFragment) text.getAttributeModuleFragment();
        // The panel is this text's own fragment, and it must be showing after the tap.
        assertTrue(panel.isVisible());
        ((EditText) panel.getView().findViewById(R.id.edit_before)).setText("No.");
        ((EditText) panel.getView().findViewById(R.id.edit_start)).setText("007");
        ((EditText) panel.getView().findViewById(R.id.edit_serial)).setText("2");
        // The idle lets the three edits reach the text before it is read.
        idle();

        // Prefix No. plus start 007; index 1 adds one step of 2, giving 009.
        assertEquals("No.007", text.getRealContent());
        page.setIndex(1);
        assertEquals("No.009", text.getRealContent());
        // inputDataType 2 in entry 1 means the text is now saved as a serial.
        assertEquals("2", page.getElementData().optJSONObject(1).optString("inputDataType"));
    }

    @Test
    public void clearingTheStepOfASerialTextMakesItPlainTextAgain() {
        // A text saved as a serial, with start 007, prefix No. and a step of 2 in
        // transmutationValue.
        String serial = "[{\"elementType\":\"3\"},"
                + "{\"elementType\":\"1\",\"x\":\"2\",\"y\":\"3\",\"width\":\"20\",\"height\":\"3\",\"content\":\"007\","
                + "\"prefix\":\"No.\",\"inputDataType\":\"2\",\"transmutationValue\":\"2\"}]";
        TemplateEditImpactActivity activity = open(CONFIG, serial, 1).get();
        TemplatePageViewImpact page = page(activity);
        XlabelTextViewImpact text = (XlabelTextViewImpact) page.getControlView(5);
        // At index 0 the prefix and start show as No.007.
        assertEquals("No.007", text.getRealContent());
        tap(text);

        Attribute76SerialTextModuleFragment panel = (Attribute76SerialTextModuleFragment) text.getAttributeModuleFragment();
        ((EditText) panel.getView().findViewById(R.id.edit_serial)).setText("");
        idle();

        // no step is step 0: the start value, as a plain text that no ticket counts up
        assertEquals(1, text.getInputDataType());
        // With the step cleared the text is type 1, and index 3 still reads 007, now without the
        // prefix.
        page.setIndex(3);
        assertEquals("007", text.getRealContent());
        assertEquals("1", page.getElementData().optJSONObject(1).optString("inputDataType"));
    }

    @Test
    public void aScannedCodeBecomesATextOnTheTicket() throws Exception {
        // the camera's frame: a QR code
        BitMatrix code = new MultiFormatWriter().encode("LBL-0042", BarcodeFormat.QR_CODE, 200, 200);
        // The 200 by 200 matrix is copied pixel by pixel into a bitmap, black for set modules, and
        // written as a lossless PNG for the scanner to read.
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                frame.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "frame.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TemplateEditImpactActivity activity = open(CONFIG, null, 0).get();
        TemplatePageViewImpact page = page(activity);

        // The property names the frame image only while QRActivity is built; finally clears it so
        // no later test sees it.
        System.setProperty("barcode4.scan.image", image.getPath());
        try {
            // the camera permission was granted
            activity.doScanCodePermissionS();
            // QRActivity is built from the Intent the editor started, as if the camera permission
            // had just been granted.
            Robolectric.buildActivity(QRActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        } finally {
            System.clearProperty("barcode4.scan.image");
        }
        // The result screen was started for result from the editor, so the same Intent pairs the
        // result on return.
        Intent shown = shadowOf(activity).getNextStartedActivityForResult().intent;
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, shown).setup().get();
        result.findViewById(R.id.btn_set_result).performClick();
        idle();
        // The result screen's code and Intent go back to the editor, which adds a text holding the
        // decoded value as child 5 of six.
        shadowOf(activity).receiveResult(shown, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        idle();

        assertEquals(6, page.getChildCount());
        assertEquals("LBL-0042", ((XlabelTextViewImpact) page.getControlView(5)).getContent());
    }

    @Test
    public void savingWhenSignedInUploadsTheTicketAndItsCover() throws Exception {
        try {
            // user_id 12 takes the signed-in path, which uploads instead of saving to LitePal.
            // finally puts 0 back so later tests run as guests even if this one fails.
            Hawk.put("user_id", 12);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
            ReactInstanceManager react = ((ReactApplication) RuntimeEnvironment.getApplication())
                    .getReactNativeHost().getReactInstanceManager();
            react.createReactContextInBackground();
            // The replace renames the only "ticket" in CONFIG, so the upload can be found by name.
            TemplateEditImpactActivity activity = open(CONFIG.replace("ticket", "cloud ticket"), CONTENT, 1).get();

            activity.findViewById(R.id.txt_svae).performClick();
            // The upload runs off the main thread, so the loop sleeps in real time. Each round
            // advances the looper 50 ms, until the editor finishes or ten seconds pass.
            long end = System.currentTimeMillis() + 10_000;
            while (!activity.isFinishing() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }

            assertTrue(activity.isFinishing());
            // Picks, from everything the stub server received, the template named cloud ticket;
            // findFirst().get() fails the test if there is none.
            JsonObject template = server.templates().stream()
                    .filter(t -> t.get("name").getAsString().equals("cloud ticket")).findFirst().get();
            assertEquals(3, template.get("machineType").getAsInt());
            assertTrue(template.get("data").getAsString().contains("Apples"));
            String cover = template.get("cover").getAsString();
            // The cover url starts with the server's url; the rest is the key of the stored
            // object, which must hold bytes.
            assertTrue(cover, server.object(cover.substring(server.url().length())).length > 0);
            // On this path no LitePal row is written.
            assertEquals(0, LitePal.where("name = ?", "cloud ticket").find(TemplateSaveBean.class).size());
        } finally {
            Hawk.put("user_id", 0);
        }
    }

    @Test
    public void theSizeButtonsSwitchATappedTextBetweenThePrintersTwoFonts() {
        TemplateEditImpactActivity activity = open(CONFIG, CONTENT, 1).get();
        TemplatePageViewImpact page = page(activity);
        XlabelTextViewImpact text = (XlabelTextViewImpact) page.getControlView(5);
        tap(text);

        // Reducing from 16 gives the printer's small font, 8.2. The reduce icon then turns
        // color_757575, and a second reduce changes nothing.
        activity.findViewById(R.id.ll_reduce).performClick();
        idle();
        assertEquals(8.2f, text.getTextSize(), 0);
        // now only the larger font is left to choose
        ImageView reduce = activity.findViewById(R.id.img_reduce);
        assertEquals(activity.getColor(R.color.color_757575), reduce.getImageTintList().getDefaultColor());
        activity.findViewById(R.id.ll_reduce).performClick();
        idle();
        assertEquals(8.2f, text.getTextSize(), 0);

        // Enlarge goes back to 16, and the element data stores it as the float string 16.0.
        activity.findViewById(R.id.ll_enlarge).performClick();
        idle();
        assertEquals(16f, text.getTextSize(), 0);
        assertEquals("16.0", page.getElementData().optJSONObject(1).optString("textSize"));
    }

    @Test
    public void theInputTabBindsATappedTextToAnExcelColumn() throws Exception {
        TemplateEditImpactActivity activity = open(CONFIG, CONTENT, 1).get();
        TemplatePageViewImpact page = page(activity);
        XlabelTextViewImpact text = (XlabelTextViewImpact) page.getControlView(5);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // the Excel list screen reads the chosen file, and the editor hears of it
        ExcelUtil.getExcelData(sheet("Fruit", "Pears", "Plums").getPath(), null);
        // The idle delivers what getExcelData read to the editor before the text is tapped.
        idle();
        tap(text);

        ((TabLayout) activity.findViewById(R.id.tab_work_layout)).getTabAt(2).select();
        // Tab 2 holds rl_line, which opens a dialog whose btn_sure binds the tapped text to the
        // sheet.
        idle();
        activity.findViewById(R.id.rl_line).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        idle();

        // Type 3 is the Excel binding, keyed by the header Fruit. By default the text shows row 1,
        // Pears, and index 2 reads row 2, Plums, with the header at row 0.
        assertEquals(3, text.getInputDataType());
        assertEquals("Fruit", text.getExcelKey());
        assertEquals("Pears", text.getRealContent());
        page.setExcelIndex(2);
        assertEquals("Plums", text.getRealContent());
    }

    @Test
    public void moreFeedFromTheTicketSettingsIsSavedWithTheTicket() {
        Hawk.put("user_id", 0);
        Hawk.put("no_prompt_again", true);
        ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager()
                .createReactContextInBackground();
        // The config gains ticketMachineType 3 and paperFeedCount 16 under a new name. With it the
        // settings button opens TicketTemplateConfigEditActivity rather than the impact settings
        // screen, as the class check shows.
        String config = CONFIG.replace("\"name\":\"ticket\"", "\"name\":\"fed ticket\",\"ticketMachineType\":3,\"paperFeedCount\":16");
        TemplateEditImpactActivity activity = open(config, CONTENT, 1).get();
        activity.findViewById(R.id.btn_set_template_config).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TicketTemplateConfigEditActivity.class.getName(), settings.getComponent().getClassName());

        TicketTemplateConfigEditActivity ticket =
                Robolectric.buildActivity(TicketTemplateConfigEditActivity.class, parceled(settings)).setup().get();
        // One tap of iv_print_add raises the feed from 16 to 17 before saving.
        ticket.findViewById(R.id.iv_print_add).performClick();
        ticket.findViewById(R.id.btn_save_template_config).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(ticket).getResultCode());
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, parceled(shadowOf(ticket).getResultIntent()));
        idle();
        // Saved as a guest, the row must carry the feed and the ticket machine type from the
        // returned config.
        activity.findViewById(R.id.txt_svae).performClick();
        idle();

        TemplateSaveBean row = LitePal.where("name = ?", "fed ticket").find(TemplateSaveBean.class).get(0);
        assertEquals(17, row.getPaperFeedCount());
        assertEquals(3, row.getTicketMachineType());
    }

    /**
     * An .xls file whose first column holds the given header and cells, and a second column of
     * prices.
     */
    static File sheet(String... cells) throws IOException {
        // Row r gets cells[r] in column 0 and, below the Price header, r as text in column 1. For
        // example, sheet("Fruit", "Pears", "Plums") makes Fruit/Price, Pears/1, Plums/2.
        try (HSSFWorkbook workbook = new HSSFWorkbook()) {
            Sheet sheet = workbook.createSheet("data");
            for (int r = 0; r < cells.length; r++) {
                Row row = sheet.createRow(r);
                row.createCell(0).setCellValue(cells[r]);
                row.createCell(1).setCellValue(r == 0 ? "Price" : String.valueOf(r));
            }
            // The name is fixed under the import folder, so each call overwrites the previous
            // file.
            File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("import"), "fruits.xls");
            try (OutputStream out = new FileOutputStream(file)) {
                workbook.write(out);
            }
            return file;
        }
    }

    /**
     * The Intent as another screen receives it: Android parcels it on the way, so the two screens
     * hold different config objects.
     */
    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // The position is rewound to 0 after writing so createFromParcel reads from the start;
            // the parcel goes back to the pool in finally.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static void tap(View view) {
        // Down and up share the down time and land at (5, 5) in the view's own coordinates, 50 ms
        // apart. dispatchTouchEvent goes through the view's touch handling, where the page selects
        // elements, and the idle lets the posts that follow run.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
    }

    private static void idle() {
        // A full second of looper time runs every post due within it, including the re-arm of
        // ButterKnife's debounce, so the next click registers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
