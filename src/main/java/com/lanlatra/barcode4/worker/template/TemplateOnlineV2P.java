/*
 * Contract for fetching one page of server templates in a group; the view gets the page number,
 * the total page count and the items, or a failure message.
 */
package com.lanlatra.barcode4.worker.template;

import com.library.base.mvp.FramePresenter;
import com.lanlatra.barcode4.dto.template.TemplateData;

import java.util.List;

public interface TemplateOnlineV2P {
    abstract class Presenter extends FramePresenter<XView> {
        public abstract void getTemplates(long groupId, int pageNumber);
    }

    interface XView {
        void getTemplateListSuccess(int pageNumber, int totalPage, List<TemplateData> data);

        void getTemplateListFailure(String msg);
    }
}
