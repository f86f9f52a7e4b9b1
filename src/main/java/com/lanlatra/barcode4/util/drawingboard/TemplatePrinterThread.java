/*
 * Runs one print job on a worker thread. It checks the printer connection, renders the current
 * template to a bitmap, and builds a list of ESC, TSC or ZPL command byte arrays in
 * printBytesData. It then hands that list to the printer operator, whose callback posts a JSON
 * result bean to the activity's handler. The Excel range fields and the copy-consumption counters
 * are shared state: the preview listener rewrites them while commands are generated, and
 * useCutKnife and the success callback read them afterwards. Command generation must finish before
 * WriteSendData, because the send step only returns the already-filled list.
 */
package com.lanlatra.barcode4.util.drawingboard;

import android.graphics.Bitmap;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.library.base.util.LogUtil;
import com.orhanobut.hawk.Hawk;
import com.lanlatra.barcode4.bean.PrintConfigBean;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.bean.drawingBoard.help.TemplatePrinterResultBean;
import com.lanlatra.barcode4.dto.device.PrinterDeviceRulesData;
import com.lanlatra.barcode4.page.drawingboard.DrawingBoardActivity;
import com.lanlatra.barcode4.util.ConvertUtil;
import com.lanlatra.barcode4.util.UseZipUtil;
import com.lanlatra.barcode4.util.XLabelLogUtil;
import com.lanlatra.barcode4.util.XlabelNewOrderUtil;
import com.lanlatra.barcode4.util.XlabelPrintUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.TaskCallback;
import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterPos58;
import net.posprinter.utils.DataForSendToPrinterPos80;
import net.posprinter.utils.DataForSendToPrinterTSC;
import net.posprinter.utils.PosPrinterDev;
import net.posprinter.utils.PosSetting;
import net.posprinter.utils.zpl.ZPLCommand;

/**
 * One instance covers one send; printBytesData only grows, so a fresh thread is needed for each
 * job.
 */
public class TemplatePrinterThread extends Thread{

    private TemplateConfigBean templateConfigBean;

    private PrintConfigBean printConfigBean;

    /**
     * Excel row range and the current row. The preview listener in generateZPLByte and
     * generateTSCByte may overwrite them with the values the renderer actually used.
     */
    private int excelStart,excelEnd, excelIndex;

    /**
     * Copies used by this send, with and without Excel data; the listener overwrites the starting
     * values 1 and 0. The success callback subtracts one of them from the configured count to
     * report what remains.
     */
    private int printCopiesConsumption = 1,excelPrintCopiesConsumption = 0;

    /**
     * Row step added to excelIndex to find the next row. It starts at 1 until the preview listener
     * replaces it.
     */
    private int nextExcelIndexAdded = 1;

    private boolean existSerialNumberInput;

    /**
     * Command format read from Hawk storage: -1 picks the format automatically, 0 forces TSC, 1
     * forces ZPL, and any other value only logs an error and adds no commands.
     */
    private int commandType;

    /**
     * Ordered commands sent to the printer as separate byte arrays. Order matters, because setup
     * commands must come before the bitmap data and the final print or cut command.
     */
    private List<byte[]> printBytesData;

    /**
     * Code reported back in every result bean: 1 for ESC on machine type 2, 4 for machine type 3,
     * 2 for TSC, 3 for ZPL. It stays 0 if no generator runs.
     */
    private int printMode;

    private int machineType;

    /**
     * Held weakly so a finished activity can be collected; run and addBitmapForTscOrCpcl stop
     * early if it is gone.
     */
    private WeakReference<DrawingBoardActivity> activityWeakReference;

    private XlabelPrintUtil xlabelPrintUtil = XlabelPrintUtil.getInstance();

    /**
     * Only stores the inputs and reads the command type and machine type here; no printer I/O
     * happens until run.
     */
    public TemplatePrinterThread(int excelStart, int excelEnd, int excelIndex, TemplateConfigBean templateConfigBean, PrintConfigBean printConfigBean, DrawingBoardActivity activity, boolean existSerialNumberInput) {

        this.excelStart = excelStart;

        this.excelEnd = excelEnd;

        this.excelIndex = excelIndex;

        this.templateConfigBean = templateConfigBean;

        this.printConfigBean = printConfigBean;

        this.existSerialNumberInput = existSerialNumberInput;

        activityWeakReference = new WeakReference<DrawingBoardActivity>(activity);

        commandType = Hawk.get("print_command_type", -1);

        printBytesData = new ArrayList<>();

        machineType = templateConfigBean.getMachineType();

    }

