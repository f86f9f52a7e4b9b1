/*
 * Drives the border picker end to end against the stub server. With nothing recently used, it
 * shows one kind. Picking that kind's first border finishes with RESULT_OK and the border, and the
 * pick is stored in LitePal. Opening the picker a second time then shows a recently used kind as
 * well. waitFor polls the main looper because the kind and border lists fill asynchronously.
 */
package com.lanlatra.barcode4.page.drawingboard.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.dto.online_data.BorderData;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The border picker, opened the way the label editor opens it for the "border" menu entry, with
 * the border kinds and pages from the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class BorderManagerActivityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // The stub server is shared by the class, and the property sending the app to it is
        // cleared when the class ends.
        System.setProperty(ServerAddress.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /** The app's React instance, which MainActivity creates at start; the editor's pages reach it through MainApplication. */
    @org.junit.Before
    public void startReact() {
        ((com.facebook.react.ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().createReactContextInBackground();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 250 rounds of a 20 ms sleep plus a looper run, about five seconds, then one final
        // check that fails with "timed out".
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static RecyclerView borderList(BorderManagerActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Returns the list of the first attached BorderListFragment whose view exists, or null
            // while none is ready.
            if (fragment instanceof BorderListFragment && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.rv);
            }
        }
        return null;
    }

    @Test
    public void pickingABorderReturnsItAndKeepsItAsRecentlyUsed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BorderManagerActivity.class);
        BorderManagerActivity activity = Robolectric.buildActivity(BorderManagerActivity.class, intent).setup().get();

        RecyclerView kinds = activity.findViewById(R.id.rv_border_grouping);
        // With no border picked yet there is no recently used kind, so the stub server's one kind
        // is the only entry.
        waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() == 1);
        // one header view, then the two borders of the first kind
        waitFor(() -> borderList(activity) != null && borderList(activity).getAdapter().getItemCount() == 3);
        RecyclerView borders = borderList(activity);
        // measure(0, 0) passes UNSPECIFIED specs; the fixed layout that follows gives the list
        // room to bind its first view holders. Position 1 is the first border after the header,
        // border 1.
        borders.measure(0, 0);
        borders.layout(0, 0, 1000, 2000);
        borders.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        BorderData chosen = (BorderData) shadowOf(activity).getResultIntent().getSerializableExtra(BorderListFragment.BORDER);
        assertEquals(1, chosen.getBorderId());
        assertEquals(server.url() + "/files/border/single-fill.png", chosen.getFillImgUrl());
        // Exactly one LitePal row holds border 1, so the pick was stored once.
        assertEquals(1, LitePal.where("borderId = ?", "1").find(BorderData.class).size());

        // Opened again, a "recently used" kind comes first and lists the border just picked.
        BorderManagerActivity again = Robolectric.buildActivity(BorderManagerActivity.class, intent).setup().get();
        RecyclerView kinds2 = again.findViewById(R.id.rv_border_grouping);
        // The recently used kind now exists beside the server kind, making two.
        waitFor(() -> kinds2.getAdapter() != null && kinds2.getAdapter().getItemCount() == 2);
        // The first ready page is expected to hold the header and the one border just picked, two
        // items.
        waitFor(() -> borderList(again) != null && borderList(again).getAdapter().getItemCount() == 2);
    }
}
