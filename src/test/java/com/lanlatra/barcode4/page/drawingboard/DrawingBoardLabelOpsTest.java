/*
 * Robolectric tests that drive DrawingBoardActivity on a new board. They add labels through the
 * menu, select them with synthetic touches, and check what the action bar (undo, enlarge, reduce,
 * clear, select mode) and the layer panel (arrows, align rows, layer row) do to each label's
 * position, size, selection and stacking order. The shared helpers from DrawingBoardActivityTest
 * open the screen and run the main looper. The local helpers touch, drag, tap, handle and
 * panelButton are built on them and are reused by textToTheTop. startReact runs before every test
 * so that taps are taken, the click debounce has passed and the React context is being created.
 */
package com.lanlatra.barcode4.page.drawingboard;

import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.boards;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.editTemplateIntent;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.idle;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.labels;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.open;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.openEmpty;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.tapMenu;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.types;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Selecting labels on the board and the action bar's and layer panel's operations on them. */
@RunWith(RobolectricTestRunner.class)
public class DrawingBoardLabelOpsTest {

    @Before
    public void startReact() throws Exception {
        DrawingBoardActivityTest.butterknifeTakesTaps();
        // taps closer than 500 ms apart count as one (ClickUtil)
        Thread.sleep(600);
        ((com.facebook.react.ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().createReactContextInBackground();
    }

    /**
     * Builds a single-pointer event whose down time and event time are both now, with meta state
     * 0, and dispatches it straight to the given view. The event is recycled because
     * MotionEvent.obtain takes it from a shared pool.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // a frame passes between two events: the board lays out what the last one changed
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /** A finger drag over the view, from (5, 5) by dx, dy. */
    static void drag(View view, float dx, float dy) {
        // The finger stops halfway before reaching the end, so the view sees two moves before the
        // up; with dx 40 and dy 30 it goes from (5, 5) to (25, 20) to (45, 35).
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_MOVE, 5 + dx / 2, 5 + dy / 2);
        touch(view, MotionEvent.ACTION_MOVE, 5 + dx, 5 + dy);
        touch(view, MotionEvent.ACTION_UP, 5 + dx, 5 + dy);
        // Runs what the up posted before the caller reads positions or taps undo.
        idle();
    }

    /**
     * Every test here uses a single board, so only the first board's labels are read.
     */
    static List<LabelBaseControlView> labelsOf(DrawingBoardActivity activity) {
        return labels(boards(activity).get(0));
    }

    static void tap(DrawingBoardActivity activity, int viewId) {
        // performClick calls the view's click listener without going through touch events; idle
        // then runs whatever the click posted.
        activity.findViewById(viewId).performClick();
        idle();
    }

    /** The resize handle in the label's corner, beside its content. */
    static View handle(LabelBaseControlView label) {
        // Takes the first ImageView child as the handle; a label without one fails the test with
        // an AssertionError.
        for (int i = 0; i < label.getChildCount(); i++) {
            if (label.getChildAt(i) instanceof android.widget.ImageView) {
                return label.getChildAt(i);
            }
        }
        throw new AssertionError("no handle");
    }

    /** The layer panel's buttons: the first align row, the second align row and the layer row. */
    static View panelButton(DrawingBoardActivity activity, int rowId, int index) {
        // Children are counted within the row: index 0 of the first align row is the button the
        // align-left test uses, and index 0 of the layer row is the to-the-top button.
        return ((ViewGroup) activity.findViewById(rowId)).getChildAt(index);
    }

    @Test
    public void aTapSelectsALabelAndADragMovesItOneUndoStep() throws Exception {
        // Text is added first and the barcode second, and the label added last is the one left
        // selected.
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 0);
        tapMenu(activity, 0, 1);
        LabelBaseControlView text = labelsOf(activity).get(0);
        LabelBaseControlView barcode = labelsOf(activity).get(1);
        assertTrue(barcode.getLabelAttribute().isSelect());

        // A down and an up at the same point with no move between them count as a tap, which moves
        // the selection from the barcode to the text.
        touch(text.getContentViewGroup(), MotionEvent.ACTION_DOWN, 5, 5);
        touch(text.getContentViewGroup(), MotionEvent.ACTION_UP, 5, 5);
        idle();
        assertTrue(text.getLabelAttribute().isSelect());
        assertFalse(barcode.getLabelAttribute().isSelect());

        float x = text.getTranslationX();
        float y = text.getTranslationY();
        drag(text.getContentViewGroup(), 40, 30);
        assertTrue(text.getTranslationX() + " from " + x, text.getTranslationX() > x);
        assertTrue(text.getTranslationY() + " from " + y, text.getTranslationY() > y);

        // A single undo restores the position from before the drag, to within one pixel, so the
        // whole drag (down, two moves, up) is recorded as one step.
        tap(activity, R.id.ll_back);
        assertEquals(x, labelsOf(activity).get(0).getTranslationX(), 1f);
        assertEquals(y, labelsOf(activity).get(0).getTranslationY(), 1f);
    }

