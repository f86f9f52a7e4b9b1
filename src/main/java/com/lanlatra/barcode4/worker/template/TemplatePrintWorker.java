/*
 * Turns a rendered label page into printer command bytes and sends them to the connected printer,
 * one page per background task. print() checks the connection, stores the template, print settings
 * and page view in fields, then picks a path by the template's machine type: ESC raster images for
 * types 2 and 3, otherwise TSC or ZPL chosen from a stored setting or the printer's device rules.
 * Each task sets the page's copy and spreadsheet-row indexes, waits a second, refills the shared
 * printBytesData list and hands it to the printer operator. Its success callback starts the next
 * task, rows before copies, until both ranges are used up, then reports success to the view.
 */
package com.lanlatra.barcode4.worker.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.bean.PrintBitmap;
import com.lanlatra.barcode4.bean.PrintConfigBean;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.dto.device.PrinterDeviceRulesData;
import com.lanlatra.barcode4.event.WriteEvent;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.MultiUtil;
import com.lanlatra.barcode4.util.UseZipUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelNewOrderUtil;
import com.lanlatra.barcode4.util.XlabelPrintUtil;
import com.lanlatra.barcode4.widget.TemplatePageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos58;
import net.posprinter.utils.DataForSendToPrinterPos80;
import net.posprinter.utils.DataForSendToPrinterTSC;
import net.posprinter.utils.PosSetting;
import net.posprinter.utils.zpl.ZPLCommand;

import org.greenrobot.eventbus.EventBus;

public class TemplatePrintWorker extends TemplatePrintV2P.Presenter {
    private XlabelPrintUtil xlabelPrintUtil;
    /**
     * Holds the command chunks for the page being sent. Every task in a chain clears and refills
     * this same list, and processDataBeforeSend returns it. A new list is made only by print().
     */
    private List<byte[]> printBytesData;
    private TemplateConfigBean templateConfig;
    private PrintConfigBean printConfig;
    private TemplatePageView templatePage;
    /**
     * Re-read from Hawk on each print(); -1 selects automatic detection in addBitmapForTscOrCpcl,
     * and any other value is only logged there.
     */
    private int commandType;//0 TSC, 1 Zpl
    private int machineType;

    public TemplatePrintWorker() {
        xlabelPrintUtil = XlabelPrintUtil.getInstance();
        printBytesData = null;
        templateConfig = null;
        printConfig = null;
        templatePage = null;
    }

    @Override
    public void print(Context context, TemplateConfigBean templateConfig,
                      PrintConfigBean printConfig,
                      TemplatePageView templatePage) {
        // Checked before any field is written, so a failed call leaves the previous run's state as
        // it was and reports code 1.
        if (!XlabelPrintUtil.getInstance().isConnected()) {
            if (v != null) {
                v.printFailure(1,null);//TODO: 错误代码未定义
            }
            return;
        }
        this.templateConfig = templateConfig;
        this.printConfig = printConfig;
        this.templatePage = templatePage;
        this.printBytesData = new ArrayList<>();
        this.machineType = this.templateConfig.getMachineType();
        // Defaults to -1 when nothing is stored, which means automatic TSC/ZPL detection.
        this.commandType = Hawk.get("print_command_type", -1);
        // Type 2 uses ESC with the compression choice from UseZipUtil, type 3 uses ESC
        // uncompressed, and every other type goes to the TSC/ZPL path.
        if (machineType == 2) {
            printBitmapByESC(UseZipUtil.getInstance().useZip());
        } else if (machineType == 3) {
            //cpcl
            printBitmapByESC(false);
        } else {
            printBitmapByTscOrCpcl();
        }
    }


