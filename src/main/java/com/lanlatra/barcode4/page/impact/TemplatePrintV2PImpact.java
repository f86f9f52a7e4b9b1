/*
 * Declares the print contract for impact templates: a Presenter prints a template with a print
 * configuration from a page view, and reports back through the XView success or failure callbacks.
 */
package com.lanlatra.barcode4.page.impact;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.bean.PrintConfigBean;
import com.lanlatra.barcode4.bean.TemplateConfigBean;

public interface TemplatePrintV2PImpact {
    interface XView  {
        void printSuccess();
        void printFailure(int code, String msg);
    }

    abstract class Presenter extends FramePresenter<TemplatePrintV2PImpact.XView> {

        public abstract void print(Context context, TemplateConfigBean labelTemplateBean,
                                   PrintConfigBean printConfig, TemplatePageViewImpact pageView);
    }
}
