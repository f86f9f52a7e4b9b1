/*
 * Reads the first sheet of an .xlsx workbook through Apache POI into header keys and rows of
 * strings, then reports the result by posting an ExcelEvent on EventBus and through an optional
 * listener. getExcelData walks rows and cells and uses getCellAsString to turn each evaluated cell
 * into text. Row 0 becomes ExcelKeyBean entries keyed by column index, and each later non-null row
 * becomes one list of strings. checkIfExcelFile and isInt are standalone helpers.
 */
package com.lanlatra.barcode4.util;

import android.util.Log;

import com.library.base.util.LogUtil;
import com.lanlatra.barcode4.bean.ExcelKeyBean;
import com.lanlatra.barcode4.event.ExcelEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.greenrobot.eventbus.EventBus;

public class ExcelSXUtil {
    public static final String TAG = "ExcelSXUtil";

    /**
     * Overload without a listener; the result is still posted on EventBus.
     */
    public static List<ExcelKeyBean> getExcelData(String filePath) {
        return getExcelData(filePath, null);
    }

    /**
     * Returns the header keys, or null when opening or parsing fails. The EventBus post and the
     * listener see the same lists. The listener gets onSuccess only when at least one data row was
     * read and onFail otherwise, even though the event has already been posted with a count of
     * zero. An exception thrown from onSuccess itself lands in the catch below, so onFail then
     * also runs and null is returned.
     */
    public static List<ExcelKeyBean> getExcelData(String filePath, OnExcelSXDataAnalysisListener listener) {
        File file = new File(filePath);
        FileInputStream fileInputStream = null;
        XSSFWorkbook workbook = null;
        try {
            List<List<String>> rowsList = new ArrayList<>();
            List<ExcelKeyBean> KeyList = new ArrayList<>();

            fileInputStream = new FileInputStream(file);
            workbook = new XSSFWorkbook(fileInputStream);
            XSSFSheet sheet = workbook.getSheetAt(0);
            // Get the number of rows in the sheet
            int rowsCount = sheet.getLastRowNum() + 1;
            // One evaluator and one formatter are shared by every cell, so formula cells are
            // evaluated to their result before their type is inspected.
            XSSFFormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
            final DataFormatter formatter = new DataFormatter();
            // Rows are scanned from index 0 up to the last row index. Null rows are skipped
            // and add no entry to rowsList.
            for (int r = 0; r < rowsCount; r++) {
                // The loop bound is getLastRowNum plus one because that index is zero-based; a
                // sheet whose last row index is 4 scans r = 0..4.
                Row row = sheet.getRow(r);
                if (row == null) continue;
                List<String> temp = null;
                // getLastCellNum is one past the last cell index, or -1 for a row with no cells.
                // In that case the inner loop does not run, and a data row is still added as an
                // empty list.
                int cellsCount = row.getLastCellNum();
                // Row 0 is the header, so temp stays null for it and its values go to KeyList
                // instead; each data row gets a fresh list.
                if (r != 0) temp = new ArrayList<>();
                for (int c = 0; c < cellsCount; c++) {
                    String value = getCellAsString(row, c, formulaEvaluator, formatter);
                    if (c == 0 && value == null) {
                        break;
                    } else
                    if (r == 0) KeyList.add(new ExcelKeyBean(value, c));
                    else temp.add(value);
                }
                // Blank or missing cells come back as "" rather than being dropped, so index c in
                // each data list lines up with the ExcelKeyBean whose column is c.
                if (r != 0) rowsList.add(temp);
            }
            workbook.close();
            // Clearing the reference stops the finally block from closing the workbook a second
            // time.
            workbook = null;
            LogUtil.e(TAG, KeyList.toString());
            EventBus.getDefault().post(new ExcelEvent(rowsList, KeyList, filePath, 1, rowsList.size()));
            if (listener != null && !rowsList.isEmpty()) {
                listener.onSuccess(rowsList ,KeyList, filePath, rowsList.size());
            } else if (listener != null) {
                listener.onFail();
            }
            return KeyList;
        } catch (Exception e) {
            Log.d(TAG, e.toString());
            if (listener != null) {
                listener.onFail();
            }
        } finally {
            try {
                if (workbook != null) workbook.close();
            } catch (IOException e) {
                Log.d(TAG, e.toString());
            }
            try {
                if (fileInputStream != null) fileInputStream.close();
            } catch (IOException e) {
                Log.d(TAG, e.toString());
            }
        }

        return null;
    }

    /**
     * Converts one cell to text by evaluating it and switching on the result type. Booleans become
     * "true" or "false", date-formatted numbers become dd/MM/yy with a two-digit year, other
     * numbers use DataFormatter's text, strings pass through, and error or other types yield "". A
     * missing or blank cell gives "" because the evaluator returns null for it.
     */
    private static String getCellAsString(Row row, int c, FormulaEvaluator formulaEvaluator, DataFormatter formatter) {
        String value = "";
        try {
            Cell cell = row.getCell(c);
            CellValue cellValue = formulaEvaluator.evaluate(cell);
            if (cellValue == null) {
                return "";
            }
            //获取数据
            switch (cellValue.getCellType()) {
                case Cell.CELL_TYPE_BOOLEAN:
                    value = "" + cellValue.getBooleanValue();
                    break;
                case Cell.CELL_TYPE_NUMERIC:
                    // The date check reads the cell's style while the number comes from the
                    // evaluated value, so a formula yielding a date serial is still shown as a
                    // date when its cell carries a date format.
                    if (HSSFDateUtil.isCellDateFormatted(cell)) {
                        double date = cellValue.getNumberValue();
                        SimpleDateFormat dateFormat =
                                new SimpleDateFormat("dd/MM/yy");
                        value = dateFormat.format(HSSFDateUtil.getJavaDate(date));
                    } else {
                        value = formatter.formatCellValue(cell, formulaEvaluator) + "";
                    }
                    break;
                case Cell.CELL_TYPE_STRING:
                    value = "" + cellValue.getStringValue();
                    break;
                default:
                    break;
            }
        } catch (NullPointerException e) {
            // The value assigned so far is returned, which is "" unless a branch already set it.
            Log.d(TAG, e.toString());
        }
        return value;
    }

    public interface OnExcelSXDataAnalysisListener {

        void onSuccess(List<List<String>> excelInfo,  List<ExcelKeyBean> KeyList, String filePath, int count);

        void onFail();
    }

    /**
     * Matches the text after the last dot, case-sensitively. "data.xlsx" and "a.b.xls" pass, while
     * "DATA.XLSX" and a name with no dot fail. A null file returns false.
     */
    public static boolean checkIfExcelFile(File excelFile) {
        if (excelFile == null) return false;
        String fileName = excelFile.getName();
        String[] array = fileName.split("\\.");
        if (array.length < 2) return false;
        String format = array[array.length - 1];
        return "xls".equals(format) || "xlsx".equals(format);
    }

    /**
     * Double.MIN_VALUE is the smallest positive double, so this holds only when a equals
     * Math.round(a) exactly. 3.0 gives true, while 3.5 and NaN give false. Values beyond the long
     * range fail because round clamps them.
     */
    public static boolean isInt(double a) {
        return (Math.abs(a - Math.round(a)) < Double.MIN_VALUE);
    }
}