    @Override
    public void run() {
        // If the activity has already been collected, nothing is rendered or sent and no message
        // is posted.
        DrawingBoardActivity activity = activityWeakReference.get();

        if (activity == null) {
            return;
        }

        boolean connected = XlabelPrintUtil.getInstance().isConnected();

        // When the printer is not connected, message code 5 is posted and no commands are built.
        if (!connected) {
            Message message = Message.obtain();
            message.what = 5;
            activity.sendMessageToHandler(message);
            return;
        }

        try {
            // Short pause before rendering; an interrupt here becomes a RuntimeException that ends
            // the thread without posting any result.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }

        // Machine type 2 and 3 use ESC raster output. All other types use label commands (TSC or
        // ZPL). Only type 2 may use the compressed raster call.
        if (machineType == 2) {

            printMode = 1;

            addBitmapForESC(UseZipUtil.getInstance().useZip());

            if(UseZipUtil.getInstance().useZip()){
                LogUtil.e("xyz", "在使用压缩算法");
            }else {
                LogUtil.e("xyz", "在使用普通算法");
            }

        } else if (machineType == 3) {

            printMode = 4;

            addBitmapForESC(false);



        } else {

            // Multi-pass mode: with Excel rows, serial-number input, or a multi-label layout of
            // more than one label, each send renders one copy (printCount 1). The activity is
            // expected to start the next pass from the result bean.
            if (excelEnd > 0 || existSerialNumberInput || (templateConfigBean.getMultiLabelType() == 1 && templateConfigBean.getLabelNum() > 1)) {

                Log.d("xyz", "存在流水号或excel，分多次打完");


                addBitmapForTscOrCpcl(1);


            } else {

                Log.d("xyz", "这里一次性打完");
                // Single-pass mode: the whole copy count goes into one print command. The config
                // is rebuilt with count 0, carrying over only speed, knife type, density and total
                // print count. Later reads of getCount therefore see 0; for example, count 5 gives
                // print(5) or pq(5), and useCutKnife takes its count-0 branch.
                int count = printConfigBean.getCount();
                /**
                 * 把总份数赋值给打印张数
                 */
                printConfigBean = new PrintConfigBean.Builder().setCount(0)
                        .setPrintSpeed(printConfigBean.getPrintSpeed())
                        .setKnifeType(printConfigBean.getKnifeType())
                        .setPrintDensity(printConfigBean.getPrintDensity())
                        .setTotalPrintCount(printConfigBean.getTotalPrintCount())
                        .build();


                /**
                 * 总份数全部打完，总共只需要组装一次tsc或zpl命令
                 */
                addBitmapForTscOrCpcl(count);

            }



        }






        // Sends the commands built above. OnSucceed posts code 6 and OnFailed posts code 7; both
        // carry a JSON TemplatePrinterResultBean.
        xlabelPrintUtil.getOperator().WriteSendData(new TaskCallback() {
            /*
            打印成功发送的消息
             */
            @Override
            public void OnSucceed() {
                Message message = Message.obtain();

                /**
                 * 每次打完
                 */

                TemplatePrinterResultBean bean;

                // Decides whether Excel rows remain. For example, excelIndex 3 plus step 1 gives
                // 4, which is below excelEnd 10, so the bean points at row 4. With excelEnd 0 (no
                // Excel) this test is always false.
                if ((excelIndex + nextExcelIndexAdded) < excelEnd) {
                    Log.e("xyz","测试打印成功 当前1 -- excelStart:"+ excelStart +",excelEnd:"+ excelEnd
                            + ", excelIndex:"+ excelIndex + ",count:"+(printConfigBean.getCount() - excelPrintCopiesConsumption));

                    // Remaining copies subtract the Excel consumption. The second-to-last argument
                    // is the number of command arrays divided by 1024, not a byte count.
                    bean = new TemplatePrinterResultBean(printMode,
                            excelStart,
                            excelEnd,
                            excelIndex + nextExcelIndexAdded,
                            printConfigBean.getKnifeType(),
                            printConfigBean.getCount() - excelPrintCopiesConsumption,
                            printConfigBean.getPrintSpeed(),
                            printConfigBean.getPrintDensity(),
                            existSerialNumberInput, true, printBytesData.size() / 1024, printConfigBean.getTotalPrintCount(), templateConfigBean);
                } else {

                    Log.e("xyz","测试打印成功 当前2 -- excelStart:"+ excelStart +",excelEnd:"+ excelEnd
                            + ", excelIndex:"+ excelIndex + ",count:"+(printConfigBean.getCount() - printCopiesConsumption));

                    // No rows remain, so the row index goes back to excelStart and the general
                    // copy consumption is subtracted. In single-pass mode count is 0, so this
                    // becomes 0 minus printCopiesConsumption.
                    bean = new TemplatePrinterResultBean(printMode,
                            excelStart,
                            excelEnd,
                            excelStart,
                            printConfigBean.getKnifeType(),
                            printConfigBean.getCount() - printCopiesConsumption,
                            printConfigBean.getPrintSpeed(),
                            printConfigBean.getPrintDensity(),
                            existSerialNumberInput, true, printBytesData.size() / 1024, printConfigBean.getTotalPrintCount(), templateConfigBean);
                }



                message.obj = JSON.toJSONString(bean);

                message.what = 6;

                activity.sendMessageToHandler(message);
            }
            /*
            打印失败发送的消息
             */
            @Override
            public void OnFailed() {
                Log.e("xyz", "打印失败");

                // Printer status is reset before reporting. The failure bean keeps the full
                // configured count and excelStart, so no copies are counted as used.
                xlabelPrintUtil.resetStatus();

                Message message = Message.obtain();
                message.what = 7;
                message.obj = JSON.toJSONString(new TemplatePrinterResultBean(printMode,
                        excelStart,
                        excelEnd,
                        excelStart,
                        printConfigBean.getKnifeType(),
                        printConfigBean.getCount(),
                        printConfigBean.getPrintSpeed(),
                        printConfigBean.getPrintDensity(),
                        existSerialNumberInput, false, printBytesData.size() / 1024,
                        printConfigBean.getTotalPrintCount(), templateConfigBean));
                activity.sendMessageToHandler(message);
            }

        }, new ProcessData() {
            @Override
            public List<byte[]> processDataBeforeSend() {
                return printBytesData;
            }
        });
    }

    /**
     * 裁剪掉bitmap底部空白区域
     *
     * @param originalBitmap 原始Bitmap
     * @param desHeightPx 裁剪目标高度像素
     * @return 裁剪后的Bitmap
     */
    public Bitmap cropBottomBlankArea(Bitmap originalBitmap, int desHeightPx) {
        // A target height that is not positive, or that is not smaller than the bitmap, returns
        // the original unchanged. For example, height 800 with target 600 returns the top 600
        // rows, and target -1 returns the 800-row original.
        if(desHeightPx <= 0 || desHeightPx >= originalBitmap.getHeight()){
            return originalBitmap;
        }

        // 创建新的Bitmap对象，只保留顶部目标高度的部分
        Bitmap croppedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), desHeightPx);
        // 回收原始Bitmap以释放内存
        originalBitmap.recycle();
        // The original has been recycled at this point, so callers must use only the returned
        // bitmap.
        return croppedBitmap;
    }

    /**
     * Builds ESC raster commands in this order: printer init, status setting, optional density,
     * image strips, paper feed, and an optional cut.
     */
    private void addBitmapForESC(boolean useZip) {
        DrawingBoardActivity activity = activityWeakReference.get();



        Bitmap previewBitmap;

        // Ticket mode: the fragment's crop height is divided by the canvas height ratio, converted
        // px to mm and back to px, then truncated to int. The rendered ticket is cropped to that
        // height.
        if(Hawk.get("ticket_entrance", false)){
            float v = (activity.getCurrentVisibleDrawingBoardFragment() != null ? activity.getCurrentVisibleDrawingBoardFragment().getCropHeight() : -1) / activity.getCurrentVisibleDrawingBoardFragment().drawingBoardManager.getCanvasTemplateHeightRatio();

            float qucikPrintOriginHeight = ConvertUtil.px2mm(v);

            float desHeight = ConvertUtil.mm2px(qucikPrintOriginHeight);

            previewBitmap = TemplateBitmapUtil.getTicketPrintBitmap(activity, activity.getSupportFragmentManager(), false, templateConfigBean);

            previewBitmap = cropBottomBlankArea(previewBitmap, (int) desHeight);

        }else {
            previewBitmap = TemplateBitmapUtil.getPreViewBitmap(activity, activity.getSupportFragmentManager(), false, templateConfigBean, -1, false);
        }

        // The preview is split into strips, each sent as its own raster command; each strip is
        // recycled right after its bytes are made.
        List<Bitmap> bitmapList = xlabelPrintUtil.cutBitmap(previewBitmap);



        printBytesData.add(DataForSendToPrinterPos80.initializePrinter());


        printBytesData.add(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(31));

        // Density 0 means no density command is sent, so the printer keeps its current setting.
        if(printConfigBean.getPrintDensity() != 0){
            printBytesData.add(PosSetting.printDensity(printConfigBean.getESCPrintDensity()));
        }

        for (Bitmap bitmap : bitmapList) {

            // The compressed raster call is used only when run passed true, which happens only for
            // machine type 2 with zip enabled.
            if(useZip){
                printBytesData.add(DataForSendToPrinterPos80.printRasterBmpFast(0, bitmap));
            }else {
                printBytesData.add(DataForSendToPrinterPos80.printRasterBmp(0, bitmap));
            }

            if (bitmap != null && !bitmap.isRecycled()) {

                bitmap.recycle();

            }

        }

        bitmapList.clear();

        int paperFeedCount = templateConfigBean.getPaperFeedCount();

        int lineSpace = 8;

        if (templateConfigBean.getMachineType() == 3) {
            lineSpace = 6;
        }

        // Feed distance is the template's feed count times the line spacing. For example, 3 feeds
        // times 8 gives 24, while machine type 3 uses 6 and gives 18.
        printBytesData.add(DataForSendToPrinterPos58.printAndFeed(paperFeedCount * lineSpace));

        // The cut is preceded by a line feed so the cut follows the printed content.
        if (templateConfigBean.getCutAfterPrint() == 1) {

            printBytesData.add(DataForSendToPrinterPos58.printAndFeedLine());
            printBytesData.add(DataForSendToPrinterPos80.selectCutPagerModerAndCutPager(66,1));
        }

    }

    /**
     * Chooses TSC or ZPL and passes printCount to it. The chosen generator sets printMode and
     * appends the commands.
     */
    public void addBitmapForTscOrCpcl(int printCount) {

        DrawingBoardActivity activity = activityWeakReference.get();

        if (activity == null) {
            return;
        }



        // An explicit stored command type (0 or 1) takes priority over device rules and the
        // Bluetooth name.
        switch (commandType){
            case -1: {
                PrinterDeviceRulesData printRules = XlabelPrintUtil.getInstance().getPrinterDeviceRulesData();
                XLabelLogUtil.d("打印规则 -> " + JSON.toJSONString(printRules));

                // Without device rules, a connected Bluetooth device whose name starts with "ZPL"
                // gets ZPL; everything else gets TSC.
                if(printRules == null){

                    XLabelLogUtil.d("没有默认规则");

                    boolean bleDeviceConnected = XlabelPrintUtil.getInstance().isBleDeviceConnected();

                    String connectedBleName = XlabelPrintUtil.getInstance().getConnectedBleName();

                    if(bleDeviceConnected && connectedBleName.startsWith("ZPL")){
                        XLabelLogUtil.d("未指定特定打印指令，当前蓝牙开头为ZPL");
                        generateZPLByte(activity, printCount);
                    }else {
                        generateTSCByte(activity, printCount);
                    }

                }else {
                    // Device rules with a command type other than 0 or 1 add no commands, so an
                    // empty list would be sent.
                    if(printRules.getCommandType() == 0){
                        generateTSCByte(activity, printCount);
                    }else if(printRules.getCommandType() == 1){
                        generateZPLByte(activity, printCount);
                    }
                }




                break;
            }
            case 0:{
                generateTSCByte(activity, printCount);
                break;
            }
            case 1:{
                generateZPLByte(activity, printCount);
                break;
            }
            default:{
                XLabelLogUtil.e("CommandType Illegal " + commandType);
                break;
            }
        }
    }

    private void generateZPLByte(DrawingBoardActivity activity, int printCount) {
        XLabelLogUtil.d("生成ZPL指令");
        printMode = 3;
        // Rendering also calls back with the Excel range, row step and copy consumption actually
        // used. These must be stored before useCutKnife and the success callback read them.
        Bitmap previewBitmap = TemplateBitmapUtil.getPreViewBitmap(activity, activity.getSupportFragmentManager(), false, templateConfigBean, templateConfigBean.getPrintDirection(), excelStart, excelIndex, excelEnd, printConfigBean.getCount(), new TemplateBitmapUtil.OnPreViewBitmapListener() {
            @Override
            public void onPrinterDataChange(Integer excelStartNumber, Integer excelIndexNumber, Integer excelEndNumber, Integer count, Integer nextExcelIndex, Integer excelCount) {
                excelStart = excelStartNumber;
                excelIndex = excelIndexNumber;
                excelEnd = excelEndNumber;

                printCopiesConsumption = count;

                nextExcelIndexAdded = nextExcelIndex;

                excelPrintCopiesConsumption = excelCount;

                XLabelLogUtil.d("printCopiesConsumption -> " + count);
                XLabelLogUtil.d("excelPrintCopiesConsumption -> " + excelCount);
            }
        }, -1, false);

        List<Bitmap> bitmapList = xlabelPrintUtil.cutZPLBitmap(previewBitmap);

        // A rotated canvas swaps width and height before the physical label size is computed.
        float labelHeight = templateConfigBean.getHeight();
        float labelWidth = templateConfigBean.getWidth();

        if(templateConfigBean.isCanvasRotate()){
            labelHeight = templateConfigBean.getWidth();
            labelWidth = templateConfigBean.getHeight();
        }

        // Gaps only exist between labels, so there are labelNum − 1 of them. For example, 3 labels
        // with a 2 mm gap add 4 mm.
        float sumLabelGap = templateConfigBean.getLabelGap() * (templateConfigBean.getLabelNum() - 1);

        int sizeWidth = -1, sizeHeight = -1;

        // At 0° and 180° the labels run along the width: 40 mm wide × 3 + 4 gives 124 × height. At
        // 90° and 270° the axes swap. Any other direction leaves both sizes at -1.
        switch (templateConfigBean.getPrintDirection()){
            case 0:{
                sizeWidth = (int) (labelWidth * templateConfigBean.getLabelNum() + sumLabelGap);
                sizeHeight = (int) labelHeight;
                break;
            }
            case 90:{
                sizeWidth = (int) labelHeight;
                sizeHeight = (int) (labelWidth * templateConfigBean.getLabelNum() + sumLabelGap);
                break;
            }
            case 180:{
                sizeWidth = (int) (labelWidth * templateConfigBean.getLabelNum() + sumLabelGap);
                sizeHeight = (int) labelHeight;
                break;
            }
            case 270:{
                sizeWidth = (int) labelHeight;
                sizeHeight = (int) (labelWidth * templateConfigBean.getLabelNum() + sumLabelGap);
                break;
            }
        }

        printBytesData.add(ZPLCommand.sizeBymm(sizeWidth, sizeHeight));

        // Paper type 3 uses black-mark sensing. Types 1 and 4 use the template gap, and type 2
        // uses a zero gap; other types send no sensing command.
        if (templateConfigBean.getPaperType() == 3) {
            printBytesData.add(ZPLCommand.blineBymm(templateConfigBean.getBlackLabelGap(), templateConfigBean.getBlackLabelOffset()));
        } else if (templateConfigBean.getPaperType() == 1 || templateConfigBean.getPaperType() == 4) {
            printBytesData.add(ZPLCommand.gapBymm(templateConfigBean.getGap(), 0));
        } else if (templateConfigBean.getPaperType() == 2) {
            printBytesData.add(ZPLCommand.gapBymm(0, 0));
        }

        // ^XA opens the ZPL label format. Every field command up to ^XZ belongs to this one label.
        printBytesData.add(ZPLCommand.xa());

        switch (templateConfigBean.getPaperTearType()){
            case 2:{
                printBytesData.add(XlabelNewOrderUtil.zplPeel(true));
                break;
            }
            case 1:{
                printBytesData.add(XlabelNewOrderUtil.zplTear(true));
                break;
            }
            case 3:{

                // Tear type 3 adds the cut mode only when useCutKnife agrees. The knife-type flag
                // chooses between the two cut modes.
                Pair<Boolean, Integer> useCutKnifeResult = useCutKnife(printCount, printConfigBean, excelIndex, nextExcelIndexAdded, excelEnd, printCopiesConsumption);
                if(useCutKnifeResult.first){
                    XLabelLogUtil.d(printConfigBean.getKnifeType() == 999 ? "最后一份切" : "每份切，useCutKnifeResult -> " + JSON.toJSONString(useCutKnifeResult));

                    printBytesData.add(XlabelNewOrderUtil.zplCut(printConfigBean.getKnifeType() == 999));
                }

                break;
            }
        }

        // As in the other formats, density 0 leaves the printer's density unchanged.
        if (printConfigBean.getPrintDensity() != 0) {
            printBytesData.add(ZPLCommand.sd(printConfigBean.getZPLPrintDensity()));
        }



        // Print width and label length are given in mm and scaled by the app's mm-to-dot ratio.
        printBytesData.add(ZPLCommand.pwBymm(sizeWidth, ConvertUtil.getRatio()));
        printBytesData.add(ZPLCommand.llBymm(sizeHeight, ConvertUtil.getRatio()));

        int draggingHeight = 0;

        // The strips are stacked by placing each field origin at the running height of the strips
        // before it. For example, strips of 200 and 150 rows are placed at y 0 and y 200.
        for (int i = 0; i < bitmapList.size(); i++) {
            Bitmap bitmap = bitmapList.get(i);

            printBytesData.add(ZPLCommand.fo(0, draggingHeight));
            printBytesData.add(ZPLCommand.bitmap(bitmap, BitmapToByteData.BmpType.Threshold));

            draggingHeight += bitmap.getHeight();

            if (bitmap != null && !bitmap.isRecycled()) {

                bitmap.recycle();

            }
        }
        bitmapList.clear();

        // This is recomputed with the same inputs as before, so it matches the earlier cut
        // decision. With cutting, the quantity comes from useCutKnife; otherwise ^PQ uses
        // printCount directly.
        if(templateConfigBean.getPaperTearType() == 3){
            Pair<Boolean, Integer> useCutKnifeResult = useCutKnife(printCount, printConfigBean, excelIndex, nextExcelIndexAdded, excelEnd, printCopiesConsumption);
            if(useCutKnifeResult.first){
                XLabelLogUtil.d(printConfigBean.getKnifeType() == 999 ? "最后一份切" : "每份切，useCutKnifeResult -> " + JSON.toJSONString(useCutKnifeResult));

                printBytesData.add(XlabelNewOrderUtil.zplCutPq(useCutKnifeResult.second, printConfigBean.getKnifeType() == 999));
            }
        }else {
            printBytesData.add(ZPLCommand.pq(printCount));
        }

        // ^XZ closes the label format that ^XA opened.
        printBytesData.add(ZPLCommand.xz());
    }

    /**
     * Builds TSC commands in this order: line break, density, media sensing, size, tear/peel/cut
     * mode, CLS, bitmap and PRINT. CLS must come before the bitmap so the image buffer is empty.
     */
    private void generateTSCByte(DrawingBoardActivity activity, int printCount) {
        XLabelLogUtil.d("生成TSC指令");
        printMode = 2;
        Bitmap previewBitmap = TemplateBitmapUtil.getPreViewBitmap(activity, activity.getSupportFragmentManager(), false, templateConfigBean, templateConfigBean.getPrintDirection(), excelStart, excelIndex, excelEnd, printConfigBean.getCount(), new TemplateBitmapUtil.OnPreViewBitmapListener() {
            @Override
            public void onPrinterDataChange(Integer excelStartNumber, Integer excelIndexNumber, Integer excelEndNumber, Integer count, Integer nextExcelIndex, Integer excelCount) {
                excelStart = excelStartNumber;
                excelIndex = excelIndexNumber;
                excelEnd = excelEndNumber;

                printCopiesConsumption = count;

                nextExcelIndexAdded = nextExcelIndex;

                excelPrintCopiesConsumption = excelCount;
            }
        }, -1, false);
        // Starts with a carriage return and line feed (0x0D 0x0A) ahead of the first command.
        printBytesData.add(new byte[]{0xD, 0xA});

        if (printConfigBean.getPrintDensity() != 0) {
            printBytesData.add(DataForSendToPrinterTSC.density(printConfigBean.getTSCPrintDensity()));
        }

        if (templateConfigBean.getPaperType() == 3) {
            printBytesData.add(DataForSendToPrinterTSC.blineBymm(templateConfigBean.getBlackLabelGap(), templateConfigBean.getBlackLabelOffset()));
        } else if (templateConfigBean.getPaperType() == 1 || templateConfigBean.getPaperType() == 4) {
            printBytesData.add(DataForSendToPrinterTSC.gapBymm(templateConfigBean.getGap(), 0));
        } else if (templateConfigBean.getPaperType() == 2) {
            printBytesData.add(DataForSendToPrinterTSC.gapBymm(0, 0));
        }

        float sumLabelGap = templateConfigBean.getLabelGap() * (templateConfigBean.getLabelNum() - 1);

        float labelHeight = templateConfigBean.getHeight();
        float labelWidth = templateConfigBean.getWidth();

        if(templateConfigBean.isCanvasRotate()){
            labelHeight = templateConfigBean.getWidth();
            labelWidth = templateConfigBean.getHeight();
        }

        int sizeWidth = -1, sizeHeight = -1;

        switch (templateConfigBean.getPrintDirection()){
            case 0:{
                sizeWidth = (int) (labelWidth * templateConfigBean.getLabelNum() + sumLabelGap);
                sizeHeight = (int) labelHeight;
                break;
            }
            case 90:{
                sizeWidth = (int) labelHeight;
                sizeHeight = (int) (labelWidth * templateConfigBean.getLabelNum() + sumLabelGap);
                break;
            }
            case 180:{
                sizeWidth = (int) (labelWidth * templateConfigBean.getLabelNum() + sumLabelGap);
                sizeHeight = (int) labelHeight;
                break;
            }
            case 270:{
                sizeWidth = (int) labelHeight;
                sizeHeight = (int) (labelWidth * templateConfigBean.getLabelNum() + sumLabelGap);
                break;
            }
        }

        printBytesData.add(DataForSendToPrinterTSC.sizeBymm(sizeWidth, sizeHeight));



        // Exactly one of tear and peel is switched on for types 1 and 2. Type 3 turns both off,
        // enables the cutter, and may add a cut command chosen by useCutKnife. Other tear types
        // add no mode commands.
        switch (templateConfigBean.getPaperTearType()){
            case 2:{
                printBytesData.add(XlabelNewOrderUtil.tear(false));
                printBytesData.add(XlabelNewOrderUtil.peel(true));
                break;
            }
            case 1:{
                printBytesData.add(XlabelNewOrderUtil.tear(true));
                printBytesData.add(XlabelNewOrderUtil.peel(false));
                break;
            }
            case 3:{
                printBytesData.add(XlabelNewOrderUtil.tear(false));
                printBytesData.add(XlabelNewOrderUtil.peel(false));
                printBytesData.add(XlabelNewOrderUtil.cutOff());

                Pair<Boolean, Integer> useCutKnifeResult = useCutKnife(printCount, printConfigBean, excelIndex, nextExcelIndexAdded, excelEnd, printCopiesConsumption);
                if(useCutKnifeResult.first){
                    XLabelLogUtil.d(printConfigBean.getKnifeType() == 999 ? "最后一份切" : "每份切，useCutKnifeResult -> " + JSON.toJSONString(useCutKnifeResult));
                    printBytesData.add(XlabelNewOrderUtil.cut(printConfigBean.getKnifeType() == 999));
                }


                break;
            }
        }

        printBytesData.add(DataForSendToPrinterTSC.cls());

        int tscCompress = Hawk.get("tsc_compress", 0);

        boolean needZIP = false;


        // Compression is used only when the stored tsc_compress flag is 0 (its default) and zip is
        // enabled globally.
        if(tscCompress == 0 && UseZipUtil.getInstance().useZip()){
            needZIP = true;
        }

        try {
            // USB output is sent as horizontal strips, each placed at the running y offset; other
            // port types send the whole preview as one bitmap command.
            if (xlabelPrintUtil.getPortType() == PosPrinterDev.PortType.USB) {
                List<Bitmap> bitmapList = xlabelPrintUtil.cutBitmap(previewBitmap);
                int draggingHeight = 0;

                for (int i = 0; i < bitmapList.size(); i++) {
                    Bitmap bitmap = bitmapList.get(i);
                    if(needZIP){
                        printBytesData.add(DataForSendToPrinterTSC.fastbitmap(0, draggingHeight, 3, bitmap, BitmapToByteData.BmpType.Threshold));
                    }else {
                        printBytesData.add(DataForSendToPrinterTSC.bitmap(0, draggingHeight, 0, bitmap, BitmapToByteData.BmpType.Threshold));
                    }

                    draggingHeight += bitmap.getHeight();

                    if (bitmap != null && !bitmap.isRecycled()) {

                        bitmap.recycle();

                    }
                }
                bitmapList.clear();

            } else {
                if(needZIP){
                    printBytesData.add(DataForSendToPrinterTSC.fastbitmap(0, 0, 3, previewBitmap, BitmapToByteData.BmpType.Threshold));
                }else {
                    printBytesData.add(DataForSendToPrinterTSC.bitmap(0, 0, 0, previewBitmap, BitmapToByteData.BmpType.Threshold));
                }


            }
        } catch (Exception e) {
            // A failure while building the bitmap commands is only logged. The PRINT command below
            // is still appended, so the job is sent without image data.
            e.printStackTrace();
        }

        // printCount is 1 in multi-pass mode and the full copy count in single-pass mode.
        printBytesData.add(DataForSendToPrinterTSC.print(printCount));
    }

    /**
     * Returns whether to add a cut command and the quantity for the ZPL cut-with-quantity command
     * (-1 when no cut is added).
     */
    private Pair<Boolean, Integer> useCutKnife(int printCount, PrintConfigBean printConfigBean, int excelIndex, int nextExcelIndex, int excelEnd, int printCopiesConsumption) {
        // With knife type 999, a cut is added only when a stop condition holds. With Excel data,
        // that means a multi-label layout with no Excel copies left, or the last row reached with
        // count 1. Without Excel data, it means count 0 (single pass) or the consumed copies
        // reaching the count.
        if(printConfigBean.getKnifeType() == 999){
            if(excelEnd > 0){
                if(templateConfigBean.getMultiLabelType() == 1 && templateConfigBean.getLabelNum() > 1 && ((printConfigBean.getCount() - excelPrintCopiesConsumption) <= 0)){
                    return new Pair<>(true, 1);
                }else if((excelIndex  +  nextExcelIndex  >= excelEnd) && (printConfigBean.getCount() == 1)){
                    return new Pair<>(true, 1);
                }
            }else {
                // Count 0 means the single-pass path, so the cut quantity covers every copy; for
                // example, printCount 5 returns (true, 5).
                if(printConfigBean.getCount() == 0){
                    return new Pair<>(true, printCount);
                }else if ((printConfigBean.getCount() - printCopiesConsumption) <= 0){
                    return new Pair<>(true, 1);
                }
            }

            XLabelLogUtil.d("useCutKnife result false -1");

            return new Pair<>(false, -1);

        }else {
            // Any other knife type always cuts: the full printCount in single-pass mode, otherwise
            // 1 per send. For example, count 3 returns (true, 1).
            if(printConfigBean.getCount() == 0){
                return new Pair<>(true, printCount);
            }else {
                return new Pair<>(true, 1);
            }
        }
    }

}
