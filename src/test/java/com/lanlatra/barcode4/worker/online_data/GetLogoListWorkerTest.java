/*
 * Runs GetLogoListWorker against a StubServer started with port 0 for the whole class, whose URL
 * is put into the system property ServerAddress.PROPERTY. The test acts as the worker's view:
 * success stores the result, failure fails the test, and the loading and token callbacks do
 * nothing. The test polls for the result, idling the main looper, until it arrives or 10 s pass.
 */
package com.lanlatra.barcode4.worker.online_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.dto.online_data.LogoData;
import com.lanlatra.barcode4.dto.online_data.LogoResult;

import java.io.IOException;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The logo kinds that LogoManagerActivity asks for (GetLogoListWorker), from the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class GetLogoListWorkerTest implements GetLogoListV2P.IView {
    private static StubServer server;
    /**
     * Stays null until getLogoListSuccess sets it, which ends the polling loop.
     */
    private LogoResult result;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // Set before any test runs, so code reading ServerAddress.PROPERTY sees this server's URL.
        System.setProperty(ServerAddress.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that test classes run later do not see a stopped server's URL.
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Test
    public void getLogoListBringsTheKindsWithTheirFirstLogo() throws Exception {
        GetLogoListWorker worker = new GetLogoListWorker();
        worker.attachView(this);
        worker.getLogoList();
        long end = System.currentTimeMillis() + 10_000;
        // Each 20 ms round idles the main looper so callbacks posted there can run. The loop fails
        // once the 10 s deadline has passed.
        while (result == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<LogoData> kinds = result.getItems();
        // The first kind's fields (id, group name and image path) come from the first logo of that
        // kind.
        assertEquals(2, kinds.size());
        assertEquals(1, kinds.get(0).getLogoId());
        assertEquals("Shapes", kinds.get(0).getGroupName());
        assertEquals("/files/logo/circle.png", kinds.get(0).getLogoImg());
        assertEquals("Marks", kinds.get(1).getGroupName());
    }

    @Override
    public void getLogoListSuccess(LogoResult logoResult) {
        result = logoResult;
    }

    @Override
    public void getLogoListFailed(String errorCode, String error) {
        // A failure callback fails the test with its code and message.
        throw new AssertionError(errorCode + " " + error);
    }

    @Override
    public void tokenExpire() {
    }

    @Override
    public void beginLoading() {
    }

    @Override
    public void finishLoading() {
    }
}
