/*
 * Contract for printing a template from its config bean, print settings and page view; the
 * presenter reports success, or failure with a numeric code and a message.
 */
package com.lanlatra.barcode4.worker.template;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.bean.PrintConfigBean;
import com.lanlatra.barcode4.bean.TemplateConfigBean;
import com.lanlatra.barcode4.widget.TemplatePageView;

public interface TemplatePrintV2P {
    abstract class Presenter extends FramePresenter<XView> {
        public abstract void print(Context context, TemplateConfigBean templateConfigBean, PrintConfigBean printConfigBean, TemplatePageView templatePageView);
    }

    interface XView {
        void printSuccess();

        void printFailure(int code, String msg);
    }
}
