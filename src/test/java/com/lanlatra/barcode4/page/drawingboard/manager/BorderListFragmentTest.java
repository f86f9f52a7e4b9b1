/*
 * Checks the recently used list of borders that picking a border from a server kind's page writes
 * to LitePal. The list is capped at eight rows ordered by insertTime, and a border picked again is
 * updated in place. Each test seeds rows through recent. Then pickFromFirstKind opens
 * BorderManagerActivity against the stub server, clicks through the kind list and a border, and
 * returns the BorderData the activity finishes with. waitFor and layout are needed between steps
 * because the lists fill from server replies, and a RecyclerView has no view holders until it is
 * laid out.
 */
package com.lanlatra.barcode4.page.drawingboard.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactApplication;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.config.ServerAddress;
import com.lanlatra.barcode4.dto.online_data.BorderData;

import java.io.IOException;
import java.util.List;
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

/** The recent borders that BorderListFragment keeps in LitePal when one is picked from a kind's page. */
@RunWith(RobolectricTestRunner.class)
public class BorderListFragmentTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
        // One stub server serves the whole class. The property points the app's server address at
        // it and is cleared in stopServer so it does not outlive the class.
        System.setProperty(ServerAddress.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    @Test
    public void aNinthBorderPushesOutTheOldestRecentOne() throws Exception {
        // Eight rows with ids 101 to 108 and insert times 1 to 8 fill the list. Picking border 2
        // must drop 101, the row with time 1, which leaves 102 first and the new pick last when
        // ordered by insertTime.
        for (int i = 1; i <= 8; i++) {
            recent(100 + i, "old", i);
        }

        BorderData chosen = pickFromFirstKind(2);

        assertEquals(2, chosen.getBorderId());
        List<BorderData> kept = LitePal.order("insertTime").find(BorderData.class);
        assertEquals(8, kept.size());
        assertEquals(102, kept.get(0).getBorderId());
        assertEquals(2, kept.get(7).getBorderId());
    }

    @Test
    public void aBorderPickedAgainIsRefreshedNotAddedTwice() throws Exception {
        // Border 1 is already recent with placeholder urls and time 5. After the pick there must
        // still be exactly one row for it, now holding the server's fill url and a later insert
        // time.
        recent(1, "old", 5);

        pickFromFirstKind(1);

        List<BorderData> kept = LitePal.where("borderId = ?", "1").find(BorderData.class);
        assertEquals(1, kept.size());
        assertEquals(server.url() + "/files/border/single-fill.png", kept.get(0).getFillImgUrl());
        assertTrue(kept.get(0).getInsertTime() > 5);
    }

    private static void recent(long borderId, String fill, long insertTime) {
        // The same string fills all four image fields; only borderId and insertTime matter to
        // these checks.
        BorderData border = new BorderData("Lines", borderId, fill, fill, fill, fill);
        border.setInsertTime(insertTime);
        border.save();
    }

    /** Opens the picker as the drawing board does, leaves "recently used" for the first server kind, picks. */
    private static BorderData pickFromFirstKind(long borderId) throws InterruptedException {
        // The drawing board is reached from the React screen, whose instance is up by then.
        ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager()
                .createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        BorderManagerActivity activity = Robolectric.buildActivity(BorderManagerActivity.class, new Intent()).setup().get();
        RecyclerView kinds = activity.findViewById(R.id.rv_border_grouping);
        // Two kinds are expected: the recently used one that the seeded rows make, then the stub
        // server's kind at position 1.
        waitFor(() -> kinds.getAdapter() != null && kinds.getAdapter().getItemCount() == 2);
        layout(kinds);
        kinds.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Kind 1's page shows a header and two borders, three items in all.
        waitFor(() -> borders(activity) != null && borders(activity).getAdapter().getItemCount() == 3);
        RecyclerView borders = borders(activity);
        // Casting borderId to a position only works for ids 1 and 2, the kind's borders in order
        // after the header; the assertions on the returned id confirm the match.
        layout(borders);
        // position 0 is the blank header
        borders.findViewHolderForAdapterPosition((int) borderId).itemView.performClick();

        assertTrue(activity.isFinishing());
        // The picked border comes back serialized under BorderListFragment.BORDER in the result
        // Intent.
        return (BorderData) shadowOf(activity).getResultIntent().getSerializableExtra(BorderListFragment.BORDER);
    }

    private static RecyclerView borders(BorderManagerActivity activity) {
        // The argument check keeps to kind 1's page even when other BorderListFragment pages are
        // attached. A page whose view is not created yet is skipped, and null tells waitFor to
        // keep polling.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BorderListFragment && fragment.getView() != null
                    && fragment.requireArguments().getInt("borderKindId") == 1) {
                return fragment.getView().findViewById(R.id.rv);
            }
        }
        return null;
    }

    private static void layout(View view) {
        // Exact 1080 by 1920 specs give the RecyclerView a size, so the layout pass binds the view
        // holders that findViewHolderForAdapterPosition returns.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round runs the main looper, where server replies are delivered, before checking.
        // The ten-second real-time deadline only fails the test after a check that came back
        // false.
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
