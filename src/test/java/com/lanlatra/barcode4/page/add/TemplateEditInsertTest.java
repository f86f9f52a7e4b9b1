/*
 * Drives the template editor through its insert buttons and checks the elements each one adds to
 * the page. Time, serial and table elements are added directly. Pictures, logos, Excel columns,
 * scanned codes and recognised text go through a second screen: answer takes the editor's pending
 * request, builds that screen, lets the test act in it, and returns its result to the editor. A
 * stub server started once for the class supplies the address the app reads. System properties
 * point the scanner and the camera at images the tests draw and save first. The helpers answer,
 * idle and waitFor are package-visible and are also used by the other editor test classes.
 */
package com.lanlatra.barcode4.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.function.XlabelFolderActivityTest;
import com.lanlatra.barcode4.route.MultiMediaModuleTest;
import com.lanlatra.barcode4.widget.TemplatePageView;
import com.lanlatra.barcode4.widget.XlabelLogoView;
import com.lanlatra.barcode4.widget.XlabelPictureView;
import com.lanlatra.barcode4.widget.XlabelQrCodeView;
import com.lanlatra.barcode4.widget.XlabelTableView;
import com.lanlatra.barcode4.widget.XlabelTextView;
import com.lanlatra.barcode4.widget.XlabelTimeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Elements the older editor's insert bar adds itself or through another screen: the picture picker,
 * the logo library, the Excel folder, the code scanner and text recognition.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateEditInsertTest {
    /**
     * Label settings every test here opens the editor with: a 40 by 30 label with a gap of 2 and
     * one label per page.
     */
    private static final String CONFIG = "{\"name\":\"insert\",\"width\":40,\"height\":30,\"gap\":2,"
            + "\"printDirection\":0,\"paperType\":1,\"machineType\":1,\"labelNum\":1}";

    /**
     * Shared by every test of the class; it is started before any editor opens and stopped after
     * the last test.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // the app reads the server's address when it starts
        server = StubServer.start(0);
        // Set before the first activity is built so the app picks up the stub's address, and
        // cleared again in stopServer.
        System.setProperty(ServerAddress.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Test
    public void theInsertBarAddsTimeSerialAndTable() {
        // The counts below follow one layout. A freshly opened page already holds five children,
        // so the first inserted element is control view 5. getElementData lists a leading entry
        // first, which puts the first inserted element at index 1.
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, null, 0).get();
        TemplatePageView page = TemplateEditActivityTest.page(activity);

        activity.findViewById(R.id.btn_insert_time).performClick();
        activity.findViewById(R.id.btn_insert_serial).performClick();
        activity.findViewById(R.id.btn_insert_table).performClick();
        // Runs the main looper's queued tasks so everything the three clicks posted has happened
        // before the counts are read.
        idle();

        assertEquals(8, page.getChildCount());
        assertTrue(page.getControlView(5) instanceof XlabelTimeView);
        XlabelTextView serial = (XlabelTextView) page.getControlView(6);
        // The serial starts at 001; moving the page to index 2 advances it two steps of one, so
        // getRealContent gives 003.
        assertEquals("001", serial.getRealContent());
        page.setIndex(2);
        assertEquals("003", serial.getRealContent());
        assertTrue(page.getControlView(7) instanceof XlabelTableView);
        JSONArray data = page.getElementData();
        // Index 1 is the time element and index 3 the table, with the serial between them at index
        // 2.
        assertEquals("9", data.optJSONObject(1).optString("elementType"));
        assertEquals("10", data.optJSONObject(3).optString("elementType"));
    }

    @Test
    public void aPickedPictureBecomesAPictureElement() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The single picture the Pictures provider hands out, registered under the media store's
        // authority so the picker's query reaches it.
        MultiMediaModuleTest.Pictures.picture = picture(new File(app.getCacheDir(), "shelf.png"));
        Robolectric.setupContentProvider(MultiMediaModuleTest.Pictures.class, MediaStore.AUTHORITY);
        // The picker reads images, so the media permissions are granted before the editor opens.
        TemplateEditActivity activity = openAllowed();
        TemplatePageView page = TemplateEditActivityTest.page(activity);

        activity.findViewById(R.id.btn_insert_picture).performClick();
        // The picker's grid is found by type in its decor view, and its first item is clicked.
        answer(activity, picker -> {
            android.widget.GridView grid = find(picker.getWindow().getDecorView(), android.widget.GridView.class);
            grid.performItemClick(null, 0, 0);
        });

        XlabelPictureView picture = (XlabelPictureView) page.getControlView(5);
        // The picked picture is kept as its content URI, ending in the row id 42 the test expects
        // from the provider.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/42", picture.getContent());
        assertEquals("6", page.getElementData().optJSONObject(1).optString("elementType"));
    }

    @Test
    public void aLogoChosenInTheLibraryBecomesALogoElement() throws Exception {
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, null, 0).get();
        TemplatePageView page = TemplateEditActivityTest.page(activity);

        activity.findViewById(R.id.btn_insert_logo).performClick();
        answer(activity, screen -> {
            LogoManagerActivity logos = (LogoManagerActivity) screen;
            RecyclerView kinds = logos.findViewById(R.id.rec_logo_name);
            // The logo kinds load in the background, so the test waits until both kinds are
            // listed. It then lays the list out so its view holders exist before clicking the
            // second kind.
            waitFor(() -> kinds.getAdapter().getItemCount() == 2);
            LogoManagerActivityTest.layout(kinds);
            kinds.findViewHolderForAdapterPosition(1).itemView.performClick();
            // Picking a kind fills a second list. The test waits until that list exists and holds
            // three logos, then clicks the first.
            waitFor(() -> LogoManagerActivityTest.logos(logos, 2) != null
                    && LogoManagerActivityTest.logos(logos, 2).getAdapter().getItemCount() == 3);
            RecyclerView list = LogoManagerActivityTest.logos(logos, 2);
            LogoManagerActivityTest.layout(list);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
        });

        XlabelLogoView logo = (XlabelLogoView) page.getControlView(5);
        // The element keeps the server-relative path of the logo as its content.
        assertEquals("/files/logo/arrow.png", logo.getContent());
        assertEquals("5", page.getElementData().optJSONObject(1).optString("elementType"));
        // laid out on the screen, the logo is fetched from the server and shown
        layout(page);
        ImageView shown = logo.findViewById(R.id.iv_content);
        // The drawable arrives asynchronously, so waitFor keeps advancing both clocks until it is
        // set, failing after a minute.
        waitFor(() -> shown.getDrawable() != null);
    }

    @Test
    public void excelColumnsPickedInTheFolderBecomeTextsOfTheFirstRow() throws Exception {
        // A local .xls whose header row is Name, Price, Code, saved so the folder screen lists it
        // as its first file.
        File xls = XlabelFolderActivityTest.sheet(new HSSFWorkbook(), "goods.xls", "Name", "Price", "Code");
        XlabelFolderActivityTest.saveLocal(xls);
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, null, 0).get();
        TemplatePageView page = TemplateEditActivityTest.page(activity);

        activity.findViewById(R.id.btn_insert_excel).performClick();
        // Two screens deep: once a file is tapped, the folder screen opens the column chooser
        // itself. The test waits for that request and answers it from the folder before the
        // folder's own answer goes back to the editor.
        answer(activity, folder -> {
            RecyclerView files = folder.findViewById(R.id.rv_doc);
            XlabelFolderActivityTest.layout(files);
            files.findViewHolderForAdapterPosition(0).itemView.performClick();
            waitFor(() -> shadowOf(folder).peekNextStartedActivityForResult() != null);
            answer(folder, keys -> {
                RecyclerView columns = keys.findViewById(R.id.rv_key);
                XlabelFolderActivityTest.layout(columns);
                // Columns 0 and 2, Name and Code, are ticked and Price is skipped, so two text
                // elements arrive and the page goes from five children to seven.
                columns.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_choose).performClick();
                columns.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_choose).performClick();
                keys.findViewById(R.id.sure).performClick();
            });
        });

        assertEquals(7, page.getChildCount());
        assertEquals("Pen", ((XlabelTextView) page.getControlView(5)).getRealContent());
        assertEquals("A1", ((XlabelTextView) page.getControlView(6)).getRealContent());
        // The texts carry the first data row's values for the picked columns, and the element data
        // keeps which column each came from as excelKey.
        assertEquals("Code", page.getElementData().optJSONObject(2).optString("excelKey"));
    }

    @Test
    public void aScannedQrCodeBecomesAQrCodeElement() throws Exception {
        File frame = new File(RuntimeEnvironment.getApplication().getCacheDir(), "frame.png");
        // A 300 by 300 QR image of the URL, saved as the frame the scanner reads through the
        // barcode4.scan.image property.
        save(qrCode("https://example.org/p/7"), frame);
        System.setProperty("barcode4.scan.image", frame.getPath());
        TemplateEditActivity activity = openAllowed();
        TemplatePageView page = TemplateEditActivityTest.page(activity);

        activity.findViewById(R.id.btn_insert_scan).performClick();
        // The scan button opens a dialog offering barcode or graphic recognition; this test takes
        // barcode recognition.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_barcode_recognition).performClick();
        // the scanner looks at the frame and answers at once
        answer(activity, scanner -> {
        });
        // The scanner's answer opens a result screen, and that request is answered next.
        answer(activity, result -> {
            // the user shows the result as a QR code
            ((ViewGroup) result.findViewById(R.id.selector_btn_result_type)).getChildAt(2).performClick();
            result.findViewById(R.id.btn_set_result).performClick();
        });
        // Cleared so that no later scan in the same JVM picks up this frame.
        System.clearProperty("barcode4.scan.image");

        XlabelQrCodeView qr = (XlabelQrCodeView) page.getControlView(5);
        assertEquals("https://example.org/p/7", qr.getContent());
    }

    @Test
    public void recognisedLinesBecomeOneTextElementEach() throws Exception {
        // A 900 by 320 white image with two lines of black bold text at size 80. Their baselines
        // at 120 and 260 keep the lines apart. Native graphics mode makes the drawing real pixels
        // that recognition can read.
        Bitmap shot = Bitmap.createBitmap(900, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(80);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText("LABEL 2024", 40, 120, paint);
        canvas.drawText("PRINTER", 40, 260, paint);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        save(shot, photo);
        // The path the camera screen takes its image from; it is cleared once that screen has
        // answered.
        System.setProperty("barcode4.camera.image", photo.getPath());
        TemplateEditActivity activity = openAllowed();
        TemplatePageView page = TemplateEditActivityTest.page(activity);

        activity.findViewById(R.id.btn_insert_scan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_graphic_recognition).performClick();
        answer(activity, camera -> {
        });
        System.clearProperty("barcode4.camera.image");
        // recognition runs in the background, then the result screen opens
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        // Accepting the result adds each recognised line as its own text element, so the page
        // holds five children plus two.
        answer(activity, result -> result.findViewById(R.id.btn_set_result).performClick());

        assertEquals(7, page.getChildCount());
        assertEquals("LABEL 2024", ((XlabelTextView) page.getControlView(5)).getContent());
        assertEquals("PRINTER", ((XlabelTextView) page.getControlView(6)).getContent());
    }

    /** The editor with the camera, storage and picture permissions already allowed. */
    private static TemplateEditActivity openAllowed() {
        // Granted on the application before the editor is built, so the editor's and its screens'
        // permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.INTERNET, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        return TemplateEditActivityTest.open(CONFIG, null, 0).get();
    }

    /**
     * Starts the screen the caller asked for, lets the user work in it, and hands its answer back to
     * the caller as Android does.
     */
    static void answer(Activity caller, Consumer<Activity> user) {
        // Takes, and so consumes, the caller's latest started-for-result request; if none was
        // started it is null and the next line throws.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        Activity screen;
        try {
            // The class is read from the intent's component and built with that same intent so its
            // extras reach it; setup carries it through create, start and resume.
            screen = Robolectric.buildActivity(Class.forName(request.intent.getComponent().getClassName())
                    .asSubclass(Activity.class), request.intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        user.accept(screen);
        idle();
        // A screen that has not finished fails here with its class name as the message, so the
        // screen must end finished, either by its own work or through the user's clicks.
        assertTrue(request.intent.getComponent().getClassName(), screen.isFinishing());
        // Delivers the screen's result code and data to the caller as onActivityResult, then idles
        // so the caller's handling has run. Because the caller can itself be a screen, answer can
        // be nested.
        shadowOf(caller).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    /** Lays the page out as the screen would, which lets the logos load. */
    private static void layout(View page) {
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        // A fixed 1080 square, exact in both directions, so the page and its children get real
        // sizes.
        page.layout(0, 0, 1080, 1080);
    }

    static void idle() {
        // Runs only tasks already due without moving the clock forward, so delayed posts stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) {
        // At most one minute of real time. The condition is checked before the deadline, so a
        // condition that is already true returns at once.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // the main looper's clock moves with the real one, for the screens' delayed steps
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // A real sleep lets background threads, such as network or recognition work, make
                // progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Bitmap qrCode(String text) throws Exception {
        // Encoded at 300 by 300, the same size as the bitmap. Each cell is copied to one pixel,
        // black where set and white where not.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private static File picture(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(480, 240, Bitmap.Config.ARGB_8888);
        // A solid colour is enough: the test checks the URI and element type the picker produces,
        // not the image.
        bitmap.eraseColor(Color.BLUE);
        save(bitmap, file);
        return file;
    }

    private static void save(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect; try-with-resources closes the
            // stream even when writing throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Depth-first search that starts with the view itself. It returns the first match in child
     * order, or null when no view in the tree has the type.
     */
    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
