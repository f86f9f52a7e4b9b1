/*
 * Holds the drawing board's template-level settings: print head offsets, density and speed as
 * strings, template and canvas sizes, background, bound Excel file, platform, app version code,
 * and cable label direction and length. The fields are filled through plain setters and turned
 * into a fastjson JSONObject by getJson, the only method here with logic. getJson writes a fixed
 * subset of the fields under the JSON_KEY constants plus a literal elementType key, and leaves out
 * template width, template height, canvas width and canvas height. Each call builds a fresh object
 * from the current field values.
 */
package com.lanlatra.barcode4.bean.drawingBoard;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * 画板的属性信息
 */
public class CanvasBgBean implements Serializable {

    /**
     * 元素类型
     */
    private int elementType = 3;

    /**
     * 打印头起点X  上下
     */
    private String hOffset;

    /**
     * 打印头原点Y 左右
     */
    private String vOffset;

    /**
     * 打印密度
     */
    private String printDensity;

    /**
     * 打印速度
     */
    private String printSpeed;

    /**
     * 模版宽度
     */
    private float templateWidth = 40;

    /**
     * 模版高度
     */
    private float templateHeight = 30;

    /**
     * 画板宽度
     */
    private int canvasW = 0;

    /**
     * 画板高度
     */
    private int canvasH = 0;

    /**
     * 画布背景
     */
    private String templateBg;

    /**
     * Excel 文件路径
     */
    private String execlFilePath;

    /**
     * 系统名称
     */
    private String os = "android";

    /**
     * 应用版本号
     */
    private int versionCode = 0;

    /**
     * Excel 文件名称
     */
    private String excelName;

    /**
     * 线缆标签方向。 1 正方向，2反方向。 默认反方向
     */
    private int cableLabelDirection = 2;

    /**
     * 线缆标签长度
     */
    private int cableLabelLength = 0;

    /**
     * Starts at 3 on every new instance, and getJson stores it as text rather than as a number.
     */
    public int getElementType() {
        return elementType;
    }

    public void setElementType(int elementType) {
        this.elementType = elementType;
    }

    public String gethOffset() {
        return hOffset;
    }

    public void sethOffset(String hOffset) {
        this.hOffset = hOffset;
    }

    public String getvOffset() {
        return vOffset;
    }

    public void setvOffset(String vOffset) {
        this.vOffset = vOffset;
    }

    public String getPrintDensity() {
        return printDensity;
    }

    public void setPrintDensity(String printDensity) {
        this.printDensity = printDensity;
    }

    public String getPrintSpeed() {
        return printSpeed;
    }

    public void setPrintSpeed(String printSpeed) {
        this.printSpeed = printSpeed;
    }

    /**
     * Defaults to 40 until set, and getJson leaves it out, as it does templateHeight (default 30).
     */
    public float getTemplateWidth() {
        return templateWidth;
    }

    public void setTemplateWidth(float templateWidth) {
        this.templateWidth = templateWidth;
    }

    public float getTemplateHeight() {
        return templateHeight;
    }

    public void setTemplateHeight(float templateHeight) {
        this.templateHeight = templateHeight;
    }

    /**
     * Defaults to 0, as does canvasH, and getJson includes neither.
     */
    public int getCanvasW() {
        return canvasW;
    }

    public void setCanvasW(int canvasW) {
        this.canvasW = canvasW;
    }

    public int getCanvasH() {
        return canvasH;
    }

    public void setCanvasH(int canvasH) {
        this.canvasH = canvasH;
    }

    public String getTemplateBg() {
        return templateBg;
    }

    public void setTemplateBg(String templateBg) {
        this.templateBg = templateBg;
    }

    public String getExeclFilePath() {
        return execlFilePath;
    }

    public void setExeclFilePath(String execlFilePath) {
        this.execlFilePath = execlFilePath;
    }

    /**
     * Defaults to "android" until set.
     */
    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    /**
     * Defaults to 0, and getJson writes it to JSON as a number.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getExcelName() {
        return excelName;
    }

    public void setExcelName(String excelName) {
        this.excelName = excelName;
    }

    /**
     * Defaults to 2 until set.
     */
    public int getCableLabelDirection() {
        return cableLabelDirection;
    }

    public void setCableLabelDirection(int cableLabelDirection) {
        this.cableLabelDirection = cableLabelDirection;
    }

    public int getCableLabelLength() {
        return cableLabelLength;
    }

    public void setCableLabelLength(int cableLabelLength) {
        this.cableLabelLength = cableLabelLength;
    }

    /**
     * These are the key names getJson uses, and each is spelled exactly like its field's name, so
     * the JSON keys line up with the fields and their getters.
     */
    public static final String JSON_KEY_OS = "os";
    public static final String JSON_KEY_VERSION_CODE = "versionCode";
    public static final String JSON_KEY_EXCEL_NAME = "excelName";
    public static final String JSON_KEY_TEMPLATE_BG = "templateBg";
    public static final String JSON_KEY_EXCEL_FILE_PATH = "execlFilePath";
    public static final String JSON_KEY_H_OFFSET = "hOffset";
    public static final String JSON_KEY_V_OFFSET = "vOffset";
    public static final String JSON_KEY_PRINT_DENSITY = "printDensity";
    public static final String JSON_KEY_PRINT_SPEED = "printSpeed";
    public static final String JSON_KEY_CABLE_LABEL_DIRECTION = "cableLabelDirection";
    public static final String JSON_KEY_CABLE_LABEL_LENGTH = "cableLabelLength";

    /**
     * Builds a new JSONObject on each call, so editing the result does not change this bean, and a
     * later call reflects any setter calls made since.
     */
    public JSONObject getJson() {
        JSONObject canvasBgBeanJsonObject = new JSONObject();
        // elementType goes through String.valueOf, so the default 3 is stored as "3", while
        // versionCode and the two cable label values below are stored as boxed ints; a reader must
        // expect a string for this key.
        canvasBgBeanJsonObject.put("elementType", String.valueOf(getElementType()));
        // String fields are put as they are, so a field that was never set goes in with a null
        // value under its key.
        canvasBgBeanJsonObject.put(JSON_KEY_H_OFFSET, gethOffset());
        canvasBgBeanJsonObject.put(JSON_KEY_V_OFFSET, getvOffset());
        canvasBgBeanJsonObject.put(JSON_KEY_PRINT_DENSITY, getPrintDensity());
        canvasBgBeanJsonObject.put(JSON_KEY_PRINT_SPEED, getPrintSpeed());
        canvasBgBeanJsonObject.put(JSON_KEY_EXCEL_FILE_PATH, getExeclFilePath());
        canvasBgBeanJsonObject.put(JSON_KEY_EXCEL_NAME, getExcelName());
        canvasBgBeanJsonObject.put(JSON_KEY_TEMPLATE_BG, getTemplateBg());
        canvasBgBeanJsonObject.put(JSON_KEY_OS, getOs());
        canvasBgBeanJsonObject.put(JSON_KEY_VERSION_CODE, getVersionCode());
        //缆线标签方向
        canvasBgBeanJsonObject.put(JSON_KEY_CABLE_LABEL_DIRECTION, getCableLabelDirection());
        //缆线标签长度
        canvasBgBeanJsonObject.put(JSON_KEY_CABLE_LABEL_LENGTH, getCableLabelLength());
        return canvasBgBeanJsonObject;
    }
}
