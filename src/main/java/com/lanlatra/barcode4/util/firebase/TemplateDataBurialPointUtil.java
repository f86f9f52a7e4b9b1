/*
 * Translates a TemplateConfigBean's numeric settings into readable labels for Firebase events and
 * forwards them to FireBaseDataBurialPointUtil. Machine types 1 to 4 and paper types 2 and 3 map
 * to fixed Chinese labels, and cut-after-print becomes an on or off label. The black label offset
 * and gap are rounded to two decimals, while the height, label count and use time arrive from the
 * caller already as strings. The print and save methods build identical values and differ only in
 * which event they log.
 */
package com.lanlatra.barcode4.util.firebase;

import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.util.ConvertUtil;

public class TemplateDataBurialPointUtil {
    /**
     * 点击设备类型事件
     *
     * @param bean 模板对象
     */
    public static void clickOnTheMachineType(TemplateConfigBean bean) {
        // Types 1–4 each get a label. Any type outside 1–4 logs no event at all.
        switch (bean.getTicketMachineType()) {
            case 1:
                FireBaseDataBurialPointUtil.clickOnTheMachineType("58产品");
                break;
            case 2:
                FireBaseDataBurialPointUtil.clickOnTheMachineType("80产品");
                break;
            case 3:
                FireBaseDataBurialPointUtil.clickOnTheMachineType("76针打");
                break;
            case 4:
                FireBaseDataBurialPointUtil.clickOnTheMachineType("4寸打印");
                break;
        }
    }

    /**
     * 打印按钮点击事件
     *
     * @param bean       模板对象
     * @param height     打印后的模板高度
     * @param labelCount 标签数量
     * @param useTime    模板的使用时长
     */
    public static void printTickets(TemplateConfigBean bean,
                                    String height,
                                    String labelCount,
                                    String useTime
    ) {
        // 设备类型
        String deviceType = "";
        // Only types 1–4 get a label. Any other type is still logged with an empty
        // device type.
        switch (bean.getTicketMachineType()) {
            case 1:
                deviceType = "58产品";
                break;
            case 2:
                deviceType = "80产品";
                break;
            case 3:
                deviceType = "76针打";
                break;
            case 4:
                deviceType = "4寸打印";
                break;
        }
        // 配置的纸张类型
        String paperType = "";
        // Only paper types 2 and 3 get a label; any other value, such as 0 or 1, is still
        // reported, as an empty string.
        switch (bean.getPaperType()) {
            case 2:
                paperType = "连续纸";
                break;
            case 3:
                paperType = "黑标纸";
                break;
        }
        // 打印后是否切纸
        boolean isCutAfterPaper = bean.getCutAfterPrint() == 1;
        // Only a cut setting of exactly 1 reports the on label, and any other value reports off.
        // The feed count goes through String.valueOf with no rounding, unlike the black label
        // values. All nine arguments are positional Strings, so swapping two would silently file
        // values under the wrong keys.
        FireBaseDataBurialPointUtil.printTickets(deviceType,
                paperType,
                ConvertUtil.roundKeep2DecimalPlaces(bean.getBlackLabelOffset()),// 黑标纸偏移量，保留两位小数
                ConvertUtil.roundKeep2DecimalPlaces(bean.getBlackLabelGap()),// 黑标纸间隙，保留两位小数
                height,
                isCutAfterPaper ? "开启" : "关闭",
                String.valueOf(bean.getPaperFeedCount()), // 出纸长度
                labelCount,// 标签数量
                useTime// 使用时长
        );
    }

    /**
     * 保存按钮点击事件
     *
     * @param bean       模板对象
     * @param height     保存后的模板高度
     * @param labelCount 标签数量
     * @param useTime    模板的使用时长
     */
    public static void saveTicketTemplate(TemplateConfigBean bean,
                                          String height,
                                          String labelCount,
                                          String useTime
    ) {
        // 设备类型
        String deviceType = "";
        // Same mapping as printTickets: a type outside 1 to 4 leaves deviceType empty, and the
        // save event is still logged.
        switch (bean.getTicketMachineType()) {
            case 1:
                deviceType = "58产品";
                break;
            case 2:
                deviceType = "80产品";
                break;
            case 3:
                deviceType = "76针打";
                break;
            case 4:
                deviceType = "4寸打印";
                break;
        }
        // 配置的纸张类型
        String paperType = "";
        // Same paper-type mapping as printTickets; unlisted values send an empty string.
        switch (bean.getPaperType()) {
            case 2:
                paperType = "连续纸";
                break;
            case 3:
                paperType = "黑标纸";
                break;
        }
        // 打印后是否切纸
        boolean isCutAfterPaper = bean.getCutAfterPrint() == 1;
        // Built exactly as in printTickets, so both events carry the same values for the same
        // template.
        FireBaseDataBurialPointUtil.saveTicketTemplate(deviceType
                , paperType,
                ConvertUtil.roundKeep2DecimalPlaces(bean.getBlackLabelOffset()),// 黑标纸偏移量，保留两位小数
                ConvertUtil.roundKeep2DecimalPlaces(bean.getBlackLabelGap()),// 黑标纸间隙，保留两位小数
                height,
                isCutAfterPaper ? "开启" : "关闭",
                String.valueOf(bean.getPaperFeedCount()), // 出纸长度
                labelCount,// 标签数量
                useTime// 使用时长
        );
    }
}
