/*
 * Mutable holder for a spreadsheet binding: the key definitions, file path and name, the loaded
 * rows, how many rows to load, which row is currently selected, and whether header names are
 * shown. Every field is set by the single constructor and can be replaced by its setter. Lists are
 * stored by reference, not copied, so changes made elsewhere to a passed list show up here and
 * through the getters.
 */
package com.lanlatra.barcode4.bean.drawingBoard.op;

import com.lanlatra.barcode4.bean.ExcelKeyBean;

import java.util.ArrayList;
import java.util.List;

public class ExcelBindOp {
    private ArrayList<ExcelKeyBean> excelKeyData;//excel表单数据
    private String path;//路径
    private String excelName;//excel名字
    private int dataMaxLineCount;//数据加载行数
    /**
     * The initializer to 0 is always overwritten, because the only constructor assigns this field
     * from its argument.
     */
    private int currentExcelDataSelectPosition = 0;//当前excel数据项位置
    private List<List<String>> excelData;//excel数据
    private boolean isShowExcelKeyName;//是否显示excel表格头

    /**
     * Argument order differs from field order: excelName comes last, after the boolean, and
     * because path and excelName are both Strings, swapping them still compiles.
     */
    public ExcelBindOp(ArrayList<ExcelKeyBean> excelKeyData, String path, int dataMaxLineCount, int currentExcelDataSelectPosition, List<List<String>> excelData, boolean isShowExcelKeyName, String excelName) {
        this.excelKeyData = excelKeyData;
        this.path = path;
        this.excelName=excelName;
        this.dataMaxLineCount = dataMaxLineCount;
        this.currentExcelDataSelectPosition = currentExcelDataSelectPosition;
        this.excelData = excelData;
        this.isShowExcelKeyName = isShowExcelKeyName;
    }

    public ArrayList<ExcelKeyBean> getExcelKeyData() {
        return excelKeyData;
    }

    public void setExcelKeyData(ArrayList<ExcelKeyBean> excelKeyData) {
        this.excelKeyData = excelKeyData;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getDataMaxLineCount() {
        return dataMaxLineCount;
    }

    public void setDataMaxLineCount(int dataMaxLineCount) {
        this.dataMaxLineCount = dataMaxLineCount;
    }

    public int getCurrentExcelDataSelectPosition() {
        return currentExcelDataSelectPosition;
    }

    public void setCurrentExcelDataSelectPosition(int currentExcelDataSelectPosition) {
        this.currentExcelDataSelectPosition = currentExcelDataSelectPosition;
    }

    public List<List<String>> getExcelData() {
        return excelData;
    }

    public void setExcelData(List<List<String>> excelData) {
        this.excelData = excelData;
    }

    public boolean isShowExcelKeyName() {
        return isShowExcelKeyName;
    }

    public void setShowExcelKeyName(boolean showExcelKeyName) {
        isShowExcelKeyName = showExcelKeyName;
    }

    public String getExcelName() {
        return excelName;
    }

    public void setExcelName(String excelName) {
        this.excelName = excelName;
    }
}