    @Test
    public void theArrowsOfTheLayerPanelNudgeTheSelectedLabel() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 1);
        LabelBaseControlView barcode = labelsOf(activity).get(0);
        float x = barcode.getTranslationX();
        float y = barcode.getTranslationY();

        // The layout button shows the layer panel, whose arrows act on the selected barcode.
        tap(activity, R.id.ll_layout);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.control_layout).getVisibility());
        tap(activity, R.id.iv_translate_left);
        // Each arrow tap moves the label by touchViewDrawPixelLimit pixels: left lowers the x
        // translation and top lowers the y translation, checked to within half a pixel.
        assertEquals(x - LabelBaseControlView.touchViewDrawPixelLimit, barcode.getTranslationX(), 0.5f);
        tap(activity, R.id.iv_translate_top);
        assertEquals(y - LabelBaseControlView.touchViewDrawPixelLimit, barcode.getTranslationY(), 0.5f);
    }

    @Test
    public void theHandleResizesTheSelectedLabel() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 1);
        LabelBaseControlView barcode = labelsOf(activity).get(0);
        int width = barcode.getContentViewGroup().getWidth();
        int height = barcode.getContentViewGroup().getHeight();

        drag(handle(barcode), 30, 20);

        // by the drag over the board's zoom
        float scale = boards(activity).get(0).drawingBoardManager.getLastScale();
        // The attribute size is in board units, so the 30 by 20 pixel drag is divided by the
        // board's last zoom; at a scale of 2 the width grows by 15 and the height by 10, with a
        // tolerance of 2.
        assertEquals(width + 30 / scale, barcode.getLabelAttribute().getWidth(), 2);
        assertEquals(height + 20 / scale, barcode.getLabelAttribute().getHeight(), 2);
    }

    @Test
    public void enlargeAndReduceChangeTheSizeByATenth() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 2);
        LabelBaseControlView qr = labelsOf(activity).get(0);
        int width = qr.getLabelAttribute().getWidth();

        tap(activity, R.id.ll_enlarge);
        // Enlarge gives the width times 1.1, truncated: 100 becomes 110. After reduce the width
        // must be back within 2 of where it started, which leaves room for rounding in both steps.
        assertEquals((int) (width * 1.1f), qr.getLabelAttribute().getWidth(), 1);
        tap(activity, R.id.ll_reduce);
        assertEquals(width, qr.getLabelAttribute().getWidth(), 2);
    }

    @Test
    public void clearEmptiesTheBoardAndOneUndoBringsEveryLabelBack() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 0);
        tapMenu(activity, 0, 2);

        tap(activity, R.id.ll_clear_all);
        assertEquals(0, labelsOf(activity).size());
        // A single undo brings back both the text and the QR code, in their original order.
        tap(activity, R.id.ll_back);
        assertArrayEquals(new int[]{1, 7}, types(activity));
    }

    @Test
    public void selectAllInMultipleModeThenAlignLeftLinesTheLabelsUp() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 0);
        tapMenu(activity, 0, 1);
        tapMenu(activity, 0, 2);
        List<LabelBaseControlView> labels = labelsOf(activity);
        // the menu stacks new labels down and to the right
        labels.get(0).setTranslationX(labels.get(0).getTranslationX() + 30);

        // Select all is only tapped after multiple selection mode is on, so that every label ends
        // up selected at once.
        tap(activity, R.id.ll_select_mode);
        assertTrue(boards(activity).get(0).drawingBoardManager.isMultipleSelectionMode());
        tap(activity, R.id.ll_select_all);
        assertTrue(labels.stream().allMatch(l -> l.getLabelAttribute().isSelect()));

        tap(activity, R.id.ll_layout);
        panelButton(activity, R.id.flex_align_first_line, 0).performClick();
        idle();

        // A label's left edge on the board is getLeft plus its translation; every label must match
        // the first label's edge to within one pixel.
        float left = labels.get(0).getTranslationX() + labels.get(0).getLeft();
        for (LabelBaseControlView label : labels) {
            assertEquals(left, label.getTranslationX() + label.getLeft(), 1f);
        }
    }

    @Test
    public void toTheTopPutsTheSelectedLabelAboveTheOthers() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        textToTheTop(activity);

        // The stacking order read by types is the reverse of what the board held after adding the
        // text and then the QR code.
        assertArrayEquals(new int[]{7, 1}, types(activity));
    }

    @Test
    public void toTheTopOnAMirroredTemplateMovesTheLabelAndItsMirror() throws Exception {
        // With mirrorImage set, each label is added together with a mirror copy, so the board
        // holds four labels.
        String config = "{\"name\":\"t\",\"width\":50,\"height\":40,\"paperType\":1,\"machineType\":1,\"labelNum\":1,\"mirrorImage\":true}";
        DrawingBoardActivity activity = open(editTemplateIntent(config, null));
        // open returns before the board from the intent exists, so the test waits until it is
        // created and has a view.
        waitFor(() -> boards(activity).size() == 1 && boards(activity).get(0).getView() != null);
        textToTheTop(activity);

        // Both text copies move above both QR copies, so the mirror follows its label in the layer
        // order.
        assertArrayEquals(new int[]{7, 7, 1, 1}, types(activity));
    }

    /** Adds a text and a QR code, selects the text and moves it to the top from the layer panel. */
    private static void textToTheTop(DrawingBoardActivity activity) throws Exception {
        // The text is the first label added, so it sits at index 0 and starts below the QR code.
        tapMenu(activity, 0, 0);
        tapMenu(activity, 0, 2);
        LabelBaseControlView text = labelsOf(activity).get(0);
        touch(text.getContentViewGroup(), MotionEvent.ACTION_DOWN, 5, 5);
        touch(text.getContentViewGroup(), MotionEvent.ACTION_UP, 5, 5);
        idle();

        tap(activity, R.id.ll_layout);
        panelButton(activity, R.id.flex_layer, 0).performClick();
        idle();
    }
}
