package com.lanlatra.barcode4.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.bean.LocalPathBean;
import com.lanlatra.barcode4.dialog.ExcelColDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Excel folder as the editors open it: local files listed from LitePal, one picked and parsed. */
@RunWith(RobolectricTestRunner.class)
public class XlabelFolderActivityTest {

    @Test
    public void anXlsPickedInTheColumnDialogGoesBackToTheEditor() throws Exception {
        File xls = sheet(new HSSFWorkbook(), "goods.xls", "Name", "Price", "Code");
        saveLocal(xls);

        // InputFragment opens the folder with no extras: a pick shows the column dialog.
        Activity folder = Robolectric.buildActivity(XlabelFolderActivity.class, new Intent()).setup().get();
        RecyclerView list = folder.findViewById(R.id.rv_doc);
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ExcelColDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.wheel_view).getVisibility());
        dialog.findViewById(R.id.btn_sure).performClick();

        assertTrue(folder.isFinishing());
        assertEquals(1, shadowOf(folder).getResultCode());
        Intent result = shadowOf(folder).getResultIntent();
        assertEquals("Name", result.getStringExtra("txt"));
        assertEquals(0, result.getIntExtra("postion", -1));
        assertEquals(xls.getAbsolutePath(), result.getStringExtra("path"));
        assertEquals("goods.xls", result.getStringExtra("excelName"));
        assertEquals(2, result.getIntExtra("dataMaxLineCount", 0));
        List<?> rows = (List<?>) result.getSerializableExtra("excelData");
        assertEquals(Arrays.asList("Pen", "1.5", "A1"), rows.get(0));
        assertEquals(Arrays.asList("Ink", "3", "B2"), rows.get(1));
    }

    /** A workbook with a header row and two data rows, saved in the app's files. */
    static File sheet(Workbook workbook, String name, String... header) throws IOException {
        Sheet sheet = workbook.createSheet("data");
        String[][] rows = {header, {"Pen", null, "A1"}, {"Ink", null, "B2"}};
        double[] prices = {0, 1.5, 3};
        for (int r = 0; r < rows.length; r++) {
            Row row = sheet.createRow(r);
            for (int c = 0; c < rows[r].length; c++) {
                if (rows[r][c] == null) {
                    row.createCell(c).setCellValue(prices[r]);
                } else {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("import"), name);
        try (OutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
        }
        workbook.close();
        return file;
    }

    /** As a local import stores it (XlabelFolderActivity.save2LocalFile). */
    static void saveLocal(File file) {
        LocalPathBean bean = new LocalPathBean();
        bean.setName(file.getName());
        bean.setPath(file.getAbsolutePath());
        bean.setTime("2024-01-02 03:04:05");
        bean.setType(".xls");
        bean.save();
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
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
