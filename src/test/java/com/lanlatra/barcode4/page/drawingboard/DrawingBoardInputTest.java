/*
 * Checks that the drawing board's input panel edits the selected label, both directly and through
 * the screens and popups it opens. Each test opens an empty board and adds a label from menu group
 * 0. It then taps panel controls by id, or answers a started screen with answer. Last it reads the
 * label's attribute bean through ext, or its drawn text through textView. A local StubServer runs
 * for the whole class, and its URL is published in a system property for the font download test.
 * The static helpers answer, ext, openPanel, pick, textView and dataType are also used by
 * DrawingBoardAddTest.
 */
package com.lanlatra.barcode4.page.drawingboard;

import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.idle;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.openEmpty;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.tapMenu;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivityTest.waitFor;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardLabelOpsTest.labelsOf;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardLabelOpsTest.tap;
import static com.lanlatra.barcode4.page.drawingboard.DrawingBoardLabelOpsTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.ExcelKeyBean;
import com.lanlatra.barcode4.bean.drawingBoard.BarCodeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.LineLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.QRCodeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.ShapeLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TableLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TextLabelAttributeBean;
import com.lanlatra.barcode4.bean.drawingBoard.TimeLabelAttributeBean;
import com.lanlatra.barcode4.download.DownloadService;
import com.lanlatra.barcode4.page.add.ChooseBarcodeActivity;
import com.lanlatra.barcode4.page.setting.FontListFragment;
import com.lanlatra.barcode4.page.setting.FontManagementActivity;
import com.lanlatra.barcode4.widget.drawingboard.CustomTextView;
import com.lanlatra.barcode4.widget.drawingboard.LabelBaseControlView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** The input panel (ll_input) edits the selected label, with the pickers it opens. */
@RunWith(RobolectricTestRunner.class)
public class DrawingBoardInputTest {
    /**
     * One server is shared by every test in the class. It is started once before them and stopped
     * once after them.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws java.io.IOException {
        // The URL is put in the system property named by ServerAddress.PROPERTY before any test
        // runs, and cleared again in stopServer.
        server = StubServer.start(0);
        System.setProperty(com.lanlatra.barcode4.config.ServerAddress.PROPERTY, server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(com.lanlatra.barcode4.config.ServerAddress.PROPERTY);
    }

    /**
     * The same per-test setup as in DrawingBoardAddTest, without granting permissions.
     */
    @Before
    public void startReact() throws Exception {
        DrawingBoardActivityTest.butterknifeTakesTaps();
        // taps closer than 500 ms apart count as one (ClickUtil)
        Thread.sleep(600);
        ((com.facebook.react.ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().createReactContextInBackground();
    }

    /** Opens the input panel of the selected label. */
    static void openPanel(DrawingBoardActivity activity) {
        // The panel opens for whichever label is selected at that moment, so a label must be
        // selected first.
        tap(activity, R.id.ll_input);
    }

    /** Runs the screen the editor started for a result, lets act tap in it, and hands its answer back. */
    static <A extends Activity> void answer(DrawingBoardActivity activity, Class<A> screen, Consumer<A> act) {
        // Takes the oldest pending start-for-result off the shadow's queue. That start must exist,
        // and its target must be the expected screen class.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // The screen is built from the very intent the editor sent, so it sees the same extras.
        A opened = Robolectric.buildActivity(screen, started.intent).setup().get();
        idle();
        act.accept(opened);
        idle();
        // The screen's own result code and intent are passed back against the original intent, so
        // the editor's result handling matches the request. The final idle lets that handling
        // finish before any assertion.
        shadowOf(activity).receiveResult(started.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        idle();
    }

    /** Taps a row of the barcode, QR, date or time format list. */
    static void pick(ChooseBarcodeActivity chooser, int position) {
        RecyclerView rv = chooser.findViewById(R.id.rv_code_list);
        // Without an exact measure and a layout pass, the RecyclerView binds no view holders and
        // the lookup below returns null. The 1000 by 2000 size leaves room for the rows that are
        // tapped.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 2000);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Depth-first search in child order. It returns the view itself if it is a CustomTextView,
     * else the first one found below it, or null if there is none.
     */
    static CustomTextView textView(View view) {
        if (view instanceof CustomTextView) {
            return (CustomTextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CustomTextView found = textView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The cast is unchecked. The caller's variable type decides T, and a wrong type fails with
     * ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    static <T> T ext(DrawingBoardActivity activity, int index) {
        return (T) labelsOf(activity).get(index).getLabelAttribute().getExt();
    }

    @Test
    public void theStyleButtonsMakeTheTextBoldItalicAndRightAligned() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 0);
        openPanel(activity);

        // iv_style_1 and iv_style_3 toggle bold and italic, and iv_align_3 sets right gravity, as
        // the assertions below show.
        tap(activity, R.id.iv_style_1);
        tap(activity, R.id.iv_style_3);
        tap(activity, R.id.iv_align_3);

        TextLabelAttributeBean text = ext(activity, 0);
        assertTrue(text.isBold());
        assertTrue(text.isItalic());
        assertEquals(android.view.Gravity.RIGHT, text.getGravity());
    }

    @Test
    public void aFontPickedOnTheFontScreenIsUsedByTheTextLabel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Binding DownloadService returns the binder of a real service instance set up by
        // Robolectric, so the font screen's downloads actually run.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(null));
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 0);
        openPanel(activity);

        tap(activity, R.id.rl_font);
        answer(activity, FontManagementActivity.class, fonts -> {
            try {
                ViewPager2 pager = fonts.findViewById(R.id.vp2);
                // The font screen has two tabs. Rows are touched only after the pager's adapter
                // reports both.
                waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);
                // the server's first font, downloaded from the second tab, then picked on the first
                fontRow(fonts, 1, 0).performClick();
                // The download counts as done once LitePal's font record with fontId 1 is marked
                // as downloaded.
                waitFor(() -> org.litepal.LitePal.where("fontId=?", "1").findFirst(com.lanlatra.barcode4.bean.FontDataBean.class).isDownload());
                RecyclerView downloaded = fontList(fonts, 0);
                // The first tab lists three rows once the download appears there. The row at
                // position 2 is the downloaded font.
                waitFor(() -> downloaded.getAdapter().getItemCount() == 3);
                downloaded.findViewHolderForAdapterPosition(2).itemView.performClick();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });

        TextLabelAttributeBean text = ext(activity, 0);
        // Picking a downloaded font stores font type 1 on the text bean.
        assertEquals(1, text.getFontType());
        // the typeface the label's text is drawn with comes from the downloaded file
        CustomTextView view = textView(labelsOf(activity).get(0));
        // textPaint is private, so it is read by reflection. The typeface shadow's family name
        // must end with the font file's name, and it is also the failure message.
        java.lang.reflect.Field paint = CustomTextView.class.getDeclaredField("textPaint");
        paint.setAccessible(true);
        android.graphics.Typeface typeface = ((android.text.TextPaint) paint.get(view)).getTypeface();
        org.robolectric.shadows.ShadowLegacyTypeface shadow = org.robolectric.shadow.api.Shadow.extract(typeface);
        assertTrue(shadow.getFontDescription().getFamilyName(), shadow.getFontDescription().getFamilyName().endsWith("DejaVu Sans Mono Oblique.ttf"));
    }

    /**
     * Shows a tab without animation and finds its fragment by the "f" + position tag used by
     * ViewPager2's fragment adapter. It then waits until the list has laid out at least one row.
     */
    static RecyclerView fontList(Activity fonts, int tab) throws InterruptedException {
        ((ViewPager2) fonts.findViewById(R.id.vp2)).setCurrentItem(tab, false);
        idle();
        FontListFragment fragment = (FontListFragment) ((FontManagementActivity) fonts).getSupportFragmentManager().findFragmentByTag("f" + tab);
        RecyclerView rows = fragment.getView().findViewById(R.id.rv);
        waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    static View fontRow(Activity fonts, int tab, int position) throws InterruptedException {
        return fontList(fonts, tab).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void textTypedJustBeforeAnotherLabelIsPickedDoesNotReachThatLabel() throws Exception {
        // Two text labels are added. The panel opens for the second, which is selected after the
        // second add.
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 0);
        tapMenu(activity, 0, 0);
        LabelBaseControlView first = labelsOf(activity).get(0);
        String before = ((TextLabelAttributeBean) ext(activity, 0)).getText();
        openPanel(activity);

        // typed for the second label, then the first is picked within the 500 ms pause
        ((android.widget.EditText) activity.findViewById(R.id.edit_name)).setText("typed");
        // A down and an up at (5, 5) inside the first label's content select it before the typing
        // pause ends.
        touch(first.getContentViewGroup(), MotionEvent.ACTION_DOWN, 5, 5);
        touch(first.getContentViewGroup(), MotionEvent.ACTION_UP, 5, 5);
        // Advances the main looper past the 500 ms pause, so any delayed write has already run
        // before the check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));

        // The first label's text must still be the one read before the typing.
        assertEquals(before, ((TextLabelAttributeBean) ext(activity, 0)).getText());
    }

    @Test
    public void aBarcodeStepTooLongForAnIntIsIgnored() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 1);
        openPanel(activity);

        // Data type 2, serial number, shows the step field that is typed into next.
        dataType(activity, 2);
        ((android.widget.EditText) activity.findViewById(R.id.edit_serial)).setText("99999999999");
        // Lets the delayed input handling run before the add button is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        tap(activity, R.id.iv_serial_add);

        // After the tap, the step field still shows the typed digits, unchanged.
        assertEquals("99999999999", ((android.widget.EditText) activity.findViewById(R.id.edit_serial)).getText().toString());
    }

    @Test
    public void aSerialNumberTextStartsAtItsStartingValueAndKeepsItsWidth() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 0);
        openPanel(activity);

        // the data type "serial number"
        dataType(activity, 2);
        ((android.widget.EditText) activity.findViewById(R.id.edit_start)).setText("A001");
        ((android.widget.EditText) activity.findViewById(R.id.edit_serial)).setText("2");

        // The label shows its starting value once the delayed input has been applied, so the test
        // waits instead of reading at once.
        waitFor(() -> "A001".equals(textView(labelsOf(activity).get(0)).getContent()));
        TextLabelAttributeBean text = ext(activity, 0);
        assertEquals(2, text.getInputDataType());
        assertEquals(2, text.getIncrementalValue());

        // the next copy of a print
        labelsOf(activity).get(0).onRefreshPrintUI(1);
        assertEquals("A003", textView(labelsOf(activity).get(0)).getContent());
    }

