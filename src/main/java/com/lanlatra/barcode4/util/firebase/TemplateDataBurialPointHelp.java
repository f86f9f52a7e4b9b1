/*
 * Collects print and save analytics for a drawing board screen. It reads the template height in
 * millimetres, the label count and a bucketed use time from the activity, then hands them as
 * strings with the template config to TemplateDataBurialPointUtil. Each report first checks that
 * the weakly held activity still exists and does nothing otherwise.
 */
package com.lanlatra.barcode4.util.firebase;

import com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.barcode4.util.ConvertUtil;

import java.lang.ref.WeakReference;

public class TemplateDataBurialPointHelp {
    /**
     * Weak, so that the helper does not keep a finished activity in memory; get() returns null
     * once the activity is collected.
     */
    public final WeakReference<DrawingBoardActivity> activityWeakReference;

    public TemplateDataBurialPointHelp(DrawingBoardActivity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * 点击打印按钮事件
     */
    public void clickPrintButton() {
        if (activityWeakReference.get() == null) {
            return;
        }
        // 获取上下文引用
        DrawingBoardActivity activity = activityWeakReference.get();
        // 打印后的模板高度
        String height = String.valueOf(getHeight(activity));
        // 标签数量
        String labelCount = String.valueOf(activity.getTotalDrawingBoardLabelCount());
        // 使用时长
        String useTime = String.valueOf(getUseTime(activity.getUseTime()));
        // 只有 type 为 0 或 1 时才上报打印事件
        if (activity.type == 0 || activity.type == 1) {
            TemplateDataBurialPointUtil.printTickets(activity.templateConfig, height, labelCount, useTime);
        }
    }

    /**
     * 点击保存按钮事件
     */
    public void clickSaveButton() {
        if (activityWeakReference.get() == null) {
            return;
        }
        // 获取上下文引用
        DrawingBoardActivity activity = activityWeakReference.get();
        // 保存后的模板高度
        String height = String.valueOf(getHeight(activity));
        // 标签数量
        String labelCount = String.valueOf(activity.getTotalDrawingBoardLabelCount());
        // 使用时长
        String useTime = String.valueOf(getUseTime(activity.getUseTime()));
        // Unlike the print report, the save report is sent whatever the activity's type is.
        TemplateDataBurialPointUtil.saveTicketTemplate(activity.templateConfig, height, labelCount, useTime);
    }

    /**
     * 获取封装后的模板高度
     *
     * @param activity 当前模板
     * @return 模板高度
     */
    private static int getHeight(DrawingBoardActivity activity) {
        // 获取封装后的模板高度px
        int pxHeight = activity.getCurrentVisibleDrawingBoardFragment() != null ? activity.getCurrentVisibleDrawingBoardFragment().getCropHeight() : 500;
        // With no visible board, the 500 px fallback is converted directly. With a visible board,
        // the crop height is first divided by getCanvasTemplateHeightRatio() and then converted to
        // millimetres.
        if (activity.getCurrentVisibleDrawingBoardFragment() == null) {
            // 无可见画板时，直接将默认高度px -> mm
            return ConvertUtil.floatToInt(ConvertUtil.px2mm(pxHeight));
        }
        // 高度px -> mm
        return ConvertUtil.floatToInt(ConvertUtil.px2mm(pxHeight / activity.getCurrentVisibleDrawingBoardFragment().drawingBoardManager.getCanvasTemplateHeightRatio()));
    }

    /**
     * 将使用时长按 5 为一档向上取整，最小为 1
     *
     * @param duration 使用时长
     * @return 上报的使用时长档位
     */
    public static long getUseTime(long duration) {
        // Ceiling division by 5 with a floor of 1: 7 gives 7/5+1 = 2, 10 gives 2, 0 gives max(1,
        // 0) = 1, and -7 gives max(1, -1+1) = 1.
        if (duration % 5 != 0) {
            return Math.max(1, duration / 5 + 1);
        } else {
            return Math.max(1, duration / 5);
        }
    }
}
