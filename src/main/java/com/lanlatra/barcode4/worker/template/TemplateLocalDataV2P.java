/*
 * Contract for loading template definitions from a named asset file, which needs a Context to
 * reach the assets; the view gets the parsed list or a message.
 */
package com.lanlatra.barcode4.worker.template;

import android.content.Context;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.bean.LocalTemplateBean;

import java.util.List;

public interface TemplateLocalDataV2P {
    abstract class Presenter extends FramePresenter<XView> {
        public abstract void getLocalTemplate(Context context, String fileName);
    }

    interface XView {
        void getLocalTemplateDataSuccess(List<LocalTemplateBean> data);

        void getLocalTemplateDataFailure(String msg);
    }
}
