/*
 * Checks the editor's attribute panels, operate panel and align buttons against the element they
 * act on. Elements come either from the insert bar or from CONTENT, whose text and code open as
 * control views 5 and 6 after the page's own children. Panels that open a chooser are answered
 * through TemplateEditInsertTest.answer. Every click and tap is followed by idling the main
 * looper, so posted work runs before the next step.
 */
package com.lanlatra.barcode4.page.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.page.setting.FontManagementActivity;
import com.lanlatra.barcode4.widget.BaseControlView;
import com.lanlatra.barcode4.widget.TemplatePageView;
import com.lanlatra.barcode4.widget.XlabelBarCodeView;
import com.lanlatra.barcode4.widget.XlabelQrCodeView;
import com.lanlatra.barcode4.widget.XlabelTextView;
import com.lanlatra.barcode4.widget.XlabelTimeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The older editor's attribute panels (text style and font, code types, time formats), its operate
 * panel and its align buttons, on the element the user tapped or inserted.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditPanelsTest {
    /**
     * Label settings shared by every test here; only the name differs from the other editor test
     * classes.
     */
    private static final String CONFIG = "{\"name\":\"panels\",\"width\":40,\"height\":30,\"gap\":2,"
            + "\"printDirection\":0,\"paperType\":1,\"machineType\":1,\"labelNum\":1}";
    /**
     * A leading type 3 entry, a text Apples at 2,3 sized 20 by 5, and a type 7 code at 25,12 with
     * code type 2.
     */
    private static final String CONTENT = "["
            + "{\"elementType\":\"3\"},"
            + "{\"elementType\":\"1\",\"x\":\"2\",\"y\":\"3\",\"width\":\"20\",\"height\":\"5\",\"content\":\"Apples\",\"textSize\":\"12\",\"inputDataType\":\"1\"},"
            + "{\"elementType\":\"7\",\"x\":\"25\",\"y\":\"12\",\"width\":\"8\",\"height\":\"8\",\"content\":\"https://example.org\",\"codeType\":\"2\"}]";

    @Test
    public void theTextPanelSetsStyleAlignmentAndFont() {
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, null, 0).get();
        TemplatePageView page = TemplateEditActivityTest.page(activity);
        click(activity.findViewById(R.id.btn_insert_text));
        XlabelTextView text = (XlabelTextView) page.getControlView(5);
        View panel = text.getAttributeModuleFragment().getView();

        // Styles 1 and 3 are expected to set bold and italic and leave underline off; align 3 sets
        // alignment 3.
        click(panel.findViewById(R.id.iv_style_1));
        click(panel.findViewById(R.id.iv_style_3));
        click(panel.findViewById(R.id.iv_align_3));
        click(panel.findViewById(R.id.rl_font));
        // the font screen answers with the font picked there
        ShadowActivity.IntentForResult fonts = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FontManagementActivity.class.getName(), fonts.intent.getComponent().getClassName());
        // The font screen is never built: its request is taken and answered directly with font
        // type 1, which the text then reports.
        shadowOf(activity).receiveResult(fonts.intent, Activity.RESULT_OK, new Intent().putExtra("data_font_type", 1));

        assertTrue(text.isBold());
        assertTrue(text.isItalic());
        assertFalse(text.isUnderline());
        assertEquals(3, text.getAlignment());
        assertEquals(1, text.getFontType());
        // The element data stores bold as the string true.
        assertEquals("true", page.getElementData().optJSONObject(1).optString("bold"));
    }

    @Test
    public void theQrCodePanelChangesTheCodeType() {
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, CONTENT, 1).get();
        XlabelQrCodeView qr = (XlabelQrCodeView) TemplateEditActivityTest.page(activity).getControlView(6);
        // The tap selects the code, which is what shows its panel.
        tap(qr);

        click(qr.getAttributeModuleFragment().getView().findViewById(R.id.rl_code));
        // Position 0 is expected to give code type 1 in place of the 2 from CONTENT.
        pick(activity, 0);

        // DataMatrix heads the list
        assertEquals(1, qr.getCodeType());
    }

    @Test
    public void theBarcodePanelChangesTheBarcodeType() {
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, null, 0).get();
        click(activity.findViewById(R.id.btn_insert_barcode));
        XlabelBarCodeView barcode = (XlabelBarCodeView) TemplateEditActivityTest.page(activity).getControlView(5);

        click(barcode.getAttributeModuleFragment().getView().findViewById(R.id.rl_code));
        // The expected value is read from XlabelData's barcode list at the same position, using
        // the chooser as context, so no barcode value is fixed here.
        ChooseBarcodeActivity chooser = pick(activity, 2);

        assertEquals(new com.lanlatra.barcode4.config.XlabelData().getBarcodeTypes(chooser).get(2).getValue(),
                barcode.getBarcodeType());
    }

    @Test
    public void theTimePanelSetsTheDateFormat() {
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, null, 0).get();
        click(activity.findViewById(R.id.btn_insert_time));
        XlabelTimeView time = (XlabelTimeView) TemplateEditActivityTest.page(activity).getControlView(5);

        click(time.getAttributeModuleFragment().getView().findViewById(R.id.rl_date));
        ChooseBarcodeActivity dates = pick(activity, 1);

        // The expected format is likewise the name of the date entry at the same position.
        assertEquals(new com.lanlatra.barcode4.config.XlabelData().getDateTypes(dates).get(1).getName(), time.getDateFormat());
    }

    @Test
    public void theOperatePanelNudgesCopiesRotatesLocksAndSelectsAll() {
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, CONTENT, 1).get();
        TemplatePageView page = TemplateEditActivityTest.page(activity);
        BaseControlView text = page.getControlView(5);
        // The margin is read before any nudge so the move can be measured.
        int left = text.getParams().leftMargin;
        tap(text);
        OperateModuleFragment operate = showOperatePanel(activity);

        // One press of right moves the left margin by exactly one.
        click(operate.getView().findViewById(R.id.image_right));
        assertEquals(left + 1, text.getParams().leftMargin);
        click(operate.getView().findViewById(R.id.txt_rotate));
        assertEquals(90, text.getRotationAngle());
        // Copy adds a third element, control 7, with the same text, which makes eight children.
        click(operate.getView().findViewById(R.id.txt_copy));
        assertEquals(8, page.getChildCount());
        assertEquals("Apples", ((XlabelTextView) page.getControlView(7)).getContent());

        click(operate.getView().findViewById(R.id.txt_all));
        assertTrue(page.isMultipleMode());
        // Select all puts the page in multiple mode with all three elements. Lock then applies to
        // every selected one, and controls 5 and 6 are checked.
        assertEquals(3, page.hasSelectedElement().getCount());
        click(operate.getView().findViewById(R.id.txt_lock));
        assertTrue(page.getControlView(5).isLockLocation() && page.getControlView(6).isLockLocation());
    }

    @Test
    public void alignLeftAndBottomMoveTheTappedCodeToTheLabelsEdges() {
        TemplateEditActivity activity = TemplateEditActivityTest.open(CONFIG, CONTENT, 1).get();
        TemplatePageView page = TemplateEditActivityTest.page(activity);
        BaseControlView qr = page.getControlView(6);
        tap(qr);

        click(activity.findViewById(R.id.img_align));
        click(activity.findViewById(R.id.ll_align_left));
        click(activity.findViewById(R.id.ll_align_bottom));

        // Left puts the code's left margin on the label's left edge. Bottom puts its top at label
        // top plus label height minus its own height, so its bottom meets the label's bottom.
        assertEquals(page.getLabelLeft(), qr.getParams().leftMargin);
        assertEquals(page.getLabelTop() + page.getLabelHeight() - qr.getHeight(), qr.getParams().topMargin);
    }

    private static OperateModuleFragment showOperatePanel(TemplateEditActivity activity) {
        ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tab_work_layout)).getTabAt(1).select();
        TemplateEditInsertTest.idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OperateModuleFragment) {
                return (OperateModuleFragment) fragment;
            }
        }
        // Fails the test when no operate fragment was added.
        throw new AssertionError("no operate panel");
    }

    /** Picks entry position of the type list the panel opened and hands the answer back. */
    private static ChooseBarcodeActivity pick(TemplateEditActivity activity, int position) {
        // A one-slot array lets the lambda hand the chooser out, since a captured local must stay
        // effectively final.
        ChooseBarcodeActivity[] chooser = new ChooseBarcodeActivity[1];
        TemplateEditInsertTest.answer(activity, screen -> {
            chooser[0] = (ChooseBarcodeActivity) screen;
            RecyclerView list = screen.findViewById(R.id.rv_code_list);
            // Laid out at a full screen size so view holders exist for the position clicked.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(position).itemView.performClick();
        });
        return chooser[0];
    }

    /** A click, then a frame: the panels' buttons ignore a second click within the same one. */
    private static void click(View view) {
        view.performClick();
        TemplateEditInsertTest.idle();
    }

    private static void tap(View view) {
        // Down and up at the same point 5,5 in the view's own coordinates, 50 ms apart, so the
        // view takes it as a tap that selects the element.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        TemplateEditInsertTest.idle();
    }
}
