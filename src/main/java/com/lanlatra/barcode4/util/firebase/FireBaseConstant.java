/*
 * Holds the event names that FireBaseDataBurialPointUtil passes to Firebase Analytics logEvent for
 * machine-type clicks, printing and template saving.
 */
package com.lanlatra.barcode4.util.firebase;

public class FireBaseConstant {
    /**
     * 点击设备类型事件
     */
    public static String EVENT_CLICK_ON_THE_MACHINE_TYPE = "ClickOnTheMachineType";

    /**
     * 打印按钮点击事件
     */
    public static String EVENT_PRINT_TICKETS = "PrintTickets";

    /**
     * 保存按钮点击事件
     */
    public static String EVENT_SAVE_TICKET_TEMPLATE = "SaveTicketTemplate";
}
