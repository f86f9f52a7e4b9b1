/*
 * Robolectric tests that print from the editor to a PlayedPrinter, a printer run inside the test
 * whose received bytes are read back as text and searched for command words: TSPL (SIZE, BITMAP,
 * PRINT n), ZPL (^XA, ^GF, ^PQ) and an ESC/POS raster picture. A StubServer is started once for
 * the class, and its address is placed in the ServerAddress system property. Before each test,
 * connect binds the printer service, connects the played printer and sets the port type;
 * afterwards, disconnect drains the port queue and closes the connection. Most tests open a
 * template, step through the preview screen with printThroughPreview, and then wait for the bytes
 * to arrive.
 */
package com.lanlatra.barcode4.page.drawingboard;

import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.boards;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.editTemplateIntent;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.idle;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.labels;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.open;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.openEmpty;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.tapMenu;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.waitFor;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardInputTest.dataType;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardInputTest.openPanel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.ExcelKeyBean;
import com.lanlatra.barcode4.page.add.PrintPreviewActivity;
import com.lanlatra.barcode4.util.PlayedPrinter;
import com.lanlatra.barcode4.util.PlayedPrinterKt;
import com.lanlatra.barcode4.util.XlabelPrintUtil;
import com.orhanobut.hawk.Hawk;

