/*
 * Contract for storing a template from its config, a cover string and a JSON details array, either
 * as a new record, as an update or as a copy under a new name; the view gets the template id or an
 * int failure code.
 */
package com.lanlatra.barcode4.worker.template;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.bean.TemplateConfigBean;

import org.json.JSONArray;

public interface TemplateSaveV2P {
    abstract class Presenter extends FramePresenter<XView> {
        public abstract void save(TemplateConfigBean templateConfigBean, String cover, JSONArray details);
        public abstract void update(TemplateConfigBean templateConfigBean,String cover,JSONArray details);
        public abstract void saveAs(TemplateConfigBean templateConfigBean,String cover,JSONArray details,String name);
    }

    interface XView {
        void saveSuccess(long templateId);

        void saveFailure(int code);
    }
}
