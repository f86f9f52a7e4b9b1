/*
 * Holds the Excel binding for elements whose value can come from Excel: the key name, whether that
 * name is shown, and the chosen key position. BarCodeLabelAttributeBean extends it and passes its
 * builder's values up.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import java.io.Serializable;

public class ExcelBindAttributeBean implements Serializable {

    /**
     * Excel 关键字
     */
    private String excelKeyName;

    /**
     * 是否显示关键字
     */
    private boolean isShowExcelKeyName;

    /**
     * 选择 关键字 位置
     */
    private int selectExcelKeyPosition;

    /**
     * This is the only constructor, so every subclass must supply all three values; no defaults
     * are set here.
     */
    public ExcelBindAttributeBean(String excelKeyName, boolean isShowExcelKeyName, int selectExcelKeyPosition) {
        this.excelKeyName = excelKeyName;
        this.isShowExcelKeyName = isShowExcelKeyName;
        this.selectExcelKeyPosition = selectExcelKeyPosition;
    }

    public String getExcelKeyName() {
        return excelKeyName;
    }

    public void setExcelKeyName(String excelKeyName) {
        this.excelKeyName = excelKeyName;
    }

    public boolean isShowExcelKeyName() {
        return isShowExcelKeyName;
    }

    public void setShowExcelKeyName(boolean showExcelKeyName) {
        isShowExcelKeyName = showExcelKeyName;
    }

    public int getSelectExcelKeyPosition() {
        return selectExcelKeyPosition;
    }

    public void setSelectExcelKeyPosition(int selectExcelKeyPosition) {
        this.selectExcelKeyPosition = selectExcelKeyPosition;
    }
}
