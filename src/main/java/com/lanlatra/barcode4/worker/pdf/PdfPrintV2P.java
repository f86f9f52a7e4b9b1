/*
 * Contract for printing a PDF template: the presenter takes a Context, the template and print
 * configurations, the PdfView and an integer offset, and reports through printSuccess or
 * printFailure.
 */
package com.lanlatra.barcode4.worker.pdf;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.bean.PrintConfigBean;
import com.lanlatra.barcode4.bean.TemplatePdfConfigBean;
import com.lanlatra.barcode4.widget.pdf.PdfView;

public interface PdfPrintV2P {

    /**
     * XView does not extend IBaseView, so it has no loading or tokenExpire hooks.
     */
    interface XView{
        void printSuccess();
        void printFailure(int type,String err);
    }

    abstract class Presenter extends FramePresenter<XView>{
        public abstract void print(Context context, TemplatePdfConfigBean templatePdfConfigBean, PrintConfigBean printConfigBean, PdfView pdfView, int offsetX, int offsetY);
        /**
         * This overload adds pointLeft and pointTop on top of the integer offsets.
         */
        public abstract void print(Context context, TemplatePdfConfigBean templatePdfConfigBean, PrintConfigBean printConfigBean, PdfView pdfView, int offsetX, int offsetY, float pointLeft, float pointTop);
    }
}
