/*
 * Exercises the FontManager native module through a JsBridge, with LitePal as the store. Both
 * tests share one StubServer whose address is published through ServerAddress.PROPERTY. The first
 * test runs FontDataManager.load until a row for fontId 1 exists, calls downloadFont with that
 * row, and compares the saved file byte for byte with the resource the server serves. The second
 * seeds stale rows, replaces the list with setFontList, and reads it back with getFontList.
 * Background work is awaited with waitFor, which polls the condition and drains the main looper
 * between checks.
 */
package com.lanlatra.barcode4.font;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.JsBridge;
import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.bean.FontDataBean;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.download.DownloadService;
import com.lanlatra.barcode4.util.FontDataManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A font download that JavaScript starts through FontManager.downloadFont, from the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class FontManagerModuleTest {
    /**
     * Shared by both tests; it is started once for the whole class.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and url() reports the port actually used.
        server = StubServer.start(0);
        // Set before any test, so code that reads this property reaches the stub server. It is
        // cleared in stopServer so that other test classes do not see it.
        System.setProperty(ServerAddress.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Stops the server before the property is cleared, so no test in this class runs without a
        // reachable server.
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Test
    public void downloadFontSavesTheFileAndMarksTheFontDownloaded() throws Exception {
        // The row is not read straight after load(); it is polled for until it appears.
        new FontDataManager().load();
        waitFor(() -> LitePal.where("fontId=?", "1").findFirst(FontDataBean.class) != null);
        // The stored row, serialised below as the downloadFont argument.
        FontDataBean font = LitePal.where("fontId=?", "1").findFirst(FontDataBean.class);

        // Android hands the service's binder to bindService; Robolectric has to be told which one.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        // A context built directly on the application, with only FontManagerPackage's modules
        // registered on the bridge.
        ReactApplicationContext context = new ReactApplicationContext(app);
        JsBridge bridge = new JsBridge(context, new FontManagerPackage().createNativeModules(context));
        // Code that reads the static MainApplication.reactContext finds this context; it is set
        // before the looper is drained.
        MainApplication.reactContext = context;
        // Lets the DownloadService binding arrive before the download is requested.
        shadowOf(Looper.getMainLooper()).idle();

        // The argument array holds a single element: the font row as a fastjson string, so the
        // module receives JSON text.
        bridge.call("FontManager", "downloadFont", new JSONArray().put(JSON.toJSONString(font)).toString());
        // The download counts as finished once the stored row's download flag is true; waitFor
        // fails after 10 seconds.
        waitFor(() -> LitePal.where("fontId=?", "1").findFirst(FontDataBean.class).isDownload());

        File file = new File(LitePal.where("fontId=?", "1").findFirst(FontDataBean.class).getLocalFilePath());
        // The saved name differs from the served resource's name (DejaVuSansMono-Oblique.ttf).
        assertEquals("DejaVu Sans Mono Oblique.ttf", file.getName());
        // The resource is loaded relative to StubServer's package, which is the same data the
        // server sends.
        try (InputStream served = StubServer.class.getResourceAsStream("data/files/font/DejaVuSansMono-Oblique.ttf")) {
            // Compares the whole contents, so a truncated or partial download fails here.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void setFontListStoresTheListAndGetFontListHandsItBack() throws Exception {
        // A row for fontId 99, which the new list leaves out; the count of 2 below shows that
        // setFontList removes it.
        FontDataBean gone = new FontDataBean();
        gone.setFontId(99);
        gone.save();
        // Listed again, but its file has vanished.
        FontDataBean vanished = new FontDataBean();
        vanished.setFontId(1);
        vanished.setDownload(true);
        vanished.setLocalFilePath("/nowhere/Old.ttf");
        // A saved download state for fontId 1 that points at a file which does not exist.
        vanished.save();
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        JsBridge bridge = new JsBridge(context, new FontManagerPackage().createNativeModules(context));

        // Two entries, fontIds 1 and 2, given in this order.
        String list = "{\"list\":[{\"fontId\":1,\"fontName\":\"Hei\",\"fontUrl\":\"/f/hei.ttf\"},"
                + "{\"fontId\":2,\"fontName\":\"Song\",\"fontUrl\":\"/f/song.ttf\"}]}";
        // setFontList takes the whole JSON object text as its single argument.
        bridge.call("FontManager", "setFontList", new JSONArray().put(list).toString());
        // getFontList replies with a JSON array string, which is parsed below.
        JsBridge.Reply reply = bridge.call("FontManager", "getFontList", "[]");

        JSONArray fonts = new JSONArray((String) reply.getValue());
        // Two entries: the row for 99 is gone and fontId 2 has been added.
        assertEquals(2, fonts.length());
        assertEquals(1, fonts.getJSONObject(0).getInt("fontId"));
        assertEquals("Hei", fonts.getJSONObject(0).getString("fontName"));
        // The download flag and path for fontId 1 come back cleared, as false and "", because its
        // file is missing.
        assertEquals(false, fonts.getJSONObject(0).getBoolean("download"));
        assertEquals("", fonts.getJSONObject(0).getString("localFilePath"));
        // List order is kept: Song stays second.
        assertEquals("Song", fonts.getJSONObject(1).getString("fontName"));
    }

    /**
     * Checks the condition first, then sleeps 20 ms and drains the main looper on each pass, for
     * up to 10 seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // Fails with "timed out" once the deadline passes while the condition is still false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
