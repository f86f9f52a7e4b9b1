/*
 * Tests XlabelFolderActivity's flows under Robolectric, using real POI workbooks in the app's
 * external "import" files directory and LocalPathBean rows in LitePal. Opened without extras, a
 * picked file goes through the column dialog. With fileClickEventType 1, it goes through
 * ExcelKeyDataListActivity (request 2022), and the folder adds the parsed rows to that activity's
 * reply. Other tests cover importing a picked file (request 21), a file opened by ACTION_VIEW, how
 * ExcelSXUtil reads gaps, a file that is not a workbook, and a record whose file is gone. The
 * public static helpers are shared; ExcelListActivityTest uses layout.
 */
package com.lanlatra.barcode4.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.ExcelKeyBean;
import com.lanlatra.barcode4.bean.LocalPathBean;
import com.lanlatra.barcode4.dialog.ExcelColDialog;
import com.lanlatra.barcode4.util.ExcelSXUtil;
import com.lanlatra.barcode4.widget.WheelView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Excel folder as the editors open it: local files listed from LitePal, one picked and parsed. */
@RunWith(RobolectricTestRunner.class)
public class XlabelFolderActivityTest {

    @Test
    public void anXlsPickedInTheColumnDialogGoesBackToTheEditor() throws Exception {
        // A header row of Name, Price and Code, plus two data rows written by sheet.
        File xls = sheet(new HSSFWorkbook(), "goods.xls", "Name", "Price", "Code");
        // Only a LitePal record makes the file appear in the folder's list.
        saveLocal(xls);

        // InputFragment opens the folder with no extras: a pick shows the column dialog.
        Activity folder = Robolectric.buildActivity(XlabelFolderActivity.class, new Intent()).setup().get();
        RecyclerView list = folder.findViewById(R.id.rv_doc);
        layout(list);
        // One item: the single saved record.
        assertEquals(1, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The column dialog does not appear at once, so it is polled for while the main looper is
        // drained.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExcelColDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wheel comes to rest on the third column.
        ((WheelView) dialog.findViewById(R.id.wheel_view)).setSelectedIndex(2, false);
        // Confirming the dialog sends the chosen column back to the editor.
        dialog.findViewById(R.id.btn_sure).performClick();

        assertTrue(folder.isFinishing());
        // The result code is 1, not RESULT_OK (-1).
        assertEquals(1, shadowOf(folder).getResultCode());
        Intent result = shadowOf(folder).getResultIntent();
        // "Code" is the header at the chosen index 2, and "postion" carries that index.
        assertEquals("Code", result.getStringExtra("txt"));
        assertEquals(2, result.getIntExtra("postion", -1));
        assertEquals(xls.getAbsolutePath(), result.getStringExtra("path"));
        assertEquals("goods.xls", result.getStringExtra("excelName"));
        // 2 counts only the data rows; the header is not included.
        assertEquals(2, result.getIntExtra("dataMaxLineCount", 0));
        List<?> rows = (List<?>) result.getSerializableExtra("excelData");
        // Numeric cells come back as text: 1.5 reads as "1.5", and the 3.0 cell reads as "3".
        assertEquals(Arrays.asList("Pen", "1.5", "A1"), rows.get(0));
        assertEquals(Arrays.asList("Ink", "3", "B2"), rows.get(1));
    }

    @Test
    public void columnsPickedFromAnXlsxReachTheDrawingBoard() throws Exception {
        // An .xlsx workbook covers the XSSF path; saveLocal still stores the type as ".xls".
        File xlsx = sheet(new XSSFWorkbook(), "stock.xlsx", "Name", "Price", "Code");
        saveLocal(xlsx);

        // The drawing board opens the folder with fileClickEventType 1: the key list picks columns.
        Intent open = new Intent().putExtra("fileClickEventType", 1);
        Activity folder = Robolectric.buildActivity(XlabelFolderActivity.class, open).setup().get();
        RecyclerView list = folder.findViewById(R.id.rv_doc);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Polls until the folder starts an activity for a result.
        waitFor(() -> shadowOf(folder).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult keyRequest = shadowOf(folder).getNextStartedActivityForResult();
        // 2022 is the request code for the key list.
        assertEquals(2022, keyRequest.requestCode);
        assertEquals(ExcelKeyDataListActivity.class.getName(), keyRequest.intent.getComponent().getClassName());

        // Built from the exact intent the folder sent, so the key list gets whatever the folder
        // put in it.
        Activity keys = Robolectric.buildActivity(ExcelKeyDataListActivity.class, keyRequest.intent).setup().get();
        RecyclerView keyList = keys.findViewById(R.id.rv_key);
        layout(keyList);
        // Three keys, one for each header column.
        assertEquals(3, keyList.getAdapter().getItemCount());
        keyList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_choose).performClick();
        // Choosing positions 0 and 2 selects Name and Code.
        keyList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_choose).performClick();
        View showKey = keys.findViewById(R.id.switch_btn_show_key);
        // The switch is toggled with a touch-up event; the true showkey extra below shows it
        // turned on.
        showKey.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        keys.findViewById(R.id.sure).performClick();
        assertTrue(keys.isFinishing());
        // Finished with result code 1 and the chosen keys.
        assertEquals(1, shadowOf(keys).getResultCode());

        // The folder adds the parsed rows to the key list's answer and hands it on.
        shadowOf(folder).receiveResult(keyRequest.intent, 1, shadowOf(keys).getResultIntent());
        // receiveResult hands the reply straight to the folder, which finishes without any looper
        // step.
        assertTrue(folder.isFinishing());
        assertEquals(1, shadowOf(folder).getResultCode());
        Intent result = shadowOf(folder).getResultIntent();
        // The keys are the headers of the chosen positions, in column order.
        assertEquals(Arrays.asList("Name", "Code"), result.getStringArrayListExtra("key"));
        assertEquals(Arrays.asList(0, 2), result.getIntegerArrayListExtra("postions"));
        assertEquals(xlsx.getAbsolutePath(), result.getStringExtra("path"));
        // Carries the switch state from the key list.
        assertTrue(result.getBooleanExtra("showkey", false));
        assertEquals("stock.xlsx", result.getStringExtra("excelName"));
        assertEquals(2, result.getIntExtra("dataMaxLineCount", 0));
        List<?> rows = (List<?>) result.getSerializableExtra("excelData");
        // The second data row, as the column-dialog path also returns it.
        assertEquals(Arrays.asList("Ink", "3", "B2"), rows.get(1));
    }

