/*
 * Prints a template page to a connected printer, one page per task, for every requested copy and,
 * when Excel printing is on, for every Excel row in the page range. print checks the connection,
 * stores the configs and the page, then starts a chain of PrintESCTadk tasks. Each task sets the
 * page's index on the UI thread, rebuilds printBytesData in the background, appends the feed
 * command and sends the bytes. Only the success callback starts the next task, so pages go out one
 * at a time. A failure stops the chain.
 */
package com.lanlatra.barcode4.page.impact;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanlatra.barcode4.bean.PrintConfigBean;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.util.XlabelPrintUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import net.posprinter.posprinterface.ProcessData;
import net.posprinter.posprinterface.TaskCallback;

public class TemplatePrintWorkerImpact extends TemplatePrintV2PImpact.Presenter {
    private XlabelPrintUtil xlabelPrintUtil = XlabelPrintUtil.getInstance();

    /**
     * Shared by every task in a chain; each task clears and refills it, and tasks never overlap
     * because the next one starts from the success callback.
     */
    private List<byte[]> printBytesData = null;

    private TemplateConfigBean templateConfig = null;
    private PrintConfigBean printConfig = null;
    private TemplatePageViewImpact templatePage = null;

    public TemplatePrintWorkerImpact() {

    }

    @Override
    public void print(Context context, TemplateConfigBean templateConfig, PrintConfigBean printConfig, TemplatePageViewImpact templatePage) {
        // Without a connection it reports failure code 1 and keeps the configs and page stored by
        // the previous call.
        if (!(XlabelPrintUtil.getInstance().isConnected())) {
            if (v != null) v.printFailure(1, null);
            return;
        }
        this.templateConfig = templateConfig;
        this.printConfig = printConfig;
        this.templatePage = templatePage;

        printBytesData = new ArrayList<>();
        //开始打印
        printBitmapByESC();

    }

    /**
     * 按打印份数和Excel页范围依次打印
     */
    private void printBitmapByESC() {
        templatePage.serializedView();
        // -1 marks no Excel printing. Example: count 2 with Excel start 0 and end 2 prints (copy
        // 0, rows 0,1,2) then (copy 1, rows 0,1,2), which is six tasks with count 0..5 and a final
        // page index of 6.
        int maxExcelIndex = templatePage.haveExcelPrint() ? templatePage.getExcelEnd() : -1;
        int maxIndex = printConfig.getCount() - 1;
        new PrintESCTadk(0, 0, templatePage.getExcelStart(), maxIndex, maxExcelIndex).executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * 第一步，拼接打印命令
     * 第二步，调起打印接口
     */
    class PrintESCTadk extends AsyncTask<Void, Void, Void> {
        private int count = -1;
        private int index = -1;
        private int maxIndex = -1;
        private int excelIndex = -1;
        private int maxExcelIndex = -1;

        public PrintESCTadk(int count, int index, int excelIndex, int maxIndex, int maxExcelIndex) {
            this.count = count;
            this.index = index;
            this.maxIndex = maxIndex;
            this.excelIndex = excelIndex;
            this.maxExcelIndex = maxExcelIndex;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // AsyncTask runs this on the UI thread before doInBackground, so the page index and
            // Excel row are set before the background step builds the bytes.
            templatePage.setIndex(count);
            if (maxExcelIndex != -1) templatePage.setExcelIndex(excelIndex);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Waits one second before building each page; an interrupt is only printed and the
                // page is still sent.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            printBytesData.clear();
            //添加打印图片
            addBitmapForPos76();

            // 发送前在数据末尾追加走纸命令
            xlabelPrintUtil.getOperator().WriteSendData(new TaskCallback() {
                @Override
                public void OnSucceed() {
                    //打印成功
                    Log.e("打印问题", "OnSucceed: " + excelIndex + "--" + maxExcelIndex + "--" + maxIndex + "--" + index);
                    // Advances the Excel row first. When the rows run out, the next copy starts
                    // again from getExcelStart(). After the last copy the index is set to count +
                    // 1, the number of pages sent.
                    if (excelIndex + 1 <= maxExcelIndex) {
                        new PrintESCTadk(count + 1, index, excelIndex + 1, maxIndex, maxExcelIndex).executeOnExecutor(Executors.newCachedThreadPool());
                    } else {
                        if (index + 1 <= maxIndex) {
                            new PrintESCTadk(count + 1, index + 1, templatePage.getExcelStart(), maxIndex, maxExcelIndex).executeOnExecutor(Executors.newCachedThreadPool());
                        } else {
                            templatePage.setIndex(count + 1);
                            if (v != null) v.printSuccess();
                        }
                    }
                }

                // Restores the page index through recoverIndex, resets the print state and reports
                // code 2; no further task is started.
                @Override
                public void OnFailed() {
                    //打印失败
                    templatePage.recoverIndex();
                    xlabelPrintUtil.resetStatus();
                    if (v != null) v.printFailure(2, null);
                }
            }, new ProcessData() {
                @Override
                public List<byte[]> processDataBeforeSend() {
                    // Runs just before sending and appends the feed command after the page bytes.
                    byte[] priterAfterLine = XlabelPrintUtil.getInstance().getPriterAfterLine();
                    printBytesData.add(priterAfterLine);
                    return printBytesData;
                }
            });
            return null;
        }
    }


    /**
     * 添加打印图片
     */
    private void addBitmapForPos76() {
        printBytesData.addAll(templatePage.get76Data(templateConfig));
    }

}
