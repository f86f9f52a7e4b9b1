/*
 * Tests the JavaScript-facing template module end to end against a local stub server. Each test
 * builds a ReactApplicationContext, wraps the modules from TemplatePackage in a JsBridge, and
 * calls module methods by name with a JSON-encoded argument array, as JavaScript would. Templates
 * are first saved to the LitePal tables and then uploaded. The assertions read what the stub
 * server recorded, what stayed in the local tables and which events the bridge collected. Uploads
 * finish asynchronously, so waitFor polls and runs the main looper until a reply settles or a
 * table empties.
 */
package com.lanlatra.barcode4.route;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.react.bridge.JsBridge;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.JsonObject;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.bean.LocalGroupBean;
import com.lanlatra.barcode4.bean.TemplateSaveBean;
import com.lanlatra.barcode4.config.ServerAddress;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** A local template uploaded to the cloud from JavaScript: its cover through OssUtil, then templet/create. */
@RunWith(RobolectricTestRunner.class)
public class TemplateModuleTest {
    /**
     * Shared by every test in the class, so templates sent by one test stay visible to the others;
     * two of the tests pick out their own templates by name for that reason.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the stub take any free port; its address is read back through url().
        server = StubServer.start(0);
        // Published before any test builds a module, so the uploads made in these tests reach the
        // stub whose recorded data the assertions read.
        System.setProperty(ServerAddress.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so the stub's address does not carry over to other test classes run in the same
        // JVM.
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Test
    public void uploadingALocalTemplateSendsItsCoverAndRecordsItOnTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReactApplicationContext context = new ReactApplicationContext(app);
        JsBridge bridge = new JsBridge(context, new TemplatePackage().createNativeModules(context));
        // Points code that reaches the React context through MainApplication at the same context
        // the bridge was built on.
        MainApplication.reactContext = context;
        File cover = new File(app.getFilesDir(), "cover.png");
        // Takes a real PNG from the stub server's resources; the same bytes are later compared
        // with the object the server stored.
        byte[] png = Files.readAllBytes(new File(StubServer.class.getResource("data/files/logo/square.png").toURI()).toPath());
        Files.write(cover.toPath(), png);
        // The config goes over the bridge as a JSON string, not as an object.
        String config = new JSONObject().put("name", "Shelf label").put("width", 40).put("height", 30).put("gap", 2).toString();

        // Arguments in order: the cover path, the config string, the string "[]" and a number (0
        // here, 1 in the third test after a group is added).
        JsBridge.Reply saved = bridge.call("TemplateModule", "saveLabelToLocal",
                new JSONArray().put(cover.getPath()).put(config).put("[]").put(0).toString());
        // The reply is read without waiting, so the save has settled by the time call returns; its
        // map carries the outcome under isSuccess.
        assertTrue((Boolean) ((ReadableMap) saved.getValue()).toHashMap().get("isSuccess"));
        // Takes the first stored row as the template just saved; its id is what the upload call
        // expects.
        int localId = LitePal.findAll(TemplateSaveBean.class).get(0).getId();

        // The second argument, 7, must come back as the groupId the server recorded.
        JsBridge.Reply uploaded = bridge.call("TemplateModule", "startUploadLocalTemplateByLocalId",
                new JSONArray().put(localId).put(7).toString());
        waitFor(uploaded::isSettled);

        assertTrue((Boolean) ((ReadableMap) uploaded.getValue()).toHashMap().get("isSuccess"));
        List<JsonObject> templates = server.templates();
        assertEquals(1, templates.size());
        JsonObject template = templates.get(0);
        assertEquals("Shelf label", template.get("name").getAsString());
        assertEquals(7, template.get("groupId").getAsInt());
        assertEquals(40f, template.get("width").getAsFloat(), 0f);
        String coverUrl = template.get("cover").getAsString();
        // The cover must have been stored under the stub's /img/user-templet/4barcode/ path; the
        // next line fetches it by the part after the server URL.
        assertTrue(coverUrl, coverUrl.startsWith(server.url() + "/img/user-templet/4barcode/"));
        assertArrayEquals(png, server.object(coverUrl.substring(server.url().length())));
        // A successful upload removes the template from the local table.
        assertTrue(LitePal.findAll(TemplateSaveBean.class).isEmpty());
        assertEquals("save_success", bridge.getEvents().get(0).name);
    }

    @Test
    public void aTemplateWhoseCoverIsGoneStaysLocalAndTheServerGetsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReactApplicationContext context = new ReactApplicationContext(app);
        JsBridge bridge = new JsBridge(context, new TemplatePackage().createNativeModules(context));
        MainApplication.reactContext = context;
        String config = new JSONObject().put("name", "No cover").put("width", 40).put("height", 30).toString();
        // gone.png is never written, yet the save still creates a row, which the next line reads.
        bridge.call("TemplateModule", "saveLabelToLocal",
                new JSONArray().put(new File(app.getFilesDir(), "gone.png").getPath()).put(config).put("[]").put(0).toString());
        int localId = LitePal.findAll(TemplateSaveBean.class).get(0).getId();

        JsBridge.Reply uploaded = bridge.call("TemplateModule", "startUploadLocalTemplateByLocalId",
                new JSONArray().put(localId).put(7).toString());
        waitFor(uploaded::isSettled);

        assertFalse((Boolean) ((ReadableMap) uploaded.getValue()).toHashMap().get("isSuccess"));
        // The missing cover is reported with the message "network error".
        assertEquals("network error", ((ReadableMap) uploaded.getValue()).toHashMap().get("message"));
        // The failed template stays in the local table.
        assertEquals(1, LitePal.findAll(TemplateSaveBean.class).size());
        assertTrue(server.templates().stream().noneMatch(t -> t.get("name").getAsString().equals("No cover")));
    }

    @Test
    public void uploadingAllLocalTemplatesSendsTheGroupsAndTheTemplatesAndEmptiesTheLocalTables() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReactApplicationContext context = new ReactApplicationContext(app);
        JsBridge bridge = new JsBridge(context, new TemplatePackage().createNativeModules(context));
        MainApplication.reactContext = context;
        File cover = new File(app.getFilesDir(), "cover.png");
        Files.write(cover.toPath(), Files.readAllBytes(new File(StubServer.class.getResource("data/files/logo/square.png").toURI()).toPath()));
        bridge.call("TemplateModule", "addTemplateGroup", "[\"Cellar\"]");
        for (String name : new String[]{"Red wine", "White wine"}) {
            String config = new JSONObject().put("name", name).put("width", 40).put("height", 30).toString();
            bridge.call("TemplateModule", "saveLabelToLocal", new JSONArray().put(cover.getPath()).put(config).put("[]").put(1).toString());
        }

        // Takes no arguments and uploads every local group and template.
        JsBridge.Reply uploaded = bridge.call("TemplateModule", "startUploadLocalTemplate", "[]");
        // Waits on the local table emptying rather than on the reply, since the templates are
        // removed only after their upload.
        waitFor(() -> LitePal.findAll(TemplateSaveBean.class).isEmpty());

        assertTrue((Boolean) ((ReadableMap) uploaded.getValue()).toHashMap().get("isSuccess"));
        assertTrue(server.groups().stream().anyMatch(g -> g.get("name").getAsString().equals("Cellar")));
        assertEquals(2, server.templates().stream().filter(t -> t.get("name").getAsString().endsWith(" wine")).count());
        assertTrue(LitePal.findAll(LocalGroupBean.class).isEmpty());
        assertEquals(2, bridge.getEvents().stream().filter(e -> e.name.equals("save_success")).count());
    }

    /**
     * Polls for up to 10 seconds: each pass sleeps 20 ms and then runs the main looper's queued
     * tasks, so callbacks posted there can finish; past the limit the assertion fails with "timed
     * out".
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
