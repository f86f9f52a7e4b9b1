/*
 * Pairs a presenter with its view for deleting templates, either on the server or from local
 * storage; both paths report back the list position they were given.
 */
package com.lanlatra.barcode4.worker.template;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.bean.TemplateSaveBean;
import com.lanlatra.barcode4.dto.template.TemplateData;

public interface TemplateDeleteV2P {
    abstract class Presenter extends FramePresenter<XView> {
        public abstract void deleteTemplate(int position, TemplateData templateBean);

        public abstract void deleteHistoryTemplate(int position, TemplateSaveBean saveBean);
    }

    interface XView {
        void deleteSuccess(int pos);

        void deleteFailure(String msg);
    }
}
