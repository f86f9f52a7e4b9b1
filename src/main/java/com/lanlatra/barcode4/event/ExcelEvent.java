/*
 * Bundles a spreadsheet message: an int type code, a file path, parsed rows with their key beans,
 * a page index and maximum, and row positions for a single entry or for a move. Each constructor
 * chooses which of these to fill and sets the type, and any field it skips keeps its Java default.
 */
package com.lanlatra.barcode4.event;

import com.lanlatra.barcode4.bean.ExcelKeyBean;

import java.util.List;

public class ExcelEvent {
    private List<List<String>> excelData;
    private List<ExcelKeyBean> excelKeyData;
    public static final int TYPE_PAGECHANGE = 3;
    public static final int TYPE_ANSLYSIS = 4;
    public static final int TYPE_DELETE_POS = 5;
    public static final int TYPE_ADD_POS = 6;
    public static final int TYPE_DELETE_All = 7;
    public static final int TYPE_SHOW = 8;
    public static final int TYPE_UPDATE = 9;
    /**
     * Unlike the other codes, these two are instance fields, so they are read through an object
     * rather than the class; TYPE_SELECT is 1 and TYPE_CLEAR is 2.
     */
    public final int TYPE_SELECT = 1;
    public final int TYPE_CLEAR = 2;
    private boolean lean = false;
    /**
     * With the no-argument constructor the type stays at TYPE_CLEAR, value 2.
     */
    private int type = TYPE_CLEAR;

    public ExcelEvent() {
    }

    public ExcelEvent(int type) {
        this.type = type;
    }

    /**
     * Stores one position, which can be read back only through getExcelPostion, alongside the
     * given type.
     */
    public ExcelEvent(int pos, int type) {
        this.excelPostion = pos;
        this.type = type;
    }

    /**
     * Records an old and a new position; excelPostion stays 0.
     */
    public ExcelEvent(int oldPos, int newPos, int type) {
        this.type = type;
        this.oldP = oldPos;
        this.newP = newPos;
    }

    /**
     * Passing only a path marks the event as TYPE_SELECT, value 1.
     */
    public ExcelEvent(String path) {
        this.path = path;
        type = TYPE_SELECT;
    }

    /**
     * Drops both data lists but keeps the path, type, index, max and positions.
     */
    public void clear() {
        excelData = null;
        excelKeyData = null;
    }

    public int getOldP() {
        return oldP;
    }

    public int getNewP() {
        return newP;
    }

    public void setOldP(int oldP) {
        this.oldP = oldP;
    }

    public void setNewP(int newP) {
        this.newP = newP;
    }

    private int oldP;
    private int newP;

    public int getIndex() {
        return index;
    }

    public int getMax() {
        return max;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMax(int max) {
        this.max = max;
    }

    private int index;
    private int max;

    /**
     * Always sets the type to TYPE_ANSLYSIS, value 4, whatever data is passed in.
     */
    public ExcelEvent(List<List<String>> excelData, List<ExcelKeyBean> excelKeyData, String path, int index, int max) {
        this.type = TYPE_ANSLYSIS;
        this.path = path;
        this.excelData = excelData;
        this.excelKeyData = excelKeyData;
        this.max = max;
        this.index = index;
    }

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<List<String>> getExcelData() {
        return excelData;
    }

    public List<ExcelKeyBean> getExcelKeyData() {
        return excelKeyData;
    }

    public void setExcelData(List<List<String>> excelData) {
        this.excelData = excelData;
    }

    public void setExcelKeyData(List<ExcelKeyBean> excelKeyData) {
        this.excelKeyData = excelKeyData;
    }

    private int excelPostion;

    public int getExcelPostion() {
        return excelPostion;
    }

}
