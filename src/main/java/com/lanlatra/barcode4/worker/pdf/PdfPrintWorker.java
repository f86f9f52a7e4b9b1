/*
 * Prints a range of PDF pages on a connected printer by scrolling a PdfView to each page,
 * rasterizing it into bitmaps, and turning those bitmaps into ESC, TSC or ZPL command bytes. print
 * checks the connection, stores the configs and ratios in fields, then takes the ESC path when the
 * template's machine type is 2 and the TSC/ZPL path otherwise. Each page is handled by an
 * AsyncTask that scrolls on the UI thread, sleeps one second, clears and refills the shared
 * printBytesData list, and sends it. On a successful write the task starts the next task for the
 * next page or copy, so pages are sent strictly one after another. Because every task reuses the
 * same fields and list, two chains running at once would overwrite each other's commands.
 */
package com.lanlatra.barcode4.worker.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import androidx.core.util.Pair;

import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.bean.PrintConfigBean;
import com.lanlatra.barcode4.bean.TemplatePdfConfigBean;
import com.lanlatra.barcode4.dto.device.PrinterDeviceRulesData;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.UseZipUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelNewOrderUtil;
import com.lanlatra.barcode4.util.XlabelPrintUtil;
import com.lanlatra.barcode4.widget.pdf.PdfView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos58;
import net.posprinter.utils.DataForSendToPrinterPos80;
import net.posprinter.utils.DataForSendToPrinterTSC;
import net.posprinter.utils.PosPrinterDev;
import net.posprinter.utils.PosSetting;
import net.posprinter.utils.zpl.ZPLCommand;

public class PdfPrintWorker extends PdfPrintV2P.Presenter {
    private XlabelPrintUtil xlabelPrintUtil = XlabelPrintUtil.getInstance();
    /**
     * Command byte arrays for the page being printed; each task clears and refills it, and the
     * ProcessData callback returns this same list at send time.
     */
    private List<byte[]> printBytesData = null;
    private TemplatePdfConfigBean templateConfig = null;
    private PrintConfigBean printConfig = null;
    private PdfView pdfView = null;
    /**
     * Taken from the template on each print call; the value 2 selects the ESC raster path.
     */
    private int machineType;
    /**
     * Read from Hawk key "print_command_type" with default -1: 0 forces TSC, 1 forces ZPL, -1
     * auto-detects, and any other value is only logged.
     */
    private int commandType;
    /**
     * The width and height ratios are passed unchanged to PdfView.getPrintRealBitmap for every
     * page of the current job.
     */
    private float widthRatio;
    private float heightRatio;

    @Override
    public void detachView() {
        super.detachView();
        // Tasks still in flight check pdfView after their delay and stop without sending once it
        // has been cleared here.
        this.pdfView = null;
    }

    @Override
    public void print(Context context, TemplatePdfConfigBean templateConfig, PrintConfigBean printConfig, PdfView pdfView, int pdfPageStart, int pdfPageEnd, float widthRatio, float heightRatio) {
        // Without a connection the view gets failure code 1 and no field is changed.
        if (!XlabelPrintUtil.getInstance().isConnected()) {
            if (v != null)
                v.printFailure(1, null);
            return;
        }
        // 记录宽高比例
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        // 配置相关参数
        this.templateConfig = templateConfig;
        this.printConfig = printConfig;
        this.pdfView = pdfView;
        // A new list per call, so commands from an earlier job are never reused.
        this.printBytesData = new ArrayList<>();
        this.machineType = this.templateConfig.getMachineType();
        // 读取指令类型
        this.commandType = Hawk.get("print_command_type", -1);
        // 打印图片
        if (machineType == 2) {
            // The zip setting is read once here and carried through every ESC task of this job.
            boolean useZip = UseZipUtil.getInstance().useZip();
            printBitmapByESC(pdfPageStart, pdfPageEnd, useZip);
        } else {
            printBitmapByTscOrCpcl(pdfPageStart, pdfPageEnd);
        }
    }

