/*
 * Runs FontDataManager.load against the stub server and then checks the local LitePal font table.
 * A font the server no longer lists is deleted and the server's single font is stored with its
 * cover made absolute and its download state cleared. The test registers itself on the default
 * EventBus, counts LoadDoneEvent posts in onLoadDone, and waits for the first one before reading
 * the table. The stub's address reaches the app through ServerAddress.PROPERTY, which is set once
 * for the class and cleared afterwards.
 */
package com.lanlatra.barcode4.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanlatra.barcode4.bean.FontDataBean;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.download.LoadDoneEvent;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The font list sync that MainActivity starts (FontDataManager.load) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class FontDataManagerTest {
    private static StubServer server;
    /**
     * Incremented by onLoadDone; waitFor polls it to learn that load has finished.
     */
    private int loadDoneEvents;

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

    @Subscribe
    public void onLoadDone(LoadDoneEvent event) {
        loadDoneEvents++;
    }

    @Test
    public void loadStoresTheServersFontsAndDropsTheOnesItNoLongerLists() throws Exception {
        // A stale row under font id 99, which is absent from the server's list, saved before load
        // runs.
        FontDataBean gone = new FontDataBean();
        gone.setFontId(99);
        gone.setFontName("Gone");
        gone.save();
        // Registered before load starts so that the LoadDoneEvent cannot be posted before anyone
        // listens.
        EventBus.getDefault().register(this);

        new FontDataManager().load();
        waitFor(() -> loadDoneEvents > 0);
        // Unregistered so that the default bus stops delivering to this instance after the test.
        EventBus.getDefault().unregister(this);

        assertNull(LitePal.where("fontId=?", "99").findFirst(FontDataBean.class));
        List<FontDataBean> fonts = LitePal.findAll(FontDataBean.class);
        assertEquals(1, fonts.size());
        FontDataBean font = fonts.get(0);
        assertEquals(1, font.getFontId());
        assertEquals("DejaVu Sans Mono Oblique", font.getFontName());
        // The font file's URL is kept as the server's relative path, while the cover on the next
        // line is prefixed with the server URL.
        assertEquals("/files/font/DejaVuSansMono-Oblique.ttf", font.getFontUrl());
        assertEquals(server.url() + "/files/font/DejaVuSansMono-Oblique.png", font.getFontCover());
        assertFalse(font.isDownload());
        assertEquals("", font.getLocalFilePath());
    }

    /**
     * Polls every 20 ms for up to 10 seconds, running the main looper between polls so that work
     * posted there can finish.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
