/*
 * Holds shared string keys. The first four name entries in label template files, and the rest name
 * single values such as scan results, element type, font type, recognition results, logo path and
 * knife printing.
 */
package com.lanlatra.barcode4.config;

public class XlabelDataKey {
    // 用于标志标签模板文件中的key
    //info（模板配置），details（模板内容）
    public static final String DATA_TEMPLATE_CONFIG = "data_template_config";
    public static final String DATA_TEMPLATE_CONTENT = "data_template_content";
    /**
     * Keys are matched by exact string value, so renaming one stops template files written with
     * the old key from being read.
     */
    public static final String DATA_TEMPLATE_INFO = "info";
    public static final String DATA_TEMPLATE_DETAILS = "details";

    public static final String DATA_SCAN_CODE_ENTRANCE = "scan_code_entrance"; //扫码入口
    public static final String DATA_SCAN_CODE_RESULT_TYPE = "scan_code_result_type"; //扫描结果导入方式
    public static final String DATA_SCAN_CODE_RESULT = "scan_code_result";//扫码结果

    public static final String DATA_ELEMENT_TYPE = "elementType"; //元素类型ID
    public static final String DATA_FONT_TYPE = "data_font_type";//字体类型

    public static final String DATA_VOICE_REC_RESULT = "voice_rec_result"; //语音识别结果
    public static final String DATA_IMAGE_RECT_RESULT = "image_rec_result"; //图像识别结果

    public static final String DATA_LOGO_ADDRESS = "data_logo_address";//Logo路径地址

    //切纸刀打印
    public static final String PRINT_KNIFE = "print_knife";
}
