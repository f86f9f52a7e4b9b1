/*
 * Renders a template's drawing-board fragments into one bitmap for preview or printing.
 * getPreViewBitmap either renders every DrawingBoardFragment once, or, for a multi-label template
 * of type 1, renders the position-0 board repeatedly while stepping through data rows. Between
 * those renders it refreshes the board through subThreadRefreshDashboardUI. getMergeBitmap then
 * lays the results side by side. The ticket methods build on getPreViewBitmap, cropping a
 * per-machine margin off the result and, for preview, painting it back onto a full-size white
 * canvas.
 */
package com.lanlatra.barcode4.util.drawingboard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardFragment;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.vm.ChildDrawingBoardViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class TemplateBitmapUtil {

    /**
     * Uses the template's print direction as rotation and passes no row range or listener, so the
     * multi-label path reads its rows from the board.
     */
    public static Bitmap getPreViewBitmap(Activity activity, FragmentManager fragmentManager, boolean isPrint, TemplateConfigBean templateConfigBean, int color, boolean isPreView) {
        return getPreViewBitmap(activity, fragmentManager, isPrint, templateConfigBean, templateConfigBean.getPrintDirection(), null, null, null, null, null, color, isPreView);
    }

    /**
     * The caller's rotation replaces the print direction; color is -1 and preview mode is on.
     */
    public static Bitmap getPreViewBitmap(Activity activity, FragmentManager fragmentManager, int canvasRotate, boolean isPrint, TemplateConfigBean templateConfigBean) {
        return getPreViewBitmap(activity, fragmentManager, isPrint, templateConfigBean, canvasRotate, null, null, null, null, null, -1, true);
    }

    public static Bitmap getPreViewBitmap(Activity activity, FragmentManager fragmentManager, boolean isPrint, TemplateConfigBean templateConfigBean, int canvasRotate, Integer excelStart, Integer excelIndex, Integer excelEnd, Integer printCount, OnPreViewBitmapListener listener, int color, boolean isPreView) {
        Log.d("hzq", "getPreViewBitmap excelStart -> " + excelStart + ", excelEnd -> " + excelEnd + ", excelIndex -> " + excelIndex + ", printCount -> " + printCount);
        List<Fragment> fragmentList = fragmentManager.getFragments();
        // With no fragments there is nothing to render, so null is returned before any rotation or
        // merge.
        if (fragmentList.isEmpty()) {
            Log.e("hzq", "getPreViewBitmap fragments isEmpty");
            return null;
        }
        // The extra quarter turn is added on top of whatever rotation the caller passed.
        if (templateConfigBean.isCanvasRotate()) {
            canvasRotate += 90;
        }
        List<Bitmap> bitmaps = new ArrayList<>();
        int labelNum = templateConfigBean.getLabelNum();
        int multiLabelType = templateConfigBean.getMultiLabelType();
        // Only this branch renders one board several times; otherwise each DrawingBoardFragment
        // contributes one bitmap.
        if (labelNum > 1 && multiLabelType == 1) {
            DrawingBoardFragment drawingBoardFragment = null;
            for (Fragment fragment : fragmentList) {
                // The board at position 0 is the single source for every label in the group.
                if (fragment instanceof DrawingBoardFragment && ((DrawingBoardFragment) fragment).position == 0) {
                    drawingBoardFragment = (DrawingBoardFragment) fragment;
                    break;
                }
            }
            if (drawingBoardFragment == null) {
                Log.e("hzq", "getPreViewBitmap drawingBoardFragment is null -> " + (drawingBoardFragment == null));
                return null;
            }
            Integer backupExcelIndex = null;
            // backupExcelIndex stays null when the caller supplies any of these values, so no
            // restoring refresh runs afterwards.
            if (excelStart == null && excelEnd == null && excelIndex == null && printCount == null) {
                //未传入时从画板取值，并记录初始行以便结束后回退
                excelIndex = ((ChildDrawingBoardViewModel) drawingBoardFragment.viewModel).currentExcelDataSelectPosition;
                excelEnd = ((ChildDrawingBoardViewModel) drawingBoardFragment.viewModel).dataMaxLineCount;
                printCount = labelNum;
                backupExcelIndex = excelIndex;
                excelStart = backupExcelIndex;
            }
            // printConter counts completed passes: each render when there are no data lines, or
            // each wrap of the row index otherwise.
            int printConter = 0;
            for (int i = 0; i < labelNum; i++) {
                Bitmap printBitmap = drawingBoardFragment.getDrawingBoardBitmap(canvasRotate, isPrint, templateConfigBean, color, isPreView);
                if (printBitmap != null) {
                    bitmaps.add(printBitmap);
                }
                // Example: excelStart=excelIndex=3, excelEnd=5, labelNum=3. Row 3 renders and the
                // index becomes 4. Row 4 renders, the index reaches 5, printCount drops to 2,
                // printConter becomes 1 and the index wraps to 3. Row 3 renders again. With
                // excelEnd <= 0, every render counts as one pass.
                if (excelEnd <= 0) {
                    printCount--;
                    printConter++;
                } else {
                    excelIndex++;
                    if (excelIndex >= excelEnd) {
                        printCount--;
                        printConter++;
                        excelIndex = excelStart;
                    }
                }
                Log.d("hzq", "excelIndex -> " + excelIndex);
                // Moves the board to the new row before the next render, passing a counter of 1
                // through to refreshPrintUI.
                subThreadRefreshDashboardUI(activity, excelStart, excelIndex, excelEnd, drawingBoardFragment, 1);
                // Can stop before labelNum renders when a caller passed a smaller printCount.
                if (printCount <= 0) {
                    break;
                }
            }
            // Returns the board to the row it showed before rendering, with -labelNum as counter.
            if (backupExcelIndex != null) {
                Log.d("hzq", "initExcelIndex -> " + backupExcelIndex);
                subThreadRefreshDashboardUI(activity, excelStart, backupExcelIndex, excelEnd, drawingBoardFragment, -labelNum);
            }
            if (listener != null) {
                // Without data, the pass count goes in the fourth argument with type 1; with data,
                // the row range and final index are sent and the pass count goes last.
                if (excelEnd <= 0) {
                    listener.onPrinterDataChange(0, 0, 0, printConter, 1, 0);
                } else {
                    listener.onPrinterDataChange(excelStart, excelIndex, excelEnd, 1, 0, printConter);
                }
            }
        } else {
            for (Fragment fragment : fragmentList) {
                if (fragment instanceof DrawingBoardFragment) {
                    Bitmap printBitmap = ((DrawingBoardFragment) fragment).getDrawingBoardBitmap(canvasRotate, isPrint, templateConfigBean, color, isPreView);
                    if (printBitmap != null) {
                        bitmaps.add(printBitmap);
                    }
                }
            }
        }
        // Null renders were skipped, so only successful bitmaps are merged.
        return getMergeBitmap(isPrint, templateConfigBean, bitmaps, color);
    }

    //合并标签组
    private static Bitmap getMergeBitmap(boolean isPrint, TemplateConfigBean templateConfigBean, List<Bitmap> bitmaps, int color) {
        // An empty list yields null; a single bitmap is returned as is and not recycled.
        if (bitmaps.isEmpty()) return null;
        Bitmap mergeBitmap;
        if (bitmaps.size() > 1) {
            // The gap is converted from millimetres to pixels. Each bitmap adds its width plus one
            // gap, and the trailing gap is removed after the loop. Example: two 100 px bitmaps
            // with an 8 px gap give 108 + 108 - 8 = 208 px; the height is that of the tallest
            // bitmap.
            float x = ConvertUtil.mm2px(templateConfigBean.getLabelGap());
            int measureWidth = 0;
            int measureHeight = 0;
            for (Bitmap bitmap : bitmaps) {
                measureWidth += bitmap.getWidth() + x;
                measureHeight = Math.max(measureHeight, bitmap.getHeight());
            }
            measureWidth -= x;
            mergeBitmap = Bitmap.createBitmap(measureWidth, measureHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mergeBitmap);
            // When printing, the background stays transparent; otherwise color fills the gaps and
            // the space below shorter bitmaps.
            if (isPrint) {
                canvas.drawColor(Color.TRANSPARENT);
            } else {
                canvas.drawColor(color);
            }
            int lastRight = 0;
            for (int i = 0; i < bitmaps.size(); i++) {
                Bitmap bitmap = bitmaps.get(i);
                // Bitmaps are placed left to right, top-aligned, each starting one gap past the
                // previous right edge.
                canvas.drawBitmap(bitmap, lastRight, 0, null);
                lastRight += bitmap.getWidth() + x;
                // Each source is recycled once drawn and removed from the caller's list; i-- keeps
                // the index on the element that shifted into its place.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                    bitmaps.remove(i);
                    i--;
                }
            }
        } else {
            mergeBitmap = bitmaps.get(0);
        }
        return mergeBitmap;
    }

    /**
     * Runs refreshPrintUI on the UI thread. From another thread it blocks until the refresh is
     * done and the board layout is about to draw again, so the following render sees the new row.
     */
    private static void subThreadRefreshDashboardUI(Activity activity, Integer finalExcelStart, Integer excelIndex, Integer excelEnd, DrawingBoardFragment finalDrawingBoardFragment, int counter) {
        if (activity == null || finalDrawingBoardFragment == null) {
            return;
        }
        if (!TemplateUtil.isMainThread()) {
            CountDownLatch latch = new CountDownLatch(1);
            activity.runOnUiThread(() -> {
                // When refreshPrintUI reports true, the latch waits for the next pre-draw pass,
                // and the listener removes itself so it fires once. Otherwise the latch is
                // released at once.
                if (finalDrawingBoardFragment.refreshPrintUI(finalExcelStart, excelEnd, excelIndex, false, counter)) {
                    finalDrawingBoardFragment.getLayoutDrawingBoard().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            finalDrawingBoardFragment.getLayoutDrawingBoard().getViewTreeObserver().removeOnPreDrawListener(this);
                            latch.countDown();
                            return true;
                        }
                    });
                } else {
                    latch.countDown();
                }
            });
            try {
                // An interrupt ends the wait early, and rendering continues without the redraw
                // having been awaited.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            // On the main thread the refresh runs directly, because blocking here would keep the
            // UI thread from running the posted work.
            finalDrawingBoardFragment.refreshPrintUI(finalExcelStart, excelEnd, excelIndex, false, counter);
        }
    }

    /**
     * Millimetres trimmed in total from the ticket width: 10 for machine type 1, 8 for types 2 and
     * 4, and none for any other type.
     */
    private static float getTicketLimitWidth(TemplateConfigBean templateConfigBean) {
        if (templateConfigBean.getTicketMachineType() == 1) {
            return 10F;
        } else if (templateConfigBean.getTicketMachineType() == 2 || templateConfigBean.getTicketMachineType() == 4) {
            return 8F;
        }
        return 0;
    }

    /**
     * Left offset in millimetres, half of getTicketLimitWidth for each type, so the crop removes
     * the same amount from both sides.
     */
    private static float getTicketLimit(TemplateConfigBean templateConfigBean) {
        if (templateConfigBean.getTicketMachineType() == 1) {
            return 5F;
        } else if (templateConfigBean.getTicketMachineType() == 2 || templateConfigBean.getTicketMachineType() == 4) {
            return 4F;
        }
        return 0;
    }

    /**
     * Renders with preview mode off, then crops starting at the left offset. Example: a type 1, 50
     * mm template keeps 40 mm starting at 5 mm, dropping 5 mm on each side.
     */
    public static Bitmap getTicketPrintBitmap(Activity activity, FragmentManager fragmentManager, boolean isPrint, TemplateConfigBean templateConfigBean) {
        int angle = templateConfigBean.getPrintDirection();
        Bitmap bitmap = getPreViewBitmap(activity, fragmentManager, isPrint, templateConfigBean, templateConfigBean.isCanvasRotate() ? angle + 90 : angle, null, null, null, null, null, -1, false);
        float ticketLimit = ConvertUtil.mm2px(getTicketLimit(templateConfigBean));
        return Bitmap.createBitmap(bitmap, (int) ticketLimit, 0, ConvertUtil.mm2px(templateConfigBean.getWidth() - getTicketLimitWidth(templateConfigBean)), ConvertUtil.mm2px(templateConfigBean.getHeight()));
    }

    public static Bitmap getTicketPreviewBitmap(Activity activity, FragmentManager fragmentManager, boolean isPrint, TemplateConfigBean templateConfigBean) {
        Bitmap printTicketBitmap;
        int angle = templateConfigBean.getPrintDirection();
        angle = templateConfigBean.isCanvasRotate() ? angle + 90 : angle;
        int realWidth = ConvertUtil.mm2px(templateConfigBean.getWidth());
        int realHeight = ConvertUtil.mm2px(templateConfigBean.getHeight());
        // The canvas keeps the template size for 0 or 180 degrees and swaps width and height for
        // any other angle.
        if (angle == 0 || angle == 180) {
            printTicketBitmap = Bitmap.createBitmap(realWidth, realHeight, Bitmap.Config.ARGB_8888);
        } else {
            printTicketBitmap = Bitmap.createBitmap(realHeight, realWidth, Bitmap.Config.ARGB_8888);
        }

        float ticketLimit = ConvertUtil.mm2px(getTicketLimit(templateConfigBean));
        Bitmap ticketPrintBitmap = getTicketPrintBitmap(activity, fragmentManager, isPrint, templateConfigBean);
        Canvas canvas = new Canvas(printTicketBitmap);
        // After the white fill, the cropped print is shifted right by the left offset, so the
        // trimmed margins show as blank white strips.
        canvas.drawColor(Color.WHITE);
        canvas.save();
        canvas.translate(ticketLimit, 0);
        canvas.drawBitmap(ticketPrintBitmap, 0, 0, null);
        canvas.restore();
        return printTicketBitmap;
    }

    /**
     * Receives the row position and pass counts after a multi-label render, in the two argument
     * layouts used by getPreViewBitmap.
     */
    public interface OnPreViewBitmapListener {
        void onPrinterDataChange(Integer start, Integer current, Integer max, Integer printCount, Integer type, Integer counter);
    }
}
