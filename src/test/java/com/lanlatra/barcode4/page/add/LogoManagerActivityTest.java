/*
 * Opens the logo picker screen against a local stub server. It checks that picking a logo in the
 * second kind returns that logo's address to the editor, and that leaving without a pick reports a
 * cancel. The server address is published through ServerAddress.PROPERTY for the whole class. The
 * kinds load asynchronously into one list. Tapping a kind brings up a LogoItemFragment whose own
 * list loads that kind's logos, so the tests poll with waitFor.
 */
package com.lanlatra.barcode4.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.ServerAddress;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The logo picker as the editors open it (request 3), with the logo kinds and pages from the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LogoManagerActivityTest {
    private static StubServer server;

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

    @Test
    public void aLogoPickedInTheSecondKindGoesBackToTheEditor() throws Exception {
        LogoManagerActivity activity = Robolectric.buildActivity(LogoManagerActivity.class, new Intent()).setup().get();
        RecyclerView kinds = activity.findViewById(R.id.rec_logo_name);
        // Two kinds come back from the server, and the list fills in only after the response
        // arrives.
        waitFor(() -> kinds.getAdapter().getItemCount() == 2);
        layout(kinds);
        assertEquals("Marks", ((TextView) kinds.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name)).getText().toString());

        // Tapping the second kind is what brings up the fragment for kind id 2.
        kinds.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Right after the tap, the fragment for kind 2 may have no view yet. logos returns null
        // then, so it is checked before its count is read.
        waitFor(() -> logos(activity, 2) != null && logos(activity, 2).getAdapter().getItemCount() == 3);
        RecyclerView logos = logos(activity, 2);
        layout(logos);
        // Picking a logo ends the screen at once, with the logo's address as the result.
        logos.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The address comes back as a server-relative path, not a full URL.
        assertEquals("/files/logo/check.png", shadowOf(activity).getResultIntent().getStringExtra("data_logo_address"));
    }

    @Test
    public void leavingWithoutAPickTellsTheEditorItWasCanceled() {
        LogoManagerActivity activity = Robolectric.buildActivity(LogoManagerActivity.class, new Intent()).setup().get();

        activity.finish();

        // finish with nothing picked still leaves RESULT_CANCELED as the result code.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /**
     * Finds the logo list of one kind among the attached fragments, matched on the "logoKindId"
     * argument. Returns null while no matching fragment has a view.
     */
    static RecyclerView logos(LogoManagerActivity activity, int logoKindId) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LogoItemFragment && fragment.getView() != null
                    && fragment.requireArguments().getInt("logoKindId") == logoKindId) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /**
     * Measures and lays out at a fixed 1080 by 1920 so the RecyclerView binds its visible rows.
     * Without this, findViewHolderForAdapterPosition may find no holder.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Polls every 20 ms for up to 10 seconds, idling the main looper each round so that callbacks
     * posted from other threads run. The condition is checked before the deadline, so a condition
     * already true passes at once, and one that never turns true fails with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
