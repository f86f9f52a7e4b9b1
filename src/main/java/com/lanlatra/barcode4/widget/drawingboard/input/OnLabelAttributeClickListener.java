package com.lanlatra.barcode4.widget.drawingboard.input;

/**
 * 标签属性点击事件监听器
 */
public interface OnLabelAttributeClickListener {

    /**
     * 扫描
     */
    void onScan();


    /**
     * 导航至文件导入页面
     */
    void startFileImportActivity();

    /**
     * 绑定Excel文件的列变化
     *
     * @param column 列
     */
    void onChangeLabelBindExcelColumn(int column);

    /**
     * 显示列名
     *
     * @param isShow 是否显示列名
     */
    void showFileColumnName(boolean isShow);

    /**
     * 导航至选择条码页面
     */
    void startChooseBarcodeActivity(int sequenceCode);

    /**
     * 导航至字体管理页面
     * @param fontId 字体ID
     */
    void startFontManagementActivity(int fontId);


    /**
     * 获取Excel文件名
     *
     */
    default String getExcelFileName() {
        // Implementers with no bound Excel file can keep this default, which returns an empty
        // string rather than null.
        return "";
    }
}