    /**
     * 批量打印ESC标签
     *
     * @param pdfPageStart PDF开始页码
     * @param pdfPageEnd PDF结束页码
     * @param useZip 是否使用ZIP
     */
    private void printBitmapByESC(int pdfPageStart, int pdfPageEnd, boolean useZip) {
        // The configured count becomes totalCopies; the first task starts at count 0, copy 0, at
        // pdfPageStart, with (end - start + 1) pages, e.g. pages 3 to 5 give totalPdfPages 3.
        int printNum = printConfig.getCount();
        // 开启启动PrintESCTadk，循环打印
        PrintESCTadk printESCTadk = new PrintESCTadk(0, 0, printNum, pdfPageStart, pdfPageEnd, (pdfPageEnd - pdfPageStart + 1), useZip);
        // Each task, including every follow-up task, is run on its own newly created cached thread
        // pool.
        printESCTadk.executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void addBitmapForESC(boolean useZip) {
        // Template offsets are scaled by ConvertUtil.getRatio before cropping; both ESC and the
        // TSC/ZPL paths compute them the same way.
        float hSpacing = templateConfig.gethOffset() * ConvertUtil.getRatio();
        float vSpacing = templateConfig.getvOffset() * ConvertUtil.getRatio();
        List<Bitmap> bitmaps = pdfView.getPrintRealBitmap(templateConfig, widthRatio, heightRatio, hSpacing, vSpacing, 300);
        // If no bitmaps are returned nothing is added, so the task still sends the list it just
        // cleared, which is empty.
        if (bitmaps == null)
            return;

        // Every ESC page starts with printer initialization and the auto-return status setting
        // before any density or image bytes.
        printBytesData.add(DataForSendToPrinterPos80.initializePrinter());
        printBytesData.add(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(0x001f));
        // A density of 0 means the user chose none, so no density command is sent and the printer
        // keeps its own setting.
        if (printConfig.getPrintDensity() != 0) // 用户未选择打印浓度值，不下发指令
            printBytesData.add(PosSetting.printDensity(printConfig.getESCPrintDensity()));
        for (Bitmap bitmap : bitmaps) {
            // Zip mode uses the fast raster command; watermark templates are converted with
            // dithering, all others with a plain threshold.
            if (useZip)
                printBytesData.add(DataForSendToPrinterPos80.printRasterBmpFast(0, bitmap, templateConfig.isWatermarkSettings()? BitmapToByteData.BmpType.Dithering: BitmapToByteData.BmpType.Threshold));
            else
                printBytesData.add(DataForSendToPrinterPos80.printRasterBmp(0, bitmap, templateConfig.isWatermarkSettings()? BitmapToByteData.BmpType.Dithering: BitmapToByteData.BmpType.Threshold));
        }
        // Feeds after the images so the page clears the print head before an optional cut.
        printBytesData.add(DataForSendToPrinterPos58.printAndFeed(2));
        // 是否裁纸
        if (templateConfig.isCutPaperStatus()) {
            // The cut is only added when the template enables paper cutting, and follows an extra
            // line feed.
            printBytesData.add(DataForSendToPrinterPos58.printAndFeedLine());
            printBytesData.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66, 1));
        }
        // Bitmaps are recycled once their bytes are built, so they must not be used after this
        // call.
        recyclePrintBitmap(bitmaps);
    }

    /**
     * 批量打印TSC/CPCL标签
     *
     * @param pdfPageStart PDF开始页码
     * @param pdfPageEnd PDF结束页码
     */
    private void printBitmapByTscOrCpcl(int pdfPageStart, int pdfPageEnd) {
        // The first page is passed twice, as the current page index and as the range start that
        // later copies restart from.
        int printNum = printConfig.getCount();
        // 开启PrintTscOrCpclTadk，用于循环TSC/CPCL打印
        PrintTscOrCpclTadk printTscOrCpclTadk = new PrintTscOrCpclTadk(0, 0, printNum, pdfPageStart, pdfPageStart, pdfPageEnd, (pdfPageEnd - pdfPageStart + 1));
        printTscOrCpclTadk.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * TSC/CPCL循环打印任务
     */
    class PrintTscOrCpclTadk extends AsyncTask<Void, Void, Void> {
        /**
         * Labels the printer repeats per command: all copies for a single-page range, otherwise 1;
         * it also decides how isLastOne and OnSucceed behave.
         */
        private int printNum = -1;
        private int count = -1;
        private int copyIndex = -1;
        private int totalCopies = -1;
        private int pdfPageIndex = -1;
        private int pdfPageStart = -1;
        private int pdfPageEnd = -1;
        private int totalPdfPages = -1;

        /**
         * 初始化任务参数
         *
         * @param count 打印的序号
         * @param copyIndex 当前打印份数
         * @param totalCopies 应打印总份数
         * @param pdfPageIndex 当前打印页码
         * @param pdfPageStart PDF开始页码
         * @param pdfPageEnd PDF结束页码
         * @param totalPdfPages PDF页数
         */
        public PrintTscOrCpclTadk(int count, int copyIndex, int totalCopies, int pdfPageIndex, int pdfPageStart, int pdfPageEnd, int totalPdfPages) {
            // Example: pages 4 to 4 with 3 copies give printNum 3 and a single task; pages 4 to 6
            // give printNum 1, and the chain runs one task per page per copy.
            if (pdfPageEnd == pdfPageStart) { // 选择的PDF只有一页，任务中的 printNum 等于指定打印份数 totalCopies
                this.printNum = totalCopies;
            } else { // 选择的PDF超过一页，任务中的 printNum 只能是 1
                this.printNum = 1;
            }
            this.count = count;
            this.copyIndex = copyIndex;
            this.totalCopies = totalCopies;
            this.pdfPageStart = pdfPageStart;
            this.pdfPageIndex = pdfPageIndex;
            this.pdfPageEnd = pdfPageEnd;
            this.totalPdfPages = totalPdfPages;
        }

        @Override
        public String toString() {
            return "PrintTscOrCpclTadk{" +
                    "printNum=" + printNum +
                    ", count=" + count +
                    ", copyIndex=" + copyIndex +
                    ", totalCopies=" + totalCopies +
                    ", pdfPageIndex=" + pdfPageIndex +
                    ", pdfPageStart=" + pdfPageStart +
                    ", pdfPageEnd=" + pdfPageEnd +
                    ", totalPdfPages=" + totalPdfPages +
                    '}';
        }

        /**
         * 判断是否是本次最后一次打印
         */
        public Pair<Boolean, Integer> isLastOne() {
            // Logs the full task state before deciding, using toString above.
            XLabelLogUtil.d("---->isLastOne:" + this);
            // A printNum other than 1 only occurs for a single-page range, where this one task is
            // the whole job, so it is always last and the cut count is printNum.
            if (printNum != 1) { // 本次打印任务的 printNum 不为 1，条件成立，切刀的打印份数就是本次打印任务中的 printNum
                return new Pair<>(true, printNum);
            }
            // count is the zero-based position in the chain; with 3 pages and 2 copies there are 6
            // tasks and only count 5 gives true.
            return new Pair<>((count + 1) == (totalPdfPages * totalCopies), 1);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread, so the scroll happens before doInBackground starts
            // rasterizing.
            super.onPreExecute();
            // 设置当前PDF要滚到指定的页码
            // After detachView the screen is gone and this task prints nothing.
            if (pdfView != null)
                pdfView.scrollToPage(pdfPageIndex, false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // 延时1s，保证PDF界面页码设置成功
            try {
                // The one-second pause on the worker thread gives the scrolled page time to render
                // before it is captured.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A view detached during the pause leaves nothing to capture, so the task ends without
            // sending or reporting.
            if (pdfView == null)
                return null;
            // 清空用于指令下发的数组
            printBytesData.clear();
            // 添加图片打印指令
            addBitmapForTscOrCpcl(printNum, isLastOne());
            // 下发打印指令
            xlabelPrintUtil.getOperator().WriteSendData(new TaskCallback() {
                @Override
                public void OnSucceed() {
                    // In single-page mode one command already printed every copy, so success is
                    // reported immediately.
                    if (printNum != 1) { // 本次打印任务的 printNum 不为 1，打完此次任务中的全部页即完成"全部打印"功能
                        if (v != null)
                            ((PdfPrintV2P.XView) v).printSuccess();
                    } else { // 本次打印任务的 printNum 为 1，下次打印任务时此处的判断条件递归一次
                        // Advance to the next page of the same copy, keeping the sequence count in
                        // step.
                        if (pdfPageIndex + 1 <= pdfPageEnd) {
                            // 新建 PrintTscOrCpclTadk，并在线程池中执行
                            new PrintTscOrCpclTadk((count + 1), copyIndex, totalCopies, (pdfPageIndex + 1), pdfPageStart, pdfPageEnd, totalPdfPages).executeOnExecutor(Executors.newCachedThreadPool());
                        } else if (copyIndex + 1 <= totalCopies - 1) {
                            // After the last page the next copy restarts at pdfPageEnd -
                            // totalPdfPages + 1, which equals pdfPageStart; e.g. end 6 and 3 pages
                            // give 4. copyIndex runs from 0 to totalCopies - 1.
                            new PrintTscOrCpclTadk((count + 1), (copyIndex + 1), totalCopies, (pdfPageEnd - totalPdfPages + 1), pdfPageStart, pdfPageEnd, totalPdfPages).executeOnExecutor(Executors.newCachedThreadPool());
                        } else { // 打印完成 totalCopies 份 pdfPageStart 至 pdfPageEnd 之间的页数，即完成"指定打印"功能
                            if (v != null)
                                ((PdfPrintV2P.XView) v).printSuccess();
                        }
                    }
                }
                @Override
                public void OnFailed() {
                    // A failed write resets the print utility's status, reports failure code 2,
                    // and no further task is started.
                    xlabelPrintUtil.resetStatus();
                    if (v != null)
                        ((PdfPrintV2P.XView) v).printFailure(2, null);
                }
            }, new ProcessData() {
                @Override
                public List<byte[]> processDataBeforeSend() {
                    // Returns the shared list as filled above; it is read when the operator sends,
                    // not copied here.
                    return printBytesData;
                }
            });
            return null;
        }
    }

    private void addBitmapForTscOrCpcl(int printNum, Pair<Boolean, Integer> lastInfo) {
        // Only TSC receives just the last-page flag; ZPL also needs the second value of the pair
        // for its cut quantity.
        switch (commandType) {
            case 0: {
                generateTSCByte(printNum, lastInfo.first);
                break;
            }
            case 1: {
                generateZPLByte(printNum, lastInfo);
                break;
            }
            case -1: {
                // 用于自动获取打印机指令
                PrinterDeviceRulesData printerDeviceRulesData = XlabelPrintUtil.getInstance().getPrinterDeviceRulesData();
                // With no stored device rules, a connected BLE printer whose name starts with
                // "ZPL" gets ZPL and every other case falls back to TSC.
                if (printerDeviceRulesData == null) {
                    XLabelLogUtil.d("没有默认规则");
                    boolean connected = XlabelPrintUtil.getInstance().isBleDeviceConnected();
                    String bluetoothName = XlabelPrintUtil.getInstance().getConnectedBleName();
                    if (connected && bluetoothName.startsWith("ZPL")) {
                        generateZPLByte(printNum, lastInfo);
                    } else {
                        generateTSCByte(printNum, lastInfo.first);
                    }
                } else { // 按记录的打印机规则选择指令
                    // A stored rule with a command type other than 0 or 1 adds nothing, so an
                    // empty list is sent.
                    if (printerDeviceRulesData.getCommandType() == 0) {
                        generateTSCByte(printNum, lastInfo.first);
                    } else if (printerDeviceRulesData.getCommandType() == 1) {
                        generateZPLByte(printNum, lastInfo);
                    }
                }
                break;
            }
            // Unknown command types are only logged; the task still sends the empty list.
            default: {
                XLabelLogUtil.e("CommandType Illegal " + commandType);
                break;
            }
        }
    }

    /**
     * This overload without width and height ratios has an empty body, so calling it prints
     * nothing.
     */
    @Override
    public void print(Context context, TemplatePdfConfigBean templateConfig, PrintConfigBean printConfig, PdfView pdfView, int pdfPageStart, int pdfPageEnd) {

    }

    /**
     * Builds one TSC label: line ending, density, media gap, size, tear mode, CLS, the stacked
     * bitmaps, then PRINT with printNum copies.
     */
    private void generateTSCByte(int printNum, boolean lastPage) {
        XLabelLogUtil.d("打印TSC");
        // 获取横向距离和纵向距离
        float hSpacing = templateConfig.gethOffset() * ConvertUtil.getRatio();
        float vSpacing = templateConfig.getvOffset() * ConvertUtil.getRatio();
        Bitmap bitmap = null;
        // The last argument passed to getPrintRealBitmap is 50 over a USB port and 300 otherwise.
        List<Bitmap> bitmaps = pdfView.getPrintRealBitmap(templateConfig, widthRatio, heightRatio, hSpacing, vSpacing, XlabelPrintUtil.getInstance().getPortType() == PosPrinterDev.PortType.USB ? 50 : 300);
        // A null result returns before anything is added, including the leading CR LF bytes.
        if (bitmaps == null)
            return;
        //结尾指令
        printBytesData.add(new byte[]{0x0D, 0x0A});
        // 密度
        if (printConfig.getPrintDensity() != 0) // 用户未选择打印浓度值，不下发指令
            printBytesData.add(DataForSendToPrinterTSC.density(printConfig.getTSCPrintDensity()));
        // 打印耗材间距
        if (templateConfig.getPaperType() == 3) {// 黑标标签
            // Paper type 3 sends black-mark spacing, 1 and 4 send the template gap, 2 sends a zero
            // gap for continuous paper, and any other type sends no spacing command.
            printBytesData.add(DataForSendToPrinterTSC.blineBymm(templateConfig.getBlackLabelGap(), templateConfig.getBlackLabelOffset()));
        } else if (templateConfig.getPaperType() == 1 || templateConfig.getPaperType() == 4) {// 间距标签
            printBytesData.add(DataForSendToPrinterTSC.gapBymm(templateConfig.getGap(), 0));
        } else if (templateConfig.getPaperType() == 2) {// 连续纸
            printBytesData.add(DataForSendToPrinterTSC.gapBymm(0, 0));
        }
        // 获取补正后的宽高值，从标签尺寸中获取纸张的宽高
        float width = templateConfig.getWidth();
        // Width and height are sent to the printer as the label size in millimetres.
        float height = templateConfig.getHeight();
        // 下发标签尺寸
        printBytesData.add(DataForSendToPrinterTSC.sizeBymm(width, height));
        // 撕切处理
        switch (templateConfig.getPaperTearType()){
            // Tear mode turns peel off explicitly, so a setting left on the printer from a
            // previous job does not carry over.
            case 1: { // 撕纸
                printBytesData.add(XlabelNewOrderUtil.tear(true));
                printBytesData.add(XlabelNewOrderUtil.peel(false));
                break;
            }
            // Peel mode likewise turns tear off explicitly.
            case 2: { // 剥离
                printBytesData.add(XlabelNewOrderUtil.tear(false));
                printBytesData.add(XlabelNewOrderUtil.peel(true));
                break;
            }
            // Cut mode: knife type 999 cuts only on the chain's last label, knife type 1 cuts
            // every label, and any other knife type sends no cut command; tear types other than 1
            // to 3 add no tear, peel or cut bytes.
            case 3: {
                printBytesData.add(XlabelNewOrderUtil.tear(false));
                printBytesData.add(XlabelNewOrderUtil.peel(false));
                // 切刀
                if (printConfig.getKnifeType() == 999 && lastPage) { // 如果是之前的切刀，只有是本次最后一次打印才添加切刀
                    printBytesData.add(XlabelNewOrderUtil.cut(true));
                } else if (printConfig.getKnifeType() == 1) { // 如果设置了 隔 1份 切一次，所有的打印都添加切刀指令
                    printBytesData.add(XlabelNewOrderUtil.cut(false));
                }
                break;
            }
        }
        // 清除当前内容
        printBytesData.add(DataForSendToPrinterTSC.cls());
        // 压缩，如果在配置页没有选择“打印时添加压缩指令” 并且 在个人中心勾选了“使用压缩打印指令” 就添加压缩指令
        boolean useCompress = (Hawk.get("tsc_compress", 0) == 0) && UseZipUtil.getInstance().useZip();
        // 开始添加图片指令
        int scHeight = 0;
        // Bitmaps are stacked vertically; e.g. heights 300 then 200 place them at y 0 and y 300.
        for (int i = 0; i <= (bitmaps.size() - 1); i++) {
            bitmap = bitmaps.get(i);
            // The compressed form is used only when Hawk "tsc_compress" is 0 and zip printing is
            // enabled; it passes mode 3 where the plain bitmap command passes 0.
            if (useCompress)
                printBytesData.add(DataForSendToPrinterTSC.fastbitmap(0, scHeight, 3, bitmap, templateConfig.isWatermarkSettings() ? BitmapToByteData.BmpType.Dithering : BitmapToByteData.BmpType.Threshold));
            else
                printBytesData.add(DataForSendToPrinterTSC.bitmap(0, scHeight, 0, bitmap, templateConfig.isWatermarkSettings() ? BitmapToByteData.BmpType.Dithering : BitmapToByteData.BmpType.Threshold));
            // Advances the y position so the next strip starts where this one ended.
            scHeight += bitmap.getHeight();
        }
        // 结束打印
        printBytesData.add(DataForSendToPrinterTSC.print(printNum));
        // Recycling happens only after PRINT is queued, because all image bytes are already built.
        recyclePrintBitmap(bitmaps);
    }

    /**
     * 生成ZPL打印指令
     */
    private void generateZPLByte(int printNum, Pair<Boolean, Integer> lastPage) {
        // Builds one ZPL label: size, media gap, ^XA, tear mode, density, width and length, each
        // bitmap at its offset, quantity or cut, then ^XZ.
        XLabelLogUtil.d("打印ZPL");
        // 获取横向距离和纵向距离
        float hSpacing = templateConfig.gethOffset() * ConvertUtil.getRatio();
        float vSpacing = templateConfig.getvOffset() * ConvertUtil.getRatio();
        // 按设备DPI确定取图高度
        int height_mm = ConvertUtil.mm2px(templateConfig.getHeight());
        int device_dpi = Hawk.get("device_dpi", 1);
        if (device_dpi == 1) {
            height_mm = 800;
        } else if (device_dpi == 2) {
            height_mm = 600;
        }
        List<Bitmap> bitmaps = pdfView.getPrintRealBitmap(templateConfig, widthRatio, heightRatio, hSpacing, vSpacing, height_mm);
        // Both a null and an empty list return before any command is added.
        if (bitmaps == null || bitmaps.isEmpty())
            return;
        float width = templateConfig.getWidth();
        float height = templateConfig.getHeight();
        // 下发标签尺寸
        printBytesData.add(ZPLCommand.sizeBymm(width, height));
        // 打印耗材间距
        if (templateConfig.getPaperType() == 3) {// 黑标标签
            // Paper types map to spacing commands the same way as in the TSC path.
            printBytesData.add(ZPLCommand.blineBymm(templateConfig.getBlackLabelGap(), templateConfig.getBlackLabelOffset()));
        } else if (templateConfig.getPaperType() == 1 || templateConfig.getPaperType() == 4) {// 间距标签
            printBytesData.add(ZPLCommand.gapBymm(templateConfig.getGap(), 0));
        } else if (templateConfig.getPaperType() == 2) {// 连续纸
            printBytesData.add(ZPLCommand.gapBymm(0, 0));
        }
        // 初始化打印机，每次打印指令前加
        printBytesData.add(ZPLCommand.xa());
        // Tear type 1 sends only tear, 2 sends only peel, and 3 may send a cut per knife type;
        // other tear types add nothing here.
        switch (templateConfig.getPaperTearType()){
            case 1: { // 撕纸
                printBytesData.add(XlabelNewOrderUtil.zplTear(true));
                break;
            }
            case 2: { // 剥离
                printBytesData.add(XlabelNewOrderUtil.zplPeel(true));
                break;
            }
            case 3: {
                // 切刀
                if (printConfig.getKnifeType() == 999 && lastPage.first) { // 如果是之前的切刀，只有是本次最后一次打印才添加切刀
                    // Knife type 999 adds the cut setup only on the chain's last label; knife type
                    // 1 adds it for every label.
                    printBytesData.add(XlabelNewOrderUtil.zplCut(true));
                } else if (printConfig.getKnifeType() == 1) { // 如果设置了 隔 1份 切一次，所有的打印都添加切刀指令
                    printBytesData.add(XlabelNewOrderUtil.zplCut(false));
                }
                break;
            }
        }
        // 开启打印浓度加深
        if (printConfig.getPrintDensity() != 0) // 用户未选择打印浓度值，不下发指令
            printBytesData.add(ZPLCommand.sd(printConfig.getZPLPrintDensity()));
        // 设置标签宽度
        printBytesData.add(ZPLCommand.pwBymm((int) width, ConvertUtil.getRatio()));
        // 设置标签长度
        printBytesData.add(ZPLCommand.llBymm((int) height, ConvertUtil.getRatio()));
        //开始添加图片指令
        int scHeight = 0;
        // Each bitmap gets a field origin at the running y offset before its image data, stacking
        // them like the TSC loop.
        for (Bitmap b : bitmaps) {
            // 根据图片起始位置
            printBytesData.add(ZPLCommand.fo(0, scHeight));
            // 添加图片打印指令
            printBytesData.add(ZPLCommand.bitmap(b, templateConfig.isWatermarkSettings() ? BitmapToByteData.BmpType.Dithering : BitmapToByteData.BmpType.Threshold));
            scHeight += b.getHeight();
        }
        // 撕切处理
        if (templateConfig.getPaperTearType() == 3) { // 如果之前的切刀配置，则处理 出纸指令 和 切刀 指令
            // In cut mode a non-last label gets no quantity command at all; the last one sends the
            // pair's count, printNum in single-page mode or 1 otherwise, with the cut flag set for
            // knife type 999.
            if (lastPage.first) {
                printBytesData.add(XlabelNewOrderUtil.zplCutPq(lastPage.second, printConfig.getKnifeType() == 999));
            }
        } else {
            // Tear and peel modes always send printNum as the quantity.
            printBytesData.add(ZPLCommand.pq(printNum));
        }
        //结束打印
        printBytesData.add(ZPLCommand.xz());
        // Recycled only after every image command is built.
        recyclePrintBitmap(bitmaps);
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to the public Pictures directory, named with the
     * current time in milliseconds, and logs the path or the exception message.
     */
    public static void saveBitmap(Bitmap bitmap) {
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "image" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Log.e("pdfdebug", "saveBitmap -> " + file.getAbsolutePath());
        } catch (Exception e) {
            Log.e("pdfdebug", e.getLocalizedMessage());
        }
    }

    /**
     * 释放位图，节省内存
     */
    private void recyclePrintBitmap(List<Bitmap> bitmaps) {
        // A null or empty list is left as is.
        if (bitmaps == null || bitmaps.isEmpty())
            return;
        // Each recycled bitmap is removed, and i is stepped back so the element shifted into its
        // slot is checked; e.g. [a, b]: a is removed, i returns to 0 and b is handled next. Null
        // or already recycled entries stay in the list.
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap b = bitmaps.get(i);
            if (b != null && !b.isRecycled()) {
                b.recycle();
                bitmaps.remove(i);
                i--;
            }
        }
    }

    /**
     * 打印ESC循环打印任务
     */
    class PrintESCTadk extends AsyncTask<Void, Void, Void> {
        /**
         * ESC tasks always print one page once, so even a single-page range runs one task per
         * copy; e.g. 1 page and 3 copies give three tasks.
         */
        private int printNum = -1;
        private int count = -1;
        private int copyIndex = -1;
        private int totalCopies = -1;
        private int pdfPageIndex = -1;
        private int pdfPageEnd = -1;
        private int totalPdfPages = -1;
        /**
         * Carried into every follow-up task so the whole chain uses the same raster command.
         */
        private boolean useZip = false;

        /**
         * 初始化任务参数
         *
         * @param count 打印的序号
         * @param copyIndex 当前打印份数
         * @param totalCopies 应打印总份数
         * @param pdfPageIndex 当前打印页码
         * @param pdfPageEnd PDF结束页码
         * @param totalPdfPages PDF页数
         */
        public PrintESCTadk(int count, int copyIndex, int totalCopies, int pdfPageIndex, int pdfPageEnd, int totalPdfPages, boolean useZip) {
            this.printNum = 1;
            this.count = count;
            this.copyIndex = copyIndex;
            this.totalCopies = totalCopies;
            this.pdfPageIndex = pdfPageIndex;
            this.pdfPageEnd = pdfPageEnd;
            this.totalPdfPages = totalPdfPages;
            this.useZip = useZip;
        }

        @Override
        protected void onPreExecute() {
            // Scrolls on the UI thread before the background capture, as in the TSC/CPCL task.
            super.onPreExecute();
            // 设置当前PDF要滚到指定的页码
            // After detachView the screen is gone and this task prints nothing.
            if (pdfView != null)
                pdfView.scrollToPage(pdfPageIndex, false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // 延时1s，保证PDF界面页码设置成功
            try {
                // Same one-second pause so the scrolled page is rendered before capture.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Stops silently if the view was detached during the pause.
            if (pdfView == null)
                return null;
            // 清空用于指令下发的数组
            printBytesData.clear();
            // 添加图片打印指令
            addBitmapForESC(useZip);
            // 下发打印指令
            xlabelPrintUtil.getOperator().WriteSendData(new TaskCallback() {
                @Override
                public void OnSucceed() {
                    // 本次打印任务的 printNum 为 1，下次打印任务时此处的判断条件递归一次
                    if (pdfPageIndex + 1 <= pdfPageEnd) {
                        // 新建 PrintESCTadk，并在线程池中执行
                        new PrintESCTadk((count + 1), copyIndex, totalCopies, (pdfPageIndex + 1), pdfPageEnd, totalPdfPages, useZip).executeOnExecutor(Executors.newCachedThreadPool());
                    } else if (copyIndex + 1 <= totalCopies - 1) {
                        // After the last page the next copy restarts at pdfPageEnd - totalPdfPages
                        // + 1, the first page of the range, while copyIndex stays below
                        // totalCopies.
                        new PrintESCTadk((count + 1), (copyIndex + 1), totalCopies, (pdfPageEnd - totalPdfPages + 1), pdfPageEnd, totalPdfPages, useZip).executeOnExecutor(Executors.newCachedThreadPool());
                    } else { // 打印完成 totalCopies 份 pdfPageStart 至 pdfPageEnd 之间的页数，即完成"指定打印"功能
                        if (v != null)
                            ((PdfPrintV2P.XView) v).printSuccess();
                    }
                }

                @Override
                public void OnFailed() {
                    // Resets status and reports failure code 2; the chain ends here.
                    xlabelPrintUtil.resetStatus();
                    if (v != null)
                        ((PdfPrintV2P.XView) v).printFailure(2, null);
                }
            }, new ProcessData() {
                @Override
                public List<byte[]> processDataBeforeSend() {
                    // Hands the shared list to the operator at send time.
                    return printBytesData;
                }
            });
            return null;
        }
    }
}
