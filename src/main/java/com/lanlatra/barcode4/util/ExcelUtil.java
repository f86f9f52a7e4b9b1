/*
 * Same reading pipeline as the .xlsx loader, but for .xls files through HSSFWorkbook. The first
 * sheet's row 0 becomes ExcelKeyBean headers and each later non-null row a list of cell strings.
 * The result goes out on EventBus and to an optional listener. Its getCellAsString is public and
 * adds a DecimalFormat path for three specific numeric data-format indexes.
 */
package com.lanlatra.barcode4.util;

import com.library.base.util.LogUtil;
import com.lanlatra.barcode4.bean.ExcelKeyBean;
import com.lanlatra.barcode4.event.ExcelEvent;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellValue;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.greenrobot.eventbus.EventBus;

public class ExcelUtil {
    public static final String TAG = "ExcelUtil";

    public static List<ExcelKeyBean> getExcelData(String filePath) {
        return getExcelData(filePath, null);
    }

    /**
     * Returns the header keys, or null on any exception; in that case only onFail is signalled and
     * no event is posted. The listener gets onSuccess only when at least one data row exists,
     * while the event is posted either way. Because the listener calls sit inside the try, an
     * exception from onSuccess also triggers onFail.
     */
    public static List<ExcelKeyBean> getExcelData(String filePath, OnExcelDataAnalysisListener listener) {
        try {
            FileInputStream fileInputStream = new FileInputStream(new File(filePath));
            HSSFWorkbook workbook = new HSSFWorkbook(fileInputStream);
            HSSFSheet sheetAt = workbook.getSheetAt(0);
            int rowNumbers = sheetAt.getLastRowNum() + 1;

            // The HSSF evaluator is passed down to each cell so formula cells are typed by their
            // evaluated result.
            HSSFFormulaEvaluator formulaEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
            List<ExcelKeyBean> KeyList = new ArrayList<>();
            List<List<String>> rowsList = new ArrayList<>();
            DataFormatter df = new DataFormatter();

            // Rows are scanned up to the last row index. Null rows are skipped entirely.
            for (int r = 0; r < rowNumbers; r++) {
                Row row = sheetAt.getRow(r);
                if (row == null) continue;

                List<String> temp = null;
                // getLastCellNum is one past the last cell index, or -1 for a row with no cells,
                // which leaves that data row as an empty list.
                int cellsCount = row.getLastCellNum();
                // Row 0 is the header row, so only later rows get a list to collect values into.
                if (r != 0) temp = new ArrayList<>();

                for (int c = 0; c < cellsCount; c++) {
                    final String value = getCellAsString(row, c, formulaEvaluator, df);
                    if (c == 0 && value == null) {
                        break;
                    } else if (r == 0) {
                        KeyList.add(new ExcelKeyBean(value, c));
                    } else {
                        temp.add(value);
                    }
                }

                // Blank or missing cells are added as "", so each data list stays aligned by
                // column index with the header keys.
                if (r != 0) rowsList.add(temp);
            }
            workbook.close();
            EventBus.getDefault().post(new ExcelEvent(rowsList, KeyList, filePath, 1, rowsList.size()));
            if (listener != null && !rowsList.isEmpty()) {
                listener.onSuccess(rowsList, KeyList, filePath, rowsList.size());
            } else if (listener != null) {
                listener.onFail();
            }
            LogUtil.e(TAG, KeyList.toString());
            return KeyList;
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            if (listener != null) {
                listener.onFail();
            }
        }
        return null;
    }

    /**
     * Returns "" for a missing or blank cell, since the evaluator returns null for those. Only
     * NullPointerException is caught here; other exceptions propagate to getExcelData, whose catch
     * turns them into a failed load.
     */
    public static String getCellAsString(Row row, int c, FormulaEvaluator formulaEvaluator, DataFormatter df) {
        String value = "";
        try {
            Cell cell = row.getCell(c);
            CellValue cellValue = formulaEvaluator.evaluate(cell);
            if (cellValue == null) return value;
            switch (cellValue.getCellType()) {
                case Cell.CELL_TYPE_BOOLEAN:
                    value = "" + cellValue.getBooleanValue();
                    break;
                case Cell.CELL_TYPE_NUMERIC:
                    double numericValue = cellValue.getNumberValue();
                    // The style's data-format index is read up front so the branch after the date
                    // check can match the indexes 24, 7 and 6.
                    short format = cell.getCellStyle().getDataFormat();
                    // Dates take priority over the format-index branch. The number comes from the
                    // evaluated value, so formula results are rendered as dates too.
                    if (HSSFDateUtil.isCellDateFormatted(cell)) {
                        double date = cellValue.getNumberValue();
                        SimpleDateFormat formatter =
                                new SimpleDateFormat("dd/MM/yy");
                        value = formatter.format(HSSFDateUtil.getJavaDate(date));
                    } else if (format == 24 || format == 7 || format == 6) {
                        // The cell's own format string is reused as a DecimalFormat pattern.
                        // Quote, backslash, underscore and closing-parenthesis characters are then
                        // stripped from the formatted text.
                        DecimalFormat formatter = new DecimalFormat(cell.getCellStyle().getDataFormatString());
                        value =
                                ((formatter.format(numericValue)).replace("\"", ""))
                                        .replace("\\", "")
                                        .replace("_", "")
                                        .replace(")", "");
                    } else {
                        // Every other numeric cell is formatted by DataFormatter according to the
                        // cell's style.
                        value = df.formatCellValue(cell, formulaEvaluator) + "";
                    }
                    break;
                case Cell.CELL_TYPE_STRING:
                    value = "" + cellValue.getStringValue();
                    break;
                default:
                    break;
            }
        } catch (NullPointerException e) {
            LogUtil.e(TAG, e.toString());
        }
        return value;
    }

    /**
     * Exact-integer test: because Double.MIN_VALUE is the smallest positive double, the difference
     * must be zero. 7.0 passes, while 7.25 and NaN fail.
     */
    public static boolean isInt(double a) {
        return (Math.abs(a - Math.round(a)) < Double.MIN_VALUE);
    }

    /**
     * Callback contract for getExcelData. onSuccess gets the data rows, the header keys, the
     * source path and the data-row count. onFail covers both a parse error and a sheet with no
     * data rows.
     */
    public interface OnExcelDataAnalysisListener {

        void onSuccess(List<List<String>> excelInfo, List<ExcelKeyBean> KeyList, String filePath, int count);

        void onFail();
    }
}
