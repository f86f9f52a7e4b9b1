/*
 * Runs FontManagementActivity against a StubServer whose URL reaches the app through
 * ServerAddress.PROPERTY. open waits until the pager has its two pages, showTab switches pages and
 * finds the page's RecyclerView through its fragment tag, and row returns a bound row's view. The
 * checks read the font with fontId 1 from LitePal each time, so they follow changes made in the
 * background. Every test binds DownloadService to the instance that Robolectric set up, so a
 * download runs in the test process.
 */
package com.lanlatra.barcode4.page.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.react.bridge.ReactApplicationContext;
import com.lanlatra.barcode4.MainApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.FontDataBean;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.download.DownloadService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The font screen against the replacement server: opened by name as JavaScript opens it (download,
 * delete) and for a result as the label editors open it (pick).
 */
@RunWith(RobolectricTestRunner.class)
public class FontManagementActivityTest {
    /**
     * Shared by all tests in the class and started in startServer.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // The app reads the server address from this property, so it is set before any activity
        // starts.
        System.setProperty(ServerAddress.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Before
    public void bindDownloadService() {
        // Android hands the service's binder to bindService; Robolectric has to be told which one.
        Application app = RuntimeEnvironment.getApplication();
        // Every bindService call for DownloadService receives the binder of this service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        // The font folder lies under the React context's files, as in the running app.
        MainApplication.reactContext = new ReactApplicationContext(app);
    }

    @After
    public void dropReactContext() {
        // A context without a bridge must not reach later tests that emit to JavaScript.
        MainApplication.reactContext = null;
    }

    @Test
    public void downloadFromTheFontsTabMarksTheFontDownloaded() throws Exception {
        // Opened with a "params" extra, as it is when opened by name.
        Activity activity = open(new Intent(RuntimeEnvironment.getApplication(), FontManagementActivity.class).putExtra("params", ""));

        // Page 1 is the server's "ttf" list.
        RecyclerView rows = showTab(activity, 1);
        assertEquals("DejaVu Sans Mono Oblique", ((TextView) row(rows, 0).findViewById(R.id.font_name)).getText().toString());
        // The download icon of the first row starts the download.
        row(rows, 0).findViewById(R.id.iv_state_downing).performClick();
        // Done when the LitePal row for fontId 1 is marked as downloaded.
        waitFor(() -> font().isDownload());

        // The file name is the font name with ".ttf" added.
        File file = new File(font().getLocalFilePath());
        assertEquals("DejaVu Sans Mono Oblique.ttf", file.getName());
        // The saved bytes must equal the file that the server serves.
        try (InputStream served = StubServer.class.getResourceAsStream("data/files/font/DejaVuSansMono-Oblique.ttf")) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        // The row shows the done icon once the download has finished.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.iv_state_done).getVisibility());
    }

    @Test
    public void pickingADownloadedFontReturnsItsIdToTheEditor() throws Exception {
        // Carries the extras from createSelectFont, the way an editor opens the screen to pick a
        // font.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FontManagementActivity.class)
                .putExtras(FontManagementActivity.createSelectFont(-1));
        Activity activity = open(intent);
        // Not downloaded yet: a tap downloads it.
        row(showTab(activity, 1), 0).performClick();
        waitFor(() -> font().isDownload());

        RecyclerView downloaded = showTab(activity, 0);
        // The downloaded font joins the two fonts already listed, as the third row.
        waitFor(() -> downloaded.getAdapter().getItemCount() == 3);
        // In pick mode, tapping a downloaded font ends the activity with a result.
        row(downloaded, 2).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked font's id, 1, comes back as "data_font_type"; the default 0 would show that
        // the extra is missing.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("data_font_type", 0));
    }

    @Test
    public void deletingADownloadedFontRemovesItsFile() throws Exception {
        Activity activity = open(new Intent(RuntimeEnvironment.getApplication(), FontManagementActivity.class).putExtra("params", ""));
        row(showTab(activity, 1), 0).findViewById(R.id.iv_state_downing).performClick();
        waitFor(() -> font().isDownload());
        File file = new File(font().getLocalFilePath());

        // System font, Source Han Sans, then the downloaded one.
        RecyclerView downloaded = showTab(activity, 0);
        waitFor(() -> downloaded.getAdapter().getItemCount() == 3);
        // On the downloaded page the done icon deletes the font.
        row(downloaded, 2).findViewById(R.id.iv_state_done).performClick();
        // Deleting removes its row from the downloaded page.
        waitFor(() -> downloaded.getAdapter().getItemCount() == 2);

        assertFalse(file.exists());
        assertFalse(font().isDownload());
        assertEquals("", font().getLocalFilePath());
    }

    /**
     * Reads the row for fontId 1 from LitePal on each call, so the waits see updates made in the
     * background.
     */
    private static FontDataBean font() {
        return LitePal.where("fontId=?", "1").findFirst(FontDataBean.class);
    }

    /** Opens the screen and waits for the server's list: a tab for the downloaded fonts and one for "ttf". */
    private static Activity open(Intent intent) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(FontManagementActivity.class, intent).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.vp2);
        // The adapter arrives once the server's list has loaded.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);
        return activity;
    }

    private static RecyclerView showTab(Activity activity, int position) throws InterruptedException {
        ((ViewPager2) activity.findViewById(R.id.vp2)).setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentStateAdapter tags each page "f" + its item id, which is its position here.
        FontListFragment fragment = (FontListFragment) ((FontManagementActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("f" + position);
        // Rows appear only after the fragment's list has loaded, hence the wait.
        RecyclerView rows = fragment.getView().findViewById(R.id.rv);
        waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    /**
     * The holder has to be bound already; the callers wait for rows first.
     */
    private static View row(RecyclerView rows, int position) {
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Polls every 20 ms and runs the main looper between checks; fails after 10 seconds.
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