import net.posprinter.utils.PosPrinterDev;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** Printing from the editor through the preview screen, and quick print, to a played printer. */
@RunWith(RobolectricTestRunner.class)
// the label pictures are drawn for real, so that each copy's picture can be told apart
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class DrawingBoardPrintTest {
    /**
     * A single barcode label in the template's label JSON, used both by openBarcode and by quick
     * print.
     */
    private static final String BARCODE = "{\"lockLocation\":\"false\",\"controlType\":\"2\",\"takePrint\":\"true\",\"rotationAngle\":\"0\","
            + "\"elementType\":2,\"x\":2,\"y\":10,\"width\":30,\"height\":10,\"content\":\"123456789012\",\"barcodeType\":1,\"showText\":1}";

    /**
     * One server is shared by every test in the class and is stopped in stopServer.
     */
    private static StubServer server;
    /**
     * JUnit creates a new instance for each test, so each test gets its own played printer and its
     * own received bytes.
     */
    private final PlayedPrinter printer = new PlayedPrinter();
    /**
     * A singleton, so the port type set in connect stays in effect for the print code the test
     * triggers.
     */
    private final XlabelPrintUtil xpu = XlabelPrintUtil.getInstance();

    @BeforeClass
    public static void startServer() throws java.io.IOException {
        // Port 0 lets the system pick a free port, and url() reports the one it chose.
        server = StubServer.start(0);
        System.setProperty(com.lanlatra.barcode4.config.ServerAddress.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // The property is cleared so that later test classes do not see this server's address.
        System.clearProperty(com.lanlatra.barcode4.config.ServerAddress.PROPERTY);
    }

    /** The printer service bound as the app binds it, and a printer connected on the played port. */
    @Before
    public void connect() throws Exception {
        DrawingBoardActivityTest.butterknifeTakesTaps();
        // taps closer than 500 ms apart count as one (ClickUtil)
        Thread.sleep(600);
        Application app = RuntimeEnvironment.getApplication();
        ((com.facebook.react.ReactApplication) app).getReactNativeHost().getReactInstanceManager().createReactContextInBackground();
        PlayedPrinterKt.bindPrinterService();
        printer.connect();
        // A Wi-Fi printer is always reconnected on port 9100 before a print (testConnected); the
        // played printer listens elsewhere, so the connection counts as a cable one, which is
        // used as it is. The bitmap then goes in strips.
        xpu.setPortType(PosPrinterDev.PortType.USB);
    }

    @After
    public void disconnect() throws Exception {
        // the compression query of a receipt print, which the played printer leaves unanswered
        PlayedPrinterKt.drainPortQueue();
        PlayedPrinterKt.disconnectPrinter();
        printer.close();
    }

    String sent() {
        // ISO-8859-1 maps each byte to exactly one char, so binary bitmap data cannot break the
        // search for command words.
        return new String(printer.received(), StandardCharsets.ISO_8859_1);
    }

    static int count(String text, String part) {
        int n = 0;
        // The search restarts one character after each hit, so overlapping matches are counted:
        // "aa" occurs twice in "aaa".
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }

    /** Taps print, lets settings set up the preview screen, taps its print button and hands its answer back. */
    static void printThroughPreview(DrawingBoardActivity activity, Consumer<PrintPreviewActivity> settings) throws Exception {
        activity.findViewById(R.id.txt_print).performClick();
        // The preview may be started after the click returns, so the test waits for it to appear
        // before taking it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult preview = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(177, preview.requestCode);
        // The preview screen is built from the intent the editor sent and taken through the setup
        // lifecycle so that its views exist.
        PrintPreviewActivity screen = Robolectric.buildActivity(PrintPreviewActivity.class, preview.intent).setup().get();
        settings.accept(screen);
        idle();
        screen.findViewById(R.id.btn_print).performClick();
        // The print button finishes the preview. Its result code and intent are then handed back
        // to the editor, which is where the printing starts.
        assertTrue(screen.isFinishing());
        shadowOf(activity).receiveResult(preview.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The preview's copies: one more per tap on its plus button. */
    static void moreCopies(PrintPreviewActivity screen, int taps) {
        for (int i = 0; i < taps; i++) {
            screen.findViewById(R.id.ad_txt_space).findViewById(R.id.iv_add).performClick();
            // the button takes the next tap after the frame (butterknife's debouncing)
            idle();
        }
    }

    static DrawingBoardActivity openBarcode(String machine) throws Exception {
        // machine is a JSON fragment spliced into the template config, such as the machine type
        // and the receipt type.
        String config = "{\"name\":\"t\",\"width\":50,\"height\":40,\"paperType\":1," + machine + ",\"labelNum\":1}";
        DrawingBoardActivity activity = open(editTemplateIntent(config, "[" + BARCODE + "]"));
        waitFor(() -> boards(activity).size() == 1 && labels(boards(activity).get(0)).size() == 1);
        return activity;
    }

    @Test
    public void aLabelPrinterGetsTsplWithTheCopies() throws Exception {
        DrawingBoardActivity activity = openBarcode("\"machineType\":1");

        printThroughPreview(activity, screen -> moreCopies(screen, 1));

        waitFor(() -> sent().contains("PRINT"));
        String sent = sent();
        assertTrue(sent, sent.contains("SIZE 50 mm,40 mm"));
        assertTrue(sent, sent.contains("BITMAP"));
        // A single tap on the plus button gives PRINT 2, so the copy count starts at 1.
        assertTrue(sent, sent.contains("PRINT 2"));
    }

    @Test
    public void theZplCommandSettingSendsZpl() throws Exception {
        // A stored value of 1 here selects ZPL output. It is deleted in finally so that other
        // tests print with the default setting.
        Hawk.put("print_command_type", 1);
        try {
            DrawingBoardActivity activity = openBarcode("\"machineType\":1");

            printThroughPreview(activity, screen -> { });

            // the size goes first as a label format of its own: wait for the copies that end the label
            waitFor(() -> sent().contains("^PQ"));
            String sent = sent();
            // Nothing comes before the first label format, not even a size command in another
            // language.
            assertTrue(sent, sent.startsWith("^XA"));
            assertTrue(sent, sent.contains("^GF"));
            assertFalse(sent, sent.contains("SIZE"));
        } finally {
            Hawk.delete("print_command_type");
        }
    }

    @Test
    public void aReceiptPrinterGetsEscPosRaster() throws Exception {
        DrawingBoardActivity activity = openBarcode("\"machineType\":2,\"ticketMachineType\":0");

        printThroughPreview(activity, screen -> { });

        // GS v 0: a raster picture
        waitFor(() -> sent().contains("\u001dv0"));
        // A receipt printer gets no TSPL size command.
        assertFalse(sent(), sent().contains("SIZE"));
    }

    @Test
    public void serialNumbersPrintOneJobPerCopyEachWithItsNumber() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 0);
        openPanel(activity);
        // Selects serial numbers as the text's data source, and then fills in a start value of 7
        // and a step of 1.
        dataType(activity, 2);
        ((android.widget.EditText) activity.findViewById(R.id.edit_start)).setText("7");
        ((android.widget.EditText) activity.findViewById(R.id.edit_serial)).setText("1");
        // the fields reach the label after a pause in typing
        waitFor(() -> "7".equals(DrawingBoardInputTest.textView(labels(boards(activity).get(0)).get(0)).getContent()));

        printThroughPreview(activity, screen -> moreCopies(screen, 2));

        // Two extra copies make three jobs, each ending in PRINT 1. Splitting on that command
        // yields each job's bytes so that they can be compared.
        waitFor(() -> count(sent(), "PRINT 1") == 3);
        // three different pictures: 7, 8 and 9
        String[] jobs = sent().split("PRINT 1\r\n");
        assertFalse(jobs[0].equals(jobs[1]));
        assertFalse(jobs[1].equals(jobs[2]));
    }

    @Test
    public void excelRowsFromStartToEndPrintOneJobPerRow() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        // This menu item starts the folder screen for a result. The test answers it with result
        // code 1 and the extras the editor reads for an Excel source.
        tapMenu(activity, 0, 9);
        ShadowActivity.IntentForResult folder = shadowOf(activity).getNextStartedActivityForResult();
        // what XlabelFolderActivity hands back for the column "name" of a three-row sheet
        ArrayList<List<String>> rows = new ArrayList<>();
        rows.add(Arrays.asList("Apple"));
        rows.add(Arrays.asList("Pear"));
        rows.add(Arrays.asList("Plum"));
        shadowOf(activity).receiveResult(folder.intent, 1, new Intent()
                .putStringArrayListExtra("key", new ArrayList<>(Arrays.asList("name")))
                .putIntegerArrayListExtra("postions", new ArrayList<>(Arrays.asList(0)))
                .putExtra("path", "/sdcard/fruit.xls").putExtra("showkey", false).putExtra("excelData", rows)
                .putParcelableArrayListExtra("excelKeyData", new ArrayList<>(Arrays.asList(new ExcelKeyBean("name", 0))))
                .putExtra("dataMaxLineCount", 3).putExtra("excelName", "fruit.xls"));
        // Handing back the sheet adds one label bound to the "name" column.
        waitFor(() -> labels(boards(activity).get(0)).size() == 1);
        // the new label is laid out in the next frames
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));

        // rows 2 to 3
        Thread.sleep(600);
        // The preview's start and end fields are set to 2 and 3, which selects two of the three
        // rows.
        printThroughPreview(activity, screen -> {
            ((android.widget.EditText) screen.findViewById(R.id.et_start)).setText("2");
            ((android.widget.EditText) screen.findViewById(R.id.et_end)).setText("3");
        });

        // Two rows make two jobs, and their pictures differ because each row holds a different
        // name.
        waitFor(() -> count(sent(), "PRINT 1") == 2);
        String[] jobs = sent().split("PRINT 1\r\n");
        assertFalse(jobs[0].equals(jobs[1]));
    }

    @Test
    public void quickPrintFromTheHomeScreenPrintsWithoutShowingTheEditor() throws Exception {
        com.facebook.react.bridge.JsBridge bridge = com.facebook.react.bridge.JsBridge.of(
                com.lanlatra.barcode4.MainApplication.getReactContext());
        String config = "{\"name\":\"t\",\"width\":50,\"height\":40,\"paperType\":1,\"machineType\":1,\"labelNum\":1}";

        // printTemplate is called through the React bridge with a template config and a label
        // array that includes the canvas entry. The reply settles at once and starts
        // DrawingBoardActivity.
        com.facebook.react.bridge.JsBridge.Reply reply = bridge.call("RouteModule", "printTemplate", new org.json.JSONArray().put(config)
                .put("[" + DrawingBoardActivityTest.CANVAS + "," + BARCODE + "]").put(1).put(false).put(0).toString());
        assertTrue(reply.isSettled());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DrawingBoardActivity.class.getName(), started.getComponent().getClassName());
        // The editor is opened from the intent that quick print started. It sends the print
        // without the preview screen and then finishes itself, so the test waits until it is
        // finishing.
        DrawingBoardActivity activity = open(started);

        waitFor(() -> sent().contains("PRINT"));
        assertTrue(sent(), sent().contains("SIZE 50 mm,40 mm"));
        waitFor(activity::isFinishing);
    }
}
