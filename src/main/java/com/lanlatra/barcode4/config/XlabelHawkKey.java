/*
 * String keys under which the app stores values in Hawk: login data, printer and PDF print
 * parameters, template sizes, language, unit and other preferences. XlabelFragment.isLogin reads
 * USER_ACCESS_TOKEN with an empty default to decide whether a user is logged in.
 */
package com.lanlatra.barcode4.config;

public class XlabelHawkKey {

    /**
     * The string values, not the constant names, are what Hawk stores under, so changing a value
     * leaves data saved under the old key unreachable through the constant.
     */
    public static final String USER_ACCESS_TOKEN = "access_token";
    public static final String USER_ID = "user_id";
    public static final String HISTORY_LIST = "history_list";
    public static final String SAVE_POP_NO_PROMPT_AGAIN = "no_prompt_again";
    public static final String WIFI_IP_LIST = "wifi_ip_list";
    public static final String CONNECTED_DEVICE_NAME = "connected_device_name";
    public static final String TICKET_MACHINE_TYPE = "ticker_machine_type";
    public static final String TICKET_ENTRANCE = "ticket_entrance";
    public static final String TEMPLATE_WIDTH = "template_width";
    public static final String TEMPLATE_HEIGHT = "template_height";
    public static final String PDF_PRINT_DENSITY = "pdf_print_density";
    public static final String PDF_BLACK_LABEL_PAPER_GAP = "pdf_black_label_paper_gap";
    public static final String PDF_BLACK_LABEL_PAPER_OFFSET = "pdf_black_label_paper_offset";
    public static final String PDF_PAPER_TYPE = "pdf_paper_type";
    public static final String PDF_PRINTING_DIRECTION = "pdf_printing_direction";
    public static final String PDF_CUT_PAPER_STATUS = "pdf_cut_paper_status";
    public static final String PDF_WIDTH = "pdf_width";
    public static final String PDF_HEIGHT = "pdf_height";
    public static final String PDF_TOP = "pdf_top";
    public static final String PDF_BOTTOM = "pdf_bottom";
    public static final String PDF_LEFT = "pdf_left";
    public static final String PDF_RIGHT = "pdf_right";
    public static final String PDF_H_OFFSET = "pdf_h_offset";
    public static final String PDF_V_OFFSET = "pdf_v_offset";
    public static final String PDF_PAPER_TEARING_METHOD = "pdf_paper_tearing_method";
    public static final String PDF_GAP_PAPER_CREVICE = "pdf_gap_paper_crevice";
    /**
     * Keys are matched as exact strings, so the upper case of this value matters and it must stay
     * as it is.
     */
    public static final String PDF_PRINT_MODE = "PDF_PRINT_MODE";
    public static final String PDF_MACHINE_TYPE = "pdf_machine_type";
    public static final String PDF_INIT_SIZE = "pdf_init_size";
    public static final String PDF_WATERMARK_SETTINGS = "pdf_watermark_settings";
    public static final String DRAWING_BOARD_ENTRY_ENABLE = "drawing_board_entry_enable";
    public static final String TSC_COMPRESS="tsc_compress";
    public static final String TSC_COMPRESSION_ENABLED = "tsc_compression_enabled";
    /**
     * Separate keys from PDF_H_OFFSET and PDF_V_OFFSET; a value saved under one is not seen under
     * the other.
     */
    public static final String H_OFFSET="h_offset";
    public static final String V_OFFSET="v_offset";

    /**
     * The constant name and its stored string differ, so lookups must go through the constant
     * rather than a string written by hand.
     */
    public static final String FIRST_TIME_USE_TICKET = "first_time_use";
    public static final String PRINTER_AFTER_SET = "priter_after_set";
    public static final String HIDDEN_BLUETOOTH_TYPE = "HIDDEN_BLUETOOTH_TYPE";
    public static final String LOCAL_ID = "localId";
    public static final String LOCAL_GROUP_ID = "localGroupId";
    public static final String DEVICE_PRINT_MODE = "device_print_mode" ;
    public static final String DEVICE_DPI = "device_dpi";
    public static final String PRINT_COMMAND_TYPE = "print_command_type" ;
    public static final String LANGUAGE_TYPE = "language_type";
    public static final String PRINT_DENSITY = "print_density";
    public static final String UNIT = "unit";

}
