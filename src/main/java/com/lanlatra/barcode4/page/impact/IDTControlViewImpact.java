package com.lanlatra.barcode4.page.impact;

/**
 * A dot-matrix element whose content comes from an input data type (1 text, 2 serial number,
 * 3 an Excel column), as widget.IDTControlView; the input panel (InputFragmentImpact) binds it to
 * a column of the page's Excel data.
 */
public interface IDTControlViewImpact extends BaseControlViewImpact {

    void setInputDataType(int inputDataType);

    int getExcelPosition();

    void setExcelPosition(int excelPosition);

    void setExcelKey(String excelKey);

    boolean getShowKeyName();

    void setShowKeyName(boolean showKeyName);

    /**
     * Shows the cell of Excel row excelIndex (from 1), with the column name when showKeyName is set.
     */
    void refreshExcelContent(int excelIndex);
}
