/*
 * Drives the Excel folder screen of a signed-in user against a local stub server. It checks an
 * upload, listing and downloading a cloud file, deleting one, overwriting on a name clash, and the
 * size limit. One server runs for the whole class, and its address goes into the system property
 * named by ServerAddress.PROPERTY before any screen is built. Before each test the user id is
 * stored in Hawk and every cloud entry left by an earlier test is deleted over HTTP, so each test
 * starts with an empty cloud list. putCloudFile and send seed the server directly, without going
 * through the screen.
 */
package com.lanlatra.barcode4.function;

import static com.lanlatra.barcode4.function.XlabelFolderActivityTest.layout;
import static com.lanlatra.barcode4.function.XlabelFolderActivityTest.saveLocal;
import static com.lanlatra.barcode4.function.XlabelFolderActivityTest.sheet;
import static com.lanlatra.barcode4.function.XlabelFolderActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.LocalPathBean;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.dialog.ExcelColDialog;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The Excel folder's cloud files of a signed-in user, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class XlabelFolderCloudTest {
    /**
     * Static so that it is shared by every test: started once in startServer and stopped once in
     * stopServer. Cloud entries therefore outlive a single test, which is why signIn clears them.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and server.url() then gives the address
        // actually bound.
        server = StubServer.start(0);
        // Set before any activity is built, so the screens' requests can reach this server.
        System.setProperty(ServerAddress.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared after the server stops, so later test classes in the same JVM do
        // not keep this address.
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Before
    public void signIn() throws IOException {
        // As RouteModule.saveUserId keeps the signed-in user.
        Hawk.put("user_id", 7);
        // The folder directory may not exist in a fresh test file system, and mkdirs leaves an
        // existing one alone.
        new File(XlabelFolderActivity.EXCEL_FOLDER_PATH).mkdirs();
        // Removes every entry that earlier tests left, one request per id; with an empty list the
        // loop does nothing.
        for (JsonObject file : server.cloudFiles()) {
            send("POST", server.url() + "/cloudfile/delete", ("id=" + file.get("id").getAsLong()).getBytes(StandardCharsets.UTF_8),
                    "application/x-www-form-urlencoded");
        }
    }

    @Test
    public void aLocalFileUploadedMovesToTheCloud() throws Exception {
        // A three-column sheet named goods.xls, registered as a local file the same way the folder
        // stores one.
        File xls = sheet(new HSSFWorkbook(), "goods.xls", "Name", "Price", "Code");
        saveLocal(xls);
        Activity folder = Robolectric.buildActivity(XlabelFolderActivity.class, new Intent()).setup().get();
        RecyclerView list = folder.findViewById(R.id.rv_doc);
        layout(list);

        // On a local row, the more button is the upload action, so it must be visible there.
        View upload = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_open_more);
        assertEquals(View.VISIBLE, upload.getVisibility());
        upload.performClick();
        // The latest dialog is the upload confirmation, and its right button confirms it.
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btn_right).performClick();
        // The upload finishes off the main thread. The local record is removed only once the file
        // has moved, so that removal is the signal to look at the server.
        waitFor(() -> LitePal.findAll(LocalPathBean.class).isEmpty());

        List<JsonObject> files = server.cloudFiles();
        assertEquals(1, files.size());
        assertEquals("goods.xls", files.get(0).get("name").getAsString());
        // Type 0 is the same type that putCloudFile sends for a sheet.
        assertEquals(0, files.get(0).get("type").getAsInt());
        String url = files.get(0).get("url").getAsString();
        // The URL is passed as the assertion message, so a failure shows the address the server
        // got.
        assertTrue(url, url.startsWith(server.url() + "/img/user-templet/"));
        // Stripping the server address leaves the object path, for example "/img/user-templet/…".
        // Comparing bytes proves the stored object is this exact file, not just an entry with the
        // right name.
        assertArrayEquals(Files.readAllBytes(xls.toPath()), server.object(url.substring(server.url().length())));
        // The local tab's list empties once the file has moved.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aCloudFileIsListedDownloadedAndParsed() throws Exception {
        String url = putCloudFile(sheet(new HSSFWorkbook(), "prices.xls", "Name", "Price", "Code"));
        // Tab index 1 opens the cloud tab, which loads its rows from the server asynchronously;
        // hence the wait below.
        Intent open = new Intent().putExtra("defaultTabIndex", 1);
        Activity folder = Robolectric.buildActivity(XlabelFolderActivity.class, open).setup().get();
        RecyclerView list = folder.findViewById(R.id.rv_doc);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);

        // Tapping a cloud row downloads the file, and the column chooser appears only after that,
        // so the test waits for an ExcelColDialog.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExcelColDialog);
        // Confirming the column choice ends the folder with a result for the editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();

        assertEquals(1, shadowOf(folder).getResultCode());
        Intent result = shadowOf(folder).getResultIntent();
        assertEquals("Name", result.getStringExtra("txt"));
        // From the cloud tab the editor is given the file's address.
        assertEquals(url, result.getStringExtra("path"));
        assertEquals("prices.xls", result.getStringExtra("excelName"));
        assertEquals(2, result.getIntExtra("dataMaxLineCount", 0));
        // The download leaves a copy under the folder's own directory, under the cloud name.
        assertTrue(new File(XlabelFolderActivity.EXCEL_FOLDER_PATH, "prices.xls").isFile());
    }

    @Test
    public void aCloudFileSelectedIsDeletedOnTheServer() throws Exception {
        putCloudFile(sheet(new HSSFWorkbook(), "old.xls", "Name"));
        Intent open = new Intent().putExtra("defaultTabIndex", 1);
        Activity folder = Robolectric.buildActivity(XlabelFolderActivity.class, open).setup().get();
        RecyclerView list = folder.findViewById(R.id.rv_doc);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layout(list);

        // Select-all changes how the rows bind, so the list is laid out again before the tap so
        // that the holder at position 0 reflects the new mode.
        folder.findViewById(R.id.txt_all).performClick();
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        folder.findViewById(R.id.txt_delete).performClick();
        // The row goes away only after the server has answered the delete, which is why the test
        // polls instead of asserting at once.
        waitFor(() -> list.getAdapter().getItemCount() == 0);

        assertTrue(server.cloudFiles().isEmpty());
        // With no rows left, the empty placeholder shows.
        assertEquals(View.VISIBLE, folder.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void aNameAlreadyInTheCloudIsOverwrittenWhenTheUserSaysSo() throws Exception {
        // The cloud already holds goods.xls while a local file with the same name waits to be
        // uploaded.
        String oldUrl = putCloudFile(sheet(new HSSFWorkbook(), "goods.xls", "Name"));
        saveLocal(sheet(new HSSFWorkbook(), "goods.xls", "Name", "Price", "Code"));
        Activity folder = Robolectric.buildActivity(XlabelFolderActivity.class, new Intent()).setup().get();
        RecyclerView list = folder.findViewById(R.id.rv_doc);
        layout(list);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_open_more).performClick();
        Dialog upload = ShadowDialog.getLatestDialog();
        upload.findViewById(R.id.btn_right).performClick();
        // The server refuses the name (5003) and the folder asks whether to overwrite.
        // (a loading dialog may show first)
        waitFor(() -> ShadowDialog.getLatestDialog() != upload && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null);
        // The overwrite question also uses btn_right as its confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // An overwrite stores a new URL, so the wait ends once the only entry's url differs from
        // the one seeded.
        waitFor(() -> !server.cloudFiles().get(0).get("url").getAsString().equals(oldUrl));

        // The old entry is replaced, not added to, so there is still exactly one entry.
        assertEquals(1, server.cloudFiles().size());
        assertEquals("goods.xls", server.cloudFiles().get(0).get("name").getAsString());
    }

    @Test
    public void aFileOverTenMegabytesIsNotUploaded() throws Exception {
        File big = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("import"), "big.xls");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            // setLength makes the file one byte over 10 MiB, that is 10 × 1024 × 1024 + 1 =
            // 10,485,761 bytes, without writing any content.
            file.setLength(10 * 1024 * 1024 + 1);
        }
        saveLocal(big);
        Activity folder = Robolectric.buildActivity(XlabelFolderActivity.class, new Intent()).setup().get();
        RecyclerView list = folder.findViewById(R.id.rv_doc);
        layout(list);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_open_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        String refused = folder.getString(R.string.file_exceeds_maximum_limit);
        // The refusal shows only as a toast. String.valueOf turns a missing toast (null) into
        // "null", so equals stays false instead of throwing.
        waitFor(() -> refused.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertTrue(server.cloudFiles().isEmpty());
        // Nothing moved, so the local record is kept.
        assertEquals(1, LitePal.findAll(LocalPathBean.class).size());
    }

    /** Puts the file on the server as an upload leaves it: the object and its cloud entry. */
    private String putCloudFile(File file) throws IOException {
        // The user id 7 matches the one stored in signIn. For example, prices.xls becomes
        // server.url() + "/img/user-templet/dev/7/prices.xls".
        String url = server.url() + "/img/user-templet/dev/7/" + file.getName();
        // The object is stored before the cloud entry that points at it, so the entry never names
        // a missing object.
        send("PUT", url, Files.readAllBytes(file.toPath()), "application/octet-stream");
        // The URL carries ':' and '/' inside a form field, so it is encoded; the name is sent as
        // it is.
        String form = "name=" + file.getName() + "&type=0&url=" + URLEncoder.encode(url, StandardCharsets.UTF_8);
        send("POST", server.url() + "/cloudfile/upload", form.getBytes(StandardCharsets.UTF_8), "application/x-www-form-urlencoded");
        return url;
    }

    /**
     * Sends one request with the given body and content type, and fails the test unless the server
     * answers 200.
     */
    private static void send(String method, String url, byte[] body, String contentType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        // Needed for getOutputStream. The body is written and closed before getResponseCode, which
        // completes the request and reads the status.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }
}
