/*
 * Starts a stub HTTP server once for the class and points the app at it through a system property.
 * The single test then builds the main screen, reaches its React bridge, uploads a PNG and checks
 * two things: the resolved URL lies under the server, and the server holds the same bytes. The
 * property is set before any test builds MainActivity and cleared after the last one.
 */
package com.lanlatra.barcode4.route;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.JsBridge;
import com.lanlatra.barcode4.MainActivity;
import com.lanlatra.barcode4.config.ServerAddress;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A file that JavaScript uploads through OSSModule.uploadFile, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class OSSModuleTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the server take any free port, so its address is known only from url()
        // afterwards.
        server = StubServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps the stub address from leaking into later test classes run in
        // the same JVM.
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Test
    public void uploadFileResolvesTheUrlTheServerServesTheFileAt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume; the bridge lookup below
        // relies on the React context that startup leaves on the host.
        Robolectric.buildActivity(MainActivity.class).setup();
        JsBridge bridge = JsBridge.of(((ReactApplication) app).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext());
        File photo = new File(app.getFilesDir(), "avatar.png");
        // Copies a PNG bundled beside StubServer into the app's files dir, so the upload sends
        // known bytes.
        byte[] png = Files.readAllBytes(new File(StubServer.class.getResource("data/files/logo/square.png").toURI()).toPath());
        Files.write(photo.toPath(), png);

        // The bridge takes its arguments as a JSON array; the one argument here is itself a JSON
        // array string holding the path, so the JSON is nested twice.
        JsBridge.Reply reply = bridge.call("OSSModule", "uploadFile",
                new JSONArray().put(new JSONArray().put(photo.getPath()).toString()).toString());
        // The upload settles asynchronously, so this polls until the reply resolves or rejects.
        waitFor(reply::isSettled);

        String url = (String) reply.getValue();
        assertTrue(url, url.startsWith(server.url() + "/"));
        // Strips the server base so object() is asked for the path alone: for a URL of base + "/x"
        // it looks up "/x".
        assertArrayEquals(png, server.object(url.substring(server.url().length())));
    }

    /**
     * Polls every 20 ms for at most 10 s. Each pass idles the main looper, because main-thread
     * work posted by the code under test runs only when the looper is idled.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
