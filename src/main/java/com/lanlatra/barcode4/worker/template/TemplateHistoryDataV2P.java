/*
 * Contract for loading locally saved templates by local group id; the view receives the matching
 * list or a failure message.
 */
package com.lanlatra.barcode4.worker.template;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.bean.TemplateSaveBean;

import java.util.List;

public interface TemplateHistoryDataV2P {
    abstract class Presenter extends FramePresenter<XView> {
        public abstract void getHistoryTemplate(long localGroupId);
    }

    interface XView {
        void getHistoryTemplateDataSuccess(List<TemplateSaveBean> data);

        void getHistoryTemplateDataFailure(String msg);
    }
}
