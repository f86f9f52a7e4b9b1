/*
 * Sends three custom Firebase Analytics events. Each event is built as a Bundle of string
 * parameters under fixed snake_case keys and logged under a name from FireBaseConstant. Callers
 * such as TemplateDataBurialPointUtil turn template settings into strings first, so every value
 * reaches Firebase as text. Each method fetches the analytics instance from the application
 * context and stores it in one static field that all three methods overwrite, so no setup call is
 * needed before the first event.
 */
package com.lanlatra.barcode4.util.firebase;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanlatra.barcode4.MainApplication;

public class FireBaseDataBurialPointUtil {
    /**
     * Shared by all three methods and reassigned at the start of every call; each method reads it
     * only right after setting it.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * 点击设备类型事件
     *
     * @param ticketMachineType 设备类型名称
     */
    public static void clickOnTheMachineType(String ticketMachineType) {
        //1.创建FirebaseAnalytics实例
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MainApplication.getInstance());
        // The single key ticket_machine_type carries whatever label the caller chose, such as the
        // label TemplateDataBurialPointUtil picks for machine type 1.
        Bundle bundle = new Bundle();
        //2.添加对应的对应值
        bundle.putString("ticket_machine_type", ticketMachineType);
        //3.触发自定义事件
        mFirebaseAnalytics.logEvent(FireBaseConstant.EVENT_CLICK_ON_THE_MACHINE_TYPE, bundle);
    }

    /**
     * 打印按钮点击事件
     *
     * @param ticketMachineType     票机类型
     * @param paperType             纸张类型
     * @param blackLabelShift       偏移量
     * @param blackLabelInterval    间距
     * @param actualHeight          实际打印的模板高度
     * @param cutPaperAfterPrinting 打印后是否切纸
     * @param paperLengthAfterPrint 打印后进纸长度
     * @param childrenCount         子模板数量
     * @param useTime               模板的使用时长
     */
    public static void printTickets(String ticketMachineType,
                                    String paperType,
                                    String blackLabelShift,
                                    String blackLabelInterval,
                                    String actualHeight,
                                    String cutPaperAfterPrinting,
                                    String paperLengthAfterPrint,
                                    String childrenCount,
                                    String useTime
    ) {
        // The Bundle is only read by logEvent at the end, so the order of the put calls does not
        // matter; only the keys do.
        Bundle bundle = new Bundle();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MainApplication.getInstance());
        // 1.设置对应值
        bundle.putString("ticket_machine_type", ticketMachineType);
        bundle.putString("paper_type", paperType);
        // The sent keys differ from the Java parameter names: blackLabelShift goes out as
        // black_label_offset and blackLabelInterval as black_label_gap.
        bundle.putString("black_label_offset", blackLabelShift);
        bundle.putString("black_label_gap", blackLabelInterval);
        bundle.putString("actual_printing_template_height", actualHeight);
        bundle.putString("cut_paper_after_printing", cutPaperAfterPrinting);
        bundle.putString("paper_length_after_printing", paperLengthAfterPrint);
        bundle.putString("children_count", childrenCount);
        bundle.putString("use_time", useTime);
        // 2.传递事件
        mFirebaseAnalytics.logEvent(FireBaseConstant.EVENT_PRINT_TICKETS, bundle);
    }

    /**
     * 保存按钮点击事件
     *
     * @param ticketMachineType     票机类型
     * @param paperType             纸张类型
     * @param blackLabelShift       偏移量
     * @param blackLabelInterval    间距
     * @param actualHeight          实际保存的模板高度
     * @param cutPaperAfterPrinting 打印后是否切纸
     * @param paperLengthAfterPrint 打印后进纸长度
     * @param childrenCount         子模板数量
     * @param saveTime              模板的使用时长
     */
    public static void saveTicketTemplate(String ticketMachineType,
                                          String paperType,
                                          String blackLabelShift,
                                          String blackLabelInterval,
                                          String actualHeight,
                                          String cutPaperAfterPrinting,
                                          String paperLengthAfterPrint,
                                          String childrenCount,
                                          String saveTime
    ) {
        // Uses the same keys as printTickets except the last, which is save_time instead of
        // use_time; the saved height still goes out under actual_printing_template_height, so
        // print and save events share that key in reports.
        Bundle bundle = new Bundle();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MainApplication.getInstance());
        // 1.设置对应值
        bundle.putString("ticket_machine_type", ticketMachineType);
        bundle.putString("paper_type", paperType);
        bundle.putString("black_label_offset", blackLabelShift);
        bundle.putString("black_label_gap", blackLabelInterval);
        bundle.putString("actual_printing_template_height", actualHeight);
        bundle.putString("cut_paper_after_printing", cutPaperAfterPrinting);
        bundle.putString("paper_length_after_printing", paperLengthAfterPrint);
        bundle.putString("children_count", childrenCount);
        // When reached through TemplateDataBurialPointHelp, save_time holds the five-unit bucket
        // from getUseTime rather than a raw duration.
        bundle.putString("save_time", saveTime);
        // 2.传递事件
        mFirebaseAnalytics.logEvent(FireBaseConstant.EVENT_SAVE_TICKET_TEMPLATE, bundle);
    }
}
