/*
 * Fetches one page of a group's templates from the server through TemplateApi and forwards the
 * paging data to the attached view.
 */
package com.lanlatra.barcode4.worker.template;

import com.library.base.util.http.Http;
import com.lanlatra.barcode4.R;
import com.lanlatra.barcode4.api.TemplateApi;
import com.lanlatra.barcode4.config.DefaultCallBack;
import com.lanlatra.barcode4.dto.template.TemplatesResult;
import com.lanlatra.barcode4.util.ResStringUtil;

public class TemplateOnlineWorker extends TemplateOnlineV2P.Presenter {

    private TemplateApi templateApi;

    public TemplateOnlineWorker() {
        this.templateApi = Http.createApi(TemplateApi.class);
    }

    @Override
    public void getTemplates(long groupId, int pageNumber) {
        // Page size is fixed at 10, and the page number handed to the view comes from the reply
        // rather than from the pageNumber argument.
        templateApi.getTemplates(groupId, pageNumber, 10).enqueue(new DefaultCallBack<TemplatesResult>() {
            @Override
            public void success(TemplatesResult object) {
                if (v != null) {
                    TemplatesResult.PageBean page = object.getPage();
                    v.getTemplateListSuccess(page.getPageNumber(), page.getTotalPage(), page.getList());
                }
            }

            @Override
            public void fail(String code, String msg) {
                // The server's code and message are dropped, and the view always gets the same
                // localized text.
                if (v != null) {
                    v.getTemplateListFailure(ResStringUtil.getString(R.string.DataAcquisitionFailed));
                }
            }
        });
    }

}