    @Test
    public void aGuestsPickedFileIsKeptOnThePhoneWithoutCloudTabs() throws Exception {
        // This file is not saved to LitePal; the import itself must write the record.
        File picked = sheet(new HSSFWorkbook(), "guest.xls", "Name", "Price", "Code");
        // Granted up front so that the import goes on to start the file picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Activity folder = Robolectric.buildActivity(XlabelFolderActivity.class, new Intent()).setup().get();

        // This click opens the import popup.
        folder.findViewById(R.id.ll_open).performClick();
        Dialog importPopup = ShadowDialog.getLatestDialog();
        importPopup.findViewById(R.id.rl_import_local).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(folder).getNextStartedActivityForResult();
        // Request 21 is the local file picker.
        assertEquals(21, pick.requestCode);
        shadowOf(folder).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // No upload offer: the file is kept on the phone at once.
        assertEquals(importPopup, ShadowDialog.getLatestDialog());
        // Imports are stored with type ".xls".
        List<LocalPathBean> rows = LitePal.where("type=?", ".xls").find(LocalPathBean.class);
        assertEquals(1, rows.size());
        // The record takes the picked file's name.
        assertEquals("guest.xls", rows.get(0).getName());
        RecyclerView list = folder.findViewById(R.id.rv_doc);
        // The list shows the new record without the activity being relaunched.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aSpreadsheetOpenedFromAnotherAppOnAColdStartIsKeptOnThePhone() throws Exception {
        // A content URI with no file behind it; the resolver shadow serves the workbook's bytes
        // for it.
        Uri shared = Uri.parse("content://com.example.files/shared");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(shared,
                new FileInputStream(sheet(new HSSFWorkbook(), "shared.xls", "Name", "Price", "Code")));

        // Launched with ACTION_VIEW on that URI, as another app would open it.
        Activity folder = Robolectric.buildActivity(XlabelFolderActivity.class,
                new Intent(Intent.ACTION_VIEW, shared)).setup().get();
        // A dialog may exist before the one with btn_left, so the wait is for that button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_left) != null);
        // No upload: the copy is kept on the phone.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        // Runs the work posted after the choice.
        shadowOf(Looper.getMainLooper()).idle();

        // The folder stays open after keeping the copy.
        assertFalse(folder.isFinishing());
        List<LocalPathBean> rows = LitePal.where("type=?", ".xls").find(LocalPathBean.class);
        assertEquals(1, rows.size());
        // The record's path names an existing file, because the source was only a content URI.
        assertTrue(new File(rows.get(0).getPath()).isFile());
    }

