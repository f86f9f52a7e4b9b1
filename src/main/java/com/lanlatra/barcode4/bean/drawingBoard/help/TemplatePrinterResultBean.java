/*
 * Carries one print job's settings and outcome: print mode, Excel start, end and current row, cut
 * type, copy count, speed, density, bytes sent, serial-number flag, success flag, total page count
 * and template configuration. It is filled either by the full constructor or by the setters after
 * the no-argument constructor. Because it implements Serializable, default Java serialization of
 * an instance also has to serialize templateConfigBean whenever it is non-null.
 */
package com.lanlatra.barcode4.bean.drawingBoard.help;

import com.lanlatra.barcode4.bean.TemplateConfigBean;

import java.io.Serializable;

public class TemplatePrinterResultBean implements Serializable {
    /**
     * The first fields are package-private rather than private, so classes in this package can
     * read and write them directly, without the accessors.
     */
    int printMode;  //打印模式
    int excelStart; //EXCEL打印数量；起始
    int excelEnd; //EXCEL打印数量；结束
    /**
     * Tracks the row being printed during an Excel loop, separate from the excelStart to excelEnd
     * bounds.
     */
    int excelIndex;  //EXCEL循环打印时，当前打印的行

    private int knifeType;
    int count; //打印数量
    /**
     * -1 is the initial value only after the no-argument constructor; the full constructor
     * overwrites it, as it does printDensity.
     */
    private int printSpeed = -1; //打印速度
    private int printDensity = -1; //打印浓度

    /**
     * Explicitly 0, which is also Java's default, so the no-argument constructor leaves this value
     * at zero.
     */
    int sendDataSize = 0; //发送的数据大小
    private boolean existSerialNumberInput; //是否存在流水号元素
    private boolean isSuccess; //是否打印成功
    private int totalPrintCount; //总打印张数
    private TemplateConfigBean templateConfigBean;

    /**
     * Leaves every field at its initial value: 0, false or null, with speed and density at -1.
     */
    public TemplatePrinterResultBean() {
    }

    public TemplatePrinterResultBean(int printMode, int excelStart, int excelEnd, int excelIndex, int knifeType,
                                     int count, int printSpeed, int printDensity, boolean existSerialNumberInput,
                                     boolean isSuccess, int sendDataSize, int totalPrintCount,
                                     TemplateConfigBean templateConfigBean) {
        this.printMode = printMode;
        this.excelStart = excelStart;
        this.excelEnd = excelEnd;
        this.excelIndex = excelIndex;
        this.knifeType = knifeType;
        this.count = count;
        this.printSpeed = printSpeed;
        this.printDensity = printDensity;
        this.existSerialNumberInput = existSerialNumberInput;
        this.isSuccess = isSuccess;
        // The parameter order puts sendDataSize after the two booleans, unlike the field order, so
        // positional int arguments have to follow the parameter list.
        this.sendDataSize = sendDataSize;
        this.totalPrintCount = totalPrintCount;
        this.templateConfigBean = templateConfigBean;
    }

    public int getPrintMode() {
        return printMode;
    }

    public void setPrintMode(int printMode) {
        this.printMode = printMode;
    }

    public int getExcelStart() {
        return excelStart;
    }

    public void setExcelStart(int excelStart) {
        this.excelStart = excelStart;
    }

    public int getExcelEnd() {
        return excelEnd;
    }

    public void setExcelEnd(int excelEnd) {
        this.excelEnd = excelEnd;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPrintSpeed() {
        return printSpeed;
    }

    public int getPrintDensity() {
        return printDensity;
    }

    public int getExcelIndex() {
        return excelIndex;
    }

    public void setExcelIndex(int excelIndex) {
        this.excelIndex = excelIndex;
    }

    public boolean isExistSerialNumberInput() {
        return existSerialNumberInput;
    }

    public void setExistSerialNumberInput(boolean existSerialNumberInput) {
        this.existSerialNumberInput = existSerialNumberInput;
    }

    public void setPrintSpeed(int printSpeed) {
        this.printSpeed = printSpeed;
    }

    public void setPrintDensity(int printDensity) {
        this.printDensity = printDensity;
    }

    public TemplateConfigBean getTemplateConfigBean() {
        return templateConfigBean;
    }

    public void setTemplateConfigBean(TemplateConfigBean templateConfigBean) {
        this.templateConfigBean = templateConfigBean;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public int getSendDataSize() {
        return sendDataSize;
    }

    public void setSendDataSize(int sendDataSize) {
        this.sendDataSize = sendDataSize;
    }

    public int getTotalPrintCount() {
        return totalPrintCount;
    }

    public void setTotalPrintCount(int totalPrintCount) {
        this.totalPrintCount = totalPrintCount;
    }

    public int getKnifeType() {
        return knifeType;
    }

    public void setKnifeType(int knifeType) {
        this.knifeType = knifeType;
    }
}