    @Test
    public void theBarcodeTypeComesFromTheTypeList() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 1);
        openPanel(activity);

        tap(activity, R.id.rl_code);
        // EAN-13
        answer(activity, ChooseBarcodeActivity.class, chooser -> pick(chooser, 3));

        BarCodeLabelAttributeBean barcode = ext(activity, 0);
        // Row 3 of the barcode list is stored as barcode type 4, and the panel shows its name.
        assertEquals(4, barcode.getBarcodeType());
        assertEquals("EAN-13", ((android.widget.TextView) activity.findViewById(R.id.txt_code_type)).getText().toString());
    }

    @Test
    public void theQrCodeTypeComesFromTheTypeList() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 2);
        openPanel(activity);

        tap(activity, R.id.rl_code);
        // Data Matrix
        answer(activity, ChooseBarcodeActivity.class, chooser -> pick(chooser, 0));

        QRCodeLabelAttributeBean qr = ext(activity, 0);
        // Row 0 of the QR list is stored as code type 1.
        assertEquals(1, qr.getCodeType());
    }

    @Test
    public void theDateFormatComesFromTheFormatListAndTheLabelShowsIt() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 8);
        openPanel(activity);

        // The date list is answered with row 1. The time list is answered with row 0 just after.
        tap(activity, R.id.rl_date);
        answer(activity, ChooseBarcodeActivity.class, chooser -> pick(chooser, 1));
        // no time part
        tap(activity, R.id.rl_time);
        answer(activity, ChooseBarcodeActivity.class, chooser -> pick(chooser, 0));

        TimeLabelAttributeBean time = ext(activity, 0);
        String format = activity.getString(R.string.timeType1);
        assertEquals(format, time.getDateFormat());
        // The expected text is the bean's lock timestamp formatted with that same pattern. The
        // check therefore does not depend on when the test runs.
        String today = new java.text.SimpleDateFormat(format).format(new java.util.Date(time.getLockTimeStamp()));
        waitFor(() -> today.equals(textView(labelsOf(activity).get(0)).getContent()));
    }

    @Test
    public void tableRowsAndColumnsAreAddedAndTwoCellsMerged() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 3);
        LabelBaseControlView table = labelsOf(activity).get(0);
        // The bean is copied deeply first, because later edits change the live bean that ext
        // returns.
        TableLabelAttributeBean before = com.lanlatra.barcode4.util.DeepCopyUtil.deepCopy((TableLabelAttributeBean) table.getLabelAttribute().getExt());
        // the first cell
        touch(table.getContentViewGroup(), MotionEvent.ACTION_DOWN, 3, 3);
        touch(table.getContentViewGroup(), MotionEvent.ACTION_UP, 3, 3);
        idle();
        openPanel(activity);

        // One added row and one added column each grow their size list by exactly one.
        tap(activity, R.id.iv_add_row);
        tap(activity, R.id.iv_add_column);
        TableLabelAttributeBean grown = ext(activity, 0);
        assertEquals(before.getRowHeights().size() + 1, grown.getRowHeights().size());
        assertEquals(before.getColumnWidths().size() + 1, grown.getColumnWidths().size());
        // The cell count after growing is the baseline for the merge check.
        int cells = grown.getCells().size();

        // several cells: the first, then the one right of it
        tap(activity, R.id.iv_multiple);
        // First column's width plus 3 at height 3 falls in the second cell of the top row.
        float right = grown.getColumnWidths().get(0) + 3;
        touch(table.getContentViewGroup(), MotionEvent.ACTION_DOWN, right, 3);
        touch(table.getContentViewGroup(), MotionEvent.ACTION_UP, right, 3);
        idle();
        // With two cells selected, iv_split merges them, so the table has one cell fewer.
        tap(activity, R.id.iv_split);

        TableLabelAttributeBean merged = ext(activity, 0);
        assertEquals(cells - 1, merged.getCells().size());
    }

    @Test
    public void theShapePanelTurnsTheShapeIntoAFilledCircle() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 4);
        openPanel(activity);

        // The circle button sets shape type 4 and equal width and height, and the fill button sets
        // fill. The exact zero delta in the check requires the two sizes to be identical.
        tap(activity, R.id.ll_circular);
        tap(activity, R.id.ll_shape_fill);

        ShapeLabelAttributeBean shape = ext(activity, 0);
        assertEquals(4, shape.getShapeType());
        assertTrue(shape.isFill());
        assertEquals(shape.getShapeWidth(), shape.getShapeHeight(), 0f);
    }

    @Test
    public void theLineTypePopupMakesTheLineDashed() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 5);
        openPanel(activity);

        tap(activity, R.id.rl_line_type);
        android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The popup's list needs the same measure and layout as in pick before its rows can be
        // tapped.
        RecyclerView types = popup.findViewById(R.id.rv);
        types.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        types.layout(0, 0, 1000, 2000);
        // the first dashed pattern, then confirm
        types.findViewHolderForAdapterPosition(1).itemView.performClick();
        popup.findViewById(R.id.tv_confirm).performClick();
        idle();

        LineLabelAttributeBean line = ext(activity, 0);
        // Row 1 of the line type list with a confirm gives line type 2 and dash type 2.
        assertEquals(2, line.getLineType());
        assertEquals(2, line.getDashType());
    }

    /** Taps the segment of the data type selector (1 typed, 2 serial number, 3 Excel). */
    static void dataType(DrawingBoardActivity activity, int value) {
        ViewGroup selector = activity.findViewById(R.id.selector_btn_data_type);
        // Segments are numbered from 1 for callers, so the child index is value minus 1. Any value
        // outside 1 to 3 finds no child.
        selector.getChildAt(value - 1).performClick();
        idle();
    }

    @Test
    public void aTextBoundToAnExcelColumnShowsItsValue() throws Exception {
        DrawingBoardActivity activity = openEmpty();
        tapMenu(activity, 0, 0);
        openPanel(activity);

        // the data type "Excel"
        dataType(activity, 3);
        // In Excel mode the file row starts XlabelFolderActivity for a result. It passes
        // drawingBoardVersion "2.0".
        tap(activity, R.id.rl_file);
        ShadowActivity.IntentForResult folder = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(com.lanlatra.barcode4.function.XlabelFolderActivity.class.getName(), folder.intent.getComponent().getClassName());
        assertEquals("2.0", folder.intent.getStringExtra("drawingBoardVersion"));

        // what XlabelFolderActivity and ExcelKeyDataListActivity hand back for the column "price"
        ArrayList<List<String>> rows = new ArrayList<>();
        rows.add(Arrays.asList("Apple", "1.20"));
        rows.add(Arrays.asList("Pear", "2.50"));
        ArrayList<ExcelKeyBean> keys = new ArrayList<>(Arrays.asList(new ExcelKeyBean("name", 0), new ExcelKeyBean("price", 1)));
        // The result names the column "price" at index 1 under the "postion" key. It also carries
        // two data rows, the two column keys, the row count and the file name.
        shadowOf(activity).receiveResult(folder.intent, Activity.RESULT_OK, new Intent()
                .putExtra("txt", "price").putExtra("postion", 1).putExtra("path", "/sdcard/fruit.xls")
                .putExtra("excelData", rows).putParcelableArrayListExtra("excelKeyData", keys)
                .putExtra("dataMaxLineCount", 2).putExtra("excelName", "fruit.xls"));
        idle();

        TextLabelAttributeBean text = ext(activity, 0);
        // Binding a column sets input data type 3 and stores the column name on the bean.
        assertEquals(3, text.getInputDataType());
        assertEquals("price", text.getExcelKeyName());
        // The label shows the first row's value in column 1. It is compared after trimming
        // surrounding whitespace.
        waitFor(() -> "1.20".equals(textView(labelsOf(activity).get(0)).getContent().trim()));
    }
}