    @Test
    public void rowsPastABlankRowAndCellsPastABlankCellAreRead() throws Exception {
        // Built inline because sheet always fills every row and cell.
        File xlsx = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("import"), "gaps.xlsx");
        try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = new FileOutputStream(xlsx)) {
            Sheet sheet = workbook.createSheet("data");
            sheet.createRow(0).createCell(0).setCellValue("Name");
            sheet.createRow(1).createCell(0).setCellValue("Pen");
            // row 2 is blank, and so is the middle cell of row 3
            Row ink = sheet.createRow(3);
            ink.createCell(0).setCellValue("Ink");
            ink.createCell(2).setCellValue("B2");
            // Rows 0, 1 and 3 exist and row 2 does not; in row 3, cell 1 does not exist.
            workbook.write(out);
        }
        List<List<String>> rows = new ArrayList<>();
        // The assertion straight after this call relies on onSuccess having run by the time
        // getExcelData returns.
        ExcelSXUtil.getExcelData(xlsx.getPath(), new ExcelSXUtil.OnExcelSXDataAnalysisListener() {
            @Override
            public void onSuccess(List<List<String>> excelInfo, List<ExcelKeyBean> keyList, String filePath, int count) {
                // excelInfo holds the data rows only, without the header.
                rows.addAll(excelInfo);
            }

            @Override
            public void onFail() {
            }
        });

        // The missing row is skipped rather than returned as an empty list. The missing middle
        // cell becomes "", which keeps "B2" at index 2. The "Pen" row is not padded to three
        // cells.
        assertEquals(Arrays.asList(Arrays.asList("Pen"), Arrays.asList("Ink", "", "B2")), rows);
    }

    @Test
    public void aFileThatIsNoWorkbookIsRefusedAndTheEditorGetsNothing() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("import"), "broken.xls");
        try (OutputStream out = new FileOutputStream(broken)) {
            // Plain text under an .xls name.
            out.write("not a workbook".getBytes());
        }
        saveLocal(broken);

        Activity folder = Robolectric.buildActivity(XlabelFolderActivity.class, new Intent()).setup().get();
        RecyclerView list = folder.findViewById(R.id.rv_doc);
        layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Taken from resources, so the comparison matches the running locale.
        String refused = folder.getString(R.string.ErrorParsingExcelFile);
        // String.valueOf turns a missing toast into the text "null" rather than throwing.
        waitFor(() -> refused.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // On a refused file the activity neither finishes nor sets a result.
        assertFalse(folder.isFinishing());
        // The column dialog is never shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExcelColDialog);
    }

    @Test
    public void aRecordWhoseFileIsGoneIsNotListed() {
        // The record is saved, but the file is never written.
        saveLocal(new File(RuntimeEnvironment.getApplication().getExternalFilesDir("import"), "gone.xls"));

        Activity folder = Robolectric.buildActivity(XlabelFolderActivity.class, new Intent()).setup().get();

        RecyclerView list = folder.findViewById(R.id.rv_doc);
        // The missing file is filtered out of the list.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, list.getVisibility());
        // With no rows, the list is hidden and the empty view is shown.
        assertEquals(View.VISIBLE, folder.findViewById(R.id.ll_empty).getVisibility());
    }

    /** A workbook with a header row and two data rows, saved in the app's files. */
    public static File sheet(Workbook workbook, String name, String... header) throws IOException {
        // One sheet named "data" holds the header and both data rows.
        Sheet sheet = workbook.createSheet("data");
        // A null marks the price cell, which is written as a number instead of text.
        String[][] rows = {header, {"Pen", null, "A1"}, {"Ink", null, "B2"}};
        // Prices are indexed by row: row 1 gets 1.5 and row 2 gets 3. Index 0 is unused because
        // the header has no null.
        double[] prices = {0, 1.5, 3};
        for (int r = 0; r < rows.length; r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < rows[r].length; c++) {
                if (rows[r][c] == null) {
                    // Numeric cells test how numbers are read back as text.
                    row.createCell(c).setCellValue(prices[r]);
                } else {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
        }
        // The file goes in the app's external "import" files directory, where the other tests also
        // write.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("import"), name);
        try (OutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
        }
        // The workbook is closed only after it has been written to the stream.
        workbook.close();
        return file;
    }

    /** As a local import stores it (XlabelFolderActivity.save2LocalFile). */
    public static void saveLocal(File file) {
        LocalPathBean bean = new LocalPathBean();
        bean.setName(file.getName());
        bean.setPath(file.getAbsolutePath());
        // A fixed time string that no test checks.
        bean.setTime("2024-01-02 03:04:05");
        // Every record gets ".xls", so the type queries in these tests find them all.
        bean.setType(".xls");
        bean.save();
    }

    public static void layout(View view) {
        // An exact 1080 by 1920 size gives the list enough room to bind every row used in these
        // tests.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * This version drains the main looper before each check, so a condition met by posted work
     * returns without sleeping.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails with "timed out" after 10 seconds without the condition being met.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
