/*
 * Holds one Excel binding change: the Excel key list, the workbook path and name, the data rows,
 * the total row count and the selected row, plus the element id, label type, chosen key and
 * key-name flag when a text or barcode element is bound. The full constructor sets every field.
 * The six-argument constructor sets only the workbook-level fields, so id and labelType stay 0,
 * selectKeyName stays null, isShowExcelKeyName stays false and selectKeyPosition stays -1. Lists
 * are stored by reference, so later changes made through either side are seen by the other.
 */
package com.lanlatra.barcode4.bean.drawingBoard.help;

import com.lanlatra.barcode4.bean.ExcelKeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * EXCEL绑定 元素绑定变动事件
 */
public class ExcelBindChangeEvent {

    private String selectKeyName;  //右侧对象指定的元素名称
    /**
     * The -1 initial value means no key is selected; it survives only through the six-argument
     * constructor, because the full constructor overwrites it with whatever index is passed,
     * including -1.
     */
    private int selectKeyPosition = -1;  //右侧对象在 excelKeyData 中的下标
    private int id;  //元素ID
    private ArrayList<ExcelKeyBean> excelKeyData;  //excel要素
    private String path;  //EXCEL绝对路径
    private int dataMaxLineCount; //EXCEL数据列表总行数
    /**
     * Starts at 0, the first data row; both constructors overwrite it with the caller's index.
     */
    private int currentExcelDataSelectPosition = 0; //EXCEL当前选中行
    private List<List<String>> excelData;  //EXCEL数据列表
    private boolean isShowExcelKeyName;  //是否显示EXCEL要素名称
    private int labelType;  //数据来源类型:EXCEL、TEXT、BARCODE
    private String excelName;  //当前excel名称

    /**
     * TEXT、BARCODE 绑定EXCEL事件时
     *
     * @param isShowExcelKeyName  EXCEL要素是否显示 EXCEL字段名称
     */
    public ExcelBindChangeEvent(int id, int labelType, String selectKeyName, int selectKeyPosition, ArrayList<ExcelKeyBean> excelKeyData, String path, int dataMaxLineCount, int currentExcelDataSelectPosition, List<List<String>> excelData, boolean isShowExcelKeyName, String excelName) {
        this.id = id;
        this.labelType = labelType;
        this.selectKeyName = selectKeyName;
        this.selectKeyPosition = selectKeyPosition;
        // Assignment keeps the caller's list object rather than a copy, so adding or removing keys
        // after construction changes what getExcelKeyData returns.
        this.excelKeyData = excelKeyData;
        this.path = path;
        this.dataMaxLineCount = dataMaxLineCount;
        this.currentExcelDataSelectPosition = currentExcelDataSelectPosition;
        this.excelData = excelData;
        this.isShowExcelKeyName = isShowExcelKeyName;
        this.excelName = excelName;
    }

    /**
     * 添加EXCEL元素时
     */
    public ExcelBindChangeEvent(ArrayList<ExcelKeyBean> excelKeyData, String path, int dataMaxLineCount, int currentExcelDataSelectPosition, List<List<String>> excelData, String excelName) {
        // Only the workbook-level fields are set here; id, labelType, selectKeyName,
        // selectKeyPosition and isShowExcelKeyName keep their initial values.
        this.excelKeyData = excelKeyData;
        this.path = path;
        this.dataMaxLineCount = dataMaxLineCount;
        this.currentExcelDataSelectPosition = currentExcelDataSelectPosition;
        // Also stored by reference; dataMaxLineCount is not derived from this list, so the two can
        // disagree if either is changed alone.
        this.excelData = excelData;
        this.excelName = excelName;
    }

    public String getSelectKeyName() {
        return selectKeyName;
    }

    public void setSelectKeyName(String selectKeyName) {
        this.selectKeyName = selectKeyName;
    }

    public int getSelectKeyPosition() {
        return selectKeyPosition;
    }

    public void setSelectKeyPosition(int selectKeyPosition) {
        this.selectKeyPosition = selectKeyPosition;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    /**
     * The setter name drops the "is" prefix while the field keeps it, so the bean property is
     * showExcelKeyName.
     */
    public void setShowExcelKeyName(boolean showExcelKeyName) {
        isShowExcelKeyName = showExcelKeyName;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getExcelName() {
        return excelName;
    }

    public void setExcelName(String excelName) {
        this.excelName = excelName;
    }
}
