package com.lanlatra.barcode4.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.listenner.XlabelConnectListener;
import com.lanlatra.barcode4.util.PlayedPrinter;
import com.lanlatra.barcode4.util.UseZipUtil;
import com.lanlatra.barcode4.util.XlabelPrintUtil;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.service.PosprinterService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Printing a label from the older editor to a Wi-Fi printer that the test plays: the insert bar's
 * print opens the preview, and the preview's answer sends the job through TemplatePrintWorker.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateEditPrintTest {
    /**
     * A 40 x 30 mm label with a 2 mm gap and one label across; the SIZE line asserted below comes
     * from this width and height.
     */
    private static final String CONFIG = "{\"name\":\"print\",\"width\":40,\"height\":30,\"gap\":2,"
            + "\"printDirection\":0,\"paperType\":1,\"machineType\":1,\"labelNum\":1}";
    /**
     * A canvas element (elementType 3, as DrawingBoardActivityTest.CANVAS also begins a board),
     * then a text and a barcode; every value here is a string.
     */
    private static final String CONTENT = "[{\"elementType\":\"3\"},"
            + "{\"elementType\":\"1\",\"x\":\"2\",\"y\":\"3\",\"width\":\"30\",\"height\":\"5\",\"content\":\"Apples\",\"textSize\":\"14\",\"inputDataType\":\"1\"},"
            + "{\"elementType\":\"2\",\"x\":\"2\",\"y\":\"12\",\"width\":\"34\",\"height\":\"12\",\"content\":\"123456\",\"barcodeType\":\"1\"}]";

    // the label editor's Wi-Fi printers listen on port 9100
    private final PlayedPrinter printer = new PlayedPrinter(9100);
    /**
     * A process-wide singleton: the connection opened in connectPrinter stays in it until close
     * disconnects and resets it.
     */
    private final XlabelPrintUtil xpu = XlabelPrintUtil.getInstance();

    @Before
    public void connectPrinter() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // setupService creates a real PosprinterService, and registering its binder for this
        // component lets the app's bindService receive it inside the sandbox.
        PosprinterService service = Robolectric.setupService(PosprinterService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PosprinterService.class), service.onBind(new Intent()));
        // idle delivers the service connection that Robolectric posts to the main looper, so the
        // service is bound before connectByNet uses it.
        xpu.bind(app);
        idle();
        MainApplication.reactContext = null;
        UseZipUtil.getInstance().setUseZip(-1);
        // A one-slot array lets the listener set a flag that the lambda below reads, since both
        // need an effectively final reference.
        final boolean[] connected = {false};
        // The address reaches the PlayedPrinter above; onFailure does nothing, so a failed
        // connection shows up only as idleUntil's 20 s timeout.
        xpu.connectByNet("127.0.0.1", new XlabelConnectListener() {
            @Override
            public void onSuccess() {
                connected[0] = true;
            }

            @Override
            public void onFailure() {
            }
        });
        idleUntil(() -> connected[0]);
    }

    @After
    public void close() {
        final boolean[] done = {false};
        // Disconnecting is asynchronous as well, so the test waits for OnSucceed before resetting
        // the status and closing the printer.
        xpu.getOperator().DisconnectCurrentPort(callback(() -> done[0] = true));
        idleUntil(() -> done[0]);
        xpu.resetStatus();
        printer.close();
    }

    /**
     * Adapts a Runnable to TaskCallback and runs it only on success; a failure leaves the caller's
     * flag unset until idleUntil times out.
     */
    private static TaskCallback callback(Runnable done) {
        return new TaskCallback() {
            @Override
            public void OnSucceed() {
                done.run();
            }

            @Override
            public void OnFailed() {
            }
        };
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper in steps of 50 ms of its clock, and lets real threads run, until done. */
    private static void idleUntil(BooleanSupplier done) {
        // The limit is wall-clock time, while each round moves the looper clock by 50 ms; for
        // example, a message delayed by 1 s comes due after 20 rounds, about 0.4 s of real
        // sleeping.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new IllegalStateException("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * ISO-8859-1 maps each byte to the char of the same value (0 to 255), so the ASCII commands
     * read as text and charAt(i) & 0xFF gives back byte i of the bitmap.
     */
    private String text() {
        return new String(printer.received(), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void printingSendsTheLabelToThePrinter() {
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, CONTENT, 1).get();

        activity.findViewById(R.id.txt_print).performClick();
        // Print starts the preview for a result; the test waits rather than idling once, to allow
        // for work done before the start.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // the preview: one copy more, then print
        TemplateEditInsertTest.answer(activity, preview -> {
            assertEquals(PrintPreviewActivity.class, preview.getClass());
            preview.findViewById(R.id.ad_txt_space).findViewById(R.id.iv_add).performClick();
            idle();
            preview.findViewById(R.id.btn_print).performClick();
        });
        idleUntil(() -> text().contains("PRINT "));

        String sent = text();
        assertTrue(sent, sent.contains("SIZE 40 mm,30 mm"));
        assertTrue(sent.contains("CLS"));
        // PRINT 2 is the copy count after the preview added one copy.
        assertTrue(sent.contains("PRINT 2"));
        // the label is 320 dots (40 bytes) wide and 240 high; some of its dots are black
        Matcher bitmap = Pattern.compile("BITMAP 0,0,40,(\\d+),\\d+,").matcher(sent);
        assertTrue(bitmap.find());
        // The width of 40 bytes is fixed in the regex, the height comes from group 1 and the mode
        // field is skipped; bitmap.end() is the offset of the first data byte.
        int height = Integer.parseInt(bitmap.group(1));
        int black = 0;
        // The data runs row by row, 40 bytes per row; for example, a byte of 0xF0 has 4 one bits,
        // so it adds 8 - 4 = 4 black dots.
        for (int i = bitmap.end(); i < bitmap.end() + 40 * height; i++) {
            // a 0 bit is a black dot
            black += 8 - Integer.bitCount(sent.charAt(i) & 0xFF);
        }
        // A blank label would give 0 black dots, so more than 500 shows that the text and barcode
        // were drawn.
        assertTrue("black dots: " + black, black > 500);
    }

    @Test
    public void twoLabelsAcrossPrintSideBySide() {
        // labelNum 2 with multiLabelType 0 asks for two labels side by side in one print.
        String config = CONFIG.replace("\"labelNum\":1", "\"labelNum\":2,\"multiLabelType\":0");
        // Strips CONTENT's outer brackets so the elements can be nested twice, one inner array per
        // label; the second label gets different text and barcode data.
        String apples = CONTENT.substring(1, CONTENT.length() - 1);
        TemplateEditActivity activity = TemplateEditActivityTest.open(config,
                "[[" + apples + "],[" + apples.replace("123456", "654321").replace("Apples", "Pears") + "]]", 1).get();

        activity.findViewById(R.id.txt_print).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // This preview is answered with no extra copies.
        TemplateEditInsertTest.answer(activity, preview -> preview.findViewById(R.id.btn_print).performClick());
        idleUntil(() -> text().contains("PRINT "));

        // two 40 mm labels and the 2 mm gap: 656 dots, 82 bytes; the right label has black dots too
        String sent = text();
        Matcher bitmap = Pattern.compile("BITMAP 0,0,(\\d+),(\\d+),\\d+,").matcher(sent);
        assertTrue(sent, bitmap.find());
        int bytes = Integer.parseInt(bitmap.group(1));
        int height = Integer.parseInt(bitmap.group(2));
        assertEquals(82, bytes);
        int black = 0;
        for (int y = 0; y < height; y++) {
            // x runs from byte 41 to byte 81, the right label's half of each row; byte (y, x) sits
            // at bitmap.end() + y * 82 + x.
            for (int x = bytes / 2; x < bytes; x++) {
                black += 8 - Integer.bitCount(sent.charAt(bitmap.end() + y * bytes + x) & 0xFF);
            }
        }
        assertTrue("black dots: " + black, black > 500);
    }
}