    /**
     * ESC 指令打印，逐张串行发送
     */
    private void printBitmapByESC(boolean useZip) {
        this.templatePage.serializedView();
        int maxExcelIndex;
        // -1 marks a page without spreadsheet rows, so tasks never call setExcelIndex.
        if (this.templatePage.haveExcelPrint()) {
            maxExcelIndex = this.templatePage.getExcelEnd();
        } else {
            maxExcelIndex = -1;
        }
        // Copies are indexed from 0, so a count of 3 gives indexes 0, 1 and 2. A count of 0 gives
        // -1, and a single task still prints index 0 before the chain ends.
        int maxIndex = printConfig.getCount() - 1;
        PrintESCTadk tadk = new PrintESCTadk(0, 0, this.templatePage.getExcelStart(), maxIndex,
                maxExcelIndex, useZip);
        tadk.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Sends one page per task and chains the next task from the send callback. With rows 1 to 3
     * and 2 copies, the tasks run as (count, copy, row) = (0,0,1), (1,0,2), (2,0,3), (3,1,start),
     * (4,1,…), (5,1,…), then the page index is set to 6. count is a running page number handed to
     * setIndex, not the number of copies.
     */
    class PrintESCTadk extends AsyncTask<Void, Void, Void> {
        private int count = -1;
        private int index = -1;
        private int maxIndex = -1;

        private int excelIndex = -1;
        private int maxExcelIndex = -1;
        private boolean useZip = false;


        public PrintESCTadk(int count, int index,
                            int excelIndex, int maxIndex, int maxExcelIndex, boolean useZip) {

            this.count = count;
            this.index = index;
            this.maxIndex = maxIndex;
            this.excelIndex = excelIndex;
            this.maxExcelIndex = maxExcelIndex;
            this.useZip = useZip;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // onPreExecute runs on the main thread, so the page shows the right copy and row
            // before doInBackground renders it.
            templatePage.setIndex(count);
            if (maxExcelIndex != -1){
                templatePage.setExcelIndex(excelIndex);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // A one-second pause before every page; an interruption is only logged and
                // printing goes on.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // detachView sets templatePage to null, which ends the chain here and in the callback.
            if (templatePage == null) return null;
            printBytesData.clear();
            addBitmapForESC(useZip);
            xlabelPrintUtil.getOperator().WriteSendData(new TaskCallback() {
                @Override
                public void OnSucceed() {
                    Log.e("打印问题","OnSucceed: "+excelIndex+"--"+maxExcelIndex+"--"+maxIndex+"--"+index );
                    if (templatePage == null) return;
                    // Rows are walked first. When they run out, the copy index goes up and the row
                    // goes back to the page's start row.
                    if (excelIndex + 1 <= maxExcelIndex) {
                        PrintESCTadk tadk = new PrintESCTadk(count + 1,
                                index, excelIndex + 1,
                                maxIndex, maxExcelIndex, useZip);
                        tadk.executeOnExecutor(Executors
                                .newCachedThreadPool());
                    } else if (index + 1 <= maxIndex) {
                        PrintESCTadk tadk = new PrintESCTadk(count + 1,
                                index + 1, templatePage.getExcelStart(), maxIndex,
                                maxExcelIndex, useZip);
                        tadk.executeOnExecutor(Executors
                                .newCachedThreadPool());
                    } else {
                        // After the last page the index is left one past the last page printed.
                        templatePage.setIndex(count + 1);
                        if (v != null) {
                            v.printSuccess();
                        }
                    }

                }

                @Override
                public void OnFailed() {
                    // A failure stops the chain, because no further task is started. It also
                    // restores the page index, resets the print utility's status and reports code
                    // 2.
                    if (templatePage != null) templatePage.recoverIndex();
                    xlabelPrintUtil.resetStatus();
                    if (v != null) {
                        v.printFailure(2,null);
                        //TODO: 这里错误代码需要定义
                    }

                }
            }, new ProcessData() {
                @Override
                public List<byte[]> processDataBeforeSend() {
                    // The trailing bytes are appended when the operator asks for the data, so they
                    // always follow the page commands.
                    byte[] ticketPrintAfterLine = XlabelPrintUtil.getInstance().getTicketPrintAfterLine();
                    printBytesData.add(ticketPrintAfterLine);
                    return printBytesData;
                }
            });
            return null;
        }
    }

    /**
     * 生成 ESC 指令数据
     *
     * @param fast 是否使用快速光栅位图指令
     */
    private void addBitmapForESC(boolean fast) {
        // Offsets are cast to int before scaling by 8, so an offset of 2.7 becomes 2 and then 16
        // pixels.
        Bitmap printBit = templatePage.getPrintBitmap(false);
        int hOffset = (int) templateConfig.gethOffset();
        int hOffsetPx = hOffset * 8;
        int vOffset = (int) templateConfig.getvOffset();
        int vOffsetPx = vOffset * 8;

        // Rotates the page and adds the offsets as white margins on the left and top.
        Bitmap bitmap = dealRotateMoveBimap(templateConfig
                .getPrintDirection(), hOffsetPx, vOffsetPx, printBit);
        // The page is split into pieces by cutBitmap, and each piece is sent as its own raster
        // command in order.
        List<Bitmap> bitmaps = xlabelPrintUtil.cutBitmap(bitmap);
        printBytesData.add( DataForSendToPrinterPos80.initializePrinter());
        printBytesData.add( DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(0x1F));
        printBytesData.add( PosSetting.printDensity(printConfig.getESCPrintDensity()));

        for (Bitmap b : bitmaps) {
            if (fast)
                printBytesData.add( DataForSendToPrinterPos80.printRasterBmpFast(0, b));
            else
                printBytesData.add( DataForSendToPrinterPos80.printRasterBmp(0, b));
        }

        printBytesData.add( DataForSendToPrinterPos58.printAndFeed(2));

        // Feeds one more line and cuts only when the template's cut-after-print value is 1.
        if (templateConfig.getCutAfterPrint() == 1) {
            printBytesData.add( DataForSendToPrinterPos58.printAndFeedLine());
            printBytesData.add( DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1));
        }

        // Dumps every queued byte as uppercase hex, each written as a space followed by two digits
        // and another space; bytes 0x1B 0x40 give " 1B  40 ". The text is posted as a WriteEvent
        // on EventBus.
        StringBuffer resultStr = new StringBuffer();
        for (byte[] data: printBytesData) {
            for (byte d: data) {
                resultStr.append(" ");
                resultStr.append(String.format("%02x ", d).toUpperCase());
            }
        }
        EventBus.getDefault().post(new WriteEvent(resultStr.toString()));
    }


    /**
     * Works like the ESC task but builds TSC or ZPL bytes. It can also send a whole static page
     * once with a print quantity, leaving the printer to repeat it.
     */
    class PrintTscOrCpclTadk extends AsyncTask<Void, Void, Void> {
        private int printNum = -1;
        private int count = -1;
        private int index = -1;
        private int maxIndex = -1;

        private int excelIndex = -1;
        private int maxExcelIndex = -1;


        /**
         * One-shot form: both upper bounds are -1, so the success callback goes straight to the
         * final branch after one send. printNum is passed to the command as the copy count.
         */
        public PrintTscOrCpclTadk(int printNum) {
            this.printNum = printNum;
            this.count = 0;
            this.index = 0;
            this.maxIndex = -1;
            this.excelIndex = 1;
            this.maxExcelIndex = -1;
        }

        /**
         * Chained form for dynamic pages. Each task prints one copy of its own copy and row.
         */
        public PrintTscOrCpclTadk(int count, int index,
                                  int excelIndex, int maxIndex,
                                  int maxExcelIndex) {
            this.printNum = 1;
            this.count = count;
            this.index = index;
            this.maxIndex = maxIndex;
            this.excelIndex = excelIndex;
            this.maxExcelIndex = maxExcelIndex;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            templatePage.setIndex(count);
            if (maxExcelIndex != -1) {
                templatePage.setExcelIndex(excelIndex);
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (templatePage == null) return null;
            printBytesData.clear();
            addBitmapForTscOrCpcl(printNum);
            xlabelPrintUtil.getOperator().WriteSendData(new TaskCallback() {
                @Override
                public void OnSucceed() {
                    Log.e("打印问题","OnSucceed: "+excelIndex+"--"+maxExcelIndex+"--"+maxIndex+"--"+index );

                    if (templatePage == null) return;
                    if (excelIndex + 1 <= maxExcelIndex) {
                        // The line-feed setting is reset to -1 before every further page, on
                        // success and on failure.
                        templatePage.setLineFedd(-1);
                        PrintTscOrCpclTadk tadk = new PrintTscOrCpclTadk(count + 1,
                                index, excelIndex + 1,
                                maxIndex, maxExcelIndex);
                        tadk.executeOnExecutor(Executors
                                .newCachedThreadPool());
                    } else if (index + 1 <= maxIndex) {
                        templatePage.setLineFedd(-1);
                        int excelStartNew = templatePage.getExcelStart();
                        PrintTscOrCpclTadk tadk = new PrintTscOrCpclTadk(count + 1,
                                index + 1, excelStartNew,
                                maxIndex, maxExcelIndex);
                        tadk.executeOnExecutor(Executors
                                .newCachedThreadPool());
                    } else {
                        // With several labels across, multi-label type 1 moves the index to the
                        // page total, and other types leave the index unchanged. A single label
                        // moves it one past the last page.
                        if (templateConfig.getLabelNum() > 1) {
                            if (templateConfig.getMultiLabelType() == 1) {
                                templatePage.setIndex(templatePage.getTotal());
                            }
                        } else {
                            templatePage.setIndex(count + 1);
                        }
                        if (v != null) {
//        表格是否设置重新计算行
                            templatePage.setLineFedd(-1);
                            v.printSuccess();
                        }
                    }
                }

                @Override
                public void OnFailed() {
                    if (templatePage != null) {
                        templatePage.setLineFedd(-1);
                        templatePage.recoverIndex();
                    }
                    xlabelPrintUtil.resetStatus();
                    if (v != null) {
                        v.printFailure(2, null);
                        //TODO: 这里错误代码需要定义
                    }
                }
            }, new ProcessData() {
                @Override
                public List<byte[]> processDataBeforeSend() {
                    // Unlike the ESC path, nothing is appended at send time.
                    return printBytesData;
                }
            });
            return null;
        }
    }

    private void printBitmapByTscOrCpcl() {
        templatePage.serializedView();

        // Dynamic pages need one render per copy and row, so they are chained task by task. A
        // static page is rendered once and sent with the full count as the print quantity.
        if (this.templatePage.haveDynamicPrint()) {
            int maxExcelIndex, excelStart;
            if (this.templatePage.haveExcelPrint()) {
                maxExcelIndex = this.templatePage.getExcelEnd();
                excelStart = this.templatePage.getExcelStart();
            } else {
                maxExcelIndex = -1;
                // Without spreadsheet data the row index starts at 1, and with maxExcelIndex at -1
                // it is never applied to the page.
                excelStart = 1;
            }
            int maxIndex = printConfig.getCount() - 1;
            PrintTscOrCpclTadk tadk = new PrintTscOrCpclTadk(0, 0, excelStart,
                    maxIndex, maxExcelIndex);
            tadk.executeOnExecutor(Executors.newCachedThreadPool());
        } else {
            PrintTscOrCpclTadk tadk = new PrintTscOrCpclTadk(printConfig.getCount());
            tadk.executeOnExecutor(Executors.newCachedThreadPool());
        }
    }

    private void addBitmapForTscOrCpcl(int printNum) {
        // 0 tsc, 1 zpl, -1 自动识别
        switch (commandType) {
            case 0:
                generateTSCByte(printNum);
                break;
            case 1:
                generateZPLByte(printNum);
                break;
            case -1:
                // Automatic mode first uses the device rules' command type, 0 for TSC and 1 for
                // ZPL. Without rules, a connected BLE printer whose name starts with "ZPL" gets
                // ZPL, and anything else gets TSC.
                PrinterDeviceRulesData printerDeviceRulesData = XlabelPrintUtil.getInstance().getPrinterDeviceRulesData();
                XLabelLogUtil.d("打印规则 -> " + JSON.toJSONString(printerDeviceRulesData));
                if (printerDeviceRulesData != null) {// 打印机在规则里
                    if (printerDeviceRulesData.getCommandType() == 0) {
                        generateTSCByte(printNum);
                    } else if (printerDeviceRulesData.getCommandType() == 1) {
                        generateZPLByte(printNum);
                    }
                } else {
                    XLabelLogUtil.d("没有默认规则");
                    boolean bleDeviceConnected = XlabelPrintUtil.getInstance().isBleDeviceConnected();
                    String connectedBleName = XlabelPrintUtil.getInstance().getConnectedBleName();
                    if (bleDeviceConnected && connectedBleName.startsWith("ZPL")) {
                        generateZPLByte(printNum);
                    } else {
                        generateTSCByte(printNum);
                    }
                }
                break;

            default:
                // An unknown command type only logs, so the list sent to the printer stays empty.
                XLabelLogUtil.e("CommandType Illegal " + commandType);
                break;
        }
    }

    /**
     * angle is in degrees. createBitmap with the matrix returns the rotated image's bounding box,
     * filtered. A new ARGB canvas grows by hear in width and w in height, is filled white, and
     * gets the rotated image drawn at (hear, w). A 100×50 page rotated 90 with offsets 16 and 8
     * becomes 50×100 and then 66×108. Only the intermediate bitmap is recycled; the input is not.
     */
    private Bitmap dealRotateMoveBimap(float angle, int hear, int w,
                                       Bitmap needRotate) {
        Matrix eMatrix = new Matrix();
        eMatrix.reset();
        eMatrix.setRotate(angle);

        Bitmap newBit = Bitmap.createBitmap(needRotate, 0, 0,
                needRotate.getWidth(), needRotate.getHeight(), eMatrix, true);

        Bitmap newMBit = Bitmap.createBitmap(newBit.getWidth() + hear,
                +newBit.getHeight() + w, Bitmap.Config.ARGB_8888);

        Canvas cans = new Canvas(newMBit);
        cans.drawColor(Color.WHITE);
        cans.drawBitmap(newBit, hear, w, null);
        newBit.recycle();
        return newMBit;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Clearing the page makes the null checks in running tasks and callbacks stop the chain.
        templatePage = null;
    }

    /**
     * 释放图片显存资源
     */
    private void recyclePrintBitmap(List<PrintBitmap> bitmaps) {
        // Recycles each live bitmap and removes its entry. The i-- keeps the loop on the element
        // that moved into the removed slot. Entries whose bitmap is null or already recycled stay
        // in the list.
        if (bitmaps == null || bitmaps.isEmpty()) return;
        Bitmap b = null;
        for (int i = 0; i < bitmaps.size(); i++) {
            b = bitmaps.get(i).getBitmap();
            if (b != null && !b.isRecycled()) {
                b.recycle();
                bitmaps.remove(i);
                i--;
            }
        }
    }

    /**
     * TSC指令打印集合
     */
    private void generateTSCByte(int printNum) {
        XLabelLogUtil.d("TSC打印");
        List<PrintBitmap> bitmaps;
        // When MultiUtil reports two or more rows, the multi-row bitmaps are used.
        if (MultiUtil.getRow() >= 2) {
            bitmaps = templatePage.getPrintBitmapsMulti();
        } else {
            bitmaps = templatePage.getPrintBitmaps(templateConfig);
        }
        //指令之前添加回车换行
        printBytesData.add(new byte[]{0x0d, 0x0a});

        //设置打印机打印的亮度值
        printBytesData.add(DataForSendToPrinterTSC.density(printConfig.getTSCPrintDensity()));
        // Paper type 3 gets a black-line command with gap and offset. Types 1 and 4 get the
        // template gap, and type 2 gets a zero gap. Other types send no gap command.
        if (templateConfig.getPaperType() == 3) { // 设置标签间隙
            printBytesData.add(DataForSendToPrinterTSC.blineBymm(templateConfig.getBlackLabelGap(), templateConfig.getBlackLabelOffset()));
        } else if (templateConfig.getPaperType() == 1 || templateConfig.getPaperType() == 4) { // 设置标签间隙
            printBytesData.add(DataForSendToPrinterTSC.gapBymm(templateConfig.getGap(), 0));  // 两标签纸之间的距离为0
        } else if (templateConfig.getPaperType() == 2) { // 设置标签间隙为黑标尺寸  两标签纸之间的距离为0
            printBytesData.add(DataForSendToPrinterTSC.gapBymm(0, 0));
        }

        // Total width is label width × label count + label gap × (count − 1). For example, 40 mm ×
        // 3 labels with a 2 mm gap gives 124 mm.
        int labelNum = templateConfig.getLabelNum() - 1;
        float labelGap = templateConfig.getLabelGap() * labelNum;

        int width = -1, height = -1;
        // For 90 and 270 degrees the width and height are swapped. Any other direction leaves both
        // at -1.
        switch (templateConfig.getPrintDirection()) {
            case 0:
            case 180:
                width = (int) (templateConfig.getWidth() * templateConfig.getLabelNum() + labelGap);
                height = (int) templateConfig.getHeight();
                break;
            case 90:
            case 270:
                width = (int) templateConfig.getHeight();
                height = (int) (templateConfig.getWidth() * templateConfig.getLabelNum() + labelGap);
                break;
        }
        printBytesData.add(DataForSendToPrinterTSC.sizeBymm(width, height));

        // Tear type 1 turns tear on, type 2 turns peel on, and type 3 turns off tear, peel and
        // cut. Other values send no mode command.
        switch (templateConfig.getPaperTearType()) {
            case 1:
                printBytesData.add(XlabelNewOrderUtil.tear(true));
                printBytesData.add(XlabelNewOrderUtil.peel(false));
                break;
            case 2:
                printBytesData.add(XlabelNewOrderUtil.tear(false));
                printBytesData.add(XlabelNewOrderUtil.peel(true));
                break;
            case 3:
                printBytesData.add(XlabelNewOrderUtil.tear(false));
                printBytesData.add(XlabelNewOrderUtil.peel(false));
                printBytesData.add(XlabelNewOrderUtil.cut(false));
                break;
        }
        // The buffer is cleared after the setup commands and before any bitmap is placed.
        printBytesData.add(DataForSendToPrinterTSC.cls());
        // 压缩
        boolean isCompress = Hawk
                .get("tsc_compress", 0) == 0 && UseZipUtil.getInstance().useZip();
        for (PrintBitmap pbitmap : bitmaps) {
            Bitmap bitmap = pbitmap.getBitmap();
            // Bitmaps are rotated only for a non-zero direction, with no offset margins, unlike
            // the ZPL and ESC paths.
            if (templateConfig.getPrintDirection() != 0) {
                bitmap = dealRotateMoveBimap(
                        templateConfig.getPrintDirection(), 0, 0,
                        pbitmap.getBitmap());
            }

            List<Bitmap> list = xlabelPrintUtil
                    .cutBitmap(bitmap);

            // Each bitmap's position depends on the direction and on the total label size computed
            // above.
            int y_value = pbitmap.getY(templateConfig.getPrintDirection(), height);
            int x_value = pbitmap.getX(templateConfig.getPrintDirection(), width);

            for (int i = 0; i <= list.size() - 1; i++) {
                Bitmap b = list.get(i);
                if (isCompress) {
                    printBytesData.add(DataForSendToPrinterTSC.fastbitmap(x_value,
                            y_value, 3, b, BitmapToByteData.BmpType.Threshold));
                } else {
                    printBytesData.add(DataForSendToPrinterTSC.bitmap(x_value,
                            y_value, 0, b, BitmapToByteData.BmpType.Threshold));
                }
                // The pieces are stacked downward, so each one starts at the previous piece's y
                // plus its height.
                y_value += b.getHeight();
            }
        }
        // The print command with the copy count comes last. The source bitmaps are recycled only
        // after all their bytes are built.
        printBytesData.add(DataForSendToPrinterTSC.print(printNum));
        //释放内存
        recyclePrintBitmap(bitmaps);
    }

    private void generateZPLByte(int printNum) {
        XLabelLogUtil.d("ZPL打印");
        Bitmap bitmap;
        if (MultiUtil.getRow() >= 2) {
            bitmap = templatePage.getPrintBitmapMulti(false);
        } else {
            bitmap = templatePage.getPrintBitmap(false);
        }
        int hOffset = (int) templateConfig.gethOffset();
        // Here the offsets are scaled by ConvertUtil.getRatio() instead of 8 as in the ESC path.
        int hOffsetPx = hOffset * ConvertUtil.getRatio();
        int vOffset = (int) templateConfig.getvOffset();
        int vOffsetPx = vOffset * ConvertUtil.getRatio();

        bitmap = dealRotateMoveBimap(templateConfig
                .getPrintDirection(), hOffsetPx, vOffsetPx, bitmap);
        List<Bitmap> bitmaps = xlabelPrintUtil.cutZPLBitmap(bitmap);

        int width = -1, height = -1;

        // Despite its name, this is the label count minus one, and y is the total gap. Width and
        // height follow the same formula as the TSC path.
        int labelGap = templateConfig.getLabelNum() - 1;
        float y = templateConfig.getLabelGap() * labelGap;

        switch (templateConfig.getPrintDirection()) {
            case 0:
            case 180:
                width = (int) (templateConfig.getWidth() * templateConfig.getLabelNum() + y);
                height = (int) templateConfig.getHeight();
                break;
            case 90:
            case 270:
                width = (int) templateConfig.getHeight();
                height = (int) (templateConfig.getWidth() * templateConfig.getLabelNum() + y);
                break;
        }

        // The size, tear/peel/cut and gap commands come before the ^XA that opens the label
        // format.
        printBytesData.add(ZPLCommand.sizeBymm(width, height));

        switch (templateConfig.getPaperTearType()) {
            case 1:
                printBytesData.add(XlabelNewOrderUtil.zplTear(true));
                break;
            case 2:
                printBytesData.add(XlabelNewOrderUtil.zplPeel(true));
                break;
            case 3:
                printBytesData.add(XlabelNewOrderUtil.zplCut(true));
                break;
        }

        if (templateConfig.getPaperType() == 3) { // 设置标签间隙
            printBytesData.add(ZPLCommand.blineBymm(templateConfig.getBlackLabelGap(), templateConfig.getBlackLabelOffset()));
        } else if (templateConfig.getPaperType() == 1 || templateConfig.getPaperType() == 4) {
            printBytesData.add(ZPLCommand.gapBymm(templateConfig.getGap(), 0)); // 两标签纸之间的距离为0
        } else if (templateConfig.getPaperType() == 2) { // 设置标签间隙为黑标尺寸 两标签纸之间的距离为0
            printBytesData.add(ZPLCommand.gapBymm(0, 0));
        }

        printBytesData.add(ZPLCommand.xa());
        printBytesData.add(ZPLCommand.sd(printConfig.getZPLPrintDensity()));//打印密度
        // Print width and label length are converted from millimetres using the same ratio as the
        // offsets.
        printBytesData.add(ZPLCommand.pwBymm(width, ConvertUtil.getRatio()));
        printBytesData.add(ZPLCommand.llBymm(height, ConvertUtil.getRatio()));

        int y_value = 0;
        // Each piece is placed at x 0 with a field origin, and the y position moves down by the
        // piece's height.
        for (Bitmap b : bitmaps) {
            printBytesData.add(ZPLCommand.fo(0, y_value));
            printBytesData.add(ZPLCommand.bitmap(b, BitmapToByteData.BmpType.Threshold));
            y_value += b.getHeight();
        }

        // Tear type 3 ends with the cut-aware quantity command, and any other type with a plain
        // ^PQ. ^XZ then closes the format.
        if (templateConfig.getPaperTearType() == 3) {
            printBytesData.add(XlabelNewOrderUtil.zplCutPq(printNum, false));
        } else {
            printBytesData.add(ZPLCommand.pq(printNum));
        }
        printBytesData.add(ZPLCommand.xz());
    }

    // 十进制到十六进制
    public static String decToHex(int dec) {
        String hex = "";
        while (dec >= 16) {
            int digit = dec % 16;
            dec /= 16;
            char c;
            if (digit > 9) {
                digit -= 10;
                c = (char) (digit + 'A');
                hex += c;
            } else {
                hex += digit;
            }
        }
        if (dec > 9) {
            dec -= 10;
            char c = (char) (dec + 'A');
            hex += c;
        } else {
            hex += dec;
        }

        return reverse(hex);
    }

    /**
     * Builds the result one character at a time from the end of the input, so an empty input gives
     * an empty string.
     */
    private static String reverse(String original) {

        String reverse = "";
        int length = original.length();

        for (int i = length - 1; i >= 0; i--)
            reverse = reverse + original.charAt(i);

        return reverse;
    }

}
