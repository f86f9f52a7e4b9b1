/*
 * Tests that drive the dot-matrix template editor through a real print and check the bytes a
 * played printer receives. Each test opens the editor, taps print, waits for the preview to be
 * started for a result, and answers it with an intent holding count, density and speed (plus start
 * and end rows for Excel data). The print then runs off the main thread, so the test polls with
 * idleUntil until the printer has received the trailing feed once per ticket. The bytes are then
 * cut apart with indexOf and count to inspect reset codes, bit-image bands and feeds. The printer
 * is connected in connectPrinter and closed in close.
 */
package com.lanlatra.barcode4.page.impact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.page.add.PrintPreviewActivity;
import com.lanlatra.barcode4.util.ExcelUtil;
import com.lanlatra.barcode4.util.PlayedPrinter;
import com.lanlatra.barcode4.util.PlayedPrinterKt;
import com.lanlatra.barcode4.util.XlabelPrintUtil;
import com.lanlatra.barcode4.widget.BaseControlView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.posprinter.utils.PosPrinterDev;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Printing a ticket from the dot-matrix editor: the insert bar's print opens the preview, and the
 * preview's answer sends the ticket through TemplatePrintWorkerImpact to a printer played on
 * 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateEditImpactPrintTest {
    /**
     * One text element "Apples" placed at x 2, y 3 with width 20 and height 3, after an entry of
     * type 3; the editor shows the placed text as control view 5.
     */
    private static final String CONTENT = "[{\"elementType\":\"3\"},"
            + "{\"elementType\":\"1\",\"x\":\"2\",\"y\":\"3\",\"width\":\"20\",\"height\":\"3\",\"content\":\"Apples\",\"textSize\":\"16\",\"inputDataType\":\"1\"}]";

    /**
     * The same text element with empty content, filled from the Fruit column of a sheet at
     * position 0, so each sheet row gives different text.
     */
    private static final String EXCEL_CONTENT = "[{\"elementType\":\"3\"},"
            + "{\"elementType\":\"1\",\"x\":\"2\",\"y\":\"3\",\"width\":\"20\",\"height\":\"3\",\"content\":\"\",\"textSize\":\"16\","
            + "\"inputDataType\":\"3\",\"excelKey\":\"Fruit\",\"excelPos\":\"0\"}]";

    /** A 63 x 100 mm ticket whose last text is 80 mm down. */
    private static final String TALL_CONFIG = TemplateEditImpactActivityTest.CONFIG.replace("\"height\":40", "\"height\":100");
    /**
     * Four placed elements, with the last at x 20, y 80; they become control views 5 to 8, and
     * view 8 is the one checked for position.
     */
    private static final String TALL_CONTENT = "[{\"elementType\":\"3\"},"
            + "{\"elementType\":\"1\",\"x\":\"4\",\"y\":\"4\",\"width\":\"40\",\"height\":\"6\",\"content\":\"MANGO JUICE\",\"textSize\":\"16\",\"inputDataType\":\"1\"},"
            + "{\"elementType\":\"1\",\"x\":\"4\",\"y\":\"14\",\"width\":\"30\",\"height\":\"4\",\"content\":\"PRICE 2.45\",\"textSize\":\"8.2\",\"inputDataType\":\"1\"},"
            + "{\"elementType\":\"9\",\"x\":\"4\",\"y\":\"24\",\"width\":\"30\",\"height\":\"4\"},"
            + "{\"elementType\":\"1\",\"x\":\"20\",\"y\":\"80\",\"width\":\"40\",\"height\":\"6\",\"content\":\"THANK YOU\",\"textSize\":\"16\",\"inputDataType\":\"1\"}]";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A shared singleton, so the port type set below carries into every test of this class.
     */
    private final XlabelPrintUtil xpu = XlabelPrintUtil.getInstance();
    private final PlayedPrinter printer = new PlayedPrinter();

    @Before
    public void connectPrinter() throws Exception {
        TemplateEditImpactActivityTest.cleanStart();
        PlayedPrinterKt.bindPrinterService();
        MainApplication.reactContext = null;
        // Connected before any print so that bytes sent by the editor are recorded from the first
        // one.
        printer.connect();
        // The editor redials a Wi-Fi printer on port 9100 before printing; the printer played on
        // a free port stays on the port already open, as a Bluetooth printer does.
        xpu.setPortType(PosPrinterDev.PortType.Bluetooth);
    }

    @After
    public void close() {
        // Activities are closed before the printer service is disconnected and the played printer
        // shut, so no print is still writing to a closed socket.
        TemplateEditImpactActivityTest.closeAll();
        PlayedPrinterKt.disconnectPrinter();
        printer.close();
    }

    @Test
    public void printingSendsEachCopyAsBitImageBandsAndAFeed() {
        TemplateEditImpactActivity activity =
                TemplateEditImpactActivityTest.open(TemplateEditImpactActivityTest.CONFIG, CONTENT, 1).get();

        activity.findViewById(R.id.txt_print).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PrintPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // the preview answers with 2 copies
        shadowOf(activity).receiveResult(preview, Activity.RESULT_OK,
                new Intent().putExtra("count", 2).putExtra("density", 4).putExtra("speed", 2));
        // Every ticket ends with these bytes, so counting them tells how many tickets have
        // arrived.
        byte[] feed = xpu.getPriterAfterLine();
        idleUntil(() -> count(printer.received(), feed) == 2);

        byte[] sent = printer.received();
        // each copy: reset, then 8-dot bands of the 223-dot-wide ticket, each fed by ESC J 16
        byte[] band = {0x1B, 0x2A, 0, (byte) 223, 0};
        // The stream opens with ESC @ (reset) and then ESC * in mode 0 with nL 223 and nH 0, a
        // band 223 dots wide; 63 mm at 3.54 dots a millimetre gives 223.
        assertArrayEquals(new byte[]{0x1B, 0x40, 0x1B, 0x2A, 0, (byte) 223, 0}, Arrays.copyOf(sent, 7));
        int bands = count(sent, band);
        // Both copies are the same ticket, so the band count splits evenly between them.
        assertEquals(0, bands % 2);
        // A 40 mm ticket at 2.36 rows a millimetre is about 94 rows, which fits in 12 bands of 8,
        // so two copies send at most 24 bands.
        assertTrue("bands: " + bands, bands > 0 && bands <= 2 * 12);
        int dots = 0;
        // Walks every band header; the 223 data bytes follow its 5 header bytes, and the set bits
        // of each byte are counted as printed dots.
        for (int i = indexOf(sent, band, 0); i >= 0; i = indexOf(sent, band, i + 1)) {
            for (int x = 0; x < 223; x++) {
                dots += Integer.bitCount(sent[i + 5 + x] & 0xFF);
            }
            // Right after each band's data comes ESC J 16, which feeds the paper on to the next
            // band.
            assertArrayEquals(new byte[]{0x1B, 0x4A, 16}, Arrays.copyOfRange(sent, i + 5 + 223, i + 5 + 223 + 3));
        }
        // the word "Apples" is printed on both copies
        assertTrue("dots: " + dots, dots > 100);
        // The feed is checked last, so nothing is sent after the second copy's trailer.
        assertArrayEquals(feed, Arrays.copyOfRange(sent, sent.length - feed.length, sent.length));
    }

    @Test
    public void printingTwoExcelRowsSendsOneTicketForEachRow() throws Exception {
        TemplateEditImpactActivity activity =
                TemplateEditImpactActivityTest.open(TemplateEditImpactActivityTest.CONFIG, EXCEL_CONTENT, 1).get();
        TemplatePageViewImpact page = TemplateEditImpactActivityTest.page(activity);
        // Granted before the sheet is read, so that no permission prompt comes between reading the
        // file and the editor getting its rows.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.INTERNET,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        // the Excel list screen reads the chosen file, and the editor hears of it
        ExcelUtil.getExcelData(TemplateEditImpactActivityTest.sheet("Fruit", "Apples", "Pears").getPath(), null);
        // Lets the main looper deliver the sheet's rows to the editor before they are checked.
        idle();
        assertEquals(2, page.getExcelMax());
        assertEquals("Apples", ((XlabelTextViewImpact) page.getControlView(5)).getRealContent());

        activity.findViewById(R.id.txt_print).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The preview is told how many rows there are, so its start and end range can cover them.
        assertEquals(2, preview.getIntExtra("excelMax", 0));
        // one copy of rows 1 to 2
        shadowOf(activity).receiveResult(preview, Activity.RESULT_OK,
                new Intent().putExtra("count", 1).putExtra("density", 4).putExtra("speed", 2)
                        .putExtra("start", 1).putExtra("end", 2));
        byte[] feed = xpu.getPriterAfterLine();
        idleUntil(() -> count(printer.received(), feed) == 2);

        byte[] sent = printer.received();
        // The second ticket begins at the first reset after the first feed, which splits the
        // stream into one ticket for each row.
        int second = indexOf(sent, new byte[]{0x1B, 0x40}, indexOf(sent, feed, 0));
        byte[] apples = Arrays.copyOfRange(sent, 0, second);
        byte[] pears = Arrays.copyOfRange(sent, second, sent.length);
        // Both rows use the same layout, so their tickets have the same number of bands and bytes,
        // and only the text's dots differ.
        assertEquals(apples.length, pears.length);
        assertFalse(Arrays.equals(apples, pears));
    }

    @Test
    public void twoCopiesOfTheSecondExcelRowPrintThatRowTwice() throws Exception {
        TemplateEditImpactActivity activity =
                TemplateEditImpactActivityTest.open(TemplateEditImpactActivityTest.CONFIG, EXCEL_CONTENT, 1).get();
        ExcelUtil.getExcelData(TemplateEditImpactActivityTest.sheet("Fruit", "Apples", "Pears").getPath(), null);
        idle();

        activity.findViewById(R.id.txt_print).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        // two copies of row 2 alone
        shadowOf(activity).receiveResult(preview, Activity.RESULT_OK,
                new Intent().putExtra("count", 2).putExtra("density", 4).putExtra("speed", 2)
                        .putExtra("start", 2).putExtra("end", 2));
        byte[] feed = xpu.getPriterAfterLine();
        idleUntil(() -> count(printer.received(), feed) == 2);

        byte[] sent = printer.received();
        int second = indexOf(sent, new byte[]{0x1B, 0x40}, indexOf(sent, feed, 0));
        // Both copies of row 2 hold the same text, so the two tickets are identical byte for byte.
        assertArrayEquals(Arrays.copyOfRange(sent, 0, second), Arrays.copyOfRange(sent, second, sent.length));
    }

    @Test
    public void everyElementOfATallTicketIsPrintedWhereItIsPlaced() {
        TemplateEditImpactActivity activity = TemplateEditImpactActivityTest.open(TALL_CONFIG, TALL_CONTENT, 1).get();
        TemplatePageViewImpact page = TemplateEditImpactActivityTest.page(activity);
        // The label width in dots, used below as the low and high bytes of each band header.
        int width = page.getLabelWidth();
        // 80 mm down at the printer's 2.36 dots a millimetre, 20 mm across at 3.54
        BaseControlView last = page.getControlView(8);
        // 80 mm × 2.36 = 188.8, which rounds to 189 rows; the next check gives 20 mm × 3.54 =
        // 70.8, which rounds to 71 columns.
        assertEquals(189, last.getParams().topMargin - page.getLabelTop());
        assertEquals(71, last.getParams().leftMargin - page.getLabelLeft());

        activity.findViewById(R.id.txt_print).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(preview, Activity.RESULT_OK,
                new Intent().putExtra("count", 1).putExtra("density", 4).putExtra("speed", 2));
        byte[] feed = xpu.getPriterAfterLine();
        idleUntil(() -> count(printer.received(), feed) == 1);

        // the printed dots, a band of 8 rows at a time
        byte[] sent = printer.received();
        byte[] header = {0x1B, 0x2A, 0, (byte) width, (byte) (width >> 8)};
        List<Integer> bands = new ArrayList<>();
        // The next search starts past the header, the width data bytes and the 3-byte ESC J, so a
        // run of dot data that looks like a header is never taken for one.
        for (int i = indexOf(sent, header, 0); i >= 0; i = indexOf(sent, header, i + 5 + width + 3)) {
            bands.add(i + 5);
        }
        // One band for every 8 rows, rounded up; a 236-row label, for example, needs (236 + 7) / 8
        // = 30 bands.
        assertEquals((page.getLabelHeight() + 7) / 8, bands.size());
        // Children from index 5 on are the placed elements, so each one is checked against the
        // dots printed in its own box.
        for (int e = 5; e < page.getChildCount(); e++) {
            BaseControlView element = page.getControlView(e);
            int left = element.getParams().leftMargin - page.getLabelLeft();
            int top = element.getParams().topMargin - page.getLabelTop();
            int dots = 0;
            for (int y = top; y < top + element.getHeight(); y++) {
                for (int x = left; x < left + element.getWidth(); x++) {
                    // Row y lies in band y / 8, and within that band's column byte the top row is
                    // the high bit; for y 189 that is band 23 and bit 0x80 >> 5 = 0x04.
                    dots += (sent[bands.get(y / 8) + x] & (0x80 >> (y % 8))) != 0 ? 1 : 0;
                }
            }
            assertTrue("element " + e + " printed " + dots + " dots", dots > 20);
        }
    }

    /**
     * Counts matches that overlap, because the search restarts one byte after each match.
     */
    private static int count(byte[] data, byte[] part) {
        int n = 0;
        for (int i = indexOf(data, part, 0); i >= 0; i = indexOf(data, part, i + 1)) {
            n++;
        }
        return n;
    }

    /**
     * A plain byte search from the given start; it returns -1 when the part is not found or is
     * longer than what is left of the data.
     */
    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void idle() {
        // Runs the main looper's tasks that are due now, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper in steps of 50 ms of its clock, and lets real threads run, until done. */
    private static void idleUntil(BooleanSupplier done) {
        // The limit is on the wall clock, so a print that never finishes fails after 20 seconds
        // instead of hanging the build.
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new IllegalStateException("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The short sleep gives the print worker and socket threads real time to run
                // between steps of the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
